/*
 * Shows the signed-in user's profile. onCreate shows ads, styles the header, labels and values
 * with the app fonts, and then sends one authenticated GET to the profile endpoint through the
 * shared Volley queue. The JSON reply fills the name, email, mobile, referral count, balance and
 * withdrawal views, while the picture comes from the image URL saved in SettingStore rather than
 * from the reply. A progress dialog opens before the request and is closed in both the success and
 * the error callback. The back button closes the screen only after a 500 ms delay, so its pop-up
 * animation can play first.
 */
package com.jalvivik.earn.daily.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvivik.earn.daily.R;
import com.jalvivik.earn.daily.Util.AppSingleton;
import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.databinding.MyProfileActivityBinding;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileActivity extends AppCompatActivity {


    /**
     * Generated data-binding object for my_profile_activity; it is set in onCreate before any view
     * is touched, and the response callback writes through it.
     */
    MyProfileActivityBinding binding;

    Activity activity;

    /**
     * Preference store read twice here: once for the bearer token in the request headers and once
     * for the saved profile image URL.
     */
    SettingStore ss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(MyProfileActivity.this, R.layout.my_profile_activity);
        activity = MyProfileActivity.this;
        ss = new SettingStore(activity);
        Utils.showInterstitial(activity);
        Utils.ShowAds(activity, binding.llBanner);
        // Labels and most values use setFont; only the email and mobile values use setFontRegular.
        binding.txtHeader.setTypeface(Utils.setFont(activity));
        binding.txtName.setTypeface(Utils.setFont(activity));

        binding.txtEmailText.setTypeface(Utils.setFont(activity));
        binding.txtEmail.setTypeface(Utils.setFontRegular(activity));

        binding.txtMobileText.setTypeface(Utils.setFont(activity));
        binding.txtMobile.setTypeface(Utils.setFontRegular(activity));

        binding.txtReferralText.setTypeface(Utils.setFont(activity));
        binding.txtReferral.setTypeface(Utils.setFont(activity));

        binding.txtPointsText.setTypeface(Utils.setFont(activity));
        binding.txtPoints.setTypeface(Utils.setFont(activity));

        binding.txtWithdrawnText.setTypeface(Utils.setFont(activity));
        binding.txtWithdrawn.setTypeface(Utils.setFont(activity));

        // The fetch runs last, so every view already has its font when the reply fills it.
        getProfileData();
    }

    /**
     * Animates the tapped view, then acts 500 ms later through a Handler on the main thread; only
     * imgBack is handled, and any other id does nothing after the animation.
     */
    public void onClick(final View view) {
        Utils.animationPopUp(view);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                switch (view.getId()) {
                    case R.id.imgBack:
                        finish();
                        break;
                }
            }
        }, 500);
    }

    /**
     * With no network, only a message is shown and no request is made; otherwise the dialog is
     * shown first and is closed by whichever callback runs.
     */
    private void getProfileData() {

        if (Utils.isNetworkAvailable(MyProfileActivity.this)) {
            Utils.pdialog(MyProfileActivity.this);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, InitAPI.PROFILE,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Closed before parsing so the dialog disappears even when the body is
                            // bad or the flag is false.
                            Utils.pdialog_dismiss();
                            String  message = null;
                            JSONObject data = null;
                            if (response != null && response != "") {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // getString throws JSONException when flag, message or code is
                                    // missing; the catch below then leaves every view with its
                                    // layout default.
                                    String flag = jsonObject.getString("flag");
                                    message = jsonObject.getString("message");
                                    String code = jsonObject.getString("code");
                                    // A flag of "false" in any letter case shows the server
                                    // message and fills nothing.
                                    if(flag=="false" || flag.equalsIgnoreCase("false"))
                                    {
                                        Utils.showMessage(MyProfileActivity.this.activity, message, false);

                                    }else {
                                        data = jsonObject.getJSONObject("data");
                                        if(data!=null){
                                            // The picture is loaded from the locally saved URL,
                                            // not from the reply's data object.
                                            if(!ss.getPRE_ImageUrl().equals("")||ss.getPRE_ImageUrl()!="")
                                                loadImageWithCorners(ss.getPRE_ImageUrl(), binding.imgProfilePic);
                                            binding.txtName.setText(data.getString("name"));
                                            binding.txtEmail.setText(data.getString("email"));
                                            // The JSON null value reads back from getString as the
                                            // text "null", so {"mobile": null} and {"mobile": ""}
                                            // both display "0"; any other value is shown as given.
                                            binding.txtMobile.setText(!data.getString("mobile").equals("null")&&!data.getString("mobile").equals("")?data.getString("mobile"):"0");
                                            // Referral count, balance and withdrawal are shown as
                                            // the server's strings with no number formatting.
                                            binding.txtReferral.setText(data.getString("total_joining"));
                                            binding.txtPoints.setText(data.getString("balance"));
                                            binding.txtWithdrawn.setText(data.getString("withdrawal"));


                                        }


                                    }

                                } catch (JSONException e) {
                                    // A parse failure is only logged; the user sees no message and
                                    // the fields stay unfilled.
                                    e.printStackTrace();
                                }
                            }



                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network or HTTP error the dialog is closed but no message is
                            // shown.
                            Utils.pdialog_dismiss();
                        }
                    }
            ) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    // Every profile request carries the stored token as a bearer Authorization
                    // header.
                    headers.put("Authorization", "Bearer " + ss.getPRE_Token());
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();

                    return params;
                }


            };

            // Queued on the app-wide queue under the tag AsyncCallProfile; Volley delivers both
            // callbacks on the main thread, which is why they can touch views directly.
            AppSingleton.getInstance(this).addToRequestQueue(stringRequest, "AsyncCallProfile");

        } else {
            Utils.showMessage(MyProfileActivity.this, "Please Connect to Internet", false);
        }
    }

    /**
     * Glide loads the URL into the view with 32-pixel rounded corners and zero margin;
     * Glide.with(this) ties the load to this activity's lifecycle.
     */
    public void loadImageWithCorners(String url, ImageView imageView) {
        Glide.with(this)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(32, 0)))
                .into(imageView);
    }
}
