/*
 * Final step of the chain. It calls fling with zero velocity on one of the two scroll views, then
 * smoothly scrolls that view to the stored vertical offset.
 */
package app.player.actions;

import databinding.PlayerBinding;
import belrovan.video.kidtube.fragment.PlayerFragment;

public final class ScrollToPositionTask implements Runnable {
    public final int action;
    /**
     * The sum of a list's top and a child's top, truncated toward zero when used, so 650.9 scrolls
     * to 650.
     */
    public final float offset;

    public ScrollToPositionTask(float offset, int action) {
        this.action = action;
        this.offset = offset;
    }

    @Override
    public final void run() {
        PlayerBinding playerBinding;
        // Action 0 moves the second scroll view, any other action the main one.
        if (this.action != 0) {
            playerBinding = PlayerFragment.binding;
            playerBinding.scrollView.fling(0);
            playerBinding = PlayerFragment.binding;
            playerBinding.scrollView.smoothScrollTo(0, (int) this.offset);
        } else {
            playerBinding = PlayerFragment.binding;
            playerBinding.secondScrollView.fling(0);
            playerBinding = PlayerFragment.binding;
            playerBinding.secondScrollView.smoothScrollTo(0, (int) this.offset);
        }

    }
}
