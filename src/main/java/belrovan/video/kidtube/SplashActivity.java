/*
 * Runs the launch screen: it fills MyApp's static PLAYLIST and SEASONS lists from a bundled or
 * cached JSON playlist, queues a remote app-list request at most once per 12 hours, starts the
 * billing connection, and then moves to MainActivity. Control runs from onCreate through
 * scheduleSplashTimer to a CountDownTimer. Its onFinish either loads a deferred playlist, shows an
 * app open ad, or calls openMainScreen, which may chain one more countdown. AppHelper's static
 * flags showAppOpenAd and playlistUpdated decide how many countdown rounds happen, and pausing
 * cancels the countdown while resuming rebuilds it. Billing setup binds the com.android.vending
 * billing service and, on success, queries the single "iap_premium" product.
 */
package belrovan.video.kidtube;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import c8.BillingHelper;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.f_2;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.gson.Gson;

import db.AppListRequest;
import db.VolleySingleton;

import eb.DpItem;
import eb.SeasonItem;
import model.EpisodeInfo;

import f8.ResponseCallbacks;

import h2.BillingBroadcastManager;
import h2.BillingBroadcastReceiver;
import h2.BillingClientStateListener;
import h2.BillingServiceConnection;
import h2.QueryProductDetailsTask;
import h2.QueryTimeoutTask;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import com.google.gson.reflect.TypeToken;

import m7.Helpers;

import s3.Callbacks;

import belrovan.tube.blue_lock_v1.R;
import belrovan.video.kidtube.utils.AdShowCallback;
import belrovan.video.kidtube.utils.MyApp;

import com.google.common.collect.ImmutableList;

import z7.AppHelper;

/**
 * The activity itself holds only the timer, the reload flag and the status label. Playlist data
 * lives in MyApp's static fields, so MainActivity can still read it after this activity finishes.
 */
@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends AppCompatActivity {
    public static final int RESET_CODE = 0;
    /**
     * Set by scheduleSplashTimer when AppHelper reports that the playlist is still loading. The
     * next countdown finish clears it, loads the playlist and runs one more 2-second countdown
     * instead of leaving the splash.
     */
    public boolean needsReload;
    /**
     * Status label shown while waiting for an app open ad or a playlist update; every use is
     * guarded by a null check.
     */
    public TextView loadingText;
    /**
     * Non-null only while a countdown is scheduled. onPause cancels and clears it, so onResume can
     * tell that a fresh countdown must be started.
     */
    public CountDownTimer countdownTimer;

    /**
     * Order matters here: the layout must be set before loadingText is looked up, and the label
     * must exist before scheduleSplashTimer shows or hides it. The app-list request and billing
     * setup come after the countdown has started.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saves the player state before the splash flow starts; this is skipped while
        // MyApp.playerManager is null.
        if (MyApp.playerManager != null) {
            MyApp.playerManager.appState = MyApp.playerManager.saveAppState();
        }

        setContentView(R.layout.activity_splash);

        loadingText = findViewById(R.id.txtImportant);

        // Android accepts creating a channel whose id already exists, so running this on every
        // launch does not duplicate the channel. It is only registered when both playerManager and
        // its NotificationManager are available.
        String channelId = "1";
        String channelName = "Exp_downloading_service";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(getString(R.string.exo_download_description));
        if (MyApp.playerManager != null) {
            NotificationManager notificationManager = MyApp.playerManager.notificationManager;
            if (notificationManager != null) notificationManager.createNotificationChannel(channel);
        }

        Helpers.setEnabled(true);

        // The countdown starts before the app-list request and billing setup are issued, and the
        // navigation path through onFinish checks neither of them.
        scheduleSplashTimer();

        //load app list from url
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        long lastCheck = MyApp.Companion.getPrefs().getLong("load_APPLIST",0L);
        long duration = currentTime - lastCheck;
        long threshold = 1000 * 60 * 60 * 12; // only reload the app list if at least 12 hours passed since the last time.
        // Example: the threshold is 1000*60*60*12 = 43,200,000 ms. With no stored value the
        // default 0 makes duration the whole time since the epoch, so the first launch always
        // queues the request.
        if (duration >= threshold){
                // The timestamp is written before the request is queued, so even a request that
                // fails holds off the next attempt for 12 hours.
                SharedPreferences.Editor editor = MyApp.Companion.getPrefs().edit();
                if (editor != null) {
                    SharedPreferences.Editor editor1 = editor.putLong("load_APPLIST", currentTime);
                    if (editor1 != null) editor1.apply();
                }
                String url= "https://videos.example/apps/list.json";
                AppListRequest request = new AppListRequest(url, new ResponseCallbacks(24), new Callbacks(20));
                // The request goes on the shared Volley queue and completes asynchronously;
                // nothing in this activity waits for its result.
                VolleySingleton.Companion.getInstance(this).requestQueue.getValue().add(request);
        }

        // Billing setup runs on every creation of the splash. connectBilling returns at once when
        // the player manager or its billing client is null.
        connectBilling();

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancelling on pause stops the countdown from navigating while the activity is in the
        // background. Clearing the field is what lets onResume start a new one.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarting goes through scheduleSplashTimer, so the playlist state is checked again and
        // the playlist reloaded when ready. The full wait then starts over rather than only the
        // part that was left.
        if (countdownTimer == null) scheduleSplashTimer();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Called with true. If an ad is available, it is shown immediately, but its
        // ContinueCallback will not open the main screen, so navigation stays with the countdown.
        // If no ad is ready, the callback does nothing. Only when the application is not a MyApp
        // does this path open the main screen right away.
        showAppOpenAd(true);
    }

    /**
     * Picks the countdown length in seconds and starts it: 3 when AppHelper says the playlist is
     * still loading, 5 when the playlist was just loaded and an app open ad is pending, and
     * otherwise 2.
     */
    public final void scheduleSplashTimer() {
        long loadTime = 2;
        if (AppHelper.isPlaylistLoading(false, this)) {
            // The playlist is not ready yet, so it is loaded when the countdown ends
            needsReload = true;
            loadTime = 3;
        } else {
            // The playlist is loaded synchronously before the countdown starts, so MyApp.PLAYLIST
            // is already filled when onFinish can open the main screen.
            loadPlaylist();
            if(AppHelper.showAppOpenAd) {
                // show the loading msg while waiting for the app open ad
                if (loadingText != null)
                    loadingText.setVisibility(View.VISIBLE);
                loadTime = 5;
            } else {
                if (loadingText != null)
                    loadingText.setVisibility(View.GONE);
            }
        }
        startCountdown(loadTime);
    }

    /**
     * Each call replaces countdownTimer with a new timer of seconds*1000 ms; for example, 5 gives
     * 5000 ms. Only onFinish acts, and it can call startCountdown again, chaining timers until
     * navigation happens.
     */
    public final void startCountdown(long seconds) {

        // Initialize a new CountDownTimer instance
        countdownTimer = new CountDownTimer(seconds * 1000, 1000) {
            // seconds * 1000 gives timer a total duration of timerSeconds
            // 1000 gives countDownInterval of 1 second for onTick() callbacks

            @Override
            public void onTick(long millisUntilFinished) {
                // nothing to do on each timer tick
            }
            @Override
            public void onFinish() {
                // Deferred load: the playlist was busy when the timer was scheduled, so it is
                // loaded now and a final 2-second wait follows. Clearing the flag first limits
                // this to one extra round.
                if (needsReload) {
                    needsReload = false;
                    loadPlaylist();
                    startCountdown(2); // restart timer
                } else {
                    // Countdown is finished and we have the playlist, so now
                    // either show the app open ad or show main screen
                    if (AppHelper.showAppOpenAd) {
                        showAppOpenAd(false);
                        // Clearing the flag means any later countdown finish, such as the 3-second
                        // wait that openMainScreen can start, navigates instead of trying the ad
                        // again.
                        AppHelper.showAppOpenAd = false;
                    } else {
                        openMainScreen();
                    }
                }
            }
        }.start();
    }

    /**
     * Fills MyApp.PLAYLIST, and for series also MyApp.SEASONS, from the raw playlist resource.
     * Every call replaces what was there before.
     */
    public final void loadPlaylist() {
        // Playlist and film apps load a flat video list, all other apps
        // load seasons and their episodes.

        if ( getString(R.string.tube_type).equals("playlist") || getString(R.string.tube_type).equals("films") ) {
            // Flat branch: the raw resource is read into a UTF-8 string. If reading throws,
            // videoListJson stays null, and Gson returns null for null input, leaving PLAYLIST
            // null.
            String videoListJson = null;
            try (InputStream is = getResources().openRawResource(R.raw.playlist)) {
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer, 0, size);
                videoListJson = new String(buffer, StandardCharsets.UTF_8);
            } catch (IOException e) {
            }
            // The TypeToken subclass supplies the generic element type, so Gson builds a List of
            // EpisodeInfo rather than a list of raw maps.
            Type listVideoType = new VideoListToken().getType();
            MyApp.PLAYLIST = new Gson().fromJson(videoListJson, listVideoType);
            // Add the 'more' item at the end of the video list.
            MoreItem moreItem = new MoreItem();
            moreItem.setName("");
            moreItem.setId("BelroVanMore");
            moreItem.setTitle("App Shelf");
            moreItem.markAsMoreItem();
            // The "more" entry is appended after all parsed videos, so it is the last row. It is
            // only added when parsing produced a list.
            if (MyApp.PLAYLIST != null) {
                MyApp.PLAYLIST.add(moreItem);
            }
        } else {
            // Load Playlist for Series

            // Read the playlist from file, then use the cached playlist instead if it is valid
            String videoListJson = null;
            // Series branch: the bundled resource text is the fallback, and it is replaced below
            // only by a usable cached copy.
            try (InputStream is = getResources().openRawResource(R.raw.playlist)) {
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer, 0, size);
                videoListJson = new String(buffer, StandardCharsets.UTF_8);
            } catch (IOException ignored) {
            }

            // Read playlist from cache
            String cachedJson = MyApp.Companion.getPrefs().getString("playlist", null);
            // A missing or empty cache keeps the resource text. A cached value that does not parse
            // as a JSON array throws inside the try, so videoListJson keeps the resource text in
            // that case too.
            if (cachedJson != null && !Objects.equals(cachedJson, "")) {
                try {
                    // the cached playlist is only used if it is a valid JSON array
                    AppHelper.parseJson(cachedJson).getAsJsonArray();

                    // The log call has its own try, so even if it throws, the assignment to
                    // videoListJson below still runs.
                    try {
                        Log.d("APP_SHELF", "loading playlist from cache");
                    } catch (Exception ignored) {
                    }

                    videoListJson = cachedJson;
                } catch (Exception ignored) {
                }
            }

            // Load Playlist to global lists

            // Convert the JSON string to an array of SeasonItems
            Type listSeasonType = new SeasonListToken().getType();
            // Each SeasonItem describes one season: its name, server, folder, episode range and
            // the URL rules applied below.
            ArrayList<SeasonItem> jsonItems = new Gson().fromJson(videoListJson, listSeasonType);

            // Create our series lists
            MyApp.SEASONS = new ArrayList<>();
            // Both lists are created anew on each call, so a rebuild replaces earlier data. It
            // also guarantees that SEASONS index seasonNr-1 is always the season just added, which
            // the episode fullTitle relies on.
            MyApp.PLAYLIST = new ArrayList<>();

            // episode counter running over all seasons
            int i = 1;
            // seasonNr is 1-based for display and setSeason, while jsonItems is read at index
            // seasonNr-1.
            for (int seasonNr = 1; seasonNr <= jsonItems.size(); seasonNr++) {

                // first create the season item
                SeasonEntry newSeason = new SeasonEntry();

                // A season without a name gets the localized season word followed by its number;
                // for example, the third nameless season is labelled with that word and 3.
                if (jsonItems.get(seasonNr - 1).getName() != null)
                    newSeason.setName(jsonItems.get(seasonNr - 1).getName());
                else
                    newSeason.setName(getString(R.string.season) + " " + seasonNr);
                newSeason.setTitle(newSeason.getName());
                newSeason.setSeason(true);
                newSeason.setHoster(jsonItems.get(seasonNr - 1).getHoster());
                newSeason.setLangId(jsonItems.get(seasonNr - 1).getLangId());
                newSeason.setLocked(jsonItems.get(seasonNr - 1).getLocked());
                newSeason.setDescription(jsonItems.get(seasonNr - 1).getDescription());

                // Add completed newSeason to SEASONS
                if (MyApp.SEASONS != null) {
                    MyApp.SEASONS.add(newSeason);
                }

                // now add ALL items(episodes) for this season to episodeList
                int firstEpNr = 1;
                // A firstEpisode of 0 means the season starts at episode 1. If lastEpisode is
                // below the start, the inner loop never runs and the season adds no episodes.
                if (jsonItems.get(seasonNr - 1).getFirstEpisode() != 0) {
                    firstEpNr = jsonItems.get(seasonNr - 1).getFirstEpisode();
                }
                for (int epNr = firstEpNr; epNr <= jsonItems.get(seasonNr - 1).getLastEpisode(); epNr++) {

                    EpisodeEntry newEpisode = new EpisodeEntry();

                    newEpisode.setName(String.valueOf(epNr));
                    newEpisode.setTitle(jsonItems.get(seasonNr - 1).getFolder());
                    newEpisode.setSeason(seasonNr);
                    // id is the zero-based position in PLAYLIST across all seasons, while the
                    // number in parentheses in fullTitle and subtitle is the one-based running
                    // count. Example: if season 1 holds episodes 1-10, the first episode of season
                    // 2 gets id 10, epNr 1 and shows (11).
                    newEpisode.setId(i - 1);
                    newEpisode.setFullTitle(MyApp.SEASONS.get(seasonNr - 1).getName() + " - " + getString(R.string.ep) + " " + epNr + " (" + i + ")");

                    if (getResources().getBoolean(R.bool.need_subtitle))
                        newEpisode.setSubtitle("(" + i + ")");

                    if (Objects.equals(jsonItems.get(seasonNr - 1).getServer(), "dp")) {
                        Iterable<DpItem> dataPlanList = jsonItems.get(seasonNr - 1).getDpItems();
                        if (dataPlanList != null) {
                            for (DpItem dp_obj : dataPlanList) {
                                if (epNr == 0) {
                                    break;
                                }
                            }
                        }
                    } else {
                        // Two apps, identified by AppHelper.shortAppName of the package, get a
                        // fixed file name for one episode. That episode is chosen by the overall
                        // counter i, not by epNr. These fixed URLs only distinguish the archive
                        // host from the default host.
                        String packageName=getPackageName();
                        if (Objects.equals(AppHelper.shortAppName(packageName), "cukur_v4") && i==3 ){
                            newEpisode.setUrl("https://" + (Objects.equals(jsonItems.get(seasonNr - 1).getServer(), "archive") ? "archive.org/download" : "videos.example/tube") + "/" + jsonItems.get(seasonNr - 1).getFolder() + "/3.mp4");
                        }else if (Objects.equals(AppHelper.shortAppName(packageName), "ramo") && i==40 ){
                            newEpisode.setUrl("https://" + (Objects.equals(jsonItems.get(seasonNr - 1).getServer(), "archive") ? "archive.org/download" : "videos.example/tube") + "/" + jsonItems.get(seasonNr - 1).getFolder() + "/[TukTukCinema.Net] Ramo.S02E29.Last.mp4");
                        }else {
                            // URL rules are tried in this order: a urlPattern with _NUMBER_
                            // replaced, then three-digit padding when lastEpisode is at least 100,
                            // and otherwise two-digit padding. Padding only applies when
                            // isZeroPadded is true.
                            if (jsonItems.get(seasonNr - 1).getUrlPattern() != null) {
                                String re = jsonItems.get(seasonNr - 1).getUrlPattern();
                                if (re != null) {
                                    // Example: the pattern ep_NUMBER_.mp4 with zero padding gives
                                    // ep07.mp4 for episode 7 and ep12.mp4 for episode 12.
                                    if (jsonItems.get(seasonNr - 1).isZeroPadded() && epNr < 10) {
                                        re = re.replace("_NUMBER_", "0" + epNr);
                                    } else {
                                        re = re.replace("_NUMBER_", String.valueOf(epNr));
                                    }
                                }
                                // Server maps to host: "archive" goes to archive.org/download,
                                // "belrovan-1" to "belrovan-4" go to mirror hosts, and anything
                                // else goes to videos.example/tube. The URL is then
                                // host/folder/pattern.
                                newEpisode.setUrl("https://" +
                                        (Objects.equals(jsonItems.get(seasonNr - 1).getServer(), "archive") ? "archive.org/download" :
                                                (Objects.equals(jsonItems.get(seasonNr - 1).getServer(), "belrovan-1") ? "mirror-1.example/tube" :
                                                        (Objects.equals(jsonItems.get(seasonNr - 1).getServer(), "belrovan-2") ? "mirror-2.example/tube" :
                                                                (Objects.equals(jsonItems.get(seasonNr - 1).getServer(), "belrovan-3") ? "mirror-3.example/tube" :
                                                                        (Objects.equals(jsonItems.get(seasonNr - 1).getServer(), "belrovan-4") ? "mirror-4.example/tube" : "videos.example/tube")
                                                                )
                                                        )
                                                )
                                        ) + "/" + jsonItems.get(seasonNr - 1).getFolder() + "/" +
                                        re);
                            } else if (jsonItems.get(seasonNr - 1).getLastEpisode() >= 100) {
                                // Three-digit padding: with zero padding, episode 7 becomes 007
                                // and 42 becomes 042, while 100 and above stay as they are. The
                                // file name is that number, a dot and the extension, for example
                                // 007.mp4.
                                newEpisode.setUrl("https://" +
                                        (Objects.equals(jsonItems.get(seasonNr - 1).getServer(), "archive") ? "archive.org/download" :
                                                (Objects.equals(jsonItems.get(seasonNr - 1).getServer(), "belrovan-1") ? "mirror-1.example/tube" :
                                                        (Objects.equals(jsonItems.get(seasonNr - 1).getServer(), "belrovan-2") ? "mirror-2.example/tube" :
                                                                (Objects.equals(jsonItems.get(seasonNr - 1).getServer(), "belrovan-3") ? "mirror-3.example/tube" :
                                                                        (Objects.equals(jsonItems.get(seasonNr - 1).getServer(), "belrovan-4") ? "mirror-4.example/tube" : "videos.example/tube")
                                                                )
                                                        )
                                                )
                                        ) + "/"
                                        + jsonItems.get(seasonNr - 1).getFolder() + "/"
                                        +
                                        (jsonItems.get(seasonNr - 1).isZeroPadded() && epNr < 10 ? "00" + epNr :
                                                (jsonItems.get(seasonNr - 1).isZeroPadded() && epNr < 100 ? "0" + epNr : epNr)) +
                                        "." + jsonItems.get(seasonNr - 1).getExtension());
                            } else {
                                // Two-digit padding: only episodes below 10 get a leading zero, so
                                // 7 becomes 07.mp4 and 12 stays 12.mp4. Without zero padding the
                                // plain number is used.
                                newEpisode.setUrl("https://" +
                                        (Objects.equals(jsonItems.get(seasonNr - 1).getServer(), "archive") ? "archive.org/download" :
                                                ((Objects.equals(jsonItems.get(seasonNr - 1).getServer(), "belrovan-1") ? "mirror-1.example/tube" :
                                                        ((Objects.equals(jsonItems.get(seasonNr - 1).getServer(), "belrovan-2") ? "mirror-2.example/tube" :
                                                                ((Objects.equals(jsonItems.get(seasonNr - 1).getServer(), "belrovan-3") ? "mirror-3.example/tube" :
                                                                        ((Objects.equals(jsonItems.get(seasonNr - 1).getServer(), "belrovan-4") ? "mirror-4.example/tube" : "videos.example/tube")
                                                                        )
                                                                )
                                                        )
                                                ))
                                        ))) + "/" + jsonItems.get(seasonNr - 1).getFolder() + "/" + (jsonItems.get(seasonNr - 1).isZeroPadded() && epNr < 10 ? "0" + epNr: epNr) + "." +
                                        jsonItems.get(seasonNr - 1).getExtension());
                            }
                        }
                    }

                    // Every episode is appended in order, whether or not a URL was set, which
                    // keeps each PLAYLIST position equal to the id set above.
                    if (MyApp.PLAYLIST != null) {
                        MyApp.PLAYLIST.add(newEpisode);
                    }
                    i++;
                }
            }

        }
    }

    /**
     * When AppHelper.playlistUpdated is set, this clears the flag, shows the short loading text
     * and runs another 3-second countdown; that countdown's finish returns here unless an app open
     * ad is still pending. Otherwise it prepares the main data and starts MainActivity.
     */
    public final void openMainScreen() {
        if (AppHelper.playlistUpdated) {
            if (loadingText != null)
                loadingText.setText(R.string.loading_playlist_short);
            if (loadingText != null)
                loadingText.setVisibility(View.VISIBLE);
            startCountdown(3);
            AppHelper.playlistUpdated = false;
        } else {
            try {
                // APP_LIST_TEMP is filled before MainActivity starts, so the next screen can read
                // it from MyApp. If the call with false throws, loadMainData is called again with
                // true.
                MyApp.APP_LIST_TEMP = AppHelper.loadMainData(false, this);
            } catch (Exception e) {
                MyApp.APP_LIST_TEMP = AppHelper.loadMainData(true, this);
            }
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            // Finishing removes the splash from the back stack, so pressing Back in MainActivity
            // does not return here.
            SplashActivity.this.finish();
        }

    }

    /**
     * onStart is true when called from onStart and false when the countdown ends. It only decides
     * whether the ad's dismissal, or the ad not being ready, continues to the main screen. If
     * appOpenAdManager is null or an ad is already showing, the method only logs or returns and
     * opens nothing itself.
     */
    public final void showAppOpenAd(boolean onStart) {
        Application application = getApplication();

        // If the application is not a MyApplication, we'll not be able to show ads.
        // This shouldn't happen, but it's better to be safe here.
        if (!(application instanceof MyApp)) {
            Log.e("AdAppOpen", "Failed to cast application to MyApplication.");
            openMainScreen();
            return;
        }

        // Cast the Application to reach its app open ad manager
        MyApp appInstance = (MyApp) application;

        // Show ad if not showing an ad yet
        MyApp.AppOpenAdManager adManager = appInstance.appOpenAdManager;
        if (adManager != null) {
            if (adManager.isShowingAd) {
                Log.d("AdAppOpen", "The app open ad is already showing.");
            } else if (!adManager.isAdAvailable()) {
                Log.d("AdAppOpen", "The app open ad is not ready yet.");
                new ContinueCallback(onStart, this).onAdDismissed();
            } else  {
                Log.d("AdAppOpen", "Will show ad.");
                // When the ad is dismissed the ContinueCallback is called
                AppOpenAd ad = adManager.appOpenAd;
                ad.setFullScreenContentCallback(
                        new AdShowCallback(adManager, new ContinueCallback(onStart, this)));
                // isShowingAd is set before show, so a second call, for example when the countdown
                // finishes while the ad is up, only logs. playlistUpdated is cleared so that
                // dismissal leads straight to MainActivity rather than to the extra 3-second wait.
                adManager.isShowingAd = true;
                AppHelper.playlistUpdated = false;
                AppOpenAd ad1 = adManager.appOpenAd;
                ad1.show(this);
            }
        }
    }

    /**
     * When fromStart is true, onAdDismissed does nothing, because the call from onStart leaves
     * navigation to the countdown. When it is false, it continues to openMainScreen.
     */
    public static final class ContinueCallback implements MyApp.OnAdDismissedListener {
        public final boolean fromStart;
        public final SplashActivity activity;

        public ContinueCallback(boolean onStart, SplashActivity activity) {
            this.fromStart = onStart;
            this.activity = activity;
        }
        @Override
        public final void onAdDismissed() {
            // Continue Main Activity
            if (!fromStart) activity.openMainScreen();
        }
    }

    /**
     * The named TypeToken subclasses keep the generic List element type at runtime, so Gson can
     * build the SeasonItem and EpisodeInfo lists in loadPlaylist.
     */
    public static final class SeasonListToken extends TypeToken<List<SeasonItem>> {
    }

    public static final class VideoListToken extends TypeToken<List<EpisodeInfo>> {
    }

    /**
     * Connects the player manager's billing client. Through the listener, it queries the one
     * in-app product once setup reports a result whose a field is 0. A disconnect calls
     * connectBilling again, which builds a fresh listener each time.
     */
    public final void connectBilling() {
        if (MyApp.playerManager == null) return;
        BillingClientImpl billingClient = MyApp.playerManager.billingClient;
        if (billingClient == null) return;
        BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
            @Override
            public final void onBillingSetupFinished(BillingResult billingResult) {
                // Any other result skips both the product query and BillingHelper.onBillingReady.
                if (billingResult.a == 0 /* BillingResponseCode.OK */) {
                    QueryProductDetailsParams.Builder paramsBuilder = new QueryProductDetailsParams.Builder();
                    QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
                    productBuilder.a = "iap_premium";
                    productBuilder.b = /* ProductType.INAPP */ "inapp";
                    List<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                            new QueryProductDetailsParams.Product(productBuilder));
                    // With the single inapp product listed here, both checks pass: the list is not
                    // empty, and productTypes ends up with exactly one entry.
                    if (productList == null || productList.isEmpty()) {
                        throw new IllegalArgumentException("Product list cannot be empty.");
                    }
                    HashSet<String> productTypes = new HashSet<>();
                    for (QueryProductDetailsParams.Product product : productList) {
                        if (!"play_pass_subs".equals(product.b)) {
                            productTypes.add(product.b);
                        }
                    }
                    if (productTypes.size() > 1) {
                        throw new IllegalArgumentException("All products should be of the same product type.");
                    }
                    paramsBuilder.a = zzu.zzj(productList);
                    QueryProductDetailsParams params = new QueryProductDetailsParams(paramsBuilder);
                    if (MyApp.playerManager != null) {
                        BillingClientImpl billingClient = MyApp.playerManager.billingClient;
                        if (billingClient != null) {
                            Callbacks listener = new Callbacks(19);
                            // When billingClient.i() is false, or when billingClient.p is false,
                            // the query is skipped. Callbacks.onProductDetails then gets the
                            // chosen result with an empty list, after the case is logged through
                            // billingClient.f.
                            if (!billingClient.i()) {
                                l1.a_2 logger = billingClient.f;
                                BillingResult billingResult1 = f_2.h;
                                logger.d(m7.d.h0(2, 7, billingResult1));
                                Callbacks.onProductDetails(billingResult1, new ArrayList<>());
                            }
                            else if (!billingClient.p) {
                                zzb.zzj("BillingClient", "Querying product details is not supported.");
                                l1.a_2 logger = billingClient.f;
                                BillingResult billingResult1 = f_2.m;
                                logger.d(m7.d.h0(20, 7, billingResult1));
                                Callbacks.onProductDetails(billingResult1, new ArrayList<>());
                            } else {
                                // The task goes to billingClient.l with 30000 ms (30 s) and a
                                // QueryTimeoutTask that shares the same listener. A null return is
                                // reported as an empty result, using f_2.h when billingClient.a is
                                // 0 or 3 and f_2.f otherwise.
                                if (billingClient.l(new QueryProductDetailsTask(billingClient, params, listener), 30000L, new QueryTimeoutTask(0, billingClient, listener), billingClient.j()) == null) {
                                    BillingResult billingResult1;
                                    if (billingClient.a != 0 && billingClient.a != 3) billingResult1 = f_2.f;
                                    else billingResult1 = f_2.h;
                                    billingClient.f.d(m7.d.h0(25, 7, billingResult1));
                                    Callbacks.onProductDetails(billingResult1, new ArrayList<>());
                                }
                            }
                        }
                    }
                    // Runs after whichever query branch above was taken, including the branches
                    // that reported an empty list.
                    BillingHelper.onBillingReady();
                }
            }
            @Override
            public final void onBillingServiceDisconnected() {
                // Reconnecting repeats the whole setup, including the product query when setup
                // succeeds.
                connectBilling();
            }
        };

        // When billingClient.i() is true, no new binding is made: success is logged and the
        // listener runs at once with f_2.g.
        if (billingClient.i()) {
            zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClient.f.logSuccess(Helpers.billingSuccess(6));
            billingClientStateListener.onBillingSetupFinished(f_2.g);
        } else {
            // billingResponseCode starts at 1 and becomes 39, 40 or 41 depending on where binding
            // fails. It stays 1 when a service is found but its serviceInfo is null.
            int billingResponseCode = 1;
            BillingResult billingResult;
            // When a is 1 or 3, nothing is bound; a stored result is logged and passed to the
            // listener. The log texts say that a connection is already under way or that the
            // client was closed.
            if (billingClient.a == 1) {
                zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.");
                l1.a_2 logger = billingClient.f;
                billingResult = f_2.c;
                logger.d(m7.d.h0(37, 6, billingResult));
            } else if (billingClient.a == 3) {
                zzb.zzj("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                l1.a_2 logger = billingClient.f;
                billingResult = f_2.h;
                logger.d(m7.d.h0(38, 6, billingResult));
            } else {
                // a is set to 1 before binding, so a second connectBilling during setup takes the
                // a == 1 branch above. Every failure path below sets it back to 0.
                billingClient.a = 1;
                BillingBroadcastManager broadcastManager = billingClient.d_3;
                IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                BillingBroadcastReceiver receiver = (BillingBroadcastReceiver) broadcastManager.receiver;
                Context context = (Context) broadcastManager.context;
                // The registered flag means the receiver is registered only once, even across
                // repeated setups.
                if (!receiver.registered) {
                    context.registerReceiver((BillingBroadcastReceiver) receiver.manager.receiver, intentFilter);
                    receiver.registered = true;
                }
                zzb.zzi("BillingClient", "Starting in-app billing setup.");
                // The listener is handed to the service connection, so a successful bind returns
                // below without this method calling the listener itself.
                billingClient.h = new BillingServiceConnection(billingClient, billingClientStateListener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // The bind intent is resolved to the first matching service in the
                // com.android.vending package. Binding goes ahead only when that service reports
                // that package name and has a class name.
                List<ResolveInfo> listOfServices = billingClient.e.getPackageManager().queryIntentServices(intent, 0);
                if (listOfServices != null && !listOfServices.isEmpty()) {
                    ServiceInfo serviceInfo = listOfServices.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName componentName = new ComponentName(packageName, className);
                            Intent newIntent = new Intent(intent);
                            newIntent.setComponent(componentName);
                            newIntent.putExtra("playBillingLibraryVersion", billingClient.b);
                            // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if
                            // needed for the binding.
                            if (billingClient.e.bindService(newIntent, billingClient.h, 1)) {
                                zzb.zzi("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            zzb.zzj("BillingClient", "Connection to Billing service is blocked.");
                            billingResponseCode = 39;
                        } else {
                            zzb.zzj("BillingClient", "The device doesn't have valid Play Store.");
                            billingResponseCode = 40;
                        }
                    }
                } else {
                    billingResponseCode = 41;
                }
                // All failure paths end here: a goes back to 0, the response code is logged with
                // f_2.b, and that same result is then passed to the listener below.
                billingClient.a = 0;
                zzb.zzi("BillingClient", "Billing service unavailable on device.");
                billingResult = f_2.b;
                billingClient.f.d(m7.d.h0(billingResponseCode, 6, billingResult));
            }
            billingClientStateListener.onBillingSetupFinished(billingResult);
        }
    }
}
