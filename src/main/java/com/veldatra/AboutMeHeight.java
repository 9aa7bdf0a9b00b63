/*
 * Maps a seekbar position to a height from 4'4" to 6'10" in one-inch steps and saves it as a
 * feet.inches string in the app's private preferences. onCreate turns the stored string back into
 * a seekbar index and starts the thumb there. The seekbar listener then keeps the label and
 * reg_age_val in step with the thumb, and the save button writes reg_age_val before closing. The
 * close image closes without writing. The two if-chains are one table read in opposite directions,
 * so a step added to one needs the same index in the other.
 */
package com.veldatra;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.veldatra.Constant.Constants;

public class AboutMeHeight extends AppCompatActivity {
    SharedPreferences sp;
    CrystalSeekbar aboutmeheightseekbar;
    TextView aboutmeheighttxt;
    ImageView aboutmeheightcloseimg;
    /**
     * Holds the feet.inches string for the current thumb position. It is assigned only inside
     * valueChanged, and the save button writes whatever it last held.
     */
    String reg_age_val;
    Button meheightsavebtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me_height);
        getSupportActionBar().hide();
        // Same preferences file as the other about-me screens, named by Constants.pref; each
        // screen owns one key in it.
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        aboutmeheightseekbar = findViewById(R.id.aboutmeheightseekbar);
        aboutmeheighttxt = findViewById(R.id.aboutmeheighttxt);
        aboutmeheightcloseimg = findViewById(R.id.aboutmeheightcloseimg);
        meheightsavebtn = findViewById(R.id.meheightsavebtn);

        // The stored value is matched as text, not parsed as a number: "5.1" means 5'1" and "5.10"
        // means 5'10", which a numeric parse would confuse.
        String heightgetval = sp.getString(Constants.aboutheight, "") + "";
        // Index i stands for i + 4 inches above four feet, so feet = 4 + (i + 4) / 12 and inches =
        // (i + 4) % 12. For example, 0 is "4.4", 8 is "5.0" and 30 is "6.10". An empty or
        // unrecognised stored value matches no branch and leaves the index at 0, which shows as
        // 4'4".
        int heightindex = 0;
        if (heightgetval.equals("4.4")) {
            heightindex = 0;
        } else if (heightgetval.equals("4.5")) {
            heightindex = 1;
        } else if (heightgetval.equals("4.6")) {
            heightindex = 2;
        } else if (heightgetval.equals("4.7")) {
            heightindex = 3;
        } else if (heightgetval.equals("4.8")) {
            heightindex = 4;
        } else if (heightgetval.equals("4.9")) {
            heightindex = 5;
        } else if (heightgetval.equals("4.10")) {
            heightindex = 6;
        } else if (heightgetval.equals("4.11")) {
            heightindex = 7;
        } else if (heightgetval.equals("5.0")) {
            heightindex = 8;
        } else if (heightgetval.equals("5.1")) {
            heightindex = 9;
        } else if (heightgetval.equals("5.2")) {
            heightindex = 10;
        } else if (heightgetval.equals("5.3")) {
            heightindex = 11;
        } else if (heightgetval.equals("5.4")) {
            heightindex = 12;
        } else if (heightgetval.equals("5.5")) {
            heightindex = 13;
        } else if (heightgetval.equals("5.6")) {
            heightindex = 14;
        } else if (heightgetval.equals("5.7")) {
            heightindex = 15;
        } else if (heightgetval.equals("5.8")) {
            heightindex = 16;
        } else if (heightgetval.equals("5.9")) {
            heightindex = 17;
        } else if (heightgetval.equals("5.10")) {
            heightindex = 18;
        } else if (heightgetval.equals("5.11")) {
            heightindex = 19;
        }else if (heightgetval.equals("6.0")) {
            heightindex = 20;
        } else if (heightgetval.equals("6.1")) {
            heightindex = 21;
        } else if (heightgetval.equals("6.2")) {
            heightindex = 22;
        } else if (heightgetval.equals("6.3")) {
            heightindex = 23;
        } else if (heightgetval.equals("6.4")) {
            heightindex = 24;
        } else if (heightgetval.equals("6.5")) {
            heightindex = 25;
        } else if (heightgetval.equals("6.6")) {
            heightindex = 26;
        } else if (heightgetval.equals("6.7")) {
            heightindex = 27;
        } else if (heightgetval.equals("6.8")) {
            heightindex = 28;
        } else if (heightgetval.equals("6.9")) {
            heightindex = 29;
        } else if (heightgetval.equals("6.10")) {
            heightindex = 30;
        }
        // apply() completes the builder-style call so the thumb starts at the looked-up index.
        aboutmeheightseekbar.setMinStartValue(heightindex).apply();

        // Runs on each thumb movement with the new index. For example, index 18 gives 18 + 4 = 22
        // inches over four feet, so the label shows 5'10" and "5.10" is kept for saving.
        aboutmeheightseekbar.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                // The label uses foot and inch marks while the stored string uses a dot between
                // feet and inches. An index outside 0 to 30 matches no branch and leaves both
                // unchanged.
                if (value.intValue() == 0) {
                    aboutmeheighttxt.setText("I'm 4'4''");
                    reg_age_val = "4.4";
                } else if (value.intValue() == 1) {
                    aboutmeheighttxt.setText("I'm 4'5''");
                    reg_age_val = "4.5";
                } else if (value.intValue() == 2) {
                    aboutmeheighttxt.setText("I'm 4'6''");
                    reg_age_val = "4.6";
                } else if (value.intValue() == 3) {
                    aboutmeheighttxt.setText("I'm 4'7''");
                    reg_age_val = "4.7";
                } else if (value.intValue() == 4) {
                    aboutmeheighttxt.setText("I'm 4'8''");
                    reg_age_val = "4.8";
                } else if (value.intValue() == 5) {
                    aboutmeheighttxt.setText("I'm 4'9''");
                    reg_age_val = "4.9";
                } else if (value.intValue() == 6) {
                    aboutmeheighttxt.setText("I'm 4'10''");
                    reg_age_val = "4.10";
                } else if (value.intValue() == 7) {
                    aboutmeheighttxt.setText("I'm 4'11''");
                    reg_age_val = "4.11";
                } else if (value.intValue() == 8) {
                    aboutmeheighttxt.setText("I'm 5'0''");
                    reg_age_val = "5.0";
                } else if (value.intValue() == 9) {
                    aboutmeheighttxt.setText("I'm 5'1''");
                    reg_age_val = "5.1";
                } else if (value.intValue() == 10) {
                    aboutmeheighttxt.setText("I'm 5'2''");
                    reg_age_val = "5.2";
                } else if (value.intValue() == 11) {
                    aboutmeheighttxt.setText("I'm 5'3''");
                    reg_age_val = "5.3";
                } else if (value.intValue() == 12) {
                    aboutmeheighttxt.setText("I'm 5'4''");
                    reg_age_val = "5.4";
                } else if (value.intValue() == 13) {
                    aboutmeheighttxt.setText("I'm 5'5''");
                    reg_age_val = "5.5";
                } else if (value.intValue() == 14) {
                    aboutmeheighttxt.setText("I'm 5'6''");
                    reg_age_val = "5.6";
                } else if (value.intValue() == 15) {
                    aboutmeheighttxt.setText("I'm 5'7''");
                    reg_age_val = "5.7";
                } else if (value.intValue() == 16) {
                    aboutmeheighttxt.setText("I'm 5'8''");
                    reg_age_val = "5.8";
                } else if (value.intValue() == 17) {
                    aboutmeheighttxt.setText("I'm 5'9''");
                    reg_age_val = "5.9";
                } else if (value.intValue() == 18) {
                    aboutmeheighttxt.setText("I'm 5'10''");
                    reg_age_val = "5.10";
                } else if (value.intValue() == 19) {
                    aboutmeheighttxt.setText("I'm 5'11''");
                    reg_age_val = "5.11";
                }else if (value.intValue() == 20) {
                    aboutmeheighttxt.setText("I'm 6'0''");
                    reg_age_val = "6.0";
                } else if (value.intValue() == 21) {
                    aboutmeheighttxt.setText("I'm 6'1''");
                    reg_age_val = "6.1";
                } else if (value.intValue() == 22) {
                    aboutmeheighttxt.setText("I'm 6'2''");
                    reg_age_val = "6.2";
                } else if (value.intValue() == 23) {
                    aboutmeheighttxt.setText("I'm 6'3''");
                    reg_age_val = "6.3";
                } else if (value.intValue() == 24) {
                    aboutmeheighttxt.setText("I'm 6'4''");
                    reg_age_val = "6.4";
                } else if (value.intValue() == 25) {
                    aboutmeheighttxt.setText("I'm 6'5''");
                    reg_age_val = "6.5";
                } else if (value.intValue() == 26) {
                    aboutmeheighttxt.setText("I'm 6'6''");
                    reg_age_val = "6.6";
                } else if (value.intValue() == 27) {
                    aboutmeheighttxt.setText("I'm 6'7''");
                    reg_age_val = "6.7";
                } else if (value.intValue() == 28) {
                    aboutmeheighttxt.setText("I'm 6'8''");
                    reg_age_val = "6.8";
                } else if (value.intValue() == 29) {
                    aboutmeheighttxt.setText("I'm 6'9''");
                    reg_age_val = "6.9";
                } else if (value.intValue() == 30) {
                    aboutmeheighttxt.setText("I'm 6'10''");
                    reg_age_val = "6.10";
                }

            }
        });
        // Leaves without writing, so the previously stored height stays as it was.
        aboutmeheightcloseimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        meheightsavebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes synchronously, so the height is stored before the activity
                // finishes.
                sp.edit().putString(Constants.aboutheight, reg_age_val + "").commit();
                onBackPressed();
                finish();
            }
        });
    }
}
