/*
 * Lets the user pick their own body type from a radio group. The button whose label matches the
 * stored Constants.aboutbodytype value starts checked, and each later change of selection is
 * committed to shared preferences at once. The save button writes the current choice again and
 * closes. The close image closes too, but changes already committed stay saved.
 */
package com.veldatra;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.veldatra.Constant.Constants;

public class AboutMeBodytype extends AppCompatActivity {

    private RadioGroup radiogroupbodytype;
    private ImageView mebodytypecloseimg;
    RadioButton rb;
    Button mebodysavebtn;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me_bodytype);
        getSupportActionBar().hide(); // hide the title bar
        sp = getApplicationContext().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);

        radiogroupbodytype=findViewById(R.id.radiogroupbodytype);
        mebodytypecloseimg=findViewById(R.id.mebodytypecloseimg);
        mebodysavebtn=findViewById(R.id.mebodysavebtn);


        String savedText = "" + sp.getString(Constants.aboutbodytype, "");
        // Every child of the group is cast to RadioButton, so the group must contain only radio
        // buttons. String.matches treats the stored text as a regular expression that must match
        // the whole label.
        for (int i = 0; i < radiogroupbodytype.getChildCount(); i++) {
            RadioButton rbtn = (RadioButton) radiogroupbodytype.getChildAt(i);
            if (rbtn.getText().toString().matches(savedText)) {
                rbtn.setChecked(true);
            }
        }

        // The listener is attached after the loop above, so restoring the stored choice does not
        // fire it.
        radiogroupbodytype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                rb = group.findViewById(checkedId);
                // A group whose selection is cleared reports -1, which this check skips so no
                // empty value is written.
                if (null != rb && checkedId > -1) {

                    sp.edit().putString(Constants.aboutbodytype, "" + rb.getText().toString()).commit();
                }
            }
        });



        mebodytypecloseimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AboutMeBodytype.this.onBackPressed();
                AboutMeBodytype.this.finish();

            }
        });

        mebodysavebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // rb stays null until the user changes the selection
                if (rb != null) {
                    sp.edit().putString(Constants.aboutbodytype, "" + rb.getText().toString()).commit();
                }

                AboutMeBodytype.this.onBackPressed();
                AboutMeBodytype.this.finish();

            }
        });



    }
}
