/*
 * Generated ButterKnife binder for InformationDetailsFragment. The constructor looks up every
 * bound view in the inflated root and stores it in the fragment's fields. It also attaches click
 * listeners that send the three next-link views to goToNextPage and the three previous-link views
 * to goToPreviousPage. unbind undoes this once: it nulls the fragment's view fields and removes
 * those listeners. The click views are kept in fields of their own so that unbind can still reach
 * them after the fragment's fields are cleared.
 */
package dk.cyvaren.a17geoinfo.information.views;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.cyvaren.a17geoinfo.R;

public class InformationDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private InformationDetailsFragment target;

  /**
   * Each click view is remembered so that unbind can detach its listener.
   */
  private View nextInfoArrowClickView;

  private View nextInfoHeadingClickView;

  private View nextInfoTitleClickView;

  private View previousInfoArrowClickView;

  private View previousInfoHeadingClickView;

  private View previousInfoTitleClickView;

  @UiThread
  public InformationDetailsFragment_ViewBinding(final InformationDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, findRequiredViewAsType throws an
    // exception naming the quoted field, so the layout and the fields must match.
    target.mInfoPageTitleBG = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'mInfoPageTitleBG'", RelativeLayout.class);
    target.mInfoDetailsTitle = Utils.findRequiredViewAsType(source, R.id.info_details_title, "field 'mInfoDetailsTitle'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'mTitle'", TextView.class);
    target.mArticleImage = Utils.findRequiredViewAsType(source, R.id.article_image, "field 'mArticleImage'", ImageView.class);
    target.mLoadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'mLoadingBar'", ProgressBar.class);
    target.mIconImageContainer = Utils.findRequiredViewAsType(source, R.id.icon_image_container, "field 'mIconImageContainer'", LinearLayout.class);
    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'mImageContainer'", RelativeLayout.class);
    target.mIconImage = Utils.findRequiredViewAsType(source, R.id.icon_image, "field 'mIconImage'", ImageView.class);
    target.mIconTitle = Utils.findRequiredViewAsType(source, R.id.icon_title, "field 'mIconTitle'", TextView.class);
    target.mLastUpdated = Utils.findRequiredViewAsType(source, R.id.article_last_update_time, "field 'mLastUpdated'", TextView.class);
    target.mArticleDescription = Utils.findRequiredViewAsType(source, R.id.article_description, "field 'mArticleDescription'", WebView.class);
    target.navigationLayout = Utils.findRequiredViewAsType(source, R.id.navigation_layout, "field 'navigationLayout'", LinearLayout.class);
    // A view that is both a field and a click target is found once with findRequiredView and then
    // cast, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.next_info, "field 'nextInfoArrow' and method 'goToNextPage'");
    target.nextInfoArrow = Utils.castView(view, R.id.next_info, "field 'nextInfoArrow'", ImageView.class);
    nextInfoArrowClickView = view;
    // DebouncingOnClickListener drops further clicks until its reset has been posted on the main
    // thread, so a quick double tap does not push two detail fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNextPage();
      }
    });
    // The heading and the title also call goToNextPage, so the whole next-link area responds to
    // taps.
    view = Utils.findRequiredView(source, R.id.next_info_heading, "field 'nextInfoHeading' and method 'goToNextPage'");
    target.nextInfoHeading = Utils.castView(view, R.id.next_info_heading, "field 'nextInfoHeading'", TextView.class);
    nextInfoHeadingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNextPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_info_title, "field 'nextInfoTitle' and method 'goToNextPage'");
    target.nextInfoTitle = Utils.castView(view, R.id.next_info_title, "field 'nextInfoTitle'", TextView.class);
    nextInfoTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNextPage();
      }
    });
    // The previous-link views follow the same pattern and call goToPreviousPage.
    view = Utils.findRequiredView(source, R.id.previous_info, "field 'previousInfoArrow' and method 'goToPreviousPage'");
    target.previousInfoArrow = Utils.castView(view, R.id.previous_info, "field 'previousInfoArrow'", ImageView.class);
    previousInfoArrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPreviousPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.previous_info_heading, "field 'previousInfoHeading' and method 'goToPreviousPage'");
    target.previousInfoHeading = Utils.castView(view, R.id.previous_info_heading, "field 'previousInfoHeading'", TextView.class);
    previousInfoHeadingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPreviousPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.previous_info_title, "field 'previousInfoTitle' and method 'goToPreviousPage'");
    target.previousInfoTitle = Utils.castView(view, R.id.previous_info_title, "field 'previousInfoTitle'", TextView.class);
    previousInfoTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPreviousPage();
      }
    });
  }

  /**
   * Single use: a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    InformationDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call is rejected.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be freed while the fragment object
    // lives on.
    target.mInfoPageTitleBG = null;
    target.mInfoDetailsTitle = null;
    target.mTitle = null;
    target.mArticleImage = null;
    target.mLoadingBar = null;
    target.mIconImageContainer = null;
    target.mImageContainer = null;
    target.mIconImage = null;
    target.mIconTitle = null;
    target.mLastUpdated = null;
    target.mArticleDescription = null;
    target.navigationLayout = null;
    target.nextInfoArrow = null;
    target.nextInfoHeading = null;
    target.nextInfoTitle = null;
    target.previousInfoArrow = null;
    target.previousInfoHeading = null;
    target.previousInfoTitle = null;

    // Removing each listener drops the view's reference to the anonymous class that holds the
    // fragment, and then the click view itself is released.
    nextInfoArrowClickView.setOnClickListener(null);
    nextInfoArrowClickView = null;
    nextInfoHeadingClickView.setOnClickListener(null);
    nextInfoHeadingClickView = null;
    nextInfoTitleClickView.setOnClickListener(null);
    nextInfoTitleClickView = null;
    previousInfoArrowClickView.setOnClickListener(null);
    previousInfoArrowClickView = null;
    previousInfoHeadingClickView.setOnClickListener(null);
    previousInfoHeadingClickView = null;
    previousInfoTitleClickView.setOnClickListener(null);
    previousInfoTitleClickView = null;
  }
}
