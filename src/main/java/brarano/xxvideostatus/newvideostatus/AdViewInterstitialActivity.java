/*
 * Reuses AdViewExitActivity.showApps for the four-column grid and its store-page taps, fed from
 * AdData's interstitial list, so both ad screens work alike apart from their buttons.
 */
package brarano.xxvideostatus.newvideostatus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Opened by the player's home button: shows the interstitial list of promoted apps; Close goes
 * home to StartActivity.
 */
public class AdViewInterstitialActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adview_interstitial);
        AdViewExitActivity.showApps(this, TapToStartActivity.AdData.getArrAdDataInterstitial());

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AdViewInterstitialActivity.this, StartActivity.class);
                // With CLEAR_TOP, a StartActivity already in the task is brought forward and the
                // screens above it are closed, instead of a new copy being stacked on top.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });
    }
}
