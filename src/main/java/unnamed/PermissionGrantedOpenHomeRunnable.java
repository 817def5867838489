package unnamed;

import welbetor.photoeditor.activity.splsh;

/** Opens home from the splash screen. */
public class PermissionGrantedOpenHomeRunnable implements Runnable {
    public final splsh activity;

    public PermissionGrantedOpenHomeRunnable(splsh activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openHome();
    }
}
