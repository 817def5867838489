/*
 * End-to-end tests of the frame picker and the photo editor under Robolectric, plus direct checks
 * of ImageFilters and BitmapUtils. editor() supplies the photo through the static
 * EraserActivity.resultBitmap before building PhotoEditActivity. Queued main-looper work runs only
 * when idle() is called, so the helpers call it before querying views or lists. shown() reads what
 * a view actually draws, so effects are checked as rendered, and background loads are awaited by
 * polling with the looper idled on each pass.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import gelongstudio.welbetor.photoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import welbetor.photoeditor.activity.*;

@RunWith(RobolectricTestRunner.class)
public class FramesEditorTest {

    static PhotoEditActivity editor() {
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFC04020);
        // The photo travels through this static rather than through the Intent, so it must be set
        // before the build.
        EraserActivity.resultBitmap = photo;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class)
                .putExtra("frame", new FrameItem(R.drawable.fm1));
        PhotoEditActivity a = Robolectric.buildActivity(PhotoEditActivity.class, i).setup().get();
        idle();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(RecyclerView list, int position) {
        idle();
        // Without the idle above, the list may not be laid out yet, and
        // findViewHolderForAdapterPosition would return null.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The centre pixel of the view as drawn. */
    static int shown(View v) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    @Test
    public void framesGridTapOpensEditorAndToolbarLeaves() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The grid has 24 frames, and position 1 must carry the second drawable, fm2.
        assertEquals(24, a.frameList.getAdapter().getItemCount());
        tap(a.frameList, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.drawable.fm2, ((FrameItem) next.getSerializableExtra("frame")).getResourceId());
        // Back only finishes this screen; the home button starts the home activity instead.
        a.backButton.performClick();
        assertTrue(a.isFinishing());
        a.homeButton.performClick();
        assertEquals(home.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void effectAndBrightnessCombineOnThePhoto() {
        PhotoEditActivity a = editor();
        a.effectButton.performClick();
        assertEquals(View.VISIBLE, a.effectListView.getVisibility());
        tap(a.effectListView, 1); // grey
        int grey = shown(a.photoView);
        // Equal red and blue show that the grey effect took hold.
        assertTrue(Color.red(grey) < 110 && Color.red(grey) == Color.blue(grey));
        a.brightnessButton.performClick();
        assertEquals(View.GONE, a.effectListView.getVisibility());
        a.brightnessSeekBar.setProgress(355);
        int bright = shown(a.photoView);
        // Brightness stacks on the grey effect instead of replacing it: progress 355 raises red by
        // 100 (within 2), and red still equals blue.
        assertEquals(Color.red(grey) + 100, Color.red(bright), 2);
        assertEquals(Color.red(bright), Color.blue(bright));
    }

    @Test
    public void galleryPictureReplacesThePhoto() throws Exception {
        PhotoEditActivity a = editor();
        // Cleared so the polling loop below waits for this load and not for a bitmap left by an
        // earlier test.
        PhotoEditActivity.loadedBitmap = null;
        File file = new File(a.getCacheDir(), "pick.jpg");
        Bitmap pick = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        pick.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            pick.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        a.galleryButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        // The gallery request uses code 2; the reply carries a file Uri to the JPEG written above.
        assertEquals(2, request.requestCode);
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The load does not finish within the click, so this polls up to 250 times at 20 ms, about
        // 5 s, idling the looper so the posted result is applied.
        for (int i = 0; i < 250 && PhotoEditActivity.loadedBitmap == null; i++) {
            Thread.sleep(20);
            idle();
        }
        Bitmap now = ((BitmapDrawable) a.photoView.getDrawable()).getBitmap();
        // Width 64 proves the picked picture replaced the 40-wide photo; JPEG is lossy, so blue is
        // only checked to be above 200.
        assertEquals(64, now.getWidth());
        assertTrue(Color.blue(shown(a.photoView)) > 200);
    }

    @Test
    public void galleryPictureWithoutFilePathLeavesThePhoto() throws Exception {
        PhotoEditActivity a = editor();
        Object before = a.photoView.getDrawable();
        Uri uri = Uri.parse("content://cloud/photo/1");
        // A content Uri whose cursor yields a null path for any column, so there is no file to
        // read.
        shadowOf(a.getContentResolver()).setCursor(uri, new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public int getColumnIndex(String column) { return 0; }
            public String getString(int column) { return null; }
            public void close() { }
        });
        a.galleryButton.performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(uri));
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("Cannot read the picture", ShadowToast.getTextOfLatestToast());
        // assertSame: the very same drawable object stays after the failed load.
        assertSame(before, a.photoView.getDrawable());
    }

    @Test
    public void saveWritesComposedJpegAndOpensShare() {
        PhotoEditActivity a = editor();
        // Adds sticker 0 in edit mode; saving must take it out of edit mode.
        a.onStickerSelected(0);
        a.saveButton.performClick();
        assertFalse(a.selectedSticker.inEdit);
        File[] saved = new File(Environment.getExternalStorageDirectory(), AdIds.folderName).listFiles();
        // Exactly one file is written to the AdIds.folderName directory, sized like the whole
        // mainFrame, and its path is stored in AdIds.imagePath for the share screen.
        assertEquals(1, saved.length);
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(a.mainFrame.getWidth(), jpeg.getWidth());
        assertEquals(a.mainFrame.getHeight(), jpeg.getHeight());
        assertEquals(saved[0].getPath(), AdIds.imagePath);
        assertEquals(myimgshare.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a MotionEvent with one pointer per x, y pair, with ids counting from 0.
     */
    static MotionEvent ev(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Touches on the frame reach the photo beneath: a drag moves it, a pinch zooms it. */
    @Test
    public void dragAndPinchOnTheFrameMoveAndZoomThePhoto() {
        PhotoEditActivity a = editor();
        float[] before = new float[9], after = new float[9];
        a.photoView.getImageMatrix().getValues(before);
        a.frameView.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 50, 50));
        a.frameView.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 80, 70));
        a.frameView.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 80, 70));
        a.photoView.getImageMatrix().getValues(after);
        // The drag of 30, 20 moves the photo's translation by exactly that much and leaves its
        // scale unchanged, even though the touches land on frameView.
        assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] + 20, after[Matrix.MTRANS_Y], 0.01);
        assertEquals(before[Matrix.MSCALE_X], after[Matrix.MSCALE_X], 0.001);
        a.frameView.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 100, 100));
        // 1 << 8 puts pointer index 1 into the action's index bits, since
        // ACTION_POINTER_INDEX_SHIFT is 8.
        a.frameView.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 100, 100, 200, 100));
        a.frameView.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        a.photoView.getImageMatrix().getValues(after);
        // The span between the fingers goes from 100 to 200, so the scale doubles from its value
        // before the pinch.
        assertEquals(before[Matrix.MSCALE_X] * 2, after[Matrix.MSCALE_X], 0.001);
    }

    /** Every effect writes its own gains and keeps the brightness offsets. */
    @Test
    public void effectsAreDistinctAndKeepBrightness() throws Exception {
        // A 4x5 colour matrix is stored row by row, so indices 4, 9 and 14 are the red, green and
        // blue offsets; each is set to 50 to act as a brightness already applied.
        ImageFilters.colorMatrix = new float[20];
        ImageFilters.colorMatrix[4] = ImageFilters.colorMatrix[9] = ImageFilters.colorMatrix[14] = 50;
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Set<String> seen = new HashSet<>();
        // Reflection finds every public method whose name begins with apply and calls it with a
        // null receiver, so each one must be static.
        for (Method m : ImageFilters.class.getMethods()) {
            if (m.getName().startsWith("apply")) {
                m.invoke(null, view);
                float[] cm = ImageFilters.colorMatrix;
                // Each effect must leave the three offsets summing to 150, which means it keeps
                // them.
                assertEquals(150, cm[4] + cm[9] + cm[14], 0);
                seen.add(Arrays.toString(cm));
            }
        }
        // Only distinct arrays count, so two effects writing the same matrix would bring the total
        // below 19.
        assertEquals(19, seen.size());
    }

    @Test
    public void sampleSizeIsLargestPowerOfTwoKeepingBothSides() {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.outWidth = 4000;
        o.outHeight = 3000;
        // For 4000x3000, a sample of 4 gives 1000x750, still at least 1000x700, while 8 would give
        // 500x375.
        assertEquals(4, BitmapUtils.calculateSampleSize(o, 1000, 700));
        // For 1000x1500, a sample of 4 would give a height of 750, which is too small, so the
        // answer is 2.
        assertEquals(2, BitmapUtils.calculateSampleSize(o, 1000, 1500));
        assertEquals(1, BitmapUtils.calculateSampleSize(o, 4000, 3000));
        // A request larger than the picture on either side keeps a sample of 1.
        assertEquals(1, BitmapUtils.calculateSampleSize(o, 5000, 100));
    }
}
