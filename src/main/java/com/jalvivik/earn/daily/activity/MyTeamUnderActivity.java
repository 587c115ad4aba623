/*
 * Shows the referrals of one chosen user, opened from the team list with user_id and user_name
 * extras. The name becomes the header, and getReferralUser POSTs the id as a form parameter with
 * the bearer token. It builds a ModelMyTeamUnder for each entry of the reply's data array and
 * shows them through a local AdapterLeaderBoard that numbers the rows but gives them no tap
 * action. Unlike the team list, parse and network errors here also show a "try again" message.
 */
package com.jalvivik.earn.daily.activity;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jalvivik.earn.daily.Model.ModelMyTeamUnder;
import com.jalvivik.earn.daily.R;
import com.jalvivik.earn.daily.Util.AppSingleton;
import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.databinding.MyTeamUnderActivityBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamUnderActivity extends AppCompatActivity {


    MyTeamUnderActivityBinding binding;

    Activity activity;

    SettingStore ss;

    ArrayList<ModelMyTeamUnder> arrayList;
    AdapterLeaderBoard adapter;
    /**
     * Defaults used only when the intent has no extras bundle at all.
     */
    String user_id="0";
    String user_name="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(MyTeamUnderActivity.this, R.layout.my_team_under_activity);
        activity = MyTeamUnderActivity.this;
        ss = new SettingStore(activity);
        Utils.ShowAds(activity, binding.llBanner);

        if(getIntent().getExtras()!=null){
            // If the bundle exists but lacks a key, getStringExtra returns null and that null
            // replaces the default.
            user_id=getIntent().getStringExtra("user_id");
            user_name=getIntent().getStringExtra("user_name");
        }

        // The header shows the chosen user's name; with no extras it stays the empty default.
        binding.txtHeader.setText(user_name);
        binding.txtHeader.setTypeface(Utils.setFont(activity));
        binding.tvError.setTypeface(Utils.setFont(activity));
        getReferralUser();
    }

    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }


    private void getReferralUser() {

        if (Utils.isNetworkAvailable(MyTeamUnderActivity.this)) {
            // A fresh list for each call, filled only by this request's response callback.
            arrayList = new ArrayList<>();
            Utils.pdialog(MyTeamUnderActivity.this);
            // A POST, so Volley form-encodes getParams into the request body.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, InitAPI.GETREFERRALUSER,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Closed first so the dialog disappears whatever the body holds.
                            Utils.pdialog_dismiss();

                            String message = null;
                            JSONArray data = null;
                            if (response != null && response != "") {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String flag = jsonObject.getString("flag");
                                    message = jsonObject.getString("message");
                                    String code = jsonObject.getString("code");
                                    // A flag of "false" in any letter case shows the server
                                    // message and swaps the list for the error text.
                                    if (flag == "false" || flag.equalsIgnoreCase("false")) {
                                        Utils.showMessage(MyTeamUnderActivity.this.activity, message, false);
                                        binding.tvError.setVisibility(View.VISIBLE);
                                        binding.listView.setVisibility(View.GONE);

                                    } else {
                                        data = jsonObject.getJSONArray("data");
                                        if (data != null && data.length() > 0)
                                            for (int i = 0; i < data.length(); i++) {
                                                // Each entry needs id, name and total_joining; a
                                                // missing key throws and ends the loop, keeping the
                                                // rows already added.
                                                JSONObject jsonObject1 = data.getJSONObject(i);
                                                arrayList.add(new ModelMyTeamUnder(jsonObject1.getString("id"), jsonObject1.getString("name"),
                                                        jsonObject1.getString("total_joining")));
                                            }

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Besides logging, the user sees a retry message; rows parsed
                                    // before the error are still shown by the step below.
                                    Utils.showMessage(activity, "Oops!!! Please try again", false);
                                }
                            }
                            // Runs after the try/catch whatever happened; an empty list leaves
                            // visibility unchanged.
                            if (arrayList != null) {
                                if (arrayList.size() > 0) {
                                    binding.tvError.setVisibility(View.GONE);
                                    binding.listView.setVisibility(View.VISIBLE);
                                    // A new adapter is built for each successful response.
                                    adapter = new AdapterLeaderBoard(activity, arrayList);
                                    binding.listView.setAdapter(adapter);
                                }
                            } else {

                                Utils.showMessage(MyTeamUnderActivity.this.activity, message, false);

                            }


                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Utils.pdialog_dismiss();
                            // A network or HTTP error closes the dialog and shows the same retry
                            // message.
                            Utils.showMessage(activity, "Oops!!! Please try again", false);
                        }
                    }
            ) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    // The stored token is sent as a bearer Authorization header.
                    headers.put("Authorization", "Bearer " + ss.getPRE_Token());
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    // The body carries the id of the user whose referrals are wanted, for example
                    // user_id=42.
                    params.put("user_id",user_id);

                    return params;
                }


            };

            // Uses the same queue tag as the team list's request.
            AppSingleton.getInstance(this).addToRequestQueue(stringRequest, "AsyncCallLeaderBoard");

        } else {
            // With no connection only a message is shown; unlike the team list, the error text and
            // list visibility are not changed.
            Utils.showMessage(MyTeamUnderActivity.this, "Please Connect to Internet", false);
        }
    }

    /**
     * Uses the same row layout and numbering as the team list's adapter, but over ModelMyTeamUnder
     * items and with no click handler on rows.
     */
    public class AdapterLeaderBoard extends BaseAdapter {

        ArrayList<ModelMyTeamUnder> arrayList = new ArrayList<>();
        Context context;
        LayoutInflater inflater;

        public AdapterLeaderBoard(Context ctx, ArrayList<ModelMyTeamUnder> model) {
            arrayList = model;
            this.context = ctx;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            // The count is the size of the list passed in, which is non-empty whenever the
            // activity sets this adapter.
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final MyViewHolder holder;

            // Inflates a row only when none is being recycled and keeps its holder in the view's
            // tag.
            if (view == null) {
                view = inflater.inflate(R.layout.item_leader_list, viewGroup, false);
                holder = new MyViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (MyViewHolder) view.getTag();
            }
            // Fonts are set again on every bind, recycled rows included.
            holder.txtNo.setTypeface(Utils.setFont(context));
            holder.txtName.setTypeface(Utils.setFont(context));
            holder.txtReferral.setTypeface(Utils.setFont(context));

            // Ranks start at 1, so position 0 shows "1".
            holder.txtNo.setText(String.valueOf(position+1));
            holder.txtName.setText(arrayList.get(position).getName());
            // For example, total_joining "3" shows "Referral : 3".
            holder.txtReferral.setText("Referral : "+arrayList.get(position).getTotal_joining());



            return view;
        }

        /**
         * Holds the views looked up once per inflated row so later binds reuse them.
         */
        private class MyViewHolder {

            TextView txtNo,txtName,txtReferral;
              RelativeLayout relativeMain;

            public MyViewHolder(View item) {
                txtNo = item.findViewById(R.id.txtNo);
                txtName = item.findViewById(R.id.txtName);
                txtReferral = item.findViewById(R.id.txtReferral);
                relativeMain = item.findViewById(R.id.relativeMain);
            }

        }
    }
}
