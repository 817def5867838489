/*
 * Connects text stickers to the editor. A touch selects the sticker through the activity, and the
 * delete handle removes it from the frame, from the text list and from the selection.
 */
package unnamed;

import welbetor.photoeditor.activity.PhotoEditActivity;

public class DefaultEditCallback implements EditCallback {
    public PhotoEditActivity activity;

    public DefaultEditCallback(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(TextStickerView view) {
        activity.selectTextSticker(view);
    }

    @Override
    public void onDelete(TextStickerView view) {
        activity.mainFrame.removeView(view);
        // Drops every entry whose view is this sticker. The selection is cleared only when it is
        // this sticker.
        activity.textItems.removeIf(item -> item.view == view);
        if (activity.selectedTextSticker == view) {
            activity.selectedTextSticker = null;
        }
    }
}
