/*
 * Shows the profile questionnaire as four titled groups of questions in a RecyclerView and uploads
 * all stored answers when the save button is pressed. onCreateView fills the items field and
 * passes it to ItemsParentAdapter. The save button starts updateProfileAPI, which reads every
 * answer from the shared preferences file and posts it as JSON in the background. Back on the UI
 * thread, it either opens Gallery or shows a toast. The success field carries the parsed response
 * from the background step to onPostExecute.
 */
package com.veldatra;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.veldatra.Constant.Constants;

import java.util.ArrayList;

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

public class AboutMeFragment extends Fragment {
    /**
     * Being a field, this list outlives a single view. Each onCreateView appends four groups, so
     * onDestroyView has to clear it.
     */
    ArrayList<BeanItems> items = new ArrayList<>();

    ItemsParentAdapter adapter;
    RecyclerView recycleraboutme;
    RecyclerView.LayoutManager layoutManagerme;
    /**
     * Written by doInBackground on a worker thread and read by onPostExecute on the main thread.
     * It is null when the request or the parsing of the response failed.
     */
    private JSONObject success;
    private ProgressDialog pDialog;
    SharedPreferences sp;
    Button btnsaveaboutme;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Runs before the layout is inflated and looks at the hosting activity's focused view. If
        // nothing has focus, the keyboard is left alone.
        hideKeyBoard();


        View view = inflater.inflate(R.layout.fragment_about_me, container, false);

        sp = getActivity().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);

        recycleraboutme = view.findViewById(R.id.recycleraboutme);
        btnsaveaboutme = view.findViewById(R.id.btnsaveaboutme);


        layoutManagerme = new LinearLayoutManager(getActivity());
        recycleraboutme.setLayoutManager(layoutManagerme);

        // Each list becomes the rows under one heading: 3 basics, 2 appearance, 3 background and 6
        // lifestyle questions, 14 in all.
        ArrayList<BeanSubItems> beanSubItems = new ArrayList<>();
        ArrayList<BeanSubItems> beanSubItems1 = new ArrayList<>();
        ArrayList<BeanSubItems> beanSubItems2 = new ArrayList<>();
        ArrayList<BeanSubItems> beanSubItems3 = new ArrayList<>();

        beanSubItems.add(new BeanSubItems("What is your relationship status?"));
        beanSubItems.add(new BeanSubItems("What is your gender?"));
        beanSubItems.add(new BeanSubItems("What's your age?"));

        beanSubItems1.add(new BeanSubItems("How tall are you?"));
        beanSubItems1.add(new BeanSubItems("Which best describe your body type?"));

        beanSubItems2.add(new BeanSubItems("Which ethnicities best describe you?"));
        beanSubItems2.add(new BeanSubItems("What is your faith?"));
        beanSubItems2.add(new BeanSubItems("What's your level of education?"));

        beanSubItems3.add(new BeanSubItems("Do you smoke?"));
        beanSubItems3.add(new BeanSubItems("How often do you drink?"));
        beanSubItems3.add(new BeanSubItems("Do you have any kids?"));
        beanSubItems3.add(new BeanSubItems("Do you want children?"));
        beanSubItems3.add(new BeanSubItems("What's your salary?"));
        beanSubItems3.add(new BeanSubItems("What do you do for living?"));

        // The order of these adds is the order in which the groups appear on screen.
        items.add(new BeanItems("Basics",beanSubItems));
        items.add(new BeanItems("Appearance",beanSubItems1));
        items.add(new BeanItems("Background/Values",beanSubItems2));
        items.add(new BeanItems("Lifestyle",beanSubItems3));

        adapter = new ItemsParentAdapter(getActivity(), items);
        recycleraboutme.setAdapter(adapter);


        btnsaveaboutme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is created on each click because an AsyncTask instance can be
                // executed only once.
                new updateProfileAPI().execute();
            }
        });

        return view;
    }


    /**
     * Asks InputMethodManager to hide the soft keyboard, using the window token of the currently
     * focused view.
     */
    public void hideKeyBoard(){

        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Performs the network call off the main thread. onPreExecute and onPostExecute run on the
     * main thread and show and dismiss the progress dialog around it.
     */
    private class updateProfileAPI extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            // Not cancelable, so the user cannot dismiss the dialog while the request is still
            // running.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            String homeurl = Constants.baseurl + "api/questionnaire.php";
            System.out.println("the home url is :"+homeurl);
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(homeurl);
            try {
                // Every value is read from shared preferences with an empty default. The payload
                // covers both the aboutXxx answers and the aboutherXxx keys, whether or not any
                // screen has set them yet.
                JSONObject jsonSend = new JSONObject();
                jsonSend.put("status", "Update");
                jsonSend.put("userid", ""+sp.getString(Constants.userid,""));
                jsonSend.put("aboutrelationship", ""+sp.getString(Constants.aboutrelationship,""));
                jsonSend.put("aboutheight", ""+sp.getString(Constants.aboutheight,""));
                jsonSend.put("aboutage", ""+sp.getString(Constants.aboutage,""));
                jsonSend.put("aboutreligion", ""+sp.getString(Constants.aboutreligion,""));
                jsonSend.put("aboutbodytype", ""+sp.getString(Constants.aboutbodytype,""));
                jsonSend.put("aboutrelationstatus", ""+sp.getString(Constants.aboutrelationstatus,""));
                jsonSend.put("abouthavekids", ""+sp.getString(Constants.abouthavekids,""));
                jsonSend.put("aboutwantchild", ""+sp.getString(Constants.aboutwantchild,""));
                jsonSend.put("abouteducation", ""+sp.getString(Constants.abouteducation,""));
                jsonSend.put("aboutdoliving", ""+sp.getString(Constants.aboutdoliving,""));
                jsonSend.put("aboutsmoke", ""+sp.getString(Constants.aboutsmoke,""));
                jsonSend.put("aboutdrink", ""+sp.getString(Constants.aboutdrink,""));
                jsonSend.put("aboutethnicities", ""+sp.getString(Constants.aboutethnicities,""));
                jsonSend.put("aboutsalary", ""+sp.getString(Constants.aboutsalary,""));
                jsonSend.put("aboutinterest", ""+sp.getString(Constants.aboutinterest,""));
                jsonSend.put("aboutsummary", ""+sp.getString(Constants.aboutsummary,""));
                jsonSend.put("aboutsex", ""+sp.getString(Constants.aboutsex,""));
                jsonSend.put("aboutherage", ""+sp.getString(Constants.aboutherage,""));
                jsonSend.put("aboutherheight", ""+sp.getString(Constants.aboutherheight,""));
                jsonSend.put("aboutherrelationstatus", ""+sp.getString(Constants.aboutherrelationstatus,""));
                jsonSend.put("abouthereducation", ""+sp.getString(Constants.abouthereducation,""));
                jsonSend.put("aboutherkids", ""+sp.getString(Constants.aboutherkids,""));
                jsonSend.put("aboutherwantkid", ""+sp.getString(Constants.aboutherwantkid,""));
                jsonSend.put("aboutherreligion", ""+sp.getString(Constants.aboutherreligion,""));
                jsonSend.put("aboutherethnicities", ""+sp.getString(Constants.aboutherethnicities,""));
                jsonSend.put("abouthersmoke", ""+sp.getString(Constants.abouthersmoke,""));
                jsonSend.put("aboutherdrink", ""+sp.getString(Constants.aboutherdrink,""));
                jsonSend.put("abouthersalary", ""+sp.getString(Constants.abouthersalary,""));
                jsonSend.put("aboutherbodytype", ""+sp.getString(Constants.aboutherbodytype,""));
                jsonSend.put("abouthereyecolor", ""+sp.getString(Constants.abouthereyecolor,""));
                jsonSend.put("aboutherhaircolor", ""+sp.getString(Constants.aboutherhaircolor,""));
                jsonSend.put("aboutheroccuption", ""+sp.getString(Constants.aboutheroccuption,""));
                jsonSend.put("aboutherlanguages", ""+sp.getString(Constants.aboutherlanguages,""));

                System.out.println("the send data is :"+jsonSend);


                // The body is the JSON text, labelled with a Content-type of application/json.
                StringEntity se = new StringEntity(jsonSend.toString());
                se.setContentType(new BasicHeader("Content-type",
                        "application/json"));
                httpPost.setEntity(se);
                // Blocking call. Any network failure, entity read failure or JSON parse failure
                // lands in the catch below and leaves success null.
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                String responseString = EntityUtils.toString(httpEntity);
                success = new JSONObject(responseString);
                System.out.println("the response is :"+success);

            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
                success = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed before any branching, so the dialog is gone on every outcome, including
            // failure.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // success is null when the request failed
            if (success == null) {
                Toast.makeText(getActivity(), "Something Wrong", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                // Only "1" and "0" are handled, and any other value does nothing. A response
                // without a success key throws JSONException, which is only printed.
                if (success.getString("success").equals("1")) {

                    // Gallery is started on top of the current activity; this fragment is not
                    // closed.
                    startActivity(new Intent(getActivity(), Gallery.class));

                } else if (success.getString("success").equals("0")) {

                    Toast.makeText(getActivity(),
                            "Something Wrong", Toast.LENGTH_LONG).show();
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops a recreated view from showing each group twice, because onCreateView
        // adds the groups again.
        items.clear();
    }
}
