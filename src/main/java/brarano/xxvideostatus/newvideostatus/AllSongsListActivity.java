/*
 * Shows the videos of one category, named by the "Title" extra, as a three-column grid. onCreate
 * sets up the banner, the title and the back button, then starts VideoStatusDataStartFetch. That
 * task shows a spinner that cannot be cancelled, runs getVideoStatusData off the main thread, then
 * dismisses the spinner and calls showVideos. getVideoStatusData posts the category to the server
 * and publishes the parsed entries through Model.setArrVideoStatus. showVideos reads that shared
 * list back and sends taps to FullScreenActivity2, so the fetch has to finish before it runs.
 */
package brarano.xxvideostatus.newvideostatus;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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

public class AllSongsListActivity extends AppCompatActivity {


    private SongsListAdapter sla;
    private RecyclerView list_of_songs;
    private ArrayList<Model> arrayList_songs = new ArrayList<>();
    private TextView txt_title;
    private String title_tag;
    private LinearLayout lin_back;
    private ProgressDialog progressDialog;
    /**
     * Holds the entries the grid shows. getVideoStatusData fills it on the background thread, and
     * showVideos and its click handler read it on the UI thread.
     */
    ArrayList<Model> arrVideoData = new ArrayList<>();
    /**
     * Status code from the last response. Only 1 counts as success, and it stays 0 when the
     * request or the parsing fails.
     */
    int success = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.songs_list_layout);
        // The banner is added only when Brarano_Const.isActive_Flag is set, and it goes inside the
        // layout's banner_adView container.
        if (Brarano_Const.isActive_Flag) {
            final AdView adView = new AdView(this);
            adView.setAdSize(AdSize.LARGE_BANNER);
            adView.setAdUnitId(Brarano_Const.BANNER_AD_PUB_ID);
            final RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.banner_adView);
            adContainer.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
        txt_title = (TextView) findViewById(R.id.txt_title);
        // The category name is shown as the heading and is also sent as the category form field,
        // so it must be set before the fetch starts.
        title_tag = getIntent().getStringExtra("Title");
        txt_title.setText(title_tag);

        lin_back = (LinearLayout) findViewById(R.id.lin_back);
        lin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the list this activity holds before closing, as onBackPressed also does.
                arrVideoData.clear();
                finish();
            }
        });

        progressDialog = new ProgressDialog(this);
        // The spinner cannot be cancelled, so it stays up until onPostExecute dismisses it,
        // whether or not the fetch worked.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        arrVideoData = Model.getArrVideoStatus();
        // Both branches start the same fetch, so a fresh request runs whether or not the shared
        // list already has entries.
        if (arrVideoData.size() > 0) {
            new VideoStatusDataStartFetch().execute();
        } else {
            new VideoStatusDataStartFetch().execute();
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        arrVideoData.clear();
        finish();
    }
    private void showVideos() {
        // Reads the shared list again, because getVideoStatusData publishes new entries through
        // Model.setArrVideoStatus and only does so when the server reports success.
        arrVideoData = Model.getArrVideoStatus();

        boolean videos_visible = arrVideoData.size() > 0;
        if (videos_visible) {

            list_of_songs = (RecyclerView) findViewById(R.id.list_of_songs);
            list_of_songs.setHasFixedSize(true);
            list_of_songs.setLayoutFrozen(true);
            // Three columns in vertical orientation fill rows of three, so seven videos take three
            // rows.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            list_of_songs.setLayoutManager(layoutManager);

            sla = new SongsListAdapter(this, arrVideoData);
            list_of_songs.setAdapter(sla);

            // position indexes arrVideoData, the same list the adapter was built from, so the
            // tapped cell maps to its own title and URL.
            ItemClickSupport.addTo(list_of_songs).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                    Intent n = new Intent(AllSongsListActivity.this, FullScreenActivity2.class);
                    n.putExtra("Cat_title", title_tag);
                    n.putExtra("Song_title", arrVideoData.get(position).getVideo_title());
                    n.putExtra("Video_url", arrVideoData.get(position).getVideo_url());
                    startActivity(n);
                }
            });

        } else {
            callWhenVideosNotVisible();
        }

    }
    private void callWhenVideosNotVisible() {
    }
    private void getVideoStatusData() {
        // Runs on the background thread from doInBackground, so it must not touch views.
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost("http://api.example/videostatus_adservice/get_all_video_data.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>(3);
            nameValuePairs.add(new BasicNameValuePair("category", title_tag));
            // Sends a single url-encoded field, category, holding the title from the intent.
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = client.execute(post);
            String responseBody = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + responseBody);
            JSONObject jsonObject_video_data = new JSONObject(responseBody);
            success = jsonObject_video_data.getInt("success");
            // Any other status leaves arrVideoData untouched, so showVideos then shows whatever
            // Model already held.
            if (success == 1) {
                JSONArray jsonArray_video_data = jsonObject_video_data.getJSONArray("data");
                // The list is cleared only after a successful status, so a failed response keeps
                // the previous entries.
                arrVideoData.clear();
                for (int i = 0; i < jsonArray_video_data.length(); i++) {

                    JSONObject object = jsonArray_video_data.getJSONObject(i);

                    // Each entry needs name, video_url and img_url. A missing key throws
                    // JSONException, which ends the loop and keeps the entries parsed so far.
                    String video_title = object.getString("name");
                    String video_url = object.getString("video_url");
                    String video_image_url = object.getString("img_url");

                    Model model = new Model();
                    model.setVideo_title(video_title);
                    model.setVideo_url(video_url);
                    model.setImage_url(video_image_url);
                    arrVideoData.add(model);
                    // This runs once per item, so the shared list is published with the first
                    // entry, and an empty data array never publishes at all.
                    Model.setArrVideoStatus(arrVideoData);
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }
    }

    /**
     * The class is non-static, so it reaches the activity's progressDialog and methods directly.
     */
    private class VideoStatusDataStartFetch extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
        @Override
        protected Void doInBackground(Void... params) {
            getVideoStatusData();
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            showVideos();
        }
    }
}
