package com.veldatra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.facebook.internal.FacebookInitProvider;
import com.veldatra.Constant.Constants;
import com.veldatra.stub.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Runs each test against the backend replacement, with the app's backend setting pointed at it. */
@RunWith(AppTestBase.Runner.class)
public abstract class AppTestBase {
    /**
     * Robolectric, with the Apache HTTP client that the app ships loaded whole: android-all's copy of a few of its
     * classes (the TLS socket factory among them) would otherwise stand in for the client's own.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> test) throws org.junit.runners.model.InitializationError {
            super(test);
        }

        @Override
        protected org.robolectric.internal.bytecode.InstrumentationConfiguration createClassLoaderConfig(org.junit.runners.model.FrameworkMethod method) {
            return new org.robolectric.internal.bytecode.InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("org.apache.http").build();
        }
    }

    static Backend backend;
    static int users;
    /** The screens a test opened; stopped after it, so their polling timers do not run on into the next tests. */
    static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = Backend.start(0);
        }
        Constants.baseurl = backend.root;
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.veldatra.FacebookInitProvider");
        // An installed app is signed; SignUpActivity logs its signature's hash.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.veldatra").signatures =
                new android.content.pm.Signature[]{new android.content.pm.Signature("0123456789abcdef")};
    }

    /** Points the app at a closed port of this machine: every request fails, as with the network down. */
    static void offline() {
        Constants.baseurl = "https://127.0.0.1:1/";
    }

    @After
    public void stopScreens() {
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop();
            } catch (RuntimeException alreadyStopped) {
                // a test stopped or closed it itself
            }
        }
        screens.clear();
    }

    /** Lets background requests answer and runs the main looper, as a device would over that time. */
    static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);
    }

    /** The activity the given one started last, created as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but started " + intent);
        }
        return open(expected, intent).get();
    }

    /** Calls the backend directly, as another device would. */
    static JSONObject call(String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.root + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }

    /** Registers a new member with the backend and returns its userid. */
    static String member(String prefix, String gender, String birth) throws Exception {
        String name = prefix + (++users) + System.nanoTime() % 100000;
        JSONObject r = call("api/register.php", new JSONObject().put("status", "SignUp").put("username", name)
                .put("email", name + "@mail.test").put("password", "secret123").put("firstname", prefix).put("lastname", "Test")
                .put("gender", gender).put("dateofbirth", birth).put("date", "2026-01-01"));
        return r.getJSONObject("posts").getString("userid");
    }

    /** Stores the log-in of a member as LogInActivity does. */
    static void loggedIn(String userid) throws Exception {
        JSONObject u = call("api/register.php", new JSONObject().put("status", "SignIn").put("logintype", "1")
                .put("username", name(userid)).put("password", "secret123")).getJSONArray("posts").getJSONObject(0);
        prefs().edit().putString(Constants.LOGIN, "yes").putString(Constants.userid, userid).putString(Constants.username, u.getString("username"))
                .putString(Constants.userbdate, u.getString("dateofbirth")).putString(Constants.aboutsex, u.getString("gender")).commit();
        JSONObject answers = call("api/questionnaire.php", new JSONObject().put("status", "Select").put("userid", userid));
        for (String key : Backend.ABOUT) {
            if (answers.getString("success").equals("1")) {
                prefs().edit().putString(key, answers.getJSONObject("posts").getString(key)).commit();
            }
        }
    }

    static String name(String userid) throws Exception {
        JSONObject filter = new JSONObject().put("userid", "0");
        org.json.JSONArray all = call("api/discover_filter.php", filter).getJSONArray("posts");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("userid").equals(userid)) {
                return all.getJSONObject(i).getString("username");
            }
        }
        throw new AssertionError("no member " + userid);
    }

    /** The message of the dialog shown last. */
    static String dialogText() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return ((android.widget.TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses the positive button of the alert shown last. */
    static void confirm() {
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        android.widget.EditText field = a.findViewById(id);
        field.requestFocus();
        shadowOf(a).setCurrentFocus(field); // Robolectric's Activity.getCurrentFocus() does not ask the window
        field.setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static <T extends Activity> ActivityController<T> open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }
}
