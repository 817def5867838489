package unnamed;

import android.content.Intent;
import android.view.View;

import welbetor.photoeditor.activity.myimgshare;

/** More: shares the picture with any app. */
public class MoreShareListener implements View.OnClickListener {
    public final myimgshare activity;

    public MoreShareListener(myimgshare activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // The URI is read from the activity at click time, so it must already be set when the
        // button is pressed.
        share.putExtra(Intent.EXTRA_STREAM, activity.imageUri);
        activity.startActivity(Intent.createChooser(share, "Share Image"));
    }
}
