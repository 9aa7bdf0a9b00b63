/*
 * Shows four tappable views that act as a single choice numbered "1" to "4", defaulting to "1",
 * and saves that number under Constants.aboutrelationship before opening
 * HeightRegistrationActivity. Each view's click handler highlights itself with a border, clears
 * the other three backgrounds and updates Select_save_and_continue.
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
import android.widget.TextView;

import com.veldatra.Constant.Constants;

public class SaveAndContinueActivity extends AppCompatActivity
{

    View view1,view2,view3,view4;
    Button btnsaveContinue;
    TextView txttitle,txtnotsay;
    /**
     * Current choice as text; it starts at "1", so continuing without tapping any view saves "1".
     */
    String Select_save_and_continue = "1";
    SharedPreferences  sp;
    /**
     * Sets a transparent status bar and the window background drawable; needs API 21, so onCreate
     * calls it only after an SDK check.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity context) {
        Window window = context.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }

    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            backGroundColor(this);
        }
        setContentView(R.layout.activity_save_and_continue);
        getSupportActionBar().hide();
        sp = this.getApplicationContext().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);
        btnsaveContinue = findViewById(R.id.btnsaveContinue);
        view4= findViewById(R.id.view4);
        view3= findViewById(R.id.view3);
        view2= findViewById(R.id.view2);
        txttitle= findViewById(R.id.txttitle);
        view1= findViewById(R.id.view1);
        txtnotsay = findViewById(R.id.txtnotsay);
        // view4 starts with no background, and the "not say" text is hidden, so at first only the
        // button can save.
        view4.setBackgroundResource(0);
        txtnotsay.setVisibility(View.GONE);
        btnsaveContinue.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(getApplicationContext(), HeightRegistrationActivity.class);
                // The value is committed synchronously before startActivity, so the next screen
                // can already read it; this activity is not finished, so going back returns here.
                sp.edit().putString(Constants.aboutrelationship,  "" + Select_save_and_continue).commit();
                startActivity(i);
            }
        });
        view1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each of the four handlers follows the same pattern: border on the tapped view,
                // zero background on the other three, so only one view is highlighted and the
                // highlight matches the stored number.
                view1.setBackground(getResources().getDrawable(R.drawable.viewborderstyle));
                Select_save_and_continue = "1";

                view2.setBackgroundResource(0);
                view3.setBackgroundResource(0);
                view4.setBackgroundResource(0);
            }
        });
        view2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                view2.setBackground(getResources().getDrawable(R.drawable.viewborderstyle));
                Select_save_and_continue = "2";
                view3.setBackgroundResource(0);
                view4.setBackgroundResource(0);
                view1.setBackgroundResource(0);
            }
        });
        view4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                view4.setBackground(getResources().getDrawable(R.drawable.viewborderstyle));
                Select_save_and_continue = "4";

                view3.setBackgroundResource(0);
                view2.setBackgroundResource(0);
                view1.setBackgroundResource(0);
            }
        });
        view3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                view3.setBackground(getResources().getDrawable(R.drawable.viewborderstyle));
                Select_save_and_continue = "3";

                view4.setBackgroundResource(0);
                view2.setBackgroundResource(0);
                view1.setBackgroundResource(0);
            }
        });
        // Saves the current choice and opens the same next screen as the button, but it only runs
        // if the hidden text is made visible.
        txtnotsay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sp.edit().putString(Constants.aboutrelationship,  "" + Select_save_and_continue).commit();

                Intent i = new Intent(getApplicationContext(), HeightRegistrationActivity.class);
                startActivity(i);
            }
        });
    }
}
