/*
 * Sends taps on the eraser screen's back button to the activity's onBackPressed, so leaving by the
 * button and by system back behave alike.
 */
package unnamed;

import android.view.View;

import welbetor.photoeditor.activity.EraserActivity;

/** The eraser screen's back button (the mla view). */
public class EraserBackClickListener implements View.OnClickListener {
    private final EraserActivity activity;

    public EraserBackClickListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
