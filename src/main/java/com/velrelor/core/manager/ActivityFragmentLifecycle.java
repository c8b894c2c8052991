/*
 * Records lifecycle callbacks as flags: isStarted follows start and stop, while isDestroyed, once
 * set, is never cleared.
 */
package com.velrelor.core.manager;

/**
 * Keeps the state of the fragment that forwards its start, stop and destroy callbacks here.
 */
public class ActivityFragmentLifecycle implements Lifecycle {
    boolean isStarted;
    boolean isDestroyed;

    void onStart() {
        isStarted = true;
    }

    void onStop() {
        isStarted = false;
    }

    void onDestroy() {
        isDestroyed = true;
    }
}
