/*
 * Handles the myimgshare screen's interstitial events: a failed load is only logged with its error
 * code, and each close starts a new load on the activity's interstitialAdMob using a default
 * request built fresh each time.
 */
package unnamed;

import android.util.Log;

import welbetor.photoeditor.activity.myimgshare;

/** Interstitial events of the myimgshare screen: errors log; a closed ad loads the next. */
public class ShareAdControllerListener extends AdControllerListener {
    public final myimgshare activity;

    public ShareAdControllerListener(myimgshare activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("ShareAdControllerListener", "Interstitial failed to load: " + errorCode);
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAdMob.loadAd(new AdRequestConfig.Builder().build());
    }
}
