package dk.cyvaren.a17geoinfo.shared.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.IOException;

/**
 * Starts the camera (request code 100), the gallery (300) and the cropper (203) for the caller's
 * onActivityResult.
 */
public class CameraUtil {
    private static final String AUTHORITY = "dk.cyvaren.a17geoinfo.fileprovider";
    private static CameraUtil instance;

    public Uri mCroppedImageUri;
    public String mCurrentPhotoPath;
    private Uri fileUri;

    public static synchronized CameraUtil getInstance() {
        if (instance == null) {
            instance = new CameraUtil();
        }
        return instance;
    }

    /** The camera writes into a new picture file, whose path and uri are kept here. */
    public void captureImage(Activity activity) {
        try {
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File image = File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg", dir);
            mCurrentPhotoPath = image.getAbsolutePath();
            fileUri = FileProvider.getUriForFile(activity, AUTHORITY, image);
        } catch (IOException e) {
            Logger.e(e.getMessage());
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, 100);
    }

    public void pickFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 300);
    }

    /** The uri of the file the last captureImage asked the camera to write. */
    public Uri getFileUri() {
        return fileUri;
    }

    public void performCrop(Activity activity, Uri uri) {
        CropImage.activity(uri).start(activity);
    }
}
