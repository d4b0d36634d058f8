/*
 * Lists the entries of the directory named by the Root_path extra and opens a tapped entry in
 * VideoMediaActivity with its name and absolute path. When the ad flag is set, the screen also
 * loads a banner and an interstitial. A tap then shows the loaded interstitial first, and the
 * video opens from onAdClosed using the position saved at tap time. Without the flag, or with no
 * loaded ad, the tap opens the video directly.
 */
package brarano.xxvideostatus.newvideostatus;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

import brarano.xxvideostatus.newvideostatus.Adapter.VideoListAdapter;

public class VideoListActivity extends AppCompatActivity {

    private LinearLayout lin_back;
    private String r_path;
    private ArrayList<String> fileArrayList = new ArrayList<>();
    private ArrayList<String> file_name = new ArrayList<>();

    private VideoListAdapter va;
    private ListView lst;

    private InterstitialAd mInterstitialAd;
    /**
     * Carries the tapped position to onAdClosed, so it must be set before show() is called.
     */
    int next_pos;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_list_layout);
        // Created even when ads are off, so isLoaded() in the click handler still works; it then
        // stays false because nothing is ever loaded.
        mInterstitialAd = new InterstitialAd(this);
        if (Brarano_Const.isActive_Flag) {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.LARGE_BANNER);
            adView.setAdUnitId(Brarano_Const.BANNER_AD_PUB_ID);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.banner_adView);
            layout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            mInterstitialAd.setAdUnitId(Brarano_Const.INTRESTITIAL_AD_PUB_ID);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Loads the next interstitial before opening the video, so a later tap can
                    // show one.
                    requestNewInterstitial();
                    Intent i = new Intent(VideoListActivity.this, VideoMediaActivity.class);
                    i.putExtra("Cat_title_h", file_name.get(next_pos));
                    i.putExtra("path", fileArrayList.get(next_pos));
                    startActivity(i);
                }
            });
            requestNewInterstitial();
        }

        lin_back = (LinearLayout) findViewById(R.id.lin_back);
        lin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lst = (ListView) findViewById(R.id.video_list);
        r_path = getIntent().getStringExtra("Root_path");
        // A missing Root_path extra makes new File(null) throw. listFiles() returns null for a
        // path that is not a readable directory, which leaves both lists empty.
        File directory = new File(r_path);
        File[] files = directory.listFiles();
        fileArrayList.clear();
        file_name.clear();
        if (files != null) {
            // Both lists are filled together, so one index gives a matching name and path. The
            // order is whatever listFiles() returns, with no sorting.
            for (File file : files) {
                fileArrayList.add(file.getAbsolutePath());
                file_name.add(file.getName());
            }
        }
        va = new VideoListAdapter(this, file_name, fileArrayList);
        lst.setAdapter(va);

        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                next_pos = pos;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent i = new Intent(VideoListActivity.this, VideoMediaActivity.class);
                    i.putExtra("Cat_title_h", file_name.get(pos));
                    i.putExtra("path", fileArrayList.get(pos));
                    startActivity(i);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

}
