/*
 * Registration step that asks for the user's relationship status. Four buttons and a text option
 * each store a value under Constants.aboutrelationstatus in the app's preferences and then open
 * KidStatusRegistrationActivity. Each button stores its own trimmed label, while the text option
 * stores the fixed value Not Specified. On Lollipop and later, the window gets a transparent
 * status bar and a drawable background.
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

public class RelationShipStatusRegistrationActivity extends AppCompatActivity {
    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect. Both
     * calls need API 21, hence the annotation here and the version check in onCreate.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity) {

        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }
    Button btnStatus1,btnStatus2,btnStatus3,btnStatus4;
    TextView relationnotsaytxt;
    String reg_relationstatus_val;
    SharedPreferences sp;
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The guard keeps backGroundColor from running on devices below API 21, where its Window
        // calls do not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            backGroundColor(this);
        }
        setContentView(R.layout.activity_relation_ship_status);
        getSupportActionBar().hide();
        sp=getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        btnStatus1=findViewById(R.id.btnStatus1);
        btnStatus2=findViewById(R.id.btnStatus2);
        btnStatus3=findViewById(R.id.btnStatus3);
        btnStatus4=findViewById(R.id.btnStatus4);
        relationnotsaytxt=findViewById(R.id.relationnotsaytxt);
        // The text option is hidden at creation, so its listener below runs only if the view is
        // made visible again.
        relationnotsaytxt.setVisibility(View.GONE);
        btnStatus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gotoDatePrefernce=new Intent(getApplicationContext(),KidStatusRegistrationActivity.class);
                // The stored value is the label as shown, trimmed of surrounding spaces, so
                // changing the button text changes what is saved.
                reg_relationstatus_val=btnStatus1.getText().toString().trim();
                // commit() writes synchronously, so the value is stored before the next screen
                // starts.
                sp.edit().putString(Constants.aboutrelationstatus, ""+reg_relationstatus_val).commit();
                startActivity(gotoDatePrefernce);
            }
        });
        btnStatus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gotoDatePrefernce=new Intent(getApplicationContext(),KidStatusRegistrationActivity.class);
                reg_relationstatus_val=btnStatus2.getText().toString().trim();
                sp.edit().putString(Constants.aboutrelationstatus, ""+reg_relationstatus_val).commit();
                startActivity(gotoDatePrefernce);
            }
        });
        btnStatus3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gotoDatePrefernce=new Intent(getApplicationContext(),KidStatusRegistrationActivity.class);
                reg_relationstatus_val=btnStatus3.getText().toString().trim();
                sp.edit().putString(Constants.aboutrelationstatus, ""+reg_relationstatus_val).commit();
                startActivity(gotoDatePrefernce);
            }
        });
        btnStatus4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gotoDatePrefernce=new Intent(getApplicationContext(),KidStatusRegistrationActivity.class);
                reg_relationstatus_val=btnStatus4.getText().toString().trim();
                sp.edit().putString(Constants.aboutrelationstatus, ""+reg_relationstatus_val).commit();
                startActivity(gotoDatePrefernce);
            }
        });
        relationnotsaytxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fixed string is stored here instead of a button label.
                reg_relationstatus_val="Not Specified";
                sp.edit().putString(Constants.aboutrelationstatus, ""+reg_relationstatus_val).commit();
                Intent gotoDatePrefernce=new Intent(getApplicationContext(),KidStatusRegistrationActivity.class);
                startActivity(gotoDatePrefernce);
            }
        });
    }
}
