/*
 * Runs a vehicle maintenance page. It picks the current car from the launching intent or the
 * default car, shows its brand and mileage in a collapsing header, and hosts two maintenance
 * fragments in a pager that the user cannot swipe. Each time car data is applied, setCarData ends
 * with getData, and the presenter's page data then arrives in setMaintenancePageExternalData,
 * which fills the notices, guarantees, coupons and the last-maintenance hint. Car changes come
 * back through onActivityResult, and mileage edits start from a number keyboard dialog whose
 * outcome arrives in setUpdateMileageResult. Car and mileage changes are saved and announced
 * through EventBusHelper.
 */
package cn.DorteMex.Activity.NewMaintenance;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Adapter.FragmentTabPagerAdapter;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Coupon.NewCouponDialogFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NavBeen;
import cn.DorteMex.domain.NoticeBean;
import cn.DorteMex.Activity.NewMaintenance.fragment.EasyMaintenanceFragmentV4;
import cn.DorteMex.Activity.NewMaintenance.fragment.MaintenanceFragmentV4;
import cn.DorteMex.Activity.NewMaintenance.callback.MileageUpdateContract;
import cn.DorteMex.Activity.NewMaintenance.helper.EventBusHelper;
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceActivityPresenterImpl;
import cn.DorteMex.Activity.NewMaintenance.utils.CouponItemViews;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceNavigator;
import cn.DorteMex.Activity.NewMaintenance.utils.CountdownHelper;
import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceTopNoticeView;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.abtest.ABTestManager;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.AppFlags;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.PrefsUtil;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.ActivityInitHelper;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.keyboard.StatusBarHeightUtil;
import cn.DorteMex.util.tabIndicator.content.CommonNavigator;
import cn.DorteMex.util.tabIndicator.view.PageTabIndicator;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.NoScrollViewPager;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.IOSAlertDialog;
import cn.DorteMex.widget.dialogfragment.NumKeyboardDialogFragment;
import cn.dortemex.router.api.newapi.RouterBuilder;

import statusbar.StatusBarHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.smtt.utils.Md5Utils;
import com.dortemex.android.maintenance.R;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the mileage-update view contract, so the setUpdateMileageResult and
 * setUpdateCarResult callbacks deliver presenter results here; the generic parameter ties the base
 * activity to the presenter type that createPresenter caches.
 */
public class MaintenanceActivityV4
    extends BaseCommonActivity<MaintenanceActivityPresenterImpl> implements MileageUpdateContract.MileageUpdateView {

  /**
   * Current vehicle. It stays null only when neither the intent nor ModelsManager supplies one,
   * and then initData asks the user to pick a car instead of loading. Most methods below
   * dereference it without a null check, so they assume a car is set.
   */
  PriviRaDetailModel car;
  private PriviRaDetailModel tempCar;

  private AppBarLayout.OnOffsetChangedListener mAppBarOffsetChangedListener;

  private LinearLayout llCarBrand;
  private LinearLayout llGuarantees;
  private LinearLayout llGuarantees1;
  private LinearLayout llGuarantees2;
  private LinearLayout llGuarantees3;

  private MaintenanceTopNoticeView topNoticeView;

  private TextView tvBrandName;
  private TextView tvDistanceUnit;
  TextView tvLastDistance;
  private TextView tvGuarantees1;
  private TextView tvGuarantees2;
  private TextView tvGuarantees3;
  TextView tvDistance;
  private TextView tvEditHint;
  private TextView tvMaintenanceHelp;

  private LinearLayout llEditDistanceHint;
  private LinearLayout llMaintenanceContent;

  private RelativeLayout rlEditDistanceHint;


  private ImageView ivBrandIcon;
  private TextView ivBack;
  private TextView ivHintDelete;
  private LinearLayout llEditDistance;
  LinearLayout llLastDistance;
  LinearLayout llCoupon;

  ShadowLayout llHangCoupon;

  RelativeLayout rlTitle;
  AppBarLayout appBarLayout;
  int mAppBarHeight;

  private FlowLayout flCouponInfo;
  // 吸顶优惠券
  private FlowLayout flHangCouponInfo;

  private TextView tvCouponCount;

  private TextView tvHangCouponCount;

  MaintenancePageExternalBeen mPageExternalBeen;

  List<NavBeen> titleList = new ArrayList<>();

  /**
   * Mileage text shown in the header. setCarData overwrites it only when the car's value is
   * non-null, so a null keeps the previous string.
   */
  String tripDistance = "";
  private String lastDistance = "";

  private FrameLayout flComment;
  PageTabIndicator mPageTabIndicator;
  NoScrollViewPager mViewpager;
  private EasyMaintenanceFragmentV4 easyMaintenanceFragment;
  MaintenanceFragmentV4 maintenanceFragment;
  /**
   * Holds either "optional" or "easy", as set in setUpData; initViewPager maps "optional" to pager
   * index 0 and anything else to index 1.
   */
  private String processType;
  /**
   * Estimated distance written by setForecastDistance only when the estimate reaches 100;
   * otherwise it keeps its earlier value, starting at 0.
   */
  private int forecastTripDistance;

  private FragmentTabPagerAdapter mFragmentPagerTabAdapter;
  private CommonNavigator mCommonNavigator;

  /**
   * Read from the intent and passed to the presenter with each page data load in getData.
   */
  String activityID = "";
  private String baoyangType;
  private boolean isTuHuRecommend = false;

  private Dialog mUpdateCarDialog;
  private String pidFromDetails;
  private String activityIDFromDetails;
  MaintenanceActivityPresenterImpl mMaintenancePresenter;
  private boolean mEditDistance = false;


  /**
   * Hides the shared base header and asks for a light status bar. setUpView later moves the
   * content down by the status bar height.
   */
  @Override
  protected void setUpContentView() {
    setNeedHead(false);
    setContentView(R.layout.activity_maintenance_v4);
    StatusBarHelper.setLightStatusBar(getWindow(), true);
  }

  @Override
  protected void setUpData() {
    // Registers callbacks for two AB experiments before any car data or fragments are set up.
    ABTestManager.getInstance(this).notifyResult("maintenancevideo", new MaintenanceVideoAbTestCallback(this));
    ABTestManager.getInstance(this).notifyResult("bundledetail", new BundleDetailAbTestCallback(this));
    Intent intent = getIntent();
    activityID = intent.getStringExtra("activityID");
    pidFromDetails = intent.getStringExtra("pid_from_details");
    activityIDFromDetails = intent.getStringExtra("actId_from_details");
    intent.getStringExtra("shopId");
    baoyangType = intent.getStringExtra("baoyangType");
    isTuHuRecommend = TextUtils.equals(intent.getStringExtra("isTuHuRecommend"),"1");
    intent.getStringExtra("floorId");
    String easyPackageId = intent.getStringExtra("easyPackageId");
    String enterProcess = intent.getStringExtra("enterProcess");
    // The easy process is chosen when an easy package id is present or enterProcess is "easy". For
    // example, no package id with enterProcess "normal" gives "optional". The choice is also
    // written into the intent as defaultMainLine, because initViewPager hands the intent extras to
    // both fragments as arguments.
    if (TextUtils.isEmpty(easyPackageId) && !TextUtils.equals(enterProcess, "easy")) {
      this.processType = "optional";
      getIntent().putExtra("defaultMainLine", "normal");
    } else {
      this.processType = "easy";
      getIntent().putExtra("defaultMainLine", "easy");
    }
    // Order matters: initData must resolve the car before initViewPager copies it into the
    // fragments' arguments.
    initData();
    initIndicator();
    initViewPager();
  }

  @Override
  protected void setUpView() {
    tvBrandName = findViewById(R.id.tv_brandName);
    tvDistance = findViewById(R.id.tv_distance);
    tvEditHint = findViewById(R.id.tv_edit_hint);
    tvDistanceUnit = findViewById(R.id.tv_distance_unit);

    llEditDistanceHint = findViewById(R.id.ll_edit_distance_hint);
    rlEditDistanceHint = findViewById(R.id.rl_edit_distance_hint);
    llLastDistance = findViewById(R.id.ll_last_distance);
    tvLastDistance = findViewById(R.id.tv_last_distance);
    ivBrandIcon = findViewById(R.id.iv_brandIcon);
    llCarBrand = findViewById(R.id.ll_brand);
    llEditDistance = findViewById(R.id.ll_edit_distance);
    ivBack = findViewById(R.id.iv_back);
    topNoticeView = findViewById(R.id.top_notice);
    llCoupon = findViewById(R.id.ll_coupon);
    flCouponInfo = findViewById(R.id.fl_coupon_info);
    flHangCouponInfo = findViewById(R.id.fl_hang_coupon_info);
    tvCouponCount = findViewById(R.id.tv_coupon_num);
    tvHangCouponCount = findViewById(R.id.tv_hang_coupon_num);
    ivHintDelete = findViewById(R.id.iv_hint_delete);
    flComment = findViewById(R.id.fl_comment);
    llMaintenanceContent = findViewById(R.id.ll_maintenance_content);
    tvGuarantees1 = findViewById(R.id.tv_guarantees_1);
    tvGuarantees2 = findViewById(R.id.tv_guarantees_2);
    tvGuarantees3 = findViewById(R.id.tv_guarantees_3);
    llGuarantees = findViewById(R.id.ll_guarantees);
    llGuarantees1 = findViewById(R.id.ll_guarantees_1);
    llGuarantees2 = findViewById(R.id.ll_guarantees_2);
    llGuarantees3 = findViewById(R.id.ll_guarantees_3);
    // Sets the content's top margin to the status bar height so the header starts below it; this
    // only happens when the layout params support margins.
    if (llMaintenanceContent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams marginLayoutParams =
              (ViewGroup.MarginLayoutParams) llMaintenanceContent.getLayoutParams();
      marginLayoutParams.topMargin = StatusBarHeightUtil.getStatusBarHeight(this);
      llMaintenanceContent.setLayoutParams(marginLayoutParams);
    }
    tvMaintenanceHelp = findViewById(R.id.tv_maintenance_help);
    llHangCoupon = findViewById(R.id.sl_hang_coupon);
    rlTitle = findViewById(R.id.rl_title);
    appBarLayout = findViewById(R.id.app_bar_layout);
    appBarLayout.getViewTreeObserver()
        .addOnGlobalLayoutListener(new GlobalLayoutCallback(this));
    // Two 500 ms alpha animations fade the sticky coupon bar in and out. They are built once here
    // and kept in package-visible fields.
    hangCouponStartAnimator = ObjectAnimator.ofFloat(llHangCoupon, "alpha", 0.0f, 1.0f);
    hangCouponStartAnimator.setDuration(500);
    hangCouponEndAnimator = ObjectAnimator.ofFloat(llHangCoupon, "alpha", 1.0f, 0.0f);
    hangCouponEndAnimator.setDuration(500);
    // The two int[2] arrays are allocated once and handed to the offset callback, which keeps them
    // for all of its calls.
    final int[] location = new int[2];
    final int[] hangCouponPosition = new int[2];
    mAppBarOffsetChangedListener = new AppBarOffsetCallback(this, location, hangCouponPosition);
    // The listener is kept in a field so onDestroy can remove it from the app bar.
    appBarLayout.addOnOffsetChangedListener(mAppBarOffsetChangedListener);
    // Tags views with analytics element IDs; all three guarantee slots share one ID.
    SensorsDataAPI.sharedInstance().setViewID(llCarBrand, "maint_car");
    SensorsDataAPI.sharedInstance().setViewID(llEditDistance, "maint_mileage");
    SensorsDataAPI.sharedInstance().setViewID(llCoupon, "maint_coupon");
    SensorsDataAPI.sharedInstance().setViewID(llGuarantees1, "maint_security");
    SensorsDataAPI.sharedInstance().setViewID(llGuarantees2, "maint_security");
    SensorsDataAPI.sharedInstance().setViewID(llGuarantees3, "maint_security");
    handleClick();
  }


  private void handleClick() {
    // Logged-out users go to login with request 10011, and logged-in users go to car selection
    // with request 10009. Both results come back in onActivityResult and end in handleIntentCar.
    llCarBrand.setOnClickListener(v -> {
      if (!UserUtil.getInstance().isLogin()) {
        MaintenanceNavigator.getInstance().openLoginPage(this, "selectCar", 10011);
      } else {
        ModelsManager.getInstance().changeCarByCode(this, "/maintenance", 5, 10009);
      }
    });

    llEditDistance.setOnClickListener(v -> showNumKeyboardDialogFragment());

    ivBack.setOnClickListener(v -> MaintenanceActivityV4.this.onBackPressed());

    llCoupon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens the coupon dialog for the current car with a callback for received coupons, then
        // reports a click event. A JSON failure is only printed, so the dialog still shows.
        NewCouponDialogFragment.newInstanceForMaintenance("maintenance_zhuanqu", null, null, 3, car)
                .setOnCouponGotListener(new CouponDialogCallback(MaintenanceActivityV4.this)).show(getSupportFragmentManager());
        try {
          JSONObject data = new JSONObject();
          data.put("flow", "优惠专区");
          TrackUtil.reportClickElementObject("maintenance_coupon_btn", data);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });

    ivHintDelete.setOnClickListener(
        v -> rlEditDistanceHint.setVisibility(View.GONE));

    tvMaintenanceHelp.setOnClickListener(v -> {
      RouterBuilder.build("tuhu:///carProfile/maintenanceManual?selectIndex=0&sourceElement"
          + "=maintenance_bysc").navigate(this);
    });

    // Every nav entry of type "comment" with a non-empty route is opened, so two matching entries
    // open two routes. Before page data has arrived, a tap does nothing.
    flComment.setOnClickListener(v -> {
      if (mPageExternalBeen != null && mPageExternalBeen.getNav() != null && mPageExternalBeen.getNav().size() != 0) {
        for (NavBeen beenItem : mPageExternalBeen.getNav()) {
          if (beenItem != null && "comment".equals(beenItem.getType()) && !TextUtils.isEmpty(beenItem.getAppRoute())) {
            RouterBuilder.build(beenItem.getAppRoute()).navigate(this);
          }
        }
      }
    });
  }


  /**
   * Failure results are ignored, so the page keeps what it showed before. On success the bean is
   * stored even when null, and a null bean ends the method. Otherwise three values go into static
   * AppConfig fields and the bean is broadcast through EventBusHelper for other parts of the page
   * to read.
   */
  @Override
  public void setMaintenancePageExternalData(boolean success,
      MaintenancePageExternalBeen customPageExternalBeen) {
    if (success) {
      mPageExternalBeen = customPageExternalBeen;
      if (customPageExternalBeen == null) {
        return;
      }
      AppConfig.purchaseLimitQuantity = customPageExternalBeen.getPurchaseLimitQuantity();
      AppConfig.defaultLevelUpIcon = customPageExternalBeen.getDefaultLevelUpIcon();
      AppConfig.oilExtraSaleVolume = customPageExternalBeen.getOilExtraSaleVolume();
      EventBusHelper.notifyPageExternalData(customPageExternalBeen);
      // The last-maintenance hint also needs the current car's mileage; it hides itself when the
      // car or its mileage is missing.
      setLastMaintenanceLayout(customPageExternalBeen.getLastDistance());
      List<NoticeBean> noticeList = new ArrayList<>();
      if (customPageExternalBeen.getNoticeSettings() != null) {
        noticeList.addAll(customPageExternalBeen.getNoticeSettings());
      }

      // There are at most three guarantee slots; with five entries only the first three are shown.
      // A null list leaves the slots as they were, and an empty list hides the whole row.
      if (customPageExternalBeen.getGuarantees() != null) {
        int gNum = customPageExternalBeen.getGuarantees().size();
        if (gNum > 0) {
          llGuarantees.setVisibility(View.VISIBLE);
          llGuarantees1.setVisibility(View.VISIBLE);
          NoticeBean noticeBean1 = customPageExternalBeen.getGuarantees().get(0);
          if (noticeBean1 != null) {
            tvGuarantees1.setText(noticeBean1.getContent());
            llGuarantees1.setOnClickListener(v -> {
              guaranteeRoute(noticeBean1.getUrl());
            });
          }
          if (gNum > 1) {
            llGuarantees2.setVisibility(View.VISIBLE);
            NoticeBean noticeBean2 = customPageExternalBeen.getGuarantees().get(1);
            if (noticeBean2 != null) {
              tvGuarantees2.setText(noticeBean2.getContent());
              llGuarantees2.setOnClickListener(v -> {
                guaranteeRoute(noticeBean2.getUrl());
              });
            }
          } else {
            llGuarantees2.setVisibility(View.GONE);
          }
          if (gNum > 2) {
            llGuarantees3.setVisibility(View.VISIBLE);
            NoticeBean noticeBean3 = customPageExternalBeen.getGuarantees().get(2);
            if (noticeBean3 != null) {
              tvGuarantees3.setText(noticeBean3.getContent());
              llGuarantees3.setOnClickListener(v -> {
                guaranteeRoute(noticeBean3.getUrl());
              });
            }
          } else {
            llGuarantees3.setVisibility(View.GONE);
          }
        } else {
          llGuarantees.setVisibility(View.GONE);
        }
      }

      // The notice key is all non-empty contents joined, plus "-" and today's date, hashed with
      // MD5 and compared with the "mt_notice" preference. A match keeps the bar hidden. New
      // content or a new day gives a different hash, which shows the bar and clears the stored
      // value, so a stored hash hides the bar only until the notices change or the date rolls
      // over.
      if (noticeList.size() > 0) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < noticeList.size(); i++) {
          NoticeBean noticeBean = noticeList.get(i);
          if (noticeBean != null && !TextUtils.isEmpty(noticeBean.getContent())) {
            stringBuilder.append(noticeBean.getContent());
          }
        }
        stringBuilder.append("-").append(DateUtil.today());
        boolean noticeClose = false;
        String noticeMd5 = PrefsUtil.getString(MaintenanceActivityV4.this, "mt_notice");
        if (!Md5Utils.getMD5(stringBuilder.toString()).equals(noticeMd5)) {
          PrefsUtil.putString(MaintenanceActivityV4.this, "mt_notice", "");
          noticeClose = true;
        }
        topNoticeView.setVisibility(noticeClose ? View.VISIBLE : View.GONE);
      } else {
        topNoticeView.setVisibility(View.GONE);
      }

      // setData runs even when the list is empty or the bar is hidden, so the view always holds
      // the latest list and click callback.
      topNoticeView.setData(noticeList, new NoticeClickCallback(this, noticeList));

      // Both coupon containers are cleared first so that repeated loads do not stack duplicate
      // coupon views.
      flCouponInfo.removeAllViews();
      flHangCouponInfo.removeAllViews();
      if (customPageExternalBeen.getCoupons() != null
          && customPageExternalBeen.getCoupons().size() > 0) {
        flCouponInfo.setVisibility(View.VISIBLE);
        llCoupon.setVisibility(View.VISIBLE);
        // Each non-null coupon is rendered twice, inline and into the sticky copy. Type 2 uses the
        // newcomer style and every other type uses the used-coupon style.
        for (CouponBean couponBean : customPageExternalBeen.getCoupons()) {
          if (couponBean == null) {
            continue;
          }
          if (couponBean.getCouponType() == 2) {
            flCouponInfo.addView(CouponItemViews.createNewcomerCouponView(this, couponBean, false));
            flHangCouponInfo.addView(CouponItemViews.createNewcomerCouponView(this, couponBean, false));
          } else {
            flCouponInfo.addView(CouponItemViews.createUsedCouponView(this, couponBean, false));
            flHangCouponInfo.addView(CouponItemViews.createUsedCouponView(this, couponBean, false));
          }
        }
        tvCouponCount.setText(
            String.format("%d张优惠券", customPageExternalBeen.getCoupons().size()));
        tvHangCouponCount.setText(
            String.format("%d张优惠券", customPageExternalBeen.getCoupons().size()));
      } else {
        flCouponInfo.setVisibility(View.GONE);
        llCoupon.setVisibility(View.GONE);
      }
    }
  }

  /**
   * 60 dp converted to pixels once, when the activity object is constructed.
   */
  private int mHangCouponHeight = DensityUtil.dp2px(60.0F);

  ValueAnimator hangCouponStartAnimator;
  ValueAnimator hangCouponEndAnimator;

  /**
   * Shows the brand icon only when the logo URL is non-empty, then refreshes the name, forecast,
   * mileage text and hints. It ends with getData, so every call also reloads page data through the
   * presenter. It relies on the views bound in setUpView and on a non-null car.
   */
  @SuppressLint("DefaultLocale")
  private void setCarData() {
    if (TextUtils.isEmpty(car.getVehicleLogin())) {
      ivBrandIcon.setVisibility(View.GONE);
    } else {
      ivBrandIcon.setVisibility(View.VISIBLE);
      ImageLoader.with(this).load(car.getVehicleLogin(), ivBrandIcon);
    }
    tvBrandName.setText(StringUtil.getCarName(car));

    setForecastDistance();

    if (car.getTripDistance() != null) {
      tripDistance = car.getTripDistance();
    }

    if (!StringUtil.isNullOrEmpty(tripDistance)) {
      tvDistance.setText(tripDistance);
    } else {
      tvDistance.setText("");
    }
    setCarDistanceStatus();
    setEditDistanceHint();
    getData();
  }

  /**
   * Decides from the displayed text: empty text shows the input prompt and hides the number and
   * its unit; otherwise the label changes and both are shown. Callers set tvDistance before
   * calling this.
   */
  final void setCarDistanceStatus() {
    if (StringUtils.isTextEmpty(tvDistance)) {
      tvEditHint.setText("请输入当前里程");
      tvDistance.setVisibility(View.GONE);
      tvDistanceUnit.setVisibility(View.GONE);
    } else {
      tvEditHint.setText("当前里程");
      tvDistance.setVisibility(View.VISIBLE);
      tvDistanceUnit.setVisibility(View.VISIBLE);
    }
  }

  @SuppressLint("AutoDispose")
  private void setLastMaintenanceLayout(int lastMileage) {
    if (car == null || TextUtils.isEmpty(car.getTripDistance())) {
      llLastDistance.setVisibility(View.GONE);
      return;
    }
    // The count comes from the last maintenance mileage and the current mileage. The day count
    // stays 0 when the car has no odometer update time, which selects the branches for 90 days or
    // fewer.
    int i = MaintenancePlanUtils.calcRemainingCount(lastMileage, car.getTripDistance());
    String timeNumFormat = "";
    int timeNum = 0;
    if (!TextUtils.isEmpty(car.getOdometerUpdatedTime())) {
      timeNum = DateUtil.getDaysSince12h(car.getOdometerUpdatedTime(), true);
    }
    // Example: a count of 1200 at 120 days gives the long text with the distance and an update
    // prompt, and 1200 at 30 days gives the distance only. A count of 0 at 120 days gives the
    // prompt alone. A count of 0 at 30 days, or any negative count, leaves the text empty and
    // hides the row.
    if (i > 0 && timeNum > 90) {
      timeNumFormat = StringUtils.concat("距上次保养已行驶", i, " km，时常更新当前里程，推荐项目更准确哦");
    } else if (i == 0 && timeNum > 90) {
      timeNumFormat = "时常更新当前里程，推荐项目更准确哦";
    } else if (i > 0 && timeNum <= 90) {
      timeNumFormat = StringUtils.concat("距上次保养已行驶", i, " km");
    }

    if (!TextUtils.isEmpty(timeNumFormat)) {
      llLastDistance.setVisibility(View.VISIBLE);
      tvLastDistance.setText(timeNumFormat);
      tvLastDistance.setVisibility(View.VISIBLE);
      // Runs a five-step countdown bound to the DESTROY event, so it stops once the activity is
      // destroyed; LastDistanceSubscriber receives its ticks along with the same text.
      CountdownHelper.getInstance()
          .countdown(5)
          .compose(
              MaintenanceActivityV4.this.
                  bindUntilEvent(CommonViewEvent.DESTROY))
          .subscribe(new LastDistanceSubscriber(this, timeNumFormat));
    } else {
      llLastDistance.setVisibility(View.GONE);
    }
  }

  /**
   * Registers three tab titles and builds the navigator with an 80 dp text width and a 5 dp bottom
   * padding for the indicator.
   */
  private void initIndicator() {
    titleList.add(new NavBeen("专业自选", ""));
    titleList.add(new NavBeen("超值套餐", ""));
    titleList.add(new NavBeen("保养记录", ""));

    mPageTabIndicator = findViewById(R.id.pageTabIndicator);
    mCommonNavigator = new CommonNavigator(this);
    mCommonNavigator.setLayoutTextWidth(DensityUtil.dp2px(80.0F));
    mCommonNavigator.setBottomIndicatorPadding(0, 0, 0, DensityUtil.dp2px(5.0F));
    mCommonNavigator.setAdjustMode(true);
    mCommonNavigator.setAdjustWidthMode(true);
    TabNavigatorAdapter navigatorAdapter = new TabNavigatorAdapter(this);
    mCommonNavigator.setAdapter(navigatorAdapter);
    mPageTabIndicator.setNavigator(mCommonNavigator);
  }

  /**
   * The pager holds maintenanceFragment at index 0 and the easy fragment at index 1.
   * setScrollable(false) means only setCurrentItem switches pages. Both fragments receive the
   * intent extras, including defaultMainLine, and "car" is added only when the intent already has
   * extras.
   */
  private void initViewPager() {
    easyMaintenanceFragment = new EasyMaintenanceFragmentV4();
    easyMaintenanceFragment.setProcessSwitcher(new EasyFragmentCallback(this));
    easyMaintenanceFragment.setOptionalListener(new EasyFragmentScrollCallback(this));
    maintenanceFragment = new MaintenanceFragmentV4();
    maintenanceFragment.setMaintenanceListener(new MaintenanceFragmentCallback(this));
    if (getIntent().getExtras() != null) {
      getIntent().putExtra("car", car);
      getIntent().putExtra("isFirstAppearRequest", isFirstAppear);
    }
    easyMaintenanceFragment.setArguments(getIntent().getExtras());
    maintenanceFragment.setArguments(getIntent().getExtras());

    List<Fragment> listFragment = new ArrayList<>();
    listFragment.add(maintenanceFragment);
    listFragment.add(easyMaintenanceFragment);
    mViewpager = (NoScrollViewPager) findViewById(R.id.viewpager);
    mFragmentPagerTabAdapter =
        new FragmentTabPagerAdapter(getSupportFragmentManager());
    mFragmentPagerTabAdapter.setFragments(listFragment);
    mViewpager.setAdapter(mFragmentPagerTabAdapter);
    mViewpager.setScrollable(false);
    mViewpager.addOnPageChangeListener(new PageChangeCallback(this));
    if (TextUtils.equals(processType, "optional")) {
      mViewpager.setCurrentItem(0);
    } else {
      mViewpager.setCurrentItem(1);
    }
  }

  /**
   * Empty routes are ignored. Any route starting with "http", https included, is wrapped as a web
   * view route, and all other routes are opened as they are.
   */
  void guaranteeRoute(String routerUrl) {
    if (!TextUtils.isEmpty(routerUrl)) {
      if (routerUrl.startsWith("http")) {
        routerUrl = "tuhu:///webView?url=" + routerUrl;
      }
      RouterBuilder.build(routerUrl).navigate(this);
    }
  }

  /**
   * Request 10002 comes from the complement flow in changeCarData and 10009 from car selection.
   * For these, a car level that ModelsManager judges valid from the result finishes the page;
   * otherwise the returned car is applied. A login result (10011) is applied directly, and any
   * other code is ignored.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 10002 || requestCode == 10009) {
      if (ModelsManager.getInstance().isCarLevelValidFromIntent(data)) {
        finish();
      } else {
        handleIntentCar(data);
      }
    } else if (requestCode == 10011) {
      handleIntentCar(data);
    }
  }

  /**
   * Returns without change unless the result carries a non-null PriviRaDetailModel under "car"; a
   * null result intent leaves the page as it was.
   */
  private void handleIntentCar(Intent data) {
    if (data == null || data.getExtras() == null) {
      return;
    }
    if (!data.getExtras().containsKey("car")) {
      return;
    }
    if (!(data.getSerializableExtra("car") instanceof PriviRaDetailModel)) {
      return;
    }

    PriviRaDetailModel newCar = (PriviRaDetailModel) data.getSerializableExtra("car");
    if (newCar == null) {
      return;
    }

    changeCarData(newCar);
    setCarData();
  }

  /**
   * A null argument falls back to the default car, and with no default car the no-car handling
   * takes over. The complement flow passes the new car with request 10002, so the completed car
   * returns through onActivityResult.
   */
  private void changeCarData(PriviRaDetailModel newCar) {
    if (newCar == null) {
      newCar = ModelsManager.getInstance().getDefaultCar();
    }
    if (newCar == null) {
      AppContextHolder.getInstance().handleNoCar(this);
      return;
    }
    // 车型年份或排量缺失时跳转补全车型
    if (!newCar.isOnlyHasTwo() && (
          TextUtils.isEmpty(newCar.getNian()) || TextUtils.isEmpty(newCar.getPaiLiang()))) {
      Bundle bundle =
            ModelsManager.getInstance().buildBundle("/maintenance", 5, false);
      bundle.putSerializable("car", newCar);
      bundle.putInt("CurrentItem", 0);
      ModelsManager.getInstance().complementCar(MaintenanceActivityV4.this, bundle, 10002);
    } else {
      // The car is replaced, and the helper updated, only when VehicleDataHelper reports a change.
      // handleIntentCar still calls setCarData, which reloads the page for the current car either
      // way.
      if (VehicleDataHelper.isCarChanged(car, newCar)) {
        car = newCar;
        EventBusHelper.notifyHistoryDetailChanged(car);
      }
    }
  }

  /**
   * The keyboard dialog opens prefilled with the mileage shown, and MileageInputCallback receives
   * what the user enters.
   */
  private void showNumKeyboardDialogFragment() {
    String curDistance = tvDistance.getText().toString();
    NumKeyboardDialogFragment numKeyboardDialogFragment =
        NumKeyboardDialogFragment.newInstance(curDistance);
    numKeyboardDialogFragment.setListener(new MileageInputCallback(this));
    numKeyboardDialogFragment.show(getSupportFragmentManager());
  }

  /**
   * Only a successful, non-null result is handled. Status 0 shows a failure dialog whose confirm
   * button restores the car's stored mileage. Any other status makes the entered trip the car's
   * mileage and sets the update time to now. setCarData then re-renders the header and reloads
   * page data before the car is saved and broadcast.
   */
  @Override
  public void setUpdateMileageResult(boolean success, String trip, UpdateMileageResultBean result) {
    if (success && result != null) {
      if (result.getStatus() == 0) {
        new CommonAlertDialog.Builder(this).setType(7).setTitle("更新失败").setContent(result.getDesc())
            .setConfirmListener(dialog -> {
              tvDistance.setText(car.getTripDistance());
              setCarDistanceStatus();
            }).create().show();
      } else {
        tripDistance = trip;
        tvDistance.setText(tripDistance);
        setCarDistanceStatus();
        car.setTripDistance(trip);
        car.setOdometerUpdatedTime(DateUtil.now());
        setCarData();

        // A default car is saved through VehicleDataHelper; any other car goes into the car history
        // store.
        if (car.isDefaultCar()) {
          VehicleDataHelper.saveCarToModels(car, true);
        } else {
          PriviRaDetailModel.saveOrUpdateCar(car);
        }
        EventBusHelper.notifyHistoryDetailUpdated(car);
      }
    }
  }

  /**
   * The dialog is built once, with the first message it receives; later calls reuse it, so their
   * messages are not shown. The isShowing check keeps repeated calls from stacking the dialog.
   */
  final void toSelectCar(String message) {
    if (mUpdateCarDialog == null) {
      mUpdateCarDialog =
            new IOSAlertDialog.Builder(this).setMessage(message)
              .setConfirmListener(new SelectCarDialogCallback(this))
              .create();
    }
    if (!mUpdateCarDialog.isShowing()) {
      mUpdateCarDialog.show();
    }
  }

  /**
   * On success this records the returned date and saves a default car, then runs changeCarData
   * with the same car object, which can still open the complement flow.
   */
  @Override
  public void setUpdateCarResult(boolean success, String theDate) {
    if (success) {
      car.setLastUpDateTime(theDate);
      if (car.isDefaultCar()) {
        VehicleDataHelper.saveCarToModels(car, true);
      }
      changeCarData(car);
    }
  }

  /**
   * The reload goes through mMaintenancePresenter, which only createPresenter assigns, so that
   * method must have run before this one.
   */
  final void getData() {
    mMaintenancePresenter.loadMaintenancePageExternalData(this, car, activityID, baoyangType);
  }

  /**
   * A car in the intent takes priority over the default car. When neither exists, the user is
   * prompted and setCarData is skipped, so no page data is loaded.
   */
  private void initData() {
    if (getIntent().getExtras() != null && getIntent().hasExtra("car")) {
      car = (PriviRaDetailModel) getIntent().getExtras().getSerializable("car");
    }
    if (car == null) {
      car = ModelsManager.getInstance().getDefaultCar();
    }
    if (car == null) {
      toSelectCar("车型不能为空，请先选择车型");
      return;
    }
    setCarData();
  }

  /**
   * While the maintenance fragment is attached, a false result from dismissShoppingCarDialog
   * consumes the back press; true lets the activity handle it normally.
   */
  @Override
  public void onBackPressed() {
    if (maintenanceFragment != null
        && maintenanceFragment.isAdded()) {
      if (!maintenanceFragment.dismissShoppingCarDialog()) return;
    }
    super.onBackPressed();
  }

  @Override
  public void showDialog(boolean isRetry) {
  }

  /**
   * The presenter is created on the first call and cached, so every later call returns the same
   * instance.
   */
  @Override
  protected MaintenanceActivityPresenterImpl createPresenter() {
    if (mMaintenancePresenter == null) {
      mMaintenancePresenter = new MaintenanceActivityPresenterImpl(this, this);
    }
    return mMaintenancePresenter;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityInitHelper.init(this);
  }

  /**
   * Clears the EventBusHelper listeners and removes the offset listener. The null check covers the
   * case where setUpView never registered it.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBusHelper.clearListeners();
    if (mAppBarOffsetChangedListener != null) {
      appBarLayout.removeOnOffsetChangedListener(mAppBarOffsetChangedListener);
    }
  }

  /**
   * Package-visible flag set outside this class; onResume reloads page data once for each time it
   * is set.
   */
  boolean jump2MaintenanceList;

  @Override
  protected void onResume() {
    super.onResume();
    // The flag is reset before getData, so later resumes do not reload again unless something sets
    // it again.
    if (jump2MaintenanceList) {
      EventBusHelper.notifyLoadingChanged(jump2MaintenanceList);
      jump2MaintenanceList = false;
      getData();
    }
  }

  /**
   * A shared static flag means the hint shows once, and only for a car with no mileage. Clearing
   * the flag keeps it hidden until something sets the flag again.
   */
  protected void setEditDistanceHint() {
    if (AppFlags.showMileageHint && TextUtils.isEmpty(car.getTripDistance())) {
      AppFlags.showMileageHint = false;
      rlEditDistanceHint.setVisibility(View.VISIBLE);
    } else {
      rlEditDistanceHint.setVisibility(View.GONE);
    }
  }

  /**
   * Only recomputed when the odometer is stale. Estimates below 100 are ignored: 80 leaves the
   * forecast unchanged, while 12000 is stored.
   */
  protected void setForecastDistance() {
    if (MaintenancePlanUtils.isOdometerStale(car)) {
      int TIP = 100;
      int yearDistance = MaintenancePlanUtils.estimateDistance(car);
      if (yearDistance >= TIP) {
        forecastTripDistance = yearDistance;
      }
    }
  }
}
