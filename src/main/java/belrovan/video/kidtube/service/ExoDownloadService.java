/*
 * Runs ExoPlayer downloads as an Android foreground service. When the service is created it builds
 * one DownloadManager from the app-wide player holder's database provider, cache and data source
 * factory. The base service reaches that manager through getDownloadManager. While work runs, it
 * shows a progress notification built from the current download list.
 */
package belrovan.video.kidtube.service;

import android.app.Notification;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;

import java.util.List;

import billing.BillingManager;
import belrovan.tube.blue_lock_v1.R;
import belrovan.video.kidtube.utils.MyApp;

public final class ExoDownloadService extends DownloadService {
    public DownloadManager downloadManager;

    public ExoDownloadService() {
        // Foreground notification 1; its channel "1" is created by SplashActivity.
        super(1, DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL, null, 0, 0);
    }

    @Override
    // android.app.Service
    public final void onCreate() {
        // Built before super.onCreate(), which asks getDownloadManager() for it. It shares the
        // player's cache, so played episodes find the downloaded bytes.
        BillingManager holder = MyApp.playerManager;
        // Runnable::run executes each submitted task directly on the thread that submits it, so no
        // separate executor pool is created here.
        this.downloadManager = new DownloadManager(this, holder.databaseProvider, holder.cache, holder.dataSourceFactory, Runnable::run);
        super.onCreate();
    }

    @Override
    protected DownloadManager getDownloadManager() {
        return downloadManager;
    }

    @Override
    protected Scheduler getScheduler() {
        // Returning null means no Scheduler is registered to restart this service when download
        // requirements become met after it has stopped.
        return null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        // The two nulls leave the notification without a tap intent and without a message; the
        // content comes from the downloads list and any unmet requirements.
        return new DownloadNotificationHelper(this, "1")
                .buildProgressNotification(this, R.drawable.ic_download, null, null, downloads, notMetRequirements);
    }
}
