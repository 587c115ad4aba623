/*
 * Shows one task app's daily schedule and accepts review screenshots for it. onCreate reads the
 * app's id, logo, name, package, keywords and review-day count from the launching intent. Each
 * onResume measures that package's usage time and posts it to the report endpoint. The response
 * fills a status list adapter and stores the balance and review settings. setUploadImage keeps a
 * given image view and opens the picker; onActivityResult turns the picked item into a file, and
 * callUploadAPI posts it and reloads the report on success. Static fields let the static helpers
 * reach the latest instance, its keywords and its picked file, and each onCreate overwrites them.
 */
package com.jalvivik.earn.daily.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalvivik.earn.daily.AdapterSelectedAppWithStatus;
import com.jalvivik.earn.daily.Model.ModelSelectedApp;
import com.jalvivik.earn.daily.R;
import com.jalvivik.earn.daily.Util.AppSingleton;
import com.jalvivik.earn.daily.Util.InitAPI;
import com.jalvivik.earn.daily.Util.MyEncrypt;
import com.jalvivik.earn.daily.Util.SettingStore;
import com.jalvivik.earn.daily.Util.Utils;
import com.jalvivik.earn.daily.databinding.ActivitySelectedAppBinding;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data flows intent extras → static and instance fields → report request → list adapter. The
 * picker result flows through the static image view and SelectedFile into the upload request.
 */
public class SelectedAppActivity extends AppCompatActivity {
    AdapterSelectedAppWithStatus adapter;
    ArrayList<ModelSelectedApp> arrayList;
    /**
     * Static so the adapter constructor and onResume share it; empty until an intent with extras
     * arrives.
     */
    public static String packageName = "";
    /**
     * Set in every onCreate and used by static code such as setUploadImage. Picker results
     * therefore reach whichever instance was created last.
     */
    static Activity activity;
    SettingStore ss;
    public String appId = "0";
    public String logo = "";
    public String name = "";
    /**
     * Usage of the target package in seconds. It is sent to the server as whole minutes by integer
     * division.
     */
    static int usedTimeInSec;
    /**
     * Comma-separated keyword list, shown as-is in the header and split by openKeywordDialog.
     */
    public static String keyword = "";
    /**
     * Static so code outside the instance can reach the same views as the response callbacks.
     */
    static ActivitySelectedAppBinding binding;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;
    /**
     * Parsed from the "reviewDays" extra and handed unchanged to the list adapter.
     */
    static int reviewDays;
    static int completeDays;
    /**
     * Index of the first row whose task_status is "false". If no row matches, it keeps its earlier
     * value (0 on a fresh process).
     */
    static int positionStatus;
    String filePath = "";
    Uri selectedImageUri = null;
    /**
     * Read by callUploadAPI: a non-null file is sent as the "image" part, null sends an empty
     * string instead.
     */
    public static File SelectedFile;
    /**
     * True only when the first setting object's review_status is exactly "true"; passed to the
     * adapter.
     */
    boolean reviewStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and stores the binding statically, before any view
        // access below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_selected_app);
        activity = SelectedAppActivity.this;
        ss = new SettingStore(activity);
        Utils.showInterstitial(activity);
        Utils.ShowAds(activity, binding.llBanner);

        // Cleared on each creation so a file picked in an earlier instance is not uploaded again.
        SelectedFile = null;
        binding.tvError.setTypeface(Utils.setFont(activity));
        /*Get Intent exits data*/
        if (getIntent().getExtras() != null) {
            appId = getIntent().getStringExtra("appId");
            logo = getIntent().getStringExtra("logo");
            name = getIntent().getStringExtra("name");
            packageName = getIntent().getStringExtra("packageName");
            keyword = getIntent().getStringExtra("keyword");

            // Integer.parseInt throws NumberFormatException if the extra is missing or not a plain
            // integer, so callers must always send it as a numeric string.
            reviewDays = Integer.parseInt(getIntent().getStringExtra("reviewDays"));
            // The logo extra is a path relative to the image base URL, which is prefixed here.
            Glide.with(activity)
                    .load(InitAPI.IMAGE_URL + logo)
                    .into(binding.imgLogo);
        }
        binding.txtHeader.setTypeface(Utils.setFont(activity));
        binding.txtDetail.setTypeface(Utils.setFontRegular(activity));
        binding.txtAppName.setTypeface(Utils.setFont(activity));
        binding.txtDaily.setTypeface(Utils.setFont(activity));
        binding.txtRate.setTypeface(Utils.setFont(activity));
        binding.txtRateText.setTypeface(Utils.setFontRegular(activity));
        binding.txtKeywords.setTypeface(Utils.setFontRegular(activity));
        binding.txtKeys.setTypeface(Utils.setFont(activity));

        // Shows the raw comma-separated string; splitting happens only in the keyword dialog.
        binding.txtKeywords.setText(keyword);

        binding.txtAppName.setText(name);
    }

    /**
     * Posts the app id and whole minutes used, with the stored bearer token. On a success flag it
     * rebuilds the task list, saves final_balance and applies the first review setting. The
     * progress dialog opened here is dismissed in both the success and error listeners.
     */
    private void getAppReport() {
        if (Utils.isNetworkAvailable(this)) {
            // A fresh list per call, so rows from an earlier load never mix with this one.
            arrayList = new ArrayList<>();
            Utils.pdialog(this);
            StringRequest sr = new StringRequest(Request.Method.POST, InitAPI.GETAPPREPORT, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    String message = null;
                    Utils.pdialog_dismiss();
                    if (response != null && response != "") {
                        try {
                            JSONObject json = new JSONObject(response);
                            String successFlag = json.getString("flag");
                            message = json.getString("message");
                            json.getString("code");
                            // The comparison ignores case, so "False" or "FALSE" also counts as
                            // failure and shows the server message.
                            if (successFlag == "false" || successFlag.equalsIgnoreCase("false")) {
                                Utils.showMessage(activity, message, false);
                                binding.tvError.setVisibility(View.VISIBLE);
                                binding.listView.setVisibility(View.GONE);
                            } else {
                                // Expects "appsetting" and "setting1" arrays plus "final_balance".
                                // A missing key throws JSONException, which is caught below and
                                // leaves the list empty.
                                JSONObject data = json.getJSONObject("data");
                                JSONArray jsonArray = data.getJSONArray("appsetting");
                                JSONArray setting = data.getJSONArray("setting1");
                                ss.setPRE_FinalBalance(data.getString("final_balance"));
                                arrayList.clear();
                                // Detaches the old adapter before the rebuild, so a failure
                                // further on leaves no stale rows attached.
                                binding.listView.setAdapter(null);
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jObj = jsonArray.getJSONObject(i);
                                        // Boolean.parseBoolean yields true only for "true" in any
                                        // case; any other text counts as not done.
                                        boolean status = Boolean.parseBoolean(jObj.getString("task_status"));
                                        if (status) {
                                            completeDays++;
                                        }
                                        ModelSelectedApp modelSelectedApp = new ModelSelectedApp(
                                                jObj.getString("id"),
                                                jObj.getString("app_id"),
                                                jObj.getString("day"),
                                                jObj.getString("remark"),
                                                jObj.getString("time"),
                                                jObj.getString("coin"),
                                                jObj.getString("task_status"));

                                        arrayList.add(modelSelectedApp);
                                    }
                                }
                                Log.e("arrayList", "" + arrayList.size());
                                if (setting != null && setting.length() > 0) {
                                    // Only the first setting object is read; later entries are
                                    // ignored.
                                    binding.txtRateText.setText(setting.getJSONObject(0).getString("remark"));
                                    String review_status = setting.getJSONObject(0).getString("review_status");
                                    reviewStatus = review_status.equals("true");
                                    if (setting.getJSONObject(0).has("review_image")) {
                                        String review_image = setting.getJSONObject(0).getString("review_image");
                                        // org.json's getString renders a JSON null as the text
                                        // "null". That case clears the shared review URI instead
                                        // of parsing it.
                                        if (review_image.equals("null")) {
                                            Utils.imgURIAdapter = null;
                                        } else {
                                            Utils.imgURIAdapter = Uri.parse(review_image);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (arrayList != null) {
                            // With zero rows, the error and list views keep whatever visibility
                            // they had before.
                            if (arrayList.size() > 0) {
                                binding.tvError.setVisibility(View.GONE);
                                binding.listView.setVisibility(View.VISIBLE);

                                // Picks the first pending day. For statuses true, true, false,
                                // false, the loop stops at i = 2.
                                for (int i = 0; i < arrayList.size(); i++) {
                                    if (arrayList.get(i).getTask_status().equals("false")) {
                                        positionStatus = i;
                                        break;
                                    }

                                }
                                // The adapter gets the rows, the review-day count, the first
                                // pending index, the package and the review flag.
                                adapter = new AdapterSelectedAppWithStatus(SelectedAppActivity.this, arrayList, reviewDays, positionStatus, packageName, reviewStatus);

                                binding.listView.setAdapter(adapter);

                            }
                        } else {
                            Utils.showMessage(activity, message, false);
                        }

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP errors only dismiss the progress dialog; nothing is shown to
                    // the user.
                    Utils.pdialog_dismiss();
                }
            }) {
                //This is for Headers If You Needed
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<String, String>();
                    // Volley calls this when it builds the request; the token is read then, not
                    // when the request object is created.
                    params.put("Authorization", "Bearer " + ss.getPRE_Token());
                    return params;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("app_id", appId);
                    // Integer division truncates: 119 seconds sends "1", and 59 seconds sends "0".
                    params.put("time", String.valueOf(usedTimeInSec / 60));
                    return params;
                }
            };
            // The tag lets requests queued under this name be found by the singleton queue.
            AppSingleton.getInstance(this).addToRequestQueue(sr, "AsyncCallShowAppList");
        } else {
            Utils.showMessage(this, "Please Connect to Internet", false);
        }
    }

    /**
     * Plays the pop animation on any tapped view, then closes the screen only for the back image.
     */
    public void onClick(View v) {
        Utils.animationPopUp(v);
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A package that is not installed has no minutes today, not the last app's minutes.
        usedTimeInSec = 0;
        // getTime is asked only for an installed package; otherwise zero minutes are reported.
        if (Utils.isPackageInstalled(activity, packageName)) {
            usedTimeInSec = Utils.getTime(activity, packageName);
            Log.e("usedTimeInSec", "" + usedTimeInSec);
        }

        // The report is reloaded on every resume, so time spent in the target app after leaving
        // this screen is posted on return.
        getAppReport();
    }
    /**
     * Records which picker option was chosen last: "Take Photo" or "Choose from Library".
     */
    private String userChoosenTask;
    /**
     * Request codes for the camera and library intents started below.
     */
    private int REQUEST_CAMERA = 0;
    private int SELECT_FILE = 1;


    /**
     * Menu items are matched by their label text, so a label changed in the array must also be
     * changed in the comparisons.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(SelectedAppActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {


                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    cameraIntent();
                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    galleryIntent();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * The system chooser lists every app that can return an image through GET_CONTENT.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * Without an output URI in the intent, the camera app returns a small thumbnail Bitmap in the
     * "data" extra.
     */
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Compresses the returned thumbnail to JPEG at quality 90 and writes it to the external
     * storage root. The file is named by the current millisecond time plus ".jpg". It then
     * resolves a path from the intent's URI and starts the upload.
     */
    private void onCaptureImageResult(Intent data) {
        Bitmap bm = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg");

        FileOutputStream fo;

        try {
            // A write error is only logged; the path lookup and upload below still run.
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        filePath = getPath(data.getData());
        callUploadAPI();
    }

    /**
     * Resolves a content URI to a filesystem path through the MediaStore DATA column.
     * loadInBackground runs the query on the calling thread, so this blocks until the cursor
     * returns. A missing column throws IllegalArgumentException, and only the first row's value is
     * returned.
     */
    private String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(getApplicationContext(), uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

    /**
     * A null intent does nothing. Decoding the bitmap first makes an unreadable image throw
     * IOException, which skips the path lookup and upload.
     */
    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            try {
                MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                Log.e("uri", "" + data.getData());
                filePath = getPath(data.getData());
                callUploadAPI();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * From API 23, a missing read permission triggers the runtime request with code 1 and returns
     * false. The user's answer arrives later, so false means "not yet granted". Below API 23 the
     * permission is granted at install time, so it returns true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Request code used by setUploadImage and matched in onActivityResult.
     */
    public static final int REQUEST_CODE = 220;

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results for REQUEST_CODE are handled; every other result only reaches
        // super.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                selectedImageUri = data.getData();
                if (null != selectedImageUri) {
                    // Shares the picked URI through Utils and shows it in the image view that
                    // setUploadImage stored. That view must have been set before this runs.
                    Utils.imgURIAdapter = selectedImageUri;
                    imgImageView.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(selectedImageUri)
                            .into(imgImageView);
                    Cursor cursor = null;
                    try {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Any failure in this block, including a null cursor, lands in the catch
                        // below.
                        cursor = getContentResolver().query(selectedImageUri, proj, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        cursor.getString(column_index);
                        // The file comes from the picked item's DATA path. If the column is
                        // missing or the query fails, SelectedFile becomes null, nothing is
                        // uploaded and the user is asked to try again.
                        SelectedFile = new File(cursor.getString(column_index));
                        callUploadAPI();
                    } catch (Exception e) {
                        SelectedFile = null;
                        Utils.showMessage(activity, "Oops!!! Please try again", false);
                    } finally {
                        // The cursor is closed on both paths, including after the upload call has
                        // already been started.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends a multipart review post with app_id and either the selected file or an empty image
     * field. Without a network it returns silently.
     */
    public void callUploadAPI() {
        if (Utils.isNetworkAvailable(activity)) {
            String token = ss.getPRE_Token();
            RequestParams params = new RequestParams();
            // The native method's result is logged here and parsed below. It must be a JSON object
            // with a "Review" array.
            Log.e("JSON", ReviewJNI());

            try {
                // Any exception in this block is caught below, and the post still goes out with
                // whatever params were added before the throw.
                JSONObject object = new JSONObject(ReviewJNI());
                JSONArray reviewArray = object.getJSONArray("Review");
                reviewArray.get(0).toString();
                MyEncrypt encrypt = new MyEncrypt();
                byte[] value = encrypt.encrypt(appId);
                MyEncrypt.bytesToHex(value);
                params.put("app_id", appId);
                try {
                    // RequestParams.put with a File throws FileNotFoundException if the file does
                    // not exist. The catch then sends an empty image field instead.
                    if (SelectedFile != null)
                        params.put("image", SelectedFile);
                    else {
                        params.put("image", "");
                    }
                } catch (FileNotFoundException e) {
                    params.put("image", "");
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AsyncHttpClient client = new AsyncHttpClient();
            // Timeout in milliseconds: 60 × 1000 = 60000, that is one minute.
            client.setTimeout(60 * 1000);
            client.setURLEncodingEnabled(true);
            client.addHeader("user-agent",
                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; .NET CLR 1.0.3705;)");
            // Same bearer token scheme as the report request, read from SettingStore when the
            // upload starts.
            client.addHeader("Authorization", String.format("Bearer %s", token));
            // The handler opens the progress dialog in onStart and closes it in onFinish, which
            // runs after success or failure.
            client.post(InitAPI.REVIEW, params, new JsonHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    Utils.pdialog(activity);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    Utils.pdialog_dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                    // A reply without a "flag" key shows nothing at all.
                    if (json != null) {
                        if (json.has("flag")) {
                            try {
                                String successFlag = json.getString("flag");
                                String message = json.getString("message");
                                json.getString("code");
                                if (successFlag == "false" || successFlag.equalsIgnoreCase("false")) {
                                    Utils.showMessage(activity, message, false);
                                } else {
                                    // getAppReport is asynchronous, so the balance stored on the
                                    // next line may later be replaced by the final_balance from
                                    // the list response.
                                    getAppReport();
                                    // A "data" object without "final_balance" throws JSONException
                                    // here, which is only logged.
                                    ss.setPRE_FinalBalance(json.getJSONObject("data").getString("final_balance"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Utils.showMessage(activity, "Oops!!! Please try again", false);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // This overload runs when the error body parses as JSON.
                    Utils.showMessage(activity, "Oops!!! Please try again", false);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // This overload runs when the error body is not valid JSON.
                    Utils.showMessage(activity, "Oops!!! Please try again", false);
                }
            });
        }
    }

    /**
     * Lists keyword strings. Tapping a row opens a Play Store app search for that keyword and
     * closes the dialog that owns the list.
     */
    public static class AdapterKeywords extends BaseAdapter {
        String[] arrayList;
        Context context;
        LayoutInflater inflater;
        Dialog dialog;

        public AdapterKeywords(Context contxt, String[] list, Dialog dlg) {
            arrayList = list;
            context = contxt;
            dialog = dlg;
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return arrayList.length;
        }

        /**
         * Returns null for every position, so callers must read keywords from the array, not
         * through getItem.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a row's holder through the view tag. Fonts, text and the click listener are reset
         * on every bind because rows are recycled.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {

            MyViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_keywords, parent, false);

                holder = new MyViewHolder(convertView);

                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            holder.txtKeyword.setTypeface(Utils.setFont(context));
            holder.btnUpdate.setTypeface(Utils.setFont(context));
            holder.txtKeyword.setText(arrayList[position]);
            holder.cardUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.animationPopUp(view);
                    // Only spaces are encoded: "photo editor" gives q=photo%20editor&c=apps. Other
                    // characters go into the URL unchanged.
                    String url = "https://play.google.com/store/search?q=" + arrayList[position].replace(" ", "%20") + "&c=apps";
                    Log.e("openKeywordurl", url);
                    try {
                        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(webIntent);
                    } catch (ActivityNotFoundException e) {
                        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(webIntent);
                    }
                    // Runs after the activity launch returns, so the dialog closes as the store
                    // opens.
                    dialog.dismiss();
                }
            });


            return convertView;
        }

        /**
         * Caches the row's views so findViewById runs once per inflated row.
         */
        private class MyViewHolder {
            TextView btnUpdate, txtKeyword;
            CardView cardUse;

            public MyViewHolder(View item) {
                btnUpdate = item.findViewById(R.id.btnUpdate);
                txtKeyword = item.findViewById(R.id.txtKeyword);
                cardUse = item.findViewById(R.id.cardUse);
            }
        }
    }


    /**
     * Reads the static keyword, which holds the value set by the latest onCreate. Calling this
     * before any instance has set it shows an empty list.
     */
    public static void openKeywordDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_keywords);

        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final TextView txtKeyword = dialog.findViewById(R.id.txtKeyword);
        final ListView listView = dialog.findViewById(R.id.listView);
        txtKeyword.setTypeface(Utils.setFont(context));
        // An empty keyword leaves the list without an adapter, so the dialog opens empty.
        if (!keyword.isEmpty()) {
            final String[] arrKeywords;
            // Splitting does not trim, so "a, b" gives "a" and " b". The leading space later
            // becomes %20 in the search URL.
            if (keyword.contains(",")) {
                arrKeywords = keyword.split(",");
            } else {
                arrKeywords = new String[1];
                arrKeywords[0] = keyword;
            }
            AdapterKeywords adapter;
            adapter = new AdapterKeywords(context, arrKeywords, dialog);
            listView.setAdapter(adapter);
        }

        dialog.show();
    }

    /**
     * Holds the view passed to setUploadImage until onActivityResult loads the picked image into
     * it.
     */
    static ImageView imgImageView;

    /**
     * Starts a gallery pick from the static activity with REQUEST_CODE. The result returns to that
     * activity's onActivityResult.
     */
    public static void setUploadImage(int position, ImageView imgView) {
        // The tapped row's image view is kept in the static field for onActivityResult to fill in.
        imgImageView = imgView;
        Intent i = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i.setType("image/*");
        activity.startActivityForResult(i, REQUEST_CODE);
    }

    static {
        // Runs once when the class is initialized, before ReviewJNI can be called. If the library
        // cannot be loaded, class loading fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    /**
     * Implemented in the native library loaded above; callUploadAPI parses its result as JSON.
     */
    public native String ReviewJNI();
}
