/*
 * Shows the user's uploaded photos in a five-column grid and lets them add more through a photo
 * picker. Each time the screen starts, galleryDownloadAPI posts the stored username to the server
 * and fills horizontalList and arrayList from the returned posts, which ArrayAdapter draws as
 * rounded Picasso thumbnails. The upload button opens an option dialog that sets the header1 or
 * header2 flag before launching the picker, and onActivityResult uses that flag to choose its
 * branch. Each branch turns every picked file into a JPEG Base64 string and starts one
 * galleryUploadAPI task per string. Both task types write the server reply into the shared success
 * field, which their onPostExecute reads back on the main thread.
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
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.veldatra.BeanClasses.ManagePhotoGetSet;
import com.veldatra.Constant.Constants;

import droidninja.filepicker.FilePickerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

public class ManagePhoto extends AppCompatActivity {
    ImageView managephotobackimg;
    RecyclerView imageList;
    LinearLayout uploadphotobtnlayout;
    Button uploadphotobtn;
    SharedPreferences sp;
    private ArrayAdapter horizontalAdapter;
    List<ManagePhotoGetSet> horizontalList;
    ManagePhotoGetSet category;
    int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    JSONArray jsonArrayCategory;
    /**
     * success holds the most recently parsed server reply, written by whichever task's
     * doInBackground ran last, and is null when that request or its JSON parsing failed.
     */
    JSONObject jsonObject,success;
    /**
     * header1 marks a pending gallery pick and header2 a pending single-photo pick; each is set
     * when its option is chosen and cleared only when a result arrives with RESULT_OK.
     */
    boolean header1 = false, header2 = false;
    /**
     * apicounter grows by one per gallery image and decides whether the upload success dialog
     * appears; totalimg records how many strings the latest pick produced.
     */
    int imgcounter = 0,apicounter = 0,setcounter = 0,totalimg = 0,txtcounter = 0;
    Uri photoUri;
    String pathString;
    public ArrayList<String> header_pathString = new ArrayList<>();
    public ArrayList<Uri> header_path_uri = new ArrayList<>();
    public ArrayList<Uri> slider_path_uri = new ArrayList<>();
    public ArrayList<String> slider_pathString = new ArrayList<>();
    List<String> pathString_list;
    private InputStream inputStreamImg;
    /**
     * Image ids from the latest download, in grid order, handed whole to the viewer so the tapped
     * position indexes into it.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    private ArrayList<Integer> positionList = new ArrayList<>();

    private String TAG = MainActivity.class.getSimpleName();
    private ArrayList<String> FilePaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_photo);
        getSupportActionBar().hide();

        horizontalList = new ArrayList<>();
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        managephotobackimg = findViewById(R.id.managephotobackimg);
        imageList = findViewById(R.id.photo_recyclerView);
        uploadphotobtnlayout = findViewById(R.id.uploadphotobtnlayout);
        uploadphotobtn = findViewById(R.id.uploadphotobtn);

        // Five cells per row.
        RecyclerView.LayoutManager horizontalLayout1 = new GridLayoutManager(ManagePhoto.this, 5);
        imageList.setLayoutManager(horizontalLayout1);
        // Stays hidden unless the download task gets a "0" reply.
        uploadphotobtnlayout.setVisibility(View.GONE);
        // The return value is not used here; this only asks once for whichever listed permissions
        // are missing.
        checkAndRequestPermissions();

        uploadphotobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The choice is matched by comparing these labels as text below, so any label
                // change must be made in both places.
                final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(ManagePhoto.this);
                builder.setTitle("Select Option");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {
                            dialog.dismiss();
                            // The flag is set before the permission check, so if permission is
                            // missing it stays set even though no picker opened.
                            header2 = true;
                            if (isStoragePermissionGranted()) {
                                FilePaths.clear();
                                // Both options open the same photo picker; this one caps the
                                // selection at one file, cleared first so no earlier selection is
                                // pre-marked.
                                FilePickerBuilder.getInstance().setMaxCount(1)
                                        .setSelectedFiles(FilePaths)
                                        .setActivityTheme(R.style.AppTheme)
                                        .pickPhoto(ManagePhoto.this);
                            }
                        } else if (options[item].equals("Choose From Gallery")) {
                            dialog.dismiss();
                            header1 = true;
                            if (isStoragePermissionGranted()) {
                                FilePaths.clear();
                                // The gallery option allows up to five files in one pick.
                                FilePickerBuilder.getInstance().setMaxCount(5)
                                        .setSelectedFiles(FilePaths)
                                        .setActivityTheme(R.style.AppTheme)
                                        .pickPhoto(ManagePhoto.this);
                            }
                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });

        managephotobackimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Returns true below API 23 or when read access is already granted; otherwise it asks and
     * returns false, so the picker only opens when the user chooses an option again after
     * granting.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {

                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        inputStreamImg = null;
        if (header1) {
            if (data != null) {

                if (resultCode == RESULT_OK && data != null) {
                    header1 = false;
                    // The picker returns the chosen file paths under the "SELECTED_PHOTOS" extra.
                    FilePaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // only this pick is uploaded
                    header_path_uri.clear();
                    header_pathString.clear();
                    try {
                        for (String string : FilePaths) {
                            photoUri = Uri.fromFile(new File(string));
                            imgcounter++;
                            apicounter++;
                            // If a file cannot be decoded the bitmap is null and encoding throws;
                            // the catch below then skips this pick entirely, because no upload
                            // task is started until every file has been encoded.
                            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(photoUri));
                            header_path_uri.add(photoUri);
                            header_pathString.add(getEncoded64ImageStringFromBitmapSlider(bitmap));

                        }
                        // Round trip: three encoded strings a, b, c print as "[a, b, c]", lose the
                        // brackets to "a, b, c", and split on ", " back into three strings. This
                        // works because Base64 text contains no commas or brackets.
                        String pathString = header_pathString.toString().replace("[", "");
                        pathString = pathString.replace("]", "");
                        List<String> pathString_list = new ArrayList<>(Arrays.asList(pathString.split(", ")));
                        totalimg = pathString_list.size();
                        for (int j = 0; j < pathString_list.size(); j++) {
                            String imgurl = pathString_list.get(j);
                            // One task per image; each shows its own non-cancelable progress
                            // dialog.
                            new galleryUploadAPI(imgurl).execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }else if(header2){
            if(data != null){

                if (resultCode == RESULT_OK && data != null) {
                    header2 = false;
                    FilePaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // only this photo is uploaded, once
                    imgcounter = 0;
                    slider_path_uri.clear();
                    slider_pathString.clear();
                    try {
                        // Counts the paths and leaves photoUri pointing at the last one.
                        for (String string : FilePaths) {
                            photoUri = Uri.fromFile(new File(string));
                            imgcounter++;
                        }
                        // Decodes photoUri imgcounter times; with the picker capped at one file,
                        // this is a single photo decoded and encoded once.
                        for (int k = 0; k < imgcounter; k++) {
                            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(photoUri));
                            slider_path_uri.add(photoUri);
                            slider_pathString.add(getEncoded64ImageStringFromBitmapSlider(bitmap));
                        }
                        String pathString = slider_pathString.toString().replace("[", "");
                        pathString = pathString.replace("]", "");
                        List<String> pathString_list = new ArrayList<>(Arrays.asList(pathString.split(", ")));
                        totalimg = pathString_list.size();
                        for (int j = 0; j < pathString_list.size(); j++) {
                            String imgurl = pathString_list.get(j);
                            new galleryUploadAPI(imgurl).execute();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 50 and Base64-encodes the bytes; the DEFAULT flag
     * inserts line breaks into the output.
     */
    public String getEncoded64ImageStringFromBitmapSlider(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
        byte[] byteFormat = stream.toByteArray();
        // get the base 64 string
        String imgString = Base64.encodeToString(byteFormat, Base64.DEFAULT);

        return imgString;
    }

    /**
     * Builds a request from the five permissions tested below and returns true only when none of
     * them is missing.
     */
    private boolean checkAndRequestPermissions() {
        int internet = ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET);
        int periodic = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE);
        int read_service = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int write_service = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int finelocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int pos = ContextCompat.checkSelfPermission(this, Manifest.permission.MEDIA_CONTENT_CONTROL);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (internet != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.INTERNET);
        }
        if (pos != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.MEDIA_CONTENT_CONTROL);
        }
        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (read_service != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (write_service != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both lists are cleared first because the download appends to them, and onStart runs
        // again each time the screen returns to view.
        horizontalList.clear();
        arrayList.clear();
        new galleryDownloadAPI().execute();
    }

    /**
     * Posts one Base64 image to the upload endpoint and reports success with a dialog.
     */
    private class galleryUploadAPI extends AsyncTask<Void, Void, Void> {
        private ProgressDialog pDialog;
        String imgPath;

        public galleryUploadAPI(String imgUrl) {
            this.imgPath = imgUrl;
            setcounter++;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(ManagePhoto.this);
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            String url = Constants.baseurl + "api/gallery_upload.php";
            System.out.println("the url is :" + url);
            txtcounter++;

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);

            try {
                JSONObject jsonObject = new JSONObject();
                // The body is {"type":"camera","username":…,"image_name":<Base64 JPEG>} for either
                // picker option.
                jsonObject.put("type", "camera");
                // Falls back to an empty username when none is stored.
                jsonObject.put("username", sp.getString(Constants.username, ""));
                jsonObject.put("image_name", imgPath);

                System.out.println("the send data is :" + jsonObject);

                // Add your data
                StringEntity se = new StringEntity(jsonObject.toString());

                se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
                        "application/json"));
                httppost.setEntity(se);
                // Execute HTTP Post Request
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity resEntity = response.getEntity();
                String resp = EntityUtils.toString(resEntity);
                System.out.println("the response is :" + resp);
                // Any failure, whether network, HTTP or non-JSON reply, lands in the catch and
                // leaves success null.
                success = new JSONObject(resp);

            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
                success = null;
            }
            return null;
        }

        @Override
        @SuppressLint("ResourceType")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialog != null) {
                pDialog.dismiss();
            }
            // no response was received
            if (success == null)
                return;
            // A missing "success" key throws JSONException, which is only printed; a reply of "0"
            // or any other value does nothing.
            try {
                if (success.getString("success").equals("1")) {
                    // The dialog appears only while apicounter is zero; the single-photo branch
                    // leaves it unchanged, while each gallery image adds one.
                    if (apicounter == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ManagePhoto.this);
                        builder.setMessage("Image Uploaded successful!")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.dismiss();
                                        return;
                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                } else if (success.getString("success").equals("0")) {

                }

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Fetches the user's photo list and rebuilds the grid from it.
     */
    private class galleryDownloadAPI extends AsyncTask<Void, Void, Void> {
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(ManagePhoto.this);
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            String url = Constants.baseurl + "api/gallery_download.php";
            System.out.println("the url is :" + url);

            HttpClient httpclient = new DefaultHttpClient();

            HttpPost httppost = new HttpPost(url);
            try {

                JSONObject jsonObject = new JSONObject();

                // The only field sent is the stored username, or an empty string if none is
                // stored.
                jsonObject.put("username", sp.getString(Constants.username, ""));
                System.out.println("the send data is :" + jsonObject);

                // Add your data
                StringEntity se = new StringEntity(jsonObject.toString());

                se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
                        "application/json"));
                httppost.setEntity(se);
                // Execute HTTP Post Request
                HttpResponse response = httpclient.execute(httppost);

                HttpEntity resEntity = response.getEntity();
                String resp = EntityUtils.toString(resEntity);
                System.out.println("the response is :" + resp);
                success = new JSONObject(resp);

            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
                success = null;
            }
            return null;
        }

        @Override
        @SuppressLint("ResourceType")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // pDialog is never null here because onPreExecute always runs first on the main
            // thread.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // no response was received
            if (success == null)
                return;

            try {
                // On "1", each element of "posts" supplies an "images" id and a "thumbnail" URL;
                // for example, three posts give three grid cells and three ids in arrayList, in
                // the same order.
                if (success.getString("success").equals("1")) {
                    pDialog.dismiss();
                    JSONArray msg = success.getJSONArray("posts");
                    for (int i = 0; i < msg.length(); i++) {
                        category = new ManagePhotoGetSet();
                        success = msg.getJSONObject(i);

                        category.setImageId(success.getString("images"));
                        category.setThumbnail(success.getString("thumbnail"));
                        horizontalList.add(category);
                        arrayList.add(category.getImageId());
                    }

                    // A fresh adapter is built over the same horizontalList on every load.
                    horizontalAdapter = new ArrayAdapter(horizontalList, ManagePhoto.this);
                    imageList.setAdapter(horizontalAdapter);
                    uploadphotobtnlayout.setVisibility(View.GONE);

                } else if (success.getString("success").equals("0")) {
                    // On "0" the upload button is shown; any other value leaves its visibility
                    // unchanged.
                    uploadphotobtnlayout.setVisibility(View.VISIBLE);
                }

            } catch (JSONException e1) {

                e1.printStackTrace();
            }
        }
    }

    /**
     * Binds each ManagePhotoGetSet to a rounded thumbnail cell that opens the full image list when
     * tapped.
     */
    public class ArrayAdapter extends RecyclerView.Adapter<ArrayAdapter.MyViewHolder> {

        public List<ManagePhotoGetSet> image_list;
        Context context;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;

            public MyViewHolder(View view) {
                super(view);
                imageView = itemView.findViewById(R.id.singleimg);

            }
        }

        /**
         * Keeps a reference to the caller's list, so the grid shows whatever is in horizontalList
         * when it binds.
         */
        public ArrayAdapter(List<ManagePhotoGetSet> horizontalList, Context context) {
            this.image_list = horizontalList;
            this.context = context;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.singleimageitem_layout, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            //round corner image
            final Transformation transformation = new RoundedTransformationBuilder()
                    .cornerRadiusDp(10)
                    .borderColor(Color.WHITE)
                    .borderWidthDp(1)
                    .oval(false)
                    .build();
            // Loads the thumbnail URL, showing the gray placeholder until it arrives, and scales
            // it to fit the cell.
            Picasso.with(getApplicationContext()).load(image_list.get(position).getThumbnail())
                    .placeholder(R.drawable.img_gray).fit()
                    .transform(transformation)
                    .into(holder.imageView);

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the tapped index together with the whole id list, then finishes this
                    // screen so it leaves the back stack.
                    Intent showImage = new Intent(ManagePhoto.this, ShowIndividualImageActivity.class);
                    showImage.putExtra("id", position);
                    showImage.putExtra("imglist", arrayList);
                    startActivity(showImage);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return image_list.size();
        }
    }
}
