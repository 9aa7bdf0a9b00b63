/*
 * Lets the user tick which answers about having children and wanting children are acceptable in a
 * date, and keeps those ticks in SharedPreferences under Constants.aboutherkids and
 * Constants.aboutherwantkid. onCreate reads each stored comma-joined string and splits it into a
 * list. It ticks a box when the list's bracketed toString text contains that box's label as a
 * whole word. The close control rebuilds both field lists from the boxes through getCheckedItems,
 * writes them back as comma-joined text and leaves. The cancel control leaves without writing
 * anything.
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

public class ChildrenAboutHerActivity extends AppCompatActivity {

    SharedPreferences sp;
    TextView childrenimageclose, shewantkidtxt;
    TextView childrencanceltxt;

    CheckBox herhavechildcheck1;
    CheckBox herhavechildcheck2;
    CheckBox herhavechildcheck3;
    CheckBox herhavechildcheck4;

    CheckBox herwantchildcheck1;
    CheckBox herwantchildcheck2;
    CheckBox herwantchildcheck3;
    CheckBox herwantchildcheck4;
    CheckBox herwantchildcheck5;
    CheckBox herwantchildcheck6;

    /**
     * Filled only by getCheckedItems, which the close handler calls right after clearing both
     * lists, so a save holds only the current boxes; entries follow the order of the checks, not
     * the order the user ticked them.
     */
    ArrayList<String> her_havechild_list = new ArrayList<String>();
    ArrayList<String> her_wantchild_list = new ArrayList<String>();

    /**
     * Makes the status bar transparent and draws the app background behind the system bars; this
     * needs API 21, which onCreate checks before calling.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity act) {
        Window window = act.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(this);
        }
        setContentView(R.layout.activity_children_about_her);
        getSupportActionBar().hide();
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        childrenimageclose=findViewById(R.id.childrenimageclose);
        childrencanceltxt=findViewById(R.id.childrencanceltxt);

        herhavechildcheck1=findViewById(R.id.herhavechildcheck1);
        herhavechildcheck2=findViewById(R.id.herhavechildcheck2);
        herhavechildcheck3=findViewById(R.id.herhavechildcheck3);
        herhavechildcheck4=findViewById(R.id.herhavechildcheck4);

        herwantchildcheck1=findViewById(R.id.herwantchildcheck1);
        herwantchildcheck2=findViewById(R.id.herwantchildcheck2);
        herwantchildcheck3=findViewById(R.id.herwantchildcheck3);
        herwantchildcheck4=findViewById(R.id.herwantchildcheck4);
        herwantchildcheck5=findViewById(R.id.herwantchildcheck5);
        herwantchildcheck6=findViewById(R.id.herwantchildcheck6);

        shewantkidtxt=findViewById(R.id.shewantkidtxt);
        // The question text is set at run time here, replacing whatever the layout holds.
        shewantkidtxt.setText("Do you want your preferred date to have kids?");

        // A missing value defaults to "", which splits to one empty element whose list toString is
        // "[]", so no box below gets ticked.
        String abouther1=sp.getString(Constants.aboutherkids,"");
        // Splits on "," alone, so later elements keep a leading space; the matches below still
        // work because each pattern allows any text around the label.
        ArrayList<String> alist = new ArrayList<String>(Arrays.asList(abouther1.split(",")));
        // matches() must cover the whole string, hence the \[ and ] anchors and the .* on each
        // side; \b keeps a label from matching inside a longer word.
        if(alist.toString().matches("\\[.*\\b"+"No"+"\\b.*]")){
            herhavechildcheck1.setChecked(true);
        }
        if(alist.toString().matches("\\[.*\\b"+"Yes - live away from home"+"\\b.*]")){
            herhavechildcheck2.setChecked(true);
        }
        if(alist.toString().matches("\\[.*\\b"+"Yes - sometimes live at home"+"\\b.*]")){
            herhavechildcheck3.setChecked(true);
        }
        if(alist.toString().matches("\\[.*\\b"+"Yes - live at home"+"\\b.*]")){
            herhavechildcheck4.setChecked(true);
        }


        // This list is split on ", ", the separator ArrayList.toString puts between saved entries.
        String abouther2=""+sp.getString(Constants.aboutherwantkid,"");
        ArrayList<String> alist2 = new ArrayList<String>(Arrays.asList(abouther2.split(", ")));
        // Worked example: stored "Definitely, Not sure" splits into [Definitely, Not sure], whose
        // toString "[Definitely, Not sure]" matches this pattern and the Not sure one, while the
        // bare No pattern fails because "Not" goes on with a word character.
        if(alist2.toString().matches("\\[.*\\b"+"Definitely"+"\\b.*]")){
            herwantchildcheck1.setChecked(true);
        }
        if(alist2.toString().matches("\\[.*\\b"+"Someday"+"\\b.*]")){
            herwantchildcheck2.setChecked(true);
        }
        if(alist2.toString().matches("\\[.*\\b"+"Not sure"+"\\b.*]")){
            herwantchildcheck3.setChecked(true);
        }
        if(alist2.toString().matches("\\[.*\\b"+"Probably not"+"\\b.*]")){
            herwantchildcheck4.setChecked(true);
        }
        // "No" on its own, not the start of box 6's "No, but it's OK..."
        if(alist2.toString().matches("\\[.*\\b"+"No"+"\\b(?!, but it's OK).*]")){
            herwantchildcheck5.setChecked(true);
        }
        if(alist2.toString().matches("\\[.*\\b"+"No, but it's OK if my partners has kids"+"\\b.*]")){
            herwantchildcheck6.setChecked(true);
        }

        // Close saves: both lists are fields, so they are cleared first to drop entries from an
        // earlier click, then refilled from the boxes.
        childrenimageclose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                her_havechild_list.clear();
                her_wantchild_list.clear();
                getCheckedItems();

                // toString gives e.g. "[No, Yes - live at home]"; stripping the brackets stores
                // "No, Yes - live at home", the form onCreate reads back. commit() writes
                // synchronously before the screen closes.
                sp.edit().putString(Constants.aboutherkids,her_havechild_list.toString().replace("[","").replace("]","")).commit();
                // Same encoding for the wish list, with double quotes also removed; an empty list
                // stores "", which restores as no ticks.
                sp.edit().putString(Constants.aboutherwantkid,her_wantchild_list.toString().replace("[","").replace("]","").replace("\"","")).commit();
                onBackPressed();
                finish();

            }
        });

        // Cancel leaves the stored preferences untouched, so changes to the boxes are dropped.
        childrencanceltxt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

    }

    /**
     * Appends each ticked box's label to its list in box order; each label must equal the text
     * tested in onCreate character for character, or a saved tick will not restore. Each else
     * branch removes the first equal entry if one exists, and after the close handler's clear it
     * finds none.
     */
    public void getCheckedItems() {

        if (herhavechildcheck1.isChecked()){
            her_havechild_list.add("No");
        }else{
            her_havechild_list.remove("No");
        }
        if (herhavechildcheck2.isChecked()){
            her_havechild_list.add("Yes - live away from home");
        }else{
            her_havechild_list.remove("Yes - live away from home");
        }
        if (herhavechildcheck3.isChecked()){
            her_havechild_list.add("Yes - sometimes live at home");
        }else{
            her_havechild_list.remove("Yes - sometimes live at home");
        }
        if (herhavechildcheck4.isChecked()){
            her_havechild_list.add("Yes - live at home");
        }else{
            her_havechild_list.remove("Yes - live at home");
        }

        if (herwantchildcheck1.isChecked()){
            her_wantchild_list.add("Definitely");
        }else{
            her_wantchild_list.remove("Definitely");
        }
        if (herwantchildcheck2.isChecked()){
            her_wantchild_list.add("Someday");
        }else{
            her_wantchild_list.remove("Someday");
        }
        if (herwantchildcheck3.isChecked()){
            her_wantchild_list.add("Not sure");
        }else{
            her_wantchild_list.remove("Not sure");
        }
        if (herwantchildcheck4.isChecked()){
            her_wantchild_list.add("Probably not");
        }else{
            her_wantchild_list.remove("Probably not");
        }
        // Boxes 5 and 6 can both be ticked, in which case both labels are stored side by side.
        if (herwantchildcheck5.isChecked()){
            her_wantchild_list.add("No");
        }else{
            her_wantchild_list.remove("No");
        }
        if (herwantchildcheck6.isChecked()){
            her_wantchild_list.add("No, but it's OK if my partners has kids");
        }else{
            her_wantchild_list.remove("No, but it's OK if my partners has kids");
        }
    }
}
