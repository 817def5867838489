/*
 * Adds nothing to OpenHomeRunnable; running it calls splsh.openHome on the activity it was given.
 */
package unnamed;

import welbetor.photoeditor.activity.splsh;

/** Opens home from the splash screen when the permissions were already granted. */
public class PermissionOpenHomeRunnable extends OpenHomeRunnable {

    public PermissionOpenHomeRunnable(splsh activity) {
        super(activity);
    }
}
