/*
 * Sends a password-reset request for an email address to the server and reports the reply. The
 * send button validates the field and hides the keyboard, then starts forgotPasswordAPI, an
 * AsyncTask. onPreExecute shows a blocking progress dialog. doInBackground posts the email as JSON
 * and stores the parsed reply in the success field. onPostExecute runs back on the UI thread,
 * closes the dialog and shows either a failure toast or the server's message. Confirming that
 * message closes the screen.
 */
package com.veldatra;

import com.veldatra.Constant.Constants;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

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

public class ForgotPasswordActivity extends AppCompatActivity {
    Button forgotpasssendbtn;
    EditText forgotpassemailedt;
    ImageView forgotpassbackimg;
    /**
     * Created in onPreExecute and dismissed in onPostExecute of each request.
     */
    private ProgressDialog pDialog;
    JSONObject jsonObject;
    JSONArray jsonArrayCategory;
    /**
     * Parsed server reply, written by the background step and read by onPostExecute. null means
     * the request or the parsing failed.
     */
    JSONObject success;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        getSupportActionBar().hide();

        forgotpassemailedt = findViewById(R.id.forgotpassemailedt);
        forgotpasssendbtn = findViewById(R.id.forgotpasssendbtn);
        forgotpassbackimg = findViewById(R.id.forgotpassbackimg);

        forgotpassbackimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        forgotpasssendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check runs first, so blank input gets its own message rather than the
                // invalid-format one. Because the text is trimmed, input of only spaces counts as
                // empty.
                if (TextUtils.isEmpty(forgotpassemailedt.getText().toString().trim())) {
                    Toast.makeText(ForgotPasswordActivity.this, "Please enter email-id", Toast.LENGTH_SHORT).show();

                } else if (!Patterns.EMAIL_ADDRESS.matcher(forgotpassemailedt.getText().toString().trim()).matches()) {
                    Toast.makeText(ForgotPasswordActivity.this, "Please enter valid email-id", Toast.LENGTH_SHORT).show();

                } else
                {
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            0);
                    // A fresh task is created on each click because an AsyncTask instance can be
                    // executed only once.
                    new forgotPasswordAPI().execute();
                }
            }
        });
    }

    private class forgotPasswordAPI extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ForgotPasswordActivity.this);
            pDialog.setMessage("Loading...");
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            String url = Constants.baseurl + "api/forgotpassword.php";
            System.out.println("the url is :" + url);

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);

            try {
                JSONObject sendData = new JSONObject();
                // The body is a JSON object with a single "email" field holding the trimmed field
                // text, sent with an application/json content type.
                sendData.put("email", forgotpassemailedt.getText().toString().trim());

                System.out.println("the send data is :" + sendData);
                StringEntity se = new StringEntity(sendData.toString());
                se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                httppost.setEntity(se);
                // Blocks this background thread until the server answers. Any network,
                // entity-reading or JSON error goes to the catch below.
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                String responseText = EntityUtils.toString(entity);
                System.out.println("the response is :" + responseText);

                // If the request or the JSON parsing throws, success is cleared.
                success = new JSONObject(responseText);

            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
                success = null;
            }
            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed before either outcome is shown, including the failure toast.
            if (pDialog.isShowing())
                pDialog.dismiss();
            // No parsed response when the request failed
            if (success == null) {
                Toast.makeText(ForgotPasswordActivity.this, "Something Wrong", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                // getString throws JSONException if the key is absent; that is caught below and
                // only printed, with nothing shown to the user. A value of "1" or "0" shows the
                // server's message in a non-cancelable dialog whose OK closes this screen. Any
                // other value shows nothing.
                if (success.getString("success").equals("1")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPasswordActivity.this);
                    builder.setMessage(success.getString("message"))
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    ForgotPasswordActivity.this.finish();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                } else if (success.getString("success").equals("0")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPasswordActivity.this);
                    builder.setMessage(success.getString("message"))
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    ForgotPasswordActivity.this.finish();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
