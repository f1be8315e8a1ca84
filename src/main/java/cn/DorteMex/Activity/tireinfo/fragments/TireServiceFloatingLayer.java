/*
 * Hosts a web page in a panel that slides up from the bottom over a fading mask and slides back
 * down when closed. The constructor opens the panel at once. bindContentView wires the close
 * controls, web settings, progress bar and video parameters. show and hide share the base class's
 * animSet list and the isAnimating flag, so a call made while an animation is running is ignored.
 * releaseWebView tears the web view down and is left to the owner to call.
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
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.ScreenUtil2;
import cn.DorteMex.view.Floatinglayer.BaseFloatinglayer;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.Collections;

public class TireServiceFloatingLayer extends BaseFloatinglayer{
    /**
     * Set in bindContentView and used by the open animation's listener, setupVideoParams and
     * releaseWebView.
     */
    private BridgeWebView webView;
    private TextView closeView;
    private TextView titleView;
    private ProgressBar progressBar;


    public TireServiceFloatingLayer(Context context) {
        super(context, R.layout.widget_tire_service);
        // show() runs as soon as the base constructor returns, so the views it animates must
        // already be in place.
        show();
    }
    /** 设置X5内核的视频播放参数 */
    private void setupVideoParams() {
        // The local variable shadows the field. When the extension is null, no video parameters
        // are set.
        WebView webView=this.webView;
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();

            data.putBoolean("standardFullScreen", false);

            data.putBoolean("supportLiteWnd", true);

            data.putInt("DefaultVideoScreen", 2);

            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    public void releaseWebView() {

        // Child views and the JS bridge are released first, and destroy() comes last because the
        // earlier calls act on a live view.
        webView.removeAllViews();

        if (webView.getJsBridge() != null) {

            webView.getJsBridge().release();
        }
        webView.destroy();
    }

    @Override
    public void hide() {
        if (isAnimating) return;
        isAnimating = true;
        // isShowing is cleared when closing starts, while show() sets it only after its animation
        // ends.
        isShowing = false;
        // 隐藏动画
        LogUtil2.info("CloseHide");
        // Moves the panel from its resting place down by one screen height, off the bottom edge.
        ObjectAnimator contentAnim = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, 0, ScreenUtil2.getScreenHeight(context));
        // 半透明View的渐变
        ObjectAnimator maskAnim = ObjectAnimator.ofFloat(linearLayout, View.ALPHA, 0.6f, 0f);
        // animSet is shared with show(). It is cleared so the set plays only these
        // two animators.
        animSet.clear();
        Collections.addAll(animSet, contentAnim);
        Collections.addAll(animSet, maskAnim);

        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animSet);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
        // The end and cancel callbacks do the same thing: they hide both views and release the
        // animation guard.
        contentAnim.addListener(new Animator.AnimatorListener() {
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

    @Override
    public void initValue() {
        contentView.setTranslationY(-AppConfig.versionCode);
        // Puts the layer in its closed state, with both views gone and both flags false.
        linearLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        isAnimating = false;
        isShowing = false;
    }

    @Override
    public void onIntent(Intent intent) {

    }

    @Override
    public void show() {
        // show() does not check isShowing, so calling it while already open but idle plays the
        // opening animation again.
        if (isAnimating) return;
        isAnimating = true;
        LogUtil2.info("OpenShow");
        AnimatorSet animatorSet = new AnimatorSet();
        // The views are made visible first because hide() and initValue() leave them GONE.
        linearLayout.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        ObjectAnimator contentAnim = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, ScreenUtil2.getScreenHeight(context), 0);
        // 半透明View的渐变
        ObjectAnimator maskAnim = ObjectAnimator.ofFloat(linearLayout, View.ALPHA, 0f, 0.6f);
        animSet.clear();
        Collections.addAll(animSet, contentAnim);
        Collections.addAll(animSet, maskAnim);
        animatorSet.playTogether(animSet);
        animatorSet.setDuration(300);
        contentAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The page is loaded each time the opening animation starts, so every open reloads
                // it.
                webView.loadUrl("https://h5.tireservice.example/vue/static/pages/service/index");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                isShowing = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled open releases the guard but leaves isShowing false.
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    @Override
    public void bindContentView(ViewGroup view) {
        titleView=(TextView) view.findViewById(cn.dortemex.thcrashreporter.R.id.tv_title);
        titleView.setText(context.getResources().getString(R.string.tuhu_sevice));
        // Both the cancel area and the close text call hide() and then report the click to the
        // analytics helper.
        view.findViewById(R.id.view_cancel).setOnClickListener(v -> {
            hide();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        closeView = view.findViewById(R.id.tv_close);
        progressBar = view.findViewById(R.id.pb);
        webView=view.findViewById(R.id.webView);
        closeView.setOnClickListener(v -> {
            hide();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // If getSettings() returns null, the layer runs with the web view's default settings.
        WebSettings ws = webView.getSettings();
        if (ws != null) {
            ws.setJavaScriptEnabled(true);
            ws.setDomStorageEnabled(true);
            // 缓存大小
            ws.setAppCacheMaxSize(1024 * 1024 * 8);
            // 缓存路径
            ws.setAppCachePath(context.getCacheDir().getAbsolutePath());
            ws.setAllowFileAccess(true);
            ws.setAppCacheEnabled(true);
            ws.setDefaultTextEncodingName("utf-8");
        }
        webView.setProgressAndTitle(new BridgeWebView.OnWebProgressAndTitle() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Nothing in this class makes the bar visible again, so pages reloaded on later
                // opens show no progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
            }
        });
        // Runs once, after the web view has been found and configured.
        setupVideoParams();

    }
}
