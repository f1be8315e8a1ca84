/*
 * Shows the goods of one promotion so the user can add more of them to the cart and see whether
 * the promotion's threshold is met. Intent extras supply the activity id, the cart total, products
 * already in the cart and the products already selected, and these seed running totals of money
 * and item count. The presenter first returns the activity rule through addActivityData, which
 * then requests page 1 of the goods. Later pages come through onLoadMore and pull-to-refresh, and
 * showPromotionDataList appends them until the last page. Each successful add, and each
 * AddOnItemEventBusInfo event received, goes through setTotalPrice, which updates the bottom total
 * and the rule text.
 */
package cn.DorteMex.Activity.shoppingcar.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CartItemExtInfoModel;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CartItemModel;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.forum.model.AddOnItemEventBusInfo;
import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.Activity.shoppingcar.adapter.PromotionGoodsAdapter;
import cn.DorteMex.Activity.shoppingcar.bean.PromotionGood;
import cn.DorteMex.Activity.shoppingcar.bean.PromotionGoodList;
import cn.DorteMex.Activity.shoppingcar.holder.PromotionGoodClickListener;
import cn.DorteMex.Activity.shoppingcar.presenter.AddToOrderPresenterImpl;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ActivityHelper;
import cn.DorteMex.util.DialogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;
import cn.dortemex.util.Util;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import org.greenrobot.eventbus.Subscribe;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import cn.DorteMex.Activity.cart.contract.PromotionContract.AddToOrderPresenter;
import cn.DorteMex.Activity.cart.contract.PromotionContract.AddToOrderView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 凑单页
 */
@Router(value = {"/activityCoudan"}, transfer = {"aid=>activityId"})
public class AddToOrderActivity extends BaseCommonActivity<AddToOrderPresenter>
        implements AddToOrderView, View.OnClickListener, LoadMoreListener, PromotionGoodClickListener {

    /**
     * 返回购物车
     **/
    TextView backToShoppingCar;
    /**
     * 购物篮中该活动总价格
     */
    TextView totalPrice;

    /**
     * 活动标签
     **/
    TextView activityTag;
    /**
     * 是否满足滿減條件等
     **/
    TextView promotionRule;

    // Loading dialog, created by showDialog(boolean) the first time it is needed and reused
    // afterwards.
    Dialog mDialog;
    /**
     * refresh goods list
     **/
    SmartRefreshLayout refreshLayout;

    XRecyclerView goodsListView;

    private DelegateAdapter delegateAdapter;
    private FootAdapter footAdapter;

    /**
     * 当前满减价格
     **/
    private double minMoney;

    /**
     * 当前满减件数
     **/
    private int minCount;

    /**
     * 当前活动商品总价格
     **/
    double allPrice;

    /**
     * 当前活动商品总数量
     **/
    private int productsCount;

    /**
     * 审核未参加该活动的商品
     **/
    private HashMap<String, String> itemIdMap;

    /**
     * 审核已选择的
     **/
    private HashMap<String, String> selectedPirs;

    // Money of the selected promotion items. initCountAndMoney seeds it from the selectedPIDs map,
    // and setTotalPrice raises it; setIsDiscount compares it with minMoney for the FullAmount
    // rule.
    private double selectActivityMoney;

    // Next page to request. When it is 1, the next response replaces the list instead of appending
    // to it.
    private int pageIndex;
    /**
     * 活动id
     **/
    String activityId;

    /**
     * 判断是否拉取全部数据
     */
    boolean loadedAll = false;

    // Rule type taken from addActivityData. Only "FullAmount" and "FullCount" change the rule text
    // in setIsDiscount.
    private String discountMethod;

    private PromotionGoodsAdapter mGoodsAdapter;

    /**
     * 加车
     */
    private void doAddProductsToCart(String pid, String price, String promotionActivityId) {
        CartItemModel itemModel = new CartItemModel();
        CartItemExtInfoModel infoModel = new CartItemExtInfoModel();
        itemModel.setPid(pid);
        // Float.parseFloat throws on a null or non-numeric price, so such an item aborts here
        // before any request is sent.
        itemModel.setCurrentPrice(Float.parseFloat(price));
        itemModel.setAmount(1);
        if (!TextUtils.isEmpty(promotionActivityId)) {
            itemModel.setActivityId(promotionActivityId);
        }
        itemModel.setExtObject(infoModel);
        // The shared needRefreshCart flag is set before the request goes out, so it stays set even
        // if the add then fails.
        ScreenUtil.needRefreshCart = true;

        presenter.submitAddToCart(new Gson().toJson(itemModel), price);
    }

    private void getActivityData() {
        // Without an activity id no request is made, so neither the rule nor the goods list is
        // ever loaded.
        if (!TextUtils.isEmpty(activityId)) {
            presenter.getActivityData(activityId);
        }
    }

    private void getPromotionData() {
        // Once the last page has arrived, load-more callbacks do nothing until resetData clears
        // loadedAll.
        if (loadedAll) {
            return;
        }
        presenter.loadPromotionGoods(activityId, pageIndex, false);
    }

    /**
     * 获取购物车商品总价,总数量
     */
    private void initCountAndMoney() {
        // Both thresholds start at their maximum values, so neither rule counts as met until
        // addActivityData supplies the real threshold.
        minMoney = Double.MAX_VALUE;
        minCount = Integer.MAX_VALUE;
        selectActivityMoney = 0;

        productsCount = 0;
        if (selectedPirs == null) {
            return;
        }
        // Each key is parsed as money and each value as a count. For example, entries {"99.5"="2",
        // "30"="1"} give selectActivityMoney 129.5 and productsCount 3.
        for (Map.Entry<String, String> entry : selectedPirs.entrySet()) {
            String pid = entry.getKey();
            String id = entry.getValue();
            selectActivityMoney += StringUtil.toDouble(pid);
            productsCount += StringUtil.toInt(id);
        }
    }

    private void initData() {
        ActivityHelper.addActivity(this);
        // Either map may be absent from the intent and so be null; every later use of these maps
        // checks for null first.
        itemIdMap = (HashMap<String, String>) getIntent().getSerializableExtra("itemMap");
        selectedPirs = (HashMap<String, String>) getIntent().getSerializableExtra("selectedPIDs");
        activityId = getIntent().getStringExtra("activityId");
        initCountAndMoney();
        getActivityData();
    }

    private void initHead() {
        top_left_button = findViewById(R.id.btn_top_left);
        top_center_text = findViewById(R.id.text_top_center);
        top_center_text.setText("活动商品");
        top_left_button.setOnClickListener(this);
    }

    private void initView() {
        // The totalPrice extra is the starting value of allPrice, and every later add is added on
        // top of it.
        allPrice = StringUtil.toDouble(getIntent().getStringExtra("totalPrice"));

        backToShoppingCar = findViewById(cn.DorteMex.android.R.id.back_to_shopping_car);
        backToShoppingCar.setOnClickListener(this);
        activityTag = findViewById(cn.DorteMex.android.R.id.activity_tag);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("activityTitle"))) {
            activityTag.setText(getIntent().getStringExtra("activityTitle"));
        }
        promotionRule = findViewById(cn.DorteMex.android.R.id.promotion_rule_text);
        // The rule text stays hidden until the first page of goods is shown.
        promotionRule.setVisibility(View.GONE);
        totalPrice = findViewById(cn.DorteMex.android.R.id.price_for_all);
        totalPrice.setText(StringUtil.formatPrice(allPrice, 24, 14, "#ffdf3348"));

        refreshLayout = findViewById(cn.DorteMex.android.R.id.goods_list_layout);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                resetData();
            }
        });
        // Pull-to-refresh stays disabled until addActivityData has received the rule.
        refreshLayout.setEnabled(false);
        goodsListView = findViewById(cn.DorteMex.android.R.id.promotion_list);

        mGoodsAdapter = new PromotionGoodsAdapter(this, this);

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);

        goodsListView.setLayoutManager(virtualLayoutManager);

        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);

        delegateAdapter.setHasStableIds(true);

        footAdapter = new FootAdapter(this, this, delegateAdapter);

        // The footer starts hidden; showPromotionDataList turns it on when page 1 arrives.
        footAdapter.setEnabledFoot(false);

        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        adapters.add(mGoodsAdapter);
        adapters.add(footAdapter);

        delegateAdapter.setAdapters(adapters);

        goodsListView.setAdapter(delegateAdapter);

        // Registers this activity as the list's load-more listener, which leads to
        // getPromotionData.
        goodsListView.initLoadMore(virtualLayoutManager, delegateAdapter, footAdapter, this);
    }

    private void resetData() {
        // Refresh restarts from page 1 and clears loadedAll so paging can run again. Because
        // pageIndex is 1, the response replaces the list.
        pageIndex = 1;
        footAdapter.setEnabledFoot(true);
        loadedAll = false;
        presenter.loadPromotionGoods(activityId, pageIndex, false);
    }

    private void sensorAddCart(String pid, int index) {
        try {
            JSONObject o = new JSONObject();
            o.put("PID", pid);
            o.put("itemIndex", index);
            o.put("tab", "");
            EventTracker.getInstance().trackEvent("clickCOUDANCart", o);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    private void setIsDiscount() {
        if (TextUtils.equals(discountMethod, "FullAmount")) {
            // Double.compareTo returns 1 only when minMoney is larger than the selected money. For
            // example, minMoney 200 with selectActivityMoney 150 shows "not met", while 200 or
            // more shows "met".
            if (Double.valueOf(minMoney).compareTo(Double.valueOf(selectActivityMoney)) == 1) {
                promotionRule.setText("未满足优惠条件");
            } else {
                promotionRule.setText("已满足优惠条件");
            }
        } else if (TextUtils.equals(discountMethod, "FullCount")) {
            // Equal counts meet the rule. If minCount is still Integer.MAX_VALUE, the rule stays
            // unmet.
            if (minCount > productsCount) {
                promotionRule.setText("未满足优惠条件");
            }else {
                promotionRule.setText("已满足优惠条件");
            }
        }

    }

    private void setTotalPrice(String price, int count, boolean isPromotionTip) {
        double itemPrice = StringUtil.toDouble(price);
        // allPrice always grows by price times count, but the promotion totals grow only when
        // isPromotionTip is true. For example, price "50" with count 3 adds 150 to allPrice.
        allPrice = allPrice + itemPrice * count;
        if (isPromotionTip) {
            productsCount += count;
            selectActivityMoney += itemPrice * count;
        }
        setIsDiscount();
        totalPrice.setText(StringUtil.formatPrice(allPrice, 24, 14, "#ffdf3348"));

    }

    @Override
    public void addActivityData(String tag, String method, double money, int count) {
        if (!TextUtils.isEmpty(tag)) {
            activityTag.setText(tag);
        }

        if(!TextUtils.isEmpty(method)){
            discountMethod = method;
            // Only the threshold matching the method is stored; the other one keeps the maximum
            // set in initCountAndMoney.
            if(method.equals("FullAmount")){
                minMoney = money;
            }else if(method.equals("FullCount")){
                minCount = count;
            }
        }

        setIsDiscount();

        refreshLayout.setEnabled(true);
        pageIndex = 1;
        // The first goods request happens only after the rule arrives. It passes true, while
        // paging and refresh pass false.
        presenter.loadPromotionGoods(activityId, pageIndex, true);
    }

    @Override
    public void activityDataFailed() {
        //activity data failed
    }

    @Override
    public void dataRequestError(boolean isLoadMore) {
        // Ends a running pull-to-refresh so the refresh indicator does not stay on after a
        // failure.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }

        // With no goods shown the footer is hidden; otherwise the footer switches to type 68.
        if (mGoodsAdapter.getData() == null || mGoodsAdapter.getData().isEmpty()) {
            footAdapter.setEnabledFoot(false);
        } else {
            footAdapter.setFootType(68);
        }
        // A failed load-more still advances the page index, so the next load-more asks for the
        // following page.
        if (isLoadMore) {
            pageIndex++;
        }
    }

    @Override
    public void onAddCartSuccessful(String pid, String price) {
        showDialog(this, "成功添加到购物车");
        // If the product was already in the cart, its stored amount is added once. For example, a
        // stored "2" gives count 3; the entry is then removed, so the next add of that product
        // counts 1.
        if (itemIdMap != null && itemIdMap.containsKey(pid)) {
            int count = StringUtil.toInt(itemIdMap.get(pid)) + 1;
            setTotalPrice(price, count, true);
            itemIdMap.remove(pid);
        } else {
            setTotalPrice(price, 1, true);
        }
        // Announces the added product id on the default EventBus.
        EventBus.getDefault().post(new AddOnItemEventBusInfo(pid));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case cn.DorteMex.android.R.id.back_to_shopping_car:
            case R.id.btn_top_left:
                onBackPressed();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the default bus no longer holds this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    @KeepNotProguard
    public void onEvent(AddOnItemEventBusInfo eb) {
        if (eb != null) {
            // Same merge as in onAddCartSuccessful, but the amount and promotion flag come from
            // the event. For example, event amount 1 plus a stored "2" adds 3 units.
            if (itemIdMap != null && itemIdMap.containsKey(eb.getProductId())) {
                int amountTemp = StringUtil.toInt(itemIdMap.get(eb.getProductId()));
                int amount = eb.getAmount() + amountTemp;
                itemIdMap.remove(eb.getProductId());
                setTotalPrice(eb.getProductPrice() + "", amount, eb.isPromotionTag());
            } else {
                setTotalPrice(eb.getProductPrice() + "", eb.getAmount(), eb.isPromotionTag());
            }
        }
    }

    @Override
    public void onFailedToAddCart(String errorString) {
        NotifyMsgHelper.showMessage(this, errorString);
    }

    @Override
    public void onItemClicck(PromotionGood item, int pos, int type) {
        // Type 1 tracks the click and adds one unit to the cart, type 0 opens the product detail
        // screen, and any other type is ignored.
        if (type == 1) {
            sensorAddCart(item.getPid(), pos);
            doAddProductsToCart(item.getPid(), item.getPrice(), item.getActivityId());
        } else if (type == 0) {
            Intent o = new Intent(this, AutomotiveProductsDetialUI.class);
            String productId = item.getPid();
            // The pid may hold "product|variant". "A|B" gives ProductID A and VariantID B, while
            // "A" gives an empty VariantID.
            String[] spitId = productId.split("\\|");
            String variantId = spitId.length >= 2 ? spitId[1] : "";
            String productID = spitId[0];
            o.putExtra("VariantID", variantId);
            o.putExtra("ProductID", productID);
            o.putExtra("activityId", item.getActivityId());
            o.putExtra("PromotionTag", true);
            startActivity(o);
        }
    }

    @Override
    public void onLoadMore() {
        getPromotionData();
    }

    @Override
    protected void setUpContentView() {
        setContentView(cn.DorteMex.android.R.layout.activity_add_to_order);
        setNeedHead(true);
        StatusBarUtil.setStatusBarColor(this, -1, 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void setUpData() {
        initData();
    }

    @Override
    protected void setUpView() {
        initHead();
        initView();
    }

    @Override
    public void showDialog(boolean isShowing) {
        // The dialog is created once and reused; nothing is shown or dismissed while the activity
        // is finishing.
        if (mDialog == null) {
            mDialog = DialogUtil.createLoadingDialog(this);
        }
        if (mDialog != null && !Util.isActivityFinishing(this)) {
            if (isShowing) {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            } else {
                if (mDialog.isShowing()) mDialog.dismiss();
            }
        }
    }

    @Override
    public void showPromotionDataList(PromotionGoodList data) {

        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }

        // Page 1 replaces the adapter data, reveals the rule text and enables the footer; later
        // pages are appended.
        if (pageIndex == 1) {
            promotionRule.setVisibility(View.VISIBLE);
            mGoodsAdapter.setData(data.getProducts());
            footAdapter.setEnabledFoot(true);
        } else {
            mGoodsAdapter.addData(data.getProducts());
        }
        pageIndex++;
        // After the last page, loadedAll blocks further requests from getPromotionData. For
        // example, with totalPage 3, page 3 makes pageIndex 4, which is above 3, so the footer
        // switches to type 51.
        if (pageIndex > data.getTotalPage()) {
            footAdapter.setFootType(51);
            loadedAll = true;
        }
    }

    @Override
    protected AddToOrderPresenter createPresenter() {
        // Returns the existing presenter rather than creating a second one.
        if (presenter != null) {
            return presenter;
        }
        return new AddToOrderPresenterImpl(this);
    }
}
