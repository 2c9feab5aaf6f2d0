/*
 * Handles taps on the player's control buttons, branching on the action number. 0 asks about
 * contacting, 1 offers ad removal, 2 and 3 show season descriptions, 4 toggles the screen lock,
 * and any other value offers an episode download. Confirming dialogs hand their button actions to
 * ContactClickListener and PurchaseClickListener, each built with this fragment and its own action
 * number. The lock branch reads and flips fragment.isActive, then sets the control rows and
 * secondary buttons to match.
 */
package app.player.actions;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

import common.Utils;
import dialogs.CallbackClickListener;
import model.EpisodeInfo;
import belrovan.tube.blue_lock_v1.R;
import belrovan.video.kidtube.fragment.PlayerFragment;
import belrovan.video.kidtube.utils.MyApp;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final int action;
    public final PlayerFragment fragment;

    public PlayerControlClickListener(PlayerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        // Hidden is the default here; only the unlock path below switches it to visible.
        int visibility = View.INVISIBLE;
        PlayerFragment fragment = this.fragment;
        switch (action) {
            case 0:
                {
                    MyApp.Companion.getTracker().trackEvent("btn_contact_us");
                    view.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.image_click));
                    Context context = fragment.requireActivity();
                    String title = fragment.getString(R.string.dialog_contact_us_title);
                    String message = fragment.getString(R.string.dialog_contact_us_message);
                    ContactClickListener contactAction = new ContactClickListener(fragment, 0);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // Yes runs ContactClickListener action 0 through the CallbackClickListener
                    // wrapper. No has no listener, so that button only dismisses the dialog.
                    builder.setPositiveButton(context.getString(R.string.yes), new CallbackClickListener(contactAction));
                    builder.setNegativeButton(context.getString(R.string.no), null);
                    AlertDialog dialog = builder.create();
                    dialog.setTitle(title);
                    dialog.setMessage(message);
                    dialog.show();
                    return;
                }
            case 1:
                {
                    MyApp.Companion.getTracker().trackEvent("btn_no_ads");
                    // Playlist apps get only a toast, with no click animation and no purchase
                    // dialog, though the tap is still tracked above.
                    if (fragment.getString(R.string.tube_type).equals("playlist")) {
                        Context context = fragment.requireContext();
                        String text = fragment.getString(R.string.premium_no_for_playlist);
                        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                    } else {
                        view.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.image_click));
                        Context context = fragment.requireActivity();
                        String title = fragment.getString(R.string.dialog_no_ads_title);
                        String message = fragment.getString(R.string.dialog_no_ads_message);
                        PurchaseClickListener noAdsAction = new PurchaseClickListener(fragment, 0);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        // Yes routes to PurchaseClickListener action 0 through the same wrapper
                        // used for contact; No only dismisses.
                        builder.setPositiveButton(context.getString(R.string.yes), new CallbackClickListener(noAdsAction));
                        builder.setNegativeButton(context.getString(R.string.no), null);
                        AlertDialog dialog = builder.create();
                        dialog.setTitle(title);
                        dialog.setMessage(message);
                        dialog.show();
                    }
                    return;
                }
            case 2:
                {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext()).setTitle(fragment.getString(R.string.dialog_season_info));
                    ArrayList<EpisodeInfo> seasonInfo = MyApp.SEASONS;
                    // Uses entry 0 of SEASONS, with no tracking or animation.
                    String description = seasonInfo.get(0).getDescription();
                    builder.setMessage(description);
                    builder.setPositiveButton(fragment.getString(R.string.dialog_copyright_button), new EmptyDialogClickListener(3));
                    builder.show();
                    return;
                }
            case 3:
                {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext()).setTitle(fragment.getString(R.string.dialog_season_info));
                    ArrayList<EpisodeInfo> seasonInfo = MyApp.SEASONS;
                    // The fixed index 4 needs at least five entries in SEASONS, or get throws.
                    String description = seasonInfo.get(4).getDescription();
                    builder.setMessage(description);
                    builder.setPositiveButton(fragment.getString(R.string.dialog_copyright_button), new EmptyDialogClickListener(0));
                    builder.show();
                    return;
                }
            case 4:
                {
                    // Toggles the lock; the controls are hidden while it is on.
                    ImageView lockView;
                    Context context;
                    int iconRes;
                    // The icon is chosen from the value before the toggle: the unlocked state sets
                    // ic_baseline_lock_open and the locked state sets ic_baseline_lock.
                    if (!fragment.isActive) {
                        lockView = fragment.imageViewLock;
                        context = fragment.requireContext();
                        iconRes = R.drawable.ic_baseline_lock_open;
                    } else {
                        lockView = fragment.imageViewLock;
                        context = fragment.requireContext();
                        iconRes = R.drawable.ic_baseline_lock;
                    }
                    lockView.setImageDrawable(ContextCompat.getDrawable(context, iconRes));
                    View bottomControls;
                    // The compound XOR flips isActive and tests the new value. For example, false
                    // becomes true, so the upper row, the bottom row and the secondary buttons all
                    // go INVISIBLE; true becomes false, and all of them return to VISIBLE.
                    if (fragment.isActive ^= true) {
                        View upControls = fragment.linearLayoutControlUp;
                        // INVISIBLE hides the rows while keeping the layout space they occupy.
                        upControls.setVisibility(View.INVISIBLE);
                        bottomControls = fragment.linearLayoutControlBottom;
                    } else {
                        View upControls = fragment.linearLayoutControlUp;
                        upControls.setVisibility(View.VISIBLE);
                        bottomControls = fragment.linearLayoutControlBottom;
                        visibility = View.VISIBLE;
                    }
                    // visibility still holds its starting INVISIBLE unless the unlock branch set
                    // it to VISIBLE.
                    bottomControls.setVisibility(visibility);
                    fragment.setSecondaryButtonsVisibility(visibility);
                    return;
                }
            default:
                {
                    MyApp.Companion.getTracker().trackEvent("btn_download");
                    view.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.image_click));
                    // Non-premium users get only a toast; the tap is tracked and animated either
                    // way.
                    if (!Utils.isPremium) {
                        Context context = fragment.requireContext();
                        String text = fragment.getString(R.string.need_premium_membership);
                        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                    } else {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext())
                                .setTitle(fragment.getString(R.string.dialog_download_episode));
                        String text = fragment.getString(R.string.dialog_download_episode_text);
                        builder.setMessage(text);
                        // These listeners go to the builder directly, without the
                        // CallbackClickListener wrapper used in cases 0 and 1.
                        // ContactClickListener action 1 handles OK.
                        builder.setPositiveButton(fragment.getString(R.string.ok), new ContactClickListener(fragment, 1));
                        String stopText = fragment.getString(R.string.dialog_doenload_stop);
                        PurchaseClickListener stopAction = new PurchaseClickListener(fragment, 1);
                        // The stop button sits beside the OK button.
                        builder.setNegativeButton(stopText, stopAction);
                        builder.show();
                    }
                    return;
                }
        }
    }
}
