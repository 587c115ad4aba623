/*
 * Shows a ranked list of users fetched from a server, with two tabs that switch between an
 * all-time endpoint and a last-month endpoint. onCreate binds the layout, starts ads, styles the
 * tab labels and loads the all-time list. onClick recolors the chosen tab and calls getLeaderBoard
 * with the matching URL. getLeaderBoard sends an authorized GET through the shared request queue
 * and parses the JSON reply into ModelLeaderBoard rows in arrayList. It then either sets a fresh
 * AdapterLeaderBoard on the list or shows the error view, and the inner adapter draws each row
 * with its 1-based rank.
 */
package com.jalvivik.earn.daily.activity;

import android.app.Activity;
import android.content.Context;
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
import com.jalvivik.earn.daily.Model.ModelLeaderBoard;
import com.jalvivik.earn.daily.R;
import com.jalvivik.earn.daily.Util.AppSingleton;
import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.databinding.LeaderBoardActivityBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  LeaderBoardActivity extends AppCompatActivity {

    Activity activity;
    LeaderBoardActivityBinding binding;
    /**
     * Replaced by a new list on each online getLeaderBoard call, and handed to the adapter built
     * from that response.
     */
    ArrayList<ModelLeaderBoard> arrayList;
    AdapterLeaderBoard adapter;
    /**
     * Supplies the token sent in each request's Authorization header.
     */
    SettingStore ss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned binding gives the views used by every later step, so it must be set before
        // any binding field is read.
        binding = DataBindingUtil.setContentView(this, R.layout.leader_board_activity);
        // Kept so the anonymous Volley listeners can reach the activity for messages, colors and
        // the adapter.
        activity=this;
        ss=new SettingStore(activity);
        Utils.showInterstitial(activity);
        Utils.ShowAds(activity,binding.llBanner);

        //////////Fonts//////////////////
        binding.txtAll.setTypeface(Utils.setFont(activity));
        binding.txtMonth.setTypeface(Utils.setFont(activity));
        binding.txtHeader.setTypeface(Utils.setFont(activity));
        binding.tvError.setTypeface(Utils.setFont(activity));
        // Yellow marks the selected tab; the first load below is the all-time one, so txtAll
        // starts highlighted to match it.
        binding.txtAll.setTextColor(activity.getResources().getColor(R.color.yello));
        binding.txtMonth.setTextColor(Color.WHITE);
        getLeaderBoard(InitAPI.LEADERBOARD);
    }


    /**
     * Dispatches on the clicked view's id; ids not listed fall through the switch and do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtAll:
                // Each tab click swaps the two colors so only one tab is yellow, then reloads from
                // that tab's URL; clicking the current tab again sends the request again.
                binding.txtAll.setTextColor(activity.getResources().getColor(R.color.yello));
                binding.txtMonth.setTextColor(Color.WHITE);
                getLeaderBoard(InitAPI.LEADERBOARD);
                break;
            case R.id.txtMonth:
                binding.txtMonth.setTextColor(activity.getResources().getColor(R.color.yello));
                binding.txtAll.setTextColor(Color.WHITE);
                getLeaderBoard(InitAPI.LASTMONTHLEADERBOARD);
                break;
        }
    }



    /**
     * Shows a progress dialog, queues the request and returns at once, and the listeners update
     * the views later. With no network only a message is shown, and the list on screen stays as it
     * was.
     */
    private void getLeaderBoard(String Url) {

        if (Utils.isNetworkAvailable(LeaderBoardActivity.this)) { //returns true if internet available
            // A new list is made before the request, so the adapter already on screen keeps its
            // old rows until a response replaces it.
            arrayList = new ArrayList<>();
            Utils.pdialog(activity);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, Url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Dismissed first, so the dialog closes on every outcome of a
                            // delivered response.
                            Utils.pdialog_dismiss();
                            if (response != null && response != "") {
                                String message = null;
                                try {
                                    JSONObject mainjson = new JSONObject(response);
                                    // getString throws JSONException when a key is missing, which
                                    // skips the rest of the parsing and leaves arrayList empty, so
                                    // the size check below shows the error view.
                                    String flag=mainjson.getString("flag");
                                    message=mainjson.getString("message");
                                    mainjson.getString("code");
                                    // A flag of "false" in any letter case means the server
                                    // refused. Its message is shown, the error view replaces the
                                    // list, and the method returns before any rows are bound.
                                    if(flag=="false" || flag.equalsIgnoreCase("false"))
                                    {
                                        Utils.showMessage(activity, message, false);
                                        binding.tvError.setVisibility(View.VISIBLE);
                                        binding.listView.setVisibility(View.GONE);
                                        return;
                                    }
                                    binding.listView.setVisibility(View.VISIBLE);
                                    arrayList.clear();
                                    JSONArray data=mainjson.getJSONArray("data");

                                    // With an empty array nothing is added, so the size check
                                    // below shows the error view in place of the previous rows.
                                    if(data != null && data.length()>0)
                                    {
                                        for (int i=0;i<data.length();i++)
                                        {
                                            JSONObject obj=data.getJSONObject(i);
                                            // Each entry needs name, total_joining and
                                            // referral_code. If one is missing, the exception ends
                                            // the loop and keeps only the rows added before it;
                                            // for example, if entry 3 lacks "name", entries 0 to 2
                                            // are still shown.
                                            ModelLeaderBoard model=new ModelLeaderBoard(obj.getString("name"),obj.getString("total_joining"),obj.getString("referral_code"));
                                            arrayList.add(model);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                if(arrayList!=null)
                                {
                                    // A non-empty list hides the error view and gets its own
                                    // adapter; an empty one hides the list and shows the error
                                    // view.
                                    if(arrayList.size()>0)
                                    {
                                        binding.tvError.setVisibility(View.GONE);
                                        binding.listView.setVisibility(View.VISIBLE);
                                        // A new adapter is built rather than notifying the old
                                        // one, because arrayList is a different object on each
                                        // call.
                                        adapter = new AdapterLeaderBoard(activity, arrayList);
                                        binding.listView.setAdapter(adapter);
                                    }
                                    else {
                                        binding.tvError.setVisibility(View.VISIBLE);
                                        binding.listView.setVisibility(View.GONE);
                                    }

                                }
                                else {
                                    Utils.showMessage(activity, message, false);
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network or HTTP error the progress dialog is closed and a
                            // message shown; the list and error view keep their state.
                            Utils.pdialog_dismiss();
                            Utils.showMessage(activity, "Oops!!! Please try again", false);
                        }
                    }) {
                // Volley calls this when it sends the request, so the token is read at that moment
                // and sent as a Bearer token.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> map =new HashMap<String, String>();
                    map.put("Authorization","Bearer "+ss.getPRE_Token());
                    return map;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    return params;
                }
            };

            // Runs on the app-wide queue under a fixed tag that is shared by both tab requests.
            AppSingleton.getInstance(LeaderBoardActivity.this).addToRequestQueue(stringRequest, "AsyncCallLeaderBoard");

        } else {
            Utils.showMessage(LeaderBoardActivity.this, "Please Connect to Internet", false);
        }
    }


    /**
     * Reads rows straight from the list passed in; the list must not be null, since getCount calls
     * size on it.
     */
    public class AdapterLeaderBoard extends BaseAdapter {

        ArrayList<ModelLeaderBoard> arrayList = new ArrayList<>();
        Context context;
        LayoutInflater inflater;

        public AdapterLeaderBoard(Context c, ArrayList<ModelLeaderBoard> alist) {
            arrayList = alist;
            context = c;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, because rows carry no stable key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MyViewHolder holder;

            // Inflates only when there is no recycled view; the holder kept in the view's tag
            // saves looking up the three TextViews again on reuse.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_leader_list, parent, false);
                holder = new MyViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            //Fonts
            holder.txtNo.setTypeface(Utils.setFont(context));
            holder.txtName.setTypeface(Utils.setFont(context));
            holder.txtReferral.setTypeface(Utils.setFont(context));
            // The rank comes from the position, so the server's order is the ranking: position 0
            // shows "1" and position 9 shows "10".
            holder.txtNo.setText(String.valueOf(position + 1));
            holder.txtName.setText(arrayList.get(position).getName());
            // The label shows the total_joining value for that row.
            holder.txtReferral.setText("Referral : " +arrayList.get(position).getTotal_joining());

            return convertView;
        }

        /**
         * Holds the three TextViews of one row layout, found once when the row is inflated.
         */
        private class MyViewHolder {
            TextView txtNo, txtName, txtReferral;
            public MyViewHolder(View item) {
                txtNo = item.findViewById(R.id.txtNo);
                txtName = item.findViewById(R.id.txtName);
                txtReferral = item.findViewById(R.id.txtReferral);
            }
        }
    }
}
