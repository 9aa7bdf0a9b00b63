/*
 * Opens on the user's own profile in gallarylayout, with buttons that swap in settings, open photo
 * management on top, or leave for a tab of DiscoveryBottomActivity. The user's id is copied into
 * passuserid before the profile fragment is shown. Each fragment goes through show, which passes
 * one string argument and replaces whatever fragment the layout held.
 */
package com.veldatra;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.veldatra.Constant.Constants;

/**
 * The profile tab: the user's own profile in gallarylayout, and the ways to the photos, the
 * settings and back into the main area.
 */
public class Gallery extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        getSupportActionBar().hide();
        SharedPreferences sp = getSharedPreferences(Constants.pref, MODE_PRIVATE);
        // PersonalProfileFragment shows the own profile when passuserid is the user's id.
        sp.edit().putString(Constants.passuserid, sp.getString(Constants.userid, "")).commit();
        show(new PersonalProfileFragment(), "myprofile", "2");

        findViewById(R.id.galleryphotosbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery is not finished here, so back returns to it.
                startActivity(new Intent(Gallery.this, ManagePhoto.class));
            }
        });
        findViewById(R.id.gallerysettingsbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new SettingsFragmentTwo(), "pos", "1");
            }
        });
        openMainTab(R.id.galleryaboutmebtn, "aboutme");
        openMainTab(R.id.galleryabouherbtn, "abouther");
        openMainTab(R.id.galleryhomebtn, "home");
        openMainTab(R.id.galleryphonebookbtn, "phonebook");
        openMainTab(R.id.gallerylikebtn, "like");
    }

    private void show(Fragment fragment, String key, String value) {
        Bundle args = new Bundle();
        args.putString(key, value);
        fragment.setArguments(args);
        // Without addToBackStack, back does not bring the replaced fragment back.
        getSupportFragmentManager().beginTransaction().replace(R.id.gallarylayout, fragment).commit();
    }

    private void openMainTab(int buttonId, final String pos) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pos extra names the tab to open; Gallery finishes so that back from there
                // does not return here.
                startActivity(new Intent(Gallery.this, DiscoveryBottomActivity.class).putExtra("pos", pos));
                finish();
            }
        });
    }
}
