/*
 * Home-screen handler for the album button: it starts MyCreation, then asks the home activity to
 * show its Facebook interstitial.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import welbetor.photoeditor.activity.MyCreation;
import welbetor.photoeditor.activity.home;

/** Album: opens my creations, then shows the interstitial. */
public class AlbumClickListener implements View.OnClickListener {
    public final home activity;

    public AlbumClickListener(home activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The album screen is started before the interstitial call, so opening it does not wait on
        // the ad.
        activity.startActivity(new Intent(activity, MyCreation.class));
        activity.showFacebookInterstitial();
    }
}
