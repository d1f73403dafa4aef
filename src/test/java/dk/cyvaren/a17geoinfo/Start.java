package dk.cyvaren.a17geoinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.cyvaren.a17geoinfo.activeevents.views.EventActivity;

/**
 * The README's start command (mvn test -Dtest=Start): starts the stand-in server, builds the
 * manifest's launcher activity in Robolectric and prints the texts its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        EventActivity activity = AppTestSupport.launch();
        System.out.println("=== " + activity.getClass().getName() + " shows:");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
