/*
 * Binds the six views of a vertical file row into a MaterialFileListAdapter.ViewHolder. The
 * constructor looks up each view by id under source and stores it in the matching holder field.
 * unbind nulls those fields and drops the target.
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

public class MaterialFileListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MaterialFileListAdapter.ViewHolder target;

  @UiThread
  public MaterialFileListAdapter$ViewHolder_ViewBinding(MaterialFileListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mFileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'mFileName'", TextView.class);
    target.mFileDate = Utils.findRequiredViewAsType(source, R.id.file_date, "field 'mFileDate'", TextView.class);
    target.mDocImage = Utils.findRequiredViewAsType(source, R.id.doc_image, "field 'mDocImage'", ImageView.class);
    target.mPinIcon = Utils.findRequiredViewAsType(source, R.id.pin_icon, "field 'mPinIcon'", ImageView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
    // findRequiredView returns a plain View with no class check, matching the View type of
    // mFileLayout.
    target.mFileLayout = Utils.findRequiredView(source, R.id.file_layout, "field 'mFileLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialFileListAdapter.ViewHolder target = this.target;
    // This check makes unbind single-use, because the target reference is cleared before the
    // holder fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFileName = null;
    target.mFileDate = null;
    target.mDocImage = null;
    target.mPinIcon = null;
    target.mShare = null;
    target.mFileLayout = null;
  }
}
