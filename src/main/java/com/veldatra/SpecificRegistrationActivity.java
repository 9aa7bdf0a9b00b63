/*
 * Collects a user's preferences about a partner through a set of checkbox and range dialogs, then
 * posts them as one JSON object together with the user's own stored answers, and moves on to the
 * discovery screen. onCreate attaches a click listener to each summary tile. Each tap builds a
 * fresh non-cancelable dialog whose boxes are re-ticked from a per-topic list field, and each box
 * click adds its label to that list or removes it. A dialog's save button copies the list's
 * toString into a per-topic summary string, while the age and height dialogs write a "min,max"
 * text straight into SharedPreferences. The continue button runs PostDataToServer, which strips
 * the brackets from the summaries, stores every about-prefixed value back into preferences, posts
 * the JSON and opens the next screen only if the reply parses as a JSON object.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.veldatra.Constant.Constants;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All selection state lives in plain instance fields, so a new instance of this activity starts
 * with empty lists and "Not Specified" summaries. Only the age and height answers, and the values
 * copied at submit time, are written to SharedPreferences.
 */
public class SpecificRegistrationActivity extends AppCompatActivity {

    /**
     * Preferences file named by Constants.pref, assigned in onCreate before anything reads it. It
     * supplies the user's sex, id and own answers, and it receives the age range, the height range
     * and every about-prefixed value that is sent to the server.
     */
    SharedPreferences sp;

    /**
     * Continue button. Its click starts the upload however many sections were answered: an unsaved
     * list section is posted as "Not Specified", and an unsaved age or height is posted as
     * whatever preferences already hold, or as an empty string.
     */
    Button btnspecificcontinue;

    /*about Her / his Age*/
    TextView specifictxtAge;
    /**
     * Range ends held as text and filled only by the range listeners. If either end is still empty
     * when save is pressed, the dialog stores "Not Specified" instead of a range. These fields
     * outlive each dialog, so they keep the last pair moved in any earlier opening.
     */
    String dia_her_age_min="",dia_her_height_min="",dia_her_age_max="",dia_her_height_max="";

    /*aboutHerMaritalStatus*/
    TextView specifictxtmaterialstatus;
    /**
     * Working selection lists, one per checkbox dialog, kept as fields so that reopening a dialog
     * can re-tick its boxes from them. Entries are appended in click order and removed by value,
     * so ticking Gray and then Black gives [Gray, Black], and that order reaches the server.
     */
    ArrayList<String> dia_her_martial_list = new ArrayList<>();
    ArrayList<String> dia_her_educational_list = new ArrayList<>();
    ArrayList<String> dia_her_haskids_list = new ArrayList<>();
    ArrayList<String> dia_her_wantkids_list = new ArrayList<>();
    ArrayList<String> dia_her_faith_list = new ArrayList<>();
    ArrayList<String> dia_her_ethnicities_list = new ArrayList<>();
    ArrayList<String> dia_her_smoking_list = new ArrayList<>();
    ArrayList<String> dia_her_occupation_list = new ArrayList<>();
    ArrayList<String> dia_her_eyecolor_list = new ArrayList<>();
    ArrayList<String> dia_her_languages_list = new ArrayList<>();
    ArrayList<String> dia_her_haircolor_list = new ArrayList<>();
    ArrayList<String> dia_her_drink_list = new ArrayList<>();
    ArrayList<String> dia_her_salary_list = new ArrayList<>();
    ArrayList<String> dia_her_bodytype_list = new ArrayList<>();

    /**
     * Copies of the two preference sets loaded by getIntents. They are read only when the request
     * is built, where their brackets are stripped and the entries stay joined by ", ".
     */
    ArrayList<String> eth_list2 = new ArrayList<>();
    ArrayList<String> interest_list2 = new ArrayList<>();


    /*status*/
    String marital_list="Not Specified",educational_list="Not Specified",
            haskids_list="Not Specified",wantkids_list="Not Specified";
    /**
     * Per-topic summaries, the ones on the line above included. Each starts as "Not Specified" and
     * is replaced by its list's toString, such as "[Divorced, Never married]", when that dialog's
     * save is pressed with a non-empty list. The brackets are removed only when the request is
     * built.
     */
    String faith_list="Not Specified",ethnicities_list="Not Specified",smoking_list="Not Specified";
    String occupation_list="Not Specified";
    String eyecolor_list="Not Specified",languages_list="Not Specified",
            haircolor_list="Not Specified",drink_list="Not Specified";
    String salary_list="Not Specified",bodytype_list="Not Specified";


    /*aboutheight*/
    TextView specifictxtHeight;

    /*aboutHeducation*/
    TextView specifictxteducation;

    /*about her has his kids*/
    TextView specifictxthaskids;

    /*about want kids*/
    TextView specifictxtwantkids;

    /*aboutethnicities*/
    TextView specifictxtethnicities;

    /*aboutsmoking*/
    TextView specifictxtsmoking;

    /*aboutdrinking*/
    TextView specifictxtdrinking;

    /*aboutsalary*/
    TextView specifictxtsalary;

    /*aboutbodytype*/
    TextView specifictxtbodytype;

    /*aboutreligion*/
    TextView specifictxtreligion;

    /*abouthereyecolor*/
    TextView specifictxteyecolor;

    /*specificherlanguages*/
    TextView specifictxtlanguages;

    /*aboutherhaircolor*/
    TextView specifictxthaircolor;

    /*outherocuption*/
    TextView specifictxtoccuption;

    /*progressbar*/
    private ProgressDialog pDialog;

    JSONArray jsonArrayCategory;

    /**
     * Parsed server reply. doInBackground writes it on the worker thread and onPostExecute reads
     * it afterwards on the main thread. Null means the request or the parse failed.
     */
    private JSONObject success;
     /**
      * Makes the status bar transparent and puts the app background drawable under it. The Window
      * calls it makes exist only from Lollipop on, which is why onCreate calls it only from behind
      * a version check.
      */
     @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
     void backGroundColor(Activity context)
     {
         Window window=context.getWindow();
         // setStatusBarColor takes effect only while the window draws the system bar backgrounds,
         // so this flag is added before the colour is set.
         window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
         window.setStatusBarColor(ContextCompat.getColor(this,android.R.color.transparent));


         // The window background shows through the now transparent status bar, so the drawable
         // appears behind it as well as behind the layout.
         window.setBackgroundDrawableResource(R.drawable.background);
     }
    /**
     * Builds the screen and wires every tile. The order matters because each step uses what an
     * earlier one set up: the layout comes before the view lookups, the preferences before
     * getIntents reads them, and the view lookups before the about methods attach listeners to
     * those views.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The NewApi suppression above only silences the lint warning. This runtime check is what
        // keeps the Lollipop-only window calls off older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(this);
        }
        setContentView(R.layout.activity_specific_registration);
        getSupportActionBar().hide();

        // Opened through the application context, so this is the same file that other screens
        // using Constants.pref read. It must be assigned before getIntents, which reads from it at
        // once.
        sp=this.getApplicationContext().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);
        /*intents*/
        getIntents();
        /*getid*/
        getIDs();

        // Each call only attaches a click listener, and no dialog opens until the matching tile is
        // tapped, so the order of these sixteen calls does not change behaviour.
        aboutHerAge();
        aboutHerBodyType();
        aboutHerDrinking();
        aboutHerEducation();
        aboutHerEthnicities();
        aboutHerEyeColor();
        aboutHerHairColor();
        aboutHerHasKid();
        aboutHerHeight();
        aboutHerLanguage();
        aboutHerMaritalStatus();
        aboutHerOccupation();
        aboutHerReligion();
        aboutHerSalary();
        aboutHerSmoking();
        aboutHerWantKid();
  // The request is built from whatever has been saved at the moment of the press, not from dialogs
  // that are still open or were closed without saving.
  btnspecificcontinue.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          // A new task object is created for every press because an AsyncTask instance can be
          // executed only once; a second execute on the same instance throws.
          new PostDataToServer().execute();

      }
  });

    }
    /*loads the ethnicity and interest selections saved in preferences*/
    public void getIntents()
    {
        // Both sets must already be stored by an earlier step. With the null default, a missing
        // set reaches addAll as null, and addAll throws on null.
        Set<String> eth_set = sp.getStringSet("eth_list", null);
        // A Set has no defined iteration order, so the order of the entries in eth_list2, and
        // therefore in the posted text, need not match the order in which they were chosen.
        eth_list2.addAll(eth_set);

        Set<String> interest_set = sp.getStringSet("interest_list", null);

        // Same rule as above: the interest set must exist in preferences, and its posted order
        // follows the set's iteration order.
        interest_list2.addAll(interest_set);

    }

    /*getids*/
    public void getIDs()
    {
        // Every id must exist in activity_specific_registration. findViewById returns null for a
        // missing id, and the matching about method would then throw when it sets a click listener
        // on that field.
        btnspecificcontinue=findViewById(R.id.btnspecificcontinue);

        /*specificetxtAge*/
        specifictxtAge=findViewById(R.id.specifictxtAge);

        /*specificetxtmaterialstatus*/
        specifictxtmaterialstatus=findViewById(R.id.specifictxtmaterialstatus);

        /*aboutHeducation*/
        specifictxteducation=findViewById(R.id.specifictxteducation);

        /*aboutheight*/
        specifictxtHeight=findViewById(R.id.specifictxtHeight);

        /*about her has his kids*/
        specifictxthaskids=findViewById(R.id.specifictxthaskids);

        /*about want kids*/
        specifictxtwantkids=findViewById(R.id.specifictxtwantkids);

        /*aboutethnicities*/
        specifictxtethnicities=findViewById(R.id.specifictxtethnicities);

        /*aboutsmoking*/
        specifictxtsmoking=findViewById(R.id.specifictxtsmoking);

        /*aboutdrinking*/
        specifictxtdrinking=findViewById(R.id.specifictxtdrinking);

        /*aboutsalary*/
        specifictxtsalary=findViewById(R.id.specifictxtsalary);

        /*aboutbodytype*/
        specifictxtbodytype=findViewById(R.id.specifictxtbodytype);

        /*abouteyecolor*/
        specifictxteyecolor=findViewById(R.id.specifictxteyecolor);

        /*abouthaircolor*/
        specifictxthaircolor=findViewById(R.id.specifictxthaircolor);



        /*aboutreligion*/
        specifictxtreligion=findViewById(R.id.specifictxtreligion);

        /*aboutherlanguages*/
        specifictxtlanguages=findViewById(R.id.specifictxtlanguages);

        /*aboutherocuption*/
        specifictxtoccuption=findViewById(R.id.specifictxtoccuption);


    }
    /**
     * Hair-colour tile. Every tap inflates a new dialog with eleven boxes, re-ticks them from
     * dia_her_haircolor_list, lets each box click edit that list, and on save copies the list into
     * haircolor_list.
     */
    public void aboutHerHairColor() {

        specifictxthaircolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because a new Dialog is built on every tap, its boxes start unticked, and the
                // restore loop below is the only thing that carries earlier choices into it.
                final Dialog dialog=new Dialog(SpecificRegistrationActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so the back key and taps outside the dialog do nothing. The
                // close icon and the save button are the only ways to dismiss it.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.rawdialogherhaircolor);
                TextView text=dialog.findViewById(R.id.rawtxthaircolortitle);
                Button button=dialog.findViewById(R.id.rawbtnsavehaircolor);
                ImageView img=dialog.findViewById(R.id.rawimageclose);

                // Each box is tied to its label in two places: its position in the restore chain
                // and the literal its listener adds. Adding a colour means changing the layout,
                // the chain and a new listener together.
                final CheckBox check1=dialog.findViewById(R.id.rawherhairBlack);
                final CheckBox check2=dialog.findViewById(R.id.rawherhairBlonde);
                final CheckBox check3=dialog.findViewById(R.id.rawherhairDarkClonde);
                final CheckBox check4=dialog.findViewById(R.id.rawherhairLightBrown);
                final CheckBox check5=dialog.findViewById(R.id.rawherhairDarkBrown);
                final CheckBox check6=dialog.findViewById(R.id.rawherhairRed);
                final CheckBox check7=dialog.findViewById(R.id.rawherhairGray);
                final CheckBox check8=dialog.findViewById(R.id.rawherhairSalt);
                final CheckBox check9=dialog.findViewById(R.id.rawherhairPlatinum);
                final CheckBox check10=dialog.findViewById(R.id.rawherhairSilvar);
                final CheckBox check11=dialog.findViewById(R.id.rawherhairBald);


                // The match ignores case, so "Male" also gives the "her" wording. Any other value,
                // including an unset sex read as the empty default, gives "his".
                if (sp.getString(Constants.aboutsex,"").equalsIgnoreCase("male"))
                {
                    text.setText("What should be the color of her hair?");
                }
                else
                {
                    text.setText("What should be the color of his hair?");
                }

                // Restores ticks from the list. The == tests compare references, and they succeed
                // because every entry was added from a literal identical to the one tested here,
                // and Java interns identical string literals. setChecked does not fire click
                // listeners, which are attached only later anyway, so restoring never adds an
                // entry twice.
                for (int i=0;i<dia_her_haircolor_list.size();i++)
                {
                    if (dia_her_haircolor_list.get(i)=="Black"){
                        check1.setChecked(true);
                    }else if (dia_her_haircolor_list.get(i)=="Blonde"){
                        check2.setChecked(true);
                    }else if (dia_her_haircolor_list.get(i)=="Dark Clonde"){
                        check3.setChecked(true);

                    }else if (dia_her_haircolor_list.get(i)=="Light Brown"){
                        check4.setChecked(true);
                    }else if (dia_her_haircolor_list.get(i)=="Dark Brown"){
                        check5.setChecked(true);

                    }else if (dia_her_haircolor_list.get(i)=="Aburn / Red"){
                        check6.setChecked(true);

                    }else if (dia_her_haircolor_list.get(i)=="Gray"){
                        check7.setChecked(true);

                    }else if (dia_her_haircolor_list.get(i)=="Salt and Pepper"){
                        check8.setChecked(true);

                    }else if (dia_her_haircolor_list.get(i)=="Platinum"){
                        check9.setChecked(true);

                    }else if (dia_her_haircolor_list.get(i)=="Silvar"){
                        check10.setChecked(true);

                    }else {
                        // Fallback that ticks the last box for any entry matching none of the
                        // tests above. Since the listeners only ever add these eleven labels, only
                        // "Bald" lands here.
                        check11.setChecked(true);

                    }
                }



                // A CheckBox toggles itself before its click listener runs, so isChecked here
                // already reports the new state: a tick adds the label and an untick removes it.
                check1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (check1.isChecked())
                        {
                            // A label is added only when its box changes from unticked to ticked,
                            // and the restore loop ticks every box whose label is already listed,
                            // so within one topic the same label is not listed twice.
                            dia_her_haircolor_list.add("Black");
                        }
                        else
                        {
                            // ArrayList.remove(Object) removes the first entry equal by equals,
                            // and leaves the list unchanged when the label is absent.
                            dia_her_haircolor_list.remove("Black");
                        }
                    }
                });

                check2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (check2.isChecked())
                        {
                            dia_her_haircolor_list.add("Blonde");
                        }
                        else
                        {
                            dia_her_haircolor_list.remove("Blonde");
                        }
                    }
                });
                check3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (check3.isChecked())
                        {
                            // The text added here must match the literal in the restore chain
                            // character for character. A different literal would not be the same
                            // interned object, so the reference test would fail and the entry
                            // would tick the last box instead.
                            dia_her_haircolor_list.add("Dark Clonde");
                        }
                        else
                        {
                            dia_her_haircolor_list.remove("Dark Clonde");
                        }
                    }
                });
                check4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (check4.isChecked())
                        {
                            dia_her_haircolor_list.add("Light Brown");
                        }
                        else
                        {
                            dia_her_haircolor_list.remove("Light Brown");
                        }
                    }
                });

                check5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (check5.isChecked())
                        {
                            dia_her_haircolor_list.add("Dark Brown");
                        }
                        else
                        {
                            dia_her_haircolor_list.remove("Dark Brown");
                        }
                    }
                });
                check6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (check6.isChecked())
                        {
                            // The label contains " / ", and posted entries are separated by ", ",
                            // so the slash stays inside a single value when the posted text is
                            // split on ", ".
                            dia_her_haircolor_list.add("Aburn / Red");
                        }
                        else
                        {
                            dia_her_haircolor_list.remove("Aburn / Red");
                        }
                    }
                });

                check7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (check7.isChecked())
                        {
                            dia_her_haircolor_list.add("Gray");
                        }
                        else
                        {
                            dia_her_haircolor_list.remove("Gray");
                        }
                    }
                });
                check8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (check8.isChecked())
                        {
                            dia_her_haircolor_list.add("Salt and Pepper");
                        }
                        else
                        {
                            dia_her_haircolor_list.remove("Salt and Pepper");
                        }
                    }
                });
                check9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (check9.isChecked())
                        {
                            dia_her_haircolor_list.add("Platinum");
                        }
                        else
                        {
                            dia_her_haircolor_list.remove("Platinum");
                        }
                    }
                });
                check10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (check10.isChecked())
                        {
                            dia_her_haircolor_list.add("Silvar");
                        }
                        else
                        {
                            dia_her_haircolor_list.remove("Silvar");
                        }
                    }
                });check11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (check11.isChecked())
                        {
                            // "Bald" is the one label with no test of its own in the restore
                            // chain; the fallback branch restores it.
                            dia_her_haircolor_list.add("Bald");
                        }
                        else
                        {
                            dia_her_haircolor_list.remove("Bald");
                        }
                    }
                });

                // Save: updates the summary, marks the tile and closes. Nothing is written to
                // preferences here; the summary waits in memory until the upload.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a non-empty list replaces the summary. Unticking everything and
                        // saving leaves the previous summary, which is "Not Specified" if nothing
                        // was saved before. Example: a list of Black and Gray becomes the text
                        // "[Black, Gray]".
                        if (dia_her_haircolor_list.size()>0)
                            haircolor_list=dia_her_haircolor_list+"";
                        // White background with the dark text colour marks the tile as answered.
                        // It is applied on every save, even when the list was empty and the
                        // summary did not change.
                        specifictxthaircolor.setBackgroundColor(Color.parseColor("#ffffff"));
                        specifictxthaircolor.setTextColor(Color.parseColor("#36042c"));
                        dialog.dismiss();
                    }
                });

                // Closing does not undo box clicks already made, because each click edited the
                // shared list directly. Those ticks reappear on the next opening, but the summary
                // changes only through save.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                // Shown only after every listener is attached, so no tap can reach a box that has
                // no listener yet.
                dialog.show();

            }
        });
    }
    /**
     * Faith tile, built on the same restore, toggle and save pattern as hair colour, with eleven
     * boxes that edit dia_her_faith_list and feed faith_list.
     */
    public void aboutHerReligion() {

        specifictxtreligion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog faithdialog = new Dialog(SpecificRegistrationActivity.this);
                faithdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                faithdialog.setCancelable(false);
                faithdialog.setContentView(R.layout.rawdialogreligion);

                ImageView closedia = faithdialog.findViewById(R.id.rawimageclose);
                TextView rawtxtfaithtitle=faithdialog.findViewById(R.id.rawtxtfaithtitle);
                final Button rawbtnsavereligion = faithdialog.findViewById(R.id.rawbtnsavereligion);

                final CheckBox specfaithchech1=faithdialog.findViewById(R.id.specfaithchech1);
                final CheckBox specfaithchech2=faithdialog.findViewById(R.id.specfaithchech2);
                final CheckBox specfaithchech3=faithdialog.findViewById(R.id.specfaithchech3);
                final CheckBox specfaithchech4=faithdialog.findViewById(R.id.specfaithchech4);
                final CheckBox specfaithchech5=faithdialog.findViewById(R.id.specfaithchech5);
                final CheckBox specfaithchech6=faithdialog.findViewById(R.id.specfaithchech6);
                final CheckBox specfaithchech7=faithdialog.findViewById(R.id.specfaithchech7);
                final CheckBox specfaithchech8=faithdialog.findViewById(R.id.specfaithchech8);
                final CheckBox specfaithchech9=faithdialog.findViewById(R.id.specfaithchech9);
                final CheckBox specfaithchech10=faithdialog.findViewById(R.id.specfaithchech10);
                final CheckBox specfaithchech11=faithdialog.findViewById(R.id.specfaithchech11);


                // Title pronoun follows the same rule as the other gendered dialogs: "male" in any
                // letter case gives "her", any other value including an unset one gives "his".
                if (sp.getString(Constants.aboutsex,"").equalsIgnoreCase("male"))
                {
                    rawtxtfaithtitle.setText("What should be her faith?");
                }
                else
                {
                    rawtxtfaithtitle.setText("What should be his faith?");
                }

                // Ten labels have their own reference test against the same interned literals that
                // the listeners add; the eleventh is left to the fallback.
                for (int i=0;i<dia_her_faith_list.size();i++)
                {
                    if (dia_her_faith_list.get(i)=="Agnostic"){
                        specfaithchech1.setChecked(true);
                    }else if (dia_her_faith_list.get(i)=="Atheist"){
                        specfaithchech2.setChecked(true);
                    }else if (dia_her_faith_list.get(i)=="Buddhist/Taoist"){
                        specfaithchech3.setChecked(true);

                    }else if (dia_her_faith_list.get(i)=="Christian/catholic"){
                        specfaithchech4.setChecked(true);
                    }else if (dia_her_faith_list.get(i)=="Christian/LDS"){
                        specfaithchech5.setChecked(true);

                    }else if (dia_her_faith_list.get(i)=="Christian/Protestant"){
                        specfaithchech6.setChecked(true);

                    }else if (dia_her_faith_list.get(i)=="Christian/Other"){
                        specfaithchech7.setChecked(true);

                    }else if (dia_her_faith_list.get(i)=="Hindu"){
                        specfaithchech8.setChecked(true);

                    }else if (dia_her_faith_list.get(i)=="Jews"){
                        specfaithchech9.setChecked(true);

                    }else if (dia_her_faith_list.get(i)=="Muslim/Islam"){
                        specfaithchech10.setChecked(true);

                    }else {
                        // Fallback for "Spiritual butnot religious", the only faith label without
                        // its own test.
                        specfaithchech11.setChecked(true);

                    }
                }








                specfaithchech1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specfaithchech1.isChecked())
                        {
                            dia_her_faith_list.add("Agnostic");
                        }
                        else
                        {
                            dia_her_faith_list.remove("Agnostic");
                        }
                    }
                });

                specfaithchech2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specfaithchech2.isChecked())
                        {
                            dia_her_faith_list.add("Atheist");
                        }
                        else
                        {
                            dia_her_faith_list.remove("Atheist");
                        }
                    }
                });
                specfaithchech3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specfaithchech3.isChecked())
                        {
                            // "Buddhist/Taoist" stays a single value in the posted text because
                            // entries are separated by ", " and this label contains no comma.
                            dia_her_faith_list.add("Buddhist/Taoist");
                        }
                        else
                        {
                            dia_her_faith_list.remove("Buddhist/Taoist");
                        }
                    }
                });
                specfaithchech4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specfaithchech4.isChecked())
                        {
                            // "Christian/catholic" must be identical, lower-case c included, to
                            // the literal in the restore chain; otherwise the reference test fails
                            // and the last box is ticked instead.
                            dia_her_faith_list.add("Christian/catholic");
                        }
                        else
                        {
                            dia_her_faith_list.remove("Christian/catholic");
                        }
                    }
                });

                specfaithchech5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specfaithchech5.isChecked())
                        {
                            dia_her_faith_list.add("Christian/LDS");
                        }
                        else
                        {
                            dia_her_faith_list.remove("Christian/LDS");
                        }
                    }
                });
                specfaithchech6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specfaithchech6.isChecked())
                        {
                            dia_her_faith_list.add("Christian/Protestant");
                        }
                        else
                        {
                            dia_her_faith_list.remove("Christian/Protestant");
                        }
                    }
                });
                specfaithchech7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specfaithchech7.isChecked())
                        {
                            dia_her_faith_list.add("Christian/Other");
                        }
                        else
                        {
                            dia_her_faith_list.remove("Christian/Other");
                        }
                    }
                });
                specfaithchech8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specfaithchech8.isChecked())
                        {
                            dia_her_faith_list.add("Hindu");
                        }
                        else
                        {
                            dia_her_faith_list.remove("Hindu");
                        }
                    }
                });
                specfaithchech9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specfaithchech9.isChecked())
                        {
                            dia_her_faith_list.add("Jews");
                        }
                        else
                        {
                            dia_her_faith_list.remove("Jews");
                        }
                    }
                });
                specfaithchech10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specfaithchech10.isChecked())
                        {
                            dia_her_faith_list.add("Muslim/Islam");
                        }
                        else
                        {
                            dia_her_faith_list.remove("Muslim/Islam");
                        }
                    }
                });
                specfaithchech11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specfaithchech11.isChecked())
                        {
                            // The added text and the restore fallback together handle this label.
                            // Removal uses equals, so unticking it removes the entry even though
                            // no test names it.
                            dia_her_faith_list.add("Spiritual butnot religious");
                        }
                        else
                        {
                            dia_her_faith_list.remove("Spiritual butnot religious");
                        }
                    }
                });



                closedia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        faithdialog.dismiss();
                    }
                });
                // Dismissing before the summary update is harmless: dismissal only hides the
                // window, and the handler still holds its references to the list and the tile.
                rawbtnsavereligion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        faithdialog.dismiss();

                        // Example: ticking Hindu and then Atheist and saving stores "[Hindu,
                        // Atheist]", which the upload sends as "Hindu, Atheist".
                        if (dia_her_faith_list.size()>0)
                            faith_list=dia_her_faith_list+"";
                        // Same answered look as the other tiles, applied whether or not the
                        // summary actually changed.
                        specifictxtreligion.setBackgroundColor(Color.parseColor("#ffffff"));
                        specifictxtreligion.setTextColor(Color.parseColor("#36042c"));
                    }
                });


                faithdialog.show();

            }
        });
    }
    /**
     * Body-type tile with nine boxes editing dia_her_bodytype_list. Unlike the gendered dialogs,
     * its title is fixed text.
     */
    public void aboutHerBodyType() {

        specifictxtbodytype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dia = new Dialog(SpecificRegistrationActivity.this);
                dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dia.setCancelable(false);
                dia.setContentView(R.layout.rawdialogbodytype);
                ImageView closedia = dia.findViewById(R.id.rawimageclose);
                TextView title =dia.findViewById(R.id.rawtxtstatustitle);
                title.setText(" Are you looking for \n certain body types?");


                Button button =dia.findViewById(R.id.rawbtnsavebodytype);


                final CheckBox chkSlender = dia.findViewById(R.id.chkSlender);
                final CheckBox chkaverage = dia.findViewById(R.id.chkaverage);
                final CheckBox chkAthletic = dia.findViewById(R.id.chkAthletic);
                final CheckBox chkHeavyset = dia.findViewById(R.id.chkHeavyset);
                final CheckBox chkextrapounds = dia.findViewById(R.id.chkextrapounds);
                final CheckBox chkStocky = dia.findViewById(R.id.chkStocky);
                final CheckBox chkBigandbeautiful = dia.findViewById(R.id.chkBigandbeautiful);
                final CheckBox chkCurvy = dia.findViewById(R.id.chkCurvy);
                final CheckBox chkFullfigured = dia.findViewById(R.id.chkFullfigured);

                // Eight labels are matched by reference; any other entry ticks the ninth box.
                for (int i=0;i<dia_her_bodytype_list.size();i++)
                {
                    if (dia_her_bodytype_list.get(i)=="Slender"){
                        chkSlender.setChecked(true);
                    }else if (dia_her_bodytype_list.get(i)=="About average"){
                        chkaverage.setChecked(true);
                    }else if (dia_her_bodytype_list.get(i)=="Athletic and toned"){
                        chkAthletic.setChecked(true);

                    }else if (dia_her_bodytype_list.get(i)=="Heavyset"){
                        chkHeavyset.setChecked(true);
                    }else if (dia_her_bodytype_list.get(i)=="A few extra pounds"){
                        chkextrapounds.setChecked(true);

                    }else if (dia_her_bodytype_list.get(i)=="Stocky"){
                        chkStocky.setChecked(true);

                    }else if (dia_her_bodytype_list.get(i)=="Big and beautiful"){
                        chkBigandbeautiful.setChecked(true);

                    }else if (dia_her_bodytype_list.get(i)=="Curvy"){
                        chkCurvy.setChecked(true);

                    }else {
                        // Only "Full figured" reaches this fallback, since the nine listeners add
                        // no other labels.
                        chkFullfigured.setChecked(true);

                    }
                }









                chkSlender.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chkSlender.isChecked())
                        {
                            // Click order decides list order, so ticking Curvy before Slender
                            // sends "Curvy, Slender".
                            dia_her_bodytype_list.add("Slender");
                        }
                        else
                        {
                            dia_her_bodytype_list.remove("Slender");
                        }
                    }
                });

                chkaverage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chkaverage.isChecked())
                        {
                            dia_her_bodytype_list.add("About average");
                        }
                        else
                        {
                            dia_her_bodytype_list.remove("About average");
                        }
                    }
                });

                chkAthletic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chkAthletic.isChecked())
                        {
                            dia_her_bodytype_list.add("Athletic and toned");
                        }
                        else
                        {
                            dia_her_bodytype_list.remove("Athletic and toned");
                        }
                    }
                });

                chkHeavyset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chkHeavyset.isChecked())
                        {
                            dia_her_bodytype_list.add("Heavyset");
                        }
                        else
                        {
                            dia_her_bodytype_list.remove("Heavyset");
                        }
                    }
                });

                chkextrapounds.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chkextrapounds.isChecked())
                        {
                            dia_her_bodytype_list.add("A few extra pounds");
                        }
                        else
                        {
                            dia_her_bodytype_list.remove("A few extra pounds");
                        }
                    }
                });


                chkStocky.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chkStocky.isChecked())
                        {
                            dia_her_bodytype_list.add("Stocky");
                        }
                        else
                        {
                            dia_her_bodytype_list.remove("Stocky");
                        }
                    }
                });
                chkBigandbeautiful.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chkBigandbeautiful.isChecked())
                        {
                            dia_her_bodytype_list.add("Big and beautiful");
                        }
                        else
                        {
                            dia_her_bodytype_list.remove("Big and beautiful");
                        }
                    }
                });
                chkCurvy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chkCurvy.isChecked())
                        {
                            dia_her_bodytype_list.add("Curvy");
                        }
                        else
                        {
                            dia_her_bodytype_list.remove("Curvy");
                        }
                    }
                });
                chkFullfigured.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chkFullfigured.isChecked())
                        {
                            // The label added here is the one the fallback above restores; it has
                            // no explicit test.
                            dia_her_bodytype_list.add("Full figured");
                        }
                        else
                        {
                            dia_her_bodytype_list.remove("Full figured");
                        }
                    }
                });

                closedia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dia.dismiss();
                    }
                });
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dia.dismiss();

                        // Example: ticking Slender and Curvy and saving makes bodytype_list
                        // "[Slender, Curvy]". Saving with nothing ticked keeps "Not Specified".
                        if (dia_her_bodytype_list.size()>0)
                            bodytype_list=dia_her_bodytype_list+"";
                        specifictxtbodytype.setBackgroundColor(Color.parseColor("#ffffff"));
                        specifictxtbodytype.setTextColor(Color.parseColor("#36042c"));
                    }
                });


                dia.show();

            }
        });
    }
    /**
     * Salary tile with five range boxes editing dia_her_salary_list; its title pronoun depends on
     * the stored sex.
     */
    public void aboutHerSalary() {

        specifictxtsalary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog salarydialog1 = new Dialog(SpecificRegistrationActivity.this);
                salarydialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                salarydialog1.setCancelable(false);
                salarydialog1.setContentView(R.layout.rawdialogsalary);
                ImageView closedia = salarydialog1.findViewById(R.id.rawimageclose);

                final Button rawbtnsavesalary = salarydialog1.findViewById(R.id.rawbtnsavesalary);

                TextView rawtxtsalarytitle=salarydialog1.findViewById(R.id.rawtxtsalarytitle);

                final CheckBox chkFirst = salarydialog1.findViewById(R.id.chkFirst);
                final CheckBox chkSecond = salarydialog1.findViewById(R.id.chkSecond);
                final CheckBox chkThird = salarydialog1.findViewById(R.id.chkThird);
                final CheckBox chkFourth = salarydialog1.findViewById(R.id.chkFourth);
                final CheckBox chkFifth = salarydialog1.findViewById(R.id.chkFifth);


                // Same pronoun choice as the other gendered titles; an unset sex falls to the "he"
                // wording.
                if (sp.getString(Constants.aboutsex,"").equalsIgnoreCase("male"))
                {
                    rawtxtsalarytitle.setText("How much money should she make annually?");
                }
                else
                {
                    rawtxtsalarytitle.setText("How much money should he make annually?");
                }

                // Four ranges are tested by reference; the fifth, "$75,000 to $100,000", comes
                // back through the fallback.
                for (int i=0;i<dia_her_salary_list.size();i++)
                {
                    if (dia_her_salary_list.get(i)=="Less than $25,000"){
                        chkFirst.setChecked(true);
                    }else if (dia_her_salary_list.get(i)=="$25,000 to $35,000"){
                        chkSecond.setChecked(true);
                    }else if (dia_her_salary_list.get(i)=="$35,000 to $50,000"){
                        chkThird.setChecked(true);

                    }else if (dia_her_salary_list.get(i)=="$50,000 to $75,000"){
                        chkFourth.setChecked(true);
                    }else {
                        // Fallback for the top range, the only salary label without its own test.
                        chkFifth.setChecked(true);

                    }
                }





                chkFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chkFirst.isChecked())
                        {
                            // Each range label carries its own thousands commas, but list entries
                            // are joined by ", " with a space. "[Less than $25,000, $25,000 to
                            // $35,000]" therefore still splits into exactly two ranges on ", ",
                            // because every inner comma is followed by a digit.
                            dia_her_salary_list.add("Less than $25,000");
                        }
                        else
                        {
                            dia_her_salary_list.remove("Less than $25,000");
                        }
                    }
                });

                chkSecond.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chkSecond.isChecked())
                        {
                            dia_her_salary_list.add("$25,000 to $35,000");
                        }
                        else
                        {
                            dia_her_salary_list.remove("$25,000 to $35,000");
                        }
                    }
                });

                chkThird.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chkThird.isChecked())
                        {
                            dia_her_salary_list.add("$35,000 to $50,000");
                        }
                        else
                        {
                            dia_her_salary_list.remove("$35,000 to $50,000");
                        }
                    }
                });

                chkFourth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chkFourth.isChecked())
                        {
                            dia_her_salary_list.add("$50,000 to $75,000");
                        }
                        else
                        {
                            dia_her_salary_list.remove("$50,000 to $75,000");
                        }
                    }
                });


                chkFifth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chkFifth.isChecked())
                        {
                            dia_her_salary_list.add("$75,000 to $100,000");
                        }
                        else
                        {
                            dia_her_salary_list.remove("$75,000 to $100,000");
                        }
                    }
                });


                closedia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        salarydialog1.dismiss();
                    }
                });



                rawbtnsavesalary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        salarydialog1.dismiss();
                        // The saved text keeps the dollar signs and inner commas; the upload
                        // removes only the square brackets.
                        if (dia_her_salary_list.size()>0)
                            salary_list=dia_her_salary_list+"";
                        specifictxtsalary.setBackgroundColor(Color.parseColor("#ffffff"));
                        specifictxtsalary.setTextColor(Color.parseColor("#36042c"));
                    }
                });


                salarydialog1.show();

            }
        });
    }
    /**
     * Drinking tile with four boxes and a fixed, ungendered title.
     */
    public void aboutHerDrinking() {

        specifictxtdrinking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                final Dialog diadrink = new Dialog(SpecificRegistrationActivity.this);
                diadrink.requestWindowFeature(Window.FEATURE_NO_TITLE);
                diadrink.setCancelable(false);
                diadrink.setContentView(R.layout.rawdialogdrinking);
                ImageView closedia = diadrink.findViewById(R.id.rawimageclose);

                final Button rawbtnsavedrinking = diadrink.findViewById(R.id.rawbtnsavedrinking);
                TextView rawtxtdrinktitle=diadrink.findViewById(R.id.rawtxtdrinktitle);

                final CheckBox chkNever = diadrink.findViewById(R.id.chkNever);
                final CheckBox chkSocialDrinker = diadrink.findViewById(R.id.chkSocialDrinker);
                final CheckBox chkModerately = diadrink.findViewById(R.id.chkModerately);
                final CheckBox chkRegularly = diadrink.findViewById(R.id.chkRegularly);

                // The "\n" breaks the fixed title over two lines; no stored value affects it.
                rawtxtdrinktitle.setText("Do you want your \n preferred date to drink?");




                // Three labels are tested; "Regularly" returns through the fallback.
                for (int i=0;i<dia_her_drink_list.size();i++)
                {
                    if (dia_her_drink_list.get(i)=="Never"){
                        chkNever.setChecked(true);
                    }else if (dia_her_drink_list.get(i)=="Social Drinker"){
                        chkSocialDrinker.setChecked(true);
                    }else if (dia_her_drink_list.get(i)=="Moderately"){
                        chkModerately.setChecked(true);

                    }else {
                        // Only "Regularly" can reach this branch, since the four listeners add no
                        // other labels.
                        chkRegularly.setChecked(true);

                    }
                }









                chkNever.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chkNever.isChecked())
                        {
                            dia_her_drink_list.add("Never");
                        }
                        else
                        {
                            dia_her_drink_list.remove("Never");
                        }
                    }
                });

                chkSocialDrinker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chkSocialDrinker.isChecked())
                        {
                            dia_her_drink_list.add("Social Drinker");
                        }
                        else
                        {
                            dia_her_drink_list.remove("Social Drinker");
                        }
                    }
                });

                chkModerately.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chkModerately.isChecked())
                        {
                            dia_her_drink_list.add("Moderately");
                        }
                        else
                        {
                            dia_her_drink_list.remove("Moderately");
                        }
                    }
                });

                chkRegularly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chkRegularly.isChecked())
                        {
                            dia_her_drink_list.add("Regularly");
                        }
                        else
                        {
                            dia_her_drink_list.remove("Regularly");
                        }
                    }
                });


                closedia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        diadrink.dismiss();
                    }
                });



                rawbtnsavedrinking.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        diadrink.dismiss();

                        // Example: Never and Moderately ticked in that order gives "[Never,
                        // Moderately]"; an empty list keeps the earlier summary.
                        if (dia_her_drink_list.size()>0)
                            drink_list=dia_her_drink_list+"";
                        specifictxtdrinking.setBackgroundColor(Color.parseColor("#ffffff"));
                        specifictxtdrinking.setTextColor(Color.parseColor("#36042c"));
                    }
                });


                diadrink.show();

            }
        });
    }
    /**
     * Smoking tile with four boxes editing dia_her_smoking_list. It sets no title text, leaving
     * whatever the layout defines.
     */
    public void aboutHerSmoking() {
        /*smoking*/
        specifictxtsmoking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog smokedialog1 = new Dialog(SpecificRegistrationActivity.this);
                smokedialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                smokedialog1.setCancelable(false);
                smokedialog1.setContentView(R.layout.rawdialogsmoking);
                ImageView closedia = smokedialog1.findViewById(R.id.rawimageclose);


                final Button rawbtnsavesmoking = smokedialog1.findViewById(R.id.rawbtnsavesmoking);


                final CheckBox specsmokecheck1 = smokedialog1.findViewById(R.id.specsmokecheck1);
                final CheckBox specsmokecheck2 = smokedialog1.findViewById(R.id.specsmokecheck2);
                final CheckBox specsmokecheck3 = smokedialog1.findViewById(R.id.specsmokecheck3);
                final CheckBox specsmokecheck4 = smokedialog1.findViewById(R.id.specsmokecheck4);



                // "No", "Yes - Occasionally" and "Yes - Daily" are tested; the fourth label
                // returns through the fallback.
                for (int i=0;i<dia_her_smoking_list.size();i++)
                {
                    if (dia_her_smoking_list.get(i)=="No"){
                        specsmokecheck1.setChecked(true);
                    }else if (dia_her_smoking_list.get(i)=="Yes - Occasionally"){
                        specsmokecheck2.setChecked(true);
                    }else if (dia_her_smoking_list.get(i)=="Yes - Daily"){
                        specsmokecheck3.setChecked(true);

                    }else {
                        // Fallback for "Yes,but trying to quit", the only smoking label without a
                        // test.
                        specsmokecheck4.setChecked(true);

                    }
                }










                specsmokecheck1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specsmokecheck1.isChecked())
                        {
                            dia_her_smoking_list.add("No");
                        }
                        else
                        {
                            dia_her_smoking_list.remove("No");
                        }
                    }
                });

                specsmokecheck2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specsmokecheck2.isChecked())
                        {
                            dia_her_smoking_list.add("Yes - Occasionally");
                        }
                        else
                        {
                            dia_her_smoking_list.remove("Yes - Occasionally");
                        }
                    }
                });
                specsmokecheck3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specsmokecheck3.isChecked())
                        {
                            dia_her_smoking_list.add("Yes - Daily");
                        }
                        else
                        {
                            dia_her_smoking_list.remove("Yes - Daily");
                        }
                    }
                });
                specsmokecheck4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specsmokecheck4.isChecked())
                        {
                            // This label has a comma with no space after it, so it stays one value
                            // when the posted text is split on ", ".
                            dia_her_smoking_list.add("Yes,but trying to quit");
                        }
                        else
                        {
                            dia_her_smoking_list.remove("Yes,but trying to quit");
                        }
                    }
                });


                closedia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        smokedialog1.dismiss();
                    }
                });

                rawbtnsavesmoking.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        smokedialog1.dismiss();

                        // Example: "[No, Yes - Daily]" is stored and later posted as "No, Yes -
                        // Daily".
                        if (dia_her_smoking_list.size()>0)
                            smoking_list=dia_her_smoking_list+"";
                        specifictxtsmoking.setBackgroundColor(Color.parseColor("#ffffff"));
                        specifictxtsmoking.setTextColor(Color.parseColor("#36042c"));
                    }
                });


                smokedialog1.show();

            }
        });
    }
    /**
     * Ethnicity preferences for the partner, in seven boxes. These feed aboutherethnicities, which
     * is separate from eth_list2, the set posted as aboutethnicities.
     */
    public void aboutHerEthnicities() {

        specifictxtethnicities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dia = new Dialog(SpecificRegistrationActivity.this);
                dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dia.setCancelable(false);
                dia.setContentView(R.layout.rawdialogethnicity);
                ImageView closedia = dia.findViewById(R.id.rawimageclose);
                TextView title =dia.findViewById(R.id.rawtxtstatustitle);
                // Fixed two-line title; the pronoun does not depend on the stored sex here.
                title.setText(" Are you looking for \n certain ethnicities?");
                Button button =dia.findViewById(R.id.rawbtnsaveethnicity);
                final CheckBox speethnicheck1 = dia.findViewById(R.id.speethnicheck1);
                final CheckBox speethnicheck2 = dia.findViewById(R.id.speethnicheck2);
                final CheckBox speethnicheck3 = dia.findViewById(R.id.speethnicheck3);
                final CheckBox speethnicheck4 = dia.findViewById(R.id.speethnicheck4);
                final CheckBox speethnicheck5 = dia.findViewById(R.id.speethnicheck5);
                final CheckBox speethnicheck6 = dia.findViewById(R.id.speethnicheck6);
                final CheckBox speethnicheck7 = dia.findViewById(R.id.speethnicheck7);


                // Six labels are tested; "Middle Eastern" returns through the fallback.
                for (int i=0;i<dia_her_ethnicities_list.size();i++)
                {
                    if (dia_her_ethnicities_list.get(i)=="White/ Caucasian"){
                        speethnicheck1.setChecked(true);
                    }else if (dia_her_ethnicities_list.get(i)=="Black/African descent"){
                        speethnicheck2.setChecked(true);
                    }else if (dia_her_ethnicities_list.get(i)=="Latino/Hispanic"){
                        speethnicheck3.setChecked(true);

                    }else if (dia_her_ethnicities_list.get(i)=="Other"){
                        speethnicheck4.setChecked(true);
                    }else if (dia_her_ethnicities_list.get(i)=="Asian"){
                        speethnicheck5.setChecked(true);

                    }else if (dia_her_ethnicities_list.get(i)=="Native American"){
                        speethnicheck6.setChecked(true);

                    }else {
                        // Only "Middle Eastern" reaches this branch, since no listener adds any
                        // other untested label.
                        speethnicheck7.setChecked(true);

                    }
                }



                speethnicheck1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        if (speethnicheck1.isChecked())
                        {
                            // "White/ Caucasian" has a space after the slash, and the restore
                            // literal has the same text, which the reference test needs.
                            dia_her_ethnicities_list.add("White/ Caucasian");
                        }
                        else
                        {
                            dia_her_ethnicities_list.remove("White/ Caucasian");
                        }


                    }
                });

                speethnicheck2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (speethnicheck2.isChecked()) {
                            dia_her_ethnicities_list.add("Black/African descent");
                        } else {
                            dia_her_ethnicities_list.remove("Black/African descent");
                        }
                    }
                });
                speethnicheck3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (speethnicheck3.isChecked()) {
                            dia_her_ethnicities_list.add("Latino/Hispanic");
                        } else {
                            dia_her_ethnicities_list.remove("Latino/Hispanic");
                        }
                    }
                });
                speethnicheck4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (speethnicheck4.isChecked()) {
                            dia_her_ethnicities_list.add("Other");
                        } else {
                            dia_her_ethnicities_list.remove("Other");
                        }
                    }
                });
                speethnicheck5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (speethnicheck5.isChecked()) {
                            dia_her_ethnicities_list.add("Asian");
                        } else {
                            dia_her_ethnicities_list.remove("Asian");
                        }
                    }
                });
                speethnicheck6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (speethnicheck6.isChecked()) {
                            dia_her_ethnicities_list.add("Native American");
                        } else {
                            dia_her_ethnicities_list.remove("Native American");
                        }
                    }
                });
                speethnicheck7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (speethnicheck7.isChecked()) {
                            // The label added here is the one the fallback restores; keep the two
                            // in step if the box set changes.
                            dia_her_ethnicities_list.add("Middle Eastern");
                        } else {
                            dia_her_ethnicities_list.remove("Middle Eastern");
                        }
                    }
                });

                closedia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dia.dismiss();
                    }
                });
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dia.dismiss();

                        // Example: Asian then Other saved gives "[Asian, Other]", posted as
                        // "Asian, Other" under aboutherethnicities.
                        if (dia_her_ethnicities_list.size()>0)
                            ethnicities_list=dia_her_ethnicities_list+"";
                        specifictxtethnicities.setBackgroundColor(Color.parseColor("#ffffff"));
                        specifictxtethnicities.setTextColor(Color.parseColor("#36042c"));
                    }
                });


                dia.show();

            }
        });
    }
    /**
     * Three-box tile for whether the partner wants children, editing dia_her_wantkids_list. No
     * title text is set in code.
     */
    public void aboutHerWantKid() {

        specifictxtwantkids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog want = new Dialog(SpecificRegistrationActivity.this);
                want.requestWindowFeature(Window.FEATURE_NO_TITLE);
                want.setCancelable(false);
                want.setContentView(R.layout.rawdialogwantskids);
                ImageView closedia = want.findViewById(R.id.rawimageclose);

                Button button =want.findViewById(R.id.rawbtnsavewantskids);
                final CheckBox specificwantchildcheck1=want.findViewById(R.id.specificwantchildcheck1);
                final CheckBox specificwantchildcheck2=want.findViewById(R.id.specificwantchildcheck2);
                final CheckBox specificwantchildcheck3=want.findViewById(R.id.specificwantchildcheck3);








                // "No" and "Definitely" are tested; "Someday" returns through the fallback.
                for (int i=0;i<dia_her_wantkids_list.size();i++)
                {
                    if (dia_her_wantkids_list.get(i)=="No"){
                        specificwantchildcheck1.setChecked(true);
                    }else if (dia_her_wantkids_list.get(i)=="Definitely"){
                        specificwantchildcheck2.setChecked(true);
                    }else {
                        specificwantchildcheck3.setChecked(true);

                    }
                }







                specificwantchildcheck1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specificwantchildcheck1.isChecked())
                        {
                            // "No" is also a label in the smoking and has-kids dialogs, but each
                            // dialog edits its own list, so the same text never mixes between
                            // topics.
                            dia_her_wantkids_list.add("No");
                        }
                        else
                        {
                            dia_her_wantkids_list.remove("No");
                        }
                    }
                });

                specificwantchildcheck2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specificwantchildcheck2.isChecked())
                        {
                            dia_her_wantkids_list.add("Definitely");
                        }
                        else
                        {
                            dia_her_wantkids_list.remove("Definitely");
                        }
                    }
                });

                specificwantchildcheck3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specificwantchildcheck3.isChecked())
                        {
                            dia_her_wantkids_list.add("Someday");
                        }
                        else
                        {
                            dia_her_wantkids_list.remove("Someday");
                        }
                    }
                });



                closedia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        want.dismiss();
                    }
                });

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        want.dismiss();

                        // Example: ticking Definitely and saving gives "[Definitely]", posted as
                        // "Definitely".
                        if (dia_her_wantkids_list.size()>0)
                            wantkids_list=dia_her_wantkids_list+"";
                        specifictxtwantkids.setBackgroundColor(Color.parseColor("#ffffff"));
                        specifictxtwantkids.setTextColor(Color.parseColor("#36042c"));
                    }
                });


                want.show();

            }
        });
    }
    /**
     * Four-box tile for whether the partner has children, editing dia_her_haskids_list.
     */
    public void aboutHerHasKid() {
        /*has Kids*/
        specifictxthaskids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog haskiddialog1 = new Dialog(SpecificRegistrationActivity.this);
                haskiddialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                haskiddialog1.setCancelable(false);
                haskiddialog1.setContentView(R.layout.rawdialoghaskids);
                ImageView closedia = haskiddialog1.findViewById(R.id.rawimageclose);

                Button button =haskiddialog1.findViewById(R.id.rawbtnsavehaskids);
                final CheckBox haskidscheck1=haskiddialog1.findViewById(R.id.haskidscheck1);
                final CheckBox haskidscheck2=haskiddialog1.findViewById(R.id.haskidscheck2);
                final CheckBox haskidscheck3=haskiddialog1.findViewById(R.id.haskidscheck3);
                final CheckBox haskidscheck4=haskiddialog1.findViewById(R.id.haskidscheck4);





                // Three labels are tested; "Yes - live at home" is restored by the fallback.
                for (int i=0;i<dia_her_haskids_list.size();i++)
                {
                    if (dia_her_haskids_list.get(i)=="No"){
                        haskidscheck1.setChecked(true);
                    }else if (dia_her_haskids_list.get(i)=="Yes - live away from home"){
                        haskidscheck2.setChecked(true);
                    }else if (dia_her_haskids_list.get(i)=="Yes - sometimes live at home"){
                        haskidscheck3.setChecked(true);

                    }else {
                        // The only haskids label that has no explicit test ends up here.
                        haskidscheck4.setChecked(true);

                    }
                }






                haskidscheck1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (haskidscheck1.isChecked())
                        {
                            dia_her_haskids_list.add("No");
                        }
                        else
                        {
                            dia_her_haskids_list.remove("No");
                        }
                    }
                });

                haskidscheck2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (haskidscheck2.isChecked())
                        {
                            dia_her_haskids_list.add("Yes - live away from home");
                        }
                        else
                        {
                            dia_her_haskids_list.remove("Yes - live away from home");
                        }
                    }
                });

                haskidscheck3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (haskidscheck3.isChecked())
                        {
                            dia_her_haskids_list.add("Yes - sometimes live at home");
                        }
                        else
                        {
                            dia_her_haskids_list.remove("Yes - sometimes live at home");
                        }
                    }
                });

                haskidscheck4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (haskidscheck4.isChecked())
                        {
                            dia_her_haskids_list.add("Yes - live at home");
                        }
                        else
                        {
                            dia_her_haskids_list.remove("Yes - live at home");
                        }
                    }
                });



                closedia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        haskiddialog1.dismiss();
                    }
                });

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        haskiddialog1.dismiss();

                        // Example: "No" and "Yes - live away from home" saved give "[No, Yes -
                        // live away from home]".
                        if (dia_her_haskids_list.size()>0)
                            haskids_list=dia_her_haskids_list+"";
                        specifictxthaskids.setBackgroundColor(Color.parseColor("#ffffff"));
                        specifictxthaskids.setTextColor(Color.parseColor("#36042c"));
                    }
                });


                haskiddialog1.show();

            }
        });
    }
    /**
     * Five-box education tile editing dia_her_educational_list; the title pronoun follows the
     * stored sex.
     */
    public void aboutHerEducation() {
        /*about her education*/
        specifictxteducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                final Dialog education1 = new Dialog(SpecificRegistrationActivity.this);
                education1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                education1.setCancelable(false);
                education1.setContentView(R.layout.rawdialogeducation);
                ImageView closedia = education1.findViewById(R.id.rawimageclose);

                Button button =education1.findViewById(R.id.rawbtnsaveeducation);
                final CheckBox diaabouthereducheck1=education1.findViewById(R.id.diaabouthereducheck1);
                final CheckBox diaabouthereducheck2=education1.findViewById(R.id.diaabouthereducheck2);
                final CheckBox diaabouthereducheck3=education1.findViewById(R.id.diaabouthereducheck3);
                final CheckBox diaabouthereducheck4=education1.findViewById(R.id.diaabouthereducheck4);
                final CheckBox diaabouthereducheck5=education1.findViewById(R.id.diaabouthereducheck5);

                TextView rawtxteducationtitle=education1.findViewById(R.id.rawtxteducationtitle);


                // Same pronoun rule: "male" in any letter case gives "her", anything else gives
                // "his".
                if (sp.getString(Constants.aboutsex,"").equalsIgnoreCase("male"))
                {
                    rawtxteducationtitle.setText(" Are you picky about her education?");
                }
                else
                {
                    rawtxteducationtitle.setText(" Are you picky about his education?");
                }



                // Four degrees are tested; "Graduate degree" returns through the fallback.
                for (int i=0;i<dia_her_educational_list.size();i++)
                {
                    if (dia_her_educational_list.get(i)=="High school"){
                        diaabouthereducheck1.setChecked(true);
                    }else if (dia_her_educational_list.get(i)=="Some college"){
                        diaabouthereducheck2.setChecked(true);
                    }else if (dia_her_educational_list.get(i)=="Associates degree"){
                        diaabouthereducheck3.setChecked(true);

                    }else if (dia_her_educational_list.get(i)=="Bachelors degree"){
                        diaabouthereducheck4.setChecked(true);
                    }else {
                        diaabouthereducheck5.setChecked(true);

                    }
                }






                diaabouthereducheck1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (diaabouthereducheck1.isChecked())
                        {

                            // Click order is list order, so ticking Some college before High
                            // school sends "Some college, High school".
                            dia_her_educational_list.add("High school");

                        }
                        else
                        {
                            dia_her_educational_list.remove("High school");
                        }
                    }
                });

                diaabouthereducheck2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (diaabouthereducheck2.isChecked())
                        {
                            dia_her_educational_list.add("Some college");
                        }
                        else
                        {
                            dia_her_educational_list.remove("Some college");
                        }
                    }
                });

                diaabouthereducheck3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (diaabouthereducheck3.isChecked())
                        {
                            dia_her_educational_list.add("Associates degree");
                        }
                        else
                        {
                            dia_her_educational_list.remove("Associates degree");
                        }
                    }
                });

                diaabouthereducheck4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (diaabouthereducheck4.isChecked())
                        {
                            dia_her_educational_list.add("Bachelors degree");
                        }
                        else
                        {
                            dia_her_educational_list.remove("Bachelors degree");
                        }
                    }
                });

                diaabouthereducheck5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (diaabouthereducheck5.isChecked())
                        {
                            dia_her_educational_list.add("Graduate degree");
                        }
                        else
                        {
                            dia_her_educational_list.remove("Graduate degree");
                        }
                    }
                });



                closedia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        education1.dismiss();
                    }
                });

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        education1.dismiss();

                        // Example: "[Bachelors degree, Graduate degree]" is stored and later
                        // posted without its brackets.
                        if (dia_her_educational_list.size()>0)
                            educational_list=dia_her_educational_list+"";
                        specifictxteducation.setBackgroundColor(Color.parseColor("#ffffff"));
                        specifictxteducation.setTextColor(Color.parseColor("#36042c"));
                    }
                });


                education1.show();

            }
        });
    }
    /**
     * Height range tile. It keeps no list; on save it writes the chosen range straight into
     * preferences, so unlike the checkbox answers it is stored before the upload starts.
     */
    public void aboutHerHeight() {
        /*about her height*/
        specifictxtHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog heightdialog = new Dialog(SpecificRegistrationActivity.this);
                heightdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                heightdialog.setCancelable(false);
                heightdialog.setContentView(R.layout.rawdialogheight);
                ImageView closedia = heightdialog.findViewById(R.id.rawimageclose);

                TextView rawtxtstatustitle = heightdialog.findViewById(R.id.rawtxtstatustitle);
                /*aboutHerHeight*/
                final TextView herheighttxt = heightdialog.findViewById(R.id.herheighttxt);

                /*height range*/
                CrystalRangeSeekbar rangeSeekbar4 = heightdialog.findViewById(R.id.rangeSeekbar4);
                // Every opening resets the thumbs to 4.6 and 5.3. The stored range is not read
                // back, so reopening shows these defaults even after a different range was saved.
                rangeSeekbar4.setMinStartValue(4.6F).setMaxStartValue(5.3F).apply();
                final Button rawbtnsaveHeight = heightdialog.findViewById(R.id.rawbtnsaveHeight);


                /*closedialogdetails*/
                closedia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        heightdialog.dismiss();
                    }
                });


                // Fires as the thumbs move. It keeps only the latest pair in the fields and echoes
                // that pair on the save button.
                rangeSeekbar4.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
                    @Override
                    public void valueChanged(Number minValue, Number maxValue) {


                        NumberFormat decimalFormat = NumberFormat.getNumberInstance();
                        decimalFormat.setMinimumFractionDigits(1);
                        decimalFormat.setMaximumFractionDigits(1);

                        // a point whatever the locale: "," separates min and max
                        DecimalFormat df2 = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US));
                        // "#.#" keeps at most one decimal and drops a trailing zero: 4.6 gives
                        // "4.6" and 5.0 gives "5".
                        String dx=df2.format(minValue);
                        String dx2=df2.format(maxValue);

                        rawbtnsaveHeight.setText("He's/She's "+dx+"-"+dx2);
                        // String.valueOf returns a String argument unchanged, so the fields hold
                        // exactly the text shown on the button.
                        dia_her_height_min=String.valueOf(dx);
                        dia_her_height_max=String.valueOf(dx2);
                    }
                });

                rawbtnsaveHeight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both ends must have reached the fields through the listener; otherwise
                        // "Not Specified" is stored. Example: a range of 4.6 to 5.3 stores
                        // "4.6,5.3". Saving without moving the thumbs stores the last pair moved
                        // in any earlier opening, not the defaults shown.
                        if (dia_her_height_min.toString().equalsIgnoreCase("") ||
                                dia_her_height_max.toString().equalsIgnoreCase(""))
                            sp.edit().putString(Constants.aboutherheight,"Not Specified").commit();
                        else

                            sp.edit().putString(Constants.aboutherheight,dia_her_height_min+","+dia_her_height_max).commit();
                        // The tile is marked as answered even when "Not Specified" was stored.
                        specifictxtHeight.setBackgroundColor(Color.parseColor("#ffffff"));
                        specifictxtHeight.setTextColor(Color.parseColor("#36042c"));
                        // Dismissed after the commit, so the stored value is already written when
                        // the dialog goes away.
                        heightdialog.dismiss();

                    }
                });

                heightdialog.show();

            }
        });
    }
    /**
     * Four-box marital-status tile editing dia_her_martial_list, with a fixed title.
     */
    public void aboutHerMaritalStatus() {
        /*specific about married status*/
        specifictxtmaterialstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog aboutherstatus1 = new Dialog(SpecificRegistrationActivity.this);
                aboutherstatus1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                aboutherstatus1.setCancelable(false);
                aboutherstatus1.setContentView(R.layout.rawdialogmaterialstatus);
                ImageView closedia = aboutherstatus1.findViewById(R.id.rawimageclose);
                TextView rawtxtstatustitle = aboutherstatus1.findViewById(R.id.rawtxtstatustitle);


                final CheckBox abouthermartialcheck1=aboutherstatus1.findViewById(R.id.abouthermartialcheck1);
                final CheckBox abouthermartialcheck2=aboutherstatus1.findViewById(R.id.abouthermartialcheck2);
                final CheckBox abouthermartialcheck3=aboutherstatus1.findViewById(R.id.abouthermartialcheck3);
                final CheckBox abouthermartialcheck4=aboutherstatus1.findViewById(R.id.abouthermartialcheck4);

                final Button rawbtnsaveMaretialstatus = aboutherstatus1.findViewById(R.id.rawbtnsaveMaretialstatus);

                rawtxtstatustitle.setText(" What marital status \n do you refer?");

                // Three statuses are tested; "Widow/ Widower" returns through the fallback.
                for (int i=0;i<dia_her_martial_list.size();i++)
                {
                    if (dia_her_martial_list.get(i)=="Never married"){
                        abouthermartialcheck1.setChecked(true);
                    }else if (dia_her_martial_list.get(i)=="Currently Separated"){
                        abouthermartialcheck2.setChecked(true);
                    }else if (dia_her_martial_list.get(i)=="Divorced"){
                        abouthermartialcheck3.setChecked(true);

                    }else {
                        // Only "Widow/ Widower" reaches this branch, since the listeners add no
                        // other untested label.
                        abouthermartialcheck4.setChecked(true);

                    }
                }






                abouthermartialcheck1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (abouthermartialcheck1.isChecked())
                        {

                            dia_her_martial_list.add("Never married");

                        }
                        else
                        {
                            dia_her_martial_list.remove("Never married");
                        }
                    }
                });

                abouthermartialcheck2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (abouthermartialcheck2.isChecked())
                        {
                            dia_her_martial_list.add("Currently Separated");
                        }
                        else
                        {
                            dia_her_martial_list.remove("Currently Separated");
                        }
                    }
                });

                abouthermartialcheck3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (abouthermartialcheck3.isChecked())
                        {
                            dia_her_martial_list.add("Divorced");
                        }
                        else
                        {
                            dia_her_martial_list.remove("Divorced");
                        }
                    }
                });

                abouthermartialcheck4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (abouthermartialcheck4.isChecked())
                        {
                            dia_her_martial_list.add("Widow/ Widower");
                        }
                        else
                        {
                            dia_her_martial_list.remove("Widow/ Widower");
                        }
                    }
                });


                closedia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aboutherstatus1.dismiss();
                    }
                });

                rawbtnsaveMaretialstatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aboutherstatus1.dismiss();

                        // Example: "[Never married, Divorced]" is stored and later posted as
                        // "Never married, Divorced" under aboutherrelationstatus.
                        if (dia_her_martial_list.size()>0)
                            marital_list=dia_her_martial_list+"";
                        specifictxtmaterialstatus.setBackgroundColor(Color.parseColor("#ffffff"));
                        specifictxtmaterialstatus.setTextColor(Color.parseColor("#36042c"));
                    }
                });


                aboutherstatus1.show();

            }
        });
    }
    /**
     * Age range tile. Like height, it stores "min,max" directly in preferences, under
     * Constants.aboutherage, when save is pressed.
     */
    public void aboutHerAge() {
        specifictxtAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog agedialog = new Dialog(SpecificRegistrationActivity.this);
                agedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                agedialog.setCancelable(false);
                agedialog.setContentView(R.layout.rawdialogage);
                ImageView closedia = agedialog.findViewById(R.id.rawimageclose);

                final Button rawbtnsaveAge = agedialog.findViewById(R.id.rawbtnsaveAge);
                /*aboutHerAge*/
                final TextView heragetxt = agedialog.findViewById(R.id.heragetxt);

                /*aboutager*/
                CrystalRangeSeekbar rangeSeekbar4 = agedialog.findViewById(R.id.rangeSeekbar4);
                /*closedialogdetails*/
                closedia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        agedialog.dismiss();
                    }
                });

                // Thumbs start at 23 and 35 on every opening, whatever range was stored before.
                rangeSeekbar4.setMinStartValue(23.0F).setMaxStartValue(35.0F).apply();
                rangeSeekbar4.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
                    @Override
                    public void valueChanged(Number minValue, Number maxValue) {
                        // The Numbers are turned to text without any formatting, unlike the height
                        // dialog's one-decimal format, and the fields store that same text.
                        rawbtnsaveAge.setText("She's "+String.valueOf(minValue)+"-"+String.valueOf(maxValue));
                        dia_her_age_min=String.valueOf(minValue);
                        dia_her_age_max=String.valueOf(maxValue);
                    }
                });
                rawbtnsaveAge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same rule as height: if either end is empty, "Not Specified" is stored;
                        // otherwise the two texts are joined by a single comma. A save without
                        // moving the thumbs reuses the last pair from an earlier opening.
                        if (dia_her_age_min.toString().equalsIgnoreCase("") ||
                                dia_her_age_max.toString().equalsIgnoreCase(""))
                            sp.edit().putString(Constants.aboutherage,"Not Specified").commit();
                        else

                            sp.edit().putString(Constants.aboutherage,dia_her_age_min+","+dia_her_age_max).commit();
                        // The tile is marked as answered even when "Not Specified" was stored.
                        specifictxtAge.setBackgroundColor(Color.parseColor("#ffffff"));
                        specifictxtAge.setTextColor(Color.parseColor("#36042c"));
                        agedialog.dismiss();
                    }
                });


                agedialog.show();

            }
        });
    }
    /**
     * Ten-box occupation tile editing dia_her_occupation_list, with a fixed title.
     */
    public void aboutHerOccupation() {
        /*about her occuption*/

        specifictxtoccuption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog occuptiondialog = new Dialog(SpecificRegistrationActivity.this);
                occuptiondialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                occuptiondialog.setCancelable(false);
                occuptiondialog.setContentView(R.layout.rawdialogaboutheroccupation);

                TextView rawtxtoccupationtitle=occuptiondialog.findViewById(R.id.rawtxtoccupationtitle);
                ImageView closedia = occuptiondialog.findViewById(R.id.rawimageclose);

                final Button rawbtnsaveoccupation = occuptiondialog.findViewById(R.id.rawbtnsaveoccupation);
                final CheckBox rawoccuadmin = occuptiondialog.findViewById(R.id.rawoccuadmin);
                final CheckBox rawoccuarchi = occuptiondialog.findViewById(R.id.rawoccuarchi);
                final CheckBox rawoccuperforma = occuptiondialog.findViewById(R.id.rawoccuperforma);
                final CheckBox rawoccuteacher = occuptiondialog.findViewById(R.id.rawoccuteacher);
                final CheckBox rawoccumanage = occuptiondialog.findViewById(R.id.rawoccumanage);
                final CheckBox rawoccumodel = occuptiondialog.findViewById(R.id.rawoccumodel);
                final CheckBox rawoccufinanc = occuptiondialog.findViewById(R.id.rawoccufinanc);
                final CheckBox rawocculabor = occuptiondialog.findViewById(R.id.rawocculabor);
                final CheckBox rawocculaw = occuptiondialog.findViewById(R.id.rawocculaw);
                final CheckBox rawocculegal = occuptiondialog.findViewById(R.id.rawocculegal);


                    rawtxtoccupationtitle.setText("What should be the occupation \n of your preferred date?");

                // Nine labels are tested; "Legal" returns through the fallback.
                for (int i=0;i<dia_her_occupation_list.size();i++)
                {
                    if (dia_her_occupation_list.get(i)=="Administrative / Secretarial"){
                        rawoccuadmin.setChecked(true);
                    }else if (dia_her_occupation_list.get(i)=="Architecture / Interior design"){
                        rawoccuarchi.setChecked(true);
                    }else if (dia_her_occupation_list.get(i)=="Artistic / Creative / Performance"){
                        rawoccuperforma.setChecked(true);

                    }else if (dia_her_occupation_list.get(i)=="Education / Teacher / Professor"){
                        rawoccuteacher.setChecked(true);
                    }else if (dia_her_occupation_list.get(i)=="Executive / Management"){
                        rawoccumanage.setChecked(true);

                    }else if (dia_her_occupation_list.get(i)=="Fashion / Model / Beauty"){
                        rawoccumodel.setChecked(true);

                    }else if (dia_her_occupation_list.get(i)=="Financial / Accounting / Real Estate"){
                        rawoccufinanc.setChecked(true);

                    }else if (dia_her_occupation_list.get(i)=="Labor / Construction"){
                        rawocculabor.setChecked(true);

                    }else if (dia_her_occupation_list.get(i)=="Law enforcement / Security / Military"){
                        rawocculaw.setChecked(true);

                    }else {
                        // Only "Legal" reaches this branch, since the ten listeners add no other
                        // untested label.
                        rawocculegal.setChecked(true);

                    }
                }








                rawoccuadmin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rawoccuadmin.isChecked())
                        {

                            // Labels here contain " / " but never ", ", so each stays one value in
                            // the posted ", "-joined text.
                            dia_her_occupation_list.add("Administrative / Secretarial");

                        }
                        else
                        {
                            dia_her_occupation_list.remove("Administrative / Secretarial");
                        }
                    }
                });

                rawoccuarchi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rawoccuarchi.isChecked())
                        {
                            dia_her_occupation_list.add("Architecture / Interior design");
                        }
                        else
                        {
                            dia_her_occupation_list.remove("Architecture / Interior design");
                        }
                    }
                });

                rawoccuperforma.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rawoccuperforma.isChecked())
                        {
                            dia_her_occupation_list.add("Artistic / Creative / Performance");
                        }
                        else
                        {
                            dia_her_occupation_list.remove("Artistic / Creative / Performance");
                        }
                    }
                });

                rawoccuteacher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rawoccuteacher.isChecked())
                        {
                            dia_her_occupation_list.add("Education / Teacher / Professor");
                        }
                        else
                        {
                            dia_her_occupation_list.remove("Education / Teacher / Professor");
                        }
                    }
                });

                rawoccumanage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rawoccumanage.isChecked())
                        {
                            dia_her_occupation_list.add("Executive / Management");
                        }
                        else
                        {
                            dia_her_occupation_list.remove("Executive / Management");
                        }
                    }
                });

                rawoccumodel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rawoccumodel.isChecked())
                        {
                            dia_her_occupation_list.add("Fashion / Model / Beauty");
                        }
                        else
                        {
                            dia_her_occupation_list.remove("Fashion / Model / Beauty");
                        }
                    }
                });

                rawoccufinanc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rawoccufinanc.isChecked())
                        {
                            dia_her_occupation_list.add("Financial / Accounting / Real Estate");
                        }
                        else
                        {
                            dia_her_occupation_list.remove("Financial / Accounting / Real Estate");
                        }
                    }
                });



                rawocculabor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rawocculabor.isChecked())
                        {
                            dia_her_occupation_list.add("Labor / Construction");
                        }
                        else
                        {
                            dia_her_occupation_list.remove("Labor / Construction");
                        }
                    }
                });


                rawocculaw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rawocculaw.isChecked())
                        {
                            dia_her_occupation_list.add("Law enforcement / Security / Military");
                        }
                        else
                        {
                            dia_her_occupation_list.remove("Law enforcement / Security / Military");
                        }
                    }
                });


                rawocculegal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rawocculegal.isChecked())
                        {
                            dia_her_occupation_list.add("Legal");
                        }
                        else
                        {
                            dia_her_occupation_list.remove("Legal");
                        }
                    }
                });




                rawbtnsaveoccupation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Here the summary is updated before dismissing; swapping the order would
                        // not change the result.
                        if (dia_her_occupation_list.size()>0)
                            occupation_list=dia_her_occupation_list+"";
                        specifictxtoccuption.setBackgroundColor(Color.parseColor("#ffffff"));
                        specifictxtoccuption.setTextColor(Color.parseColor("#36042c"));
                        occuptiondialog.dismiss();



                    }
                });

                closedia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        occuptiondialog.dismiss();
                    }
                });

                occuptiondialog.show();

            }
        });
    }
    /**
     * Six-box eye-colour tile editing dia_her_eyecolor_list; the title pronoun follows the stored
     * sex.
     */
    public void aboutHerEyeColor() {
        /*specifi her eye colour*/
        specifictxteyecolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                final Dialog abouteyecolordialog = new Dialog(SpecificRegistrationActivity.this);
                abouteyecolordialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                abouteyecolordialog.setCancelable(false);
                abouteyecolordialog.setContentView(R.layout.rawdialogeyecolor);

                ImageView closedia = abouteyecolordialog.findViewById(R.id.rawimageclose);
                TextView rawtxteyecolortitle=abouteyecolordialog.findViewById(R.id.rawtxteyecolortitle);
                final Button rawbtnsaveeyecolor = abouteyecolordialog.findViewById(R.id.rawbtnsaveeyecolor);
                final CheckBox eyecolorblack = abouteyecolordialog.findViewById(R.id.eyecolorblack);
                final CheckBox eyecolorblue = abouteyecolordialog.findViewById(R.id.eyecolorblue);
                final CheckBox eyecolorbrown = abouteyecolordialog.findViewById(R.id.eyecolorbrown);
                final CheckBox eyecolorgray = abouteyecolordialog.findViewById(R.id.eyecolorgray);
                final CheckBox eyecolorgreen = abouteyecolordialog.findViewById(R.id.eyecolorgreen);
                final CheckBox eyecolorhazal = abouteyecolordialog.findViewById(R.id.eyecolorhazal);


                // Same pronoun rule as the other gendered titles.
                if (sp.getString(Constants.aboutsex,"").equalsIgnoreCase("male"))
                {
                    rawtxteyecolortitle.setText("What should be the color of her eyes?");
                }
                else
                {
                    rawtxteyecolortitle.setText("What should be the color of his eyes?");
                }

                // Five colours are tested; "Hazal" returns through the fallback.
                for (int i=0;i<dia_her_eyecolor_list.size();i++)
                {
                    if (dia_her_eyecolor_list.get(i)=="Black"){
                        eyecolorblack.setChecked(true);
                    }else if (dia_her_eyecolor_list.get(i)=="Blue"){
                        eyecolorblue.setChecked(true);
                    }else if (dia_her_eyecolor_list.get(i)=="Brown"){
                        eyecolorbrown.setChecked(true);

                    }else if (dia_her_eyecolor_list.get(i)=="Gray"){
                        eyecolorgray.setChecked(true);
                    }else if (dia_her_eyecolor_list.get(i)=="Green"){
                        eyecolorgreen.setChecked(true);

                    }else {
                        eyecolorhazal.setChecked(true);

                    }
                }



                eyecolorblack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eyecolorblack.isChecked())
                        {
                            // "Black" is also a hair-colour label, but that one goes into
                            // dia_her_haircolor_list, so the two answers never mix.
                            dia_her_eyecolor_list.add("Black");
                        }
                        else
                        {
                            dia_her_eyecolor_list.remove("Black");
                        }
                    }
                });

                eyecolorblue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eyecolorblue.isChecked())
                        {
                            dia_her_eyecolor_list.add("Blue");
                        }
                        else
                        {
                            dia_her_eyecolor_list.remove("Blue");
                        }
                    }
                });

                eyecolorbrown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eyecolorbrown.isChecked())
                        {
                            dia_her_eyecolor_list.add("Brown");
                        }
                        else
                        {
                            dia_her_eyecolor_list.remove("Brown");
                        }
                    }
                });



                eyecolorgray.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eyecolorgray.isChecked())
                        {
                            dia_her_eyecolor_list.add("Gray");
                        }
                        else
                        {
                            dia_her_eyecolor_list.remove("Gray");
                        }
                    }
                });

                eyecolorgreen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eyecolorgreen.isChecked())
                        {
                            dia_her_eyecolor_list.add("Green");
                        }
                        else
                        {
                            dia_her_eyecolor_list.remove("Green");
                        }
                    }
                });

                eyecolorhazal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eyecolorhazal.isChecked())
                        {
                            // The text added here must match what the fallback expects: any entry
                            // not tested above ticks this box.
                            dia_her_eyecolor_list.add("Hazal");
                        }
                        else
                        {
                            dia_her_eyecolor_list.remove("Hazal");
                        }
                    }
                });






                rawbtnsaveeyecolor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Example: "[Blue, Green]" is stored and later posted as "Blue, Green"
                        // under abouthereyecolor.
                        if (dia_her_eyecolor_list.size()>0)
                            eyecolor_list=dia_her_eyecolor_list+"";
                        specifictxteyecolor.setBackgroundColor(Color.parseColor("#ffffff"));
                        specifictxteyecolor.setTextColor(Color.parseColor("#36042c"));
                        abouteyecolordialog.dismiss();



                    }
                });

                closedia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        abouteyecolordialog.dismiss();
                    }
                });

                abouteyecolordialog.show();

            }
        });
    }
    /**
     * Nine-box language tile editing dia_her_languages_list; the title pronoun follows the stored
     * sex.
     */
    public void aboutHerLanguage() {
        /*for languages*/
        specifictxtlanguages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog aboutherlanguagedialog1 = new Dialog(SpecificRegistrationActivity.this);
                aboutherlanguagedialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                aboutherlanguagedialog1.setCancelable(false);
                aboutherlanguagedialog1.setContentView(R.layout.rawdialoglanguages);
                ImageView closedia = aboutherlanguagedialog1.findViewById(R.id.rawimageclose);

                TextView rawtxtlanguagestitle=aboutherlanguagedialog1.findViewById(R.id.rawtxtlanguagestitle);

                final CheckBox languagesArabic = aboutherlanguagedialog1.findViewById(R.id.languagesArabic);
                final CheckBox languagesChinese = aboutherlanguagedialog1.findViewById(R.id.languagesChinese);
                final CheckBox languagesDutch = aboutherlanguagedialog1.findViewById(R.id.languagesDutch);
                final CheckBox languagesEnglish = aboutherlanguagedialog1.findViewById(R.id.languagesEnglish);
                final CheckBox languagesFrench = aboutherlanguagedialog1.findViewById(R.id.languagesFrench);
                final CheckBox languagesGerman = aboutherlanguagedialog1.findViewById(R.id.languagesGerman);

                final CheckBox languagesHebrew = aboutherlanguagedialog1.findViewById(R.id.languagesHebrew);
                final CheckBox languagesHindi = aboutherlanguagedialog1.findViewById(R.id.languagesHindi);
                final CheckBox languagesItalian = aboutherlanguagedialog1.findViewById(R.id.languagesItalian);

                final Button rawbtnsavelanguages = aboutherlanguagedialog1.findViewById(R.id.rawbtnsavelanguages);

                // An unset or non-"male" sex gives the "he" wording, as in the other gendered
                // dialogs.
                if (sp.getString(Constants.aboutsex,"").equalsIgnoreCase("male"))
                {
                    rawtxtlanguagestitle.setText("What language should she speak?");
                }
                else
                {
                    rawtxtlanguagestitle.setText("What language should he speak?");
                }




                // Eight languages are tested; "Italian" returns through the fallback.
                for (int i=0;i<dia_her_languages_list.size();i++)
                {
                    if (dia_her_languages_list.get(i)=="Arabic"){
                        languagesArabic.setChecked(true);
                    }else if (dia_her_languages_list.get(i)=="Chinese"){
                        languagesChinese.setChecked(true);
                    }else if (dia_her_languages_list.get(i)=="Dutch"){
                        languagesDutch.setChecked(true);

                    }else if (dia_her_languages_list.get(i)=="English"){
                        languagesEnglish.setChecked(true);
                    }else if (dia_her_languages_list.get(i)=="French"){
                        languagesFrench.setChecked(true);

                    }else if (dia_her_languages_list.get(i)=="German"){
                        languagesGerman.setChecked(true);

                    }else if (dia_her_languages_list.get(i)=="Hebrew"){
                        languagesHebrew.setChecked(true);

                    }else if (dia_her_languages_list.get(i)=="Hindi"){
                        languagesHindi.setChecked(true);

                    }
                    else {
                        // Only "Italian" reaches this branch, since the listeners add no other
                        // untested label.
                        languagesItalian.setChecked(true);

                    }
                }











                languagesArabic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (languagesArabic.isChecked())
                        {
                            dia_her_languages_list.add("Arabic");
                        }
                        else
                        {
                            dia_her_languages_list.remove("Arabic");
                        }
                    }
                });

                languagesChinese.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (languagesChinese.isChecked())
                        {
                            dia_her_languages_list.add("Chinese");
                        }
                        else
                        {
                            dia_her_languages_list.remove("Chinese");
                        }
                    }
                });

                languagesDutch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (languagesDutch.isChecked())
                        {
                            dia_her_languages_list.add("Dutch");
                        }
                        else
                        {
                            dia_her_languages_list.remove("Dutch");
                        }
                    }
                });

                languagesEnglish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (languagesEnglish.isChecked())
                        {
                            dia_her_languages_list.add("English");
                        }
                        else
                        {
                            dia_her_languages_list.remove("English");
                        }
                    }
                });

                languagesFrench.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (languagesFrench.isChecked())
                        {
                            dia_her_languages_list.add("French");
                        }
                        else
                        {
                            dia_her_languages_list.remove("French");
                        }
                    }
                });

                languagesGerman.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (languagesGerman.isChecked())
                        {
                            dia_her_languages_list.add("German");
                        }
                        else
                        {
                            dia_her_languages_list.remove("German");
                        }
                    }
                });



                languagesHebrew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (languagesHebrew.isChecked())
                        {
                            dia_her_languages_list.add("Hebrew");
                        }
                        else
                        {
                            dia_her_languages_list.remove("Hebrew");
                        }
                    }
                });


                languagesHindi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (languagesHindi.isChecked())
                        {
                            dia_her_languages_list.add("Hindi");
                        }
                        else
                        {
                            dia_her_languages_list.remove("Hindi");
                        }
                    }
                });


                languagesItalian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (languagesItalian.isChecked())
                        {
                            dia_her_languages_list.add("Italian");
                        }
                        else
                        {
                            dia_her_languages_list.remove("Italian");
                        }
                    }
                });



                rawbtnsavelanguages.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Example: English then French saved gives "[English, French]"; unticking
                        // both and saving keeps that text.
                        if (dia_her_languages_list.size()>0)
                            languages_list=dia_her_languages_list+"";
                        specifictxtlanguages.setBackgroundColor(Color.parseColor("#ffffff"));
                        specifictxtlanguages.setTextColor(Color.parseColor("#36042c"));
                        aboutherlanguagedialog1.dismiss();



                    }
                });

                closedia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aboutherlanguagedialog1.dismiss();
                    }
                });




                aboutherlanguagedialog1.show();

            }
        });
    }
    /**
     * Posts the whole questionnaire once per run. onPreExecute shows a progress dialog on the main
     * thread, doInBackground builds and sends the JSON off the main thread and sets success, and
     * onPostExecute, back on the main thread, closes the dialog and either reports failure or
     * opens the discovery screen.
     */
    private class PostDataToServer extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(SpecificRegistrationActivity.this);
            pDialog.setMessage("Please wait...");
            // Not cancelable, so the user cannot back out of it while the request runs;
            // onPostExecute is what closes it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Plain concatenation, so Constants.baseurl must end with "/" for the path to join
            // correctly.
            String url = Constants.baseurl + "api/questionnaire.php";

            System.out.println("the home url is :" + url);

            // A fresh client is created for every run; nothing is reused between presses.
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);

            try {

                JSONObject jsonObject=new JSONObject();
                // "status" is always sent as "Insert". It does not start with "about", so the loop
                // below does not copy it into preferences.
                jsonObject.put("status","Insert");
                // userid and the user's own answers are read from preferences filled elsewhere. A
                // missing key becomes an empty string, so the field is still present in the JSON.
                jsonObject.put("userid",""+sp.getString(Constants.userid,""));
                jsonObject.put("aboutrelationship",""+sp.getString(Constants.aboutrelationship,""));
                jsonObject.put("aboutheight",""+sp.getString(Constants.aboutheight,""));
                jsonObject.put("aboutage",""+sp.getString(Constants.aboutage,""));
                jsonObject.put("aboutreligion",""+sp.getString(Constants.aboutreligion,""));
                jsonObject.put("aboutbodytype",""+sp.getString(Constants.aboutbodytype,""));
                jsonObject.put("aboutrelationstatus",""+sp.getString(Constants.aboutrelationstatus,""));
                jsonObject.put("abouthavekids",""+sp.getString(Constants.abouthavekids,""));
                jsonObject.put("aboutwantchild",""+sp.getString(Constants.aboutwantchild,""));
                jsonObject.put("abouteducation",""+sp.getString(Constants.abouteducation,""));
                jsonObject.put("aboutdoliving",""+sp.getString(Constants.aboutdoliving,""));
                jsonObject.put("aboutsmoke",""+sp.getString(Constants.aboutsmoke,""));
                jsonObject.put("aboutdrink",""+sp.getString(Constants.aboutdrink,""));
                // Example: a list [Asian, Other] prints as "[Asian, Other]" and is sent as "Asian,
                // Other"; an empty list is sent as an empty string.
                jsonObject.put("aboutethnicities",""+eth_list2.toString().replace("[","").replace("]",""));
                jsonObject.put("aboutsalary",""+sp.getString(Constants.aboutsalary,""));
                jsonObject.put("aboutinterest",""+interest_list2.toString().replace("[","").replace("]",""));
                jsonObject.put("aboutsummary",""+sp.getString(Constants.aboutsummary,""));

                // These hold the "min,max" or "Not Specified" texts written by the age and height
                // dialogs, or an empty string if neither was ever saved and no earlier value is
                // stored.
                jsonObject.put("aboutherage",sp.getString(Constants.aboutherage,""));
                jsonObject.put("aboutherheight",sp.getString(Constants.aboutherheight,""));

                // toString on a String returns the String itself, and the replaces strip the
                // brackets: "[Divorced]" becomes "Divorced" and "Not Specified" passes unchanged.
                // No label contains a square bracket, so only the list's own brackets are removed.
                jsonObject.put("aboutherrelationstatus",""+marital_list.toString().replace("[","").replace("]",""));
                jsonObject.put("abouthereducation",""+educational_list.toString().replace("[","").replace("]",""));
                jsonObject.put("aboutherkids",""+haskids_list.toString().replace("[","").replace("]",""));
                jsonObject.put("aboutherwantkid",""+wantkids_list.toString().replace("[","").replace("]",""));
                jsonObject.put("aboutherreligion",""+faith_list.toString().replace("[","").replace("]",""));
                jsonObject.put("aboutherethnicities",""+ethnicities_list.toString().replace("[","").replace("]",""));
                jsonObject.put("abouthersmoke",""+smoking_list.toString().replace("[","").replace("]",""));
                jsonObject.put("aboutherdrink",""+drink_list.toString().replace("[","").replace("]",""));
                jsonObject.put("abouthersalary",""+salary_list.toString().replace("[","").replace("]",""));
                jsonObject.put("aboutherbodytype",""+bodytype_list.toString().replace("[","").replace("]",""));
                jsonObject.put("abouthereyecolor",""+eyecolor_list.toString().replace("[","").replace("]",""));
                jsonObject.put("aboutherhaircolor",""+haircolor_list.toString().replace("[","").replace("]",""));
                jsonObject.put("aboutheroccuption",""+occupation_list.toString().replace("[","").replace("]",""));
                jsonObject.put("aboutherlanguages",""+languages_list.toString().replace("[","").replace("]",""));
                // Sent as stored; the same value also chose the pronouns in the dialog titles.
                jsonObject.put("aboutsex",""+sp.getString(Constants.aboutsex,""));
                // the answers sent are kept under their Constants keys, which the profile editors read
                for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Each write commits synchronously on this worker thread before the request is
                    // sent, so the values stay stored even when the post then fails. "status" and
                    // "userid" fail the prefix test and are not written.
                    if (key.startsWith("about")) sp.edit().putString(key, jsonObject.getString(key)).commit();
                }

                System.out.println("the send data is :"+jsonObject);

                // The JSON text becomes the request body, and the content type is then replaced so
                // the server receives application/json rather than the entity's default plain-text
                // type.
                StringEntity stringEntity = new StringEntity(jsonObject.toString());
                stringEntity.setContentType(new BasicHeader("Content-type",
                        "application/json"));

                httpPost.setEntity(stringEntity);
                // Blocks this worker thread until the whole reply body is read; a network failure
                // throws into the catch below.
                String json = EntityUtils.toString(httpClient.execute(httpPost).getEntity());
                // Any reply that is not a JSON object, such as an HTML page or an array, throws
                // here and ends as a failure. Any object at all counts as success, whatever its
                // fields say.
                success =  new JSONObject(json);

                System.out.println("the response is :" + success);

            } catch (Exception e) {
                // The exception goes only to standard output; the user sees just the generic
                // toast.
                System.out.println("Exception inProfileActivity : " + e);
                // Cleared so that onPostExecute sees this failure even after an earlier successful
                // press set the field.
                success = null;
            }
            // The task's result type is Void, so the outcome travels through the success field
            // instead of the return value.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
            // not saved: stay here so continue can be pressed again
            if (success == null) {
                // A generic message; the cause was printed in doInBackground and is not shown to
                // the user.
                Toast.makeText(getApplicationContext(), "Something Wrong", Toast.LENGTH_LONG).show();
                return;
            }


                // Starts the discovery screen without finishing this one, so pressing back returns
                // here with the selections still in memory.
                Intent intent = new Intent(getApplicationContext(), DiscoveryBottomActivity.class);
                startActivity(intent);


        }

    }

}
