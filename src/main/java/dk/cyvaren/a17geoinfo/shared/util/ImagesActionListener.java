package dk.cyvaren.a17geoinfo.shared.util;

import android.net.Uri;

/**
 * Told the outcome of the image chooser: a chosen image (type 100 = taken with the camera) or the
 * removal of the current one.
 */
public interface ImagesActionListener {
    void onImageSuccess(Uri selectedImage, String path, int type);

    void onImageRemoved();
}
