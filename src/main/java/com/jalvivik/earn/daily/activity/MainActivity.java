/*
 * MainActivity runs the home screen. It shows the stored coin balance, sends taps on the screen's
 * icons (after a 50 ms delay) to other activities, video ads, sharing or dialogs, and opens or
 * closes a popup grid menu built by the inner adapter. The rate-us flow spans several methods:
 * rateUsDialog sets flagRate and opens the store listing, and the next onResume, while rate status
 * is still false, calls callAPI. callAPI posts an encrypted coin value and, on success, stores the
 * new balance and marks the rating as done. Logging out from the grid signs out of Google or
 * Facebook, based on a stored flag, and then finishes the activity.
 */
package com.jalvivik.earn.daily.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jalvivik.earn.daily.R;
import com.jalvivik.earn.daily.Util.AppSingleton;
import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.MyEncrypt;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.databinding.ActivityMainBinding;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnConnectionFailedListener only to log failures; all other shared state lives in the
 * fields below and in the SettingStore.
 */
public class MainActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Log tag, used only by onConnectionFailed.
     */
    private static final String TAG = LoginActivity.class.getSimpleName();
    private static final int RC_SIGN_IN = 7;
    /**
     * Holds this activity, so anonymous listeners and Utils calls can use it as a Context.
     */
    Activity activity;
    private AccessTokenTracker accessTokenTracker;
    /**
     * Despite the name, this holds a GoogleSignInClient; signOut is the only method that uses it.
     */
    private GoogleSignInClient mGoogleApiClient;
    private CallbackManager callbackManager;
    private ProfileTracker profileTracker;
    private ProgressDialog mProgressDialog;
    /**
     * Settings store read for the balance, rate and referral status, video count, login flags and
     * bearer token; callAPI writes the balance and rate status back to it.
     */
    SettingStore ss;
    String id, name, email, gender, birthday;
    ActivityMainBinding binding;
    /**
     * Set true only when the Rate button is pressed and reset in onCreate. onResume combines it
     * with the stored rate status to decide whether to call the reward API, so it stays true and
     * keeps retrying on every resume until the status turns true.
     */
    boolean flagRate = false;

    static {
        // Loads native-lib when the class is first used, so that RateusCoinJNI is bound before
        // getParams calls it; without it the native call would throw UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the Facebook SDK before anything uses it, including LoginManager in
        // signOutFacebook.
        FacebookSdk.sdkInitialize(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        callbackManager = CallbackManager.Factory.create();
        activity = this;
        ss = new SettingStore(activity);
        flagRate = false;
        // Preloads the full-screen video ad so the extra-spin button can show it without waiting.
        Utils.fullVideoAdLoad(activity);
        // Shared flag that other code can read to know the home screen is in front; onPause clears
        // it and onResume sets it again.
        Utils.isMainActivityOpen = true;

        binding.txtCoin.setTypeface(Utils.setFont(activity));

        // Sign-in options that ask for the user's email; in this class the resulting client is
        // used only to sign out.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        mGoogleApiClient = GoogleSignIn.getClient(this, gso);

        // Fills the popup menu grid; each cell's click handling lives in buttonAdapter.getView.
        binding.popupMenu.gridView.setAdapter(new buttonAdapter(this));
    }

    /**
     * Plays the pop animation first, then handles the tap 50 ms later so the animation is visible
     * before navigation. Every case except imgMenu closes the popup menu first.
     */
    public void onClick(final View view) {
        Utils.animationPopUp(view);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (view.getId()) {
                    case R.id.imgMenu:
                        openCloseMenu();
                        break;
                    case R.id.imgSpin:
                        closeMenuDialog();
                        Intent intent = new Intent(MainActivity.this, SpinActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.imgExtraSpin:
                        closeMenuDialog();
                        if (Utils.isNetworkAvailable(activity)) {
                            // The daily video limit: a stored count of 4 or more blocks the ad,
                            // and counts 0 to 3 show it, so four extra-spin videos are allowed.
                            if (ss.getPRE_CountVideo() > 3) {
                                Utils.showMessage(activity, "Wait For Next Day to Get Extra Spins.", false);
                            } else {
                                Utils.showVideoAd(activity);
                            }
                        } else {
                            Utils.showMessage(activity, "Please check your internet connection", false);
                        }
                        break;
                    case R.id.imgReward:
                        closeMenuDialog();
                        Intent intent1 = new Intent(MainActivity.this, DailyRewardActivity.class);
                        startActivity(intent1);
                        break;
                    case R.id.imgInvite:
                        closeMenuDialog();
                        startActivity(new Intent(activity, InviteAndEarnActivity.class));
                        break;
                    case R.id.imgLeaderBoard:
                        closeMenuDialog();
                        startActivity(new Intent(activity, LeaderBoardActivity.class));
                        break;
                    case R.id.imgShare:
                        closeMenuDialog();
                        share();
                        break;
                    case R.id.imgRateUs:
                        closeMenuDialog();
                        // Once the rating reward has been granted, the dialog is never shown
                        // again.
                        if (ss.getPRE_RateStatus()) {
                            Utils.showMessage(activity, "You have already give rate.", false);
                        } else {
                            rateUsDialog(activity);
                        }
                        break;
                    case R.id.imgJoin:
                        closeMenuDialog();
                        if (Utils.isNetworkAvailable(activity)) {
                            // When the referral status is already true, the join screen is
                            // replaced by an informational dialog.
                            if (ss.getPRE_ReferralStatus()) {
                                openReferralDialog();
                            } else {
                                Intent intent2 = new Intent(MainActivity.this, JoinTeamAndEarnActivity.class);
                                startActivity(intent2);
                            }
                        } else {
                            Utils.showMessage(activity, "Please check your internet connection", false);
                        }
                        break;
                    // This id does nothing except close the menu.
                    case R.id.imgEmpty:
                        closeMenuDialog();
                        break;
                }
            }
        }, 50);
    }

    /**
     * Uses the frame's visibility as the only menu state, so there is no separate open flag to
     * keep in sync.
     */
    private void openCloseMenu() {
        if (binding.frameSetting.getVisibility() == View.VISIBLE) {
            closeMenuDialog();
        } else {
            openMenuDialog();
        }
    }

    private void closeMenuDialog() {
        // The guard stops the close animation from playing on a frame that is already hidden. The
        // frame is set to GONE right after the animation starts.
        if (binding.frameSetting.getVisibility() == View.VISIBLE) {
            binding.frameSetting.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.amin_menu_popup_off));
            binding.frameSetting.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only logged; no other handling takes place.
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utils.isMainActivityOpen = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the balance on every resume. callAPI updates the store but not the TextView, so a
        // new balance from it, or from other screens, appears here.
        binding.txtCoin.setText(ss.getPRE_FinalBalance());
        Utils.isMainActivityOpen = true;
        // Trace: tapping Rate sets flagRate and opens the store. On return, the rate status is
        // false, so callAPI runs. After a success the status is true and later resumes skip the
        // call.
        if (ss.getPRE_RateStatus() == false && flagRate) {
            callAPI();
        }
    }

    /**
     * Full-screen, non-cancelable dialog; only btnOk can dismiss it, because back and outside taps
     * are disabled.
     */
    private void openReferralDialog() {
        final Dialog dialog = new Dialog(activity, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.dialog_referral);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.setCancelable(false);
        ImageView btnOk = dialog.findViewById(R.id.btnOk);
        TextView txtWon = dialog.findViewById(R.id.txtWon);
        TextView txtPoints = dialog.findViewById(R.id.txtPoints);
        txtWon.setTypeface(Utils.setFont(activity));
        txtPoints.setTypeface(Utils.setFont(activity));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void signOut() {
        // The completion listener runs whether or not the task succeeded. It clears the Google
        // login flag, unsubscribes from the messaging topic and finishes this activity.
        mGoogleApiClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Utils.showMessage(activity, "Logout Successfully", true);
                FirebaseMessaging.getInstance().unsubscribeFromTopic(Utils.topic);
                ss.setPRE_GLogin(false);
                finish();
            }
        });
    }

    /**
     * Facebook logout is synchronous, so the same cleanup as signOut runs at once and then the
     * activity finishes.
     */
    private void signOutFacebook() {
        LoginManager.getInstance().logOut();
        Utils.showMessage(activity, "Logout Successfully", true);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(Utils.topic);
        ss.setPRE_FLogin(false);
        finish();
    }

    /**
     * Confirmation dialog. Yes chooses the provider from the stored Google login flag, and any
     * state other than Google is treated as a Facebook login.
     */
    private void AlertDialog(Context context, String msg) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_layout);
        TextView txtYes, txtNo, txtTitle, txtDetail;
        txtYes = dialog.findViewById(R.id.txtYes);
        txtNo = dialog.findViewById(R.id.txtNo);
        txtTitle = dialog.findViewById(R.id.txtTitle);
        txtDetail = dialog.findViewById(R.id.txtDetail);
        txtTitle.setText("Confirmation");
        txtDetail.setText(msg);
        txtYes.setText("Yes");
        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ss.getPRE_GLogin()) {
                    signOut();
                } else {
                    signOutFacebook();
                }
                // Cancels the dialog right after sign-out starts; the Google path finishes the
                // activity later, in its listener.
                dialog.cancel();
            }
        });
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Shows the reward amount from the store. Outside taps cannot close it, but the back key still
     * can, because only setCanceledOnTouchOutside is turned off.
     */
    public void rateUsDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.rateus_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final ImageView btnRate = dialog.findViewById(R.id.btnRate);
        final ImageView btnCancel = dialog.findViewById(R.id.btnCancel);
        final ImageView imgOneStar = dialog.findViewById(R.id.imgOneStar);
        final ImageView imgTwoStar = dialog.findViewById(R.id.imgTwoStar);
        final ImageView imgThreeStar = dialog.findViewById(R.id.imgThreeStar);
        final ImageView imgFourStar = dialog.findViewById(R.id.imgFourStar);
        final ImageView imgFiveStar = dialog.findViewById(R.id.imgFiveStar);
        final TextView txtMsg = dialog.findViewById(R.id.txtMsg);
        final TextView txtMsg2 = dialog.findViewById(R.id.txtMsg2);
        txtMsg.setTypeface(Utils.setFont(context));
        txtMsg2.setTypeface(Utils.setFont(context));
        txtMsg2.setText(ss.getPRE_RateUsCoin() + " Coins.");

        fiveStarAnimation(imgOneStar, imgTwoStar, imgThreeStar, imgFourStar, imgFiveStar);

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before leaving the app so that the next onResume sends the reward request;
                // nothing here checks whether a rating was actually made.
                flagRate = true;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Chains five star animations. Each animation's end starts the next star, so they run one
     * after another rather than all together. Each star gets its own Animation instance because
     * every listener is tied to one instance.
     */
    private void fiveStarAnimation(final ImageView imgOneStar, final ImageView imgTwoStar,
                                   final ImageView imgThreeStar, final ImageView imgFourStar, final ImageView imgFiveStar) {
        final Animation firstStarAnimation = AnimationUtils.loadAnimation(this, R.anim.hyperspace_jump);
        final Animation secondStarAnimation = AnimationUtils.loadAnimation(this, R.anim.hyperspace_jump);
        final Animation thirdStarAnimation = AnimationUtils.loadAnimation(this, R.anim.hyperspace_jump);
        final Animation forthStarAnimation = AnimationUtils.loadAnimation(this, R.anim.hyperspace_jump);
        final Animation fifthStarAnimation = AnimationUtils.loadAnimation(this, R.anim.hyperspace_jump);

        imgOneStar.startAnimation(firstStarAnimation);
        // Each star switches to the filled image as its animation starts.
        imgOneStar.setImageResource(R.mipmap.ic_star_filled);
        firstStarAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                imgTwoStar.startAnimation(secondStarAnimation);
                imgTwoStar.setImageResource(R.mipmap.ic_star_filled);
            }

        });


        secondStarAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                imgThreeStar.startAnimation(thirdStarAnimation);
                imgThreeStar.setImageResource(R.mipmap.ic_star_filled);
            }

        });

        thirdStarAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                imgFourStar.startAnimation(forthStarAnimation);
                imgFourStar.setImageResource(R.mipmap.ic_star_filled);
            }

        });


        // The last link in the chain; the fifth animation has no listener, so the sequence stops
        // there.
        forthStarAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                imgFiveStar.startAnimation(fifthStarAnimation);
                imgFiveStar.setImageResource(R.mipmap.ic_star_filled);
            }

        });


    }

    /**
     * Posts the rate-us reward claim. It only runs when a network is available; otherwise a
     * message is shown and flagRate stays true, so the next resume tries again.
     */
    private void callAPI() {
        if (Utils.isNetworkAvailable(MainActivity.this)) {
            // Both the success and error listeners dismiss this progress dialog before doing
            // anything else.
            Utils.pdialog(this);
            StringRequest request = new StringRequest(Request.Method.POST, InitAPI.RATEUSCOIN, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    Utils.pdialog_dismiss();
                    try {
                        // A null or empty body is ignored, which leaves the rate status false.
                        if (s != null && s != "") {
                            JSONObject jsonObject = new JSONObject(s);
                            String flag = jsonObject.getString("flag");
                            String message = jsonObject.getString("message");
                            String code = jsonObject.getString("code");
                            // A false flag is ignored without any message, so the status stays
                            // false and the next resume retries.
                            if (flag == "false" || (flag.equalsIgnoreCase("false"))) {

                            } else {
                                // Reads the new balance from data.final_balance. Setting the rate
                                // status to true stops further retries and blocks the Rate button.
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                ss.setPRE_FinalBalance(jsonObject1.getString("final_balance"));
                                ss.setPRE_RateStatus(true);
                                Utils.showMessage(activity, message, true);
                            }
                        }
                    } catch (JSONException e) {
                        // A missing key or malformed JSON is only printed; any store updates made
                        // before the failing key remain saved.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // On a network or server error the dialog is dismissed and nothing is stored,
                    // so a retry happens on the next resume.
                    Utils.pdialog_dismiss();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Sends the stored token as a bearer Authorization header.
                    final Map<String, String> headers = new HashMap<>();
                    headers.put("Authorization", "Bearer " + ss.getPRE_Token());
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    // Logs the native JSON; the native method is called once here and again for
                    // parsing.
                    Log.e("JSON", RateusCoinJNI());
                    try {
                        // the parameter name comes from the native library
                        JSONObject object = new JSONObject(RateusCoinJNI());
                        JSONArray jsonArray = object.getJSONArray("RateusCoin");
                        params.put(jsonArray.get(0).toString(), MyEncrypt.bytesToHex(new MyEncrypt().encrypt(ss.getPRE_RateUsCoin())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // Queued through the shared AppSingleton request queue under the tag "CallAPI".
            AppSingleton.getInstance(activity).addToRequestQueue(request, "CallAPI");
        } else {
            Utils.showMessage(activity, "Please Connect to Internet", false);
        }
    }

    /**
     * Labels come from R.array.arrayMenu and icons from R.array.imgMenuArray at the same index.
     * Click targets are hard-coded by position, 0 to 8, so both arrays must keep this order.
     */
    public class buttonAdapter extends BaseAdapter {
        private Context mContext;
        public String[] arrayMenu;
        TypedArray imgMenuArray;
        LayoutInflater inflater;

        public buttonAdapter(Context c) {
            mContext = c;
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            arrayMenu = mContext.getResources().getStringArray(R.array.arrayMenu);
            // The TypedArray is obtained once here and indexed in getView for every cell.
            imgMenuArray = mContext.getResources().obtainTypedArray(R.array.imgMenuArray);
        }

        @Override
        public int getCount() {
            // The labels array sets the cell count; the icon array is read at the same positions.
            return arrayMenu.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when one is given and inflates item_menu only when needed.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_menu, null);
            }
            TextView txtName = convertView.findViewById(R.id.txtName);
            ImageView img = convertView.findViewById(R.id.img);
            txtName.setText(arrayMenu[position]);
            txtName.setTypeface(Utils.setFont(activity));
            txtName.setSelected(true);
            // Returns resource id 0 when the entry at this position is not a resource.
            img.setImageResource(imgMenuArray.getResourceId(position, 0));
            // Only the icon, not the whole cell, reacts to taps. The final position is captured,
            // so each listener routes to its own cell's destination.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeMenuDialog();
                    if (position == 0) {
                        startActivity(new Intent(MainActivity.this, MyProfileActivity.class));
                    } else if (position == 1) {
                        startActivity(new Intent(MainActivity.this, MyTeamActivity.class));
                    } else if (position == 2) {
                        startActivity(new Intent(MainActivity.this, NotificationActivity.class));
                    } else if (position == 3) {
                        startActivity(new Intent(MainActivity.this, OfferActivity.class));
                    } else if (position == 4) {
                        startActivity(new Intent(MainActivity.this, RedeemActivity.class));
                    } else if (position == 5) {
                        startActivity(new Intent(MainActivity.this, RedeemHistoryActivity.class));
                    } else if (position == 6) {
                        startActivity(new Intent(MainActivity.this, ContactUsActivity.class));
                    } else if (position == 7) {
                        startActivity(new Intent(MainActivity.this, FAQActivity.class));
                    } else if (position == 8) {
                        // Position 8 asks for logout confirmation. Any position past 8 only closes
                        // the menu.
                        AlertDialog(activity, "Are you sure you want to Logout ?");
                    }
                }
            });
            return convertView;
        }
    }

    private void share() {
        // Shares a plain-text Play Store link to this package through the system chooser.
        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share App"));
    }

    private void openMenuDialog() {
        // Makes the frame visible before animating it, so the open animation is shown; this is the
        // reverse of the close order.
        binding.frameSetting.setVisibility(View.VISIBLE);
        binding.frameSetting.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.amin_menu_popup_on));
    }

    /**
     * Implemented in native-lib; it returns the JSON string that getParams parses for the
     * request's field name.
     */
    public native String RateusCoinJNI();
}
