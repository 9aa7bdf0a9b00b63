/*
 * Lets the user tick any of six eye colours and keeps the choice as one comma-separated string in
 * app-private SharedPreferences under Constants.abouthereyecolor. onCreate styles the window,
 * inflates the layout and looks up the views. It then ticks each box whose label appears as a
 * whole word in the stored string. The close view rebuilds her_eye_list from the boxes through
 * getSelectedItems and writes it back before leaving. The cancel view leaves without writing, so
 * ticks changed on that visit are dropped.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.veldatra.Constant.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EyeColorAboutHerActivity extends AppCompatActivity {

    TextView eyecolorimageclose, eyecolorcanceltxt, eyecolortitletxt;
    SharedPreferences sp;
    CheckBox hereyecheck1, hereyecheck2, hereyecheck3, hereyecheck4, hereyecheck5, hereyecheck6;
    /**
     * Labels to be saved. The close handler empties it before each save, so it holds only the
     * current ticks.
     */
    ArrayList<String> her_eye_list = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        // Older devices skip the styling and keep the theme's default window look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(EyeColorAboutHerActivity.this);
        }
        setContentView(R.layout.activity_eye_color);
        getSupportActionBar().hide();

        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        eyecolorimageclose = findViewById(R.id.eyecolorimageclose);
        eyecolorcanceltxt = findViewById(R.id.eyecolorcanceltxt);
        eyecolortitletxt = findViewById(R.id.eyecolortitletxt);

        hereyecheck1 = findViewById(R.id.hereyecheck1);
        hereyecheck2 = findViewById(R.id.hereyecheck2);
        hereyecheck3 = findViewById(R.id.hereyecheck3);
        hereyecheck4 = findViewById(R.id.hereyecheck4);
        hereyecheck5 = findViewById(R.id.hereyecheck5);
        hereyecheck6 = findViewById(R.id.hereyecheck6);

        // Restore the saved comma-separated selection as whole-word matches
        String eyeText = "" + sp.getString(Constants.abouthereyecolor, "");
        // A missing or empty preference splits to one empty string, which prints as "[]", so no
        // box is ticked. A saved "Black, Brown" splits into "Black" and " Brown" and prints as
        // "[Black,  Brown]"; the patterns below still find both despite the leading space.
        List<String> eye_white_list = new ArrayList<String>(Arrays.asList(eyeText.split(",")));
        // matches must cover the whole printed list, so .* on each side lets the label sit
        // anywhere between the brackets. \b stops a label from matching inside a longer word.
        if (eye_white_list.toString().matches("\\[.*\\b" + "Black" + "\\b.*]")) {
            hereyecheck1.setChecked(true);
        }
        if (eye_white_list.toString().matches("\\[.*\\b" + "Blue" + "\\b.*]")) {
            hereyecheck2.setChecked(true);
        }
        if (eye_white_list.toString().matches("\\[.*\\b" + "Brown" + "\\b.*]")) {
            hereyecheck3.setChecked(true);
        }
        if (eye_white_list.toString().matches("\\[.*\\b" + "Grey" + "\\b.*]")) {
            hereyecheck4.setChecked(true);
        }
        if (eye_white_list.toString().matches("\\[.*\\b" + "Green" + "\\b.*]")) {
            hereyecheck5.setChecked(true);
        }
        if (eye_white_list.toString().matches("\\[.*\\b" + "Hazel" + "\\b.*]")) {
            hereyecheck6.setChecked(true);
        }


        eyecolorimageclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                her_eye_list.clear();
                getSelectedItems();
                // Stripping the brackets from the list's toString gives, for example, "Blue,
                // Hazel", or "" when nothing is ticked. commit writes synchronously, so the value
                // is stored before the screen closes.
                sp.edit().putString(Constants.abouthereyecolor, "" + her_eye_list.toString().replace("[", "").replace("]", "")).commit();
                onBackPressed();
                EyeColorAboutHerActivity.this.finish();
            }
        });

        eyecolorcanceltxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored string is left untouched, so the next open restores the last saved
                // selection.
                onBackPressed();
                EyeColorAboutHerActivity.this.finish();
            }
        });
    }

    /**
     * Appends the label of each ticked box in box order, so the saved string always lists colours
     * in the order Black, Blue, Brown, Grey, Green, Hazel. It runs right after clear() and each
     * label is distinct, so the remove branches find nothing to take out.
     */
    public void getSelectedItems() {

        if (hereyecheck1.isChecked()) {
            her_eye_list.add("Black");
        } else
            her_eye_list.remove("Black");
        if (hereyecheck2.isChecked()) {
            her_eye_list.add("Blue");
        } else
            her_eye_list.remove("Blue");
        if (hereyecheck3.isChecked()) {
            her_eye_list.add("Brown");
        } else
            her_eye_list.remove("Brown");
        if (hereyecheck4.isChecked()) {
            her_eye_list.add("Grey");
        } else
            her_eye_list.remove("Grey");
        if (hereyecheck5.isChecked()) {
            her_eye_list.add("Green");
        } else
            her_eye_list.remove("Green");
        if (hereyecheck6.isChecked()) {
            her_eye_list.add("Hazel");
        } else
            her_eye_list.remove("Hazel");
    }
}
