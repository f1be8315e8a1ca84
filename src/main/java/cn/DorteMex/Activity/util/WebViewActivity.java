package cn.DorteMex.Activity.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.databinding.ActivityWebviewBinding;

/**
 * Plain web page for the "/webViewActivity" route (privacy and agreement pages): shows the
 * "title" extra in its title bar and loads the "url" extra. It is the one route the privacy
 * filter lets through before the agreement is accepted.
 */
public class WebViewActivity extends BaseActivity {

    private ActivityWebviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        binding.webviewTvTitle.setText(title == null ? "" : title);
        binding.webviewImBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        WebView webView = binding.webviewH5;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Links open inside this page; without a title extra the page title is shown.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String loadedUrl) {
                super.onPageFinished(view, loadedUrl);
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(view.getTitle())) {
                    binding.webviewTvTitle.setText(view.getTitle());
                }
            }
        });
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (binding != null && binding.webviewH5.canGoBack()) {
            binding.webviewH5.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            binding.webviewH5.destroy();
        }
        super.onDestroy();
    }
}
