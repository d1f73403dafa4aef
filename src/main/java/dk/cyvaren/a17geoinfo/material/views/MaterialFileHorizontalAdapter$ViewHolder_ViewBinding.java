/*
 * Wires the four views of a horizontal file card into a MaterialFileHorizontalAdapter.ViewHolder,
 * following the ButterKnife binding pattern. The constructor looks up each view by id under source
 * and stores it in the matching holder field. unbind clears those fields and the stored target, so
 * each binding can be unbound only once.
 */
package dk.cyvaren.a17geoinfo.material.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.cyvaren.a17geoinfo.R;

public class MaterialFileHorizontalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MaterialFileHorizontalAdapter.ViewHolder target;

  @UiThread
  public MaterialFileHorizontalAdapter$ViewHolder_ViewBinding(
      MaterialFileHorizontalAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent under source or the view is of another
    // class; the quoted text names the field in that error.
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'mFileName'", TextView.class);
    target.mFileDate = Utils.findRequiredViewAsType(source, R.id.file_date, "field 'mFileDate'", TextView.class);
    target.mDocImage = Utils.findRequiredViewAsType(source, R.id.doc_image, "field 'mDocImage'", ImageView.class);
    target.mPinIcon = Utils.findRequiredViewAsType(source, R.id.pin_icon, "field 'mPinIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialFileHorizontalAdapter.ViewHolder target = this.target;
    // A second unbind call finds the target already cleared and throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFileName = null;
    target.mFileDate = null;
    target.mDocImage = null;
    target.mPinIcon = null;
  }
}
