/*
 * Plays full-screen web video by removing the web view from its parent and showing the video view
 * in a black container on the window's decor view, then reverses this on hide. onShowCustomView
 * saves the video view, its callback and the web view's parent; onHideCustomView uses them to
 * restore the layout, and isVideoState reports whether a video view is held.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.util.Pair;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

import java.util.HashSet;
import java.util.Set;

/**
 * webView播放系统提供的中间弹出视频
 */

public class DialogWebVideoImpl implements ISystemVideoPlay {
    private Activity activity;
    private BridgeWebView webView;
    ViewGroup mNoarmalViewParent;
    private IX5WebChromeClient.CustomViewCallback mCallback;

    private Set<Pair<Integer, Integer>> mFlags = null;
    private View mMoiveView = null;
    private ViewGroup mMoiveParentView = null;


    public DialogWebVideoImpl(Activity activity, BridgeWebView webView) {
        this.activity = activity;
        this.webView = webView;
        mFlags = new HashSet<>();
    }

    @Override
    public boolean isVideoState() {
        return mMoiveView != null;
    }

    @Override
    public void onHideCustomView() {
        if (mMoiveView == null) {
            return;
        }

        // Each pair is applied with second as the flag values and first as the mask, then the set
        // is emptied so a later hide does not reapply them.
        if (!mFlags.isEmpty()) {
            for (Pair<Integer, Integer> item : mFlags) {
                activity.getWindow().setFlags(item.second, item.first);
            }
            mFlags.clear();
        }
        mMoiveView.setVisibility(View.GONE);

        if (mMoiveParentView != null && mMoiveView != null) {
            mMoiveParentView.removeView(mMoiveView);
        }

        if (mMoiveParentView != null) {
            mMoiveParentView.setVisibility(View.GONE);
        }

        if (mCallback != null) {
            mCallback.onCustomViewHidden();
        }
        // Clearing this makes isVideoState false and lets the next onShowCustomView proceed.
        mMoiveView = null;

        // Show the content view.
        if (webView != null && mNoarmalViewParent != null) {
            // The web view is appended as the last child of its saved parent.
            mNoarmalViewParent.addView(webView);
        }
    }


    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // if a view already exists then immediately terminate the new one
        if (mMoiveView != null) {
            // Only one video shows at a time: a second request is refused by telling its own
            // callback the view is hidden.
            callback.onCustomViewHidden();
            return;
        }

        // Remove the content view.
        if (webView != null) {
            mNoarmalViewParent = (ViewGroup) webView.getParent();
            mNoarmalViewParent.removeView(webView);
        }

        // Apply the full-screen mode.
        if (mMoiveParentView == null) {
            FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
            mMoiveParentView = new FrameLayout(activity);
            mMoiveParentView.setBackgroundColor(0xff000000);
            decorView.addView(mMoiveParentView);
        }
        mCallback = callback;
        mMoiveView = view;
        mMoiveParentView.addView(view);
        mMoiveParentView.setVisibility(View.VISIBLE);
    }

}
