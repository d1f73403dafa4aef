/*
 * Tests the information module on a dashboard whose data comes from the test server. It covers the
 * list, its search filter, alphabetical order, the article pages with their previous and next
 * links, and a list order from the server that overrides the module's own. Rows are read through
 * StubAdmin.row and count, and each page change is polled with waitFor until the expected title is
 * shown. The second test edits module 104 in the server state and restores it in a finally block.
 */
package dk.cyvaren.a17geoinfo.information;

import static dk.cyvaren.a17geoinfo.AppTestSupport.waitFor;
import static dk.cyvaren.a17geoinfo.material.StubAdmin.count;
import static dk.cyvaren.a17geoinfo.material.StubAdmin.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.cyvaren.a17geoinfo.AppTestSupport;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.information.views.InformationDetailsFragment;

@RunWith(RobolectricTestRunner.class)
public class InformationModuleTest {

    /**
     * Returns the title text of the row at the given list position.
     */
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
        // Item 9 is added to module 104 in the server state before the module opens, with
        // sortOrder 3 and every image field empty, so the list loaded next holds three items.
        AppTestSupport.server().state().getAsJsonArray("information").add(JsonParser.parseString("{\"id\":9,\"sessionId\":1,"
                + "\"moduleId\":104,\"title\":\"Zones\",\"description\":\"\",\"category\":\"\",\"listImage\":\"\",\"iconImage\":\"\","
                + "\"articleImage\":\"\",\"createdOn\":0,\"lastUpdatedDate\":0,\"sortOrder\":3,\"showDate\":false,\"verticalExpand\":false}"));
        AppTestSupport.openModule(d, "MODULE_INFORMATION");
        RecyclerView list = d.findViewById(R.id.information_list);
        waitFor(() -> count(list) == 3);
        // Once the list is there, its search icon opens a field that filters the list as one types.
        assertTrue(AppTestSupport.visible(d, R.id.search_icon));
        AppTestSupport.click(d, R.id.search_icon);
        // "lun" matches only Lunch, and clearing the field brings back all three rows.
        AppTestSupport.type(d, R.id.search_text, "lun");
        assertEquals(1, count(list));
        AppTestSupport.type(d, R.id.search_text, "");
        assertEquals(3, count(list));
        // The module sorts alphabetically.
        assertEquals("Lunch", title(list, 0));
        assertEquals("Wi-Fi", title(list, 1));

        row(list, 0).performClick();
        // Tapping the first row opens its article, and that page names the following item, Wi-Fi,
        // as next.
        waitFor(() -> current(d) instanceof InformationDetailsFragment && text(d, R.id.article_title).equals("Lunch"));
        assertEquals("Wi-Fi", text(d, R.id.next_info_title));

        d.findViewById(R.id.next_info).performClick();
        // Wi-Fi has an icon image, so its title goes next to the icon.
        waitFor(() -> text(d, R.id.icon_title).equals("Wi-Fi"));
        // Moving on from Lunch makes it the previous item.
        assertEquals("Lunch", text(d, R.id.previous_info_title));

        // An item without images shows neither the article image nor the icon row.
        d.findViewById(R.id.next_info).performClick();
        waitFor(() -> text(d, R.id.article_title).equals("Zones"));
        assertEquals(View.GONE, d.findViewById(R.id.icon_image_container).getVisibility());
    }

    @Test
    public void theListsSortOrderFromTheServerOverridesTheModules() {
        DashboardActivity d = AppTestSupport.openDashboard(1, "anna", "anna1234");
        // Waiting for menuList ensures the dashboard has loaded module 104 with alphabetical order
        // before the server copy is edited.
        waitFor(() -> d.menuList != null && !d.menuList.isEmpty());
        // The module as the app loaded it says "alphabetical"; the list call now answers "listorder".
        JsonObject module = null;
        for (JsonElement m : AppTestSupport.server().state().getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonArray("modules")) {
            if (m.getAsJsonObject().get("id").getAsInt() == 104) module = m.getAsJsonObject();
        }
        module.addProperty("listOrderInApp", "listorder");
        try {
            AppTestSupport.openModule(d, "MODULE_INFORMATION");
            RecyclerView list = d.findViewById(R.id.information_list);
            // Only the two items the server already holds are listed, since this test adds none.
            waitFor(() -> count(list) == 2);
            // With listorder, Wi-Fi comes before Lunch, the reverse of the alphabetical order in
            // the first test.
            assertEquals("Wi-Fi", title(list, 0));
            assertEquals("Lunch", title(list, 1));
        } finally {
            // Restoring the value in finally gives later tests module 104 back as alphabetical,
            // even when an assert here fails.
            module.addProperty("listOrderInApp", "alphabetical");
        }
    }
}
