/*
 * Lets the user redeem coins to one of two wallets: a 10-character mobile number ("Paytm") or an
 * email address ("Paypal"). The stored country decides which wallet the user may pick. onCreate
 * preselects that wallet. onClick either switches to the allowed wallet or opens the dialog_user
 * dialog, and on the redeem button it validates both fields before calling callAPI. callAPI posts
 * an authenticated Volley request whose parameter names come from WalletReqJNI and whose values
 * are encrypted and hex-encoded; on success the returned final balance is stored and both fields
 * are cleared. flagPaytm is the shared state that picks the validation rule, the hint and the
 * wallet type that is sent.
 */
package com.jalvivik.earn.daily.activity;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jalvivik.earn.daily.R;
import com.jalvivik.earn.daily.Util.AppSingleton;
import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.MyEncrypt;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.databinding.ActivityRedeemBinding;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedeemActivity extends AppCompatActivity {

    Activity activity;
    ActivityRedeemBinding binding;
    SettingStore ss;
    /**
     * True selects the mobile-number wallet and false the email wallet. The redeem validation in
     * onClick reads it, and so does getParams when the request body is built.
     */
    boolean flagPaytm = true;
    /**
     * Set once in onCreate from the stored country and not changed afterwards; it decides which
     * wallet button can be selected on this screen.
     */
    boolean isIndianUser = false;
    /**
     * Native method from native-lib. Its result is parsed as JSON holding a "WalletReq" array,
     * whose first three entries become the request parameter names.
     */
    public native String WalletReqJNI();

    static {
        // Runs when the class is initialised, so the library is loaded before any WalletReqJNI
        // call.
        System.loadLibrary("native-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_redeem);

        activity = this;
        ss = new SettingStore(activity);
        Utils.showInterstitial(activity);
        Utils.ShowAds(activity, binding.llBanner);

        binding.txtHeader.setTypeface(Utils.setFont(activity));
        binding.editTextType.setTypeface(Utils.setFont(activity));
        binding.editTextCoin.setTypeface(Utils.setFont(activity));

        // Any casing of "India" matches through equalsIgnoreCase, e.g. "INDIA"; every other stored
        // country selects the "Paypal" wallet.
        isIndianUser = ss.getPRE_Country().equals("India") || ss.getPRE_Country().equalsIgnoreCase("India");

        // The initial selection repeats the matching button branch in onClick, so the screen opens
        // already showing the only wallet this user can choose.
        if (isIndianUser) {
            flagPaytm = true;
            binding.imgPaytm.setImageResource(R.drawable.btnselect);
            binding.imgPaypal.setImageResource(R.drawable.btnnormal);
            binding.editTextType.setHint("Mobile No.");
            binding.imgType.setImageResource(R.drawable.mobile);
        } else {
            flagPaytm = false;
            binding.imgPaytm.setImageResource(R.drawable.btnnormal);
            binding.imgPaypal.setImageResource(R.drawable.btnselect);
            binding.editTextType.setHint("Email Address.");
            binding.imgType.setImageResource(R.drawable.mail);
        }
    }

    /**
     * Shared click handler for this screen's views, dispatched by view id; every click first runs
     * Utils.animationPopUp on the tapped view.
     */
    public void onClick(View view) {
        Utils.animationPopUp(view);
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.paytm:
            case R.id.imgPaytm:
                // Only the country's own wallet can be selected. Tapping the other one leaves
                // flagPaytm unchanged and opens the dialog instead.
                if (isIndianUser) {
                    flagPaytm = true;
                    binding.imgPaytm.setImageResource(R.drawable.btnselect);
                    binding.imgPaypal.setImageResource(R.drawable.btnnormal);
                    binding.editTextType.setHint("Mobile No.");
                    binding.imgType.setImageResource(R.drawable.mobile);
                } else {
                    showDialog();
                }
                break;

            case R.id.paypal:
            case R.id.imgPaypal:
                if (!isIndianUser) {
                    flagPaytm = false;
                    binding.imgPaytm.setImageResource(R.drawable.btnnormal);
                    binding.imgPaypal.setImageResource(R.drawable.btnselect);
                    binding.editTextType.setHint("Email Address.");
                    binding.imgType.setImageResource(R.drawable.mail);
                } else {
                    showDialog();
                }
                break;

            // Checks run in order: destination first, then coin. The first failure shows a message
            // and returns without calling the API.
            case R.id.btnRedeem:
                if (flagPaytm) {
                    if (binding.editTextType.getText().toString().trim().length() > 0) {
                        // Only the trimmed length is checked. "9876543210" has 10 characters and
                        // passes; "98765 43210" stays 11 characters after trim, because inner
                        // spaces are kept, and shows "Invalid Mobile No.".
                        if (binding.editTextType.getText().toString().trim().length() == 10) {
                        } else {
                            Utils.showMessage(activity, "Invalid Mobile No.", false);
                            return;
                        }
                    } else {
                        Utils.showMessage(activity, "Please Enter Mobile No.", false);
                        return;
                    }
                } else {
                    if (binding.editTextType.getText().toString().trim().length() > 0) {
                        // The email check is done by Utils.isValidEmail on the raw, untrimmed
                        // field text.
                        if (Utils.isValidEmail(binding.editTextType.getText())) {

                        } else {
                            Utils.showMessage(activity, "Invalid Email Address.", false);
                            return;
                        }
                    } else {
                        Utils.showMessage(activity, "Please Enter Email.", false);
                        return;
                    }
                }

                // The coin field is only checked for being non-empty; no numeric or balance check
                // is done before the request.
                if (binding.editTextCoin.getText().toString().trim().length() > 0) {

                } else {
                    Utils.showMessage(activity, "Please Enter Coin.", false);
                    return;
                }
                callAPI();
                break;

        }
    }

    /**
     * Sends the redeem request only when a network is available; otherwise it just shows a
     * message. The progress dialog opened here is dismissed by both the success listener and the
     * error listener.
     */
    private void callAPI() {
        if (Utils.isNetworkAvailable(this)) {
            Utils.pdialog(this);
            StringRequest strReq = new StringRequest(com.android.volley.Request.Method.POST,
                    InitAPI.WALLETREQ,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Utils.pdialog_dismiss();
                            // A null or empty body only closes the progress dialog, and the user
                            // sees no message.
                            if (response != null && response != "") {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    String flag = object.getString("flag");
                                    String message = object.getString("message");
                                    String responce_code = object.getString("code");
                                    // Any casing of "false" in flag counts as failure and shows
                                    // the server message; every other value is handled as success.
                                    if (flag == "false" || flag.equalsIgnoreCase("false")) {
                                        Utils.showMessage(activity, message, false);
                                    } else {

                                        // The server message is shown first. A success response
                                        // must carry data.final_balance; if that key is missing,
                                        // JSONException is thrown and only printed, so the balance
                                        // is not updated and the fields keep their text.
                                        Utils.showMessage(activity, message, true);
                                        JSONObject objectData = object.getJSONObject("data");
                                        String final_balance = objectData.getString("final_balance");
                                        ss.setPRE_FinalBalance(final_balance);
                                        binding.editTextType.setText("");
                                        binding.editTextCoin.setText("");
                                    }
                                } catch (JSONException e) {
                                    // A malformed body, or a missing flag, message or code key,
                                    // ends here with no message shown to the user.
                                    e.printStackTrace();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network and server errors only close the progress dialog; nothing is
                            // shown and both fields keep their text.
                            Utils.pdialog_dismiss();
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Authorization", "Bearer " + ss.getPRE_Token());
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<String, String>();
                    Log.e("JSON", WalletReqJNI());
                    try {
                        // Parameter names come from the native library; values are sent encrypted
                        JSONObject jsonObject = new JSONObject(WalletReqJNI());
                        JSONArray array = jsonObject.getJSONArray("WalletReq");
                        // The keys are taken by position: index 0 names the destination, 1 the
                        // coin amount and 2 the wallet type.
                        String destinationKey = array.get(0).toString();
                        String coinKey = array.get(1).toString();
                        String walletTypeKey = array.get(2).toString();

                        MyEncrypt encrypt = new MyEncrypt();
                        String destination = MyEncrypt.bytesToHex(encrypt.encrypt(binding.editTextType.getText().toString().trim()));
                        String coin = MyEncrypt.bytesToHex(encrypt.encrypt(binding.editTextCoin.getText().toString().trim()));
                        // The type string follows flagPaytm, so it matches the wallet whose input
                        // rule was just checked.
                        String walletType = MyEncrypt.bytesToHex(encrypt.encrypt(flagPaytm ? "Paytm" : "Paypal"));

                        params.put(destinationKey, destination);
                        params.put(coinKey, coin);
                        params.put(walletTypeKey, walletType);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // Queued on the shared AppSingleton queue under the tag "CallAPI".
            AppSingleton.getInstance(activity).addToRequestQueue(strReq, "CallAPI");
        } else {
            Utils.showMessage(activity, "Please Connect to Internet", false);
        }
    }

    /**
     * Full-screen dialog built from dialog_user, shown when the user taps the wallet their country
     * does not allow.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(activity, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.dialog_user);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        // Back presses and taps outside do not close the dialog; only the btnOk listener dismisses
        // it.
        dialog.setCancelable(false);
        ImageView imgClose = dialog.findViewById(R.id.btnOk);
        TextView txtHeader = dialog.findViewById(R.id.txtWon);
        TextView txtCoin = dialog.findViewById(R.id.txtPoints);
        txtHeader.setTypeface(Utils.setFont(activity));
        txtCoin.setTypeface(Utils.setFont(activity));

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
