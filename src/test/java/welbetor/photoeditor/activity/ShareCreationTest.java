/*
 * Checks the share screen myimgshare and the saved-pictures list MyCreation against real image
 * files written to the app folder on external storage. Both screens take their input from static
 * fields, AdIds.imagePath and MyCreation.imagePaths, so each test sets or reads those around
 * building the activity. Share targets are made resolvable or not through Robolectric's package
 * manager, and each click is read back as the next started intent.
 */
package welbetor.photoeditor.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Random;

import unnamed.AdIds;

/** Share screen and my creations: the jobs through the real activities. */
@RunWith(RobolectricTestRunner.class)
public class ShareCreationTest {

    /** Writes a noisy 100x100 picture (well over 1 KB) into the app folder. */
    private static String picture(String name, Bitmap.CompressFormat format) throws Exception {
        int[] pixels = new int[100 * 100];
        // A fixed seed gives the same noise on every run, and the noise keeps the compressed file
        // large.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // OR with 0xFF000000 sets the alpha byte, so every pixel is opaque.
            pixels[i] = random.nextInt() | 0xFF000000;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), AdIds.folderName);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 100, 100, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
        return file.getPath();
    }

    @Test
    public void shareScreenShowsAndSendsThePicture() throws Exception {
        // This is set before setup because the screen reads it when created; the 100-pixel
        // intrinsic width below shows the file itself was decoded.
        AdIds.imagePath = picture("20260101_120000.jpeg", Bitmap.CompressFormat.JPEG);
        myimgshare a = Robolectric.buildActivity(myimgshare.class).setup().get();
        ShadowActivity s = shadowOf(a);
        assertEquals(100, a.img.getDrawable().getIntrinsicWidth());

        a.sharemore.performClick();
        Intent any = s.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(a.imageUri, any.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared stream is a content Uri, not the file path.
        assertEquals("content", a.imageUri.getScheme());

        // After checkActivities(true) only Instagram and WhatsApp get a resolving activity;
        // Facebook has none, so its click starts nothing and shows a toast.
        shadowOf(a.getApplication()).checkActivities(true);
        for (String app : new String[]{"com.instagram.android", "com.whatsapp"}) {
            Intent target = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage(app);
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new android.content.pm.ActivityInfo();
            info.activityInfo.packageName = app;
            info.activityInfo.name = app + ".Share";
            shadowOf(a.getPackageManager()).addResolveInfoForIntent(target, info);
        }
        a.shareinsta.performClick();
        Intent sent = s.getNextStartedActivity();
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals(a.imageUri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        a.sharewa.performClick();
        assertEquals("com.whatsapp", s.getNextStartedActivity().getPackage());
        a.sharefb.performClick();
        assertNull(s.getNextStartedActivity());
        assertEquals("Facebook is not installed", ShadowToast.getTextOfLatestToast());

        a.nextbt.performClick();
        assertEquals(MyCreation.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // A fresh screen is built because a is already finishing.
        myimgshare b = Robolectric.buildActivity(myimgshare.class).setup().get();
        b.backbt.performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void myCreationsListsSavedPicturesNewestFirstAndOpensThem() throws Exception {
        String older = picture("20250505_101010.jpeg", Bitmap.CompressFormat.JPEG);
        String newer = picture("20261231_235959.png", Bitmap.CompressFormat.PNG);
        // Two files must stay out of the list: a valid PNG with a .txt name, and a zero-byte .jpg,
        // so both the extension and the size count.
        picture("20260103_120000.txt", Bitmap.CompressFormat.PNG);
        File tiny = new File(new File(newer).getParent(), "20260104_120000.jpg");
        new FileOutputStream(tiny).close();
        MyCreation a = Robolectric.buildActivity(MyCreation.class).setup().get();
        // newer, written last, comes first; the static list is filled when MyCreation is set up.
        assertEquals(Arrays.asList(newer, older), MyCreation.imagePaths);
        assertEquals(2, a.my_work.getAdapter().getCount());
        ImageView item = (ImageView) a.my_work.getAdapter().getView(1, null, a.my_work);
        assertEquals(100, item.getDrawable().getIntrinsicWidth());

        // Clicking position 1 stores that picture's path in AdIds.imagePath, the field the share
        // screen reads, then opens that screen.
        a.my_work.performItemClick(item, 1, 1);
        assertEquals(older, AdIds.imagePath);
        ShadowActivity s = shadowOf(a);
        assertEquals(myimgshare.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
        a.backbt.performClick();
        assertEquals(home.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
