/*
 * Runs a ten-slice prize wheel: LoadWheel fills the wheel with 10 to 100 point slices, a spin
 * button starts a random spin, and the wheel's selection listener posts the won points through
 * callAPI. On success callAPI shows a win or lose dialog, stores the returned balance and lowers
 * the stored spin count by one. Spin count, balance and token all live in SettingStore and are
 * shown again on resume. A video-list path shares the url, page and videos fields: handlers decode
 * base64 JSON replies, and a 101 reply starts AsyncTaskRunner to fetch the next page in the
 * background.
 */
package com.jalvivik.earn.daily.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.jalvivik.earn.daily.R;
import com.jalvivik.earn.daily.Util.AppSingleton;
import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.MyEncrypt;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.databinding.ActivitySpinBinding;
import com.jalvivik.earn.daily.spinner.WheelView;
import com.jalvivik.earn.daily.spinner.WheelViewData.WheelItem;
import com.jalvivik.earn.daily.temp.ModelVideo;
import com.jalvivik.earn.daily.temp.HttpClient;
import com.jalvivik.earn.daily.temp.VideoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SpinActivity extends AppCompatActivity {

    ActivitySpinBinding binding;
    SettingStore ss;
    Activity activity;
    List<WheelItem> listWheel;
    /**
     * Gates prize crediting: true only between onResume and onPause, so a wheel that stops while
     * the screen is hidden credits nothing.
     */
    boolean flagActive = false;

    private GoogleApiClient mGoogleApiClient;

    /**
     * Together with page, builds the video URL as getLatestVideos/<page>; page starts at 1 and
     * only the 101 branch of messageHandler raises it.
     */
    String videoMethod = "getLatestVideos";
    Handler messageHandler;
    int page = 1;
    /**
     * Replaced, not appended to, by every successful parse, so it only ever holds the latest page.
     */
    ArrayList<ModelVideo> videos = new ArrayList<>();
    String url="";

    /**
     * Returns a JSON string; getParams takes the first element of its SpinnerCoin array as the
     * name of the request parameter.
     */
    public native String SpinnerCoinJNI();

    static {
        // Runs once when the class is initialised, before any SpinnerCoinJNI call; if the library
        // cannot load, class initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_spin);

        ss = new SettingStore(this);
        activity = this;
        Utils.ShowAds(activity, binding.llBanner);

        binding.txtCoin.setTypeface(Utils.setFont(activity));
        binding.txtSpinCount.setTypeface(Utils.setFont(activity));

        // Must run after the binding exists, since it writes into the wheel view; the spin count
        // shown next comes from storage, not the server.
        LoadWheel();
        binding.txtSpinCount.setText(ss.getPRE_TotalSpin() + "");

        // Builds the page 1 URL up front so AsyncTaskRunner has a target even before any 101
        // message arrives.
        url = VideoUtils.buildApiUrl(videoMethod + "/" + page);

        messageHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                // Code 100 carries a base64 video-list reply; a successful one replaces videos
                // with the parsed data array.
                if (msg.what == 100) {
                    try {
                        String result = VideoUtils.decodeBase64(msg.obj.toString());
                        JSONObject obj = new JSONObject(result);
                        if (obj.getString("success").equals("true")) {
                            if (obj.has("total_videos")) {
                                obj.getInt("total_videos");
                            }
                            videos = VideoUtils.parseVideoList(obj.getJSONArray("data"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 101) {
                    try {
                        String result = VideoUtils.decodeBase64(msg.obj.toString());
                        JSONObject obj = new JSONObject(result);
                        if (obj.getString("success").equalsIgnoreCase("true")) {
                            page++;
                            url = VideoUtils.buildApiUrl(videoMethod + "/" + page);

                            AsyncTaskRunner runner = new AsyncTaskRunner();
                            runner.execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * Shared click handler for the spin and back buttons; the action runs 500 ms after the pop
     * animation starts, so two quick taps schedule two runs.
     */
    public void onClick(final View view) {

        Utils.animationPopUp(view);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (view.getId()) {

                    case R.id.btnSpinNow:

                        // The count is only checked here; it is lowered later in callAPI after the
                        // server confirms the credit, not when the spin starts.
                        if (ss.getPRE_TotalSpin() == 0) {
                            Utils.showMessage(activity, "Spin Over", false);
                            return;
                        }
                        // Spins for 15 to 24 rounds toward the chosen slot; the prize is handled
                        // later by the LuckyRoundItemSelected listener set in LoadWheel.
                        binding.myWheel.setRound(getRandomRound());
                        binding.myWheel.startLuckyWheelWithTargetIndex(getRandomIndex());
                        break;
                    case R.id.imgBack:
                        finish();
                        break;
                }
            }
        }, 500);
    }

    /**
     * Builds the ten slices and wires the selection listener that turns a stopped wheel into a
     * credit request.
     */
    public void LoadWheel() {

        listWheel = new ArrayList<>();
        TypedArray ta = getResources().obtainTypedArray(R.array.colorArray);
        for (int i = 0; i < 10; i++) {
            WheelItem Coin = new WheelItem();
            // Slice i shows 10*(i+1): i=0 gives 10, i=9 gives 100; this text is also the prize
            // amount parsed in the listener.
            Coin.text = (10 * (i + 1)) + "";
            Coin.icon = R.drawable.blank;
            // Colours come from colorArray by position, with 0 as the default when an entry has no
            // colour.
            Coin.color = ta.getColor(i, 0);
            listWheel.add(Coin);
        }
        binding.myWheel.setData(listWheel);

        binding.myWheel.setLuckyRoundItemSelectedListener(new WheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {

                // Skipped while paused, so no interstitial is shown and nothing is credited.
                if (!flagActive) return;
                Utils.showInterstitial(activity);
                Log.e("Spinner", listWheel.get(index - 1).text);
                // The listener treats the wheel index as one-based: index 3 reads
                // listWheel.get(2), whose text is "30", so 30 points are sent.
                int points = Integer.parseInt(listWheel.get(index - 1).text);
                CreditSpinner(points);
            }
        });
    }

    /**
     * Full-screen transparent dialog that shows the won amount as "<points> Points".
     */
    private void openWinDialog(String points) {
        final Dialog dialog = new Dialog(activity, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.dialog_win);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only the OK button closes it.
        dialog.setCancelable(false);
        ImageView btnOk = dialog.findViewById(R.id.btnOk);
        TextView txtWon = dialog.findViewById(R.id.txtWon);
        TextView txtPoints = dialog.findViewById(R.id.txtPoints);

        txtPoints.setText(points + " Points");
        txtWon.setTypeface(Utils.setFont(activity));
        txtPoints.setTypeface(Utils.setFont(activity));

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Same style as the win dialog but sets no points text.
     */
    private void openLoseDialog() {
        final Dialog dialog = new Dialog(activity, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.dialog_lose);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        ImageView btnOk = dialog.findViewById(R.id.btnOk);
        TextView txtWon = dialog.findViewById(R.id.txtWon);
        TextView txtPoints = dialog.findViewById(R.id.txtPoints);

        txtWon.setTypeface(Utils.setFont(activity));
        txtPoints.setTypeface(Utils.setFont(activity));

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private int getRandomRound() {
        Random random = new Random();
        // nextInt(10) gives 0 to 9, so a spin lasts 15 to 24 rounds.
        return random.nextInt(10) + 15;
    }

    private int getRandomIndex() {
        Random random = new Random();
        // With ten slices nextInt(8) gives 0 to 7; 0 is mapped to 1, so targets run from 1 to 7
        // and slot 1 comes up for two of the eight draws.
        int temp = random.nextInt(listWheel.size() - 2);
        if (temp == 0) {
            temp = 1;
        }
        return temp;
    }


    /**
     * Only forwards the points as a string; dialogs and storage updates happen in callAPI's
     * response.
     */
    public void CreditSpinner(int points) {

        callAPI(String.valueOf(points));
    }

    /**
     * The screen finishes only inside the sign-out result callback, so it stays open until Google
     * reports back.
     */
    private void signOutGoogle() {
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        Utils.showMessage(SpinActivity.this, "Logged Out", true);
                        finish();
                    }
                });
    }

    /**
     * Facebook logout returns at once here, so the message and finish follow right away.
     */
    private void signOutFacebook() {
        LoginManager.getInstance().logOut();
        Utils.showMessage(this, "Logged Out", true);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Posts the prize to the coin endpoint; the progress dialog opened first is closed by both the
     * success and the error listener.
     */
    private void callAPI(final String points) {
        if (Utils.isNetworkAvailable(this)) {

            Utils.pdialog(this);
            StringRequest request = new StringRequest(Request.Method.POST, InitAPI.SPINNERCOIN, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Utils.pdialog_dismiss();

                    if (response != null && response != "") {
                        try {
                            JSONObject obj = new JSONObject(response);
                            String flag = obj.getString("flag");
                            String Message = obj.getString("message");
                            String code = obj.getString("code");
                            // Anything but a case-insensitive "false" flag counts as success.
                            if (flag != "false" && !flag.equalsIgnoreCase("false")) {

                                // Points of 0 show the lose dialog; any other value shows the win
                                // dialog with that amount.
                                if(Integer.parseInt(points)==0)
                                {
                                    openLoseDialog();
                                }
                                else
                                {
                                    openWinDialog(String.valueOf(points));
                                }

                                // Read after the dialog is shown: if data or final_balance is
                                // missing, the JSONException is only printed and the balance and
                                // spin count stay unchanged while the dialog is already up.
                                JSONObject data = obj.getJSONObject("data");
                                String FinalBalance = data.getString("final_balance");
                                ss.setPRE_FinalBalance(FinalBalance);
                                binding.txtCoin.setText(ss.getPRE_FinalBalance() + "");

                                // The spin is used up only here, after the server accepted the
                                // credit; a failed request leaves the count as it was.
                                int total = ss.getPRE_TotalSpin();
                                total = total - 1;

                                ss.setPRE_TotalSpin(total);
                                binding.txtSpinCount.setText(ss.getPRE_TotalSpin() + "");

                            } else {
                                // On a false flag the server's message is shown and neither the
                                // balance nor the spin count changes.
                                Utils.showMessage(activity, Message, false);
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
                    // Network or HTTP errors give a generic retry message and change no stored
                    // values.
                    Utils.showMessage(activity, "Oops!!! Please try again", false);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    // The stored token is read each time the request builds its headers, so a
                    // token saved later is still picked up.
                    headers.put("Authorization", "Bearer " + ss.getPRE_Token());
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    Log.e("JSON", SpinnerCoinJNI());
                    try {
                        // The parameter name comes from the native library
                        JSONObject obj = new JSONObject(SpinnerCoinJNI());
                        String SpinnerCoin = obj.getJSONArray("SpinnerCoin").get(0).toString();
                        // The value is the points string encrypted by MyEncrypt and hex-encoded;
                        // if the native JSON cannot be parsed, the map stays empty and the request
                        // is sent with no parameters.
                        params.put(SpinnerCoin, MyEncrypt.bytesToHex(new MyEncrypt().encrypt(points)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // Queued on the app-wide Volley queue under the tag "CallAPI".
            AppSingleton.getInstance(this).addToRequestQueue(request, "CallAPI");
        } else {
            // Without a network nothing is sent and no spin is used up.
            Utils.showMessage(this, "Please Connect to Internet", false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before the wheel can report a result, so a spin that ends while the screen is
        // hidden credits nothing.
        flagActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        flagActive = true;

        // Refreshes the balance from storage, picking up any change made while this screen was
        // hidden.
        binding.txtCoin.setText(ss.getPRE_FinalBalance() + "");
    }

    /**
     * Runs the register call on a new thread and hands the raw reply to the given handler as code
     * 101; if the request throws, no message is sent at all.
     */
    public void postRegisterUser(Handler handler, List<NameValuePair> param) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = VideoUtils.buildApiUrl("registerUser");
                    String response = HttpClient.request(url, "POST", param);
                    android.os.Message msg = new android.os.Message();
                    msg.what = 101;
                    msg.obj = response;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Fetches the page in url off the main thread and stores the parsed list in the shared videos
     * field.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {

        private String resp;
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            publishProgress("Sleeping..."); // Calls onProgressUpdate()
            try {
                List<NameValuePair> encryptcontent = new ArrayList<NameValuePair>();
                encryptcontent.add(new BasicNameValuePair("UniqueKey", "YOUR_UNIQUE_KEY"));
                String response = HttpClient.request(url, "POST", encryptcontent);
                String result = VideoUtils.decodeBase64(response);
                JSONObject obj = new JSONObject(result);
                // The list is emptied before the success check, so a reply without success "true"
                // leaves videos empty; an exception before this point leaves the old list in
                // place.
                videos.clear();
                videos = new ArrayList<>();
                if (obj.getString("success").equals("true")) {
                    videos = VideoUtils.parseVideoList(obj.getJSONArray("data"));
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    resp = e1.getMessage();
                }
            }
            // onPostExecute does nothing with this value, so the fetch matters only through the
            // videos field.
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }


        @Override
        protected void onPreExecute() {
        }


        @Override
        protected void onProgressUpdate(String... text) {

        }
    }

    /**
     * Handler.Callback form of the same message handling, writing the videos field of the activity
     * it was given.
     */
    class MessageHandlerCallback implements Handler.Callback {
        SpinActivity spinActivity;

        MessageHandlerCallback(SpinActivity spinActivity) {
            this.spinActivity = spinActivity;
        }

        @Override
        public final boolean handleMessage(Message msg) {
            if (msg.what == 100) {

                JSONObject obj = null;

                try {
                    String result = VideoUtils.decodeBase64(msg.obj.toString());
                    obj = new JSONObject(result);
                    if (obj.getString("success").equals("true")) {
                        if (obj.has("total_videos")) {
                            obj.getInt("total_videos");
                        }
                        spinActivity.videos = VideoUtils.parseVideoList(obj.getJSONArray("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 101) {
                JSONObject obj = null;

                try {
                    String result = VideoUtils.decodeBase64(msg.obj.toString());
                    obj = new JSONObject(result);
                    if (obj.getString("success").equalsIgnoreCase("true")) {
                        // Unlike messageHandler, this branch does not advance page, so it fetches
                        // whatever URL is current.
                        AsyncTaskRunner runner = new AsyncTaskRunner();
                        runner.execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returning false tells Handler the message is not consumed, so a Handler built with
            // this callback still runs its own handleMessage as well.
            return false;
        }
    }
}
