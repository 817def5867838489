/*
 * Chains interstitials on the eraser screen: each time an ad closes, the activity loads the next
 * one, so an ad is ready for the next showing.
 */
package unnamed;

import welbetor.photoeditor.activity.EraserActivity;

/** Loads the eraser screen's next interstitial when one closes. */
public class AdEventListener extends AdControllerListener {
    private final EraserActivity activity;

    public AdEventListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadAd();
    }
}
