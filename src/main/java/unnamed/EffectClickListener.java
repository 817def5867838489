/*
 * Toggles the effect list and closes the sticker list and the brightness bar, as
 * BrightnessClickListener does, so only one tool panel is open.
 */
package unnamed;

import android.view.View;

import welbetor.photoeditor.activity.PhotoEditActivity;

/** Effect button: shows the effect list (a second tap hides it), hides the others. */
public class EffectClickListener implements View.OnClickListener {
    public PhotoEditActivity activity;

    public EffectClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A GONE or INVISIBLE list counts as hidden, so a tap from either state opens it.
        boolean show = activity.effectListView.getVisibility() != View.VISIBLE;
        activity.effectListView.setVisibility(show ? View.VISIBLE : View.GONE);
        activity.stickerListView.setVisibility(View.GONE);
        activity.brightnessSeekBar.setVisibility(View.GONE);
    }
}
