/*
 * Exercises MainActivity's home screen against the test backend: the menu grid, logout, the
 * rate-us reward, join-team gating, sharing and the daily extra-spin limit. Each test signs a
 * fresh user in through Harness with 1234 coins before the activity is built. Checks compare
 * SettingStore with the backend's PROFILE and GETDATA replies, so local and server balances must
 * agree. The click helper idles after each click so that posted work, toasts and dialogs exist
 * before anything is asserted.
 */
package com.jalvivik.earn.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.activity.JoinTeamAndEarnActivity;
import com.jalvivik.earn.daily.activity.MainActivity;
import com.jalvivik.earn.daily.activity.MyProfileActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private SettingStore ss;
    private String token;

    @Before
    public void setUp() throws Exception {
        Harness.backend();
        // The returned token is used for direct backend calls. The starting balance of 1234 is
        // what txtCoin must show.
        token = Harness.signIn("Mia", "India", 1234);
        ss = new SettingStore(RuntimeEnvironment.getApplication());
    }

    private ActivityController<MainActivity> start() {
        // setup() takes the activity through create, start and resume, so click listeners and the
        // initial balance are already in place.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static void click(MainActivity a, int id) {
        a.findViewById(id).performClick();
        Harness.idle(600);
    }

    /**
     * Builds the cell view straight from the grid's adapter instead of relying on layout, then
     * clicks its img child. Position 0 opens the profile and position 8 asks to log out.
     */
    private static void menuItem(MainActivity a, int position) {
        GridView grid = a.findViewById(R.id.gridView);
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.img).performClick();
    }

    private static int balance(String token) throws Exception {
        // PROFILE's data.balance is the server-side figure the stored balance is compared against.
        return new JSONObject(Harness.call(InitAPI.PROFILE, token, "")).getJSONObject("data").getInt("balance");
    }

    @Test
    public void homeMenuOpensScreen() {
        MainActivity a = start().get();
        assertEquals("1234", ((TextView) a.findViewById(R.id.txtCoin)).getText().toString());
        View menu = a.findViewById(R.id.frameSetting);
        click(a, R.id.imgMenu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        menuItem(a, 0);
        assertEquals(MyProfileActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Choosing an item both starts the screen and hides the menu frame again.
        assertEquals(View.GONE, menu.getVisibility());
    }

    private static void confirmLogout(MainActivity a) {
        // Logout needs confirmation. txtYes in the latest dialog confirms it, and the short idle
        // lets the sign-out finish before the flags are read.
        menuItem(a, 8);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtYes).performClick();
        Harness.idle(100);
    }

    @Test
    public void googleLogout() {
        MainActivity a = start().get();
        confirmLogout(a);
        assertFalse(ss.getPRE_GLogin());
        assertTrue(a.isFinishing());
    }

    @Test
    public void facebookLogout() {
        // The Google flag is cleared and the Facebook flag set, so the activity takes the Facebook
        // sign-out path instead of the Google one.
        ss.setPRE_GLogin(false);
        ss.setPRE_FLogin(true);
        MainActivity a = start().get();
        confirmLogout(a);
        assertFalse(ss.getPRE_FLogin());
        assertTrue(a.isFinishing());
    }

    @Test
    public void rateUsCreditsOnce() throws Exception {
        // The reward amount is read from GETDATA's rateus_coin and copied into SettingStore, so
        // the expected totals do not hardcode it.
        int coin = new JSONObject(Harness.call(InitAPI.GETDATA, token, "")).getJSONObject("data").getInt("rateus_coin");
        ss.setPRE_RateUsCoin(String.valueOf(coin));
        ActivityController<MainActivity> c = start();
        MainActivity a = c.get();
        click(a, R.id.imgRateUs);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRate).performClick();
        assertEquals("market://details?id=com.jalvivik.earn.daily", shadowOf(a).getNextStartedActivity().getDataString());
        // Pausing and resuming stands in for coming back from the store page. The credit is
        // awaited through PRE_RateStatus becoming true.
        c.pause().resume();
        Harness.idleUntil(ss::getPRE_RateStatus);
        // The server and the stored balance must both equal 1234 plus the reward; with a reward of
        // 50 that would be 1284.
        assertEquals(1234 + coin, balance(token));
        assertEquals(String.valueOf(1234 + coin), ss.getPRE_FinalBalance());
        // Once the rate status is set, a second press only shows a toast and credits nothing.
        click(a, R.id.imgRateUs);
        assertEquals("You have already give rate.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinTeam() {
        MainActivity a = start().get();
        click(a, R.id.imgJoin);
        assertEquals(JoinTeamAndEarnActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // With the referral status set, imgJoin shows an "Already Joined" dialog instead of
        // starting the join screen.
        ss.setPRE_ReferralStatus(true);
        click(a, R.id.imgJoin);
        assertNull(shadowOf(a).getNextStartedActivity());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("Already Joined", ((TextView) d.findViewById(R.id.txtWon)).getText().toString());
    }

    @Test
    public void share() {
        MainActivity a = start().get();
        click(a, R.id.imgShare);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and that inner intent carries
        // the store link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.jalvivik.earn.daily", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void extraSpinsFourADay() {
        ss.setPRE_Video("ca-app-pub-0000000000000000/1000000003");
        ss.setPRE_TotalSpin(2);
        MainActivity a = start().get();
        // Each press adds 5 spins and counts one video, so after i presses the total is 2 + 5i: 7,
        // 12, 17, 22. The fifth press is refused with a toast and the total stays at 22.
        for (int i = 1; i <= 4; i++) {
            click(a, R.id.imgExtraSpin);
            assertEquals(2 + 5 * i, ss.getPRE_TotalSpin());
            assertEquals(i, ss.getPRE_CountVideo());
        }
        click(a, R.id.imgExtraSpin);
        assertEquals("Wait For Next Day to Get Extra Spins.", ShadowToast.getTextOfLatestToast());
        assertEquals(22, ss.getPRE_TotalSpin());
    }

    @Test
    public void extraSpinsNewDay() {
        ss.setPRE_Video("ca-app-pub-0000000000000000/1000000003");
        ss.setPRE_TotalSpin(0);
        ss.setPRE_CountVideo(4);
        // The stored date is yesterday in yyyy-MM-dd (86400000 ms is one day). Even though the
        // video count is at its limit of 4, the new day resets it, so one press gives 0 + 5 spins
        // and a count of 1.
        ss.setPRE_CurrentDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() - 86400000L)));
        MainActivity a = start().get();
        click(a, R.id.imgExtraSpin);
        assertEquals(5, ss.getPRE_TotalSpin());
        assertEquals(1, ss.getPRE_CountVideo());
    }
}
