/*
 * Binds the single support text view of an EventSupportFragment from its layout and nulls it again
 * in unbind. With no clickable views, the binding holds only the target, and a second unbind
 * throws once that target has been cleared.
 */
package dk.cyvaren.a17geoinfo.activeevents.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.cyvaren.a17geoinfo.R;

public class EventSupportFragment_ViewBinding implements Unbinder {
  private EventSupportFragment target;

  @UiThread
  public EventSupportFragment_ViewBinding(EventSupportFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks textViewSupport or that id is not a TextView.
    target.supportTextView = Utils.findRequiredViewAsType(source, R.id.textViewSupport, "field 'supportTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventSupportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.supportTextView = null;
  }
}
