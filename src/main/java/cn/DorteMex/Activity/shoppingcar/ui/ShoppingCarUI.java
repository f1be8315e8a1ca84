/*
 * Shopping-cart screen that loads the user's cart through a presenter and shows cart rows, a
 * recommendation feed and a footer in one virtual-layout list. It keeps item selection, the
 * checkout count, the total price and the free-shipping bar in step with that data. The presenter
 * answers through view callbacks. processShoppingCartInit and processShoppingCartRefresh replace
 * mAllGoodsList, reapply the saved selection and request the delivery fee. processPostageFreePrice
 * then rebuilds mChosenList and mPrice. Selected item ids are written to preferences on pause and
 * read back at start. Checkout runs presenter.checkoutCart, then processAccountVerifyPass, which
 * turns the chosen items into GoodsInfo objects for the order confirmation screen.
 */
package cn.DorteMex.Activity.shoppingcar.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Coupon.CouponDialogFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.cart.contract.ShoppingCartContract;
import cn.DorteMex.Activity.forum.model.AddOnItemEventBusInfo;
import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.Activity.home.adapter.UserRecommendFeedAdapterWrapper;
import cn.DorteMex.Activity.home.adapter.UserRecommendPageType;
import cn.DorteMex.Activity.shoppingcar.adapter.NewShoppingCarAdapter;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetail;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetailsEntity;
import cn.DorteMex.Activity.shoppingcar.bean.ChangeEntity;
import cn.DorteMex.Activity.shoppingcar.presenter.ShoppingCartPresenterImpl;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.location.LocationUtil;
import cn.DorteMex.ui.SensorsEventTracker;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.util.Util;
import cn.DorteMex.util.ActivityInitHelper;
import cn.DorteMex.util.DialogUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.config.AppConfig;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.CommonTipDialog;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.math.BigDecimal;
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

/**
 * 购物车
 */
@Deprecated
public class ShoppingCarUI extends BaseCommonActivity<ShoppingCartContract.ShoppingCartPresenter> implements View.OnClickListener,
        ShoppingCartContract.ShoppingCartView, UserRecommendFeedAdapterWrapper.ShowToTopListener {

    /**
     * Items from the latest cart response. Each init or refresh replaces the list as a whole,
     * while processClearLoseEffectGoods and processDeleteCartSuccess prune it in place. Selection
     * lives in each item's own selected and disabled flags, and every count and price below is
     * derived from those flags.
     */
    List<CartDetailsEntity> mAllGoodsList = new ArrayList<>();
    /**
     * Item ids to re-select after a reload. It is filled from preferences by isHavingChosenSaved,
     * extended by add-on events and rebuilt by saveSelectedItemList. When it is non-empty,
     * setSelected marks exactly these ids as selected and clears every other item.
     */
    private List<String> mSelectedItemIdList = new ArrayList<>();
    /**
     * Item ids changed during edit mode. Entering edit mode clears it; leaving edit mode sends
     * only the matching items to updateShoppingCart.
     */
    List<String> mEditChangeList = new ArrayList<>();
    NewShoppingCarAdapter mShoppingCarAdapter;
    /**
     * Whether every enabled item is selected. The checkbox listener compares against it, so a
     * programmatic setChecked that already matches this value does not run processAllSelected
     * again. It starts as true, so with no saved selection the checkbox starts checked.
     */
    private boolean isAllChosen = true;
    private Boolean isEditState = false;
    int mEditingGoodsPosition;

    ShoppingCartBottomDialog mCartBottomDialog;

    /**
     * Total of the chosen items, as returned by getAllSelectedPrice. processGoAccount refuses
     * checkout while it is null or "0.00".
     */
    String mPrice;
    /**
     * Selected, enabled items. getChoosenList creates it on first use and rebuilds it in place.
     * Checkout, delete and move-to-favorites all act on this list.
     */
    List<CartDetailsEntity> mChosenList;

    private Dialog mDialog;
    private Dialog mFriendlyDialog;


    private ImageView cart_head_top_left_iv;
    private TextView cart_head_top_right_edit_tv, cart_head_top_right_coupon_tv;

    private LinearLayout cart_discount_price_tip_ll, cart_postage_free_ll;
    private TextView cart_discount_price_tip_tv, cart_discount_price_close_tv, cart_postage_free_tv;
    private View cart_bottom_ll;
    private TextView cart_bottom_price_tv;
    private LinearLayout cart_bottom_move_collection_ll;
    private LinearLayout cart_bottom_all_selected_ll;
    private CheckBox cart_bottom_all_selected_cb;
    private TuhuBoldTextView cart_bottom_go_account_btn;

    private XRecyclerView cart_rv;

    /**
     * Free-shipping threshold taken from the delivery-fee response. Any negative value, including
     * the initial -1, means the threshold is unknown, and getAllSelectedPrice then hides the
     * free-shipping bar.
     */
    private double mPostageFreePrice = -1;

    private UserRecommendFeedAdapterWrapper recommendFeedAdapterWrapper;

    /**
     * Stays false through the first onResume, because setUpData has already started the initial
     * load. Every later resume may reload.
     */
    private boolean isResumeRefresh = false;
    /**
     * Coupon list cached for the coupon dialog. It is reset to null whenever the cart contents may
     * have changed, so the dialog starts without a cached list.
     */
    private List<CouponBean> mCouponBeans = null;

    /**
     * Set by onEvent when an add-on item arrives. onResume consumes it to reload the cart once.
     */
    private boolean isItemListChanged = false;

    /**
     * "pid|vid" keys of items that ship free on their own. processPostageFreePrice replaces this
     * list only when it receives a non-empty one, so an empty or null response keeps the previous
     * keys.
     */
    private List<String> postFreePids = new ArrayList<>();

    @Override
    protected ShoppingCartContract.ShoppingCartPresenter createPresenter() {
        // The presenter receives this activity as its view, so every load result comes back
        // through the process* callbacks below.
        return new ShoppingCartPresenterImpl(this);
    }

    /**
     * For the row and spec-dialog listeners of this package.
     */
    final ShoppingCartContract.ShoppingCartPresenter getCartPresenter() {
        return presenter;
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_shoping_car);
        setStatusBar(ContextCompat.getColor(this, com.dortemex.ui.R.color.white));
        StatusBarUtil.setStatusBarLightMode(this);
    }

    @Override
    protected void setUpData() {
        // The cart load that follows runs asynchronously; onResume later repeats it with true as
        // the first argument after an add-on event.
        ActivityInitHelper.init(this);
        // 获取数据
        presenter.loadCartDetail(false, true);


    }

    @Override
    protected void setUpView() {
        // Order matters: initViews finds the views and creates mShoppingCarAdapter before
        // initListener attaches click handlers to those views.
        initHead();
        initViews();
        initListener();
        initGuiGeSelectDialog();

    }

    // 初始化规格选择弹窗
    private void initGuiGeSelectDialog() {
        // Bottom dialog for choosing an item's specification. processProductDetailSuccess and
        // processColorSizeSuccess feed it data, and CartBottomDialogListener receives the user's
        // choice.
        mCartBottomDialog = new ShoppingCartBottomDialog(this, R.layout.car_sku_bottom_dialog);
        mCartBottomDialog.initValue();
        mCartBottomDialog.setSelectionListener(new CartBottomDialogListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped, because setUpData has just loaded the cart.
        if (isResumeRefresh) {
            // The cart is reloaded only after an add-on item was reported. The coupon cache is
            // dropped because the cart contents may now differ.
            if (isItemListChanged) {
                mCouponBeans = null;
                presenter.loadCartDetail(true, true);
                isItemListChanged = false;
            }

            // The recommendation feed is re-requested on every resume after the first.
            presenter.loadUserFeeds(this.recommendFeedAdapterWrapper.requestFeeds(true, false));
            if (recommendFeedAdapterWrapper != null) {
                recommendFeedAdapterWrapper.refreshExposureTracker();
            }
        }
        isResumeRefresh = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Rebuilds mSelectedItemIdList from the item flags, then joins the ids with commas; for
        // example ids a and b are stored as "a,b". When nothing is selected, saveSelectedItemList
        // has already stored "notFirst" and this block is skipped.
        saveSelectedItemList();
        if (!mSelectedItemIdList.isEmpty()) {
            String selectedIds = mSelectedItemIdList.get(0);
            for (int i = 1; i < mSelectedItemIdList.size(); i++) {
                selectedIds = selectedIds + "," + mSelectedItemIdList.get(i);
            }
            PreferenceUtil.putString(this, "ShoppingCartSelected", selectedIds, PreferenceUtil.SP_KEY.TH_TABLE);
        }
        if (recommendFeedAdapterWrapper != null) {
            recommendFeedAdapterWrapper.onPause();
        }
        // Dropping the sticky add-on event keeps it from being delivered again to a subscriber
        // that registers later.
        EventBus.getDefault().removeStickyEvent(AddOnItemEventBusInfo.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed here so its window does not outlive the activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        // Stops onEvent from receiving add-on events after the screen is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showDialog(boolean flag) {
        // The loading dialog is created lazily. The second null check covers a factory that
        // returns no dialog.
        if (mDialog == null) {
            mDialog = DialogUtil.createLoadingDialog(this);
        }
        if (mDialog == null) {
            return;
        }
        // Nothing is shown or dismissed once the activity is destroyed, since a dialog window
        // cannot be attached to a finished activity.
        if (Util.isActivityDestroyed(this)) {
            return;
        }
        if (flag) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } else {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    private void initHead() {

        // The back button id comes from another module's resource class, so the onClick case must
        // use the same id.
        cart_head_top_left_iv = findViewById(cn.dortemex.thcrashreporter.R.id.btn_top_left);
        cart_head_top_right_coupon_tv = findViewById(R.id.auto_top_right_two_text);
        cart_head_top_right_edit_tv = findViewById(R.id.auto_top_right_text);

        TextView cart_head_top_center_tv = findViewById(R.id.auto_top_center);
        cart_head_top_center_tv.setVisibility(View.VISIBLE);
        cart_head_top_center_tv.setText("");
        cart_head_top_center_tv.setTextSize(17);

        cart_head_top_right_edit_tv.setVisibility(View.VISIBLE);
        cart_head_top_right_edit_tv.setText("");
        cart_head_top_right_edit_tv.setTextSize(17);
        // The edit button stays disabled until processShoppingCartDataIsNull reports a non-empty
        // cart.
        cart_head_top_right_edit_tv.setEnabled(false);

        // The coupon button appears only when the remote config value is "1"; edit mode and
        // empty-cart handling hide it again.
        if (TextUtils.equals(AppConfig.config.getCartCouponButton(), "1")) {
            cart_head_top_right_coupon_tv.setText("");
            cart_head_top_right_coupon_tv.setTextColor(ContextCompat.getColor(this, R.color.mcenter_red));
            cart_head_top_right_coupon_tv.setTextSize(17);
            cart_head_top_right_coupon_tv.setVisibility(View.VISIBLE);
        } else {
            cart_head_top_right_coupon_tv.setVisibility(View.GONE);
        }

    }


    private void initViews() {

        cart_discount_price_tip_ll = findViewById(R.id.cart_discount_price_tip_ll);
        // The discount tip, the free-shipping bar and the bottom bar all start hidden and are
        // revealed only by data callbacks.
        cart_discount_price_tip_ll.setVisibility(View.GONE);
        cart_discount_price_tip_tv = findViewById(R.id.cart_discount_price_tip_tv);
        cart_discount_price_close_tv = findViewById(R.id.cart_discount_price_close_tv);

        cart_postage_free_ll = findViewById(R.id.cart_postage_free_ll);
        cart_postage_free_tv = findViewById(R.id.cart_postage_free_tv);
        cart_postage_free_ll.setVisibility(View.GONE);

        cart_bottom_ll = findViewById(R.id.cart_bottom_ll);
        cart_bottom_ll.setVisibility(View.GONE);
        cart_bottom_price_tv = findViewById(R.id.cart_bottom_price_tv);
        cart_bottom_move_collection_ll = findViewById(R.id.cart_bottom_move_collection_ll);
        cart_bottom_all_selected_ll = findViewById(R.id.cart_bottom_all_selected_ll);
        cart_bottom_all_selected_cb = findViewById(R.id.cart_bottom_all_selected_cb);
        // isHavingChosenSaved runs before the listener is attached. When a saved selection exists
        // it loads the ids, sets isAllChosen to false and the box starts unchecked; otherwise the
        // box starts checked, matching isAllChosen.
        cart_bottom_all_selected_cb.setChecked(!isHavingChosenSaved());
        // A user tap flips the box away from isAllChosen, so processAllSelected runs. Calls from
        // getChoosenList and processAllSelected update isAllChosen before calling setChecked, so
        // they arrive equal and do nothing here, which prevents a loop.
        cart_bottom_all_selected_cb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked != isAllChosen) {
                processAllSelected();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        });

        cart_bottom_go_account_btn = findViewById(R.id.cart_bottom_go_account_btn);

        cart_rv = findViewById(R.id.cart_rv);
        // The delegate adapter stacks sub-adapters in the order they are added: cart rows, then
        // the recommendation feed adapters, then the footer.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this, VirtualLayoutManager.VERTICAL, false);
        cart_rv.setLayoutManager(layoutManager);
        DelegateAdapter adapter = new DelegateAdapter(layoutManager);
        adapter.setHasStableIds(true);

        // The cart adapter must exist before it is added to the delegate adapter below.
        processShoppingCarAdapter();
        cart_rv.setAdapter(adapter);
        // 猜你喜欢
        recommendFeedAdapterWrapper = new UserRecommendFeedAdapterWrapper(this, UserRecommendPageType.cart, cart_rv, this);

        adapter.addAdapter(mShoppingCarAdapter);
        adapter.addAdapters(recommendFeedAdapterWrapper.getAdapters());
        // The footer is added last so it sits below the recommendation feed.
        FootAdapter footAdapter = new FootAdapter(this, this, adapter);
        adapter.addAdapter(footAdapter);

    }

    private void processShoppingCarAdapter() {
        // Row actions are handled by ShoppingCarItemListener, which holds a reference to this
        // activity.
        mShoppingCarAdapter = new NewShoppingCarAdapter(this, new ShoppingCarItemListener(this));
    }


    private void initListener() {

        // Every click on these views goes to onClick, which dispatches on the view id.
        cart_bottom_move_collection_ll.setOnClickListener(this);
        cart_bottom_all_selected_ll.setOnClickListener(this);
        cart_bottom_go_account_btn.setOnClickListener(this);

        cart_head_top_left_iv.setOnClickListener(this);
        cart_head_top_right_edit_tv.setOnClickListener(this);
        cart_head_top_right_coupon_tv.setOnClickListener(this);

        cart_discount_price_close_tv.setOnClickListener(this);

    }

    private boolean isHavingChosenSaved() {
        // The stored value takes one of three forms. A missing value means nothing was saved: the
        // method returns false and selection follows the server. "notFirst" means the last save
        // had nothing selected, so the id list is cleared. Any other value is a comma list; for
        // example "a,b" becomes [a, b]. Both saved forms set isAllChosen to false.
        String cartSelect = PreferenceUtil.getString(this, "ShoppingCartSelected", null, PreferenceUtil.SP_KEY.TH_TABLE);
        if (cartSelect != null) {
            if (!cartSelect.equals("notFirst")) {
                mSelectedItemIdList.clear();
                String[] selectItemIdArr = cartSelect.split(",");
                Collections.addAll(mSelectedItemIdList, selectItemIdArr);
            } else {
                mSelectedItemIdList.clear();
            }
            isAllChosen = false;
            return true;
        } else {
            return false;
        }
    }

    /**
     * 从购物车获取选中的商品，生成需要提交到接口的list
     */

    private List<GoodsInfo> getGoodsList() {
        // Builds one GoodsInfo per chosen item for the order confirmation screen. Vehicle fields
        // that are null are sent as text with no characters, so the receiving side never sees null
        // there.
        List<GoodsInfo> goodsInfoList = new ArrayList<GoodsInfo>();
        for (int i = 0; i < mChosenList.size(); i++) {
            CartDetailsEntity goods = mChosenList.get(i);
            GoodsInfo goodsInfo = new GoodsInfo();
            goodsInfo.setItemId(goods.getItemId());
            goodsInfo.setOrderNum(goods.getAmount());
            goodsInfo.setOrderPrice(goods.getProductPrice());
            goodsInfo.setProductID(goods.getPid());
            goodsInfo.setVariantID(goods.getVid());
            goodsInfo.setOrderTitle(goods.getDisplayName());
            goodsInfo.setProduteImg(goods.getImageUrl());
            goodsInfo.setActivityId(goods.getActivityId());
            PriviRaDetailModel priviRaDetailModel = new PriviRaDetailModel();
            priviRaDetailModel.setVehicleID(goods.getVehicleId() != null ? goods.getVehicleId() : "");
            priviRaDetailModel.setVehicleName(goods.getVehicleName() != null ? goods.getVehicleName() : "");
            priviRaDetailModel.setBrand(goods.getBrand() != null ? goods.getBrand() : "");
            priviRaDetailModel.setPaiLiang(goods.getDisplacement() != null ? goods.getDisplacement() : "");
            priviRaDetailModel.setNian(goods.getYear() + "");
            priviRaDetailModel.setLiYangName(goods.getSalesName() + "");
            priviRaDetailModel.setTID(goods.getTid() != null ? goods.getTid() : "");
            priviRaDetailModel.setLiYangID(goods.getLiYangId() != null ? goods.getLiYangId() : "");
            goodsInfo.setmPriviRaDetailModel(priviRaDetailModel);

            // A service is attached only when its id is present, has characters and is not the
            // text "null". An id of "0" is sent with no characters, a missing price becomes "0.0"
            // and the quantity is always "1".
            if (goods.getServiceId() != null && !"".equals(goods.getServiceId()) && !"null".equals(goods.getServiceId())) {
                TrieServices trieServices = new TrieServices();
                trieServices.setSeriverID("0".equals(goods.getServiceId()) ? "" : goods.getServiceId());
                trieServices.setSeriverNmae(goods.getServiceName() != null ? goods.getServiceName() : "");
                trieServices.setSeriverPrice(goods.getServicePrice() != null ? goods.getServicePrice() : "0.0");
                trieServices.setSeriverQuantity("1");
                goodsInfo.setmTrieServices(trieServices);
            }

            // A Shop is attached only when the item has an install shop id.
            Shop shop = new Shop();
            if (goods.getInstallShopId() != null) {
                shop.setShopId(goods.getInstallShopId() != null ? goods.getInstallShopId() : "");
                shop.setShopName(goods.getInstallShopName() != null ? goods.getInstallShopName() : "");
                goodsInfo.setMshop(shop);
            }
            goodsInfoList.add(goodsInfo);
        }
        return goodsInfoList;
    }


    /**
     * Maps item id to amount for every unselected item; the result goes to the add-on screen as
     * "ProductsNotSelected". When two items share an item id, the later one overwrites the
     * earlier.
     */
    private HashMap<String, String> saveAllProductsNotSelected() {
        HashMap<String, String> notSelectedOnPromotionItemsHashMap = new HashMap();

        if (mAllGoodsList != null) {
            for (int i = 0; i < mAllGoodsList.size(); i++) {
                CartDetailsEntity cartDetailsEntity = mAllGoodsList.get(i);
                if (cartDetailsEntity != null) {
                    if (!cartDetailsEntity.isSelected()) {
                        notSelectedOnPromotionItemsHashMap.put(cartDetailsEntity.getItemId(), cartDetailsEntity.getAmount());
                    }
                }
            }
        }
        return notSelectedOnPromotionItemsHashMap;
    }


    /**
     * Ensures the "cart_shipping_coudan" exposure is reported once per stretch spent below the
     * free-shipping threshold. Reaching the threshold resets it.
     */
    private boolean shippingCoudanSensorLogTag = false;


    /**
     * Filled by saveOnPromitionItemList and keyed by product price, so two selected items with the
     * same price share one entry and the later amount wins.
     */
    HashMap<String, String> selectedOnPromotionList;


    /**
     * 返回所选商品的价格
     */
    final String getAllSelectedPrice(List<CartDetailsEntity> listSelected) {
        // Besides returning the total, this method writes the bottom price text, shows or hides
        // the free-shipping bar, and sets the bar's click action.
        String price = "";
        // With no selection list, or an empty cart, the free-shipping bar is hidden and "0.00" is
        // returned.
        if (listSelected == null || mAllGoodsList == null || mAllGoodsList.isEmpty()) {
            cart_postage_free_ll.setVisibility(View.GONE);
            return "0.00";
        } else {
            int selectSize = listSelected.size();
            // Collects "pid|vid" for each selected item. These are passed to the add-on screen as
            // "excludePids".
            List<String> excludePids = new ArrayList<>();
            for (int i = 0; i < selectSize; ++i) {
                CartDetailsEntity listsBean = listSelected.get(i);
                excludePids.add(listSelected.get(i).getPid() + "|" + listSelected.get(i).getVid());
                price = new BigDecimal(price).add(new BigDecimal(listsBean.getCurrentPrice()).multiply(new BigDecimal(listsBean.getAmount()))).setScale(2, BigDecimal.ROUND_HALF_UP) + "";

            }
            cart_bottom_price_tv.setText(StringUtil.formatPriceText("" + price, 24, 14, ""));
            String p = String.valueOf(price);
            final double d = StringUtil.parseDouble(p);
            // The bar is hidden while the threshold is unknown (negative) or the total is
            // negative.
            if (mPostageFreePrice < 0 || d < 0) {
                cart_postage_free_ll.setVisibility(View.GONE);
            } else {
                cart_postage_free_ll.setVisibility(View.VISIBLE);
                String addressSet = LocationUtil.getDistrict(this, "");
                final String address = TextUtils.isEmpty(addressSet) || (!addressSet.endsWith("") && !addressSet.endsWith("") && !addressSet.endsWith("")) ? LocationUtil
                        .getCity(this, "")
                        : addressSet;
                String diffPrice;
                // The threshold counts as reached when the total meets it, or when any selected
                // item ships free on its own (isHavingSinglePostageFree); the latter shows the
                // reached message even at a low total.
                if (d >= mPostageFreePrice || isHavingSinglePostageFree) {
                    diffPrice = "";
                    String n = "" + address + "";
                    cart_postage_free_tv.setText(n);
                    shippingCoudanSensorLogTag = false;
                } else {
                    // Below the threshold the shortfall is shown. For example, a threshold of 99
                    // and a total of 60 give diffPrice = formatPrice(39.0).
                    if (!shippingCoudanSensorLogTag) {
                        TrackUtil.reportShowElementExtra("cart_shipping_coudan", null, null);
                    }
                    shippingCoudanSensorLogTag = true;
                    SpannableString ss = new SpannableString("");
                    ForegroundColorSpan span = new ForegroundColorSpan(
                            Color.parseColor(""));
                    ss.setSpan(span, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    diffPrice = StringUtil.formatPrice(mPostageFreePrice - d);
                    String n = "" + address + "" + StringUtil.formatPrice(mPostageFreePrice)
                            + " 元包邮，还差 " + diffPrice + "";
                    cart_postage_free_tv.setText(n);
                    cart_postage_free_tv.append(ss);
                    cart_postage_free_tv.append(new SpannableString(">>"));
                }
                String finalDiffPrice = diffPrice;
                // The click opens the add-on screen only while below the threshold. It uses the
                // total and address captured when the bar was built, but reads mPostageFreePrice
                // at click time.
                cart_postage_free_ll.setOnClickListener(v -> {
                    if (d < mPostageFreePrice) {
                        Intent intent = new Intent(ShoppingCarUI.this, AddOnItemAct.class);
                        intent.putExtra("priceTotal", d);
                        intent.putExtra("postageFreePrice", mPostageFreePrice);
                        intent.putExtra("diffPrice", finalDiffPrice);
                        intent.putExtra("address", address);
                        intent.putExtra("ProductsNotSelected", saveAllProductsNotSelected());
                        intent.putStringArrayListExtra("excludePids", (ArrayList<String>) excludePids);
                        startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
        return price;
    }

    /**
     * 将所选的东西，在内存里面存起来
     */
    final void getChoosenList() {

        // The list is cleared and reused, so callers holding mChosenList see the new contents.
        if (mChosenList == null) {
            mChosenList = new ArrayList<>();
        }
        mChosenList.clear();

        int chosenCount = 0;
        int totalCount = 0;
        int choosenNum = 0;
        if (!(mAllGoodsList == null || mAllGoodsList.isEmpty())) {
            for (int i = 0; i < mAllGoodsList.size(); i++) {
                CartDetailsEntity shoppingCarListBean = mAllGoodsList.get(i);
                // Only selected items that are not disabled count. choosenNum sums their amounts
                // parsed as integers, so a non-numeric amount throws.
                if (shoppingCarListBean.isSelected() && !shoppingCarListBean.isDisabled()) {
                    choosenNum = choosenNum + Integer.parseInt(shoppingCarListBean.getAmount());
                    mChosenList.add(shoppingCarListBean);
                    chosenCount++;
                }
                // Disabled items are left out of the total as well, so an invalid item never stops
                // all-selected. Example: 3 enabled items, 2 of them selected with amounts 1 and 3,
                // give choosenNum 4 and chosenCount 2 < 3, so the box is unchecked.
                if (!shoppingCarListBean.isDisabled()) {
                    totalCount++;
                }
            }

            if (!isEditState) {
                String strNum = "" + choosenNum + "";
                cart_bottom_go_account_btn.setText(strNum);

            } else {
                String strNum = "" + choosenNum + "";
                cart_bottom_go_account_btn.setText(strNum);
            }

            // isAllChosen is set before setChecked, so the checkbox listener sees equal values and
            // does not fire processAllSelected. With an empty cart this whole block is skipped and
            // the button text and checkbox keep their previous state.
            if (chosenCount < totalCount) {
                isAllChosen = false;
                cart_bottom_all_selected_cb.setChecked(false);
            } else {
                isAllChosen = true;
                cart_bottom_all_selected_cb.setChecked(true);
            }
        }
    }

    /**
     * 删除内存中 无效的商品
     */
    final void processClearLoseEffectGoods() {

        // Disabled items are removed through the iterator, so removing while looping does not
        // throw ConcurrentModificationException.
        if (mShoppingCarAdapter == null) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        Iterator<CartDetailsEntity> iterator = mAllGoodsList.iterator();
        while (iterator.hasNext()) {
            CartDetailsEntity goodsInfo = iterator.next();
            if (goodsInfo.isDisabled()) {
                ids.append(goodsInfo.getItemId()).append(",");
                iterator.remove();
            }
        }
        // Drops the trailing comma; for example "x,y," becomes "x,y". If nothing was disabled, the
        // presenter still receives an id string with no characters.
        if (ids.lastIndexOf(",") != -1) {
            ids.replace(ids.lastIndexOf(","), ids.length(), "");
        }
        // The pruned list is shown first, and the server removal is then requested with false as
        // its flag.
        mShoppingCarAdapter.setCartItems(mAllGoodsList);
        presenter.removeFromCart(ids.toString(), false);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Rapid repeat clicks are ignored but still reported to the tracker. Every other path
        // reports at the end of this method.
        if (StringUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case cn.dortemex.thcrashreporter.R.id.btn_top_left:
                processBackKeyClick();
                break;
            case R.id.auto_top_right_two_text:
                sensorLogElementClick();
                // The dialog receives the cached coupons, and its listener stores any list it
                // fetched, so reopening reuses that list until the cache is reset.
                CouponDialogFragment.newInstance(mCouponBeans)
                        .setGetCouponListListener(couponBeans -> mCouponBeans = couponBeans)
                        .show(getSupportFragmentManager());
                break;
            case R.id.auto_top_right_text:
                processEditButtonClick();

                break;
            case R.id.cart_bottom_move_collection_ll:
                processMoveToCollection();
                break;
            case R.id.cart_bottom_all_selected_ll:
                processAllSelected();
                break;
            case R.id.cart_bottom_go_account_btn:
                processGoAccount();
                break;
            case R.id.cart_discount_price_close_tv:
                cart_discount_price_tip_ll.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void processBackKeyClick() {
        // Saves the cart cache and result code before closing, the same as for a hardware key.
        onKeyDownSaveData();
        finish();
    }

    private void processEditButtonClick() {
        // With no items, edit mode is left, the edit and checkout buttons are disabled, the coupon
        // button is hidden and the presenter is asked to clean the cart for the current user id.
        if (mAllGoodsList == null || mAllGoodsList.isEmpty()) {
            isEditState = false;
            cart_head_top_right_edit_tv.setText("");
            cart_head_top_right_edit_tv.setEnabled(false);
            cart_bottom_go_account_btn.setEnabled(false);
            cart_head_top_right_coupon_tv.setVisibility(View.GONE);
            presenter.cleanShoppingCart(UserUtil.getInstance().getUserId((Context) this));
            return;
        }
        // Leaving edit mode: when the adapter's shared needUpdate flag is set, only the items
        // listed in mEditChangeList are sent to the server.
        if (isEditState) {
            if (NewShoppingCarAdapter.needUpdate) {
                ArrayList<CartDetailsEntity> mNeedUPdateList = new ArrayList<>();
                for (int i = 0; i < mAllGoodsList.size(); i++) {
                    CartDetailsEntity goods = mAllGoodsList.get(i);
                    if (mEditChangeList.contains(goods.getItemId())) {
                        mNeedUPdateList.add(goods);
                    }
                }
                updateShoppingCart(mNeedUPdateList);
            }
            isEditState = false;
            cart_head_top_right_edit_tv.setText("");
            if (TextUtils.equals(AppConfig.config.getCartCouponButton(), "1")) {
                cart_head_top_right_coupon_tv.setVisibility(View.VISIBLE);
            }
            mShoppingCarAdapter.setAllSelectedFlag(isEditState);
            // Recounts the units of selected enabled items the same way getChoosenList does, for
            // the checkout button text.
            int chosenNum = 0;
            for (int i = 0; i < mAllGoodsList.size(); i++) {
                CartDetailsEntity shoppingCarListBean = mAllGoodsList.get(i);
                if (shoppingCarListBean.isSelected() && !shoppingCarListBean.isDisabled()) {
                    chosenNum = chosenNum + Integer.parseInt(shoppingCarListBean.getAmount());
                }
            }
            String strNum = "" + chosenNum + "";
            cart_bottom_go_account_btn.setText(strNum);
            cart_bottom_move_collection_ll.setVisibility(View.GONE);
            cart_bottom_go_account_btn.setBackgroundResource(R.drawable.shape_solid_df3348_round_rectangle);
        } else {
            // Entering edit mode: the change list and the adapter's shared flag are reset, so only
            // edits made in this session are sent when edit mode ends.
            mEditChangeList.clear();
            NewShoppingCarAdapter.needUpdate = false;
            int chosenNum = 0;
            for (int i = 0; i < mAllGoodsList.size(); i++) {
                CartDetailsEntity shoppingCarListBean = mAllGoodsList.get(i);
                if (shoppingCarListBean.isSelected() && !shoppingCarListBean.isDisabled()) {
                    chosenNum = chosenNum + Integer.parseInt(shoppingCarListBean.getAmount());
                }
            }
            isEditState = true;
            cart_head_top_right_edit_tv.setText("");
            cart_head_top_right_coupon_tv.setVisibility(View.GONE);
            mShoppingCarAdapter.setAllSelectedFlag(isEditState);
            String strNum = "" + chosenNum + ")";
            cart_bottom_go_account_btn.setText(strNum);
            cart_bottom_move_collection_ll.setVisibility(View.VISIBLE);
            cart_bottom_go_account_btn.setBackgroundResource(R.drawable.shape_solid_df3348_round_rectangle_right_half);
        }
    }

    private void processMoveToCollection() {
        // Needs at least one chosen item; page 2 of showFriendlyDialog is the move-to-favorites
        // confirmation.
        if (mChosenList.size() > 0) {
            showFriendlyDialog(2);
        } else {
            ToastUtil.showToast(this, "");
        }
    }

    private void processAllSelected() {

        // isAllChosen is flipped before setChecked, so the checkbox listener sees a matching value
        // and does not call back into this method.
        if (isAllChosen) {
            isAllChosen = false;
            cart_bottom_all_selected_cb.setChecked(false);
            mShoppingCarAdapter.selectAllItems(false);
        } else {
            isAllChosen = true;
            cart_bottom_all_selected_cb.setChecked(true);
            mShoppingCarAdapter.selectAllItems(true);
        }

    }

    private void processGoAccount() {
        // Nothing can be submitted while the total is unknown or zero.
        if (mPrice == null || mPrice.equals("0.00")) {
            ToastUtil.showToast(this, "");
        } else {
            // In edit mode the button deletes: page 1 asks for confirmation. Otherwise
            // checkoutCart runs, and its success arrives at processAccountVerifyPass.
            if (isEditState) {
                showFriendlyDialog(1);
            } else {
                presenter.checkoutCart();
            }
        }
    }

    // 处理购物车为空
    final void processShoppingCartDataIsNull(boolean isEmpty) {
        // An empty cart also forces edit mode off, so the adapter and the bottom bar return to
        // normal mode.
        if (isEmpty) {
            cart_discount_price_tip_ll.setVisibility(View.GONE);
            cart_bottom_ll.setVisibility(View.GONE);
            cart_head_top_right_edit_tv.setEnabled(false);
            cart_head_top_right_edit_tv.setVisibility(View.GONE);
            cart_head_top_right_coupon_tv.setVisibility(View.GONE);
            isEditState = false;
            cart_head_top_right_edit_tv.setText("");
            mShoppingCarAdapter.setAllSelectedFlag(isEditState);
            cart_bottom_go_account_btn.setText("");
            cart_bottom_move_collection_ll.setVisibility(View.GONE);
        } else {
            cart_bottom_ll.setVisibility(View.VISIBLE);
            cart_head_top_right_edit_tv.setEnabled(true);
            cart_head_top_right_edit_tv.setVisibility(View.VISIBLE);
            // The coupon button is re-shown only when the config allows it and the screen is not
            // in edit mode.
            if (TextUtils.equals(AppConfig.config.getCartCouponButton(), "1") && !isEditState) {
                cart_head_top_right_coupon_tv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Refresh path: a null detail is ignored and the current list stays. A null item list empties
     * the list in place. Unlike processShoppingCartInit, this path neither touches the discount
     * tip nor loads the feed.
     */
    @Override
    public void processShoppingCartRefresh(CartDetail cartDetail) {
        if (cartDetail == null) {
            return;
        }
        if (cartDetail.getItemList() != null) {
            mAllGoodsList = cartDetail.getItemList();
            sensorShowCart();
        } else {
            if (mAllGoodsList == null) {
                mAllGoodsList = new ArrayList<>();
            }
            mAllGoodsList.clear();
        }

        boolean isEmptyList = mAllGoodsList == null || mAllGoodsList.isEmpty();
        // For a non-empty cart, the delivery fee is requested for the current location and cart
        // keys; its answer arrives at processPostageFreePrice, which recomputes the totals.
        // setSelected reapplies the saved selection.
        if (!isEmptyList) {
            processActivityCoudanLog();
            presenter.loadDeliveryFee(LocationUtil.getProvince(this, ""), LocationUtil.getCity(this, ""), LocationUtil.getDistrict(this, ""), getCartPIDs());
            setSelected();
        }
        processShoppingCartDataIsNull(isEmptyList);
        // The adapter always gets the final list, including an empty one, after the empty-state
        // views are set.
        mShoppingCarAdapter.setCartItems(mAllGoodsList);
    }

    // 活动凑单曝光埋点
    private void processActivityCoudanLog() {
        // Reports one exposure per run of items sharing a discount id, because each id is compared
        // only with the last one reported. For example, ids A, A, B, A report A, B, A. Disabled
        // items and discounts without text are skipped, and tracking errors are swallowed.
        String activityID = "";
        for (CartDetailsEntity entity : mAllGoodsList) {
            if (entity != null && entity.getDiscountInfo() != null
                    && !TextUtils.isEmpty(entity.getDiscountInfo().getDiscountId())
                    && !TextUtils.equals(entity.getDiscountInfo().getDiscountId(), activityID)
                    && !TextUtils.isEmpty(entity.getDiscountInfo().getDiscountText())
                    && !entity.isDisabled()) {
                activityID = entity.getDiscountInfo().getDiscountId();
                try {
                    JSONObject showProperties = new JSONObject();
                    showProperties.put("elementId", "cart_activity_coudan");
                    showProperties.put("activityId", activityID);
                    SensorsEventTracker.getInstance().track("showElement", showProperties);
                } catch (Exception ignored) {

                }
            }
        }
    }

    private void setSelected() {
        // With remembered ids, exactly those items become selected and every other item is
        // cleared.
        if (!mSelectedItemIdList.isEmpty()) {
            for (CartDetailsEntity entity : mAllGoodsList) {
                if (mSelectedItemIdList.contains(entity.getItemId())) {
                    entity.setSelected(true);
                } else {
                    entity.setSelected(false);
                }
            }
        } else {
            // Without remembered ids, a missing preference keeps the server's flags. "notFirst"
            // clears every item, and any other stored value also leaves the flags unchanged.
            String cartSelect = PreferenceUtil.getString(this, "ShoppingCartSelected", null, PreferenceUtil.SP_KEY.TH_TABLE);
            if (cartSelect == null) {
                return;
            }
            if (cartSelect.equals("notFirst")) {
                for (CartDetailsEntity entity : mAllGoodsList) {
                    entity.setSelected(false);
                }
            }
        }
    }

    @Override
    public void processShoppingCartInit(CartDetail cartDetail) {
        // A null detail clears the list and the adapter and shows the empty state.
        if (cartDetail == null) {
            if (mAllGoodsList != null) {
                mAllGoodsList.clear();
            }
            mShoppingCarAdapter.setCartItems(null);
            processShoppingCartDataIsNull(true);
            return;
        }
        // The list is replaced even when the new item list is null; the emptiness check below
        // covers that case.
        mAllGoodsList = cartDetail.getItemList();
        sensorShowCart();

        boolean isEmptyList = mAllGoodsList == null || mAllGoodsList.isEmpty();
        if (!isEmptyList) {
            processActivityCoudanLog();
            presenter.loadDeliveryFee(LocationUtil.getProvince(this, ""), LocationUtil.getCity(this, ""), LocationUtil.getDistrict(this, ""), getCartPIDs());
            String discountCount = cartDetail.getDiscountCount();
            // The price-drop tip is shown with the count whenever it is non-empty and not "0".
            if (!TextUtils.isEmpty(discountCount)) {
                if ("0".equals(discountCount)) {
                    cart_discount_price_tip_ll.setVisibility(View.GONE);
                } else {
                    cart_discount_price_tip_ll.setVisibility(View.VISIBLE);
                    String s = "" + discountCount
                            + "件商品已经降价";
                    cart_discount_price_tip_tv.setText(s);
                }
                setSelected();
            }
        }
        processShoppingCartDataIsNull(isEmptyList);
        mShoppingCarAdapter.setCartItems(mAllGoodsList);
        // The first feed page is requested on every non-null initial load.
        presenter.loadUserFeeds(recommendFeedAdapterWrapper.requestFeeds(false, false));
    }


    /**
     * Builds the keys of enabled items with a product id. For example pid P1 with vid V2 gives
     * "P1|V2", and with no vid gives "P1|".
     */
    private List<String> getCartPIDs() {
        List<String> mCartPIDList = new ArrayList<>();
        if (mAllGoodsList != null && !mAllGoodsList.isEmpty()) {
            for (int i = 0; i < mAllGoodsList.size(); i++) {
                CartDetailsEntity entity = mAllGoodsList.get(i);
                if (!entity.isDisabled()
                        && !TextUtils.isEmpty(entity.getPid())) {
                    mCartPIDList.add(getPIdString(entity.getPid(), entity.getVid()));
                }
            }
        }
        return mCartPIDList;
    }

    /**
     * The same keys, limited to selected items; these are checked against postFreePids.
     */
    final List<String> getChoosenPIDs() {
        List<String> mChoosenPIDList = new ArrayList<>();
        if (mAllGoodsList != null && !mAllGoodsList.isEmpty()) {
            for (int i = 0; i < mAllGoodsList.size(); i++) {
                CartDetailsEntity entity = mAllGoodsList.get(i);
                if (entity.isSelected() && !entity.isDisabled() && !TextUtils.isEmpty(entity.getPid())) {
                    mChoosenPIDList.add(getPIdString(entity.getPid(), entity.getVid()));
                }
            }
        }
        return mChoosenPIDList;
    }

    /**
     * True when a selected item ships free on its own. getAllSelectedPrice then shows the
     * threshold as reached.
     */
    boolean isHavingSinglePostageFree = false;

    /**
     * Order matters: mChosenList is rebuilt first, then the single-item check is made, and only
     * then is the price computed, because getAllSelectedPrice reads both.
     */
    @Override
    public void processPostageFreePrice(double pricePostageFree, List<String> freePids) {
        this.mPostageFreePrice = pricePostageFree;
        if (freePids != null && !freePids.isEmpty()) {
            this.postFreePids = freePids;
        }
        getChoosenList();
        // 校验是否有单品包邮的pid
        List<String> mSelectedPIds = getChoosenPIDs();
        isHavingSinglePostageFree = isPostFreePidSelected(mSelectedPIds);
        mPrice = getAllSelectedPrice(mChosenList);

    }

    /**
     * Joins pid and vid with "|", keeping the separator even when vid is empty or null.
     */
    final String getPIdString(String pid, String vid) {
        if (!TextUtils.isEmpty(vid)) {
            return pid + "|" + vid;
        } else {
            return pid + "|";
        }
    }

    private void saveSelectedItemList() {
        // Rebuilds the remembered ids from the current flags. "notFirst" is stored when nothing is
        // selected or there is no list, so the next launch starts with nothing selected instead of
        // all selected.
        mSelectedItemIdList.clear();
        if (mAllGoodsList != null) {
            for (int i = 0; i < mAllGoodsList.size(); i++) {
                CartDetailsEntity entity = mAllGoodsList.get(i);
                if (entity.isSelected()) {
                    String itemId = entity.getItemId();
                    mSelectedItemIdList.add(itemId);
                }
            }
            if (mSelectedItemIdList.isEmpty()) {
                PreferenceUtil.putString(this, "ShoppingCartSelected", "notFirst", PreferenceUtil.SP_KEY.TH_TABLE);
            }
        } else {
            PreferenceUtil.putString(this, "ShoppingCartSelected", "notFirst", PreferenceUtil.SP_KEY.TH_TABLE);
        }

    }

    /**
     * Sorts every item by the given promotion id. Selected items in that promotion go into
     * selectedOnPromotionList; unselected promotion items and all items outside the promotion go
     * into the returned map of item id to amount.
     */
    final HashMap<String, String> saveOnPromitionItemList(String ProductsInSamePromotionID, int clickChoose) {
        HashMap<String, String> notSelectedOnPromotionItemsHashMap;
        if (selectedOnPromotionList != null) {
            selectedOnPromotionList.clear();
        } else {
            selectedOnPromotionList = new HashMap<>();
        }
        notSelectedOnPromotionItemsHashMap = new HashMap<>();
        for (int i = 0; i < mAllGoodsList.size(); i++) {
            CartDetailsEntity shoppingCarListBean = mAllGoodsList.get(i);
            if (shoppingCarListBean != null) {
                if (shoppingCarListBean.getDiscountInfo() != null
                        && TextUtils.equals(shoppingCarListBean.getDiscountInfo().getDiscountId(), ProductsInSamePromotionID)) {
                    if (shoppingCarListBean.isSelected()) {
                        selectedOnPromotionList.put(shoppingCarListBean.getProductPrice(), shoppingCarListBean.getAmount());
                    } else {
                        notSelectedOnPromotionItemsHashMap.put(shoppingCarListBean.getItemId(), shoppingCarListBean.getAmount());
                    }
                } else {
                    notSelectedOnPromotionItemsHashMap.put(shoppingCarListBean.getItemId(), shoppingCarListBean.getAmount());
                }

            }
        }
        return notSelectedOnPromotionItemsHashMap;
    }


    /**
     * Sends a clickListing event with the item, the click area and its index. Flagship store
     * details are nested as a JSON string, and default car details are added when a default car
     * exists.
     */
    final void sensorClickListing(CartDetailsEntity shoppingCarListBean, int position, String clickArea) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("pageUrl", "/cart");// 购物车。
            properties.put("itemIdStr", StringUtil.nullToEmpty(shoppingCarListBean.getPidWithVid()));
            properties.put("itemName", StringUtil.nullToEmpty(shoppingCarListBean.getDisplayName()));
            JSONObject flagShopBrand = new JSONObject();
            if (shoppingCarListBean.getFlagShipStore() != null) {
                flagShopBrand.put("flagshopName", StringUtil.nullToEmpty(shoppingCarListBean.getFlagShipStore().getFlagshipStoreName()));
                flagShopBrand.put("flagShopBrand", StringUtil.nullToEmpty(shoppingCarListBean.getFlagShipStore().getBrand()));
            }
            properties.put("", StringUtil.nullToEmpty(flagShopBrand.toString()));
            properties.put("clickArea", StringUtil.nullToEmpty(clickArea));
            properties.put("itemIndex", position);
            PriviRaDetailModel mHistoryModel = ModelsManager.getInstance().getDefaultCar();
            if (mHistoryModel != null) {
                ModelsManager.getInstance().putCarInfo(properties, mHistoryModel);
                properties.put("", StringUtil.nullToEmpty(mHistoryModel.getTID()));
                properties.put("tireSpec", StringUtil.nullToEmpty(mHistoryModel.getSpecialPeltaVik()));
                properties.put("mileage", StringUtil.nullToEmpty(mHistoryModel.getTripDistance()));
            }
            SensorsEventTracker.getInstance().track("clickListing", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Each per-item array receives exactly one entry per item, using text with no characters when
     * there is no flagship store, so positions line up across the arrays. Store brands go under
     * "flagShopBrandList" and store names under "flagShopNameList".
     */
    private void sensorShowCart() {
        if (mAllGoodsList == null || mAllGoodsList.isEmpty()) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("pageUrl", "/cart");// 购物车。
            PriviRaDetailModel mHistoryModel = ModelsManager.getInstance().getDefaultCar();
            if (mHistoryModel != null) {
                ModelsManager.getInstance().putCarInfo(properties, mHistoryModel);
                properties.put("", StringUtil.nullToEmpty(mHistoryModel.getTID()));
                properties.put("tireSpec", StringUtil.nullToEmpty(mHistoryModel.getSpecialPeltaVik()));
                properties.put("mileage", StringUtil.nullToEmpty(mHistoryModel.getTripDistance()));
            }
            JSONArray items = new JSONArray();
            JSONArray flagShopName = new JSONArray();
            JSONArray flagShopBrand = new JSONArray();
            JSONArray activityIds = new JSONArray();
            for (CartDetailsEntity entity : mAllGoodsList) {
                items.put(StringUtil.nullToEmpty(entity.getPidWithVid()));
                activityIds.put(StringUtil.nullToEmpty(entity.getActivityId()));
                if (entity.getFlagShipStore() != null) {
                    flagShopName.put(entity.getFlagShipStore().getBrand());
                    flagShopBrand.put(entity.getFlagShipStore().getFlagshipStoreName());
                } else {
                    flagShopBrand.put("");
                    flagShopName.put("");
                }
            }
            properties.put("items", items);
            properties.put("activityIds", activityIds);
            properties.put("flagShopBrandList", flagShopName);
            properties.put("flagShopNameList", flagShopBrand);
            properties.put("itemCount", mAllGoodsList.size());
            SensorsEventTracker.getInstance().track("showCart", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从编辑界面回退，需要跟新商品的选中状态和商品的数量。
     */
    final void updateShoppingCart(List<CartDetailsEntity> needUpdateList) {

        // The selection is saved first, so a reload triggered by the modification restores it.
        saveSelectedItemList();
        List<ChangeEntity> entityList = new ArrayList<>();
        for (int i = 0; i < needUpdateList.size(); i++) {
            CartDetailsEntity updateItems = needUpdateList.get(i);
            ChangeEntity changeEntity = new ChangeEntity();
            changeEntity.setItemId(updateItems.getItemId());
            changeEntity.setAmount(updateItems.getAmount());
            changeEntity.setCurrentPrice(updateItems.getCurrentPrice());
            // The server receives product and variant joined with "|". The activity id is sent
            // only when it is non-empty.
            changeEntity.setPid(updateItems.getPid() + "|" + updateItems.getVid());
            if (!TextUtils.isEmpty(updateItems.getActivityId())) {
                changeEntity.setActivityId(updateItems.getActivityId());
            }
            entityList.add(changeEntity);
        }
        // No request is made when there is nothing to change.
        if (entityList.isEmpty()) {
            return;
        }
        Gson gson = new Gson();
        String changeItemStr = gson.toJson(entityList);
        presenter.modifyShoppingCart(changeItemStr);
    }

    /**
     * Sticky, so an event posted before this screen subscribes is still delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(AddOnItemEventBusInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getProductId())) {
            // Marks the cart for reload on the next resume and remembers the id once, so
            // setSelected shows the added item as selected; ids already remembered are not added
            // twice.
            isItemListChanged = true;
            if (mSelectedItemIdList.contains(info.getProductId())) {
                return;
            }
            mSelectedItemIdList.add(info.getProductId());
        }
    }

    @Override
    public List<CartDetailsEntity> getChosenList() {
        // Gives the presenter the current chosen items; this can be null before getChoosenList
        // first runs.
        return mChosenList;
    }

    @Override
    public void processProductDetailSuccess(@NonNull CarAdProductEntity entity, FlashSale sale, boolean isCheckSSield) {
        // Updates, in place, the cart item the spec dialog is editing, so the row object shared
        // with the list changes too.
        if (mCartBottomDialog != null && mCartBottomDialog.getCartDetails() != null) {
            CartDetailsEntity shoppingCarListBean = mCartBottomDialog.getCartDetails();
            String image;
            ArrayList<String> imageList = (ArrayList<String>) entity.getImages();
            if (imageList != null && imageList.size() > 0) {
                image = imageList.get(0);
                mCartBottomDialog.showHeadImage(imageList);
                if (!TextUtils.isEmpty(image)) {
                    shoppingCarListBean.setImageUrl(image);
                }
            }
            shoppingCarListBean.setDisplayName(entity.getDisplayName());
            shoppingCarListBean.setCurrentPrice(entity.getPrice());
            // A flash sale overrides the activity id and price when it supplies them. Without a
            // sale, the activity id is cleared.
            if (sale != null) {
                String activityID = sale.getActivityID();
                if (!TextUtils.isEmpty(activityID)) {
                    shoppingCarListBean.setActivityId(activityID);
                }
                String currentPrice = sale.getPrice();
                if (!TextUtils.isEmpty(currentPrice)) {
                    shoppingCarListBean.setCurrentPrice(currentPrice);
                }
            } else {
                shoppingCarListBean.setActivityId("");
            }
            if (mCartBottomDialog != null) {
                mCartBottomDialog.showFlashSaleLimit(sale);
                mCartBottomDialog.preselectSpec(entity.getProductColor(), entity.getProductSize());
            }
            String productID = entity.getProductID();
            String variantID = entity.getVariantID();
            shoppingCarListBean.setPid(productID);
            shoppingCarListBean.setVid(variantID);
            // Color and size are loaded for the new "pid|vid" unless isCheckSSield is set; the
            // result reaches processColorSizeSuccess.
            if (!isCheckSSield) {
                presenter.loadColorSize(getPIdString(productID, variantID), shoppingCarListBean.getActivityId());
            }
        }
    }


    @Override
    public void processColorSizeSuccess(@NonNull ColorSizeData colorSizeData) {
        if (mCartBottomDialog != null) {
            mCartBottomDialog.bindColorSizeData(colorSizeData);
        }
    }

    @Override
    public void processAccountVerifyPass() {
        Intent intent = new Intent(ShoppingCarUI.this, OrderConfirmUI.class);
        HashMap<String, List<GoodsInfo>> mol = new HashMap<>();
        // Converts the chosen items. The order screen opens only when at least one item exists;
        // otherwise a toast is shown.
        List<GoodsInfo> mList = getGoodsList();
        LogUtil.log("list:>>>" + mList.toString());
        if (mList.size() > 0) {
            mol.put("Goods", mList);
            intent.putExtra("Goods", mol);
            intent.putExtra("isShoppingCar", true);
            intent.putExtra("orderType", "");
            intent.putExtra("ShoppingCarUI", true);
            intent.putExtra("type", 5);
            startActivity(intent);
            overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
        } else {
            ToastUtil.showToast(ShoppingCarUI.this, "");
        }
    }

    @Override
    public void processCheckingAccount(boolean isCheckingAccount) {
        // The checkout button is disabled while the account check runs, so it cannot be submitted
        // twice.
        cart_bottom_go_account_btn.setEnabled(!isCheckingAccount);
    }

    @Override
    public void processDeleteCartSuccess(boolean isDelete) {
        // Removes the chosen entities from the full list by equality, then redraws. The feed is
        // always reset to its first page and the coupon cache is dropped, even when isDelete is
        // false.
        if (isDelete) {
            for (CartDetailsEntity entity : mChosenList) {
                if (mAllGoodsList.contains(entity)) {
                    mAllGoodsList.remove(entity);
                }
            }
            mShoppingCarAdapter.setCartItems(mAllGoodsList);
        }
        recommendFeedAdapterWrapper.clearFeeds(true);
        presenter.loadUserFeeds(recommendFeedAdapterWrapper.requestFeeds(false, false));
        mCouponBeans = null;
    }

    @Override
    public void processRecommendSuccess(UserRecommendFeedBean userRecommendFeedBean) {
        // An empty or missing feed page ends loading. Page 1 replaces existing feeds; later pages
        // are appended.
        if (userRecommendFeedBean == null ||
                userRecommendFeedBean.getRecommendFeedList() == null ||
                userRecommendFeedBean.getRecommendFeedList().isEmpty()) {
            recommendFeedAdapterWrapper.finishLoading(false);
        } else {
            if (userRecommendFeedBean.getPageIndex() == 1) {
                recommendFeedAdapterWrapper.clearFeeds(false);
            }
            recommendFeedAdapterWrapper.setRankId(userRecommendFeedBean.getRankId());
            recommendFeedAdapterWrapper.appendFeeds(userRecommendFeedBean.getRecommendFeedList());
            // Exposure tracking is posted to run after the list lays out the new rows.
            cart_rv.post(() -> recommendFeedAdapterWrapper.refreshExposureTracker());
        }
    }

    @Override
    public void processRecommendError() {
        recommendFeedAdapterWrapper.clearFeeds(true);
    }

    @Override
    public void showToTop(boolean isAllLoad) {

    }

    @Override
    public void onLoadMore() {
        if (presenter != null) {
            if (recommendFeedAdapterWrapper != null) {
                // Passing true as the second argument asks for the next feed page instead of a
                // fresh one.
                presenter.loadUserFeeds(recommendFeedAdapterWrapper.requestFeeds(false, true));
            }
        }
    }

    final boolean isPostFreePidSelected(List<String> list) {
        // Returns true as soon as any selected key appears in postFreePids. For example, ["P1|V2"]
        // against ["P1|V2", "P9|"] returns true; a null or empty list on either side returns
        // false.
        if (list == null || list.isEmpty() ||
                postFreePids == null || postFreePids.isEmpty()) {
            return false;
        }
        for (String pid : list) {
            if (postFreePids.contains(pid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 点击返回键
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key press, not only back, and then defers to the default handling.
        onKeyDownSaveData();
        return super.onKeyDown(keyCode, event);
    }

    public void onKeyDownSaveData() {

        // Result code 102 with an empty intent goes to the caller. The full item list is cached as
        // JSON under "shopcar" only when non-empty, so an empty cart leaves the earlier cache in
        // place.
        setResult(102, new Intent());
        // 将购物车缓存存储起来
        if (!(mAllGoodsList == null || mAllGoodsList.isEmpty())) {
            String json = JsonUtil.toJson(mAllGoodsList);
            PreferenceUtil.saveString(this, "shopcar", json, PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }


    public void showFriendlyDialog(int page) {
        // Any previous confirmation dialog is dismissed before a new one is built. Page 1 is
        // delete; any other value is move to favorites.
        if (mFriendlyDialog != null) {
            mFriendlyDialog.dismiss();
            mFriendlyDialog = null;
        }
        mFriendlyDialog = new Dialog(ShoppingCarUI.this, R.style.MyDialogStyleBottomtishi);
        mFriendlyDialog.setContentView(R.layout.layout_shopping_car_delete);
        TextView point = (TextView) mFriendlyDialog.findViewById(R.id.car_delete_point);
        if (page == 1) {
            point.setText("确认删除选中的商品吗？");
        } else {
            point.setText("确认将选中的商品移入收藏夹吗？");
        }
        Button okBtn = (Button) mFriendlyDialog.findViewById(R.id.btn_dialog_ensure);
        Button cancelBtn = (Button) mFriendlyDialog.findViewById(R.id.btn_dialog_cancel);
        okBtn.setOnClickListener(v -> {
            // Delete sends every chosen item id followed by a comma, for example "a,b,", with true
            // as the flag. Move to favorites passes the user token.
            if (page == 1) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < mChosenList.size(); i++) {
                    stringBuilder.append(mChosenList.get(i).getItemId()).append(",");
                }
                presenter.removeFromCart(stringBuilder.toString(), true);
                mFriendlyDialog.dismiss();
            } else {
                presenter.moveChosenToFavorites(UserUtil.getInstance().getUserToken(this));
                mFriendlyDialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        cancelBtn.setOnClickListener(v -> {
            mFriendlyDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (mFriendlyDialog != null && !mFriendlyDialog.isShowing()) {
            mFriendlyDialog.show();
        }
    }

    @Override
    public void showTipDialog(String message) {
        // Messages with no characters are ignored.
        if (TextUtils.isEmpty(message)) return;
        new CommonTipDialog.Builder(this)
                .setText(message)
                .create().show();
    }

    /**
     * Reports the coupon button click; a JSON error is logged rather than thrown.
     */
    private void sensorLogElementClick() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("url", "/cart");
            properties.put("elementId", "cart_couponButton");
            properties.put("elementContent", "");
            properties.put("elementType", "button");
            SensorsEventTracker.getInstance().track("element_click", properties);
        } catch (JSONException e) {
            LogUtil.logError(e.getMessage(), e);
        }
    }
}
