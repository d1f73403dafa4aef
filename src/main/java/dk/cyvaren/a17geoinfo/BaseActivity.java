/*
 * Collects helpers that subclasses call directly: a single modal progress dialog, profile saving
 * through the activity-scoped AppSettingsViewModel, view animation, keyboard control and
 * DownloadManager downloads. A download runs download, then enqueue, then a receiver kept in
 * downloadReceivers, then openDownloadedAttachment on completion. The download id is also stored
 * in shared preferences, so a later openDownloadedAttachment call can reuse the file instead of
 * fetching it again. Receivers still waiting when the activity is destroyed are unregistered in
 * onDestroy, so those downloads finish without being opened.
 */
package dk.cyvaren.a17geoinfo;

import android.animation.ObjectAnimator;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import dk.cyvaren.a17geoinfo.settings.AppSettingsViewModel;
import dk.cyvaren.a17geoinfo.settings.ProfileDetails;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;

/**
 * What every screen of the app shares: the progress view, the profile store, slide animations,
 * the soft keyboard and file downloads.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * At most one dialog is kept: showProgressView replaces it and dismissProgressView clears it.
     */
    private ProgressDialog progressDialog;
    /**
     * Receivers registered by download whose completion broadcast has not arrived yet. Each one
     * removes itself when its own download completes.
     */
    private final List<BroadcastReceiver> downloadReceivers = new ArrayList<>();

    @Override
    protected void onDestroy() {
        // Unregisters receivers whose downloads have not completed, so none stays registered on
        // this activity after it is gone.
        for (BroadcastReceiver receiver : downloadReceivers) {
            unregisterReceiver(receiver);
        }
        downloadReceivers.clear();
        super.onDestroy();
    }

    public void showProgressView(@StringRes int message) {
        // Dismisses any earlier dialog first, so repeated calls never stack dialogs.
        dismissProgressView();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(message));
        // Not cancelable, so the back button does not close it. The caller must call
        // dismissProgressView on every outcome, including errors.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgressView() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a second call does nothing.
        progressDialog = null;
    }

    public void saveProfileDetails(Integer userId, Integer eventId, String foreName, String surName, String email, String userRole) {
        ProfileDetails profileDetails = new ProfileDetails();
        profileDetails.userId = userId;
        profileDetails.eventId = eventId;
        profileDetails.foreName = foreName;
        profileDetails.surName = surName;
        profileDetails.email = email;
        profileDetails.userRole = userRole;
        // The ViewModel is scoped to this activity. The insert is handed to it and not awaited
        // here.
        ViewModelProviders.of(this).get(AppSettingsViewModel.class).insertProfileDetails(profileDetails);
    }

    public void slideUpDown(View view, float fromY, float toY, int duration) {
        // Animates translationY in pixels from fromY to toY over duration milliseconds. For
        // example, fromY 0 and toY 300 move the view 300 px down from its laid-out position.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        animator.setDuration(duration);
        animator.start();
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public void showSoftKeyboard(boolean visible) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Falls back to the window's decor view when nothing has focus, so there is always a view
        // and a window token to pass to the input manager.
        View focus = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        if (visible) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Opens (or shares) a finished download. Returns false when the download is unknown or its
     * file is gone, so the caller downloads it again.
     */
    public boolean openDownloadedAttachment(long downloadId, boolean share) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        try {
            // Gives false when the manager no longer knows the id, and for any status other than
            // successful, such as pending, running or failed.
            if (cursor == null || !cursor.moveToFirst()
                    || cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_SUCCESSFUL) {
                return false;
            }
            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            String mimeType = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
            if (localUri == null) {
                return false;
            }
            // Passes a content URI from the manager rather than the local file path, so the
            // receiving app reads the file through the read grant added below.
            Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
            Intent intent;
            if (share) {
                intent = new Intent(Intent.ACTION_SEND).setType(mimeType).putExtra(Intent.EXTRA_STREAM, uri);
                // Wraps the send intent in an untitled chooser so the user picks the target app.
                intent = Intent.createChooser(intent, null);
            } else {
                intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType);
            }
            // Lets the opened app read the content URI without a storage permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
            return true;
        } finally {
            // Closes the cursor on every return path, including the early false returns.
            if (cursor != null) cursor.close();
        }
    }

    public void downloadFile(String url, String fileName) {
        download(url, fileName, false);
    }

    public void downloadShareFile(String url, String fileName) {
        download(url, fileName, true);
    }

    /**
     * Downloads through the DownloadManager, keeps the download id under the file URL, and opens
     * or shares the file when the download completes.
     */
    private void download(String url, String fileName, boolean share) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Saves under the public Downloads folder as fileName, with a notification that stays
        // after completion.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        final long downloadId = downloadManager.enqueue(request);
        SharedPreferenceUtil.setSharedPreferenceValue(url, downloadId);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // ACTION_DOWNLOAD_COMPLETE is broadcast for every download, so only the matching
                // id is handled. A missing extra reads as -1.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                    // Unregisters itself after its one download and leaves downloadReceivers, so
                    // onDestroy does not unregister it a second time (which would throw
                    // IllegalArgumentException).
                    unregisterReceiver(this);
                    downloadReceivers.remove(this);
                    openDownloadedAttachment(downloadId, share);
                }
            }
        };
        downloadReceivers.add(receiver);
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
