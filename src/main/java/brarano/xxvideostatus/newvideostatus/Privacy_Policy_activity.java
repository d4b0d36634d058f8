/*
 * Fills the window with the WebView and shows a modal progress dialog until a page finishes
 * loading. Links followed from the page load in the same WebView. Load errors appear in a single
 * reused alert whose OK button just closes it.
 */
package brarano.xxvideostatus.newvideostatus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads Brarano_Const.PRIVACY_POLICY in a WebView with JavaScript on, behind a progress dialog.
 */
public class Privacy_Policy_activity extends Activity  {

    /**
     * Serves as the log tag for the three WebViewClient callbacks.
     */
    private static final String TAG = "Main";
    private WebView webview;
    private ProgressDialog progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.privacy_policy);

        webview = (WebView) this.findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The alert is built once here and given a new title and message on each error.
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .create();

        progressBar = ProgressDialog.show(Privacy_Policy_activity.this,
                "Please Wait...", "Loading...");

        webview.setWebViewClient(new WebViewClient() {

            // Loads the link in this WebView and returns true, so the click is not handed to
            // another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "Processing webview url click...");
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "Finished loading URL: " + url);
                // onPageFinished runs for each page loaded, so this check stops later pages from
                // dismissing a dialog that is already closed.
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Log.e(TAG, "Error: " + description);

                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                // OK only closes the alert; the page stays as it failed.
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                alertDialog.show();
            }
        });
        webview.loadUrl(Brarano_Const.PRIVACY_POLICY);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
