package com.veldatra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veldatra.Constant.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import droidninja.filepicker.FilePickerActivity;

public class OwnProfileTest extends AppTestBase {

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
        click(photos, R.id.uploadphotobtn);
        android.app.AlertDialog choose = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choose).clickOnItem(1);
        Intent pick = shadowOf(photos).getNextStartedActivityForResult().intent;
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick).setup().get();
        ScrollView scroll = (ScrollView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        LinearLayout list = (LinearLayout) scroll.getChildAt(0);
        ((CheckBox) list.getChildAt(0)).setChecked(true);
        list.getChildAt(list.getChildCount() - 1).performClick();
        shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        settle(1000);
        JSONObject listed = call("api/gallery_download.php", new JSONObject().put("username", prefs().getString(Constants.username, "")));
        assertEquals(1, listed.getJSONArray("posts").length());

        ManagePhoto again = open(ManagePhoto.class).get();
        settle(800);
        RecyclerView grid = again.findViewById(R.id.photo_recyclerView);
        grid.getChildAt(0).findViewById(R.id.singleimg).performClick();
        ShowIndividualImageActivity full = next(again, ShowIndividualImageActivity.class);
        click(full, R.id.managephotobackimg);
        confirm();
        settle(800);
        next(full, ManagePhoto.class);
        assertEquals("0", call("api/gallery_download.php", new JSONObject().put("username", prefs().getString(Constants.username, ""))).getString("success"));
    }
}
