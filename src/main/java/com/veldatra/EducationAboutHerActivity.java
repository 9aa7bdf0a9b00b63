/*
 * Edits a multi-choice education field: six check boxes are ticked from a comma-separated string
 * kept in shared preferences. That string is rewritten from the boxes when the close control is
 * tapped. onCreate loads and parses the stored value and sets the boxes. The close listener clears
 * her_educational_list, refills it through getCheckedItems and commits the joined text, while the
 * cancel listener leaves without writing.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.veldatra.Constant.Constants;

import java.util.ArrayList;
import java.util.Arrays;

public class EducationAboutHerActivity extends AppCompatActivity {
    SharedPreferences sp;

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }

    TextView educationimageclose;
    TextView educationcanceltxt;
    ArrayList<String> her_educational_list = new ArrayList<>();


    CheckBox hereducheck1, hereducheck2, hereducheck3, hereducheck4, hereducheck5, hereducheck6;
    TextView educationhertxt;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window styling needs API 21, so older devices keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            backGroundColor(this);
        }
        setContentView(R.layout.activity_education_about_her);
        getSupportActionBar().hide();

        sp = getApplicationContext().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);

        educationimageclose = findViewById(R.id.educationimageclose);
        educationcanceltxt = findViewById(R.id.educationcanceltxt);

        hereducheck1 = findViewById(R.id.hereducheck1);
        hereducheck2 = findViewById(R.id.hereducheck2);
        hereducheck3 = findViewById(R.id.hereducheck3);
        hereducheck4 = findViewById(R.id.hereducheck4);
        hereducheck5 = findViewById(R.id.hereducheck5);
        hereducheck6 = findViewById(R.id.hereducheck6);

        educationhertxt = findViewById(R.id.educationhertxt);

// get saved data from preferences and split
        String abt_her = ""+sp.getString(Constants.abouthereducation,"");
        // An empty stored value splits into one empty entry, so the list prints as "[]" and no box
        // is ticked. A value saved by this screen, such as "High school, Bachelors degree", splits
        // into "High school" and " Bachelors degree". The leading space does no harm because the
        // checks below search the printed list as a whole.
        ArrayList<String> abt =new ArrayList<String>(Arrays.asList(abt_her.split(",")));

        // Each check matches the label as whole words anywhere between the brackets of the printed
        // list, so order and spacing in the stored text don't matter. The labels must match the
        // strings added in getCheckedItems exactly, including case.
        if (abt.toString().matches("\\[.*\\b" + "High school" + "\\b.*]")) {
            hereducheck1.setChecked(true);
        }

        if (abt.toString().matches("\\[.*\\b" + "Some college" + "\\b.*]"))
        {
            hereducheck2.setChecked(true);
        }

        if (abt.toString().matches("\\[.*\\b" + "Associates degree" + "\\b.*]"))
        {
            hereducheck3.setChecked(true);
        }

        if (abt.toString().matches("\\[.*\\b" + "Bachelors degree" + "\\b.*]"))
        {
            hereducheck4.setChecked(true);
        }

        if (abt.toString().matches("\\[.*\\b" + "Graduate degree" + "\\b.*]"))
        {
            hereducheck5.setChecked(true);
        }

        if (abt.toString().matches("\\[.*\\b" + "PhD / Post Doctoral" + "\\b.*]"))
        {
            hereducheck6.setChecked(true);
        }
        educationimageclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first keeps the list in step with the boxes, since add does not skip
                // labels already present.
                her_educational_list.clear();
                getCheckedItems();
                // Printing the list and stripping the brackets joins the labels with ", ", e.g.
                // "High school, Bachelors degree". With no box ticked, an empty string is saved.
                // commit finishes the write before the screen closes.
                sp.edit().putString(Constants.abouthereducation, ""+ her_educational_list.toString().replace("[","").replace("]","")).commit();
                onBackPressed();
                finish();
            }
        });
        // Cancel closes without saving, so the stored value stays as it was.
        educationcanceltxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });

    }

    /**
     * Appends the label of each ticked box in box order, one to six; these are the texts the
     * checks in onCreate look for.
     */
    public void getCheckedItems()
    {
        if(hereducheck1.isChecked())
        {
            her_educational_list.add("High school");
        }
        else
        {
            her_educational_list.remove("High school");
        }

        if(hereducheck2.isChecked())
        {
            her_educational_list.add("Some college");
        }
        else
        {
            her_educational_list.remove("Some college");
        }

        if(hereducheck3.isChecked())
        {
            her_educational_list.add("Associates degree");
        }
        else
        {
            her_educational_list.remove("Associates degree");
        }

        if(hereducheck4.isChecked())
        {
            her_educational_list.add("Bachelors degree");
        }
        else
        {
            her_educational_list.remove("Bachelors degree");
        }


        if(hereducheck5.isChecked())
        {
            her_educational_list.add("Graduate degree");
        }
        else
        {
            her_educational_list.remove("Graduate degree");
        }


        if(hereducheck6.isChecked())
        {
            her_educational_list.add("PhD / Post Doctoral");
        }
        else
        {
            her_educational_list.remove("PhD / Post Doctoral");
        }
    }
}
