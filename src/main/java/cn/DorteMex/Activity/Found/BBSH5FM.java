package cn.DorteMex.Activity.Found;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.NewFound.Found.DiscoveryTabFragment;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * One web tab of the forum's hot list (BBSNewHotListFragment): shows the tab's url in a
 * BridgeWebView under a pull-to-refresh layout; a failed load shows the empty view, whose tap
 * loads the url again. The discovery screen shows it as its web (H5) tab.
 */
public class BBSH5FM extends DiscoveryTabFragment {

    private LinearLayout listIsNullLayout;
    private SmartRefreshLayout refreshLayout;
    private BridgeWebView webView;

    private String url = "";

    /**
     * The tab's position is kept as "Index", where the discovery screen finds a restored tab.
     */
    public static BBSH5FM d(String url, int index) {
        BBSH5FM fm = new BBSH5FM();
        Bundle args = new Bundle();
        args.putString("Url", url);
        args.putInt("Index", index);
        fm.setArguments(args);
        return fm;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_foundh5;
    }

    @Override
    public void initArguments(@Nullable Bundle arguments) {
        if (arguments != null) {
            url = arguments.getString("Url", "");
        }
    }

    @Override
    public void initView2(Bundle savedInstanceState, View contentView) {
        listIsNullLayout = findViewById(R.id.list_is_null);
        LinearLayout clickToRefreshLayout = findViewById(R.id.click_to_refresh);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        webView = findViewById(R.id.th_web_view);
        refreshLayout.setOnRefreshListener(layout -> {
            loadUrl();
            layout.finishRefresh(1000);
        });
        webView.setOnLoadErrorListener(() -> {
            refreshLayout.finishRefresh(1000);
            listIsNullLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        });
        clickToRefreshLayout.setOnClickListener(this);
    }

    /**
     * Loads the url the first time the tab is shown.
     */
    @Override
    public void loadData() {
        loadUrl();
    }

    @Override
    public void onWidgetClick(View view) {
        if (view.getId() == R.id.click_to_refresh) {
            listIsNullLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            loadUrl();
        }
    }

    private void loadUrl() {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
