/*
 * Shows a review page with a banner carousel above two child list tabs, waiting and commented,
 * inside a pull-to-refresh scroll view. initViews reads the arguments set by newInstance to pick
 * the first tab. onCreateView inflates the layout once, wires the views in initView and calls
 * onLoadVisible, which selects that tab and triggers refreshTab. selectTab recolours the tab
 * headers and calls switchFragment, which lazily creates each child list and hides the other one.
 * refreshTab asks the presenter for banners, whose answer arrives in onBannerList and feeds
 * showBanners, then reloads the visible child; reaching the scroll bottom calls refreshIfSameType
 * on that same child.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCenterCore.base.BaseOrderInfoFragment;
import cn.DorteMex.Activity.OrderCenterCore.fragment.son.EvaluateAlreadyFragment;
import cn.DorteMex.Activity.OrderCenterCore.presnter.OrderCenterPresenter;
import cn.DorteMex.Activity.OrderCenterCore.util.OrderCenterTrack;
import cn.DorteMex.Activity.OrderInfoCore.View.EvaluateLPager;
import cn.DorteMex.android.R;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ScreenUtil2;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.DensityUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import pageindicator.indicator.RoundCornerIndicaor;

import contract.EvaluateBannerContract;

import listener.DataLoadListener;

public class OrderSonEvaluateFragment extends BaseOrderInfoFragment<EvaluateBannerContract.Presenter>
        implements View.OnClickListener, NestedScrollView.OnScrollChangeListener, EvaluateBannerContract.BannerView, EvaluateLPager.PagerClickListener, DataLoadListener {

    private View rootView;
    /**
     * Active tab: 0 for the waiting list, 1 for the commented list; initViews sets it from the
     * arguments and selectTab updates it on every switch.
     */
    private int currentType = 0;
    private String subType;
    /**
     * Both children are created lazily by switchFragment the first time their tab is selected, so
     * either may be null before then.
     */
    private EvaluateAlreadyFragment waitingFragment;
    private EvaluateAlreadyFragment commentedFragment;

    /**
     * Holds each created child in creation order, at most one per tab; refreshTab and
     * onScrollChange look up the active child here by identity.
     */
    private List<Fragment> fragmentList;

    /**
     * Set once the layout is inflated; onLoadVisible does nothing before that.
     */
    private boolean viewCreated;
    /**
     * Once true, onLoadVisible stops reselecting and refreshing; onBannerList sets it after a
     * non-empty banner answer, and setDataLoaded lets other code set or clear it.
     */
    private boolean dataLoaded;
    private SmartRefreshLayout refreshLayout;
    /**
     * Passed unchanged to each child list this fragment creates.
     */
    private int abText;
    ///banner
    private FrameLayout cornerIndicatorParent;
    private NestedScrollView nestedScrollView;
    private EvaluateLPager evaluatePager;
    private RoundCornerIndicaor pageIndicator;

    private RelativeLayout sonEvaluateParent;
    private TextView sonEvaluateText;
    private View sonEvaluateLine;

    private RelativeLayout sonAlreadyParent;
    private TextView sonAlreadyText;
    private View sonAlreadyLine;

    @ColorInt
    private int redColor;
    @ColorInt
    private int grayColor;

    /**
     * Stores the values under keys that initViews reads back, where "waitComment" and 0 are the
     * defaults when a key is absent.
     */
    public static OrderSonEvaluateFragment newInstance(int typePage, String subType, int abText) {
        OrderSonEvaluateFragment fragment = new OrderSonEvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", typePage);
        bundle.putString("subType", subType);
        bundle.putInt("abText", abText);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化view
     */
    private void initView() {
        refreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListener());
        nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
        nestedScrollView.setOnScrollChangeListener(this);
        cornerIndicatorParent = rootView.findViewById(R.id.cornerIndicator_parent);
        evaluatePager = rootView.findViewById(R.id.evaluate_automotivePager);
        pageIndicator = rootView.findViewById(R.id.evaluate_automotivePager_indicator);

        sonEvaluateParent = rootView.findViewById(R.id.son_evaluate_parent);
        sonEvaluateParent.setOnClickListener(this);
        sonEvaluateText = rootView.findViewById(R.id.evaluate_son_evaluate);
        sonEvaluateLine = rootView.findViewById(R.id.evaluate_son_evaluate_view);

        sonAlreadyParent = rootView.findViewById(R.id.son_already_parent);
        sonAlreadyParent.setOnClickListener(this);
        sonAlreadyText = rootView.findViewById(R.id.evaluate_son_already);
        sonAlreadyLine = rootView.findViewById(R.id.evaluate_son_already_view);

        // These are the two colours selectTab gives to the chosen tab and to the other tab.
        redColor = context.getResources().getColor(cn.dortemex.kf.R.color.app_red);
        grayColor = context.getResources().getColor(cn.dortemex.kf.R.color.black);

        pageIndicator.v(DensityUtil.dp2px(6.0F));
        pageIndicator.u(DensityUtil.dp2px(3.0F));
        pageIndicator.y(DensityUtil.dp2px(12.0F));
        updateIndicatorHeight();
        // 先显示默认banner
        showBanners(null);
    }

    ///banner

    private void showBanners(List<BannerBean> orderCenterActivities) {
        // The pager's list is cleared first so the new source replaces the old banners rather than
        // adding to them.
        if (evaluatePager != null){
            evaluatePager.getList().clear();
        }
        // Null or empty input falls back to one built-in banner. It is reported as shown at
        // position 0 here, because onBannerList skips its own report when nothing survives its
        // filter.
        if (orderCenterActivities == null || orderCenterActivities.isEmpty()) {
            orderCenterActivities = new ArrayList<>();
            BannerBean activitiesData = new BannerBean();
            activitiesData.setImage("https://cdn.example/image/8MccOWcqXpSdikzT_7tK6g_w1053_h252.png");
            activitiesData.setRoute("https://pages.example/StaticPage/scoreInfo/scoreInfo.html");
            orderCenterActivities.add(activitiesData);
            TrackUtil.reportBannerContentShow("", "order_waitComment_top", "", activitiesData.getRoute(), 0);
        }
        // Auto-scroll runs only with two or more banners, so a single banner such as the fallback
        // stays still; the indicator gets the same count.
        evaluatePager.setAutoScrollEnable(orderCenterActivities.size() > 1);
        evaluatePager.setSource(orderCenterActivities).startScroll();
        evaluatePager.setImageClickListener(this);
        pageIndicator.setViewPager(evaluatePager.getViewPager(), orderCenterActivities.size());
    }

    private void updateIndicatorHeight() {
        // Height scales with screen width using integer arithmetic: with screenWidth 1080, 43 *
        // 1080 = 46440, and 46440 / 180 gives 258 pixels.
        cornerIndicatorParent.getLayoutParams().height = 43 * ScreenUtil.screenWidth / 180;
    }

    /**
     * 切换碎片
     */
    private void switchFragment(int type) {
        // The list is created on first use, because switchFragment can run before any child
        // exists.
        if (fragmentList == null){
            fragmentList = new ArrayList<>();
        }
        FragmentTransaction mFragmentTransaction =
                getChildFragmentManager().beginTransaction(); //使用子FragmentManager管理
        // This picks the other tab's fragment so that it gets hidden: choosing tab 0 hides the
        // commented list and choosing tab 1 hides the waiting list.
        final Fragment currentFragment = (type == 0 ? commentedFragment : waitingFragment);
        if (currentFragment != null) {
            mFragmentTransaction.hide(currentFragment);
        }
        // Each child is added to the container only once and afterwards only shown, so it stays
        // alive with its content between tab switches.
        if (type == 0) {
            if (waitingFragment == null) {
                waitingFragment = EvaluateAlreadyFragment.newInstance(type, "待评价", abText);
                waitingFragment.setPageListener(this);
                fragmentList.add(waitingFragment);
                mFragmentTransaction.add(R.id.fameLayout_content, waitingFragment);
            } else {
                mFragmentTransaction.show(waitingFragment);
            }
        } else if (type == 1) {
            if (commentedFragment == null) {
                commentedFragment = EvaluateAlreadyFragment.newInstance(type, "已评价/追评", abText);
                commentedFragment.setPageListener(this);
                fragmentList.add(commentedFragment);
                mFragmentTransaction.add(R.id.fameLayout_content, commentedFragment);
            } else {
                mFragmentTransaction.show(commentedFragment);
            }
        }
        // commitAllowingStateLoss does not throw if the host state is already saved, but this
        // transaction may then be lost on restore.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The instance is retained across configuration changes, which keeps rootView and the
        // child fields alive and is why onCreateView may find rootView already set.
        super.onCreate(savedInstanceState);
        // 保留fragment实例
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflation and setup happen only the first time; later calls reuse the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.order_son_evaluate_layout, container, false);
            viewCreated = true;
            initView();
            onLoadVisible();
        } else {
            // A view can have only one parent, so the reused view is detached from its old
            // container before being returned; adding it again while attached would throw.
            ViewGroup parent = ((ViewGroup) rootView.getParent());
            if (null != parent) {  //如果parent已经存在，则从当前的parent移除
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Tapping a header selects its tab, recolouring both headers and switching the child list;
        // tapping the active tab repeats the same work.
        switch (view.getId()) {
            case R.id.son_already_parent:
                selectTab(sonEvaluateText, grayColor, sonAlreadyText, redColor, false, true, 1);
                break;
            case R.id.son_evaluate_parent:
                selectTab(sonEvaluateText, redColor, sonAlreadyText, grayColor, true, false, 0);
                break;
            default:
                break;
        }
    }


    /**
     * 选择标签
     */
    private void selectTab(TextView sonEvaluateText, @ColorInt int sonEvaluateColor, TextView sonAlreadyText, int sonAlreadyColor,
                           boolean isEvaluate, boolean isAlready, int type) {
        // The TextView parameters hide the same-named fields, and every caller passes those
        // fields, while the underline views are always the fields; the active tab's underline is
        // shown and the other's is gone.
        sonEvaluateText.setTextColor(sonEvaluateColor);
        sonEvaluateLine.setBackgroundColor(sonEvaluateColor);
        sonEvaluateLine.setVisibility(isEvaluate ? View.VISIBLE : View.GONE);
        sonAlreadyText.setTextColor(sonAlreadyColor);
        sonAlreadyLine.setBackgroundColor(sonAlreadyColor);
        sonAlreadyLine.setVisibility(isAlready ? View.VISIBLE : View.GONE);
        // currentType is set before switchFragment because later refreshes and scroll checks read
        // it to find the active child.
        currentType = type;
        //埋点
        OrderCenterTrack.trackTabSwitch(type == 0 ? "waitComment" : "commented");
        //切换fragment
        switchFragment(currentType);
    }

    @Override
    protected void initViews() {
        // With no arguments or an empty subType, the page opens on the waiting tab: only
        // "commented" maps to 1, so "waitComment" or any other value gives 0.
        if (getArguments() != null) {
            subType = getArguments().getString("subType", "waitComment");
            abText = getArguments().getInt("abText", 0);
        }
        subType = StringUtils.isNullOrEmpty(subType) ? "waitComment" : subType;
        currentType = "commented".equals(subType) ? 1 : 0;
    }

    @Override
    protected EvaluateBannerContract.Presenter createPresenter() {
        // The presenter gets this fragment as its banner view, so banner results come back through
        // onBannerList.
        return new OrderCenterPresenter(this);
    }

    @Override
    protected void onLoadVisible() {
        // Runs only after the view exists, while isVisible is true, and until data is marked
        // loaded; onCreateView calls it right after initView so a first show that is already
        // visible loads at once.
        if (viewCreated && isVisible && !dataLoaded) {
            if (currentType == 0) {
                // Selecting the tab before refreshCurrentTab makes sure the child fragment exists,
                // so the refresh has a list to reload.
                selectTab(sonEvaluateText, redColor, sonAlreadyText, grayColor, true, false, 0);
            } else {
                selectTab(sonEvaluateText, grayColor, sonAlreadyText, redColor, false, true, 1);
            }
            refreshCurrentTab();
        }
    }

    @Override
    protected void onLoadGone() {

    }

    @Override
    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private class RefreshListener implements OnRefreshListener {

        @Override
        public void onRefresh(RefreshLayout refreshEvent) {
            // Pull-to-refresh reloads the banners and the active child; onBannerList ends the
            // refresh animation when the answer comes back.
            refreshTab(false, currentType);
        }
    }

    private void refreshCurrentTab() {
        refreshTab(true, currentType);
    }

    /**
     * Reloads the banners first, then the child list that matches the tab. Matching is by the tab's
     * fragment instance, so creation order in fragmentList does not matter. isInit is not used.
     */
    private void refreshTab(boolean isInit, final int currentFragmentOrderId) {
        // The context is cast to BaseRxActivity, so the host must be one. The banner request is
        // made even when no child exists yet.
        if (presenter != null) {
            presenter.loadBannerList((BaseRxActivity) context);
        }
        if (fragmentList == null || fragmentList.isEmpty()) {
            return;
        }
        for (int i = 0; i < fragmentList.size(); i++) {
            // reloadList(false) is called only on the matching child; a tab whose child was never
            // created is skipped.
            if (fragmentList.get(i) == (currentFragmentOrderId == 0 ? waitingFragment : commentedFragment)) {
                EvaluateAlreadyFragment fragment = (EvaluateAlreadyFragment) fragmentList.get(i);
                if (fragment != null) {
                    fragment.reloadList(false);
                }
                break;
            }
        }
    }


    @Override
    public void onImageClick(BannerBean activitiesData, int position, String route) {
        // Navigation happens only for a non-empty route, but the click is reported in every case
        // with the banner's id, image, route and position.
        if (!MyCenterUtil.isNullOrEmpty(route)) {
            RouterUtil.openWithCallback(context,
                    RouterUtil.buildUrlWithParams(null, route), null);
        }
        TrackUtil.reportBannerContentClick(activitiesData.getId(), "order_waitComment_top", activitiesData.getImage(), activitiesData.getRoute(), position);
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The bottom is reached when scrollY equals the content height minus the viewport height;
        // with content 3000 and viewport 1800 the trigger is scrollY 1200.
        if (scrollY == (nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight())) {
            if (fragmentList == null || fragmentList.isEmpty()) {
                return;
            }
            for (int i = 0; i < fragmentList.size(); i++) {
                // Only the active tab's child is called, with currentType passed to its
                // refreshIfSameType.
                if (fragmentList.get(i) == (currentType == 0 ? waitingFragment : commentedFragment)) {
                    ((EvaluateAlreadyFragment) fragmentList.get(i)).refreshIfSameType(currentType);
                    break;
                }
            }
        }
    }

    @Override
    public void onBannerList(List<BannerBean> list) {
        // Banners are applied only when the network is available and the fragment is attached.
        if (isNetworkAvailable() && isAdded()) {
            // The refresh indicator stops before the empty check, so an empty answer still ends
            // pull-to-refresh but leaves the current banners in place.
            refreshLayout.finishRefresh();
            if (list == null || list.isEmpty()) {
                return;
            }
            dataLoaded = true;
            List<BannerBean> cardBannerModels = new ArrayList<>();
            // Entries that are null or have no image are dropped. If all are dropped, showBanners
            // falls back to the built-in banner and the per-item reports below are skipped.
            for (BannerBean buyButtonEntranceModel : list) {
                if (buyButtonEntranceModel == null) {
                    continue;
                }
                if (TextUtils.isEmpty(buyButtonEntranceModel.getImage())) {
                    continue;
                }
                cardBannerModels.add(buyButtonEntranceModel);
            }
            showBanners(cardBannerModels);
            if (cardBannerModels.isEmpty()) {
                return;
            }
            int size = cardBannerModels.size();
            // Each kept banner is reported as shown with its index in the filtered list, so
            // positions run without gaps from 0.
            for (int i = 0; i < size; i++) {
                BannerBean activitiesData = cardBannerModels.get(i);
                TrackUtil.reportBannerContentShow(activitiesData.getId(), "order_waitComment_top", activitiesData.getImage(), activitiesData.getRoute(), i);
            }
        }
    }
}
