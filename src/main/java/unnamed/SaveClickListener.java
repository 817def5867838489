/*
 * Turns off edit mode on the selected sticker and the selected text sticker, then calls
 * saveAndShare.
 */
package unnamed;

import android.view.View;

import welbetor.photoeditor.activity.PhotoEditActivity;

/** Save button: clears the selection handles, then saves and shares the composed frame. */
public class SaveClickListener implements View.OnClickListener {
    public PhotoEditActivity activity;

    public SaveClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Handles are drawn only while a sticker is in edit mode, so edit mode is switched off
        // before saving. Unlike a single tap, this keeps the selected references set.
        if (activity.selectedSticker != null) {
            activity.selectedSticker.setInEdit(false);
        }
        if (activity.selectedTextSticker != null) {
            activity.selectedTextSticker.setInEdit(false);
        }
        activity.saveAndShare();
    }
}
