/*
 * Connects the views of a ProgramDetailsFragment layout to that fragment's fields, and routes taps
 * on nine of those views to the fragment's navigation, note, favourite, calendar, file and map
 * methods. The constructor finds every view by id inside the given root, casts it to the field's
 * type and assigns it into the target, so it must run after that layout is inflated. Each
 * clickable view is also kept here so that unbind can later detach its listener and drop every
 * view reference from the fragment. Construction comes first and unbind follows once.
 */
package dk.cyvaren.a17geoinfo.program.views;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.cyvaren.a17geoinfo.R;

public class ProgramDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect and reject a
   * second call.
   */
  private ProgramDetailsFragment target;

  /**
   * This field and the eight below each keep one view that received a click listener. Unbind must
   * reach those views again to remove the listeners, including the two views that are never stored
   * on the fragment.
   */
  private View view1642;

  private View view1640;

  private View view1328;

  private View view1327;

  private View view1803;

  private View view1804;

  private View view1802;

  private View view1801;

  private View view1805;

  /**
   * Every lookup uses the required variants. A missing id, or a view of another type than the
   * field expects, makes construction fail with the quoted field or method description in the
   * message instead of leaving a null field.
   */
  @UiThread
  public ProgramDetailsFragment_ViewBinding(final ProgramDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.programContainer = Utils.findRequiredViewAsType(source, R.id.pg_container, "field 'programContainer'", NestedScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.programTitle = Utils.findRequiredViewAsType(source, R.id.program_title, "field 'programTitle'", TextView.class);
    target.programTime = Utils.findRequiredViewAsType(source, R.id.program_time, "field 'programTime'", TextView.class);
    target.programLocation = Utils.findRequiredViewAsType(source, R.id.program_location, "field 'programLocation'", TextView.class);
    target.programDescription = Utils.findRequiredViewAsType(source, R.id.program_description, "field 'programDescription'", WebView.class);
    target.navigationLayout = Utils.findRequiredViewAsType(source, R.id.navigation_layout, "field 'navigationLayout'", LinearLayout.class);
    // The left arrow and the previous-page text both call goToPreviousPage, and the right arrow
    // and the next-page text both call goToNextPage, so each direction has two tap targets bound
    // to one method.
    view = Utils.findRequiredView(source, R.id.left_arrow, "field 'leftArrow' and method 'goToPreviousPage'");
    target.leftArrow = Utils.castView(view, R.id.left_arrow, "field 'leftArrow'", ImageView.class);
    view1642 = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap results in a single
    // handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPreviousPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_arrow, "field 'rightArrow' and method 'goToNextPage'");
    target.rightArrow = Utils.castView(view, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
    view1640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNextPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.previous_page, "field 'previousPage' and method 'goToPreviousPage'");
    target.previousPage = Utils.castView(view, R.id.previous_page, "field 'previousPage'", TextView.class);
    view1328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPreviousPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_page, "field 'nextPage' and method 'goToNextPage'");
    target.nextPage = Utils.castView(view, R.id.next_page, "field 'nextPage'", TextView.class);
    view1327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNextPage();
      }
    });
    target.speakersLayout = Utils.findRequiredViewAsType(source, R.id.speaker_layout, "field 'speakersLayout'", RelativeLayout.class);
    target.speakersList = Utils.findRequiredViewAsType(source, R.id.speakers_list, "field 'speakersList'", RecyclerView.class);
    target.articleImage = Utils.findRequiredViewAsType(source, R.id.articleImage, "field 'articleImage'", ImageView.class);
    // The field header_bg is filled from the program_details_toolbar id, and mModuleTitle below is
    // filled from the plain title id, so these field names do not match their ids.
    target.header_bg = Utils.findRequiredViewAsType(source, R.id.program_details_toolbar, "field 'header_bg'", RelativeLayout.class);
    target.mModuleTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mModuleTitle'", TextView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noDataView'", ImageView.class);
    target.actionFiles = Utils.findRequiredViewAsType(source, R.id.LayoutFileAction, "field 'actionFiles'", LinearLayout.class);
    target.actionMap = Utils.findRequiredViewAsType(source, R.id.LayoutMapAction, "field 'actionMap'", LinearLayout.class);
    target.actionCalendar = Utils.findRequiredViewAsType(source, R.id.LayoutCalenderAction, "field 'actionCalendar'", LinearLayout.class);
    target.layoutNoteAction = Utils.findRequiredViewAsType(source, R.id.layoutNoteAction, "field 'layoutNoteAction'", LinearLayout.class);
    // The note, favourite and calendar icons are each stored on the fragment and also clickable.
    // Changing one of these ids affects both the field and its handler.
    view = Utils.findRequiredView(source, R.id.open_note, "field 'noteIcon' and method 'openNoteView'");
    target.noteIcon = Utils.castView(view, R.id.open_note, "field 'noteIcon'", ImageView.class);
    view1803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNoteView();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_fav, "field 'vFavourite' and method 'updateFavouriteStatus'");
    target.vFavourite = Utils.castView(view, R.id.set_fav, "field 'vFavourite'", ImageView.class);
    view1804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateFavouriteStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_calender, "field 'vCalendar' and method 'openCalendar'");
    target.vCalendar = Utils.castView(view, R.id.open_calender, "field 'vCalendar'", ImageView.class);
    view1802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCalendar();
      }
    });
    // The document and map buttons get only a click handler because the fragment has no field for
    // them. That is why unbind nulls nothing for them on the target.
    view = Utils.findRequiredView(source, R.id.open_doc, "method 'openFileList'");
    view1801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFileList();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_map, "method 'openMapView'");
    view1805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMapView();
      }
    });
  }

  /**
   * Call this at most once per binding. It clears the stored target first, then resets each
   * fragment field and removes each listener, so the fragment no longer holds the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProgramDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the resets so that any later call hits the check above.
    this.target = null;

    target.programContainer = null;
    target.progressBar = null;
    target.programTitle = null;
    target.programTime = null;
    target.programLocation = null;
    target.programDescription = null;
    target.navigationLayout = null;
    target.leftArrow = null;
    target.rightArrow = null;
    target.previousPage = null;
    target.nextPage = null;
    target.speakersLayout = null;
    target.speakersList = null;
    target.articleImage = null;
    target.header_bg = null;
    target.mModuleTitle = null;
    target.noDataView = null;
    target.actionFiles = null;
    target.actionMap = null;
    target.actionCalendar = null;
    target.layoutNoteAction = null;
    target.noteIcon = null;
    target.vFavourite = null;
    target.vCalendar = null;

    // Each listener is an anonymous object holding the fragment passed to the constructor.
    // Removing the listener stops the view from keeping that fragment reachable, and the view
    // field is then nulled too.
    view1642.setOnClickListener(null);
    view1642 = null;
    view1640.setOnClickListener(null);
    view1640 = null;
    view1328.setOnClickListener(null);
    view1328 = null;
    view1327.setOnClickListener(null);
    view1327 = null;
    view1803.setOnClickListener(null);
    view1803 = null;
    view1804.setOnClickListener(null);
    view1804 = null;
    view1802.setOnClickListener(null);
    view1802 = null;
    view1801.setOnClickListener(null);
    view1801 = null;
    view1805.setOnClickListener(null);
    view1805 = null;
  }
}
