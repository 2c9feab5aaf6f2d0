package dialogs;

import android.content.DialogInterface;

/** Dialog button listener that hands the click to the action it wraps. */
public final class CallbackClickListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener action;

    public CallbackClickListener(DialogInterface.OnClickListener action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The click is passed on unchanged, so the action sees the same dialog and which; a null
        // action throws on the first click.
        action.onClick(dialog, which);
    }
}
