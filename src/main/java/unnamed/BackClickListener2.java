package unnamed;

import welbetor.photoeditor.activity.MainActivity;

/** The frames screen's toolbar button: as BackClickListener. */
public class BackClickListener2 extends BackClickListener {

    public BackClickListener2(MainActivity activity) {
        super(activity);
    }
}
