/*
 * Walks the app from its launcher as a run, not a check. Each activity reached is built from the
 * intent the previous one started, and its window is saved as a PNG. The walk stops at the first
 * screen that starts nothing.
 */
package welbetor.photoeditor.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Not a test: starts the app the way its host does (README: mvn -B test -Dtest=StartApp). The
 * launcher splsh asks for its permissions, they are allowed as a user would, the 6 s pass and each
 * screen reached is drawn to target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(splsh.class).setup().get();
        snapshot(activity);
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Granting on the shadow as well as answering with zeros (PERMISSION_GRANTED) makes
        // checkSelfPermission agree with the answer.
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        activity.onRequestPermissionsResult(111, permissions, new int[permissions.length]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next;
        // activity is replaced each round, so the loop follows the chain and ends when the newest
        // screen has started nothing.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue; // the permission dialog, answered above
            }
            // Building with the started intent passes its extras on to the next screen.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            snapshot(activity);
        }
        System.out.println("Showing: " + activity.getClass().getName());
    }

    private static void snapshot(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        // A zero width or height makes createBitmap throw, so the decor view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named by simple class name, so a screen reached twice overwrites its earlier
        // picture.
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getName() + " -> target/screens/"
                + activity.getClass().getSimpleName() + ".png");
    }
}
