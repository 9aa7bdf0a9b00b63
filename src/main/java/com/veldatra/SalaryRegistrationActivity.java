/*
 * Shows a registration step where the user picks a salary answer from five buttons. The chosen
 * button's trimmed label is saved under Constants.aboutsalary in the app's shared preferences, and
 * InterestRegistrationActivity is started. onCreate styles the window on Lollipop and later,
 * inflates the layout, opens the preferences into sp and wires all click handlers, which share sp
 * and reg_salary_val. A text option that starts hidden saves "Not Specified" under the same key
 * instead. The activity never calls finish, so pressing back on the next screen returns here.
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

public class SalaryRegistrationActivity extends AppCompatActivity {

    /**
     * The button labels are the stored values, so editing a label in the layout changes what gets
     * saved.
     */
    Button btnsalstatus1, btnsalstatus2, btnsalstatus3, btnsalstatus4, btnsalstatus5;
    TextView salarynotsaytxt;

    String reg_salary_val;
    SharedPreferences sp;

    /**
     * Needs API 21. Adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS first lets the transparent status bar
     * color take effect, and the window then shows R.drawable.background behind the content.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity) {
        Window window = activity.getWindow();

        // let the window draw the system bar backgrounds:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this,android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);

    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards the API 21 call; older devices keep the default window look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(this);
        }
        setContentView(R.layout.activity_salary_registration);
        getSupportActionBar().hide();

        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        btnsalstatus1 = findViewById(R.id.btnsalstatus1);
        btnsalstatus2 = findViewById(R.id.btnsalstatus2);
        btnsalstatus3 = findViewById(R.id.btnsalstatus3);
        btnsalstatus4 = findViewById(R.id.btnsalstatus4);
        btnsalstatus5 = findViewById(R.id.btnsalstatus5);

        salarynotsaytxt = findViewById(R.id.salarynotsaytxt);
        salarynotsaytxt.setVisibility(View.GONE);

        btnsalstatus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), InterestRegistrationActivity.class);
                // The label is trimmed before saving, so surrounding spaces in the layout text
                // never reach the stored value.
                reg_salary_val = btnsalstatus1.getText().toString().trim();
                // commit() blocks until the write is done, so the answer is stored before
                // InterestRegistrationActivity starts. The "" prefix only forms the String.
                sp.edit().putString(Constants.aboutsalary, "" + reg_salary_val).commit();
                startActivity(intent);
            }
        });

        btnsalstatus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), InterestRegistrationActivity.class);
                reg_salary_val = btnsalstatus2.getText().toString().trim();
                sp.edit().putString(Constants.aboutsalary, "" + reg_salary_val).commit();
                startActivity(intent);
            }
        });

        btnsalstatus3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), InterestRegistrationActivity.class);
                reg_salary_val = btnsalstatus3.getText().toString().trim();
                sp.edit().putString(Constants.aboutsalary, "" + reg_salary_val).commit();
                startActivity(intent);
            }
        });

        btnsalstatus4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), InterestRegistrationActivity.class);
                reg_salary_val = btnsalstatus4.getText().toString().trim();
                sp.edit().putString(Constants.aboutsalary, "" + reg_salary_val).commit();
                startActivity(intent);
            }
        });

        btnsalstatus5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), InterestRegistrationActivity.class);
                reg_salary_val = btnsalstatus5.getText().toString().trim();
                sp.edit().putString(Constants.aboutsalary, "" + reg_salary_val).commit();
                startActivity(intent);
            }
        });

        salarynotsaytxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opt-out path: a fixed "Not Specified" replaces a button label, and the flow
                // continues to the same screen.
                reg_salary_val = "Not Specified";
                sp.edit().putString(Constants.aboutsalary, "" + reg_salary_val).commit();
                Intent intent = new Intent(getApplicationContext(), InterestRegistrationActivity.class);
                startActivity(intent);
            }
        });
    }
}
