/*
 * Start screen with a start button, a download button and a back button, where the first two open
 * MainActivity or DownloadActivity. When ads are on, a click shows a loaded interstitial, and
 * navigation waits for the ad to close. pressed_button is the state shared between the click
 * handlers and the ad listener, so the listener knows which screen to open.
 */
package brarano.xxvideostatus.newvideostatus;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class StartActivity extends AppCompatActivity {

    private LinearLayout li_start;
    private LinearLayout li_download;
    private LinearLayout lin_back;
    private InterstitialAd mInterstitialAd;
    /**
     * 0 until a button is pressed, then 1 for start and 2 for download; onAdClosed opens nothing
     * while it is 0.
     */
    int pressed_button;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_layout);
        // Created even when ads are off so the click handlers can call isLoaded(). loadAd is only
        // reached inside the flag branch, so isLoaded() then stays false and clicks navigate at
        // once.
        mInterstitialAd = new InterstitialAd(this);
        if (Brarano_Const.isActive_Flag) {
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.LARGE_BANNER);
            mAdView.setAdUnitId(Brarano_Const.BANNER_AD_PUB_ID);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.banner_adView);
            relativeLayout.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mInterstitialAd.setAdUnitId(Brarano_Const.INTRESTITIAL_AD_PUB_ID);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Loads the next interstitial right away, because a shown one is used up and a
                    // later click would otherwise always skip the ad.
                    requestNewInterstitial();
                    if (pressed_button == 1)
                    {
                        Intent nextPage = new Intent(StartActivity.this, MainActivity.class);
                        // If the target activity is already in the task, the activities above it
                        // are removed instead of stacking a second copy.
                        nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(nextPage);
                    }
                    else if (pressed_button==2)
                    {
                        Intent nextPage = new Intent(StartActivity.this, DownloadActivity.class);
                        nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(nextPage);
                    }
                }
            });
            requestNewInterstitial();
        }
        li_start = (LinearLayout) findViewById(R.id.start_activity);
        li_download = (LinearLayout) findViewById(R.id.my_download);
        lin_back = (LinearLayout) findViewById(R.id.lin_back);

        li_start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Set before show() because onAdClosed reads it afterwards to pick the
                // destination.
                pressed_button =1;

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                } else {
                    Intent nextPage = new Intent(StartActivity.this, MainActivity.class);
                    nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(nextPage);
                }
            }
        });

        li_download.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                pressed_button = 2;

                if (mInterstitialAd.isLoaded()) {

                    mInterstitialAd.show();

                } else {

                    Intent nextPage = new Intent(StartActivity.this, DownloadActivity.class);
                    nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(nextPage);
                }
            }
        });
        lin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Used for the first load and after every close; the request carries a test-device entry as
     * built here.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
}
