/*
 * Drives an Android home screen that shows the user's default car, a grid of advertised service
 * floors, banners, a flash-sale strip with a countdown, hot news, paged recommendation lists and a
 * city picker. The activity is the view for two presenters. HeadPresenter loads the car and
 * answers through showPriviRa or showDefoultCar. HomeServisePresenter loads every other block and
 * answers through the set… callbacks, which fill adapters and size views from
 * ScreenUtil.screenWidth. Loads are posted from onCreate, onResume, pull-to-refresh and city
 * changes, and reaching the bottom pages list B, then E, then the find list. Receivers, the sticky
 * EventBus subscription and the location helper are set up in onCreate and released in onDestroy.
 */
package cn.DorteMex.Activity.MyHome;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.ChePinAdapter;
import cn.DorteMex.Activity.Adapter.DanPinTuiJianAdapter;
import cn.DorteMex.Activity.Adapter.HomeServiseBAdapter;
import cn.DorteMex.Activity.Adapter.HotNewsAdapter;
import cn.DorteMex.Activity.Adapter.MiaoshaAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.CarBrandActivity;
import cn.DorteMex.Activity.CarItemActivityOld;
import cn.DorteMex.Activity.HomeSearchActivity;
import cn.DorteMex.Activity.Location.LocationActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity;
import cn.DorteMex.Activity.Maintenance.view.LingDangAnimationView;
import cn.DorteMex.Activity.MessageManage.MessageListActivity;
import cn.DorteMex.Activity.MessageManage.entity.MessageNumEntity;
import cn.DorteMex.Activity.MyHome.adapter.FindAdapter;
import cn.DorteMex.Activity.MyHome.adapter.GalleryAdapter;
import cn.DorteMex.Activity.MyHome.adapter.HomeServiseEAdapter;
import cn.DorteMex.Activity.MyHome.presenter.HeadPresenter;
import cn.DorteMex.Activity.MyHome.presenter.HomeServisePresenter;
import cn.DorteMex.Activity.MyHome.presenter.impl.HeadPresenterImpl;
import cn.DorteMex.Activity.MyHome.presenter.impl.HomeServisePresenterImpl;
import cn.DorteMex.Activity.MyHome.homeModel.entity.AdvertiseFloor;
import cn.DorteMex.Activity.MyHome.homeModel.entity.AdvertiseFloorB;
import cn.DorteMex.Activity.MyHome.homeModel.entity.FindEntity;
import cn.DorteMex.Activity.MyHome.homeModel.entity.HomeRemindBeen;
import cn.DorteMex.Activity.MyHome.homeModel.entity.TwoFloorChild;
import cn.DorteMex.Activity.MyHome.homeView.HomeCarView;
import cn.DorteMex.Activity.MyHome.homeView.HomeDataView;
import cn.DorteMex.Activity.MyHome.homeView.HomeScrollListener;
import cn.DorteMex.Activity.MyHome.homeView.HomeViewListener;
import cn.DorteMex.Activity.NewFound.Util.CurrentUserChecker;
import cn.DorteMex.Activity.NewMaintenance.MaintenanceUtil;
import cn.DorteMex.Activity.Store.HomeToMdCallback;
import cn.DorteMex.Service.UpdateDefaultCarService;
import cn.DorteMex.android.R;
import cn.DorteMex.common.CountdownTime;
import cn.DorteMex.common.location.LocationHelper;
import cn.DorteMex.domain.Article;
import cn.DorteMex.domain.Brand;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.MiaoSha;
import cn.DorteMex.domain.Vehicle;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.ListUtil;
import app.location.LocationPrefs;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.Activity.home.view.MessageUtil;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.config.AppConfig;
import cn.DorteMex.util.logger.Logger;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.view.HomeMarginView;
import cn.DorteMex.view.MiaoShaScrollView;
import cn.DorteMex.view.PullRefreshHomeLayout;
import cn.DorteMex.widget.FListView;
import cn.DorteMex.widget.FrescoImageView;
import cn.DorteMex.widget.HomeScrollView;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;
import cn.DorteMex.widget.home.HomeBanner;
import cn.DorteMex.widget.home.HomeBannerT;
import cn.DorteMex.widget.home.HomeDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;

import org.json.JSONException;
import org.json.JSONObject;

import pageindicator.indicator.RoundCornerIndicaor;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as click listener for the fixed views, as the view for both presenters, as the action
 * callback for banners and adapters, as the location listener and as the pull-to-refresh listener.
 * All of these feed the shared fields declared below.
 */
public class OldHomeActivity extends BaseActivity implements View.OnClickListener, HomeDataView, HomeViewListener,
        HomeCarView, LocationHelper.LocationListener, PullRefreshHomeLayout.OnRefreshListener {

    /**
     * Used only by onActivityResult, and only after SelectArea has set IsJumpToMD, to report that
     * a city was chosen. It stays null unless setMyHomeToMd is called, and the null check there
     * skips the report.
     */
    private HomeToMdCallback MyHomeToMd;

    public void setMyHomeToMd(HomeToMdCallback mCallback) {
        this.MyHomeToMd = mCallback;
    }

    /**
     * Set while the default car is being imported (broadcast type 0) or after showDefoultCar has
     * shown the no-car text once. showDefoultCar reads it so it does not reset the no-car views
     * again, and onPause clears it.
     */
    private Boolean isUpdatCar = false;
    private Dialog dialog;
    private ViewStub viewstub_myhome_nocar;
    /**
     * Pull-to-refresh container; its spinner is stopped by setFloorOneData and
     * noAdvertiseFirstData.
     */
    private PullRefreshHomeLayout layout;
    private LinearLayout locLayout;
    private TextView locText, messageTip;
    private FrescoImageView myhome_carband;
    private TextView myhome_carname;
    private ImageView myhome_editdistance_img;
    private TextView myhome_carlc;
    private FrameLayout home_tools_layou;
    private LinearLayout head_carLayout, myhome_nocat_layout, myhome_car_updateing_layout, loadmore, home_remind_close;
    private ImageView head_carLayout_carbandpic, kefu_img, tuhu_img;
    private TextView head_carLayout_carbandname, myhoem_car_no, remind_text, remind_type_text;
    private RelativeLayout myhome_carinfo_layout, kefu_lay;
    private RoundCornerIndicaor indicatorA, indicatorT;
    private HomeBanner bannerA;
    private HomeBannerT bannerT;
    private View homeBannerA, bannnerLayoutA, home_remind, miaosha_more, miaosha_layout;
    private LinearLayout miaoshaLyout, home_remind_look;
    private TextView ttmiaosha, ttyuan, miaosha_hours, miaosha_minute, miaosha_second;
    private ListView severseBListView, severseEListView, findListView;
    private FListView danpin_tuijian_list, mFListView;
    private NewsHotBanner hot_news;
    private HomeScrollView homeScrollView;
    /**
     * The single running flash-sale countdown; startCountDownTimer cancels it before replacing it.
     */
    private MiaoShaCountdownTimer myCountStarting;
    private RecyclerView home_tools;
    private HomeServiseBAdapter serviseBAdapter;
    private MiaoshaAdapter miaoshaAdapter;
    private HomeServiseEAdapter serviseEAdapter;
    private FindAdapter findAdapter;
    private HotNewsAdapter HotNewsAdapter;
    private GalleryAdapter galleryAdapter;
    private DanPinTuiJianAdapter mDanPinTuiJianAdapter;
    /**
     * Current car, or null when none is loaded. Most click handlers and adverts pass it on, so
     * they may receive null.
     */
    private PriviRaDetailModel priviRaDetailModel;
    private HomeServisePresenter homeServisePresenter;
    private HeadPresenter headPresenter;
    private LinearLayout findLayout;
    /**
     * Small title of core-service floor 0. checTirePrice reads it to fill the first tip when the
     * car has no tire spec.
     */
    private String tireTips = "";
    /**
     * Guards the one-time ViewStub inflation in showDefoultCar, because a ViewStub can be inflated
     * only once.
     */
    private Boolean isInflate = false;
    private FinalBitmap fb;
    private HomeMarginView view_D;
    /**
     * The four core-service arrays are parallel: index i in each names the layout, icon, title and
     * tip of slot i. setFloorOne fills them from a list of exactly four floors, in this order.
     */
    private int coreservicesayoutId[] = {R.id.core_service_one_layout, R.id.core_service_two_layout,
            R.id.core_service_three_layout, R.id.core_service_fou_layout};
    private int coreservicesImgId[] = {R.id.core_service_one_img, R.id.core_service_two_img, R.id.core_service_three_img,
            R.id.core_service_four_img};
    private int coreservicesNameId[] = {R.id.core_service_one_name, R.id.core_service_two_name, R.id.core_service_three_name,
            R.id.core_service_four_name};
    private int coreservicesTipId[] = {R.id.core_service_one_tip, R.id.core_service_two_tip, R.id.core_service_three_tip,
            R.id.core_service_four_tip};
    /**
     * Eleven image slots of the second floor. setFloorTwo fills them only when exactly eleven
     * floors arrive, in this order, and initView gives slot f double width.
     */
    private int businessservicesImgId[] = {R.id.business_service_a, R.id.business_service_b, R.id.business_service_c,
            R.id.business_service_d, R.id.business_service_e, R.id.business_service_f, R.id.business_service_g,
            R.id.business_service_h, R.id.business_service_i, R.id.business_service_j, R.id.business_service_k};
    /**
     * Four image slots of service block A. initSverseA sizes each one separately, and setServiceA
     * fills them from exactly four floors.
     */
    private int severImagA[] = {R.id.iv_home_banner_1, R.id.iv_home_banner_2, R.id.iv_home_banner_3,
            R.id.iv_home_banner_4};
    /**
     * page counts the pages of list B requested so far, and pageAll is the total reported by
     * setServiceB. onScrollBottom asks for the next page while page < pageAll.
     */
    private int page = 0, pageAll = 1;
    private int page_D = 0, pageAll_D = 1;
    /**
     * True during a pull-to-refresh. The scroll view's touch listener returns it, so touches are
     * consumed and scrolling stops until a first-floor or no-data callback clears it.
     */
    private Boolean isRefresh = false;
    /**
     * Paging counters for list E, which advance only after list B is exhausted.
     */
    private int page_E = 0, pageAll_E = 1;
    private Boolean isNewUser = false;
    /**
     * Receives the default-car change broadcast registered in onCreate and hands the intent to
     * updatePriviRa, which reads its type extra.
     */
    private BroadcastReceiver carUpratReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            updatePriviRa(intent);
        }

    };
    /**
     * Refreshes the message badge each time the message broadcast arrives.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MessageUtil.updateMessageBadge(OldHomeActivity.this, messageTip);
        }
    };
    private LocationHelper mLocationUtil;
    /**
     * Set when the message list or login screen is opened, so onResume refreshes the badge once on
     * return and then clears it.
     */
    private boolean isRegetMessageNum = false;
    /**
     * Stops showDefoultCar from starting UpdateDefaultCarService more than once between two
     * onPause calls.
     */
    private boolean isOne = false;
    /**
     * True while a suggested-maintenance request is pending. getSuggestBaoYang sets it, and
     * setSuggestBaoYang clears it when the answer comes back.
     */
    private boolean isOneSuggestBaoYang = false;
    private boolean isKefuShow = false;
    /**
     * Set by SelectArea so that the next city result is also reported through MyHomeToMd. It is
     * cleared after that one report.
     */
    private boolean IsJumpToMD = false;
    /**
     * Holds the 3-second reminder timer from getHomeRemind so onDestroy can cancel it.
     */
    private Subscription mSubscription;
    private ChePinAdapter mChePinAdapter;
    /**
     * Paging counters for the find list, the last source that onScrollBottom pages through.
     */
    private int findpage = 0, findpageAll = 1;
    private MiaoShaScrollView MiaoSha_ScrollView;
    private String remind_type;
    private boolean isRemindClose = false;

    /**
     * Sets the customer-service button's visibility from the global config, where only the value
     * "1" shows it. A missing config or a missing switch hides the button and asks the presenter
     * for the switch. closeOrOpenKeFu applies such a value with the same "1" rule.
     */
    private void initKeFu() {
        if (AppConfig.config != null) {
            if (AppConfig.config.getKefukaiguan() != null) {
                if ("1".equals(AppConfig.config.getKefukaiguan())) {
                    isKefuShow = true;
                } else {
                    isKefuShow = false;
                }
            } else {
                isKefuShow = false;
                getHomeServisePresenter().loadKeFuSwitch(this);
            }
        } else {
            isKefuShow = false;
            //增加重新获取开关方法
            getHomeServisePresenter().loadKeFuSwitch(this);
        }

        LogUtil.info("-------KaiGuan--------isKefuShow----" + isKefuShow);
        hideOrShowKeFu(isKefuShow);
    }

    /**
     * Fades the customer-service button in or out over 500 ms and sets its final visibility at
     * once. It is called from initKeFu, from closeOrOpenKeFu and from the scroll listener, which
     * hides the button whenever the header hides.
     */
    private void hideOrShowKeFu(boolean show) {
        Animation anim = null;
        if (show) {
            anim = new AlphaAnimation(0f, 1f);
        } else {
            anim = new AlphaAnimation(1f, 0f);
        }
        anim.setDuration(500);
        kefu_lay.startAnimation(anim);
        if (show) {
            kefu_lay.setVisibility(View.VISIBLE);
        } else {
            kefu_lay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and the header and finish flags are set before BaseActivity's onCreate runs.
        setContentView(R.layout.activity_new_my_home);
        setNeedHead(false);
        setFinishDh(false);
        super.onCreate(savedInstanceState);

        // Every size computed in initView and in later callbacks scales from this static width, so
        // it must be known before initView. It is measured only while it is still 0.
        if (ScreenUtil.screenWidth == 0) {
            ScreenUtil.screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        }
        // FinalBitmap loads every remote image on this screen, including the car logo, floor icons
        // and banners.
        fb = FinalBitmap.create(this);
        this.isNewUser = getIsNewUser();
        // Both receivers are unregistered in onDestroy, which keeps each registration matched by
        // one unregistration.
        registerUptatCarReceiver();
        registerMessagerReceiver();
        // initView has to run before the presenters start, because their callbacks write into the
        // views and adapters it creates.
        initView();

        initPresent();
        initKeFu();
        // 获取位置通知服务
        mLocationUtil = new LocationHelper(this, false);
        mLocationUtil.setLocationListener(this);
        mLocationUtil.startLocation();

        // Sticky registration delivers the most recent MessageNumEntity at once, so a count posted
        // before this activity existed still reaches the badge. Later posts call UpdateMessageNum
        // by name.
        EventBus.getDefault().registerSticky(this, "UpdateMessageNum", MessageNumEntity.class);
    }

    public void UpdateMessageNum(MessageNumEntity event) {
        // The count string is trimmed before ScreenUtil.setMsgCount shows it on the badge.
        ScreenUtil.setMsgCount(messageTip, event.getMessageNum().trim());
    }

    private void registerUptatCarReceiver() {
        registerReceiver(carUpratReceiver, new IntentFilter(
                "cn.tuHu.android.ChangeDefaultCar"));
    }

    private void registerMessagerReceiver() {
        registerReceiver(messageReceiver, new IntentFilter("cn.dortemex.android.message"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending reminder timer so its callback cannot reach the views of a destroyed
        // activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        unregisterReceiver(carUpratReceiver);
        unregisterReceiver(messageReceiver);
        EventBus.getDefault().unregister(this);
        // Dismisses any location dialog still on screen so its window is not left attached to the
        // destroyed activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // mLocationUtil is created in onCreate, so it is non-null by the time onDestroy runs.
        mLocationUtil.release();
    }

    /**
     * Toggles the importing layout and the no-car text only after showDefoultCar has inflated
     * them; before that both are null, and only the flag, the reload and the toast run. A missing
     * extra gives -1, and that or any type other than 0, 1 or 2 is ignored.
     */
    private void updatePriviRa(Intent intent) {
        int type = intent.getIntExtra("type", -1);
        switch (type) {
            case 0:// 注入车型
                isUpdatCar = true;
                if (myhome_car_updateing_layout != null && myhoem_car_no != null) {
                    myhome_car_updateing_layout.setVisibility(View.VISIBLE);
                    myhoem_car_no.setVisibility(View.GONE);
                }
                break;
            case 1:// 已匹配
                isUpdatCar = false;
                if (myhome_car_updateing_layout != null && myhoem_car_no != null) {
                    myhome_car_updateing_layout.setVisibility(View.GONE);
                    myhoem_car_no.setVisibility(View.VISIBLE);
                }
                // After a match the car is fetched again, and the result lands in showPriviRa.
                initHeadPresent();
                break;
            case 2:// 未匹配
                isUpdatCar = false;
                if (myhome_car_updateing_layout != null && myhoem_car_no != null) {
                    myhome_car_updateing_layout.setVisibility(View.GONE);
                    myhoem_car_no.setVisibility(View.VISIBLE);
                }
                showToast("您还没有添加车型，赶快去添加吧");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set when the message or login screen is opened, so the badge is fetched
        // again only after one of those visits.
        if (isRegetMessageNum) {
            MessageUtil.updateMessageBadge(this, messageTip);
            isRegetMessageNum = false;
        }
        // Reloads the car on every resume, so changes made on other screens (mileage, car choice)
        // reach the header, and queues the reminder check.
        initHeadPresent();
        // Login and new-user state may have changed while the user was away, so the coupon slot
        // titles are worked out again.
        updateYouhuiQuanTips();

        // Restores into ScreenManager the maintenance display type that setBaoYangNum cached, when
        // one was saved.
        String numType = PreferenceUtil.getString(OldHomeActivity.this, "SY_BY_NUM_TYPE", "", "");
        if (numType != null && !TextUtils.isEmpty(numType)) {
            ScreenManager.getInstance().setShowType(numType);
        }
        deleteAllBrand();


    }

    /**
     * 每三天清空一次本地的车型品牌
     */
    private void deleteAllBrand() {
        // The last clear time is kept in the UpdateTime preferences. On first run it defaults to
        // 0, so the check passes at once. The window is 3*24*60*60*1000 = 259,200,000 ms. Example:
        // a clear at time T keeps the cache on a resume at T + 2 days and clears it again on one
        // after T + 3 days.
        long lastUpdateTime = PreferenceUtil.getLong(this, "lastUpdateTime", 0, "UpdateTime");
        if (lastUpdateTime + 3 * 24 * 60 * 60 * 1000 < System.currentTimeMillis()) {
            PreferenceUtil.putLong(this, "lastUpdateTime", System.currentTimeMillis(), "UpdateTime");
            FinalDb.create(this).deleteAll(Brand.class);
            FinalDb.create(this).deleteAll(Vehicle.class);
        }
    }

    /**
     * Asks for suggested maintenance only when a car is loaded and no request is pending. The flag
     * is cleared when setSuggestBaoYang answers, so repeated showPriviRa calls do not stack
     * requests.
     */
    private void getSuggestBaoYang() {
        if (priviRaDetailModel != null && !isOneSuggestBaoYang) {
            isOneSuggestBaoYang = true;
            getHomeServisePresenter().requestSuggestBaoYang(this, getUserid(), priviRaDetailModel);
        }
    }

    /**
     * Core-service floor 3, stored by setFloorOneData so updateYouhuiQuanTips can redo its titles
     * on each resume.
     */
    private AdvertiseFloor YouHuiQuanFloor;

    /**
     * Does nothing until the first floor list has arrived. Logged-in users not flagged as new get
     * the floor's normal titles. Everyone else gets the NewUserBigTitle and NewUserSmallTitle
     * values, but only when both keys exist; otherwise the slot keeps its current text. This is
     * the same rule setFloorOneData applies to slot 3.
     */
    private void updateYouhuiQuanTips() {
        if (YouHuiQuanFloor != null) {
            Boolean isNewUser = getIsNewUser();
            TextView core_service_four_name = (TextView) findView(R.id.core_service_four_name);
            TextView core_service_four_tip = (TextView) findView(R.id.core_service_four_tip);
            Map keyvaluelenth = YouHuiQuanFloor.getKeyvaluelenth();
            if (!isNewUser && !TextUtils.isEmpty(getUserid())) {
                core_service_four_name.setText(YouHuiQuanFloor.getBigtitle());
                core_service_four_tip.setText(YouHuiQuanFloor.getSmalltitle());
            } else {
                if (keyvaluelenth != null && keyvaluelenth.containsKey("NewUserBigTitle") && keyvaluelenth.containsKey("NewUserSmallTitle")) {
                    core_service_four_name.setText(keyvaluelenth.get("NewUserBigTitle") + "");
                    core_service_four_tip.setText(keyvaluelenth.get("NewUserSmallTitle") + "");
                }
            }
        }
    }


    /**
     * Binds every fixed view, sizes it from the screen width and builds the block adapters. Every
     * later callback assumes these fields are set.
     */
    private void initView() {

        messageTip = (TextView) findViewById(R.id.home_message_tip);
        homeScrollView = findView(R.id.home_scrollview);
        layout = (PullRefreshHomeLayout) findViewById(R.id.swipeRefreshLayout);
        layout.setOnRefreshListener(this);
        homeScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return isRefresh;
            }
        });

        // The car info strip is moved by the scroll listener below as the header hides and shows.
        final View carInfoView = findView(R.id.homehead_carinfo_view);

        // Hiding the header slides the car strip up and hides the customer-service button, and
        // showing the header reverses both. Reaching the bottom drives paging through
        // onScrollBottom.
        homeScrollView.setScrollViewListener(new HomeScrollListener() {
            @Override
            public void onHideHeader() {
                hideViews(carInfoView);
                hideOrShowKeFu(false);
            }

            @Override
            public void onShowHeader() {
                showViews(carInfoView);
                hideOrShowKeFu(true);
            }

            @Override
            public void onReachBottom() {
                onScrollBottom();
            }
        });

        loadmore = (LinearLayout) findView(R.id.myhome_loadmore);
        locLayout = (LinearLayout) findView(R.id.home_loc_layout);
        locLayout.setOnClickListener(this);
        findView(R.id.home_search).setOnClickListener(this);
        findView(R.id.home_message).setOnClickListener(this);
        locText = (TextView) findView(R.id.home_loc_text);
        // The location label and ScreenManager's city, province and city id start from the values
        // saved in the location preference file, before any new location result arrives.
        locText.setText(PreferenceUtil.getString(OldHomeActivity.this, "", "", "tuhu_location"));
        ScreenManager.getInstance().setMd_City(PreferenceUtil.getString(OldHomeActivity.this, "", "", "tuhu_location"));
        ScreenManager.getInstance().setMd_Province(PreferenceUtil.getString(OldHomeActivity.this, "PP", "", "tuhu_location"));
        ScreenManager.getInstance().setMD_CityId(PreferenceUtil.getString(OldHomeActivity.this, "CityId", "", "tuhu_location"));
        myhome_carband = (FrescoImageView) findView(R.id.myhome_carband);
        myhome_carband.setOnClickListener(this);
        myhome_carname = (TextView) findView(R.id.myhome_carname);
        myhome_carname.setOnClickListener(this);
        myhome_editdistance_img = (ImageView) findView(R.id.myhome_editdistance_img);
        myhome_carlc = (TextView) findView(R.id.myhome_carlc);
        myhome_carinfo_layout = (RelativeLayout) findView(R.id.myhome_carinfo);
        viewstub_myhome_nocar = (ViewStub) findView(R.id.viewstub_myhome_nocar);
        findView(R.id.myhome_editdistance).setOnClickListener(this);
        // The car logo is a square of 1/14 of the screen width, vertically centred. Example: a 720
        // px screen gives 51 px after integer division.
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(ScreenUtil.screenWidth * 1 / 14,
                ScreenUtil.screenWidth * 1 / 14);
        l.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        myhome_carband.setLayoutParams(l);
        head_carLayout = (LinearLayout) findView(R.id.home_heard_car_layout);
        head_carLayout.setOnClickListener(this);
        head_carLayout_carbandpic = (ImageView) findView(R.id.myhome_head_carband);
        head_carLayout_carbandname = (TextView) findView(R.id.myhome_head_carname);
        tuhu_img = (ImageView) findView(R.id.tuhu_img);

        LinearLayout.LayoutParams sp;
        // Only slots 0 and 1 get this activity as click listener here. Slots 2 and 3 get their
        // listeners in setFloorOneData, once their floors are known.
        for (int i = 0; i < coreservicesayoutId.length; i++) {
            View coreServicesLayout = findViewById(coreservicesayoutId[i]);
            if (i == 0 || i == 1) {
                coreServicesLayout.setOnClickListener(this);
            }
            // Each slot is 168/720 of the screen width wide and 180/168 of that high, worked out
            // left to right in integers. Example: 720 px gives 168 x 180, and 1080 px gives 252 x
            // 270. A 5 dp right margin separates the slots.
            sp = new LinearLayout.LayoutParams(ScreenUtil.screenWidth * 168 / 720,
                    ScreenUtil.screenWidth * 168 / 720 * 180 / 168);
            sp.setMargins(0, 0, DensityUtil2.dipToPx(this, 5), 0);
            coreServicesLayout.setLayoutParams(sp);

        }
        // Core-service icons are squares of 1/12 of the screen width, centred horizontally.
        // Example: a 720 px screen gives 60 px.
        for (int i = 0; i < coreservicesImgId.length; i++) {
            View coreServicesImg = findViewById(coreservicesImgId[i]);
            RelativeLayout.LayoutParams iv = new RelativeLayout.LayoutParams(ScreenUtil.screenWidth * 1 / 12,
                    ScreenUtil.screenWidth * 1 / 12);
            iv.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            coreServicesImg.setLayoutParams(iv);
        }
        for (int i = 0; i < businessservicesImgId.length; i++) {
            View businessServicesImg = findViewById(businessservicesImgId[i]);
            // Four columns share the screen width minus 1.5 dp, and slot f spans two columns plus
            // 0.5 dp. Every slot is 2/9 of the screen width high, so a 720 px screen gives 160 px.
            int w = (ScreenUtil.screenWidth - DensityUtil2.dipToPx(this, 1.5f)) * 1 / 4;
            if (businessservicesImgId[i] == R.id.business_service_f) {
                w = w * 2 + DensityUtil2.dipToPx(this, 0.5f);
            }
            sp = new LinearLayout.LayoutParams(w,
                    ScreenUtil.screenWidth * 2 / 9);
            businessServicesImg.setLayoutParams(sp);
        }
        initSeverTools();

        hot_news = (NewsHotBanner) findViewById(R.id.hot_news);
        kefu_lay = (RelativeLayout) findView(R.id.kefu_lay);
        kefu_lay.setOnClickListener(this);
        kefu_img = (ImageView) findView(R.id.kefu_img);
        kefu_img.setOnClickListener(this);
        home_remind = findView(R.id.view_home_remind);
        home_remind_close = (LinearLayout) findView(R.id.close_home_remind);
        home_remind_close.setOnClickListener(this);
        home_remind_look = (LinearLayout) findView(R.id.home_remind_look);
        home_remind_look.setOnClickListener(this);
        remind_text = (TextView) findView(R.id.remind_text);
        remind_type_text = (TextView) findView(R.id.remind_type_text);


        // Block setup. Each of these must run before the matching set… callback can arrive.
        initSverseA();
        initMiaoSha();
        initSverseB();
        initSverseD();
        initSverseE();
        initFindView();
    }

    private void initFindView() {
        findLayout = (LinearLayout) findView(R.id.home_find_view);
        findListView = (ListView) findView(R.id.home_find_list);
        findAdapter = new FindAdapter(this);
        findListView.setAdapter(findAdapter);
    }

    /**
     * Prepares both forms of the tools block: a horizontal RecyclerView and a paged banner.
     * setToolsData picks one by item count. The row height is screenWidth / 6 * 55 / 60, so a 720
     * px screen gives 120 * 55 / 60 = 110 px.
     */
    private void initSeverTools() {
        home_tools_layou = (FrameLayout) findView(R.id.bannner_layout_t);
        bannerT = (HomeBannerT) home_tools_layou.findViewById(R.id.home_banner_t);
        indicatorT = (RoundCornerIndicaor) home_tools_layou.findViewById(R.id
                .home_banner_indicator_t);
        int first_adv_hight = ScreenUtil.screenWidth / 6 * 55 / 60;
        home_tools = (RecyclerView) findView(R.id.home_recyclerview_horizontal);
        LinearLayoutManager ms = new LinearLayoutManager(this);

        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        home_tools.setLayoutManager(ms);
        android.widget.LinearLayout.LayoutParams ph = new android.widget.LinearLayout.
                LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, first_adv_hight);
        home_tools.setLayoutParams(ph);
        galleryAdapter = new GalleryAdapter(this);
        home_tools.setAdapter(galleryAdapter);
    }

    /**
     * Pages through the sources in a fixed order: list B until page reaches pageAll, then list E,
     * then the find list. Once all three are exhausted, the load-more footer is hidden. Example:
     * with pageAll 2 and pageAll_E 1, three bottom events request B page 1, B page 2 and E page 1.
     * The find block's margin view is revealed just before its next page is requested.
     */
    private void onScrollBottom() {
        if (page < pageAll) {
            page = page + 1;
            getHomeServisePresenter().loadServiceBPage(context, page);
        } else if (page_E < pageAll_E) {
            page_E = page_E + 1;
            getHomeServisePresenter().loadServiceEPage(context, page_E);
        } else if (findpage < findpageAll) {
            if (!findLayout.isShown()) {
                view_D.setVisibility(View.VISIBLE);
            }
            findpage = findpage + 1;
            getHomeServisePresenter().loadFindPage(context, findpage);
        } else {
            if (loadmore.isShown()) {
                loadmore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Moves the car strip back to its place. With a car loaded, it also brings the logo image back
     * and hides the compact car header.
     */
    private void showViews(View carInfoView) {
        carInfoView.animate().translationY(0)
                .setInterpolator(new AccelerateInterpolator(2));
        if (priviRaDetailModel != null) {
            tuhu_img.setVisibility(View.VISIBLE);
            tuhu_img.animate().translationY(0).setInterpolator(new AccelerateInterpolator(2));
            head_carLayout.setVisibility(View.GONE);
            head_carLayout.animate().translationY(carInfoView.getHeight()).setInterpolator(new AccelerateInterpolator(2));
        }
    }

    /**
     * Moves the car strip up by its own height. With a car loaded, the compact car header takes
     * the place of the logo image.
     */
    private void hideViews(View carInfoView) {
        carInfoView.animate().translationY(-carInfoView.getHeight())
                .setInterpolator(new AccelerateInterpolator(2));
        if (priviRaDetailModel != null) {

            tuhu_img.setVisibility(View.GONE);
            tuhu_img.animate().translationY(-carInfoView.getHeight()).setInterpolator(new AccelerateInterpolator(2));
            head_carLayout.setVisibility(View.VISIBLE);
            head_carLayout.animate().translationY(0).setInterpolator(new AccelerateInterpolator(2));
        }
    }

    /**
     * The car load is queued first. Every presenter call is posted to the decor view, so it runs
     * on the main thread after onCreate has returned and all views exist.
     */
    private void initPresent() {
        initHeadPresent();
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                getHomeServisePresenter().loadHomeConfig(OldHomeActivity.this);
            }
        });

        initHomeServisePresent();

    }

    /**
     * Requests every service block. onRefresh, onActivityResult and the location dialog call it
     * again to reload them all. Each block gets its own post, so each load runs as a separate
     * main-thread message.
     */
    private void initHomeServisePresent() {
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                getHomeServisePresenter().loadAdvertiseFloors(OldHomeActivity.this);
            }
        });

        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                getHomeServisePresenter().loadBanners(OldHomeActivity.this);
            }
        });
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                getHomeServisePresenter().loadServiceTools(OldHomeActivity.this);
            }
        });

        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                getHomeServisePresenter().loadHotNews(OldHomeActivity.this);
            }
        });

        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                getHomeServisePresenter().loadMiaoSha(OldHomeActivity.this);
            }
        });
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                getHomeServisePresenter().loadFind(OldHomeActivity.this);
            }
        });
    }

    /**
     * Waits 3 seconds before asking for the reminder and delivers the timer on the main thread.
     * The text is built from the car held by ScreenManager, not from this activity's field. The
     * request is sent only when a user id and a non-empty text exist. When isNeedPost says no, the
     * reminder bar is hidden at once.
     */
    private void getHomeRemind() {
        if (isNeedPost()) {
            // 延迟3秒后请求保养提醒
            mSubscription = Observable.timer(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            String remindText = "";
                            PriviRaDetailModel priviRaModel = ScreenManager.getInstance().getPriviRaDetailModel();
                            if (priviRaModel != null) {
                                remindText = MaintenanceUtil.buildRemindText(priviRaModel);
                            }
                            if (!TextUtils.isEmpty(CurrentUserChecker.getInstance().getUserId(OldHomeActivity.this))
                                    && !TextUtils.isEmpty(remindText)) {
                                getHomeServisePresenter().requestHomeReminder(OldHomeActivity.this,
                                        CurrentUserChecker.getInstance().getUserId(OldHomeActivity.this), remindText);
                            }
                        }
                    });
        } else {
            home_remind.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false when no car is loaded. Otherwise it reads a JSON list of car ids and last
     * close times from preferences. A missing or empty list, or no entry for this car's PKID,
     * means post. An entry closed within 30 days (2,592,000,000 ms) suppresses the post, while a
     * close time of 0 or older allows it. Example: a close 10 days ago is 864,000,000 ms, below
     * the limit, so false.
     */
    private boolean isNeedPost() {
        boolean isNeedPost = false;
        if (priviRaDetailModel != null) {
            Gson gson = new Gson();
            String stringSp = "";
            stringSp = PreferenceUtil.getString(this, "lastremindtime", "", "home_lastremindtime");
            List<HomeRemindBeen> homeRemindBeens = gson.fromJson(stringSp,
                    new TypeToken<List<HomeRemindBeen>>() {
                    }.getType());
            if (homeRemindBeens == null || homeRemindBeens.isEmpty()) {
                isNeedPost = true;
            } else {
                boolean isGetCarID = false;
                long time = 0;
                for (int i = 0; i < homeRemindBeens.size(); i++) {
                    if (TextUtils.equals(homeRemindBeens.get(i).getCarID(), priviRaDetailModel.getPKID())) {
                        isGetCarID = true;
                        time = homeRemindBeens.get(i).getLastCloseTime();
                        break;
                    }
                }
                if (!isGetCarID) {
                    return true;
                }
                // The 1000L literal makes the product a long; in int arithmetic 2,592,000,000
                // would overflow Integer.MAX_VALUE and turn negative.
                if (time > 0 && (System.currentTimeMillis() - time) < (1000L * 60 * 60 * 24 * 30)) {
                    isNeedPost = false;
                } else {
                    isNeedPost = true;
                }

            }
        }
        return isNeedPost;
    }

    private void initSverseE() {

        severseEListView = (ListView) findView(R.id.home_severseE_list);
        serviseEAdapter = new HomeServiseEAdapter(this);
        severseEListView.setAdapter(serviseEAdapter);

    }

    private void initSverseD() {
        view_D = (HomeMarginView) findView(R.id.home_seversD);
        danpin_tuijian_list = (FListView) findViewById(R.id.danpin_tuijian_list);
        mDanPinTuiJianAdapter = new DanPinTuiJianAdapter(this);
        danpin_tuijian_list.setAdapter(mDanPinTuiJianAdapter);

    }

    private void initSverseC() {
        findView(R.id.rl_car_item_container).setOnClickListener(this);
        mFListView = (FListView) findViewById(R.id.flist);
        mChePinAdapter = new ChePinAdapter(this);
        mFListView.setAdapter(mChePinAdapter);
    }

    private void initSverseB() {
        severseBListView = (ListView) findView(R.id.home_severseB_list);
        serviseBAdapter = new HomeServiseBAdapter(this);
        severseBListView.setAdapter(serviseBAdapter);

    }

    /**
     * Created lazily, so posted runnables, callbacks and click handlers all share one presenter
     * instance.
     */
    private HomeServisePresenter getHomeServisePresenter() {
        if (homeServisePresenter == null) {
            homeServisePresenter = new HomeServisePresenterImpl(this);
        }
        return homeServisePresenter;
    }

    private void initMiaoSha() {
        MiaoSha_ScrollView = (MiaoShaScrollView) findViewById(R.id.MiaoSha_ScrollView);
        miaoshaLyout = (LinearLayout) findViewById(R.id.miaosha);
        ttmiaosha = (TextView) findViewById(R.id.ttmiaosha);
        ttyuan = (TextView) findViewById(R.id.ttyuan);
        miaosha_hours = (TextView) findViewById(R.id.miaosha_hours);
        miaosha_minute = (TextView) findViewById(R.id.miaosha_minute);
        miaosha_second = (TextView) findViewById(R.id.miaosha_second);
        miaosha_layout = findViewById(R.id.miaosha_layout);
    }

    /**
     * Sizes the four A images in 30ths of the screen width, all with an 8/9 height ratio: one tall
     * left tile and three right tiles. Example for 720 px: slot 0 is 288 x 384 plus 0.5 dp, slot 1
     * is 432 x 192, and slots 2 and 3 are 216 x 192 each. The left tile therefore spans both right
     * rows.
     */
    private void initSverseA() {
        homeBannerA = findView(R.id.home_banner_layoutA);
        bannerA = (HomeBanner) homeBannerA.findViewById(R.id.home_banner);
        bannnerLayoutA = homeBannerA.findViewById(R.id.bannner_layout);
        indicatorA = (RoundCornerIndicaor) bannnerLayoutA.findViewById(R.id
                .home_banner_indicator);
        for (int i = 0; i < severImagA.length; i++) {
            View serverLayout = findViewById(severImagA[i]);
            switch (i) {
                case 0:
                    android.widget.LinearLayout.LayoutParams ph = new android.widget.LinearLayout
                            .LayoutParams(ScreenUtil.screenWidth * 12 / 30, ScreenUtil
                            .screenWidth * 18 / 30 * 8 / 9 + DensityUtil2.dipToPx(this, 0.5f));
                    serverLayout.setLayoutParams(ph);
                    break;
                case 1:
                    RelativeLayout.LayoutParams ps = new RelativeLayout.LayoutParams(ScreenUtil
                            .screenWidth * 18 / 30, ScreenUtil.screenWidth * 18 / 2 / 30 * 8 / 9);
                    serverLayout.setLayoutParams(ps);
                    break;
                case 2:
                case 3:
                    android.widget.LinearLayout.LayoutParams lps = new android.widget
                            .LinearLayout.LayoutParams(ScreenUtil.screenWidth * 18 / 2 / 30, ScreenUtil.screenWidth * 18 / 2 / 30 * 8 / 9);
                    serverLayout.setLayoutParams(lps);
                    break;
            }

        }
    }

    /**
     * Creates the head presenter once and posts two tasks: the car load, whose result lands in
     * showPriviRa or showDefoultCar, and then the reminder check. The reminder check reads
     * priviRaDetailModel, so it uses whichever car is stored when it runs.
     */
    private void initHeadPresent() {
        if (headPresenter == null) {
            headPresenter = new HeadPresenterImpl(this);
        }
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                headPresenter.loadPriviRa(OldHomeActivity.this);
            }
        });
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                //获取推送建议
                getHomeRemind();
            }
        });
    }


    /**
     * Stores the new car and keeps the previous one for comparison. A change of PKID, engine
     * number, frame number or any part of the plate checks the Wz status again. When PKID,
     * displacement, year, mileage, months on road and tire spec all match, only suggested
     * maintenance is requested and the UI stays as it is. Any exception while comparing, such as a
     * null field, returns early with the new car stored but the header not redrawn.
     */
    @Override
    public void showPriviRa(PriviRaDetailModel priviRaModel) {
        PriviRaDetailModel temp = this.priviRaDetailModel;// 备份的临时对象
        this.priviRaDetailModel = priviRaModel;
        String pkid = priviRaModel.getPKID();// 车型主键
        String newPailiang = priviRaModel.getPaiLiang();// 排量
        String newNian = priviRaModel.getNian();// 年份
        String distance = priviRaModel.getTripDistance();
        String onRoadMonth = priviRaModel.getOnRoadMonth();
        String tire = priviRaModel.getPeltaVikForSingle();//轮胎规格
        String newEngineNO = priviRaModel.getEngineno();//发动机号
        String newFrameNO = priviRaModel.getClassno();//车架号
        String Carno_Province = priviRaModel.getCarno_Province();
        String Carno_City = priviRaModel.getCarno_City();
        String CarnoNum = priviRaModel.getCarNumber();
        try {
            if (temp != null) {
                if (!temp.getPKID().equals(pkid) || !temp.getEngineno().equals(newEngineNO) || !temp.getClassno().equals(newFrameNO) || !temp.getCarno_Province().equals(Carno_Province) || !temp.getCarno_City().equals(Carno_City) || !temp.getCarNumber().equals(CarnoNum)) {
                    checkWzInfo();
                }
            }

            // An unchanged car needs no redraw, but the maintenance suggestion is still asked for,
            // subject to its pending flag.
            if (temp != null && temp.getPKID().equals(pkid) && temp.getPaiLiang().equals(newPailiang)
                    && temp.getNian().equals(newNian)
                    && temp.getTripDistance().equals(distance)
                    && temp.getOnRoadMonth().equals(onRoadMonth)
                    && temp.getPeltaVikForSingle().equals(tire)
                    ) {
                getSuggestBaoYang();
                return;
            }
        } catch (Exception e) {
            return;
        }
        // Reached for the first car or a changed one: the no-car stub is hidden and the car info
        // layout is shown and redrawn.
        viewstub_myhome_nocar.setVisibility(View.GONE);
        myhome_carinfo_layout.setVisibility(View.VISIBLE);
        String vName = priviRaModel.getVehicleName();
        head_carLayout_carbandname.setText(vName);
        String carname = vName + " "
                + priviRaModel.getPaiLiang() + " "
                + priviRaModel.getNian() + "";
        myhome_carname.setText(carname);
        // An empty mileage shows the edit icon and prompt text instead of a number.
        if (TextUtils.isEmpty(distance)) {
            myhome_editdistance_img.setVisibility(View.VISIBLE);
            myhome_carlc.setText("当前里程 编辑");
            myhome_carlc
                    .setTextColor(getResources().getColor(R.color.white));
        } else {
            myhome_carlc.setText("" + distance + "");
            myhome_carlc
                    .setTextColor(getResources().getColor(R.color.white));
        }
        // The same logo URL is drawn at 25 dp in the compact header and at 18 dp in the car strip.
        fb.displayForFresco(head_carLayout_carbandpic,
                priviRaModel.getVehicleLogin(),
                DensityUtil2.dipToPx(this, 25),
                DensityUtil2.dipToPx(this, 25));
        fb.displayForFresco(myhome_carband,
                priviRaModel.getVehicleLogin(),
                DensityUtil2.dipToPx(this, 18),
                DensityUtil2.dipToPx(this, 18));
        // Refreshes the tire price tip, the maintenance suggestion and the page log for the new
        // car.
        checTirePrice();
        getSuggestBaoYang();
        carIDLog();
    }

    /**
     * Logs a page event with the car's vehicle id in a JSON object. If the JSON put fails, the
     * object stays empty but the log call still runs.
     */
    private void carIDLog() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("carhistotyID", priviRaDetailModel.getVehicleID());
        } catch (JSONException e) {
        }
        TuHuLog.getInstance().logPage(this, PreviousClassName,
                "HomeActivity", "", jo.toString());
    }


    /**
     * Clears the car and shows the no-car layout. The first call inflates the ViewStub and looks
     * up the views it creates, and later calls reuse them. Unless an import is running, the no-car
     * text is shown and isUpdatCar is set, so the next call does not repeat that work. While isOne
     * is false, a service is started to fetch the default car for the logged-in user.
     */
    @Override
    public void showDefoultCar() {
        priviRaDetailModel = null;
        Logger.debug("showDefoultCar");
        if (!isInflate) {
            myhome_carinfo_layout.setVisibility(View.GONE);
            viewstub_myhome_nocar.inflate();
            myhome_nocat_layout = (LinearLayout) findView(R.id.myhome_nocat_layout);
            myhome_nocat_layout.setVisibility(View.VISIBLE);
            myhome_car_updateing_layout = (LinearLayout) findView(R.id.myhoem_car_updateing_layout);
            myhoem_car_no = (TextView) findView(R.id.myhoem_car_no);
            if (!isUpdatCar) {
                myhoem_car_no.setVisibility(View.VISIBLE);
                myhome_car_updateing_layout.setVisibility(View.GONE);
                isUpdatCar = true;
            }
            myhome_nocat_layout.setOnClickListener(this);
            isInflate = true;
        } else {
            myhome_nocat_layout.setVisibility(View.VISIBLE);
            if (!isUpdatCar) {
                myhome_carinfo_layout.setVisibility(View.GONE);
                myhome_car_updateing_layout.setVisibility(View.GONE);
                myhoem_car_no.setVisibility(View.VISIBLE);
                isUpdatCar = true;
            }
            myhome_nocat_layout.setOnClickListener(this);
        }
        if (!isOne) {
            //缺省车辆
            startUpdateCarService(getUserid());
            isOne = true;
        }
    }


    /**
     * Clearing both flags lets the first showDefoultCar after the next resume reset the no-car
     * views and start the default-car service again.
     */
    @Override
    protected void onPause() {
        Logger.debug("myhome:  onPause");
        super.onPause();
        if (isUpdatCar) {
            isUpdatCar = false;
        }
        if (isOne) {
            isOne = false;
        }
    }

    /**
     * An empty user id means no one is logged in, so no service is started.
     */
    private void startUpdateCarService(String userid) {
        if (!TextUtils.isEmpty(userid)) {
            Intent i = new Intent(this, UpdateDefaultCarService.class);
            i.putExtra("userId", userid);
            startService(i);
        }
    }


    /**
     * Unchecked generic cast: the caller's assignment picks T, and a wrong type fails with
     * ClassCastException at that assignment.
     */
    @Override
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /**
     * Routes clicks for the fixed views. Core slots 2 and 3, banners, gallery items and list rows
     * have their own listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kefu_lay:
            case R.id.kefu_img:
                HomeEventLogger.getInstance().openWebPage(OldHomeActivity.this, "http://resource.example/StaticPage/newkefuPage/index.html", "");
                break;
            case R.id.rl_car_item_container: {
                Intent intent = new Intent();
                intent.setClass(this, CarItemActivityOld.class);
                ActivityAnimUtil.overrideAnim(R.anim.push_left_in, R.anim.push_left_out);
                startActivity(intent);
                break;
            }
            // Storing the close time makes isNeedPost hold back this car's reminder for 30 days.
            case R.id.close_home_remind:
                HomeEventLogger.logRemindClose(this, "");
                HomeEventLogger.logRemindCloseTip(this, "");
                //保存关闭时间
                saveCloseTime(priviRaDetailModel);
                home_remind.setVisibility(View.GONE);

                break;
            case R.id.home_remind_look:
                HomeEventLogger.logRemindShow(this);
                HomeEventLogger.getInstance().openCarService(this, priviRaDetailModel, remind_type);
                HomeEventLogger.getInstance().logRemindLook(this, remind_type);
                break;
            // Both destinations can change the unread count, so the flag makes the next onResume
            // refresh the badge.
            case R.id.home_message:
                HomeEventLogger.getInstance().logClick(this, "home_message", "");
                if (!TextUtils.isEmpty(getUserid())) {
                    Intent i = new Intent(this,
                            MessageListActivity.class);
                    i.putExtra("key", R.string.my_xiaoxi);
                    ActivityAnimUtil.overrideAnim(R.anim.push_left_in, R.anim.push_left_out);
                    startActivity(i);
                    isRegetMessageNum = true;
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    isRegetMessageNum = true;
                }
                break;
            case R.id.home_search: {
                HomeEventLogger.getInstance().logClick(this, "home_search", "");
                Intent intent = new Intent(this, HomeSearchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ActivityAnimUtil.overrideAnim(R.anim.push_left_in, R.anim.push_left_out);
                startActivity(intent);
                break;
            }
            // Core slots 0 and 1 log their index and open their service with the current car,
            // which may be null.
            case R.id.core_service_one_layout:
                HomeEventLogger.getInstance().logClick(this, "0", "");
                HomeEventLogger.getInstance().openCoreServiceOne(this, priviRaDetailModel);
                break;
            case R.id.core_service_two_layout:
                HomeEventLogger.getInstance().logClick(this, "1", "");
                HomeEventLogger.getInstance().openCarService(this, priviRaDetailModel, "");
                break;
            // The no-car layout sends a logged-in user to the brand picker and anyone else to
            // login.
            case R.id.myhome_nocat_layout:
                if (!TextUtils.isEmpty(getUserid())) {
                    Intent s = new Intent(this,
                            CarBrandActivity.class);
                    s.putExtra("intoType", "home_layout");
                    startActivity(s);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            // Request code 999 is matched in onActivityResult, together with result code 999.
            case R.id.home_loc_layout: {
                HomeEventLogger.getInstance().logClick(this, "home_city", "");
                Intent intent = new Intent(this, LocationActivity.class);
                ActivityAnimUtil.overrideAnim(R.anim.push_left_in, R.anim.push_left_out);
                startActivityForResult(intent, 999);
                break;
            }
            // Every car view opens the car file for a logged-in user with a car, or the brand
            // picker when there is no car; logged-out users go to login first. Distance_RoadMonth
            // is 0 only from the mileage edit button and -1 from the other three views.
            case R.id.home_heard_car_layout:
            case R.id.myhome_carband:
            case R.id.myhome_carname:
            case R.id.myhome_editdistance:
                HomeEventLogger.getInstance().logClick(this, "home_jaldatia", "");
                int Distance_RoadMonth = -1;
                if (v.getId() == R.id.myhome_editdistance) {
                    Distance_RoadMonth = 0;
                }
                if (!TextUtils.isEmpty(getUserid())) {
                    if (priviRaDetailModel != null) {
                        Intent c = new Intent(this,
                                MyJaldaTiaActivity.class);
                        c.putExtra("", priviRaDetailModel);
                        c.putExtra("intoType", "myhomeui");
                        c.putExtra("Distance_RoadMonth", Distance_RoadMonth);
                        ActivityAnimUtil.overrideAnim(R.anim.push_left_in, R.anim
                                .push_left_out);
                        startActivity(c);
                    } else {
                        Intent s = new Intent(this, CarBrandActivity.class);
                        s.putExtra("intoType", "tyre_layout");
                        ActivityAnimUtil.overrideAnim(R.anim.push_left_in, R.anim.push_left_out);
                        startActivity(s);
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Inserts or updates the close time for this car's PKID in the JSON list in preferences. It
     * updates the first matching entry or appends a new one, then writes the whole list back. The
     * car must be non-null, because every branch reads its PKID.
     */
    private void saveCloseTime(PriviRaDetailModel priviRaDetailModel) {
        Gson gson = new Gson();
        String stringSp = PreferenceUtil.getString(this, "lastremindtime", "", "home_lastremindtime");
        List<HomeRemindBeen> homeRemindBeens = gson.fromJson(stringSp,
                new TypeToken<List<HomeRemindBeen>>() {
                }.getType());
        if (homeRemindBeens == null || homeRemindBeens.isEmpty()) {
            homeRemindBeens = new ArrayList<>();
            HomeRemindBeen homeRemindBeen = new HomeRemindBeen();
            homeRemindBeen.setCarID(priviRaDetailModel.getPKID());
            homeRemindBeen.setLastCloseTime(System.currentTimeMillis());
            homeRemindBeens.add(homeRemindBeen);
        } else {
            boolean isGetCarId = false;
            for (int i = 0; i < homeRemindBeens.size(); i++) {
                if (TextUtils.equals(homeRemindBeens.get(i).getCarID(), priviRaDetailModel.getPKID())) {
                    isGetCarId = true;
                    homeRemindBeens.get(i).setLastCloseTime(System.currentTimeMillis());
                    break;
                }
            }
            if (!isGetCarId) {
                HomeRemindBeen homeRemindBeen = new HomeRemindBeen();
                homeRemindBeen.setCarID(priviRaDetailModel.getPKID());
                homeRemindBeen.setLastCloseTime(System.currentTimeMillis());
                homeRemindBeens.add(homeRemindBeen);
            }
        }
        PreferenceUtil.putString(OldHomeActivity.this, "lastremindtime", gson.toJson(homeRemindBeens), "home_lastremindtime");


    }


    /**
     * 切换定位城市
     */
    public void SelectArea() {
        // Opens the city picker through the location label's click path and marks the result to be
        // forwarded to MyHomeToMd.
        IsJumpToMD = true;
        locLayout.performClick();
    }

    /**
     * An empty result means no user is logged in, and callers treat it that way.
     */
    private String getUserid() {
        String userid = PreferenceUtil.getString(this, "userid", "", "");
        return userid;
    }

    /**
     * Defaults to false when the new-user preference has never been written.
     */
    private Boolean getIsNewUser() {
        return PreferenceUtil.getBoolean(this, "isNewUser", false, "");
    }


    /**
     * Needs exactly four floors, one per core slot; any other count leaves all four slots as they
     * are. After filling them, the tire tip is worked out again, because slot 0 has just set
     * tireTips.
     */
    @Override
    public void setFloorOne(List<AdvertiseFloor> advertiseFloors) {
        int advertiseFloorSize = advertiseFloors.size();
        if (advertiseFloorSize == 4) {
            for (int i = 0; i < advertiseFloorSize; i++) {
                setFloorOneData(advertiseFloors.get(i), i);
            }
            if (!TextUtils.isEmpty(tireTips)) {
                checTirePrice();
            }
        }
    }

    private boolean isLoadFirst() {
        boolean isBysum = true;
        String sV_BY_NUM = PreferenceUtil.getString(OldHomeActivity.this, "SY_BY_NUM", "", "");
        String s = PreferenceUtil.getString(OldHomeActivity.this, "SY_BY_NUM_TYPE", "", "");
        long t = PreferenceUtil.getLong(OldHomeActivity.this, "SY_BY_NUM_TIME", 0, "");
        long CurrentTime = System.currentTimeMillis();
        if (CurrentTime - t < 86400000) {
            isBysum = false;
            if (sV_BY_NUM != null && !TextUtils.isEmpty(sV_BY_NUM) && s != null && !TextUtils.isEmpty(s)) {
                setBaoYangNumWithSP(sV_BY_NUM, s);
            }
        }
        return isBysum;
    }

    private void setBaoYangNumWithSP(String sV_BY_NUM, String s) {
        TextView core_service_two_tip = (TextView) findView(R.id.core_service_two_tip);
        core_service_two_tip.setBackgroundResource(R.drawable.home_trie_tip_bg);
        core_service_two_tip.setTextColor(Color.WHITE);
        core_service_two_tip.setText(sV_BY_NUM + "个项目需保养");
        ScreenManager.getInstance().setShowType(s);
    }


    private void checkBaoyangNum() {
        if (priviRaDetailModel != null) {
            String userid = getUserid();
            String vID = priviRaDetailModel.getVehicleID();
            if (vID != null && !TextUtils.isEmpty(vID)) {
                //清除保存的保养数据
                PreferenceUtil.putLong(OldHomeActivity.this, "SY_BY_NUM_TIME", 0, "");
                PreferenceUtil.putString(OldHomeActivity.this, "SY_BY_NUM", "", "");
                PreferenceUtil.putString(OldHomeActivity.this, "SY_BY_NUM_TYPE", "", "");
            }
        }

    }

    /**
     * With a car loaded, an empty tire spec shows tireTips in the first tip. Otherwise the spec is
     * split into width, aspect ratio and rim and sent to the price request, whose answer lands in
     * setTisePrice. Any exception, such as a spec without '/' or 'R', is swallowed and the tip
     * keeps its current text.
     */
    private void checTirePrice() {
        if (priviRaDetailModel != null) {
            String peltaVikForSingle = priviRaDetailModel.getPeltaVikForSingle();
            try {
                if (TextUtils.isEmpty(peltaVikForSingle)) {
                    TextView core_service_one_tip = (TextView) findView(R.id.core_service_one_tip);
                    core_service_one_tip.setBackgroundColor(Color.parseColor(""));
                    core_service_one_tip.setTextColor(Color.parseColor(""));
                    core_service_one_tip.setText(tireTips);
                } else {
                    //245/50R18
                    int index_l = peltaVikForSingle.indexOf('/');
                    String tireWidth = TextUtils.substring(peltaVikForSingle, 0, index_l).replace("/", "");
                    int index_c = peltaVikForSingle.indexOf("R");
                    String aspectRatio = TextUtils.substring(peltaVikForSingle, index_l, index_c).replace("/", "");
                    String rim = TextUtils.substring(peltaVikForSingle, index_c + 1, peltaVikForSingle.length()).replace("/", "");
                    getHomeServisePresenter().requestTirePrice(OldHomeActivity.this, aspectRatio, rim, tireWidth);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Any first-floor data ends a pull-to-refresh, so the spinner and the touch blocking are
     * cleared here. Slot 0 supplies tireTips. Slot 3 is the coupon slot, which shows the new-user
     * titles to new or logged-out users when both keys exist. Slots 2 and 3 get click listeners
     * bound to their own floor.
     */
    private void setFloorOneData(final AdvertiseFloor floor, int i) {
        isRefresh = false;
        layout.setRefreshing(false);
        if (i == 0) {
            tireTips = floor.getSmalltitle();
        }
        TextView coreServissTitle = (TextView) findView(coreservicesNameId[i]);
        TextView coreServissTip = (TextView) findView(coreservicesTipId[i]);
        String bigtitle = floor.getBigtitle();
        String smalltitle = floor.getSmalltitle();
        //加载优惠券尾标
        if (i == 3) {
            YouHuiQuanFloor = floor;
            Boolean isNewUser = getIsNewUser();
            if (isNewUser || TextUtils.isEmpty(getUserid())) {
                Map keyvaluelenth = floor.getKeyvaluelenth();
                if (keyvaluelenth != null && keyvaluelenth.containsKey("NewUserBigTitle") && keyvaluelenth.containsKey("NewUserSmallTitle")) {
                    bigtitle = keyvaluelenth.get("NewUserBigTitle") + "";
                    smalltitle = keyvaluelenth.get("NewUserSmallTitle") + "";
                }
            }
        }
        coreServissTitle.setText(bigtitle);
        coreServissTip.setText(smalltitle);
        FrescoImageView coreServissImg = (FrescoImageView) findView(coreservicesImgId[i]);
        fb.displayForFresco(coreServissImg, floor.getIcoimgurl());
        //设置点击事件
        if (i == 2) {
            View car_service = findViewById(R.id.core_service_three_layout);
            car_service.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeEventLogger.getInstance().openAdvertise(OldHomeActivity.this, floor, priviRaDetailModel, true);
                }
            });
        }
        if (i == 3) {
            View car_service = findViewById(R.id.core_service_fou_layout);
            car_service.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeEventLogger.getInstance().openAdvertise(OldHomeActivity.this, floor, priviRaDetailModel, true);
                }
            });
        }
    }

    /**
     * Fills the eleven business images only when exactly eleven floors arrive, matched by index to
     * businessservicesImgId.
     */
    @Override
    public void setFloorTwo(List<AdvertiseFloor> advertiseFloors) {
        int advertiseFloorSize = advertiseFloors.size();
        if (advertiseFloorSize == 11) {
            for (int i = 0; i < advertiseFloorSize; i++) {
                setFloorData(advertiseFloors.get(i), i, businessservicesImgId);
            }

        }
    }


    /**
     * Exactly six tools go to the horizontal RecyclerView, whose item actions forward to onAction.
     * Any other non-empty count goes to the paged banner. The list is split by ListUtil.split with
     * 6, giving one banner page per group and one indicator dot per page. Both paths end with a Wz
     * status check for the current car.
     */
    private void setToolsData(final List<AdvertiseFloor> advertiseFloors) {
        // An empty or null list changes nothing and skips the status check.
        if (advertiseFloors == null || advertiseFloors.isEmpty()) {
            return;
        }
        int first_adv_hight = ScreenUtil.screenWidth / 6 * 55 / 60;
        if (advertiseFloors.size() == 6) {
            home_tools.setVisibility(View.VISIBLE);
            home_tools_layou.setVisibility(View.GONE);
            galleryAdapter.setData(advertiseFloors);
            galleryAdapter.setListener(new GalleryAdapter.OnGalleryItemActionListener() {
                @Override
                public void onAction(AdvertiseFloor advertiseFloor, int pos) {
                    OldHomeActivity.this.onAction(pos, advertiseFloor);
                }
            });
            galleryAdapter.notifyDataChanged();
        } else {
            home_tools.setVisibility(View.GONE);
            home_tools_layou.setVisibility(View.VISIBLE);
            List<List<AdvertiseFloor>> list = ListUtil.split(advertiseFloors, 6);
            if (list.isEmpty()) return;
            int s = list.size();
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, first_adv_hight);
            bannerT.setLayoutParams(fl);
            bannerT.setAutoScrollEnable(false);
            bannerT.setSource(list).startScroll();
            bannerT.setListener(this);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ScreenUtil.screenWidth, first_adv_hight);
            bannerT.getViewPager().setLayoutParams(rl);
            indicatorT.setViewPager(bannerT.getViewPager(), s);
        }
        checkWzInfo();
    }


    /**
     * Sends a broadcast that tells other screens the found content has changed.
     */
    private void uptateRedFound() {
        Intent intent = new Intent();
        intent.setAction("cn.tuHu.android.ChangeFoundRed");
        sendBroadcast(intent);
    }

    /**
     * The scrolling banner uses the titles of at most the first five articles. A null list gives
     * no titles, and InitHotNews then does nothing.
     */
    @Override
    public void setHotNews(final ArrayList<Article> articles) {
        List<String> hotNewses = new ArrayList<>();
        for (int i = 0; articles != null && i < articles.size() && i < 5; i++) {
            hotNewses.add(i, articles.get(i).getBigTitle());
        }
        InitHotNews(hotNewses, articles);
    }

    /**
     * More than one floor runs the scrolling banner with an indicator. Exactly one shows a single
     * static image as wide as the screen minus 10 dp, at a 3:14 height ratio. An empty list
     * changes nothing. Example: 720 px at 2x density gives 700 x 150.
     */
    @Override
    public void setBannerA(ArrayList<AdvertiseFloor> advertiseFloors) {
        FrescoImageView bannner_layout_onlyone = (FrescoImageView) findView(R.id.bannner_layout_onlyone);
        int advertiseFloorBSize = advertiseFloors.size();
        if (advertiseFloorBSize > 1) {
            bannner_layout_onlyone.setVisibility(View.GONE);
            bannnerLayoutA.setVisibility(View.VISIBLE);
            bannerA.setListener(this);
            bannerA.setSource(advertiseFloors).startScroll();
            indicatorA.setViewPager(bannerA.getViewPager(), advertiseFloors.size());
        } else if (advertiseFloorBSize == 1) {
            bannner_layout_onlyone.setVisibility(View.VISIBLE);
            bannnerLayoutA.setVisibility(View.GONE);
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) bannner_layout_onlyone.getLayoutParams();
            rl.width = ScreenUtil.screenWidth - DensityUtil2.dipToPx(context, 5) * 2;
            rl.height = rl.width * 3 / 14;
            bannner_layout_onlyone.setLayoutParams(rl);
            final AdvertiseFloor floor = advertiseFloors.get(0);
            fb.display(bannner_layout_onlyone, floor.getIcoimgurl());
            bannner_layout_onlyone.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeEventLogger.getInstance().openAdvertise(OldHomeActivity.this, floor, priviRaDetailModel, true);
                }
            });
        }
    }

    /**
     * Fills the four A images only when exactly four floors arrive.
     */
    @Override
    public void setServiceA(ArrayList<AdvertiseFloor> advertiseFloors) {
        int advertiseFloorSize = advertiseFloors.size();
        if (advertiseFloorSize == 4) {
            for (int i = 0; i < advertiseFloorSize; i++) {
                setFloorData(advertiseFloors.get(i), i, severImagA);
            }
        }
    }

    /**
     * Requests the Wz status only for a logged-in user whose car has a plate number.
     */
    private void checkWzInfo() {
        if (priviRaDetailModel != null) {
            String carNumber = priviRaDetailModel.getCarNumber();
            String userid = getUserid();
            if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(carNumber)) {
                getHomeServisePresenter().requestWzStatus(OldHomeActivity.this, userid, carNumber);
            }
        }
    }

    /**
     * Shows the flash-sale block, rebuilds its adapter, rebinds clicks to this list and scrolls
     * back to the start. The countdown length is item1endtime minus item1killedtime, so an end of
     * 10,000 and a killed time of 4,000 run for 6,000 ms. A difference of zero or less starts no
     * new timer and leaves any running timer in place.
     */
    @Override
    public void setMiaoSha(final ArrayList<MiaoSha> miaoShaList, long item1servertime, long item1endtime, long item1killedtime, String miaoshaCountText,
                           String miaoshaCountUnit, final String tag) {
        if (!miaosha_layout.isShown()) {
            miaosha_layout.setVisibility(View.VISIBLE);
        }
        miaoshaAdapter = new MiaoshaAdapter(this, miaoShaList);
        MiaoSha_ScrollView.setOnItemClickListener(new MiaoShaScrollView.MiaoShaItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                MiaoSha miaoSha = miaoShaList.get(position);
                HomeEventLogger.getInstance().openMiaoSha(OldHomeActivity.this, miaoSha, tag, position);
            }
        });
        MiaoSha_ScrollView.initDatas(miaoshaAdapter);
        MiaoSha_ScrollView.scrollTo(0, 0);
        ttmiaosha.setText(miaoshaCountText);
        ttyuan.setText(" " + miaoshaCountUnit + " ");
        if (item1endtime - item1killedtime > 0) {
            startCountDownTimer(item1endtime - item1killedtime);
        }
    }

    /**
     * Stores the B page total and sets the list height to the adapter's row total plus the
     * dividers between rows, so the list lays out at full height inside the scroll view. Example:
     * rows totalling 900 px, with 3 rows and 2 px dividers, give 904 px.
     */
    @Override
    public void setServiceB(List<AdvertiseFloorB> advertiseFloorBs, int pageAlls) {
        this.pageAll = pageAlls;
        serviseBAdapter.setData(advertiseFloorBs);
        serviseBAdapter.setListener(this);
        serviseBAdapter.notifyDataSetChanged();
        int height = serviseBAdapter.getListHight() + severseBListView.getDividerHeight() * (serviseBAdapter.getCount() - 1);
        ViewGroup.LayoutParams params = severseBListView.getLayoutParams();
        params.height = height;
        severseBListView.setLayoutParams(params);
    }

    @Override
    public void setServiceC(List<AdvertiseFloor> advertiseFloors) {

    }

    /**
     * Stores the D page total and hands the new recommendation list to its adapter.
     */
    @Override
    public void setServiceD(List<AdvertiseFloor> advertiseFloorDs, int pageAlls) {
        this.pageAll_D = pageAlls;
        mDanPinTuiJianAdapter.setListener(this);
        mDanPinTuiJianAdapter.setmAdvertiseNEWs(advertiseFloorDs);
        mDanPinTuiJianAdapter.notifyDataSetChanged();
    }

    /**
     * Reveals the E block, stores its page total and sizes the list to full height in the same way
     * as setServiceB.
     */
    @Override
    public void setServiceE(List<AdvertiseFloor> advertiseFloorEs, int pageAlls) {
        HomeMarginView homeMarginView = (HomeMarginView) findView(R.id.home_seversE);
        homeMarginView.setVisibility(View.VISIBLE);
        this.pageAll_E = pageAlls;
        serviseEAdapter.setData(advertiseFloorEs);
        serviseEAdapter.setListener(this);
        serviseEAdapter.notifyDataSetChanged();
        int height = serviseEAdapter.getListHight();
        int hl = severseEListView.getDividerHeight() * (serviseEAdapter.getCount() - 1);
        LogUtil.debug("-------params.height dr--------" + hl);
        LogUtil.debug("-------params.height h--------" + height);
        ViewGroup.LayoutParams params = severseEListView.getLayoutParams();
        params.height = height + hl;


        LogUtil.debug("-------params.height 111--------" + params.height);
        severseEListView.setLayoutParams(params);
    }

    @Override
    public void setWzStatu(int payed) {
        if (galleryAdapter != null || bannerT == null) {
            Logger.debug("setWzStatu:  " + payed);
            bannerT.setStatus(payed + "");
            galleryAdapter.setStatus(payed + "");
        }
    }

    /**
     * Shows the tire price in the first core tip on the highlighted background with white text.
     */
    @Override
    public void setTisePrice(String price) {
        TextView core_service_one_tip = (TextView) findView(R.id.core_service_one_tip);
        core_service_one_tip.setBackgroundResource(R.drawable.home_trie_tip_bg);
        core_service_one_tip.setTextColor(Color.WHITE);
        core_service_one_tip.setText(price);
    }

    /**
     * Caches the maintenance count, type and current time in preferences and shows a generic
     * pending text. onResume later restores the cached type into ScreenManager.
     */
    @Override
    public void setBaoYangNum(String num, String s) {
        PreferenceUtil.putLong(OldHomeActivity.this, "SY_BY_NUM_TIME", System.currentTimeMillis(), "");
        PreferenceUtil.putString(OldHomeActivity.this, "SY_BY_NUM", num, "");
        PreferenceUtil.putString(OldHomeActivity.this, "SY_BY_NUM_TYPE", s, "");
        TextView core_service_two_tip = (TextView) findView(R.id.core_service_two_tip);
        core_service_two_tip.setBackgroundResource(R.drawable.home_trie_tip_bg);
        core_service_two_tip.setTextColor(Color.WHITE);
        core_service_two_tip.setText("有项目待保养");
        ScreenManager.getInstance().setShowType(s);
    }

    /**
     * Compares the new found ids with the stored ones. Only a change stores them and sends the
     * red-dot broadcast, so the same ids sent twice trigger nothing the second time.
     */
    @Override
    public void setFoundRed(String newIds) {
        String spIds = PreferenceUtil.getString(this, "FoundRed", "", "");
        if (!spIds.equals(newIds)) {
            PreferenceUtil.putBoolean(OldHomeActivity.this, "", true, "");
            PreferenceUtil.putString(this, "FoundRed", newIds, "");
            uptateRedFound();
        }
    }

    /**
     * Clicks use the position only after checking it against the article list size. A null article
     * at that position is skipped.
     */
    private void InitHotNews(List<String> lable, final ArrayList<Article> list) {
        if (list != null) {
            HotNewsAdapter = new HotNewsAdapter(this, lable);
            hot_news.InitData(HotNewsAdapter);
            hot_news.setHot_News_Click(new NewsHotBanner.OnHotNewsClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (list.size() > position) {
                        Article article = list.get(position);
                        if (article != null) {
                            HomeEventLogger.getInstance().openArticle(OldHomeActivity.this, article, position);
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads the floor icon into the slot named by ids[i] and binds a click that opens the floor's
     * advert with the current car. The caller must keep i within the bounds of ids.
     */
    private void setFloorData(final AdvertiseFloor floor, int i, int[] ids) {
        FrescoImageView coreServissImg = (FrescoImageView) findView(ids[i]);
        String ico = floor.getIcoimgurl();
        fb.displayForFresco(coreServissImg, ico);
        coreServissImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("advertiseFloor: " + String.valueOf(floor));
                HomeEventLogger.getInstance().openAdvertise(OldHomeActivity.this, floor, priviRaDetailModel, true);
            }
        });
    }

    /**
     * Any missing block ends a running refresh. Type 6 hides the flash-sale block. Type 7 with
     * page at 1 rolls page back to 0, so the next bottom scroll asks for page 1 again.
     */
    @Override
    public void noAdvertiseFirstData(int type) {
        Logger.debug("NO Data Type:  " + type);
        if (layout.isShown()) {
            isRefresh = false;
            layout.setRefreshing(false);
        }
        switch (type) {
            case 6:
                if (miaosha_layout.isShown()) {
                    miaosha_layout.setVisibility(View.GONE);
                }
                break;
            case 7:
                if (page == 1) {
                    page = 0;
                }
                break;
        }
    }

    /**
     * Changes the footer only when its visible state differs from the one requested.
     */
    @Override
    public void showLoadMore(Boolean isMore) {
        if (isMore) {
            if (!loadmore.isShown()) {
                loadmore.setVisibility(View.VISIBLE);
            }
        } else {
            if (loadmore.isShown()) {
                loadmore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the value "1" shows the button; null or any other value hides it.
     */
    @Override
    public void closeOrOpenKeFu(String value) {
        if (value != null && TextUtils.equals("1", value)) {
            isKefuShow = true;
        } else {
            isKefuShow = false;
        }
        hideOrShowKeFu(isKefuShow);
    }

    /**
     * Clears the pending flag first, so even an empty answer allows a new request. baoyangNum must
     * parse as an integer, since parseInt runs before any branch. "None" hides the suggestion and
     * brings back the plain tip, unless the suggestion is already hidden. "Suggest" shows a green
     * layout, and "Urgent" shows the red one, with the bell only when lingdang is true. A count of
     * 0 or less shows no number.
     */
    @Override
    public void setSuggestBaoYang(String vehicleNew, String baoyangNum, boolean lingdang) {
        isOneSuggestBaoYang = false;
        if (TextUtils.isEmpty(vehicleNew) || TextUtils.isEmpty(baoyangNum)) return;
        int bynum = Integer.parseInt(baoyangNum);
        LinearLayout core_service_two_suggest_layout = (LinearLayout)
                findViewById(R.id.core_service_two_suggest_layout);
        if (TextUtils.equals("None", vehicleNew) &&
                core_service_two_suggest_layout.getVisibility() == View.GONE)
            return;
        LingDangAnimationView core_service_two_suggest_lingdang = (LingDangAnimationView)
                findViewById(R.id.core_service_two_suggest_lingdang);
        TextView core_service_two_suggest_num = (TextView)
                findViewById(R.id.core_service_two_suggest_num);
        TextView core_service_two_tip = (TextView)
                findViewById(R.id.core_service_two_tip);

        if (TextUtils.equals("None", vehicleNew)
                && core_service_two_suggest_layout.getVisibility() == View.VISIBLE) {
            core_service_two_suggest_layout.setVisibility(View.GONE);
            core_service_two_tip.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("Suggest", vehicleNew)) {
            core_service_two_suggest_layout.setBackgroundResource(R.drawable.home_trie_tip_green_bg);
            core_service_two_suggest_layout.setVisibility(View.VISIBLE);
            core_service_two_tip.setVisibility(View.GONE);
            core_service_two_suggest_lingdang.setVisibility(View.GONE);
            if (bynum > 0) {
                core_service_two_suggest_num.setText("" + baoyangNum + "");
            } else {
                core_service_two_suggest_num.setText("");
            }
        } else if (TextUtils.equals("Urgent", vehicleNew) && lingdang) {
            core_service_two_suggest_layout.setBackgroundResource(R.drawable.home_trie_tip_bg);
            core_service_two_suggest_layout.setVisibility(View.VISIBLE);
            core_service_two_tip.setVisibility(View.GONE);
            core_service_two_suggest_lingdang.setVisibility(View.VISIBLE);

            if (bynum > 0) {
                core_service_two_suggest_num.setText("" + baoyangNum + "");
            } else {
                core_service_two_suggest_num.setText("");
            }
        } else if (TextUtils.equals("Urgent", vehicleNew) && !lingdang) {
            core_service_two_suggest_layout.setBackgroundResource(R.drawable.home_trie_tip_bg);
            core_service_two_suggest_layout.setVisibility(View.VISIBLE);
            core_service_two_tip.setVisibility(View.GONE);
            core_service_two_suggest_lingdang.setVisibility(View.GONE);

            if (bynum > 0) {
                core_service_two_suggest_num.setText("" + baoyangNum + "");
            } else {
                core_service_two_suggest_num.setText("");
            }
        }
    }

    /**
     * All tool data goes through setToolsData, which picks between the gallery and the banner.
     */
    @Override
    public void setServiceTools(List<AdvertiseFloor> advertiseFloors) {
        setToolsData(advertiseFloors);
    }


    /**
     * A logged-in user's new-user status is checked first, and the answer comes back through
     * showNewUserDialog. Logged-out users get the new-user banner at once.
     */
    @Override
    public void setNewUser(AdvertiseFloor advertiseFloor) {
        String userid = getUserid();
        if (!TextUtils.isEmpty(userid)) {
            getHomeServisePresenter().requestNewUserStatus(OldHomeActivity.this, userid,
                    advertiseFloor);
        } else {
            showNewUserBanner(advertiseFloor, true);
        }
    }

    /**
     * Updates the banner for the given status, then shows the image dialog only for a new user,
     * with a popup image, who has not closed it before. Either button sets isUserDelete in the
     * new_Member preferences, so the dialog appears at most once while that value stays set.
     */
    @Override
    public void showNewUserDialog(Boolean isNew, final AdvertiseFloor floor) {
        final String img = floor.getCpshowbanner();
        Boolean isUserDelete = PreferenceUtil.getBoolean(OldHomeActivity.this, "isUserDelete", false, "new_Member");
        showNewUserBanner(floor, isNew);
        if (isNew && !TextUtils.isEmpty(img) && !isUserDelete) {
            HomeDialog mHomeDialog = new HomeDialog(this);
            mHomeDialog.setImage(img).
                    setCancleClickListener(new HomeDialog.OnDialogClickListener() {

                        @Override
                        public void onClick(HomeDialog mHomeDialog) {
                            mHomeDialog.dismiss();
                            HomeEventLogger.getInstance()
                                    .logEvent(OldHomeActivity.this, "", "home_newarea_click");
                            PreferenceUtil.putBoolean(OldHomeActivity.this, "isUserDelete", true, "new_Member");
                        }
                    }).setImageViewClickListener(new HomeDialog.OnDialogImageClickListener() {

                @Override
                public void onClick(HomeDialog mHomeDialog) {
                    mHomeDialog.dismiss();
                    HomeEventLogger.getInstance()
                            .logEvent(OldHomeActivity.this, "", "home_newarea_click");
                    HomeEventLogger.getInstance().openAdvertise(OldHomeActivity.this, floor, priviRaDetailModel, false);
                    PreferenceUtil.putBoolean(OldHomeActivity.this, "isUserDelete", true, "new_Member");
                }
            }).show();
        }
    }

    /**
     * Shows the find block, stores its page total and sizes its list to full height in the same
     * way as setServiceB.
     */
    @Override
    public void setFind(List<FindEntity> findEntities, int findpageAll_) {
        if (!findLayout.isShown()) {
            findLayout.setVisibility(View.VISIBLE);
        }
        findpageAll = findpageAll_;
        findAdapter.setData(findEntities);
        findAdapter.notifyDataSetChanged();
        int height = findAdapter.getListHight() + findListView.getDividerHeight() * (findAdapter.getCount() - 1);
        ViewGroup.LayoutParams params = findListView.getLayoutParams();
        params.height = height;
        findListView.setLayoutParams(params);
    }

    /**
     * With no reminder the bar is hidden. Otherwise it shows the text and type and stores the type
     * derived from the ids, which the look button passes to openCarService.
     */
    @Override
    public void setHomeReminder(boolean isHaveRemind, String remindText, String remindType, List<String> remindIds) {

        if (!isHaveRemind) {
            home_remind.setVisibility(View.GONE);
        } else {
            if (home_remind == null || remind_text == null || remind_type_text == null) {
                return;
            }
            HomeEventLogger.logRemindClose(OldHomeActivity.this, "");
            home_remind.setVisibility(View.VISIBLE);
            remind_text.setText(remindText);
            remind_type_text.setText(remindType);
            remind_type = MaintenanceUtil.getRemindType(remindIds);
        }
    }

    /**
     * A new user sees the banner only while it is hidden and the floor has an icon. It is then
     * sized to the screen width minus 10 dp at a 78:350 height ratio and opens the floor's advert
     * on click. For a user who is not new, the banner is hidden.
     */
    private void showNewUserBanner(final AdvertiseFloor floor, Boolean isNew) {
        LinearLayout home_newuserView = (LinearLayout) findView(R.id.home_newuserView);
        if (isNew) {
            if (!home_newuserView.isShown()) {
                String img = floor.getIcoimgurl();
                if (!TextUtils.isEmpty(img) && !Boolean.valueOf(home_newuserView.isShown())) {
                    HomeEventLogger.getInstance()
                            .logEvent(OldHomeActivity.this, floor.getBigtitle(), "home_newarea");
                    home_newuserView.setVisibility(View.VISIBLE);
                    ImageView myhome_newuser_img = (ImageView) findView(R.id.myhome_newuser_img);
                    myhome_newuser_img.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HomeEventLogger.getInstance()
                                    .openAdvertise(OldHomeActivity.this, floor, priviRaDetailModel, true);
                        }
                    });
                    LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) myhome_newuser_img.getLayoutParams();
                    ll.width = ScreenUtil.screenWidth - DensityUtil2.dipToPx(context, 5) * 2;
                    ll.height = ll.width * 78 / 350;
                    myhome_newuser_img.setLayoutParams(ll);
                    fb.displayForFresco(myhome_newuser_img, img, ll.width, ll.height);
                }
            }
        } else {
            if (home_newuserView.isShown()) {
                home_newuserView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cancels any running timer first, so two timers never write to the same labels. A new tick
     * arrives every 1000 ms.
     */
    private void startCountDownTimer(long item1killedtimes) {
        if (myCountStarting != null) {
            myCountStarting.cancel();
            myCountStarting = null;
        }
        myCountStarting = new MiaoShaCountdownTimer(item1killedtimes, 1000);
        myCountStarting.start();
    }

    /**
     * When the countdown ends, it reloads the flash sale, and setMiaoSha then starts the next
     * countdown.
     */
    class MiaoShaCountdownTimer extends CountDownTimer {


        public MiaoShaCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getHomeServisePresenter().loadMiaoSha(OldHomeActivity.this);
        }

        /**
         * Splits the remaining whole seconds into hours, minutes and seconds. Example: 3,725,400
         * ms gives 3725 s, shown as 01, 02 and 05. Hours are not capped at 24, so 100 hours or
         * more show three digits.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            long theTime = millisUntilFinished / 1000;
            String hours = "" + theTime / (1 * 3600);
            String minute = "" + theTime / (1 * 60) % 60;
            String second = "" + theTime % 60;
            MiaoShaChange(new CountdownTime(padZero(hours), padZero(minute), padZero(second)));
        }

        /**
         * Adds a leading zero only to one-character values; longer values pass through unchanged.
         */
        private String padZero(String orig) {
            String new_time = orig;
            switch (orig.length()) {
                case 1:
                    new_time = "0" + orig;
                    break;
            }
            return new_time;
        }
    }

    public void MiaoShaChange(CountdownTime countdownTime) {
        miaosha_hours.setText(countdownTime.getHours());
        miaosha_minute.setText(countdownTime.getMinutes());
        miaosha_second.setText(countdownTime.getSeconds());
    }

    /**
     * Every banner or gallery item opens its advert with the current car; pos is not used.
     */
    @Override
    public void onAction(int pos, final AdvertiseFloor advertiseFloor) {
        HomeEventLogger.getInstance().openAdvertise(this, advertiseFloor, priviRaDetailModel, true);
    }

    /**
     * Needs a non-empty product id. Its first two characters decide between the list opener and
     * the detail opener.
     */
    @Override
    public void onEChildAction(int pos, TwoFloorChild twoFloorChild) {
        String productId = twoFloorChild.getProductID();
        if (productId != null && !TextUtils.isEmpty(productId)) {
            String prepareFor = "";
            prepareFor = productId.substring(0, 2);
            if ("".equalsIgnoreCase(prepareFor)) {
                HomeEventLogger.getInstance().openEChild(OldHomeActivity.this, priviRaDetailModel, twoFloorChild);
            } else {
                HomeEventLogger.getInstance().openEChildDetail(OldHomeActivity.this, priviRaDetailModel, twoFloorChild);
            }
        }

    }

    /**
     * Starts a refresh, and touches stay blocked until a first-floor or no-data callback clears
     * isRefresh. Only the badge and the service blocks reload; the car is not requested again.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        MessageUtil.updateMessageBadge(this, messageTip);
        initHomeServisePresent();
    }

    /**
     * Saves the GPS province and city first, and treats a null or empty province as a location
     * error. With no saved location and a ScreenManager location state of 1, the located place is
     * adopted and saved; any other state runs the error path. A saved location that differs from
     * the located district opens dialog type 2 to offer a switch, while a match marks location as
     * opened.
     */
    @Override
    public void onLocationOK(String city, String province, String district) {
        PreferenceUtil.putString(this, "Province", province, "");
        PreferenceUtil.putString(this, "City", city, "");
        //定位到错误信息
        if (province == null || province.equals("")) {
            onLocationError();
            return;
        }
        String city_ = PreferenceUtil.getString(OldHomeActivity.this, "", "", "tuhu_location");
        if (TextUtils.isEmpty(city_) || !TextUtils.isEmpty(city_) && !city_.endsWith("") && !city_.endsWith("")
                && !city_.endsWith("")) {
            city_ = PreferenceUtil.getString(OldHomeActivity.this, "PP", "", "tuhu_location");
        }

        ScreenManager.getInstance().setMd_City(PreferenceUtil.getString(OldHomeActivity.this, "", "", "tuhu_location"));
        ScreenManager.getInstance().setMd_Province(PreferenceUtil.getString(OldHomeActivity.this, "PP", "", "tuhu_location"));
        ScreenManager.getInstance().setMD_CityId(PreferenceUtil.getString(OldHomeActivity.this, "CityId", "", "tuhu_location"));
        String dd = district;
        LogUtil.debug("-------------------------首页执行后直接是为district" + dd);
        if (TextUtils.isEmpty(dd) || !TextUtils.isEmpty(dd) && !dd.endsWith("") && !dd.endsWith("")
                && !dd.endsWith("")) {
            LogUtil.debug("-------------------------首页执行后修改为district" + province);
            dd = province;
        }
        if (city_.equals("")) {
            if (ScreenManager.getInstance().getLocationstate() == 1) {
                locText.setText(dd);
                LocationPrefs.save(this, "location", (city));
                ScreenManager.getInstance().setMd_City(city);
                ScreenManager.getInstance().setMd_Province(province);
                ScreenManager.getInstance().setMD_CityId("");
                PreferenceUtil.putString(OldHomeActivity.this, "", city, "tuhu_location");
                PreferenceUtil.putString(OldHomeActivity.this, "PP", province, "tuhu_location");
                PreferenceUtil.putString(OldHomeActivity.this, "", dd, "tuhu_location");
                PreferenceUtil.putString(OldHomeActivity.this, "CityId", "", "tuhu_location");
            } else {
                onLocationError();
            }
        } else {
            if (!city_.equals(dd)) {
                showOrderDialog(2, city, province, dd);
            } else {
                ScreenManager.getInstance().setIsLocationOpened(true);
            }
            // 更新GPS定位城市
            HomeEventLogger.getInstance().logLocation(this, city, "GPS");
        }
    }

    /**
     * Falls back to the saved location. With none saved, the label and the saved location are
     * cleared, and dialog type 1 suggests choosing by hand, but only when the network is
     * available. Otherwise the saved name is shown.
     */
    @Override
    public void onLocationError() {
        String str_city = PreferenceUtil.getString(OldHomeActivity.this, "", "", "tuhu_location");

        ScreenManager.getInstance().setMd_City(PreferenceUtil.getString(OldHomeActivity.this, "", "", "tuhu_location"));
        ScreenManager.getInstance().setMd_Province(PreferenceUtil.getString(OldHomeActivity.this, "PP", "", "tuhu_location"));
        ScreenManager.getInstance().setMD_CityId(PreferenceUtil.getString(OldHomeActivity.this, "CityId", "", "tuhu_location"));
        if (str_city.equals("")) {
            locText.setText("");
            LocationPrefs.save(this, "location", (""));
            if (NetworkUtil.isNetworkAvailable(OldHomeActivity.this)) {
                showOrderDialog(1, "", "", "");
            }
        } else {
            locText.setText(str_city);
            LocationPrefs.save(this, "location", (str_city));
        }
    }


    /**
     * Handles the city picker opened with request code 999, which must answer with result 999 and
     * data; anything else is ignored. ScreenManager is first reloaded from the saved values, and
     * location counts as opened only when the picked city equals ScreenManager's city. A district
     * different from the saved one is stored and reloads every service block. The label, saved
     * location and log update in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == 999 && data != null) {
            // 获取选择的城市
            String district = data.getStringExtra("district");
            String city = data.getStringExtra("region");
            String province = data.getStringExtra("belong");
            String CityId = data.getStringExtra("CityId");

            String str_city = PreferenceUtil.getString(OldHomeActivity.this, "", "", "tuhu_location");
            ScreenManager instance = ScreenManager.getInstance();
            instance.setMd_District(PreferenceUtil.getString(OldHomeActivity.this, "", "", "tuhu_location"));
            instance.setMd_City(PreferenceUtil.getString(OldHomeActivity.this, "", "", "tuhu_location"));
            instance.setMd_Province(PreferenceUtil.getString(OldHomeActivity.this, "PP", "", "tuhu_location"));
            instance.setMD_CityId(PreferenceUtil.getString(OldHomeActivity.this, "CityId", "", "tuhu_location"));
            if (TextUtils.equals(city, instance.getCity())) {
                instance.setIsLocationOpened(true);
            } else {
                instance.setIsLocationOpened(false);
            }

            if (!str_city.equals(district)) {
                instance.setP_C_isChanged(true);
                instance.setMd_District(district);
                instance.setMd_City(city);
                instance.setMd_Province(province);
                instance.setMD_CityId(CityId);
                PreferenceUtil.putString(OldHomeActivity.this, "", district, "tuhu_location");
                PreferenceUtil.putString(OldHomeActivity.this, "", city, "tuhu_location");
                PreferenceUtil.putString(OldHomeActivity.this, "PP", province, "tuhu_location");
                PreferenceUtil.putString(OldHomeActivity.this, "", district, "tuhu_location");
                PreferenceUtil.putString(OldHomeActivity.this, "CityId", CityId, "tuhu_location");
                initHomeServisePresent();
            }
            locText.setText(district);
            LocationPrefs.save(this, "location", district);
            HomeEventLogger.getInstance().logLocation(this, city, "User");
            // The callback fires once for each SelectArea call, because the flag is cleared before
            // the report.
            if (MyHomeToMd != null && IsJumpToMD) {
                IsJumpToMD = false;
                MyHomeToMd.onCityChosen();
            }
        }
    }

    /**
     * @param type :=1 :lacation error ,定位失败 =2:while not the same location
     * @param city
     * @param province
     * @param district
     */

    private void showOrderDialog(final int type, String city, String province, final String district) {
        // Skips a finishing activity, where showing a dialog would fail. Any earlier dialog is
        // dismissed, so only one is alive and onDestroy can dismiss it.
        if (this.isFinishing()) return;
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }

        this.dialog = new Dialog(this, R.style.MyDialogStyleBottomtishi);

        this.dialog.setContentView(R.layout.order_estimate_exit_dialog);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.btn_ok_tips_title);
        tv_ok.setText(type == 1 ? "" : "");
        TextView tv_tip = (TextView) dialog.findViewById(R.id.tv_tips);
        // Type 1 suggests choosing a city by hand; any other type names the located district and
        // offers to switch to it.
        tv_tip.setText(type == 1 ? "建议您手动选择城市" : "你当前城市是" + district + "，是否切换到当前位置");
        tv_tip.setVisibility(View.VISIBLE);
        RelativeLayout ordet_text_layout = (RelativeLayout) dialog.findViewById(R.id.ordet_text_layout);
        ordet_text_layout.setVisibility(View.GONE);
        Button button_q = (Button) dialog.findViewById(R.id.btn_cancel_tips);
        button_q.setText(type == 1 ? "" : "");
        final String finalProvince = province;
        final String finalCity = city;
        button_q.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button button = (Button) dialog.findViewById(R.id.btn_ok_tips);
        button.setText(type == 1 ? "" : "");
        // Type 1 opens the same picker as the location label, with request code 999. Type 2 adopts
        // the located city, province and district into LocationPrefs, ScreenManager and the
        // location preferences, then reloads every service block.
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (type == 1) {
                    //跳转到城市选择
                    Intent intent = new Intent(OldHomeActivity.this, LocationActivity.class);
                    ActivityAnimUtil.overrideAnim(R.anim.push_left_in, R.anim.push_left_out);
                    startActivityForResult(intent, 999);
                } else {
                    ScreenManager.getInstance().setIsLocationOpened(true);
                    locText.setText(district);
                    LocationPrefs.save(OldHomeActivity.this, "province", (finalProvince));
                    LocationPrefs.save(OldHomeActivity.this, "city", (finalCity));
                    LocationPrefs.save(OldHomeActivity.this, "district", (district));
                    LocationPrefs.save(OldHomeActivity.this, "location", (finalCity));
                    LocationPrefs.save(OldHomeActivity.this, "city_id", (""));
                    LocationPrefs.save(OldHomeActivity.this, "province_id", (""));
                    ScreenManager.getInstance().setMd_City(finalCity);
                    ScreenManager.getInstance().setMd_Province(finalProvince);
                    ScreenManager.getInstance().setMd_District("");
                    ScreenManager.getInstance().setMD_CityId("");
                    PreferenceUtil.putString(OldHomeActivity.this, "", finalCity, "tuhu_location");
                    PreferenceUtil.putString(OldHomeActivity.this, "PP", finalProvince, "tuhu_location");
                    PreferenceUtil.putString(OldHomeActivity.this, "", district, "tuhu_location");
                    PreferenceUtil.putString(OldHomeActivity.this, "CityId", "", "tuhu_location");
                    initHomeServisePresent();
                }
            }
        });
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }
    }


}
