/*
 * Keeps one backend and one fixed-reply server per JVM, and stops the old one whenever a new one
 * is asked for. It points the app's InitAPI endpoints at the backend through a system property.
 * Tests call backend() or signIn() first, then idleUntil to run the main looper while network
 * threads finish, and call() to check backend state from outside the app.
 */
package com.jalvivik.earn.daily;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.backend.Backend;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the backend replacement on a free port, InitAPI pointed at it, and looper idling. */
public final class Harness {
    /**
     * The running backend; backend(String) stops it before starting the next, so only one is left
     * running at a time.
     */
    private static Backend backend;
    private static HttpServer answering;

    private Harness() {
    }

    /** Starts a backend with fresh state from the seed file and points InitAPI at it. */
    public static Backend backend() throws IOException {
        return backend(Backend.DATA_FILE);
    }

    public static Backend backend(String dataFile) throws IOException {
        if (backend != null) backend.stop();
        // Port 0 asks for any free port, so runs do not collide on a fixed one.
        backend = Backend.start(0, dataFile);
        System.setProperty(InitAPI.BASE_URL_PROPERTY, backend.url());
        // Called after the property is set, so the endpoints it prepares use this backend's URL.
        InitAPI.getAllAPI();
        return backend;
    }

    /** A server that answers every request with this status and body; returns its base URL. */
    public static String answering(int status, String body) throws IOException {
        if (answering != null) answering.stop(0);
        answering = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answering.createContext("/", ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, so an empty body is sent without
            // chunking; otherwise the exact byte count is declared.
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        answering.start();
        return "http://127.0.0.1:" + answering.getAddress().getPort() + "/";
    }

    /** Whether a progress dialog that Utils.pdialog showed is still open. */
    public static boolean progressShowing() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) return true;
        }
        return false;
    }

    /** A new backend user, signed in on this device through Google; returns the token. */
    public static String signIn(String name, String country, int balance) throws IOException {
        if (backend == null) backend();
        String token = backend.addUser(name, name.toLowerCase() + "@example.com", country, balance);
        SettingStore ss = new SettingStore(RuntimeEnvironment.getApplication());
        ss.setPRE_Token(token);
        ss.setPRE_Country(country);
        ss.setPRE_FinalBalance(String.valueOf(balance));
        ss.setPRE_GLogin(true);
        return token;
    }

    /** A dual-SIM phone with a device id in each slot, as SplashActivity reads it. */
    public static void dualSimDevice() {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setPhoneCount(2);
        shadowOf(tm).setDeviceId(0, "358240051111110");
        shadowOf(tm).setDeviceId(1, "358240051111128");
    }

    /** Runs the main looper until the condition holds (Volley delivers its replies there). */
    public static void idleUntil(BooleanSupplier condition) {
        // The condition is tested before each step, so one that already holds returns at once.
        // After 15 s of wall time, an AssertionError fails the test.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            // Each round advances the looper by 10 ms and then sleeps 10 ms of real time, because
            // replies come from real threads that need actual time before they post to the looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets posted clicks and animations run. */
    public static void idle(long millis) {
        // Only advances the looper clock; work on other threads gets no extra real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Calls the backend directly, as a second client would, and returns the reply. */
    public static String call(String endpoint, String token, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole reply one token; an empty reply makes next() throw
            // NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }
}
