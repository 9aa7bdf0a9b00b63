/*
 * Lets the user pick one answer from a radio group and stores the chosen button's label text in
 * the app's private preferences under the have-kids key. onCreate first reads the stored label and
 * checks the matching button. Only then does it attach the change listener, which keeps the picked
 * button in rb. The save button writes rb's label and closes the screen, while the close image
 * leaves without writing.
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

public class AboutMeHaveKids extends AppCompatActivity {
    SharedPreferences sp;
    private RadioGroup radiogrouphavechild;
    private ImageView mehavekidscloseimg;
    Button mehavekidsavebtn;
    /**
     * Null until the user changes the selection, because the pre-check in onCreate runs before the
     * listener is attached.
     */
    RadioButton rb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me_have_kids);
        getSupportActionBar().hide();
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        radiogrouphavechild = findViewById(R.id.radiogrouphavechild);
        mehavekidscloseimg = findViewById(R.id.mehavekidscloseimg);
        mehavekidsavebtn = findViewById(R.id.mehavekidsavebtn);

        // matches reads the saved answer as a regular expression that must cover the whole label.
        // When nothing is stored it is empty and matches only an empty label. Every child is cast
        // to RadioButton, so any other view in the group would throw.
        String savedanswer = sp.getString(Constants.abouthavekids, "") + "";
        for (int i = 0; i < radiogrouphavechild.getChildCount(); i++) {
            if (((RadioButton) radiogrouphavechild.getChildAt(i)).getText().toString().matches(savedanswer)) {
                ((RadioButton) radiogrouphavechild.getChildAt(i)).setChecked(true);
            }
        }
        radiogrouphavechild.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                rb = group.findViewById(checkedId);
            }
        });
        mehavekidscloseimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        mehavekidsavebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rb is only set once the user changes the selection
                if (rb != null) {
                    // commit writes synchronously, so the answer is stored before the screen
                    // closes.
                    sp.edit().putString(Constants.abouthavekids, rb.getText().toString() + "").commit();
                }

                onBackPressed();
                finish();
            }
        });
    }
}
