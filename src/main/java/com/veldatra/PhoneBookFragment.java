/*
 * Shows the signed-in user's chat contacts in a one-column RecyclerView and lets the user open a
 * chat or delete one. onCreateView clears chat_people_list and starts chatListAPI. That task posts
 * the stored user id to the contact_list endpoint in the background, then on the main thread fills
 * the list, sorts it and binds a new ArrayAdapter to it. The adapter holds that same list object,
 * so clearing or refilling it changes what the screen shows after notifyDataSetChanged. Both
 * request tasks write their parsed reply into the shared success field. The deletechattxt toggle
 * flips deletestate, which the adapter reads on every bind to show or hide the delete icon on each
 * row.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.veldatra.BeanClasses.ChatListClass;
import com.veldatra.Constant.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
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

public class PhoneBookFragment extends Fragment {


    public PhoneBookFragment() {
        // Required empty public constructor
    }




    /**
     * A new dialog is created by each chatListAPI run and dismissed in that run's onPostExecute.
     */
    ProgressDialog pDialog;
    JSONArray jsonArrayCategory;
    /**
     * Holds the last parsed server reply. Either task's doInBackground sets it, and
     * chatListAPI.onPostExecute reads it and then reuses it for each post entry, so after a load
     * it holds the last entry rather than the reply.
     */
    JSONObject success;
    RecyclerView.LayoutManager gridlayoutmanager;
    /**
     * Null until the first successful load; each successful load replaces it with a new adapter
     * over chat_people_list.
     */
    private ArrayAdapter horizontalAdapter;
    SharedPreferences sp;
    RecyclerView myList;
    ChatListClass category;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_phone_book, container, false);
        sp=getActivity().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);
        // A span count of 1 lays the rows out as a single column.
        gridlayoutmanager = new GridLayoutManager(getActivity(),1);
        // Defaults to "0", so a fragment created without arguments loads the list; any other
        // chatpos value, compared ignoring case, skips the load.
        String likeposition="0";
        if (getArguments() != null) {
            likeposition = getArguments().getString("chatpos");

        }
        if (likeposition.equalsIgnoreCase("0"))
        {
            // Cleared first because chatListAPI appends to this list rather than replacing it.
            chat_people_list.clear();
            // The task's onPostExecute runs on the main thread after this method returns, so
            // myList, assigned below, is set by then.
            new chatListAPI().execute();
        }
        deletechattxt=view.findViewById(R.id.deletechattxt);
        deletechattxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // count starts at 0, so the first tap makes it 1 (odd): deletestate becomes false,
                // the icons show and the label reads Cancel. The second tap makes it 2 (even),
                // setting deletestate back to true and the label to Delete.
                count++;
                if(count%2==0)
                {
                    deletestate=true;
                    deletechattxt.setText("Delete");
                }
                else
                {
                    deletestate=false;
                    deletechattxt.setText("Cancel");
                }
                // no list yet before the first load answers
                if (horizontalAdapter != null)
                    horizontalAdapter.notifyDataSetChanged();
            }
        });
        myList = view.findViewById(R.id.recyclerphonebookfragment);
        myList.setLayoutManager(gridlayoutmanager);

        return view;
    }
    /**
     * Binds each ChatListClass in the given list to an activity_chatview row. It keeps the passed
     * list itself, so after chatListAPI builds it, this field and the fragment's chat_people_list
     * are the same object.
     */
    public class ArrayAdapter extends RecyclerView.Adapter<ArrayAdapter.MyViewHolder>{

        public List<ChatListClass> chat_people_list;
        Context context;

        public ArrayAdapter(List<ChatListClass> chatList, Context context1) {
            this.chat_people_list = chatList;
            this.context=context1;

        }

        @NonNull
        @Override
        public ArrayAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_chatview, parent, false);

            return new ArrayAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ArrayAdapter.MyViewHolder holder, int position) {
            // deletestate true hides and disables the icon; false shows and enables it. A toggle
            // reaches rows that are already bound only after notifyDataSetChanged.
            if(deletestate)
            {
                holder.deleteitemimg.setVisibility(View.GONE);
                holder.deleteitemimg.setEnabled(false);
            }
            else
            {
                holder.deleteitemimg.setVisibility(View.VISIBLE);
                holder.deleteitemimg.setEnabled(true);
            }
            // When the stored plan value equals "0", the row is disabled so a tap does not open
            // the chat. A missing value reads as the empty string and leaves the row enabled.
            if(sp.getString(Constants.checkplan, "").equalsIgnoreCase("0"))
            {
                holder.itemView.setEnabled(false);
            }
            else{holder.itemView.setEnabled(true);}

            holder.ChatList_profilename.setText(chat_people_list.get(position).getUsername());
            holder.ChatList_lastmsg.setText(chat_people_list.get(position).getLastmsg());
            // Gender equal to Female in any case gets the female placeholder. Every other value,
            // including an empty one, gets the male placeholder while Picasso loads the image.
            if(chat_people_list.get(position).getGender().equalsIgnoreCase("Female"))
                Picasso.with(context).load(chat_people_list.get(position).getProfileimg()).placeholder(R.drawable.female_placeholder).into(holder.ChatList_profileimg);
            else
                Picasso.with(context).load(chat_people_list.get(position).getProfileimg()).placeholder(R.drawable.male_placeholder).into(holder.ChatList_profileimg);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first three extras are joined to an empty string, so a null value
                    // arrives as the text "null".
                    Intent getin = new Intent(getActivity(), Personalchat_activity.class);
                    getin.putExtra("receiver_id", "" + chat_people_list.get(position).getUserid());
                    getin.putExtra("profilrpic", "" + chat_people_list.get(position).getProfileimg());
                    getin.putExtra("username", "" + chat_people_list.get(position).getUsername());
                    getin.putExtra("age", chat_people_list.get(position).getAge());
                    getin.putExtra("gender", chat_people_list.get(position).getGender());
                    getin.putExtra("like", chat_people_list.get(position).getLike());
                    startActivity(getin);

                }
            });
            holder.deleteitemimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Are you sure, You want to delete this chat?");
                    builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The delete, the clear and the reload all start here. AsyncTask's
                            // default executor is serial, so the reload request is sent only after
                            // the delete request has finished.
                            uid=chat_people_list.get(position).getUserid();
                            new chatDeleteAPI(uid).execute();
                            // Clearing and notifying empties the screen at once; chatListAPI then
                            // appends the fresh entries and sets a new adapter.
                            chat_people_list.clear();
                            notifyDataSetChanged();
                            new chatListAPI().execute();

                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog=builder.create();
                    alertDialog.show();
                }
            });


        }


        @Override
        public int getItemCount() {
            return chat_people_list.size();
        }
        /**
         * The four views are looked up in field initializers, which run after super(itemView) has
         * set itemView.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder{
            ImageView ChatList_profileimg = itemView.findViewById(R.id.ChatList_profileimg);
            TextView ChatList_profilename = itemView.findViewById(R.id.ChatList_profilename);
            TextView ChatList_lastmsg = itemView.findViewById(R.id.ChatList_lastmsg);
            ImageView deleteitemimg = itemView.findViewById(R.id.deleteitemimg);


            public MyViewHolder(View itemView) {
                super(itemView);

            }
        }


    }
    /**
     * Loads the contact list. onPreExecute blocks the screen with a dialog, doInBackground fetches
     * the reply into success, and onPostExecute turns the reply into list entries.
     */
    private class chatListAPI extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();

        }


        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialog.isShowing())
                pDialog.dismiss();
            // no list was received
            if (success == null)
                return;
            try {
                // Only "1" builds the list and "0" shows the server's message; any other value
                // does nothing beyond dismissing the dialog. getString throws JSONException if the
                // key is missing.
                if (success.getString("success").equals("1")) {

                    jsonArrayCategory= success.getJSONArray("posts");


                    // Each entry is copied field by field. A missing key throws JSONException,
                    // which ends the loop; entries added so far stay in chat_people_list, and no
                    // new adapter is set.
                    for (int i=0; i<jsonArrayCategory.length(); i++) {
                        category=new ChatListClass();
                        // success is reused as the current entry, so after the loop it no longer
                        // holds the reply.
                        success = jsonArrayCategory.getJSONObject(i);

                        category.setUserid(success.getString("userid"));
                        category.setUsername(success.getString("firstname"));
                        category.setLastmsg(success.getString("lastchatmessage"));
                        category.setProfileimg(success.getString("profilepic"));
                        category.setAge(success.getString("age"));
                        category.setGender(success.getString("gender"));
                        category.setLike(success.getString("like"));
                        category.setLastchattime(success.getString("lastchattime"));
                        chat_people_list.add(category);

                    }
                    // Newest chat first
                    Collections.sort(chat_people_list, new Comparator<ChatListClass>() {
                        @Override
                        public int compare(ChatListClass o1, ChatListClass o2) {
                            // The arguments are swapped so the sort is descending, by
                            // String.compareTo of lastchattime, character by character.
                            return o2.getLastchattime().compareTo(o1.getLastchattime());
                        }
                    });
                    // Each load wraps the same list object in a new adapter.
                    horizontalAdapter = new ArrayAdapter(chat_people_list,getActivity());
                    myList.setAdapter(horizontalAdapter);
                    horizontalAdapter.notifyDataSetChanged();

                }else if(success.getString("success").equals("0")){
                    // The dialog shows the reply's message text and can be closed only with OK.
                    AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());
                    alt_bld.setMessage(success.getString("message")).setCancelable(
                            false).setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();

                                }
                            });
                    AlertDialog alert = alt_bld.create();
                    alert.show();

                }
            } catch (JSONException e) {

                System.out.println("the title exeption is :"+e);
                e.printStackTrace();

            }
        }
        @Override
        protected Void doInBackground(Void... arg0) {

            // Runs off the main thread. It reads the user id from preferences, defaulting to the
            // empty string, and sends it as the JSON body {"userid": ...} with a JSON content
            // type.
            System.out.println("the url is :" + Constants.baseurl + "api/contact_list.php");

            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(Constants.baseurl + "api/contact_list.php");
            try {
                JSONObject body = new JSONObject();
                body.put("userid", sp.getString(Constants.userid, ""));
                System.out.println("the send contact_list is :" + body);

                StringEntity stringEntity = new StringEntity(body.toString());

                Header contentType = new BasicHeader(HTTP.CONTENT_TYPE,
                        "application/json");
                stringEntity.setContentType(contentType);
                post.setEntity(stringEntity);
                HttpResponse response = client.execute(post);
                HttpEntity httpEntity = response.getEntity();

                String responseStr = EntityUtils.toString(httpEntity);
                System.out.println("the response is :" + responseStr);
                // A reply that is not a JSON object throws here and lands in the catch, just as a
                // network failure does.
                success = new JSONObject(responseStr);

            } catch (Exception e) {

                System.out.println("Exception inProfileActivity : " + e);
                // Setting null makes onPostExecute stop after dismissing the dialog instead of
                // reading an older reply.
                success = null;

            }

            return null;
        }

    }
    /**
     * Asks the server to remove the chat between the signed-in user and getId. Its pre and post
     * steps only call super, so it shows no progress and does not react to the reply.
     */
    private class chatDeleteAPI extends AsyncTask<Void, Void, Void> {
        String getId;
        public chatDeleteAPI(String uid) {
            this.getId=uid;
        }

        @Override

        protected void onPreExecute() {

            super.onPreExecute();

        }
        @SuppressLint("ResourceType")
        @Override

        protected void onPostExecute(Void result) {

            super.onPostExecute(result);



        }
        @Override
        protected Void doInBackground(Void... arg0) {

            System.out.println("the url is :" + Constants.baseurl + "api/chat_delete.php");

            HttpClient client = new DefaultHttpClient();

            HttpPost post = new HttpPost(Constants.baseurl + "api/chat_delete.php");
            try {
                JSONObject body = new JSONObject();

                // The sender is the stored user id, defaulting to the empty string; the receiver
                // is the id passed to the constructor.
                body.put("from_userid", sp.getString(Constants.userid, ""));



                body.put("to_userid", getId);

                System.out.println("the send data is :" + body);

                StringEntity stringEntity = new StringEntity(body.toString());



                Header contentType = new BasicHeader(HTTP.CONTENT_TYPE,

                        "application/json");

                stringEntity.setContentType(contentType);

                post.setEntity(stringEntity);

                HttpResponse response = client.execute(post);



                HttpEntity httpEntity = response.getEntity();



                String responseStr = EntityUtils.toString(httpEntity);

                System.out.println("the response is :" + responseStr);



                // This writes the shared success field; on failure the field keeps its previous
                // value, because the catch does not reset it.
                success = new JSONObject(responseStr);



            } catch (Exception e) {

                System.out.println("Exception inProfileActivity : " + e);

            }



            return null;

        }


    }
    TextView deletechattxt;
    /**
     * Starts true, so the delete icons are hidden when the rows are first bound.
     */
    boolean deletestate=true;
    int count=0;
    /**
     * Set from the row confirmed in the delete dialog and passed to chatDeleteAPI.
     */
    String uid;
    /**
     * Shared with ArrayAdapter. It must be cleared before each chatListAPI run because entries are
     * appended.
     */
    List<ChatListClass> chat_people_list= new ArrayList<>();

}
