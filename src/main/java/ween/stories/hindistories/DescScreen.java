/*
 * Shows one story at a time from the list named by the "from" extra and lets the user page through
 * it, mark it as a favourite, share it and resize its text. onCreate opens a StoryDatabase, reads
 * the position, size and "fav" flag from the intent, loads the list's favourite ids and draws the
 * first story. ButtonClickListener then changes the position, the favourites or the shared text
 * size and calls showStory again. In favourite mode position indexes the favourite-id list from 0;
 * otherwise position itself is passed to getStory. The text size lives in the static
 * AppConstants.textSize and is saved under the "textsize" preference.
 */
package ween.stories.hindistories;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import utils.AppConstants;
import utils.Messages;
import utils.Preferences;

import java.util.ArrayList;

public class DescScreen extends BaseActivity {
    /**
     * position indexes storyIds in favourite mode and is otherwise handed to getStory; minPosition
     * is the lowest value Prev allows (1, or 0 in favourite mode); size is the upper bound taken
     * from the intent.
     */
    int position, minPosition = 1, size;
    /**
     * Favourite ids of sourceList, reloaded after every favourite toggle; showStory checks it to
     * pick the heart icon.
     */
    ArrayList<Integer> storyIds;
    ArrayList<Integer> allStoryIds;
    StoryDatabase database;
    Story currentStory;
    ImageView prevButton, nextButton, shareButton, favButton, zoomInButton, zoomOutButton, titleImage;
    TextView titleView, textBody;
    /**
     * onCreate calls equalsIgnoreCase on this value without a null check, so the launching intent
     * has to supply the "fav" extra.
     */
    String favFlag;
    String sourceList;
    boolean initialized = false;
    /**
     * The drawable name matching sourceList, stored with each new favourite; it stays null when
     * sourceList matches none of the eleven tables.
     */
    String listImageName;
    AdManager adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desc_screen);
        // The interstitial is loaded up front so that favourite toggles can show it later.
        adHelper = new AdManager();
        adHelper.loadInterstitial(this);

        // ensureDatabase runs before openDatabase; the handle stays open until onDestroy closes
        // database.db.
        database = new StoryDatabase(getActivity());
        database.ensureDatabase();
        database.openDatabase();
        storyIds = new ArrayList<>();
        currentStory = new Story();
        titleView = (TextView) findViewById(R.id.desc_txt_title);
        textBody = (TextView) findViewById(R.id.desc_txt_text);
        titleImage = (ImageView) findViewById(R.id.desc_img_title);
        prevButton = (ImageView) findViewById(R.id.prev);
        nextButton = (ImageView) findViewById(R.id.next);
        zoomInButton = (ImageView) findViewById(R.id.zoomin);
        zoomOutButton = (ImageView) findViewById(R.id.zoomout);
        shareButton = (ImageView) findViewById(R.id.share);
        favButton = (ImageView) findViewById(R.id.fav);

        sourceList = getIntent().getStringExtra("from");
        // When the extras are missing, position and size both default to 1.
        position = getIntent().getIntExtra("id", 1);
        size = getIntent().getIntExtra("size", 1);
        favFlag = getIntent().getStringExtra("fav");
        // In favourite mode the incoming id is shifted down by one to index storyIds, and Prev may
        // reach 0. Example: id 3 becomes position 2, so getCurrentStoryId returns storyIds.get(2).
        if (favFlag.equalsIgnoreCase("fav")) {
            position--;
            minPosition = 0;
        }
        // Both lists are filled by the same favourites query for sourceList.
        storyIds = database.getFavoriteIds(sourceList);
        allStoryIds = database.getFavoriteIds(sourceList);

        try {
            // Picks the header drawable and its name for the list; the catch also covers a null
            // sourceList, which leaves the header unset.
            if (sourceList.equalsIgnoreCase(AppConstants.TBL_LIST1)) {
                titleImage.setImageDrawable(this.getResources().getDrawable(R.drawable.btnlist1));
                listImageName = "btnlist1";
            } else if (sourceList.equalsIgnoreCase(AppConstants.TBL_LIST2)) {
                titleImage.setImageDrawable(this.getResources().getDrawable(R.drawable.btnlist2));
                listImageName = "btnlist2";
            } else if (sourceList.equalsIgnoreCase(AppConstants.TBL_LIST4)) {
                titleImage.setImageDrawable(this.getResources().getDrawable(R.drawable.btnlist4));
                listImageName = "btnlist4";
            } else if (sourceList.equalsIgnoreCase(AppConstants.TBL_LIST3)) {
                titleImage.setImageDrawable(this.getResources().getDrawable(R.drawable.btnlist3));
                listImageName = "btnlist3";
            } else if (sourceList.equalsIgnoreCase(AppConstants.TBL_LIST5)) {
                titleImage.setImageDrawable(this.getResources().getDrawable(R.drawable.btnlist5));
                listImageName = "btnlist5";
            } else if (sourceList.equalsIgnoreCase(AppConstants.TBL_LIST6)) {
                titleImage.setImageDrawable(this.getResources().getDrawable(R.drawable.btnlist6));
                listImageName = "btnlist6";
            } else if (sourceList.equalsIgnoreCase(AppConstants.TBL_LIST10)) {
                titleImage.setImageDrawable(this.getResources().getDrawable(R.drawable.btnlist10));
                listImageName = "btnlist10";
            } else if (sourceList.equalsIgnoreCase(AppConstants.TBL_LIST7)) {
                titleImage.setImageDrawable(this.getResources().getDrawable(R.drawable.btnlist7));
                listImageName = "btnlist7";
            } else if (sourceList.equalsIgnoreCase(AppConstants.TBL_LIST9)) {
                titleImage.setImageDrawable(this.getResources().getDrawable(R.drawable.btnlist9));
                listImageName = "btnlist9";
            } else if (sourceList.equalsIgnoreCase(AppConstants.TBL_LIST8)) {
                titleImage.setImageDrawable(this.getResources().getDrawable(R.drawable.btnlist8));
                listImageName = "btnlist8";
            } else if (sourceList.equalsIgnoreCase(AppConstants.TBL_LIST11)) {
                titleImage.setImageDrawable(this.getResources().getDrawable(R.drawable.btnlist11));
                listImageName = "btnlist11";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reads the saved size, defaulting to 21, so zoom steps continue from the last saved
        // value.
        AppConstants.textSize = Preferences.getInt(this.getActivity(), "textsize", 21);
        applyTextSize();
        // Draws the starting story; the buttons are wired only after this.
        showStory();

        // Each button gets its own ButtonClickListener instance, and every instance dispatches on
        // the view id.
        prevButton.setOnClickListener(createClickListener());
        nextButton.setOnClickListener(createClickListener());
        zoomInButton.setOnClickListener(createClickListener());
        zoomOutButton.setOnClickListener(createClickListener());
        shareButton.setOnClickListener(createClickListener());
        favButton.setOnClickListener(createClickListener());
    }

    /**
     * Loads the story for the current position, then refreshes the title, the body and the heart
     * icon. If getStory throws, the exception is logged and the previous currentStory stays (an
     * empty Story on the first call), so the views are still filled. The heart shows as active
     * when the story's id is in storyIds.
     */
    void showStory() {
        try {
            currentStory = favFlag.equalsIgnoreCase("fav") ? database.getStory(getCurrentStoryId(), sourceList) : database.getStory(this.position, sourceList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleView.setText(currentStory.getTitle());
        textBody.setText(currentStory.getDesc());
        if (storyIds.contains(currentStory.getId())) {
            setFavActive();
        } else {
            setFavInactive();
        }
    }

    /**
     * Meaningful only in favourite mode: position must lie in 0..storyIds.size()-1, or get throws
     * IndexOutOfBoundsException, which showStory catches.
     */
    int getCurrentStoryId() {
        return storyIds.get(position);
    }

    View.OnClickListener createClickListener() {
        return new ButtonClickListener();
    }

    /**
     * setTextSize(float) reads the value in sp.
     */
    void applyTextSize() {
        textBody.setTextSize(AppConstants.textSize);
    }

    void setPrevActive() {
        this.prevButton.setImageDrawable(getResources().getDrawable(R.drawable.prev));
    }

    void setPrevInactive() {
        this.prevButton.setImageDrawable(getResources().getDrawable(R.drawable.prev0));
    }

    void setNextActive() {
        this.nextButton.setImageDrawable(getResources().getDrawable(R.drawable.next));
    }

    void setNextInactive() {
        this.nextButton.setImageDrawable(getResources().getDrawable(R.drawable.next0));
    }

    void setZoomInActive() {
        this.zoomInButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomin));
    }

    void setZoomInInactive() {
        this.zoomInButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomin0));
    }

    void setZoomOutActive() {
        this.zoomOutButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomout));
    }

    void setFavActive() {
        this.favButton.setImageDrawable(getResources().getDrawable(R.drawable.hart0));
    }

    void setFavInactive() {
        this.favButton.setImageDrawable(getResources().getDrawable(R.drawable.hart1));
    }

    void setZoomOutInactive() {
        this.zoomOutButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomout0));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
        // Closes the connection opened in onCreate.
        database.db.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles all six buttons by view id; each case returns on its own, so default is reached only
     * for other views.
     */
    class ButtonClickListener implements View.OnClickListener {
        ButtonClickListener() {
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.fav:
                    // If the current story is already a favourite it is removed; otherwise it is
                    // added with listImageName. Either way storyIds is reloaded so the next
                    // showStory and the next toggle see the change. Removing a story in favourite
                    // mode shows no interstitial; every other toggle shows one.
                    if (DescScreen.this.storyIds.contains(DescScreen.this.currentStory.getId())) {
                        DescScreen.this.database.removeFavorite(DescScreen.this.currentStory.getId(), DescScreen.this.sourceList);
                        DescScreen.this.setFavInactive();
                        Messages.showMessage(DescScreen.this.getActivity(), DescScreen.this.getResources().getString(R.string.remove_fav));
                        if (DescScreen.this.favFlag.equalsIgnoreCase("fav")) {
                            DescScreen.this.storyIds = DescScreen.this.database.getFavoriteIds(DescScreen.this.sourceList);
                            return;
                        } else {
                            DescScreen.this.storyIds = DescScreen.this.database.getFavoriteIds(DescScreen.this.sourceList);
                            DescScreen.this.adHelper.showInterstitial();
                            return;
                        }
                    }
                    DescScreen.this.database.addFavorite(DescScreen.this.currentStory.getId(), DescScreen.this.sourceList, listImageName);
                    DescScreen.this.setFavActive();
                    Messages.showMessage(DescScreen.this.getActivity(), DescScreen.this.getResources().getString(R.string.add_fav));
                    if (DescScreen.this.favFlag.equalsIgnoreCase("fav")) {
                        DescScreen.this.storyIds = DescScreen.this.database.getFavoriteIds(DescScreen.this.sourceList);
                        DescScreen.this.adHelper.showInterstitial();
                        return;
                    } else {
                        DescScreen.this.storyIds = DescScreen.this.database.getFavoriteIds(DescScreen.this.sourceList);
                        DescScreen.this.adHelper.showInterstitial();
                        return;
                    }
                case R.id.next:
                    // In favourite mode the list may have shrunk since the screen opened. When
                    // size exceeds the reloaded storyIds, size is cut to match and position steps
                    // back one. Example: size 5 with one favourite removed gives size 4 and moves
                    // position from 3 to 2, so Next moves to index 3, the last valid one.
                    if (DescScreen.this.favFlag.equalsIgnoreCase("fav")) {
                        if (DescScreen.this.size > DescScreen.this.storyIds.size()) {
                            DescScreen.this.size = DescScreen.this.storyIds.size();
                            DescScreen.this.position--;
                        }
                        // Advance only while the next index stays below size, which keeps
                        // getCurrentStoryId inside the list.
                        if (DescScreen.this.position + 1 < DescScreen.this.size) {
                            DescScreen.this.position++;
                            DescScreen.this.showStory();
                            DescScreen.this.setPrevActive();
                            return;
                        }
                        DescScreen.this.setNextInactive();
                        Messages.showMessage(DescScreen.this.getActivity(), DescScreen.this.getResources().getString(R.string.nomore));
                        return;
                    } else if (DescScreen.this.position < DescScreen.this.size) {
                        DescScreen.this.position++;
                        DescScreen.this.showStory();
                        DescScreen.this.setPrevActive();
                        return;
                    } else {
                        DescScreen.this.setNextInactive();
                        Messages.showMessage(DescScreen.this.getActivity(), DescScreen.this.getResources().getString(R.string.nomore));
                        return;
                    }
                case R.id.prev:
                    // Prev stops at minPosition, which is 1, or 0 in favourite mode.
                    if (DescScreen.this.position > DescScreen.this.minPosition) {
                        DescScreen.this.position--;
                        DescScreen.this.showStory();
                        DescScreen.this.setNextActive();
                        return;
                    }
                    DescScreen.this.setPrevInactive();
                    Messages.showMessage(DescScreen.this.getActivity(), DescScreen.this.getResources().getString(R.string.nomore));
                    return;
                case R.id.share:
                    // Shares the text as displayed, with the title and body separated by a blank
                    // line.
                    Messages.shareText(DescScreen.this.getActivity(), DescScreen.this.titleView.getText().toString() + "\n\n" + DescScreen.this.textBody.getText().toString());
                    return;
                case R.id.zoomin:
                    // The size grows in steps of 2 while it is below 31, so from the default 21 it
                    // goes 23, 25 … 31; an even saved value can end at 32. The new size is saved
                    // at once.
                    if (AppConstants.textSize < 31) {
                        AppConstants.textSize += 2;
                        Preferences.putInt(DescScreen.this.getActivity(), "textsize", AppConstants.textSize);
                        DescScreen.this.applyTextSize();
                        DescScreen.this.setZoomOutActive();
                        return;
                    }
                    DescScreen.this.setZoomInInactive();
                    return;
                case R.id.zoomout:
                    // The size shrinks by 2 while it is above 19: from 21 one step reaches 19, and
                    // from 31 it steps 29 … 19.
                    if (AppConstants.textSize > 19) {
                        AppConstants.textSize -= 2;
                        DescScreen.this.applyTextSize();
                        DescScreen.this.setZoomInActive();
                        Preferences.putInt(DescScreen.this.getActivity(), "textsize", AppConstants.textSize);
                        return;
                    }
                    DescScreen.this.setZoomOutInactive();
                    return;
                default:
                    return;
            }
        }
    }
}
