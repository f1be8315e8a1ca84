/*
 * Shows a list of storage-battery products as cells inside a module-based page, driven by live
 * data and event data that other modules publish. When a non-empty battery list arrives, the
 * module marks the default selections and collects the product pids. It posts those pids, with
 * vehicle and saved location data, to a unified-price endpoint, merges the returned prices into
 * the list entities and renders them, showing DEFAULT_DISPLAY_NUM items plus a "MORE" cell that
 * reveals the rest. Click payloads arrive as JSON strings and open dialogs, the product-detail
 * page, the login screen or the order-confirm screen, and most of them also send a clickListing
 * tracking event. Fields such as the region names, car model and buyStorageBatteryEntity are
 * written by the observers and read later by the navigation and tracking helpers, so the results
 * depend on which events have already fired.
 */
package cn.DorteMex.Activity.battery.ui.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.shared.util.helper.ApiHelper;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.lego.rn.module.BaseRNModule;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.battery.BatteryDeliveryDialogFragment;
import cn.DorteMex.Activity.battery.BatterySpManager;
import cn.DorteMex.Activity.battery.entity.BatteryLocationDataRequest;
import cn.DorteMex.Activity.battery.entity.BatteryUnifyPriceData;
import cn.DorteMex.Activity.battery.entity.BatteryVehicle;
import cn.DorteMex.Activity.battery.entity.CityEntity;
import cn.DorteMex.Activity.battery.entity.DistrictEntity;
import cn.DorteMex.Activity.battery.entity.ProvinceEntity;
import cn.DorteMex.Activity.battery.entity.ResponseCouponDesc;
import cn.DorteMex.Activity.battery.ui.cell.StorageBatteryMoreCell;
import cn.DorteMex.Activity.battery.ui.view.StorageBatteryMoreView;
import cn.DorteMex.Activity.battery.widget.BatterActivityDialog;
import cn.DorteMex.Activity.battery.widget.BatteryServiceDialog;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.domain.battery.FastDeliveryService;
import cn.DorteMex.domain.battery.StorageBatteryEntity;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.BannerTracker;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.dortemex.util.Util;
import cn.dortemex.baseutility.util.GsonUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.container.DividerContainer;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.support.ClickService;

import cn.DorteMex.Activity.battery.tracking.BatteryListingTrackCell;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.dortemex.ui.component.json.CustomCellDataParser;
import app.cell.ExtraData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.map.LegoObserverTransformer;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.StorageBatteryService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import com.dortemex.ui.component.binding.CellRegistry;

public class StorageBatteryItemRnModule extends BaseRNModule {
    /**
     * Algorithm rank id received from "AlgorithmRankId". It is forwarded to the exposure tracker
     * and copied into every clickListing event as algorithmRankId.
     */
    private String                           rankId;
    /**
     * Exposure tracker created in initModule. onCreated and several observers call into it without
     * a null check, so initModule must have run before onCreated.
     */
    private BatteryListingTrackCell          moduleExpose;
    /**
     * Region names taken from the "Province", "City" and "District" events. The two navigation
     * methods match them by name against mProvinceList to resolve region IDs.
     */
    private String                           mProvince;
    private String                           mCity;
    private String                           mDistrict;
    /**
     * Province → city → district tree from the "ProvinceList" event. It arrives as a raw List and
     * is stored without element checks.
     */
    private List<ProvinceEntity>             mProvinceList;
    /**
     * Key strings with the same text as the region event names that the observers in onCreated
     * subscribe to.
     */
    public static final String               City             = "City";
    public static final String               Province         = "Province";
    public static final String               District         = "District";
    /**
     * Vehicle from "CarModel" live data. It stays null until that fires, so most readers check it
     * first.
     */
    private PriviRaDetailModel            mCarModel;
    /**
     * Holds the last non-null value passed to resetCellData.
     */
    private String                           defaultCellType;
    /**
     * Exposure parameters filled by saveExposedParams and handed to moduleExpose in onCreated.
     */
    private JSONObject                       savedParams      = new JSONObject();
    /**
     * Replaced by each non-empty BATTERY_LIST value. Its entities are then changed in place by
     * processBatteryList, the price merge and setItemSelect.
     */
    private List<StorageBatteryEntity>       mStorageBatteryList;
    /**
     * Pids gathered by processBatteryList in list order, with empty pids skipped. They are sent as
     * "pidList" in the price request.
     */
    private JsonArray                        mPidList;
    /**
     * Kept as a string and parsed with Integer.valueOf in displayBatteryList. "DefaultShowCount"
     * overwrites it, for example "3" limits the collapsed list to three cells.
     */
    private String                           DEFAULT_DISPLAY_NUM = "3";;
    /**
     * mContainer holds the battery cells. mMoreContainer holds at most the single MORE toggle
     * cell.
     */
    private BaseContainer                    mContainer;
    private BaseContainer                    mMoreContainer;
    /**
     * Full parsed cell list from the last collapsed render. Expanding appends its tail to
     * mContainer instead of parsing again.
     */
    private List<BaseCell>                   baseCells;
    private Context                          mContext;
    /**
     * Entity from the last comment or buy click, or null before any such click. getGoodsList and
     * getTireService build the order data from it.
     */
    private StorageBatteryEntity             buyStorageBatteryEntity;
    /**
     * Created only on the buy paths. It is then attached to later tracking events and to both
     * navigation intents when non-empty.
     */
    private String                           clickInstanceId;
    /**
     * Position of the last buy click, -1 until one happens. The coupon-buy callback reads it when
     * the response arrives.
     */
    private int                              buyPosition;
    private boolean                          mBooleanAllDisplayed; // 是否已展示全部
    /**
     * Kept in a field so onDestroy can dismiss a dialog that is still open.
     */
    private BatteryServiceDialog             mBatteryServiceDialog;
    /**
     * Page instance id from live data. It is sent to the detail and confirm screens and with click
     * tracking.
     */
    private String                           mPageInstanceId;
    /**
     * Turned false after the first successful price response, so the marketing data is posted only
     * once for the life of this module even when the list reloads.
     */
    private boolean                          isRequestSceneOneTime = true;// 是否为首次请求

    /**
     * Starts with empty lists and no buy entity, so getPackageOrderTypes and the merge loop can
     * run before any data arrives.
     */
    public StorageBatteryItemRnModule(Context context,
                                      @NonNull ModuleBridge manager,
                                      @NonNull ModuleConfig moduleConfig) {
        super(context, manager, moduleConfig);
        this.mStorageBatteryList = new ArrayList<>();
        this.mPidList = new JsonArray();
        this.baseCells = new ArrayList<>();
        this.buyStorageBatteryEntity = null;
        this.buyPosition = -1;
        this.mContext = context;
        this.mBooleanAllDisplayed = false;
    }

    @Override
    public boolean isSendPageData(String event) {
        // Returning true means the base class sends page data for every event name.
        return true;
    }

    @Override
    public void onRNCellException(String exception, String jsVersion) {

    }

    @Override
    public void resetCellData(String data) {
        // A null value keeps the previous cell type.
        if (data != null) {
            this.defaultCellType = data;
        }
    }

    @Override
    public void initModule(CellRegistry cellBuilder) {
        // Stays hidden until the BATTERY_LIST observer receives a non-empty list.
        setVisible(false);
        // 注册电瓶更多Cell
        cellBuilder.registerCell("MORE", StorageBatteryMoreCell.class,
                StorageBatteryMoreView.class);
        // Linear container "1" with 8-unit dividers that holds the battery cells.
        mContainer = new BaseContainer.ContainerBuilder(
                "container-linear", this, "1")
                .setStyle(new DividerContainer.DividerStyle(new DividerContainer.DividerStyle.DividerStyleBuilder()
                        .setDividerHeight(8)))
                .build();
        addContainer(mContainer, true);
        // Single container "2" that holds only the MORE cell.
        mMoreContainer = new BaseContainer.ContainerBuilder(
                "container-single", this, "2")
                .setStyle(new DividerContainer.DividerStyle(new DividerContainer.DividerStyle.DividerStyleBuilder()
                        .setDividerHeight(8)))
                .build();
        addContainer(mMoreContainer, true);

        // Cell的点击事件监听
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View v, BaseCell cell, int position) {
                if (cell instanceof StorageBatteryMoreCell) {
                    // Expanding appends the hidden cells and clears the MORE container, so the
                    // toggle cell disappears. The flag goes back to false only when a new list
                    // arrives.
                    mBooleanAllDisplayed = !mBooleanAllDisplayed;
                    displayBatteryList();
                    JSONObject properties = new JSONObject();
                    try {
                        // Vehicle properties are added only when a car model is known. Otherwise
                        // empty properties are attached to the view.
                        if (mCarModel != null) {
                            properties.put("vehicleId",
                                    mCarModel.getVehicleID());
                            properties.put("tid", mCarModel.getTID());
                        }
                        // 设置点击View的埋点属性
                        SensorsDataAPI.sharedInstance()
                                .setViewProperties(v, properties);
                    } catch (JSONException e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                    // 传入点击的View，及其他参数
                    SensorsDataAPI.sharedInstance().setViewID(v,
                            "battery_see_more");

                    // Sends the see-more click as a separate tracked element, in addition to the
                    // view properties set above.
                    BannerTracker.trackClickElement("a1.b1.c1.d496.clickElement",
                            "battery_see_more", "/battery");
                }
            }
        });

        // The assignment inside the call keeps a reference to the tracker so onCreated and the
        // observers can feed it parameters.
        addExposeSupport(moduleExpose = new BatteryListingTrackCell(this));
    }

    @SuppressLint("AutoDispose")
    @Override
    public void onCreated() {
        super.onCreated();
        // 保存曝光埋点参数
        saveExposedParams();
        moduleExpose.setTrackingParams(savedParams);

        // 默认展示数量
        observeLiveData("DefaultShowCount", String.class, count -> {
            this.DEFAULT_DISPLAY_NUM = count;
        });


        // 接收算法rankId的liveData，用于电瓶电商推荐算法埋点
        observeLiveData("AlgorithmRankId", String.class, algorithmRankId -> {
            this.rankId = algorithmRankId;
            moduleExpose.setAlgorithmRankId(algorithmRankId);
        });

        // 接收省份列表
        observeEventData("ProvinceList", List.class, list -> {
            // Unchecked assignment of a raw List, later iterated as ProvinceEntity elements.
            this.mProvinceList = list;
        });
        // 接收当前选择省
        observeEventData("Province", String.class, s -> {
            this.mProvince = s;
            moduleExpose.setProvince(mProvince);
        });
        // 接收当前选择市
        observeEventData("City", String.class, s -> {
            this.mCity = s;
            moduleExpose.setCity(mCity);
        });
        // 接收当前选择区
        observeEventData("District", String.class, s -> {
            this.mDistrict = s;
            moduleExpose.setDistrict(mDistrict);
        });
        // 接收车辆信息
        observeLiveData("CarModel", PriviRaDetailModel.class, carModel -> {
            this.mCarModel = carModel;
            moduleExpose.setCarModel(carModel);
        });
        observeLiveData("pageInstanceId", String.class, pageInstanceId -> {
            mPageInstanceId = pageInstanceId;
            moduleExpose.setPageInstanceId(mPageInstanceId);
        });

        // 接收电瓶list
        observeLiveData(StorageBatteryItemModule.BATTERY_LIST, List.class, list -> {
            // A null or empty list takes the else branch, which hides the module and clears the
            // coupon-center values.
            if (list != null && list.size() > 0) {
                setVisible(true);
                // Each new list starts collapsed again.
                mBooleanAllDisplayed = false;
                this.mStorageBatteryList = list;
                // 电瓶商品的个数，用于电商推荐算法埋点
                moduleExpose.setPreviousItemCount(mStorageBatteryList.size());
                if (this.mStorageBatteryList.size() > 0) {
                    // 处理电瓶list，如获取mPidList数据体等
                    processBatteryList();
                    // 电池单价接口
                    HashMap<String, Object> map = new HashMap<>();
                    // Round-trips the JsonArray through Gson into List<String>, so the request
                    // serialises plain strings. For example, pids "a" and "b" produce
                    // "pidList":["a","b"].
                    Gson gson = new Gson();
                    map.put("pidList",
                            gson.fromJson(mPidList.toString(),
                                    new TypeToken<List<String>>() {
                                    }.getType()));
                    // 车辆信息
                    if (mCarModel != null) {
                        List<PropertyList> propertyListArrayList = JaldaTiaUtil
                                .parsePropertyList(mCarModel.getPropertyList());
                        BatteryVehicle batteryVehicle = new BatteryVehicle(
                                mCarModel.getNian(), mCarModel.getPaiLiang(),
                                mCarModel.getTID(), mCarModel.getVehicleID(),
                                mCarModel.getBrand(),
                                mCarModel.getVehicleName(),
                                mCarModel.getLiYangName(), propertyListArrayList);
                        // The vehicle block is sent only when a car model is known.
                        map.put("vehicle", batteryVehicle);
                    }
                    // 定位信息
                    BatteryLocationDataRequest locaData = BatterySpManager.Companion
                            .getInstance().getLocationData();
                    // 地区参数
                    HashMap<String, Object> areaInfoType = new HashMap<>();
                    if (locaData != null) {
                        areaInfoType.put("district", locaData.getDistrict());// 区
                        areaInfoType.put("cityId", locaData.getCityId());// cityId
                        areaInfoType.put("city", locaData.getCity());// 市
                        areaInfoType.put("provinceId", locaData.getProvinceId());// provinceId
                        areaInfoType.put("province", locaData.getProvince());
                    }
                    map.put("areaInfoType", areaInfoType);
                    RequestBody requestBody = RequestBody
                            .create(MediaType.parse("application/json; charset=utf-8"),
                                    GsonUtil.toJson(map));
                    // Uses the same service factory as the coupon-buy request in the
                    // BatteryBuyClick handler.
                    StorageBatteryService service = RetrofitManager
                            .getInstance(9)
                            .createService(StorageBatteryService.class);
                    service.getBatteryUnifyPriceApi(requestBody)
                            .compose(new LegoObserverTransformer<Response<BatteryUnifyPriceData>>() {
                                @Override
                                protected void action(String nameSpace, @NonNull JSONObject jsonObject) {
                            setEventData("/cl-oto-front-api/battery/getBatteryUnifyPriceApi", String.class, jsonObject.toString());
                            // 记录当前请求发送的时间
                            SpUtil.putString("batteryCouponCountDownT0", String.valueOf(System.currentTimeMillis()));
                                    mContainer.notifyDataChanged();
                                }
                            })
                            .subscribe(new BaseObserver<Response<BatteryUnifyPriceData>>() {
                                @Override
                                protected void onResponse(boolean hasCache, Response<BatteryUnifyPriceData> response) {
                                    // Prices are merged only for a successful response with data,
                                    // and only while the list is still non-empty.
                                    if (response != null &&
                                            response.isSuccessful() &&
                                            response.getData() != null &&
                                            mStorageBatteryList != null && !mStorageBatteryList.isEmpty()) {
                                        List<BatteryUnifyPriceData.BatteryUnifyPrice> getBatteryUnifyPriceList = response.getData().getGetBatteryUnifyPriceList();
                                        if (getBatteryUnifyPriceList != null && !getBatteryUnifyPriceList.isEmpty()) {
                                            // Compares every entity with every returned price by
                                            // pid. Each entity whose pid matches gets the returned
                                            // fields, and entities with no match keep their
                                            // earlier values.
                                            for (int i = 0; i < mStorageBatteryList.size(); i++) {
                                                StorageBatteryEntity storageBatteryEntity = mStorageBatteryList.get(i);
                                                for (int j = 0; j < getBatteryUnifyPriceList.size(); j++) {
                                                    BatteryUnifyPriceData.BatteryUnifyPrice data = getBatteryUnifyPriceList.get(j);
                                                    if (TextUtils.equals(storageBatteryEntity.getPid(), data.getPid())) {
                                                        storageBatteryEntity.setTakePrice(data.getTakePrice());// 活动价格
                                                        storageBatteryEntity.setTakePriceDesc(data.getTakePriceDesc());
                                                        storageBatteryEntity.setReferencePrice(data.getReferencePrice());  // 参考价
                                                        storageBatteryEntity.setReferencePriceDesc(data.getReferencePriceDesc());
                                                        storageBatteryEntity.setCouponRuleGuId(data.getCouponRuleGuId());   // 绑定的卡券规则id
                                                        storageBatteryEntity.setBlackCardPriceFlg(data.getBlackCardPriceFlg());
                                                        storageBatteryEntity.setPriceLevel(data.getPriceLevel());
                                                        storageBatteryEntity.setCanUseCouponFlg(data.getCanUseCouponFlg());
                                                        storageBatteryEntity.setInstallPriceDesc(data.getInstallPriceDesc());
                                                        // For example, a non-empty couponRuleGuId makes
                                                        // isCouponBuy true, which later sends the buy click
                                                        // down the coupon-claim path.
                                                        storageBatteryEntity.setCouponBuy(!StringUtil.isEmpty(data.getCouponRuleGuId()));// 有卡券规则id时为领券购买
                                                        storageBatteryEntity.setCouponTag(data.getCouponTag());// 卡券标签
                                                        storageBatteryEntity.setShowCountDownTimeStamp(data.getShowCountDownTimeStamp());
                                                    }
                                                }
                                            }
                                        }
                                        if (isRequestSceneOneTime) { // 仅首次请求成功时下发营销数据
                                            getDataCenter().getLiveData("BatteryUnifyPriceYingYanVo", BatteryUnifyPriceData.BatteryUnifyPriceYingYanVo.class).setValue(response.getData().getBatteryUnifyPriceYingYanVo());
                                            isRequestSceneOneTime = false;
                                        }
                                        // An empty string tells listeners that the coupon center
                                        // is hidden. Any non-empty value means shown.
                                        getDataCenter().getLiveData("isShowCouponCenter", String.class).setValue(response.getData().isShowCouponCenter() ? "isShowCouponCenter" : "");
                                        if(response.getData().isShowCouponCenter()){//领券中心开启时才下发
                                            getDataCenter().getLiveData("couponCenterPrompt", String.class).setValue(response.getData().getCouponCenterPrompt());
                                        }

                                    }
                                    // This and the lines below run even when the response failed,
                                    // so the highlighted model is always cleared and the list
                                    // re-rendered with whatever prices are set.
                                    setEventData("Battery_Item_Click_Change_Color", String.class, ""); // 每次请求接口之后，清除之前选中的电池型号
                                    displayBatteryList();// 再次展示电池，更新价格
                                    // 发送价格更新完成的时间戳
                                    Long uptime = SystemClock.uptimeMillis();
                                    getDataCenter().getLiveData(StorageBatteryItemModule.BATTERY_END_TIME_STAMP, Long.class).setValue(uptime);
                                }
                            });
                }
            } else {
                // 未获取到电瓶数据时隐藏
                getDataCenter().getLiveData("isShowCouponCenter",String.class).setValue("");
                getDataCenter().getLiveData("couponCenterPrompt",String.class).setValue("");
                setVisible(false);
                // Only the battery container is cleared here. The module is already hidden by
                // setVisible(false).
                mContainer.clearCells();
            }
        });

        // 刷新时上报曝光
        observeLiveData(BatteryLogisticModule.LOAD_STATUS_REFRESH, String.class, refresh -> {
            // Exposure is reported only for the exact value "LOAD_REFRESH".
            if (TextUtils.equals(refresh, "LOAD_REFRESH")) {
                upLoadExposeList();
            }
        });

        // 服务承诺点击
        observeEventData("BatteryOnTimeArriveClick", String.class, Event -> {
            if (TextUtils.isEmpty(Event)) {
                return;
            }
            // Every item handler below follows the same pattern: parse the payload with ExtraData,
            // read the "productItem" object and "position", then deserialize the item into a
            // StorageBatteryEntity.
            ExtraData param = new ExtraData(Event);
            JsonObject productItemObject = param.getJsonObject("productItem");
            int bizPosition = param.getInt("position");
            StorageBatteryEntity cityEntity = GsonUtil.fromJson(productItemObject.toString(), StorageBatteryEntity.class);

            // The dialog and its tracking fire only when the entity carries a non-empty service
            // description. Otherwise the click does nothing.
            if (cityEntity != null && cityEntity.getBatteryOnTimeArrive() != null && !TextUtils.isEmpty(cityEntity.getBatteryOnTimeArrive().getServiceDescription())) {
                mBatteryServiceDialog = new BatteryServiceDialog(getActivity(), "服务说明", cityEntity.getBatteryOnTimeArrive().getServiceDescription());
                mBatteryServiceDialog.show();
                sensorBatteryClickListing(cityEntity, bizPosition, "服务承诺"); // 埋点服务承诺点击
            }
        });

        // 服务承诺点击（V2），仅埋点
        observeEventData("BatteryOnTimeArriveClickV2", String.class, Event -> {
            if (TextUtils.isEmpty(Event)) {
                return;
            }
            ExtraData param = new ExtraData(Event);
            JsonObject productItemObject = param.getJsonObject("productItem");
            int bizPosition = param.getInt("position");
            String clickArea = param.getString("clickArea");// 点击区域
            StorageBatteryEntity cityEntity = GsonUtil.fromJson(productItemObject.toString(), StorageBatteryEntity.class);
            // The V2 event only tracks, and the area name comes from the payload.
            // sensorBatteryClickListing returns early if deserialization gave null.
            sensorBatteryClickListing(cityEntity, bizPosition, clickArea);
        });

        // 评价点击
        observeEventData("BatteryCommentOneClick", String.class, Event -> {
            if (TextUtils.isEmpty(Event)) {
                return;
            }
            ExtraData param = new ExtraData(Event);
            JsonObject productItemObject = param.getJsonObject("productItem");
            int bizPosition = param.getInt("position");
            StorageBatteryEntity cityEntity = GsonUtil.fromJson(productItemObject.toString(), StorageBatteryEntity.class);
            if (cityEntity != null) {
                // Setting the buy entity first makes getGoodsList, called inside jumpAutoProduct,
                // describe the clicked product.
                this.buyStorageBatteryEntity = cityEntity;
                // isComment=true adds commentIndex 0 to the detail intent.
                jumpAutoProduct(cityEntity, true, false);
                sensorBatteryClickListing(cityEntity, bizPosition, "评价"); // 埋点评价点击
                setItemSelect(bizPosition);
            }
        });


        // 更多评价点击
        observeEventData("BatteryCommentMoreClick", String.class, Event -> {
            if (TextUtils.isEmpty(Event)) {
                return;
            }
            ExtraData param = new ExtraData(Event);
            JsonObject productItemObject = param.getJsonObject("productItem");
            int bizPosition = param.getInt("position");
            StorageBatteryEntity cityEntity = GsonUtil.fromJson(productItemObject.toString(), StorageBatteryEntity.class);
            if (cityEntity != null) {
                this.buyStorageBatteryEntity = cityEntity;
                // Both flags are true, so the detail page also gets jumpToModuleName
                // "common_comment".
                jumpAutoProduct(cityEntity, true, true);
                sensorBatteryClickListing(cityEntity, bizPosition, "更多评价"); // 埋点更多评价点击
                setItemSelect(bizPosition);
            }
        });

        // 工场店专送点击
        observeEventData("BatteryFactoryStoreClick", String.class, Event -> {
            if (TextUtils.isEmpty(Event)) {
                return;
            }
            ExtraData param = new ExtraData(Event);
            JsonObject productItemObject = param.getJsonObject("productItem");
            int bizPosition = param.getInt("position");
            StorageBatteryEntity cityEntity = GsonUtil.fromJson(productItemObject.toString(), StorageBatteryEntity.class);
            if (cityEntity != null) {
                BatteryDeliveryDialogFragment batteryDeliveryDialogFragment = new BatteryDeliveryDialogFragment();
                // Needs getActivity() to return an activity that provides a support fragment
                // manager.
                batteryDeliveryDialogFragment.show(getActivity().getSupportFragmentManager());
                sensorBatteryClickListing(cityEntity, bizPosition, "工场店专送");
            }
        });

        // 活动规则点击
        observeEventData("BatteryGiftClick", String.class, Event -> {
            if (TextUtils.isEmpty(Event)) {
                return;
            }
            ExtraData param = new ExtraData(Event);
            JsonObject productItemObject = param.getJsonObject("productItem");
            int bizPosition = param.getInt("position");
            StorageBatteryEntity cityEntity = GsonUtil.fromJson(productItemObject.toString(), StorageBatteryEntity.class);
            if (cityEntity != null) {
                // Only the rules of the first selling point are shown. Entities with no selling
                // points get no dialog and no tracking.
                if (cityEntity.getSellingPointList() != null && cityEntity.getSellingPointList().size() > 0) {
                    // 如果活动规则不为空则展示活动规则
                    BatterActivityDialog.Builder builder = new BatterActivityDialog.Builder((Activity) mContext);
                    BatterActivityDialog batteryDialog = builder.setContent(cityEntity.getSellingPointList().get(0).getRules()).build();
                    batteryDialog.show();

                    sensorBatteryClickListing(cityEntity, bizPosition, "活动规则");
                }
            }
        });

        // 品牌授权点击
        observeEventData("BatteryBrandAuthorizedClick", String.class, Event -> {
            if (TextUtils.isEmpty(Event)) {
                return;
            }
            ExtraData param = new ExtraData(Event);
            JsonObject productItemObject = param.getJsonObject("productItem");
            int bizPosition = param.getInt("position");
            StorageBatteryEntity cityEntity = GsonUtil.fromJson(productItemObject.toString(), StorageBatteryEntity.class);
            if (cityEntity != null) {
                // 如果品牌授权不为空则展示
                if (!TextUtils.isEmpty(cityEntity.getBrandAuthorizedImage())) {
                    // 内容弹窗
                    BatterActivityDialog.Builder builder = new BatterActivityDialog.Builder((Activity) mContext);
                    BatterActivityDialog batteryDialog = builder.setLogoUrl(cityEntity.getBrandAuthorizedImage()).build();
                    batteryDialog.show();
                }
                sensorBatteryClickListing(cityEntity, bizPosition, "查看授权");
            }
        });

        // 单个电池组件点击跳转地址根据产品id和variantId
        observeEventData("BatteryItemClick", String.class, Event -> {
            if (TextUtils.isEmpty(Event)) {
                return;
            }
            ExtraData param = new ExtraData(Event);
            JsonObject productItemObject = param.getJsonObject("productItem");
            int bizPosition = param.getInt("position");
            StorageBatteryEntity cityEntity = GsonUtil.fromJson(productItemObject.toString(), StorageBatteryEntity.class);
            if (cityEntity != null) {
                // This handler does not update buyStorageBatteryEntity, so the GOODS extra comes
                // from whichever entity a comment or buy click set last, or is null.
                jumpAutoProduct(cityEntity, false, false);
                sensorBatteryClickListing(cityEntity, bizPosition, "查看商品详情");
                setItemSelect(bizPosition);
            }
        });

        // 电池组件购买点击
        observeEventData("BatteryBuyClick", String.class, Event -> {
            if (TextUtils.isEmpty(Event)) {
                return;
            }
            ExtraData param = new ExtraData(Event);
            // The click is dropped whenever dealEvent from the base class returns false for the
            // payload.
            if (!dealEvent(param)) {
                return;
            }
            JsonObject productItemObject = param.getJsonObject("productItem");
            int bizPosition = param.getInt("position");
            StorageBatteryEntity cityEntity = GsonUtil.fromJson(productItemObject.toString(), StorageBatteryEntity.class);
            // 判断是否为登录状态
            if (!UserUtil.getInstance().isLogin()) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
                return;
            }
            if (cityEntity == null) {
                return;
            }
            String ruleGuId = cityEntity.getCouponRuleGuId();
            // Stored in fields because the coupon callback reads them after the network call
            // instead of using the local variables.
            this.buyStorageBatteryEntity = cityEntity;
            this.buyPosition = bizPosition;
            // Coupon buy claims the coupon by rule guid first and moves to checkout only inside
            // onResponse. A plain buy tracks and checks out right away.
            if (cityEntity.isCouponBuy()) { //领券购买
                HashMap map = ApiHelper.newMap("ruleGuid", ruleGuId);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.toJson(map));
                RetrofitManager.getInstance(9).createService(StorageBatteryService.class)
                        .autoReceiveCouponByRuleGuidApi(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Response<ResponseCouponDesc>>() {
                    @Override
                    protected void onResponse(boolean b, Response<ResponseCouponDesc> responseCouponDescResponse) {
                        // The shown callback does not inspect the coupon response before creating
                        // the click id, tracking and opening checkout.
                        clickInstanceId = Util.createInstanceId("buyOfCoupon");
                        sensorBatteryClickListing(buyStorageBatteryEntity, buyPosition, "领券购买");// 领券购买埋点
                        // getGoodsList(true) includes the selected delivery service as an install
                        // service.
                        jumpToOrderConfirmUI(getGoodsList(true));
                    }
                });

            } else {
                clickInstanceId = Util.createInstanceId("buy");
                sensorBatteryClickListing(cityEntity, bizPosition, "购买"); // 埋点购买按钮点击
                jumpToOrderConfirmUI(getGoodsList(true));
            }

        });

    }

    /**
     * 保存曝光数据模块的参数
     */
    private void saveExposedParams() {
        // Any exception while filling the parameters is reported and swallowed, so savedParams may
        // end up only partly filled.
        try {
            this.savedParams.put("pageUrl", mModuleConfig.getPageUrl());
            this.savedParams.put("province", mProvince);
            this.savedParams.put("city", mCity);
            this.savedParams.put("district", mDistrict);
            if (mCarModel != null) {
                // Car fields are copied in only when a car model existed at call time.
                ModelsManager.getInstance().putCarInfo(savedParams, mCarModel);
                this.savedParams.put("tid", mCarModel.getTID());
            }

        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    // 跳转到商详页面
    private void jumpAutoProduct(StorageBatteryEntity storageBatteryEntity,
                                 boolean isComment,
                                 boolean isGoComment) {
        if (storageBatteryEntity != null) {
            Intent intent = new Intent();
            // isComment and isGoComment add independent extras. Any combination of the two is
            // allowed.
            if (isComment) {
                intent.putExtra("commentIndex", 0);
            }
            if (isGoComment) {
                intent.putExtra("jumpToModuleName",
                        "common_comment");
            }
            intent.putExtra("ProductID", storageBatteryEntity.getProductID());
            intent.putExtra("VariantID", storageBatteryEntity.getVariantID());
            Bundle bundle = new Bundle();
            // Built with isBuy=false, so the goods on the detail page carry no install service.
            bundle.putSerializable("GOODS",
                    (Serializable) getGoodsList(false));
            // 添加商详页过来相关联的保养信息
            bundle.putSerializable("BaoYangAnList", getPackageOrderTypes());
            // 地址信息
            String provinceId = null;
            String cityId = null;
            String districtId = null;
            // Resolves IDs by walking province → city → district, matching names with
            // TextUtils.equals. A level that finds no match leaves its ID, and all deeper IDs,
            // null. If names repeat, the last match overwrites earlier ones.
            if (mProvinceList != null && !mProvinceList.isEmpty()) {
                for (ProvinceEntity province : mProvinceList) {
                    if (TextUtils.equals(province.getProvinceName(),
                            mProvince)) {
                        provinceId = province.getProvinceId();
                        List<CityEntity> cityList = province
                                .getCityList();
                        if (cityList != null && !cityList.isEmpty()) {
                            for (CityEntity city : cityList) {
                                if (TextUtils.equals(city.getCityName(),
                                        mCity)) {
                                    cityId = city.getCityId();
                                    List<DistrictEntity> districtList = city
                                            .getDistrictList();
                                    if (districtList != null
                                            && !districtList.isEmpty()) {
                                        for (DistrictEntity district : districtList) {
                                            if (TextUtils.equals(
                                                    district.getDistrictName(),
                                                    mDistrict)) {
                                                districtId = district
                                                        .getDistrictId();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // IDs may be null here, and they are put in anyway. jumpToOrderConfirmUI instead adds
            // them only when all three are resolved.
            bundle.putString("ProviceID", provinceId);
            bundle.putString("CityID", cityId);
            bundle.putString("DistrictID", districtId);
            bundle.putString("Provice", mProvince);
            bundle.putString("City", mCity);
            bundle.putString("District", mDistrict);
            bundle.putString("sourcePageInstanceId",mPageInstanceId);
            bundle.putString("clickInstanceId",clickInstanceId);//点击购买时生成
            intent.putExtras(bundle);
            // 标识来源模块
            intent.putExtra("sourceModuleType", "battery");
            // The bundle extras are copied into the router call. Intent extras set after this
            // point would not be carried.
            RouterBuilder.build(FilterRouterAtivityEnums.item.getFormat())
                    .setExtras(intent.getExtras())
                    .setAnimation(BaseActivity.ANIMATION_LEFT_IN,
                            BaseActivity.ANIMATION_LEFT_OUT)
                    .navigate(mContext);
        }
    }

    // 跳转到结算页面
    private void jumpToOrderConfirmUI(List<GoodsInfo> goodsInfoList) {
        // A null list, which happens when no battery was chosen for buying, shows a "nothing
        // selected" alert that can be dismissed by touching outside.
        if (goodsInfoList == null || goodsInfoList.isEmpty()) {
            CommonAlertDialog mCommonAlertFragment = new CommonAlertDialog.Builder(
                    getActivity()).setType(3).setContent("您还没有购买选中任何商品").create();
            mCommonAlertFragment.show();
            mCommonAlertFragment.setCanceledOnTouchOutside(true);
            return;
        }
        // 车型信息不完整时不跳转
        boolean isDefaultVehicleType = true;
        // All four vehicle fields must be non-empty. Otherwise the method returns silently without
        // opening checkout.
        String brand = mCarModel.getCarBrand();
        String liYang = mCarModel.getCarName();
        String version = mCarModel.getPaiLiang();
        String nian = mCarModel.getNian();
        if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(liYang)
                || TextUtils.isEmpty(version) || TextUtils.isEmpty(nian)) {
            isDefaultVehicleType = false;
        }
        if (!isDefaultVehicleType) {
            return;
        }
        Intent intent = new Intent(getActivity(), OrderConfirmUI.class);
        // The goods list is wrapped in a map under "Goods" and also sent under the extra key
        // "Goods".
        HashMap<String, Object> storerInfo = new HashMap<>(0);
        storerInfo.put("Goods", goodsInfoList);
        intent.putExtra("Goods", storerInfo);
        intent.putExtra("car", mCarModel);
        intent.putExtra("orderType",
                "Battery");
        intent.putExtra("PayType", "在线支付");
        intent.putExtra("BaoYangAnList", getPackageOrderTypes());
        // 添加地址
        String provinceId = null;
        String cityId = null;
        String districtId = null;
        // Same name-to-ID walk as in jumpAutoProduct.
        if (mProvinceList != null && !mProvinceList.isEmpty()) {
            for (ProvinceEntity province : mProvinceList) {
                if (TextUtils.equals(province.getProvinceName(), mProvince)) {
                    provinceId = province.getProvinceId();
                    List<CityEntity> cityList = province.getCityList();
                    if (cityList != null && !cityList.isEmpty()) {
                        for (CityEntity city : cityList) {
                            if (TextUtils.equals(city.getCityName(), mCity)) {
                                cityId = city.getCityId();
                                List<DistrictEntity> districtList = city
                                        .getDistrictList();
                                if (districtList != null
                                        && !districtList.isEmpty()) {
                                    for (DistrictEntity district : districtList) {
                                        if (TextUtils.equals(
                                                district.getDistrictName(),
                                                mDistrict)) {
                                            districtId = district
                                                    .getDistrictId();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Region IDs are sent only when all three resolved. A partial match sends none of them.
        if (!TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityId)
                && !TextUtils.isEmpty(districtId)) {
            intent.putExtra("ProviceID", provinceId);
            intent.putExtra("CityID", cityId);
            intent.putExtra("DistrictID", districtId);
        }
        BatteryLocationDataRequest request = BatterySpManager.Companion
                .getInstance().getLocationData();
        // The saved location becomes an Address extra, with latitude and longitude converted to
        // strings.
        if (request != null) {
            Address address = new Address();
            address.setAddressDetail(request.getAddressDetail());
            address.setAddressName(request.getAddressName());
            address.setDistrict(request.getDistrict());
            address.setCity(request.getCity());
            address.setProvince(request.getProvince());
            address.setProvinceID(request.getProvinceId());
            address.setCityID(request.getCityId());
            address.setDistrictID(request.getDistrictId());
            address.setLat(String.valueOf(request.getLat()));
            address.setLng(String.valueOf(request.getLng()));
            intent.putExtra("address", address);
        }
        if (!TextUtils.isEmpty(mPageInstanceId)) {
            intent.putExtra("sourcePageInstanceId", mPageInstanceId);
        }
        if (!TextUtils.isEmpty(clickInstanceId)) {
            intent.putExtra("clickInstanceId", clickInstanceId);
        }
        // Started through the hosting activity, so the result goes to that activity's
        // onActivityResult, not to this module.
        getActivity().startActivityForResult(intent, 25);
    }

    /**
     * 轻量化公共购买参数
     **/
    private List<GoodsInfo> getGoodsList(boolean isBuy) {
        // 检查
        if (buyStorageBatteryEntity == null) {
            // Returning null, rather than an empty list, makes jumpToOrderConfirmUI show its
            // "nothing selected" alert.
            return null;
        }
        // 获取电瓶购买的核心参数
        ArrayList<GoodsInfo> goodsInfoList = new ArrayList<>();
        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.setOrderTitle(buyStorageBatteryEntity.getBatteryName());
        // Always a single item with quantity "1".
        goodsInfo.setOrderNum("1");
        goodsInfo.setOrderRemark(buyStorageBatteryEntity.getBatteryDelivery());
        // The order price is taken from getBatteryPrice, not from the merged takePrice.
        goodsInfo.setOrderPrice(
                String.valueOf(buyStorageBatteryEntity.getBatteryPrice()));
        goodsInfo.setProductID(buyStorageBatteryEntity.getProductID());
        goodsInfo.setVariantID(buyStorageBatteryEntity.getVariantID());
        goodsInfo.setProduteImg(buyStorageBatteryEntity.getBatteryIcon());
        // 添加电瓶安装信息
        TrieServices trieServices = getTireService();
        // The install service is attached only for buys. It is the first selected delivery
        // service, if there is one.
        if (trieServices != null && isBuy) {
            goodsInfo.setmTrieServices(trieServices);
        }
        goodsInfoList.add(goodsInfo);
        return goodsInfoList;
    }

    /**
     * 保养电瓶信息，prodType=battery
     **/
    @NonNull
    private ArrayList<PackageOrderType> getPackageOrderTypes() {
        // Builds a single package → order type → product chain, all typed "battery", with count
        // "1".
        ArrayList<PackageOrderType> bypackageOrderType = new ArrayList<>();

        PackageOrderType packageOrderType = new PackageOrderType();
        packageOrderType.setPackageType("battery");
        ArrayList<OrderType> orderTypeList = new ArrayList<>();
        OrderType orderType = new OrderType();
        orderType.setBaoYangType("battery");
        ArrayList<OrderProductNew> orderProductNewList = new ArrayList<>();
        OrderProductNew orderProduct = new OrderProductNew();
        orderProduct.setCount("1");

        // productID|variantID:serviceId
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList<String> serviceId = new ArrayList<>();
        // Only entities flagged isSelected contribute, which after processBatteryList is at least
        // the first item. For productID "P1" and variantID "V1" the item becomes "P1|V1".
        for (int i = 0; i < mStorageBatteryList.size(); i++) {
            StorageBatteryEntity storageBatteryEntity = mStorageBatteryList.get(i);
            if (storageBatteryEntity.isSelected()) {
                stringBuilder.append(
                        storageBatteryEntity.getProductID());
                stringBuilder.append("|");
                stringBuilder.append(
                        storageBatteryEntity.getVariantID());
                List<FastDeliveryService> trieServicesList = storageBatteryEntity
                        .getFastDeliveryServiceList()
                        ;
                if (trieServicesList != null
                        && !trieServicesList.isEmpty()) {
                    for (final FastDeliveryService fastDeliveryService : trieServicesList) {
                        if (fastDeliveryService.isSelected()) {// 电瓶快递服务
                            serviceId.add(new StringBuilder().append(stringBuilder).append(":")
                                    .append(fastDeliveryService.getServiceId()).toString());
                        }
                    }
                }
            }
        }
        // The item string is empty when no entity is selected, and the structure is still
        // returned.
        orderProduct.setItem(stringBuilder.toString());
        orderProductNewList.add(orderProduct);
        orderType.setProducts(orderProductNewList);
        orderTypeList.add(orderType);
        packageOrderType.setItems(orderTypeList);
        bypackageOrderType.add(packageOrderType);
        return bypackageOrderType;
    }

    // 获取电瓶购买安装信息
    private TrieServices getTireService() {
        // Returns the first non-null selected delivery service as a TrieServices object, or null
        // when there is no buy entity or no selected service.
        if (buyStorageBatteryEntity != null) {
            List<FastDeliveryService> trieServicesList = buyStorageBatteryEntity
                    .getFastDeliveryServiceList();
            if (trieServicesList != null && !trieServicesList.isEmpty()) {
                for (final FastDeliveryService fastDeliveryService : trieServicesList) {
                    if (fastDeliveryService != null && fastDeliveryService.isSelected()) {// 电瓶快递服务
                        TrieServices trieServices = new TrieServices();
                        trieServices
                                .setProductID(fastDeliveryService.getServiceId());
                        trieServices
                                .setProductName(fastDeliveryService.getDisplayName());
                        trieServices
                                .setProductImage(fastDeliveryService.getImage());
                        // The numeric price is turned into a string by concatenation, for example
                        // 0 becomes "0".
                        trieServices.setPrice(
                                "" + fastDeliveryService.getPrice());
                        trieServices.setSeriverQuantity("1");
                        return trieServices;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 电池列表数据处理 1.默认第一个选中 2.默认选中免费快递服务
     */
    private void processBatteryList() {
        // Starts with a fresh array so pids from an earlier list do not pile up.
        mPidList = new JsonArray();
        int size = mStorageBatteryList.size();
        for (int i = 0; i < size; i++) {
            StorageBatteryEntity storageBatteryEntity = mStorageBatteryList
                    .get(i);

            // 获取电瓶评论品牌
            String vehicleBrand = ModelsManager.getInstance()
                    .getBrandSeries(mCarModel);
            storageBatteryEntity.setCommentVehicleBrand(vehicleBrand);
            // 收集pid用于请求价格
            String pid = storageBatteryEntity.getPid();
            if (!TextUtils.isEmpty(pid)) {
                mPidList.add(pid);
            }
            // Only index 0 is marked selected, expanded and recommended. The other entities keep
            // whatever flags the incoming data had.
            if (i == 0) {// 第一个数据
                storageBatteryEntity.setSelected(true);// 默认选中
                storageBatteryEntity.setExpandTips(true);
                storageBatteryEntity.setRecommended(true);
                List<FastDeliveryService> fastDeliveryServiceList = storageBatteryEntity
                        .getFastDeliveryServiceList();

                if (fastDeliveryServiceList != null
                        && !fastDeliveryServiceList.isEmpty()) {
                    for (FastDeliveryService fastDeliveryService : fastDeliveryServiceList) {
                        // Every service with a non-empty id and a price of zero or less is
                        // selected, not only the first one. getTireService then uses the first of
                        // them.
                        if (!TextUtils.isEmpty(fastDeliveryService.getServiceId())
                                && fastDeliveryService.getPrice() <= 0) {
                            fastDeliveryService.setSelected(true);// 默认选中免费快递服务
                        }
                    }
                }
            }
        }
    }

    /**
     * 展示电瓶列表，默认展示DEFAULT_DISPLAY_NUM个
     */
    private void displayBatteryList() {
        // Throws NumberFormatException if DefaultShowCount delivered text that is not an integer.
        int displayCount = Integer.valueOf(DEFAULT_DISPLAY_NUM);
        // 判断默认展示还是展示全部，默认false
        if (mBooleanAllDisplayed) {
            // In expanded mode the cells beyond displayCount are appended. For example, with 5
            // cells and a count of 3, subList(3,5) adds cells 4 and 5.
            if (baseCells != null && baseCells.size() > displayCount) {
                mContainer.addCells(baseCells.subList(displayCount,
                        baseCells.size()));
            }
            mMoreContainer.clearCells();

        } else {
            // The collapsed path rebuilds every cell from the current entities through a JSON
            // round-trip, so merged prices and selection flags show up in the cells.
            baseCells.clear();
            // 转换
            String json = GsonUtil.toJson(mStorageBatteryList);
            JsonParser parser = new JsonParser();
            // 将json转换为Cell Data对象
            JsonArray jsonArray = parser.parseString(json).getAsJsonArray();
            // 添加props和data信息
            baseCells.addAll(parseCellListFromJson(jsonArray,
                    "STORAGEBATTERY"));
            mContainer.clearCells();
            mMoreContainer.clearCells();
            // 判断电瓶数据量大于displayCount的时候默认，否则全部展示
            if (displayCount > 0
                    && mStorageBatteryList.size() > displayCount) {
               CustomCellDataParser<StorageBatteryEntity> cellFactory = new CustomCellDataParser<>(this);
               // An empty entity serves as the data for the MORE cell.
               BaseCell baseCell =  parseCellFromT(cellFactory, new StorageBatteryEntity(), "MORE");
               mMoreContainer.addCell(baseCell);
                // 存在更多时候默认显示前displayCount个
                mContainer.addCells(
                        baseCells.subList(0, displayCount));
                // 发送查看更多曝光埋点
                BannerTracker.trackShowElement("a1.b1.c1.d496.showElement",
                        "battery_see_more", "/battery");
            } else {
                // 不展示查看更多
                mContainer.addCells(baseCells);
            }
        }
        // 刷新电瓶曝光
        refreshExposeList();
    }

    /**
     * 点击埋点
     *
     * @param storageBatteryEntity 电瓶数据体
     * @param position             电瓶位置
     * @param clickArea            点击区域
     */
    private void sensorBatteryClickListing(StorageBatteryEntity storageBatteryEntity,
                                           int position,
                                           String clickArea) {
        // A null entity, for example from a failed deserialization, sends nothing.
        if (storageBatteryEntity == null) {
            return;
        }
        try {
            StringBuilder stringBuilderItemStr = new StringBuilder();
            JSONObject properties = new JSONObject();
            properties.put("province", mProvince);
            properties.put("city", mCity);
            properties.put("district", mDistrict);
            properties.put("clickArea", clickArea);
            properties.put("itemIndex", position);
            // Item identifier in the form productID|variantID, for example "P1|V1".
            properties.put("itemStr",
                    stringBuilderItemStr.append(storageBatteryEntity.getProductID()).append("|")
                            .append(storageBatteryEntity.getVariantID()));
            properties.put("pageUrl", mModuleConfig.getPageUrl());
            properties.put("algorithmRankId", rankId);
            properties.put("marketingPrice",
                    storageBatteryEntity.getBatteryPrice() + "");
            // Both branches put the same value.
            if (UserUtil.getInstance().isLogin()
                    && UserUtil.getInstance().isMember()) {
                properties.put("sellPrice",StringUtil.toSafeString(storageBatteryEntity.getTakePrice()));
            } else {
                properties.put("sellPrice", StringUtil.toSafeString(storageBatteryEntity.getTakePrice()));
            }

            // 点击instanceId
            if(!TextUtils.isEmpty(clickInstanceId)){
                properties.put("clickInstanceId", clickInstanceId);
            }
            // 页面instanceId
            if(!TextUtils.isEmpty(mPageInstanceId)){
                properties.put("pageInstanceId", mPageInstanceId);
            }
            // 车型
            if(mCarModel!=null){
                properties.put("vehicleId", mCarModel.getVehicleID());
                properties.put("tid", mCarModel.getTID());
            }

            // 服务id
            JSONObject jsonObjectExt = new JSONObject();
            StringBuilder stringBuilderServiceId = new StringBuilder();
            List<FastDeliveryService> fastDeliveryServiceList = storageBatteryEntity.getFastDeliveryServiceList();
            if (fastDeliveryServiceList != null && !fastDeliveryServiceList.isEmpty()) {
                for (FastDeliveryService fastDeliveryService : fastDeliveryServiceList) {
                    stringBuilderServiceId.append(fastDeliveryService.getServiceId()).append(",");
                }
                // Removes the trailing comma. Ids "s1" and "s2" become "s1,s2," and then "s1,s2".
                // An empty list skips the loop and leaves "".
                stringBuilderServiceId.deleteCharAt(stringBuilderServiceId.length() - 1);
            }
            // Android's JSONObject writes the StringBuilder value through toString, so itemExt
            // looks like {"serviceId":"s1,s2"}.
            jsonObjectExt.put("serviceId", stringBuilderServiceId);
            properties.put("itemExt",jsonObjectExt.toString());

            com.alibaba.fastjson.JSONObject jsonObjectProperty = new com.alibaba.fastjson.JSONObject();
            // True exactly when the entity has a non-empty activity image.
            jsonObjectProperty.put("hasPsoriasisAds",TextUtils.isEmpty(storageBatteryEntity.getActivityImage()) ? false : true);
            properties.put("propertyValue",jsonObjectProperty.toString());

            // ext is sent only when on-time-arrive data exists, and carries its time number as a
            // string under logtag.
            if(storageBatteryEntity.getBatteryOnTimeArrive()!=null){
                com.alibaba.fastjson.JSONObject jsonObjectLogtag = new com.alibaba.fastjson.JSONObject();
                jsonObjectLogtag.put("logtag",String.valueOf(storageBatteryEntity.getBatteryOnTimeArrive().getTimeNumber()));
                properties.put("ext",jsonObjectLogtag.toString());
            }
            properties.put("request_id", StringUtil.toSafeString(storageBatteryEntity.getRequestId()));

            properties.put("track_id","a1.b1.c1.clickListing");
            EventTracker.getInstance().trackEvent("clickListing", properties);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

    }

    /**
     * 点击选中View
     *
     * @param position 选中电瓶position
     */
    private void setItemSelect(final int position) {
        if (mStorageBatteryList != null && mStorageBatteryList.size() > 0) {
            for (int i = 0; i < mStorageBatteryList.size(); i++) {
                // Exactly one entity is marked, the one at position. A position outside the list
                // clears every mark and sends no color event.
                mStorageBatteryList.get(i).setItemSelected(i == position);
                if (i == position) {
                    // Publishes the selected pid so listeners can highlight that model. The price
                    // response clears it again with an empty value.
                    setEventData(
                            "Battery_Item_Click_Change_Color", String.class,
                            mStorageBatteryList.get(i).getPid());
                }
            }
            // Refreshes only the battery container so cells redraw with the new selection.
            mContainer.notifyDataChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 析构弹窗
        if (mBatteryServiceDialog != null) {
            // Cancels and dismisses the dialog, then drops the reference so a destroyed module
            // keeps no dialog.
            mBatteryServiceDialog.cancel();
            mBatteryServiceDialog.dismiss();
            mBatteryServiceDialog = null;
        }
    }
}
