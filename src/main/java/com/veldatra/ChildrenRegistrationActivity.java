/*
 * Registration step that asks whether the user wants children. Each of three buttons stores its
 * own trimmed label under Constants.aboutwantchild in SharedPreferences and opens
 * EducationLevelRegistrationActivity. A "not say" text view stores the fixed value "Not Specified"
 * and opens the same screen, but onCreate hides it. The activity is not finished, so going back
 * returns here, and a new tap overwrites the stored value.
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

public class ChildrenRegistrationActivity extends AppCompatActivity {

    SharedPreferences sp;
    /**
     * Holds the most recent answer; each handler overwrites it before writing it to preferences.
     */
    String reg_children_val;
    Button btnChilder1, btnChilder2, btnChilder3;
    TextView wantchildnotsaytxt;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity act) {
        Window window = act.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(this);
        }
        setContentView(R.layout.activity_children);
        getSupportActionBar().hide();
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        btnChilder1 = findViewById(R.id.btnChilder1);
        btnChilder2 = findViewById(R.id.btnChilder2);
        btnChilder3 = findViewById(R.id.btnChilder3);
        wantchildnotsaytxt = findViewById(R.id.wantchildnotsaytxt);
        // Set to GONE, so its click handler below cannot fire unless something makes the view
        // visible again.
        wantchildnotsaytxt.setVisibility(View.GONE);

        btnChilder1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),EducationLevelRegistrationActivity.class);
                // The saved answer is the button's displayed text, so changing a button label
                // changes the value stored.
                reg_children_val = btnChilder1.getText().toString().trim();
                // commit() is synchronous, so the value is already in preferences when the next
                // activity starts.
                sp.edit().putString(Constants.aboutwantchild, "" + reg_children_val).commit();
                startActivity(i);
            }
        });

        btnChilder2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),EducationLevelRegistrationActivity.class);
                reg_children_val = btnChilder2.getText().toString().trim();
                sp.edit().putString(Constants.aboutwantchild, "" + reg_children_val).commit();
                startActivity(i);
            }
        });

        btnChilder3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),EducationLevelRegistrationActivity.class);
                reg_children_val = btnChilder3.getText().toString().trim();
                sp.edit().putString(Constants.aboutwantchild, "" + reg_children_val).commit();
                startActivity(i);
            }
        });

        wantchildnotsaytxt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                reg_children_val = "Not Specified";
                sp.edit().putString(Constants.aboutwantchild, "" + reg_children_val).commit();
                Intent i = new Intent(getApplicationContext(),EducationLevelRegistrationActivity.class);
                startActivity(i);
            }
        });
    }
}
