/*
 * Registration step asking about smoking: each of the four buttons saves its own trimmed label
 * under the aboutsmoke preference and opens DrinkRegistrationActivity. A hidden "not say" text
 * view stores the fixed value "Not Specified" through the same path if clicked. The screen is not
 * finished on any choice, so going back to it and picking again overwrites the stored value.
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

public class SmokeRegistationActivity extends AppCompatActivity {

    Button btnSmokestatus1,btnSmokestatus2,btnSmokestatus3,btnSmokestatus4;
    TextView smokenotsaytxt;
    String reg_smoke_val;
    SharedPreferences sp;
    /**
     * Makes the status bar transparent over the window background drawable; requires API 21, which
     * onCreate checks first.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity){
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(SmokeRegistationActivity.this);
        }
        setContentView(R.layout.activity_smoke_registation);
        getSupportActionBar().hide();
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        btnSmokestatus1 = findViewById(R.id.btnSmokestatus1);
        btnSmokestatus2 = findViewById(R.id.btnSmokestatus2);
        btnSmokestatus3 = findViewById(R.id.btnSmokestatus3);
        btnSmokestatus4 = findViewById(R.id.btnSmokestatus4);
        smokenotsaytxt = findViewById(R.id.smokenotsaytxt);

        // Hidden from the start; its click handler below is still registered.
        smokenotsaytxt.setVisibility(View.GONE);

        btnSmokestatus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),DrinkRegistrationActivity.class);
                // The stored value is the button's visible text, so changing the layout string
                // changes what is saved.
                reg_smoke_val = ""+btnSmokestatus1.getText().toString().trim();
                // commit writes synchronously, so the value is stored before the next screen
                // starts.
                sp.edit().putString(Constants.aboutsmoke,""+reg_smoke_val).commit();
                startActivity(intent);
            }
        });

        btnSmokestatus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),DrinkRegistrationActivity.class);
                reg_smoke_val = ""+btnSmokestatus2.getText().toString().trim();
                sp.edit().putString(Constants.aboutsmoke,""+reg_smoke_val).commit();
                startActivity(intent);
            }
        });

        btnSmokestatus3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),DrinkRegistrationActivity.class);
                reg_smoke_val = ""+btnSmokestatus3.getText().toString().trim();
                sp.edit().putString(Constants.aboutsmoke,""+reg_smoke_val).commit();
                startActivity(intent);
            }
        });

        btnSmokestatus4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),DrinkRegistrationActivity.class);
                reg_smoke_val = ""+btnSmokestatus4.getText().toString().trim();
                sp.edit().putString(Constants.aboutsmoke,""+reg_smoke_val).commit();
                startActivity(intent);
            }
        });

        smokenotsaytxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses a fixed value instead of a label, since this option has no button text to
                // read.
                reg_smoke_val = ""+"Not Specified";
                sp.edit().putString(Constants.aboutsmoke,""+reg_smoke_val).commit();
                Intent intent = new Intent(getApplicationContext(),DrinkRegistrationActivity.class);
                startActivity(intent);
            }
        });
    }
}
