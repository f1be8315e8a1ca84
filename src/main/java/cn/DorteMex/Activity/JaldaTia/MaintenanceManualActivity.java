/*
 * Shows a car's maintenance manual as swipeable pages with tabs, built from data that a presenter
 * loads for one car. The base class calls setUpContentView, setUpView and setUpData. setUpData
 * picks the car from the "car" extra or from the current car. It then asks the presenter for the
 * manual table and, only when opened through the "New" route, for a navigation config. The
 * presenter calls back setBaoYangManualTable, which builds up to three pages. It can also call
 * setPageNavConfig, which swaps the tab strip for a row of custom buttons. Both callbacks use
 * views created in setUpView.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Adapter.FragmentPagerTabAdapter;
import cn.DorteMex.Activity.JaldaTia.bean.ManualBean;
import cn.DorteMex.Activity.JaldaTia.fragment.MaintenanceManualFragment;
import cn.DorteMex.Activity.JaldaTia.presenter.MaintenanceManualPresentImpl;
import cn.DorteMex.Activity.NewMaintenance.been.NavBeen;
import cn.DorteMex.Activity.NewMaintenance.fragment.MaintenanceBuyProcessFragment;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.view.NoScrollViewPager;
import cn.DorteMex.view.PagerSlidingTabStrip;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.core.android.widget.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import navigation.ActivityNavigator;
import car.ManualContract.ManualPresenter;
import car.ManualContract.ManualView;
import dimen.DimenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Both paths open this screen; setUpData later compares the path in use via getPvUrl to decide
 * whether the nav config is loaded. The selectIndex parameter becomes the initial page.
 */
@Router(
        value = {"/carProfile/maintenanceManual", "/carProfile/maintenanceManualNew"},
        stringParams = "selectIndex",
        interceptors = {"login", "carLevel"}
)
public class MaintenanceManualActivity extends BaseCommonActivity<ManualPresenter> implements ManualView {

    private PagerSlidingTabStrip tabs;
    private NoScrollViewPager pager;
    private FragmentPagerTabAdapter manualAdapter;
    // Initial page index taken from selectIndex, 0 when absent; it is applied only if it falls
    // within the pages actually built.
    private int item;
    private LinearLayout llNavigation;
    // The car whose manual is shown; it is also passed to the buy button and to routed navigation
    // links.
    private PriviRaDetailModel priviRaDetailModel;

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_maintenance_manual, cn.DorteMex.android.R.string.maintenance_manual, TitleBar.TitleBarColorMode.RED);
    }

    // Presenter loading-state callback; left empty, so no progress dialog is shown.
    @Override
    public void showDialog(boolean isShow) {
    }

    @Override
    public void setUpData() {
        if (getIntent() != null) {
            String stringExtra = getIntent().getStringExtra("selectIndex");
            // A null or empty extra gives 0; for example "2" gives 2, which selects the third page
            // if it exists.
            this.item =  TextUtils.isEmpty(stringExtra)? 0: TextUtil.parseIntegerSafe(stringExtra);
            this.priviRaDetailModel = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        }

        if (this.priviRaDetailModel == null) {
            this.priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
        }

        // With no car from the intent or ModelsManager, the screen closes with a toast and returns
        // before any presenter request.
        if (priviRaDetailModel == null) {
            finish();
            this.showToast("请先选择您的车型！");
            return;
        }

        presenter.getBaoYangManualTable(priviRaDetailModel);

        // Only the "maintenanceManualNew" route loads the nav config that can replace the tab
        // strip.
        if (TextUtils.equals(getPvUrl(), "/carProfile/maintenanceManualNew")) {
            presenter.getPageNavConfig();
        }

    }

    @Override
    public void setUpView() {
        llNavigation = findViewById(R.id.ll_navigation);

        tabs = findViewById(R.id.tabs_manual);
        tabs.setTabPaddingLeftRight(DisplayUtil.dpToPxStatic(0f));
        tabs.setIsWarpContent(true);
        pager = findViewById(R.id.pager_manual);
        pager.setScanScroll(false);
        // A limit of 2 keeps pages up to two positions away alive, so all three possible pages
        // stay created.
        pager.setOffscreenPageLimit(2);
        manualAdapter = new FragmentPagerTabAdapter(getSupportFragmentManager());

        findView(R.id.manual_by_button).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ActivityNavigator.getInstance().startMaintenance(MaintenanceManualActivity.this, priviRaDetailModel, "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    // Ignores calls until the manual table has filled the adapter, for example a nav button tapped
    // before data arrives.
    private void setCurrentItem(int item) {
        if (pager != null && manualAdapter != null) {
            if (manualAdapter.getCount() > 0) {
                pager.setCurrentItem(item);
            }
        }

    }

    @Override
    public ManualPresenter createPresenter() {
        return new MaintenanceManualPresentImpl(this);
    }

    @Override
    public void setBaoYangManualTable(ManualBean manualBean) {
        // Fragments and titles are added in lockstep, so title i names fragment i; with only
        // suggest data the result is [plan, buy process].
        List<Fragment> listFragments = new ArrayList<>();
        if (manualBean != null) {
            List<List<String>> list1 = manualBean.getSuggestDatas();
            List<String> list = new ArrayList<>();
            if (list1 != null && !list1.isEmpty()) {
                listFragments.add(MaintenanceManualFragment.newInstance(list1, true));
                list.add("标准保养计划");
            }
            List<List<String>> list2 = manualBean.getAccessoryDatas();
            if (list2 != null && !list2.isEmpty()) {
                listFragments.add(MaintenanceManualFragment.newInstance(list2, false));
                list.add("原厂配件参数");
            }

            // If both data lists are missing or empty, no pages are shown (not even the buy page)
            // and an error toast appears.
            if (list.isEmpty()) {
                showToast("获取数据失败！");
                return;
            }
            // The buy-process page is always last, at index 1 or 2 depending on how many manual
            // lists had rows.
            list.add("购买流程");
            listFragments.add(MaintenanceBuyProcessFragment.Companion.newInstance("https://wx.carshop.example/FreightExplain/ByBuyProcess"));
            manualAdapter.setFragments(listFragments, list);
            // The adapter is attached only after it holds fragments, and the tabs are then bound
            // to the pager so they read its titles.
            pager.setAdapter(manualAdapter);
            tabs.setTabSensorViewId("maintManual_tab");
            tabs.setViewPager(pager);

            manualAdapter.notifyDataSetChanged();
            // Example: selectIndex "2" with both lists gives 3 pages and opens the buy page; with
            // only one list, index 2 is out of range and the pager stays on page 0.
            if (item >= 0 && item < listFragments.size())
                pager.setCurrentItem(item);
        }
    }

    @Override
    public void setPageNavConfig(List<NavBeen> list) {
        // A non-empty config replaces the tabs with buttons; a null or empty list restores the
        // standard tabs.
        if (list != null && !list.isEmpty()) {
            tabs.setVisibility(View.GONE);
            llNavigation.setVisibility(View.VISIBLE);
            // Clears earlier buttons so a repeated callback does not append duplicates.
            llNavigation.removeAllViews();
            // Weight sum equals the entry count and each button has weight 1, so buttons share the
            // row equally.
            llNavigation.setWeightSum(list.size());

            for (int i = 0; i < list.size(); i++) {
                View view;
                final NavBeen navBeen = list.get(i);
                if (navBeen == null) {
                    continue;
                }

                TextView textView = new TextView(this);
                textView.setTextSize(14f);
                textView.setTextColor(getResources().getColor(R.color.gray_99));
                textView.setText(navBeen.getText());
                textView.setId(R.id.maintManual_tab);
                textView.setGravity(Gravity.CENTER);
                // 12dp of top and bottom padding, converted by two different helpers.
                textView.setPadding(0, DisplayUtil.dpToPxStatic(12f), 0, DimenUtil.dpToPx(12f));

                textView.setLayoutParams(new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

                view = textView;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // Routes to other pages open externally; manual tabs switch the pager
                        if (!TextUtils.isEmpty(navBeen.getAppRoute()) && !navBeen.getAppRoute().contains("maintenanceManual")) {
                            AppRouter.openUrlWithCar(MaintenanceManualActivity.this, navBeen.getAppRoute(), priviRaDetailModel);
                        } else {
                            // Only a button whose text matches this exact label selects page 0;
                            // any other non-routed button selects page 1.
                            if (TextUtils.equals(navBeen.getText(), "保养手册")) {
                                setCurrentItem(0);
                            } else {
                                setCurrentItem(1);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

                llNavigation.addView(view);


            }

        } else {
            tabs.setVisibility(View.VISIBLE);
            llNavigation.setVisibility(View.GONE);
        }


    }
}
