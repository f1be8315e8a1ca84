package cn.DorteMex.Activity.OrderSubmit;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import orderconfirm.OrderActionListener;
import orderconfirm.OrderConfirmCallback;
import orderconfirm.OrderInfoConfirmListener;

import cn.DorteMex.Activity.Adapter.TireHeadViewAdapter;
import cn.DorteMex.Activity.Adapter.ThreeConcatTextUtil;
import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Address.bean.RegionByAddressData;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.adapter.SmallOrderPayAdapter;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderMainPackages;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductsInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.domain.HeadRecyclerValveCmp;
import cn.DorteMex.domain.HeadRecyclerValveStem;
import cn.DorteMex.domain.HeadRecyclerValveXby;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.SiLunProduct;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.view.SlideSwitch;
import cn.dortemex.kf.R;
import java.util.ArrayList;
import java.util.List;

import app.order.contract.ProductContract;

import app.ordersubmit.callback.OrderSubmitCommonView;

import app.track3.OrderTrackReporter;

public class TireOrderFragment extends BaseOrderFragment<ProductContract.Presenter> implements ProductContract.Model, OrderSubmitCommonView, View.OnClickListener, SlideSwitch.SlideSwitchListener, TireHeadViewAdapter.OnTireItemClickListener, SmallOrderPayAdapter.PayAdapterListener, OrderConfirmCallback, OrderActionListener {

    private String orderType;
    private ConfirmProductData productData;
    private double mDeliveryFee, marketingDeliveryFee, mServiceCharge, marketingServiceCharge, mTotalAmount, mHeadPressurePrice, mHeadValveStemPrice;
    private boolean isInstall, isHasStages, isDefaultUse, isFreeInstallations, isConPon;


    private Button bt_region_updater,bt_region_confirm;
    private LinearLayout ll_region_address_parent, super_parent, layout_integral_wrap;

    private TextView tv_region_address, tv_huabei_Pay, tv_Description;

    private List<GoodsInfo> goodsInfo;
    private Address address;
    private Shop shop;
    private String activityId;
    private String mShopPIds;
    private TrieForTireOrderData forTireOrderData;
    private DeductionAmountData amountData;

    private List<NewOrderMainPackages> newOrderMainPackages;
    private List<TrieServiceDataList> mHeadTrieList;
    private int mSelectPackages;
    private CreateOrderRequest bean;
    private FirmOrderDataForCarProduct firmOrderDataForCarProduct;
    private TextView tv_pay_name;
    private String mHub;
    private int payMethod = 0;


    private int maintenanceForTireCount;
    private boolean maintenanceForBoolean;
    private OrderInfoConfirmListener orderinfoConfirmListener;
    private RegionByAddressData regionByAddressData;

    private ArrayList<String> stringServicesList;
    private SlideSwitch checkbox_select;
    private RecyclerView pay_recyclerView, mRecyclerView;
    private ImageView img_pos;
    private SmallOrderPayAdapter mSmallAdapter;

    private LoadTimeObserver mLoadTimeObserver;

    @Override
    public void onLoadFirmOrderIntegralError() {
        getResetIntegral(null, false);
        mLoadTimeObserver.finishRequest();
    }

    @Override
    public void onLoadGetOptionalsForTireOrder(TrieForTireOrderData trieForTireOrderData) {
        forTireOrderData = trieForTireOrderData;
        if (trieForTireOrderData != null && trieForTireOrderData.isSuccessful()) {

            // Reuse the existing list when it has rows, or create it when it is null, so every
            // successful response rebuilds the header options from scratch.
            if (mHeadTrieList != null && !mHeadTrieList.isEmpty()) mHeadTrieList.clear();
            else if (mHeadTrieList == null) mHeadTrieList = new ArrayList<>(0);
            // The tire pressure price is reset first so that a response with no tire pressure item
            // leaves no old total behind.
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
                // The small maintenance package is put at index 0 so it always shows first, ahead
                // of the items added before it, and it is only added when the option is supported.
                mHeadTrieList.add(0, getTrieData("小保养套餐", xbyOption.getOptionalFieldName(), xbyOption.getProductID(), xbyOption.getVariantID(), xbyOption.getPrice(), xbyOption.getMarketingPrice(), xbyOption.getImageUrl(), xbyOption.getCount(), null, xbyOption.isSupport()));
                OrderTrackReporter.trackTireChaozhigouShow(!TextUtil.isBlankText(xbyOption.getOptionalFieldName()) ? xbyOption.getOptionalFieldName() : "小保养套餐");
                // The price goes through formatPrice and is then parsed back, so the exposure
                // event logs the same formatted value that the page displays.
                setHeadTriePV(TextUtil.parseDoubleSafe(formatPrice(xbyOption.getPrice())), "", "", "order_maintenancePackage_show");
            }

            HeadRecyclerValveCmp cleanMaintenanceProduct = forTireOrderData.getCleanMaintenanceProduct();
            if (cleanMaintenanceProduct != null) {
                mHeadTrieList.add(getTrieData("轮毂清洁养护", cleanMaintenanceProduct.getOptionalFieldName(), cleanMaintenanceProduct.getProductID(), cleanMaintenanceProduct.getVariantID(), cleanMaintenanceProduct.getPrice(), cleanMaintenanceProduct.getMarketingPrice(), cleanMaintenanceProduct.getImageUrl(), cleanMaintenanceProduct.getCount(), null, cleanMaintenanceProduct.isSupport()));
                OrderTrackReporter.trackTireChaozhigouShow(!TextUtil.isBlankText(cleanMaintenanceProduct.getOptionalFieldName()) ? cleanMaintenanceProduct.getOptionalFieldName() : "轮毂清洁养护");
            }
            setHeadIsSpreadCheck();
        } else {
            // On a failed or null response the whole option header is hidden instead of showing an
            // empty list.
            mRecyclerView.setVisibility(View.GONE);
            super_parent.setVisibility(View.GONE);
        }
        // This addRequest is paired with a finishRequest inside the callback of removeProduct; the
        // finishRequest just below closes the request for the current callback.
        mLoadTimeObserver.addRequest();

        // The request bean is built only after the header list has been rebuilt, so removeProduct
        // runs on the current selection.
        presenter.removeProduct((BaseRxActivity) mContext, getRequestBean());
        mLoadTimeObserver.finishRequest();
    }

    @Override
    public void onLoadGradeDeliveryFee(String str) {
        boolean isVisibility = false;
        if (!TextUtil.isBlankText(str)) {
            try {
                // Expected shape is Data.DeliveryFeeInfo with string fields Content, Price and
                // ContainInstall. A missing field throws, gets reported, and leaves the
                // description hidden.
                org.json.JSONObject jsonObject = new org.json.JSONObject(str);
                if (jsonObject.has("Data")) {
                    org.json.JSONObject jsonData = jsonObject.getJSONObject("Data");
                    if (jsonData.has("DeliveryFeeInfo") && !jsonData.isNull("DeliveryFeeInfo")) {
                        org.json.JSONObject o = jsonData.getJSONObject("DeliveryFeeInfo");
                        String Content = o.getString("Content");
                        String ContainInstall = o.getString("ContainInstall");
                        String Price = o.getString("Price");
                        // The price is colored red and placed between the content text and the
                        // installation note, for example "Content" + red "30" + "ContainInstall".
                        tv_Description.setText(Html.fromHtml(Content + "<font color='#df3348'>" + Price + "</font>" + ContainInstall));
                        isVisibility = true;
                    }
                }
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
        }
        // The view is shown only when all three fields parsed; a blank or bad response hides it.
        tv_Description.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        mLoadTimeObserver.finishRequest();
    }

    @Override
    public void onLoadSelectProductServicesAndGifts(FirmOrderDataForTire firmOrderDataForCarProduct, String str) {
        if (firmOrderDataForCarProduct != null && firmOrderDataForCarProduct.isSuccessful()) {
            this.firmOrderDataForCarProduct = firmOrderDataForCarProduct.getData();

            List<ConfirmProductsInfo> products = this.firmOrderDataForCarProduct.getProducts();

            // An empty product list returns before finishRequest is called, so the load observer
            // keeps this request open.
            if (products == null || products.isEmpty()) return;
            if (goodsInfo == null)
                goodsInfo = new ArrayList<>();
            else goodsInfo.clear();

            for (int i = 0, size = products.size(); i < size; i++) {
                ConfirmProductsInfo confirmProductsInfo = products.get(i);

                GoodsInfo g = new GoodsInfo();

                if (!TextUtil.isBlankText(confirmProductsInfo.getProductId())) {
                    // A product id may carry a variant after a pipe. For example "TR-123|456"
                    // gives product TR-123 and variant 456; with no pipe the variant stays an
                    // empty string.
                    String[] ids = confirmProductsInfo.getProductId().split("\\|");
                    try {
                        if (ids.length > 1) {
                            g.setProductID(ids[0] == null ? "" : "" + ids[0]);
                            g.setVariantID(ids[1] == null ? "" : ids[1]);
                        } else {
                            g.setProductID(ids[0] == null ? "" : "" + ids[0]);
                            g.setVariantID(TextUtil.nullToEmpty(g.getVariantID()));
                        }
                        if (i == 0) {
                            activityId = TextUtil.nullToEmpty(confirmProductsInfo.getActivityId());
                        }
                        g.setActivityId(TextUtil.nullToEmpty(confirmProductsInfo.getActivityId()));
                        g.setOrderNum(TextUtil.nullToEmpty(confirmProductsInfo.getProductNumber()));
                        g.setCategory(TextUtil.nullToEmpty(confirmProductsInfo.getCategory()));
                        // Every product gets the activity id of its own row, but the page-level
                        // activityId is taken only from the first product in the list.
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

            // Service charges are summed again from zero on every load so repeated callbacks do
            // not add up.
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

                    // Four-wheel alignment items (ids containing FU-SILUN) count as services but
                    // are left out of the shop product id string. The separator is dropped only
                    // when the item is the last one by index, so if the last item is skipped the
                    // string ends with a trailing semicolon.
                    if (!TextUtil.isBlankText(trieServices.get(i).getProductID()) && !trieServices.get(i).getProductID().contains("FU-SILUN")) {
                        String productID = trieServices.get(i).getProductID();
                        if (i == size - 1) {
                            mStringBuffer.append(productID);
                        } else {
                            mStringBuffer.append(productID + ";");
                        }
                    }

                    // Filtered services still count for tracking and shop ids but add nothing to
                    // the fee totals.
                    if (trieServices.get(i).isNeedFilter()) {
                        continue;
                    }
                    double price = TextUtil.parseDoubleSafe(trieServices.get(i).getPrice());
                    // A positive price counts toward the service charge as price times quantity.
                    // Otherwise the marketing price goes to the marketing total, for example 25 x
                    // 4 = 100.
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

            // In install mode an order without a chosen shop is reported to tracking, but loading
            // goes on.
            if (isInstall) {
                if (shop == null || TextUtil.isBlankText(shop.getShopId())) {
                    OrderTrackReporter.trackCheckoutWithoutShop(mContext, this.goodsInfo, mHub, orderType, activityId, stringServicesList);
                }
            }

            onLayoutPayView(payMethod);
            // These steps follow the cost fields set above; getDeductionAmount reads mTotalAmount,
            // which initCostView computes. Each async call is matched by an addRequest just before
            // it.
            setThreadRunnable(3, 200);
            initCostView();
            mLoadTimeObserver.addRequest();
            getDeductionAmount(mTotalAmount);
            mLoadTimeObserver.addRequest();
            getTrieCouPonOrderProduct();
            bean = getRequestBean();
            if (!isInstall && productData != null) {
                Address address = productData.getAddress();
                if (address != null) {
                    // A region lookup by full address runs only for delivery orders whose address
                    // has no street. A district id that cannot be used is sent as -1.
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
            mLoadTimeObserver.addRequest();
            presenter.requestOrderDetails((BaseRxActivity) mContext, bean);
            // The host is told the fragment view is ready only while it is attached, so no
            // callback goes to a detached fragment.
            if (orderinfoConfirmListener != null && isAdded()) {
                orderinfoConfirmListener.onFragmentView(true, orderType);
            }
            doLogPlaceOrderPage("showPlaceOrderPage", "");
            mLoadTimeObserver.finishRequest();
        }

    }

    @Override
    public void onLoadSmallMaintenanceService(TrieForTireOrderData trieForTireOrderData, boolean goWashCar, int productCount) {
        if (trieForTireOrderData == null) return;
        newOrderMainPackages = trieForTireOrderData.getXbyPackages();
        if (newOrderMainPackages == null || newOrderMainPackages.isEmpty()) {
            if (forTireOrderData != null) {
                // When the package list is empty, the user is told the package is sold out, and
                // the header xby item is set back to unselected.
                HeadRecyclerValveXby xbyOption = forTireOrderData != null ? forTireOrderData.getXbyOption() : null;
                if (xbyOption != null && xbyOption.isSupport()) {
                    showHeadTrieCarDialog(false, TextUtil.parseDoubleSafe(xbyOption.getPrice()), "适合您爱车的小保养套餐已经被抢空啦，暂时无法购买噢！");
                    // The completed-car-info event is logged only when productCount is 1.
                    if (productCount == 1) {
                        setHeadTriePV(TextUtil.parseDoubleSafe(xbyOption.getPrice()), "", "", "order_maintenancePackage_didCompleteCarInfo");
                    }
                }
                // The price falls back to 0 when there is no xby option, so the deselect still
                // runs.
                setBooleanPressData("小保养套餐", false, xbyOption != null ? TextUtil.parseDoubleSafe(xbyOption.getPrice()) : 0, 1);
            }
            setUpdateHeadDataXby(false);
        } else {
            // mSelectPackages must be a valid index into the new package list, because it is used
            // here without a bounds check.
            if (maintenanceForBoolean) {
                startPackageActivity(newOrderMainPackages.get(mSelectPackages).getPrice());
            } else {
                // Setting the count to 1 marks that the package list has been applied to the tire
                // order at least once.
                maintenanceForTireCount = 1;
                setUpdateMainPackages(newOrderMainPackages, mSelectPackages, goWashCar, productCount);
            }
        }
    }

    @Override
    public void onLoadTrieRegionByAddress(RegionByAddress regionByAddressData) {
        // The region prompt applies only to delivery orders. Install orders or empty data clear
        // the stored region and hide the panel.
        if (!isInstall && regionByAddressData != null && regionByAddressData.getRegionByAddressData() != null) {
            this.regionByAddressData = regionByAddressData.getRegionByAddressData();
            String town = this.regionByAddressData.getTown();
            int regionId = TextUtil.parseIntegerSafe(this.regionByAddressData.getRegionId());
            // The confirm button appears only with a positive region id and a town name; otherwise
            // the user is asked to complete the address.
            if (regionId > 0 && !TextUtil.isBlankText(town)) {
                bt_region_confirm.setVisibility(View.VISIBLE);
                bt_region_updater.setTextColor(Color.parseColor("#DF3448"));
                bt_region_updater.setBackgroundResource(R.drawable.bg_shape_white_solid_red_stroke_radius_20);

                String str = "为保证订单尽快送达，请确认收货地址是否属于“";
                ThreeConcatTextUtil.setText(str, town, "街道”", tv_region_address);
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

    @Override
    public void onLoadVisible() {
        // Options are fetched only while the fragment is not yet visible, which keeps repeated
        // visibility callbacks from reloading them.
        if (isVisible) {
            return;
        }
        getGetOptionalsForTireOrderProduct();
    }

    @Override
    public void onLocationOK(ConfirmProductData confirmProductData) {
        // Location results are used only in install mode and only while the fragment is attached.
        if (isInstall && isAdded()) setConfirmProductData(confirmProductData, true);
    }

    @Override
    public void onPayItemClick(boolean b, int payTypeId, String payTypeTitle) {
        if (mSmallAdapter != null) {
            this.payMethod = payTypeId;
            tv_pay_name.setText(payTypeTitle);
            mSmallAdapter.setSelectPay(payTypeTitle);
            mSmallAdapter.notifyDataSetChanged();
            // isConPon is read before the list is hidden at the end of this method, so it holds
            // whether the pay list was open when the item was clicked.
            isConPon = pay_recyclerView.getVisibility() == View.VISIBLE;
            img_pos.setBackgroundResource(isConPon ? R.drawable.go : cn.DorteMex.android.R.drawable.order_stop);
            // Pay method 4 is the one that shows the installment note and the integral switch;
            // every other method resets the integral and turns the switch off.
            tv_huabei_Pay.setVisibility(payMethod == 4 && isHasStages ? View.VISIBLE : View.GONE);
            if (payMethod == 4 && amountData != null) {
                checkbox_select.setState(isDefaultUse);
                layout_integral_wrap.setVisibility(View.VISIBLE);
            } else {
                getResetIntegral(amountData, false);
                checkbox_select.setState(false);
            }
            // Coupons are requested again because they depend on the chosen pay method.
            getTrieCouPonOrderProduct();
        }
        // The list is hidden even when there is no adapter.
        pay_recyclerView.setVisibility(View.GONE);
    }

}
