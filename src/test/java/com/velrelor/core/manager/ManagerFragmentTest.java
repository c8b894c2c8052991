/*
 * Checks under Robolectric that a ManagerFragment passes its start, stop and destroy to the
 * ActivityFragmentLifecycle it was built with, and low-memory calls to a RequestManager once one
 * is set. It also checks that RequestManagerRetriever adds one tagged root per fragment manager,
 * which later lookups return.
 */
package com.velrelor.core.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.velrelor.core.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManagerFragmentTest {

    @Test
    public void forwardsLifecycleAndLowMemoryUnderOneRoot() {
        FragmentManager fragmentManager = Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager();
        ActivityFragmentLifecycle lifecycle = new ActivityFragmentLifecycle();
        ManagerFragment fragment = new ManagerFragment(lifecycle);
        // No RequestManager is set yet, so this call must complete without failing.
        fragment.onLowMemory();
        // commitNow runs the add at once, so the fragment has started by the next line.
        fragmentManager.beginTransaction().add(fragment, "child").commitNow();
        assertTrue(lifecycle.isStarted);

        RequestManagerRetriever retriever = RequestManagerRetriever.getInstance();
        ManagerFragment root = retriever.getManagerFragment(fragmentManager);
        // The fragment added under "child" is not the root, so the retriever creates its own.
        assertNotSame(fragment, root);
        // Runs the posted removal from pendingFragments; by then the committed add has run too, so
        // the tag lookup itself finds the root.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(root, fragmentManager.findFragmentByTag(RequestManagerRetriever.FRAGMENT_TAG));
        assertSame(root, retriever.getManagerFragment(fragmentManager));

        RequestManager requestManager = new RequestManager();
        fragment.setRequestManager(requestManager);
        fragment.onLowMemory();
        // The count is 1, not 2: only the call made after setRequestManager reached the manager.
        assertEquals(1, requestManager.lowMemoryCalls);

        // Removing the fragment drives it through stop and destroy.
        fragmentManager.beginTransaction().remove(fragment).commitNow();
        assertFalse(lifecycle.isStarted);
        assertTrue(lifecycle.isDestroyed);
    }
}
