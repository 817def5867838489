package unnamed;

import android.app.Activity;
import android.view.View;

import welbetor.photoeditor.activity.PhotoEditActivity;
import welbetor.photoeditor.activity.myimgshare;

/** Back button of the editor and of the share screen: that screen's onBackPressed. */
public class BackClickListener implements View.OnClickListener {
    public Activity activity;

    public BackClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    public BackClickListener(myimgshare activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
