/*
 * Forwards every click, whatever view was tapped, to PhotoEditActivity.pickImageFromGallery and
 * holds no state of its own.
 */
package unnamed;

import android.view.View;

import welbetor.photoeditor.activity.PhotoEditActivity;

/** Gallery button: pick a picture to replace the photo. */
public class GalleryClickListener implements View.OnClickListener {
    public PhotoEditActivity activity;

    public GalleryClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickImageFromGallery();
    }
}
