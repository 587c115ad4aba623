/*
 * Gates the launch on two runtime permissions, reads device and SIM identifiers into Utils.IMEI1
 * and Utils.IMEI2, and then moves on to the main or login screen. onCreate starts the chain at
 * checkPermission. Only once both permissions are granted does control reach
 * proceedAfterPermission and imeiNumberGetMethod. That can happen directly, through
 * onRequestPermissionsResult, or on return from app settings through onActivityResult. When both
 * identifiers are found and the network is up, getData posts to the server and may show an update
 * dialog. Every other path ends in NextScreenIntent. The static flagUpdate lets onResume finish
 * the launch after a soft update opened the store link.
 */
package com.jalvivik.earn.daily.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jalvivik.earn.daily.R;
import com.jalvivik.earn.daily.Util.AppSingleton;
import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.TelephonyInfo;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.databinding.ActivitySplashBinding;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
        /**
         * Delay in milliseconds that NextScreenIntent waits before starting the next activity.
         */
        private static int SPLASH_TIME_OUT = 750;
        /**
         * Request code passed to requestPermissions and matched again in
         * onRequestPermissionsResult.
         */
        private static final int PERMISSION_CALLBACK_CONSTANT = 100;
        /**
         * Request code for the app-details settings screen, matched in onActivityResult.
         */
        private static final int REQUEST_PERMISSION_SETTING = 101;
        /**
         * Private preferences keyed by permission name. checkPermission sets both keys to true
         * after its first pass. This lets a later pass tell a first-time request apart from a
         * permission the user has blocked.
         */
        private SharedPreferences permissionStatus;
        /**
         * Set by imeiNumberGetMethod1 according to whether reading the device id threw an
         * exception.
         */
        private Boolean isPermission = false;
        /**
         * Static, so it survives while the user is in the store app. It is set only on the
         * soft-update path, and onResume clears it and opens the next screen.
         */
        public static boolean flagUpdate = false;
        /**
         * Order matters: index 0 is phone state and index 1 is fine location, and every check
         * below addresses them by index.
         */
        String[] permissionsRequired = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
        /**
         * True only when both identifiers came back non-empty from the first lookup.
         */
        public boolean perTruFalse = false;

        SettingStore ss;
        ActivitySplashBinding binding;
        Context ctx;
        @Override
        protected void onCreate( Bundle savedInstanceState ) {
            super.onCreate(savedInstanceState);
            binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

            ctx = SplashActivity.this;
            permissionStatus = getSharedPreferences("permissionStatus", MODE_PRIVATE);
            ss = new SettingStore(SplashActivity.this);
            InitAPI.getAllAPI();

            // The whole launch flow hangs off this call; nothing navigates until a permission path
            // reaches proceedAfterPermission.
            checkPermission();

        }
        /**
         * Fills the shared static identifiers in two passes. The first pass takes the device id
         * from TelephonyManager. The second asks TelephonyInfo for a per-SIM value and overwrites
         * IMEI1 and IMEI2 in place. Each step swallows its own exceptions, so a failed lookup
         * leaves the previous value in the static field. The resulting pair then decides the next
         * step: getData, the next screen, or the per-slot fallback.
         */
        @SuppressLint("MissingPermission")
        private void imeiNumberGetMethod( ) {
            try {
                // getDeviceId can throw without the phone permission; the catch only logs, so
                // execution continues with the second pass.
                Utils.IMEI1 = ( ( TelephonyManager ) getSystemService( Context.TELEPHONY_SERVICE ) ).getDeviceId();
                ss.setPRE_Imei(Utils.IMEI1);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                try {
                    // The outer catches exist because an Error such as NoClassDefFoundError or
                    // NoSuchMethodError is not caught by the inner catch of Exception.
                    TelephonyInfo telephonyInfo = TelephonyInfo.getInstance( getApplicationContext() );
                    boolean isSIM1Ready = telephonyInfo.isSIM1Ready();
                    boolean isSIM2Ready = telephonyInfo.isSIM2Ready();
                    boolean dual_sim = telephonyInfo.isDualSIM();

                    // With a single SIM only the ready slot is written. For example, if only SIM 2
                    // is ready, IMEI1 keeps whatever the device-id lookup above produced.
                    if (dual_sim) {

                        Utils.IMEI1 = telephonyInfo.getImsiSIM1();
                        Utils.IMEI2 = telephonyInfo.getImsiSIM2();
                        ss.setPRE_Imei(Utils.IMEI1);
                        ss.setPRE_Imei2(Utils.IMEI2);
                    }
                    else {
                        if (isSIM1Ready) {
                            Utils.IMEI1 = telephonyInfo.getImsiSIM1();
                            ss.setPRE_Imei(Utils.IMEI1);
                        }
                        else if (isSIM2Ready) {
                            Utils.IMEI2 = telephonyInfo.getImsiSIM2();
                            ss.setPRE_Imei2(Utils.IMEI2);
                        }
                    }
                    Log.e( "Mobile imei", "Single 1 " + Utils.IMEI1 );
                    Log.e( "Mobile imei", "Single 2 " + Utils.IMEI2 );
                    Log.e( "Mobile imei", "Single 1 " + Utils.IMEI1 );
                    Log.e( "Mobile imei", "Single 2 " + Utils.IMEI2 );
                    // Both values are stored again after the branches, so the stored pair matches
                    // the static fields whichever branch ran.
                    ss.setPRE_Imei(Utils.IMEI1);
                    ss.setPRE_Imei2(Utils.IMEI2);
                }
                catch (Exception e ) {
                    e.printStackTrace();
                }
            }
            catch ( NoClassDefFoundError e ) {
                e.printStackTrace();
            }
            catch ( NoSuchMethodError e ) {
                e.printStackTrace();
            }
            // Both ids must be non-empty for perTruFalse to be true. If either is empty or null (no
            // telephony), imeiNumberGetMethod1 reads the device id per slot instead.
            if (TextUtils.isEmpty(Utils.IMEI1)) {
                perTruFalse = false;
            }
            else if (TextUtils.isEmpty(Utils.IMEI2)){
                perTruFalse = false;
            }
            else {
                perTruFalse = true;
            }

            if (!perTruFalse){
                imeiNumberGetMethod1();
            }
            else {
                // Without a network the server call is skipped and the launch continues straight
                // to the next screen.
                if (Utils.isNetworkAvailable(SplashActivity.this)) {
                    getData(this);
                }
                else{
                    NextScreenIntent();
                }
            }
        }
        /**
         * Fallback when the first lookup left an identifier empty. It probes getDeviceId once to
         * see whether the call is allowed. On success it reads the id of each slot and moves on to
         * the next screen. If the probe throws, isPermission turns false and control goes back to
         * checkPermission, so no navigation happens on this pass.
         */
        @SuppressLint("MissingPermission")
        @TargetApi(Build.VERSION_CODES.M)
        public void imeiNumberGetMethod1() {
            try {
                Utils.IMEI1 = ( ( TelephonyManager ) getSystemService( Context.TELEPHONY_SERVICE ) ).getDeviceId();
                ss.setPRE_Imei(Utils.IMEI1);
                isPermission = true;

            }
            catch (Exception e) {
                e.printStackTrace();
                isPermission = false;

            }
            if (isPermission) {
                try {
                    TelephonyManager telephony = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                    try {
                        // getPhoneCount and the slot-indexed getDeviceId are API 23 methods, hence
                        // the TargetApi mark; exactly two slots fills both identifiers, and any
                        // other count reads slot 0 only.
                        if ( telephony.getPhoneCount() == 2 ) {
                            Utils.IMEI1 = telephony.getDeviceId(0);
                            Utils.IMEI2 = telephony.getDeviceId(1);
                            ss.setPRE_Imei(Utils.IMEI1);
                            ss.setPRE_Imei2(Utils.IMEI2);
                        }
                        else {
                            ss.setPRE_Imei(Utils.IMEI1);
                            Utils.IMEI1 = telephony.getDeviceId(0);
                        }
                        Log.e( "Mobile imei1", "Single 1 " + Utils.IMEI1 );
                        Log.e( "Mobile imei2", "Single 2 " + Utils.IMEI2 );
                        ss.setPRE_Imei(Utils.IMEI1);
                        ss.setPRE_Imei2(Utils.IMEI2);
                    }
                    catch (Exception e ) {
                        e.printStackTrace();
                    }
                }
                catch ( NoClassDefFoundError e ) {
                    e.printStackTrace();
                }
                catch ( NoSuchMethodError e ) {
                    e.printStackTrace();
                }
                // Runs after the lookups whether or not they threw, because their catches only
                // log.
                NextScreenIntent();
            }
            else{
                checkPermission();
            }

        }

        /**
         * Posts a one-shot task on a new Handler, so the screen change happens 750 ms later, not
         * during the current call. Several callers can reach this method, and each call schedules
         * its own task.
         */
        private void NextScreenIntent(){
            new Handler().postDelayed(new Runnable() {

                @SuppressLint("NewApi")
                @Override
                public void run() {

                    Intent newIntent = null;
                    // Either login flag sends the user to MainActivity; with neither set,
                    // LoginActivity opens.
                    if ( ss.getPRE_GLogin() || ss.getPRE_FLogin()){
                    newIntent = new Intent(getApplicationContext(), MainActivity.class);
                    }
                    else{
                        newIntent = new Intent(getApplicationContext(), LoginActivity.class);
                    }
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(newIntent);
                    // Finishing removes the splash from the back stack, so Back from the next
                    // screen does not return here.
                    finish();

                }
            }, SPLASH_TIME_OUT);
        }

        /**
         * Picks one of three ways to ask for the two permissions. The first is a rationale dialog,
         * used only when the system reports that a rationale is due for both. The second is a
         * dialog that sends the user to app settings, used when both preference keys show an
         * earlier pass. The third is a plain system request. Because
         * shouldShowRequestPermissionRationale is false both before the first request and after a
         * permanent denial, the preference keys are what tell those two cases apart.
         */
        private void checkPermission(){
            // This branch runs when either permission is denied. Only with both granted does the
            // flow go on to proceedAfterPermission.
            if (ContextCompat.checkSelfPermission(ctx,
                    permissionsRequired[0])
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(ctx,permissionsRequired[1])
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        permissionsRequired[0])
                        && ActivityCompat.shouldShowRequestPermissionRationale(this,
                        permissionsRequired[1])) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                    builder.setCancelable(false);
                    builder.setTitle("Required Permissions");
                    builder.setMessage("This app needs permissions for \n better working app.");
                    builder.setPositiveButton("Grant",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick (DialogInterface dialog,
                                int which) {
                                    dialog.cancel();
                                    ActivityCompat.requestPermissions(SplashActivity.this,
                                    permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
                                }
                            });
                    builder.show();
                }
                else if (permissionStatus.getBoolean(permissionsRequired[0], false)
                        && permissionStatus.getBoolean(permissionsRequired[1], false)) {
                    // Reached when at least one rationale flag is false but an earlier pass
                    // already asked, which points to a permanently denied permission that only the
                    // settings screen can grant.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.AppCompatAlertDialogStyle);
                    builder.setCancelable(false);
                    builder.setTitle("Need Permissions");
                    builder.setMessage("This app needs permissions for \n better working app.");
                    builder.setPositiveButton("Grant",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick (DialogInterface dialog,
                                int which) {
                                dialog.cancel();
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                // The result comes back through onActivityResult with
                                // REQUEST_PERMISSION_SETTING, which rechecks both permissions.
                                startActivityForResult(intent,
                                REQUEST_PERMISSION_SETTING);
                                Utils.showMessage(SplashActivity.this,
                                "Go to App Settings to Grant Permission", false);
                            }
                            });
                    builder.show();
                }
                else {
                    // First pass: the keys are not yet set, so the system dialog is shown
                    // directly.
                    ActivityCompat.requestPermissions(this, permissionsRequired,PERMISSION_CALLBACK_CONSTANT);
                }
                // This message and the key writes below run after whichever branch was taken,
                // including the first, so the next call of this method takes the settings branch
                // unless a rationale is due for both.
                Utils.showMessage(SplashActivity.this, "Permissions Required", false );

                SharedPreferences.Editor editor = permissionStatus.edit();
                editor.putBoolean(permissionsRequired[0], true);
                editor.putBoolean(permissionsRequired[1], true);
                editor.commit();
            }
            else{
                proceedAfterPermission();
            }
        }


        /**
         * Only PERMISSION_CALLBACK_CONSTANT results are handled. The flow goes on only if every
         * entry in grantResults is granted; otherwise it shows a rationale dialog again or loops
         * back into checkPermission.
         */
        @Override
        public void onRequestPermissionsResult (int requestCode,
                final String permissions[],
                final int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions,grantResults);
            if (requestCode == PERMISSION_CALLBACK_CONSTANT) {
                // Starts false, so an empty grantResults array, as when the request is
                // interrupted, counts as not granted.
                boolean allgranted = false;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        allgranted = true;
                    }
                    else {
                        allgranted = false;
                        break;
                    }
                }
                if (allgranted) {
                    proceedAfterPermission();
                }
                else if (ActivityCompat.shouldShowRequestPermissionRationale(this,permissionsRequired[0])
                        && ActivityCompat.shouldShowRequestPermissionRationale(this,permissionsRequired[1])) {
                    // Both rationales still due means the user denied without blocking, so asking
                    // again through the system dialog is still possible.
                    Utils.showMessage(SplashActivity.this, "Permissions Required", false );

                    AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                    builder.setCancelable(false);
                    builder.setTitle("Need Permissions");
                    builder.setMessage("This app needs permissions for \n better working app.");
                    builder.setPositiveButton("Grant",
                           new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick (DialogInterface dialog,int which) {
                               dialog.cancel();
                               ActivityCompat.requestPermissions(SplashActivity.this,permissionsRequired,
                               PERMISSION_CALLBACK_CONSTANT);
                            }
                           });
                    builder.show();
                }
                else {
                    // At least one permission no longer shows a rationale. Calling checkPermission
                    // again, with its keys already set, leads to the settings dialog.
                    Utils.showMessage(SplashActivity.this, "Unable to get Permission", false );
                    checkPermission();
                }
            }
        }
        /**
         * Only the return from app settings is handled. If either permission is still denied,
         * nothing further is triggered here and the splash stays on screen.
         */
        @Override
        protected void onActivityResult (int requestCode, int resultCode,Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_PERMISSION_SETTING) {
                if (ActivityCompat.checkSelfPermission(ctx,
                        permissionsRequired[0])
                        == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(ctx,permissionsRequired[1])
                        == PackageManager.PERMISSION_GRANTED) {
                    proceedAfterPermission();
                }
            }
        }
        private void proceedAfterPermission() {
            imeiNumberGetMethod();
        }

    /**
     * Posts this app's package name with the stored bearer token. On a usable reply it stores
     * profile fields and ad ids, then either shows the update dialog or opens the next screen.
     * Any other reply, or a failed request, opens the next screen.
     */
    public void getData (final Context ctx) {
        // When there is no network, only a message is shown and no navigation is scheduled;
        // imeiNumberGetMethod checks the network before calling, so this branch needs the
        // connection to drop in between.
        if (Utils.isNetworkAvailable(ctx)){
            Utils.pdialog(ctx);
            StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, InitAPI.GETDATA, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse ( String response) {
                    // An empty body goes straight to the next screen without any JSON parsing.
                    if (response.equals("")) {
                        Utils.pdialog_dismiss();
                        NextScreenIntent();
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // All three keys are read with getString, so a reply missing any of them
                        // throws JSONException and lands in the catch, which moves on.
                        String flag = jsonObject.getString("flag");
                        String message = jsonObject.getString("message");
                        String code = jsonObject.getString("code");

                        // A flag of "false", in any letter case, skips all stored data and moves
                        // on. Any other flag value stores the "data" object; without one, the
                        // flow moves on as well.
                        if (flag.equalsIgnoreCase("false")) {
                            Utils.pdialog_dismiss();
                            NextScreenIntent();
                        }
                        else {
                            if (jsonObject.has("data")) {
                                // The progress dialog is closed before parsing. The catch below
                                // dismisses it again if a nested key is missing, and setters that
                                // already ran keep their values.
                                Utils.pdialog_dismiss();
                                JSONObject data = jsonObject.getJSONObject("data");
                                ss.setPRE_Mobile(data.getString("mobile"));
                                ss.setPRE_Email(data.getString("email"));
                                ss.setPRE_FinalBalance(data.getString("final_balance"));
                                ss.setPRE_Referral(data.getString("referral_code"));
                                ss.setPRE_RateUsCoin(data.getString("rateus_coin"));
                                // parseBoolean gives true only for "true" in any case; any other
                                // text, such as "1", stores false.
                                ss.setPRE_ReferralStatus(Boolean.parseBoolean(data.getString("referral_status")));


                                JSONObject banner = data.getJSONObject("banner");
                                String bannerKey1 = banner.getString("key1");
                                String bannerKey2 = banner.getString("key2");
                                ss.setPRE_Banner(Utils.getDecryptId(bannerKey1,bannerKey2));

                                JSONObject interstitial = data.getJSONObject("interstitial");
                                String interKey1 = interstitial.getString("key1");
                                String interKey2 = interstitial.getString("key2");
                                ss.setPRE_Full(Utils.getDecryptId(interKey1,interKey2));
                                Utils.loadInterstitial(ctx);

                                JSONObject video = data.getJSONObject("video");
                                String videoKey1 = video.getString("key1");
                                String videoKey2 = video.getString("key2");
                                ss.setPRE_Video(Utils.getDecryptId(videoKey1,videoKey2));


                                JSONObject update_status = data.getJSONObject("update_status");
                                String version = update_status.getString("version");
                                String hard_update = update_status.getString("hard_update");
                                String URl = update_status.getString("url");

                                // If the package lookup fails, latest stays 0, so any positive
                                // server version triggers the update dialog.
                                int latest = 0;
                                try {
                                    latest = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }

                                // The int versionCode is compared with the server version as a
                                // double. For example, versionCode 12 against "13" gives 12 <
                                // 13.0, so the dialog shows; against "12" it does not, and the
                                // next screen opens.
                                if (latest < Double.valueOf(version)) {
                                    DisplayAlertMessage(ctx,hard_update,URl);
                                }
                                else {
                                    NextScreenIntent();
                                }
                            }
                            else {
                                Utils.pdialog_dismiss();
                                NextScreenIntent();
                            }
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        Utils.pdialog_dismiss();
                        NextScreenIntent();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse ( VolleyError error) {
                    // Any Volley failure, including a timeout, is treated like an unusable reply
                    // and continues the launch.
                    Utils.pdialog_dismiss();
                    NextScreenIntent();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Authorization", "Bearer " + ss.getPRE_Token());
                    return params;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("package_name", ctx.getPackageName());
                    return params;
                }
            };
            // The tag lets requests queued through AppSingleton be grouped under "GetData".
            AppSingleton.getInstance(ctx).addToRequestQueue(request, "GetData");
        }
        else{
            Utils.showMessage(ctx,"Please Connect to Internet",false);
        }
    }

    /**
     * Shows a non-cancelable update dialog with no title and a transparent background.
     * isHardUpdate equal to "1" marks a forced update; any other value, including "0" or empty, is
     * treated as optional. The buttons decide whether the launch continues now, continues after
     * the user returns through onResume, or ends here.
     */
    private void DisplayAlertMessage ( final Context context, final String isHardUpdate, final String URl ) {
        final Dialog dialog = new Dialog(SplashActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_update);

        TextView cancel = dialog.findViewById(R.id.btnCancel);
        TextView update = dialog.findViewById(R.id.btnUpdate);

        // For a forced update the cancel button is dimmed to half opacity and disabled, leaving
        // update as the only way out of the dialog.
        if (isHardUpdate.equals("1")) {
            cancel.setAlpha(0.5f);
            cancel.setEnabled(false);
        }
        else {
            cancel.setAlpha(1f);
            cancel.setEnabled(true);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View v) {
                if (isHardUpdate.equals("1")) {
                    System.exit(0);
                }
                else {
                    dialog.dismiss();
                    NextScreenIntent();
                }
            }
        });

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View v) {
                try {
                    // Opens the server-supplied URL with ACTION_VIEW, so the handling app is
                    // whatever the system resolves for that URI.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URl)));
                }
                catch (android.content.ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URl)));
            }
                // A forced update finishes the splash without opening the next screen.
                if (isHardUpdate.equals("1")) {
                    dialog.dismiss();
                    finish();
                }
                else {
                    // On the soft path the dialog is only dismissed here; the flag makes onResume
                    // open the next screen once the user comes back from the store link.
                    flagUpdate = true;
                    dialog.dismiss();
                }

            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss ( DialogInterface dialog) {
                isHardUpdate.equals("1");
            }
        });
        dialog.show();

    }

    @Override
    protected void onResume () {
        super.onResume();
            // Resetting the flag first means a later resume does not schedule a second screen
            // change.
            if ( flagUpdate ) {
                flagUpdate = false;
                NextScreenIntent();
            }
    }
}
