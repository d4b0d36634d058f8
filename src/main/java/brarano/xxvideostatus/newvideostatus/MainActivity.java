/*
 * Shows a three-column grid of categories read from the categories string array, each passed by
 * index with an icon from imgCat. A tap stores its position in next_pos. If an interstitial is
 * loaded, it is shown and its close handler routes the position; otherwise the position is routed
 * at once. Position 16 opens BollywoodActivity. Any other position opens AllSongsListActivity with
 * the category name and position when mobile data or Wi-Fi is connected; otherwise a no-internet
 * dialog appears.
 */
package brarano.xxvideostatus.newvideostatus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import brarano.xxvideostatus.newvideostatus.Adapter.CategoryAdapter;
import brarano.xxvideostatus.newvideostatus.Adapter.GridAdapter;

public class MainActivity extends AppCompatActivity {
    private RecyclerView category_recycle_view;
    private TextView txt_title;
    private LinearLayout lin_back;
    private String[] list;
    private ArrayList<String> arrayList_catogories = new ArrayList<>();
    /**
     * Holds 25 icon ids given to CategoryAdapter along with the category names; index 16 is
     * ic_bollywood, the same position that opens BollywoodActivity.
     */
    int[] imgCat = {R.drawable.ic_latest,R.drawable.ic_tv,R.drawable.ic_love,R.drawable.ic_emotional,
            R.drawable.ic_romantic,R.drawable.ic_miss,R.drawable.ic_propose,R.drawable.ic_funny,
            R.drawable.ic_cute,R.drawable.ic_birthday,R.drawable.ic_cool,R.drawable.ic_attitude,
            R.drawable.ic_friendship,R.drawable.ic_flirating,R.drawable.ic_heart_broken,R.drawable.ic_festival,
            R.drawable.ic_bollywood,R.drawable.ic_movie,R.drawable.ic_ringtone,R.drawable.ic_male,
            R.drawable.ic_female,R.drawable.ic_marathi,R.drawable.ic_panjabi,R.drawable.ic_gujarati,
            R.drawable.ic_story};

    private GridAdapter ga;

    /**
     * Holds the last tapped position, saved before the ad is shown, because onAdClosed gets no
     * position of its own.
     */
    int next_pos;

    /*ADmob*/
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        /*Admob*/
        mInterstitialAd = new InterstitialAd(this);
        // The interstitial above is created even when ads are off; loadAd is then never called,
        // isLoaded stays false, and taps route directly.
        if(Brarano_Const.isActive_Flag == true)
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

                // Requests the next ad first so one may be ready for a later tap, then routes
                // next_pos with the same logic as the no-ad branch in onItemClicked.
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();

                    if(next_pos == 16)
                    {
                        Intent intent = new Intent(MainActivity.this,BollywoodActivity.class);
                        // If a BollywoodActivity is already in the task, the activities above it
                        // are closed rather than a second copy being stacked.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        MainActivity.this.startActivity(intent);
                    }
                    else{
                        ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        // Either network type may be absent on the device
                        NetworkInfo mobileInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        NetworkInfo wifiInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                        // Online means either network type reports CONNECTED; a type the device
                        // lacks returns null and counts as not connected.
                        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
                            Intent intent = new Intent(MainActivity.this, AllSongsListActivity.class);
                            // Tapping the first cell, for example, passes the first category
                            // string as Title and 0 as Position.
                            intent.putExtra("Title",arrayList_catogories.get(next_pos));
                            intent.putExtra("Position",next_pos);
                            startActivity(intent);

                        } else {
                            // The dialog's Try Again button only dismisses it; the user must tap
                            // the category again to retry.
                            final Dialog dial = new Dialog(MainActivity.this);
                            dial.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dial.setContentView(R.layout.no_internet_dialog);
                            dial.getWindow().setBackgroundDrawable(new ColorDrawable(
                                    Color.TRANSPARENT));
                            dial.setCanceledOnTouchOutside(true);
                            Button btn_try_agn = (Button) dial
                                    .findViewById(R.id.btn_try_again);
                            btn_try_agn
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dial.dismiss();
                                        }
                                    });

                            dial.show();
                        }

                    }

                }
            });
            requestNewInterstitial();
        }

        lin_back = (LinearLayout)findViewById(R.id.lin_back);
        lin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txt_title = (TextView)findViewById(R.id.txt_title);
        txt_title.setText(getResources().getString(R.string.app_name));
        list = getResources().getStringArray(R.array.categories);

        // Clearing before the copy keeps the list exactly as long as the string array, whose order
        // sets each cell's position.
        arrayList_catogories.clear();

        for(int i=0;i<list.length;i++)
        {
            arrayList_catogories.add(list[i]);
        }

        category_recycle_view = (RecyclerView)findViewById(R.id.category_recycle_view);
        category_recycle_view.setHasFixedSize(true);
        // A frozen RecyclerView defers layout requests and ignores scrolling, so the grid stays as
        // first laid out.
        category_recycle_view.setLayoutFrozen(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        category_recycle_view.setLayoutManager(gridLayoutManager);

        final CategoryAdapter adapter = new CategoryAdapter(this,arrayList_catogories,imgCat);
        category_recycle_view.setAdapter(adapter);

        ItemClickSupport.addTo(category_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                next_pos = position;
                // With a loaded ad, routing waits for the ad to close; otherwise it runs here. The
                // code duplicates onAdClosed, so a change to one branch must be made in both.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    if(position == 16)
                    {
                        Intent intent = new Intent(MainActivity.this,BollywoodActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        MainActivity.this.startActivity(intent);
                    }
                    else{
                        // Looked up on each tap, so the check reflects the network state at that
                        // moment.
                        ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        // Either network type may be absent on the device
                        NetworkInfo mobileInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        NetworkInfo wifiInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
                            Intent intent = new Intent(MainActivity.this, AllSongsListActivity.class);
                            intent.putExtra("Title",arrayList_catogories.get(position));
                            intent.putExtra("Position",position);
                            startActivity(intent);

                        } else {
                            final Dialog dial = new Dialog(MainActivity.this);
                            dial.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dial.setContentView(R.layout.no_internet_dialog);
                            dial.getWindow().setBackgroundDrawable(new ColorDrawable(
                                    Color.TRANSPARENT));
                            dial.setCanceledOnTouchOutside(true);
                            Button btn_try_agn = (Button) dial
                                    .findViewById(R.id.btn_try_again);
                            btn_try_agn
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dial.dismiss();
                                        }
                                    });

                            dial.show();
                        }
                    }

                }

            }
        });

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Builds a request marked for a test device and loads it into the shared interstitial;
     * onCreate calls this once, and onAdClosed calls it after each showing.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
