/*
 * Lets the user pick a subscription plan and forwards the chosen label to the payment screen. The
 * continue button stays disabled until a plan is checked, and Back depends on where the screen was
 * opened from.
 */
package com.veldatra;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class SubscribeActivity extends AppCompatActivity {

    RadioGroup planradiogrp;
    RadioButton radioButton;
    Button subscribecontinuebtn;
    String selectedplan, subscribelink;
    ImageView subscribebackimg;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        getSupportActionBar().hide();

        planradiogrp = findViewById(R.id.planradiogrp);
        subscribecontinuebtn = findViewById(R.id.subscribecontinuebtn);
        subscribebackimg = findViewById(R.id.subscribebackimg);
        // Disabled at start so that continuing is impossible while selectedplan is still null.
        subscribecontinuebtn.setEnabled(false);

        Intent intent = getIntent();
        subscribelink = intent.getStringExtra("subscribelink");

        planradiogrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The label of the checked button becomes the plan string. The payment screen
                // later matches prices in it, so the label text has to contain the price.
                radioButton = findViewById(checkedId);
                // The text colour change is the only visual cue that the button is now enabled.
                subscribecontinuebtn.setTextColor(Color.parseColor("#36042c"));
                selectedplan = radioButton.getText().toString();
                subscribecontinuebtn.setEnabled(true);
            }
        });

        subscribebackimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        subscribecontinuebtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubscribeActivity.this, PaymentInformationActivity.class);
                intent.putExtra("plan", ""+selectedplan);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // An extra of "1" sends Back to DiscoveryBottomActivity and closes this screen; any other
        // value uses the normal back navigation.
        if(subscribelink.equalsIgnoreCase("1")) {
            startActivity(new Intent(SubscribeActivity.this, DiscoveryBottomActivity.class));
            finish();
        }else {
            super.onBackPressed();
        }
    }
}
