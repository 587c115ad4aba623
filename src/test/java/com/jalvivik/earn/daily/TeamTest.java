/*
 * Covers the team screens against the test backend: inviting with a referral code, joining a team
 * by code, the all-time and last-month leaderboards, the profile, and the member lists. setUp
 * prepares the backend. Each test either stores a seeded user's token and country directly or
 * signs in a new user through Harness. Lists are read by building rows from the adapter once it is
 * attached, and replies that arrive asynchronously are awaited through toasts, adapter changes or
 * visibility changes before anything is asserted.
 */
package com.jalvivik.earn.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.activity.InviteAndEarnActivity;
import com.jalvivik.earn.daily.activity.JoinTeamAndEarnActivity;
import com.jalvivik.earn.daily.activity.LeaderBoardActivity;
import com.jalvivik.earn.daily.activity.MyProfileActivity;
import com.jalvivik.earn.daily.activity.MyTeamActivity;
import com.jalvivik.earn.daily.activity.MyTeamUnderActivity;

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
public class TeamTest {
    private SettingStore ss;

    @Before
    public void setUp() throws Exception {
        Harness.backend();
        ss = new SettingStore(RuntimeEnvironment.getApplication());
    }

    private void asAsha() {
        // A token already in the backend seed is stored directly, without signIn; the expected
        // rows and counts come from that user's seeded data.
        ss.setPRE_Token("token-asha");
        ss.setPRE_Country("India");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the list's adapter and returns row's text in the view with the given id. */
    private static String row(ListView list, int position, int id) {
        Harness.idleUntil(() -> list.getAdapter() != null);
        // getView with a null convertView inflates a fresh row, so the text read never depends on
        // on-screen layout.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static String toastAfterReply() {
        // Waits for the first toast of the test. The join reply is shown as a toast after the
        // request returns.
        Harness.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void inviteSharesAndCopiesCode() {
        ss.setPRE_Referral("EARN1234");
        InviteAndEarnActivity a = Robolectric.buildActivity(InviteAndEarnActivity.class).setup().get();
        assertEquals("EARN1234", text(a, R.id.txtReferral));

        a.findViewById(R.id.imgInvite).performClick();
        Harness.idle(600);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must end with the stored referral code, which shows the code comes from
        // SettingStore.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("Referral Code = EARN1234"));

        // Tapping the code copies it to the clipboard and confirms with a toast.
        a.findViewById(R.id.txtReferral).performClick();
        Harness.idle(600);
        ClipboardManager cm = a.getSystemService(ClipboardManager.class);
        assertEquals("EARN1234", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Referral Code Copied.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinTeamWithFriendsCode() throws Exception {
        // A new user with zero coins joins using another seeded user's code. The 100-coin reward
        // brings the stored balance to 100 and clears the field.
        String token = Harness.signIn("Kiran", "India", 0);
        JoinTeamAndEarnActivity a = Robolectric.buildActivity(JoinTeamAndEarnActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.editReferal)).setText("EARN1002");
        a.findViewById(R.id.btnVerify).performClick();

        assertEquals("You joined Ben Miller's team: 100 coins added", toastAfterReply());
        assertEquals("100", ss.getPRE_FinalBalance());
        assertEquals("", text(a, R.id.editReferal));
        // GETDATA is asked with the package name, and the server must mark the referral as used
        // and hold the same 100 balance.
        JSONObject data = new JSONObject(Harness.call(InitAPI.GETDATA, token, "package_name=" + a.getPackageName())).getJSONObject("data");
        assertEquals("true", data.getString("referral_status"));
        assertEquals(100, data.getInt("final_balance"));
    }

    @Test
    public void joinTeamEmptyCodeSendsNothing() {
        JoinTeamAndEarnActivity a = Robolectric.buildActivity(JoinTeamAndEarnActivity.class).setup().get();
        // An empty code is refused on the device: a toast appears and no progress dialog opens, so
        // no request is sent.
        a.findViewById(R.id.btnVerify).performClick();
        Harness.idle(600);
        assertEquals("Please Enter Referral Code", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void joinTeamShowsBackendRefusal() {
        asAsha();
        JoinTeamAndEarnActivity a = Robolectric.buildActivity(JoinTeamAndEarnActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.editReferal)).setText("EARN1001");
        a.findViewById(R.id.btnVerify).performClick();
        assertEquals("You can't use your own referral code", toastAfterReply());
        assertEquals("EARN1001", text(a, R.id.editReferal));
    }

    @Test
    public void leaderboardAllTimeAndLastMonth() {
        asAsha();
        LeaderBoardActivity a = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);
        assertEquals("Asha Patel", row(list, 0, R.id.txtName));
        assertEquals("Referral : 3", row(list, 0, R.id.txtReferral));
        assertEquals("Ben Miller", row(list, 1, R.id.txtName));
        assertEquals(2, list.getAdapter().getCount());

        // The month tab replaces the adapter, so the wait is for an adapter object that differs
        // from the all-time one.
        Object allTime = list.getAdapter();
        a.findViewById(R.id.txtMonth).performClick();
        Harness.idleUntil(() -> list.getAdapter() != allTime);
        assertEquals("Asha Patel", row(list, 0, R.id.txtName));
        assertEquals("Referral : 2", row(list, 0, R.id.txtReferral));
    }

    @Test
    public void leaderboardEmptyLastMonthHidesAllTimeRows() throws Exception {
        asAsha();
        // The static last-month endpoint is pointed at a Harness reply with an empty data array.
        // An empty month must hide the list and show tvError.
        InitAPI.LASTMONTHLEADERBOARD = Harness.answering(200, "{\"flag\":\"true\",\"message\":\"Success\",\"code\":\"200\",\"data\":[]}");
        LeaderBoardActivity a = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);
        Harness.idleUntil(() -> list.getAdapter() != null);
        a.findViewById(R.id.txtMonth).performClick();
        Harness.idleUntil(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvError).getVisibility());
    }

    @Test
    public void profileShowsBackendData() {
        asAsha();
        MyProfileActivity a = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        // txtWithdrawn is awaited as the sign that the profile reply has filled every field.
        Harness.idleUntil(() -> !text(a, R.id.txtWithdrawn).isEmpty());
        assertEquals("Asha Patel", text(a, R.id.txtName));
        assertEquals("asha@example.com", text(a, R.id.txtEmail));
        assertEquals("9876543210", text(a, R.id.txtMobile));
        assertEquals("3", text(a, R.id.txtReferral));
        assertEquals("1500", text(a, R.id.txtPoints));
        assertEquals("500", text(a, R.id.txtWithdrawn));
    }

    @Test
    public void myTeamAndMembersTeam() {
        asAsha();
        MyTeamActivity a = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);
        assertEquals("Ben Miller", row(list, 0, R.id.txtName));
        assertEquals(3, list.getAdapter().getCount());

        // Clicking a member's row passes that member's user id, "2" here, to MyTeamUnderActivity.
        list.getAdapter().getView(0, null, list).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyTeamUnderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("user_id"));

        // The under-team screen is built with the captured intent. It lists that member's one
        // recruit and shows the member's name as its header.
        MyTeamUnderActivity under = Robolectric.buildActivity(MyTeamUnderActivity.class, next).setup().get();
        ListView members = under.findViewById(R.id.listView);
        assertEquals("Eli Cohen", row(members, 0, R.id.txtName));
        assertEquals(1, members.getAdapter().getCount());
        assertEquals("Ben Miller", text(under, R.id.txtHeader));
    }
}
