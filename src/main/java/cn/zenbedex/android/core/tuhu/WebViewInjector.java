package cn.zenbedex.android.core.tuhu;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.zenbedex.android.shell.tuhu.FMJsInfoExport;

final class WebViewInjector implements Runnable {

    final Activity activity;
    final FMJsInfoExport jsExport;

    WebViewInjector(Activity activity, FMJsInfoExport jsExport) {
        this.activity = activity;
        this.jsExport = jsExport;
    }

    @Override
    public void run() {
        FrameLayout root = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);

        // zero-sized WebView attached to the activity's content view
        final WebView webView = new WebView(activity);
        webView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        root.addView(webView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.getSettings().setSafeBrowsingEnabled(false);
        }

        webView.getSettings().setDefaultTextEncodingName(JsBridgeHelper.decode("", 127));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new InjectorWebViewClient(this));

        webView.loadUrl(JsBridgeHelper.decode("", 106));
        webView.addJavascriptInterface(jsExport, JsBridgeHelper.decode("", 64));
    }


}
