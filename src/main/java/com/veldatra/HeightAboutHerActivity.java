/*
 * Lets the user pick a height range for a preferred date on a two-thumb range seek bar and stores
 * it in shared preferences as "min,max", for example "4.4,5". onCreate places the thumbs from the
 * saved string. The change listener keeps height2 and the button label in step with the thumbs.
 * The close handler saves height2, or "Not Specified" while height2 is still empty, and the cancel
 * handler leaves without saving.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.veldatra.Constant.Constants;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class HeightAboutHerActivity extends AppCompatActivity
{
    TextView heightimageclose, heightcanceltxt, heighttitletxt;
    CrystalRangeSeekbar heightaboutherseekbar;
    String height = "";
    SharedPreferences sp;
    /**
     * height2 stays empty until the seek bar listener first runs; the close handler uses that to
     * decide what to store.
     */
    String min = "", max = "", height2 = "";
    String minvalue,maxvalue;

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
        setContentView(R.layout.activity_height_about_her);

        getSupportActionBar().hide();        //hide the title bar//
        sp = getApplicationContext().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);


        heighttitletxt = findViewById(R.id.heighttitletxt);
        heightimageclose = findViewById(R.id.heightimageclose);
        heightcanceltxt = findViewById(R.id.heightcanceltxt);

        heighttitletxt.setText("What should be the height of \n your preferred date?");

        // Holds "min,max" as written by the close handler, the marker "Not Specified", or "" when
        // nothing has been saved.
        height = sp.getString(Constants.aboutherheight, "");

        List<String> items = new ArrayList<>(Arrays.asList(height.split(",")));

        Log.e("lenght"," "+height.length());
        Log.e("height"," "+height);

        heightaboutherseekbar = findViewById(R.id.heightaboutherseekbar);

        // With nothing saved, or with the marker, the thumbs start at 4.4 and 5.0.
        if (height.isEmpty() || height.equalsIgnoreCase("Not Specified"))
        {
            minvalue = "18";
            maxvalue = "35";
            heightaboutherseekbar.setMinStartValue(4.4f).setMaxStartValue(5.0f).apply();
        }

        else if (items.size() == 1)
        {
           // A single value such as "4.4" fills only minvalue; the thumbs keep whatever start
           // values the layout gives them.
           minvalue = items.get(0);
        }

        else if (items.size() == 2)
        {
            minvalue = items.get(0);
            maxvalue = items.get(1);

            // Both parts must parse as floats: "4.4,5" puts the thumbs at 4.4 and 5.0, while text
            // such as "4.4,x" makes Float.valueOf throw. Three or more parts match no branch and
            // leave the thumbs untouched.
            heightaboutherseekbar.setMinStartValue(Float.valueOf(minvalue)).setMaxStartValue(Float.valueOf(maxvalue)).apply();
        }


        final Button showheightbtn = findViewById(R.id.showheightbtn);

        heightaboutherseekbar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener()
        {
            @Override
            public void valueChanged(Number minValue, Number maxValue)
            {
                NumberFormat formatter = NumberFormat.getNumberInstance();
                formatter.setMinimumFractionDigits(1);
                formatter.setMaximumFractionDigits(1);


                // "#.#" keeps at most one decimal and drops a trailing zero, so 4.4 and 5.0 give
                // height2 = "4.4,5". The point is fixed whatever the locale, since "," separates.
                DecimalFormat roundFormat = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US));

                String minvaluenew = roundFormat.format(minValue);
                String maxvaluenew = roundFormat.format(maxValue);

                min = minValue + "";
                max = maxValue + "";
                // The same "min,max" form that onCreate splits on the next visit.
                height2 = minvaluenew + "," + maxvaluenew;

                // For example "He's/She's 4.4-5" for thumbs at 4.4 and 5.0.
                showheightbtn.setText("He's/She's " + minvaluenew + "-" + maxvaluenew);
            }
        });

        heightimageclose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // If the listener never ran, the marker replaces any range saved earlier, and
                // onCreate then treats it like an empty value.
                if(!height2.equalsIgnoreCase(""))
                {
                    sp.edit().putString(Constants.aboutherheight,height2+"").commit();
                }
                else
                {
                    sp.edit().putString(Constants.aboutherheight,"Not Specified"+"").commit();
                }

                // commit finishes writing before the screen is left.
                onBackPressed();
                finish();
            }
        });

        heightcanceltxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without writing, so the saved range stays as it was.
                onBackPressed();
                finish();
            }
        });
    }
}
