package cn.DorteMex.Activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web page of a shareable activity ({@code FiveCentsWashActivity}): loads the url it was made with
 * and, when the host is that activity, shows the page's title in its header. The share values
 * set with {@link #setShareInfo} travel in the arguments.
 */
public class WebShareFragment extends Fragment {

    public WebShareFragment newInstance(String url) {
        WebShareFragment fragment = new WebShareFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    public WebShareFragment setShareInfo(String shareDescription, String shareTitle, String sharePicture,
                                         String shareText, String shareUrl) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putString("shareDescription", shareDescription);
        args.putString("shareTitle", shareTitle);
        args.putString("sharePicture", sharePicture);
        args.putString("shareText", shareText);
        args.putString("shareUrl", shareUrl);
        setArguments(args);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (getActivity() instanceof FiveCentsWashActivity && title != null) {
                    ((FiveCentsWashActivity) getActivity()).getTopTextID().setText(title);
                }
            }
        });
        String url = getArguments() != null ? getArguments().getString("url") : null;
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
