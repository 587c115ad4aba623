/*
 * Fetches a list from the backend and shows it in a RecyclerView, or shows an error text when
 * nothing can be listed. onCreate styles the header and error texts and fills the banner container
 * with ads. It then passes this screen's URL and two views to the static callAPIList, which
 * OfferActivity also calls with its own views. callAPIList queues a Volley GET whose listeners
 * close the progress dialog and switch visibility so that either the list or tvError shows.
 * onClick closes the screen for imgBack.
 */
package com.jalvivik.earn.daily.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jalvivik.earn.daily.Model.ModelNotification;
import com.jalvivik.earn.daily.R;
import com.jalvivik.earn.daily.Util.AppSingleton;
import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.databinding.ActivityNotificationBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the backend's notifications, shown with FAQActivity's adapter. The loading is shared with
 * OfferActivity through callAPIList.
 */
public class NotificationActivity extends AppCompatActivity {
    /**
     * Set in onCreate before any other use; every binding.* reference below depends on it.
     */
    ActivityNotificationBinding binding;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call inflates the layout, makes it the content view and returns its binding in one
        // step, so it must come before the typeface and ad calls.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification);
        activity = this;
        binding.tvError.setTypeface(Utils.setFont(activity));
        binding.txtHeader.setTypeface(Utils.setFont(activity));
        Utils.ShowAds(activity, binding.llBanner);
        // Runs last so the views it receives are already styled; the list arrives later through
        // Volley's listeners, not during onCreate.
        callAPIList(activity, InitAPI.GETNOTIFICATION, binding.recyclerview, binding.tvError);
    }

    /**
     * GETs a list of {id,title,description,url,type} items from url with the bearer token and shows
     * it in recyclerview. With no network or a "false" flag, tvError is shown instead.
     */
    public static void callAPIList(final Activity activity, String url, final RecyclerView recyclerview, final TextView tvError) {
        // Offline, no request is queued and the error text appears at once without a dialog.
        if (Utils.isNetworkAvailable(activity)) {
            // Both Volley listeners begin with pdialog_dismiss, so every queued request closes
            // this dialog whether it succeeds or fails.
            Utils.pdialog(activity);
            StringRequest strReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Utils.pdialog_dismiss();
                            // With a null body neither view changes visibility; the screen keeps
                            // its layout defaults.
                            if (response != null && response != "") {
                                try {
                                    JSONObject jObj = new JSONObject(response);
                                    // getString throws JSONException when "flag" is missing, so
                                    // such a reply ends in the catch below with both views
                                    // unchanged.
                                    String fl = jObj.getString("flag");
                                    // equalsIgnoreCase also accepts "False" or "FALSE".
                                    if (fl == "false" || fl.equalsIgnoreCase("false")) {
                                        tvError.setVisibility(View.VISIBLE);
                                        recyclerview.setVisibility(View.GONE);
                                    } else {
                                        ArrayList<ModelNotification> arrayList = new ArrayList<>();
                                        // Every item must carry all five keys. If, say, the second
                                        // of three items lacks "url", getString throws, the catch
                                        // runs, and none of the three items is shown, because the
                                        // list reaches the adapter only after the loop.
                                        JSONArray ar = jObj.getJSONArray("data");
                                        for (int i = 0; i < ar.length(); i++) {
                                            JSONObject item = ar.getJSONObject(i);
                                            arrayList.add(new ModelNotification(item.getString("id"), item.getString("title"), item.getString("description"), item.getString("url"), item.getString("type")));
                                        }
                                        // An empty data array still takes this branch: tvError is
                                        // hidden and an empty list is shown.
                                        tvError.setVisibility(View.GONE);
                                        recyclerview.setVisibility(View.VISIBLE);
                                        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
                                        recyclerview.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
                                        // The adapter gets the whole list at once, so a reply
                                        // replaces any earlier adapter on this RecyclerView.
                                        recyclerview.setAdapter(new FAQActivity.FAQAdapter(activity, arrayList));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a Volley error only the dialog closes; neither view changes visibility.
                    Utils.pdialog_dismiss();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    // Volley calls getHeaders when it sends the request, so the token is read from
                    // SettingStore at that moment, not when callAPIList ran.
                    params.put("Authorization", "Bearer " + new SettingStore(activity).getPRE_Token());
                    return params;
                }
            };
            // Every caller uses the same "Notification" tag, the offer screen included.
            AppSingleton.getInstance(activity).addToRequestQueue(strReq, "Notification");
        } else {
            tvError.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            Utils.showMessage(activity, "Please check your internet connection", false);
        }
    }

    public void onClick(View view) {
        // Only imgBack is handled; clicks from any other id fall through and do nothing.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }
}
