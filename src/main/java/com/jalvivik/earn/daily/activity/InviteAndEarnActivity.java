/*
 * Shows the stored referral code and lets the user share an invite message or copy the code to the
 * clipboard. Each click plays the pop-up animation and acts 500 ms later on the tapped view's id.
 */
package com.jalvivik.earn.daily.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jalvivik.earn.daily.R;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.databinding.InviteAndEarnActivityBinding;

public class InviteAndEarnActivity extends AppCompatActivity {

    InviteAndEarnActivityBinding binding;
    SettingStore ss;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.invite_and_earn_activity);
        activity = this;
        ss = new SettingStore(activity);
        Utils.ShowAds(activity, binding.llBanner);
        binding.txtHeader.setTypeface(Utils.setFont(activity));
        binding.txtMsg.setTypeface(Utils.setFont(activity));
        binding.txtDetail.setTypeface(Utils.setFont(activity));
        binding.txtReferral.setTypeface(Utils.setFont(activity));
        binding.txtCopy.setTypeface(Utils.setFont(activity));
        // The code is read once from SettingStore, and sharing and copying both read it back from
        // this TextView.
        binding.txtReferral.setText(ss.getPRE_Referral());
    }

    public void onClick(final View view) {
        Utils.animationPopUp(view);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Ids other than imgBack, imgInvite and txtReferral do nothing after the delay.
                switch (view.getId()) {
                    case R.id.imgBack:
                        finish();
                        break;
                    case R.id.imgInvite:
                        // The message is the share_content1 text, a line break, a store link built
                        // from this app's package name, and then the code on its own line.
                        String inviteMsg = getString(R.string.share_content1) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n Referral Code = " + binding.txtReferral.getText();
                        share(inviteMsg);
                        break;
                    case R.id.txtReferral:
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("referralCode", binding.txtReferral.getText().toString());
                        clipboard.setPrimaryClip(clip);
                        Utils.showMessage(activity, "Referral Code Copied.", true);
                        break;
                }
            }
        }, 500);
    }

    private void share(String messageInput) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        // If the task is later reset from the launcher, the activity started by this intent is
        // cleared from the task.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, messageInput);

        // The chooser is always shown, titled "Share App", even when only one app can take text.
        startActivity(Intent.createChooser(sendIntent, "Share App"));
    }
}
