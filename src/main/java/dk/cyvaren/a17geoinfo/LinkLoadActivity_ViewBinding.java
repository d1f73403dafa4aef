/*
 * Connects LinkLoadActivity's view fields and its close button to views in a layout, and undoes
 * that wiring on unbind. The one-argument constructor searches the activity's decor view. Each
 * lookup fails when a view is absent or has the wrong type. unbind may succeed only once.
 */
package dk.cyvaren.a17geoinfo;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LinkLoadActivity_ViewBinding implements Unbinder {
    private LinkLoadActivity target;

    private View viewClose;

    @UiThread
    public LinkLoadActivity_ViewBinding(LinkLoadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LinkLoadActivity_ViewBinding(final LinkLoadActivity target, View source) {
        this.target = target;

        View view;
        target.urlLoader = Utils.findRequiredViewAsType(source, R.id.url_loader, "field 'urlLoader'", WebView.class);
        target.navBarBg = Utils.findRequiredViewAsType(source, R.id.nav_bar_title_bg, "field 'navBarBg'", RelativeLayout.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'loadingBar'", ProgressBar.class);
        target.navTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'navTitle'", TextView.class);
        // The click goes through a debouncing listener, so a burst of rapid taps calls closeView
        // only once.
        view = Utils.findRequiredView(source, R.id.view_close, "method 'closeView'");
        // Kept so that unbind can remove the listener later.
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeView();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LinkLoadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind hit the exception above.
        this.target = null;

        target.urlLoader = null;
        target.navBarBg = null;
        target.loadingBar = null;
        target.navTitle = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
