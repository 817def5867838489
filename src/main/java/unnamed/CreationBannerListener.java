/*
 * Native-ad listener for MyCreation. On load it creates a NativeAdLayout, stores it on the
 * activity and adds it to the given container. Errors are logged with the SDK's message, and
 * media, click and impression events are ignored.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import welbetor.photoeditor.activity.MyCreation;

/** Native ad of the MyCreation screen: a loaded ad goes into the container; errors log. */
public class CreationBannerListener implements NativeAdListener {
    public final MyCreation activity;
    public final Context context;
    public final LinearLayout adContainer;

    public CreationBannerListener(MyCreation activity, Context context, LinearLayout adContainer) {
        this.activity = activity;
        this.context = context;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Each load creates and adds a new layout, so a second onAdLoaded adds a second view, and
        // the activity field holds only the latest.
        activity.nativeAdLayout = new NativeAdLayout(context);
        adContainer.addView(activity.nativeAdLayout);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("CreationBannerListener", "Native ad failed: " + adError.getErrorMessage());
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
