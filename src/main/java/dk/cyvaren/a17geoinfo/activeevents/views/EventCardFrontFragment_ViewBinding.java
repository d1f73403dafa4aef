/*
 * Wires the views of an EventCardFrontFragment layout into the fragment's fields and routes clicks
 * on five of them to its handler methods, then undoes all of it in unbind. The constructor looks
 * up each id in the given source view, casts it to the expected widget type, and keeps a private
 * reference to each clickable view so that unbind can detach its listener later. The proceed
 * button and the sign-in button both call proceedClick, so the two share one action. unbind may
 * run only once per binding; a second call throws.
 */
package dk.cyvaren.a17geoinfo.activeevents.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.cyvaren.a17geoinfo.R;

public class EventCardFrontFragment_ViewBinding implements Unbinder {
  private EventCardFrontFragment target;

  /**
   * The clickable views are held here as well as in the target's fields, because unbind nulls the
   * target's fields first and still needs these references to clear the listeners.
   */
  private View cardBaseView;

  private View proceedView;

  private View enterView;

  private View signInView;

  private View registerView;

  @UiThread
  public EventCardFrontFragment_ViewBinding(final EventCardFrontFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or has another widget type; the
    // quoted description names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleDate = Utils.findRequiredViewAsType(source, R.id.title_date, "field 'titleDate'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.titleDescription = Utils.findRequiredViewAsType(source, R.id.title_description, "field 'titleDescription'", TextView.class);
    // The view is fetched once and then cast, so the same instance fills the field and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.card_base, "field 'cardBase' and method 'cardClick'");
    target.cardBase = Utils.castView(view, R.id.card_base, "field 'cardBase'", CardView.class);
    cardBaseView = view;
    // Butterknife's debouncing listener ignores further clicks until the pending one has been
    // handled, so a fast double tap runs cardClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardClick();
      }
    });
    target.cardTag = Utils.findRequiredViewAsType(source, R.id.card_tag, "field 'cardTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.proceed_btn, "field 'proceedBTN' and method 'proceedClick'");
    target.proceedBTN = Utils.castView(view, R.id.proceed_btn, "field 'proceedBTN'", Button.class);
    proceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_button, "field 'enterBTN' and method 'enterClick'");
    target.enterBTN = Utils.castView(view, R.id.enter_button, "field 'enterBTN'", Button.class);
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterClick();
      }
    });
    // This is deliberately the same handler as the proceed button, so signing in and proceeding
    // behave identically.
    view = Utils.findRequiredView(source, R.id.sign_in_button, "field 'signINBTN' and method 'proceedClick'");
    target.signINBTN = Utils.castView(view, R.id.sign_in_button, "field 'signINBTN'", Button.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_button, "field 'registerBTN' and method 'registerClick'");
    target.registerBTN = Utils.castView(view, R.id.register_button, "field 'registerBTN'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventCardFrontFragment target = this.target;
    // The target is read into a local and then nulled, so a repeated unbind hits this check
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleDate = null;
    target.subTitle = null;
    target.titleDescription = null;
    target.cardBase = null;
    target.cardTag = null;
    target.proceedBTN = null;
    target.enterBTN = null;
    target.signINBTN = null;
    target.registerBTN = null;

    // Listeners are removed so the detached views no longer hold anonymous classes that reference
    // the fragment.
    cardBaseView.setOnClickListener(null);
    cardBaseView = null;
    proceedView.setOnClickListener(null);
    proceedView = null;
    enterView.setOnClickListener(null);
    enterView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
