package cn.DorteMex.SafeWebViewBridge.jsbridge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseRxFragment;

/**
 * Tab container for an H5 page: shows a BridgeWebView below the given top padding and loads the
 * "url" argument; the back key goes back in the page history while there is one.
 */
public class BridgeWebViewContainerFragment extends BaseRxFragment {
    private int topPadding;
    private FrameLayout containerView;
    private BridgeWebView webView;

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
        if (containerView != null) {
            containerView.setPadding(0, topPadding, 0, 0);
        }
    }

    @Nullable
    public BridgeWebView getWebView() {
        return webView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        containerView = new FrameLayout(inflater.getContext());
        containerView.setPadding(0, topPadding, 0, 0);
        webView = new BridgeWebView(inflater.getContext());
        containerView.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return containerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = getArguments() != null ? getArguments().getString("url") : null;
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public boolean onKeyDown(KeyEvent event) {
        if (webView != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            containerView.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
