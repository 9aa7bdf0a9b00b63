/*
 * Lets the user tick any number of smoking choices for her, restoring earlier ticks from the
 * stored preference and saving the new set on close. The stored value is a ", "-joined list of
 * labels read in onCreate and written back by the close button after getSelectedItems rebuilds it.
 * The cancel button leaves without writing, so the stored value stays as it was.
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

public class SmokeAboutHerActivity extends AppCompatActivity {

    SharedPreferences sp;
    ArrayList<String> her_smok_list = new ArrayList<>();
    CheckBox hersmokcheck1,hersmokcheck2,hersmokcheck3,hersmokcheck4,hersmokcheck5;
    TextView smokeimageclose,smokecanceltxt;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity){
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(SmokeAboutHerActivity.this);
        }
        setContentView(R.layout.activity_smoke_about_her);
        getSupportActionBar().hide();
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        smokeimageclose = findViewById(R.id.smokeimageclose);
        smokecanceltxt = findViewById(R.id.smokecanceltxt);

        hersmokcheck1 = findViewById(R.id.hersmokcheck1);
        hersmokcheck2 = findViewById(R.id.hersmokcheck2);
        hersmokcheck3 = findViewById(R.id.hersmokcheck3);
        hersmokcheck4 = findViewById(R.id.hersmokcheck4);
        hersmokcheck5 = findViewById(R.id.hersmokcheck5);

        String values = ""+sp.getString(Constants.abouthersmoke,"");
        // Splitting on ", " also splits "Yes, but trying to quit" into "Yes" and "but trying to
        // quit", but the checks below test the list's toString, which joins with ", " again, so
        // that label still matches.
        ArrayList<String> smokeList = new ArrayList<String> (Arrays.asList(values.split(", ")));

        // \b stops matches inside other words; e.g. a stored "Daily" gives "[Daily]", which ticks
        // only the third box, and an empty value gives "[]", which ticks none.
        if(smokeList.toString().matches("\\[.*\\b"  + "No way" + "\\b.*]")){
            hersmokcheck1.setChecked(true);
        }
        if(smokeList.toString().matches("\\[.*\\b"  + "Occasionally" + "\\b.*]")){
            hersmokcheck2.setChecked(true);
        }
        if(smokeList.toString().matches("\\[.*\\b"  + "Daily" + "\\b.*]")){
            hersmokcheck3.setChecked(true);
        }
        if(smokeList.toString().matches("\\[.*\\b"  + "Cigar aficionado" + "\\b.*]")){
            hersmokcheck4.setChecked(true);
        }
        if(smokeList.toString().matches("\\[.*\\b"  + "Yes, but trying to quit" + "\\b.*]")){
            hersmokcheck5.setChecked(true);
        }


        smokeimageclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared first so pressing close again does not add the same labels twice.
                her_smok_list.clear();
                getSelectedItems();
                // Dropping the brackets from toString yields e.g. "No way, Daily", the same ", "
                // format onCreate splits; commit writes it synchronously before the screen closes.
                sp.edit().putString(Constants.abouthersmoke,""+her_smok_list.toString().replace("[","").replace("]","")).commit();
                onBackPressed();
                finish();
            }
        });

        smokecanceltxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exits without saving, keeping the earlier stored choices.
                onBackPressed();
                finish();
            }
        });
    }
    /**
     * Appends each ticked label in checkbox order; since the caller clears the list first, the
     * remove branches find nothing to remove.
     */
    public void getSelectedItems(){
        if (hersmokcheck1.isChecked()){
            her_smok_list.add("No way");
        }else {
            her_smok_list.remove("No way");
        }
        if (hersmokcheck2.isChecked()){
            her_smok_list.add("Occasionally");
        }else {
            her_smok_list.remove("Occasionally");
        }
        if (hersmokcheck3.isChecked()){
            her_smok_list.add("Daily");
        }else {
            her_smok_list.remove("Daily");
        }
        if (hersmokcheck4.isChecked()){
            her_smok_list.add("Cigar aficionado");
        }else {
            her_smok_list.remove("Cigar aficionado");
        }
        if (hersmokcheck5.isChecked()){
            her_smok_list.add("Yes, but trying to quit");
        }else {
            her_smok_list.remove("Yes, but trying to quit");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
