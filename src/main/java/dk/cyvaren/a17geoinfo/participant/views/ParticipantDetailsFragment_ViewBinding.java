/*
 * Connects a ParticipantDetailsFragment to the views of its inflated layout and later releases
 * them. The constructor looks up each view by resource id in source and stores it in the matching
 * field of target. It also attaches click listeners to three action icons, and these call
 * setFavourite, sendMessage and addToContacts on target. Those three clicked views are also kept
 * in this object's own fields so that unbind can detach their listeners. unbind clears every field
 * it set and may run only once per binding.
 */
package dk.cyvaren.a17geoinfo.participant.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.shared.customviews.MaterialLetterIcon;

public class ParticipantDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private ParticipantDetailsFragment target;

  /**
   * Holds the favourite icon only so that unbind can remove its click listener; view7f090138 and
   * view7f090073 do the same for the message and contacts icons.
   */
  private View view7f0900bb;

  private View view7f090138;

  private View view7f090073;

  /**
   * Must run on the main thread. Each required lookup throws an IllegalStateException naming the
   * quoted field when the id is missing from source or the view has another type. A layout change
   * that drops or retypes a view therefore fails here rather than leaving a null field.
   */
  @UiThread
  public ParticipantDetailsFragment_ViewBinding(final ParticipantDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    target.vImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'vImage'", MaterialLetterIcon.class);
    target.vForename = Utils.findRequiredViewAsType(source, R.id.forename, "field 'vForename'", TextView.class);
    target.vSurname = Utils.findRequiredViewAsType(source, R.id.surname, "field 'vSurname'", TextView.class);
    target.vCompanyLayout = Utils.findRequiredViewAsType(source, R.id.company_layout, "field 'vCompanyLayout'", LinearLayout.class);
    target.vCompany = Utils.findRequiredViewAsType(source, R.id.company_value, "field 'vCompany'", TextView.class);
    target.vEmailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'vEmailLayout'", LinearLayout.class);
    target.vEmail = Utils.findRequiredViewAsType(source, R.id.email_value, "field 'vEmail'", TextView.class);
    // Clickable views are found and cast in two steps so the same View can be cast into the target
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.fav_action, "field 'vFavourite' and method 'setFavourite'");
    target.vFavourite = Utils.castView(view, R.id.fav_action, "field 'vFavourite'", ImageView.class);
    view7f0900bb = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls setFavourite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFavourite();
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_action, "field 'vMessage' and method 'sendMessage'");
    target.vMessage = Utils.castView(view, R.id.msg_action, "field 'vMessage'", ImageView.class);
    view7f090138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.contacts_action, "field 'vContacts' and method 'addToContacts'");
    target.vContacts = Utils.castView(view, R.id.contacts_action, "field 'vContacts'", ImageView.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToContacts();
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.pts_header_layout, "field 'titleLayout'", RelativeLayout.class);
    target.profileBG = Utils.findRequiredViewAsType(source, R.id.relativeLayoutProfileBG, "field 'profileBG'", RelativeLayout.class);
    target.vDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'vDescription'", TextView.class);
    target.vLinkedinLayout = Utils.findRequiredViewAsType(source, R.id.linkedin_layout, "field 'vLinkedinLayout'", LinearLayout.class);
    target.vLinkedin = Utils.findRequiredViewAsType(source, R.id.linkedin_value, "field 'vLinkedin'", TextView.class);
    target.vPhoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'vPhoneLayout'", LinearLayout.class);
    target.vPhone = Utils.findRequiredViewAsType(source, R.id.phone_value, "field 'vPhone'", TextView.class);
    target.vTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'vTitleLayout'", LinearLayout.class);
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title_value, "field 'vTitle'", TextView.class);
    target.visitsCount = Utils.findRequiredViewAsType(source, R.id.visits_count, "field 'visitsCount'", TextView.class);
    target.favouriteCount = Utils.findRequiredViewAsType(source, R.id.fav_count, "field 'favouriteCount'", TextView.class);
    target.lastVisitedTime = Utils.findRequiredViewAsType(source, R.id.check_in_time, "field 'lastVisitedTime'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version. A second call throws
   * IllegalStateException because the first call set target to null.
   */
  @CallSuper
  @Override
  public void unbind() {
    ParticipantDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vImage = null;
    target.vForename = null;
    target.vSurname = null;
    target.vCompanyLayout = null;
    target.vCompany = null;
    target.vEmailLayout = null;
    target.vEmail = null;
    target.vFavourite = null;
    target.vMessage = null;
    target.vContacts = null;
    target.titleLayout = null;
    target.profileBG = null;
    target.vDescription = null;
    target.vLinkedinLayout = null;
    target.vLinkedin = null;
    target.vPhoneLayout = null;
    target.vPhone = null;
    target.vTitleLayout = null;
    target.vTitle = null;
    target.visitsCount = null;
    target.favouriteCount = null;
    target.lastVisitedTime = null;

    // Removing the listeners drops the anonymous listeners' captured reference to target, so the
    // views no longer keep the fragment reachable.
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f090138.setOnClickListener(null);
    view7f090138 = null;
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
  }
}
