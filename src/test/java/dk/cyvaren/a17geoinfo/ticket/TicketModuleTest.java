/*
 * Runs the ticket module against the stub server in Robolectric. The dashboard shows the ticket's
 * front side, and the right arrow flips it to the user details. A ticket event that the server
 * pushes on the user's channel makes the dashboard start the full-screen ticket, which is then
 * built and checked. Whatever loads or arrives asynchronously is polled with waitFor.
 */
package dk.cyvaren.a17geoinfo.ticket;

import static dk.cyvaren.a17geoinfo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import dk.cyvaren.a17geoinfo.AppTestSupport;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.material.StubAdmin;
import dk.cyvaren.a17geoinfo.ticket.view.TicketFullScreenPopup;

@RunWith(RobolectricTestRunner.class)
public class TicketModuleTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void ticketItsBackAndTheFullScreenTicketOnAScan() {
        DashboardActivity d = AppTestSupport.openDashboard(1, "anna", "anna1234");
        AppTestSupport.openModule(d, "MODULE_TICKETS");
        // The ticket arrives asynchronously, so its title is polled before the other fields are
        // read at once.
        waitFor(() -> text(d, R.id.ticketTitle).equals("Day pass"));
        assertEquals("Valid all days", text(d, R.id.ticketDescription));
        assertEquals("Hall A", text(d, R.id.venueLocation));
        assertEquals("Aarhus 8000", text(d, R.id.venueCity));
        // not scanned yet ("sent"): no scan line
        assertEquals(View.GONE, d.findViewById(R.id.scanStatusLayout).getVisibility());

        d.findViewById(R.id.rightArrow).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.userDetails).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.QRCode).getVisibility());
        waitFor(() -> text(d, R.id.userName).startsWith("Anna "));

        // A scan pushes the ticket on the user's channel: the full-screen ticket opens.
        waitFor(() -> d.mUserChannel != null && d.mUserChannel.isSubscribed());
        StubServer s = AppTestSupport.server();
        // The pushed payload is the server's first stored ticket, so the popup should show the
        // same ticket as the module.
        s.trigger("6_1_1", "SESSION-USER-TICKET", s.state().getAsJsonArray("tickets").get(0).toString());
        // A one-element array lets the lambda hand the started intent out.
        Intent[] started = new Intent[1];
        // Each poll calls StubAdmin.tick and takes the next activity the dashboard started, until
        // one appears.
        waitFor(() -> {
            StubAdmin.tick();
            started[0] = shadowOf(d).getNextStartedActivity();
            return started[0] != null;
        });
        assertEquals(TicketFullScreenPopup.class.getName(), started[0].getComponent().getClassName());
        // Robolectric does not run a started intent by itself, so the popup is built from it and
        // taken through setup to resumed.
        TicketFullScreenPopup popup = Robolectric.buildActivity(TicketFullScreenPopup.class, started[0]).setup().get();
        waitFor(() -> text(popup, R.id.ticketTitle).equals("Day pass"));
        assertEquals("Hall A", text(popup, R.id.venueLocation));
        assertEquals(View.GONE, popup.findViewById(R.id.scanStatusLayout).getVisibility());
    }
}
