/*
 * Binds each ModelSelectedApp entry to one day row of a list, showing the day number, coin reward,
 * remark and a status icon chosen from the item's task_status string ("true", "pending" or
 * "false"). The constructor fixes the review day, package name and review flag for the adapter's
 * life, and getView reads them together with the static Utils.imgURIAdapter to decide which row
 * shows the upload area. Rows are recycled through MyViewHolder kept as the view tag. Clicks go to
 * SelectedAppActivity static methods, to ImageViewerActivity, or launch the target package after
 * writing static Utils fields.
 */
package com.jalvivik.earn.daily;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvivik.earn.daily.Model.ModelSelectedApp;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.activity.ImageViewerActivity;
import com.jalvivik.earn.daily.activity.SelectedAppActivity;

import java.util.ArrayList;

public class AdapterSelectedAppWithStatus extends BaseAdapter {
    /**
     * Backs every row: getCount returns its size and getView indexes it by position, calling
     * equals on each item's task_status, so that value must not be null.
     */
    ArrayList<ModelSelectedApp> arrayList = new ArrayList<ModelSelectedApp>();
    Activity context;
    LayoutInflater inflater;
    /**
     * 1-based day whose row shows the upload area; zero or less means no row does, e.g. 3 selects
     * position 2 ("Day 3").
     */
    int reviewDays = 0;
    int positionStatus = 0;
    /**
     * When true, the upload area is hidden on every row and rows after the review day still show
     * their status icon.
     */
    boolean reviewStatus;
    String packageName = "";

    public AdapterSelectedAppWithStatus(Activity context, ArrayList<ModelSelectedApp> arrayList, int pendding_review, int positionStatus, String packageName, boolean reviewStatus) {
        this.arrayList = arrayList;
        this.context = context;
        this.reviewDays = pendding_review;
        this.positionStatus = positionStatus;
        this.packageName = packageName;
        this.reviewStatus = reviewStatus;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so row data is read only through arrayList inside getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.e("postioApp", "" + position);
        MyViewHolder mViewHolder;
        // Inflates only when there is no view to reuse; the holder stored as tag lets recycled
        // rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_selected_app, parent, false);
            mViewHolder = new MyViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }

        // Example: reviewStatus false and reviewDays 2 makes position 1 show linearUpload, enabled
        // only when that item's task_status is "true"; all other rows hide it and show
        // relativeMain.
        if (reviewStatus == true) {
            mViewHolder.linearUpload.setVisibility(View.GONE);
            mViewHolder.relativeMain.setVisibility(View.VISIBLE);
        } else {

            if (reviewDays > 0) {
                if (position + 1 == reviewDays) {
                    mViewHolder.linearUpload.setVisibility(View.VISIBLE);
                    // Glide loads the shared static URI into the row's preview; when it is null
                    // the preview's visibility is left as the recycled view had it.
                    if (Utils.imgURIAdapter != null) {
                        Glide.with(context).load(Utils.imgURIAdapter).into(mViewHolder.imgUploadedImage);
                        mViewHolder.imgUploadedImage.setVisibility(View.VISIBLE);
                    }
                    if (arrayList.get(position).getTask_status().equals("true")) {
                        mViewHolder.linearUpload.setEnabled(true);
                    } else {
                        mViewHolder.linearUpload.setEnabled(false);
                    }
                } else {
                    mViewHolder.linearUpload.setVisibility(View.GONE);
                    mViewHolder.relativeMain.setVisibility(View.VISIBLE);
                }
            } else {
                mViewHolder.linearUpload.setVisibility(View.GONE);
                mViewHolder.relativeMain.setVisibility(View.VISIBLE);
            }
        }

        mViewHolder.txtDay.setTypeface(Utils.setFont(context));
        mViewHolder.txtCoinMsg.setTypeface(Utils.setFont(context));
        mViewHolder.txtUseTimeMsg.setTypeface(Utils.setFontRegular(context));
        // Labels are 1-based: position 0 shows "Day" and "1" on two lines.
        mViewHolder.txtDay.setText("Day\n" + String.valueOf(position + 1));
        mViewHolder.txtCoinMsg.setText("Win " + arrayList.get(position).getCoin() + " Coin");
        mViewHolder.txtUseTimeMsg.setText(arrayList.get(position).getRemark());

        // Icon rule: "true" shows the complete drawable, "pending" shows complteit, "false" hides
        // it; any other value keeps the recycled state. With reviewDays 2, positions 0 and 1
        // always follow the rule, while positions 2 and later follow it only when reviewStatus is
        // true.
        if (reviewDays > 0) {
            if (position > reviewDays - 1) {
                mViewHolder.imgComplete.setVisibility(View.GONE);

                if (reviewStatus == true) {
                    if (arrayList.get(position).getTask_status().equals("true")) {
                        mViewHolder.imgComplete.setVisibility(View.VISIBLE);
                        mViewHolder.imgComplete.setImageResource(R.drawable.complete);
                    } else if (arrayList.get(position).getTask_status().equals("pending")) {
                        mViewHolder.imgComplete.setVisibility(View.VISIBLE);
                        mViewHolder.imgComplete.setImageResource(R.drawable.complteit);
                    } else if (arrayList.get(position).getTask_status().equals("false")) {
                        mViewHolder.imgComplete.setVisibility(View.GONE);
                    }
                } else {
                    mViewHolder.imgComplete.setVisibility(View.GONE);
                }
            } else {
                if (arrayList.get(position).getTask_status().equals("true")) {
                    mViewHolder.imgComplete.setVisibility(View.VISIBLE);
                    mViewHolder.imgComplete.setImageResource(R.drawable.complete);
                } else if (arrayList.get(position).getTask_status().equals("pending")) {
                    mViewHolder.imgComplete.setVisibility(View.VISIBLE);
                    mViewHolder.imgComplete.setImageResource(R.drawable.complteit);
                } else if (arrayList.get(position).getTask_status().equals("false")) {
                    mViewHolder.imgComplete.setVisibility(View.GONE);
                }
            }
        } else {
            if (arrayList.get(position).getTask_status().equals("true")) {
                mViewHolder.imgComplete.setVisibility(View.VISIBLE);
                mViewHolder.imgComplete.setImageResource(R.drawable.complete);
            } else if (arrayList.get(position).getTask_status().equals("pending")) {
                mViewHolder.imgComplete.setVisibility(View.VISIBLE);
                mViewHolder.imgComplete.setImageResource(R.drawable.complteit);
            } else if (arrayList.get(position).getTask_status().equals("false")) {
                mViewHolder.imgComplete.setVisibility(View.GONE);
            }
        }

        // Listeners are set on every bind so they capture the current position; uploading is
        // allowed only once that row's task is "true".
        mViewHolder.imgUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrayList.get(position).getTask_status().equals("true")) {
                    SelectedAppActivity.setUploadImage(position, mViewHolder.imgUploadedImage);
                } else {
                    Utils.showMessage(context, "Please Complete Upper Task First", false);
                }
            }
        });

        mViewHolder.imgUploadedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the URI as a string under the "IMAGE" extra; does nothing when no image
                // has been chosen.
                if (Utils.imgURIAdapter != null) {
                    Intent intent = new Intent(context, ImageViewerActivity.class);
                    intent.putExtra("IMAGE", Utils.imgURIAdapter.toString());
                    context.startActivity(intent);
                }
            }
        });

        mViewHolder.imgComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only pending rows react: the static Utils fields record the click origin, app id
                // and package name before the package's launch intent is started, and the keyword
                // dialog opens instead when the package has no launch intent.
                if (arrayList.get(position).getTask_status().equals("pending")) {
                    Utils.animationPopUp(view);
                    Utils.isClickFromApp = true;
                    Utils.appId = arrayList.get(position).getApp_id();
                    Utils.packageName = packageName;
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    if (launchIntent != null) {
                        context.startActivity(launchIntent);//null pointer check in case package name was not found
                    } else {
                        //MARK open key dialog
                        SelectedAppActivity.openKeywordDialog(context);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the child views of item_selected_app so each recycled row looks them up only once.
     */
    public class MyViewHolder {

        ImageView imgComplete, imgDay, imgUpload, imgUploadedImage;
        TextView txtCoinMsg, txtUseTimeMsg, txtDay;
        RelativeLayout relativeMain;
        LinearLayout linearUpload;

        public MyViewHolder(View itemView) {
            imgComplete = itemView.findViewById(R.id.imgComplete);
            imgUpload = itemView.findViewById(R.id.imgUpload);
            imgUploadedImage = itemView.findViewById(R.id.imgUploadedImage);

            txtCoinMsg = itemView.findViewById(R.id.txtCoinMsg);
            txtUseTimeMsg = itemView.findViewById(R.id.txtUseTimeMsg);
            txtDay = itemView.findViewById(R.id.txtDay);

            relativeMain = itemView.findViewById(R.id.relativeMain);
            linearUpload = itemView.findViewById(R.id.linearUpload);
        }
    }
}
