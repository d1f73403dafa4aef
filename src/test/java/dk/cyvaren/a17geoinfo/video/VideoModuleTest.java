/*
 * Runs the video module against the stub server in Robolectric. It checks the featured and normal
 * lists, what a tap on each starts and the share chooser. It also checks that plays, likes and
 * un-likes are posted, and that a refused list request leaves the screen up. actions reads posted
 * actions back from the server's state, and waitFor polls until they arrive.
 */
package dk.cyvaren.a17geoinfo.video;

import static dk.cyvaren.a17geoinfo.AppTestSupport.waitFor;
import static dk.cyvaren.a17geoinfo.material.StubAdmin.count;
import static dk.cyvaren.a17geoinfo.material.StubAdmin.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import dk.cyvaren.a17geoinfo.AppTestSupport;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.video.views.VideoPlayBackActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoModuleTest {

    /** The actions the server recorded for a video, in order. */
    private static List<String> actions(int videoId) {
        List<String> out = new ArrayList<>();
        // Entries for every video share one array; only those whose videoItemId matches are kept.
        JsonArray recorded = AppTestSupport.server().state().getAsJsonArray("videoActions");
        // The array is read while holding the server object's lock, so an addition made under that
        // lock cannot happen mid-loop.
        synchronized (AppTestSupport.server()) {
            for (int i = 0; i < recorded.size(); i++) {
                JsonObject a = recorded.get(i).getAsJsonObject();
                if (a.get("videoItemId").getAsInt() == videoId) out.add(a.get("videoAction").getAsString());
            }
        }
        return out;
    }

    private static DashboardActivity openVideos() {
        DashboardActivity d = AppTestSupport.openDashboard(1, "anna", "anna1234");
        AppTestSupport.openModule(d, "MODULE_VIDEO");
        // Returns once each list holds exactly one row, so the tests can read row 0 straight away.
        waitFor(() -> count(d.findViewById(R.id.collection_list)) == 1 && count(d.findViewById(R.id.video_list)) == 1);
        return d;
    }

    @Test
    public void featuredAndListPlayAndShare() {
        DashboardActivity d = openVideos();
        RecyclerView featured = d.findViewById(R.id.collection_list);
        RecyclerView list = d.findViewById(R.id.video_list);
        assertEquals("Teaser", ((TextView) row(featured, 0).findViewById(R.id.video_title)).getText().toString());
        assertEquals("Keynote", ((TextView) row(list, 0).findViewById(R.id.video_title)).getText().toString());
        // Actions already recorded for videos 1 (featured) and 2 (listed) form a baseline, so the
        // wait below looks for exactly two new plays.
        int plays = actions(1).size() + actions(2).size();

        // A featured video opens outside the app.
        row(featured, 0).performClick();
        Intent outside = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertTrue(outside.getDataString().endsWith("/sessions/1/modules/108/1/teaser.mp4"));

        // A list video plays in the app's player.
        row(list, 0).findViewById(R.id.video_bg_image).performClick();
        Intent player = shadowOf(d).getNextStartedActivity();
        assertEquals(VideoPlayBackActivity.class.getName(), player.getComponent().getClassName());
        // The list video's URL travels as the "video_selected_key" extra, not as intent data.
        assertTrue(player.getStringExtra("video_selected_key").endsWith("/sessions/1/modules/108/2/keynote.mp4"));

        // Both plays are posted.
        waitFor(() -> actions(1).size() + actions(2).size() == plays + 2);

        row(list, 0).findViewById(R.id.action_share).performClick();
        Intent chooser = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in the chooser as EXTRA_INTENT, with the file URL as its
        // text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/108/2/keynote.mp4"));
    }

    @Test
    public void likeAndUnlikeArePostedAndCounted() {
        DashboardActivity d = openVideos();
        RecyclerView list = d.findViewById(R.id.video_list);
        // This is the baseline of video 2's actions, so get(before) is the first action this test
        // posts.
        int before = actions(2).size();

        row(list, 0).findViewById(R.id.action_like).performClick();
        // The count changes on the click itself; the post to the server is awaited on the next
        // line.
        assertEquals("1", ((TextView) row(list, 0).findViewById(R.id.like_count)).getText().toString());
        waitFor(() -> actions(2).size() == before + 1);
        assertEquals("like", actions(2).get(before));

        row(list, 0).findViewById(R.id.action_like).performClick();
        assertEquals("0", ((TextView) row(list, 0).findViewById(R.id.like_count)).getText().toString());
        // Un-liking is posted as "dislike".
        waitFor(() -> actions(2).size() == before + 2);
        assertEquals("dislike", actions(2).get(before + 1));
    }

    /** A list request that the server refuses leaves the video screen up. */
    @Test
    public void aRefusedSyncLeavesTheScreenUp() {
        DashboardActivity d = openVideos();
        // Switching to settings first makes the video module open anew below, with the changed
        // base URL in place.
        AppTestSupport.openModule(d, "settings");
        String url = System.getProperty("agenda.base_url");
        System.setProperty("agenda.base_url", url.replace("/api/v1/", "/api/v0/")); // answered 404
        try {
            Fragment videos = AppTestSupport.openModule(d, "MODULE_VIDEO");
            // waitFor serves as a one-second pause, giving the list request time to fail.
            long settled = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > settled);
            assertTrue(videos.isResumed());
        } finally {
            // The URL is restored even when an assertion fails, so later requests do not go to the
            // refused version.
            System.setProperty("agenda.base_url", url);
        }
    }
}
