/*
 * Butter Knife binding that finds PusherActivity's grid RecyclerView and bottom navigation in a
 * view tree and writes them into the activity's fields. unbind later sets those fields back to
 * null.
 */
package dk.cyvaren.a17geoinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binds PusherActivity's views onto the target. Subclass bindings call this constructor first and
 * this unbind last.
 */
public class PusherActivity_ViewBinding implements Unbinder {
  private PusherActivity target;

  @UiThread
  public PusherActivity_ViewBinding(PusherActivity target) {
    // The activity form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PusherActivity_ViewBinding(PusherActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.gridRecyclerView = Utils.findRequiredViewAsType(source, R.id.grid_recycler, "field 'gridRecyclerView'", RecyclerView.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PusherActivity target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridRecyclerView = null;
    target.navigation = null;
  }
}
