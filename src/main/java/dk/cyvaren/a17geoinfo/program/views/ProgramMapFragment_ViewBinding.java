/*
 * Binds ProgramMapFragment's photo view, progress bar and header background from its layout, and
 * sends taps on the close button to mapClose. unbind clears those fields and the close listener,
 * and it throws if it is called a second time.
 */
package dk.cyvaren.a17geoinfo.program.views;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

import dk.cyvaren.a17geoinfo.R;

public class ProgramMapFragment_ViewBinding implements Unbinder {
  private ProgramMapFragment target;

  /**
   * Holds the close button, which has no field in the fragment, so unbind can later remove its
   * listener.
   */
  private View view7f090124;

  @UiThread
  public ProgramMapFragment_ViewBinding(final ProgramMapFragment target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_photo_view, "field 'mMapView'", PhotoView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.topBg = Utils.findRequiredViewAsType(source, R.id.top_module_title_bg, "field 'topBg'", RelativeLayout.class);
    // The close view serves only as a click source, so it is found without a cast to a specific
    // type.
    view = Utils.findRequiredView(source, R.id.map_close, "method 'mapClose'");
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mapClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramMapFragment target = this.target;
    // Nulling target first makes a second unbind call throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.progressBar = null;
    target.topBg = null;

    view7f090124.setOnClickListener(null);
    view7f090124 = null;
  }
}
