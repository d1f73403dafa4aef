/*
 * Connects an UpdatePasswordFragment to its layout. The constructor finds each required view by id
 * under source, stores it in the fragment's fields, and sends clicks on the save and logout views
 * to saveSettings and logout. Only those two views are kept here, because unbind must later detach
 * their listeners. unbind also nulls every fragment field and throws IllegalStateException if
 * called again.
 */
package dk.cyvaren.a17geoinfo.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.cyvaren.a17geoinfo.R;

public class UpdatePasswordFragment_ViewBinding implements Unbinder {
  private UpdatePasswordFragment target;

  private View saveBtnClickView;

  private View logoutOptionClickView;

  @UiThread
  public UpdatePasswordFragment_ViewBinding(final UpdatePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.top_module_title_bg, "field 'titleBg'", RelativeLayout.class);
    // One lookup serves both as the typed ImageView field and as the debounced click target.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'saveSettings'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", ImageView.class);
    saveBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveSettings();
      }
    });
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEdt'", EditText.class);
    target.confirmPasswordEdt = Utils.findRequiredViewAsType(source, R.id.currPass, "field 'confirmPasswordEdt'", EditText.class);
    target.currentPasswordText = Utils.findRequiredViewAsType(source, R.id.current, "field 'currentPasswordText'", TextView.class);
    // passwordLay, logoutOption and passwordEdit are stored as plain Views, so the layout may use
    // any view type for them.
    target.passwordLay = Utils.findRequiredView(source, R.id.password_lay, "field 'passwordLay'");
    view = Utils.findRequiredView(source, R.id.logout_option, "field 'logoutOption' and method 'logout'");
    target.logoutOption = view;
    logoutOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    target.passwordEdit = Utils.findRequiredView(source, R.id.password_edit, "field 'passwordEdit'");
    target.currentPassMessage = Utils.findRequiredViewAsType(source, R.id.current_pass_message, "field 'currentPassMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled before any field is cleared, so the null check turns a second unbind into
    // an exception.
    UpdatePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBg = null;
    target.saveBtn = null;
    target.passwordEdt = null;
    target.confirmPasswordEdt = null;
    target.currentPasswordText = null;
    target.passwordLay = null;
    target.logoutOption = null;
    target.passwordEdit = null;
    target.currentPassMessage = null;

    // The listeners capture the fragment, so removing them drops the views' path back to it.
    saveBtnClickView.setOnClickListener(null);
    saveBtnClickView = null;
    logoutOptionClickView.setOnClickListener(null);
    logoutOptionClickView = null;
  }
}
