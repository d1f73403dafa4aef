/*
 * Looks up required views under a root view, stores them in fields of an EventActivity, and sends
 * clicks on the three tab text views to its toPlanned, toOngoing and toPrevious methods through
 * debounced listeners. The constructor does all the binding. unbind reverses it and throws if
 * called a second time.
 */
package dk.cyvaren.a17geoinfo.activeevents.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.cyvaren.a17geoinfo.R;

public class EventActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields; it is set to null once unbound, which
   * marks the binding as cleared.
   */
  private EventActivity target;

  /**
   * Clicked views are kept here so their listeners can still be removed after the activity's
   * fields are nulled.
   */
  private View view2131230787;

  private View view2131230866;

  private View view2131230888;

  @UiThread
  public EventActivity_ViewBinding(EventActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventActivity_ViewBinding(final EventActivity target, View source) {
    this.target = target;

    View view;
    target.buttonLayout = Utils.findRequiredView(source, R.id.top_button_layout, "field 'buttonLayout'");
    target.bgImageView = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'bgImageView'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    // Lookup and cast are separate steps because this view serves both a field and a click method;
    // a missing or wrongly typed view throws using the quoted description.
    view = Utils.findRequiredView(source, R.id.planned, "field 'mPlanned' and method 'toPlanned'");
    target.mPlanned = Utils.castView(view, R.id.planned, "field 'mPlanned'", TextView.class);
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPlanned(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ongoing, "field 'mOngoing' and method 'toOngoing'");
    target.mOngoing = Utils.castView(view, R.id.ongoing, "field 'mOngoing'", TextView.class);
    view2131230787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOngoing(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.previous, "field 'mPrevious' and method 'toPrevious'");
    target.mPrevious = Utils.castView(view, R.id.previous, "field 'mPrevious'", TextView.class);
    view2131230888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPrevious(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled so that the activity's fields can still be
    // cleared below.
    EventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLayout = null;
    target.bgImageView = null;
    target.mViewPager = null;
    target.mPlanned = null;
    target.mOngoing = null;
    target.mPrevious = null;

    // Detaching each listener drops the view's reference to the activity that the anonymous
    // listener captured.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
  }
}
