package cn.DorteMex.SafeWebViewBridge.jsbridge;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

/**
 * SystemWebVideoImpl for a web view shown inside a dialog: the full-screen video overlay goes on the
 * dialog's window (which sits above the activity's), or on the activity's window when the fragment
 * has no dialog showing.
 */
public class DialogSystemWebVideoImpl implements ISystemVideoPlay {
    private final Activity activity;
    private final BridgeWebView webView;
    private final DialogFragment fragment;
    private ViewGroup normalViewParent;
    private IX5WebChromeClient.CustomViewCallback callback;
    private View movieView;
    private ViewGroup movieParentView;
    private Window fullScreenWindow;

    public DialogSystemWebVideoImpl(Activity activity, BridgeWebView webView, DialogFragment fragment) {
        this.activity = activity;
        this.webView = webView;
        this.fragment = fragment;
    }

    private Window hostWindow() {
        Dialog dialog = fragment != null ? fragment.getDialog() : null;
        if (dialog != null && dialog.getWindow() != null) {
            return dialog.getWindow();
        }
        return activity.getWindow();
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
        if (fullScreenWindow != null) {
            fullScreenWindow.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullScreenWindow = null;
        }
        movieView.setVisibility(View.GONE);
        if (movieParentView != null) {
            movieParentView.removeView(movieView);
            ((ViewGroup) movieParentView.getParent()).removeView(movieParentView);
            movieParentView = null;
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
        Window window = hostWindow();
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullScreenWindow = window;
        }
        FrameLayout decorView = (FrameLayout) window.getDecorView();
        movieParentView = new FrameLayout(activity);
        movieParentView.setBackgroundColor(0xff000000);
        decorView.addView(movieParentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.callback = callback;
        movieView = view;
        movieParentView.addView(view);
        movieParentView.setVisibility(View.VISIBLE);
    }
}
