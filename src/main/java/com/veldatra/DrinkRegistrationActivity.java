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

public class DrinkRegistrationActivity extends AppCompatActivity {

    Button btnDrinkstatus1, btnDrinkstatus2, btnDrinkstatus3, btnDrinkstatus4;
    SharedPreferences sp;
    TextView drinknotsaytxt;
    String res_drink_val;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(DrinkRegistrationActivity.this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(DrinkRegistrationActivity.this);
        }
        setContentView(R.layout.activity_drink_registration);
        getSupportActionBar().hide();
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        btnDrinkstatus1 = findViewById(R.id.btnDrinkstatus1);
        btnDrinkstatus2 = findViewById(R.id.btnDrinkstatus2);
        btnDrinkstatus3 = findViewById(R.id.btnDrinkstatus3);
        btnDrinkstatus4 = findViewById(R.id.btnDrinkstatus4);
        drinknotsaytxt = findViewById(R.id.drinknotsaytxt);
        drinknotsaytxt.setVisibility(View.GONE);

        btnDrinkstatus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), EthnicitiesRegistrationActivity.class);
                res_drink_val = btnDrinkstatus1.getText().toString().trim();
                sp.edit().putString(Constants.aboutdrink, "" + res_drink_val).commit();
                startActivity(i);
            }
        });
        btnDrinkstatus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), EthnicitiesRegistrationActivity.class);
                res_drink_val = btnDrinkstatus2.getText().toString().trim();
                sp.edit().putString(Constants.aboutdrink, "" + res_drink_val).commit();
                startActivity(i);
            }
        });
        btnDrinkstatus3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), EthnicitiesRegistrationActivity.class);
                res_drink_val = btnDrinkstatus3.getText().toString().trim();
                sp.edit().putString(Constants.aboutdrink, "" + res_drink_val).commit();
                startActivity(i);
            }
        });
        btnDrinkstatus4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), EthnicitiesRegistrationActivity.class);
                res_drink_val = btnDrinkstatus4.getText().toString().trim();
                sp.edit().putString(Constants.aboutdrink, "" + res_drink_val).commit();
                startActivity(i);
            }
        });
        drinknotsaytxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                res_drink_val = "Not Specified";
                sp.edit().putString(Constants.aboutdrink, "" + res_drink_val).commit();
                Intent i = new Intent(getApplicationContext(), EthnicitiesRegistrationActivity.class);
                startActivity(i);
            }
        });
    }
}
