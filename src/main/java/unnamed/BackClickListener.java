/*
 * One back handler shared by any Activity: a tap is forwarded to onBackPressed, so each screen
 * keeps its own back behaviour.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** Back button of the editor, the share screen and the frames screen: that screen's onBackPressed. */
public class BackClickListener implements View.OnClickListener {
    public Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
