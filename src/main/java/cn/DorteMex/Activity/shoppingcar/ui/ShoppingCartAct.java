/*
 * Runs the shopping cart screen: cart rows and a recommendation feed share one RecyclerView, the
 * user picks rows, and the presenter prices that selection so the bottom bar can show totals and a
 * checkout button. The rows are kept in three linked structures. The first holds the displayed
 * rows, the second a deep-copied snapshot used to restore them, and the third the selected rows. A
 * list of selected item ids is also saved to preferences on pause and read back at start.
 * Presenter results arrive through the view contract methods such as processCartListData and
 * processSelectedCartListData, which rebuild the lists and then redraw the adapter and bottom bar.
 * Edit mode swaps checkout for delete and move-to-collection actions, and a bottom dialog lets a
 * row's specification and amount change before the row is written back.
 */
package cn.DorteMex.Activity.shoppingcar.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.PriceModule;
import cn.DorteMex.Activity.AutomotiveProducts.flagship.FlagshipStoreHomeActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Coupon.CouponDialogFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.Activity.home.adapter.UserRecommendPageType;
import cn.DorteMex.Activity.home.adapter.UserRecommendFeedAdapterWrapper;
import cn.DorteMex.Activity.cart.CartItemListener;
import cn.DorteMex.Activity.cart.contract.ShoppingCartContract;
import cn.DorteMex.Activity.cart.contract.UnifyCartContract;
import cn.DorteMex.Activity.shoppingcar.adapter.UnifyShoppingCartAdapter2;
import cn.DorteMex.Activity.shoppingcar.bean.Add2ShoppingCartEventBus;
import cn.DorteMex.Activity.shoppingcar.bean.ServiceInfo;
import cn.DorteMex.Activity.shoppingcar.bean.ShopInfo;
import cn.DorteMex.Activity.shoppingcar.bean.ShoppingCartData;
import cn.DorteMex.Activity.shoppingcar.bean.UnifyCartEntity;
import cn.DorteMex.Activity.shoppingcar.bean.VehicleInfo;
import cn.DorteMex.Activity.shoppingcar.presenter.UnifyShoppingCartPresenterImpl;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.util.ActivityUtil;
import cn.DorteMex.util.DeepCopier;
import cn.DorteMex.util.DialogHelper;
import cn.dortemex.util.Logger;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.util.Util;
import cn.DorteMex.util.config.ConfigHolder;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.widget.CommonTipDialog;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.app.util.helper.BundleHelper;

import tracking.tool.ItemExposeShoppingCartOneTimeTracker;

public class ShoppingCartAct extends
        BaseCommonActivity<ShoppingCartContract.Presenter> implements View.OnClickListener,
        UnifyCartContract.UnifyCartView, UserRecommendFeedAdapterWrapper.ShowToTopListener {
    /**
     * Operation codes passed to checkSelectedList and showFriendlyDialog; checkSelectedList
     * returns false for any value other than ADD or DEL, and showFriendlyDialog treats every value
     * other than DEL as a move to the collection.
     */
    private static final int DEL = 2;
    private static final int ADD = 1;
    private static final int MOVE_2_COLLECTION = 3;
    public static final String TAG = "CART";
    private RecyclerView cart_rv;
    private UserRecommendFeedAdapterWrapper recommendFeedAdapterWrapper;
    private TextView cart_bottom_price_tv;
    private TextView cart_postage_free_tv;
    private TextView tv_move_2_collection;
    private CheckBox cart_bottom_all_selected_cb;
    /**
     * mDialog is the loading dialog made lazily by showDialog; mFriendlyDialog is the confirmation
     * dialog rebuilt on each call to showFriendlyDialog.
     */
    private Dialog mDialog, mFriendlyDialog;
    private TuhuBoldTextView cart_bottom_go_account_btn;
    private TuhuBoldTextView cart_bottom_edit_del;
    private UnifyShoppingCartBottomDialog mProductBottomDialog;//规格选择
    private int mEditingGoodsPosition;//正在规格选择的item position
    /**
     * Rows currently shown by the cart adapter; positions given by adapter callbacks index into
     * this list, so it must stay index-aligned with mBaseAllGoodsList.
     */
    private List<UnifyCartEntity> mAllGoodsList = new ArrayList<>();
    /**
     * Deep copy taken when the cart loads and kept index-aligned with mAllGoodsList; rows are
     * restored from it when select-all is toggled or a row is unchecked.
     */
    private List<UnifyCartEntity> mBaseAllGoodsList = new ArrayList<>();
    /**
     * Rows the user has checked; processSelectedCartListData replaces it wholesale with the
     * presenter's priced copies, and checkSelectedList refuses new rows once it reaches
     * maxSelectedCount.
     */
    private List<UnifyCartEntity> mSelectedGoodsList = new ArrayList<>();
    /**
     * Item ids of selected rows, written to preferences in onPause and used by initSelected to
     * reselect rows after each cart load.
     */
    private List<String> mCacheSelectedItemIdList = new ArrayList<>();
    /**
     * Mirrors the select-all checkbox; it is updated before each programmatic setChecked call so
     * the checkbox listener sees matching values and does not toggle again.
     */
    private boolean isAllChosen = true;
    private Boolean isEditState = false;// 是否是编辑状态
    private String couponRuleGuid;
    private TextView tv_get_coupon;
    private TextView tv_edit_cart;

    private TextView tv_discount_price_tag, tv_discount_price;
    private LinearLayout cart_bottom_all_selected_ll;
    /**
     * False until the first onResume ends, which lets onResume tell the first resume apart from
     * later ones.
     */
    private boolean isResumeRefresh = false;
    private ImageView cart_head_top_left_iv;//购物车返回按钮
    private View cart_bottom_ll;
    private UnifyShoppingCartAdapter2 unifyShoppingCartAdapter;
    /**
     * Product count from the last priced selection, shown in the delete and checkout labels; zero
     * when nothing is selected.
     */
    private int selectGoodsCount;
    /**
     * Limits from the cart response: the most distinct rows that may be selected at once, and the
     * number of rows that are not disabled.
     */
    private int maxSelectedCount;
    private int validCartItemCount;
    /**
     * Records one-time exposure of cart rows; it is bound to the list in initViews, reported in
     * onPause and marked visible on load and on the first resume.
     */
    ItemExposeShoppingCartOneTimeTracker exposeOneTimeTracker = new ItemExposeShoppingCartOneTimeTracker();
    /**
     * Coupons last fetched by the coupon dialog and reused when it reopens; cleared when the cart
     * reloads after a change or after a delete.
     */
    private List<CouponBean> mCouponBeans = null;

    /**
     * Adds or removes a row in the selection and keeps the id cache in step. ADD looks the row up
     * by equals. A row already present is replaced in place. A new row is refused with a tip when
     * the selection is full: with maxSelectedCount 3 and three rows selected, a fourth returns
     * false and nothing changes. DEL removes both the id and the row. The return value tells
     * callers whether a new price request is worth making.
     */
    private boolean checkSelectedList(UnifyCartEntity selectedGoods, int type) {
        String itemId = selectedGoods.getItemId();
        switch (type) {
            case ADD:
                int i = mSelectedGoodsList.indexOf(selectedGoods);
                if (i == -1) {
                    if (mSelectedGoodsList.size() >= maxSelectedCount) {
                        showUnifyTipDialog("超过下单数量限制，不可同时勾选超过" + maxSelectedCount + "个不同商品。", false);
                        return false;
                    }
                    mSelectedGoodsList.add(selectedGoods);
                    // The id may already be cached from a restored selection or an add event, so
                    // it is added only once.
                    if (!mCacheSelectedItemIdList.contains(itemId)) {
                        mCacheSelectedItemIdList.add(itemId);
                    }
                } else {
                    // Replacing keeps the row's place in the selection while swapping in the newer
                    // object, such as the one confirmed in the spec dialog.
                    mSelectedGoodsList.set(i, selectedGoods);
                }
                break;
            case DEL:
                mCacheSelectedItemIdList.remove(itemId);
                mSelectedGoodsList.remove(selectedGoods);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Converts each selected row, in selection order, into the GoodsInfo form that the order
     * confirmation screen receives.
     */
    private List<GoodsInfo> getGoodsList() {
        List<GoodsInfo> mGoodsInfoList = new ArrayList<>();
        for (int i = 0; i < mSelectedGoodsList.size(); i++) {
            UnifyCartEntity goodsEntity = mSelectedGoodsList.get(i);
            GoodsInfo goodsInfo = new GoodsInfo();
            goodsInfo.setItemId(goodsEntity.getItemId());
            goodsInfo.setOrderNum(goodsEntity.getAmount() + "");
            // A row without a positive price falls back to its reference price, so a price of 0
            // sends getReferencePrice instead.
            if (goodsEntity.getPrice() > 0) {
                goodsInfo.setOrderPrice(StringUtils.formatPrice(goodsEntity.getPrice()));
            } else {
                goodsInfo.setOrderPrice(StringUtils.formatPrice(goodsEntity.getReferencePrice()));
            }
            // The pid holds product and variant ids joined by a bar, and splitPid separates them
            // into the product and variant fields.
            Pair p = splitPid(goodsEntity.getPid());
            goodsInfo.setCartItemId(goodsEntity.getItemId());
            goodsInfo.setProductID((String) p.first);
            goodsInfo.setVariantID((String) p.second);
            goodsInfo.setOrderTitle(goodsEntity.getProductName());
            goodsInfo.setProduteImg(goodsEntity.getProductImage());
            goodsInfo.setActivityId(goodsEntity.getActivityId());
            if (goodsEntity.getExtInfo() != null && goodsEntity.getExtInfo().getVehicleInfo() != null) {
                VehicleInfo vehicleInfo = goodsEntity.getExtInfo().getVehicleInfo();
                PriviRaDetailModel mPriviRaDetailModel = new PriviRaDetailModel();
                mPriviRaDetailModel.setVehicleID(StringUtils.nullToEmpty(vehicleInfo.getVehicleId()));
                mPriviRaDetailModel.setVehicleName(StringUtils.nullToEmpty(vehicleInfo.getVehicleName()));
                mPriviRaDetailModel.setBrand(StringUtils.nullToEmpty(vehicleInfo.getBrand()));
                mPriviRaDetailModel.setPaiLiang(StringUtils.nullToEmpty(vehicleInfo.getDisplacement()));
                mPriviRaDetailModel.setNian(StringUtils.nullToEmpty(vehicleInfo.getProductionYear()));
                mPriviRaDetailModel.setLiYangName(StringUtils.nullToEmpty(vehicleInfo.getSalesName()));
                mPriviRaDetailModel.setTID(StringUtils.nullToEmpty(vehicleInfo.getTid()));
                // The same tid value fills both the TID and LiYangID fields of the vehicle model.
                mPriviRaDetailModel.setLiYangID(StringUtils.nullToEmpty(vehicleInfo.getTid()));
                goodsInfo.setmPriviRaDetailModel(mPriviRaDetailModel);
            }
            // A service is attached only when it has a non-empty id; an id of "0" is sent as an
            // empty string, and the quantity is fixed at one.
            if (goodsEntity.getExtInfo() != null && goodsEntity.getExtInfo().getServiceInfo() != null && !StringUtils.isEmpty(goodsEntity.getExtInfo().getServiceInfo().getServiceId())) {
                ServiceInfo serviceInfo = goodsEntity.getExtInfo().getServiceInfo();
                TrieServices trieServices = new TrieServices();
                trieServices.setSeriverID("0".equals(serviceInfo.getServiceId()) ? "" : serviceInfo.getServiceId());
                trieServices.setSeriverNmae(StringUtils.nullToEmpty(serviceInfo.getServiceName()));
                trieServices.setSeriverPrice(StringUtils.formatDouble(serviceInfo.getPrice()));
                trieServices.setSeriverQuantity("1");
                goodsInfo.setmTrieServices(trieServices);
            }
            // The shop is set on the GoodsInfo only when the row carries shop info.
            Shop shop = new Shop();
            if (goodsEntity.getExtInfo() != null && goodsEntity.getExtInfo().getShopInfo() != null) {
                ShopInfo shopInfo = goodsEntity.getExtInfo().getShopInfo();
                shop.setShopId(shopInfo.getShopId() + "");
                shop.setShopName(StringUtils.nullToEmpty(shopInfo.getShopName()));
                goodsInfo.setMshop(shop);
            }
            mGoodsInfoList.add(goodsInfo);
        }
        return mGoodsInfoList;
    }

    // 初始化规格选择对话框
    private void initGuiGeSelectDialog() {
        // Builds the single specification dialog reused for every row. Spec or amount changes ask
        // the presenter for product detail, and processProductDetailSuccess applies the answer to
        // the dialog's bound entity. Confirming writes that entity back into the row that
        // onEditSpec recorded.
        mProductBottomDialog = new UnifyShoppingCartBottomDialog(this, R.layout.car_unify_sku_bottom_dialog);
        mProductBottomDialog.initValue();
        mProductBottomDialog.setListener(new UnifyShoppingCartBottomDialog.CartActionListener() {
            @Override
            public void onCartEntityChanged(UnifyCartEntity goodsEntity) {
                // Detail is requested with the entity's pid, activity id and amount; the final
                // true reaches processProductDetailSuccess as needColorSize, so color and size
                // options are fetched too.
                presenter.loadAdProductDetail(StringUtils.nullToEmpty(goodsEntity.getPid())
                        , StringUtils.nullToEmpty(goodsEntity.getActivityId()), (goodsEntity.getAmount()), true);
            }

            @Override
            public void onAmountChanged(String pid, String activityId, int num) {
                presenter.loadAdProductDetail(pid, activityId, num, true);
            }

            @Override
            public void onConfirm() {
                // Confirming marks the edited row selected and tries to add it to the selection,
                // which the limit may refuse. The row is still written back into both lists at
                // mEditingGoodsPosition, as the same object in each, and the whole selection is
                // priced again.
                if (mProductBottomDialog.getCartEntity() != null) {
                    UnifyCartEntity goodsEntity = mProductBottomDialog.getCartEntity();
                    goodsEntity.setSelected(true);
                    checkSelectedList(goodsEntity, ADD);
                    // 重设id 对应 position
                    mAllGoodsList.set(mEditingGoodsPosition, goodsEntity);
                    mBaseAllGoodsList.set(mEditingGoodsPosition, goodsEntity);
                    // 数量改变 重新算价格
                    presenter.loadSelectedCartList(mSelectedGoodsList);
                }
            }
        });
    }

    /**
     * Looks up the header views. The edit button starts disabled until setBottomViewData sees a
     * non-empty cart, and the coupon button shows only when the config value is "1".
     */
    private void initHead() {
        cart_head_top_left_iv = (ImageView) findViewById(cn.dortemex.thcrashreporter.R.id.btn_top_left);
        tv_get_coupon = (TextView) findViewById(R.id.tv_get_coupon);
        tv_edit_cart = (TextView) findViewById(R.id.tv_edit_cart);
        tv_edit_cart.setVisibility(View.VISIBLE);
        tv_edit_cart.setEnabled(false);
        if (TextUtils.equals(ConfigHolder.config.getCartCouponButton(), "1")) {
            tv_get_coupon.setVisibility(View.VISIBLE);
        } else {
            tv_get_coupon.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the layout, colors the status bar white and then makes it transparent.
     */
    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_shoping_cart);
        setStatusBar(ContextCompat.getColor(this, com.dortemex.ui.R.color.white));
        StatusBarUtil.setTransparent(this);
    }

    @Override
    protected void setUpData() {
        ActivityUtil.init(this);
        // The cart list and the first page of recommendations load independently. Their results
        // arrive through processCartListData and processDradeRexSuccess.
        presenter.loadCartList(true);
        // requestFeeds(false, false) builds the first-page request; onLoadMore passes true as the
        // second argument for later pages, and onResume passes true as the first.
        presenter.loadDradeRex(recommendFeedAdapterWrapper.requestFeeds(false, false));
    }

    /**
     * initHead must run before initListener, which attaches click handlers to the header views it
     * looks up; the spec dialog is built last.
     */
    @Override
    protected void setUpView() {
        initHead();
        initViews();
        initListener();
        initGuiGeSelectDialog();
    }

    /**
     * Hands out the live selection list rather than a copy, so the caller sees later changes.
     */
    @Override
    public List<UnifyCartEntity> getChosenList() {
        return mSelectedGoodsList;
    }

    /**
     * Attaches the selected pids, their amounts as strings and the row count to the clicked view
     * as analytics properties; an empty selection attaches nothing. For two rows with amounts 1
     * and 2, counts is ["1","2"] and itemCount is 2.
     */
    private void logAppClickExtInfo(View view, List<UnifyCartEntity> chosenList) {

        if (chosenList == null || chosenList.isEmpty()) {
            return;
        }

        JSONObject extInfo = new JSONObject();
        try {
            JSONArray pids = new JSONArray();
            JSONArray counts = new JSONArray();
            for (int index = 0; index < chosenList.size(); index++) {
                UnifyCartEntity selectedGoods = chosenList.get(index);
                pids.put(selectedGoods.getPid());
                counts.put(selectedGoods.getAmount()+ "");
            }
            extInfo.put("pids", pids);
            extInfo.put("counts", counts);
            extInfo.put("itemCount", pids.length());

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().setViewProperties(view, extInfo);
    }

    private void initViews() {
        cart_postage_free_tv = (TextView) findViewById(R.id.cart_postage_free_tv);
        cart_bottom_ll = findViewById(R.id.cart_bottom_ll);
        cart_bottom_ll.setVisibility(View.GONE);
        cart_bottom_price_tv = (TextView) findViewById(R.id.cart_bottom_price_tv);
        tv_discount_price_tag = (TextView) findViewById(R.id.tv_discount_price_tag);
        tv_discount_price = (TextView) findViewById(R.id.tv_discount_price);
        tv_move_2_collection = (TextView) findViewById(R.id.tv_move_2_collection);
        cart_bottom_all_selected_ll = (LinearLayout) findViewById(R.id.cart_bottom_all_selected_ll);
        cart_bottom_all_selected_cb = (CheckBox) findViewById(R.id.cart_bottom_all_selected_cb);
        // Reads the saved selection before any cart data arrives, so initSelected can reapply it
        // after the first load.
        isHavingChosenSaved();
        // The checkbox is cleared before its listener is set, so this call cannot start
        // processAllSelected.
        cart_bottom_all_selected_cb.setChecked(false);

        cart_bottom_all_selected_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a state that differs from isAllChosen counts as a user toggle; programmatic
            // setChecked calls update isAllChosen first and pass through without effect.
            if (isChecked != isAllChosen) {
                processAllSelected();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
        cart_bottom_go_account_btn = (TuhuBoldTextView) findViewById(R.id.cart_bottom_go_account_btn);
        cart_bottom_edit_del = (TuhuBoldTextView) findViewById(R.id.cart_bottom_edit_del);

        cart_rv = (RecyclerView) findViewById(R.id.cart_rv);

        // One VirtualLayoutManager lays out the cart adapter first, then the recommendation feed
        // adapters, then the footer.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        cart_rv.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setHasStableIds(true);
        // The cart adapter must exist before it is added to the delegate adapter and bound to the
        // exposure tracker below.
        processUnifyShoppingCarAdapter();
        cart_rv.setAdapter(delegateAdapter);
        recommendFeedAdapterWrapper = new UserRecommendFeedAdapterWrapper(this, UserRecommendPageType.cart, cart_rv, this);

        delegateAdapter.addAdapter(unifyShoppingCartAdapter);
        delegateAdapter.addAdapters(recommendFeedAdapterWrapper.getAdapters());
        delegateAdapter.addAdapter(new FootAdapter(this, this, delegateAdapter));

        // The tracker watches only the cart adapter's layout region and follows the activity
        // lifecycle as an observer.
        exposeOneTimeTracker.bind(cart_rv, unifyShoppingCartAdapter.onCreateLayoutHelper(), false);
        getLifecycle().addObserver(exposeOneTimeTracker);

        SensorsDataAPI.sharedInstance().setViewID(tv_move_2_collection, "cart_move_to_fav");
        SensorsDataAPI.sharedInstance().setViewID(cart_bottom_all_selected_ll, "cart_select_all");
        SensorsDataAPI.sharedInstance().setViewID(cart_bottom_go_account_btn, "cart_go_placeOrder");
        SensorsDataAPI.sharedInstance().setViewID(cart_bottom_edit_del, "cart_delete");
        SensorsDataAPI.sharedInstance().setViewID(tv_edit_cart, "cart_edit_or_complete");
    }

    /**
     * Routes every header and bottom-bar click to onClick.
     */
    private void initListener() {
        tv_move_2_collection.setOnClickListener(this);
        cart_bottom_all_selected_ll.setOnClickListener(this);
        cart_bottom_go_account_btn.setOnClickListener(this);
        cart_bottom_edit_del.setOnClickListener(this);
        cart_head_top_left_iv.setOnClickListener(this);
        tv_edit_cart.setOnClickListener(this);
        tv_get_coupon.setOnClickListener(this);
    }

    /**
     * Handles header and bottom-bar clicks. A fast repeat click is ignored apart from its
     * analytics call. Checkout hands the selection and the current coupon rule id to the
     * presenter. The empty-selection branches return early after their own tracking call, so each
     * click is tracked once.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (StringUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case cn.dortemex.thcrashreporter.R.id.btn_top_left:
                finish();
                break;
            case R.id.tv_edit_cart:
                processEditButtonClick();
                break;
            case R.id.cart_bottom_go_account_btn:
                if (mSelectedGoodsList != null && !mSelectedGoodsList.isEmpty()) {
                    presenter.checkCartAccount(mSelectedGoodsList, couponRuleGuid);
                    logAppClickExtInfo(cart_bottom_go_account_btn, mSelectedGoodsList);
                } else {
                    NotifyMsgHelper.ShowMsg(this, "请先选择商品", false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                break;
            case R.id.cart_bottom_all_selected_ll:
                // performClick toggles the checkbox, and its listener then calls
                // processAllSelected.
                cart_bottom_all_selected_cb.performClick();
                break;
            case R.id.cart_bottom_edit_del:
                if (mSelectedGoodsList == null || mSelectedGoodsList.isEmpty()) {
                    NotifyMsgHelper.ShowMsg(this, "请先选择商品", false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    showFriendlyDialog(DEL);
                    logAppClickExtInfo(cart_bottom_edit_del, mSelectedGoodsList);
                }
                break;
            case R.id.tv_move_2_collection:
                processMoveToCollection();
                logAppClickExtInfo(tv_move_2_collection, mSelectedGoodsList);
                break;
            case R.id.tv_get_coupon:
                sensorLogElementClick();
                // The dialog starts from the cached coupons, and its listener stores the fetched
                // list back so the next open reuses it.
                CouponDialogFragment.newInstance(mCouponBeans)
                        .setGetCouponListListener(couponBeans -> mCouponBeans = couponBeans)
                        .show(getSupportFragmentManager());
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Receives the sticky add-to-cart event on the main thread. A non-empty item id marks the cart
     * as changed so the next onResume reloads it. The id is also added to the cache, unless
     * already present, so initSelected selects the new row. onPause removes the sticky event so it
     * is not handled twice.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Add2ShoppingCartEventBus add2ShoppingCartEventBus) {
        if (add2ShoppingCartEventBus != null) {
            String itemId = add2ShoppingCartEventBus.getItemId();
            if (!TextUtils.isEmpty(itemId)) {
                isItemListChanged = true;
                if (mCacheSelectedItemIdList.contains(itemId)) {
                    return;
                }
                mCacheSelectedItemIdList.add(itemId);
            }
        }
    }

    /**
     * Requests the next recommendation page when the feed reaches its end; the answer arrives in
     * processDradeRexSuccess.
     */
    @Override
    public void onLoadMore() {
        if (presenter != null && recommendFeedAdapterWrapper != null) {
            presenter.loadDradeRex(recommendFeedAdapterWrapper.requestFeeds(false, true));
        }
    }

    /**
     * Saves the selection, reports exposure, pauses the feed and drops the sticky add event.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 保存选中的商品列表
        saveSelectedItemList();
        // Joins the ids with commas, so ["a","b"] is stored as "a,b", matching the split in
        // isHavingChosenSaved. An empty list writes nothing here because saveSelectedItemList has
        // already stored "notFirst".
        if (!mCacheSelectedItemIdList.isEmpty()) {
            String itemIdString = mCacheSelectedItemIdList.get(0);
            for (int i = 1; i < mCacheSelectedItemIdList.size(); i++) {
                itemIdString = itemIdString + "," + mCacheSelectedItemIdList.get(i);
            }
            PreferenceUtil.putString(this, "ShoppingCartSelected", itemIdString, PreferenceUtil.SP_KEY.TH_TABLE);
        }
        logExpose(true);
        if (null != recommendFeedAdapterWrapper) {
            recommendFeedAdapterWrapper.onPause();
        }
        EventBus.getDefault().removeStickyEvent(Add2ShoppingCartEventBus.class);
    }

    /**
     * Set by onEvent and cleared by the next onResume, which uses it to decide whether the cart
     * list is reloaded.
     */
    private boolean isItemListChanged = false;

    /**
     * The first resume after creation only marks the list visible for exposure, because setUpData
     * already started both loads. Later resumes reload the cart only when an add event arrived,
     * clearing cached coupons first, and always refresh the recommendation feed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isResumeRefresh) {
            if (isItemListChanged) {
                mCouponBeans = null;
                presenter.loadCartList(true);
                isItemListChanged = false;
            }
            presenter.loadDradeRex(recommendFeedAdapterWrapper.requestFeeds(true, false));
            if (null != recommendFeedAdapterWrapper) {
                recommendFeedAdapterWrapper.refreshExposureTracker();
            }
        } else {
            logExpose(false);
        }
        isResumeRefresh = true;
    }

    /**
     * Dismisses a still-showing loading dialog and unregisters from the event bus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    ////////全选
    private void processAllSelected() {
        // Toggles between no selection and selecting every enabled row. Clearing restores rows
        // from the snapshot and zeroes the bottom bar without a price request. Selecting is
        // refused with a tip when there are more enabled rows than allowed; 25 valid rows against
        // a limit of 20 keeps the box unchecked. Otherwise every enabled row in a fresh copy is
        // selected, and the presenter prices the selection.
        if (isAllChosen) {
            isAllChosen = false;
            cart_bottom_all_selected_cb.setChecked(false);
            mSelectedGoodsList.clear();
            mCacheSelectedItemIdList.clear();
            // The displayed rows, with every change made since the load, are replaced by fresh
            // copies of the snapshot.
            mAllGoodsList = DeepCopier.copyList(mBaseAllGoodsList);
            setCartData(null);
            unifyShoppingCartAdapter.replaceItems(mAllGoodsList);
            unifyShoppingCartAdapter.notifyDataSetChanged();
        } else {
            if (validCartItemCount > maxSelectedCount) {
                showUnifyTipDialog("超过下单数量限制，不可同时勾选超过" + maxSelectedCount + "个不同商品。", false);
                isAllChosen = false;
                cart_bottom_all_selected_cb.setChecked(false);
                return;
            }
            isAllChosen = true;
            cart_bottom_all_selected_cb.setChecked(true);
            mCacheSelectedItemIdList.clear();
            mSelectedGoodsList.clear();
            mAllGoodsList = DeepCopier.copyList(mBaseAllGoodsList);
            for (UnifyCartEntity goods : mAllGoodsList) {
                if (!goods.isDisabled()) {
                    goods.setSelected(true);
                    mCacheSelectedItemIdList.add(goods.getItemId());
                    mSelectedGoodsList.add(goods);
                }
            }
            presenter.loadSelectedCartList(mSelectedGoodsList);
            unifyShoppingCartAdapter.replaceItems(mAllGoodsList);
            unifyShoppingCartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Drops every disabled row from both lists and deletes those ids on the server. needReload is
     * false because initSelected and select-all both skip disabled rows, so the totals need no new
     * price request.
     */
    private void processClearLoseEffectGoods() {
        if(unifyShoppingCartAdapter == null){
            return;
        }
        List<String> loseItemIds = new ArrayList<>();
        Iterator<UnifyCartEntity> iterator = mAllGoodsList.iterator();
        while (iterator.hasNext()) {
            UnifyCartEntity next = iterator.next();
            if (next.isDisabled()) {
                loseItemIds.add(next.getItemId());
                mBaseAllGoodsList.remove(next);
                iterator.remove();
            }
        }
        unifyShoppingCartAdapter.replaceItems(mAllGoodsList);
        presenter.deleteCartItems(loseItemIds, false);
    }

    /**
     * An empty cart forces list mode and disables the edit and checkout buttons. Otherwise the
     * first press enters edit mode, hiding coupon and checkout and showing delete and
     * move-to-collection. The second press leaves edit mode at once when nothing is selected. With
     * a selection it sends that to modifyCartGoods, and edit mode ends only when
     * unifyModifySuccess calls back.
     */
    private void processEditButtonClick() {
        if (mAllGoodsList == null || mAllGoodsList.isEmpty()) {
            isEditState = false;
            tv_edit_cart.setText("编辑");
            tv_edit_cart.setEnabled(false);
            cart_bottom_go_account_btn.setEnabled(false);
            tv_get_coupon.setVisibility(View.GONE);
            unifyShoppingCartAdapter.setEditMode(isEditState);
            tv_move_2_collection.setVisibility(View.GONE);
            cart_bottom_edit_del.setVisibility(View.GONE);
            cart_bottom_go_account_btn.setVisibility(View.VISIBLE);
        } else {
            if (isEditState) {
                if (mSelectedGoodsList.isEmpty()) {
                    processListState();
                } else {
                    presenter.modifyCartGoods(mSelectedGoodsList);
                }
            } else {
                isEditState = true;
                tv_edit_cart.setText("完成");
                tv_get_coupon.setVisibility(View.GONE);
                unifyShoppingCartAdapter.setEditMode(isEditState);
                tv_move_2_collection.setVisibility(View.VISIBLE);
                cart_bottom_edit_del.setVisibility(View.VISIBLE);
                cart_bottom_go_account_btn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the bar to list mode; the coupon button comes back only when the config value is
     * "1".
     */
    private void processListState() {
        isEditState = false;
        tv_edit_cart.setText("编辑");
        if (TextUtils.equals(ConfigHolder.config.getCartCouponButton(), "1")) {
            tv_get_coupon.setVisibility(View.VISIBLE);
        }
        unifyShoppingCartAdapter.setEditMode(isEditState);
        tv_move_2_collection.setVisibility(View.GONE);
        cart_bottom_edit_del.setVisibility(View.GONE);
        cart_bottom_go_account_btn.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the bottom bar from a priced selection, or resets it to zero when the argument or its
     * price detail is null.
     */
    private void setCartData(ShoppingCartData cartData) {
        if (null != cartData && cartData.getPriceDetail() != null) {
            String totalAmount = StringUtils.formatDouble(cartData.getPriceDetail().getTotalPrice());
            cart_bottom_price_tv.setText(StringUtils.priceSpan(totalAmount, 24, 14, "#ff270a"));
            couponRuleGuid = StringUtils.nullToEmpty(cartData.getPriceDetail().getCouponRuleGuid());
            // A negative promotion total is shown as a discount using its absolute value, so -12.5
            // is displayed from 12.5 after the yen sign.
            if (cartData.getPriceDetail().getTotalProPrice() < 0) {
                tv_discount_price_tag.setVisibility(View.VISIBLE);
                tv_discount_price.setText(BundleHelper.newBuilder("¥").append(StringUtils.formatDouble(Math.abs(cartData.getPriceDetail().getTotalProPrice()))).toString());
            } else {
                tv_discount_price_tag.setVisibility(View.GONE);
                tv_discount_price.setText("");
            }
            if (StringUtils.isEmpty(cartData.getShippingDesc())) {
                cart_postage_free_tv.setVisibility(View.GONE);
            } else {
                cart_postage_free_tv.setVisibility(View.VISIBLE);
                cart_postage_free_tv.setText(cartData.getShippingDesc());
            }
            selectGoodsCount = cartData.getProductCount();
            // With fewer selected rows than valid rows, such as 3 of 5, the select-all box is
            // cleared. isAllChosen is set first so the checkbox listener ignores the change.
            if (mSelectedGoodsList.size() < validCartItemCount) {
                isAllChosen = false;
                cart_bottom_all_selected_cb.setChecked(false);
            } else {
                isAllChosen = true;
                cart_bottom_all_selected_cb.setChecked(true);
            }
        } else {
            cart_bottom_price_tv.setText(StringUtils.priceSpan("0", 24, 14, "#ff270a"));
            tv_discount_price_tag.setVisibility(View.GONE);
            tv_discount_price.setText("");
            couponRuleGuid = "";
            cart_postage_free_tv.setVisibility(View.GONE);
            selectGoodsCount = 0;
            isAllChosen = false;
            cart_bottom_all_selected_cb.setChecked(false);
        }
        // Both branches end here, so the labels always show the current selectGoodsCount.
        setAccountViewData();
    }

    /**
     * Writes selectGoodsCount into the delete and checkout labels, so a count of 3 ends each label
     * with (3); checkout switches to its coupon wording when a coupon rule id is present.
     */
    private void setAccountViewData() {
        BundleHelper.appendAndSetText(BundleHelper.newBuilder("删除("), String.valueOf(selectGoodsCount), ")", cart_bottom_edit_del);
        if (StringUtils.isEmpty(couponRuleGuid)) {
            BundleHelper
                    .appendAndSetText(BundleHelper.newBuilder("结算("), String.valueOf(selectGoodsCount), ")", cart_bottom_go_account_btn);
        } else {
            BundleHelper
                    .appendAndSetText(BundleHelper.newBuilder("领券结算("), String.valueOf(selectGoodsCount), ")", cart_bottom_go_account_btn);
        }
    }

    /**
     * Shows or hides the bottom bar for an empty or non-empty cart. The empty case also leaves
     * edit mode and resets the checkout label to a zero count. The non-empty case shows the coupon
     * button again only outside edit mode and when the config allows it.
     */
    private void setBottomViewData(boolean empty) {
        if (empty) {
            cart_bottom_ll.setVisibility(View.GONE);
            tv_edit_cart.setEnabled(false);
            tv_edit_cart.setVisibility(View.GONE);
            tv_get_coupon.setVisibility(View.GONE);
            isEditState = false;
            tv_edit_cart.setText("编辑");
            unifyShoppingCartAdapter.setEditMode(isEditState);
            cart_bottom_go_account_btn.setText("结算(0)");
        } else {
            cart_bottom_ll.setVisibility(View.VISIBLE);
            tv_edit_cart.setEnabled(true);
            tv_edit_cart.setVisibility(View.VISIBLE);
            if (TextUtils.equals(ConfigHolder.config.getCartCouponButton(), "1") && !isEditState) {
                tv_get_coupon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Asks for confirmation before deleting or moving the selected rows, replacing any dialog
     * already open. On confirm every row flagged selected leaves both lists and the adapter at
     * once, before the server answers. Delete passes needReload true, so processDeleteCartSuccess
     * reprices what remains; any other type calls moveChosenToCollect with the current user id.
     */
    public void showFriendlyDialog(final int mType) {
        if (mFriendlyDialog != null) {
            mFriendlyDialog.dismiss();
            mFriendlyDialog = null;
        }
        mFriendlyDialog = new Dialog(this, R.style.MyDialogStyleBottomtishi);
        mFriendlyDialog.setContentView(R.layout.layout_shopping_car_delete);
        TextView msg_point = (TextView) mFriendlyDialog.findViewById(R.id.car_delete_point);
        if (mType == DEL) {
            msg_point.setText("确认删除选中的商品吗？");
        } else {
            msg_point.setText("确认将选中的商品移入收藏夹吗？");
        }
        Button dialog_sure_button = (Button) mFriendlyDialog.findViewById(R.id.btn_dialog_ensure);
        Button dialog_cancel_button = (Button) mFriendlyDialog.findViewById(R.id.btn_dialog_cancel);
        dialog_sure_button.setOnClickListener(v -> {
            List<String> deleteItems = new ArrayList<>();
            Iterator<UnifyCartEntity> iterator = mAllGoodsList.iterator();
            while (iterator.hasNext()) {
                UnifyCartEntity next = iterator.next();
                if (next.isSelected()) {
                    deleteItems.add(next.getItemId());
                    mBaseAllGoodsList.remove(next);
                    iterator.remove();
                }
            }
            unifyShoppingCartAdapter.replaceItems(mAllGoodsList);
            if (mType == DEL) {
                presenter.deleteCartItems(deleteItems, true);
            } else {
                presenter.moveChosenToCollect(UserUtil.getInstance().getUserId(this));
            }
            mFriendlyDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog_cancel_button.setOnClickListener(v -> {
            mFriendlyDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (mFriendlyDialog != null && !mFriendlyDialog.isShowing()) {
            mFriendlyDialog.show();
        }
    }

    /**
     * Opens order confirmation with the selected rows as GoodsInfo, wrapped in a HashMap under the
     * key "Goods" together with flags marking the cart as the source; an empty selection only
     * shows a tip.
     */
    @Override
    public void canSubmit() {
        Intent intent = new Intent(this, OrderConfirmUI.class);
        HashMap<String, Object> map = new HashMap<String, Object>();
        List<GoodsInfo> list = getGoodsList();
        Logger.info("list:>>>" + list.toString());
        if (list.size() > 0) {
            map.put("Goods", list);
            intent.putExtra("Goods", map);
            intent.putExtra("isShoppingCar", true);
            intent.putExtra("orderType", "ChePing");
            intent.putExtra("ShoppingCarUI", true);
            intent.putExtra("type", 5);

            startActivity(intent);
        } else {
            NotifyMsgHelper.ShowMsg(this, "请先选择商品", false);
        }
    }

    // for shopping car resotre and save
    private boolean isHavingChosenSaved() {
        // Restores cached ids from preferences. With no saved value, nothing changes and false is
        // returned. "notFirst" means the last save had no selection, so the cache is cleared. Any
        // other value is split on commas, so "a,b" gives ["a","b"]. Both saved cases clear
        // isAllChosen.
        String chosenSaved = PreferenceUtil.getString(this, "ShoppingCartSelected", null, PreferenceUtil.SP_KEY.TH_TABLE);
        if (chosenSaved != null) {
            if (!chosenSaved.equals("notFirst")) {
                mCacheSelectedItemIdList.clear();
                String[] itemIdArray = chosenSaved.split(",");
                Collections.addAll(mCacheSelectedItemIdList, itemIdArray);
            } else {
                mCacheSelectedItemIdList.clear();
            }
            isAllChosen = false;
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the id cache from the rows flagged selected and stores the "notFirst" marker when
     * none are selected; onPause writes the non-empty case itself.
     */
    private void saveSelectedItemList() {
        mCacheSelectedItemIdList.clear();
        if (mAllGoodsList == null) {
            PreferenceUtil.putString(this, "ShoppingCartSelected", "notFirst", PreferenceUtil.SP_KEY.TH_TABLE);
            return;
        }
        for (int i = 0; i < mAllGoodsList.size(); i++) {
            UnifyCartEntity goods = mAllGoodsList.get(i);
            if (goods.isSelected()) {
                mCacheSelectedItemIdList.add(goods.getItemId());
            }
        }
        if (mCacheSelectedItemIdList.isEmpty()) {
            PreferenceUtil.putString(this, "ShoppingCartSelected", "notFirst", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    /**
     * Receives the cart list from the presenter. An empty or null answer clears the rows and hides
     * the bar. Otherwise the answer becomes the displayed rows, a deep copy becomes the snapshot,
     * the limits are read and cached ids are reapplied. Without a selection the rows show with
     * zero totals. With one, the presenter prices it and processSelectedCartListData redraws.
     */
    @Override
    public void processCartListData(ShoppingCartData shoppingCartData) {
        if (shoppingCartData == null || shoppingCartData.getItems() == null || shoppingCartData.getItems().isEmpty()) {
            if (null != mAllGoodsList) {
                mAllGoodsList.clear();
            }
            unifyShoppingCartAdapter.setData(null);
            setBottomViewData(true);
            return;
        }
        mAllGoodsList = shoppingCartData.getItems();
        // The snapshot is copied before initSelected sets flags, so it keeps each row's flags as
        // received.
        mBaseAllGoodsList = DeepCopier.copyList(mAllGoodsList);
        setBottomViewData(false);
        maxSelectedCount = shoppingCartData.getMaxSelectedCount();
        validCartItemCount = shoppingCartData.getValidCartItemCount();
        // initSelected compares against maxSelectedCount, so the limits must be read first.
        initSelected();

        if (mSelectedGoodsList.isEmpty()) {
            unifyShoppingCartAdapter.replaceItems(mAllGoodsList);
            setCartData(null);
        } else {
            presenter.loadSelectedCartList(mSelectedGoodsList);
        }
        logExpose(false);
    }

    /**
     * Selects the enabled rows whose ids are cached and unselects every other row, disabled ones
     * included. If more ids are cached than allowed, such as 21 against a limit of 20, the cache
     * and selection are both dropped. isAllChosen becomes true only when the cached count equals
     * the limit.
     */
    private void initSelected() {
        if (!mCacheSelectedItemIdList.isEmpty()) {
            if (mCacheSelectedItemIdList.size() > maxSelectedCount) {
                isAllChosen = false;
                mSelectedGoodsList.clear();
                mCacheSelectedItemIdList.clear();
            } else {
                if (mCacheSelectedItemIdList.size() == maxSelectedCount) {
                    isAllChosen = true;
                } else {
                    isAllChosen = false;
                }
                mSelectedGoodsList.clear();
                for (UnifyCartEntity goods : mAllGoodsList) {
                    if (!goods.isDisabled()) {
                        if (mCacheSelectedItemIdList.contains(goods.getItemId())) {
                            goods.setSelected(true);
                            mSelectedGoodsList.add(goods);
                        } else {
                            goods.setSelected(false);
                        }
                    } else {
                        goods.setSelected(false);
                    }
                }
            }
        } else {
            isAllChosen = false;
        }
    }

    /**
     * Creates the cart adapter with callbacks that keep the displayed rows, the snapshot, the
     * selection and the id cache in step with row actions.
     */
    private void processUnifyShoppingCarAdapter() {
        unifyShoppingCartAdapter = new UnifyShoppingCartAdapter2(this, new CartItemListener() {
            @Override
            public void onItemClick(UnifyCartEntity cartEntity, int position) {
                // Opens the product detail page using the product and variant ids split from the
                // row's pid, after logging the click.
                Intent intent = new Intent(context,
                        AutomotiveProductsDetialUI.class);
                intent.putExtra("type", "5");
                Pair p = splitPid(cartEntity.getPid());
                intent.putExtra("ProductID", (String) p.first);
                intent.putExtra("sourceFrom", "cart");
                intent.putExtra("VariantID", (String) p.second);
                intent.putExtra("activityId", cartEntity.getActivityId());
                sensorClickListing(cartEntity, position, "查看商品详情");
                startActivity(intent);
            }

            @Override
            public void onFlagshipStoreClick(UnifyCartEntity cartEntity, int position) {
                // Nothing opens when the flagship store brand is empty.
                if (TextUtils.isEmpty(cartEntity.getExtInfo().getFlagshipStoreInfo().getBrand())) {
                    return;
                }
                Intent intent = new Intent(ShoppingCartAct.this, FlagshipStoreHomeActivity.class);
                intent.putExtra("brand", cartEntity.getExtInfo().getFlagshipStoreInfo().getBrand());
                sensorClickListing(cartEntity, position, "点击旗舰店");
                startActivity(intent);
            }

            @Override
            public void onItemOptionClick(UnifyCartEntity cartEntity, int position) {
            }

            // Reads the row's selected flag as its new state, after taking a snapshot copy of the
            // row. Checking adds the row; if the limit refuses it, the flag is cleared and the row
            // is redrawn without a price request. Unchecking puts the snapshot copy back into the
            // displayed list, dropping any priced state, and removes the row from the selection.
            @Override
            public void onItemCheckChanged(UnifyCartEntity cartEntity, int position) {

                if (cartEntity != null) {
                    sensorClickListing(cartEntity, position, "checkBox");
                    UnifyCartEntity deepCartCopy = (UnifyCartEntity) DeepCopier.serializeCopy(mBaseAllGoodsList.get(position));
                    boolean selected = cartEntity.isSelected();
                    boolean needReload = true;
                    if (selected) {
                        needReload = checkSelectedList(cartEntity, ADD);
                        if (!needReload) {
                            cartEntity.setSelected(false);
                        }
                    } else {
                        mAllGoodsList.set(position, deepCartCopy);
                        checkSelectedList(cartEntity, DEL);
                    }
                    // An empty selection needs no price request, so the bar is zeroed locally.
                    if (mSelectedGoodsList.isEmpty()) {
                        unifyShoppingCartAdapter.notifyItemChanged(position, deepCartCopy);
                        setCartData(null);
                    } else {
                        if (needReload) {
                            presenter.loadSelectedCartList(mSelectedGoodsList);
                        } else {
                            unifyShoppingCartAdapter.notifyItemChanged(position, deepCartCopy);
                        }
                    }
                }
            }

            // Redraws the row, makes sure it is in the selection subject to the limit, and
            // reprices the whole selection.
            @Override
            public void onAmountChanged(int position, int amount) {
                unifyShoppingCartAdapter.notifyItemChanged(position);
                UnifyCartEntity goodsEntity = mAllGoodsList.get(position);
                checkSelectedList(goodsEntity, ADD);
                presenter.loadSelectedCartList(mSelectedGoodsList);
            }

            // Records the position for the dialog's onConfirm, binds the row to the dialog and
            // requests its product detail, which processProductDetailSuccess handles.
            @Override
            public void onEditSpec(int position, UnifyCartEntity cart) {
                mEditingGoodsPosition = position;
                mProductBottomDialog.bindCartEntity(cart);

                mProductBottomDialog.show();
                presenter.loadAdProductDetail(cart.getPid(), cart.getActivityId(), cart.getAmount(), true);
            }

            @Override
            public void onClearInvalidGoods() {
                processClearLoseEffectGoods();
            }

            // Removes the row at this position from the selection, the id cache and both row
            // lists, which must share indices. Its split ids, activity id and item id then go to
            // presenter.moveToCart for the current user.
            @Override
            public void onItemMoved(int position) {

                UnifyCartEntity goodsEntity = mAllGoodsList.get(position);

                Pair p = splitPid(goodsEntity.getPid());
                String pid = (String) p.first;
                String vid = (String) p.second;
                String itemId = goodsEntity.getItemId();
                String activityId = goodsEntity.getActivityId();
                if (mSelectedGoodsList.contains(goodsEntity)) {
                    mSelectedGoodsList.remove(goodsEntity);
                }
                mCacheSelectedItemIdList.remove(itemId);
                mAllGoodsList.remove(position);
                mBaseAllGoodsList.remove(position);
                unifyShoppingCartAdapter.replaceItems(mAllGoodsList);
                presenter.moveToCart(UserUtil.getInstance().getUserId(ShoppingCartAct.this), pid, vid, activityId, itemId);
            }

            // Deletes one row on the server; a row without an item id is ignored. needReload is
            // set only for a selected row, because the totals depend only on the selection.
            @Override
            public void remove(int index) {
                UnifyCartEntity goodsEntity = mAllGoodsList.get(index);
                String itemId = goodsEntity.getItemId();
                if (TextUtils.isEmpty(itemId)) {
                    return;
                }
                mCacheSelectedItemIdList.remove(itemId);
                boolean needReload = false;
                if (mSelectedGoodsList.contains(goodsEntity)) {
                    needReload = true;
                    mSelectedGoodsList.remove(goodsEntity);
                }

                mAllGoodsList.remove(index);
                mBaseAllGoodsList.remove(index);
                unifyShoppingCartAdapter.replaceItems(mAllGoodsList);
                List<String> delItems = new ArrayList<>();
                delItems.add(goodsEntity.getItemId());
                presenter.deleteCartItems(delItems, needReload);
            }
        });
    }

    /**
     * Sends an element_click event for the coupon button; on a JSON error the message is logged
     * and no event is sent.
     */
    private void sensorLogElementClick() {
        try {
            JSONObject object = new JSONObject();
            object.put("url", "/cart");
            object.put("elementId", "cart_couponButton");
            object.put("elementContent", "领券");
            object.put("elementType", "button");
            EventTracker.getInstance().track("element_click", object);
        } catch (JSONException e) {
            Logger.error(e.getMessage(), e);
        }
    }

    /**
     * With true, reports the exposures gathered for this page URL; with false, marks the list
     * visible so exposure is collected again.
     */
    private void logExpose(boolean upload) {
        if (null == exposeOneTimeTracker) {
            return;
        }
        if (upload) {
            exposeOneTimeTracker.reportListing(this.getPvUrl());
        } else {
            exposeOneTimeTracker.onVisibleChanged(true);
        }
    }

    /**
     * Sends a clickListing event with the row's pid, name, index and click area. Flagship store
     * fields are added only when the store name is non-empty, and the current car's details only
     * when a car is set.
     */
    private void sensorClickListing(UnifyCartEntity cartEntity, int position, String area) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageUrl", "/cart");
            object.put("itemIdStr", StringUtils.nullToEmpty(cartEntity.getPid()));
            object.put("itemName", StringUtils.nullToEmpty(cartEntity.getProductName()));
            JSONObject itemExt = new JSONObject();
            if (cartEntity.getExtInfo() != null && cartEntity.getExtInfo().getFlagshipStoreInfo() != null
                    && !StringUtils.isEmpty(cartEntity.getExtInfo().getFlagshipStoreInfo().getFlagshipStoreName())) {
                itemExt.put("flagshopName", StringUtils.nullToEmpty(cartEntity.getExtInfo().getFlagshipStoreInfo().getFlagshipStoreName()));
                itemExt.put("flagShopBrand", StringUtils.nullToEmpty(cartEntity.getExtInfo().getFlagshipStoreInfo().getBrand()));
            }
            // itemExt is sent as a JSON string rather than a nested object.
            object.put("itemExt", StringUtils.nullToEmpty(itemExt.toString()));
            object.put("clickArea", StringUtils.nullToEmpty(area));
            object.put("itemIndex", position);
            PriviRaDetailModel carVehicle = ModelsManager.getInstance().getCurrentCar();
            if (carVehicle != null) {
                ModelsManager.getInstance().putCarInfo(object, carVehicle);
                object.put("tid", StringUtils.nullToEmpty(carVehicle.getTID()));
                object.put("tireSpec", StringUtils.nullToEmpty(carVehicle.getSpecialPeltaVik()));
                object.put("mileage", StringUtils.nullToEmpty(carVehicle.getTripDistance()));
            }
            EventTracker.getInstance().track("clickListing", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 拆分pidVid
     */
    private Pair splitPid(String pidVid) {
        // Splits a product|variant pid, so "P1|V2" gives (P1, V2) and "P1" gives (P1, ""); an
        // empty value gives two empty strings, and parts after a second bar are dropped.
        Pair p;
        if (StringUtils.isEmpty(pidVid)) {
            p = new Pair<String, String>("", "");
        } else {
            String[] keys = pidVid.split("\\|");
            if (keys.length > 1) {
                p = new Pair<String, String>(keys[0], keys[1]);
            } else {
                p = new Pair<String, String>(keys[0], "");
            }
        }
        return p;
    }

    /**
     * Sets the wrapper's loading flag after a failed feed request; only a successful first-page
     * answer clears it again.
     */
    @Override
    public void processDradeRexError() {
        recommendFeedAdapterWrapper.loading = true;
    }

    /**
     * An empty page marks the feed as finished. Otherwise the rank id and items are appended, and
     * the exposure refresh is posted so it runs after the new items are laid out.
     */
    @Override
    public void processDradeRexSuccess(UserRecommendFeedBean userRecommendFeedBean) {
        if (userRecommendFeedBean == null || userRecommendFeedBean.getRecommendFeedList() == null || userRecommendFeedBean.getRecommendFeedList()
                .isEmpty()) {
            recommendFeedAdapterWrapper.setNoMoreData(true);
            return;
        }
        if (userRecommendFeedBean.getPageIndex() == 1) {
            recommendFeedAdapterWrapper.loading = false;
        }
        recommendFeedAdapterWrapper.setRankId(userRecommendFeedBean.getRankId());
        recommendFeedAdapterWrapper.appendFeeds(userRecommendFeedBean.getRecommendFeedList());
        cart_rv.post(() -> recommendFeedAdapterWrapper.refreshExposureTracker());
    }

    /**
     * Shows or hides a loading dialog created on first use; nothing happens while the activity is
     * invalid.
     */
    @Override
    public void showDialog(boolean show) {
        if (mDialog == null) {
            mDialog = DialogHelper.createLoadingDialog(this);
        }
        if (mDialog != null && !Util.isActivityInvalid(this)) {
            if (show) {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            } else {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }
    }

    /**
     * Disables checkout while the presenter checks the selection, so another tap cannot start a
     * second check.
     */
    @Override
    public void processCheckingAccount(boolean checking) {
        cart_bottom_go_account_btn.setEnabled(!checking);
    }

    /**
     * Shows a tip dialog; an empty tip shows nothing. When needRequest is true, the cart list
     * reloads after the dialog is dismissed.
     */
    @Override
    public void showUnifyTipDialog(String tip, boolean needRequest) {
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        Dialog dialog = new CommonTipDialog.Builder(this)
                .setText(tip)
                .create();

        dialog.setOnDismissListener(dialog1 -> {
            if (needRequest) {
                presenter.loadCartList(true);
            }
        });

        dialog.show();
    }

    /**
     * Leaves edit mode once the presenter reports that the modification succeeded.
     */
    @Override
    public void unifyModifySuccess() {
        processListState();
    }

    /**
     * Creates the presenter with this activity as its view.
     */
    @Override
    protected ShoppingCartContract.Presenter createPresenter() {
        return new UnifyShoppingCartPresenterImpl(this);
    }

    @Override
    public void showToTop(boolean show) {
    }

    /**
     * Subtracts the deleted rows from the valid count, so 10 valid rows less 2 deleted leaves 8
     * for the select-all comparison. Cached coupons are cleared, and the selection is repriced
     * when asked.
     */
    @Override
    public void processDeleteCartSuccess(int deleteCount, boolean needReload) {
        mCouponBeans = null;
        validCartItemCount = validCartItemCount - deleteCount;
        if (needReload) {
            presenter.loadSelectedCartList(mSelectedGoodsList);
        }
    }

    /**
     * Takes the presenter's priced copies as the new selection. Each displayed row is replaced by
     * the priced row with the same item id, marked selected, so both lists share those objects. An
     * empty or null answer clears the selection and zeroes the bar.
     */
    @Override
    public void processSelectedCartListData(ShoppingCartData cartData) {
        if (cartData != null && cartData.getItems() != null && !cartData.getItems().isEmpty()) {
            mSelectedGoodsList = cartData.getItems();
            for (int i = 0; i < mAllGoodsList.size(); i++) {
                UnifyCartEntity allGoods = mAllGoodsList.get(i);
                for (int j = 0; j < mSelectedGoodsList.size(); j++) {
                    UnifyCartEntity selectedGoods = mSelectedGoodsList.get(j);
                    if (allGoods.getItemId().equals(selectedGoods.getItemId())) {
                        selectedGoods.setSelected(true);
                        mAllGoodsList.set(i, selectedGoods);
                    } else {
                        allGoods.setSelected(false);
                    }
                }
            }
            unifyShoppingCartAdapter.replaceItems(mAllGoodsList);
            setCartData(cartData);
            return;
        }

        mSelectedGoodsList = new ArrayList<>();
        unifyShoppingCartAdapter.replaceItems(mAllGoodsList);
        setCartData(null);
    }

    /**
     * Shows a confirmation before moving the selection; an empty selection only shows a tip.
     */
    private void processMoveToCollection() {
        if (mSelectedGoodsList.size() > 0) {
            showFriendlyDialog(MOVE_2_COLLECTION);
        } else {
            NotifyMsgHelper.ShowMsg(this, "请先选择", false);
        }
    }

    /**
     * Passes the color and size options to the spec dialog.
     */
    @Override
    public void processColorSizeSuccess(@NonNull ColorSizeData data) {
        if (mProductBottomDialog != null) {
            mProductBottomDialog.bindColorSizeData(data);
        }
    }

    /**
     * Updates the entity bound to the spec dialog from the detail answer; the displayed rows
     * change only when the dialog is confirmed. The first image becomes the product image. The
     * activity id follows the flash sale or is cleared, and the price fields follow the price
     * module when one is present.
     */
    @Override
    public void processProductDetailSuccess(@NonNull CarAdProductEntity result, FlashSale flashSale, PriceModule priceModule, boolean needColorSize) {
        if (mProductBottomDialog == null || mProductBottomDialog.getCartEntity() == null) {
            return;
        }
        UnifyCartEntity cartEntity = mProductBottomDialog.getCartEntity();

        ArrayList<String> urls = (ArrayList<String>) result.getImages();
        if (null != urls && urls.size() > 0) {
            mProductBottomDialog.setImageUrls(urls);
            cartEntity.setProductImage(StringUtils.nullToEmpty(urls.get(0)));
        }

        if (flashSale == null) {
            cartEntity.setActivityId("");
        } else {
            cartEntity.setActivityId(StringUtils.nullToEmpty(flashSale.getActivityID()));
        }
        if (priceModule != null) {
            cartEntity.setPrice(StringUtils.toDouble(priceModule.getTakePrice()));
            cartEntity.setPriceLabel(StringUtils.nullToEmpty(priceModule.getTakePriceDesc()));
            cartEntity.setPriceLevel(priceModule.getPriceLevel());
        }

        if(mProductBottomDialog != null) {
            mProductBottomDialog.bindFlashSale(flashSale);
            mProductBottomDialog.setSelection(result.getProductColor(), result.getProductSize());
        }

        // The pid from the answer replaces the old one, so later detail and color or size requests
        // use it.
        String pid = result.getPid();
        cartEntity.setPid(pid);

        // Color and size options are fetched for the new pid and activity id only when asked; the
        // answer arrives in processColorSizeSuccess.
        if (needColorSize) {
            presenter.loadColorSize(pid, cartEntity.getActivityId());
        }
    }
}
