package unnamed;

import android.view.View;

import welbetor.photoeditor.activity.MainActivity;

/** Toolbar back of the frames screen. */
public class BackClickListener2 implements View.OnClickListener {
    public MainActivity activity;

    public BackClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
