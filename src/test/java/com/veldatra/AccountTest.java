/*
 * Drives the account screens under Robolectric against the backend that AppTestBase starts. Each
 * test types into fields, clicks, lets requests answer with settle, then checks the activity
 * started next, the latest toast or dialog text, or what was stored in the preferences. Members
 * needed beforehand are registered straight through the backend with member, and fresh names carry
 * a time-based suffix since registered members persist across the tests of a run. Failure paths
 * point the app at a closed port with offline and reset the address afterwards.
 */
package com.veldatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.facebook.Profile;

import com.veldatra.Constant.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {

    /**
     * Fills every sign-up field with values the screen accepts and ticks both boxes, so a test
     * only has to click and vary the name and e-mail.
     */
    private SignUpActivity fillSignUp(String name, String email) {
        SignUpActivity a = open(SignUpActivity.class).get();
        type(a, R.id.signetEmail, email);
        type(a, R.id.signetName, name);
        type(a, R.id.signetPassword, "password1");
        type(a, R.id.signetConfirmPassword, "password1");
        type(a, R.id.signetfirstname, "Ann");
        type(a, R.id.signetlastname, "Lee");
        ((Spinner) a.findViewById(R.id.signdropGender)).setSelection(1);
        type(a, R.id.signetBirthday, "05-Mar-1990");
        ((CheckBox) a.findViewById(R.id.termscheckbox)).setChecked(true);
        ((CheckBox) a.findViewById(R.id.privacycheckbox)).setChecked(true);
        return a;
    }

    @Test
    public void signUpActivateAndLogInLeadsToTheQuestionnaire() throws Exception {
        // The suffix keeps this name apart from members the backend already holds, as a taken name
        // is refused.
        String name = "annlee" + System.nanoTime() % 1000000;
        SignUpActivity signUp = fillSignUp(name, name + "@mail.test");
        click(signUp, R.id.btnSignin);
        settle(1500);
        ActivationAdvise advise = next(signUp, ActivationAdvise.class);
        assertEquals("Female", prefs().getString(Constants.aboutsex, ""));
        click(advise, R.id.resendmailbtn);
        settle(600);
        // The advice screen's resend names the address given at sign-up.
        assertEquals("Activation mail sent to " + name + "@mail.test", dialogText());
        click(advise, R.id.gotitbtn);
        LogInActivity logIn = next(advise, LogInActivity.class);

        type(logIn, R.id.loginetName, name);
        type(logIn, R.id.loginetPassword, "password1");
        click(logIn, R.id.btnLogin);
        settle(1500);
        // A member without questionnaire answers lands on StartedActivity; one with answers goes
        // to DiscoveryBottomActivity instead.
        next(logIn, StartedActivity.class);
        assertEquals(name, prefs().getString(Constants.username, ""));
    }

    @Test
    public void takenUsernameIsRefused() throws Exception {
        // This member is registered straight through the backend, so its name is already taken.
        String taken = name(member("takenname", "Male", "01-Jan-1990"));
        SignUpActivity signUp = fillSignUp(taken, "other" + System.nanoTime() + "@mail.test");
        click(signUp, R.id.btnSignin);
        settle(1000);
        assertEquals("Username already exists", ShadowToast.getTextOfLatestToast());
        // No activity may start after a refusal.
        assertEquals(null, shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void logInChecksTheFieldsAndShowsTheServersMessage() throws Exception {
        String name = name(member("wrongpass", "Male", "01-Jan-1990"));
        LogInActivity logIn = open(LogInActivity.class).get();
        type(logIn, R.id.loginetName, "");
        click(logIn, R.id.btnLogin);
        // No settle here: the empty name is refused before any request.
        assertEquals("Please enter your registered email-id", ShadowToast.getTextOfLatestToast());
        type(logIn, R.id.loginetName, name); // an empty password reaches the server
        click(logIn, R.id.btnLogin);
        settle(800);
        assertEquals("Invalid username or password", dialogText());
        // A failed log-in must leave the LOGIN flag unset.
        assertEquals("", prefs().getString(Constants.LOGIN, ""));
    }

    @Test
    public void logInOfAMemberWithAnswersOpensDiscovery() throws Exception {
        String id = member("answered", "Male", "01-Jan-1990");
        // Stored answers are what route this log-in to discovery and fill aboutage in the
        // preferences.
        call("api/questionnaire.php", new JSONObject().put("status", "Insert").put("userid", id).put("aboutage", "30").put("aboutsex", "Male"));
        LogInActivity logIn = open(LogInActivity.class).get();
        type(logIn, R.id.loginetName, name(id));
        type(logIn, R.id.loginetPassword, "secret123");
        click(logIn, R.id.btnLogin);
        settle(1500);
        Intent started = shadowOf(logIn).getNextStartedActivity();
        assertEquals(DiscoveryBottomActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("30", prefs().getString(Constants.aboutage, ""));
    }

    @Test
    public void launcherRoutesALoggedInUserByTheQuestionnaire() throws Exception {
        loggedIn(member("newcomer", "Female", "02-Feb-1992"));
        SplashActivity splash = open(SplashActivity.class).get();
        // This waits long enough for the splash to move on and start its next screen.
        settle(1800);
        next(splash, StartedActivity.class);
    }

    @Test
    public void forgotPasswordShowsTheServersAnswer() throws Exception {
        String id = member("forgetful", "Male", "01-Jan-1990");
        ForgotPasswordActivity a = open(ForgotPasswordActivity.class).get();
        // member registers each name with this address form.
        type(a, R.id.forgotpassemailedt, name(id) + "@mail.test");
        click(a, R.id.forgotpasssendbtn);
        settle(800);
        assertTrue(dialogText().startsWith("A link to reset your password was sent"));
        type(a, R.id.forgotpassemailedt, "nobody@mail.test");
        click(a, R.id.forgotpasssendbtn);
        settle(800);
        assertEquals("Email not registered", dialogText());
    }

    @Test
    public void termsAndPrivacyOpenAtTheBackend() throws Exception {
        SignUpActivity a = open(SignUpActivity.class).get();
        click(a, R.id.termstxt);
        // Both pages are built from the backend address the app is pointed at.
        assertEquals(backend.root + "terms.php", shadowOf(a).getNextStartedActivity().getDataString());
        click(a, R.id.privacytxt);
        assertEquals(backend.root + "privacy.php", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void facebookLogInHandsOffToTheSdk() throws Exception {
        LogInActivity a = open(LogInActivity.class).get();
        shadowOf(a).setCurrentFocus(a.findViewById(R.id.loginetName)); // a device focuses the first field
        click(a, R.id.btnFBSignin);
        Intent handOff = shadowOf(a).getNextStartedActivity();
        // Only the hand-off is checked; the Facebook screen itself is never run.
        assertEquals("com.facebook.FacebookActivity", handOff.getComponent().getClassName());
    }

    @Test
    public void failedRequestsAreReportedAndNotTakenForAnEarlierAnswer() throws Exception {
        String id = member("cutoff", "Male", "01-Jan-1990");
        LogInActivity logIn = open(LogInActivity.class).get();
        type(logIn, R.id.loginetName, name(id));
        type(logIn, R.id.loginetPassword, "secret123");
        // Clearing the starts from opening the screen means the null check below can only concern
        // the offline click.
        shadowOf(logIn).clearNextStartedActivities();
        offline();
        click(logIn, R.id.btnLogin);
        settle(800);
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(logIn).getNextStartedActivity());

        // offline left the app on a closed port. Each screen below first answers from the backend,
        // proving that a later toast replaces a real answer rather than repeating it.
        Constants.baseurl = backend.root;
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class).get();
        type(forgot, R.id.forgotpassemailedt, "nobody@mail.test");
        click(forgot, R.id.forgotpasssendbtn);
        settle(800);
        assertEquals("Email not registered", dialogText());
        // Without the reset, an earlier toast could satisfy the check below.
        ShadowToast.reset();
        offline();
        click(forgot, R.id.forgotpasssendbtn);
        settle(800);
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());

        Constants.baseurl = backend.root;
        // The advice screen takes the address to resend to from the preferences.
        prefs().edit().putString(Constants.email, name(id) + "@mail.test").commit();
        ActivationAdvise advise = open(ActivationAdvise.class).get();
        click(advise, R.id.resendmailbtn);
        settle(600);
        assertEquals("Activation mail sent to " + name(id) + "@mail.test", dialogText());
        ShadowToast.reset();
        offline();
        click(advise, R.id.resendmailbtn);
        settle(600);
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookSignUpSendsAPasswordAndKeepsTheChosenGender() throws Exception {
        SignUpActivity a = open(SignUpActivity.class).get();
        ((CheckBox) a.findViewById(R.id.termscheckbox)).setChecked(true);
        ((CheckBox) a.findViewById(R.id.privacycheckbox)).setChecked(true);
        // A current Facebook profile lets the click go on as after a Facebook log-in; finally
        // clears it so later tests do not see it.
        Profile.setCurrentProfile(new Profile("42", "Jane", null, "Doe", "Jane Doe", null));
        try {
            click(a, R.id.btnFBSignin);
        } finally {
            Profile.setCurrentProfile(null);
        }
        // what the Graph request that updateUI starts hands back, as its callback stores it
        String name = "jane" + System.nanoTime() % 1000000;
        a.username = name;
        a.email = name + "@mail.test";
        a.fbId = "fb" + name;
        a.firstname = "Jane";
        a.lastname = "Doe";
        // The same filled screen tries first unreachable, then reachable, so a failed try must not
        // spoil the retry.
        for (boolean reachable : new boolean[]{false, true}) {
            if (reachable) Constants.baseurl = backend.root; else offline();
            a.genderDialog();
            Dialog gender = ShadowDialog.getLatestDialog();
            ((Spinner) gender.findViewById(R.id.genderIdSpinner)).setSelection(1);
            // This lets the queued selection events run before the form is sent.
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) gender.findViewById(R.id.bdaytedt)).setText("05-Mar-1990");
            gender.findViewById(R.id.gender_submit_btn).performClick();
            settle(1500);
        }
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast()); // from the first, unreachable try
        next(a, ActivationAdvise.class);
        assertEquals("Female", prefs().getString(Constants.aboutsex, ""));
        JSONObject signIn = new JSONObject().put("status", "SignIn").put("logintype", "1").put("username", name);
        // signIn is changed in place, so the second call differs only in its password: an empty
        // one fails and the one the screen sent succeeds.
        assertEquals("0", call("api/register.php", signIn.put("password", "")).getString("success"));
        assertEquals("1", call("api/register.php", signIn.put("password", a.password)).getString("success"));
    }
}
