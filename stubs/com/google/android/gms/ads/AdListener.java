/*
 * Stand-in for the ad service's AdListener: the callback that AdManager overrides. Nothing calls it
 * here, as no ad is fetched.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void c() {
    }
}
