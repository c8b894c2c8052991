/*
 * Checks the splash screen's timing and permission paths under Robolectric, whose main looper
 * clock the tests move by hand. With storage permissions granted, HomeScreen opens exactly 4000 ms
 * after create; without them the splash asks with request code 201 and finishes on denial.
 * Pressing back while waiting cancels the launch, and after destroy nothing stays scheduled.
 */
package ween.stories.hindistories;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity startSplash(boolean granted) {
        if (granted) {
            // Only the granted case grants; otherwise the application holds neither storage
            // permission and the splash must request them.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        }
        // Only create() runs, so the 4000 ms wait is scheduled from create itself.
        return Robolectric.buildActivity(SplashActivity.class).create().get();
    }

    @Test
    public void withPermissionsHomeOpensAfter4000ms() {
        SplashActivity splash = startSplash(true);
        // 3999 ms is one short of the delay, so nothing has started; the next 1 ms reaches it.
        ShadowLooper.idleMainLooper(3999, MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertEquals(HomeScreen.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutPermissionsAsksAndDeniedFinishes() {
        SplashActivity splash = startSplash(false);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(201, request.requestCode);

        // Simulates the user denying both permissions of that request.
        splash.onRequestPermissionsResult(201, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Premission not granted", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backWhileWaitingCancelsLaunch() {
        SplashActivity splash = startSplash(true);
        splash.onBackPressed();
        // 5000 ms is past the 4000 ms delay, so a launch still pending would have started by now.
        ShadowLooper.idleMainLooper(5000, MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void dotsStopTickingOnceTheSplashIsDestroyed() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.destroy();
        ShadowLooper.idleMainLooper(300, MILLISECONDS);
        // Duration.ZERO means no task is left queued, so neither the home launch nor any dot tick
        // survives destroy.
        assertEquals(Duration.ZERO, ShadowLooper.shadowMainLooper().getNextScheduledTaskTime());
    }
}
