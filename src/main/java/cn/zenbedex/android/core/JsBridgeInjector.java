package cn.zenbedex.android.core;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.zenbedex.android.shell.FMJsInfoExport;

final class JsBridgeInjector implements Runnable {
    final Activity activity;
    final FMJsInfoExport export;

    JsBridgeInjector(Activity activity, FMJsInfoExport export) {
        this.activity = activity;
        this.export = export;
    }

    // Attaches a zero-sized WebView to the activity's content view and exposes the export object to its JavaScript.
    @Override
    public void run() {
        FrameLayout layout = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        WebView view = new WebView(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        layout.addView(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.getSettings().setSafeBrowsingEnabled(false);
        }
        view.getSettings().setDefaultTextEncodingName(JsBridgeHelper.decodeString("", 103));
        view.getSettings().setJavaScriptEnabled(true);
        view.setWebChromeClient(new WebChromeClient());
        view.setWebViewClient(new BridgeWebViewClient(this));
        view.loadUrl(JsBridgeHelper.decodeString("", 53));
        view.addJavascriptInterface(export, JsBridgeHelper.decodeString("", 95));
    }
}
