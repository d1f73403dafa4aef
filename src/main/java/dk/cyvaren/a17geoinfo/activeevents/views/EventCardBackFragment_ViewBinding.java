/*
 * Binds the event card back layout's views into fields of EventCardBackFragment and connects ten
 * clickable views to its handler methods. The constructor must run after the layout is inflated
 * and on the UI thread. It finds each view, casts it into the fragment field, and keeps a private
 * reference to each clickable view. unbind then uses those references to remove the listeners and
 * clears every field. unbind can be called only once per binding instance.
 */
package dk.cyvaren.a17geoinfo.activeevents.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.shared.customviews.CustomEditText;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding must keep it and call unbind
 * when the fragment's view is torn down.
 */
public class EventCardBackFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private EventCardBackFragment target;

  /**
   * These references exist only so unbind can detach the click listeners; several duplicate a
   * fragment field, but they are kept separately because go_back has no field on the fragment.
   */
  private View forgotPasswordView;
  private View alreadyAccountView;
  private View forgotLoginCancelView;
  private View signINButtonView;
  private View enterButtonView;
  private View sendButtonView;
  private View helpView;
  private View termsConditionsView;
  private View termsConditionsMsgView;
  private View goBackView;

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding one of another
   * type, throws during binding instead of leaving a null field.
   */
  @UiThread
  public EventCardBackFragment_ViewBinding(final EventCardBackFragment target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view: it is looked up once, cast into the
    // fragment field, stored for unbind, and given its listener.
    View view;
    // The quoted description is used only in the exception message when the id is absent or the
    // view has the wrong type.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_input_layout, "field 'nameLayout'", TextInputLayout.class);
    target.userNameLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'userNameLayout'", TextInputLayout.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_input_layout, "field 'passwordLayout'", TextInputLayout.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_input_layout, "field 'emailLayout'", TextInputLayout.class);
    target.forgotLoginEmailLayout = Utils.findRequiredViewAsType(source, R.id.forgot_login_email_input_layout, "field 'forgotLoginEmailLayout'", TextInputLayout.class);
    target.signINTitle = Utils.findRequiredViewAsType(source, R.id.sign_in_title, "field 'signINTitle'", TextView.class);
    // The lookup and the cast are split for clickable views so that the untyped view can also be
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.sign_in_forgot_password, "field 'forgotPassword' and method 'forgotLogin'");
    target.forgotPassword = Utils.castView(view, R.id.sign_in_forgot_password, "field 'forgotPassword'", TextView.class);
    forgotPasswordView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, so a fast double tap calls forgotLogin only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.already_account, "field 'alreadyAccount' and method 'alreadyAccountExist'");
    target.alreadyAccount = Utils.castView(view, R.id.already_account, "field 'alreadyAccount'", TextView.class);
    alreadyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alreadyAccountExist();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'forgotLoginCancel' and method 'forgotLoginCancel'");
    target.forgotLoginCancel = Utils.castView(view, R.id.cancel, "field 'forgotLoginCancel'", TextView.class);
    forgotLoginCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotLoginCancel();
      }
    });
    target.signINName = Utils.findRequiredViewAsType(source, R.id.name_input, "field 'signINName'", CustomEditText.class);
    target.signINUsername = Utils.findRequiredViewAsType(source, R.id.sign_in_username, "field 'signINUsername'", CustomEditText.class);
    target.signINPassword = Utils.findRequiredViewAsType(source, R.id.sign_in_password, "field 'signINPassword'", CustomEditText.class);
    target.signINEmail = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'signINEmail'", CustomEditText.class);
    target.forgotLoginEmail = Utils.findRequiredViewAsType(source, R.id.forgot_login_email_input, "field 'forgotLoginEmail'", CustomEditText.class);
    target.cardBack = Utils.findRequiredViewAsType(source, R.id.card_back, "field 'cardBack'", CardView.class);
    target.cardTag = Utils.findRequiredViewAsType(source, R.id.card_tag, "field 'cardTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_button, "field 'signINBTN' and method 'signIn'");
    target.signINBTN = Utils.castView(view, R.id.sign_in_button, "field 'signINBTN'", Button.class);
    signINButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_button, "field 'enterBTN' and method 'userCreation'");
    target.enterBTN = Utils.castView(view, R.id.enter_button, "field 'enterBTN'", Button.class);
    enterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userCreation();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_button, "field 'sendBTN' and method 'forgotLoginAction'");
    target.sendBTN = Utils.castView(view, R.id.send_button, "field 'sendBTN'", Button.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotLoginAction();
      }
    });
    target.infoText = Utils.findRequiredViewAsType(source, R.id.event_info_text, "field 'infoText'", TextView.class);
    target.infoTitle = Utils.findRequiredViewAsType(source, R.id.event_info_title, "field 'infoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.help, "field 'helpBTN' and method 'openEventInfoView'");
    target.helpBTN = Utils.castView(view, R.id.help, "field 'helpBTN'", ImageView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEventInfoView();
      }
    });
    // This view and the terms message below both call onTermsConditionsClicked, so either text
    // opens the same handler.
    view = Utils.findRequiredView(source, R.id.event_terms_conditions, "field 'termsConditions' and method 'onTermsConditionsClicked'");
    target.termsConditions = Utils.castView(view, R.id.event_terms_conditions, "field 'termsConditions'", TextView.class);
    termsConditionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsConditionsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.event_terms_conditions_msg, "field 'termsConditionsMsg' and method 'onTermsConditionsClicked'");
    target.termsConditionsMsg = Utils.castView(view, R.id.event_terms_conditions_msg, "field 'termsConditionsMsg'", TextView.class);
    termsConditionsMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsConditionsClicked();
      }
    });
    // go_back is bound only for its click, with no fragment field, so unbind has nothing of it to
    // null on the fragment.
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onCardFlipClicked'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listeners capture the constructor's final target, not the field, so they
        // keep calling the fragment until unbind removes them.
        target.onCardFlipClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventCardBackFragment target = this.target;
    // Guards against a second unbind; the target field is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so even a failure further down cannot lead to a
    // second unbind running.
    this.target = null;

    // Nulling the fragment fields lets the detached view tree be released while the fragment
    // itself lives on.
    target.titleLayout = null;
    target.nameLayout = null;
    target.userNameLayout = null;
    target.passwordLayout = null;
    target.emailLayout = null;
    target.forgotLoginEmailLayout = null;
    target.signINTitle = null;
    target.forgotPassword = null;
    target.alreadyAccount = null;
    target.forgotLoginCancel = null;
    target.signINName = null;
    target.signINUsername = null;
    target.signINPassword = null;
    target.signINEmail = null;
    target.forgotLoginEmail = null;
    target.cardBack = null;
    target.cardTag = null;
    target.signINBTN = null;
    target.enterBTN = null;
    target.sendBTN = null;
    target.infoText = null;
    target.infoTitle = null;
    target.helpBTN = null;
    target.termsConditions = null;
    target.termsConditionsMsg = null;

    // Removing each listener drops the anonymous class's reference to the fragment, which the view
    // would otherwise keep.
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    alreadyAccountView.setOnClickListener(null);
    alreadyAccountView = null;
    forgotLoginCancelView.setOnClickListener(null);
    forgotLoginCancelView = null;
    signINButtonView.setOnClickListener(null);
    signINButtonView = null;
    enterButtonView.setOnClickListener(null);
    enterButtonView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    termsConditionsView.setOnClickListener(null);
    termsConditionsView = null;
    termsConditionsMsgView.setOnClickListener(null);
    termsConditionsMsgView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
