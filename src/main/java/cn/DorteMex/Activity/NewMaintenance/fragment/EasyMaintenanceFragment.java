/*
 * Shows the maintenance packages for one car, grouped into floors, keeps a running total of the
 * selected packages, and hands that selection to the order page. setUpData reads the arguments and
 * resolves the car. refreshCarInfo fills the title and mileage views. reloadData then starts two
 * presenter requests: one for the packages and one for page extras. Their results arrive through
 * the overridden view callbacks. setEasyMaintenanceData builds the tree list, computes totals and
 * asks for coupons, setEasyPackageCoupon attaches those coupons, and
 * setMaintenancePageExternalData fills the header, navigation and notices. A car change, a process
 * switch, an edited mileage or a return from the records page each clear the anchor and call
 * reloadData again. The flags requesting, carChanged and isFirstLoad link these steps.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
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
import app.shared.util.helper.ApiHelper;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Base.BaseCommonFragment;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Coupon.CouponDialogFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.NewMaintenance.adapter.EasyMaintenanceAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.EasyCouponMessage;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintBean;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintFloor;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackageProduct;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCoupon;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCouponRequest;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NavBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NoticeSetting;
import cn.DorteMex.Activity.NewMaintenance.been.TopRightCornerConfigBeen;
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.EasyMaintenancePresenterImpl;
import cn.DorteMex.Activity.NewMaintenance.process.ProcessSwitchListener;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceNavigator;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTrackHelper;
import cn.DorteMex.Activity.NewMaintenance.utils.ScrollUtils;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.EasyMaintFoolHolder;
import cn.DorteMex.Activity.NewMaintenance.contract.easy.EasyMaintenanceContract;
import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceBottomNoticeView;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeRecyclerViewType;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.wrapper.TreeRecyclerAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.node.DetailNode;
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
import cn.DorteMex.widget.dialogfragment.NumKeyboardDialogFragment;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.google.android.material.appbar.AppBarLayout;
import com.dortemex.android.maintenance.R;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemVisibleRangeTracker;

public class EasyMaintenanceFragment extends BaseCommonFragment<EasyMaintenanceContract.Presenter> implements EasyMaintenanceContract.View2, View.OnClickListener {

    @BindView(R.id.iv_right_image)
    ImageView ivRightImg;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.maintenance_recyclerview)
    RecyclerView maintenanceRecyclerView;

    @BindView(R.id.ll_failure)
    LinearLayout llFailure;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_installation_hint)
    TextView tvInstallationHint;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total_line_price)
    TextView tvTotalLinePrice;
    @BindView(R.id.tv_discount_hint)
    TextView tvDiscountHint;
    @BindView(R.id.tv_discount_install_hint)
    TextView tvDisCountInstallationHint;
    @BindView(R.id.ll_kefu)
    LinearLayout llKeFu;

    @BindView(R.id.ll_notify)
    LinearLayout llNotify;
    @BindView(R.id.tv_notify_text)
    TextView tvNotifyText;
    @BindView(R.id.ll_edit_distance_hint)
    LinearLayout llEditDistanceHint;
    @BindView(R.id.tv_edit_hint)
    TextView tvEditHint;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_distance_unit)
    TextView tvDistanceUnit;
    @BindView(R.id.tv_forecast)
    TextView tvForecast;

    @BindView(R.id.ll_navigation)
    LinearLayout llNavigation;

    @BindView(R.id.ll_last_distance)
    LinearLayout llLastDistance;
    @BindView(R.id.tv_last_distance)
    TextView tvLastDistance;
    @BindView(R.id.bottom_notice_view)
    MaintenanceBottomNoticeView bottomNoticeView;

    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.pull_refresh_layout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.tv_go_optional_process)
    TextView tvGoOptionalProcess;

    /**
     * Holds the floors and the tree data. treeAdapter wraps it, adds the footer, and replaces the
     * placeholder ColorBlockAdapter on the RecyclerView only after the first successful load.
     */
    private EasyMaintenanceAdapter easyAdapter;
    private TreeRecyclerAdapter<TreeNode> treeAdapter;
    /**
     * Stays null until page extras bring a bottom notice; it is then passed unchanged to the
     * place-order page.
     */
    private BottomNoticeBeen bottomNotice;
    private LinearLayoutManager layoutManager;
    /**
     * Set together with pendingScrollPosition when the target item lies below the visible range;
     * the scroll listener in setUpView reads both once scrolling goes idle and finishes the
     * scroll.
     */
    private boolean needScrollToPosition;
    private int pendingScrollPosition;
    /**
     * Read only from the arguments and forwarded to the load-performance tracking call.
     */
    private boolean firstAppearRequest;
    /**
     * Set by a car change or a process switch and cleared at the end of every
     * setEasyMaintenanceData call. While it is true, a load scrolls to the top, tracked floors are
     * cleared, and onResume skips its visibility check.
     */
    private boolean carChanged;
    /**
     * Records whether the arguments gave no activity id, so a later car change only resets
     * activityId in that case and otherwise keeps the id the page was opened with.
     */
    private boolean isActivityIdEmpty;
    /**
     * True from setUpData until the first non-empty package result; it decides whether that result
     * attaches the adapter and exposure listener or only refreshes the data.
     */
    private boolean isFirstLoad;
    /**
     * Set in setUpView. It measures the first-load duration and the time to the first order
     * submit, and is zeroed after that submit so later submits report -1.
     */
    private long startTime;
    private MaintenancePageExternalBeen externalData;
    private PriviRaDetailModel car;
    private NoticeSetting noticeSetting;
    private ProcessSwitchListener processListener;
    String source;
    /**
     * Holds the source label from the latest package result until the coupon response arrives and
     * its show-tracking event is sent.
     */
    private String pendingSource;
    /**
     * Zero means no estimate; updateForecastVisibility resets it and sets it only for a stale
     * odometer with an estimate of at least 100.
     */
    private int forecastMileage;
    private String activityId ="";
    private String baoyangType;
    private String tripDistance = "";
    /**
     * floorId and easyPackageId are sent with each package request as the anchor; clearAnchor
     * empties them before every user-triggered reload.
     */
    private String floorId;
    private String easyPackageId;
    /**
     * True from requestMaintenance until setEasyMaintenanceData finishes; while set, the pay
     * button is ignored and the empty-page countdown does not switch process.
     */
    private boolean requesting = false;
    private boolean isTuHuRecommend = false;
    ItemVisibleRangeTracker exposureHelper;
    /**
     * Maps a package id to its coupons; rebuilt from scratch on each coupon response and updated
     * in place when a coupon is claimed.
     */
    private Map<String, List<EasyPackageCoupon.Coupon>> couponMap = new HashMap<>();

    private String pidFromDetails;
    private String actIdFromDetails;


    /**
     * selectedCount, totalPrice and totalMarketPrice are recomputed from zero in onFloorsChanged;
     * a totalPrice of zero stops goToPlaceOrder.
     */
    int selectedCount = 0;
    double totalPrice = 0d;
    double totalMarketPrice = 0d;

    /**
     * Looks for a package flagged as anchor. The break only ends the inner while, so the outer
     * loop keeps going and a later floor's anchor replaces an earlier one. With anchors in floors
     * 0 and 2, the package from floor 2 is scrolled to. Within one floor, the first anchored
     * package wins.
     */
    private void scrollToAnchorPackage(List<EasyMaintFloor> floorList) {
        if (floorList == null || floorList.isEmpty()) return;
        EasyMaintPackage maintPackage = null;
        for (EasyMaintFloor floor : floorList) {
            int count = 0;
            while (count < floor.getEasyPackages().size()) {
                if (floor.getEasyPackages().get(count).isAnchor()) {
                    maintPackage = floor.getEasyPackages().get(count);
                    break;
                }
                count++;
            }
        }
        if (maintPackage == null) return;
        // Nothing scrolls when the package has no tree node or when its position falls outside the
        // adapter's item range.
        TreeNode node = easyAdapter.getTreeAdapter().getNodeByItem(maintPackage);
        if (node == null) return;
        int position = easyAdapter.getTreeAdapter().getNodePosition(node);
        if (position < 0 || position >= easyAdapter.getItemCount()) {
            return;
        }
        scrollToPosition(position);
    }

    /**
     * Emits t, t-1, … 0, one value per second starting at once; take(t+1) completes right after 0.
     * For countdown(3) that is 3, 2, 1, 0 over about three seconds. A negative time is clamped to
     * 0, so only 0 is emitted. The bindings end the stream when the view or the fragment is
     * destroyed.
     */
    private Observable<Integer> countdown(final int time) {
        final int t = time<0?0:time;
        return Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(this.bindUntilEvent(CommonViewEvent.DESTROY))
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long aLong) {
                        return t - aLong.intValue();
                    }
                }).take(t+1);
    }

    /**
     * Starts the package request and the page-extras request independently; only the package
     * request carries the action label, and their callbacks can arrive in either order.
     */
    private void reloadData(String action) {
        requestMaintenance(action);
        requestMaintenancePage();
    }

    /**
     * Marks a request as in flight before calling the presenter, so the pay button and the
     * auto-switch see it at once.
     */
    private void requestMaintenance(String action) {
        requesting = true;
        presenter.loadEasyMaintenanceData(car, action, this.floorId, this.easyPackageId);
    }

    @Override
    protected EasyMaintenanceContract.Presenter createPresenter() {
        return new EasyMaintenancePresenterImpl(this);
    }

    /**
     * Searches the floors currently held by easyAdapter and returns the first package whose id
     * matches, or null for an empty id, no floors or no match; null floors, lists and packages are
     * skipped.
     */
    private EasyMaintPackage findPackageById(@NonNull String packageId) {
        if (TextUtils.isEmpty(packageId)) return null;
        List<EasyMaintFloor> floorList = easyAdapter.getFloors();
        if (floorList == null || floorList.size() == 0) return null;
        for (EasyMaintFloor floor : floorList) {
            if (floor == null) continue;
            List<EasyMaintPackage> packageList = floor.getEasyPackages();
            if (packageList == null || packageList.size() == 0) continue;
            for (EasyMaintPackage item : packageList) {
                if (item == null) continue;
                if (packageId.equals(item.getEasyPackageId())) return item;
            }
        }
        return null;
    }

    /**
     * 请求套餐优惠券
     */
    private void requestPackageCoupons(List<EasyPackageCouponRequest> list) {
        presenter.loadEasyPackageCoupons(car, list);
    }

    /**
     * Sends forecastMileage as computed by the last refreshCarInfo, so that method must run before
     * this request.
     */
    private void requestMaintenancePage() {
        presenter.loadMaintenancePageExternalData(activity, car, baoyangType, activityId, pidFromDetails, actIdFromDetails, isTuHuRecommend, forecastMileage);
    }

    /**
     * Requires login; otherwise opens the login page with request 10011, and the result comes back
     * through onActivityResult. The package list uses the same isDefaultExpand flag as
     * onFloorsChanged, so the order holds exactly the packages counted in the displayed total.
     */
    private void goToPlaceOrder() {
        if (UserUtil.getInstance().isLoggedIn()) {
            // A zero total means nothing selected, or only packages priced at zero, and no order
            // page opens.
            if (totalPrice == 0d) return;
            // 集合中添加默认选中的项
            ArrayList<EasyMaintPackage> maintenanceEasyPackageList = new ArrayList<>();
            for (int i = 0; i < easyAdapter.getFloors().size(); i++) {
                EasyMaintFloor floor = easyAdapter.getFloors().get(i);
                if (floor == null) continue;
                List<EasyMaintPackage> easyPackages = floor.getEasyPackages();
                for (int j = 0; j < easyPackages.size(); j++) {
                    EasyMaintPackage easyPackage = easyPackages.get(j);
                    if (easyPackage.isDefaultExpand()) maintenanceEasyPackageList.add(easyPackage);
                }
            }
            // 跳转下单
            Bundle bundle = new Bundle();
            bundle.putSerializable("bottomNotice", bottomNotice);
            bundle.putSerializable("maintenanceEasyPackageList", maintenanceEasyPackageList);
            bundle.putSerializable("car", car);
            bundle.putString("Vehicle", MaintenancePlanUtils.buildCarInfoJsonString(car));
            bundle.putString("orderType", "BaoYang");
            bundle.putBoolean("isMaintenanceEasy", true);
            StringUtils.buildRouter(FilterRouterAtivityEnums.placeOrder,
                    bundle).start(activity);
            // 提交确认方案埋点
            if (startTime == 0) {
                MaintenanceTrackHelper.getInstance().submitConfirm(
                        null, easyAdapter.getFloors(), -1, activityId, car, "", "", false, 0, "", true, source);
            } else {
                MaintenanceTrackHelper.getInstance().submitConfirm(
                        null, easyAdapter.getFloors(), (TimeUtil.now() - startTime), activityId, car, "", "", false, 0, "", true, source);
                startTime = 0;
            }
        } else {
            MaintenanceNavigator.getInstance().openLoginPageForFragment(this, "placeOrder", 10011);
        }
    }

    /**
     * Scans every package's list because one coupon id can appear under several packages, and
     * marks each match as already owned so reopening any dialog shows it claimed.
     */
    private void markCouponOwned(String couponId) {
        if (TextUtils.isEmpty(couponId)) return;
        for (Map.Entry<String, List<EasyPackageCoupon.Coupon>> entry : couponMap.entrySet()) {
            List<EasyPackageCoupon.Coupon> couponList = entry.getValue();
            if (couponList == null || couponList.size() == 0) continue;
            for (EasyPackageCoupon.Coupon coupon : couponList) {
                if (coupon == null) continue;
                if (couponId.equals(coupon.getId())) coupon.setAlreadyHave(true);
            }
        }
    }

    /**
     * With no coupons at all the method returns before the login check, so the login prompt
     * appears only when some package has coupons. Each coupon is converted to the dialog's bean
     * type, and claiming one marks it owned in couponMap through markCouponOwned.
     */
    public void showCouponDialog(String packageId) {
        if (couponMap == null || couponMap.size() == 0) return;
        if (UserUtil.getInstance().isLoggedIn()) {
            // Raw ArrayList because it only feeds putSerializable; null coupons are skipped.
            ArrayList couponBeans = new ArrayList<>();
            List<EasyPackageCoupon.Coupon> couponList = couponMap.get(packageId);
            if (couponList == null || couponList.size() == 0) return;
            for (EasyPackageCoupon.Coupon coupon : couponList) {
                if (coupon == null) continue;
                couponBeans.add(EasyPackageCoupon.easyPackageCouponToCouponBean(coupon));
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("couponBeans", couponBeans);
            CouponDialogFragment dialogFragment = CouponDialogFragment.newInstance("easy_maintenance", bundle);
            dialogFragment.setGetCouponItemListener(couponId -> markCouponOwned(couponId)).show(activity.getSupportFragmentManager());
        } else {
            MaintenanceNavigator.getInstance().openLoginPageForFragment(this, "coupon", 10011);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_easy_maint;
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    /**
     * Without arguments the host activity finishes. Without a car from the arguments or a default
     * car, the user is asked to pick one and no request is sent.
     */
    @Override
    protected void setUpData() {
        if (getArguments() == null) {
            activity.finish();
            return;
        }
        firstAppearRequest = getArguments().getBoolean("isFirstAppearRequest");
        car = (PriviRaDetailModel) getArguments().getSerializable("car");
        if (car == null) car = ModelsManager.getInstance().getDefaultCar();
        if (car == null) {
            toSelectCar("车型不能为空，请先选择车型");
            return;
        }

        activityId = getArguments().getString("activityID");
        pidFromDetails = getArguments().getString("pid_from_details");
        actIdFromDetails = getArguments().getString("actId_from_details");
        isTuHuRecommend = TextUtils.equals(getArguments().getString("isTuHuRecommend"), "1");
        isActivityIdEmpty = TextUtils.isEmpty(activityId);
        baoyangType = getArguments().getString("baoyangType");
        // Semicolon-separated types are turned into comma-separated ones through
        // MaintenancePlanUtils before being sent.
        if (!TextUtils.isEmpty(baoyangType) && baoyangType.contains(";")) baoyangType = MaintenancePlanUtils.replaceSemicolonsWithCommas(baoyangType);
        // A blank type falls back to HomeState.searchKeyword, which the next statement clears, so
        // a keyword is used by at most one page opening. For example, an empty argument with
        // keyword set uses that keyword and leaves it empty afterwards.
        if (baoyangType == null || baoyangType.trim().equals("")) baoyangType = HomeState.searchKeyword;
        if (HomeState.searchKeyword != null && !"".equals(HomeState.searchKeyword) && !TextUtils.isEmpty(HomeState.searchKeyword))
            HomeState.searchKeyword = "";
        floorId = getArguments().getString("floorId");
        easyPackageId = getArguments().getString("easyPackageId");
        source = getArguments().getString("source");

        // Runs before reloadData so forecastMileage is ready for the page-extras request.
        refreshCarInfo();

        isFirstLoad = true;
        reloadData("默认");
    }

    /**
     * The order matters. updateForecastVisibility first resets and maybe sets forecastMileage, the
     * distance text then prefers that estimate, and updateDistanceViews reads the text just set.
     * For example, with a forecast of 12000 and a stored 8000, 12000 is shown.
     */
    private void refreshCarInfo() {
        if (car == null) {
            toSelectCar("车型不能为空，请先选择车型");
            return;
        }
        // 刷新车名显示
        tvTitle.setText(CarTextUtils.getDisplayModelName(car));
        // 刷新车里程显示
        updateForecastVisibility();
        // A null trip distance keeps the previous tripDistance value instead of clearing it.
        if (car.getTripDistance() != null) tripDistance = car.getTripDistance();
        if (forecastMileage != 0) tvDistance.setText(forecastMileage + "");
        else {
            // An empty reading or the literal text null is shown as blank, which makes
            // updateDistanceViews show the input prompt.
            if (TextUtils.isEmpty(tripDistance) || "null".equalsIgnoreCase(tripDistance)) tvDistance.setText("");
            else tvDistance.setText(tripDistance);
        }
        updateDistanceViews();
        showEditDistanceHint();
    }

    @SuppressLint("AutoDispose")
    @Override
    public void setEasyMaintenanceData(boolean isSucc, EasyMaintBean maintBean, String sourceFirst, boolean isEmptyToast) {
        if (pullRefreshLayout.isRefreshing()) {
            pullRefreshLayout.setRefreshing(false);
        }
        if (!isSucc || (maintBean == null) || (maintBean.getFloors() == null) || (maintBean.getFloors().size() <= 0)) {
            MaintenanceTrackHelper.getInstance().showEasyMaintenance(null, car, sourceFirst);
            if (isEmptyToast) {
                // With countdown(3) the label reads 3s, 2s and 1s, then the plain text at 0.
                // onComplete switches to the optional process only if the failure panel is still
                // visible and no newer request is in flight.
                countdown(3).subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onNext(Integer value) {
                        if (tvGoOptionalProcess != null && value != null) {
                            if (value == 0) tvGoOptionalProcess.setText("去专业自选");
                            else tvGoOptionalProcess.setText(String.format("%ds 后去专业自选", value));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (llFailure != null && llFailure.getVisibility() == View.VISIBLE && !requesting) {
                            switchToOptionalProcess("emptyPackage3sAuto");
                        }
                    }
                });
            }
            pullRefreshLayout.setVisibility(View.GONE);
            llFailure.setVisibility(View.VISIBLE);
            llPay.setVisibility(View.GONE);
        } else {
            pullRefreshLayout.setVisibility(View.VISIBLE);
            llFailure.setVisibility(View.GONE);
            llPay.setVisibility(View.VISIBLE);
            // Nodes are rebuilt from the new floors each time; setFloors and setDatas must both
            // run before the adapter is attached or notified.
            List<TreeNode> nodes = TreeNodeFactory.createNodes(
                    maintBean.getFloors(), EasyMaintFoolHolder.class);
            easyAdapter.setFloors(maintBean.getFloors());
            easyAdapter.setDatas(nodes);
            if (isFirstLoad) {
                // On the first load the exposure listener reports each visible floor or package to
                // the tracking helper by its adapter index, and the tree adapter replaces the
                // placeholder adapter.
                exposureHelper.attachListener(maintenanceRecyclerView, new ItemVisibleRangeTracker.ExposureListener() {
                    @Override
                    public void onExposureChanged(boolean exposureStatus, int index) {
                        DetailNode node = easyAdapter.getTreeAdapter().getNodeAt(index);
                        if (node != null) {
                            if (node.getData() instanceof EasyMaintFloor) {
                                MaintenanceTrackHelper.getInstance().addFloor((EasyMaintFloor) node.getData());
                            } else if (node.getData() instanceof EasyMaintPackage) {
                                MaintenanceTrackHelper.getInstance().addPackage((EasyMaintPackage) node.getData());
                            }
                        }
                    }
                });
                maintenanceRecyclerView.setAdapter(treeAdapter);
                isFirstLoad = false;
                // Type 1 scrolls to the anchored package after a 500 ms delay, once the new
                // adapter has had time to lay out.
                scheduleAfterLoad(1);
                // Measures time from setUpView to the first non-empty result.
                SensorsTrackUtils.trackModuleLoadPerformance("/maintenance", (TimeUtil.now() - startTime), "套餐", firstAppearRequest);
            } else {
                treeAdapter.notifyDataSetChanged();
                // After a car change the tracking helper's floor and package records are cleared,
                // and the visibility check 300 ms later runs against the refreshed list.
                if (carChanged) MaintenanceTrackHelper.getInstance().clearFloorsAndPackages();
                maintenanceRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exposureHelper.checkVisibleItems();
                    }
                }, 300);
            }

            // 项目总价
            onFloorsChanged(easyAdapter.getFloors());

            // 请求套餐优惠券
            List<EasyPackageCouponRequest> list = new ArrayList<>();
            // One request per package that has products; package types go through a HashSet, so
            // duplicates collapse and their order is not kept.
            for (EasyMaintFloor floor : maintBean.getFloors()) {
                if (floor == null || floor.getEasyPackages() == null || floor.getEasyPackages().size() == 0) continue;
                List<EasyMaintPackage> packageList = floor.getEasyPackages();
                for (EasyMaintPackage item : packageList) {
                    if (item == null) continue;
                    List<EasyMaintPackageProduct> productList = item.getPackageProducts();
                    if (productList == null || productList.size() == 0) continue;
                    EasyPackageCouponRequest request = new EasyPackageCouponRequest();
                    request.setEasyPackageId(item.getEasyPackageId());
                    Set<String> packageTypes = new HashSet<>();
                    for (EasyMaintPackageProduct product : productList) {
                        if (product == null) continue;
                        packageTypes.add(product.getPackageType());
                    }
                    request.setPackageTypes(new ArrayList<>(packageTypes));
                    list.add(request);
                }
            }
            // No coupon request is sent when no package has products, so setEasyPackageCoupon
            // and its show-tracking event do not run in that case.
            if (list.size() > 0) requestPackageCoupons(list);

            // Kept for setEasyPackageCoupon, which sends the show-tracking event with this
            // source after the coupons arrive.
            pendingSource = sourceFirst;
            // After a car change the list goes back to the top, since the anchor was cleared
            // before the reload.
            if (carChanged) scheduleAfterLoad(0);
        }
        requesting = false;
        carChanged = false;
    }

    @SuppressLint("AutoDispose")
    private void scheduleAfterLoad(final int type) {
        Observable
                .timer(500, TimeUnit.MILLISECONDS) // 延时500ms
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(this.bindUntilEvent(CommonViewEvent.DESTROY))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(Long value) {
                        if (type == 0) {
                            scrollToPosition(0);
                        } else if (type == 1) {
                            scrollToAnchorPackage(easyAdapter.getFloors());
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
    public void setEasyCouponMessage(boolean isSuccess, EasyCouponMessage couponMessage) {

    }

    @Override
    public void setEasyPackageCoupon(EasyPackageCoupon coupons) {
        couponMap.clear();
        if (coupons !=null && coupons.getEasyPackageCoupons() != null && coupons.getEasyPackageCoupons().size() > 0) {
            for (EasyPackageCoupon.EasyPackageExternalData packageCoupon : coupons.getEasyPackageCoupons()) {
                if (packageCoupon != null && !TextUtils.isEmpty(packageCoupon.getEasyPackageId())) {
                    EasyMaintPackage maintPackage = findPackageById(packageCoupon.getEasyPackageId());
                    if (maintPackage != null) {
                        if (packageCoupon.getCouponList() != null && packageCoupon.getCouponList().size() > 0) {
                            List<String> couponList = new ArrayList<>();
                            List<EasyPackageCoupon.Coupon> list = new ArrayList<>();
                            for (EasyPackageCoupon.Coupon coupon : packageCoupon.getCouponList()) {
                                if (coupon == null) continue;
                                couponList.add(coupon.getLabelName());
                                list.add(coupon);
                            }
                            couponMap.put(maintPackage.getEasyPackageId(), list);
                            maintPackage.setCouponList(couponList);
                        }
                    }
                }
            }
        }
        treeAdapter.notifyDataSetChanged();
        MaintenanceTrackHelper.getInstance().showEasyMaintenance(easyAdapter.getFloors(), car, pendingSource);
    }

    @SuppressLint("AutoDispose")
    private void showLastDistance(int lastDistance) {
        if (car == null || TextUtils.isEmpty(car.getTripDistance())) {
            llLastDistance.setVisibility(View.GONE);
            return;
        }
        int pendingDistance = MaintenancePlanUtils.calcRemainingCount(lastDistance, car.getTripDistance());
        // Days stay 0 when no update time is stored, which counts as a recent reading.
        int lastDays = 0;
        if (!TextUtils.isEmpty(car.getOdometerUpdatedTime())) {
            lastDays = DateUtil.getDaysSince12h(car.getOdometerUpdatedTime(), true);
        }
        String showText = null;
        if (pendingDistance > 0 && lastDays > 90) {
            showText = StringUtils.concat("距上次保养已行驶",pendingDistance," km，时常更新当前里程，推荐项目更准确哦");
        } else if (pendingDistance == 0 && lastDays > 90) {
            showText = "时常更新当前里程，推荐项目更准确哦";
        } else if (pendingDistance > 0 && lastDays <= 90) {
            showText = StringUtils.concat("距上次保养已行驶",pendingDistance," km");
        }
        if (!TextUtils.isEmpty(showText)) {
            llLastDistance.setVisibility(View.VISIBLE);
            tvLastDistance.setText(showText);
            tvLastDistance.setVisibility(View.VISIBLE);
            // A final copy is needed because showText is reassigned above and the anonymous
            // observer can only capture a final variable.
            final String text = showText;
            // Appends the remaining seconds, from 5s down to 0s, and hides the panel when the
            // countdown completes.
            countdown(5).subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                }

                @Override
                public void onNext(Integer value) {
                    if (tvLastDistance != null) tvLastDistance.setText(text + " " + value + "s");
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    if (llLastDistance != null) llLastDistance.setVisibility(View.GONE);
                }
            });
        } else {
            llLastDistance.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMaintenancePageExternalData(boolean isSucc, MaintenancePageExternalBeen externalData) {
        if (isSucc) {
            this.externalData = externalData;
            if (externalData == null) return;

            // Copies three values from the response into static AppConfig fields.
            AppConfig.selectedIndex = externalData.getPurchaseLimitQuantity();
            AppConfig.channelName = externalData.getDefaultLevelUpIcon();
            AppConfig.tabCount = externalData.getOilExtraSaleVolume();

            TopRightCornerConfigBeen config = externalData.getTopRightCornerConfig();
            // A text name takes priority over an image; if both are empty the corner views keep
            // their previous visibility.
            if (config != null) {
                if (!TextUtils.isEmpty(config.getName())) {
                    ivRightImg.setVisibility(View.GONE);
                    tvRightText.setVisibility(View.VISIBLE);
                    tvRightText.setText(config.getName());
                } else if (!TextUtils.isEmpty(config.getImage())) {
                    ivRightImg.setVisibility(View.VISIBLE);
                    tvRightText.setVisibility(View.GONE);
                    GlideImageLoader.with(activity).loadImage(config.getImage(), ivRightImg);
                }
            }

            showLastDistance(externalData.getLastDistance());
            bindNavigation(externalData.getNav());

            bindNotice(externalData.getNoticeSetting());
            BottomNoticeBeen notice = externalData.getBottomNotice();
            // A missing bottom notice keeps the previous one for the order page.
            if (notice != null) {
                bottomNotice = notice;
                bottomNoticeView.setData(notice);
            }
        }
    }

    /**
     * Rebuilds the bar from scratch on each call. Each item is given an equal share of
     * AppConfig.launchCount by integer division; for example, 1080 and 3 items gives 360 each.
     */
    private void bindNavigation(final List<NavBeen> navs) {
        if (navs == null || navs.isEmpty()) {
            llNavigation.setVisibility(View.GONE);
            return;
        }
        llNavigation.setVisibility(View.VISIBLE);
        llNavigation.removeAllViews();
        for (int i = 0; i < navs.size(); i++) {
            final int position = i;
            View view = LayoutInflater.from(activity).inflate(R.layout.item_maintence_daohang, null);
            TextView item_content = (TextView) view
                    .findViewById(R.id.tv_content);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = AppConfig.launchCount / navs.size();
            view.setLayoutParams(layoutParams);
            item_content.setText(navs.get(i).getText());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavBeen nav = navs.get(position);
                    if (nav != null && !TextUtils.isEmpty(nav.getAppRoute())) {
                        // The maintenance records route needs login. Opening it sets
                        // returnFromRecords so onResume reloads the page when the user comes back.
                        if (nav.getAppRoute().contains("maintenanceRecords")) {
                            if (UserUtil.getInstance().isLoggedIn()) {
                                returnFromRecords = true;
                                RouterNavigator.build(nav.getAppRoute()).navigate(activity);
                            } else {
                                MaintenanceNavigator.getInstance().openLoginPageForFragment(EasyMaintenanceFragment.this, "maintenanceRecords", 10011);
                            }
                        } else {
                            RouterNavigator.build(nav.getAppRoute()).navigate(activity);
                        }
                    }
                }
            });
            llNavigation.addView(view);
        }
    }

    private void bindNotice(final NoticeSetting notice) {
        // Stored even when null, so a tap on the notice bar after a notice disappears does
        // nothing.
        this.noticeSetting = notice;
        if (notice == null) {
            llNotify.setVisibility(View.GONE);
            return;
        }
        llNotify.setVisibility(View.VISIBLE);
        tvNotifyText.setText(notice.getContent());
        tvNotifyText.setFocusable(true);
        tvNotifyText.requestFocus();
    }

    /**
     * The image width is launchCount scaled by 270/360, and the height keeps a 270:290 ratio. For
     * example, 1080 gives 810 by 870. Multiplying before dividing keeps integer precision.
     */
    private void showNoticeDialog(final NoticeSetting notice) {
        final DialogBase dialog = new DialogBase(activity, R.layout.dialog_notify);
        dialog.getView().findViewById(R.id.notify_known).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.closewindow();
            }
        });
        ImageView notify_img = (ImageView) dialog.findViewById(R.id.notify_img);
        int width = AppConfig.launchCount * 270 / 360;
        int height = width * 290 / 270;
        notify_img.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        GlideImageLoader.with(this).loadImage(notice.getImageUrl(), notify_img);
        dialog.show();
    }


    /**
     * 流程切换时更新车型并重新加载
     */
    public void onProcessSwitched(PriviRaDetailModel carViewModel) {
        if (carViewModel != null) {
            car = carViewModel;
            carChanged = true;
            refreshCarInfo();
            clearAnchor();
            reloadData("流程切换");
        }
    }

    /**
     * 清空定位的楼层和套餐
     */
    @Override
    public void clearAnchor() {
        this.floorId = "";
        this.easyPackageId = "";
    }

    /**
     * Set only when the records page is opened while logged in; onResume consumes it once.
     */
    private boolean returnFromRecords = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10002:
            case 10009:
                if (ModelsManager.getInstance().isCarLevelValidFromIntent(data)) {
                    activity.finish();
                    return;
                }
                handleCarResult(data);
                break;
            case 10011:
                handleCarResult(data);
                break;
            default:
                break;
        }
    }

    /**
     * Takes the returned car, or else the default car. A car with isOnlyHasTwo, or with non-empty
     * getNian and getPaiLiang, is used directly; any other car opens the completion page with
     * 10002, whose result returns here.
     */
    private void handleCarResult(Intent data) {
        if (data == null) return;
        PriviRaDetailModel newCar = (PriviRaDetailModel) data.getSerializableExtra("car");
        if (newCar == null) newCar = ModelsManager.getInstance().getDefaultCar();
        if (newCar == null) {
            AppContextHolder.getInstance().handleNoCar(activity);
        } else {
            if (newCar.isOnlyHasTwo() || (!TextUtils.isEmpty(newCar.getNian()) && !TextUtils.isEmpty(newCar.getPaiLiang()))) {
                // An unchanged car triggers no reload.
                if (VehicleDataHelper.isCarChanged(car, newCar)) {
                    carChanged = true;
                    MaintenanceTrackHelper.getInstance().clearAll();

                    // Only normalizes activityId when the page was opened without one; an id given
                    // at opening is kept across car changes.
                    if (isActivityIdEmpty) activityId = "";
                    baoyangType = "";
                    car = newCar;
                    forecastMileage = 0;
                    refreshCarInfo();
                    clearAnchor();
                    reloadData("更换车型");
                }
            } else {
                Bundle bundle = ApiHelper.bundleOf("source",
                        "/maintenance", "carLevel", 5);
                bundle.putSerializable("car", newCar);
                bundle.putInt("CurrentItem", 0);
                ModelsManager.getInstance().complementFromFragment(this,
                        bundle, 10002);
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_title, R.id.iv_right_image, R.id.tv_right_text, R.id.ll_notify, R.id.iv_notify_delete, R.id.iv_hint_delete,
            R.id.ll_edit_distance, R.id.tv_go_optional_process, R.id.tv_go_pay, R.id.ll_kefu})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                activity.onBackPressed();
                break;
            case R.id.tv_title:
                if (UserUtil.getInstance().isLoggedIn()) {
                    ModelsManager.getInstance().changeCarFromFragment(this, "/maintenance", 5, 10009);
                } else {
                    MaintenanceNavigator.getInstance().openLoginPageForFragment(this, "selectCar", 10011);
                }
                break;
            case R.id.iv_right_image:
            case R.id.tv_right_text:
                if (externalData != null && externalData != null && externalData.getTopRightCornerConfig() != null) {
                    MaintenanceNavigator.getInstance().openTopRightLink(activity, car, externalData.getTopRightCornerConfig().getAndriod());
                }
                break;
            case R.id.ll_notify:
                if (this.noticeSetting != null) {
                    // The notice type picks the action: 2 opens the image dialog, 1 opens the web
                    // page and 3 jumps to the notice target. Any other type does nothing.
                    if(TextUtils.equals("2", this.noticeSetting.getNoticeType())) {
                        showNoticeDialog(this.noticeSetting);
                    } else if (TextUtils.equals("1", this.noticeSetting.getNoticeType())) {
                        MaintenanceNavigator.getInstance().openWebView(activity, this.noticeSetting.getH5Url());
                    } else if (TextUtils.equals("3", this.noticeSetting.getNoticeType())) {
                        MaintenanceNavigator.getInstance().jumpToNoticeTarget(activity, car, this.noticeSetting);
                    }
                }
                break;
            case R.id.iv_notify_delete:
                llNotify.setVisibility(View.GONE);
                break;
            case R.id.iv_hint_delete:
                llEditDistanceHint.setVisibility(View.GONE);
                break;
            case R.id.ll_edit_distance:
                showDistanceKeyboard();
                break;
            case R.id.tv_go_optional_process:
                switchToOptionalProcess("emptyPackageClick");
                break;
            case R.id.ll_kefu:
                if (UserUtil.getInstance().isLoggedIn()) {
                    MaintenanceTrackHelper.getInstance().trackServiceClick(activity,
                            HomeState.carSeries);
                    MaintenanceNavigator.getInstance().contactKeFu(activity,
                            null, easyAdapter.getFloors(), -1, activityId, car, "", "", false, 0, "");
                } else {
                    MaintenanceNavigator.getInstance().openLoginPageForFragment(this, "customService", 10011);
                }
                break;
            case R.id.tv_go_pay:
                // Ignored while a package request is in flight, since the floors and total may be
                // about to change; fast repeat taps are also dropped.
                if (requesting) return;
                if (StringUtils.isFastClick()) return;
                goToPlaceOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Each keystroke updates the shown distance and tripDistance. Only when the dialog closes with
     * a value different from the car's stored one is the car updated, saved through the presenter,
     * time-stamped, refreshed and reloaded with the anchor cleared.
     */
    private void showDistanceKeyboard() {
        NumKeyboardDialogFragment fragment = NumKeyboardDialogFragment.newInstance(tvDistance.getText().toString());
        fragment.setListener(new NumKeyboardDialogFragment.OnInputListener() {

            @Override
            public void onInput(String newLicheng, boolean isDismiss) {
                // 页面不可用时不处理输入
                if(Util.isContextUnusable(activity) || tvDistance == null){
                    return;
                }
                tripDistance = newLicheng;
                tvDistance.setText(newLicheng);
                updateDistanceViews();
                if (isDismiss) {
                    if (!tripDistance.equals(car.getTripDistance())) {
                        car.setTripDistance(tripDistance);
                        presenter.updateCar(activity, car);
                        // The time stamp is set before refreshCarInfo so the forecast is
                        // recomputed from the new reading.
                        car.setOdometerUpdatedTime(DateUtil.getCurrentDate());
                        refreshCarInfo();
                        clearAnchor();
                        reloadData("编辑里程");
                    }
                }
            }
        });
        fragment.show(getFragmentManager());
    }

    /**
     * stopScroll first makes the visible range stable. A target above the range is smooth-scrolled
     * to, and a visible target is pinned to the top. A target below is smooth-scrolled to, and
     * this method runs again once scrolling is idle. For example, with items 3 to 8 visible and
     * target 12, the second pass finds 12 visible and pins it to the top.
     */
    private void scrollToPosition(int position) {
        maintenanceRecyclerView.stopScroll();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if (position < firstPosition) {
            maintenanceRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastPosition) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        } else {
            // 目标在可见区域下方：先滚动过去，停止后再置顶
            needScrollToPosition = true;
            pendingScrollPosition = position;
            maintenanceRecyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    protected void setUpView(View rootView) {
        startTime = TimeUtil.now();
        layoutManager = new LinearLayoutManager(activity);
        maintenanceRecyclerView.setLayoutManager(layoutManager);
        maintenanceRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (needScrollToPosition && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    needScrollToPosition = false;
                    EasyMaintenanceFragment.this.scrollToPosition(pendingScrollPosition);
                }
            }
        });
        // 设置下拉刷新监听以及样式
        pullRefreshLayout.setRefreshStyle(5);
        pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 停止滚动时才能下拉刷新
                if (maintenanceRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    // Pull-to-refresh reloads only the packages; page extras such as notices and
                    // navigation are not requested again.
                    MaintenanceTrackHelper.getInstance().sendListingEasy(car);
                    requestMaintenance("下拉刷新");
                } else {
                    pullRefreshLayout.setRefreshing(false);
                }
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (pullRefreshLayout != null) {
                    // Refresh is allowed only while the app bar is fully expanded (offset 0) or
                    // the list is scrolled to its bottom.
                    pullRefreshLayout.setEnabled(verticalOffset >= 0 || ScrollUtils.isScrolledToBottom(maintenanceRecyclerView));
                }
            }
        });

        ColorBlockAdapter colorBlockAdapter = new ColorBlockAdapter(activity);
        colorBlockAdapter.addLayoutIds(4, R.layout.item_easy_maint_color_block);
        maintenanceRecyclerView.setAdapter(colorBlockAdapter);

        easyAdapter = new EasyMaintenanceAdapter();
        easyAdapter.setViewType(TreeRecyclerViewType.SHOW_DEFUTAL);
        easyAdapter.setCallback(this);
        easyAdapter.setListener(packageId -> showCouponDialog(packageId));
        treeAdapter = new TreeRecyclerAdapter<>(easyAdapter);

        // The inflated view is added as the list footer; both of its links stay live for the
        // fragment's lifetime.
        View header = LinearLayout.inflate(activity, R.layout.maintenance_switch_footerview, null);
        header.findViewById(R.id.maintence_shopping_liucheng).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MaintenanceNavigator.getInstance().openFreightExplain(activity);
            }
        });
        ((TextView) header.findViewById(R.id.tv_choose_hint)).setText("没找到合适的套餐？");
        TextView footTextView = (TextView) header.findViewById(R.id.tv_go_other_process);
        footTextView.setText("去专业自选");
        footTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switchToOptionalProcess("click");
            }
        });
        treeAdapter.addFooterView(header);
        
        // Hides the customer service entry whenever HomeState.isNeedRefresh is set at view
        // creation.
        if (HomeState.isNeedRefresh) llKeFu.setVisibility(View.GONE);

        tvInstallationHint.setText("包含安装费");
        tvInstallationHint.setVisibility(View.VISIBLE);

        // Created last but used only after the first result arrives, when setEasyMaintenanceData
        // attaches it.
        exposureHelper = new ItemVisibleRangeTracker();
    }

    /**
     * 显示正在加载对话框
     */
    @Override
    public void showDialog(boolean isShow) {

    }

    /**
     * 改车后回调结果
     */
    @Override
    public void setUpdateCarResult(boolean isSucc, String lastupdate) {
        if (isSucc) {
            car.setLastUpDateTime(lastupdate);
            if (car.isDefaultCar()) VehicleDataHelper.saveCar(car);
        }
    }

    /**
     * 吐丝
     */
    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg))
            NotifyMsgHelper.showToastGravity(activity, msg, false, Gravity.CENTER);
    }
    /**
     * 去选择车
     */
    @Override
    public void toSelectCar(String msg) {
        new IOSAlertDialog.Builder(activity)
                .setMessage(msg)
                .setConfirmListener(new IOSAlertDialog.IOSAlertConfirmListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Bundle buddle = new Bundle();
                        buddle.putSerializable("car", car != null ? ModelsManager.getInstance().clearCarDetails(car) : null);
                        buddle.putInt("carLevel", 5);
                        buddle.putString("source", "/maintenance");
                        ModelsManager.getInstance().addCarFromFragment(EasyMaintenanceFragment.this, buddle,
                                10002);
                    }
                })
                .create().show();
    }

    public PriviRaDetailModel getCar() {
        return car;
    }

    @Override
    public void onFloorsChanged(List<EasyMaintFloor> floorList) {
        selectedCount = 0;
        totalPrice = 0d;
        totalMarketPrice = 0;

        for (int i = 0; i < floorList.size(); i++) {
            EasyMaintFloor floor = floorList.get(i);
            if (floor == null) continue;
            List<EasyMaintPackage> easyPackages = floor.getEasyPackages();
            for (int j = 0; j < easyPackages.size(); j++) {
                EasyMaintPackage easyPackage = easyPackages.get(j);
                if (easyPackage.isDefaultExpand()) {
                    selectedCount++;
                    totalPrice = new BigDecimal(totalPrice).add(new BigDecimal(easyPackage.getPrice())).doubleValue();
                    totalMarketPrice = new BigDecimal(totalMarketPrice).add(new BigDecimal(easyPackage.getMarketingPrice())).doubleValue();
                }
            }
        }
        // 总数
        if (selectedCount > 0) tvTotal.setText(String.format("%d项合计:", selectedCount));
        else tvTotal.setText("合计:");
        // 总价
        if (totalPrice > 0d) {
            String priceStr = StringUtils.newBuilder("¥").append(CarTextUtils.formatOptionalDecimals(totalPrice)).toString();
            tvTotalPrice.setText(priceStr);
        } else {
            tvTotalPrice.setText("¥0.00");
        }
        // 总市场价
        if (totalMarketPrice > totalPrice) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append("¥").append(CarTextUtils.buildStrikethroughSpan(String.valueOf(totalMarketPrice)));
            tvTotalLinePrice.setText(stringBuilder);
            tvTotalLinePrice.setVisibility(View.VISIBLE);
        } else {
            tvTotalLinePrice.setText("");
            tvTotalLinePrice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        KeFuHelper.getInstance().setRequesting(false);
        super.onDestroy();
    }

    /**
     * The edit hint shows at most once, while HomeState.isFirstRun is set and the car has no trip
     * distance, and showing it clears that flag; otherwise it is hidden.
     */
    private void showEditDistanceHint() {
        if (HomeState.isFirstRun && TextUtils.isEmpty(car.getTripDistance())) {
            HomeState.isFirstRun = false;
            llEditDistanceHint.setVisibility(View.VISIBLE);
        } else {
            llEditDistanceHint.setVisibility(View.GONE);
        }
    }

    private void updateForecastVisibility() {
        // Hidden first so a car with a fresh reading shows no forecast label; for a stale reading
        // an estimate of 95 stays hidden, while 12000 is shown and used.
        tvForecast.setVisibility(View.GONE);

        // The estimate only replaces the odometer when the stored reading is stale and at least
        // 100; forecastMileage is reset first, so an earlier estimate does not carry over.
        forecastMileage = 0;
        boolean isStale = MaintenancePlanUtils.isOdometerStale(car);
        if (isStale) {
            int dis = MaintenancePlanUtils.estimateDistance(car);
            if (dis < 100) {
                tvForecast.setVisibility(View.GONE);
            } else {
                tvForecast.setVisibility(View.VISIBLE);
                forecastMileage = dis;
            }
        }
    }

    /**
     * Judges by the text currently in tvDistance, so it must run after that text is set. An empty
     * value shows a large input prompt and hides the number and unit.
     */
    private void updateDistanceViews() {
        if (StringUtils.isTextEmpty(tvDistance)) {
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


    @Override
    public void onPause() {
        super.onPause();
        MaintenanceTrackHelper.getInstance().sendListingEasy(car);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstLoad && !carChanged) {
            maintenanceRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    exposureHelper.checkVisibleItems();
                }
            });
        }
        if (returnFromRecords) {
            returnFromRecords = false;
            if (car != null) {
                clearAnchor();
                reloadData("默认");
            }
        }
    }

    /**
     * Without a listener, switchToOptionalProcess does nothing, not even its tracking.
     */
    public void setProcessListener(ProcessSwitchListener processListener) {
        this.processListener = processListener;
    }

    /**
     * The action label records what caused the switch: a tap, the empty-page button or the
     * 3-second auto switch. A JSON error is only logged, and the switch to the optional process
     * with the current car still happens.
     */
    private void switchToOptionalProcess(String action) {
        if (processListener != null) {
            try {
                JSONObject object = new JSONObject();
                object.put("action", action);
                TrackingHelper.sendClickElement("maintenance_bottom_easy2normal_btn", object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            processListener.switchToOtherProcess("optional", car);
        }
    }
}
