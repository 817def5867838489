/*
 * Drives the splash activity splsh and home through Robolectric without really launching anything:
 * every start is only recorded on the shadow, read back with getNextStartedActivity, and answered
 * by hand with receiveResult or onRequestPermissionsResult. The splash delay is bounded by idling
 * the main looper for set times. The pick, crop and eraser path is fed one result at a time, in
 * the order home expects.
 */
package welbetor.photoeditor.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.AdIds;

/** Splash and home: the jobs through the real activities. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Class name of the next recorded start; with none recorded this throws NullPointerException,
     * so use it only where a start is expected.
     */
    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashAsksThenOpensHomeAfterSixSecondsOrFinishesWhenRefused() {
        splsh a = Robolectric.buildActivity(splsh.class).setup().get();
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertEquals(3, asked.length);
        // The permission request is recorded as a started intent too, so it is cleared here or the
        // null check after five seconds would see it.
        shadowOf(a).clearNextStartedActivities();
        // new int[3] is three zeros, which is PERMISSION_GRANTED for each permission asked.
        a.onRequestPermissionsResult(111, asked, new int[3]);
        // Nothing after 5 s and home after 1 s more puts the delay above 5 and at most 6 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(home.class.getName(), started(a));
        assertTrue(a.isFinishing());

        splsh b = Robolectric.buildActivity(splsh.class).setup().get();
        // One -1 (PERMISSION_DENIED) among three answers is enough for the refusal toast and the
        // finish.
        b.onRequestPermissionsResult(111, asked, new int[]{0, -1, 0});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run"));
        assertTrue(b.isFinishing());
    }

    @Test
    public void splashAlreadyAllowedOpensHomeWithoutAsking() {
        // These are granted on the shadow before setup, so splsh's check passes and it never asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        splsh a = Robolectric.buildActivity(splsh.class).setup().get();
        assertNull(shadowOf(a).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(home.class.getName(), started(a));
    }

    @Test
    public void startPicksCropsAndOpensEraser() throws Exception {
        home a = Robolectric.buildActivity(home.class).setup().get();
        ShadowActivity s = shadowOf(a);
        a.startbt.performClick();
        ShadowActivity.IntentForResult pick = s.getNextStartedActivityForResult();
        assertEquals(200, pick.requestCode);
        // A readable one-byte file skips the permission step; its bytes are never decoded, because
        // the crop activity is only recorded, not run.
        File picked = new File(a.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), new byte[]{1});
        s.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = s.getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());

        // This Uri need not exist: home only forwards its string as the imageUri extra.
        Uri out = Uri.parse("file:///sdcard/cropped.png");
        s.receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImageView.CropResult(out, null)));
        Intent eraser = s.getNextStartedActivity();
        assertEquals(EraserActivity.class.getName(), eraser.getComponent().getClassName());
        assertEquals(out.toString(), eraser.getStringExtra("imageUri"));

        // Error code 204 with Exception("bad") gives the prefix plus the exception's toString,
        // here java.lang.Exception: bad.
        s.receiveResult(crop.intent, CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(
                CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImageView.CropResult(null, new Exception("bad"))));
        assertEquals("Cropping failed: java.lang.Exception: bad", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadablePickAsksForStorageBeforeCropping() {
        home a = Robolectric.buildActivity(home.class).setup().get();
        ShadowActivity s = shadowOf(a);
        a.startbt.performClick();
        // A file under a missing folder cannot be opened, so home asks for READ_EXTERNAL_STORAGE
        // alone and holds the crop.
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("/nowhere/gone.jpg"))));
        assertNotEquals(203, s.getNextStartedActivityForResult().requestCode); // the permission request
        String[] asked = s.getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, asked);
        // Answering 0 (granted) lets the crop request follow, so the picked Uri was kept while
        // waiting.
        a.onRequestPermissionsResult(0, asked, new int[]{0});
        assertEquals(203, s.getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void homeButtonsOpenAlbumPagesAndShareTheApp() {
        home a = Robolectric.buildActivity(home.class).setup().get();
        ShadowActivity s = shadowOf(a);
        a.albumbt.performClick();
        assertEquals(MyCreation.class.getName(), started(a));
        a.ratebt.performClick();
        assertEquals(AdIds.storeUrl + a.getPackageName(), s.getNextStartedActivity().getDataString());
        a.morebt.performClick();
        assertEquals(Intent.ACTION_VIEW, s.getNextStartedActivity().getAction());
        a.privacybt.performClick();
        assertTrue(s.getNextStartedActivity().getDataString().startsWith("https://"));

        a.sharebt.performClick();
        // Share starts a chooser; the real send intent sits in its EXTRA_INTENT, with text ending
        // in the store link and a PNG stream that decodes.
        Intent send = s.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(AdIds.storeUrl + a.getPackageName()));
        Uri png = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(BitmapFactory.decodeFile(png.getPath()));

        // From here Robolectric throws ActivityNotFoundException for any intent nothing resolves,
        // and home turns that into this toast.
        shadowOf(a.getApplication()).checkActivities(true);
        a.privacybt.performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }
}
