/*
 * Shows a shared, static BridgeWebView inside a full-screen, transparent, undimmed dialog. The web
 * view is set from outside before the dialog is shown, and onCreateView moves it from any current
 * parent into this dialog's container. If no web view is set, the dialog dismisses itself.
 * removeWebView destroys the web view and clears the static field, while onDestroy only detaches
 * it so a later instance can show it again. A JS event from the bridge closes the dialog.
 */
package cn.DorteMex.widget.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.LogUtil;

import com.tencent.smtt.sdk.WebSettings;

public class WebViewDialogFragment extends DialogFragment implements BridgeWebView.OnJsEventListener {
    /**
     * True only while the shared web view sits in webContainer, so removeWebView and onDestroy
     * remove it only from a container that holds it.
     */
    private boolean webAttached = false;
    private LinearLayout webContainer;
    /**
     * Static, so it outlives each fragment instance; onCreateView dismisses the dialog when it is
     * still null.
     */
    public static BridgeWebView webView = null;

    /**
     * Detaches the web view, clears its clients, destroys it and nulls the static field, so a
     * later onCreateView dismisses instead of showing.
     */
    public final void removeWebView() {
        if (webView != null && webAttached) {
            webAttached = false;
            webContainer.removeView(webView);
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    public static WebViewDialogFragment newInstance(String url) {
        WebViewDialogFragment fragment = new WebViewDialogFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // requestFeature has to run before the dialog's content is set, which is why the window is
        // configured here in onCreateView.
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0;
        window.setAttributes(params);
        View view = inflater.inflate(R.layout.home_dialogfragment_layout, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        if (webView != null) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHapticFeedbackEnabled(false);
            webView.setScrollContainer(false);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getBackground().setAlpha(0);
            // Sized to the stored screen width and to the screen height plus 50 pixels.
            webView.setLayoutParams(new LinearLayout.LayoutParams(CGlobal.screenWidth, CGlobal.screenHeight + 50));
            webContainer = (LinearLayout) view.findViewById(R.id.home_web_linearlayout);
            webAttached = true;
            if (webView != null) {
                // A view can have only one parent, so the web view is taken out of whatever parent
                // still holds it before addView, which would otherwise throw.
                ViewGroup vp = (ViewGroup) webView.getParent();
                if (null != vp) {
                    vp.removeView(webView);
                }
            }
            webContainer.addView(webView);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        } else {
            // With nothing to show, the dialog closes itself and returns no content view.
            dismissAllowingStateLoss();
            return null;
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.d();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike removeWebView, this neither destroys the web view nor clears the static field.
        if (webView != null && webAttached) {
            webAttached = false;
            webContainer.removeView(webView);
        }
    }

    @Override
    public final void onDoJsEvent() {
        dismissAllowingStateLoss();
    }
}
