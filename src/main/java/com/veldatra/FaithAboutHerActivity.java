/*
 * Lets the user tick any of twelve faith options and keeps the choice as one comma-separated
 * string in app-private SharedPreferences under Constants.aboutherreligion. On create it styles
 * the window, binds the views and ticks each box whose label the stored string contains as a whole
 * word. "Other" gets a lookbehind so it is not confused with the tail of "Christian/Other". The
 * close view clears her_faith_list, refills it from the boxes through getCheckedItems, saves it
 * and leaves. The cancel view leaves without saving.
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

public class FaithAboutHerActivity extends AppCompatActivity {

    TextView faithimageclose, faithcanceltxt, faithtitletxt;
    SharedPreferences sp;
    /**
     * The boxes map in order to the labels used both when restoring and in getCheckedItems. A
     * label must match exactly, including case such as "Christian/catholic", for a saved choice to
     * be ticked again.
     */
    CheckBox herfaithcheck1, herfaithcheck2, herfaithcheck3, herfaithcheck4, herfaithcheck5, herfaithcheck6, herfaithcheck7, herfaithcheck8, herfaithcheck9, herfaithcheck10, herfaithcheck11, herfaithcheck12;

    /**
     * Rebuilt on every save from an empty state, so it never carries ticks from an earlier save.
     */
    ArrayList<String> her_faith_list = new ArrayList<>();

    /**
     * Clears the status bar colour and sets the window background drawable. The flag is required
     * for the status bar colour to apply, and the method needs API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        // Guards the API 21 window calls, so older devices keep the theme's default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(FaithAboutHerActivity.this);
        }
        setContentView(R.layout.activity_faith_about_her);
        getSupportActionBar().hide();

        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        faithimageclose = findViewById(R.id.faithimageclose);
        faithcanceltxt = findViewById(R.id.faithcanceltxt);
        faithtitletxt = findViewById(R.id.faithtitletxt);

        herfaithcheck1 = findViewById(R.id.herfaithcheck1);
        herfaithcheck2 = findViewById(R.id.herfaithcheck2);
        herfaithcheck3 = findViewById(R.id.herfaithcheck3);
        herfaithcheck4 = findViewById(R.id.herfaithcheck4);
        herfaithcheck5 = findViewById(R.id.herfaithcheck5);
        herfaithcheck6 = findViewById(R.id.herfaithcheck6);
        herfaithcheck7 = findViewById(R.id.herfaithcheck7);
        herfaithcheck8 = findViewById(R.id.herfaithcheck8);
        herfaithcheck9 = findViewById(R.id.herfaithcheck9);
        herfaithcheck10 = findViewById(R.id.herfaithcheck10);
        herfaithcheck11 = findViewById(R.id.herfaithcheck11);
        herfaithcheck12 = findViewById(R.id.herfaithcheck12);

        // Restore the saved comma-separated selection as whole-word matches
        String faithText = "" + sp.getString(Constants.aboutherreligion, "");
        // A missing preference gives "[]" and leaves every box clear. A saved "Christian/Other,
        // Other" splits into "Christian/Other" and " Other", which prints as "[Christian/Other,
        // Other]".
        List<String> faith_white_list = new ArrayList<String>(Arrays.asList(faithText.split(",")));
        // Each pattern must match the whole printed list. The slash inside labels such as
        // "Buddhist/Taoist" is a literal character in the regex, and \b keeps a label from
        // matching inside a longer word.
        if (faith_white_list.toString().matches("\\[.*\\b" + "Agnostic" + "\\b.*]")) {
            herfaithcheck1.setChecked(true);
        }
        if (faith_white_list.toString().matches("\\[.*\\b" + "Atheist" + "\\b.*]")) {
            herfaithcheck2.setChecked(true);
        }
        if (faith_white_list.toString().matches("\\[.*\\b" + "Buddhist/Taoist" + "\\b.*]")) {
            herfaithcheck3.setChecked(true);
        }
        if (faith_white_list.toString().matches("\\[.*\\b" + "Christian/catholic" + "\\b.*]")) {
            herfaithcheck4.setChecked(true);
        }
        if (faith_white_list.toString().matches("\\[.*\\b" + "Christian/LDS" + "\\b.*]")) {
            herfaithcheck5.setChecked(true);
        }
        if (faith_white_list.toString().matches("\\[.*\\b" + "Christian/Protestant" + "\\b.*]")) {
            herfaithcheck6.setChecked(true);
        }
        if (faith_white_list.toString().matches("\\[.*\\b" + "Christian/Other" + "\\b.*]")) {
            herfaithcheck7.setChecked(true);
        }
        if (faith_white_list.toString().matches("\\[.*\\b" + "Hindu" + "\\b.*]")) {
            herfaithcheck8.setChecked(true);
        }
        if (faith_white_list.toString().matches("\\[.*\\b" + "Jews" + "\\b.*]")) {
            herfaithcheck9.setChecked(true);
        }
        if (faith_white_list.toString().matches("\\[.*\\b" + "Muslim/Islam" + "\\b.*]")) {
            herfaithcheck10.setChecked(true);
        }
        if (faith_white_list.toString().matches("\\[.*\\b" + "Spiritual butnot religious" + "\\b.*]")) {
            herfaithcheck11.setChecked(true);
        }
        // "Other" on its own, not the end of "Christian/Other"
        if (faith_white_list.toString().matches("\\[.*(?<!/)\\b" + "Other" + "\\b.*]")) {
            herfaithcheck12.setChecked(true);
        }


        faithimageclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                her_faith_list.clear();
                getCheckedItems();
                // With the brackets removed, the list prints as, for example, "Atheist, Hindu", or
                // "" when nothing is ticked. commit writes synchronously before the screen closes.
                sp.edit().putString(Constants.aboutherreligion, "" + her_faith_list.toString().replace("[", "").replace("]", "")).commit();
                onBackPressed();
                FaithAboutHerActivity.this.finish();
            }
        });

        faithcanceltxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is written here, so the stored selection stays as it was.
                onBackPressed();
                FaithAboutHerActivity.this.finish();
            }
        });
    }

    /**
     * Appends the label of each ticked box in box order, so "Christian/Other" always comes before
     * "Other" in the saved string. It is called right after clear() and each label is distinct, so
     * the remove branches find nothing to take out.
     */
    public void getCheckedItems() {

        if (herfaithcheck1.isChecked()) {
            her_faith_list.add("Agnostic");
        } else
            her_faith_list.remove("Agnostic");
        if (herfaithcheck2.isChecked()) {
            her_faith_list.add("Atheist");
        } else
            her_faith_list.remove("Atheist");
        if (herfaithcheck3.isChecked()) {
            her_faith_list.add("Buddhist/Taoist");
        } else
            her_faith_list.remove("Buddhist/Taoist");
        if (herfaithcheck4.isChecked()) {
            her_faith_list.add("Christian/catholic");
        } else
            her_faith_list.remove("Christian/catholic");
        if (herfaithcheck5.isChecked()) {
            her_faith_list.add("Christian/LDS");
        } else
            her_faith_list.remove("Christian/LDS");
        if (herfaithcheck6.isChecked()) {
            her_faith_list.add("Christian/Protestant");
        } else
            her_faith_list.remove("Christian/Protestant");
        if (herfaithcheck7.isChecked()) {
            her_faith_list.add("Christian/Other");
        } else
            her_faith_list.remove("Christian/Other");
        if (herfaithcheck8.isChecked()) {
            her_faith_list.add("Hindu");
        } else
            her_faith_list.remove("Hindu");
        if (herfaithcheck9.isChecked()) {
            her_faith_list.add("Jews");
        } else
            her_faith_list.remove("Jews");
        if (herfaithcheck10.isChecked()) {
            her_faith_list.add("Muslim/Islam");
        } else
            her_faith_list.remove("Muslim/Islam");
        if (herfaithcheck11.isChecked()) {
            her_faith_list.add("Spiritual butnot religious");
        } else
            her_faith_list.remove("Spiritual butnot religious");
        if (herfaithcheck12.isChecked()) {
            her_faith_list.add("Other");
        } else
            her_faith_list.remove("Other");
    }
}
