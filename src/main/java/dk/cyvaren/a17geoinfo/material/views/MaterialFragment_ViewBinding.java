/*
 * Connects MaterialFragment's annotated view fields to an inflated layout and attaches click
 * handlers for the two tabs. The constructor looks up each id, failing if a view is missing or of
 * the wrong type, and routes taps on the tab views to allFilesClick and yourPinsClick. unbind
 * nulls the fields and detaches both listeners, and it may run only once.
 */
package dk.cyvaren.a17geoinfo.material.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.cyvaren.a17geoinfo.R;

public class MaterialFragment_ViewBinding implements Unbinder {
  private MaterialFragment target;

  /**
   * Held only so unbind can detach the listener. The fragment's own field is cleared separately.
   */
  private View allFilesView;

  private View yourPinsView;

  @UiThread
  public MaterialFragment_ViewBinding(final MaterialFragment target, View source) {
    this.target = target;

    target.titleBg = Utils.findRequiredViewAsType(source, R.id.top_module_title_bg, "field 'titleBg'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.top_module_title, "field 'title'", TextView.class);
    target.mUpdatedFileList = Utils.findRequiredViewAsType(source, R.id.update_material_horizontal, "field 'mUpdatedFileList'", RecyclerView.class);
    target.mMaterialList = Utils.findRequiredViewAsType(source, R.id.material_list, "field 'mMaterialList'", RecyclerView.class);
    View view;
    // This view is both a bound field and a click source, so it is looked up once as a View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.all_files, "field 'allFiles' and method 'allFilesClick'");
    target.allFiles = Utils.castView(view, R.id.all_files, "field 'allFiles'", TextView.class);
    allFilesView = view;
    // The debouncing listener drops taps that arrive while an earlier one is still pending, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allFilesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.your_pins, "field 'yourPins' and method 'yourPinsClick'");
    target.yourPins = Utils.castView(view, R.id.your_pins, "field 'yourPins'", TextView.class);
    yourPinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yourPinsClick();
      }
    });
    target.updateLayout = Utils.findRequiredViewAsType(source, R.id.update_layout, "field 'updateLayout'", LinearLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'loadingBar'", ProgressBar.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBg = null;
    target.title = null;
    target.mUpdatedFileList = null;
    target.mMaterialList = null;
    target.allFiles = null;
    target.yourPins = null;
    target.updateLayout = null;
    target.loadingBar = null;
    target.noDataView = null;

    // Removing the listeners stops the views from reaching the fragment through the anonymous
    // listener classes after unbind.
    allFilesView.setOnClickListener(null);
    allFilesView = null;
    yourPinsView.setOnClickListener(null);
    yourPinsView = null;
  }
}
