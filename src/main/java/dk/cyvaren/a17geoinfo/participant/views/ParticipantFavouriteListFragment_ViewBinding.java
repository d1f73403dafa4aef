/*
 * Connects a ParticipantFavouriteListFragment to its RecyclerView and ProgressBar by resource id.
 * It throws IllegalStateException naming the field when either view is missing or of another type.
 * unbind nulls both fields and its own target, so a second unbind throws.
 */
package dk.cyvaren.a17geoinfo.participant.views;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.cyvaren.a17geoinfo.R;

public class ParticipantFavouriteListFragment_ViewBinding implements Unbinder {
  private ParticipantFavouriteListFragment target;

  @UiThread
  public ParticipantFavouriteListFragment_ViewBinding(ParticipantFavouriteListFragment target,
      View source) {
    this.target = target;

    target.pts_list = Utils.findRequiredViewAsType(source, R.id.participants_list, "field 'pts_list'", RecyclerView.class);
    target.pts_loader = Utils.findRequiredViewAsType(source, R.id.participants_loader, "field 'pts_loader'", ProgressBar.class);
  }

  /**
   * Overrides must call this version. After it runs, the fragment's view fields stay null until a
   * new binding is made.
   */
  @CallSuper
  @Override
  public void unbind() {
    ParticipantFavouriteListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pts_list = null;
    target.pts_loader = null;
  }
}
