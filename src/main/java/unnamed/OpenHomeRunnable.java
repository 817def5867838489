/*
 * A Runnable whose run only calls splsh.openHome on the activity given at construction.
 */
package unnamed;

import welbetor.photoeditor.activity.splsh;

/** Opens home from the splash screen. */
public class OpenHomeRunnable implements Runnable {
    public final splsh activity;

    public OpenHomeRunnable(splsh activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openHome();
    }
}
