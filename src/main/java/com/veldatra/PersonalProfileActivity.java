/*
 * Shows the personal profile layout with the action bar hidden. From API 21 on, it also gives the
 * window a transparent status bar and the shared background drawable.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

public class PersonalProfileActivity extends AppCompatActivity {

    /**
     * Lets the background drawable show through the transparent status bar, because the window is
     * flagged to draw system bar backgrounds itself.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }
    /**
     * backGroundColor uses window calls that need API 21, so onCreate calls it from API 21 on.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(PersonalProfileActivity.this);
        }
        setContentView(R.layout.activity_personal_profile);
        // The action bar is hidden after setContentView, so the layout fills the screen below the
        // status bar.
        getSupportActionBar().hide();
    }
}
