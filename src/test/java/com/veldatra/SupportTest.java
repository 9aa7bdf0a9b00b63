/*
 * Covers the contact form, the fake-account report, the drawer's settings screen and the Stripe
 * subscription path, checking each against what the backend recorded. drawer opens the navigation
 * drawer through its toggle and returns the NavigationView from the dialog that holds it;
 * SettingsTest reuses it. plan asks check_plan about today and returns the first plan's expiry
 * date, or null when success is not "1".
 */
package com.veldatra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.stripe.android.view.CardInputWidget;
import com.veldatra.Constant.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SupportTest extends AppTestBase {

    static NavigationView drawer(DiscoveryBottomActivity main) {
        click(main, R.id.navtoggleimg);
        return ShadowDialog.getLatestDialog().findViewById(R.id.nav_view);
    }

    static String plan(String userid) throws Exception {
        // Locale.ENGLISH keeps the date in the same yyyy-MM-dd digits whatever default locale an
        // earlier test left behind.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        JSONObject answer = call("api/check_plan.php", new JSONObject().put("userid", userid).put("date", today));
        return answer.getString("success").equals("1") ? answer.getJSONArray("posts").getJSONObject(0).getString("expirydate") : null;
    }

    @Test
    public void contactUsChecksTheFormAndRecordsTheMessage() throws Exception {
        loggedIn(member("writer", "Female", "01-Jan-1991"));
        Gallery gallery = open(Gallery.class).get();
        settle(600);
        click(gallery, R.id.gallerysettingsbtn);
        settle(800);
        click(gallery, R.id.settingcontacttxt);
        Contactus form = next(gallery, Contactus.class);
        // An address without an @ must be refused first and the missing category second; each
        // check stops the submit before anything reaches the backend.
        type(form, R.id.contactusemailtxt, "writer.mail.test");
        type(form, R.id.contactuswritemsgtxt, "I cannot upload photos");
        type(form, R.id.contactusfullnametxt, "Wendy Writer");
        click(form, R.id.contactussubmitbtn);
        assertEquals("Please enter valid email-id", ShadowToast.getTextOfLatestToast());
        type(form, R.id.contactusemailtxt, "writer@mail.test");
        click(form, R.id.contactussubmitbtn);
        assertEquals("Please Select Category", ShadowToast.getTextOfLatestToast());
        ((Spinner) form.findViewById(R.id.categoryspinner)).setSelection(2);
        settle(100);
        click(form, R.id.contactussubmitbtn);
        settle(600);
        assertEquals("Your message send successfully", dialogText());
        confirm();
        next(form, Gallery.class);
        // The newest ticket is the last in the list, so tickets from earlier tests do not affect
        // these checks.
        JSONObject ticket = backend.tickets.get(backend.tickets.size() - 1);
        assertEquals("Account & Settings", ticket.getString("category"));
        assertEquals("I cannot upload photos", ticket.getString("message"));
    }

    @Test
    public void aFakeAccountReportFromTheDrawerIsRecordedWithItsImage() throws Exception {
        loggedIn(member("watcher", "Male", "01-Jan-1990"));
        DiscoveryBottomActivity main = open(DiscoveryBottomActivity.class).get();
        settle(1200);
        NavigationView nav = drawer(main);
        // The drawer header shows the username of the logged-in member, taken from prefs.
        assertEquals(prefs().getString(Constants.username, ""), ((TextView) nav.getHeaderView(0).findViewById(R.id.navigationUsername)).getText().toString());
        nav.getMenu().performIdentifierAction(R.id.reportfakeaccount, 0);
        ReportFakeAccountActivity report = next(main, ReportFakeAccountActivity.class);
        type(report, R.id.fakeusernametedt, "impostor42");
        click(report, R.id.fakeaccsubmitbtn);
        assertEquals("Please Enter Your Email", ShadowToast.getTextOfLatestToast());
        type(report, R.id.fakeaccemailedt, "watcher@mail.test");

        // With storage read already granted, the attach click goes straight to the image picker
        // and does not ask for the permission first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(report, R.id.reportaccattachimgtxt);
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData()); // the user's photos
        // A 4×4 JPEG is registered under a content URI and returned as the pick result, so the app
        // reads real image bytes when it loads the chosen photo.
        Uri photo = Uri.parse("content://media/internal/images/media/7");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(report.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The first submit runs while the backend is unreachable and must leave the report screen
        // open for a retry. The second one, after the base URL is restored, succeeds and finishes
        // the screen.
        offline();
        click(report, R.id.fakeaccsubmitbtn);
        settle(600);
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
        Constants.baseurl = backend.root;
        click(report, R.id.fakeaccsubmitbtn);
        settle(600);
        assertEquals("Your Report submitted successfully", dialogText());
        confirm();
        assertTrue(report.isFinishing());
        // The drawer still works after the report screen finishes, and edit profile swaps the
        // fragment in the main container.
        drawer(main).getMenu().performIdentifierAction(R.id.editprofile, 0);
        settle(300);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof EdiProfileFragment);
        JSONObject sent = backend.reports.get(backend.reports.size() - 1);
        assertEquals("impostor42", sent.getString("fake_username"));
        // A non-empty image_name shows the picked photo was sent along with the report.
        assertFalse(sent.getString("image_name").isEmpty());
    }

    @Test
    public void drawerSettingsOpenTheTeamsLinksAndThePasswordScreenReturns() throws Exception {
        String me = member("linker", "Female", "01-Jan-1992");
        // Sets visibility to Private and incoming notifications on for this member before login.
        // The settings screen must then show these loaded values rather than its defaults.
        call("api/manage_notifications.php", new JSONObject().put("status", "Update").put("userid", me).put("incoming", "1").put("visibility", "Private"));
        loggedIn(me);
        DiscoveryBottomActivity main = open(DiscoveryBottomActivity.class).get();
        settle(1200);
        drawer(main).getMenu().performIdentifierAction(R.id.setting, 0);
        settle(1000);
        assertTrue(((RadioButton) main.findViewById(R.id.radioprivate)).isChecked());
        assertTrue(((Switch) main.findViewById(R.id.notificationbtn)).isChecked());
        click(main, R.id.mailimg);
        // The started intent carries the send intent inside EXTRA_INTENT, as a chooser does, so
        // the mail details are read from the inner intent.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@veldatra.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        click(main, R.id.fbimg);
        assertEquals(backend.root + "facebook", shadowOf(main).getNextStartedActivity().getDataString());
        click(main, R.id.imagesettingback);
        settle(1000);
        // Back from settings puts the discovery fragment back in the main container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof DiscoveryFragment);
        drawer(main).getMenu().performIdentifierAction(R.id.setting, 0);
        settle(1000);

        click(main, R.id.txtsettingpasswordchange);
        settle(300);
        click(main, R.id.imagechangepasswordback);
        settle(800);
        // Back from the password screen returns to settings. Here that screen sits in the
        // gallarylayout container, not frame_container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.gallarylayout) instanceof SettingsFragment);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void stripeRefusesTheCardSoThePlanStaysUnpaidUntilAPaymentGoesThrough() throws Exception {
        String me = member("payer", "Male", "01-Jan-1990");
        loggedIn(me);
        SubscribeActivity subscribe = Robolectric.buildActivity(SubscribeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubscribeActivity.class).putExtra("subscribelink", "1")).setup().get();
        // Continue stays disabled until a plan is chosen; the second radio button is the plan
        // shown as 3 months at $10.00.
        assertFalse(subscribe.findViewById(R.id.subscribecontinuebtn).isEnabled());
        ((RadioGroup) subscribe.findViewById(R.id.planradiogrp)).getChildAt(1).performClick();
        click(subscribe, R.id.subscribecontinuebtn);
        PaymentInformationActivity method = next(subscribe, PaymentInformationActivity.class);
        assertEquals("Selected plan 3 months $10.00", ((TextView) method.findViewById(R.id.displayplantxt)).getText().toString());
        ((RadioGroup) method.findViewById(R.id.paymentmethodradiogrp)).getChildAt(0).performClick();
        click(method, R.id.paymentsubscribebtn);
        StripPaymentGetInformation pay = next(method, StripPaymentGetInformation.class);
        click(pay, R.id.paywithstripe);
        // With the card widget still empty, the app refuses the card before any payment call is
        // made.
        assertEquals("Invalid Card Data", dialogText());
        confirm();

        CardInputWidget card = pay.findViewById(R.id.card_input_widget);
        card.setCardNumber("4242424242424242");
        card.setExpiryDate(12, 2030);
        card.setCvcCode("123");
        click(pay, R.id.paywithstripe);
        Dialog waiting = ShadowDialog.getLatestDialog();
        // Waits up to 150 rounds of 200 ms, 30 seconds in all, for another dialog to replace the
        // progress dialog, and stops as soon as one does.
        for (int i = 0; i < 150 && ShadowDialog.getLatestDialog() == waiting; i++) settle(200);
        String refusal = dialogText();
        // Any dialog text other than empty or "Payment Done!" counts as the refusal, and no plan
        // may exist afterwards.
        assertFalse(refusal.isEmpty() || refusal.equals("Payment Done!"));
        assertEquals(null, plan(me));

        // Only a test hands the app a token, as Stripe would after a payment: the app's own payment and upgrade calls follow.
        pay.stripetokenid = "tok_visa";
        // paymentAPI is a private inner AsyncTask, so its constructor takes the enclosing
        // activity; reflection passes pay as that outer instance and runs the task.
        Constructor<?> payment = Class.forName("com.veldatra.StripPaymentGetInformation$paymentAPI").getDeclaredConstructor(StripPaymentGetInformation.class);
        payment.setAccessible(true);
        ((AsyncTask<Void, Void, Void>) payment.newInstance(pay)).execute();
        settle(1500);
        assertEquals("Payment Done!", dialogText());
        confirm();
        // A successful payment stores "1" under checkplan and moves on to the gallery.
        assertEquals("1", prefs().getString(Constants.checkplan, ""));
        next(pay, Gallery.class);
        // The expected expiry is today plus three months, in the same yyyy-MM-dd form that plan
        // returns.
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.MONTH, 3);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(expiry.getTime()), plan(me));
    }
}
