/*
 * Text-dialog tab handler: it records the background-colour mode in editMode and swaps the adapter
 * of the list shared with the fonts.
 */
package unnamed;

import android.view.View;

import welbetor.photoeditor.activity.PhotoEditActivity;

/** Switches the text dialog's list to the background colours. */
public class BackgroundColorClickListener implements View.OnClickListener {
    public PhotoEditActivity activity;

    public BackgroundColorClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // editMode 3 marks the background-colour list; FontStyleClickListener sets 1 for fonts.
        activity.editMode = 3;
        activity.textColorListView.setAdapter(activity.backgroundColorAdapter);
    }
}
