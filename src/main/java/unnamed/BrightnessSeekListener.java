/*
 * Passes every change of the bar straight to the activity's brightness filter on the photo view.
 * Touch start and stop need no handling.
 */
package unnamed;

import android.widget.SeekBar;

import welbetor.photoeditor.activity.PhotoEditActivity;

/** Brightness bar: 255 is neutral; each change shifts the photo's colour offsets. */
public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public PhotoEditActivity activity;

    public BrightnessSeekListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so setting the progress in code also refilters the photo.
        activity.applyBrightnessFilter(activity.photoView, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
