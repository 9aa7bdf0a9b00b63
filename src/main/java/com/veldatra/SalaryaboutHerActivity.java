/*
 * Lets the user pick one or more annual salary ranges from five checkboxes and stores the picks in
 * shared preferences under Constants.abouthersalary. onCreate reads the stored string, splits it
 * and ticks each box whose label matches. The close icon rebuilds hersalary_list from the boxes
 * through getCheckedItems, saves it and leaves. The cancel text leaves without writing, so the
 * stored value stays as it was.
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
import java.util.List;

public class SalaryaboutHerActivity extends AppCompatActivity
{

    /**
     * Close icon, cancel text and title; the five checkboxes map in order to the five range labels
     * used in onCreate and getCheckedItems.
     */
    TextView salaryimageclose,salarycanceltxt,salarytitletxt;
    CheckBox abouthersalarycheck1,abouthersalarycheck2,abouthersalarycheck3,abouthersalarycheck4,abouthersalarycheck5;
    SharedPreferences sp;
    /**
     * Holds the labels of the ticked boxes between getCheckedItems and the save in the close
     * handler.
     */
    ArrayList<String> hersalary_list = new ArrayList<>();

    /**
     * Makes the status bar transparent while letting the window draw its background, then sets the
     * window background drawable; these window calls need API 21, so onCreate calls this only
     * behind an SDK check.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity context) {
        Window window = context.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }

    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            backGroundColor(this);
        }
        setContentView(R.layout.activity_salaryabout_her);
        getSupportActionBar().hide();

        sp = this.getApplicationContext().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);
        salaryimageclose = findViewById(R.id.salaryimageclose);
        salarycanceltxt =  findViewById(R.id.salarycanceltxt);
        salarytitletxt = findViewById(R.id.salarytitletxt);

        abouthersalarycheck1 = findViewById(R.id.abouthersalarycheck1);
        abouthersalarycheck2 = findViewById(R.id.abouthersalarycheck2);
        abouthersalarycheck3 = findViewById(R.id.abouthersalarycheck3);
        abouthersalarycheck4 = findViewById(R.id.abouthersalarycheck4);
        abouthersalarycheck5 = findViewById(R.id.abouthersalarycheck5);
        salarytitletxt.setText("How much money should \n he/she make annually?");

        // Prefixing "" turns a null result into the text "null", which matches no label and leaves
        // every box unticked; an empty string likewise splits to a single "" entry and ticks
        // nothing.
        String SalaryStrings = "" + sp.getString(Constants.abouthersalary, "");
        // Splitting on ", " undoes the save format, and the thousands commas inside labels such as
        // "$25,000" have no following space, so they are not split.
        List<String> Salary = new ArrayList<>(Arrays.asList(SalaryStrings.split(", ")));


        // Each stored entry is compared with all five labels, so any order of entries works and
        // unknown entries are ignored.
        for (int i = 0; i < Salary.size(); i++)
        {
            if (Salary.get(i).equals("Less Than $25,000"))
            {
                abouthersalarycheck1.setChecked(true);
            }
            if (Salary.get(i).equals("$25,000 to $35,000"))
            {
                abouthersalarycheck2.setChecked(true);
            }
            if (Salary.get(i).equals("$35,000 to $50,000"))
            {
                abouthersalarycheck3.setChecked(true);
            }
            if (Salary.get(i).equals("$50,000 to $75,000"))
            {
                abouthersalarycheck4.setChecked(true);
            }
            if (Salary.get(i).equals("$75,000 to $100,000"))
            {
                abouthersalarycheck5.setChecked(true);
            }
        }

        salaryimageclose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clearing first means the list holds only the current ticks, with no entries left
                // from an earlier tap.
                hersalary_list.clear();
                getCheckedItems();
                // With boxes 2 and 4 ticked, toString gives "[$25,000 to $35,000, $50,000 to
                // $75,000]" and stripping the brackets stores "$25,000 to $35,000, $50,000 to
                // $75,000", which onCreate splits back into the same two labels; commit writes
                // synchronously before the screen closes.
                sp.edit().putString(Constants.abouthersalary,  "" + hersalary_list.toString().replace("[", "").replace("]", "")).commit();

                onBackPressed();
                finish();

            }
        });

        salarycanceltxt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
                finish();

            }
        });

    }

    /**
     * Appends the label of each ticked box in checkbox order 1 to 5, so the saved string always
     * lists ranges from lowest to highest.
     */
    public void getCheckedItems()
    {

        if (abouthersalarycheck1.isChecked())
        {
            hersalary_list.add("Less Than $25,000");

        } else
        {
            hersalary_list.remove("Less Than $25,000");

        }

        if (abouthersalarycheck2.isChecked())
        {
            hersalary_list.add("$25,000 to $35,000");

        } else
        {
            hersalary_list.remove("$25,000 to $35,000");

        }

        if (abouthersalarycheck3.isChecked())
        {
            hersalary_list.add("$35,000 to $50,000");

        } else
        {
            hersalary_list.remove("$35,000 to $50,000");

        }

        if (abouthersalarycheck4.isChecked())
        {
            hersalary_list.add("$50,000 to $75,000");

        } else
        {
            hersalary_list.remove("$50,000 to $75,000");

        }

        if (abouthersalarycheck5.isChecked())
        {
            hersalary_list.add("$75,000 to $100,000");

        }
        else
        {
            hersalary_list.remove("$75,000 to $100,000");

        }

    }

}
