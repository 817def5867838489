/*
 * Handles the home screen's interstitial events: a failed load is only logged with its error code,
 * and each close starts a new load on home's interstitialAdMob.
 */
package unnamed;

import android.util.Log;

import welbetor.photoeditor.activity.home;

/** Interstitial events of the home screen: errors log; a closed ad loads the next. */
public class HomeAdControllerListener extends AdControllerListener {
    public final home activity;

    public HomeAdControllerListener(home activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("HomeAdControllerListener", "Interstitial failed to load: " + errorCode);
    }

    @Override
    public void onAdClosed() {
        // A default request is built fresh for every reload.
        activity.interstitialAdMob.loadAd(new AdRequestConfig.Builder().build());
    }
}
