/*
 * Connects InformationFragment's annotated fields to views in its inflated layout, and forwards
 * clicks on the search and close icons to onSearchClicked and onCloseClicked. The constructor
 * finds each view by id and fails on a missing or wrongly typed one, naming the field in the error
 * message. unbind nulls those fields and detaches both click listeners, and a second call to
 * unbind throws.
 */
package dk.cyvaren.a17geoinfo.information.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  /**
   * Kept so that unbind can remove the search icon's click listener.
   */
  private View view7f0901ce;

  /**
   * Kept so that unbind can remove the close icon's click listener.
   */
  private View view7f090066;

  @UiThread
  public InformationFragment_ViewBinding(final InformationFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleBG = Utils.findRequiredViewAsType(source, R.id.information_toolbar, "field 'mTitleBG'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.layoutSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input_layout, "field 'layoutSearchInput'", RelativeLayout.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'editTextSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_icon, "field 'imageViewSearch' and method 'onSearchClicked'");
    target.imageViewSearch = Utils.castView(view, R.id.search_icon, "field 'imageViewSearch'", ImageView.class);
    view7f0901ce = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_search, "field 'imageViewSearchClose' and method 'onCloseClicked'");
    target.imageViewSearchClose = Utils.castView(view, R.id.close_search, "field 'imageViewSearchClose'", ImageView.class);
    view7f090066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    target.infoListView = Utils.findRequiredViewAsType(source, R.id.information_list, "field 'infoListView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'noDataView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBG = null;
    target.mTitle = null;
    target.layoutSearchInput = null;
    target.editTextSearch = null;
    target.imageViewSearch = null;
    target.imageViewSearchClose = null;
    target.infoListView = null;
    target.progressBar = null;
    target.noDataView = null;

    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f090066.setOnClickListener(null);
    view7f090066 = null;
  }
}
