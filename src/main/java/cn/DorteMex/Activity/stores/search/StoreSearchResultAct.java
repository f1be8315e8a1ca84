/*
 * Hosts the store search results. onCreate reads the search parameters from the launching intent
 * into fields. initView then packs them into a Bundle under the same keys and places a
 * SearchStoreResultFragment in fragment_container. The fields must be filled before initView runs,
 * since the bundle is built from them.
 */
package cn.DorteMex.Activity.stores.search;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.home.homePage.SearchStoreResultFragment;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;

/**
 * 门店搜索结果页
 */
@Router("/shop/searchResult")
public class StoreSearchResultAct extends BaseRxActivity {

    /**
     * These fields hold the intent extras only until they are forwarded to the fragment.
     */
    private String keyword;
    private String shopType;
    private int shopServiceId;
    private String shopServiceType;
    private boolean showSearchBar;
    private Fragment mFragment;

    private void initView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putString("shopType", shopType);
        bundle.putInt("shopServiceId", shopServiceId);
        bundle.putString("shopServiceType", shopServiceType);
        bundle.putBoolean("showSearchBar", showSearchBar);
        mFragment = new SearchStoreResultFragment();
        mFragment.setArguments(bundle);
        // replace removes any fragment already in the container, including one the system restored
        // after recreation, so a single results fragment is shown.
        transaction.replace(R.id.fragment_container, mFragment);
        transaction.commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bbs_search_result);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.initStatusBar(this);

        context = this;
        keyword = getIntent().getStringExtra("keyword");
        shopType = getIntent().getStringExtra("shopType");
        // A missing shopServiceId defaults to 0 and a missing showSearchBar to true; missing
        // string extras are null and are forwarded as null.
        shopServiceId = getIntent().getIntExtra("shopServiceId", 0);
        shopServiceType = getIntent().getStringExtra("shopServiceType");
        showSearchBar = getIntent().getBooleanExtra("showSearchBar", true);
        initView();
    }

}
