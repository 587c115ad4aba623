/*
 * Reacts to a package broadcast by taking the package name from the intent's data URI. When
 * Utils.isClickFromApp is set and the name matches Utils.packageName, it posts a request to the
 * INSTALLAPP endpoint through Volley. The click flag is cleared before the request goes out, so
 * later broadcasts for the same package are not reported again. The request carries a bearer token
 * from SettingStore and one parameter: its name comes from JSON returned by a native method, and
 * its value is the encrypted, hex-encoded Utils.appId. mContext and ss are set on each broadcast
 * and read afterwards by the request callbacks.
 */
package com.jalvivik.earn.daily.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jalvivik.earn.daily.Util.AppSingleton;
import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.MyEncrypt;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstallAppReceiver extends BroadcastReceiver {

    private static final String TAG = "Receiver";

    String  packageName = "";
    SettingStore ss;
    Context mContext;

    static {
        // Loads the native library behind InstallAppJNI when the class initializes, before any
        // broadcast is handled.
        System.loadLibrary("native-lib");
    }

    /**
     * Returns JSON whose "InstallApp" array holds the request parameter name at index 0.
     */
    public native String InstallAppJNI();

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {

            try {

                // Stored in fields because getHeaders and the response callbacks run later, after
                // onReceive has returned.
                mContext = context;
                ss = new SettingStore(mContext);

                Uri data = intent.getData();
                // A package broadcast's data URI has the form "package:<name>", so the
                // scheme-specific part is the bare package name.
                packageName = data.getSchemeSpecificPart();

                if (packageName != null || packageName != "" || !packageName.equalsIgnoreCase("")) {
                    if (Utils.isClickFromApp) {
                        if (Utils.packageName.equals(packageName) ||
                                Utils.packageName == packageName ) {
                            // Clearing the flag first means only the first matching broadcast
                            // after it was set triggers a request.
                            Utils.isClickFromApp = false;
                            installApp();

                        }
                    }

                }

            } catch (final Exception e) {
                // Any exception, such as an intent with no data URI, is logged and the broadcast
                // is dropped.
                e.printStackTrace();
                Log.d("package_name", "" + e.toString());
            }
        }
    }

    private void installApp() {
        // With no network, nothing is queued and the user sees a message instead.
        if (Utils.isNetworkAvailable(mContext)) {

            StringRequest postRequest = new StringRequest(Request.Method.POST, InitAPI.INSTALLAPP,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            // Dismisses the shared progress dialog on success; the error listener
                            // does the same.
                            Utils.pdialog_dismiss();

                            if (response != null && response != "") {

                                String message = "";
                                String code = "";
                                String flag = "";

                                try {
                                    JSONObject jsonObj = new JSONObject(response);
                                    flag = jsonObj.getString("flag");
                                    message = jsonObj.getString("message");
                                    code = jsonObj.getString("code");

                                    // Only a flag of "false" shows the server's message; otherwise
                                    // the response is parsed and dropped, and code is never used.
                                    if (flag == "false" || flag.equalsIgnoreCase("false")) {

                                        Utils.showMessage(mContext, message, false);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Utils.pdialog_dismiss();
                        }
                    }
            ) {

                @Override
                public Map<String, String> getHeaders()
                        throws AuthFailureError {

                    final Map<String, String> headers = new HashMap<>();
                    // The token is read when Volley builds the request headers, not when the
                    // request is created.
                    headers.put("Authorization", "Bearer " + ss.getPRE_Token());

                    return headers;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    final Map<String, String> params = new HashMap<String, String>();
                    Log.e("JSON", InstallAppJNI());

                    try {

                        // the native library supplies the request parameter name
                        JSONObject jsonRootObject = new JSONObject(InstallAppJNI());
                        JSONArray jsonArray = jsonRootObject.getJSONArray("InstallApp");
                        // On any failure here the map stays empty, and the POST is sent with no
                        // parameters.
                        params.put(jsonArray.get(0).toString(), MyEncrypt.bytesToHex(
                                new MyEncrypt().encrypt(Utils.appId)));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return params;
                }
            };

            // Queued on the shared request queue under the tag "InstallApp".
            AppSingleton.getInstance(mContext).addToRequestQueue(postRequest, "InstallApp");
        } else {
            Utils.showMessage(mContext, "Please Connect to Internet", false);
        }
    }

}
