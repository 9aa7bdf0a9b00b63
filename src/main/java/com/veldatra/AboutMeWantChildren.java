/*
 * Lets the user pick one "want children" option from a radio group and keeps its label in shared
 * preferences. onCreate checks the option whose label matches the stored value, the change
 * listener remembers the latest pick in rb, and the save button writes that label back under the
 * same key and then closes. The close icon leaves without writing anything.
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

public class AboutMeWantChildren extends AppCompatActivity {
    private RadioGroup radiogroupwantchildren;
    private ImageView mewantchildrencloseimg;
    Button mewantkidsavebtn;
    RadioButton rb;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me_want_children);
        getSupportActionBar().hide();
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        radiogroupwantchildren = findViewById(R.id.radiogroupwantchildren);
        mewantchildrencloseimg = findViewById (R.id.mewantchildrencloseimg);
        mewantkidsavebtn = findViewById(R.id.mewantkidsavebtn);

        // Prefixing "" and defaulting to "" keep device non-null when nothing has been saved yet.
        String device = ""+sp.getString(Constants.aboutwantchild, "");
        for(int i=0;i<radiogroupwantchildren.getChildCount();i++)
        {
            // String.matches tests the whole label against device as a regular expression, so a
            // saved label checks the option it equals.
            if (((RadioButton)radiogroupwantchildren.getChildAt(i)).getText().toString().matches(device))
            {
                ((RadioButton)radiogroupwantchildren.getChildAt(i)).setChecked(true);
            }
        }

        radiogroupwantchildren.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb stays null until the user changes the selection, and the save handler relies
                // on that.
                rb=group.findViewById(checkedId);
            }
        });

        mewantchildrencloseimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        mewantkidsavebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rb == null) {
                    // selection was not changed: use the option checked from the saved value
                    rb = findViewById(radiogroupwantchildren.getCheckedRadioButtonId());
                }
                // Still null when no option is checked at all, in which case nothing is written.
                if (rb != null) {
                    sp.edit().putString(Constants.aboutwantchild, ""+rb.getText().toString()).commit();
                }
                onBackPressed();
                finish();
            }
        });
    }
}
