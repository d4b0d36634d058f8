/*
 * Plays a video passed in by intent and, when next is tapped, downloads it to external storage and
 * then opens VideoMediaActivity with the saved file's path. When ads are on and an interstitial is
 * loaded, it is shown first, and its close handler starts the same download; otherwise the
 * download starts at once. The handler fills intent and the two folder fields, which progressBack
 * then reads. doInBackground writes the file and sets path, and onPostExecute forwards path only
 * when it is not null.
 */
package brarano.xxvideostatus.newvideostatus;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FullScreenActivity2 extends AppCompatActivity {

    private LinearLayout lin_back;
    private LinearLayout lin_next;
    private VideoView full_view;
    private TextView txt_title;
    private MediaController mediaController;
    /**
     * Filled from the extras Video_url, Cat_title and Song_title; cat_heading names the download
     * subfolder and sng_title the file.
     */
    private String sng_title,cat_heading,video_url;

    /**
     * v_root_folderPath is the app folder under external storage, and v_folderpath is that folder
     * plus the category; both must be set before progressBack runs.
     */
    private String v_root_folderPath;
    private String v_folderpath;
    /**
     * Set to the saved file's location before the copy and reset to null on any failure, so
     * onPostExecute can tell success from failure.
     */
    private String path;
    private ProgressDialog progressDialog;

    private Intent intent;
    private String fileName;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_layout);
        /*Admob*/
        mInterstitialAd = new InterstitialAd(this);
        // The interstitial above is created even when ads are off; loadAd is then never called,
        // isLoaded stays false, and next goes straight to the download.
        if (Brarano_Const.isActive_Flag == true)
        {
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.LARGE_BANNER);
            mAdView.setAdUnitId(Brarano_Const.BANNER_AD_PUB_ID);
            RelativeLayout container = (RelativeLayout) findViewById(R.id.banner_adView);
            container.addView(mAdView);
            AdRequest adRequset = new AdRequest.Builder().build();
            mAdView.loadAd(adRequset);

            mInterstitialAd.setAdUnitId(Brarano_Const.INTRESTITIAL_AD_PUB_ID);
            mInterstitialAd.setAdListener(new AdListener()
            {

                // Loads the next interstitial, then runs the same folder setup and download as the
                // no-ad branch of the next button, so a change to one must be made in both.
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();

                    intent = new Intent(FullScreenActivity2.this, VideoMediaActivity.class);

                    v_root_folderPath = Environment.getExternalStorageDirectory()
                            .toString()
                            + "/"
                            + UtillConstant.app_name + "/";

                    File dir1 = new File(v_root_folderPath);
                    if (!dir1.exists()) {
                        dir1.mkdirs();
                    } else {
                        Log.d("error", "dir. already exists");
                    }

                    // For a category "Love" this is the root path followed by "Love/"; the
                    // category string is used as the folder name as given.
                    v_folderpath = v_root_folderPath + cat_heading+"/";
                    new progressBack().execute();

                }
            });
            requestNewInterstitial();

        }

        progressDialog = new ProgressDialog(this);

        lin_back = (LinearLayout) findViewById(R.id.lin_back);
        lin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        video_url = getIntent().getStringExtra("Video_url");
        cat_heading = getIntent().getStringExtra("Cat_title");
        sng_title = getIntent().getStringExtra("Song_title");

        txt_title = (TextView)findViewById(R.id.txt_title);
        txt_title.setText(cat_heading);

        full_view = (VideoView)findViewById(R.id.full_video_view);
        full_view.setVideoPath(video_url);
        mediaController = new MediaController(this);
        mediaController.setAnchorView(full_view);
        full_view.setMediaController(mediaController);
        full_view.start();

        lin_next = (LinearLayout) findViewById(R.id.lin_next);
        lin_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A loaded ad is shown and the download waits for onAdClosed; otherwise the
                // download runs here.
                if (mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();


                }
                else {
                    intent = new Intent(FullScreenActivity2.this, VideoMediaActivity.class);

                    v_root_folderPath = Environment.getExternalStorageDirectory()
                            .toString()
                            + "/"
                            + UtillConstant.app_name + "/";

                    File dir1 = new File(v_root_folderPath);
                    if (!dir1.exists()) {
                        dir1.mkdirs();
                    } else {
                        Log.d("error", "dir. already exists");
                    }

                    v_folderpath = v_root_folderPath + cat_heading+"/";
                    new progressBack().execute();
                }


            }
        });

    }
    private void requestNewInterstitial() {
        // Builds a request marked for a test device and starts loading into the shared
        // interstitial; it can be shown once isLoaded reports true.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Shows a "Please Wait..." dialog, downloads video_url into v_folderpath under the song title,
     * then opens the player; the String parameters and result go unused.
     */
    private class progressBack extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... aurl) {
            // A title "Song" gives "Song.mp4"; the title is used as given, so it may hold path
            // segments.
            fileName = sng_title + ".mp4";

            try {

                // Both paths are made canonical so ".." segments collapse before the comparison,
                // and the appended separator stops a sibling such as "AppX" from matching root
                // "App". For example, with v_folderpath set to the root plus "Love/", a title of
                // "../../a" resolves above the root and is rejected.
                File rootDir = new File(v_root_folderPath).getCanonicalFile();
                File target = new File(v_folderpath, fileName).getCanonicalFile();
                if (!target.getPath().startsWith(rootDir.getPath() + File.separator)) {
                    throw new IOException("Invalid video file name");
                }

                File dir1 = new File(v_folderpath);
                if (!dir1.exists()) {
                    dir1.mkdirs();
                } else {
                    Log.d("error", "dir. already exists");
                }

                path = v_folderpath + fileName;

                // Opening the stream creates or truncates the file before any network call, so a
                // failed request leaves a file that the finally block deletes.
                FileOutputStream fos =new FileOutputStream(new File(dir1, fileName));

                BufferedInputStream bufferinstream = null;

                try {
                    URL url = new URL(video_url);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.connect();

                    // Any status other than 200 counts as a failure and takes the IOException
                    // branch below.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("response is not http_ok");
                    }

                    bufferinstream = new BufferedInputStream(connection.getInputStream());

                    // Copies in 51200-byte chunks until read returns -1 at end of stream; each
                    // write uses only readcout bytes, because a read may fill the buffer only
                    // partly.
                    byte[] buffer = new byte[51200];
                    int readcout;

                    while ((readcout = bufferinstream.read(buffer)) != -1) {
                        fos.write(buffer, 0, readcout);
                        fos.flush();
                    }

                } catch (MalformedURLException e) {
                    progressDialog.dismiss();
                    path = null;
                    e.printStackTrace();
                } catch (IOException e) {
                    progressDialog.dismiss();
                    path = null;
                    e.printStackTrace();
                } finally {


                    // Runs whether or not the copy worked; an exception from flush or close here
                    // goes to the outer catch.
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                    if (bufferinstream != null) {
                        bufferinstream.close();
                    }
                    // A failed download leaves no empty or partial file behind.
                    if (path == null) {
                        new File(dir1, fileName).delete();
                    }
                    progressDialog.dismiss();
                }

            } catch (IOException e) {
                // Covers failures outside the copy loop: the canonical-path check, opening the
                // output file, and closing the streams.
                progressDialog.dismiss();
                path = null;
                e.printStackTrace();

            }
            // The result is unused, and onPostExecute runs whether or not the download succeeded.
            // path is null after any failure, so that no earlier path is opened.
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground. It dismisses the dialog and, on success,
         * sends the category as Cat_title_h and the file location as path to VideoMediaActivity.
         */
        @Override
        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            progressDialog.dismiss();
            if (path == null) {
                return;
            }
            intent.putExtra("Cat_title_h", cat_heading);
            intent.putExtra("path", path);
            startActivity(intent);
        }
    }
}
