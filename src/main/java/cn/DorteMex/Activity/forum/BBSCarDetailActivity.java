/*
 * Shows a car forum page whose header, follow button and four sorted topic tabs are filled from
 * intent extras and then from a follow-status response. setUpContentView reads the extras,
 * setUpView finds the views, sizes the header and attaches listeners, and setUpData requests the
 * follow status and builds the four BBSCarTabFragment pages. Tab clicks move the non-swipeable
 * pager and restore that tab's sort label. The sort window's onSelect writes the chosen order into
 * the current tab's sortType field and passes it to the matching fragment. isAttention picks
 * "follow" or "unfollow" for the next request and is flipped only after a successful response.
 */
package cn.DorteMex.Activity.forum;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;


import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Adapter.CommentFragmentAdapter;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicOperation;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSAttentionCarPresenter;
import cn.DorteMex.Activity.forum.data.contract.AttentionCarContract;
import cn.DorteMex.Activity.forum.tools.BBSCarSortWindow;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.Activity.forum.tools.view.BBSTopicButtonView;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtils;
import shared.outline.code.helper.OutlineHelper;
import cn.DorteMex.view.NoScrollViewPager;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeOneTimeTracker;

/**
 * Car-type forum page: a collapsing header with the car's image, name and follow button, and four
 * tabs (all, Q&A, shaidan, subject) backed by BBSCarTabFragment pages. Each tab keeps its own
 * sort order in sortType1..sortType4. That order is either "BestNew" or "ReplyNew".
 */
public class BBSCarDetailActivity
        extends BaseCommonActivity<AttentionCarContract.Presenter>
        implements AttentionCarContract.View2, View.OnClickListener, BBSCarSortWindow.OnSortListener {

    /**
     * The number matches the tab: sortType1 is page 0 and sortType4 is page 3. A tab click reads
     * it to restore windowPosition and the sort label, and onSelect writes it. It starts as
     * "BestNew" to match the order every fragment is created with in initFragment.
     */
    String sortType1 = "BestNew";
    String sortType2 = "BestNew";
    String sortType3 = "BestNew";
    String sortType4 = "BestNew";

    private IconFontTextView img_close;

    private TextView title;

    private IconFontTextView iftv_bbs_me;

    private ImageView img_car;

    private TextView txt_car_name, txt_car_info;

    private LinearLayout ll_follow_car;

    private IconFontTextView iftv_follow_car;
    private TextView tv_follow_car;

    private RelativeLayout lyt_all, lyt_qa, lyt_shaidan, lyt_subject;

    private TextView txt_all, txt_qa, txt_shaidan, txt_subject, txt_sort;

    private IconFontTextView xiala;

    private View view_all, view_qa, view_shaidan, view_subject;

    private LinearLayout lyt_sort;

    private AppBarLayout mAppBarLayout;
    private CoordinatorLayout mCoordinatorLayout;
    private ImageView image_logo;
    private FrameLayout lyt_header;
    private CollapsingToolbarLayout ctl_car_detail;

    private RelativeLayout rlyt_car_message;
    private RelativeLayout rlyt_open;
    private RelativeLayout rlyt_tab;
    private RelativeLayout lyt_tab;

    /**
     * sortWindow 位置控制
     */
    private int windowPosition = 0;
    /**
     * Starts as the TYPE_NAME extra and is replaced by the category name from getAttentionStatus
     * when that name is non-empty.
     */
    private String typeName;
    /**
     * Starts as the TYPE_ID extra, default 0, and is overwritten by the category id from the
     * status response. Later follow requests send this value as obj_id.
     */
    private int typeId;
    /**
     * The TYPE extra, default 1. A value of 0 makes the status lookup use verhicleId, and any
     * other value makes it use typeId.
     */
    private int verhicleType;
    private String verhicleId;
    ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();

    private NoScrollViewPager viewpager;
    private BBSTopicButtonView btn_publish_topic;
    private ShadowLayout sl_view_more;


    /**
     * 当前页面位置 0->全部 1->问答 2->晒单 3->专题
     */
    private int currentPage = 0;
    /**
     * Holds the adapter installed by initFragment, so it stays null until setUpData runs.
     */
    private androidx.fragment.app.FragmentPagerAdapter pagerAdapter;
    /**
     * Current follow state. It is set from the status response and flipped only after a successful
     * follow or unfollow call, and it decides which action sendAttentionCar sends.
     */
    private boolean isAttention = false;
    /**
     * The list index equals the tab index and currentPage, and onSelect casts each entry to
     * BBSCarTabFragment. That is why only BBSCarTabFragment instances may be added, in tab order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<TopicOperation> topicOperations = new ArrayList<>();

    /**
     * Passes p straight through as the event name, unlike addClickElement, which always uses
     * "clickElement".
     */
    private void showElement(String p, String elementId) {
        EventTracker.getInstance().trackElementClick(p, elementId, null, null);
    }

    private void addClickElement(String elementId) {
        EventTracker.getInstance().trackElementClick("clickElement", elementId, null, null);
    }

    /**
     * objId is added only when it is non-null and non-empty. If a put throws JSONException, track2
     * is skipped, the stack trace is printed and no event is sent.
     */
    private void clickElementTrack(String elementId, String objId) {
        JSONObject json = new JSONObject();
        try {
            json.put("elementId", elementId);
            if (!TextUtils.isEmpty(objId)) {
                json.put("objId", objId);
            }
            EventTracker.getInstance().track2("clickElement", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setUpView() {
        initView();
        setListener();
    }

    private void initView() {
        sl_view_more = findViewById(R.id.sl_view_more);
        sl_view_more.setOnClickListener(this);
        image_logo = findViewById(R.id.image_logo);
        img_close = findViewById(R.id.img_close);

        title = findViewById(R.id.title);
        iftv_bbs_me = findViewById(R.id.iftv_bbs_me);

        img_car = findViewById(R.id.img_car);
        txt_car_name = findViewById(R.id.txt_car_name);
        txt_car_info = findViewById(R.id.txt_car_info);
        ll_follow_car = findViewById(R.id.ll_follow_car);
        iftv_follow_car = findViewById(R.id.iftv_follow_car);
        tv_follow_car = findViewById(R.id.tv_follow_car);

        lyt_all = findViewById(R.id.lyt_all);
        lyt_qa = findViewById(R.id.lyt_qa);
        lyt_shaidan = findViewById(R.id.lyt_shaidan);
        lyt_subject = findViewById(R.id.lyt_subject);

        txt_all = findViewById(R.id.txt_all);
        txt_qa = findViewById(R.id.txt_qa);
        txt_shaidan = findViewById(R.id.txt_shaidan);
        txt_subject = findViewById(R.id.txt_subject);

        view_all = findViewById(R.id.view_all);
        view_qa = findViewById(R.id.view_qa);
        view_shaidan = findViewById(R.id.view_shaidan);
        view_subject = findViewById(R.id.view_subject);

        lyt_sort = findViewById(R.id.lyt_sort);
        txt_sort = findViewById(R.id.txt_sort);
        xiala = findViewById(R.id.xiala);
        mCoordinatorLayout = findViewById(R.id.coordinator_car_detail);
        mAppBarLayout = findViewById(R.id.app_bar_car_detail);
        ctl_car_detail = findViewById(R.id.ctl_car_detail);
        rlyt_car_message = findViewById(R.id.rlyt_car_message);
        rlyt_open = findViewById(R.id.rlyt_open);
        rlyt_tab = findViewById(R.id.rlyt_tab);

        lyt_header = findView(R.id.lyt_header);
        lyt_tab = findView(R.id.lyt_tab);
        viewpager = findView(R.id.viewpager);
        btn_publish_topic = findView(R.id.btn_publish_topic);

        // Height is screenWidth * 36 / 75, with the multiply done first so integer division loses
        // less. For example, 1080 px gives 38880 / 75 = 518 px.
        int screenWidth = DensityUtil.getScreenWidth(this);
        int height = screenWidth * 36 / 75;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        image_logo.setLayoutParams(params);  //头图高度按屏宽 36:75 适配
        int statusBarHeight = StringUtils.getStatusBarHeight(getApplicationContext());
        // The header is resized only when a positive status-bar height is reported. Otherwise the
        // layout's own sizes stay.
        if (statusBarHeight > 0) {
            int actionBarHeight = DensityUtil.dip2px(getApplicationContext(), 64f);
            // Collapsed header height is the status bar plus 64dp. For example, a 72 px status bar
            // at density 3 gives 72 + 192 = 264 px.
            int maxHeight = statusBarHeight + actionBarHeight;
            ViewGroup.LayoutParams lp = lyt_header.getLayoutParams();
            lp.height = maxHeight;
            lyt_header.setLayoutParams(lp);
            lyt_header.invalidate();

            // Setting the minimum height to the same value makes the collapsing layout stop
            // exactly at the header height.
            ctl_car_detail.setMinimumHeight(maxHeight);
            FrameLayout.LayoutParams carMessageParams = (FrameLayout.LayoutParams) rlyt_car_message.getLayoutParams();
            // Pushes the car info block down below the status bar plus 56dp.
            carMessageParams.setMargins(0, statusBarHeight + DensityUtil.dip2px(getApplicationContext(), 56f), 0, 0);
            AppBarLayout.LayoutParams lytTabParams = (AppBarLayout.LayoutParams) lyt_tab.getLayoutParams();
            int logoHeight = image_logo.getHeight();
            int carMessageTop = rlyt_car_message.getTop();
            int carMessageHeight = rlyt_car_message.getHeight();
            // The tab row's top margin is the logo height minus the bottom of the car info block
            // and another 20dp. For example, logo 518, top 240, height 150 and 20dp = 60 give 518
            // - 450 = 68 px.
            int margins = logoHeight - (carMessageTop + carMessageHeight + DensityUtil.dip2px(getApplicationContext(), 20f));
            lytTabParams.setMargins(0, margins, 0, 0);
        }
        // Shows the intent's name for now. getAttentionStatus may replace it once the category
        // arrives.
        title.setText(typeName);
        txt_car_name.setText(typeName);
        btn_publish_topic.setSorceType(5);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void setListener() {
        img_close.setOnClickListener(this);
        iftv_bbs_me.setOnClickListener(this);
        lyt_all.setOnClickListener(this);
        lyt_qa.setOnClickListener(this);
        lyt_shaidan.setOnClickListener(this);
        lyt_subject.setOnClickListener(this);
        ll_follow_car.setOnClickListener(this);
        lyt_sort.setOnClickListener(this);
        // Scroll distance, 60dp, over which the header-to-tab crossfade runs from start to finish.
        int toolbarHeight = DensityUtil.dip2px(getApplicationContext(), 60f);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // ratio is the scrolled distance as a fraction of toolbarHeight, clamped to 0..1.
                // For example, an offset of -90 with a toolbarHeight of 180 gives 0.5.
                int verticalOffsetLong = Math.abs(verticalOffset);
                float ratio = (float) verticalOffsetLong / toolbarHeight;
                if (ratio < 0) {
                    ratio = 0;
                }
                if (ratio > 1) {
                    ratio = 1;
                }
                // For zero or negative offsets, the header blocks fade out while the tab row fades
                // in. At offset 0 the header alpha is 1 and the tab alpha is 0, and at full scroll
                // these swap. A positive offset reverses the mapping.
                if (verticalOffset > 0) {
                    rlyt_open.setAlpha(ratio);
                    rlyt_car_message.setAlpha(ratio);
                    rlyt_tab.setAlpha(1 - ratio);
                } else {
                    rlyt_open.setAlpha(1 - ratio);
                    rlyt_car_message.setAlpha(1 - ratio);
                    rlyt_tab.setAlpha(ratio);
                }
            }
        });
    }

    @Override
    protected void setUpData() {
        // Clearing first keeps a repeated setUpData from adding the two entries twice.
        topicOperations.clear();
        TopicOperation operation1 = new TopicOperation();
        operation1.setAction("push");
        operation1.setName("最新发布");
        operation1.setImg(0);
        topicOperations.add(operation1);
        TopicOperation operation3 = new TopicOperation();
        operation3.setImg(0);
        operation3.setName("最新回复");
        operation3.setAction("reply");
        topicOperations.add(operation3);
        // The home/config button appears only when the isShowHomeButton extra is exactly 1.
        // Otherwise it keeps its layout visibility.
        if (isShowHomeButton == 1) {
            sl_view_more.setVisibility(View.VISIBLE);
        }
        // With verhicleType 0 the status is looked up by verhicleId under kind 0. With any other
        // value it is looked up by typeId under kind 1. The result arrives in getAttentionStatus.
        if (verhicleType == 0) {
            presenter.loadAttentionStatus(0, verhicleId + "");
        } else {
            presenter.loadAttentionStatus(1, typeId + "");
        }
        initFragment();
    }

    /**
     * Creates one fragment per tab. The fifth argument is the tab index plus one (1..4), and each
     * starts with "BestNew" to match the sortType defaults.
     */
    private void initFragment() {
        fragmentList.clear();
        BBSCarTabFragment carDetailFragment = BBSCarTabFragment.newInstance(typeId, verhicleId, verhicleType, getPvUrl(), 1, 1, "BestNew");
        BBSCarTabFragment carDetailQAFragment = BBSCarTabFragment.newInstance(typeId, verhicleId, verhicleType, getPvUrl(), 2, 1, "BestNew");
        BBSCarTabFragment carDetailSDFragment = BBSCarTabFragment.newInstance(typeId, verhicleId, verhicleType, getPvUrl(), 3, 1, "BestNew");
        BBSCarTabFragment carDetailZTFragment = BBSCarTabFragment.newInstance(typeId, verhicleId, verhicleType, getPvUrl(), 4, 1, "BestNew");
        fragmentList.add(carDetailFragment);
        fragmentList.add(carDetailQAFragment);
        fragmentList.add(carDetailSDFragment);
        fragmentList.add(carDetailZTFragment);

        if (fragmentList.size() > 0) {
            // The cast holds because fragmentList is always created as an ArrayList.
            CommentFragmentAdapter adapter = new CommentFragmentAdapter(getSupportFragmentManager(),
                    (ArrayList<Fragment>) fragmentList);
            pagerAdapter = adapter;
            viewpager.setAdapter(adapter);
            // Swiping is turned off, so pages change only through tab clicks. This keeps
            // currentPage and the tab highlight in step with the pager.
            viewpager.setScrollable(false);
            // A limit of size - 1, which is 3 here, keeps all four pages attached. This way
            // onSelect's setSortType reaches a page that already exists.
            viewpager.setOffscreenPageLimit(fragmentList.size() - 1);
        }
        // Resets to the first tab. It matches the sort label and tab highlight the layout starts
        // with.
        currentPage = 0;
        viewpager.setCurrentItem(0);
    }

    @Override
    protected AttentionCarContract.Presenter createPresenter() {
        return new BBSAttentionCarPresenter(this);
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.layout_bbs_car_detail);
        StatusBarUtil.setTranslucentStatusBar(this);
        Intent intent = getIntent();
        typeName = intent.getStringExtra("TYPE_NAME");
        typeId = getIntent().getIntExtra("TYPE_ID", 0);
        verhicleType = getIntent().getIntExtra("TYPE", 1);
        verhicleId = getIntent().getStringExtra("TYPE_VERHICEL");
        isShowHomeButton = getIntent().getIntExtra("isShowHomeButton", 0);
    }


    /**
     * Set from the intent in setUpContentView. Only the value 1 shows sl_view_more.
     */
    private int isShowHomeButton;

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close://返回
                finish();
                break;
            case R.id.ll_follow_car:// 关注按钮
                // A logged-out user is sent to the login screen with a slide animation, and no
                // follow request is made.
                if (!UserUtil.getInstance().isLogin()) {
                    startActivity(new Intent(BBSCarDetailActivity.this, LoginActivity.class));
                    ActivityAnimUtil.transition(R.anim.push_left_in, R.anim.push_left_out);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                sendAttentionCar();
                // The tracked object id is built from typeId, which may have been replaced by the
                // category id from the status response.
                String objId = StringUtils.appendIntStringToString(new StringBuilder(), typeId, "");
                clickElementTrack("bbs_follow_btn", objId);
                break;
            case R.id.sl_view_more:
                ForumShareUtil.toHomeAndConfig(BBSCarDetailActivity.this, 104);
                break;
            case R.id.iftv_bbs_me:
                addClickElement("explore_tab_my");
                ForumShareUtil.jumpToPersonPage(BBSCarDetailActivity.this, "me", "00");
                break;
            case R.id.lyt_all:
                // Clicking the tab already shown does nothing, so neither the pager nor the sort
                // label is reset.
                if (currentPage != 0) {
                    currentPage = 0;
                    // Restores this tab's own order. "BestNew" maps to window position 0, and
                    // anything else maps to position 1 with the other label.
                    if (TextUtils.equals("BestNew", sortType1)) {
                        windowPosition = 0;
                        txt_sort.setText("最新发布");
                    } else {
                        windowPosition = 1;
                        txt_sort.setText("最新回复");
                    }
                    viewpager.setCurrentItem(0);
                    resetTopTabStatus(true, txt_all, view_all);
                    resetTopTabStatus(false, txt_qa, view_qa);
                    resetTopTabStatus(false, txt_shaidan, view_shaidan);
                    resetTopTabStatus(false, txt_subject, view_subject);
                }
                break;
            case R.id.lyt_qa:
                if (currentPage != 1) {
                    currentPage = 1;
                    if (TextUtils.equals("BestNew", sortType2)) {
                        windowPosition = 0;
                        txt_sort.setText("最新发布");
                    } else {
                        windowPosition = 1;
                        txt_sort.setText("最新回复");
                    }
                    viewpager.setCurrentItem(1);
                    resetTopTabStatus(false, txt_all, view_all);
                    resetTopTabStatus(true, txt_qa, view_qa);
                    resetTopTabStatus(false, txt_shaidan, view_shaidan);
                    resetTopTabStatus(false, txt_subject, view_subject);
                }
                break;
            case R.id.lyt_shaidan:
                if (currentPage != 2) {
                    currentPage = 2;
                    if (TextUtils.equals("BestNew", sortType3)) {
                        windowPosition = 0;
                        txt_sort.setText("最新发布");
                    } else {
                        windowPosition = 1;
                        txt_sort.setText("最新回复");
                    }
                    viewpager.setCurrentItem(2);
                    resetTopTabStatus(false, txt_all, view_all);
                    resetTopTabStatus(false, txt_qa, view_qa);
                    resetTopTabStatus(true, txt_shaidan, view_shaidan);
                    resetTopTabStatus(false, txt_subject, view_subject);
                }
                break;
            case R.id.lyt_subject:
                if (currentPage != 3) {
                    currentPage = 3;
                    if (TextUtils.equals("BestNew", sortType4)) {
                        windowPosition = 0;
                        txt_sort.setText("最新发布");
                    } else {
                        windowPosition = 1;
                        txt_sort.setText("最新回复");
                    }
                    viewpager.setCurrentItem(currentPage);
                    resetTopTabStatus(false, txt_all, view_all);
                    resetTopTabStatus(false, txt_qa, view_qa);
                    resetTopTabStatus(false, txt_shaidan, view_shaidan);
                    resetTopTabStatus(true, txt_subject, view_subject);
                }
                break;
            // Highlights the sort control and flips the arrow up, then opens the window
            // preselected at windowPosition. onDismiss undoes the highlight.
            case R.id.lyt_sort:// 排序
                txt_sort.setTextColor(getResources().getColor(R.color.car_price2));
                xiala.setTextColor(getResources().getColor(R.color.car_price2));
                xiala.setText(getResources().getString(R.string.icon_font_up_arrow_solid));
                new BBSCarSortWindow(BBSCarDetailActivity.this, windowPosition, BBSCarDetailActivity.this).showAsDropDown(lyt_sort, 0, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(14f));
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The inactive underline is INVISIBLE rather than GONE, so it keeps its space and the tab row
     * does not shift.
     */
    private void resetTopTabStatus(boolean flag, TextView txtView, View view) {
        if (flag) {
            txtView.setTextColor(getResources().getColor(R.color.car_price2));
            view.setVisibility(View.VISIBLE);
        } else {
            txtView.setTextColor(getResources().getColor(R.color.gray33));
            view.setVisibility(View.INVISIBLE);
        }
    }


    // 监听排序
    @Override
    public void onSelect(int position) {
        // Position 0 means "BestNew" and any other position means "ReplyNew". The choice is stored
        // in the current tab's sortType field and pushed to that tab's fragment. The remembered
        // windowPosition preselects the window the next time it opens.
        windowPosition = position;
        if (position == 0) {
            txt_sort.setText("最新发布");
            if (currentPage == 0) {
                sortType1 = "BestNew";
                BBSCarTabFragment carDetailFragment = (BBSCarTabFragment) fragmentList.get(0);
                carDetailFragment.setSortType(sortType1);
            } else if (currentPage == 1) {
                sortType2 = "BestNew";
                BBSCarTabFragment carDetailFragment = (BBSCarTabFragment) fragmentList.get(1);
                carDetailFragment.setSortType(sortType2);
            } else if (currentPage == 2) {
                sortType3 = "BestNew";
                BBSCarTabFragment carDetailFragment = (BBSCarTabFragment) fragmentList.get(2);
                carDetailFragment.setSortType(sortType3);
            } else {
                sortType4 = "BestNew";
                BBSCarTabFragment carDetailFragment = (BBSCarTabFragment) fragmentList.get(3);
                carDetailFragment.setSortType(sortType4);
            }
        } else {
            txt_sort.setText("最新回复");
            if (currentPage == 0) {
                sortType1 = "ReplyNew";
                BBSCarTabFragment carDetailFragment = (BBSCarTabFragment) fragmentList.get(0);
                carDetailFragment.setSortType(sortType1);
            } else if (currentPage == 1) {
                sortType2 = "ReplyNew";
                BBSCarTabFragment carDetailFragment = (BBSCarTabFragment) fragmentList.get(1);
                carDetailFragment.setSortType(sortType2);
            } else if (currentPage == 2) {
                sortType3 = "ReplyNew";
                BBSCarTabFragment carDetailFragment = (BBSCarTabFragment) fragmentList.get(2);
                carDetailFragment.setSortType(sortType3);
            } else {
                sortType4 = "ReplyNew";
                BBSCarTabFragment carDetailFragment = (BBSCarTabFragment) fragmentList.get(3);
                carDetailFragment.setSortType(sortType4);
            }
        }
    }

    @Override
    public void onDismiss() {
        txt_sort.setTextColor(getResources().getColor(R.color.gray33));
        xiala.setTextColor(getResources().getColor(R.color.gray_99));
        xiala.setText(getResources().getString(R.string.icon_font_down_arrow_solid));
    }

    // 关注车型
    public void sendAttentionCar() {
        TreeMap treeMap = new TreeMap<>();
        treeMap.put("obj_id", typeId + "");
        if (isAttention) {
            treeMap.put("action", "unfollow");
        } else {
            treeMap.put("action", "follow");
        }
        BBSService attentionCarService = OutlineHelper.putAndCreateService(treeMap, "follow_type", "category", 13, BBSService.class);
        attentionCarService.getAttentionCar(treeMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .safeSubscribe(new BaseObserver() {
                    @Override
                    protected void onResponse(boolean isSuccess, Object obj) {
                        // Only a successful response flips isAttention, shows the matching hint
                        // and redraws the button. A failure leaves both the state and the button
                        // unchanged. ScreenUtil.needRefresh is a shared static flag set on each
                        // success.
                        if (isSuccess) {
                            ScreenUtil.needRefresh = true;
                            if (isAttention) {
                                NotifyMsgHelper.show(BBSCarDetailActivity.this, getResources().getString(R.string.hint_cancel_attention_success), false);
                                isAttention = false;
                            } else {
                                NotifyMsgHelper.show(BBSCarDetailActivity.this, getResources().getString(R.string.hint_attention_success), false);
                                isAttention = true;
                            }
                            initAttention();
                        }
                    }
                });
    }

    /**
     * Redraws the follow button from isAttention. Following shows a dark background, dimmed text
     * and no icon. Not following shows a red background, white text and the icon.
     */
    private void initAttention() {
        if (isAttention) {
            ll_follow_car.setBackgroundResource(R.drawable.bg_shape_black_radius_16);
            tv_follow_car.setTextColor(ContextCompat.getColor(BBSCarDetailActivity.this, R.color.colorA6ffffff));
            iftv_follow_car.setVisibility(View.GONE);
            tv_follow_car.setText("已关注");
        } else {
            ll_follow_car.setBackgroundResource(R.drawable.bg_shape_red_radius_16);
            tv_follow_car.setTextColor(ContextCompat.getColor(BBSCarDetailActivity.this, R.color.white));
            iftv_follow_car.setVisibility(View.VISIBLE);
            tv_follow_car.setText("关注");
        }

    }

    @Override
    public void getAttentionStatus(BBSAttentionCarStatusData data, String errMsg) {
        if (data != null && data.getData() != null) {
            if (TextUtils.equals("1", data.getData().getIs_vehicle()) && TextUtils.equals("0", data.getData().getIs_follow())) {
                isAttention = false;
                ll_follow_car.setVisibility(View.VISIBLE);
                initAttention();
            } else if (TextUtils.equals("1", data.getData().getIs_vehicle()) && TextUtils.equals("1", data.getData().getIs_follow())) {
                isAttention = true;
                ll_follow_car.setVisibility(View.VISIBLE);
                initAttention();
            } else {
                ll_follow_car.setVisibility(View.GONE);
            }

            // The category overrides the intent's id and, when non-empty, its name. Later follow
            // requests and the publish button use these values.
            if (data.getData() != null && data.getData().getCategory() != null) {
                BBSAttentionCarStatusData.CategoryInfo categoryInfo = data.getData().getCategory();
                typeId = categoryInfo.getId();
                if (!TextUtils.isEmpty(categoryInfo.getName())) {
                    typeName = categoryInfo.getName();
                    title.setText(categoryInfo.getName());
                    txt_car_name.setText(categoryInfo.getName());
                    btn_publish_topic.setTopicInfo(0, "", typeId, typeName);
                }
                // Each image is loaded only when its URL is non-empty, so an empty URL leaves the
                // layout's default image in place.
                if (!TextUtils.isEmpty(categoryInfo.getHeader_image_url())) {
                    ImageLoader.with(this).loadPlaceholder(
                            R.drawable.icon_car_detail, categoryInfo.getHeader_image_url(), image_logo);
                }
                if (!TextUtils.isEmpty(categoryInfo.getImage_url())) {
                    ImageLoader.with(this).loadRounded(categoryInfo.getImage_url(), img_car, 4);
                }
                // Fills the info line from a format string with the post count and the follow
                // count, in that order.
                String car_info = getBaseContext().getString(R.string.bbs_follow_car_page_info,
                        String.valueOf(categoryInfo.getPost_count()),
                        String.valueOf(categoryInfo.getFollow_count()));
                txt_car_info.setText(car_info);
            }
        }
    }

    @Override
    public void showDialog(boolean show) {

    }

    @Override
    public void getFeedsByCarID(List<BBSFeedTopicItemData> data, String errMsg) {

    }

    @Override
    public void getFeedsByID(List<TopicDetailInfo> categoryBeans, String errorMessage) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
