/*
 * Draws a working bitmap through a view matrix and edits it by touch, keeping an unmodified copy
 * of the source to restore from. onTouchEvent picks the action by mode: position mode pans and
 * pinch-zooms the matrix, erase and unerase draw brush lines, and the two magic modes flood-fill
 * from a tapped pixel. Touch points are mapped through the inverted matrix, so edits land on
 * bitmap pixels at any zoom. undo and redo move steps between two stacks. Each new edit clears
 * redo and tells an EraserActivity host to refresh its buttons.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import welbetor.photoeditor.activity.EraserActivity;

/**
 * Shows the fitted picture (centred in the canvas) and edits a working copy of it. The brush size
 * (setEraseOffset) is the brush diameter in screen pixels. Each edit pushes one undo step: a copy
 * of the working bitmap, or null for a mirror (mirroring again undoes it).
 */
public class EraserView extends View {
    /**
     * These are the values onTouchEvent reads. Any other value falls into the magic branch and
     * acts as restore.
     */
    public static final int MODE_ERASE = 0, MODE_UNERASE = 1, MODE_MAGIC_REMOVE = 2,
            MODE_MAGIC_RESTORE = 3, MODE_POSITION = 4;
    /**
     * original is immutable and is the source for restores and for flood-fill colours; working is
     * the mutable bitmap that is drawn and returned.
     */
    public Bitmap original, working;
    /**
     * Maps bitmap pixels to view pixels; after construction, only position mode changes it.
     */
    public final Matrix matrix = new Matrix();
    /**
     * Each entry is either a full copy of working saved before an edit, or null for a mirror.
     * Neither stack has a size limit.
     */
    public final ArrayList<Bitmap> undoStack = new ArrayList<>(), redoStack = new ArrayList<>();
    /**
     * magicThreshold is compared per channel on a 0 to 255 scale, so 15 accepts a difference of at
     * most 15 in each of red, green and blue.
     */
    public int mode = MODE_ERASE, eraseOffset = 40, magicThreshold = 15;
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Previous touch point in view coordinates, and the finger spacing at the last pinch step;
     * lastSpacing 0 means no pinch is running.
     */
    private float lastX, lastY, lastSpacing;

    public EraserView(Context context, Bitmap source, int scaledWidth, int scaledHeight,
                      int canvasWidth, int canvasHeight) {
        super(context);
        // Both copies are ARGB_8888, so the source is never changed and the alpha channel can hold
        // erased areas.
        original = source.copy(Bitmap.Config.ARGB_8888, false);
        working = source.copy(Bitmap.Config.ARGB_8888, true);
        working.setHasAlpha(true);
        // Example: a 600x400 picture in a 1000x800 canvas is translated by (200, 200), which
        // centres it at scale 1.
        matrix.setTranslate((canvasWidth - scaledWidth) / 2f, (canvasHeight - scaledHeight) / 2f);
        // Round caps and joins make each stroke a chain of discs, so short moves leave no gaps or
        // corners.
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        brush.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEraseOffset(int offset) {
        eraseOffset = offset;
    }

    public void setMagicThreshold(int threshold) {
        magicThreshold = threshold;
    }

    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    public boolean canRedo() {
        return !redoStack.isEmpty();
    }

    public void undo() {
        move(undoStack, redoStack);
    }

    public void redo() {
        move(redoStack, undoStack);
    }

    /** Flips the picture left to right, as one undo step. */
    public void mirror() {
        flip();
        push(null);
    }

    /** The edited picture at the fitted size, transparent where erased. */
    public Bitmap getResultBitmap() {
        return working.copy(Bitmap.Config.ARGB_8888, false);
    }

    /**
     * For a bitmap step, the current working bitmap goes onto the other stack and the saved one
     * becomes current. A null step is replayed by flipping again, since a flip is its own inverse.
     * Example: erase then undo brings back the pre-erase copy and keeps the erased one for redo.
     * Does nothing on an empty stack.
     */
    private void move(ArrayList<Bitmap> from, ArrayList<Bitmap> to) {
        if (from.isEmpty()) return;
        Bitmap step = from.remove(from.size() - 1);
        to.add(step == null ? null : working);
        if (step == null) flip();
        else working = step;
        invalidate();
    }

    /**
     * A new edit invalidates the redo history, so it is cleared. The host's buttons are refreshed
     * only when the context is an EraserActivity.
     */
    private void push(Bitmap step) {
        undoStack.add(step);
        redoStack.clear();
        invalidate();
        if (getContext() instanceof EraserActivity activity) {
            activity.updateUndoButton();
            activity.updateRedoButton();
        }
    }

    /**
     * Both bitmaps flip together, so later restores still take pixels from the matching place.
     * createBitmap with a matrix gives an immutable bitmap, so working is copied to stay drawable.
     */
    private void flip() {
        Matrix m = new Matrix();
        m.setScale(-1, 1);
        original = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), m, false);
        working = Bitmap.createBitmap(working, 0, 0, working.getWidth(), working.getHeight(), m, false)
                .copy(Bitmap.Config.ARGB_8888, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(working, matrix, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // x and y start as the first pointer; when a pointer lifts they are replaced by the
        // remaining finger, so the next pan does not jump.
        float x = event.getX(), y = event.getY();
        int action = event.getActionMasked();
        if (mode == MODE_POSITION) {
            // A second finger down records the starting spacing for the pinch.
            if (action == MotionEvent.ACTION_POINTER_DOWN) lastSpacing = spacing(event);
            else if (action == MotionEvent.ACTION_POINTER_UP) {
                // If pointer 0 lifts, pointer 1 is kept, and the reverse. Resetting lastSpacing
                // ends the pinch and lets one-finger panning resume.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                x = event.getX(keep);
                y = event.getY(keep);
                lastSpacing = 0;
            } else if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() > 1 && lastSpacing > 0) {
                // Scales by the ratio of the new spacing to the old one, around the midpoint of
                // the first two fingers. Example: spacing going from 100 to 150 zooms by 1.5, and
                // 150 becomes the next reference.
                float spacing = spacing(event);
                float s = spacing / lastSpacing;
                matrix.postScale(s, s, (x + event.getX(1)) / 2, (y + event.getY(1)) / 2);
                lastSpacing = spacing;
            } else if (action == MotionEvent.ACTION_MOVE && lastSpacing == 0) matrix.postTranslate(x - lastX, y - lastY);
            invalidate();
        } else {
            // Inverting the matrix maps view points back to bitmap pixels. p holds the current
            // point, then the previous one.
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            float[] p = {x, y, lastX, lastY};
            inverse.mapPoints(p);
            if (mode == MODE_ERASE || mode == MODE_UNERASE) {
                // The copy pushed at the first touch makes the whole drag one undo step. Setting
                // the previous point to the current one makes the down event paint a single dot.
                if (action == MotionEvent.ACTION_DOWN) {
                    push(working.copy(Bitmap.Config.ARGB_8888, true));
                    p[2] = p[0];
                    p[3] = p[1];
                }
                // UP and CANCEL draw nothing.
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) stroke(p, inverse);
            } else if (action == MotionEvent.ACTION_DOWN && p[0] >= 0 && p[1] >= 0
                    && p[0] < working.getWidth() && p[1] < working.getHeight()) {
                // Reached only on a down event inside the bitmap, so a tap outside it pushes no
                // undo step and changes nothing.
                push(working.copy(Bitmap.Config.ARGB_8888, true));
                // The float point is truncated to the pixel it lies in.
                magic((int) p[0], (int) p[1]);
            }
        }
        // Stored for every mode and event, so the next move measures from here.
        lastX = x;
        lastY = y;
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    private static float spacing(MotionEvent e) {
        // Measures only the first two pointers; both callers run only with at least two pointers
        // down.
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    /** Clears (erase) or paints back from the original (unerase) a round brush from p[2,3] to p[0,1]. */
    private void stroke(float[] p, Matrix inverse) {
        brush.setStrokeWidth(inverse.mapRadius(eraseOffset / 2f) * 2);
        // CLEAR makes the covered pixels fully transparent. SRC, with the original as shader,
        // copies the original's pixels, alpha included, back over the covered area.
        brush.setXfermode(new PorterDuffXfermode(mode == MODE_ERASE ? PorterDuff.Mode.CLEAR : PorterDuff.Mode.SRC));
        brush.setShader(mode == MODE_ERASE ? null
                : new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(working).drawLine(p[2], p[3], p[0], p[1], brush);
        invalidate();
    }

    /**
     * Clears (remove) or brings back from the original (restore) the 4-connected region of the
     * original whose colours differ from the tapped pixel's by at most the threshold per channel.
     */
    private void magic(int x0, int y0) {
        // Works on whole int arrays rather than per-pixel bitmap calls, holding three w*h int
        // arrays and a flag array at once.
        int w = original.getWidth(), h = original.getHeight();
        int[] src = new int[w * h], out = new int[w * h], stack = new int[w * h];
        original.getPixels(src, 0, w, 0, 0, w, h);
        working.getPixels(out, 0, w, 0, 0, w, h);
        boolean[] seen = new boolean[w * h];
        // The tapped pixel's colour is the fixed reference for every comparison, so the region's
        // colour range cannot drift as the fill grows.
        int seed = src[y0 * w + x0], top = 0;
        stack[top++] = y0 * w + x0;
        seen[y0 * w + x0] = true;
        // An iterative depth-first fill with an explicit stack. A pixel is marked seen when it is
        // pushed, so it is pushed at most once and w*h slots always suffice.
        while (top > 0) {
            int i = stack[--top], c = src[i];
            // Remove writes transparent and restore writes the original pixel; pixels outside the
            // region keep their working value.
            out[i] = mode == MODE_MAGIC_REMOVE ? Color.TRANSPARENT : c;
            int x = i % w;
            // Left and right neighbours are blocked at the row edges so the fill does not wrap to
            // the next row. Up and down fall outside 0..w*h-1 at the top and bottom and are
            // skipped below.
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, i - w, i + w};
            for (int n : next) {
                if (n < 0 || n >= w * h || seen[n]) continue;
                int d = src[n];
                // Alpha is ignored. Example: with threshold 15 and seed (100,150,200),
                // (110,140,212) is accepted because the largest difference is 12, while
                // (100,150,216) is rejected.
                if (Math.max(Math.abs(Color.red(d) - Color.red(seed)), Math.max(Math.abs(Color.green(d)
                        - Color.green(seed)), Math.abs(Color.blue(d) - Color.blue(seed)))) <= magicThreshold) {
                    seen[n] = true;
                    stack[top++] = n;
                }
            }
        }
        // Written back in one call; the caller has already pushed the undo copy.
        working.setPixels(out, 0, w, 0, 0, w, h);
        invalidate();
    }
}
