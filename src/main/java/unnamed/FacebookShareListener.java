/*
 * Sends a prepared share Intent to the Facebook app only. If the app is missing, a short toast
 * tells the user.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import welbetor.photoeditor.activity.myimgshare;

/** Sends the share Intent to Facebook; a toast when it is not installed. */
public class FacebookShareListener implements View.OnClickListener {
    public final myimgshare activity;
    public final Intent share;

    public FacebookShareListener(myimgshare activity, Intent share) {
        this.activity = activity;
        this.share = share;
    }

    @Override
    public void onClick(View view) {
        try {
            // The Intent is copied before setPackage, so the shared one stays untouched and other
            // buttons can reuse it with their own package.
            activity.startActivity(new Intent(share).setPackage("com.facebook.katana"));
        } catch (ActivityNotFoundException e) {
            // Also reached when the app is installed but no activity in it accepts this Intent.
            Toast.makeText(activity, "Facebook is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
