/*
 * Watches the Facebook interstitial of the share screen. A load or display error is logged, and
 * the activity then sets up its other interstitial through initAdMobInterstitial. A dismissal
 * reloads the same ad object, and all other events are ignored.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import welbetor.photoeditor.activity.myimgshare;

/** Facebook interstitial of the myimgshare screen: a failure falls back to its own interstitial. */
public class ShareInterstitialListener implements InterstitialAdListener {
    public final myimgshare activity;

    public ShareInterstitialListener(myimgshare activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("ShareInterstitialListener", "Interstitial failed: " + adError.getErrorMessage());
        activity.initAdMobInterstitial();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The reload goes through the Ad passed to the callback, so no reference to the activity's
        // ad field is needed.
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
