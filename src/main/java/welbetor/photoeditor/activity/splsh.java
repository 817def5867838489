/*
 * Shows the splash screen, initializes the ad SDK, loads an AdMob interstitial and opens home
 * after a 6-second delay. On API 23 and above it first asks for read storage, write storage and
 * camera permissions with request code 111. The delayed opening is scheduled only when all three
 * are held, and a denial closes the app with a toast. The delayed steps are runnables posted on
 * the shared handler, which onDestroy clears so they cannot fire after the splash is gone.
 */
package welbetor.photoeditor.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import gelongstudio.welbetor.photoeditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdController;
import unnamed.AdIds;
import unnamed.AdRequestConfig;
import unnamed.AdSdkInitializer;
import unnamed.BaseActivity;
import unnamed.OpenHomeRunnable;
import unnamed.PermissionGrantedOpenHomeRunnable;
import unnamed.PermissionOpenHomeRunnable;
import unnamed.SplashAdControllerListener;

public class splsh extends BaseActivity {
    public AdController interstitialAdMob;
    /**
     * Created with the activity on the main thread, so posted runnables run there; onDestroy
     * removes them all.
     */
    public final Handler handler = new Handler();

    /**
     * Starts home before the ad attempt, then finishes so back from home does not return here.
     */
    public final void openHome() {
        startActivity(new Intent(this, home.class));
        showAdMobInterstitial();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);

        // The SDK is initialized with the adappid string resource before the interstitial below is
        // requested.
        AdSdkInitializer.initialize(this, getResources().getString(R.string.adappid));
        initAdMobInterstitial();
        if (Build.VERSION.SDK_INT >= 23) {
            grantstoragePermission();
        } else {
            // Below API 23 permissions are granted at install, so home just opens after 6000 ms.
            handler.postDelayed(new OpenHomeRunnable(this), 6000);
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the answer to the request made in grantstoragePermission is handled here.
        if (requestCode != 111) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            // Seeding with the current status of all three means every lookup below finds a value
            // even when the dialog returned fewer entries; with only CAMERA requested, READ and
            // WRITE keep their granted status.
            Map<String, Integer> m = new HashMap<>();
            m.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
            m.put(Manifest.permission.READ_EXTERNAL_STORAGE, checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE));
            m.put(Manifest.permission.CAMERA, checkSelfPermission(Manifest.permission.CAMERA));
            // Results overwrite the seeded values, pairing permissions[i] with grantResults[i].
            for (int i = 0; i < permissions.length; i++) {
                m.put(permissions[i], grantResults[i]);
            }

            // All three must be granted; a single denial, even of CAMERA, ends the app.
            if (m.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    m.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    m.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                handler.postDelayed(new PermissionGrantedOpenHomeRunnable(this), 6000);
            } else if (Build.VERSION.SDK_INT >= 23) {
                Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings",
                        Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes any pending open-home runnable, so home is not started after the splash has been
        // destroyed during the delay.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Collects only the permissions not yet granted and requests them together; when none are
     * missing it schedules home directly.
     */
    public final void grantstoragePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissionsNeeded = new ArrayList<>();
            List<String> permissionsList = new ArrayList<>();
            // addMissingPermission returns false only for a missing permission with no rationale
            // to show, such as one never asked before, and only then is its label recorded.
            if (!addMissingPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionsNeeded.add("Read Storage");
            }
            if (!addMissingPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsNeeded.add("Write Storage");
            }
            if (!addMissingPermission(permissionsList, Manifest.permission.CAMERA)) {
                permissionsNeeded.add("Camera");
            }
            if (permissionsList.size() > 0) {
                // Request code 111 must match the check in onRequestPermissionsResult.
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 111);
            } else {
                handler.postDelayed(new PermissionOpenHomeRunnable(this), 6000);
            }
        }
    }

    public void initAdMobInterstitial() {
        interstitialAdMob = new AdController(this);
        interstitialAdMob.setAdUnitId(AdIds.admobInterstitialId);
        interstitialAdMob.loadAd(new AdRequestConfig.Builder().build());
        interstitialAdMob.setAdListener(new SplashAdControllerListener(this));
    }

    public void showAdMobInterstitial() {
        if (interstitialAdMob != null && interstitialAdMob.isLoaded()) {
            interstitialAdMob.show();
        } else {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Returns true when the permission is already held or the API is below 23. Otherwise it adds
     * the permission to the list and returns shouldShowRequestPermissionRationale, which is true
     * only after an earlier denial without "don't ask again".
     */
    public final boolean addMissingPermission(List<String> permissions, String permission) {
        if (Build.VERSION.SDK_INT < 23 || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        permissions.add(permission);

        return shouldShowRequestPermissionRationale(permission);
    }
}
