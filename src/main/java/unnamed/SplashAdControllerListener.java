/*
 * Handles the splsh screen's interstitial events: a failed load is only logged with its error
 * code, and each close starts a new load on the activity's interstitialAdMob using a default
 * request built fresh each time.
 */
package unnamed;

import android.util.Log;

import welbetor.photoeditor.activity.splsh;

/** Interstitial events of the splsh screen: errors log; a closed ad loads the next. */
public class SplashAdControllerListener extends AdControllerListener {
    public final splsh activity;

    public SplashAdControllerListener(splsh activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("SplashAdControllerListener", "Interstitial failed to load: " + errorCode);
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAdMob.loadAd(new AdRequestConfig.Builder().build());
    }
}
