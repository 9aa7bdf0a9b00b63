/*
 * Shows a dating profile inside a fragment: either the signed-in user's own profile or another
 * member's. onCreateView compares two ids in shared preferences to choose the mode. It then fills
 * the header from preferences or from the fragment arguments, works out an age from a stored birth
 * date for the own profile, and starts background POST requests for the gallery, the block state
 * and the questionnaire answers. Each AsyncTask sends a JSON body to a path under
 * Constants.baseurl, then updates fields and views on the main thread. The answers fill two
 * recycler lists, and the gallery fills a view pager whose first page is the profile picture. The
 * like toggle, the popup menu, the chat button and every request act on userId, and several tasks
 * share the outer success field and the one pDialog slot.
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
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.veldatra.Adapters.AboutMeRecycler;
import com.veldatra.BeanClasses.BeanPersonalProfileDiscovery;
import com.veldatra.Constant.Constants;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inner tasks and listeners read and write this class's package-private fields directly, so what a
 * field holds depends on which request answered last.
 */
public class PersonalProfileFragment extends Fragment implements ViewPager.OnPageChangeListener {
    ViewPager viewPager;
    ImageView menuimg, loginimageback,mainimage,genderImg,imglike,imgmessage;

    SharedPreferences sp;
    /**
     * Stays false until checkblockUserAPI gets success "1". It chooses which popup menu the
     * overflow icon inflates, and the block, report and remove tasks also overwrite it from their
     * own responses.
     */
    boolean blockUser;
    /**
     * username is only set for another member's profile, and it feeds the dialog titles and the
     * chat extras. userbdate holds the own birth date read from preferences, in either the dashed
     * or the "MMM dd, yyyy" form.
     */
    String username, userbdate, userid, aboutsex, aboutrelationship;
    String aboutheight, aboutreligion, aboutbodytype, aboutrelationstatus;
    String img,bdate, abouthavekids, aboutwantchild, abouteducation, aboutdoliving;
    String aboutsmoke, aboutdrink, aboutethnicities, aboutsalary, aboutinterest;
    String aboutsummary, aboutherage, aboutherheight, aboutherrelationstatus;
    String abouthereducation, aboutherkids, aboutherwantkid, aboutherreligion;
    String aboutherethnicities, abouthersmoke, aboutherdrink, aboutherbodytype;
    String abouthersalary, abouthereyecolor, aboutherhaircolor, aboutherlanguages;
    /**
     * userId is the member that every request targets. gender picks the pronoun text, the icon and
     * the placeholders. like holds "0" or "1". age is the text passed to chat.
     */
    String aboutheroccuption, gender, like, userId,outputdate,aboutage,age;
    TextView bottomtoolbar_title,birthdatetxt, logintoolbar_title, txtdiscovery,txtwholookingfor;
    /**
     * Shared response slot written by the remove, block, report, like and answers tasks.
     * checkblockUserAPI and galleryDownloadAPI declare their own success field, so they never
     * touch this one.
     */
    JSONObject success;
    /**
     * Keeps the "posts" object from the last successful questionnaire answer.
     */
    JSONObject jsonObject;
    RecyclerView.LayoutManager linearlayoutmanager, linearlayoutmanagerlookingfor;

    /**
     * Rows for the two recyclers. Rows are only ever appended, so every call to
     * setDiscoveryPersonData adds a full new set to each list.
     */
    ArrayList<BeanPersonalProfileDiscovery> personallist=new ArrayList<BeanPersonalProfileDiscovery>();
    ArrayList<BeanPersonalProfileDiscovery> lookinglist=new ArrayList<BeanPersonalProfileDiscovery>();
    RecyclerView recyclerprofileabout, recyclerprofilelookingfor;
    ScrollView scrollaboutprofile;
    AboutMeRecycler recyclerAdapter;
    MyProfileCustomPagerAdapter myCustomPagerAdapter;

    /**
     * pos comes from the "myprofile" argument and chooses where the back icon goes: "1" opens the
     * discovery fragment, "2" opens the gallery activity. It stays "" for other members, so the
     * back icon then does nothing. blockReason holds the text typed in the report dialog.
     */
    String pos = "", blockReason ="";
    /**
     * Single slot shared by every task that shows progress. Each new dialog replaces the
     * reference, so onStop and onDestroy dismiss only the most recent one.
     */
    private ProgressDialog pDialog;

    String inputPattern = "MMM dd, yyyy";
    /**
     * Parses birth dates stored without dashes, such as "Jan 05, 1990". outputFormat rewrites that
     * as "05-Jan-1990" so the same split-by-dash steps as the dashed form can be reused.
     */
    final SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
    String outputPattern = "dd-MMM-yyyy";
    final SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
    /**
     * Image URLs, one per pager page. onCreateView adds the profile picture first, so it is always
     * page 0, and galleryDownloadAPI appends the gallery images after it.
     */
    private ArrayList<String> arrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_profile, container, false);
        setHasOptionsMenu(true);
        // The Constants.pref file holds the session values read throughout: both ids, the plan
        // flag, the name, the gender, the birth date and the profile picture.
        sp = getActivity().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);

        txtdiscovery = view.findViewById(R.id.txtdiscovery);
        recyclerprofileabout = view.findViewById(R.id.recyclerprofileabout);
        recyclerprofilelookingfor = view.findViewById(R.id.recyclerprofilelookingfor);
        scrollaboutprofile = view.findViewById(R.id.scrollaboutprofile);
        imgmessage=view.findViewById(R.id.imgmessage);
        viewPager = view.findViewById(R.id.viewPager);
        menuimg = view.findViewById(R.id.menuimg);
        loginimageback = view.findViewById(R.id.loginimageback);
        logintoolbar_title = view.findViewById(R.id.logintoolbar_title);
        bottomtoolbar_title = view.findViewById(R.id.bottomtoolbar_title);
        birthdatetxt = view.findViewById(R.id.birthdatetxt);

        genderImg = view.findViewById(R.id.genderImg);
        imglike = view.findViewById(R.id.imglike);
        txtwholookingfor=view.findViewById(R.id.txtwholookingfor);

        // A plan flag of "0" disables the message icon in both modes. Any other value, including a
        // missing key (read as ""), enables it.
        if (sp.getString(Constants.checkplan, "").equalsIgnoreCase("0")) {
            imgmessage.setEnabled(false);
        } else {
            imgmessage.setEnabled(true);
        }

        Bundle args = getArguments();
        // When the passed user id equals the signed-in id, the own profile is shown. The arguments
        // only need to be non-null, and for the own profile only "myprofile" is read from them.
        String profileID = sp.getString(Constants.passuserid, "");
        String myUserID = sp.getString(Constants.userid, "");
        // With null arguments neither branch runs. userId stays null and no like or menu listeners
        // are attached, yet the block check and the answers request below still start.
        if (args != null) {

            if (profileID.equalsIgnoreCase(myUserID)) {
                /*Own profile*/
                userId = sp.getString(Constants.userid, "") + "";
                gender = sp.getString(Constants.aboutsex, "") + "";
                age = sp.getString(Constants.age, "");
                pos = args.getString("myprofile");
                // The profile picture is added before the gallery request answers, so it heads the
                // pager list.
                arrayList.add(sp.getString(Constants.profilepic,""));

                /*Birth Date*/
                userbdate = sp.getString(Constants.userbdate, "");
                // The dashed form is "dd-MMM-yyyy". For example, "05-Jan-1990" splits into "05",
                // "Jan" and "1990", giving day 5, month 1 and year 1990. Fewer than three parts,
                // or a non-numeric day or year, throws here, and nothing catches it.
                if (userbdate.contains("-")){
                    String[] separated = userbdate.split("-");
                    String dayis = separated[0];
                    String monthis = separated[1];
                    String yearis = separated[2];
                    // Matching ignores case. An abbreviation that matches none of these leaves
                    // month at its earlier value, which is 0 on the first run.
                    if (monthis.equalsIgnoreCase("jan")){
                        month = 1;
                    }else if (monthis.equalsIgnoreCase("feb")){
                        month = 2;
                    }else if (monthis.equalsIgnoreCase("mar")){
                        month = 3;
                    }else if (monthis.equalsIgnoreCase("apr")){
                        month = 4;
                    }else if (monthis.equalsIgnoreCase("may")){
                        month = 5;
                    }else if (monthis.equalsIgnoreCase("jun")){
                        month = 6;
                    }else if (monthis.equalsIgnoreCase("jul")){
                        month = 7;
                    }else if (monthis.equalsIgnoreCase("aug")){
                        month = 8;
                    }else if (monthis.equalsIgnoreCase("sep")){
                        month = 9;
                    }else if (monthis.equalsIgnoreCase("oct")){
                        month = 10;
                    }else if (monthis.equalsIgnoreCase("nov")){
                        month = 11;
                    }else if (monthis.equalsIgnoreCase("dec")){
                        month = 12;
                    }
                    // Integer.parseInt accepts leading zeros, so "05" becomes 5.
                    day = Integer.parseInt(dayis);
                    year = Integer.parseInt(yearis);
                    // getAge writes the age text into birthdatetxt itself, so its return value is
                    // not needed here.
                    getAge(year, month, day);
                }else {

                    // Any other stored form is parsed with inputFormat. A string that does not fit
                    // "MMM dd, yyyy" raises ParseException, and birthdatetxt is then left unset.
                    try {
                        Date newDate = inputFormat.parse(userbdate);
                        outputdate = outputFormat.format(newDate);
                        // The output pattern has exactly two dashes, so this split always yields
                        // three parts.
                        String[] separated = outputdate.split("-");
                        String dayis = separated[0];
                        String monthis = separated[1];
                        String yearis = separated[2];
                        if (monthis.equalsIgnoreCase("jan")){
                            month = 1;
                        }else if (monthis.equalsIgnoreCase("feb")){
                            month = 2;
                        }else if (monthis.equalsIgnoreCase("mar")){
                            month = 3;
                        }else if (monthis.equalsIgnoreCase("apr")){
                            month = 4;
                        }else if (monthis.equalsIgnoreCase("may")){
                            month = 5;
                        }else if (monthis.equalsIgnoreCase("jun")){
                            month = 6;
                        }else if (monthis.equalsIgnoreCase("jul")){
                            month = 7;
                        }else if (monthis.equalsIgnoreCase("aug")){
                            month = 8;
                        }else if (monthis.equalsIgnoreCase("sep")){
                            month = 9;
                        }else if (monthis.equalsIgnoreCase("oct")){
                            month = 10;
                        }else if (monthis.equalsIgnoreCase("nov")){
                            month = 11;
                        }else if (monthis.equalsIgnoreCase("dec")){
                            month = 12;
                        }
                        day = Integer.parseInt(dayis);
                        year = Integer.parseInt(yearis);
                        getAge(year, month, day);
                    } catch (ParseException e) {
                        // A failed parse only prints the stack trace. The profile still loads,
                        // just without an age.
                        e.printStackTrace();
                    }

                }

                // Only the own profile shows this notice. Because it is not cancelable, only OK
                // closes it.
                if (sp.getString(Constants.checkplan, "").equalsIgnoreCase("0")) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                    alertDialog.setTitle("Expired!");
                    alertDialog.setMessage("Renew Your Subscription")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alert = alertDialog.create();
                    alert.show();
                }
                // The gallery is looked up by username, not by id. The other-profile branch does
                // the same with the name from the arguments.
                new galleryDownloadAPI(sp.getString(Constants.username, "")).execute();
                logintoolbar_title.setText(sp.getString(Constants.username, ""));
                bottomtoolbar_title.setText(sp.getString(Constants.username, ""));
                // Like, menu and message all act on another member, so they are hidden on the own
                // profile.
                imglike.setVisibility(View.GONE);
                menuimg.setVisibility(View.GONE);
                imgmessage.setVisibility(View.GONE);
                // Any gender other than "male", including the "" default from preferences, gets
                // the "she" wording.
                if (gender.equalsIgnoreCase("male")) {
                    txtwholookingfor.setText("who he is looking for");
                } else {
                    txtwholookingfor.setText("who she is looking for");
                }
            } else {
                /*Another user's profile*/
                imglike.setVisibility(View.VISIBLE);
                menuimg.setVisibility(View.VISIBLE);
                imgmessage.setVisibility(View.VISIBLE);
                // Another member's details come from the fragment arguments. The "bdate" argument
                // is stored as age and shown unchanged, without going through getAge.
                img = args.getString("imgurl");
                gender = args.getString("gender");
                username = args.getString("username");
                like = args.getString("like");
                userId = args.getString("userId");
                age = args.getString("bdate");

                // The passed image URL becomes page 0, just as the profile picture does for the
                // own profile.
                arrayList.add(img);
                logintoolbar_title.setText(username);
                bottomtoolbar_title.setText(username);
                birthdatetxt.setText(age);

                new galleryDownloadAPI(username).execute();
                // gender and like must be present in the arguments, because equalsIgnoreCase is
                // called on them directly.
                if (gender.equalsIgnoreCase("male")) {
                    txtwholookingfor.setText("who he is looking for");
                } else {
                    txtwholookingfor.setText("who she is looking for");
                }

                // "0" shows the white icon and "1" the selected one. Any other value keeps the
                // icon from the layout.
                if (like.equalsIgnoreCase("0")) {
                    imglike.setImageDrawable(getResources().getDrawable(R.drawable.like_white));
                } else if (like.equalsIgnoreCase("1")) {
                    imglike.setImageDrawable(getResources().getDrawable(R.drawable.i_like_sele));
                }

                imglike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // like is flipped before the task starts because likestatusAPI reads the
                        // field while it runs. For example, a tap with like "0" shows the selected
                        // icon, sets "1" and sends value "1". Any value other than "0" counts as
                        // liked and flips to "0".
                        if (like.equalsIgnoreCase("0")) {
                            imglike.setImageDrawable(getResources().getDrawable(R.drawable.i_like_sele));
                            like = "1";
                            new likestatusAPI(userId).execute();
                        } else {
                            imglike.setImageDrawable(getResources().getDrawable(R.drawable.like_white));
                            like = "0";
                            new likestatusAPI(userId).execute();
                        }
                    }
                });

                // The popup is built fresh on each tap, so it reflects blockUser at that moment.
                // Until the block check answers, blockUser is false and the report menu appears.
                menuimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupMenu popupMenu = new PopupMenu(getActivity(), menuimg);
                        // The two ifs are mutually exclusive on blockUser, so exactly one menu and
                        // one listener are set before show.
                        if (!blockUser) {
                            popupMenu.getMenuInflater().inflate(R.menu.discovery_personinfo_report_menu, popupMenu.getMenu());
                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    // Items are matched by title against literal English strings,
                                    // so the menu resource titles must read exactly "Report",
                                    // "Block" and "Remove". Other items fall through and just
                                    // return true.
                                    if (item.getTitle().toString().equals("Report")) {
                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                                        alertDialog.setTitle("Are you sure you want to Report "+ username);
                                        alertDialog.setPositiveButton("Report", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Confirming only opens the reason dialog. The
                                                // report request is sent from that dialog once text
                                                // is entered.
                                                reportUserDialog();
                                                dialog.dismiss();
                                            }
                                        });
                                        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        alertDialog.show();
                                    } else if (item.getTitle().toString().equals("Block")) {
                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                                        alertDialog.setTitle("Are you sure you want to Block "+ username);
                                        alertDialog.setPositiveButton("Block", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // blockUserAPI decides nothing on the client side.
                                                // The server's success value sets blockUser when the
                                                // answer arrives.
                                                new blockUserAPI().execute();
                                                dialog.dismiss();
                                            }
                                        });
                                        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        alertDialog.show();
                                    }else if (item.getTitle().toString().equals("Remove")) {
                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                                        alertDialog.setTitle("Sure about that?");
                                        alertDialog.setMessage("You'll no longer see him in search result");
                                        alertDialog.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // If the server answers "-1", removeUserAPI leaves
                                                // this profile for the discovery screen.
                                                new removeUserAPI().execute();
                                                dialog.dismiss();
                                            }
                                        });
                                        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        alertDialog.show();
                                    }
                                    return true;
                                }
                            });
                        }
                        // The unblock menu runs the same blockUserAPI, which always posts status
                        // "Block". The server's answer sets blockUser either way.
                        if (blockUser) {
                            popupMenu.getMenuInflater().inflate(R.menu.discovery_personinfo_unblock_menu, popupMenu.getMenu());
                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    if (item.getTitle().toString().equals("Unblock")) {
                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                                        alertDialog.setTitle("Are you sure you want to Unblock "+ username);
                                        alertDialog.setPositiveButton("Unblock", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                new blockUserAPI().execute();
                                                dialog.dismiss();
                                            }
                                        });
                                        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        alertDialog.show();
                                    }
                                    return true;
                                }
                            });
                        }
                        // Shown after whichever menu was inflated above.
                        popupMenu.show();
                    }
                });
            }
        }
        // The discovery link works in both modes and starts DiscoveryBottomActivity without
        // finishing the host.
        txtdiscovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent(getActivity(),DiscoveryBottomActivity.class);
                startActivity(it);
            }
        });

        loginimageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // For "1", a new DiscoveryFragment replaces whatever fills frame_container,
                    // tagged with its simple class name. The step is pushed on the back stack, so
                    // Back returns to this profile.
                    if (pos.equalsIgnoreCase("1")) {
                        DiscoveryFragment frag = new DiscoveryFragment();
                        Fragment fragment = frag;
                        getFragmentManager().beginTransaction().remove(frag)
                                .replace(R.id.frame_container, fragment, fragment.getClass().getSimpleName())
                                .addToBackStack(null).commit();
                    } else if (pos.equalsIgnoreCase("2")) {

                        // For "2", Gallery starts and the host activity finishes, so Back does not
                        // come back here.
                        Intent it = new Intent(getActivity(), Gallery.class);
                        startActivity(it);
                        getActivity().finish();
                    }
            }
        });

        imgmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The extras come from the other-profile arguments. Their keys, including the
                    // spelling "profilrpic", have to stay in step with what Personalchat_activity
                    // reads.
                    Intent intent = new Intent(getActivity(), Personalchat_activity.class);
                    intent.putExtra("receiver_id", userId);
                    intent.putExtra("profilrpic", img);
                    intent.putExtra("username", username);
                    intent.putExtra("gender", gender);
                    intent.putExtra("age", age);
                    intent.putExtra("like", like);
                    startActivity(intent);
            }
        });
        // the block check asks about userId, which is known from here on
        new checkblockUserAPI().execute();
        // execute runs onPreExecute on the calling thread, so pDialog is already assigned when
        // this method returns. onStop and onDestroy depend on that.
        new personalInfoAPI().execute();
        return view;
    }

    /**
     * Asks like_block.php with status "Check" whether the signed-in user has blocked userId. No
     * progress dialog is shown.
     */
    private class checkblockUserAPI extends AsyncTask<Void, Void, Void> {
        JSONObject success; // its own answer: the gallery and answers requests run at the same time

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            System.out.println("the url is :" + Constants.baseurl + "api/like_block.php");
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(Constants.baseurl + "api/like_block.php");
            try {
                JSONObject jsonObject = new JSONObject();
                // Prepending "" just makes each value a string, and "" + "Check" is simply
                // "Check". The same pattern repeats in the other tasks.
                jsonObject.put("status", "" + "Check");
                jsonObject.put("from_userid", "" + sp.getString(Constants.userid, ""));
                jsonObject.put("to_userid", "" + userId);

                System.out.println("the send data is :" + jsonObject);
                StringEntity stringEntity = new StringEntity(jsonObject.toString());
                stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
                httpPost.setEntity(stringEntity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                String responseString = EntityUtils.toString(httpResponse.getEntity());
                System.out.println("the response is :" + responseString);
                // Any exception, whether network trouble or a body that is not JSON, is printed
                // and leaves success null, so onPostExecute returns early.
                success = new JSONObject(responseString);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
            }
            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // no response was received
            if (success == null)
                return;
            try {
                // "1" means blocked and "-1" means not blocked. Any other value, or a missing
                // "success" key (which raises JSONException), leaves blockUser as it was.
                if (success.getString("success").equals("1")) {
                    blockUser = true;
                } else if (success.getString("success").equals("-1")) {
                    blockUser = false;
                }
            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts status "Remove" for userId to like_block.php, showing a non-cancelable progress dialog
     * until the answer arrives.
     */
    private class removeUserAPI extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            System.out.println("the url is :" + Constants.baseurl + "api/like_block.php");
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(Constants.baseurl + "api/like_block.php");
            try {
                JSONObject jsonObject = new JSONObject();
                // Every like_block.php request sends the same from_userid and to_userid pair and
                // differs only in status, plus a reason for Report.
                jsonObject.put("status", "" + "Remove");
                jsonObject.put("from_userid", "" + sp.getString(Constants.userid, ""));
                jsonObject.put("to_userid", "" + userId);

                System.out.println("the send data is :" + jsonObject);
                StringEntity stringEntity = new StringEntity(jsonObject.toString());
                stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
                httpPost.setEntity(stringEntity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                String responseString = EntityUtils.toString(httpResponse.getEntity());
                System.out.println("the response is :" + responseString);
                // This writes the outer shared field. On a failed request, success keeps whatever
                // an earlier task stored.
                success = new JSONObject(responseString);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
            }
            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is dismissed before parsing, so it closes even when the JSON lacks the
            // expected key.
            if (pDialog.isShowing())
                pDialog.dismiss();

            try {
                // "1" clears blockUser. "-1" sets it and opens the discovery screen.
                if (success.getString("success").equals("1")) {
                    blockUser = false;
                } else if (success.getString("success").equals("-1")) {
                    blockUser = true;
                    // Starts DiscoveryBottomActivity without finishing the host activity.
                    Intent intent = new Intent(getActivity(), DiscoveryBottomActivity.class);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Same request shape as removeUserAPI with status "Block". It serves both the Block and the
     * Unblock menu items.
     */
    private class blockUserAPI extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            System.out.println("the url is :" + Constants.baseurl + "api/like_block.php");
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(Constants.baseurl + "api/like_block.php");
            try {
                JSONObject jsonObject = new JSONObject();
                // The status is always "Block", whichever menu item started the task.
                jsonObject.put("status", "" + "Block");
                jsonObject.put("from_userid", "" + sp.getString(Constants.userid, ""));
                jsonObject.put("to_userid", "" + userId);

                System.out.println("the send data is :" + jsonObject);
                StringEntity stringEntity = new StringEntity(jsonObject.toString());
                stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
                httpPost.setEntity(stringEntity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                String responseString = EntityUtils.toString(httpResponse.getEntity());
                System.out.println("the response is :" + responseString);
                success = new JSONObject(responseString);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
            }
            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (pDialog.isShowing())
                pDialog.dismiss();

            try {
                // Same mapping as the other like_block.php answers: "1" clears blockUser and "-1"
                // sets it. Other values leave it unchanged.
                if (success.getString("success").equals("1")) {
                    blockUser = false;
                } else if (success.getString("success").equals("-1")) {
                    blockUser = true;
                }
            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts status "Report" with the typed reason. reportUserDialog sets blockReason before
     * starting this task.
     */
    private class reportUserAPI extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            System.out.println("the url is :" + Constants.baseurl + "api/like_block.php");
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(Constants.baseurl + "api/like_block.php");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", "" + "Report");
                jsonObject.put("from_userid", "" + sp.getString(Constants.userid, ""));
                jsonObject.put("to_userid", "" + userId);
                // Before this task runs, reportUserDialog refuses empty text, so the reason sent
                // here is never empty.
                jsonObject.put("reason", "" + blockReason);

                System.out.println("the send data is :" + jsonObject);
                StringEntity stringEntity = new StringEntity(jsonObject.toString());
                stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
                httpPost.setEntity(stringEntity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                String responseString = EntityUtils.toString(httpResponse.getEntity());
                System.out.println("the response is :" + responseString);
                success = new JSONObject(responseString);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
            }
            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (pDialog.isShowing())
                pDialog.dismiss();

            try {
                // The report answer uses the same "1"/"-1" mapping to set blockUser.
                if (success.getString("success").equals("1")) {
                    blockUser = false;
                } else if (success.getString("success").equals("-1")) {
                    blockUser = true;
                }
            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads userId's questionnaire from questionnaire.php with status "Select", then builds both
     * answer lists on success.
     */
    private class personalInfoAPI extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            System.out.println("the url is :" + Constants.baseurl + "api/questionnaire.php");
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(Constants.baseurl + "api/questionnaire.php");
            try {
                JSONObject jsonObject = new JSONObject();
                // Unlike the like_block.php tasks, this body carries the key "userid" rather than
                // from/to ids.
                jsonObject.put("status", "Select");
                jsonObject.put("userid", "" + userId);
                System.out.println("the send data is :" + jsonObject);
                StringEntity stringEntity = new StringEntity(jsonObject.toString());
                stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
                httpPost.setEntity(stringEntity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                String responseString = EntityUtils.toString(httpResponse.getEntity());
                System.out.println("the response is :" + responseString);
                success = new JSONObject(responseString);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
                // Unlike the other tasks, this one resets the shared success to null on failure.
                // That lets onPostExecute stop early instead of reading a response left by another
                // task.
                success = null;
            }
            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (pDialog.isShowing())
                pDialog.dismiss();
            // no response was received
            if (success == null)
                return;

            try {
                // On "1", every getString must find its key. A single missing key throws before
                // setDiscoveryPersonData, leaving both lists empty. "0" does nothing.
                if (success.getString("success").equals("1")) {
                    // Every value read below comes from this nested "posts" object, not from the
                    // top level.
                    jsonObject = success.getJSONObject("posts");
                    userid = jsonObject.getString("userid");
                    aboutsex = jsonObject.getString("aboutsex");
                    aboutrelationship = jsonObject.getString("aboutrelationship");
                    aboutheight = jsonObject.getString("aboutheight");
                    aboutreligion = jsonObject.getString("aboutreligion");
                    aboutbodytype = jsonObject.getString("aboutbodytype");
                    aboutrelationstatus = jsonObject.getString("aboutrelationstatus");
                    abouthavekids = jsonObject.getString("abouthavekids");
                    aboutwantchild = jsonObject.getString("aboutwantchild");
                    abouteducation = jsonObject.getString("abouteducation");
                    aboutdoliving = jsonObject.getString("aboutdoliving");
                    aboutsmoke = jsonObject.getString("aboutsmoke");
                    aboutdrink = jsonObject.getString("aboutdrink");
                    aboutethnicities = jsonObject.getString("aboutethnicities");

                    aboutsalary = jsonObject.getString("aboutsalary");
                    aboutinterest = jsonObject.getString("aboutinterest");
                    aboutsummary = jsonObject.getString("aboutsummary");

                    aboutherage = jsonObject.getString("aboutherage");
                    aboutherheight = jsonObject.getString("aboutherheight");
                    aboutherrelationstatus = jsonObject.getString("aboutherrelationstatus");
                    abouthereducation = jsonObject.getString("abouthereducation");
                    aboutherkids = jsonObject.getString("aboutherkids");
                    aboutherwantkid = jsonObject.getString("aboutherwantkid");
                    aboutherreligion = jsonObject.getString("aboutherreligion");
                    aboutherethnicities = jsonObject.getString("aboutherethnicities");
                    abouthersmoke = jsonObject.getString("abouthersmoke");
                    aboutherdrink = jsonObject.getString("aboutherdrink");
                    aboutherbodytype = jsonObject.getString("aboutherbodytype");
                    abouthersalary = jsonObject.getString("abouthersalary");
                    abouthereyecolor = jsonObject.getString("abouthereyecolor");
                    aboutherhaircolor = jsonObject.getString("aboutherhaircolor");
                    aboutherlanguages = jsonObject.getString("aboutherlanguages");
                    aboutheroccuption = jsonObject.getString("aboutheroccuption");
                    // This runs once per successful answer, after all fields are set, because the
                    // rows read those fields.
                    setDiscoveryPersonData();
                } else if (success.getString("success").equals("0")) {
                }
            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the "about me" rows and the "looking for" rows from the answer fields and attaches
     * one AboutMeRecycler to each recycler.
     */
    public void setDiscoveryPersonData()
    {
        // Each recycler gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        linearlayoutmanager = new LinearLayoutManager(getActivity());
        recyclerprofileabout.setLayoutManager(linearlayoutmanager);
        linearlayoutmanagerlookingfor = new LinearLayoutManager(getActivity());
        recyclerprofilelookingfor.setLayoutManager(linearlayoutmanagerlookingfor);
        // Each row pairs an icon with answer text, and insertion order is display order. "" +
        // value turns a null field into the text "null".
        personallist.add(new BeanPersonalProfileDiscovery(R.drawable.maritial_status_icon,""+aboutrelationstatus));
        personallist.add(new BeanPersonalProfileDiscovery(R.drawable.height_icon,""+aboutheight));
        personallist.add(new BeanPersonalProfileDiscovery(R.drawable.body_type_icon,""+aboutbodytype));
        personallist.add(new BeanPersonalProfileDiscovery(R.drawable.education_icon,""+abouteducation));
        personallist.add(new BeanPersonalProfileDiscovery(R.drawable.smoker_icon,""+aboutsmoke));
        personallist.add(new BeanPersonalProfileDiscovery(R.drawable.drinker_icon,""+aboutdrink));
        personallist.add(new BeanPersonalProfileDiscovery(R.drawable.ethnicity_icon,""+aboutethnicities));
        // The has_kid icon serves two rows: wanting children and having children.
        personallist.add(new BeanPersonalProfileDiscovery(R.drawable.has_kid,""+aboutwantchild));
        personallist.add(new BeanPersonalProfileDiscovery(R.drawable.has_kid,""+abouthavekids));
        personallist.add(new BeanPersonalProfileDiscovery(R.drawable.salary_icon,""+aboutsalary));
        personallist.add(new BeanPersonalProfileDiscovery(R.drawable.relgius_icon,""+aboutreligion));
        personallist.add(new BeanPersonalProfileDiscovery(R.drawable.living_icon,""+aboutdoliving));
        personallist.add(new BeanPersonalProfileDiscovery(R.drawable.interest_icon,""+aboutinterest));
        personallist.add(new BeanPersonalProfileDiscovery(R.drawable.summary_icon,""+aboutsummary));
        // Both adapters use the row layout rawpersonalproabout. The field is reassigned below, so
        // it ends up holding the "looking for" adapter, while each recycler keeps its own.
        recyclerAdapter=new AboutMeRecycler(getActivity(),R.layout.rawpersonalproabout,personallist);
        recyclerprofileabout.setAdapter(recyclerAdapter);

        lookinglist.add(new BeanPersonalProfileDiscovery(R.drawable.age_icon,""+aboutherage));
        lookinglist.add(new BeanPersonalProfileDiscovery(R.drawable.height_icon,""+aboutherheight));
        lookinglist.add(new BeanPersonalProfileDiscovery(R.drawable.maritial_status_icon,""+aboutherrelationstatus));
        lookinglist.add(new BeanPersonalProfileDiscovery(R.drawable.education_icon,""+abouthereducation));
        lookinglist.add(new BeanPersonalProfileDiscovery(R.drawable.has_kid,""+aboutherkids));
        lookinglist.add(new BeanPersonalProfileDiscovery(R.drawable.has_kid,""+aboutherwantkid));
        lookinglist.add(new BeanPersonalProfileDiscovery(R.drawable.relgius_icon,""+aboutherreligion));
        lookinglist.add(new BeanPersonalProfileDiscovery(R.drawable.ethnicity_icon,""+aboutherethnicities));
        lookinglist.add(new BeanPersonalProfileDiscovery(R.drawable.smoker_icon,""+abouthersmoke));
        lookinglist.add(new BeanPersonalProfileDiscovery(R.drawable.drinker_icon,""+aboutherdrink));
        lookinglist.add(new BeanPersonalProfileDiscovery(R.drawable.body_type_icon,""+aboutherbodytype));
        lookinglist.add(new BeanPersonalProfileDiscovery(R.drawable.salary_icon,""+abouthersalary));
        lookinglist.add(new BeanPersonalProfileDiscovery(R.drawable.eyecolor_icon,""+abouthereyecolor));
        lookinglist.add(new BeanPersonalProfileDiscovery(R.drawable.hair_color_icon,""+aboutherhaircolor));
        lookinglist.add(new BeanPersonalProfileDiscovery(R.drawable.language_icon,""+aboutherlanguages));
        lookinglist.add(new BeanPersonalProfileDiscovery(R.drawable.occupation_icon,""+aboutheroccuption));
        // The "looking for" list reuses icons from the first list and adds the age, eye color,
        // hair color, language and occupation icons.
        recyclerAdapter=new AboutMeRecycler(getActivity(),R.layout.rawpersonalproabout,lookinglist);
        recyclerprofilelookingfor.setAdapter(recyclerAdapter);

    }

    /**
     * Opens a title-less dialog built from block_reason. It takes the report text and starts
     * reportUserAPI only when something was typed.
     */
    public void reportUserDialog() {

        final Dialog reportDialog = new Dialog(getActivity());
        reportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reportDialog.setContentView(R.layout.block_reason);
        reportDialog.setCanceledOnTouchOutside(true);
        final EditText blockreasonedt = reportDialog.findViewById(R.id.blockreasonedt);
        Button reportsubmitbtn = reportDialog.findViewById(R.id.reportsubmitbtn);

        reportsubmitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // blockReason is stored before the check. An empty field shows a toast and leaves
                // the dialog open. Whitespace-only text passes, because TextUtils.isEmpty checks
                // only length.
                blockReason = blockreasonedt.getText().toString();
                if (TextUtils.isEmpty(blockreasonedt.getText().toString()))
                    Toast.makeText(getActivity(), "Write Something", Toast.LENGTH_SHORT).show();
                else {
                    new reportUserAPI().execute();
                    reportDialog.dismiss();
                }
            }
        });
        // The dialog is sized from the screen. For example, 1080 by 1920 pixels gives 972 by 576,
        // the casts dropping any fraction.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // setLayout must come after setContentView so the window already has its content.
        reportDialog.getWindow().setLayout((int) (width * 0.9), (int) (height * 0.3));
        // A transparent window background lets the layout's own background and shape show.
        reportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        reportDialog.show();
    }

    /**
     * Returns to an existing instance of the fragment's class if the back stack has one. Otherwise
     * it adds the fragment fresh.
     */
    public void backtoFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();
        FragmentManager fm = getFragmentManager();
        // The back stack entry is named after the fragment's full class name. Flags 0 pops down to
        // that entry but keeps it.
        boolean fragmentPopped = fm.popBackStackImmediate(backStateName, 0);
        // When no entry with that name exists, the fragment replaces frame_container and is pushed
        // under the same name, so a later call with the same class finds it.
        if (!fragmentPopped){
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.frame_container, fragment);
            ft.addToBackStack(backStateName);
            ft.commit();
        }
    }

    /**
     * Pager adapter over a list of image URLs, one inflated page per URL. The list is the
     * fragment's arrayList itself, passed by reference.
     */
    public class MyProfileCustomPagerAdapter extends PagerAdapter {
        LayoutInflater inflater;
        FragmentActivity mFragment;
        ArrayList<String> categoryArrayGrid;

        public MyProfileCustomPagerAdapter(FragmentActivity mFragment, ArrayList<String> categoryArrayGrid) {
            this.mFragment = mFragment;
            this.categoryArrayGrid=categoryArrayGrid;
            try {
                // The inflater comes from the activity passed in. If getting it throws, the
                // exception is swallowed and inflater stays null.
                inflater = (LayoutInflater) this.mFragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            } catch (Exception e) {
            }
        }
        String size;
        @Override
        public int getCount() {
            // The page count is the current size of the URL list.
            return categoryArrayGrid.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the inflated views themselves, so identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflating with attachToRoot false means the view is added to the container
            // explicitly below.
            View viewLayout = inflater.inflate(R.layout.viewpager, container, false);
            ImageView Image = viewLayout.findViewById(R.id.viewPagerimage);
            String url=categoryArrayGrid.get(position);
            size=categoryArrayGrid.get(position);
             try {
                 url = url.replaceAll(" ", "%20");
                 URL imageUrl=new URL(url);
                 // Each new page also sets the shared gender icon, which gives the same result
                 // every time. The gender placeholder shows while Picasso loads the image.
                 if (gender.equalsIgnoreCase("male")){
                     genderImg.setImageDrawable(getResources().getDrawable(R.drawable.male_icon));
                     Picasso.with(getActivity()).load(""+imageUrl).placeholder(R.drawable.male_placeholder).into(Image);

                 }else {
                     genderImg.setImageDrawable(getResources().getDrawable(R.drawable.female_sign));
                     Picasso.with(getActivity()).load(""+imageUrl).placeholder(R.drawable.female_placeholder).into(Image);
                 }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // The view must be added to the container and also returned, so that isViewFromObject
            // can match it later.
            container.addView(viewLayout);
            return viewLayout;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root of R.layout.viewpager to be a LinearLayout.
            container.removeView(((LinearLayout) object));
            size=categoryArrayGrid.get(position);
        }
    }

    /**
     * Fetches the gallery for a username from gallery_download.php and rebuilds the pager. It
     * shows no progress dialog.
     */
    private class galleryDownloadAPI extends AsyncTask<Void, Void, Void> {
        JSONObject success; // its own answer: the block check and answers requests run at the same time
        private ProgressDialog pDialog;
        String getId;
        public galleryDownloadAPI(String getId) {
            this.getId=getId;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            System.out.println("the url is :" + Constants.baseurl + "api/gallery_download.php");
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(Constants.baseurl + "api/gallery_download.php");
            try {
                JSONObject jsonObject = new JSONObject();
                // The lookup key is the username given to the constructor, not userId.
                jsonObject.put("username", getId);
                System.out.println("the send data is :" + jsonObject);
                StringEntity stringEntity = new StringEntity(jsonObject.toString());
                stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
                httpPost.setEntity(stringEntity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                String responseString = EntityUtils.toString(httpResponse.getEntity());
                System.out.println("the response is :" + responseString);
                success = new JSONObject(responseString);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
            }
            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // no response was received
            if (success == null)
                return;
            try {
                // On "1", each posts element's "images" value is appended after the profile
                // picture. For example, a profile picture plus two images gives three pages.
                if (success.getString("success").equals("1")) {
                    JSONArray jsonArray = success.getJSONArray("posts");
                    for (int i=0;i<jsonArray.length();i++)
                    {
                        // success is reused to hold each array element. The "success" key is not
                        // read again after this point.
                        success = jsonArray.getJSONObject(i);
                        arrayList.add(success.getString("images"));
                    }
                    // A new adapter is made for each answer, and setAdapter starts the pager at
                    // the first page.
                    myCustomPagerAdapter = new MyProfileCustomPagerAdapter(getActivity(), arrayList);
                    viewPager.setAdapter(myCustomPagerAdapter);
                    currentItem = viewPager.getCurrentItem();

                } else if (success.getString("success").equals("0")) {
                    // On "0", the pager holds only the entry added in onCreateView, with the
                    // gender placeholder behind it.
                    myCustomPagerAdapter = new MyProfileCustomPagerAdapter(getActivity(), arrayList);
                    viewPager.setAdapter(myCustomPagerAdapter);
                    currentItem = viewPager.getCurrentItem();
                    // The gender test matches the one in onCreateView, so the placeholder agrees
                    // with the pronoun text.
                    if (gender.equalsIgnoreCase("male")){
                        viewPager.setBackgroundResource(R.drawable.male_placeholder);
                    }else {
                        viewPager.setBackgroundResource(R.drawable.female_placeholder);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    int position;
    int currentItem;

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Sends the current like value for getId to likestatus.php with status "Update". The icon was
     * already switched before the request, and the answer is not used.
     */
    private class likestatusAPI extends AsyncTask<Void, Void, Void> {
        String getId;
        public likestatusAPI(String getId) {
            this.getId=getId;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            System.out.println("the url is :" + Constants.baseurl + "api/likestatus.php");
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(Constants.baseurl + "api/likestatus.php");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", "" + "Update");
                jsonObject.put("from_userid", sp.getString(Constants.userid, ""));
                jsonObject.put("to_userid", "" + getId);
                // like is read when the request is built, so it carries the value already flipped
                // in the click handler.
                jsonObject.put("value", "" + like);

                System.out.println("the send data is :" + jsonObject);
                StringEntity stringEntity = new StringEntity(jsonObject.toString());
                stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
                httpPost.setEntity(stringEntity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                String responseString = EntityUtils.toString(httpResponse.getEntity());
                System.out.println("the response is :" + responseString);
                success = new JSONObject(responseString);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
            }
            return null;
        }

        /**
         * The like answer only lands in the shared success field, and nothing here acts on it.
         */
        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    /**
     * Birth date parts set in onCreateView, with month 1-based (1 to 12), then passed to getAge.
     */
    int day,year,month;
    /**
     * Computes completed years from the birth date to today and writes them into birthdatetxt.
     */
    private String getAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        // month is 1-based here, Calendar months are 0-based
        dob.set(year, month - 1, day);

        // This starts from the difference in calendar years. The step below takes one off if this
        // year's birthday is still ahead.
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        // Example: today is day 70 of 2024 and the birth date is day 166 of 1990. 2024 minus 1990
        // gives 34, and since 70 is less than 166, the age becomes 33. On the same day of the year
        // the birthday counts as reached.
        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)){
            age--;
        }

        Integer ageInt = new Integer(age);
        String ageS = ageInt.toString();
        // Sets the view directly, so this runs on the main thread from onCreateView.
        birthdatetxt.setText(ageS);

        return ageS;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pDialog is already assigned here, because personalInfoAPI's onPreExecute runs inside
        // onCreateView. Only the last dialog created is checked.
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing on stop keeps a progress dialog from staying on screen after the fragment is
        // no longer visible.
        if (pDialog.isShowing()) pDialog.dismiss();
    }
}
