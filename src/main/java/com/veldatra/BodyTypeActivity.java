/*
 * Lets the user pick one body type from nine buttons and records the choice before moving on to
 * the relationship-status screen. Each button's click listener reads that button's own label,
 * stores it under a single preference key and starts RelationShipStatusRegistrationActivity, so
 * the last button tapped is the saved value. A separate "not say" text view stores a fixed value
 * instead, but it starts hidden. The window background and status-bar styling is applied only on
 * API 21 and above.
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

public class BodyTypeActivity extends AppCompatActivity {
    TextView bodytypenotsaytxt;
    Button btnbodytyperegi1, btnbodytyperegi2, btnbodytyperegi3, btnbodytyperegi4, btnbodytyperegi5, btnbodytyperegi6,
            btnbodytyperegi7, btnbodytyperegi8, btnbodytyperegi9;
    TextView txtbody;
    /**
     * Holds the most recent selection; it is set in each listener just before being written to
     * preferences, so it is not read between clicks.
     */
    String reg_bodytype_val;
    /**
     * Opened in onCreate and used by every click listener; the listeners would fail if they ran
     * before this assignment.
     */
    SharedPreferences sp;

    /**
     * Makes the status bar transparent and draws the app background drawable behind the whole
     * window; callers must check for API 21 first, as onCreate does.
     */
    @RequiresApi(21)
    void backGroundColor(Activity currentActivity) {
        Window window = currentActivity.getWindow();
        // Without this flag the system ignores the status-bar colour set on the next line.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps the API 21 window calls off older devices, and the NewApi lint
        // suppression on onCreate depends on this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(this);
        }
        setContentView(R.layout.activity_body_type);
        getSupportActionBar().hide();

        // Uses the same preference file and key that the later registration screens read, so the
        // chosen body type reaches them through storage, not through the Intent.
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        btnbodytyperegi1 = findViewById(R.id.btnbodytyperegi1);
        btnbodytyperegi2 = findViewById(R.id.btnbodytyperegi2);
        btnbodytyperegi3 = findViewById(R.id.btnbodytyperegi3);
        btnbodytyperegi4 = findViewById(R.id.btnbodytyperegi4);
        btnbodytyperegi5 = findViewById(R.id.btnbodytyperegi5);
        btnbodytyperegi6 = findViewById(R.id.btnbodytyperegi6);
        btnbodytyperegi7 = findViewById(R.id.btnbodytyperegi7);
        btnbodytyperegi8 = findViewById(R.id.btnbodytyperegi8);
        btnbodytyperegi9 = findViewById(R.id.btnbodytyperegi9);
        txtbody=findViewById(R.id.txtbody);
        bodytypenotsaytxt=findViewById(R.id.bodytypenotsaytxt);
        // Starts out removed from layout, so its listener below only takes effect if the view is
        // made visible again.
        bodytypenotsaytxt.setVisibility(View.GONE);

        // All nine button listeners share one pattern: save the button's trimmed label, then open
        // the next screen. A button labelled " Slender " is saved as "Slender".
        btnbodytyperegi1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), RelationShipStatusRegistrationActivity.class);
                reg_bodytype_val = btnbodytyperegi1.getText().toString().trim();
                // commit() writes synchronously, so the value is stored before startActivity runs
                // and the next screen can read it at once.
                sp.edit().putString(Constants.aboutbodytype, "" + reg_bodytype_val).commit();
                startActivity(i);
            }
        });

        btnbodytyperegi2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), RelationShipStatusRegistrationActivity.class);
                reg_bodytype_val = btnbodytyperegi2.getText().toString().trim();
                sp.edit().putString(Constants.aboutbodytype, "" + reg_bodytype_val).commit();
                startActivity(i);
            }
        });

        btnbodytyperegi3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), RelationShipStatusRegistrationActivity.class);
                reg_bodytype_val = btnbodytyperegi3.getText().toString().trim();
                sp.edit().putString(Constants.aboutbodytype, "" + reg_bodytype_val).commit();
                startActivity(i);
            }
        });

        btnbodytyperegi4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), RelationShipStatusRegistrationActivity.class);
                reg_bodytype_val = btnbodytyperegi4.getText().toString().trim();
                sp.edit().putString(Constants.aboutbodytype, "" + reg_bodytype_val).commit();
                startActivity(i);
            }
        });

        // Same pattern as the buttons above; only the button whose text is read changes.
        btnbodytyperegi5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), RelationShipStatusRegistrationActivity.class);
                reg_bodytype_val = btnbodytyperegi5.getText().toString().trim();
                sp.edit().putString(Constants.aboutbodytype, "" + reg_bodytype_val).commit();
                startActivity(i);
            }
        });

        btnbodytyperegi6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), RelationShipStatusRegistrationActivity.class);
                reg_bodytype_val = btnbodytyperegi6.getText().toString().trim();
                sp.edit().putString(Constants.aboutbodytype, "" + reg_bodytype_val).commit();
                startActivity(i);
            }
        });

        btnbodytyperegi7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), RelationShipStatusRegistrationActivity.class);
                reg_bodytype_val = btnbodytyperegi7.getText().toString().trim();
                sp.edit().putString(Constants.aboutbodytype, "" + reg_bodytype_val).commit();
                startActivity(i);
            }
        });

        btnbodytyperegi8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), RelationShipStatusRegistrationActivity.class);
                reg_bodytype_val = btnbodytyperegi8.getText().toString().trim();
                sp.edit().putString(Constants.aboutbodytype, "" + reg_bodytype_val).commit();
                startActivity(i);
            }
        });

        // Last of the nine buttons; tapping a different button later overwrites the earlier choice
        // under the same key.
        btnbodytyperegi9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), RelationShipStatusRegistrationActivity.class);
                reg_bodytype_val = btnbodytyperegi9.getText().toString().trim();
                sp.edit().putString(Constants.aboutbodytype, "" + reg_bodytype_val).commit();
                startActivity(i);
            }
        });
        // Skips reading a label and saves a fixed value instead, then opens the same next screen
        // as the buttons.
        bodytypenotsaytxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reg_bodytype_val = "Not Specified";
                sp.edit().putString(Constants.aboutbodytype, "" + reg_bodytype_val).commit();
                Intent i = new Intent(getApplicationContext(), RelationShipStatusRegistrationActivity.class);
                startActivity(i);
            }
        });

    }
}
