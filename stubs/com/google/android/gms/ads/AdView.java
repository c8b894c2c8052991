/*
 * Stand-in for the ad service's banner view: an empty view that the layouts can hold. It fetches
 * nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty; the library's loadAd requests a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
