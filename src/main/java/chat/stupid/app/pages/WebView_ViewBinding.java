/*
 * Fills WebView's headerView and webView fields by id from the activity's root view, throwing if
 * either is missing or has the wrong type. It resolves the header colour into blue. unbind nulls
 * the two view fields, and a second call throws IllegalStateException.
 */
package chat.stupid.app.pages;

import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.HeaderView;

import im.delight.android.webview.AdvancedWebView;

public class WebView_ViewBinding implements Unbinder {
    private WebView target;

    public WebView_ViewBinding(WebView target, View source) {
        this.target = target;

        target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", AdvancedWebView.class);
        target.blue = ContextCompat.getColor(source.getContext(), R.color.header);
    }

    @Override
    public void unbind() {
        WebView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.webView = null;
    }
}
