/*
 * Takes card details, turns them into a Stripe token, and then runs two server requests in a
 * chain: a payment charge, followed by a plan upgrade. The plan text passed in by the caller is
 * mapped in onCreate to a month count and a dollar amount. Those values, the token id, the
 * progress dialog and the two parsed responses are shared through fields between the token
 * callback and the two AsyncTasks. Order matters: the token must exist before paymentAPI runs, and
 * upgradePlaneAPI starts only from paymentAPI's success branch. Only a confirmed upgrade opens
 * Gallery.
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputWidget;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StripPaymentGetInformation extends AppCompatActivity {

    CardInputWidget mCardInputWidget;
    Button paywithstripe;
    /**
     * setplan is the raw plan label from the intent; usd and month are derived from it in
     * onCreate; stripetokenid is set by the token callback and read by paymentAPI.
     */
    String setplan, usd, month, stripetokenid;
    /**
     * One field is reused by every stage: each stage builds a new dialog here, and the matching
     * callback dismisses whichever dialog the field holds at that moment.
     */
    private ProgressDialog pDialog;
    ImageView stripebackimg;
    JSONArray jsonArrayCategory;
    /**
     * success2 holds the parsed payment response and success holds the upgrade response; each
     * stays null if its request or parse fails.
     */
    JSONObject jsonObject, success, success2;
    /**
     * Read for the user id sent with the upgrade, and written with the plan flag after the upgrade
     * result.
     */
    SharedPreferences sp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strip_payment_get_information);
        getSupportActionBar().hide();

        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        mCardInputWidget = findViewById(R.id.card_input_widget);
        paywithstripe = findViewById(R.id.paywithstripe);
        stripebackimg = findViewById(R.id.stripebackimg);

        stripebackimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        if(intent != null) {
            setplan = intent.getStringExtra("plan");
            // The first substring that matches wins, so a label containing "10.00" gives month "3"
            // and usd "10". If no price matches, both stay null.
            if (setplan.contains("4.00")) {
                month = "1";
                usd = "4";
            } else if (setplan.contains("10.00")) {
                month = "3";
                usd = "10";
            } else if (setplan.contains("16.00")) {
                month = "6";
                usd = "16";
            } else if (setplan.contains("27.00")) {
                month = "12";
                usd = "27";
            }
        }

        paywithstripe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Stripe widget returns null when the entered card data is incomplete or
                // invalid, so no token request is made.
                Card card = mCardInputWidget.getCard();
                if (card == null) {
                    alertMessage("Invalid Card Data");
                } else {
                    // The dialog cannot be cancelled, which blocks input until the asynchronous
                    // token callback dismisses it.
                    pDialog = new ProgressDialog(StripPaymentGetInformation.this);
                    pDialog.setMessage("Loading...");
                    pDialog.setCancelable(false);
                    pDialog.show();
                    Stripe stripe = new Stripe(getApplicationContext(), "pk_live_YOUR_PUBLISHABLE_KEY");
                    stripe.createToken(card, new TokenCallback() {
                        public void onSuccess(Token token) {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            // The token id is stored in the field before the task starts because
                            // doInBackground reads it from there.
                            stripetokenid = token.getId();

                            new paymentAPI().execute();

                        }

                        public void onError(Exception error) {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            alertMessage(error.getLocalizedMessage());
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows a modal message that can only be closed with OK; closing it does nothing else.
     */
    private void alertMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(StripPaymentGetInformation.this);
        builder.setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Posts the Stripe token and the amount to the payment endpoint off the main thread, then
     * decides on the main thread whether to continue to the upgrade.
     */
    private class paymentAPI extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(StripPaymentGetInformation.this);
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            String url = Constants.baseurl + "api/test/payment.php";
            System.out.println("the url is :" + url);
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            try {
                JSONObject json = new JSONObject();
                // The amount is the whole-dollar string from onCreate, for example "10" for the
                // three-month plan, not a cent value.
                json.put("stripeToken", stripetokenid);
                json.put("amount", usd);
                json.put("currency", "USD");

                StringEntity se = new StringEntity(json.toString());
                se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                httpPost.setEntity(se);
                HttpResponse httpresponse = httpClient.execute(httpPost);
                HttpEntity resEntity = httpresponse.getEntity();
                String json_string = EntityUtils.toString(resEntity);
                System.out.println("the response is :" + json_string);
                // If the request or the JSON parse throws, success2 keeps its previous value,
                // which is null on a first attempt.
                success2 = new JSONObject(json_string);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
            }
            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialog.isShowing())
                pDialog.dismiss();
            try {
                // Three cases end in the same failure message: no response, a response without
                // "status", or a status other than the exact, case-sensitive "Success".
                if(success2 != null) {
                    if(success2.has("status")) {
                        if (success2.getString("status").equals("Success")) {
                            new upgradePlaneAPI().execute();
                        } else {
                            alertMessage("Payment transaction failed!");
                        }
                    }else {
                        alertMessage("Payment transaction failed!");
                    }
                }else {
                    alertMessage("Payment transaction failed!");
                }
            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the paid plan on the server for the stored user, with the month count and dollar
     * amount, and then reports the result.
     */
    private class upgradePlaneAPI extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(StripPaymentGetInformation.this);
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            String url = Constants.baseurl + "api/upgrade_plan.php";
            System.out.println("the url is :" + url);
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            try {
                JSONObject json = new JSONObject();
                // Falls back to an empty user id when none is stored in preferences.
                json.put("userid", sp.getString(Constants.userid, ""));
                json.put("months", month);
                json.put("usd", usd);

                System.out.println("the send data is :" + json);

                StringEntity se = new StringEntity(json.toString());
                se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                httpPost.setEntity(se);
                HttpResponse httpresponse = httpClient.execute(httpPost);
                HttpEntity resEntity = httpresponse.getEntity();
                String json_string = EntityUtils.toString(resEntity);
                System.out.println("the response is :" + json_string);
                // If this stays null, neither branch in onPostExecute runs, so the dialog closes
                // without any message.
                success = new JSONObject(json_string);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
            }
            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialog.isShowing())
                pDialog.dismiss();
            try {
                // getString throws JSONException when the "success" key is absent, and that is
                // caught below. Values other than "1" and "0" show nothing.
                if(success != null && success.getString("success").equals("1")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(StripPaymentGetInformation.this);
                    builder.setMessage("Payment Done!").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The plan flag is saved only when the user taps OK. Finishing here
                            // keeps Back from returning to the payment screen.
                            sp.edit().putString(Constants.checkplan,"1").commit();
                            Intent intent = new Intent(StripPaymentGetInformation.this, Gallery.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }else if(success != null && success.getString("success").equals("0")) {
                    // The plan flag is set to "0" before the failure message appears.
                    sp.edit().putString(Constants.checkplan,"0").commit();
                    alertMessage("Account activation failed!");
                }
            } catch (JSONException e) {
                System.out.println("the title exeption is :" + e);
                e.printStackTrace();
            }
        }
    }
}
