package brarano.xxvideostatus.newvideostatus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;

import brarano.xxvideostatus.newvideostatus.TapToStartActivity.AdData;

/**
 * Opened by back on the launch screen: shows the exit list of promoted apps and asks whether to
 * exit. Yes broadcasts ACTION_CLOSE, which finishes the launch screen; No only closes this screen.
 */
public class AdViewExitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adview_exit);
        showApps(this, AdData.getArrAdDataExit());

        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBroadcast(new Intent(TapToStartActivity.ACTION_CLOSE));
                finish();
            }
        });
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fills ad_recycle_view with the given apps in four columns, as the launch screen does; a tap
     * opens that app's store page.
     */
    static void showApps(final Activity activity, final ArrayList<AdData> apps) {
        RecyclerView ad_recycle_view = (RecyclerView) activity.findViewById(R.id.ad_recycle_view);
        ad_recycle_view.setLayoutManager(new GridLayoutManager(activity, 4));
        ad_recycle_view.setAdapter(new TapToStartActivity.AdViewAdapter(activity, apps));
        ItemClickSupport.addTo(ad_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                TapToStartActivity.openStorePage(activity, apps.get(position).getPackage_name());
            }
        });
    }
}
