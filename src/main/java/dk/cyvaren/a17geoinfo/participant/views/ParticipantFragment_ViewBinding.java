/*
 * Wires a ParticipantFragment to its inflated layout. The constructor finds each required view by
 * id, casts it to the field's type and stores it in the fragment. For the search, close-search,
 * alphabetical and favourites views it also attaches debounced click listeners that call the
 * fragment's matching handler. Those four views are also kept in this object's own fields, so
 * unbind can detach their listeners after the fragment's fields are nulled. unbind works once; a
 * second call throws IllegalStateException.
 */
package dk.cyvaren.a17geoinfo.participant.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.cyvaren.a17geoinfo.R;

public class ParticipantFragment_ViewBinding implements Unbinder {
  private ParticipantFragment target;

  /**
   * This field and the three below hold the views that received click listeners, so unbind can
   * remove the listeners even after the fragment's own fields are set to null.
   */
  private View viewSearchIcon;

  private View viewCloseSearch;

  private View viewAlphabetical;

  private View viewFavourites;

  @UiThread
  public ParticipantFragment_ViewBinding(final ParticipantFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired calls fail with an error when the id is absent from source; the
    // quoted string only names the field, and the method if any, in that error.
    target.pts_title_container = Utils.findRequiredViewAsType(source, R.id.participant_toolbar, "field 'pts_title_container'", RelativeLayout.class);
    target.pts_title = Utils.findRequiredViewAsType(source, R.id.participant_header_title, "field 'pts_title'", TextView.class);
    target.pts_pager = Utils.findRequiredViewAsType(source, R.id.participant_list_viewpager, "field 'pts_pager'", ViewPager.class);
    // Found untyped first because the same view both fills a field and takes a listener; castView
    // then checks that it really is an ImageView.
    view = Utils.findRequiredView(source, R.id.search_icon, "field 'imageViewSearch' and method 'onSearchClicked'");
    target.imageViewSearch = Utils.castView(view, R.id.search_icon, "field 'imageViewSearch'", ImageView.class);
    viewSearchIcon = view;
    // DebouncingOnClickListener ignores a second click that arrives before the main thread has
    // handled the first, so a rapid double tap calls onSearchClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    target.layoutSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input_layout, "field 'layoutSearchInput'", RelativeLayout.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'editTextSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.close_search, "field 'imageViewSearchClose' and method 'onCloseClicked'");
    target.imageViewSearchClose = Utils.castView(view, R.id.close_search, "field 'imageViewSearchClose'", ImageView.class);
    viewCloseSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    // Same pattern as the search icon: one lookup feeds the typed field, the kept view for unbind,
    // and the listener that forwards to onAlphabeticalClicked.
    view = Utils.findRequiredView(source, R.id.textViewAlphabetical, "field 'mAlphabeticalText' and method 'onAlphabeticalClicked'");
    target.mAlphabeticalText = Utils.castView(view, R.id.textViewAlphabetical, "field 'mAlphabeticalText'", TextView.class);
    viewAlphabetical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlphabeticalClicked();
      }
    });
    // The indicator is bound as a plain View, with no cast and no listener, so it needs no entry
    // in the unbind listener cleanup.
    target.mAlphabeticalIndicator = Utils.findRequiredView(source, R.id.indicatorAlphabetical, "field 'mAlphabeticalIndicator'");
    view = Utils.findRequiredView(source, R.id.textViewFavourites, "field 'mFavouritesText' and method 'onFavouriteClicked'");
    target.mFavouritesText = Utils.castView(view, R.id.textViewFavourites, "field 'mFavouritesText'", TextView.class);
    viewFavourites = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavouriteClicked();
      }
    });
    target.mFavouritesIndicator = Utils.findRequiredView(source, R.id.indicatorFavourites, "field 'mFavouritesIndicator'");
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataImage, "field 'noDataView'", ImageView.class);
    target.mTabsContainer = Utils.findRequiredViewAsType(source, R.id.tab_container_layout, "field 'mTabsContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantFragment target = this.target;
    // target is nulled just below, so a second unbind finds null here and throws instead of
    // running again on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pts_title_container = null;
    target.pts_title = null;
    target.pts_pager = null;
    target.imageViewSearch = null;
    target.layoutSearchInput = null;
    target.editTextSearch = null;
    target.imageViewSearchClose = null;
    target.mAlphabeticalText = null;
    target.mAlphabeticalIndicator = null;
    target.mFavouritesText = null;
    target.mFavouritesIndicator = null;
    target.noDataView = null;
    target.mTabsContainer = null;

    // Each listener captured the fragment as target, so setting it to null here drops the views'
    // reference to the fragment.
    viewSearchIcon.setOnClickListener(null);
    viewSearchIcon = null;
    viewCloseSearch.setOnClickListener(null);
    viewCloseSearch = null;
    viewAlphabetical.setOnClickListener(null);
    viewAlphabetical = null;
    viewFavourites.setOnClickListener(null);
    viewFavourites = null;
  }
}
