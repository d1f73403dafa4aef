package dk.cyvaren.a17geoinfo.material;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import dk.cyvaren.a17geoinfo.AppTestSupport;

/** Test helpers shared by the content tests: the stand-in server's operator calls and list rows. */
public final class StubAdmin {
    /** POST /admin/put or /admin/delete on the stand-in server, as its operator would. */
    public static void admin(String what, String json) throws Exception {
        URL url = new URL(AppTestSupport.server().baseUrl().replace("/api/v1/", "/admin/" + what));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) throw new AssertionError("admin " + what + ": " + c.getResponseCode());
        c.getInputStream().close();
    }

    /** Runs the main looper 100 ms on (delayed posts included); use inside waitFor conditions. */
    public static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static int count(RecyclerView list) {
        tick();
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row view at a position, laid out as the screen would. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private StubAdmin() {
    }
}
