/*
 * Adds a native ad container to the myimgshare screen when its ad loads: the new NativeAdLayout is
 * stored in the activity's nativeAdLayout field and appended to the LinearLayout given at
 * construction. Errors are logged with the SDK's message; media, click and impression callbacks do
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import welbetor.photoeditor.activity.myimgshare;

/** Native ad of the myimgshare screen: a loaded ad goes into the container; errors log. */
public class ShareBannerListener implements NativeAdListener {
    public final myimgshare activity;
    public final Context context;
    public final LinearLayout adContainer;

    public ShareBannerListener(myimgshare activity, Context context, LinearLayout adContainer) {
        this.activity = activity;
        this.context = context;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Each load creates a new layout and overwrites the activity's reference, while earlier
        // layouts stay in the container, so every load adds one more child view.
        activity.nativeAdLayout = new NativeAdLayout(context);
        adContainer.addView(activity.nativeAdLayout);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("ShareBannerListener", "Native ad failed: " + adError.getErrorMessage());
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
