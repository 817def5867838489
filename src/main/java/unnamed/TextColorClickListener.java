/*
 * Click handler that sets the activity's editMode and loads textColorAdapter into
 * textColorListView, the one list the text dialog reuses for fonts, colours and backgrounds.
 */
package unnamed;

import android.view.View;

import welbetor.photoeditor.activity.PhotoEditActivity;

/** Switches the text dialog's list to the text colours. */
public class TextColorClickListener implements View.OnClickListener {
    public PhotoEditActivity activity;

    public TextColorClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editMode = 2;
        activity.textColorListView.setAdapter(activity.textColorAdapter);
    }
}
