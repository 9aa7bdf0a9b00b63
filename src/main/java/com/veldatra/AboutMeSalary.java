/*
 * Lets the user choose a salary answer from a radio group and saves the chosen label text to the
 * app's private preferences under the salary key. onCreate checks the button whose label matches
 * the stored text before any listener exists. Afterwards, each user change records the checked
 * button in rb. Saving writes rb's label only when rb is set and then closes. The close image
 * closes without writing.
 */
package com.veldatra;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.veldatra.Constant.Constants;

public class AboutMeSalary extends AppCompatActivity {

    SharedPreferences sp;
    private RadioGroup radiogroupsalary;
    Button mesalarysavebtn;
    /**
     * Null when no change was made, in which case saving keeps the existing stored answer.
     */
    RadioButton rb;
    private ImageView mesalarycloseimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me_salary);
        getSupportActionBar().hide();
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        radiogroupsalary = findViewById(R.id.radiogroupsalary);
        mesalarycloseimg = findViewById(R.id.mesalarycloseimg);
        mesalarysavebtn = findViewById(R.id.mesalarysavebtn);

        // The stored label is matched as a whole-string regular expression against each button's
        // text. Every child is cast to RadioButton, so the group must hold only radio buttons.
        String savedanswer = sp.getString(Constants.aboutsalary, "") + "";
        for (int i = 0; i < radiogroupsalary.getChildCount(); i++) {
            if (((RadioButton) radiogroupsalary.getChildAt(i)).getText().toString().matches(savedanswer)) {
                ((RadioButton) radiogroupsalary.getChildAt(i)).setChecked(true);
            }
        }
        radiogroupsalary.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                rb = group.findViewById(checkedId);
            }
        });
        // Discards any unsaved change to the selection.
        mesalarycloseimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        mesalarysavebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rb is only set once the user changes the selection
                if (rb != null) {
                    sp.edit().putString(Constants.aboutsalary, rb.getText().toString() + "").commit();
                }
                onBackPressed();
                finish();

            }
        });
    }
}
