/*
 * Shows one battery-logistics cell under a pull-to-refresh header and fills it with data fetched
 * from the storage-battery service. initModule builds the header and the container, and onCreated
 * then starts the request. The result reaches the cell only through the BATTERY_LOGISTIC live-data
 * key: a wrapper on success, or null on any other outcome. Pulling down only publishes
 * LOAD_REFRESH under LOAD_STATUS_REFRESH, and the header stops spinning once LOAD_FINISH arrives
 * on LOAD_STATUS_FINISH. A sticky network event that reports a connection runs the request again.
 */
package cn.DorteMex.Activity.battery.ui.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.binding.CellRegistry;

import cn.DorteMex.Activity.battery.entity.BatteryCouponData;
import cn.DorteMex.Activity.battery.entity.BatteryLogisticsData;
import cn.DorteMex.Activity.battery.ui.cell.BatteryLogisticCell;
import cn.DorteMex.Activity.battery.ui.view.BatteryLogisticView;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.ActivityHelper;
import cn.DorteMex.util.StringUtil;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.refresh.PullRefreshContainer;
import com.dortemex.ui.component.refresh.RefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.BaseProductObserver;
import net.tsz.afinal.common.service.StorageBatteryService;
import net.tsz.afinal.http.RetrofitManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cn.DorteMex.event.NetStatusEvent;

public class BatteryLogisticModule extends BaseModule {

    public static final String TAG = "BatteryLogisticModule";

    /**
     * These are the values carried on the status keys below: LOAD_REFRESH is sent on
     * LOAD_STATUS_REFRESH, and LOAD_FINISH is the one value LOAD_STATUS_FINISH reacts to.
     */
    public static final String LOAD_FINISH = "LOAD_FINISH"; // 加载结束
    public static final String LOAD_REFRESH = "LOAD_REFRESH"; // 下拉刷新

    /**
     * Prefixing with TAG gives keys such as BatteryLogisticModule_BatteryLogistic, so they differ
     * from keys with the same suffix in other modules.
     */
    public static final String BATTERY_LOGISTIC = TAG + "_BatteryLogistic";
    public static final String LOAD_STATUS_REFRESH = TAG + "_loadStatusRefresh";
    public static final String LOAD_STATUS_FINISH = TAG + "_loadStatusFinish";

    /**
     * Set in initModule; initData treats null here as "not built yet" and skips the request.
     */
    private BaseContainer mMainContainer;
    /**
     * Kept so the finish observer in onCreated can stop the same header that the refresh listener
     * belongs to.
     */
    private PullRefreshContainer refreshContainer;

    private BatteryCouponData batteryCouponData;

    public BatteryLogisticModule(Context context, @NonNull ModuleBridge rnBridge, @NonNull ModuleConfig moduleConfig) {
        super(context, rnBridge, moduleConfig);
    }

    @Override
    public void initModule(CellRegistry moduleRegistry) {
        moduleRegistry.registerCell("BatteryLogisticCell", BatteryLogisticCell.class, BatteryLogisticView.class);

        // The listener does not fetch anything itself; it only publishes LOAD_REFRESH and leaves
        // the reload to whoever observes LOAD_STATUS_REFRESH.
        refreshContainer = createPullRefreshHeader(new RefreshListener() {

            @Override
            public void onRefresh() {
                setLiveData(LOAD_STATUS_REFRESH, String.class, LOAD_REFRESH);
            }

        });
        addContainer(refreshContainer, true);

        mMainContainer = new BaseContainer.ContainerBuilder("container-single", this, "1")
                .build();
        // Uses the same type name registered at the top of initModule, so the cell is built as
        // BatteryLogisticCell with BatteryLogisticView; the empty JSON object means it starts with
        // no data.
        BaseCell moduleCell = parseCellFromJson(new JsonObject(), "BatteryLogisticCell");
        // 关闭曝光
        moduleCell.setExpose(false);
        mMainContainer.setCells(Collections.<BaseCell>singletonList(moduleCell));
        addContainer(mMainContainer, true);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // The request is asynchronous, so its result arrives on the main thread after the finish
        // observer below is attached.
        initData();
        ActivityHelper.register(this);
        //刷新结束
        observeEventData(LOAD_STATUS_FINISH, String.class, s -> {
            // Any value other than LOAD_FINISH is ignored, so the header keeps refreshing until
            // exactly that string arrives; the null check covers a call before initModule.
            if (TextUtils.equals(s, LOAD_FINISH)) {
                if (refreshContainer != null) {
                    refreshContainer.completeRefresh();
                }
            }
        });
    }

    private void initData() {
        // An early call, for example from netStatusChanged before initModule, returns without
        // sending a request.
        if (mMainContainer == null) {
            return;
        }
        getBatteryLogisticsData();
    }

    /**
     * 获取电池物流信息
     */
    @SuppressLint("AutoDispose")
    private void getBatteryLogisticsData() {
        // The schedulers for the activity are applied, then delivery is forced onto the main
        // thread, so the setValue calls in the callbacks run there.
        RetrofitManager.getInstance(9).createService(StorageBatteryService.class)
                .getBatteryLogisticsAPI()
                .compose(BaseObserverSchedulers.applySchedulers(getActivity()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseProductObserver<Response<String>>(getActivity(), false) {
                    @Override
                    protected void onResponse(Response<String> model) {
                        // Only a successful response with non-empty data is forwarded; a null
                        // model, a failed flag or an empty payload all publish null instead, the
                        // same as onError.
                        if (null != model && model.isSuccessful() && !StringUtil.isEmpty(model.getData())) {
                            // 将数据传给物流cell去处理
                            BatteryLogisticsData batteryLogisticsData = new BatteryLogisticsData();
                            // The raw data string is wrapped without parsing, and decoding is left
                            // to whoever reads BATTERY_LOGISTIC.
                            batteryLogisticsData.setData(model.getData());
                            getDataCenter().getLiveData(BATTERY_LOGISTIC, BatteryLogisticsData.class).setValue(batteryLogisticsData);
                        } else {
                            getDataCenter().getLiveData(BATTERY_LOGISTIC, BatteryLogisticsData.class).setValue(null);
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        // 将数据传给物流cell去处理
                        getDataCenter().getLiveData(BATTERY_LOGISTIC, BatteryLogisticsData.class).setValue(null);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus, the bus that delivers netStatusChanged.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so the last network event posted before subscribing is delivered as well; each
     * connected event re-runs initData, so repeated reconnects send repeated requests.
     */
    @KeepNotProguard
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void netStatusChanged(NetStatusEvent eventMessage) {
        if (eventMessage == null) {
            return;
        }
        if (eventMessage.isConnected()) { // 网络可用
            initData();

        }
    }

}
