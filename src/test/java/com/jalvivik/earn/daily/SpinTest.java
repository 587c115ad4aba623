/*
 * Checks SpinActivity's wheel: a spin uses one of the stored spins and credits the coins of the
 * slot that ends under the cursor, and with no spins left nothing turns. The backend is prepared
 * and a user with 500 coins is signed in before each test. The expected reward is worked out from
 * the wheel's final rotation, then compared with the backend balance, the on-screen coin count and
 * the win dialog. Banner and interstitial ad units are set in SettingStore and the interstitial is
 * loaded before the activity is built, so the test can also check that the banner container is
 * filled and that an ad dialog was shown.
 */
package com.jalvivik.earn.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.activity.SpinActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {
    private SettingStore ss;
    private String token;

    @Before
    public void setUp() throws Exception {
        Harness.backend();
        token = Harness.signIn("Sam", "India", 500);
        ss = new SettingStore(RuntimeEnvironment.getApplication());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int balance() throws Exception {
        return new JSONObject(Harness.call(InitAPI.PROFILE, token, "")).getJSONObject("data").getInt("balance");
    }

    @Test
    public void spinCreditsSlotUnderCursor() throws Exception {
        ss.setPRE_TotalSpin(3);
        ss.setPRE_Banner("ca-app-pub-0000000000000000/1000000001");
        ss.setPRE_Full("ca-app-pub-0000000000000000/1000000002");
        // The interstitial is loaded on the application before SpinActivity exists, so the
        // activity already has an ad to show when the spin ends.
        Utils.loadInterstitial(RuntimeEnvironment.getApplication());
        SpinActivity a = Robolectric.buildActivity(SpinActivity.class).setup().get();
        assertTrue(((ViewGroup) a.findViewById(R.id.llBanner)).getChildCount() > 0);
        assertEquals("3", text(a.getWindow().getDecorView(), R.id.txtSpinCount));
        a.findViewById(R.id.btnSpinNow).performClick();
        // The first idle lets the click start the spin; the longer one lets the wheel animation
        // run to its end.
        Harness.idle(600);
        Harness.idle(6000);
        // Rotation may be negative or above 360, so it is folded into the range [0, 360).
        float stop = (a.findViewById(R.id.pieView).getRotation() % 360 + 360) % 360;
        // Ten slots of 36 degrees each, worth 10 to 100 coins. For example, a stop at 100° gives
        // 260 / 36 = 7.22, which rounds to 7, then 7 % 10 + 1 = 8, so 80 coins. A stop at 0° gives
        // 360 % 360 = 0, so 10 coins.
        int coins = 10 * (Math.round((360 - stop) % 360 / 36f) % 10 + 1);
        // Completion is detected by the spin count dropping from 3 to 2.
        Harness.idleUntil(() -> text(a.getWindow().getDecorView(), R.id.txtSpinCount).equals("2"));
        assertEquals(500 + coins, balance());
        assertEquals(String.valueOf(500 + coins), text(a.getWindow().getDecorView(), R.id.txtCoin));
        Dialog win = ShadowDialog.getLatestDialog();
        assertEquals(coins + " Points", text(win.getWindow().getDecorView(), R.id.txtPoints));
        // Some shown dialog must have a TextView reading "Ad" as the first child of its content
        // view, which marks the interstitial.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> {
            View v = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
            return v instanceof TextView && ((TextView) v).getText().toString().equals("Ad");
        }));
    }

    @Test
    public void noSpinsLeft() throws Exception {
        ss.setPRE_TotalSpin(0);
        SpinActivity a = Robolectric.buildActivity(SpinActivity.class).setup().get();
        a.findViewById(R.id.btnSpinNow).performClick();
        Harness.idle(600);
        assertEquals("Spin Over", ShadowToast.getTextOfLatestToast());
        Harness.idle(6000);
        // With zero spins the toast appears, the wheel's rotation stays at exactly 0 even after
        // the full animation time, and the balance stays at 500.
        assertEquals(0f, a.findViewById(R.id.pieView).getRotation(), 0f);
        assertEquals(500, balance());
    }
}
