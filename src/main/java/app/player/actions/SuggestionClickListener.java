/*
 * Click handler for a suggested-app item. It tracks the tap, plays the click animation, and hands
 * the app's package name to PlaybackHelper.openApp along with the fragment's activity.
 */
package app.player.actions;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import model.AppInfo;
import belrovan.tube.blue_lock_v1.R;
import belrovan.video.kidtube.fragment.PlayerFragment;
import belrovan.video.kidtube.utils.MyApp;

public final class SuggestionClickListener implements View.OnClickListener {

    public final PlayerFragment fragment;

    /**
     * Source of the package name, read at click time rather than at construction.
     */
    public final AppInfo app;

    public SuggestionClickListener(PlayerFragment fragment, AppInfo app) {
        this.fragment = fragment;
        this.app = app;
    }

    @Override
    public final void onClick(View view) {
        MyApp.Companion.getTracker().trackEvent("btn_suggestion");
        view.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.image_click));
        FragmentActivity activity = fragment.requireActivity();
        String packageName = app.getPackageName();
        // A null package name throws here, after the tracking and animation have already run, so
        // nothing is opened.
        Objects.requireNonNull(packageName);
        PlayerFragment.PlaybackHelper.openApp(activity, packageName);
    }
}
