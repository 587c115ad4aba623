/*
 * Sends a referral code the user typed to the server and reports the result. onClick accepts a
 * non-empty field and calls callAPI, which posts the code with the stored bearer token. The
 * parameter name comes from VerifyReferalJNI in "native-lib", and the value is encrypted by
 * MyEncrypt. On success the "final_balance" from the response is stored in SettingStore and the
 * field is cleared; otherwise the server's message or a generic error is shown.
 */
package com.jalvivik.earn.daily.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jalvivik.earn.daily.R;
import com.jalvivik.earn.daily.Util.AppSingleton;
import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.MyEncrypt;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.databinding.JoinTeamActivityBinding;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinTeamAndEarnActivity extends AppCompatActivity {

    JoinTeamActivityBinding binding;
    SettingStore ss;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.join_team_activity);
        activity = this;
        ss = new SettingStore(activity);
        Utils.ShowAds(activity, binding.llBanner);
        binding.txtHeader.setTypeface(Utils.setFontRegular(activity));
        binding.txtEnter.setTypeface(Utils.setFont(activity));
        binding.editReferal.setTypeface(Utils.setFont(activity));
    }

    /**
     * Only btnVerify is handled; clicks on other views are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnVerify:
                // A field holding only spaces passes this check; getParams trims it later to an
                // empty string before encryption.
                if (TextUtils.isEmpty(binding.editReferal.getText())) {
                    Utils.showMessage(activity, "Please Enter Referral Code", false);
                } else {
                    callAPI();
                }
                break;
        }
    }

    private void callAPI() {
        if (Utils.isNetworkAvailable(this)) {
            // The dialog is shown before queueing, and each listener dismisses it as its first
            // step.
            Utils.pdialog(this);
            StringRequest strReq = new StringRequest(Request.Method.POST, InitAPI.VERIFYREFERAL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Utils.pdialog_dismiss();
                            // A null or empty body shows no message to the user.
                            if (response != null && response != "") {
                                JSONObject jObj;
                                try {
                                    jObj = new JSONObject(response);
                                    String fl = jObj.getString("flag");
                                    String msg = jObj.getString("message");
                                    // "code" must be present even though it is not used; if it is
                                    // missing, the JSONException is only logged and the user sees
                                    // nothing after the dialog closes.
                                    String code = jObj.getString("code");
                                    // A flag of "false" in any case shows the server message as an
                                    // error; any other value is taken as success.
                                    if (fl == "false" || fl.equalsIgnoreCase("false")) {
                                        Utils.showMessage(activity, msg, false);
                                    } else {
                                        // Reads "final_balance" from the nested "data" object; if
                                        // it is missing, an exception skips the success message
                                        // and the clearing of the field.
                                        ss.setPRE_FinalBalance(jObj.getJSONObject("data").getString("final_balance"));
                                        Utils.showMessage(activity, msg, true);
                                        // Cleared only on success, so after a failure the typed
                                        // code stays for editing.
                                        binding.editReferal.setText("");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utils.pdialog_dismiss();
                    Utils.showMessage(activity, "Oops!!! Please try again", false);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("Authorization", "Bearer " + ss.getPRE_Token());
                    return params;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    // The parameter name comes from the native library; the referral code is sent encrypted.
                    try {
                        // The name is element 0 of the "VerifyReferal" array in the JSON text that
                        // VerifyReferalJNI returns. The value is the trimmed input, encrypted and
                        // then turned into hex by bytesToHex.
                        params.put(new JSONObject(VerifyReferalJNI()).getJSONArray("VerifyReferal").get(0).toString(), MyEncrypt.bytesToHex(new MyEncrypt().encrypt(binding.editReferal.getText().toString().trim())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };

            // Queued under the tag "CallAPI".
            AppSingleton.getInstance(activity).addToRequestQueue(strReq, "CallAPI");
        } else {
            Utils.showMessage(activity, "Please Connect to Internet", false);
        }

    }
    static {
        // Runs once when the class is initialised, so the native library is loaded before any call
        // to VerifyReferalJNI; if it cannot be found, loadLibrary throws UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }
    /**
     * Implemented in native-lib; getParams parses its result as a JSON object.
     */
    public native String VerifyReferalJNI();
}
