/*
 * Finds or creates the one root ManagerFragment for a fragment manager, through the shared
 * instance. A lookup asks the fragment manager by FRAGMENT_TAG first, then pendingFragments, and
 * only then creates and commits a new fragment. The pending entry covers the gap until the commit
 * runs, so calls in between get the same fragment instead of adding a second one.
 */
package com.velrelor.core.manager;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives each fragment manager one root ManagerFragment, added under FRAGMENT_TAG.
 */
public class RequestManagerRetriever {
    static final String FRAGMENT_TAG = "com.velrelor.core.manager";
    private static final RequestManagerRetriever instance = new RequestManagerRetriever();

    /**
     * Roots whose add has been committed but not yet run, so findFragmentByTag can't see them.
     */
    final Map<FragmentManager, ManagerFragment> pendingFragments = new HashMap<>();

    public static RequestManagerRetriever getInstance() {
        return instance;
    }

    public ManagerFragment getManagerFragment(final FragmentManager fragmentManager) {
        // Finds the root only once its add transaction has run.
        ManagerFragment fragment = (ManagerFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = pendingFragments.get(fragmentManager);
            if (fragment == null) {
                fragment = new ManagerFragment();
                pendingFragments.put(fragmentManager, fragment);
                // commitAllowingStateLoss lets the add go through even after the host's state was
                // saved, where commit would throw.
                fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
                // Posted after the commit, so it runs once the add has.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        pendingFragments.remove(fragmentManager);
                    }
                });
            }
        }
        return fragment;
    }
}
