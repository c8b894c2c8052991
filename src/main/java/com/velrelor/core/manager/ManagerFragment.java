/*
 * A fragment that holds a RequestManager and passes its own start, stop and destroy callbacks to
 * an ActivityFragmentLifecycle, so anything listening there follows the host's lifecycle. On
 * attach it asks RequestManagerRetriever for the fragment registered with the activity's support
 * FragmentManager. When that is a different instance, this fragment joins that instance's child
 * set, and it leaves the set again on detach. Low-memory callbacks reach the RequestManager only
 * once one has been set.
 */
package com.velrelor.core.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;

import com.velrelor.core.RequestManager;

import java.util.HashSet;

public class ManagerFragment extends Fragment {
    /**
     * Returned by getDefaultLifecycle; it is a NullLifecycle, which declares no members of its
     * own.
     */
    private final Lifecycle defaultLifecycle;
    private final ActivityFragmentLifecycle fragmentLifecycle;
    private RequestManager requestManager;

    private class NullLifecycle implements Lifecycle {
    }

    /**
     * Fragments that attached while this one was the registered fragment; the children's own
     * onAttach and onDetach add and remove them.
     */
    private final HashSet<ManagerFragment> childFragments;
    private ManagerFragment parentFragment;

    public ManagerFragment() {
        this(new ActivityFragmentLifecycle());
    }

    @SuppressLint({"ValidFragment"})
    public ManagerFragment(ActivityFragmentLifecycle lifecycle) {
        this.defaultLifecycle = new NullLifecycle();
        this.childFragments = new HashSet<>();
        this.fragmentLifecycle = lifecycle;
    }

    private void addChildFragment(ManagerFragment fragment) {
        this.childFragments.add(fragment);
    }

    private void removeChildFragment(ManagerFragment fragment) {
        this.childFragments.remove(fragment);
    }

    ActivityFragmentLifecycle getFragmentLifecycle() {
        return this.fragmentLifecycle;
    }

    public void setRequestManager(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public RequestManager getRequestManager() {
        return this.requestManager;
    }

    public Lifecycle getDefaultLifecycle() {
        return this.defaultLifecycle;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The lookup can return this very fragment, so the check below keeps it out of its own
        // child set.
        this.parentFragment = RequestManagerRetriever.getInstance().getManagerFragment(getActivity().getSupportFragmentManager());
        if (this.parentFragment != this) {
            this.parentFragment.addChildFragment(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.fragmentLifecycle.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // parentFragment is null if onAttach never ran or the fragment already detached; clearing
        // it afterwards makes a repeated detach a no-op.
        if (this.parentFragment != null) {
            this.parentFragment.removeChildFragment(this);
            this.parentFragment = null;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // requestManager stays null until setRequestManager is called.
        if (this.requestManager != null) {
            this.requestManager.onLowMemory();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.fragmentLifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.fragmentLifecycle.onStop();
    }
}
