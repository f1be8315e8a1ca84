package cn.DorteMex.SafeWebViewBridge.jsbridge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

/**
 * webView播放系统提供的全屏视频: the web view's video view is shown full screen in a black overlay
 * on the decor view; hiding it restores the window flags and puts the web view back.
 */
public class SystemWebVideoImpl implements ISystemVideoPlay {
    private final Activity activity;
    private final BridgeWebView webView;
    private ViewGroup normalViewParent;
    private IX5WebChromeClient.CustomViewCallback callback;
    private View movieView;
    private ViewGroup movieParentView;
    private boolean fullScreenSet;

    public SystemWebVideoImpl(Activity activity, BridgeWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean isVideoState() {
        return movieView != null;
    }

    @Override
    public void onHideCustomView() {
        if (movieView == null) {
            return;
        }
        if (fullScreenSet) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullScreenSet = false;
        }
        movieView.setVisibility(View.GONE);
        if (movieParentView != null) {
            movieParentView.removeView(movieView);
            movieParentView.setVisibility(View.GONE);
        }
        if (callback != null) {
            callback.onCustomViewHidden();
        }
        movieView = null;
        if (webView != null && normalViewParent != null) {
            normalViewParent.addView(webView);
        }
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Only one video view at a time: a second request is told it is hidden at once.
        if (movieView != null) {
            callback.onCustomViewHidden();
            return;
        }
        if (webView != null && webView.getParent() != null) {
            normalViewParent = (ViewGroup) webView.getParent();
            normalViewParent.removeView(webView);
        }
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullScreenSet = true;
        }
        if (movieParentView == null) {
            FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
            movieParentView = new FrameLayout(activity);
            movieParentView.setBackgroundColor(0xff000000);
            decorView.addView(movieParentView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        this.callback = callback;
        movieView = view;
        movieParentView.addView(view);
        movieParentView.setVisibility(View.VISIBLE);
    }
}
