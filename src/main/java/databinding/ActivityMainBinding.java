package databinding;

import android.view.LayoutInflater;
import android.view.View;

import belrovan.tube.blue_lock_v1.R;

/** View binding of activity_main, the host of the player screen and the shelf. */
public final class ActivityMainBinding {
    private final View rootView;

    private ActivityMainBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped until the view gets a parent.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
