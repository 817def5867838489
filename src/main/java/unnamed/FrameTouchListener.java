/*
 * Lets touches on the frame overlay reach both the gesture detector and the photo underneath, so
 * the photo can still be moved through the frame.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import welbetor.photoeditor.activity.PhotoEditActivity;

/** The frame lies over the photo: its touches go to the gesture detector, then to the photo. */
public class FrameTouchListener implements View.OnTouchListener {
    public PhotoEditActivity activity;

    public FrameTouchListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        activity.gestureDetector.onTouchEvent(e);
        // The photo view's return value decides whether this view keeps receiving the gesture.
        return activity.photoView.dispatchTouchEvent(e);
    }
}
