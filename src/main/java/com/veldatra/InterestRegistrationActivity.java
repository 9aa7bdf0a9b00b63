/*
 * Registration step for picking interests. Six text views each act as a toggle. A per-toggle flag,
 * the shared count and interest_list move together on each tap, and the save button's label shows
 * the running count. Save requires at least one pick, writes the picks as a string set under
 * "interest_list" in shared preferences, then opens SummamryRegistrationActivity. The "not say"
 * view instead stores the single value in interestStr, but it is hidden at start-up.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.Toast;

import com.veldatra.Constant.Constants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class InterestRegistrationActivity extends AppCompatActivity {

    Button btninterestSave;
    TextView interesttxtMovies, interesttxtDining, interesttxtMusic, interesttxtCofee, interesttxttravel, interesttxtCooking,interestnotsaytxt;
    SharedPreferences sp;
    /**
     * Always equals interest_list.size(), because every tap changes both together. With six
     * toggles it stays between 0 and 6.
     */
    int count=0;
    /**
     * Selected flags for Movies, Dining, Music, Coffee, Travel and Cooking, in that order. Because
     * each add is guarded by its flag, no label can enter interest_list twice.
     */
    boolean check = false, check1 = false, check2 = false, check3 = false, check4 = false, check5 = false;
    ArrayList<BeanInterestClass> list = new ArrayList<>();
    ArrayList<String> interest_list = new ArrayList<>();
 /**
  * Stored on its own, instead of any toggled picks, when the "not say" view is tapped.
  */
 String interestStr="Not Specified";

    /**
     * setStatusBarColor needs API 21. onCreate calls this only on Lollipop or later, and the
     * NewApi suppression relies on that check. The bar-background flag is required for the colour
     * to take effect, and a transparent bar lets the window's background drawable show through.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity) {
        Window window = activity.getWindow();
// let the window draw the system bar backgrounds:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color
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
        setContentView(R.layout.activity_interest_registration);

        // This needs a theme that supplies an action bar; otherwise getSupportActionBar() returns
        // null.
        getSupportActionBar().hide();


        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        btninterestSave = findViewById(R.id.btninterestSave);
        interesttxtMovies = findViewById(R.id.interesttxtMovies);
        interesttxtDining = findViewById(R.id.interesttxtDining);
        interesttxtMusic = findViewById(R.id.interesttxtMusic);
        interesttxtCofee = findViewById(R.id.interesttxtCofee);
        interesttxttravel = findViewById(R.id.interesttxttravel);
        interesttxtCooking = findViewById(R.id.interesttxtCooking);
        btninterestSave = findViewById(R.id.btninterestSave);
        interestnotsaytxt=findViewById(R.id.interestnotsaytxt);
        // Hidden from the start, so its click handler below is reachable only after the view is
        // made visible.
        interestnotsaytxt.setVisibility(View.GONE);


        interesttxtMovies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state. For example, tapping Movies and then Dining gives
                // count 2, the label "2/6 selected" and the list [Movies/ Videos, Dining out].
                // Tapping Movies again leaves count 1 and [Dining out].
                if (check) {
                    check = false;
                    count--;
                    interest_list.remove("Movies/ Videos");
                    // Each of the six toggles uses the same two colours, the first for unselected
                    // and the second for selected.
                    interesttxtMovies.setBackgroundColor(Color.parseColor("#3AFFFFFF"));
                    btninterestSave.setText(count+"/6 selected");
                } else {
                    check = true;
                    count++;
                    interest_list.add("Movies/ Videos");
                    interesttxtMovies.setBackgroundColor(Color.parseColor("#5C0524"));
                    btninterestSave.setText(count+"/6 selected");
                }

            }
        });

        interesttxtDining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check1) {
                    check1 = false;
                    count--;
                    interest_list.remove("Dining out");
                    interesttxtDining.setBackgroundColor(Color.parseColor("#3AFFFFFF"));
                    btninterestSave.setText(count+"/6 selected");
                } else {
                    check1 = true;
                    count++;
                    interest_list.add("Dining out");
                    interesttxtDining.setBackgroundColor(Color.parseColor("#5C0524"));
                    btninterestSave.setText(count+"/6 selected");

                }
            }
        });

        interesttxtMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check2) {
                    check2 = false;
                    count--;
                    interest_list.remove("Music and concerts");
                    interesttxtMusic.setBackgroundColor(Color.parseColor("#3AFFFFFF"));
                    btninterestSave.setText(count+"/6 selected");
                } else {
                    check2 = true;
                    count++;
                    interest_list.add("Music and concerts");
                    interesttxtMusic.setBackgroundColor(Color.parseColor("#5C0524"));
                    btninterestSave.setText(count+"/6 selected");

                }

            }
        });

        interesttxtCofee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check3) {
                    check3 = false;
                    count--;
                    interest_list.remove("Coffee and conversation");
                    interesttxtCofee.setBackgroundColor(Color.parseColor("#3AFFFFFF"));
                    btninterestSave.setText(count+"/6 selected");
                } else {
                    check3 = true;
                    count++;
                    interest_list.add("Coffee and conversation");
                    interesttxtCofee.setBackgroundColor(Color.parseColor("#5C0524"));
                    btninterestSave.setText(count+"/6 selected");

                }
            }
        });

        interesttxttravel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check4) {
                    check4 = false;
                    count--;
                    interest_list.remove("Travel / Sightseeing");
                    interesttxttravel.setBackgroundColor(Color.parseColor("#3AFFFFFF"));
                    btninterestSave.setText(count+"/6 selected");
                } else {
                    check4 = true;
                    count++;
                    interest_list.add("Travel / Sightseeing");
                    interesttxttravel.setBackgroundColor(Color.parseColor("#5C0524"));
                    btninterestSave.setText(count+"/6 selected");

                }
            }
        });

        interesttxtCooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check5) {
                    check5 = false;
                    count--;
                    interest_list.remove("Cooking");
                    interesttxtCooking.setBackgroundColor(Color.parseColor("#3AFFFFFF"));
                    btninterestSave.setText(count+"/6 selected");
                } else {
                    check5 = true;
                    count++;
                    interest_list.add("Cooking");
                    interesttxtCooking.setBackgroundColor(Color.parseColor("#5C0524"));
                    btninterestSave.setText(count+"/6 selected");
                }
            }
        });

        btninterestSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing picked, the user stays on this screen and gets a prompt.
                if (interest_list.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Select your interest", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getApplicationContext(), SummamryRegistrationActivity.class);
                    // putStringSet needs a Set, so the picks are copied into a HashSet. The order
                    // in which they were picked is lost, and the new set replaces any earlier
                    // value under "interest_list".
                    Set<String> set = new HashSet<String>();
                    set.addAll(interest_list);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putStringSet("interest_list", set);
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the next activity already sees the new set.
                    editor.apply();
                    startActivity(intent);
                }
            }
        });

        interestnotsaytxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the single-element set holding interestStr, ignoring any toggled picks,
                // then moves to the same next screen as the save button.
                Intent intent = new Intent(getApplicationContext(), SummamryRegistrationActivity.class);
                Set<String> set = new HashSet<String>();
                set.add(interestStr);
                SharedPreferences.Editor editor = sp.edit();
                editor.putStringSet("interest_list", set);
                editor.apply();
                startActivity(intent);
            }
        });
    }

}
