/*
 * One step in the deferred-scroll chain. Case 0 posts ColumnOffsetTask action 1 to episodeList3,
 * and case 1 posts RecyclerOffsetTask action 2 to episodeList7; both later measure a child of the
 * list they were posted to. Case 2 measures episodeList5 and posts a ScrollToTopTask. Any other
 * value measures episodeList1 and posts ScrollToPositionTask with action 1, which moves the main
 * scroll view. A null binding or a missing child throws, is caught, and stops the chain.
 */
package app.player.actions;

import databinding.PlayerBinding;
import belrovan.video.kidtube.fragment.PlayerFragment;

/**
 * Cases 0 and 1 wait for a list's next layout pass; cases 2 and 3 scroll to
 * the child at the given position.
 */
public final class RowOffsetTask implements Runnable {
    public final int action;
    public final int position;

    public RowOffsetTask(int position, int action) {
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
                // Action 1 makes ColumnOffsetTask measure a child of episodeList3 and post a
                // SeekRunnable with flag 0.
                playerBinding.episodeList3.post(new ColumnOffsetTask(this.position, 1));
            } catch (Exception e) {
            }
            break;
        case 1:
            try {
                playerBinding = PlayerFragment.binding;
                playerBinding.episodeList7.post(new RecyclerOffsetTask(this.position, 2));
            } catch (Exception e) {
            }
            break;
        case 2:
            try {
                playerBinding = PlayerFragment.binding;
                offset = playerBinding.episodeList5.getY();
                playerBinding = PlayerFragment.binding;
                // The list top plus the child top gives the target. A list at 500 with a child at
                // 60 gives 560.
                offset += playerBinding.episodeList5.getChildAt(this.position).getY();
                playerBinding = PlayerFragment.binding;
                playerBinding.scrollView.post(new ScrollToTopTask(offset, 1));
            } catch (Exception e) {
            }
            break;
        default:
            try {
                playerBinding = PlayerFragment.binding;
                offset = playerBinding.episodeList1.getY();
                playerBinding = PlayerFragment.binding;
                offset += playerBinding.episodeList1.getChildAt(this.position).getY();
                playerBinding = PlayerFragment.binding;
                // Any nonzero action in ScrollToPositionTask moves scrollView; action 1 is used
                // here.
                playerBinding.scrollView.post(new ScrollToPositionTask(offset, 1));
            } catch (Exception e) {
            }
        }

    }
}
