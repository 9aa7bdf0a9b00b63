/*
 * Shows the signed-in username and a form for changing the password, checks the fields on the
 * device, then posts them to the server. The save button runs its checks in a fixed order and
 * stops at the first failure with a toast; only when none fails does it start changePasswordAPI.
 * That task shows a progress dialog and posts the user id with the old and new password as JSON on
 * a background thread. It keeps the parsed reply in the shared success field and reads it back on
 * the UI thread to show the result. The back icon swaps in a SettingsFragment.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountPasswordChangeFragment extends Fragment {
    ImageView imagechangepasswordback;
    TextView passchangeusernametxt;
    EditText currentpassedt,newpassedt,confirmnewpassedt;
    Button btnsavesettingpassword;
    SharedPreferences sp;

    JSONObject jsonObject;
    /**
     * Reply from the change-password request: written in doInBackground, read in onPostExecute,
     * and null when the request or parsing failed.
     */
    JSONObject success;
    JSONArray jsonArrayCategory;
    ProgressDialog pd;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootview = inflater.inflate(R.layout.fragment_account_password_change,container,false);

        sp = getActivity().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);
        // Keeps the layout from resizing or panning when the keyboard opens over the fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        imagechangepasswordback = rootview.findViewById (R.id.imagechangepasswordback);
        passchangeusernametxt = rootview.findViewById (R.id.passchangeusernametxt);
        currentpassedt = rootview.findViewById (R.id.currentpassedt);
        newpassedt = rootview.findViewById (R.id.newpassedt);
        confirmnewpassedt = rootview.findViewById (R.id.confirmnewpassedt);
        btnsavesettingpassword = rootview.findViewById (R.id.btnsavesettingpassword);

        passchangeusernametxt.setText (sp.getString(Constants.username, ""));

        imagechangepasswordback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsFragment account = new SettingsFragment();   //replacing the fragment
                backtoFragment(account);
            }
        });

        btnsavesettingpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" means no check has failed; each failing branch replaces it with the message
                // it shows.
                String validation = "0";
                if (TextUtils.isEmpty(currentpassedt.getText().toString().trim())) {
                    validation = "Please enter your current password";
                    Toast.makeText(getActivity(), validation,Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(newpassedt.getText().toString().trim())) {
                    validation = "Please enter your new password";
                    Toast.makeText(getActivity(), validation,Toast.LENGTH_SHORT).show();
                } else if (newpassedt.getText().toString().trim().length() < 8) {
                    validation = "Password must be more than 8 characters";
                    Toast.makeText(getActivity(), validation,Toast.LENGTH_SHORT).show();
                }  else if (TextUtils.isEmpty(confirmnewpassedt.getText().toString().trim())) {
                    validation = "Please enter your confirm password";
                    Toast.makeText(getActivity(), validation,Toast.LENGTH_SHORT).show();
                } else if (!newpassedt.getText().toString().trim().equals(confirmnewpassedt.getText().toString().trim())) {
                    validation = "Password and Confirm password must be same";
                    Toast.makeText(getActivity(), validation,Toast.LENGTH_SHORT).show();
                }

                // The equality test repeats the last check, so it holds whenever validation is
                // still "0".
                if (validation.equalsIgnoreCase("0"))
                    if (newpassedt.getText().toString().trim().equals(confirmnewpassedt.getText().toString().trim()))
                    {
                        new changePasswordAPI().execute();
                    }
            }
        });
        return rootview;
    }
    /**
     * Puts the given fragment into gallarylayout and adds the transaction to the back stack so
     * Back returns here; a null fragment does nothing.
     */
    public void backtoFragment(Fragment fragment) {                 //replacing fragment
        FragmentManager fm = getFragmentManager();
        if (fragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.gallarylayout, fragment);
            ft.addToBackStack(null);
            ft.commit();
        }
    }


    private class changePasswordAPI extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog (getActivity());
            pd.setMessage ("Loading...");
            // Cancelable, so the user can close the dialog while the request keeps running.
            pd.setCancelable (true);
            pd.show ();
        }
        @Override
        protected Void doInBackground(Void... params) {
            // Field values and preferences are read here on the background thread; the body sent
            // looks like {"userid":…,"oldpassword":…,"newpassword":…}.
            String url = Constants.baseurl + "api/change_password.php";

            System.out.println ("the url is :" + url);
            HttpClient client = new DefaultHttpClient ();
            HttpPost post = new HttpPost (url);
            try {
                JSONObject jsonObject = new JSONObject ();
                jsonObject.put ("userid", sp.getString(Constants.userid, ""));
                jsonObject.put ("oldpassword", currentpassedt.getText().toString().trim());
                jsonObject.put ("newpassword", newpassedt.getText().toString().trim());

                StringEntity entity = new StringEntity (jsonObject.toString ());
                entity.setContentType (new BasicHeader (HTTP.CONTENT_TYPE, "application/json"));
                post.setEntity (entity);
                HttpResponse response = client.execute (post);
                String json_response = EntityUtils.toString (response.getEntity ());
                System.out.println ("the response is :" + json_response);
                // The reply must be a JSON object; any network or parse exception falls through to
                // the catch and leaves success null.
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
            if (pd != null)
                pd.dismiss();

            // request failed before any response was parsed
            if (success == null) {
                Toast.makeText(getActivity(), "Something Wrong", Toast.LENGTH_LONG).show();
                return;
            }

            try {
                // "1" means the password changed; "0" means the server refused it, and its posts
                // text is shown as given. Any other value shows nothing, and a missing key throws
                // JSONException, which is only logged.
                if (success.getString ("success").equals ("1")) {

                    jsonArrayCategory = success.getJSONArray ("posts");
                    // Reassigns success to each element of posts in turn, so it ends holding the
                    // last one.
                    for ( int j = 0; j < jsonArrayCategory.length(); j++) {
                        success = jsonArrayCategory.getJSONObject (j);
                    }
                    Toast.makeText(getActivity (), "Your password has been success fully change", Toast.LENGTH_LONG).show ();
                } else if (success.getString ("success").equals ("0")) {
                    Toast.makeText(getActivity (), "" + success.getString ("posts"),
                            Toast.LENGTH_LONG).show ();
                }
            } catch (JSONException e) {
                System.out.println ("the title exeption is :" + e);
                e.printStackTrace ();
            }
        }
    }
}
