/*
 * Shows a grid of the user's saved images and surrounds it with ads. onCreate fills the static
 * imagePaths list from a folder on external storage, newest name first, and gives it to an
 * ImageAdapter on the GridView. Item clicks and the back button are handled by listener objects
 * that receive this activity. A Facebook native banner loads once into the ad container, while a
 * Facebook interstitial is rebuilt on every resume. Leaving through back opens home as a fresh
 * task and tries the Facebook interstitial, falling back to the AdMob one that
 * createAdMobInterstitial prepares.
 */
package welbetor.photoeditor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import gelongstudio.welbetor.photoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AdController;
import unnamed.AdIds;
import unnamed.AdRequestConfig;
import unnamed.BaseActivity;
import unnamed.BackButtonListener;
import unnamed.CreationAdControllerListener;
import unnamed.CreationBannerListener;
import unnamed.CreationInterstitialListener;
import unnamed.GridItemClickListener;
import unnamed.ImageAdapter;

public class MyCreation extends BaseActivity {

    /**
     * Static, so the list outlives the activity and is shared with any code that reads
     * MyCreation.imagePaths; onCreate clears it before each reload so entries are not repeated.
     */
    public static ArrayList<String> imagePaths = new ArrayList<String>();
    public static int imageCount = 0;
    public ImageAdapter adapter;
    public InterstitialAd interstitialAd;
    public GridView my_work;
    public ImageView backbt;
    public NativeAdLayout nativeAdLayout;
    public NativeBannerAd bannerAd;
    public LinearLayout bannerLayout,adContainer;
    public AdController interstitialAdMob;

    /**
     * Nothing in this class calls this method, so interstitialAdMob stays null until another
     * caller runs it, and showAdMobInterstitial then only logs.
     */
    public void createAdMobInterstitial() {
        interstitialAdMob = new AdController(this);
        interstitialAdMob.setAdUnitId(AdIds.admobInterstitialId);
        interstitialAdMob.loadAd(new AdRequestConfig.Builder().build());
        interstitialAdMob.setAdListener(new CreationAdControllerListener(this));
    }

    @Override
    public void onBackPressed() {
        Intent in = new Intent(getApplicationContext(), home.class);
        // CLEAR_TASK together with NEW_TASK empties the back stack, so home becomes the only
        // activity and back from there leaves the app.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
        // Falls back to the AdMob interstitial when the Facebook one is not ready, and only logs
        // if neither has loaded.
        showInterstitialAd();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        my_work = findViewById(R.id.lv_my_creation);
        // The adapter receives the same static list that is cleared and refilled next, and it is
        // attached to the grid only after loading.
        adapter = new ImageAdapter(MyCreation.this, imagePaths);
        imagePaths.clear();
        loadImages(new File(Environment.getExternalStorageDirectory().getPath() + "/" + AdIds.folderName + "/"));

        // The Audience Network SDK is initialized before the banner below is created and loaded.
        AudienceNetworkAds.initialize(this);
        adContainer = findViewById(R.id.ll_ad_container);
        loadBannerAd(MyCreation.this,adContainer);
        my_work.setAdapter(adapter);
        my_work.setOnItemClickListener(new GridItemClickListener(this));

        backbt = findViewById(R.id.Iv_back_creation);
        backbt.setOnClickListener(new BackButtonListener(this));
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume means an interstitial that was already shown or failed is
        // replaced when the user returns to this screen.
        loadInterstitialAd();
    }

    /**
     * Destroys any earlier ad first, so only one Facebook interstitial is held at a time.
     */
    public void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, AdIds.facebookInterstitialId);
        InterstitialAdListener interstitialAdListener = new CreationInterstitialListener(this);
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
    }

    public void showAdMobInterstitial() {
        if (interstitialAdMob != null && interstitialAdMob.isLoaded()) {
            interstitialAdMob.show();
        } else {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }

    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
            showAdMobInterstitial();
        }
    }

    /**
     * Adds to imagePaths every file directly in the folder that is larger than 1024 bytes and
     * whose path contains .jpg, .png or .jpeg; it does not recurse and does not clear the list. If
     * the folder is missing or is not a directory, listFiles returns null and nothing is added.
     */
    public final void loadImages(File file) {

        File[] listFile = file.listFiles();

        if (listFile != null) {
            Arrays.sort(listFile); // file names are save times, so name order is time order
            // Walking the sorted array backwards gives descending name order: for a.png, b.jpg and
            // c.jpg that all pass the checks, the list becomes c, b, a.
            for (int i = listFile.length - 1; i >= 0; i--) {
                String imgPath = listFile[i].toString();

                File f = new File(imgPath);
                Log.d(f.length() + "", f.length() + "");
                // Files of 1024 bytes or less are only logged and are never added; a 900-byte
                // c.jpg is skipped, while a 2048-byte b.jpg is kept.
                if (f.length() > 1024) {

                    // The extension test is a case-sensitive substring match on the whole path, so
                    // "IMG.JPG" is not added.
                    if (f.toString().contains(".jpg") || f.toString().contains(".png") || f.toString().contains(".jpeg")) {
                        imagePaths.add(imgPath);
                    }
                } else {
                    Log.e("Invalid Image", "Delete Image");
                }
                System.out.println(imgPath);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }
    public void loadBannerAd(final Context context,final LinearLayout adContainer) {
        // Held in a field so onDestroy can destroy it; the listener gets the activity, the context
        // and the container it was given.
        bannerAd = new NativeBannerAd(this, AdIds.facebookBannerId);

        // Create a native ad listener
        NativeAdListener nativeAdListener = new CreationBannerListener(this,context,adContainer);
        // Load the ad
        bannerAd.setAdListener(nativeAdListener);
        bannerAd.loadAd();
    }
}
