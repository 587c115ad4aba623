/*
 * Lists the users the signed-in user has referred. onCreate styles the text, shows a banner ad and
 * calls getMyReferral, which sends an authenticated GET and turns each entry of the reply's data
 * array into a ModelMyTeam in arrayList. When that list has rows, the error text is hidden and the
 * list view gets an AdapterLeaderBoard over the same list. Tapping a row opens MyTeamUnderActivity
 * with that row's id and name as extras. A false flag or a missing connection shows the error text
 * in place of the list.
 */
package com.jalvivik.earn.daily.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.jalvivik.earn.daily.Model.ModelMyTeam;
import com.jalvivik.earn.daily.R;
import com.jalvivik.earn.daily.Util.AppSingleton;
import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.databinding.MyTeamActivityBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamActivity extends AppCompatActivity {


    MyTeamActivityBinding binding;

    Activity activity;

    SettingStore ss;

    /**
     * Recreated at the start of each fetch and filled by the response callback; the adapter keeps
     * this same list rather than a copy.
     */
    ArrayList<ModelMyTeam> arrayList;
    AdapterLeaderBoard adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(MyTeamActivity.this, R.layout.my_team_activity);
        activity = MyTeamActivity.this;
        ss = new SettingStore(activity);
        Utils.ShowAds(activity, binding.llBanner);
        binding.txtHeader.setTypeface(Utils.setFont(activity));
        binding.tvError.setTypeface(Utils.setFont(activity));
        // Unlike the profile screen, no interstitial is shown here, only the banner.
        getMyReferral();
    }

    /**
     * Back closes the screen at once, with no animation or delay.
     */
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }


    private void getMyReferral() {

        if (Utils.isNetworkAvailable(MyTeamActivity.this)) {
            // A fresh list for each call, so repeating the fetch never appends rows to an earlier
            // result.
            arrayList = new ArrayList<>();
            Utils.pdialog(MyTeamActivity.this);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, InitAPI.MYREFERRAL,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Closed first so the dialog goes away whatever the body holds.
                            Utils.pdialog_dismiss();

                            String message = null;
                            JSONArray data = null;
                            if (response != null && response != "") {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // A missing flag, message or code throws and jumps to the
                                    // catch, leaving the list empty.
                                    String flag = jsonObject.getString("flag");
                                    message = jsonObject.getString("message");
                                    String code = jsonObject.getString("code");
                                    // A flag of "false" in any letter case shows the server
                                    // message and swaps the list for the error text.
                                    if (flag == "false" || flag.equalsIgnoreCase("false")) {
                                        Utils.showMessage(MyTeamActivity.this.activity, message, false);
                                        binding.tvError.setVisibility(View.VISIBLE);
                                        binding.listView.setVisibility(View.GONE);

                                    } else {
                                        // getJSONArray throws when data is absent or not an array;
                                        // an empty array adds no rows.
                                        data = jsonObject.getJSONArray("data");
                                        if (data != null && data.length() > 0)
                                            for (int i = 0; i < data.length(); i++) {
                                                // Each entry must have id, name, email, mobile and
                                                // total_joining; a missing key throws and ends the
                                                // loop, keeping the rows already added.
                                                JSONObject jsonObject1 = data.getJSONObject(i);
                                                arrayList.add(new ModelMyTeam(jsonObject1.getString("id"), jsonObject1.getString("name"), jsonObject1.getString("email"),
                                                        jsonObject1.getString("mobile"), jsonObject1.getString("total_joining")));
                                            }

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // This step runs after the try/catch, so rows parsed before an error
                            // are still shown: if the third entry lacks mobile, the first two
                            // appear. An empty list changes no visibility, so the layout's initial
                            // state remains.
                            if (arrayList != null) {
                                if (arrayList.size() > 0) {
                                    binding.tvError.setVisibility(View.GONE);
                                    binding.listView.setVisibility(View.VISIBLE);
                                    // A new adapter is built for each successful response rather
                                    // than the old one being refreshed.
                                    adapter = new AdapterLeaderBoard(activity, arrayList);
                                    binding.listView.setAdapter(adapter);
                                }
                            } else {

                                Utils.showMessage(MyTeamActivity.this.activity, message, false);

                            }


                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A network or HTTP error only closes the dialog; no message is shown
                            // and the visibility is left as it was.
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
                    // The stored token is sent as a bearer Authorization header.
                    headers.put("Authorization", "Bearer " + ss.getPRE_Token());
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();

                    return params;
                }


            };

            // Queued on the shared Volley queue under the tag AsyncCallLeaderBoard, the same tag
            // the per-user screen uses.
            AppSingleton.getInstance(this).addToRequestQueue(stringRequest, "AsyncCallLeaderBoard");

        } else {
            // With no connection, no request is made; the error text replaces the list and a
            // message is shown.
            binding.tvError.setVisibility(View.VISIBLE);
            binding.listView.setVisibility(View.GONE);
            Utils.showMessage(MyTeamActivity.this, "Please Connect to Internet", false);
        }
    }

    /**
     * Adapter over the ModelMyTeam list; the row position serves as both the item id and the shown
     * rank.
     */
    public class AdapterLeaderBoard extends BaseAdapter {

        /**
         * This initial list is replaced in the constructor by the activity's own list.
         */
        ArrayList<ModelMyTeam> arrayList = new ArrayList<>();
        Context context;
        LayoutInflater inflater;

        public AdapterLeaderBoard(Context ctx, ArrayList<ModelMyTeam> model) {
            arrayList = model;
            this.context = ctx;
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
            // The id is just the position, so ids change if the list order changes.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final MyViewHolder holder;

            // A row is inflated only when no recycled view is given; its holder is stored as the
            // tag so later binds skip the view lookups.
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

            // Ranks start at 1: position 0 shows "1" and position 4 shows "5".
            holder.txtNo.setText(String.valueOf(position+1));
            holder.txtName.setText(arrayList.get(position).getName());
            // A user with total_joining "7" shows "Referral : 7".
            holder.txtReferral.setText("Referral : "+arrayList.get(position).getTotal_joining());

            // A new listener is set on every bind, so a recycled row always opens the user now at
            // this position.
            holder.relativeMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The user_id and user_name extras are the keys MyTeamUnderActivity reads in
                    // its onCreate.
                    Intent i=new Intent(activity,MyTeamUnderActivity.class);
                    i.putExtra("user_id",arrayList.get(position).getId());
                    i.putExtra("user_name",arrayList.get(position).getName());
                    startActivity(i);
                }
            });



            return view;
        }

        /**
         * Caches the row's three text views and its root layout, looked up once when the row is
         * inflated.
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
