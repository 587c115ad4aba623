/*
 * Static helpers and process-wide state shared by the screens. The progress dialog, the
 * interstitial and the rewarded video each live in one static field, so a new call to pdialog,
 * loadInterstitial or fullVideoAdLoad replaces the previous one. Ad methods read their unit ids
 * from SettingStore on every call, and the rewarded video's reward writes the spin and video
 * counts back to SettingStore. The flags and the appId/packageName pair are plain statics that one
 * screen sets and another reads, with no synchronization.
 */
package com.jalvivik.earn.daily.Util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.usage.UsageStats;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ads.standin.Ads;

/**
 * Shared state and helpers for all screens: device ids, screen flags, the progress dialog, toasts,
 * fonts, dates, images, usage time, and the ads (through the ad stand-in, with the unit ids
 * SettingStore holds).
 */
public class Utils {
    public static String IMEI1 = "";
    public static String IMEI2 = "";

    public static boolean isMainActivityOpen = false;
    public static boolean isContactUsActivityOpen = false;
    public static boolean isFromNotificationContact = false;
    public static boolean isNotificationFragmentOpen = false;
    // Set when a task row sends the user to install appId / packageName; InstallAppReceiver reads them.
    public static boolean isClickFromApp = false;
    public static String appId = "";
    public static String packageName = "";

    public static String topic = "global";
    public static Uri imgURIAdapter;

    // Extra spins one rewarded video gives.
    private static final int VIDEO_SPINS = 5;

    /**
     * The one dialog that pdialog_dismiss can close; a dialog shown any other way is not tracked
     * here.
     */
    private static Dialog progressDialog;
    private static Ads.Interstitial interstitial;
    private static Ads.RewardedVideo rewardedVideo;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // When there is no active network the info is null, which counts as offline; a connected
        // network without a working internet link still counts as available.
        return info != null && info.isConnected();
    }

    /**
     * Shows a progress dialog and keeps it, so pdialog_dismiss can close it. A dialog still open from
     * an earlier call is closed first.
     */
    public static Dialog pdialog(Context context) {
        // Without this step the earlier dialog would lose its only reference and stay on screen
        // for good.
        pdialog_dismiss();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please Wait...");
        // Back presses and outside touches cannot close it, so only pdialog_dismiss does.
        dialog.setCancelable(false);
        dialog.show();
        progressDialog = dialog;
        return dialog;
    }

    public static void pdialog_dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so a second dismiss does nothing.
        progressDialog = null;
    }

    // Success and failure messages are the same plain Toast.
    public static void showMessage(Context context, String message, boolean success) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static Typeface setFont(Context context) {
        // Both font helpers ignore the context and return system typefaces.
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface setFontRegular(Context context) {
        return Typeface.DEFAULT;
    }

    // A short press effect: the view shrinks a little and comes back.
    public static void animationPopUp(View view) {
        // Scales from 90% to full size; the pivot at 0.5 of the view's own width and height keeps
        // the view centered instead of sliding.
        ScaleAnimation animation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    public static boolean isValidEmail(CharSequence email) {
        // Null or empty text fails before the pattern runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Turns the backend's date ("2019-03-07" or "2019-03-07 10:15:00") into "07 Mar 2019". Text that
     * does not start with a date is returned unchanged.
     */
    public static String convertDate(String date) {
        try {
            // parse reads only the leading date and ignores the rest, which is why a trailing time
            // is accepted.
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
            // Locale.US keeps the month name in English whatever the device language is.
            return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(d);
        } catch (Exception e) {
            return date;
        }
    }

    // The id in watch?v=ID, youtu.be/ID and embed/ID links; "" when there is none.
    public static String extractYoutubeId(String url) {
        // Group 1 takes characters up to the next ?, &, # or /, so youtu.be/abc?t=5 gives abc.
        Matcher m = Pattern.compile("(?:[?&]v=|youtu\\.be/|embed/)([^?&#/]+)").matcher(url);
        return m.find() ? m.group(1) : "";
    }

    // The progress bar shows while Glide loads and hides when the load ends either way.
    public static void setImageGlide(Context context, String url, final ProgressBar progressBar, ImageView imageView) {
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide go on to show the image or the error placeholder
                // itself.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(imageView);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra info, because only whether the call throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Seconds the package has been in the foreground today.
    public static int getTime(Context context, String packageName) {
        long millis = 0;
        // Adds up every bucket for the package, since one package can span several entries.
        for (UsageStats stats : UStats.getUsageStatsList(context)) {
            if (stats.getPackageName().equals(packageName)) {
                millis += stats.getTotalTimeInForeground();
            }
        }
        // Milliseconds become whole seconds with truncation, e.g. 125999 ms gives 125.
        return (int) (millis / 1000);
    }

    /**
     * The backend sends each ad unit id AES-encrypted as hex, split into two halves. Gives "" when
     * the halves don't decrypt.
     */
    public static String getDecryptId(String key1, String key2) {
        try {
            // The halves are joined before decryption, so their order matters.
            return new MyEncrypt().decrypt(key1 + key2);
        } catch (Exception e) {
            // Any failure, such as bad hex or wrong padding, ends up here.
            e.printStackTrace();
            return "";
        }
    }

    public static void ShowAds(Activity activity, LinearLayout container) {
        // The unit id is read anew from SettingStore on each call.
        Ads.showBanner(activity, container, new SettingStore(activity).getPRE_Banner());
    }

    public static void loadInterstitial(Context context) {
        // Replaces any earlier interstitial, which showInterstitial then never shows.
        interstitial = new Ads.Interstitial(new SettingStore(context).getPRE_Full());
        interstitial.load();
    }

    // Shows the loaded interstitial, if any; the next one loads when it closes.
    public static void showInterstitial(Activity activity) {
        // Does nothing when no ad is loaded, so the caller's flow goes on without waiting.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show(activity, new Ads.CloseListener() {
                @Override
                public void onClosed() {
                    // Reloading on close keeps one ad ready for the next showInterstitial call.
                    interstitial.load();
                }
            });
        }
    }

    /**
     * Starts a new day's video count when the date has changed, then loads a rewarded video. Each
     * reward adds VIDEO_SPINS spins and counts one video for the day.
     */
    public static void fullVideoAdLoad(Activity activity) {
        final SettingStore ss = new SettingStore(activity.getApplicationContext());
        // The date is compared as yyyy-MM-dd text in the device's time zone, so the count resets
        // on the first load after local midnight, not at midnight itself.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (!today.equals(ss.getPRE_CurrentDate())) {
            ss.setPRE_CurrentDate(today);
            ss.setPRE_CountVideo(0);
        }
        rewardedVideo = new Ads.RewardedVideo(ss.getPRE_Video(), new Ads.RewardListener() {
            @Override
            public void onRewarded() {
                // Each reward adds 5 spins, so 3 spins become 8, and raises the day's video count
                // by one.
                ss.setPRE_TotalSpin(ss.getPRE_TotalSpin() + VIDEO_SPINS);
                ss.setPRE_CountVideo(ss.getPRE_CountVideo() + 1);
            }
        });
        rewardedVideo.load();
    }

    public static void showVideoAd(Activity activity) {
        if (rewardedVideo != null && rewardedVideo.isLoaded()) {
            // A new load starts right after show, so the next call can find a video ready.
            rewardedVideo.show();
            rewardedVideo.load();
        } else {
            showMessage(activity, "Video not available, please try again later.", false);
        }
    }
}
