/*
 * Records one education level during registration and moves on to LivingRegistrationActivity. Each
 * of the five buttons saves its own trimmed label under Constants.abouteducation in shared
 * preferences and then starts the next activity. The not-say text saves a fixed value instead. The
 * value is committed before the next activity starts.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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

public class EducationLevelRegistrationActivity extends AppCompatActivity {
    SharedPreferences sp;

    /**
     * Sets a transparent status bar over the background drawable; onCreate calls it only on API 21
     * or later.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }

    /**
     * Holds the most recent choice; each listener sets it just before saving.
     */
    String reg_edulevel_val;

    Button btnedulevel1 ,btnedulevel2, btnedulevel3, btnedulevel4, btnedulevel5;
    TextView edunotsaytxt;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            backGroundColor(this);
        }
        setContentView(R.layout.activity_education_level);
        getSupportActionBar().hide();

        sp = getApplicationContext().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);

        btnedulevel1 = findViewById(R.id.btnedulevel1);
        btnedulevel2 = findViewById(R.id.btnedulevel2);
        btnedulevel3 = findViewById(R.id.btnedulevel3);
        btnedulevel4 = findViewById(R.id.btnedulevel4);
        btnedulevel5 = findViewById(R.id.btnedulevel5);
        edunotsaytxt = findViewById(R.id.edunotsaytxt);

        // The not-say option starts hidden, and GONE also removes it from the layout's space.
        edunotsaytxt.setVisibility(View.GONE);
        // The five button listeners differ only in which button's label they read. The saved value
        // is the button text as displayed, trimmed, so changing that text in the layout or in
        // translations changes what is stored.
        btnedulevel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent educationmain = new Intent(getApplicationContext(), LivingRegistrationActivity.class);
                reg_edulevel_val = btnedulevel1.getText().toString().trim();
                // Every choice writes the same key, so only the last tap counts. commit finishes
                // the write before startActivity runs.
                sp.edit().putString(Constants.abouteducation, "" + reg_edulevel_val).commit();
                startActivity(educationmain);
            }
        });

        btnedulevel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent educationmain = new Intent(getApplicationContext(), LivingRegistrationActivity.class);
                reg_edulevel_val = btnedulevel2.getText().toString().trim();
                sp.edit().putString(Constants.abouteducation, "" + reg_edulevel_val).commit();
                startActivity(educationmain);
            }
        });

        btnedulevel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent educationmain = new Intent(getApplicationContext(), LivingRegistrationActivity.class);
                reg_edulevel_val = btnedulevel3.getText().toString().trim();
                sp.edit().putString(Constants.abouteducation, "" + reg_edulevel_val).commit();
                startActivity(educationmain);
            }
        });

        btnedulevel4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent educationmain = new Intent(getApplicationContext(), LivingRegistrationActivity.class);
                reg_edulevel_val = btnedulevel4.getText().toString().trim();
                sp.edit().putString(Constants.abouteducation, "" + reg_edulevel_val).commit();
                startActivity(educationmain);
            }
        });

        btnedulevel5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent educationmain = new Intent(getApplicationContext(), LivingRegistrationActivity.class);
                reg_edulevel_val = btnedulevel5.getText().toString().trim();
                sp.edit().putString(Constants.abouteducation, "" + reg_edulevel_val).commit();
                startActivity(educationmain);
            }
        });

        edunotsaytxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the fixed text "Not Specified" rather than a button label; a later button
                // tap overwrites it under the same key.
                reg_edulevel_val = "Not Specified";
                sp.edit().putString(Constants.abouteducation, "" + reg_edulevel_val).commit();
                Intent educationmain = new Intent(getApplicationContext(), LivingRegistrationActivity.class);
                startActivity(educationmain);
            }
        });
    }
}
