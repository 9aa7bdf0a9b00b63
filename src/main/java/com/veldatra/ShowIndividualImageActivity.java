/*
 * Shows a swipeable pager of image names passed in by intent, opening at the page given by the
 * "id" extra, and lets the user delete the image on screen. The delete button asks for
 * confirmation, then starts removeImageAPI, which posts the username and file name as JSON from a
 * background thread. The shared field success carries the parsed reply from doInBackground to
 * onPostExecute, where a reply of "1" opens ManagePhoto and closes this screen, and null triggers
 * an error toast.
 */
package com.veldatra;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.veldatra.BeanClasses.MyCustomPagerAdapter;
import com.veldatra.Constant.Constants;

import java.util.ArrayList;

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

public class ShowIndividualImageActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener{
    MyCustomPagerAdapter myCustomPagerAdapter;
    ViewPager viewPager;
    JSONArray jsonArrayCategory;
    /**
     * success holds the parsed reply of the last delete request; doInBackground writes it,
     * onPostExecute reads it, and null marks a failed request.
     */
    JSONObject success,jsonObject;
    SharedPreferences sp;
    /**
     * Start index read from the "id" extra, used once to select the first page shown.
     */
    int position;
    int currentItem;
    private ProgressDialog pDialog;
    private ArrayList<String> arrayList;
    TextView closepagertxt;
    ImageView managephotobackimg;
    /**
     * currentPosition and imgstr are set when the delete button is pressed, and the Yes handler
     * reads imgstr when it runs.
     */
    int currentPosition;
    String imgstr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_individual_image);
        getSupportActionBar().hide();
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        viewPager = findViewById(R.id.viewPager1);
        closepagertxt = findViewById(R.id.closepagertxt);
        managephotobackimg = findViewById(R.id.managephotobackimg);

        arrayList = new ArrayList<String>();
        Bundle extras = getIntent().getExtras();
        // The intent list replaces the empty list made above; its order defines the page indexes,
        // so "id" must be an index into it.
        arrayList = getIntent().getStringArrayListExtra("imglist");
        position = extras.getInt("id");
        myCustomPagerAdapter = new MyCustomPagerAdapter(this,arrayList);
        viewPager.setAdapter(myCustomPagerAdapter);
        viewPager.setCurrentItem(position);
        currentItem = viewPager.getCurrentItem();
        closepagertxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        managephotobackimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the page showing now, not the start position: after swiping from id 2 to
                // the next page, index 3 is used.
                currentPosition = viewPager.getCurrentItem();
                imgstr = arrayList.get(currentPosition).toString();

                AlertDialog.Builder builder = new AlertDialog.Builder(ShowIndividualImageActivity.this);
                // Not cancelable, so back or an outside touch leaves it open; only Yes or No
                // closes it.
                builder.setMessage("Are you sure want to delete ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                // The request runs asynchronously, so this dialog closes at once
                                // while the progress dialog from onPreExecute takes over.
                                new removeImageAPI(imgstr).execute();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }

    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
    /**
     * Posts one delete request per execute call, holding the file name given at construction, and
     * reports the outcome through the outer success field.
     */
    private class removeImageAPI extends AsyncTask<Void, Void, Void> {
        String imageString;

        public removeImageAPI(String imageString) {
            this.imageString = imageString;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Showing progress dialog
            pDialog = new ProgressDialog(ShowIndividualImageActivity.this);
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            String url = Constants.baseurl + "api/remove_image.php";
            System.out.println("the url is :" + url);
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            try {
                JSONObject sendData = new JSONObject();
                // The username falls back to an empty string when none is stored; the body looks
                // like {"username":"…","filename":"…"}.
                sendData.put("username", sp.getString(Constants.username, ""));
                sendData.put("filename", imageString);
                System.out.println("the send data is :"+sendData);
                StringEntity dataRetValue = new StringEntity(sendData.toString());
                // Marks the body as JSON so the endpoint can parse it as such.
                dataRetValue.setContentType(new BasicHeader("Content-Type", "application/json"));
                httpPost.setEntity(dataRetValue);
                HttpResponse getResponse = httpClient.execute(httpPost);
                String responseString = EntityUtils.toString(getResponse.getEntity());
                System.out.println("the response is :" + responseString);
                // A reply that is not a JSON object throws here and lands in the catch below.
                success = new JSONObject(responseString);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
                // Any network, I/O or parse failure leaves success null, which onPostExecute turns
                // into a toast.
                success = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog != null) {
                pDialog.dismiss();
            }
            // No parsed response when the request failed
            if (success == null) {
                Toast.makeText(getApplicationContext(), "Something Wrong", Toast.LENGTH_LONG).show();
                return;
            }

            try {
                // getString throws JSONException if the key is missing, which is caught below;
                // only "1" leaves the screen, and finish removes this pager so back does not
                // return to a list still holding the deleted name.
                if (success.getString("success").equals("1")) {
                    Intent intent = new Intent(ShowIndividualImageActivity.this, ManagePhoto.class);
                    startActivity(intent);
                    finish();
                } else if (success.getString("success").equals("0")) {
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
