// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView library), which no reachable
// registry serves. The app only shows an image in it, so it is a plain image view (no zoom).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
