/*
 * Shows the backend's offer list. onCreate styles the texts, loads the banner ads and passes its
 * own RecyclerView and error text to NotificationActivity.callAPIList. onClick closes the screen
 * for imgBack.
 */
package com.jalvivik.earn.daily.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jalvivik.earn.daily.R;
import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.databinding.ActivityOfferBinding;

/**
 * Lists the backend's offers, loaded the same way as the notifications.
 */
public class OfferActivity extends AppCompatActivity {
    ActivityOfferBinding binding;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offer);
        activity = this;
        binding.tvError.setTypeface(Utils.setFont(activity));
        binding.txtHeader.setTypeface(Utils.setFont(activity));
        Utils.ShowAds(activity, binding.llBanner);
        // The offer reply must have the same shape, a flag plus a data array of items with id,
        // title, description, url and type. Each item is parsed into ModelNotification and shown
        // by FAQActivity.FAQAdapter.
        NotificationActivity.callAPIList(activity, InitAPI.GETOFFER, binding.recyclerview, binding.tvError);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }
}
