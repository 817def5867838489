/*
 * Lets the user pan and pinch-zoom a photo by keeping its own Matrix and writing it to the
 * ImageView after every event. Each gesture starts from a snapshot, startMatrix, and every move
 * rebuilds the matrix from that snapshot plus the total displacement or scale since the gesture
 * began, so rounding does not accumulate. When the view's drawable changes, the matrix is reset to
 * a centred fit and the view is switched to the MATRIX scale type.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/** Moves (one finger) and zooms (two fingers) the photo through its image matrix. */
public class ImageTouchListener implements View.OnTouchListener {
    /**
     * matrix is the live transform; startMatrix is its copy taken when the current drag or pinch
     * began.
     */
    public Matrix matrix = new Matrix(), startMatrix = new Matrix();
    /**
     * downX and downY hold the first finger's start; midX, midY and startDistance hold the pinch
     * centre and finger spacing at the moment the second finger landed.
     */
    public float downX, downY, midX, midY, startDistance;
    public int mode; // 0 none, 1 drag, 2 zoom
    /**
     * The drawable the matrix was last fitted to, compared by reference, so setting any new
     * drawable object resets zoom and position.
     */
    public Drawable fitted;

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        ImageView view = (ImageView) v;
        Drawable d = view.getDrawable();
        if (d == null) {
            // With no drawable there is nothing to transform; returning false leaves the event to
            // other handlers.
            return false;
        }
        if (d != fitted) { // a new photo starts centred as the view showed it
            fitted = d;
            // For example, a 2000x1000 image in a 1000x1000 view is scaled by 0.5 to 1000x500 and
            // shifted down 250 to centre it.
            matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, view.getWidth(), view.getHeight()), Matrix.ScaleToFit.CENTER);
            view.setScaleType(ImageView.ScaleType.MATRIX);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startMatrix.set(matrix);
                downX = e.getX();
                downY = e.getY();
                mode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(e);
                // A spacing of 10 pixels or less is ignored, which also keeps the later division
                // by startDistance away from zero; the drag mode simply continues.
                if (startDistance > 10) {
                    startMatrix.set(matrix);
                    midX = (e.getX(0) + e.getX(1)) / 2;
                    midY = (e.getY(0) + e.getY(1)) / 2;
                    mode = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    matrix.set(startMatrix);
                    // The translation is the total finger travel since the down, applied to the
                    // snapshot: a move from (100, 100) to (130, 80) shifts the photo 30 right and
                    // 20 up.
                    matrix.postTranslate(e.getX() - downX, e.getY() - downY);
                } else if (mode == 2 && e.getPointerCount() > 1) {
                    // The scale is the current spacing over the starting spacing: fingers 200 px
                    // apart spreading to 300 px give 1.5, applied about the midpoint fixed at the
                    // start of the pinch.
                    float scale = distance(e) / startDistance;
                    matrix.set(startMatrix);
                    matrix.postScale(scale, scale, midX, midY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture, so the remaining finger does not drag again
                // until a new touch down.
                mode = 0;
                break;
        }
        view.setImageMatrix(matrix);
        return true;
    }

    static float distance(MotionEvent e) {
        // Measures the distance between pointers 0 and 1, so the caller must make sure at least
        // two pointers are down.
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }
}
