/*
 * Runs the forum's top tab strip and a view pager of child pages, building both from a server tab
 * list or from a two-tab fallback. initView wires the views and calls getTopMenuBar. Its filtered
 * result goes to initTabData, which picks the starting tab, rebuilds fragmentList through
 * loadFragmentPage and selects a page. bars and fragmentList are kept aligned by circle name,
 * while currentPosition and AppConfig.currentTabPosition hold the selection. Tab taps, swipes and
 * the resume callbacks all pass through setCurrentFragment, showCurrentPageView and
 * changeFragmentLog, which switch pages, report page views, fake pause and resume on children and
 * update the red create button. Event subscribers refresh the tabs, create-button data, unread
 * count and a red-dot topic id that is handed to the next refreshed page.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import config.AppConfig;

import cn.DorteMex.Activity.Adapter.BBSFragmentPageAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseTuHuTabFragment;
import cn.DorteMex.Activity.Base.BaseUIFragment;
import cn.DorteMex.Activity.home.nestHome.HomeTabPlaceFragment;
import cn.DorteMex.Activity.Base.WebInteractiveContainerFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.forum.BBSCarCirclesUIFragment;
import cn.DorteMex.Activity.forum.BBSSquareUIFragment;
import cn.DorteMex.Activity.forum.dialog.BBSTopHonorDialog;
import cn.DorteMex.Activity.forum.model.BBSBubbleEvent;
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.Activity.forum.model.BBSHonorPopCardBean;
import cn.DorteMex.Activity.forum.model.BBSInformCmsData;
import cn.DorteMex.Activity.forum.model.BBSLittleRedDotBean;
import cn.DorteMex.Activity.forum.model.BBSTabBar;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.CircleChangedEvent;
import cn.DorteMex.Activity.forum.tools.view.ScaleTabLayout;
import cn.DorteMex.Activity.forum.view.BBSRedCreateButtonView;
import cn.DorteMex.Activity.forum.viewmodel.BBSTopHonorDialogViewModel;
import cn.DorteMex.Activity.home.view.HomeViewHelper;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebViewContainerFragment;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.H5MagEvent;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.AreaInfo3;
import cn.DorteMex.rn.ReactNativeContainerFragment;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.view.NoScrollViewPager;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.RouterUriUtil;
import cn.dortemex.util.Util;

import com.core.android.widget.iconfont.IconFontTextView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dortemex.ab.ABTuhuManager;

import app.router3.Router2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import events.EventDispatcher;

import expose.TabExposeSupport;

import io.reactivex.android.schedulers.AndroidSchedulers;

import cn.DorteMex.Activity.MessageManage.entity.MessageNumEvent;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.BBSService2;
import net.tsz.afinal.http.RetrofitManager;

import app.location.LocationPrefs;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import schedulers.RxSchedulers;

import app.albedor.PageTracker;

public class BBSFM extends BaseTuHuTabFragment implements View.OnClickListener {

    /**
     * Keys for the certification guide parameters. They are read from the host intent's extras
     * first and this fragment's arguments second, then copied into the square page's bundle or
     * pushed to it by syncSquareCertificationGuideParams.
     */
    private static final String KEY_CAR_ID = "carId";
    private static final String KEY_CERT_STATUS = "certStatus";
    private static final String KEY_IS_BLOCK = "isBlock";
    private static final String KEY_SOURCE_CHANNEL = "sourceChannel";
    private static final String TAG = "BBSFM";
    /**
     * Titles used only by the fallback tab list that defaultUIModularBar builds when the tab
     * request fails or returns nothing.
     */
    private final String TAB_TYPE_RANKING_NAME = "排行榜";
    private final String TAB_TYPE_GROUND_NAME = "广场";
    /**
     * Page-view route picked in showCurrentPageView from the selected tab's source; it is reset to
     * empty on each call, so a tab with an unknown source reports an empty route.
     */
    private String bbsPVUrl;
    private ImageView mImgHead, bgPageSkeleton, bbs_top_status_bg;
    private RelativeLayout bbs_home;
    private RelativeLayout mArrowBack;//返回键
    private IconFontTextView iconBack;//返回按钮
    private ScaleTabLayout tabLayout;
    private BBSRedCreateButtonView mBBSRedCreateButtonView;
    /**
     * Bar whose create-button data is currently shown; set by changeCreateButton and read by
     * isCommentButton to choose between the comment and the post button.
     */
    private BBSTabBar mCreateButtonInfo;
    private NoScrollViewPager vp_bbs;
    private BBSFragmentPageAdapter pagerAdapter;
    /**
     * Child pages in tab order. An entry can be a HomeTabPlaceFragment that is swapped for its
     * wrapped container the first time its tab is selected.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab data in display order; must stay index-aligned with fragmentList, which
     * compareTabAndFragmentDataError checks by circle name.
     */
    private List<BBSTabBar> bars = new ArrayList<>();
    private RelativeLayout layout_bbs_top;
    private TextView tv_bbs_news_num;
    /**
     * Set true in initView and onResumeFragment, false in onPauseFragment; showTopCircleTips
     * returns early while it is false.
     */
    private boolean isPageVisible;//页面是否可见，用于判断气泡的显示与否
    /**
     * Recreated each time the favourite-circle tip is shown; hideTopCircleTips and onDestroyView
     * clear whatever it still has queued.
     */
    private CountTimeHandler countTimeHandler;
    private cn.DorteMex.view.textview.IconFontTextView iftv_bbs_search, iftv_bbs_allCar;
    /**
     * Unread count sent with the avatar click report; written by setMessageNum and
     * updateMessageNum.
     */
    private int msgNum;
    private BBSTopHonorDialogViewModel bbsTopHonorDialogViewModel;
    /**
     * initTabData runs the default-tab choice for a first open only when the new list has at least
     * this many tabs.
     */
    private final int INIT_TAB_SIZE = 2;
    /**
     * -1 until a page has been shown. Selection handlers compare incoming positions against it so
     * the switching steps run once per change.
     */
    private int currentPosition = -1;//当前页面
    /**
     * Sentinel of -1, meaning "no jump requested" in AppConfig.jumpTabType and "not found" as the
     * result of getPosition.
     */
    private int NO_JUMP_FM_POSITION = -1;//不需要跳转到指定界面的位置标识
    /**
     * Read from the argument "pageType"; the value "1" turns on the back arrow.
     */
    private String pageType = "";
    /**
     * Measured once in initView and passed as top padding to the embedded web, H5 and RN
     * containers so their content starts below the top bar.
     */
    private int bbsTopHeight;//bbs顶部的高度
    /**
     * Set in onResumeFragment when the host intent carries a topicId; onPageSelected then
     * refreshes the newly selected page, and refreshPage resets it.
     */
    private boolean needJumpTargetPage = false;//是否需要在tab切换之后刷新下页面
    //首次打开时按初始来源选中默认tab
    private boolean isInitOpenPage = true;
    /**
     * Tab type codes as getPosition maps them: 107 is the circle tab, 106 the ground tab and 108
     * the rank tab. initTabData overwrites this from the A/B group.
     */
    private int initOpenPagePositionSource = 107;
    private final int initOpenPagePositionSecondSource = 106;
    /**
     * False while a tab request is in flight. onResumeFragment applies a red-dot topic only once
     * the request has finished, whether it succeeded or failed.
     */
    private boolean isInitPageForRedDot = false;
    /**
     * Set by onH5MagEvent; the next onResumeFragment reloads the unread count and resets it.
     */
    private boolean needRefreshUnreadNum = false;
    /**
     * Filled by the sticky hideShowRedDot event and reset to null by clearTopicIdData once its
     * topic id has been passed to a page.
     */
    private BBSLittleRedDotBean littleRedDot = null;//小红点提示的实体类
    /**
     * Message code that CountTimeHandler reacts to by hiding the favourite-circle tip.
     */
    private final int ENABLE_HIDE_ADD_CIRCLE_TIPS = 1;
    /**
     * One-shot flag set when a jump to type 108 is requested; jumpToRankCommentTab consumes it
     * whatever the outcome.
     */
    private boolean needJumpToRankCommentTab = false;
    /**
     * Computed in onCreate, before initView applies it to the back arrow's visibility.
     */
    private boolean needShowBackArrow = false;
    /**
     * Circle id of the tab at currentPosition, or 0 when there is none; initTabData uses it to
     * keep the same tab selected after the list is replaced.
     */
    private int cacheCurrentTabCircleId = 0;

    public BBSFM() {
    }

    /**
     * Creates the fragment without arguments, so getArgumentData leaves pageType empty and the
     * back arrow stays hidden.
     */
    public static BBSFM newInstance() {
        BBSFM fragment = new BBSFM();
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.act_bbs;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        //顶部状态栏背景
        bbs_top_status_bg = view.findViewById(R.id.bbs_top_status_bg);
        bgPageSkeleton = view.findViewById(R.id.bg_bbs_page_skeleton);
        bbs_home = (RelativeLayout) view.findViewById(R.id.bbs_home);
        mArrowBack = (RelativeLayout) view.findViewById(R.id.ll_title_arrow_back);
        iconBack = view.findViewById(R.id.icon_arrow_back);
        tabLayout = view.findViewById(R.id.bbs_tab_layout);
        mImgHead = (ImageView) view.findViewById(R.id.img_bbs_head);
        mBBSRedCreateButtonView = view.findViewById(R.id.bbs_create_button_view);
        tv_bbs_news_num = (TextView) view.findViewById(R.id.tv_bbs_news_num);
        iftv_bbs_search = view.findViewById(R.id.iftv_bbs_search);
        iftv_bbs_allCar = view.findViewById(R.id.iftv_bbs_allCar);
        layout_bbs_top = view.findViewById(R.id.layout_bbs_top);
        vp_bbs = (NoScrollViewPager) view.findViewById(R.id.vp_bbs);
        // Measuring with zero specs, which means UNSPECIFIED, gives the top bar's natural height
        // before layout, so bbsTopHeight is ready before any embedded page is created.
        layout_bbs_top.measure(0, 0);
        bbsTopHeight = layout_bbs_top.getMeasuredHeight();
        mImgHead.setOnClickListener(this);
        mArrowBack.setOnClickListener(this);
        // getArgumentData has already run in onCreate, so needShowBackArrow is set by this point.
        mArrowBack.setVisibility(needShowBackArrow ? View.VISIBLE : View.GONE);
        // With this behaviour only the pager's current child reaches the resumed state, so
        // off-screen pages depend on the fake pause and resume calls made in this class for their
        // tracking.
        pagerAdapter = new BBSFragmentPageAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        vp_bbs.setAdapter(pagerAdapter);
        isPageVisible = true;
        initViewData();
        initListener();
        bbsTopHonorDialogViewModel = ViewModelProviders.of(this).get(BBSTopHonorDialogViewModel.class);
        HomeViewHelper.init(getActivity(), null);
        ObjectRegistrar.registerIfAbsent(this);
        // Emptying bars makes isTabNotChanged return false for the first response, so that
        // response is always applied even if its names match an earlier list.
        bars.clear();
        getTopMenuBar();
        //皇冠弹框
        openTopHonorDialog();
    }

    @SuppressLint("AutoDispose")
    private void openTopHonorDialog(){
        // Only a logged-in user is asked for the honour card. A successful response with data
        // opens the dialog, and errors fall through to the base observer.
        if (UserUtil.getInstance().isLoggedIn()){
            //皇冠弹框
            bbsTopHonorDialogViewModel.getHonorPopCard()
                    .subscribe(new BaseObserver<Response<BBSHonorPopCardBean>>() {
                        @Override
                        public void onResponse(boolean success, Response<BBSHonorPopCardBean> response) {
                            if (response.isSuccessful() && response.getData()!=null){
                                BBSHonorPopCardBean bean = response.getData();
                                BBSTopHonorDialog.Companion
                                        .newInstance(false, bean.getTitleProfiles(),bean.getAvatar())
                                        .show(getFragmentManager());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    @SuppressLint("AutoDispose")
    private void getActInformCms() {
        // Asks for bubble content for five named positions, sent as the JSON body
        // {"positions":[...]}. On success the list is stored in AppConfig.informCmsDataList and in
        // preferences under "bubble_entity", the bubble source for the current tab is reapplied,
        // and a refresh event is posted only when the list is not null.
        List<String> positionList = new ArrayList<>();
        positionList.add("GroundPublishEntrance");
        positionList.add("CirclePublishEntrance");
        positionList.add("PublishEntrancePanel");
        positionList.add("ReviewsPublishPage");
        positionList.add("ReviewsRankListPage");
        Map<String, List<String>> map = new HashMap<>();
        map.put("positions", positionList);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        RetrofitManager.getInstance(13).createService(BBSService2.class)
                .getActInformCms(body)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBBST<List<BBSInformCmsData>>>() {
                    @Override
                    public void onResponse(boolean success, BaseBBST<List<BBSInformCmsData>> response) {
                        if (response != null && response.isSuccessful()) {
                            //保存气泡数据
                            AppConfig.informCmsDataList = response.getData();
                            //缓存冒泡的数据便于下次展示
                            SpUtil.putString(getContext(), "bubble_entity", JsonUtil.toJson(AppConfig.informCmsDataList));
                            //显示服务端触达的冒泡数据
                            showBubbleCms(currentPosition);
                            //通知刷新气泡引导
                            if (AppConfig.informCmsDataList == null) {
                                return;
                            }
                            EventDispatcher.getDefault().post(new BBSBubbleEvent("refreshBubbleLead"));
                        }
                    }
                });
    }

    /**
     * Feed type 5 marks a comment-style create button; a null bar counts as not comment-style.
     */
    private boolean isCommentButton(BBSTabBar bbsTabBar) {
        if (bbsTabBar == null) {
            return false;
        }
        return bbsTabBar.getFeedType() == 5;
    }

    /**
     * Hiding or showing a fragment does not move its lifecycle, so the selected child is paused or
     * resumed by hand here to keep its page tracking correct.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The bounds check covers hide events that arrive before any tab is loaded, while
        // currentPosition is still -1.
        if (fragmentList != null && currentPosition >= 0 && currentPosition < fragmentList.size()) {
            Fragment selectedFragment = fragmentList.get(currentPosition);
            //利用onPause和onResume的时机通知当前页面做统计
            dispatchFakeResume(selectedFragment, hidden);
            // Web and H5 containers get a real onPause or onResume; square, circle and ranking
            // pages were already handled by dispatchFakeResume.
            ewH5ContainerFakeResume(selectedFragment, hidden);
            selectedFragment.hashCode();
        }
        //隐藏时停止曝光监听
        if (hidden) {
            // Exposure tracking stops while hidden; showing again re-measures which tabs are on
            // screen through getFirstScreenExposeTabData.
            TabExposeSupport scaleTabExpose = tabLayout.getScaleTabExpose();
            if (scaleTabExpose != null) {
                scaleTabExpose.stop();
            }
        } else {
            getFirstScreenExposeTabData();
        }
    }

    /**
     * Called when the outer tab host leaves this page: the tip bubble is hidden and further tips
     * are blocked until onResumeFragment.
     */
    @Override
    public void onPauseFragment() {
        isPageVisible = false;
        hideTopCircleTips();
    }

    @Override
    public void onPause() {
        super.onPause();
        TabExposeSupport scaleTabExpose = tabLayout.getScaleTabExpose();
        if (scaleTabExpose != null) {
            scaleTabExpose.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getFirstScreenExposeTabData();
    }

    /**
     * Only the two web container types are handled; any other fragment is ignored, so calling this
     * on every page is harmless.
     */
    private void ewH5ContainerFakeResume(Fragment fragment, boolean pause) {
        if (fragment instanceof WebInteractiveContainerFragment || fragment instanceof BridgeWebViewContainerFragment) {
            if (pause) {
                fragment.onPause();
            } else {
                fragment.onResume();
            }
        }
    }

    /**
     * 找出新数据中在旧数据里不存在的tab位置
     *
     * @param oldData 旧数据
     * @param newData 新数据
     * @return 改变的位置集合
     */
    private List<Integer> findTabChangedPosition(List<BBSTabBar> oldData, List<BBSTabBar> newData) {
        // Compares by circle id with a nested loop and returns the indexes in newData whose id
        // appears nowhere in oldData. Example: old ids [3, 12] and new ids [3, 12, 30] give [2].
        List<Integer> changePosition = new ArrayList<>();
        for (int i = 0; i < newData.size(); i++) {
            BBSTabBar newBar = newData.get(i);
            boolean isNotChange = false;
            for (int j = 0; j < oldData.size(); j++) {
                BBSTabBar oldBar = oldData.get(j);
                //新老数据的id相等，则认为数据未改变
                if (newBar.getCircleId() == oldBar.getCircleId()) {
                    isNotChange = true;
                    break;
                }
            }
            //将改变的位置放入集合
            if (!isNotChange) {
                changePosition.add(i);
            }
        }
        return changePosition;
    }

    /**
     * True while the host intent still holds a "topicId" extra; several methods remove that extra
     * once it has been used.
     */
    private boolean hasRouterTopicId() {
        return mActivity.getIntent().hasExtra("topicId");
    }


    /**
     * 当前的Tab 是否需要显示动态的创建按钮
     */
    private void setTabNeedShowCreateButton(int position) {
        // Out-of-range positions leave the button as it was; a tab whose source is "rank" hides it
        // and any other source shows it.
        if (position >= 0 && position < bars.size()) {
            if (!TextUtils.equals(bars.get(position).getSource(), "rank")) {
                mBBSRedCreateButtonView.setVisibility(View.VISIBLE);
            } else {
                mBBSRedCreateButtonView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The avatar click reports msgNum, then opens the personal centre for a logged-in user or
        // the login screen otherwise. The search and all-circles entries route through Router2
        // with slide animations.
        switch (view.getId()) {
            case R.id.img_bbs_head:
                JSONObject dataMyMessage = new JSONObject();
                try {
                    dataMyMessage.put("count", msgNum);
                } catch (JSONException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
                TrackUtil.reportClickTrackObject(dataMyMessage, "bbs_topbar_personimage", "a1.b269.c318.clickElement");
                if (UserUtil.getInstance().isLoggedIn()) {
                    BBSTools.openPersonalCenter(getContext(), null, "1a");
                } else {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                    ActivityAnimUtil.overrideAnim(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
                }
                break;
            case R.id.iftv_bbs_search://搜索
                TrackUtil.reportClickTrackId("explore_tab_search", "a1.b269.c318.d69.clickElement");
                Bundle bundle = new Bundle();
                bundle.putString("sourceElement", "搜索");
                Router2.fromUrl(FilterRouterAtivityEnums.bbsSearch.getFormat())
                        .withExtras(bundle)
                        .withAnimation(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out)
                        .start(mActivity);
                break;
            case R.id.ll_title_arrow_back:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.iftv_bbs_allCar:
                String selectCar = "tuhu:///enhancedWebView?url=autoHome&page=addSocial/index&navHidden=1&fullScreen=1";
                bbsCommunitySelectClickElement(selectCar);
                Router2.fromUrl(selectCar)
                        .withRequestCode(3)
                        .withAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                        .start(getContext());
                break;
            default:
                break;
        }

    }

    /**
     * isTabChanged false means the bottom tab was tapped again while this page was showing. The
     * current page is then refreshed with action 1, unless ClickUtil reports a click within the
     * last 2000 ms.
     */
    public void onClickBottomTab(boolean isTabChanged) {
        //重复点击底部tab时刷新当前页面
        if (!isTabChanged && !ClickUtil.isFastClickWithin(2000L)) {
            refreshPage(currentPosition, 1);
        }
    }


    private void initViewData() {
        ImageLoader2.withContext(getContext()).loadSimple("https://img.app.example/orgrimmar/9266/j9yTmpgej7I977T5NzzK9w_w750_h300.png", bbs_top_status_bg);
    }

    /**
     * Wires the icon clicks, then the two listeners that keep the tab strip and the pager in step
     * with each other.
     */
    private void initListener() {
        iftv_bbs_search.setOnClickListener(this);
        iftv_bbs_allCar.setOnClickListener(this);
        tabLayout.addOnScaleTabSelectedListener(new ScaleTabLayout.OnScaleTabListener() {
            @Override
            public void onTabStateChanged(boolean selectState, int position) {
                // Both top icons turn white while a tab reports the selected state at any position
                // except 1, and dark otherwise.
                iftv_bbs_search.setTextColor(Color.parseColor(selectState && position != 1 ? "#FFFFFF" : "#050912"));
                iftv_bbs_allCar.setTextColor(Color.parseColor(selectState && position != 1 ? "#FFFFFF" : "#050912"));
            }

            @Override
            public void onTabReselected(int position) {
                hideTopCircleTips();
                // Reselecting a tab refreshes that page with action 2, throttled in the same way
                // as the bottom-tab repeat.
                if (!ClickUtil.isFastClickWithin(2000L)) {
                    if (null == fragmentList) {
                        return;
                    }
                    refreshPage(position, 2);
                }
            }

            @Override
            public void onTabSelected(int oldPosition, int currentPosition) {
                //隐藏tab首页气泡
                hideTopCircleTips();
                // setCurrentFragment moves the pager, and the pager's onPageSelected, fired from
                // setCurrentItem, does the logging and button updates. Both paths store the same
                // circle id.
                if (currentPosition != BBSFM.this.currentPosition) {
                    AppConfig.currentTabPosition = currentPosition;
                    BBSFM.this.setCurrentFragment(currentPosition);
                    //缓存当前创建车圈tab页
                    cacheCurrentTabCircleId();
                    //判断按钮是否可以显示
                    setTabNeedShowCreateButton(currentPosition);
                }
            }
        });
        vp_bbs.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any drag between pages hides the tip, since the popup is anchored to a tab
                // position.
                hideTopCircleTips();
            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for setCurrentItem calls. setCurrentFragment updates
                // currentPosition only after moving the pager, so it still holds the old value
                // here and this block does the full switch once.
                if (position != currentPosition) {
                    //更改tapLayout上的当前标识位
                    tabLayout.selectPosition(position);
                    AppConfig.currentTabPosition = position;
                    // The old index is kept before currentPosition is overwritten, so
                    // changeFragmentLog can pause the page being left.
                    int oldPos = currentPosition;
                    //更改当前正在操作的Fragment位置，用于判断打点运行
                    currentPosition = position;
                    showCurrentPageView(AppConfig.currentTabPosition);
                    Fragment fragment = fragmentList.get(position);
                    // Embedded web and RN pages start as placeholders. On first selection the
                    // placeholder is replaced by the container it wraps and the adapter gets the
                    // new list, so those containers are created only when their tab is opened.
                    if (fragment instanceof HomeTabPlaceFragment) {
                        HomeTabPlaceFragment originFragment = (HomeTabPlaceFragment) fragment;
                        if (originFragment.getOriginFragment() != null) {
                            fragmentList.set(position, originFragment.getOriginFragment());
                            pagerAdapter.updatePage(fragmentList);
                        }
                    }
                    // Reapplied after the adapter update so the pager stays on this index once the
                    // replaced page is attached.
                    vp_bbs.setCurrentItem(position);
                    currentPosition = position;
                    //缓存当前创建车圈tab页
                    cacheCurrentTabCircleId();
                    //切换之后的页面打点
                    changeFragmentLog(oldPos, currentPosition);
                    jumpToRankCommentTab(position);
                    //切换不同的CreateButton
                    changeCreateButton(currentPosition);
                    // A pending route topic id makes the newly shown page refresh with action -1
                    // so it can open that topic.
                    if (needJumpTargetPage) {
                        refreshPage(position, -1);
                    }
                    //隐藏tab首页气泡
                    hideTopCircleTips();
                    //更改红色发帖按钮的显示
                    setTabNeedShowCreateButton(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void hidePageSkeletonImg() {
        bgPageSkeleton.setVisibility(View.GONE);
    }

    @SuppressLint("AutoDispose")
    public void getTopMenuBar() {
        // Cleared for the duration of the request and set again in both the success and the error
        // callbacks, which stops onResumeFragment from applying a red-dot topic to a half-built
        // tab list.
        isInitPageForRedDot = false;
        RetrofitManager.getInstance(13)
                .createService(BBSService2.class)
                .getTopTabBarInfo()
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<List<BBSTabBar>>>() {
                    @Override
                    public void onResponse(boolean success, Response<List<BBSTabBar>> response) {
                        // The response can arrive after the activity has gone; nothing is touched
                        // then, and the skeleton stays as it is.
                        if (Util.isContextInvalid(getActivity())) {
                            return;
                        }
                        hidePageSkeletonImg();
                        // Only a successful, non-empty list is used; anything else falls back to
                        // the two default tabs, just like a network error.
                        if (response != null && response.isSuccessful() && response.getData() != null && !response.getData().isEmpty()) {
                            // The resume path fetches the tabs again while this flag is true.
                            // refreshMenuBar sets it, and only this success branch clears it, so
                            // after a failure the next resume tries again.
                            AppState.isDemoMode = false;
                            BBSTools.setMenuBarSuccess(getActivity(), true);
                            List<BBSTabBar> resultData = new ArrayList<>();
                            //活动tab和内嵌社区tab只保留能内嵌显示的跳转链接
                            for (int i = 0; i < response.getData().size(); i++) {
                                BBSTabBar detailBar = response.getData().get(i);
                                // Activity and interestCircle tabs are kept only when their jump
                                // URL has the enhanced web view path, an RN path that can be
                                // embedded, or an http or https scheme. For example, an activity
                                // tab whose URL is blank or points to another native route is
                                // dropped. Tabs with other sources are kept unchanged.
                                if (TextUtils.equals("activity", detailBar.getSource()) || TextUtils.equals("interestCircle", detailBar.getSource())) {
                                    //如果是活动页面或者内嵌社区页面，先判断是否存在跳转链接
                                    if (!TextUtil.isBlankText(detailBar.getJumpUrl())) {
                                        //判断跳转链接是否为webview、RN或者http链接
                                        String jumpUrl = detailBar.getJumpUrl();
                                        String path = Uri.parse(jumpUrl).getPath();
                                        if (TextUtils.equals(path, FilterRouterAtivityEnums.enhancedWebView.getFormat())
                                                || FilterRouterAtivityEnums.isSupportRNPageEmbedded(path)
                                                || jumpUrl.startsWith("http://")
                                                || jumpUrl.startsWith("https://")) {
                                            resultData.add(detailBar);
                                        }
                                    }
                                } else {
                                    //其他UI模块，直接添加
                                    resultData.add(detailBar);
                                }
                            }
                            initTabData(resultData);
                        } else {
                            BBSTools.setMenuBarSuccess(getActivity(), false);
                            defaultUIModularBar();
                        }
                        // Bubble content is requested only for a logged-in user when no list is
                        // held yet, so a list stored by getActInformCms earlier prevents a second
                        // request.
                        List<BBSInformCmsData> bubbleData = AppConfig.informCmsDataList;
                        if (bubbleData == null || bubbleData.isEmpty()) {
                            if (UserUtil.getInstance().isLoggedIn()) {
                                getActInformCms();
                            }
                        }
                        isInitPageForRedDot = true;
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        hidePageSkeletonImg();
                        BBSTools.setMenuBarSuccess(getActivity(), false);
                        defaultUIModularBar();
                        List<BBSInformCmsData> bubbleData = AppConfig.informCmsDataList;
                        if (bubbleData == null || bubbleData.isEmpty()) {
                            if (UserUtil.getInstance().isLoggedIn()) {
                                getActInformCms();
                            }
                        }
                        isInitPageForRedDot = true;
                    }
                });
    }

    /**
     * Rejects negative, out-of-range and null entries, then hands the bar to the button view. A
     * comment-type bar shows comment bubble source 2 and removes the activity bubble; any other
     * bar switches to the post button and refreshes both bubbles, reading currentPosition rather
     * than the position argument.
     */
    private void changeCreateButton(int position) {
        if (position < 0) {
            return;
        }
        if (bars == null || bars.isEmpty()) {
            return;
        }
        if (bars.size() <= position) {
            return;
        }
        BBSTabBar currentBar = bars.get(position);
        if (currentBar == null) {
            return;
        }
        mCreateButtonInfo = currentBar;
        mBBSRedCreateButtonView.setCreateButtonInfo(mCreateButtonInfo);
        mBBSRedCreateButtonView.setBackToCircleTab(1);
        if (isCommentButton(mCreateButtonInfo)) {
            //点评发帖按钮UI
            mBBSRedCreateButtonView.changeButtonType(true);
            mBBSRedCreateButtonView.setCommentBubbleSource(2);
            mBBSRedCreateButtonView.disMissActivityBubble();
        } else {
            //发帖按钮UI
            mBBSRedCreateButtonView.changeButtonType(false);
            //更新气泡数据
            showBubbleCms(currentPosition);
            //更新活动气泡数据
            showActivityBubble(currentPosition);
        }

    }

    //点评以外的按钮显示活动bubble
    private void showActivityBubble(int currentPosition) {
        // Out-of-range or rank tabs hide the button. A ground tab sets activity bubble source 0
        // and a non-comment circle tab sets 1; other sources leave the bubble source unchanged.
        if (currentPosition < 0 || currentPosition > bars.size() - 1 || TextUtils.equals(bars.get(currentPosition).getSource(), "rank")) {
            mBBSRedCreateButtonView.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals(bars.get(currentPosition).getSource(), "ground")) {
                mBBSRedCreateButtonView.setActivityBubbleSource(0);
            } else if (TextUtils.equals(bars.get(currentPosition).getSource(), "circle")) {
                if (!isCommentButton(bars.get(currentPosition))) {
                    mBBSRedCreateButtonView.setActivityBubbleSource(1);
                }
            }
        }
    }

    //点评逻辑显示气泡的样式
    private void showBubbleCms(int currentPosition) {
        // Same visibility rule as showActivityBubble. The comment bubble source is 0 for ground, 2
        // for a comment-type circle tab and 1 for any other circle tab.
        if (currentPosition < 0 || currentPosition > bars.size() - 1 || TextUtils.equals(bars.get(currentPosition).getSource(), "rank")) {
            mBBSRedCreateButtonView.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals(bars.get(currentPosition).getSource(), "ground")) {
                mBBSRedCreateButtonView.setCommentBubbleSource(0);
            } else if (TextUtils.equals(bars.get(currentPosition).getSource(), "circle") && isCommentButton(bars.get(currentPosition))) {
                mBBSRedCreateButtonView.setCommentBubbleSource(2);
            } else if (TextUtils.equals(bars.get(currentPosition).getSource(), "circle") && !isCommentButton(bars.get(currentPosition))) {
                mBBSRedCreateButtonView.setCommentBubbleSource(1);
            }
        }
    }

    //用于界面切换时候Fragment的打点回调
    private void changeFragmentLog(int oldPos, int currentPosition) {
        // Pauses the page being left, then resumes the page being entered; a position of -1 skips
        // that side. initTabData passes (currentPosition, -1) to end the old page before replacing
        // tabs, and (-1, position) for a first show.
        if (fragmentList == null) {
            return;
        }
        if (oldPos >= 0 && oldPos < fragmentList.size()) {
            Fragment oldFragment = fragmentList.get(oldPos);
            dispatchFakeResume(oldFragment, true);
            oldFragment.hashCode();
        }
        if (currentPosition >= 0 && currentPosition < fragmentList.size()) {
            Fragment currentFragment = fragmentList.get(currentPosition);
            dispatchFakeResume(currentFragment, false);
            currentFragment.hashCode();
        }
    }

    /**
     * Acts only on added square, circle and ranking pages. Square and circle pages are paused
     * before being marked hidden and marked visible before resuming; the ranking page is marked
     * hidden before its onPause.
     */
    private void dispatchFakeResume(Fragment fragment, boolean pause) {
        if (fragment != null && fragment.isAdded()) {
            if (fragment instanceof BBSSquareUIFragment || fragment instanceof BBSCarCirclesUIFragment) {
                if (pause) {
                    fragment.onPause();
                    ((BaseUIFragment) fragment).setHidden(true);
                } else {
                    ((BaseUIFragment) fragment).setHidden(false);
                    fragment.onResume();
                }
            } else if (fragment instanceof BBSRankingFragment) {
                if (pause) {
                    ((BBSRankingFragment) fragment).setHidden(true);
                    fragment.onPause();
                } else {
                    ((BBSRankingFragment) fragment).setHidden(false);
                    fragment.onResume();
                }
            }
        }
    }

    /**
     * Fallback of two tabs, rank with both ranking switches on followed by ground. The local list
     * shadows the field; initTabData copies it into bars.
     */
    private void defaultUIModularBar() {
        List<BBSTabBar> bars = new ArrayList<>();
        // 降级时默认展示排行榜和广场
        BBSTabBar lvdou = new BBSTabBar(TAB_TYPE_RANKING_NAME, "rank");
        lvdou.setReviewRankSwitch(true);
        lvdou.setHedgingRankSwitch(true);
        bars.add(lvdou);
        BBSTabBar last = new BBSTabBar(TAB_TYPE_GROUND_NAME, "ground");
        bars.add(last);
        initTabData(bars);
    }

    /**
     * Applies a new tab list. Empty or null input is ignored, and a list whose circle names match
     * the current ones in order leaves pages and selection untouched.
     */
    private void initTabData(List<BBSTabBar> resultData) {
        if (resultData != null && !resultData.isEmpty()) {
            //当新旧集合的数据顺序一致的时候，认为组件数据没有改变，不进行替换操作
            if (isTabNotChanged(bars, resultData)) {
                // Skipping here keeps live pages and their scroll state when a refresh returns the
                // same tabs.
                return;
            }
            //结束当前Fragment的打点
            changeFragmentLog(currentPosition, -1);
            // The old page's tracking was ended just before, so nothing is still running against a
            // page that may be removed.
            bars.clear();
            bars.addAll(resultData);
            //恢复缓存的选中tab位置
            AppConfig.currentTabPosition = getCacheCurrentTabCircleIdPosition();
            // The selection is first restored from the cached circle id through
            // getCacheCurrentTabCircleIdPosition. The A/B default then overrides it on a first
            // open, or after a CircleChangedEvent of type 1 or 2, when at least two tabs exist.
            if (isInitOpenPage && bars.size() >= INIT_TAB_SIZE) {
                //根据ab实验决定默认打开的tab
                boolean inTest = ABTuhuManager.getInstance().isInGroup(ABTestCode.BBSTabTarget);
                // In the test group the target becomes 106 (ground), otherwise 107 (circle).
                initOpenPagePositionSource = inTest ? initOpenPagePositionSecondSource : 107;
                //目标tab不存在或在首位时，回退到广场tab
                int circleFMPos = getPosition(initOpenPagePositionSource);
                int groundFMPos = getPosition(initOpenPagePositionSecondSource);
                // Example: with tabs [rank, ground, circle] outside the test, the circle tab is at
                // 2 and is chosen; inside the test getPosition(106) gives 1, which is above 0 and
                // chosen. A target found at index 0 or missing falls back to the ground tab, and a
                // missing ground tab leaves -1, which is clamped to 0 below.
                AppConfig.currentTabPosition = circleFMPos > 0 ? circleFMPos : groundFMPos;
                isInitOpenPage = false;
            }
            //指定跳转的tab类型
            int jumpFmPos = AppConfig.jumpTabType;
            //如果中途传入的不为-1  则标识指定了跳转到哪一个界面了  但是需要判断是否存在这个界面
            if (jumpFmPos != NO_JUMP_FM_POSITION) {
                // A requested jump is used and cleared only when its tab exists; otherwise
                // AppConfig.jumpTabType stays set and onResumeFragment handles it next.
                int jumpFMPosition = getPosition(jumpFmPos);
                if (jumpFMPosition >= 0) {
                    AppConfig.currentTabPosition = jumpFMPosition;
                    AppConfig.jumpTabType = NO_JUMP_FM_POSITION;
                }
            }
            if (AppConfig.currentTabPosition < 0) {
                AppConfig.currentTabPosition = 0;
            }
            // The tab strip is set up before the fragments are loaded. The create-button check,
            // first-screen exposure, fragment rebuild, mismatch report, topic-id clearing and an
            // off-screen limit of at most 10 pages all happen before the pager is moved.
            tabLayout.setTitleList(bars);
            tabLayout.setContextFragment(this);
            tabLayout.setDefaultSelectPosition(AppConfig.currentTabPosition);
            //设置当前tab是否显示发帖按钮
            setTabNeedShowCreateButton(AppConfig.currentTabPosition);
            //获得首屏曝光的数据
            getFirstScreenExposeTabData();
            //加载tab对应的fragment
            loadFragmentPage(bars);
            //tab与fragment数据不一致时上报
            compareTabAndFragmentDataError(bars, fragmentList);
            //清除已使用的topicId
            clearTopicIdData();
            //缓存的界面数量
            vp_bbs.setOffscreenPageLimit(Math.min(fragmentList.size(), 10));
            // On first load currentPosition is -1, so this moves the pager. A pager already on
            // item 0 does not fire onPageSelected for 0, which is why the block after this shows
            // page 0 and starts its tracking by hand.
            setCurrentFragment(AppConfig.currentTabPosition);
            //缓存当前tab的车圈id
            cacheCurrentTabCircleId();
            //选中首个tab时手动显示页面并打点
            if (AppConfig.currentTabPosition == 0) {
                //显示当前界面
                showCurrentPageView(AppConfig.currentTabPosition);
                //界面首次初始化时候需要初始化打点一次
                changeFragmentLog(-1, AppConfig.currentTabPosition);
            }
            // Runs after the pages exist so the tip can be anchored to the right tab index.
            showTopCircleTips();
        }
    }

    /**
     * Returns the last index whose circle id equals the cached id. If none matches, it uses the
     * previous AppConfig.currentTabPosition minus one, clamped to the last tab and raised to 0
     * when negative. Example: cached id 55 found at 3 gives 3; not found with a previous position
     * of 2 gives 1; not found with a previous position of 0 gives -1 and then 0.
     */
    private int getCacheCurrentTabCircleIdPosition() {
        int selectPos = NO_JUMP_FM_POSITION;
        if (bars != null && !bars.isEmpty()) {
            for (int j = 0; j < bars.size(); j++) {
                BBSTabBar bar = bars.get(j);
                //如果缓存了当前选中的内容，从接口数据中进行筛选校对
                if (bar.getCircleId() == cacheCurrentTabCircleId) {
                    selectPos = j;
                }
            }
        }
        //如果缓存的车圈没有找到，则取当前位置的前一个
        if (selectPos == NO_JUMP_FM_POSITION) {
            selectPos = AppConfig.currentTabPosition - 1;
        }
        //如果大于现有的长度则跳到最后一个
        if (bars != null && !bars.isEmpty()) {
            if (selectPos >= bars.size()) {
                selectPos = bars.size() - 1;
            }
        }
        //位置无效时返回第0个
        if (selectPos >= 0) {
            return selectPos;
        }
        return 0;
    }

    //缓存当前tab的车圈id
    private void cacheCurrentTabCircleId() {
        // Writes 0 when no valid tab is selected, so a later restore looks for a circle id of 0.
        if (bars == null || bars.isEmpty() || currentPosition < 0 || currentPosition >= bars.size()) {
            cacheCurrentTabCircleId = 0;
        } else {
            cacheCurrentTabCircleId = bars.get(currentPosition).getCircleId();
        }
    }

    /**
     * Compares the ordered arrays of circle names. A null or empty list on either side counts as
     * changed, so the first response is always applied. Example: [A, B] against [B, A] counts as
     * changed.
     */
    private boolean isTabNotChanged(List<BBSTabBar> oldBar, List<BBSTabBar> newBar) {
        if (oldBar == null || oldBar.isEmpty() || newBar == null || newBar.isEmpty()) {
            return false;
        }
        //底部栏没有变化的话则不进行数据的替换
        String[] oldAry = new String[oldBar.size()];
        for (int i = 0; i < oldBar.size(); i++) {
            oldAry[i] = oldBar.get(i).getCircleName();
        }
        String[] newAry = new String[newBar.size()];
        for (int i = 0; i < newBar.size(); i++) {
            newAry[i] = newBar.get(i).getCircleName();
        }
        return Arrays.equals(oldAry, newAry);
    }

    /**
     * Builds the name arrays for the tabs and for the "circle_info" argument of each fragment; a
     * fragment without it counts as an empty name. Any difference in length, order or name is
     * reported as a node error carrying both arrays as JSON. The boolean result is not used by
     * initTabData.
     */
    private boolean compareTabAndFragmentDataError(@NotNull List<BBSTabBar> listTabBar, @NotNull List<Fragment> fragments) {
        String[] oldAry = new String[listTabBar.size()];
        for (int i = 0; i < listTabBar.size(); i++) {
            oldAry[i] = listTabBar.get(i).getCircleName();
        }
        String[] newAry = new String[fragments.size()];
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            BBSTabBar tabBar = null;
            Bundle bundle = fragment.getArguments();
            if (bundle != null && bundle.containsKey("circle_info")) {
                Object object = bundle.getSerializable("circle_info");
                if (object != null) {
                    tabBar = (BBSTabBar) object;
                }
            }
            newAry[i] = tabBar != null ? TextUtil.nullToEmpty(tabBar.getCircleName()) : "";
        }
        boolean isDataError = !Arrays.equals(newAry, oldAry);
        if (isDataError) {
            EventTracker.getInstance().trackNodeError("车圈tab数据异常", "顶部tab和底部fragment数据不一致", "",
                    "顶部tab数据:" + JsonUtil.toJson(oldAry)
                            + "  底部fragment数据:" + JsonUtil.toJson(newAry));
        }
        return isDataError;
    }

    //获取第一屏幕曝光的数据
    private void getFirstScreenExposeTabData() {
        // Posted so it runs after layout. The current scroll offset of the tab body is fed in as
        // both the old and the new position, which makes the tab layout re-check which tabs are
        // visible without any movement.
        tabLayout.post(() -> {
            View container = tabLayout.getScroBody();
            int originX = 0;
            int originY = 0;
            if (container != null) {
                originX = container.getScrollX();
                originY = container.getScrollY();
            }
            tabLayout.onMyScroll(originX, originY, originX, originY);
        });
    }

    /**
     * Reconciles fragmentList with the new tabs by circle name: it removes fragments whose name is
     * gone, creates pages for new names, then sorts by tab index before updating the adapter.
     * Example: pages [rank, ground] and tabs [ground, X] give pages [ground, X], with the existing
     * ground page kept. A tab whose source getCurrentFM does not support gets no page.
     */
    private void loadFragmentPage(@NotNull List<BBSTabBar> listTabBar) {
        if (pagerAdapter == null || listTabBar.isEmpty()) {
            return;
        }
        List<Fragment> removedList = new ArrayList<>();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            boolean isMatched = false;
            for (int j = 0; j < listTabBar.size(); j++) {
                BBSTabBar tabBar = listTabBar.get(j);
                isMatched = compareTabAndFragmentDataEquals(tabBar, fragment);
                if (isMatched) {
                    break;
                }
            }
            if (!isMatched) {
                removedList.add(fragment);
            }
        }
        //最新的tab数据中 已经不存在的Fragment数据直接移除
        fragmentList.removeAll(removedList);
        // The index passed to getCurrentFM is the tab's index in the new list, which
        // setInitTopicId compares with the selected position.
        List<Fragment> addedList = new ArrayList<>();
        for (int i = 0; i < listTabBar.size(); i++) {
            BBSTabBar tabBar = listTabBar.get(i);
            boolean isMatched = false;
            for (int j = 0; j < fragmentList.size(); j++) {
                Fragment fragment = fragmentList.get(j);
                isMatched = compareTabAndFragmentDataEquals(tabBar, fragment);
                if (isMatched) {
                    break;
                }
            }
            //如果原先的数据中没有该数据则创建对应的Fragment
            if (!isMatched) {
                Fragment fragment = getCurrentFM(tabBar, i);
                if (fragment != null) {
                    addedList.add(fragment);
                }
            }
        }
        //将需要添加的数据添加进来，但是 顺序需要自己维护一下
        fragmentList.addAll(addedList);
        // Fragments are ordered by the index of their matching tab; one with no matching tab gets
        // -1 and sorts before the others.
        Comparator<Fragment> comparator = (newFragment, oldFragment) -> {
            int newPosition = getTabBarIndex(listTabBar, newFragment);
            int oldPosition = getTabBarIndex(listTabBar, oldFragment);
            return Integer.compare(newPosition, oldPosition);
        };
        //排好序
        Collections.sort(fragmentList, comparator);
        pagerAdapter.updatePage(fragmentList);
    }

    /**
     * First tab index whose name matches the fragment's "circle_info", or -1 when there is none or
     * either input is missing.
     */
    private int getTabBarIndex(List<BBSTabBar> listTabBar, Fragment fragment) {
        if (fragment == null || listTabBar == null || listTabBar.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < listTabBar.size(); i++) {
            BBSTabBar tabBar = listTabBar.get(i);
            //如果顶部的tabBar和底部的Fragment的tab对应上了，则以tabBar的排序为准
            if (compareTabAndFragmentDataEquals(tabBar, fragment)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Pages match tabs only through the circle name in their "circle_info" argument, so two tabs
     * with the same name would map to the same page.
     */
    private boolean compareTabAndFragmentDataEquals(BBSTabBar tabBar, Fragment fragment) {
        //使用名称作为比对
        if (tabBar == null || fragment == null) {
            return false;
        }
        BBSTabBar tabInfo = null;
        Bundle bundle = fragment.getArguments();
        if (bundle != null && bundle.containsKey("circle_info")) {
            Object object = bundle.getSerializable("circle_info");
            if (object != null) {
                tabInfo = (BBSTabBar) object;
            }
        }
        return tabInfo != null && TextUtils.equals(tabInfo.getCircleName(), tabBar.getCircleName());
    }

    /**
     * Dismisses the popup and cancels any pending delayed hide, so an old timer cannot act on a
     * later tip.
     */
    private void hideTopCircleTips() {
        if (tabLayout != null) {
            tabLayout.disMissPopWindowTips();
        }
        if (countTimeHandler != null) {
            countTimeHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Creates the page for a tab according to its source: rank gives a ranking page, circle a
     * circle page, and ground a square page. interestCircle and activity tabs become placeholders
     * that wrap a web, H5 or RN container. Any other source returns null. Every bundle carries the
     * tab as "circle_info", which loadFragmentPage and the checks rely on for matching.
     */
    private Fragment getCurrentFM(BBSTabBar barInfo, int position) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        bundle.putSerializable("circle_info", barInfo);
        bundle.putString("sourcePageInstanceId", mSourcePageInstanceId);
        if (TextUtils.equals("rank", barInfo.getSource())) {
            //排行榜
            BBSRankingFragment rankingFM = new BBSRankingFragment();
            // The ranking page gets a listener whose callback does nothing, plus a fresh page
            // instance id built from its route.
            fragment = rankingFM;
            String pageID = Util.generateUniqueName(FilterRouterAtivityEnums.BBSCommunityRankingFragment.getFormat());
            rankingFM.setMOnRankingPageListener(new BBSRankingFragment.OnRankingPageListener() {
                @Override
                public void onTabBarStatusChanged(int status) {
                }
            });
            bundle.putString("pageInstanceId", pageID);
            rankingFM.setArguments(bundle);
        } else if (TextUtils.equals("circle", barInfo.getSource())) {
            //车圈
            String pageID = Util.generateUniqueName(FilterRouterAtivityEnums.CarCirclesDetailFragment.getFormat());
            // Circle pages start hidden. The red-dot topic id, if one applies to the selected
            // position, is stored as an int.
            BBSCarCirclesUIFragment carCirclesFragment = new BBSCarCirclesUIFragment();
            fragment = carCirclesFragment;
            carCirclesFragment.setHidden(true);
            setInitTopicId(true, bundle, position);
            bundle.putString("pageInstanceId", pageID);
            carCirclesFragment.setArguments(bundle);
        } else if (TextUtils.equals("ground", barInfo.getSource())) {
            //广场
            String pageID = Util.generateUniqueName(FilterRouterAtivityEnums.bbsTabCommunity.getFormat());
            // Square pages start hidden and take the route's topicId, which is removed from the
            // intent so only one page receives it.
            BBSSquareUIFragment square = new BBSSquareUIFragment();
            fragment = square;
            //初始化隐藏
            square.setHidden(true);
            if (mActivity.getIntent().hasExtra("topicId")) {
                bundle.putString("topicId", mActivity.getIntent().getStringExtra("topicId"));
                mActivity.getIntent().removeExtra("topicId");
            }
            bundle.putString("pageInstanceId", pageID);
            bindCertificationGuideParamsToBundle(bundle);
            // Any red-dot topic is written after the route one under the same key, so it replaces
            // it.
            setInitTopicId(false, bundle, position);
            square.setArguments(bundle);
        } else if (TextUtils.equals("interestCircle", barInfo.getSource())
                && TextUtils.equals(Uri.parse(TextUtil.nullToEmpty(barInfo.getJumpUrl())).getPath(), FilterRouterAtivityEnums.enhancedWebView.getFormat())) {
            //web兴趣圈UI模块
            String fullTraceData = barInfo.getJumpUrl();
            // The jump URL's query parameters become bundle entries, and the placeholder's page
            // instance id is generated from the enhanced web view route.
            String path = Uri.parse(TextUtil.nullToEmpty(barInfo.getJumpUrl())).getPath();
            if (TextUtils.equals(path, FilterRouterAtivityEnums.enhancedWebView.getFormat())) {
                parseExtras(fullTraceData, bundle);
                bundle.putString("ru_key", FilterRouterAtivityEnums.enhancedWebView.getFormat());
                //WebView类型
                WebInteractiveContainerFragment webViewFragment = new WebInteractiveContainerFragment();
                // The container is created but not attached; HomeTabPlaceFragment holds it until
                // its tab is first selected, when onPageSelected or setCurrentFragment puts it
                // into fragmentList.
                webViewFragment.setNeedPauseEw("notNeedPauseEw");
                webViewFragment.setTopPadding(bbsTopHeight);
                HomeTabPlaceFragment placeFragment = new HomeTabPlaceFragment();
                fragment = placeFragment;
                placeFragment.setOriginFragment(webViewFragment);
                addBundleToFg(placeFragment, bundle, FilterRouterAtivityEnums.enhancedWebView.getFormat());
                placeFragment.setArguments(bundle);
            }
        } else if (TextUtils.equals("activity", barInfo.getSource()) || TextUtils.equals("interestCircle", barInfo.getSource())) {
            //活动页面有可能是web 有可能是rn活动页面
            String fullTraceData = barInfo.getJumpUrl();
            String path = Uri.parse(TextUtil.nullToEmpty(barInfo.getJumpUrl())).getPath();
            // The filter in getTopMenuBar means these sources arrive with a non-blank jump URL.
            // That URL is routed to the enhanced web view, an http or https H5 container, or else
            // an RN container.
            if (TextUtils.equals(path, FilterRouterAtivityEnums.enhancedWebView.getFormat())) {
                parseExtras(fullTraceData, bundle);
                bundle.putString("ru_key", FilterRouterAtivityEnums.enhancedWebView.getFormat());
                //WebView类型
                WebInteractiveContainerFragment webViewFragment = new WebInteractiveContainerFragment();
                webViewFragment.setNeedPauseEw("notNeedPauseEw");
                webViewFragment.setTopPadding(bbsTopHeight);
                HomeTabPlaceFragment placeFragment = new HomeTabPlaceFragment();
                addBundleToFg(placeFragment, bundle, FilterRouterAtivityEnums.enhancedWebView.getFormat());
                fragment = placeFragment;
                placeFragment.setOriginFragment(webViewFragment);
                placeFragment.setArguments(bundle);
            }
            else if (fullTraceData.startsWith("http://") || fullTraceData.startsWith("https://")) {
                //http链接作为H5页面内嵌显示
                BridgeWebViewContainerFragment webViewContainerFragment = new BridgeWebViewContainerFragment();
                //顶部栏的高度
                webViewContainerFragment.setTopPadding(bbsTopHeight);
                // For http and https links the full URL is stored through setRNJumpUrl, and the
                // page id is generated from the plain web view route.
                HomeTabPlaceFragment placeFragment = new HomeTabPlaceFragment();
                fragment = placeFragment;
                addBundleToFg(placeFragment, bundle, FilterRouterAtivityEnums.webView.getFormat());
                placeFragment.setOriginFragment(webViewContainerFragment);
                placeFragment.setRNJumpUrl(fullTraceData);
                placeFragment.setArguments(bundle);
            } else {
                //RN的页面
                ReactNativeContainerFragment reactNativeContainerFragment = new ReactNativeContainerFragment();
                // Any other URL is treated as an RN page; the placeholder keeps the URL, and the
                // RN container is padded below the top bar.
                HomeTabPlaceFragment placeFragment = new HomeTabPlaceFragment();
                fragment = placeFragment;
                placeFragment.setOriginFragment(reactNativeContainerFragment);
                addBundleToFg(placeFragment, bundle, FilterRouterAtivityEnums.reactNativeActivity.getFormat());
                //RN类型
                reactNativeContainerFragment.setTopPadding(bbsTopHeight);
                placeFragment.setRNJumpUrl(fullTraceData);
                placeFragment.setArguments(bundle);
            }
        }
        return fragment;
    }

    /**
     * PlaceFragment模式添加的数据处理  fragment
     *
     * @param fragment     当前的Fragment
     * @param bundle       原始的扩展数据
     * @param targetRouter 内部route
     */
    private void addBundleToFg(Fragment fragment, Bundle bundle, String targetRouter) {
        //按内部路由生成页面实例id
        Bundle targetBundle = bundle;
        // With a non-empty route, a page instance id generated from that route is put into the
        // bundle. The same bundle object comes back, so the caller's bundle holds the id as well.
        if (!TextUtils.isEmpty(targetRouter)) {
            targetBundle = addPageIdToBundle(bundle, targetRouter);
        }
        fragment.setArguments(targetBundle);
    }

    /**
     * A null bundle is replaced by a new one; an empty generated id leaves the bundle unchanged.
     */
    private Bundle addPageIdToBundle(Bundle bundle, String newPageId) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        String pageInstanceId = Util.generateUniqueName(newPageId);
        if (!TextUtils.isEmpty(pageInstanceId)) {
            bundle.putString("pageInstanceId", pageInstanceId);
        }
        return bundle;
    }

    /**
     * Handles two cases. For the already-current position it hands pending certification data to a
     * square page and applies a pending topic id, from the route or from a red dot, by refreshing
     * with action -1; without a topic it clears the topic data and may open the rank comment tab.
     * For a new position it swaps a placeholder for its container and moves the pager. The back
     * arrow colour is reset in both cases.
     */
    public void setCurrentFragment(final int position) {
        if (currentPosition == position) {
            Fragment fragment = null;
            if (fragmentList != null && fragmentList.size() > position && position >= 0 && fragmentList != null) {
                fragment = fragmentList.get(position);
            }
            syncSquareCertificationGuideParams(fragment, true);
            String topicId = "";
            if (mActivity.getIntent().hasExtra("topicId")) {
                topicId = mActivity.getIntent().getStringExtra("topicId");
            }
            // A usable red-dot topic overrides the route topic id.
            topicId = enableUseRedDotTopicId() ? littleRedDot.getJumpParam() : topicId;
            if (!TextUtils.isEmpty(topicId)) {
                if (fragmentList != null && fragmentList.size() > 0 && position >= 0 && fragmentList.size() > position && fragmentList.get(position) != null) {
                    AppConfig.currentTabPosition = position;
                    refreshPage(currentPosition, -1);
                } else {
                    clearTopicIdData();
                    jumpToRankCommentTab(position);
                }
            } else {
                clearTopicIdData();
                jumpToRankCommentTab(position);
            }
        } else {
            // Expects a position inside fragmentList; callers bound it against bars or clamp it
            // beforehand.
            Fragment fragment = fragmentList.get(position);
            syncSquareCertificationGuideParams(fragment, true);
            if (fragment instanceof HomeTabPlaceFragment) {
                HomeTabPlaceFragment originFragment = (HomeTabPlaceFragment) fragment;
                if (originFragment.getOriginFragment() != null) {
                    fragmentList.set(position, originFragment.getOriginFragment());
                    pagerAdapter.updatePage(fragmentList);
                }
            }
            // setCurrentItem fires onPageSelected while currentPosition still holds the old value,
            // so the listener runs the full switch; the assignment after it keeps the field in
            // step when no event is fired.
            vp_bbs.setCurrentItem(position);
            currentPosition = position;
        }
        setBackArrowStyle(cn.dortemex.kf.R.color.ued_maskblack70);
    }

    /**
     * Acts only for the tab that will open. A circle page gets the red-dot topic id as an int, and
     * a value that is not a number is reported and left out; a square page gets it as a string.
     * Both get action "tabClick", then the topic data is cleared so no later page receives it.
     */
    private void setInitTopicId(boolean isInt, Bundle bundle, int position) {
        if (enableUseRedDotTopicId() && position == AppConfig.currentTabPosition) {
            if (isInt) {
                try {
                    int topicId = Integer.parseInt(littleRedDot.getJumpParam());
                    bundle.putInt("topicId", topicId);
                } catch (NumberFormatException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            } else {
                bundle.putString("topicId", littleRedDot.getJumpParam());
            }
            bundle.putString("action", "tabClick");
            clearTopicIdData();
        }
    }

    /**
     * Only square pages are updated, and only while at least one of the four extras is on the
     * intent. After the update the extras are removed, so later calls return early.
     */
    private void syncSquareCertificationGuideParams(Fragment fragment, boolean clearIntent) {
        if (!(fragment instanceof BBSSquareUIFragment) || !hasCertificationGuideIntentUpdate()) {
            return;
        }
        ((BBSSquareUIFragment) fragment).updateCertificationGuideParams(
                getCertificationStatusParam(),//认证信息传入
                getCertificationGuideBooleanParam(KEY_IS_BLOCK),
                mActivity.getIntent().getStringExtra(KEY_CAR_ID),
                mActivity.getIntent().getStringExtra(KEY_SOURCE_CHANNEL),
                clearIntent
        );
        if (mActivity == null || mActivity.getIntent() == null) {
            return;
        }
        mActivity.getIntent().removeExtra(KEY_CERT_STATUS);
        mActivity.getIntent().removeExtra(KEY_IS_BLOCK);
        mActivity.getIntent().removeExtra(KEY_CAR_ID);
        mActivity.getIntent().removeExtra(KEY_SOURCE_CHANNEL);
    }

    /**
     * True when any one of the four certification keys is present on the host intent.
     */
    private boolean hasCertificationGuideIntentUpdate() {
        return hasCertificationGuideIntentParam(KEY_CERT_STATUS)
                || hasCertificationGuideIntentParam(KEY_IS_BLOCK)
                || hasCertificationGuideIntentParam(KEY_CAR_ID)
                || hasCertificationGuideIntentParam(KEY_SOURCE_CHANNEL);
    }

    private boolean hasCertificationGuideIntentParam(String key) {
        return mActivity != null && mActivity.getIntent() != null
                && mActivity.getIntent().hasExtra(key);
    }

    /**
     * Copies each certification value that can be found, with the intent before the arguments.
     * Because && binds tighter than ||, the block-flag test is true when either the intent or the
     * arguments hold the key.
     */
    private void bindCertificationGuideParamsToBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (hasCertificationStatusParam()) {
            bundle.putInt(KEY_CERT_STATUS, getCertificationStatusParam());
        }
        if (mActivity != null && mActivity.getIntent() != null && mActivity.getIntent().hasExtra(KEY_IS_BLOCK)
                || getArguments() != null && getArguments().containsKey(KEY_IS_BLOCK)) {
            bundle.putBoolean(KEY_IS_BLOCK, getCertificationGuideBooleanParam(KEY_IS_BLOCK));
        }
        String carId = getCertificationGuideStringParam(KEY_CAR_ID);
        if (!TextUtils.isEmpty(carId)) {
            bundle.putString(KEY_CAR_ID, carId);
        }
        String sourceChannel = getCertificationGuideStringParam(KEY_SOURCE_CHANNEL);
        if (!TextUtils.isEmpty(sourceChannel)) {
            bundle.putString(KEY_SOURCE_CHANNEL, sourceChannel);
        }
    }

    /**
     * True when the status key is on the intent or in the arguments.
     */
    private boolean hasCertificationStatusParam() {
        return mActivity != null && mActivity.getIntent() != null && mActivity.getIntent().hasExtra(KEY_CERT_STATUS)
                || getArguments() != null && getArguments().containsKey(KEY_CERT_STATUS);
    }

    /**
     * The intent wins over the arguments. When neither holds the key the result is 2; -1 is
     * returned only when the key exists but cannot be read as an int.
     */
    private int getCertificationStatusParam() {
        int defaultValue = 2;
        if (mActivity != null && mActivity.getIntent() != null && mActivity.getIntent().hasExtra(KEY_CERT_STATUS)) {
            return mActivity.getIntent().getIntExtra(KEY_CERT_STATUS, -1);
        } else if (getArguments() != null && getArguments().containsKey(KEY_CERT_STATUS)) {
            return getArguments().getInt(KEY_CERT_STATUS, -1);
        }
        return defaultValue;
    }

    /**
     * Reads a boolean from the intent, then the arguments, defaulting to false.
     */
    private boolean getCertificationGuideBooleanParam(String key) {
        if (mActivity != null && mActivity.getIntent() != null && mActivity.getIntent().hasExtra(key)) {
            return mActivity.getIntent().getBooleanExtra(key, false);
        }
        if (getArguments() != null && getArguments().containsKey(key)) {
            return getArguments().getBoolean(key, false);
        }
        return false;
    }

    /**
     * Reads a string from the intent, then the arguments, returning null when neither holds it.
     */
    private String getCertificationGuideStringParam(String key) {
        if (mActivity != null && mActivity.getIntent() != null && mActivity.getIntent().hasExtra(key)) {
            return mActivity.getIntent().getStringExtra(key);
        }
        if (getArguments() != null && getArguments().containsKey(key)) {
            return getArguments().getString(key);
        }
        return null;
    }

    /**
     * Also resets the global AppConfig.redDotTopicEnabled, so a red-dot topic stays unusable until
     * that flag is set again elsewhere.
     */
    private void clearTopicIdData() {
        //清除小红点和路由带入的topicId
        littleRedDot = null;
        AppConfig.redDotTopicEnabled = false;
        if (mActivity.getIntent().hasExtra("topicId")) {
            mActivity.getIntent().removeExtra("topicId");
        }
    }

    /**
     * A red-dot topic is used only when the global flag is on and a bean with a non-empty jump
     * parameter is held.
     */
    private boolean enableUseRedDotTopicId() {
        if (AppConfig.redDotTopicEnabled && littleRedDot != null && !TextUtils.isEmpty(littleRedDot.getJumpParam())) {
            return true;
        }
        return false;
    }

    /**
     * Action values come from the callers: 1 for a repeated bottom tab, 2 for a reselected top tab
     * and -1 for a jump or topic. needJumpTargetPage is cleared first, so even early returns
     * consume it.
     */
    private void refreshPage(int currentPosition, int action) {
        needJumpTargetPage = false;
        if (currentPosition == -1 || fragmentList == null || fragmentList.isEmpty() || currentPosition > fragmentList.size() - 1) {
            return;
        }
        Fragment fragment = fragmentList.get(currentPosition);
        if (fragment == null) {
            return;
        }
        // Circle pages take a topic only from the red dot. Square pages first take and remove the
        // route topicId, which a red-dot topic then overrides. The tap value "tabClick" is sent
        // only with a red-dot topic.
        if (fragment instanceof BBSCarCirclesUIFragment) {
            String tap;
            String topicId = null;
            if (enableUseRedDotTopicId()) {
                topicId = littleRedDot.getJumpParam();
                tap = "tabClick";
            } else {
                tap = null;
            }
            ((BBSCarCirclesUIFragment) fragment).onRefresh(action, topicId, tap);
        } else if (fragment instanceof BBSSquareUIFragment) {
            syncSquareCertificationGuideParams(fragment, false);
            String topicId = null;
            if (mActivity.getIntent().hasExtra("topicId")) {
                topicId = mActivity.getIntent().getStringExtra("topicId");
                mActivity.getIntent().removeExtra("topicId");
            }
            String tap;
            if (enableUseRedDotTopicId()) {
                topicId = littleRedDot.getJumpParam();
                tap = "tabClick";
            } else {
                tap = null;
            }
            ((BBSSquareUIFragment) fragment).onRefresh(action, topicId, tap);
        }
        // Topic data is cleared even for pages of other types, which are not refreshed, so a topic
        // is never held back for a later refresh.
        clearTopicIdData();
    }

    /**
     * One-shot: the flag is cleared whether or not the page at the position is a ranking page.
     */
    private void jumpToRankCommentTab(int currentPosition) {
        if (!needJumpToRankCommentTab) {
            return;
        }
        if (currentPosition == -1 || fragmentList == null || fragmentList.isEmpty() || currentPosition > fragmentList.size() - 1) {
            needJumpToRankCommentTab = false;
            return;
        }
        Fragment fragment = fragmentList.get(currentPosition);
        if (fragment instanceof BBSRankingFragment) {
            ((BBSRankingFragment) fragment).jumpToTargetTab(true);
        }
        needJumpToRankCommentTab = false;
    }

    private void setBackArrowStyle(int statuBarRes) {
        iconBack.setTextColor(getResources().getColor(statuBarRes));
    }

    /**
     * Every query parameter of the normalized and cleaned URL is copied into the bundle:
     * "navHidden" and "fullScreen" as ints through parseIntegerSafe, the rest as strings. Example:
     * "…?url=autoHome&navHidden=1" gives the string url "autoHome" and the int navHidden 1.
     */
    public void parseExtras(String url, Bundle bundle) {
        Uri uri = RouterUriUtil.cleanUri(Uri.parse(Router2.normalizeUrl(url)));
        for (String queryName : RouterUriUtil.getQueryParameterNames(uri)) {
            String value = uri.getQueryParameter(queryName);
            if (TextUtils.equals(queryName, "navHidden") || TextUtils.equals(queryName, "fullScreen")) {
                int realValue = TextUtil.parseIntegerSafe(value);
                bundle.putInt(queryName, realValue);
            } else {
                bundle.putString(queryName, value);
            }
        }
    }

    /**
     * 获取相应类型的位置
     *
     * @param typeTab 类型
     * @return int
     */
    public int getPosition(int typeTab) {
        // Maps a type code to the first tab with that source: 106 to ground, 107 to circle and 108
        // to rank. Other codes, or no match, give -1.
        if (fragmentList == null || bars == null) {
            return NO_JUMP_FM_POSITION;
        } else if (fragmentList.size() < 0) {
            return NO_JUMP_FM_POSITION;
        } else if (bars.size() < 0) {
            return NO_JUMP_FM_POSITION;
        }
        int position = NO_JUMP_FM_POSITION;
        for (int i = 0; i < bars.size(); i++) {
            BBSTabBar tabBar = bars.get(i);
            if (typeTab == 106 && TextUtils.equals(tabBar.getSource(), "ground")) {
                position = i;
                break;
            } else if (typeTab == 107 && TextUtils.equals(tabBar.getSource(), "circle")) {
                position = i;
                break;
            } else if (typeTab == 108 && TextUtils.equals(tabBar.getSource(), "rank")) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * An inner class so it can call hideTopCircleTips. The activity is held weakly, and messages
     * are ignored once it is gone or finishing.
     */
    public class CountTimeHandler extends Handler {
        public WeakReference<Activity> activityWeakReference;

        public CountTimeHandler(WeakReference<Activity> activityWeakReference) {
            this.activityWeakReference = activityWeakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityWeakReference.get();
            if (activity != null && !activity.isFinishing()) {
                if (msg.what == ENABLE_HIDE_ADD_CIRCLE_TIPS) {
                    hideTopCircleTips();
                }
            }
        }
    }

    /**
     * A sticky subscriber. Updates from "circle_detail" are ignored. Otherwise the first tab with
     * the same circle id is replaced by the event's bar and its create button is redrawn.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void updateCreateButton(BBSTabBar eventBus) {
        //更新对应车圈tab的发帖按钮信息
        if (eventBus == null || TextUtils.equals(eventBus.getSource(), "circle_detail")) {
            return;
        }
        if (bars == null || bars.isEmpty()) {
            return;
        }
        for (int i = 0; i < bars.size(); i++) {
            if (bars.get(i).getCircleId() == eventBus.getCircleId()) {
                bars.set(i, eventBus);
                changeCreateButton(i);
                break;
            }
        }
    }

    /**
     * Setting the flag before the request means that a failure leaves it set, so onResumeFragment
     * fetches the tabs again. Event types 1 and 2 also re-run the default-tab choice in
     * initTabData.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void refreshMenuBar(CircleChangedEvent event) {
        //类型为1或2时需要重新选择默认打开的tab
        AppState.isDemoMode = true;
        if (event != null) {
            if (event.getType() == 1 || event.getType() == 2) {
                isInitOpenPage = true;
            }
        }
        getTopMenuBar();
    }

    /**
     * Starts a fresh unread-count request, then stores the event's count (blank counts as 0, and a
     * value that is not a number is reported). The server response later overwrites msgNum.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void updateMessageNum(MessageNumEvent event) {
        if (event == null) {
            return;
        }
        try {
            setMessageNum();
            msgNum = TextUtil.isBlankText(event.getCount()) ? 0 : Integer.parseInt(event.getCount());
        } catch (NumberFormatException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    //H5组件关联的消息数
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onH5MagEvent(H5MagEvent event) {
        // Only marks the count as stale; the request waits until the next onResumeFragment.
        if (event != null && !TextUtils.isEmpty(event.getEventName())) {
            if (TextUtils.equals("MessageCenterChanged", event.getEventName())) {
                needRefreshUnreadNum = true;
            }
        }
    }

    @SuppressLint("AutoDispose")
    private void setMessageNum() {
        // Logged-out users get no badge. The activity is captured when the request starts, and a
        // finishing activity, a null response or a failed response changes nothing. A missing
        // count shows as 0.
        if (!UserUtil.getInstance().isLoggedIn()) {
            if (tv_bbs_news_num != null) {
                tv_bbs_news_num.setVisibility(View.GONE);
            }
            return;
        }
        Activity activity = getActivity();
        RetrofitManager.getInstance(13)
                .createService(BBSService2.class)
                .bbsUserUnRead()
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new BaseObserver<Response<Integer>>() {
                    @Override
                    public void onResponse(boolean success, Response<Integer> response) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        if (response == null) {
                            //数据异常时不处理消息个数
                            return;
                        }
                        if (!response.isSuccessful()) {
                            return;
                        }
                        int messageNum = 0;
                        if (response.getData() != null) {
                            messageNum = response.getData().intValue();
                        }
                        ScreenUtil.setBadgeText(tv_bbs_news_num, messageNum + "");
                        msgNum = messageNum;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    //接收小红点带入的跳转数据
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void hideShowRedDot(BBSLittleRedDotBean littleRedDot) {
        // Events without a jump parameter are ignored, so they never clear a red dot that is
        // already held.
        if (littleRedDot != null && !TextUtils.isEmpty(littleRedDot.getJumpParam())) {
            this.littleRedDot = littleRedDot;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //本身就已经创建一个PageID了  这里不需要额外创建
        setAssignCurrentPageInstanceId(false);
        getArgumentData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventDispatcher.getDefault().unregister(this);
        if (countTimeHandler != null) {
            countTimeHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Missing arguments leave pageType empty and the back arrow hidden.
     */
    private void getArgumentData() {
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            //pageType为1时显示返回箭头
            pageType = bundle.getString("pageType", "");
            needShowBackArrow = TextUtils.equals("1", pageType);
        }
    }

    /**
     * Reports the all-circles click together with its route URL; a JSON failure is reported and
     * the click goes unreported.
     */
    private void bbsCommunitySelectClickElement(String ru) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("track_id", "a1.b269.c318.d792.clickElement");
            jsonObject.put("url", ru);
            TrackUtil.reportClickElementObject("bbs_topbar_allcar", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    @SuppressLint("AutoDispose")
    private void updateMyLocation() {
        // Builds the stored province, city and district into one JSON string and posts it as
        // {"areaInfo":…} only when nothing was reported before or the string differs from the last
        // one. The string is cached only after a successful response, so a failed post is retried
        // on a later resume.
        String province = LocationPrefs.getPp(getContext(), "");
        String city = LocationPrefs.getPc(getContext(), "");
        String district = LocationPrefs.getPd(getContext(), "");
        AreaInfo3 location = new AreaInfo3(province, city);
        location.setDistrict(district);
        //上次上报的地址信息
        String lastData = SpUtil.getString(getContext(), AppConfig.areaInfoCacheKey, "");
        //当前的地址信息
        String newData = JsonUtil.toJson(location);
        //如果与上一次记录的不相同才上报
        if (TextUtil.isBlankText(lastData) || !TextUtils.equals(lastData, newData)) {
            Map<String, Object> map = new HashMap<>();
            map.put("areaInfo", location);
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
            RetrofitManager.getInstance(13).createService(BBSService2.class)
                    .updateMeArea(body)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Response>() {
                        @Override
                        public void onResponse(boolean success, Response response) {
                            if (success && response != null && response.isSuccessful()) {
                                //缓存上一次地址信息，便于以后判断使用
                                SpUtil.putString(getContext(), AppConfig.areaInfoCacheKey, newData);
                            }
                        }
                    });
        }
    }

    @Override
    public String getUrl() {
        return "/bbs";
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResumeFragment() {
        isPageVisible = true;
        if (UserUtil.getInstance().isLoggedIn()) {
            updateMyLocation();
            //获取头像并显示
            String avatar = BBSTools.getUserAvatarUrl(getContext());
            if (TextUtils.isEmpty(avatar)) {
                mImgHead.setImageResource(cn.dortemex.kf.R.drawable.icon_user_avatar_default);
            } else {
                ImageLoader2.withContext(getContext())
                        .loadWithErrorAndSize(cn.dortemex.kf.R.drawable.icon_user_avatar_default, cn.dortemex.kf.R.drawable.icon_user_avatar_default, avatar, mImgHead);
            }
            showBubbleCms(currentPosition);
            showActivityBubble(currentPosition);
        } else {
            mImgHead.setImageResource(cn.dortemex.kf.R.drawable.icon_user_avatar_default);
        }
        //消息中心变化后刷新未读消息数
        if (needRefreshUnreadNum) {
            needRefreshUnreadNum = false;
            setMessageNum();
        }
        if (bars != null && bars.size() > 0) {
            //判断是否有收藏的本地数据
            showTopCircleTips();
            // After a refresh event or a failed load, the tabs and the honour dialog are requested
            // again.
            if (AppState.isDemoMode) {
                getTopMenuBar();
                openTopHonorDialog();
            } else {
                int pagePosition = AppConfig.jumpTabType;
                if (pagePosition != NO_JUMP_FM_POSITION) {
                    int position = getPosition(pagePosition);
                    //车圈或排行榜tab不存在时跳到第一个tab
                    int targetPosition = 0;
                    // By operator precedence, a jump to 107 or 108 whose tab is missing goes to
                    // index 0. Any other code uses the found index, and -1 is then skipped by the
                    // next check. Example: a jump to 107 with no circle tab selects tab 0; a jump
                    // to 106 with no ground tab selects nothing.
                    if (AppConfig.jumpTabType != 107 && AppConfig.jumpTabType != 108 || position != NO_JUMP_FM_POSITION) {
                        targetPosition = position;
                    }
                    if (targetPosition >= 0 && bars.size() > targetPosition) {
                        if (AppConfig.jumpTabType == 108) {
                            needJumpToRankCommentTab = true;
                        }
                        AppConfig.currentTabPosition = targetPosition;
                        // A route topicId makes the newly selected page refresh through
                        // onPageSelected.
                        needJumpTargetPage = hasRouterTopicId();
                        setCurrentFragment(AppConfig.currentTabPosition);
                    }
                    //指定跳转只使用一次
                    AppConfig.jumpTabType = NO_JUMP_FM_POSITION;
                } else {
                    // With no pending jump the stored tab is reselected and its page view is
                    // reported again, because returning to this page does not fire any pager
                    // event.
                    tabLayout.selectPosition(AppConfig.currentTabPosition);
                    //当前界面可显示时手动触发下，防止页面的打点变更停止
                    showCurrentPageView(AppConfig.currentTabPosition);
                }
            }
            //小红点带入topicId时刷新当前页面
            if (isInitPageForRedDot && enableUseRedDotTopicId()) {
                // Passing the current position takes the same-position branch, which refreshes the
                // open page with the red-dot topic.
                setCurrentFragment(currentPosition);
            }
        }
    }

    /**
     * 显示当前界面并上报页面曝光
     *
     * @param position 界面的位置
     */
    private void showCurrentPageView(int position) {
        //需要手动在触发一下打点用于计算
        if (Util.isContextInvalid(mActivity) || !isAdded()) {
            return;
        }
        // Every guard fails silently, so calling this with an out-of-range position or before the
        // tabs load does nothing.
        if (position < 0) {
            return;
        }
        if (bars == null || bars.isEmpty()) {
            return;
        } else if (bars.size() <= position) {
            return;
        }
        if (fragmentList == null || fragmentList.isEmpty()) {
            return;
        } else if (fragmentList.size() <= position) {
            return;
        }
        // Both selection fields are set here, so showing a page also fixes the selection.
        AppConfig.currentTabPosition = position;
        currentPosition = position;
        Fragment fragment = fragmentList.get(position);
        Bundle argumentBundle = null;
        if (fragment != null) {
            argumentBundle = fragment.getArguments();
        }
        BBSTabBar tabBar = bars.get(position);
        String source = tabBar.getSource();
        String circleName = tabBar.getCircleName();
        int circleID = tabBar.getCircleId();

        Bundle bundle = new Bundle();
        // The page-view bundle merges this fragment's arguments with the child's own page instance
        // id and source page id.
        if (getArguments() != null) {
            bundle.putAll(getArguments());
        }
        if (argumentBundle != null) {
            String pageInstanceId = argumentBundle.getString("pageInstanceId");
            if (!TextUtil.isBlankText(pageInstanceId)) {
                bundle.putString("pageInstanceId", pageInstanceId);
            }
            bundle.putString("sourcePageInstanceId", TextUtil.nullToEmpty(argumentBundle.getString("sourcePageInstanceId")));
        }
        // The source decides the reported route, the source element and the event info given to
        // the create button. An unknown source reports an empty route and an empty info object.
        bbsPVUrl = "";
        BBSEventBusInfo eventBusInfo = new BBSEventBusInfo();
        if (TextUtils.equals(source, "rank")) {
            bbsPVUrl = FilterRouterAtivityEnums.BBSCommunityRankingFragment.getFormat();
            bundle.putString("sourceElement", "爱车榜");
        } else if (TextUtils.equals(source, "ground")) {
            bbsPVUrl = FilterRouterAtivityEnums.bbsTabCommunity.getFormat();
            bundle.putString("sourceElement", "广场");
            eventBusInfo = new BBSEventBusInfo(circleID, "", 0, null);
            eventBusInfo.setSourceElement("1c");
            //这里需要的是Int 类型的值
            eventBusInfo.setSourceType(1);
        } else if (TextUtils.equals(source, "circle")) {
            bbsPVUrl = FilterRouterAtivityEnums.CarCirclesDetailFragment.getFormat();
            bundle.putString("sourceElement", "圈子");
            bundle.putInt("circleType", 1);
            bundle.putInt("riderCircleId", tabBar.getCircleId());
            eventBusInfo = new BBSEventBusInfo(circleID, circleName, 0, null);
            eventBusInfo.setSourceElement("2c");
            eventBusInfo.setSourceType(4);
        } else if (TextUtils.equals(source, "interestCircle")) {
            //兴趣圈
            eventBusInfo = new BBSEventBusInfo();
            eventBusInfo.setSourceElement("24c");
            eventBusInfo.setSourceType(11);
            eventBusInfo.setThemeData(new BBSCircleDetailData(circleID, circleName));
        }
        mBBSRedCreateButtonView.setBBSEventBusInfo(eventBusInfo);
        bundle.putString("tab", String.valueOf(circleID));
        // isFirstShow is cleared right after the report, so only the tab's first appearance is
        // marked as first.
        PageTracker.getInstance().enterPageFirstAppear(bbsPVUrl, bundle, tabBar.isFirstShow());
        tabBar.setFirstShow(false);
    }

    /**
     * tab上收藏车圈提示气泡的显示
     */
    private void showTopCircleTips() {
        // Nothing is shown while the page is not visible.
        if (!isPageVisible) {
            return;
        }
        // A match clears the cached favourites, so the tip appears once per favourite list. No
        // match hides any tip still on screen.
        int tabPos = getShowTopCircleTipsPos();
        if (tabPos != -1) {
            //气泡显示之后就需要清除数据 避免下次进来直接显示气泡
            SpUtil.putString(getContext(), AppConfig.topCircleTipsCacheKey, "");
            tabLayout.showPopWindowTips(tabPos);
            // A new handler is created for each tip; the delayed runnable sends
            // ENABLE_HIDE_ADD_CIRCLE_TIPS after 6000 ms, and handleMessage hides the tip only
            // while the activity is alive.
            countTimeHandler = new CountTimeHandler(new WeakReference<>(getActivity()));
            //6秒之后隐藏
            countTimeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = ENABLE_HIDE_ADD_CIRCLE_TIPS;
                    if (countTimeHandler != null) {
                        countTimeHandler.sendMessage(message);
                    }
                }
            }, 6000L);
        } else {
            hideTopCircleTips();
        }

    }

    /**
     * Reads the cached JSON list of circle ids and takes the last one, returning its tab index or
     * -1. Example: a cached "[12,40]" with circle 40 at tab 3 gives 3; an empty cache or an id not
     * among the tabs gives -1.
     */
    private int getShowTopCircleTipsPos() {
        int position = -1;
        String json = SpUtil.getString(getContext(), AppConfig.topCircleTipsCacheKey, "");
        if (TextUtils.isEmpty(json)) {
            return position;
        }
        List<Integer> list = JsonUtil.parseList(json, Integer.class);
        if (list == null || list.isEmpty()) {
            return position;
        }
        //取最后一个收藏的车圈
        Integer circleId = list.get(list.size() - 1);
        if (bars == null || bars.isEmpty()) {
            return position;
        }
        for (int i = 0; i < bars.size(); i++) {
            //如果匹配到了收藏的车圈的pos则展示气泡
            if (bars.get(i).getCircleId() == circleId.intValue()) {
                position = i;
                break;
            }
        }
        return position;
    }
}
