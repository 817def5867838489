/*
 * Forwards a click to myimgshare.openMyCreation, ignores which view was tapped and keeps no state
 * of its own.
 */
package unnamed;

import android.view.View;

import welbetor.photoeditor.activity.myimgshare;

/** Next: opens my creations. */
public class NextClickListener implements View.OnClickListener {
    public final myimgshare activity;

    public NextClickListener(myimgshare activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openMyCreation();
    }
}
