/*
 * Shows nine body-type check boxes for describing a partner and keeps the choices as one
 * comma-separated string in shared preferences. On open, the saved string is split and each label
 * is matched as a whole word to restore the check boxes. The close icon rebuilds the list from the
 * current check boxes, saves it and leaves. The cancel text leaves without saving, so earlier
 * choices stay as they were.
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

public class BodytypeAboutHerActivity extends AppCompatActivity {
    CheckBox aboutherbodycheck8, aboutherbodycheck1, aboutherbodycheck2, aboutherbodycheck3, aboutherbodycheck4,
            aboutherbodycheck5, aboutherbodycheck6, aboutherbodycheck7, aboutherbodycheck9;
    TextView bodytypeimageclose, bodytypecanceltxt;
    SharedPreferences sp;

    @RequiresApi(21)
    void backGroundColor(Activity currentActivity) {
        Window window = currentActivity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(this);
        }
        setContentView(R.layout.activity_bodytype_about_her);
        getSupportActionBar().hide();

        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        bodytypeimageclose = findViewById(R.id.bodytypeimageclose);
        bodytypecanceltxt = findViewById(R.id.bodytypecanceltxt);
        aboutherbodycheck1 = findViewById(R.id.aboutherbodycheck1);
        aboutherbodycheck2 = findViewById(R.id.aboutherbodycheck2);
        aboutherbodycheck3 = findViewById(R.id.aboutherbodycheck3);
        aboutherbodycheck4 = findViewById(R.id.aboutherbodycheck4);
        aboutherbodycheck5 = findViewById(R.id.aboutherbodycheck5);
        aboutherbodycheck6 = findViewById(R.id.aboutherbodycheck6);
        aboutherbodycheck7 = findViewById(R.id.aboutherbodycheck7);
        aboutherbodycheck8 = findViewById(R.id.aboutherbodycheck8);
        aboutherbodycheck9 = findViewById(R.id.aboutherbodycheck9);

        // Appending "" turns the stored value into a String; with nothing saved yet the default is
        // used, no label matches and every box stays unchecked.
        String savedbodytype = sp.getString(Constants.aboutherbodytype, "") + "";
        // Saved data looks like "Slender, Curvy", so splitting gives "Slender" and " Curvy", and
        // the list's toString is "[Slender,  Curvy]".
        String[] bodytypes = savedbodytype.split(",");
        List<String> bodytypeList = new ArrayList<>(Arrays.asList(bodytypes));
        // The regex checks for the label as a whole word anywhere inside the brackets. "[Slender,
        // Curvy]" matches for Slender and Curvy, so boxes 1 and 8 are ticked.
        if (bodytypeList.toString().matches("\\[.*\\b" + "Slender" + "\\b.*]")) {
            aboutherbodycheck1.setChecked(true);
        }
        if (bodytypeList.toString().matches("\\[.*\\b" + "About average" + "\\b.*]")) {
            aboutherbodycheck2.setChecked(true);
        }
        if (bodytypeList.toString().matches("\\[.*\\b" + "Athletic and toned" + "\\b.*]")) {
            aboutherbodycheck3.setChecked(true);
        }
        if (bodytypeList.toString().matches("\\[.*\\b" + "Heavyset" + "\\b.*]")) {
            aboutherbodycheck4.setChecked(true);
        }
        if (bodytypeList.toString().matches("\\[.*\\b" + "A few extra pound" + "\\b.*]")) {
            aboutherbodycheck5.setChecked(true);
        }
        if (bodytypeList.toString().matches("\\[.*\\b" + "Stocky" + "\\b.*]")) {
            aboutherbodycheck6.setChecked(true);
        }
        if (bodytypeList.toString().matches("\\[.*\\b" + "Big and beautiful" + "\\b.*]")) {
            aboutherbodycheck7.setChecked(true);
        }
        if (bodytypeList.toString().matches("\\[.*\\b" + "Curvy" + "\\b.*]")) {
            aboutherbodycheck8.setChecked(true);
        }

        // \b still works around the hyphen here, because the first and last characters of
        // "Full-Figured" are letters.
        if (bodytypeList.toString().matches("\\[.*\\b" + "Full-Figured" + "\\b.*]")) {
            aboutherbodycheck9.setChecked(true);
        }


        // Save path: the list is cleared and refilled from the check boxes so it reflects only
        // their current state.
        bodytypeimageclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bodytype_list.clear();
                getCheckedItems();
                // Removing the brackets from the list's toString gives the same ", "-separated
                // form that the restore code above parses, for example "Slender, Curvy".
                sp.edit().putString(Constants.aboutherbodytype, "" + bodytype_list.toString().replace("[", "").replace("]", "")).commit();
                onBackPressed();
                finish();
            }
        });

        // Discard path: nothing is written, so reopening the screen restores the last saved
        // selection.
        bodytypecanceltxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
    }

    /**
     * Filled only by getCheckedItems; it is cleared before each fill, so each label appears at
     * most once.
     */
    ArrayList<String> bodytype_list = new ArrayList<>();

    /**
     * Walks the check boxes in order 1 to 9, adding the label of each checked box, so the saved
     * order follows that fixed order, not the order of tapping.
     */
    public void getCheckedItems() {

        if (aboutherbodycheck1.isChecked()) {
            bodytype_list.add("Slender");
        } else {
            bodytype_list.remove("Slender");
        }

        if (aboutherbodycheck2.isChecked()) {
            bodytype_list.add("About average");
        } else {
            bodytype_list.remove("About average");
        }

        if (aboutherbodycheck3.isChecked()) {
            bodytype_list.add("Athletic and toned");
        } else {
            bodytype_list.remove("Athletic and toned");
        }

        if (aboutherbodycheck4.isChecked()) {
            bodytype_list.add("Heavyset");
        } else {
            bodytype_list.remove("Heavyset");
        }

        if (aboutherbodycheck5.isChecked()) {
            bodytype_list.add("A few extra pound");
        } else {
            bodytype_list.remove("A few extra pound");
        }

        if (aboutherbodycheck6.isChecked()) {
            bodytype_list.add("Stocky");
        } else {
            bodytype_list.remove("Stocky");
        }

        if (aboutherbodycheck7.isChecked()) {
            bodytype_list.add("Big and beautiful");
        } else {
            bodytype_list.remove("Big and beautiful");
        }

        if (aboutherbodycheck8.isChecked()) {
            bodytype_list.add("Curvy");
        } else {
            bodytype_list.remove("Curvy");
        }

        // The label strings here must match the ones searched for in onCreate, or a saved choice
        // will not be ticked again on reopening.
        if (aboutherbodycheck9.isChecked()) {
            bodytype_list.add("Full-Figured");
        } else {
            bodytype_list.remove("Full-Figured");
        }
    }
}
