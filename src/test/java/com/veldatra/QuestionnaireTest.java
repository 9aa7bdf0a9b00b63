/*
 * Drives the sign-up questionnaire under Robolectric, one screen at a time, and checks what it
 * stores. The first test gives one answer per screen and moves on through step. It then sets the
 * partner age and smoking answers in dialogs and reads the stored record back from the backend. A
 * later splash launch for the same member must go straight to discovery. The second test checks
 * that checked ethnicities survive a recreate, that a single touch moves the height bar, that a
 * height range is saved with dots under a German locale, and that a failed upload leaves the
 * specific screen open.
 */
package com.veldatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.veldatra.Constant.Constants;
import com.veldatra.android.widget.VerticalSeekBar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

public class QuestionnaireTest extends AppTestBase {

    /**
     * Clicks a button on the current screen and returns the screen it led to, cast to the expected
     * class. This lets the walk below chain screens while each line names both the button and the
     * screen it must reach.
     */
    private <T extends Activity> T step(Activity from, int view, Class<T> to) {
        click(from, view);
        return next(from, to);
    }

    @Test
    public void theWholeQuestionnaireIsStoredAndLeadsToDiscovery() throws Exception {
        String id = member("newbie", "Male", "03-Apr-1991");
        loggedIn(id);
        Activity a = open(StartedActivity.class).get();
        a = step(a, R.id.btnLStarted, SaveAndContinueActivity.class);
        click(a, R.id.view2);
        a = step(a, R.id.btnsaveContinue, HeightRegistrationActivity.class);
        a = step(a, R.id.btnheight, AgeRegistrationActivity.class);
        a = step(a, R.id.btnage, ReligionActivity.class);
        a = step(a, R.id.btnStatusreligion2, BodyTypeActivity.class);
        a = step(a, R.id.btnbodytyperegi3, RelationShipStatusRegistrationActivity.class);
        a = step(a, R.id.btnStatus3, KidStatusRegistrationActivity.class);
        a = step(a, R.id.btnkidStatus1, ChildrenRegistrationActivity.class);
        a = step(a, R.id.btnChilder2, EducationLevelRegistrationActivity.class);
        a = step(a, R.id.btnedulevel4, LivingRegistrationActivity.class);
        click(a, R.id.radionoanswer12);
        a = step(a, R.id.btnlivingsaveContinue, SmokeRegistationActivity.class);
        a = step(a, R.id.btnSmokestatus1, DrinkRegistrationActivity.class);
        a = step(a, R.id.btnDrinkstatus2, EthnicitiesRegistrationActivity.class);
        click(a, R.id.regethcheck5);
        a = step(a, R.id.btnethcitysaveContinue, SalaryRegistrationActivity.class);
        a = step(a, R.id.btnsalstatus2, InterestRegistrationActivity.class);
        // Saving before any interest is picked must only show a toast and stay on the screen, so
        // this click comes before an interest is chosen.
        click(a, R.id.btninterestSave);
        assertEquals("Select your interest", ShadowToast.getTextOfLatestToast());
        click(a, R.id.interesttxtMovies);
        a = step(a, R.id.btninterestSave, SummamryRegistrationActivity.class);
        // The summary needs text too; the first send is made while the field is still empty.
        click(a, R.id.btnsummarysend);
        assertEquals("Write Something", ShadowToast.getTextOfLatestToast());
        type(a, R.id.etsummaryregi, "I like long walks");
        a = step(a, R.id.btnsummarysend, SpecificRegistrationActivity.class);

        // The range bar in the age dialog is set and applied, which reports both thumbs to the
        // app's listener; the saved "25,40" shows both ends kept as whole numbers.
        click(a, R.id.specifictxtAge);
        Dialog age = ShadowDialog.getLatestDialog();
        ((CrystalRangeSeekbar) age.findViewById(R.id.rangeSeekbar4)).setMinStartValue(25).setMaxStartValue(40).apply();
        age.findViewById(R.id.rawbtnsaveAge).performClick();
        assertEquals("25,40", prefs().getString(Constants.aboutherage, ""));
        click(a, R.id.specifictxtsmoking);
        Dialog smoking = ShadowDialog.getLatestDialog();
        smoking.findViewById(R.id.specsmokecheck1).performClick();
        smoking.findViewById(R.id.rawbtnsavesmoking).performClick();

        click(a, R.id.btnspecificcontinue);
        // Gives the upload started by continue time to finish before the test looks for the
        // discovery screen.
        settle(1000);
        next(a, DiscoveryBottomActivity.class);
        assertEquals("No", prefs().getString(Constants.abouthersmoke, ""));

        // Reads the record back from the backend with status Select, so each check below proves
        // the answer was uploaded and not only kept on the device.
        JSONObject stored = call("api/questionnaire.php", new JSONObject().put("status", "Select").put("userid", id)).getJSONObject("posts");
        assertEquals("2", stored.getString("aboutrelationship"));
        assertEquals("Atheist", stored.getString("aboutreligion"));
        assertEquals("Athletic and toned", stored.getString("aboutbodytype"));
        assertEquals("Divorced", stored.getString("aboutrelationstatus"));
        assertEquals("Someday", stored.getString("aboutwantchild"));
        assertEquals("Bachelors degree", stored.getString("abouteducation"));
        assertEquals("Medical / Dental", stored.getString("aboutdoliving"));
        assertEquals("Social drinker", stored.getString("aboutdrink"));
        assertEquals("Asian", stored.getString("aboutethnicities"));
        assertEquals("$25,000 to $35,000", stored.getString("aboutsalary"));
        assertEquals("Movies/ Videos", stored.getString("aboutinterest"));
        assertEquals("I like long walks", stored.getString("aboutsummary"));
        assertEquals("25,40", stored.getString("aboutherage"));
        assertEquals("No", stored.getString("abouthersmoke"));
        // The sex given when the member was created also appears in the questionnaire record.
        assertEquals("Male", stored.getString("aboutsex"));

        // settle(1800) gives the splash screen's delayed routing time to run before the started
        // activity is checked.
        SplashActivity again = open(SplashActivity.class).get();
        settle(1800);
        next(again, DiscoveryBottomActivity.class);
    }

    @Test
    public void answersSurviveARotationAndTheLocaleAndAFailedUploadKeepsTheScreen() throws Exception {
        loggedIn(member("rotator", "Female", "03-Apr-1991"));
        ActivityController<EthnicitiesRegistrationActivity> eth = open(EthnicitiesRegistrationActivity.class);
        click(eth.get(), R.id.regethcheck1);
        click(eth.get(), R.id.regethcheck3);
        // recreate() destroys and rebuilds the activity, so both boxes checked before it must come
        // back from saved state for the set below to hold both labels.
        eth.recreate();
        click(eth.get(), R.id.btnethcitysaveContinue);
        assertEquals(new HashSet<>(Arrays.asList("White/ Caucasian", "Latino/Hispanic")), prefs().getStringSet("eth_list", null));

        HeightRegistrationActivity tall = open(HeightRegistrationActivity.class).get();
        VerticalSeekBar bar = tall.findViewById(R.id.seekBarvertical);
        long now = SystemClock.uptimeMillis();
        // A single down event, with no move or up, must already change the bar. The y position is
        // 90% of the bar's height, near the bottom, and it still has to give progress above the
        // minimum.
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 0.9f, 0)); // low on the bar
        assertTrue(bar.getProgress() > bar.getMin());

        // Writes the interest set straight to prefs, so the specific screen opens as if the
        // interest screen had been answered.
        prefs().edit().putStringSet("interest_list", new HashSet<>(Arrays.asList("Movies/ Videos"))).commit();
        SpecificRegistrationActivity specific = open(SpecificRegistrationActivity.class).get();
        Locale locale = Locale.getDefault();
        // Under the German locale, a float formatted with the default locale would use a comma, so
        // "4.6,5.3" shows the height range is written with dots. The finally block puts the old
        // locale back for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            click(specific, R.id.specifictxtHeight);
            Dialog height = ShadowDialog.getLatestDialog();
            ((CrystalRangeSeekbar) height.findViewById(R.id.rangeSeekbar4)).setMinStartValue(4.6f).setMaxStartValue(5.3f).apply();
            height.findViewById(R.id.rawbtnsaveHeight).performClick();
            assertEquals("4.6,5.3", prefs().getString(Constants.aboutherheight, ""));
        } finally {
            Locale.setDefault(locale);
        }
        // Drops activities started earlier, so the null check below only sees what the failed
        // continue starts.
        shadowOf(specific).clearNextStartedActivities();
        offline();
        click(specific, R.id.btnspecificcontinue);
        settle(800);
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(specific).getNextStartedActivity());
    }
}
