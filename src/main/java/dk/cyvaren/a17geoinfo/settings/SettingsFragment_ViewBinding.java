/*
 * Connects a SettingsFragment to the views of its inflated layout. The constructor looks up each
 * view by id under source and stores the typed views in the fragment's fields. It also attaches
 * click listeners that pass taps on to fragment methods, and keeps each clickable view in a
 * private field here so unbind can reach it later. unbind undoes both steps, and because it clears
 * target first, a second call fails with IllegalStateException. The constructor must run on the UI
 * thread after the layout is inflated, since every lookup is required.
 */
package dk.cyvaren.a17geoinfo.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.shared.customviews.MaterialLetterIcon;

/**
 * Holds the bound fragment and, for each clickable view, the view itself; these fields are
 * unbind's only way to reach the listeners.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null value is what marks the bindings
   * as cleared.
   */
  private SettingsFragment target;

  private View profileImageClickView;

  private View profileImageEmptyClickView;

  private View securityOptionClickView;

  private View saveBtnClickView;

  private View profileDetailsClickView;

  private View groupOptionClickView;

  private View socialOptionClickView;

  private View pinsOptionClickView;

  private View disclaimerClickView;

  private View notificationOptionClickView;

  private View privacyOptionClickView;

  private View aboutOptionClickView;

  private View tutorialOptionClickView;

  private View editProfileImageClickView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener; its value is copied into the
    // matching click-view field before the next lookup overwrites it.
    View view;
    // Each findRequired call throws an exception naming the quoted field when the id is missing
    // from source or the view has another type, so a layout edit that drops or retypes one of
    // these ids breaks binding at once instead of leaving a null field.
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.top_module_title_bg, "field 'titleBg'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.top_module_title, "field 'title'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.profileLayout = Utils.findRequiredViewAsType(source, R.id.profile_layout, "field 'profileLayout'", RelativeLayout.class);
    target.first_name = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'first_name'", EditText.class);
    target.last_name = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'last_name'", EditText.class);
    target.partner = Utils.findRequiredViewAsType(source, R.id.partner, "field 'partner'", EditText.class);
    // Found untyped first because the same view feeds the field, the listener and
    // profileImageClickView; castView then checks that it is a MaterialLetterIcon.
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'profileImage' and method 'showFileChooser'");
    target.profileImage = Utils.castView(view, R.id.profile_image, "field 'profileImage'", MaterialLetterIcon.class);
    profileImageClickView = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession. The anonymous
    // class captures target, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFileChooser();
      }
    });
    // The filled and empty profile icons, and edit_profile_image further down, all call
    // showFileChooser, so any of the three opens the same chooser.
    view = Utils.findRequiredView(source, R.id.profile_image_empty, "field 'profileImageEmpty' and method 'showFileChooser'");
    target.profileImageEmpty = Utils.castView(view, R.id.profile_image_empty, "field 'profileImageEmpty'", MaterialLetterIcon.class);
    profileImageEmptyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFileChooser();
      }
    });
    view = Utils.findRequiredView(source, R.id.security_option, "field 'securityOption' and method 'securityDetails'");
    // Stored as a plain View without a cast, so the layout may use any view type for
    // security_option; roleLayout below is treated the same way.
    target.securityOption = view;
    securityOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.securityDetails();
      }
    });
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    target.roleText = Utils.findRequiredViewAsType(source, R.id.role_view, "field 'roleText'", TextView.class);
    target.roleLayout = Utils.findRequiredView(source, R.id.role_layout, "field 'roleLayout'");
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'saveProfile'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", ImageView.class);
    saveBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveProfile();
      }
    });
    // From here on the views get only a listener and no fragment field, so the fragment reaches
    // them only through their clicks.
    view = Utils.findRequiredView(source, R.id.profile_details, "method 'profileDetails'");
    profileDetailsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profileDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_option, "method 'groupDetails'");
    groupOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.social_option, "method 'socialDetails'");
    socialOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.socialDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.pins_option, "method 'pinsDetails'");
    pinsOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinsDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.disclaimer, "method 'disclaimer'");
    disclaimerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disclaimer();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_option, "method 'notificationDetails'");
    notificationOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notificationDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_option, "method 'privacyDetails'");
    privacyOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_option, "method 'aboutDetails'");
    aboutOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.tutorial_option, "method 'tutorialDetails'");
    tutorialOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tutorialDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_profile_image, "method 'showFileChooser'");
    editProfileImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFileChooser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field before clearing anything, so a repeated call
    // throws at the check instead of touching the views twice.
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the fragment with no references into the old view tree.
    target.titleBg = null;
    target.title = null;
    target.progressBar = null;
    target.profileLayout = null;
    target.first_name = null;
    target.last_name = null;
    target.partner = null;
    target.profileImage = null;
    target.profileImageEmpty = null;
    target.securityOption = null;
    target.appVersion = null;
    target.roleText = null;
    target.roleLayout = null;
    target.saveBtn = null;

    // Each listener holds the fragment, so clearing it removes the view's path back to the
    // fragment; the click-view fields are then nulled to release the views themselves. These calls
    // rely on the constructor having finished, because that is where every click-view field is
    // set.
    profileImageClickView.setOnClickListener(null);
    profileImageClickView = null;
    profileImageEmptyClickView.setOnClickListener(null);
    profileImageEmptyClickView = null;
    securityOptionClickView.setOnClickListener(null);
    securityOptionClickView = null;
    saveBtnClickView.setOnClickListener(null);
    saveBtnClickView = null;
    profileDetailsClickView.setOnClickListener(null);
    profileDetailsClickView = null;
    groupOptionClickView.setOnClickListener(null);
    groupOptionClickView = null;
    socialOptionClickView.setOnClickListener(null);
    socialOptionClickView = null;
    pinsOptionClickView.setOnClickListener(null);
    pinsOptionClickView = null;
    disclaimerClickView.setOnClickListener(null);
    disclaimerClickView = null;
    notificationOptionClickView.setOnClickListener(null);
    notificationOptionClickView = null;
    privacyOptionClickView.setOnClickListener(null);
    privacyOptionClickView = null;
    aboutOptionClickView.setOnClickListener(null);
    aboutOptionClickView = null;
    tutorialOptionClickView.setOnClickListener(null);
    tutorialOptionClickView = null;
    editProfileImageClickView.setOnClickListener(null);
    editProfileImageClickView = null;
  }
}
