/*
 * Lets the user pick one drinking answer from a radio group and stores it under
 * Constants.aboutdrink in the shared preferences file. onCreate first checks the button matching
 * the stored answer and only then attaches the change listener, so restoring the old answer does
 * not set rb. The listener keeps the last tapped button in rb, and the save handler writes that
 * button's label. The close image leaves without writing anything.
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

public class AboutMeDrink extends AppCompatActivity {
    private ImageView medrinkcloseimg;
    private RadioGroup radiogroupdrink;
    Button medrinksavebtn;
    SharedPreferences sp;
    /**
     * The last button the user checked, set only by the group's change listener.
     */
    RadioButton rb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me_drink);
        getSupportActionBar().hide();

        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        radiogroupdrink =findViewById(R.id.radiogroupdrink);

        medrinkcloseimg = findViewById(R.id.medrinkcloseimg);
        medrinksavebtn = findViewById(R.id.medrinksavebtn);



        // Gets the stored answer, or an empty default if none was saved. matches treats it as a
        // regular expression that must match a button's whole label, and each matching button is
        // checked.
        String str = "" + sp.getString(Constants.aboutdrink,"");
        int childCount = radiogroupdrink.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RadioButton radioButton = (RadioButton)radiogroupdrink.getChildAt(i);
            if(radioButton.getText().toString().matches(str)){
                ((RadioButton)radiogroupdrink.getChildAt(i)).setChecked(true);


            }

        }

        // Attached after the restore loop, so only a tap by the user fills rb.
        radiogroupdrink.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                rb = group.findViewById(checkedId);

            }
        });

        medrinkcloseimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without writing, so any choice held in rb is dropped.
                onBackPressed();
                AboutMeDrink.this.finish();
            }
        });

        medrinksavebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rb stays null when the user did not change the selection
                if (rb != null) {
                    // commit writes synchronously before the screen closes, so a later read of
                    // this key, such as the questionnaire upload, sees the new label.
                    sp.edit().putString(Constants.aboutdrink,""+rb.getText().toString()).commit();
                }
                onBackPressed();
                AboutMeDrink.this.finish();
            }
        });
    }
}
