/*
 * Shows the subscription plan passed in the "plan" extra and asks for a payment method. The
 * subscribe button stays disabled until a radio button in the payment method group is chosen.
 * Pressing it then opens StripPaymentGetInformation with the same plan string in its own "plan"
 * extra. The back image simply returns to the previous screen.
 */
package com.veldatra;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class PaymentInformationActivity extends AppCompatActivity {

    TextView displayplantxt,paymenttermstxt;
    RadioGroup paymentmethodradiogrp;
    RadioButton radioButton;
    ImageView paymentsubscribebackimg;
    Button paymentsubscribebtn;
    String setplan,selectedpaymentmethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_information);
        getSupportActionBar().hide();

        displayplantxt=findViewById(R.id.displayplantxt);
        paymentsubscribebtn=findViewById(R.id.paymentsubscribebtn);
        paymentmethodradiogrp=findViewById(R.id.paymentmethodradiogrp);
        paymentsubscribebackimg=findViewById(R.id.paymentsubscribebackimg);
        paymenttermstxt=findViewById(R.id.paymenttermstxt);

        // Disabled until the radio group listener below enables it, so the user cannot continue
        // without choosing a payment method.
        paymentsubscribebtn.setEnabled(false);
        // LinkMovementMethod makes links inside the terms text clickable.
        paymenttermstxt.setMovementMethod(LinkMovementMethod.getInstance());
        paymentmethodradiogrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Looks up the newly checked radio button by its id so its label can be read as
                // the chosen method.
                radioButton = findViewById(checkedId);
                // Changes the button text color along with enabling it, as a visible cue that the
                // button is now active.
                paymentsubscribebtn.setTextColor(Color.parseColor("#36042c"));
                selectedpaymentmethod=radioButton.getText().toString();
                paymentsubscribebtn.setEnabled(true);
            }
        });

        // If the activity was started without a "plan" extra, this is null, and string
        // concatenation then shows and forwards the text "null".
        setplan=getIntent().getStringExtra("plan");
        displayplantxt.setText("Selected plan "+setplan);

        paymentsubscribebackimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        paymentsubscribebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PaymentInformationActivity.this,StripPaymentGetInformation.class);
                intent.putExtra("plan",""+setplan);
                startActivity(intent);
            }
        });
    }
}
