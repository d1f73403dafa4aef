/*
 * Binds the contact form's three text fields and its send button from the layout into an
 * EventContactFragment, and routes send clicks to sendSupportAction. unbind clears those fields
 * and the click listener. The button view is also kept in sendButtonView, so its listener can
 * still be removed after the fragment's fields are nulled. A second unbind throws.
 */
package dk.cyvaren.a17geoinfo.activeevents.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.cyvaren.a17geoinfo.R;

public class EventContactFragment_ViewBinding implements Unbinder {
  private EventContactFragment target;

  private View sendButtonView;

  @UiThread
  public EventContactFragment_ViewBinding(final EventContactFragment target, View source) {
    this.target = target;

    View view;
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", TextView.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editTextEmail, "field 'editTextEmail'", TextView.class);
    target.editTextComments = Utils.findRequiredViewAsType(source, R.id.editTextComments, "field 'editTextComments'", TextView.class);
    // The button is fetched once and cast, so the field and the click listener refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.buttonSend, "field 'sendButton' and method 'sendSupportAction'");
    target.sendButton = Utils.castView(view, R.id.buttonSend, "field 'sendButton'", Button.class);
    sendButtonView = view;
    // Debouncing drops repeat taps that arrive before the pending click runs, which keeps one tap
    // from sending the mail twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSupportAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventContactFragment target = this.target;
    // The target is read before being nulled, so only the first unbind proceeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextName = null;
    target.editTextEmail = null;
    target.editTextComments = null;
    target.sendButton = null;

    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
