/*
 * Handles the home screen's startup interstitial events: failures are only logged with their error
 * code, and a close calls home.loadStartupInterstitial, which decides how the next ad is loaded.
 */
package unnamed;

import android.util.Log;

import welbetor.photoeditor.activity.home;

/** Interstitial events of the home screen: errors log; a closed ad loads the next. */
public class StartupAdListener extends AdControllerListener {
    public final home activity;

    public StartupAdListener(home activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("StartupAdListener", "Interstitial failed to load: " + errorCode);
    }

    @Override
    public void onAdClosed() {
        activity.loadStartupInterstitial();
    }
}
