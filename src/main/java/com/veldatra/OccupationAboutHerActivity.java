/*
 * Lets the user choose the occupations of a preferred date from ten checkboxes, stored as one
 * comma-separated string under Constants.aboutheroccuption. onCreate parses that string and
 * pre-checks each box whose label appears in it. The close button calls getCheckedItems to rebuild
 * her_occupation_list from the boxes and writes the list back in the same comma-separated form
 * that onCreate reads. Cancel leaves the preference untouched. The ten labels appear twice, in the
 * regex checks and in getCheckedItems, and must match exactly in both places for a saved choice to
 * be checked again.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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

public class OccupationAboutHerActivity extends AppCompatActivity {

    TextView occupationtitletxt,occupationimageclose,rawtxtcancel;
    CheckBox heroccupationcheck1,heroccupationcheck2,heroccupationcheck3,heroccupationcheck4,heroccupationcheck5,heroccupationcheck6,
            heroccupationcheck7,heroccupationcheck8,heroccupationcheck9,heroccupationcheck10;
    /**
     * Shared between the close handler and getCheckedItems; it holds the labels of the checked
     * boxes, in checkbox order.
     */
    ArrayList<String> her_occupation_list = new ArrayList<>();
    SharedPreferences sp;
    /**
     * Makes the status bar transparent and sets the window background drawable so the layout is
     * drawn with that background behind the status bar.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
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
        // The Window calls in backGroundColor need API 21, which is why @SuppressLint("NewApi") on
        // onCreate depends on this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(OccupationAboutHerActivity.this);
        }
        setContentView(R.layout.activity_occupation_about_her);
        getSupportActionBar().hide();

        sp = getApplicationContext().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);
        occupationimageclose = findViewById(R.id.occupationimageclose);
        heroccupationcheck1 = findViewById(R.id.heroccupationcheck1);
        heroccupationcheck2 = findViewById(R.id.heroccupationcheck2);
        heroccupationcheck3 = findViewById(R.id.heroccupationcheck3);
        heroccupationcheck4 = findViewById(R.id.heroccupationcheck4);
        heroccupationcheck5 = findViewById(R.id.heroccupationcheck5);
        heroccupationcheck6 = findViewById(R.id.heroccupationcheck6);
        heroccupationcheck7 = findViewById(R.id.heroccupationcheck7);
        heroccupationcheck8 = findViewById(R.id.heroccupationcheck8);
        heroccupationcheck9 = findViewById(R.id.heroccupationcheck9);
        heroccupationcheck10 = findViewById(R.id.heroccupationcheck10);
        rawtxtcancel = findViewById(R.id.rawtxtcancel);
        occupationtitletxt = findViewById(R.id.occupationtitletxt);
        occupationtitletxt.setText("What should be the occupation \n of your preferred date?");

        String occupation = ""+sp.getString(Constants.aboutheroccuption, "");
        // Splitting on "," and calling toString wraps the entries in brackets again. For example,
        // "Administrative / Secretarial, Legal" becomes "[Administrative / Secretarial,  Legal]",
        // with the leading space kept on each later entry.
        List<String> occupationList = new ArrayList<String>(Arrays.asList(occupation.split(",")));
        String occupationstr = occupationList.toString();
        // String.matches must match the whole string, so the pattern is "[", anything, the label
        // between word boundaries, anything, "]". In the example above, both this check and the
        // "Legal" check match. An empty stored string gives "[]", so no box is checked.
        if(occupationstr.matches("\\[.*\\b"+"Administrative / Secretarial"+"\\b.*]")){
            heroccupationcheck1.setChecked(true);
        }
        if(occupationstr.matches("\\[.*\\b"+"Architecture / Interior design"+"\\b.*]")){
            heroccupationcheck2.setChecked(true);
        }
        if(occupationstr.matches("\\[.*\\b"+"Artistic / Creative / Performance"+"\\b.*]")){
            heroccupationcheck3.setChecked(true);
        }
        if(occupationstr.matches("\\[.*\\b"+"Education / Teacher / Professor"+"\\b.*]")){
            heroccupationcheck4.setChecked(true);
        }
        if(occupationstr.matches("\\[.*\\b"+"Executive / Management"+"\\b.*]")){
            heroccupationcheck5.setChecked(true);
        }
        if(occupationstr.matches("\\[.*\\b"+"Fashion / Model / Beauty"+"\\b.*]")){
            heroccupationcheck6.setChecked(true);
        }
        if(occupationstr.matches("\\[.*\\b"+"Financial / Accounting / Real Estate"+"\\b.*]")){
            heroccupationcheck7.setChecked(true);
        }
        if(occupationstr.matches("\\[.*\\b"+"Labor / Construction"+"\\b.*]")){
            heroccupationcheck8.setChecked(true);
        }
        if(occupationstr.matches("\\[.*\\b"+"Law enforcement / Security / Military"+"\\b.*]")){
            heroccupationcheck9.setChecked(true);
        }
        if(occupationstr.matches("\\[.*\\b"+"Legal"+"\\b.*]")){
            heroccupationcheck10.setChecked(true);
        }
        occupationimageclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first means the list ends up holding only the boxes checked right now,
                // with each label once.
                her_occupation_list.clear();
                getCheckedItems();
                // Writes the list without its brackets. If boxes 1 and 10 are checked,
                // "[Administrative / Secretarial, Legal]" is saved as "Administrative /
                // Secretarial, Legal". With no box checked, an empty string is saved. commit()
                // writes synchronously, so the value is stored before the screen closes.
                sp.edit().putString(Constants.aboutheroccuption, ""+her_occupation_list.toString().replace("[", "").replace("]", "")).commit();
                onBackPressed();
                finish();
            }
        });

        rawtxtcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
    }
    /**
     * Appends the label of each checked box in order 1 to 10 and calls remove for each unchecked
     * one. remove on an absent label leaves the list unchanged.
     */
    public void getCheckedItems() {
        if(heroccupationcheck1.isChecked()){
            her_occupation_list.add("Administrative / Secretarial");
        }else{
            her_occupation_list.remove("Administrative / Secretarial");
        }
        if(heroccupationcheck2.isChecked()){
            her_occupation_list.add("Architecture / Interior design");
        }else{
            her_occupation_list.remove("Architecture / Interior design");
        }
        if(heroccupationcheck3.isChecked()){
            her_occupation_list.add("Artistic / Creative / Performance");
        }else{
            her_occupation_list.remove("Artistic / Creative / Performance");
        }
        if(heroccupationcheck4.isChecked()){
            her_occupation_list.add("Education / Teacher / Professor");
        }else{
            her_occupation_list.remove("Education / Teacher / Professor");
        }
        if(heroccupationcheck5.isChecked()){
            her_occupation_list.add("Executive / Management");
        }else{
            her_occupation_list.remove("Executive / Management");
        }
        if(heroccupationcheck6.isChecked()){
            her_occupation_list.add("Fashion / Model / Beauty");
        }else{
            her_occupation_list.remove("Fashion / Model / Beauty");
        }
        if(heroccupationcheck7.isChecked()){
            her_occupation_list.add("Financial / Accounting / Real Estate");
        }else{
            her_occupation_list.remove("Financial / Accounting / Real Estate");
        }
        if(heroccupationcheck8.isChecked()){
            her_occupation_list.add("Labor / Construction");
        }else{
            her_occupation_list.remove("Labor / Construction");
        }
        if(heroccupationcheck9.isChecked()){
            her_occupation_list.add("Law enforcement / Security / Military");
        }else{
            her_occupation_list.remove("Law enforcement / Security / Military");
        }
        if(heroccupationcheck10.isChecked()){
            her_occupation_list.add("Legal");
        }else{
            her_occupation_list.remove("Legal");
        }
    }
}
