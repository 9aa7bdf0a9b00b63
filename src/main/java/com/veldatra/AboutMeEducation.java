/*
 * Shows the education question as a radio group, restoring and saving the answer kept under
 * Constants.abouteducation in the shared preferences file. The stored label is matched against
 * each button before the change listener is registered, so the restored check leaves rb untouched.
 * After that, the listener records each button the user taps in rb. The save button commits that
 * button's label and closes the screen. The close image only closes it.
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

public class AboutMeEducation extends AppCompatActivity {

    private ImageView meeducationcloseimg;
    Button meedusavebtn;
    private RadioGroup radiogroupeducation;
    SharedPreferences sp;
    /**
     * Holds the button the user most recently checked; only the listener assigns it.
     */
    RadioButton rb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me_education);
        getSupportActionBar().hide();

        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        radiogroupeducation =findViewById(R.id.radiogroupeducation);

        meeducationcloseimg = findViewById(R.id.meeducationcloseimg);
        meedusavebtn = findViewById(R.id.meedusavebtn);



        // Uses an empty default when nothing was saved. Each label is tested with matches, so the
        // stored text acts as a regular expression over the full label.
        String str = "" + sp.getString(Constants.abouteducation,"");
        int childCount = radiogroupeducation.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RadioButton radioButton = (RadioButton)radiogroupeducation.getChildAt(i);
            if(radioButton.getText().toString().matches(str)){
                ((RadioButton)radiogroupeducation.getChildAt(i)).setChecked(true);


            }

        }
        // Registered only after the restore, so only the user's own taps reach rb.
        radiogroupeducation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                rb = group.findViewById(checkedId);

            }
        });
        meeducationcloseimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen without touching the stored answer.
                onBackPressed();
                AboutMeEducation.this.finish();
            }
        });

        meedusavebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rb stays null when the user did not change the selection
                if (rb != null) {
                    // The label text itself is what gets stored, and the restore loop above
                    // compares labels against it. commit finishes the write before the activity
                    // closes.
                    sp.edit().putString(Constants.abouteducation,""+rb.getText().toString()).commit();
                }
                onBackPressed();
                AboutMeEducation.this.finish();
            }
        });
    }
}
