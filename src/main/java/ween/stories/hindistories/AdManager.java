/*
 * Wraps Google Mobile Ads calls for the screens. loadInterstitial builds and requests an
 * interstitial, showInterstitial shows it once it has loaded, and loadBanner requests an ad for a
 * given banner view. An instance needs loadInterstitial before showInterstitial can do anything,
 * and every method drops any exception, so ad failures never reach the caller.
 */
package ween.stories.hindistories;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    InterstitialAd interstitialAd=null;

    public AdManager() {
    }

    /**
     * Does nothing while the ad is still loading or was never requested, so calling it early has
     * no effect.
     */
    public void showInterstitial(){
        try{
            if( interstitialAd!=null && interstitialAd.isLoaded()){
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void c() {
                        super.c();

                    }
                });
            }

        }catch(Exception e){}
    }

    public void loadInterstitial(Context context){
        try{

            interstitialAd = new InterstitialAd(context);

            interstitialAd.setAdUnitId(context.getString(R.string.full));

            AdRequest adRequest= new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }catch(Exception e){}
    }

    public void loadBanner(AdView adView){
        try{
            AdRequest adRequest= new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }catch(Exception e){}
    }
}
