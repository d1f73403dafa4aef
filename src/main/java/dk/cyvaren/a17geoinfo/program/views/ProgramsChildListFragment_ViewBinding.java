/*
 * Binds ProgramsChildListFragment's toolbar background, title and child RecyclerView from its
 * layout by id, and fails if any of them is missing or of the wrong type. unbind nulls the three
 * fields and throws if the binding has already been cleared.
 */
package dk.cyvaren.a17geoinfo.program.views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.cyvaren.a17geoinfo.R;

public class ProgramsChildListFragment_ViewBinding implements Unbinder {
  private ProgramsChildListFragment target;

  @UiThread
  public ProgramsChildListFragment_ViewBinding(ProgramsChildListFragment target, View source) {
    this.target = target;

    target.titleBg = Utils.findRequiredViewAsType(source, R.id.program_child_toolbar, "field 'titleBg'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.childList = Utils.findRequiredViewAsType(source, R.id.child_list, "field 'childList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramsChildListFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind call fail rather than succeed
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBg = null;
    target.title = null;
    target.childList = null;
  }
}
