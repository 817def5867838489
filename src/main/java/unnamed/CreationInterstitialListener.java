/*
 * Facebook interstitial listener for MyCreation. On an error it falls back to the activity's
 * createAdMobInterstitial, and after each dismissal it reloads the Facebook ad.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import welbetor.photoeditor.activity.MyCreation;

/** Facebook interstitial of the MyCreation screen: a failure falls back to its own interstitial. */
public class CreationInterstitialListener implements InterstitialAdListener {
    public final MyCreation activity;

    public CreationInterstitialListener(MyCreation activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("CreationInterstitialListener", "Interstitial failed: " + adError.getErrorMessage());
        // Every error, whether on load or later, triggers the fallback; the Facebook ad itself is
        // not retried here.
        activity.createAdMobInterstitial();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Reloading the ad that was just dismissed prepares it for the next show. The remaining
        // callbacks need no action.
        ad.loadAd();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
