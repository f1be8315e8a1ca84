package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.Nullable;

import listener.OrderActionListener;
import listener.OrderConfirmCallback;

import cn.DorteMex.Activity.Adapter.TireHeadViewAdapter;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.adapter.SmallOrderPayAdapter;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderMainPackages;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.domain.HeadRecyclerValveXby;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.AnalyticsTracker;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.AnalyticsHelper;
import cn.DorteMex.view.SlideSwitch;
import cn.dortemex.kf.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import java.lang.ref.WeakReference;
import java.util.List;

import app.order.contract.ProductContract;

import app.ordersubmit.callback.OrderSubmitCommonView;
import app.track3.OrderTrackReporter;

public class TireOrderFragment extends BaseOrderFragment<ProductContract.Presenter>
        implements ProductContract.Model, OrderSubmitCommonView, View.OnClickListener,
        SlideSwitch.SlideSwitchListener, TireHeadViewAdapter.OnTireItemClickListener,
        SmallOrderPayAdapter.PayAdapterListener, OrderConfirmCallback, OrderActionListener{

    private Dialog dialog;

    private CreateOrderRequest bean;
    private View view;

    /**
     * Adapter头部适配器
     */
    private TireHeadViewAdapter mHeadAdapter;

    private PriviRaDetailModel mPriviRaDetailModel;

    private Address address;

    private Order order;

    private Shop shop;

    private int shopId;

    private int payMethod = 0;

    private boolean isInstall;
    /**
     * 微店是否暂停营业
     **/
    private boolean isSuspend;

    private boolean mHeadIsSupport = false;

    private double mSiLunPrice = 0;
    /**
     * 胎压监测默认
     **/
    private boolean mHeadPressureBoolean = false;

    private double mHeadPressurePrice = 0;
    /**
     * 气门嘴默认
     **/
    private boolean mHeadValveStemBoolean = false;

    private double mHeadValveStemPrice = 0;

    private boolean mHeadMaintenanceBoolean = false;

    private double mHeadPressureByPrice = 0;

    private double mHeadRecyclerValveCmpPrice = 0;

    private boolean mHeadRecyclerValveCmpBoolean = false;

    private ConfirmProductData productData;
    private TrieForTireOrderData forTireOrderData;
    private int shopStatus;
    private WeakActivityHandler mHandler;

    private List<NewOrderMainPackages> newOrderMainPackages;
    private int mSelectPackages;
    private double mTotalAmount;


    public static class WeakActivityHandler extends Handler {
        public final WeakReference<Activity> activityRef;

        public WeakActivityHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

    }

    private void setResultCodeOk(Intent data, boolean mIsUpdate) {
        Address address = (Address) data.getSerializableExtra("address");
        setTireUpdaterAddress(address);
        if (mIsUpdate) {
            // An update result means the order is no longer installed at a shop: payment switches
            // to method 4, and points and tire options are loaded again.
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

    private void setResultCodeSelect(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            mPriviRaDetailModel = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (mPriviRaDetailModel != null) {
                bean.car = mPriviRaDetailModel;
                // After a car is chosen, the product request is sent again for that car with count
                // 1.
                presenter.changeProductCount((BaseRxActivity) mContext, bean, true, 1);
            }
        } else {
            // When car selection is cancelled, the small maintenance package is set to unchecked.
            setUpdateHeadDataXby(false);
        }
    }

    private void setResultCodeSelectCar(Intent data) {
        // Keeps the current selection when the result has no "position" extra.
        mSelectPackages = data.getIntExtra("position", mSelectPackages);
        setUpdateMainPackages(newOrderMainPackages, mSelectPackages, true, 0);
        if (forTireOrderData != null) {
            HeadRecyclerValveXby optional = forTireOrderData.getXbyOption();
            if (optional != null) {
                // Used as the tracking label when the optional item has no field name of its own.
                String orderType = "小保养套餐";
                if (!TextUtil.isBlankText(optional.getOptionalFieldName())) {
                    orderType = optional.getOptionalFieldName();
                }
                OrderTrackReporter.trackTireChaozhigouClick(orderType, "选中");
            }
        }
    }

    private void setResultCodeShop(@Nullable Intent data) {
        isInstall = true;
        // data is dereferenced even though it is marked nullable, so a null result intent throws
        // here.
        boolean updater = data.getBooleanExtra("Updater", false);
        // Updater true means the shop picker kept the current shop, so the order, shop and suspend
        // state stay as they were.
        if (!updater) {//true 不更换微店信息
            isSuspend = data.getBooleanExtra("IsSuspend", false);
            order = (Order) data.getSerializableExtra("order");
            shop = (Shop) data.getSerializableExtra("shop");
            if (shop != null) {
                // parseIntegerSafe is used because the shop id arrives as a string.
                shopId = TextUtil.parseIntegerSafe(shop.getShopId());
                shopStatus = shop.getStatus();
                productData.setShop(shop);
            }
        }
        getResetIntegral(null, false);
        Address address = (Address) data.getSerializableExtra("address");
        setTireUpdaterAddress(address);
        onLinearLayoutAddressView();
        // Changing the shop clears every head service selection and price back to 0, and resets
        // the selected package to 0, before the options are loaded again.
        setTirePressurePrice(0);
        onLayoutPayView(payMethod);
        onLinearSpecialView();
        // Message 1 redraws the shop section 200 ms later.
        setThreadRunnable(1, 200);
        getGetOptionalsForTireOrderProduct();
    }

    private void setTireHeadPressure(Intent data) {
        HeadRecyclerTirePressure mTirePressure = (HeadRecyclerTirePressure) data.getSerializableExtra("tirePressure");
        setUpdatePressurePackages(mTirePressure);

    }

    /**
     * Sends a tracking event with the price, an optional action and the selected state; a failure
     * here is reported and never thrown to the caller.
     */
    private void setTrieShenCeData(double price, String pageAction, boolean isOpenOrClose, String trackName) {

        try {
            org.json.JSONObject pushORiginJsonObject = new org.json.JSONObject();
            pushORiginJsonObject.put("price", price);
            if (!TextUtil.isBlankText(pageAction)) {
                pushORiginJsonObject.put("action", pageAction);
            }
            pushORiginJsonObject.put("isSelected",isOpenOrClose);
            AnalyticsTracker.getInstance().track2(trackName, pushORiginJsonObject);


        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }

    }


    private void setUpdateMainPackages(List<NewOrderMainPackages> newOrderMainPackages, int selectPackages, boolean isCheck, int pressureCount) {
        if (newOrderMainPackages == null || newOrderMainPackages.isEmpty() || forTireOrderData == null)
            return;
        HeadRecyclerValveXby xbyOption = forTireOrderData.getXbyOption();
        // Does nothing when the head list is empty, so the service flag, tracking and price
        // recalculation below run only while the head row can show the package.
        if (xbyOption != null && mHeadAdapter.getHeadDataList() != null && !mHeadAdapter.getHeadDataList().isEmpty()) {
            // selectPackages is used as an index as given, so it must be within 0 and size - 1 or
            // this throws.
            xbyOption.setPrice(newOrderMainPackages.get(selectPackages).getPrice() + "");
            xbyOption.setImageUrl(newOrderMainPackages.get(selectPackages).getImage());
            xbyOption.setMarketingPrice(newOrderMainPackages.get(selectPackages).getOriginalPrice() + "");
            xbyOption.setDisplayName(newOrderMainPackages.get(selectPackages).getDisplayName());
            // getPackagePid holds the product and variant ids joined by '|'; with no '|' the whole
            // string becomes the product id and the variant id is left empty.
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
            // An unchecked package counts as price 0 with quantity 0, so it adds nothing to the
            // totals.
            setBooleanPressData("小保养套餐", isCheck, isCheck ? newOrderMainPackages.get(selectPackages).getPrice() : 0, isCheck ? 1 : 0);

            setHeadTriePV(newOrderMainPackages.get(selectPackages).getPrice(), "", "", "order_maintenancePackage_didCompleteCarInfo");

            mHeadAdapter.notifyDataSetChanged();
            // Message 3 redraws the goods section 200 ms later, after the adapter has taken the
            // new package data.
            setThreadRunnable(3, 200);
            getTrieCouPonOrderProduct();
            initCostView();
            // The deduction is computed from mTotalAmount as it stands here, so initCostView has
            // to run first to bring the total up to date.
            getDeductionAmount(mTotalAmount);
        }
    }

    private void setUpdatePressurePackages(HeadRecyclerTirePressure mTirePressure) {
        if (mTirePressure == null || forTireOrderData == null || mHeadAdapter == null || mHeadAdapter.getHeadDataList() == null)
            return;
        forTireOrderData.setTirePressure(mTirePressure);
        String optionalName = "";
        boolean isYes = false;
        int k = -1;
        // Only the first row whose order type contains the built-in tire pressure name is updated.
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

        // When no pressure row exists, the adapter and tracking are left alone.
        if (k == -1) return;
        // isYes is always false at this point.
        mHeadAdapter.isCheckPressure(optionalName, mTirePressure.getPrice(), true, isYes,
                mTirePressure.getProductID(), mTirePressure.getCount() + "", k);
        OrderTrackReporter.trackTireChaozhigouClick(optionalName, "选中");
    }

    /**
     * 将头部各服务项设为未选中，价格统一设为传入值
     **/
    private void setTirePressurePrice(double mSiLunPrice) {
        // Every selected flag goes to false, and every price, mSiLunPrice included, takes the
        // passed value; for example 0 clears all service prices.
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
        // The package selection goes back to the first entry.
        mSelectPackages = 0;
    }

    /**
     * Requires the previousClassName argument; with no arguments bundle, getArguments() returns
     * null and this throws.
     */
    private void setTuHuLogInstance(JSONObject params, String actionType) {
        AnalyticsHelper.getInstance().logEvent(mContext,
                getArguments().getString("previousClassName"),
                "TireOrderFragment",
                actionType,
                JSON.toJSONString(params.toString()));
    }

    /**
     * Ignored while the fragment is detached; a null address keeps the previous one.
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
        // Holds the activity weakly so a message still queued after the activity is gone finds a
        // null reference and is dropped instead of touching the screen.
        mHandler = new WeakActivityHandler((Activity) context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every case is skipped once the activity has been collected, including 116, so a
                // late order-created message does nothing.
                Activity mActivity = activityRef.get();
                if (mActivity != null) {
                    switch (msg.what) {
                        case 1:
                            TireOrderFragment.layoutShopView(TireOrderFragment.this);
                            break;
                        case 2:
                            TireOrderFragment.layoutAddressView(TireOrderFragment.this);
                            break;
                        case 3:
                            TireOrderFragment.linearLayoutGoodsView(TireOrderFragment.this);
                            break;
                        // 116 is posted by showOrderDialog with arg1 set to the unpaid state and
                        // obj set to the order id.
                        case 116:
                            TireOrderFragment.handleOrderCreated(TireOrderFragment.this, msg);
                            break;
                        default:
                            super.handleMessage(msg);
                            break;
                    }
                }
            }
        };
    }

    private void showHeadTrieCarDialog(final boolean isNotCar, double original_price, String title) {
        // A new dialog is built only while attached, but listener setup, page tracking and show
        // still run on whatever dialog field is set.
        if (mContext != null && isAdded()) {
            // Dismisses any open dialog first so that only one dialog is shown at a time.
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
            ok.setOnClickListener(v -> onPostponeClick(v));
            Button cancel = (Button) dialog
                    .findViewById(cn.DorteMex.android.R.id.btn_cancel_tips);
            // The "go complete" button is shown only when car information is missing.
            cancel.setVisibility(isNotCar ? View.VISIBLE : View.GONE);
            cancel.setText("去完善");
            cancel.setOnClickListener(v -> onCompleteInfoClick(isNotCar, v));
        }
        if (dialog != null) {
            dialog.setOnKeyListener((dialog, keyCode, event) -> onDialogKeyEvent(dialog, keyCode, event));
        }
        setHeadTriePV(original_price, "", "", isNotCar ? "order_maintenancePackage_needCompleteCarInfo" : "order_maintenancePackage_oos_alert");
        if (dialog != null) dialog.show();
    }

    private void showOrderDialog(int noPayState, String orderId) {
        getDialogDismiss();
        dialog = new Dialog(mContext,
                R.style.MyDialogStyleBottomtishi);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(cn.DorteMex.android.R.layout.order_over_dialog);
        TextView tv = (TextView) dialog
                .findViewById(R.id.tv_tips);
        // A nonzero noPayState means payment is still pending.
        String tips = noPayState != 0 ? "下单成功,请去支付!"
                : "下单成功!";
        tv.setText(tips);
        if (dialog != null) dialog.show();
        // The message is built on mHandler but sent through getHandler(), so case 116 reaches
        // handleOrderCreated only if both are the same handler.
        Message message = mHandler.obtainMessage();
        message.what = 116;
        message.arg1 = noPayState;
        message.obj = orderId;
        getHandler().sendMessageDelayed(message, 200);
    }
}
