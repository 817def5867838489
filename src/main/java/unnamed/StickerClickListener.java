/*
 * Toggles the editor's sticker list and hides the effect list and the brightness bar in either
 * case.
 */
package unnamed;

import android.view.View;

import welbetor.photoeditor.activity.PhotoEditActivity;

/** Sticker button: refills and shows the sticker list (a second tap hides it), hides the others. */
public class StickerClickListener implements View.OnClickListener {
    public PhotoEditActivity activity;

    public StickerClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The list's current visibility decides the toggle, and setupStickerList refills the list
        // only when it is being shown, so hiding it does not reload it.
        boolean show = activity.stickerListView.getVisibility() != View.VISIBLE;
        if (show) {
            activity.setupStickerList();
        }
        activity.stickerListView.setVisibility(show ? View.VISIBLE : View.GONE);
        activity.effectListView.setVisibility(View.GONE);
        activity.brightnessSeekBar.setVisibility(View.GONE);
    }
}
