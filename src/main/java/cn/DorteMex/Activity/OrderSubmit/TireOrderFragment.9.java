package cn.DorteMex.Activity.OrderSubmit;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;

import listener.OrderActionListener;
import listener.OrderConfirmCallback;
import listener.OrderInfoConfirmListener;

import cn.DorteMex.Activity.Adapter.TireHeadViewAdapter;
import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.Address.bean.RegionByAddressData;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorUtil;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderSubmit.adapter.SmallOrderPayAdapter;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderMainPackages;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.BeanCopier;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackEventReporter;
import cn.DorteMex.view.SlideSwitch;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;
import com.alibaba.fastjson.JSONObject;

import app.address2.AddressService2;
import app.json2.JsonResponse;
import app.ordersubmit.OrderSubmitPresenter4;
import app.ordersubmit.callback.OrderSubmitCommonView;
import app.router3.Router2;
import app.track3.OrderTrackReporter;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import app.order.contract.ProductContract;

import http.ResponseCallback;

public class TireOrderFragment extends BaseOrderFragment<ProductContract.Presenter> implements ProductContract.Model,
        OrderSubmitCommonView, View.OnClickListener, SlideSwitch.SlideSwitchListener, TireHeadViewAdapter.OnTireItemClickListener,
        SmallOrderPayAdapter.PayAdapterListener, OrderActionListener, OrderConfirmCallback {
    private Address address;
    private CreateOrderRequest bean;
    private OrderConfirmUI confirmUI;
    private Dialog dialog;
    private String favourableRate;
    private List<LabelBean> flowLabelList;
    private TrieForTireOrderData forTireOrderData;
    private List<GoodsInfo> goodsInfo;
    private boolean isFlowLabelConfirm;
    private boolean isInstall;
    private PriviRaDetailModel mPriviRaDetailModel;
    private WeakActivityHandler mHandler;
    private TireHeadViewAdapter mHeadAdapter;
    private int mSelectPackages;
    private double mTotalAmount;
    private boolean maintenanceForBoolean;
    private int maintenanceForTireCount;
    private List<NewOrderMainPackages> newOrderMainPackages;
    private String orderType;
    private OrderInfoConfirmListener orderinfoConfirmListener;
    private ConfirmProductData productData;
    private RegionByAddressData regionByAddressData;
    private Shop shop;
    private int shopId;
    private boolean mHeadIsSupport = false;
    private boolean mHeadPressureBoolean = false;
    private double mHeadPressurePrice = 0.0;
    private boolean mHeadValveStemBoolean = false;
    private double mHeadValveStemPrice = 0.0;

    @Override
    public void onRclViewCancelName(String itemName, boolean isChecked) {
        // Tire pressure monitoring is matched by substring, but the aluminium valve stem only by
        // exact name. Clearing either one resets its price to 0.
        if (itemName.contains("胎压监测")) {
            mHeadPressureBoolean = false;
            mHeadPressurePrice = 0.0;
        } else if (itemName.equals("铝合金气门嘴")) {
            mHeadValveStemBoolean = false;
            mHeadValveStemPrice = 0.0;
        }
    }

    @Override
    public void onRclViewOnItemActionUl(String variantID, String content, String itemName, String orderPrice) {
        if (itemName.contains("轮毂清洁养护")) {
            String teamUrl = "https://wx.autoparts.example/vue/NaActivity/pages/home/index?id=89301D7E";
            startWebViewUI(teamUrl);
        } else if (itemName.contains("小保养套餐")) {
            if (null != mPriviRaDetailModel) {
                // The same car-model check as on item click: the year, displacement and TID must
                // all be set unless the model has only two parts.
                if (!mPriviRaDetailModel.isOnlyHasTwo()) {
                    if (TextUtils.isEmpty(mPriviRaDetailModel.getNian())
                            || TextUtils.isEmpty(mPriviRaDetailModel.getPaiLiang())
                            || TextUtils.isEmpty(mPriviRaDetailModel.getTID())) {
                        showHeadTrieCarDialog(true, TextUtil.parseDoubleSafe(formatPrice(orderPrice)), "为了精确匹配到适合您爱车的保养套餐，您需要先完善车型噢！");
                        return;
                    }
                }
                // Opens the package picker when a list is already loaded. Otherwise it sets
                // maintenanceForBoolean and requests the product count first.
                if (newOrderMainPackages != null && !newOrderMainPackages.isEmpty()) {
                    startPackageActivity(TextUtil.parseDoubleSafe(orderPrice));
                } else {
                    maintenanceForBoolean = true;
                    CreateOrderRequest bean = this.bean;
                    bean.car = mPriviRaDetailModel;
                    presenter.changeProductCount((BaseRxActivity) this.mContext, bean, true, 0);
                }
            }


        } else if (itemName.contains("胎压监测")) {
            // Does nothing if the tire pressure data has not loaded. Results come back under
            // request code 117.
            if (forTireOrderData == null || forTireOrderData.getTirePressure() == null) {
                return;
            }
            Intent intent = new Intent(mContext, TireRecyclerPressure.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("goodsInfo", (Serializable) goodsInfo);
            bundle.putBoolean("checkPressure", mHeadPressureBoolean);
            bundle.putSerializable("tirePressure", forTireOrderData.getTirePressure());
            intent.putExtras(bundle);
            startActivityForResult(intent, 117);


        } else if (itemName.contains("四轮定位")) {
            String teamUrl = "http://res.autoparts.example/StaticPage/silun/index.html";
            startWebViewUI(teamUrl);
        } else {
            Intent intent = new Intent();
            intent.putExtra("ProductID", variantID);
            intent.putExtra("VariantID", content);
            intent.putExtra("orderPrice", orderPrice);
            intent.putExtra("sourceModuleType", "order");
            Router2.fromUrl(FilterRouterAtivityEnums.tire.getFormat())
                    .withBundle(intent.getExtras())
                    .navigate(mContext);
        }
    }

    @Override
    public void onRclViewOnItemItemClick(String variantId, String productId, int count, String orderPrice, String brandId, boolean isChecked) {
        if (null != mHeadAdapter) {
            if (variantId.contains("小保养套餐")) {
                maintenanceForBoolean = false;
                // A count of 1 with no package list means the lookup already ran and found
                // nothing. The item is unchecked and a sold-out dialog is shown.
                if (maintenanceForTireCount == 1 && newOrderMainPackages == null) {
                    showHeadTrieCarDialog(false, TextUtil.parseDoubleSafe(formatPrice(orderPrice)), "适合您爱车的小保养套餐已经被抢空啦，暂时无法购买噢！");
                    setUpdateHeadDataXby(false);
                    return;
                }
                if (null != mPriviRaDetailModel && isChecked) {
                    // If the car model has more than two parts filled in, the year, displacement
                    // and TID must all be set. Otherwise the package item is unchecked and the
                    // user is asked to complete the car model.
                    if (!mPriviRaDetailModel.isOnlyHasTwo()) {
                        if (TextUtils.isEmpty(mPriviRaDetailModel.getNian())
                                || TextUtils.isEmpty(mPriviRaDetailModel.getPaiLiang())
                                || TextUtils.isEmpty(mPriviRaDetailModel.getTID())) {

                            if (TextUtils.isEmpty(mPriviRaDetailModel.getPaiLiang()) || TextUtils.isEmpty(mPriviRaDetailModel.getNian())) {

                            } else if (TextUtils.isEmpty(mPriviRaDetailModel.getTID())) {

                            }

                            showHeadTrieCarDialog(true, TextUtil.parseDoubleSafe(formatPrice(orderPrice)), "为了精确匹配到适合您爱车的保养套餐，您需要先完善车型噢！");
                            setUpdateHeadDataXby(false);
                            mHeadAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // A count of 0 means packages have not been requested yet. This starts the
                    // request and returns early, so the refresh steps below do not run on this
                    // click.
                    if (maintenanceForTireCount == 0) {
                        CreateOrderRequest bean = this.bean;
                        bean.car = mPriviRaDetailModel;
                        presenter.changeProductCount((BaseRxActivity) this.mContext, bean, true, 0);
                        return;
                    }
                }
            }

            // Checking or unchecking the four-wheel alignment item goes to removeProduct; every
            // other item goes to refreshOrderProduct.
            if (variantId.contains("四轮定位")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("shopId", shopId);
                jsonObject.put("IsSuport", (mHeadIsSupport ? "支持" : "不支持"));
                jsonObject.put("siLun",  (isChecked ? "已选" : "未选"));
                jsonObject.put("Content", variantId);
                setTuHuLogInstance(jsonObject,"orderconfirm_click");
                presenter.removeProduct((BaseRxActivity) this.mContext, getRequestBean());
            } else {
                presenter.refreshOrderProduct((BaseRxActivity) this.mContext, getRequestBean());
            }
            // Unchecking sends a price of 0 and a brand of 0, so the stored extra is cleared.
            setBooleanPressData(variantId, isChecked, isChecked ? TextUtil.parseDoubleSafe(orderPrice) : 0, isChecked ? TextUtil.parseIntegerSafe(brandId) : 0);
            mHeadAdapter.notifyDataSetChanged();
            // Posts message 3 with a 200 ms delay, then refreshes coupons, cost view and deduction
            // from the current mTotalAmount, so the deduction uses the total from before any
            // asynchronous refresh finishes.
            setThreadRunnable(3, 200);
            getTrieCouPonOrderProduct();
            initCostView();
            getDeductionAmount(mTotalAmount);

        }
    }

    @Override
    public void onRclViewOrderPV(String type, String price, String eid, String brandId) {
        //小保养套餐
        setHeadTriePV(TextUtil.parseDoubleSafe(price), eid, brandId, "order_maintenancePackage_click");
    }

    @Override
    public void onRclViewShowTirePlaceService(String link, boolean isIFBChecked, String headName) {
        OrderTrackReporter.trackTireChaozhigouClick(link,headName);
    }

    @Override
    public void onRclViewSupport(String ifSupport, boolean isNotLimitedSize, String brandId) {
        //是否支持 小保养套餐
        if (ifSupport.contains("小保养套餐")) {
            showHeadTrieCarDialog(false, TextUtil.parseDoubleSafe(brandId), "适合您爱车的小保养套餐已经被抢空啦，暂时无法购买噢！");
        }
    }

    @Override
    public void onLoadGone() {

    }

    @Override
    public void onShowFlowLabelDialog() {
        // The first condition exits when the user has already confirmed the retention dialog once.
        // The second exits when an installed order has no shop chosen. The second can be true
        // while confirmUI is null, so confirmUI.finish() relies on confirmUI being set whenever
        // isInstall is set.
        if ((confirmUI != null && isFlowLabelConfirm)
                ||
                (isInstall && (shop == null || TextUtil.isBlankText(shop.getShopId())))) {
            confirmUI.finish();
            return;
        }
        // Dismisses any dialog already showing before a new one replaces the field, so the old one
        // is not leaked. The new dialog is shown only while the fragment is still attached.
        getDialogDismiss();

        dialog = new ExplainSingleDialog.Builder(mContext, cn.DorteMex.android.R.layout.explain_dialog_f)
                .setLabels(flowLabelList, favourableRate)
                .setElementIds("placeOrder_detain_alert","")
                .setDialogCallback(new ExplainSingleDialog.DialogCallback() {

                    @Override
                    public void onSelect(Object item, String text) {
                    }

                    @Override
                    public void onConfirm(Object item, String text, String extra) {
                        // After the user confirms, the next call to onShowFlowLabelDialog closes
                        // the screen without asking again.
                        isFlowLabelConfirm = true;
                        TrackEventReporter.reportClickElementExtra("placeOrder_detain_alert_continue",null,null,null);
                    }

                    @Override
                    public void onCancel() {
                        if (confirmUI != null)
                            confirmUI.finish();
                        TrackEventReporter.reportClickElementExtra("placeOrder_detain_alert_quit",null,null,null);
                    }
                }).build();
        if (dialog != null && isAdded()) dialog.show();
    }

    @Override
    public void onShowFragmentDialog() {
        getDialogDismiss();
    }


    @Override
    public void onLocationError() {
    }

    public void regionAddressUpdater() {
        // Installed orders use a shop rather than a delivery address, so the address editor is
        // never opened for them.
        if (isInstall || address == null)
            return;
        Intent intent = new Intent(mContext, AddTheAddressActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("orderType", orderType);
        intent.putExtra("addressType", "more");
        intent.putExtra("isFromOrder", true);
        intent.putExtra("OrderConfirmUI", "OrderConfirmUI");
        intent.putExtra("AddressID", TextUtil.nullToEmpty(address.getAddressID()));
        intent.putExtra("Provice", TextUtil.nullToEmpty(address.getProvince()));
        intent.putExtra("City", TextUtil.nullToEmpty(address.getCity()));
        intent.putExtra("District", TextUtil.nullToEmpty(address.getDistrict()));
        intent.putExtra("Street", TextUtil.nullToEmpty(address.getStreet()));
        intent.putExtra("TitleType", 2);
        startActivityForResult(intent, 111);
        ((Activity) mContext).overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
    }

    public void regionAddressConfirm() {
        if (isInstall)
            return;
        if (address != null && regionByAddressData != null) {

            Address updateAddress = null;
            try {
                // The save call works on a copy, so the shown address changes only after the
                // server reports success. If the copy fails, the whole update is dropped.
                updateAddress = (Address) BeanCopier.cloneBean(address);
            } catch (IllegalAccessException e) {
                DTReportAPI.reportError(e,null);
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                DTReportAPI.reportError(e,null);
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                DTReportAPI.reportError(e,null);
                e.printStackTrace();
            }
            if (updateAddress == null)
                return;
            updateAddress.setStreet(regionByAddressData.getTown());
            updateAddress.setStreetId(regionByAddressData.getRegionId());
            AddressService2 addressService = new AddressService2(mContext);
            addressService.saveAddress(updateAddress, new ResponseCallback() {
                @Override
                public void onResponse(JsonResponse response) {
                    if (response == null)
                        return;
                    if (response.hasKey("Message")) {
                        String message = response.getStringValue("Message");
                        if (!TextUtil.isBlankText(message)) {
                            NotifyMsgHelper.showMessage(mContext, message);
                        }
                    }
                    // Both the response success flag and a "State" of 1 are needed before the
                    // local address gets the new street. Any message from the server is shown
                    // either way, even when the save failed.
                    if (response.isSuccess() && TextUtil.parseIntegerSafe(response.getStringValue("State")) == 1) {
                        // The street and region id are taken again from regionByAddressData when
                        // the response comes back, not when the request was sent. If that data
                        // changes in between, the new values are applied.
                        address.setStreet(regionByAddressData.getTown());
                        address.setStreetId(regionByAddressData.getRegionId());
                        onLinearSpecialView();
                        getResetIntegral(null, false);
                        getGetOptionalsForTireOrderProduct();
                        onLinearLayoutAddressView();
                    }
                }


                @Override
                public void onFailure() {
                    if (mContext != null && isAdded()) {
                        NotifyMsgHelper.showMessage(mContext, "网络异常，请稍后重试！");
                    }
                }
            });
        }
    }


    @Override
    public void open() {
        initCostView();
    }


    /**
     * Keeps only a weak reference to the activity, so messages still in the queue do not keep a
     * finished activity in memory.
     */
    public static class WeakActivityHandler extends Handler {
        public final WeakReference<Activity> activityRef;

        public WeakActivityHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    @Override
    public ProductContract.Presenter createPresenter() {
        return new OrderSubmitPresenter4(this);
    }

    public void setCompoundDrawablePadding(TextView mTvMoneyReductionHave, TextView mTvMoneyReductionNo, String resultContent, @Nullable Drawable drawable, int type) {
        // The drawable padding is 10 dp only when an icon is present. Type 2 also adds a 30 dp
        // left padding. The "have" view is shown and the "no" view is hidden.
        mTvMoneyReductionHave.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mTvMoneyReductionHave.setCompoundDrawablePadding(drawable != null ? DisplayUtil.dpToPx(mContext, 10.0F) : 0);
        mTvMoneyReductionHave.setPadding(type == 2 ? DisplayUtil.dpToPx(mContext, 30.0F) : 0, 0, 0, 0);
        mTvMoneyReductionHave.setText(resultContent);
        mTvMoneyReductionHave.setVisibility(View.VISIBLE);
        mTvMoneyReductionNo.setVisibility(View.GONE);
    }

    public void setOrderInfoConfirmListener(OrderInfoConfirmListener orderinfoConfirmListener) {
        this.orderinfoConfirmListener = orderinfoConfirmListener;
    }

    public void setTextPaintFlags(String type, TextView tvVariantPackagePriceHave, boolean isNotCheck, double variantPackagePrice, int colorId) {
        // Skips all work once the fragment is detached, because the color lookup needs a live
        // context.
        if (mContext == null || !isAdded()) return;
        tvVariantPackagePriceHave.setText(android.support.v4.media.d_2.a(type).append(getPrice(variantPackagePrice)).toString());
        int flags = tvVariantPackagePriceHave.getPaintFlags();
        // With isNotCheck the price is drawn without a strikethrough; otherwise it is struck
        // through. Only that paint flag changes, and the other flags are kept.
        tvVariantPackagePriceHave.setPaintFlags(isNotCheck ? (flags & ~Paint.STRIKE_THRU_TEXT_FLAG) : (flags | Paint.STRIKE_THRU_TEXT_FLAG));
        TextColorUtil.setTextColorRes(mContext, colorId, tvVariantPackagePriceHave);
    }

    public void startUserAddress(boolean isBuyInStore) {
        int mPermitBuy;
        int mDefaultSelectBuy;
        if (!TextUtil.isBlankText(productData.getInstallLimit())) {
            mPermitBuy = TextUtil.parseIntegerSafe(productData.getInstallLimit());
            // With a parsed install limit other than 1, the address screen opens with option 1
            // preselected. A limit of exactly 1 preselects option 0.
            if (mPermitBuy != 1) {
                mDefaultSelectBuy = 1;
            } else {
                mDefaultSelectBuy = 0;
            }
        } else {
            mPermitBuy = 2;
            mDefaultSelectBuy = 0;
        }
        // A permit value of 2 is sent on as 0, and a blank limit also ends up here: it first
        // becomes 2, then 0. Only an explicit "1" from the server passes through as 1.
        if (mPermitBuy == 2) {
            mPermitBuy = 0;
        }
        // Request codes differ by path: 111 for a delivery address, 110 for picking a store, and 1
        // for an installed order that is not bought in store. The results handler tells the cases
        // apart by these codes, so each one must stay unique.
        if (!isInstall) {
            startAddressActivity(1, mPermitBuy, 111, "收货人");
        } else {
            if (isBuyInStore) {
                startAddressActivity(mDefaultSelectBuy, mPermitBuy, 110, "门店");
            } else {
                startAddressActivity(mDefaultSelectBuy, 0, 1, "收货人");
            }

        }
    }


    public void setAddress(Address address) {
        // Ignores a null address and installed orders. The address view is rebuilt only while the
        // fragment is attached.
        if (address == null || !isAdded() || isInstall) {
            return;
        }
        setTireUpdaterAddress(address);
        onLinearLayoutAddressView();
    }

    public void setTireMenDian(Intent data) {
        if (mContext == null || !isAdded() || data == null) return;
        setResultCodeShop(data);
    }

    /**
     * Takes only the message code from the handler that getHandler() returns and posts an empty
     * message with that code on mHandler after delayed milliseconds. mHandler must be non-null
     * before this runs, and a handler will not see the message unless it handles that "what" code.
     */
    public void setThreadRunnable(int flag, int delayed) {
        Message msg = getHandler().obtainMessage(flag);
        mHandler.sendEmptyMessageDelayed(msg.what, delayed);
    }


    public void startPackageActivity(double money) {
        // Opens the package picker with the current selection index under request code 115. With
        // an empty or null list, a sold-out dialog is shown instead.
        if (newOrderMainPackages != null && !newOrderMainPackages.isEmpty()) {
            maintenanceForBoolean = false;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(mContext, SmallMaintenancePackageActivity.class);
            bundle.putString("type", orderType);
            bundle.putInt("position", mSelectPackages);
            bundle.putSerializable("packagesList", (Serializable) newOrderMainPackages);
            intent.putExtras(bundle);
            startActivityForResult(intent, 115);
        } else {
            showHeadTrieCarDialog(false, money, "适合您爱车的小保养套餐已经被抢空啦，暂时无法购买噢！");
        }
    }

    /**
     * The parameter is the checked state to set, despite its name. Only the first item whose order
     * type is exactly the small maintenance package is changed. The caller has to refresh the
     * adapter.
     */
    public void setUpdateHeadDataXby(boolean orderType) {
        if (mHeadAdapter.getHeadDataList() == null || mHeadAdapter.getHeadDataList().isEmpty()) {
            return;
        }
        for (int i = 0; i < mHeadAdapter.getHeadDataList().size(); i++) {
            if (((TrieServiceDataList) mHeadAdapter.getHeadDataList().get(i)).getOrderType().equals("小保养套餐")) {
                ((TrieServiceDataList) mHeadAdapter.getHeadDataList().get(i)).setCheck(orderType);
                break;
            }
        }
    }

}
