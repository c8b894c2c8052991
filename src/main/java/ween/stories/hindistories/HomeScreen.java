/*
 * Start screen with two navigation icons and a privacy button. The story icon opens IndexScreen
 * and finishes this screen. The favourites icon first checks the database and opens FavIndexScreen
 * only when favourites exist; otherwise it shows a message and stays. Each icon tap plays a 300 ms
 * fade-out on the tapped view, and Back just finishes the activity.
 */
package ween.stories.hindistories;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import utils.Messages;

public class HomeScreen extends BaseActivity {
    ImageView kahaniyaIcon, favIcon;
    Animation fadeAnimation;
    ImageButton privacyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);

        AdManager adHelper = new AdManager();
        adHelper.loadBanner((AdView) findViewById(R.id.adView));

        // Alpha runs from 1 to 0 without fillAfter, so the icon becomes visible again when the
        // animation ends.
        fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(300);

        kahaniyaIcon = (ImageView) findViewById(R.id.home_kahaniya);
        favIcon = (ImageView) findViewById(R.id.home_fav);

        kahaniyaIcon.setOnClickListener(createClickListener());
        favIcon.setOnClickListener(createClickListener());

        privacyButton = (ImageButton) findViewById(R.id.privacy);
        // The privacy page is started without finishing this screen, so Back from it returns here.
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeScreen.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });

    }


    /**
     * Returns a new listener on every call, so each icon gets its own instance.
     */
    View.OnClickListener createClickListener() {
        return new NavClickListener();
    }


    class NavClickListener implements View.OnClickListener {

        NavClickListener() {
        }

        @Override
        public void onClick(View view) {
            view.startAnimation(fadeAnimation);
            switch (view.getId()) {
                case R.id.home_kahaniya:
                    startActivity(new Intent(getActivity(), IndexScreen.class));
                    finish();
                    return;
                case R.id.home_fav:
                    // A short-lived connection used only to test for favourites; it is closed on
                    // both paths, before leaving or before showing the message.
                    StoryDatabase database = new StoryDatabase(getActivity());
                    database.ensureDatabase();
                    database.openDatabase();
                    if (database.hasFavorites()) {
                        database.db.close();
                        startActivity(new Intent(getActivity(), FavIndexScreen.class));
                        finish();
                        return;
                    }
                    database.db.close();
                    Messages.showMessage(getActivity(), HomeScreen.this.getResources().getString(R.string.no_fav));
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
