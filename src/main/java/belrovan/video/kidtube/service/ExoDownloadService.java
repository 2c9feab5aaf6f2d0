package belrovan.video.kidtube.service;

import w4.n;

import w5.e_2;

public final class ExoDownloadService extends n {
    public e_2 downloadManager;

    @Override
    // android.app.Service
    public final void onCreate() {
        super.onCreate();
        // Built only after super.onCreate(); until then downloadManager stays null.
        this.downloadManager = new e_2(this);
    }
}
