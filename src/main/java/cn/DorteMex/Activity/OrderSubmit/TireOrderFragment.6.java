package cn.DorteMex.Activity.OrderSubmit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import listener.OrderActionListener;
import listener.OrderConfirmCallback;

import cn.DorteMex.Activity.Adapter.TireHeadViewAdapter;
import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.Address.CheckAddressActivity;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.HTMLActivity;
import cn.DorteMex.Activity.OrderSubmit.adapter.SmallOrderPayAdapter;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderMainPackages;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.Activity.invoice.InvoiceActivity;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.Activity.stores.order.OrderStoreListLuBanActivity;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.domain.HeadRecyclerValveStem;
import cn.DorteMex.domain.HeadRecyclerValveXby;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.SiLunProduct;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.SlideSwitch;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.order.contract.ProductContract;

import app.ordersubmit.callback.OrderSubmitCommonView;

public class TireOrderFragment extends BaseOrderFragment<ProductContract.Presenter> implements
        ProductContract.Model, OrderSubmitCommonView
        ,View.OnClickListener, SlideSwitch.SlideSwitchListener, TireHeadViewAdapter.OnTireItemClickListener, SmallOrderPayAdapter.PayAdapterListener, OrderConfirmCallback, OrderActionListener {

     private int mSelectPackages;
    private boolean isStockOut;//是否缺货
    private boolean isTireStockOut;//轮胎是否缺货
    private int groupABIndex = 1;
    private int timelinessType = 2;

    private String dateTime;
    private SlideSwitch checkbox_select;
    private TextView tv_user_name,tv_user_phone;

    private String mRim;

    private String mHub;
    private ArrayList<String> stringServicesList;

    private int payMethod = 0;

    private String tirePid, tireVid;

    private boolean isHasStages;
    private int isStages;

    private boolean isFreeInstallations;

    private String mConponPkID;
    //优惠券
    private boolean mDiscountCheckbox;
    private CouponBean couponBean;
    private boolean mHeadIsSupport = false;
    private boolean mHeadPressureBoolean = false;
    private int availableCount;
    private boolean mHeadValveStemBoolean = false;
    private boolean mHeadMaintenanceBoolean = false;
    private boolean mHeadRecyclerValveCmpBoolean = false;
    /**
     * 轮胎 需要的参数
     */
    private Address address;
    private Shop shop;
    private List<NewOrderMainPackages> newOrderMainPackages;
    private FirmOrderDataForCarProduct firmOrderDataForCarProduct;
    private TrieForTireOrderData forTireOrderData;
    private String activityId;
    private OrderInfoInvoiceData invoice;
    private List<GoodsInfo> goodsInfo;
    private String orderType;
    private String carTypeSize;
    private String mShopPIds;
    private String carVid;
    private int totalItem;
    private int shopId;
    private boolean isInstall;
    private Order order;
    private boolean isDefaultSelected;
    private DeductionAmountData amountData;
    private OrderConfirmUI confirmUI;

    /** 打开地址或门店选择页面 */
    private void startAddressActivity(int intoType, int showType,int REQUEST_CODE, String tag) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String consignees = "";
        String cellphone = "";
        if (address != null) {
            consignees = TextUtil.nullToEmpty(address.getConsignees());
            cellphone = TextUtil.nullToEmpty(address.getCellphone());
        }
        doTuHuLogClick(tag, "orderconfirm_click");

        // Request code 1 opens address entry or selection; codes 110 and 111 open the store list.
        // Any other code gets only the common extras added after this branch.
        if (REQUEST_CODE == 1) {
            if (TextUtil.isBlankText(consignees) || TextUtil.isBlankText(cellphone)) {
                intent.setClass(mContext, AddTheAddressActivity.class);
                bundle.putBoolean("isFromOrder", true);
            } else { // 老用户
                intent.setClass(mContext, CheckAddressActivity.class);
                bundle.putString("AddressID", TextUtil.nullToEmpty(address.getAddressID()));
                // The address picker receives this ID only when both consignee and phone are
                // present; otherwise the add-address page opens instead.
                bundle.putBoolean("isChange", false);
            }
            bundle.putString("addressType", isInstall ? "less" : "more");
        } else if (REQUEST_CODE == 111 || REQUEST_CODE == 110) {
            intent.setClass(mContext, OrderStoreListLuBanActivity.class);
            bundle.putString("source", FilterRouterAtivityEnums.placeOrder.getFormat());
            try {
                if (goodsInfo != null && !goodsInfo.isEmpty()) {
                    org.json.JSONObject pros = new org.json.JSONObject();
                    for (int i = 0; i < goodsInfo.size(); i++) {
                        // Each product key is "productId|variantId" with a blank variant kept as
                        // an empty suffix, so "P1" with no variant becomes "P1|". A repeated key
                        // overwrites the earlier count rather than adding to it.
                        pros.put(goodsInfo.get(i).getProductID() + "|"
                                        + TextUtil.nullToEmpty(goodsInfo.get(i).getVariantID()),
                                TextUtil.parseIntegerSafe(goodsInfo.get(i).getOrderNum()));
                    }


                    if (newOrderMainPackages != null && !newOrderMainPackages.isEmpty() && mHeadMaintenanceBoolean) {
                        // mSelectPackages must stay a valid index into newOrderMainPackages; an
                        // index past the end throws, which the surrounding catch swallows, leaving
                        // the remaining store extras unset.
                        NewOrderMainPackages newOrderMainPackages1 = newOrderMainPackages.get(mSelectPackages);
                        if (!TextUtil.isBlankText(newOrderMainPackages1.getPackagePid()))
                            pros.put(newOrderMainPackages1.getPackagePid(), 1);
                    }

                    if (forTireOrderData != null) {
                        HeadRecyclerTirePressure pressure = forTireOrderData.getTirePressure();
                        if (pressure != null && mHeadPressureBoolean) {
                            String tirePressurePid = pressure.getProductID();
                            String tirePressureVid = pressure.getVariantID();
                            // The pressure service is passed as a separate free item only when
                            // count times price is zero, for example 4 times "0" or 0 times "35".
                            // A price that fails to parse is treated as zero by parseDoubleSafe.
                            if (pressure.getService() != null && pressure.getService().getCount() * TextUtil.parseDoubleSafe(pressure.getService().getPrice()) == 0) {
                                if (!TextUtil.isBlankText(pressure.getService().getVariantID()))
                                    bundle.putString("TirePressure", pressure.getService().getProductID() + "|" + pressure.getService().getVariantID());
                                else bundle.putString("TirePressure", pressure.getService().getProductID() + "|");
                            }
                            // The pressure product is still counted in Products whether or not its
                            // service was free.
                            pros.put(tirePressurePid + "|" + TextUtil.nullToEmpty(tirePressureVid), pressure.getCount());
                        }

                        HeadRecyclerValveStem valveStem = forTireOrderData.getValveStem();
                        if (valveStem != null && mHeadValveStemBoolean) {
                            String valveStemPid = valveStem.getProductID();
                            String valveStemVid = valveStem.getVariantID();
                            pros.put(valveStemPid + "|" + TextUtil.nullToEmpty(valveStemVid), valveStem.getCount());
                        }

                        SiLunProduct headSiLunProduct = forTireOrderData.getSiLunProduct();
                        // SiLunProduct is sent only when it is supported and priced at zero; a
                        // priced one is left out of the store request entirely.
                        if (headSiLunProduct != null && (mHeadIsSupport && TextUtil.parseDoubleSafe(headSiLunProduct.getPrice()) == 0)) {

                            if (!TextUtil.isBlankText(headSiLunProduct.getVariantID()))
                                bundle.putString("SiLunProduct", headSiLunProduct.getProductID() + "|" + headSiLunProduct.getVariantID());
                            else bundle.putString("SiLunProduct", headSiLunProduct.getProductID() + "|");
                        }

                        HeadRecyclerValveXby smartValveStemTact = forTireOrderData.getXbyOption();
                        if (mHeadMaintenanceBoolean && smartValveStemTact != null && !TextUtil.isBlankText(smartValveStemTact.getServicePid())) {
                            // This appends to the field itself, so each opening of the store list
                            // adds the service pid again and the string grows with repeats; a null
                            // mShopPIds becomes the text "null;pid".
                            mShopPIds += ";" + smartValveStemTact.getServicePid();
                        }
                    }

                    // A value of only ";" means nothing but the separator was present, so no pids
                    // extra is sent.
                    if (!TextUtil.isBlankText(mShopPIds) && !";".equals(mShopPIds))
                        bundle.putString("pids", mShopPIds + "");

                    bundle.putString("Products", pros.toString());
                    bundle.putSerializable("goodsInfo", (Serializable) goodsInfo);
                    bundle.putStringArrayList("stringServicesList",stringServicesList);
                }
            } catch (Exception e) {
                DTReportAPI.s(e,null);
                e.printStackTrace();
            }
            // The shopId field is sent only while a Shop object is held, even when shopId itself
            // is nonzero.
            if (shop != null) {
                bundle.putString("shopId", "" + shopId);
            }
            bundle.putBoolean("isChange", false);
            bundle.putString("AddressID", address != null ? TextUtil.nullToEmpty(address.getAddressID()) : "");

            // Rim orders use the rim size when one is known and fall back to carTypeSize
            // otherwise.
            if ("LunGu".equals(orderType) && !TextUtil.isBlankText(mRim)) {
                bundle.putString("carTypeSize", mRim);
            } else {
                bundle.putString("carTypeSize", carTypeSize);
            }
            order = getOrder();
            bundle.putSerializable("order", order);
            // The hub check ignores case while the orderType checks do not, so "lungu" here
            // selects service type 10 yet is not treated as a rim order elsewhere.
            bundle.putInt("serviceType", "LunGu".equalsIgnoreCase(mHub) ? 10 : 1);
            bundle.putString("carVid", carVid);
            bundle.putString("tirePid", tirePid);
            bundle.putString("tireVid", tireVid);
            bundle.putBoolean("isChange", false);
            bundle.putString("addressType", "more");
            // The into-type index is passed only for show type 0.
            if(showType == 0){
                bundle.putInt("intoTypeIndex", intoType);
            }
            bundle.putString("activityId", TextUtil.nullToEmpty(activityId));
            bundle.putInt("ShowType", showType);
            bundle.putString("TireOrderFragment", "TireOrderFragment");
        }
        // Both branches send these extras, so intoType 0 means to-store and any other value means
        // to-home, even for address requests.
        bundle.putString("type", intoType == 0 ? "到店" : "到家");
        bundle.putString("orderType", orderType);
        bundle.putString("OrderConfirmUI", "OrderConfirmUI");
        intent.putExtras(bundle);
        ActivityAnimUtil.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 跳转到优惠券
     */
    private void startConPonView() {
        // Without goods there is nothing to price coupons against, so the coupon page is not
        // opened.
        if (goodsInfo == null) return;
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.setClass(mContext, OrderInfoCouponActivity.class);
        if (firmOrderDataForCarProduct != null)
            bundle.putSerializable("TrieServicesData", (Serializable) firmOrderDataForCarProduct.getTrieServices());
        if (forTireOrderData != null) {
            if (forTireOrderData.getSiLunProduct() != null && mHeadIsSupport)
                bundle.putSerializable("headSiLunProduct", forTireOrderData.getSiLunProduct());
            if (forTireOrderData.getTirePressure() != null && mHeadPressureBoolean)
                bundle.putSerializable("headRecyclerTirePressure", forTireOrderData.getTirePressure());
            if (forTireOrderData.getValveStem() != null && mHeadValveStemBoolean)
                bundle.putSerializable("headRecyclerValveStem", forTireOrderData.getValveStem());
            if (forTireOrderData.getCleanMaintenanceProduct() != null && mHeadRecyclerValveCmpBoolean)
                bundle.putSerializable("headRecyclerValveCmp", forTireOrderData.getCleanMaintenanceProduct());
        }
        if (newOrderMainPackages != null && !newOrderMainPackages.isEmpty() && mHeadMaintenanceBoolean) {
            bundle.putSerializable("OrderMainPackages", (Serializable) newOrderMainPackages);
            bundle.putInt("position", mSelectPackages);
        }
        // An installed order with a chosen shop takes its region from the shop; otherwise the
        // delivery address supplies the region, and with neither no region extras are sent.
        if (shopId > 0 && isInstall) {
            bundle.putString("shopId", shopId + "");
            if (shop != null) {
                bundle.putString("province", shop.getProvince());
                bundle.putString("city", shop.getCity());
            }
        } else if (address != null) {
            bundle.putString("province", TextUtil.nullToEmpty(address.getProvince()));
            bundle.putString("city", TextUtil.nullToEmpty(address.getCity()));
            bundle.putString("cityId", TextUtil.nullToEmpty(address.getCityID()));
        }
        // When no default coupon is selected an empty ID is sent, so the coupon page starts with
        // nothing chosen.
        if (!isDefaultSelected) {
            bundle.putString("couponId", "");
        } else {
            bundle.putString("couponId", mConponPkID);
        }
        // Pay method 4 maps to 1 for the coupon page; every other method maps to 2.
        bundle.putInt("payMethod", payMethod == 4 ? 1 : 2);
        bundle.putInt("TotalItem", totalItem);
        bundle.putString("orderType", orderType);
        bundle.putInt("AvailableCount", availableCount);
        bundle.putBoolean("mDiscountCheckbox", mDiscountCheckbox);
        bundle.putBoolean("isInstall", isInstall);
        bundle.putSerializable("OrderGoods", (Serializable) goodsInfo);
        bundle.putString("activityId", TextUtil.nullToEmpty(activityId));
        intent.putExtras(bundle);
        startActivityForResult(intent, 112);
        doTuHuLogClick("优惠券", "orderconfirm_click");
    }

    /**
     * 跳转到积分
     */
    private void startIntegralDialog() {
        if (confirmUI != null && amountData != null) {
            // The points dialog is shown only while this check on the hosting activity passes, and
            // only once deduction data has loaded.
            if(confirmUI.isContextFinishing((Activity) mContext)){
            String userRuleText = TextUtil.nullToEmpty(amountData.getDescription());
                confirmUI.getOrderIntegral(mContext,userRuleText);
            }
        }
    }

    /**
     * 跳转到流程说明
     */
    private void startGoodsBuyProcess() {
        Intent intent = new Intent(mContext, HTMLActivity.class);
        intent.putExtra("url", "http://wx.carshop.example/FreightExplain/BuyProcess");
        intent.putExtra("title", "购物流程");
        intent.putExtra("type", "FromAddress");
        startActivity(intent);
    }

    /**
     * 开具发票的点击事件
     */
    private void startInvoiceActivity() {
        Intent intent = new Intent(mContext, InvoiceActivity.class);
        intent.putExtra("order", "order");
        if (invoice != null) {
            intent.putExtra("invoiceOrderData", invoice);
        }
        startActivityForResult(intent, 113);
    }

    /**
     * 商品集合列表
     */
    private void startTireGoodsView() {
        if (goodsInfo == null) return;
        doTuHuLogClick("商品集合列表", "orderconfirm_click");
        Intent intent = new Intent(mContext, OrderGridviewlist.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Order_Goods", (Serializable) goodsInfo);
        bundle.putString("province", address != null ? TextUtil.nullToEmpty(address.getProvince()) : "");
        bundle.putBoolean("isInstall", isInstall);
        if (firmOrderDataForCarProduct != null) {
            List<TrieServices> trieServicesList = firmOrderDataForCarProduct.getTrieServices();
            if (trieServicesList != null && !trieServicesList.isEmpty()) {
                ArrayList<TrieServices> trieServiceValue = new ArrayList<>(0);
                for (int i = 0, n = trieServicesList.size(); i < n; i++) {
                    // Services flagged for filtering are left out of the list shown on the goods
                    // page.
                    if (!trieServicesList.get(i).isNeedFilter())
                        trieServiceValue.add(trieServicesList.get(i));
                }
                bundle.putSerializable("TrieServices", trieServiceValue);
            }
            if(null != firmOrderDataForCarProduct){
                bundle.putSerializable("giftsList", (Serializable) firmOrderDataForCarProduct.getGifts());
                bundle.putBoolean("sumprice_order_img",isFreeInstallations);
            }
        }
        if (forTireOrderData != null) {
            bundle.putSerializable("forTireOrderData", forTireOrderData);
            bundle.putBoolean("headIsSupport", mHeadIsSupport);
            bundle.putBoolean("headPressureBoolean", mHeadPressureBoolean);
            bundle.putBoolean("headValveStemBoolean", mHeadValveStemBoolean);
            bundle.putBoolean("headMaintenanceBoolean", mHeadMaintenanceBoolean);
            bundle.putBoolean("headRecyclerValveCmpBoolean", mHeadRecyclerValveCmpBoolean);
        }
        if (newOrderMainPackages != null && !newOrderMainPackages.isEmpty() && mHeadMaintenanceBoolean) {
            bundle.putSerializable("OrderMainPackages", (Serializable) newOrderMainPackages);
            bundle.putInt("selectPackages", mSelectPackages);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 打开网页，缺货预约说明时换成对应页面
     */
    private void startWebViewUI(String url) {
        // Only the "StaticPage" placeholder is rewritten; wheel stock-out takes priority over tire
        // stock-out, and if neither applies or no hint text is set, the placeholder is opened as
        // given.
        if(url.equals("StaticPage") && config.AppConfigHolder.configure !=null){
            if(this.isStockOut && !TextUtil.isBlankText(config.AppConfigHolder.configure.getWheelBookHint())){
                url="https://res.carshop.example/StaticPage/WheelHubScheduled/index.html";
            }else if(this.isTireStockOut && !TextUtil.isBlankText(config.AppConfigHolder.configure.getTireBookHint())){
                url="http://res.carshop.example/StaticPage/Tirebook/index.html";
            }
        }
        Intent intent = new Intent(mContext, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", url);
        startActivity(intent);
    }
    /**
     * 跳转到司仑做轮毂
     */
    private void startTrieSiLunProduct() {
        startActivity(new Intent(mContext, TrieOrderH5SiService.class));
    }

    /**
     * 提交订单
     */
    private void startSubmit(){
        CreateOrderRequest bean = getRequestBean();
        // Contact name and phone are read from the on-screen text views, so both views must be
        // bound before submitting.
        bean.user_name = tv_user_name.getText().toString();
        bean.user_phone = tv_user_phone.getText().toString();
        // The coupon object is attached only while the discount switch is on, but proofId below is
        // still sent from mConponPkID either way.
        if(mDiscountCheckbox){
            bean.couponBean = couponBean;
        }

        if(newOrderMainPackages != null && !newOrderMainPackages.isEmpty() && mHeadMaintenanceBoolean)
            bean.newOrderMainPackages = newOrderMainPackages.get(mSelectPackages);
        if(forTireOrderData != null){
            if(forTireOrderData.getTirePressure() != null && mHeadPressureBoolean)
                bean.pressure = forTireOrderData.getTirePressure();
            if(forTireOrderData.getValveStem() != null && mHeadValveStemBoolean)
                bean.valveStem = forTireOrderData.getValveStem();
            // SiLunProduct is submitted only for installed orders, unlike the other add-ons, which
            // depend only on their own flags.
            if(forTireOrderData.getSiLunProduct() != null && mHeadIsSupport && isInstall)
                bean.siLunProduct= forTireOrderData.getSiLunProduct();
            if(forTireOrderData.getCleanMaintenanceProduct() != null && mHeadRecyclerValveCmpBoolean)
                bean.headRecyclerValveCmp = forTireOrderData.getCleanMaintenanceProduct();
        }
        if(firmOrderDataForCarProduct != null && firmOrderDataForCarProduct.getTrieServices() != null)
            bean.services = firmOrderDataForCarProduct.getTrieServices();
        // timelinessType 2 leaves LabelType at its default. Type 3 maps to 4, type 4 maps to 5
        // only in AB group 1, type -1 passes through, type 0 maps to 1, and anything else,
        // including 4 outside group 1, maps to 2.
        if(timelinessType != 2) {
            if(timelinessType==3){
                bean.LabelType = 4;
            }else if(timelinessType == 4 && groupABIndex == 1){
                bean.LabelType = 5;
            }else if(timelinessType==-1){
                bean.LabelType = -1;
            } else {
                bean.LabelType = timelinessType == 0 ? 1 : 2;
            }
        }
        bean.invoice = invoice;
        bean.proofId = TextUtil.nullToEmpty(mConponPkID);
        bean.address = address;

        bean.BookType = isInstall? 1: 2;
        bean.UseDiscount = mDiscountCheckbox;
        // Points are used only when deduction data exists and the switch is on; checkbox_select
        // must be bound by now.
        bean.UseIntegral = (amountData != null && checkbox_select.isChecked());
        // The order counts as stock-out when either the wheel or the tire is out of stock.
        bean.isTireStockout = isStockOut || isTireStockOut;
        bean.ArrivalTime = TextUtil.isBlankText(dateTime) ? "" : dateTime;
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The booking time is the current device time in "yyyy-MM-dd HH:mm:ss" form, for example
        // "2020-01-02 08:05:09".
        bean.BookDatetime = DateUtil.formatCurrentTime(dfs);
        presenter.refreshProducts((BaseRxActivity) mContext, bean);
    }

    private void startOrderSuccess(Message msg) {
        // The result can arrive after the fragment is detached; skipping then avoids using a
        // context that is gone.
        if(isAdded()){
            getDialogDismiss();
            Intent intent = new Intent();
            intent.setClass(mContext, PayOrderConfirm.class);
            // The message payload must be the order ID string; any other object type fails this
            // cast.
            intent.putExtra("OrderID", (String) msg.obj);
            intent.putExtra("hasStages", isHasStages);
            intent.putExtra("stages", isStages);
            intent.putExtra("orderInfoType", "LunGu".equals(orderType) ? "轮毂" : "轮胎");
            startActivity(intent);
            ((BaseRxActivity) mContext).finish();
        }
    }

    @Override
    public void close() {
        initCostView();
    }
}
