package cn.DorteMex.Activity.NewMaintenance.floatingView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.view.Floatinglayer.BaseFloatinglayer;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Collections;

public class Type2H5Floating extends BaseFloatinglayer implements View.OnClickListener {
    private RelativeLayout closeLayout;
    /**
     * open() hides this view, and the WebViewClient set in initData() shows it again once a page
     * finishes loading.
     */
    private BridgeWebView webView;
    private ImageView closeButton;
    private String linkUrl;

    public Type2H5Floating(Context c) {
        super(c, R.layout.float_type_2h5);
    }


    @Override
    public final void open() {
        if (isAnimating || isShowing) {
            return;
        }
        // The web view stays hidden during the slide-in so that only the page-finished callback
        // makes it appear.
        webView.setVisibility(View.GONE);
        isAnimating = true;
        final AnimatorSet anim = new AnimatorSet();
        layerView.setVisibility(View.VISIBLE);
        // The slide starts one full screen height below the resting position and ends at zero
        // translation.
        ObjectAnimator an_tran = ObjectAnimator.ofFloat(layerView,
                View.TRANSLATION_Y, CGlobal.screenHeight, 0f);
        // The inherited animators list is shared, so it is cleared to leave just this translation
        // in the set.
        animators.clear();
        Collections.addAll(animators, an_tran);
        anim.playTogether(animators);
        anim.setDuration(300);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (floatingListener != null) {
                    floatingListener.OpenStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (floatingListener != null) {
                    floatingListener.OpenEnd();
                }
                isAnimating = false;
                isShowing = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled opening still reports OpenEnd and releases the guard, but leaves
                // isShowing false, so open() can be called again.
                if (floatingListener != null) {
                    floatingListener.OpenEnd();
                }
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.start();
    }

    @Override
    public final void close() {
        if (isAnimating || !isShowing) {
            return;
        }
        isAnimating = true;
        // isShowing is cleared at the start, so a repeated close() returns at once, while
        // isAnimating keeps open() blocked until the slide-out ends.
        isShowing = false;
        final AnimatorSet anim = new AnimatorSet();

        ObjectAnimator an_tran = ObjectAnimator.ofFloat(layerView, View.TRANSLATION_Y,
                0f, CGlobal.screenHeight);
        animators.clear();
        Collections.addAll(animators, an_tran);
        anim.playTogether(animators);
        anim.setDuration(300);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (floatingListener != null) {
                    floatingListener.CloseStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The layer is hidden only after it has moved fully off-screen.
                layerView.setVisibility(View.GONE);
                isAnimating = false;
                if (floatingListener != null) {
                    floatingListener.CloseEnd();
                }
                if (webView != null) {
                    // After the layer is gone, loading is stopped, the chrome client is removed
                    // and about:blank is loaded, so the old page no longer runs or stays on
                    // screen.
                    webView.stopLoading();
                    webView.setWebChromeClient(null);
                    webView.loadUrl("about:blank");
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.start();
    }

    @Override
    public final void initView(ViewGroup r) {
        // The surrounding touch area and the close button share onClick(), and both lead to
        // close().
        closeLayout = r.findViewById(R.id.touch_to_close);
        closeLayout.setOnClickListener(this);
        closeButton = r.findViewById(R.id.h5_webview_close);
        closeButton.setOnClickListener(this);
        webView = r.findViewById(R.id.car_maintance_detail_webwiew);
    }

    @Override
    public final void reset() {
        // Puts the layer off-screen and hidden and clears both flags at once, without animation or
        // listener callbacks.
        layerView.setTranslationY(CGlobal.screenHeight);
        layerView.setVisibility(View.GONE);
        isAnimating = false;
        isShowing = false;
    }

    @Override
    public final void initData(Intent intent) {
        // When the extra is missing or empty, nothing is loaded and no WebViewClient is attached.
        linkUrl = intent.getStringExtra("linkH5");
        if (!TextUtils.isEmpty(linkUrl)) {
            if (!linkUrl.startsWith("http://") && !linkUrl.startsWith("https://")) {
                linkUrl = "http://" + linkUrl;
            }
            webView.loadUrl(linkUrl);

            // Each page that finishes loading makes the hidden web view visible.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    view.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Reports the tap to the Sensors Data analytics helper first.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        // Both ids close the overlay; any other id does nothing.
        if (id == R.id.h5_webview_close || id == R.id.touch_to_close) {
            close();
        }
    }
}
