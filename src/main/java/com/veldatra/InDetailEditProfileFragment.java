/*
 * Edits the profile summary and uploads the whole stored profile. onCreateView fills the text box
 * from shared preferences. The send button writes the trimmed text back to those preferences, then
 * starts updateProfileAPI. That task reads the user id and every about-field from the same
 * preferences and posts them as one JSON object to the questionnaire endpoint under
 * Constants.baseurl. The server's "success" flag then opens Gallery or shows an error toast. The
 * fields sp, pDialog and success are shared between the fragment and the task: pDialog is created
 * before the request and dismissed after it, and success carries the parsed reply, or null, from
 * the background thread to onPostExecute.
 */
package com.veldatra;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.veldatra.Constant.Constants;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class InDetailEditProfileFragment extends Fragment {
    LinearLayout linearmaindetail;
    String summary;
    Button btnindetailsend;
    SharedPreferences sp;
    CheckBox check25charactersHeadline;
    EditText detailprofiletxtsummery;
    private ProgressDialog pDialog;
    private JSONObject success;
    public InDetailEditProfileFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_in_detail_edit_profile, container, false);

        // ADJUST_NOTHING stops the host activity's window from resizing or panning when the
        // keyboard opens. It is set on the activity's window, so it affects the whole screen, not
        // only this fragment's views.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_NOTHING);
        // The fragment's own views are not attached yet here, so this only closes a keyboard
        // opened by a view that already has focus in the activity.
        hideKeyBoard();


        sp = getActivity().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);
        // The empty-string default means a first visit shows an empty box instead of failing on a
        // null value.
        summary = sp.getString(Constants.aboutsummary, "");

        check25charactersHeadline = view.findViewById(R.id.check25charactersHeadline);
        detailprofiletxtsummery = view.findViewById(R.id.detailprofiletxtsummery);
        linearmaindetail = view.findViewById(R.id.linearmaindetail);
        btnindetailsend = view.findViewById(R.id.btnindetailsend);
        detailprofiletxtsummery.setText(summary);

        check25charactersHeadline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(check25charactersHeadline.isChecked()) {

                }
            }
        });

        btnindetailsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit() writes synchronously, so the new summary is already stored when the
                // background task reads Constants.aboutsummary. The local copy stays saved even if
                // the upload below fails.
                sp.edit().putString(Constants.aboutsummary, detailprofiletxtsummery.getText().toString().trim()).commit();
                // An AsyncTask instance can run only once, so each tap builds a new one.
                new updateProfileAPI().execute();
            }
        });

        // Tapping the outer layout is the way to dismiss the keyboard, since the window does not
        // adjust around it.
        linearmaindetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyBoard();
            }
        });


        return view;
    }

    /**
     * Runs onPreExecute and onPostExecute on the UI thread and doInBackground on a worker thread.
     * The only hand-off between them is the outer fields pDialog and success.
     */
    private class updateProfileAPI extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            // A non-cancelable dialog blocks the screen until onPostExecute dismisses it, which
            // keeps the user from sending again mid-request.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            String test_url = Constants.baseurl + "api/questionnaire.php";
            System.out.println("the home url is :" + test_url);
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(test_url);
            try {
                // Each value comes from preferences with an "" default, so a key that was never
                // saved is still sent as an empty string. For example, an unset aboutsmoke goes
                // out as "aboutsmoke":"".
                JSONObject postjson = new JSONObject();
                postjson.put("status", "Update");
                postjson.put("userid", sp.getString(Constants.userid, "") + "");
                postjson.put("aboutrelationship", sp.getString(Constants.aboutrelationship, "") + "");
                postjson.put("aboutheight", sp.getString(Constants.aboutheight, "") + "");
                postjson.put("aboutage", sp.getString(Constants.aboutage, "") + "");
                postjson.put("aboutreligion", sp.getString(Constants.aboutreligion, "") + "");
                postjson.put("aboutbodytype", sp.getString(Constants.aboutbodytype, "") + "");
                postjson.put("aboutrelationstatus", sp.getString(Constants.aboutrelationstatus, "") + "");
                postjson.put("abouthavekids", sp.getString(Constants.abouthavekids, "") + "");
                postjson.put("aboutwantchild", sp.getString(Constants.aboutwantchild, "") + "");
                postjson.put("abouteducation", sp.getString(Constants.abouteducation, "") + "");
                postjson.put("aboutdoliving", sp.getString(Constants.aboutdoliving, "") + "");
                postjson.put("aboutsmoke", sp.getString(Constants.aboutsmoke, "") + "");
                postjson.put("aboutdrink", sp.getString(Constants.aboutdrink, "") + "");
                postjson.put("aboutethnicities", sp.getString(Constants.aboutethnicities, "") + "");
                postjson.put("aboutsalary", sp.getString(Constants.aboutsalary, "") + "");
                postjson.put("aboutinterest", sp.getString(Constants.aboutinterest, "") + "");
                postjson.put("aboutsummary", sp.getString(Constants.aboutsummary, "") + "");
                postjson.put("aboutherage", sp.getString(Constants.aboutherage, "") + "");
                postjson.put("aboutherheight", sp.getString(Constants.aboutherheight, "") + "");
                postjson.put("aboutherrelationstatus", sp.getString(Constants.aboutherrelationstatus, "") + "");
                postjson.put("abouthereducation", sp.getString(Constants.abouthereducation, "") + "");
                postjson.put("aboutherkids", sp.getString(Constants.aboutherkids, "") + "");
                postjson.put("aboutherwantkid", sp.getString(Constants.aboutherwantkid, "") + "");
                postjson.put("aboutherreligion", sp.getString(Constants.aboutherreligion, "") + "");
                postjson.put("aboutherethnicities", sp.getString(Constants.aboutherethnicities, "") + "");
                postjson.put("abouthersmoke", sp.getString(Constants.abouthersmoke, "") + "");
                postjson.put("aboutherdrink", sp.getString(Constants.aboutherdrink, "") + "");
                postjson.put("abouthersalary", sp.getString(Constants.abouthersalary, "") + "");
                postjson.put("aboutherbodytype", sp.getString(Constants.aboutherbodytype, "") + "");
                postjson.put("abouthereyecolor", sp.getString(Constants.abouthereyecolor, "") + "");
                postjson.put("aboutherhaircolor", sp.getString(Constants.aboutherhaircolor, "") + "");
                postjson.put("aboutheroccuption", sp.getString(Constants.aboutheroccuption, "") + "");
                postjson.put("aboutherlanguages", sp.getString(Constants.aboutherlanguages, "") + "");

                System.out.println("the send data is :" + postjson);
                // The JSON text is the raw POST body, marked with a JSON content type, rather than
                // form fields.
                StringEntity entity = new StringEntity(postjson.toString());
                entity.setContentType(new BasicHeader("Content-type", "application/json"));
                httppost.setEntity(entity);
                HttpResponse response = httpclient.execute(httppost);
                // The body must parse as a JSON object. A network failure or a non-JSON reply
                // throws and ends up in the catch below.
                String result = EntityUtils.toString(response.getEntity());
                success = new JSONObject(result);
                System.out.println("the response is :" + success);

            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
                // Resetting to null makes onPostExecute report failure instead of acting on a
                // reply left over from an earlier run.
                success = null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


            // The dialog is dismissed before any branch, so it closes on every outcome, including
            // the early return.
            if (pDialog.isShowing())
                pDialog.dismiss();

            // No response was received, e.g. the request failed
            if (success == null) {
                Toast.makeText(getActivity(), "Something Wrong", Toast.LENGTH_LONG).show();
                return;
            }

            try {
                // "1" opens Gallery on top of the current activity, and "0" shows a toast. Any
                // other value does nothing. A reply without a "success" key throws JSONException,
                // which is only printed, so the user sees no message.
                if (success.getString("success").equals("1")) {
                    startActivity(new Intent(getActivity(), Gallery.class));
                } else if (success.getString("success").equals("0")) {
                    Toast.makeText(getActivity(), "Something Wrong", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Keyboards are hidden by window token, so this needs some focused view and does nothing when
     * none exists. It calls getActivity(), so it must run only while the fragment is attached.
     */
    public void hideKeyBoard() {
        // Hide the keyboard if a view has focus
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

}
