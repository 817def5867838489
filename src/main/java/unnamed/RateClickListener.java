/*
 * Appends the app's own package name to the store address prefix in AdIds.storeUrl and opens the
 * result through home.openUrl.
 */
package unnamed;

import android.view.View;

import welbetor.photoeditor.activity.home;

/** Rate: opens the app's store page. */
public class RateClickListener implements View.OnClickListener {
    public final home activity;

    public RateClickListener(home activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openUrl(AdIds.storeUrl + activity.getPackageName());
    }
}
