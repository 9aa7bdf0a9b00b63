/*
 * Shows the filter-search layout with a transparent status bar and the shared background drawable,
 * hides the action bar, and holds no state or input handling.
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

public class FilterSearchActivity extends AppCompatActivity {

    /**
     * Needs API 21 for setStatusBarColor. The flag must be set for that colour to apply, and
     * onCreate calls this only behind the version check.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(FilterSearchActivity.this);
        }
        setContentView(R.layout.activity_filter_search);
        // Assumes the theme supplies an action bar, since the result is used without a null check.
        getSupportActionBar().hide();
    }
}
