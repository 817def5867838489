/*
 * Links one StickerView to the editor: selection is delegated to PhotoEditActivity.selectSticker,
 * while deletion is carried out here.
 */
package unnamed;

import welbetor.photoeditor.activity.PhotoEditActivity;

/** What a StickerView asks of the editor: to be selected or removed. */
public class StickerOperationListener {
    public PhotoEditActivity activity;
    public StickerView stickerView;

    public StickerOperationListener(PhotoEditActivity activity, StickerView stickerView) {
        this.activity = activity;
        this.stickerView = stickerView;
    }

    public void onSelect() {
        activity.selectSticker(stickerView);
    }

    public void onDelete() {
        // Removes the view from the frame and from the editor's stickerViews list, and drops the
        // selection only if this sticker held it, so a different selected sticker stays selected.
        activity.mainFrame.removeView(stickerView);
        activity.stickerViews.remove(stickerView);
        if (activity.selectedSticker == stickerView) {
            activity.selectedSticker = null;
        }
    }
}
