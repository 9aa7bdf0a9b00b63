/*
 * Contact form that checks the user's input and then posts it as JSON to the server's contactus
 * endpoint on a background task. The spinner listener keeps the chosen category in selectedItem.
 * The submit handler copies the text fields into phone, email, msg and fullname, which
 * contactUsAPI reads on its worker thread. The parsed reply is left in success for onPostExecute.
 * On a "1" it shows a confirmation, and its OK button opens Gallery and closes this screen.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.veldatra.Constant.Constants;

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

public class Contactus extends AppCompatActivity {

    ImageView  contactusbackimg;
    Button contactussubmitbtn;
    ProgressDialog pd;
    Spinner mySpinner;
    /**
     * Index 0 is a placeholder prompt that submit rejects; the other entries are sent to the
     * server as text.
     */
    String[] categories = new String[]{
            "Choose a category","Upgrading","Account & Settings","Cancelling","Events","Member's Communication","Match & Searching",
            "Profile & Photos","Report a  Concern","Suggestion","Technical issues"};

    /**
     * Empty until the spinner reports a selection; submit treats empty and the placeholder alike
     * as no category chosen.
     */
    String selectedItem = "";

    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask orders these so the read sees
     * the write. It stays unset if the request or the parsing throws.
     */
    JSONObject success;
    SharedPreferences sp;
    String phone = "";
    String fullname = "";
    String email = "";
    String msg = "";

    EditText contactusnumber,contactusemailtxt,contactuswritemsgtxt,contactusfullnametxt;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
        getSupportActionBar().hide();
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        mySpinner = findViewById(R.id.categoryspinner);
        contactusbackimg = findViewById(R.id.contactusbackimg);
        contactussubmitbtn = findViewById(R.id.contactussubmitbtn);

        contactusnumber = findViewById(R.id.contactusnumber);
        contactusemailtxt = findViewById(R.id.contactusemailtxt);
        contactuswritemsgtxt = findViewById(R.id.contactuswritemsgtxt);
        contactusfullnametxt = findViewById(R.id.contactusfullnametxt);


        ArrayAdapter<String> adapter = new ArrayAdapter<>(Contactus.this,
                android.R.layout.simple_spinner_item, categories);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mySpinner.setAdapter(adapter);

        mySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Stores the displayed label, not the position, so the server receives the category
            // text.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedItem = parent.getItemAtPosition(position).toString();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        contactusbackimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        contactussubmitbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                {
                    // Checks run in order and only the first failure is shown: email empty, email
                    // format, message, full name, then category. The phone number is not checked
                    // and may be empty.
                    if(TextUtils.isEmpty(contactusemailtxt.getText().toString())){
                        Toast.makeText(Contactus.this, "Please Enter Your Email", Toast.LENGTH_SHORT).show();
                    }else if (!Patterns.EMAIL_ADDRESS.matcher(contactusemailtxt.getText().toString().trim()).matches()){
                        Toast.makeText(Contactus.this, "Please enter valid email-id", Toast.LENGTH_SHORT).show();
                    }else if(TextUtils.isEmpty(contactuswritemsgtxt.getText().toString())){
                        Toast.makeText(Contactus.this, "Please Write something", Toast.LENGTH_SHORT).show();
                    }else if(TextUtils.isEmpty(contactusfullnametxt.getText().toString())) {
                        Toast.makeText(Contactus.this, "Please Enter Your Full Name", Toast.LENGTH_SHORT).show();
                    }else if(TextUtils.isEmpty(selectedItem)) {
                        Toast.makeText(Contactus.this, "Please Select Category", Toast.LENGTH_SHORT).show();
                    }else if(selectedItem.equalsIgnoreCase("Choose a category")) {
                        Toast.makeText(Contactus.this, "Please Select Category", Toast.LENGTH_SHORT).show();
                    }else{
                        // Inputs are copied into fields on the UI thread so the background task
                        // never reads the views.
                        phone = contactusnumber.getText().toString();
                        email = contactusemailtxt.getText().toString();
                        msg = contactuswritemsgtxt.getText().toString();
                        fullname = contactusfullnametxt.getText().toString();
                        phone = contactusnumber.getText().toString();
                        // A new task instance on every submit, since an AsyncTask instance can be
                        // executed only once.
                        new contactUsAPI().execute();
                    }
                }
            }
        });
    }

    private class contactUsAPI extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cancelable lets the user close the dialog; the request keeps running and
            // onPostExecute still calls dismiss.
            pd = new ProgressDialog(Contactus.this);
            pd.setMessage("Loading...");
            pd.setCancelable(true);
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The path is appended directly, so Constants.baseurl is expected to end with "/".
            String Url = Constants.baseurl + "api/contactus.php";
            System.out.println("the url is :" + "" + Url);
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(Url);
            try {
                // from_username comes from the stored username (empty if absent); fake_username
                // and image_name are always sent empty from this screen.
                JSONObject send_data = new JSONObject();
                send_data.put("from_username", sp.getString(Constants.username, ""));
                send_data.put("fake_username", "");
                send_data.put("image_name", "");
                send_data.put("phoneno", phone);
                send_data.put("email", email);
                send_data.put("message", msg);
                send_data.put("category", selectedItem);
                send_data.put("fullname", fullname);

                System.out.println("the send data is :" + send_data);

                StringEntity se = new StringEntity(send_data.toString());
                se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                httpPost.setEntity(se);

                // A blocking network call, which is allowed because doInBackground runs off the
                // main thread; any failure falls to the catch below, leaving success unchanged.
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                String myResponse = EntityUtils.toString(httpEntity);
                System.out.println("the response is :" + "" + myResponse);
                // Throws if the reply is not JSON object text; that is also caught below.
                success = new JSONObject(myResponse);

            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
            }
            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pd != null) pd.dismiss();
            // No response was parsed, e.g. the request failed
            if (success == null) {
                return;
            }
            try {
                // getString throws JSONException if the reply has no "success" key, which the
                // catch handles; "0" or any other value shows nothing, and the progress dialog is
                // already dismissed.
                if (success.getString("success").equals("1")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Contactus.this);
                    builder.setMessage("Your message send successfully")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // After confirmation, go to Gallery and finish this screen so
                                    // that back does not return to the form that was sent.
                                    Intent i = new Intent(Contactus.this, Gallery.class);
                                    startActivity(i);
                                    finish();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                } else if (success.getString("success").equals("0")) {
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
