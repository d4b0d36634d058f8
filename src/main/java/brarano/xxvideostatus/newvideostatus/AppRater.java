package brarano.xxvideostatus.newvideostatus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks the user to rate the app. "Rate Now" opens this package's store page; "Later" only closes
 * the dialog.
 */
public class AppRater {

    public static void rateNow(final Context mContext) {
        new AlertDialog.Builder(mContext)
                .setTitle("Rate " + UtillConstant.app_name)
                .setMessage("If you enjoy " + UtillConstant.app_name + ", please take a moment to rate it.")
                .setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TapToStartActivity.openStorePage(mContext, mContext.getPackageName());
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
