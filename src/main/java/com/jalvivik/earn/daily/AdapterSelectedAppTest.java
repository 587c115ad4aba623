/*
 * Drives a list widget of daily task rows from ModelSelectedApp entries, showing the 1-based day
 * number, the coin reward and the remark in custom typefaces. getView reuses rows through a holder
 * kept in the view's tag, and then binds on every call. Binding decides whether the upload panel
 * shows: it shows only on the row at the 1-based reviewDays, and never when reviewStatus is true.
 * It then decides whether the completion badge shows. Unlike the earlier rows, rows past the
 * review day get the badge only when reviewStatus is true. Clicks go to SelectedAppActivity, to
 * ImageViewerActivity with the URI in Utils.imgURIAdapter, or to the task's package after its id
 * and name are recorded in static Utils fields.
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

import com.jalvivik.earn.daily.Model.ModelSelectedApp;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.activity.ImageViewerActivity;
import com.jalvivik.earn.daily.activity.SelectedAppActivity;

import java.util.ArrayList;

public class AdapterSelectedAppTest extends BaseAdapter {

    ArrayList<ModelSelectedApp> arrayList = new ArrayList<>();
    Activity context;
    LayoutInflater inflater;
    int reviewDays = 0;
    int positionStatus = 0;
    String packageName = "";
    /**
     * When true, the upload panel is hidden on every row, and rows past the review day still get
     * the badge rule.
     */
    boolean reviewStatus;


    public AdapterSelectedAppTest(Activity context, ArrayList<ModelSelectedApp> arrayList, int reviewDays, int positionStatus, String packageName, boolean reviewStatus) {
        this.arrayList = arrayList;
        this.context = context;
        this.reviewDays = reviewDays;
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
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so ids follow list order rather than identifying an
        // entry.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A local holder rather than a field, so each call binds only the row it returns.
        MyViewHolder mViewHolder;
        Log.e("postioApp", position + "");

        // A null view means a fresh row must be inflated and tagged with a new holder; otherwise
        // the tagged holder is reused and every field below is bound again.
        if (view == null) {
            view = inflater.inflate(R.layout.item_selected_app, viewGroup, false);
            mViewHolder = new MyViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) view.getTag();
        }


        if (reviewStatus) {
            mViewHolder.linearUpload.setVisibility(View.GONE);
            mViewHolder.relativeMain.setVisibility(View.VISIBLE);
        } else if (reviewDays > 0) {
            // With reviewDays 2, only position 1 (shown as Day 2) shows the panel; reviewDays 0
            // hides the panel on every row.
            if (position + 1 == reviewDays) {
                mViewHolder.linearUpload.setVisibility(View.VISIBLE);
                // The preview is made visible only once a URI exists; with a null URI its
                // visibility is left untouched.
                if (Utils.imgURIAdapter != null) {
                    mViewHolder.imgUploadedImage.setImageURI(Utils.imgURIAdapter);
                    mViewHolder.imgUploadedImage.setVisibility(View.VISIBLE);
                }
                // The panel is enabled only when the task status is the string "true".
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

        // The typefaces come from Utils on every call, bold-style for the day and coin text and
        // regular for the remark.
        mViewHolder.txtDay.setTypeface(Utils.setFont(context));
        mViewHolder.txtCoinMsg.setTypeface(Utils.setFont(context));
        mViewHolder.txtUseTimeMsg.setTypeface(Utils.setFontRegular(context));

        mViewHolder.txtDay.setText("Day\n" + String.valueOf(position + 1));
        mViewHolder.txtCoinMsg.setText("Win " + arrayList.get(position).getCoin() + " Coin");
        mViewHolder.txtUseTimeMsg.setText(arrayList.get(position).getRemark());

        if (reviewDays > 0) {
            // Rows after the review day start with no badge. For example, with reviewDays 2,
            // positionStatus 3 and position 3 undone, the row shows complteit when reviewStatus is
            // true and nothing when it is false.
            if (position > reviewDays - 1) {

                mViewHolder.imgComplete.setVisibility(View.GONE);

                if (reviewStatus) {
                    if (arrayList.get(position).getTask_status().equals("true")) {
                        mViewHolder.imgComplete.setVisibility(View.VISIBLE);
                        mViewHolder.imgComplete.setImageResource(R.drawable.complete);

                    } else {
                        if (position == positionStatus) {
                            mViewHolder.imgComplete.setVisibility(View.VISIBLE);
                            mViewHolder.imgComplete.setImageResource(R.drawable.complteit);

                        } else {
                            mViewHolder.imgComplete.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mViewHolder.imgComplete.setVisibility(View.GONE);
                }

            } else {
                // Rows up to and including the review day show the complete badge when done,
                // complteit at positionStatus when undone, and nothing otherwise.
                if (arrayList.get(position).getTask_status().equals("true")) {
                    mViewHolder.imgComplete.setVisibility(View.VISIBLE);
                    mViewHolder.imgComplete.setImageResource(R.drawable.complete);

                } else {
                    if (position == positionStatus) {
                        mViewHolder.imgComplete.setVisibility(View.VISIBLE);
                        mViewHolder.imgComplete.setImageResource(R.drawable.complteit);

                    } else {
                        mViewHolder.imgComplete.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // With no review day, all rows use the done, positionStatus or hidden rule.
            if (arrayList.get(position).getTask_status().equals("true")) {
                mViewHolder.imgComplete.setVisibility(View.VISIBLE);
                mViewHolder.imgComplete.setImageResource(R.drawable.complete);
            } else {
                if (position == positionStatus) {
                    mViewHolder.imgComplete.setVisibility(View.VISIBLE);
                    mViewHolder.imgComplete.setImageResource(R.drawable.complteit);
                } else {
                    mViewHolder.imgComplete.setVisibility(View.GONE);
                }
            }
        }

        // The anonymous listeners can only capture effectively final locals, and mViewHolder is
        // assigned in two branches, so a final copy is taken.
        final MyViewHolder finalMViewHolder = mViewHolder;

        // Listeners are set again on each call, replacing those left by the row's previous
        // position; position is the one captured for this call.
        mViewHolder.imgUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrayList.get(position).getTask_status().equals("true")) {
                    SelectedAppActivity.setUploadImage(position, finalMViewHolder.imgUploadedImage);
                } else {
                    Utils.showMessage(context, "Please Complete Upper Task First", false);
                }
            }
        });

        mViewHolder.imgUploadedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap opens the viewer only when a shared URI has been stored, and passes it as
                // the "IMAGE" string extra.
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
                // Only a status of exactly "false" starts the task; the app id and package are
                // stored in Utils before launching, and a package with no launch intent opens the
                // keyword dialog instead.
                if (arrayList.get(position).getTask_status().equals("false")) {
                    Utils.animationPopUp(view);
                    Utils.isClickFromApp = true;
                    Utils.appId = arrayList.get(position).getApp_id();
                    Utils.packageName = packageName;
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    if (intent == null) {
                        SelectedAppActivity.openKeywordDialog(context);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        });
        return view;

    }

    /**
     * Inner (non-static) holder, so each instance keeps a reference to the adapter; it looks up
     * the row's child views once per inflated row.
     */
    public class MyViewHolder {
        ImageView imgDay, imgComplete, imgUpload, imgUploadedImage;
        TextView txtCoinMsg, txtUseTimeMsg, txtDay;
        RelativeLayout relativeMain;
        LinearLayout linearUpload;

        public MyViewHolder(View item) {
            imgComplete = item.findViewById(R.id.imgComplete);
            imgUpload = item.findViewById(R.id.imgUpload);
            imgUploadedImage = item.findViewById(R.id.imgUploadedImage);
            txtCoinMsg = item.findViewById(R.id.txtCoinMsg);
            txtUseTimeMsg = item.findViewById(R.id.txtUseTimeMsg);
            txtDay = item.findViewById(R.id.txtDay);
            relativeMain = item.findViewById(R.id.relativeMain);
            linearUpload = item.findViewById(R.id.linearUpload);
        }
    }

}
