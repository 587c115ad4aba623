/*
 * Fetches a list of help entries with one authenticated GET request and shows them in a
 * RecyclerView, or an error text when the request reports failure or cannot be parsed. onCreate
 * sets Utils.isNotificationFragmentOpen before calling callAPIFaq, and onPause and onResume switch
 * that flag off and on. The response listener turns the "data" array into ModelNotification items
 * and hands them to FAQAdapter. The adapter draws each row as text, image or video from the item's
 * type. Tapping an image opens ImageViewerActivity, and tapping a video passes its URL to the
 * system.
 */
package com.jalvivik.earn.daily.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.jalvivik.earn.daily.Util.MyApplication;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.databinding.ActivityFaqBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FAQActivity extends AppCompatActivity {
    ActivityFaqBinding binding;
    /**
     * Static, and assigned on the UI thread from the worker thread in callAPIFaq; the dismiss
     * calls in this class go through Utils.pdialog_dismiss rather than through this field.
     */
    static Dialog progressDialog;
    Activity activity;
    SettingStore ss;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_faq);
        activity = this;
        ss = new SettingStore(activity);
        binding.tvError.setTypeface(Utils.setFont(activity));
        binding.txtHeader.setTypeface(Utils.setFont(activity));
        Utils.showInterstitial(activity);
        Utils.ShowAds(activity,binding.llBanner);
        // Set before the first request so that callAPIFaq shows the progress dialog when
        // the screen opens.
        Utils.isNotificationFragmentOpen = true;
        callAPIFaq();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared while paused and set again in onResume. callAPIFaq shows the progress
        // dialog only while this is true.
        Utils.isNotificationFragmentOpen = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.isNotificationFragmentOpen = true;
    }

    /**
     * With no network it shows the error text and a message and sends nothing. Otherwise it queues
     * the GET on the shared request queue, and the list or the error text is set from the listener
     * callbacks.
     */
    public void callAPIFaq(){
        if(Utils.isNetworkAvailable(activity)) {
            if(Utils.isNotificationFragmentOpen) {
                // The worker thread only posts back to the UI thread, so the dialog is still
                // created on the main thread and the request is queued without waiting for it.
                new Thread() {
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                progressDialog = Utils.pdialog(activity);
                            }
                        });
                    }
                }.start();
            }
            // A new list for each call; the response listener fills it and the new adapter keeps
            // it.
            final ArrayList<ModelNotification> arrayList = new ArrayList<>();
            StringRequest strReq = new StringRequest(Request.Method.GET, InitAPI.GETFAQ,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // A null or empty body changes no view and does not dismiss the
                            // dialog.
                            if (response != null && response != "") {
                                JSONObject jObj;
                                try {
                                    jObj = new JSONObject(response);
                                    // A missing "flag" or "message" throws JSONException and ends
                                    // in the catch, which shows the error text; msg is read but
                                    // not shown.
                                    String fl = jObj.getString("flag");
                                    String msg = jObj.getString("message");
                                    // A flag equal to "false" in any case, such as "FALSE", shows
                                    // the error text; any other value, such as "true", is taken as
                                    // success.
                                    if (fl == "false" || fl.equalsIgnoreCase("false")) {
                                        binding.tvError.setVisibility(View.VISIBLE);
                                        binding.recyclerview.setVisibility(View.GONE);
                                        Utils.pdialog_dismiss();
                                    } else {
                                        JSONArray ar = jObj.getJSONArray("data");
                                        for (int i = 0; i < ar.length(); i++) {
                                            // Each item must carry id, title, description, url and
                                            // type. A missing key throws JSONException, and the
                                            // error text is shown instead of the list.
                                            arrayList.add(new ModelNotification(ar.getJSONObject(i).getString("id"), ar.getJSONObject(i).getString("title"), ar.getJSONObject(i).getString("description"),ar.getJSONObject(i).getString("url"),ar.getJSONObject(i).getString("type")));
                                        }
                                        binding.tvError.setVisibility(View.GONE);
                                        binding.recyclerview.setVisibility(View.VISIBLE);
                                        // The layout manager and a divider are added on every
                                        // successful response, so a second successful call adds a
                                        // second divider decoration.
                                        binding.recyclerview.setLayoutManager(new LinearLayoutManager(activity));
                                        binding.recyclerview.addItemDecoration(new DividerItemDecoration(MyApplication.ctx, LinearLayoutManager.VERTICAL));
                                        binding.recyclerview.setAdapter(new FAQAdapter(activity, arrayList));
                                        Utils.pdialog_dismiss();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    binding.tvError.setVisibility(View.VISIBLE);
                                    binding.recyclerview.setVisibility(View.GONE);
                                    Utils.pdialog_dismiss();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP errors only close the dialog; the list and error views keep
                    // their current visibility.
                    Utils.pdialog_dismiss();
                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // The bearer token is read from SettingStore when Volley builds the request,
                    // not when the request object is created.
                    Map<String, String> params = new HashMap<>();
                    params.put("Authorization", "Bearer " + ss.getPRE_Token());
                    return params;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Empty because the request is a GET and Volley sends no body for it.
                    Map<String, String> params = new HashMap<>();
                    return params;
                }
            };
            // Queued under the tag "Notification" on the application-context singleton queue.
            AppSingleton.getInstance(MyApplication.ctx).addToRequestQueue(strReq, "Notification");
        }else { binding.tvError.setVisibility(View.VISIBLE);
            binding.recyclerview.setVisibility(View.GONE);
            Utils.showMessage(activity,"Please check your internet connection",false);
        }
    }

    /**
     * Binds each ModelNotification to an item_faq row. Rows are recycled, so each bind hides every
     * optional view first and then shows only the views for the item's type. A row's type is
     * compared case-sensitively with "Text", "Image" and "Video"; any other type shows only the
     * title.
     */
    public static class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.MyViewHolder> {

        private Context mContext;
        private ArrayList<ModelNotification> arrayList;
        ModelNotification modelNotification;
        /**
         * Overwritten by each video row bound; each click listener keeps its own copy in
         * itemVideoURL, so a tap opens the video of its own row.
         */
        public String videoURL = "";
        private SettingStore ss;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView img, imgVideo, imgPlay;
            public TextView txtMsg, txtTitle;
            public ProgressBar progressBar1,progressBarV;

            public MyViewHolder(View view) {
                super(view);
                txtMsg = view.findViewById(R.id.txtMsg);
                txtTitle = view.findViewById(R.id.txtTitle);
                img = view.findViewById(R.id.img);
                progressBar1 = view.findViewById(R.id.progressBar1);
                imgVideo = view.findViewById(R.id.imgVideo);
                imgPlay = view.findViewById(R.id.imgPlay);
                progressBarV = view.findViewById(R.id.progressBarV);

            }
        }


        public FAQAdapter(Context mContext, ArrayList<ModelNotification> arrayList) {
            this.mContext = mContext;
            this.arrayList = arrayList;
            ss = new SettingStore(mContext);
        }

        @Override
        public FAQAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_faq, parent, false);

            return new FAQAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final FAQAdapter.MyViewHolder holder, final int position) {
            // A shared field that holds only the item of the row currently being bound.
            modelNotification = arrayList.get(position);
            holder.txtMsg.setVisibility(View.GONE);
            holder.img.setVisibility(View.GONE);
            holder.progressBar1.setVisibility(View.GONE);
            holder.imgVideo.setVisibility(View.GONE);
            holder.imgPlay.setVisibility(View.GONE);
            holder.progressBarV.setVisibility(View.GONE);
            holder.txtTitle.setText(modelNotification.getTitle());
            holder.txtTitle.setTypeface(Utils.setFont(MyApplication.ctx));
            holder.txtMsg.setTypeface(Utils.setFontRegular(MyApplication.ctx));
            if(modelNotification.getType().equals("Text")) {
                // For "Text" items the url field carries the answer text, shown as the message
                // body.
                holder.txtMsg.setText(modelNotification.getUrl());
                holder.imgPlay.setVisibility(View.GONE);
                holder.txtMsg.setVisibility(View.VISIBLE);
            }else if(modelNotification.getType().equals("Image")){
                holder.imgPlay.setVisibility(View.GONE);
                // Final so the click listener opens this row's image even after the holder is
                // rebound.
                final String imageURL = modelNotification.getUrl();
                Utils.setImageGlide(mContext, imageURL,holder.progressBar1,holder.img);
                holder.img.setVisibility(View.VISIBLE);
                holder.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(mContext,ImageViewerActivity.class);
                        i.putExtra("IMAGE",imageURL);
                        mContext.startActivity(i);
                    }
                });
            }  else if(modelNotification.getType().equals("Video")){
                videoURL = modelNotification.getUrl();
                final String itemVideoURL = videoURL;
                String imageURl = "http://img.youtube.com/vi/" + Utils.extractYoutubeId(videoURL) + "/mqdefault.jpg";
                Utils.setImageGlide(mContext, imageURl,holder.progressBarV,holder.imgVideo);
                holder.imgPlay.setVisibility(View.VISIBLE);
                holder.imgVideo.setVisibility(View.VISIBLE);
                holder.imgVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // ACTION_VIEW with the raw URL lets the system pick a browser or a video
                        // app.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(itemVideoURL));
                        mContext.startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }


    }

    /**
     * Plays the pop-up animation on the tapped view and closes the screen 500 ms later through a
     * Handler on the main looper.
     */
    public void onClick(final View v) {
        Utils.animationPopUp(v);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },500);
    }
}
