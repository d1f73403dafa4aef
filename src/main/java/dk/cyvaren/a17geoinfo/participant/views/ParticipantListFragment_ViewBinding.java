/*
 * Binds ParticipantListFragment's list and loader fields from the inflated view, and fails if
 * either id is missing. unbind sets both fields to null. There are no click listeners to detach. A
 * second unbind throws, because target is nulled on the first.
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

public class ParticipantListFragment_ViewBinding implements Unbinder {
  private ParticipantListFragment target;

  @UiThread
  public ParticipantListFragment_ViewBinding(ParticipantListFragment target, View source) {
    this.target = target;

    target.pts_list = Utils.findRequiredViewAsType(source, R.id.participants_list, "field 'pts_list'", RecyclerView.class);
    target.pts_loader = Utils.findRequiredViewAsType(source, R.id.participants_loader, "field 'pts_loader'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ParticipantListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pts_list = null;
    target.pts_loader = null;
  }
}
