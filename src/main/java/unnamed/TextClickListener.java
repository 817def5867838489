/*
 * Click handler that only forwards each click to the activity's showTextDialog and keeps no state
 * of its own.
 */
package unnamed;

import android.view.View;

import welbetor.photoeditor.activity.PhotoEditActivity;

public class TextClickListener implements View.OnClickListener {
    public PhotoEditActivity activity;

    public TextClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTextDialog();
    }
}
