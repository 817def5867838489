/*
 * Retargets a prepared share Intent to the Instagram package on click, copying it first so the
 * stored Intent itself never gets a package set.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import welbetor.photoeditor.activity.myimgshare;

/** Sends the share Intent to Instagram; a toast when it is not installed. */
public class InstagramShareListener implements View.OnClickListener {
    public final myimgshare activity;
    public final Intent share;

    public InstagramShareListener(myimgshare activity, Intent share) {
        this.activity = activity;
        this.share = share;
    }

    @Override
    public void onClick(View view) {
        try {
            // When no activity in that package can handle the Intent, startActivity throws
            // ActivityNotFoundException, which is turned into a short toast instead of a crash.
            activity.startActivity(new Intent(share).setPackage("com.instagram.android"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Instagram is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
