/*
 * Shows maintenance packages as a scrolling list of floor headers and package rows for the
 * selected car, and lets the user order a package, claim its coupons or switch to the optional
 * flow. A load goes through the presenter, and setEasyMaintenanceData flattens the floors into
 * rows, swaps the placeholder adapter for the real one on the first load, and starts coupon-price
 * requests in batches of five, where each answer in setEasyCouponMessage sends the next batch.
 * Loads start only once the view exists and the page is visible; car changes that arrive while
 * hidden are kept as pending flags and replayed by onVisible. The requesting flag is shared state:
 * fetchData sets it, the data callback clears it, and while it is set package clicks and the
 * empty-page auto switch are ignored.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dortemex.router.api.newapi.RouterNavigator;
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
import cn.DorteMex.Activity.NewMaintenance.helper.EventBusHelper;
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.EasyMaintenancePresenterImpl;
import cn.DorteMex.Activity.NewMaintenance.process.ProcessSwitchListener;
import cn.DorteMex.Activity.NewMaintenance.scroll.CarSelectView;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceNavigator;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTrackHelper;
import cn.DorteMex.Activity.NewMaintenance.contract.easy.EasyMaintenanceContract;
import cn.DorteMex.Activity.colorblock.adapter.ColorBlockAdapter;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.widget.PromotionImageView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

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
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemVisibleRangeTracker;

/**
 * 套餐化简单保养
 */
public class EasyMaintenanceFragmentV4 extends BaseCommonFragment<EasyMaintenanceContract.Presenter>
        implements EasyMaintenanceContract.View2, View.OnClickListener, CarSelectView.PageStateListener {

    @BindView(R.id.maintenanceRecyclerView)
    RecyclerView maintenanceRecyclerView;
    @BindView(R.id.flEasyMaintenance)
    FrameLayout flEasyMaintenance;
    @BindView(R.id.llFailure)
    LinearLayout llFailure;
    @BindView(R.id.tv_go_optional_process)
    TextView tvGoOptionalProcess;
    @BindView(R.id.piv_kf)
    PromotionImageView pivKf;

    private LinearLayoutManager layoutManager;

    /**
     * Car the page loads for; taken from the arguments or the current car, and replaced by
     * onCarLoaded, onCarRefreshed and setCarAndReload.
     */
    private PriviRaDetailModel car;
    /**
     * Adapter actually attached to the RecyclerView after the first load; it wraps floorAdapter,
     * so row indices of floorAdapter are used unchanged for scrolling.
     */
    private FooterWrapperAdapter<EasyMaintenanceItemBean> adapter;
    private EasyMaintenanceAdapter2 floorAdapter;
    /**
     * True when the arguments carried no activity id; only then does a car change reset activityId
     * to empty.
     */
    private boolean noActivityId;
    private String activityId = "";
    private String baoyangType;
    /**
     * Time the page first became visible; used for the load timing and once for the order timing,
     * after which placeOrder sets it to 0.
     */
    private long enterTime;

    private boolean isFirstAppearRequest;
    private boolean requesting = false;
    /**
     * floorId and easyPackageId are the anchor sent with each load; clearAnchor empties both so a
     * reload after a car change asks for the default layout.
     */
    private String floorId;
    private String easyPackageId;
    /**
     * Set in setUpData and cleared by the first successful load; decides whether the real adapter
     * still has to be attached.
     */
    private boolean firstLoad;
    /**
     * Set by any car change and cleared at the end of each data callback; while set, the next
     * successful load scrolls back to the top and resets floor and package exposure tracking.
     */
    private boolean carChanged;
    String source;

    // <套餐id， 优惠券list>
    private Map<String, List<EasyPackageCoupon.Coupon>> couponMap = new HashMap<>();
    protected Boolean isViewCreated = false;
    // 可见
    protected boolean isUserVisible;
    /**
     * 判断Fragment是否是第一次可见
     */
    private boolean firstVisible = true;
    // 车辆编辑里程后pending可见逻辑，
    private boolean pendingEditRoute;
    // 车辆切换后pending可见逻辑
    private boolean pendingEltaNo;

    /**
     * 加载结果附带的信息
     */
    private String statusMessage;

    /**
     * 流程切换监听器
     */
    private ProcessSwitchListener processSwitcher;

    private CarSelectView optionalListener;


    /**
     * Applies the same guards as the package click listener: nothing happens while a load is
     * running or for a null package.
     */
    private void tryPlaceOrder(EasyMaintPackage emp) {
        if (requesting) {
            return;
        }
        if (emp == null) {
            return;
        }
        placeOrder(emp);
    }

    /**
     * Chooses the scroll method by where the target lies, e.g. with rows 4 to 9 visible: target 2
     * smooth-scrolls up, target 6 is pinned to the top at once, target 15 smooth-scrolls down and
     * is flagged so the idle listener repeats the call and pins it to the top.
     */
    private void scrollToPosition(int position) {
        // Stops any running fling so the visible range read next matches what is on screen.
        maintenanceRecyclerView.stopScroll();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if (position < firstPosition) {
            // 锚点条目在屏幕上边看不到
            maintenanceRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastPosition) {
            // 锚点条目在屏幕上看的到
            layoutManager.scrollToPositionWithOffset(position, 0);

        } else {
            // 锚点条目在屏幕下看不到  这里设置标记位
            scrollPending = true;
            // Smooth scrolling downwards stops once the row just comes into view at the bottom, so
            // the position is stored for a second pass when scrolling goes idle.
            pendingScrollPosition = position;
            maintenanceRecyclerView.smoothScrollToPosition(position);
        }
    }


    /**
     * 将不规则集合拆成多个等分的集合
     *
     * @param list 不规则的集合
     * @param num  拆分的大小
     */
    private <T> List<List<T>> partitionList(List<T> list, final int num) {
        List<List<T>> resultList = new ArrayList<>();
        // A non-positive chunk size returns the whole list as a single chunk instead of dividing
        // by zero.
        if(num <= 0){
            resultList.add(list);
            return resultList;
        }
        int remain = list.size();
        // Runs one pass more than size / num, so the rest after full chunks is covered; when size
        // is a multiple of num that extra pass yields an empty chunk.
        for (int i = 0; i < list.size() / num + 1; i++) {
            List<T> arr = new ArrayList<>();
            for (int j = i * num; j < (i + 1) * num; j++) {
                if (j >= remain) {
                    break;
                }
                arr.add(list.get(j));
            }
            resultList.add(arr);
        }
        // Drops the trailing empty chunk, e.g. 10 items with num 5 give three passes and the third
        // is empty; with an empty input this leaves an empty result.
        if (resultList.get(resultList.size() - 1).size() == 0) {
            resultList.remove(resultList.size() - 1);
        }
        return resultList;
    }

    /**
     * Does nothing without a switcher; otherwise sends a click event carrying the action and hands
     * the current car to the switcher, and a JSON error only skips the event.
     */
    private void switchToOtherProcess(String action) {
        if (processSwitcher != null) {
            try {
                JSONObject object = new JSONObject();
                object.put("action", action);
                TrackingHelper.sendClickElement("maintenance_bottom_easy2normal_btn", object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            processSwitcher.switchToOtherProcess("optional", car);
        }
    }

    /**
     * delay timers when data arrived
     */
    @SuppressLint("AutoDispose")
    private void scheduleDelayedAction(final int mode /* 0 滚动到第一个floor mode 1：滚动到最新推荐的floor */) {
        // The timer is bound to both the DESTROY_VIEW and the DESTROY events through
        // bindUntilEvent, and delivers on the main thread because it touches the RecyclerView.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(this.<Long>bindUntilEvent(CommonViewEvent.DESTROY))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        switch (mode) {
                            case 0:
                                scrollToPosition(0);
                                break;
                            case 1:
                                scrollToAnchor(floorAdapter.getFloors());
                                break;
                            default:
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
     * Finds the package marked as anchor and scrolls to its row; the inner break only ends the
     * current floor, so when several floors hold an anchor the one in the last of them is used.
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
            for (int j = 0; j < floor.getEasyPackages().size(); j++) {
                if (floor.getEasyPackages().get(j).isAnchor()) {
                    anchorPackage = floor.getEasyPackages().get(j);
                    break;
                }
            }
        }

        if (anchorPackage == null) {
            return;
        }

        // Looks the package up in the flattened rows, not in the floors, because the row index
        // counts floor headers too; e.g. floors A(p1, p2) and B(p3) give rows A, p1, p2, B, p3, so
        // p3 is at 4.
        int postion = -1;
        if (floorAdapter.getData().size() > 0) {
            for (int i = 0; i < floorAdapter.getData().size(); i++) {
                if (anchorPackage.equals(floorAdapter.getData().get(i).getEasyMaintPackage())) {
                    postion = i;
                    break;
                }
            }
        }
        // A missing package leaves -1 and no scroll happens.
        if (postion >= 0 && postion < floorAdapter.getItemCount()) {
            scrollToPosition(postion);
        }
    }

    /**
     * 倒计时
     *
     * @param count 进度周期
     * @return 倒计值
     */
    private Observable<Integer> startCountdown(final int count) {
        final int start = count < 0 ? 0 : count;
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(this.<Long>bindUntilEvent(CommonViewEvent.DESTROY))
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long aLong) {
                        return start - aLong.intValue();
                    }
                })
                .take(start + 1);
    }

    private void loadData(String source) {
        fetchData(source);
    }

    /**
     * Marks a load as running before asking the presenter, sending the current car and anchor; the
     * flag is cleared in setEasyMaintenanceData.
     */
    private void fetchData(String source) {
        requesting = true;
        getPresenter().loadEasyMaintenanceData(car, source, floorId, easyPackageId);
    }

    /**
     * Creates the presenter on first use if the base class has not provided one yet.
     */
    private EasyMaintenanceContract.Presenter getPresenter() {
        if (presenter == null) {
            presenter = new EasyMaintenancePresenterImpl(this);
        }
        return presenter;
    }

    @Override
    public void clearAnchor() {
        floorId = "";
        easyPackageId = "";
    }

    /**
     * Reloads for a car chosen by the process switch; a null car is ignored, and the anchor is
     * cleared so the new car starts without a target row.
     */
    public void setCarAndReload(PriviRaDetailModel priviRaDetailModel) {
        if (priviRaDetailModel != null) {
            car = priviRaDetailModel;
            carChanged = true;
            clearAnchor();
            loadData("流程切换");
        }
    }

    public void setOptionalListener(CarSelectView optionalListener) {
        this.optionalListener = optionalListener;
    }

    public void setProcessSwitcher(ProcessSwitchListener processSwitcher) {
        this.processSwitcher = processSwitcher;
    }

    /**
     * Resets per-car parameters, then loads at once if the page is shown; otherwise only
     * pendingEltaNo is set and onVisible performs the load later.
     */
    @Override
    public void onCarLoaded(PriviRaDetailModel car) {
        carChanged = true;
        this.car = car;
        clearAnchor(); // 切换车型清空局部刷新参数
        if (noActivityId) {
            activityId = "";
        }
        baoyangType = "";

        if (isViewCreated && isUserVisible) {
            loadData("更换车型");
        } else {
            pendingEltaNo = true;
        }
    }

    /**
     * Keeps the anchor and only reloads, or defers the reload through pendingEditRoute while the
     * page is hidden.
     */
    @Override
    public void onCarRefreshed(PriviRaDetailModel car) {
        this.car = car;
        if (isViewCreated && isUserVisible) {
            loadData("编辑里程");
        } else {
            pendingEditRoute = true;
        }
    }


    /**
     * Chunks of at most five coupon-price requests; couponIndex points to the chunk whose answer
     * is awaited.
     */
    private List<List<EasyPackageCouponPrice>> priceBatches = new ArrayList<>();
    /**
     * Copy of the adapter rows taken each time the batches are rebuilt.
     */
    private List<EasyMaintenanceItemBean> itemsSnapshot = new ArrayList<>();

    /**
     * Coupon prices are only requested for a logged-in user; for one, the batches are rebuilt, the
     * index reset to 0 and only the first batch is sent, the rest following one by one from
     * setEasyCouponMessage.
     */
    public void refreshPriceBatches(List<EasyPackageCouponPrice> couponPrices) {
        if (!UserUtil.getInstance().isLoggedIn()) { //登录
            return;
        }
        priceBatches.clear();
        priceBatches.addAll(partitionList(couponPrices, 5));
        itemsSnapshot.clear();
        itemsSnapshot.addAll(floorAdapter.getData());
        couponIndex = 0;
        if (priceBatches.size() > 0) {
            presenter.loadEasyCouponMessage(priceBatches.get(couponIndex));
        }

    }

    private int couponIndex = 0;


    @SuppressLint("AutoDispose")
    @Override
    public void setEasyMaintenanceData(boolean isSucceed, EasyMaintBean maintBean, String message, boolean isMaintenanceCountdown) {
        // The success branch needs at least one floor; a success with no floors is handled like a
        // failure and shows the empty page.
        if (isSucceed && maintBean != null && maintBean.getFloors() != null && maintBean.getFloors().size() > 0) {
            // 有套餐
            llFailure.setVisibility(View.GONE);
            flEasyMaintenance.setVisibility(View.VISIBLE);
            floorAdapter.setFloors(maintBean.getFloors());
            final List<EasyPackageCouponPrice> couponPrices = new ArrayList<>();
            final List<EasyMaintenanceItemBean> itemList = new ArrayList<>();
            // Each non-null floor becomes a type 0 row followed by one type 1 row per non-null
            // package, and each package also adds one coupon-price request with its products,
            // services, price and id.
            for (int i = 0; i < maintBean.getFloors().size(); i++) {
                EasyMaintFloor easyMaintFloor = maintBean.getFloors().get(i);
                if (easyMaintFloor != null) {
                    EasyMaintenanceItemBean floorItem = new EasyMaintenanceItemBean();
                    floorItem.setEasyMaintFloor(easyMaintFloor);
                    floorItem.setType(0);
                    itemList.add(floorItem);
                    if (easyMaintFloor.getEasyPackages() != null && easyMaintFloor.getEasyPackages().size() > 0) {
                        for (EasyMaintPackage pack : easyMaintFloor.getEasyPackages()) {
                            if (pack == null) {
                                continue;
                            }
                            pack.setNewMaintV4(true);
                            EasyMaintenanceItemBean packageItem = new EasyMaintenanceItemBean();
                            packageItem.setType(1);
                            packageItem.setEasyMaintPackage(pack);
                            itemList.add(packageItem);
                            EasyPackageCouponPrice priceItem = new EasyPackageCouponPrice();
                            priceItem.setPackageProducts(pack.getPackageProducts());
                            priceItem.setInstallServices(pack.getInstallServices());
                            priceItem.setPrice(pack.getPrice() + "");
                            priceItem.setEasyPackageId(pack.getEasyPackageId());
                            couponPrices.add(priceItem);
                        }
                    }
                }
            }
            // Rows are set after the loop so the adapter receives the complete list at once.
            floorAdapter.setData(itemList);
            // 分批查询券后价
            refreshPriceBatches(couponPrices);

            // Only the first successful load attaches the exposure listener and replaces the
            // placeholder adapter; later loads reuse both.
            if (firstLoad) {
                // The listener reads the current adapter data, so rows from later loads are
                // tracked too.
                exposureHelper.attachListener(maintenanceRecyclerView, new ItemVisibleRangeTracker.ExposureListener() {
                    @Override
                    public void onExposureChanged(boolean isExposure, int pos) {

                        List<EasyMaintenanceItemBean> rows = floorAdapter.getData();
                        if (rows == null || pos < 0 || pos >= rows.size()) {
                            return;
                        }
                        EasyMaintenanceItemBean item = rows.get(pos);
                        if (item != null) {
                            if (item.getType() == 0) {
                                // 楼层
                                MaintenanceTrackHelper.getInstance().addFloor(item.getEasyMaintFloor());
                            } else if (item.getType() == 1) {
                                // 套餐
                                MaintenanceTrackHelper.getInstance().addPackage(item.getEasyMaintPackage());
                            }
                        }
                    }
                });
                // Replaces the placeholder blocks set in setUpView with the real rows.
                maintenanceRecyclerView.setAdapter(adapter);

                firstLoad = false;
                // The anchor scroll waits 500 ms so the rows just attached are laid out.
                scheduleDelayedAction(1); // 锚点计算  延迟
                SensorsTrackUtils.trackModuleLoadPerformance(
                        "/maintenance",
                        TimeUtil.currentTimeMillis() - enterTime,
                        "套餐",
                        isFirstAppearRequest);
            } else {
                // Later loads refresh the rows in place; a car change also forgets the floors and
                // packages already reported as exposed.
                adapter.notifyDataSetChanged();
                if (carChanged) {
                    MaintenanceTrackHelper.getInstance().clearFloorsAndPackages();
                }
                // Rows are checked for exposure again after 300 ms, once the refreshed rows are on
                // screen.
                maintenanceRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 重新计算曝光
                        exposureHelper.checkVisibleItems();
                    }
                }, 300);
            }

            statusMessage = message;

            // After a car change the list goes back to the top; on a first load that also changed
            // the car, this timer and the anchor timer both fire after 500 ms.
            if (carChanged) {
                scheduleDelayedAction(0); // 车型切换  滚动回顶部
            }
            // 页面曝光
            MaintenanceTrackHelper.getInstance().showEasyMaintenance(
                    floorAdapter.getFloors(),
                    car,
                    statusMessage);
        } else {
            // 无套餐
            MaintenanceTrackHelper.getInstance().showEasyMaintenance(null, car, message);
            // When asked for a countdown the button counts down 3, 2, 1 and then reads its final
            // text; the page switches to the optional flow only if the empty view is still shown
            // and no new load has started by then.
            if (isMaintenanceCountdown) {
                // 3秒倒计时
                startCountdown(3).subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onNext(Integer integer) {
                        if (tvGoOptionalProcess != null && integer != null) {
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
                        // The null check covers completion after the views are released; the
                        // visibility and requesting checks keep a load started during the
                        // countdown from being interrupted.
                        if (llFailure != null
                                && llFailure.getVisibility() == View.VISIBLE
                                && !requesting) {
                            // 倒计时结束 && 无套餐
                            switchToOtherProcess("emptyPackage3sAuto");
                        }
                    }
                });
            }
            flEasyMaintenance.setVisibility(View.GONE);
            llFailure.setVisibility(View.VISIBLE);

        }
        // Both flags are reset on every answer, success or failure, so clicks work again and the
        // next load is not treated as a car change.
        requesting = false;
        carChanged = false;
    }


    /**
     * Searches all floors currently held by the adapter for the package with this id, skipping
     * null floors and packages; an empty id or no floors gives null.
     */
    private EasyMaintPackage findPackageById(@NonNull String packageId) {
        if (TextUtils.isEmpty(packageId)) {
            return null;
        }
        List<EasyMaintFloor> floors = floorAdapter.getFloors();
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
            for (EasyMaintPackage pack : packages) {
                if (pack == null) {
                    continue;
                }
                if (packageId.equals(pack.getEasyPackageId())) {
                    return pack;
                }
            }
        }
        return null;
    }

    /**
     * Asks the presenter for the coupons of the given packages for the current car.
     */
    private void queryPackageCoupons(List<EasyPackageCouponRequest> couponRequests) {
        getPresenter().loadEasyPackageCoupons(car,couponRequests);
    }

    /**
     * An empty or missing answer leaves the stored coupons untouched; otherwise the map is rebuilt
     * from the answer alone.
     */
    @Override
    public void setEasyPackageCoupon(EasyPackageCoupon easyPackageCoupon) {
        if (easyPackageCoupon != null && easyPackageCoupon.getEasyPackageCoupons() != null
                && easyPackageCoupon.getEasyPackageCoupons().size() != 0) {
            couponMap.clear();
            for (EasyPackageCoupon.EasyPackageExternalData data : easyPackageCoupon.getEasyPackageCoupons()) {
                if (data == null || TextUtils.isEmpty(data.getEasyPackageId())) {
                    continue;
                }
                // Coupons are kept only for packages still shown, so answers for packages from an
                // earlier load are dropped.
                EasyMaintPackage pack = findPackageById(data.getEasyPackageId());
                if (pack == null) {
                    continue;
                }
                // Stores the coupons by package id for the dialog and their label names on the
                // package for the row; null coupons are skipped in both.
                if (data.getCouponList() != null && data.getCouponList().size() > 0) {
                    ArrayList<String> couponLabels = new ArrayList<>();
                    List<EasyPackageCoupon.Coupon> coupons = new ArrayList<>();
                    for (EasyPackageCoupon.Coupon coupon : data.getCouponList()) {
                        if (coupon == null) {
                            continue;
                        }
                        couponLabels.add(coupon.getLabelName());
                        coupons.add(coupon);
                    }
                    couponMap.put(pack.getEasyPackageId(), coupons);
                    pack.setCouponList(couponLabels);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A loading signal reloads with the anchor cleared, but only while the page is shown and a car
     * is known.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (isLoading && isUserVisible && car != null) {
            clearAnchor();
            loadData("默认");
        }
    }


    /**
     * 处理套餐外数据
     *
     * @param isSuccess            是否请求成功
     * @param easyCouponMessageRsp 套餐券后价数据
     */
    @Override
    public void setEasyCouponMessage(boolean isSuccess, EasyCouponMessage easyCouponMessageRsp) {
        // Fills coupon prices into the matching package rows; each answer, failed or empty
        // included, advances to the next batch, e.g. 12 prices give batches of 5, 5 and 2, and the
        // third answer moves the index to 3, past the last batch, so requests stop.
        if (isSuccess) {
            if (floorAdapter == null) {
                return;
            }
            if (null == easyCouponMessageRsp || null == easyCouponMessageRsp.getPackageCouponPrices() ||
                    easyCouponMessageRsp.getPackageCouponPrices().size() <= 0) {
                // 返回值为0，不处理

            } else {

                for (int i = 0; i < easyCouponMessageRsp.getPackageCouponPrices().size(); i++) {
                    EasyCouponMessage.EasyCouponMessageEntity priceItem = easyCouponMessageRsp.getPackageCouponPrices().get(i);
                    // Each price updates only the first package row with its id, because of the
                    // break; the prices themselves are copied only when the package has a coupon
                    // price.
                    for (int j = 0; j < floorAdapter.getData().size(); j++) {
                        EasyMaintenanceItemBean temp = floorAdapter.getData().get(j);
                        if (temp.getType() == 1) {
                            EasyMaintPackage priceItemPackage = temp.getEasyMaintPackage();
                            if (TextUtils.equals(priceItem.getEasyPackageId(), priceItemPackage.getEasyPackageId())) {
                                temp.getEasyMaintPackage().setHasCouponPrice(priceItem.isHasCouponPrice());
                                if (priceItem.isHasCouponPrice()) {
                                    temp.getEasyMaintPackage().setCouponPrice(priceItem.getCouponPrice());
                                    temp.getEasyMaintPackage().setCountPrice(priceItem.getCountPrice());
                                }
                                break;
                            }
                        }
                    }
                }
                // Notifying floorAdapter reaches the attached wrapper through the data observer
                // registered in setUpView.
                floorAdapter.notifyDataSetChanged();
            }
        }
        couponIndex += 1;
        if (couponIndex <= priceBatches.size() - 1) {
            // 请求下一批
            presenter.loadEasyCouponMessage(priceBatches.get(couponIndex));
        }

    }

    /**
     * Handles the optional-flow button and the customer service icon; the icon needs a login and
     * otherwise opens the login page with the same request code used for ordering and coupons.
     */
    @OnClick({R.id.tv_go_optional_process, R.id.piv_kf})
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_go_optional_process) {
            switchToOtherProcess("emptyPackageClick"); //点击"去专业自选"
        } else if (id == R.id.piv_kf) {
            if (UserUtil.getInstance().isLoggedIn()) {//banner链接(登录)
                MaintenanceTrackHelper.getInstance().trackServiceClick(activity, cn.DorteMex.ui.HomeState.carSeries);
                MaintenanceNavigator.getInstance().contactKeFu(activity, null, floorAdapter.getFloors(), -1, activityId, car, "", "", false, 0.0, "");
            } else {//banner链接(未登录)
                MaintenanceNavigator.getInstance().openLoginPageForFragment(this, "customService", 10011);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Clears the customer service request flag before the base teardown and unregisters from the
     * event bus registered in setUpData.
     */
    @Override
    public void onDestroy() {
        KeFuHelper.getInstance().setRequesting(false);
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onPause() {
        // Sends the listing exposure for the current car each time the page is paused.
        super.onPause();
        MaintenanceTrackHelper.getInstance().sendListingEasy(car);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks exposure once the list is laid out again, but only after the first data load
        // and when no car change is waiting for new data.
        if (!firstLoad && !carChanged) {
            maintenanceRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    exposureHelper.checkVisibleItems();
                }
            });
        }
    }


    /**
     * For a logged-in user opens the order page with this one package, the car, the car info JSON
     * and the bottom notice, then reports the submit; a logged-out user is sent to the login page
     * instead.
     */
    private void placeOrder(EasyMaintPackage emp) {
        if (UserUtil.getInstance().isLoggedIn()) {//套餐立即下单(登录)
            ArrayList<EasyMaintPackage> packages = new ArrayList<>();
            packages.add(emp);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bottomNotice", bottomNotice);
            bundle.putSerializable("maintenanceEasyPackageList", packages);
            bundle.putSerializable("car", car);
            bundle.putString("Vehicle", MaintenancePlanUtils.buildCarInfoJsonString(car));
            bundle.putString("orderType", "BaoYang");
            bundle.putBoolean("isMaintenanceEasy", true);
            RouterNavigator.build(FilterRouterAtivityEnums.placeOrder.getFormat()).withExtras(bundle).navigate(activity);
            // The package is marked clicked only while submitConfirm runs and is unmarked right
            // after.
            emp.setClicked(true);
            // Only the first order after entering reports a duration from enterTime; enterTime is
            // then set to 0, so later orders report -1.
            if (enterTime == 0) {
                MaintenanceTrackHelper.getInstance().submitConfirm(
                        null,
                        floorAdapter.getFloors(),
                        -1L,
                        activityId,
                        car, "", "",
                        false,
                        0.0, "",true,source);
            } else {
                MaintenanceTrackHelper.getInstance().submitConfirm(
                        null,
                        floorAdapter.getFloors(),
                        TimeUtil.currentTimeMillis() - enterTime,
                        activityId,
                        car, "", "",
                        false,
                        0.0, "",true,source);
                enterTime = 0;
            }
            emp.setClicked(false);
        } else {
            MaintenanceNavigator.getInstance().openLoginPageForFragment(this, "placeOrder", 10011);
        }
    }

    /**
     * Marks every stored coupon with this id as owned, across all packages, since one coupon can
     * be listed under several packages.
     */
    private void markCouponOwned(String couponId) {
        if (TextUtils.isEmpty(couponId)) {
            return;
        }
        for (Map.Entry<String, List<EasyPackageCoupon.Coupon>> entry : couponMap.entrySet()) {
            List<EasyPackageCoupon.Coupon> coupons = entry.getValue();
            if (coupons == null || coupons.size() == 0) {
                continue;
            }
            for (EasyPackageCoupon.Coupon coupon : coupons) {
                if (coupon == null) {
                    continue;
                }
                if (couponId.equals(coupon.getId())) {
                    coupon.setAlreadyHave(true);
                }
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_easy_maint_v4;
    }


    @Override
    protected EasyMaintenanceContract.Presenter createPresenter() {
        return new EasyMaintenancePresenterImpl(this);
    }

    public PriviRaDetailModel getCar() {
        return car;
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    /**
     * Reads the launch arguments; without arguments the hosting activity is finished and nothing
     * else is set up.
     */
    @Override
    protected void setUpData() {
        Bundle bundle = getArguments();
        if (null == bundle) {
            activity.finish();
            return;
        }
        isFirstAppearRequest = bundle.getBoolean("isFirstAppearRequest");
        car = (PriviRaDetailModel) bundle.getSerializable("car");
        // Falls back to the current car when the arguments carry none.
        if (car == null) {
            car = ModelsManager.getInstance().getCurrentCar();
        }
        activityId = bundle.getString("activityID");
        noActivityId = TextUtils.isEmpty(activityId);
        baoyangType = bundle.getString("baoyangType");
        // Semicolons in the maintenance type are turned into commas, and a blank type falls back
        // to HomeState.pushTitle.
        if (!TextUtils.isEmpty(baoyangType)) {
            if (baoyangType.contains(";"))
                baoyangType = MaintenancePlanUtils.replaceSemicolonsWithCommas(baoyangType);
        }
        if (baoyangType == null || baoyangType.trim().equals("")) {
            baoyangType = HomeState.pushTitle;
        }
        // The push title is cleared after being read, so it is applied to one page only.
        if (HomeState.pushTitle != null && !"".equals(HomeState.pushTitle)) {
            if (!TextUtils.isEmpty(HomeState.pushTitle)) {
                HomeState.pushTitle = "";
            }
        }
        floorId = bundle.getString("floorId");
        easyPackageId = bundle.getString("easyPackageId");

        source = bundle.getString("source");

        // firstLoad makes the first successful answer attach the real adapter; event bus
        // registration is undone in onDestroy.
        firstLoad = true;
        EventBusHelper.register(this);
    }

    @Override
    protected void setUpView(View rootView) {
        layoutManager = new LinearLayoutManager(activity);
        maintenanceRecyclerView.setLayoutManager(layoutManager);
        // Finishes the second step of scrollToPosition: when a downward scroll flagged a target
        // and scrolling goes idle, the target row is now visible and gets pinned to the top.
        maintenanceRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollPending = false;
                    scrollToPosition(pendingScrollPosition);
                }
            }
        });

        // 占位色块
        ColorBlockAdapter blockAdapter = new ColorBlockAdapter(activity);
        // Shows four placeholder blocks until the first successful load replaces this adapter.
        blockAdapter.addLayoutIds(4, R.layout.item_easy_maint_color_block);
        maintenanceRecyclerView.setAdapter(blockAdapter);

        floorAdapter = new EasyMaintenanceAdapter2(getContext());
        // Package taps are ignored while a load is running, so an order is never placed from rows
        // that are about to be replaced.
        floorAdapter.setPackageClickListener(new EasyMaintenanceAdapter2.PackageClickListener() {
            @Override
            public void onPackageClick(EasyMaintPackage emp) {
                if (requesting) {
                    return;
                }
                if (emp == null) {
                    return;
                }
                placeOrder(emp);
            }
        });

        floorAdapter.setCouponClickListener(new EasyMaintenanceAdapter2.CouponClickListener() {
            @Override
            public void onCouponClick(String packageId) {
                showCouponDialog(packageId);
            }
        });
        adapter = new FooterWrapperAdapter<>(floorAdapter);
        // Forwards full and range changes from floorAdapter to the wrapper, so notifying
        // floorAdapter refreshes what the RecyclerView shows; insertions and removals are not
        // forwarded.
        floorAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                adapter.notifyItemRangeChanged(positionStart, itemCount);
            }
        });
        // The customer service icon is hidden when HomeState.isNeedRefresh is set.
        if (HomeState.isNeedRefresh) {
            pivKf.setVisibility(View.GONE);
        }

        // The tracker is created here but attached to the list only on the first successful load.
        exposureHelper = new ItemVisibleRangeTracker();

    }

    /**
     * The visibility flag is updated before the base call, and onVisible runs only if the view
     * already exists; otherwise onViewCreated runs it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isUserVisible = true;
            if (isViewCreated) {
                onVisible();
            }
        } else {
            isUserVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Covers the case where the page became visible before its view existed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        if (isUserVisible) {
            onVisible();
        }
    }

    /**
     * The first visibility records the enter time and makes the default load; pending car changes
     * then each issue their own load, so one call can send more than one request.
     */
    protected void onVisible() {
        if (firstVisible) {
            enterTime = TimeUtil.currentTimeMillis();
            loadData("默认");
            firstVisible = false;
        }
        if (pendingEltaNo) {
            loadData("更换车型");
            pendingEltaNo = false;
        }
        if (pendingEditRoute) {
            loadData("编辑里程");
            pendingEditRoute = false;
        }
    }

    /**
     * Opens the coupon dialog for one package only when coupons are stored, the user is logged in
     * and the package has at least one coupon; each coupon claimed in the dialog is marked owned
     * in the stored lists.
     */
    public void showCouponDialog(String packageId) {
        if (couponMap == null || couponMap.size() == 0) {
            return;
        }
        if (!UserUtil.getInstance().isLoggedIn()) {//领券
            MaintenanceNavigator.getInstance().openLoginPageForFragment(this, "coupon", 10011);
            return;
        }
        ArrayList<Object> couponBeans = new ArrayList<>();
        List<EasyPackageCoupon.Coupon> coupons = couponMap.get(packageId);
        if (coupons == null || coupons.size() == 0) {
            return;
        }
        for (EasyPackageCoupon.Coupon coupon : coupons) {
            if (coupon == null) {
                continue;
            }
            couponBeans.add(EasyPackageCoupon.easyPackageCouponToCouponBean(coupon));
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("couponBeans", couponBeans);

        NewCouponDialogFragment.newInstance("easy_maintenance", bundle)
                .setOnCouponGotListener(new NewCouponDialogFragment.OnCouponGotListener() {
                    @Override
                    public void onCouponGot(String couponId) {
                        markCouponOwned(couponId);
                    }
                })
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Empty messages are not shown.
     */
    @Override
    public void showToast(String message) {
        if(!TextUtils.isEmpty(message)) {
            NotifyMsgHelper.show(activity, message, false, Gravity.CENTER);
        }
    }

    @Override
    public void showDialog(boolean success) {

    }

    /**
     * Forwards the request to select a car to the listener set by the host, if any.
     */
    @Override
    public void toSelectCar(String source) {
        if (optionalListener != null) {
            optionalListener.toSelectCar(source);
        }
    }

    @Override
    public void setUpdateCarResult(boolean success, String message) {

    }

    private BottomNoticeBeen bottomNotice;

    @Override
    public void setMaintenancePageExternalData(boolean success, MaintenancePageExternalBeen bottomNoticeBeen) {

    }

    @Override
    public void onExternalDataLoaded(MaintenancePageExternalBeen bottomNoticeBeen) {

    }

    @Override
    public void onFloorsChanged(List<EasyMaintFloor> floors) {

    }

    /**
     * 目标条目在屏幕下方时，滚动停止后再次定位
     */
    private boolean scrollPending = false;
    /**
     * Row to pin to the top once the pending downward scroll goes idle; read only while
     * scrollPending is true.
     */
    private int pendingScrollPosition = 0;

    private NoticeSetting noticeSetting;
    /**
     * 曝光帮助类
     */
    ItemVisibleRangeTracker exposureHelper;

}
