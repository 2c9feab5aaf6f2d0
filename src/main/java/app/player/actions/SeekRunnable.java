package app.player.actions;

import databinding.PlayerBinding;
import belrovan.video.kidtube.fragment.PlayerFragment;

/**
 * Scrolls the season list to a stored offset: both kinds first fling(0) it, then smoothScrollTo
 * the position truncated to int, e.g. 12.9f becomes 12.
 */
public final class SeekRunnable implements Runnable {
    public final int kind;
    public final float position;

    public SeekRunnable(float position, int kind) {
        this.kind = kind;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                PlayerBinding layout = PlayerFragment.binding;
                layout.player.fling(0);
                PlayerBinding layout2 = PlayerFragment.binding;
                // The binding is static, so this throws NullPointerException if it is cleared
                // before the runnable runs.
                layout2.player.smoothScrollTo(0, (int) position);
                return;
            }
            default: {
                PlayerBinding layout3 = PlayerFragment.binding;
                layout3.player.fling(0);
                PlayerBinding layout4 = PlayerFragment.binding;
                layout4.player.smoothScrollTo(0, (int) position);
                return;
            }
        }
    }
}
