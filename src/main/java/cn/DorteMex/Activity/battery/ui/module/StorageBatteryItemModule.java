/*
 * Shows a list of storage batteries in two stacked containers and drives the upgrade, pricing and
 * purchase flows for them. The main container holds item cells and the second holds at most one
 * MORE cell. Data arrives through observed live-data and event keys. A new battery list resets
 * state in processBatteryList and sends a level-up request for every pid. That result, or its
 * error, sends a unified price request, and that result, or its error, finally builds the cells in
 * displayBatteryList. The fields upWhat and couponWhat record whether the pending request covers
 * the whole list or one swapped item, which decides between continuing that chain and refreshing a
 * single cell. User events can swap an item for its level-up battery, restore the original, toggle
 * delivery services or buy; a buy may first claim a coupon before opening order confirmation, and
 * each step sends tracking with the current region, car model and instance ids.
 */
package cn.DorteMex.Activity.battery.ui.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.battery.BatteryDeliveryDialogFragment;
import cn.DorteMex.Activity.battery.BatterySpManager;
import cn.DorteMex.Activity.battery.entity.BatteryLocationDataRequest;
import cn.DorteMex.Activity.battery.entity.BatteryUnifyPriceData;
import cn.DorteMex.Activity.battery.entity.CityEntity;
import cn.DorteMex.Activity.battery.entity.CouponPrice;
import cn.DorteMex.Activity.battery.entity.DistrictEntity;
import cn.DorteMex.Activity.battery.entity.LevelUpBattery;
import cn.DorteMex.Activity.battery.entity.LevelUpProductList;
import cn.DorteMex.Activity.battery.entity.LevelUpProductWithPid;
import cn.DorteMex.Activity.battery.entity.ProvinceEntity;
import cn.DorteMex.Activity.battery.entity.ResponseCouponDesc;
import cn.DorteMex.Activity.battery.ui.cell.StorageBatteryItemCell;
import cn.DorteMex.Activity.battery.ui.cell.StorageBatteryMoreCell;
import cn.DorteMex.Activity.battery.ui.view.StorageBatteryItemView;
import cn.DorteMex.Activity.battery.ui.view.StorageBatteryMoreView;
import cn.DorteMex.Activity.battery.ui.viewmodel.StorageBatteryItemRepository;
import cn.DorteMex.Activity.battery.ui.viewmodel.StorageBatteryItemViewModel;
import cn.DorteMex.Activity.battery.widget.BatterActivityDialog;
import cn.DorteMex.Activity.battery.widget.BatteryServiceDialog;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.domain.battery.FastDeliveryService;
import cn.DorteMex.domain.battery.StorageBatteryEntity;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.baseutility.util.GsonUtil;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.container.DividerContainer;
import com.dortemex.ui.component.core.BaseMVVMModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.support.ClickService;
import com.dortemex.ui.component.helper.GuessULikeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.DorteMex.Activity.battery.tracking.BatteryListingTrackCell;
import com.dortemex.ui.component.json.CustomCellDataParser;
import com.dortemex.ui.component.binding.CellRegistry;

/**
 * Positions carried by cell events index mStorageBatteryList and baseCells alike, because
 * baseCells is parsed from that list in the same order; every handler that replaces an entity
 * writes it back at the same index to keep that alignment.
 */
public class StorageBatteryItemModule extends BaseMVVMModule<StorageBatteryItemViewModel> {

    //仓储蓄电池列表
    public static final String BATTERY_LIST = StorageBatteryItemModule.TAG + "_batteryList";

    /**
     * Built on TAG like BATTERY_LIST, so the key stays specific to this module.
     */
    public static final String BATTERY_END_TIME_STAMP = StorageBatteryItemModule.TAG + "_endTimeStamp";

    /**
     * Event keys for the chosen region. City and District are also reused as bundle keys in
     * jumpAutoProduct, while the province bundle key there is the literal "Provice".
     */
    public static final String Province = "Province";
    public static final String City = "City";
    public static final String District = "District";

    /**
     * Passed to startActivityForResult in jumpToOrderConfirmUI, so the order-confirmation result
     * returns to the hosting activity tagged with 25.
     */
    public static final int REQUEST_CODE_ORDER_CONFIRM = 25;

    //展示次数
    private String DEFAULT_DISPLAY_NUM = "3";

    /**
     * Region names come from events and are matched by name against mProvinceList to find ids.
     * rankId and clickInstanceId are copied into tracking payloads and navigation extras.
     */
    private String mProvince, mCity, mDistrict, rankId, clickInstanceId;
    /**
     * Holds the visible battery cells in list order; setItemSelect reads cell i here as the cell
     * of battery i.
     */
    private BaseContainer mContainer;
    /**
     * Province tree (province, then city, then district) used to turn the selected names into ids
     * before navigating.
     */
    private List<ProvinceEntity> mProvinceList;
    /**
     * Entries may be replaced in place by their level-up battery or by the saved original, always
     * keeping the same index.
     */
    private List<StorageBatteryEntity> mStorageBatteryList = new ArrayList<>();
    /**
     * Cells for every battery, even while only the first DEFAULT_DISPLAY_NUM of them are added to
     * mContainer; expansion appends the rest from here without re-parsing.
     */
    private List<BaseCell> baseCells = new ArrayList<>();
    /**
     * Index-to-entity map of the list as first received, so cancel_updata can put back the item
     * that was there before any swap.
     */
    private SparseArray<StorageBatteryEntity> mOriginalBatteryArray = new SparseArray<>();
    // 升级换购仓储蓄电池 保存用 key 原厂蓄电池pid value升级换购仓储蓄电池
    private Map<String, LevelUpBattery> mLevelUpBatteryMap = new HashMap<>();
    /**
     * Non-empty pids of the current list, rebuilt by processBatteryList and sent as a JSON string
     * with the full-list level-up and price requests.
     */
    private JsonArray mPidList = new JsonArray();

    /**
     * Bound to this module in the constructor; displayBatteryList uses it to turn an empty entity
     * into the MORE cell.
     */
    private CustomCellDataParser<StorageBatteryEntity> feedBeanDataParser;

    /**
     * Scope of the last level-up and price request: the _ALL constant for the whole list,
     * otherwise one swapped item. Responses read them to pick between continuing the chain and
     * refreshing one cell. Only one scope is stored per kind, so a newer request overwrites it
     * before an older answer arrives.
     */
    private int upWhat, couponWhat;

    private static final String TAG = "StorageBatteryItemModule";

    /**
     * Click ids matched in the click listener's switch; id 1 opens product detail.
     */
    public static final int STORAGE_BRAND_CLICK = 2;                 // 蓄电池品牌（授权）

    public static final int STORAGE_FACTORY_STORE_CLICK = 3;         // 工厂店专送

    /**
     * Item that getGoodsList and getTireService build the order from. Item clicks, comment events
     * and buy all set it, so it holds whichever item was touched last; the coupon path relies on
     * it still being the bought item when the answer arrives.
     */
    private StorageBatteryEntity buyStorageBatteryEntity = null;

    /**
     * -1 until the first buy event; used only as itemIndex in tracking once a coupon claim
     * finishes.
     */
    private int buyPosition = -1;

    /**
     * Kept so onDestroy can close the service-description dialog; each new description dialog
     * replaces the reference.
     */
    private BatteryServiceDialog mBatteryServiceDialog;

    // 请求参数 升级换购蓄电池
    private static final int WHAT_REQUEST_LEVEL_UP_BATTERY = 19;
    // 请求参数 升级换购蓄电池（全部）
    private static final int WHAT_REQUEST_LEVEL_UP_BATTERY_ALL = 18;
    // 请求参数 请求险价
    private static final int WHAT_REQUEST_COUPON_PRICE = 21;
    // 请求参数 请求险价（全部）
    private static final int WHAT_REQUEST_COUPON_PRICE_ALL = 20;
    //仓储蓄电池领取优惠券
    private static final int WHAT_REQUEST_GET_AUTO_COUPON = 22;
    //仓储蓄电池展示更多的状态（true：展示全部；false：默认展示）
    private boolean mBooleanAllDisplayed = false;

    /**
     * Set from live data and forwarded to tracking and to both navigation targets as
     * sourcePageInstanceId.
     */
    private String mPageInstanceId;

    /**
     * Exposure tracker that receives every region, car, rank and page-id change through its
     * setters.
     */
    private BatteryListingTrackCell moduleExpose;

    /**
     * Base tracking properties filled once by saveExposedParams and handed to moduleExpose in
     * onCreated.
     */
    private JSONObject savedParams = new JSONObject();

    /**
     * Holds at most one MORE cell; it is emptied on every rebuild and when the list is expanded.
     */
    private BaseContainer mMoreContainer;

    /**
     * Created in onCreated and filled by showDialog, so onDestroy can cancel every pending dialog
     * timer. Keys are the size at insert time, giving 0, 1, 2 and so on.
     */
    private SparseArray<CountDownTimer> timerArray;

    /**
     * Read for request parameters, tracking and checkout; jumpToOrderConfirmUI requires
     * getCarBrand, getCarName, getPaiLiang and getNian all non-empty before opening confirmation.
     */
    private PriviRaDetailModel mCarModel;

    /**
     * Handed to the view model constructor in onCreateViewModel.
     */
    private GuessULikeView loadSupport;

    /**
     * The context is kept in this class's own private field, used by the login redirect,
     * jumpAutoProduct, logForBattery and the brand dialog.
     */
    public StorageBatteryItemModule(Context context, @NonNull ModuleBridge rnBridge, @NonNull ModuleConfig moduleConfig) {
        super(context, rnBridge, moduleConfig);
        this.context = context;
        feedBeanDataParser = new CustomCellDataParser<>(this);
    }

    /**
     * Starts hidden until a non-empty list arrives. The list container is added before the more
     * container, so the MORE cell renders below the items, and both use an 8-unit divider height.
     */
    @Override
    public void initModule(CellRegistry cellViewRegistry) {
        setVisible(false);
        initCellFactory(cellViewRegistry);

        DividerContainer.DividerStyle.DividerStyleBuilder mContainerConfigBuilder = new DividerContainer.DividerStyle.DividerStyleBuilder().setDividerHeight(8);
        mContainer = new BaseContainer.ContainerBuilder("container-linear", this, "1").setStyle(new DividerContainer.DividerStyle(mContainerConfigBuilder)).build();
        addContainer(mContainer, true);
        DividerContainer.DividerStyle.DividerStyleBuilder moreContainerConfigBuilder = new DividerContainer.DividerStyle.DividerStyleBuilder().setDividerHeight(8);
        mMoreContainer = new BaseContainer.ContainerBuilder("container-single", this, "2").setStyle(new DividerContainer.DividerStyle(moreContainerConfigBuilder)).build();
        addContainer(mMoreContainer, true);
        addClickListener();

        moduleExpose = new BatteryListingTrackCell(this);
        addExposeSupport(moduleExpose);
    }

    /**
     * These type strings must match those passed to parseCellListFromJson and parseCellFromT in
     * displayBatteryList, or no cell class is found for the parsed data.
     */
    private void initCellFactory(CellRegistry cellViewRegistry) {
        cellViewRegistry.registerCell("STORAGEBATTERY", StorageBatteryItemCell.class, StorageBatteryItemView.class);
        cellViewRegistry.registerCell("MORE", StorageBatteryMoreCell.class, StorageBatteryMoreView.class);
    }

    @Override
    protected Class<StorageBatteryItemViewModel> onBindViewModel() {
        return StorageBatteryItemViewModel.class;
    }

    @Override
    protected <T extends ViewModel> T onCreateViewModel(Class<T> modelClass) {
        // Any other class gets null. The view model receives the application, a repository, the
        // data center and loadSupport.
        if (StorageBatteryItemViewModel.class.isAssignableFrom(modelClass)) {
            return (T) new StorageBatteryItemViewModel(getApplication(), new StorageBatteryItemRepository(getApplication()), getDataCenter(), loadSupport);
        }
        return null;
    }

    @Override
    public void onCreated() {
        super.onCreated();

        // Without a bound view model no observer is registered, so the module stays hidden and
        // inert.
        if (mViewModel == null) return;

        // Created before any observer so that showDialog, reached through the coupon observer,
        // always has a map to store its timer in.
        timerArray = new SparseArray<>();

        // Runs before the region and car observers below have fired, so savedParams captures
        // whatever those fields hold at this point; later changes reach tracking through the
        // moduleExpose setters.
        saveExposedParams();

        moduleExpose.setTrackingParams(savedParams);

        observeLiveData("DefaultShowCount", String.class, s -> DEFAULT_DISPLAY_NUM = s);

        observeLiveData("AlgorithmRankId", String.class, s -> {
            rankId = s;
            moduleExpose.setAlgorithmRankId(s);
        });

        // The list is stored unchecked as List<ProvinceEntity>; a wrong element type would only
        // surface as a ClassCastException while walking it during navigation.
        observeEventData("ProvinceList", List.class, list -> mProvinceList = list);

        observeEventData(Province, String.class, s -> {
            mProvince = s;
            moduleExpose.setProvince(s);
        });

        observeEventData(City, String.class, s -> {
            mCity = s;
            moduleExpose.setCity(s);
        });

        observeEventData(District, String.class, s -> {
            mDistrict = s;
            moduleExpose.setDistrict(s);
        });

        observeLiveData("CarModel", PriviRaDetailModel.class, priviRaDetailModel -> {
            mCarModel = priviRaDetailModel;
            moduleExpose.setCarModel(priviRaDetailModel);
        });

        observeLiveData("pageInstanceId", String.class, s -> {
            mPageInstanceId = s;
            moduleExpose.setPageInstanceId(s);
        });

        //请求接口（原厂）
        observeLiveData(BATTERY_LIST, List.class, list -> {
            // A null or empty list hides the module and clears only mContainer, leaving the
            // previous cells in baseCells.
            if (list != null && list.size() > 0) {
                setVisible(true);
                // A new list always starts collapsed, so displayBatteryList takes the rebuild
                // branch.
                mBooleanAllDisplayed = false;
                mStorageBatteryList = list;
                moduleExpose.setPreviousItemCount(list.size());
                if (mStorageBatteryList.size() > 0) {
                    //处理（原厂）
                    processBatteryList();
                    // 请求升级换购蓄电池
                    upWhat = WHAT_REQUEST_LEVEL_UP_BATTERY_ALL;
                    // First step of the full chain; the region fields and mCarModel may still be
                    // null if their events have not arrived yet, and stored location data is sent
                    // alongside.
                    mViewModel.requestLevelUpBattery(WHAT_REQUEST_LEVEL_UP_BATTERY_ALL, mCarModel, mProvince,
                            mCity, mDistrict, mPidList.toString(),
                            BatterySpManager.Companion.getInstance().getLocationData());
                }
            } else {
                //如果（原厂）蓄电池list为空，隐藏全部view
                setVisible(false);
                mContainer.clearCells();
            }

        });

        // Merges results into mLevelUpBatteryMap, skipping entries with no battery and letting a
        // repeated pid overwrite, then flags each list item whose pid has an upgrade. For a
        // single-item request the matching cell is refreshed in place. For _ALL, items without an
        // upgrade are cleared and the chain moves on to pricing, even when list is null.
        observeLiveData(mViewModel.buildKey("STORAGE_BATTERY_UP_RESULT"), LevelUpProductList.class, list -> {
            if (list != null) {
                //处理升级换购蓄电池 key pid value Level_Up_Battery_Entity
                List<LevelUpProductWithPid> levelUpProductList = list.getLevelUpProductList();
                if (levelUpProductList != null) {
                    LevelUpBattery levelUpBattery;
                    String pid;
                    for (LevelUpProductWithPid levelUpProductWithPid : levelUpProductList) {
                        pid = levelUpProductWithPid.getPid();
                        levelUpBattery = levelUpProductWithPid.getLevelUpBattery();
                        if (levelUpBattery != null) {
                            mLevelUpBatteryMap.put(pid, levelUpBattery);
                        }
                    }
                    // A live view of the map's keys, so the map gathers entries from earlier
                    // single-item requests as well as this one.
                    Set<String> activePids = mLevelUpBatteryMap.keySet();
                    for (int i = 0; i < mStorageBatteryList.size(); i++) {
                        StorageBatteryEntity storageBatteryEntity = mStorageBatteryList.get(i);
                        String pid1 = storageBatteryEntity.getPid();
                        if (activePids.contains(pid1)) {
                            storageBatteryEntity.setDisplayLevelUp(true);
                            LevelUpBattery currentBattery = mLevelUpBatteryMap.get(pid1);
                            // Only non-null LevelUpBattery values are ever put into the map, so
                            // currentBattery is non-null here.
                            StorageBatteryEntity currentEntity = currentBattery.getBatteryEntity();
                            if (currentEntity != null) {
                                currentEntity.setDisplayLevelUp(true);
                                storageBatteryEntity.setDisplayAd(currentBattery.getPrefix() + currentBattery.getSuffix());
                                // The refresh assumes baseCells already holds cell i, which is
                                // true once the full chain has built the cells.
                                if (WHAT_REQUEST_LEVEL_UP_BATTERY == upWhat) {
                                    BaseCell cell = baseCells.get(i);
                                    if (cell instanceof StorageBatteryItemCell) {
                                        ((StorageBatteryItemCell) cell).notifyContainerChanged();
                                    }
                                }
                            }
                        } else {
                            // 初始化
                            if (WHAT_REQUEST_LEVEL_UP_BATTERY_ALL == upWhat) {
                                storageBatteryEntity.setDisplayLevelUp(false);
                            }
                        }
                    }
                }
            }
            // Pricing for the whole list is requested only after the full level-up answer, so
            // prices and upgrade flags are both set before any cell is built.
            if (WHAT_REQUEST_LEVEL_UP_BATTERY_ALL == upWhat) {

                // 请求险价（原厂）
                couponWhat = WHAT_REQUEST_COUPON_PRICE_ALL;
                mViewModel.requestUnifyPrice(WHAT_REQUEST_COUPON_PRICE_ALL, mPidList.toString(), mCarModel);
            }
        });

        // Copies price fields onto every list entity with a matching pid by a nested scan of list
        // size times price count. isCouponBuy becomes true whenever a coupon rule id is present,
        // and that later routes buy through the coupon claim instead of direct checkout.
        observeLiveData(mViewModel.buildKey("STORAGE_BATTERY_UNIFY_PRICE_API"), BatteryUnifyPriceData.class, data -> {
            if (data != null) {
                // 更新（原厂）蓄电池数据
                if (mStorageBatteryList != null && !mStorageBatteryList.isEmpty()) {
                    List<BatteryUnifyPriceData.BatteryUnifyPrice> orderPrice = data.getGetBatteryUnifyPriceList();
                    if (orderPrice != null && !orderPrice.isEmpty()) {
                        for (int i = 0; i < mStorageBatteryList.size(); i++) {
                            StorageBatteryEntity entity = mStorageBatteryList.get(i);
                            for (int b = 0; b < orderPrice.size(); b++) {
                                BatteryUnifyPriceData.BatteryUnifyPrice price = orderPrice.get(b);
                                if (TextUtils.equals(entity.getPid(), price.getPid())) {
                                    entity.setTakePrice(price.getTakePrice());
                                    entity.setTakePriceDesc(price.getTakePriceDesc());
                                    entity.setReferencePrice(price.getReferencePrice());
                                    entity.setReferencePriceDesc(price.getReferencePriceDesc());
                                    entity.setCouponRuleGuId(price.getCouponRuleGuId());
                                    entity.setBlackCardPriceFlg(price.getBlackCardPriceFlg());
                                    entity.setPriceLevel(price.getPriceLevel());
                                    entity.setCanUseCouponFlg(price.getCanUseCouponFlg());
                                    entity.setInstallPriceDesc(price.getInstallPriceDesc());
                                    entity.setCouponBuy(!StringUtil.isNullOrEmpty(price.getCouponRuleGuId()));
                                    entity.setCouponTag(price.getCouponTag());

                                    // Only a single-item price answer redraws an existing cell;
                                    // the full answer waits for displayBatteryList below.
                                    if (WHAT_REQUEST_COUPON_PRICE == couponWhat) {
                                        //刷新view
                                        BaseCell cell = baseCells.get(i);
                                        if (cell instanceof StorageBatteryItemCell) {
                                            ((StorageBatteryItemCell) cell).notifyContainerChanged();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Last step of the full chain: cells are built only here or in the error observer.
            if (WHAT_REQUEST_COUPON_PRICE_ALL == couponWhat) {
                displayBatteryList();
            }
        });

        // Swaps the item at position for its level-up battery. The new entity takes over
        // selection, expanded-tips and item-selected state. Its free delivery services are
        // preselected only when the item is selected. The cell is refreshed, a single-pid price
        // request follows, and if the new battery can itself be upgraded a single-pid level-up
        // request is sent too, so upgrades can chain.
        observeEventData("updata", Integer.class, position -> {
            // An out-of-range position throws from get before the null check is reached.
            StorageBatteryEntity storageBatteryEntity = mStorageBatteryList.get(position);
            if (storageBatteryEntity == null) return;
            LevelUpBattery linkedHashMap = mLevelUpBatteryMap.get(storageBatteryEntity.getPid());
            if (linkedHashMap != null) {
                StorageBatteryEntity linkedHashMapBatteryEntity = linkedHashMap.getBatteryEntity();
                if (linkedHashMapBatteryEntity != null) {
                    linkedHashMapBatteryEntity.setLeveledUp(true);
                    linkedHashMapBatteryEntity.setSelected(storageBatteryEntity.isSelected());
                    StorageBatteryEntity itemSelect = getCurrentItemSelect();
                    if (itemSelect != null) {
                        // Item-selected follows the pid of whichever item currently holds it; when
                        // no item does, the new entity keeps its own value.
                        linkedHashMapBatteryEntity.setItemSelected(TextUtils.equals(itemSelect.getPid(), linkedHashMapBatteryEntity.getPid()));
                    }
                    linkedHashMapBatteryEntity.setExpandTips(storageBatteryEntity.isExpandTips());
                    String commentVehicleBrand = ModelsManager.getInstance().getBrandSeries(mCarModel);
                    linkedHashMapBatteryEntity.setCommentVehicleBrand(commentVehicleBrand);
                    List<FastDeliveryService> deliveryServiceList = linkedHashMapBatteryEntity.getFastDeliveryServiceList();
                    if (deliveryServiceList != null && !deliveryServiceList.isEmpty()) {
                        for (FastDeliveryService selected : deliveryServiceList) {
                            // Example: a selected item offering an id-bearing service priced 0 and
                            // another priced 15 ends with only the 0-priced one selected; an
                            // unselected item clears both.
                            if (storageBatteryEntity.isSelected()) {
                                if (!TextUtils.isEmpty(selected.getServiceId()) && selected.getPrice() <= 0) {
                                    selected.setSelected(true);
                                } else {
                                    selected.setSelected(false);
                                }
                            } else {
                                selected.setSelected(false);
                            }
                        }
                        sensorBatteryClickListing(storageBatteryEntity, position, "勾选");
                    }
                    // The entity being replaced stays in mOriginalBatteryArray, which is what lets
                    // cancel_updata restore it.
                    mStorageBatteryList.set(position, linkedHashMapBatteryEntity);
                    //刷新view
                    BaseCell cell = baseCells.get(position);
                    if (cell instanceof StorageBatteryItemCell) {
                        ((StorageBatteryItemCell) cell).notifyContainerChanged();
                    }

                    //升级换购蓄电池请求险价
                    JsonArray couponPidList = new JsonArray();
                    couponPidList.add(linkedHashMapBatteryEntity.getPid());
                    // Set before the request so the answer sees single-item scope and refreshes
                    // only this cell.
                    couponWhat = WHAT_REQUEST_COUPON_PRICE;
                    mViewModel.requestUnifyPrice(WHAT_REQUEST_COUPON_PRICE, couponPidList.toString(), mCarModel);
                    logForBattery("battery_upgradebuy_click", storageBatteryEntity.getPid(), linkedHashMapBatteryEntity.getPid());

                    String pid = linkedHashMapBatteryEntity.getPid();
                    // With no pid there is nothing to send a follow-up upgrade request for, so the
                    // handler stops here.
                    if (TextUtils.isEmpty(pid)) return;

                    if (linkedHashMapBatteryEntity.isCanLevelUp()) {
                        // 请求升级换购蓄电池
                        JsonArray pidList = new JsonArray();
                        pidList.add(pid);
                        upWhat = WHAT_REQUEST_LEVEL_UP_BATTERY;
                        mViewModel.requestLevelUpBattery(WHAT_REQUEST_LEVEL_UP_BATTERY, mCarModel, mProvince,
                                mCity, mDistrict, pidList.toString(),
                                BatterySpManager.Companion.getInstance().getLocationData());
                    }
                }
            }
        });

        // Restores the original entity at position from mOriginalBatteryArray, copying selection
        // and expanded-tips state from the entity currently shown and recomputing delivery
        // services with the same free-service rule as updata. It then logs a reset and, if the
        // original still has an upgrade entry, logs that the upgrade offer is shown again.
        observeEventData("cancel_updata", Integer.class, position -> {
            StorageBatteryEntity oldOriginalEntity = mOriginalBatteryArray.get(position);
            StorageBatteryEntity newOriginalEntity = mStorageBatteryList.get(position);
            if (oldOriginalEntity != null && newOriginalEntity != null) {
                oldOriginalEntity.setLeveledUp(false);
                oldOriginalEntity.setSelected(newOriginalEntity.isSelected());
                StorageBatteryEntity itemSelect = getCurrentItemSelect();
                if (itemSelect != null) {
                    oldOriginalEntity.setItemSelected(TextUtils.equals(itemSelect.getPid(), oldOriginalEntity.getPid()));
                }
                oldOriginalEntity.setExpandTips(newOriginalEntity.isExpandTips());
                List<FastDeliveryService> deliveryServiceList = oldOriginalEntity.getFastDeliveryServiceList();
                if (deliveryServiceList != null && !deliveryServiceList.isEmpty()) {
                    for (FastDeliveryService selected : deliveryServiceList) {
                        if (newOriginalEntity.isSelected()) {
                            if (!TextUtils.isEmpty(selected.getServiceId()) && selected.getPrice() <= 0) {
                                selected.setSelected(true);
                            } else {
                                selected.setSelected(false);
                            }
                        } else {
                            selected.setSelected(false);
                        }
                    }
                }
                mStorageBatteryList.set(position, oldOriginalEntity);
                //刷新view
                BaseCell cell = baseCells.get(position);
                if (cell instanceof StorageBatteryItemCell) {
                    ((StorageBatteryItemCell) cell).notifyContainerChanged();
                }
                // The lookup uses the pid of the entity being replaced; the reset event carries an
                // empty promote pid when that entity has no upgrade entry.
                String pid = null;
                if (mLevelUpBatteryMap.containsKey(newOriginalEntity.getPid())) {
                    LevelUpBattery levelUpBattery = mLevelUpBatteryMap.get(newOriginalEntity.getPid());
                    StorageBatteryEntity upBatteryEntity = levelUpBattery.getBatteryEntity();
                    if (upBatteryEntity != null) {
                        pid = upBatteryEntity.getPid();
                        logForBattery("battery_upgradebuy_reset", newOriginalEntity.getPid(), pid);
                    }
                } else {
                    logForBattery("battery_upgradebuy_reset", newOriginalEntity.getPid(), "");
                }

                String pidReset = oldOriginalEntity.getPid();
                // Without a pid or an upgrade entry for the restored original there is no offer to
                // log as shown.
                if (TextUtils.isEmpty(pidReset)) return;
                LevelUpBattery levelUpBattery = mLevelUpBatteryMap.get(pidReset);
                if (levelUpBattery == null) return;

                StorageBatteryEntity upBatteryEntity = levelUpBattery.getBatteryEntity();
                if (upBatteryEntity != null) {
                    logForBattery("battery_upgradebuy_show", pidReset, upBatteryEntity.getPid());
                }
            }
        });

        observeEventData("service_listener", List.class, list -> {
            // Payload is a two-element list of Integers: battery position, then service position
            // within that battery's delivery services.
            int batteryPosition = (Integer) list.get(0);
            int servicePosition = (Integer) list.get(1);
            StorageBatteryEntity batteryEntity = mStorageBatteryList.get(batteryPosition);
            if (batteryEntity == null) return;
            FastDeliveryService selected = batteryEntity.getFastDeliveryServiceList().get(servicePosition);
            // Toggles only this service, unlike updata, which recomputes every service; no price
            // request follows.
            if (selected.isSelected()) {
                selected.setSelected(false);
            } else {
                selected.setSelected(true);
            }
            sensorBatteryClickListing(batteryEntity, batteryPosition, "勾选");
            //刷新view
            BaseCell cell = baseCells.get(batteryPosition);
            if (cell instanceof StorageBatteryItemCell) {
                ((StorageBatteryItemCell) cell).notifyContainerChanged();
            }
        });

        observeEventData("arrive_content_click", Integer.class, position -> {
            StorageBatteryEntity batteryEntity = mStorageBatteryList.get(position);
            // Only items with on-time-arrive data and a non-empty description open the dialog and
            // send tracking.
            if (batteryEntity != null && batteryEntity.getBatteryOnTimeArrive() != null) {
                String serviceDescription = batteryEntity.getBatteryOnTimeArrive().getServiceDescription();
                if (!TextUtils.isEmpty(serviceDescription)) {
                    mBatteryServiceDialog = new BatteryServiceDialog(getActivity(), "服务说明", serviceDescription);
                    mBatteryServiceDialog.show();
                    sensorBatteryClickListing(batteryEntity, position, "服务承诺");
                }
            }

        });

        observeEventData("buy", Integer.class, position -> {
            StorageBatteryEntity batteryEntity = mStorageBatteryList.get(position);
            // Login is checked before the null check, so a logged-out user is sent to login even
            // when no entity exists at position.
            if (!UserUtil.getInstance().isLogin()) {
                context.startActivity(new Intent(context, LoginActivity.class));
                return;
            }
            if (batteryEntity == null) return;
            String couponRuleGuId = batteryEntity.getCouponRuleGuId();
            //埋点需要的实体以及index
            buyStorageBatteryEntity = batteryEntity;
            buyPosition = position;
            if (batteryEntity.isCouponBuy()) {
                //领取优惠券后结算
                mViewModel.receiveCoupon(WHAT_REQUEST_GET_AUTO_COUPON, couponRuleGuId);
            } else {
                // A fresh id per direct buy, carried in tracking and in the order-confirmation
                // intent.
                clickInstanceId = Util.createInstanceId("buy");
                sensorBatteryClickListing(batteryEntity, position, "购买");
                //直接结算
                List<GoodsInfo> goodsList = getGoodsList(true);
                jumpToOrderConfirmUI(goodsList);
            }
        });

        //蓄电池领取优惠券
        observeLiveData(mViewModel.buildKey("STORAGE_BATTERY_AUTO_RECEIVE_COUPON"), ResponseCouponDesc.class, responseCouponDesc -> {
            // Both outcomes end in order confirmation: a successful claim shows a two-second
            // dialog whose timer then opens checkout, while a failure or null answer opens
            // checkout at once.
            boolean bSuccess = responseCouponDesc != null && responseCouponDesc.isReceiveFlg();
            if (bSuccess) {
                //领取优惠券成功，弹窗提示
                String message = "您已成功领取\n" + (TextUtils.isEmpty(responseCouponDesc.getCouponDesc()) ? "" : responseCouponDesc.getCouponDesc()) + "优惠券";
                showDialog(getActivity(), message);
            } else {
                clickInstanceId = Util.createInstanceId("buyOfCoupon");
                sensorBatteryClickListing(buyStorageBatteryEntity, buyPosition, "领券购买");
                //直接结算
                List<GoodsInfo> goodsList = getGoodsList(true);
                jumpToOrderConfirmUI(goodsList);
            }
        });

        //蓄电池错误接收
        observeLiveData("STORAGE_BATTERY_ERROR ", Integer.class, integer -> {
            //处理失败
            if (integer == WHAT_REQUEST_LEVEL_UP_BATTERY_ALL) {
                //升级换购蓄电池
                couponWhat = WHAT_REQUEST_COUPON_PRICE_ALL;
                // A failed full level-up request still moves on to pricing, and a failed full
                // price request still builds the cells, so the list shows even if either call
                // fails; other failure codes do nothing.
                mViewModel.requestUnifyPrice(WHAT_REQUEST_COUPON_PRICE_ALL, mPidList.toString(), mCarModel);
            } else if (integer == WHAT_REQUEST_COUPON_PRICE_ALL) {
                //请求险价
                displayBatteryList();
            }
        });

        // Routed through batteryClickArea, so the entity and index come from the cell itself.
        observeEventData("zengListener", Integer.class, position -> batteryClickArea(position, "活动规则"));

        // 展示埋点
        observeLiveData(BatteryLogisticModule.LOAD_STATUS_REFRESH, String.class, s -> {
            // Exposure is uploaded only for the exact status string LOAD_REFRESH.
            if (TextUtils.equals(s, "LOAD_REFRESH")) {
                upLoadExposeList();
            }
        });
        observeEventData("comment_sensor", Integer.class, position -> {
            // Tracks the click, marks the item selected, then opens product detail; the handler
            // below does the same but passes true so the detail page opens at its comments.
            batteryClickArea(position, "评价");
            setItemSelect(position);
            if (mStorageBatteryList != null && mStorageBatteryList.size() > 0) {
                // Must be set before jumpAutoProduct, because the goods bundle there is built from
                // this field.
                buyStorageBatteryEntity = mStorageBatteryList.get(position);
                jumpAutoProduct(mStorageBatteryList.get(position), false);
            }
        });
        observeEventData("comment_more_sensor", Integer.class, position -> {
            batteryClickArea(position, "更多评价");
            setItemSelect(position);
            if (mStorageBatteryList != null && mStorageBatteryList.size() > 0) {
                buyStorageBatteryEntity = mStorageBatteryList.get(position);
                jumpAutoProduct(mStorageBatteryList.get(position), true);
            }
        });
    }

    /**
     * Set in the constructor; used wherever this module starts activities or logs actions.
     */
    private Context context;

    @Override
    public void onDestroy() {
        // Cancels before dismissing the dialog and cancels every stored timer, so no pending
        // onFinish can open checkout after the module is gone.
        super.onDestroy();

        if (mBatteryServiceDialog != null) {
            mBatteryServiceDialog.cancel();
            mBatteryServiceDialog.dismiss();
            mBatteryServiceDialog = null;
        }

        if (timerArray != null) {
            for (int i = 0; i < timerArray.size(); i++) {
                timerArray.valueAt(i).cancel();
            }
            timerArray.clear();
        }
    }

    /**
     * Reads the entity from the cell rather than the list and uses the cell's position in its
     * parent as itemIndex; a position past the built cells throws from baseCells.get.
     */
    private void batteryClickArea(Integer position, String clickArea) {
        BaseCell cell = baseCells.get(position);
        if (cell instanceof StorageBatteryItemCell) {
            StorageBatteryItemCell batteryItemCell = (StorageBatteryItemCell) cell;
            StorageBatteryEntity storageBatteryEntity = batteryItemCell.getStorageBatteryEntity();
            if (storageBatteryEntity != null) {
                sensorBatteryClickListing(storageBatteryEntity, batteryItemCell.getPositionInParent(), clickArea);
            }
        }
    }

    //点击事件
    private void addClickListener() {
        // The MORE cell toggles the expanded flag and rebuilds; an item cell dispatches on the
        // click id it reports.
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, @NonNull BaseCell cell, int id) {
                if (cell instanceof StorageBatteryMoreCell) {

                    // The MORE cell is removed when the list expands, so in practice this click
                    // only takes the flag from false to true.
                    mBooleanAllDisplayed = !mBooleanAllDisplayed;

                    displayBatteryList();

                    final JSONObject sensorsData = new JSONObject();
                    try {
                        if (mCarModel != null) {
                            sensorsData.put("vehicleId", mCarModel.getVehicleID());
                            sensorsData.put("tid", mCarModel.getTID());
                        }
                        // Attaches the vehicle and type ids to the clicked view for the analytics
                        // SDK; a JSON failure is reported and the view id is still set.
                        SensorsDataAPI.sharedInstance().setViewProperties(view, sensorsData);
                    } catch (JSONException e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().setViewID(view, "battery_see_more");
                } else if (cell instanceof StorageBatteryItemCell) {
                    final StorageBatteryItemCell batteryItemCell = (StorageBatteryItemCell) cell;
                    // Assigned for every id, including ids that no case below handles.
                    buyStorageBatteryEntity = batteryItemCell.getStorageBatteryEntity();
                    switch (id) {
                        case STORAGE_BRAND_CLICK:
                            //授权
                            if (buyStorageBatteryEntity != null && !TextUtils.isEmpty(buyStorageBatteryEntity.getBrandAuthorizedImage())) {
                                // The brand dialog opens only when an authorized-brand image
                                // exists, but the click is tracked either way.
                                BatterActivityDialog batterActivityDialog = new BatterActivityDialog.Builder((Activity) context).setLogoUrl(buyStorageBatteryEntity.getBrandAuthorizedImage()).build();
                                batterActivityDialog.show();
                            }
                            sensorBatteryClickListing(buyStorageBatteryEntity, batteryItemCell.getPositionInParent(), "查看授权");
                            break;
                        case STORAGE_FACTORY_STORE_CLICK:
                            //工厂店专送
                            BatteryDeliveryDialogFragment fragment = new BatteryDeliveryDialogFragment();
                            fragment.show(getActivity().getSupportFragmentManager());
                            sensorBatteryClickListing(buyStorageBatteryEntity, batteryItemCell.getPositionInParent(), "工场店专送");
                            break;
                        case 1:
                            // 商品详情
                            if (buyStorageBatteryEntity != null) {
                                jumpAutoProduct(buyStorageBatteryEntity, false);
                                sensorBatteryClickListing(buyStorageBatteryEntity, batteryItemCell.getPositionInParent(), "查看商品详情");
                            }
                            // Selection uses the position excluding header and footer, while
                            // tracking above uses the position in the parent.
                            setItemSelect(cell.getPositionExcludeHeaderAndFooter());
                            break;
                    }
                }
            }
        });
    }

    private void setItemSelect(int position) {
        // Marks only the item at position as item-selected on both the list entity and the cell's
        // own entity, because cells were built from a JSON snapshot in displayBatteryList; the
        // whole container is then redrawn. An empty or null list does nothing.
        if (mStorageBatteryList != null && mStorageBatteryList.size() > 0) {
            StorageBatteryEntity storageBatteryEntity = null;
            for (int i = 0; i < mStorageBatteryList.size(); i++) {
                storageBatteryEntity = mStorageBatteryList.get(i);
                storageBatteryEntity.setItemSelected(i == position);

                BaseCell cell = mContainer.getItem(i);
                if (cell instanceof StorageBatteryItemCell) {
                    StorageBatteryItemCell batteryItemCell = (StorageBatteryItemCell) cell;
                    if (batteryItemCell.getStorageBatteryEntity() != null) {
                        StorageBatteryEntity batteryEntity = batteryItemCell.getStorageBatteryEntity();
                        batteryEntity.setItemSelected(i == position);
                    }
                }
            }
            mContainer.notifyDataChanged();
        }
    }

    //蓄电池Cell处理
    private void displayBatteryList() {
        // Collapsed: re-parses every cell and shows the first defaultCount plus a MORE cell when
        // more exist. Expanded: drops the MORE cell and appends the cells past defaultCount
        // without re-parsing. Example: five batteries with a count of 3 show three items and MORE;
        // expanding appends items four and five.
        int defaultCount = Integer.valueOf(DEFAULT_DISPLAY_NUM);
        if (mBooleanAllDisplayed) {
            mMoreContainer.clearCells();
            if (baseCells != null && baseCells.size() > defaultCount)
                mContainer.addCells(baseCells.subList(defaultCount, baseCells.size()));
        } else {
            baseCells.clear();
            // Cells are built from a Gson JSON snapshot of the list rather than from the entity
            // objects themselves.
            String jsonString = GsonUtil.toJson(mStorageBatteryList);
            JsonArray jsonArray = new JsonParser().parseString(jsonString).getAsJsonArray();
            baseCells.addAll(parseCellListFromJson(jsonArray, "STORAGEBATTERY"));
            mContainer.clearCells();
            mMoreContainer.clearCells();
            // With a count of 0 or less, or a list no longer than the count, every cell is shown
            // and no MORE cell is added.
            if (defaultCount > 0 && mStorageBatteryList.size() > defaultCount) {
                mMoreContainer.addCell(parseCellFromT(feedBeanDataParser, new StorageBatteryEntity(), "MORE"));
                mContainer.addCells(baseCells.subList(0, defaultCount));
            } else {
                mContainer.addCells(baseCells);
            }
        }

        // Exposure tracking is refreshed after every rebuild or expansion.
        refreshExposeList();
    }

    //商品跳转
    private void jumpAutoProduct(StorageBatteryEntity batteryEntity, boolean jumpComment) {
        // Opens product detail through the router. Callers set buyStorageBatteryEntity first,
        // because GOODS comes from that field, not from batteryEntity. The bundle also carries the
        // package order built from selected items, region names, region ids and tracking ids.
        if (batteryEntity != null) {
            Intent intent = new Intent();
            if (jumpComment) {
                intent.putExtra("commentIndex", 0);
            }
            intent.putExtra("ProductID", batteryEntity.getProductID());
            intent.putExtra("VariantID", batteryEntity.getVariantID());
            Bundle bundle = new Bundle();
            // Delivery services are left out of the goods passed to the detail page.
            bundle.putSerializable("GOODS", (Serializable) getGoodsList(false));
            bundle.putSerializable("BaoYangAnList", getPackageOrderTypes());
            String proviceID = null;
            String CityID = null;
            String DistrictID = null;
            // Walks the province tree by name. A level that finds no match leaves its id null, and
            // the later, deeper ids stay null too.
            if (mProvinceList != null && !mProvinceList.isEmpty()) {
                for (ProvinceEntity provinceEntity : mProvinceList) {
                    if (TextUtils.equals(provinceEntity.getProvinceName(), mProvince)) {
                        proviceID = provinceEntity.getProvinceId();
                        List<CityEntity> cityList = provinceEntity.getCityList();
                        // A matched province or city without children skips only the deeper
                        // lookup; the id already found is kept.
                        if (cityList == null || cityList.isEmpty()) continue;
                        for (CityEntity cityEntity : cityList) {
                            if (TextUtils.equals(cityEntity.getCityName(), mCity)) {
                                CityID = cityEntity.getCityId();
                                List<DistrictEntity> districtList = cityEntity.getDistrictList();
                                if (districtList == null || districtList.isEmpty()) continue;
                                for (DistrictEntity districtEntity : districtList) {
                                    if (TextUtils.equals(districtEntity.getDistrictName(), mDistrict)) {
                                        DistrictID = districtEntity.getDistrictId();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Ids are put even when null, unlike jumpToOrderConfirmUI, which adds them only when
            // all three are found.
            bundle.putString("ProviceID", proviceID);
            bundle.putString("CityID", CityID);
            bundle.putString("DistrictID", DistrictID);
            bundle.putString("Provice", mProvince);
            bundle.putString(City, mCity);
            bundle.putString(District, mDistrict);
            bundle.putString("sourcePageInstanceId", mPageInstanceId);// pid埋点
            bundle.putString("clickInstanceId", clickInstanceId);// pid埋点
            intent.putExtras(bundle);
            intent.putExtra("sourceModuleType", "battery");
            RouterBuilder.create(FilterRouterAtivityEnums.item.getFormat()).setExtras(intent.getExtras())
                    .setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                    .navigate(context);
        }
    }

    @NonNull
    private ArrayList<PackageOrderType> getPackageOrderTypes() {
        // Builds one battery package holding one order type with one product of count 1. Its item
        // string concatenates productID|variantID for every selected entity, with no separator
        // between entities. Example: one selected item with ids A and V gives "A|V", and a second
        // selected item with B and W makes "A|VB|W".
        ArrayList<PackageOrderType> packageOrderTypes = new ArrayList<>();
        PackageOrderType packageOrderType = new PackageOrderType();
        packageOrderType.setPackageType("battery");
        ArrayList<OrderType> orderTypes = new ArrayList<>();
        OrderType orderType = new OrderType();
        orderType.setBaoYangType("battery");
        ArrayList<OrderProductNew> orderProducts = new ArrayList<>();
        OrderProductNew orderProduct = new OrderProductNew();
        orderProduct.setCount("1");
        StringBuilder stringBuilder = new StringBuilder();
        List<FastDeliveryService> fastDeliveryServiceList = null;
        List<String> storageFastDeliveryServiceList = new ArrayList<>();
        for (int i = 0; i < mStorageBatteryList.size(); i++) {
            StorageBatteryEntity batteryEntity = mStorageBatteryList.get(i);
            if (batteryEntity.isSelected()) {
                stringBuilder.append(batteryEntity.getProductID());
                stringBuilder.append("|");
                stringBuilder.append(batteryEntity.getVariantID());
                fastDeliveryServiceList = batteryEntity.getFastDeliveryServiceList();
                // Skips only the service scan; the item string already holds this entity's ids.
                if (fastDeliveryServiceList == null || fastDeliveryServiceList.isEmpty()) continue;
                for (FastDeliveryService selected : fastDeliveryServiceList) {
                    if (selected.isSelected()) {
                        // Each entry uses the item string built so far, followed by a colon and
                        // the service id.
                        storageFastDeliveryServiceList.add(stringBuilder + ":" + selected.getServiceId());
                    }
                }
            }
        }
        orderProduct.setItem(stringBuilder.toString());
        orderProducts.add(orderProduct);
        orderType.setProducts(orderProducts);
        orderTypes.add(orderType);
        packageOrderType.setItems(orderTypes);
        packageOrderTypes.add(packageOrderType);
        return packageOrderTypes;
    }

    private List<String> getUnifyPrice(List<StorageBatteryEntity> batteryList) {
        // Collects non-empty pids in list order; null or empty input gives an empty list.
        List<String> pids = new ArrayList<>();
        if (batteryList != null && !batteryList.isEmpty()) {
            for (StorageBatteryEntity batteryEntity : batteryList) {
                if (!TextUtils.isEmpty(batteryEntity.getPid())) {
                    pids.add(batteryEntity.getPid());
                }
            }
        }
        return pids;
    }

    //埋点蓄电池List列表
    private void sensorBatteryClickListing(StorageBatteryEntity entity, int position, String clickArea) {
        // Sends a clickListing event with region, click area, index, productID|variantID, page
        // url, rank id, prices, instance ids, car ids, comma-joined service ids, whether an
        // activity image exists and an arrive-time tag. A null entity sends nothing, and any
        // exception is reported and swallowed so tracking never stops the click flow.
        if (entity == null) return;
        try {
            StringBuilder builder = new StringBuilder();
            JSONObject properties = new JSONObject();
            properties.put("province", mProvince);
            properties.put("city", mCity);
            properties.put("district", mDistrict);
            properties.put("clickArea", clickArea);
            properties.put("itemIndex", position);
            properties.put("itemStr", builder.append(entity.getProductID()).append("|").append(entity.getVariantID()));
            properties.put("pageUrl", mModuleConfig.getPageUrl());
            properties.put("algorithmRankId", rankId);
            properties.put("marketingPrice", entity.getBatteryPrice() + "");
            if (UserUtil.getInstance().isLogin() && UserUtil.getInstance().isMember()) {
                properties.put("sellPrice", StringUtil.nullToEmpty(entity.getTakePrice()));
            } else {
                properties.put("sellPrice", StringUtil.nullToEmpty(entity.getTakePrice()));
            }
            if (!TextUtils.isEmpty(clickInstanceId)) {
                properties.put("clickInstanceId", clickInstanceId);
            }

            if (!TextUtils.isEmpty(mPageInstanceId)) {
                properties.put("pageInstanceId", mPageInstanceId);
            }
            if (mCarModel != null) {
                properties.put("vehicleId", mCarModel.getVehicleID());
                properties.put("tid", mCarModel.getTID());
            }

            JSONObject itemExt = new JSONObject();
            StringBuilder serviceIds = new StringBuilder();
            List<FastDeliveryService> fastDeliveryServiceList = entity.getFastDeliveryServiceList();
            if (fastDeliveryServiceList != null && !fastDeliveryServiceList.isEmpty()) {
                for (FastDeliveryService service : fastDeliveryServiceList) {
                    serviceIds.append(service.getServiceId());
                    serviceIds.append(",");
                }
                // Drops the trailing comma: ids S1 and S2 give "S1,S2"; with no services the field
                // is an empty string.
                serviceIds.deleteCharAt(serviceIds.length() - 1);
            }
            itemExt.put("serviceId", serviceIds);
            properties.put("itemExt", itemExt.toString());

            // Nested values are built as fastjson objects and stored as strings inside the outer
            // payload.
            com.alibaba.fastjson.JSONObject propertyValue = new com.alibaba.fastjson.JSONObject();
            propertyValue.put("hasPsoriasisAds", !TextUtils.isEmpty(entity.getActivityImage()));
            properties.put("propertyValue", propertyValue.toString());

            if (entity.getBatteryOnTimeArrive() != null) {
                com.alibaba.fastjson.JSONObject ext = new com.alibaba.fastjson.JSONObject();
                ext.put("logtag", String.valueOf(entity.getBatteryOnTimeArrive().getTimeNumber()));
                properties.put("ext", ext.toString());
            }
            properties.put("request_id", StringUtil.nullToEmpty(entity.getRequestId()));
            properties.put("track_id", "a1.b1.c1.clickListing");
            EventTracker.getInstance().track("clickListing", properties);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    //埋点下单
    private void sensorBatteryOrder(String pid, int skipItemCount, String renew_or_add, List<String> pids) {
        // Sends a clickElement event for placing an order, with pid, item index, scene and the
        // pid-service ids as a JSON array; failures are reported and swallowed.
        try {
            JSONObject properties = new JSONObject();
            properties.put("province", mProvince);
            properties.put("city", mCity);
            properties.put("district", mDistrict);
            properties.put("itemIndex", skipItemCount);
            properties.put("pidServiceIds", new JSONArray(pids));
            properties.put("PID", pid);
            properties.put("scene", renew_or_add);
            properties.put("elementId", "battery_go_placeOrder");
            properties.put("algorithmRankId", rankId);
            EventTracker.getInstance().track("clickElement", properties);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Fills savedParams when onCreated runs; car details are added through the models manager only
     * when a car model is already known.
     */
    private void saveExposedParams() {
        try {
            savedParams.put("pageUrl", mModuleConfig.getPageUrl());
            savedParams.put("province", mProvince);
            savedParams.put("city", mCity);
            savedParams.put("district", mDistrict);
            if (mCarModel != null) {
                ModelsManager.getInstance().putCarInfo(savedParams, mCarModel);
                savedParams.put("tid", mCarModel.getTID());
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    private List<GoodsInfo> getGoodsList(boolean containFastDeliveryServiceList) {
        // Returns null when no item was chosen, which jumpToOrderConfirmUI treats as nothing
        // selected and answers with an alert.
        if (buyStorageBatteryEntity == null) {
            return null;
        }
        List<GoodsInfo> list = new ArrayList<>();
        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.setOrderTitle(buyStorageBatteryEntity.getBatteryName());
        goodsInfo.setOrderNum("1");
        goodsInfo.setOrderRemark(buyStorageBatteryEntity.getBatteryDelivery());
        goodsInfo.setOrderPrice(String.valueOf(buyStorageBatteryEntity.getBatteryPrice()));
        goodsInfo.setProductID(buyStorageBatteryEntity.getProductID());
        goodsInfo.setVariantID(buyStorageBatteryEntity.getVariantID());
        goodsInfo.setProduteImg(buyStorageBatteryEntity.getBatteryIcon());
        // Only the first selected service is attached, and only when the caller asks for delivery
        // services.
        TrieServices services = getTireService();
        if (services != null && containFastDeliveryServiceList) {
            goodsInfo.setmTrieServices(services);
        }
        list.add(goodsInfo);
        return list;
    }

    private TrieServices getTireService() {
        // Returns the first selected non-null service of the chosen battery as a quantity-1
        // TrieServices; later selected services are ignored, and null comes back when none is
        // selected.
        if (buyStorageBatteryEntity != null) {
            List<FastDeliveryService> services = buyStorageBatteryEntity.getFastDeliveryServiceList();
            if (services != null && !services.isEmpty()) {
                for (FastDeliveryService service : services) {
                    if (service != null && service.isSelected()) {
                        TrieServices trieServices = new TrieServices();
                        trieServices.setProductID(service.getServiceId());
                        trieServices.setProductName(service.getDisplayName());
                        trieServices.setProductImage(service.getImage());
                        trieServices.setPrice(service.getPrice() + "");
                        trieServices.setSeriverQuantity("1");
                        return trieServices;
                    }
                }
            }
        }
        return null;
    }

    private void logForBattery(String eventName, String pid, String repid) {
        // Logs the original and promoted pid pair as a JSON string under the given event name,
        // tagged with the page url.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("original_pid", pid);
        jsonObject.put("promote_pid", repid);
        TuHuLog.getInstance().logAction(context,
                mModuleConfig.getPageUrl(),
                "StorageBatteryActivity",
                eventName, JSON.toJSONString(jsonObject));
    }

    private void jumpToOrderConfirmUI(List<GoodsInfo> goods) {

        // Null or empty goods show an alert instead. Otherwise all four car fields must be
        // non-empty or the method returns without feedback; region ids are added only when all
        // three resolve, and stored location data becomes the address extra.
        if (goods != null && !goods.isEmpty()) {
            String carBrand = mCarModel.getCarBrand();
            String carName = mCarModel.getCarName();
            String paiLiang = mCarModel.getPaiLiang();
            String nian = mCarModel.getNian();

            boolean carModelType = !TextUtils.isEmpty(carBrand) && !TextUtils.isEmpty(carName) &&
                    !TextUtils.isEmpty(paiLiang) && !TextUtils.isEmpty(nian);
            if (!carModelType)
                return;

            Intent intent = new Intent(getActivity(), OrderConfirmUI.class);
            HashMap<String, List<GoodsInfo>> map = new HashMap<>(0);
            map.put("Goods", goods);
            intent.putExtra("Goods", map);
            intent.putExtra("car", mCarModel);
            intent.putExtra("orderType", "Battery");
            intent.putExtra("PayType", "在线支付");
            intent.putExtra("BaoYangAnList", getPackageOrderTypes());
            String proviceID = null;
            String CityID = null;
            String DistrictID = null;
            if (mProvinceList != null && !mProvinceList.isEmpty()) {
                for (ProvinceEntity provinceEntity : mProvinceList) {
                    if (TextUtils.equals(provinceEntity.getProvinceName(), mProvince)) {
                        proviceID = provinceEntity.getProvinceId();
                        List<CityEntity> cityList = provinceEntity.getCityList();
                        if (cityList == null || cityList.isEmpty()) continue;
                        for (CityEntity cityEntity : cityList) {
                            if (TextUtils.equals(cityEntity.getCityName(), mCity)) {
                                CityID = cityEntity.getCityId();
                                List<DistrictEntity> districtList = cityEntity.getDistrictList();
                                if (districtList == null || districtList.isEmpty()) continue;
                                for (DistrictEntity districtEntity : districtList) {
                                    if (TextUtils.equals(districtEntity.getDistrictName(), mDistrict)) {
                                        DistrictID = districtEntity.getDistrictId();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Partial matches are dropped, so the confirmation page receives either all three
            // region ids or none.
            if (!TextUtils.isEmpty(proviceID) && !TextUtils.isEmpty(CityID) && !TextUtils.isEmpty(
                    DistrictID)) {
                intent.putExtra("ProviceID", proviceID);
                intent.putExtra("CityID", CityID);
                intent.putExtra("DistrictID", DistrictID);
            }
            // Location data is copied field by field into an Address; latitude and longitude are
            // converted to strings.
            BatteryLocationDataRequest requestData = BatterySpManager.Companion.getInstance().getLocationData();
            if (requestData != null) {
                Address address = new Address();
                address.setAddressDetail(requestData.getAddressDetail());
                address.setAddressName(requestData.getAddressName());
                address.setDistrict(requestData.getDistrict());
                address.setCity(requestData.getCity());
                address.setProvince(requestData.getProvince());
                address.setProvinceID(requestData.getProvinceId());
                address.setCityID(requestData.getCityId());
                address.setDistrictID(requestData.getDistrictId());
                address.setLat(String.valueOf(requestData.getLat()));
                address.setLng(String.valueOf(requestData.getLng()));
                intent.putExtra("address", address);
            }
            if (!TextUtils.isEmpty(mPageInstanceId)) {
                intent.putExtra("sourcePageInstanceId", mPageInstanceId);// pid埋点
            }
            if (!TextUtils.isEmpty(clickInstanceId)) {
                intent.putExtra("clickInstanceId", clickInstanceId);// pid埋点
            }
            // Started from the activity, so the result arrives in the host activity under
            // REQUEST_CODE_ORDER_CONFIRM.
            getActivity().startActivityForResult(intent, REQUEST_CODE_ORDER_CONFIRM);
        } else {
            CommonAlertDialog dialog = new CommonAlertDialog.Builder(getActivity()).setType(3).setContent("您还没有购买选中任何商品").create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    private StorageBatteryEntity getCurrentItemSelect() {
        // Returns the first item with itemSelected set, or null when the list is empty or nothing
        // is selected.
        if (mStorageBatteryList != null && mStorageBatteryList.size() > 0) {
            for (int i = 0; i < mStorageBatteryList.size(); i++) {
                if (mStorageBatteryList.get(i).isItemSelected()) {
                    return mStorageBatteryList.get(i);
                }
            }
        }
        return null;
    }

    private void processCouponPrice(CouponPrice price) {
        // Applies the discount price, member price and non-coupon flag to every entity with the
        // pid; cells are refreshed only for a single-item price scope.
        String pid = price.getPid();
        String discountPrice = price.getDiscountPrice();
        String memberPlusPrice = price.getMemberPlusPrice();
        for (int i = 0; i < mStorageBatteryList.size(); i++) {
            StorageBatteryEntity batteryEntity = mStorageBatteryList.get(i);
            if (batteryEntity != null && TextUtils.equals(pid, batteryEntity.getPid())) {
                batteryEntity.setDiscountPrice(discountPrice);
                batteryEntity.setBlackCardPrice(memberPlusPrice);
                batteryEntity.setNonCoupon(price.isNonCoupon());

                if (WHAT_REQUEST_COUPON_PRICE == couponWhat) {
                    //刷新view
                    BaseCell cell = baseCells.get(i);
                    if (cell instanceof StorageBatteryItemCell) {
                        ((StorageBatteryItemCell) cell).notifyContainerChanged();
                    }
                }
            }
        }
    }


    //处理（原厂）蓄电池
    private void processBatteryList() {
        // Resets state for a new list: clears stored upgrades, rebuilds mPidList, records
        // originals by index and sets the comment brand on each item. It must run before the full
        // level-up request, which sends mPidList.
        if (mLevelUpBatteryMap != null) {
            mLevelUpBatteryMap.clear();
        }

        mPidList = new JsonArray();

        if (mOriginalBatteryArray != null) {
            mOriginalBatteryArray.clear();
        }

        int size = this.mStorageBatteryList.size();

        for (int i = 0; i < size; i++) {
            StorageBatteryEntity storageBatteryEntity = mStorageBatteryList.get(i);
            String pid = storageBatteryEntity.getPid();
            if (!TextUtils.isEmpty(pid))
                mPidList.add(pid);

            // The brand series is computed from mCarModel as it stands when the list arrives.
            storageBatteryEntity.setCommentVehicleBrand(ModelsManager.getInstance().getBrandSeries(mCarModel));

            //保存修改之前的原始数据，用于重置
            mOriginalBatteryArray.put(i, storageBatteryEntity);

            // The first item becomes the default choice: selected, expanded and recommended.
            if (i == 0) {
                storageBatteryEntity.setSelected(true);
                storageBatteryEntity.setExpandTips(true);
                storageBatteryEntity.setRecommended(true);
                List<FastDeliveryService> deliveryServiceList = storageBatteryEntity.getFastDeliveryServiceList();
                if (deliveryServiceList != null && !deliveryServiceList.isEmpty()) {
                    for (FastDeliveryService service : deliveryServiceList) {
                        // A service counts as free when it has an id and a price of 0 or less;
                        // those are preselected, others keep their incoming state.
                        if (!TextUtils.isEmpty(service.getServiceId()) && service.getPrice() <= 0) {
                            service.setSelected(true);
                        }
                    }
                }
            }
        }
    }


    /**
     * Shows the message in a dialog that outside touches do not close, sized from the screen
     * width: with a width of 1080 it is 540 wide and 324 high. After two seconds it closes and
     * proceeds to checkout with the stored buy entity and position.
     */
    protected void showDialog(final Activity activity, final String message) {
        final DialogBase dialog = new DialogBase(activity, R.layout.show_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = (int) (ScreenUtil.screenWidth * 0.3);
        lp.width = (int) (ScreenUtil.screenWidth * 0.5);
        window.setAttributes(lp);
        TextView text = (TextView) dialog.getView().findViewById(R.id.show_text);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        dialog.getView().findViewById(R.id.v).setVisibility(View.GONE);
        //点击屏幕不取消dialog
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Interval equals duration, so the timer only waits two seconds and does its work in
        // onFinish.
        CountDownTimer timer = new CountDownTimer(2000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                clickInstanceId = Util.createInstanceId("buyOfCoupon");
                sensorBatteryClickListing(buyStorageBatteryEntity, buyPosition, "领券购买");
                //直接结算
                List<GoodsInfo> goodsList = getGoodsList(true);
                jumpToOrderConfirmUI(goodsList);
            }
        };
        timer.cancel();
        // Stored before starting so onDestroy can cancel it; the key is the count of timers stored
        // so far.
        timerArray.put(timerArray.size(), timer);
        timer.start();
    }
}
