/*
 * Edits the preferred marital statuses for "about her" as four checkboxes backed by one
 * comma-separated preference string. onCreate restores the boxes from that string. The close
 * control rebuilds the string from the checked boxes through getSelectedItems, saves it and
 * leaves. The cancel text leaves without saving.
 */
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
import java.util.List;

public class MaritalAboutHerActivity extends AppCompatActivity {
    TextView maritalimageclose, maritalcanceltxt;
    SharedPreferences sp;
    CheckBox hermaritalcheck1, hermaritalcheck2, hermaritalcheck3, hermaritalcheck4;
    ArrayList<String> her_marital_list = new ArrayList<>();

    /**
     * Lets the window draw behind a transparent status bar and sets the background drawable; API
     * 21 or later only, which onCreate checks before calling.
     */
    @RequiresApi(21)
    void backGroundColor(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            MaritalAboutHerActivity.this.backGroundColor(MaritalAboutHerActivity.this);
        }
        setContentView(R.layout.activity_marital_about_her);
        getSupportActionBar().hide();
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        maritalimageclose = findViewById(R.id.maritalimageclose);
        maritalcanceltxt = findViewById(R.id.maritalcanceltxt);
        hermaritalcheck1 = findViewById(R.id.hermaritalcheck1);
        hermaritalcheck2 = findViewById(R.id.hermaritalcheck2);
        hermaritalcheck3 = findViewById(R.id.hermaritalcheck3);
        hermaritalcheck4 = findViewById(R.id.hermaritalcheck4);

        // The stored value is split on "," and the list is printed back with brackets. For
        // example, "Never married, Divorced" prints as "[Never married,  Divorced]". Each label
        // must appear with word boundaries inside the brackets to tick its box, and an empty value
        // prints as "[]" and ticks none.
        String selection = ""+sp.getString(Constants.aboutherrelationstatus, "");
        List<String> items1 = new ArrayList<String>(Arrays.asList(selection.split(",")));

        if(items1.toString().matches("\\[.*\\b" + "Never married" + "\\b.*]")){
            hermaritalcheck1.setChecked(true);
        }
        if(items1.toString().matches("\\[.*\\b" + "Currently Separated" + "\\b.*]")){
            hermaritalcheck2.setChecked(true);
        }
        if(items1.toString().matches("\\[.*\\b" + "Divorced" + "\\b.*]")){
            hermaritalcheck3.setChecked(true);
        }
        if(items1.toString().matches("\\[.*\\b" + "Widow / Widower" + "\\b.*]")){
            hermaritalcheck4.setChecked(true);
        }

        maritalimageclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing first means the list ends up holding only the labels now checked, in
                // checkbox order.
                her_marital_list.clear();
                getSelectedItems();
                // Saved as the list text without brackets, for example "Never married, Divorced",
                // which the restore code above splits again; commit writes synchronously before
                // leaving.
                sp.edit().putString(Constants.aboutherrelationstatus, "" + her_marital_list.toString().replace("[", "").replace("]", "")).commit();
                onBackPressed();
                MaritalAboutHerActivity.this.finish();
            }
        });

        // Cancel leaves the stored selection unchanged.
        maritalcanceltxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                MaritalAboutHerActivity.this.finish();
            }
        });
    }

    /**
     * Appends each checked label in a fixed order; the remove calls find nothing to remove,
     * because the caller clears the list first.
     */
    public void getSelectedItems(){
        if(hermaritalcheck1.isChecked()){
            her_marital_list.add("Never married");
        }else {
            her_marital_list.remove("Never married");
        }
        if(hermaritalcheck2.isChecked()){
            her_marital_list.add("Currently Separated");
        }else {
            her_marital_list.remove("Currently Separated");
        }
        if(hermaritalcheck3.isChecked()){
            her_marital_list.add("Divorced");
        }else {
            her_marital_list.remove("Divorced");
        }
        if(hermaritalcheck4.isChecked()){
            her_marital_list.add("Widow / Widower");
        }else {
            her_marital_list.remove("Widow / Widower");
        }
    }
}
