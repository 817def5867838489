/*
 * Passes the tapped view on to home.onSelectImageClick and keeps no state of its own.
 */
package unnamed;

import android.view.View;

import welbetor.photoeditor.activity.home;

/** Start: pick a picture to crop. */
public class StartClickListener implements View.OnClickListener {
    public final home activity;

    public StartClickListener(home activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSelectImageClick(view);
    }
}
