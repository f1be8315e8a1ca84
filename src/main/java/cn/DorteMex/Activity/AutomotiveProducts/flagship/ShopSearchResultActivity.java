/*
 * Shows search results for a flagship shop by hosting one goods fragment. onCreate reads the
 * search key and brand name extras and hands them to the fragment, and back presses reach the
 * fragment before the activity.
 */
package cn.DorteMex.Activity.AutomotiveProducts.flagship;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentTransaction;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.dortemex.annotation.lib_router_annotation.Router;

/**
 * The transfer entries pair the route parameters keywords and brand with the searchKey and
 * brandName extras read in getIntentData.
 */
@Router(value = "/accessory_flagship_shop/search", transfer = {"keywords=>searchKey", "brand=>brandName"})
public class ShopSearchResultActivity extends BaseActivity {

    private String mSearchKey;
    private String mBrandName;
    private FlagshipAllGoodsFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The transition overlap setters exist only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setAllowEnterTransitionOverlap(false);
            window.setAllowReturnTransitionOverlap(false);
        }
        setContentView(R.layout.activity_shop_search_result);
        // Extras must be read before addFragment passes them on; either may be null when the
        // intent lacks it.
        getIntentData();
        addFragment();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        mSearchKey = intent.getStringExtra("searchKey");
        mBrandName = intent.getStringExtra("brandName");
    }

    private void addFragment() {
        mFragment = FlagshipAllGoodsFragment.newInstance(false, mSearchKey, mBrandName, null);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.id_fragment_container, mFragment);
        transaction.commit();
        mFragment.setUserVisibleHint(true);
    }

    @Override
    public void onBackPressed() {
        // A true result means the fragment handled the back press, so the activity stays open.
        if (mFragment != null && mFragment.onBackPressed()) {
            return;//如果被拦截，则不返回
        }
        super.onBackPressed();
    }

}
