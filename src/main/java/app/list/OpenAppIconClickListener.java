/*
 * Handles a tap on an app's icon in the app list with the same steps as the name listener. It
 * launches the package, or opens its market details page when the package has no launch intent.
 */
package app.list;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class OpenAppIconClickListener implements View.OnClickListener {
    public OpenAppIconClickListener(AppListAdapter appListAdapter, int i) {
        adapter = appListAdapter;
        position = i;
    }

    public final int position;
    public final AppListAdapter adapter;

    @Override
    public final void onClick(View view) {
        int i = position;
        AppListAdapter appListAdapter = adapter;
        // A null package name becomes the text null rather than an exception.
        String packageName = String.valueOf(appListAdapter.apps.get(i).getPackageName());
        Activity act = appListAdapter.context;
        // Open the installed app, or its store page when it is not installed.
        Intent launchIntentForPackage = act.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntentForPackage == null) {
            launchIntentForPackage = new Intent(Intent.ACTION_VIEW);
            launchIntentForPackage.setData(Uri.parse("market://details?id=".concat(packageName)));
        }
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws ActivityNotFoundException when nothing handles the intent, such as
        // on a device without a market app.
        act.startActivity(launchIntentForPackage);
    }
}
