/*
 * Activity registered at the route "/bbs/searchResult". It reads the search keyword, history flag,
 * hot flag and hot number from its intent extras. It then hosts a BBSSearchResultFM that receives
 * those values as arguments, with showSearchBar set to true. onCreate sets the content view and
 * status bar before it builds the fragment.
 */
package cn.DorteMex.Activity.forum;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;

@Router(value = {"/bbs/searchResult"})
public class BBSSearchResultAct extends BaseRxActivity {

    private String keyword;
    private int isHistory = 0;
    private boolean isHot = false;
    private int hotNumber = 0;

    private Fragment mFragment;

    private void initView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putInt("isHistory", isHistory);
        bundle.putBoolean("isHot", isHot);
        bundle.putInt("hotNumber", hotNumber);
        // Always true here, so the hosted fragment shows its own search bar.
        bundle.putBoolean("showSearchBar", true);
        mFragment = new BBSSearchResultFM();
        mFragment.setArguments(bundle);
        // replace removes any fragment already in fragment_container before adding this one.
        transaction.replace(R.id.fragment_container, mFragment);
        transaction.commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bbs_search_result);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.applyStatusBarStyle(this);
        context = this;
        // The extras must be read before initView, because initView copies these fields into the
        // bundle. Missing extras fall back to null, 0, false and 0.
        keyword = getIntent().getStringExtra("keyword");
        isHistory = getIntent().getIntExtra("isHistory", 0);
        isHot = getIntent().getBooleanExtra("isHot", false);
        hotNumber = getIntent().getIntExtra("hotNumber", 0);
        initView();
    }
}
