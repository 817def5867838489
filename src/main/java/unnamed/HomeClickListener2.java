package unnamed;

import welbetor.photoeditor.activity.MainActivity;

/** The frames screen's toolbar button: as HomeClickListener. */
public class HomeClickListener2 extends HomeClickListener {

    public HomeClickListener2(MainActivity activity) {
        super(activity);
    }
}
