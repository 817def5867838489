/*
 * Sends the MyCreation back button through the activity's onBackPressed, so it behaves the same as
 * the system back key.
 */
package unnamed;

import android.view.View;

import welbetor.photoeditor.activity.MyCreation;

/** Back: leaves my creations for home. */
public class BackButtonListener implements View.OnClickListener {
    public final MyCreation activity;

    public BackButtonListener(MyCreation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
