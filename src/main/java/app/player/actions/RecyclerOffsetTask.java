/*
 * One step in the deferred-scroll chain, chosen by action. Cases 0 and 1 post a RowOffsetTask to
 * episodeList1 or episodeList5 with action 3 or 2, and that task later measures a child of the
 * same list. Case 2 measures a child of episodeList7 and scrolls the second scroll view. Any other
 * value measures episodeList4 and scrolls the main scroll view through ScrollToYTask. Exceptions
 * end a step silently.
 */
package app.player.actions;

import databinding.PlayerBinding;
import belrovan.video.kidtube.fragment.PlayerFragment;

/**
 * Cases 0 and 1 wait for a list's next layout pass; cases 2 and 3 scroll to
 * the child at the given position.
 */
public final class RecyclerOffsetTask implements Runnable {
    public final int action;
    /**
     * Index into the list's current child views, as read by getChildAt.
     */
    public final int position;

    public RecyclerOffsetTask(int position, int action) {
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
                // Action 3 is RowOffsetTask's default branch, which measures a child of
                // episodeList1.
                playerBinding.episodeList1.post(new RowOffsetTask(this.position, 3));
            } catch (Exception e) {
            }
            break;
        case 1:
            try {
                playerBinding = PlayerFragment.binding;
                // Action 2 makes RowOffsetTask measure a child of episodeList5 and post a
                // ScrollToTopTask.
                playerBinding.episodeList5.post(new RowOffsetTask(this.position, 2));
            } catch (Exception e) {
            }
            break;
        case 2:
            try {
                playerBinding = PlayerFragment.binding;
                offset = playerBinding.episodeList7.getY();
                playerBinding = PlayerFragment.binding;
                // For example, a list top of 120 plus a child top of 80 gives 200.
                // ScrollToPositionTask with action 0 then moves secondScrollView, the only branch
                // in these tasks that does.
                offset += playerBinding.episodeList7.getChildAt(this.position).getY();
                playerBinding = PlayerFragment.binding;
                playerBinding.secondScrollView.post(new ScrollToPositionTask(offset, 0));
            } catch (Exception e) {
            }
            break;
        default:
            try {
                playerBinding = PlayerFragment.binding;
                offset = playerBinding.episodeList4.getY();
                playerBinding = PlayerFragment.binding;
                offset += playerBinding.episodeList4.getChildAt(this.position).getY();
                playerBinding = PlayerFragment.binding;
                // ScrollToYTask takes just the offset and always moves the main scroll view.
                playerBinding.scrollView.post(new ScrollToYTask(offset));
            } catch (Exception e) {
            }
        }

    }
}
