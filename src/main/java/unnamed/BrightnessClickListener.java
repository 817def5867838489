/*
 * Toggles the editor's brightness bar and closes the effect and sticker lists, so at most one of
 * the three tool panels is shown.
 */
package unnamed;

import android.view.View;

import welbetor.photoeditor.activity.PhotoEditActivity;

/** Brightness button: shows the brightness bar (a second tap hides it), hides the others. */
public class BrightnessClickListener implements View.OnClickListener {
    public PhotoEditActivity activity;

    public BrightnessClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Anything not VISIBLE counts as hidden, whether GONE or INVISIBLE, so the first tap
        // always shows the bar.
        boolean show = activity.brightnessSeekBar.getVisibility() != View.VISIBLE;
        activity.brightnessSeekBar.setVisibility(show ? View.VISIBLE : View.GONE);
        activity.effectListView.setVisibility(View.GONE);
        activity.stickerListView.setVisibility(View.GONE);
    }
}
