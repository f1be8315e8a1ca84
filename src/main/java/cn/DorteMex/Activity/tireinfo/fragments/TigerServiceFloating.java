/*
 * Runs a web-backed service panel whose views come from the layout handed to the base class.
 * bindContentView looks up the views, configures the BridgeWebView and sends two close targets to
 * hide(). show() makes the mask and content visible, slides the content up from one screen height
 * below while the mask fades to 0.6 alpha, and starts loading the service page as the slide
 * begins. hide() runs the reverse and hides both views when it ends or is cancelled. isAnimating
 * and isShowing are inherited; initValue resets them and the two animations switch them.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.view.Floatinglayer.BaseFloatinglayer;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.Collections;

/**
 * Bottom panel that hosts a web page. show() and hide() slide it over a dimmed mask, and
 * isAnimating keeps the two from overlapping.
 */
public class TigerServiceFloating extends BaseFloatinglayer {
    private TextView titleView;
    private TextView closeView;
    private ProgressBar progressBar;
    /**
     * Set in bindContentView; show(), destroyWebView() and initVideoParams() all dereference it,
     * so binding has to have run first.
     */
    private BridgeWebView webView;

    public TigerServiceFloating(Context context) {
        super(context, R.layout.widget_tire_service);
        init();
    }

    // X5 kernel video playback settings
    private void initVideoParams() {
        // When the X5 extension is null, the whole block is skipped and the web view keeps its
        // default video behaviour.
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", true);
            data.putInt("DefaultVideoScreen", 2);
            // The parameters go through invokeMiscMethod by string name, so a misspelled key or
            // method name is not caught at compile time.
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    /**
     * Tears down in order: child views, then the JS bridge if one exists, then the view itself.
     * show() loads into this same webView, so call this only once the panel will not be shown
     * again.
     */
    public void destroyWebView() {
        webView.removeAllViews();
        if (webView.getJsBridge() != null) {
            webView.getJsBridge().release();
        }
        webView.destroy();
    }

    @Override
    public void show() {
        // A call made while a slide is still running is ignored, not queued.
        if (!isAnimating) {
            isAnimating = true;
            LogUtil.log("OpenShow");
            AnimatorSet mAnimatorSet = new AnimatorSet();
            // Both views are made visible before the animators start, or the slide and the fade
            // would run on hidden views.
            linearLayout.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);

            // Moves from the screen height to 0, so the content starts just below the screen and
            // ends at its laid-out place; on a 2000-pixel-high screen it rises 2000 pixels in 300
            // ms.
            ObjectAnimator GoUpAnimator = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, DisplayUtil.getScreenHeight
                    (context), 0);
            ObjectAnimator ShowAnimator = ObjectAnimator.ofFloat(linearLayout, View.ALPHA, 0, 0.6f);
            // animSet is shared with close(). Clearing it keeps the previous run's animSet out
            // of this set.
            animSet.clear();
            Collections.addAll(animSet, GoUpAnimator);
            Collections.addAll(animSet, ShowAnimator);
            mAnimatorSet.playTogether(animSet);
            mAnimatorSet.setDuration(300);

            GoUpAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The page loads on every show as the slide starts, so each opening reloads it
                    // rather than keeping the earlier page.
                    webView.loadUrl("https://m.service.example/vue/static/pages/service/index");
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // isShowing turns true only when the slide finishes; a cancelled slide clears
                    // isAnimating but leaves isShowing as it was.
                    isAnimating = false;
                    isShowing = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            mAnimatorSet.start();
        }
    }

    @Override
    public void bindContentView(ViewGroup view) {
        titleView = view.findViewById(R.id.tv_title);
        titleView.setText(context.getResources().getString(R.string.tuhu_sevice));

        // The cancel view and the close text both call hide(), so either one dismisses the panel;
        // the tracking call runs after hide() has started the animation.
        view.findViewById(R.id.view_cancel).setOnClickListener(v -> {
            hide();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        closeView = view.findViewById(cn.dortemex.mock.R.id.tv_close);
        progressBar = view.findViewById(R.id.pb);
        webView = view.findViewById(R.id.webView);
        closeView.setOnClickListener(v -> {
            hide();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        WebSettings msettings = webView.getSettings();
        if (msettings != null) {
            msettings.setJavaScriptEnabled(true);
            msettings.setDomStorageEnabled(true);
            // The app cache limit is 1024 * 1024 * 8 = 8,388,608 bytes, stored under the app's
            // cache directory.
            msettings.setAppCacheMaxSize(1024 * 1024 * 8);
            String appCacheDir = context.getCacheDir().getAbsolutePath();
            msettings.setAppCachePath(appCacheDir);
            msettings.setAllowFileAccess(true);
            msettings.setAppCacheEnabled(true);
            msettings.setDefaultTextEncodingName("utf-8");
        }
        webView.setProgressAndTitle(new BridgeWebView.OnWebProgressAndTitle() {
            @Override
            public void onProgressChanged(WebView webView, int p0) {
                // The bar follows load progress and is hidden once progress reaches 100.
                progressBar.setProgress(p0);
                if (p0 == 100) {
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onReceivedTitle(WebView webView, String p0) {

            }
        });
        initVideoParams();
    }

    @Override
    public void hide() {
        if (!isAnimating) {
            // isShowing is cleared as the slide down begins, unlike show(), which sets it only at
            // the end.
            isAnimating = true;
            isShowing = false;
            LogUtil.log("CloseHide");
            AnimatorSet mAnimatorSet = new AnimatorSet();
            ObjectAnimator GoDownAnimator = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y,0, DisplayUtil.getScreenHeight
                    (context));
            ObjectAnimator ShowAnimator = ObjectAnimator.ofFloat(linearLayout, View.ALPHA, 0.6f, 0);
            animSet.clear();
            Collections.addAll(animSet, GoDownAnimator);
            Collections.addAll(animSet, ShowAnimator);
            mAnimatorSet.playTogether(animSet);
            mAnimatorSet.setDuration(300);
            // The listener is attached just after start(). Its end and cancel callbacks both hide
            // the views and clear isAnimating, so a cancelled hide still leaves the panel hidden
            // and ready for show().
            mAnimatorSet.start();
            GoDownAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    linearLayout.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    isAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    linearLayout.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    isAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    @Override
    public void initValue() {
        contentView.setTranslationY(-CGlobal.retryCount);
        // Puts the panel in its hidden, idle state so the next show() is not blocked by
        // isAnimating.
        linearLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        isAnimating = false;
        isShowing = false;
    }

    @Override
    public void onIntent(Intent intent) {

    }
}
