/*
 * Shows the account settings screen and keeps two server-side settings, the notification flag and
 * profile visibility, in step with its controls. When the view is created it starts two background
 * requests. One is a Check request to manage_notifications.php, whose answer sets the switch and
 * radio group. The other is a GET to links_data.php, which fills the email and social-link fields
 * that the icon handlers read. clickEvents then wires the controls: changing the switch or a radio
 * button posts an Update request carrying both current values, and other handlers open pages under
 * Constants.baseurl, the contact screen or the password fragment, or navigate back according to
 * the "pos" argument.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.veldatra.Constant.Constants;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsFragment extends Fragment{

	/**
	 * Preferences file Constants.pref, which supplies the username, userid and logintype and
	 * receives the chosen profile visibility.
	 */
	SharedPreferences sp;
	ProgressDialog pd;
	ImageView mailimg,fbimg,instaimg,twitterimg;
	JSONArray jsonArrayCategory;
	/**
	 * success holds the last parsed response of the Update and Check tasks, since both write it;
	 * the Check task reads it and then reuses it for each row.
	 */
	JSONObject success,jsonObject;
	private ImageView imagesettingback;
	private TextView txtsettingpasswordchange,txtsettingnotification,txtsettingprivacy,
	txtsettingdatingtips,txtsettingterm,settingcontacttxt;
	RadioButton radiovisible,radioprivate,radiohidden;
	RadioGroup rg;
	Switch notificationbtn;
	/**
	 * Current values ("1"/"0" and "Visible"/"Private"/"Hidden") sent with every Update request;
	 * they stay null until the Check response or the user sets them.
	 */
	String getnotificationstatus,profilevisibility;
	TextView settingusernametxt;
	private String pos;
	/**
	 * setnotificationstatus and setprofilevisibility hold the raw Check values; the other four
	 * come from the links response.
	 */
	String email,facebook,insta,twitter,setnotificationstatus,setprofilevisibility;
	RelativeLayout settingfragmentlayout;
	ImageView contact_us_mail_icon;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_settings, container,false);
		sp=getActivity().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);
		// The tasks start before the views are looked up. This order works because onPostExecute
		// runs on the main thread only after onCreateView has returned and assigned every view
		// field.
		new managenotificationsCheckAPI().execute();
		new linksDataAPI().execute();
		imagesettingback=view.findViewById(R.id.imagesettingback);
		txtsettingpasswordchange=view.findViewById(R.id.txtsettingpasswordchange);
		txtsettingnotification=view.findViewById(R.id.txtsettingnotification);
		settingusernametxt=view.findViewById(R.id.settingusernametxt);
		rg =view.findViewById(R.id.radiogroup);
		radiovisible=view.findViewById(R.id.radiovisible);
		radioprivate=view.findViewById(R.id.radioprivate);
		radiohidden=view.findViewById(R.id.radiohidden);
		notificationbtn=view.findViewById(R.id.notificationbtn);
		txtsettingprivacy=view.findViewById(R.id.txtsettingprivacy);
		txtsettingdatingtips=view.findViewById(R.id.txtsettingdatingtips);
		txtsettingterm=view.findViewById(R.id.txtsettingterm);
		settingcontacttxt=view.findViewById(R.id.settingcontacttxt);
		settingfragmentlayout=view.findViewById(R.id.settingfragmentlayout);
		settingusernametxt.setText(sp.getString(Constants.username, ""));
		mailimg=view.findViewById(R.id.mailimg);
		fbimg=view.findViewById(R.id.fbimg);
		instaimg=view.findViewById(R.id.instaimg);
		twitterimg=view.findViewById(R.id.twitterimg);
		contact_us_mail_icon=view.findViewById(R.id.contact_us_mail_icon);
		// When logintype is "2", the password row is disabled, so its click listener never runs.
		if (sp.getString(Constants.logintype,"").equalsIgnoreCase("2")) {
			txtsettingpasswordchange.setEnabled(false);
		}
		clickEvents();
		return view;
	}

	public void clickEvents() {

		txtsettingprivacy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each page under the base URL opens in whatever app handles ACTION_VIEW for that
				// address.
				Uri uri= Uri.parse(Constants.baseurl + "privacy.php");
				Intent in = new Intent(Intent.ACTION_VIEW, uri);
				getActivity().startActivity(in);
			}
		});

		txtsettingdatingtips.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri= Uri.parse(Constants.baseurl + "safety.php");
				Intent in = new Intent(Intent.ACTION_VIEW, uri);
				getActivity().startActivity(in);
			}
		});

		txtsettingterm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri= Uri.parse(Constants.baseurl + "terms.php");
				Intent in = new Intent(Intent.ACTION_VIEW, uri);
				getActivity().startActivity(in);
			}
		});

		settingcontacttxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i;
				i=new Intent(getActivity(), Contactus.class);
				getActivity().startActivity(i);
			}
		});

		notificationbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// This also runs when the Check task calls setChecked with a new state, not only
				// on a user tap. Each change sends an Update carrying the visibility held at that
				// moment.
				if (notificationbtn.isChecked()) {
					getnotificationstatus="1";
					new managenotificationsUpdateAPI(profilevisibility,getnotificationstatus).execute();
				} else if (!notificationbtn.isChecked())  {
					getnotificationstatus="0";
					new managenotificationsUpdateAPI(profilevisibility,getnotificationstatus).execute();
				}
			}
		});



		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) 
				{
				// Each case records the choice in preferences with a synchronous commit, then
				// sends an Update with the current notification flag.
				case R.id.radiovisible:
					profilevisibility="Visible";
					sp.edit().putString(Constants.profilevisibility, "Visible").commit();
					new managenotificationsUpdateAPI(profilevisibility,getnotificationstatus).execute();
					break;
				case R.id.radioprivate:
					profilevisibility="Private";
					sp.edit().putString(Constants.profilevisibility, "Private").commit();
					new managenotificationsUpdateAPI(profilevisibility,getnotificationstatus).execute();
					break;
				case R.id.radiohidden:
					profilevisibility="Hidden";
					sp.edit().putString(Constants.profilevisibility, "Hidden").commit();
					new managenotificationsUpdateAPI(profilevisibility,getnotificationstatus).execute();
					break;
				}
			}
		});

		mailimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The address comes from the links response and is null until that response has
				// been applied.
				String to=email;
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("application/image");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
				v.getContext().startActivity(Intent.createChooser(intent, "Send mail..."));

			}
		});

		fbimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (facebook == null) return; // links not loaded (yet)
				Uri uri= Uri.parse(facebook);
				Intent in = new Intent(Intent.ACTION_VIEW, uri);
				getActivity().startActivity(in);

			}
		});

		instaimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (insta == null) return; // links not loaded (yet)
				Uri uri= Uri.parse(insta);
				Intent in = new Intent(Intent.ACTION_VIEW, uri);
				getActivity().startActivity(in);

			}
		});

		twitterimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (twitter == null) return; // links not loaded (yet)
				Uri uri= Uri.parse(twitter);
				Intent in = new Intent(Intent.ACTION_VIEW, uri);
				getActivity().startActivity(in);

			}
		});

		// Arguments are read once, when the handlers are wired, and captured for the back handler.
		final Bundle args = getArguments();
		imagesettingback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(args!=null)
				{
					pos = args.getString("pos");
					// A "pos" of "0" returns to DiscoveryFragment inside frame_container; any
					// other value opens Gallery and finishes the hosting activity. Without
					// arguments, the back icon does nothing.
					if(pos.equalsIgnoreCase("0"))
					{
						DiscoveryFragment fm=new DiscoveryFragment();
						backtoFragment(fm);
					}
					else{
						Intent i=new Intent(getActivity(), Gallery.class);
						startActivity(i);
						getActivity().finish();
					}
				}
			}
		});

		txtsettingpasswordchange.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AccountPasswordChangeFragment fm=new AccountPasswordChangeFragment();
				// Puts the password fragment inside this fragment's own settingfragmentlayout,
				// tagged by its class name and added to the back stack so Back returns here.
				getFragmentManager().beginTransaction().remove(fm).replace(R.id.settingfragmentlayout, fm, fm.getClass().getSimpleName()).addToBackStack(null).commit();
			}
		});
		contact_us_mail_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i;
				i=new Intent(getActivity(), Contactus.class);
				getActivity().startActivity(i);
			}
		});

	}
	/**
	 * Replaces whatever is in frame_container and adds the change to the back stack; a null
	 * fragment is ignored.
	 */
	public void backtoFragment(Fragment fragment)
	{
		// update the main content by replacing fragments
		FragmentManager fragmentManager = getFragmentManager();
		if (fragment != null) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.frame_container, fragment);
			ft.addToBackStack(null);
			ft.commit();
		} 
	}

	/**
	 * Sends the current notification flag and visibility to the server. Nothing is done with the
	 * answer once it arrives.
	 */
	private class managenotificationsUpdateAPI extends AsyncTask<Void, Void, Void> {
		String getprofilevisibility;
		String getprofilenotification;
		public managenotificationsUpdateAPI(String getprofilevisibility,String getprofilenotification)
		{
			this.getprofilevisibility=getprofilevisibility;
			this.getprofilenotification=getprofilenotification;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			String url = Constants.baseurl + "api/manage_notifications.php"; 
			System.out.println("the url is :" + url);
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost post = new HttpPost(url);
			try{
				JSONObject json= new JSONObject();
				// org.json's put removes the key when the value is null, so a setting that is not
				// yet known is left out of the request.
				json.put("userid", sp.getString(Constants.userid,""));
				json.put("status", "Update");
				json.put("incoming", getprofilenotification);
				// The outgoing flag is always sent as "1", whatever the switch shows.
				json.put("outgoing", "1");
				json.put("visibility", getprofilevisibility);
				System.out.println("the send data is :" + json);
				StringEntity se = new StringEntity(json.toString());
				se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
						"application/json"));
				post.setEntity(se);
				HttpResponse response = httpClient.execute(post);
				String data = EntityUtils.toString(response.getEntity());
				System.out.println("the response is :" + data);
				success = new JSONObject(data);

			} catch (Exception e) {
				// Any network or parsing failure is only printed, and success keeps its previous
				// value.
				System.out.println("Exception inProfileActivity : " + e);

			}
			return null;
		}

		@SuppressLint("ResourceType")
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
	}

	private class managenotificationsCheckAPI extends
	AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is cancelable and is dismissed in onPostExecute whether or not a response
			// arrived.
			pd = new ProgressDialog(getActivity());
			pd.setMessage("Loading...");
			pd.setCancelable(true);
			pd.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			String url = Constants.baseurl + "api/manage_notifications.php";
			System.out.println("the url is :" + url);
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost post = new HttpPost(url);

			try {
				JSONObject json = new JSONObject();
				json.put("userid", sp.getString(Constants.userid, "" ));
				// A Check request carries only the user id and the status word.
				json.put("status", "Check");
				System.out.println("the send data is :" + json);

				StringEntity se = new StringEntity(json.toString());
				se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
						"application/json"));
				post.setEntity(se);
				HttpResponse response = httpClient.execute(post);
				String data = EntityUtils.toString(response.getEntity());
				System.out.println("the response is :" + data);

				// If parsing fails, success keeps its earlier value; at first load that is null,
				// and onPostExecute then returns early.
				success = new JSONObject(data);

			} catch (Exception e) {
				System.out.println("Exception inProfileActivity : " + e);

			}
			return null;
		}

		@SuppressLint("ResourceType")
		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			if (pd != null) {
				pd.dismiss();
			}
			// no response was received
			if (success == null) {
				return;
			}
			try {
				// A missing "success" key throws a JSONException, which the catch below handles. A
				// value of "0" changes nothing.
				String postsuccess = success.getString("success");
				if (postsuccess.equals("1")) {
					jsonArrayCategory = success.getJSONArray("posts");
					// Every row overwrites the same fields, so only the last row's values are
					// used. With an empty array, both fields keep their previous values (null at first,
					// which leaves the controls as they are).
					for (int j = 0; j < jsonArrayCategory.length(); j++) {
						success=jsonArrayCategory.getJSONObject(j);
						setnotificationstatus=success.getString("incoming");
						setprofilevisibility=success.getString("visibility");
					}
					// Values other than "1" and "0" leave both the switch and
					// getnotificationstatus unchanged. For example, if incoming is "1" and the
					// switch is off, setChecked fires its listener before the visibility below is
					// applied. That Update then carries the old profilevisibility, which is null
					// on first load, so the key is omitted.
					if ("1".equalsIgnoreCase(setnotificationstatus)) {
						notificationbtn.setChecked(true);
						getnotificationstatus="1";
					}
					else if ("0".equalsIgnoreCase(setnotificationstatus)) {
						notificationbtn.setChecked(false);
						getnotificationstatus="0";
					}
					// Matching ignores case, so "visible" also selects the radio button. Checking
					// a radio button fires the group listener, which stores the value in
					// preferences and sends another Update.
					if ("Visible".equalsIgnoreCase(setprofilevisibility)) {
						radiovisible.setChecked(true);
						profilevisibility="Visible";
					}
					else if ("Private".equalsIgnoreCase(setprofilevisibility)) {
						radioprivate.setChecked(true);
						profilevisibility="Private";
					}
					else if ("Hidden".equalsIgnoreCase(setprofilevisibility)) {
						radiohidden.setChecked(true);
						profilevisibility="Hidden";
					}
				}
				else if (postsuccess.equals("0")){

				}
			} catch (JSONException e) {
				System.out.println("the title exeption is :" + e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches the contact address and social links that the icon handlers open.
	 */
	private class linksDataAPI extends AsyncTask<Void, Void, Void> {
		JSONObject success; // its own answer: the settings check runs at the same time
		@Override
		protected Void doInBackground(Void... params) {

			String url = Constants.baseurl + "api/links_data.php"; 
			System.out.println("the url is :" + url);
			HttpClient httpClient = new DefaultHttpClient();
			// A plain GET with no body; the links come back under "posts".
			HttpGet post = new HttpGet(url);
			try{
				JSONObject json= new JSONObject();

				System.out.println("the send data is :" + json);
				StringEntity se = new StringEntity(json.toString());
				se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
						"application/json"));
				HttpResponse response = httpClient.execute(post);
				String data = EntityUtils.toString(response.getEntity());
				System.out.println("the response is :" + data);
				success = new JSONObject(data);

			} catch (Exception e) {
				System.out.println("Exception inProfileActivity : " + e);

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// no response was received
			if (success == null) {
				return;
			}
			try {
				String postsuccess = success.getString("success");
				if (postsuccess.equals("1")) {
					jsonArrayCategory = success.getJSONArray("posts");
					// Each row overwrites the four fields, so the last row wins. A row missing any
					// key throws and stops the loop, keeping the fields already set from that row.
					for (int j = 0; j < jsonArrayCategory.length(); j++) {
						success=jsonArrayCategory.getJSONObject(j);
						email=success.getString("email");
						facebook=success.getString("facebook");
						insta=success.getString("instagram");
						twitter=success.getString("twitter");
					}                                                                                                                               
				}
			} catch (JSONException e) {
				System.out.println("the title exeption is :" + e);
				e.printStackTrace();
			}
		}
	}

}
