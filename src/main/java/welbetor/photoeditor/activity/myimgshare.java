/*
 * Shows the image saved at AdIds.imagePath and offers sharing to several targets, plus next and
 * back actions. onCreate builds one ACTION_SEND intent carrying a FileProvider content URI and the
 * store text. It hands that same intent to the Facebook, Instagram and WhatsApp listeners, while
 * the more-share listener gets only the activity. Leaving the screen, by back or through
 * openMyCreation, tries the Facebook interstitial, falling back to the AdMob one, before
 * finishing. The Facebook interstitial is rebuilt on each resume, and both Facebook ads are
 * destroyed in onDestroy.
 */
package welbetor.photoeditor.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import gelongstudio.welbetor.photoeditor.R;

import java.io.File;

import unnamed.AdController;
import unnamed.AdIds;
import unnamed.AdRequestConfig;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.FacebookShareListener;
import unnamed.InstagramShareListener;
import unnamed.MoreShareListener;
import unnamed.NextClickListener;
import unnamed.ShareAdControllerListener;
import unnamed.ShareBannerListener;
import unnamed.ShareInterstitialListener;
import unnamed.WhatsappShareListener;

public class myimgshare extends BaseActivity {
    public ImageView backbt, nextbt, sharefb, shareinsta, sharewa, sharemore;

    public AdController interstitialAdMob;
    public InterstitialAd interstitialAd;
    public ImageView img;
    public Uri imageUri;
    public LinearLayout adContainer;
    public NativeAdLayout nativeAdLayout;
    public NativeBannerAd bannerAd;
    public LinearLayout bannerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imgshare);

        adContainer = findViewById(R.id.ll_ad_container);
        loadBannerAd(myimgshare.this, adContainer);


        sharefb = findViewById(R.id.tvSharefb);
        shareinsta = findViewById(R.id.tvShareinsta);
        sharewa = findViewById(R.id.tvSharewa);
        sharemore = findViewById(R.id.tvSharemore);
        backbt = findViewById(R.id.tvback);
        nextbt = findViewById(R.id.tvnext);
        backbt.setOnClickListener(new BackClickListener(this));
        img = findViewById(R.id.ivviewimage);
        // The preview uses the raw path parsed as a URI, while sharing below uses a content URI
        // for the same file.
        img.setImageURI(Uri.parse(AdIds.imagePath));
        nextbt.setOnClickListener(new NextClickListener(this));
        // The authority must be the package name plus ".provider" as declared for the
        // FileProvider, and the file must lie under its configured paths; otherwise getUriForFile
        // throws IllegalArgumentException.
        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(AdIds.imagePath));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // Uses AdIds.shareUrl, unlike home's share, which uses storeUrl.
        share.putExtra(Intent.EXTRA_TEXT,  AdIds.appName + " Download from there : "+ AdIds.shareUrl  + getPackageName());
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        // All three share buttons get the same Intent object, so any change one listener makes to
        // it is seen by the others.
        sharefb.setOnClickListener(new FacebookShareListener(this, share));
        shareinsta.setOnClickListener(new InstagramShareListener(this, share));
        sharewa.setOnClickListener(new WhatsappShareListener(this, share));
        sharemore.setOnClickListener(new MoreShareListener(this));
    }

    /**
     * If MyCreation is already in the task, CLEAR_TOP removes the activities above it; finish then
     * closes this screen after the ad attempt.
     */
    public final void openMyCreation() {
        Intent in = new Intent(this, MyCreation.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        showFacebookInterstitial();
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finish alone closes the screen after the ad attempt.
        showFacebookInterstitial();
        finish();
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
        loadFacebookInterstitial();
    }

    /**
     * Nothing here calls it, so the AdMob fallback in showFacebookInterstitial only logs until it
     * is called.
     */
    public void initAdMobInterstitial() {
        interstitialAdMob = new AdController(this);
        interstitialAdMob.setAdUnitId(AdIds.admobInterstitialId);
        interstitialAdMob.loadAd(new AdRequestConfig.Builder().build());
        interstitialAdMob.setAdListener(new ShareAdControllerListener(this));
    }

    /**
     * Runs on every resume and destroys the previous ad first, so only one Facebook interstitial
     * is held.
     */
    public void loadFacebookInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, AdIds.facebookInterstitialId);
        InterstitialAdListener interstitialAdListener = new ShareInterstitialListener(this);
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
    }

    public void showAdMobInterstitial() {
        if (interstitialAdMob != null && interstitialAdMob.isLoaded()) {
            interstitialAdMob.show();
        } else
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
    }

    /**
     * Prefers the Facebook ad and otherwise hands off to showAdMobInterstitial, which only logs
     * when its ad is missing or not loaded.
     */
    public void showFacebookInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
            showAdMobInterstitial();
        }
    }

    /**
     * Kept in bannerAd so onDestroy can destroy it; the listener gets the container it was given.
     */
    public void loadBannerAd(final Context context, final LinearLayout adContainer) {
        bannerAd = new NativeBannerAd(this, AdIds.facebookBannerId);
        NativeAdListener nativeAdListener = new ShareBannerListener(this, context, adContainer);
        bannerAd.setAdListener(nativeAdListener);
        bannerAd.loadAd();
    }

}
