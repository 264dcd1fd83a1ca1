package com.alneno.spray.actview.cmnAct;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alneno.spray.R;
import com.alneno.spray.bookrdview.StringUtils;
import com.alneno.spray.language.LocaleAwareAppCompatActivity;

/**
 * A title bar over a WebView that loads the url it is started with, or for the user agreement
 * without one, the copy that ships with the app.
 */
public class ActWebView extends LocaleAwareAppCompatActivity {

    private WebView webView;
    private String title;

    /**
     * @param type what the page is (10: the user agreement, the app's own when url is empty)
     */
    public static void show(Context context, String title, String url, int type) {
        // All three extras are always put; processLogic treats an empty url as none.
        Intent intent = new Intent(context, ActWebView.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actview_upload1_webview;
    }

    @Override
    protected String loadingText() {
        return StringUtils.convertCC(LOADING_TEXT);
    }

    @Override
    protected void processLogic() {
        title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        webView = findViewById(R.id.webView);
        // Links open in this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // A url always takes priority over type. With no url and a type other than 10 the page
        // stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (getIntent().getIntExtra("type", 0) == 10) {
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
    }

    @Override
    protected void setDateI18() {
        // Called again on every script change, which is why the raw title is kept in a field.
        setTopTitle(StringUtils.convertCC(title));
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // webView is still null if processLogic never ran.
            webView.destroy();
        }
        super.onDestroy();
    }
}
