package cn.DorteMex.Activity.NewMaintenance.floatingView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.view.Floatinglayer.FloatingLayer;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Collections;

/**
 * Bottom panel that shows the web page given by the "linkH5" extra (a maintenance type's
 * description), sliding up from the bottom; the touch area above it and its close button slide it
 * down again.
 */
public class H5FloatingView extends FloatingLayer implements View.OnClickListener {
    private BridgeWebView webView;

    public H5FloatingView(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void findView(ViewGroup view) {
        view.findViewById(R.id.touch_to_close).setOnClickListener(this);
        view.findViewById(R.id.h5_webview_close).setOnClickListener(this);
        webView = (BridgeWebView) view.findViewById(R.id.car_maintance_detail_webwiew);
    }

    @Override
    public void OpenShow() {
        if (isAnimating || isShowed) {
            return;
        }
        isAnimating = true;
        Resource_View.setVisibility(View.VISIBLE);
        slide(CGlobal.screenHeight, 0f, true);
    }

    @Override
    public void CloseHide() {
        if (isAnimating || !isShowed) {
            return;
        }
        isAnimating = true;
        slide(0f, CGlobal.screenHeight, false);
    }

    @Override
    public void Hide() {
        Resource_View.setTranslationY(CGlobal.screenHeight);
        Resource_View.setVisibility(View.GONE);
        isAnimating = false;
        isShowed = false;
    }

    /**
     * Loads the "linkH5" page ("http://" is put before a link without a scheme); the web view
     * shows once the page has loaded. An empty link keeps what the view had.
     */
    @Override
    public void setIntentData(Intent intent) {
        String linkUrl = intent.getStringExtra("linkH5");
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        if (!linkUrl.startsWith("http://") && !linkUrl.startsWith("https://")) {
            linkUrl = "http://" + linkUrl;
        }
        webView.setVisibility(View.GONE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.setVisibility(View.VISIBLE);
            }
        });
        webView.loadUrl(linkUrl);
    }

    private void slide(float from, float to, final boolean opening) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(Resource_View, View.TRANSLATION_Y, from, to);
        mAnimatorList.clear();
        Collections.addAll(mAnimatorList, animator);
        animatorSet.playTogether(mAnimatorList);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mFloatingCallBack != null) {
                    if (opening) {
                        mFloatingCallBack.OpenStart();
                    } else {
                        mFloatingCallBack.CloseStart();
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                isShowed = opening;
                if (!opening) {
                    Resource_View.setVisibility(View.GONE);
                    webView.stopLoading();
                    webView.loadUrl("about:blank");
                }
                if (mFloatingCallBack != null) {
                    if (opening) {
                        mFloatingCallBack.OpenEnd();
                    } else {
                        mFloatingCallBack.CloseEnd();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.touch_to_close || id == R.id.h5_webview_close) {
            CloseHide();
        }
    }
}
