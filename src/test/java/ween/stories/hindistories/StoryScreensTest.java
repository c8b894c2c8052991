/*
 * Exercises the story list and reading screens against the bundled database: listing a table,
 * opening a story, the favourite heart, prev and next over a table or over favourites, sharing,
 * the zoom limits kept in preferences, and copying the database file. read opens DescScreen with
 * the four extras the list screen sends, and shown reports the drawable resource an ImageView was
 * last given. The expected titles assume singhasan holds exactly three stories.
 */
package ween.stories.hindistories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ween.stories.hindistories.NavigationTest.assertOpens;
import static ween.stories.hindistories.NavigationTest.nextStarted;
import static ween.stories.hindistories.NavigationTest.start;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import utils.FontLoader;
import utils.Preferences;

/**
 * Story list and reading screens over the bundled database's "singhasan" table.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryScreensTest {
    /**
     * Titles of singhasan stories 1, 2 and 3; index i holds story i+1.
     */
    static final String[] TITLES = {"पहली पुतली की बात", "दानी राजा", "सच्चा साहस"};

    /**
     * ensureDatabase copies the bundled file if it is absent and openDatabase opens it; instances
     * made this way share the one file, so favourites saved through one are seen by the screens.
     */
    static StoryDatabase openDatabase() {
        StoryDatabase database = new StoryDatabase(RuntimeEnvironment.getApplication());
        database.ensureDatabase();
        database.openDatabase();
        return database;
    }

    /**
     * id is a 1-based position and size the length of the walk: 3 for the whole table, or the
     * favourite count when fav is "fav".
     */
    static DescScreen read(String fav, int id, int size) {
        return start(DescScreen.class, new Intent().putExtra("from", "singhasan").putExtra("id", id)
                .putExtra("size", size).putExtra("fav", fav));
    }

    /**
     * Gives the resource id the drawable was created from, so a test can tell each icon from its 0
     * variant.
     */
    static int shown(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void assertShows(int titleIndex, DescScreen desc) {
        assertEquals(TITLES[titleIndex], desc.titleView.getText().toString());
    }

    static void assertNoMore(DescScreen desc) {
        assertEquals(desc.getString(R.string.nomore), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listShowsTableTitlesInOrderAndTapOpensStory() {
        SubIndexScreen list = start(SubIndexScreen.class,
                new Intent().putExtra("tbl", "singhasan").putExtra("fav", "index"));
        // For this table the title text is txt_lst3 while the image is btnlist4.
        assertEquals(list.getString(R.string.txt_lst3), list.titleText.getText().toString());
        assertEquals(R.drawable.btnlist4, shown(list.titleImage));
        ListView rows = list.storyList;
        assertEquals(3, rows.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(TITLES[i], ((TextView) rows.getAdapter().getView(i, null, rows)).getText().toString());
        }

        // Row position 1 is the second story, so DescScreen gets id 2, the row count 3 as size and
        // the list's own fav value.
        rows.performItemClick(null, 1, 1);
        Intent story = nextStarted(list);
        assertOpens(DescScreen.class, story);
        assertEquals("singhasan", story.getStringExtra("from"));
        assertEquals(2, story.getIntExtra("id", 0));
        assertEquals(3, story.getIntExtra("size", 0));
        assertEquals("index", story.getStringExtra("fav"));
    }

    @Test
    public void storyShowsTitleTextImageAndFavouriteHeart() {
        // Saved as a favourite before the screen opens, so the heart shows hart0, the favourite
        // icon.
        openDatabase().addFavorite(2, "singhasan", "btnlist4");
        DescScreen desc = read("index", 2, 3);
        assertShows(1, desc);
        assertTrue(desc.textBody.getText().toString().startsWith("दूसरी पुतली"));
        assertEquals(R.drawable.btnlist4, shown(desc.titleImage));
        assertEquals(R.drawable.hart0, shown(desc.favButton));
    }

    @Test
    public void storyTextsUseTheAppFont() {
        DescScreen desc = read("index", 1, 3);
        // assertSame holds because FontLoader hands every caller the one cached Typeface.
        assertSame(FontLoader.getTypeface(desc), desc.textBody.getTypeface());
    }

    @Test
    public void prevAndNextStopAtBothEndsOfTheTable() {
        // At position 1 there is nothing before: prev shows the nomore toast and the prev0 icon.
        DescScreen desc = read("index", 1, 3);
        desc.prevButton.performClick();
        assertNoMore(desc);
        assertEquals(R.drawable.prev0, shown(desc.prevButton));

        // Next from story 1 shows story 2 and turns prev back to its enabled icon.
        desc.nextButton.performClick();
        assertShows(1, desc);
        assertEquals(R.drawable.prev, shown(desc.prevButton));
        desc.nextButton.performClick();
        // The first of these reaches story 3; the second finds nothing after, keeps story 3 and
        // shows next0.
        desc.nextButton.performClick();
        assertShows(2, desc);
        assertNoMore(desc);
        assertEquals(R.drawable.next0, shown(desc.nextButton));
    }

    @Test
    public void prevAndNextWalkTheFavouritesInTheirOrder() {
        StoryDatabase database = openDatabase();
        // Saved as 3 then 1, and the walk follows that order, not the ids: position 1 in fav mode
        // is story 3, TITLES[2].
        database.addFavorite(3, "singhasan", "btnlist4");
        database.addFavorite(1, "singhasan", "btnlist4");
        DescScreen desc = read("fav", 1, 2);
        assertShows(2, desc);

        // Next moves to the second favourite, story 1; one more next is past the end.
        desc.nextButton.performClick();
        assertShows(0, desc);
        desc.nextButton.performClick();
        assertNoMore(desc);
        assertEquals(R.drawable.next0, shown(desc.nextButton));

        // Prev goes back to story 3, and one more is before the start.
        desc.prevButton.performClick();
        assertShows(2, desc);
        desc.prevButton.performClick();
        assertNoMore(desc);
        assertEquals(R.drawable.prev0, shown(desc.prevButton));
    }

    @Test
    public void heartAddsThenRemovesTheFavourite() {
        StoryDatabase database = openDatabase();
        DescScreen desc = read("index", 2, 3);
        // The first tap adds story 2, shows hart0 and the add_fav toast; the second tap undoes all
        // three.
        desc.favButton.performClick();
        assertEquals(Arrays.asList(2), database.getFavoriteIds("singhasan"));
        assertEquals(R.drawable.hart0, shown(desc.favButton));
        assertEquals(desc.getString(R.string.add_fav), ShadowToast.getTextOfLatestToast());

        desc.favButton.performClick();
        assertTrue(database.getFavoriteIds("singhasan").isEmpty());
        assertEquals(R.drawable.hart1, shown(desc.favButton));
        assertEquals(desc.getString(R.string.remove_fav), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removingAFavouriteThenNextShowsTheOneThatFollowed() {
        StoryDatabase database = openDatabase();
        for (int id = 1; id <= 3; id++) {
            database.addFavorite(id, "singhasan", "btnlist4");
        }
        DescScreen desc = read("fav", 2, 3);
        // Removing the shown favourite, story 2, leaves [1, 3]; next then shows story 3, the one
        // that followed it, not one further on.
        desc.favButton.performClick();
        assertEquals(Arrays.asList(1, 3), database.getFavoriteIds("singhasan"));
        desc.nextButton.performClick();
        assertShows(2, desc);
    }

    @Test
    public void shareSendsTitleBlankLineAndText() {
        DescScreen desc = read("index", 1, 3);
        desc.shareButton.performClick();
        Intent chooser = nextStarted(desc);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is the title, a blank line, then the body.
        assertEquals(TITLES[0] + "\n\n" + desc.textBody.getText(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Six zoom-ins must end at the 31 cap with zoomin0 shown, and seven zoom-outs at the 19 floor
     * with zoomout0; getTextSize is in pixels, which equal sp at Robolectric's default density.
     */
    @Test
    public void zoomStopsAt31And19AndIsSavedForTheNextStory() {
        DescScreen desc = read("index", 1, 3);
        for (int i = 0; i < 6; i++) {
            desc.zoomInButton.performClick();
        }
        assertEquals(31f, desc.textBody.getTextSize(), 0);
        assertEquals(R.drawable.zoomin0, shown(desc.zoomInButton));

        // A new screen opens at 31, so the size outlives the screen that set it; the last check
        // reads it from preferences under "textsize".
        DescScreen next = read("index", 2, 3);
        assertEquals(31f, next.textBody.getTextSize(), 0);
        for (int i = 0; i < 7; i++) {
            next.zoomOutButton.performClick();
        }
        assertEquals(19f, next.textBody.getTextSize(), 0);
        assertEquals(R.drawable.zoomout0, shown(next.zoomOutButton));
        assertEquals(19, Preferences.getInt(next, "textsize", 0));
    }

    @Test
    public void bundledDatabaseIsCopiedOnFirstOpenAndKeptAfter() {
        // The copy lives in the app's database directory as hindikahani1.0.sqlite, and the test
        // starts without it.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("hindikahani1.0.sqlite");
        assertFalse(file.exists());
        StoryDatabase first = openDatabase();
        assertTrue(file.exists());
        // dadima holds three stories in the bundled file.
        assertEquals(3, first.getStories("dadima").size());
        first.addFavorite(2, "dadima", "btnlist9");

        // The second open must keep the existing file instead of copying over it, or the favourite
        // saved through first would be gone.
        StoryDatabase second = openDatabase();
        assertTrue(second.hasFavorites());
        assertEquals(Arrays.asList(2), second.getFavoriteIds("dadima"));
    }

    @Test
    public void failedCopyLeavesNoDatabaseSoTheNextOpenCopiesAgain() {
        // Resources over an empty AssetManager, so the bundled file can't be read and
        // ensureDatabase throws.
        Context noAssets = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Resources getResources() {
                return new Resources(new AssetManager(), null, null);
            }
        };
        assertThrows(RuntimeException.class, () -> new StoryDatabase(noAssets).ensureDatabase());
        // A normal open after the failed copy still copies the file and finds three dadima
        // stories, so the failure must leave no partial file behind.
        assertEquals(3, openDatabase().getStories("dadima").size());
    }
}
