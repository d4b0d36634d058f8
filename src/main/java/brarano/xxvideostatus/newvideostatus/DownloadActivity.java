/*
 * Shows the folders inside the app's download directory on external storage as a grid and opens
 * VideoListActivity for the tapped folder. onCreate lists the directory once, keeps only
 * subdirectory names in fileArrayList and builds DownloadAdapter from that list. The click handler
 * reads the same list by position to build the folder path. An empty-state view appears when the
 * directory holds nothing.
 */
package brarano.xxvideostatus.newvideostatus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import brarano.xxvideostatus.newvideostatus.Adapter.DownloadAdapter;

public class DownloadActivity extends AppCompatActivity {

    private GridView lst_list;
    private RelativeLayout txt_background;
    private ArrayList<String> fileArrayList = new ArrayList<>();
    /**
     * The path ends with a slash so folder names can be appended directly. It is fixed when the
     * activity object is created.
     */
    private String path = Environment.getExternalStorageDirectory().toString() + "/" + UtillConstant.app_name + "/";
    private DownloadAdapter da;
    private LinearLayout lin_back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_layout);
        if (Brarano_Const.isActive_Flag) {
            final AdView adView = new AdView(this);
            adView.setAdSize(AdSize.LARGE_BANNER);
            adView.setAdUnitId(Brarano_Const.BANNER_AD_PUB_ID);
            final RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.banner_adView);
            adContainer.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
        txt_background = (RelativeLayout) findViewById(R.id.rel_visi);
        lst_list = (GridView) findViewById(R.id.grid_foldr);
        lin_back = (LinearLayout) findViewById(R.id.lin_back);
        lin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // listFiles returns null when the folder is missing (nothing downloaded yet) or unreadable.
        try {
            File files[] = new File(path).listFiles();
            // The empty-state view appears when the folder is missing or holds no entries. A
            // folder holding only plain files shows an empty grid instead.
            if (files == null || files.length==0) {
                txt_background.setVisibility(View.VISIBLE);
            } else {
                fileArrayList.clear();
                for (File file : files) {
                    // Plain files are skipped, so only subfolders become grid cells.
                    if (file.isDirectory()) {
                        fileArrayList.add(file.getName());
                    }
                }
                da = new DownloadAdapter(this, fileArrayList);
                lst_list.setAdapter(da);
            }
        } catch (Exception e) {
        }

        lst_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(DownloadActivity.this, VideoListActivity.class);
                // A folder named Songs gives a Root_path of path followed by Songs/, keeping the
                // trailing slash for the next screen.
                it.putExtra("Root_path", path + "" + fileArrayList.get(position) + "/");
                startActivity(it);
            }
        });


    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
