/*
 * Adds a native ad container to the home screen when its ad loads: a new NativeAdLayout is
 * created, stored in home.nativeAdLayout and appended to the LinearLayout given at construction.
 * Errors are logged with the SDK's message; media, click and impression events are ignored.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import welbetor.photoeditor.activity.home;

/** Native ad of the home screen: a loaded ad goes into the container; errors log. */
public class HomeNativeAdListener implements NativeAdListener {
    public final home activity;
    /**
     * Used only to construct the NativeAdLayout; the activity itself is not used for that.
     */
    public final Context context;
    public final LinearLayout adContainer;

    public HomeNativeAdListener(home activity, Context context, LinearLayout adContainer) {
        this.activity = activity;
        this.context = context;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Every load makes a new layout and replaces the activity's reference, while any earlier
        // layout stays in the container, so each load adds one more child view.
        activity.nativeAdLayout = new NativeAdLayout(context);
        adContainer.addView(activity.nativeAdLayout);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("HomeNativeAdListener", "Native ad failed: " + adError.getErrorMessage());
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
