package billing;

import android.app.NotificationManager;
import android.content.Context;

import com.android.billingclient.api.BillingClientImpl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

import c8.BillingHelper;
import helpers.HelpersKt;

/**
 * Holds what the screens share for the whole run: the player and its media source factory, the
 * download cache and database, the billing client and the notification manager.
 */
public final class BillingManager {
    public final StandaloneDatabaseProvider databaseProvider;
    public final SimpleCache cache;
    public final DataSource.Factory dataSourceFactory;
    public final MediaSource.Factory mediaSourceFactory;
    public final ExoPlayer player;
    public final BillingClientImpl billingClient;
    public final NotificationManager notificationManager;
    /** How often the app was opened, counted at each splash. */
    public int appState;

    public BillingManager(Context context) {
        // The database holds the cache index, so it is made before the cache.
        databaseProvider = new StandaloneDatabaseProvider(context);
        // NoOpCacheEvictor never removes anything, so the downloads folder grows until items are
        // deleted. Only one SimpleCache may use a folder at a time, so this must be the only
        // instance.
        cache = new SimpleCache(new File(context.getCacheDir(), "downloads"), new NoOpCacheEvictor(), databaseProvider);
        // DefaultDataSource reads local and content URIs itself and uses the HTTP factory for
        // network ones.
        dataSourceFactory = new DefaultDataSource.Factory(context, new DefaultHttpDataSource.Factory());
        // Reads through the download cache, so an item whose custom cache key was downloaded
        // plays from the cache.
        mediaSourceFactory = new DefaultMediaSourceFactory(
                new CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(dataSourceFactory));
        // Built with the caching factory, so every item the player plays goes through the cache.
        player = new ExoPlayer.Builder(context).setMediaSourceFactory(mediaSourceFactory).build();
        billingClient = new BillingClientImpl(context, new BillingHelper());
        // One instance is made per application; screens share this player and cache.
        notificationManager = context.getSystemService(NotificationManager.class);
    }

    /** Counts this start of the app and returns the new open count. */
    public int saveAppState() {
        // Does not set appState; the caller stores the result.
        return HelpersKt.getOpenCount(true);
    }
}
