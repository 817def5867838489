/*
 * Routes select and delete to the EditCallback instead of handling them itself, and takes its
 * bitmap directly from the caller.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/** A text picture on the photo: a StickerView with smaller handles that reports to an EditCallback. */
public class TextStickerView extends StickerView {
    public EditCallback callback;

    public TextStickerView(Context context, Bitmap bitmap, EditCallback callback) {
        super(context);
        this.bitmap = bitmap;
        this.callback = callback;
        // Two thirds of the inherited handle size, rounded down by integer division: 30 becomes
        // 20.
        handle = handle * 2 / 3;
    }

    @Override
    public void select() {
        callback.onSelect(this);
    }

    @Override
    public void delete() {
        callback.onDelete(this);
    }
}
