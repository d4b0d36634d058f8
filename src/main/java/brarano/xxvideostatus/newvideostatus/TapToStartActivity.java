/*
 * Runs the launch screen. It records the screen size, asks for storage write permission and shows
 * an optional banner. It then starts background fetches of three promoted-app lists from a remote
 * service, and posts an install count on the first launch. Each fetch posts this app's package
 * name and parses a JSON reply into AdData entries in an instance list, which AdData's static
 * fields then expose to other code. Every finished fetch and every resume calls showAd, which
 * draws the start list as a four-column grid when the last parsed success flag is 1. Tapping a
 * cell posts a click count and opens that app's store page; an ACTION_CLOSE broadcast finishes the
 * screen.
 */
package brarano.xxvideostatus.newvideostatus;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TapToStartActivity extends Activity {

    /**
     * Base address for the five form-POST endpoints used below: three ad lists, a click counter
     * and a download counter.
     */
    public static final String HOST_URL = "http://adservice.example/lifestyle_adservice/";
    /**
     * Matched in onRequestPermissionsResult. REQUEST_CODE_ASK_PERMISSIONS has the same value 1,
     * but it travels through onActivityResult, so the two never meet.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int PERMISSION_REQUEST_CODE_READ = 2;
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    /**
     * Any broadcast with this action reaching FirstReceiver finishes this screen.
     */
    public static final String ACTION_CLOSE = "ACTION_CLOSE";

    private Context mContext;
    private Activity activity;

    LinearLayout btnTapToStart;

    Animation animBlink = null;
    /**
     * Holds the raw body of the last counter reply. It is written on background threads and never
     * parsed.
     */
    String result = "";
    RecyclerView ad_recycle_view;
    /**
     * These three lists are filled on background threads, and the same list objects are handed to
     * AdData's static fields. Other code holding those references therefore sees entries as they
     * are appended.
     */
    ArrayList<AdData> arrAdDataStart = new ArrayList<>();
    ArrayList<AdData> arrAdDataExit = new ArrayList<>();
    ArrayList<AdData> arrAdDataInterstitial = new ArrayList<>();

    TextView txt_privacyPolicy,txt_nav;
    private static String INSTALL_PREF = "install_pref_ra_xxvideostatus";

    /**
     * Written by all three fetches, so it holds the value from whichever reply was parsed last. It
     * stays 0 if none parsed, and then showAd draws nothing.
     */
    int success = 0;

    private SharedPreferences pref;

    private FirstReceiver firstReceiver;

    /**
     * Registered in setContentView() and unregistered in onDestroy, so it lives exactly as long as
     * this activity.
     */
    class FirstReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            String action = intent.getAction();
            if (action.equals(ACTION_CLOSE)) {
                finish();
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taptostartactivity);

        mContext = this;
        activity = this;

        // The permission check runs only on API levels above LOLLIPOP (21), that is from 22
        // upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!checkPermission()) {
                requestPermission();
            }
        }

        // The banner is created in code and added to the banner_adView container only when the
        // flag is set; otherwise that container stays empty.
        if (Brarano_Const.isActive_Flag) {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(Brarano_Const.BANNER_AD_PUB_ID);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.banner_adView);
            layout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        // Width and height go into the default shared preferences under screenWidth and
        // screenHeight for other screens to read. commit() writes synchronously before the method
        // goes on.
        pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt("screenWidth", width);
        editor.putInt("screenHeight", height);
        editor.commit();

        // This no-argument overload is this class's own method, not the framework's. It must run
        // after the layout is set, because it looks up views in it.
        setContentView();

    }

    private void setContentView() {

        btnTapToStart = (LinearLayout) findViewById(R.id.lin_start);

        btnTapToStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(TapToStartActivity.this, StartActivity.class);
                // With CLEAR_TOP, an existing StartActivity in the task is brought forward and the
                // activities above it are cleared, instead of stacking a second copy.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

            }
        });

        // The receiver must be registered before the activity can be destroyed, because onDestroy
        // unregisters it unconditionally.
        IntentFilter intentFilter = new IntentFilter(ACTION_CLOSE);
        firstReceiver = new FirstReceiver();
        registerReceiver(firstReceiver, intentFilter);

        // checkNewInstall returns false only while the install flag is unset, so the download
        // counter is posted once per install, until app data is cleared.
        if (!checkNewInstall()) {
            new UpdateDownloadCounter().execute();
        }
        // With execute(), the tasks run one at a time in this order on the shared serial executor.
        // Each onPostExecute calls showAd, so the grid can be rebuilt up to three times, and the
        // success flag last seen comes from the interstitial reply unless that request failed
        // before parsing.
        new AdDataStartFetch().execute();
        new AdDataExitFetch().execute();
        new AdDataInterstitialFetch().execute();
        AppRater.rateNow(mContext);
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; a null
     * active network yields false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    // Returns true if the app has been launched before; marks the install on first launch.
    private boolean checkNewInstall() {
        // Uses a preferences file named after the package, separate from the default preferences
        // that hold the screen size.
        SharedPreferences preferences = mContext.getSharedPreferences(mContext.getPackageName(),
                Context.MODE_PRIVATE);
        boolean isNewInstall = preferences.getBoolean(INSTALL_PREF, false);
        if (!isNewInstall) {
            // commit() writes synchronously, so a second call in the same launch already returns
            // true.
            preferences.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        return isNewInstall;
    }

    /**
     * Runs on the main thread, from onPostExecute and onResume. Example: with success 1 and 6
     * start entries, the grid shows 4 cells in the first row and 2 in the second.
     */
    private void showAd() {
        // Both tests are needed, because success may come from the exit or interstitial reply
        // while the start list is still empty.
        boolean show = (success == 1 && arrAdDataStart.size() > 0);

        if (show) {
            RelativeLayout adrl = (RelativeLayout) findViewById(R.id.adView);
            LayoutInflater li = LayoutInflater.from(mContext);
            View ad_view = li.inflate(R.layout.adview_layout, null);
            // Replaces the grid shown before, since this runs after each fetch and on each resume.
            adrl.removeAllViews();
            adrl.addView(ad_view);

            txt_privacyPolicy = (TextView) ad_view.findViewById(R.id.txt_start_privacy);
            // The label text is HTML from the shared constants; a tap opens the privacy policy
            // screen.
            Spanned spanned = Html.fromHtml(Brarano_Const.ADS_BY);
            txt_privacyPolicy.setText(spanned);
            txt_privacyPolicy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent i = new Intent(mContext, Privacy_Policy_activity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
            });

            ad_recycle_view = (RecyclerView) ad_view.findViewById(R.id.ad_recycle_view);
            ad_recycle_view.setHasFixedSize(true);
            ad_recycle_view.setLayoutFrozen(true);
            // Four columns, so n entries fill ceil(n/4) rows.
            GridLayoutManager ad_grid = new GridLayoutManager(TapToStartActivity.this, 4);
            ad_grid.setOrientation(GridLayoutManager.VERTICAL);
            ad_recycle_view.setLayoutManager(ad_grid);
            // A copy, because the start fetch may still be appending to the list in the background.
            AdViewAdapter lstitem_adapter = new AdViewAdapter(mContext, new ArrayList<>(arrAdDataStart));
            ad_recycle_view.setAdapter(lstitem_adapter);

            // The position indexes arrAdDataStart, whose entries the adapter draws a copy of and
            // which only grows, so a tap maps to the app shown in that cell.
            ItemClickSupport.addTo(ad_recycle_view).
                    setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                            gotoAppStore(arrAdDataStart.get(position).getApp_name(), arrAdDataStart.get(position).getPackage_name());
                        }
                    });
        } else {
            callWhenAdNotVisible();
        }
    }

    private void callWhenAdNotVisible() {
    }

    /**
     * Runs on a background thread. It expects JSON with an int success and, when success is 1, a
     * data array of objects with app_name, package_name and app_icon strings. A network or JSON
     * error is swallowed, leaving the list as far as it was filled.
     */
    private void getAdDataStart() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost postMethod = new HttpPost(HOST_URL+"getad.php");
        HttpResponse httpResponse;
        String dataResponse;
        try {
            // 3 is only the initial capacity; a single pair is sent.
            List<NameValuePair> nameValuePairs = new ArrayList<>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));

            postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            httpResponse = httpClient.execute(postMethod);
            // EntityUtils decodes the body with the charset the entity declares, falling back to
            // ISO-8859-1.
            dataResponse = EntityUtils.toString(httpResponse.getEntity());
            Log.i("Response : ", "" + dataResponse);

            JSONObject jsonObj = new JSONObject(dataResponse);
            // success is set before the array is read, so a malformed entry leaves success at 1
            // with the list holding only the entries before it.
            success = jsonObj.getInt("success");

            if (success == 1) {
                JSONArray dataArray = jsonObj.getJSONArray("data");

                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject object = dataArray.getJSONObject(i);
                    String app_name = object.getString("app_name");
                    String package_name = object.getString("package_name");
                    String app_icon = object.getString("app_icon");

                    AdData adData = new AdData();
                    adData.setApp_name(app_name);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);
                    arrAdDataStart.add(adData);
                    // Runs on each iteration but always stores the same list reference into
                    // AdData's static start field.
                    AdData.setArrAdDataStart(arrAdDataStart);
                }
            }
        } catch (UnsupportedEncodingException | ClientProtocolException e) {
        } catch (IOException | JSONException e) {
        }
    }

    /**
     * Same request and parsing as getAdDataStart, but for the exit list. Its success value also
     * overwrites the shared flag that showAd reads.
     */
    private void getAdDataExit() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost postMethod = new HttpPost(HOST_URL+"getadexit.php");
        HttpResponse httpResponse;
        String dataResponse;
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));

            postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            httpResponse = httpClient.execute(postMethod);
            dataResponse = EntityUtils.toString(httpResponse.getEntity());
            Log.i("Response : ", "" + dataResponse);

            JSONObject jsonObj = new JSONObject(dataResponse);
            success = jsonObj.getInt("success");

            if (success == 1) {
                JSONArray dataArray = jsonObj.getJSONArray("data");

                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject object = dataArray.getJSONObject(i);
                    String app_name = object.getString("app_name");
                    String package_name = object.getString("package_name");
                    String app_icon = object.getString("app_icon");

                    AdData adData = new AdData();
                    adData.setApp_name(app_name);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);
                    arrAdDataExit.add(adData);
                    AdData.setArrAdDataExit(arrAdDataExit);
                }
            }
        } catch (UnsupportedEncodingException | ClientProtocolException e) {
        } catch (IOException | JSONException e) {
        }
    }

    /**
     * Same request and parsing as getAdDataStart, but for the interstitial list.
     */
    private void getAdDataInterstitial() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost postMethod = new HttpPost(HOST_URL+"getadinterstitial.php");
        HttpResponse httpResponse;
        String dataResponse;
        try {
            // 11 is only the initial capacity; a single pair is sent.
            List<NameValuePair> nameValuePairs = new ArrayList<>(11);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));

            postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            httpResponse = httpClient.execute(postMethod);
            dataResponse = EntityUtils.toString(httpResponse.getEntity());
            Log.i("Response : ", "" + dataResponse);

            JSONObject jsonObj = new JSONObject(dataResponse);
            success = jsonObj.getInt("success");

            if (success == 1) {
                JSONArray dataArray = jsonObj.getJSONArray("data");

                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject object = dataArray.getJSONObject(i);
                    String app_name = object.getString("app_name");
                    String package_name = object.getString("package_name");
                    String app_icon = object.getString("app_icon");

                    AdData adData = new AdData();
                    adData.setApp_name(app_name);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);
                    arrAdDataInterstitial.add(adData);
                    AdData.setArrAdDataInterstitial(arrAdDataInterstitial);
                }
            }
        } catch (UnsupportedEncodingException | ClientProtocolException e) {
        } catch (IOException | JSONException e) {
        }
    }

    /**
     * Posts a click record with this app's package, the tapped package and adtype 1. The reply
     * lands in result, and failures are swallowed.
     */
    private void updateCounter(String clicktrackingpackagename) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost postMethod = new HttpPost(HOST_URL+"updatecount.php");
        HttpResponse httpResponse;
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("frompackagename", mContext.getPackageName()));
            nameValuePairs.add(new BasicNameValuePair("clickedpackagename", clicktrackingpackagename));
            nameValuePairs.add(new BasicNameValuePair("adtype", "1"));
            postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            httpResponse = httpClient.execute(postMethod);
            result = EntityUtils.toString(httpResponse.getEntity());
            Log.i("Response : ", "" + result);

        } catch (UnsupportedEncodingException | ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    /**
     * Posts this app's package name once per install (see checkNewInstall); the reply lands in
     * result.
     */
    private void updateDownloadCounter() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost postMethod = new HttpPost(HOST_URL+"updatedownloadcount.php");
        HttpResponse httpResponse;
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            httpResponse = httpClient.execute(postMethod);
            result = EntityUtils.toString(httpResponse.getEntity());
            Log.i("Response : ", "" + result);

        } catch (UnsupportedEncodingException | ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    private void gotoAppStore(String appname, String apppkg) {
        // The counter post runs in the background while the store opens at once, so opening never
        // waits on the network.
        new UpdateCounter().execute(apppkg);
        openStorePage(mContext, apppkg);
    }

    /**
     * Opens the store page of apppkg; the exit and interstitial screens and AppRater use it too.
     */
    static void openStorePage(Context mContext, String apppkg) {
        // Tries the market: scheme first and falls back to the web store page. If no app handles
        // the web URL either, that second ActivityNotFoundException is not caught and reaches the
        // caller.
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + apppkg)));
        } catch (ActivityNotFoundException anfe) {
            mContext.startActivity((new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + apppkg))));

        }
    }

    /**
     * Shared with the exit and interstitial screens; image loading uses the given context.
     */
    public static class AdViewAdapter extends RecyclerView.Adapter<AdViewHolderView> {
        int layoutResourceId;
        /**
         * Defaults to an empty list, so an adapter built with the no-argument constructor shows
         * zero items.
         */
        ArrayList<AdData> data = new ArrayList<>();
        Context context;

        public AdViewAdapter() {
            super();
        }

        public AdViewAdapter(Context mContext, ArrayList<AdData> arrAdData) {
            super();
            // Keeps the list reference it is given; showAd passes a copy.
            this.data = arrAdData;
            context = mContext;
        }

        @Override
        public AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent and false applies the item's XML layout params without
            // attaching it; RecyclerView attaches the view itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview_listitem, parent, false);
            return new AdViewHolderView(view);
        }

        @Override
        public void onBindViewHolder(AdViewHolderView holder, int position) {

            AdData adData = data.get(position);

            // Picasso loads the icon URL asynchronously; a recycled holder's new request replaces
            // any pending one for the same image view.
            Picasso.with(context).load(adData.getApp_icon()).into(holder.appicon);
            holder.appname.setText(adData.getApp_name());
            // setTextSize(float) takes scaled pixels, so 12 follows the user's font scale.
            holder.appname.setTextSize(12);

        }

        @Override
        public int getItemCount() {
            return data.size();
        }

    }

    /**
     * One promoted app (name, package, icon URL, each defaulting to ""). Its three static lists
     * hold whatever list the fetches last handed in.
     */
    public static class AdData {
        String app_name = "";
        String package_name = "";
        String app_icon = "";

        /**
         * These start empty and are replaced by the activity's instance lists once the first entry
         * is parsed. Anyone holding the earlier reference keeps the empty list.
         */
        public static ArrayList<AdData> arrAdDataStart = new ArrayList<>();
        public static ArrayList<AdData> arrAdDataInterstitial = new ArrayList<>();

        public static ArrayList<AdData> arrAdDataExit = new ArrayList<>();

        public static ArrayList<AdData> getArrAdDataInterstitial() {
            return arrAdDataInterstitial;
        }

        public static void setArrAdDataInterstitial(ArrayList<AdData> arrAdDataInterstitial) {
            AdData.arrAdDataInterstitial = arrAdDataInterstitial;
        }

        public static ArrayList<AdData> getArrAdDataStart() {
            return arrAdDataStart;
        }

        public static void setArrAdDataStart(ArrayList<AdData> arrAdDataStart) {
            AdData.arrAdDataStart = arrAdDataStart;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }

        public static ArrayList<AdData> getArrAdDataExit() {
            return arrAdDataExit;
        }

        public static void setArrAdDataExit(ArrayList<AdData> arrAdDataExit) {
            AdData.arrAdDataExit = arrAdDataExit;
        }
    }

    /**
     * Takes one package name; executing it with no arguments would throw on packagenames[0].
     */
    private class UpdateCounter extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... packagenames) {
            updateCounter(packagenames[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    private class UpdateDownloadCounter extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            updateDownloadCounter();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * onPostExecute runs on the main thread, which is what lets showAd touch views after the
     * network work.
     */
    private class AdDataStartFetch extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            getAdDataStart();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAd();
        }
    }

    private class AdDataExitFetch extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            getAdDataExit();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAd();
        }
    }

    private class AdDataInterstitialFetch extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            getAdDataInterstitial();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If no fetch has parsed a reply yet, success is still 0 and showAd draws nothing.
        showAd();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish this screen; the exit screen opens on top
        // of it.
        startActivity(new Intent(mContext, AdViewExitActivity.class));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setContentView().
        unregisterReceiver(firstReceiver);

    }

    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    private void requestPermission() {
        ActivityCompat
                .requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_CODE);
    }

    /**
     * Only the storage request's code is handled. An empty grantResults, as when the request is
     * interrupted, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(mContext, "Permission Granted.", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(mContext, "Permission Denied.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void checkdrawPermission() {
        // Overlay permission exists only from API 23 (M). When it is missing, this opens that
        // permission's settings page for this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_CODE_ASK_PERMISSIONS);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the return from the overlay settings page by its request code.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(this);
        }
    }
}
