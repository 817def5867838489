/*
 * Only narrows the constructor argument to MainActivity; all click handling is inherited
 * unchanged.
 */
package unnamed;

import welbetor.photoeditor.activity.MainActivity;

/** The frames screen's toolbar button: as BackClickListener. */
public class FramesBackClickListener extends BackClickListener {

    public FramesBackClickListener(MainActivity activity) {
        super(activity);
    }
}
