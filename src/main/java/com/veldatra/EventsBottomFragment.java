/*
 * Shows a random handful of discovered profiles in a two-column grid and lets the user like them
 * or open their profile. onCreateView picks a count from 1 to 6, then starts dailyMatchAPI, which
 * posts a filter built from the stored user id and gender and turns the reply into BeanDiscovery
 * items. Those are filtered, de-duplicated by user name, sorted by user id, and the chosen number
 * are drawn at random into the list that ArrayAdapter shows. Tapping the like icon flips the
 * item's like state and sends it through likestatusAPI, which reads the getlike field set just
 * before. Both tasks write the same success field.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.veldatra.BeanClasses.BeanDiscovery;
import com.veldatra.Constant.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventsBottomFragment extends Fragment {

    TextView dailycounttxt;
    SharedPreferences sp;
    /**
     * Set by the like click just before starting likestatusAPI.
     */
    int getPersonUserID;
    /**
     * Three stages of one load: all visible parsed profiles, then de-duplicated and sorted, then
     * the random draw shown in the grid.
     */
    List<BeanDiscovery> daily_match_people_list = new ArrayList<>();
    List<BeanDiscovery> daily_match_people_list2 = new ArrayList<>();
    List<BeanDiscovery> daily_match_people_list3 = new ArrayList<>();
    /**
     * Reply of whichever task last finished; dailyMatchAPI also reuses it for each post while
     * parsing.
     */
    JSONObject success;
    private ProgressDialog pDialog;
    /**
     * getlike is the like value ("1" or "0") read by likestatusAPI; aboutsex is the gender sent as
     * the discovery filter.
     */
    String getlike, aboutsex = "";
    /**
     * How many profiles to draw, 1 to 6, set by getRandValue.
     */
    int randvalue = 0;
    BeanDiscovery category;
    JSONArray jsonArrayCategory;
    RecyclerView myList;
    private ArrayAdapter horizontalAdapter;
    RecyclerView.LayoutManager gridlayoutmanager;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.header_back);
    }
    @SuppressLint("NewApi") @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(getActivity());
        }
        View rootView = inflater.inflate(R.layout.fragment_events_bottom, container, false);
        sp = getActivity().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);
        dailycounttxt = rootView.findViewById(R.id.dailycounttxt);

        // A stored gender of "Male" in any case gives "Male"; anything else, empty included, gives
        // "Female".
        if (sp.getString(Constants.gender, "").equalsIgnoreCase("Male")) {
            aboutsex = "Male";
        } else {
            aboutsex = "Female";

        }

        // Must run before the task starts, since onPostExecute reads randvalue for the draw.
        getRandValue();
        gridlayoutmanager = new GridLayoutManager(getActivity(), 2);
        // Emptied so a re-created view does not add to profiles from a previous load.
        daily_match_people_list.clear();
        daily_match_people_list2.clear();
        daily_match_people_list3.clear();


        // onPostExecute runs on the main thread only after this method returns, so myList and its
        // layout manager, set below, are in place when the adapter is attached.
        new dailyMatchAPI().execute();
        myList = rootView.findViewById(R.id.recyclereventsbottomfragment);
        myList.setLayoutManager(gridlayoutmanager);


        return rootView;
    }

    /**
     * The loop runs once, since one character is enough. nextFloat is in [0, 1), so times 6 and
     * truncated gives an index 0 to 5, i.e. a digit '1' to '6'; e.g. 0.5 gives 3, the digit '4',
     * so randvalue is 4.
     */
    public void getRandValue() {
        //picks a random digit from 1 to 6
        StringBuilder builder = new StringBuilder();
        Random rnd = new Random();
        while (builder.length() < 1) {//length of the random string.
            int index = (int) (rnd.nextFloat() * "123456".length());
            builder.append("123456".charAt(index));
        }
        randvalue = Integer.parseInt(builder.toString());
    }

    /**
     * Loads discovery results under a blocking progress dialog and fills the grid when they
     * arrive.
     */
    private class dailyMatchAPI extends AsyncTask<Void, Void, Void> {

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
            String baseUrl = Constants.baseurl + "api/";
            System.out.println("the url is :" + (baseUrl + "discover_filter.php"));
            HttpClient client = new DefaultHttpClient();
            HttpPost request = new HttpPost(baseUrl + "discover_filter.php");
            try {
                JSONObject json = new JSONObject();
                // Only userid and aboutsex carry values; every other filter is sent empty.
                json.put("userid", "" + sp.getString(Constants.userid, ""));
                json.put("aboutage", "");
                json.put("aboutzipcode", "");
                json.put("aboutdistance", "");
                json.put("aboutsex", "" + aboutsex);
                json.put("aboutmaritialstatus", "");
                json.put("aboutethnicity", "");
                json.put("aboutfaith", "");
                json.put("abouteducation", "");
                json.put("aboutpoliticalviews", "");
                json.put("aboutheightrange", "");
                json.put("aboutbodytype", "");
                json.put("aboutsmoke", "");
                json.put("aboutdrink", "");
                json.put("aboutwantkids", "");
                json.put("aboutsalaryrange", "");
                System.out.println("the send data is :" + json);
                StringEntity se = new StringEntity(json.toString());
                se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                request.setEntity(se);
                HttpResponse response = client.execute(request);
                String str = EntityUtils.toString(response.getEntity());
                System.out.println("the response is :" + str);
                // On any failure the exception is printed and success keeps its prior value, which
                // onPostExecute checks for null.
                success = new JSONObject(str);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
            }
            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // the screen was left meanwhile: its dialog and views are gone
            if (!isAdded())
                return;
            // The dialog is dismissed before the null check so it closes on a failed call too.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // no response was received
            if (success == null) {
                return;
            }
            try {
                // Only "1" is handled; a "0" reply leaves the grid and count unchanged.
                if (success.getString("success").equals("1")) {
                    jsonArrayCategory = success.getJSONArray("posts");
                    for (int i = 0; i < jsonArrayCategory.length(); i++) {
                        category = new BeanDiscovery();
                        // success now holds the current post rather than the whole reply.
                        success = jsonArrayCategory.getJSONObject(i);


                        category.setProfilePic(success.getString("profilepic"));
                        category.setIsimg_like(success.getString("likestatus"));
                        category.setGender(success.getString("gender"));
                        category.setUserName(success.getString("username"));
                        category.setBirthDate(success.getString("dateofbirth"));
                        // An empty userid leaves the bean's id unset instead of parsing an empty
                        // string.
                        if (!success.getString("userid").equalsIgnoreCase("")) {
                            category.setPersonuserid(Integer.parseInt(success.getString("userid")));
                        }
                        category.setTouserid(success.getString("to_userid"));

                        category.setAge(success.getString("age"));
                        String strblockstatus = success.getString("blockstatus");
                        String strvisibility = success.getString("visibility");

                        // Profiles with visibility "Hidden" or "Private", or blockstatus "Remove",
                        // in any case, are skipped.
                        if (strvisibility.equalsIgnoreCase("Hidden") || strvisibility.equalsIgnoreCase("Private") || strblockstatus.equalsIgnoreCase("Remove")) {
                        } else {
                            daily_match_people_list.add(category);
                        }

                    }

                    //removing duplicate values by user name or equality
                    for (BeanDiscovery bean : daily_match_people_list) {
                        // A profile is kept only if no kept profile has the same user name or is
                        // equal to it, so the first of each name wins.
                        boolean exists = false;
                        for (BeanDiscovery categoryBean : daily_match_people_list2) {
                            if (categoryBean.getUserName().equals(bean.getUserName()) || categoryBean.equals(bean)) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) daily_match_people_list2.add(bean);

                        // sort by person user id
                        Collections.sort(daily_match_people_list2, new Comparator<BeanDiscovery>() {

                            @Override
                            public int compare(BeanDiscovery ob1, BeanDiscovery ob2) {
                                // Subtracting ids gives a negative, zero or positive result as the
                                // comparator needs.
                                return ob1.getPersonuserid() - ob2.getPersonuserid();
                            }
                        });


                    }


                    // Stops at randvalue draws or when the pool runs out, e.g. randvalue 4 with 2
                    // unique profiles shows 2.
                    for (int r = 0; r < randvalue && !daily_match_people_list2.isEmpty(); r++) {
                        Random rand = new Random();

                        int i = rand.nextInt(daily_match_people_list2.size());
                        // drawn without putting back, so nobody is shown twice
                        daily_match_people_list3.add(daily_match_people_list2.remove(i));

                    }
                    // The adapter is built over daily_match_people_list3 itself, so what it shows
                    // is that list.
                    horizontalAdapter = new ArrayAdapter(daily_match_people_list3, getActivity());
                    myList.setAdapter(horizontalAdapter);
                    horizontalAdapter.notifyDataSetChanged();
                    // Shows how many profiles were actually drawn, which may be below randvalue.
                    dailycounttxt.setText("" + daily_match_people_list3.size());

                } else if (success.getString("success").equals("0")) {

                }
            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }
        }
    }


    /**
     * Sends a like or unlike for one user; nothing is done with the reply beyond storing it in
     * success.
     */
    private class likestatusAPI extends AsyncTask<Void, Void, Void> {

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
            String baseUrl = Constants.baseurl + "api/";
            System.out.println("the url is :" + (baseUrl + "likestatus.php"));
            HttpClient client = new DefaultHttpClient();
            HttpPost request = new HttpPost(baseUrl + "likestatus.php");
            try {
                JSONObject json = new JSONObject();
                json.put("status", "Update");
                json.put("from_userid", "" + sp.getString(Constants.userid, ""));
                json.put("to_userid", "" + getId);
                // getlike is read when the task runs, from the field the click set just before
                // execute().
                json.put("value", "" + getlike);
                System.out.println("the send data is :" + json);


                StringEntity se = new StringEntity(json.toString());
                se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                request.setEntity(se);
                HttpResponse response = client.execute(request);
                String str = EntityUtils.toString(response.getEntity());
                System.out.println("the response is :" + str);
                success = new JSONObject(str);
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

    //ArrayAdapter is used for the RecyclerView
    public class ArrayAdapter extends RecyclerView.Adapter<ArrayAdapter.MyViewHolder> {

        /**
         * This field hides the fragment's list of the same name; it is the list passed in, i.e.
         * the drawn profiles.
         */
        public List<BeanDiscovery> daily_match_people_list;
        Context context;

        public ArrayAdapter(List<BeanDiscovery> daily_match_people_list, Context context) {
            this.daily_match_people_list = daily_match_people_list;
            this.context = context;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            //its nothing but just used for inflating the custom layout/view
            // and returning the holder
            View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.rawdiscovery, parent, false);


            return new ArrayAdapter.MyViewHolder(itemview);
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            //its nothing but a wrapper class which bind the View(custom view/layout) to the Holder
            ImageView rawprofileimage, rawimglike;
            TextView rawpersonname, rawcount;
            ImageView rawchoiceimg;
            LinearLayout discoverylinearmain;


            public MyViewHolder(View itemView) {
                super(itemView);


                rawprofileimage = itemView.findViewById(R.id.rawprofileimage);
                rawpersonname = itemView.findViewById(R.id.rawpersonname);
                rawchoiceimg = itemView.findViewById(R.id.rawchoiceimg);
                rawcount = itemView.findViewById(R.id.rawcount);
                rawimglike = itemView.findViewById(R.id.rawimglike);
                discoverylinearmain = itemView.findViewById(R.id.discoverrowlinearmain);


            }


        }

        @Override
        public void onBindViewHolder(@NonNull final ArrayAdapter.MyViewHolder holder, final int position) {
            // Gender "male" in any case picks the male icon and placeholder; any other value picks
            // the female ones.
            if (daily_match_people_list.get(position).getGender().equalsIgnoreCase("male")) {
                holder.rawchoiceimg.setImageResource(R.drawable.male_icon);
                Picasso.with(context).load(daily_match_people_list.get(position).getProfilePic())
                        .placeholder(R.drawable.male_placeholder).into(holder.rawprofileimage);
            } else {
                holder.rawchoiceimg.setImageResource(R.drawable.female_sign);
                Picasso.with(context).load(daily_match_people_list.get(position).getProfilePic())
                        .placeholder(R.drawable.female_placeholder).into(holder.rawprofileimage);
            }

            holder.rawpersonname.setText(daily_match_people_list.get(position).getUserName());
            // The count text shows the birth date string.
            holder.rawcount.setText(daily_match_people_list.get(position).getBirthDate());

            // "0" means not liked; any other value shows the liked icon.
            if (daily_match_people_list.get(position).getIsimg_like().equalsIgnoreCase("0")) {
                holder.rawimglike.setImageResource(R.drawable.like_white);
            } else {
                holder.rawimglike.setImageResource(R.drawable.i_like_sele);
            }

            holder.rawimglike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, so the click acts on the item bound then.
                    getPersonUserID = daily_match_people_list.get(position).getPersonuserid();

                    // The icon and bean are flipped at once, before the server replies, and
                    // getlike is set before the task starts so it sends the new state.
                    if (daily_match_people_list.get(position).getIsimg_like().equalsIgnoreCase("0")) {
                        holder.rawimglike.setImageResource(R.drawable.i_like_sele);
                        daily_match_people_list.get(position).setIsimg_like("1");
                        getlike = "1";
                        new likestatusAPI("" + getPersonUserID).execute();

                    } else {
                        holder.rawimglike.setImageResource(R.drawable.like_white);
                        daily_match_people_list.get(position).setIsimg_like("0");
                        getPersonUserID = daily_match_people_list.get(position).getPersonuserid();
                        getlike = "0";
                        new likestatusAPI("" + getPersonUserID).execute();

                    }

                }
            });

            holder.rawprofileimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new fragment each tap; remove on a fragment never added has nothing to
                    // remove, and replace swaps it into events_main_layout with a back-stack
                    // entry.
                    Fragment fragment = new PersonalProfileFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction()
                            .remove(fragment)
                            .replace(R.id.events_main_layout, fragment, fragment.getClass().getSimpleName())
                            .addToBackStack(null).commit();

                    // commit() only schedules the transaction, so arguments set right after are in
                    // place when the fragment starts.
                    Bundle args = new Bundle();
                    args.putString("imgurl", daily_match_people_list.get(position).getProfilePic());
                    args.putString("gender", daily_match_people_list.get(position).getGender());
                    // The "bdate" key carries the age value, not the birth date.
                    args.putString("bdate", daily_match_people_list.get(position).getAge());
                    args.putString("username", daily_match_people_list.get(position).getUserName());
                    args.putString("like", daily_match_people_list.get(position).getIsimg_like());
                    // The selected user id is also written to preferences under
                    // Constants.passuserid as well as passed in the arguments.
                    sp.edit().putString(Constants.passuserid, "" + daily_match_people_list.get(position).getPersonuserid()).commit();
                    args.putString("userId", "" + daily_match_people_list.get(position).getPersonuserid());
                    fragment.setArguments(args);

                }

            });

        }


        @Override
        public int getItemCount() {
            // Size of the drawn list, 0 to 6 items.
            return daily_match_people_list.size();
        }
    }
}
