package unnamed;

import android.content.Intent;
import android.view.View;

import welbetor.photoeditor.activity.MainActivity;
import welbetor.photoeditor.activity.home;

/** Toolbar home of the frames screen: back to home, clearing the screens above it. */
public class HomeClickListener2 implements View.OnClickListener {
    public MainActivity activity;

    public HomeClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
