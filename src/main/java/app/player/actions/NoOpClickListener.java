/*
 * Handles a dialog button with no action: for every kind, onClick only reads
 * PlayerFragment.binding and returns, so a click changes no state.
 */
package app.player.actions;

import android.content.DialogInterface;

import databinding.PlayerBinding;
import belrovan.video.kidtube.fragment.PlayerFragment;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks between two branches that behave the same.
     */
    public final int kind;

    public NoOpClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                PlayerBinding layout = PlayerFragment.binding;
                return;
            }
            default: {
                PlayerBinding layout2 = PlayerFragment.binding;
                return;
            }
        }
    }
}
