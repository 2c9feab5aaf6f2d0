/*
 * Another step in the deferred-scroll chain, chosen by action. Case 0 posts a RecyclerOffsetTask
 * with action 3 to episodeList4, which later measures a child of that list. Case 1 measures a
 * child of episodeList3 and case 2 (the default) one of episodeList2. Each then posts a
 * SeekRunnable to the main scroll view with flag 0 or 1. Any exception, such as a null binding or
 * a position with no laid-out child, ends the step without scrolling.
 */
package app.player.actions;

import databinding.PlayerBinding;
import belrovan.video.kidtube.fragment.PlayerFragment;

/**
 * Case 0 waits for a list's next layout pass; any other case scrolls to the
 * child at the given position.
 */
public final class ColumnOffsetTask implements Runnable {
    public final int action;
    public final int position;

    public ColumnOffsetTask(int position, int action) {
        this.action = action;
        this.position = position;
    }

    @Override
    public final void run() {
        float offset;
        PlayerBinding playerBinding;
        switch(this.action) {
        case 0:
            try {
                playerBinding = PlayerFragment.binding;
                // Action 3 is the default branch of RecyclerOffsetTask, which measures a child of
                // episodeList4 and scrolls through ScrollToYTask.
                playerBinding.episodeList4.post(new RecyclerOffsetTask(this.position, 3));
            } catch (Exception e) {
            }
            break;
        case 1:
            try {
                playerBinding = PlayerFragment.binding;
                offset = playerBinding.episodeList3.getY();
                playerBinding = PlayerFragment.binding;
                // The list top and child top add up to the target. A list at 300 with a child at
                // 120 gives 420.
                offset += playerBinding.episodeList3.getChildAt(this.position).getY();
                playerBinding = PlayerFragment.binding;
                playerBinding.scrollView.post(new SeekRunnable(offset, 0));
            } catch (Exception e) {
            }
            break;
        default:
            try {
                playerBinding = PlayerFragment.binding;
                offset = playerBinding.episodeList2.getY();
                playerBinding = PlayerFragment.binding;
                offset += playerBinding.episodeList2.getChildAt(this.position).getY();
                playerBinding = PlayerFragment.binding;
                // Same measurement as case 1, but on episodeList2, and the SeekRunnable gets flag
                // 1 instead of 0.
                playerBinding.scrollView.post(new SeekRunnable(offset, 1));
            } catch (Exception e) {
            }
        }
    }
}
