/*
 * Builds a tabbed pager with one logistics page per parcel from the tracking logs passed in the
 * arguments. onCreate reads the arguments, onCreateView inflates the layout once and reuses it,
 * and initView wires the tab strip. initTabs then creates an ExpressLogisticsFragment for each
 * delivery info of the first log that has any; it runs from onLoadVisible while initPending is
 * set. After a 300 ms background delay, the tab count goes to the ExpressDataListener and this
 * fragment registers with the host activity for route results. Tab presses and route callbacks go
 * through selectPage, which works on the shared fragments list at currentPosition.
 */
package cn.DorteMex.Activity.Orderlogistics.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Base.BaseFragment;
import cn.DorteMex.Activity.MyPersonCenter.adapter.AdvancePagerAdapter;
import cn.DorteMex.Activity.Orderlogistics.activity.OrderExpressLogistics;
import cn.DorteMex.Activity.Orderlogistics.adapter.CustomViewpager;
import cn.DorteMex.Activity.Orderlogistics.bean.ExpressDeliveries;
import cn.DorteMex.Activity.Orderlogistics.bean.ExpressDeliveryInfo;
import cn.DorteMex.Activity.Orderlogistics.bean.ExpressTrackingLog;
import cn.DorteMex.Activity.map.callback.ExpressDataListener;
import cn.DorteMex.Activity.Orderlogistics.Listener.ExpressDrivingRouteListener;
import cn.DorteMex.Activity.map.callback.ExpressLocationListener;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.view.PagerSlidingTabStrip;

import com.baidu.mapapi.search.route.DrivingRouteResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own tab-strip touch listener and tab-strip pager callback, and as the location and
 * driving-route listener for its pages.
 */
public class ExpressTabLogisticsFragment extends BaseFragment
        implements View.OnTouchListener, PagerSlidingTabStrip.IPager, ViewPager.OnPageChangeListener,
        ExpressLocationListener,
        ExpressDrivingRouteListener {
    // 上下文
    private Context context;
    public PagerSlidingTabStrip tabStrip;
    public CustomViewpager viewPager;
    private AdvancePagerAdapter pagerAdapter;
    // 包裹
    public LinearLayout horizonView;
    public FrameLayout tabWrapper;
    public View expressMatchView;
    // 根 view
    private View rootView;
    // 包裹数
    private int tabCount = 0;
    // 默认选中包裹
    private int currentPosition = 0;
    /**
     * Read from the arguments and copied unchanged into every page's bundle.
     */
    private int expressHeight = 0;
    // 是否在地图
    private boolean showMap = false;

    /**
     * Set to true once any page fragment has been built; it is reported to the listener in
     * applyExpressData.
     */
    private boolean hasTabs = false;
    private List<ExpressTrackingLog> trackingLogs;
    /**
     * Cleared only at the end of a successful initTabs, so later onLoadVisible calls do not
     * rebuild the pages; if initTabs returns early or throws, it stays true.
     */
    public boolean initPending = true;

    /**
     * Starts at -1 and is first set to the index of the log whose delivery infos are used.
     * initTabs then overwrites it with tabCount, and that value is what selectPage passes to the
     * listener.
     */
    private int selectedDeliveryIndex = -1;

    // 每个包裹对应的 Fragment 集合
    private List<Fragment> fragments;

    /**
     * The bundle should carry isShowMap, expressHeight and expressTrackingLog, which onCreate
     * reads.
     */
    public static ExpressTabLogisticsFragment newInstance(Bundle args) {
        ExpressTabLogisticsFragment fragment = new ExpressTabLogisticsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * May stay null; applyExpressData and selectPage then skip their notifications.
     */
    private ExpressDataListener expressCallback;

    public void setExpressCallback(ExpressDataListener expressCallback) {
        this.expressCallback = expressCallback;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Later code casts this to Activity and to OrderExpressLogistics, so the host must be an
        // OrderExpressLogistics activity.
        context = activity;
    }

    /**
     * 1. 初始化数据
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            showMap = bundle.getBoolean("isShowMap");
            expressHeight = bundle.getInt("expressHeight", 0);
            // Unchecked cast; if the key is missing, trackingLogs is null and initTabs builds
            // nothing.
            trackingLogs = (List<ExpressTrackingLog>) bundle.getSerializable("expressTrackingLog");
        }
    }

    /**
     * 2. 初始化界面样式
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once. On re-creation, the cached view is detached from its old
        // parent before it is returned, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.express_bottom_layout, container, false);
            if (rootView != null) {
                // 初始化界面
                initView();
                // Tabs are built straight after the first inflation, not only when onLoadVisible
                // is called later.
                onLoadVisible();
            }
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    private void initView() {
        horizonView = rootView.findViewById(R.id.horizon_view);
        expressMatchView = rootView.findViewById(R.id.express_match_);
        tabWrapper = rootView.findViewById(R.id.tab_ex_wrap_content);
        tabStrip = rootView.findViewById(R.id.bottom_sheet_content_tab);
        viewPager = rootView.findViewById(R.id.bottom_sheet_content_trackingLog);
        tabStrip.setOnTouchListener(this);
        tabStrip.setIsWarpContent(true);
        tabStrip.setShouldExpand(true);
        // Registers this fragment as the strip's IPager, so onItemClick and onTabSelected arrive
        // here.
        tabStrip.setMpager(this);
    }


    @Override
    protected void onLoadVisible() {
        if (rootView != null && initPending) {
            initTabs();
        }
    }

    /**
     * 3. viewpager 加载业务逻辑
     */
    private void initTabs() {
        // With no logs, nothing is built and initPending stays true, so a later onLoadVisible can
        // try again.
        if (trackingLogs == null || trackingLogs.isEmpty()) {
            return;
        }
        try {
            tabStrip.setTextSize(14);
            tabStrip.setShouldExpand(false);
            // The padding is scaled from AppConfig.launchCount and truncated to an int.
            tabStrip.setTabPaddingLeftRight((int) (AppConfig.launchCount * 0.119444445F));
            tabStrip.setIndicatorLength(DensityUtil2.dp2px(context, 24));
            // 获取相应的包裹详情
            List<ExpressDeliveryInfo> deliveryInfoList = null;
            int trackingLogSize = trackingLogs.size();
            // 遍历 物流包裹
            for (int index = 0; index < trackingLogSize; index++) {
                ExpressTrackingLog expressTrackingLog = trackingLogs.get(index);
                List<ExpressDeliveryInfo> deliveryInfo = expressTrackingLog.getDeliveryInfos();
                if (deliveryInfo != null) {
                    // 获取 物流详情
                    selectedDeliveryIndex = index;
                    int deliveryCount = deliveryInfo.size();
                    for (int deliveryIndex = 0; deliveryIndex < deliveryCount; deliveryIndex++) {
                        ExpressDeliveryInfo expressDeliveryInfo = deliveryInfo.get(deliveryIndex);
                        List<ExpressDeliveries> deliveries = expressDeliveryInfo.getDeliveries();
                        if (deliveries != null && !deliveries.isEmpty()) {
                            expressTrackingLog.setDeliveryStatus("2Sent");
                            break;
                        }
                    }
                    deliveryInfoList = trackingLogs.get(index).getDeliveryInfos();
                    break;
                }
            }
            // 初始集合
            List<String> titles = new ArrayList<>();
            pagerAdapter = new AdvancePagerAdapter(getChildFragmentManager());
            if (deliveryInfoList != null && !deliveryInfoList.isEmpty()) {
                // 获取集合长度
                tabCount = deliveryInfoList.size();
            }
            // This first visibility is overridden at the end of the method, where the wrapper
            // shows only for more than one tab.
            tabWrapper.setVisibility(tabCount > 0 ? View.VISIBLE : View.GONE);
            // With no delivery infos, tabCount is clamped to 1, so a single placeholder page
            // without a deliveryInfo is still built.
            tabCount = tabCount <= 0 ? 1 : tabCount;
            // 初始Fragment
            if (fragments == null) {
                fragments = new ArrayList<>();
            } else {
                fragments.clear();
            }
            selectedDeliveryIndex = tabCount;
            // 遍历包裹数
            for (int position = 0; position < tabCount; position++) {
                // Every page gets the same list, holding getOrderExpress of each tracking log.
                ArrayList expressList = new ArrayList<>(0);
                // 遍历集合
                for (int index = 0; index < trackingLogSize; index++) {
                    expressList.add(trackingLogs.get(index).getOrderExpress());
                }
                // Titles are numbered from 1; for example, three delivery infos give 包裹1, 包裹2 and
                // 包裹3.
                titles.add("包裹" + (position + 1));
                Bundle bundle = new Bundle();
                if (deliveryInfoList != null && !deliveryInfoList.isEmpty()) {
                    // The index is in range because tabCount equals the list size whenever the
                    // list is non-empty.
                    ExpressDeliveryInfo expressDeliveryInfo = deliveryInfoList.get(position);
                    bundle.putSerializable("deliveryInfo", expressDeliveryInfo);
                }
                bundle.putBoolean("isShowMap", showMap);
                bundle.putInt("expressHeight", expressHeight);
                bundle.putInt("tabLogisticPosition", position);
                // 仅第一页为 true
                bundle.putBoolean("offscreen", position == 0);
                bundle.putSerializable("trackingLog", expressList);
                ExpressLogisticsFragment fragment = ExpressLogisticsFragment.newInstance(bundle);
                // Each page reports its location and geocode results back to this fragment.
                fragment.setExpressLocationGeoCodeListener(this);
                fragments.add(fragment);
                if (!hasTabs) {
                    hasTabs = true;
                }
            }
            if (fragments != null) {
                pagerAdapter.setTitles(titles);
                pagerAdapter.setFragments(fragments);
                viewPager.setAdapter(pagerAdapter);
                tabStrip.setViewPager(viewPager);
                // currentPosition starts at 0, so the first parcel is shown at first.
                viewPager.setCurrentItem(currentPosition);
                // 预加载相邻页
                viewPager.setOffscreenPageLimit(1);
                horizonView.setVisibility(View.VISIBLE);
                // For example, a single delivery info gives tabCount 1 and hides the tab bar.
                tabWrapper.setVisibility(tabCount > 1 ? View.VISIBLE : View.GONE);
                expressMatchView.setVisibility(showMap ? View.VISIBLE : View.GONE);
                // Data binding is deferred to a plain thread, which sleeps and then posts back to
                // the UI thread.
                new Thread(() -> postApplyExpressData(titles)).start();
                initPending = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 子线程延时后回到主线程进行数据绑定
     */
    private void postApplyExpressData(List titles) {
        try {
            // If the context is not an Activity, the cast throws and the exception is only
            // printed.
            Thread.sleep(300);
            ((Activity) context).runOnUiThread(() -> applyExpressData(titles));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始完全进行部分数据绑定
     */
    private void applyExpressData(List titles) {
        // isAdded guards against the fragment being detached during the 300 ms delay.
        if (expressCallback != null && isAdded()) {
            // The titles count equals tabCount and is passed twice.
            expressCallback.onExpressHeight(titles.size(), hasTabs, titles.size());
            ((OrderExpressLogistics) context).setExpressDrivingRouteListener(this);
            // With the map shown and a single parcel, the first page is selected automatically,
            // since there is no tab to press.
            if (showMap && tabCount == 1) {
                selectPage(0);
            }
        }
    }

    /**
     * 标签栏触摸时禁止父容器拦截事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (viewPager != null && isAdded()) {
            viewPager.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false lets the tab strip still handle the touch itself.
        return false;
    }

    @Override
    public void onItemClick(View tabView, int i) {
        if (tabView != null && isAdded()) {
            // Hands the pressed tab view and its index to the custom ViewPager's cache.
            viewPager.cacheView(tabView, i);
        }
    }

    /**
     * 切换包裹
     * @param position
     */
    public void selectPage(int position) {
        if (viewPager != null && isAdded()) {
            // The index is stored and pushed to the pager before the fragments check, so it is
            // kept even when no pages exist.
            currentPosition = position;
            viewPager.setPageIndex(currentPosition);
            if (fragments == null || fragments.isEmpty()) {
                return;
            }
            // 获取当前包裹的 Fragment
            ExpressLogisticsFragment fragment = (ExpressLogisticsFragment) fragments.get(currentPosition);
            boolean create = fragment.isCreate();
            // Geocoding runs only when the page is created and has a delivery info; the
            // placeholder page has none.
            if (create && fragment.getDeliveryInfo() != null) {
                fragment.setGeoCoderData(currentPosition);
            }
            // 接口监听
            if (expressCallback != null) {
                // The route result may still be null if onDrivingRouteResult has not yet delivered
                // one for this page.
                expressCallback.onPageSelected(
                        selectedDeliveryIndex,
                        currentPosition,
                        fragment.getDeliveryInfo(),
                        fragment.getDrivingRouteResult(),
                        create
                );
            }
        }
    }

    @Override
    protected void onLoadGone() {

    }

    /**
     * 请求当前包裹的地理编码结果
     */
    public void requestGeoCode() {
        // Asks the page at currentPosition for its geocode result; this does nothing when detached
        // or when there are no pages.
        if (isAdded()) {
            if (fragments == null || fragments.isEmpty()) {
                return;
            }
            ExpressLogisticsFragment fragment = (ExpressLogisticsFragment) fragments.get(currentPosition);
            if (fragment != null) {
                fragment.getGetGeoCodeResult();
            }
        }
    }


    @Override
    public void onDrivingRouteResult(int pos, DrivingRouteResult drivingRouteResult) {
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        // pos must be a valid page index; the route is stored on that page for later selectPage
        // calls.
        ExpressLogisticsFragment fragment = (ExpressLogisticsFragment) fragments.get(pos);
        if (fragment != null) {
            // 设置 路线结果
            fragment.setDrivingRouteResult(drivingRouteResult);
        }
    }

    @Override
    public void onRouteChosen(int pos, ExpressDeliveryInfo deliveryInfo, DrivingRouteResult drivingRouteResult,
                              boolean isOpenMap) {
        // Only a route for the visible page re-runs selectPage, which resends its stored delivery
        // info and route to the listener.
        if (currentPosition == pos && isAdded()) {
            selectPage(currentPosition);
        }
    }

    @Override
    public void onDestroy() {
        if (viewPager != null) {
            // The pager's cached tab views are cleared before the fragment is torn down.
            viewPager.clearCachedViews();
        }
        super.onDestroy();
    }


    @Override
    public void onTabSelected(int position) {
        // Tab presses reach selectPage through this callback.
        selectPage(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Empty; within this class, selectPage is reached from onTabSelected, onRouteChosen and
     * applyExpressData.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
