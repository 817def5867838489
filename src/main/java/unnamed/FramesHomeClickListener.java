/*
 * Narrows the constructor to MainActivity; a click still starts home with FLAG_ACTIVITY_CLEAR_TOP
 * and finishes the activity.
 */
package unnamed;

import welbetor.photoeditor.activity.MainActivity;

/** The frames screen's toolbar button: as HomeClickListener. */
public class FramesHomeClickListener extends HomeClickListener {

    public FramesHomeClickListener(MainActivity activity) {
        super(activity);
    }
}
