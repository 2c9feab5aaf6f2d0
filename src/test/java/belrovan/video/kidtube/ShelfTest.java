/*
 * Covers the app shelf opened from the more apps menu item. setUp stores seven AppInfo entries in
 * prefs with different categories, languages and enabled states. The tests read which names the
 * shelf's RecyclerView binds on each tab, the intent a tile opens, and whether the menu item is
 * visible, which it must not be while the shelf is open.
 */
package belrovan.video.kidtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import belrovan.tube.blue_lock_v1.R;
import belrovan.video.kidtube.utils.MyApp;
import model.AppInfo;

/** The app shelf behind "more apps". */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {

    @Before
    public void setUp() {
        TestApp.reset();
        List<AppInfo> apps = new ArrayList<>();
        apps.add(app("all_anime", "anime", "all", true));
        apps.add(app("en_anime", "anime", "en", true));
        apps.add(app("fr_anime", "anime", "fr", true));
        apps.add(app("off_anime", "anime", "all", false));
        // Each anime entry differs in one way (language all, en or fr, disabled, or this app's own
        // package); only all_anime and en_anime are expected on the anime tab.
        apps.add(app("blue_lock_v1", "anime", "all", true));
        apps.add(app("a_cartoon", "cartoon", "all", true));
        apps.add(app("a_playlist", "playlist", "all", true));
        MyApp.prefs.edit().putString("app_list", new com.google.gson.Gson().toJson(apps)).apply();
    }

    private static AppInfo app(String id, String category, String language, boolean enabled) {
        AppInfo app = new AppInfo();
        app.setAppId(id);
        // The package is built from the id, and the store link opened from a tile is built from
        // it.
        app.setPackageName("belrovan.tube." + id);
        app.setName(id);
        app.setCategory(category);
        app.setLanguage(language);
        app.setEnabled(enabled);
        return app;
    }

    private static Set<String> shown(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Idling lays the list out so that every position has a view holder; an unbound position
        // would throw below.
        ShadowLooper.idleMainLooper();
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((android.widget.TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.appName)).getText().toString());
        }
        return names;
    }

    /** Builds the options menu as the action bar does and reads the more apps item. */
    private static boolean moreAppsVisible(MainActivity main) {
        Menu menu = new MenuBuilder(main);
        // Runs the activity's own menu creation into a fresh MenuBuilder, so the item's visibility
        // reflects the current screen.
        main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu.findItem(R.id.action_more_apps).isVisible();
    }

    @Test
    public void shelfShowsTheTabsAppsAndTheMenuItemHidesUntilBack() {
        MainActivity main = TestApp.startMain().get();
        shadowOf(main).clickMenuItem(R.id.action_more_apps);
        ShadowLooper.idleMainLooper();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // The anime tab at index 1 is selected first; under Robolectric's default English locale
        // the fr entry is filtered out.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(Set.of("all_anime", "en_anime"), shown(main));
        assertFalse(moreAppsVisible(main));

        tabs.selectTab(tabs.getTabAt(0));
        assertEquals(Set.of("a_cartoon"), shown(main));
        RecyclerView list = main.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.appIcon).performClick();
        // Tapping the icon opens a market URI built from the entry's package.
        assertEquals("market://details?id=belrovan.tube.a_cartoon", shadowOf(main).getNextStartedActivity().getDataString());

        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(TestApp.player(main).isVisible());
        // Back returns to the player fragment, and the more apps item is visible again.
        assertTrue(moreAppsVisible(main));
    }

    @Test
    @Config(qualifiers = "mcc999")
    public void playlistBuildOpensThePlaylistTabWithoutTabBar() {
        MainActivity main = TestApp.startMain().get();
        shadowOf(main).clickMenuItem(R.id.action_more_apps);
        ShadowLooper.idleMainLooper();
        // The mcc999 build hides the tab bar and shows only the playlist category.
        assertEquals(View.GONE, main.findViewById(R.id.tabLayout).getVisibility());
        assertEquals(Set.of("a_playlist"), shown(main));
    }
}
