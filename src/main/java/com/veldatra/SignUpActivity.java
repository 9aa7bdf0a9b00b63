/*
 * Runs the sign-up screen, which registers a new account in one of two ways and then opens
 * ActivationAdvise. In the manual path, the Sign Up button checks the form fields and saves some
 * of them to preferences, then runs two Retrofit calls in order: doRegisterCheckUser and then
 * doRegisterManualUser. In the Facebook path, FbSetup or updateUI fetches profile data, and
 * genderDialog collects gender and birthdate. After that, checkUserAPI and fbSignUpAPI post JSON
 * to the register endpoint with Apache HttpClient. The two paths share instance fields for user
 * data, the parsed server reply, the progress dialog and the birthday picker selections. Both
 * paths store the returned account details in the same preferences file.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.veldatra.json_files.ApiClient;
import com.veldatra.model.register_check.RegisterCheckResponse;
import com.veldatra.model.register_manual.RegisterManualResponse;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each network result in this activity reaches the UI through callbacks or AsyncTask.onPostExecute
 * on the main thread, so the fields below are written from those callbacks as well as from click
 * handlers.
 */
public class SignUpActivity extends AppCompatActivity {

    LoginButton fbsignupbtn;
    ImageView signimageback;
    TextView Signtxtlogin, privacytxt, termstxt;
    Button btnSignin, btnFBSignin;
    /**
     * signetName holds the username. It is separate from signetfirstname and signetlastname, which
     * hold the person's real names.
     */
    EditText signetBirthday, signetName, signetPassword, signetConfirmPassword, signetEmail, signetfirstname, signetlastname;
    Spinner signdropGender;
    ArrayAdapter<String> arrayAdapter;
    JSONObject jsonObject;
    SimpleDateFormat df;
    TextView logintoolbar_title;
    /**
     * The last entry, "Gender", is a placeholder: the adapter in onCreate hides it from the
     * dropdown but selects it at start, so validation can tell when no real gender was chosen.
     */
    String[] gender = {"Male", "Female", "Gender"};
    LinearLayout signuplayout;
    /**
     * Apart from regId, these fields carry the Facebook path between steps: updateUI fills
     * username, email, fbId, firstname and lastname; genderDialog fills fbgender and fbbirthdate;
     * getRandString fills password. checkUserAPI and fbSignUpAPI read them later.
     */
    String username, password, email, firstname, lastname, fbId, userToken, fbgender, fbbirthdate, regId;
    private CallbackManager callbackManager;
    private ProgressDialog pDialog;
    /**
     * Holds the parsed reply shared by checkUserAPI and fbSignUpAPI. Each task overwrites it in
     * doInBackground and reads it in onPostExecute, so the two tasks depend on running one after
     * the other, as checkUserAPI arranges.
     */
    JSONObject success;
    /**
     * Captured once, when the activity object is constructed. currentDate is formatted from it in
     * onCreate and sent as the sign-up date by both registration paths.
     */
    Date createdDate = Calendar.getInstance().getTime();
    String currentDate;
    /**
     * The Retrofit calls are kept in fields, so only the latest check call and sign-up call stay
     * reachable from the activity.
     */
    Call<RegisterCheckResponse> call1;
    Call<RegisterManualResponse> call2;
    /**
     * sp and loginPreferences both open the same Constants.pref file; loginPrefsEditor is an
     * editor on that same file.
     */
    SharedPreferences sp;
    /**
     * Tracks whether the terms and privacy boxes are currently both checked. The two checkbox
     * listeners flip it so the boxes always change together.
     */
    private boolean checkchk = false;
    CheckBox termscheckbox, privacycheckbox;
    /**
     * The current calendar year, set in onCreate. It is the last year offered by the birthday year
     * spinners, which start at 1900.
     */
    private int cyear = 0;
    /**
     * The last day, month and year chosen in a birthday picker. The empty defaults let the submit
     * handlers detect a spinner that never reported a selection. Both picker dialogs write to
     * these same fields.
     */
    private String selecty = "", selectm = "", selectd = "";
    public SharedPreferences loginPreferences;
    public SharedPreferences.Editor loginPrefsEditor;

    /**
     * Makes the status bar transparent and sets the window background to the header drawable, so
     * the header artwork shows behind the status bar. Callers must check for Lollipop first, as
     * onCreate does.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect while the window draws its own system bar
        // backgrounds, so this flag has to be set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.header_back);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor does not exist before Lollipop, so older devices keep the default
        // window look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(this);
        }
        setContentView(R.layout.activity_sign_up);
        getSupportActionBar().hide();
        String packageName = getApplicationContext().getPackageName();
        // Reports an app activation to the Facebook app-events logger under this package name.
        AppEventsLogger.activateApp(getApplication(), packageName);
        // Registration results and the username typed into the form are all written to this one
        // preferences file, which later screens read.
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        loginPreferences = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        fbsignupbtn = findViewById(R.id.fbsignupbtn);
        signimageback = findViewById(R.id.signimageback);
        Signtxtlogin = findViewById(R.id.Signtxtlogin);
        btnSignin = findViewById(R.id.btnSignin);
        signetBirthday = findViewById(R.id.signetBirthday);
        signetName = findViewById(R.id.signetName);
        signetPassword = findViewById(R.id.signetPassword);
        signetConfirmPassword = findViewById(R.id.signetConfirmPassword);
        signetfirstname = findViewById(R.id.signetfirstname);
        logintoolbar_title = findViewById(R.id.logintoolbar_title);
        signetEmail = findViewById(R.id.signetEmail);
        signetlastname = findViewById(R.id.signetlastname);
        signdropGender = findViewById(R.id.signdropGender);
        btnFBSignin = findViewById(R.id.btnFBSignin);
        termscheckbox = findViewById(R.id.termscheckbox);
        privacycheckbox = findViewById(R.id.privacycheckbox);
        privacytxt = findViewById(R.id.privacytxt);
        termstxt = findViewById(R.id.termstxt);
        signuplayout = findViewById(R.id.signuplayout);
        // The pattern gives zero-padded year-month-day text for currentDate; it is only used for
        // formatting, never for parsing.
        df = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = df.format(createdDate);
        cyear = Calendar.getInstance().get(Calendar.YEAR);

        // Returning true consumes touches on the background layout, so tapping outside a field
        // hides the keyboard and does nothing else.
        signuplayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyBoard();
                return true;
            }
        });

        //// KeyHashGenerator

        try {
            // Logs a key hash for each signing certificate of this package: a SHA digest of the
            // certificate bytes, Base64-encoded. Both possible exceptions are caught and ignored,
            // so failure just skips the log.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.veldatra",
                    PackageManager.GET_SIGNATURES);
            // An app signed with several certificates logs one hash line for each.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

        // Hides the trailing "Gender" placeholder from the dropdown list
        arrayAdapter = new ArrayAdapter<String>(this.getApplicationContext(), android.R.layout.simple_list_item_1, gender) {

            @Override
            public int getCount() {
                // With three entries the adapter reports two, so the dropdown lists only Male and
                // Female and position 2, the placeholder, can never be picked from the list.
                return super.getCount() - 1;
            }
        };

        arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        signdropGender.setAdapter(arrayAdapter);
        // getCount() returns 2 here, so this selects position 2, the hidden "Gender" placeholder.
        // The spinner shows the placeholder until the user picks a real value.
        signdropGender.setSelection(arrayAdapter.getCount());

        // Returning false lets the spinner handle the touch and open its dropdown after the
        // keyboard is hidden.
        signdropGender.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyBoard();
                return false;
            }
        });


        signimageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed, so the back arrow also opens SignLoginActivity
                // before this screen closes.
                onBackPressed();
            }
        });

        // Checking either box checks both, and unchecking either clears both. For example, with
        // checkchk false, tapping terms runs this listener, which checks privacy. That change runs
        // the privacy listener, which also sees checkchk false and sets it true. Control returns
        // here and sets checkchk true again. The calls on a box whose state already matches do not
        // fire its listener again, which stops the recursion.
        termscheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!checkchk) {
                    termscheckbox.setChecked(true);
                    privacycheckbox.setChecked(true);
                    checkchk = true;
                } else {
                    privacycheckbox.setChecked(false);
                    termscheckbox.setChecked(false);
                    checkchk = false;
                }

            }
        });

        // Mirrors the terms listener, so whichever box the user taps, both end in the same state
        // and checkchk matches them.
        privacycheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!checkchk) {
                    termscheckbox.setChecked(true);
                    privacycheckbox.setChecked(true);
                    checkchk = true;
                } else {
                    privacycheckbox.setChecked(false);
                    termscheckbox.setChecked(false);
                    checkchk = false;
                }
            }
        });

        // Validates the form in a fixed order and shows a toast only for the first rule that
        // fails. Only when every rule passes and both agreement boxes are checked does it save
        // profile fields and start the username check.
        btnSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();

                // The username is saved before any check runs, so it is written even when
                // validation then fails.
                loginPrefsEditor.putString("username", signetName.getText().toString().trim());
                loginPrefsEditor.commit();

                // Stays null only when no branch of the else-if chain below fires, which is the
                // signal that every field passed.
                String message = null;

                if (TextUtils.isEmpty(signetEmail.getText().toString().trim())) {

                    message = "Please enter your email-id";
                    Toast.makeText(SignUpActivity.this, message, Toast.LENGTH_SHORT).show();

                } else if (!Patterns.EMAIL_ADDRESS.matcher(signetEmail.getText().toString().trim()).matches()) {

                    message = "Please enter valid email-id";
                    Toast.makeText(SignUpActivity.this, message, Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(signetName.getText().toString().trim())) {

                    message = "Please enter your username";
                    Toast.makeText(SignUpActivity.this, message, Toast.LENGTH_SHORT).show();

                } else if (signetName.getText().toString().trim().contains(" ")) {

                    message = "Please enter your username wihout space";
                    Toast.makeText(SignUpActivity.this, message, Toast.LENGTH_SHORT).show();

                } else if (signetName.getText().toString().trim().length() < 8 || signetName.getText().toString().trim().length() > 16) {

                    message = "username must be more than 8 character and maximum 16 character";
                    Toast.makeText(SignUpActivity.this, message, Toast.LENGTH_SHORT).show();

                } else if (signetPassword.getText().toString().trim().length() < 8) {

                    message = "Password must be more than 8 characters";
                    Toast.makeText(SignUpActivity.this, message, Toast.LENGTH_SHORT).show();

                } else if (!signetPassword.getText().toString().trim().equals(signetConfirmPassword.getText().toString().trim())) {

                    message = "Confirm password and password must be same";
                    Toast.makeText(SignUpActivity.this, message, Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(signetfirstname.getText().toString().trim())) {

                    message = "Please enter your firstname";
                    Toast.makeText(SignUpActivity.this, message, Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(signetlastname.getText().toString().trim())) {

                    message = "Please enter your lastname";
                    Toast.makeText(SignUpActivity.this, message, Toast.LENGTH_SHORT).show();

                } else if (signdropGender.getSelectedItem().toString().trim().equals("Gender")) {

                    message = "Please select your gender";
                    Toast.makeText(SignUpActivity.this, message, Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(signetBirthday.getText().toString().trim())) {

                    message = "Please enter your birthdate";
                    Toast.makeText(SignUpActivity.this, message, Toast.LENGTH_SHORT).show();

                }

                // The agreement check comes after field validation, so a form with errors shows
                // the field message and not the terms message.
                if (message == null) {

                    if ((privacycheckbox.isChecked()) && (termscheckbox.isChecked())) {

                        // The first name is stored untrimmed and the last name trimmed, joined by
                        // one space.
                        sp.edit().putString(Constants.fullname, signetfirstname.getText().toString() + " " + signetlastname.getText().toString().trim()).commit();
                        sp.edit().putString(Constants.username, signetName.getText().toString() + "").commit();
                        sp.edit().putString(Constants.userbdate, signetBirthday.getText().toString() + "").commit();
                        sp.edit().putString(Constants.aboutsex, signdropGender.getSelectedItem().toString()).commit();

                        // These saved values are written before the server accepts the account.
                        // The later success path overwrites username and birthdate with the values
                        // the server returns.
                        doRegisterCheckUser();

                        Log.e("register", "done");

                    } else {
                        Toast.makeText(SignUpActivity.this, "Please agree with our terms and conditions", Toast.LENGTH_SHORT).show();
                    }
                }

            }

        });

        // Switches to the login screen and finishes this one, so back from login does not return
        // here.
        Signtxtlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), LogInActivity.class);
                startActivity(i);
                finish();
            }
        });

        // The birthday field is filled only through the picker dialog, which writes text in
        // day-month-year form.
        signetBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bdaySelect();
            }
        });
        // Turning off long-click and text selection removes the copy and paste menu on the email
        // field.
        signetEmail.setLongClickable(false);
        signetEmail.setTextIsSelectable(false);

        // Opens StartedActivity without finishing this screen, so back returns to the sign-up
        // form.
        logintoolbar_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SignUpActivity.this.getApplicationContext(), StartedActivity.class);
                startActivity(i);
            }
        });

        privacytxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy and terms pages open in an external viewer, using URLs built from
                // Constants.baseurl.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.baseurl + "privacy.php"));
                startActivity(intent);
            }
        });


        termstxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.baseurl + "terms.php"));
                startActivity(intent);
            }
        });

        // Facebook sign-up requires the same two agreement boxes as manual sign-up. An existing
        // Facebook profile skips the login flow and goes straight to the Graph request in
        // updateUI.
        btnFBSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ((privacycheckbox.isChecked()) && (termscheckbox.isChecked())) {
                    // The password must be generated before the Graph request on either path,
                    // because fbSignUpAPI later sends it with the Facebook account data.
                    getRandString();
                    if (Profile.getCurrentProfile() != null) {
                        updateUI();
                    } else {
                        // Starts a login through the hidden Facebook button, then FbSetup
                        // registers the callback and starts a second login through LoginManager.
                        // onSuccess from either one leads to updateUI.
                        fbsignupbtn.performClick();
                        FbSetup();
                    }
                } else {
                    Toast.makeText(SignUpActivity.this, "Please agree with our terms and conditions", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Handles two broadcast actions. "registrationComplete" subscribes to the "global"
        // messaging topic and reloads the registration id. "pushNotification" shows the message
        // extra as a long toast.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    displayFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                    String message = intent.getStringExtra("message");

                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();


                }
            }
        };

        // Loads any registration id already saved, so regId is set even if no registration
        // broadcast arrives.
        displayFirebaseRegId();


    }

    BroadcastReceiver mRegistrationBroadcastReceiver;

    // Fetches reg id from shared preferences
    // and prints it to standard output
    private void displayFirebaseRegId() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        // Reads from a separate "ah_firebase" preferences file, not Constants.pref. regId stays
        // null when nothing has been saved there.
        regId = pref.getString("regId", null);

        if (!TextUtils.isEmpty(regId)) {
            System.out.println("the reg id :"+regId);

        } else {
            System.out.println("the reg id not get:"+regId);
        }
    }

    /**
     * First step of manual sign-up: it asks the server whether the trimmed username is free. A
     * reply of "0" means it is taken. Any other success value moves on to doRegisterManualUser. A
     * non-2xx HTTP reply does nothing visible.
     */
    private void doRegisterCheckUser() {

        RegisterCheckParam registerCheckParam = new RegisterCheckParam("Check", signetName.getText().toString().trim());

        call1 = ApiClient.getApi().doRegisterCheckUser(registerCheckParam);

        call1.enqueue(new Callback<RegisterCheckResponse>() {

            @Override
            public void onResponse(Call<RegisterCheckResponse> call, Response<RegisterCheckResponse> response) {
                if (response.isSuccessful()) {

                    String success = response.body().getSuccess();
                    // Only "0" blocks sign-up, so a missing-but-non-null value or any other string
                    // still proceeds to registration.
                    if (success.equals("0")) {
                        Toast.makeText(SignUpActivity.this, "Username already exists", Toast.LENGTH_SHORT).show();
                    } else {
                        doRegisterManualUser();
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterCheckResponse> call, Throwable t) {
                // A network or parsing failure reaches onFailure, which shows this toast with no
                // retry.
                Toast.makeText(SignUpActivity.this, "You are already exists", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Second step of manual sign-up: it sends every form field plus currentDate. On "1" it stores
     * the returned account in preferences and moves to ActivationAdvise; on "0" it reports a
     * duplicate email.
     */
    private void doRegisterManualUser() {

        // The arguments must follow the constructor order of RegisterManualParam: status, first
        // name, last name, email, gender, birthdate, username, password, date. Swapping two
        // strings would still compile.
        RegisterManualParam registerManualParam = new RegisterManualParam("SignUp", signetfirstname.getText().toString().trim(), signetlastname.getText().toString().trim(), signetEmail.getText().toString().trim(), signdropGender.getSelectedItem().toString().trim(), signetBirthday.getText().toString().trim(), signetName.getText().toString().trim(), signetPassword.getText().toString().trim(), currentDate);

        call2 = ApiClient.getApi().doRegisterManualUser(registerManualParam);

        call2.enqueue(new Callback<RegisterManualResponse>() {
            @Override
            public void onResponse(Call<RegisterManualResponse> call, Response<RegisterManualResponse> response) {

                if (response.isSuccessful()) {
                    // A successful reply without a posts object is ignored, because every stored
                    // value below is read from posts.
                    if (response.body().getPosts() != null) {

                        String success = response.body().getSuccess();

                        if (success.equals("1")) {
                            // Writes the same keys as fbSignUpAPI's success branch, so later
                            // screens see one preferences layout whichever path created the
                            // account.
                            sp.edit().putString(Constants.aboutsex, signdropGender.getSelectedItem().toString().trim()).commit();
                            sp.edit().putString(Constants.userid, response.body().getPosts().getUserid()).commit();
                            sp.edit().putString(Constants.username, response.body().getPosts().getUsername()).commit();
                            sp.edit().putString(Constants.userbdate, response.body().getPosts().getDateofbirth()).commit();
                            sp.edit().putString(Constants.LOGIN, "yes").commit();
                            sp.edit().putString(Constants.email, response.body().getPosts().getEmail()).commit();
                            sp.edit().putString(Constants.message, response.body().getPosts().getMessage()).commit();
                            // finish() removes the sign-up screen, so back from ActivationAdvise
                            // does not return to the form.
                            Intent mainIntent = new Intent(SignUpActivity.this.getApplicationContext(), ActivationAdvise.class);
                            startActivity(mainIntent);
                            finish();
                        } else if (success.equals("0")) {
                            Toast.makeText(SignUpActivity.this, "Email already Registered. You Need to Put New Email For Signup.", Toast.LENGTH_SHORT).show();

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterManualResponse> call, Throwable t) {
                Toast.makeText(SignUpActivity.this, "You can not signin", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds an 8-character password for Facebook sign-up in the fixed order: 2 digits, 2
     * uppercase letters, 2 symbols from "@#$%&*?", then 2 lowercase letters. It stores the result
     * in the password field for fbSignUpAPI.
     */
    public void getRandString() {

        String SALTCHARS1 = "0123456789";
        StringBuilder salt = new StringBuilder();
        Random rnd = new SecureRandom();
        while (salt.length() < 2) { // length of the random string.
            // nextFloat() is in [0, 1), so the index is always 0 to length-1. For example, 0.95 ×
            // 10 = 9.5 truncates to 9, the character '9'.
            int index = (int) (rnd.nextFloat() * SALTCHARS1.length());
            salt.append(SALTCHARS1.charAt(index));
        }
        String saltStr = salt.toString();


        String SALTCHARS2 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuilder salt2 = new StringBuilder();
        Random rnd2 = new SecureRandom();
        while (salt2.length() < 2) { // length of the random string.
            int index = (int) (rnd2.nextFloat() * SALTCHARS2.length());
            salt2.append(SALTCHARS2.charAt(index));
        }
        String saltStr2 = salt2.toString();


        String SALTCHARS3 = "@#$%&*?";
        StringBuilder salt3 = new StringBuilder();
        Random rnd3 = new SecureRandom();
        while (salt3.length() < 2) {
            // With 7 symbols, a float of 0.99 gives 6.93, which truncates to 6, the last symbol
            // '?'.
            int index = (int) (rnd3.nextFloat() * SALTCHARS3.length());
            salt3.append(SALTCHARS3.charAt(index));
        }
        String saltStr3 = salt3.toString();


        String SALTCHARS4 = "abcdefghijklmnopqrstuvwxyz";
        StringBuilder salt4 = new StringBuilder();
        Random rnd4 = new SecureRandom();
        while (salt4.length() < 2) { // length of the random string.
            int index = (int) (rnd4.nextFloat() * SALTCHARS4.length());
            salt4.append(SALTCHARS4.charAt(index));
        }
        String saltStr4 = salt4.toString();


        // For example, "38" + "KQ" + "#@" + "mz" gives "38KQ#@mz". Because each group has a fixed
        // position, every result has this same shape.
        password = saltStr + saltStr2 + saltStr3 + saltStr4;
    }

    @Override
    public void onBackPressed() {
        // Starts SignLoginActivity before the default handling finishes this activity, so back
        // always lands on that screen and never on the task's previous screen.
        Intent intent = new Intent(this, SignLoginActivity.class);
        startActivity(intent);
        super.onBackPressed();
    }

    public void hideKeyBoard() {
        // With no focused view there is no window token to close the keyboard against, so nothing
        // happens.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // callbackManager is created only in FbSetup, so results that arrive before any Facebook
        // login attempt are not forwarded.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Creates the callback manager, registers the login callback on the hidden button and then
     * starts a login. The callback must be registered before logInWithReadPermissions, because the
     * result comes back through onActivityResult into this manager.
     */
    private void FbSetup() {
        callbackManager = CallbackManager.Factory.create();
        fbsignupbtn.setReadPermissions("email,public_profile");
        fbsignupbtn.setReadPermissions("user_friends");
        fbsignupbtn.setReadPermissions("email");
        fbsignupbtn.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Reads the token from the SDK's current access token; updateUI then uses it for
                // the Graph request.
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                userToken = accessToken.getToken();
                updateUI();
            }

            @Override
            public void onCancel() {
                // A cancelled login shows an alert and leaves the form as it was.
                showAlert(getString(R.string.text_not));
            }

            @Override
            public void onError(FacebookException error) {
                // Only authorization errors show an alert; other Facebook errors are dropped with
                // no feedback.
                if (error instanceof FacebookAuthorizationException) {
                    showAlert(error.getMessage());
                }
            }
        });
        // This request asks for email and public_profile, and is the login whose result the
        // callback above receives.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    }

    private void updateUI() {

        // Without a current access token nothing is requested, and the user stays on the form.
        boolean enableButtons = AccessToken.getCurrentAccessToken() != null;

        if (enableButtons) {

            // Requests the logged-in user's profile. When it completes, it fills the shared user
            // fields and opens genderDialog, which gathers the gender and birthdate needed by
            // fbSignUpAPI.
            GraphRequest request = GraphRequest.newMeRequest(
                    AccessToken.getCurrentAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {

                            Gson gson = new Gson();
                            // Gson maps the Graph reply onto FacebookModel for name, email and id.
                            // first_name and last_name are read straight from the JSON below
                            // instead.
                            FacebookModel facebookModel = gson.fromJson(object.toString(), FacebookModel.class);

                            username = facebookModel.getName();
                            email = facebookModel.getEmail();
                            fbId = facebookModel.getId();
                            Log.e("email", " " + email);


                            try {
                                // If either name key is missing the exception is only printed, and
                                // the fields keep whatever they held before.
                                firstname = object.getString("first_name");
                                lastname = object.getString("last_name");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            genderDialog();

                        }
                    });
            Bundle parameters = new Bundle();
            // The fields list says which profile values the Graph API returns; those not named
            // here are absent from the reply object.
            parameters.putString("fields", "id,name,email,first_name,gender,birthday,last_name,picture.type(large)");
            request.setParameters(parameters);
            request.executeAsync();
        }
    }

    /**
     * Uses the cancel string as the title for every message shown through this helper.
     */
    private void showAlert(String message) {
        new AlertDialog.Builder(SignUpActivity.this).setTitle(R.string.text_cancel).setMessage(message).setPositiveButton(R.string.text_ok, null).show();
    }

    /**
     * Shows the birthday picker for the manual form: day 1 to 31, month Jan to Dec, and year 1900
     * to cyear. It writes the choice into signetBirthday as day-month-year, for example
     * "07-Mar-1995". The day list does not depend on the month, so the dialog itself accepts a
     * combination such as 31-Feb.
     */
    private void bdaySelect() {
        final Dialog dialog = new Dialog(SignUpActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside do not close the picker; it closes only when submit succeeds.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.bday_layout);

        final Spinner datespinner = dialog.findViewById(R.id.datespinner);
        final Spinner monthspinner = dialog.findViewById(R.id.monthspinner);
        final Spinner yearspinner = dialog.findViewById(R.id.yearspinner);
        final Button submitbtn = dialog.findViewById(R.id.submitbdaybtn);

        List<Integer> spinnerArray = new ArrayList<Integer>();
        List<Integer> spinnerArrayYear = new ArrayList<Integer>();
        final List<String> spinnerArrayMonth = new ArrayList<String>();

        spinnerArrayMonth.add("Jan");
        spinnerArrayMonth.add("Feb");
        spinnerArrayMonth.add("Mar");
        spinnerArrayMonth.add("Apr");
        spinnerArrayMonth.add("May");
        spinnerArrayMonth.add("Jun");
        spinnerArrayMonth.add("Jul");
        spinnerArrayMonth.add("Aug");
        spinnerArrayMonth.add("Sep");
        spinnerArrayMonth.add("Oct");
        spinnerArrayMonth.add("Nov");
        spinnerArrayMonth.add("Dec");

        for (int i = 1; i <= 31; i++) {
            spinnerArray.add(i);
        }

        // Years run upward from 1900 to cyear inclusive, so with cyear = 2000 the spinner has 101
        // entries.
        for (int year = 1900; year <= cyear; year++) {
            spinnerArrayYear.add(year);
        }

        ArrayAdapter<Integer> adapterdate = new ArrayAdapter<Integer>(getApplicationContext(),
                android.R.layout.simple_spinner_item, spinnerArray);

        adapterdate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        datespinner.setAdapter(adapterdate);


        ArrayAdapter<String> adaptermonth = new ArrayAdapter<String>(getApplicationContext(),
                android.R.layout.simple_spinner_item, spinnerArrayMonth);

        adaptermonth.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthspinner.setAdapter(adaptermonth);

        ArrayAdapter<Integer> adapteryear = new ArrayAdapter<Integer>(getApplicationContext(),
                android.R.layout.simple_spinner_item, spinnerArrayYear);

        adapteryear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearspinner.setAdapter(adapteryear);

        // Each spinner copies its selected text into a shared field. Android reports the initial
        // selection once the spinner is laid out, so the fields usually hold position 0 values
        // ("1", "Jan", "1900") even if the user changes nothing.
        datespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                selectd = parent.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        monthspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                selectm = parent.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        yearspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                selecty = parent.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field means that spinner never reported a selection; the first empty
                // one, checked in day, month, year order, gets the toast.
                if (selectd.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please select date of birth", Toast.LENGTH_SHORT).show();
                } else if (selectm.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please select month of birth", Toast.LENGTH_SHORT).show();
                } else if (selecty.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please select year of birth", Toast.LENGTH_SHORT).show();
                } else {

                    // Pads single-digit days to two digits
                    if (selectd.equalsIgnoreCase("1")) {
                        selectd = "01";
                    } else if (selectd.equalsIgnoreCase("2")) {
                        selectd = "02";
                    } else if (selectd.equalsIgnoreCase("3")) {
                        selectd = "03";
                    } else if (selectd.equalsIgnoreCase("4")) {
                        selectd = "04";
                    } else if (selectd.equalsIgnoreCase("5")) {
                        selectd = "05";
                    } else if (selectd.equalsIgnoreCase("6")) {
                        selectd = "06";
                    } else if (selectd.equalsIgnoreCase("7")) {
                        selectd = "07";
                    } else if (selectd.equalsIgnoreCase("8")) {
                        selectd = "08";
                    } else if (selectd.equalsIgnoreCase("9")) {
                        selectd = "09";
                    }

                    // For example, selectd "7", selectm "Mar" and selecty "1995" are first padded
                    // to "07" and then joined as "07-Mar-1995".
                    signetBirthday.setText(selectd + "-" + selectm + "-" + selecty);

                    dialog.dismiss();


                }
            }
        });

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Sizes the dialog from the screen: on a 1080 × 1920 display it is 972 pixels wide and 768
        // pixels tall.
        dialog.getWindow().setLayout((int) (width * .9), (int) (height * .4));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.show();

    }

    /**
     * Shown after the Graph request, to collect the gender and birthdate the Facebook profile does
     * not supply here. Submit saves them and starts checkUserAPI. Cancel closes the dialog and
     * logs out of Facebook, so the next attempt starts a fresh login.
     */
    public void genderDialog() {
        final Dialog dialog = new Dialog(SignUpActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside are ignored, so the dialog closes only through Submit or Cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.gender_registration);
        Button Cancelbtn = dialog.findViewById(R.id.gender_cancel_btn);
        Button Submitbtn = dialog.findViewById(R.id.gender_submit_btn);


        final EditText bdaytedt = dialog.findViewById(R.id.bdaytedt);

        // Opens the same birthday picker as bdaySelect but writes its result into this dialog's
        // bdaytedt field. It reuses the shared selectd, selectm and selecty fields.
        bdaytedt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This local dialog hides the outer gender dialog variable, so submitbtn below
                // closes only the picker and leaves the gender dialog open.
                final Dialog dialog = new Dialog(SignUpActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.bday_layout);

                final Spinner datespinner = dialog.findViewById(R.id.datespinner);
                final Spinner monthspinner = dialog.findViewById(R.id.monthspinner);
                final Spinner yearspinner = dialog.findViewById(R.id.yearspinner);
                final Button submitbtn = dialog.findViewById(R.id.submitbdaybtn);

                List<Integer> spinnerArray = new ArrayList<Integer>();
                List<Integer> spinnerArrayYear = new ArrayList<Integer>();
                final List<String> spinnerArrayMonth = new ArrayList<String>();

                spinnerArrayMonth.add("Jan");
                spinnerArrayMonth.add("Feb");
                spinnerArrayMonth.add("Mar");
                spinnerArrayMonth.add("Apr");
                spinnerArrayMonth.add("May");
                spinnerArrayMonth.add("Jun");
                spinnerArrayMonth.add("Jul");
                spinnerArrayMonth.add("Aug");
                spinnerArrayMonth.add("Sep");
                spinnerArrayMonth.add("Oct");
                spinnerArrayMonth.add("Nov");
                spinnerArrayMonth.add("Dec");

                for (int i = 1; i <= 31; i++) {
                    spinnerArray.add(i);
                }

                for (int year = 1900; year <= cyear; year++) {
                    spinnerArrayYear.add(year);
                }

                ArrayAdapter<Integer> adapterdate = new ArrayAdapter<Integer>(getApplicationContext(),
                        android.R.layout.simple_spinner_item, spinnerArray);

                adapterdate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                datespinner.setAdapter(adapterdate);


                ArrayAdapter<String> adaptermonth = new ArrayAdapter<String>(getApplicationContext(),
                        android.R.layout.simple_spinner_item, spinnerArrayMonth);

                adaptermonth.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                monthspinner.setAdapter(adaptermonth);


                ArrayAdapter<Integer> adapteryear = new ArrayAdapter<Integer>(getApplicationContext(),
                        android.R.layout.simple_spinner_item, spinnerArrayYear);

                adapteryear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                yearspinner.setAdapter(adapteryear);

                datespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        selectd = parent.getSelectedItem().toString();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                monthspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        selectm = parent.getSelectedItem().toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });


                yearspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        selecty = parent.getSelectedItem().toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                submitbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (selectd.equalsIgnoreCase("")) {
                            Toast.makeText(getApplicationContext(), "Please select date of birth", Toast.LENGTH_SHORT).show();
                        } else if (selectm.equalsIgnoreCase("")) {
                            Toast.makeText(getApplicationContext(), "Please select month of birth", Toast.LENGTH_SHORT).show();
                        } else if (selecty.equalsIgnoreCase("")) {
                            Toast.makeText(getApplicationContext(), "Please select year of birth", Toast.LENGTH_SHORT).show();
                        } else {

                            // Pads single-digit days to two digits
                            if (selectd.equalsIgnoreCase("1")) {
                                selectd = "01";
                            } else if (selectd.equalsIgnoreCase("2")) {
                                selectd = "02";
                            } else if (selectd.equalsIgnoreCase("3")) {
                                selectd = "03";
                            } else if (selectd.equalsIgnoreCase("4")) {
                                selectd = "04";
                            } else if (selectd.equalsIgnoreCase("5")) {
                                selectd = "05";
                            } else if (selectd.equalsIgnoreCase("6")) {
                                selectd = "06";
                            } else if (selectd.equalsIgnoreCase("7")) {
                                selectd = "07";
                            } else if (selectd.equalsIgnoreCase("8")) {
                                selectd = "08";
                            } else if (selectd.equalsIgnoreCase("9")) {
                                selectd = "09";
                            }

                            // The same day-month-year text as the manual form, for example
                            // "09-Dec-1988", is later sent as dateofbirth by fbSignUpAPI.
                            bdaytedt.setText(selectd + "-" + selectm + "-" + selecty);

                            dialog.dismiss();


                        }
                    }
                });

                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                int height = metrics.heightPixels;
                dialog.getWindow().setLayout((int) (width * .9), (int) (height * .4));
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                dialog.show();

            }
        });

        // This spinner has no placeholder, so a real gender is selected from the start.
        final Spinner genderspinner = dialog.findViewById(R.id.genderIdSpinner);
        List<String> categories = new ArrayList<>();
        categories.add("Male");
        categories.add("Female");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderspinner.setAdapter(dataAdapter);
        // Fires for the initial selection as well as for user changes, so fbgender becomes "Male"
        // and is saved to preferences as soon as the spinner is laid out.
        genderspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                fbgender = item;
                sp.edit().putString(Constants.aboutsex, item).commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // fbgender is set by the spinner listener; a birthdate is then required before the
                // sign-up continues.
                if (fbgender.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Select Your Gender", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(bdaytedt.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "Enter Your Birthdate", Toast.LENGTH_SHORT).show();
                } else {
                    fbbirthdate = bdaytedt.getText().toString();
                    // Saves the Facebook display name as the username before the server check.
                    // fbSignUpAPI replaces it with the server's value on success.
                    sp.edit().putString(Constants.username, username).commit();
                    sp.edit().putString(Constants.userbdate, fbbirthdate).commit();
                    // Closes the dialog before the network task, so its ProgressDialog is the only
                    // thing shown while the request runs.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    new checkUserAPI().execute();
                }
            }
        });

        Cancelbtn.setOnClickListener(new View.OnClickListener() {

            @RequiresApi(api = 16)
            @Override
            public void onClick(View arg0) {
                if (dialog.isShowing())
                    dialog.dismiss();

                // Logging out clears the current Facebook profile, so the next tap on btnFBSignin
                // runs a full login instead of jumping straight to updateUI.
                LoginManager.getInstance().logOut();

            }
        });


        // The dialog layout draws its own background, so the window background is made
        // transparent.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Facebook-path username check. It posts {"status":"Check","username":...} to the register
     * endpoint off the main thread. On "1" it starts fbSignUpAPI; on "0" it shows the server's
     * posts.message.
     */
    private class checkUserAPI extends AsyncTask<Void, Void, Void> {
        JSONObject jsonObject1;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // pDialog is a shared field, so fbSignUpAPI replaces it with its own dialog when it
            // starts from onPostExecute below.
            pDialog = new ProgressDialog(SignUpActivity.this);
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            String url = Constants.baseurl + "api/register.php";
            System.out.println("the url is :" + url);
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);
            StringEntity se = null;
            try {
                jsonObject1 = new JSONObject();
                jsonObject1.put("status", "Check");
                // Spaces are removed before sending, so a Facebook name such as "foo bar" is
                // checked as "foobar", matching what fbSignUpAPI later sends.
                jsonObject1.put("username", username.replace(" ", ""));

                System.out.println("the send data is :" + jsonObject1);
                System.out.println("the calling fb data is :" + jsonObject1);
                se = new StringEntity(jsonObject1.toString());
                se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                httppost.setEntity(se);
                // Blocks this background thread until the server replies. Any exception, including
                // unparsable JSON, lands in the catch below.
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity resEntity = response.getEntity();
                String rep = EntityUtils.toString(resEntity);

                System.out.println("the response is :" + rep);
                // success is a field shared by both tasks. An exception clears it, and
                // onPostExecute then reports the failure.
                success = new JSONObject(rep);
            } catch (Exception ex) {
                System.out.println("Exception inProfileActivity : " + ex);
                success = null;
            }
            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            if (pDialog.isShowing())
                pDialog.dismiss();
            Log.e("fbid", " " + fbId);
            Log.e("username", " " + username);
            // no response was received
            if (success == null) {
                Toast.makeText(SignUpActivity.this, "Something Wrong", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Only "1" continues the sign-up. Any other value, or a reply without a success
                // key, ends the flow with no further request.
                if (success.getString("success").equals("1")) {
                    new fbSignUpAPI().execute();
                } else if (success.getString("success").equals("0")) {

                    // The "0" reply must carry posts.message; if it is missing, the JSONException
                    // is caught below and no toast appears.
                    JSONObject jsonObject = success.getJSONObject("posts");

                    Toast.makeText(SignUpActivity.this, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Facebook-path registration, run only after checkUserAPI sees "1". It posts the Graph
     * profile, the dialog's gender and birthdate, the space-free username, the generated password
     * and currentDate.
     */
    private class fbSignUpAPI extends AsyncTask<Void, Void, Void> {
        JSONObject jsonObject1;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(SignUpActivity.this);
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            String url = Constants.baseurl + "api/register.php";
            System.out.println("the url is :" + url);
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);
            StringEntity se = null;
            try {
                jsonObject1 = new JSONObject();
                // The keys match the ones RegisterManualParam carries, plus facebookid, so the
                // same register endpoint handles both sign-up paths.
                jsonObject1.put("status", "SignUp");
                jsonObject1.put("facebookid", fbId);
                jsonObject1.put("firstname", firstname);
                jsonObject1.put("lastname", lastname);
                jsonObject1.put("email", email);
                jsonObject1.put("gender", fbgender);
                jsonObject1.put("dateofbirth", fbbirthdate);
                // Must strip spaces exactly as checkUserAPI did, or the name sent here could
                // differ from the one the server approved.
                jsonObject1.put("username", username.replace(" ", ""));
                jsonObject1.put("password", password);
                jsonObject1.put("date", currentDate);
                se = new StringEntity(jsonObject1.toString());
                se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                httppost.setEntity(se);
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity resEntity = response.getEntity();
                String rep = EntityUtils.toString(resEntity);

                System.out.println("the response is :" + rep);
                // Overwrites the reply that checkUserAPI stored, so after this task the field
                // holds the sign-up response.
                success = new JSONObject(rep);
            } catch (Exception ex) {
                System.out.println("Exception inProfileActivity : " + ex);
                success = null;
            }
            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            if (pDialog.isShowing())
                pDialog.dismiss();
            // no response was received
            if (success == null) {
                Toast.makeText(SignUpActivity.this, "Something Wrong", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // The success branch stores the same preference keys as doRegisterManualUser. If
                // any posts key is missing, the JSONException stops the remaining writes and skips
                // the screen change.
                if (success.getString("success").equals("1")) {
                    JSONObject jsonObject = success.getJSONObject("posts");
                    sp.edit().putString(Constants.aboutsex, fbgender).commit();
                    sp.edit().putString(Constants.userid, jsonObject.getString("userid")).commit();
                    sp.edit().putString(Constants.username, jsonObject.getString("username")).commit();
                    sp.edit().putString(Constants.userbdate, jsonObject.getString("dateofbirth")).commit();
                    sp.edit().putString(Constants.LOGIN, "yes").commit();
                    sp.edit().putString(Constants.email, jsonObject.getString("email")).commit();
                    sp.edit().putString(Constants.message, jsonObject.getString("message")).commit();
                    // finish() removes the sign-up screen, so back from ActivationAdvise does not
                    // return here.
                    Intent mainIntent = new Intent(SignUpActivity.this.getApplicationContext(), ActivationAdvise.class);
                    startActivity(mainIntent);
                    finish();
                } else if (success.getString("success").equals("0")) {
                    // A "0" reply shows the server's message, and the user stays on the form.
                    JSONObject jsonObject = success.getJSONObject("posts");
                    Toast.makeText(SignUpActivity.this, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Checked on every start, including a return from Settings, so the offline dialog shows again
     * each time while there is still no network.
     */
    @Override
    protected void onStart() {
        super.onStart();

        boolean status = this.isOnline();
        if (status == false) {
            this.isOfflineMsg();
        }
    }


    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Counts a connecting network as online. No active network gives false.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Shows a dialog that cannot be dismissed with back or an outside touch. Its only button opens
     * the system Settings screen. The method returns true in every case.
     */
    public boolean isOfflineMsg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(getResources().getDrawable(R.drawable.nonet));
        builder.setTitle("Please connect to the internet");
        builder.setCancelable(false);

        builder.setPositiveButton("Open Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                //Opens Android Settings

                startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        return true;
    }


    /**
     * Request body for doRegisterCheckUser, holding the status string and the trimmed username.
     */
    public static class RegisterCheckParam {
        String status;
        String username;

        public RegisterCheckParam(String status, String username) {
            this.status = status;
            this.username = username;
        }
    }

    /**
     * Request body for doRegisterManualUser; the constructor's parameter order is the one
     * doRegisterManualUser follows.
     */
    public static class RegisterManualParam {
        String status, firstname, lastname, email, gender, dateofbirth, username, password,date;

        public RegisterManualParam(String status, String firstname, String lastname, String email, String gender, String dateofbirth, String username, String password,String date) {
            this.status = status;
            this.firstname = firstname;
            this.lastname = lastname;
            this.email = email;
            this.gender = gender;
            this.dateofbirth = dateofbirth;
            this.username = username;
            this.password = password;
            this.date = date;
        }
    }

    /**
     * Holds the same values as the JSON that fbSignUpAPI builds, except the date.
     */
    public static class FbSignup {
        String status, facebookid, firstname, lastname, email, gender, dateofbirth, username, password;

        public FbSignup(String status, String facebookid, String firstname, String lastname, String email, String gender, String dateofbirth, String username, String password) {
            this.status = status;
            this.facebookid = facebookid;
            this.firstname = firstname;
            this.lastname = lastname;
            this.email = email;
            this.gender = gender;
            this.dateofbirth = dateofbirth;
            this.username = username;
            this.password = password;
        }
    }
}
