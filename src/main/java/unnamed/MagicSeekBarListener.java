/*
 * Passes every progress change of a seek bar straight to the eraser view's magic threshold,
 * whether the user or the code made the change; the start and end of tracking are ignored.
 */
package unnamed;

import android.widget.SeekBar;

import welbetor.photoeditor.activity.EraserActivity;

/** Feeds the magic seek bar's progress to the wand threshold. */
public class MagicSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final EraserActivity activity;

    public MagicSeekBarListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The raw progress value is passed on, so the threshold's range is whatever the seek bar's
        // limits allow.
        activity.eraserView.setMagicThreshold(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
