/*
 * Lets the user set their own age on a seek bar that starts from the age stored under
 * Constants.aboutage. Moving the bar updates the button's label and a pending value. The button
 * writes that value back to shared preferences before closing, while the close image leaves
 * without saving.
 */
package com.veldatra;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.veldatra.Constant.Constants;

public class AboutMeAge extends AppCompatActivity {

    CrystalSeekbar aboutmeageseekbar;
    TextView txtage;
    Button btnage;
    ImageView aboutmeagecloseimg;

    SharedPreferences sp;
    String reg_age_val;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me_age);
        getSupportActionBar().hide(); // hide the title bar
        sp = getApplicationContext().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);


        aboutmeageseekbar=findViewById(R.id.aboutmeageseekbar);
        btnage=findViewById(R.id.btnage);
        txtage=findViewById(R.id.txtage);
        aboutmeagecloseimg=findViewById(R.id.aboutmeagecloseimg);


        // The stored age is parsed as an integer and used as the bar's starting value; for
        // example, a stored "30" starts the bar at 30.
        int age = Integer.parseInt("" + sp.getString(Constants.aboutage, ""));
        aboutmeageseekbar.setMinStartValue(age).apply();


        aboutmeageseekbar.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {

                // For a value of 27 the button reads "27 year old" and reg_age_val becomes "27".
                btnage.setText(value + " year old");

                reg_age_val=String.valueOf(value);
            }
        });


        aboutmeagecloseimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AboutMeAge.this.onBackPressed();
                AboutMeAge.this.finish();

            }
        });



        btnage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // commit writes synchronously, so the new age is already stored when this activity
                // closes.
                sp.edit().putString(Constants.aboutage, "" + reg_age_val).commit();

                AboutMeAge.this.onBackPressed();
                AboutMeAge.this.finish();

            }
        });



    }
}
