/*
 * Forwards the X5 WebChromeClient custom view show and hide callbacks to an optional
 * ISystemVideoPlay delegate; with no delegate both do nothing.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;

public class BaseWebChromeClient extends WebChromeClient {
    private ISystemVideoPlay iSystemVideoPlay;

    public BaseWebChromeClient() {

    }

    public BaseWebChromeClient(ISystemVideoPlay iSystemVideoPlay) {
        this.iSystemVideoPlay = iSystemVideoPlay;
    }

    @Override
    public void onHideCustomView() {
        if (iSystemVideoPlay != null)
            iSystemVideoPlay.onHideCustomView();
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (iSystemVideoPlay != null)
            iSystemVideoPlay.onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, IX5WebChromeClient.CustomViewCallback callback) {
        // requestedOrientation is dropped, so both show overloads reach the same two-argument
        // delegate method.
        if (iSystemVideoPlay != null)
            iSystemVideoPlay.onShowCustomView(view, callback);
    }

    /**
     * Lets the delegate be attached or replaced later; the no-argument constructor leaves it null
     * until this is called.
     */
    public void setiSystemVideoPlay(ISystemVideoPlay iSystemVideoPlay) {
        this.iSystemVideoPlay = iSystemVideoPlay;
    }
}
