/*
 * Opens DailyRewardActivity against a fresh backend and a signed-in user, waits for its three app
 * rows, and checks where a tap leads. With any usage record present, a tap opens
 * SelectedAppActivity carrying the tapped app's details as extras; with none, it opens the
 * usage-access settings.
 */
package com.jalvivik.earn.daily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvivik.earn.daily.activity.DailyRewardActivity;
import com.jalvivik.earn.daily.activity.SelectedAppActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

@RunWith(RobolectricTestRunner.class)
public class DailyRewardTest {
    @Before
    public void setUp() throws Exception {
        Harness.backend();
        Harness.signIn("Tara", "India", 100);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private ListView openList() {
        DailyRewardActivity a = Robolectric.buildActivity(DailyRewardActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);
        // Row views are counted rather than adapter items, so the test waits for layout and not
        // just for data.
        Harness.idleUntil(() -> list.getChildCount() == 3);
        return list;
    }

    private Intent tapApp(ListView list, int row) {
        list.getChildAt(row).findViewById(R.id.relativeMain).performClick();
        // Read from the application's shadow, where the activity started by the row is recorded.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listsAppsAndOpensTheTappedOne() {
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE);
        // A usage record for an unrelated package is enough here; the next test, with no record at
        // all, is sent to the usage-access settings instead.
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_DAILY, UsageStatsBuilder.newBuilder()
                .setPackageName("com.sample.other").setFirstTimeStamp(now - 60000).setLastTimeStamp(now)
                .setTotalTimeInForeground(60000).build());
        ListView list = openList();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Step Counter", ((TextView) list.getChildAt(1).findViewById(R.id.txtAppName)).getText().toString());

        // Row 2 is Word Puzzle, whose id, package, keyword list and review days must reach
        // SelectedAppActivity unchanged.
        Intent next = tapApp(list, 2);
        assertEquals(SelectedAppActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("appId"));
        assertEquals("Word Puzzle", next.getStringExtra("name"));
        assertEquals("com.sample.wordpuzzle", next.getStringExtra("packageName"));
        assertEquals("word puzzle,word search,crossword", next.getStringExtra("keyword"));
        assertEquals("3", next.getStringExtra("reviewDays"));
    }

    @Test
    public void withoutUsageStatsOpensUsageAccessSettings() {
        // No usage stats were added, so tapping the first row leads to the settings screen.
        Intent next = tapApp(openList(), 0);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, next.getAction());
    }
}
