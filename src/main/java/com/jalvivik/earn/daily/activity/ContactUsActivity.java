/*
 * Runs a contact screen with two tabs: a form that posts the user's name, email, mobile, subject
 * and message, and a history list of earlier messages with their answers. onClick switches tabs,
 * checks the mobile number and calls callSubmit; choosing the history tab calls getContactHistory,
 * which fills the list through the nested adapter. Both requests carry a bearer token from
 * SettingStore and show a progress dialog that their listeners dismiss. The static activity and
 * binding, together with the Utils.isContactUsActivityOpen flag, let getContactHistory run without
 * an instance and decide whether to show its dialog. onCreate and onResume set that flag and
 * onPause clears it.
 */
package com.jalvivik.earn.daily.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jalvivik.earn.daily.Model.ModelContactHistory;
import com.jalvivik.earn.daily.Model.ModelLeaderBoard;
import com.jalvivik.earn.daily.R;
import com.jalvivik.earn.daily.Util.AppSingleton;
import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.databinding.ContactusActivityBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactUsActivity extends AppCompatActivity {

    /**
     * Set in onCreate to the newest instance, and read by the static getContactHistory and its
     * response callbacks.
     */
    public static Activity activity;
    /**
     * Static so the static getContactHistory can update the tab views and the list. It is valid
     * only after onCreate has set it.
     */
    public static ContactusActivityBinding binding;

    /**
     * Supplies the bearer token for both requests and the saved name and email for the form.
     */
    static SettingStore ss;

    ArrayList<ModelLeaderBoard> arrayList;
    AdapterLeaderBoard adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set here, before any of the view lookups below.
        binding = DataBindingUtil.setContentView(this, R.layout.contactus_activity);
        activity = this;
        ss = new SettingStore(activity);

        Utils.showInterstitial(activity);
        Utils.ShowAds(activity, binding.llBanner);

        // Marks the screen as open so that getContactHistory shows its progress dialog. onPause
        // clears the flag and onResume sets it again.
        Utils.isContactUsActivityOpen = true;

        binding.txtContact.setTypeface(Utils.setFont(activity));
        binding.txtHistory.setTypeface(Utils.setFont(activity));
        binding.txtHeader.setTypeface(Utils.setFont(activity));
        binding.tvError.setTypeface(Utils.setFont(activity));

        binding.txtName.setTypeface(Utils.setFont(activity));
        binding.edName.setTypeface(Utils.setFontRegular(activity));

        binding.txtEmail.setTypeface(Utils.setFont(activity));
        binding.edEmail.setTypeface(Utils.setFontRegular(activity));

        binding.txtMobile.setTypeface(Utils.setFont(activity));
        binding.edMobile.setTypeface(Utils.setFontRegular(activity));

        binding.txtSubject.setTypeface(Utils.setFont(activity));
        binding.edSubject.setTypeface(Utils.setFontRegular(activity));

        binding.txtMsg.setTypeface(Utils.setFont(activity));
        binding.edMsg.setTypeface(Utils.setFontRegular(activity));

        // Starting state: the Contact tab is yellow and its form is shown, while the History tab
        // is white and its panel is hidden.
        binding.txtContact.setTextColor(activity.getResources().getColor(R.color.yello));
        binding.txtHistory.setTextColor(Color.WHITE);
        binding.rlContact.setVisibility(View.VISIBLE);
        binding.rlHistory.setVisibility(View.GONE);

        // Fills the form from stored preferences so the user only has to type the mobile number,
        // subject and message.
        binding.edName.setText(ss.getPRE_Name());
        binding.edEmail.setText(ss.getPRE_Email());
    }

    /**
     * Acts on the clicked view's id, and ignores any id not listed here.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.btnSubmit:
                // The length is counted after trimming only the two ends. For example, "98765
                // 43210" has 11 characters, fails the 10-character test below, and shows "Invalid
                // Mobile No.".
                if (binding.edMobile.getText().toString().trim().length() <= 0) {
                    Utils.showMessage(activity,"Please Enter Mobile No.",false);
                } else {
                    if (binding.edMobile.getText().toString().trim().length() != 10) {
                        Utils.showMessage(activity,"Invalid Mobile No.",false);
                    } else {
                        callSubmit();
                    }
                }
                break;

            case R.id.txtContact:
                // Same visual state as in onCreate, applied again when the user comes back to the
                // Contact tab.
                binding.txtContact.setTextColor(activity.getResources().getColor(R.color.yello));
                binding.txtHistory.setTextColor(Color.WHITE);
                binding.rlContact.setVisibility(View.VISIBLE);
                binding.rlHistory.setVisibility(View.GONE);
                break;
            case R.id.txtHistory:
                // The highlight moves to History and the panels swap. The list is fetched again on
                // every tap, so it reflects the server at that moment.
                binding.txtHistory.setTextColor(activity.getResources().getColor(R.color.yello));
                binding.txtContact.setTextColor(Color.WHITE);
                binding.rlContact.setVisibility(View.GONE);
                binding.rlHistory.setVisibility(View.VISIBLE);

                getContactHistory();
                break;
        }
    }

    /**
     * Reads the form, shows the progress dialog and queues a POST to InitAPI.CONTACTUS_REQ.
     * Without a network it only shows a message and sends nothing.
     */
    private void callSubmit() {
        if (Utils.isNetworkAvailable(activity)) {
            // The values are captured in final locals because getParams runs later, when Volley
            // builds the request body.
            final String name = binding.edName.getText().toString();
            final String email = binding.edEmail.getText().toString();
            final String mobile = binding.edMobile.getText().toString().trim();
            final String subject = binding.edSubject.getText().toString();
            final String msg = binding.edMsg.getText().toString();

            // Both listeners below dismiss this dialog, so it closes whether the call succeeds or
            // fails.
            Utils.pdialog(activity);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, InitAPI.CONTACTUS_REQ, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Utils.pdialog_dismiss();
                    if (response != null && response != "") {
                        try {
                            // The reply must be a JSON object with flag, message and code. If any
                            // key is missing, getString throws, the exception is only printed, and
                            // the user sees no message.
                            JSONObject mainObject = new JSONObject(response);

                            String flag = mainObject.getString("flag");
                            String message = mainObject.getString("message");
                            String code = mainObject.getString("code");

                            // A flag of "false" in any letter case shows the server's message as a
                            // failure. Any other flag value shows it as a success.
                            if (flag == "false" || flag.equalsIgnoreCase("false")) {
                                Utils.showMessage(activity, message, false);
                            } else {
                                Utils.showMessage(activity, message, true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or HTTP error the dialog is closed and the user is asked to try
                    // again.
                    Utils.pdialog_dismiss();
                    Utils.showMessage(activity, "Oops!!! Please try again", false);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    // The token is read each time the headers are built, so it reflects the value
                    // stored at send time.
                    params.put("Authorization", "Bearer " + ss.getPRE_Token());
                    return params;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    // The field values are those read when Submit was pressed, the mobile number
                    // as validated.
                    params.put("name", name);
                    params.put("email", email);
                    params.put("mobile", mobile);
                    params.put("subject", subject);
                    params.put("message", msg);

                    return params;
                }
            };

            // Adding request to request queue
            AppSingleton.getInstance(activity).addToRequestQueue(stringRequest, "AsyncCallSubmit");

        } else {
            Utils.showMessage(activity, "Please Connect to Internet", false);
        }
    }

    /**
     * Static so it can be called without an instance. It uses the static activity, binding and ss,
     * so onCreate must have run first.
     */
    public static void getContactHistory() {
        if (Utils.isNetworkAvailable(activity)) {

            // The dialog is shown only while the screen is flagged open. The new thread does
            // nothing except post the dialog call back to the UI thread.
            if (Utils.isContactUsActivityOpen) {
                new Thread() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.pdialog(activity);
                            }
                        });
                    }
                }.start();
            }

            // A GET request with an empty parameter map. Only the Authorization header identifies
            // the user.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, InitAPI.CONTACTUS, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Utils.pdialog_dismiss();
                    if (response != null && response != "") {
                        // A new list is built for each response and given to a new adapter, so
                        // earlier history is replaced rather than appended to.
                        ArrayList<ModelContactHistory> arrayList = new ArrayList<>();
                        String message = null;
                        try {
                            JSONObject mainObject = new JSONObject(response);

                            String flag = mainObject.getString("flag");
                            message = mainObject.getString("message");
                            String code = mainObject.getString("code");

                            // On a failure flag, the error text replaces the list in addition to
                            // the message.
                            if (flag == "false" || flag.equalsIgnoreCase("false")) {
                                Utils.showMessage(activity, message, false);
                                binding.tvError.setVisibility(View.VISIBLE);
                                binding.listView.setVisibility(View.GONE);
                            } else {
                                binding.listView.setVisibility(View.VISIBLE);

                                arrayList.clear();

                                // Each entry needs all six keys. A missing key throws
                                // JSONException, which is caught, and the entries parsed before it
                                // are still shown.
                                JSONArray jArray = mainObject.getJSONArray("data");

                                if (jArray != null && jArray.length() > 0) {
                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject jsonObject = jArray.getJSONObject(i);

                                        String name = jsonObject.getString("name");
                                        String mobile = jsonObject.getString("mobile");
                                        String email = jsonObject.getString("email");
                                        String subject = jsonObject.getString("subject");
                                        String descrip = jsonObject.getString("message");
                                        String answer = jsonObject.getString("answer");

                                        arrayList.add(new ModelContactHistory(name, mobile, email, subject, descrip, answer));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (arrayList != null) {
                            // The adapter is replaced only when at least one entry was parsed.
                            // With zero entries, the list keeps whatever adapter it had before.
                            if (arrayList.size() > 0) {
                                binding.tvError.setVisibility(View.GONE);
                                binding.listView.setVisibility(View.VISIBLE);

                                AdapterLeaderBoard adapter = new AdapterLeaderBoard(activity, arrayList);
                                binding.listView.setAdapter(adapter);
                            }
                        } else {
                            Utils.showMessage(activity, message, false);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors only close the dialog. Unlike callSubmit, no message is shown here.
                    Utils.pdialog_dismiss();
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
                    return params;
                }
            };

            // Adding request to request queue
            AppSingleton.getInstance(activity).addToRequestQueue(stringRequest, "AsyncCallLeaderBoard");

        } else {
            Utils.showMessage(activity, "Please Connect to Internet", false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While the screen is not in front, getContactHistory still sends its request but skips
        // the progress dialog.
        Utils.isContactUsActivityOpen = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.isContactUsActivityOpen = true;
        // The notification flag is cleared here, so the history tab is opened and refreshed only
        // on the first resume after it was set.
        if (Utils.isFromNotificationContact) {
            Utils.isFromNotificationContact = false;

            binding.txtContact.setTextColor(Color.WHITE);
            binding.txtHistory.setTextColor(activity.getResources().getColor(R.color.yello));
            binding.rlContact.setVisibility(View.GONE);
            binding.rlHistory.setVisibility(View.VISIBLE);

            getContactHistory();
        }
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a notification, the stored flag is cleared and
        // MainActivity is started. super.onBackPressed then also runs on this path.
        if (ss.getPRE_IsNotification()) {
            ss.setPRE_IsNotification(false);
            finish();
            startActivity(new Intent(activity, MainActivity.class));
        }
        super.onBackPressed();
    }

    /**
     * Turns each ModelContactHistory into a row showing its numbered subject, the message and the
     * answer.
     */
    public static class AdapterLeaderBoard extends BaseAdapter {

        LayoutInflater inflater;
        Context context;
        ArrayList<ModelContactHistory> arrayList = new ArrayList<>();

        public AdapterLeaderBoard(Context context, ArrayList<ModelContactHistory> arrayList) {
            // Keeps the caller's list by reference, so the row count follows that list.
            this.arrayList = arrayList;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            // Each row's id is its position.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            MyViewHolder mViewHolder;
            // A row view is inflated only when none is offered for reuse. Its holder is stored in
            // the view tag so recycled rows skip findViewById.
            if (view == null) {
                view = inflater.inflate(R.layout.item_contact_history, viewGroup, false);
                mViewHolder = new MyViewHolder(view);
                view.setTag(mViewHolder);
            } else {
                mViewHolder = (MyViewHolder) view.getTag();
            }

            mViewHolder.txtSubject.setTypeface(Utils.setFont(context));
            mViewHolder.txtMessage.setTypeface(Utils.setFontRegular(context));
            mViewHolder.txtAnswer.setTypeface(Utils.setFontRegular(context));
            mViewHolder.txtQuestion.setTypeface(Utils.setFont(context));
            mViewHolder.txtAns.setTypeface(Utils.setFont(context));

            // Numbering starts at 1, so position 0 with subject "Payment" shows "1.  Payment".
            mViewHolder.txtSubject.setText((position + 1) + ".  " + arrayList.get(position).getSubject());
            mViewHolder.txtMessage.setText(arrayList.get(position).getMessage());
            mViewHolder.txtAnswer.setText(arrayList.get(position).getAnswer());

            return view;
        }

        private class MyViewHolder {

            /**
             * txtQuestion and txtAns are only given a font here and get no text from the data.
             */
            TextView txtSubject, txtMessage, txtAnswer, txtQuestion, txtAns;

            public MyViewHolder(View item) {

                txtSubject = item.findViewById(R.id.txtSubject);
                txtMessage = item.findViewById(R.id.txtMessage);
                txtAnswer = item.findViewById(R.id.txtAnswer);
                txtQuestion = item.findViewById(R.id.txtQuestion);
                txtAns = item.findViewById(R.id.txtAns);
            }
        }
    }
}
