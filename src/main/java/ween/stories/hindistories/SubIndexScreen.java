/*
 * Lists the stories of one category table and opens a chosen one in DescScreen. onCreate requests
 * an interstitial, prepares and opens the database, and reads the table name from "tbl" and the
 * mode from "fav". It then loads either that table's favorites ("fav") or all of its rows, sets a
 * title text and image for the table, and binds the list. A tap starts DescScreen, closes this
 * screen and then shows the interstitial if it has loaded; onDestroy closes the database handle.
 */
package ween.stories.hindistories;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import adapter.StoryListAdapter;
import constants.AppConstants;

public class SubIndexScreen extends BaseActivity {
    AdManager adManager;
    ArrayList<Story> stories;
    StoryDatabase database;
    TextView titleText;
    ImageView titleImage;
    ListView storyList;
    String table, fromFlag;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_index_screen);

        adManager = new AdManager(); //For Interstitial Ads
        // Requested here so the ad has time to load before the first tap, when showInterstitial
        // needs it ready.
        adManager.loadInterstitial(this);

        database = new StoryDatabase(getActivity());

        // ensureDatabase comes first, or opening would create an empty file in place of the
        // bundled stories.
        database.ensureDatabase();
        database.openDatabase();

        stories = new ArrayList<Story>();

        titleText = (TextView) findViewById(R.id.sub_index_txt_title);
        titleImage = (ImageView) findViewById(R.id.sub_index_img_title);

        storyList = (ListView) findViewById(R.id.sub_index_lv);

        table = getIntent().getStringExtra("tbl");

        fromFlag = getIntent().getStringExtra("fav");
        try {
            // Any value but "fav", in any letter case, loads the whole table, and IndexScreen
            // sends "index". A missing extra or a failing query is caught and leaves the list
            // empty.
            if (fromFlag.equalsIgnoreCase("fav")) {
                stories = database.getFavorites(table);
            } else
                stories = database.getStories(table);
        } catch (Exception e) {
        }
        try {
            // Each known table name picks its own title string and header image; the drawable
            // numbers don't follow the table numbers, for example TABLE_3 uses btnlist4. An
            // unknown name leaves the layout's defaults.
            if (table.equalsIgnoreCase(AppConstants.TABLE_1)) {
                titleText.setText(getResources().getString(R.string.txt_lst1));

                titleImage.setImageDrawable(getResources().getDrawable(R.drawable.btnlist1));

            } else if (table.equalsIgnoreCase(AppConstants.TABLE_2)) {
                titleText.setText(getResources().getString(R.string.txt_lst2));

                titleImage.setImageDrawable(getResources().getDrawable(R.drawable.btnlist2));

            } else if (table.equalsIgnoreCase(AppConstants.TABLE_3)) {
                titleText.setText(getResources().getString(R.string.txt_lst3));

                titleImage.setImageDrawable(getResources().getDrawable(R.drawable.btnlist4));

            } else if (table.equalsIgnoreCase(AppConstants.TABLE_4)) {
                titleText.setText(getResources().getString(R.string.txt_lst4));

                titleImage.setImageDrawable(getResources().getDrawable(R.drawable.btnlist3));

            } else if (table.equalsIgnoreCase(AppConstants.TABLE_5)) {
                titleText.setText(getResources().getString(R.string.txt_lst5));

                titleImage.setImageDrawable(getResources().getDrawable(R.drawable.btnlist5));

            } else if (table.equalsIgnoreCase(AppConstants.TABLE_6)) {
                titleText.setText(getResources().getString(R.string.txt_lst6));

                titleImage.setImageDrawable(getResources().getDrawable(R.drawable.btnlist6));

            } else if (table.equalsIgnoreCase(AppConstants.TABLE_7)) {
                titleText.setText(getResources().getString(R.string.txt_lst7));

                titleImage.setImageDrawable(getResources().getDrawable(R.drawable.btnlist10));

            } else if (table.equalsIgnoreCase(AppConstants.TABLE_8)) {
                titleText.setText(getResources().getString(R.string.txt_lst8));

                titleImage.setImageDrawable(getResources().getDrawable(R.drawable.btnlist7));

            } else if (table.equalsIgnoreCase(AppConstants.TABLE_9)) {
                titleText.setText(getResources().getString(R.string.txt_lst9));

                titleImage.setImageDrawable(getResources().getDrawable(R.drawable.btnlist9));

            } else if (table.equalsIgnoreCase(AppConstants.TABLE_10)) {
                titleText.setText(getResources().getString(R.string.txt_lst10));

                titleImage.setImageDrawable(getResources().getDrawable(R.drawable.btnlist8));

            } else if (table.equalsIgnoreCase(AppConstants.TABLE_11)) {
                titleText.setText(getResources().getString(R.string.txt_lst11));

                titleImage.setImageDrawable(getResources().getDrawable(R.drawable.btnlist11));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter gets the list loaded above, which may be empty, and the click listener reads
        // the same list for its size.
        storyList.setAdapter(new StoryListAdapter(getActivity(), stories));
        storyList.setOnItemClickListener(new StoryItemClickListener());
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

    class StoryItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, final View view,
                                final int position, long rowId) {

            Intent showIntent;
            String flag = "";

            // Both branches send the same extras; only the "fav" flag differs, "fav" for a
            // favorites list and "index" otherwise.
            if (fromFlag.equalsIgnoreCase("fav")) {
                showIntent = new Intent(getActivity(), DescScreen.class);

                showIntent.putExtra("from", table);
                // The id sent is the row position plus one, not the Story's id: tapping the third
                // row sends 3. "size" is the number of listed stories.
                showIntent.putExtra("id", position + 1);
                showIntent.putExtra("size", stories.size());
                flag = fromFlag;
            } else {
                showIntent = new Intent(getActivity(), DescScreen.class);

                showIntent.putExtra("from", table);
                showIntent.putExtra("id", position + 1);
                showIntent.putExtra("size", stories.size());
                flag = "index";
            }
            showIntent.putExtra("fav", flag);
            startActivity(showIntent);
            // finish takes this screen off the back stack, and the interstitial is shown only
            // after DescScreen has been started.
            finish();

            adManager.showInterstitial();
        }
    }
}
