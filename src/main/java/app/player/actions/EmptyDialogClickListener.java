/*
 * Dialog button listener whose onClick does nothing for any action value, so a button using it
 * just gets the dialog's own dismissal.
 */
package app.player.actions;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Values passed in this package are 0, 3 and 4; none of them changes behaviour.
     */
    public final int action;

    public EmptyDialogClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No button needs extra work here.
        switch (this.action) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            default:
                break;
        }
    }
}
