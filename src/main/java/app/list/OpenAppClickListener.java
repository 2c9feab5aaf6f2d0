/*
 * Handles a tap on an app's name in the app list by launching that app. When the package has no
 * launch intent, it opens a market details page for the package instead.
 */
package app.list;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class OpenAppClickListener implements View.OnClickListener {

    public final int position;

    public final AppListAdapter adapter;

    public OpenAppClickListener(AppListAdapter appListAdapter, int i) {
        this.adapter = appListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int i = position;
        AppListAdapter appListAdapter = adapter;
        // String.valueOf turns a null package name into the text null instead of throwing.
        String packageName = String.valueOf(appListAdapter.apps.get(i).getPackageName());
        Activity context = appListAdapter.context;
        // Open the installed app, or its store page when it is not installed.
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntentForPackage == null) {
            launchIntentForPackage = new Intent(Intent.ACTION_VIEW);
            launchIntentForPackage.setData(Uri.parse("market://details?id=".concat(packageName)));
        }
        // NEW_TASK places the target in a task matching its own affinity instead of this
        // activity's task.
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntentForPackage);
    }
}
