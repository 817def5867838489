/*
 * Drives stickers and text stickers in PhotoEditActivity through real clicks and touches. start()
 * sets the photo static and builds the editor with frame fm1, click() idles the main looper after
 * each click so posted work runs, and shown() renders mainFrame so checks see what is actually
 * drawn. Selection lives in selectedSticker, selectedTextSticker and each view's inEdit flag.
 */
package unnamed;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import gelongstudio.welbetor.photoeditor.R;
import welbetor.photoeditor.activity.EraserActivity;
import welbetor.photoeditor.activity.PhotoEditActivity;

@RunWith(RobolectricTestRunner.class)
public class StickerTextTest {
    PhotoEditActivity a;

    @Before
    public void start() {
        EraserActivity.resultBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        a = Robolectric.buildActivity(PhotoEditActivity.class, new Intent().putExtra("frame", new FrameItem(R.drawable.fm1))).setup().get();
    }

    static boolean touch(View v, int action, float x, float y) {
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickItem(RecyclerView list, int position) {
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    StickerView pickSticker(int position) {
        click(a.stickerButton);
        clickItem(a.stickerListView, position);
        // Returns whatever the activity selected after the pick, which the tests treat as the new
        // sticker.
        return a.selectedSticker;
    }

    Dialog typeText(String text) {
        click(a.textButton);
        // The text is set straight on textInput, and the dialog is fetched afterwards as the
        // latest one shown.
        a.textInput.setText(text);
        return ShadowDialog.getLatestDialog();
    }

    Bitmap shown() {
        return a.viewToBitmap(a.mainFrame);
    }

    @Test
    public void stickerIsAddedMovedTurnedAndDeleted() {
        StickerView first = pickSticker(0), second = pickSticker(1);
        // The second sticker appears centred: its bitmap pixel (32, 32) shows at the frame's
        // centre.
        assertEquals(second.bitmap.getPixel(32, 32), shown().getPixel(a.mainFrame.getWidth() / 2, a.mainFrame.getHeight() / 2));
        assertEquals(List.of(first, second), a.stickerViews);
        assertEquals(4, a.mainFrame.getChildCount());
        assertFalse(first.inEdit);
        // Adding a sticker takes edit mode away from the one selected before it.
        assertTrue(second.inEdit);

        float[] p = second.corners();
        // corners() gives x, y pairs; a drag that starts 20 px from corner 0 and moves 30 px right
        // shifts the whole sticker by 30.
        touch(second, ACTION_DOWN, p[0] + 20, p[1] + 20);
        touch(second, ACTION_MOVE, p[0] + 50, p[1] + 20);
        assertEquals(p[0] + 30, second.corners()[0], 0.01);

        p = second.corners();
        // p[0..1] and p[4..5] are opposite corners, so their midpoint is the centre. The target
        // turns the centre-to-corner vector 90 degrees and doubles it: centre (100, 100) with
        // corner (132, 132) gives (36, 164). Dragging the corner there must land it exactly, so it
        // rotates and scales in one move.
        float cx = (p[0] + p[4]) / 2, cy = (p[1] + p[5]) / 2, x = cx - 2 * (p[5] - cy), y = cy + 2 * (p[4] - cx);
        touch(second, ACTION_DOWN, p[4], p[5]);
        touch(second, ACTION_MOVE, x, y);
        p = second.corners();
        assertEquals(x, p[4], 0.01);
        assertEquals(y, p[5], 0.01);

        // A press on corner 0 deletes the sticker: it leaves the list and the frame, and nothing
        // stays selected.
        touch(second, ACTION_DOWN, p[0], p[1]);
        assertEquals(List.of(first), a.stickerViews);
        assertEquals(-1, a.mainFrame.indexOfChild(second));
        assertNull(a.selectedSticker);
    }

    @Test
    public void textWithFontColourAndBackgroundBecomesSelectedSticker() {
        Dialog dialog = typeText("Hi");
        // Every choice is made in the one textColorListView: item 1 after the font button, item 3
        // after the colour button and item 2 after the background button.
        click(dialog.findViewById(R.id.iv_fontstyle));
        clickItem(a.textColorListView, 1);
        click(dialog.findViewById(R.id.iv_color));
        clickItem(a.textColorListView, 3);
        click(dialog.findViewById(R.id.iv_backgroundcolor));
        clickItem(a.textColorListView, 2);
        click(dialog.findViewById(R.id.iv_done));

        TextStickerView view = a.selectedTextSticker;
        TextItem item = a.textItems.get(0);
        assertSame(view, item.view);
        // The text sticker is the last child, so it is drawn above everything else.
        assertSame(view, a.mainFrame.getChildAt(a.mainFrame.getChildCount() - 1));
        assertTrue(view.inEdit);
        assertEquals("Hi", item.text);
        assertEquals(a.textColorAdapter.items.get(3).color, item.color);
        float[] p = view.corners();
        // A point 4 px in from corner p[2], p[3] must show the picked background colour.
        assertEquals(a.backgroundColorAdapter.items.get(2).color, shown().getPixel((int) p[2] - 4, (int) p[3] + 4));
        assertNotSame(android.graphics.Typeface.DEFAULT, item.typeface);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTapOutsideClearsTheSelectionAndATextDeleteDropsItsItem() {
        StickerView sticker = pickSticker(0);
        click(typeText("A").findViewById(R.id.iv_done));
        TextStickerView text = a.selectedTextSticker;

        // (2, 2) lies outside both stickers, so the tap clears every selection.
        touch(a.mainFrame, ACTION_DOWN, 2, 2);
        touch(a.mainFrame, ACTION_UP, 2, 2);
        assertFalse(sticker.inEdit || text.inEdit);
        assertNull(a.selectedSticker);
        assertNull(a.selectedTextSticker);

        float[] p = text.corners();
        // A press inside the text sticker, sent to the frame, is handled and selects that sticker
        // again.
        assertTrue(touch(a.mainFrame, ACTION_DOWN, p[2] - 2, p[3] + 2));
        assertSame(text, a.selectedTextSticker);
        // Deleting the text sticker also drops its TextItem.
        touch(text, ACTION_DOWN, p[0], p[1]);
        assertTrue(a.textItems.isEmpty());
        assertEquals(-1, a.mainFrame.indexOfChild(text));
    }
}
