/*
 * Counts onLowMemory calls in the public field lowMemoryCalls, which starts at zero.
 */
package com.velrelor.core;

/**
 * Takes the low-memory calls that a ManagerFragment forwards, counting them.
 */
public class RequestManager {
    public int lowMemoryCalls;

    public void onLowMemory() {
        lowMemoryCalls++;
    }
}
