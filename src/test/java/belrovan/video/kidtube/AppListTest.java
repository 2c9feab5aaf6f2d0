/*
 * Checks fetching of the app list. SplashActivity queues an AppListRequest on the Volley queue,
 * and the "load_APPLIST" preference records when it did so. The parsed answer lands both in
 * MyApp.APP_LIST_TEMP and in the stored copy that AppHelper.loadMainData reads. A
 * TestApp.LocalServer serves a good file, a bad file and nothing for a missing path, so both the
 * success path and the failure paths run. setUp nulls APP_LIST_TEMP, so a later wait for it to
 * become non-null detects the new answer.
 */
package belrovan.video.kidtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belrovan.video.kidtube.utils.MyApp;
import db.AppListRequest;
import db.VolleySingleton;
import f8.ResponseCallbacks;
import s3.Callbacks;
import z7.AppHelper;

/** The app list is fetched at most every 12 hours and its answer becomes the shown list. */
@RunWith(RobolectricTestRunner.class)
public class AppListTest {
    /**
     * A one-entry JSON list; the asserts read only its packageName and its name.
     */
    private static final String APPS = "[{\"appId\":\"songs_v2\",\"enabled\":true,\"category\":\"anime\","
            + "\"language\":\"all\",\"packageName\":\"belrovan.tube.songs_v2\",\"icon\":\"@drawable/songs\",\"name\":\"Songs\"}]";

    private final Context context = RuntimeEnvironment.getApplication();
    private RequestQueue queue;

    @Before
    public void setUp() {
        TestApp.reset();
        MyApp.APP_LIST_TEMP = null;
        // The tests add their requests and listeners to this queue.
        queue = VolleySingleton.Companion.getInstance(context).requestQueue.getValue();
    }

    @Test
    public void appListRequestGoesOutAtMostOncePer12Hours() {
        List<String> sent = new ArrayList<>();
        RequestQueue.RequestEventListener listener = (request, event) -> {
            // Only AppListRequest URLs are recorded, at the moment they are queued, so other
            // requests made during startup do not count.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request instanceof AppListRequest) sent.add(request.getUrl());
        };
        queue.addRequestEventListener(listener);
        try {
            Robolectric.buildActivity(SplashActivity.class).create();
            // Two starts in a row queue one request, because the second start falls inside the
            // 12-hour window.
            Robolectric.buildActivity(SplashActivity.class).create();
            assertEquals(List.of("https://videos.example/apps/list.json"), sent);
            long stamp = MyApp.prefs.getLong("load_APPLIST", 0);
            // Moving the stamp back by exactly 12 hours (12 * 3600 * 1000 = 43,200,000 ms) makes
            // the third start queue a second request, so the window ends at 12 hours.
            MyApp.prefs.edit().putLong("load_APPLIST", stamp - 12 * 3600 * 1000L).apply();
            Robolectric.buildActivity(SplashActivity.class).create();
            assertEquals(2, sent.size());
        } finally {
            // The listener is removed in finally so it does not outlive this test on the queue.
            queue.removeRequestEventListener(listener);
        }
    }

    @Test
    public void answerBecomesTheAppListAndFailedOrBadAnswersKeepIt() throws Exception {
        try (TestApp.LocalServer server = new TestApp.LocalServer()) {
            server.files.put("/list.json", APPS.getBytes(StandardCharsets.UTF_8));
            server.files.put("/bad.json", "<html>".getBytes(StandardCharsets.UTF_8));
            queue.add(new AppListRequest(server.url("/list.json"), new ResponseCallbacks(24), new Callbacks(20)));
            // Waits until the answer has been parsed and stored in memory.
            TestApp.waitFor(() -> MyApp.APP_LIST_TEMP != null);
            assertEquals("belrovan.tube.songs_v2", MyApp.APP_LIST_TEMP.get(0).getPackageName());
            // kept for the next start
            assertEquals("Songs", AppHelper.loadMainData(false, context).get(0).getName());

            List<Request<?>> finished = new ArrayList<>();
            // The listener counts requests as they finish, whether they succeeded or failed.
            queue.addRequestFinishedListener(finished::add);
            queue.add(new AppListRequest(server.url("/missing.json"), new ResponseCallbacks(24), new Callbacks(20)));
            queue.add(new AppListRequest(server.url("/bad.json"), new ResponseCallbacks(24), new Callbacks(20)));
            TestApp.waitFor(() -> finished.size() == 2);
            // A missing file and a non-JSON body both leave the one-entry list, in memory and in
            // the stored copy.
            assertEquals(1, MyApp.APP_LIST_TEMP.size());
            assertEquals(1, AppHelper.loadMainData(false, context).size());
        }
    }

    @Test
    public void unreadableKeptListIsDroppedOnRetry() {
        // Unparsable text is stored under "app_list". Loading with false must throw, and loading
        // with true must then return an empty list.
        MyApp.prefs.edit().putString("app_list", "{broken").apply();
        try {
            AppHelper.loadMainData(false, context);
        } catch (RuntimeException expected) {
            assertTrue(AppHelper.loadMainData(true, context).isEmpty());
            return;
        }
        // Reached only if the first load did not throw.
        throw new AssertionError("an unreadable list must fail the first load");
    }
}
