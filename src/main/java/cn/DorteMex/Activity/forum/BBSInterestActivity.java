/*
 * Shows a forum board for a car model or category: a collapsing header with the board image, name,
 * post and follower counts and a follow button, above four tabs of posts in a pager that cannot be
 * swiped. Setup reads the board ids from the launching Intent and binds the views. It then asks
 * the presenter for the follow status, whose callback fills the header and may replace typeId and
 * typeName. Tab clicks move the pager and restore that tab's own sort choice, and the sort
 * drop-down writes a new choice back through onSelect to the current tab's fragment. Following and
 * unfollowing call the forum service directly, and the button flips only on success.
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
import androidx.fragment.app.FragmentPagerAdapter;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Coupon.CouponPagerAdapter;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.forum.data.contract.InterestContract;
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicOperation;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSInterestPresenter;
import cn.DorteMex.Activity.forum.tools.BBSCarSortWindow;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.view.BBSTopicButtonView;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil2;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CGlobal;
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

import app.common.util.StringUtils;

public class BBSInterestActivity extends BaseCommonActivity<InterestContract.Presenter>
        implements InterestContract.View2, View.OnClickListener, BBSCarSortWindow.OnSortListener {
    /**
     * Sort key per tab, indexed like currentPage: sortType1 for page 0, sortType2 for 1, sortType3
     * for 2 and sortType4 for 3. Each holds "recent" or "last_reply", is set in onSelect and is
     * read again when its tab is reselected to restore the sort label.
     */
    String sortType1 = "recent";// 综合
    String sortType2 = "recent";// 问答
    String sortType3 = "recent";// 晒单
    String sortType4 = "recent";// 专题
    private RelativeLayout rlyt_open;
    private RelativeLayout rlyt_car_message;
    private RelativeLayout rlyt_tab;
    private TextView txt_car_info;
    private TextView txt_car_name;
    private LinearLayout ll_follow_car;
    private IconFontTextView iftv_follow_car;
    private TextView tv_follow_car;
    private RelativeLayout lyt_all;
    private RelativeLayout lyt_qa;
    private RelativeLayout lyt_subject;
    private RelativeLayout lyt_shaidan;
    private RelativeLayout lyt_tab;
    private IconFontTextView img_close;
    private NoScrollViewPager viewpager;
    private FrameLayout lyt_header;
    private View view_all;
    private View view_qa;
    private View view_subject;
    private View view_shaidan;
    private TextView txt_all;
    private TextView txt_qa;
    private TextView txt_subject;
    private TextView txt_shaidan;
    private LinearLayout lyt_sort;
    private TextView txt_sort;
    private IconFontTextView xiala;
    private IconFontTextView iftv_bbs_me;
    private TextView title;
    private CoordinatorLayout mCoordinatorLayout;
    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout ctl_car_detail;
    private BBSTopicButtonView btn_publish_topic;

    ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();

    /**
     * Category id sent as obj_id when following; it starts from the Intent's TYPE_ID and is
     * overwritten by the category id returned in getAttentionStatus.
     */
    private int typeId;// 非车汇/车型id
    private String typeName;// 非车汇/车型名字
    private String verhicleId;// 车型id
    private ImageView image_logo;// 论坛logo
    private ImageView img_car;// 车型图片
    private ShadowLayout sl_view_more;


    private FragmentPagerAdapter pagerAdapter;
    /**
     * Pages in tab order, so index i is the fragment for currentPage i; onSelect depends on this
     * pairing when it casts and updates an entry.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<TopicOperation> topicOperations = new ArrayList<>();

    /**
     * Must match the pager index, because onSelect uses it to pick both the sortType field and the
     * fragmentList entry at the same index.
     */
    private int currentPage = 0;// 0综合,1问答,2晒单,3专题
    /**
     * Mirrors the server follow state; it decides both the button style in initAttention and
     * whether sendAttentionCar sends follow or unfollow.
     */
    private boolean isAttention = false;
    /**
     * Selected row of the sort window, 0 for latest published and 1 for latest reply; it is passed
     * to BBSCarSortWindow so the window opens with the current tab's choice marked.
     */
    private int windowPosition = 0;
    /**
     * Read from the Intent's TYPE extra with a default of 1, so only an explicit 0 makes the
     * status request use verhicleId instead of typeId.
     */
    private int verhicleType = 0;// 0:verhicleId 非0:typeId

    private int isShowHomeButton;// 为1时显示更多入口

    /**
     * Reads every launch parameter before any view is bound; a missing TYPE_ID gives 0 and a
     * missing isShowHomeButton leaves the extra entry hidden.
     */
    @Override
    protected void setUpContentView() {
        setContentView(R.layout.layout_bbs_car_detail);
        StatusBarUtil2.setupStatusBar(this);
        typeName = getIntent().getStringExtra("TYPE_NAME");
        typeId = getIntent().getIntExtra("TYPE_ID", 0);
        verhicleType = getIntent().getIntExtra("TYPE", 1);
        verhicleId = getIntent().getStringExtra("TYPE_VERHICEL");
        isShowHomeButton = getIntent().getIntExtra("isShowHomeButton", 0);
    }

    /**
     * Uses sl_view_more and viewpager, so setUpView must already have bound them when this runs.
     */
    @Override
    protected void setUpData() {
        // 排序
        topicOperations.clear();

        // Builds the two sort options, latest published ("push") and latest reply ("reply");
        // clearing the list first keeps a repeated call from adding duplicates.
        TopicOperation SubTopic = new TopicOperation();
        SubTopic.setAction("push");
        SubTopic.setName("最新发布");
        SubTopic.setImg(0);
        topicOperations.add(SubTopic);

        TopicOperation subVote = new TopicOperation();
        subVote.setImg(0);
        subVote.setName("最新回复");
        subVote.setAction("reply");
        topicOperations.add(subVote);

        if (isShowHomeButton == 1) {
            sl_view_more.setVisibility(View.VISIBLE);
        }
        // The first argument tells the presenter which id follows: 0 with the model id, 1 with the
        // category id. The answer arrives later in getAttentionStatus.
        if (verhicleType == 0) {
            presenter.loadInterestStatus(0, verhicleId + "");
        } else {
            presenter.loadInterestStatus(1, typeId + "");
        }
        initFragment();

    }

    /**
     * The four fragments differ only in the tab number 1 to 4 and all start with "recent" sorting,
     * which matches the default sortType fields.
     */
    private void initFragment() {
        fragmentList.clear();
        BBSCarTabFragment fragment1 = BBSCarTabFragment.newInstance(typeId, verhicleId,
                verhicleType, getPvUrl(), 1, 1, "recent");
        BBSCarTabFragment fragment2 = BBSCarTabFragment.newInstance(typeId, verhicleId,
                verhicleType, getPvUrl(), 2, 1, "recent");
        BBSCarTabFragment fragment3 = BBSCarTabFragment.newInstance(typeId, verhicleId,
                verhicleType, getPvUrl(), 3, 1, "recent");
        BBSCarTabFragment fragment4 = BBSCarTabFragment.newInstance(typeId, verhicleId,
                verhicleType, getPvUrl(), 4, 1, "recent");

        this.fragmentList.add(fragment1);
        this.fragmentList.add(fragment2);
        this.fragmentList.add(fragment3);
        this.fragmentList.add(fragment4);
        if (this.fragmentList.size() > 0) {
            pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager(), this.fragmentList);
            viewpager.setAdapter((CouponPagerAdapter) pagerAdapter);
            // Swiping is off, so the page changes only through tab clicks, which keep currentPage,
            // the tab highlight and the sort label in step.
            viewpager.setScrollable(false);
            // A limit of size - 1, here 3, keeps all four pages retained off screen, so switching
            // tabs does not recreate them.
            viewpager.setOffscreenPageLimit(fragmentList.size() - 1);
        }
        // Starts on the first tab, matching the pager's first item.
        currentPage = 0;
        viewpager.setCurrentItem(0);
    }

    @Override
    protected void setUpView() {
        // initView has to run first because setListener attaches listeners to the views it binds.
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

        // Gives the logo a 75:36 ratio of the screen width; on a 1080 px screen the height is 1080
        // * 36 / 75 = 518 px after integer division.
        int logo_height = DensityUtil2.getScreenWidth(this) * 36 / 75;
        FrameLayout.LayoutParams logo_layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                logo_height);
        image_logo.setLayoutParams(logo_layout);
        int statusBarHeight = CarTextUtils.getStatusBarHeight(getApplicationContext());
        // The header and car info block are pushed below the status bar only when its height is
        // known; otherwise the layout's own sizes stay.
        if (statusBarHeight > 0) {
            // Header height is 64 dp plus the status bar, e.g. 192 + 72 = 264 px at density 3 with
            // a 72 px bar. The same value is the collapsing toolbar's minimum height, so the
            // header stays visible when collapsed.
            int height = DensityUtil2.dip2px(getApplicationContext(), 64.0F) + statusBarHeight;
            ViewGroup.LayoutParams layoutParams = lyt_header.getLayoutParams();
            layoutParams.height = height;
            lyt_header.setLayoutParams(layoutParams);
            lyt_header.invalidate();
            ctl_car_detail.setMinimumHeight(height);

            FrameLayout.LayoutParams rlyt_car_message_layout =
                    (FrameLayout.LayoutParams) rlyt_car_message.getLayoutParams();
            // Places the car info block 56 dp below the status bar.
            rlyt_car_message_layout.setMargins(0, statusBarHeight + DensityUtil2.dip2px(
                    getApplicationContext(), 56.0F), 0, 0);

            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) lyt_tab.getLayoutParams();
            // These sizes are only known after layout, so the tab margin is set once the views
            // have been laid out, and the layout params are applied again.
            lyt_tab.post(() -> {
                int top2 = image_logo.getHeight();
                int top1 = rlyt_car_message.getTop();
                int toph = rlyt_car_message.getHeight();
                // The top margin is the logo height minus the car info block's bottom edge and 20
                // dp of spacing; e.g. logo 518, info top 240 and height 150, with 20 dp as 60 px,
                // gives 518 - 450 = 68 px.
                params.setMargins(0, top2 - (top1 + toph + DensityUtil2.dip2px(getApplicationContext(), 20.0F)), 0, 0);
                lyt_tab.setLayoutParams(params);
            });
        }

        // Shows the Intent's name until getAttentionStatus supplies the category name.
        title.setText(typeName);
        txt_car_name.setText(typeName);
    }

    /**
     * Only restyles the button from isAttention; callers set isAttention first and decide the
     * button's visibility themselves.
     */
    private void initAttention() {
        if (isAttention) {
            ll_follow_car.setBackgroundResource(R.drawable.bg_shape_black_radius_16);
            tv_follow_car.setTextColor(ContextCompat.getColor(this, R.color.colorA6ffffff));
            iftv_follow_car.setVisibility(View.GONE);
            tv_follow_car.setText("已关注");
        } else {
            ll_follow_car.setBackgroundResource(R.drawable.bg_shape_red_radius_16);
            tv_follow_car.setTextColor(ContextCompat.getColor(this, R.color.white));
            iftv_follow_car.setVisibility(View.VISIBLE);
            tv_follow_car.setText("关注");

        }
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

        // 60 dp is the scroll distance over which the header crossfade completes.
        int headerHeight = DensityUtil2.dip2px(getApplicationContext(), 60.0F);
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // 范围: 0.0f - 1.0f
            float percentage = (Math.abs(verticalOffset)) / ((float) headerHeight);
            // The fraction is the scrolled distance over 60 dp, capped at 1; at density 3 the
            // divisor is 180 px, so an offset of -90 gives 0.5 and -270 gives 1.5, which is cut to
            // 1.
            if (percentage < 0)
                percentage = 0;
            if (percentage > 1) {
                percentage = 1;
            }
            // 范围是0f - 1f，随着verticalOffset渐变，对应着每个上层控件的透明度
            if (verticalOffset > 0) {
                // For a positive offset the logo row and car info fade in while the tab row fades
                // out.
                rlyt_open.setAlpha(percentage);
                rlyt_car_message.setAlpha(percentage);
                rlyt_tab.setAlpha(1 - percentage);
            } else {
                // For zero or negative offsets, scrolling up fades the logo row and car info out
                // while the tab row fades in, so at 1 only the tab row shows.
                rlyt_open.setAlpha(1 - percentage);
                rlyt_car_message.setAlpha(1 - percentage);
                rlyt_tab.setAlpha(percentage);

            }

        });
    }

    @Override
    protected InterestContract.Presenter createPresenter() {
        // The presenter gets this activity as its view, which is how getAttentionStatus is called
        // back.
        return new BBSInterestPresenter(this);
    }

    @Override
    public void showDialog(boolean status) {

    }

    @Override
    public void getAttentionStatus(BBSAttentionCarStatusData data, String pvUrl) {
        // Both data and data.getData() are checked before the follow checks use them.
        if (data != null && data.getData() != null) {
            // The follow button shows only when is_vehicle is "1": is_follow "0" gives the red
            // follow style, "1" gives the followed style, and any other combination hides it.
            if (TextUtils.equals("1", data.getData().getIs_vehicle())
                    && TextUtils.equals("0", data.getData().getIs_follow())) {
                isAttention = false;
                ll_follow_car.setVisibility(View.VISIBLE);
                initAttention();
            } else if (TextUtils.equals("1", data.getData().getIs_vehicle())
                    && TextUtils.equals("1", data.getData().getIs_follow())) {
                isAttention = true;
                ll_follow_car.setVisibility(View.VISIBLE);
                initAttention();
            } else {
                ll_follow_car.setVisibility(View.GONE);
            }

            // Category fields refresh the header, and typeId is replaced so later follow requests
            // and the publish button use the server's category id.
            if (data.getData() != null && data.getData().getCategory() != null) {

                BBSAttentionCarStatusData.CategoryInfo topic =
                        data.getData().getCategory();
                typeId = topic.getId();
                if (!TextUtils.isEmpty(topic.getName())) {
                    typeName = topic.getName();
                    title.setText(topic.getName());
                    txt_car_name.setText(topic.getName());
                    // The publish button gets the id and name only when the name is non-empty.
                    btn_publish_topic.setTopicInfo(0, "", typeId, typeName);
                }
                if (!TextUtils.isEmpty(topic.getHeader_image_url())) {
                    // An empty URL leaves the current logo; a failed load falls back to
                    // icon_car_detail.
                    GlideImageLoader.with(this).loadWithError(R.drawable.icon_car_detail,
                            topic.getHeader_image_url(), image_logo);
                }
                if (!TextUtils.isEmpty(topic.getImage_url())) {
                    GlideImageLoader.with(this).loadWithRadius(topic.getImage_url(), img_car, 4);
                }
                // Fills the string resource with the post count first and the follower count
                // second.
                txt_car_info.setText(String.format(
                        getBaseContext().getString(R.string.bbs_follow_car_page_info),
                        String.valueOf(topic.getPost_count()), String.valueOf(topic.getFollow_count())));
            }
        }
    }


    @Override
    public void getFeedsByID(List<TopicDetailInfo> data, String pvUrl) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tab case acts only when that tab is not already current, so tapping the open
            // tab does nothing. It restores that tab's stored sort into windowPosition and the
            // label, moves the pager, and then highlights exactly one of the four tabs.
            case R.id.lyt_qa:
                if (currentPage != 1) {
                    currentPage = 1;
                    if (TextUtils.equals("recent", sortType2)) {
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
            case R.id.lyt_subject:
                if (currentPage != 3) {
                    currentPage = 3;
                    if (TextUtils.equals("recent", sortType4)) {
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
            case R.id.lyt_shaidan:
                if (currentPage != 2) {
                    currentPage = 2;
                    if (TextUtils.equals("recent", sortType3)) {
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
            case R.id.lyt_all:
                if (currentPage != 0) {
                    currentPage = 0;

                    if (TextUtils.equals("recent", sortType1)) {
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
            case R.id.sl_view_more:
                BBSTools.openTuHuTab(this, 104);
                break;
            case R.id.iftv_bbs_me:
                addClickElement("explore_tab_my");
                BBSTools.openPersonalCenter(this, "me", "");
                break;
            case R.id.img_close:
                finish();
                break;
            // Highlights the sort control and flips the arrow up while the window is open;
            // onDismiss restores the gray text and the down arrow. The window opens 14 dp below
            // lyt_sort with windowPosition preselected, and it reports back through onSelect and
            // onDismiss because this activity is its listener.
            case R.id.lyt_sort:
                txt_sort.setTextColor(getResources().getColor(R.color.car_price2));
                xiala.setTextColor(getResources().getColor(R.color.car_price2));
                xiala.setText(getResources().getString(R.string.icon_font_up_arrow_solid));
                BBSCarSortWindow bbsCarSortWindow = new BBSCarSortWindow(BBSInterestActivity.this,
                        windowPosition, this);
                bbsCarSortWindow.showAsDropDown(lyt_sort, 0,
                        com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(14.0F));
                break;
            // A user who is not logged in goes to the login screen with a slide-in animation and
            // no request is sent. A logged-in user toggles the follow, and the click is tracked
            // with the category id.
            case R.id.ll_follow_car:
                if (!UserUtil.getInstance().isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    ActivityAnimUtil.set(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    sendAttentionCar();
                    clickElementTrack("bbs_follow_btn", typeId + "");
                }
                break;
        }
        // Runs after every case, including ids that none of the cases match.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The selected tab gets car_price2 text and a visible underline; the others get gray33 text
     * and an INVISIBLE underline, which still takes space, so the row's layout does not shift.
     */
    private void resetTopTabStatus(boolean isSelected, TextView textView, View view) {
        if (isSelected) {
            textView.setTextColor(getResources().getColor(R.color.car_price2));
            view.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(getResources().getColor(R.color.gray33));
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Position 0 means latest published and maps to "recent"; any other position means latest
     * reply and maps to "last_reply". The value is stored in the current tab's sortType field and
     * pushed to the fragment at the same index; e.g. position 1 on page 1 sets sortType2 to
     * "last_reply" and calls setSortType on fragmentList.get(1).
     */
    @Override
    public void onSelect(int position) {
        windowPosition = position;
        if (position == 0) {
            txt_sort.setText("最新发布");
            if (currentPage == 0) {
                sortType1 = "recent";
                ((BBSCarTabFragment) fragmentList.get(0)).setSortType(sortType1);
            } else if (currentPage == 1) {
                sortType2 = "recent";
                ((BBSCarTabFragment) fragmentList.get(1)).setSortType(sortType2);
            } else if (currentPage == 2) {
                sortType3 = "recent";
                ((BBSCarTabFragment) fragmentList.get(2)).setSortType(sortType3);
            } else {
                sortType4 = "recent";
                ((BBSCarTabFragment) fragmentList.get(3)).setSortType(sortType4);
            }
        } else {
            txt_sort.setText("最新回复");
            if (currentPage == 0) {
                sortType1 = "last_reply";
                ((BBSCarTabFragment) fragmentList.get(0)).setSortType(sortType1);
            } else if (currentPage == 1) {
                sortType2 = "last_reply";
                ((BBSCarTabFragment) fragmentList.get(1)).setSortType(sortType2);
            } else if (currentPage == 2) {
                sortType3 = "last_reply";
                ((BBSCarTabFragment) fragmentList.get(2)).setSortType(sortType3);
            } else {
                sortType4 = "last_reply";
                ((BBSCarTabFragment) fragmentList.get(3)).setSortType(sortType4);
            }
        }
    }

    @Override
    public void onDismiss() {
        // Undoes the highlighting applied when the sort window opened.
        txt_sort.setTextColor(getResources().getColor(R.color.gray33));
        xiala.setTextColor(getResources().getColor(R.color.gray_99));
        xiala.setText(getResources().getString(R.string.icon_font_down_arrow_solid));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CGlobal.isShowingDialog acts as a one-shot flag: the dialog shows on this resume and the
        // flag is cleared, so later resumes skip it until it is set again.
        if (CGlobal.isShowingDialog) {
            ForumShareUtil.showAskRidersDialog(this);
            CGlobal.isShowingDialog = false;
        }
    }

    public void sendAttentionCar() {
        // A TreeMap keeps the request parameters sorted by key.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("obj_id", typeId + "");
        // The action comes from the current isAttention: "unfollow" when already following,
        // "follow" otherwise.
        if (isAttention) {
            params.put("action", "unfollow");
        } else {
            params.put("action", "follow");
        }

        // 加入 follow_type 参数并创建接口服务
        BBSService service = StringUtils.putParamAndCreateService(params,
                "follow_type", "category", 13, BBSService.class);
        // The request runs on the io scheduler, the result is handled on the main thread, and the
        // subscription is ended at the DESTROY event.
        service.getAttentionCar(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).safeSubscribe(new BaseObserver() {
            @Override
            protected void onResponse(boolean isSuccess, Object response) {
                // isAttention flips only on success, so a failed request leaves the button
                // unchanged and the next tap repeats the same action. followStateChanged records
                // the change in a shared flag for code elsewhere to read.
                if (isSuccess) {
                    AppConfig.followStateChanged = true;
                    if (isAttention) {
                        NotifyMsgHelper.showMessage(BBSInterestActivity.this,
                                getResources().getString(R.string.hint_cancel_attention_success),
                                false);
                        isAttention = false;
                    } else {
                        NotifyMsgHelper.showMessage(BBSInterestActivity.this,
                                getResources().getString(R.string.hint_attention_success),
                                false);
                        isAttention = true;
                    }
                    initAttention();

                }
            }
        });
    }

    /**
     * Sends a "clickElement" event that carries only the element id.
     */
    private void addClickElement(String element_id) {
        EventTracker.getInstance().trackElementClick("clickElement", element_id, null, null);
    }

    /**
     * viewName is the event name and orderId is passed in the element id slot.
     */
    private void showElement(String viewName, String orderId) {
        EventTracker.getInstance().trackElementClick(viewName, orderId, null, null);
    }

    /**
     * Builds a JSON event with elementId, adding objId only when it is non-empty; if building the
     * JSON throws, the trace is printed and no event is sent.
     */
    private void clickElementTrack(String element_id, String obj_id) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("elementId", element_id);
            if (!TextUtils.isEmpty(obj_id)) {
                mJsonObject.put("objId", obj_id);
            }
            EventTracker.getInstance().trackJsonEvent("clickElement", mJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
