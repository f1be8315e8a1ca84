/*
 * Shows a car's easy-maintenance packages as a flat list and routes a chosen package to order
 * placement. Refresh requests go through the presenter with the car and an optional floor and
 * package anchor. setEasyMaintenanceData flattens the returned floors into header rows and package
 * rows and then starts a chain of coupon-price requests, five packages at a time, each answered
 * through setEasyCouponMessage. Car changes, mileage edits and reload signals refresh at once when
 * the fragment is shown. While it is hidden they set pending flags that onVisible replays. Coupons
 * per package are kept in couponMap for the coupon dialog, and exposure tracking reports floors
 * and packages as their rows come into view.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment;

import cn.DorteMex.util.TrackUtil;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.DorteMex.Activity.Base.BaseCommonFragment;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Coupon.NewCouponDialogFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.NewMaintenance.adapter.EasyMaintenanceAdapter2;
import cn.DorteMex.Activity.NewMaintenance.adapter.FooterWrapperAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.EasyCouponMessage;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintBean;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintFloor;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintenanceItemBean;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCoupon;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCouponPrice;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCouponRequest;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NoticeSetting;
import cn.DorteMex.Activity.NewMaintenance.process.ProcessSwitchListener;
import cn.DorteMex.Activity.NewMaintenance.helper.EventBusHelper;
import cn.DorteMex.Activity.NewMaintenance.scroll.CarSelectView;
import cn.DorteMex.Activity.NewMaintenance.listener.EasyMaintenanceListener;
import cn.DorteMex.Activity.NewMaintenance.contract.easy.EasyMaintenanceContract;
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.EasyMaintenancePresenterImpl;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceNavigator;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTrackHelper;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.colorblock.adapter.ColorBlockAdapter;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.CouponTakeUtil;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.widget.PromotionImageView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import cn.dortemex.router.api.newapi.RouterNavigator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemVisibleRangeTracker;

public class EasyMaintenanceFragmentV5
        extends BaseCommonFragment<EasyMaintenanceContract.Presenter>
        implements EasyMaintenanceContract.View2, View.OnClickListener, EasyMaintenanceListener.SelectCarCallback, CarSelectView.PageStateListener {

    /**
     * Read from the arguments and passed only to the page-load tracking call on the first
     * successful load.
     */
    private boolean isFirstAppearRequest;
    /**
     * Taken from the arguments with semicols turned into commas, falling back to
     * HomeState.pushTitle; onCarLoaded empties it.
     */
    private String baoyangType;
    private PriviRaDetailModel car;
    /**
     * floorId and easyPackageId are sent as the anchor with every data request until clearAnchor
     * empties them.
     */
    private String floorId;
    private String easyPackageId;
    String source;

    // 客服icon
    PromotionImageView kefuIcon;
    // 切换icon
    PromotionImageView switchIcon;

    @BindView(R.id.ll_failure)
    LinearLayout llFailure;
    @BindView(R.id.rl_easy_maintenance)
    FrameLayout flEasyMaintenance;
    @BindView(R.id.rv_maintenance)
    RecyclerView maintenanceRecyclerView;
    /**
     * Passed along in the order bundle built by placeOrder.
     */
    private BottomNoticeBeen bottomNotice;
    private NoticeSetting noticeSetting;

    /**
     * Wraps adapter and becomes the recycler's adapter after the first successful load; an
     * observer set up in setUpView forwards adapter changes to it.
     */
    private FooterWrapperAdapter<EasyMaintenanceItemBean> wrapperAdapter;
    private EasyMaintenanceAdapter2 adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Created in setUpView; its listener is attached once on the first successful load and
     * rechecked after later loads and on resume.
     */
    ItemVisibleRangeTracker exposureHelper;
    /**
     * Set when the default refresh first runs. It feeds the page-load duration and the first order
     * tracking call, which then zeroes it so later calls report -1.
     */
    private long startTime;
    private ProcessSwitchListener switchCallback;
    private EasyMaintenanceListener listener;
    /**
     * Set when a car change arrives while the view is missing or hidden; onVisible replays it as a
     * car-change refresh.
     */
    private boolean pendingEltaNo;
    /**
     * Same deferral as pendingEltaNo, but for mileage edits from onCarRefreshed.
     */
    private boolean pendingEdit;
    private String lastReason;
    /**
     * Lets onVisible issue the default refresh exactly once.
     */
    private boolean needDefaultRefresh = true;
    /**
     * True from setUpData until the first successful data load swaps in the real adapter.
     */
    private boolean firstLoad;
    /**
     * Set by onCarLoaded and onFlowSwitch and cleared at the end of every setEasyMaintenanceData,
     * so it covers exactly one response.
     */
    private boolean carChanged;
    /**
     * True when the activityID argument is empty or absent; onCarLoaded then empties activityId.
     */
    private boolean hasActivityId;
    /**
     * True from requestData until setEasyMaintenanceData returns, success or failure; package
     * clicks are ignored while it is set.
     */
    private boolean placingOrder = false;
    /**
     * A far-off smooth scroll leaves these set so the idle-state listener can run a second, exact
     * pass to the same position.
     */
    private boolean scrollPending;
    private int scrollTargetPosition;

    /**
     * Index of the coupon-price group currently requested; it walks couponPriceGroups one group
     * per response.
     */
    private int couponIndex = 0;
    private List<List<EasyPackageCouponPrice>> couponPriceGroups=new ArrayList<>();
    /**
     * Snapshot of the adapter rows taken when a coupon-price chain starts.
     */
    private List<EasyMaintenanceItemBean> itemList=new ArrayList<>();

    private String activityId="";
    /**
     * Coupons per package id, filled by setEasyPackageCoupon and read by showCouponDialog and
     * markCouponOwned.
     */
    private Map<String, List<EasyPackageCoupon.Coupon>> couponMap = new HashMap<>();

    @Override
    public void setMaintenancePageExternalData(boolean isDataSuccess, MaintenancePageExternalBeen maintenancePageExternalBeen) {

    }

    @Override
    public void onFloorsChanged(List<EasyMaintFloor> easyMaintFloorList) {

    }

    @Override
    public void onExternalDataLoaded(MaintenancePageExternalBeen pageExternalBeen) {

    }

    @Override
    public void showDialog(boolean isShow) {

    }

    @Override
    public void showToast(String toastMessage) {
        // Empty or null messages show nothing.
        if (!TextUtils.isEmpty(toastMessage)) {
            NotifyMsgHelper.show(activity, toastMessage, false, 17);
        }
    }

    @Override
    public void setUpdateCarResult(boolean isSuccess, String errorMessage) {

    }


    @Override
    public void onCarRefreshed(PriviRaDetailModel updatedCar) {
        // The new car is kept at once; the reload waits for onVisible when the view is missing or
        // hidden.
        this.car = updatedCar;
        if (viewCreated && isVisible()) {
            refreshData("编辑里程");
        } else {
            pendingEdit = true;
        }
    }

    /**
     * Boxed Boolean set in onViewCreated; refresh paths check it before requesting.
     */
    protected Boolean viewCreated = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_easy_maint_v5;
    }

    @Override
    protected EasyMaintenanceContract.Presenter createPresenter() {
        return new EasyMaintenancePresenterImpl(this);
    }



    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is set before onVisible so that the first default refresh and any pending flags
        // run now.
        viewCreated = true;
        onVisible();
    }

    protected void onVisible() {
        // Several flags can be set together, so one call may send up to three requests in a row.
        if (needDefaultRefresh) {
            startTime = TimeUtil.currentTimeMillis();
            refreshData("默认");
            needDefaultRefresh = false;
        }

        if (pendingEltaNo) {
            refreshData("更换车型");
            pendingEltaNo = false;
        }

        if (pendingEdit) {
            refreshData("编辑里程");
            pendingEdit = false;
        }
    }

    /**
     * A null car is ignored. Otherwise the anchor is cleared and a refresh is sent even when
     * hidden, unlike onCarLoaded.
     */
    public void onFlowSwitch(PriviRaDetailModel pendingCar) {
        if (pendingCar != null) {
            this.car = pendingCar;
            this.carChanged = true;
            this.clearAnchor();
            refreshData("流程切换");
        }
    }

    public void setListener(EasyMaintenanceListener listener) {
        this.listener = listener;
    }

    public void setSwitchCallback(ProcessSwitchListener switchCallback) {
        this.switchCallback = switchCallback;
    }

    @Override
    protected void setUpData() {
        // With no arguments the host activity is finished and nothing else is set up.
        if (getArguments() == null) {
            activity.finish();
            return;
        }
        isFirstAppearRequest = getArguments().getBoolean("isFirstAppearRequest");
        car = (PriviRaDetailModel) getArguments().getSerializable("car");

        if (car == null) {
            car = ModelsManager.getInstance().getDefaultCar();
        }
        activityId = getArguments().getString("activityID");
        // True when the activityID argument is empty or absent.
        hasActivityId = TextUtils.isEmpty(activityId);

        baoyangType = getArguments().getString("baoyangType");
        if (!TextUtils.isEmpty(baoyangType) && baoyangType.contains(";")) {
            baoyangType = MaintenancePlanUtils.replaceSemicolonsWithCommas(baoyangType);
        }


        // A null or blank type falls back to the pushed title from HomeState.
        if ((baoyangType == null || baoyangType.trim().equals(""))) {
            baoyangType = HomeState.pushTitle;
        }

        // The pushed title is cleared after it has been read, so it is taken by one fragment setup
        // only.
        if (HomeState.pushTitle != null && !"".equals(HomeState.pushTitle)) {
            if (!TextUtils.isEmpty(HomeState.pushTitle)) {
                HomeState.pushTitle = "";
            }
        }

        floorId = getArguments().getString("floorId");
        easyPackageId = getArguments().getString("easyPackageId");
        source = getArguments().getString("source");

        firstLoad = true;

        // Paired with EventBusHelper.unregister in onDestroy.
        EventBusHelper.register(this);
    }

    /**
     * A logged-in user gets the order page with a bundle holding a one-package list, the car and
     * its JSON form; otherwise the login page opens.
     */
    private void placeOrder(EasyMaintPackage easyPackage) {
        if (UserUtil.getInstance().isLoggedIn()) {
            // to placeorder
            ArrayList<EasyMaintPackage> easyMaintPackages = new ArrayList<>();
            easyMaintPackages.add(easyPackage);

            Bundle bundle = new Bundle();
            bundle.putSerializable("bottomNotice", bottomNotice);
            bundle.putSerializable("maintenanceEasyPackageList", easyMaintPackages);
            bundle.putSerializable("car", car);
            bundle.putString("Vehicle", MaintenancePlanUtils.buildCarInfoJsonString(car));
            bundle.putString("orderType", "BaoYang");
            bundle.putBoolean("isMaintenanceEasy", true);

            RouterNavigator.build(FilterRouterAtivityEnums.placeOrder.getFormat()).withExtras(bundle).navigate(activity);

            // The package is marked clicked only for the span of the tracking call and unmarked
            // right after.
            easyPackage.setClicked(true);
            // A zero startTime means the duration was already reported, so -1 is sent instead;
            // after the first report startTime becomes 0.
            if (startTime == 0L) {
                MaintenanceTrackHelper.getInstance().submitConfirm(null, adapter.getFloors(), -1L, activityId, car, "", "", false, 0.0, "", true, source);
            } else {
                MaintenanceTrackHelper.getInstance().submitConfirm(null, adapter.getFloors(), TimeUtil.currentTimeMillis() - startTime, activityId, car, "", "", false, 0.0, "", true, source);
                startTime = 0L;
            }
            easyPackage.setClicked(false);
        } else {
            // Opens login with source "placeOrder" and request code 10011, the same code used by
            // the other login paths here.
            MaintenanceNavigator.getInstance().openLoginPage(getActivity(), "placeOrder", 10011);  //to login
        }
    }

    /**
     * Does nothing for logged-out users. Example: 12 prices split into groups of 5, 5 and 2, and
     * only the first group is requested here; each setEasyCouponMessage response requests the next
     * one.
     */
    public void setCouponPrices(List<EasyPackageCouponPrice> couponPrices){
        if (!UserUtil.getInstance().isLoggedIn()) {
            return;
        }

        couponPriceGroups.clear();
        couponPriceGroups.addAll(partitionList(couponPrices,5));

        itemList.clear();
        itemList.addAll( adapter.getData());
        couponIndex=0;

        // An empty price list yields no groups, so no coupon request is sent.
        if (couponPriceGroups.size()>0){
            presenter.loadEasyCouponMessage(couponPriceGroups.get(couponIndex));
        }

    }

    @Override
    public void setEasyPackageCoupon(EasyPackageCoupon coupons) {
        if (coupons==null||coupons.getEasyPackageCoupons()==null||coupons.getEasyPackageCoupons().size()==0){
            return;
        }

        // Cleared before refilling so coupons from an earlier response do not stay under package
        // ids.
        couponMap.clear();
        for (EasyPackageCoupon.EasyPackageExternalData easyCoupon:coupons.getEasyPackageCoupons()){
            if (easyCoupon==null||TextUtils.isEmpty(easyCoupon.getEasyPackageId())){
                continue;
            }

            // Entries whose package id is not in the current floors are skipped.
            EasyMaintPackage easyPackage=findPackageById(easyCoupon.getEasyPackageId());
            if (easyPackage == null) {
                continue;
            }

            // Only packages with a non-empty coupon list get labels set and a map entry.
            if (easyCoupon.getCouponList()!=null&&easyCoupon.getCouponList().size()>0){
                ArrayList<String> couponList=new ArrayList<>();
                ArrayList<EasyPackageCoupon.Coupon> couponBeens=new ArrayList<>();

                for (EasyPackageCoupon.Coupon coupon:easyCoupon.getCouponList()){
                    if (coupon==null){
                        continue;
                    }

                    // Labels go to the package for row display; the full coupon objects go to
                    // couponMap for the dialog.
                    couponList.add(coupon.getLabelName());
                    couponBeens.add(coupon);

                }

                couponMap.put(easyPackage.getEasyPackageId(),couponBeens);
                easyPackage.setCouponList(couponList);
            }

            // The wrapper is notified once per processed entry, including entries without coupons.
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadingChanged(boolean ok) {
        // Reloads only when the signal is true, the fragment is visible and a car exists; the
        // anchor is cleared first.
        if (ok && isVisible() && car != null) {
            clearAnchor();
            refreshData("默认");
        }
    }

    @Override
    public void onCarLoaded(PriviRaDetailModel newCar) {
        // carChanged is set so that the response scrolls to the top and resets the exposure
        // tracking lists.
        this.carChanged = true;
        car = newCar;
        clearAnchor();

        if (hasActivityId) {
            activityId = "";
        }
        baoyangType = "";

        // A hidden fragment does not request now. pendingEltaNo makes the next onVisible load
        // the new car.
        if (viewCreated && isVisible()) {
            refreshData("更换车型");
        } else {
            pendingEltaNo = true;
        }
    }


    @SuppressLint("AutoDispose")
    @Override
    public void setEasyMaintenanceData(boolean isDataSuccess, EasyMaintBean maintenanceData, String requestType, boolean isEussys) {

        // Success needs the flag, non-null data and at least one floor; anything else shows the
        // failure layout.
        if (isDataSuccess && maintenanceData != null && maintenanceData.getFloors() != null && maintenanceData.getFloors().size() > 0) {
            llFailure.setVisibility(View.GONE);
            flEasyMaintenance.setVisibility(View.VISIBLE);
            // These floors are what findPackageById, scrollToAnchor and the tracking calls read
            // later.
            adapter.setFloors(maintenanceData.getFloors());

            // initdata

            List<EasyPackageCouponPrice> couponPrices = new ArrayList<>();

            List<EasyMaintenanceItemBean> beanList = new ArrayList<>();
            // Example: floor A with packages p1 and p2, then floor B with none, gives rows A(type
            // 0), p1(1), p2(1), B(0) and coupon prices for p1 and p2. Null floors and packages are
            // skipped.
            for (int i = 0; i < maintenanceData.getFloors().size(); i++) {
                EasyMaintFloor floor = maintenanceData.getFloors().get(i);
                if (floor == null) {
                    continue;
                }
                EasyMaintenanceItemBean itemBean = new EasyMaintenanceItemBean();
                itemBean.setEasyMaintFloor(floor);
                itemBean.setType(0);
                beanList.add(itemBean);

                if (floor.getEasyPackages() == null || floor.getEasyPackages().size() <= 0) {
                    continue;
                }

                for (EasyMaintPackage pk : floor.getEasyPackages()) {
                    if (pk == null) {
                        continue;
                    }
                    // Every listed package gets the V4 flag set.
                    pk.setNewMaintV4(true);
                    EasyMaintenanceItemBean easyPackage = new EasyMaintenanceItemBean();
                    easyPackage.setType(1);
                    easyPackage.setEasyMaintPackage(pk);
                    beanList.add(easyPackage);

                    //初始化优惠券后续组织
                    EasyPackageCouponPrice price = new EasyPackageCouponPrice();
                    price.setPackageProducts(pk.getPackageProducts());
                    price.setInstallServices(pk.getInstallServices());

                    // The price is sent as its string form.
                    price.setPrice(pk.getPrice() + "");
                    price.setEasyPackageId(pk.getEasyPackageId());
                    couponPrices.add(price);
                }
            }

            adapter.setData(beanList);

            // Called after setData so the itemList snapshot and findPackageById see the new rows.
            setCouponPrices(couponPrices);

            // On the first successful load, the real adapter replaces the colour-block placeholder
            // set in setUpView, and exposure tracking is bound once. The callback indexes the
            // adapter's current rows, so later loads only notify the wrapper.
            if (firstLoad) {
                exposureHelper.attachListener(maintenanceRecyclerView, new ItemVisibleRangeTracker.ExposureListener() {
                    @Override
                    public void onExposureChanged(boolean visible, int position) {
                        List<EasyMaintenanceItemBean> rows = adapter.getData();
                        // Positions outside the adapter's own rows are ignored.
                        if (position < 0 || position >= rows.size()) return;
                        EasyMaintenanceItemBean itemBean = rows.get(position);
                        if (itemBean != null) {
                            if (itemBean.getType() == 0) {
                                MaintenanceTrackHelper.getInstance().addFloor(itemBean.getEasyMaintFloor());
                            } else if (itemBean.getType() == 1) {
                                MaintenanceTrackHelper.getInstance().addPackage(itemBean.getEasyMaintPackage());
                            }
                        }
                    }
                });
                maintenanceRecyclerView.setAdapter(wrapperAdapter);
                firstLoad = false;
                // After 500 ms the list scrolls to the package flagged as anchor, if any.
                scheduleScroll(1);

                // Load time counts from the default refresh that set startTime.
                CouponTakeUtil.trackPageLoad("/maintenance", TimeUtil.currentTimeMillis() - startTime, "套餐", isFirstAppearRequest);
            } else {
                wrapperAdapter.notifyDataSetChanged();
                if (carChanged) {
                    // A new car empties the tracked floors and packages so the earlier car's items
                    // are not reported with the new list.
                    MaintenanceTrackHelper.getInstance().clearFloorsAndPackages();
                }
                // The 300 ms delay gives the refreshed rows time to lay out before visibility is
                // checked.
                maintenanceRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exposureHelper.checkVisibleItems();
                    }
                }, 300L);
            }
            // Kept so the show tracking call below reports why this load happened.
            lastReason = requestType;

            // A car change scrolls to the top; on a first load this is scheduled after the anchor
            // scroll.
            if (carChanged) {
                scheduleScroll(0);
            }

            MaintenanceTrackHelper.getInstance().showEasyMaintenance(adapter.getFloors(), car, lastReason);
        } else {
            // Failure still reports a show event, with null floors.
            MaintenanceTrackHelper.getInstance().showEasyMaintenance(null, car, requestType);

            flEasyMaintenance.setVisibility(View.GONE);
            llFailure.setVisibility(View.VISIBLE);
        }
        // Reset on both paths, so package clicks work again once a response arrives.
        placingOrder = false;
        carChanged = false;
    }


    @SuppressLint("AutoDispose")
    private void scheduleScroll(int position) {
        // A single 500 ms delay delivered on the main thread and composed with bindUntilEvent for
        // DESTROY_VIEW and DESTROY.
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(bindUntilEvent(CommonViewEvent.DESTROY))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // 0 scrolls to the top, 1 scrolls to the anchor package; other values do
                        // nothing.
                        switch (position) {
                            case 0:
                                scrollToPosition(0);
                                break;
                            case 1:
                                scrollToAnchor(adapter.getFloors());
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

    /**
     * The break leaves only the inner loop, so the anchor of the last floor that has one wins.
     * Example: floor A flags p2 and floor B flags q1, and the target is q1.
     */
    private void scrollToAnchor(List<EasyMaintFloor> floors) {
        if (floors == null || floors.isEmpty()) {
            return;
        }
        EasyMaintPackage anchorPackage = null;
        for (EasyMaintFloor floor : floors) {
            if (floor == null || floor.getEasyPackages() == null) {
                continue;
            }
            for (int i = 0; i < floor.getEasyPackages().size(); i++) {
                if (floor.getEasyPackages().get(i).isAnchor()) {
                    anchorPackage = floor.getEasyPackages().get(i);
                    break;
                }
            }
        }
        if (anchorPackage == null) {
            return;
        }
        int position = -1;
        if (adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                // Floor rows hold no package, so only package rows can match; the first equal row
                // gives the position.
                if (anchorPackage.equals(adapter.getData().get(i).getEasyMaintPackage())) {
                    position = i;
                    break;
                }
            }
        }
        // A position not found stays -1 and causes no scroll.
        if (position >= 0 && position < adapter.getItemCount()) {
            scrollToPosition(position);
        }
    }

    /**
     * Targets above the visible window get a smooth scroll. Visible targets snap to the top with
     * offset 0. Targets below get a smooth scroll plus a pending flag. Example: rows 3 to 8 are
     * visible and the target is 12, so the list smooth-scrolls, and once idle the second pass
     * finds 12 visible and snaps it to the top.
     */
    private void scrollToPosition(int position) {
        maintenanceRecyclerView.stopScroll();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        if (position < firstVisibleItem) {
            maintenanceRecyclerView.smoothScrollToPosition(position);
        }
        else if (position <= lastVisibleItem) {
            int offset = 0;
            layoutManager.scrollToPositionWithOffset(position, offset);
        }
        else {
            scrollPending = true;
            scrollTargetPosition = position;
            maintenanceRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * 倒计时，每秒发出剩余秒数
     */
    private Observable<Integer> countdown(int time) {
        // Negative input is clamped to zero, which still emits a single 0.
        if (time < 0) {
            time = 0;
        }
        final int total = time;
        // interval fires at once and then every second with 0, 1, 2 and so on; the map turns each
        // tick into total minus the tick.
        Observable<Integer> observable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(bindUntilEvent(CommonViewEvent.DESTROY))
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long increaseTime) {
                        return total - increaseTime.intValue();
                    }
                });
        // One more item than the seconds count, because the first tick is at zero. Example: time 3
        // emits 3, 2, 1, 0 and completes.
        time++;
        return observable.take(time);
    }

    @Override
    public void setEasyCouponMessage(boolean sucess, EasyCouponMessage easyCouponMessage) {
        // On success with a null adapter the method returns before advancing, which ends the
        // coupon chain.
        if (sucess) {
            if (adapter == null) {
                return;
            }

            // Each entity is matched to the first package row with the same id; the coupon and
            // count prices are copied only when hasCouponPrice is true.
            if (easyCouponMessage != null && easyCouponMessage.getPackageCouponPrices() != null && easyCouponMessage.getPackageCouponPrices().size() > 0) {
                for (int i = 0; i < easyCouponMessage.getPackageCouponPrices().size(); i++) {
                    EasyCouponMessage.EasyCouponMessageEntity easyCouponMessageEntity = easyCouponMessage.getPackageCouponPrices().get(i);

                    for (int j = 0; j < adapter.getData().size(); j++) {
                        EasyMaintenanceItemBean item = adapter.getData().get(j);
                        // Only package rows (type 1) carry a package to compare.
                        if (item.getType()==1){
                            EasyMaintPackage maintPackage=item.getEasyMaintPackage();
                            if (TextUtils.equals(easyCouponMessageEntity.getEasyPackageId(),maintPackage.getEasyPackageId())){
                                item.getEasyMaintPackage().setHasCouponPrice(easyCouponMessageEntity.isHasCouponPrice());
                                if (easyCouponMessageEntity.isHasCouponPrice()){
                                    item.getEasyMaintPackage().setCouponPrice(easyCouponMessageEntity.getCouponPrice());
                                    item.getEasyMaintPackage().setCountPrice(easyCouponMessageEntity.getCountPrice());

                                }

                                break;
                            }


                        }


                    }

                }
                // The adapter observer set in setUpView forwards this change to the wrapper.
                adapter.notifyDataSetChanged();
            }


        }

        // 请求下一组
        couponIndex++;
        // Runs after failures too, so one failed group does not stop the rest. Example: with 3
        // groups, responses at index 0 and 1 request groups 1 and 2, and the third response stops.
        if (couponIndex <=couponPriceGroups.size()-1){
            presenter.loadEasyCouponMessage(couponPriceGroups.get(couponIndex));
        }
    }

    private void refreshData(String reason) {
        requestData(reason);
    }

    /**
     * After this, requests carry empty anchor ids until the fragment is set up again.
     */
    @Override
    public void clearAnchor() {
        floorId = "";
        easyPackageId = "";
    }

    /**
     * placingOrder is raised before the request so package clicks are blocked until the response.
     */
    private void requestData(String reason) {
        placingOrder = true;
        obtainPresenter().loadEasyMaintenanceData(car, reason, floorId, easyPackageId);
    }

    /**
     * Searches the adapter's stored floors and returns the first package with that id; an empty
     * id, no floors or no match give null.
     */
    private EasyMaintPackage findPackageById(@NonNull String easyPackageId) {
        if (TextUtils.isEmpty(easyPackageId)) {
            return null;
        }
        List<EasyMaintFloor> floors = adapter.getFloors();
        if (floors == null || floors.size() == 0) {
            return null;
        }

        for (EasyMaintFloor floor : floors) {
            if (floor == null) {
                continue;
            }

            List<EasyMaintPackage> packages = floor.getEasyPackages();
            if (packages == null || packages.size() == 0) {
                continue;
            }

            for (EasyMaintPackage easyPackage : packages) {
                if (easyPackage == null) {
                    continue;
                }

                if (easyPackageId.equals(easyPackage.getEasyPackageId())) {
                    return easyPackage;
                }
            }
        }

        return null;
    }

    /**
     * The coupon request carries the current car with the package requests.
     */
    private void requestCoupons(List<EasyPackageCouponRequest> easyPackageCouponRequest) {
        obtainPresenter().loadEasyPackageCoupons(car, easyPackageCouponRequest);
    }

    /**
     * Creates the presenter when the base class has none yet, so requests never go to a null
     * presenter.
     */
    private EasyMaintenanceContract.Presenter obtainPresenter() {
        if (presenter == null) {
            presenter = new EasyMaintenancePresenterImpl(this);
        }
        return presenter;
    }

    /**
     * Finds the activity's content view, so it needs an attached activity.
     */
    private View getContentView() {
        return getActivity().findViewById(android.R.id.content);
    }

    @Override
    protected void setUpView(View view) {
        // Sets up the list before any data: layout manager, the second-pass scroll listener and a
        // colour-block placeholder adapter.
        layoutManager = new LinearLayoutManager(activity);
        maintenanceRecyclerView.setLayoutManager(layoutManager);
        maintenanceRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The second pass starts only when a far scroll is pending and the list has come
                // to rest.
                if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollPending = false;
                    scrollToPosition(scrollTargetPosition);
                }
            }
        });
        ColorBlockAdapter adapter4Cover = new ColorBlockAdapter(activity);
        adapter4Cover.addLayoutIds(4, R.layout.item_easy_maint_color_block);
        maintenanceRecyclerView.setAdapter(adapter4Cover);

        adapter = new EasyMaintenanceAdapter2(getContext());
        // Clicks are ignored while a data request is in flight or when no package is given.
        adapter.setPackageClickListener(easyPackage -> {
            if (!placingOrder && easyPackage != null) {
                placeOrder(easyPackage);
            }
        });
        adapter.setCouponClickListener(couponId -> showCouponDialog(couponId));
        wrapperAdapter = new FooterWrapperAdapter<>(adapter);
        // Only full changes and range changes are forwarded to the wrapper; other notifications
        // reach it only through explicit calls.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapperAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount);
            }

        });


        // Both icons are looked up in the activity's content view, so its layout must contain
        // them.
        initKefuIcon();
        initSwitchIcon();

        exposureHelper = new ItemVisibleRangeTracker();
    }

    private void initKefuIcon() {
        kefuIcon=(PromotionImageView) getContentView().findViewById(android.R.id.content).findViewById(R.id.piv_kf);
        kefuIcon.setOnClickListener(view -> onKefuClick(view));
        // The service icon starts invisible when HomeState.isNeedRefresh is set.
        if (HomeState.isNeedRefresh) {
            kefuIcon.setVisibility(View.INVISIBLE);
        }

        // Linked to the list so it reacts to scrolling, with hide animation and a horizontal shift
        // of 50.
        kefuIcon
                .setScrollType(1)
                .setHideAnimationEnable(true)
                .setRecyclerView(maintenanceRecyclerView)
                .setAnimTranslationX(50);
        kefuIcon.expandPromotionIcon();
    }

    private void initSwitchIcon() {
        switchIcon =(PromotionImageView) getContentView().findViewById(android.R.id.content).findViewById(R.id.iv_switch_self);
        // A tap reports the switch and asks switchCallback to move to the other flow.
        switchIcon.setOnClickListener(view ->
                onEmptyPackageClick(view)
        );
        switchIcon.setScrollType(1)
                .setHideAnimationEnable(true)
                .setRecyclerView(maintenanceRecyclerView)
                .setAnimTranslationX(50);
        switchIcon.expandPromotionIcon();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment after its view exists replays the default refresh or any deferred
        // reload.
        if (!hidden && viewCreated) {
            onVisible();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only records the click for analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Exposure is rechecked on resume only after the first load and when no car change is
        // waiting for its response.
        if (!firstLoad && !carChanged) {
            maintenanceRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    exposureHelper.checkVisibleItems();
                }
            });
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        // Sends the listing tracking for the current car each time the fragment pauses.
        MaintenanceTrackHelper.getInstance().sendListingEasy(car);
    }

    @Override
    public void onDestroy() {
        // Clears the customer-service requesting flag before the base teardown; the event bus is
        // unregistered after it.
        KeFuHelper.getInstance().setRequesting(false);
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    public void showCouponDialog(String id) {

        // With no coupons stored it returns before the login check, so logged-out users get no
        // login prompt here.
        if (couponMap==null||couponMap.size()==0){
            return;
        }


        if (UserUtil.getInstance().isLoggedIn()) {
            ArrayList<Object> couponBeens = new ArrayList<>();

            // Ids without coupons show no dialog; null coupons are skipped in the conversion.
            List<EasyPackageCoupon.Coupon> easyPackageCouponList = couponMap.get(id);
            if (easyPackageCouponList == null || easyPackageCouponList.size() == 0) {
                return;
            }

            for (EasyPackageCoupon.Coupon easyCoupon : easyPackageCouponList) {
                if (easyCoupon == null) {
                    continue;
                }

                couponBeens.add(EasyPackageCoupon.easyPackageCouponToCouponBean(easyCoupon));
            }

                Bundle bundle = new Bundle();
                bundle.putSerializable("couponBeans", couponBeens);
                // A coupon taken in the dialog is marked as owned in couponMap through
                // markCouponOwned.
                NewCouponDialogFragment.newInstance("easy_maintenance", bundle)
                        .setOnCouponGotListener(couponID -> markCouponOwned(couponID))
                        .show(activity.getSupportFragmentManager());
        } else {
            MaintenanceNavigator.getInstance().openLoginPage(getActivity(), "coupon", 10011);
        }


    }


    /**
     * The same coupon id can sit under several packages; every copy is marked as owned.
     */
    private void markCouponOwned(String couponID){
        if (TextUtils.isEmpty(couponID)) {
            return;
        }

        for (Map.Entry<String, List<EasyPackageCoupon.Coupon>> couponEntry : couponMap.entrySet()) {

            List<EasyPackageCoupon.Coupon> easyCoupons = couponEntry.getValue();
            if (easyCoupons == null || easyCoupons.size() == 0) {
                continue;
            }

            for (EasyPackageCoupon.Coupon easyCoupon : easyCoupons) {
                if (easyCoupon == null) {
                    continue;
                }

                if (couponID.equals(easyCoupon.getId())) {
                    easyCoupon.setAlreadyHave(true);
                }
            }

        }
    }

    /**
     * Applies the same in-flight guard as the adapter's click listener before placing an order.
     */
    private void onPackageClick(EasyMaintPackage easyPackage) {
        if (!placingOrder && easyPackage != null) {
            placeOrder(easyPackage);
        }
    }

    public PriviRaDetailModel getCurrentCar() {
        return car;
    }

    /**
     * Logged-in users are tracked and sent to customer service with the floors and car; others go
     * to login. The click is recorded either way.
     */
    @SensorsDataInstrumented
    private void onKefuClick(View view) {
        if (UserUtil.getInstance().isLoggedIn()) {
            MaintenanceTrackHelper.getInstance().trackServiceClick(activity, HomeState.carSeries);
            MaintenanceNavigator.getInstance().contactKeFu(activity, null, adapter.getFloors(), -1, activityId, car, "", "", false, 0.0, "");
        } else {
            MaintenanceNavigator.getInstance().openLoginPage(getActivity(), "customService", 10011);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEmptyPackageClick(View view) {
        // Does nothing but record the click when no switch callback is set.
        trackSwitchToNormal("emptyPackageClick");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    public void toSelectCar(String url) {
        // Only forwarded when a listener has been set.
        if (listener != null) {
            listener.toSelectCar(url);
        }
    }

    /**
     * Reports the action, then switches to the "optional" flow with the current car; a JSON error
     * is printed and the switch still happens.
     */
    private void trackSwitchToNormal(String type) {
        if (switchCallback != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action",type);
                TrackUtil.reportClickElementObject("maintenance_bottom_easy2normal_btn", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            switchCallback.switchToOtherProcess("optional", car);
        }
    }


    /**
     * List分割
     */
    private <T>  List<List<T>> partitionList(List<T> originList,int size){
        List<List<T>> listGroup = new ArrayList<>();
        // A size of zero or less returns the whole list as one group.
        if (size<=0){
            listGroup.add(originList);
            return listGroup;
        }

        int listSize = originList.size();
        // Always one group more than the whole quotient. Example: 12 items in fives gives 3 groups
        // of 5, 5 and 2, and 10 items gives 5, 5 and an empty one.
        int partitionSize = originList.size() / size + 1;

        for (int i = 0; i < partitionSize; i++) {
            List<T> newList = new ArrayList<>();
            for (int j = i * size; j < (i + 1) * size; j++) {
                if (j < listSize) {
                    newList.add(originList.get(j));
                }
            }
            listGroup.add(newList);
        }

        // Drops that trailing empty group, so 10 items give 2 groups and an empty list gives none.
        if (listGroup.get(listGroup.size()-1).size()==0){
            listGroup.remove(listGroup.size()-1);
        }

        return listGroup;
    }

}
