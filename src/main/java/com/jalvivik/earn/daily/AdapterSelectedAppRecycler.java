/*
 * Binds a RecyclerView of daily task rows, one ModelSelectedApp per day, showing the 1-based day
 * number, the coin reward and the remark. reviewDays names the 1-based day whose row shows the
 * upload panel, unless reviewStatus is true. positionStatus names the row that gets the "complete
 * it" badge when its task is not done. Each bind wires three clicks: the upload button hands the
 * row to SelectedAppActivity.setUploadImage, the preview opens ImageViewerActivity, and the badge
 * records the task in static Utils fields before launching the target package. The preview and the
 * viewer both read the single shared URI in Utils.imgURIAdapter, not a value held per row.
 */
package com.jalvivik.earn.daily;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivik.earn.daily.Model.ModelSelectedApp;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.activity.ImageViewerActivity;
import com.jalvivik.earn.daily.activity.SelectedAppActivity;

import java.util.ArrayList;

public class AdapterSelectedAppRecycler extends RecyclerView.Adapter<AdapterSelectedAppRecycler.ViewHolder> {

    ArrayList<ModelSelectedApp> arrayList = new ArrayList<>();
    Activity context;
    LayoutInflater inflater;
    int reviewDays = 0;
    int positionStatus = 0;
    String packageName = "";
    ViewHolder mViewHolder;
    /**
     * When true, every row hides the upload panel whatever reviewDays holds.
     */
    boolean reviewStatus;

    public AdapterSelectedAppRecycler(Activity context, ArrayList<ModelSelectedApp> arrayList, int reviewDays, int positionStatus, String packageName, boolean reviewStatus) {
        this.arrayList = arrayList;
        this.context = context;
        this.reviewDays = reviewDays;
        this.positionStatus = positionStatus;
        this.packageName = packageName;
        this.reviewStatus = reviewStatus;
        inflater = LayoutInflater.from(context);

    }


    /**
     * Static nested class, so a holder keeps no reference to the adapter; the constructor looks up
     * each child view once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgDay, imgComplete, imgUpload, imgUploadedImage;
        TextView txtCoinMsg, txtUseTimeMsg, txtDay;
        RelativeLayout relativeMain;
        LinearLayout linearUpload;

        ViewHolder(View item) {
            super(item);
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

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_selected_app, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // The field is overwritten on every bind, so it refers to the last bound row; the click
        // listeners below capture the viewHolder and position parameters instead.
        mViewHolder = viewHolder;
        Log.e("postioApp", position + "");
        // Upload panel rule: with reviewDays 3, only position 2 (shown as Day 3) shows the panel,
        // and every other row hides it; reviewDays 0 or a true reviewStatus hides it on all rows.
        if (reviewStatus) {
            mViewHolder.linearUpload.setVisibility(View.GONE);
            mViewHolder.relativeMain.setVisibility(View.VISIBLE);

        } else if (reviewDays > 0) {
            if (position + 1 == reviewDays) {
                mViewHolder.linearUpload.setVisibility(View.VISIBLE);
                // The preview shows the one app-wide URI in Utils.imgURIAdapter and is left as it
                // is while that URI is null.
                if (Utils.imgURIAdapter != null) {
                    mViewHolder.imgUploadedImage.setImageURI(Utils.imgURIAdapter);
                }
                // Status is compared as the string "true"; the panel is enabled only when this
                // day's task is done, and a null status would throw a NullPointerException here.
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
        // Position 0 is labelled "Day\n1", so day numbers are 1-based.
        mViewHolder.txtDay.setText("Day\n" + String.valueOf(position + 1));
        mViewHolder.txtCoinMsg.setText("Win " + arrayList.get(position).getCoin() + " Coin");
        mViewHolder.txtUseTimeMsg.setText(arrayList.get(position).getRemark());

        // Badge rule: with reviewDays 3, positions 3 and later never show a badge. Earlier rows
        // show the complete drawable when their task is done, the undone row at positionStatus
        // shows complteit, and other undone rows show none.
        if (reviewDays > 0) {
            if (position > reviewDays - 1) {
                mViewHolder.imgComplete.setVisibility(View.GONE);

            } else {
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
            // With no review day, every row follows the same done, positionStatus or hidden rule
            // shown above.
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


        // Listeners are replaced on every bind, so a reused holder never keeps handlers from its
        // previous position; each handler uses the position captured at bind time.
        mViewHolder.imgUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrayList.get(position).getTask_status().equals("true")) {
                    // Passes the row index and this holder's preview view to
                    // SelectedAppActivity.setUploadImage; an undone task shows a message instead.
                    SelectedAppActivity.setUploadImage(position, viewHolder.imgUploadedImage);
                } else {
                    Utils.showMessage(context, "Please Complete Upper Task First", false);
                }
            }
        });

        mViewHolder.imgUploadedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing opens until a URI has been stored; the viewer receives it as a string in
                // the "IMAGE" extra.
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
                // Only a status of exactly "false" reacts, and any other value makes the tap do
                // nothing. The app id and package are written to static Utils fields, where other
                // code can read them, before anything is launched.
                if (arrayList.get(position).getTask_status().equals("false")) {
                    Utils.animationPopUp(view);
                    Utils.isClickFromApp = true;
                    Utils.appId = arrayList.get(position).getApp_id();
                    Utils.packageName = packageName;
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity, for example when it is not installed; the keyword dialog is shown
                    // in that case.
                    if (intent == null) {
                        SelectedAppActivity.openKeywordDialog(context);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        });
    }
}
