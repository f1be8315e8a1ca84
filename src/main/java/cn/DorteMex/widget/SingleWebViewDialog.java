/*
 * A pop-up that shows a web page in a bridge WebView, built through a Builder holding the URL, the
 * outside-touch cancel flag and the height. build sizes the window width and the WebView height
 * from AppState.launchCount, wires the close button to dismiss the dialog and starts loading the
 * URL.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppState;
import cn.DorteMex.view.dialog.DialogBase;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class SingleWebViewDialog extends DialogBase {

    public SingleWebViewDialog(Context context, int resId) {
        super(context, resId);
    }

    public static class Builder {
        public Context context;

        public String url;

        public boolean cancelable;

        /**
         * 单位dp
         */
        public int heightDp;

        public Builder(Context context) {
            this.context = context;
            this.cancelable = true;
            // A height of 346 is used unless setHeight is called before build.
            this.heightDp = 346;
        }

        public SingleWebViewDialog build() {
            final SingleWebViewDialog dialog = new SingleWebViewDialog(context, R.layout.dialog_webview);
            // Both sizes scale AppState.launchCount in integer arithmetic; with 1080 and the
            // default 346, the width is 1080 * 275 / 360 = 825 and the height is 1080 * 346 / 360
            // = 1038.
            int width = AppState.launchCount * 275 / 360;
            int height = AppState.launchCount * heightDp / 360;
            Window w = dialog.getWindow();
            WindowManager.LayoutParams lp = w.getAttributes();
            // Only the window width is set; the computed height is applied to the WebView instead.
            lp.width = width;
            w.setAttributes(lp);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.getView().findViewById(cn.dortemex.kf.R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            BridgeWebView webView = dialog.getView().findViewById(R.id.webView);
            webView.getLayoutParams().height = height;
            // The URL is read only here, so setUrl has to be called before build to take effect.
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
            return dialog;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setHeight(int heightDp) {
            this.heightDp = heightDp;
            return this;
        }
    }

}
