/*
 * Shows a shop's comments screen. onCreate reads the shop detail, technician list and flags from
 * the launching Intent; initView then binds the tab strip, pager, back arrow and two text buttons;
 * initListener wires clicks; and initViewPager fills the pager with a StoreEvaluationFragment. The
 * tab strip is linked to the pager, and each tab gets an inflated custom view whose indicator
 * shows only while that tab is selected. Views are looked up in initView, so it must run before
 * initListener and initViewPager, which use them without null checks.
 */
package cn.DorteMex.Activity.stores.desc;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Adapter.FragmentListAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.flagship.FlagshipBundles;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

@Router(value = "/shop/comments", interceptors = "COMMON_COMMENT_LIST_AB")
public class StoreBriefDescActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Technician list taken from the Intent; null when that extra is absent.
     */
    private ArrayList<StoreTechnician> mTechnicianList;
    private View mViewBack;
    private TextView mTvIntroduction, mTvComments;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Never changed, so onCreate always passes 0 to initViewPager as the starting page.
     */
    private int currentItem = 0;
    private int technicianCount;
    /**
     * Kept so a comments tap can reload it; stays null when initViewPager returns early, which is
     * why onClick checks it.
     */
    private StoreEvaluationFragment mEvaluationFragment;


    private void initListener() {
        mViewBack.setOnClickListener(this);
        mTvIntroduction.setOnClickListener(this);
        mTvComments.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    private void initTabChangedListener(final Bundle extraTechnicianBundle, final Bundle extraEvaluationBundle) {
        // Shows the indicator on the newly selected tab and hides it on the one left, so only one
        // indicator is visible; INVISIBLE keeps each tab's layout size unchanged.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabView(tab, View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabView(tab, View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    private void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.tab_activity_store_brief_desc);
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mViewPager = (ViewPager) findViewById(R.id.viewpager_activity_store_brief_desc);
        mViewBack = findViewById(R.id.iv_activity_store_brief_desc_back);
        mTvIntroduction = (TextView) findViewById(R.id.tv_activity_store_brief_desc_introduction);
        mTvComments = (TextView) findViewById(R.id.tv_activity_store_brief_desc_comments);
    }

    private void initViewPager(int storeId, StoreDetailBean shopDetail, int serviceType, boolean ifFromSilun, Order order) {
        // Without shop base info there is no shop id, so the pager gets no adapter, the tabs get
        // no custom views and mEvaluationFragment stays null.
        if (shopDetail == null || shopDetail.getShopBaseInfo() == null)
            return;
        // Concatenation turns the id into the string both bundles carry, e.g. 1024 becomes "1024".
        String shopid = shopDetail.getShopBaseInfo().getShopId() + "";
        //viewpager
        ArrayList<Fragment> listFragment = new ArrayList<>();
        Bundle extraTechnicianBundle = new Bundle();
        extraTechnicianBundle.putSerializable("TechnicianList", mTechnicianList);
        extraTechnicianBundle.putSerializable("TechnicianCount", technicianCount);
        extraTechnicianBundle.putString("shopid", shopid);
        extraTechnicianBundle.putSerializable("shopDetail", shopDetail);
        extraTechnicianBundle.putBoolean("ifFromSilun", ifFromSilun);
        extraTechnicianBundle.putInt("serviceType", serviceType);
        mEvaluationFragment = new StoreEvaluationFragment();
        Bundle extraEvaluationBundle = FlagshipBundles.createBundle("shopid", shopid, "serviceType", serviceType);
        mEvaluationFragment.setArguments(extraEvaluationBundle);
        // The adapter holds a single page, the evaluation page at index 0; page index 1 does not exist.
        listFragment.add(mEvaluationFragment);
        mViewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), listFragment));
        // storeId is the starting page index; from onCreate it is 0, the evaluation page.
        mViewPager.setCurrentItem(storeId);
        // setupWithViewPager rebuilds the tabs from the adapter's pages, replacing the two added
        // in initView, so the loop below checks each index against getTabCount.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < 2; i++) {
            if (i < mTabLayout.getTabCount()) {
                TabLayout.Tab tabItem = mTabLayout.getTabAt(i);
                if (tabItem != null) {
                    // Inflated with no parent and not attached; setCustomView is what places it in
                    // the tab.
                    View tabView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_activity_store_desc_tab, null, false);
                    tabItem.setCustomView(tabView);
                }
            }
        }
        // The tab listener is registered only afterwards and the custom views did not exist when
        // the pager selected its page, so the first indicator is shown by hand.
        if (storeId == 0) {
            setTabView(mTabLayout.getTabAt(0), View.VISIBLE);
        } else {
            // setTabView ignores a null tab, so this does nothing when fewer than two tabs exist.
            setTabView(mTabLayout.getTabAt(1), View.VISIBLE);
        }
        initTabChangedListener(extraTechnicianBundle, extraEvaluationBundle);
    }

    private void setTabView(TabLayout.Tab tab, int visibility) {
        // Both the tab and its custom view may be null, e.g. getTabAt past the last tab or a tab
        // never given a view, so each is checked before the indicator is touched.
        if (tab != null) {
            View tabView = tab.getCustomView();
            if (tabView != null) {
                tabView.findViewById(R.id.view_item_activity_store_desc_tab_indicator).setVisibility(visibility);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_store_brief_desc_back:
                finish();
                break;
            case R.id.tv_activity_store_brief_desc_introduction:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_activity_store_brief_desc_comments:
                // Tapping comments while already on the evaluation page reloads them instead of
                // switching pages.
                if (mEvaluationFragment != null && 0 == mViewPager.getCurrentItem()) {
                    mEvaluationFragment.refreshComments();
                } else {
                    mViewPager.setCurrentItem(1);
                }
                break;
            default:
                break;
        }
        // Runs after every branch, including back after finish(), recording the click for
        // analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_brief_desc);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightStatusBar(this);
        Intent intent = getIntent();
        // Serializable extras come back null when absent, while the primitive extras below fall
        // back to the defaults given, 0 or false.
        StoreDetailBean shopDetail = (StoreDetailBean) intent.getSerializableExtra("shopDetail");
        mTechnicianList = (ArrayList<StoreTechnician>) intent.getSerializableExtra("TechnicianList");
        int serviceType = intent.getIntExtra("serviceType", 0);
        boolean ifFromSilun = intent.getBooleanExtra("ifFromSilun", false);
        Order order = (Order) intent.getSerializableExtra("order");
        technicianCount = intent.getIntExtra("TechnicianCount", 0);
        initView();
        initListener();
        initViewPager(currentItem, shopDetail, serviceType, ifFromSilun, order);
    }
}
