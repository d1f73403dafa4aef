/*
 * Shows a web page passed in through intent extras inside a WebView. The top bar can be tinted
 * with an event colour and retitled when a TYPE extra is present. A spinner shows until a page
 * finishes loading. Closing the screen slides it away with custom animations.
 */
package dk.cyvaren.a17geoinfo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class LinkLoadActivity extends Activity {

    private String mLoadURL;
    private String mPrimaryColor;
    private int mColor;


    @BindView(R.id.url_loader)
    WebView urlLoader;
    @BindView(R.id.nav_bar_title_bg)
    RelativeLayout navBarBg;
    @BindView(R.id.progress_bar)
    ProgressBar loadingBar;
    @BindView(R.id.nav_title)
    TextView navTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_load);
        ButterKnife.bind(this);


        // All extras are read only when load_url is present; otherwise mPrimaryColor stays null
        // and mColor stays 0, so the bar keeps its layout colour.
        if (getIntent().hasExtra("load_url")) {
            mLoadURL = getIntent().getStringExtra("load_url");
            // The color may arrive either as a string or as an int extra
            mPrimaryColor = getIntent().getStringExtra("event_color");
            // The int extra is read only when no string extra exists; a missing int extra yields
            // 0, which the colour check below treats as no colour.
            if (mPrimaryColor == null) {
                mColor = getIntent().getIntExtra("event_color", 0);
            }

            // Only the presence of TYPE matters, not its value.
            if (getIntent().hasExtra("TYPE")) {
                navTitle.setText(R.string.registration);
            }
        }


        WebSettings webSettings = urlLoader.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Overview mode together with a wide viewport makes the page start zoomed out to fit the
        // screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        loadingBar.getIndeterminateDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);

        // Every finished load hides the spinner, and nothing here shows it again, so later in-page
        // navigations run without it.
        urlLoader.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingBar.setVisibility(View.GONE);
            }
        });

        urlLoader.loadUrl(mLoadURL);

        // A non-empty string colour takes precedence, e.g. "#FF5722" through Color.parseColor;
        // otherwise a nonzero int such as 0xFF2196F3 is used, so colour 0 can never be applied.
        if (mPrimaryColor != null && !mPrimaryColor.isEmpty()) {
            navBarBg.setBackgroundColor(Color.parseColor(mPrimaryColor));
        } else if (mColor != 0) {
            navBarBg.setBackgroundColor(mColor);
        }

    }

    /**
     * The transition is set after super.finish so that leaving this screen uses these slide
     * animations instead of the default ones.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_from_top, R.anim.slide_in_top);
    }


    @OnClick(R.id.view_close)
    public void closeView() {
        finishAfterTransition();
    }
}
