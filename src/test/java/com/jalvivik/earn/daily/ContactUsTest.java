/*
 * Exercises ContactUsActivity against a fresh backend, with Ravi signed in and his name and email
 * stored locally. A valid message is sent, acknowledged with a toast, stored on the backend and
 * then listed in the history panel. An eleven-digit mobile number is refused before any request
 * starts.
 */
package com.jalvivik.earn.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.activity.ContactUsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {
    private ContactUsActivity a;
    private String token;

    @Before
    public void setUp() throws Exception {
        Harness.backend();
        // Static flag reset so a notification-opened state left by another test does not change
        // the screen.
        Utils.isFromNotificationContact = false;
        token = Harness.signIn("Ravi", "India", 0);
        // Name and email are stored before the activity is built, so its setup can fill the email
        // field that the first test checks.
        SettingStore ss = new SettingStore(RuntimeEnvironment.getApplication());
        ss.setPRE_Name("Ravi");
        ss.setPRE_Email("ravi@example.com");
        a = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Dismisses any progress dialog Utils still holds, so it does not outlive this test's
        // activity.
        Utils.pdialog_dismiss();
    }

    private void submit(String mobile) {
        ((TextView) a.findViewById(R.id.edMobile)).setText(mobile);
        ((TextView) a.findViewById(R.id.edSubject)).setText("Coins missing");
        ((TextView) a.findViewById(R.id.edMsg)).setText("My spin coins did not arrive.");
        a.findViewById(R.id.btnSubmit).performClick();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void sendThenSeeInHistory() throws Exception {
        assertEquals("ravi@example.com", text(a.getWindow().getDecorView(), R.id.edEmail));
        submit("9812345678");
        // Runs the looper until the acknowledgement toast appears.
        Harness.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Thank you, we will answer soon", ShadowToast.getTextOfLatestToast());
        // Read back through a separate backend call, to confirm the message reached the backend
        // with the typed number.
        assertTrue(Harness.call(InitAPI.CONTACTUS, token, "").contains("\"name\":\"Ravi\",\"mobile\":\"9812345678\""));

        a.findViewById(R.id.txtHistory).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlHistory).getVisibility());
        ListView list = a.findViewById(R.id.listView);
        Harness.idleUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The adapter numbers subjects from 1, with two spaces after the dot.
        assertEquals("1.  Coins missing", text(row, R.id.txtSubject));
        assertEquals("My spin coins did not arrive.", text(row, R.id.txtMessage));
    }

    @Test
    public void wrongLengthMobileRefused() {
        submit("98123456789");
        assertEquals("Invalid Mobile No.", ShadowToast.getTextOfLatestToast());
        // The latest dialog is not a progress dialog, so validation stopped the send before any
        // request.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }
}
