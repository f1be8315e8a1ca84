/*
 * A bottom-anchored, full-screen dialog that shows a web page with a JavaScript bridge, assembled
 * through the nested Builder. The Builder collects the activity, listeners, URL and sizing
 * options. build() then inflates the layout and wires the tap areas to the cancel and item
 * listeners. It also registers a "loginBridge" handler, sizes the web view and starts loading the
 * URL. show() prepares the window before displaying it. setUrl must be called before build(), or
 * build() throws.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import com.tencent.smtt.sdk.WebSettings;
import android.widget.LinearLayout;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeHandler;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.util.JsBridgeHandler;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Objects;

public class TireFreeInstallDialog extends Dialog {
    public TireFreeInstallDialog(Context context) {
        super(context);
    }

    public TireFreeInstallDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        // Window settings are applied before super.show() so the dialog first appears
        // bottom-aligned, transparent and full-size. If getWindow() returns null, the dialog shows
        // with its theme defaults.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(android.view.Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.getAttributes().windowAnimations = R.style.MMTheme_DataSheet;    //添加动画

        }
        super.show();
    }

    public static class Builder {
        private Activity activity;
        private DialogInterface.OnCancelListener cancelListener;
        private String url;
        private DialogItemClickListener itemClickListener;
        /**
         * Default layout weight for the web view, used only while sizeScale stays at 0 or below.
         */
        private float weight = 2;
        /**
         * When false, the close and adapter rows keep their layout visibility and get no click
         * handlers.
         */
        private boolean showAdapterClose = false;
        // Share of the screen height given to the web page; 0 keeps the weight layout.
        private float sizeScale = 0;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setOnCancelListener(OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setOnItemClickListener(DialogItemClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        public Builder showAdapterClose() {
            showAdapterClose = true;
            return this;
        }

        public Builder setSizeScale(float sizeScale) {
            this.sizeScale = sizeScale;
            return this;
        }

        public Builder setWeight(float weight) {
            this.weight = weight;
            return this;
        }

        public TireFreeInstallDialog build() {
            // instantiate the dialog with the custom Theme
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_tire_list_free_install_hint, null);

            // The same style is used for the dialog theme and for the window animation set in
            // show().
            final TireFreeInstallDialog dialog = new TireFreeInstallDialog(activity, R.style.MMTheme_DataSheet);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


            View viewCancel = layout.findViewById(R.id.view_dialog_tire_list_free_install_hint);

            // The listener receives the dialog but nothing here dismisses it, so the listener must
            // close it if needed. Without a listener, taps on this area do nothing here.
            if (cancelListener != null) {

                viewCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {

                        cancelListener.onCancel(dialog);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            // Both rows are made visible together. The close row reuses cancelListener and the
            // adapter row calls itemClickListener, each checked for null at tap time.
            if (showAdapterClose) {
                LinearLayout llAdapterClose = (LinearLayout) layout.findViewById(R.id.ll_adapter_close);
                llAdapterClose.setVisibility(View.VISIBLE);
                LinearLayout viewAdapterClose = (LinearLayout) layout.findViewById(R.id.adapter_close);
                viewAdapterClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (cancelListener != null)
                            cancelListener.onCancel(dialog);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                LinearLayout layoutAdapter = (LinearLayout) layout.findViewById(R.id.ll_adapter);
                layoutAdapter.setVisibility(View.VISIBLE);
                layoutAdapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (itemClickListener != null)
                            itemClickListener.onItemClick(dialog);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            // A null URL throws NullPointerException here, after the click handlers are attached
            // but before the bridge is set up or anything loads.
            Objects.requireNonNull(url, "please call setServiceTags to init data");
            BridgeWebView bridgeWebView = layout.findViewById(R.id.wv_dialog_tire_list_free_install_hint);
            // A page call to "loginBridge" ignores its data and is answered through
            // JsBridgeHandler with the activity and the bridge callback.
            bridgeWebView.registerHandler("loginBridge", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    JsBridgeHandler.getInstance().callbackUserInfo(activity, function);
                }
            });
            // The cast assumes the web view sits in a LinearLayout. With sizeScale 0.6 on a screen
            // 2000 pixels high, the weight becomes 0 and the height 1200 pixels. With sizeScale 0,
            // the weight (2 by default) decides the height.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bridgeWebView.getLayoutParams();
            layoutParams.weight = weight;
            if (sizeScale > 0) {
                layoutParams.weight = 0;
                layoutParams.height = (int) (activity.getResources().getDisplayMetrics().heightPixels * sizeScale);
            }

            WebSettings webSettings = bridgeWebView.getSettings();
            // JavaScript must be on for the page to reach the registered bridge handler.
            webSettings.setJavaScriptEnabled(true);

            bridgeWebView.loadUrl(url);

            return dialog;
        }
    }

    /**
     * Callback for a tap on the adapter row; it receives the dialog so the caller can dismiss it.
     */
    public interface DialogItemClickListener {
        void onItemClick(DialogInterface dialog);
    }
}
