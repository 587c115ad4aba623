/*
 * Drives SplashActivity from launch to its next screen. Along the way it checks the permission
 * requests, the reading of both SIM device ids, the settings download into SettingStore, and the
 * update dialog. setUp resets the static device ids and update flag, which can outlive a test, and
 * sets up a dual-SIM phone. useBackendWith runs the backend from an edited copy of its seed file,
 * so the reported version and hard-update flag can differ per test. Tests wait for the next
 * started activity or dialog, because the splash decides where to go only after the backend has
 * answered.
 */
package com.jalvivik.earn.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.activity.LoginActivity;
import com.jalvivik.earn.daily.activity.MainActivity;
import com.jalvivik.earn.daily.activity.SplashActivity;
import com.jalvivik.earn.daily.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final SettingStore ss = new SettingStore(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        Harness.backend();
        // Static fields may survive between tests in the same run, so they are cleared before
        // every test.
        Utils.IMEI1 = "";
        Utils.IMEI2 = "";
        SplashActivity.flagUpdate = false;
        Harness.dualSimDevice();
    }

    private SplashActivity start(boolean grant) {
        // Both permissions are granted before the activity is created. Without them the splash
        // asks for them instead of reading the device ids.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private Intent next(SplashActivity splash) {
        Harness.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    private void useBackendWith(String version, String hardUpdate) throws Exception {
        // The replacements are literal. If a seed line did not read exactly this way, the copy
        // would keep the original value.
        String seed = new String(Files.readAllBytes(Paths.get(Backend.DATA_FILE)), StandardCharsets.UTF_8)
                .replace("setting|version|1", "setting|version|" + version)
                .replace("setting|hard_update|0", "setting|hard_update|" + hardUpdate);
        Path copy = Files.createTempFile("seed", ".txt");
        Files.write(copy, seed.getBytes(StandardCharsets.UTF_8));
        Harness.backend(copy.toString());
        // The temporary copy is deleted straight after the backend is started from it.
        Files.delete(copy);
    }

    private void signedIn() {
        ss.setPRE_Token("token-asha");
        ss.setPRE_GLogin(true);
    }

    private Dialog updateDialog(SplashActivity splash) {
        // The progress dialog can be the latest dialog too, so the wait is for a dialog that
        // actually has btnCancel, which is the update dialog.
        Harness.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void signedInUserGetsDataAndHome() {
        signedIn();
        Intent next = next(start(true));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Both SIM slots' ids from the dual-SIM setup are stored, and the balance, referral code
        // and ad units come from the backend settings.
        assertEquals("358240051111110", ss.getPRE_Imei());
        assertEquals("358240051111128", ss.getPRE_Imei2());
        assertEquals("1500", ss.getPRE_FinalBalance());
        assertEquals("EARN1001", ss.getPRE_Referral());
        assertEquals("ca-app-pub-0000000000000000/1000000001", ss.getPRE_Banner());
        assertEquals("ca-app-pub-0000000000000000/1000000003", ss.getPRE_Video());
        assertFalse(Harness.progressShowing());
    }

    @Test
    public void unusableReplyOrFailedRequestStillGoesOn() throws Exception {
        signedIn();
        // Each pair is an HTTP status and a body: empty, not JSON, JSON without data, and a server
        // error. For every one the splash must still reach MainActivity and dismiss the progress
        // dialog.
        String[][] replies = {{"200", ""}, {"200", "not json"}, {"200", "{\"flag\":\"true\",\"message\":\"\",\"code\":\"200\"}"}, {"500", "down"}};
        for (String[] reply : replies) {
            // The system property points InitAPI at a Harness endpoint that always returns this
            // reply.
            System.setProperty(InitAPI.BASE_URL_PROPERTY, Harness.answering(Integer.parseInt(reply[0]), reply[1]));
            Intent next = next(start(true));
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(Harness.progressShowing());
        }
    }

    @Test
    public void deviceWithoutIdsGoesOn() {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // Both slots report no device id. Start-up still goes on, and with no stored session it
        // opens the login screen.
        shadowOf(tm).setDeviceId(0, null);
        shadowOf(tm).setDeviceId(1, null);
        Intent next = next(start(true));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void phoneStateDeniedAsksAgain() {
        // Only location is granted, so the missing phone-state permission triggers a request, and
        // the device id is never read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivity splash = start(false);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        assertEquals("", Utils.IMEI1);
    }

    @Test
    public void freshInstallOpensLogin() {
        Intent next = next(start(true));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", ss.getPRE_Referral());
    }

    @Test
    public void hardUpdateDisablesCancel() throws Exception {
        // The backend reports version 2 with hard update set. Cancel is disabled, and Update opens
        // the store page and finishes the splash.
        useBackendWith("2", "1");
        signedIn();
        SplashActivity splash = start(true);
        Dialog dialog = updateDialog(splash);
        assertTrue(dialog.isShowing());
        assertFalse(dialog.findViewById(R.id.btnCancel).isEnabled());
        dialog.findViewById(R.id.btnUpdate).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("id=com.jalvivik.earn.daily"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void softUpdateCancelGoesOn() throws Exception {
        // Version 2 without hard update: nothing is started while the dialog is open, and Cancel
        // lets start-up go on to MainActivity.
        useBackendWith("2", "0");
        signedIn();
        SplashActivity splash = start(true);
        View cancel = updateDialog(splash).findViewById(R.id.btnCancel);
        assertTrue(cancel.isEnabled());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        cancel.performClick();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void deniedPermissionsReadNothing() {
        SplashActivity splash = start(false);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest ask = shadowOf(splash).getLastRequestedPermission();
        // The denial is delivered straight to the permission callback, using the same request code
        // and permissions that were asked for.
        splash.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Harness.idle(1000);
        assertEquals("Permissions Required", ShadowToast.getTextOfLatestToast());
        assertEquals("", Utils.IMEI1);
        // With nothing read, the stored device id keeps the value "0" and no activity is started.
        assertEquals("0", ss.getPRE_Imei());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
