/*
 * Registration step that asks whether the user has kids. Each of four buttons, and a "not say"
 * text, stores a status string in shared preferences under Constants.abouthavekids and then opens
 * ChildrenRegistrationActivity. For buttons the stored value is the button's trimmed label, so
 * editing a label in the layout changes the saved data. The preferences field must be opened in
 * onCreate before any click can read it.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.veldatra.Constant.Constants;

public class KidStatusRegistrationActivity extends AppCompatActivity{

    /**
     * Opened in onCreate from the application context with MODE_PRIVATE, under the file name in
     * Constants.pref.
     */
    SharedPreferences sp;
    Button btnkidStatus1,btnkidStatus2,btnkidStatus3,btnkidStatus4;
    String reg_kid_status_val;
    TextView kidstatusnotsaytxt;

    /**
     * setStatusBarColor exists only from API 21, hence the annotation; onCreate calls this only
     * behind an SDK check.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity act){
        Window window = act.getWindow();
        // Without this flag the window ignores setStatusBarColor, so the transparent colour would
        // not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(KidStatusRegistrationActivity.this,
                android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }

    /**
     * NewApi is suppressed because the SDK_INT check below guards the API 21 call.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(this);
        }
        setContentView(R.layout.activity_kid_status);
        // Assumes the theme provides a support action bar; with a no-action-bar theme this returns
        // null and throws.
        getSupportActionBar().hide();

        /* Sharedpreference intialization */

        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        btnkidStatus1 = findViewById(R.id.btnkidStatus1);
        btnkidStatus2 = findViewById(R.id.btnkidStatus2);
        btnkidStatus3 = findViewById(R.id.btnkidStatus3);
        btnkidStatus4 = findViewById(R.id.btnkidStatus4);
        kidstatusnotsaytxt = findViewById(R.id.kidstatusnotsaytxt);

        // Hidden at start, so its listener below fires only if other code makes it visible again.
        kidstatusnotsaytxt.setVisibility(View.GONE);

        btnkidStatus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ChildrenRegistrationActivity.class);
                // The label is trimmed, e.g. " Yes " is stored as "Yes".
                reg_kid_status_val = btnkidStatus1.getText().toString().trim();
                // commit() writes synchronously, so the value is saved before the next activity
                // starts and can read it.
                sp.edit().putString(Constants.abouthavekids, "" + reg_kid_status_val).commit();
                startActivity(intent);

            }
        });

        btnkidStatus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ChildrenRegistrationActivity.class);
                reg_kid_status_val = btnkidStatus2.getText().toString().trim();
                sp.edit().putString(Constants.abouthavekids, "" + reg_kid_status_val).commit();
                startActivity(intent);
            }
        });

        btnkidStatus3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ChildrenRegistrationActivity.class);
                reg_kid_status_val = btnkidStatus3.getText().toString().trim();
                sp.edit().putString(Constants.abouthavekids, "" + reg_kid_status_val).commit();
                startActivity(intent);

            }
        });

        btnkidStatus4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ChildrenRegistrationActivity.class);
                reg_kid_status_val = btnkidStatus4.getText().toString().trim();
                sp.edit().putString(Constants.abouthavekids, "" + reg_kid_status_val).commit();
                startActivity(intent);
            }
        });

        kidstatusnotsaytxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fixed value rather than a label, so it does not follow the view's text.
                reg_kid_status_val = "Not Specified";
                sp.edit().putString(Constants.abouthavekids, "" + reg_kid_status_val).commit();
                Intent intent = new Intent(getApplicationContext(), ChildrenRegistrationActivity.class);
                startActivity(intent);
            }
        });
    }
}
