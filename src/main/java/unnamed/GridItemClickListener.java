/*
 * Passes the tapped picture's path to the next screen through the static AdIds.imagePath, not
 * through an Intent extra, and then starts myimgshare.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import welbetor.photoeditor.activity.MyCreation;
import welbetor.photoeditor.activity.myimgshare;

/** A tap on a saved picture opens the share screen for it. */
public class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final MyCreation activity;

    public GridItemClickListener(MyCreation activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes MyCreation.imagePaths directly, so the grid's items must
        // follow that list's order; the path is set before the activity is started.
        AdIds.imagePath = MyCreation.imagePaths.get(position);
        activity.startActivity(new Intent(activity, myimgshare.class));
    }
}
