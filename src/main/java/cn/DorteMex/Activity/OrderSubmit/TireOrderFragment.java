/*
 * Drives the order confirmation screen for tire and wheel-hub orders. It reads goods, car and
 * confirmation data from its arguments, asks the presenter for optional add-on services, and shows
 * them in a horizontal header list. Each add-on has one selected flag and one price field.
 * Presenter results arrive through the onLoad callbacks, which fill services, gifts, coupons,
 * points deduction, arrival time and region hints, and each change goes through initCostView to
 * recompute the totals. Address, store, coupon, invoice, car and package pickers are started for a
 * result and routed back through onActivityResult. isInstall switches these steps between store
 * installation and home delivery.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.OrderSubmit.Listener.OrderActionListener;
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderConfirmCallback;
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderInfoConfirmListener;

import cn.DorteMex.Activity.Adapter.ThreeConcatTextUtil;
import cn.DorteMex.Activity.Adapter.TireHeadViewAdapter;
import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.Address.CheckAddressActivity;
import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Address.bean.RegionByAddressData;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorUtil;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.HTMLActivity;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderSubmit.adapter.SmallOrderPayAdapter;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderMainPackages;
import cn.DorteMex.Activity.OrderSubmit.bean.SmallOrderPayData;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductsInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.Activity.invoice.InvoiceActivity;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.Activity.stores.order.OrderStoreListLuBanActivity;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.CouponDiscount;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.domain.HeadRecyclerValveCmp;
import cn.DorteMex.domain.HeadRecyclerValveStem;
import cn.DorteMex.domain.HeadRecyclerValveXby;
import cn.DorteMex.domain.HeadTirePressureService;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.OrderInfoCouponDiscount;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.SiLunProduct;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.BeanCopier;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.view.GoodsLayoutView;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dortemex.android.models.ModelsManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.address2.AddressService2;
import app.json2.JsonResponse;
import app.track3.OrderTrackReporter;
import cn.DorteMex.Activity.OrderSubmit.s2.util.OrderSubmitTracker;

import app.order.contract.ProductContract;

import org.json.JSONArray;

import app.ordersubmit.OrderSubmitPresenter4;
import app.ordersubmit.callback.OrderSubmitCommonView;
import app.router3.Router2;
import strings.AddressFormatter;
import app.net2.ResponseCallback;
import config.AppConfigHolder;

public class TireOrderFragment extends BaseOrderFragment<ProductContract.Presenter> implements ProductContract.Model,
        OrderSubmitCommonView, View.OnClickListener, SlideSwitch.SlideListener,
        TireHeadViewAdapter.OnTireItemClickListener, SmallOrderPayAdapter.OnPayItemSelectedListener,
        OrderConfirmCallback, OrderActionListener {

    private static final int HANDLE_TIME = 200;

    /**
     * 支付方式
     */
    private int payMethod = 0;

    /**
     * Called when the user unticks a header item. It only clears the flag and price of the
     * pressure-monitoring or valve-stem item, and ignores other names. It does not recompute
     * totals; the toggle path in onRclViewOnItemItemClick does that.
     */
    @Override
    public void onRclViewCancelName(String itemName, boolean isChecked) {
        // The pressure check uses contains, so the header name "内置胎压监测" (built-in tire pressure
        // monitoring) matches. The valve stem needs an exact match on "铝合金气门嘴" (aluminium valve
        // stem), the same rule setBooleanPressData uses.
        if (itemName.contains("胎压监测")) {
            mHeadPressureBoolean = false;
            mHeadPressurePrice = 0.0;
        } else if (itemName.equals("铝合金气门嘴")) {
            mHeadValveStemBoolean = false;
            mHeadValveStemPrice = 0.0;
        }
    }

    /**
     * Handles a tap on a header item's detail area, keyed by the item name. Hub cleaning and
     * four-wheel alignment open web pages. The small maintenance package needs a complete car
     * before it opens its picker or asks the presenter. Pressure monitoring opens its own picker.
     * Any other name goes through the router to the tire product page with the ids passed in.
     */
    @Override
    public void onRclViewOnItemActionUl(String variantID, String content, String itemName, String orderPrice) {
        if (itemName.contains("轮毂清洁养护")) {
            String teamUrl = "https://wx.autoparts.example/vue/NaActivity/pages/home/index?id=89301D7E";
            startWebViewUI(teamUrl);
        } else if (itemName.contains("小保养套餐")) {
            // With no car model, nothing happens for the maintenance package. Unless the car
            // reports isOnlyHasTwo, getNian, getPaiLiang and getTID must all be non-empty.
            // Otherwise the dialog with isNotCar true is shown, and it offers to open car
            // completion for request 114.
            if (null != mPriviRaDetailModel) {
                if (!mPriviRaDetailModel.isOnlyHasTwo()) {
                    if (TextUtils.isEmpty(mPriviRaDetailModel.getNian())
                            || TextUtils.isEmpty(mPriviRaDetailModel.getPaiLiang())
                            || TextUtils.isEmpty(mPriviRaDetailModel.getTID())) {
                        showHeadTrieCarDialog(true, TextUtil.parseDoubleSafe(formatPrice(orderPrice)), "为了精确匹配到适合您爱车的保养套餐，您需要先完善车型噢！");
                        return;
                    }
                }
                // If the package list is already loaded, the picker opens directly. Otherwise
                // maintenanceForBoolean is set so that onLoadSmallMaintenanceService opens the
                // picker when packages arrive, instead of applying the first package.
                if (newOrderMainPackages != null && !newOrderMainPackages.isEmpty()) {
                    startPackageActivity(TextUtil.parseDoubleSafe(orderPrice));
                } else {
                    maintenanceForBoolean = true;
                    // The local bean is an alias of the field, so assigning car here also changes
                    // this.bean, which other methods reuse.
                    CreateOrderRequest bean = this.bean;
                    bean.car = mPriviRaDetailModel;
                    presenter.changeProductCount((BaseRxActivity) this.mContext, bean, true, 0);
                }
            }


        } else if (itemName.contains("胎压监测")) {
            // Returns without opening anything when the optionals reply carried no pressure
            // product, because the picker needs that object in its extras.
            if (forTireOrderData == null || forTireOrderData.getTirePressure() == null) {
                return;
            }
            Intent intent = new Intent(mContext, TireRecyclerPressure.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("goodsInfo", (Serializable) goodsInfo);
            bundle.putBoolean("checkPressure", mHeadPressureBoolean);
            bundle.putSerializable("tirePressure", forTireOrderData.getTirePressure());
            intent.putExtras(bundle);
            // Request 117 comes back through onActivityResult to setTireHeadPressure, which writes
            // the chosen pressure product into the header row.
            startActivityForResult(intent, 117);


        } else if (itemName.contains("四轮定位")) {
            String teamUrl = "http://res.autoparts.example/StaticPage/silun/index.html";
            startWebViewUI(teamUrl);
        } else {
            // The parameter variantID is stored under "ProductID" and content under "VariantID",
            // so callers must supply them in that order for the product page to receive the right
            // ids.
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

    /**
     * Called when a header item's check state flips. The parameter named variantId carries the
     * item name here and is matched with contains. After the maintenance-package special cases, it
     * informs the presenter and stores the new flag and price. It then redraws the goods strip,
     * re-requests coupons, recomputes totals and asks for points deduction on the new total.
     */
    @Override
    public void onRclViewOnItemItemClick(String variantId, String productId, int count, String orderPrice, String brandId, boolean isChecked) {
        if (null != mHeadAdapter) {
            if (variantId.contains("小保养套餐")) {
                maintenanceForBoolean = false;
                // maintenanceForTireCount becomes 1 once onLoadSmallMaintenanceService has applied
                // a package. If that happened but no package list is held now, the package is
                // treated as sold out: the dialog shows and the row is unticked.
                if (maintenanceForTireCount == 1 && newOrderMainPackages == null) {
                    showHeadTrieCarDialog(false, TextUtil.parseDoubleSafe(formatPrice(orderPrice)), "适合您爱车的小保养套餐已经被抢空啦，暂时无法购买噢！");
                    setUpdateHeadDataXby(false);
                    return;
                }
                // Only a tick (isChecked true) is checked against car completeness. Unticking the
                // package skips this block and falls through to the common refresh below.
                if (null != mPriviRaDetailModel && isChecked) {
                    if (!mPriviRaDetailModel.isOnlyHasTwo()) {
                        if (TextUtils.isEmpty(mPriviRaDetailModel.getNian())
                                || TextUtils.isEmpty(mPriviRaDetailModel.getPaiLiang())
                                || TextUtils.isEmpty(mPriviRaDetailModel.getTID())) {

                            if (TextUtils.isEmpty(mPriviRaDetailModel.getPaiLiang()) || TextUtils.isEmpty(mPriviRaDetailModel.getNian())) {

                            } else if (TextUtils.isEmpty(mPriviRaDetailModel.getTID())) {

                            }

                            // The row is unticked and the adapter refreshed before returning, so
                            // the header does not show the package as chosen while the car is
                            // incomplete.
                            showHeadTrieCarDialog(true, TextUtil.parseDoubleSafe(formatPrice(orderPrice)), "为了精确匹配到适合您爱车的保养套餐，您需要先完善车型噢！");
                            setUpdateHeadDataXby(false);
                            mHeadAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // On the first tick (count still 0) the presenter is asked for packages and
                    // the method returns early. The header and price are then set by
                    // onLoadSmallMaintenanceService through setUpdateMainPackages, not by the
                    // common path below.
                    if (maintenanceForTireCount == 0) {
                        CreateOrderRequest bean = this.bean;
                        bean.car = mPriviRaDetailModel;
                        presenter.changeProductCount((BaseRxActivity) this.mContext, bean, true, 0);
                        return;
                    }
                }
            }

            // Toggling four-wheel alignment logs a click event with the store id, support state,
            // selection state and name, then calls removeProduct. Every other item calls
            // refreshProducts. Both use a freshly built request.
            if (variantId.contains("四轮定位")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("shopId", shopId);
                jsonObject.put("IsSuport", (mHeadIsSupport ? "支持" : "不支持"));
                jsonObject.put("siLun",  (isChecked ? "已选" : "未选"));
                jsonObject.put("Content", variantId);
                setTuHuLogInstance(jsonObject,"orderconfirm_click");
                presenter.removeProduct((BaseRxActivity) this.mContext, getRequestBean());
            } else {
                presenter.refreshProducts((BaseRxActivity) this.mContext, getRequestBean());
            }
            // For an untick, price and count are passed as 0, so the stored price drops to 0.
            // brandId is parsed as the count multiplier: ticking pressure monitoring with
            // orderPrice "199" and brandId "4" stores 199 × 4 = 796 in mHeadPressurePrice.
            setBooleanPressData(variantId, isChecked, isChecked ? TextUtil.parseDoubleSafe(orderPrice) : 0, isChecked ? TextUtil.parseIntegerSafe(brandId) : 0);
            mHeadAdapter.notifyDataSetChanged();
            // Message 3 redraws the goods thumbnails 200 ms later through the weak handler.
            // initCostView must run before getDeductionAmount because it refreshes mTotalAmount,
            // which that call reads.
            setThreadRunnable(3, 200);
            getTrieCouPonOrderProduct();
            initCostView();
            getDeductionAmount(mTotalAmount);

        }
    }

    /**
     * Logs a maintenance-package click. eid becomes the action and brandId the statusBefore value,
     * so a brandId of "已选中" (selected) makes setHeadTriePV report isSelected true to the analytics
     * tracker.
     */
    @Override
    public void onRclViewOrderPV(String type, String price, String eid, String brandId) {
        //小保养套餐
        setHeadTriePV(TextUtil.parseDoubleSafe(price), eid, brandId, "order_maintenancePackage_click");
    }

    @Override
    public void onRclViewShowTirePlaceService(String link, boolean isIFBChecked, String headName) {
        OrderTrackReporter.trackTireChaozhigouClick(link,headName);
    }

    /**
     * Only maintenance-package names react. The brandId string is parsed as the price reported
     * with the sold-out dialog's tracking event.
     */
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

    /**
     * Back-navigation guard for the confirmation page. It finishes the page at once after the user
     * has already confirmed this dialog, or in install mode while no store id is chosen. Otherwise
     * it shows the flow-label dialog built from flowLabelList and favourableRate.
     */
    @Override
    public void onShowFlowLabelDialog() {
        if ((confirmUI != null && isFlowLabelConfirm)
                ||
                (isInstall && (shop == null || TextUtil.isBlankText(shop.getShopId())))) {
            confirmUI.finish();
            return;
        }
        getDialogDismiss();

        // The current dialog is dismissed first because the fragment keeps a single dialog
        // reference, and replacing it without dismissing would leave the old window showing.
        dialog = new ExplainSingleDialog.Builder(mContext, cn.DorteMex.android.R.layout.explain_dialog_f)
                .setLabels(flowLabelList, favourableRate)
                .setElementIds("placeOrder_detain_alert","")
                .setDialogCallback(new ExplainSingleDialog.DialogCallback() {

                    @Override
                    public void onDialogAction(Object item, String text) {
                    }

                    @Override
                    public void onDialogConfirm(Object item, String text, String extra) {
                        // Setting isFlowLabelConfirm makes the next back request take the early
                        // finish branch above instead of showing the dialog again.
                        isFlowLabelConfirm = true;
                        TrackUtil.reportClickElementExtra("placeOrder_detain_alert_continue",null,null,null);
                    }

                    @Override
                    public void onCancel() {
                        if (confirmUI != null)
                            confirmUI.finish();
                        TrackUtil.reportClickElementExtra("placeOrder_detain_alert_quit",null,null,null);
                    }
                }).build();
        // Shown only while the fragment is attached, so a late call after detachment builds the
        // dialog but does not display it.
        if (dialog != null && isAdded()) dialog.show();
    }

    @Override
    public void onShowFragmentDialog() {
        getDialogDismiss();
    }


    @Override
    public void onLocationError() {
    }

    /**
     * Opens the address editor for the current delivery address, carrying its id and region parts,
     * with request 111. The result is routed through setResultCodeAddress. Install mode and a
     * missing address return early because the region prompt only applies to home delivery.
     */
    public void regionAddressUpdater() {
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

    /**
     * Accepts the suggested street from regionByAddressData. The street and street id are written
     * into a shallow copy and saved through AddressService2. The held address is only changed
     * after the server answers success with State 1, and then the special views, points, optionals
     * and address panel are refreshed.
     */
    public void regionAddressConfirm() {
        if (isInstall)
            return;
        if (address != null && regionByAddressData != null) {

            Address updateAddress = null;
            // If the reflective copy fails, updateAddress stays null and the method returns below
            // without saving. Only some exception types are also sent to the error reporter.
            try {
                updateAddress = (Address) BeanCopier.copyShallow(address);
            } catch (IllegalAccessException e) {
                DTReportAPI.reportError(e,null);
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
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
                public void onSuccess(JsonResponse response) {
                    if (response == null)
                        return;
                    // Any non-blank Message in the reply is shown to the user, whether or not the
                    // save succeeded.
                    if (response.hasKey("Message")) {
                        String message = response.getStringValue("Message");
                        if (!TextUtil.isBlankText(message)) {
                            NotifyMsgHelper.showMessage(mContext, message);
                        }
                    }
                    // Both isSuccess and a State value parsing to 1 are required; a State of "0"
                    // or a missing one leaves the local address unchanged.
                    if (response.isSuccess() && TextUtil.parseIntegerSafe(response.getStringValue("State")) == 1) {
                        address.setStreet(regionByAddressData.getTown());
                        address.setStreetId(regionByAddressData.getRegionId());
                        onLinearSpecialView();
                        getResetIntegral(null, false);
                        getGetOptionalsForTireOrderProduct();
                        onLinearLayoutAddressView();
                    }
                }


                @Override
                public void onError() {
                    // The network error toast is skipped when the fragment has no context or is
                    // detached, since a toast cannot be shown then.
                    if (mContext != null && isAdded()) {
                        NotifyMsgHelper.showMessage(mContext, "网络异常，请稍后重试！");
                    }
                }
            });
        }
    }


    /**
     * Reopening the related panel only needs the price block recomputed; close() below does the
     * same.
     */
    @Override
    public void open() {
        initCostView();
    }

    /**
     * Keeps only a weak reference to the activity, so messages queued with a delay do not keep it
     * alive. The subclass built in setWeakReferenceHandler drops a message when the reference has
     * been cleared. The no-argument Handler constructor binds to the Looper of the creating
     * thread, which is the main thread when onAttach runs.
     */
    public static class WeakActivityHandler extends Handler {
        public final WeakReference<Activity> activityRef;

        public WeakActivityHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * OrderSubmitPresenter4 receives this fragment as its view, so its results come back through
     * the ProductContract.Model and OrderSubmitCommonView callbacks implemented below.
     */
    @Override
    public ProductContract.Presenter createPresenter() {
        return new OrderSubmitPresenter4(this);
    }

    /**
     * Fills the first TextView with the arrival text and optional icon and hides the second one.
     * The caller picks which of the delivery and store ETA views is shown. The icon gets 10 dp of
     * padding only when present, and type 2 adds 30 dp of left padding; onLoadArriveTime passes
     * timelinessType as the type.
     */
    public void setCompoundDrawablePadding(TextView mTvMoneyReductionHave, TextView mTvMoneyReductionNo, String resultContent, @Nullable Drawable drawable, int type) {
        mTvMoneyReductionHave.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mTvMoneyReductionHave.setCompoundDrawablePadding(drawable != null ? DisplayUtil.dpToPx(mContext, 10.0F) : 0);
        mTvMoneyReductionHave.setPadding(type == 2 ? DisplayUtil.dpToPx(mContext, 30.0F) : 0, 0, 0, 0);
        mTvMoneyReductionHave.setText(resultContent);
        mTvMoneyReductionHave.setVisibility(View.VISIBLE);
        mTvMoneyReductionNo.setVisibility(View.GONE);
    }

    /**
     * The listener receives load-time reports from onLoadTimeChanged and the onFragmentView notice
     * once services and gifts are loaded.
     */
    public void setOrderInfoConfirmListener(OrderInfoConfirmListener orderinfoConfirmListener) {
        this.orderinfoConfirmListener = orderinfoConfirmListener;
    }

    /**
     * Writes the prefix, the RMB resource text, a space and the price with two decimals. With
     * isNotCheck true the strike-through flag is cleared, and with false it is added. For example
     * ("+ ", 25.0) shows "+ " then the currency symbol and "25.00". It does nothing once detached
     * because it needs resources.
     */
    public void setTextPaintFlags(String type, TextView tvVariantPackagePriceHave, boolean isNotCheck, double variantPackagePrice, int colorId) {
        if (mContext == null || !isAdded()) return;
        tvVariantPackagePriceHave.setText(new StringBuilder().append(type).append(getPrice(variantPackagePrice)).toString());
        int flags = tvVariantPackagePriceHave.getPaintFlags();
        tvVariantPackagePriceHave.setPaintFlags(isNotCheck ? (flags & ~Paint.STRIKE_THRU_TEXT_FLAG) : (flags | Paint.STRIKE_THRU_TEXT_FLAG));
        TextColorUtil.setTextColorRes(mContext, colorId, tvVariantPackagePriceHave);
    }

    /**
     * Chooses which picker to open from productData.getInstallLimit. Blank gives permit 2, which
     * is turned into 0, with default 0. "1" gives permit 1 with default 0. Any other value, such
     * as "3", gives permit 3 with default 1. Delivery mode opens the store list for request 111.
     * Install mode opens the store list for 110 from the store row, or the address picker for
     * request 1 from the user row.
     */
    public void startUserAddress(boolean isBuyInStore) {
        int mPermitBuy;
        int mDefaultSelectBuy;
        if (!TextUtil.isBlankText(productData.getInstallLimit())) {
            mPermitBuy = TextUtil.parseIntegerSafe(productData.getInstallLimit());
            if (mPermitBuy != 1) {
                mDefaultSelectBuy = 1;
            } else {
                mDefaultSelectBuy = 0;
            }
        } else {
            mPermitBuy = 2;
            mDefaultSelectBuy = 0;
        }
        if (mPermitBuy == 2) {
            mPermitBuy = 0;
        }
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


    /**
     * Public entry for an address chosen elsewhere. It is ignored in install mode, for null, or
     * while detached, and otherwise updates both address holders and redraws the address area.
     */
    public void setAddress(Address address) {
        if (address == null || !isAdded() || isInstall) {
            return;
        }
        setTireUpdaterAddress(address);
        onLinearLayoutAddressView();
    }

    /**
     * Public entry for a store picked elsewhere. It needs a context, attachment and non-null data,
     * because setResultCodeShop reads extras from data without a null check.
     */
    public void setTireMenDian(Intent data) {
        if (mContext == null || !isAdded() || data == null) return;
        setResultCodeShop(data);
    }

    /**
     * The message is obtained only to read its what code, and the empty message is sent through
     * mHandler. getHandler runs first so that mHandler is recreated when it has been cleared in
     * onDestroyView. Codes 1, 2 and 3 redraw the store panel, address panel and goods strip.
     */
    public void setThreadRunnable(int flag, int delayed) {
        Message msg = getHandler().obtainMessage(flag);
        mHandler.sendEmptyMessageDelayed(msg.what, delayed);
    }


    /**
     * Opens the package picker with the full list and the current index for request 115.
     * maintenanceForBoolean is cleared so the next package reply applies the package instead of
     * reopening the picker. With no packages the sold-out dialog is shown, and money is only used
     * for its tracking event.
     */
    public void startPackageActivity(double money) {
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
     * The parameter named orderType is the check state written to the first header row whose order
     * type is the maintenance package. It does not call notifyDataSetChanged, so callers that need
     * the header repainted must do that themselves.
     */
    public void setUpdateHeadDataXby(boolean orderType) {
        if (mHeadAdapter.getHeadDataList() == null || mHeadAdapter.getHeadDataList().isEmpty()) {
            return;
        }
        for (int i = 0; i < mHeadAdapter.getHeadDataList().size(); i++) {
            if (mHeadAdapter.getHeadDataList().get(i).getOrderType().equals("小保养套餐")) {
                mHeadAdapter.getHeadDataList().get(i).setCheck(orderType);
                break;
            }
        }
    }

    /**
     * Applies an address returned from a picker. With mIsUpdate true the order switches to home
     * delivery: isInstall becomes false, payment is forced online, the pay list is rebuilt, and
     * points and optionals are reloaded for the new address. With false, isInstall is set to true.
     * The address panel is redrawn in both cases.
     */
    private void setResultCodeOk(Intent data, boolean mIsUpdate) {
        Address address = (Address) data.getSerializableExtra("address");
        setTireUpdaterAddress(address);
        if (mIsUpdate) {
            isInstall = false;
            payMethod = 4;
            onLayoutPayView(payMethod);
            onLinearSpecialView();
            getResetIntegral(null, false);
            getGetOptionalsForTireOrderProduct();
        } else {
            isInstall = true;
        }
        onLinearLayoutAddressView();
    }

    /**
     * Result of car completion (request 114). On RESULT_OK with a car, the car is stored on the
     * shared request and the presenter is asked for packages with count 1. A cancel unticks the
     * package row. onActivityResult skips this when data is null.
     */
    private void setResultCodeSelect(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            mPriviRaDetailModel = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (mPriviRaDetailModel != null) {
                bean.car = mPriviRaDetailModel;
                presenter.changeProductCount((BaseRxActivity) mContext, bean, true, 1);
            }
        } else {
            setUpdateHeadDataXby(false);
        }
    }

    /**
     * Result of the package picker (request 115). The chosen index defaults to the current one
     * when the extra is missing. That package is applied as checked, and the selection is logged
     * under the option's display name, or "小保养套餐" (small maintenance package) when that name is
     * blank.
     */
    private void setResultCodeSelectCar(Intent data) {
        mSelectPackages = data.getIntExtra("position", mSelectPackages);
        setUpdateMainPackages(newOrderMainPackages, mSelectPackages, true, 0);
        if (forTireOrderData != null) {
            HeadRecyclerValveXby optional = forTireOrderData.getXbyOption();
            if (optional != null) {
                String orderType = "小保养套餐";
                if (!TextUtil.isBlankText(optional.getOptionalFieldName())) {
                    orderType = optional.getOptionalFieldName();
                }
                OrderTrackReporter.trackTireChaozhigouClick(orderType, "选中");
            }
        }
    }

    private void setResultCodeShop(@Nullable Intent data) {
        // A store result always puts the order in install mode. The "Updater" extra only controls
        // whether store, order and suspend state are replaced.
        isInstall = true;
        boolean updater = data.getBooleanExtra("Updater", false);
        if (!updater) {//true 不更换微店信息
            isSuspend = data.getBooleanExtra("IsSuspend", false);
            order = (Order) data.getSerializableExtra("order");
            shop = (Shop) data.getSerializableExtra("shop");
            if (shop != null) {
                shopId = TextUtil.parseIntegerSafe(shop.getShopId());
                shopStatus = shop.getStatus();
                productData.setShop(shop);
            }
        }
        // Everything that depends on the store is refreshed here. Points are reset, header
        // selections are cleared through setTirePressurePrice(0) because the add-on list is
        // reloaded for the new store, the pay list is rebuilt, and the store panel is redrawn 200
        // ms later by message 1.
        getResetIntegral(null, false);
        Address address = (Address) data.getSerializableExtra("address");
        setTireUpdaterAddress(address);
        onLinearLayoutAddressView();
        setTirePressurePrice(0);
        onLayoutPayView(payMethod);
        onLinearSpecialView();
        setThreadRunnable(1, 200);
        getGetOptionalsForTireOrderProduct();
    }

    private void setTireHeadPressure(Intent data) {
        HeadRecyclerTirePressure mTirePressure = (HeadRecyclerTirePressure) data.getSerializableExtra("tirePressure");
        setUpdatePressurePackages(mTirePressure);

    }

    /**
     * Sends price, an optional action and isSelected to the analytics tracker under trackName. A
     * JSONException from building the object is reported and swallowed, so tracking never
     * interrupts the caller.
     */
    private void setTrieShenCeData(double price, String pageAction, boolean isOpenOrClose, String trackName) {

        try {
            org.json.JSONObject pushORiginJsonObject = new org.json.JSONObject();
            pushORiginJsonObject.put("price", price);
            if (!TextUtil.isBlankText(pageAction)) {
                pushORiginJsonObject.put("action", pageAction);
            }
            pushORiginJsonObject.put("isSelected",isOpenOrClose);
            EventTracker.getInstance().track2(trackName, pushORiginJsonObject);


        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }

    }


    /**
     * Copies the package at selectPackages into the maintenance option and its header row.
     * PackagePid is split on "|": "P1|V2" gives product P1 and variant V2, and "P1" gives variant
     * "". selectPackages must be a valid index into the list, or get throws
     * IndexOutOfBoundsException. When checked, the price is stored with count 1, then the same
     * refresh as a header toggle follows.
     */
    private void setUpdateMainPackages(List<NewOrderMainPackages> newOrderMainPackages, int selectPackages, boolean isCheck, int pressureCount) {
        if (newOrderMainPackages == null || newOrderMainPackages.isEmpty() || forTireOrderData == null)
            return;
        HeadRecyclerValveXby xbyOption = forTireOrderData.getXbyOption();
        if (xbyOption != null && mHeadAdapter.getHeadDataList() != null && !mHeadAdapter.getHeadDataList().isEmpty()) {
            xbyOption.setPrice(newOrderMainPackages.get(selectPackages).getPrice() + "");
            xbyOption.setImageUrl(newOrderMainPackages.get(selectPackages).getImage());
            xbyOption.setMarketingPrice(newOrderMainPackages.get(selectPackages).getOriginalPrice() + "");
            xbyOption.setDisplayName(newOrderMainPackages.get(selectPackages).getDisplayName());
            String[] productID = newOrderMainPackages.get(selectPackages).getPackagePid().split("\\|");
            for (int i = 0; i < mHeadAdapter.getHeadDataList().size(); i++) {//mHeadAdapter.getHeadDataList()不可能为空
                if (mHeadAdapter.getHeadDataList().get(i).getOrderType().equals("小保养套餐")) {
                    mHeadAdapter.getHeadDataList().get(i).setCheck(isCheck);
                    mHeadAdapter.getHeadDataList().get(i).setImgUrl(newOrderMainPackages.get(selectPackages).getImage());
                    mHeadAdapter.getHeadDataList().get(i).setPrice(newOrderMainPackages.get(selectPackages).getPrice() + "");
                    mHeadAdapter.getHeadDataList().get(i).setMarketingPrice(newOrderMainPackages.get(selectPackages).getOriginalPrice() + "");
                    mHeadAdapter.getHeadDataList().get(i).setProductID(productID[0] == null ? "" : productID[0]);
                    mHeadAdapter.getHeadDataList().get(i).setVariantID(productID.length > 1 ? productID[1] : "");
                    mHeadAdapter.getHeadDataList().get(i).setDisplayName(newOrderMainPackages.get(selectPackages).getDisplayName());
                    break;
                }
            }
            // The stored package price is the package's own price (count 1) when checked and 0
            // when unchecked; initCostView adds it to the product total through
            // mHeadPressureByPrice.
            setBooleanPressData("小保养套餐", isCheck, isCheck ? newOrderMainPackages.get(selectPackages).getPrice() : 0, isCheck ? 1 : 0);

            setHeadTriePV(newOrderMainPackages.get(selectPackages).getPrice(), "", "", "order_maintenancePackage_didCompleteCarInfo");

            mHeadAdapter.notifyDataSetChanged();
            setThreadRunnable(3, 200);
            getTrieCouPonOrderProduct();
            initCostView();
            getDeductionAmount(mTotalAmount);
        }
    }

    /**
     * Applies the pressure product chosen in the picker. The held optionals are updated, then the
     * first header row whose type contains "内置胎压监测" is marked checked and supported and gets the
     * new price, image, ids and names. k records that row's index; if no row matches, the method
     * stops after updating the optionals. The adapter's isCheckPressure is then called with the
     * row name, price, count and index.
     */
    private void setUpdatePressurePackages(HeadRecyclerTirePressure mTirePressure) {
        if (mTirePressure == null || forTireOrderData == null || mHeadAdapter == null || mHeadAdapter.getHeadDataList() == null)
            return;
        forTireOrderData.setTirePressure(mTirePressure);
        String optionalName = "";
        boolean isYes = false;
        int k = -1;
        for (int i = 0, length = mHeadAdapter.getHeadDataList().size(); i < length; i++) {
            optionalName = TextUtil.nullToEmpty(mHeadAdapter.getHeadDataList().get(i).getOrderType());
            if (optionalName.contains("内置胎压监测")) {
                mHeadAdapter.getHeadDataList().get(i).setCheck(true);
                mHeadAdapter.getHeadDataList().get(i).setSupoort(true);
                mHeadAdapter.getHeadDataList().get(i).setPrice(mTirePressure.getPrice());
                mHeadAdapter.getHeadDataList().get(i).setImgUrl(mTirePressure.getImageUrl());
                mHeadAdapter.getHeadDataList().get(i).setProductID(mTirePressure.getProductID());
                mHeadAdapter.getHeadDataList().get(i).setVariantID(mTirePressure.getVariantID());
                mHeadAdapter.getHeadDataList().get(i).setDisplayName(mTirePressure.getDisplayName());
                mHeadAdapter.getHeadDataList().get(i).setMarketingPrice(mTirePressure.getMarketingPrice());//市场价
                mHeadAdapter.getHeadDataList().get(i).setOptionalFieldName(mTirePressure.getOptionalFieldName());
                k = i;
                break;
            }
        }

        if (k == -1) return;
        mHeadAdapter.isCheckPressure(optionalName, mTirePressure.getPrice(), true, isYes,
                mTirePressure.getProductID(), mTirePressure.getCount() + "", k);
        OrderTrackReporter.trackTireChaozhigouClick(optionalName, "选中");
    }

    /**
     * 将头部各服务项设为未选中，价格统一设为传入值
     **/
    private void setTirePressurePrice(double mSiLunPrice) {
        // mHeadPressureByPrice holds the maintenance package price, as setBooleanPressData stores
        // it there. mSelectPackages is reset to 0, so the next package lookup starts from the
        // first package. Callers pass 0.
        mHeadIsSupport = false;
        this.mSiLunPrice = mSiLunPrice;
        mHeadPressureBoolean = false;
        mHeadPressurePrice = mSiLunPrice;
        mHeadValveStemBoolean = false;
        mHeadValveStemPrice = mSiLunPrice;
        mHeadMaintenanceBoolean = false;
        mHeadPressureByPrice = mSiLunPrice;
        mHeadRecyclerValveCmpBoolean = false;
        mHeadRecyclerValveCmpPrice = mSiLunPrice;
        mSelectPackages = 0;
    }

    /**
     * Sends one event to the shared event log, with the caller page name from the arguments, this
     * fragment's name, the action type and the params as a JSON string. getArguments must be
     * non-null here.
     */
    private void setTuHuLogInstance(JSONObject params, String actionType) {
        TuHuLog.getInstance().logEvent(mContext,
                getArguments().getString("previousClassName"),
                "TireOrderFragment",
                actionType,
                params.toString());
    }

    /**
     * Keeps the field and productData's address in sync, because layout code reads productData
     * while requests read the field. A null address leaves both unchanged.
     */
    private void setTireUpdaterAddress(@Nullable Address address) {
        if (mContext == null) return;
        if (!isAdded()) return;
        if (address != null) {
            this.address = address;
            productData.setAddress(address);
        }
    }

    @SuppressLint("HandlerLeak")
    private void setWeakReferenceHandler(Context context) {
        // Messages 1, 2 and 3 redraw the store panel, address panel and goods strip. Message 116
        // carries the order id in obj and opens the payment page. Every message is dropped once
        // the activity has been reclaimed.
        mHandler = new WeakActivityHandler((Activity) context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Activity mActivity = activityRef.get();
                if (mActivity != null) {
                    switch (msg.what) {
                        case 1:
                            TireOrderFragment.this.onLayoutShopView();
                            break;
                        case 2:
                            TireOrderFragment.this.onLayoutAddressView();
                            break;
                        case 3:
                            TireOrderFragment.this.onLinearLayoutGoodsView();
                            break;
                        case 116:
                            TireOrderFragment.this.startOrderSuccess(msg);
                            break;
                        default:
                            super.handleMessage(msg);
                            break;
                    }
                }
            }
        };
    }

    /**
     * Shared dialog for the maintenance package. With isNotCar true it shows "暂不完善" (not now),
     * which unticks and closes, and "去完善" (complete it), which opens car completion for request
     * 114. With false, a single "确定" (OK) just unticks and closes. The tracking event name depends
     * on isNotCar.
     */
    private void showHeadTrieCarDialog(final boolean isNotCar, double original_price, String title) {
        if (mContext != null && isAdded()) {
            getDialogDismiss();
            dialog = new Dialog(mContext, R.style.MyDialogStyleBottomtishi);
            dialog.setContentView(cn.DorteMex.android.R.layout.order_fapiao_exit_dialog);
            dialog.setCanceledOnTouchOutside(false);
            TextView tv = (TextView) dialog
                    .findViewById(R.id.tv_tips);
            TextView contentNoticeTitle =
                    (TextView) dialog.findViewById(cn.DorteMex.android.R.id.btn_ok_tips_title);
            contentNoticeTitle.setVisibility(View.GONE);
            tv.setText(title);
            tv.setPadding(0, 40, 10, 20);
            tv.setVisibility(View.VISIBLE);
            Button ok = (Button) dialog
                    .findViewById(cn.DorteMex.android.R.id.btn_ok_tips);
            ok.setText(isNotCar ? "暂不完善" : "确定");
            ok.setOnClickListener(v -> onHeadTrieCarCancel(v));
            Button cancel = (Button) dialog
                    .findViewById(cn.DorteMex.android.R.id.btn_cancel_tips);
            cancel.setVisibility(isNotCar ? View.VISIBLE : View.GONE);
            cancel.setText("去完善");
            cancel.setOnClickListener(v -> onHeadTrieCarConfirm(isNotCar, v));
        }
        if (dialog != null) {
            // isBackKeyPressed returns true for the back key, which tells the dialog the key was
            // consumed, so back does not close it and the user must press a button.
            dialog.setOnKeyListener((dialog, keyCode, event) -> isBackKeyPressed(dialog, keyCode, event));
        }
        setHeadTriePV(original_price, "", "", isNotCar ? "order_maintenancePackage_needCompleteCarInfo" : "order_maintenancePackage_oos_alert");
        if (dialog != null) dialog.show();
    }

    /**
     * Shows the success text: noPayState 1 asks the user to go and pay, and 0 shows plain success.
     * After 200 ms it posts message 116 with noPayState in arg1 and the order id in obj.
     * startOrderSuccess then opens the payment page and finishes the activity.
     */
    private void showOrderDialog(int noPayState, String orderId) {
        getDialogDismiss();
        dialog = new Dialog(mContext,
                R.style.MyDialogStyleBottomtishi);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(cn.DorteMex.android.R.layout.order_over_dialog);
        TextView tv = (TextView) dialog
                .findViewById(R.id.tv_tips);
        String tips = noPayState != 0 ? "下单成功,请去支付!"
                : "下单成功!";
        tv.setText(tips);
        if (dialog != null) dialog.show();
        Message message = mHandler.obtainMessage();
        message.what = 116;
        message.arg1 = noPayState;
        message.obj = orderId;
        getHandler().sendMessageDelayed(message, 200);
    }

    private View view;

    private TextView coupon_prices;
    private ImageView img_pos;

    private ImageView img_conpon_ico;

    private TextView tv_conpon_name;

    private RelativeLayout re_relativeLayout;

    private LinearLayout layout_Gifts_warp;

    private LinearLayout layout_goodsitem_warp;

    private TextView tv_goods_item;

    private LinearLayout layout_ConPon_warp;

    private LinearLayout layout_service_warp;

    private LinearLayout layout_integral_wrap;

    private LinearLayout ll_Integral_wrap;

    private LinearLayout ll_region_address_parent;

    private TextView tv_integral_amount;

    /**
     * 收货人地址
     */
    private TextView tv_user_shop_address;

    private TextView tv_user_address;

    private LinearLayout layout_goodsView;

    private LinearLayout layout_user_shop;

    private LinearLayout layout_user_address;

    private RelativeLayout re_goodsView_click;

    private LinearLayout super_parent;

    //产品价格
    private String mProductPrice;

    /**
     * Index into newOrderMainPackages of the chosen package. It is set by the package picker
     * result and reset to 0 by setTirePressurePrice; every reader indexes the list with it
     * directly.
     */
    private int mSelectPackages;

    /**
     * Semicolon-joined service product ids built in onLoadSelectProductServicesAndGifts, skipping
     * ids containing "FU-SILUN". startAddressActivity passes it to the store list as "pids".
     */
    private String mShopPIds;

    /*
    * 轮胎列表头部
    * */
    private RecyclerView mRecyclerView;

    /**
     * Shared request object. Several methods replace it with getRequestBean(), and the maintenance
     * paths set its car before calling changeProductCount.
     */
    private CreateOrderRequest bean;

    /**
     * Header rows built from the latest optionals reply. getGetOptionalsForTireOrderProduct
     * empties it, and onLoadGetOptionalsForTireOrder refills it in a fixed order before
     * setHeadIsSpreadCheck hands it to the adapter.
     */
    private List<TrieServiceDataList> mHeadTrieList;

    /**
     * Adapter头部适配器
     */
    private TireHeadViewAdapter mHeadAdapter;

    /**
     * Product, service and delivery total minus the coupon, without points. initCostView sets it
     * and getDeductionAmount sends it to the presenter.
     */
    private double mTotalAmount;

    /**
     * 服务费
     */
    private double mServiceCharge;//服务费

    /**
     * Delivery fee from the services reply. A value above 0 is charged and shown plainly; at 0,
     * marketingDeliveryFee is shown struck through instead.
     */
    private double mDeliveryFee;//配送费

    //优惠券商品价格
    private double mConPonPrice = 0;

    /**
     * Selected flag of four-wheel alignment. It pairs with mSiLunPrice, which holds price × count
     * and is added to the service charge in install mode.
     */
    private boolean mHeadIsSupport = false;

    private double mSiLunPrice = 0;

    //内置胎压监测
    private boolean mHeadPressureBoolean = false;
    /**
     * Price × count of the selected pressure product; it is added to the product total only while
     * mHeadPressureBoolean is true.
     */
    private double mHeadPressurePrice = 0;

    //装气门嘴
    private boolean mHeadValveStemBoolean = false;
    private double mHeadValveStemPrice = 0;

    //保养服务
    private boolean mHeadMaintenanceBoolean = false;
    /**
     * Despite the name, holds the maintenance package price set by setBooleanPressData, added to
     * the product total while mHeadMaintenanceBoolean is true.
     */
    private double mHeadPressureByPrice = 0;

    //旧轮回收
    private double mHeadRecyclerValveCmpPrice = 0;
    /**
     * Selected flag of hub cleaning care; with it, mHeadRecyclerValveCmpPrice joins the service
     * charge in install mode.
     */
    private boolean mHeadRecyclerValveCmpBoolean = false;

    /**
     * Pay options shown in the pay list. onLayoutPayView clears and refills it on every call.
     */
    private List<SmallOrderPayData> mList;

    private RecyclerView pay_recyclerView;

    private SmallOrderPayAdapter mSmallAdapter;

    private String className;

    /**
     * 当前车辆信息
     */
    private PriviRaDetailModel mPriviRaDetailModel;

    /**
     * 商品列表内容
     */
    private List<GoodsInfo> goodsInfo;

    private String orderType;

    private String tirePid;

    private String tireVid;

    /**
     * Numeric store id parsed from shop, 0 when no store is held. Requests send it only when it is
     * above 0.
     */
    private int shopId;

    /**
     * Coupon counts returned by the coupon picker and the coupon reply; both are passed back into
     * the next coupon picker launch.
     */
    private int totalItem;

    /**
     * 门店
     */
    private Shop shop;

    private String carVid;

    /**
     * 微店是否暂停营业
     **/
    private boolean isSuspend;

    /**
     * 优惠券列表
     */
    private List<CouponBean> mCouponList;

    /**
     * 轮胎险提示布局
     */
    private RelativeLayout layout_TrieriskgetView;

    private RegionByAddressData regionByAddressData;

    private String userId;

    /**
     * True for installation at a store, false for home delivery. It selects the address or store
     * panel, the request location fields, the service-fee rules, BookType and which pickers open.
     */
    private boolean isInstall;

    private boolean isFreeInstallations;

    /**
     * Installment flags from the arguments; they force online payment and show the installment
     * hint while paying online.
     */
    private boolean isHasStages;

    private int isStages;

    /**
     * Stock-out flags from the arguments. Either one makes onLayoutPayView treat the order as
     * delivery-style online payment, and they select booking hints and pages.
     */
    private boolean isStockOut;

    private boolean isTireStockOut;

    /**
     * False until the first goods-strip draw that finds goods. That first draw counts only the
     * goods, and later draws add packages, add-ons, services and gifts.
     */
    private boolean isCreated;

    private NoticeLayoutTextView noticeLayoutTextView;

    /**
     * Store id and distance from the initial confirmation data, kept unchanged when the user picks
     * another store so tracking can report both.
     */
    private String defaultShopId;

    private String carTypeSize;

    /**
     * 轮胎 需要的参数
     */
    private Address address;
    /**
     * Status of the selected store; checkInput rejects value 3 with the "store orders full"
     * message.
     */
    private int shopStatus;

    /**
     * Amount to pay after coupon and points, set by initCostView and reported when the order is
     * created.
     */
    private double payPrice;

    private double productPrice;

    private RelativeLayout re_explanation_wrap;

    private List<LabelBean> flowLabelList;

    private Order order;

    /**
     * 商品确认数据
     */
    private ConfirmProductData productData;

    private FirmOrderDataForCarProduct firmOrderDataForCarProduct;

    /**
     * Latest optionals reply, stored even when unsuccessful. Its add-on objects are only sent in
     * requests while their flags are set.
     */
    private TrieForTireOrderData forTireOrderData;

    /**
     * When true, the next package reply opens the package picker instead of applying a package;
     * startPackageActivity clears it.
     */
    private boolean maintenanceForBoolean;

    /**
     * Set to 1 once a package reply has been applied, after which ticking the package no longer
     * asks the presenter first.
     */
    private int maintenanceForTireCount;

    private OrderInfoInvoiceData invoice;

    private LinearLayout layout_invoice_warp;

    private TextView tv_invoice_text;

    /**
     * 轮胎险提示文案
     */
    private String tireInsuranceText;

    private ImageView img_Installation;

    private String activityId;

    /**
     * 优惠金额
     */
    private double cutPrice;

    /**
     * Every non-blank service product id from the last services reply, including alignment ids. It
     * is passed to the store list and to tracking.
     */
    private ArrayList<String> stringServicesList;

    private OrderInfoConfirmListener orderinfoConfirmListener;


    private SlideSwitch checkbox_select;


    /**
     * Records whether the pay list was visible when it was last toggled or a pay option was
     * chosen; it picks the arrow icon and the logged event.
     */
    private boolean isConPon;

    private CouponBean couponBean;

    /**
     * 底部提示信息布局
     */
    private RelativeLayout re_BottomNoticeName_relative;

    /**
     * 底部提示信息
     */
    private TextView tv_BottomNoticeName_text;

    private Dialog dialog;

    /**
     * Server flag for a default coupon. When false, startConPonView sends an empty couponId to the
     * coupon picker.
     */
    private boolean isDefaultSelected;

    private String defaultShopDistance;

    /**
     * Distance of the current store, parsed for display and sent in place-order tracking.
     */
    private double distance;

    private String mHub;

    private String mRim;
    /**
     * Combination label sent with tracking: "轮保" (tire plus maintenance) when a car is known and
     * the package is selected, else empty.
     */
    private String combineType;

    /**
     * 优惠券pkid
     */
    private String mConponPkID;
    /**
     * 服务费
     */
    private double servicePrice;
    /**
     * 快递费
     */
    private double expressPrice;

    private IconFontTextView order_integral_ico;

    private TextView tv_EstimatedTime_shop;

    /**
     * 支付方式名称
     */
    private TextView tv_pay_name;

    /**
     * Rating text shown with the flow labels in the back-navigation dialog.
     */
    private String favourableRate;

    /**
     * Created in onAttach and set to null in onDestroyView; getHandler recreates it on demand.
     */
    private WeakActivityHandler mHandler;

    /**
     * 记录页面加载耗时
     */
    private LoadTimeObserver mLoadTimeObserver;

    private static final int RESULT_CODE_ADDRESS = 111;

    private static final int USER_LAYOUT_SHOP = 1;

    private static final int USER_LAYOUT_ADDRESS = 2;

    private static final int RESULT_CODE_SHOP = 110;

    private static final int RESULT_CODE_COUPON = 112;

    private static final int RESULT_CODE_INVOICE = 113;

    private static final int RESULT_CODE_SELECT_SHOP = 114;

    private static final int RESULT_CODE_SELECT_CAR = 115;

    private static final int INSTALL_ORDER_SUCCESS = 116;

    private static final int INSTALL_GOODS_IMAGE = 0X03;

    private static final int RESULT_CODE_PRESSURE = 117;

    /**
     * Read by onLayoutPayView to decide whether the pay list starts expanded; onCreateLayoutView
     * sets it to false.
     */
    private boolean isPayLayout;

    /**
     * 积分抵扣数据
     */
    private DeductionAmountData amountData;

    /**
     * Original delivery fee, shown struck through when no delivery fee is charged.
     */
    private double marketingDeliveryFee;

    private double marketingGifts;//赠送礼品金额

    //优惠券
    private boolean mDiscountCheckbox;//折扣checkbox

    /**
     * Original price × count of free services, built from marketing prices; it only feeds the
     * struck-through totals, never the amount paid.
     */
    private double marketingServiceCharge;

    private LinearLayout layout_userInfo_layout;

    private TuhuRegularTextView tv_integral_text;

    private Button bt_region_updater;

    /**
     * 提交订单按钮
     */
    private TuhuBoldTextView bt_ok;

    private TextView tv_coupon_text;

    private TextView tv_region_address;

    /**
     * 轮胎险提示文字
     */
    private TextView tv_risk_text;

    private TuhuRegularTextView tv_availIntegral_content;

    /**
     * 所在的订单确认页面
     */
    private OrderConfirmUI confirmUI;

    /**
     * Group 2 hides and skips the points deduction throughout, and startSubmit uses group 1 to map
     * timeliness 4 to LabelType 5.
     */
    private int groupABIndex = 1;//1 A   2  B

    /**
     * 到货时间取值方式：0 取 DateTime，1 取 ShowDateTime
     */
    private int stockOutIndex = 1;

    /**
     * 0. 立即安装 <br>
     * 1. 明日送达 <br>
     * 3. 今日送达 <br>
     * 4. 预定 <br>
     * 其他:不显示图标
     */
    private int timelinessType = 2;

    /**
     * 支持指定安装时间
     */
    public boolean isDate = false;

    private String dateTime;

    private Button bt_region_confirm;

    private TextView tv_user_shop_address_latLng;

    /**
     * 用于判断直接点击优惠开关的操作
     */
    private int clickDefaultUse = -1;

    /**
     * 收货人姓名
     */
    private TextView tv_user_name;

    /**
     * 收货人手机
     */
    private TextView tv_user_phone;

    private TextView tv_user_address_time;

    private TextView tv_huabei_Pay;

    private TextView tx_goodsOriginal_price;

    private TextView tv_price_text;

    private TextView tv_goods_price;

    private TextView tv_Description;

    /**
     * Number of usable coupons; onLoadCouponData only auto-selects the first coupon while it is
     * above 0.
     */
    private int availableCount;

    private TextView tv_service_text;

    private TextView tv_gifts_text;

    private TextView tv_deliveryFee_text;

    /**
     * Set when the user confirms the back-navigation dialog, so the next back request finishes the
     * page directly.
     */
    private boolean isFlowLabelConfirm;

    /**
     * Points switch state applied when online payment is chosen again, taken from the user's own
     * tap if there was one.
     */
    private boolean isDefaultUse;
    //轮胎首页小套餐信息
    private List<NewOrderMainPackages> newOrderMainPackages;

    /**
     * Fetches the arguments again on each call; getBundleInstance relies on this staying the same
     * bundle.
     */
    private Bundle getBundle() {
        return getArguments();
    }

    /**
     * Copies the launch arguments into fields. Without arguments the host activity is finished,
     * but the user id is still read and setConfirmProductData still runs, which substitutes an
     * empty confirmation object. isRequest false defers loading until the view exists.
     */
    private void getBundleInstance() {
        if (getBundle() != null) {
            mHub = getBundle().getString("Hub");
            mRim = getBundle().getString("Rim");
            // The previous class name is stored with "&#160" appended.
            className = getBundle().getString("previousClassName") + "&#160";
            orderType = getBundle().getString("orderType");
            carVid = getBundle().getString("carVid");//车型Vid
            tirePid = getBundle().getString("tirePid");
            tireVid = getBundle().getString("tireVid");
            isInstall = getBundle().getBoolean("isInstall", false);
            isStockOut = getBundle().getBoolean("isStockOut", false);
            isTireStockOut = getBundle().getBoolean("isTireStockOut", false);
            isHasStages = getBundle().getBoolean("hasStages");
            isStages = getBundle().getInt("stages");
            carTypeSize = getBundle().getString("carTypeSize");
            mPriviRaDetailModel = (PriviRaDetailModel) getBundle().getSerializable("car");
            goodsInfo = (List<GoodsInfo>) getBundle().getSerializable("Goods");
            productData = (ConfirmProductData) getBundle().getSerializable("ConfirmProductData");
            favourableRate = getBundle().getString("favourableRate");
            flowLabelList = (List<LabelBean>) getBundle().getSerializable("flowLabelList");
        } else {
            ((BaseRxActivity) mContext).finish();
        }
        userId = PreferenceUtil.getString(mContext, "userid", null, PreferenceUtil.SP_KEY.TH_TABLE);
        setConfirmProductData(productData, false);
    }

    /**
     * Place-order tracking, only in install mode with a confirmation page. For
     * "submitPlaceOrderPage", unticked header rows are skipped. For pressure rows, the service id
     * joins the updated list and the product joins the deleted list; other rows' products join the
     * updated list, as "pid|vid". Unfiltered services and products are listed as ids and
     * "id:price", for example service S1 at "30" gives "S1:30.0". "createOrderError" reports the
     * failure reason instead.
     */
    private void doLogPlaceOrderPage(String action, String createOrderFailed) {
        if (confirmUI == null) {
            return;
        }
        if (isInstall) {
            String province = "";
            String city = "";
            if (shop != null) {
                province = TextUtil.nullToEmpty(shop.getProvince());
                city = TextUtil.nullToEmpty(shop.getCity());
            }


            JSONArray jsonArrayUpdServID = new JSONArray();
            JSONArray jsonArrayDelServID = new JSONArray();


            if (mHeadAdapter != null) {

                //上报多选数据
                boolean isSubmitOrder = action.equals("submitPlaceOrderPage");
                List<TrieServiceDataList> manyDataList = mHeadAdapter.getHeadDataList();
                if (manyDataList != null && !manyDataList.isEmpty()) {
                    int itemCount = manyDataList.size();
                    for (int i = 0; i < itemCount; i++) {
                        TrieServiceDataList data = manyDataList.get(i);
                        if (data != null) {
                            //1-服务项选中,2-服务项未选中
                            int isManyState = isSubmitOrder ? (data.isCheck() ? 1 : 2) : 0;
                            if (isManyState == 2) {
                                continue;
                            }

                            if ("内置胎压监测".equals(TextUtil.nullToEmpty(data.getOrderType()))) {
                                HeadTirePressureService manyService = data.getService();
                                if (manyService != null && !TextUtil.isBlankText(TextUtil.nullToEmpty(manyService.getProductID()))) {
                                    jsonArrayUpdServID.put(manyService.getProductID() + "|" + TextUtil.nullToEmpty(manyService.getVariantID()));
                                }

                                String productID = TextUtil.nullToEmpty(data.getProductID());
                                if(!TextUtil.isBlankText(productID)){
                                    jsonArrayDelServID.put(productID+"|"+TextUtil.nullToEmpty(data.getVariantID()));
                                }

                            } else {
                                String productID = TextUtil.nullToEmpty(data.getProductID());
                                if(!TextUtil.isBlankText(productID)){
                                    jsonArrayUpdServID.put(productID+"|"+TextUtil.nullToEmpty(data.getVariantID()));
                                }
                            }
                        }
                    }
                }
            }

            JSONArray proJsonArray = new JSONArray();
            JSONArray proServiceJsonArray = new JSONArray();
            JSONArray proServicePirceJsonArray = new JSONArray();
            JSONArray proProductPriceJsonArray = new JSONArray();
            if (firmOrderDataForCarProduct != null) {
                List<TrieServices> proServiceList = firmOrderDataForCarProduct.getTrieServices();
                if (proServiceList != null && !proServiceList.isEmpty()) {
                    int size = proServiceList.size();
                    for (int i = 0; i < size; i++) {
                        TrieServices service = proServiceList.get(i);
                        if (service != null) {
                            if (!service.isNeedFilter()) {
                                String proServiceId = TextUtil.nullToEmpty(service.getProductID());
                                if (!TextUtil.isBlankText(proServiceId)) {
                                    proServiceJsonArray.put(proServiceId);
                                    proServicePirceJsonArray.put(proServiceId + ":" + TextUtil.parseDoubleSafe(service.getPrice()));
                                }
                            }
                        }
                    }
                }

                List<ConfirmProductsInfo> proList = firmOrderDataForCarProduct.getProducts();
                if (proList != null && !proList.isEmpty()) {
                    int itemCount = proList.size();
                    for (int i = 0; i < itemCount; i++) {
                        ConfirmProductsInfo data = proList.get(i);
                        if (data != null) {
                            String productId = TextUtil.nullToEmpty(data.getProductId());
                            if (!TextUtil.isBlankText(productId)) {
                                proJsonArray.put(productId);
                                proProductPriceJsonArray.put(productId + ":" + TextUtil.parseDoubleSafe(data.getPrice()));
                            }
                        }
                    }
                }
            }

            if (action.equals("createOrderError")) {
                OrderTrackReporter.trackShopKeyNode("轮毂", "下单失败", createOrderFailed, shopId + "", province, city, "", proServiceJsonArray, proJsonArray);
            } else {
                OrderTrackReporter.trackPlaceOrderOptional((BaseRxActivity) mContext, mHub, action, orderType, combineType, defaultShopId, shopId + "", distance, TextUtil.parseDoubleSafe(defaultShopDistance), province, city, jsonArrayUpdServID, jsonArrayDelServID, proServiceJsonArray, proJsonArray, proProductPriceJsonArray, proServicePirceJsonArray);
            }
        }
    }

    /**
     * With a store the event carries its id and the item as Content; without one only a key field
     * carries the item.
     */
    private void doTuHuLogClick(String item, String tuhuID) {
        JSONObject json = new JSONObject();
        if (productData.getShop() != null) {
            json.put("shopId", productData.getShop().getShopId());
            json.put("Content", item);
        } else {
            json.put("key", item);
        }
        setTuHuLogInstance(json, tuhuID);
    }

    /**
     * Starts a full reload. The shared request is rebuilt, the header list emptied, the load timer
     * started and the presenter asked to load products. The optionals callback below rebuilds the
     * header from whatever comes back.
     */
    private void getGetOptionalsForTireOrderProduct() {
        if (mContext == null) {
            return;
        }
        bean = getRequestBean();

        mHeadTrieList = new ArrayList<>(0);

        mLoadTimeObserver.start();
        presenter.loadProducts((BaseRxActivity) mContext, bean);
    }

    /**
     * Dismisses and forgets the single held dialog, so the next dialog built replaces it cleanly.
     */
    private void getDialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    // the handler is created lazily once a context is available
    private WeakActivityHandler getHandler() {
        // Returns null when no handler exists and mContext is not set, so delayed redraws need an
        // attached context.
        if (mHandler == null && mContext != null) {
            setWeakReferenceHandler(mContext);
        }
        return mHandler;
    }

    /**
     * Adds the two price strings and rounds half-up to two places, then subtracts the deduction
     * and rounds again. For example "1200.0", "80.0" and 60.0 give 1280.00 and then 1220.00.
     * Non-numeric strings throw NumberFormatException. The double deduction is turned into its
     * exact binary value first, and the final rounding removes that noise.
     */
    private String getListPrice(String firstPrice, String secondPrice, Double deductPrice) {
        String sumPrice = "" + new BigDecimal(firstPrice).add(new BigDecimal(secondPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
        return "" + new BigDecimal(sumPrice).subtract(new BigDecimal(deductPrice.doubleValue())).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Sums quantity × unit price over the goods, rounding each line and the running total to two
     * places; for example 4 × "399" gives "1596.00". An empty or null list returns "", which makes
     * initCostView stop early. A line that throws, such as one with a non-numeric quantity, is
     * reported and left out of the sum.
     */
    private String getProductTotalPrice(List<GoodsInfo> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        int size = list.size();
        String totalPrice = "0";
        for (int i = 0; i < size; i++) {
            GoodsInfo info = list.get(i);
            try {
                BigDecimal orderNum = new BigDecimal(info.getOrderNum());
                String orderPrice = info.getOrderPrice();
                String province = address != null ? address.getProvince() : "";
                String beiJingPrice = !TextUtil.isBlankText(info.getBeiJingPrice()) ? info.getBeiJingPrice() : "0";
                // addresses in Beijing use the Beijing price when one is set
                BigDecimal unitPrice = !TextUtils.isEmpty(province)
                        && province.contains(getString(cn.DorteMex.android.R.string.beijing))
                        && TextUtil.parseDoubleSafe(beiJingPrice) > 0
                        ? new BigDecimal(beiJingPrice) : new BigDecimal(orderPrice);
                String itemPrice = "" + orderNum.multiply(unitPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                totalPrice = "" + new BigDecimal(totalPrice).add(new BigDecimal(itemPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
        return totalPrice;
    }

    /**
     * Builds a fresh request from the current mode. Install mode sends the store's id (or "" when
     * not above 0), province and city, and as a side effect refreshes shopId from the store.
     * Delivery mode sends the address region and city id with shopId "0". Car, user, payment,
     * activity, goods and order type are added in both modes.
     */
    private CreateOrderRequest getRequestBean() {
        CreateOrderRequest request = new CreateOrderRequest();
        if (isInstall) {
            if (shop != null) {
                shopId = TextUtil.parseIntSafe(shop.getShopId());
                request.shopId = shopId > 0 ? shopId + "" : "";
                request.province = shop.getProvince();
                request.city = shop.getCity();
            }
        } else {
            if (address != null) {
                request.province = address.getProvince();
                request.city = address.getCity();
                request.district = address.getDistrict();
                request.cityId = TextUtil.parseIntSafe(address.getCityID());
            }
            request.shopId = "0";
        }
        request.car = mPriviRaDetailModel;
        request.pageIndex = 1;
        request.type = "1";
        request.userId = userId;
        request.payMethod = payMethod;
        request.isInstall = isInstall;
        request.activityId = activityId;
        request.goodsInfo = goodsInfo;
        request.orderType = orderType;
        return request;
    }

    /**
     * Validates the form in order and stops at the first failure with a toast. It checks the name,
     * a blank phone, a phone failing isChineseMobile, and then the delivery address, or in install
     * mode the store name, store status 3 (full) and a suspended store.
     */
    private boolean checkInput() {

        if (TextUtil.isBlankText(tv_user_name.getText().toString())) {
            ToastUtil.showToast((Activity) mContext, "提示：收货人名称不能为空！");
            return false;
        }

        String phone = tv_user_phone.getText().toString();
        if (TextUtil.isBlankText(phone)) {
            ToastUtil.showToast((Activity) mContext, "提示：电话号码不能为空！");
            return false;
        }
        if (!PhoneValidator.isChineseMobile(phone)) {
            ToastUtil.showToast((Activity) mContext, "提示：请输入正确的11位手机号码！");
            return false;
        }
        if (!isInstall) {
            if (TextUtil.isBlankText(tv_user_address.getText().toString())) {
                ToastUtil.showToast((Activity) mContext, "提示：您的地址信息不完善！");
                return false;
            }
        } else {
            if (TextUtil.isBlankText(tv_user_shop_address.getText().toString())) {
                ToastUtil.showToast((Activity) mContext, "提示：请选择安装门店！");
                return false;
            } else {
                if (shop != null && shopStatus == 3) {
                    ToastUtil.showToast((Activity) mContext, "提示：此门店订单已满，请选择其它门店！");
                    return false;
                }
            }

            if (isSuspend) {
                ToastUtil.showToast((Activity) mContext, "提示：该门店暂停营业，请选择其他门店！");
                return false;
            }
        }
        return true;
    }


    /**
     * Formats with two decimals using the default locale, after the RMB resource text and a space;
     * this is the format used by every price label in this fragment.
     */
    private String getPrice(double price) {
        return getResources().getString(R.string.RMB) + " " + String.format("%.2f", price);
    }

    /**
     * Null becomes "0.00", and any other input is parsed and re-formatted to two decimals, so
     * "199" becomes "199.00".
     */
    private String formatPrice(String productTotalPrice) {
        if (productTotalPrice != null) {
            return String.format("%.2f", TextUtil.parseDoubleSafe(productTotalPrice));
        } else {
            return "0.00";
        }

    }


    /**
     * Points deduction is only requested for a positive price, online payment and a group other
     * than 2. Otherwise the points rows are reset and hidden. The order type sent is "lunGu" for
     * wheel-hub orders and "tires" for everything else.
     */
    private void getDeductionAmount(double price) {
        if (price <= 0 || payMethod != 4 || groupABIndex == 2) {
            getResetIntegral(null, false);
            return;
        }
        CreateOrderRequest bean = new CreateOrderRequest();
        bean.orderPrice = price;
        bean.orderType = "LunGu".equals(orderType) ? "lunGu" : "tires";
        presenter.fetchDeductionAmount((BaseRxActivity) mContext, bean);
    }

    /**
     * Stores the given deduction data (null clears it), sets the points switch, and hides both
     * points rows; onLoadFirmOrderIntegral shows them again when data is valid.
     */
    private void getResetIntegral(DeductionAmountData amountDataBean, boolean isIntegral) {
        amountData = amountDataBean;
        checkbox_select.setState(isIntegral);
        layout_integral_wrap.setVisibility(View.GONE);
        ll_Integral_wrap.setVisibility(View.GONE);
    }

    /**
     * 展开/收起支付方式列表
     */
    private void getSettingsConPon() {
        // The toggle only works with more than one pay option. isConPon records the visibility
        // before the flip, so true means the list is now collapsing. With one option or none,
        // isConPon keeps its earlier value for the logged event.
        if (mSmallAdapter != null && mSmallAdapter.getItemCount()> 1) {
            isConPon = pay_recyclerView.getVisibility() == View.VISIBLE;
            img_pos.setBackgroundResource(isConPon ? R.drawable.go : cn.DorteMex.android.R.drawable.order_stop);
            pay_recyclerView.setVisibility(isConPon ? View.GONE : View.VISIBLE);
        }
        JSONObject object = new JSONObject();
        setTuHuLogInstance(object, isConPon ? "order_paymodeExpand_click" : "order_paymodeCollapse_click");
    }

    /**
     * Rebuilds the shared request for the coupon and SKU query. Services are always included, but
     * each add-on is included only while its flag is set, and the package at mSelectPackages only
     * while the package is selected. The result is then passed to selectProductSku.
     */
    private void getTrieCouPonOrderProduct() {
        bean = getRequestBean();
        if (firmOrderDataForCarProduct != null) {
            bean.services = firmOrderDataForCarProduct.getTrieServices();
        }

        if (forTireOrderData != null) {
            if (forTireOrderData.getSiLunProduct() != null && mHeadIsSupport) {
                bean.siLunProduct = forTireOrderData.getSiLunProduct();
            }

            if (forTireOrderData.getTirePressure() != null && mHeadPressureBoolean) {
                bean.pressure = forTireOrderData.getTirePressure();
            }

            if (forTireOrderData.getValveStem() != null && mHeadValveStemBoolean) {
                bean.valveStem = forTireOrderData.getValveStem();
            }

            if (forTireOrderData.getCleanMaintenanceProduct() != null && mHeadRecyclerValveCmpBoolean) {
                bean.headRecyclerValveCmp = forTireOrderData.getCleanMaintenanceProduct();
            }
        }

        if (newOrderMainPackages!=null && !newOrderMainPackages.isEmpty() && mHeadMaintenanceBoolean) {
            bean.newOrderMainPackages = newOrderMainPackages.get(mSelectPackages);
        }
        presenter.selectProductSku((BaseRxActivity) mContext, bean);
    }

    /**
     * Builds one header row; count is stored as text and b is the row's support flag, which
     * setHeadIsSpreadCheck uses to choose its layout.
     */
    private TrieServiceDataList getTrieData(String orderType, String optionalFieldName, String productID, String variantID,
                                            String price, String marketingPrice, String imgUrl, int count, HeadTirePressureService service, boolean b) {
        TrieServiceDataList data = new TrieServiceDataList();
        data.setOptionalFieldName(optionalFieldName);
        data.setOrderType(orderType);
        data.setProductID(productID);
        data.setVariantID(variantID);
        data.setPrice(price);
        data.setImgUrl(imgUrl);
        data.setCount(count + "");
        data.setService(service);
        data.setSupoort(b);
        data.setMarketingPrice(marketingPrice);
        return data;
    }

    /**
     * 累加计算扣除优惠后的最终价格
     */
    private void initCostView() {
        mTotalAmount = 0.0;
        mProductPrice = getProductTotalPrice(goodsInfo);
        // With no goods the labels keep their old values and mTotalAmount stays 0, so a deduction
        // request made right after is skipped.
        if (TextUtil.isBlankText(mProductPrice)) {
            return;
        }
        tv_coupon_text.setText(new StringBuilder("- ¥")
                .append(String.format("%.2f", mConPonPrice)).toString());
        tv_coupon_text.setVisibility(View.VISIBLE);
        //产品价格加上已选的胎压、气门嘴、保养价格
        Double aDouble = ((mHeadPressureBoolean) ? mHeadPressurePrice : 0.0)
                + ((mHeadValveStemBoolean) ? mHeadValveStemPrice : 0.0);
        double v = TextUtil.parseDoubleSafe(mProductPrice) + aDouble
                + ((mHeadMaintenanceBoolean) ? mHeadPressureByPrice : 0.0);

        mProductPrice = v + "";
        productPrice = TextUtil.parseDoubleSafe(mProductPrice);
        if (productPrice < 0.0) {
            productPrice = 0.0;
        }
        tv_price_text.setText(getPrice(productPrice));
        //初始化轮胎等服务费
        double serviceCharge = 0.0;
        double siLunProductMarketingPrice = 0.0, valveStemMarketPrice = 0, cmpMarketingPrice = 0.0;
        if (forTireOrderData != null) {
            HeadRecyclerTirePressure pressure = forTireOrderData.getTirePressure();
            if (pressure != null && mHeadPressureBoolean) {
                // A free pressure product sets its stored price to 0, so nothing is added for it
                // even though it is ticked.
                if (TextUtil.parseDoubleSafe(pressure.getPrice()) == 0.0) {
                    mHeadPressurePrice = TextUtil.parseDoubleSafe(pressure.getPrice());
                }
                if (pressure.getService() != null) {
                    // When the pressure service is free, its marketing price × count counts toward
                    // the original service fee. The service's own price × count is kept in
                    // valveStemMarketPrice, which joins the charged service fee in install mode.
                    serviceCharge = (TextUtil.parseDoubleSafe(pressure.getService().getPrice()) <= 0.0) ? TextUtil.parseDoubleSafe(pressure.getService().getMarketingPrice()) * pressure.getService().getCount() : 0.0;
                    valveStemMarketPrice = TextUtil.parseDoubleSafe(pressure.getService().getPrice()) * pressure.getService().getCount();
                    if (!mHeadPressureBoolean) {
                        valveStemMarketPrice = 0.0;
                    }
                }
            }

            SiLunProduct product = forTireOrderData.getSiLunProduct();
            if (product != null && mHeadIsSupport) {
                // Only a free alignment contributes its marketing price to the original service
                // fee; a paid one is already in mSiLunPrice.
                siLunProductMarketingPrice = (TextUtil.parseDoubleSafe(product.getPrice()) == 0.0) ? TextUtil.parseDoubleSafe(product.getMarketingPrice()) : 0.0;
            }

            HeadRecyclerValveCmp cmp = forTireOrderData.getCleanMaintenanceProduct();
            if (cmp != null && mHeadRecyclerValveCmpBoolean && TextUtil.parseDoubleSafe(cmp.getPrice()) == 0.0) {
                cmpMarketingPrice = TextUtil.parseDoubleSafe(cmp.getMarketingPrice());
            }
        }
        //原价服务费
        Double marketingServicePrice = serviceCharge + marketingServiceCharge + siLunProductMarketingPrice + cmpMarketingPrice;//此时的服务费是原价
        //特惠服务费
        double specialServiceCharge = (isInstall) ? mServiceCharge + mSiLunPrice
                + mHeadRecyclerValveCmpPrice + valveStemMarketPrice : mServiceCharge;
        // A positive charged fee is shown plainly. Otherwise the original fee is shown struck
        // through in grey, so a free service still shows what it would have cost.
        if (specialServiceCharge > 0) {
            setTextPaintFlags("+ ", tv_service_text,true,specialServiceCharge, R.color.ensure);
        } else {
            setTextPaintFlags("+ ", tv_service_text,false,marketingServicePrice, R.color.gray_99);
        }
        //更改服务费
        servicePrice = specialServiceCharge;
        layout_service_warp.setVisibility((isInstall) ? View.VISIBLE : View.GONE);
        //快递费
        if (mDeliveryFee > 0) {
            setTextPaintFlags("+ ", tv_deliveryFee_text,true, mDeliveryFee, R.color.ensure);
        } else {
            setTextPaintFlags("+ ", tv_deliveryFee_text,false, marketingDeliveryFee, R.color.gray_99);
        }
        //更改快递费
        expressPrice = mDeliveryFee;
        //赠品
        marketingGifts = 0;
        if (firmOrderDataForCarProduct != null && firmOrderDataForCarProduct.getGifts() != null) {
            List<Gifts> gifts = firmOrderDataForCarProduct.getGifts();
            for (int i = 0, s = gifts.size(); i < s; i++) {
                // Gifts with a blank quantity or marketing price are skipped, and so is the
                // valve-stem gift when the valve stem is bought. A non-numeric quantity throws
                // NumberFormatException out of this method.
                if ((gifts.get(i).getProductID().contains("LF-SL-QMZ") && mHeadValveStemBoolean) || // 气门嘴赠品
                        TextUtil.isBlankText(gifts.get(i).getProductNumber()) ||
                        TextUtil.isBlankText(gifts.get(i).getMarketingPrice())) {

                    continue;
                }
                marketingGifts = marketingGifts + (Integer.parseInt(gifts.get(i).getProductNumber())
                        * TextUtil.parseDoubleSafe(gifts.get(i).getMarketingPrice()));
            }
            setTextPaintFlags("+ ", tv_gifts_text,false,marketingGifts, R.color.gray_99);
            layout_Gifts_warp.setVisibility(View.VISIBLE);
        } else {
            layout_Gifts_warp.setVisibility(View.GONE);
        }

        //积分
        double integralAmountInPrice = 0.0;
        // Points lower the amount only with deduction data, the switch open and online payment;
        // the row itself shows only when the data reports valid points.
        if (amountData != null && checkbox_select.isOpen() && payMethod == 4) {
            if (amountData.getAmount() != null) {
                integralAmountInPrice = TextUtil.parseDoubleSafe(amountData.getAmount());
            }
            boolean integralValidity = amountData.isIntegralValidity();
            ll_Integral_wrap.setVisibility((integralValidity) ? View.VISIBLE : View.GONE);
        } else {
            ll_Integral_wrap.setVisibility(View.GONE);
        }
        tv_integral_amount.setText(new StringBuilder("- ¥")
                .append(String.format("%.2f", integralAmountInPrice)).toString());

        //优惠后总价（产品总价 + 服务费 + 快递费 - 优惠券 - 积分） 特惠服务费
        cutPrice = mConPonPrice;
        String listPrice = getListPrice(mProductPrice,
                (specialServiceCharge + mDeliveryFee) + "" , cutPrice + integralAmountInPrice);
        payPrice = TextUtil.parseDoubleSafe(listPrice);
        tv_goods_price.setText(getPrice(payPrice));
        //计算真实总价格
        mTotalAmount = TextUtil.parseDoubleSafe(getListPrice(mProductPrice,
                (specialServiceCharge + mDeliveryFee) + "", mConPonPrice));
        //优惠前总价（产品总价 + 服务费 + 快递费 + 赠品费） 原价
        String marketingprice;
        if (isInstall) {
            marketingprice = getListPrice(mProductPrice,
                    (marketingServicePrice + specialServiceCharge + mDeliveryFee + marketingGifts) + "", 0.0);

        } else {
            marketingprice = getListPrice(mProductPrice,
                    (specialServiceCharge + mDeliveryFee + marketingGifts) + "", 0.0);
        }
        if (!TextUtil.isBlankText(listPrice)
                && TextUtil.parseDoubleSafe(marketingprice)
                > TextUtil.parseDoubleSafe(listPrice)) {
            tx_goodsOriginal_price.setPaintFlags(tx_goodsOriginal_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tx_goodsOriginal_price.setText(
                    getResources().getString(R.string.RMB)
                            + " " + marketingprice);
            tx_goodsOriginal_price.setVisibility(View.VISIBLE);
        } else {
            tx_goodsOriginal_price.setVisibility(View.GONE);
        }


        // The free-install badge needs install mode, a services reply and its free-install flag.
        if (isInstall && firmOrderDataForCarProduct != null && isFreeInstallations) {
            img_Installation.setVisibility(View.VISIBLE);
        } else {
            img_Installation.setVisibility(View.GONE);
        }
    }

    /*
     * 监听加载耗时
     * */
    private void initTimeObserver() {
        // Must run before any start or finish call on the load timer, which is why onCreate calls
        // it before anything that loads data.
        mLoadTimeObserver = new LoadTimeObserver();
        mLoadTimeObserver.setListener((time) -> onLoadTimeChanged(time));
    }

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
        // Message 3 is posted before the remaining views are found; it runs 200 ms later, after
        // this method has bound the goods views it uses.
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
        checkbox_select.setShapeType(2);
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
        if (orderinfoConfirmListener != null) {
            orderinfoConfirmListener.onLoadTimeObserver(time);
        }
    }


    /**
     * Only the key code is checked, so both the down and up events of back are reported as
     * consumed.
     */
    private static boolean isBackKeyPressed(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK;
    }

    /**
     * 更新车型信息的通知
     * callBack
     */
    @SensorsDataInstrumented
    private void onHeadTrieCarCancel(View v) {
        // Unticks the package row, closes the dialog and reports the click.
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
            b.putInt("carLevel", 5);
            b.putInt("CurrentItem", ModelsManager.getInstance().getMissingFieldIndex(mPriviRaDetailModel));
            ModelsManager.getInstance().complementFromFragment(TireOrderFragment.this, b, 114);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * For request 110, result code 110 means a store was chosen. RESULT_OK means an address was
     * chosen, which switches the order to home delivery.
     */
    private void onActivityResultCode(int requestCode, int resultCode, Intent data) {
        if (110 == requestCode && resultCode == 110) {
            setResultCodeShop(data);
        }
        if (110 == requestCode && resultCode == Activity.RESULT_OK) {
            setResultCodeOk(data, true);
        }
    }

    /**
     * Sets the starting payment from the confirmation data: "在线支付" (online) gives 4 and "到店支付"
     * (pay in store) gives 5, and installments force 4. It reads the group from the page and
     * installs the points switch listener.
     */
    private void onCreateLayoutView() {
        if (productData != null && !TextUtil.isBlankText(productData.getPayType())) {
            String PayType = productData.getPayType();
            if (PayType.equals("在线支付")) {
                payMethod = 4;
            } else if (PayType.equals("到店支付")) {
                payMethod = 5;
            }
        }
        if (isHasStages) {
            payMethod = 4;
        }
        if (confirmUI != null) {
            groupABIndex = confirmUI.getIntegerABConfirm();
        }
        // A tap toggles points only when paying online with valid points and a group other than 2.
        // clickDefaultUse records the new choice as 0 after turning on and 1 after turning off.
        // setFirmOrderIntegral then prefers it over the server default, so the user's choice
        // survives points reloads.
        checkbox_select.setOnClickListener(view -> {
            if (payMethod == 4) {
                if (amountData != null && amountData.isIntegralValidity() && groupABIndex != 2) {
                    boolean isDefaultChecked = !checkbox_select.isOpen();
                    int newIntegralDefault = isDefaultChecked ? 1 : 0;
                    clickDefaultUse = newIntegralDefault ^ 1;
                    checkbox_select.setState(isDefaultChecked);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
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
            String appointAddress = AddressFormatter.concat(province, city, district, street, addressDetail);
            tv_user_address.setText(appointAddress);
        }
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
        if (null == mList) {
            mList = new ArrayList<>(0);
        } else {
            mList.clear();
        }
        int smallSize = 0;
        boolean isTrueShop = isStockOut || isTireStockOut ? false : isInstall;
        if (!isTrueShop) {/// 非到店的情况
            mList.add(new SmallOrderPayData("在线支付", true));
            smallSize = 0;// 在线支付，不显示
            PayCode = 4;
        } else {
            if (TextUtil.isBlankText(productData.getPaymentLimit())) {///获取支付方式
                if (shop != null) {
                    if (!TextUtil.isBlankText(shop.getPayType())) {
                        List<String> payList = Arrays.asList(shop.getPayType().split(";"));
                        if (payList != null && !payList.isEmpty()) {
                            smallSize = payList.size();
                            // Each entry overwrites payMethod, so the last listed type decides
                            // unless PayCode or the single-option rule below replaces it.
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
            isConPon = smallSize > 1 ? true : false;
            // With one option, or more than two, the first entry's name decides the method. With
            // exactly two, PayCode or the loop result stands, and only then are the arrow and the
            // expandable list used.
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
            mSmallAdapter.selectByName(ShowTextPay);
            pay_recyclerView.setAdapter(mSmallAdapter);
            mSmallAdapter.notifyDataSetChanged();
            tv_huabei_Pay.setVisibility(payMethod == 4 && isHasStages ? View.VISIBLE : View.GONE);
            img_pos.setVisibility(smallSize == 2 ? View.VISIBLE : View.GONE);
            img_pos.setBackgroundResource(isPayLayout ? smallSize == 2 ? cn.DorteMex.android.R.drawable.order_stop : R.drawable.go : R.drawable.go);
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
                tv_user_shop_address_latLng.setText(distance+"Km");
                boolean visibility = LocationHelper.hasCoordinates()&&distance>0;
                tv_user_shop_address_latLng.setVisibility(visibility?View.VISIBLE:View.GONE);
            }

            layout_user_shop.setVisibility(View.VISIBLE);
            layout_user_address.setVisibility(View.GONE);
        }
    }

    ///== 地址view
    private void onLinearLayoutAddressView() {
        if (isInstall) {
            onLayoutShopView();
        } else {
            onLayoutAddressView();
        }
        onLinearSpecialView();
    }



    /**
     * Collects thumbnail URLs and counts for the goods strip. Add-ons are counted only while
     * selected, and services and gifts only after the first draw. The summary reads like
     * "共6件商品、2项服务" (6 goods, 2 services), adding gifts and packages when present. Units of
     * pressure and valve-stem products add to the goods count, while a package counts as one.
     */
    private void onLinearLayoutGoodsView() {
        List<String> imageUrlList = new ArrayList<>(0);
        int number = 0 ;
        int serviceCount  = 0 ;
        int mGiftAmount = 0 ;
        int itemPackageCount = 0 ;
        /*
         * 首次只统计商品，之后再加上小保养套餐、服务和赠品
         */
        if ( isCreated ) {
            if ( goodsInfo != null && !goodsInfo.isEmpty () ) {
                int size = goodsInfo.size () ;
                for (int i = 0; i < size ; i++) {
                   imageUrlList.add ( goodsInfo.get ( i ).getProduteImg () ) ;
                    number = number + TextUtil.parseIntegerSafe ( goodsInfo.get ( i ).getOrderNum () )   ;
                }
            }

            if ( newOrderMainPackages != null && !newOrderMainPackages.isEmpty () && mHeadMaintenanceBoolean ){
                itemPackageCount = 1 ;
                imageUrlList.add ( newOrderMainPackages.get ( mSelectPackages ).getImage () ) ;
            }

            if ( forTireOrderData != null ) {
                HeadRecyclerTirePressure tirePressure = forTireOrderData.getTirePressure ();
                if ( tirePressure != null && mHeadPressureBoolean ) {
                    number = number + tirePressure.getCount () ;
                    imageUrlList.add ( tirePressure.getImageUrl () ) ;
                    if ( tirePressure.getService () != null ){
                        serviceCount = serviceCount + tirePressure.getService ().getCount ();
                        imageUrlList.add ( tirePressure.getService ().getImageUrls () ) ;
                    }
                }
                HeadRecyclerValveStem valveStem = forTireOrderData.getValveStem () ;
                if ( valveStem != null && mHeadValveStemBoolean ) {
                    number = number + valveStem .getCount () ;
                    imageUrlList.add (  valveStem.getImageUrl () ) ;
                }
                SiLunProduct siLunProduct = forTireOrderData.getSiLunProduct () ;
                if ( siLunProduct != null && mHeadIsSupport ) {
                    serviceCount = serviceCount + siLunProduct.getCount () ;
                    imageUrlList.add ( siLunProduct.getImageUrl () ) ;
                }

                HeadRecyclerValveCmp cleanMaintenanceProduct = forTireOrderData.getCleanMaintenanceProduct () ;
                if ( cleanMaintenanceProduct != null && mHeadRecyclerValveCmpBoolean ) {
                    serviceCount = serviceCount + cleanMaintenanceProduct .getCount () ;
                    imageUrlList.add ( cleanMaintenanceProduct.getImageUrl () ) ;
                }
            }

            if ( firmOrderDataForCarProduct != null ){
                List<TrieServices> trieServices = firmOrderDataForCarProduct.getTrieServices ();

                if ( trieServices != null && !trieServices.isEmpty () ) {
                    int size = trieServices.size () ;
                    for (int i = 0; i < size ; i++) {
                        if ( !trieServices.get ( i ).isNeedFilter () && !TextUtil.isBlankText ( trieServices.get ( i ).getProductNumber () ) ){
                            imageUrlList.add ( trieServices.get ( i ).getProductImage () ) ;
                            serviceCount =  Integer.parseInt ( trieServices.get ( i ).getProductNumber ()) + serviceCount ;
                        }
                    }

                }

                List<Gifts> gifts = firmOrderDataForCarProduct.getGifts () ;
                if ( gifts != null && !gifts.isEmpty () ) {
                    int size = gifts.size () ;
                    for (int i = 0; i <size ; i++) {
                        // The valve-stem gift is left out while the valve stem itself is bought,
                        // the same rule initCostView uses for gift value.
                        if ( gifts.get ( i ).getProductID ().contains ( "LF-SL-QMZ" ) && mHeadValveStemBoolean ) {
                        } else if ( !TextUtil.isBlankText ( gifts.get ( i ).getProductNumber () ) ) {
                            mGiftAmount = Integer.parseInt ( gifts.get ( i ).getProductNumber () ) + mGiftAmount ;
                            imageUrlList.add ( gifts.get ( i ).getProductImage () ) ;
                        }
                     }
                }
            }
        } else {
            if ( goodsInfo != null && !goodsInfo.isEmpty () ) {
                int size = goodsInfo.size () ;
                for (int i = 0; i < size ; i++) {
                    imageUrlList.add ( goodsInfo.get ( i ).getProduteImg () ) ;
                    number = number + TextUtil.parseIntegerSafe ( goodsInfo.get ( i ).getOrderNum () )   ;
                }
                isCreated = true ;
            }
        }

        // Thumbnails that fit per row, minus one slot for the ellipsis tile. For example, a 1080
        // px screen at density 3 gives (1080 − 90) / 180 − 1 = 4.
        int lineCount = ( DisplayUtil.getScreenWidth ( mContext ) - DisplayUtil.dpToPx ( mContext , 30.0F ) ) / (DisplayUtil.dpToPx ( mContext , 60.0F ) ) - 1 ;
        int length = imageUrlList.size() ;

        if ( length > 0 ) {
            layout_goodsView.removeAllViews () ;
            for (int i = 0; i < length ; i++) {
                if ( i >= lineCount ) {
                    setGoodsLayoutView ( imageUrlList.get ( i ) , true ) ;
                    break;
                }else {
                    if (!TextUtil.isBlankText ( imageUrlList.get ( i ))){
                        setGoodsLayoutView ( imageUrlList.get ( i) , false ) ;
                    } else {
                        // A blank URL adds no tile and does not use a slot, so the limit moves up
                        // by one.
                        lineCount++;
                    }
                }
            }

           String text = "共" + number + "件商品" +
                    ( (serviceCount > 0 )? ("、" + serviceCount + "项服务"): ""  ) +
                    ( (mGiftAmount > 0 ) ? ("、" + mGiftAmount +"件赠品") : "" ) +
                    (itemPackageCount > 0 ? ("、" + itemPackageCount + "件小保养套餐" ): "" ) ;
            tv_goods_item.setText ( text );
        }


        layout_goodsitem_warp.setVisibility ( length > 0 ? View.VISIBLE : View.GONE);

    }

    /**
     * Adds a tile only when confirmUI exists and its isContextFinishing returns true for the host.
     * With ItemTagVisibility true an ellipsis drawable is shown instead of the image.
     */
    private void setGoodsLayoutView(String netImageUrl , boolean  ItemTagVisibility ){
        if (confirmUI == null || !confirmUI.isContextFinishing ( (Activity) mContext )) return;
        GoodsLayoutView mGoodsLayoutView = new GoodsLayoutView ( mContext) ;
        if (ItemTagVisibility) mGoodsLayoutView.setImageView ( cn.DorteMex.android.R.drawable.shenglue ) ;
        else  mGoodsLayoutView.setLinearImageUrl ( netImageUrl ) ;
        layout_goodsView.addView (mGoodsLayoutView ) ;
    }

    /**
     * Stores the confirmation data, substituting an empty object for null so later reads need no
     * check. Shop and address are overwritten even when null. The initial store's id and distance
     * are kept for tracking, and isRequest triggers a reload of the optionals.
     */
    private void setConfirmProductData(@Nullable ConfirmProductData data , boolean isRequest) {
        productData = data ;

        if ( goodsInfo == null ) {
            goodsInfo = new ArrayList<>(0);
        }

        if ( productData == null ) {
            productData = new ConfirmProductData();
        }

        shop = productData . getShop () ;  address = productData . getAddress () ;

        if ( shop != null ) {
            shopStatus = shop.getStatus();
            shopId = TextUtil.parseIntegerSafe(shop.getShopId());
            defaultShopId = TextUtil.nullToEmpty(shop.getShopId());
            defaultShopDistance = TextUtil.nullToEmpty(shop.getDistance());
        }

        if (isRequest) getGetOptionalsForTireOrderProduct();
    }


    /**
     * Request 111 returns either a store (result code 110) or an address (anything else); an
     * address switches the order to home delivery.
     */
    private void setResultCodeAddress(int selectedType, Intent data) {
        switch (selectedType) {
            case 110:
                setResultCodeShop(data);
                break;
            default:
                setResultCodeOk(data,true);
                break;
        }
    }

    /**
     * Applies a coupon or clears it. A combined discount uses its sum discount, and other coupons
     * use their discount. Promotion type 2 with a zero value maps coupon type 3 to 0.05 and type
     * 15 to 0.01. Totals are recomputed before the deduction request, because that request reads
     * the new mTotalAmount.
     */
    private void setConPonView(@Nullable CouponBean couponBean, String defaultTitle) {
        if (couponBean != null) {
            this.couponBean = couponBean;
            mConponPkID = TextUtil.nullToEmpty(couponBean.getProofId());
            tv_conpon_name.setText(couponBean.getPromtionName());
            mDiscountCheckbox = couponBean.ismCouponCheckbox();
            mConPonPrice = mDiscountCheckbox ? couponBean.getSumDiscount() : couponBean.getDiscount().doubleValue();
            int type = TextUtil.parseIntegerSafe(couponBean.getPromotionType());
            if (type == 2 && mConPonPrice == 0) {
                switch (couponBean.getType()) {
                    case 3:
                        mConPonPrice = 0.05;
                        break;
                    case 15:
                        mConPonPrice = 0.01;
                        break;
                }
            } else if(type == 3){//类型是3时，从DiscountAmount中得到优惠券的价格
                mConPonPrice = couponBean.getDiscountAmount();

            }

        } else {
            mConponPkID = "";
            mConPonPrice = 0;
            tv_conpon_name.setText(defaultTitle);
            this.couponBean = null;
            mDiscountCheckbox = false;
        }
        if (mConPonPrice > 0) {
            coupon_prices.setVisibility(View.VISIBLE);
            coupon_prices.setText("- ¥" + TextUtil.formatNumberPlain(mConPonPrice));
        } else {
            coupon_prices.setVisibility(View.GONE);
        }
        tv_conpon_name.setVisibility(View.VISIBLE);
        img_conpon_ico.setVisibility(View.VISIBLE);
        img_conpon_ico.setBackgroundResource(R.drawable.go);

        initCostView();

        mLoadTimeObserver.start();

        getDeductionAmount(mTotalAmount);
    }

    /**
     * Requires amountData to be non-null. The title is shown, or "当前可用N积分" (N points available)
     * when it is blank. A minimum-points rule above 0 shows "满N积分可用于下单抵扣" (usable from N points).
     * The points row is hidden for group 2.
     */
    private void setFirmOrderIntegral() {
        boolean isIntegralValidity = amountData.isIntegralValidity();
        checkbox_select.setVisibility(isIntegralValidity ? View.VISIBLE : View.GONE);
        String integral = TextUtil.nullToEmpty(amountData.getTitle());

        if (!TextUtil.isBlankText(integral)) {
            tv_integral_text.setText(integral);
        } else {
            integral = TextUtil.nullToEmpty(amountData.getIntegral()) ;
            if (!TextUtil.isBlankText(integral)) {
                tv_integral_text.setText("当前可用"+integral+"积分");
            }
        }

        double groupAndTitleFenRule = TextUtil.parseDoubleSafe(amountData.getAvailMinIntegral());
        if (groupAndTitleFenRule > 0) {
            tv_availIntegral_content.setText("满"+groupAndTitleFenRule+"积分可用于下单抵扣");
            tv_availIntegral_content.setVisibility(View.VISIBLE);
        }else {
            tv_availIntegral_content.setVisibility(View.GONE);
        }
        order_integral_ico.setTextColor(getResources().getColor(isIntegralValidity ? R.color.head_colors : R.color.gray_99));
        layout_integral_wrap.setVisibility(groupABIndex == 2 ? View.GONE  : View.VISIBLE);

        // clickDefaultUse of -1 means the user never tapped the switch, so the server default
        // applies; otherwise 0 means the user turned points on.
        isDefaultUse = clickDefaultUse == -1 ? amountData.isDefaultUse() : ( clickDefaultUse == 0);

        checkbox_select.setState(isDefaultUse);

        TrackUtil.reportShowElementExtra("order_jifen", null, null);
    }


    /**
     * onClick disables the submit button before submitting so it cannot be tapped twice, and
     * onLoadCreateFailed enables it again.
     */
    private void setGoPayButton(boolean isOk, Drawable ok, Drawable no) {
        bt_ok.setEnabled(isOk);
        bt_ok.setBackground(isOk ? ok : no);
    }


    /**
     * Maps a header item name to its flag and stores price × count. Order of checks matters
     * because contains is used: "四轮定位服务" matches alignment, and "内置胎压监测" matches pressure. The
     * valve stem needs an exact name. For example ("内置胎压监测", true, 199, 4) sets the pressure flag
     * and 796.
     */
    private void setBooleanPressData(String orderType , boolean isSupport, double price , int count) {
       if ( orderType.contains ( "四轮定位" )) {
            mHeadIsSupport = isSupport ;
            mSiLunPrice = price * count ;
        }else if ( orderType.contains ( "小保养套餐" ) ) {
            mHeadMaintenanceBoolean = isSupport  ;
            mHeadPressureByPrice =  price * count ;
        }else if ( orderType.contains ( "胎压监测" ) ){
           mHeadPressureBoolean = isSupport ;
           mHeadPressurePrice = price * count ;
        }else if ( "铝合金气门嘴".equals ( orderType ) ) {
            mHeadValveStemBoolean = isSupport ;
            mHeadValveStemPrice = price *count ;
        }else if (orderType.contains ( "轮毂清洁养护" ) ){
            mHeadRecyclerValveCmpBoolean = isSupport;
            mHeadRecyclerValveCmpPrice = price *count ;
        }else if ( "全年道路救援".equals ( orderType ) ){

        }
    }

    /*
    * 根据头部服务是否都支持及数量设置展开状态，价格为0的默认选中
    * */
    private void setHeadIsSpreadCheck() {
        if ( mHeadAdapter == null ){
            mHeadAdapter = new TireHeadViewAdapter ( mContext  ,this) ;
            LinearLayoutManager layoutManager = new LinearLayoutManager( mContext) ;
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mHeadAdapter.setTrieServiceData ( null );
            mRecyclerView.setAdapter(mHeadAdapter);
        }

        if ( mHeadTrieList != null && !mHeadTrieList.isEmpty () ) {
            boolean runTime = true ;
            int size = mHeadTrieList.size () ;
            for (int i = 0; i <size ; i++) {
                if ( !mHeadTrieList.get ( i ).isSupoort () ) {
                    runTime = false ;
                    break;
                }
            }

            if ( runTime ) {
                if ( size <= 2 ) {
                    for (int i = 0; i < size; i++) {
                        if ( TextUtil.parseDoubleSafe ( mHeadTrieList.get ( i ).getPrice () ) == 0.0 ) {
                            mHeadTrieList.get ( i ).setCheck ( true ) ;
                        }
                        mHeadTrieList.get ( i ).setIsSpread ( 1 ) ;
                    }
                } else if ( size == 3 ) {
                    for (int i = 0; i < size; i++) {
                        if ( TextUtil.parseDoubleSafe ( mHeadTrieList.get ( i ).getPrice () ) == 0.0 ) {
                            mHeadTrieList.get ( i ).setCheck ( true ) ;
                            mHeadTrieList.get ( i ).setIsSpread ( 1 ) ;
                        }else if ( i == 0 ) {
                            mHeadTrieList.get ( i ).setIsSpread ( 1 ) ;
                        } else {
                            mHeadTrieList.get ( i ).setIsSpread ( 0 ) ;
                        }
                    }
                } else if ( size == 4 ) {
                    for (int i = 0; i < size; i++) {
                        if ( TextUtil.parseDoubleSafe ( mHeadTrieList.get ( i ).getPrice () ) == 0.0 ) {
                            mHeadTrieList.get ( i ).setCheck ( true ) ;
                            mHeadTrieList.get ( i ).setIsSpread ( 1 ) ;
                        } else {
                            mHeadTrieList.get ( i ).setIsSpread ( 0 ) ;
                        }
                    }
                }
            } else {
                for (int i = 0; i < size ; i++) {
                    if ( !mHeadTrieList.get ( i ).isSupoort ()) {
                        mHeadTrieList.get ( i ).setIsSpread ( 3 ) ;
                    } else {
                        if ( TextUtil.parseDoubleSafe ( mHeadTrieList.get ( i ).getPrice () ) == 0.0 ) {
                            mHeadTrieList.get ( i ).setCheck ( true ) ;
                        }
                        mHeadTrieList.get ( i ).setIsSpread ( 1 ) ;
                    }
                }
            }

            // Free supported rows are registered as selected with price 0, so the flags match the
            // ticks shown and free add-ons are sent with the next requests.
            for (int i = 0; i < size ; i++) {
                if (TextUtil.parseDoubleSafe ( mHeadTrieList.get ( i ).getPrice () ) == 0.0 && mHeadTrieList.get ( i ).isSupoort () ) {
                    setBooleanPressData ( mHeadTrieList.get ( i ).getOrderType () , true, TextUtil.parseDoubleSafe ( mHeadTrieList.get ( i ).getPrice () ) , TextUtil.parseIntegerSafe (  mHeadTrieList.get ( i ).getCount () ) ) ;
                }
            }

            if ( mRecyclerView != null ){
                mHeadAdapter.setTrieServiceDataListClear() ;
                mHeadAdapter.setTrieServiceData ( mHeadTrieList );
                mHeadAdapter.notifyDataSetChanged () ;
                mRecyclerView.setVisibility( View.VISIBLE );
                super_parent.setVisibility( View.VISIBLE );
            }

        } else {
            // With no rows the header is hidden and every add-on selection is cleared, so no stale
            // flag keeps a hidden add-on in requests.
            mRecyclerView.setVisibility ( View.GONE ) ;
            super_parent.setVisibility(View.GONE);
            setTirePressurePrice( 0 );
        }
    }

    /**
     * Logs price, an optional action and statusBefore. The package show and click events are also
     * sent to the analytics tracker, with isSelected true when statusBefore is "已选中" (selected).
     */
    private void setHeadTriePV(double price , String action , String statusBefore ,String eventName) {
        JSONObject jsonObject = new JSONObject() ;
        if ( !TextUtil.isBlankText ( action )     ){
            jsonObject.put("action" , action) ;
        }
        jsonObject.put ( "price" , price ) ;

        jsonObject.put("statusBefore" , statusBefore ) ;

        setTuHuLogInstance ( jsonObject , eventName) ;

        if ( eventName.equals("order_maintenancePackage_show") || eventName.equals("order_maintenancePackage_click") ) {
            setTrieShenCeData(price , action , statusBefore.equals("已选中") , eventName);
        }
    }

    /**
     * 优惠券回调
     */
    private void setResultCodeCoupon(Intent data) {
        boolean packageCoupon = data.getBooleanExtra("Quan", false);
        mDiscountCheckbox = data.getBooleanExtra("mDiscountCheckbox", false);
        CouponBean couponBean = (CouponBean) data.getSerializableExtra("couponBean");
        if (packageCoupon) {
            if (couponBean != null) {
                setConPonView(couponBean, "");
            } else {
                setConPonView(null, "无优惠");
            }
        } else {
            setConPonView(couponBean, "不使用优惠");
        }

        mConponPkID = data.getStringExtra("couponId");
        totalItem = data.getIntExtra("TotalItem", totalItem);
        availableCount = data.getIntExtra("AvailableCount", availableCount);
    }

    /**
     * Keeps the invoice for the next invoice screen and the submitted order, and always labels the
     * row "电子发票" (electronic invoice).
     */
    private void setResultCodeInvoice(Intent data) {
        invoice = (OrderInfoInvoiceData) data.getExtras().getSerializable("invoice");
        tv_invoice_text.setText("电子发票");
    }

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

        if (REQUEST_CODE == 1) {
            if (TextUtil.isBlankText(consignees) || TextUtil.isBlankText(cellphone)) {
                intent.setClass(mContext, AddTheAddressActivity.class);
                bundle.putBoolean("isFromOrder", true);
            } else { // 老用户
                intent.setClass(mContext, CheckAddressActivity.class);
                bundle.putString("AddressID", TextUtil.nullToEmpty(address.getAddressID()));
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
                        pros.put(goodsInfo.get(i).getProductID() + "|"
                                        + TextUtil.nullToEmpty(goodsInfo.get(i).getVariantID()),
                                TextUtil.parseIntegerSafe(goodsInfo.get(i).getOrderNum()));
                    }


                    if (newOrderMainPackages != null && !newOrderMainPackages.isEmpty() && mHeadMaintenanceBoolean) {
                        NewOrderMainPackages newOrderMainPackages1 = newOrderMainPackages.get(mSelectPackages);
                        if (!TextUtil.isBlankText(newOrderMainPackages1.getPackagePid()))
                            pros.put(newOrderMainPackages1.getPackagePid(), 1);
                    }

                    String shopPIds = mShopPIds;
                    if (forTireOrderData != null) {
                        HeadRecyclerTirePressure pressure = forTireOrderData.getTirePressure();
                        if (pressure != null && mHeadPressureBoolean) {
                            String tirePressurePid = pressure.getProductID();
                            String tirePressureVid = pressure.getVariantID();
                            // The pressure service is passed separately only when count × price is
                            // 0, that is when it is free, so the store list can take it into
                            // account.
                            if (pressure.getService() != null && pressure.getService().getCount() * TextUtil.parseDoubleSafe(pressure.getService().getPrice()) == 0) {
                                if (!TextUtil.isBlankText(pressure.getService().getVariantID()))
                                    bundle.putString("TirePressure", pressure.getService().getProductID() + "|" + pressure.getService().getVariantID());
                                else bundle.putString("TirePressure", pressure.getService().getProductID() + "|");
                            }
                            pros.put(tirePressurePid + "|" + TextUtil.nullToEmpty(tirePressureVid), pressure.getCount());
                        }

                        HeadRecyclerValveStem valveStem = forTireOrderData.getValveStem();
                        if (valveStem != null && mHeadValveStemBoolean) {
                            String valveStemPid = valveStem.getProductID();
                            String valveStemVid = valveStem.getVariantID();
                            pros.put(valveStemPid + "|" + TextUtil.nullToEmpty(valveStemVid), valveStem.getCount());
                        }

                        SiLunProduct headSiLunProduct = forTireOrderData.getSiLunProduct();
                        // Alignment is passed only when selected and free; a paid alignment is not
                        // sent to the store list.
                        if (headSiLunProduct != null && (mHeadIsSupport && TextUtil.parseDoubleSafe(headSiLunProduct.getPrice()) == 0)) {

                            if (!TextUtil.isBlankText(headSiLunProduct.getVariantID()))
                                bundle.putString("SiLunProduct", headSiLunProduct.getProductID() + "|" + headSiLunProduct.getVariantID());
                            else bundle.putString("SiLunProduct", headSiLunProduct.getProductID() + "|");
                        }

                        HeadRecyclerValveXby smartValveStemTact = forTireOrderData.getXbyOption();
                        if (mHeadMaintenanceBoolean && smartValveStemTact != null && !TextUtil.isBlankText(smartValveStemTact.getServicePid())) {
                            // The service pid is appended to a local copy, so the field keeps its
                            // value across openings of the store list.
                            shopPIds = TextUtil.isBlankText(shopPIds) ? smartValveStemTact.getServicePid() : shopPIds + ";" + smartValveStemTact.getServicePid();
                        }
                    }

                    // The pids extra is left out when the string is blank or only ";", which
                    // happens when the only service was an alignment id.
                    if (!TextUtil.isBlankText(shopPIds) && !";".equals(shopPIds))
                        bundle.putString("pids", shopPIds + "");

                    bundle.putString("Products", pros.toString());
                    bundle.putSerializable("goodsInfo", (Serializable) goodsInfo);
                    bundle.putStringArrayList("stringServicesList",stringServicesList);
                }
            } catch (Exception e) {
                DTReportAPI.s(e,null);
                e.printStackTrace();
            }
            if (shop != null) {
                bundle.putString("shopId", "" + shopId);
            }
            bundle.putBoolean("isChange", false);
            bundle.putString("AddressID", address != null ? TextUtil.nullToEmpty(address.getAddressID()) : "");

            // Wheel-hub orders send the rim size when present, and everything else sends
            // carTypeSize from the arguments.
            if ("LunGu".equals(orderType) && !TextUtil.isBlankText(mRim)) {
                bundle.putString("carTypeSize", mRim);
            } else {
                bundle.putString("carTypeSize", carTypeSize);
            }
            // getOrder snapshots the current labels, so the store list gets the name, phone, pay
            // type and product total as shown at launch.
            order = getOrder();
            bundle.putSerializable("order", order);
            bundle.putInt("serviceType", "LunGu".equalsIgnoreCase(mHub) ? 10 : 1);
            bundle.putString("carVid", carVid);
            bundle.putString("tirePid", tirePid);
            bundle.putString("tireVid", tireVid);
            bundle.putBoolean("isChange", false);
            bundle.putString("addressType", "more");
            if(showType == 0){
                bundle.putInt("intoTypeIndex", intoType);
            }
            bundle.putString("activityId", TextUtil.nullToEmpty(activityId));
            bundle.putInt("ShowType", showType);
            bundle.putString("TireOrderFragment", "TireOrderFragment");
        }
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
        if (!isDefaultSelected) {
            bundle.putString("couponId", "");
        } else {
            bundle.putString("couponId", mConponPkID);
        }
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
        // Opens the purchase-process explanation page in the built-in HTML screen; nothing is
        // returned.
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
        // Passes the current invoice so the user edits it instead of starting empty; request 113
        // stores the result.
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
        bean.user_name = tv_user_name.getText().toString();
        bean.user_phone = tv_user_phone.getText().toString();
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
            if(forTireOrderData.getSiLunProduct() != null && mHeadIsSupport && isInstall)
                bean.siLunProduct= forTireOrderData.getSiLunProduct();
            if(forTireOrderData.getCleanMaintenanceProduct() != null && mHeadRecyclerValveCmpBoolean)
                bean.headRecyclerValveCmp = forTireOrderData.getCleanMaintenanceProduct();
        }
        if(firmOrderDataForCarProduct != null && firmOrderDataForCarProduct.getTrieServices() != null)
            bean.services = firmOrderDataForCarProduct.getTrieServices();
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
        // Points are flagged only when deduction data exists and the switch is open; payment
        // method is not checked here.
        bean.UseIntegral = (amountData != null && checkbox_select.isOpen());
        bean.isTireStockout = isStockOut || isTireStockOut;
        bean.ArrivalTime = TextUtil.isBlankText(dateTime) ? "" : dateTime;
        // Booking time is the current time in "yyyy-MM-dd HH:mm:ss", created at submit.
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        bean.BookDatetime = DateUtil.formatCurrentTime(dfs);
        presenter.refreshProducts((BaseRxActivity) mContext, bean);
    }

    /**
     * Opens the payment confirmation page with the order id from the message, installment data and
     * "轮毂" (hub) or "轮胎" (tire). It then finishes the host activity so back does not return to the
     * submitted form. It does nothing once detached.
     */
    private void startOrderSuccess(Message msg) {
        if(isAdded()){
            getDialogDismiss();
            Intent intent = new Intent();
            intent.setClass(mContext, PayOrderConfirm.class);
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

    /**
     * Results without data are ignored, which includes a cancelled car completion that returns no
     * intent. Each request code is passed to its handler; 110 and 111 also inspect the result
     * code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1:
                    setResultCodeOk(data, false);
                    break;
                case 111:
                    setResultCodeAddress(resultCode, data);
                    break;
                case 110:
                    onActivityResultCode(requestCode, resultCode, data);
                    break;
                case 112:
                    setResultCodeCoupon(data);
                    break;
                case 113:
                    setResultCodeInvoice(data);
                    break;
                case 114:
                    setResultCodeSelect(resultCode, data);
                    break;
                case 115:
                    setResultCodeSelectCar(data);
                    break;
                case 117:
                    setTireHeadPressure(data);
                    break;
            }
        }
    }

    /**
     * Builds a snapshot from the labels currently shown, with the service charge as text and the
     * product total string.
     */
    public Order getOrder() {
        Order o = new Order();
        o.setAzf(mServiceCharge + "");
        o.setConsignee(tv_user_name.getText().toString().trim());
        o.setTel(tv_user_phone.getText().toString().trim());
        o.setPayType(tv_pay_name.getText().toString().trim());
        o.setShopName(tv_user_shop_address.getText().toString().trim());
        o.setPriceTotal(mProductPrice);
        o.setGoodsInfo(goodsInfo);
        return o;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setWeakReferenceHandler(context);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A quick second tap returns early but is still reported to the click tracker.
        if (TextUtil.isDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case cn.DorteMex.android.R.id.order_region_updater:
                regionAddressUpdater();
                break;
            case cn.DorteMex.android.R.id.order_region_confirm:
                regionAddressConfirm();
                break;
            case cn.DorteMex.android.R.id.buy_youhuiquan:
                startConPonView();
                break;
            case cn.DorteMex.android.R.id.buy_fap:
                startInvoiceActivity();
                break;
            case cn.DorteMex.android.R.id.tv_address_question1:
                startGoodsBuyProcess();
                break;
            case cn.DorteMex.android.R.id.bootem_img:
                startTireGoodsView();
                break;
            case cn.DorteMex.android.R.id.new_order_gooinfolist:
                startTireGoodsView();
                break;
            case cn.DorteMex.android.R.id.BottomNoticeName_relative:
                startWebViewUI("StaticPage");
                break;
            case R.id.CommitBtn:
                // The button is disabled before submitting; only onLoadCreateFailed enables it
                // again.
                if (checkInput()) {
                    setGoPayButton(false, getResources().getDrawable(R.drawable.shape_solid_df3348_round_rectangle), getResources().getDrawable(R.drawable.shape_solid_d9d9d9_round_rectangle));
                    startSubmit();
                }
                break;
            case cn.DorteMex.android.R.id.userinfo_layout:
                startUserAddress(false);
                break;
            case cn.DorteMex.android.R.id.ll_pos_type:
            case cn.DorteMex.android.R.id.pos_img:
                getSettingsConPon();
                break;
            case cn.DorteMex.android.R.id.explanation_wrap:
                startIntegralDialog();
                break;
            case cn.DorteMex.android.R.id.rl_azmd:
                startUserAddress(true);
                break;
            case cn.DorteMex.android.R.id.order_lun_x_layout:
                startWebViewUI("http://wx.shop.example/Order/LunTaiXian?version=1");
                break;
            case cn.DorteMex.android.R.id.Tire_si_sh:
                startTrieSiLunProduct();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Casts the host to OrderConfirmUI, which throws ClassCastException for any other host. It
     * resets the shared request and registers this fragment with the page for location and dialog
     * events.
     */
    public void onConfirmCreated() {
        bean = new CreateOrderRequest();
        confirmUI = (OrderConfirmUI) mContext;
        if (confirmUI != null) {
            confirmUI.onCreatedTuHuLog(orderType, shopId + "", "TireOrderFragment");
            confirmUI.setLocationFragmentListener(this);
            confirmUI.setTrieFragmentDialogListener(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setRetainInstance keeps this instance and its fields, including the inflated view,
        // across configuration changes. The timer must exist before any load, and the arguments
        // must be read before onConfirmCreated logs orderType and shopId.
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        initTimeObserver();
        getBundleInstance();
        onConfirmCreated();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained view is reused and detached from its old parent, because a view can have only
        // one parent. The first load runs only on first inflation.
        if (view == null) {
            view = inflater.inflate(cn.DorteMex.android.R.layout.order_confirm, container, false);
            initView();
            onLoadVisible();
        } else {
            ViewGroup p = (ViewGroup) view.getParent();
            if (p != null) {
                p.removeView(view);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Dropping the handler means no queued message is handled through it; getHandler builds a
        // new one on demand.
        super.onDestroyView();
        if (mHandler != null) {
            mHandler = null;
        }
    }

    /**
     * Refreshes rows that depend on mode and config. Tire insurance text shows only in install
     * mode. The invoice row follows the config value "1". Wheel-hub orders label the button "我要预订"
     * (book it) when stocked out. The region prompt shows only for a positive region id.
     */
    public void onLinearSpecialView() {
        if (productData == null) {
            return;
        }

        tireInsuranceText = productData.getTireInsuranceText();

        // 判断是否有轮胎风险是否显示
        if (!TextUtil.isBlankText(tireInsuranceText) && isInstall) {
            layout_TrieriskgetView.setVisibility(View.VISIBLE);
            tv_risk_text.setText(tireInsuranceText);
        } else {
            layout_TrieriskgetView.setVisibility(View.GONE);
        }

        // 是否展示发票（默认展示）
        if (AppConfigHolder.config != null) {
            if (!TextUtil.isBlankText(AppConfigHolder.config.getInvoice_OrderConfirm())) {
                int showInvoice = TextUtil.parseIntegerSafe(AppConfigHolder.config.getInvoice_OrderConfirm());
                layout_invoice_warp.setVisibility(showInvoice == 1 ? View.VISIBLE : View.GONE);
            }
        }

        if ("LunGu".equals(orderType)) {
            if (isStockOut) {
                bt_ok.setText("我要预订");
            } else {
                bt_ok.setText("提交订单");
            }
        } else if (stockOutIndex == 1) {
            bt_ok.setText("提交订单");
        }

        if (isDate) {
            if (AppConfigHolder.config != null) {
                if (!TextUtil.isBlankText(AppConfigHolder.config.getOrdertime())) {
                    int state = TextUtil.parseIntegerSafe(AppConfigHolder.config.getOrdertime());
                    if (state == 1) {
                        productData.isOpenBookDateTime();
                    }
                }
            }
        }
        int regionId = regionByAddressData != null ? TextUtil.parseIntegerSafe(regionByAddressData.getRegionId()) : 0;
        ll_region_address_parent.setVisibility(regionId > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * stockOutIndex selects the data source: 0 uses TimelinessType and DateTime, and 1 uses
     * ShowTimelinessType (blank gives -1) and ShowDateTime. The arrival text goes into the
     * delivery or store ETA view with an icon for its type; a blank date hides both and resets the
     * type to 2 or -1. A wheel-hub stock-out shows the booking hint unless the type is 4.
     */
    @Override
    public void onLoadArriveTime(OrderArriveTimeData data) {
        if (data != null && data.isSuccessful()) {
            tv_user_address_time.setText("");
            tv_EstimatedTime_shop.setText("");
            if (stockOutIndex == 0) {
                timelinessType = data.getTimelinessType();
                dateTime = TextUtil.nullToEmpty(data.getDateTime());
            } else if (stockOutIndex == 1) {
                if (!TextUtil.isBlankText(data.getShowTimelinessType())) {
                    timelinessType = TextUtil.parseIntegerSafe(data.getShowTimelinessType());
                } else {
                    timelinessType = -1;
                }
                dateTime = TextUtil.nullToEmpty(data.getShowDateTime());
            }

            if (!TextUtil.isBlankText(dateTime)) {
                Drawable drawable = null;
                if (timelinessType == 0) {
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.new_install_now_tag, null);
                } else if (timelinessType == 1) {
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.tomorrow_arrive_tag, null);
                } else if (timelinessType == 2) {
                    // 不显示图标
                } else if (timelinessType == 3) {
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.today_arrival_detail, null);
                } else if (timelinessType == 4 && stockOutIndex == 1) {
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.img_predetermine, null);
                }

                if (!isInstall) {
                    setCompoundDrawablePadding(tv_user_address_time, tv_EstimatedTime_shop, dateTime, drawable, timelinessType);
                } else {
                    setCompoundDrawablePadding(tv_EstimatedTime_shop, tv_user_address_time, dateTime, drawable, timelinessType);
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ETA", dateTime);
                setTuHuLogInstance(jsonObject, "orderconfirm");
            } else {
                // The reset value follows the data source, so startSubmit leaves LabelType unset
                // for source 0 and sends -1 for source 1.
                timelinessType = stockOutIndex == 0 ? 2 : -1;
                tv_user_address_time.setVisibility(View.GONE);
                tv_EstimatedTime_shop.setVisibility(View.GONE);
            }
            String nTitle = data.getNoticeTitle();
            String nContent = data.getNoticeContent();
            if (!TextUtil.isBlankText(nTitle) && !TextUtil.isBlankText(nContent)) {
                noticeLayoutTextView.setData((Activity) mContext, nTitle, nContent);
                noticeLayoutTextView.setVisibility(View.VISIBLE);
            } else {
                noticeLayoutTextView.setVisibility(View.GONE);
            }
        } else {
            noticeLayoutTextView.setVisibility(View.GONE);
            tv_user_address_time.setVisibility(View.GONE);
            tv_EstimatedTime_shop.setVisibility(View.GONE);
        }

        if ("LunGu".equals(orderType) && isStockOut && timelinessType != 4) {
            String prompt = "";
            if (AppConfigHolder.config != null) {
                prompt = AppConfigHolder.config.getWheelBookHint();
                if (!isStockOut || TextUtil.isBlankText(prompt)) {
                    prompt = "";
                }
            }

            if (!TextUtil.isBlankText(prompt)) {
                tv_BottomNoticeName_text.setText(prompt);
                re_BottomNoticeName_relative.setVisibility(View.VISIBLE);
            } else {
                re_BottomNoticeName_relative.setVisibility(View.GONE);
            }
        } else {
            re_BottomNoticeName_relative.setVisibility(View.GONE);
        }

        // 记录数据加载结束时间
        mLoadTimeObserver.finishRequest();

        // 上报到货时间展示数据
        JSONObject object = new JSONObject();
        object.put("OrderType", orderType);
        object.put("shopID", shopId > 0 ? shopId : "");
        object.put("showContent", dateTime);
        setTuHuLogInstance(object, "orderconfirm_shopinstock");
    }

    /**
     * Runs only while visible. It builds a combined discount from the discount items, then
     * compares it with the first coupon. The combined discount wins when that coupon is
     * unavailable or when its sum is larger, for example 80 against 50. Otherwise an available
     * first coupon is applied while availableCount is above 0, and the remaining cases clear the
     * coupon with a label.
     */
    @Override
    public void onLoadCouponData(ConfirmCouponData data) {
        if (data != null) {
            if (isVisible()) {
                OrderInfoCouponDiscount discount;
                CouponBean comBean = null;                                                         //组合优惠方案
                String couponLabel = "不使用优惠";
                // The assignment inside the condition stores the server's default-selected flag
                // into isDefaultSelected. When it is false nothing else here runs, and couponLabel stays
                // "不使用优惠".
                if (isDefaultSelected = data.isDefaultSelected()) {
                    this.totalItem = data.getTotalItem();
                    this.availableCount = data.getAvailableCount();
                    if (data.getDiscount() != null) {
                        discount = data.getDiscount();
                        List<OrderInfoCouponDiscount.OrderInfoCouponDiscountItems> pid = discount.getItems();
                        if (pid != null && !pid.isEmpty()) {
                            CouponDiscount couponDiscount;
                            comBean = new CouponBean();
                            comBean.setAvailable(true);
                            comBean.setmCouponCheckbox(true);
                            comBean.setPromotionType("0");
                            comBean.setName("" + discount.getTitle());
                            comBean.setPromtionName("" + discount.getTitle());
                            comBean.setSumDiscount(discount.getSumDiscount());
                            ArrayList<CouponDiscount> youHuiQuanDiscountList = new ArrayList<>(0);
                            for (int i = 0; i < pid.size(); i++) {
                                couponDiscount = new CouponDiscount();
                                couponDiscount.setPid("" + pid.get(i).getPid()); //商品ID
                                couponDiscount.setName(pid.get(i).getProductName());//商品名称
                                couponDiscount.setCount(pid.get(i).getQuantity()); //商品数量
                                couponDiscount.setPrice(pid.get(i).getPrice());  //单价
                                couponDiscount.setRebate(pid.get(i).getDescribe());//折扣名称
                                couponDiscount.setPriceRebate("" + pid.get(i).getDiscountPrice());//折扣金额
                                couponDiscount.setDiscountActivityId(pid.get(i).getDiscountActivityId());//活动ID
                                youHuiQuanDiscountList.add(couponDiscount);
                            }
                            comBean.setYouHuiQuanDiscountList(youHuiQuanDiscountList);
                        }
                    }
                    // The combined flag is reset before choosing, because setConPonView reads the
                    // flag stored in whichever bean it is given.
                    mCouponList = data.getCouponBeans();
                    mDiscountCheckbox = false;
                    if (mCouponList != null && !mCouponList.isEmpty()) {
                        CouponBean mConpon = mCouponList.get(0);
                        if (comBean != null) {
                            if (!mConpon.isAvailable()) {
                                this.setConPonView(comBean, "");
                                return;
                            } else if (comBean.getSumDiscount() > TextUtil.parseDoubleSafe(String.valueOf(mConpon.getDiscount()))) {
                                this.setConPonView(comBean, "");
                                return;
                            }
                        }
                        if (availableCount > 0) {
                            if (mConpon.isAvailable()) {
                                this.setConPonView(mConpon, "");
                                return;
                            } else {
                                couponLabel = "不使用优惠";
                            }
                        } else {
                            couponLabel = "无可用优惠";
                        }
                    } else {
                        if (comBean != null) {
                            this.setConPonView(comBean, "");
                            return;
                        }
                        couponLabel = "无优惠";
                    }
                }
                // Every path that reaches this point leaves couponLabel at one of these three labels, so
                // it clears the coupon view with that text.
                if (couponLabel.equals("无优惠") || couponLabel.equals("不使用优惠") || couponLabel.equals("无可用优惠")) {
                    this.setConPonView(null, couponLabel);
                }
            }
        }
    }

    @Override
    public void onLoadCouponFailed(String exception) {
        mLoadTimeObserver.finishRequest();
    }

    /**
     * Re-enables submit, shows the server's error text and reports the failure for tracking.
     */
    @Override
    public void onLoadCreateFailed(String exception) {
        setGoPayButton(true, getResources().getDrawable(R.drawable.shape_solid_df3348_round_rectangle), getResources().getDrawable(R.drawable.shape_solid_d9d9d9_round_rectangle)); //启用提交订单
        showErrorDialog(exception);
        doLogPlaceOrderPage("createOrderError", exception);
    }

    /**
     * Online payment with a price above 0 shows the "go and pay" dialog (state 1), and any other
     * case shows plain success. Both then open the payment page after 200 ms. Tracking sends the
     * store id only for install orders with a store, and "轮保" only when a car is known and the
     * package is selected.
     */
    @Override
    public void onLoadCreateOrder(OrderCreateOrderData data) {
        if (data != null && data.getPayInfo() != null) {
            String price = data.getPayInfo().getPrice();
            String orderId = data.getPayInfo().getOrderId();
            String orderNo = data.getPayInfo().getOrderNO();
            // 根据支付方式和金额选择弹窗类型
            if (payMethod == 4) {
                if (TextUtil.parseDoubleSafe(price) > 0) {
                    showOrderDialog(1, orderId);
                } else {
                    showOrderDialog(0, orderId);
                }
            } else {
                showOrderDialog(0, orderId);
            }
            if (confirmUI != null) {
                // 不是轮胎 就是轮毂
                String orderType = "LunGu".equals(this.orderType) ? "轮毂" : "轮胎";
                OrderSubmitTracker.trackOrderSubmitPage((OrderConfirmUI) mContext, orderId, orderNo, payMethod, shopId + "",
                        orderType, price, mConponPkID, TextUtil.nullToEmpty(address.getAddressType()), "", confirmUI.getClassName(), "TireOrderFragment");
                combineType = "";
                if (mPriviRaDetailModel != null && mHeadMaintenanceBoolean) {
                    combineType = "轮保";
                }
                String shopId = "";
                if (shop != null && isInstall) {
                    shopId = this.shopId + "";
                }
                combineType = TextUtil.nullToEmpty(combineType);
                OrderSubmitTracker.trackOrderSubmitWithShop(
                        orderId,        // 订单编号
                        orderType,      // 商品类型
                        shopId,         // 门店编号
                        combineType,    // 组合类型
                        productPrice,   // 商品总价
                        servicePrice,   // 服务费
                        expressPrice,   // 物流费用
                        cutPrice,       // 优惠金额
                        payPrice,       // 实付金额
                        "",
                        false,
                        mConponPkID,    // 优惠券编号
                        activityId,     // 活动编号
                        mPriviRaDetailModel != null ? mPriviRaDetailModel.getVehicleID() : "",
                        mPriviRaDetailModel != null ? mPriviRaDetailModel.getTID() : "",
                        confirmUI.mPageInstanceId);

                doLogPlaceOrderPage("submitPlaceOrderPage", "");
            }
        }
    }

    /**
     * Points are shown for groups other than 2, except group 0 with invalid points; for example
     * group 0 with invalid points resets the rows. The load timer is finished on every path.
     */
    @Override
    public void onLoadFirmOrderIntegral(DeductionAmount amount) {
        amountData = amount.getDeductionAmountData();
        if (amountData != null) {
            if (groupABIndex != 2 && (groupABIndex != 0 || amountData == null || amountData.isIntegralValidity())) {
                setFirmOrderIntegral();
            } else {
                getResetIntegral(null, false);
            }
        } else {
            getResetIntegral(null, false);
        }
        mLoadTimeObserver.finishRequest();
    }

    @Override
    public void onLoadFirmOrderIntegralError() {
        getResetIntegral(null, false);
        mLoadTimeObserver.finishRequest();
    }

    /**
     * Stores the reply even when unsuccessful. On success it rebuilds the header rows in the order
     * alignment, pressure, valve stem, cleaning, with the maintenance package inserted first when
     * supported. All selections are cleared, then the pressure and valve prices are set to their
     * unit prices with flags still off. In either case removeProduct is called with a fresh
     * request.
     */
    @Override
    public void onLoadGetOptionalsForTireOrder(TrieForTireOrderData trieForTireOrderData) {
        forTireOrderData = trieForTireOrderData;
        if (trieForTireOrderData != null && trieForTireOrderData.isSuccessful()) {

            if (mHeadTrieList != null && !mHeadTrieList.isEmpty()) mHeadTrieList.clear();
            else if (mHeadTrieList == null) mHeadTrieList = new ArrayList<>(0);
            setTirePressurePrice(0);

            SiLunProduct siLun = forTireOrderData.getSiLunProduct();
            if (siLun != null) {
                mHeadTrieList.add(getTrieData("四轮定位服务", siLun.getOptionalFieldName(), siLun.getProductID(), siLun.getVariantID(), siLun.getPrice(), siLun.getMarketingPrice(), siLun.getImageUrl(), 1, null, siLun.isSupport()));
                OrderTrackReporter.trackTireChaozhigouShow(!TextUtil.isBlankText(siLun.getOptionalFieldName()) ? siLun.getOptionalFieldName() : "四轮定位服务");
            }

            HeadRecyclerTirePressure pressure = forTireOrderData.getTirePressure();
            if (pressure != null) {
                mHeadTrieList.add(getTrieData("内置胎压监测", pressure.getOptionalFieldName(), pressure.getProductID(), pressure.getVariantID(), pressure.getPrice(), pressure.getMarketingPrice(), pressure.getImageUrl(), pressure.getCount(), pressure.getService(), pressure.isSupport()));
                mHeadPressurePrice = TextUtil.parseDoubleSafe(pressure.getPrice());
                OrderTrackReporter.trackTireChaozhigouShow(!TextUtil.isBlankText(pressure.getOptionalFieldName()) ? pressure.getOptionalFieldName() : "内置胎压监测");
            }

            HeadRecyclerValveStem valveStem = forTireOrderData.getValveStem();
            if (valveStem != null) {
                mHeadTrieList.add(getTrieData("铝合金气门嘴", valveStem.getOptionalFieldName(), valveStem.getProductID(), valveStem.getVariantID(), valveStem.getPrice(), valveStem.getMarketingPrice(), valveStem.getImageUrl(), valveStem.getCount(), null, valveStem.isSupport()));
                mHeadValveStemPrice = TextUtil.parseDoubleSafe(valveStem.getPrice());
                OrderTrackReporter.trackTireChaozhigouShow(!TextUtil.isBlankText(valveStem.getOptionalFieldName()) ? valveStem.getOptionalFieldName() : "铝合金气门嘴");
            }

            HeadRecyclerValveXby xbyOption = forTireOrderData.getXbyOption();
            if (xbyOption != null && xbyOption.isSupport()) {
                // Insertion at index 0 puts the package first, which matters for the three-row
                // case in setHeadIsSpreadCheck, where a paid first row gets spread 1.
                mHeadTrieList.add(0, getTrieData("小保养套餐", xbyOption.getOptionalFieldName(), xbyOption.getProductID(), xbyOption.getVariantID(), xbyOption.getPrice(), xbyOption.getMarketingPrice(), xbyOption.getImageUrl(), xbyOption.getCount(), null, xbyOption.isSupport()));
                OrderTrackReporter.trackTireChaozhigouShow(!TextUtil.isBlankText(xbyOption.getOptionalFieldName()) ? xbyOption.getOptionalFieldName() : "小保养套餐");
                setHeadTriePV(TextUtil.parseDoubleSafe(formatPrice(xbyOption.getPrice())), "", "", "order_maintenancePackage_show");
            }

            HeadRecyclerValveCmp cleanMaintenanceProduct = forTireOrderData.getCleanMaintenanceProduct();
            if (cleanMaintenanceProduct != null) {
                mHeadTrieList.add(getTrieData("轮毂清洁养护", cleanMaintenanceProduct.getOptionalFieldName(), cleanMaintenanceProduct.getProductID(), cleanMaintenanceProduct.getVariantID(), cleanMaintenanceProduct.getPrice(), cleanMaintenanceProduct.getMarketingPrice(), cleanMaintenanceProduct.getImageUrl(), cleanMaintenanceProduct.getCount(), null, cleanMaintenanceProduct.isSupport()));
                OrderTrackReporter.trackTireChaozhigouShow(!TextUtil.isBlankText(cleanMaintenanceProduct.getOptionalFieldName()) ? cleanMaintenanceProduct.getOptionalFieldName() : "轮毂清洁养护");
            }
            setHeadIsSpreadCheck();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            super_parent.setVisibility(View.GONE);
        }
        mLoadTimeObserver.startRequest();

        presenter.removeProduct((BaseRxActivity) mContext, getRequestBean());
        mLoadTimeObserver.finishRequest();
    }

    /**
     * Reads Data.DeliveryFeeInfo and shows Content, then Price in red, then ContainInstall as
     * HTML. A missing field makes getString throw JSONException, which is reported and leaves the
     * text hidden.
     */
    @Override
    public void onLoadGradeDeliveryFee(String response) {
        boolean isVisibility = false;
        if (!TextUtil.isBlankText(response)) {
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                if (jsonObject.has("Data")) {
                    org.json.JSONObject jsonData = jsonObject.getJSONObject("Data");
                    if (jsonData.has("DeliveryFeeInfo") && !jsonData.isNull("DeliveryFeeInfo")) {
                        org.json.JSONObject o = jsonData.getJSONObject("DeliveryFeeInfo");
                        String Content = o.getString("Content");
                        String ContainInstall = o.getString("ContainInstall");
                        String Price = o.getString("Price");
                        tv_Description.setText(Html.fromHtml(Content + "<font color='#df3348'>" + Price + "</font>" + ContainInstall));
                        isVisibility = true;
                    }
                }
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
        }
        tv_Description.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        mLoadTimeObserver.finishRequest();
    }

    /**
     * On success the goods list is replaced from the products; an empty product list returns
     * before anything changes. "pid|vid" ids are split, and the first product's activity id
     * becomes the page's. Fees are reset and recomputed. The method then refreshes pay, goods,
     * costs, points, coupons, region, and arrival time.
     */
    @Override
    public void onLoadSelectProductServicesAndGifts(FirmOrderDataForTire firmOrderDataForCarProduct, String str) {
        if (firmOrderDataForCarProduct != null && firmOrderDataForCarProduct.isSuccessful()) {
            this.firmOrderDataForCarProduct = firmOrderDataForCarProduct.getData();

            List<ConfirmProductsInfo> products = this.firmOrderDataForCarProduct.getProducts();

            if (products == null || products.isEmpty()) return;
            if (goodsInfo == null)
                goodsInfo = new ArrayList<>();
            else goodsInfo.clear();

            for (int i = 0, size = products.size(); i < size; i++) {
                ConfirmProductsInfo confirmProductsInfo = products.get(i);

                GoodsInfo g = new GoodsInfo();

                if (!TextUtil.isBlankText(confirmProductsInfo.getProductId())) {
                    String[] ids = confirmProductsInfo.getProductId().split("\\|");
                    try {
                        if (ids.length > 1) {
                            g.setProductID(ids[0] == null ? "" : "" + ids[0]);
                            g.setVariantID(ids[1] == null ? "" : ids[1]);
                        } else {
                            g.setProductID(ids[0] == null ? "" : "" + ids[0]);
                            g.setVariantID(TextUtil.nullToEmpty(g.getVariantID()));
                        }
                        // Only the first product sets the page-level activityId, which later
                        // requests and the coupon picker send.
                        if (i == 0) {
                            activityId = TextUtil.nullToEmpty(confirmProductsInfo.getActivityId());
                        }
                        g.setActivityId(TextUtil.nullToEmpty(confirmProductsInfo.getActivityId()));
                        g.setOrderNum(TextUtil.nullToEmpty(confirmProductsInfo.getProductNumber()));
                        g.setCategory(TextUtil.nullToEmpty(confirmProductsInfo.getCategory()));
                        g.setOrderTitle(TextUtil.nullToEmpty(confirmProductsInfo.getProductName()));
                        g.setProduteImg(TextUtil.nullToEmpty(confirmProductsInfo.getProductImage()));
                        g.setOrderPrice(TextUtil.parseDoubleSafe(confirmProductsInfo.getPrice()) + "");
                        goodsInfo.add(g);
                    } catch (Exception e) {
                        DTReportAPI.reportError(e, null);
                        e.printStackTrace();
                    }
                }
            }

            mDeliveryFee = this.firmOrderDataForCarProduct.getDeliveryFee();
            marketingDeliveryFee = this.firmOrderDataForCarProduct.getMarketingDeliveryFee();
            isFreeInstallations = this.firmOrderDataForCarProduct.isFreeInstall();//服务项目有无免费安装

            mServiceCharge = 0;
            marketingServiceCharge = 0;

            List<TrieServices> trieServices = this.firmOrderDataForCarProduct.getTrieServices();//轮胎和费用
            if (stringServicesList == null)
                stringServicesList = new ArrayList<>();
            else stringServicesList.clear();

            if (trieServices == null || trieServices.isEmpty()) {

            } else {
                StringBuilder mStringBuffer = new StringBuilder();
                /**
                 * @explain 服务费用循环
                 */
                for (int i = 0, size = trieServices.size(); i < size; i++) {

                    if (!TextUtil.isBlankText(trieServices.get(i).getProductID())) {
                        String productID = trieServices.get(i).getProductID();
                        stringServicesList.add(productID);
                    }

                    if (!TextUtil.isBlankText(trieServices.get(i).getProductID()) && !trieServices.get(i).getProductID().contains("FU-SILUN")) {
                        String productID = trieServices.get(i).getProductID();
                        // The separator is skipped only after the last index, so if the last
                        // service is skipped, a trailing ";" remains; for "S1" then "FU-SILUN-1"
                        // the result is "S1;".
                        if (i == size - 1) {
                            mStringBuffer.append(productID);
                        } else {
                            mStringBuffer.append(productID + ";");
                        }
                    }

                    if (trieServices.get(i).isNeedFilter()) {
                        continue;
                    }
                    double price = TextUtil.parseDoubleSafe(trieServices.get(i).getPrice());
                    // Paid services add price × quantity to the charged fee. Free ones add
                    // marketing price × quantity to the original fee. Filtered services are
                    // skipped here but still listed above.
                    if (price > 0) {
                        mServiceCharge += price * TextUtil.parseIntegerSafe(trieServices.get(i).getProductNumber());

                    } else {
                        if (!TextUtil.isBlankText(trieServices.get(i).getMarketingPrice())) {
                            marketingServiceCharge += TextUtil.parseDoubleSafe(trieServices.get(i).getMarketingPrice()) * TextUtil.parseIntegerSafe(trieServices.get(i).getProductNumber());
                        }
                    }
                }
                mShopPIds = mStringBuffer.toString();
            }

            if (isInstall) {
                if (shop == null || TextUtil.isBlankText(shop.getShopId())) {
                    OrderTrackReporter.trackCheckoutWithoutShop(mContext, this.goodsInfo, mHub, orderType, activityId, stringServicesList);
                }
            }

            onLayoutPayView(payMethod);
            setThreadRunnable(3, 200);
            initCostView();
            mLoadTimeObserver.startRequest();
            getDeductionAmount(mTotalAmount);
            mLoadTimeObserver.startRequest();
            getTrieCouPonOrderProduct();
            bean = getRequestBean();
            // A delivery address with no street triggers a region lookup by district id (-1 when
            // blank) and the joined address. onLoadTrieRegionByAddress shows the prompt from the
            // reply, and other cases hide it.
            if (!isInstall && productData != null) {
                Address address = productData.getAddress();
                if (address != null) {
                    if (TextUtil.isBlankText(address.getStreet())) {
                        String province = TextUtil.nullToEmpty(productData.getAddress().getProvince());
                        String city = TextUtil.nullToEmpty(productData.getAddress().getCity());
                        String district = TextUtil.nullToEmpty(productData.getAddress().getDistrict());
                        String addressDetail = TextUtil.nullToEmpty(productData.getAddress().getAddressDetail());

                        CreateOrderRequest request = new CreateOrderRequest();
                        if (!TextUtil.isBlankText(productData.getAddress().getDistrictID())) {
                            request.districtId = TextUtil.parseIntegerSafe(productData.getAddress().getDistrictID());
                        } else {
                            request.districtId = -1;
                        }
                        request.completeAddress = province + city + district + addressDetail;
                        presenter.showProductDetail((BaseRxActivity) mContext, request);
                    } else {
                        ll_region_address_parent.setVisibility(View.GONE);
                    }
                }
            } else {
                ll_region_address_parent.setVisibility(View.GONE);
            }
            mLoadTimeObserver.startRequest();
            presenter.fetchArriveTime((BaseRxActivity) mContext, bean);
            if (orderinfoConfirmListener != null && isAdded()) {
                orderinfoConfirmListener.onFragmentView(true, orderType);
            }
            doLogPlaceOrderPage("showPlaceOrderPage", "");
            mLoadTimeObserver.finishRequest();
        }

    }

    /**
     * Handles the package reply. An empty package list shows the sold-out dialog when the option
     * is supported, clears the package selection and unticks its row. Otherwise it either opens
     * the picker, when maintenanceForBoolean asks for it, or marks the first reply handled and
     * applies the current package with goWashCar as its check state.
     */
    @Override
    public void onLoadSmallMaintenanceService(TrieForTireOrderData trieForTireOrderData, boolean goWashCar, int productCount) {
        if (trieForTireOrderData == null) return;
        newOrderMainPackages = trieForTireOrderData.getXbyPackages();
        if (newOrderMainPackages == null || newOrderMainPackages.isEmpty()) {
            if (forTireOrderData != null) {
                HeadRecyclerValveXby xbyOption = forTireOrderData != null ? forTireOrderData.getXbyOption() : null;
                if (xbyOption != null && xbyOption.isSupport()) {
                    showHeadTrieCarDialog(false, TextUtil.parseDoubleSafe(xbyOption.getPrice()), "适合您爱车的小保养套餐已经被抢空啦，暂时无法购买噢！");
                    if (productCount == 1) {
                        setHeadTriePV(TextUtil.parseDoubleSafe(xbyOption.getPrice()), "", "", "order_maintenancePackage_didCompleteCarInfo");
                    }
                }
                // Clearing through setBooleanPressData turns the package flag off while keeping
                // its price, and totals then ignore it.
                setBooleanPressData("小保养套餐", false, xbyOption != null ? TextUtil.parseDoubleSafe(xbyOption.getPrice()) : 0, 1);
            }
            setUpdateHeadDataXby(false);
        } else {
            if (maintenanceForBoolean) {
                startPackageActivity(newOrderMainPackages.get(mSelectPackages).getPrice());
            } else {
                maintenanceForTireCount = 1;
                setUpdateMainPackages(newOrderMainPackages, mSelectPackages, goWashCar, productCount);
            }
        }
    }

    /**
     * Delivery orders only. A positive region id with a town shows the confirm button and the
     * prompt naming that street. Otherwise only the update button shows with a prompt to complete
     * the address. Any other case clears the stored region so onLinearSpecialView hides the row.
     */
    @Override
    public void onLoadTrieRegionByAddress(RegionByAddress regionByAddressData) {
        if (!isInstall && regionByAddressData != null && regionByAddressData.getRegionByAddressData() != null) {
            this.regionByAddressData = regionByAddressData.getRegionByAddressData();
            String town = this.regionByAddressData.getTown();
            int regionId = TextUtil.parseIntegerSafe(this.regionByAddressData.getRegionId());
            if (regionId > 0 && !TextUtil.isBlankText(town)) {
                bt_region_confirm.setVisibility(View.VISIBLE);
                bt_region_updater.setTextColor(Color.parseColor("#DF3448"));
                bt_region_updater.setBackgroundResource(R.drawable.bg_shape_white_solid_red_stroke_radius_20);

                String confirmPrefix = "为保证订单尽快送达，请确认收货地址是否属于“";
                ThreeConcatTextUtil.concatThreeAndSet(confirmPrefix, town, "街道”", tv_region_address);
            } else {
                bt_region_confirm.setVisibility(View.GONE);
                bt_region_updater.setTextColor(Color.parseColor("#FFFFFF"));
                bt_region_updater.setBackgroundResource(cn.DorteMex.android.R.drawable.shape_solid_df3348_round_radius);
                tv_region_address.setText("为保证订单尽快送达，请完善您的收货地址");
            }
            ll_region_address_parent.setVisibility(View.VISIBLE);
        } else {
            this.regionByAddressData = null;
            ll_region_address_parent.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the optionals load unless isVisible is already set.
     */
    @Override
    public void onLoadVisible() {
        if (isVisible) {
            return;
        }
        getGetOptionalsForTireOrderProduct();
    }

    /**
     * New location data is only applied in install mode while attached, and it reloads the
     * optionals for that location.
     */
    @Override
    public void onLocationOK(ConfirmProductData confirmProductData) {
        if (isInstall && isAdded()) setConfirmProductData(confirmProductData, true);
    }

    /**
     * Takes the tapped option's id as the pay method and highlights it. Online payment with
     * deduction data restores the user's points choice; any other case resets points. Coupons are
     * then re-requested because eligibility depends on the pay method. The list is collapsed
     * afterwards.
     */
    @Override
    public void onPayItemSelected(boolean b, int payTypeId, String payTypeTitle) {
        if (mSmallAdapter != null) {
            this.payMethod = payTypeId;
            tv_pay_name.setText(payTypeTitle);
            mSmallAdapter.selectByName(payTypeTitle);
            mSmallAdapter.notifyDataSetChanged();
            isConPon = pay_recyclerView.getVisibility() == View.VISIBLE;
            img_pos.setBackgroundResource(isConPon ? R.drawable.go : cn.DorteMex.android.R.drawable.order_stop);
            tv_huabei_Pay.setVisibility(payMethod == 4 && isHasStages ? View.VISIBLE : View.GONE);
            if (payMethod == 4 && amountData != null) {
                checkbox_select.setState(isDefaultUse);
                layout_integral_wrap.setVisibility(View.VISIBLE);
            } else {
                getResetIntegral(amountData, false);
                checkbox_select.setState(false);
            }
            getTrieCouPonOrderProduct();
        }
        pay_recyclerView.setVisibility(View.GONE);
    }

}
