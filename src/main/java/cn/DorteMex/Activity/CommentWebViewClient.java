package cn.DorteMex.Activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 评价页的网页客户端：页内链接在本页打开，页面加载完成时关掉页面的加载框。
 */
class CommentWebViewClient extends WebViewClient {

    private final ProductAllCommentDetailActivity activity;

    CommentWebViewClient(ProductAllCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.mDialog != null && activity.mDialog.isShowing()) {
            activity.mDialog.dismiss();
        }
    }
}
