/*
 * Shows a two-column grid of other members fetched from a server, with a filter dialog that
 * narrows the search. When the view is created it starts a chain of background tasks:
 * checkAppStatus checks the server status, then checkPlanAPI checks the user's plan, then
 * discover_filterAPI posts the current filter fields and builds the grid through ArrayAdapter. The
 * filter sub-dialogs write the ticked labels, ranges and flags into fragment fields. Those fields
 * outlive each dialog, so the next opening shows the earlier choices and the next search sends
 * them. All four tasks read and overwrite the shared success field, so the order in which they run
 * matters. Tapping a heart in a row posts the like through likestatusAPI, and tapping a picture
 * opens that member's profile.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.squareup.picasso.Picasso;
import com.veldatra.BeanClasses.BeanDiscovery;
import com.veldatra.Constant.Constants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryFragment extends Fragment {
    public String userStatus = "";
    ImageView navtoggleimg, discoveryfilterimage;
    /**
     * Only its layout id is used later: a tapped member's profile fragment is put into this
     * container, over the grid.
     */
    RelativeLayout discovery_fragment_main_layout;
    /*--------------------------------------- main discovery page---------------------------------*/

    RecyclerView myList;
    /**
     * Built in onCreateView as a GridLayoutManager with two columns, so members appear two per
     * row.
     */
    RecyclerView.LayoutManager gridlayoutmanager;
    /**
     * Each search creates a new progress dialog in onPreExecute and stores it here, and the same
     * search's onPostExecute dismisses it.
     */
    private ProgressDialog pDialog;
    /**
     * Shared by every task in this class. Each background step overwrites it with its parsed
     * reply, and the result loops reassign it to each post object in turn. Whatever ran last
     * decides its content, which is why the tasks are chained rather than started together.
     */
    JSONObject success;
    /**
     * Holds the posts array of the latest search answer whose success was 1. Each element is
     * turned into one BeanDiscovery.
     */
    JSONArray jsonArrayCategory;
    JSONObject jsonObject;
    /**
     * The bean being filled while looping over the search results; a new one is created for each
     * post before it is filled.
     */
    BeanDiscovery category;
    /**
     * Raw visible members from the latest search, before duplicates are removed. The search button
     * clears it, and so does onCreateView, so results never pile up across searches.
     */
    List<BeanDiscovery> discovery_people_list = new ArrayList<>();
    /**
     * Deduplicated and sorted members. ArrayAdapter is given this same list object, so clearing it
     * also empties what the current adapter reports.
     */
    List<BeanDiscovery> discovery_people_list2 = new ArrayList<>();
    List<BeanDiscovery> discovery_people_list4 = new ArrayList<>();
    /**
     * Stays null until the first search answers with success 1. Every later successful search
     * replaces it with a new adapter.
     */
    private ArrayAdapter horizontalAdapter;
    /**
     * Empty until a seek-sex label is tapped, then "Female" or "Male". It is sent unchanged as
     * aboutsex.
     */
    String filtergender = "";
    /**
     * The signed-in user's id from preferences. Rows whose to_userid equals it are covered by an
     * overlay and their taps are disabled.
     */
    String touserid = "";
    /**
     * yyyy-MM-dd is used both to format today and to parse the plan expiry. Both dates must share
     * this pattern for the after() comparison to mean calendar order.
     */
    SimpleDateFormat df;
    SharedPreferences sp;
    /**
     * Captured once when the fragment object is constructed, not on each onCreateView; currentDate
     * is formatted from this instant.
     */
    Date c = Calendar.getInstance().getTime();
    /**
     * currentDate is sent to the plan check and compared with checkDate. checkDate holds the
     * expirydate of the last post in the plan reply.
     */
    String currentDate, checkDate;

    /*----------------------------------------------------filter -------------------------------------*/

    Number dialogminvalueper;
    Number dialogmaxvalueper;
    /**
     * Age slider thumb positions. They start at 23 and 35, matching the default summary text, and
     * are updated live while dragging, so a reopened age dialog starts where the thumbs were left,
     * saved or not.
     */
    Number dialogminValuetemp = 23;
    Number dialogmaxValuetemp = 35;
    /**
     * Seeds the distance slider on each opening. The 150 default matches the "150" shown while
     * checkDistance is false.
     */
    Number dialogdistancevalue = 150;
    /**
     * Heights are kept as one-decimal strings because the height slider is seeded from them
     * through Float.valueOf. The defaults "4.6" and "5.3" match the "4.6 to 5.3" summary text.
     */
    String dialogmaxheight = "5.3";
    String dialogminheight = "4.6";
    int count = 0;
    /**
     * Trimmed text from the zip code dialog, sent unchanged as aboutzipcode; when it is empty the
     * summary shows "0".
     */
    String dialogzipcode = "";
    String c2 = "0";
    /**
     * Each list holds the labels ticked for one category. A tick appends the label and an untick
     * removes its first occurrence. The lists persist across openings of the filter dialog so
     * their boxes can be re-ticked.
     */
    ArrayList<String> drink_list = new ArrayList<>();
    ArrayList<String> maritial_list = new ArrayList<String>();
    ArrayList<String> ethnicity_list = new ArrayList<String>();
    ArrayList<String> faith_list = new ArrayList<String>();
    ArrayList<String> education_list = new ArrayList<String>();
    ArrayList<String> political_list = new ArrayList<String>();
    ArrayList<String> bodytype_list = new ArrayList<String>();
    ArrayList<String> smoke_list = new ArrayList<String>();
    ArrayList<String> want_kids_list = new ArrayList<>();
    ArrayList<String> salary_range_list = new ArrayList<>();
    /**
     * Each string is the list's toString snapshot taken when Done is pressed: ["Never", "Daily"]
     * gives "[Never, Daily]". The search strips the brackets. Ticks made in a later opening reach
     * the request only after Done is pressed again.
     */
    String drink = "";
    String maritial = "";
    String ethnicity = "";
    String faith = "";
    String education = "";
    String political = "";
    String bodytype = "";
    String smoke = "";
    String want_kids = "";
    String salary_range = "";

    /**
     * Written only by the age dialog's save button; age has the form "min,max", for example
     * "25,40", and is sent as aboutage.
     */
    String minage = "";
    String maxage = "";
    String age = "";

    /**
     * Unlike age and height, distance is rewritten on every slider movement, not on a save tap.
     */
    String distance = "";

    /**
     * Written only by the height dialog's save button; height has the form "min,max", for example
     * "4.6,5.3".
     */
    String minheight = "";
    String maxheight = "";
    String height = "";

    /**
     * Each flag starts false and never returns to false. While it is false, the filter dialog
     * shows the default text; once it is true, it shows the stored value. Most flags become true
     * when their sub-dialog opens, height when its save is tapped, and distance on the first
     * slider move.
     */
    boolean checkAge = false;
    boolean checkZipcode = false;
    boolean checkDistance = false;
    boolean checkMaritalStatus = false;
    boolean checkEthnicity = false;
    boolean checkFaith = false;
    boolean checkEducation = false;
    boolean checkPoliticalViews = false;
    boolean checkHeight = false;
    boolean checkBodytype = false;
    boolean checkSmoke = false;
    boolean checkDrink = false;
    boolean checkWantKid = false;
    boolean checkSalaryRange = false;
    /**
     * getlike is the last like value chosen ("1" or "0"). likestatusAPI reads it on its background
     * thread, and opening a profile stores it in preferences. getPersonUserID is the id of the
     * last row whose heart was tapped.
     */
    String getlike;
    int getPersonUserID;
    /**
     * Hidden in onCreateView and shown when a member profile is opened from the grid.
     */
    FrameLayout framebackdiscovery;
    View discoverybackview;
    /**
     * Four body type labels; checkeditem is sized to match and starts with all four entries false.
     */
    String[] listitems;
    boolean[] checkeditem;
    /**
     * Shown as the message text in dialogView and also passed as the email recipient of the share
     * intent there.
     */
    public String discoveryerromsgstr;

    /**
     * Inflates the layout, reads the user id from preferences and starts the status, plan and
     * search chain. It then wires the navigation and filter buttons, whose click handlers hold
     * almost all of the filter logic. The grid is empty on return; it fills only when the chained
     * search answers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        sp = getActivity().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);
        touserid = sp.getString(Constants.userid, "");

        df = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = df.format(c);
        // Only starts the first task. checkAppStatus starts checkPlanAPI, and checkPlanAPI starts
        // the search, so nothing below waits for the network.
        new checkAppStatus().execute();
        // Marks the plan as active before any reply arrives. checkPlanAPI may later change this to
        // "0" and disable the filter icon.
        sp.edit().putString(Constants.checkplan, "1").commit();

        navtoggleimg = view.findViewById(R.id.navtoggleimg);
        discovery_fragment_main_layout = view.findViewById(R.id.discovery_fragment_main_layout);
        discoverybackview = view.findViewById(R.id.discoverybackview);
        framebackdiscovery = view.findViewById(R.id.framebackdiscovery);
        framebackdiscovery.setVisibility(View.GONE);
        discoveryfilterimage = view.findViewById(R.id.discoveryfilterimage);
        discoveryfilterimage.setVisibility(View.VISIBLE);

        gridlayoutmanager = new GridLayoutManager(getActivity(), 2);

        // The lists are instance fields, so they survive when the fragment builds its view again.
        // Clearing them gives each new view a fresh start.
        discovery_people_list.clear();
        discovery_people_list2.clear();

        myList = view.findViewById(R.id.recyclerdiscoveryfragment);
        myList.setLayoutManager(gridlayoutmanager);
        myList.setVisibility(View.VISIBLE);

        listitems = new String[]{"Slender", "About average", "Athletic and toned", "Heavyset"};
        checkeditem = new boolean[listitems.length];

        // A new navigation dialog is built on every tap, so the header always reflects the current
        // preference values.
        navtoggleimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Dialog pdialog = new Dialog(getActivity(), R.style.NavigationDialogTheme);
                pdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pdialog.setCancelable(true);
                pdialog.setContentView(R.layout.dialog_navigation_drawer);
                NavigationView navView = pdialog.findViewById(R.id.nav_view);

                // Tapping the outer navigationView area closes the drawer dialog.
                pdialog.findViewById(R.id.navigationView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pdialog.dismiss();
                    }
                });

                Menu menu = navView.getMenu();
                MenuItem edit_profile = menu.findItem(R.id.editprofile);
                MenuItem setting = menu.findItem(R.id.setting);
                MenuItem reportFakeAccount = menu.findItem(R.id.reportfakeaccount);

                // The header layout is header 0 of the NavigationView; name and picture come from
                // preferences.
                View headerView = navView.getHeaderView(0);
                String imageSrc = sp.getString(Constants.pimg, "");
                String aboutSex = sp.getString(Constants.aboutsex, "");
                String imgSrcPP = sp.getString(Constants.profilepic, "");
                TextView userName = headerView.findViewById(R.id.navigationUsername);
                CircleImageView profileImg = headerView.findViewById(R.id.navigationProfileimg);
                userName.setText(sp.getString(Constants.username, ""));
                // The placeholder follows the stored sex: "male" in any letter case gets the male
                // placeholder, and any other value, empty included, gets the female one.
                if (!sp.getString(Constants.profilepic, "").equalsIgnoreCase("")) {
                    if (aboutSex.equalsIgnoreCase("male")) {
                        Picasso.with(getActivity()).load(imgSrcPP)
                                .placeholder(R.drawable.male_placeholder)
                                .into(profileImg);
                    } else {
                        Picasso.with(getActivity()).load(imgSrcPP)
                                .placeholder(R.drawable.female_placeholder)
                                .into(profileImg);
                    }
                } else if (sp.getString(Constants.profilepic, "").equalsIgnoreCase("")) {
                    if (aboutSex.equalsIgnoreCase("male")) {
                        profileImg.setImageResource(R.drawable.male_placeholder);

                    } else {
                        profileImg.setImageResource(R.drawable.female_placeholder);

                    }
                }
                reportFakeAccount.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Intent i = new Intent(getContext(), ReportFakeAccountActivity.class);
                        startActivity(i);
                        pdialog.dismiss();
                        return true;
                    }
                });
                // Swaps the main frame_container to the edit profile screen with pos "0" in its
                // arguments, then closes the drawer.
                edit_profile.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Fragment editProfileFragment = new EdiProfileFragment();
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, editProfileFragment)
                                .commit();
                        Bundle i = new Bundle();
                        i.putString("pos", "0");
                        editProfileFragment.setArguments(i);
                        pdialog.dismiss();
                        return true;
                    }
                });
                setting.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Fragment editSettingFragment = new SettingsFragment();
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, editSettingFragment)
                                .commit();
                        Bundle i = new Bundle();
                        i.putString("pos", "0");
                        editSettingFragment.setArguments(i);
                        pdialog.dismiss();
                        return true;
                    }
                });
                // A transparent window background lets the drawer layout's own shape and theme
                // show instead of the default dialog frame.
                Window window = pdialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                pdialog.show();
            }
        });

        // Builds the filter dialog. It cannot be cancelled, so it closes only through the close
        // icon or the search button. Every sub-dialog click handler below writes into fragment
        // fields rather than locals, which keeps choices between openings.
        discoveryfilterimage.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                final Dialog dialogfilter = new Dialog(getActivity());
                dialogfilter.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogfilter.setCancelable(false);
                dialogfilter.setContentView(R.layout.filter_search);

                ImageView filterimageclose = dialogfilter.findViewById(R.id.filterimageclose);
                Button rawfiltersearchsave = dialogfilter.findViewById(R.id.rawfiltersearchsave);

                LinearLayout textlayout = dialogfilter.findViewById(R.id.textlayout);
                LinearLayout linearzipcodelayout = dialogfilter.findViewById(R.id.linearzipcodelayout);
                LinearLayout lineardistancelayout = dialogfilter.findViewById(R.id.lineardistancelayout);
                LinearLayout linearheightrangelayout = dialogfilter.findViewById(R.id.linearheightrangelayout);
                LinearLayout linearmaritiallayout = dialogfilter.findViewById(R.id.linearmaritiallayout);
                LinearLayout linearmaritialethnicitylayout = dialogfilter.findViewById(R.id.linearmaritialethnicitylayout);
                LinearLayout linearfaithlayout = dialogfilter.findViewById(R.id.linearfaithlayout);
                LinearLayout linearedu = dialogfilter.findViewById(R.id.linearedu);
                LinearLayout linearpoli = dialogfilter.findViewById(R.id.linearpoli);
                LinearLayout linearbodytype = dialogfilter.findViewById(R.id.linearbodytype);
                LinearLayout linearsmokefilter = dialogfilter.findViewById(R.id.linearsmokefilter);
                LinearLayout lineardrinkfilter = dialogfilter.findViewById(R.id.lineardrinkfilter);
                LinearLayout linearwantkidfilter = dialogfilter.findViewById(R.id.linearwantkidfilter);
                LinearLayout linearsalaryfilter = dialogfilter.findViewById(R.id.linearsalaryfilter);

                final TextView filteragerangevaluetxt = dialogfilter.findViewById(R.id.filteragerangevaluetxt);
                final TextView filterzipcodetxt = dialogfilter.findViewById(R.id.filterzipcodetxt);
                final TextView filterdistancetxt = dialogfilter.findViewById(R.id.filterdistancetxt);
                final TextView filterselectmantxt = dialogfilter.findViewById(R.id.filterselectmantxt);
                final TextView filterselectwomantxt = dialogfilter.findViewById(R.id.filterselectwomantxt);

                final TextView filterselectseekwomantxt = dialogfilter.findViewById(R.id.filterselectseekwomantxt);
                final TextView filterselectseekmantxt = dialogfilter.findViewById(R.id.filterselectseekmantxt);

                final TextView filterheighttxt = dialogfilter.findViewById(R.id.filterheighttxt);

                final TextView rawmaritialstatustxt = dialogfilter.findViewById(R.id.rawmaritialstatustxt);
                final TextView drinktxtcount = dialogfilter.findViewById(R.id.drinktxtcount);
                final TextView txtethnicitycount = dialogfilter.findViewById(R.id.txtethnicitycount);
                final TextView txtfaithcount = dialogfilter.findViewById(R.id.txtfaithcount);
                final TextView txteducount = dialogfilter.findViewById(R.id.txteducount);
                final TextView txtpolycount = dialogfilter.findViewById(R.id.txtpolycount);
                final TextView txtbodytypecount = dialogfilter.findViewById(R.id.txtbodytypecount);
                final TextView txtsmokecount = dialogfilter.findViewById(R.id.txtsmokecount);
                final TextView txtwantkidcount = dialogfilter.findViewById(R.id.txtwantkidcount);
                final TextView txtsalaryrangecount = dialogfilter.findViewById(R.id.txtsalaryrangecount);

                Switch switchwinks = dialogfilter.findViewById(R.id.switchwinks);

                // Summary texts: while a flag is false the default appears, such as "23-35 years".
                // Once it is true the stored values appear, such as "25-40 years" from minage 25
                // and maxage 40.
                if (!checkAge) {
                    filteragerangevaluetxt.setText("23-35 years");
                } else {
                    filteragerangevaluetxt.setText(minage + "-" + maxage + " years");
                }

                if (!checkZipcode) {
                    filterzipcodetxt.setText("0");
                } else {
                    filterzipcodetxt.setText(dialogzipcode);
                }

                if (!checkDistance) {
                    filterdistancetxt.setText("150");
                } else {
                    filterdistancetxt.setText(distance);
                }

                if (!checkMaritalStatus) {
                    rawmaritialstatustxt.setText("0");
                } else {
                    // Counts are list sizes at the moment the dialog opens, so ticks made without
                    // pressing Done are still counted.
                    rawmaritialstatustxt.setText(String.valueOf(maritial_list.size()));
                }

                if (!checkEthnicity) {
                    txtethnicitycount.setText("0");
                } else {
                    txtethnicitycount.setText(String.valueOf(ethnicity_list.size()));
                }

                if (!checkFaith) {
                    txtfaithcount.setText("0");
                } else {
                    txtfaithcount.setText(String.valueOf(faith_list.size()));
                }

                if (!checkEducation) {
                    txteducount.setText("0");
                } else {
                    txteducount.setText(String.valueOf(education_list.size()));
                }

                if (!checkPoliticalViews) {
                    txtpolycount.setText("0");
                } else {
                    txtpolycount.setText(String.valueOf(political_list.size()));
                }

                if (!checkHeight) {
                    filterheighttxt.setText("4.6 to 5.3");
                } else {
                    filterheighttxt.setText(minheight + " to " + maxheight);
                }

                if (!checkBodytype) {
                    txtbodytypecount.setText("0");
                } else {
                    txtbodytypecount.setText(String.valueOf(bodytype_list.size()));
                }

                if (!checkSmoke) {
                    txtsmokecount.setText("0");
                } else {
                    txtsmokecount.setText(String.valueOf(smoke_list.size()));
                }

                if (!checkDrink) {
                    drinktxtcount.setText("0");
                } else {
                    drinktxtcount.setText(String.valueOf(drink_list.size()));
                }

                if (!checkWantKid) {
                    txtwantkidcount.setText("0");
                } else {
                    txtwantkidcount.setText(String.valueOf(want_kids_list.size()));
                }

                if (!checkSalaryRange) {
                    txtsalaryrangecount.setText("0");
                } else {
                    txtsalaryrangecount.setText(String.valueOf(salary_range_list.size()));
                }

                // The age range sub-dialog. Its slider starts from the temp values, and the save
                // button commits them to minage, maxage and age.
                textlayout.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        // Set on opening, before any save, so the summary switches to showing
                        // minage and maxage from then on.
                        checkAge = true;
                        final Dialog dialogsubage = new Dialog(getActivity());
                        dialogsubage.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogsubage.setCancelable(false);
                        dialogsubage.setContentView(R.layout.rawsubdialogage);

                        CrystalRangeSeekbar rangeSeekbarsubage = dialogsubage.findViewById(R.id.rangeSeekbarsubage);
                        final Button rawsubbtnsaveAge = dialogsubage.findViewById(R.id.rawsubbtnsaveAge);
                        rawsubbtnsaveAge.setText("She's " + dialogminvalueper + "-" + dialogmaxvalueper);
                        // The stored Number goes through its string form into Float. For example,
                        // Integer 23 becomes "23" and then 23.0f; a value reported earlier by the
                        // slider is read back the same way.
                        rangeSeekbarsubage.setMinStartValue(Float.valueOf(String.valueOf(dialogminValuetemp))).setMaxStartValue(Float.valueOf(String.valueOf(dialogmaxValuetemp))).apply();

                        // While dragging, the temp values and the filter summary update live. Only
                        // the save button writes minage, maxage and age, and it is the only way to
                        // close this non-cancelable dialog.
                        rangeSeekbarsubage.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
                            @Override
                            public void valueChanged(Number minValue, Number maxValue) {
                                rawsubbtnsaveAge.setText(minValue + "-" + maxValue + " year");

                                dialogminValuetemp = minValue;
                                dialogmaxValuetemp = maxValue;
                                String getage = dialogminValuetemp + "-" + dialogmaxValuetemp + " years";
                                String getage2 = dialogminValuetemp + "-" + dialogmaxValuetemp + " years";
                                filteragerangevaluetxt.setText(getage);
                                rawsubbtnsaveAge.setText(getage2);

                            }
                        });
                        rawsubbtnsaveAge.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Joins the committed range as "min,max", for example 25 and 40
                                // give "25,40", which the search sends as aboutage.
                                minage = "" + dialogminValuetemp;
                                maxage = "" + dialogmaxValuetemp;
                                age = minage + "," + maxage;
                                dialogsubage.dismiss();
                            }
                        });
                        dialogsubage.show();
                    }
                });
                linearzipcodelayout.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        checkZipcode = true;
                        final Dialog dialogsubzipcode = new Dialog(getActivity());
                        dialogsubzipcode.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogsubzipcode.setCancelable(false);
                        dialogsubzipcode.setContentView(R.layout.rawsubdialogzipcode);
                        // Asks for the soft keyboard to be shown as soon as the zip code dialog
                        // appears.
                        dialogsubzipcode.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                        final Button rawsubbtnsavezipcode = dialogsubzipcode.findViewById(R.id.rawsubbtnsavezipcode);
                        final EditText rawsubdialogzipedittext = dialogsubzipcode.findViewById(R.id.rawsubdialogzipedittext);

                        rawsubbtnsavezipcode.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                // Trims surrounding spaces. An empty entry shows "0" in the
                                // summary but stays an empty string in the field that is sent.
                                dialogzipcode = rawsubdialogzipedittext.getText().toString().trim();
                                if (dialogzipcode.isEmpty()) {
                                    filterzipcodetxt.setText("0");
                                } else {
                                    filterzipcodetxt.setText(dialogzipcode);
                                }
                                dialogsubzipcode.dismiss();
                            }
                        });
                        dialogsubzipcode.show();
                    }
                });

                // The body type sub-dialog: nine boxes, re-ticked from bodytype_list, with Done
                // taking the snapshot for the search.
                linearbodytype.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        checkBodytype = true;
                        final Dialog dialogbodytype = new Dialog(getActivity());
                        dialogbodytype.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogbodytype.setCancelable(false);
                        dialogbodytype.setContentView(R.layout.rawsubdialogbodytype);

                        final TextView rawsubdiafaithtxtdone = dialogbodytype.findViewById(R.id.rawsubdiafaithtxtdone);

                        final CheckBox bodycheck1 = dialogbodytype.findViewById(R.id.bodycheck1);
                        final CheckBox bodycheck2 = dialogbodytype.findViewById(R.id.bodycheck2);
                        final CheckBox bodycheck3 = dialogbodytype.findViewById(R.id.bodycheck3);
                        final CheckBox bodycheck4 = dialogbodytype.findViewById(R.id.bodycheck4);
                        final CheckBox bodycheck5 = dialogbodytype.findViewById(R.id.bodycheck5);
                        final CheckBox bodycheck6 = dialogbodytype.findViewById(R.id.bodycheck6);
                        final CheckBox bodycheck7 = dialogbodytype.findViewById(R.id.bodycheck7);
                        final CheckBox bodycheck8 = dialogbodytype.findViewById(R.id.bodycheck8);
                        final CheckBox bodycheck9 = dialogbodytype.findViewById(R.id.bodycheck9);

                        // Re-ticks boxes from the stored labels. Any label that matches none of
                        // the first eight ticks the ninth box, which is how "Full-Figured" comes
                        // back.
                        for (int i = 0; i < bodytype_list.size(); i++) {
                            if (bodytype_list.get(i).equals("Slender")) {
                                bodycheck1.setChecked(true);
                            } else if (bodytype_list.get(i).equals("About average")) {
                                bodycheck2.setChecked(true);
                            } else if (bodytype_list.get(i).equals("Athletic and toned")) {
                                bodycheck3.setChecked(true);
                            } else if (bodytype_list.get(i).equals("Heavyset")) {
                                bodycheck4.setChecked(true);
                            } else if (bodytype_list.get(i).equals("A few extra pound")) {
                                bodycheck5.setChecked(true);
                            } else if (bodytype_list.get(i).equals("Stocky")) {
                                bodycheck6.setChecked(true);
                            } else if (bodytype_list.get(i).equals("Big and beautiful")) {
                                bodycheck7.setChecked(true);
                            } else if (bodytype_list.get(i).equals("Curvy")) {
                                bodycheck8.setChecked(true);
                            } else {
                                bodycheck9.setChecked(true);
                            }
                        }
                        // Each box keeps bodytype_list in step with its state: ticking appends the
                        // label and unticking removes its first match. Boxes start ticked exactly
                        // when their label is present, so ticks and unticks alternate.
                        bodycheck1.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (bodycheck1.isChecked()) {
                                    bodytype_list.add("Slender");
                                } else {
                                    bodytype_list.remove("Slender");
                                }
                            }
                        });

                        bodycheck2.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (bodycheck2.isChecked()) {
                                    bodytype_list.add("About average");
                                } else {
                                    bodytype_list.remove("About average");
                                }
                            }
                        });

                        bodycheck3.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (bodycheck3.isChecked()) {
                                    bodytype_list.add("Athletic and toned");
                                } else {
                                    bodytype_list.remove("Athletic and toned");
                                }
                            }
                        });

                        bodycheck4.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (bodycheck4.isChecked()) {
                                    bodytype_list.add("Heavyset");
                                } else {
                                    bodytype_list.remove("Heavyset");
                                }
                            }
                        });

                        bodycheck5.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (bodycheck5.isChecked()) {
                                    bodytype_list.add("A few extra pound");
                                } else {
                                    bodytype_list.remove("A few extra pound");
                                }
                            }
                        });
                        bodycheck6.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (bodycheck6.isChecked()) {
                                    bodytype_list.add("Stocky");
                                } else {
                                    bodytype_list.remove("Stocky");
                                }
                            }
                        });
                        bodycheck7.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (bodycheck7.isChecked()) {
                                    bodytype_list.add("Big and beautiful");
                                } else {
                                    bodytype_list.remove("Big and beautiful");
                                }
                            }
                        });
                        bodycheck8.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (bodycheck8.isChecked()) {
                                    bodytype_list.add("Curvy");
                                } else {
                                    bodytype_list.remove("Curvy");
                                }
                            }
                        });
                        bodycheck9.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (bodycheck9.isChecked()) {
                                    bodytype_list.add("Full-Figured");
                                } else {
                                    bodytype_list.remove("Full-Figured");
                                }
                            }
                        });
                        // Done stores the list's text form, for example "[Slender, Curvy]", and
                        // shows the count, here 2, before the filter dialog uses it.
                        rawsubdiafaithtxtdone.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                bodytype = "" + bodytype_list;
                                dialogbodytype.dismiss();
                                txtbodytypecount.setText(String.valueOf(bodytype_list.size()));
                            }
                        });
                        dialogbodytype.show();
                    }
                });


                // The distance sub-dialog. It does not set checkDistance on opening; the first
                // slider movement does.
                lineardistancelayout.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {

                        final Dialog dialogsubdistance = new Dialog(getActivity());
                        dialogsubdistance.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogsubdistance.setCancelable(false);
                        dialogsubdistance.setContentView(R.layout.rawsubdialogdistance);


                        final Button rawsubbtnsavedistance = dialogsubdistance.findViewById(R.id.rawsubbtnsavedistance);

                        CrystalSeekbar rawsubrangeSeekbardistance = dialogsubdistance.findViewById(R.id.rawsubrangeSeekbardistance);
                        // Integer.valueOf parses the printed form of the stored Number, so the
                        // slider starts from values that print as whole numbers, such as 150.
                        rawsubrangeSeekbardistance.setMinStartValue(Integer.valueOf(String.valueOf(dialogdistancevalue))).apply();

                        // Every movement stores the value and its string, then updates both
                        // labels. For example, 80 shows "80 Miles" on the button and "80" in the
                        // summary.
                        rawsubrangeSeekbardistance.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
                            @Override
                            public void valueChanged(Number value) {
                                checkDistance = true;
                                dialogdistancevalue = value;
                                distance = "" + dialogdistancevalue;
                                String getdistancestr = dialogdistancevalue + " Miles";
                                rawsubbtnsavedistance.setText(getdistancestr);
                                filterdistancetxt.setText(String.valueOf(dialogdistancevalue));

                            }
                        });
                        // Save only closes the dialog, because the slider listener has already
                        // stored the distance.
                        rawsubbtnsavedistance.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                dialogsubdistance.dismiss();
                            }
                        });
                        dialogsubdistance.show();
                    }
                });
                // This pair only swaps highlights and stores nothing. The chosen label gets a
                // white background with black text, and the other gets translucent white
                // (#3AFFFFFF) with white text.
                filterselectmantxt.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        filterselectwomantxt.setBackgroundColor(Color.parseColor("#3AFFFFFF"));
                        filterselectwomantxt.setTextColor(Color.parseColor("#ffffff"));
                        filterselectmantxt.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        filterselectmantxt.setTextColor(Color.parseColor("#000000"));
                    }
                });

                filterselectwomantxt.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        filterselectmantxt.setBackgroundColor(Color.parseColor("#3AFFFFFF"));
                        filterselectmantxt.setTextColor(Color.parseColor("#ffffff"));
                        filterselectwomantxt.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        filterselectwomantxt.setTextColor(Color.parseColor("#000000"));
                    }
                });

                // Unlike the pair above, the seek-sex labels also set filtergender, which the
                // search sends as aboutsex.
                filterselectseekwomantxt.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        filtergender = "Female";
                        filterselectseekmantxt.setBackgroundColor(Color.parseColor("#3AFFFFFF"));
                        filterselectseekmantxt.setTextColor(Color.parseColor("#ffffff"));
                        filterselectseekwomantxt.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        filterselectseekwomantxt.setTextColor(Color.parseColor("#000000"));
                    }
                });
                filterselectseekmantxt.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        filtergender = "Male";
                        filterselectseekwomantxt.setBackgroundColor(Color.parseColor("#3AFFFFFF"));
                        filterselectseekwomantxt.setTextColor(Color.parseColor("#ffffff"));
                        filterselectseekmantxt.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        filterselectseekmantxt.setTextColor(Color.parseColor("#000000"));
                    }
                });

                // The height range sub-dialog. Dragging updates the label and the one-decimal
                // strings live; only save commits them to minheight, maxheight and height.
                linearheightrangelayout.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {

                        final Dialog dialogsubheight = new Dialog(getActivity());
                        dialogsubheight.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogsubheight.setCancelable(false);
                        dialogsubheight.setContentView(R.layout.rawsubdialogheight);

                        CrystalRangeSeekbar rangeSeekbarheight = dialogsubheight.findViewById(R.id.rangeSeekbarheight);
                        final Button rawsubbtnsaveheight = dialogsubheight.findViewById(R.id.rawsubbtnsaveheight);
                        // Seeds the thumbs from the stored one-decimal strings, "4.6" and "5.3" at
                        // first.
                        rangeSeekbarheight.setMinStartValue(Float.valueOf(dialogminheight)).setMaxStartValue(Float.valueOf(dialogmaxheight)).apply();

                        rangeSeekbarheight.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
                            @Override
                            public void valueChanged(Number minValue, Number maxValue) {

                                // a point whatever the locale: the values are read back with Float.valueOf
                                NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
                                // Exactly one decimal is kept, so 6 prints as "6.0" and 5.333
                                // prints as "5.3".
                                formatter.setMinimumFractionDigits(1);
                                formatter.setMaximumFractionDigits(1);
                                final String minValuestr = formatter.format(minValue);
                                final String maxValuestr = formatter.format(maxValue);

                                dialogminheight = minValuestr;
                                dialogmaxheight = maxValuestr;
                                String getheight = dialogminheight + " - " + dialogmaxheight + " Fit";
                                String getheight2 = dialogminheight + " to " + dialogmaxheight;
                                rawsubbtnsaveheight.setText(getheight);
                                filterheighttxt.setText(getheight2);

                            }
                        });
                        // Save turns on the height summary and joins the range as "min,max", for
                        // example "4.6,5.3", which is sent as aboutheightrange.
                        rawsubbtnsaveheight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkHeight = true;
                                minheight = "" + dialogminheight;
                                maxheight = "" + dialogmaxheight;
                                height = minheight + "," + maxheight;
                                dialogsubheight.dismiss();
                            }
                        });

                        // The dialog takes the full screen width and 70% of the height; on a 1080
                        // by 1920 screen that is 1080 by 1344 pixels.
                        DisplayMetrics metrics = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int width = metrics.widthPixels;
                        width = (int) (1 * metrics.widthPixels);
                        int height = metrics.heightPixels;
                        height = (int) (0.7 * metrics.heightPixels);
                        dialogsubheight.getWindow().setLayout(width, height);

                        dialogsubheight.show();

                    }
                });


                // The education sub-dialog, built the same way as body type: six boxes, re-ticked
                // from education_list.
                linearedu.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        checkEducation = true;
                        final Dialog dialogedu = new Dialog(getActivity());
                        dialogedu.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogedu.setCancelable(false);
                        dialogedu.setContentView(R.layout.rawsubdialogeducation);

                        TextView rawsubdiafaithtxtdone = dialogedu.findViewById(R.id.rawsubdiafaithtxtdone);

                        final CheckBox educheck1 = dialogedu.findViewById(R.id.educheck1);
                        final CheckBox educheck2 = dialogedu.findViewById(R.id.educheck2);
                        final CheckBox educheck3 = dialogedu.findViewById(R.id.educheck3);
                        final CheckBox educheck4 = dialogedu.findViewById(R.id.educheck4);
                        final CheckBox educheck5 = dialogedu.findViewById(R.id.educheck5);
                        final CheckBox educheck6 = dialogedu.findViewById(R.id.educheck6);

                        // A label matching none of the first five ticks the sixth box, which
                        // covers "PhD/Post Doctoral".
                        for (int i = 0; i < education_list.size(); i++) {
                            if (education_list.get(i).equals("High school")) {
                                educheck1.setChecked(true);
                            } else if (education_list.get(i).equals("Some college")) {
                                educheck2.setChecked(true);
                            } else if (education_list.get(i).equals("Associates degree")) {
                                educheck3.setChecked(true);
                            } else if (education_list.get(i).equals("Bachelors degree")) {
                                educheck4.setChecked(true);
                            } else if (education_list.get(i).equals("Graduate degree")) {
                                educheck5.setChecked(true);
                            } else {
                                educheck6.setChecked(true);
                            }
                        }
                        educheck1.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (educheck1.isChecked()) {
                                    education_list.add("High school");
                                } else {
                                    education_list.remove("High school");
                                }
                            }
                        });
                        educheck2.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (educheck2.isChecked()) {
                                    education_list.add("Some college");
                                } else {
                                    education_list.remove("Some college");
                                }
                            }
                        });
                        educheck3.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (educheck3.isChecked()) {
                                    education_list.add("Associates degree");
                                } else {
                                    education_list.remove("Associates degree");
                                }
                            }
                        });
                        educheck4.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (educheck4.isChecked()) {
                                    education_list.add("Bachelors degree");
                                } else {
                                    education_list.remove("Bachelors degree");
                                }
                            }
                        });
                        educheck5.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (educheck5.isChecked()) {
                                    education_list.add("Graduate degree");
                                } else {
                                    education_list.remove("Graduate degree");
                                }
                            }
                        });
                        educheck6.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (educheck6.isChecked()) {
                                    education_list.add("PhD/Post Doctoral");
                                } else {
                                    education_list.remove("PhD/Post Doctoral");
                                }
                            }
                        });
                        rawsubdiafaithtxtdone.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                education = "" + education_list;
                                dialogedu.dismiss();
                                txteducount.setText(String.valueOf(education_list.size()));
                            }
                        });
                        dialogedu.show();
                    }
                });
                // The political views sub-dialog. Its boxes are not declared final, but they are
                // never reassigned, so the listeners can still capture them.
                linearpoli.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        checkPoliticalViews = true;
                        final Dialog dialogpoli = new Dialog(getActivity());
                        dialogpoli.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogpoli.setCancelable(false);
                        dialogpoli.setContentView(R.layout.rawsubdialogpolitical);

                        TextView rawsubdiafaithtxtdone = dialogpoli.findViewById(R.id.rawsubdiafaithtxtdone);

                        TextView poliViewTitle = dialogpoli.findViewById(R.id.poliViewTitle);

                        CheckBox polycheck1 = dialogpoli.findViewById(R.id.polycheck1);
                        CheckBox polycheck2 = dialogpoli.findViewById(R.id.polycheck2);
                        CheckBox polycheck3 = dialogpoli.findViewById(R.id.polycheck3);
                        CheckBox polycheck4 = dialogpoli.findViewById(R.id.polycheck4);
                        CheckBox polycheck5 = dialogpoli.findViewById(R.id.polycheck5);
                        CheckBox polycheck6 = dialogpoli.findViewById(R.id.polycheck6);
                        CheckBox polycheck7 = dialogpoli.findViewById(R.id.polycheck7);

                        poliViewTitle.setText("Are you looking for certain \n political background?");

                        // A label matching none of the first six ticks the seventh box, which
                        // covers "Some other viewpoint".
                        for (int i = 0; i < political_list.size(); i++) {
                            if (political_list.get(i).equals("Ultra Conservative")) {
                                polycheck1.setChecked(true);
                            } else if (political_list.get(i).equals("Conservative")) {
                                polycheck2.setChecked(true);
                            } else if (political_list.get(i).equals("Middle of the Road")) {
                                polycheck3.setChecked(true);
                            } else if (political_list.get(i).equals("Liberal")) {
                                polycheck4.setChecked(true);
                            } else if (political_list.get(i).equals("Very-Liberal")) {
                                polycheck5.setChecked(true);
                            } else if (political_list.get(i).equals("Non-conformist")) {
                                polycheck6.setChecked(true);
                            } else {
                                polycheck7.setChecked(true);
                            }
                        }
                        polycheck1.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (polycheck1.isChecked()) {
                                    political_list.add("Ultra Conservative");
                                } else {
                                    political_list.remove("Ultra Conservative");
                                }
                            }
                        });
                        polycheck2.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (polycheck2.isChecked()) {
                                    political_list.add("Conservative");
                                } else {
                                    political_list.remove("Conservative");
                                }
                            }
                        });
                        polycheck3.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (polycheck3.isChecked()) {
                                    political_list.add("Middle of the Road");
                                } else {
                                    political_list.remove("Middle of the Road");
                                }
                            }
                        });
                        polycheck4.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (polycheck4.isChecked()) {
                                    political_list.add("Liberal");
                                } else {
                                    political_list.remove("Liberal");
                                }
                            }
                        });
                        polycheck5.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (polycheck5.isChecked()) {
                                    political_list.add("Very-Liberal");
                                } else {
                                    political_list.remove("Very-Liberal");
                                }
                            }
                        });
                        polycheck6.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (polycheck6.isChecked()) {
                                    political_list.add("Non-conformist");
                                } else {
                                    political_list.remove("Non-conformist");
                                }
                            }
                        });
                        polycheck7.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (polycheck7.isChecked()) {
                                    political_list.add("Some other viewpoint");
                                } else {
                                    political_list.remove("Some other viewpoint");
                                }
                            }
                        });
                        rawsubdiafaithtxtdone.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                political = "" + political_list;
                                dialogpoli.dismiss();
                                txtpolycount.setText(String.valueOf(political_list.size()));
                            }
                        });
                        dialogpoli.show();
                    }
                });

                // The marital status sub-dialog with four boxes. Any label that is not one of the
                // first three ticks the fourth, "Widow/ Widower".
                linearmaritiallayout.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        checkMaritalStatus = true;
                        final Dialog dialogmaritial = new Dialog(getActivity());
                        dialogmaritial.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogmaritial.setCancelable(false);
                        dialogmaritial.setContentView(R.layout.rawsubdialogmaritial);

                        TextView rawsubdiafaithtxtdone = dialogmaritial.findViewById(R.id.rawsubdiamaritialtxtdone);

                        final CheckBox checkboxmaritial1 = dialogmaritial.findViewById(R.id.checkboxmaritial1);
                        final CheckBox checkboxmaritial2 = dialogmaritial.findViewById(R.id.checkboxmaritial2);
                        final CheckBox checkboxmaritial3 = dialogmaritial.findViewById(R.id.checkboxmaritial3);
                        final CheckBox checkboxmaritial4 = dialogmaritial.findViewById(R.id.checkboxmaritial4);

                        for (int i = 0; i < maritial_list.size(); i++) {
                            if (maritial_list.get(i).equals("Never married")) {
                                checkboxmaritial1.setChecked(true);
                            } else if (maritial_list.get(i).equals("Currently Separated")) {
                                checkboxmaritial2.setChecked(true);
                            } else if (maritial_list.get(i).equals("Divorced")) {
                                checkboxmaritial3.setChecked(true);
                            } else {
                                checkboxmaritial4.setChecked(true);
                            }
                        }
                        checkboxmaritial1.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (checkboxmaritial1.isChecked()) {
                                    maritial_list.add("Never married");
                                } else {
                                    maritial_list.remove("Never married");
                                }
                            }
                        });
                        checkboxmaritial2.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (checkboxmaritial2.isChecked()) {
                                    maritial_list.add("Currently Separated");
                                } else {
                                    maritial_list.remove("Currently Separated");
                                }
                            }
                        });
                        checkboxmaritial3.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (checkboxmaritial3.isChecked()) {
                                    maritial_list.add("Divorced");
                                } else {
                                    maritial_list.remove("Divorced");
                                }
                            }
                        });
                        checkboxmaritial4.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (checkboxmaritial4.isChecked()) {
                                    maritial_list.add("Widow/ Widower");
                                } else {
                                    maritial_list.remove("Widow/ Widower");
                                }
                            }
                        });
                        rawsubdiafaithtxtdone.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                maritial = "" + maritial_list;
                                dialogmaritial.dismiss();
                                rawmaritialstatustxt.setText(String.valueOf(maritial_list.size()));
                            }
                        });
                        dialogmaritial.show();
                    }
                });


                // The ethnicity sub-dialog. "Other" belongs to the fourth box, and an unmatched
                // label ticks the seventh, which covers "Middle Eastern".
                linearmaritialethnicitylayout.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        checkEthnicity = true;
                        final Dialog dialogethnicity = new Dialog(getActivity());
                        dialogethnicity.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogethnicity.setCancelable(false);
                        dialogethnicity.setContentView(R.layout.rawsubdialogethnicity);

                        TextView rawsubdiafaithtxtdone = dialogethnicity.findViewById(R.id.rawsubdiaethnicitytxtdone);

                        final CheckBox ethnicheck1 = dialogethnicity.findViewById(R.id.ethnicheck1);
                        final CheckBox ethnicheck2 = dialogethnicity.findViewById(R.id.ethnicheck2);
                        final CheckBox ethnicheck3 = dialogethnicity.findViewById(R.id.ethnicheck3);
                        final CheckBox ethnicheck4 = dialogethnicity.findViewById(R.id.ethnicheck4);
                        final CheckBox ethnicheck5 = dialogethnicity.findViewById(R.id.ethnicheck5);
                        final CheckBox ethnicheck6 = dialogethnicity.findViewById(R.id.ethnicheck6);
                        final CheckBox ethnicheck7 = dialogethnicity.findViewById(R.id.ethnicheck7);

                        for (int i = 0; i < ethnicity_list.size(); i++) {
                            if (ethnicity_list.get(i).equals("White/ Caucasian")) {
                                ethnicheck1.setChecked(true);
                            } else if (ethnicity_list.get(i).equals("Black/African descent")) {
                                ethnicheck2.setChecked(true);
                            } else if (ethnicity_list.get(i).equals("Latino/Hispanic")) {
                                ethnicheck3.setChecked(true);
                            } else if (ethnicity_list.get(i).equals("Other")) {
                                ethnicheck4.setChecked(true);
                            } else if (ethnicity_list.get(i).equals("Asian")) {
                                ethnicheck5.setChecked(true);
                            } else if (ethnicity_list.get(i).equals("Native American")) {
                                ethnicheck6.setChecked(true);
                            } else {
                                ethnicheck7.setChecked(true);
                            }
                        }
                        ethnicheck1.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (ethnicheck1.isChecked()) {
                                    ethnicity_list.add("White/ Caucasian");
                                } else {
                                    ethnicity_list.remove("White/ Caucasian");
                                }
                            }
                        });
                        ethnicheck2.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (ethnicheck2.isChecked()) {
                                    ethnicity_list.add("Black/African descent");
                                } else {
                                    ethnicity_list.remove("Black/African descent");
                                }
                            }
                        });
                        ethnicheck3.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (ethnicheck3.isChecked()) {
                                    ethnicity_list.add("Latino/Hispanic");
                                } else {
                                    ethnicity_list.remove("Latino/Hispanic");
                                }
                            }
                        });
                        ethnicheck4.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (ethnicheck4.isChecked()) {
                                    ethnicity_list.add("Other");
                                } else {
                                    ethnicity_list.remove("Other");
                                }
                            }
                        });
                        ethnicheck5.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (ethnicheck5.isChecked()) {
                                    ethnicity_list.add("Asian");
                                } else {
                                    ethnicity_list.remove("Asian");
                                }
                            }
                        });
                        ethnicheck6.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (ethnicheck6.isChecked()) {
                                    ethnicity_list.add("Native American");
                                } else {
                                    ethnicity_list.remove("Native American");
                                }
                            }
                        });
                        ethnicheck7.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (ethnicheck7.isChecked()) {
                                    ethnicity_list.add("Middle Eastern");
                                } else {
                                    ethnicity_list.remove("Middle Eastern");
                                }
                            }
                        });
                        rawsubdiafaithtxtdone.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                ethnicity = "" + ethnicity_list;
                                dialogethnicity.dismiss();
                                txtethnicitycount.setText(String.valueOf(ethnicity_list.size()));
                            }
                        });
                        dialogethnicity.show();
                    }
                });

                // The faith sub-dialog with twelve boxes. The twelfth stores "Other", which the
                // re-tick loop below reaches only through its final else.
                linearfaithlayout.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        checkFaith = true;
                        final Dialog dialogfaith = new Dialog(getActivity());
                        dialogfaith.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogfaith.setCancelable(false);
                        dialogfaith.setContentView(R.layout.rawsubdialogfaith);

                        TextView rawsubdiafaithtxtdone = dialogfaith.findViewById(R.id.rawsubdiafaithtxtdone);

                        final CheckBox checkfaith1 = dialogfaith.findViewById(R.id.checkfaith1);
                        final CheckBox checkfaith2 = dialogfaith.findViewById(R.id.checkfaith2);
                        final CheckBox checkfaith3 = dialogfaith.findViewById(R.id.checkfaith3);
                        final CheckBox checkfaith4 = dialogfaith.findViewById(R.id.checkfaith4);
                        final CheckBox checkfaith5 = dialogfaith.findViewById(R.id.checkfaith5);
                        final CheckBox checkfaith6 = dialogfaith.findViewById(R.id.checkfaith6);
                        final CheckBox checkfaith7 = dialogfaith.findViewById(R.id.checkfaith7);
                        final CheckBox checkfaith8 = dialogfaith.findViewById(R.id.checkfaith8);
                        final CheckBox checkfaith9 = dialogfaith.findViewById(R.id.checkfaith9);
                        final CheckBox checkfaith10 = dialogfaith.findViewById(R.id.checkfaith10);
                        final CheckBox checkfaith11 = dialogfaith.findViewById(R.id.checkfaith11);
                        final CheckBox checkfaith12 = dialogfaith.findViewById(R.id.checkfaith12);

                        // Labels compare exactly and with case, so each string here must match the
                        // one its box adds, for example "Spiritual butnot religious" for box
                        // eleven.
                        for (int i = 0; i < faith_list.size(); i++) {
                            if (faith_list.get(i).equals("Agnostic")) {
                                checkfaith1.setChecked(true);
                            } else if (faith_list.get(i).equals("Atheist")) {
                                checkfaith2.setChecked(true);
                            } else if (faith_list.get(i).equals("Buddhist/Taoist")) {
                                checkfaith3.setChecked(true);
                            } else if (faith_list.get(i).equals("Christian/catholic")) {
                                checkfaith4.setChecked(true);
                            } else if (faith_list.get(i).equals("Christian/LDS")) {
                                checkfaith5.setChecked(true);
                            } else if (faith_list.get(i).equals("Christian/Protestant")) {
                                checkfaith6.setChecked(true);
                            } else if (faith_list.get(i).equals("Christian/Other")) {
                                checkfaith7.setChecked(true);
                            } else if (faith_list.get(i).equals("Hindu")) {
                                checkfaith8.setChecked(true);
                            } else if (faith_list.get(i).equals("Jews")) {
                                checkfaith9.setChecked(true);
                            } else if (faith_list.get(i).equals("Muslim/Islam")) {
                                checkfaith10.setChecked(true);
                            } else if (faith_list.get(i).equals("Spiritual butnot religious")) {
                                checkfaith11.setChecked(true);
                            } else {
                                checkfaith12.setChecked(true);
                            }
                        }


                        checkfaith1.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (checkfaith1.isChecked()) {
                                    faith_list.add("Agnostic");
                                } else {
                                    faith_list.remove("Agnostic");
                                }

                            }
                        });
                        checkfaith2.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (checkfaith2.isChecked()) {
                                    faith_list.add("Atheist");
                                } else {
                                    faith_list.remove("Atheist");
                                }

                            }
                        });
                        checkfaith3.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (checkfaith3.isChecked()) {
                                    faith_list.add("Buddhist/Taoist");
                                } else {
                                    faith_list.remove("Buddhist/Taoist");
                                }

                            }
                        });
                        checkfaith4.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (checkfaith4.isChecked()) {
                                    faith_list.add("Christian/catholic");
                                } else {
                                    faith_list.remove("Christian/catholic");
                                }

                            }
                        });
                        checkfaith5.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (checkfaith5.isChecked()) {
                                    faith_list.add("Christian/LDS");
                                } else {
                                    faith_list.remove("Christian/LDS");
                                }

                            }
                        });
                        checkfaith6.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (checkfaith6.isChecked()) {
                                    faith_list.add("Christian/Protestant");
                                } else {
                                    faith_list.remove("Christian/Protestant");
                                }

                            }
                        });
                        checkfaith7.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (checkfaith7.isChecked()) {
                                    faith_list.add("Christian/Other");
                                } else {
                                    faith_list.remove("Christian/Other");
                                }

                            }
                        });
                        checkfaith8.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (checkfaith8.isChecked()) {
                                    faith_list.add("Hindu");
                                } else {
                                    faith_list.remove("Hindu");
                                }

                            }
                        });
                        checkfaith9.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (checkfaith9.isChecked()) {
                                    faith_list.add("Jews");
                                } else {
                                    faith_list.remove("Jews");
                                }

                            }
                        });
                        checkfaith10.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (checkfaith10.isChecked()) {
                                    faith_list.add("Muslim/Islam");
                                } else {
                                    faith_list.remove("Muslim/Islam");
                                }

                            }
                        });
                        checkfaith11.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (checkfaith11.isChecked()) {
                                    faith_list.add("Spiritual butnot religious");
                                } else {
                                    faith_list.remove("Spiritual butnot religious");
                                }

                            }
                        });
                        checkfaith12.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (checkfaith12.isChecked()) {
                                    faith_list.add("Other");
                                } else {
                                    faith_list.remove("Other");
                                }

                            }
                        });


                        rawsubdiafaithtxtdone.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {

                                faith = "" + faith_list;
                                dialogfaith.dismiss();
                                txtfaithcount.setText(String.valueOf(faith_list.size()));
                            }
                        });
                        dialogfaith.show();
                    }
                });

                // The smoking sub-dialog. An unmatched label ticks the fifth box, which covers
                // "Yes,but trying to quit".
                linearsmokefilter.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        checkSmoke = true;
                        final Dialog dialogsmoke = new Dialog(getActivity());
                        dialogsmoke.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogsmoke.setCancelable(false);
                        dialogsmoke.setContentView(R.layout.rawsubdialogsmoke);

                        TextView rawsubdiasmoketxtdone = dialogsmoke.findViewById(R.id.rawsubdiasmoketxtdone);

                        final CheckBox smokecheck1 = dialogsmoke.findViewById(R.id.smokecheck1);
                        final CheckBox smokecheck2 = dialogsmoke.findViewById(R.id.smokecheck2);
                        final CheckBox smokecheck3 = dialogsmoke.findViewById(R.id.smokecheck3);
                        final CheckBox smokecheck4 = dialogsmoke.findViewById(R.id.smokecheck4);
                        final CheckBox smokecheck5 = dialogsmoke.findViewById(R.id.smokecheck5);

                        for (int i = 0; i < smoke_list.size(); i++) {
                            if (smoke_list.get(i).equals("No way")) {
                                smokecheck1.setChecked(true);
                            } else if (smoke_list.get(i).equals("Occasionally")) {
                                smokecheck2.setChecked(true);
                            } else if (smoke_list.get(i).equals("Daily")) {
                                smokecheck3.setChecked(true);
                            } else if (smoke_list.get(i).equals("Cigar aficionado")) {
                                smokecheck4.setChecked(true);
                            } else {
                                smokecheck5.setChecked(true);
                            }
                        }
                        smokecheck1.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (smokecheck1.isChecked()) {
                                    smoke_list.add("No way");
                                } else {
                                    smoke_list.remove("No way");
                                }

                            }
                        });
                        smokecheck2.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (smokecheck2.isChecked()) {
                                    smoke_list.add("Occasionally");
                                } else {
                                    smoke_list.remove("Occasionally");
                                }

                            }
                        });
                        smokecheck3.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (smokecheck3.isChecked()) {
                                    smoke_list.add("Daily");
                                } else {
                                    smoke_list.remove("Daily");
                                }

                            }
                        });
                        smokecheck4.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (smokecheck4.isChecked()) {
                                    smoke_list.add("Cigar aficionado");
                                } else {
                                    smoke_list.remove("Cigar aficionado");
                                }

                            }
                        });
                        smokecheck5.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (smokecheck5.isChecked()) {
                                    smoke_list.add("Yes,but trying to quit");
                                } else {
                                    smoke_list.remove("Yes,but trying to quit");
                                }

                            }
                        });


                        rawsubdiasmoketxtdone.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                smoke = "" + smoke_list;
                                dialogsmoke.dismiss();
                                txtsmokecount.setText(String.valueOf(smoke_list.size()));
                            }
                        });
                        dialogsmoke.show();
                    }
                });

                // The drinking sub-dialog. An unmatched label ticks the fourth box, which covers
                // "Regularly".
                lineardrinkfilter.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        checkDrink = true;
                        final Dialog dialogdrink = new Dialog(getActivity());
                        dialogdrink.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogdrink.setCancelable(false);
                        dialogdrink.setContentView(R.layout.rawsubdialogdrink);

                        TextView rawsubdiadrinktxtdone = dialogdrink.findViewById(R.id.rawsubdiadrinktxtdone);

                        final CheckBox checkdrink1 = dialogdrink.findViewById(R.id.checkdrink1);
                        final CheckBox checkdrink2 = dialogdrink.findViewById(R.id.checkdrink2);
                        final CheckBox checkdrink3 = dialogdrink.findViewById(R.id.checkdrink3);
                        final CheckBox checkdrink4 = dialogdrink.findViewById(R.id.checkdrink4);

                        for (int i = 0; i < drink_list.size(); i++) {
                            if (drink_list.get(i).equals("Never")) {
                                checkdrink1.setChecked(true);
                            } else if (drink_list.get(i).equals("Social drinker")) {
                                checkdrink2.setChecked(true);
                            } else if (drink_list.get(i).equals("Moderately")) {
                                checkdrink3.setChecked(true);
                            } else {
                                checkdrink4.setChecked(true);
                            }
                        }

                        checkdrink1.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (checkdrink1.isChecked()) {
                                    drink_list.add("Never");
                                } else {
                                    drink_list.remove("Never");
                                }

                            }
                        });

                        checkdrink2.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (checkdrink2.isChecked()) {
                                    drink_list.add("Social drinker");
                                } else {
                                    drink_list.remove("Social drinker");
                                }

                            }
                        });
                        checkdrink3.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (checkdrink3.isChecked()) {
                                    drink_list.add("Moderately");
                                } else {
                                    drink_list.remove("Moderately");
                                }

                            }
                        });
                        checkdrink4.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (checkdrink4.isChecked()) {
                                    drink_list.add("Regularly");
                                } else {
                                    drink_list.remove("Regularly");
                                }

                            }
                        });

                        rawsubdiadrinktxtdone.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                drink = "" + drink_list;
                                dialogdrink.dismiss();
                                drinktxtcount.setText(String.valueOf(drink_list.size()));
                            }
                        });
                        dialogdrink.show();
                    }
                });

                // The wants-kids sub-dialog; an unmatched label ticks the sixth box.
                linearwantkidfilter.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        checkWantKid = true;
                        final Dialog dialogwantkid = new Dialog(getActivity());
                        dialogwantkid.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogwantkid.setCancelable(false);
                        dialogwantkid.setContentView(R.layout.rawsubdialogwantkids);

                        TextView rawsubdiawantkidtxtdone = dialogwantkid.findViewById(R.id.rawsubdiawantkidtxtdone);

                        final CheckBox wantkidcheck1 = dialogwantkid.findViewById(R.id.wantkidcheck1);
                        final CheckBox wantkidcheck2 = dialogwantkid.findViewById(R.id.wantkidcheck2);
                        final CheckBox wantkidcheck3 = dialogwantkid.findViewById(R.id.wantkidcheck3);
                        final CheckBox wantkidcheck4 = dialogwantkid.findViewById(R.id.wantkidcheck4);
                        final CheckBox wantkidcheck5 = dialogwantkid.findViewById(R.id.wantkidcheck5);
                        final CheckBox wantkidcheck6 = dialogwantkid.findViewById(R.id.wantkidcheck6);

                        for (int i = 0; i < want_kids_list.size(); i++) {
                            if (want_kids_list.get(i).equals("Definitely")) {
                                wantkidcheck1.setChecked(true);
                            } else if (want_kids_list.get(i).equals("Someday")) {
                                wantkidcheck2.setChecked(true);
                            } else if (want_kids_list.get(i).equals("Not sure")) {
                                wantkidcheck3.setChecked(true);
                            } else if (want_kids_list.get(i).equals("Probably not")) {
                                wantkidcheck4.setChecked(true);
                            } else if (want_kids_list.get(i).equals("No,i don't want kids")) {
                                wantkidcheck5.setChecked(true);
                            } else {
                                wantkidcheck6.setChecked(true);
                            }
                        }
                        wantkidcheck1.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (wantkidcheck1.isChecked()) {
                                    want_kids_list.add("Definitely");
                                } else {
                                    want_kids_list.remove("Definitely");
                                }

                            }
                        });

                        wantkidcheck2.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (wantkidcheck2.isChecked()) {
                                    want_kids_list.add("Someday");
                                } else {
                                    want_kids_list.remove("Someday");
                                }

                            }
                        });

                        wantkidcheck3.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (wantkidcheck3.isChecked()) {
                                    want_kids_list.add("Not sure");
                                } else {
                                    want_kids_list.remove("Not sure");
                                }

                            }
                        });

                        wantkidcheck4.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (wantkidcheck4.isChecked()) {
                                    want_kids_list.add("Probably not");
                                } else {
                                    want_kids_list.remove("Probably not");
                                }

                            }
                        });

                        wantkidcheck5.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (wantkidcheck5.isChecked()) {
                                    want_kids_list.add("No,i don't want kids");
                                } else {
                                    want_kids_list.remove("No,i don't want kids");
                                }

                            }
                        });

                        wantkidcheck6.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (wantkidcheck6.isChecked()) {
                                    // The two parts join without a space into "No, but it's OK if
                                    // my partnershas kids". The add and the remove build the same
                                    // text, so both must change together for remove to find the
                                    // stored label.
                                    want_kids_list.add("No, but it's OK if my partners" +
                                            "has kids");
                                } else {
                                    want_kids_list.remove("No, but it's OK if my partners" +
                                            "has kids");
                                }

                            }
                        });

                        rawsubdiawantkidtxtdone.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                want_kids = "" + want_kids_list;
                                dialogwantkid.dismiss();
                                txtwantkidcount.setText(String.valueOf(want_kids_list.size()));
                            }
                        });
                        dialogwantkid.show();
                    }
                });
                // The salary range sub-dialog. An unmatched label ticks the seventh box, which
                // covers "$150,000+".
                linearsalaryfilter.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        checkSalaryRange = true;
                        final Dialog dialogsalaryrange = new Dialog(getActivity());
                        dialogsalaryrange.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogsalaryrange.setCancelable(false);
                        dialogsalaryrange.setContentView(R.layout.rawsubdialogsalaryrange);

                        TextView rawsubdiasalarytxtdone = dialogsalaryrange.findViewById(R.id.rawsubdiasalarytxtdone);

                        final CheckBox salaryrangecheck1 = dialogsalaryrange.findViewById(R.id.salaryrangecheck1);
                        final CheckBox salaryrangecheck2 = dialogsalaryrange.findViewById(R.id.salaryrangecheck2);
                        final CheckBox salaryrangecheck3 = dialogsalaryrange.findViewById(R.id.salaryrangecheck3);
                        final CheckBox salaryrangecheck4 = dialogsalaryrange.findViewById(R.id.salaryrangecheck4);
                        final CheckBox salaryrangecheck5 = dialogsalaryrange.findViewById(R.id.salaryrangecheck5);
                        final CheckBox salaryrangecheck6 = dialogsalaryrange.findViewById(R.id.salaryrangecheck6);
                        final CheckBox salaryrangecheck7 = dialogsalaryrange.findViewById(R.id.salaryrangecheck7);

                        for (int i = 0; i < salary_range_list.size(); i++) {
                            if (salary_range_list.get(i).equals("Less than $25,000")) {
                                salaryrangecheck1.setChecked(true);
                            } else if (salary_range_list.get(i).equals("$25,000 to $35,000")) {
                                salaryrangecheck2.setChecked(true);
                            } else if (salary_range_list.get(i).equals("$35,000 to $50,000")) {
                                salaryrangecheck3.setChecked(true);
                            } else if (salary_range_list.get(i).equals("$50,000 to $75,000")) {
                                salaryrangecheck4.setChecked(true);
                            } else if (salary_range_list.get(i).equals("$75,000 to $100,000")) {
                                salaryrangecheck5.setChecked(true);
                            } else if (salary_range_list.get(i).equals("$100,000 to $150,000")) {
                                salaryrangecheck6.setChecked(true);
                            } else {
                                salaryrangecheck7.setChecked(true);
                            }
                        }

                        salaryrangecheck1.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (salaryrangecheck1.isChecked()) {
                                    salary_range_list.add("Less than $25,000");
                                } else {
                                    salary_range_list.remove("Less than $25,000");
                                }

                            }
                        });

                        salaryrangecheck2.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (salaryrangecheck2.isChecked()) {
                                    salary_range_list.add("$25,000 to $35,000");
                                } else {
                                    salary_range_list.remove("$25,000 to $35,000");
                                }

                            }
                        });

                        salaryrangecheck3.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (salaryrangecheck3.isChecked()) {
                                    salary_range_list.add("$35,000 to $50,000");
                                } else {
                                    salary_range_list.remove("$35,000 to $50,000");
                                }

                            }
                        });

                        salaryrangecheck4.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (salaryrangecheck4.isChecked()) {
                                    salary_range_list.add("$50,000 to $75,000");
                                } else {
                                    salary_range_list.remove("$50,000 to $75,000");
                                }

                            }
                        });

                        salaryrangecheck5.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (salaryrangecheck5.isChecked()) {
                                    salary_range_list.add("$75,000 to $100,000");
                                } else {
                                    salary_range_list.remove("$75,000 to $100,000");
                                }

                            }
                        });

                        salaryrangecheck6.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (salaryrangecheck6.isChecked()) {
                                    salary_range_list.add("$100,000 to $150,000");
                                } else {
                                    salary_range_list.remove("$100,000 to $150,000");
                                }

                            }
                        });

                        salaryrangecheck7.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                if (salaryrangecheck7.isChecked()) {
                                    salary_range_list.add("$150,000+");
                                } else {
                                    salary_range_list.remove("$150,000+");
                                }

                            }
                        });
                        rawsubdiasalarytxtdone.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                salary_range = "" + salary_range_list;
                                dialogsalaryrange.dismiss();
                                txtsalaryrangecount.setText(String.valueOf(salary_range_list.size()));
                            }
                        });
                        dialogsalaryrange.show();
                    }
                });

                // Closing sends nothing, but every choice already stored in the fields remains for
                // the next opening and the next search.
                filterimageclose.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        dialogfilter.dismiss();
                    }
                });


                // Clears the result lists, then sends the current filter fields. The adapter
                // shares discovery_people_list2, so the grid shows empty rows until the search
                // answer builds a new adapter.
                rawfiltersearchsave.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        discovery_people_list.clear();
                        discovery_people_list2.clear();
                        discovery_people_list4.clear();
                        new discover_filterAPI().execute();
                        // no grid yet while no search has answered
                        if (horizontalAdapter != null)
                            horizontalAdapter.notifyDataSetChanged();
                        dialogfilter.dismiss();
                    }
                });

                dialogfilter.show();
            }
        });
        return view;
    }

    /**
     * Opens a mail chooser for an ACTION_SEND intent addressed to discoveryerromsgstr. It then
     * shows a dialog with the same text, whose web links are made tappable, at 90% of screen width
     * and 70% of height. On a 1080 by 1920 screen that is 972 by 1344 pixels.
     */
    public void dialogView() {
        Dialog dialogerror = new Dialog(getActivity());
        dialogerror.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogerror.setCancelable(false);
        dialogerror.setContentView(R.layout.disable_discovery_fragment);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/image");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{discoveryerromsgstr});
        dialogerror.getContext().startActivity(Intent.createChooser(intent, "Send mail..."));

        TextView discoveryerromsgtxt = dialogerror.findViewById(R.id.discoveryerromsgtxt);

        discoveryerromsgtxt.setText(discoveryerromsgstr);
        Linkify.addLinks(discoveryerromsgtxt, Linkify.WEB_URLS);
        discoveryerromsgtxt.setMovementMethod(LinkMovementMethod.getInstance());

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        width = (int) (0.90 * metrics.widthPixels);
        int height = metrics.heightPixels;
        height = (int) (.70 * metrics.heightPixels);
        dialogerror.getWindow().setLayout(width, height);
        dialogerror.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogerror.show();


    }

    /**
     * First link of the chain: a GET to the status address. Any network or parse failure sets
     * success to null, and onPostExecute then stops.
     */
    private class checkAppStatus extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            System.out.println("the url is :" + Constants.baseurl + "1r/wantinit.php");
            HttpClient httpclient = new DefaultHttpClient();

            try {

                JSONObject jsonObjSend = new JSONObject();
                System.out.println("the send data is :" + jsonObjSend);

                StringEntity se = new StringEntity(jsonObjSend.toString());
                se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));

                HttpGet httpGet = new HttpGet(Constants.baseurl + "1r/wantinit.php");
                // Runs on the background thread. The whole reply body is read into a string before
                // parsing.
                HttpResponse response = httpclient.execute(httpGet);
                String responseString = EntityUtils.toString(response.getEntity());

                System.out.println("the response is :" + responseString);
                // A reply that is not a JSON object throws here, and the catch turns that into a
                // null success.
                success = new JSONObject(responseString);

            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
                success = null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            super.onPostExecute(args);
            // no status was received
            if (success == null)
                return;

            try {
                // A success of "0" shows a non-cancelable alert whose OK finishes this activity
                // and the activities below it in its task. A reply without a success key throws
                // JSONException, which is caught below, and the chain stops there.
                if (success.getString("success").equals("0")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setTitle("Server Issue");
                    alertDialogBuilder.setMessage("Server not respond right now").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            getActivity().finishAffinity();
                        }
                    });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else {
                    // the plan check runs first; the member list follows its answer (both share success)
                    new checkPlanAPI().execute();
                }

            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Second link: posts the user id and today's date, records in preferences whether the plan is
     * active, and sets the filter icon from that. It then starts the search.
     */
    private class checkPlanAPI extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            System.out.println("the url is :" + Constants.baseurl + "api/check_plan.php");
            HttpClient httpclient = new DefaultHttpClient();

            HttpPost httppost = new HttpPost(Constants.baseurl + "api/check_plan.php");


            try {
                JSONObject jsonObjSend = new JSONObject();
                jsonObjSend.put("userid", sp.getString(Constants.userid, ""));
                jsonObjSend.put("date", currentDate);
                System.out.println("the send data is :" + jsonObjSend);
                StringEntity se = new StringEntity(jsonObjSend.toString());
                se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                httppost.setEntity(se);
                HttpResponse innerresponse = httpclient.execute(httppost);
                String responseString = EntityUtils.toString(innerresponse.getEntity());
                System.out.println("the response is :" + responseString);
                // On failure this task leaves success unchanged, so onPostExecute reads the status
                // reply still held from checkAppStatus.
                success = new JSONObject(responseString);

            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
            }
            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // With success 1, each post's expirydate is stored in preferences and the last one
                // is kept in checkDate. Success itself ends up as the last post object.
                if (success.getString("success").equals("1")) {
                    sp.edit().putString(Constants.checkplan, "1").commit();
                    JSONArray jsonArray = success.getJSONArray("posts");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        success = jsonArray.getJSONObject(i);
                        checkDate = success.getString("expirydate");
                        sp.edit().putString(Constants.planexpirydate, checkDate).commit();
                        Log.e("check date", " " + checkDate);
                    }
                    Date checkD = df.parse(currentDate);
                    Date checkTempDate = df.parse(checkDate);
                    // after() is strict, so an expiry equal to today keeps the plan active; only a
                    // later today marks it "0" and shows the renewal alert.
                    if (checkD.after(checkTempDate)) {
                        sp.edit().putString(Constants.checkplan, "0").commit();
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setTitle("Expired!");
                        alertDialogBuilder.setMessage("Renew Your Subscription").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();

                    } else {
                        sp.edit().putString(Constants.checkplan, "1").commit();
                    }
                } else if (success.getString("success").equals("0")) {
                    // A success of "0" marks the plan inactive without an alert; any other value
                    // leaves the stored flag as it was.
                    sp.edit().putString(Constants.checkplan, "0").commit();
                }
                // The filter icon follows the stored flag: "0" disables it, and any other value,
                // including the "1" set in onCreateView, enables it.
                if (sp.getString(Constants.checkplan, "").equalsIgnoreCase("0")) {
                    discoveryfilterimage.setEnabled(false);
                } else {
                    discoveryfilterimage.setEnabled(true);
                }

            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Outside the try, so a JSON or date parse error caught above still leads to the
            // member search.
            new discover_filterAPI().execute();
        }
    }

    /*-----------------------------------discover filter---------------------------------------------------------------------*/

    private class discover_filterAPI extends AsyncTask<Void, Void, Void> {

        /**
         * Third link and the filter search button both run this task: it shows a spinner, posts
         * every filter field, and turns the answer into the grid. onPreExecute runs on the main
         * thread, so the spinner appears before the request starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            System.out.println("the url is :" + Constants.baseurl + "api/discover_filter.php");
            HttpClient httpclient = new DefaultHttpClient();

            HttpPost httppost = new HttpPost(Constants.baseurl + "api/discover_filter.php");


            try {
                // Every field is sent as a string. Ranges that were never saved, and categories
                // whose Done was never pressed, go out as empty strings.
                JSONObject jsonObjSend = new JSONObject();
                jsonObjSend.put("userid", sp.getString(Constants.userid, ""));
                jsonObjSend.put("aboutage", "" + age);
                jsonObjSend.put("aboutzipcode", "" + dialogzipcode);
                jsonObjSend.put("aboutdistance", "" + distance);

                jsonObjSend.put("aboutsex", filtergender);
                // Strips list brackets: "[Divorced, Never married]" becomes "Divorced, Never
                // married". A Done pressed with nothing ticked gives "[]", which becomes an empty
                // string.
                jsonObjSend.put("aboutmaritialstatus", "" + maritial.toString().replace("[", "").replace("]", ""));
                jsonObjSend.put("aboutethnicity", "" + ethnicity.toString().replace("[", "").replace("]", ""));
                jsonObjSend.put("aboutfaith", "" + faith.toString().replace("[", "").replace("]", ""));
                jsonObjSend.put("abouteducation", "" + education.toString().replace("[", "").replace("]", ""));
                jsonObjSend.put("aboutpoliticalviews", "" + political.toString().replace("[", "").replace("]", ""));
                jsonObjSend.put("aboutheightrange", "" + height);

                jsonObjSend.put("aboutbodytype", "" + bodytype.toString().replace("[", "").replace("]", ""));
                jsonObjSend.put("aboutsmoke", "" + smoke.toString().replace("[", "").replace("]", ""));
                jsonObjSend.put("aboutdrink", "" + drink.toString().replace("[", "").replace("]", ""));
                jsonObjSend.put("aboutwantkids", "" + want_kids.toString().replace("[", "").replace("]", ""));
                jsonObjSend.put("aboutsalaryrange", "" + salary_range.toString().replace("[", "").replace("]", ""));

                System.out.println("the send data is :" + jsonObjSend);

                StringEntity se = new StringEntity(jsonObjSend.toString());
                se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));

                httppost.setEntity(se);

                HttpResponse innerresponse = httpclient.execute(httppost);
                String responseString = EntityUtils.toString(innerresponse.getEntity());

                System.out.println("the response is :" + responseString);

                success = new JSONObject(responseString);

            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
                success = null;
            }

            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed before any checks, so the spinner also closes when the request failed.
            if (pDialog.isShowing())
                pDialog.dismiss();
            // no members were received
            if (success == null) {
                Toast.makeText(getActivity(), "Something Wrong", Toast.LENGTH_LONG).show();
                return;
            }
            try {

                // Each post becomes one bean. The userid is parsed only when it is non-empty, so
                // an empty id leaves the bean's starting id in place.
                if (success.getString("success").equals("1")) {
                    jsonArrayCategory = success.getJSONArray("posts");
                    for (int i = 0; i < jsonArrayCategory.length(); i++) {
                        category = new BeanDiscovery();
                        success = jsonArrayCategory.getJSONObject(i);
                        category.setProfilePic(success.getString("profilepic"));
                        category.setIsimg_like(success.getString("likestatus"));
                        category.setGender(success.getString("gender"));
                        category.setUserName(success.getString("username"));
                        category.setBirthDate(success.getString("dateofbirth"));
                        if (!success.getString("userid").equalsIgnoreCase(""))
                            category.setPersonuserid(Integer.parseInt(success.getString("userid")));
                        category.setTouserid(success.getString("to_userid"));
                        category.setAge(success.getString("age"));


                        String blockstatus = success.getString("blockstatus");
                        String visibility = success.getString("visibility");

                        // Members whose visibility is Hidden or Private, or whose blockstatus is
                        // Remove, are left out; all three comparisons ignore letter case.
                        if (visibility.equalsIgnoreCase("Hidden") || visibility.equalsIgnoreCase("Private") || blockstatus.equalsIgnoreCase("Remove")) {
                        } else {
                            discovery_people_list.add(category);
                        }
                    }
                    // keep only the first entry for each user name
                    for (BeanDiscovery event : discovery_people_list) {
                        // Each raw member is compared with all the members kept so far. An equal
                        // user name or an equal bean marks it as a duplicate, so the first entry
                        // in reply order wins.
                        boolean duplicate = false;
                        for (BeanDiscovery event2 : discovery_people_list2) {
                            if (event2.getUserName().equals(event.getUserName()) || event2.equals(event)) {
                                duplicate = true;
                                break;
                            }
                        }
                        if (!duplicate) {
                            discovery_people_list2.add(event);
                        }
                    }
                    Comparator<BeanDiscovery> comparator = new Comparator<BeanDiscovery>() {

                        @Override
                        public int compare(BeanDiscovery b1, BeanDiscovery b2) {
                            // Ascending by person id; wrapped in reverseOrder below, so ids 7, 12
                            // and 3 are shown as 12, 7, 3.
                            return b1.getPersonuserid() - b2.getPersonuserid();
                        }
                    };
                    Collections.sort(discovery_people_list2, Collections.reverseOrder(comparator));

                    // A new adapter is set on every successful search. It holds
                    // discovery_people_list2 itself, so later clears of that list reach the
                    // adapter.
                    horizontalAdapter = new ArrayAdapter(discovery_people_list2, getActivity());
                    myList.setAdapter(horizontalAdapter);
                    horizontalAdapter.notifyDataSetChanged();
                } else if (success.getString("success").equals("0")) {

                }

            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }

        }
    }


    /**
     * Binds members to grid cells and handles the like and open-profile taps. Its own
     * discovery_people_list field hides the fragment field of the same name: here it means the
     * deduplicated, sorted list it was given.
     */
    public class ArrayAdapter extends RecyclerView.Adapter<ArrayAdapter.MyViewHolder> {
        public List<BeanDiscovery> discovery_people_list;

        Context context;

        public ArrayAdapter(List<BeanDiscovery> discovery_people_list, Context context) {
            this.discovery_people_list = discovery_people_list;
            this.context = context;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rawdiscovery, viewGroup, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            // Rows addressed to the signed-in user show the overlay button and disable the picture
            // and heart. Both branches set all three properties because row holders are recycled,
            // and a reused holder would otherwise keep the previous row's state.
            if (touserid.equalsIgnoreCase(discovery_people_list.get(position).getTouserid())) {
                holder.discoveryView.setVisibility(View.VISIBLE);
                holder.rawprofileimage.setEnabled(false);
                holder.rawimglike.setEnabled(false);
                holder.discoveryView.setClickable(false);
            } else {
                holder.discoveryView.setVisibility(View.GONE);
                holder.rawprofileimage.setEnabled(true);
                holder.rawimglike.setEnabled(true);
                holder.discoveryView.setClickable(true);
            }
            // The sex icon and placeholder follow the row's gender: "male" in any case uses the
            // male images, and any other value the female ones. Picasso fits and center-crops the
            // picture into the cell.
            if (discovery_people_list.get(position).getGender().equalsIgnoreCase("male")) {
                holder.rawchoiceimg.setImageResource(R.drawable.male_icon);
                Picasso
                        .with(context)
                        .load(discovery_people_list.get(position).getProfilePic())
                        .placeholder(R.drawable.male_placeholder)
                        .fit()
                        .centerCrop()
                        .into(holder.rawprofileimage);
            } else {
                holder.rawchoiceimg.setImageResource(R.drawable.female_sign);
                Picasso
                        .with(context)
                        .load(discovery_people_list.get(position).getProfilePic())
                        .placeholder(R.drawable.female_placeholder)
                        .fit()
                        .centerCrop()
                        .into(holder.rawprofileimage);
            }
            holder.rawpersonname.setText(discovery_people_list.get(position).getUserName());
            holder.rawcount.setText(discovery_people_list.get(position).getAge());

            // A like flag of "0" shows the white heart; any other value shows the selected heart.
            if (discovery_people_list.get(position).getIsimg_like().equalsIgnoreCase("0")) {
                holder.rawimglike.setImageResource(R.drawable.like_white);
            } else {
                holder.rawimglike.setImageResource(R.drawable.i_like_sele);
            }

            // Flips the row's like flag and icon right away, sets getlike to the new value, and
            // posts it for this row's person id. position is captured when the row is bound.
            holder.rawimglike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPersonUserID = discovery_people_list.get(position).getPersonuserid();
                    if (discovery_people_list.get(position).getIsimg_like().equalsIgnoreCase("0")) {
                        holder.rawimglike.setImageResource(R.drawable.i_like_sele);
                        discovery_people_list.get(position).setIsimg_like("1");
                        getlike = "1";
                        new likestatusAPI(getPersonUserID + "").execute();
                    } else {
                        holder.rawimglike.setImageResource(R.drawable.like_white);
                        discovery_people_list.get(position).setIsimg_like("0");
                        getPersonUserID = discovery_people_list.get(position).getPersonuserid();
                        getlike = "0";
                        new likestatusAPI(getPersonUserID + "").execute();
                    }
                }
            });

            // Opens the member's profile over the grid and adds the change to the back stack. It
            // shows the back frame and hides the filter icon. The member data goes both into the
            // fragment's arguments and into preferences.
            holder.rawprofileimage.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {

                    framebackdiscovery.setVisibility(View.VISIBLE);
                    discoveryfilterimage.setVisibility(View.GONE);
                    PersonalProfileFragment personalProfileFragment = new PersonalProfileFragment();
                    // The new profile fragment is placed into discovery_fragment_main_layout,
                    // tagged with its class's simple name.
                    getFragmentManager().beginTransaction().remove(personalProfileFragment).replace(R.id.discovery_fragment_main_layout, personalProfileFragment, personalProfileFragment.getClass().getSimpleName()).addToBackStack(null).commit();
                    sp.edit().putString(Constants.passuserid, discovery_people_list.get(position).getPersonuserid() + "").commit();
                    Bundle b = new Bundle();
                    b.putString("imgurl", discovery_people_list.get(position).getProfilePic());
                    b.putString("gender", discovery_people_list.get(position).getGender());
                    b.putString("bdate", discovery_people_list.get(position).getAge());
                    b.putString("username", discovery_people_list.get(position).getUserName());
                    b.putString("like", discovery_people_list.get(position).getIsimg_like());
                    b.putString("userId", discovery_people_list.get(position).getPersonuserid() + "");
                    personalProfileFragment.setArguments(b);
                    sp.edit().putString(Constants.unamefragment, discovery_people_list.get(position).getUserName()).commit();
                    sp.edit().putString(Constants.imgurl, discovery_people_list.get(position).getProfilePic()).commit();
                    sp.edit().putString(Constants.gender, discovery_people_list.get(position).getGender()).commit();
                    // The bundle's "like" is this row's own flag, while this preference stores
                    // getlike, the value from the most recent heart tap in any row.
                    sp.edit().putString(Constants.like, getlike).commit();

                    sp.edit().putString(Constants.age, discovery_people_list.get(position).getAge()).commit();

                    sp.edit().putString(Constants.bdate, discovery_people_list.get(position).getBirthDate()).commit();
                    sp.edit().putString(Constants.userId, discovery_people_list.get(position).getPersonuserid() + "").commit();

                }
            });
        }

        @Override
        public int getItemCount() {
            return discovery_people_list.size();
        }

        /**
         * Field initializers run after super(itemView) has set itemView, so each findViewById here
         * finds the row's views once per holder.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView rawprofileimage = itemView.findViewById(R.id.rawprofileimage);
            TextView rawpersonname = itemView.findViewById(R.id.rawpersonname);
            ImageView rawchoiceimg = itemView.findViewById(R.id.rawchoiceimg);
            TextView rawcount = itemView.findViewById(R.id.rawcount);
            ImageView rawimglike = itemView.findViewById(R.id.rawimglike);
            LinearLayout discoverylinearmain = itemView.findViewById(R.id.discoverrowlinearmain);
            Button discoveryView = itemView.findViewById(R.id.discoveryView);

            public MyViewHolder(View itemView) {
                super(itemView);

            }
        }
    }

    /**
     * Posts one like change with status "Update", the signed-in user as from_userid, the row's
     * person id as to_userid, and getlike as the value. The reply is parsed into the shared
     * success, but onPostExecute reads nothing from it.
     */
    private class likestatusAPI extends AsyncTask<Void, Void, Void> {
        /**
         * The target id is fixed when the task is created; the like value is read from getlike
         * only when the background step runs.
         */
        String getId;

        public likestatusAPI(String getId) {
            this.getId = getId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            System.out.println("the url is :" + Constants.baseurl + "api/likestatus.php");
            HttpClient httpclient = new DefaultHttpClient();

            HttpPost httppost = new HttpPost(Constants.baseurl + "api/likestatus.php");
            try {
                JSONObject jsonObjSend = new JSONObject();
                jsonObjSend.put("status", "Update");
                jsonObjSend.put("from_userid", sp.getString(Constants.userid, ""));
                jsonObjSend.put("to_userid", getId + "");
                jsonObjSend.put("value", getlike + "");

                System.out.println("the send data is :" + jsonObjSend);

                StringEntity se = new StringEntity(jsonObjSend.toString());
                se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                httppost.setEntity(se);
                HttpResponse innerresponse = httpclient.execute(httppost);
                String responseString = EntityUtils.toString(innerresponse.getEntity());
                System.out.println("the response is :" + responseString);
                success = new JSONObject(responseString);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);

            }
            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

}
