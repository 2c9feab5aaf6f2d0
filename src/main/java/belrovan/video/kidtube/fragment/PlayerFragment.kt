/*
 * Plays entries of MyApp.PLAYLIST in one shared player held by MyApp.playerManager, with the
 * tube_type string choosing between a flat list ("playlist" or "films") and up to six season grids
 * built from MyApp.SEASONS. onCreateView binds views, builds the lists and adds a player listener,
 * and onViewCreated restores the saved entry and position from MyApp.prefs. onResume starts
 * updateTextTask, a five-second loop that saves the position and toggles overlays, and onPause
 * cancels it. playSingleVideo and playEpisode sit in the companion so they can be called without
 * an instance, and they need the static binding and views that exist only between onCreateView and
 * onDestroyView.
 */
package belrovan.video.kidtube.fragment

import app.list.EpisodeAdapter
import app.list.PlaylistAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.PlayerBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.makeramen.roundedimageview.RoundedImageView
import common.Utils
import events.PlaybackEvents
import helpers.finishWatchVideo
import helpers.getOpenCount
import app.player.actions.ChildOffsetTask
import app.player.actions.ColumnOffsetTask
import app.player.actions.PlaybackClickListener
import app.player.actions.PlayerActionClickListener
import app.player.actions.PlayerControlClickListener
import app.player.actions.RateAndFullscreenClickListener
import app.player.actions.RecyclerOffsetTask
import app.player.actions.RowOffsetTask
import app.player.actions.SuggestionClickListener
import model.AppInfo
import model.EpisodeInfo
import belrovan.tube.blue_lock_v1.R
import belrovan.video.kidtube.service.ExoDownloadService
import belrovan.video.kidtube.utils.MyApp

class PlayerFragment : Fragment() {

    lateinit var imageViewFullScreen: ImageView
    /**
     * Only the back callback in onCreateView reads this flag here; while it is true, back clicks
     * imageViewFullScreen instead of leaving the screen.
     */
    var isFullScreen: Boolean = false

    lateinit var imageViewLock: ImageView

    /** The lock: while on, the controls stay hidden. */
    @JvmField
    var isActive: Boolean = false

    var isProgressDialogShowing = false

    lateinit var btnMoreApps: ImageView

    /**
     * Each listener object is built once per fragment instance from this fragment and an int
     * selector, and bindViews hands the same instance to a primary button and its secondary twin.
     */
    val moreAppsListener = PlaybackClickListener(this, 0)
    val noAdsListener = PlayerControlClickListener(this, 1)

    val shareListener = PlayerActionClickListener(this, 0)
    val contactListener = PlayerControlClickListener(this, 0)

    val ratingListener = RateAndFullscreenClickListener(this, 0)

    val forwardListener = PlaybackClickListener(this, 1)
    val rewindListener = PlayerActionClickListener(this, 1)

    lateinit var linearLayoutControlUp: LinearLayout
    lateinit var linearLayoutControlBottom: LinearLayout

    lateinit var linearLayoutWaitingInfo: LinearLayout
    lateinit var linearLayoutAlertImportant: LinearLayout
    lateinit var linearLayoutCheckInternetStatus: LinearLayout

    lateinit var cardShareAndRate: CardView
    lateinit var _btnShare: ImageView
    lateinit var _btnRating: ImageView

    lateinit var cardShowApp: CardView
    lateinit var appIcon: RoundedImageView
    lateinit var appName: TextView
    lateinit var _btnContactUs: ImageView

    /**
     * Created on the main looper in onCreateView, so updateTextTask runs on the UI thread and may
     * touch views directly.
     */
    lateinit var seekHandler: Handler

    /** The listener that initPlayer adds to the shared player; onDestroyView removes it. */
    private var playerListener: Player.Listener? = null

    /** The static binding while this fragment's view exists. */
    private val binding: PlayerBinding
        get() = _binding!!

    /**
     * Runs every five seconds while the fragment is resumed: onResume posts it first, it re-posts
     * itself as its last step, and onPause removes it. Each run hides the share card and the alert
     * at the start, so they stay visible only if the same run shows them again. It expects
     * MyApp.playerManager and its player to be non-null; a null there throws before the re-post,
     * which ends the loop.
     */
    val updateTextTask = object : Runnable {
        override fun run() {

            Log.d("PLAYER_FRAGMENT", "updateTextTask - run")

            // The counter counts ticks, not seconds: 900 ticks at five seconds each are 4500
            // seconds, or 75 minutes of resumed time.
            Utils.COUNTER_TIME_IN_APP = Utils.COUNTER_TIME_IN_APP + 1

            Log.d("PLAYER_FRAGMENT", "COUNTER_TIME_IN_APP - ${Utils.COUNTER_TIME_IN_APP}")

            if (cardShareAndRate.visibility == View.VISIBLE) {
                cardShareAndRate.visibility = View.GONE
            }
            if (linearLayoutAlertImportant.visibility == View.VISIBLE) {
                linearLayoutAlertImportant.visibility = View.GONE
            }
            // A card already on screen gets a fresh random app on each tick; a hidden card stays
            // hidden here.
            if (cardShowApp.visibility == View.VISIBLE) {
                showRandomApp()
            }

            // Once COUNTER_TIME_IN_APP passes 900 the alert shows and COUNTER_TIME_ALERT grows by
            // one per tick. After 181 such ticks, about 15 minutes, the next tick finds it above
            // 180 and resets both counters. The alert was hidden at the top of that run, so it
            // stays hidden until the in-app counter passes 900 again, provided no other code
            // changes these counters.
            if (Utils.COUNTER_TIME_ALERT > 180L) {

                Utils.COUNTER_TIME_ALERT = 0L
                Utils.COUNTER_TIME_IN_APP = 0L

            } else if (Utils.COUNTER_TIME_IN_APP > 900L) {

                linearLayoutAlertImportant.visibility = View.VISIBLE

                Utils.COUNTER_TIME_ALERT = Utils.COUNTER_TIME_ALERT + 1L

            }

            // Saving and the end checks run only once the position is above 5000 ms, so positions
            // of five seconds or less are never written here.
            if (MyApp.playerManager?.player?.currentPosition!! > FIVE_SECONDS) {

                if (MyApp.playerManager?.player!!.isPlaying) {

                    // Keys saved per mode: list modes keep the time and currentPlaylistIndex, and
                    // season mode keeps the time, the in-season position, the season and the
                    // episode index. onViewCreated reads the same keys back. Each put uses its own
                    // edit and apply, so the writes are separate and asynchronous.
                    if ((getString(R.string.tube_type) == "playlist") || (getString(R.string.tube_type) == "films")) {

                        MyApp.prefs.edit()?.putLong("v_seek_time", MyApp.playerManager?.player?.currentPosition!!)?.apply()
                        MyApp.prefs.edit()?.putInt("v_seek_position", currentPlaylistIndex)?.apply()

                    } else {

                        MyApp.prefs.edit()?.putLong("v_seek_time", MyApp.playerManager?.player?.currentPosition!!)?.apply()
                        MyApp.prefs.edit()?.putInt("v_seek_position", currentSeasonPosition)?.apply()
                        MyApp.prefs.edit()?.putInt("v_seek_season", currentSeason)?.apply()
                        MyApp.prefs.edit()?.putInt("v_seek_episode", currentEpisode)?.apply()

                    }

                }

                // The share card shows in the last three minutes only while neither the alert nor
                // the waiting panel is up. For a 600000 ms video it shows past 420000 ms and is
                // hidden before that.
                if ((linearLayoutAlertImportant.visibility != View.VISIBLE) && (linearLayoutWaitingInfo.visibility != View.VISIBLE)) {

                    if (MyApp.playerManager?.player?.currentPosition!! > MyApp.playerManager?.player?.duration!! - THREE_MINUTES) {

                        cardShareAndRate.visibility = View.VISIBLE

                    } else {

                        cardShareAndRate.visibility = View.GONE

                    }

                }

                // Videos shorter than three minutes never reach this. For longer ones, every tick
                // in the last three minutes calls finishWatchVideo and then
                // PlaybackEvents.onPlaybackEvent, so both run repeatedly rather than once.
                // finishWatchVideo gets the episode index in season mode and the playlist index
                // otherwise.
                if (MyApp.playerManager?.player?.duration!! >= THREE_MINUTES) {

                    if (MyApp.playerManager?.player?.duration!! - THREE_MINUTES <= MyApp.playerManager?.player?.currentPosition!!) {

                        finishWatchVideo(
                            if ((getString(R.string.tube_type) != "playlist") && (getString(R.string.tube_type) != "films")) currentEpisode else currentPlaylistIndex
                        )

                        PlaybackEvents.onPlaybackEvent(requireActivity())

                    }

                }

            }

            // Re-posting at the end keeps a single pending run, which removeCallbacks in onPause
            // cancels.
            seekHandler.postDelayed(this, FIVE_SECONDS)

        }

    }

    /**
     * Cancels the tick loop and pauses the shared player. When the exo_download flag is set, it
     * also asks ExoDownloadService, as a foreground service, to pause downloads.
     */
    override fun onPause() {
        super.onPause()
        Log.d("PLAYER_FRAGMENT", "updateTextTask - pause")
        seekHandler.removeCallbacks(updateTextTask)
        MyApp.playerManager?.player?.pause()

        if (resources.getBoolean(R.bool.exo_download)) {

            DownloadService.sendPauseDownloads(
                requireContext(),
                ExoDownloadService::class.java,
                /* foreground= */ true
            )

        }

    }

    /**
     * Restarts the loop with its first run five seconds away and prepares the player again after
     * onStop. It plays only if Utils.needResume was set, and clears that flag so the next resume
     * does not start playback by itself.
     */
    override fun onResume() {
        super.onResume()

        Log.d("PLAYER_FRAGMENT", "updateTextTask - resume")

        seekHandler.postDelayed(updateTextTask, FIVE_SECONDS)

        // onStop left the player idle; preparing again loads the item at its position.
        MyApp.playerManager?.player?.prepare()

        if (Utils.needResume) {

            MyApp.playerManager?.player?.play()
            Utils.needResume = false

        }

        // Downloads resume only when the active network reports Wi-Fi transport. With no active
        // network, no capabilities or another transport, isWiFi is false and downloads are left as
        // they are.
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = if (network != null) connectivityManager.getNetworkCapabilities(network) else null

        val isWiFi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false

        if (isWiFi) {

            DownloadService.sendResumeDownloads(
                requireContext(),
                ExoDownloadService::class.java,
                /* foreground= */ true
            )

        }

        // PlaybackEvents.onPlaybackEvent runs on every resume, as well as from the tick and at the
        // end of a video.
        PlaybackEvents.onPlaybackEvent(requireActivity())

    }

    /**
     * Holds static state shared with other classes and the static playback entry points. Because
     * these fields are static, they belong to whichever fragment view was created last.
     */
    companion object PlaybackHelper {

        /**
         * Both thresholds are in milliseconds: 5000 is the tick period and also the minimum
         * position before saving, and 180000 marks the last three minutes of a video.
         */
        private const val FIVE_SECONDS: Long = 5000L
        private const val THREE_MINUTES: Long = 180000L

        /**
         * These view fields are static and outlive the fragment; _binding, the adapters and
         * navController are cleared in onDestroyView, and binding reads null after that.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var binding: PlayerBinding? = null

        /**
         * _binding is only another name for binding, so reading or writing either one touches the
         * same static field.
         */
        var _binding: PlayerBinding?
            get() = binding
            set(value) { binding = value }

        @SuppressLint("StaticFieldLeak")
        @JvmField
        var navController: NavController? = null

        @SuppressLint("StaticFieldLeak")
        lateinit var textViewTitle: TextView

        @SuppressLint("StaticFieldLeak")
        lateinit var imageForward: ImageView

        @SuppressLint("StaticFieldLeak")
        lateinit var imageRewind: ImageView

        @SuppressLint("StaticFieldLeak")
        lateinit var btnNoAds: ImageView

        @SuppressLint("StaticFieldLeak")
        lateinit var btnNoAds2: ImageView

        /**
         * Each index starts at -1, meaning nothing chosen yet. playSingleVideo sets
         * currentPlaylistIndex and playEpisode sets the other three, and the end-of-video handler
         * auto-advances only once currentEpisode is not -1.
         */
        @JvmField var currentPlaylistIndex = -1
        @JvmField var currentSeasonPosition = -1
        @JvmField var currentSeason = -1
        @JvmField var currentEpisode = -1

        @SuppressLint("StaticFieldLeak")
        var episodesAdapter: EpisodeAdapter? = null

        @SuppressLint("StaticFieldLeak")
        var videosAdapter: PlaylistAdapter? = null

        /**
         * Opens the installed app through its launch intent. When the package has no launch
         * intent, it falls back to a VIEW intent on a market details URI for that package.
         * FLAG_ACTIVITY_NEW_TASK is added in both cases, and startActivity throws
         * ActivityNotFoundException if nothing handles the intent.
         */
        fun openApp(act: Activity, packageName: String) {
            var launchIntent = act.packageManager.getLaunchIntentForPackage(packageName)

            if (launchIntent == null) {
                launchIntent = Intent(Intent.ACTION_VIEW)
                launchIntent.data = Uri.parse("market://details?id=$packageName")
            }

            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            act.startActivity(launchIntent)
        }

        /**
         * Loads one list entry into the shared player and refreshes the list rows. It needs a live
         * view, because it ends by attaching the player to _binding, and an index inside
         * MyApp.PLAYLIST. With exo_download on, it also passes this entry and up to two following
         * ones to Utils.cacheVideo.
         */
        @SuppressLint("DiscouragedApi")
        fun playSingleVideo(
            act: Activity,
            videoIndex: Int,
            autoPlay: Boolean,
            seekTime: Long
        ) {

            // Any exception from onVideoSwitch is dropped, so the switch continues.
            try { PlaybackEvents.onVideoSwitch() } catch (_: Exception) {}

            // Both the new row and the old row are refreshed, and the old index has to be read
            // before currentPlaylistIndex is overwritten. On the first call the old index is -1.
            videosAdapter?.notifyItemChanged(videoIndex)

            videosAdapter?.notifyItemChanged(currentPlaylistIndex)
            currentPlaylistIndex = videoIndex

            if (act.resources.getBoolean(R.bool.exo_download)) {

                val cacheKey1 = videoIndex.toString()
                val videoUri1 = Uri.parse(MyApp.PLAYLIST?.get(videoIndex)?.url)
                Utils.cacheVideo(
                    act,
                    cacheKey1,
                    videoUri1
                )

                // The bounds use size - 1. With 10 entries and index 7, entry 8 is passed on (8 <
                // 9) but entry 9 is not (9 < 9 fails), and from index 8 on no later entry is
                // passed.
                if ((videoIndex + 1) < MyApp.PLAYLIST?.size!! - 1) {

                    val cacheKey2 = (videoIndex + 1).toString()
                    val videoUri2 = Uri.parse(MyApp.PLAYLIST?.get(videoIndex + 1)?.url)
                    Utils.cacheVideo(
                        act,
                        cacheKey2,
                        videoUri2
                    )

                }

                if ((videoIndex + 2) < MyApp.PLAYLIST?.size!! - 1) {

                    val cacheKey2 = (videoIndex + 2).toString()
                    val videoUri2 = Uri.parse(MyApp.PLAYLIST?.get(videoIndex + 2)?.url)
                    Utils.cacheVideo(
                        act,
                        cacheKey2,
                        videoUri2
                    )

                }

            }

            // An entry with a url streams through the player manager's factory, with the index as
            // text for both media id and custom cache key, the same key given to Utils.cacheVideo
            // above. An entry without a url plays a bundled raw resource instead.
            val mediaSource =
                if (MyApp.PLAYLIST?.get(videoIndex)?.url != null) {

                    val mediaItem = MediaItem.Builder()
                        .setUri(MyApp.PLAYLIST?.get(videoIndex)?.url)
                        .setMediaId(videoIndex.toString())
                        .setCustomCacheKey(videoIndex.toString())
                        .build()

                    MyApp.playerManager?.mediaSourceFactory?.createMediaSource(mediaItem)

                } else {

                    // Bundled videos live in res/raw as "vi_<name>"
                    val resourceId = act.resources.getIdentifier(
                        "vi_" + MyApp.PLAYLIST?.get(videoIndex)?.fileName,
                        "raw",
                        act.packageName
                    )
                    // The URI uses the android.resource scheme, with the package as authority and
                    // the numeric resource id as path; getIdentifier returns 0 when no resource
                    // matches the name.
                    val uri = Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .authority(act.packageName).path(resourceId.toString()).build()

                    ProgressiveMediaSource.Factory(DefaultDataSource.Factory(act))
                        .createMediaSource(MediaItem.fromUri(uri))

                }

            // Replaces whatever the player had loaded. A null source, for example when
            // playerManager or its factory is null, throws here.
            MyApp.playerManager?.player!!.setMediaSource(mediaSource!!)

            // Only a positive seekTime seeks, so 0 starts at the beginning.
            if (seekTime > 0) {

                MyApp.playerManager?.player?.seekTo(seekTime)

            }

            if (autoPlay) {

                MyApp.playerManager?.player?.play()

            } else {

                MyApp.playerManager?.player?.pause()

            }

            // Attaching happens after loading, and it throws once onDestroyView has cleared
            // _binding.
            _binding!!.playerView.player = MyApp.playerManager?.player

        }

        /**
         * Loads one episode into the shared player. episodeIndex indexes all of MyApp.PLAYLIST,
         * videoIndex is the position inside the season grid, and seasonIndex is the season number;
         * all three are stored for saving and auto-advance. The defaults, also exposed to Java
         * through JvmOverloads, autoplay from the start.
         */
        @SuppressLint("DiscouragedApi", "NotifyDataSetChanged", "ResourceType")
        @JvmOverloads
        fun playEpisode(
            act: Activity,
            seasonIndex: Int,
            episodeIndex: Int,
            videoIndex: Int,
            autoPlay: Boolean = true,
            seekTime: Long = 0L
        ) {

            try { PlaybackEvents.onVideoSwitch() } catch (_: Exception) {}

            // All six grids are notified through the binding rather than episodesAdapter, and
            // their rows rebind on the next layout pass, after the indices below have been set.
            _binding!!.listEpisode1.adapter?.notifyDataSetChanged()
            _binding!!.listEpisode2.adapter?.notifyDataSetChanged()
            _binding!!.listEpisode3.adapter?.notifyDataSetChanged()
            _binding!!.listEpisode4.adapter?.notifyDataSetChanged()
            _binding!!.listEpisode5.adapter?.notifyDataSetChanged()
            _binding!!.listEpisode6.adapter?.notifyDataSetChanged()

            currentSeason = seasonIndex
            currentSeasonPosition = videoIndex
            currentEpisode = episodeIndex

            // In list modes the forward and rewind buttons are left as they are. In season mode,
            // rewind is disabled at 0.5 alpha on the first episode and forward is disabled on the
            // last one: with 12 entries, index 11 gives 11 + 1 == 12.
            if ((act.getString(R.string.tube_type) == "playlist") || (act.getString(R.string.tube_type) == "films") ) {
            } else {

                if (episodeIndex == 0) {

                    imageForward.isEnabled = true
                    imageForward.alpha = 1.0f

                    imageRewind.isEnabled = false
                    imageRewind.alpha = 0.5f

                } else {

                    if (episodeIndex + 1 == MyApp.PLAYLIST?.size) {

                        imageForward.isEnabled = false
                        imageForward.alpha = 0.5f

                    } else {

                        imageForward.isEnabled = true
                        imageForward.alpha = 1.0f

                    }

                    imageRewind.isEnabled = true
                    imageRewind.alpha = 1.0f

                }

            }

            // Only a streamed episode sets the title, so a bundled one leaves the previous title
            // and visibility in place. Cache keys here are the episode id, not the index, and only
            // the next episode is passed on, when it exists.
            val mediaSource =
                if (MyApp.PLAYLIST?.get(episodeIndex)?.url != null) {

                    textViewTitle.text = MyApp.PLAYLIST?.get(episodeIndex)?.title
                    textViewTitle.visibility = View.VISIBLE

                    if (act.resources.getBoolean(R.bool.exo_download)) {

                        val cacheKey1 = MyApp.PLAYLIST?.get(episodeIndex)?.id!!.toString()
                        val videoUri1 = Uri.parse(MyApp.PLAYLIST?.get(episodeIndex)?.url)
                        Utils.cacheVideo(
                            act,
                            cacheKey1,
                            videoUri1
                        )

                        if (episodeIndex + 1 < MyApp.PLAYLIST?.size!!) {

                            val cacheKey2 = MyApp.PLAYLIST?.get(episodeIndex + 1)?.id!!.toString()
                            val videoUri2 = Uri.parse(MyApp.PLAYLIST?.get(episodeIndex + 1)?.url)
                            Utils.cacheVideo(
                                act,
                                cacheKey2,
                                videoUri2
                            )

                        }

                    }

                    val mediaItem = MediaItem.Builder()
                        .setUri(Uri.parse(MyApp.PLAYLIST?.get(episodeIndex)?.url))
                        .setMediaId(MyApp.PLAYLIST?.get(episodeIndex)?.id!!.toString())
                        .setCustomCacheKey(MyApp.PLAYLIST?.get(episodeIndex)?.id!!.toString())
                        .build()

                    MyApp.playerManager?.mediaSourceFactory?.createMediaSource(mediaItem)

                } else {

                    // Bundled videos live in res/raw as "vi_<name>"
                    val resourceId = act.resources.getIdentifier(
                        "vi_" + MyApp.PLAYLIST?.get(episodeIndex)?.fileName,
                        "raw",
                        act.packageName
                    )
                    val uri = Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .authority(act.packageName).path(resourceId.toString()).build()

                    ProgressiveMediaSource.Factory(DefaultDataSource.Factory(act))
                        .createMediaSource(MediaItem.fromUri(uri))

                }

            // From here the steps match playSingleVideo: replace the source, seek if the time is
            // positive, play or pause, and attach the player to the view.
            MyApp.playerManager?.player!!.setMediaSource(mediaSource!!)

            if (seekTime > 0) {

                MyApp.playerManager?.player?.seekTo(seekTime)

            }

            if (autoPlay) {

                MyApp.playerManager?.player?.play()

            } else {

                MyApp.playerManager?.player?.pause()

            }

            _binding!!.playerView.player = MyApp.playerManager?.player

        }

        /**
         * Saves the flag under iap_premium and mirrors it in Utils.isPremium. bindViews reads
         * Utils.isPremium only when a view is created, so an open view keeps its no-ads buttons
         * until it is created again.
         */
        fun setPremiumStatus(status: Boolean) {

            val sharedPref = MyApp.prefs

            sharedPref.edit()?.putBoolean("iap_premium", status)?.apply()

            Utils.isPremium = status

        }

    }

    /**
     * Shows a random app from APP_LIST_TEMP, other than this app, on the card; it does nothing
     * when the list is null or empty.
     */
    fun showRandomApp() {

        // Without internet the card is hidden and returns early, even when the list has entries.
        if (!Utils.isInternetAvailable) {

            cardShowApp.visibility = View.GONE
            return

        }

        if (!MyApp.APP_LIST_TEMP.isNullOrEmpty()) {

            // A random index from 1 to size, minus one, gives a valid 0-based index.
            val rnd = (1..MyApp.APP_LIST_TEMP!!.size).random()
            val selectedApp: AppInfo = MyApp.APP_LIST_TEMP!![rnd - 1]

            // Drawing this app's own package starts a new draw by recursion, so a call ends only
            // when an entry with another package comes up.
            if (selectedApp.packageName == requireActivity().packageName) {
                showRandomApp()
                return
            }

            // The image name is the icon field with any "@drawable/" prefix removed, and Glide
            // loads it with DiskCacheStrategy.ALL, which keeps both the source and the transformed
            // image on disk.
            Glide.with(appName).load("https://apps-catalog.example/apps/${selectedApp.icon?.replace("@drawable/", "")}.png").diskCacheStrategy(
                DiskCacheStrategy.ALL).into(appIcon)
            appName.text = selectedApp.name

            // The click listener is replaced on every call, so a click refers to the app shown at
            // that moment.
            cardShowApp.setOnClickListener(SuggestionClickListener(this, selectedApp))

            cardShowApp.visibility = View.VISIBLE

        }
    }

    /**
     * Inflates and binds the view, stores it and the NavController in the static fields, and
     * builds the lists for the current mode. bindViews has to run before initPlayer and before the
     * fullscreen and lock listeners are set, since those use the lateinit views it assigns.
     * playEpisode and playSingleVideo, called later from onViewCreated, need them as well.
     */
    @SuppressLint("DiscouragedApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_player, container, false)
        _binding = PlayerBinding.bind(view)
        seekHandler = Handler(Looper.getMainLooper())
        navController = findNavController()

        // Back first leaves full screen; otherwise the callback turns itself off and sends back
        // again, so the next handler or the default runs. It lives as long as this view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                if (isFullScreen) {
                    imageViewFullScreen.callOnClick()
                    return
                }
                // Disabling before dispatching keeps this callback from catching its own call. It
                // stays disabled afterwards, and the dispatcher skips disabled callbacks.
                if (isEnabled) {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }

        })

        // Season mode covers any tube_type other than "playlist" and "films". Each of the six
        // blocks below handles season n the same way: it runs when MyApp.SEASONS has at least n
        // entries, shows the card and the name, adds an info icon with its own listener when the
        // season is locked, and fills a three-column grid with the PLAYLIST entries whose season
        // equals n.
        if ((getString(R.string.tube_type) != "playlist") && (getString(R.string.tube_type) != "films")) {

            binding.listVideosScroll.visibility = View.GONE
            binding.listSeasonsScroll.visibility = View.VISIBLE

            if (MyApp.SEASONS?.size!! >= 1) {

                binding.cardSeason1.visibility = View.VISIBLE
                binding.textSeason1.text = MyApp.SEASONS!![0].name

                if (MyApp.SEASONS!![0].locked == true) {

                    binding.imgInfo1.visibility = View.VISIBLE

                    val listener = PlayerControlClickListener(this, 2)

                    binding.imgInfo1.setOnClickListener(listener)
                }

                // The result is cast to ArrayList so items can be added. The standard filter
                // builds an ArrayList, so the cast holds, and a null PLAYLIST gives null.
                val animals = MyApp.PLAYLIST?.filter { it.season == 1 } as ArrayList<EpisodeInfo>?

                if (getOpenCount(false) >= 4 && !MyApp.APP_LIST_TEMP.isNullOrEmpty()) {

                    // Pad an unfinished last grid row with app suggestions
                    val rowAnimals = (3 - animals!!.size % 3) % 3

                    // rowAnimals is how many cells the last row lacks. Seven episodes give 7 % 3 =
                    // 1, 3 - 1 = 2 and 2 % 3 = 2, so two items make nine. Nine episodes give 3,
                    // which the outer % 3 turns into 0. Padding needs getOpenCount(false) of at
                    // least 4 for season 1 and 5 for the others, plus a non-empty APP_LIST_TEMP.
                    for (d in 1..rowAnimals) {

                        val rnd = (1..MyApp.APP_LIST_TEMP!!.size).random()
                        val selectedApp: AppInfo = MyApp.APP_LIST_TEMP!![rnd - 1]
                        // Each filler is an EpisodeInfo of type "app" whose id comes from
                        // Utils.idFromPackage. Draws are independent, so one app can fill several
                        // cells, and this app's own package is not skipped.
                        val episodeYouTube = EpisodeInfo()
                        episodeYouTube.title = getString(R.string.watch) + " " + selectedApp.name
                        episodeYouTube.thumbnail = selectedApp.icon?.replace("@drawable/", "")
                        episodeYouTube.id = Utils.idFromPackage(selectedApp.packageName!!)
                        episodeYouTube.appPackage = selectedApp.packageName
                        episodeYouTube.type = "app"
                        animals.add(episodeYouTube)

                    }

                }

                // Every season block reassigns episodesAdapter, so after onCreateView it holds the
                // adapter of the highest season built, while each grid keeps its own adapter.
                episodesAdapter = EpisodeAdapter(requireActivity(), animals)
                binding.listEpisode1.layoutManager = GridLayoutManager(requireContext(), 3)
                binding.listEpisode1.adapter = episodesAdapter

            }

            // Seasons 2 to 6 repeat the season 1 block with their own card, text, icon, listener
            // and grid, and they also make their grid visible.
            if (MyApp.SEASONS?.size!! >= 2) {

                binding.cardSeason2.visibility = View.VISIBLE
                binding.textSeason2.text = MyApp.SEASONS!![1].name

                if (MyApp.SEASONS!![1].locked == true) {

                    binding.imgInfo2.visibility = View.VISIBLE

                    val listener = RateAndFullscreenClickListener(this, 1)

                    binding.imgInfo2.setOnClickListener(listener)
                }

                val animals = MyApp.PLAYLIST?.filter { it.season == 2 } as ArrayList<EpisodeInfo>?

                if (getOpenCount(false) >= 5 && !MyApp.APP_LIST_TEMP.isNullOrEmpty()) {

                    val rowAnimals = (3 - animals!!.size % 3) % 3

                    for (d in 1..rowAnimals) {

                        val rnd = (1..MyApp.APP_LIST_TEMP!!.size).random()
                        val selectedApp: AppInfo = MyApp.APP_LIST_TEMP!![rnd - 1]
                        val episodeYouTube = EpisodeInfo()
                        episodeYouTube.title = getString(R.string.watch) + " " + selectedApp.name
                        episodeYouTube.thumbnail = selectedApp.icon?.replace("@drawable/", "")
                        episodeYouTube.id = Utils.idFromPackage(selectedApp.packageName!!)
                        episodeYouTube.appPackage = selectedApp.packageName
                        episodeYouTube.type = "app"
                        animals.add(episodeYouTube)

                    }

                }

                episodesAdapter = EpisodeAdapter(requireActivity(), animals)
                binding.listEpisode2.visibility = View.VISIBLE
                binding.listEpisode2.layoutManager = GridLayoutManager(requireContext(), 3)
                binding.listEpisode2.adapter = episodesAdapter

            }

            if (MyApp.SEASONS?.size!! >= 3) {

                binding.cardSeason3.visibility = View.VISIBLE
                binding.textSeason3.text = MyApp.SEASONS!![2].name

                if (MyApp.SEASONS!![2].locked == true) {

                    binding.imgInfo3.visibility = View.VISIBLE

                    val listener = PlaybackClickListener(this, 2)

                    binding.imgInfo3.setOnClickListener(listener)
                }

                val animals = MyApp.PLAYLIST?.filter { it.season == 3 } as ArrayList<EpisodeInfo>?

                if (getOpenCount(false) >= 5 && !MyApp.APP_LIST_TEMP.isNullOrEmpty()) {

                    val rowAnimals = (3 - animals!!.size % 3) % 3

                    for (d in 1..rowAnimals) {

                        val rnd = (1..MyApp.APP_LIST_TEMP!!.size).random()
                        val selectedApp: AppInfo = MyApp.APP_LIST_TEMP!![rnd - 1]
                        val episodeYouTube = EpisodeInfo()
                        episodeYouTube.title = getString(R.string.watch) + " " + selectedApp.name
                        episodeYouTube.thumbnail = selectedApp.icon?.replace("@drawable/", "")
                        episodeYouTube.id = Utils.idFromPackage(selectedApp.packageName!!)
                        episodeYouTube.appPackage = selectedApp.packageName
                        episodeYouTube.type = "app"
                        animals.add(episodeYouTube)

                    }

                }

                episodesAdapter = EpisodeAdapter(requireActivity(), animals)
                binding.listEpisode3.visibility = View.VISIBLE
                binding.listEpisode3.layoutManager = GridLayoutManager(requireContext(), 3)
                binding.listEpisode3.adapter = episodesAdapter

            }

            if (MyApp.SEASONS?.size!! >= 4) {

                binding.cardSeason4.visibility = View.VISIBLE
                binding.textSeason4.text = MyApp.SEASONS!![3].name

                if (MyApp.SEASONS!![3].locked == true) {

                    binding.imgInfo4.visibility = View.VISIBLE

                    val listener = PlayerActionClickListener(this, 2)

                    binding.imgInfo4.setOnClickListener(listener)
                }

                val animals = MyApp.PLAYLIST?.filter { it.season == 4 } as ArrayList<EpisodeInfo>?

                if (getOpenCount(false) >= 5 && !MyApp.APP_LIST_TEMP.isNullOrEmpty()) {

                    val rowAnimals = (3 - animals!!.size % 3) % 3

                    for (d in 1..rowAnimals) {

                        val rnd = (1..MyApp.APP_LIST_TEMP!!.size).random()
                        val selectedApp: AppInfo = MyApp.APP_LIST_TEMP!![rnd - 1]
                        val episodeYouTube = EpisodeInfo()
                        episodeYouTube.title = getString(R.string.watch) + " " + selectedApp.name
                        episodeYouTube.thumbnail = selectedApp.icon?.replace("@drawable/", "")
                        episodeYouTube.id = Utils.idFromPackage(selectedApp.packageName!!)
                        episodeYouTube.appPackage = selectedApp.packageName
                        episodeYouTube.type = "app"
                        animals.add(episodeYouTube)

                    }

                }

                episodesAdapter = EpisodeAdapter(requireActivity(), animals)
                binding.listEpisode4.visibility = View.VISIBLE
                binding.listEpisode4.layoutManager = GridLayoutManager(requireContext(), 3)
                binding.listEpisode4.adapter = episodesAdapter

            }

            if (MyApp.SEASONS?.size!! >= 5) {

                binding.cardSeason5.visibility = View.VISIBLE
                binding.textSeason5.text = MyApp.SEASONS!![4].name

                if (MyApp.SEASONS!![4].locked == true) {

                    binding.imgInfo5.visibility = View.VISIBLE

                    val listener = PlayerControlClickListener(this, 3)

                    binding.imgInfo5.setOnClickListener(listener)
                }

                val animals = MyApp.PLAYLIST?.filter { it.season == 5 } as ArrayList<EpisodeInfo>?

                if (getOpenCount(false) >= 5 && !MyApp.APP_LIST_TEMP.isNullOrEmpty()) {

                    val rowAnimals = (3 - animals!!.size % 3) % 3

                    for (d in 1..rowAnimals) {

                        val rnd = (1..MyApp.APP_LIST_TEMP!!.size).random()
                        val selectedApp: AppInfo = MyApp.APP_LIST_TEMP!![rnd - 1]
                        val episodeYouTube = EpisodeInfo()
                        episodeYouTube.title = getString(R.string.watch) + " " + selectedApp.name
                        episodeYouTube.thumbnail = selectedApp.icon?.replace("@drawable/", "")
                        episodeYouTube.id = Utils.idFromPackage(selectedApp.packageName!!)
                        episodeYouTube.appPackage = selectedApp.packageName
                        episodeYouTube.type = "app"
                        animals.add(episodeYouTube)

                    }

                }

                episodesAdapter = EpisodeAdapter(requireActivity(), animals)
                binding.listEpisode5.visibility = View.VISIBLE
                binding.listEpisode5.layoutManager = GridLayoutManager(requireContext(), 3)
                binding.listEpisode5.adapter = episodesAdapter

            }

            if (MyApp.SEASONS?.size!! >= 6) {

                binding.cardSeason6.visibility = View.VISIBLE
                binding.textSeason6.text = MyApp.SEASONS!![5].name

                if (MyApp.SEASONS!![5].locked == true) {

                    binding.imgInfo6.visibility = View.VISIBLE

                    val listener = RateAndFullscreenClickListener(this, 2)

                    binding.imgInfo6.setOnClickListener(listener)
                }

                val animals = MyApp.PLAYLIST?.filter { it.season == 6 } as ArrayList<EpisodeInfo>?

                if (getOpenCount(false) >= 5 && !MyApp.APP_LIST_TEMP.isNullOrEmpty()) {

                    val rowAnimals = (3 - animals!!.size % 3) % 3

                    for (d in 1..rowAnimals) {

                        val rnd = (1..MyApp.APP_LIST_TEMP!!.size).random()
                        val selectedApp: AppInfo = MyApp.APP_LIST_TEMP!![rnd - 1]
                        val episodeYouTube = EpisodeInfo()
                        episodeYouTube.title = getString(R.string.watch) + " " + selectedApp.name
                        episodeYouTube.thumbnail = selectedApp.icon?.replace("@drawable/", "")
                        episodeYouTube.id = Utils.idFromPackage(selectedApp.packageName!!)
                        episodeYouTube.appPackage = selectedApp.packageName
                        episodeYouTube.type = "app"
                        animals.add(episodeYouTube)

                    }

                }

                episodesAdapter = EpisodeAdapter(requireActivity(), animals)
                binding.listEpisode6.visibility = View.VISIBLE
                binding.listEpisode6.layoutManager = GridLayoutManager(requireContext(), 3)
                binding.listEpisode6.adapter = episodesAdapter

            }

            binding.moreApps.setOnClickListener(PlaybackClickListener(this, 3))

        } else {

            // List mode shows one vertical list over the whole of MyApp.PLAYLIST, with no padding
            // items.
            _binding!!.listVideosScroll.visibility = View.VISIBLE
            _binding!!.listSeasonsScroll.visibility = View.GONE

            videosAdapter = PlaylistAdapter(requireActivity(), MyApp.PLAYLIST)
            _binding!!.listVideos.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            _binding!!.listVideos.adapter = videosAdapter

        }

        bindViews()
        initPlayer()

        // The fullscreen listener is set after bindViews has assigned imageViewFullScreen, and the
        // back callback triggers the same listener through callOnClick.
        imageViewFullScreen.setOnClickListener(RateAndFullscreenClickListener(this, 3))

        setupLockButton()

        return _binding!!.root
    }

    override fun onStop() {
        super.onStop()

        // Playback is stopped, not released, so the shared player stays in MyApp for reuse;
        // onResume prepares it again.
        MyApp.playerManager?.player?.stop()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The shared player outlives this view, so the listener that initPlayer added is removed
        // first to stop callbacks into views that are gone.
        playerListener?.let { MyApp.playerManager?.player?.removeListener(it) }
        _binding?.playerView?.player = null
        // Clears the static binding, adapters and controller so that static calls made after this
        // throw instead of touching a dead view.
        _binding = null
        episodesAdapter = null
        videosAdapter = null
        navController = null
    }

    fun setupLockButton() {

        imageViewLock.setOnClickListener(PlayerControlClickListener(this, 4))

    }

    // Shows or hides the second set of control buttons
    fun setSecondaryButtonsVisibility(visibility: Int) {

        // Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
        // four secondary buttons, btnNoAds2 included.
        btnNoAds2.visibility = visibility
        _btnContactUs.visibility = visibility
        _btnRating.visibility = visibility
        _btnShare.visibility = visibility

    }

    /**
     * Adds a listener to the shared player each time the view is created (onDestroyView removes
     * it); it sets the player to start once ready and then prepares it.
     */
    fun initPlayer() {

        // Every handler touches lateinit views, so this listener can only be added after bindViews
        // has run.
        MyApp.playerManager?.player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {

                    // Buffering first hides every overlay. Then, only if playWhenReady is set, it
                    // shows the no-internet panel or the waiting panel depending on
                    // Utils.isInternetAvailable, so buffering while paused leaves both hidden.
                    Player.STATE_BUFFERING -> {

                        if (cardShareAndRate.visibility == View.VISIBLE) {
                            cardShareAndRate.visibility = View.GONE
                        }
                        if (cardShowApp.visibility == View.VISIBLE) {
                            cardShowApp.visibility = View.GONE
                        }
                        if (linearLayoutAlertImportant.visibility == View.VISIBLE) {
                            linearLayoutAlertImportant.visibility = View.GONE
                        }
                        if (linearLayoutCheckInternetStatus.visibility == View.VISIBLE) {
                            linearLayoutCheckInternetStatus.visibility = View.GONE
                        }

                        if (linearLayoutWaitingInfo.visibility == View.VISIBLE) {
                            linearLayoutWaitingInfo.visibility = View.GONE
                        }

                        if (!MyApp.playerManager!!.player!!.playWhenReady) return

                        if (!Utils.isInternetAvailable) {

                            linearLayoutCheckInternetStatus.visibility = View.VISIBLE
                            linearLayoutWaitingInfo.visibility = View.GONE

                        } else {

                            linearLayoutWaitingInfo.visibility = View.VISIBLE
                            linearLayoutCheckInternetStatus.visibility = View.GONE

                        }

                    }
                    // Ready clears only the two waiting panels; the other overlays are left to
                    // updateTextTask and onIsPlayingChanged.
                    Player.STATE_READY -> {

                        linearLayoutWaitingInfo.visibility = View.GONE
                        linearLayoutCheckInternetStatus.visibility = View.GONE

                    }
                    // At the end of a video both modes report through PlaybackEvents and
                    // finishWatchVideo, but only season mode, where playEpisode has set
                    // currentEpisode, moves on by itself.
                    Player.STATE_ENDED -> {

                        PlaybackEvents.onPlaybackEvent(requireActivity())

                        finishWatchVideo(
                            if ((getString(R.string.tube_type) != "playlist") && (getString(R.string.tube_type) != "films")) currentEpisode else currentPlaylistIndex
                        )

                        if (currentEpisode != -1) {

                            // With 10 entries and currentEpisode 4, entry 5 plays next. With
                            // currentEpisode 9, the value 10 is not below 10, so nothing starts.
                            val nextEpisodeIndex = currentEpisode + 1
                            if (nextEpisodeIndex < MyApp.PLAYLIST!!.size) {

                                // The next episode takes its own season; the first of a new season
                                // is at position 0.
                                playEpisode(
                                    requireActivity(),
                                    MyApp.PLAYLIST!![nextEpisodeIndex].season!!,
                                    currentEpisode + 1,
                                    if (MyApp.PLAYLIST!![nextEpisodeIndex].season == MyApp.PLAYLIST!![currentEpisode].season) currentSeasonPosition + 1 else 0,
                                    true
                                )

                            }

                        }

                    }
                }
            }

            // Only a bad HTTP status gets extra handling. Without internet a short toast asks the
            // user to check the connection; otherwise Utils.refreshContent(true, activity) is
            // called. Every other error is only logged.
            override fun onPlayerError(error: PlaybackException) {
                val errorMessage = error.message
                val errorCode = error.errorCode

                Log.e("ExoPlayer", "$errorMessage:$errorCode")

                if (errorCode == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS) {

                    Log.d("TAP_STORE", "detected error 404 for url")

                    if (!Utils.isInternetAvailable) {

                        Toast.makeText(requireContext(), getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show()

                    } else {

                        Utils.refreshContent(true, requireActivity())

                    }

                }

            }

            // This is skipped while buffering and while the alert or the no-internet panel is up.
            // Starting playback hides the app card. On pause, a random app shows only between 90 s
            // and three minutes before the end, which for a 600000 ms video is between 90000 and
            // 420000 ms; elsewhere the card is hidden.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (MyApp.playerManager?.player?.playbackState == Player.STATE_BUFFERING) return
                if (linearLayoutAlertImportant.visibility == View.VISIBLE || linearLayoutCheckInternetStatus.visibility == View.VISIBLE) return

                if (isPlaying) {
                    if (cardShowApp.visibility != View.VISIBLE) return
                    cardShowApp.visibility = View.GONE
                    return
                }

                if (MyApp.playerManager?.player?.currentPosition!! < MyApp.playerManager?.player?.duration!! - THREE_MINUTES
                    && MyApp.playerManager?.player?.currentPosition!! > 90000L) {

                    showRandomApp()
                    return
                }

                cardShowApp.visibility = View.GONE
            }
        }.also { playerListener = it })

        // playWhenReady is set before prepare, so playback starts by itself once the loaded media
        // is ready. onViewCreated then loads the entry to play.
        if (MyApp.playerManager?.player != null) {
            MyApp.playerManager?.player?.playWhenReady = true
        }

        _binding!!.playerView.player = MyApp.playerManager?.player

        MyApp.playerManager?.player?.prepare()

    }

    /**
     * Looks up views by id under the binding root and wires their listeners. It must run after
     * _binding is set and before anything reads the lateinit fields or the companion's
     * textViewTitle, imageForward, imageRewind, btnNoAds and btnNoAds2.
     */
    fun bindViews() {
        imageViewFullScreen = _binding!!.root.findViewById(R.id.imageViewFullScreen)
        imageViewLock = _binding!!.root.findViewById(R.id.imageViewLock)
        linearLayoutControlUp = _binding!!.root.findViewById(R.id.linearLayoutControlUp)
        linearLayoutControlBottom = _binding!!.root.findViewById(R.id.linearLayoutControlBottom)
        textViewTitle = _binding!!.root.findViewById(R.id.textViewTitle)
        linearLayoutWaitingInfo = _binding!!.root.findViewById(R.id.linearLayoutWaitingInfo)
        linearLayoutAlertImportant = _binding!!.root.findViewById(R.id.linearLayoutAlertImportant)
        linearLayoutCheckInternetStatus = _binding!!.root.findViewById(R.id.linearLayoutCheckInternetStatus)

        cardShowApp = _binding!!.root.findViewById(R.id.cardShowApp)
        appIcon = _binding!!.root.findViewById(R.id.appIcon)
        appName = _binding!!.root.findViewById(R.id.appName)

        cardShareAndRate = _binding!!.root.findViewById(R.id.cardShareAndRate)
        _binding!!.root.findViewById<LinearLayout>(R.id.layoutRate).setOnClickListener(ratingListener)
        _binding!!.root.findViewById<LinearLayout>(R.id.layoutShare).setOnClickListener(shareListener)
        _binding!!.root.findViewById<ImageView>(R.id.imageCopyright).setOnClickListener(PlayerActionClickListener(this, 3))
        btnMoreApps = _binding!!.root.findViewById(R.id.btnMoreApps)
        // The button is wired only when getOpenCount(false) is at least 4, the same threshold as
        // the season 1 padding; below that it is hidden.
        if (getOpenCount(false) >= 4) {
            btnMoreApps.setOnClickListener(moreAppsListener)
        } else {
            btnMoreApps.visibility = View.GONE
        }
        _binding!!.root.findViewById<ImageView>(R.id.imageDownload).setOnClickListener(PlayerControlClickListener(this, 5))

        btnNoAds = _binding!!.root.findViewById(R.id.btnNoAds)
        btnNoAds2 = _binding!!.root.findViewById(R.id._btnNoAds)
        btnNoAds.setOnClickListener(noAdsListener)
        btnNoAds2.setOnClickListener(noAdsListener)

        // Premium hides both no-ads buttons. Otherwise only the primary button is made visible,
        // and the secondary one keeps its layout state or the one set by
        // setSecondaryButtonsVisibility.
        if (Utils.isPremium) {

            btnNoAds.visibility = View.GONE
            btnNoAds2.visibility = View.GONE

        } else {

            btnNoAds.visibility = View.VISIBLE

        }

        // With the admob_max_pg flag set, both no-ads buttons show the crown drawable.
        if (resources.getBoolean(R.bool.admob_max_pg)) {

            btnNoAds.setImageResource(R.drawable.ic_crown)
            btnNoAds2.setImageResource(R.drawable.ic_crown)

        }

        _binding!!.root.findViewById<ImageView>(R.id.btnContactUs).setOnClickListener(contactListener)
        _btnContactUs = _binding!!.root.findViewById(R.id._btnContactUs)
        _btnContactUs.setOnClickListener(contactListener)

        _binding!!.root.findViewById<ImageView>(R.id.btnShare).setOnClickListener(shareListener)
        _btnShare = _binding!!.root.findViewById(R.id._btnShare)
        _btnShare.setOnClickListener(shareListener)

        _binding!!.root.findViewById<ImageView>(R.id.btnRating).setOnClickListener(ratingListener)
        _btnRating = _binding!!.root.findViewById(R.id._btnRating)
        _btnRating.setOnClickListener(ratingListener)

        // playEpisode later enables, disables and dims these two views.
        imageForward = _binding!!.root.findViewById(R.id.exo_epo_forward)
        imageForward.setOnClickListener(forwardListener)
        imageRewind = _binding!!.root.findViewById(R.id.exo_epo_rewind)
        imageRewind.setOnClickListener(rewindListener)

    }

    /**
     * Runs after onCreateView. It animates the lists and the player card, switches the window to
     * immersive full screen, restores and starts playback, and schedules one of the offset tasks.
     */
    @SuppressLint("DiscouragedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only "playlist" animates listVideos; every other tube_type, "films" included, animates
        // the season scroll.
        if (getString(R.string.tube_type) != "playlist") {

            _binding!!.listSeasonsScroll.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.anim_1))

        } else {

            _binding!!.listVideos.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.anim_1))

        }

        _binding!!.cardPlayer.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.anim_1))

        val act: Activity = requireActivity()

        val playerView = _binding!!.playerView
        // Both the WindowInsetsControllerCompat route and the older systemUiVisibility flags are
        // applied, each in its own try whose exception is dropped, so a failure in either does not
        // stop playback from starting.
        try {
            WindowCompat.setDecorFitsSystemWindows(act.window, false)
            val windowInsetsController = WindowInsetsControllerCompat(act.window, playerView)
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } catch (e: Exception) {

        }

        try {
            act.window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } catch (e: Exception) {

        }

        // Restoring needs a non-empty PLAYLIST, and a null one throws at size!!. A v_seek_position
        // of -1, the default, means nothing was saved; season and episode default to 0 and the
        // time to 0.
        if (MyApp.PLAYLIST?.size!! > 0) {

            val videoIndex = MyApp.prefs.getInt("v_seek_position", -1)
            val seasonIndex = MyApp.prefs.getInt("v_seek_season", 0)
            val episodeIndex = MyApp.prefs.getInt("v_seek_episode", 0)
            val seekTime = MyApp.prefs.getLong("v_seek_time", 0L)

            // A saved entry resumes at its saved time, and in season mode the saved season,
            // episode and position go straight to playEpisode.
            if (videoIndex != -1) {

                if ((getString(R.string.tube_type) == "playlist") || (getString(R.string.tube_type) == "films")) {

                    playSingleVideo(
                        act = requireActivity(),
                        videoIndex = videoIndex,
                        autoPlay = true,
                        seekTime = seekTime
                    )

                } else {

                    playEpisode(
                        act = requireActivity(),
                        seasonIndex = seasonIndex,
                        episodeIndex = episodeIndex,
                        videoIndex = videoIndex,
                        autoPlay = true,
                        seekTime = seekTime
                    )

                }

            } else {

                // With nothing saved, the first entry plays from the start; in season mode it uses
                // that entry's own season, which must be non-null.
                if ((getString(R.string.tube_type) == "playlist") || (getString(R.string.tube_type) == "films")) {

                    playSingleVideo(
                        act = requireActivity(),
                        videoIndex = 0,
                        autoPlay = true,
                        seekTime = 0L
                    )

                } else {

                    playEpisode(
                        act = requireActivity(),
                        seasonIndex = MyApp.PLAYLIST!![0].season!!,
                        episodeIndex = 0,
                        videoIndex = 0,
                        autoPlay = true
                    )

                }

            }

            // List modes stop here, since the tasks below are only for the season grids.
            if ((getString(R.string.tube_type) == "playlist") || (getString(R.string.tube_type) == "films") ) return

            // The saved season number picks the task and its 0 or 1 argument, which is posted one
            // second later with the saved position. A season outside 1 to 6 falls through: with
            // nothing saved the season is 0 and videoIndex is -1, so the last line posts nothing,
            // because -1 is not above 2.
            when (seasonIndex) {
                1 -> {
                    Handler(Looper.getMainLooper()).postDelayed(RecyclerOffsetTask(videoIndex, 0), 1000)
                    return
                }
                2 -> {
                    Handler(Looper.getMainLooper()).postDelayed(ChildOffsetTask(videoIndex, 0), 1000)
                    return
                }
                3 -> {
                    Handler(Looper.getMainLooper()).postDelayed(RowOffsetTask(videoIndex, 0), 1000)
                    return
                }
                4 -> {
                    Handler(Looper.getMainLooper()).postDelayed(ColumnOffsetTask(videoIndex, 0), 1000)
                    return
                }
                5 -> {
                    Handler(Looper.getMainLooper()).postDelayed(RecyclerOffsetTask(videoIndex, 1), 1000)
                    return
                }
                6 -> {
                    Handler(Looper.getMainLooper()).postDelayed(ChildOffsetTask(videoIndex, 1), 1000)
                    return
                }
            }

            if (videoIndex > 2) Handler(Looper.getMainLooper()).postDelayed(RowOffsetTask(videoIndex, 1), 1000)

        }

    }

}
