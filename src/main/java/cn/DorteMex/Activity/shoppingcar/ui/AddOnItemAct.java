/*
 * Runs the add-on screen that helps a cart reach its free-postage amount. It reads the cart total,
 * the postage-free amount, excluded pids and unselected cart counts from the launching Intent,
 * asks the presenter for price tabs, then loads pages of products for the chosen tab's price
 * range. Presenter results come back through the AddOnItemView callbacks, and each of them closes
 * the loading dialog. Tab clicks, pull-to-refresh and load-more all go through getAddOnItemList,
 * sharing mPageUtil and the minPrice/maxPrice fields. A successful add-to-cart adds the item's
 * price to the running total that setPriceTag shows.
 */
package cn.DorteMex.Activity.shoppingcar.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CartItemExtInfoModel;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CartItemModel;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.forum.model.AddOnItemEventBusInfo;
import cn.DorteMex.Activity.shoppingcar.adapter.AddOnItemAdapter;
import cn.DorteMex.Activity.shoppingcar.adapter.AddOnItemTabAdapter;
import cn.DorteMex.Activity.shoppingcar.bean.AddOnItemListBaseEntity;
import cn.DorteMex.Activity.shoppingcar.bean.AddOnTabEntity;
import cn.DorteMex.Activity.shoppingcar.bean.Product;
import cn.DorteMex.Activity.shoppingcar.presenter.AddOnItemPresenterImpl;
import cn.DorteMex.Activity.shoppingcar.view.AddOnItemView;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ActivityHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;


import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AddOnItemView so the presenter can report results, and LoadMoreListener so rvProduct
 * can ask for further product pages.
 */
@Router(value = {"/coudan"})
public class AddOnItemAct extends BaseRxActivity implements AddOnItemView, LoadMoreListener {

    @BindView(R.id.back)
    IconFontTextView back;
    @BindView(cn.DorteMex.android.R.id.tv_back_2_shopping_car)
    TextView tvBack2ShoppingCar;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(cn.DorteMex.android.R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(cn.DorteMex.android.R.id.srl)
    SmartRefreshLayout srl;
    @BindView(cn.DorteMex.android.R.id.rv_product)
    XRecyclerView rvProduct;

    Dialog mLoadingDialog;
    // Stays null until first use; getAddOnItemPresentImpl creates it lazily, so call that getter
    // rather than reading this field.
    AddOnItemPresenterImpl addOnItemPresent;
    List<AddOnTabEntity> tabEntityList;
    AddOnItemTabAdapter tabAdapter;
    AddOnItemAdapter itemAdapter;
    PageUtil mPageUtil = new PageUtil();
    // Price range of the selected tab, sent with every product-list request; set by the tab click
    // listener or by the automatic choice in onLoadAddOnItemTab.
    int minPrice;
    int maxPrice;
    List<String> excludePids;
    // Name of the selected tab, reported as "tab" by shence.
    String selectedItemStr = "";
    // Running cart total: it starts from the Intent and grows on every setPriceTag call, and it is
    // never reset while the screen is open.
    Double priceTotal;
    Double postageFreePrice;
    String diffPrice;
    String address;
    // Cart quantities (as strings) keyed by pid for items left unselected in the cart; an entry is
    // removed once its quantity has been added, so it is counted only once.
    HashMap<String, String> itemCountMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.DorteMex.android.R.layout.act_add_on_item);
        ButterKnife.bind(this);
        setStatusBar(ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.initStatusBar(this);
        ActivityHelper.attach(this);
        // Paging starts fresh before the first product request.
        mPageUtil.reset();
        mLoadingDialog = createLoadingDialog(this, "");
        priceTotal = getIntent().getDoubleExtra("priceTotal", 0);
        postageFreePrice = getIntent().getDoubleExtra("postageFreePrice", 0);
        diffPrice = getIntent().getStringExtra("diffPrice");
        excludePids = getIntent().getStringArrayListExtra("excludePids");
        address = getIntent().getStringExtra("address");
        // getSerializableExtra returns null when the extra is absent, so every use of itemCountMap
        // checks for null first.
        itemCountMap = (HashMap<String, String>) getIntent().getSerializableExtra("ProductsNotSelected");

        // initViews must run first, because initData calls setListener on the adapters that
        // initViews creates.
        initViews();
        initData();
    }

    private void initData() {
        // Passing 0 only redraws the price and tip text from the Intent values; priceTotal is
        // unchanged. For example, postage-free 99 and total 60 show 39 still missing.
        setPriceTag(0);
        getAddOnItemTab();
        // A tab click replaces the price range and reloads the list from the first page.
        tabAdapter.setListener((position, selectedItemStr, minPrice, maxPrice) -> {
            setPriceTag(0);
            this.minPrice = minPrice;
            this.maxPrice = maxPrice;
            this.selectedItemStr = selectedItemStr;
            mPageUtil.reset();
            showLoadingDialog();
            getAddOnItemList();
        });
        itemAdapter.setListener((position, mProduct, type) -> {
            // The adapter reports type 1 for an add-to-cart tap; any other type opens the product
            // detail screen.
            if (type == 1) {//加入购物车
                shence(mProduct.getPid(), position);
                doAddProductsToCart(mProduct.getPid(), mProduct.getPrice(), mProduct.getActivityId());
            } else {//详情
                Intent intent = new Intent();
                // The pipe is escaped because split takes a regex. "123|456" gives product 123 and
                // variant 456, while "123" gives product 123 and an empty variant.
                String[] pids = mProduct.getPid().split("\\|");
                String productId = pids[0];
                String variantId = "";
                if (pids.length >= 2) {
                    variantId = pids[1];
                }
                intent.putExtra("ProductID", productId);
                intent.putExtra("VariantID", variantId);
                intent.putExtra("activityId", "" + mProduct.getActivityId());
                intent.setClass(AddOnItemAct.this, AutomotiveProductsDetialUI.class);
                AddOnItemAct.this.startActivity(intent);
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void initViews() {
        tabAdapter = new AddOnItemTabAdapter(this);
        LinearLayoutManager tabLinearLayout = new LinearLayoutManager(this);
        // Tabs scroll sideways in a single row.
        tabLinearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(tabLinearLayout);
        rvTab.setHasFixedSize(true);
        rvTab.setNestedScrollingEnabled(false);
        rvTab.setAdapter(tabAdapter);

        rvProduct.setHasFixedSize(true);
        rvProduct.setNestedScrollingEnabled(false);
        itemAdapter = new AddOnItemAdapter(this, this);
        // Passing this registers the activity as load-more listener, so scrolling to the end calls
        // onLoadMore.
        rvProduct.init(itemAdapter, this);
        srl.setOnRefreshListener(refreshlayout -> {
            // Closes the refresh header after a 1000 ms delay; dismissLoadingDialog also finishes
            // it once the reload returns.
            refreshlayout.finishRefresh(1000);
            mPageUtil.reset();
            showLoadingDialog();
            getAddOnItemList();
        });
        // Loading more is turned off on the refresh layout because rvProduct drives paging.
        srl.setEnableLoadMore(false);
    }

    private void getAddOnItemTab() {
        showLoadingDialog();
        // Request code 1 marks the tab-list request.
        getAddOnItemPresentImpl().openCart(this, 1);
    }

    private void getAddOnItemList() {
        if (mPageUtil == null) {
            mPageUtil = new PageUtil();
        }
        // When mPageUtil says the load should be skipped, no request is sent and no callback
        // follows.
        if (mPageUtil.shouldSkipLoad(itemAdapter)) {
            return;
        }
        // Request code 2 marks the product-list request; 15 is the page size.
        getAddOnItemPresentImpl().openOrderConfirm(this, 2
                , minPrice, maxPrice, excludePids, mPageUtil.getPage(), 15);
    }

    private AddOnItemPresenterImpl getAddOnItemPresentImpl() {
        if (addOnItemPresent == null) {
            addOnItemPresent = new AddOnItemPresenterImpl(this);
        }
        return addOnItemPresent;
    }

    @Override
    public void onStart(int HANDLER_WHAT) {

    }

    @Override
    public void onLoadAddOnItemTab(List<AddOnTabEntity> tabEntityList) {
        dismissLoadingDialog();
        // A null or empty tab list leaves the screen as it is and sends no product request.
        if (tabEntityList == null || tabEntityList.isEmpty()) {
            return;
        }
        this.tabEntityList = tabEntityList;
        tabAdapter.setData(tabEntityList);
        // Amount still missing for free postage, compared with each tab's range below.
        Double diff = postageFreePrice - priceTotal;
        for (int i = 0; i < this.tabEntityList.size(); i++) {
            // The loop does not break, so the last matching tab wins. A type-1 tab whose half-open
            // range (min, max] holds diff replaces the type-0 default. Example: diff 39 with a
            // type-1 tab of 30–50 selects that tab, since 39 > 30 and 39 <= 50.
            if (this.tabEntityList.get(i).getType() == 0) {//类型0的tab为默认选择
                minPrice = this.tabEntityList.get(i).getMinPrice();
                maxPrice = this.tabEntityList.get(i).getMaxPrice();
                tabAdapter.selectTab(i);
                selectedItemStr = this.tabEntityList.get(i).getTabName();
            }
            // 根据差价选择对应的tab
            if (diff <= this.tabEntityList.get(i).getMaxPrice()
                    && diff > this.tabEntityList.get(i).getMinPrice()
                    && this.tabEntityList.get(i).getType() == 1) {
                minPrice = this.tabEntityList.get(i).getMinPrice();
                maxPrice = this.tabEntityList.get(i).getMaxPrice();
                tabAdapter.selectTab(i);
                selectedItemStr = this.tabEntityList.get(i).getTabName();
            }
        }
        showLoadingDialog();
        getAddOnItemList();
    }

    @Override
    public void onLoadAddOnItemList(AddOnItemListBaseEntity addOnItemListBaseEntity) {
        dismissLoadingDialog();
        if (addOnItemListBaseEntity == null || addOnItemListBaseEntity.getProducts() == null || addOnItemListBaseEntity.getProducts().isEmpty()) {
            // An empty first page clears the list; an empty later page keeps the rows already
            // shown and only stops further loading.
            if (mPageUtil.getPage() == 1) {
                itemAdapter.setData(new ArrayList<>());
            }
            itemAdapter.setHasMore(false);
            return;
        }
        List<Product> products = addOnItemListBaseEntity.getProducts();
        // Page one replaces the adapter data and records the total page count; later pages are
        // appended.
        if (mPageUtil.getPage() == 1) {
            mPageUtil.setTotalPages(addOnItemListBaseEntity.getTotalPage(), itemAdapter);
            itemAdapter.setData(products);
        } else {
            itemAdapter.addData(products);
        }
        itemAdapter.setHasMore(true);
        mPageUtil.finishLoading();
    }

    @Override
    public void onLoadAdd2ShopCart(String pid, Double price) {
        dismissLoadingDialog();
        showDialog(this, "成功添加到购物车");
        // The first add of an item that is already in the cart also counts its existing quantity.
        // Example: price 20 with map value "2" adds 20 × 3 = 60 and drops the entry, so later adds
        // count 20 each.
        if (itemCountMap != null && itemCountMap.containsKey(pid)) {
            int amount = StringUtil.toInt(itemCountMap.get(pid));
            setPriceTag(price * (amount + 1));
            itemCountMap.remove(pid);
        } else {
            setPriceTag(price);
        }
        EventBus.getDefault().post(new AddOnItemEventBusInfo(pid));
    }

    private void shence(String idPid, int positon) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("PID", idPid);
            jsonObject.put("itemIndex", positon);
            jsonObject.put("tab", selectedItemStr + "");
            // Sends the "clickCOUDANCart" event with pid, list position and tab name; a JSON
            // failure is reported and does not block the add.
            EventTracker.getInstance().track("clickCOUDANCart", jsonObject);
        } catch (JSONException e2) {
            DTReportAPI.reportError(e2, null);
            e2.printStackTrace();
        }
    }

    private void doAddProductsToCart(String pid, double currentPrice, String activityId) {
        CartItemModel mCartItemModel = new CartItemModel();

        CartItemExtInfoModel mInfo = new CartItemExtInfoModel();
        mCartItemModel.setPid(pid);
        // The double becomes a float through its decimal string, so 19.9 becomes 19.9f.
        mCartItemModel.setCurrentPrice(Float.parseFloat("" + currentPrice));
        mCartItemModel.setAmount(1);
        if (!TextUtils.isEmpty(activityId)) {
            mCartItemModel.setActivityId(activityId);
        }
        mCartItemModel.setExtObject(mInfo);
        // 标记购物车内容已变化
        ScreenUtil.needRefreshCart = true;
        // Request code 3 marks the add-to-cart request; the price travels along so
        // onLoadAdd2ShopCart can update the total.
        getAdd2ShopCart(new Gson().toJson(mCartItemModel), currentPrice);
    }


    private void getAdd2ShopCart(String cartItemSave, Double price) {
        getAddOnItemPresentImpl().openProductPage(this, 3, cartItemSave, price);
    }

    private void showLoadingDialog() {
        // The guard keeps overlapping requests from showing the dialog twice.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        // Every callback passes through here, so a pull-to-refresh spinner also stops when its
        // request ends.
        if (srl != null) {
            srl.finishRefresh();
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onFailed(int HANDLER_WHAT) {
        dismissLoadingDialog();
        // Only a failed product-list request (code 2, as sent by getAddOnItemList) changes paging
        // state; other failures just close the dialog.
        if (HANDLER_WHAT == 2) {
            dismissLoadingDialog();
            mPageUtil.decrementPage();
            srl.finishRefresh();
        }
    }

    @Override
    public void onNetWorkError() {
        dismissLoadingDialog();
    }

    @Override
    public void onLoadMore() {
        // Goes through the same skip check as other list loads, using the current price range.
        getAddOnItemList();
    }

    @OnClick({R.id.back, cn.DorteMex.android.R.id.tv_back_2_shopping_car})
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back || id == cn.DorteMex.android.R.id.tv_back_2_shopping_car) {
            finish();
        }
        // The click is recorded for analytics after finish is called for either button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setPriceTag(double selectedProductPrice) {
        // Example: postage-free 99, total 60 and item 20 give diff 19, so the tip shows 19 still
        // missing, and the total becomes 80 for the next call.
        Double diff = postageFreePrice - priceTotal - selectedProductPrice;
        String diffStr = StringUtil.formatPrice(diff);
        SpannableString diffPrice = new SpannableString(diffStr);
        diffPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#df3348")), 0, diffPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // priceTotal changes here, so each call builds on the previous one.
        priceTotal = priceTotal + selectedProductPrice;

        tvPrice.setText(StringUtil.formatPriceSpan(priceTotal + "", 18, 12, "df3348"));
        // A zero or negative difference means the threshold has been reached, so the tip says
        // postage is free.
        if (diff <= 0) {
            tvTip.setText("配送至" + address + "已免邮。");
        } else {
            tvTip.setText("还差");
            tvTip.append(diffPrice);
            tvTip.append("元,配送至" + address + "可免邮");
        }
    }

    // Runs on the main thread because it updates TextViews.
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void eventBusChangeShopCartPrice(AddOnItemEventBusInfo info) {
        if (info == null) {
            return;
        }
        int amount = info.getAmount();
        // A pid still in itemCountMap adds its cart quantity once, then the entry is removed.
        // Example: map "1" plus amount 2 at price 10 adds 30.
        if (itemCountMap != null && itemCountMap.containsKey(info.getProductId())) {
            amount = StringUtil.toInt(itemCountMap.get(info.getProductId())) + amount;
            // Going through Float.toString keeps the float's short decimal form, so 19.9f becomes
            // 19.9 instead of 19.899999618530273.
            BigDecimal allprice = new BigDecimal(Float.toString(info.getProductPrice()));
            setPriceTag(allprice.doubleValue() * amount);
            itemCountMap.remove(info.getProductId());
        }else if (amount==0){
            return;
        }   else {
            BigDecimal allprice = new BigDecimal(Float.toString(info.getProductPrice()));
            setPriceTag(allprice.doubleValue() * amount);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
