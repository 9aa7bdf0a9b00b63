package com.veldatra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldatra.Constant.Constants;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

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

public class DiscoveryBottomActivity extends AppCompatActivity {

    Fragment fragment = null;
    boolean doubleBackToExitPressedOnce = false;
    LinearLayout toolbarlayoutMain;
    SharedPreferences sp;
    getCountAPI asyncFetch;
    JSONArray jsonArrayCategory;
    JSONObject jsonObject, success;
    String msgcounter;
    TextView msgcounttxt;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity) {
        Window window = activity.getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(DiscoveryBottomActivity.this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.header_back);
    }
    @SuppressLint("RestrictedApi")
    private void disableShiftMode(BottomNavigationView navigationView) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShiftingMode(false);
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            Fragment fragment = null;
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    fragment = new EventsBottomFragment();
                    break;

                case R.id.navigation_phonebook:
                    fragment = new PhoneBookFragment();
                    new clearpushchatAPI().execute();
                    break;

                case R.id.navigation_like:
                    fragment = new LikeFragment();
                    break;

                case R.id.navigation_discover:
                    fragment = new DiscoveryFragment();
                    break;

                case R.id.navigation_profile:
                    Intent i = new Intent(DiscoveryBottomActivity.this, Gallery.class);
                    startActivity(i);
                    finish();
                    break;
            }
            return loadFragment(fragment);
        }
    };

    private boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame_container, fragment)
                    .commit();
            return true;
        }
        return false;
    }
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovery_bottom);
        getSupportActionBar().hide();
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        toolbarlayoutMain = findViewById(R.id.toolbarlayoutMain);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        disableShiftMode(navigation);
        msgcounttxt = findViewById(R.id.msgcounttxt);
        msgcounttxt.setVisibility(View.GONE);

        String pos = getIntent().getStringExtra("pos");
        if(pos!=null)
        {
            if(pos.equalsIgnoreCase("abouther")){
                Fragment fragment=new EdiProfileFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction()
                        .remove(fragment)
                        .replace(R.id.frame_container, fragment,
                                fragment.getClass().getSimpleName()).addToBackStack("")
                        .commit();
                Bundle bundle = new Bundle();
                bundle.putString("pos", "1");
                fragment.setArguments(bundle);

            }else if(pos.equalsIgnoreCase("aboutme")){
                Fragment fragment=new EdiProfileFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction()
                        .remove(fragment)
                        .replace(R.id.frame_container, fragment,
                                fragment.getClass().getSimpleName()).addToBackStack("")
                        .commit();
                Bundle bundle = new Bundle();
                bundle.putString("pos", "0");
                fragment.setArguments(bundle);

            }
            else if(pos.equalsIgnoreCase("chatlist")){
                Log.e("chatlist"," ");
                Fragment childFragment = new PhoneBookFragment();
                loadFragment(childFragment);
            }else if(pos.equalsIgnoreCase("setting")){
                // no fragment is loaded for "setting"
            }
            else if(pos.equalsIgnoreCase("phonebook")){
                Fragment childFragment = new PhoneBookFragment();
                loadFragment(childFragment);
            }
            else if(pos.equalsIgnoreCase("like")){
                Fragment childFragment = new LikeFragment();
                loadFragment(childFragment);
            }
            else if(pos.equalsIgnoreCase("home")){
                Fragment childFragment = new EventsBottomFragment();
                loadFragment(childFragment);
            }
        }else{
            Fragment childFragment = new DiscoveryFragment();
            loadFragment(childFragment);
        }
    }

    private Timer timer;
    private TimerTask timerTask;
    private Handler handler = new Handler();

    private void stopTimer() {
        if (asyncFetch != null) {
            asyncFetch.cancel(true);
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
    }
    @Override
    protected void onStart() {
        super.onStart();
        callAsynchronousTask();
    }
    @Override
    protected void onStop() {
        super.onStop();
        stopTimer();
    }
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
                finishAffinity();
            }
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit",
                    Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 4000);
        }
    }
    private void callAsynchronousTask() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            asyncFetch = new getCountAPI();
                            asyncFetch.execute();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        timer.schedule(timerTask, 500, 2000); //first run after 500ms, then every 2000ms
    }

    /*Api Calling*/
    private class clearpushchatAPI extends AsyncTask<Void, Void, Void> {
        JSONObject success; // its own answer: the count poll runs at the same time
        protected void onPreExecute() {
            super.onPreExecute();
        }
        protected Void doInBackground(Void... arg0) {
            String url = Constants.baseurl + "api/clear_push_chat.php";
            System.out.println("the url fb data  :" + url);
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(url);
            try {
                JSONObject holder = new JSONObject();
                holder.put("rid", sp.getString(Constants.userid,""));
                System.out.println("the send data is :"+holder);
                StringEntity se = new StringEntity(holder.toString());
                se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,"application/json"));
                post.setEntity(se);
                HttpResponse response = client.execute(post);
                String responseString = EntityUtils.toString(response.getEntity());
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
            if (success == null) {
                return;
            }
            try {
                if (success.getString("success").equals("1")) {
                    msgcounttxt.setVisibility(View.GONE);

                } else if (success.getString("success").equals("0")){
                }
            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }
        }
    }
    private class getCountAPI extends AsyncTask<Void, Void, Void> {
        JSONObject success; // its own answer: the chat tab clears the count at the same time
        protected void onPreExecute() {
            super.onPreExecute();
        }
        protected Void doInBackground(Void... arg0) {
            String url = Constants.baseurl + "api/get_count.php";
            System.out.println("the url fb data  :" + url);
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(url);
            try {
                JSONObject holder = new JSONObject();
                holder.put("rid", sp.getString(Constants.userid,""));
                System.out.println("the send data is :"+holder);
                StringEntity se = new StringEntity(holder.toString());
                se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,"application/json"));
                post.setEntity(se);
                HttpResponse response = client.execute(post);
                String responseString = EntityUtils.toString(response.getEntity());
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
            if (success == null) {
                return;
            }
            try {
                if (success.getString("success").equals("1")) {
                    jsonArrayCategory = success.getJSONArray("posts");

                    for (int i = 0; i < jsonArrayCategory.length(); i++) {
                        success = jsonArrayCategory.getJSONObject(i);
                        msgcounter = success.getString("TotalMessageCount");
                    }
                    // no count in an empty list: nothing unread
                    if(msgcounter == null || msgcounter.equalsIgnoreCase("0")){
                        msgcounttxt.setVisibility(View.GONE);
                    }else{
                        msgcounttxt.setVisibility(View.VISIBLE);
                        msgcounttxt.setText(msgcounter);
                    }

                }
            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }
        }
    }

}
