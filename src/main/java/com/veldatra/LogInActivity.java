/*
 * Runs the login screen, offering email/password sign-in and Facebook sign-in, and on success
 * fills local preferences with the user's account and profile data before moving to the next
 * screen. Both sign-in paths POST a JSON body to the same register endpoint on background tasks,
 * and the answer lands in the shared field success. A "1" answer writes the user id into
 * preferences and then starts two parallel tasks: one sends the push token, the other loads the
 * questionnaire profile. The profile task's answer decides which activity opens next. Facebook
 * sign-in first needs a current access token, then a Graph "me" request for the id and name.
 */
package com.veldatra;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.veldatra.BeanClasses.FacebookModel;
import com.veldatra.Constant.Constants;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * The nested tasks read and write the outer fields (sp, regId, username, fbId, success,
 * jsonObject) directly, so those fields must be set before a task that needs them is started.
 */
public class LogInActivity extends AppCompatActivity {
    TextView logintxtsignup, forgotpasstxt;

    EditText loginetName, loginetPassword;
    Button btnLogin, btnFBSignin;
    LoginButton loginButton;
    /**
     * Created only inside FbSetup; stays null until the Facebook flow has been started at least
     * once.
     */
    private CallbackManager callbackManager;
    /**
     * username and fbId are filled by the Graph callback in updateUI and read later by fbSignInAPI
     * on its background thread.
     */
    String userToken, username, fbId;
    /**
     * Holds the "posts" array of the last successful sign-in answer; each element is a user
     * record.
     */
    JSONArray jsonArrayCategory;
    ImageView loginimageback;
    /**
     * Handles the "registrationComplete" and "pushNotification" action strings.
     */
    BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Opened in onCreate on the file named by Constants.pref; every sign-in and profile task
     * writes its results here.
     */
    SharedPreferences sp;
    /**
     * The cached push registration id read by displayFirebaseRegId; it may be null, and
     * updateTokenAPI sends it as a string either way.
     */
    String regId;
    LinearLayout loginlayout, textlayout;
    /**
     * Receives the "posts" object from either updateTokenAPI or getUserData, whichever of the two
     * finishes its onPostExecute last.
     */
    JSONObject jsonObject;
    /**
     * Shared by manualSignInAPI and fbSignInAPI: written in doInBackground, set to null on any
     * exception, and then read in onPostExecute on the main thread.
     */
    JSONObject success;
    /**
     * Lets the app draw behind a transparent status bar, with the header_back drawable as the
     * window background showing through; setStatusBarColor exists only from API 21, which is why
     * onCreate guards the call.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity)
    {
        Window window = activity.getWindow();
        window. addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.header_back);
    }
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or every view lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(LogInActivity.this);
        }
        // The permission request shows its dialog asynchronously, so setup continues at once
        // without waiting for the user's answer.
        checkAndRequestPermissions();
        getSupportActionBar().hide();
        String packageName = getApplicationContext().getPackageName();
        // Reports an app activation to Facebook app events under this app's package name.
        AppEventsLogger.activateApp(getApplication(), packageName);
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        textlayout = findViewById(R.id.textlayout);
        loginimageback = findViewById(R.id.loginimageback);
        logintxtsignup = findViewById(R.id.logintxtsignup);
        loginetName = findViewById(R.id.loginetName);
        loginetPassword = findViewById(R.id.loginetPassword);
        btnLogin = findViewById(R.id.btnLogin);
        loginButton = findViewById(R.id.login_button);
        loginlayout = findViewById(R.id.loginlayout);
        btnFBSignin = findViewById(R.id.btnFBSignin);
        forgotpasstxt = findViewById(R.id.forgotpasstxt);

        // The back arrow goes through onBackPressed, so it also opens SignLoginActivity.
        loginimageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Logs the Base64 signing-key hashes at every start of this screen.
        keyHases();
        // finish() removes the login screen, so pressing back on sign-up does not come back here.
        logintxtsignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SignUpActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // updateUI does nothing without a current access token. If there is no stored profile,
        // clicking the hidden SDK button and calling FbSetup starts the login. The result comes
        // back through onActivityResult and the registered callback.
        btnFBSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                // getCurrentFocus() is dereferenced directly, so this line needs some view in the
                // window to hold focus when the button is tapped.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                Profile profile = Profile.getCurrentProfile();
                updateUI();
                if (profile != null) {
                    updateUI();
                } else {
                    loginButton.performClick();
                    FbSetup();
                }
            }
        });
        // Only an empty email field stops the request; the password is sent after trimming, even
        // when it is empty.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                if (TextUtils.isEmpty(loginetName.getText().toString().trim())) {
                    Toast.makeText(LogInActivity.this, "Please enter your registered email-id", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(loginetName.getText().toString().trim())) {
                    Toast.makeText(LogInActivity.this, "Please enter valid email-id", Toast.LENGTH_SHORT).show();
                } else {
                    final String fpassword = loginetPassword.getText().toString().trim();
                    final String fusername = loginetName.getText().toString().trim();
                    // Starts the email/password request with logintype "1"; trimmed values are
                    // captured in the task's own fields.
                    new manualSignInAPI(fusername, fpassword).execute();
                }
            }
        });
        // Unlike sign-up, this does not finish, so back from the forgot-password screen returns
        // here.
        forgotpasstxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LogInActivity.this,ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // getAction() is compared by equals on the intent's own action, so an intent with
                // no action would throw here.
                if (intent.getAction().equals("registrationComplete")) {
                    // After registration finishes, the device joins the topic "global" and the
                    // stored registration id is read again.
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    displayFirebaseRegId();
                } else if (intent.getAction().equals("pushNotification")) {
                    String message = intent.getStringExtra("message");
                }
            }
        };
        // Reads any registration id already cached so it is ready when updateTokenAPI runs after a
        // successful sign-in.
        displayFirebaseRegId();
    }

    /**
     * Reads key "regId" from the "ah_firebase" preferences into the regId field; a missing key
     * leaves regId null, and the result is only printed.
     */
    private void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        regId = pref.getString("regId", null);
        if (!TextUtils.isEmpty(regId)) {
            System.out.println("the reg id :" + regId);
        } else {
            System.out.println("the reg id not get:" + regId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Forwarding lets the Facebook SDK finish its login and call the callback registered in
     * FbSetup. The settings screen opened from isOfflineMsg also returns here, with request code
     * 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only set once the Facebook login flow has been started
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A new CallbackManager is created on every call and replaces the one onActivityResult
     * forwards to. The login itself is started through the LoginManager singleton with the email
     * and public_profile permissions.
     */
    private void FbSetup() {
        // Callback registration
        callbackManager = CallbackManager.Factory.create();
        loginButton.setReadPermissions("email,public_profile");
        loginButton.setReadPermissions("user_friends");
        loginButton.setReadPermissions("email");
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            // Keeps the token string and then runs updateUI, which now sees a current token and
            // issues the Graph request.
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();

                userToken = accessToken.getToken();
                updateUI();
            }

            // A user cancel shows the string resource text_not in the alert dialog.
            public void onCancel() {
                showAlert(getString(R.string.text_not));
            }

            @Override
            public void onError(FacebookException error) {
                // Only authorization errors produce an alert; any other FacebookException ends the
                // flow without feedback.
                if (error instanceof FacebookAuthorizationException) {
                    showAlert(error.getMessage());

                }
            }
        });
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    }

    /**
     * Looks up the signing certificates of the named package, hashes each with SHA, and logs the
     * digest Base64-encoded under the tag "hash key". If the package is absent, or the algorithm
     * is unavailable, the exception is caught and nothing is logged.
     */
    public void keyHases() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "app.mysteryman",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("hash key", new String(android.util.Base64.encode(md.digest(), android.util.Base64.DEFAULT)));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
        }
    }

    /**
     * With a current access token, this requests the user's Graph profile. The callback maps the
     * returned JSON to FacebookModel with Gson, stores its name and id in username and fbId, and
     * then starts fbSignInAPI. Without a token it returns without doing anything.
     */
    private void updateUI() {
        boolean enableButtons = AccessToken.getCurrentAccessToken() != null;

        if (enableButtons) {
            GraphRequest request = GraphRequest.newMeRequest(
                    AccessToken.getCurrentAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(
                                JSONObject object,
                                GraphResponse response) {
                            Gson gson = new Gson();
                            // object is the parsed JSON body of the Graph response; Gson fills
                            // only the FacebookModel fields whose names match the JSON keys.
                            FacebookModel facebookModel = gson.fromJson(object.toString(), FacebookModel.class);
                            username = facebookModel.getName();
                            fbId = facebookModel.getId();
                            new fbSignInAPI().execute();
                        }
                    });
            Bundle parameters = new Bundle();
            // Several fields are requested, but only id and name are read from the result here.
            parameters.putString("fields", "id,name,email,first_name,gender,birthday,last_name,picture.type(large)");
            request.setParameters(parameters);
            request.executeAsync();
        }
    }

    /**
     * Shows the given text under the text_cancel title, with one OK button that just closes the
     * dialog.
     */
    private void showAlert(String message) {
        new AlertDialog.Builder(LogInActivity.this)
                .setTitle(R.string.text_cancel)
                .setMessage(message)
                .setPositiveButton(R.string.text_ok, null)
                .show();
    }

    /**
     * Email/password sign-in. It shows a blocking progress dialog, posts the credentials, and on
     * success stores the user record and starts the token and profile tasks.
     */
    private class manualSignInAPI extends AsyncTask<Void, Void, Void> {
        String uname, pass;
        ProgressDialog pDialog;


        manualSignInAPI(String uname, String pass) {
            this.uname = uname;
            this.pass = pass;

        }


        /**
         * setCancelable(false) keeps the user from dismissing the spinner; only onPostExecute
         * removes it.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(LogInActivity.this);
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);

            pDialog.show();
        }


        /**
         * Sends {"status":"SignIn","logintype":"1","username":…,"password":…} as JSON to
         * api/register.php. Any failure (network, non-JSON body) is caught and success is set to
         * null, and onPostExecute shows that as the "Something Wrong" toast.
         */
        protected Void doInBackground(Void... arg0) {
            System.out.println("the url fb data  :" + Constants.baseurl + "api/register.php");
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(Constants.baseurl + "api/register.php");
            try {
                JSONObject obj = new JSONObject();
                obj.put("status", "SignIn");
                obj.put("logintype", "1");
                obj.put("username", uname);
                obj.put("password", pass);
                System.out.println("the send data is : username=" + uname);

                StringEntity entity = new StringEntity(obj.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                post.setEntity(entity);
                HttpResponse httpResponse = client.execute(post);
                HttpEntity resEntity = httpResponse.getEntity();
                String response = EntityUtils.toString(resEntity);
                System.out.println("the response is :" + response);
                success = new JSONObject(response);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
                success = null;

            }
            return null;
        }

        @SuppressLint("ResourceType")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialog.isShowing())
                pDialog.dismiss();
            // no response was received
            if (success == null) {
                Toast.makeText(LogInActivity.this, "Something Wrong", Toast.LENGTH_LONG).show();
                return;
            }

            try {
                // For "success":"1", every element of the posts array is written into preferences.
                // With more than one element, the last one wins: for two records, the preferences
                // end up holding the second. success itself is reassigned to each element along
                // the way.
                if (success.getString("success").equals("1")) {
                    jsonArrayCategory = success.getJSONArray("posts");
                    for (int a = 0; a < jsonArrayCategory.length(); a++) {
                        success = jsonArrayCategory.getJSONObject(a);
                        // commit() writes synchronously, so Constants.userid is already stored
                        // when getUserData and updateTokenAPI read it just after this loop.
                        sp.edit().putString(Constants.userid, success.getString("userid")).commit();
                        sp.edit().putString(Constants.username, success.getString("username")).commit();
                        sp.edit().putString(Constants.userbdate, success.getString("dateofbirth")).commit();
                        sp.edit().putString(Constants.LOGIN, "yes").commit();
                        sp.edit().putString(Constants.fullname, success.getString("firstname") + " " + success.getString("lastname")).commit();
                        sp.edit().putString(Constants.aboutsex, success.getString("gender")).commit();
                        // A missing or empty profilepic leaves whatever picture value was stored
                        // before.
                        if (success.has("profilepic") && !success.getString("profilepic").equals("")) {
                            sp.edit().putString(Constants.profilepic, success.getString("profilepic")).commit();
                        }
                    }
                    // The two tasks run at the same time; the screen that opens next depends only
                    // on getUserData's answer.
                    new getUserData().execute();
                    new updateTokenAPI().execute();

                } else if (success.getString("success").equals("0")) {
                    JSONObject jsonobject1 = success.getJSONObject("posts");
                    AlertDialog.Builder builder = new AlertDialog.Builder(LogInActivity.this);
                    builder.setMessage(jsonobject1.getString("message"))
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    pDialog.dismiss();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Facebook sign-in against the same endpoint. It sends username and fbId, which updateUI's
     * Graph callback must set before this task starts.
     */
    private class fbSignInAPI extends AsyncTask<Void, Void, Void> {
        ProgressDialog pDialog;


        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(LogInActivity.this);
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);

            pDialog.show();
        }


        /**
         * Sends {"status":"SignIn","logintype":"2","username":…,"facebookid":…} with no password;
         * failures leave success null, just as in the email task.
         */
        protected Void doInBackground(Void... arg0) {
            System.out.println("the url fb data  :" + Constants.baseurl + "api/register.php");
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(Constants.baseurl + "api/register.php");
            try {
                JSONObject obj = new JSONObject();
                obj.put("status", "SignIn");
                obj.put("logintype", "2");
                obj.put("username", username);
                obj.put("facebookid", fbId);
                Log.e("fbid", " " + fbId);
                Log.e("username", " " + username);
                System.out.println("the send data is :" + obj);

                StringEntity entity = new StringEntity(obj.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                post.setEntity(entity);
                HttpResponse httpResponse = client.execute(post);
                HttpEntity resEntity = httpResponse.getEntity();
                String response = EntityUtils.toString(resEntity);
                System.out.println("the response is :" + response);
                success = new JSONObject(response);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
                success = null;

            }
            return null;
        }

        @SuppressLint("ResourceType")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialog.isShowing())
                pDialog.dismiss();
            // no response was received
            if (success == null) {
                Toast.makeText(LogInActivity.this, "Something Wrong", Toast.LENGTH_LONG).show();
                return;
            }

            try {
                // Stores fewer fields than the email path: no full name and no gender. After the
                // loop it marks the login type as "2" in preferences.
                if (success.getString("success").equals("1")) {
                    jsonArrayCategory = success.getJSONArray("posts");
                    for (int a = 0; a < jsonArrayCategory.length(); a++) {
                        success = jsonArrayCategory.getJSONObject(a);
                        sp.edit().putString(Constants.userid, success.getString("userid")).commit();
                        sp.edit().putString(Constants.username, success.getString("username")).commit();
                        sp.edit().putString(Constants.userbdate, success.getString("dateofbirth")).commit();
                        sp.edit().putString(Constants.LOGIN, "yes").commit();
                        if (success.has("profilepic") && !success.getString("profilepic").equals("")) {
                            sp.edit().putString(Constants.profilepic, success.getString("profilepic")).commit();
                        }
                    }
                    sp.edit().putString(Constants.logintype, "2").commit();
                    new getUserData().execute();
                    new updateTokenAPI().execute();

                } else if (success.getString("success").equals("0")) {
                    JSONObject jsonobject1 = success.getJSONObject("posts");
                    AlertDialog.Builder builder = new AlertDialog.Builder(LogInActivity.this);
                    builder.setMessage(jsonobject1.getString("message"))
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();

                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens SignLoginActivity first; super.onBackPressed() then finishes this screen, so the new
     * screen replaces it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(LogInActivity.this, SignLoginActivity.class));
        super.onBackPressed();
    }

    /**
     * The request code passed with the permission request; the answer arrives in a callback
     * carrying this value.
     */
    int REQUEST_ID_MULTIPLE_PERMISSIONS = 0x1;
    /**
     * Adds to a list each of INTERNET, CAMERA, READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE
     * that is not yet granted. If the list is non-empty, all of them are requested in one system
     * dialog and the method returns false; if everything is already granted, it returns true.
     */
    private boolean checkAndRequestPermissions() {
        int internet = ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET);
        int networkstate = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE);
        int readexternal = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writestorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readfinelocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        List<String> listPermissionsNeeded = new ArrayList<String>();
        if (internet != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.INTERNET);
        }

        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (readexternal != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writestorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }


        if (!listPermissionsNeeded.isEmpty()) {
            // toArray with a presized array keeps the list's order for the permissions shown in
            // the dialog.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }
    /**
     * The connection is checked each time the screen becomes visible, so returning from settings
     * while still offline shows the dialog again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!isOnline()) {
            isOfflineMsg();
        }

    }

    /**
     * No active network gives false; "connecting" counts as online, so a link that is still coming
     * up passes this check.
     */
    public boolean isOnline() {
        ConnectivityManager con = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = con.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * The dialog cannot be dismissed; its only button opens system settings with request code 0.
     * It always returns true.
     */
    public boolean isOfflineMsg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(getResources().getDrawable(R.drawable.nonet));
        builder.setTitle("Please connect to the internet");
        builder.setCancelable(false);
        builder.setPositiveButton("Open Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialoginterface, int i) {
                startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        return true;
    }

    /**
     * Registers the push token for the signed-in user. The result only updates jsonObject and
     * shows nothing to the user.
     */
    private class updateTokenAPI extends AsyncTask<Void, Void, Void> {
        JSONObject success; // its own answer: the profile fetch runs at the same time


        protected void onPreExecute() {
            super.onPreExecute();
        }


        /**
         * Sends {"token":…, "userid":…, "type":"Android"}. "" + regId turns a null id into the
         * text "null". The user id falls back to "" if preferences hold none.
         */
        protected Void doInBackground(Void... params) {
            System.out.println("the url is :" + Constants.baseurl + "api/update_token.php");
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(Constants.baseurl + "api/update_token.php");
            try {
                JSONObject obj = new JSONObject();
                obj.put("token", "" + regId);
                obj.put("userid", sp.getString(Constants.userid, ""));
                obj.put("type", "Android");
                System.out.println("the send data is :" + obj);

                StringEntity entity = new StringEntity(obj.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                post.setEntity(entity);
                HttpResponse httpResponse = client.execute(post);
                HttpEntity resEntity = httpResponse.getEntity();
                String response = EntityUtils.toString(resEntity);
                System.out.println("the response is :" + response);
                success = new JSONObject(response);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);


            }
            return null;
        }

        @SuppressLint("ResourceType")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // no response was received
            if (success == null)
                return;
            try {
                // For "1", the posts object goes into the outer jsonObject; a "0" answer needs no
                // handling here.
                if (success.getString("success").equals("1")) {
                    jsonObject = success.getJSONObject("posts");

                } else if (success.getString("success").equals("0")) {
                }
            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the signed-in user's questionnaire profile. It copies the answers into preferences and
     * chooses the next screen: DiscoveryBottomActivity for "1", StartedActivity for "0".
     */
    private class getUserData extends AsyncTask<Void, Void, Void> {
        JSONObject success; // its own answer: the token update runs at the same time
        /**
         * Posts {"status":"Select","userid":…} to api/questionnaire.php. On any failure the local
         * success stays null, and onPostExecute shows the "Something Wrong" toast.
         */
        protected Void doInBackground(Void... arg0) {

            System.out.println("the url is :" + Constants.baseurl + "api/questionnaire.php");
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(Constants.baseurl + "api/questionnaire.php");
            try {
                JSONObject obj = new JSONObject();
                obj.put("status", "Select");
                obj.put("userid", sp.getString(Constants.userid, ""));
                System.out.println("the send data is :" + obj);

                StringEntity entity = new StringEntity(obj.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                post.setEntity(entity);
                HttpResponse httpResponse = client.execute(post);
                HttpEntity resEntity = httpResponse.getEntity();
                String response = EntityUtils.toString(resEntity);
                System.out.println("the response is :" + response);
                success = new JSONObject(response);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);


            }
            return null;
        }

        @SuppressLint("ResourceType")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // no response was received
            if (success == null) {
                Toast.makeText(LogInActivity.this, "Something Wrong", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                // Every key read below must be present in posts. If one is missing, getString
                // throws, the keys after it are not stored, and no new screen is opened.
                if (success.getString("success").equals("1")) {
                    jsonObject = success.getJSONObject("posts");
                    sp.edit().putString(Constants.userid, "" + jsonObject.getString("userid")).commit();
                    sp.edit().putString(Constants.aboutrelationship, "" + jsonObject.getString("aboutrelationship")).commit();
                    sp.edit().putString(Constants.aboutheight, "" + jsonObject.getString("aboutheight")).commit();
                    sp.edit().putString(Constants.aboutage, "" + jsonObject.getString("aboutage")).commit();
                    sp.edit().putString(Constants.aboutreligion, "" + jsonObject.getString("aboutreligion")).commit();
                    sp.edit().putString(Constants.aboutbodytype, "" + jsonObject.getString("aboutbodytype")).commit();
                    sp.edit().putString(Constants.aboutrelationstatus, "" + jsonObject.getString("aboutrelationstatus")).commit();
                    sp.edit().putString(Constants.abouthavekids, "" + jsonObject.getString("abouthavekids")).commit();
                    sp.edit().putString(Constants.aboutwantchild, "" + jsonObject.getString("aboutwantchild")).commit();
                    sp.edit().putString(Constants.abouteducation, "" + jsonObject.getString("abouteducation")).commit();
                    sp.edit().putString(Constants.aboutdoliving, "" + jsonObject.getString("aboutdoliving")).commit();
                    sp.edit().putString(Constants.aboutsmoke, "" + jsonObject.getString("aboutsmoke")).commit();
                    sp.edit().putString(Constants.aboutdrink, "" + jsonObject.getString("aboutdrink")).commit();
                    sp.edit().putString(Constants.aboutsalary, "" + jsonObject.getString("aboutsalary")).commit();
                    sp.edit().putString(Constants.aboutsummary, "" + jsonObject.getString("aboutsummary")).commit();
                    sp.edit().putString(Constants.aboutsex, "" + jsonObject.getString("aboutsex")).commit();
                    sp.edit().putString(Constants.aboutethnicities, "" + jsonObject.getString("aboutethnicities")).commit();
                    sp.edit().putString(Constants.aboutinterest, "" + jsonObject.getString("aboutinterest")).commit();
                    sp.edit().putString(Constants.aboutherage, "" + jsonObject.getString("aboutherage")).commit();
                    sp.edit().putString(Constants.aboutherheight, "" + jsonObject.getString("aboutherheight")).commit();
                    sp.edit().putString(Constants.aboutherrelationstatus, "" + jsonObject.getString("aboutherrelationstatus")).commit();
                    sp.edit().putString(Constants.abouthereducation, "" + jsonObject.getString("abouthereducation")).commit();
                    sp.edit().putString(Constants.aboutherwantkid, "" + jsonObject.getString("aboutherwantkid")).commit();
                    sp.edit().putString(Constants.aboutherreligion, "" + jsonObject.getString("aboutherreligion")).commit();
                    sp.edit().putString(Constants.aboutherethnicities, "" + jsonObject.getString("aboutherethnicities")).commit();
                    sp.edit().putString(Constants.aboutherkids, "" + jsonObject.getString("aboutherkids")).commit();
                    sp.edit().putString(Constants.abouthersmoke, "" + jsonObject.getString("abouthersmoke")).commit();
                    sp.edit().putString(Constants.aboutherdrink, "" + jsonObject.getString("aboutherdrink")).commit();
                    sp.edit().putString(Constants.aboutherbodytype, "" + jsonObject.getString("aboutherbodytype")).commit();
                    sp.edit().putString(Constants.abouthereyecolor, "" + jsonObject.getString("abouthereyecolor")).commit();
                    sp.edit().putString(Constants.aboutherhaircolor, "" + jsonObject.getString("aboutherhaircolor")).commit();
                    sp.edit().putString(Constants.aboutherlanguages, "" + jsonObject.getString("aboutherlanguages")).commit();
                    sp.edit().putString(Constants.aboutheroccuption, "" + jsonObject.getString("aboutheroccuption")).commit();
                    sp.edit().putString(Constants.abouthersalary, "" + jsonObject.getString("abouthersalary")).commit();
                    sp.edit().putString(Constants.LOGIN, "yes").commit();
                    // finish() takes the login screen off the back stack, so back from the
                    // discovery screen does not return to it.
                    Intent intent = new Intent(getApplicationContext(), DiscoveryBottomActivity.class);
                    startActivity(intent);
                    finish();
                } else if (success.getString("success").equals("0")) {
                    // A "0" answer opens StartedActivity instead, and this screen is again
                    // finished.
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

    /**
     * Holds the four values of a manual sign-in request: status, login type, username and
     * password. They are set once by the constructor and are package-private.
     */
    public static class LoginManualParam{
        String status, logintype, username, password;

        public LoginManualParam(String status, String logintype, String username, String password){
            this.status = status;
            this.logintype = logintype;
            this.username = username;
            this.password = password;
        }
    }
}
