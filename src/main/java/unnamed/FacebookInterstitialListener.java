/*
 * Facebook interstitial listener for the home screen. Any error is logged and the activity's
 * createAdMobInterstitial fallback is built, and a dismissed ad reloads itself for the next show.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import welbetor.photoeditor.activity.home;

/** Facebook interstitial of the home screen: a failure falls back to its own interstitial. */
public class FacebookInterstitialListener implements InterstitialAdListener {
    public final home activity;

    public FacebookInterstitialListener(home activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("FacebookInterstitialListener", "Interstitial failed: " + adError.getErrorMessage());
        // Runs on every error, so each failure builds the fallback again; the Facebook ad is not
        // retried here.
        activity.createAdMobInterstitial();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Reloads the ad passed in, so no reference to the activity's ad field is needed.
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
