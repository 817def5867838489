/*
 * Drives the cropper the way a caller would. start() launches the crop screen for result from a
 * throwaway activity, takes the sent Intent from that activity's shadow and builds
 * CropImageActivity from it, so the tests use the real request extras. Results are read back
 * through CropImage.getActivityResult.
 */
package com.theartofdev.edmodo.cropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {
    private CropImageActivity start(File source) {
        Activity caller = Robolectric.setupActivity(Activity.class);
        CropImage.activity(Uri.fromFile(source)).a(true).start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
    }

    @Test
    public void dragThenCropReturnsTheCroppedPicture() throws Exception {
        File source = File.createTempFile("source", ".png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // Only the size of the source matters: 200x100 with untouched pixels, saved as PNG so
            // nothing is lost.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropImageActivity activity = start(source);
        CropImageView view = activity.view;
        // From the view's corner to its centre: the picture's top-left quarter.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The gesture is only a down and an up, with no move events in between.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.getWidth() / 2f,
                view.getHeight() / 2f, 0));
        activity.cropButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Uri uri = CropImage.getActivityResult(shadowOf(activity).getResultIntent()).getUri();
        Bitmap cropped = BitmapFactory.decodeFile(uri.getPath());
        // Half of each side of the 200x100 source.
        assertEquals(100, cropped.getWidth());
        assertEquals(50, cropped.getHeight());
    }

    @Test
    public void unreadableSourceReturnsTheError() {
        // The path does not exist, so loading fails and the activity ends with the error code and
        // a non-null error.
        CropImageActivity activity = start(new File("/no/such/picture.png"));

        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(activity).getResultCode());
        assertNotNull(CropImage.getActivityResult(shadowOf(activity).getResultIntent()).getError());
    }
}
