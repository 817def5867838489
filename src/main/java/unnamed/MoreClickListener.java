/*
 * Builds a store search for the publisher name held in AdIds.appName and hands the resulting
 * address to home.openUrl.
 */
package unnamed;

import android.view.View;

import welbetor.photoeditor.activity.home;

/** More: opens the publisher's apps in the store. */
public class MoreClickListener implements View.OnClickListener {
    public final home activity;

    public MoreClickListener(home activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openUrl("market://search?q=pub:" + AdIds.appName);
    }
}
