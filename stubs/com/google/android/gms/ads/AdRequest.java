/*
 * Stand-in for the ad service's AdRequest, so that the app's ad code runs without the service. It
 * carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
