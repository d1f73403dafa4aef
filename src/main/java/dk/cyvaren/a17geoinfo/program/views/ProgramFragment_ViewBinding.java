/*
 * Connects a ProgramFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, casts it and stores it in the fragment's fields, and it sends taps on the
 * favourite icon to the fragment's favouritesSwitcher. unbind reverses this by clearing those
 * fields and the icon's click listener. A binding can be cleared only once; a second unbind call
 * throws.
 */
package dk.cyvaren.a17geoinfo.program.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dk.cyvaren.a17geoinfo.R;

public class ProgramFragment_ViewBinding implements Unbinder {
  private ProgramFragment target;

  /**
   * Keeps the favourite icon view so unbind can still detach its click listener after the
   * fragment's own field has been nulled.
   */
  private View view7f0900bd;

  @UiThread
  public ProgramFragment_ViewBinding(final ProgramFragment target, View source) {
    this.target = target;

    View view;
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.program_toolbar, "field 'titleBg'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    // One lookup serves two needs: the same view is cast into the fragment's field and is also
    // kept as the click source for favouritesSwitcher.
    view = Utils.findRequiredView(source, R.id.fav_icon, "field 'imageViewToolbarFavourite' and method 'favouritesSwitcher'");
    target.imageViewToolbarFavourite = Utils.castView(view, R.id.fav_icon, "field 'imageViewToolbarFavourite'", ImageView.class);
    view7f0900bd = view;
    // A debouncing listener is used so a quick double tap does not call favouritesSwitcher twice
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.favouritesSwitcher();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.program_list_tabs, "field 'tabLayout'", TabLayout.class);
    target.programViewPager = Utils.findRequiredViewAsType(source, R.id.program_list_viewpager, "field 'programViewPager'", ViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.tabsContainer = Utils.findRequiredViewAsType(source, R.id.tab_container_layout, "field 'tabsContainer'", RelativeLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'noDataView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramFragment target = this.target;
    // Taking target and nulling it before any other work makes a repeated unbind call fail with
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBg = null;
    target.title = null;
    target.imageViewToolbarFavourite = null;
    target.tabLayout = null;
    target.programViewPager = null;
    target.progressBar = null;
    target.tabsContainer = null;
    target.noDataView = null;

    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
  }
}
