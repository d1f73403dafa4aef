/*
 * Connects MaterialFolderFragment's annotated view fields to the views of an inflated layout and
 * clears them again. The constructor looks up each id in the source view and assigns the result to
 * the target. unbind nulls every field and may run only once.
 */
package dk.cyvaren.a17geoinfo.material.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.cyvaren.a17geoinfo.R;

public class MaterialFolderFragment_ViewBinding implements Unbinder {
  private MaterialFolderFragment target;

  @UiThread
  public MaterialFolderFragment_ViewBinding(MaterialFolderFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has the wrong type, so
    // all seven views must exist in fragment_material.
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.top_module_title_bg, "field 'titleBg'", RelativeLayout.class);
    target.mUpdatedFileList = Utils.findRequiredViewAsType(source, R.id.update_material_horizontal, "field 'mUpdatedFileList'", RecyclerView.class);
    target.mMaterialList = Utils.findRequiredViewAsType(source, R.id.material_list, "field 'mMaterialList'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_module_title, "field 'mTitle'", TextView.class);
    target.updateLayout = Utils.findRequiredViewAsType(source, R.id.update_layout, "field 'updateLayout'", LinearLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'loadingBar'", ProgressBar.class);
    // tapHeader is declared as a plain View, so it is fetched without a type cast.
    target.tapHeader = Utils.findRequiredView(source, R.id.tap_header, "field 'tapHeader'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialFolderFragment target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBg = null;
    target.mUpdatedFileList = null;
    target.mMaterialList = null;
    target.mTitle = null;
    target.updateLayout = null;
    target.loadingBar = null;
    target.tapHeader = null;
  }
}
