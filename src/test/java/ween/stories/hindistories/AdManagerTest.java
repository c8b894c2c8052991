/*
 * Checks that showInterstitial does nothing before loadInterstitial, and that loading makes an ad
 * ready which one show leaves no longer loaded.
 */
package ween.stories.hindistories;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void interstitialIsShownOnceAfterLoading() {
        AdManager adManager = new AdManager();
        adManager.showInterstitial();
        // Showing before any load must neither create the ad nor throw.
        assertNull(adManager.interstitialAd);

        adManager.loadInterstitial(RuntimeEnvironment.getApplication());
        assertTrue(adManager.interstitialAd.isLoaded());
        adManager.showInterstitial();
        assertFalse(adManager.interstitialAd.isLoaded());
    }
}
