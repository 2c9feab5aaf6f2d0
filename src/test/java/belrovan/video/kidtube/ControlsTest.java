/*
 * Drives the buttons on the player screen and checks the views, activities and dialogs they
 * produce. setUp resets shared state, starts MainActivity through TestApp and fetches its
 * PlayerFragment. Views are looked up through the static PlayerFragment.binding. Outgoing intents
 * are read from Robolectric's record of started activities, one per getNextStartedActivity call.
 * Dialog buttons are clicked and the main looper is idled so that posted work runs before the
 * asserts.
 */
package belrovan.video.kidtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import belrovan.tube.blue_lock_v1.R;
import belrovan.video.kidtube.fragment.PlayerFragment;
import databinding.PlayerBinding;

/** Fullscreen, lock, share, rate, contact and copyright on the player screen. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    private MainActivity main;
    private PlayerFragment fragment;

    @Before
    public void setUp() {
        TestApp.reset();
        main = TestApp.startMain().get();
        fragment = TestApp.player(main);
    }

    private View view(int id) {
        // Looks up a view by id under the root of the player binding.
        return PlayerFragment.binding.getRoot().findViewById(id);
    }

    @Test
    public void fullscreenHidesTheSidePanelAndBackLeavesItFirst() {
        PlayerBinding binding = PlayerFragment.binding;
        // Fullscreen hides the side panel, zeroes the card's right margin and shows the _btnShare
        // copy of the share button.
        fragment.imageViewFullScreen.performClick();
        assertTrue(fragment.isFullScreen());
        assertEquals(View.GONE, binding.sidePanel.getVisibility());
        assertEquals(0, ((ViewGroup.MarginLayoutParams) binding.cardPlayer.getLayoutParams()).rightMargin);
        assertEquals(View.VISIBLE, view(R.id._btnShare).getVisibility());

        // The first back press only leaves fullscreen: the activity keeps running, the dp_40
        // margin returns, and _btnShare becomes INVISIBLE rather than GONE.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(fragment.isFullScreen());
        assertFalse(main.isFinishing());
        assertEquals(View.VISIBLE, binding.sidePanel.getVisibility());
        assertEquals(main.getResources().getDimensionPixelSize(R.dimen.dp_40),
                ((ViewGroup.MarginLayoutParams) binding.cardPlayer.getLayoutParams()).rightMargin);
        assertEquals(View.INVISIBLE, view(R.id._btnShare).getVisibility());
    }

    @Test
    public void backOnTheShelfOpenedInFullscreenReturnsToThePlayer() {
        fragment.imageViewFullScreen.performClick();
        // The shelf is opened from the options menu while still in fullscreen. The looper is idled
        // after the menu click and after the back press so each navigation completes.
        shadowOf(main).clickMenuItem(R.id.action_more_apps);
        ShadowLooper.idleMainLooper();
        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(fragment.isVisible());
    }

    @Test
    public void lockHidesTheControlsUntilUnlocked() {
        assertEquals(R.drawable.ic_baseline_lock, lockIcon());
        // The first click sets isActive, switches to the open-lock icon and makes both control
        // rows INVISIBLE. The second click restores the lock icon and the bottom row.
        fragment.imageViewLock.performClick();
        assertTrue(fragment.isActive);
        assertEquals(R.drawable.ic_baseline_lock_open, lockIcon());
        assertEquals(View.INVISIBLE, fragment.linearLayoutControlUp.getVisibility());
        assertEquals(View.INVISIBLE, fragment.linearLayoutControlBottom.getVisibility());
        fragment.imageViewLock.performClick();
        assertEquals(R.drawable.ic_baseline_lock, lockIcon());
        assertEquals(View.VISIBLE, fragment.linearLayoutControlBottom.getVisibility());
    }

    private int lockIcon() {
        // getCreatedFromResId gives the resource the drawable was loaded from, so comparing ids
        // shows which icon is on screen.
        return shadowOf(fragment.imageViewLock.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void shareSendsTheStoreLinkAndRateFallsBackToTheWebPage() {
        view(R.id.btnShare).performClick();
        // Share starts an ACTION_SEND whose text ends with the store details link for this
        // package.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=belrovan.tube.blue_lock_v1"));

        // no store app: the market link fails and the web page opens
        shadowOf(main.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=belrovan.tube.blue_lock_v1"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        view(R.id.btnRating).performClick();
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void contactDialogOpensAnEmailWithAppVersionAndEpisode() {
        view(R.id.btnContactUs).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Idling after the positive button lets the chooser start. The email is read from the
        // chooser's EXTRA_INTENT, and its mailto address sits on the selector intent.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Welcome to KidTube", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Version: blue_lock_v1.72.363"));
        assertTrue(text.contains("Ep: kidtube-s1"));
        assertEquals("mailto:support@mail.example", email.getSelector().getData().toString());
    }

    @Test
    public void copyrightDialogShowsTheCopyrightText() {
        view(R.id.imageCopyright).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.dialog_copyright_text), message.getText().toString());
    }
}
