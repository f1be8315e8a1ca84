/*
 * Lets the user pick a car and returns the chosen result to the caller. Logged-in users get a
 * two-page pager that cannot be swiped. It holds a quick-choose fragment and a buffet-choose
 * fragment, ordered by an A/B test code that an "isManual" intent extra can override. Other users
 * get only the buffet fragment, placed directly in a frame. Results for request codes 125 and 1007
 * are passed on with setResult and end the screen. Back first closes the buffet fragment's brand
 * drawer if it is open.
 */
package cn.DorteMex.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.fragment.BuffetChooseCarFragment;
import cn.DorteMex.Activity.JaldaTia.fragment.QuickChooseCarFragment;
import cn.DorteMex.Activity.Adapter.FragmentTabPagerAdapter;
import cn.DorteMex.abtest.ABTestClient;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.UseCharacterOptions;
import cn.DorteMex.view.NoScrollViewPager;
import cn.DorteMex.util.ToastUtil;

import java.util.ArrayList;

@Deprecated
public class CarBrandActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;//头部标题

    private TextView ctvQuickChoose;//快速选车tab
    private View vQuickChoose;//快速选车底部指示
    private TextView ctvManualChoose;//人工选车tab
    private View vManualChoose;//人工选车底部指示

    private NoScrollViewPager pagerCarBrand;//选车的 viewpager 页

    /**
     * Created in either login branch; onBackPressed uses it to close its brand drawer before
     * leaving.
     */
    private BuffetChooseCarFragment buffetChooseCarFragment;
    private FrameLayout flContent;//用于存放选车的 fragment
    private LinearLayout llTab;//选车 tab

    /**
     * 0 puts the buffet fragment on page 0 and the quick fragment on page 1; any other value
     * reverses them.
     */
    private int testTabCode = 0;//abtest 的分组标识

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setNeedHead(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car_brand);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.initStatusBar(this);
        initView();

    }

    private void initView() {
        testTabCode = ABTestClient.getInstance().getTestCode(ABTestCode.CarChooseTabTestCode);

        ctvQuickChoose = findViewById(R.id.ctv_quick_choose);
        vQuickChoose = findViewById(R.id.v_quick_choose);
        ctvManualChoose = findViewById(R.id.ctv_manual_choose);
        vManualChoose = findViewById(R.id.v_manual_choose);

        flContent = findViewById(cn.dortemex.kf.R.id.content);
        llTab = findViewById(R.id.ll_tab);//选车 tab

        pagerCarBrand = findViewById(cn.dortemex.kf.R.id.pager_car_brand);
        pagerCarBrand.setScrollable(false);//viewpager页禁止滑动
        findViewById(cn.dortemex.kf.R.id.back).setOnClickListener(this);
        tvTitle = findViewById(xcrash.lib.R.id.title);
        tvTitle.setVisibility(View.VISIBLE);
        // An explicit extra overrides the test group: true gives 0 (buffet first), false gives 1
        // (quick first).
        if (getIntent().hasExtra("isManual")) {
            testTabCode = getIntent().getBooleanExtra("isManual", false) ? 0 : 1;
        }
        // Only logged-in users see tabs; otherwise the tab row and pager are hidden and no adapter
        // is attached to the pager.
        if (UserUtil.getInstance().isLogin()) {//登录的用户
            flContent.setVisibility(View.GONE);
            llTab.setVisibility(View.VISIBLE);
            pagerCarBrand.setVisibility(View.VISIBLE);

            iniTabIndicator();
            addFragmentManager(UseCharacterOptions.tabTitles);
        } else {//未登录的用户
            flContent.setVisibility(View.VISIBLE);
            llTab.setVisibility(View.GONE);
            pagerCarBrand.setVisibility(View.GONE);

            // Receives the same intent extras and is added straight into the frame instead of the
            // pager.
            buffetChooseCarFragment = BuffetChooseCarFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(cn.dortemex.kf.R.id.content, buffetChooseCarFragment)
                    .show(buffetChooseCarFragment).commit();
        }
    }

    private void addFragmentManager(String[] titles) {
        ArrayList<String> tabTitles = new ArrayList<>();
        // Titles and fragments follow the same test, so each tab's label matches the page it
        // opens; with code 0 the first tab shows titles[1] above the buffet fragment.
        if (testTabCode == 0) {
            tabTitles.add(titles[1]);//人工选车
            tabTitles.add(titles[0]);//快速选车

            ctvQuickChoose.setText(UseCharacterOptions.tabTitles[1]);//人工选车
            ctvManualChoose.setText(UseCharacterOptions.tabTitles[0]);//快速选车
        } else {
            tabTitles.add(titles[0]);//快速选车
            tabTitles.add(titles[1]);//人工选车

            ctvQuickChoose.setText(UseCharacterOptions.tabTitles[0]);//快速选车
            ctvManualChoose.setText(UseCharacterOptions.tabTitles[1]);//人工选车
        }
        ArrayList<Fragment> fragments = new ArrayList<>();

        QuickChooseCarFragment quickChooseCarFragment = QuickChooseCarFragment.newInstance(getIntent().getExtras());
        // The index picks the buffet page in either order (0 for code 0, 1 otherwise), so the
        // quick fragment's message moves the user there and explains why.
        quickChooseCarFragment.setCallback((message) -> {
            int index = testTabCode == 0 ? 0 : 1;
            pagerCarBrand.setCurrentItem(index);
            setClickStyle(index);
            ToastUtil.show(this, message);
        });
        buffetChooseCarFragment = BuffetChooseCarFragment.newInstance(getIntent().getExtras());

        if (testTabCode == 0) {
            fragments.add(buffetChooseCarFragment);
            fragments.add(quickChooseCarFragment);
        } else {
            fragments.add(quickChooseCarFragment);
            fragments.add(buffetChooseCarFragment);
        }
        FragmentTabPagerAdapter adapter = new FragmentTabPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        adapter.setTitles(tabTitles);

        pagerCarBrand.setAdapter(adapter);
        pagerCarBrand.setCurrentItem(0);
    }

    private void iniTabIndicator() {
        pagerCarBrand.setCurrentItem(0);
        setClickStyle(0);
        // The limit equals the number of titles, so every page stays alive and keeps its state
        // across tab switches.
        pagerCarBrand.setOffscreenPageLimit(UseCharacterOptions.tabTitles.length);
        // Handlers bind to positions, not fragments: the first tab view always opens page 0 and
        // the second page 1, whatever their labels say.
        ctvQuickChoose.setOnClickListener(view -> {
            pagerCarBrand.setCurrentItem(0);
            setClickStyle(0);
        });
        ctvManualChoose.setOnClickListener(view -> {
            pagerCarBrand.setCurrentItem(1);
            setClickStyle(1);
        });
    }

    /**
     * 选车 tabStyle 的变化
     */
    private void setClickStyle(int index) {
        //快速选车
        ctvQuickChoose.setTypeface(index == 0 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        // Index 0 bolds the first tab view and shows its indicator while dimming the second; every
        // other index does the reverse.
        vQuickChoose.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        //人工选车
        ctvManualChoose.setTypeface(index == 0 ? Typeface.defaultFromStyle(Typeface.NORMAL) : Typeface.defaultFromStyle(Typeface.BOLD));
        vManualChoose.setVisibility(index == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 125 passes the returned intent through unchanged and closes this screen.
        if (resultCode == RESULT_OK && requestCode == 125) {
            setResult(RESULT_OK, data);
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 1007) {
            // For 1007 the result needs a "car" extra that deserializes to a PriviRaDetailModel; a
            // present but null model leaves the screen as it is.
            if (data != null && data.hasExtra("car")) {
                PriviRaDetailModel model = (PriviRaDetailModel) data.getSerializableExtra("car");

                if (model != null) {
                    setResult(RESULT_OK, data);
                    finish();
                }
            } else {
                // Without a "car" extra, the user is sent to the buffet page by the same index
                // rule as the quick fragment callback and shown a failure toast.
                int index = testTabCode == 0 ? 0 : 1;
                pagerCarBrand.setCurrentItem(index);
                setClickStyle(index);
                ToastUtil.show(this, "识别失败");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The drawer is only closed while the buffet fragment is showing; once it is closed, the
        // next back press leaves normally.
        if (buffetChooseCarFragment != null && buffetChooseCarFragment.isVisible()) {
            if (!buffetChooseCarFragment.isDrawerClosed()) {
                buffetChooseCarFragment.closeBrandDrawer();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The header back button goes through onBackPressed, so it also closes the drawer first.
        if (v.getId() == cn.dortemex.kf.R.id.back) {
            onBackPressed();
        }
    }
}
