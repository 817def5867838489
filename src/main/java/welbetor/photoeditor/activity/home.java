/*
 * Runs the main menu: picking an image, cropping it and passing the crop to EraserActivity, plus
 * share, rate, more and privacy buttons whose listeners call back into this activity.
 * onActivityResult first receives the picker result. It asks for read permission when the crop
 * library reports that it is needed, resuming in onRequestPermissionsResult through imageToUri,
 * and otherwise starts the crop screen. The crop result then opens EraserActivity with the URI as
 * a string extra. Three ads are kept: a Facebook native ad loaded once, a startup AdMob
 * interstitial built and loaded in onCreate, and a Facebook interstitial rebuilt on each resume
 * that falls back to a separate AdMob interstitial.
 */
package welbetor.photoeditor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import gelongstudio.welbetor.photoeditor.R;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AdController;
import unnamed.AdIds;
import unnamed.AdRequestConfig;
import unnamed.AlbumClickListener;
import unnamed.BaseActivity;
import unnamed.FacebookInterstitialListener;
import unnamed.HomeAdControllerListener;
import unnamed.HomeNativeAdListener;
import unnamed.MoreClickListener;
import unnamed.PrivacyClickListener;
import unnamed.RateClickListener;
import unnamed.ShareClickListener;
import unnamed.StartClickListener;
import unnamed.StartupAdListener;

public class home extends BaseActivity {
    public ImageView startbt, albumbt, ratebt, morebt, privacybt, sharebt;

    public LinearLayout adContainer;
    public NativeAd nativeAd;
    public AdController interstitialAdMob;
    public InterstitialAd facebookInterstitialAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout bannerLayout;
    /**
     * Holds the picked image while the read-storage request is pending, so
     * onRequestPermissionsResult can start the crop afterwards.
     */
    public Uri imageToUri;
    /**
     * Separate from interstitialAdMob; it is created and loaded once in onCreate and shown only
     * after an image is picked without needing a permission request.
     */
    public AdController startInterstitialAd;

    /**
     * Not called in this class; until something calls it, interstitialAdMob is null and the
     * fallback in showFacebookInterstitial only logs.
     */
    public void createAdMobInterstitial() {
        interstitialAdMob = new AdController(this);
        interstitialAdMob.setAdUnitId(AdIds.admobInterstitialId);
        interstitialAdMob.loadAd(new AdRequestConfig.Builder().build());
        interstitialAdMob.setAdListener(new HomeAdControllerListener(this));
    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful pick is handled; a cancelled chooser leaves everything unchanged.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, intent);
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                // The URI is stored and the crop is deferred; request code 0 is not checked when
                // the answer arrives.
                imageToUri = imageUri;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                startCrop(imageUri);
                // Shown right after the crop screen is launched, and only if the startup ad has
                // already loaded.
                showStartupInterstitial();
            }
        }
        // Checked independently of the pick branch, since each request code arrives in its own
        // call.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                Intent resultsIntent = new Intent(getApplicationContext(), EraserActivity.class);
                // EraserActivity receives the cropped file's URI as a String under "imageUri", not
                // as a Uri.
                resultsIntent.putExtra("imageUri", result.getUri().toString());
                startActivity(resultsIntent);
                Toast.makeText(this, "Cropping successful", Toast.LENGTH_LONG).show();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.home);

        AudienceNetworkAds.initialize(this);
        adContainer = findViewById(R.id.ll_ad_container);
        loadBannerAd(home.this, adContainer);

        // Must be assigned before loadStartupInterstitial, which calls loadAd on this field
        // directly and would throw a NullPointerException if it were still null.
        startInterstitialAd = createStartupInterstitial();
        loadStartupInterstitial();

        startbt = findViewById(R.id.tvstart);
        albumbt = findViewById(R.id.tvalbum);
        ratebt = findViewById(R.id.tvrate);
        sharebt = findViewById(R.id.tvShare);
        morebt = findViewById(R.id.tvmore);
        privacybt = findViewById(R.id.tvprivacy);
        startbt.setOnClickListener(new StartClickListener(this));
        albumbt.setOnClickListener(new AlbumClickListener(this));
        ratebt.setOnClickListener(new RateClickListener(this));
        morebt.setOnClickListener(new MoreClickListener(this));
        privacybt.setOnClickListener(new PrivacyClickListener(this));
        sharebt.setOnClickListener(new ShareClickListener(this));
    }

    /**
     * Writes the app icon as a PNG to the external cache and sends it with a store link through a
     * chooser.
     */
    public final void shareApp() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        // Named after app_name, so each share overwrites the same cache file.
        File file = new File(getExternalCacheDir() + "/" + getResources().getString(R.string.app_name) + ".png");
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            // A write failure is rethrown unchecked and is not caught here, so nothing is shared.
            throw new RuntimeException(e);
        }
        Intent in = new Intent(Intent.ACTION_SEND);
        in.setType("image/*");
        // The package name is appended to AdIds.storeUrl with no separator added.
        in.putExtra(Intent.EXTRA_TEXT, AdIds.appName +" Download from there : "+ AdIds.storeUrl  + getPackageName());
        in.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        startActivity(Intent.createChooser(in, "Share App"));
    }

    /**
     * Builds the startup interstitial without loading it; loading is the separate step in
     * loadStartupInterstitial.
     */
    public final AdController createStartupInterstitial() {
        AdController adMobAd = new AdController(this);
        adMobAd.setAdUnitId(AdIds.admobInterstitialId);
        adMobAd.setAdListener(new StartupAdListener(this));
        return adMobAd;
    }

    public final void loadStartupInterstitial() {
        AdRequestConfig adRequest = new AdRequestConfig.Builder().build();

        startInterstitialAd.loadAd(adRequest);
    }

    /**
     * Unlike showFacebookInterstitial, this has no fallback and does nothing when the ad is not
     * ready.
     */
    public final void showStartupInterstitial() {
        if (startInterstitialAd != null && startInterstitialAd.isLoaded()) {
            startInterstitialAd.show();
        }
    }

    /**
     * Called on every onResume; the previous ad is destroyed first so only one is held.
     */
    public void loadFacebookInterstitial() {
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
        facebookInterstitialAd = new InterstitialAd(this, AdIds.facebookInterstitialId);

        InterstitialAdListener interstitialAdListener = new FacebookInterstitialListener(this);
        facebookInterstitialAd.setAdListener(interstitialAdListener);

        facebookInterstitialAd.loadAd();
    }

    public void showAdMobInterstitial() {
        if (interstitialAdMob != null && interstitialAdMob.isLoaded()) {
            interstitialAdMob.show();
        } else
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
    }

    @Override
    public void onDestroy() {
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked; the crop starts only for a stored URI and a granted
        // first result, and a denial does nothing.
        if (imageToUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCrop(imageToUri);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFacebookInterstitial();
    }

    /**
     * The chooser's answer comes back to onActivityResult with
     * CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE.
     */
    public void onSelectImageClick(View view) {
        CropImage.startPickImageActivity(this);
    }

    /**
     * Prefers the Facebook ad and falls back to showAdMobInterstitial, which only logs when its ad
     * is absent or not loaded.
     */
    public void showFacebookInterstitial() {
        if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
            facebookInterstitialAd.show();
        } else {
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
            showAdMobInterstitial();
        }
    }

    public final void startCrop(Uri imageUri) {
        CropImage.ActivityBuilder activityBuilder = CropImage.activity(imageUri);
        // Guidelines ON keeps the crop grid visible at all times; the crop result returns under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        activityBuilder.setGuidelines(CropImageView.Guidelines.ON);
        activityBuilder.a(true);
        activityBuilder.start(this);
    }

    public void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent in = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(in);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Loads a full NativeAd with the native placement id, not a banner; the listener gets the
     * activity, the context and the container.
     */
    public final void loadBannerAd(final Context context, final LinearLayout adContainer) {
        nativeAd = new NativeAd(this, AdIds.facebookNativeId);

        NativeAdListener nativeAdListener = new HomeNativeAdListener(this, context, adContainer);

        nativeAd.setAdListener(nativeAdListener);

        nativeAd.loadAd();
    }
}
