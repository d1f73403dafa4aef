/*
 * Drives the materials module of event 1 from the dashboard under Robolectric and checks its list
 * against the stub server's data. The first test follows a tap on a file row into a
 * DownloadManager request, whose id is kept in shared preferences under the file's URL. It then
 * pins the file, filters to pins and opens the folder. The second test edits the server's
 * materials through StubAdmin, forces a reload by visiting settings and coming back, and puts the
 * data back in a finally block. Rows are read through StubAdmin.row, which lays the list out
 * first.
 */
package dk.cyvaren.a17geoinfo.material;

import static dk.cyvaren.a17geoinfo.AppTestSupport.waitFor;
import static dk.cyvaren.a17geoinfo.material.StubAdmin.count;
import static dk.cyvaren.a17geoinfo.material.StubAdmin.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.cyvaren.a17geoinfo.AppTestSupport;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.material.views.MaterialFolderFragment;
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class MaterialModuleTest {

    /**
     * A file item with id 5 in module 103 of session 1. The second test adds it so that the next
     * sync brings one new item; the finally block deletes it again.
     */
    private static final String MAP = "{\"collection\":\"materials\",\"item\":{\"id\":5,\"sessionId\":1,\"moduleId\":103,"
            + "\"name\":\"Map\",\"type\":\"file\",\"fileName\":\"map.png\",\"fileType\":\"png\",\"fileSize\":1,\"createdAt\":1,\"files\":[]}}";
    /**
     * The file item with id 3 that the first test downloads and the second test deletes. It is put
     * back in the finally block so later tests see the same two rows.
     */
    private static final String README = "{\"collection\":\"materials\",\"item\":{\"id\":3,\"sessionId\":1,\"moduleId\":103,"
            + "\"name\":\"Read me\",\"type\":\"file\",\"fileName\":\"readme.txt\",\"fileType\":\"txt\",\"fileSize\":40,\"createdAt\":1,\"files\":[]}}";

    private static RecyclerView materialList(DashboardActivity d) {
        return d.findViewById(R.id.material_list);
    }

    /**
     * Reads the file_name text of a row; StubAdmin.row measures and lays the list out before it
     * looks the row up.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.file_name)).getText().toString();
    }

    @Test
    public void foldersFilesDownloadPinAndOpenFolder() {
        DashboardActivity d = AppTestSupport.openDashboard(1, "anna", "anna1234");
        AppTestSupport.openModule(d, "MODULE_MATERIAL");
        RecyclerView list = materialList(d);
        // count ticks the main looper 100 ms on each check, so delayed posts from the load run
        // before the condition is seen as true.
        waitFor(() -> count(list) == 2);
        assertEquals("Slides", name(list, 0));
        assertEquals("Read me", name(list, 1));
        // The "updated" strip holds every file, the folder's included.
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.update_material_horizontal)).getAdapter().getItemCount());

        // Tapping a file downloads it from the module's file store and remembers the download.
        row(list, 1).findViewById(R.id.file_layout).performClick();
        // Built from session 1, module 103, material 3 and the file name. The download id saved
        // under this URL key (0 if nothing was saved) leads to the exact request enqueued in the
        // shadowed DownloadManager.
        String url = CommonUtil.getMaterialFileUrl(1, 103, 3, "readme.txt");
        long downloadId = SharedPreferenceUtil.getSharedPreferenceValueLong(url, 0);
        DownloadManager dm = (DownloadManager) d.getSystemService(Context.DOWNLOAD_SERVICE);
        // The outer shadowOf wraps the request that the download manager's shadow returns for that
        // id, and that wrapper exposes the request's URI.
        assertEquals(url, shadowOf(shadowOf(dm).getRequest(downloadId)).getUri().toString());
        assertTrue(url.endsWith("/sessions/1/modules/103/3/readme.txt"));

        // Pin it, then "Your pins" lists it alone.
        row(list, 1).findViewById(R.id.pin_icon).performClick();
        d.findViewById(R.id.your_pins).performClick();
        // Pinning and filtering run asynchronously, so the wait checks both that one row is left
        // and that it is the pinned file.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && name(list, 0).equals("Read me"));

        // Back to all files and open the folder.
        d.findViewById(R.id.all_files).performClick();
        // Position 0 is the folder, listed first in the unfiltered list. Opening it swaps the
        // fragment, so materialList(d) is looked up again inside the wait instead of reusing list.
        row(list, 0).findViewById(R.id.file_layout).performClick();
        waitFor(() -> d.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MaterialFolderFragment
                && count(materialList(d)) == 1);
        assertEquals("Agenda", name(materialList(d), 0));
    }

    @Test
    public void incrementalSyncAppliesDeletions() throws Exception {
        DashboardActivity d = AppTestSupport.openDashboard(1, "anna", "anna1234");
        AppTestSupport.openModule(d, "MODULE_MATERIAL");
        waitFor(() -> count(materialList(d)) == 2);

        // The server now lacks item 3 and has item 5, so the next sync carries one deletion and
        // one insert and leaves the folder alone.
        StubAdmin.admin("delete", "{\"collection\":\"materials\",\"id\":3,\"sessionId\":1}");
        StubAdmin.admin("put", MAP);
        try {
            // Reopening the module shown reloads nothing: leave it for the settings and come back.
            AppTestSupport.openModule(d, "settings");
            AppTestSupport.openModule(d, "MODULE_MATERIAL");
            waitFor(() -> count(materialList(d)) == 2 && name(materialList(d), 1).equals("Map"));
            assertEquals("Slides", name(materialList(d), 0));

            // A sync that brings deletions alone applies them too.
            StubAdmin.admin("delete", "{\"collection\":\"materials\",\"id\":5,\"sessionId\":1}");
            AppTestSupport.openModule(d, "settings");
            AppTestSupport.openModule(d, "MODULE_MATERIAL");
            waitFor(() -> count(materialList(d)) == 1);
            assertEquals("Slides", name(materialList(d), 0));
        } finally {
            // The stand-in server lives as long as the JVM: put its data back.
            StubAdmin.admin("delete", "{\"collection\":\"materials\",\"id\":5,\"sessionId\":1}");
            StubAdmin.admin("put", README);
        }
    }
}
