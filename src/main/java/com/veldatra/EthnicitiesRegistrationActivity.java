/*
 * Lets the user choose any number of ethnicities during registration from seven check boxes. Each
 * box's click listener adds or removes its label in eth_list, so the list follows the ticked
 * boxes. The continue button copies the list into a set, stores it under "eth_list" in shared
 * preferences and opens SalaryRegistrationActivity. A hidden not-say option would store a set
 * holding only "Not Specified".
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
import android.widget.CheckBox;
import android.widget.TextView;

import com.veldatra.Constant.Constants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class EthnicitiesRegistrationActivity extends AppCompatActivity {
    SharedPreferences sp;

    /**
     * onCreate calls this only on API 21 or later, which setStatusBarColor requires.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }

    CheckBox regethcheck1;
    CheckBox regethcheck2;
    CheckBox regethcheck3;
    CheckBox regethcheck4;
    CheckBox regethcheck5;
    CheckBox regethcheck6;
    CheckBox regethcheck7;
    TextView txteth;

    /**
     * Labels of the ticked boxes, in the order they were ticked.
     */
    ArrayList<String> eth_list = new ArrayList<>();
    /**
     * The value saved by the not-say option in place of any label.
     */
    String str_eth_list = "Not Specified";
    Button btnethcitysaveContinue;
    TextView ethnicitynotsaytxt;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            backGroundColor(this);
        }
        setContentView(R.layout.activity_ethnicities_registration);
        getSupportActionBar().hide();

        sp = getApplicationContext().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);

        btnethcitysaveContinue = findViewById(R.id.btnethcitysaveContinue);
        txteth = findViewById(R.id.txteth);
        regethcheck1 = findViewById(R.id.regethcheck1);
        regethcheck2 = findViewById(R.id.regethcheck2);
        regethcheck3 = findViewById(R.id.regethcheck3);
        regethcheck4 = findViewById(R.id.regethcheck4);
        regethcheck5 = findViewById(R.id.regethcheck5);
        regethcheck6 = findViewById(R.id.regethcheck6);
        regethcheck7 = findViewById(R.id.regethcheck7);
        ethnicitynotsaytxt = findViewById(R.id.ethnicitynotsaytxt);

        // Hidden from the start, so the continue button is the visible way forward.
        ethnicitynotsaytxt.setVisibility(View.GONE);
        for(int i =0; i<eth_list.size(); i=i+1)
        {
            if (eth_list.get(i) == "White/ Caucasian") {
                regethcheck1.setChecked(true);
            }
            else if (eth_list.get(i) == "Black/African descent") {
                regethcheck2.setChecked(true);
            }
            else if (eth_list.get(i) == "Latino/Hispanic") {
                regethcheck3.setChecked(true);
            }
            else if (eth_list.get(i) == "Other") {
                regethcheck4.setChecked(true);
            }
            else if (eth_list.get(i) == "Asian") {
                regethcheck5.setChecked(true);
            }
            else if (eth_list.get(i) == "Native American") {
                regethcheck6.setChecked(true);
            }
            else
            {
                regethcheck7.setChecked(true);
            }
        }
        // Reading isChecked inside onClick gives the state after the tap, so a tick adds the label
        // and an untick removes its first copy. For example, ticking Asian, then Latino/Hispanic,
        // then unticking Asian leaves [Latino/Hispanic].
        regethcheck1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(regethcheck1.isChecked()) {
                    eth_list.add("White/ Caucasian");
                } else {
                    eth_list.remove("White/ Caucasian");
                }
            }
        });

        regethcheck2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(regethcheck2.isChecked()) {
                    eth_list.add("Black/African descent");
                } else {
                    eth_list.remove("Black/African descent");
                }

            }
        });
        regethcheck3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(regethcheck3.isChecked()) {
                    eth_list.add("Latino/Hispanic");
                } else {
                    eth_list.remove("Latino/Hispanic");
                }
            }
        });
        regethcheck4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(regethcheck4.isChecked()) {
                    eth_list.add("Other");
                } else {
                    eth_list.remove("Other");
                }
            }
        });
        regethcheck5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(regethcheck5.isChecked()) {
                    eth_list.add("Asian");
                } else {
                    eth_list.remove("Asian");
                }
            }
        });
        regethcheck6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(regethcheck6.isChecked()) {
                    eth_list.add("Native American");
                } else {
                    eth_list.remove("Native American");
                }
            }
        });
        // The seventh box stands for "Middle Eastern". The labels are written here and not read
        // from the box text, so changing the box text in the layout does not change what is saved.
        regethcheck7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(regethcheck7.isChecked()) {
                    eth_list.add("Middle Eastern");
                } else {
                    eth_list.remove("Middle Eastern");
                }
            }
        });

        btnethcitysaveContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ethnicitysal = new Intent(getApplicationContext(), SalaryRegistrationActivity.class);
                // The set drops the order and any repeated label; with no box ticked, an empty set
                // is saved.
                Set<String> set = new HashSet<String>();
                set.addAll(eth_list);
                SharedPreferences.Editor editor = sp.edit();
                editor.putStringSet("eth_list", set );
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so later reads of these preferences see the value before the disk
                // write finishes.
                editor.apply();
                startActivity(ethnicitysal);
            }
        });

        ethnicitynotsaytxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves under the same key as the continue button, replacing any earlier choice
                // with the single "Not Specified" entry.
                Intent ethnicitysal = new Intent(getApplicationContext(), SalaryRegistrationActivity.class);
                Set<String> set = new HashSet<String>();
                set.add(str_eth_list);
                SharedPreferences.Editor editor = sp.edit();
                editor.putStringSet("eth_list", set );
                editor.apply();
                startActivity(ethnicitysal);
            }
        });
    }

    // The boxes keep their state when the screen is recreated (a rotation, say), so the labels
    // they stand for are kept too.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("eth_list", eth_list);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onRestoreInstanceState runs after onCreate, so this replaces the empty list created with
        // the field. The box listeners then update the restored list, because they reach it
        // through the field at click time.
        eth_list = savedInstanceState.getStringArrayList("eth_list");
    }
}
