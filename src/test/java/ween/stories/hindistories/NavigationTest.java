/*
 * Drives the home, category index, favourites grid and privacy policy screens under Robolectric
 * and checks which activity each tap starts and with what extras. start brings an activity up to
 * resumed, nextStarted takes the next intent it tried to start, and assertOpens compares that
 * intent's target class; StoryScreensTest reuses all three. The first test relies on no favourite
 * having been saved.
 */
package ween.stories.hindistories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Home, category index, favourites grid and privacy policy screens.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * setup() runs create through resume and makes the window visible, so views can take clicks; a
     * null intent gives the activity a default intent.
     */
    static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /**
     * Each call removes the intent it returns, so a second call gives the next one started, or
     * null when there is none.
     */
    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Class<?> expected, Intent intent) {
        // intent must not be null and must name its target class explicitly.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void homeOpensIndexPrivacyAndNoFavouritesMessage() {
        HomeScreen home = start(HomeScreen.class, null);
        home.findViewById(R.id.home_fav).performClick();
        // With no favourites saved, the tap starts nothing and shows the no_fav toast instead.
        assertNull(nextStarted(home));
        assertEquals(home.getString(R.string.no_fav), ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.privacy).performClick();
        assertOpens(PrivacyPolicyActivity.class, nextStarted(home));

        home.findViewById(R.id.home_kahaniya).performClick();
        assertOpens(IndexScreen.class, nextStarted(home));
        // Opening the index also finishes the home screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void categoryButtonOpensItsTableAndBackGoesHome() {
        IndexScreen index = start(IndexScreen.class, null);
        // index_btn3 maps to TABLE_3, so the list gets "singhasan" as tbl, and "index" as fav, the
        // value the favourites grid sends as "fav".
        index.findViewById(R.id.index_btn3).performClick();
        Intent list = nextStarted(index);
        assertOpens(SubIndexScreen.class, list);
        assertEquals("singhasan", list.getStringExtra("tbl"));
        assertEquals("index", list.getStringExtra("fav"));

        // Back does not just finish here; it starts HomeScreen explicitly.
        index.onBackPressed();
        assertOpens(HomeScreen.class, nextStarted(index));
    }

    @Test
    public void favouritesGridShowsOneCellPerTable() {
        StoryDatabase database = new StoryDatabase(RuntimeEnvironment.getApplication());
        database.ensureDatabase();
        database.openDatabase();
        // Three favourites over two tables, hasya twice: the grid shows one cell per table, so it
        // counts 2, with hasya's cell at position 1 showing btnlist10.
        database.addFavorite(1, "prenana", "btnlist1");
        database.addFavorite(3, "hasya", "btnlist10");
        database.addFavorite(2, "hasya", "btnlist10");

        HomeScreen home = start(HomeScreen.class, null);
        home.findViewById(R.id.home_fav).performClick();
        Intent favIntent = nextStarted(home);
        assertOpens(FavIndexScreen.class, favIntent);

        FavIndexScreen favScreen = start(FavIndexScreen.class, favIntent);
        GridView grid = favScreen.findViewById(R.id.index_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh cell.
        ImageView cell = (ImageView) grid.getAdapter().getView(1, null, grid);
        assertEquals(R.drawable.btnlist10, shadowOf(cell.getDrawable()).getCreatedFromResId());

        // Tapping hasya's cell opens its list in favourite mode, holding both hasya favourites
        // with id 3 first, the one added before id 2.
        grid.performItemClick(cell, 1, 1);
        Intent listIntent = nextStarted(favScreen);
        assertOpens(SubIndexScreen.class, listIntent);
        assertEquals("hasya", listIntent.getStringExtra("tbl"));
        assertEquals("fav", listIntent.getStringExtra("fav"));
        SubIndexScreen list = start(SubIndexScreen.class, listIntent);
        assertEquals(2, list.storyList.getAdapter().getCount());
        assertEquals(3, list.stories.get(0).getId());

        favScreen.onBackPressed();
        assertOpens(HomeScreen.class, nextStarted(favScreen));
    }

    @Test
    public void privacyPolicyLoadsHostedPageOnlineAndAssetOffline() {
        PrivacyPolicyActivity online = start(PrivacyPolicyActivity.class, null);
        // With Robolectric's default active network, the screen loads the hosted policy page.
        assertEquals("http://apps.example/privacy-policy.html", shadowOf(online.webView).getLastLoadedUrl());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen count as offline, so it loads the bundled asset
        // and shows a toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PrivacyPolicyActivity offline = start(PrivacyPolicyActivity.class, null);
        assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(offline.webView).getLastLoadedUrl());
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());

        // fback finishes the activity.
        offline.findViewById(R.id.fback).performClick();
        assertTrue(offline.isFinishing());
    }
}
