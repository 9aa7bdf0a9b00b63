/*
 * Covers the member's own profile. That includes the Gallery screen, the partner-preference
 * screens, the about-me saves, and uploading, viewing and deleting photos. Preference screens
 * store their choice under Constants keys in shared preferences when closed. The profile's save
 * buttons send those answers to the questionnaire API, which select reads back. pick walks the
 * photo flow from the upload dialog through the file picker and returns its result to ManagePhoto.
 * Some steps break requests with offline() and then restore Constants.baseurl, checking that
 * failures raise a toast and never move to the next screen.
 */
package com.veldatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.veldatra.Constant.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Locale;

import droidninja.filepicker.FilePickerActivity;

public class OwnProfileTest extends AppTestBase {

    /**
     * Returns the member's stored questionnaire object, which checks what a save actually wrote.
     */
    static JSONObject select(String id) throws Exception {
        return call("api/questionnaire.php", new JSONObject().put("status", "Select").put("userid", id)).getJSONObject("posts");
    }

    @Test
    public void galleryShowsMyProfileAndAPartnerEditRoundTrips() throws Exception {
        String me = member("owner", "Male", "05-Mar-1990");
        MainAreaTest.paid(me);
        MainAreaTest.answers(me, "Male", "Slender");
        loggedIn(me);
        Gallery gallery = open(Gallery.class).get();
        settle(800);
        // The toolbar shows the stored username, and a male member sees the "who he is looking
        // for" wording.
        assertEquals(prefs().getString(Constants.username, ""), ((TextView) gallery.findViewById(R.id.logintoolbar_title)).getText().toString());
        assertEquals("who he is looking for", ((TextView) gallery.findViewById(R.id.txtwholookingfor)).getText().toString());

        click(gallery, R.id.galleryabouherbtn);
        DiscoveryBottomActivity main = next(gallery, DiscoveryBottomActivity.class);
        settle(600);
        click(main, R.id.abouthertxtchildren);
        ChildrenAboutHerActivity kids = next(main, ChildrenAboutHerActivity.class);
        ((CheckBox) kids.findViewById(R.id.herhavechildcheck2)).performClick();
        click(kids, R.id.childrenimageclose);
        assertEquals("Yes - live away from home", prefs().getString(Constants.aboutherkids, ""));
        click(main, R.id.btnabouthersave);
        settle(800);
        next(main, Gallery.class);
        assertEquals("Yes - live away from home", select(me).getString("aboutherkids"));
        assertEquals("Slender", select(me).getString("aboutbodytype"));
    }

    @Test
    public void anUploadedPhotoIsListedAndADeletedOneIsGone() throws Exception {
        String me = member("photographer", "Female", "05-Mar-1990");
        loggedIn(me);
        // With read permission granted, a real 40 by 30 JPEG in the public Pictures folder gives
        // the file picker something to list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File photo = new File(pictures, "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        Gallery gallery = open(Gallery.class).get();
        click(gallery, R.id.galleryphotosbtn);
        ManagePhoto photos = next(gallery, ManagePhoto.class);
        settle(600);
        // Picking with upload option 1 and file 0 stores exactly one photo.
        pick(photos, 1, 0);
        settle(1000);
        JSONObject listed = call("api/gallery_download.php", new JSONObject().put("username", prefs().getString(Constants.username, "")));
        assertEquals(1, listed.getJSONArray("posts").length());

        ManagePhoto again = open(ManagePhoto.class).get();
        settle(800);
        RecyclerView grid = again.findViewById(R.id.photo_recyclerView);
        // In the full-size viewer, the back image asks for confirmation, and confirming deletes
        // the photo. The screen returns to ManagePhoto, and the download API then answers success
        // "0".
        grid.getChildAt(0).findViewById(R.id.singleimg).performClick();
        ShowIndividualImageActivity full = next(again, ShowIndividualImageActivity.class);
        click(full, R.id.managephotobackimg);
        confirm();
        settle(800);
        next(full, ManagePhoto.class);
        assertEquals("0", call("api/gallery_download.php", new JSONObject().put("username", prefs().getString(Constants.username, ""))).getString("success"));
    }

    @Test
    public void partnerScreensReopenWithExactlyWhatWasSaved() throws Exception {
        loggedIn(member("picky", "Male", "05-Mar-1990"));
        ChildrenAboutHerActivity kids = open(ChildrenAboutHerActivity.class).get();
        // Each preference screen reopens with only the saved box checked, and a neighbouring box
        // stays clear.
        click(kids, R.id.herwantchildcheck6);
        click(kids, R.id.childrenimageclose);
        kids = open(ChildrenAboutHerActivity.class).get();
        assertTrue(((CheckBox) kids.findViewById(R.id.herwantchildcheck6)).isChecked());
        assertFalse(((CheckBox) kids.findViewById(R.id.herwantchildcheck5)).isChecked());

        FaithAboutHerActivity faith = open(FaithAboutHerActivity.class).get();
        click(faith, R.id.herfaithcheck7);
        click(faith, R.id.faithimageclose);
        faith = open(FaithAboutHerActivity.class).get();
        assertTrue(((CheckBox) faith.findViewById(R.id.herfaithcheck7)).isChecked());
        assertFalse(((CheckBox) faith.findViewById(R.id.herfaithcheck12)).isChecked());

        // Under the German locale, the range is still stored as "4.4,5.5" with dots, since it is
        // read back from that text.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            HeightAboutHerActivity height = open(HeightAboutHerActivity.class).get();
            ((CrystalRangeSeekbar) height.findViewById(R.id.heightaboutherseekbar)).setMinStartValue(4.4f).setMaxStartValue(5.5f).apply();
            click(height, R.id.heightimageclose);
            assertEquals("4.4,5.5", prefs().getString(Constants.aboutherheight, ""));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aboutMeSendsTheGenderAndAFailedSaveIsReportedNotTakenForTheLastOne() throws Exception {
        String me = member("switcher", "Male", "05-Mar-1990");
        MainAreaTest.answers(me, "Male", "Slender");
        loggedIn(me);
        AboutMeGender gender = open(AboutMeGender.class).get();
        ((RadioButton) ((RadioGroup) gender.findViewById(R.id.radiogroupgender)).getChildAt(1)).performClick();
        click(gender, R.id.megendersavebtn);
        Gallery gallery = open(Gallery.class).get();
        settle(600);
        click(gallery, R.id.galleryaboutmebtn);
        DiscoveryBottomActivity main = next(gallery, DiscoveryBottomActivity.class);
        settle(600);
        ((ViewPager) main.findViewById(R.id.containerprofile)).setCurrentItem(1);
        settle(300);
        // For each button, a save that goes through starts Gallery, and next consumes that start.
        // The failed save must raise "Something Wrong" and start nothing. Resetting toasts before
        // going offline ensures that the asserted toast belongs to the failed save.
        for (int save : new int[]{R.id.btnsaveaboutme, R.id.btnabouthersave, R.id.btnindetailsend}) {
            Constants.baseurl = backend.root;
            click(main, save);
            settle(800);
            next(main, Gallery.class);
            ShadowToast.reset();
            offline();
            click(main, save);
            settle(800);
            assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(main).getNextStartedActivity());
        }
        assertEquals("Female", select(me).getString("aboutsex"));
    }

    /**
     * option is the item index tapped in the upload dialog, and file is the index of the checkbox
     * row in the picker. The picker's content is a scroll view over a linear layout whose last
     * child finishes the pick. Its result intent is handed back to photos as the result for the
     * same request.
     */
    static void pick(ManagePhoto photos, int option, int file) {
        click(photos, R.id.uploadphotobtn);
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(option);
        Intent pick = shadowOf(photos).getNextStartedActivityForResult().intent;
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick).setup().get();
        LinearLayout list = (LinearLayout) ((ScrollView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ((CheckBox) list.getChildAt(file)).setChecked(true);
        list.getChildAt(list.getChildCount() - 1).performClick();
        shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void eachPickUploadsOnlyItsOwnPhotosAndTheViewerGetsTheListOnce() throws Exception {
        loggedIn(member("collector", "Female", "05-Mar-1990"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String name : new String[]{"a_first.jpg", "b_second.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
                Bitmap.createBitmap(20 + name.length(), 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // The first ManagePhoto opens with requests failing, to check that a failed load does not
        // spoil the next one.
        offline();
        open(ManagePhoto.class);
        settle(600);
        Constants.baseurl = backend.root;
        ActivityController<ManagePhoto> controller = open(ManagePhoto.class);
        ManagePhoto photos = controller.get();
        settle(600);
        pick(photos, 1, 0);
        settle(800);
        pick(photos, 1, 1);
        // A second pick with the same option must leave one path queued, so each upload carries
        // only its own photo. The same holds for the slider list under option 0.
        assertEquals(1, photos.header_pathString.size());
        settle(800);
        pick(photos, 0, 0);
        settle(800);
        pick(photos, 0, 1);
        assertEquals(1, photos.slider_pathString.size());
        settle(800);

        // Each pause, stop, restart and resume cycle reloads the screen. The viewer must still
        // receive imglist with 2 entries, so the photo list is not appended on each return.
        for (int back = 0; back < 2; back++) { // the screen comes back twice
            controller.pause().stop().restart().resume();
            settle(800);
        }
        RecyclerView grid = photos.findViewById(R.id.photo_recyclerView);
        grid.getChildAt(0).findViewById(R.id.singleimg).performClick();
        Intent viewer = shadowOf(photos).getNextStartedActivity();
        List<String> shown = viewer.getStringArrayListExtra("imglist");
        assertEquals(2, shown.size());
        ShowIndividualImageActivity full = Robolectric.buildActivity(ShowIndividualImageActivity.class, viewer).setup().get();
        // Deleting with requests failing must report "Something Wrong".
        offline();
        click(full, R.id.managephotobackimg);
        confirm();
        settle(600);
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());
    }
}
