/*
 * First registration step, asking for the user's age with a one-thumb seekbar that starts at 23.
 * Each move of the bar updates the button label and reg_age_val. The button stores that value
 * under Constants.aboutage and opens ReligionActivity. The "not say" link is hidden at start; its
 * handler sets reg_age_val and opens ReligionActivity.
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

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.veldatra.Constant.Constants;

public class AgeRegistrationActivity extends AppCompatActivity {
    Button  btnage;
    CrystalSeekbar rangeSeekbarage;
    TextView txtage,agenotsaytxt;
    SharedPreferences sp;

    /**
     * On API 21 and later, lets the window draw behind a transparent status bar and uses the
     * background drawable; onCreate calls it before setContentView.
     */
    @RequiresApi(21)
    void backGroundColor(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }

    /**
     * Matches the seekbar's start value, so tapping the button without moving the bar saves "23".
     */
    String reg_age_val = "23";

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            backGroundColor(AgeRegistrationActivity.this);
        }

        setContentView(R.layout.activity_age_registration);
        getSupportActionBar().hide();
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        rangeSeekbarage = findViewById (R.id.rangeSeekbarage);
        btnage = findViewById (R.id.btnage);
        txtage = findViewById (R.id.txtage);
        agenotsaytxt = findViewById (R.id.agenotsaytxt);
        agenotsaytxt.setVisibility(View.GONE);

        rangeSeekbarage.setMinStartValue(23).apply();

        rangeSeekbarage.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                // For a value of 30 the button reads "30 year old" and reg_age_val becomes "30".
                btnage.setText (""+value+" year old");
                reg_age_val = ""+String.valueOf(value);
            }
        });

        btnage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.edit().putString(Constants.aboutage, ""+reg_age_val).commit();

                Intent next = new Intent(getApplicationContext(), ReligionActivity.class);
                startActivity(next);
            }
        });

        agenotsaytxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reg_age_val = "Not Specified";
                Intent next = new Intent(getApplicationContext(), ReligionActivity.class);
                startActivity(next);
            }
        });
    }
}
