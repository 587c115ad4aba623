/*
 * Shows the user's past redeem requests for one wallet type, fetched from the server. onCreate
 * picks "Paytm" or "Paypal" from the stored country, colours the matching tab and calls
 * getWalletHistory. The tab handlers refetch the same type or, for the other tab, open the
 * dialog_user dialog. getWalletHistory posts the type with a Bearer token, fills arrayList with
 * ModelHistory rows from the "data" array, and binds them through AdapterLeaderBoard. The adapter
 * picks a status icon from each row's wallet_status. The type field and arrayList are shared
 * between the request, its callbacks and the adapter.
 */
package com.jalvivik.earn.daily.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jalvivik.earn.daily.Model.ModelHistory;
import com.jalvivik.earn.daily.R;
import com.jalvivik.earn.daily.Util.AppSingleton;
import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.databinding.RedeemHistoryActivityBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedeemHistoryActivity extends AppCompatActivity {

    Activity activity;
    RedeemHistoryActivityBinding binding;
    SettingStore ss;
    /**
     * getWalletHistory creates a new list before each request, and the response listener fills it.
     * The adapter built from it keeps this same reference.
     */
    ArrayList<ModelHistory> arrayList;
    /**
     * Sent as the "type" form parameter. Only the country check ever sets it, to "Paytm" or
     * "Paypal".
     */
    String type = "Paytm";
    AdapterLeaderBoard adapter;
    boolean isIndianUser = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.redeem_history_activity);

        activity = this;

        ss = new SettingStore(activity);
        // Any casing of "India" matches. The result fixes the single tab this user can view.
        isIndianUser = ss.getPRE_Country().equals("India") || ss.getPRE_Country().equalsIgnoreCase("India");
        Utils.showInterstitial(activity);
        Utils.ShowAds(activity, binding.llBanner);

        binding.txtPaytm.setTypeface(Utils.setFont(activity));
        binding.txtPaypal.setTypeface(Utils.setFont(activity));
        binding.txtHeader.setTypeface(Utils.setFont(activity));
        binding.tvError.setTypeface(Utils.setFont(activity));
        // The selected tab is coloured yellow and the other white; the tab handlers in onClick
        // repeat the same colouring.
        if (isIndianUser) {
            type = "Paytm";
            binding.txtPaytm.setTextColor(activity.getResources().getColor(R.color.yello));
            binding.txtPaypal.setTextColor(Color.WHITE);
        } else {
            type = "Paypal";
            binding.txtPaytm.setTextColor(Color.WHITE);
            binding.txtPaypal.setTextColor(activity.getResources().getColor(R.color.yello));
        }
        // The first fetch runs right away, so a user who never taps a tab still sees their
        // country's wallet history.
        getWalletHistory();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtPaytm:
                // Tapping the tab that is already selected refetches and redraws the list. Tapping
                // the other tab opens the dialog and leaves type unchanged.
                if (isIndianUser) {
                    type = "Paytm";
                    binding.txtPaytm.setTextColor(activity.getResources().getColor(R.color.yello));
                    binding.txtPaypal.setTextColor(Color.WHITE);
                    getWalletHistory();
                } else {
                    showDialog();
                }
                break;

            case R.id.txtPaypal:
                if (!isIndianUser) {
                    type = "Paypal";
                    binding.txtPaypal.setTextColor(activity.getResources().getColor(R.color.yello));
                    binding.txtPaytm.setTextColor(Color.WHITE);
                    getWalletHistory();
                } else {
                    showDialog();
                }
                break;

            case R.id.imgBack:
                finish();
                break;
        }
    }

    /**
     * With no network, the list is hidden, tvError is shown and no request is made. Otherwise a
     * fresh list is created and the progress dialog is opened before the request is queued.
     */
    private void getWalletHistory() {
        if (Utils.isNetworkAvailable(this)) {
            // Each call gets its own list, so rows from an earlier response are not appended to.
            // The previous adapter keeps showing its old list until a new adapter replaces it.
            arrayList = new ArrayList<>();
            Utils.pdialog(this);
            StringRequest strReq = new StringRequest(com.android.volley.Request.Method.POST,
                    InitAPI.WALLET_HISTORY,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Utils.pdialog_dismiss();
                            if (response != null && response != "") {
                                String message = null;
                                try {
                                    JSONObject object = new JSONObject(response);
                                    String flag = object.getString("flag");
                                    message = object.getString("message");
                                    String responce_code = object.getString("code");

                                    // Any casing of "false" counts as failure: the server message
                                    // is shown and the list is swapped for tvError.
                                    if (flag == "false" || flag.equalsIgnoreCase("false")) {
                                        Utils.showMessage(activity, message, false);
                                        binding.tvError.setVisibility(View.VISIBLE);
                                        binding.listView.setVisibility(View.GONE);

                                    } else {
                                        // The list is made visible before parsing. If parsing
                                        // yields no rows, the size check below hides it again.
                                        binding.listView.setVisibility(View.VISIBLE);
                                        binding.tvError.setVisibility(View.GONE);
                                        arrayList.clear();
                                        JSONArray historyArray = object.getJSONArray("data");
                                        // An empty data array leaves arrayList empty, which leads
                                        // to tvError below.
                                        if (historyArray != null && historyArray.length() > 0) {
                                            for (int k = 0; k < historyArray.length(); k++) {
                                                JSONObject obj = historyArray.getJSONObject(k);
                                                // Each entry needs all six keys. A missing key
                                                // throws and stops the loop, and rows added before
                                                // it stay. Example: with three entries where index 1
                                                // lacks "coin", only index 0 is kept, the retry
                                                // message is shown, and one row is still listed.
                                                ModelHistory h = new ModelHistory(obj.getString("mobile"),
                                                        obj.getString("coin"),
                                                        obj.getString("req_date"),
                                                        obj.getString("req_time"),
                                                        obj.getString("type"),
                                                        obj.getString("wallet_status")

                                                );
                                                arrayList.add(h);
                                            }
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // After this message the list check below still runs, so any
                                    // rows parsed before the error are displayed.
                                    Utils.showMessage(activity, "Oops!!! Please try again", false);
                                }
                                if (arrayList != null) {
                                    // The adapter is only replaced when at least one row was
                                    // parsed. With zero rows, tvError replaces the list.
                                    if (arrayList.size() > 0) {
                                        binding.tvError.setVisibility(View.GONE);
                                        // A new adapter is built for each fetch that returns rows,
                                        // bound to that fetch's list.
                                        adapter = new AdapterLeaderBoard(activity, arrayList);
                                        binding.listView.setAdapter(adapter);
                                    }
                                    else {
                                        binding.tvError.setVisibility(View.VISIBLE);
                                        binding.listView.setVisibility(View.GONE);
                                    }
                                } else {
                                    Utils.showMessage(activity, message, false);
                                }

                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network and server errors close the progress dialog and show a retry
                            // message. The list or error view stays as it was before the request.
                            Utils.pdialog_dismiss();
                            Utils.showMessage(activity, "Oops!!! Please try again", false);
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
                    // The only form parameter is the current wallet type, read when Volley builds
                    // the request body.
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("type", type);
                    return params;
                }
            };
            // Queued on the shared AppSingleton queue under the tag "AsyncCallHistory".
            AppSingleton.getInstance(this).addToRequestQueue(strReq, "AsyncCallHistory");
        } else {
            binding.tvError.setVisibility(View.VISIBLE);
            binding.listView.setVisibility(View.GONE);
            Utils.showMessage(this, "Please Connect to Internet", false);
        }
    }

    /**
     * BaseAdapter over a ModelHistory list. The constructor stores the caller's list by reference,
     * and getItemId returns the row position.
     */
    public class AdapterLeaderBoard extends BaseAdapter {
        Context context;
        /**
         * The empty list created here is replaced by the constructor argument.
         */
        ArrayList<ModelHistory> arrayList = new ArrayList<>();
        LayoutInflater inflater;

        public AdapterLeaderBoard(Context mContext, ArrayList<ModelHistory> modelReferrals) {
            arrayList = modelReferrals;
            context = mContext;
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_history_list, parent, false);

                viewHolder = new MyViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MyViewHolder) convertView.getTag();
            }

            // Fonts are set on every bind, including recycled rows.
            viewHolder.txtMobile.setTypeface(Utils.setFont(context));
            viewHolder.txtDate.setTypeface(Utils.setFont(context));
            viewHolder.txtCoin.setTypeface(Utils.setFont(context));

            viewHolder.txtMobile.setText(arrayList.get(position).getMobile());
            // The request date is passed through Utils.convertDate before it is shown.
            viewHolder.txtDate.setText(Utils.convertDate(arrayList.get(position).getReq_date()));
            viewHolder.txtCoin.setText(arrayList.get(position).getCoin());

            // "0" shows the pending icon, "1" success and "2" cancelbtn. Any other value sets no
            // image, so a recycled row keeps the icon from the position it last showed.
            if (arrayList.get(position).getWallet_status().equals("0")) {
                viewHolder.imgStatus.setImageResource(R.drawable.pending);
            } else if (arrayList.get(position).getWallet_status().equals("1")) {
                viewHolder.imgStatus.setImageResource(R.drawable.success);
            } else if (arrayList.get(position).getWallet_status().equals("2")) {
                viewHolder.imgStatus.setImageResource(R.drawable.cancelbtn);
            }

            return convertView;
        }

        private class MyViewHolder {
            TextView txtMobile, txtDate, txtCoin, txtReferral;
            ImageView imgStatus;

            /**
             * Looks up the row's child views once per inflated row, and getView reuses them
             * through the view tag.
             */
            public MyViewHolder(View item) {
                imgStatus = item.findViewById(R.id.imgStatus);
                txtMobile = item.findViewById(R.id.txtMobile);
                txtDate = item.findViewById(R.id.txtDate);
                txtCoin = item.findViewById(R.id.txtCoin);
            }
        }
    }

    /**
     * Full-screen dialog built from dialog_user, shown when the user taps the tab their country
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
