/*
 * Shows a grid of favourite entries read from StoryDatabase. Tapping one opens SubIndexScreen for
 * that entry's table, marked with "fav", and shows an interstitial. The banner and interstitial
 * are loaded before the database is opened, and the database stays open until onDestroy closes
 * database.db. Back starts a fresh HomeScreen and finishes this screen instead of returning
 * through the back stack.
 */
package ween.stories.hindistories;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdView;

import ween.stories.hindistories.StoryGridAdapter;

import java.util.ArrayList;

public class FavIndexScreen extends BaseActivity {
    ArrayList<Story> favStories;
    GridView gridView;
    StoryDatabase database;
    AdManager adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav_index_screen);

        adHelper = new AdManager();
        adHelper.loadBanner((AdView) findViewById(R.id.adView));
        adHelper.loadInterstitial(this);

        database = new StoryDatabase(getActivity());
        database.ensureDatabase();
        database.openDatabase();
        favStories = new ArrayList<>();
        gridView = (GridView) findViewById(R.id.index_grid);
        try {
            // If the query throws, the empty list created above is kept, so the grid still gets an
            // adapter and shows nothing.
            favStories = database.getFavoriteStories();
        } catch (Exception e) {
            e.printStackTrace();
        }
        gridView.setAdapter(new StoryGridAdapter(getActivity(), favStories));
        gridView.setOnItemClickListener(new FavIndexItemClickListener());
    }

    @Override
    public void onBackPressed() {
        // HomeScreen finishes itself when it opens this screen, so Back has to recreate it.
        startActivity(new Intent(getActivity(), HomeScreen.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        database.db.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    class FavIndexItemClickListener implements AdapterView.OnItemClickListener {
        FavIndexItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Intent siIntent = new Intent(FavIndexScreen.this.getActivity(), SubIndexScreen.class);
            // position indexes favStories, the same list the adapter was given.
            siIntent.putExtra("tbl", favStories.get(position).getTblName());
            // This is the same value that DescScreen tests its "fav" extra for.
            siIntent.putExtra("fav", "fav");
            FavIndexScreen.this.startActivity(siIntent);
            // The interstitial is shown right after the next activity is started.
            FavIndexScreen.this.adHelper.showInterstitial();
        }
    }
}
