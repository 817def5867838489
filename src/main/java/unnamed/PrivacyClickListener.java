/*
 * Passes a fixed privacy policy address to home.openUrl on every click; how the address is opened
 * depends on openUrl.
 */
package unnamed;

import android.view.View;

import welbetor.photoeditor.activity.home;

/** Privacy: opens the privacy policy (placeholder URL). */
public class PrivacyClickListener implements View.OnClickListener {
    public final home activity;

    public PrivacyClickListener(home activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openUrl("https://example.com/privacy-policy");
    }
}
