/*
 * Binds ProfileSettingsFragment's title background, save button and five edit fields from the
 * inflated layout, and fails if any id is missing. Taps on the save button go through a debounced
 * listener to saveProfile. The save button view is kept in its own field so unbind can remove the
 * listener after nulling the fragment's fields. unbind works once; a second call throws
 * IllegalStateException.
 */
package dk.cyvaren.a17geoinfo.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.cyvaren.a17geoinfo.R;

public class ProfileSettingsFragment_ViewBinding implements Unbinder {
  private ProfileSettingsFragment target;

  private View saveBtnClickView;

  @UiThread
  public ProfileSettingsFragment_ViewBinding(final ProfileSettingsFragment target, View source) {
    this.target = target;

    View view;
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.top_module_title_bg, "field 'titleBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'saveProfile'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", ImageView.class);
    saveBtnClickView = view;
    // Debounced, so a rapid double tap calls saveProfile once and sends one settings update rather
    // than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveProfile();
      }
    });
    target.company = Utils.findRequiredViewAsType(source, R.id.profile_company, "field 'company'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'email'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.profile_phone, "field 'phone'", EditText.class);
    target.linkedIn = Utils.findRequiredViewAsType(source, R.id.profile_linkedin, "field 'linkedIn'", EditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.profile_description, "field 'description'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBg = null;
    target.saveBtn = null;
    target.company = null;
    target.email = null;
    target.phone = null;
    target.linkedIn = null;
    target.description = null;

    // The listener captured the fragment, so it is detached here to drop the button's reference to
    // it.
    saveBtnClickView.setOnClickListener(null);
    saveBtnClickView = null;
  }
}
