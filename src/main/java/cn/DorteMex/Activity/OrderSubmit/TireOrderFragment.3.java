package cn.DorteMex.Activity.OrderSubmit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.AddressFormatter;
import b4.OrderActionListener;
import b4.OrderConfirmCallback;

import cn.DorteMex.Activity.Adapter.TireHeadViewAdapter;
import cn.DorteMex.Activity.OrderSubmit.adapter.SmallOrderPayAdapter;
import cn.DorteMex.Activity.OrderSubmit.bean.SmallOrderPayData;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.kf.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.order.contract.ProductContract;

import app.ordersubmit.callback.OrderSubmitCommonView;

public class TireOrderFragment extends BaseOrderFragment<ProductContract.Presenter> implements ProductContract.Model, OrderSubmitCommonView, View.OnClickListener, SlideSwitch.SlideSwitchListener, TireHeadViewAdapter.OnTireItemClickListener, SmallOrderPayAdapter.PayAdapterListener, OrderConfirmCallback, OrderActionListener {

    private View view;


    private NoticeLayoutTextView noticeLayoutTextView;
    private LinearLayout layout_userInfo_layout, layout_user_address, layout_user_shop, layout_goodsitem_warp;
    private LinearLayout layout_goodsView, layout_ConPon_warp, layout_invoice_warp, layout_Gifts_warp;
    private LinearLayout layout_integral_wrap, layout_service_warp, ll_Integral_wrap;
    private LinearLayout super_parent;
    private RelativeLayout re_BottomNoticeName_relative, re_relativeLayout, re_goodsView_click, re_explanation_wrap, layout_TrieriskgetView;
    private RecyclerView mRecyclerView;
    private LinearLayout ll_region_address_parent;
    private ImageView img_Installation, img_pos, img_conpon_ico;
    private TextView tv_goods_item, tv_user_name, tv_user_phone, tv_user_address, tv_user_shop_address, tv_user_address_time,tv_user_shop_address_latLng,tv_EstimatedTime_shop;
    private TextView tv_region_address, tv_BottomNoticeName_text, tv_risk_text;
    private TextView tx_goodsOriginal_price, tv_conpon_name, tv_invoice_text, tv_integral_amount;
    private TextView tv_goods_price, tv_gifts_text, coupon_prices, tv_deliveryFee_text, tv_price_text, tv_service_text, tv_coupon_text;
    private TextView tv_pay_name;
    private TextView tv_huabei_Pay;
    private RecyclerView pay_recyclerView;
    private Button bt_region_confirm, bt_region_updater;
    private SlideSwitch checkbox_select;
    private IconFontTextView order_integral_ico;
    private TuhuRegularTextView tv_integral_text, tv_availIntegral_content;
    private TextView tv_Description;
    private ConfirmProductData productData;
    private PriviRaDetailModel mPriviRaDetailModel;
    private double distance;
    private boolean isStockOut;
    private boolean isTireStockOut;
    private boolean isInstall;
    private boolean isPayLayout;
    private boolean isConPon;
    private Shop shop;
    private List<SmallOrderPayData> mList;
    private SmallOrderPayAdapter mSmallAdapter;
    private int payMethod = 0;
    private TuhuBoldTextView bt_ok;

    private boolean isHasStages;
    private b4.OrderInfoConfirmListener orderinfoConfirmListener;
    private OrderConfirmUI confirmUI;
    private int groupABIndex = 1;
    /**
     * 用于判断直接点击优惠开关的操作
     */
    private int clickDefaultUse = -1;

    private DeductionAmountData amountData;

    /**
     * 初始化view
     */
    private void initView() {
        noticeLayoutTextView = getView(view, R.id.ll_user_notice);
        noticeLayoutTextView.initView(mContext);

        layout_userInfo_layout = getView(view, cn.DorteMex.android.R.id.userinfo_layout);
        layout_userInfo_layout.setOnClickListener(this);
        layout_user_shop = getView(view, cn.DorteMex.android.R.id.xzfwmd_layout);
        layout_user_address = getView(view, cn.DorteMex.android.R.id.addres_order_view);
        tv_user_name = getView(view, cn.DorteMex.android.R.id.user_name_tv);
        tv_user_phone = getView(view, cn.DorteMex.android.R.id.user_phone_tv);
        tv_user_address = getView(view, cn.DorteMex.android.R.id.user_adrees_tv);
        tv_user_shop_address = getView(view, R.id.textView);
        tv_user_shop_address_latLng = getView(view, cn.DorteMex.android.R.id.tv_azmd);
        tv_user_address_time = getView(view, cn.DorteMex.android.R.id.Orderinfo_EstimatedTime_address);
        tv_EstimatedTime_shop = getView(view, cn.DorteMex.android.R.id.Orderinfo_EstimatedTime);
        re_relativeLayout = getView(view, cn.DorteMex.android.R.id.rl_azmd);
        re_relativeLayout.setOnClickListener(this);
        ll_region_address_parent = getView(view, cn.DorteMex.android.R.id.order_region_address_parent);
        tv_region_address = getView(view, cn.DorteMex.android.R.id.order_region_address);
        bt_region_confirm = getView(view, cn.DorteMex.android.R.id.order_region_confirm);
        bt_region_updater = getView(view, cn.DorteMex.android.R.id.order_region_updater);
        bt_region_confirm.setOnClickListener(this);
        bt_region_updater.setOnClickListener(this);


        layout_goodsView = getView(view, cn.DorteMex.android.R.id.bootem_img);
        layout_goodsView.setOnClickListener(this);
        layout_goodsitem_warp = getView(view, cn.DorteMex.android.R.id.new_order_warp_view);
        tv_goods_item = getView(view, cn.DorteMex.android.R.id.new_order_count2);
        re_goodsView_click = getView(view, cn.DorteMex.android.R.id.new_order_gooinfolist);
        re_goodsView_click.setOnClickListener(this);
        layout_TrieriskgetView = getView(view, cn.DorteMex.android.R.id.order_lun_x_layout);
        tv_risk_text = getView(view, cn.DorteMex.android.R.id.order_lun_x);
        ///设置点击
        layout_TrieriskgetView.setOnClickListener(this);

        super_parent = getView(view, cn.DorteMex.android.R.id.super_parent);
        mRecyclerView = getView(view, cn.DorteMex.android.R.id.recyclerView);
        setThreadRunnable(3, 200);

        img_pos = getView(view, cn.DorteMex.android.R.id.pos_img);
        tv_pay_name = getView(view, cn.DorteMex.android.R.id.tv_zffs);
        tv_huabei_Pay = getView(view, cn.DorteMex.android.R.id.tv_zffs_hua_b);
        img_pos.setOnClickListener(this);
        getView(view, cn.DorteMex.android.R.id.ll_pos_type).setOnClickListener(this);

        pay_recyclerView = getView(view, cn.DorteMex.android.R.id.recycler_pay_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pay_recyclerView.setLayoutManager(mLayoutManager);

        /**
         * 优惠券
         */
        layout_ConPon_warp = getView(view, cn.DorteMex.android.R.id.buy_youhuiquan);
        layout_ConPon_warp.setOnClickListener(this);
        tv_conpon_name = getView(view, cn.DorteMex.android.R.id.yxq_tx);
        img_conpon_ico = getView(view, cn.DorteMex.android.R.id.yhq_img);
        coupon_prices = getView(view, cn.DorteMex.android.R.id.coupon_prices);
        /**
         * 发票
         */
        layout_invoice_warp = getView(view, cn.DorteMex.android.R.id.buy_fap);
        tv_invoice_text = getView(view, cn.DorteMex.android.R.id.yxq_fap_tx);
        layout_invoice_warp.setOnClickListener(this);


        /**
         * 积分
         */
        layout_integral_wrap = getView(view, cn.DorteMex.android.R.id.integral_wrap);
        re_explanation_wrap = getView(view, cn.DorteMex.android.R.id.explanation_wrap);
        order_integral_ico = getView(view, cn.DorteMex.android.R.id.order_integral_ico);
        tv_integral_text = (TuhuRegularTextView) getView(view, cn.DorteMex.android.R.id.order_integral_text);
        tv_availIntegral_content = (TuhuRegularTextView) getView(view, cn.DorteMex.android.R.id.order_integral_availIntegral_content);
        checkbox_select = getView(view, cn.DorteMex.android.R.id.checkbox_select);
        re_explanation_wrap.setOnClickListener(this);
        checkbox_select.setLayoutHeight(2);
        // The points switch starts on and cannot be slid; changes happen only through the click
        // handler set in onCreateLayoutView.
        checkbox_select.setState(true);
        checkbox_select.setSlideable(false);
        checkbox_select.setSlideListener(this);
        /**
         * 其他
         */
        re_BottomNoticeName_relative = getView(view, cn.DorteMex.android.R.id.BottomNoticeName_relative);
        re_BottomNoticeName_relative.setOnClickListener(this);
        tv_BottomNoticeName_text = getView(view, cn.DorteMex.android.R.id.BottomNoticeName);

        layout_service_warp = getView(view, cn.DorteMex.android.R.id.anzhuanfei_wrap);
        layout_Gifts_warp = getView(view, cn.DorteMex.android.R.id.tv_Gifts_layout);

        img_Installation = getView(view, cn.DorteMex.android.R.id.sumprice_order_img);
        ll_Integral_wrap = getView(view, cn.DorteMex.android.R.id.order_integral_wrap);
        tv_goods_price = getView(view, cn.DorteMex.android.R.id.tx_total);
        tv_price_text = getView(view, cn.DorteMex.android.R.id.tv_jg);
        tv_service_text = getView(view, cn.DorteMex.android.R.id.tv_azf);
        tv_deliveryFee_text = getView(view, cn.DorteMex.android.R.id.tv_yf);
        tv_gifts_text = getView(view, cn.DorteMex.android.R.id.tv_Gifts_f);
        tv_coupon_text = getView(view, cn.DorteMex.android.R.id.tv_yhqjg);
        tv_integral_amount = getView(view, cn.DorteMex.android.R.id.order_integral_amount);
        tx_goodsOriginal_price = getView(view, cn.DorteMex.android.R.id.tx_total_original_price);
        tv_Description = getView(view, cn.DorteMex.android.R.id.descriptionctext);
        /**
         * 提交按钮
         */
        bt_ok = getView(view, R.id.CommitBtn);
        bt_ok.setOnClickListener(this);

        //注入最新的视图
        onCreateLayoutView();
        onLinearLayoutAddressView();

    }

    /****
     * 将加载时间转发给确认监听
     */
    private void onLoadTimeChanged(long time) {
        // With no listener set, the load time is dropped.
        if (orderinfoConfirmListener != null) {
            orderinfoConfirmListener.onLoadTimeObserver(time);
        }
    }


    private static boolean isBackKeyPressed(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the key code is checked, so both the down and up events of the back key match.
        return keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK;
    }

    /**
     * 更新车型信息的通知
     * callBack
     */
    @SensorsDataInstrumented
    private void onHeadTrieCarCancel(View v) {
        // Cancelling keeps the car header from being updated and only closes the dialog.
        setUpdateHeadDataXby(false);
        getDialogDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onHeadTrieCarConfirm(boolean CarModels, View v) {
        getDialogDismiss();
        if (CarModels) {
            Bundle b = new Bundle();
            b.putSerializable("car", mPriviRaDetailModel);
            b.putString("source", "/placeOrder");
            // carLevel 5 is the car detail level asked for when completing the model before
            // ordering.
            b.putInt("carLevel", 5);
            // The car-model screen opens at the first missing field of the current car. Its result
            // comes back under request code 114.
            b.putInt("CurrentItem", ModelsManager.getInstance().getMissingFieldIndex(mPriviRaDetailModel));
            ModelsManager.getInstance().complementFromFragment(TireOrderFragment.this, b, 114);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onActivityResultCode(int requestCode, int resultCode, Intent data) {
        // Request 110 returns two kinds of result: result code 110 carries a chosen shop, and -1
        // (RESULT_OK) is handled by setResultCodeOk.
        if (110 == requestCode && resultCode == 110) {
            setResultCodeShop(data);
        }
        if (110 == requestCode && resultCode == -1) {
            setResultCodeOk(data, true);
        }
    }

    private void onCreateLayoutView() {
        if (productData != null && !TextUtil.isBlankText(productData.getPayType())) {
            String PayType = productData.getPayType();
            // Pay types are matched by their exact display text. Any other text leaves payMethod
            // at its current value.
            if (PayType.equals("在线支付")) {
                payMethod = 4;
            } else if (PayType.equals("到店支付")) {
                payMethod = 5;
            }
        }
        // Instalment payment always forces online payment, whatever pay type the product data
        // gives.
        if (isHasStages) {
            payMethod = 4;
        }
        if (confirmUI != null) {
            groupABIndex = confirmUI.getIntegerABConfirm();
        }
        checkbox_select.setOnClickListener(view -> {
            // The switch is set to non-slideable in initView, so this tap handler is the only way
            // to change it.
            if (payMethod == 4) {
                // The switch toggles only for online payment, with valid points data and outside
                // AB group 2. Otherwise a tap changes nothing and only the click is tracked.
                if (amountData != null && amountData.isIntegralValidity() && groupABIndex != 2) {
                    boolean isDefaultChecked = !checkbox_select.isOpen();
                    int newIntegralDefault = isDefaultChecked ? 1 : 0;
                    // clickDefaultUse stores the inverse of the new state: it is 0 when switching
                    // on and 1 when switching off. It stays -1 until the user taps the switch.
                    clickDefaultUse = newIntegralDefault ^ 1;
                    checkbox_select.changeState(isDefaultChecked);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // The payment list starts collapsed each time the layout is rebuilt.
        isPayLayout = false;

    }

    /**
     * //地址控件
     */
    private void onLayoutAddressView() {
        if (productData != null && productData.getAddress() != null) {
            String consignees = TextUtil.nullToEmpty(productData.getAddress().getConsignees());
            String cellPhone = TextUtil.nullToEmpty(productData.getAddress().getCellphone());
            tv_user_name.setText(consignees);
            tv_user_phone.setText(cellPhone);
            String province = TextUtil.nullToEmpty(productData.getAddress().getProvince());
            String city = TextUtil.nullToEmpty(productData.getAddress().getCity());
            String district = TextUtil.nullToEmpty(productData.getAddress().getDistrict());
            String street = TextUtil.nullToEmpty(productData.getAddress().getStreet());
            String addressDetail = TextUtil.nullToEmpty(productData.getAddress().getAddressDetail());
            String appointAddress = AddressFormatter.format(province, city, district, street, addressDetail);
            tv_user_address.setText(appointAddress);
        }
        // The address block is always switched in, even when there is no address and the text
        // fields keep their old values.
        layout_user_shop.setVisibility(View.GONE);
        layout_user_address.setVisibility(View.VISIBLE);
    }


    /**
     * 支付方式
     */
    private void onLayoutPayView(int PayCode) {
        if (null == productData) {
            return;
        }
        // The list is cleared in place rather than replaced, because the adapter built below holds
        // this same list.
        if (null == mList) {
            mList = new ArrayList<>(0);
        } else {
            mList.clear();
        }
        int smallSize = 0;
        // Installing at a shop counts only when nothing is out of stock; any stock-out falls back
        // to the online-only branch even if isInstall is true.
        boolean isTrueShop = isStockOut || isTireStockOut ? false : isInstall;
        if (!isTrueShop) {/// 非到店的情况
            mList.add(new SmallOrderPayData("在线支付", true));
            smallSize = 0;// 在线支付，不显示
            // Reassigning the parameter steers the selection step below, so a PayCode passed in by
            // the caller is ignored when there is no shop install.
            PayCode = 4;
        } else {
            if (TextUtil.isBlankText(productData.getPaymentLimit())) {///获取支付方式
                // With no shop and no payment limit, mList stays empty and the block below leaves
                // the current selection as it is.
                if (shop != null) {
                    if (!TextUtil.isBlankText(shop.getPayType())) {
                        // The shop lists its payment types as one string split on ";". For
                        // example, "到店支付;在线支付" gives two entries, and only "到店支付" starts out
                        // selected. Each entry overwrites payMethod, so the last entry decides it.
                        List<String> payList = Arrays.asList(shop.getPayType().split(";"));
                        if (payList != null && !payList.isEmpty()) {
                            smallSize = payList.size();
                            for (int i = 0; i < payList.size(); i++) {
                                if ("到店支付".equals(payList.get(i))) {
                                    payMethod = 5;
                                    mList.add(new SmallOrderPayData(payList.get(i), true));
                                } else {
                                    payMethod = 4;
                                    mList.add(new SmallOrderPayData(payList.get(i), false));
                                }
                            }
                        }
                    } else {
                        payMethod = 4;
                        mList.add(new SmallOrderPayData("在线支付", true));
                    }
                }
            } else {
                // A payment limit that parses to 0 forces pay-at-shop. Any other value forces
                // online payment. A blank limit means the shop's own list is used instead.
                if (TextUtil.parseIntegerSafe(productData.getPaymentLimit()) == 0) {
                    mList.add(new SmallOrderPayData("到店支付", true));
                    PayCode = 5;
                } else {
                    mList.add(new SmallOrderPayData("在线支付", true));
                    PayCode = 4;
                }
            }
        }
        if (mList != null && !mList.isEmpty()) {
            if (PayCode == 4) {//在线支付
                payMethod = 4;
            } else if (PayCode == 5) {//到店支付
                payMethod = 5;
            }
            // Only more than one shop choice counts here; the online-only and payment-limit
            // branches leave smallSize at 0, so isConPon is false for them.
            isConPon = smallSize > 1 ? true : false;
            // With anything other than two shop choices, the first entry decides the method, so
            // this overrides the PayCode mapping above. With two choices, payMethod keeps the
            // value from PayCode, or from the last entry in the shop loop.
            if (smallSize != 2) {
                if ("到店支付".equals(mList.get(0).getName())) {
                    payMethod = 5;
                }
                if ("在线支付".equals(mList.get(0).getName())) {
                    payMethod = 4;
                }
            }
            String ShowTextPay = "到店支付";///当前方式
            if (payMethod == 4) {
                ShowTextPay = "在线支付";
            }
            tv_pay_name.setText(ShowTextPay);
            mSmallAdapter = new SmallOrderPayAdapter(mContext, mList, this);
            mSmallAdapter.setSelectPay(ShowTextPay);
            pay_recyclerView.setAdapter(mSmallAdapter);
            mSmallAdapter.notifyDataSetChanged();
            tv_huabei_Pay.setVisibility(payMethod == 4 && isHasStages ? View.VISIBLE : View.GONE);
            img_pos.setVisibility(smallSize == 2 ? View.VISIBLE : View.GONE);
            // The arrow shows the stop drawable only when the list is expanded and there are
            // exactly two choices; in every other case it shows the go drawable.
            img_pos.setBackgroundResource(isPayLayout ? smallSize == 2 ? cn.DorteMex.android.R.drawable.order_stop : R.drawable.go : R.drawable.go);
            // The choice list is shown only when it is expanded and holds exactly two entries, so
            // a single choice never opens a list.
            pay_recyclerView.setVisibility(isPayLayout ? smallSize == 2 ? View.VISIBLE : View.GONE : View.GONE);
        }
    }
    /**
     * //地址控件shop
     */
    private void onLayoutShopView() {
        if (productData != null) {
            if (productData.getAddress() != null) {
                String consignees = TextUtil.nullToEmpty(productData.getAddress().getConsignees());
                String cellPhone = TextUtil.nullToEmpty(productData.getAddress().getCellphone());
                tv_user_name.setText(consignees);
                tv_user_phone.setText(cellPhone);

            }
            if (productData.getShop() != null) {
                String shopName = productData.getShop().getShopName();
                distance = TextUtil.parseDoubleSafe(productData.getShop().getDistance());
                tv_user_shop_address.setText(TextUtil.nullToEmpty(shopName));
                // The raw double is shown as is, so 3.5 appears as "3.5Km".
                tv_user_shop_address_latLng.setText(distance+"Km");
                // The distance is shown only when the device has coordinates and the parsed
                // distance is positive. An unparseable distance shows nothing.
                boolean visibility = LocationHelper.hasCoordinates()&&distance>0;
                tv_user_shop_address_latLng.setVisibility(visibility?View.VISIBLE:View.GONE);
            }

            // The shop block is switched in only when productData exists; with null data, neither
            // block changes visibility.
            layout_user_shop.setVisibility(View.VISIBLE);
            layout_user_address.setVisibility(View.GONE);
        }
    }

    ///== 地址view
    private void onLinearLayoutAddressView() {
        // Install orders show the shop block and all others show the delivery address. The special
        // view is refreshed in both cases.
        if (isInstall) {
            onLayoutShopView();
        } else {
            onLayoutAddressView();
        }
        onLinearSpecialView();
    }
}
