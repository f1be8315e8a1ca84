package cn.DorteMex.Activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.databinding.ActivityThirdWebviewBinding;
import cn.DorteMex.util.ActivityUtil;

/**
 * Third-party web page for the "/thirdWebView" route: loads the "url" extra in the X5 web view
 * of its layout. The int route param "fullScreen" set to 1 lays the page under the status bar,
 * as the enhanced web container does.
 */
public class ThirdWebViewActivity extends BaseActivity {

    private ActivityThirdWebviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityThirdWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getIntent().getIntExtra("fullScreen", 0) == 1) {
            ActivityUtil.setFullScreenStatusBarDark(this);
        }

        WebView webView = binding.webviewH5;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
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
