/*
 * Shows a list of AppInfo entries as rows that each have a name and an icon. Each bind sets the
 * name and loads the icon with Glide from a remote PNG, whose file name comes from the entry's
 * icon string. It also attaches click listeners that capture the row position. Tapping either the
 * name or the icon hands that position to a listener, which reads the entry's package name from
 * this adapter and launches the app or its store page.
 */
package app.list;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.List;

import model.AppInfo;

import belrovan.tube.blue_lock_v1.R;

public final class AppListAdapter extends RecyclerView.Adapter {
    public final Activity context;
    public final List<AppInfo> apps;

    public AppListAdapter(FragmentActivity activity, List<AppInfo> apps) {
        this.context = activity;
        this.apps = apps;
    }

    @Override
    public final int getItemCount() {
        return apps.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only returns AppViewHolder instances.
        AppViewHolder viewHolder = (AppViewHolder) holder;
        String title = apps.get(i).getName();
        TextView textView = viewHolder.appName;
        textView.setText(title);

        ImageView imageView = viewHolder.appIcon;
        RequestManager requestManager = Glide.with(imageView.getContext());

        String replace = apps.get(i).getIcon();
        // Strips the drawable prefix, so a value such as @drawable/chess becomes chess and the
        // request asks for chess.png.
        if (replace != null) {
            replace = replace.replace("@drawable/", "");
        }
        String url = "https://images.example/apps/" + replace + ".png";
        RequestBuilder<Drawable> request2 =
                requestManager.load(url);
        request2.into(imageView);

        // Listeners keep the bind-time position i, so each rebind replaces them with ones holding
        // the new position.
        textView.setOnClickListener(new OpenAppClickListener(this, i));
        imageView.setOnClickListener(new OpenAppIconClickListener(this, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // Inflates without attaching, since RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_app, recyclerView, false);
        return new AppViewHolder(inflate);
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final TextView appName;
        public final ImageView appIcon;

        public AppViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.appName);
            appName = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.appIcon);
            appIcon = (ImageView) findViewById2;
        }
    }
}
