/*
 * Shows a radio group for the living answer, checks the button whose label matches the stored
 * text, and saves a newly picked label to the app's private preferences under the living key. The
 * listener is attached after the initial check, so only a user change fills rb. The save button
 * writes rb's label only when rb is set and then closes. The close image closes without saving.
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

public class AboutMeLiving extends AppCompatActivity {

    SharedPreferences sp;
    private RadioGroup radiogroupliving;
    Button melivingsavebtn;
    /**
     * Stays null when the screen is saved without a change, so the stored answer is kept as it
     * was.
     */
    RadioButton rb;
    private ImageView melivingcloseimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me_living);
        getSupportActionBar().hide();
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        radiogroupliving = findViewById(R.id.radiogroupliving);
        melivingcloseimg = findViewById(R.id.melivingcloseimg);
        melivingsavebtn = findViewById(R.id.melivingsavebtn);

        // The saved label is used as a regular expression that must match a button's whole text.
        // If nothing is stored, this empty string leaves every button unchecked unless one has an
        // empty label.
        String savedanswer = sp.getString(Constants.aboutdoliving, "") + "";
        for (int i = 0; i < radiogroupliving.getChildCount(); i++) {
            if (((RadioButton) radiogroupliving.getChildAt(i)).getText().toString().matches(savedanswer)) {
                ((RadioButton) radiogroupliving.getChildAt(i)).setChecked(true);
            }
        }
        radiogroupliving.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                rb = group.findViewById(checkedId);
            }
        });
        // Closing here discards any selection made since the screen opened.
        melivingcloseimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        melivingsavebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rb is only set once the user changes the selection
                if (rb != null) {
                    sp.edit().putString(Constants.aboutdoliving, rb.getText().toString() + "").commit();
                }
                onBackPressed();
                finish();
            }
        });
    }
}
