/*
 * Boots SplashActivity once against a fresh backend on a device with two SIM slots. It idles until
 * the splash starts another activity, then prints that activity's short class name, and asserts
 * nothing.
 */
package com.jalvivik.earn.daily;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.jalvivik.earn.daily.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way Android launches it: SplashActivity, with the user granting its permissions,
 * against the backend replacement on a free local port; prints the screen it reaches.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Harness.backend();
        // Granted before the activity is built, so both permissions are already held when the
        // splash's setup runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        Harness.dualSimDevice();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peek leaves the intent queued; the get on the next line removes and reads it.
        Harness.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Started SplashActivity; reached " + next.getComponent().getShortClassName());
    }
}
