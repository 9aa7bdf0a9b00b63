/*
 * Shows a questionnaire screen of fourteen labels, each opening its own picker activity under a
 * distinct request code from 1 to 14. When a picker returns RESULT_OK, onActivityResult restyles
 * the matching label to mark it answered. The save button runs updateProfileAPI, which reads every
 * questionnaire answer from the app's shared preferences, posts them as one JSON object and opens
 * Gallery when the reply's success value is "1". The fragment reads those preferences but never
 * writes them, so the request sends whatever they hold at the moment of the tap.
 */
package com.veldatra;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.veldatra.Constant.Constants;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutHerFragment extends Fragment {
    Button btnabouthersave;
    /**
     * Parsed server reply, written by updateProfileAPI on its background thread and read in
     * onPostExecute; null means the request, the read of the reply or its JSON parsing threw.
     */
    private JSONObject success;
    /**
     * Progress dialog shown for the length of one save request; each request creates a new one and
     * replaces this reference.
     */
    private ProgressDialog pDialog;
    /**
     * Shared preferences named by Constants.pref, assigned in onCreateView; they are the only
     * source of the values the save request sends.
     */
    SharedPreferences sp;
    /**
     * Each label has its own picker activity and request code, in the order declared here:
     * occupation is 1, language 2, and so on up to hair colour at 14.
     */
    TextView abouthertxtoccupation, abouthertxtlanguage, abouthertxtbodytype, abouthertxtHeight, abouthertxtsalary, abouthertxteducation,
            abouthertxtfaith, abouthertxtethnicity, abouthertxtchildren, abouthertxtsmoking, abouthertxtmarital, abouthertxtdrink,
            abouthertxteyecolor, abouthertxthaircolor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Can run before inflation because it only needs the activity's currently focused view,
        // not this fragment's layout; if nothing has focus it does nothing.
        hideKeyBoard();
        View v=inflater.inflate(R.layout.fragment_about_her, container, false);

        // Must be assigned before the save button can be tapped, since updateProfileAPI reads
        // every field of its request through sp.
        sp = getActivity().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);

        btnabouthersave=v.findViewById(R.id.btnabouthersave);
        abouthertxtoccupation=v.findViewById(R.id.abouthertxtoccupation);
        abouthertxtlanguage=v.findViewById(R.id.abouthertxtlanguage);
        abouthertxtbodytype=v.findViewById(R.id.abouthertxtbodytype);
        abouthertxtHeight=v.findViewById(R.id.abouthertxtHeight);
        abouthertxtsalary=v.findViewById(R.id.abouthertxtsalary);
        abouthertxteducation=v.findViewById(R.id.abouthertxteducation);
        abouthertxtfaith=v.findViewById(R.id.abouthertxtfaith);
        abouthertxtethnicity=v.findViewById(R.id.abouthertxtethnicity);
        abouthertxtchildren=v.findViewById(R.id.abouthertxtchildren);
        abouthertxtsmoking=v.findViewById(R.id.abouthertxtsmoking);
        abouthertxtmarital=v.findViewById(R.id.abouthertxtmarital);
        abouthertxtdrink=v.findViewById(R.id.abouthertxtdrink);
        abouthertxteyecolor=v.findViewById(R.id.abouthertxteyecolor);
        abouthertxthaircolor=v.findViewById(R.id.abouthertxthaircolor);

        // The request code passed to startActivityForResult is the only link back to this label:
        // onActivityResult compares it against 1 here, and the same pattern repeats for each label
        // below with codes up to 14. Giving two labels the same code would restyle the wrong one.
        abouthertxtoccupation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // startActivityForResult is called on the fragment rather than the activity, so
                // the result comes back to this fragment's onActivityResult with the same code.
                Intent i=new Intent(getActivity(),OccupationAboutHerActivity.class);
                startActivityForResult(i,1);

            }
        });

        abouthertxtlanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getActivity(),LanguageAboutHerActivity.class);
               startActivityForResult(i,2);

            }
        });
        abouthertxtbodytype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getActivity(),BodytypeAboutHerActivity.class);
               startActivityForResult(i,3);

            }
        });
        abouthertxtHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getActivity(),HeightAboutHerActivity.class);
                startActivityForResult(i,4);

            }
        });
        abouthertxtsalary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getActivity(),SalaryaboutHerActivity.class);
                startActivityForResult(i,5);

            }
        });
        abouthertxteducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getActivity(),EducationAboutHerActivity.class);
                startActivityForResult(i,6);

            }
        });
        abouthertxtfaith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getActivity(),FaithAboutHerActivity.class);
                startActivityForResult(i,7);

            }
        });
        abouthertxtethnicity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getActivity(),EthnicityAboutHerActivity.class);
                startActivityForResult(i,8);

            }
        });
        abouthertxtchildren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getActivity(),ChildrenAboutHerActivity.class);
                startActivityForResult(i,9);

            }
        });
        abouthertxtsmoking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getActivity(),SmokeAboutHerActivity.class);
                startActivityForResult(i,10);

            }
        });

        abouthertxtmarital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getActivity(),MaritalAboutHerActivity.class);
                startActivityForResult(i,11);

            }
        });
        abouthertxtdrink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getActivity(),DrinkAboutHerActivity.class);
                startActivityForResult(i,12);

            }
        });
        abouthertxteyecolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getActivity(),EyeColorAboutHerActivity.class);
                startActivityForResult(i,13);

            }
        });
        abouthertxthaircolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getActivity(),HairColorAboutHerActivity.class);
                startActivityForResult(i,14);

            }
        });

        // Each tap starts a new updateProfileAPI task; the non-cancelable dialog it shows covers
        // the screen until that task's onPostExecute dismisses it.
        btnabouthersave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new updateProfileAPI().execute();

            }
        });




        return v;
    }

    /**
     * Asks the input method manager to hide the soft keyboard for the window of whichever view
     * currently has focus in the host activity. With no focused view there is no window token to
     * pass, so it returns without doing anything.
     */
    public void hideKeyBoard(){

        View view = this.getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Maps a finished picker back to its label by request code. Only RESULT_OK changes anything,
     * so a picker that is cancelled or closed leaves its label as it was. For example, when the
     * occupation picker started with code 1 returns RESULT_OK, the occupation label gets a white
     * background and the #36042c text colour, and the other thirteen checks do nothing. The chosen
     * value is never read from data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                abouthertxtoccupation.setBackgroundColor(Color.parseColor("#ffffff"));
                abouthertxtoccupation.setTextColor(Color.parseColor("#36042c"));
            }
        }

        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                abouthertxtlanguage.setBackgroundColor(Color.parseColor("#ffffff"));
                abouthertxtlanguage.setTextColor(Color.parseColor("#36042c"));
            }
        }

        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                abouthertxtbodytype.setBackgroundColor(Color.parseColor("#ffffff"));
                abouthertxtbodytype.setTextColor(Color.parseColor("#36042c"));
            }
        }

        if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                abouthertxtHeight.setBackgroundColor(Color.parseColor("#ffffff"));
                abouthertxtHeight.setTextColor(Color.parseColor("#36042c"));
            }
        }
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                abouthertxtsalary.setBackgroundColor(Color.parseColor("#ffffff"));
                abouthertxtsalary.setTextColor(Color.parseColor("#36042c"));
            }
        }
        if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                abouthertxteducation.setBackgroundColor(Color.parseColor("#ffffff"));
                abouthertxteducation.setTextColor(Color.parseColor("#36042c"));
            }
        }
        if (requestCode == 7) {
            if (resultCode == Activity.RESULT_OK) {
                abouthertxtfaith.setBackgroundColor(Color.parseColor("#ffffff"));
                abouthertxtfaith.setTextColor(Color.parseColor("#36042c"));
            }
        }
        if (requestCode == 8) {
            if (resultCode == Activity.RESULT_OK) {
                abouthertxtethnicity.setBackgroundColor(Color.parseColor("#ffffff"));
                abouthertxtethnicity.setTextColor(Color.parseColor("#36042c"));
            }
        }
        if (requestCode == 9) {
            if (resultCode == Activity.RESULT_OK) {
                abouthertxtchildren.setBackgroundColor(Color.parseColor("#ffffff"));
                abouthertxtchildren.setTextColor(Color.parseColor("#36042c"));
            }
        }
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                abouthertxtsmoking.setBackgroundColor(Color.parseColor("#ffffff"));
                abouthertxtsmoking.setTextColor(Color.parseColor("#36042c"));
            }
        }
        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                abouthertxtmarital.setBackgroundColor(Color.parseColor("#ffffff"));
                abouthertxtmarital.setTextColor(Color.parseColor("#36042c"));
            }
        }
        if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                abouthertxtdrink.setBackgroundColor(Color.parseColor("#ffffff"));
                abouthertxtdrink.setTextColor(Color.parseColor("#36042c"));
            }
        }
        if (requestCode == 13) {
            if (resultCode == Activity.RESULT_OK) {
                abouthertxteyecolor.setBackgroundColor(Color.parseColor("#ffffff"));
                abouthertxteyecolor.setTextColor(Color.parseColor("#36042c"));
            }
        }
        // Code 14 is the highest code issued; any other request code reaching this method matches
        // none of the checks and changes no label.
        if (requestCode == 14) {
            if (resultCode == Activity.RESULT_OK) {
                abouthertxthaircolor.setBackgroundColor(Color.parseColor("#ffffff"));
                abouthertxthaircolor.setTextColor(Color.parseColor("#36042c"));
            }
        }
    }


    /**
     * Runs the save as an AsyncTask: the dialog is shown on the UI thread, the HTTP call and
     * parsing run on a background thread, and the reply is handled back on the UI thread. The task
     * keeps no state of its own and works through the fragment's success, pDialog and sp fields.
     */
    private class updateProfileAPI extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            // Because the dialog is not cancelable, back presses and outside taps cannot dismiss
            // it while the request runs; only onPostExecute closes it.
            pDialog.setCancelable(false);
            pDialog.show();
        }
        @Override
        protected Void doInBackground(Void... arg0) {

            System.out.println("the home url is :" + Constants.baseurl + "api/questionnaire.php");
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(Constants.baseurl + "api/questionnaire.php");

            try {
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("status", "Update");
                // Every field is read with an empty-string default and prefixed with "", so a key
                // missing from preferences is sent as an empty string rather than left out, and
                // every value in the body is a JSON string.
                jsonObject.put("userid", "" + sp.getString(Constants.userid, ""));
                // The body carries the whole questionnaire, the "about" answers as well as the
                // "about her" ones below, not only the labels on this screen.
                jsonObject.put("aboutrelationship", "" + sp.getString(Constants.aboutrelationship, ""));
                jsonObject.put("aboutheight", "" + sp.getString(Constants.aboutheight, ""));
                jsonObject.put("aboutage", "" + sp.getString(Constants.aboutage, ""));
                jsonObject.put("aboutreligion", "" + sp.getString(Constants.aboutreligion, ""));
                jsonObject.put("aboutbodytype", "" + sp.getString(Constants.aboutbodytype, ""));
                jsonObject.put("aboutrelationstatus", "" + sp.getString(Constants.aboutrelationstatus, ""));
                jsonObject.put("abouthavekids", "" + sp.getString(Constants.abouthavekids, ""));
                jsonObject.put("aboutwantchild", "" + sp.getString(Constants.aboutwantchild, ""));
                jsonObject.put("abouteducation", "" + sp.getString(Constants.abouteducation, ""));
                jsonObject.put("aboutdoliving", "" + sp.getString(Constants.aboutdoliving, ""));
                jsonObject.put("aboutsmoke", "" + sp.getString(Constants.aboutsmoke, ""));
                jsonObject.put("aboutdrink", "" + sp.getString(Constants.aboutdrink, ""));
                jsonObject.put("aboutethnicities", "" + sp.getString(Constants.aboutethnicities, ""));
                jsonObject.put("aboutsalary", "" + sp.getString(Constants.aboutsalary, ""));
                jsonObject.put("aboutinterest", "" + sp.getString(Constants.aboutinterest, ""));
                jsonObject.put("aboutsummary", "" + sp.getString(Constants.aboutsummary, ""));
                // Each JSON key is written out as a literal separate from its Constants entry, so
                // renaming one, including aboutheroccuption, does not rename the other.
                jsonObject.put("aboutherage", "" + sp.getString(Constants.aboutherage, ""));
                jsonObject.put("aboutherheight", "" + sp.getString(Constants.aboutherheight, ""));
                jsonObject.put("aboutherrelationstatus", "" + sp.getString(Constants.aboutherrelationstatus, ""));
                jsonObject.put("abouthereducation", "" + sp.getString(Constants.abouthereducation, ""));
                jsonObject.put("aboutherkids", "" + sp.getString(Constants.aboutherkids, ""));
                jsonObject.put("aboutherwantkid", "" + sp.getString(Constants.aboutherwantkid, ""));
                jsonObject.put("aboutherreligion", "" + sp.getString(Constants.aboutherreligion, ""));
                jsonObject.put("aboutherethnicities", "" + sp.getString(Constants.aboutherethnicities, ""));
                jsonObject.put("abouthersmoke", "" + sp.getString(Constants.abouthersmoke, ""));
                jsonObject.put("aboutherdrink", "" + sp.getString(Constants.aboutherdrink, ""));
                jsonObject.put("abouthersalary", "" + sp.getString(Constants.abouthersalary, ""));
                jsonObject.put("aboutherbodytype", "" + sp.getString(Constants.aboutherbodytype, ""));
                jsonObject.put("abouthereyecolor", "" + sp.getString(Constants.abouthereyecolor, ""));
                jsonObject.put("aboutherhaircolor", "" + sp.getString(Constants.aboutherhaircolor, ""));
                jsonObject.put("aboutheroccuption", "" + sp.getString(Constants.aboutheroccuption, ""));
                jsonObject.put("aboutherlanguages", "" + sp.getString(Constants.aboutherlanguages, ""));

                System.out.println("the send data is :" + jsonObject);
                StringEntity se = new StringEntity(jsonObject.toString());
                se.setContentType(new BasicHeader("Content-type", "application/json"));
                httppost.setEntity(se);

                // Blocks this background thread until the server replies; because it runs in
                // doInBackground, the UI thread stays free to show the dialog.
                HttpResponse httpResponse = httpclient.execute(httppost);
                HttpEntity entity = httpResponse.getEntity();
                // Reads the whole reply body into a string before parsing it; a body that is not a
                // JSON object throws JSONException, which lands in the catch below.
                String responseString = EntityUtils.toString(entity);
                success = new JSONObject(responseString);


                System.out.println("the response is :" + success);
            } catch (Exception e) {
                System.out.println("Exception in" + "ProfileActivity : " + e);
                // Setting null here, rather than keeping a value from an earlier request, makes
                // onPostExecute report this request's failure.
                success = null;
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (pDialog.isShowing())
                pDialog.dismiss();

            // no response was received or parsed
            if (success == null) {
                Toast.makeText(getActivity(), "Something Wrong", Toast.LENGTH_LONG).show();
                return;
            }

            try {
                // getString converts a numeric value to text, so a reply of {"success":1} reads as
                // "1" and still opens Gallery.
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
}
