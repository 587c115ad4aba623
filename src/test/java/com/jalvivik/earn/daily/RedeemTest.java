/*
 * Covers RedeemActivity's form checks, its redeem request to the backend, and how
 * RedeemHistoryActivity shows past requests. Which wallet field and hint appear follows the
 * country of the signed-in user: India gets the mobile-number wallet, United States the email
 * wallet. A rejected form must show a toast and no ProgressDialog, which shows that no request was
 * sent. An accepted request lowers both the backend's final_balance and the stored balance.
 */
package com.jalvivik.earn.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.activity.RedeemActivity;
import com.jalvivik.earn.daily.activity.RedeemHistoryActivity;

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
public class RedeemTest {
    @Before
    public void setUp() throws Exception {
        Harness.backend();
    }

    private static RedeemActivity redeem(String to, String coins) {
        // A fresh activity is built on every call. It is returned so tests can read the hint and
        // the fields after the click.
        RedeemActivity a = Robolectric.buildActivity(RedeemActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.editTextType)).setText(to);
        ((EditText) a.findViewById(R.id.editTextCoin)).setText(coins);
        a.findViewById(R.id.btnRedeem).performClick();
        return a;
    }

    private static String reply() {
        // The backend reply toast arrives asynchronously, so this waits for the first toast. It
        // relies on no earlier toast in the same test.
        Harness.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void assertRefused(String message) {
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // A rejected form must not have opened a progress dialog. A null latest dialog also
        // passes, because instanceof is false for null.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    private static int balance(String token) throws Exception {
        return new JSONObject(Harness.call(InitAPI.GETDATA, token, "")).getJSONObject("data").getInt("final_balance");
    }

    private static View row(Activity a, int position) {
        ListView list = a.findViewById(R.id.listView);
        // The adapter is attached only after the history has loaded. getView with a null
        // convertView then inflates a new row.
        Harness.idleUntil(() -> list.getAdapter() != null);
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        // Reads the resource id the status drawable was created from, through its Robolectric
        // shadow.
        return shadowOf(((ImageView) row.findViewById(R.id.imgStatus)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void paytmRedeemThenPendingInHistory() throws Exception {
        String token = Harness.signIn("Ravi", "India", 1000);
        // 1000 - 300 leaves 700, on the server and in SettingStore.
        RedeemActivity a = redeem("9812345678", "300");
        assertEquals("Mobile No.", ((EditText) a.findViewById(R.id.editTextType)).getHint().toString());
        assertEquals("Your redeem request has been sent", reply());
        assertEquals(700, balance(token));
        assertEquals("700", new SettingStore(a).getPRE_FinalBalance());

        // A new history screen must show the request just made at row 0 as pending.
        View row = row(Robolectric.buildActivity(RedeemHistoryActivity.class).setup().get(), 0);
        assertEquals("9812345678", text(row, R.id.txtMobile));
        assertEquals("300", text(row, R.id.txtCoin));
        assertEquals(R.drawable.pending, icon(row));
    }

    @Test
    public void mobileMustHaveTenDigits() throws Exception {
        Harness.signIn("Ravi", "India", 1000);
        redeem("", "300");
        assertRefused("Please Enter Mobile No.");
        // A nine-digit number is refused, while an empty field gets the "Please Enter" message
        // instead.
        redeem("981234567", "300");
        assertRefused("Invalid Mobile No.");
    }

    @Test
    public void paypalNeedsValidEmail() throws Exception {
        Harness.signIn("Sam", "United States", 1000);
        RedeemActivity a = redeem("sam@example", "300");
        assertEquals("Email Address.", ((EditText) a.findViewById(R.id.editTextType)).getHint().toString());
        assertRefused("Invalid Email Address.");
    }

    @Test
    public void coinsRequired() throws Exception {
        Harness.signIn("Ravi", "India", 1000);
        // A single space counts as no coin amount entered.
        redeem("9812345678", " ");
        assertRefused("Please Enter Coin.");
    }

    @Test
    public void otherCountrysWalletShowsDialog() throws Exception {
        Harness.signIn("Ravi", "India", 1000);
        RedeemActivity a = Robolectric.buildActivity(RedeemActivity.class).setup().get();
        // Choosing a wallet not offered in the user's country only opens a notice dialog. The
        // mobile hint stays, and btnOk closes the dialog.
        a.findViewById(R.id.imgPaypal).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("This wallet is not available in your country.", ((TextView) d.findViewById(R.id.txtPoints)).getText().toString());
        assertEquals("Mobile No.", ((EditText) a.findViewById(R.id.editTextType)).getHint().toString());
        d.findViewById(R.id.btnOk).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void backendRefusesMoreThanBalance() throws Exception {
        String token = Harness.signIn("Ravi", "India", 100);
        // 300 exceeds the 100-coin balance, so the backend refuses. The balance is unchanged and
        // the entered amount stays in the field.
        RedeemActivity a = redeem("9812345678", "300");
        assertEquals("You don't have enough coins", reply());
        assertEquals(100, balance(token));
        assertEquals("300", ((EditText) a.findViewById(R.id.editTextCoin)).getText().toString());
    }

    @Test
    public void historyIconsAndWalletTabs() throws Exception {
        SettingStore ss = new SettingStore(RuntimeEnvironment.getApplication());
        // A seeded user's token and country are stored directly, without signIn. That user's first
        // two history rows are cancelled and successful.
        ss.setPRE_Token("token-asha");
        ss.setPRE_Country("India");
        RedeemHistoryActivity a = Robolectric.buildActivity(RedeemHistoryActivity.class).setup().get();
        assertEquals(R.drawable.cancelbtn, icon(row(a, 0)));
        assertEquals(R.drawable.success, icon(row(a, 1)));

        a.findViewById(R.id.txtPaypal).performClick();
        assertEquals("Not Available", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtWon)).getText().toString());

        // Switching to another seeded user's token and country makes a new history screen list
        // that user's email-wallet request, still pending.
        ss.setPRE_Token("token-ben");
        ss.setPRE_Country("United States");
        View paypal = row(Robolectric.buildActivity(RedeemHistoryActivity.class).setup().get(), 0);
        assertEquals("ben@example.com", text(paypal, R.id.txtMobile));
        assertEquals(R.drawable.pending, icon(paypal));
    }
}
