/*
 * Checks where the splash screen routes. A logged-out user goes to the sign-in/login chooser and
 * then on to login. With no network, or with a logged-in member and an unreachable backend, the
 * splash starts nothing until it is restarted; it then relaunches itself and routes on.
 */
package com.veldatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.veldatra.Constant.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTestBase {
    @Test
    public void loggedOutUserLandsOnSignLogin() throws Exception {
        SplashActivity splash = open(SplashActivity.class).get();
        settle(1200);
        SignLoginActivity landing = next(splash, SignLoginActivity.class);
        assertTrue(splash.isFinishing());
        landing.findViewById(R.id.signloginbtnlogin).performClick();
        next(landing, LogInActivity.class);
    }

    @Test
    public void withoutTheBackendTheSplashOffersSettingsAndRoutesOnceBack() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline; the saved NetworkInfo is put back
        // later to bring it online again.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        settle(1200);
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(cm).setActiveNetworkInfo(network); // turned on in Settings
        // pause, stop and restart imitate coming back from the system settings. The splash answers
        // by starting a fresh copy of itself, and that copy is what must reach SignLoginActivity.
        splash.pause().stop().restart();
        SplashActivity fresh = next(splash.get(), SplashActivity.class);
        settle(1200);
        next(fresh, SignLoginActivity.class);

        loggedIn(member("stranded", "Female", "02-Feb-1992"));
        offline();
        // Clears earlier dialogs, so getLatestDialog below can only return the one this splash
        // shows.
        ShadowDialog.reset();
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        settle(1200);
        assertEquals("Please connect to the internet", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());
        Constants.baseurl = backend.root;
        splash.pause().stop().restart();
        SplashActivity again = next(splash.get(), SplashActivity.class);
        settle(1800);
        // The newly created member is routed to StartedActivity, the first screen of the
        // questionnaire walk in QuestionnaireTest, not to discovery.
        next(again, StartedActivity.class);
    }
}
