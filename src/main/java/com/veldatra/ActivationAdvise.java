/*
 * Tells a newly registered user about account activation using a message kept in preferences, and
 * offers to resend the activation mail or go on to login. Resend runs resendMailAPI, which shows a
 * progress dialog, posts the stored email as JSON in the background and keeps the parsed reply in
 * success. onPostExecute then shows the server's posts text in an OK dialog. "Got it" opens
 * LogInActivity and finishes this activity, so Back does not return here.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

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

public class ActivationAdvise extends AppCompatActivity {
    Button gotitbtn,resendmailbtn;
    SharedPreferences sp;
    TextView advisetxt;
    JSONObject jsonObject;
    /**
     * Reply from the resend request, filled in doInBackground and read in onPostExecute; null when
     * the request or parsing failed.
     */
    JSONObject success;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_advise);
        getSupportActionBar().hide();
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        gotitbtn = findViewById (R.id.gotitbtn);
        resendmailbtn = findViewById (R.id.resendmailbtn);
        advisetxt = findViewById (R.id.advisetxt);

        // Text comes from the Constants.message preference; the view stays empty when it is
        // absent.
        advisetxt.setText (sp.getString(Constants.message, ""));

        resendmailbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new resendMailAPI().execute();
            }
        });

        gotitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivationAdvise.this,LogInActivity.class);
                startActivity(i);
                finish();
            }
        });
    }


    private class resendMailAPI extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog (ActivationAdvise.this);
            pDialog.setMessage ("Loading...");
            // Not cancelable, so the dialog covers the screen until onPostExecute dismisses it and
            // resend can't be pressed again meanwhile.
            pDialog.setCancelable (false);
            pDialog.show ();
        }
        @Override
        protected Void doInBackground(Void... params) {
            String url = Constants.baseurl + "api/resend.php";
            System.out.println ("the url is :" + url);
            HttpClient client = new DefaultHttpClient ();
            HttpPost post = new HttpPost (url);
            try {
                JSONObject jsonObject = new JSONObject ();
                // The body is {"email": stored email}; an empty string is sent when none is
                // stored.
                jsonObject.put ("email", sp.getString(Constants.email, ""));

                System.out.println ("the send data is :" + jsonObject);

                StringEntity entity = new StringEntity (jsonObject.toString ());
                entity.setContentType (new BasicHeader (HTTP.CONTENT_TYPE, "application/json"));
                post.setEntity (entity);
                HttpResponse response = client.execute (post);
                String json_response = EntityUtils.toString (response.getEntity ());
                System.out.println ("the response is :" + json_response);
                success = new JSONObject (json_response);
            } catch (Exception e) {
                System.out.println ("Exception inProfileActivity : " + e);
                success = null;
            }
            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // pDialog is always set here, because onPreExecute runs before this method.
            if (pDialog.isShowing())
                pDialog.dismiss();

            // request failed before any response was parsed
            if (success == null) {
                Toast.makeText(ActivationAdvise.this, "Something Wrong", Toast.LENGTH_LONG).show();
                return;
            }

            try {
                // "1" and "0" both show the server's posts text in the same OK dialog; any other
                // value shows nothing, and a missing key throws JSONException, which is only
                // logged.
                if (success.getString ("success").equals ("1")) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(ActivationAdvise.this);
                    alert.setMessage (success.getString ("posts")).setCancelable (false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alertDialog = alert.create();
                    alertDialog.show();
                } else if (success.getString ("success").equals ("0")) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(ActivationAdvise.this);
                    alert.setMessage (success.getString ("posts")).setCancelable (false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alertDialog = alert.create();
                    alertDialog.show();
                }
            } catch (JSONException e) {
                System.out.println ("the title exeption is :" + e);
                e.printStackTrace ();
            }
        }
    }
}
