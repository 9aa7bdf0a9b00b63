/*
 * Shows the profiles from the discover_filter endpoint that have a like status of "1" and a block
 * status other than "Remove", one card per user name, in a two-column grid. onCreateView reads the
 * stored user id and the checkplan preference. When checkplan is "0" it only reveals a button that
 * opens SubscribeActivity; otherwise it starts discover_filterAPI, whose onPostExecute filters the
 * response into like_people_list2 and attaches an ArrayAdapter. Tapping a card's heart flips its
 * like value and sends it through likestatusAPI, and tapping the photo opens
 * PersonalProfileFragment. Both tasks share the success field, and the adapter passes values to
 * likestatusAPI through getlike and getPersonUserID.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.veldatra.BeanClasses.BeanDiscovery;
import com.veldatra.Constant.Constants;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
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

public class LikeFragment extends Fragment {

    RecyclerView likePeopleRecyclerView;
    RecyclerView.LayoutManager gridlayoutmanager;
    /**
     * Every liked, unblocked profile from the last response, duplicates included; it only feeds
     * the de-duplication pass that fills like_people_list2.
     */
    List<BeanDiscovery> like_people_list = new ArrayList<>();
    /**
     * Parsed response of whichever task ran last. discover_filterAPI also reuses it for the
     * current post while looping, so after that loop it refers to the last post, not the whole
     * response.
     */
    JSONObject success;
    BeanDiscovery category;
    JSONArray jsonArrayCategory;
    private ArrayAdapter likepeopleAdapter;
    private ProgressDialog pDialog;
    SharedPreferences sp;

    Button likedisablebtn;
    View likedisableview;

    /**
     * The "1" or "0" value the next likestatusAPI sends; the heart listener sets it on the UI
     * thread just before execute, and doInBackground reads it later.
     */
    String getlike;
    int getPersonUserID;
    /**
     * Logged-in user's id from preferences ("" when absent); onBindViewHolder compares it with
     * each card's to_userid.
     */
    String touserid = "";
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public LikeFragment(){

    }

    /**
     * The de-duplicated list the adapter displays and edits in place.
     */
    List<BeanDiscovery> like_people_list2 = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View like_layout = inflater.inflate(R.layout.fragment_like, container, false);

        // getActivity() must be non-null here, which holds while the fragment is attached during
        // onCreateView.
        sp = getActivity().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);
        touserid = sp.getString(Constants.userid,"");

        likedisablebtn = like_layout.findViewById(R.id.likedisablebtn);
        likedisableview = like_layout.findViewById(R.id.likedisableview);

        // The comparison ignores case. A missing key gives "", which takes the else branch, so the
        // list loads unless the stored value is exactly "0".
        if (sp.getString(Constants.checkplan,"").equalsIgnoreCase("0")) {
            likedisablebtn.setVisibility(View.VISIBLE);
            likedisableview.setVisibility(View.VISIBLE);
        }else {

            // The lists are fields of the fragment instance, so without clearing, a second
            // onCreateView on the same instance would append to the earlier results.
            like_people_list.clear();
            like_people_list2.clear();

            likedisablebtn.setVisibility(View.GONE);
            likedisableview.setVisibility(View.GONE);



            // The task starts before the RecyclerView below is set up. This works because
            // onPostExecute is posted to the main thread and can only run after this method
            // returns.
            new discover_filterAPI().execute();
        }

        likedisablebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),SubscribeActivity.class);
                intent.putExtra("subscribelink", "1");
                startActivity(intent);
            }
        });


        // Two cards per row.
        gridlayoutmanager = new GridLayoutManager(getActivity(), 2);

        likePeopleRecyclerView = like_layout.findViewById(R.id.recyclerlikefragment);
        likePeopleRecyclerView.setLayoutManager(gridlayoutmanager);




        return like_layout;
    }

    /**
     * Posts the user id with every filter field empty, then builds the grid from the reply. It
     * runs once per onCreateView on the load branch.
     */
    private class discover_filterAPI extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled by the user; onPostExecute dismisses it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... strings) {
            String urlString = Constants.baseurl + "api/discover_filter.php";
            System.out.println("the url is :" + urlString);
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(urlString);
            try {
                JSONObject data_set = new JSONObject();
                // Only userid carries a value; every about* filter is sent as an empty string.
                data_set.put("userid", sp.getString(Constants.userid, ""));
                data_set.put("aboutage", "");
                data_set.put("aboutzipcode", "");
                data_set.put("aboutdistance", "");
                data_set.put("aboutsex", "");
                data_set.put("aboutmaritialstatus", "");
                data_set.put("aboutethnicity", "");
                data_set.put("aboutfaith", "");
                data_set.put("abouteducation", "");
                data_set.put("aboutpoliticalviews", "");
                data_set.put("aboutheightrange", "");
                data_set.put("aboutbodytype", "");
                data_set.put("aboutsmoke", "");
                data_set.put("aboutdrink", "");
                data_set.put("aboutwantkids", "");
                data_set.put("aboutsalaryrange", "");


                System.out.println("the send data is :" + data_set);
                StringEntity entity = new StringEntity(data_set.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                post.setEntity(entity);
                // Blocking call, allowed here because doInBackground runs off the main thread.
                HttpResponse response = client.execute(post);

                HttpEntity entity1 = response.getEntity();
                String data = EntityUtils.toString(entity1);
                System.out.println("the response is :" + data);
                success = new JSONObject(data);


            } catch (Exception aa) {
                // Any failure, whether network or a body that is not JSON, is printed and leaves
                // success as it was. On a first run that is null, so onPostExecute returns early.
                System.out.println("Exception inProfileActivity : " + aa);
            }
            return null;

        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The dismiss comes before the null check so the dialog closes on every path.
            if (pDialog.isShowing())
                pDialog.dismiss();
            // no list was received
            if (success == null)
                return;

            try {
                // Only "1" builds the list; any other value leaves the grid without an adapter.
                if (success.getString("success").equals("1")) {

                    jsonArrayCategory = success.getJSONArray("posts");
                    for (int i = 0; i < jsonArrayCategory.length(); i++) {
                        pDialog.dismiss();
                        category = new BeanDiscovery();
                        // success now holds this post, so the getString calls below read the
                        // post's fields.
                        success = jsonArrayCategory.getJSONObject(i);
                        category.setProfilePic(success.getString("profilepic"));
                        category.setIsimg_like(success.getString("likestatus"));
                        category.setGender(success.getString("gender"));
                        category.setUserName(success.getString("username"));
                        category.setBirthDate(success.getString("dateofbirth"));
                        // An empty userid skips the parse and leaves personuserid at the bean's
                        // default.
                        if (!success.getString("userid").equalsIgnoreCase("")) {
                            category.setPersonuserid(Integer.parseInt (success.getString("userid")));

                        }
                        category.setTouserid(success.getString("to_userid"));
                        category.setAge(success.getString("age"));
                        String getblockStatus = success.getString("blockstatus");

                        // For example, likestatus "1" with blockstatus "Keep" is added, while
                        // blockstatus "remove" is dropped because that check ignores case. The
                        // likestatus check is case-sensitive.
                        if (category.getIsimg_like().equals("1") && !getblockStatus.equalsIgnoreCase("Remove")) {
                            like_people_list.add(category);

                        }

                    }

                    // keep only the first entry for each user name
                    for (BeanDiscovery weDoObj : like_people_list) {

                        boolean isInList = false;
                        // Each entry is compared with everything kept so far, so the pass is
                        // quadratic in the list size, and the entries keep the order in which they
                        // first appeared.
                        for (BeanDiscovery doSubObj : like_people_list2) {

                            if (doSubObj.getUserName().equals(weDoObj.getUserName())) {
                                isInList = true;
                                break;
                            } else if (doSubObj.equals(weDoObj)) {
                                isInList = true;
                                break;
                            }

                        }
                        if (! isInList)
                            like_people_list2.add(weDoObj);
                    }
                    // The adapter is handed like_people_list2 itself, so the remove in the heart
                    // listener edits this same list.
                    likepeopleAdapter = new ArrayAdapter(like_people_list2, getActivity());
                    likePeopleRecyclerView.setAdapter(likepeopleAdapter);


                } else if (success.getString("success").equals("0")) {


                }
            } catch (JSONException e) {

                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }
        }

    }
    /**
     * Inner, non-static class, so its listeners read and write the fragment's touserid, sp,
     * getlike and getPersonUserID.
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
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View discovery_overview = LayoutInflater.from(parent.getContext()).inflate(R.layout.rawdiscovery, parent, false);
            MyViewHolder rview = new MyViewHolder(discovery_overview);
            return rview;
        }

        @Override
        public int getItemCount() {
            return discovery_people_list.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            /**
             * Field initializers run after super(itemView) has stored itemView, so these lookups
             * find the inflated row's views.
             */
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

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

            // Both branches set every flag because holders are recycled: a row that showed the
            // overlay must be reset when it is rebound to another person. Matching ignores case.
            if (touserid.equalsIgnoreCase(discovery_people_list.get(position).getTouserid())){

                holder.discoveryView.setVisibility(View.VISIBLE);
                holder.rawprofileimage.setEnabled(false);
                holder.rawimglike.setEnabled(false);
                holder.discoveryView.setClickable(false);

            }else {

                holder.discoveryView.setVisibility(View.GONE);
                holder.rawprofileimage.setEnabled(true);
                holder.rawimglike.setEnabled(true);
                holder.discoveryView.setClickable(true);
            }

            // Any gender value other than "male" in any case, including an empty one, gets the
            // female icon and placeholder.
            if (discovery_people_list.get(position).getGender().equalsIgnoreCase("male")) {
                holder.rawchoiceimg.setImageResource(R.drawable.male_icon);
                Picasso.with(context).load(discovery_people_list.get(position).getProfilePic()).placeholder(R.drawable.male_placeholder).into(holder.rawprofileimage);
            } else {
                holder.rawchoiceimg.setImageResource(R.drawable.female_sign);
                Picasso.with(context).load(discovery_people_list.get(position).getProfilePic()).placeholder(R.drawable.female_placeholder).into(holder.rawprofileimage);

            }
            holder.rawpersonname.setText(discovery_people_list.get(position).getUserName());
            holder.rawcount.setText(discovery_people_list.get(position).getAge());

            // "0" shows the white heart; any other value shows the selected heart.
            if (discovery_people_list.get(position).getIsimg_like().equalsIgnoreCase("0")) {

                holder.rawimglike.setImageResource(R.drawable.like_white);
            } else {

                holder.rawimglike.setImageResource(R.drawable.i_like_sele);
            }


            holder.rawimglike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // position was captured when the row was bound. After the remove below,
                    // notifyDataSetChanged rebinds all rows, so the listeners get fresh positions.
                    getPersonUserID = discovery_people_list.get(position).getPersonuserid();

                    // A "0" card becomes liked in place. A liked card is set to "0", reported, and
                    // then removed, because this screen lists only liked profiles.
                    if (discovery_people_list.get(position).getIsimg_like().equalsIgnoreCase("0")) {

                        holder.rawimglike.setImageResource(R.drawable.i_like_sele);
                        discovery_people_list.get(position).setIsimg_like("1");

                        getlike = "1";

                        new likestatusAPI(""+getPersonUserID).execute();

                    } else {
                        holder.rawimglike.setImageResource(R.drawable.like_white);
                        discovery_people_list.get(position).setIsimg_like("0");

                        getPersonUserID = discovery_people_list.get(position).getPersonuserid();
                        getlike = "0";

                        // getPersonUserID is concatenated to a string because to_userid is sent as
                        // text.
                        new likestatusAPI(""+getPersonUserID).execute();

                        // Removing at the captured position needs the full rebind that follows to
                        // keep the other rows' positions consistent.
                        discovery_people_list.remove(position);
                        notifyDataSetChanged();

                    }
                }
            });

            holder.rawprofileimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Fragment myFragment = new PersonalProfileFragment();
                    // The replace puts the profile into like_fragment_layout, and the back-stack
                    // entry lets Back return to this grid.
                    getFragmentManager().beginTransaction().remove(myFragment).replace(R.id.like_fragment_layout, myFragment, myFragment.getClass().getSimpleName()).addToBackStack(null).commit();

                    Bundle arg = new Bundle();
                    arg.putString("imgurl", discovery_people_list.get(position).getProfilePic());
                    arg.putString("gender", discovery_people_list.get(position).getGender());
                    // The "bdate" key carries the age string from the card.
                    arg.putString("bdate",  discovery_people_list.get(position).getAge());
                    arg.putString("username",  discovery_people_list.get(position).getUserName());
                    arg.putString("like", discovery_people_list.get(position).getIsimg_like());
                    // The person's id is also written to preferences under passuserid, with a
                    // synchronous commit.
                    sp.edit().putString(Constants.passuserid, "" + discovery_people_list.get(position).getPersonuserid()).commit();
                    arg.putString("userId", ""+discovery_people_list.get(position).getPersonuserid());

                    myFragment.setArguments(arg);


                }
            });


        }

    }
    /**
     * Sends one like or unlike for the user id given to the constructor.
     */
    private class likestatusAPI extends AsyncTask<Void, Void, Void> {
        String getId;

        public likestatusAPI(String id) {
            getId = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... strings) {
            String urlString = Constants.baseurl + "api/likestatus.php";
            System.out.println("the url is :" + urlString);
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(urlString);
            try {
                JSONObject data_set = new JSONObject();
                // from_userid is the logged-in user, to_userid is the tapped card's person, and
                // value is getlike.
                data_set.put("status", "Update");
                data_set.put("from_userid", sp.getString(Constants.userid, ""));
                data_set.put("to_userid", ""+getId);
                data_set.put("value", "" + getlike);
                System.out.println("the send data is :" + data_set);
                StringEntity entity = new StringEntity(data_set.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                post.setEntity(entity);
                HttpResponse response = client.execute(post);
                HttpEntity entity1 = response.getEntity();
                String data = EntityUtils.toString(entity1);
                System.out.println("the response is :" + data);
                success = new JSONObject(data);


            } catch (Exception aa) {
                System.out.println("Exception inProfileActivity : " + aa);
                // Setting null here makes onPostExecute show the toast. It also overwrites the
                // success field that discover_filterAPI uses.
                success = null;
            }
            return null;

        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // the like or unlike did not reach the server
            if (success == null) {
                Toast.makeText(getActivity(), "Something Wrong", Toast.LENGTH_LONG).show();
                return;
            }

            try {
                // A reply of "1" or "0" takes no action; only a failed request or an unparsable
                // reply produces the toast.
                if (success.getString("success").equals("1")) {


                } else if (success.getString("success").equals("0")) {
                }
            } catch (JSONException e) {

                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }
        }

    }

}
