/*
 * Shows a list of apps fetched from the server, each with a logo, name, short description and coin
 * amount. onCreate sets fonts and the banner ad, then calls getApplist, which sends an authorised
 * GET, parses the data array into ModelAppList objects and attaches an AdapterAppList. Tapping a
 * row first checks whether UStats returns any usage statistics. If none come back, it opens the
 * system usage-access settings; otherwise it starts SelectedAppActivity with the chosen app's id,
 * logo, name, package, keyword and review days.
 */
package com.jalvivik.earn.daily.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalvivik.earn.daily.Model.ModelAppList;
import com.jalvivik.earn.daily.R;
import com.jalvivik.earn.daily.Util.AppSingleton;
import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.UStats;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.databinding.ActivityDailyRewardBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyRewardActivity extends AppCompatActivity {
    ActivityDailyRewardBinding binding;

    Activity activity;
    SettingStore ss;

    /**
     * Rebuilt on every getApplist call and shared by reference with the adapter.
     */
    ArrayList<ModelAppList> arrayList;
    AdapterAppList adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_daily_reward);
        activity = DailyRewardActivity.this;

        ss = new SettingStore(activity);

        binding.txtHeader.setTypeface(Utils.setFont(activity));
        binding.txtDetail.setTypeface(Utils.setFontRegular(activity));
        binding.txtApp.setTypeface(Utils.setFont(activity));
        binding.tvError.setTypeface(Utils.setFont(activity));

        Utils.ShowAds(activity, binding.llBanner);

        // The list is loaded once per creation. No other code in this class calls getApplist
        // again.
        getApplist();
    }

    private void getApplist() {
        // Without a network, the error text is shown in place of the list and no request is
        // queued.
        if (Utils.isNetworkAvailable(DailyRewardActivity.this)) {
            arrayList = new ArrayList<>();

            // Dismissed at the start of both the success and the error listener.
            Utils.pdialog(DailyRewardActivity.this);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, InitAPI.GETAPPLIST, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Utils.pdialog_dismiss();
                    if (response != null && response != "") {
                        String message = null;
                        try {
                            JSONObject mainObject = new JSONObject(response);

                            String flag = mainObject.getString("flag");
                            message = mainObject.getString("message");
                            String code = mainObject.getString("code");

                            // A flag of "false" in any letter case shows the server's message and
                            // swaps the list for the error text.
                            if (flag == "false" || flag.equalsIgnoreCase("false")) {
                                Utils.showMessage(DailyRewardActivity.this, message, false);
                                binding.tvError.setVisibility(View.VISIBLE);
                                binding.listView.setVisibility(View.GONE);
                            } else {
                                JSONArray jArray = mainObject.getJSONArray("data");
                                // Each entry needs all nine keys. A missing key throws
                                // JSONException, which is caught and reported, and the apps parsed
                                // before it are still listed.
                                if (jArray != null && jArray.length() > 0) {
                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject jObject = jArray.getJSONObject(i);

                                        String id = jObject.getString("id");
                                        String app_name = jObject.getString("app_name");
                                        String package_name = jObject.getString("package_name");
                                        String logo = jObject.getString("logo");
                                        String short_description = jObject.getString("short_description");
                                        String long_description = jObject.getString("long_description");
                                        String total_coin = jObject.getString("total_coin");
                                        String keyword = jObject.getString("keyword");
                                        String reviewDays = jObject.getString("review_days");

                                        arrayList.add(new ModelAppList(id, app_name, package_name, logo, short_description, long_description, total_coin, keyword, reviewDays));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unlike the contact screen, a parse error here is reported to the
                            // user as well as printed.
                            Utils.showMessage(DailyRewardActivity.this, "Oops!!! Please try again", false);
                        }

                        if (arrayList != null) {
                            // The adapter is attached only when at least one app was parsed. An
                            // empty data array leaves the list and error views as they were.
                            if (arrayList.size() > 0) {
                                binding.tvError.setVisibility(View.GONE);
                                binding.listView.setVisibility(View.VISIBLE);

                                adapter = new AdapterAppList(activity, arrayList);
                                binding.listView.setAdapter(adapter);
                            }
                        } else {
                            Utils.showMessage(DailyRewardActivity.this, message, false);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utils.pdialog_dismiss();
                    // A network or HTTP failure closes the dialog and asks the user to try again,
                    // but leaves the views unchanged.
                    Utils.showMessage(DailyRewardActivity.this, "Oops!!! Please try again", false);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    // The token is read from SettingStore when Volley builds the headers.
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
            AppSingleton.getInstance(DailyRewardActivity.this).addToRequestQueue(stringRequest, "AsyncCallShowAppList");
        } else {
            binding.tvError.setVisibility(View.VISIBLE);
            binding.listView.setVisibility(View.GONE);
            Utils.showMessage(DailyRewardActivity.this, "Please Connect to Internet", false);
        }
    }

    public void onClick(final View view) {
        // The pop animation plays first. The click is handled 500 ms later on the main thread, and
        // view is final so the delayed runnable can read its id.
        Utils.animationPopUp(view);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                switch (view.getId()) {
                    case R.id.imgBack:
                        // imgBack is the only id handled, and it closes this screen.
                        finish();
                        break;
                }
            }
        }, 500);
    }

    /**
     * Binds each ModelAppList to a row and decides, when a row is tapped, whether to ask for usage
     * access or open SelectedAppActivity.
     */
    public class AdapterAppList extends BaseAdapter {
        LayoutInflater inflater;
        Context context;
        ArrayList<ModelAppList> arrayList = new ArrayList<>();

        public AdapterAppList(Context context, ArrayList<ModelAppList> arrayList) {
            // Keeps the caller's list by reference. getView reads items by position from it.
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
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final MyViewHolder mViewHolder;
            // The row view is inflated only when none is offered for reuse. Its holder is kept in
            // the view tag.
            if (view == null) {
                view = inflater.inflate(R.layout.item_app_list, viewGroup, false);
                mViewHolder = new MyViewHolder(view);
                view.setTag(mViewHolder);
            } else {
                mViewHolder = (MyViewHolder) view.getTag();
            }

            mViewHolder.txtAppName.setTypeface(Utils.setFont(context));
            mViewHolder.txtAppDetail.setTypeface(Utils.setFontRegular(context));

            // The coin amount is shown exactly as the string the server returned.
            mViewHolder.txtCoin.setText(arrayList.get(position).getTotal_coin());
            mViewHolder.txtAppName.setText(arrayList.get(position).getApp_name());
            mViewHolder.txtAppDetail.setText(arrayList.get(position).getShort_description());

            // The logo URL is InitAPI.IMAGE_URL followed by the item's logo value. The row's
            // progress bar is hidden whether loading succeeds or fails, and returning false lets
            // Glide carry on with its normal handling of the target.
            Glide.with(context).load(InitAPI.IMAGE_URL + arrayList.get(position).getLogo()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    mViewHolder.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    mViewHolder.progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(mViewHolder.imgLogo);

            // A new listener is set on every bind, so a recycled row always opens the app at its
            // current position.
            mViewHolder.relativeMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.animationPopUp(v);
                    // An empty list from UStats is taken to mean usage access has not been
                    // granted, so the user is sent to the usage-access settings instead of the app
                    // page.
                    if (UStats.getUsageStatsList(context).isEmpty()) {
                        Utils.showMessage(context, "Please Give App with usage access Permission for Proper Use of App.", false);
                        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                        context.startActivity(intent);
                    } else {
                        // Passes six fields as extras. The descriptions and the coin amount are
                        // not sent to SelectedAppActivity.
                        Intent intent = new Intent(context, SelectedAppActivity.class);
                        intent.putExtra("appId", arrayList.get(position).getId());
                        intent.putExtra("logo", arrayList.get(position).getLogo());
                        intent.putExtra("name", arrayList.get(position).getApp_name());
                        intent.putExtra("packageName", arrayList.get(position).getPackage_name());
                        intent.putExtra("keyword", arrayList.get(position).getKeyword());
                        intent.putExtra("reviewDays", arrayList.get(position).getReview_days());
                        context.startActivity(intent);
                    }
                }
            });
            return view;
        }

        /**
         * Caches the row's views so findViewById runs once for each inflated row.
         */
        private class MyViewHolder {
            ImageView imgLogo;
            TextView txtCoin, txtAppName, txtAppDetail;
            RelativeLayout relativeMain;
            ProgressBar progressBar;

            public MyViewHolder(View item) {
                imgLogo = item.findViewById(R.id.imgLogo);
                txtCoin = item.findViewById(R.id.txtCoin);
                txtAppName = item.findViewById(R.id.txtAppName);
                txtAppDetail = item.findViewById(R.id.txtAppDetail);
                relativeMain = item.findViewById(R.id.relativeMain);
                progressBar = item.findViewById(R.id.progressBar);
            }
        }
    }
}
