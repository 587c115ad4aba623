/*
 * Drives LoginActivity under Robolectric through Google and Facebook sign-in, feeding it
 * hand-built activity results instead of real provider screens. After each result the tests check
 * which screen is started next, what SettingStore now holds, and, for Google, what the backend
 * returns for the saved session token. setUp prepares the backend through Harness and then builds
 * a fresh activity, so every test begins with its own activity, while ss reads the preferences
 * that activity writes. Google results are Intents carrying either an account built from JSON or a
 * bare Status; the Facebook result comes from FbTestResults, and FakeGraph answers the SDK's
 * profile lookup.
 */
package com.jalvivik.earn.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.FbTestResults;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.activity.LoginActivity;
import com.jalvivik.earn.daily.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Built on the application context, so it reads and writes the same preferences that
     * LoginActivity uses, and the assertions see whatever the activity saved.
     */
    private final SettingStore ss = new SettingStore(RuntimeEnvironment.getApplication());
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        // The backend is prepared before the activity is created and set up, so the activity only
        // ever runs against it.
        Harness.backend();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Clicking the Google button starts the sign-in screen for a result. That launch also sits in
     * the plain started-activity queue, so it is dropped here; main() and assertNull then see only
     * what is started after the result. The OK result carrying data is delivered against the same
     * intent, so the activity's result handler runs with it.
     */
    private void google(Intent data) {
        login.findViewById(R.id.btnGoogle).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, data);
    }

    /**
     * The account is built from JSON through GoogleSignInAccount.zaa. expirationTime is in
     * seconds, one hour ahead of now (currentTimeMillis / 1000 + 3600). The id becomes the stored
     * Gmail id, and refusedLoginStays passes an empty id.
     */
    private static Intent account(String id) throws Exception {
        JSONObject json = new JSONObject().put("id", id).put("email", "jane@example.com")
                .put("displayName", "Jane Doe").put("givenName", "Jane").put("familyName", "Doe")
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("obfuscatedIdentifier", "obf-" + id)
                .put("grantedScopes", new JSONArray().put("email").put("profile").put("openid"));
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(json.toString()));
    }

    private Intent main() {
        // MainActivity is started only after the login reply arrives, so this waits until an
        // activity is queued. Taking it removes it from the queue.
        Harness.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void googleSignIn() throws Exception {
        google(account("g-2001"));
        assertEquals(MainActivity.class.getName(), main().getComponent().getClassName());
        assertTrue(ss.getPRE_GLogin());
        assertEquals("g-2001", ss.getPRE_GmailId());
        // The stored token proves a live session: PROFILE must answer flag "true", as a string,
        // with the display name from the account JSON.
        JSONObject reply = new JSONObject(Harness.call(InitAPI.PROFILE, ss.getPRE_Token(), ""));
        assertEquals("true", reply.getString("flag"));
        assertEquals("Jane Doe", reply.getJSONObject("data").getString("name"));
    }

    @Test
    public void facebookSignIn() throws Exception {
        // Installed once for the whole JVM, before the click, so every https request the SDK makes
        // from here on reaches the fake.
        FakeGraph.install();
        login.findViewById(R.id.btnFacebook).performClick();
        ShadowActivity.IntentForResult fb = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        // The request code must be the one CallbackManagerImpl assigns to login, or the result
        // delivered below would not reach the login callback.
        assertEquals(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), fb.requestCode);
        List<String> perms = Arrays.asList("email", "public_profile");
        // The user id matches the id FakeGraph returns for /me. The token expires one hour from
        // now (3600_000 ms) and is granted the same two permissions the result reports.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "f-1002", perms, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + 3600_000), new Date(), null);
        shadowOf(login).receiveResult(fb.intent, Activity.RESULT_OK, FbTestResults.success(perms, token));
        assertEquals(MainActivity.class.getName(), main().getComponent().getClassName());
        assertTrue(ss.getPRE_FLogin());
        assertEquals("f-1002", ss.getPRE_FacebookId());
        // The referral code and balance are the backend's record for this Facebook id, copied into
        // SettingStore after login.
        assertEquals("EARN1002", ss.getPRE_Referral());
        assertEquals("800", ss.getPRE_FinalBalance());
    }

    @Test
    public void cancelledGoogleStays() {
        // The result holds only a non-success Status and no account.
        google(new Intent().putExtra("googleSignInStatus", new Status(12501)));
        // A fixed idle lets the failure toast post. The activity must then neither start anything
        // nor finish.
        Harness.idle(600);
        assertEquals("Google Sign In Failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void refusedLoginStays() throws Exception {
        // An empty id makes the backend refuse the login. Nothing is saved: the Google flag stays
        // false and the token stays an empty string.
        google(account(""));
        Harness.idleUntil(() -> "Login failed".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(ss.getPRE_GLogin());
        assertEquals("", ss.getPRE_Token());
    }

    /** Answers Graph API /me for the whole JVM (https, facebook.com hosts only). */
    static final class FakeGraph {
        /**
         * URL.setURLStreamHandlerFactory may be called only once per JVM and throws an Error on a
         * second call. This flag, together with synchronized, keeps install() safe to repeat
         * across tests.
         */
        private static boolean installed;

        static synchronized void install() {
            if (installed) return;
            // Returning null for any protocol other than https makes the JVM fall back to its
            // built-in handler. Only https goes through the fake.
            URL.setURLStreamHandlerFactory(p -> !"https".equals(p) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    // https to any host outside facebook.com fails at once with an IOException
                    // instead of reaching the network.
                    if (!u.getHost().endsWith("facebook.com")) throw new IOException("offline: " + u.getHost());
                    // Every connection answers 200 with JSON. connect() only marks the connection
                    // as connected, and anything the SDK writes is discarded.
                    return new HttpURLConnection(u) {
                        @Override public void connect() { connected = true; }
                        @Override public void disconnect() { }
                        @Override public boolean usingProxy() { return false; }
                        @Override public int getResponseCode() { return 200; }
                        @Override public String getContentType() { return "application/json"; }
                        @Override public OutputStream getOutputStream() { return new ByteArrayOutputStream(); }
                        @Override public InputStream getInputStream() {
                            // A path ending in /me gets a profile whose id matches the token's
                            // user id. Every other path gets an empty JSON object.
                            String body = url.getPath().endsWith("/me")
                                    ? "{\"id\":\"f-1002\",\"name\":\"Ben Miller\",\"email\":\"ben@example.com\"}" : "{}";
                            return new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
                        }
                    };
                }
            });
            installed = true;
        }
    }
}
