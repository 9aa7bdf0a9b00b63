/*
 * Shows one two-person chat thread and keeps it in step with a server through JSON POST requests.
 * onCreate reads the signed-in user id from shared preferences and the partner from intent extras,
 * then wires up the send box, the delete icon and the profile link. onStart starts a Timer that
 * every two seconds posts a Receivemessage fetch to the main thread, and onStop and onDestroy
 * cancel it. Fetched and sent messages are appended to arrayList, and the index cursor value
 * records how many server messages are already shown. Long-press and tap on rows build a selection
 * in selectedmsglist and selectedmsgposition, polling pauses while that selection exists, and
 * chat_removeAPI deletes it on the server and locally before polling resumes.
 */
package com.veldatra;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldatra.Constant.Constants;
import com.veldatra.model.DataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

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
 * The inner adapter and AsyncTasks read and write this activity's fields directly. HTTP work
 * happens in doInBackground, and every change to arrayList, the cursor or the views happens in
 * onPostExecute, a click listener or a main-thread handler.
 */
public class Personalchat_activity extends AppCompatActivity {

    private static final long delay = 2000L;

    private EditText mEditTextMessage;

    private String messageBody;
    /**
     * Server chat ids of the selected rows, sent comma-joined to chat_remove.php. Entries are
     * removed by value, first match only.
     */
    ArrayList<String> selectedmsglist = new ArrayList<>();
    /**
     * Adapter positions of the same selected rows. After a successful delete they say which items
     * to drop from arrayList.
     */
    ArrayList<Integer> selectedmsgposition = new ArrayList<>();
    // Index of the last message already shown; only newer ones are appended
    int value = -1;
    ArrayList<DataModel> arrayList_count;
    public TextView tv_Username;
    GridLayoutManager mLayoutManager;
    RecyclerView listView;
    RecyclerView.Adapter adapter;
    /**
     * The messages on screen. Every adapter is built on this same list object, so appends and
     * removals here are what the RecyclerView shows after a notify.
     */
    ArrayList<DataModel> arrayList;
    Receivemessage asyncFetch;
    public Intent intent;
    /**
     * Chat partner's id, set only when the starting intent carries receiver_id.
     */
    String touserid;
    /**
     * Signed-in user's id from preferences. Rows whose sender id matches it are drawn as the
     * user's own messages.
     */
    String fromUserID;
    /**
     * Written by Pushnotification. The send, fetch and remove tasks each declare their own success
     * field, which hides this one inside them.
     */
    private JSONObject success;
    ArrayList<DataModel> arrayList_New;
    JSONArray jsonArrayCategory;
    AsyncTask<Void, Void, Void> SendData;
    SharedPreferences sp;
    private Button mButtonSend;
    ProgressBar progress_bar;
    ImageView chatdesignimageback;
    String strImage, strName, gender, like, age,bdate;
    ImageView deletemsgimg;
    /**
     * Together with selectmsglong below, this drives the row click handlers. A long-press select
     * sets both flags, a long-press deselect clears both, and a tap deselect clears only
     * selectmsg. selectmsglong on its own therefore means selection mode is still on.
     */
    boolean selectmsg = false;
    boolean selectmsglong = false;
    DataModel category;
    /**
     * Number of selected rows, shared by left and right bubbles. When it falls to zero or below,
     * the delete icon hides and polling restarts.
     */
    int selectcount = 0;
    LinearLayout sendmsglayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from Lollipop on, hence the version check before
        // backGroundColor.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(this);
        }
        setContentView(R.layout.activity_chat_design);
        getSupportActionBar().hide();
        sp = getSharedPreferences(Constants.pref, MODE_PRIVATE);
        fromUserID = sp.getString(Constants.userid, "");
        arrayList = new ArrayList<>();
        arrayList_New = new ArrayList<>();
        arrayList_count = new ArrayList<>();
        listView = findViewById(R.id.listview);
        progress_bar = findViewById(R.id.progress_bar);
        mButtonSend = findViewById(R.id.sendmsgbtn);
        tv_Username = findViewById(R.id.tv_Username);
        sendmsglayout = findViewById(R.id.sendmsglayout);
        chatdesignimageback = findViewById(R.id.chatdesignimageback);
        deletemsgimg = findViewById(R.id.deletemsgimg);
        // Starts with nothing selected and the delete icon hidden. The icon shows only while
        // selectcount is above zero.
        selectedmsgposition.clear();
        deletemsgimg.setVisibility(View.GONE);
        // Selection mode is left before the question is asked. Whatever the answer, later row taps
        // do nothing until a new long press sets selectmsglong again.
        deletemsgimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                selectmsg = false;
                selectmsglong = false;
                final AlertDialog.Builder builder = new AlertDialog.Builder(Personalchat_activity.this);
                builder.setMessage("Delete Selected messages ?");
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // dismiss() does not fire the cancel listener, so polling stays
                                // stopped until chat_removeAPI finishes and restarts it itself.
                                dialog.dismiss();
                                new chat_removeAPI().execute();
                            }
                        });

                builder.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // cancel() does fire the OnCancelListener below, and that restarts
                                // polling.
                                dialog.cancel();
                            }
                        });

                // No, back or a tap outside keeps the messages: polling resumes
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callAsynchronousTask();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
        sendmsglayout.setVisibility(View.VISIBLE);
        sendmsglayout.setEnabled(true);
        intent = getIntent();
        // Without receiver_id, the partner id, name and picture stay null. org.json's put drops a
        // null value, so requests then go out without a to_userid key.
        if (intent.hasExtra("receiver_id")) {

            touserid = intent.getStringExtra("receiver_id");
            strImage = intent.getStringExtra("profilrpic");
            strName = intent.getStringExtra("username");
            gender = intent.getStringExtra("gender");
            like = intent.getStringExtra("like");
            age = intent.getStringExtra("age");
            tv_Username.setText("" + strName);

        }
        mEditTextMessage = findViewById(R.id.typing_text);
        mLayoutManager = new GridLayoutManager(Personalchat_activity.this, 1);
        listView.setLayoutManager(mLayoutManager);
        listView.setHasFixedSize(true);
        // Starts dimmed because the field starts empty. The watcher only changes alpha and never
        // disables the button; the click handler checks the length itself.
        mButtonSend.setAlpha((float) 0.4);
        /* Dim the send button while the message field is empty */
        mEditTextMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Will be called when text is entered or deleted
                if (s.length() <= 0) {
                    mButtonSend.setAlpha((float) 0.4);
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The two checks split the work between callbacks: onTextChanged dims at length
                // zero and afterTextChanged brightens above zero, so every edit ends with one of
                // them applied.
                if (editable.length() > 0) {
                    mButtonSend.setAlpha((float) 1);
                }

            }
        });
        mButtonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input sends nothing. The field is cleared in both branches.
                if (mEditTextMessage.getText().length() > 0) {
                    messageBody = mEditTextMessage.getText().toString();
                    // The push request and the chat insert are two separate AsyncTasks. Both read
                    // messageBody, which holds this text until the next send overwrites it.
                    new Pushnotification().execute();

                    sendTextMessage("" + messageBody);
                    // The spinner takes the send button's place until sendTextMessage's
                    // onPostExecute swaps them back. With the button gone, a second send cannot
                    // start while one is pending.
                    progress_bar.setVisibility(View.VISIBLE);
                    mButtonSend.setVisibility(View.GONE);
                } else {
                    System.out.println("the enter text");
                }


                mEditTextMessage.setText("");
            }
        });

        chatdesignimageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        tv_Username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The profile fragment covers chatframe and is added to the back stack. The same
                // profile fields go both into its arguments and into shared preferences.
                PersonalProfileFragment profileFragment = new PersonalProfileFragment();
                getSupportFragmentManager().beginTransaction().remove(profileFragment).replace(R.id.chatframe, profileFragment,
                        profileFragment.getClass().getSimpleName()).addToBackStack(null)
                        .commit();
                sp.edit().putString(Constants.passuserid, touserid).commit();
                Bundle args = new Bundle();
                args.putString("imgurl", strImage);
                args.putString("gender", gender);
                args.putString("username", strName);
                args.putString("like", like);
                args.putString("bdate", age);
                args.putString("userId", touserid);
                profileFragment.setArguments(args);
                sp.edit().putString(Constants.unamefragment, strName).commit();
                sp.edit().putString(Constants.imgurl, strImage).commit();
                sp.edit().putString(Constants.gender, gender).commit();
                sp.edit().putString(Constants.like, like).commit();
                sp.edit().putString(Constants.age, age).commit();
                sp.edit().putString(Constants.bdate, bdate).commit();
                sp.edit().putString(Constants.userId, touserid).commit();
            }
        });

    }
    /**
     * Colours the status bar with colorPrimary. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be set
     * for setStatusBarColor to take effect.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity ctx) {
        Window window = ctx.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
    }
    private boolean mRecentlyBackPressed = false;
    private Handler mExitHandler = new Handler();
    private Runnable mExitRunnable = new Runnable() {

        @Override
        public void run() {
            mRecentlyBackPressed = false;
        }
    };
    /**
     * Created on the main thread along with the activity, so runnables posted to it run on the UI
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * timer and timerTask are replaced on every callAsynchronousTask call. stopTimer cancels only
     * the task and the running fetch.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Null checks are needed because the first call, from onStart, comes before any poll exists.
     * cancel(true) on the fetch means its onPostExecute will not run, so a late answer cannot
     * append rows after polling was stopped.
     */
    private void stopTimer() {
        if (asyncFetch != null) {
            asyncFetch.cancel(true);
        }
        if (timerTask != null) {
            timerTask.cancel();
        }

    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key always goes to the chat list screen instead of
        // first popping the profile fragment from the back stack.
        Intent in = new Intent(Personalchat_activity.this, DiscoveryBottomActivity.class);
        in.putExtra("pos", "chatlist");
        startActivity(in);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling stops whenever the activity leaves the screen and starts again in onStart.
        stopTimer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start replaces any running poll, because callAsynchronousTask calls stopTimer
        // first.
        callAsynchronousTask();
    }

    /**
     * Posts messageBody with both user ids to input_chat.php. On a "1" answer it appends the
     * message locally and advances value; on a "0" answer it shows a toast.
     */
    private void sendTextMessage(final String s) {

        SendData = new AsyncTask<Void, Void, Void>() {
            JSONObject success; // its own answer: the poll runs at the same time
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... arg0) {
                String url = Constants.baseurl + "api/input_chat.php";
                System.out.println("the url is :" + url);
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                // Any failure, from the network to a body that is not JSON, is printed and leaves
                // success null for onPostExecute.
                try {
                    JSONObject j = new JSONObject();
                    j.put("from_userid", fromUserID);
                    j.put("to_userid", touserid);
                    j.put("message", messageBody);
                    System.out.println("the send data is :" + j);
                    StringEntity se = new StringEntity(j.toString());
                    se.setContentType(new BasicHeader("Content-Type", "application/json"));
                    httpPost.setEntity(se);
                    HttpResponse response = httpClient.execute(httpPost);
                    String serverResponse = EntityUtils.toString(response.getEntity());
                    System.out.println("the response is :" + serverResponse);
                    success = new JSONObject(serverResponse);
                } catch (Exception e) {
                    System.out.println("Exception inProfileActivity : " + e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // These two lines run before the parse. The send button comes back even when
                // success is null and the getString call throws into the catch below.
                progress_bar.setVisibility(View.GONE);
                mButtonSend.setVisibility(View.VISIBLE);
                try {
                    if (success.getString("success").equals("1")) {
                        JSONObject jsonObject = success.getJSONObject("posts");
                        System.out.println("my login JSONObject : " + jsonObject);
                        // The next poll's posts list should hold this message as well, and raising
                        // value makes that poll skip one more index. Example: 5 shown messages
                        // give value 4; after this send it is 5, so a poll returning 6 posts skips
                        // index 5 instead of showing the text twice.
                        value++;
                        category = new DataModel();
                        category.setSenderID(fromUserID);
                        category.setReceiverID(touserid);
                        category.setMsg("" + messageBody);
                        arrayList.add(category);
                        // A fresh adapter over the same arrayList is set each time, which rebinds
                        // every row, and the list then scrolls to the newest message.
                        adapter = new RecyclerViewAdapter_chat(Personalchat_activity.this, arrayList);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        listView.scrollToPosition(arrayList.size() - 1);

                    } else if (success.getString("success").equals("0")) {
                        Toast.makeText(getApplicationContext(), "Incorrect Charactor", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    System.out.println("the exx" + e);
                }
            }
        };
        SendData.execute();
    }


    /**
     * Binds each DataModel to a row that holds both bubbles: the left one for the signed-in user's
     * messages and the right one for the partner's. It also runs the selection toggles against the
     * activity's shared selection fields.
     */
    public class RecyclerViewAdapter_chat extends RecyclerView.Adapter<RecyclerViewAdapter_chat.ViewHolder> {
        Context context;
        /**
         * The activity's arrayList itself, since both places that build this adapter pass that
         * list.
         */
        ArrayList<DataModel> getDataAdapter;
        SharedPreferences sp;


        public RecyclerViewAdapter_chat(Context context, ArrayList<DataModel> getDataAdapter) {
            this.context = context;
            this.getDataAdapter = getDataAdapter;
        }

        @Override
        public Personalchat_activity.RecyclerViewAdapter_chat.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.listdata, parent, false);

            Personalchat_activity.RecyclerViewAdapter_chat.ViewHolder viewHolder = new Personalchat_activity.RecyclerViewAdapter_chat.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final Personalchat_activity.RecyclerViewAdapter_chat.ViewHolder holder, final int position) {
            final DataModel dataModel = getDataAdapter.get(position);
            // The signed-in id is read again on every bind. It equals the value onCreate read as
            // long as the preference has not changed.
            sp = context.getSharedPreferences(Constants.pref, MODE_PRIVATE);
            String userId = sp.getString(Constants.userid, "");
            // Both texts are made visible first because a recycled holder keeps whichever one its
            // previous binding hid.
            holder.tv_receiver.setVisibility(View.VISIBLE);
            holder.tv_sender.setVisibility(View.VISIBLE);

            // equalsIgnoreCase decides ownership. A null sender id in the model returns false and
            // falls to the partner branch.
            if (userId.equalsIgnoreCase(dataModel.getSenderID())) {
                String msg = dataModel.getMsg();
                holder.tv_sender.setText(msg);
                holder.tv_receiver.setVisibility(View.GONE);
                holder.relative_right.setVisibility(View.GONE);
                holder.linear_Left.setVisibility(View.VISIBLE);
                holder.tv_sender.setVisibility(View.VISIBLE);
                // A long press both enters selection mode and toggles this row. The first select
                // stops polling, so no poll swaps the adapter while rows are being picked.
                holder.linear_Left.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        if (!holder.linear_Left.isSelected()) {
                            stopTimer();
                            selectmsg = true;
                            selectmsglong = true;
                            holder.linear_Left.setSelected(true);
                            // The colour marks the row and alpha 0.3 dims it, until a deselect
                            // sets alpha back to 1 and clears the background.
                            holder.linear_Left.setBackgroundColor(Color.parseColor("#440420"));
                            holder.linear_Left.setAlpha((float) 0.3);
                            // The position stored is the one captured as final for this binding's
                            // listener.
                            selectedmsglist.add(getDataAdapter.get(position).getMsgId());
                            selectedmsgposition.add(position);
                            selectcount = selectcount + 1;
                            if (selectcount <= 0) {
                                deletemsgimg.setVisibility(View.GONE);
                                holder.linear_Left.setAlpha((float) 1);
                                holder.linear_Left.setBackgroundColor(0);
                            } else {
                                deletemsgimg.setVisibility(View.VISIBLE);
                            }
                        } else {
                            selectmsg = false;
                            selectmsglong = false;
                            holder.linear_Left.setSelected(false);
                            holder.linear_Left.setBackgroundColor(0);
                            // remove(Object) drops the first equal id only, so duplicate ids lose
                            // one entry per deselect.
                            selectedmsglist.remove(getDataAdapter.get(position).getMsgId());
                            // get(i) is unboxed for the == test, so values are compared. Because i
                            // is an int, remove(i) is the remove-by-index overload.
                            for (int i = 0; i < selectedmsgposition.size(); i++) {
                                if (selectedmsgposition.get(i) == position) {
                                    selectedmsgposition.remove(i);
                                    holder.linear_Left.setAlpha((float) 1);

                                }
                            }
                            selectcount = selectcount - 1;
                            // At zero the selection is over: polling restarts and the icon hides.
                            if (selectcount <= 0) {
                                callAsynchronousTask();
                                deletemsgimg.setVisibility(View.GONE);
                                holder.linear_Left.setAlpha((float) 1);
                                holder.linear_Left.setBackgroundColor(0);
                            } else {
                                deletemsgimg.setVisibility(View.VISIBLE);
                            }
                        }

                        return true;
                    }
                });
                // Trace: a long press on A sets the count to 1 and shows the icon. A tap on B
                // selects it (count 2). A tap on A deselects it and clears selectmsg (count 1). A
                // tap on B then takes the selectmsglong branch below and deselects it, so the
                // count reaches 0, polling restarts and the icon hides.
                holder.linear_Left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (selectmsg) {
                            if (holder.linear_Left.isSelected()) {

                                selectmsg = false;
                                holder.linear_Left.setSelected(false);
                                holder.linear_Left.setBackgroundColor(0);
                                selectedmsglist.remove(getDataAdapter.get(position).getMsgId());
                                for (int i = 0; i < selectedmsgposition.size(); i++) {
                                    if (selectedmsgposition.get(i) == position) {
                                        selectedmsgposition.remove(i);
                                        holder.linear_Left.setAlpha((float) 1);

                                    }
                                }

                                selectcount = selectcount - 1;
                                if (selectcount <= 0) {
                                    callAsynchronousTask();
                                    deletemsgimg.setVisibility(View.GONE);
                                    holder.linear_Left.setAlpha((float) 1);
                                    holder.linear_Left.setBackgroundColor(0);
                                } else {
                                    deletemsgimg.setVisibility(View.VISIBLE);
                                }

                            } else if (selectmsglong) {
                                // Reached with selectmsg true and this row not selected: the row
                                // joins the selection.
                                selectmsg = true;
                                holder.linear_Left.setSelected(true);
                                holder.linear_Left.setBackgroundColor(Color.parseColor("#440420"));
                                holder.linear_Left.setAlpha((float) 0.3);
                                selectedmsglist.add(getDataAdapter.get(position).getMsgId());
                                selectedmsgposition.add(position);
                                selectcount = selectcount + 1;
                                if (selectcount <= 0) {
                                    deletemsgimg.setVisibility(View.GONE);
                                    holder.linear_Left.setAlpha((float) 1);
                                    holder.linear_Left.setBackgroundColor(0);
                                } else {
                                    deletemsgimg.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // selectmsg was cleared by an earlier tap deselect, but selection mode
                            // lasts. This branch runs the deselect steps on the tapped row.
                            if (selectmsglong) {
                                selectmsg = false;
                                holder.linear_Left.setSelected(false);
                                holder.linear_Left.setBackgroundColor(0);
                                selectedmsglist.remove(getDataAdapter.get(position).getMsgId());
                                for (int i = 0; i < selectedmsgposition.size(); i++) {
                                    if (selectedmsgposition.get(i) == position) {
                                        selectedmsgposition.remove(i);
                                        holder.linear_Left.setAlpha((float) 1);

                                    }
                                }
                                selectcount = selectcount - 1;
                                if (selectcount <= 0) {
                                    callAsynchronousTask();
                                    deletemsgimg.setVisibility(View.GONE);
                                    holder.linear_Left.setAlpha((float) 1);
                                    holder.linear_Left.setBackgroundColor(0);
                                } else {
                                    deletemsgimg.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    }
                });
            } else {
                // Partner's message: mirrors the own-message branch on relative_right, with the
                // same selection rules and the same shared counters.
                holder.relative_right.setVisibility(View.VISIBLE);
                String msg = dataModel.getMsg();
                holder.tv_receiver.setText(msg);
                holder.tv_sender.setVisibility(View.GONE);
                holder.linear_Left.setVisibility(View.GONE);
                holder.tv_receiver.setVisibility(View.VISIBLE);
                holder.relative_right.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!holder.relative_right.isSelected()) {
                            // The same polling pause as the long press on the user's own rows.
                            stopTimer();
                            selectmsg = true;
                            selectmsglong = true;
                            holder.relative_right.setSelected(true);
                            holder.relative_right.setBackgroundColor(Color.parseColor("#440420"));
                            holder.relative_right.setAlpha((float) 0.3);
                            selectedmsglist.add(getDataAdapter.get(position).getMsgId());
                            selectedmsgposition.add(position);
                            selectcount = selectcount + 1;
                            if (selectcount <= 0) {
                                deletemsgimg.setVisibility(View.GONE);
                                holder.relative_right.setAlpha((float) 1);
                                holder.relative_right.setBackgroundColor(0);
                            } else {
                                deletemsgimg.setVisibility(View.VISIBLE);
                            }

                        } else {
                            selectmsg = false;
                            selectmsglong = false;
                            holder.relative_right.setSelected(false);
                            holder.relative_right.setBackgroundColor(0);
                            selectedmsglist.remove(getDataAdapter.get(position).getMsgId());
                            for (int i = 0; i < selectedmsgposition.size(); i++) {
                                if (selectedmsgposition.get(i) == position) {
                                    selectedmsgposition.remove(i);
                                    holder.relative_right.setAlpha((float) 1);

                                }
                            }
                            selectcount = selectcount - 1;
                            if (selectcount <= 0) {
                                callAsynchronousTask();
                                deletemsgimg.setVisibility(View.GONE);
                                holder.relative_right.setAlpha((float) 1);
                                holder.relative_right.setBackgroundColor(0);
                            } else {
                                deletemsgimg.setVisibility(View.VISIBLE);
                            }
                        }
                        return true;
                    }
                });
                holder.relative_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectmsg) {
                            if (holder.relative_right.isSelected()) {

                                selectmsg = false;
                                holder.relative_right.setSelected(false);
                                holder.relative_right.setBackgroundColor(0);
                                selectedmsglist.remove(getDataAdapter.get(position).getMsgId());
                                for (int i = 0; i < selectedmsgposition.size(); i++) {
                                    if (selectedmsgposition.get(i) == position) {
                                        selectedmsgposition.remove(i);
                                        holder.relative_right.setAlpha((float) 1);

                                    }
                                }

                                selectcount = selectcount - 1;
                                // selectcount counts left and right rows together, so a mixed
                                // selection ends only when rows on both sides are cleared.
                                if (selectcount <= 0) {
                                    callAsynchronousTask();
                                    deletemsgimg.setVisibility(View.GONE);
                                    holder.relative_right.setAlpha((float) 1);
                                    holder.relative_right.setBackgroundColor(0);
                                } else {
                                    deletemsgimg.setVisibility(View.VISIBLE);
                                }

                            } else if (selectmsglong) {
                                selectmsg = true;
                                holder.relative_right.setSelected(true);
                                holder.relative_right.setBackgroundColor(Color.parseColor("#440420"));
                                holder.relative_right.setAlpha((float) 0.3);
                                selectedmsglist.add(getDataAdapter.get(position).getMsgId());
                                selectedmsgposition.add(position);
                                selectcount = selectcount + 1;
                                if (selectcount <= 0) {
                                    deletemsgimg.setVisibility(View.GONE);
                                    holder.relative_right.setAlpha((float) 1);
                                    holder.relative_right.setBackgroundColor(0);
                                } else {
                                    deletemsgimg.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (selectmsglong) {
                                selectmsg = false;
                                holder.relative_right.setSelected(false);
                                holder.relative_right.setBackgroundColor(0);
                                selectedmsglist.remove(getDataAdapter.get(position).getMsgId());
                                for (int i = 0; i < selectedmsgposition.size(); i++) {
                                    if (selectedmsgposition.get(i) == position) {
                                        selectedmsgposition.remove(i);
                                        holder.relative_right.setAlpha((float) 1);

                                    }
                                }
                                selectcount = selectcount - 1;
                                if (selectcount <= 0) {
                                    callAsynchronousTask();
                                    deletemsgimg.setVisibility(View.GONE);
                                    holder.relative_right.setAlpha((float) 1);
                                    holder.relative_right.setBackgroundColor(0);
                                } else {
                                    deletemsgimg.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return getDataAdapter.size();
        }

        /**
         * Caches the views of the listdata layout. Each bind shows one bubble and hides the other.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout linear_Left;
            TextView tv_sender, tv_receiver;
            RelativeLayout relative_right;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_sender = itemView.findViewById(R.id.tv_sender);
                tv_receiver = itemView.findViewById(R.id.tv_reciever);
                relative_right = itemView.findViewById(R.id.relative_right);
                linear_Left = itemView.findViewById(R.id.linear_left);
            }
        }
    }

    // Polls the server for new messages every two seconds on the main thread
    private void callAsynchronousTask() {
        stopTimer(); // one poll at a time
        // A new Timer on each call. The old task was cancelled just before, so only this task
        // keeps firing.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own thread. Posting to handler moves the
                // AsyncTask start and the adapter call to the main thread, where AsyncTask.execute
                // has to be called.
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            // asyncFetch holds only the newest fetch, and that is the one
                            // stopTimer cancels.
                            asyncFetch = new Receivemessage();
                            asyncFetch.execute();
                            // adapter is null until a first message builds one. That throw lands
                            // in the empty catch after the fetch has already started.
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        // First run after 500 ms, then every 2000 ms, each run starting a new Receivemessage.
        timer.schedule(timerTask, 500, 2000);

    }

    /**
     * Asks chat_push.php to notify the partner, sending the platform type, both ids, the sender
     * name from preferences and messageBody. Its answer is only stored in the activity's success
     * field.
     */
    private class Pushnotification extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {

            String url = Constants.baseurl + "api/chat_push.php";

            System.out.println("the url is :" + url);
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);

            try {
                JSONObject j1 = new JSONObject();
                j1.put("type", "Android");
                j1.put("from_userid", fromUserID);
                j1.put("to_userid", touserid);
                j1.put("senderName", sp.getString(Constants.username, ""));
                j1.put("message", messageBody);
                System.out.println("the send data is :" + j1);
                StringEntity se = new StringEntity(j1.toString());
                se.setContentType(new BasicHeader("Content-Type", "application/json"));
                httpPost.setEntity(se);
                HttpResponse response = httpClient.execute(httpPost);
                String serverResponse = EntityUtils.toString(response.getEntity());
                System.out.println("the response is :" + serverResponse);
                success = new JSONObject(serverResponse);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
            }

            return null;
        }
    }

    /**
     * Fetches the whole conversation from output_chat.php and appends only the posts whose index
     * is past the value cursor.
     */
    private class Receivemessage extends AsyncTask<Void, Void, Void> {
        JSONObject success; // its own answer: a send can finish at the same time
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {


            String url = Constants.baseurl + "api/output_chat.php";
            System.out.println("the url is :" + url);
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            try {
                JSONObject j = new JSONObject();
                j.put("from_userid", fromUserID);
                j.put("to_userid", touserid);
                System.out.println("the send data is :" + j);
                StringEntity se = new StringEntity(j.toString());
                se.setContentType(new BasicHeader("Content-Type", "application/json"));
                httpPost.setEntity(se);
                HttpResponse response = httpClient.execute(httpPost);
                String serverResponse = EntityUtils.toString(response.getEntity());
                System.out.println("the response is :" + serverResponse);
                success = new JSONObject(serverResponse);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            super.onPostExecute(result);
            // no answer this time (offline); the next poll asks again
            if (success == null)
                return;
            try {
                // A missing key throws JSONException, caught below, and appending stops at that
                // post.
                if (success.getString("success").equals("1")) {
                    jsonArrayCategory = success.getJSONArray("posts");
                    // Example: with value -1, a poll returning 3 posts adds indices 0, 1 and 2 and
                    // leaves value at 2; a later poll with 4 posts adds only index 3. value rises
                    // by one per added post, so i > value holds for every index from value+1 on.
                    for (int i = 0; i < jsonArrayCategory.length(); i++) {
                        if (i > value) {
                            value++;
                            category = new DataModel();
                            // success is reused to hold this post. The loop takes the next post
                            // from jsonArrayCategory, so the outer answer is no longer needed.
                            success = jsonArrayCategory.getJSONObject(i);
                            category.setSenderID("" + success.getString("from_userid"));
                            category.setReceiverID("" + success.getString("to_userid"));
                            category.setMsg("" + success.getString("message"));
                            category.setProfile("" + success.getString("profilepic"));
                            category.setMsgId("" + success.getString("chatid"));
                            arrayList.add(category);
                            // A new adapter for each added post, then a scroll to the newest row.
                            adapter = new RecyclerViewAdapter_chat(Personalchat_activity.this, arrayList);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            listView.scrollToPosition(arrayList.size() - 1);
                        }
                    }
                } else if (success.getString("success").equals("0")) {

                }

            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes the selected chat ids on the server. On "1" it removes the same rows from arrayList,
     * resets the selection and restarts polling; on "0" it only restarts polling.
     */
    private class chat_removeAPI extends AsyncTask<Void, Void, Void> {
        JSONObject success; // its own answer
        @Override
        protected Void doInBackground(Void... arg0) {

            String url = Constants.baseurl + "api/chat_remove.php";
            System.out.println("the url is :" + url);
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);

            try {
                JSONObject j1 = new JSONObject();
                // ArrayList.toString gives "[12, 15]", and stripping the brackets sends "12, 15":
                // the ids joined by a comma and a space.
                j1.put("chatid", selectedmsglist.toString().replace("[", "").replace("]", ""));
                System.out.println("the send data is :" + j1);
                StringEntity se = new StringEntity(j1.toString());
                se.setContentType(new BasicHeader("Content-Type", "application/json"));
                httpPost.setEntity(se);
                HttpResponse response = httpClient.execute(httpPost);
                String serverResponse = EntityUtils.toString(response.getEntity());
                System.out.println("the response is :" + serverResponse);
                success = new JSONObject(serverResponse);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // not deleted: polling resumes as after a cancel
            if (success == null) {
                callAsynchronousTask();
                return;
            }
            try {
                if (success.getString("success").equals("1")) {
                    // Selection state goes back to none before the rows are removed.
                    selectcount = 0;
                    deletemsgimg.setVisibility(View.GONE);
                    selectedmsglist.clear();
                    selectmsglong = false;
                    selectmsg = false;
                    // Remove from the highest index down so earlier indices stay valid
                    Collections.sort(selectedmsgposition, Collections.reverseOrder());
                    // The for-each unboxes each Integer to int, so arrayList.remove(i) removes by
                    // index. Example: positions [1, 3] are sorted to [3, 1]; removing 3 and then 1
                    // takes both intended rows, whereas removing 1 first would shift the old row 3
                    // to index 2.
                    for (int i : selectedmsgposition) {
                        arrayList.remove(i);
                    }
                    // the server's list shrank as well, so its index cursor moves back
                    value -= selectedmsgposition.size();
                    // Example for the cursor just moved: 6 messages give value 5 and deleting 2
                    // leaves 3, so a poll returning the 4 remaining posts adds nothing new.
                    adapter.notifyDataSetChanged();

                    callAsynchronousTask();
                    // Polling restarts before the positions are cleared. Its first fetch runs 500
                    // ms later on the main thread, after this method has returned.
                    selectedmsgposition.clear();
                } else if (success.getString("success").equals("0")) {
                    // Server refused: polling resumes, while selectcount and both selection lists
                    // are left as they are.
                    callAsynchronousTask();
                }
            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }
        }
    }



}
