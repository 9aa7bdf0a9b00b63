/*
 * Lets the user choose a gender in a radio group backed by Constants.aboutsex in the shared
 * preferences file. Unlike the other profile screens, the change listener commits every user
 * selection immediately, so saving does not wait for the save button. The stored label is matched
 * against the buttons before the listener is attached, so restoring the old choice writes nothing.
 * The save button works with the gender field, which starts empty. The close image just returns.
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

public class AboutMeGender extends AppCompatActivity {

    private ImageView megendercloseimg;
    Button megendersavebtn;
    private RadioGroup radiogroupgender;
    SharedPreferences sp;
    /**
     * Starts empty and is assigned only inside the save handler's first branch.
     */
    String gender = "";
    RadioButton rb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me_gender);
        getSupportActionBar().hide();

        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        radiogroupgender =findViewById(R.id.radiogroupgender);

        megendercloseimg = findViewById(R.id.megendercloseimg);
        megendersavebtn = findViewById(R.id.megendersavebtn);



        // Reads the saved label with an empty default. matches applies it as a full-label regular
        // expression, and a matching button is checked.
        String str = "" + sp.getString(Constants.aboutsex,"");
        int childCount = radiogroupgender.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RadioButton radioButton = (RadioButton)radiogroupgender.getChildAt(i);
            if(radioButton.getText().toString().matches(str)){
                ((RadioButton)radiogroupgender.getChildAt(i)).setChecked(true);


            }

        }
        // Each user selection is persisted at once rather than held for the save button. Because
        // the listener is attached after the restore loop, the restore does not trigger a write.
        radiogroupgender.
                setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                               @Override
                                               public void onCheckedChanged(RadioGroup group, int checkedId) {

                                                   rb =group.findViewById(checkedId);


                                                   // RadioGroup reports -1 when the selection is
                                                   // cleared, so a cleared group writes nothing.
                                                   if(null!= rb && checkedId > -1){
                                                       sp.edit().putString(Constants.aboutsex,""+rb.getText().toString()).commit();

                                                   }

                                               }
                                           }
                );

        megendercloseimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                AboutMeGender.this.finish();
            }
        });

        megendersavebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Since gender starts empty, this branch copies the stored value into gender and
               // writes nothing. The listener has already committed any selection.
               if (gender.equalsIgnoreCase("")){
                   gender = "" + sp.getString(Constants.aboutsex,"");
                 
               }else {
                 
                   // Writes the label of the button held in rb under aboutsex.
                   sp.edit().putString(Constants.aboutsex,""+rb.getText().toString()).commit();

               }
                onBackPressed();
                AboutMeGender.this.finish();
            }
        });

    }
}
