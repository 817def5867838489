/*
 * Logs every event of the editor's interstitial under the EditorAd tag and takes no other action.
 * Unlike the frames screen's listener, a dismissal here does not load another ad, and the stored
 * activity is never read.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import welbetor.photoeditor.activity.PhotoEditActivity;

/** Interstitial of the editor: logs its events. */
public class InterstitialCallbacks implements InterstitialAdListener {
    public PhotoEditActivity activity;

    public InterstitialCallbacks(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.d("EditorAd", "displayed");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.d("EditorAd", "dismissed");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only the SDK's error message is logged; no retry or fallback follows.
        Log.e("EditorAd", "error: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("EditorAd", "loaded");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("EditorAd", "clicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("EditorAd", "impression");
    }
}
