/*
 * Shows a paged, filterable list of replacement maintenance products and returns the product the
 * user picks to the calling screen through setResult. onCreate reads the caller's extras, initView
 * wires the product list, the filter drawer and the click handlers, and getData requests one page
 * whose callback merges it into newProducts, marks products that appear in a live room and
 * refreshes the filter conditions. Filter taps toggle values in conditionJson and refetch from a
 * reset pager, and the confirm button then shows the fetched list. Tapping an item opens a detail
 * screen with request code 10010, and onActivityResult forwards that screen's result or the tapped
 * product. Exposure reports are sent when scrolling stops and after each list refresh, and are
 * cleared on pause and when the drawer opens.
 */
package cn.DorteMex.Activity.NewMaintenance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.NewMaintenance.adapter.NewChangeProductAdapter;
import cn.DorteMex.Activity.NewMaintenance.adapter.FilterConditionAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.ProductCondition;
import cn.DorteMex.Activity.NewMaintenance.been.RecommendShopModel;
import cn.DorteMex.Activity.NewMaintenance.expose.ExposeParameter;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenancePriceHelper;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceNavigator;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceProductRequest;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceReportHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.RoomLives;
import cn.DorteMex.ui.AppGlobals;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.exposure.ExposeParameterProvider;
import app.exposure.RecyclerExposeHelper;

import app.json2.JsonResponse;

import app.net2.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

@Router("/maintenance/selectItem")
public class ChangeProductActivity extends BaseActivity
		implements View.OnClickListener, FilterConditionAdapter.ConditionSelectListener, LoadMoreListener,
        ExposeParameterProvider {
    private TextView btnEnsurechoose;//确认选择
    private DrawerLayout drawerLayout;//抽屉布局
    private LinearLayout change_drawer_content;//筛选页面
    private RecommendShopModel recommendShopModel;
    private XRecyclerView change_product_lv;
    private LinearLayout product_none;
    /**
     * All of these come from string extras of the launching intent and go unchanged into requests,
     * click tracking and exposure reports.
     */
    private String baoyangtype, pidcount, packageType, changedPid, originalPrice, bynkPid;
    private String frontPageSourceElement;
    private String activityID;
    /**
     * Passed unchanged to every exposure report.
     */
    private boolean initExpand;//埋点item是否是展开的
    /**
     * Selected filters, mapping a condition key to the list of chosen values; null when no filter
     * is set, which sends an empty condition string in requests and exposure parameters.
     */
    private JSONObject conditionJson;
	private FilterConditionAdapter recycleAdapter;
    private NewChangeProductAdapter produteAdapter;
    private PageUtil pageUtil;
    /**
     * Products fetched so far across pages; created lazily by the load callback and cleared when
     * page 1 is loaded again.
     */
    private List<NewProduct> newProducts;
    /**
     * Set on item tap and returned by onActivityResult when the detail screen gives back no
     * exchange PID; reset to null on each getData.
     */
    public NewProduct tempProduct = null;//点击的商品
    private PriviRaDetailModel car;
    private RecyclerExposeHelper maintenanceExposeManager;
    private int itemCount;
    private boolean isPricingActivityItem;
    private boolean isDiscountActivityItem;
	/**
	 * While true, the next successful load is pushed into the visible adapter; after that push it
	 * turns false until a page after the first arrives.
	 */
	private boolean isFirstInto = true;//是否是筛选后第一次进入

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setNeedHead(Boolean.FALSE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_product);
        activityID = getIntent().getStringExtra("activityID");
        car = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        isPricingActivityItem = getIntent().getBooleanExtra("isPricingActivityItem", false);
        isDiscountActivityItem = getIntent().getBooleanExtra("isDiscountActivityItem", false);
        baoyangtype = getIntent().getStringExtra("baoyangType");
        pidcount = getIntent().getStringExtra("pidcount");
        packageType = getIntent().getStringExtra("packageType");
        changedPid = getIntent().getStringExtra("changedPid");
        originalPrice = getIntent().getStringExtra("originalPrice");
        initExpand=getIntent().getBooleanExtra("initExpand",false);
        // Sent as a string extra and parsed here; only used in getParameter.
        itemCount=TextUtil.parseIntegerSafe(getIntent().getStringExtra("itemCount"));
        bynkPid = getIntent().getStringExtra("bynkPid");
        frontPageSourceElement = getIntent().getStringExtra("frontPageSourceElement");
        recommendShopModel = (RecommendShopModel) getIntent().getSerializableExtra("recommendShop");
        // Created before initView and getData so the scroll listener and the load callback both
        // find it.
        maintenanceExposeManager = new RecyclerExposeHelper(this);
        initView();
        getData();
    }


    //初始化View
    private void initView() {
        drawerLayout = findViewById(R.id.change_product_drawer);
		LinearLayout shaixuan_layout = findViewById(R.id.shaixuan_layout);
        shaixuan_layout.setOnClickListener(this);
        product_none = findViewById(R.id.product_none);
        findViewById(cn.dortemex.kf.R.id.back).setOnClickListener(this);
        change_drawer_content = findViewById(R.id.change_drawer_content);
        change_product_lv =findViewById(R.id.change_product_lv);
        produteAdapter = new NewChangeProductAdapter(this, this);
        produteAdapter.setPricingActivityItem(isPricingActivityItem);
        produteAdapter.setDiscountActivityItem(isDiscountActivityItem);
        // Passing this as the load-more listener routes list-end events to onLoadMore.
        change_product_lv.init(produteAdapter, this);
        change_product_lv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Exposure is reported only once scrolling comes to rest, over the whole
                    // newProducts list.
                    maintenanceExposeManager.reportExposeProducts(change_product_lv, packageType, initExpand, baoyangtype, isPricingActivityItem, newProducts);
                }
            }
        });
        pageUtil = new PageUtil();
        produteAdapter.setListener(new NewChangeProductAdapter.OnProductClickListener() {
            @Override
            public void onItemClick(int position, NewProduct product) {
                tempProduct = product;
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    jsonObject.put("packageType", packageType);
                    jsonObject.put("baoyangType", baoyangtype);
                    jsonObject.put("PID", product.getPid());
                    jsonObject.put("position", position);
                    TrackUtil.reportClickElementObject("maintenance_change_product_detail", jsonObject);
                } catch (JSONException e) {
                    DTReportAPI.reportError(e, null);
                }
                // Request code 10010 is the one onActivityResult checks; the combined
                // pricing-or-discount flag is passed for two parameters, and the display price
                // comes from the same helper used in the button tracking.
                MaintenanceNavigator.getInstance().openSwitchProduct(
                        ChangeProductActivity.this, packageType, baoyangtype, product, "maintenance_change",
                        10010, isPricingActivityItem, isPricingActivityItem || isDiscountActivityItem, isPricingActivityItem || isDiscountActivityItem,
                        MaintenancePriceHelper.resolveDisplayPriceForItem(product, isPricingActivityItem), changedPid, originalPrice);
            }

            @Override
            public void onButtonClick(int position, NewProduct product) {
                if (null == product) {
                    return;
                }
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    jsonObject.put("packageType", packageType);
                    jsonObject.put("baoyangType", baoyangtype);
                    jsonObject.put("PID", product.getPid());
                    jsonObject.put("position", position);
                    jsonObject.put("price", MaintenancePriceHelper.resolveDisplayPriceForItem(product, isPricingActivityItem));
                    jsonObject.put("originalPID", changedPid);
                    jsonObject.put("originalPrice", originalPrice);
                    jsonObject.put("isNRTU", true);
                    TrackUtil.reportClickElementObject("maintenance_change_change_button", jsonObject);
                } catch (JSONException e) {
                    DTReportAPI.reportError(e, null);
                }
                // Returns the product directly, without opening the detail screen.
                returnSelectedProduct(ChangeProductActivity.this, product);
            }
        });
        produteAdapter.setFooterEnabled(true);
        RecyclerView productCondition = findViewById(R.id.product_condition);
        productCondition.setLayoutManager(new LinearLayoutManager(this));
        productCondition.setHasFixedSize(true);
        productCondition.setNestedScrollingEnabled(false);
		recycleAdapter = new FilterConditionAdapter(this);
        recycleAdapter.setSelectListener(this);
        productCondition.setAdapter(recycleAdapter);
        findViewById(R.id.btn_rechoose).setOnClickListener(this);
        btnEnsurechoose = findViewById(R.id.btn_ensurechoose);
        btnEnsurechoose.setOnClickListener(this);
        // The filter entry is hidden when the maintenance type is "tire".
        shaixuan_layout.setVisibility("tire".equals(baoyangtype) ? View.GONE : View.VISIBLE);
        autoShaixuanTrack(shaixuan_layout);
        SensorsDataAPI.sharedInstance().setViewID(btnEnsurechoose, "maintenance_selectItem_filter_confirm");
    }

	private void autoShaixuanTrack(View view) {
        SensorsDataAPI.sharedInstance().setViewID(view, "maintenance_selectItem_filter");
        org.json.JSONObject sensorParameters = new org.json.JSONObject();
        try {
            sensorParameters.put("PID", changedPid);
            SensorsDataAPI.sharedInstance().setViewProperties(view, sensorParameters);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }
    private void getData() {
            // When pageUtil.loadPage reports true for this adapter, the footer is switched off
            // with load state 51 and no request is sent.
            if (pageUtil.loadPage(produteAdapter)) {
                produteAdapter.setFooterEnabled(false);
                produteAdapter.setLoadState(51);
                return;
            } else {
                produteAdapter.setFooterEnabled(true);
            }
        // Clears the previous tap so a stale product cannot be returned after the list reloads.
        tempProduct = null;
        isNeedChange = false;
        String conditionJson = "";
        // The local string shadows the field; it stays empty when no filters are selected.
        if (this.conditionJson != null) conditionJson = this.conditionJson.toJSONString();
        new MaintenanceProductRequest(this, car, activityID).requestProductList(packageType, baoyangtype, pidcount, pageUtil.getPage(), conditionJson,
                frontPageSourceElement, recommendShopModel, new ResponseCallback() {
                    @Override
                    public void onSuccess(JsonResponse response) {
                        ChangeProductActivity activity = ChangeProductActivity.this;
                        if (null != response) {
                            if (response.isSuccess()) {
                                // Products, pager, tips, viscosities and filter conditions are all
                                // read from the nested "Categories" object.
                                ProductCondition condition = response.parseNested("Categories", new ProductCondition());
                                if (condition != null && condition.getProducts() != null && condition.getProducts().size() > 0) {
                                    if (condition.getPager() != null) {
                                        getPageUtil(activity).setTotalPage(condition.getPager().getTotalPage(), getProduteAdapter(activity));
                                    }
                                    if (getNewProducts(activity) == null) setNewProducts(activity, new ArrayList<>());
                                    // Page 1 replaces earlier results; any later page appends and
                                    // sets isFirstInto so the grown list is pushed to the adapter
                                    // below.
                                    if (getPageUtil(activity).getPage() == 1) {
                                        getNewProducts(activity).clear();
                                    } else {
                                        setFirstInto(activity, true);
                                    }
                                    // A page shorter than 20 items is taken as the last one: 12
                                    // products turn the footer off with state 51, while exactly 20
                                    // keep it on with state 17 so another load can follow.
                                    if (condition.getProducts().size() < 20) {
                                        getProduteAdapter(activity).setLoadState(51);
                                        getProduteAdapter(activity).setFooterEnabled(false);
                                    } else {
                                        getProduteAdapter(activity).setFooterEnabled(true);
                                        getProduteAdapter(activity).setLoadState(17);
                                    }
                                    // Each product takes the room of the first live entry whose
                                    // PID list contains its PID and whose room is present, and
                                    // every product gets the bynkPid from the intent whether live
                                    // or not.
                                    for (NewProduct newProduct : condition.getProducts()) {
                                        if (AppGlobals.roomLives != null && AppGlobals.roomLives.size() > 0) {
                                            for (int i = 0; i < AppGlobals.roomLives.size(); i++) {
                                                RoomLives livesList = AppGlobals.roomLives.get(i);
                                                if (livesList != null && livesList.getPids() != null && livesList.getPids().size() > 0 && livesList.getPids().contains(newProduct.getPid())
                                                        && livesList.getRoom() != null) {
                                                    newProduct.setLive(true);
                                                    newProduct.setRoomId("" + livesList.getRoom().getId());
                                                    break;
                                                }
                                            }
                                        }
                                        newProduct.setBynkPid(getBynkPid(activity));
                                    }
                                    getNewProducts(activity).addAll(condition.getProducts());
                                } else {
                                    // An empty page ends paging; on page 1 it also clears stale
                                    // results, so the check below falls to onError.
                                    getProduteAdapter(activity).setFooterEnabled(false);
                                    if (getPageUtil(activity).getPage() == 1 && getNewProducts(activity) != null && getNewProducts(activity).size() > 0) {
                                        getNewProducts(activity).clear();
                                    }
                                }
                                getPageUtil(activity).finishLoading();
                                if (isFirstInto(activity)) {
                                    if (getNewProducts(activity) != null && !getNewProducts(activity).isEmpty()) {
                                        getProductNone(activity).setVisibility(View.GONE);
                                        getChangeProductLv(activity).setVisibility(View.VISIBLE);
                                        // The adapter is cleared and refilled with the whole
                                        // accumulated list, not only the page just fetched.
                                        getProduteAdapter(activity).clear();
                                        getProduteAdapter(activity).addData(getNewProducts(activity));
                                        if (condition != null) {
                                            Map<String, BottomNoticeBeen> tips = condition.getTips();
                                            // A response without tips leaves the notices as they are.
                                            if (tips != null) {
                                                getProduteAdapter(activity).setAdaptationNotice(tips.get("OriginalOilTip"));
                                                getProduteAdapter(activity).setNonAdaptationNotice(tips.get("NonOriginalOilTip"));
                                            }
                                            getProduteAdapter(activity).setViscosities(condition.getViscosityList());
                                        }
                                        getProduteAdapter(activity).notifyDataSetChanged();
                                        setFirstInto(activity, false);
                                        // Posted so the exposure report runs after the list has
                                        // laid out its new rows.
                                        getChangeProductLv(activity).post(() -> maintenanceExposeManager.reportExposeProducts(change_product_lv, packageType, initExpand, baoyangtype, isPricingActivityItem, newProducts));
                                    } else {
                                        // A first load with no products shows the empty view
                                        // instead of the list.
                                        onError();
                                    }
                                }
                                // The filter panel is refreshed on every successful response, even
                                // when no products came back or the product list was not pushed to
                                // the adapter.
                                List filterConditions=null;
                                if (null!=condition) {
                                    filterConditions = condition.getFilterConditions();
                                }
                                // The adapter gets the current selections together with the new
                                // conditions so it can mark the chosen ones.
                                getRecycleAdapter(activity).setParams(getConditionJson(activity));
                                getRecycleAdapter(activity).setData(filterConditions);
                                getRecycleAdapter(activity).notifyDataSetChanged();
                            } else {
                                // A response that is not successful shows the empty view, while a
                                // null response changes nothing.
                                onError();
                            }
                        }
                    }


                    @Override
                    public void onError() {
                        getProductNone(ChangeProductActivity.this).setVisibility(View.VISIBLE);
                        getChangeProductLv(ChangeProductActivity.this).setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer first, and only leaves the screen when the drawer is
        // shut.
        if (null != drawerLayout && drawerLayout.isDrawerOpen(change_drawer_content)) {
			drawerLayout.closeDrawer(change_drawer_content);
        } else {
			super.onBackPressed();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case cn.dortemex.kf.R.id.back:
                onBackPressed();
                break;
            case R.id.shaixuan_layout://点击筛选按钮
				drawerLayout.openDrawer(change_drawer_content);
                MaintenanceReportHelper.getInstance().trackSelectItemClick(this);
                // Exposure state is cleared when the drawer opens, because the list behind it may
                // be replaced.
                maintenanceExposeManager.clear();
                break;
            case R.id.btn_rechoose:
                clearCondition();
                break;
            case R.id.btn_ensurechoose:
                ensureChooseResult();
                break;
        }
        // Runs after every handled or unhandled click, so each tap is tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

	/**
	 * Pushes the products fetched under the current filters into the visible list, since loads
	 * after the first one only fill newProducts, and closes the drawer.
	 */
	private void ensureChooseResult() {
        if (newProducts != null && !newProducts.isEmpty()) {
            product_none.setVisibility(View.GONE);
            change_product_lv.setVisibility(View.VISIBLE);
            produteAdapter.clear();
            produteAdapter.addData(newProducts);
            produteAdapter.notifyDataSetChanged();
            change_product_lv.post(()->maintenanceExposeManager.reportExposeProducts(change_product_lv,packageType,initExpand,baoyangtype,isPricingActivityItem,newProducts));
        } else {
            product_none.setVisibility(View.VISIBLE);
            change_product_lv.setVisibility(View.GONE);
        }
		drawerLayout.closeDrawer(change_drawer_content);
		org.json.JSONObject jsonObject = new org.json.JSONObject();
		try {
			// Tracking properties are attached to the confirm button only when at least one filter
			// has been selected.
			if (null != conditionJson) {
				jsonObject.put("PID", changedPid);
				jsonObject.put("content", conditionJson.toJSONString());
				jsonObject.put("isNRTU", true);
				SensorsDataAPI.sharedInstance().setViewProperties(btnEnsurechoose, jsonObject);
			}
		} catch (JSONException e) {
			DTReportAPI.reportError(e, null);
			e.printStackTrace();
		}
	}

	/**
	 * Dropping all filters and resetting the pager refetches the unfiltered list, which waits in
	 * newProducts until confirm is pressed.
	 */
	private void clearCondition() {
        conditionJson = null;
        pageUtil.reset();
        getData();
    }

    @Override
    public void selectClick(String key, String item) {
        if (null == conditionJson) {
            conditionJson = new JSONObject();
        }
        // Tapping a value toggles it in its key's list: picking the same item twice removes it
        // again, leaving the key with an empty list rather than removing the key.
        if (conditionJson.containsKey(key)) {
            List<String> strings = (List) conditionJson.get(key);
            if (strings.contains(item)) {
                strings.remove(item);
            } else {
                strings.add(item);
            }
            conditionJson.put(key, strings);
        } else {
            List<String> list = new ArrayList<>();
            list.add(item);
            conditionJson.put(key, list);
        }
        // Each toggle resets the pager and refetches straight away, so the drawer's condition list
        // is refreshed after every tap.
        pageUtil.reset();
        getData();
    }

    @Override
    public void onLoadMore() {
        // Load state 34 is set before the next page is requested.
        produteAdapter.setLoadState(34);
        getData();
    }

    /**
     * A null product leaves the screen open with no result; otherwise the product and its PID are
     * returned and the activity finishes.
     */
    private void setSelectedResult(NewProduct value) {
        if (value == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("product", value);
        intent.putExtra("exchangePid", value.getPid());
        // The caller's extras are copied in after the product, so an incoming extra with the same
        // key replaces the value set above.
        intent.putExtras(getIntent());
        setResult(RESULT_OK, intent);
        finish();
    }

    public boolean isNeedChange = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 10010 with data is handled; an empty exchange PID falls
        // back to the tapped product, otherwise the detail screen's data is returned together with
        // the caller's extras.
        if (resultCode == RESULT_OK && requestCode == 10010 && data != null) {
            String exchangePid = data.getStringExtra("exchangePid");
            if (TextUtils.isEmpty(exchangePid)) {
                setSelectedResult(tempProduct);
            } else {
                data.putExtras(getIntent());
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

	@Override
	public void onPause() {
		super.onPause();
		// Pending exposure state is dropped whenever the screen leaves the foreground.
		maintenanceExposeManager.clear();
	}

    @Override
    public void onStop() {
        super.onStop();
	}


    /**
     * These static accessors take an explicit activity and reach its private state; the load
     * callback in getData reads and writes through them with ChangeProductActivity.this.
     */
    public static String getBaoyangType(ChangeProductActivity changeProductActivity) {
        return changeProductActivity.baoyangtype;
    }

    public static String getBynkPid(ChangeProductActivity changeProductActivity) {
        return changeProductActivity.bynkPid;
    }

    public static XRecyclerView getChangeProductLv(ChangeProductActivity changeProductActivity) {
        return changeProductActivity.change_product_lv;
    }

    public static String getChangedPid(ChangeProductActivity changeProductActivity) {
        return changeProductActivity.changedPid;
    }

    public static JSONObject getConditionJson(ChangeProductActivity changeProductActivity) {
        return changeProductActivity.conditionJson;
    }

    public static boolean isInitExpand(ChangeProductActivity changeProductActivity) {
        return changeProductActivity.initExpand;
    }

    public static boolean isDiscountActivityItem(ChangeProductActivity changeProductActivity) {
        return changeProductActivity.isDiscountActivityItem;
    }

    public static boolean isFirstInto(ChangeProductActivity changeProductActivity) {
        return changeProductActivity.isFirstInto;
    }

    public static boolean isPricingActivityItem(ChangeProductActivity changeProductActivity) {
        return changeProductActivity.isPricingActivityItem;
    }

    public static RecyclerExposeHelper getMaintenanceExposeManager(ChangeProductActivity changeProductActivity) {
        return changeProductActivity.maintenanceExposeManager;
    }

    public static List getNewProducts(ChangeProductActivity changeProductActivity) {
        return changeProductActivity.newProducts;
    }

    public static String getOriginalPrice(ChangeProductActivity changeProductActivity) {
        return changeProductActivity.originalPrice;
    }

    public static String getPackageType(ChangeProductActivity changeProductActivity) {
        return changeProductActivity.packageType;
    }

    public static PageUtil getPageUtil(ChangeProductActivity changeProductActivity) {
        return changeProductActivity.pageUtil;
    }

    public static LinearLayout getProductNone(ChangeProductActivity changeProductActivity) {
        return changeProductActivity.product_none;
    }

    public static NewChangeProductAdapter getProduteAdapter(ChangeProductActivity changeProductActivity) {
        return changeProductActivity.produteAdapter;
    }

    public static FilterConditionAdapter getRecycleAdapter(ChangeProductActivity changeProductActivity) {
        return changeProductActivity.recycleAdapter;
    }

    /**
     * Written by the load callback to control whether the next load refreshes the visible list.
     */
    public static void setFirstInto(ChangeProductActivity changeProductActivity, boolean z) {
        changeProductActivity.isFirstInto = z;
    }

    public static void setNewProducts(ChangeProductActivity changeProductActivity, List list) {
        changeProductActivity.newProducts = list;
    }

    /**
     * Used by the item button handler to finish with the chosen product.
     */
    public static void returnSelectedProduct(ChangeProductActivity changeProductActivity, NewProduct product) {
        changeProductActivity.setSelectedResult(product);
    }

    @NotNull
    @Override
    public ExposeParameter getParameter() {
        return new ExposeParameter(car, itemCount,
                FilterRouterAtivityEnums.maintenanceSelectItem.getFormat(), activityID,
                FilterRouterAtivityEnums.maintenance.getFormat(), "",
                conditionJson == null ? "" : conditionJson.toJSONString(),"","");
    }
}
