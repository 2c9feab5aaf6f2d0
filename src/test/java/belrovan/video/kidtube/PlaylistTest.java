/*
 * Checks how SplashActivity turns the bundled playlist, or a cached JSON copy stored in prefs
 * under "playlist", into MyApp.SEASONS and the flat MyApp.PLAYLIST. Each test resets the statics,
 * creates the splash and reads both static lists. The mcc999 qualifier selects the resources of
 * the flat playlist build.
 */
package belrovan.video.kidtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belrovan.video.kidtube.utils.MyApp;
import model.EpisodeInfo;

/** The playlist that the splash builds from the raw file or the cached one. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    private SplashActivity splash() {
        // The tests rely on create() alone loading the playlist; the countdown and MainActivity
        // are not needed.
        return Robolectric.buildActivity(SplashActivity.class).create().get();
    }

    @Test
    public void seriesPlaylistGetsSeasonNamesTitlesAndUrlsPerServer() {
        splash();
        assertEquals(3, MyApp.SEASONS.size());
        assertEquals("The Tryout", MyApp.SEASONS.get(0).getName());
        assertEquals("Season 2", MyApp.SEASONS.get(1).getName());
        assertTrue(MyApp.SEASONS.get(2).getLocked());
        // Seasons of 12, 6 and 4 episodes flatten in order into 22 entries.
        assertEquals(12 + 6 + 4, MyApp.PLAYLIST.size());

        EpisodeInfo third = MyApp.PLAYLIST.get(2);
        assertEquals("The Tryout - Ep 3 (3)", third.getFullTitle());
        assertEquals("(3)", third.getSubtitle());
        // Ids are zero-based playlist indexes while episode numbers count from 1, so index 2 is Ep
        // 3 and shows (3).
        assertEquals(Integer.valueOf(2), third.getId());
        assertEquals(Integer.valueOf(1), third.getSeason());
        assertEquals("https://archive.org/download/kidtube-s1/03.mp4", third.getUrl());
        assertEquals("https://archive.org/download/kidtube-s1/12.mp4", MyApp.PLAYLIST.get(11).getUrl());

        // Index 12 is the first entry after season 1's twelve, so it is episode 1 of season 2 and
        // number 13 overall.
        EpisodeInfo patterned = MyApp.PLAYLIST.get(12);
        assertEquals("Season 2 - Ep 1 (13)", patterned.getFullTitle());
        assertEquals(Integer.valueOf(2), patterned.getSeason());
        assertEquals("https://mirror-2.example/tube/s2/episode-01.mp4", patterned.getUrl());

        // A season reaching episode 100 pads to three digits.
        assertEquals("https://videos.example/tube/s3/098.mkv", MyApp.PLAYLIST.get(18).getUrl());
        // Season 3 starts at index 18 (12 + 6) with episode 98, so index 20 is episode 100.
        assertEquals("https://videos.example/tube/s3/100.mkv", MyApp.PLAYLIST.get(20).getUrl());
    }

    @Test
    public void validCachedPlaylistWinsAndAnInvalidOneFallsBack() {
        SplashActivity splash = splash();
        // A valid cached season with lastEpisode 2 replaces the bundled list; its URL is built
        // from the folder and extension without padding, giving 1.mp4.
        MyApp.prefs.edit().putString("playlist",
                "[{\"name\":\"Cached\",\"folder\":\"c\",\"lastEpisode\":2,\"extension\":\"mp4\"}]").apply();
        splash.loadPlaylist();
        assertEquals(1, MyApp.SEASONS.size());
        assertEquals("https://videos.example/tube/c/1.mp4", MyApp.PLAYLIST.get(0).getUrl());

        // JSON that is not an array is rejected, and the bundled three-season list is loaded
        // instead.
        MyApp.prefs.edit().putString("playlist", "{\"not\": \"a list\"}").apply();
        splash.loadPlaylist();
        assertEquals(3, MyApp.SEASONS.size());
    }

    @Test
    @Config(qualifiers = "mcc999")
    public void flatPlaylistEndsWithTheMoreItem() {
        splash();
        // Three songs followed by the appended more item.
        assertEquals(4, MyApp.PLAYLIST.size());
        assertEquals("Colours song", MyApp.PLAYLIST.get(0).getTitle());
        EpisodeInfo more = MyApp.PLAYLIST.get(3);
        assertTrue(more.isMoreItem());
        assertEquals("App Shelf", more.getTitle());
        assertEquals("BelroVanMore", more.getKey());
    }
}
