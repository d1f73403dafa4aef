/*
 * Connects NotificationFragment's title background and four switches to views found under a given
 * root, and clears them again on unbind. A lookup fails if an id is missing or has the wrong type.
 * The fragment attaches the switch listeners itself, so unbind only nulls the fields.
 */
package dk.cyvaren.a17geoinfo.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.cyvaren.a17geoinfo.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    target.titleBg = Utils.findRequiredViewAsType(source, R.id.top_module_title_bg, "field 'titleBg'", RelativeLayout.class);
    target.voteSwitch = Utils.findRequiredViewAsType(source, R.id.vote_switch, "field 'voteSwitch'", Switch.class);
    target.updateSwitch = Utils.findRequiredViewAsType(source, R.id.update_switch, "field 'updateSwitch'", Switch.class);
    target.inviteSwitch = Utils.findRequiredViewAsType(source, R.id.invite_switch, "field 'inviteSwitch'", Switch.class);
    target.messageSwitch = Utils.findRequiredViewAsType(source, R.id.message_switch, "field 'messageSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    // Nulling target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBg = null;
    target.voteSwitch = null;
    target.updateSwitch = null;
    target.inviteSwitch = null;
    target.messageSwitch = null;
  }
}
