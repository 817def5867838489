/*
 * Interstitial callbacks for MyCreation. A load failure is only logged, and after an ad closes a
 * fresh request refills the activity's interstitialAdMob.
 */
package unnamed;

import android.util.Log;

import welbetor.photoeditor.activity.MyCreation;

/** Interstitial events of the MyCreation screen: errors log; a closed ad loads the next. */
public class CreationAdControllerListener extends AdControllerListener {
    public final MyCreation activity;

    public CreationAdControllerListener(MyCreation activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("CreationAdControllerListener", "Interstitial failed to load: " + errorCode);
    }

    @Override
    public void onAdClosed() {
        // Loading right after the close keeps an ad ready for the next show; nothing here retries
        // after a failure.
        activity.interstitialAdMob.loadAd(new AdRequestConfig.Builder().build());
    }
}
