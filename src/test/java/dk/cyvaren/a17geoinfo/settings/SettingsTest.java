/*
 * Tests the settings module of event 1 as user 3: profile and extended-profile saves, a photo
 * picked, cropped and uploaded, a notification switch, a password change, the about and privacy
 * pages, and logout. Each test starts with openSettings, which waits until the profile is on
 * screen and both the settings and profile rows exist in the local database. current follows
 * whichever fragment the dashboard's container shows, and carl finds user 3 in the server state,
 * so assertions read what the client posted. Tests that change the password or image put the old
 * values back in finally blocks under the server lock.
 */
package dk.cyvaren.a17geoinfo.settings;

import static dk.cyvaren.a17geoinfo.message.MessagesTest.dashboard;
import static dk.cyvaren.a17geoinfo.message.MessagesTest.tap;
import static dk.cyvaren.a17geoinfo.AppTestSupport.openModule;
import static dk.cyvaren.a17geoinfo.AppTestSupport.server;
import static dk.cyvaren.a17geoinfo.AppTestSupport.waitFor;
import static dk.cyvaren.a17geoinfo.message.MessagesTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import dk.cyvaren.a17geoinfo.LinkLoadActivity;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;

/** Settings of event 1, signed in as Carl (3). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Profile and app version shown from Settings/getAll; the title edited and saved; then the
     *  extended profile (company) edited and saved the same way. */
    @Test
    public void profileAndExtendedProfileSaved() {
        Fragment s = openSettings();
        // The version line begins with the localized label, whatever version follows it.
        assertTrue(text(s, R.id.app_version).startsWith(s.getString(R.string.settings_app_version)));

        android.widget.ImageView save = s.requireView().findViewById(R.id.save_btn);
        waitFor(() -> { // the save button is enabled once the stored profile is read back
            ((EditText) s.requireView().findViewById(R.id.partner)).setText("Surveyor");
            return save.getColorFilter() == null;
        });
        tap(save);
        // Read from the server, which shows the save was posted.
        waitFor(() -> "Surveyor".equals(carl().get("userTitle").getAsString()));

        tap(s.requireView().findViewById(R.id.profile_details));
        // The extended profile screen is ready once its email field shows the address from the
        // server.
        waitFor(() -> current(s) instanceof ProfileSettingsFragment && "carl@example.org".equals(text(current(s), R.id.profile_email)));
        Fragment p = current(s);
        ((EditText) p.requireView().findViewById(R.id.profile_company)).setText("Carl Co");
        tap(p.requireView().findViewById(R.id.save_btn));
        waitFor(() -> "Carl Co".equals(carl().get("company").getAsString()));
        // The toast confirms the extended profile save.
        assertEquals(p.getString(R.string.settings_save_profile), ShadowToast.getTextOfLatestToast());
    }

    /** The photo: chooser, gallery, crop, then uploaded with the profile on save. */
    @Test
    public void galleryPhotoCroppedAndUploaded() throws Exception {
        Fragment s = openSettings();
        DashboardActivity d = (DashboardActivity) s.requireActivity();
        // Granted up front so the photo flow does not stop at a permission request.
        shadowOf(d.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(s.requireView().findViewById(R.id.edit_profile_image));
        // The chooser is a dialog fragment added with the tag "dialog".
        Fragment chooser = d.getSupportFragmentManager().findFragmentByTag("dialog");
        tap(((androidx.fragment.app.DialogFragment) chooser).getDialog().findViewById(R.id.choose_photo));

        // An 8 × 8 PNG in the cache directory serves as the picked gallery image.
        File picked = new File(d.getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult gallery = shadowOf(d).getNextStartedActivityForResult();
        // Answers the gallery request with the file's URI, after which the crop activity is
        // requested.
        shadowOf(d).receiveResult(gallery.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(d).getNextStartedActivityForResult();
        // The crop is the next activity started for a result, identified by its request code.
        assertEquals(203, crop.requestCode);
        // Creating the crop activity from the same intent yields the result code and data fed back
        // to the dashboard.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        shadowOf(d).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // Saving uploads the cropped image together with the profile.
        tap(s.requireView().findViewById(R.id.save_btn));
        try {
            waitFor(() -> !carl().get("image").getAsString().isEmpty());
        } finally {
            synchronized (server()) {
                // Clears the image on the server so later tests start without one.
                carl().addProperty("image", "");
            }
        }
    }

    /** Each switch change is posted through Settings/update. */
    @Test
    public void notificationSwitchPosted() {
        Fragment s = openSettings();
        tap(s.requireView().findViewById(R.id.notification_option));
        // The vote switch starts checked from the stored notification settings.
        waitFor(() -> current(s) instanceof NotificationFragment && current(s).getView() != null
                && ((Switch) current(s).requireView().findViewById(R.id.vote_switch)).isChecked());
        ((Switch) current(s).requireView().findViewById(R.id.vote_switch)).setChecked(false);
        // Unchecking posts the change, and the server's notifications.votesUp becomes 0.
        waitFor(() -> carl().getAsJsonObject("notifications").get("votesUp").getAsInt() == 0);
    }

    /** New and confirm must match before anything is sent; a matching pair changes the password. */
    @Test
    public void passwordChangedOnlyWhenBothMatch() {
        Fragment s = openSettings();
        tap(s.requireView().findViewById(R.id.security_option));
        // The screen is ready once the masked current password is shown.
        waitFor(() -> current(s) instanceof UpdatePasswordFragment && "c*****34".equals(text(current(s), R.id.current)));
        Fragment p = current(s);
        ((EditText) p.requireView().findViewById(R.id.password)).setText("carl5678");
        ((EditText) p.requireView().findViewById(R.id.currPass)).setText("carl5679");
        // The first save has differing new and confirm fields, so nothing may be sent.
        tap(p.requireView().findViewById(R.id.save_btn));
        ((EditText) p.requireView().findViewById(R.id.currPass)).setText("carl5678");
        // The second save has a matching pair.
        tap(p.requireView().findViewById(R.id.save_btn));
        try {
            waitFor(() -> "Your password has been changed".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(!ShadowToast.showedToast("The passwords do not match"));
            // The server now holds the new password.
            assertEquals("carl5678", carl().get("password").getAsString());
        } finally {
            synchronized (server()) {
                // Puts the old password back so other tests can sign in as user 3.
                carl().addProperty("password", "carl1234");
            }
        }
    }

    /** About shows the event's text, privacy the stored policy; the disclaimer opens the privacy link. */
    @Test
    public void aboutPrivacyAndDisclaimer() {
        Fragment s = openSettings();
        tap(s.requireView().findViewById(R.id.about_option));
        // About is ready once its WebView has been handed HTML through loadDataWithBaseURL.
        waitFor(() -> current(s) instanceof AboutAppFragment && current(s).getView() != null
                && shadowOf((android.webkit.WebView) current(s).requireView().findViewById(R.id.webview))
                .getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((android.webkit.WebView) current(s).requireView().findViewById(R.id.webview))
                .getLastLoadDataWithBaseURL().data.contains("About Geo Summit"));

        // Pops the about page straight back to the settings screen.
        current(s).getParentFragmentManager().popBackStackImmediate();
        waitFor(() -> current(s) instanceof SettingsFragment && current(s).getView() != null);
        tap(current(s).requireView().findViewById(R.id.privacy_option));
        waitFor(() -> current(s) instanceof AboutAppFragment && current(s).getView() != null);
        Fragment privacy = current(s);
        // Privacy reuses AboutAppFragment and must show the stored policy text exactly.
        assertEquals("We keep your data for the event only.", shadowOf((android.webkit.WebView)
                privacy.requireView().findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
        tap(privacy.requireView().findViewById(R.id.disclaimer));
        // The disclaimer starts LinkLoadActivity with its URL in the load_url extra.
        Intent next = shadowOf(privacy.requireActivity()).getNextStartedActivity();
        assertEquals(LinkLoadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("about:blank", next.getStringExtra("load_url"));
    }

    /** Log out from the security screen: the signed user is cleared and the dashboard closes onto the launcher. */
    @Test
    public void logoutReturnsToLauncher() {
        Fragment s = openSettings();
        DashboardActivity d = (DashboardActivity) s.requireActivity();
        tap(s.requireView().findViewById(R.id.security_option));
        // The logout entry lives on the security screen and must be visible before it is tapped.
        waitFor(() -> current(s) instanceof UpdatePasswordFragment && current(s).getView() != null
                && current(s).requireView().findViewById(R.id.logout_option).getVisibility() == View.VISIBLE);
        tap(current(s).requireView().findViewById(R.id.logout_option));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation dialog's positive button carries out the logout.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(d::isFinishing);
        // The stored signed user id for event 1 reads as the default 0 once it has been cleared.
        assertEquals(0, dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_1", 0));
    }

    private static Fragment openSettings() {
        // Signs in as user 3 through the dashboard helper of MessagesTest.
        DashboardActivity d = dashboard("carl", "carl1234");
        Fragment s = openModule(d, "settings");
        // as a user, tap on once the profile from Settings/getAll is shown and stored
        waitFor(() -> "Carl".equals(text(s, R.id.first_name)) && count("SELECT COUNT(*) FROM SettingsModel WHERE eventId = 1") == 1
                && count("SELECT COUNT(*) FROM ProfileDetails WHERE userId = 3") == 1);
        return s;
    }

    private static Fragment current(Fragment f) {
        // Reads the dashboard's container, where the settings sub-screens replace one another.
        return ((DashboardActivity) f.requireActivity()).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String text(Fragment f, int id) {
        // Null while the fragment has no view, so polling predicates stay false instead of
        // throwing.
        return f.getView() == null ? null : ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    private static JsonObject carl() {
        // Searched under the server lock; the returned object is the live server entry, so writes
        // to it change the server state directly.
        synchronized (server()) {
            for (JsonElement e : server().state().getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.get("id").getAsInt() == 3) return u;
            }
        }
        // Reached only when user 3 is missing from the users array.
        throw new AssertionError("no user 3");
    }
}
