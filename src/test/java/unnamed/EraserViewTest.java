/*
 * Tests EraserView on its own, without an activity. view() builds one from a tiny pixel array and
 * passes the picture size for every size argument, touch() builds real multi-pointer MotionEvents,
 * and px() reads the result bitmap, where erased pixels have alpha 0.
 */
package unnamed;

import static android.graphics.Color.*;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EraserViewTest {
    /**
     * A and N differ by 10 in red only, so a wand threshold of 5 keeps them apart and 10 joins
     * them; B is far from both.
     */
    static final int A = rgb(100, 100, 100), N = rgb(110, 100, 100), B = BLACK;
    EraserView v;

    void view(int w, int h, int... colors) {
        v = new EraserView(RuntimeEnvironment.getApplication(),
                Bitmap.createBitmap(colors, w, h, Bitmap.Config.ARGB_8888), w, h, w, h);
    }

    /** Sends the action with pointers at x0, y0, x1, y1 ... */
    void touch(int action, float... xy) {
        // Coordinates come in x, y pairs, one pair per pointer, with pointer ids 0, 1, 2 and so on
        // in order.
        int n = xy.length / 2;
        PointerProperties[] pp = new PointerProperties[n];
        PointerCoords[] pc = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new PointerProperties();
            pp[i].id = i;
            pc[i] = new PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        v.onTouchEvent(MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    void tap(float x, float y) {
        touch(ACTION_DOWN, x, y);
        touch(ACTION_UP, x, y);
    }

    int px(int x, int y) {
        return v.getResultBitmap().getPixel(x, y);
    }

    @Test
    public void wandTakesTheFourConnectedPixelsWithinTheThreshold() {
        view(5, 3,
                A, N, B, A, A,
                A, N, B, B, B,
                B, B, A, B, B);
        v.setMode(EraserView.MODE_MAGIC_REMOVE);
        v.setMagicThreshold(5);
        tap(0.5f, 0.5f);
        assertEquals(0, alpha(px(0, 1)));
        assertEquals(N, px(1, 0));
        v.setMagicThreshold(10);
        tap(0.5f, 0.5f);
        assertEquals(0, alpha(px(1, 1)));
        assertEquals(A, px(2, 2)); // diagonal only
        // In row-major order pixel (4, 0) sits directly before (0, 1), so a fill that stepped
        // through the flat array by one would have reached it.
        assertEquals(A, px(4, 0)); // cut off by B, and no wrap from (0, 1)
        v.setMode(EraserView.MODE_MAGIC_RESTORE);
        // Restoring from N's pixel at (1, 0) also brings back its left neighbour (0, 0).
        tap(1.5f, 0.5f);
        assertEquals(A, px(0, 0));
    }

    @Test
    public void brushUneraseAndMirrorAreUndoSteps() {
        int[] colors = new int[100 * 40];
        for (int i = 0; i < colors.length; i++) colors[i] = i % 100 < 50 ? RED : BLUE;
        view(100, 40, colors);
        // Left half red, right half blue; one tap erases (25, 35), 15 below, but leaves (48, 20),
        // 23 to the right.
        tap(25, 20);
        assertEquals(0, alpha(px(25, 35)));
        assertEquals(RED, px(48, 20));
        v.mirror();
        // Mirroring moves the erased spot from x 25 to 74, since 99 - 25 = 74.
        assertEquals(0, alpha(px(74, 35)));
        assertEquals(BLUE, px(10, 20));
        v.undo();
        v.undo();
        assertEquals(RED, px(25, 20));
        // Erase and mirror were one undo step each, so two undos return to the start.
        assertFalse(v.canUndo());
        v.redo();
        v.redo();
        v.setMode(EraserView.MODE_UNERASE);
        v.setEraseOffset(10);
        tap(74, 20);
        assertEquals(RED, px(74, 20));
        assertEquals(0, alpha(px(74, 28)));
        // The new unerase stroke clears the redo history.
        assertFalse(v.canRedo());
        v.undo();
        assertTrue(v.canRedo());
        assertEquals(0, alpha(px(74, 20)));
    }

    @Test
    public void pinchZoomsAroundTheFingers() {
        view(1, 1, A);
        v.setMode(EraserView.MODE_POSITION);
        touch(ACTION_DOWN, 10, 10);
        // The pointer index is packed above the action bits, so this marks pointer 1 going down.
        touch(ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 10, 10, 20, 10);
        touch(ACTION_MOVE, 10, 10, 30, 10);
        float[] p = {10, 10};
        v.matrix.mapPoints(p);
        assertEquals(0, p[0], 0.01); // twice as far from the midpoint (20, 10)
    }
}
