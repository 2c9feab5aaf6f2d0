/*
 * Final chain step with no action switch. It calls fling with zero velocity on the main scroll
 * view, then smooth-scrolls to the stored offset.
 */
package app.player.actions;

import databinding.PlayerBinding;
import belrovan.video.kidtube.fragment.PlayerFragment;

public final class ScrollToYTask implements Runnable {
    public final float offset;

    public ScrollToYTask(float offset) {
        this.offset = offset;
    }

    @Override
    public final void run() {
        PlayerBinding playerBinding = PlayerFragment.binding;
        playerBinding.scrollView.fling(0);
        playerBinding = PlayerFragment.binding;
        // Truncates toward zero, so 649.8 becomes 649.
        int scrollY = (int) this.offset;
        playerBinding.scrollView.smoothScrollTo(0, scrollY);
    }
}
