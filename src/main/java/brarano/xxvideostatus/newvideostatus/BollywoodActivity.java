/*
 * Lists the Bollywood categories from the bollywood_categories string array in a vertical list and
 * opens SongsListActivity for the tapped one. onCreate copies the array into arrayList_catogories,
 * hands that list to BollywoodAdapter and attaches a click handler through ItemClickSupport. The
 * handler checks the mobile and wifi networks at the moment of each tap, not once at launch.
 * Without a connection it shows a dialog instead of navigating.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import brarano.xxvideostatus.newvideostatus.Adapter.BollywoodAdapter;

public class BollywoodActivity extends AppCompatActivity {
    /**
     * Holds the raw resource array. arrayList_catogories is the copy that the adapter and the
     * click handler index into.
     */
    private String[] list;
    private ArrayList<String> arrayList_catogories = new ArrayList<String>();
    RecyclerView category_recycle_view;
    private TextView txt_title;
    private LinearLayout lin_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity_main layout must contain banner_adView, lin_back, txt_title and
        // category_recycle_view, since each is looked up by id below.
        setContentView(R.layout.activity_main);
        if (Brarano_Const.isActive_Flag) {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.LARGE_BANNER);
            adView.setAdUnitId(Brarano_Const.BANNER_AD_PUB_ID);
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.banner_adView);
            adContainer.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
        lin_back = (LinearLayout)  findViewById(R.id.lin_back);
        lin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txt_title = (TextView) findViewById(R.id.txt_title);
        // The heading here is the app name, not a category name.
        txt_title.setText(getResources().getString(R.string.app_name));
        list= this.getResources().getStringArray(R.array.bollywood_categories);

        // Cleared before copying so the list holds exactly the resource entries, in resource
        // order.
        arrayList_catogories.clear();
        for (int l = 0; l < list.length; l++) {
            arrayList_catogories.add(list[l]);
        }

        category_recycle_view = (RecyclerView) findViewById(R.id.category_recycle_view);
        category_recycle_view.setHasFixedSize(true);
        category_recycle_view.setLayoutFrozen(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        category_recycle_view.setLayoutManager(layoutManager);

        final BollywoodAdapter adapter = new BollywoodAdapter(this, arrayList_catogories);
        category_recycle_view.setAdapter(adapter);
        ItemClickSupport.addTo(category_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                ConnectivityManager cm =
                        (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

                // Devices without a mobile or wifi radio report no network info for that type
                NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Either one being CONNECTED is enough to continue.
                boolean isMobileConnected = mobileNetwork != null && mobileNetwork.getState() == NetworkInfo.State.CONNECTED;
                boolean isWifiConnected = wifiNetwork != null && wifiNetwork.getState() == NetworkInfo.State.CONNECTED;
                if (isMobileConnected || isWifiConnected) {
                    Intent i2 = new Intent(BollywoodActivity.this, SongsListActivity.class);
                    // Title is the category text at the tapped position and Position is its index,
                    // so tapping the third row sends the third array entry with Position 2.
                    i2.putExtra("Title", arrayList_catogories.get(position));
                    i2.putExtra("Position", position);
                    startActivity(i2);
                } else {
                    final Dialog dial = new Dialog(BollywoodActivity.this);
                    dial.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dial.setContentView(R.layout.no_internet_dialog);
                    // The transparent window background lets the no_internet_dialog layout draw
                    // its own shape without the default dialog frame.
                    dial.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Touching outside the dialog closes it, just as the button does.
                    dial.setCanceledOnTouchOutside(true);
                    Button btn_try_again = (Button) dial.findViewById(R.id.btn_try_again);
                    btn_try_again.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Try again only closes the dialog. The connection is checked again
                            // when the user taps a category.
                            dial.dismiss();
                        }
                    });
                    dial.show();
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
