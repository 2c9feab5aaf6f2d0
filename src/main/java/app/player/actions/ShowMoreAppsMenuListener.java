/*
 * Menu provider that shows the more-apps item whenever the host menu is created, leaving item
 * selection to other handlers.
 */
package app.player.actions;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import belrovan.tube.blue_lock_v1.R;

public final class ShowMoreAppsMenuListener implements MenuProvider {
    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        // Returning false leaves every selection unhandled here.
        return false;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        // This only changes visibility and inflates nothing. If the menu lacks the item, findItem
        // returns null and this line throws.
        menu.findItem(R.id.action_more_apps).setVisible(true);
    }
}
