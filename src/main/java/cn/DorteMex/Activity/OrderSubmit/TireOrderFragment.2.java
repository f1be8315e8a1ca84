package cn.DorteMex.Activity.OrderSubmit;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import orderconfirm.OrderActionListener;
import orderconfirm.OrderConfirmCallback;

import cn.DorteMex.Activity.Adapter.TireHeadViewAdapter;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.adapter.SmallOrderPayAdapter;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderMainPackages;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.domain.HeadRecyclerValveCmp;
import cn.DorteMex.domain.HeadTirePressureService;
import cn.DorteMex.domain.SiLunProduct;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.view.SlideSwitch;
import cn.dortemex.kf.R;
import com.alibaba.fastjson.JSONObject;
import java.util.List;

import app.order.contract.ProductContract;

import app.ordersubmit.callback.OrderSubmitCommonView;

public class TireOrderFragment extends BaseOrderFragment<ProductContract.Presenter>
        implements ProductContract.Model,OrderSubmitCommonView,View.OnClickListener,SlideSwitch.SlideSwitchListener, TireHeadViewAdapter.OnTireItemClickListener, SmallOrderPayAdapter.PayAdapterListener, OrderConfirmCallback, OrderActionListener {

    private List<GoodsInfo> goodsInfo;
    private double productPrice, servicePrice, expressPrice, payPrice, cutPrice;
    private List<NewOrderMainPackages> newOrderMainPackages;
    private TextView tx_goodsOriginal_price, tv_coupon_text, tv_integral_amount, tv_goods_price, tv_gifts_text, tv_price_text,tv_service_text,tv_deliveryFee_text;
    private LinearLayout ll_Integral_wrap, layout_Gifts_warp, layout_service_warp;
    private RecyclerView pay_recyclerView;
    private ImageView img_pos, img_Installation;
    private FirmOrderDataForCarProduct firmOrderDataForCarProduct;
    private TrieForTireOrderData forTireOrderData;
    private CreateOrderRequest bean;
    private boolean isInstall, isConPon, isFreeInstallations;
    private DeductionAmountData amountData;
    private SlideSwitch checkbox_select;
    private int payMethod = 0;//支付类型
    //优惠券商品价格
    private double mConPonPrice = 0.0;
    private boolean mHeadIsSupport = false;
    private double mSiLunPrice = 0.0;
    //下单页面包含胎压监测
    private boolean mHeadPressureBoolean = false;
    private double mHeadPressurePrice = 0.0;
    //下单页面包含气门嘴
    private boolean mHeadValveStemBoolean = false;
    private double mHeadValveStemPrice = 0.0;
    private double marketingGifts;
    //是否选择了保养
    private boolean mHeadMaintenanceBoolean = false;
    private double mHeadPressureByPrice = 0.0;

    private double mHeadRecyclerValveCmpPrice = 0.0;
    private boolean mHeadRecyclerValveCmpBoolean = false;

    private SmallOrderPayAdapter mSmallAdapter;
    private double mTotalAmount;
    //产品价格
    private String mProductPrice;
    private int mSelectPackages;
    private double mServiceCharge;
    private double mDeliveryFee;
    private double marketingServiceCharge;
    private double marketingDeliveryFee;
    private LoadTimeObserver mLoadTimeObserver;

    /**
     * 展开/收起支付方式列表
     */
    private void getSettingsConPon() {
        if (mSmallAdapter != null && mSmallAdapter.getItemCount()> 1) {
            // The list's current visibility decides the new state: a visible list collapses, a
            // hidden one expands. The adapter must hold more than one payment method, because a
            // single option has nothing to expand.
            isConPon = pay_recyclerView.getVisibility() == View.VISIBLE;
            img_pos.setBackgroundResource(isConPon ? R.drawable.go : cn.DorteMex.android.R.drawable.order_stop);
            pay_recyclerView.setVisibility(isConPon ? View.GONE : View.VISIBLE);
        }
        JSONObject object = new JSONObject();
        // The log event is sent even when nothing toggled. It then uses the isConPon value left
        // from the last toggle.
        setTuHuLogInstance(object, isConPon ? "order_paymodeExpand_click" : "order_paymodeCollapse_click");
    }

    private void getTrieCouPonOrderProduct() {
        bean = getRequestBean();
        if (firmOrderDataForCarProduct != null) {
            bean.services = firmOrderDataForCarProduct.getTrieServices();
        }

        if (forTireOrderData != null) {
            // Each optional add-on is copied into the request only if its data exists and its
            // matching selection flag is set.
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
            // mSelectPackages must be a valid index into the non-empty package list, or get()
            // throws.
            bean.newOrderMainPackages = newOrderMainPackages.get(mSelectPackages);
        }
        // mContext is cast to BaseRxActivity, so the hosting context must be one.
        presenter.selectProductSku((BaseRxActivity) mContext, bean);
    }

    /**
     * The count is stored as a string. The last flag is passed to setSupoort.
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
        // The total is reset first so that an early return leaves it at 0.0 rather than a stale
        // value.
        mTotalAmount = 0.0;
        mProductPrice = getProductTotalPrice(goodsInfo);
        // A blank product total stops the whole recalculation and leaves every other view as it
        // was.
        if (TextUtil.isBlankText(mProductPrice)) {
            return;
        }
        tv_coupon_text.setText(new StringBuilder("- ¥")
                .append(String.format("%.2f", mConPonPrice)).toString());
        tv_coupon_text.setVisibility(View.VISIBLE);
        //产品价格加上已选的胎压、气门嘴、保养价格
        Double aDouble = ((mHeadPressureBoolean) ? mHeadPressurePrice : 0.0)
                + ((mHeadValveStemBoolean) ? mHeadValveStemPrice : 0.0);
        // Selected tire-pressure, valve-stem and maintenance prices are added to the goods total
        // before it is displayed.
        double v = TextUtil.parseDoubleSafe(mProductPrice) + aDouble
                + ((mHeadMaintenanceBoolean) ? mHeadPressureByPrice : 0.0);

        mProductPrice = v + "";
        productPrice = TextUtil.parseDoubleSafe(mProductPrice);
        // A negative product sum is clamped to 0.0 for display and for productPrice. mProductPrice
        // itself keeps the unclamped value, and that value feeds the price totals below.
        if (productPrice < 0.0) {
            productPrice = 0.0;
        }
        tv_price_text.setText(getPrice(productPrice));
        //初始化轮胎等服务费
        double serviceCharge = 0.0;
        double siLunProductMarketingPrice = 0.0, valveStemMarketPrice = 0;
        if (forTireOrderData != null) {
            HeadRecyclerTirePressure pressure = forTireOrderData.getTirePressure();
            if (pressure != null && mHeadPressureBoolean) {
                if (TextUtil.parseDoubleSafe(pressure.getPrice()) == 0.0) {
                    mHeadPressurePrice = TextUtil.parseDoubleSafe(pressure.getPrice());
                }
                if (pressure.getService() != null) {
                    serviceCharge = (TextUtil.parseDoubleSafe(pressure.getService().getPrice()) <= 0.0) ? TextUtil.parseDoubleSafe(pressure.getService().getMarketingPrice()) * pressure.getService().getCount() : 0.0;
                    valveStemMarketPrice = TextUtil.parseDoubleSafe(pressure.getService().getPrice()) * pressure.getService().getCount();
                    if (!mHeadPressureBoolean) {
                        valveStemMarketPrice = 0.0;
                    }
                }
            }

            SiLunProduct product = forTireOrderData.getSiLunProduct();
            if (product != null && mHeadIsSupport) {
                siLunProductMarketingPrice = (TextUtil.parseDoubleSafe(product.getPrice()) == 0.0) ? TextUtil.parseDoubleSafe(product.getMarketingPrice()) : 0.0;
            }

            HeadRecyclerValveCmp cmp = forTireOrderData.getCleanMaintenanceProduct();
            if (cmp != null && TextUtil.parseDoubleSafe(cmp.getPrice()) == 0.0) {
                siLunProductMarketingPrice = TextUtil.parseDoubleSafe(cmp.getPrice());
            }
        }
        //原价服务费
        Double marketingServicePrice = serviceCharge + marketingServiceCharge + siLunProductMarketingPrice + siLunProductMarketingPrice;//此时的服务费是原价
        //特惠服务费
        double specialServiceCharge = (isInstall) ? mServiceCharge + mSiLunPrice
                + mHeadRecyclerValveCmpPrice + valveStemMarketPrice : mServiceCharge;
        // A positive discounted charge is shown as the active fee. At zero or below, the
        // original-price charge is shown in gray instead.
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
                // Gifts are skipped if they are valve-stem gifts ("LF-SL-QMZ") while the valve
                // stem is already selected, or if their quantity or marketing price is blank. Only
                // the remaining gifts add quantity × marketing price. For example, 2 × 15.00 gives
                // 30.00.
                if ((gifts.get(i).getProductID().contains("LF-SL-QMZ") && mHeadValveStemBoolean) || // 气门嘴赠品
                        TextUtil.isBlankText(gifts.get(i).getProductNumber()) ||
                        TextUtil.isBlankText(gifts.get(i).getMarketingPrice())) {

                    continue;
                }
                // Integer.parseInt throws NumberFormatException if the product number is not a
                // whole number. Only blank values are filtered out above.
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
        // Points are deducted only when the points switch is open and payMethod is 4. In every
        // other case the deduction stays 0.0 and its row is hidden.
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
        // The amount shown as payable is product price plus discounted service and delivery fees,
        // less the coupon plus the points deduction. For example, 500 + (30 + 10) − (20 + 5) gives
        // 515.
        String listPrice = getListPrice(mProductPrice,
                (specialServiceCharge + mDeliveryFee) + "" , cutPrice + integralAmountInPrice);
        payPrice = TextUtil.parseDoubleSafe(listPrice);
        tv_goods_price.setText(getPrice(payPrice));
        //计算真实总价格
        mTotalAmount = TextUtil.parseDoubleSafe(getListPrice(mProductPrice,
                (specialServiceCharge + mDeliveryFee) + "", mConPonPrice));
        //优惠前总价（产品总价 + 服务费 + 快递费 + 赠品费） 原价
        String marketingprice;
        // With installation, the pre-discount total also adds the original-price service charge on
        // top of the discounted one. Without installation, only the discounted fees and the gift
        // value are added.
        if (isInstall) {
            marketingprice = getListPrice(mProductPrice,
                    (marketingServicePrice + specialServiceCharge + mDeliveryFee + marketingGifts) + "", 0.0);

        } else {
            marketingprice = getListPrice(mProductPrice,
                    (specialServiceCharge + mDeliveryFee + marketingGifts) + "", 0.0);
        }
        // The struck-through original price is shown only when it is strictly greater than the
        // payable price. Equal or lower values hide it.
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


        // The free-installation badge needs installation selected, order data present and the
        // free-installation flag set.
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
        // The listener forwards each measured load time to onLoadTimeChanged.
        mLoadTimeObserver = new LoadTimeObserver();
        mLoadTimeObserver.setTimeListener((time) -> onLoadTimeChanged(time));
    }
}
