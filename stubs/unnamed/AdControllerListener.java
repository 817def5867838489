// Stand-in for a second (renamed) ad SDK: no ad is ever loaded.
package unnamed;

public abstract class AdControllerListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
