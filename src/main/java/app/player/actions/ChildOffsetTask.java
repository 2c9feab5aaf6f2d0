/*
 * One step in a chain of runnables posted to views, so that scrolling waits until the episode
 * lists have laid out. The action value picks the step. Case 0 passes work to a ColumnOffsetTask
 * on episodeList2. Case 1 reposts this class with action 2 on episodeList6. Any other value
 * measures a child of episodeList6 and posts the scroll to the main scroll view.
 */
package app.player.actions;

import databinding.PlayerBinding;
import belrovan.video.kidtube.fragment.PlayerFragment;

/**
 * Cases 0 and 1 wait for a list's next layout pass; any other case scrolls to
 * the child at the given position.
 */
public final class ChildOffsetTask implements Runnable {
    public final int action;
    public final int position;

    /**
     * Arguments come position first and action second, which is the reverse of the order the
     * fields are assigned in.
     */
    public ChildOffsetTask(int position, int action) {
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
                // Action 2 sends ColumnOffsetTask to its default branch, which measures a child of
                // this same list once the list's queued work has run.
                playerBinding.episodeList2.post(new ColumnOffsetTask(this.position, 2));
            } catch (Exception e) {
            }
            break;
        case 1:
            try {
                playerBinding = PlayerFragment.binding;
                // The repost runs this class again with action 2, so the measuring below happens
                // on a later pass of episodeList6.
                playerBinding.episodeList6.post(new ChildOffsetTask(this.position, 2));
            } catch (Exception e) {
            }
            break;
        default:
            try {
                playerBinding = PlayerFragment.binding;
                offset = playerBinding.episodeList6.getY();
                playerBinding = PlayerFragment.binding;
                // The list's top plus the child's top inside the list gives the target. For
                // example, a list at 400 and a child at 250 give 650. If the child is missing,
                // getChildAt returns null and the call throws; the empty catch swallows it, so
                // nothing scrolls.
                offset += playerBinding.episodeList6.getChildAt(this.position).getY();
                playerBinding = PlayerFragment.binding;
                playerBinding.scrollView.post(new ScrollToTopTask(offset, 0));
            } catch (Exception e) {
            }
        }
    }
}
