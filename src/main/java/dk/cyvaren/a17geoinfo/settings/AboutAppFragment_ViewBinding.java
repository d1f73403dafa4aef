/*
 * Connects AboutAppFragment's annotated fields to views found under a given root, routes clicks on
 * the disclaimer view to the fragment's disclaimer method, and undoes both on unbind. The
 * constructor looks up each id and fails if one is missing or has the wrong type. unbind clears
 * the fields and the listener and may run only once.
 */
package dk.cyvaren.a17geoinfo.settings;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.cyvaren.a17geoinfo.R;

public class AboutAppFragment_ViewBinding implements Unbinder {
  private AboutAppFragment target;

  /**
   * Kept apart from target.disclaimer so unbind can still remove the click listener after that
   * field has been nulled.
   */
  private View disclaimerView;

  @UiThread
  public AboutAppFragment_ViewBinding(final AboutAppFragment target, View source) {
    this.target = target;

    View view;
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.top_module_title_bg, "field 'titleBg'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.top_module_title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.disclaimer, "field 'disclaimer' and method 'disclaimer'");
    target.disclaimer = view;
    disclaimerView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap starts the privacy
    // activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disclaimer();
      }
    });
    target.disclaimerText = Utils.findRequiredViewAsType(source, R.id.disclaimer_text, "field 'disclaimerText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutAppFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBg = null;
    target.title = null;
    target.webView = null;
    target.disclaimer = null;
    target.disclaimerText = null;

    disclaimerView.setOnClickListener(null);
    disclaimerView = null;
  }
}
