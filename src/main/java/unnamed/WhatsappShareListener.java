/*
 * Sends a copy of the activity's share Intent, restricted to a single package.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import welbetor.photoeditor.activity.myimgshare;

/** Sends the share Intent to WhatsApp; a toast when it is not installed. */
public class WhatsappShareListener implements View.OnClickListener {
    public final myimgshare activity;
    public final Intent share;

    public WhatsappShareListener(myimgshare activity, Intent share) {
        this.activity = activity;
        this.share = share;
    }

    @Override
    public void onClick(View view) {
        try {
            // The copy leaves the shared Intent without a package; with no app installed for that
            // package, startActivity throws ActivityNotFoundException, and the catch turns that
            // into a short toast.
            activity.startActivity(new Intent(share).setPackage("com.whatsapp"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
