/*
 * Shows a username and a profile picture read from the app's shared preferences, with no action
 * bar. Every value comes from a single SharedPreferences file in onCreate. The stored pimg flag
 * decides whether the picture is loaded from the stored profilepic value or whether only a gender
 * placeholder is shown.
 */
package com.veldatra;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.veldatra.Constant.Constants;

import de.hdodenhof.circleimageview.CircleImageView;

public class NavigationHeaderMain extends AppCompatActivity {

    CircleImageView navigationProfileimg;
    TextView navigationUsername;
    SharedPreferences sp;
    String pimg,gender;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_header_main);
        getSupportActionBar().hide();

        // Every read below defaults to an empty string, so a missing key gives "" rather than null
        // and the equalsIgnoreCase calls cannot fail on it.
        sp = getApplicationContext().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);
        pimg = sp.getString(Constants.pimg, "");
        gender = sp.getString(Constants.aboutsex, "");
        String profilepic = sp.getString(Constants.profilepic, "");
        navigationUsername=findViewById(R.id.navigationUsername);
        navigationProfileimg=findViewById(R.id.navigationProfileimg);
        navigationUsername.setText(sp.getString(Constants.username, ""));

        // "no" (in any case) loads profilepic through Picasso, showing the gender placeholder
        // until the load finishes.
        if(pimg.equalsIgnoreCase("no")){
            // Any gender other than "male" in any case, including the empty default, gets the
            // female placeholder here and in the branch below.
            if(gender.equalsIgnoreCase("male")){
                Picasso.with(getApplicationContext()).load(profilepic).placeholder(R.drawable.male_placeholder).into(navigationProfileimg);
            }else{
                Picasso.with(getApplicationContext()).load(profilepic).placeholder(R.drawable.female_placeholder).into(navigationProfileimg);
            }

        }else if(pimg.equalsIgnoreCase("yes")){
            if(gender.equalsIgnoreCase("male")){
                navigationProfileimg.setImageResource(R.drawable.male_placeholder);
            }else{
                navigationProfileimg.setImageResource(R.drawable.female_placeholder);
            }
        }
    }
}
