/*
 * Shows the category menu of eleven buttons and opens the story list for the one tapped. onCreate
 * loads a banner, prepares and opens the story database, and gives each button an
 * IndexButtonListener. A click fades the button, maps its view id to a table name and starts
 * SubIndexScreen with that name in "tbl" and "index" in "fav". Back always goes to HomeScreen and
 * finishes this screen, and onDestroy closes the database handle opened in onCreate.
 */
package ween.stories.hindistories;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class IndexScreen extends BaseActivity {

    ArrayList<Story> stories;
    StoryDatabase database;
    LinearLayout button1, button2, button3, button4, button5, button6, button7, button8, button9, button10, button11;
    String from;
    Animation fadeAnimation;

    /**
     * Returns a new listener on each call; all eleven behave alike, because onClick decides by the
     * view's id and the listener holds no state.
     */
    View.OnClickListener createClickListener() {
        return new IndexButtonListener();
    }

    @Override
    public void onBackPressed() {
        // Goes to HomeScreen instead of the previous activity, and finish drops this screen, so it
        // is not left below HomeScreen.
        Intent i = new Intent(getActivity(), HomeScreen.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_screen);

        /** Ads **/
        AdManager adManager = new AdManager();

        adManager.loadBanner((AdView) findViewById(R.id.adView));

        // ensureDatabase must run before openDatabase: it copies the bundled database on first
        // start, where opening alone would create an empty file at that path.
        database = new StoryDatabase(this);
        database.ensureDatabase();
        database.openDatabase();

        stories = new ArrayList<Story>();

        button1 = (LinearLayout) findViewById(R.id.index_btn1);
        button2 = (LinearLayout) findViewById(R.id.index_btn2);
        button3 = (LinearLayout) findViewById(R.id.index_btn3);
        button4 = (LinearLayout) findViewById(R.id.index_btn4);
        button5 = (LinearLayout) findViewById(R.id.index_btn5);
        button6 = (LinearLayout) findViewById(R.id.index_btn6);
        button7 = (LinearLayout) findViewById(R.id.index_btn7);
        button8 = (LinearLayout) findViewById(R.id.index_btn8);
        button9 = (LinearLayout) findViewById(R.id.index_btn9);
        button10 = (LinearLayout) findViewById(R.id.index_btn10);
        button11 = (LinearLayout) findViewById(R.id.index_btn11);

        button1.setOnClickListener(createClickListener());
        button2.setOnClickListener(createClickListener());
        button3.setOnClickListener(createClickListener());
        button4.setOnClickListener(createClickListener());
        button5.setOnClickListener(createClickListener());
        button6.setOnClickListener(createClickListener());
        button7.setOnClickListener(createClickListener());
        button8.setOnClickListener(createClickListener());
        button9.setOnClickListener(createClickListener());
        button10.setOnClickListener(createClickListener());
        button11.setOnClickListener(createClickListener());
        // Stored as sent, and null when the starting intent carries no "from" extra.
        from = getIntent().getStringExtra("from");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes db, the handle that openDatabase set in onCreate.
        database.db.close();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    class IndexButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String tbl = "";
            Intent showIntent = new Intent(getActivity(), SubIndexScreen.class);
            // A fresh fade from full to zero opacity over 300 ms runs on the tapped button; the
            // next screen starts at once, without waiting for the fade to end.
            fadeAnimation = new AlphaAnimation(1, 0);
            fadeAnimation.setDuration(300);
            v.startAnimation(fadeAnimation);

            // Maps the tapped button's id to the table SubIndexScreen will query; for example
            // index_btn4 sends "betaal". An id not listed leaves tbl empty and adds no "tbl"
            // extra.
            switch (v.getId()) {
                case R.id.index_btn1:
                    tbl = "prenana";
                    showIntent.putExtra("tbl", tbl);
                    break;
                case R.id.index_btn2:
                    tbl = "lokkatha";
                    showIntent.putExtra("tbl", tbl);
                    break;
                case R.id.index_btn3:
                    tbl = "singhasan";
                    showIntent.putExtra("tbl", tbl);
                    break;
                case R.id.index_btn4:
                    tbl = "betaal";
                    showIntent.putExtra("tbl", tbl);
                    break;
                case R.id.index_btn5:
                    tbl = "akabar_birabal";
                    showIntent.putExtra("tbl", tbl);
                    break;
                case R.id.index_btn6:
                    tbl = "tenaliram";
                    showIntent.putExtra("tbl", tbl);
                    break;
                case R.id.index_btn7:
                    tbl = "hasya";
                    showIntent.putExtra("tbl", tbl);
                    break;
                case R.id.index_btn8:
                    tbl = "aliflaila";
                    showIntent.putExtra("tbl", tbl);
                    break;
                case R.id.index_btn9:
                    tbl = "dadima";
                    showIntent.putExtra("tbl", tbl);
                    break;
                case R.id.index_btn10:
                    tbl = "panchtantra";
                    showIntent.putExtra("tbl", tbl);
                    break;
                case R.id.index_btn11:
                    tbl = "shekh";
                    showIntent.putExtra("tbl", tbl);
                    break;
            }

            // Any value but "fav" makes SubIndexScreen list the whole table with getStories
            // instead of only its favorites.
            showIntent.putExtra("fav", "index");


            // This screen stays below SubIndexScreen, unlike the back key, which finishes it.
            startActivity(showIntent);
        }
    }
}
