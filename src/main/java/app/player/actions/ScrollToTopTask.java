/*
 * Final chain step. It calls fling with zero velocity on the main scroll view, then smooth-scrolls
 * it to the stored offset; both values of action follow the same steps.
 */
package app.player.actions;

import databinding.PlayerBinding;
import belrovan.video.kidtube.fragment.PlayerFragment;

public final class ScrollToTopTask implements Runnable {
    public final int action;
    /**
     * Vertical target in pixels, cast to int when used.
     */
    public final float offset;

    public ScrollToTopTask(float offset, int action) {
        this.action = action;
        this.offset = offset;
    }

    @Override
    public final void run() {
        PlayerBinding playerBinding;
        if (this.action != 0) {
            playerBinding = PlayerFragment.binding;
            playerBinding.scrollView.fling(0);
            playerBinding = PlayerFragment.binding;
            // The cast truncates the float, so 199.6 becomes 199.
            playerBinding.scrollView.smoothScrollTo(0, (int) this.offset);
        } else {
            playerBinding = PlayerFragment.binding;
            playerBinding.scrollView.fling(0);
            playerBinding = PlayerFragment.binding;
            playerBinding.scrollView.smoothScrollTo(0, (int) this.offset);
        }
    }
}
