/*
 * On a single tap, switches the editor's selected sticker and selected text sticker out of edit
 * mode and clears the activity's references to them.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import welbetor.photoeditor.activity.PhotoEditActivity;

/** Gestures on the frame: a single tap clears the sticker and text selection. */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public PhotoEditActivity activity;

    public GestureListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown claims the gesture; without it GestureDetector would not go
        // on to report the single tap up.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Each selection is cleared on its own, so a tap with both selected leaves neither; a null
        // selection is simply skipped.
        if (activity.selectedSticker != null) {
            activity.selectedSticker.setInEdit(false);
            activity.selectedSticker = null;
        }
        if (activity.selectedTextSticker != null) {
            activity.selectedTextSticker.setInEdit(false);
            activity.selectedTextSticker = null;
        }
        return true;
    }
}
