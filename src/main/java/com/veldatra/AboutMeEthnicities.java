/*
 * Edits the ethnicity answer stored under Constants.aboutethnicities in the shared preferences
 * file through a single-choice radio group. When the screen opens, the button whose label matches
 * the stored value is checked. This happens before the change listener exists, so rb is not set by
 * the restore. Once the listener is attached, each user selection goes into rb. The save button
 * persists rb's label, while the close image simply returns.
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

public class AboutMeEthnicities extends AppCompatActivity {

    private ImageView meethnicitiescloseimg;
    private RadioGroup radiogroupethnicities;
    Button meethnicitysavebtn;
    SharedPreferences sp;
    /**
     * Tracks the button the user last selected; written only from the change listener.
     */
    RadioButton rb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me_ethnicities);
        getSupportActionBar().hide();

        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        radiogroupethnicities =findViewById(R.id.radiogroupethnicities);

        meethnicitiescloseimg = findViewById(R.id.meethnicitiescloseimg);
        meethnicitysavebtn = findViewById(R.id.meethnicitysavebtn);



        // Reads the saved label with an empty default. A button is checked when its text matches
        // the saved value taken as a regular expression over the entire text.
        String str = "" + sp.getString(Constants.aboutethnicities,"");
        int childCount = radiogroupethnicities.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RadioButton radioButton = (RadioButton)radiogroupethnicities.getChildAt(i);
            if(radioButton.getText().toString().matches(str)){
                ((RadioButton)radiogroupethnicities.getChildAt(i)).setChecked(true);


            }

        }
        // Added after the restore loop so that programmatic checking does not populate rb.
        radiogroupethnicities.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                rb = group.findViewById(checkedId);

            }
        });
        meethnicitiescloseimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exits without saving, so whatever is in rb is lost.
                onBackPressed();
                AboutMeEthnicities.this.finish();
            }
        });

        meethnicitysavebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rb stays null when the user did not change the selection
                if (rb != null) {
                    // Stores the visible label text so the restore loop can find the same button
                    // next time. commit completes the write before the screen is closed.
                    sp.edit().putString(Constants.aboutethnicities,""+rb.getText().toString()).commit();
                }
                onBackPressed();
                AboutMeEthnicities.this.finish();
            }
        });
    }
}
