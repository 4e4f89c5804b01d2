/*
 * Activity that shows one URL in an AdvancedWebView below a header. onCreate inflates the layout
 * and binds the views and header colour through ButterKnife. It then tints the system bars, reads
 * the "uri" and "title" extras, and wires the header's back action to finish. Last, it registers
 * itself as the web view's listener and loads the URL. Of the listener callbacks, only onPageError
 * does anything, and it only logs the description.
 */
package chat.stupid.app.pages;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import chat.stupid.app.R;
import chat.stupid.app.view.HeaderView;

import im.delight.android.webview.AdvancedWebView;

import unnamed.StatusBarUtil;
import unnamed.Logger;

public class WebView extends AppCompatActivity implements AdvancedWebView.Listener {

    @BindView(R.id.header)
    HeaderView headerView;
    @BindColor(R.color.header)
    int blue;
    @BindView(R.id.webview)
    AdvancedWebView webView;
    private String uri;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Must come before the next lines: until bind runs, blue is 0 and headerView and webView
        // are null.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, blue, 0);
        // The navigation bar colour can only be set on Lollipop or later, so older devices keep
        // their default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_color));
        }

        Intent intent = getIntent();
        // With no extras, uri and title stay null and are passed on as null to the logger, the
        // header and loadUrl.
        if (intent.getExtras() != null) {
            uri = intent.getStringExtra("uri");
            title = intent.getStringExtra("title");
        }
        Logger.error(uri);

        headerView.setTitle(title);
        headerView.setOnBackPressListner(new HeaderView.OnBackPressListener() {
            @Override
            public void onBackPress() {
                finish();
            }
        });

        // The listener is set before loadUrl, so the page's error callbacks reach this activity
        // from the first load.
        webView.setListener(this, this);
        webView.loadUrl(uri);

        webView.getSettings().setBuiltInZoomControls(true);

    }


    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        Logger.error(description);
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }
}
