/*
 * Shows the ship confirmation screen for a presale order, reached through the /order/ship route
 * with an orderId and a requestCode. After reading the intent it asks the PreSalePresenter for the
 * delivery details, and onLoadPreSaleDeliverOrderDetailsData fills in the receiver name, phone,
 * shop and an expected-city notice. The user can replace the receiver through an address screen
 * and the shop through a routed shop list, both answered in onActivityResult. The submit button
 * validates the text views before confirmPreSaleDeliver sends the order id, shop id and contact. A
 * successful confirmation returns LoadReset to the caller under the stored requestCode after about
 * a second.
 */
package cn.DorteMex.Activity.OrderInfoAction.presale;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.order.delivery.PreSalePresenter;
import app.router3.Router2;

import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.Address.CheckAddressActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoAction.base.OrderInfoActivityManager;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoBaseBean;
import cn.DorteMex.Activity.OrderInfoAction.bean.PresaleOrderInfoData;
import cn.DorteMex.Activity.OrderInfoAction.bean.ShopInfoData;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import contract.PreSaleContract.PreSaleBasePresenter;
import contract.PreSaleContract.PreSaleView;

import org.json.JSONObject;

/**
 * The route's orderId string and requestCode int are the extras that onIntent reads back.
 */
@Router(value = "/order/ship",
        stringParams = "orderId",
        intParams = "requestCode")
public class DeliverInfoActivity extends OrderInfoActivityManager<PreSaleBasePresenter> implements PreSaleView {
    @BindView(R.id.order_deliver_username)
    public TextView tv_user_name; //收货人姓名

    @BindView(R.id.order_deliver_iphone)
    public TextView tv_user_phone; //电话
    @BindView(R.id.deliver_shop_name)
    public TextView tv_shop_name; //安装门店
    @BindView(R.id.deliver_orderId)
    public TextView tvOrderId; //订单号

    @BindView(R.id.deliver_notice_content)
    public TextView deliver_notice_content;

    @BindView(R.id.deliver_explain_parent)
    public RelativeLayout deliver_explain_parent;

    /**
     * Request code for the shop list opened in onUpdateShop; onActivityResult routes it to
     * setResultCodeShop.
     */
    private static final int RESULT_CODE_SHOP = 110; //选择门店

    /**
     * Request code for the address screen opened in onUpdateAddress; onActivityResult routes it to
     * setResultCodeOk.
     */
    private static final int USER_LAYOUT_SHOP = 1;
    private String orderId;
    /**
     * The shop that gets submitted: first taken from the loaded details, then replaced when the
     * user picks another. onDeliverSubmit does nothing while it is null.
     */
    private ShopInfoData shop;
    /**
     * Set only when a non-null details load arrives. Until then onUpdateShop returns early, and
     * onUpdateAddress falls back to the add-address screen.
     */
    private OrderDeatilMessageData deliverInfoData;
    private Address address;
    /**
     * Passed to setResult after a successful confirmation; it is 100 when the intent has no
     * requestCode extra.
     */
    private int requestCode;

    @Override
    public PreSaleBasePresenter createPresenter() {
        return new PreSalePresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        setContentView(R.layout.act_deliver_orderinfo);
        super.onCreate(bundle);
        initHead();
        initLoad();
    }

    @Override
    public void onDefault() {
    }

    @Override
    public void onIntent() {
        // With no intent there is no order id to load, so the screen backs out.
        if (getIntent() == null) {
            onBackPressed();
            return;
        }
        orderId = getIntent().getStringExtra("orderId");
        requestCode = getIntent().getIntExtra("requestCode", 100);
    }

    private void initHead() {
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.head_white));
        StatusBarUtil.setStatusBarLightMode(this);
    }

    /**
     * Requests the details for orderId; the presenter answers through
     * onLoadPreSaleDeliverOrderDetailsData. Nothing is requested when there is no presenter.
     */
    public void initLoad() {
        if (presenter != null) {
            presenter.loadPreSaleDeliverDetails(this, getDetailsReturnBase());
        }
    }

    /**
     * 获取接口入参
     *
     * @return Base
     */
    private DetailsReturnBase getDetailsReturnBase() {
        // Builds a fresh request holding only orderId. onDeliverSubmit adds the shop and contact
        // fields to its own copy, so each call starts from just the order id.
        DetailsReturnBase base = new DetailsReturnBase();
        base.orderId = orderId;
        return base;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result that carries no intent is ignored, leaving the receiver and shop as they were.
        if (intent != null) {
            switch (requestCode) {
                case USER_LAYOUT_SHOP:
                    setResultCodeOk(intent);
                    break;
                case RESULT_CODE_SHOP:
                    setResultCodeShop(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Replaces the loaded shop with a new ShopInfoData holding only the picked shop's name and id,
     * which is all onDeliverSubmit sends. The label changes only for a non-blank name, so a blank
     * name leaves the previous label showing.
     */
    private void setResultCodeShop(Intent intent) {
        Shop temp = (Shop) intent.getSerializableExtra("shop");
        shop = new ShopInfoData();
        shop.setShopName(temp.getShopName());
        shop.setShopId(temp.getShopId());
        if (shop != null) {
            String shopName = shop.getShopName();
            if (!TextUtil.isBlankText(shopName)) {
                tv_shop_name.setText(shopName);//安装门店
            }
        }
    }

    /**
     * 选择地址回调
     **/
    private void setResultCodeOk(Intent intent) {
        // The name and phone go into the text views, which checkInput and onDeliverSubmit read;
        // this is how a chosen address reaches the submission.
        address = (Address) intent.getSerializableExtra("address");
        if (address != null) {
            tv_user_name.setText(address.getConsignees());
            tv_user_phone.setText(address.getCellphone());
        }
    }

    @SensorsDataInstrumented
    @OnClick({R.id.order_info_header_back, R.id.add_deliver,
        R.id.start_address_parent, R.id.start_shop_parent})
    public void onClick(View v) {
        //防止重复提交
        if (TextUtil.isDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

            return;
        }
        switch (v.getId()) {
            case R.id.order_info_header_back:
                onBackPressed();
                break;

            case R.id.start_shop_parent: ///选择门店
                onUpdateShop();
                break;

            case R.id.start_address_parent: //收货人信息
                onUpdateAddress();
                break;

            case R.id.add_deliver: //提交预约

                // A failed check stops here before submission; checkInput has already shown the
                // reason in a toast.
                if (!checkInput()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    return;
                }
                onDeliverSubmit();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    private void onDeliverSubmit() {
        // With no shop there is nothing to submit, and the method returns without a message.
        if (shop == null) {
            return;
        }
        if (presenter != null) {
            DetailsReturnBase detailsReturnBase = getDetailsReturnBase();
            // The shop id is sent as an empty string when the shop has none.
            detailsReturnBase.shopId = TextUtil.nullToEmpty(shop.getShopId());//门店id
            // Contact and phone come from the text views, which hold either the loaded values or
            // those of a chosen address.
            detailsReturnBase.contacts = tv_user_name.getText().toString();//联系人
            detailsReturnBase.cellphone = tv_user_phone.getText().toString();//联系电话
            presenter.confirmPreSaleDeliver(this, detailsReturnBase);
        }
    }

    private void onUpdateAddress() {
        Intent toAddress = new Intent();
        Bundle bundle = new Bundle();
        String onlyName = "";
        String onlyTel = "";
        if (deliverInfoData != null) {
            onlyName = deliverInfoData.getUserName();
            onlyTel = deliverInfoData.getUserTel();
        }
        // The name and phone stay empty strings when no details were loaded. If either counts as
        // empty, the user is sent to add an address; otherwise to pick among existing ones. Both
        // paths share the request code and the extras set below.
        if (MyCenterUtil.isEmptyString(onlyName) || MyCenterUtil.isEmptyString(onlyTel)) {
            toAddress.setClass(DeliverInfoActivity.this, AddTheAddressActivity.class);//添加地址
            bundle.putInt("TitleType", 3);
            bundle.putBoolean("isFromOrder", true);
        } else {
            toAddress.setClass(DeliverInfoActivity.this, CheckAddressActivity.class);
            bundle.putBoolean("isChange", false);
        }
        bundle.putString("addressType", "less");
        bundle.putString("type", "到店");
        bundle.putString("OrderConfirmUI", "OrderConfirmUI");
        toAddress.putExtras(bundle);
        ActivityAnimUtil.overrideTransition(cn.dortemex.kf.R.anim.push_left_in,
            cn.dortemex.kf.R.anim.push_left_out);
        startActivityForResult(toAddress, USER_LAYOUT_SHOP);
    }

    private void onUpdateShop() {
        // The shop picker needs the loaded details and an order id, so a tap before the details
        // arrive does nothing.
        if (deliverInfoData == null ||
            TextUtils.isEmpty(orderId)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("whichStoreList", 2);
        if (shop != null) {
            // Passes the current shop id, as an empty string when the shop has none.
            intent.putExtra("shopId", "" + TextUtil.nullToEmpty(shop.getShopId()));
        }
        intent.putExtra("orderId", orderId);
        intent.putExtra("pageChannel", "YS");

        //预期省市
        if (deliverInfoData.getPresaleOrderInfo() != null
            && deliverInfoData.getPresaleOrderInfo().getPresaleExpectCityInfo() != null) {
            intent.putExtra("ysProvince", deliverInfoData.getPresaleOrderInfo().getPresaleExpectCityInfo().getProvince());
            intent.putExtra("ysCity", deliverInfoData.getPresaleOrderInfo().getPresaleExpectCityInfo().getCity());
        }

        intent.putExtra("pageSourceAB", "orderList");
        intent.putExtra("ShowType", 1);

        // The extras are gathered in a throwaway Intent only so they can be handed to the router
        // as one Bundle; the choice comes back under RESULT_CODE_SHOP.
        Router2.fromUrl(FilterRouterAtivityEnums.selectShop.getFormat())
                .setExtras(intent.getExtras())
                .setRequestCode(RESULT_CODE_SHOP)
                .open(DeliverInfoActivity.this);
    }

    /**
     * First reports the submit click with the order id, so it is tracked even when validation
     * fails; a tracking error is logged and does not block. It then checks, in order, that the
     * name is non-blank, that the phone is non-blank and accepted by
     * PhoneValidator.isChineseMobile, and that the shop label is non-blank. The first failure
     * shows its toast and returns false. Example: a name is present and the phone is empty, so the
     * empty-phone toast shows, false is returned and the shop is not checked.
     */
    private boolean checkInput() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderid",orderId);
            TrackUtil.reportClickElementObject("orderShip_confim_ship",jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
        if (TextUtil.isBlankText(tv_user_name.getText().toString())) {
            NotifyMsgHelper.showToast(this,
                    "收货人名称不能为空！", false, Gravity.CENTER);
            return false;
        }
        String phoneNum = tv_user_phone.getText().toString();
        if (TextUtil.isBlankText(phoneNum)) {
            NotifyMsgHelper.showToast(this,
                    "电话号码不能为空！", false, Gravity.CENTER);
            return false;
        } else {
            if (!PhoneValidator.isChineseMobile(phoneNum)) {
                NotifyMsgHelper.showToast(this, "请输入正确的11位手机号码！", false, Gravity.CENTER);
                return false;
            }
        }
        // The shop is judged by its label text, not by the shop field.
        if (TextUtil.isBlankText(tv_shop_name.getText().toString())) {
            NotifyMsgHelper.showToast(this,
                    "请选择安装门店！", false, Gravity.CENTER);
            return false;
        }
        return true;
    }

    @Override
    public void onLoadPreSaleDeliverOrderDetailsData(OrderDeatilMessageData deliverInfoData) {
        // A null result hides the explanation area and leaves the rest of the screen unchanged.
        if (deliverInfoData != null) {
            this.deliverInfoData = deliverInfoData;
            tvOrderId.setText(deliverInfoData.getOrderNo());//订单编号
            tv_user_name.setText(deliverInfoData.getUserName());//收货人姓名
            tv_user_phone.setText(deliverInfoData.getUserTel()); //电话
            // The shop from the details is the one submitted unless the user picks another; a
            // blank name leaves the label's earlier text.
            shop = deliverInfoData.getShopInfo();
            if (shop != null) {
                String shopName = shop.getShopName();
                if (!TextUtil.isBlankText(shopName)) {
                    tv_shop_name.setText(shopName);
                }
            }

            // The notice shows only when the presale info, its city info and a non-blank city are
            // all present; every other case hides it.
            if (deliverInfoData.getPresaleOrderInfo() != null
                    && deliverInfoData.getPresaleOrderInfo().getPresaleExpectCityInfo() != null) {
                PresaleOrderInfoData presaleOrderInfo = deliverInfoData.getPresaleOrderInfo();
                String city = presaleOrderInfo.getPresaleExpectCityInfo().getCity();
                if (!TextUtil.isBlankText(city)){
                    // Built as HTML so that the city name appears in a different font colour from
                    // the text around it.
                    deliver_notice_content.setText(Html.fromHtml("<font color='" + Color.parseColor("#F57C33") + "'>您预约的安装城市为  </font>" +
                            "<font color='" + Color.parseColor("#DF3348") + "'>" + city + ", </font>" +
                            "<font color='" + Color.parseColor("#F57C33") + "'>可修改收货门店为该城市任一门店。确认收货后，我们将优先为您发货。</font>"));
                    deliver_notice_content.setVisibility(View.VISIBLE);
                } else {
                    deliver_notice_content.setVisibility(View.GONE);
                }
            } else {
                deliver_notice_content.setVisibility(View.GONE);
            }

            deliver_explain_parent.setVisibility(View.VISIBLE);
        } else {
            deliver_explain_parent.setVisibility(View.GONE);
        }
    }


    /**
     * 确认提交预约回调
     */
    @Override
    public void onLoadPreSaleConfirmDeliver(OrderInfoBaseBean bean) {
        // A null response is ignored and no message is shown.
        if (bean == null) {
            return;
        }
        // On failure the server's message is shown when it is non-blank, and a generic retry
        // message otherwise.
        if (!bean.isSuccessful()) {
            if (!TextUtil.isBlankText(bean.getMessage())) {
                NotifyMsgHelper.showToast(this, bean.getMessage(),
                        false, Gravity.CENTER);
            } else {
                NotifyMsgHelper.showToast(this, "请求失败，请稍后重试！",
                        false, Gravity.CENTER);
            }
        } else {
            NotifyMsgHelper.showToast(this, "提交成功！",
                    false, Gravity.CENTER);
            // After the success toast, a background thread waits one second, then sets LoadReset
            // with the launch requestCode as the result code and closes the screen. If the
            // activity is already invalid when the thread starts, it does neither.
            new Thread(() -> {
                try {
                    if (!Util.isContextInvalid(DeliverInfoActivity.this)) {
                        Thread.sleep(1000);
                        Intent intent = new Intent();
                        intent.putExtra("LoadReset", true);
                        setResult(requestCode, intent);
                        finish();
                    }
                } catch (Exception e) {
                    DTReportAPI.reportException(e,null);
                    e.printStackTrace();
                }
            }).start();
        }
    }
}
