package f8;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import model.AppInfo;
import belrovan.video.kidtube.utils.MyApp;

/** Volley answers; the role picks what an answer is: 24 is the app list. */
public final class ResponseCallbacks implements Response.Listener<String> {
    public final int role;

    public ResponseCallbacks(int role) {
        this.role = role;
    }

    @Override
    public final void onResponse(String response) {
        switch (role) {
            case 24: {
                // The new list replaces the shown one and is kept for the next start; an answer
                // that is no app list leaves both as they were.
                try {
                    ArrayList<AppInfo> apps = new Gson().fromJson(response, new TypeToken<ArrayList<AppInfo>>() {}.getType());
                    // Gson returns null for an empty answer, which also keeps the old list.
                    if (apps == null) return;
                    // The list in memory is set before the raw answer is stored, so both come from
                    // the same string.
                    MyApp.APP_LIST_TEMP = apps;
                    MyApp.prefs.edit().putString("app_list", response).apply();
                } catch (RuntimeException e) {
                    Log.d("APP_SHELF", "app list not read: " + e);
                }
                return;
            }
            default:
                // Other roles only log and change no state.
                Log.d("APP_SHELF", "answer for role " + role);
        }
    }
}
