/*
 * Text-dialog tab handler: it sets editMode to 1 and shows the font adapter in the list that is
 * also used for the colours.
 */
package unnamed;

import android.view.View;

import welbetor.photoeditor.activity.PhotoEditActivity;

/** Switches the text dialog's list to the fonts. */
public class FontStyleClickListener implements View.OnClickListener {
    public PhotoEditActivity activity;

    public FontStyleClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editMode = 1;
        activity.textColorListView.setAdapter(activity.fontAdapter);
    }
}
