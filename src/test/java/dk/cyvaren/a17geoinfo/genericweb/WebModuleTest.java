/*
 * Opens the generic web module from a signed-in dashboard and checks that its WebView was given
 * about:blank and that the header reads "Web". StubAdmin.tick() is called on every poll before the
 * loaded URL is checked.
 */
package dk.cyvaren.a17geoinfo.genericweb;

import static dk.cyvaren.a17geoinfo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.cyvaren.a17geoinfo.AppTestSupport;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.material.StubAdmin;

@RunWith(RobolectricTestRunner.class)
public class WebModuleTest {

    @Test
    public void showsTheModulesPage() {
        DashboardActivity d = AppTestSupport.openDashboard(1, "anna", "anna1234");
        AppTestSupport.openModule(d, "MODULE_GENERIC_WEB");
        WebView webView = d.findViewById(R.id.webview);
        waitFor(() -> {
            StubAdmin.tick();
            // The shadow reports the last URL passed to the WebView, since Robolectric renders no
            // page.
            return "about:blank".equals(shadowOf(webView).getLastLoadedUrl());
        });
        assertEquals("Web", ((TextView) d.findViewById(R.id.top_module_title)).getText().toString());
    }
}
