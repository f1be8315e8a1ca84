/*
 * Shows the page whose address arrives in the "ParentUrl" extra, in a WebView with JavaScript
 * enabled. A loading dialog covers the page until it finishes loading. onCreate normalises the
 * address, shows the dialog, wires the back button and then calls initview, which loads the page.
 */
package cn.DorteMex.Activity;

import android.app.Dialog;
import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.UnPayParameter;
import cn.DorteMex.util.LogUtil;

public class CarItemWeb  extends BaseActivity {
	//声明控件
	private Context context;
	private Dialog dialog;
    private WebView wv_uncard;

    private UnPayParameter unPayParameter;

    private String  uncardurl="";
    private String post="";

    private String OrderNO="";

	//重写父类的方法
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.uncardweb);
		super.onCreate(savedInstanceState);
		context=this;
        Bundle bundle=getIntent().getExtras();
       // The intent must carry extras with "ParentUrl", because the value is used on the next
       // lines without a null check.
       uncardurl=bundle.getString("ParentUrl");

		LogUtil.print("uncardurl===="+uncardurl);
       if(uncardurl.indexOf("http")==-1){
           uncardurl="http://"+uncardurl;
        }
        // The dialog must exist before initview runs, because onPageFinished dismisses it.
        dialog =createLoadingDialog(context, "正在加载");
        dialog.show();
		//初始化按钮点击事件
		this.initHead();
		initonclick();
		//初始化控件
		this.initview();
	}

	private void initview() {
        wv_uncard=(WebView)findViewById(R.id.wv_uncard);
        WebSettings webSettings = wv_uncard.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);//激活JavaScript
        wv_uncard.setWebViewClient(new WebViewClient(){
            // On any certificate error the load is cancelled instead of continuing.
            @Override
            public void onReceivedSslError(WebView view,SslErrorHandler handler, SslError error) {
                // 证书无效时不加载页面
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dialog.dismiss();
            }

        });
        wv_uncard.loadUrl(uncardurl);
    }


	private void initonclick() {

	}

	private void initHead() {
		top_left_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CarItemWeb.this.finish();
			}
		});
		// The title is left blank for this screen.
		top_center_text.setText("");
	}
}
