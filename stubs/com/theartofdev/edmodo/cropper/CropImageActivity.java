// Stand-in for the Android Image Cropper library: a small crop screen built from its callers here.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** The crop screen: shows the source picture, a drag sets the crop rectangle, Crop writes it to the cache. */
public class CropImageActivity extends Activity {
    public CropImageView view;
    public Button cropButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        view = new CropImageView(this);
        view.guidelines = (CropImageView.Guidelines) in.getSerializableExtra(CropImage.CROP_IMAGE_EXTRA_GUIDELINES);
        Uri source = in.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        try (InputStream s = getContentResolver().openInputStream(source)) {
            Bitmap b = BitmapFactory.decodeStream(s);
            if (b == null) {
                throw new IOException("Cannot decode " + source);
            }
            view.setBitmap(b);
        } catch (Exception e) {
            done(null, e);
            return;
        }
        // Crop is the only action here; the library's screen also offers rotate and flip.
        cropButton = new Button(this);
        cropButton.setText("Crop");
        cropButton.setOnClickListener(v -> crop(in.getBooleanExtra(CropImage.CROP_IMAGE_EXTRA_PNG, false)));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(view, new LinearLayout.LayoutParams(-1, 0, 1));
        layout.addView(cropButton);
        setContentView(layout);
    }

    private void crop(boolean png) {
        Rect r = view.crop;
        // A cache file at quality 95 here; the library takes output Uri, format and quality from
        // its options.
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(view.bitmap, r.left, r.top, r.width(), r.height())
                    .compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
            done(Uri.fromFile(file), null);
        } catch (Exception e) {
            done(null, e);
        }
    }

    private void done(Uri uri, Exception error) {
        setResult(error == null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImageView.CropResult(uri, error)));
        finish();
    }
}
