/*
 * Asks UsageStatsManager for daily usage buckets from local midnight to now.
 */
package com.jalvivik.earn.daily.Util;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.util.Calendar;
import java.util.List;

/**
 * Today's app usage. The list is empty when the user has not granted usage access.
 */
public class UStats {

    public static List<UsageStats> getUsageStatsList(Context context) {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // Starts from the current local time and zeroes the clock fields, so 14:35 today becomes
        // 00:00 today.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // The list can hold several entries for the same package, so any total must add all of
        // them up.
        return usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, start.getTimeInMillis(), System.currentTimeMillis());
    }
}
