/*
 * Returns to the home activity from whichever activity it was given, then finishes that activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import welbetor.photoeditor.activity.home;

/** Toolbar home of the editor and the frames screen: back to home, clearing the screens above it. */
public class HomeClickListener implements View.OnClickListener {
    public Activity activity;

    public HomeClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, home.class);
        // CLEAR_TOP removes the activities above an existing home instance in the task rather than
        // stacking another home on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Finishing the caller stops it from staying in the back stack when home was not already
        // below it.
        activity.finish();
    }
}
