/*
 * Plays the video file named by the "path" intent extra in a VideoView with standard media
 * controls and shows the "Cat_title_h" extra as the heading. When Brarano_Const.isActive_Flag is
 * set, a banner ad is added as well. Four share buttons send the same file as a video/mp4
 * ACTION_SEND intent: three are pinned to a single app by package name, and one lets any matching
 * app answer. A tap stores the pressed view in v_id and then asks for storage write permission.
 * From Android M onward, onRequestPermissionsResult switches on v_id's id to run the share; on
 * older versions requestPermission does it at once.
 */
package brarano.xxvideostatus.newvideostatus;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class VideoMediaActivity extends AppCompatActivity {
    private VideoView vv;
    private MediaController mediaController;
    /**
     * path is the file to play and share, and every share builds its URI from it; if the extra is
     * null, new File(path) throws inside each share's try block.
     */
    private String path,heading_title;
    private TextView txt_title;
    private ProgressDialog progressDialog;
    LinearLayout lin_backbtn,lin_homebtn;
    private LinearLayout li_whatsapp,li_facebook,li_insta,li_more;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * arriving with any other code are ignored.
     */
    private int REQUEST_WRITE_PERMISSION = 786;
    /**
     * The last share button tapped; it carries the choice across the asynchronous permission
     * prompt and is read by both dispatch switches.
     */
    private View v_id;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_media_layout);

        // The banner is built in code and added to the banner_adView container only when the flag
        // is set; otherwise the container stays as the layout defines it.
        if (Brarano_Const.isActive_Flag) {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(Brarano_Const.BANNER_AD_PUB_ID);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.banner_adView);
            layout.addView(adView);
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
        }


        li_whatsapp=(LinearLayout)findViewById(R.id.whatsapp_click);
        li_facebook=(LinearLayout)findViewById(R.id.facebook_click);
        li_insta=(LinearLayout)findViewById(R.id.insta_click);
        li_more=(LinearLayout)findViewById(R.id.more_click);

        lin_backbtn=(LinearLayout)findViewById(R.id.lin_backbtn);
        lin_homebtn=(LinearLayout)findViewById(R.id.lin_homebtn);

        lin_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });

        lin_homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() runs before startActivity, so this screen leaves the stack. If
                // AdViewInterstitialActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP
                // clears the activities above it.
                finish();
                Intent i=new Intent(VideoMediaActivity.this,AdViewInterstitialActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

            }
        });

        progressDialog = new ProgressDialog(this);
        txt_title=(TextView)findViewById(R.id.txt_title);

        heading_title=getIntent().getStringExtra("Cat_title_h");
        txt_title.setText(heading_title);

        path=getIntent().getStringExtra("path");
        vv=(VideoView) findViewById(R.id.video_view);
        // The MediaController is anchored to the VideoView so its controls sit over the video.
        // start() is called without waiting for preparation, and the VideoView begins playing once
        // preparation completes.
        vv.setVideoPath(path);
        mediaController=new MediaController(this);
        mediaController.setAnchorView(vv);

        vv.setMediaController(mediaController);
        vv.start();


        li_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Storing the view first is required, because both dispatch paths switch on
                // v_id.getId() to pick the share; the same holds for the other three buttons.
                v_id=v;

                requestPermission();

            }
        });

        li_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v_id=v;
                requestPermission();

            }
        });


        li_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v_id=v;
                requestPermission();

            }
        });


        li_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v_id=v;
                requestPermission();

            }
        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked because exactly one permission is requested. On a
        // denial, a cancelled request (no results) or a screen rebuilt since the tap (no v_id)
        // nothing runs and no message is shown.
        if(requestCode==REQUEST_WRITE_PERMISSION&&grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED&&v_id!=null)
        {
            switch (v_id.getId()) {

                case R.id.whatsapp_click:

                    onClickWhatsApp();
                    break;

                case R.id.facebook_click:

                    onClickFaceBook();
                    break;

                case R.id.insta_click:

                    onClickInstagram();
                    break;

                case R.id.more_click:

                    onclickMoreShare();
                    break;
            }
        }
    }


    public void requestPermission()
    {
        // From API 23 a runtime request is made and the share waits for the callback; if
        // permission is already granted, the callback still arrives, with a grant and no dialog.
        // Older versions have no runtime prompt, so the share is dispatched here directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            requestPermissions(new String[]
                    {Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        }
        else
        {
            // v_id is non-null here because every caller sets it just before the call; an id
            // outside the four cases does nothing.
            switch (v_id.getId()) {

                case R.id.whatsapp_click:

                    onClickWhatsApp();
                    break;

                case R.id.facebook_click:

                    onClickFaceBook();
                    break;

                case R.id.insta_click:

                    onClickInstagram();
                    break;

                case R.id.more_click:

                    onclickMoreShare();
                    break;

            }
        }

    }

    /**
     * The getPackageInfo lookup serves as an installed check, and setPackage limits the chooser to
     * that one app's share targets. Any exception in the try block, from the lookup or from
     * startActivity, lands in the catch and shows the same toast.
     */
    public void onClickInstagram(){

        try {

            // throws if the app is not installed
            getApplicationContext().getPackageManager().getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);

            String mediaPath = "file://"+new File(path).getAbsolutePath();
            Uri uri = Uri.parse(mediaPath);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.setPackage("com.instagram.android");
            i.setType("video/mp4");
            startActivity(Intent.createChooser(i, "Share Video Using"));




        } catch (Exception e)
        {
            Log.d("KEY_ERROR", "UNABLE TO DOWNLOAD FILE");
            e.printStackTrace();
            Toast.makeText(VideoMediaActivity.this, "App Not Intalled.",Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Same flow as onClickInstagram with a different package; when that package is absent, the
     * lookup throws and the toast is shown.
     */
    public void onClickWhatsApp(){

        try {

            getApplicationContext().getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);

            String mediaPath = "file://"+new File(path).getAbsolutePath();
            Uri uri = Uri.parse(mediaPath);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.setPackage("com.whatsapp");
            i.setType("video/mp4");
            startActivity(Intent.createChooser(i, "Share Video Using"));


        } catch (Exception e)
        {
            Log.d("KEY_ERROR", "UNABLE TO DOWNLOAD FILE");
            e.printStackTrace();
            Toast.makeText(VideoMediaActivity.this, "App Not Intalled.",Toast.LENGTH_SHORT).show();
        }


    }

    public void onClickFaceBook(){


        try {
            getApplicationContext().getPackageManager().getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);

            String mediaPath = "file://"+new File(path).getAbsolutePath();
            Uri uri = Uri.parse(mediaPath);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_STREAM, uri);


            i.setPackage("com.facebook.katana");
            i.setType("video/mp4");
            startActivity(Intent.createChooser(i, "Share Video Using"));

        } catch (Exception e)
        {
            Log.d("KEY_ERROR", "UNABLE TO DOWNLOAD FILE");
            e.printStackTrace();
            Toast.makeText(VideoMediaActivity.this, "App Not Intalled.",Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * No package is set, so the chooser lists every app that accepts a video/mp4 send. The Share
     * toast appears as soon as the chooser is launched, and a failure is only logged, with no
     * toast.
     */
    public void onclickMoreShare(){
        try {


            String mediaPath = "file://"+new File(path).getAbsolutePath();
            Uri uri = Uri.parse(mediaPath);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_STREAM, uri);

            i.setType("video/mp4");
            startActivity(Intent.createChooser(i, "Share Video Using"));
            Toast.makeText(VideoMediaActivity.this, "Share",Toast.LENGTH_SHORT).show();

        } catch (Exception e)
        {
            Log.d("KEY_ERROR", "UNABLE TO DOWNLOAD FILE");
            e.printStackTrace();
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback while another screen covers this one.
        vv.pause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }






}
