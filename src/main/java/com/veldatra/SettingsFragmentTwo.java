/*
 * Shows a settings screen that loads the user's notification switch and profile visibility from
 * the server and lets the user change them. It also opens policy pages, a contact screen and
 * social links. onCreateView starts two background requests, a "Check" post to
 * manage_notifications.php and a get of links_data.php, then finds the views and installs the
 * listeners in clickEvents. When the check returns, its values set the switch, the radio buttons
 * and the fields profilevisibility and getnotificationstatus. Any later change to either control
 * posts an "Update" that carries both current values.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.veldatra.Constant.Constants;

import org.apache.http.HttpEntity;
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

/**
 * Needs a host whose view hierarchy holds R.id.gallarylayout and R.id.frame_container, the
 * containers its navigation replaces.
 */
public class SettingsFragmentTwo extends Fragment {

    private ImageView imagesettingback;
    private TextView txtsettingpasswordchange, txtsettingnotification, txtsettingprivacy,
            txtsettingdatingtips, txtsettingterm, settingcontacttxt;
    /**
     * Opened in onCreateView; supplies the userid sent with every manage_notifications request and
     * the username shown at the top, and receives the chosen visibility.
     */
    SharedPreferences sp;
    TextView settingusernametxt;
    /**
     * Parsed reply of the check and update tasks. Both write this one field, and the check's
     * onPostExecute overwrites it with each entry of "posts" while reading them.
     */
    JSONObject success;
    RadioButton radiovisible, radioprivate, radiohidden;
    RadioGroup rg;
    /**
     * "posts" array of the last handled reply; the check task and the links task both assign it.
     */
    JSONArray jsonArrayCategory;
    JSONObject jsonObject;
    Switch notificationbtn;
    /**
     * profilevisibility and getnotificationstatus are what every Update sends, and they stay null
     * until the check reply or a user change sets them. setnotificationstatus and
     * setprofilevisibility hold the raw strings from the last entry of the check reply.
     */
    String profilevisibility, getnotificationstatus, setnotificationstatus, setprofilevisibility;
    /**
     * Read from the fragment arguments only when the back image is tapped.
     */
    private String pos;
    RelativeLayout settingfragmentlayout;
    ImageView mailimg, fbimg, instaimg, twitterimg;
    /**
     * Contact address and profile links filled by linksDataAPI; each stays null until that reply
     * arrives.
     */
    String email, facebook, insta, twitter;
    /**
     * Dialog shown while the check request runs.
     */
    ProgressDialog pd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching; the container is passed only so the root gets proper layout
        // params.
        View view = inflater.inflate(R.layout.fragment_settings_two, container, false);

        // Must be set before the check task starts, because its doInBackground reads the user id
        // from it.
        sp = getActivity().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);

        // Both tasks start before any view is found. This works because onPostExecute runs on the
        // main thread, only after onCreateView has returned and every view and listener exists.
        new managenotificationsCheckAPI().execute();

        new linksDataAPI().execute();

        imagesettingback = view.findViewById(R.id.imagesettingback);

        txtsettingpasswordchange = view.findViewById(R.id.txtsettingpasswordchange);
        txtsettingnotification = view.findViewById(R.id.txtsettingnotification);
        settingusernametxt = view.findViewById(R.id.settingusernametxt);
        rg = view.findViewById(R.id.radiogroup);
        radiovisible = view.findViewById(R.id.radiovisible);
        radioprivate = view.findViewById(R.id.radioprivate);
        radiohidden = view.findViewById(R.id.radiohidden);
        notificationbtn = view.findViewById(R.id.notificationbtn);
        txtsettingprivacy = view.findViewById(R.id.txtsettingprivacy);
        txtsettingdatingtips = view.findViewById(R.id.txtsettingdatingtips);
        txtsettingterm = view.findViewById(R.id.txtsettingterm);
        settingcontacttxt = view.findViewById(R.id.settingcontacttxt);
        settingfragmentlayout = view.findViewById(R.id.settingfragmentlayout);


        // Shows an empty string when no username is stored.
        settingusernametxt.setText(sp.getString(Constants.username, ""));

        //social images
        mailimg = view.findViewById(R.id.mailimg);
        fbimg = view.findViewById(R.id.fbimg);
        instaimg = view.findViewById(R.id.instaimg);
        twitterimg = view.findViewById(R.id.twitterimg);


        // Runs after every view is found, since clickEvents dereferences each of these fields.
        clickEvents();

        return view;
    }

    //all click events
    public void clickEvents(){

        // Three text links append a page name to Constants.baseurl, so baseurl must end with a
        // slash, and open the result with ACTION_VIEW.
        txtsettingprivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //set url for privacy policy
                Uri uri = Uri.parse(Constants.baseurl + "privacy.php");
                Intent in = new Intent(Intent.ACTION_VIEW, uri);
                getActivity().startActivity(in);
            }
        });

        txtsettingdatingtips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse(Constants.baseurl + "safety.php");
                Intent in = new Intent(Intent.ACTION_VIEW, uri);
                getActivity().startActivity(in);
            }
        });

        txtsettingterm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse(Constants.baseurl + "terms.php");
                Intent in = new Intent(Intent.ACTION_VIEW, uri);
                getActivity().startActivity(in);
            }
        });


        settingcontacttxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //start activity for contact us layout
                Intent cont = new Intent(getActivity(), Contactus.class);
                getActivity().startActivity(cont);
            }
        });

        //switch listener for notification service
        notificationbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The callback's boolean is ignored and the switch is read again. On sends status
                // "1" and off sends "0", each with the current profilevisibility. When the check
                // reply flips the switch, this handler also fires and posts an Update.
                boolean checked = notificationbtn.isChecked();
                if (notificationbtn.isChecked()) {

                    getnotificationstatus = "1";
                    // A new task is built for every change because an AsyncTask instance can be
                    // executed only once.
                    new managenotificationsUpdateAPI(profilevisibility, getnotificationstatus).execute();

                } else if (!checked) {
                    getnotificationstatus = "0";
                    new managenotificationsUpdateAPI(profilevisibility, getnotificationstatus).execute();
                }

            }
        });

        //radio button click listener
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case saves the choice with commit(), which writes synchronously before the
                // request is queued. It then posts the choice with the current notification
                // status. An id that matches none of the three buttons, such as -1 after the group
                // is cleared, does nothing.
                switch (checkedId) {
                    case R.id.radiovisible:
                        profilevisibility = "Visible";
                        sp.edit().putString(Constants.profilevisibility, "Visible").commit();
                        new managenotificationsUpdateAPI(profilevisibility, getnotificationstatus).execute();
                        break;

                    case R.id.radioprivate:
                        profilevisibility = "Private";
                        sp.edit().putString(Constants.profilevisibility, "Private").commit();
                        new managenotificationsUpdateAPI(profilevisibility, getnotificationstatus).execute();
                        break;

                    case R.id.radiohidden:
                        profilevisibility = "Hidden";
                        sp.edit().putString(Constants.profilevisibility, "Hidden").commit();
                        new managenotificationsUpdateAPI(profilevisibility, getnotificationstatus).execute();
                        break;
                }
            }
        });



        mailimg.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Address comes from linksDataAPI and is passed as a one-element EXTRA_EMAIL
                // array; the chooser lets the user pick the sending app.
                String mail = email;

                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("application/image");
                i.putExtra(Intent.EXTRA_EMAIL  , new String[]{mail});

                v.getContext().startActivity(Intent.createChooser(i, "Send mail..."));
            }
        });

        fbimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (facebook == null) return; // links not loaded (yet)
                Uri uri = Uri.parse(facebook);
                Intent in = new Intent(Intent.ACTION_VIEW, uri);
                getActivity().startActivity(in);
            }
        });

        instaimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (insta == null) return; // links not loaded (yet)
                Uri uri = Uri.parse(insta);
                Intent in = new Intent(Intent.ACTION_VIEW, uri);
                getActivity().startActivity(in);
            }
        });

        twitterimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (twitter == null) return; // links not loaded (yet)
                Uri uri = Uri.parse(twitter);
                Intent in = new Intent(Intent.ACTION_VIEW, uri);
                getActivity().startActivity(in);
            }
        });

        // Arguments are read once, when the listeners are installed, and the back handler closes
        // over this final reference.
        final Bundle args = getArguments();

        imagesettingback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no arguments the tap does nothing. A "pos" of "0" puts DiscoveryFragment
                // into frame_container. Any other value starts Gallery and finishes the current
                // activity.
                if (args != null) {
                    pos = args.getString("pos");
                    if (pos.equalsIgnoreCase("0")) {
                        DiscoveryFragment showpaladistcust = new DiscoveryFragment();
                        backtoFragment(showpaladistcust);
                    } else {
                        Intent intentLogin = new Intent(getActivity(), Gallery.class);
                        startActivity(intentLogin);
                        getActivity().finish();
                    }
                }
            }
        });

        txtsettingpasswordchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new fragment replaces whatever is in gallarylayout, tagged with its simple
                // class name. It goes on the back stack so Back returns here.
                AccountPasswordChangeFragment setdiscover = new AccountPasswordChangeFragment();

                getFragmentManager()
                        .beginTransaction().remove(setdiscover)
                        .replace(R.id.gallarylayout, setdiscover, setdiscover.getClass().getSimpleName())
                        .addToBackStack(null).commit();
            }
        });
    }

    //back to discovery fragment
    public void backtoFragment(Fragment disFragmentMain) {
        // Swaps the given fragment into frame_container and adds the swap to the back stack; a
        // null argument does nothing.
        FragmentManager fragmentManager = getFragmentManager();
        Fragment fragObj = disFragmentMain;

        if (fragObj != null) {
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, fragObj);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    //get the current status of manage notification
    private class managenotificationsCheckAPI extends AsyncTask<Void, Void, Void> {

        /**
         * Shows a cancelable "Loading..." dialog on the main thread before the request starts.
         */
        @Override protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pd = new ProgressDialog(getActivity());
            pd.setMessage("Loading...");
            pd.setCancelable(true);
            pd.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // Posts {"userid": stored id, "status": "Check"} as a JSON body; userid falls back to
            // "" when none is stored.
            String url = Constants.baseurl + "api/manage_notifications.php";
            System.out.println("the url is :" + url);

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);

            try {

                JSONObject mydata = new JSONObject();
                mydata.put("userid", sp.getString(Constants.userid, ""));
                mydata.put("status", "Check");

                System.out.println("the send data is :" + mydata);
                StringEntity params = new StringEntity(mydata.toString());
                params.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                httpPost.setEntity(params);

                // Blocking network call, allowed here because doInBackground runs off the main
                // thread.
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity httpEntity = response.getEntity();
                String jsonString = EntityUtils.toString(httpEntity);

                System.out.println("the response is :" + jsonString);
                success = new JSONObject(jsonString);

            } catch (Exception e) {
                // Any failure (network, encoding or a non-JSON reply) is only printed. success
                // keeps whatever it held before, and onPostExecute decides from that.
                System.out.println("Exception inProfileActivity : " + e);
            }

            return null;
        }

        @SuppressWarnings("ResourceType")
        @SuppressLint("ResourceType") @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            //stop the progress
            if (pd != null) {
                // Dismissed before any parsing, so the dialog closes even when the reply is
                // missing or malformed.
                pd.dismiss();
            }
            // no response was received
            if (success == null) {
                return;
            }

            try {

                // Expected shape is {"success":"1","posts":[{"incoming":...,"visibility":...}]}.
                // Any other "success" value leaves the controls untouched. A missing key throws
                // JSONException, which the catch below handles.
                if (success.getString("success").equals("1")) {

                    jsonArrayCategory = success.getJSONArray("posts");

                    // With several entries only the last one's values remain. For example, posts
                    // [{"incoming":"0",...},{"incoming":"1",...}] leaves setnotificationstatus
                    // "1". With an empty array both values keep their earlier contents.
                    for (int i = 0; i < jsonArrayCategory.length(); i++) {

                        success = jsonArrayCategory.getJSONObject(i);

                        setnotificationstatus = success.getString("incoming");
                        setprofilevisibility = success.getString("visibility");

                    }

                    // Only "1" or "0" move the switch; any other value leaves it and
                    // getnotificationstatus unchanged. setChecked fires the switch listener only
                    // when the state actually changes.
                    if ("1".equalsIgnoreCase(setnotificationstatus)) {
                        notificationbtn.setChecked(true);
                        getnotificationstatus = "1";
                    } else if ("0".equalsIgnoreCase(setnotificationstatus)) {
                        notificationbtn.setChecked(false);
                        getnotificationstatus = "0";
                    }


                    // Match ignores case, so "hidden" selects radiohidden. Checking a button fires
                    // the group listener, which saves the value and posts an Update. The
                    // notification status is assigned above, before this, so that Update already
                    // carries it.
                    if ("Visible".equalsIgnoreCase(setprofilevisibility)) {
                        radiovisible.setChecked(true);
                        profilevisibility = "Visible";
                    } else if ("Private".equalsIgnoreCase(setprofilevisibility)) {
                        radioprivate.setChecked(true);
                        profilevisibility = "Private";
                    } else if ("Hidden".equalsIgnoreCase(setprofilevisibility)) {
                        radiohidden.setChecked(true);
                        profilevisibility = "Hidden";
                    }

                } else if (success.getString("success").equals("0")) {


                }
            } catch (JSONException e) {
                // A JSONException stops parsing partway; values assigned before it stay in place.
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }

        }
    }

    //updated data for notification alert and profile visibitlity
    private class managenotificationsUpdateAPI extends AsyncTask<Void, Void, Void> {

        /**
         * Values are captured when the task is built, so later field changes do not alter a
         * request already queued.
         */
        String getprofilevisibility, getprofilenotification;

        public managenotificationsUpdateAPI(String getprofilevisibility, String getprofilenotification) {

            this.getprofilevisibility = getprofilevisibility;
            this.getprofilenotification = getprofilenotification;
        }

        @Override protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // Same endpoint as the check. The body differs by "status":"Update", the chosen
            // values, and "outgoing" fixed at "1".
            String url = Constants.baseurl + "api/manage_notifications.php";
            System.out.println("the url is :" + url);

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);

            try {

                JSONObject mydata = new JSONObject();
                mydata.put("userid", sp.getString(Constants.userid, ""));
                mydata.put("status", "Update");
                // Android's JSONObject.put removes the key when the value is null. An Update sent
                // before the check reply therefore omits that field.
                mydata.put("incoming", getprofilenotification);
                mydata.put("outgoing", "1");
                mydata.put("visibility", getprofilevisibility);

                System.out.println("the send data is :" + mydata);
                StringEntity params = new StringEntity(mydata.toString());
                params.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                httpPost.setEntity(params);

                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity httpEntity = response.getEntity();
                String jsonString = EntityUtils.toString(httpEntity);

                System.out.println("the response is :" + jsonString);
                // Reply is parsed into the outer success field, the same one the check task reads.
                success = new JSONObject(jsonString);

            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
            }

            return null;
        }

        @SuppressWarnings("ResourceType")
        @SuppressLint("ResourceType") @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }

    //social apis
    private class linksDataAPI extends AsyncTask<Void, Void, Void> {
        JSONObject success; // its own answer: the settings check runs at the same time

        /**
         * No dialog here; the links load silently.
         */
        @Override protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // Plain GET without parameters. The reply goes into this task's own success field.
            String url = Constants.baseurl + "api/links_data.php";
            System.out.println("the url is :" + url);

            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(url);



            try {

                JSONObject mydata = new JSONObject();

                System.out.println("the send data is :" + mydata);
                StringEntity params = new StringEntity(mydata.toString());
                params.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));

                // Runs off the main thread, like the other tasks' requests.
                HttpResponse response = httpClient.execute(httpget);
                HttpEntity httpEntity = response.getEntity();
                String jsonString = EntityUtils.toString(httpEntity);

                System.out.println("the response is :" + jsonString);
                success = new JSONObject(jsonString);

            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
            }

            return null;
        }

        @SuppressWarnings("ResourceType")

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // no response was received
            if (success == null) {
                return;
            }

            try {

                // Expected shape is
                // {"success":"1","posts":[{"email","facebook","instagram","twitter"}]}, and as in
                // the check, the last entry wins. A missing key throws after earlier keys of that
                // entry are already assigned. For example, an entry without "twitter" still sets
                // email, facebook and insta.
                if (success.getString("success").equals("1")) {

                    // Assigns the outer jsonArrayCategory field, not a local.
                    jsonArrayCategory = success.getJSONArray("posts");

                    for (int i = 0; i < jsonArrayCategory.length(); i++) {

                        success = jsonArrayCategory.getJSONObject(i);

                        email = success.getString("email");
                        facebook = success.getString("facebook");
                        insta = success.getString("instagram");
                        twitter = success.getString("twitter");

                    }
                } else if (success.getString("success").equals("0")) {


                }
            } catch (JSONException e) {
                // Links not yet assigned stay null. The Facebook, Instagram and Twitter handlers
                // then ignore taps.
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }

        }
    }
}
