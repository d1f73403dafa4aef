/*
 * Binds the help sheet's pager, tab layout and close icon into an EventInfoFragment, and routes
 * taps on the icon to closeDialog. unbind nulls the three fields and removes the icon's listener
 * through the closeView reference, which outlives the cleared target. A second unbind throws.
 */
package dk.cyvaren.a17geoinfo.activeevents.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dk.cyvaren.a17geoinfo.R;

public class EventInfoFragment_ViewBinding implements Unbinder {
  private EventInfoFragment target;

  private View closeView;

  @UiThread
  public EventInfoFragment_ViewBinding(final EventInfoFragment target, View source) {
    this.target = target;

    View view;
    target.viewPagerHelpSupport = Utils.findRequiredViewAsType(source, R.id.viewPagerHelpSupport, "field 'viewPagerHelpSupport'", ViewPager.class);
    target.tabLayoutHelpSupport = Utils.findRequiredViewAsType(source, R.id.tabLayoutHelpSupport, "field 'tabLayoutHelpSupport'", TabLayout.class);
    // The icon is fetched once and cast, so the closeImageView field and the click listener share
    // one view.
    view = Utils.findRequiredView(source, R.id.close_info_view, "field 'closeImageView' and method 'closeDialog'");
    target.closeImageView = Utils.castView(view, R.id.close_info_view, "field 'closeImageView'", ImageView.class);
    closeView = view;
    // The debouncing listener ignores repeat taps until the pending one is handled, so closeDialog
    // is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventInfoFragment target = this.target;
    // Guards against a second unbind, because the target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerHelpSupport = null;
    target.tabLayoutHelpSupport = null;
    target.closeImageView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
