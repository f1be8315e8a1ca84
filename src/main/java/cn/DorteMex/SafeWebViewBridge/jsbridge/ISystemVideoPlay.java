/*
 * Contract for showing and hiding a web page's full-screen video view and asking whether one is
 * currently shown.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

/**
 * BridgeWebview 调用系统视频播放道口
 */
public interface ISystemVideoPlay {
    void onHideCustomView();

    boolean isVideoState();

    void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback);
}
