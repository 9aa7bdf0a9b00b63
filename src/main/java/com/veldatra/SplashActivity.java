/*
 * Shows a splash screen, waits one second, then routes the user by the stored login flag and the
 * network state. A logged-in user with a connection triggers two POSTs. One reports the push
 * token. The other fetches the questionnaire profile, copies its fields into preferences, and
 * opens the discovery screen or the started screen depending on the server's "success" value. A
 * user who is not logged in goes to the sign-in screen. With no connection, a dialog that cannot
 * be cancelled offers system Settings, and coming back online recreates this activity so the
 * delayed routing runs again.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.veldatra.Constant.Constants;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * Handles two broadcast actions: "registrationComplete" subscribes to the "global" topic and
     * re-reads the stored token, while "pushNotification" only reads the message extra.
     */
    BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Push token read by displayFirebaseRegId and sent by updateTokenAPI; a null value is sent as
     * the text "null" because of the string concatenation there.
     */
    String regId;
    /**
     * The "posts" object of the latest successful reply; both tasks assign it from onPostExecute,
     * on the main thread.
     */
    JSONObject jsonObject;
    /**
     * The app preferences named Constants.pref, holding the login flag, the user id sent to both
     * endpoints, and the copied profile fields.
     */
    SharedPreferences sp;
    /**
     * Read once in onCreate. Only the exact value "yes" counts as logged in, so a missing key
     * (read as "") takes the sign-in path.
     */
    String loginStatus;
    boolean offlineShown; // the offline dialog held up the routing

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        loginStatus  = sp.getString(Constants.LOGIN  , "");
        // The fullscreen flag is applied only from API 21 up, while the action bar is hidden on
        // every version.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        getSupportActionBar().hide();
        final Handler handler = new Handler();
        // The routing runnable fires once, one second after creation, on the main thread.
        // Recovering from the offline case therefore depends on onRestart creating a fresh
        // instance rather than on this runnable running again.
        handler.postDelayed(new Runnable() {
            @SuppressLint("ResourceType")
            @Override
            public void run() {
                if(loginStatus.equals("yes")){

                    if(isOnline()) {

                        // Only getUserData navigates and finishes the splash; the token update's
                        // reply is parsed but never changes the screen.
                        new updateTokenAPI().execute();
                        new getUserData().execute();
                        overridePendingTransition(0, 0);
                    }
                    else{
                        isOfflineMsg();
                    }

                }
              else {
                    if(isOnline()) {

                        // Finishing after starting sign-in keeps the splash out of the back stack,
                        // so back from sign-in does not return here.
                        Intent intent = new Intent(getApplicationContext(), SignLoginActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                    else {
                        isOfflineMsg();
                    }
                }

            }
        }, 1000);

        // Built here but not registered in this class, so these branches run only if it is
        // registered elsewhere.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

// checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // now subscribe to `global` topic to receive app wide notifications

                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    displayFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                    intent.getStringExtra("message");

                }
            }
        };

        // Runs synchronously in onCreate, so regId is already set when the delayed runnable starts
        // updateTokenAPI one second later.
        displayFirebaseRegId();

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, including returns from Settings, in addition to the check inside
        // the delayed runnable.
        if(!isOnline()){
            isOfflineMsg();
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from Settings with a connection: a fresh splash runs the one-shot routing again.
        if (offlineShown && isOnline()) {
            // Relaunching with the same intent and finishing this instance gives a new onCreate.
            // Its delayed runnable routes again, and offlineShown starts out false in the new
            // instance.
            startActivity(getIntent());
            finish();
        }
    }
    /**
     * Treats "connecting" as online, so a link that is still coming up passes. A null active
     * network counts as offline.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        else {
            return false;
        }

    }

    /**
     * The dialog cannot be dismissed by back or by touching outside it; its only button leads to
     * Settings. The method always returns true and sets offlineShown, which onRestart checks when
     * the user returns.
     */
    public boolean isOfflineMsg()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SplashActivity.this);
        alertDialogBuilder.setIcon(getResources().getDrawable(R.drawable.nonet));
        alertDialogBuilder.setTitle("Please connect to the internet");
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton("Open Settings",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The result of this request is not read; returning from Settings is
                        // handled in onRestart instead.
                        startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();

        // show alert
        alertDialog.show();
        offlineShown = true;
        return true;

    }
    /**
     * If the key was never stored, regId becomes null and the "not get" line is logged.
     */
    private void displayFirebaseRegId() {
        // Uses a separate preferences file, "ah_firebase", not Constants.pref, so the token is
        // stored apart from the login data.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        regId = pref.getString("regId", null);

        // TextUtils.isEmpty treats both null and "" as missing.
        if (!TextUtils.isEmpty(regId)) {

            System.out.println("the reg id :"+regId);

        } else {

            System.out.println("the reg id not get:"+regId);
        }
    }
    /**
     * Sends the device push token for the stored user. The reply is parsed into the task's own
     * success field, but nothing here navigates.
     */
    private class updateTokenAPI extends AsyncTask<Void, Void, Void> {
        JSONObject success; // its own answer: the profile fetch runs at the same time

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Posts a JSON body to the update_token endpoint. For example, with regId null and a
            // stored user id of "42", the body is {"token":"null","userid":"42","type":"Android"}.
            String url_profile = Constants.baseurl + "api/update_token.php";
            System.out.println("the url is :"+url_profile);
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url_profile);
            try {
                JSONObject sendData = new JSONObject();
                sendData.put("token", ""+regId);
                // An absent user id is sent as "", not omitted.
                sendData.put("userid", sp.getString(Constants.userid,""));
                sendData.put("type","Android");

                System.out.println("the send data is :"+sendData);
                StringEntity stringEntity = new StringEntity(sendData.toString());
                stringEntity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                httpPost.setEntity(stringEntity);
                HttpResponse httpResponse = httpclient.execute(httpPost);
                String json_profile = EntityUtils.toString(httpResponse.getEntity());

                System.out.println("the response is :"+json_profile);
                // Any failure in building, sending or parsing is caught below, and success stays
                // null.
                success = new JSONObject(json_profile);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
            }
            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // no parsed response when the request failed
            if (success == null) {
                return;
            }

            try {
                // getString throws if "success" is missing, and the exception is caught below. The
                // value "1" stores "posts" in the shared jsonObject; "0" and any other value
                // change nothing.
                if (success.getString("success").equals("1"))
                {
                    jsonObject = success.getJSONObject("posts");



                }

                else if(success.getString("success").equals("0"))
                {

                }


            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }


        }
    }

    private class getUserData extends AsyncTask<Void, Void, Void> {
        JSONObject success; // its own answer: the token update runs at the same time

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Posts {"status":"Select","userid":...} to the questionnaire endpoint; the reply
            // decides which screen follows the splash.
            String url_profile = Constants.baseurl + "api/questionnaire.php";
            System.out.println("the url is :"+url_profile);
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url_profile);
            try {
                JSONObject sendData = new JSONObject();
                sendData.put("status", "Select");
                sendData.put("userid", sp.getString(Constants.userid,""));

                System.out.println("the send data is :"+sendData);
                StringEntity stringEntity = new StringEntity(sendData.toString());
                stringEntity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                httpPost.setEntity(stringEntity);
                HttpResponse httpResponse = httpclient.execute(httpPost);
                String json_profile = EntityUtils.toString(httpResponse.getEntity());

                System.out.println("the response is :"+json_profile);
                success = new JSONObject(json_profile);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
            }
            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // no parsed response when the request failed: the offline dialog offers Settings,
            // and coming back routes again
            if (success == null) {
                isOfflineMsg();
                return;
            }

            try {
                // The value "1" saves the profile and opens the discovery screen, and "0" opens
                // StartedActivity. Any other value leaves the splash on screen with no dialog
                // shown.
                if (success.getString("success").equals("1"))
                {
                    jsonObject = success.getJSONObject("posts");
                    // Each field is committed on its own, one synchronous write per key. If a
                    // later key is absent, getString throws into the catch with the earlier fields
                    // already saved, and no navigation happens. The ""+ prefix stores every value
                    // as a string.
                    sp.edit().putString(Constants.userid, ""+jsonObject.getString("userid")).commit();
                    sp.edit().putString(Constants.aboutrelationship, ""+jsonObject.getString("aboutrelationship")).commit();
                    sp.edit().putString(Constants.aboutheight, ""+jsonObject.getString("aboutheight")).commit();
                    sp.edit().putString(Constants.aboutage, ""+jsonObject.getString("aboutage")).commit();
                    sp.edit().putString(Constants.aboutreligion, ""+jsonObject.getString("aboutreligion")).commit();
                    sp.edit().putString(Constants.aboutbodytype, ""+jsonObject.getString("aboutbodytype")).commit();
                    sp.edit().putString(Constants.aboutrelationstatus, ""+jsonObject.getString("aboutrelationstatus")).commit();
                    sp.edit().putString(Constants.abouthavekids, ""+jsonObject.getString("abouthavekids")).commit();
                    sp.edit().putString(Constants.aboutwantchild, ""+jsonObject.getString("aboutwantchild")).commit();
                    sp.edit().putString(Constants.abouteducation, ""+jsonObject.getString("abouteducation")).commit();
                    sp.edit().putString(Constants.aboutdoliving, ""+jsonObject.getString("aboutdoliving")).commit();
                    sp.edit().putString(Constants.aboutsmoke, ""+jsonObject.getString("aboutsmoke")).commit();
                    sp.edit().putString(Constants.aboutdrink, ""+jsonObject.getString("aboutdrink")).commit();
                    sp.edit().putString(Constants.aboutsalary, ""+jsonObject.getString("aboutsalary")).commit();
                    sp.edit().putString(Constants.aboutsummary, ""+jsonObject.getString("aboutsummary")).commit();
                    sp.edit().putString(Constants.aboutsex, ""+jsonObject.getString("aboutsex")).commit();
                    sp.edit().putString(Constants.aboutethnicities, ""+jsonObject.getString("aboutethnicities")).commit();
                    sp.edit().putString(Constants.aboutinterest, ""+jsonObject.getString("aboutinterest")).commit();
                    sp.edit().putString(Constants.aboutherage, ""+jsonObject.getString("aboutherage")).commit();
                    sp.edit().putString(Constants.aboutherheight, ""+jsonObject.getString("aboutherheight")).commit();
                    sp.edit().putString(Constants.aboutherrelationstatus, ""+jsonObject.getString("aboutherrelationstatus")).commit();
                    sp.edit().putString(Constants.abouthereducation, ""+jsonObject.getString("abouthereducation")).commit();
                    sp.edit().putString(Constants.aboutherwantkid, ""+jsonObject.getString("aboutherwantkid")).commit();
                    sp.edit().putString(Constants.aboutherreligion, ""+jsonObject.getString("aboutherreligion")).commit();
                    sp.edit().putString(Constants.aboutherethnicities, ""+jsonObject.getString("aboutherethnicities")).commit();
                    sp.edit().putString(Constants.aboutherkids, ""+jsonObject.getString("aboutherkids")).commit();
                    sp.edit().putString(Constants.abouthersmoke, ""+jsonObject.getString("abouthersmoke")).commit();
                    sp.edit().putString(Constants.aboutherdrink, ""+jsonObject.getString("aboutherdrink")).commit();
                    sp.edit().putString(Constants.aboutherbodytype, ""+jsonObject.getString("aboutherbodytype")).commit();
                    sp.edit().putString(Constants.abouthereyecolor, ""+jsonObject.getString("abouthereyecolor")).commit();
                    sp.edit().putString(Constants.aboutherhaircolor, ""+jsonObject.getString("aboutherhaircolor")).commit();
                    sp.edit().putString(Constants.aboutherlanguages, ""+jsonObject.getString("aboutherlanguages")).commit();
                    sp.edit().putString(Constants.aboutheroccuption, ""+jsonObject.getString("aboutheroccuption")).commit();
                    sp.edit().putString(Constants.abouthersalary, ""+jsonObject.getString("abouthersalary")).commit();


                    // Finishing removes the splash, so back from the discovery screen does not
                    // return to it.
                    Intent intent = new Intent(getApplicationContext(), DiscoveryBottomActivity.class);
                    startActivity(intent);
                    finish();


                }

                else if(success.getString("success").equals("0"))
                {
                    // Also finishes the splash, for the same reason as the discovery branch.
                    Intent intent = new Intent(getApplicationContext(), StartedActivity.class);
                    startActivity(intent);
                    finish();
                }


            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }


        }
    }

}
