/*
 * Wraps the inflated fragment_tap_store view and exposes its tab strip and list, found once in the
 * constructor. Instances come only from inflate, since the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import belrovan.tube.blue_lock_v1.R;

/** View binding of fragment_tap_store, the app shelf. */
public final class FragmentTapStoreBinding {
    private final View rootView;
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;

    private FragmentTapStoreBinding(View rootView) {
        this.rootView = rootView;
        tabLayout = rootView.findViewById(R.id.tabLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentTapStoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to the inflater. With true it returns the parent rather
        // than the layout, so the root is the parent and the lookups search its whole tree.
        return new FragmentTapStoreBinding(inflater.inflate(R.layout.fragment_tap_store, parent, attachToParent));
    }
}
