/*
 * Runs the sign-in screen. A button starts either the Google sign-in intent or the Facebook login,
 * each provider's result arrives through onActivityResult, and both paths end in callAPILogin with
 * the same five profile values. The Facebook path needs one more step, a Graph /me request, before
 * the profile is known. callAPILogin posts the profile with the stored device ids, and only a
 * reply whose flag is not false writes the session to SettingStore and replaces this screen with
 * MainActivity.
 */
package com.jalvivik.earn.daily.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.jalvivik.earn.daily.R;
import com.jalvivik.earn.daily.Util.AppSingleton;
import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.databinding.ActivityLoginBinding;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in with Google or Facebook, then sends the profile to the backend's login, which returns
 * the token and profile kept in SettingStore. On success MainActivity opens.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Any request code other than this one is handed to the Facebook callback manager in
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 7;
    ActivityLoginBinding binding;
    Activity activity;
    SettingStore ss;
    private GoogleSignInClient mGoogleSignInClient;
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the Facebook SDK before any of its classes below are used.
        FacebookSdk.sdkInitialize(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        activity = this;
        ss = new SettingStore(activity);

        // Asks for the email scope on top of the default profile, so account.getEmail can be
        // non-null.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // Created here and fed in onActivityResult; without that forwarding the callbacks below
        // never fire.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The profile is read from the Graph API's /me with the token just granted.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // A null object means the Graph call failed, and the error is then read
                        // from the response.
                        if (object == null) {
                            Utils.showMessage(activity, response.getError().getErrorMessage(), false);
                            return;
                        }
                        try {
                            String id = object.getString("id");
                            // Email is only there when the user has one and granted it.
                            callAPILogin("facebook", id, object.getString("name"), object.optString("email"),
                                    "https://graph.facebook.com/" + id + "/picture?type=large");
                        } catch (JSONException e) {
                            Utils.showMessage(activity, e.getMessage(), false);
                        }
                    }
                });
                // Without the fields parameter, /me returns only its default fields and the email
                // would be missing.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Utils.showMessage(activity, "Facebook Sign In Cancelled", false);
            }

            @Override
            public void onError(FacebookException error) {
                Utils.showMessage(activity, error.getMessage(), false);
            }
        });
    }

    public void onClick(View view) {
        // Any other view id falls through and does nothing.
        switch (view.getId()) {
            case R.id.btnGoogle:
                // The result comes back to onActivityResult with RC_SIGN_IN.
                startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
                break;
            case R.id.btnFacebook:
                // Its result comes back through onActivityResult and reaches the callback
                // registered in onCreate.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            try {
                // A cancelled or failed sign-in carries a status instead of an account and throws.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                // A missing photo is sent as an empty image value rather than null.
                callAPILogin("google", account.getId(), account.getDisplayName(), account.getEmail(),
                        account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "");
            } catch (ApiException e) {
                Utils.showMessage(activity, "Google Sign In Failed", false);
            }
        } else {
            // Everything else, including Facebook's login result, goes to the callback manager.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Posts the signed-in profile with the device ids and country. On success the reply's token and
     * profile are stored, the login flag for loginType is set and MainActivity opens.
     */
    private void callAPILogin(final String loginType, final String socialId, final String name, final String email, final String image) {
        // Checked first, so no dialog appears when the device is offline.
        if (Utils.isNetworkAvailable(activity)) {
            // The dialog stays up until one of the two listeners dismisses it.
            Utils.pdialog(activity);
            StringRequest request = new StringRequest(Request.Method.POST, InitAPI.LOGIN, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Dismissed before parsing, so a parse error cannot leave the dialog open.
                    Utils.pdialog_dismiss();
                    if (response != null && response != "") {
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // Both flag and message are required; a missing key throws, and apart
                            // from the stack trace the reply is ignored.
                            String flag = jObj.getString("flag");
                            String message = jObj.getString("message");
                            // Any flag other than false, in any letter case, counts as success.
                            if (flag == "false" || flag.equalsIgnoreCase("false")) {
                                Utils.showMessage(activity, message, false);
                            } else {
                                // Each stored field must be present in data; the first missing one
                                // throws, which leaves the earlier fields already saved and no
                                // screen change.
                                JSONObject data = jObj.getJSONObject("data");
                                ss.setPRE_Token(data.getString("token"));
                                ss.setPRE_Id(data.getString("id"));
                                ss.setPRE_Name(data.getString("name"));
                                ss.setPRE_Email(data.getString("email"));
                                ss.setPRE_ImageUrl(data.getString("image"));
                                ss.setPRE_Country(data.getString("country"));
                                ss.setPRE_Referral(data.getString("referral_code"));
                                ss.setPRE_FinalBalance(data.getString("final_balance"));
                                ss.setPRE_LoginType(loginType);
                                // Only the provider used this time gets its id and login flag set;
                                // the other provider's stored values stay as they were.
                                if (loginType.equals("google")) {
                                    ss.setPRE_GmailId(socialId);
                                    ss.setPRE_GLogin(true);
                                } else {
                                    ss.setPRE_FacebookId(socialId);
                                    ss.setPRE_FLogin(true);
                                }
                                // finish removes the login screen, so pressing back in
                                // MainActivity does not return here.
                                startActivity(new Intent(activity, MainActivity.class));
                                finish();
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
                    // Any network or server error gives the same message with no detail.
                    Utils.showMessage(activity, "Login Failed", false);
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("login_type", loginType);
                    params.put("social_id", socialId);
                    params.put("name", name);
                    // optString gives an empty email when Facebook sends none, and that value is
                    // posted as it is.
                    params.put("email", email);
                    params.put("image", image);
                    // The device ids come from SettingStore, where they were stored earlier; they
                    // are not read from the device here.
                    params.put("imei1", ss.getPRE_Imei());
                    params.put("imei2", ss.getPRE_Imei2());
                    // The country name is in English, so a device set to German for Germany still
                    // sends Germany.
                    params.put("country", Locale.getDefault().getDisplayCountry(Locale.ENGLISH));
                    return params;
                }
            };
            // Tagged Login, so this call can be cancelled as a group.
            AppSingleton.getInstance(activity).addToRequestQueue(request, "Login");
        } else {
            Utils.showMessage(activity, "Please Connect to Internet", false);
        }
    }
}
