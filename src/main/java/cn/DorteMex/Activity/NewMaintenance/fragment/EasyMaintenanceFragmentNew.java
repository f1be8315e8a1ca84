/*
 * Shows ready-made maintenance packages for the current car, grouped into floors, and lets the
 * user order one, claim coupons, edit mileage or switch to the optional process. setUpView builds
 * the list with a placeholder adapter, and setUpData reads the arguments and calls
 * refreshPackages. The presenter answers through the View2 callbacks: setEasyMaintenanceData fills
 * the rows and starts the coupon and coupon-price requests, which come back in
 * setEasyPackageCoupon and setEasyCouponMessage. The flags suppressAutoOrder, needReload and
 * isFirstLoad carry state from a request to its answer. Car changes come back through
 * onActivityResult or onCarChanged, which reset the car-dependent state before reloading.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Base.BaseCommonFragment;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Coupon.CouponDialogFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.NewMaintenance.adapter.EasyMaintenanceAdapter2;
import cn.DorteMex.Activity.NewMaintenance.adapter.FooterWrapperAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.EasyCouponMessage;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintBean;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintFloor;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackageProduct;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintenanceItemBean;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCoupon;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCouponPrice;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCouponRequest;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NavBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NoticeSetting;
import cn.DorteMex.Activity.NewMaintenance.been.TopRightCornerConfigBeen;
import cn.DorteMex.Activity.NewMaintenance.contract.easy.EasyMaintenanceContract;
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.EasyMaintenancePresenterImpl;
import cn.DorteMex.Activity.NewMaintenance.process.ProcessSwitchListener;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceNavigator;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTrackHelper;
import cn.DorteMex.Activity.NewMaintenance.utils.ScrollUtils;
import cn.DorteMex.Activity.colorblock.adapter.ColorBlockAdapter;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.TrackingHelper;
import cn.dortemex.util.Util;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.widget.IOSAlertDialog;
import cn.DorteMex.widget.PromotionImageView;
import cn.DorteMex.widget.dialogfragment.NumKeyboardDialogFragment;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.google.android.material.appbar.AppBarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemVisibleRangeTracker;

public class EasyMaintenanceFragmentNew extends BaseCommonFragment<EasyMaintenanceContract.Presenter> implements EasyMaintenanceContract.View2, View.OnClickListener {
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImg;
    @BindView(R.id.ll_edit_distance_hint)
    LinearLayout llEditDistanceHint;
    @BindView(R.id.ll_failure)
    LinearLayout llFailure;
    @BindView(R.id.ll_last_distance)
    LinearLayout llLastDistance;
    @BindView(R.id.ll_navigation)
    LinearLayout llNavigation;
    @BindView(R.id.ll_notify)
    LinearLayout llNotify;
    @BindView(R.id.rv_products)
    RecyclerView maintenanceRecyclerView;
    @BindView(R.id.piv_kf)
    PromotionImageView pivKf;
    @BindView(R.id.police_refresh_layout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_distance_unit)
    TextView tvDistanceUnit;
    @BindView(R.id.tv_edit)
    TextView tvEditHint;
    @BindView(R.id.tv_forecast)
    TextView tvForecast;
    @BindView(R.id.tv_go_optional_process)
    TextView tvGoOptionalProcess;
    @BindView(R.id.tv_last_distance)
    TextView tvLastDistance;
    @BindView(R.id.tv_notify_text)
    TextView tvNotifyText;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    String source;
    /**
     * Tracks which list rows become visible. Its listener is attached once in
     * setEasyMaintenanceData, and onResume and later reloads ask it to recheck the visible rows.
     */
    ItemVisibleRangeTracker exposureTracker;
    /**
     * Starts empty and is replaced by the "activityID" argument in setUpData. It is passed to the
     * secondary-data request and to order and customer-service tracking.
     */
    private String activityId = "";
    /**
     * Comes from the secondary data and is kept when a later answer has none. placeOrder forwards
     * it to the order page.
     */
    private BottomNoticeBeen bottomNotice;
    private String baoyangType;
    private PriviRaDetailModel car;
    private String easyPackageIdArg;
    /**
     * Set by updateForecast when the odometer reading is stale and the estimate is at least 100.
     * Zero means no forecast, and refreshCarView then shows the stored trip distance instead.
     */
    private int forecastMileage;
    private String pidFromDetails;
    private String actIdFromDetails;

    /**
     * floorId and easyPackageIdArg come from the launch arguments and are sent with every floor
     * request. clearAnchor empties them before reloads caused by a car, mileage or records change.
     */
    private String floorId;
    private EasyMaintenanceAdapter2 packageAdapter;
    private ProcessSwitchListener optionalProcessSwitcher;
    private NoticeSetting noticeSetting;
    private MaintenancePageExternalBeen pageExternalData;
    /**
     * Set in setUpView and used for the first load-time report. placeOrder resets it to 0 after
     * reporting the stay time, so later orders report -1.
     */
    private long pageStartTime;

    private boolean isTuHuRecommend;
    /**
     * Maps a package id to the coupons last received for it. setEasyPackageCoupon rebuilds it,
     * showCouponDialog reads it and markCouponReceived updates its entries in place.
     */
    private Map<String, List<EasyPackageCoupon.Coupon>> couponsByPackage = new HashMap<>();
    /**
     * Set when the records route is opened from the navigation bar, so onResume reloads the
     * packages once on return.
     */
    boolean returnFromRecords = false;
    private boolean isFirstAppearRequest;
    /**
     * Points into priceBatches. Each setEasyCouponMessage answer advances it and requests the next
     * batch until the batches run out.
     */
    private int couponPageIndex = 0;
    private List<List<EasyPackageCouponPrice>> priceBatches = new ArrayList<>();
    private List<EasyMaintenanceItemBean> displayedItems = new ArrayList<>();
    private String lastRequestId;
    private boolean hasNoActivityId;
    /**
     * Set when scrollToPosition had to smooth-scroll down to a row below the viewport. The scroll
     * listener in setUpView uses it to finish the move once scrolling stops.
     */
    private boolean pendingScroll;
    private int pendingScrollPosition;
    /**
     * Handle of the running last-distance countdown. It is disposed before a new countdown starts,
     * so an older timer cannot hide a newer banner.
     */
    private Disposable lastDistanceCountdown;

    /**
     * 滚动到定位的套餐位置，无定位则不滚动
     *
     * @param floors 楼层列表
     */
    private void scrollToAnchor(List<EasyMaintFloor> floors) {
        if (null == floors || floors.isEmpty()) return;
        EasyMaintPackage targetPackage = null;
        // The inner break only leaves the current floor and the outer loop keeps going, so if
        // several floors hold an anchor, the match from the last of them is used.
        for (EasyMaintFloor floor : floors) {   //遍历楼层找到定位到的项目
            if (null == floor || null == floor.getEasyPackages()) continue;
            for (int j = 0; j < floor.getEasyPackages().size(); j++) {
                if (floor.getEasyPackages().get(j).isAnchor()) {
                    targetPackage = floor.getEasyPackages().get(j);
                    break;
                }
            }
        }
        if (null == targetPackage) return;
        // The index is a row in the flattened adapter data, which also holds one header row per
        // floor. With floors of two and one packages, the third package is at row 4, not row 2.
        int position = -1;
        if (packageAdapter.getData().size() > 0) {
            for (int i = 0; i < packageAdapter.getData().size(); i++) {
                if (targetPackage.equals(packageAdapter.getData().get(i).getEasyMaintPackage())) {
                    position = i;
                    break;
                }
            }
        }
        if (position >= 0 && position < packageAdapter.getItemCount()) {
            // 有特意需要定位，就滚动到指定位置
            scrollToPosition(position);
        }
    }

    /**
     * Emits the remaining seconds from time down to 0, one per second on the main thread, then
     * completes: countdown(5) gives 5, 4, 3, 2, 1, 0 over about five seconds. Negative input is
     * clamped to 0, which emits a single 0 at once. bindUntilEvent is applied for both
     * DESTROY_VIEW and DESTROY.
     */
    private Observable<Integer> countdown(int time) {
        if (time < 0) time = 0;
        final int countTime = time;
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(bindUntilEvent(CommonViewEvent.DESTROY)).map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long aLong) {
                        return countTime - aLong.intValue();
                    }
                }).take(countTime + 1);
    }

    /**
     * Reloads both the floors and the secondary page data (navigation, notice, top-right entry,
     * last distance). A pull refresh calls only requestFloors.
     */
    private void refreshPackages(String trigger) {
        requestFloors(trigger);
        requestSecondaryData();
    }

    private void requestFloors(String trigger) {
        // Set before the request and cleared at the end of setEasyMaintenanceData. While it is true,
        // order clicks and the empty-list auto switch are ignored, so nothing acts on packages
        // that are about to be replaced.
        suppressAutoOrder = true;
        presenter.loadEasyMaintenanceData(car, trigger, floorId, easyPackageIdArg);
    }

    /**
     * Searches the floors last given to the adapter, not the flattened rows. Returns the first
     * package whose id matches, or null when the id is empty or not found.
     */
    private EasyMaintPackage findPackageById(@NonNull String packageId) {
        if (TextUtils.isEmpty(packageId)) return null;
        List<EasyMaintFloor> floorList = packageAdapter.getFloors();
        if (floorList == null || floorList.size() == 0) return null;
        for (EasyMaintFloor floor : floorList) {
            if (null == floor) continue;
            List<EasyMaintPackage> packageList = floor.getEasyPackages();
            if (packageList == null || packageList.size() == 0) continue;
            for (EasyMaintPackage pkg : packageList) {
                if (null != pkg && packageId.equals(pkg.getEasyPackageId())) return pkg;
            }
        }
        return null;
    }

    private void requestPackageCoupons(List<EasyPackageCouponRequest> requestBeans) {
        presenter.loadEasyPackageCoupons(car, requestBeans);
    }

    private void requestSecondaryData() {
        presenter.loadMaintenancePageExternalData(activity,car, baoyangType, activityId, pidFromDetails, actIdFromDetails, isTuHuRecommend, forecastMileage);
    }

    /**
     * Requires login; otherwise opens the login page with request code 10011, whose result comes
     * back in onActivityResult. The single package is sent as a one-item list together with the
     * car, its JSON form and the bottom notice.
     */
    private void placeOrder(EasyMaintPackage pkg) {
        if (UserUtil.getInstance().isLogin()) {
            ArrayList<EasyMaintPackage> selectedPackages = new ArrayList<>();
            selectedPackages.add(pkg);
            Bundle params = new Bundle();
            params.putSerializable("bottomNotice", bottomNotice);
            params.putSerializable("maintenanceEasyPackageList", selectedPackages);
            params.putSerializable("car", car);
            params.putString("Vehicle", MaintenancePlanUtils.buildCarInfoJsonString(car));
            params.putString("orderType", "BaoYang");
            params.putBoolean("isMaintenanceEasy", true);
            RouterNavigator.build(FilterRouterAtivityEnums.placeOrder.getFormat()).withExtras(params).navigate(activity);
            // The package is flagged clicked only around the submitConfirm call, so that tracking
            // pass over the floors can see the chosen package. The flag is cleared right after.
            pkg.setClicked(true);
            // A zero start time means an earlier order already reported the stay time, so -1 is
            // sent. Otherwise the elapsed time is sent once and the start time is zeroed.
            if (pageStartTime == 0) {
                MaintenanceTrackHelper.getInstance().submitConfirm(null, packageAdapter.getFloors(), -1, activityId, car, "", "", false, 0.0, "", true, source);
            } else {
                long stayDuration = TimeUtil.currentTimeMillis() - pageStartTime;
                MaintenanceTrackHelper.getInstance().submitConfirm(null, packageAdapter.getFloors(), stayDuration, activityId, car, "", "", false, 0.0, "", true, source);
                pageStartTime = 0;
            }
            pkg.setClicked(false);
        } else {
            MaintenanceNavigator.getInstance().openLoginPageForFragment(this, "placeOrder", 10011);
        }
    }
    /**
     * Marks every coupon with this id as owned, in every package, so a coupon listed under several
     * packages is updated in each. The labels already shown on the packages stay as they are.
     */
    private void markCouponReceived(String couponId) {
        if (TextUtils.isEmpty(couponId)) return;
        for (Map.Entry<String, List<EasyPackageCoupon.Coupon>> entry : couponsByPackage.entrySet()) {
            List<EasyPackageCoupon.Coupon> coupons = entry.getValue();
            if (coupons == null || coupons.size() == 0) continue;
            for (EasyPackageCoupon.Coupon coupon : coupons) {
                if (null == coupon) continue;
                if (couponId.equals(coupon.getId())) coupon.setAlreadyHave(true);
            }
        }
    }
    /** 套餐数据不在请求中时才下单 */
    private void autoOrder(EasyMaintPackage pkg) {
        // Uses the same guard as the package click listener in setUpView: nothing is ordered while
        // a floor request is pending.
        if (!suppressAutoOrder && pkg != null) placeOrder(pkg);
    }

    /**
     * 处理从选车页返回的结果：车型变化时清空状态并刷新数据
     *
     * @param data 返回的 Intent（可能为 null/无 car）
     */
    private void handleCarResult(Intent data) {
        if (data == null) return;
        PriviRaDetailModel resultCar = (PriviRaDetailModel) data.getSerializableExtra("car");
        // A result without a car falls back to the stored default car. If there is neither,
        // handleNoCar takes over and nothing else changes.
        if (resultCar == null) resultCar = ModelsManager.getInstance().getDefaultCar();
        if (resultCar == null) {
            AppContextHolder.getInstance().handleNoCar(activity);
            return;
        }

        // A car counts as complete when isOnlyHasTwo is true or both getNian and getPaiLiang are
        // non-empty. An incomplete car goes to the complement flow with request code 10002, which
        // returns here through onActivityResult.
        if (resultCar.isOnlyHasTwo() || (!TextUtils.isEmpty(resultCar.getNian()) && !TextUtils.isEmpty(resultCar.getPaiLiang()))) {
            // An unchanged car resets and reloads nothing. On a change, tracking state is cleared,
            // the forecast is zeroed so it is recomputed, the anchor is dropped, and needReload
            // makes the answer scroll to the top and clear tracked floors.
            if (VehicleDataHelper.isCarChanged(car, resultCar)) {
                needReload = true;
                MaintenanceTrackHelper.getInstance().clearAll();
                // activityId is emptied only when the launch arguments carried none.
                if (hasNoActivityId) activityId = "";
                baoyangType = "";
                car = resultCar;
                forecastMileage = 0;
                refreshCarView(); // 包含：tvTitle、forecast、距离回显、编辑提示区刷新
                clearAnchor();
                refreshPackages("更换车型");
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("source", "/maintenance");
            bundle.putInt("carLevel", 5);
            bundle.putSerializable("car", resultCar);
            bundle.putInt("CurrentItem", 0);
            ModelsManager.getInstance().complementFromFragment(this, bundle, 10002);
        }
    }

    /**
     * 统一刷新顶部车型信息与里程/预测显示区域
     */
    private void refreshCarView() {
        // Without a car, the select-car dialog is shown and the header is left as it was.
        if (null == car) {
            toSelectCar("车型不能为空，请先选择车型");
            return;
        }
        tvTitle.setText(CarTextUtils.getCarName(car));
        // updateForecast must run first, because it may set forecastMileage, which takes priority
        // over the stored trip distance below.
        updateForecast();
        if (null != car.getTripDistance()) {
            tripDistance = car.getTripDistance();
        }
        // The shown value is the forecast mileage, then the trip distance, then empty; the literal
        // string "null" counts as no distance. With a forecast of 1200, the field shows 1200 even
        // if the car stores 900.
        if (forecastMileage != 0) {
            tvDistance.setText(String.valueOf(forecastMileage) + "");
        } else if (!TextUtils.isEmpty(tripDistance) && !"null".equalsIgnoreCase(tripDistance)) {
            tvDistance.setText(tripDistance);
        } else {
            tvDistance.setText("");
        }
        // updateDistanceHint reads the text just set, so it must come after the setText calls.
        updateDistanceHint();
        updateEditDistanceHint();
    }

    /**
     * 根据距离文本是否为空切换编辑提示的显示（"请输入当前里程" / "当前里程"）
     */
    private void updateDistanceHint() {
        // An empty distance hides the number and its unit and shows the hint at the larger size as
        // an input prompt. A value shows both, with the label at the smaller size.
        if (TextUtils.isEmpty(tvDistance.getText().toString())) {
            tvEditHint.setText("请输入当前里程");
            tvEditHint.setTextSize(18);
            tvDistance.setVisibility(View.GONE);
            tvDistanceUnit.setVisibility(View.GONE);
        } else {
            tvEditHint.setText("当前里程");
            tvEditHint.setTextSize(13);
            tvDistance.setVisibility(View.VISIBLE);
            tvDistanceUnit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 构建顶部导航按钮（整体数据来自 External 接口的 nav）
     */
    private void buildNavigation(final List<NavBeen> navs) {
        if (navs == null || navs.isEmpty()) {
            llNavigation.setVisibility(View.GONE);
            return;
        }
        llNavigation.setVisibility(View.VISIBLE);
        // Old buttons are removed first, so repeated secondary-data answers do not stack them.
        llNavigation.removeAllViews();
        for (int i = 0; i < navs.size(); i++) {
            View layout = LayoutInflater.from(activity).inflate(R.layout.item_maintence_daohang, null);
            TextView llContent = layout.findViewById(R.id.tv_content);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Buttons share the screen width equally, with integer division: 1080 px over 4
            // buttons gives 270 px each.
            layoutParams.width = AppConfig.screenWidth / navs.size();
            layout.setLayoutParams(layoutParams);
            llContent.setText(navs.get(i).getText());
            final int index = i;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NavBeen navBean = navs.get(index);
                    if (navBean != null && !TextUtils.isEmpty(navBean.getAppRoute())) {
                        // The records route needs login, and opening it sets returnFromRecords so
                        // onResume reloads on return. Without login, the login page opens with
                        // request code 10011 instead.
                        if (navBean.getAppRoute().contains("maintenanceRecords")) {
                            if (UserUtil.getInstance().isLogin()) {
                                returnFromRecords = true;
                                RouterNavigator.build(navBean.getAppRoute()).navigate(activity);
                            } else {
                                MaintenanceNavigator.getInstance().openLoginPageForFragment(EasyMaintenanceFragmentNew.this, "maintenanceRecords", 10011);
                            }
                        } else {
                            RouterNavigator.build(navBean.getAppRoute()).navigate(activity);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            llNavigation.addView(layout);
        }
    }

    /**
     * 首次进入且未填写里程时，展示"编辑里程"的气泡提示，其他情况隐藏
     */
    private void updateEditDistanceHint() {
        // Clearing the static HomeState.isFirstRun flag here means the bubble is shown at most
        // once while that flag stays false. It also needs an empty stored trip distance. The car
        // must be non-null, which refreshCarView checks first.
        if (HomeState.isFirstRun && TextUtils.isEmpty(car.getTripDistance())) {
            HomeState.isFirstRun = false;
            llEditDistanceHint.setVisibility(View.VISIBLE);
        } else {
            llEditDistanceHint.setVisibility(View.GONE);
        }
    }

    /**
     * 根据车辆里程是否过期，预估预测里程并显示"预测"标签
     */
    private void updateForecast() {
        // The label starts hidden and is shown only for a stale odometer with an estimate of 100
        // or more. An estimate of 80 keeps the label hidden and leaves forecastMileage unchanged;
        // 1200 shows the label and stores 1200.
        tvForecast.setVisibility(View.GONE);
        if (MaintenancePlanUtils.isOdometerStale(car)) {
            int mileage = MaintenancePlanUtils.estimateDistance(car);
            if (mileage < 100) {
                tvForecast.setVisibility(View.GONE);
            } else {
                tvForecast.setVisibility(View.VISIBLE);
                forecastMileage = mileage;
            }
        }
    }

    /**
     * 展示"距上次保养"提示，5 秒后自动隐藏
     */
    @SuppressLint("AutoDispose")
    private void showLastDistance(int lastDistance) {
        // No banner is shown without a stored trip distance, because the driven distance is
        // computed against it.
        if (null == car || TextUtils.isEmpty(car.getTripDistance())) {
            llLastDistance.setVisibility(View.GONE);
            return;
        }
        // dis is derived from the last maintenance distance and the car's trip distance.
        // daysFromLastUpdate comes from the odometer update time and stays 0 when that time is
        // unknown.
        int dis = MaintenancePlanUtils.calcRemainingCount(lastDistance, car.getTripDistance());
        int daysFromLastUpdate = 0;
        if (!TextUtils.isEmpty(car.getOdometerUpdatedTime())) {
            daysFromLastUpdate = DateUtil.getDaysSince12h(car.getOdometerUpdatedTime(), true);
        }
        String distanceText = null;
        // Three cases produce text. Driven distance after more than 90 days shows the distance
        // plus an update reminder; zero distance after more than 90 days shows only the reminder;
        // distance within 90 days shows only the distance. Zero distance within 90 days, or a
        // negative distance, hides the banner.
        if (dis > 0 && daysFromLastUpdate > 90) {
            distanceText = "距上次保养已行驶" + dis + " km，时常更新当前里程，推荐项目更准确哦";
        } else if (dis == 0 && daysFromLastUpdate > 90) {
            distanceText = "时常更新当前里程，推荐项目更准确哦";
        } else if (dis > 0 && daysFromLastUpdate <= 90) {
            distanceText = "距上次保养已行驶" + dis + " km";
        }
        if (!TextUtils.isEmpty(distanceText)) {
            llLastDistance.setVisibility(View.VISIBLE);
            tvLastDistance.setText(distanceText);
            tvLastDistance.setVisibility(View.VISIBLE);
            final String finalText = distanceText;
            // A previous countdown is disposed first, so its completion cannot hide this new
            // banner early.
            if (lastDistanceCountdown != null) lastDistanceCountdown.dispose();
            countdown(5).subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    lastDistanceCountdown = d;
                }

                @Override
                public void onNext(Integer integer) {
                    if (null != tvLastDistance) {
                        // Each tick appends the remaining seconds, from 5s down to 0s, and
                        // onComplete then hides the banner.
                        tvLastDistance.setText(finalText + " " + integer + "s");
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                    if (null != llLastDistance) {
                        llLastDistance.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            llLastDistance.setVisibility(View.GONE);
        }
    }

    /**
     * 展示通知区域
     */
    private void showNotice(NoticeSetting info) {
        // The setting is stored even when null, so an ll_notify click can decide what to open; a
        // null setting hides the bar.
        this.noticeSetting = info;
        if (null != info) {
            llNotify.setVisibility(View.VISIBLE);
            tvNotifyText.setText(info.getContent());
            tvNotifyText.setFocusable(true);
            tvNotifyText.requestFocus();
        } else {
            llNotify.setVisibility(View.GONE);
        }
    }

    private void showNoticeDialog(NoticeSetting noticeSetting) {
        final DialogBase dialog = new DialogBase(this.activity, R.layout.dialog_notify);
        dialog.getView().findViewById(R.id.notify_known).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.closewindow();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ImageView notifyImg = dialog.findViewById(R.id.notify_img);
        // The image is 270/360 of the screen wide, and its height keeps a 270:290 ratio, using
        // integer division. On a 1080 px screen that gives 810 by 870.
        int dialogWidth = AppConfig.screenWidth * 270 / 360;
        int dialogHeight = dialogWidth * 290 / 270;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dialogWidth, dialogHeight);
        notifyImg.setLayoutParams(layoutParams);
        GlideImageLoader.fromFragment(this).loadImage(noticeSetting.getImageUrl(), notifyImg);
        dialog.show();

    }

    private void showDistanceKeyboard() {
        // The keyboard starts with the shown distance, which may be a forecast value rather than
        // the stored one.
        NumKeyboardDialogFragment keyboard = NumKeyboardDialogFragment.newInstance( tvDistance.getText().toString());
        keyboard.setListener(new NumKeyboardDialogFragment.OnInputListener() {
            @Override
            public void onInput(String value, boolean fromKeyboard) {
                if (Util.isContextUnusable(activity) || tvDistance == null) {
                    return;
                }
                // The typed value is shown at once. The car is updated and the packages reloaded
                // only for keyboard input that differs from the car's stored trip distance.
                tripDistance= value;
                tvDistance.setText(tripDistance);
                updateDistanceHint();
                if (fromKeyboard && !tripDistance.equals(car.getTripDistance())) {
                    car.setTripDistance(tripDistance);
                    // presenter.updateCar answers in setUpdateCarResult. The update time is set to
                    // now before refreshCarView, so updateForecast reads the new time, and
                    // forecastMileage is zeroed so the typed value is shown instead of the old
                    // forecast.
                    presenter.updateCar(activity, car);
                    car.setOdometerUpdatedTime(DateUtil.getNowTime());
                    forecastMileage = 0;
                    refreshCarView(); // 内部含 updateDistanceHint()/updateEditDistanceHint()
                    clearAnchor();
                    refreshPackages("编辑里程");
                }
            }
        });
        keyboard.show(getFragmentManager());
    }

    /**
     * 使用 LinearLayoutManager 的 API 滚动到指定位置
     */
    private void scrollToPosition(int position) {
        // A row above the viewport is reached by smooth scrolling, and a visible row is snapped to
        // the top with offset 0. A row below takes two steps: smoothScrollToPosition stops once
        // the row appears at the bottom, then pendingScroll makes the scroll listener call this
        // again when idle, and the now-visible row is snapped to the top.
        maintenanceRecyclerView.stopScroll();
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();
        if (position < first) {
            maintenanceRecyclerView.smoothScrollToPosition(position);
        } else if (position <= last) {
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        } else {
            pendingScroll = true;
            pendingScrollPosition = position;
            maintenanceRecyclerView.smoothScrollToPosition(position);
        }
    }

    /** 分批请求券后价，初次 pageIndex=0 */
    public void requestCouponPrices(List<EasyPackageCouponPrice> priceList) {
        // 未登录不查询券后价
        if (!UserUtil.getInstance().isLogin()) return;
        // Any batches left from an earlier load are dropped. Responses that are still in flight
        // still advance couponPageIndex in setEasyCouponMessage.
        priceBatches.clear();
        // Prices are fetched five packages per request, and setEasyCouponMessage chains the
        // remaining batches. The index restarts at 0, and nothing is sent when there are no
        // packages.
        priceBatches.addAll(partitionList(priceList, 5));
        displayedItems.clear();
        displayedItems.addAll(packageAdapter.getData());
        couponPageIndex = 0;
        if (priceBatches.size() > 0) {
            presenter.loadEasyCouponMessage(priceBatches.get(couponPageIndex));
        }
    }

    /**
     * Splits the list into consecutive sublists of the given size, with the last one shorter. num
     * is one too high when the count divides evenly, so the trailing empty list is removed.
     * Examples: 12 items in fives give 5, 5, 2; 10 items give 5, 5; an empty list gives no
     * batches; a size of 0 or less returns the whole list as one batch.
     */
    private <T> List<List<T>> partitionList(List<T> list, int size) {
        List<List<T>> result = new ArrayList<>();
        if (size <= 0) {
            result.add(list);
            return result;
        }
        int limit = list.size();
        int num = list.size() / size + 1;
        for (int i = 0; i < num; i++) {
            List<T> subList = new ArrayList<>();
            for (int j = i * size; j < (i + 1) * size; j++) {
                if (j < limit) {
                    subList.add(list.get(j));
                }
            }
            result.add(subList);
        }
        if (result.get(result.size() - 1).size() == 0) {
            result.remove(result.size() - 1);
        }
        return result;
    }

    private void switchToOptionalProcess(String action) {
        // Does nothing until setOptionalListener has supplied a listener. The action label goes
        // into the click tracking; a JSON failure skips the tracking but the switch still happens.
        if (null != optionalProcessSwitcher) {
            try {
                JSONObject propJson = new JSONObject();
                propJson.put("action", action);
                TrackingHelper.sendClickElement("maintenance_bottom_easy2normal_btn", propJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            optionalProcessSwitcher.switchToOtherProcess("optional", car);
        }
    }

    @SuppressLint("AutoDispose")
    private void delayedScrollAction(int action) {
        // Runs the scroll 500 ms later on the main thread. Action 0 scrolls to the top, 1 scrolls
        // to the anchor package, and other values do nothing.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(bindUntilEvent(CommonViewEvent.DESTROY))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        switch (action) {
                            case 0:
                                scrollToPosition(0);
                                break;
                            case 1:
                                // The anchor is looked up in the floors the adapter holds when the
                                // timer fires.
                                scrollToAnchor(packageAdapter.getFloors());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void clearAnchor() {
        // Empties both anchor arguments so later floor requests carry none. Called before every
        // reload triggered by a car, mileage or records change.
        floorId = "";
        easyPackageIdArg = "";
    }

    /**
     * 显示套餐的优惠券弹窗，点击领取后更新本地优惠券已领状态
     */
    public void showCouponDialog(String packageId) {
        // 没有优惠券时不显示券弹窗
        if (couponsByPackage == null || couponsByPackage.size() == 0) return;
        // 未登录时先去登录
        if (!UserUtil.getInstance().isLogin()) {
            // Uses login request code 10011, like the other login prompts here.
            MaintenanceNavigator.getInstance().openLoginPageForFragment(this, "coupon", 10011);
            return;
        }

        // Converts this package's coupons into coupon beans, skipping nulls. An unknown package or
        // an empty list shows nothing.
        ArrayList couponBeans = new ArrayList<>();
        List<EasyPackageCoupon.Coupon> list = couponsByPackage.get(packageId);
        if (null == list || list.size() == 0) return;
        for (EasyPackageCoupon.Coupon coupon : list) {
            if (null == coupon) continue;
            couponBeans.add(EasyPackageCoupon.easyPackageCouponToCouponBean(coupon));
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("couponBeans", couponBeans);
        // Claiming a coupon in the dialog only updates local state, through markCouponReceived.
        CouponDialogFragment.newInstance("easy_maintenance", bundle).setGetCouponItemListener(this::markCouponReceived).show(activity.getSupportFragmentManager());
    }

    @Override
    protected EasyMaintenanceContract.Presenter createPresenter() {
        return new EasyMaintenancePresenterImpl(this);
    }

    public PriviRaDetailModel getCar() {
        return car;
    }

    @Override
    @SuppressLint("AutoDispose")
    public void setEasyMaintenanceData(boolean isSuccess, EasyMaintBean easyMaintenance, String requestId, boolean isMaintenanceRequestSuccess) {
        // The spinner is stopped first, so both success and failure end a pull refresh.
        if (pullRefreshLayout.isRefreshing()){
            pullRefreshLayout.setRefreshing(false);
        }
        // Success needs a true flag and at least one floor; anything else shows the failure view.
        if (isSuccess && easyMaintenance != null && easyMaintenance.getFloors() != null && easyMaintenance.getFloors().size() > 0) {
            pullRefreshLayout.setVisibility(View.VISIBLE);
            llFailure.setVisibility(View.GONE);
            // The raw floors are kept on the adapter for id lookup, tracking and the anchor
            // search, apart from the flattened rows set below.
            packageAdapter.setFloors(easyMaintenance.getFloors());
            List<EasyPackageCouponPrice> priceList = new ArrayList<>();
            final List<EasyMaintenanceItemBean> items = new ArrayList<>();
            // Each floor becomes one header row followed by one row per package: floor A with two
            // packages and floor B with one give five rows. Each package also adds a price entry
            // for the coupon-price batches.
            for (int i = 0; i < easyMaintenance.getFloors().size(); i++) {
                EasyMaintFloor floor = easyMaintenance.getFloors().get(i);
                if (null == floor) continue;
                EasyMaintenanceItemBean item = new EasyMaintenanceItemBean();
                item.setEasyMaintFloor(floor);
                // Row types: 0 is a floor header and 1 is a package. The exposure listener and
                // setEasyCouponMessage rely on these values.
                item.setType(0);
                items.add(item);
                if (floor.getEasyPackages() != null && floor.getEasyPackages().size() > 0) {
                    for (EasyMaintPackage pkg : floor.getEasyPackages()) {
                        if (null == pkg) continue;
                        pkg.setNewMaintV4(true);
                        EasyMaintenanceItemBean item1 = new EasyMaintenanceItemBean();
                        item1.setType(1);
                        item1.setEasyMaintPackage(pkg);
                        items.add(item1);
                        EasyPackageCouponPrice couponPrice = new EasyPackageCouponPrice();
                        couponPrice.setPackageProducts(pkg.getPackageProducts());
                        couponPrice.setInstallServices(pkg.getInstallServices());
                        couponPrice.setPrice(pkg.getPrice() + "");
                        couponPrice.setEasyPackageId(pkg.getEasyPackageId());
                        priceList.add(couponPrice);
                    }
                }
            }
            packageAdapter.setData(items);
            // Coupon prices are requested after the rows are set, because setEasyCouponMessage
            // writes into the packages of the current rows.
            requestCouponPrices(priceList);
            if (isFirstLoad) {
                // Registered only on the first load. The listener reads the adapter's current
                // rows, so index lookups follow later reloads that replace the adapter data.
                exposureTracker.attachListener(maintenanceRecyclerView, new ItemVisibleRangeTracker.ExposureListener() {
                    @Override
                    public void onExposureChanged(boolean exposed, int index) {
                        List<EasyMaintenanceItemBean> rows = packageAdapter.getData();
                        if (index < 0 || index >= rows.size()) return;
                        EasyMaintenanceItemBean item = rows.get(index);
                        if (null != item) {
                            if (item.getType() == 0) {
                                MaintenanceTrackHelper.getInstance().addFloor(item.getEasyMaintFloor());
                            } else if (item.getType() == 1) {
                                MaintenanceTrackHelper.getInstance().addPackage(item.getEasyMaintPackage());
                            }
                        }
                    }
                });
                // The placeholder color-block adapter from setUpView is replaced by the footer
                // wrapper here, on the first successful load only.
                maintenanceRecyclerView.setAdapter(adapter);
                isFirstLoad = false;
                // The anchor scroll runs only after the first load. The load time is measured from
                // pageStartTime, set in setUpView.
                delayedScrollAction(1);
                long newLoadTime = TimeUtil.currentTimeMillis() - pageStartTime;
                SensorsTrackUtils.trackModuleLoadPerformance("/maintenance", newLoadTime, "套餐", isFirstAppearRequest);
            } else {
                // Later loads keep the same adapter and only notify it. A reload after a car
                // change also drops tracked floors and packages, and visibility is rechecked 300
                // ms later so exposure tracking sees the new rows.
                adapter.notifyDataSetChanged();
                if (needReload) {
                    MaintenanceTrackHelper.getInstance().clearFloorsAndPackages();
                }
                maintenanceRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exposureTracker.checkVisibleItems();
                    }
                }, 300);
            }
            // Coupon requests cover only packages that have products. Each request carries that
            // package's distinct package types; the HashSet drops duplicates and does not keep
            // product order. No request is sent when no package qualifies.
            List<EasyPackageCouponRequest> couponRequestList = new ArrayList<>();
            for (EasyMaintFloor floor : easyMaintenance.getFloors()) {
                if (null == floor || null == floor.getEasyPackages() || floor.getEasyPackages().size() == 0) continue;
                for (EasyMaintPackage pkg : floor.getEasyPackages()) {
                    if (null == pkg || null == pkg.getPackageProducts() || pkg.getPackageProducts().size() == 0) continue;
                    EasyPackageCouponRequest request = new EasyPackageCouponRequest();
                    request.setEasyPackageId(pkg.getEasyPackageId());
                    HashSet<String> codeSet = new HashSet<>();
                    for (EasyMaintPackageProduct product : pkg.getPackageProducts()) {
                        if(null == product) continue;
                        codeSet.add(product.getPackageType());
                    }
                    request.setPackageTypes(new ArrayList<>(codeSet));
                    couponRequestList.add(request);
                }
            }

            if(couponRequestList.size()>0){
                requestPackageCoupons(couponRequestList);
            }
            // Kept so setEasyPackageCoupon can attach the tracking to the request that produced the
            // floors.
            this.lastRequestId = requestId;
            // After a car change, the list goes back to the top 500 ms later.
            if(needReload) delayedScrollAction(0);
        } else {
            // On failure the tracking call gets null floors.
            MaintenanceTrackHelper.getInstance().showEasyMaintenance(null, car, requestId);
            // The countdown runs only when the request itself succeeded but returned no floors.
            // The failure button shows "3s", "2s", "1s" and then the plain label at 0.
            if (isMaintenanceRequestSuccess) {
                countdown(3).subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onNext(Integer integer) {
                        if (null != tvGoOptionalProcess && null != integer) {
                            if (integer == 0) {
                                tvGoOptionalProcess.setText("去专业自选");
                            } else {
                                tvGoOptionalProcess.setText(String.format("%ds 后去专业自选", integer));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (llFailure!=null && llFailure.getVisibility() == View.VISIBLE) {
                            // The automatic switch happens only if the failure view is still
                            // showing and no new request is pending. A reload that succeeds within
                            // the three seconds therefore cancels it.
                            if(!suppressAutoOrder) switchToOptionalProcess("emptyPackage3sAuto");
                        }
                    }
                });
            }
            pullRefreshLayout.setVisibility(View.GONE);
            llFailure.setVisibility(View.VISIBLE);

        }
        // Both flags are cleared after every answer, success or failure, which reopens ordering
        // and ends the reload state.
        suppressAutoOrder = false;
        needReload = false;
    }

    /**
     * Applies the same reset as the car-change path in handleCarResult, except that activityId,
     * baoyangType and tracking state are kept. A null car is ignored.
     */
    public void onCarChanged(PriviRaDetailModel newCar) {
        if (null != newCar) {
            car = newCar;
            needReload = true;
            forecastMileage = 0;
            refreshCarView();
            clearAnchor();
            refreshPackages("流程切换");
        }
    }

    @Override
    public void setEasyPackageCoupon(EasyPackageCoupon easyPackageCoupon) {
        // Every answer replaces all coupon data. Coupons for packages not in the current floors
        // are skipped, and the labels are stored on each package for the adapter to show.
        couponsByPackage.clear();
        if (easyPackageCoupon != null && easyPackageCoupon.getEasyPackageCoupons() != null && easyPackageCoupon.getEasyPackageCoupons().size() > 0) {
            for (EasyPackageCoupon.EasyPackageExternalData coupon : easyPackageCoupon.getEasyPackageCoupons()) {
                if (null == coupon || TextUtils.isEmpty(coupon.getEasyPackageId())) continue;
                EasyMaintPackage easyPackage = findPackageById(coupon.getEasyPackageId());
                if (null != easyPackage && coupon.getCouponList() != null && coupon.getCouponList().size() > 0) {
                    ArrayList<String> labels = new ArrayList<>();
                    ArrayList<EasyPackageCoupon.Coupon> couponList = new ArrayList<>();
                    for (EasyPackageCoupon.Coupon coupon1 : coupon.getCouponList()) {
                        if(null == coupon1) continue;
                        labels.add(coupon1.getLabelName());
                        couponList.add(coupon1);
                    }
                    couponsByPackage.put(easyPackage.getEasyPackageId(), couponList);
                    easyPackage.setCouponList(labels);
                }
            }
        }

        // The floors' exposure report is sent here, after the coupons arrive, using the request id
        // saved by setEasyMaintenanceData.
        adapter.notifyDataSetChanged();
        MaintenanceTrackHelper.getInstance().showEasyMaintenance(packageAdapter.getFloors(), car, lastRequestId);
    }

    public void setOptionalListener(ProcessSwitchListener optionalProcessSwitcher) {
        this.optionalProcessSwitcher = optionalProcessSwitcher;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_easy_maint_new;
    }

    /**
     * True from setUpData until the first successful floor answer. While it is true,
     * setEasyMaintenanceData installs the adapter and tracker, and onResume skips its visibility
     * recheck.
     */
    private boolean isFirstLoad;

    @Override
    public void setEasyCouponMessage(boolean isSuccess, EasyCouponMessage couponInfoBean) {
        if (isSuccess) {
            if (packageAdapter == null) return;
            if (couponInfoBean != null && couponInfoBean.getPackageCouponPrices() != null && couponInfoBean.getPackageCouponPrices().size() > 0) {
                // For each returned entry, the first package row with the same id gets the coupon
                // flag. Prices are written only when the flag is true, so a package without a
                // coupon price keeps any values it had before.
                for (int i = 0; i < couponInfoBean.getPackageCouponPrices().size(); i++) {
                    EasyCouponMessage.EasyCouponMessageEntity entity = couponInfoBean.getPackageCouponPrices().get(i);
                    for (int j = 0; j < packageAdapter.getData().size(); j++) {
                        EasyMaintenanceItemBean item = packageAdapter.getData().get(j);
                        if (item.getType() == 1) {
                            EasyMaintPackage easyPackage = item.getEasyMaintPackage();
                            if (TextUtils.equals(entity.getEasyPackageId(), easyPackage.getEasyPackageId())) {
                                item.getEasyMaintPackage().setHasCouponPrice(entity.isHasCouponPrice());
                                if (entity.isHasCouponPrice()) {
                                    item.getEasyMaintPackage().setCouponPrice(entity.getCouponPrice());
                                    item.getEasyMaintPackage().setCountPrice(entity.getCountPrice());
                                }
                                break;
                            }
                        }
                    }
                }
                packageAdapter.notifyDataSetChanged();
            }
        }
        // The index advances even after a failed answer, so one failed batch does not stop the
        // chain. With three batches, the answers move it to 1, then 2, then 3, where the chain
        // ends.
        couponPageIndex++;
        if (couponPageIndex > priceBatches.size() - 1) return;
        presenter.loadEasyCouponMessage(priceBatches.get(couponPageIndex));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 10002 and 10009 come from the complement, add-car and change-car flows. If
        // isCarLevelValidFromIntent accepts the result, the hosting activity is finished instead.
        // Code 10011 is the return from login, whose data may hold no car.
        if (requestCode == 10002 || requestCode == 10009) {
            if (ModelsManager.getInstance().isCarLevelValidFromIntent(data)) {
                activity.finish();
                return;
            }
            handleCarResult(data);
        } else if (requestCode == 10011) {
            handleCarResult(data);
        }
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_title, R.id.iv_right_image, R.id.tv_right_text, R.id.ll_notify, R.id.iv_notify_delete,
            R.id.iv_hint_delete, R.id.ll_edit_distance, R.id.tv_go_optional_process, R.id.piv_kf})
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            activity.onBackPressed();
        } else if (id == R.id.tv_title) { // 更换车型
            if (UserUtil.getInstance().isLogin()) {
                ModelsManager.getInstance().changeCarFromFragment(this, "/maintenance", 5, 10009);
            } else {
                MaintenanceNavigator.getInstance().openLoginPageForFragment(this, "selectCar", 10011);
            }
        } else if ((id == R.id.iv_right_image || id == R.id.tv_right_text)
                && pageExternalData != null && null != pageExternalData.getTopRightCornerConfig()) {
            MaintenanceNavigator.getInstance().openTopRightLink(activity, car, pageExternalData.getTopRightCornerConfig().getAndriod());
        } else if (id == R.id.ll_notify) {
            if (noticeSetting != null) {
                // Notice type "2" opens the image dialog, "1" opens a web page and "3" jumps to
                // the notice target. Other types, or no setting, do nothing.
                if (TextUtils.equals("2", noticeSetting.getNoticeType())) {
                    showNoticeDialog(noticeSetting);
                } else if (TextUtils.equals("1", noticeSetting.getNoticeType())) {
                    MaintenanceNavigator.getInstance().openWebView(activity, noticeSetting.getH5Url());
                } else if (TextUtils.equals("3", noticeSetting.getNoticeType())) {
                    MaintenanceNavigator.getInstance().jumpToNoticeTarget(activity, car, noticeSetting);
                }
            }
        } else if (id == R.id.iv_notify_delete) {  //关闭通知
            // This hides the bar only for now; the next secondary-data answer shows it again
            // through showNotice.
            llNotify.setVisibility(View.GONE);
        } else if (id == R.id.iv_hint_delete) {    //关闭编辑提示
            llEditDistanceHint.setVisibility(View.GONE);
        } else if (id == R.id.ll_edit_distance) {
            showDistanceKeyboard();
        } else if (id == R.id.tv_go_optional_process) {
            switchToOptionalProcess("emptyPackageClick");
        } else if (id == R.id.piv_kf) {
            // Customer service needs login; otherwise the login page opens with request code
            // 10011.
            if (UserUtil.getInstance().isLogin()) {
                MaintenanceTrackHelper.getInstance().trackServiceClick(activity, HomeState.carSeries);
                MaintenanceNavigator.getInstance().contactKeFu(activity, null, packageAdapter.getFloors(), -1, activityId, car, "", "", false, 0.0, "");
            } else {
                MaintenanceNavigator.getInstance().openLoginPageForFragment(this, "customService", 10011);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onFloorsChanged(List<EasyMaintFloor> floors) {
    }

    @Override
    public void onDestroy() {
        // Clears the requesting flag on the shared KeFuHelper instance when the fragment is
        // destroyed.
        KeFuHelper.getInstance().setRequesting(false);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listing tracking is flushed on every pause, and also before each pull refresh.
        MaintenanceTrackHelper.getInstance().sendListingEasy(car);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is rechecked after the first load unless a reload is pending, since that
        // reload's answer does its own recheck.
        if (!isFirstLoad && !needReload) {
            maintenanceRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    exposureTracker.checkVisibleItems();
                }
            });
        }
        // 从维修履历返回后，刷新当前流程
        if (returnFromRecords) {
            // The flag is cleared before reloading, so one return from the records page triggers
            // exactly one reload of floors and secondary data.
            returnFromRecords = false;
            if (null != car) {
                clearAnchor();
                refreshPackages("默认");
            }
        }
    }

    @Override
    public void setMaintenancePageExternalData(boolean b, MaintenancePageExternalBeen context) {
        // A failed answer leaves the previous data and views in place.
        if (b) {
            this.pageExternalData = context;
            if (context == null) return;
            // These values go into static AppConfig fields, so they outlive this screen.
            AppConfig.purchaseLimitQuantity = context.getPurchaseLimitQuantity();
            AppConfig.defaultLevelUpIcon = context.getDefaultLevelUpIcon();
            AppConfig.oilExtraSaleVolume = context.getOilExtraSaleVolume();
            TopRightCornerConfigBeen authorToken = context.getTopRightCornerConfig();
            // A name takes precedence over an image. With neither, the top-right views keep their
            // previous state.
            if (authorToken != null) {
                if (!TextUtils.isEmpty(authorToken.getName())) {
                    ivRightImg.setVisibility(View.GONE);
                    tvRightText.setVisibility(View.VISIBLE);
                    tvRightText.setText(authorToken.getName());
                } else if (!TextUtils.isEmpty(authorToken.getImage())) {
                    ivRightImg.setVisibility(View.VISIBLE);
                    tvRightText.setVisibility(View.GONE);
                    GlideImageLoader.fromActivity(activity).loadImage(authorToken.getImage(), ivRightImg);
                }
            }
            showLastDistance(context.getLastDistance());
            buildNavigation(context.getNav());
            showNotice(context.getNoticeSetting());
            BottomNoticeBeen bottomNoticeBeen = context.getBottomNotice();
            // A missing bottom notice keeps the earlier one, which placeOrder forwards.
            if (bottomNoticeBeen != null) bottomNotice = bottomNoticeBeen;
        }
    }
 /**
  * Set when the car changes and cleared at the end of setEasyMaintenanceData. While it is set,
  * that answer scrolls to the top and clears tracked floors, and onResume skips its visibility
  * recheck.
  */
 private boolean needReload;
    @Override
    protected void setUpData() {
        // Missing arguments finish the hosting activity. A missing car falls back to the default
        // car; if that is also missing, the select-car dialog is shown and no request is made.
        if (getArguments() == null) {
            activity.finish();
            return;
        }
        isFirstAppearRequest = getArguments().getBoolean("isFirstAppearRequest");
        car = (PriviRaDetailModel) getArguments().getSerializable("car");
        if (car == null) {
            car = ModelsManager.getInstance().getDefaultCar();
        }
        if (car == null) {
            toSelectCar("车型不能为空，请先选择车型");
            return;
        }
        activityId = getArguments().getString("activityID");
        pidFromDetails = getArguments().getString("pid_from_details");
        actIdFromDetails = getArguments().getString("actId_from_details");
        isTuHuRecommend = TextUtils.equals(getArguments().getString("isTuHuRecommend"),"1");
        hasNoActivityId = TextUtils.isEmpty(activityId);
        baoyangType = getArguments().getString("baoyangType");
        // Semicolon-separated types are converted by replaceSemicolonsWithCommas before they are
        // sent.
        if(!TextUtils.isEmpty(baoyangType)&&baoyangType.contains(";")){
            baoyangType = MaintenancePlanUtils.replaceSemicolonsWithCommas(baoyangType);
        }
        // An empty type falls back to HomeState.pushTitle, which is then cleared so it is consumed
        // only once.
        if (baoyangType == null || baoyangType.trim().equals("")) {
            baoyangType = HomeState.pushTitle;
        }
        if (HomeState.pushTitle != null && !"".equals(HomeState.pushTitle)
                && !TextUtils.isEmpty(HomeState.pushTitle)) {
            HomeState.pushTitle = "";
        }
        floorId = getArguments().getString("floorId");
        easyPackageIdArg = getArguments().getString("easyPackageId");
        source = getArguments().getString("source");
        // refreshCarView may set forecastMileage, and the first request sends that value along.
        refreshCarView();
        // isFirstLoad must be true before the first request so setEasyMaintenanceData installs the
        // adapter and the tracker.
        isFirstLoad = true;
        refreshPackages("默认");
    }

    private LinearLayoutManager linearLayoutManager;
    /**
     * Wraps packageAdapter to add the switch footer. It is the adapter the list shows after the
     * first load.
     */
    private FooterWrapperAdapter<EasyMaintenanceItemBean> adapter;
    private boolean suppressAutoOrder;
    /**
     * The last shown trip distance, taken from the car or typed on the keyboard; it starts empty.
     */
    private String tripDistance ="";
    @Override
    protected void setUpView(View rootView) {
        // Load time and stay time are both counted from this point.
        pageStartTime = TimeUtil.currentTimeMillis();
        linearLayoutManager = new LinearLayoutManager(activity);
        maintenanceRecyclerView.setLayoutManager(linearLayoutManager);
        // Completes the second step of scrollToPosition for rows that were below the viewport.
        maintenanceRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;
                    scrollToPosition(pendingScrollPosition);
                }
            }
        });
        pullRefreshLayout.setRefreshStyle(5);
        pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh during scrolling is ignored, and the spinner is stopped.
                if (maintenanceRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    MaintenanceTrackHelper.getInstance().sendListingEasy(car);
                    requestFloors("下拉刷新");
                } else {
                    pullRefreshLayout.setRefreshing(false);
                }
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 完全展开（offset >= 0）或列表满足滚动条件时允许下拉刷新
                if(null != pullRefreshLayout){
                    pullRefreshLayout.setEnabled(
                            verticalOffset >= 0 || ScrollUtils.isScrolledToBottom(maintenanceRecyclerView));

                }
            }
        });
        // Until the first data answer, the list shows color-block placeholder rows.
        ColorBlockAdapter colorBlockAdapter = new ColorBlockAdapter(activity);
        colorBlockAdapter.addLayoutIds(4, R.layout.item_easy_maint_color_block);
        maintenanceRecyclerView.setAdapter(colorBlockAdapter);
        packageAdapter = new EasyMaintenanceAdapter2(getContext());
        packageAdapter.setPackageClickListener(new EasyMaintenanceAdapter2.PackageClickListener() {
            @Override
            public void onPackageClick(EasyMaintPackage pkg) {
                // The guard blocks orders while a floor request is pending, as described in
                // requestFloors.
                if(!suppressAutoOrder &&null != pkg ) placeOrder(pkg);
            }
        });
        packageAdapter.setCouponClickListener(new EasyMaintenanceAdapter2.CouponClickListener() {
            @Override
            public void onCouponClick(String packageId) {
                showCouponDialog(packageId);
            }
        });
        adapter = new FooterWrapperAdapter<>(packageAdapter);
        // Only full changes and range changes are forwarded from packageAdapter to the wrapper;
        // inserts, moves and removals are not passed on.
        packageAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                adapter.notifyItemRangeChanged(positionStart, itemCount);
            }
        });

        View footerView = LayoutInflater.from(activity).inflate(R.layout.easy_maintenance_switch_footerview, null);
        TextView tvChooseHint = footerView.findViewById(R.id.tv_choose_hint);
        tvChooseHint.setText("没找到合适的套餐？");
        TextView goOtherProcess = footerView.findViewById(R.id.tv_go_other_process);
        goOtherProcess.setText("去专业自选");
        goOtherProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                switchToOptionalProcess("click");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        adapter.addFooterView(footerView);
        // When HomeState.isNeedRefresh is set, the customer-service button is hidden.
        if (HomeState.isNeedRefresh) pivKf.setVisibility(View.GONE);
        exposureTracker = new ItemVisibleRangeTracker();
    }

    @Override
    public void setUpdateCarResult(boolean isOk,String LastUpdateTime) {
        // On success, the new update time is stored, and for the default car the stored default
        // car is replaced as well. A failure changes nothing.
        if(isOk){
            car.setLastUpDateTime(LastUpdateTime);
            if(car.isDefaultCar()) ModelsManager.getInstance().updateDefaultCar(car);
        }
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg))
            NotifyMsgHelper.show(activity, msg, false, Gravity.CENTER);
    }

    @Override
    public void showDialog(boolean isShow) {

    }

    @Override
    public void toSelectCar(String remind) {
        // Only the dialog's onCancel callback opens the add-car page. It passes the car with
        // details cleared by clearCarDetails, or null, with request code 10002, which returns
        // through onActivityResult.
        new IOSAlertDialog.Builder(activity).setMessage(remind).setConfirmListener(new IOSAlertDialog.IOSAlertConfirmListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("car", car != null ? ModelsManager.getInstance().clearCarDetails(car) : null);
                bundle.putInt("carLevel", 5);
                bundle.putString("source", "/maintenance");
                ModelsManager.getInstance().addCarFromFragment(EasyMaintenanceFragmentNew.this, bundle, 10002);
            }
        }).create().show();
    }
}
