// Stand-in for a second (renamed) ad SDK: no ad is ever loaded.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdController {
    public String adUnitId;
    private AdControllerListener listener;

    public AdController(Context context) {
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    /** Posts onAdFailedToLoad(3) (no fill) to the listener set by then, so it may be set after this call. */
    public void loadAd(AdRequestConfig request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(3);
            }
        });
    }

    public void setAdListener(AdControllerListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
