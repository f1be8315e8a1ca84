/*
 * Drives a personal-center tab screen: a recycler list built from configurable modules followed by
 * a paged recommendation feed, under a header whose transparency follows the scroll. Module lists
 * come first from a local cache and then from a presenter that calls back into the screen-view
 * methods; each list is filtered, given corner groups and handed to the module adapter, and a
 * type-3 module switches the feed on. Event-bus subscribers keep the message badge current and
 * reload on reconnect. Resume handling skips its refresh on the first show, because view setup and
 * the one-time lazy load already do that work. Performance steps are timed from the fragment's
 * creation until the first load end.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.event.NetStatusEvent;
import cn.DorteMex.eventdomain.RecommendRefreshEvent;
import kefu.session.event.SessionListEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Base.BaseTuHuTabFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MessageManage.MessageBoxActivity;
import cn.DorteMex.Activity.MessageManage.entity.MessageNumEvent;
import cn.DorteMex.Activity.MyPersonCenter.adapter.PersonCenterAdapter;
import cn.DorteMex.Activity.MyPersonCenter.config.PersonCenterConfigCache;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterFloatingEntity;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterModule;
import cn.DorteMex.Activity.MyPersonCenter.personCenter.PersonCenterPresenter;
import cn.DorteMex.Activity.MyPersonCenter.personCenter.PersonCenterPresenterImpl;
import cn.DorteMex.Activity.MyPersonCenter.personCenter.PersonCenterScreenView;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.MyCenterUserInfoViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.domain.BeautyWeatherModule;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterQuantityBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterUserGrade;
import cn.DorteMex.Activity.SettingsActivity;
import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.Activity.home.adapter.UserRecommendFeedAdapterWrapper;
import cn.DorteMex.Activity.home.adapter.UserRecommendPageType;
import cn.DorteMex.Activity.home.view.MessageUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ActivityUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Logger;
import cn.DorteMex.util.TrackerManager;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.PromotionImageView;
import cn.DorteMex.widget.SingleImageDialog;
import cn.DorteMex.widget.pop.OnPopLayerImageClickListener;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.tuhukefu.KeFuSessionManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Iterator;
import java.util.List;

import analytics.ArouterHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Hosts the screen as a tab fragment and serves both as the presenter's view and as the feed
 * wrapper's listener for the back-to-top button.
 */
@Deprecated
public class MyCenterUI extends BaseTuHuTabFragment implements PersonCenterScreenView, UserRecommendFeedAdapterWrapper.ShowToTopListener {
    @BindView(R.id.img_floating)
    PromotionImageView mImgFloating;
    @BindView(R.id.iv_activity_my_center_msg)
    IconFontTextView mImgMessageBox;
    @BindView(R.id.iv_activity_my_center_settings)
    IconFontTextView mImgSetting;
    @BindView(R.id.fragment_my_user_pic_img)
    CircularImage mImgUserPic;
    @BindView(R.id.rl_activity_my_center_header)
    RelativeLayout mRlHead;
    @BindView(R.id.fragment_my_user_pic_rl)
    RelativeLayout mRlTitleUserPic;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.iv_activity_my_center_msg_hint)
    TextView mTvMsgNum;
    @BindView(R.id.img_to_top)
    View toTopView;

    /**
     * Set when the message box is opened, so the next non-priority badge update refreshes the
     * badge once and then clears the flag.
     */
    private boolean messageClicked = false;
    /**
     * True from initView until the first onResumeFragment, so the first show does not repeat the
     * header and data work that initView and lazyLoad already do.
     */
    private boolean isInitializing = false;
    /**
     * Cleared at the start of onDestroyView; the event handlers check it before touching bound
     * views.
     */
    private boolean isViewCreated;
    /**
     * Set by any RecommendRefreshEvent and cleared when refreshData re-requests the feed.
     */
    private boolean recommendDirty;
    /**
     * Set by onLoadError so the next resume-triggered refreshData reloads the modules instead of
     * only the feed.
     */
    private boolean reloadPending = false;
    /**
     * True when the last bound module list held a type-3 module; it decides whether the
     * recommendation feed is loaded or cleared.
     */
    private boolean hasFloatModule;

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private PersonCenterPresenter presenter;
    private PersonCenterAdapter moduleAdapter;
    private UserRecommendFeedAdapterWrapper recommendAdapter;
    /**
     * 是否切换了主题
     */
    private boolean isHeaderLight = false;
    /**
     * 当前recycleview滑动的距离
     */
    private int scrollY;
    private SingleImageDialog imageDialog;

    /**
     * Creation time on the uptime clock; every performance duration is measured from it, and while
     * it is 0 each duration is reported as 0.
     */
    private long startTime;
    /**
     * Makes lazyLoad's cache bind and network requests run once per fragment instance.
     */
    private boolean isLazyLoaded = false;
    // True until the page show has been tracked once; onResumeFragment passes it and clears it.
    private boolean isFirstShow = true;

    // 性能监控相关
    private String dataSource = "";
    /**
     * Uptime when lazyLoad started the network module load; the error and empty-result paths
     * report it as the end time.
     */
    private long loadStartTime;
    /**
     * Latched by the first "loadEnd" step; after that no performance event is sent.
     */
    private boolean performanceLoadEnded = false;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_center;
    }

    /**
     * Views are bound before initContentView runs, because it reads the bound header, buttons and
     * recycler; afterwards the page entry is logged with the current user id as payload.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        
        // 页面初始化打点
        trackPerformanceStep("pageInit", dataSource);
        
        ActivityUtil.register(this);
        ButterKnife.bind(this, view);
        isViewCreated = true;
        // Set only after the view is bound. onResumeFragment reads this flag to skip its refresh on
        // the first show.
        isInitializing = true;
        initContentView();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userid",UserUtil.getInstance().getUserId(TuHuApplication.getInstance()));
        TrackerManager.getInstance().logAction(TuHuApplication.getInstance(), "TuHuTabActivity", "MyCenterUI", "personal_center", com.alibaba.fastjson.JSONObject.toJSONString(jsonObject));
    }

    /**
     * Runs on each show of the tab, and the page show is tracked as first only once. lazyLoad is
     * called every time but works only the first time, while the avatar and the feed exposure
     * tracking are refreshed on every show.
     */
    @Override
    public void onResumeFragment() {
        super.onResumeFragment();

        ScreenUtil.myCenterShown = true;
        ArouterHelper.getInstance().trackPageShow(getUrl(), null, isFirstShow);
        isFirstShow = false;

        if (!isInitializing) {
            // isHeaderLight true means the grey, scrolled style is active, so the negation
            // restores the style that matches the current scroll; the first show skips this block
            // because initView set isInitializing.
            setHeaderStyle(!isHeaderLight);
            refreshData(false);
            // 检查是否有生日设置弹窗
            getPresenter().getBirthdayPopup();
        }
        isInitializing = false;
        lazyLoad();
        //更新头像
        MyCenterUtil.loadAvatar(mActivity, mImgUserPic);
        if (recommendAdapter != null) {
            recommendAdapter.refreshExposureTracker();
        }
    }

    /**
     * Only a dialog request triggers the presenter's birthday popup check; false is ignored.
     */
    @Override
    public void onBirthdayPopupRequest(boolean isDialog) {
        if(isDialog){
            getPresenter().getBirthdayPopup();
        }
    }

    /**
     * Binds the cached module list at once so the page is not empty while loading, records the
     * cache's data source and the load start time, then starts the network module, pop-layer and
     * floating-entry loads and forces a badge update. The flag is set after the block, so later
     * calls do nothing. PersonCenterConfigCache.loadModules must return a non-null list, since
     * bindModules iterates it directly.
     */
    private void lazyLoad() {
        if (!isLazyLoaded) {
            // 先绑定缓存中的模块数据
            List<PersonCenterModule> preloadedModules = PersonCenterConfigCache.loadModules();
            bindModules(preloadedModules, false);
            dataSource = PersonCenterConfigCache.dataSource;
            loadStartTime = SystemClock.uptimeMillis();
            
            ScreenUtil.myCenterShown = true;
            getPresenter().loadModules();
            getPresenter().loadPopLayer();
            getPresenter().loadFloatingEntry();
            updateMessageHint(true);
        }
        isLazyLoaded = true;
    }

    /**
     * As a sticky main-thread subscriber it also receives the last posted count on registration.
     * Null or empty counts are ignored, and the count is trimmed before display, so " 5 " shows as
     * "5".
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void UpdateTheMessageNum(MessageNumEvent resetMessageNum) {
        if (isViewCreated && resetMessageNum != null && !TextUtils.isEmpty(resetMessageNum.getCount())) {
            DisplayUtil.showMessageCount(mTvMsgNum, resetMessageNum.getCount().trim());
        }
    }

    /**
     * A connected event reloads the modules and forces a badge update through refreshData(true);
     * disconnected events do nothing. Being sticky, it can also receive the last posted event on
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void netStatusChanged(NetStatusEvent event) {
        if (isViewCreated && event != null && event.isConnected()) {
            refreshData(true);
        }
    }

    /**
     * Resets the module adapter's loading and from-API flags, then detaches and reattaches the
     * same adapter so every row is rebound under the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (delegateAdapter != null) {
            moduleAdapter.setLoading(false);
            moduleAdapter.setFromApi(false);
            mRv.setAdapter(null);
            mRv.setAdapter(delegateAdapter);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = SystemClock.uptimeMillis();
    }

    /**
     * The flag drops before the base teardown so handlers that run meanwhile skip the views; the
     * fragment is then removed from the default event bus.
     */
    @Override
    public void onDestroyView() {
        isViewCreated = false;
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks the feed wrapper for the next-page request and hands it to the presenter; the page
     * comes back through loadRecommendRes.
     */
    @Override
    public void onLoadMore() {
        getPresenter().loadUserFeeds(recommendAdapter.requestFeeds(false, true));
    }

    /**
     * Only marks the feed as stale; nothing is reloaded here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void refreshRecommendList(RecommendRefreshEvent refreshEvent) {
        if (refreshEvent == null) return;
        recommendDirty = true;
    }

    @Override
    public void showToTop(boolean enable) {
        toTopView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds MessageUtil.latestCount to the chat session unread count and shows the sum through
     * UpdateTheMessageNum; a latestCount of -1 is not added, and nothing happens once latestCount
     * reaches 99. Example: 3 unread sessions and latestCount 5 show "8".
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void updateSessionList(SessionListEvent chatEevent) {
        if (isViewCreated && MessageUtil.latestCount < 99) {
            int num = KeFuSessionManager.getInstance().getUnreadCount();
            if (MessageUtil.latestCount != -1) {
                num += MessageUtil.latestCount;
            }
            UpdateTheMessageNum(new MessageNumEvent(num + ""));
        }
    }

    /**
     * Header background alpha starts at 0 with the light style. One DelegateAdapter chains the
     * module adapter, the feed's adapters and the footer, and that order is the order the rows
     * appear in the list.
     */
    private void initContentView() {

        // The shared screen width is filled in only when it is still 0.
        if (ScreenUtil.screenWidth == 0) {
            ScreenUtil.screenWidth = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        }
        // mutate gives this header its own drawable state, so the alpha changes here do not reach
        // other views that share the same background.
        mRlHead.getBackground().mutate().setAlpha(0);
        setHeaderStyle(true);

        layoutManager = new VirtualLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);
        //滚动监听
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mRv.canScrollVertically(-1)) { // 未处于顶部时按滑动距离调整标题栏透明度
                    // scrollY sums dy while the list can still scroll up and is reset at the top,
                    // so it tracks the distance from the top. Alpha rises linearly over the first
                    // 50dp: if 50dp is 150px, scrollY 75 gives 127, and anything past 150 gives
                    // 255.
                    scrollY += dy;
                    int headerHeight = DensityUtil.dp2px(mActivity, 50.0f);
                    int alpha = scrollY > headerHeight ? 255 : (int) (scrollY * 255.0f / headerHeight);
                    mRlHead.getBackground().mutate().setAlpha(alpha);
                    // Past alpha 20 the grey style is applied; isHeaderLight makes setHeaderStyle
                    // run only when the threshold is crossed, not on every scroll event.
                    if (alpha > 20 && !isHeaderLight) {
                        isHeaderLight = true;
                        setHeaderStyle(false);
                    } else if (alpha <= 20 && isHeaderLight) {
                        isHeaderLight = false;
                        setHeaderStyle(true);
                    }
                    // The title avatar fades in over the last 35 alpha steps: alpha 221 gives
                    // about 0.03 and 255 gives 1; at or below 220 it is forced to 0.
                    if (alpha > 220) {
                        mRlTitleUserPic.setAlpha(1 - (255 - alpha) / 35f);
                    } else if (mRlTitleUserPic.getAlpha() != 0) {
                        mRlTitleUserPic.setAlpha(0);
                    }
                } else {
                    // At the top all header state resets: zero alpha, the light style, a hidden
                    // avatar and scrollY back to 0, which discards accumulated drift.
                    scrollY = 0;
                    mRlHead.getBackground().mutate().setAlpha(0);
                    if (isHeaderLight) {
                        setHeaderStyle(true);
                        isHeaderLight = false;
                    }
                    mRlTitleUserPic.setAlpha(0);
                }
            }
        });


        mImgSetting.setOnClickListener(this::onSettingsClick);
        mImgMessageBox.setOnClickListener(this::onMessageClick);
        //点击回到顶部
        toTopView.setOnClickListener(this::scrollToTopOnClick);

        // Stable ids let the recycler match row views by id across updates from the chained
        // adapters.
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setHasStableIds(true);
        // 第一块模块
        moduleAdapter = new PersonCenterAdapter(mActivity, "TuHuTabActivity", this);
        delegateAdapter.addAdapter(moduleAdapter);
        // 猜你喜欢
        recommendAdapter = new UserRecommendFeedAdapterWrapper(mActivity, UserRecommendPageType.my,mRv, this);
        // The footer is handed to the feed wrapper and added after the feed's adapters so it stays
        // the last row.
        FootAdapter footAdapter = new FootAdapter(mActivity, this, delegateAdapter);
        recommendAdapter.setFootAdapter(footAdapter);
        delegateAdapter.addAdapters(recommendAdapter.getAdapters());
        delegateAdapter.addAdapter(footAdapter);
        mRv.setAdapter(delegateAdapter);
    }

    @SensorsDataInstrumented
    private void onSettingsClick(View view) {
        TrackerManager.getInstance().logClick(mActivity, "TuHuTabActivity", "MyCenterUI", "personal_center_click", "设置");
        MyCenterUtil.openActivity(mActivity, SettingsActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the message box through the router and sets messageClicked so the badge reloads when
     * updateMessageHint next runs without priority.
     */
    @SensorsDataInstrumented
    private void onMessageClick(View view) {
        TrackerManager.getInstance().logClick(mActivity, "TuHuTabActivity", "MyCenterUI", "personal_center_click", "消息");
        AppRouter.navigate(mActivity, AppRouter.buildRoute(null, MessageBoxActivity.class.getName()));
        messageClicked = true;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void scrollToTopOnClick(View view) {
        mRv.smoothScrollToPosition(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void scrollToTop(View view) {
        mRv.smoothScrollToPosition(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * true is the style for the transparent header at the top (white icons, white badge, dark-mode
     * status bar); false is for the opaque header after scrolling (grey icons, red badge, dark
     * status bar text).
     */
    private void setHeaderStyle(boolean light) {
        if (light) {
            // 浅色模式：白色文字
            mImgMessageBox.setTextColor(ContextCompat.getColor(mActivity, com.dortemex.ui.R.color.white));
            mImgSetting.setTextColor(ContextCompat.getColor(mActivity, com.dortemex.ui.R.color.white));
            mTvMsgNum.setBackgroundResource(R.drawable.message_num_drawable_solid_white);
            mTvMsgNum.setTextColor(ContextCompat.getColor(mActivity, R.color.head_colors));
            StatusBarUtil.setDarkMode(mActivity);
        } else {
            // 深色模式：灰色文字
            mImgMessageBox.setTextColor(Color.parseColor("#bfbfbf"));
            mImgSetting.setTextColor(Color.parseColor("#bfbfbf"));
            mTvMsgNum.setBackgroundResource(R.drawable.message_num_drawable_solid_red);
            mTvMsgNum.setTextColor(ContextCompat.getColor(mActivity, com.dortemex.ui.R.color.white));
            StatusBarUtil.setStatusBarDarkText(mActivity);
        }
    }

    /**
     * With isPriority or the global needRefreshMessage flag, a logged-in user gets a badge reload,
     * while a user with no id gets zero everywhere. Otherwise the badge reloads only once after
     * the message box was opened.
     */
    private void updateMessageHint(boolean isPriority) {
        if (isPriority || ScreenUtil.needRefreshMessage) {
            String userId = UserUtil.getInstance().getUserId(TuHuApplication.getInstance());
            if (!TextUtils.isEmpty(userId)) {
                MessageUtil.updateMessageBadge(mActivity, mTvMsgNum);
            } else {
                // Posted sticky so subscribers that register later, UpdateTheMessageNum among
                // them, also receive the zero; the saved count is reset to match.
                EventBus.getDefault().postSticky(new MessageNumEvent("0"));
                PreferenceUtil.putInt(TuHuApplication.getInstance(), "msgcount", 0, PreferenceUtil.SP_KEY.TH_FOUND_MSG);
                DisplayUtil.showMessageCount(mTvMsgNum, "0");
            }
        } else if (messageClicked) {
            MessageUtil.updateMessageBadge(mActivity, mTvMsgNum);
            messageClicked = false;
        }
    }

    /**
     * Filters the given list in place: null modules and types outside 1..10 are dropped, and
     * type-3 modules are dropped but set hasFloatModule. The rest get corner groups and replace
     * the adapter's content, with isUpdate marking data from the API. With a type-3 module the
     * first feed page is requested; otherwise the feed is cleared and marked as finished. Example:
     * types [2, 3, 12, 5] bind [2, 5] and load the feed.
     */
    private void bindModules(List<PersonCenterModule> modules, boolean isUpdate) {
        Iterator<PersonCenterModule> iterator = modules.iterator();
        // Reset before the scan so a list without a type-3 module turns the feed off.
        hasFloatModule = false;
        while (iterator.hasNext()) {
            PersonCenterModule module = iterator.next();
            int moduleType = module == null ? -1 : module.getModuleType();
            if (moduleType > 10 || moduleType < 1) {
                iterator.remove();
            } else if (moduleType == 3) {
                hasFloatModule = true;
                iterator.remove();
            }
        }
        // Runs after filtering so corner groups follow the neighbors as they will actually be
        // shown.
        assignCornerGroups(modules);
        moduleAdapter.clear();
        moduleAdapter.addModules(modules);
        moduleAdapter.setLoading(false);
        moduleAdapter.setFromApi(isUpdate);
        if (hasFloatModule) {
            getPresenter().loadUserFeeds(recommendAdapter.requestFeeds(false, false));
        } else {
            recommendAdapter.clearFeeds(true);
            recommendAdapter.setNoMoreData(true);
        }
    }

    /**
     * fromNetStatus forces a priority badge update and a full module reload; a pending error
     * reload or the global needReload flag also reload. Otherwise the module adapter is set idle
     * and, when the feed is on, its first page is re-requested and recommendDirty cleared.
     */
    private void refreshData(boolean fromNetStatus) {
        updateMessageHint(fromNetStatus);
        ScreenUtil.myCenterShown = true;
        if (reloadPending || fromNetStatus || ScreenUtil.needReload) {
            if (moduleAdapter != null) {
                moduleAdapter.setLoading(true);
            }
            getPresenter().loadModules();
            // Cleared once the reload starts; a failure sets it again through onLoadError.
            reloadPending = false;
        } else {
            if (moduleAdapter != null) {
                moduleAdapter.setLoading(false);
                moduleAdapter.setFromApi(false);
            }
            if (hasFloatModule) {
                getPresenter().loadUserFeeds(recommendAdapter.requestFeeds(true, false));
                recommendDirty = false;
            }
        }
    }

    private void refreshRecommendView() {
        recommendAdapter.refreshExposureTracker();
    }


    @Override
    public String getUrl() {
        return "/my";
    }

    /**
     * Assigns corner groups in list order so each module sees the group already set on the one
     * above. A title bar followed by a one-four-column module gets 1. A one-four-column module
     * gets 1 or 2 when another follows (2 if the one above has 1 or 2), and 3 or 4 when none
     * follows (3 if the one above has 1 or 2). Example: title, col, col, col gives 1, 2, 2, 3; a
     * lone col gives 4. Other modules keep their value.
     */
    private void assignCornerGroups(List<PersonCenterModule> modules) {
        for (int index = 0; index < modules.size(); index++) {
            PersonCenterModule top = index == 0 ? null : modules.get(index - 1);
            PersonCenterModule bottom = index == modules.size() - 1 ? null : modules.get(index + 1);
            PersonCenterModule current = modules.get(index);
            if (current.isTitleBar() && bottom != null && bottom.isOneFourColumn()) {
                current.setCornerGroupIndex(1);
            } else if (current.isOneFourColumn()) {
                if (bottom != null && bottom.isOneFourColumn()) {
                    if (top != null && (top.getCornerGroupIndex() == 1 || top.getCornerGroupIndex() == 2)) {
                        current.setCornerGroupIndex(2);
                    } else {
                        current.setCornerGroupIndex(1);
                    }
                } else {
                    if (top != null && (top.getCornerGroupIndex() == 1 || top.getCornerGroupIndex() == 2)) {
                        current.setCornerGroupIndex(3);
                    } else {
                        current.setCornerGroupIndex(4);
                    }
                }
            }
        }
    }

    /**
     * Creates the presenter on first use, passing this fragment in both constructor arguments, and
     * reuses it for every later call.
     */
    private PersonCenterPresenter getPresenter() {
        if (presenter == null) {
            presenter = new PersonCenterPresenterImpl(this, this);
        }
        return presenter;
    }

    /**
     * Null or empty results mark the feed as finished. Page 1 clears the old feeds first so a
     * refresh replaces them, while later pages append. The exposure tracker refresh is posted so
     * it runs after the new rows are laid out.
     */
    @Override
    public void loadRecommendRes(UserRecommendFeedBean recommendFeedBeans) {
        if (recommendFeedBeans == null || recommendFeedBeans.getRecommendFeedList() == null
                || recommendFeedBeans.getRecommendFeedList().isEmpty()) {
            recommendAdapter.setNoMoreData(true);
        } else {
            if (recommendFeedBeans.getPageIndex() == 1) {
                recommendAdapter.clearFeeds(false);
            }
            recommendAdapter.setRankId(recommendFeedBeans.getRankId());
            recommendAdapter.appendFeeds(recommendFeedBeans.getRecommendFeedList());
            reportGuessShow(recommendFeedBeans.getRecommendFeedList());
            mRv.post(() -> recommendAdapter.refreshExposureTracker());
        }
    }

    /**
     * Requests the first feed page with the same request arguments bindModules uses.
     */
    @Override
    public void onRecommendRefresh() {
        getPresenter().loadUserFeeds(recommendAdapter.requestFeeds(false, false));
    }

    /**
     * Marks a reload for the next resume and reports both remaining steps with loadStartTime as
     * the end time, so the duration covers creation to load start: startTime 1000 and
     * loadStartTime 1400 report 400. The loadEnd step latches the monitor, so no later step is
     * sent.
     */
    @Override
    public void onLoadError() {
        reloadPending = true;
        // 异常情况也进行打点上报
        trackPerformance("dataParser", dataSource, loadStartTime);
        trackPerformance("loadEnd", dataSource, loadStartTime);
    }

    /**
     * A null or empty result keeps the cached modules on screen and is reported like an error, but
     * without setting reloadPending. A non-empty result is cached and reported before bindModules
     * filters it, so both receive the unfiltered list; its steps are then timed to now with source
     * "net".
     */
    @Override
    public void onModulesLoaded(@Nullable List<PersonCenterModule> modules) {
        if (modules == null || modules.isEmpty()) {
            // 数据为空也进行打点上报
            trackPerformance("dataParser", dataSource, loadStartTime);
            trackPerformance("loadEnd", dataSource, loadStartTime);
            return;
        }
        // 接口返回成功，解析数据完成打点
        trackPerformanceStep("dataParser", "net");
        PersonCenterConfigCache.saveModules(modules);
        reportModuleShow(modules);
        bindModules(modules, true);
        // 网络数据加载完成，打点
        trackPerformanceStep("loadEnd", "net");
    }

    /**
     * A second request is ignored while a dialog is showing; image clicks and dismissal are passed
     * on to the presenter.
     */
    @Override
    public void showImageDialog(String imageUrl) {
        if (imageDialog != null && imageDialog.isShowing())
            return;
        imageDialog = new SingleImageDialog.Builder(mActivity, SingleImageDialog.STYLE_B)
                .setImageUrl(imageUrl)
                .setRouteUrl("")
                .setCloseVisible(true)
                .setOnImageClickListener(new OnPopLayerImageClickListener(2) {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        getPresenter().onDialogImageClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                })
                .setOnDismissListener(this::onImageDialogDismiss)
                .setCanceledOnTouchOutside(true)
                .build();
        imageDialog.show();
    }

    /**
     * From the network, the promotion dialog is set up with its image and id, plus a click that
     * routes to the link when one exists. The dialog opens only when the entity's unique id
     * differs from the stored one, which is then saved; a repeated id runs the birthday popup
     * check instead, so both are not raised in one pass. Otherwise only the floating icon is
     * shown, tied to the list's scroll.
     */
    @Override
    public void showFloatingEntity(boolean fromNet, @NonNull PersonCenterFloatingEntity entity) {
        if (fromNet) {
            mImgFloating.setPromotionDialog(mActivity, entity.getImgUrl()).setActivityId(entity.getId());
            if (!TextUtils.isEmpty(entity.getLink())) {
                mImgFloating.setOnImageClickListener(new OnPopLayerImageClickListener(1) {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(entity.getLink())) {
                            AppRouter.navigate(mActivity, AppRouter.buildUrlWithBundle(null, entity.getLink()));
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            String preConfig = SpUtil.getString(mActivity, "PersonCenterFloatingConfig");
            String nowConfig = entity.getUniqueId();
            if (!TextUtils.equals(preConfig, nowConfig)) {
                SpUtil.putString(mActivity, "PersonCenterFloatingConfig", nowConfig);
                mImgFloating.showCommonPromotionDialog(true);
            } else {
                // 检查是否有生日设置弹窗
                getPresenter().getBirthdayPopup();
            }
        } else {
            mImgFloating.setImageIconUrl(entity.getImgUrl())
                    .setScrollType(1)
                    .setHideAnimationEnable(true)
                    .setRecyclerView(mRv)
                    .setAnimTranslationX(50)
                    .expandPromotionIcon();
            mImgFloating.setVisibility(View.VISIBLE);
        }
    }

    /** Header results go to the user-info module, which shows them. */
    @Override
    public void showUserGrade(PersonCenterUserGrade grade) {
        // The holder is null when the module adapter has no user-info row bound; the result is
        // then dropped, as in the header methods below.
        MyCenterUserInfoViewHolder holder = moduleAdapter == null ? null : moduleAdapter.getUserInfoHolder();
        if (holder != null) holder.showUserGrade(grade);
    }

    @Override
    public void showQuantityBean(@Nullable PersonCenterQuantityBean quantityBean) {
        MyCenterUserInfoViewHolder holder = moduleAdapter == null ? null : moduleAdapter.getUserInfoHolder();
        if (holder != null) holder.showQuantityBean(quantityBean);
    }

    @Override
    public void showPlusState(boolean isPlus) {
        MyCenterUserInfoViewHolder holder = moduleAdapter == null ? null : moduleAdapter.getUserInfoHolder();
        if (holder != null) holder.showPlusState(isPlus);
    }

    @Override
    public void showIsVip(boolean isVip) {
        MyCenterUserInfoViewHolder holder = moduleAdapter == null ? null : moduleAdapter.getUserInfoHolder();
        if (holder != null) holder.showIsVip(isVip);
    }

    @Override
    public void showBeautyWeather(BeautyWeatherModule module) {
        MyCenterUserInfoViewHolder holder = moduleAdapter == null ? null : moduleAdapter.getUserInfoHolder();
        if (holder != null) holder.showBeautyWeather(module);
    }

    private void onImageDialogDismiss() {
        getPresenter().onDialogDismiss();
    }

    /**
     * Sends one action listing each module's id, type and position in the list as received, e.g.
     * {"modules":[{"id":7,"moduleType":2,"index":0}]}; nothing is sent for a null or empty list.
     */
    private void reportModuleShow(List<PersonCenterModule> modules) {
        if (modules == null || modules.isEmpty()) return;

        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONArray array = new com.alibaba.fastjson.JSONArray();
        for (int i = 0; i < modules.size(); i++) {
            PersonCenterModule module = modules.get(i);
            com.alibaba.fastjson.JSONObject item = new com.alibaba.fastjson.JSONObject();
            item.put("id", module.getModuleID());
            item.put("moduleType", module.getModuleType());
            item.put("index", i);
            array.add(item);
        }
        object.put("modules", array);
        TrackerManager.getInstance().logAction(mActivity, "TuHuTabActivity", "MyCenterUI", "my_module_show", JSON.toJSONString(object));
    }

    /**
     * Sends the page name and the feed pids joined with a trailing comma, e.g. "a,b,", then passes
     * the same list to sendDradeRexData.
     */
    private void reportGuessShow(List<RecommendFeedBean> feedBeanList) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("page", "my");

        StringBuilder ids = new StringBuilder();
        for (RecommendFeedBean feedBean : feedBeanList) {
            ids.append(feedBean.getElementInfoBean().getPid()).append(",");
        }
        jsonObject.put("pids", ids.toString());
        ArouterHelper.getInstance().trackEvent("my_guess_show", JSON.toJSONString(jsonObject));
        sendDradeRexData(feedBeanList, "my");
    }

    /**
     * 猜你喜欢展示打点
     *
     * @param feedBeanList 数据
     * @param page         当前页面
     */
    private void sendDradeRexData(List<RecommendFeedBean> feedBeanList, String page) {
        // Null feeds are skipped and null pids become empty strings; relateTagList is sent as an
        // empty array. A JSONException only prints its stack trace.
        try {
            org.json.JSONArray jsonArray = new org.json.JSONArray();
            org.json.JSONArray keywordsArray = new org.json.JSONArray();
            if (feedBeanList != null && !feedBeanList.isEmpty()) {
                for (RecommendFeedBean feedBean : feedBeanList) {
                    if (feedBean == null) {
                        continue;
                    }
                    jsonArray.put(StringUtils.nullToEmpty(feedBean.getElementInfoBean().getPid()));
                }
            }
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("page", page);
            json.put("pidList", jsonArray);
            json.put("relateTagList", keywordsArray);
            EventTracker.getInstance().track("showDradeRex", json);
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * 性能监控打点上报（用时以当前时间计算）
     */
    private void trackPerformanceStep(@NonNull String step, String source) {
        trackPerformance(step, source, -1);
    }

    /**
     * 性能监控打点上报（用时 = endTime - startTime，endTime 为 -1 时取当前时间）
     */
    private void trackPerformance(@NonNull String step, String source, long endTime) {
        // The latch is set before sending, so the loadEnd event itself still goes out and only the
        // first load per fragment is measured.
        if (performanceLoadEnded) {
            return;
        }
        if (TextUtils.equals(step, "loadEnd")) {
            performanceLoadEnded = true;
        }
        try {
            org.json.JSONObject param = new org.json.JSONObject();
            param.put("pageUrl", getUrl());
            param.put("step", step);
            param.put("moduleType", "normal");
            long duration = 0;
            // Example: startTime 1000 and endTime -1 read at uptime 1600 give a duration of 600.
            if (startTime != 0) {
                if (endTime == -1) {
                    endTime = SystemClock.uptimeMillis();
                }
                duration = endTime - startTime;
            }
            param.put("duration", duration);
            param.put("dataSource", StringUtils.nullToEmpty(source));
            EventTracker.getInstance().track("performance_monitor", param);
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        }
    }
}
