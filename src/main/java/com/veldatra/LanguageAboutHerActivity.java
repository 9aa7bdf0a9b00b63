/*
 * Multi-select screen for languages with nine checkboxes. On start it checks each box whose
 * language appears in the comma-separated string stored under Constants.aboutherlanguages. The
 * close control rebuilds the list from the boxes, writes it back in the same comma-separated form,
 * and leaves the screen. The cancel text leaves without saving, so unsaved box changes are lost.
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

public class LanguageAboutHerActivity extends AppCompatActivity {

    SharedPreferences sp;
    TextView languagestitletxt,languageimageclose,languagecanceltxt;
    CheckBox herlanguagescheck1,herlanguagescheck2,herlanguagescheck3,herlanguagescheck4,herlanguagescheck5,herlanguagescheck6,herlanguagescheck7,herlanguagescheck8,herlanguagescheck9;
    /**
     * Refilled on every close: cleared first, then filled by getCheckedItems in checkbox order.
     */
    ArrayList<String> her_languages_list = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity act){
        Window window = act.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(LanguageAboutHerActivity.this,
                android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(this);
        }
        setContentView(R.layout.activity_language_about_her);
        getSupportActionBar().hide();

        /* Sharedpreference intialization */

        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        languagecanceltxt = findViewById(R.id.languagecanceltxt);
        languageimageclose = findViewById(R.id.languageimageclose);
        languagestitletxt = findViewById(R.id.languagestitletxt);

        herlanguagescheck1 = findViewById(R.id.herlanguagescheck1);
        herlanguagescheck2 = findViewById(R.id.herlanguagescheck2);
        herlanguagescheck3 = findViewById(R.id.herlanguagescheck3);
        herlanguagescheck4 = findViewById(R.id.herlanguagescheck4);
        herlanguagescheck5 = findViewById(R.id.herlanguagescheck5);
        herlanguagescheck6 = findViewById(R.id.herlanguagescheck6);
        herlanguagescheck7 = findViewById(R.id.herlanguagescheck7);
        herlanguagescheck8 = findViewById(R.id.herlanguagescheck8);
        herlanguagescheck9 = findViewById(R.id.herlanguagescheck9);

        // Stored form comes from the save below, e.g. "Arabic, Hindi"; a missing key gives "".
        String retrieveLanguages = ""+sp.getString(Constants.aboutherlanguages,"");
        // Splitting "Arabic, Hindi" on "," gives "Arabic" and " Hindi", and the list prints as
        // "[Arabic,  Hindi]". The checks below match that printed text with word boundaries, so
        // spaces around a name do not matter and "English" does not match inside a longer word. An
        // empty string prints as "[]" and checks nothing.
        List<String> retrieveLanguagesList = new ArrayList<>(Arrays.asList(retrieveLanguages.split(",")));

        /* if statements for retrieving data from arraylist and setting checkbox items */

        if (("" + retrieveLanguagesList).matches("\\[.*\\b" + "Arabic" + "\\b.*]"))
        {
            herlanguagescheck1.setChecked(true);
        }
        if (("" + retrieveLanguagesList).matches("\\[.*\\b" + "Chinese" + "\\b.*]"))
        {
            herlanguagescheck2.setChecked(true);
        }
        if (("" + retrieveLanguagesList).matches("\\[.*\\b" + "Dutch" + "\\b.*]"))
        {
            herlanguagescheck3.setChecked(true);
        }
        if (("" + retrieveLanguagesList).matches("\\[.*\\b" + "English" + "\\b.*]"))
        {
            herlanguagescheck4.setChecked(true);
        }
        if (("" + retrieveLanguagesList).matches("\\[.*\\b" + "French" + "\\b.*]"))
        {
            herlanguagescheck5.setChecked(true);
        }
        if (("" + retrieveLanguagesList).matches("\\[.*\\b" + "German" + "\\b.*]"))
        {
            herlanguagescheck6.setChecked(true);
        }
        if (("" + retrieveLanguagesList).matches("\\[.*\\b" + "Hebrew" + "\\b.*]"))
        {
            herlanguagescheck7.setChecked(true);
        }
        if (("" + retrieveLanguagesList).matches("\\[.*\\b" + "Hindi" + "\\b.*]"))
        {
            herlanguagescheck8.setChecked(true);
        }
        if (("" + retrieveLanguagesList).matches("\\[.*\\b" + "Italian" + "\\b.*]"))
        {
            herlanguagescheck9.setChecked(true);
        }

        // Closing saves the current selection and then leaves; both onBackPressed and finish run.
        languageimageclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared first so entries from an earlier close are not repeated.
                her_languages_list.clear();
                getCheckedItems();
                // List toString gives "[Arabic, Hindi]", and removing the brackets stores "Arabic,
                // Hindi"; no checked boxes stores "".
                sp.edit().putString(Constants.aboutherlanguages, ""+her_languages_list.toString().replace("[","").replace("]","")).commit();
                onBackPressed();
                finish();
            }
        });

        // Leaves without writing, so the stored languages stay as they were on entry.
        languagecanceltxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /* this method get the checked values and convert to arraylist */

    public void getCheckedItems() {

        // After the clear in the close handler, the list ends holding exactly the checked
        // languages in checkbox order. remove drops only the first matching entry.
        if (herlanguagescheck1.isChecked()) {
            her_languages_list.add("Arabic");
        }else {
            her_languages_list.remove("Arabic");
        }
        if (herlanguagescheck2.isChecked()) {
            her_languages_list.add("Chinese");
        }else {
            her_languages_list.remove("Chinese");
        }
        if (herlanguagescheck3.isChecked()) {
            her_languages_list.add("Dutch");
        }else {
            her_languages_list.remove("Dutch");
        }
        if (herlanguagescheck4.isChecked()) {
            her_languages_list.add("English");
        }else {
            her_languages_list.remove("English");
        }
        if (herlanguagescheck5.isChecked()) {
            her_languages_list.add("French");
        }else {
            her_languages_list.remove("French");
        }
        if (herlanguagescheck6.isChecked()) {
            her_languages_list.add("German");
        }else {
            her_languages_list.remove("German");
        }
        if (herlanguagescheck7.isChecked()) {
            her_languages_list.add("Hebrew");
        }else {
            her_languages_list.remove("Hebrew");
        }
        if (herlanguagescheck8.isChecked()) {
            her_languages_list.add("Hindi");
        }else {
            her_languages_list.remove("Hindi");
        }
        if (herlanguagescheck9.isChecked()) {
            her_languages_list.add("Italian");
        }else {
            her_languages_list.remove("Italian");
        }
    }
}
