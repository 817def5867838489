/*
 * Receives MainActivity's interstitial callbacks and writes each event to the log under the
 * FramesAd tag. Only dismissal has a side effect: it asks the activity to load another
 * interstitial, so every dismissal is followed by a fresh load.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import welbetor.photoeditor.activity.MainActivity;

/** Interstitial of the frames screen: logs; once dismissed, loads the next one. */
public class FramesInterstitialListener implements InterstitialAdListener {
    public MainActivity activity;

    public FramesInterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.d("FramesAd", "displayed");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.d("FramesAd", "dismissed");
        // The dismissed ad has been shown; without this call this listener would never start
        // another load.
        activity.loadInterstitialAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A load or display error is only logged, and nothing here retries it.
        Log.e("FramesAd", "error: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("FramesAd", "loaded");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("FramesAd", "clicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("FramesAd", "impression");
    }
}
