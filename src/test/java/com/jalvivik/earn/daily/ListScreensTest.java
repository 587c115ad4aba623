/*
 * Checks the notification, offer and FAQ list screens and the image viewer against a fresh backend
 * with Tara signed in. Rows are counted and titled once the reply arrives, and the FAQ image and
 * video rows start their viewers. Offline, refused or unreadable replies must leave the error text
 * visible with the list hidden.
 */
package com.jalvivik.earn.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.activity.FAQActivity;
import com.jalvivik.earn.daily.activity.ImageViewerActivity;
import com.jalvivik.earn.daily.activity.NotificationActivity;
import com.jalvivik.earn.daily.activity.OfferActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Harness.backend();
        Harness.signIn("Tara", "India", 100);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private static RecyclerView listOf(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // Requiring a child as well as an adapter makes sure rows are laid out before getChildAt
        // is used on them.
        Harness.idleUntil(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        return rv;
    }

    private static String title(RecyclerView rv, int i) {
        return ((TextView) rv.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void notificationsAreListed() {
        RecyclerView rv = listOf(Robolectric.buildActivity(NotificationActivity.class).setup().get());
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Welcome!", title(rv, 0));
    }

    @Test
    public void offersAreListed() {
        RecyclerView rv = listOf(Robolectric.buildActivity(OfferActivity.class).setup().get());
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Extra spins", title(rv, 0));
    }

    @Test
    public void faqImageAndVideoRowsOpenViewers() {
        Activity a = Robolectric.buildActivity(FAQActivity.class).setup().get();
        RecyclerView rv = listOf(a);
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.tvError).getVisibility());
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img).performClick();
        Intent image = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), image.getComponent().getClassName());
        // Row 1 is an image entry; its viewer gets the full URL built from InitAPI.IMAGE_URL.
        assertEquals(InitAPI.IMAGE_URL + "faq-invite.png", image.getStringExtra("IMAGE"));
        // Row 2 may not be laid out yet, so it is scrolled into view and the looper is idled
        // before its view holder is looked up.
        rv.scrollToPosition(2);
        Harness.idle(100);
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imgVideo).performClick();
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=aqz-KE-bpKQ", video.getDataString());
    }

    private static void assertError(Activity a) {
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvError).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.recyclerview).getVisibility());
    }

    @Test
    public void offlineShowsErrorAndSendsNothing() throws Exception {
        // A null active network makes the screens treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity notes = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        Activity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        // About a second of looper time and real time passes, so a request, had one been started,
        // would have had time to answer and fill the list.
        for (int i = 0; i < 50; i++) {
            Harness.idle(20);
            Thread.sleep(20);
        }
        for (Activity a : new Activity[]{notes, faq}) {
            assertError(a);
            // A null adapter shows that no reply was ever turned into a list.
            assertNull(((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter());
        }
    }

    @Test
    public void refusedListShowsError() {
        // An empty stored token gets the list calls refused.
        new SettingStore(app).setPRE_Token("");
        for (Class<? extends Activity> c : new Class[]{OfferActivity.class, FAQActivity.class}) {
            Activity a = Robolectric.buildActivity(c).setup().get();
            // Each screen is waited on until it hides its list, then checked for the visible
            // error.
            Harness.idleUntil(() -> a.findViewById(R.id.recyclerview).getVisibility() == View.GONE);
            assertError(a);
        }
    }

    @Test
    public void unreadableFaqShowsErrorAndClosesProgress() throws Exception {
        // Points only the FAQ endpoint at a server that answers 200 with text that is not JSON.
        // The next setUp calls Harness.backend(), which reruns InitAPI.getAllAPI().
        InitAPI.GETFAQ = Harness.answering(200, "not json");
        Activity a = Robolectric.buildActivity(FAQActivity.class).setup().get();
        Harness.idleUntil(() -> a.findViewById(R.id.recyclerview).getVisibility() == View.GONE);
        assertError(a);
        // The parse failure must also close the progress dialog opened for the request.
        assertFalse(Harness.progressShowing());
    }

    @Test
    public void imageViewerLoadsZoomableImageAndTapCloses() {
        Activity a = Robolectric.buildActivity(ImageViewerActivity.class,
                new Intent(app, ImageViewerActivity.class).putExtra("IMAGE", InitAPI.IMAGE_URL + "faq-invite.png")).setup().get();
        ImageView img = a.findViewById(R.id.imgFullViewImage);
        // The viewer hides its progress view once the image has loaded.
        Harness.idleUntil(() -> a.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertNotNull(img.getDrawable());
        // MATRIX scale type is the check for the zoomable view.
        assertEquals(ImageView.ScaleType.MATRIX, img.getScaleType());

        long t = SystemClock.uptimeMillis();
        float x = img.getWidth() / 2f, y = img.getHeight() / 2f;
        // A down and an up 50 ms apart at the image centre make a single tap.
        img.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        img.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // 500 ms of looper time lets a delayed single-tap callback run before the activity is
        // checked as finishing.
        Harness.idle(500);
        assertTrue(a.isFinishing());
    }
}
