package com.veldatra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.veldatra.Constant.Constants;

import java.util.ArrayList;
import java.util.Arrays;

public class DrinkAboutHerActivity extends AppCompatActivity {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(DrinkAboutHerActivity.this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }
    TextView drinkimageclose, drinkcanceltxt;
    CheckBox herdrinkcheck1, herdrinkcheck2, herdrinkcheck3, herdrinkcheck4;
    SharedPreferences sp;
    ArrayList<String> her_drink_list = new ArrayList<>();

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(DrinkAboutHerActivity.this);
        }
        setContentView(R.layout.activity_drink_about_her);
        getSupportActionBar().hide();
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        drinkimageclose = findViewById(R.id.drinkimageclose);
        drinkcanceltxt = findViewById(R.id.drinkcanceltxt);
        herdrinkcheck1 = findViewById(R.id.herdrinkcheck1);
        herdrinkcheck2 = findViewById(R.id.herdrinkcheck2);
        herdrinkcheck3 = findViewById(R.id.herdrinkcheck3);
        herdrinkcheck4 = findViewById(R.id.herdrinkcheck4);
        String savedvalue="";
        savedvalue = "" + sp.getString(Constants.aboutherdrink,savedvalue);
        ArrayList<String> containedItems = new ArrayList<String>(Arrays.asList(savedvalue.split(",")));
        if(containedItems.toString().matches("\\[.*\\b" + "Never" + "\\b.*]")){
            herdrinkcheck1.setChecked(true); }
        if(containedItems.toString().matches("\\[.*\\b" + "Social drinker" + "\\b.*]")){
            herdrinkcheck2.setChecked(true); }
        if(containedItems.toString().matches("\\[.*\\b" + "Moderately" + "\\b.*]")){
            herdrinkcheck3.setChecked(true); }
        if(containedItems.toString().matches("\\[.*\\b" + "Regularly" + "\\b.*]")){
            herdrinkcheck4.setChecked(true); }

        drinkimageclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                her_drink_list.clear();
                getSelectedItems();
                sp.edit().putString(Constants.aboutherdrink, ""+her_drink_list.toString().replace("[","").replace("]","")).commit();
                onBackPressed();
                finish();
            }
        });
        drinkcanceltxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
                finish();
            }
        });
    }
    public  void getSelectedItems() {
        if (herdrinkcheck1.isChecked()) { her_drink_list.add("Never"); }else{ her_drink_list.remove("Never");}
        if (herdrinkcheck2.isChecked()) { her_drink_list.add("Social drinker"); }else{ her_drink_list.remove("Social drinker");}
        if (herdrinkcheck3.isChecked()) { her_drink_list.add("Moderately"); }else{ her_drink_list.remove("Moderately");}
        if (herdrinkcheck4.isChecked()) { her_drink_list.add("Regularly"); }else{ her_drink_list.remove("Regularly");}
    }
}
