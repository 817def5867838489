/*
 * Walks EraserActivity through every tool on a real file picture and asserts result-bitmap pixels
 * after each step; it also checks that an unreadable picture closes the screen. The FileMedia
 * shadow stands in for MediaStore.Images.Media.getBitmap for the whole class, so the activity
 * decodes the file that the imageUri extra names.
 */
package welbetor.photoeditor.activity;

import static android.graphics.Color.*;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EraserActivityTest.FileMedia.class)
public class EraserActivityTest {
    /** Robolectric's getBitmap never reads the Uri. */
    @Implements(MediaStore.Images.Media.class)
    public static class FileMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri uri) throws Exception {
            // openInputStream on a missing file throws FileNotFoundException, which lets the
            // second test reach the failure path.
            return BitmapFactory.decodeStream(cr.openInputStream(uri));
        }
    }

    EraserActivity a;

    /** Touches picture pixel (x, y): 50 px down in the canvas. */
    void touch(float x, float y, int... actions) {
        // Each action is sent in turn at the same point.
        for (int action : actions) a.eraserView.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y + 50, 0));
    }

    int px(int x, int y) {
        return a.eraserView.getResultBitmap().getPixel(x, y);
    }

    @Test
    public void eachToolEditsThePictureAndNextOpensTheFrames() throws Exception {
        Bitmap b = Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(RED);
        Canvas c = new Canvas(b);
        // The clip limits drawColor to x 80 to 160, so the left half stays red and the right half
        // turns blue.
        c.clipRect(80, 0, 160, 100);
        c.drawColor(BLUE);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "e.png");
        b.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(f));
        Intent i = new Intent().putExtra("imageUri", Uri.fromFile(f).toString());
        a = Robolectric.buildActivity(EraserActivity.class, i).setup().get();
        // The picture, 100 tall, is shown 200 tall, twice its size; the pixel checks below are in
        // that doubled space, where red covers x below 160.
        assertEquals(200, a.scaledHeight);

        a.eraseButton.performClick();
        touch(40, 100, ACTION_DOWN);
        touch(100, 100, ACTION_MOVE, ACTION_UP);
        // The stroke from x 40 to 100 erases (70, 100) on its path but not (70, 125), 25 below.
        assertEquals(0, alpha(px(70, 100)));
        assertEquals(RED, px(70, 125));
        assertTrue(a.undoButton.isEnabled());
        a.brushSize4Button.performClick();
        touch(250, 100, ACTION_DOWN, ACTION_UP);
        assertEquals(0, alpha(px(250, 145)));
        // Brush size 4 reaches (250, 145), 45 below the tap, but not (250, 155), 55 below.
        assertEquals(BLUE, px(250, 155));

        a.unEraseSubButton.performClick();
        a.brushSize1Button.performClick();
        touch(70, 100, ACTION_DOWN, ACTION_UP);
        assertEquals(RED, px(70, 100));
        // Size 1 is narrower: (95, 100), 25 to the right, stays erased.
        assertEquals(0, alpha(px(95, 100)));
        a.undoButton.performClick();
        assertEquals(0, alpha(px(70, 100)));
        a.redoButton.performClick();
        assertEquals(RED, px(70, 100));

        a.magicButton.performClick();
        touch(300, 10, ACTION_DOWN, ACTION_UP);
        assertEquals(0, alpha(px(300, 190)));
        // The wand tap in the blue half clears blue at (300, 190) and stops at the red half.
        assertEquals(RED, px(10, 190));
        a.magicRestoreButton.performClick();
        touch(300, 10, ACTION_DOWN, ACTION_UP);
        // (250, 100) was erased by the size-4 tap, and restoring from the blue region brings it
        // back.
        assertEquals(BLUE, px(250, 100));

        a.mirrorButton.performClick();
        assertEquals(BLUE, px(10, 10));
        // Mirroring maps x to 319 - x: the erased (40, 100) lands at 279, and blue from the right
        // side now shows at x 10.
        assertEquals(0, alpha(px(279, 100)));

        a.positionButton.performClick();
        touch(100, 100, ACTION_DOWN);
        touch(130, 100, ACTION_MOVE, ACTION_UP);
        a.eraseButton.performClick();
        touch(40, 20, ACTION_DOWN, ACTION_UP);
        // The picture moved 30 px right, so a tap at canvas x 40 erases picture x 10, while
        // picture x 40 stays blue.
        assertEquals(0, alpha(px(10, 20)));
        assertEquals(BLUE, px(40, 20));

        a.colorButton.performClick();
        assertEquals(WHITE, ((ColorDrawable) a.mainLayout.getBackground()).getColor());
        a.colorButton.performClick();
        assertEquals(BLACK, ((ColorDrawable) a.mainLayout.getBackground()).getColor());
        a.colorButton.performClick();
        // The colour button cycles through white, then black, then a background that is not a
        // plain colour.
        assertFalse(a.mainLayout.getBackground() instanceof ColorDrawable);

        a.nextButton.performClick();
        // Next copies the result into the static EraserActivity.resultBitmap, which still holds
        // the erased (10, 20).
        assertEquals(0, alpha(EraserActivity.resultBitmap.getPixel(10, 20)));
        assertEquals(MainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.backButton.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void unreadablePictureClosesTheEraser() {
        Intent i = new Intent().putExtra("imageUri", "file:///missing.png");
        a = Robolectric.buildActivity(EraserActivity.class, i).setup().get();
        // A missing file ends the activity during setup and shows a toast.
        assertTrue(a.isFinishing());
        assertEquals("Cannot read the picture", ShadowToast.getTextOfLatestToast());
    }
}
