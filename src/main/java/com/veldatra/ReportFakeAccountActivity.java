/*
 * Lets the signed-in user report another account as fake. The form collects the fake account's
 * username, the reporter's email, and an optional phone number, message and gallery image, then
 * posts them as JSON to the server's contactus.php endpoint. Submit checks the two required boxes,
 * copies the values into fields and starts fakeUserReportAPI. That task's background step reads
 * those fields plus the username from shared preferences, and it stores the parsed reply in
 * success for onPostExecute. A picked image arrives through onActivityResult and is kept as a
 * Base64 JPEG string in imagePath until a submit sends it. Leaving by the back image or the system
 * back key opens DiscoveryBottomActivity and finishes this screen.
 */
package com.veldatra;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldatra.Constant.Constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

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

public class ReportFakeAccountActivity extends AppCompatActivity {

    ImageView reportfakeusrbackimg;
    EditText fakeaccusernameedt, fakeacccontactedt, fakeaccemailedt, fakeaccmsgedt, fakeusernametedt;
    Button fakeaccsubmitbtn;
    RelativeLayout reportfakeacclayout;
    TextView reportaccattachimgtxt;

    /**
     * Despite its name, holds the Base64 text of the chosen image, not a file path. It stays empty
     * until an image is picked and is sent as image_name.
     */
    String imagePath="";
    /**
     * Form values read by the background task. They start empty and are set only on submit, so the
     * task must be started after they are copied.
     */
    String phoneno="", email = "", message="",fake_username="";
    private ProgressDialog pDialog;
    /**
     * success holds the parsed server reply, written by doInBackground and read in onPostExecute;
     * it is null after any failure.
     */
    JSONObject success, jsonObject;
    JSONArray jsonArrayCategory;
    /**
     * Request code for the gallery pick; onActivityResult handles only results carrying this code.
     */
    public static final int GET_FROM_GALLERY = 3;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_fake_account);
        getSupportActionBar().hide();

        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        reportfakeusrbackimg = findViewById(R.id.reportfakeusrbackimg);
        reportaccattachimgtxt = findViewById(R.id.reportaccattachimgtxt);
        fakeaccusernameedt = findViewById(R.id.fakeaccusernameedt);
        fakeacccontactedt = findViewById(R.id.fakeacccontactedt);
        fakeusernametedt = findViewById(R.id.fakeusernametedt);
        fakeaccemailedt = findViewById(R.id.fakeaccemailedt);
        fakeaccmsgedt = findViewById(R.id.fakeaccmsgedt);
        fakeaccsubmitbtn = findViewById(R.id.fakeaccsubmitbtn);
        reportfakeacclayout = findViewById(R.id.reportfakeacclayout);

        // Touching the form background hides the soft keyboard, and returning true consumes the
        // touch.
        reportfakeacclayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                return true;
            }
        });

        // Prefills the reporter's username from preferences, or leaves the box empty if none is
        // stored.
        fakeaccusernameedt.setText(sp.getString(Constants.username,""));

        reportfakeusrbackimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReportFakeAccountActivity.this, DiscoveryBottomActivity.class);
                startActivity(intent);
                finish();
            }
        });

        reportaccattachimgtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });

        fakeaccsubmitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the fake username and the email are required; phone and message are
                // optional. Whitespace-only input counts as filled because the text is not
                // trimmed.
                if(TextUtils.isEmpty(fakeusernametedt.getText().toString()))
                {
                    Toast.makeText(getApplicationContext(),"Please Enter Fake User Account name",Toast.LENGTH_SHORT).show();
                }
                else  if(TextUtils.isEmpty(fakeaccemailedt.getText().toString()))
                {
                    Toast.makeText(getApplicationContext(),"Please Enter Your Email",Toast.LENGTH_SHORT).show();
                }

                else
                {
                    fake_username = fakeusernametedt.getText().toString();
                    email = fakeaccemailedt.getText().toString();
                    // An empty phone box leaves phoneno at its previous value, which is "" until a
                    // submit with a number sets it. The message box behaves the same way.
                    if(!TextUtils.isEmpty(fakeacccontactedt.getText().toString())) {
                        phoneno = fakeacccontactedt.getText().toString();
                    }
                    if(!TextUtils.isEmpty(fakeaccmsgedt.getText().toString()))
                    {
                        message = fakeaccmsgedt.getText().toString();
                    }
                    new fakeUserReportAPI().execute();
                }
            }
        });
    }


    /**
     * Opens the gallery picker only when READ_EXTERNAL_STORAGE is already granted. Otherwise the
     * tap does nothing, since no permission request is made here.
     */
    private void selectImage() {
        try {
            PackageManager pm = getPackageManager();
            int hasPerm = pm.checkPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    getPackageName());
            if (hasPerm == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent( Intent.ACTION_PICK , android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI );
                startActivityForResult( intent, GET_FROM_GALLERY );
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any gallery result that carries data.
        if (requestCode == GET_FROM_GALLERY && data != null) {
            try {
                Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                Matrix matrix = new Matrix();
                // Copies the bitmap through an identity Matrix, compresses it as JPEG at quality
                // 100, and Base64-encodes the bytes with default flags, which wrap the text in
                // lines.
                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byte_arr = stream.toByteArray();
                imagePath = Base64.encodeToString(byte_arr, 0);
                BitmapFactory.decodeByteArray(byte_arr, 0, byte_arr.length);
                // The label is reset only after a successful load. On an IOException, imagePath
                // keeps its earlier value.
                reportaccattachimgtxt.setText("Attach Image");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Sends the report off the UI thread. The call order matters: onPreExecute shows a modal
     * dialog, doInBackground does the POST and sets success, and onPostExecute closes the dialog
     * and reports the outcome.
     */
    private class fakeUserReportAPI extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ReportFakeAccountActivity.this);
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The request body is a JSON object sent with an application/json content type.
            // category and fullname are sent as empty strings, and from_username comes from
            // preferences rather than from the form box.
            String url = Constants.baseurl + "api/contactus.php";
            System.out.println("the url is :" + url);
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("from_username",sp.getString(Constants.username,""));
                jsonObject.put("fake_username", fake_username);
                jsonObject.put("image_name", imagePath);
                jsonObject.put("phoneno", phoneno);
                jsonObject.put("email", email);
                jsonObject.put("message", message);
                jsonObject.put("category", "");
                jsonObject.put("fullname","");

                System.out.println("the send data is :" + jsonObject);
                StringEntity postingString = new StringEntity(jsonObject.toString());
                postingString.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                httppost.setEntity(postingString);
                HttpResponse httpResponse = httpClient.execute(httppost);
                String response = EntityUtils.toString(httpResponse.getEntity());

                System.out.println("the response is :" + response);
                // Set only when the body parses as JSON. Any exception clears success, and
                // onPostExecute then tells the user the report was not sent.
                success = new JSONObject(response);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
                success = null;
            }

            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is dismissed before any result is shown, so the user can act on the toast
            // or the alert.
            if (pDialog.isShowing())
                pDialog.dismiss();
            // no response was received
            if (success == null) {
                Toast.makeText(getApplicationContext(), "Something Wrong", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                // A "success" value of "1" shows a non-cancelable alert whose OK button finishes
                // this activity. A value of "0" or any other value leaves the screen as it is, and
                // a missing key throws a JSONException that is only logged.
                if (success.getString("success").equals("1")) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(ReportFakeAccountActivity.this);
                    builder.setMessage("Your Report submitted successfully")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int id) {

                                    finish();

                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();

                } else if (success.getString("success").equals("0")) {

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * System back goes to DiscoveryBottomActivity and finishes, the same as the back image,
     * instead of returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ReportFakeAccountActivity.this, DiscoveryBottomActivity.class);
        startActivity(intent);
        finish();
    }
}
