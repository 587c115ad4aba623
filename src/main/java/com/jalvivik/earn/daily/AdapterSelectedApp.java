/*
 * Backs a list widget with one row per ModelSelectedApp entry. getView inflates the
 * item_selected_app layout when no recycled row is offered, and keeps a holder of the row's child
 * views in the view's tag so reused rows skip the lookups. The constructor also takes the supplied
 * context as the selection callback when it implements CallbackInterface.
 */
package com.jalvivik.earn.daily;

import android.content.Context;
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

import java.util.ArrayList;

public class AdapterSelectedApp extends BaseAdapter {

    ArrayList<ModelSelectedApp> arrayList = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    int reviewDays = 0;
    int positionStatus = 0;
    String packageName = "";


    /**
     * Contract a hosting context can implement to receive a row index together with an image view;
     * the constructor picks it up by casting the context.
     */
    public interface CallbackInterface {

        void onHandleSelection(int i, ImageView imageView);
    }

    public CallbackInterface mCallback;


    public AdapterSelectedApp(Context context, ArrayList<ModelSelectedApp> arrayList, int reviewDays, int positionStatus, String packageName) {
        // The caller's list is kept by reference, so items the caller adds or removes later change
        // what getCount reports.
        this.arrayList = arrayList;
        this.context = context;
        this.reviewDays = reviewDays;
        this.positionStatus = positionStatus;
        this.packageName = packageName;
        inflater = LayoutInflater.from(context);

        // If the context does not implement CallbackInterface, the cast throws, the error is
        // logged and mCallback stays null, so any use of it has to allow for null.
        try {
            mCallback = (CallbackInterface) context;
        } catch (ClassCastException e) {
            Log.e("MyAdapter", "Must implement the CallbackInterface in the Activity", e);
        }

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
        return 0;
    }

    /**
     * A null view means no row is available for reuse: a new row is inflated against viewGroup for
     * its layout params without being attached, and a new holder goes in its tag; otherwise the
     * holder already tagged on the row is reused.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {


        if (view == null) {
            view = inflater.inflate(R.layout.item_selected_app, viewGroup, false);
            mViewHolder = new MyViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) view.getTag();
        }
        return view;

    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row rather than on every
     * getView call.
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

    /**
     * Refers to the holder of the row most recently handled by getView, since each call overwrites
     * it.
     */
    MyViewHolder mViewHolder;
}
