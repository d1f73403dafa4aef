/*
 * Binds the views of a DashboardActivity layout to the activity's fields and connects five
 * clickable views to its methods. The constructor first lets the superclass bind its own views. It
 * then looks up each id under the source view, assigning activity fields and keeping the clickable
 * views in private fields. unbind clears those fields and click listeners before handing off to
 * the superclass, and it may run only once per binding.
 */
package dk.cyvaren.a17geoinfo.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.cyvaren.a17geoinfo.PusherActivity_ViewBinding;
import dk.cyvaren.a17geoinfo.R;

public class DashboardActivity_ViewBinding extends PusherActivity_ViewBinding {
  private DashboardActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners; apart from
   * swipeUpCloseLayout, they have no matching field on the activity.
   */
  private View swipeUpCloseLayoutView;

  private View closeIconView;

  private View backArrowView;

  private View closeFileView;

  private View settingsView;

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // Using the window's decor view as the root lets lookups reach every view in the activity's
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    // The superclass binds its own fields first, so everything PusherActivity expects is set
    // before this class assigns the dashboard fields.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is missing, and the typed
    // variant also throws if the view has another class. The layout ids and the field types must
    // therefore stay in step.
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_container, "field 'menuLayout'", RelativeLayout.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.menuTitle = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'menuTitle'", TextView.class);
    target.menuBGLayout = Utils.findRequiredView(source, R.id.menu_layout, "field 'menuBGLayout'");
    target.swipeUpCloseMenu = Utils.findRequiredViewAsType(source, R.id.swipe_up_close_menu, "field 'swipeUpCloseMenu'", ImageView.class);
    // This view is both a field and a click target, so it is stored twice: once on the activity
    // and once here for unbind.
    view = Utils.findRequiredView(source, R.id.swipe_up_close_layout, "field 'swipeUpCloseLayout' and method 'dummyAction'");
    target.swipeUpCloseLayout = view;
    swipeUpCloseLayoutView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dummyAction();
      }
    });
    target.bgColorMenu = Utils.findRequiredViewAsType(source, R.id.bg_color_menu, "field 'bgColorMenu'", ImageView.class);
    target.bgColorMenuLayout = Utils.findRequiredView(source, R.id.bg_color_menu_layout, "field 'bgColorMenuLayout'");
    target.fileListLayout = Utils.findRequiredView(source, R.id.file_list_layout, "field 'fileListLayout'");
    target.fileList = Utils.findRequiredViewAsType(source, R.id.file_list, "field 'fileList'", RecyclerView.class);
    target.fileTopGray = Utils.findRequiredViewAsType(source, R.id.file_top_gray, "field 'fileTopGray'", ImageView.class);
    target.dashboardBG = Utils.findRequiredViewAsType(source, R.id.dashboard_bg_image, "field 'dashboardBG'", ImageView.class);
    // Views bound only for a click handler are kept in this class and never assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.close_icon, "method 'closeMenuAction'");
    closeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeMenuAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'toActiveEvents'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toActiveEvents();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_file, "method 'closeProgramFiles'");
    closeFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeProgramFiles();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "method 'loadSettings'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadSettings();
      }
    });
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    // Nulling target before clearing the fields marks the binding as used, so a second unbind
    // fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuLayout = null;
    target.container = null;
    target.menuTitle = null;
    target.menuBGLayout = null;
    target.swipeUpCloseMenu = null;
    target.swipeUpCloseLayout = null;
    target.bgColorMenu = null;
    target.bgColorMenuLayout = null;
    target.fileListLayout = null;
    target.fileList = null;
    target.fileTopGray = null;
    target.dashboardBG = null;

    // Each anonymous listener captures the activity, so removing the listeners drops the views'
    // references to it.
    swipeUpCloseLayoutView.setOnClickListener(null);
    swipeUpCloseLayoutView = null;
    closeIconView.setOnClickListener(null);
    closeIconView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    closeFileView.setOnClickListener(null);
    closeFileView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;

    // The superclass unbinds last, after every field this class owns has been cleared.
    super.unbind();
  }
}
