/*
 * Lets the user pick her ethnicities from seven fixed checkboxes and stores them as one
 * comma-separated string in shared preferences. onCreate reads the stored string under
 * Constants.aboutherethnicities and ticks each box whose label appears in it. The close action
 * rebuilds her_ethnicity_list from the boxes through getCheckedItems, writes it back under the
 * same key and leaves the screen. Cancel leaves without writing, so the stored value stays as it
 * was.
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

public class EthnicityAboutHerActivity extends AppCompatActivity {


    /**
     * Boxes 1 to 7 map to the fixed labels in getCheckedItems and onCreate in this order: White /
     * Caucasian, Black / African descent, Latino / Hispanic, Other, Asian, Native American, Middle
     * Eastern.
     */
    CheckBox herethnicitycheck1, herethnicitycheck2, herethnicitycheck3, herethnicitycheck4, herethnicitycheck5, herethnicitycheck6, herethnicitycheck7;
    TextView ethnicityimageclose, ethnicitycanceltxt;
    /**
     * Holds the labels to save; the close handler clears and refills it on each click.
     */
    ArrayList<String> her_ethnicity_list = new ArrayList<>();
    SharedPreferences sp;

    /**
     * setStatusBarColor needs API 21, and the status bar only takes a colour once
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so the flag is added first.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }
    @SuppressLint("NewApi") @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // backGroundColor uses API 21 calls, so it runs only on 21 and up; older devices keep the
        // default window look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(this);}
        setContentView(R.layout.activity_ethnicity_about_her);
        getSupportActionBar().hide();
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        ethnicityimageclose= findViewById(R.id.ethnicityimageclose);
        ethnicitycanceltxt= findViewById(R.id.ethnicitycanceltxt);

        herethnicitycheck1 = findViewById(R.id.herethnicitycheck1);
        herethnicitycheck2 = findViewById(R.id.herethnicitycheck2);
        herethnicitycheck3 = findViewById(R.id.herethnicitycheck3);
        herethnicitycheck4 = findViewById(R.id.herethnicitycheck4);
        herethnicitycheck5 = findViewById(R.id.herethnicitycheck5);
        herethnicitycheck6 = findViewById(R.id.herethnicitycheck6);
        herethnicitycheck7 = findViewById(R.id.herethnicitycheck7);

        // The stored value looks like "Asian, Other", so splitting on "," gives ["Asian", "
        // Other"] with a leading space; an empty value gives [""], whose toString "[]" matches no
        // label below.
        final ArrayList<String> Ethinicity_list = new ArrayList<String>(Arrays.asList(("" + sp.getString(Constants.aboutherethnicities, "")).split(",")));


        // Each label is matched against the list's toString, e.g. "[Asian,  Other]", with word
        // boundaries, so surrounding spaces and commas do not matter; "[Asian,  Other]" ticks
        // boxes 5 and 4 only.
        if (Ethinicity_list.toString().matches("\\[.*\\b" + "White / Caucasian" + "\\b.*]")) {
            herethnicitycheck1.setChecked(true);
        }
        if (Ethinicity_list.toString().matches("\\[.*\\b" + "Black / African descent" + "\\b.*]")) {
            herethnicitycheck2.setChecked(true);
        }
        if (Ethinicity_list.toString().matches("\\[.*\\b" + "Latino / Hispanic" + "\\b.*]")) {
            herethnicitycheck3.setChecked(true);
        }
        if (Ethinicity_list.toString().matches("\\[.*\\b" + "Other" + "\\b.*]")) {
            herethnicitycheck4.setChecked(true);
        }
        if (Ethinicity_list.toString().matches("\\[.*\\b" + "Asian" + "\\b.*]")) {
            herethnicitycheck5.setChecked(true);
        }
        if (Ethinicity_list.toString().matches("\\[.*\\b" + "Native American" + "\\b.*]")) {
            herethnicitycheck6.setChecked(true);
        }
        if (Ethinicity_list.toString().matches("\\[.*\\b" + "Middle Eastern" + "\\b.*]")) {
            herethnicitycheck7.setChecked(true);
        }



        /**when you click on the close action, the checked ethnicities are saved and the screen is closed**/
        ethnicityimageclose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Cleared first so labels from an earlier click do not pile up; getCheckedItems
                // then appends in box order.
                her_ethnicity_list.clear();
                getCheckedItems();
                // toString joins with ", " inside brackets, which are stripped: ["Asian", "Other"]
                // gives "Asian, Other", the form onCreate parses; no ticks saves "". commit()
                // writes synchronously before the screen closes.
                sp.edit().putString(Constants.aboutherethnicities, "" + her_ethnicity_list.toString().replace("[", "").replace("]", "")).commit();
                onBackPressed();
                finish();
            }
        });

        /**when you click on the cancel action, should move on to the previous activity**/
        ethnicitycanceltxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Nothing is written, so the next visit shows the last saved choices.
                onBackPressed();
                finish();

            }
        });
    }


    /**
     * Walks the seven boxes in fixed order, adding the label of each ticked box and removing that
     * of each unticked one. Since the close handler clears the list first, the removes find
     * nothing on that path and the result is just the ticked labels in box order.
     */
    public void getCheckedItems() {

        if (herethnicitycheck1.isChecked()) {

            her_ethnicity_list.add("White / Caucasian");
        } else {
            her_ethnicity_list.remove("White / Caucasian");

        }

        if (herethnicitycheck2.isChecked()) {

            her_ethnicity_list.add("Black / African descent");
        } else {
            her_ethnicity_list.remove("Black / African descent");
        }

        if (herethnicitycheck3.isChecked()) {

            her_ethnicity_list.add("Latino / Hispanic");
        } else {

            her_ethnicity_list.remove("Latino / Hispanic");
        }

        if (herethnicitycheck4.isChecked()) {

            her_ethnicity_list.add("Other");
        } else {

            her_ethnicity_list.remove("Other");
        }

        if (herethnicitycheck5.isChecked()) {

            her_ethnicity_list.add("Asian");
        } else {

            her_ethnicity_list.remove("Asian");
        }

        if (herethnicitycheck6.isChecked()) {

            her_ethnicity_list.add("Native American");
        } else {

            her_ethnicity_list.remove("Native American");
        }

        if (herethnicitycheck7.isChecked()) {

            her_ethnicity_list.add("Middle Eastern");
        } else {

            her_ethnicity_list.remove("Middle Eastern");
        }

    }
}
