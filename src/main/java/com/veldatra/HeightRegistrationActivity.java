/*
 * Registration step where users set their own height on a vertical seek bar before moving on to
 * AgeRegistrationActivity. Each progress step from 0 to 30 is one inch, from 4'4'' to 6'10'', and
 * the listener keeps the button label and reg_height_val in step with it. Tapping the button saves
 * reg_height_val under Constants.aboutheight and starts the next screen. The "not say" text starts
 * hidden; when tapped, it saves "Not Specified" instead.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.veldatra.Constant.Constants;
import com.veldatra.android.widget.VerticalSeekBar;

public class HeightRegistrationActivity extends AppCompatActivity
{
    ImageView heightScaleimg;
    Button btnheight;
    /**
     * Takes a standard SeekBar.OnSeekBarChangeListener, so its progress arrives through the usual
     * SeekBar callbacks below.
     */
    VerticalSeekBar seekBarvertical;
    TextView txtheight, heightnotsaytxt;
    RelativeLayout linearheightmain;
    LinearLayout linearheighthorizontal;
    SharedPreferences sp;

    /**
     * Matches the value for progress 0, and is what a tap saves before the listener has run.
     * Values are feet and inches joined by a dot, not decimals: "5.1" is 5'1'' and "5.10" is
     * 5'10''.
     */
    String reg_height_val = "4.4";

    /**
     * Needs API 21 for setStatusBarColor, so onCreate calls it only behind a version check; it
     * makes the status bar transparent and sets the window background drawable.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity)
    {
        Window window = activity.getWindow();

        // let the window draw the system bar backgrounds:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            backGroundColor(this);
        }
        setContentView(R.layout.activity_height_registration);

        getSupportActionBar().hide();        //hide the title bar//
        // Opens the same preferences file, Constants.pref, that the other screens here read and
        // write.
        sp = getApplicationContext().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);

        heightScaleimg = findViewById(R.id.heightScaleimg);
        btnheight = findViewById(R.id.btnheight);
        linearheightmain = findViewById(R.id.linearheightmain);
        linearheighthorizontal = findViewById(R.id.linearheighthorizontal);
        txtheight = findViewById(R.id.txtheightnext);
        seekBarvertical = findViewById(R.id.seekBarvertical);
        heightnotsaytxt = findViewById(R.id.heightnotsaytxt);

        // The option to skip giving a height starts hidden.
        heightnotsaytxt.setVisibility(View.GONE);

        seekBarvertical.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Progress p stands for 52 + p inches, with feet = (52 + p) / 12 and inches = (52
                // + p) % 12; for example p = 13 gives 65 inches, which is 5'5''.
                if (progress == 0)
                {
                    btnheight.setText("I'm 4'4''");
                    reg_height_val = "4.4";
                }
                else if (progress == 1)
                {
                    btnheight.setText("I'm 4'5''");
                    reg_height_val = "4.5";
                }
                else if (progress == 2)
                {
                    btnheight.setText("I'm 4'6''");
                    reg_height_val = "4.6";
                }
                else if (progress == 3)
                {
                    btnheight.setText("I'm 4'7''");
                    reg_height_val = "4.7";
                }
                else if (progress == 4)
                {
                    btnheight.setText("I'm 4'8''");
                    reg_height_val = "4.8";
                } else if (progress == 5)
                {
                    btnheight.setText("I'm 4'9''");
                    reg_height_val = "4.9";
                } else if (progress == 6)
                {
                    btnheight.setText("I'm 4'10''");
                    // Ten and eleven inches take two digits after the dot, so "4.10" must not be
                    // read as a decimal, where it would equal "4.1".
                    reg_height_val = "4.10";
                } else if (progress == 7)
                {
                    btnheight.setText("I'm 4'11''");
                    reg_height_val = "4.11";
                } else if (progress == 8)
                {
                    btnheight.setText("I'm 5'0''");
                    // At p = 8 the total is 60 inches, so the feet roll over to 5 and the inches
                    // restart at 0.
                    reg_height_val = "5.0";
                } else if (progress == 9)
                {
                    btnheight.setText("I'm 5'1''");
                    reg_height_val = "5.1";
                } else if (progress == 10)
                {
                    btnheight.setText("I'm 5'2''");
                    reg_height_val = "5.2";
                } else if (progress == 11)
                {
                    btnheight.setText("I'm 5'3''");
                    reg_height_val = "5.3";
                } else if (progress == 12)
                {
                    btnheight.setText("I'm 5'4''");
                    reg_height_val = "5.4";
                } else if (progress == 13)
                {
                    btnheight.setText("I'm 5'5''");
                    reg_height_val = "5.5";
                } else if (progress == 14)
                {
                    btnheight.setText("I'm 5'6''");
                    reg_height_val = "5.6";
                } else if (progress == 15)
                {
                    btnheight.setText("I'm 5'7''");
                    reg_height_val = "5.7";
                } else if (progress == 16)
                {
                    btnheight.setText("I'm 5'8''");
                    reg_height_val = "5.8";
                } else if (progress == 17)
                {
                    btnheight.setText("I'm 5'9''");
                    reg_height_val = "5.9";
                } else if (progress == 18)
                {
                    btnheight.setText("I'm 5'10''");
                    // p = 18 gives 70 inches, 5'10''; read as a float, "5.10" would collide with
                    // "5.1" from p = 9.
                    reg_height_val = "5.10";
                } else if (progress == 19)
                {
                    btnheight.setText("I'm 5'11''");
                    reg_height_val = "5.11";
                } else if (progress == 20)
                {
                    btnheight.setText("I'm 6'0''");
                    // p = 20 gives 72 inches, where the feet roll over to 6.
                    reg_height_val = "6.0";
                } else if (progress == 21)
                {
                    btnheight.setText("I'm 6'1''");
                    reg_height_val = "6.1";
                } else if (progress == 22)
                {
                    btnheight.setText("I'm 6'2''");
                    reg_height_val = "6.2";
                } else if (progress == 23)
                {
                    btnheight.setText("I'm 6'3''");
                    reg_height_val = "6.3";
                } else if (progress == 24)
                {
                    btnheight.setText("I'm 6'4''");
                    reg_height_val = "6.4";
                } else if (progress == 25)
                {
                    btnheight.setText("I'm 6'5''");
                    reg_height_val = "6.5";
                } else if (progress == 26)
                {
                    btnheight.setText("I'm 6'6''");
                    reg_height_val = "6.6";
                } else if (progress == 27)
                {
                    btnheight.setText("I'm 6'7''");
                    reg_height_val = "6.7";
                } else if (progress == 28)
                {
                    btnheight.setText("I'm 6'8''");
                    reg_height_val = "6.8";
                } else if (progress == 29)
                {
                    btnheight.setText("I'm 6'9''");
                    reg_height_val = "6.9";
                } else if (progress == 30)
                {
                    btnheight.setText("I'm 6'10''");
                    // Last mapped step; any other progress matches no branch and leaves the label
                    // and reg_height_val as they were.
                    reg_height_val = "6.10";
                }
            }

            // The start and end of a drag need no action; only progress changes update the state.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });

        btnheight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getApplicationContext(), AgeRegistrationActivity.class);
                // Stores the last value the listener set, for example "5.10" after progress 18;
                // commit finishes the write before the next screen starts.
                sp.edit().putString(Constants.aboutheight,""+reg_height_val).commit();
                startActivity(intent);
            }
        });

        heightnotsaytxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Overwrites the field as well, so the button also saves "Not Specified" until the
                // bar is moved again.
                reg_height_val = "Not Specified";

                // Stored under the same key as a chosen height, so readers of
                // Constants.aboutheight must handle this marker as well as feet.inches values.
                sp.edit().putString(Constants.aboutheight,""+reg_height_val).commit();
                Intent intent = new Intent(getApplicationContext(), AgeRegistrationActivity.class);
                startActivity(intent);
            }
        });
    }
}
