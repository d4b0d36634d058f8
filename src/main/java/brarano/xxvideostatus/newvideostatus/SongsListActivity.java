/*
 * Shows the videos of one category, named by the "Title" intent extra, as a three-column grid, and
 * opens a full-screen player when an item is tapped. onCreate sets up the optional banner and a
 * spinner dialog, then starts a background task. Its worker thread posts the category to the
 * server and refills the list shared through Model. Back on the UI thread, the task dismisses the
 * dialog and showVideos rebuilds the grid from Model's list. arrVideoData is the list that all
 * these steps read, clear and fill.
 */
package brarano.xxvideostatus.newvideostatus;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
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

import brarano.xxvideostatus.newvideostatus.Adapter.SongsListAdapter;
import brarano.xxvideostatus.newvideostatus.Model.Model;

public class SongsListActivity extends AppCompatActivity {

    private RecyclerView list_of_songs;
    private LinearLayout lin_back;
    private SongsListAdapter sla;
    private TextView txt_title;
    private ProgressDialog progressDialog;
    /**
     * Replaced by the list from Model.getArrVideoStatus() in onCreate and in showVideos, so the
     * fetch and the click handler work on whatever list Model held at that moment.
     */
    ArrayList<Model> arrVideoData = new ArrayList<>();
    /**
     * Stays 0 until a response is parsed; only the value 1 lets the "data" array be read.
     */
    int success =0;

    private ArrayList<Model> arrayList_songs = new ArrayList<>();
    private String title_tag;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.songs_list_layout);
        // The banner is built in code and added to the placeholder layout only when ads are
        // switched on, so otherwise the placeholder stays empty.
        if (Brarano_Const.isActive_Flag) {
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.LARGE_BANNER);
            mAdView.setAdUnitId(Brarano_Const.BANNER_AD_PUB_ID);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.banner_adView);
            relativeLayout.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        txt_title = (TextView) findViewById(R.id.txt_title);
        // The same string is the visible heading, the "category" form field of the request and the
        // "Cat_title" extra passed on a tap; it is null if the extra is missing.
        title_tag = getIntent().getStringExtra("Title");
        txt_title.setText(title_tag);
        lin_back = (LinearLayout)findViewById(R.id.lin_back);

        lin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                arrVideoData.clear();
                finish();
            }
        });
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the spinner stays up until onPostExecute dismisses it, whether or not
        // the request succeeded.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Both branches start the same task, so the category is fetched again even when the shared
        // list already holds items.
        arrVideoData = Model.getArrVideoStatus();
        if (arrVideoData.size() > 0)
        {
            new VideoStatusDataStartFetch().execute();
        }
        else {
            new VideoStatusDataStartFetch().execute();
        }

    }

    private class VideoStatusDataStartFetch extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the UI thread; exceptions are caught inside getVideoStatusData, so
            // onPostExecute still runs and the dialog is always dismissed.
            getVideoStatusData();
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            showVideos();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        arrVideoData.clear();
        finish();
    }

    private void showVideos()
    {
        // Reads the list again after the fetch; if the request failed or success was not 1, the
        // list is unchanged and the grid may show the previous contents.
        arrVideoData = Model.getArrVideoStatus();
        boolean avail = false;
        if (arrVideoData.size() > 0)
            avail = true;

        if(avail) {
            list_of_songs = (RecyclerView) findViewById(R.id.list_of_songs);
            list_of_songs.setHasFixedSize(true);
            list_of_songs.setLayoutFrozen(true);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            list_of_songs.setLayoutManager(layoutManager);
            sla = new SongsListAdapter(this, arrVideoData);
            list_of_songs.setAdapter(sla);
            ItemClickSupport.addTo(list_of_songs).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView rV, int pos, View v) {
                    Intent next_Intent = new Intent(SongsListActivity.this, FullScreenActivity2.class);
                    next_Intent.putExtra("Cat_title", title_tag);
                    // pos indexes arrVideoData, the same list handed to the adapter, so the tapped
                    // cell and the extras refer to the same item.
                    next_Intent.putExtra("Song_title", arrVideoData.get(pos).getVideo_title());
                    next_Intent.putExtra("Video_url", arrVideoData.get(pos).getVideo_url());
                    startActivity(next_Intent);
                }
            });
        }
        else {
            callWhenVideosNotVisible();
        }
    }



    private void callWhenVideosNotVisible() {
    }

    // Fetches the videos of the current category and stores them in the shared model list
    private void getVideoStatusData(){

        HttpClient httpClient=new DefaultHttpClient();
        HttpPost httpPost =new HttpPost("http://videostatus.example/videostatus_adservice/get_all_video_data.php");
        try {
            HttpResponse httpResponse;
            String jsonResult;
            List<NameValuePair> nameValuePairs=new ArrayList<NameValuePair>(3);
            // The list is sized for three pairs, but only the single "category" pair is sent as a
            // form-encoded POST body.
            nameValuePairs.add(new BasicNameValuePair("category",title_tag));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            httpResponse = httpClient.execute(httpPost);
            jsonResult= EntityUtils.toString(httpResponse.getEntity());
            Log.i("Response : ", "" + jsonResult);
            JSONObject jsonObject =new JSONObject(jsonResult);
            success = jsonObject.getInt("success");
            if (success == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // The list is cleared only after success is 1, so a failed request leaves the old
                // items in place. An empty "data" array leaves the list empty, and
                // setArrVideoStatus is never called for it.
                arrVideoData.clear();
                String v_title, v_url,i_url;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // getString throws JSONException when a key is missing. The loop then stops,
                    // and the items already added stay in the list and in Model.
                    v_title = obj.getString("name");
                    v_url = obj.getString("video_url");
                    i_url = obj.getString("img_url");
                    Model model = new Model();
                    model.setVideo_title(v_title);
                    model.setVideo_url(v_url);
                    model.setImage_url(i_url);
                    arrVideoData.add(model);
                    // Called after each item, so Model already holds the partial list if a later
                    // entry fails to parse.
                    Model.setArrVideoStatus(arrVideoData);
                }
            }
        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        } catch (JSONException e) {

        }
    }

}
