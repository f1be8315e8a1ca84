/*
 * Shows the home screen's top tab strip and a ViewPager of embedded pages built from a CMS title
 * module. On view creation it wires tab and pager listeners and loads tabs from cached CMS data:
 * the title module is parsed into HomeTabBar entries, the car home tab is forced to the front, and
 * the pager is rebuilt only when the serialized tab list changes. Non-car pages start as
 * HomeTabPlaceFragment placeholders that are swapped for their real fragment when first selected.
 * Tab clicks and page swipes both converge on setCurrentFragment, which posts sticky EventBus
 * state and schedules a debounced preload of the next placeholder. A static main-looper handler
 * shared by all instances runs the debounced exposure check, the preload and deferred pager
 * updates.
 */
package cn.DorteMex.Activity.home.nestHome;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.imagecache.ImageCacheHelper;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Base.BaseTuHuTabFragment;
import cn.DorteMex.Activity.Base.CurrentFragmentEvent;
import cn.DorteMex.Activity.Base.WebInteractiveContainerFragment;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.cms.entity.CMSModuleList;
import cn.DorteMex.Activity.dradeRex.tools.FeedVideoManager;
import cn.DorteMex.Activity.home.cms.view.HomeTitleCarViewVer3;
import cn.DorteMex.Activity.home.view.HomeTopTabLayout;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebViewContainerFragment;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.android.R;
import cn.DorteMex.bridge.container.lifecycle.THWebview;
import cn.DorteMex.bridge.preload.WebViewCachePool;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.rn.ReactNativeContainerFragment;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.permission.PrivacyDialogManager;
import cn.DorteMex.view.NoScrollViewPager;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.RouterUriUtil;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.dortemex.ab.ABTuhuManager;
import com.dortemex.ui.component.core.BasePage;

import app.model.CheckedPosition;

import app.home2.HomeCmsCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.imageutil.JsonUtils;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

import app.router3.Router2;

/**
 * 首页 Tab Fragment
 */
public class HomeTabFragment extends BaseTuHuTabFragment implements HomeTabHost {
    private static final String TAG = "Tab##HomeTabFragment";
    /**
     * Matched as an exact URL path when choosing the fragment type, but as a substring when
     * refreshTabList decides whether the new tab set still has a motorcycle tab.
     */
    public static final String MOTORCYCLE_HOME_LINK = "/home/motorcycle";
    private static final String DEFAULT_CAR_HOME_LINK = "/home";
    private static final String DEFAULT_CAR_HOME_TITLE = "汽车";
    /**
     * The offset, display-type and tab-info keys are written into each child fragment's arguments
     * by addBundleToFg; the tab-info entry is also read back in refreshTabList to find reusable
     * fragments.
     */
    private static final String PARAM_KEY_BOTTOM_OFFSET = "tabbarBottomHeight";
    private static final String PARAM_KEY_TOP_OFFSET = "naviViewHeight";
    private static final String PARAM_KEY_DISPLAY_TYPE = "displayType";
    private static final String TYPE_EMBEDDED = "EMBEDDED";
    private static final String PARAM_KEY_TAB_INFO = "tab_info";
    /**
     * 滚动导致 Tab 位移后，空闲一小段时间再做可见性上报
     */
    private static final long TAB_EXPOSE_SCROLL_IDLE_DELAY_MS = 150L;
    private HomeTopTabLayout mTabLayout;
    /**
     * Set only by updatePage and setCurrentFragment; the swipe and click interceptors and the
     * isShow* checks test its runtime type.
     */
    private Fragment mCurrentFragment;
    private Bundle mBundle;
    private String mPageInstanceId;
    private HomeTitleCarViewVer3 homeTitleView;
    private NoScrollViewPager mViewPager;
    private HomeFragmentPageAdapter mPagerAdapter;
    /**
     * Static, so it outlives any single fragment; everything posted to it runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 延迟执行可见性上报；也用于滚动 idle 防抖
     */
    private final Runnable mTabExposeCheckRunnable = this::checkAndReportTabExpose;
    /**
     * Posted only through randomDelayPreload, which cancels any pending copy first.
     */
    private final Runnable mTabPreloadRunnable = this::preloadTabIntent;
    /**
     * Hash of the last title module applied; processTitleModule returns early when the incoming
     * hash matches, and it is reset to null whenever the tab list is cleared so the next module is
     * applied in full.
     */
    private String mTitleModuleHash;
    /**
     * Index into both mFragmentList and mTabBarList; updatePage resets it to 0 without firing
     * selection events.
     */
    private int mCurrentPosition;
    /** Whether the tab activity opened with the splash ad dialog; passed on to the home fragments. */
    private boolean isShowAdFrg;
    /**
     * Same order and length as mTabBarList; an entry may be a placeholder until setCurrentFragment
     * replaces it in place with its real fragment.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Replaced by reference in refreshTabList rather than copied, and compared as JSON in
     * loadTabs.
     */
    private List<HomeTabBar> mTabBarList = new ArrayList<>();
    private TabSelectionListener mSelectedListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null && activity.getIntent() != null) {
            mBundle = activity.getIntent().getExtras();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments here, before initView, means isShowAdFrg is already set when
        // getFragmentInstance builds the car home fragment.
        initArgument();
        setAssignCurrentPageInstanceId(false);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_home_tab;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        // A non-empty tab list at view creation means this instance is building a new view;
        // clearing the tabs and hash keeps loadTabs and processTitleModule from skipping the
        // rebind onto the new views, while mFragmentList is kept so old fragments can still be
        // reused.
        if (mTabBarList != null && !mTabBarList.isEmpty()) {
            mTabBarList.clear();
            mTitleModuleHash = null;
            DTReportAPI.j("首页异常节点", "页面重建", "" + mPageInstanceId);
        }
        homeTitleView = (HomeTitleCarViewVer3) contentView.findViewById(R.id.home_title_ver3);
        homeTitleView.setHomeTabInterface(this);
        mTabLayout = homeTitleView.getTabLayout();
        mViewPager = (NoScrollViewPager) contentView.findViewById(R.id.view_pager);
        // Returning true blocks paging: always while AppState.enablePushNotice is false, otherwise
        // while car home is in its refreshing state or when fewer than two tabs exist.
        mViewPager.setInterceptor(() -> {
            if (!AppState.enablePushNotice) {
                return true;
            }
            boolean isIntercept = false;
            if (mCurrentFragment instanceof CarHomeFragment) {
                isIntercept = ((CarHomeFragment) mCurrentFragment).isShowRefreshing();
            }
            // 只有一个 Tab 时拦截滑动
            isIntercept |= !(mTabBarList != null && mTabBarList.size() > 1);
            return isIntercept;
        });
        mPagerAdapter = new HomeFragmentPageAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupViewPager(mViewPager);
        // A true result blocks the tab click; the privacy agreement check runs first, so while
        // showAgreement returns true no tab switch happens.
        mTabLayout.setInterceptor(() -> {
            //新首页直接点击汽车Tab的时候，增加隐私弹窗的引导
            if (PrivacyDialogManager.getInstance().showAgreement(getContext())) {
                return true;
            }
            boolean isIntercept = false;
            if (mCurrentFragment instanceof CarHomeFragment) {
                isIntercept = ((CarHomeFragment) mCurrentFragment).isShowRefreshing();
            }
            return isIntercept;
        });
        mTabLayout.addOnTabSelectedListener(new HomeTopTabLayout.TabSelectedListener<HomeTopTabLayout.TabEntity>() {
            @Override
            public void onTabSelected(int position, HomeTopTabLayout.TabEntity tabEntity, int type) {
                // Both this listener and onPageSelected call setCurrentFragment, which updates
                // mCurrentPosition, so once one path handles a position the other path's callback
                // for it is ignored and the click is logged once.
                if (position != mCurrentPosition) {
                    setCurrentFragment(position, true);
                    HomeTabBar tabBar = (tabEntity instanceof HomeTabBar) ? (HomeTabBar) tabEntity : null;
                    // A selection type of 2 is logged with the swipe label "滑动"; every other type
                    // is logged as a click.
                    logClickElement(type == 2 ? "滑动" : "点击", tabBar);
                }
            }

            @Override
            public void onTabUnselected(int position, HomeTopTabLayout.TabEntity tabEntity) {

            }

            @Override
            public void onTabReselected(int position, HomeTopTabLayout.TabEntity tabEntity) {

            }
        });
        // 依据 Tab 容器位移 + idle 后再遍历 Tab
        mTabLayout.setOnScrollChangedListener((l, t, oldl, oldt) -> {
            // Each shift cancels the pending check and reposts it, so a continuous scroll yields a
            // single check 150 ms after the last movement.
            handler.removeCallbacks(mTabExposeCheckRunnable);
            handler.postDelayed(mTabExposeCheckRunnable, TAB_EXPOSE_SCROLL_IDLE_DELAY_MS);
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position != mCurrentPosition) {
                    mTabLayout.setSelectPosition(position);
                    setCurrentFragment(position, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Runs only when paging has settled and both this fragment and a car or motorcycle
                // home page are resumed, so FeedVideoManager is not triggered while a swipe is
                // still in progress.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (isResumed() && isVisible() &&
                            (mCurrentFragment instanceof CarHomeFragment
                                    || mCurrentFragment instanceof MotorcycleHomeFragment)
                            && mCurrentFragment.isResumed()) {
                        FeedVideoManager.INSTANCE.scheduleCheck();
                    }
                }
            }
        });
        // Must run after the adapter is set: loadTabs returns without doing anything while
        // mPagerAdapter is null.
        initPreloadHomeCMSListData();
    }

    @Override
    public void reportTTIEnd() {
        // The WebView preload runs for every user; only the tab preload depends on the
        // homeTabFragmentPreload A/B group.
        preLoadAWebView(getContext());
        if (!ABTuhuManager.getInstance().isInGroup(ABTestCode.homeTabFragmentPreload)) {
            return;
        }
        randomDelayPreload();
    }

    @Override
    public void onResumeFragment() {
        homeTitleView.getCar();
        homeTitleView.refreshMessageNum();
        homeTitleView.exposeRecord();
    }

    @Override
    public void onPauseFragment() {
        homeTitleView.onPause();
        homeTitleView.exposeUpload();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The fragment manager does not forward hidden-state changes to child fragments, so the
        // current page is told directly; other pages are not notified.
        if (mCurrentFragment != null && mCurrentFragment.isAdded()) {
            mCurrentFragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onDestroy() {
        // This removes only this instance's pending callbacks from the shared static handler.
        // Callbacks posted by any other instance of this fragment are kept.
        handler.removeCallbacks(mTabExposeCheckRunnable);
        handler.removeCallbacks(mTabPreloadRunnable);
        handler.removeCallbacks(notifyFragmentChanged);
        // The pending runnables are removed first so a late updatePage or preload does not act on
        // the cleared lists.
        if (mFragmentList != null) {
            mFragmentList.clear();
        }
        if (mTabBarList != null) {
            mTabBarList.clear();
        }
        super.onDestroy();
        homeTitleView.onDestroy();
        homeTitleView.setIgetOneInt(null);
        homeTitleView.setLocationOKStatusListener(null);
    }

    /**
     * 根据 title tab 数据生成用于 tab 展示的 fragment 并展示
     */
    public void initData(CMSModuleList moduleEntity) {
        // Picks the first header module whose type id is 176 as the title module; without one, or
        // without any data, a single default car tab titled "汽车" linking to "/home" is loaded
        // instead.
        CMSModuleEntity tabModuleEntity = null;
        if (moduleEntity != null) {
            List<CMSModuleEntity> tabModuleEntityList = moduleEntity.getHeaderList();
            if (tabModuleEntityList != null && !tabModuleEntityList.isEmpty()) {
                for (CMSModuleEntity cmsModuleEntity : tabModuleEntityList) {
                    if (cmsModuleEntity.getModuleTypeId() == 176) {
                        tabModuleEntity = cmsModuleEntity;
                        break;
                    }
                }
            }
            if (tabModuleEntity != null) {
                processTitleModule(tabModuleEntity, moduleEntity.getRequestId(), mPageInstanceId, false);
            } else {
                ArrayList<HomeTabBar> tabList = new ArrayList<>();
                tabList.add(new HomeTabBar(DEFAULT_CAR_HOME_TITLE, DEFAULT_CAR_HOME_LINK));
                loadTabs(tabList);
            }
        } else {
            ArrayList<HomeTabBar> tabList = new ArrayList<>();
            tabList.add(new HomeTabBar(DEFAULT_CAR_HOME_TITLE, DEFAULT_CAR_HOME_LINK));
            loadTabs(tabList);
        }
    }

    /**
     * Serializing both lists to JSON and comparing the strings avoids rebuilding fragments when an
     * identical tab set arrives, such as cached data followed by the same data loaded again.
     */
    private void loadTabs(@NonNull List<HomeTabBar> tabList) {
        if (mPagerAdapter == null) {
            return;
        }
        if (TextUtils.equals(JsonUtils.toJson(mTabBarList), JsonUtils.toJson(tabList))) {
            return;
        }
        refreshTabList(tabList);
    }

    /**
     * Builds the new fragment list by reusing old fragments whose stored tab info has the same
     * normalized jump URL; a matched old fragment is removed from the candidates so two tabs never
     * share one, and a matched placeholder is discarded and rebuilt. Example: old list [car home,
     * placeholder for link A], new tabs [home, A, B] gives the reused car home, a fresh
     * placeholder for A and a new one for B.
     */
    private void refreshTabList(@NonNull List<HomeTabBar> tabList) {
        mTabBarList = tabList;
        List<Fragment> oldFragmentList = mFragmentList == null ? new ArrayList<>() : new ArrayList<>(mFragmentList);
        List<Fragment> tempList = new ArrayList<>();
        boolean includeMotorcycleHomeFragment = false;
        for (HomeTabBar homeTabBar : mTabBarList) {
            Fragment fragment = null;
            Iterator<Fragment> iterator = oldFragmentList.iterator();
            //尝试在旧列表寻找复用
            while (iterator.hasNext()) {
                Fragment tempFragment = iterator.next();
                Bundle bundle = tempFragment.getArguments();
                HomeTabBar localHomeTabBar = null;
                // Only fragments whose arguments carry tab info can match; others are never
                // reused.
                if (bundle != null && bundle.containsKey(PARAM_KEY_TAB_INFO) && bundle.getSerializable(PARAM_KEY_TAB_INFO) != null) {
                    localHomeTabBar = (HomeTabBar) bundle.getSerializable(PARAM_KEY_TAB_INFO);
                }
                if (localHomeTabBar != null && TextUtils.equals(Router2.normalizeUrl(homeTabBar.getJumpUrl()), Router2.normalizeUrl(localHomeTabBar.getJumpUrl()))) {
                    //占位Fragment不复用，重新创建
                    if (!(tempFragment instanceof HomeTabPlaceFragment)) {
                        fragment = tempFragment;
                    }
                    iterator.remove();
                    break;
                }
            }
            if (fragment == null) {
                fragment = getFragmentInstance(homeTabBar);
            }
            if (fragment != null) {
                tempList.add(fragment);
                if (!TextUtils.isEmpty(homeTabBar.getJumpUrl()) && homeTabBar.getJumpUrl().contains(MOTORCYCLE_HOME_LINK)) {
                    includeMotorcycleHomeFragment = true;
                }
            }
        }
        // Checked against the page shown before the refresh: if the motorcycle page is showing and
        // the new tabs carry no motorcycle link, the "当前城市暂未开放摩托车服务" message is passed to
        // NotifyMsgHelper.
        if (isShowMotorcycleHomeFragment()) {
            if (!includeMotorcycleHomeFragment) {
                NotifyMsgHelper.o(getContext(), "当前城市暂未开放摩托车服务");
            }
        }
        // The tab strip is reset to select position 0, matching updatePage, which also resets to
        // 0.
        mTabLayout.setTabList(mTabBarList, 0);
        //刷新后检查顶部导航可见性
        mTabLayout.post(mTabExposeCheckRunnable);
        // The first load applies synchronously; later refreshes go through the handler, so several
        // refreshes within one main-loop turn collapse into one pager update using the latest
        // list.
        boolean firstData = mFragmentList.isEmpty();
        mFragmentList = tempList;
        if (firstData) {
            updatePage();
        } else {
            // 放到下一帧更新
            postUpdatePage();
        }
    }

    /**
     * Preloads only when preloading is enabled for the context and no pooled WebView is in use;
     * the WebView is created with the application context, not the activity.
     */
    private void preLoadAWebView(Context context) {
        if (getContext() == null) {
            return;
        }
        if (Util.isPreloadDisabled(context)) {
            return;
        }
        if (!WebViewCachePool.getInstance(context).hasWebViewInUsed()) {
            THWebview webView = WebViewCachePool.getInstance(context).getPreLoadWebView(context.getApplicationContext());
            if (webView != null) {
                WebViewCachePool.getInstance(context).preLoadWebView(webView);
            }
        }
    }

    /**
     * 执行顶部 Tab 可见性校验与上报（由 {@link #mTabExposeCheckRunnable} 防抖触发）。
     * 只遍历当前真正可见的 Tab View，只依赖 View 的屏幕几何。
     */
    private void checkAndReportTabExpose() {
        // Treats the first child of the tab layout as the container of tab views, in the same
        // order as mTabBarList, and reports every tab that is shown, intersects the tab layout's
        // on-screen rectangle and is at least half visible. Each run reports every qualifying tab
        // again, so a tab is logged once per run.
        if (mTabLayout == null || !mTabLayout.isShown()) {
            return;
        }
        if (mTabBarList == null || mTabBarList.isEmpty()) {
            return;
        }
        int childCount = mTabLayout.getChildCount();
        ViewGroup tabContainer = null;
        if (childCount > 0 && mTabLayout.getChildAt(0) instanceof ViewGroup) {
            tabContainer = (ViewGroup) mTabLayout.getChildAt(0);
        }
        if (tabContainer == null) {
            return;
        }
        Rect hostRect = new Rect();
        if (!mTabLayout.getGlobalVisibleRect(hostRect)) {
            return;
        }
        // Limiting to the smaller count keeps the index valid for both the views and the tab data
        // when they differ in length.
        int tabCount = Math.min(tabContainer.getChildCount(), mTabBarList.size());
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            if (tabView == null || !tabView.isShown()) {
                continue;
            }
            Rect tabRect = new Rect();
            if (!tabView.getGlobalVisibleRect(tabRect)) {
                continue;
            }
            // intersect clips tabRect to the host bounds in place and returns false when they do
            // not overlap, so the width check below uses only the clipped, visible part.
            if (!tabRect.intersect(hostRect)) {
                continue;
            }
            // 可见达到 Tab 宽度 50% 才视为真正可见，避免刚露出一角就上报
            if (tabRect.width() < tabView.getWidth() * 0.5f) {
                continue;
            }
            logShowElement(mTabBarList.get(i));
        }
    }

    // 顶部导航栏 tab 元素显示
    private void logShowElement(HomeTabBar tabBar) {
        // The track id gets a ".showElement" suffix and is omitted when empty; other fields go
        // through TextUtil.nullToEmpty, and any exception is passed to DTReportAPI.s instead of
        // propagating.
        try {
            if (tabBar == null) {
                return;
            }
            JSONObject properties = new JSONObject();
            if (!TextUtils.isEmpty(tabBar.getTrackId())) {
                properties.put("track_id", tabBar.getTrackId() + ".showElement");
            }
            properties.put("placeId", TextUtil.nullToEmpty(tabBar.getUri()));
            properties.put("elementContent", TextUtil.nullToEmpty(tabBar.getTabTitle()));
            properties.put("clickUrl", TextUtil.nullToEmpty(tabBar.getJumpUrl()));
            TrackUtil.reportShowElementObject("home_top_tab", properties);
        } catch (Exception exception) {
            DTReportAPI.s(exception, null);
        }
    }

    /**
     * 顶部导航栏 tab 元素被点击上报
     *
     * @param tabBar tab数据
     * @param action 动作 点击/滑动
     */
    private void logClickElement(String action, HomeTabBar tabBar) {
        // Same property layout as logShowElement, with a ".clickElement" suffix and an extra
        // "action" field holding the click or swipe label.
        try {
            if (tabBar == null) {
                return;
            }
            JSONObject properties = new JSONObject();
            if (!TextUtils.isEmpty(tabBar.getTrackId())) {
                properties.put("track_id", tabBar.getTrackId() + ".clickElement");
            }
            properties.put("placeId", TextUtil.nullToEmpty(tabBar.getUri()));
            properties.put("elementContent", TextUtil.nullToEmpty(tabBar.getTabTitle()));
            properties.put("clickUrl", TextUtil.nullToEmpty(tabBar.getJumpUrl()));
            properties.put("action", action);
            TrackUtil.reportClickElementObject("home_top_tab", properties);
        } catch (Exception exception) {
            DTReportAPI.s(exception, null);
        }
    }

    /**
     * Removing before posting keeps at most one pending update, which reads mFragmentList only
     * when it runs.
     */
    private void postUpdatePage() {
        handler.removeCallbacks(notifyFragmentChanged);
        handler.post(notifyFragmentChanged);
    }

    /**
     * Requires a non-empty mFragmentList; the callers always supply at least the car home tab.
     * Setting the offscreen limit to the page count keeps every created page attached instead of
     * destroying distant ones. No selection events or listener calls are made here.
     */
    private void updatePage() {
        mPagerAdapter.updatePage(mFragmentList);
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mCurrentPosition = 0;
        mCurrentFragment = mFragmentList.get(mCurrentPosition);
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    /**
     * The check is on the actual type in mFragmentList, so a placeholder that has not been swapped
     * never counts as car or motorcycle home.
     */
    public boolean isShowCarHomeFragment() {
        return mCurrentFragment instanceof CarHomeFragment;
    }

    public boolean isShowMotorcycleHomeFragment() {
        return mCurrentFragment instanceof MotorcycleHomeFragment;
    }

    @Override
    public HomeTitleCarViewVer3 getHomeTabTitleView() {
        return homeTitleView;
    }

    /**
     * The runnable removes any other pending copy of itself before updating, so a duplicate post
     * cannot run updatePage twice.
     */
    private final Runnable notifyFragmentChanged = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            updatePage();
        }
    };

    /**
     * Keeps its own copy of the fragment list; updatePage copies the given list and then notifies,
     * so later changes to the caller's list take effect only on the next updatePage.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps non-current pages below the resumed state.
     */
    public static class HomeFragmentPageAdapter extends FragmentPagerAdapter {

        public List<Fragment> getFragmentList() {
            return mFragmentList;
        }

        private List<Fragment> mFragmentList = new ArrayList<>();

        public HomeFragmentPageAdapter(@NonNull FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        /**
         * The field initializer runs before this body, so the list returned by getFragmentList
         * already exists when addAll runs.
         */
        public HomeFragmentPageAdapter(@NonNull FragmentManager fm, @NonNull List<Fragment> fragmentList) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            getFragmentList().addAll(fragmentList);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public long getItemId(int position) {
            return mFragmentList.get(position).hashCode();
        }

        /**
         * Returning the current index, or POSITION_NONE when absent, lets notifyDataSetChanged
         * move kept fragments and remove dropped ones; the default implementation would report
         * every item as unchanged.
         */
        @Override
        public int getItemPosition(Object object) {
            if (object instanceof Fragment) {
                int pos = mFragmentList.indexOf(object);
                if (pos != -1) {
                    return pos;
                }
                return POSITION_NONE;
            } else {
                return super.getItemPosition(object);
            }
        }

        public void updatePage(List<Fragment> fragmentList) {
            mFragmentList.clear();
            mFragmentList.addAll(fragmentList);
            notifyDataSetChanged();
        }

        /**
         * An IllegalStateException thrown while committing the pending transaction is swallowed;
         * other exceptions still propagate.
         */
        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            try {
                super.finishUpdate(container);
            } catch (IllegalStateException exception) {
                // 忽略状态异常
            }
        }
    }

    @Nullable
    private Fragment getFragmentInstance(HomeTabBar homeTabBar) {
        if (homeTabBar == null || TextUtils.isEmpty(homeTabBar.getJumpUrl())) {
            return null;
        }
        // 内容 Fragment
        BaseRxFragment fragment;
        // 实际放入 Tab 的 Fragment（内容 Fragment 或其占位 Fragment）
        Fragment tabFragment;
        String path = Uri.parse(homeTabBar.getJumpUrl()).getPath();
        if (TextUtils.equals(path, FilterRouterAtivityEnums.home.getFormat())) {
            fragment = new CarHomeFragment();
            ((CarHomeFragment) fragment).setHomeTabInterface(this);
            Bundle argument = new Bundle();
            argument.putBoolean("isShowAdFrg", isShowAdFrg);
            addBundleToFg(fragment, argument, FilterRouterAtivityEnums.home.getFormat(), homeTabBar);
            tabFragment = fragment;
        } else if (TextUtils.equals(path, MOTORCYCLE_HOME_LINK)) {
            fragment = new MotorcycleHomeFragment();
            HomeTabPlaceFragment placeFragment = new HomeTabPlaceFragment();
            placeFragment.setOriginFragment(fragment);
            addBundleToFg(placeFragment, null, MOTORCYCLE_HOME_LINK, homeTabBar);
            tabFragment = placeFragment;
        } else if (TextUtils.equals(path, FilterRouterAtivityEnums.enhancedWebView.getFormat())) {
            fragment = new WebInteractiveContainerFragment();
            fragment.setRetainInstance(true);
            // Query parameters of the jump URL become the page's arguments, and the placeholder
            // receives them through addBundleToFg.
            Bundle bundle = parseExtras(homeTabBar.getJumpUrl());
            bundle.putString("ru_key", FilterRouterAtivityEnums.enhancedWebView.getFormat());
            HomeTabPlaceFragment rnPlaceFragment = new HomeTabPlaceFragment();
            rnPlaceFragment.setOriginFragment(fragment);
            addBundleToFg(rnPlaceFragment, bundle, FilterRouterAtivityEnums.enhancedWebView.getFormat(), homeTabBar);
            tabFragment = rnPlaceFragment;
        } else if (TextUtils.equals(path, FilterRouterAtivityEnums.webView.getFormat())
                || homeTabBar.getJumpUrl().startsWith("http://")
                || homeTabBar.getJumpUrl().startsWith("https://")) {
            fragment = new BridgeWebViewContainerFragment();
            Bundle bundle = parseExtras(homeTabBar.getJumpUrl());
            HomeTabPlaceFragment rnPlaceFragment = new HomeTabPlaceFragment();
            rnPlaceFragment.setOriginFragment(fragment);
            rnPlaceFragment.setRNJumpUrl(HomeTabBar.jumpUrlOf(homeTabBar));
            addBundleToFg(rnPlaceFragment, bundle, FilterRouterAtivityEnums.webView.getFormat(), homeTabBar);
            tabFragment = rnPlaceFragment;
        } else {
            fragment = new ReactNativeContainerFragment();
            Bundle bundle = parseExtras(homeTabBar.getJumpUrl());
            bundle.putBoolean(BaseActivity.notInitSceneMarketingManager, false);
            HomeTabPlaceFragment rnPlaceFragment = new HomeTabPlaceFragment();
            rnPlaceFragment.setOriginFragment(fragment);
            addBundleToFg(rnPlaceFragment, bundle, FilterRouterAtivityEnums.reactNativeActivity.getFormat(), homeTabBar);
            rnPlaceFragment.setRNJumpUrl(HomeTabBar.jumpUrlOf(homeTabBar));
            rnPlaceFragment.setArguments(bundle);
            tabFragment = rnPlaceFragment;
        }

        // Applied to the content fragment in every branch, including ones already marked above;
        // the placeholder itself is not retained.
        fragment.setRetainInstance(true);
        return tabFragment;
    }

    /**
     * Writes into the given bundle, creating one when null, and sets it as the fragment's
     * arguments. It reads homeTitleView's height, so it only works after initView; the top offset
     * is converted from pixels to dp, while the bottom offset is the fixed value 52 with no
     * conversion.
     */
    private void addBundleToFg(Fragment fragment, Bundle argument, String ruKey, HomeTabBar homeTabBar) {
        if (argument == null) {
            argument = new Bundle();
        }
        if (!TextUtils.isEmpty(ruKey)) {
            // The page instance id is derived from the route key by Util.generateUniqueName and is
            // stored only when non-empty.
            String entryPageId = Util.generateUniqueName(ruKey);
            if (!TextUtils.isEmpty(entryPageId)) {
                argument.putString("pageInstanceId", entryPageId);
            }
        }
        argument.putSerializable(PARAM_KEY_TAB_INFO, homeTabBar);
        argument.putInt(PARAM_KEY_TOP_OFFSET, DisplayUtil.pxToDp(getContext(), homeTitleView.getTitleHeight()));
        argument.putInt(PARAM_KEY_BOTTOM_OFFSET, 52);
        argument.putString(PARAM_KEY_DISPLAY_TYPE, TYPE_EMBEDDED);
        fragment.setArguments(argument);
    }

    /**
     * Copies each query parameter of the normalized and cleaned URL into a bundle; navHidden and
     * fullScreen are stored as ints, everything else as strings. Example: "?navHidden=1&title=a"
     * gives int navHidden = 1 and string title = "a". For a repeated key, getQueryParameter
     * returns only the first value.
     */
    public Bundle parseExtras(String url) {
        Uri hybridUri = RouterUriUtil.cleanUri(Uri.parse(Router2.normalizeUrl(url)));
        Bundle extras = new Bundle();
        String value;
        for (String key : RouterUriUtil.getQueryParameterNames(hybridUri)) {
            value = hybridUri.getQueryParameter(key);
            if (TextUtils.equals(key, "navHidden") || TextUtils.equals(key, "fullScreen")) {
                extras.putInt(key, TextUtil.parseInt(value));
            } else {
                extras.putString(key, value);
            }
        }
        return extras;
    }

    private void initArgument() {
        if (getArguments() != null) {
            isShowAdFrg = getArguments().getBoolean("isShowAdFrg");
            mPageInstanceId = getArguments().getString("pageInstanceId");
            // This fragment's own arguments get notInitSceneMarketingManager set to true, while
            // the React Native child bundle in getFragmentInstance sets the same key to false.
            getArguments().putBoolean(BaseActivity.notInitSceneMarketingManager, true);
        }
    }

    @Override
    @Nullable
    public CarHomePage getCurrentCarHomePage() {
        // Returns null unless the current page is car home and its BasePage is a CarHomePage.
        BasePage basePage = null;
        if (mCurrentFragment instanceof CarHomeFragment) {
            basePage = ((CarHomeFragment) mCurrentFragment).getBasePage();
            return basePage instanceof CarHomePage ? (CarHomePage) basePage : null;
        } else {
            return null;
        }
    }

    @Override
    public String getUrl() {
        // Always the car home link, whatever tab is selected; getCurrentTabJumpUrl gives the
        // selected tab's link.
        return DEFAULT_CAR_HOME_LINK;
    }

    @Override
    public void processTitleModule(@Nullable CMSModuleEntity tabModuleEntity, String requestId, String pageInstanceId, boolean isFromSkinChange) {
        if (tabModuleEntity == null) {
            if (isShowMotorcycleHomeFragment()) {
                NotifyMsgHelper.o(getContext(), "当前城市暂未开放摩托车服务");
            }
            if (!isShowCarHomeFragment()) {
                safeSetCurrentFragment(0, false);
            }
            mTabBarList.clear();
            mTitleModuleHash = null;
            return;
        }
        if (TextUtils.equals(mTitleModuleHash, tabModuleEntity.getHashCode())) {
            return;
        }
        mTitleModuleHash = tabModuleEntity.getHashCode();
        homeTitleView.setTitleViewColorData(tabModuleEntity, requestId, mPageInstanceId, isFromSkinChange);
        homeTitleView.setTitleViewColor();
        // Items are parsed from the module's JSON and index 0 is skipped. Example: four items give
        // at most three tabs from items 1 to 3. The main title colour becomes the selected colour
        // and the subtitle colour the unselected one.
        List<CmsItemsInfo> items = JsonUtils.parseList(tabModuleEntity.getItems().toString(), CmsItemsInfo.class);
        ArrayList<HomeTabBar> tabList = new ArrayList<>();
        if (items.size() > 1) {
            for (int i = 1; i < items.size(); i++) {
                CmsItemsInfo item = items.get(i);
                if (item != null) {
                    String mainTitle = item.getMainTitle();
                    String jumpUrl = "";
                    if (item.getItemMaterials() != null) {
                        jumpUrl = item.getItemMaterials().getLink();
                    }
                    String tabTitleColor = item.getMainTitleColor();
                    String tabUnselectedColor = item.getSubTitleColor();
                    //主标题和跳转链接是必要字段
                    if (!TextUtils.isEmpty(mainTitle) && !TextUtils.isEmpty(jumpUrl)) {
                        HomeTabBar homeTabBar = new HomeTabBar(mainTitle, jumpUrl, tabTitleColor, tabUnselectedColor, null);
                        homeTabBar.setTrackInfo(tabModuleEntity.getTrackId(), item.getUri());
                        tabList.add(homeTabBar);
                    } else {
                        DTReportAPI.j("首页异常节点", "顶导坑位数据缺失", "moduleId:"
                                + tabModuleEntity.getModuleId()
                                + ", itemId:"
                                + item.getItemId());
                    }
                }
            }
        }
        // The cast holds because preCheckTabBars returns the ArrayList it was given, changed in
        // place.
        tabList = (ArrayList<HomeTabBar>) preCheckTabBars(tabList);
        loadTabs(tabList);
    }

    private void initPreloadHomeCMSListData() {
        // Cached data is applied synchronously first, with null falling back to the default car
        // tab. A later asynchronous result goes through the same path, where the hash and JSON
        // checks make an unchanged result cost no rebuild.
        initData(HomeCmsCache.getCachedModuleList());
        int cacheKey = HomeCmsCache.preloadTaskId;
        if (ImageCacheHelper.hasCachedImage(cacheKey)) {
            ImageCacheHelper.load(cacheKey, (CMSModuleList cmsModuleList) -> {
                if (cmsModuleList != null) {
                    initData(cmsModuleList);
                }
            });
        }
    }

    @NonNull
    private List<HomeTabBar> preCheckTabBars(List<HomeTabBar> tabList) {
        if (tabList == null) {
            tabList = new ArrayList<>();
        }
        if (tabList.isEmpty()) {
            tabList.add(new HomeTabBar(DEFAULT_CAR_HOME_TITLE, DEFAULT_CAR_HOME_LINK));
            return tabList;
        }
        HomeTabBar originHomeTabBar = null;
        Iterator<HomeTabBar> tabBarIterator = tabList.iterator();
        while (tabBarIterator.hasNext()) {
            HomeTabBar homeTabBar = tabBarIterator.next();
            if (homeTabBar == null || TextUtils.isEmpty(homeTabBar.getJumpUrl())) {
                tabBarIterator.remove();
                continue;
            }
            // The contains test is a cheap filter; the parsed-path comparison then rejects URLs
            // that only contain the home path elsewhere.
            if (homeTabBar.getJumpUrl().contains(FilterRouterAtivityEnums.home.getFormat())
                    && TextUtils.equals(Uri.parse(homeTabBar.getJumpUrl()).getPath(), FilterRouterAtivityEnums.home.getFormat())) {
                if (originHomeTabBar == null) {
                    originHomeTabBar = homeTabBar;
                }
                tabBarIterator.remove();
            }
        }
        tabList.add(0, originHomeTabBar == null ? new HomeTabBar(DEFAULT_CAR_HOME_TITLE, DEFAULT_CAR_HOME_LINK) : originHomeTabBar);
        return tabList;
    }

    /**
     * Posting to the ViewPager defers the switch until the view's message queue runs it; a post
     * made before attachment waits until the view is attached.
     */
    public void safeSetCurrentFragment(int position, boolean smoothScroll) {
        if (mViewPager == null) {
            return;
        }
        //等待 viewPager 就绪后再切换
        mViewPager.post(() -> setCurrentFragment(position, smoothScroll));
    }

    public void setCurrentFragment(int position, boolean smoothScroll) {
        // Selecting the current position is a no-op, and out-of-range positions are ignored, so
        // the selection logic runs only on a real change.
        if (mCurrentPosition == position) {
            return;
        }
        if (position < 0 || position >= mFragmentList.size()) {
            return;
        }
        this.mCurrentPosition = position;
        Fragment fragment = mFragmentList.get(position);
        // On first selection a placeholder is replaced in place by its real fragment and the
        // adapter is refreshed; the adapter's hash-based item id makes the new fragment take over
        // the page.
        if (fragment instanceof HomeTabPlaceFragment) {
            HomeTabPlaceFragment placeFragment = (HomeTabPlaceFragment) fragment;
            if (placeFragment.getOriginFragment() != null) {
                mFragmentList.set(position, placeFragment.getOriginFragment());
                mPagerAdapter.updatePage(mFragmentList);
            }
        }
        //汽车首页，回到顶部按钮状态
        if (fragment instanceof CarHomeFragment) {
            // The sticky CheckedPosition event carries true only when the newly selected car home
            // page shows its scroll-to-top icon; any other page sends false. Sticky delivery also
            // reaches subscribers registered later.
            boolean state = ((CarHomeFragment) fragment).isShowScrollTopIcon();
            if (state) {
                EventBus.getDefault().postSticky(new CheckedPosition(0, true));
            } else {
                EventBus.getDefault().postSticky(new CheckedPosition(0, false));
            }
        } else {
            EventBus.getDefault().postSticky(new CheckedPosition(0, false));
        }
        // Read again from the list so that, after a swap, the real fragment and not the
        // placeholder becomes current and is reported through CurrentFragmentEvent.
        mCurrentFragment = mFragmentList.get(mCurrentPosition);
        EventBus.getDefault().postSticky(new CurrentFragmentEvent(mCurrentFragment.hashCode()));
        // Calling setCurrentItem after updating mCurrentPosition makes the resulting
        // onPageSelected callback see an equal position and do nothing.
        mViewPager.setCurrentItem(mCurrentPosition, smoothScroll);
        if (mSelectedListener != null) {
            mSelectedListener.onTabSelected();
        }
        // Every real tab change restarts the preload delay, so the placeholder preload runs only
        // once selection has been stable for 800 ms.
        randomDelayPreload();
    }

    private void randomDelayPreload() {
        //防抖处理
        handler.removeCallbacks(mTabPreloadRunnable);
        handler.postDelayed(mTabPreloadRunnable, 800L);
    }

    /**
     * Only the first remaining placeholder gets loadIntent per run; once it is selected and
     * swapped, the next placeholder becomes the first.
     */
    private void preloadTabIntent() {
        if (mFragmentList == null || mFragmentList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mFragmentList.size(); i++) {
            Fragment fragment = mFragmentList.get(i);
            if (fragment instanceof HomeTabPlaceFragment) {
                ((HomeTabPlaceFragment) fragment).loadIntent();
                break;
            }
        }

    }

    /**
     * Selects index 0 immediately, which preCheckTabBars keeps for the car home tab; this is a
     * no-op when tabs are missing or index 0 is already selected.
     */
    public void setShowCarHomeFragment() {
        if (mFragmentList == null || mFragmentList.isEmpty()) {
            return;
        }
        setCurrentFragment(0, false);
    }

    /**
     * 获取当前选中 Tab 的跳转链接，无有效数据时返回汽车首页链接
     */
    @Nullable
    public String getCurrentTabJumpUrl() {
        // The default car home link is returned when there are no tabs, the position is out of
        // range, or the selected tab has no jump URL.
        if (mTabBarList == null || mTabBarList.isEmpty()) {
            return DEFAULT_CAR_HOME_LINK;
        }
        if (mCurrentPosition < 0 || mCurrentPosition >= mTabBarList.size()) {
            return DEFAULT_CAR_HOME_LINK;
        }
        HomeTabBar currentTabBar = mTabBarList.get(mCurrentPosition);
        if (currentTabBar != null && !TextUtils.isEmpty(currentTabBar.getJumpUrl())) {
            return currentTabBar.getJumpUrl();
        }
        return DEFAULT_CAR_HOME_LINK;
    }

    /**
     * Serializable because each instance is stored in a child fragment's arguments under the
     * tab-info key; tabName doubles as the displayed title, the icon texts are always null, and
     * toString shows only the name and link.
     */
    public static class HomeTabBar implements Serializable, HomeTopTabLayout.TabEntity {
        private String tabName;
        private String jumpUrl;
        private String tabSelectedColor;
        private String tabUnselectedColor;
        private String tabIndicatorColor;
        private String trackId;
        private String uri;

        public HomeTabBar(@NonNull String tabName, @NonNull String jumpUrl) {
            this.tabName = tabName;
            this.jumpUrl = jumpUrl;
        }

        public HomeTabBar(@NonNull String tabName, @NonNull String jumpUrl,
                          String tabSelectedColor,
                          String tabUnselectedColor,
                          String tabIndicatorColor) {
            this.tabName = tabName;
            this.jumpUrl = jumpUrl;
            this.tabSelectedColor = tabSelectedColor;
            this.tabUnselectedColor = tabUnselectedColor;
            this.tabIndicatorColor = tabIndicatorColor;
        }

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        @Override
        public String getTabTitle() {
            return tabName;
        }

        @Override
        public String getTabSelectedColor() {
            return tabSelectedColor;
        }

        @Override
        public String getTabUnselectedColor() {
            return tabUnselectedColor;
        }

        @Override
        public String getTabSelectedIconText() {
            return null;
        }

        @Override
        public String getTabUnselectedIconText() {
            return null;
        }

        @Override
        public String getTabIndicatorColor() {
            return tabIndicatorColor;
        }

        /**
         * The track id comes from the title module and the uri from the item; the logging methods
         * use them as the track_id prefix and the placeId.
         */
        public void setTrackInfo(String trackId, String uri) {
            this.trackId = trackId;
            this.uri = uri;
        }

        public String getTrackId() {
            return trackId;
        }

        public String getUri() {
            return uri;
        }

        @Override
        @NonNull
        public String toString() {
            return "HomeTabBar{" +
                    "tabName='" + tabName + '\'' +
                    ", jumpUrl='" + jumpUrl + '\'' +
                    '}';
        }

        /**
         * Static accessor that reads the jump URL field directly; it is used when handing the link
         * to placeholders.
         */
        public static String jumpUrlOf(HomeTabBar tab) {
            return tab.jumpUrl;
        }
    }

    /**
     * The listener is called after each real tab change in setCurrentFragment, but not when
     * updatePage resets the pager to position 0.
     */
    public void setSelectedListener(TabSelectionListener listener) {
        this.mSelectedListener = listener;
    }
}
