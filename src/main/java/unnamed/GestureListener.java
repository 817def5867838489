package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import welbetor.photoeditor.activity.PhotoEditActivity;

/** Gestures on the frame: a single tap clears the sticker and text selection. */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public PhotoEditActivity activity;

    public GestureListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    /** Takes every selected sticker or text sticker but keep out of edit. */
    public static void clearSelection(PhotoEditActivity activity, View keep) {
        if (activity.selectedSticker != null && activity.selectedSticker != keep) {
            activity.selectedSticker.setInEdit(false);
            activity.selectedSticker = null;
        }
        if (activity.selectedTextSticker != null && activity.selectedTextSticker != keep) {
            activity.selectedTextSticker.setInEdit(false);
            activity.selectedTextSticker = null;
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        clearSelection(activity, null);
        return true;
    }
}
