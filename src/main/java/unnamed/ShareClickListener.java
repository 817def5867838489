/*
 * Forwards a click to home.shareApp; this listener holds only the activity and ignores the tapped
 * view.
 */
package unnamed;

import android.view.View;

import welbetor.photoeditor.activity.home;

/** Share: shares the app. */
public class ShareClickListener implements View.OnClickListener {
    public final home activity;

    public ShareClickListener(home activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareApp();
    }
}
