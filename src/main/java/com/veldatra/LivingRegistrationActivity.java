/*
 * One step of a registration questionnaire. Tapping one of fourteen radio buttons copies its
 * trimmed label into reg_living_val. The continue button saves that value in shared preferences
 * under Constants.aboutdoliving and opens SmokeRegistationActivity. The not-say text, which starts
 * hidden, saves "Not Specified" instead and opens the same screen directly.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.veldatra.Constant.Constants;

public class LivingRegistrationActivity extends AppCompatActivity {

    Button btnlivingsaveContinue;
    /**
     * Fourteen answer options; each has its own listener that copies only its own label.
     */
    RadioButton radionoanswer1, radionoanswer2, radionoanswer3, radionoanswer4, radionoanswer5, radionoanswer6, radionoanswer7,
            radionoanswer8, radionoanswer9, radionoanswer10, radionoanswer11, radionoanswer12, radionoanswer13, radionoanswer14;
    TextView txtliving;
    /**
     * Saved as-is if the user presses continue without tapping any option.
     */
    String reg_living_val = "No answer";
    SharedPreferences sp;
    TextView livingnotsaytxt;

    /**
     * Draws behind the system bars with a transparent status bar and the app background drawable.
     * It needs API 21 because setStatusBarColor was added in Lollipop.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }

    /**
     * NewApi is suppressed because the only API-21 call is guarded by the SDK check just below.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(this);
        }

        setContentView(R.layout.activity_living_registration);
        getSupportActionBar().hide();
        // Same preference file, Constants.pref, that the other screens here read, so later steps
        // can pick up the saved answer.
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        btnlivingsaveContinue = findViewById(R.id.btnlivingsaveContinue);
        txtliving = findViewById(R.id.txtliving);

        radionoanswer1 = findViewById(R.id.radionoanswer1);
        radionoanswer2 = findViewById(R.id.radionoanswer2);
        radionoanswer3 = findViewById(R.id.radionoanswer3);
        radionoanswer4 = findViewById(R.id.radionoanswer4);
        radionoanswer5 = findViewById(R.id.radionoanswer5);
        radionoanswer6 = findViewById(R.id.radionoanswer6);
        radionoanswer7 = findViewById(R.id.radionoanswer7);
        radionoanswer8 = findViewById(R.id.radionoanswer8);
        radionoanswer9 = findViewById(R.id.radionoanswer9);
        radionoanswer10 = findViewById(R.id.radionoanswer10);
        radionoanswer11 = findViewById(R.id.radionoanswer11);
        radionoanswer12 = findViewById(R.id.radionoanswer12);
        radionoanswer13 = findViewById(R.id.radionoanswer13);
        radionoanswer14 = findViewById(R.id.radionoanswer14);
        livingnotsaytxt = findViewById(R.id.livingnotsaytxt);
        // Hidden at start, so its listener below only fires if something makes it visible.
        livingnotsaytxt.setVisibility(View.GONE);

        radionoanswer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored answer is the button's displayed text, so changing a label in the
                // layout changes the saved value.
                reg_living_val = radionoanswer1.getText().toString().trim();
            }
        });
        radionoanswer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reg_living_val = radionoanswer2.getText().toString().trim();
            }
        });
        radionoanswer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reg_living_val = radionoanswer3.getText().toString().trim();
            }
        });
        radionoanswer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reg_living_val = radionoanswer4.getText().toString().trim();
            }
        });
        radionoanswer5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reg_living_val = radionoanswer5.getText().toString().trim();
            }
        });
        radionoanswer6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reg_living_val = radionoanswer6.getText().toString().trim();
            }
        });
        radionoanswer7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reg_living_val = radionoanswer7.getText().toString().trim();
            }
        });
        radionoanswer8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reg_living_val = radionoanswer8.getText().toString().trim();
            }
        });
        radionoanswer9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reg_living_val = radionoanswer9.getText().toString().trim();
            }
        });
        radionoanswer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reg_living_val = radionoanswer10.getText().toString().trim();
            }
        });
        radionoanswer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reg_living_val = radionoanswer11.getText().toString().trim();
            }
        });
        radionoanswer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reg_living_val = radionoanswer12.getText().toString().trim();
            }
        });
        radionoanswer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reg_living_val = radionoanswer13.getText().toString().trim();
            }
        });
        radionoanswer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reg_living_val = radionoanswer14.getText().toString().trim();
            }
        });


        btnlivingsaveContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SmokeRegistationActivity.class);

                // commit() writes synchronously, so the value is saved before the next screen
                // starts.
                sp.edit().putString(Constants.aboutdoliving, "" + reg_living_val).commit();

                // This activity is not finished, so Back from the next step returns here with the
                // selection kept.
                startActivity(intent);
            }
        });

        livingnotsaytxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Overwrites any option chosen earlier, so this path always stores "Not
                // Specified".
                reg_living_val = "Not Specified";
                sp.edit().putString(Constants.aboutdoliving, "" + reg_living_val).commit();
                Intent intent = new Intent(getApplicationContext(), SmokeRegistationActivity.class);

                startActivity(intent);
            }
        });


    }


}
