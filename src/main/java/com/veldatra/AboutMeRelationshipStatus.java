/*
 * Shows a radio group for relationship status, checks the button matching the stored label, and
 * persists a changed choice to the app's private preferences under the relationship-status key.
 * Unlike the save-only screens, the change listener commits the new label at once, so the choice
 * is kept even if the user leaves through the close image. The save button writes the same label
 * again when rb is set, then closes.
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

public class AboutMeRelationshipStatus extends AppCompatActivity {

    SharedPreferences sp;
    private ImageView merelationshipstatuscloseimg;
    private RadioGroup radiogrouprelationstatus;
    RadioButton rb;
    private Button merelationsavebtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me_relationship_status);
        getSupportActionBar().hide();
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        radiogrouprelationstatus = findViewById(R.id.radiogrouprelationstatus);
        merelationshipstatuscloseimg = findViewById(R.id.merelationshipstatuscloseimg);
        merelationsavebtn = findViewById(R.id.merelationsavebtn);
        // If nothing is stored this is empty and, used as a whole-string regex, checks no button
        // with a non-empty label. Every child must be a RadioButton for the casts to hold.
        String savedanswer = sp.getString(Constants.aboutrelationstatus, "") + "";
        for (int i = 0; i < radiogrouprelationstatus.getChildCount(); i++) {
            if (((RadioButton) radiogrouprelationstatus.getChildAt(i)).getText().toString().matches(savedanswer)) {
                ((RadioButton) radiogrouprelationstatus.getChildAt(i)).setChecked(true);
            }
        }

        // Attached after the initial check, so preselecting the stored answer neither fills rb nor
        // rewrites the preference.
        radiogrouprelationstatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                rb = group.findViewById(checkedId);
                // RadioGroup reports -1 when the selection is cleared, and that case writes
                // nothing.
                if (null != rb && checkedId > -1) {
                    sp.edit().putString(Constants.aboutrelationstatus, rb.getText().toString() + "").commit();
                }
            }
        });
        // Any selection made here has already been committed by the listener, so closing does not
        // undo it.
        merelationshipstatuscloseimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        merelationsavebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rb is only set once the user changes the selection
                if (rb != null) {
                    sp.edit().putString(Constants.aboutrelationstatus, rb.getText().toString() + "").commit();
                }

                onBackPressed();
                finish();
            }
        });

    }
}
