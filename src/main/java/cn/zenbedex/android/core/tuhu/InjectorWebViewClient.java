package cn.zenbedex.android.core.tuhu;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class InjectorWebViewClient extends WebViewClient {

    final WebViewInjector injector;

    InjectorWebViewClient(WebViewInjector injector) {
        this.injector = injector;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

}
