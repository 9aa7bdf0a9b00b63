/*
 * Presents the faith question as a radio group backed by the Constants.aboutreligion entry in the
 * shared preferences file. onCreate checks the button whose label matches the stored value before
 * it registers the change listener, so rb stays untouched by the restore. The listener then
 * remembers every user selection in rb. The save handler commits that button's text. The close
 * image returns without saving.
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

public class AboutMeFaith extends AppCompatActivity {

    private ImageView mefaithcloseimg;
    Button mefaithsavebtn;
    private RadioGroup radiogroupfaith;
    SharedPreferences sp;
    /**
     * The user's last checked button; only the group listener assigns it.
     */
    RadioButton rb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me_faith);
        getSupportActionBar().hide();

        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        radiogroupfaith =findViewById(R.id.radiogroupfaith);

        mefaithcloseimg = findViewById(R.id.mefaithcloseimg);
        mefaithsavebtn = findViewById(R.id.mefaithsavebtn);



        // The stored faith answer is read from the aboutreligion key, defaulting to empty. Each
        // label must fully match it as a regular expression for its button to be checked.
        String str = "" + sp.getString(Constants.aboutreligion,"");
        int childCount = radiogroupfaith.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RadioButton radioButton = (RadioButton)radiogroupfaith.getChildAt(i);
            if(radioButton.getText().toString().matches(str)){
                ((RadioButton)radiogroupfaith.getChildAt(i)).setChecked(true);


            }

        }
        // Registered after the restore loop, so rb reflects only user taps.
        radiogroupfaith.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                rb = group.findViewById(checkedId);

            }
        });
        mefaithcloseimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the previous screen and discards any unsaved selection.
                onBackPressed();
                AboutMeFaith.this.finish();
            }
        });

        mefaithsavebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rb stays null when the user did not change the selection
                if (rb != null) {
                    // Saves the label under aboutreligion, the same key the restore loop reads and
                    // the questionnaire upload sends. The write completes before the screen
                    // closes.
                    sp.edit().putString(Constants.aboutreligion,""+rb.getText().toString()).commit();
                }
                onBackPressed();
                AboutMeFaith.this.finish();
            }
        });
    }
}
