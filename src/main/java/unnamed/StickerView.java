/*
 * Draws one bitmap through its own Matrix and handles its own touches. Every touch first maps the
 * bitmap's corners through the current matrix, so the hit tests and handles follow any earlier
 * move, scale or rotation. The down event decides the gesture: on the delete handle it asks the
 * listener to delete; on the scale handle or the body it selects through the listener; anywhere
 * else it declines the event so views beneath can take it. Each move then changes the matrix by
 * the step from the previous touch point.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picture laid over the photo. It fills its parent and draws its bitmap through a matrix,
 * centred at first. A drag moves it; in edit it shows a border, a delete handle (red, top left)
 * and a scale/rotate handle (blue, bottom right) that turns and scales it about its centre.
 */
public class StickerView extends View {
    public Bitmap bitmap;
    public Matrix matrix = new Matrix();
    public boolean inEdit;
    public StickerOperationListener listener;
    /**
     * The handle radius, also used as the touch tolerance, is 14 dp; at a density of 3 that is 42
     * px.
     */
    public float handle = 14 * getResources().getDisplayMetrics().density;
    /** 0: touch not ours, 1: dragging, 2: scaling/rotating. */
    public int mode;
    /**
     * The previous touch point; each move applies only the change since this point.
     */
    public float lastX, lastY;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
    }

    public void setImageResource(int resId) {
        // A bitmap must be set before the view is laid out, drawn or touched, because
        // onSizeChanged, onDraw and the hit tests read it without a null check.
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void setOperationListener(StickerOperationListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void select() {
        // A listener must be set before any touch reaches the body or the handles, because select
        // and delete call it unconditionally.
        listener.onSelect();
    }

    public void delete() {
        listener.onDelete();
    }

    /** The bitmap's corners on the view: top left, top right, bottom right, bottom left. */
    public float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] p = {0, 0, w, 0, w, h, 0, h};
        // For example, a 100x50 bitmap translated by (10, 20) maps to (10, 20), (110, 20), (110,
        // 70) and (10, 70).
        matrix.mapPoints(p);
        return p;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Only the first layout centres the bitmap; a 100x100 bitmap in a 1080x1920 view starts at
        // (490, 910). Later size changes keep the user's placement.
        if (oldW == 0) {
            matrix.setTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        if (!inEdit) {
            return;
        }
        float[] p = corners();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
        for (int i = 0; i < 8; i += 2) {
            // The modulo closes the outline: when i is 6, the bottom-left corner is joined back to
            // the top-left corner.
            canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], paint);
        }
        paint.setColor(Color.RED);
        canvas.drawCircle(p[0], p[1], handle, paint);
        paint.setColor(Color.BLUE);
        canvas.drawCircle(p[4], p[5], handle, paint);
    }

    public boolean near(float px, float py, float x, float y) {
        // Used for both handles; a point counts as a hit when it is within one handle radius, edge
        // included.
        return Math.hypot(px - x, py - y) <= handle;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // Maps the touch back into bitmap space, so the test follows the rotated and scaled
        // outline rather than an axis-aligned box. If the matrix cannot be inverted, invert
        // returns false and the inverse stays the identity.
        matrix.invert(inverse);
        float[] q = {x, y};
        inverse.mapPoints(q);
        return q[0] >= 0 && q[1] >= 0 && q[0] <= bitmap.getWidth() && q[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        float[] p = corners();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The delete handle is checked first, so it wins over the scale handle and the body
            // where they overlap; the event is consumed and no mode is set.
            if (inEdit && near(p[0], p[1], x, y)) {
                delete();
                return true;
            }
            mode = inEdit && near(p[4], p[5], x, y) ? 2 : contains(x, y) ? 1 : 0;
            if (mode == 0) {
                // Declining the down means no further events of this gesture reach this view, so
                // touches outside it pass to the views below.
                return false;
            }
            select();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mode == 1) {
            matrix.postTranslate(x - lastX, y - lastY);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mode == 2) {
            // The midpoint of opposite corners stays fixed under rotation and uniform scaling
            // about itself, so it serves as the centre.
            float cx = (p[0] + p[4]) / 2, cy = (p[1] + p[5]) / 2;
            // Scale and turn compare the last and current points relative to the centre: moving
            // from 100 to 150 px away scales by 1.5, and swinging from 0 to 90 degrees around the
            // centre rotates by 90.
            float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
            double turn = Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx);
            matrix.postScale(scale, scale, cx, cy);
            matrix.postRotate((float) Math.toDegrees(turn), cx, cy);
        }
        // These are updated on every handled event, including the down, so the first move measures
        // from the touch-down point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
