package cn.DorteMex.Activity.OrderSubmit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.DorteMex.Activity.Adapter.IconFontUtil;
import cn.DorteMex.Activity.Adapter.OptionalServiceAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.NewInstallService;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProductGifts;
import cn.DorteMex.Activity.OrderSubmit.bean.SmallOrderPayData;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderMaintenanceService;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.textview.IconFontTextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listener.ConfirmCallback;
import listener.LocationListener;

import contract.OrderConfirmContract;

import callback.ConfirmListener;

import config.AppConfigHolder;

@Deprecated
public class MaintenanceConfirmFragment extends BaseOrderFragment<OrderConfirmContract.Presenter>
        implements OrderConfirmContract.View2,
        ConfirmListener,
        View.OnClickListener,
        OptionalServiceAdapter.OnOptionalItemClickListener,
        ConfirmCallback,
        MaintenanceGoodsItemAdapter.OnProductClickListener,
        LocationListener {

    private List<FirmOrderDataItem> firmOrderDataItems;
    private List<TrieServiceDataList> serviceDataList;
    private double originalServicePrice;
    private boolean addOnSelected;
    private View rootView;

    @BindView(R.id.order_confirm_match_parent)
    public LinearLayout order_confirm_match_parent;
    @BindView(R.id.notice_message)
    public TextView tv_notice_message;
    @BindView(R.id.notice_view)
    public RelativeLayout relative_notice;
    @BindView(R.id.tireBookHint_Relative)
    public RelativeLayout tireBookHint_Relative;
    @BindView(R.id.tireBookHint_text)
    public TextView tireBookHint_text;
    @BindView(R.id.tireBookHint_layout)
    public LinearLayout layout_BookHint_warp;

    @BindView(R.id.ll_order_confirm_merge_user_area_invoice_parent)
    public LinearLayout ll_order_confirm_merge_user_area_invoice_parent;

    @BindView(R.id.order_confirm_merge_product_recyclerView)
    public RecyclerView product_recyclerView;//商品列表
    @BindView(R.id.order_confirm_merge_product_optional_affiliate_parent)
    public LinearLayout order_confirm_merge_product_optional_affiliate_parent;
    @BindView(R.id.order_confirm_merge_product_optional_recyclerView)
    public RecyclerView optionalRecyclerView;//选装服务

    @BindView(R.id.order_confirm_merge_product_spread_wrap)
    public RelativeLayout order_confirm_merge_product_spread_wrap;//展开
    @BindView(R.id.order_confirm_merge_product_spread_icon)
    public IconFontTextView order_confirm_merge_product_spread_icon;//展开按钮
    @BindView(R.id.order_confirm_merge_product_spread_content)
    public TextView order_confirm_merge_product_spread_content;//展开按钮说明文字
    @BindView(R.id.tv_order_confirm_merge_user_area_pay_name)
    public TextView tv_order_confirm_merge_user_area_pay_name;//支付名称
    @BindView(R.id.order_confirm_merge_user_area_pay_icon)
    public IconFontTextView order_confirm_merge_user_area_pay_icon;//支付展开按钮
    @BindView(R.id.tv_order_confirm_merge_user_area_pay_installment)
    public TextView tv_order_confirm_merge_user_area_pay_installment;//支付分期数

    private MaintenanceGoodsItemAdapter goodsAdapter;
    private MaintainOptionalsTire optionalTire;
    private OptionalServiceAdapter optionalAdapter;
    private LinearLayoutManager layoutManager;

    private cn.DorteMex.util.weakHandler.WeakHandler weakHandler;
    private int payMethod = 4;

    private Shop shop;
    private Dialog dialog;
    private OrderMaintenanceService maintenanceService;
    private List<SmallOrderPayData> payDataList;
    private List<GoodsInfo> goodsList;
    private ConfirmProductData confirmProductData;
    private boolean hasNotified;
    private int shopId;
    private boolean install;
    private boolean tireMaintenanceOrder;
    private boolean door2DoorChecked;
    private String deliveryNote;
    private String noticeMessage;
    private boolean optionalFlag;
    private boolean bookHintEnabled;
    private String contactName;
    private boolean isDataLoaded;
    private String deliveryFeeText = "";


    private boolean handleUiMessage(android.os.Message msg) {
        Activity activity = (Activity) weakHandler.getReference().get();
        if (activity == null) {
            return false;
        }
        if (activity instanceof BaseRxActivity) {
            switch (msg.what) {
                case 1:
                    refreshDeliveryInfo();
                    // 继续执行 case 2，再刷新一次
                case 2:
                    refreshDeliveryInfo();
                    break;
                case 3:
                    refreshProductList();
                    return true;
                case 4:
                    submitOrder();
                    return true;
                case 5:
                    jumpToWebPage();
                    return true;
                case 6:
                    submitOrder2();
                    return true;
                case 116:
                    handleResultMessage(msg);
                    break;
            }
        }
        return true;
    }

    private void openWebView(String url) {
        Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", url);
        startActivity(intent);
    }

    private void hideShopNotice() {
        if (install && shop != null
                && shopId != 0
                && !StringUtils.isEmpty(deliveryNote)
                && shopId != StringUtils.parseInt(deliveryNote)) {
            if (relative_notice != null) {
                relative_notice.setVisibility(View.GONE);
            }
        }
    }

    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (110 == requestCode && resultCode == 110) {
            handleShopResultCode(data);
        }
        if (110 == requestCode && resultCode == -1) {
            handleShopResult(data, true);
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


    private void initOptionalRecyclerView() {
        if (serviceDataList == null) {
            serviceDataList = new ArrayList<>(0);
        }
        if (optionalAdapter != null) {
            return;
        }
        optionalAdapter = new OptionalServiceAdapter(context, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        optionalRecyclerView.setLayoutManager(layoutManager);
        optionalAdapter.setDataList(null);
        optionalRecyclerView.setAdapter(optionalAdapter);

        if (optionalRecyclerView != null
                && optionalRecyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) optionalRecyclerView
                    .getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    private void updateConfigViews() {
        if (!tireMaintenanceOrder && AppConfigHolder.configure != null) {
            if (!StringUtils.isEmpty(AppConfigHolder.configure.getLuntaibaoyangorder())) {
                tireMaintenanceOrder = 1 == StringUtils.parseInt(AppConfigHolder.configure.getLuntaibaoyangorder());
            }
        }
        boolean bookEnable = false;
        if (bookHintEnabled && AppConfigHolder.configure != null
                && !StringUtils.isEmpty(AppConfigHolder.configure.getMaintainBookHint())
                && !"".equals(AppConfigHolder.configure.getMaintainBookHint())) {
            bookEnable = true;
            tireBookHint_text.setText(AppConfigHolder.configure.getMaintainBookHint());
        }
        layout_BookHint_warp.setVisibility(bookEnable ? View.VISIBLE : View.GONE);
        tireBookHint_Relative.setVisibility(bookEnable ? View.VISIBLE : View.GONE);

        if (AppConfigHolder.configure != null && !StringUtils.isEmpty(AppConfigHolder.configure.getInvoice_OrderConfirm())) {
            //开发票入口总开关  1打开|0关闭
            int data = StringUtils.parseInt(AppConfigHolder.configure.getInvoice_OrderConfirm());
            ll_order_confirm_merge_user_area_invoice_parent.setVisibility(data == 1 ? View.VISIBLE : View.GONE);
        }

        if (install && shop != null
                && shopId != 0
                && !StringUtils.isEmpty(deliveryNote)
                && shopId != StringUtils.parseInt(deliveryNote)) {
            if (!StringUtils.isEmpty(noticeMessage)) {
                tv_notice_message.setText(noticeMessage);
                relative_notice.setVisibility(View.VISIBLE);
            } else {
                relative_notice.setVisibility(View.GONE);
            }
        } else {
            relative_notice.setVisibility(View.GONE);
        }
    }

    private void refreshPayTypes(int payMethod) {
        if (confirmProductData == null) {
            return;
        }
        if (payDataList == null) {
            payDataList = new ArrayList<>();
        }
        payDataList.clear();
        int payTypeCount = 0;
        if (install && door2DoorChecked) {
            payMethod = 4;
            payDataList.add(new SmallOrderPayData("", 4, true));
        } else if (!install) {
            payMethod = 4;
            payDataList.add(new SmallOrderPayData("", 4, true));
        } else {
            //installPaymentLimit支付方式限制 payType支持支付方式
            if (StringUtils.isEmpty(confirmProductData.getPaymentLimit())) {
                boolean needDefaultPayType = true;
                if (shop != null && !StringUtils.isEmpty(shop.getPayType())) {
                    needDefaultPayType = false;
                    String payType = shop.getPayType();
                    List<String> payTypes = Arrays.asList(payType.split(""));
                    if (!payTypes.isEmpty()) {
                        payTypeCount = payTypes.size();
                        for (int i = 0; i < payTypeCount; i++) {
                            if ("".equals(payTypes.get(i))) {
                                this.payMethod = 5;
                                payDataList.add(new SmallOrderPayData(payTypes.get(i), this.payMethod, true));
                            } else {
                                this.payMethod = 4;
                                payDataList.add(new SmallOrderPayData(payTypes.get(i), this.payMethod, false));
                            }
                        }
                    }
                }

                if (needDefaultPayType) {
                    this.payMethod = 4;
                    payDataList.add(new SmallOrderPayData("", 4, true));
                }
            } else {
                //配送限制的支付方式  0线下支付 1线上支付
                if (StringUtils.parseInt(confirmProductData.getPaymentLimit()) == 0) {
                    payMethod = 5;
                    payDataList.add(new SmallOrderPayData("", 5, true));
                } else {
                    payMethod = 4;
                    payDataList.add(new SmallOrderPayData("", 4, true));
                }
            }
        }
        if (payDataList != null && !payDataList.isEmpty()) {
            if (payMethod == 4 || payMethod == 5) {
                this.payMethod = payMethod;
            }

            if (payTypeCount != 2) {
                if ("".equals(payDataList.get(0).getName())) {
                    this.payMethod = 5;
                }
                if ("".equals(payDataList.get(0).getName())) {
                    this.payMethod = 4;
                }
            }
            String payMethodName = this.payMethod == 4 ? "" : "";
            tv_order_confirm_merge_user_area_pay_name.setText(payMethodName);
            order_confirm_merge_user_area_pay_icon.setVisibility(payTypeCount != 2 ? View.GONE : View.VISIBLE);
            tv_order_confirm_merge_user_area_pay_installment.setVisibility(View.GONE);
        }
    }

    private void refreshProductList() {
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            product_recyclerView.setLayoutManager(layoutManager);

            if (product_recyclerView != null
                    && product_recyclerView.getItemAnimator() != null) {
                ((SimpleItemAnimator) product_recyclerView
                        .getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }

        if (goodsAdapter == null) {
            goodsAdapter = new MaintenanceGoodsItemAdapter(context);
            goodsAdapter.setOnProductClickListener(this);
            product_recyclerView.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.clear();
        }
        if (firmOrderDataItems == null || firmOrderDataItems.isEmpty()) {
            return;
        }
        int products = 0;
        int services = 0;
        int gifts = 0;
        int size = firmOrderDataItems.size();
        for (int i = 0; i < size; i++) {
            FirmOrderDataItem dataItem = firmOrderDataItems.get(i);
            if (dataItem == null) {
                continue;
            }
            if (dataItem.getProducts() != null
                    && !dataItem.getProducts().isEmpty()) {
                int size1 = dataItem.getProducts().size();
                for (int j = 0; j < size1; j++) {
                    NewOrderProduct product = dataItem.getProducts().get(j);
                    if (product == null) {
                        continue;
                    }
                    products += product.getCount();
                }
            }
            if (dataItem.getInstallServices() != null
                    && !dataItem.getInstallServices().isEmpty()) {
                int size1 = dataItem.getInstallServices().size();
                for (int j = 0; j < size1; j++) {
                    NewInstallService installService = dataItem
                            .getInstallServices().get(j);
                    if (installService == null) {
                        continue;
                    }
                    services += installService.getCount();
                }
            }
            if (dataItem.getGifts() != null && !dataItem.getGifts().isEmpty()) {
                int size1 = dataItem.getGifts().size();
                for (int j = 0; j < size1; j++) {
                    NewOrderProductGifts productGifts = dataItem.getGifts()
                            .get(j);
                    if (productGifts == null) {
                        continue;
                    }
                    gifts += productGifts.getCount();
                }
            }
        }
        goodsAdapter.setData(firmOrderDataItems);
        goodsAdapter.setFoldState(goodsAdapter.getFoldState());
        goodsAdapter.notifyDataSetChanged();

        String desc = "";
        desc += "" + products + "";
        if (services > 0) {
            desc += "" + services + "";
        }
        if (gifts > 0) {
            desc += "" + gifts + "";
        }
        desc += "";
        order_confirm_merge_product_spread_content.setText(desc);
        IconFontUtil.setIconFont(context, cn.dortemex.kf.R.string.icon_font_down_arrow, order_confirm_merge_product_spread_icon);
        order_confirm_merge_product_spread_wrap.setVisibility(firmOrderDataItems
                .size() > 1 ? View.VISIBLE : View.GONE);
        final int productCount = products;
        final int serviceCount = services;
        final int giftCount = gifts;
        order_confirm_merge_product_spread_wrap
                .setOnClickListener(view -> onSpreadClick(productCount,
                        serviceCount,
                        giftCount,
                        view));

        refreshOptionalServices2();
        order_confirm_match_parent.setVisibility(View.VISIBLE);

    }

    private void refreshOptionalServices2() {
        if (optionalAdapter == null || optionalAdapter.getItemCount() < 1) {
            return;
        }
        List<TrieServiceDataList> list = optionalAdapter.getDataList();
        if (list == null || list.isEmpty()) {
            return;
        }
        order_confirm_merge_product_optional_affiliate_parent.setVisibility(View.GONE);
        order_confirm_merge_product_optional_affiliate_parent.removeAllViews();
        List<TrieServiceDataList> optionals = new ArrayList<>();
        boolean showOptional = false;
        //第一步，赋值选中项
        int size = list.size();
        for (int i = 0; i < size; i++) {
            TrieServiceDataList serviceData = list.get(i);
            if (serviceData == null) {
                continue;
            }
            int spread = serviceData.getIsSpread();
            if (serviceData.isCheck()) {
                showOptional = true;
                if (serviceData.getIsSpread() == 4 && maintenanceService != null) {
                    List<NewInstallService> installServices = maintenanceService
                            .getInstallServices();
                    if (installServices == null || installServices.isEmpty()) {
                        continue;
                    }
                    TrieServiceDataList data = new TrieServiceDataList();
                    ArrayList<NewInstallService> optionalItems = new ArrayList<>();
                    data.setIsSpread(spread);
                    data.setOptionalFieldName(maintenanceService.getPackageName());
                    int installServicesSize = installServices.size();
                    for (int j = 0; j < installServicesSize; j++) {
                        NewInstallService newInstallService = installServices.get(j);
                        if (newInstallService == null) {
                            continue;
                        }
                        NewInstallService item = new NewInstallService();
                        item.setDisplayName(newInstallService.getName());
                        item.setCount(newInstallService.getCount());
                        item.setPrice(newInstallService.getPrice());
                        item.setMarketingPrice(newInstallService.getMarketingPrice());
                        optionalItems.add(item);
                    }
                    data.setInstallServices(optionalItems);
                    if (!optionalItems.isEmpty()) {
                        optionals.add(data);
                    }
                } else {
                    optionals.add(serviceData);
                }
            }
        }


        //第二步，为选中项添加视图
        int selectSize = optionals.size();
        for (int i = 0; i < selectSize; i++) {
            TrieServiceDataList serviceData = optionals.get(i);
            if (serviceData == null) {
                continue;
            }
            int spread = serviceData.getIsSpread();
            String optionalFieldName = serviceData.getOptionalFieldName();
            String count = serviceData.getCount();
            List<NewInstallService> installServices = serviceData.getInstallServices();
            if (spread == 4 && installServices != null && !installServices.isEmpty()) {
                int installServicesSize = installServices.size();
                View spreadOptionalHeadView = createOptionalHeadView(1, optionalFieldName, "", 0, 0, false);
                order_confirm_merge_product_optional_affiliate_parent.addView(spreadOptionalHeadView);
                for (int j = 0; j < installServicesSize; j++) {
                    NewInstallService installService = installServices.get(j);
                    if (installService == null) {
                        continue;
                    }
                    boolean showBottom = selectSize != 1
                            && j == installServicesSize - 1;
                    String displayName = installService.getDisplayName();
                    double price = StringUtils.parseDouble(installService.getPrice());
                    double marketingPrice = StringUtils.parseDouble(installService.getMarketingPrice());
                    String optionalCount = "" + installService.getCount();
                    View optionalHeadView = createOptionalHeadView(2, "" + displayName, optionalCount, price, marketingPrice, showBottom);
                    order_confirm_merge_product_optional_affiliate_parent.addView(optionalHeadView);
                }
            }
            if (spread == 3 && optionalTire != null && optionalTire.getOrderDataItem() != null) {
                FirmOrderDataItem orderDataItem = optionalTire.getOrderDataItem();
                List<NewOrderProduct> products = orderDataItem.getProducts();
                int productSize = products == null || products.isEmpty() ? 0 : products.size();
                if (productSize > 0) {
                    for (int j = 0; j < productSize; j++) {
                        NewOrderProduct product = products.get(j);
                        if (product == null) {
                            continue;
                        }
                        View tireProduct = createOptionalHeadView(1,
                                product.getDisplayName(),
                                "" + product.getCount(),
                                0,
                                0,
                                false);
                        order_confirm_merge_product_optional_affiliate_parent.addView(tireProduct);
                    }
                }
                List<NewInstallService> installServices = orderDataItem.getInstallServices();
                int installServiceSize = installServices == null || installServices.isEmpty() ? 0 : installServices.size();
                if (installServiceSize > 0) {
                    for (int j = 0; j < installServiceSize; j++) {
                        NewInstallService service = installServices.get(j);
                        if (service == null) {
                            continue;
                        }
                        String displayName = service.getName();
                        double price = StringUtils.parseDouble(service.getPrice());
                        double marketingPrice = StringUtils.parseDouble(service.getMarketingPrice());
                        String optionalCount = "" + service.getCount();
                        boolean showBottom = j == 0 && productSize > 0
                                ? false
                                : selectSize != 1 && j == installServiceSize - 1;
                        View serviceView = createOptionalHeadView(2,
                                "" + displayName,
                                optionalCount,
                                price,
                                marketingPrice,
                                showBottom);
                        order_confirm_merge_product_optional_affiliate_parent.addView(serviceView);
                    }
                }
                List<NewOrderProductGifts> gifts = orderDataItem.getGifts();
                int giftsSize = gifts == null || gifts.isEmpty() ? 0 : gifts.size();
                if (giftsSize > 0) {
                    for (int j = 0; j < giftsSize; j++) {
                        NewOrderProductGifts gift = gifts.get(j);
                        if (gift == null) {
                            continue;
                        }
                        String displayName = gift.getDisplayName();
                        String optionalCount = "" + gift.getCount();
                        double price = StringUtils.parseDouble(gift.getPrice());
                        double marketingPrice = StringUtils.parseDouble(gift.getMarketingPrice());
                        boolean showBottom = j == 0 && installServiceSize > 0
                                ? false
                                : selectSize != 1 && j == giftsSize - 1;
                        View productGiftView = createOptionalHeadView(3,
                                "" + displayName,
                                optionalCount,
                                price,
                                marketingPrice,
                                showBottom);
                        order_confirm_merge_product_optional_affiliate_parent.addView(productGiftView);
                    }
                }
            }

            if (spread == 1) {
                View optionalHeadView = createOptionalHeadView(1, optionalFieldName, count, 0, 0, i != selectSize - 1);
                order_confirm_merge_product_optional_affiliate_parent.addView(optionalHeadView);
            }
        }

        order_confirm_merge_product_optional_affiliate_parent.setVisibility(showOptional ? View.VISIBLE : View.GONE);
        if (showOptional) {
            fadeInView(order_confirm_merge_product_optional_affiliate_parent);
        }
    }
}
