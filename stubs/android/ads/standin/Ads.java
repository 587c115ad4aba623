/*
 * Stand-in for an ad SDK (the code names none; the served ones are androidx-only). No network and
 * no revenue: a banner is a plain "Ad" box, an interstitial is a plain dialog the user closes, and a
 * rewarded video reports its reward as soon as it is shown. As with a real SDK, nothing loads
 * without an ad unit id.
 */
package ads.standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Ads {

    public interface CloseListener {
        void onClosed();
    }

    public interface RewardListener {
        void onRewarded();
    }

    // Replaces the container's content with a bordered "Ad" box, 50dp high.
    public static void showBanner(Context context, ViewGroup container, String unitId) {
        container.removeAllViews();
        if (unitId.isEmpty()) return;
        TextView box = new TextView(context);
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.parseColor("#EEEEEE"));
        border.setStroke(2, Color.GRAY);
        box.setBackground(border);
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        container.addView(box, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public static class Interstitial {
        private final String unitId;
        private boolean loaded;

        public Interstitial(String unitId) {
            this.unitId = unitId;
        }

        public void load() {
            loaded = !unitId.isEmpty();
        }

        public boolean isLoaded() {
            return loaded;
        }

        // A shown ad is used up: load again for the next one.
        public void show(Activity activity, final CloseListener listener) {
            loaded = false;
            Dialog dialog = new Dialog(activity);
            TextView text = new TextView(activity);
            text.setText("Ad");
            text.setGravity(Gravity.CENTER);
            text.setPadding(48, 96, 48, 96);
            dialog.setContentView(text);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    listener.onClosed();
                }
            });
            dialog.show();
        }
    }

    public static class RewardedVideo {
        private final String unitId;
        private final RewardListener listener;
        private boolean loaded;

        public RewardedVideo(String unitId, RewardListener listener) {
            this.unitId = unitId;
            this.listener = listener;
        }

        public void load() {
            loaded = !unitId.isEmpty();
        }

        public boolean isLoaded() {
            return loaded;
        }

        public void show() {
            loaded = false;
            listener.onRewarded();
        }
    }
}
