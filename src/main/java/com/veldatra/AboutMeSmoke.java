/*
 * Presents a radio group for the smoking answer and stores the picked label in the app's private
 * preferences under the smoke key. onCreate checks the button matching the stored text first. It
 * then attaches a listener that keeps the user's new choice in rb. The save button commits rb's
 * label when a change was made and closes. The close image closes without writing anything.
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

public class AboutMeSmoke extends AppCompatActivity {

    SharedPreferences sp;
    private RadioGroup radiogroupsmoke;
    Button mesmokesavebtn;
    /**
     * Only the listener sets this, so it stays null if the user saves without touching the group.
     */
    RadioButton rb;
    private ImageView mesmokecloseimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me_smoke);
        getSupportActionBar().hide();
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        radiogroupsmoke = findViewById(R.id.radiogroupsmoke);
        mesmokecloseimg = findViewById(R.id.mesmokecloseimg);
        mesmokesavebtn = findViewById(R.id.mesmokesavebtn);

        // With no stored answer this is empty, and as a whole-label regex it checks no button
        // unless a label is empty.
        String savedanswer = sp.getString(Constants.aboutsmoke, "") + "";
        for (int i = 0; i < radiogroupsmoke.getChildCount(); i++) {
            if (((RadioButton) radiogroupsmoke.getChildAt(i)).getText().toString().matches(savedanswer)) {
                ((RadioButton) radiogroupsmoke.getChildAt(i)).setChecked(true);
            }
        }
        radiogroupsmoke.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                rb = group.findViewById(checkedId);
            }
        });
        // Leaves without saving any selection change.
        mesmokecloseimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });

        mesmokesavebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rb is only set once the user changes the selection
                if (rb != null) {
                    // commit writes synchronously before the activity closes.
                    sp.edit().putString(Constants.aboutsmoke, rb.getText().toString() + "").commit();
                }
                onBackPressed();
                finish();
            }
        });
    }
}
