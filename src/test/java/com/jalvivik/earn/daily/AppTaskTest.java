/*
 * Drives SelectedAppActivity for one task app at a time, against a fresh backend and a user signed
 * in with 100 coins. It checks each row's badge, the upload controls, toasts, started intents and
 * the balance the backend reports. Installs and usage are faked through the package-manager and
 * usage-stats shadows before the screen opens, so they are in place when its rows are built.
 * Credits are read back through a separate backend call rather than from the screen.
 */
package com.jalvivik.earn.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.activity.SelectedAppActivity;
import com.jalvivik.earn.daily.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTaskTest {
    private static final String NOTES = "com.sample.quicknotes";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Token of the user that setUp signs in; replaced when a test starts a backend of its own.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        Harness.backend();
        token = Harness.signIn("Tara", "India", 100);
        // These Utils fields are static and keep their values between tests, so they are cleared
        // before each screen opens.
        Utils.isClickFromApp = false;
        Utils.imgURIAdapter = null;
    }

    @After
    public void tearDown() {
        // Releases Glide's process-wide instance so the next test starts with a new one.
        Glide.tearDown();
    }

    private void install(String pkg, int minutes) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // Foreground time is minutes × 60000 ms, computed as a long, so 3 minutes is recorded as
        // 180000 ms between three minutes ago and now. 0 minutes gives an installed package with
        // no usage.
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_DAILY, UsageStatsBuilder.newBuilder().setPackageName(pkg)
                .setFirstTimeStamp(now - minutes * 60000L).setLastTimeStamp(now).setTotalTimeInForeground(minutes * 60000L).build());
    }

    private Activity open(String id, String name, String pkg, String keyword, String reviewDays, int rows) {
        Intent i = new Intent(app, SelectedAppActivity.class).putExtra("appId", id).putExtra("logo", "")
                .putExtra("name", name).putExtra("packageName", pkg).putExtra("keyword", keyword).putExtra("reviewDays", reviewDays);
        Activity a = Robolectric.buildActivity(SelectedAppActivity.class, i).setup().get();
        // Blocks until exactly rows row views are laid out; any other count ends in the timeout of
        // Harness.idleUntil.
        Harness.idleUntil(() -> list(a).getChildCount() == rows);
        return a;
    }

    private Activity openNotes() {
        // App 1 with three comma-separated keywords and review days "2"; four rows are expected
        // for it.
        return open("1", "Quick Notes", NOTES, "quick notes,notes app,notepad", "2", 4);
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.listView);
    }

    private static View row(Activity a, int i, int id) {
        return list(a).getChildAt(i).findViewById(id);
    }

    private static int badge(Activity a, int i) {
        ImageView v = (ImageView) row(a, i, R.id.imgComplete);
        // Returns the resource id the badge drawable was created from, or 0 when the badge is
        // hidden, so tests can compare it with R.drawable values.
        return v.getVisibility() == View.VISIBLE ? shadowOf(v.getDrawable()).getCreatedFromResId() : 0;
    }

    private String balance() throws Exception {
        // Pulls the digits of the balance field out of the profile reply, so a reply containing
        // "balance":"110" gives 110. If the pattern does not match, the whole reply comes back and
        // the failed assertion shows it.
        return Harness.call(InitAPI.PROFILE, token, "").replaceAll(".*\"balance\":\"(\\d+)\".*", "$1");
    }

    @Test
    public void minutesUsedTodayCompleteDayOne() throws Exception {
        install(NOTES, 3);
        Activity a = openNotes();
        // Three minutes of today's usage completes day one. Row 0 gets the complete badge and the
        // balance goes from 100 to 110, both on the backend and in the stored balance.
        assertEquals(R.drawable.complete, badge(a, 0));
        assertEquals("110", balance());
        assertEquals("110", new SettingStore(app).getPRE_FinalBalance());
    }

    @Test
    public void anotherAppsMinutesAreNotReported() throws Exception {
        install(NOTES, 3);
        openNotes();
        // Word Puzzle is another package with no usage of its own, so the notes minutes must not
        // complete its row, and the balance stays at the 110 from the notes credit.
        Activity puzzle = open("3", "Word Puzzle", "com.sample.wordpuzzle", "word puzzle", "3", 5);
        assertEquals(R.drawable.complteit, badge(puzzle, 0));
        assertEquals("110", balance());
    }

    @Test
    public void pendingDayOfMissingAppOffersKeywordSearch() {
        Activity a = openNotes();
        assertEquals(R.drawable.complteit, badge(a, 0));
        // With nothing installed, row 1 shows its upload area while row 2 shows neither badge nor
        // upload. Tapping row 1's upload before row 0 is done only shows a toast.
        assertEquals(View.VISIBLE, row(a, 1, R.id.linearUpload).getVisibility());
        assertEquals(0, badge(a, 2));
        assertEquals(View.GONE, row(a, 2, R.id.linearUpload).getVisibility());
        row(a, 1, R.id.imgUpload).performClick();
        assertEquals("Please Complete Upper Task First", ShadowToast.getTextOfLatestToast());

        row(a, 0, R.id.imgComplete).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Lets the dialog's list lay out its rows before they are read; it holds one entry per
        // keyword of openNotes.
        Harness.idle(100);
        ListView keywords = d.findViewById(R.id.listView);
        assertEquals(3, keywords.getAdapter().getCount());
        keywords.getChildAt(1).findViewById(R.id.cardUse).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // The second keyword, "notes app", goes into a Play Store search with its space encoded as
        // %20, and the dialog is closed after the tap.
        assertEquals("https://play.google.com/store/search?q=notes%20app&c=apps", search.getDataString());
        assertFalse(d.isShowing());
    }

    @Test
    public void pendingDayOfInstalledAppLaunchesIt() {
        // Installed with zero minutes, so day one stays pending, and given a launcher activity so
        // the tap has one to start.
        install(NOTES, 0);
        ComponentName main = new ComponentName(NOTES, NOTES + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        Activity a = openNotes();
        row(a, 0, R.id.imgComplete).performClick();
        assertEquals(main, shadowOf(a).getNextStartedActivity().getComponent());
    }

    public static class Images extends ContentProvider {
        /**
         * Set by the test before the provider is registered; every query returns it as the single
         * DATA row.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the uri, projection, selection and order, and always returns one row holding
            // path in the MediaStore DATA column.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void reviewImageIsUploadedAndCredited() throws Exception {
        File seed = File.createTempFile("seed", ".txt");
        seed.deleteOnExit();
        String text = new String(Files.readAllBytes(Paths.get(Backend.DATA_FILE)), StandardCharsets.UTF_8);
        // Copies the seed data with "|notepad|2|" turned into "|notepad|1|", so the backend serves
        // 1 where the stock seed has 2. This matches the reviewDays "1" passed when the screen is
        // opened below.
        Files.write(seed.toPath(), text.replace("|notepad|2|", "|notepad|1|").getBytes(StandardCharsets.UTF_8));
        Harness.backend(seed.getPath());
        // The restarted backend has fresh state, so a user is added to it and token is replaced.
        token = Harness.signIn("Tara", "India", 100);
        File image = File.createTempFile("review", ".png");
        image.deleteOnExit();
        Files.copy(Paths.get("stubs/backend/data/images/quicknotes.png"), image.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Images.path = image.getPath();
        Robolectric.setupContentProvider(Images.class, "t3.images");
        install(NOTES, 3);
        Activity a = open("1", "Quick Notes", NOTES, "notepad", "1", 4);
        assertEquals(View.VISIBLE, row(a, 0, R.id.linearUpload).getVisibility());

        row(a, 0, R.id.imgUpload).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick with RESULT_OK and a content uri for which Images returns the copied
        // png's path.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://t3.images/1")));
        Harness.idleUntil(() -> row(a, 0, R.id.linearUpload).getVisibility() == View.GONE);
        // 140 is 100 plus the day-one usage credit and the review credit together; the app report
        // then marks the review as done.
        assertEquals("140", balance());
        assertTrue(Harness.call(InitAPI.GETAPPREPORT, token, "app_id=1&time=0").contains("\"review_status\":\"true\""));
    }

    /** Delivers PACKAGE_ADDED to the manifest receivers whose filter (scheme "package") matches it. */
    private void broadcastInstall(String pkg) throws Exception {
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(added, 0);
        // Exactly one manifest receiver must match. It is then created by reflection with its
        // no-argument constructor, and its onReceive is called directly.
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, added);
    }

    @Test
    public void installOfTheTaskAppIsCredited() throws Exception {
        Activity a = openNotes();
        // Tapping the pending row with nothing installed sets Utils.isClickFromApp; the install
        // that follows is what the receiver should credit.
        row(a, 0, R.id.imgComplete).performClick();
        install(NOTES, 0);
        broadcastInstall(NOTES);
        assertFalse(Utils.isClickFromApp);
        // The credit arrives asynchronously, so the balance is polled until it reads 120.
        // balance() throws a checked exception, which the lambda rethrows as an AssertionError.
        Harness.idleUntil(() -> {
            try {
                return balance().equals("120");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void installOfAnotherPackageIsIgnored() throws Exception {
        Activity a = openNotes();
        row(a, 0, R.id.imgComplete).performClick();
        broadcastInstall("com.sample.other");
        // Gives any background work about 300 ms of real time and looper time before checking that
        // nothing happened.
        for (int i = 0; i < 30; i++) {
            Harness.idle(10);
            Thread.sleep(10);
        }
        // The flag set by the tap is still set, and the balance is unchanged at 100.
        assertTrue(Utils.isClickFromApp);
        assertEquals("100", balance());
    }
}
