package dk.cyvaren.a17geoinfo.information;

import static dk.cyvaren.a17geoinfo.AppTestSupport.waitFor;
import static dk.cyvaren.a17geoinfo.material.StubAdmin.count;
import static dk.cyvaren.a17geoinfo.material.StubAdmin.row;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.cyvaren.a17geoinfo.AppTestSupport;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.information.views.InformationDetailsFragment;
import dk.cyvaren.a17geoinfo.material.StubAdmin;

@RunWith(RobolectricTestRunner.class)
public class InformationModuleTest {

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.info_title)).getText().toString();
    }

    private static String text(DashboardActivity d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static Fragment current(DashboardActivity d) {
        return d.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void sortedListAndArticlePagesWithPreviousNext() {
        DashboardActivity d = AppTestSupport.openDashboard(1, "anna", "anna1234");
        AppTestSupport.openModule(d, "MODULE_INFORMATION");
        RecyclerView list = d.findViewById(R.id.information_list);
        waitFor(() -> count(list) == 2);
        // The module sorts alphabetically.
        assertEquals("Lunch", title(list, 0));
        assertEquals("Wi-Fi", title(list, 1));

        row(list, 0).performClick();
        waitFor(() -> current(d) instanceof InformationDetailsFragment && text(d, R.id.article_title).equals("Lunch"));
        assertEquals("Wi-Fi", text(d, R.id.next_info_title));

        d.findViewById(R.id.next_info).performClick();
        // Wi-Fi has an icon image, so its title goes next to the icon.
        waitFor(() -> text(d, R.id.icon_title).equals("Wi-Fi"));
        assertEquals("Lunch", text(d, R.id.previous_info_title));
    }

    @Test
    public void itemsSyncedLaterTakeTheirPlaceInTheSortOrder() throws Exception {
        DashboardActivity d = AppTestSupport.openDashboard(1, "anna", "anna1234");
        AppTestSupport.openModule(d, "MODULE_INFORMATION");
        waitFor(() -> count(d.findViewById(R.id.information_list)) == 2);

        StubAdmin.admin("put", "{\"collection\":\"information\",\"item\":{\"id\":5,\"sessionId\":1,\"moduleId\":104,"
                + "\"title\":\"Coffee\",\"description\":\"<p>All day</p>\",\"category\":\"Food\",\"listImage\":\"\","
                + "\"iconImage\":\"\",\"articleImage\":\"\",\"createdOn\":1,\"sortOrder\":3}}");
        try {
            // Reopening the module shown reloads nothing: leave it for the settings and come back.
            AppTestSupport.openModule(d, "settings");
            AppTestSupport.openModule(d, "MODULE_INFORMATION");
            RecyclerView list = d.findViewById(R.id.information_list);
            waitFor(() -> count(list) == 3);
            assertEquals("Coffee", title(list, 0));
            assertEquals("Lunch", title(list, 1));
            assertEquals("Wi-Fi", title(list, 2));
        } finally {
            StubAdmin.admin("delete", "{\"collection\":\"information\",\"id\":5,\"sessionId\":1}");
        }
    }
}
