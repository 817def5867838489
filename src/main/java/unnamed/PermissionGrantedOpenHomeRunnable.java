/*
 * Adds nothing to OpenHomeRunnable; running it calls splsh.openHome on the activity it was given.
 */
package unnamed;

import welbetor.photoeditor.activity.splsh;

/** Opens home from the splash screen once the permissions are granted. */
public class PermissionGrantedOpenHomeRunnable extends OpenHomeRunnable {

    public PermissionGrantedOpenHomeRunnable(splsh activity) {
        super(activity);
    }
}
