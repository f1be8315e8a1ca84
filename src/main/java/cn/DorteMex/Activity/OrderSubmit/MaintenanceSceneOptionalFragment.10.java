package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;

import action.MaintenanceActionListener;
import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorHelper;
import cn.DorteMex.Activity.Coupon.model.CouponResults;
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceTextUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProduct;
import cn.DorteMex.Activity.OrderSubmit.maintenance.help.CouponConverter;
import cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt.LocationPromptHelper;
import cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt.LocationPromptStrategy;
import cn.DorteMex.Activity.OrderSubmit.maintenance.tracker.MaintenanceTracker;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceProductAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmContactAddress;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.location.LocationCache;
import cn.DorteMex.util.AnalyticsUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import contract.MaintenanceConfirmContract;
import java.util.List;
import locate.LocationListener;
import scene.MaintenanceSceneListener;
import widget.OrderSubmitViewHelper;

@SuppressLint("NonConstantResourceId")
public class MaintenanceSceneOptionalFragment
        extends BaseOrderFragment<MaintenanceConfirmContract.Presenter>
        implements MaintenanceConfirmContract.View2, View.OnClickListener,
        MaintenanceGoodsItemAdapter.OnProductClickListener,
        LocationListener, MaintenanceActionListener, MaintenanceSceneListener {

    private final String pageTag;

    private String orderType;
    // true: install at a shop, false: deliver to the address
    private boolean addressRegionHidden;
    private int selectedIndex;
    private String couponProofId;
    private boolean hasShopSelect;
    private boolean useProof;
    private boolean isSuspend;
    private boolean noInstallShop;
    private int payMethod;
    private int productCount;
    private int processType;
    private int shopId;
    private List<String> packageNames;
    private List<String> installPackageNames;
    private List<NewOrderProduct> products;
    private LocationPromptHelper locationPrompt;
    private Shop shop;
    private OrderSubmitViewHelper loadingView;
    private Order order;
    private ConfirmMaintenanceOrderData orderData;
    private OrderInfoInvoiceData invoiceData;
    private CouponBean couponBean;
    private MaintenanceProductAdapter productAdapter;
    private String userShopRelation;
    private MaintenanceTracker tracker;

    // StringRes

    @BindString(R.string.order_maintenance_install_shop_tip_empty)
    public String STR_TIPS_INSTALL_SHOP_EMPTY;
    @BindString(R.string.order_maintenance_install_shop_tip)
    public String STR_TIPS_INSTALL_SHOP;

    // View 引用

    @BindView(R.id.order_confirm_merge_delivery_add_address_select)
    public THDesignTextView order_confirm_merge_delivery_add_address_select;

    @BindView(R.id.rl_reveal_config)
    public RelativeLayout rl_reveal_config;

    @BindView(R.id.icon_reveal_mark_v2)
    public IconFontTextView icon_reveal_mark_v2;

    @BindView(R.id.icon_order_confirm_merge_address_name_edit)
    public TextView icon_order_confirm_merge_address_name_edit;

    // 收货人姓名+电话
    @BindView(R.id.tv_order_confirm_merge_address_name_phone)
    public TextView tv_order_confirm_merge_address_name_phone;

    @BindView(R.id.icon_address_reveal_right)
    public IconFontTextView icon_address_reveal_right;
    @BindView(R.id.address_name_phone_icon_right)
    public TextView tv_address_name_phone_icon_right;

    // 收货人姓名
    @BindView(R.id.tv_order_confirm_merge_address_name)
    public TextView tv_order_confirm_merge_address_name;

    @BindView(R.id.tv_order_confirm_merge_address_contact_single)
    public TextView tv_order_confirm_merge_address_contact_single;

    @BindView(R.id.tv_order_confirm_merge_delivery_add_address)
    public THDesignTextView tv_order_confirm_merge_delivery_add_address;

    // 商品区域

    @BindView(R.id.ll_multi_product)
    public LinearLayout ll_multi_product;
    @BindView(R.id.tv_multi_product_num)
    public TextView tv_multi_product_num;
    @BindView(R.id.tv_package_name)
    public TextView tv_multi_package_name;
    @BindView(R.id.iv_multi_product_shadow)
    public ImageView iv_multi_product_shadow;
    @BindView(R.id.cl_single_product)
    public ConstraintLayout cl_single_product;
    @BindView(R.id.iv_single_product)
    public ImageView iv_single_product;
    @BindView(R.id.tv_single_product_name)
    public TextView tv_single_product_name;
    @BindView(R.id.tv_single_product_price)
    public TextView tv_single_product_price;
    @BindView(R.id.tv_single_product_count)
    public TextView tv_single_product_count;
    @BindView(R.id.tv_single_package_name)
    public TextView tv_single_package_name;

    // 优惠券区域

    @BindView(R.id.order_confirm_merge_user_area_coupon_count_down_group)
    public LinearLayout order_confirm_merge_user_area_coupon_count_down_group;
    @BindView(R.id.tv_order_confirm_merge_user_area_coupon_prices)
    public TextView tv_order_confirm_merge_user_area_coupon_prices;

    @BindView(R.id.tv_order_confirm_merge_user_area_coupon_name)
    public TextView tv_order_confirm_merge_user_area_coupon_name;

    // 发票区域

    @BindView(R.id.tv_order_confirm_merge_user_area_invoice_name)
    public TextView tv_order_confirm_merge_user_area_invoice_name;

    private enum LocationOptionType {
        NONE,
        UPDATE_LOCATION,
        DISTANCE,
        ALL_STATUS
    }

    /**
     * Needs orderData, because the integral flag in the request comes from it. A null couponResult
     * clears both the bean and the proof id, which puts the name text back in place of the price.
     */
    private void updateCouponView(CouponResults couponResult, String useString) {
        // Without order data there is nothing to resubmit, so it only reports the missing data and
        // leaves the coupon fields untouched.
        if (orderData == null) {
            ExceptionBranchReporter.reportWarning(TextUtils.isEmpty(orderType) ? "\u4fdd\u517b" : orderType,
                    "\u5207\u6362\u4f18\u60e0\u5238:\u65e0\u6570\u636e", "");
            return;
        }
        if (couponResult != null) {
            this.couponBean = CouponConverter.toCouponBean(couponResult);
            couponProofId = couponResult.getProofId();
        } else {
            this.couponBean = null;
            couponProofId = "";
        }
        // The name text replaces the price both when no coupon resolved and when useString holds
        // the opt-out phrase, so an opt-out shows its label even if a coupon was passed in.
        if (StringUtils.isNullOrEmpty(couponProofId) || this.couponBean == null
                || StringUtils.nullToEmpty(useString).contains("\u4e0d\u4f7f\u7528\u4f18\u60e0\u5238")) {
            tv_order_confirm_merge_user_area_coupon_name.setText(useString);
            tv_order_confirm_merge_user_area_coupon_name.setVisibility(View.VISIBLE);
            tv_order_confirm_merge_user_area_coupon_prices.setVisibility(View.GONE);
        }
        // Only the opt-out phrase clears useProof and hides the countdown. A null coupon alone
        // leaves useProof as it was.
        if (StringUtils.nullToEmpty(useString).contains("\u4e0d\u4f7f\u7528\u4f18\u60e0\u5238")) {
            useProof = false;
            order_confirm_merge_user_area_coupon_count_down_group.setVisibility(View.GONE);
        }

        // The coupon change is sent with the current pay method and shop and a null address, so
        // the other modules keep their choices.
        boolean useIntegral = this.orderData.getIntegral().isUseIntegral();
        submitModuleRequest("UPDATE_COUPON_DATA", this.payMethod, this.shop, null, useIntegral);
    }

    /**
     * When lines is true the text is capped at one line with a trailing ellipsis. Otherwise it
     * wraps with no limit. Size 12 uses unit 2, which is TypedValue.COMPLEX_UNIT_SP.
     */
    private TextView createInfoTextView(boolean lines, @NonNull String text) {
        TextView textView = new TextView(getContext());
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(lines ? 1 : Integer.MAX_VALUE);
        textView.setTextSize(2, 12.0f);
        textView.setTextColor(context.getResources().getColor(cn.dortemex.kf.R.color.ued_blackblue8));
        textView.setText(StringUtils.nullToEmpty(text));
        return textView;
    }

    /**
     * The label is set only when the result carries extras. A cancelled picker with no extras
     * leaves both invoiceData and the label as they were.
     */
    private void handleInvoiceResult(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            invoiceData = (OrderInfoInvoiceData) intent.getExtras().getSerializable("invoice");
            tv_order_confirm_merge_user_area_invoice_name.setText("\u7535\u5b50\u53d1\u7968");
        }
    }

    // Satisfaction label of the checked recommended shop, if any
    private String getCheckedShopSatisfactionLabel() {
        if (orderData.isSatisfactionFlag() && orderData.getRecommendShop() != null
                && orderData.getRecommendShop().getShops() != null
                && !orderData.getRecommendShop().getShops().isEmpty()) {
            for (Shop recommendShop : orderData.getRecommendShop().getShops()) {
                if (recommendShop.isCheckStatus() && recommendShop.getSatisfactionInfoModel() != null) {
                    return recommendShop.getSatisfactionInfoModel().getLabelName();
                }
            }
        }
        return null;
    }

    /**
     * Expects the intent to carry an "address" extra. Index 2 is kept as it is. Any other index
     * becomes 1 for an in-place update or 0 for a reload. With index 2, addressRegionHidden always
     * ends up false.
     */
    private void handleAddressResult(Intent intent, boolean reload) {
        Address newAddress = (Address) intent.getSerializableExtra("address");
        int index = this.selectedIndex;
        // Example: selectedIndex 0 with reload false gives installAtShop true and index 1. With
        // reload true it gives false and index 0.
        boolean installAtShop = index != 2 && !reload;
        addressRegionHidden = installAtShop;
        if (index != 2) {
            index = installAtShop ? 1 : 0;
        }
        this.selectedIndex = index;
        ConfirmContactAddress address = new ConfirmContactAddress();
        address.setAddressId(newAddress.getAddressID());
        address.setConsignees(newAddress.getConsignees());
        address.setCellphone(newAddress.getCellphone());
        address.setProvince(newAddress.getProvince());
        // Region ids arrive as strings and are parsed here; how an unparsable value converts is
        // left to StringUtils.parseInt.
        address.setProvinceId(StringUtils.parseInt(newAddress.getProvinceID()));
        address.setCity(newAddress.getCity());
        address.setCityId(StringUtils.parseInt(newAddress.getCityID()));
        address.setDistrict(newAddress.getDistrict());
        address.setDistrictId(StringUtils.parseInt(newAddress.getDistrictID()));
        address.setAddressDetail(newAddress.getAddressDetail());
        address.setTownId(StringUtils.parseInt(newAddress.getStreetId()));
        address.setTownName(newAddress.getStreet());
        // A reload sends the new address to every module with no shop and no integral, and leaves
        // orderData unchanged. Otherwise the address is stored locally and only the contact views
        // are redrawn.
        if (reload) {
            submitModuleRequest("ALL_CONDUCT", -1, null, address, false);
        } else {
            orderData.setAddress(address);
            // Two spaces separate name and phone. A null part becomes empty, so "Li" with no phone
            // shows "Li  ".
            String contact = StringUtils.nullToEmpty(newAddress.getConsignees()) + "  "
                    + StringUtils.nullToEmpty(newAddress.getCellphone());
            tv_order_confirm_merge_address_name_phone.setText(contact);
            tv_order_confirm_merge_address_name_phone.setTextSize(2, 14.0f);
            TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.ued_blackblue8,
                    tv_order_confirm_merge_address_name_phone);
            updateAddressNameView(false);
            tv_order_confirm_merge_address_contact_single.setText(contact);
            tv_order_confirm_merge_address_contact_single.setTextSize(2, 14.0f);
            TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.ued_blackblue9,
                    tv_order_confirm_merge_address_contact_single);
        }
    }

    /**
     * Choosing a shop always switches to install mode (index 1) before the request, so the address
     * region is hidden while the reply is awaited.
     */
    private void handleOrderShopResult(Intent intent) {
        addressRegionHidden = true;
        selectedIndex = 1;
        isSuspend = intent.getBooleanExtra("IsSuspend", false);
        order = (Order) intent.getSerializableExtra("order");
        shop = (Shop) intent.getSerializableExtra("shop");
        onAddressSelected((Address) intent.getSerializableExtra("address"));
        // The integral flag is kept when order data already exists. On a first load it defaults to
        // false.
        if (orderData != null && orderData.getIntegral() != null) {
            submitModuleRequest("ALL_CONDUCT", -1, shop, null, orderData.getIntegral().isUseIntegral());
        } else {
            submitModuleRequest("ALL_CONDUCT", -1, shop, null, false);
        }
    }

    /**
     * Acts only when the helper asks for a prompt. For a city switch where both location caches
     * give the same city, it clears shopId and resubmits. For an enable-location request it
     * relocates only if location is now enabled.
     */
    private void checkAndLocate2() {
        if (locationPrompt.shouldPrompt()) {
            if (locationPrompt.getSwitchCityType() == LocationPromptStrategy.SwitchCityType.SWITCH_CITY
                    && TextUtils.equals(cn.dortemex.baseutility.util.LocationCache.getCity(),
                    LocationCache.getCity(getContext(), ""))) {
                shopId = 0;
                convertAndSubmitV1();
            } else if (locationPrompt.getSwitchCityType() == LocationPromptStrategy.SwitchCityType.OPEN_LOCATION
                    && locationPrompt.checkLocationEnabled(getActivity())) {
                checkAndLocate(LocationOptionType.UPDATE_LOCATION);
            }
        }
    }

    /**
     * Requires a non-null "shop" extra and a non-empty recommended list. In any other case nothing
     * changes and only a warning is reported.
     */
    private void handleShopDetailResult(Intent intent) {
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("shop")
                && intent.getExtras().getSerializable("shop") != null) {
            if (orderData != null && orderData.getRecommendShop() != null
                    && orderData.getRecommendShop().getShops() != null
                    && !orderData.getRecommendShop().getShops().isEmpty()) {
                // The field and the local variable hold the same shop. The loading view then marks
                // it within the recommended list.
                Shop selectedShop = this.shop = (Shop) intent.getSerializableExtra("shop");
                loadingView.updateShops(selectedShop, orderData.getRecommendShop().getShops());
                // Marks the shop as picked by the user rather than recommended, for later
                // requests.
                userShopRelation = "select";
                updateRevealShop(this.shop);
                updateTitleLocation(addressRegionHidden, this.shop == null ? null : this.shop.getShopName());
                return;
            }
        }
        ExceptionBranchReporter.reportWarning(TextUtils.isEmpty(orderType) ? "\u4fdd\u517b" : orderType,
                "\u95e8\u5e97\u8be6\u60c5\u9875\u5207\u6362\u95e8\u5e97:\u65e0\u6570\u636e", "");
    }

    /**
     * With more than one product it shows the merged row, with exactly one the detailed row, and
     * with none it hides both. processType 3 takes its names and count from installPackageNames,
     * any other value from packageNames.
     */
    private void refreshProductModule() {
        if (products.size() > 1) {
            ll_multi_product.setVisibility(View.VISIBLE);
            ll_multi_product.setOnClickListener(view -> onProductClick(view));
            cl_single_product.setVisibility(View.GONE);
            if (processType == 3) {
                // In the merged row the displayed count is the number of package names, not
                // products.size().
                productCount = installPackageNames.size();
                tv_multi_package_name.setText(MaintenanceTextUtil.join(installPackageNames, "\u3001"));
            } else {
                productCount = packageNames.size();
                tv_multi_package_name.setText(MaintenanceTextUtil.join(packageNames, "\u3001"));
            }
            tv_multi_product_num.setText(String.valueOf(productCount));
            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
            }
            // The shadow appears from four products up, for example four or more but not three.
            if (products.size() >= 4) {
                iv_multi_product_shadow.setVisibility(View.VISIBLE);
            } else {
                iv_multi_product_shadow.setVisibility(View.GONE);
            }
            AnalyticsUtil.trackElement("a1.b561.c479.showElement", "placeOrder_product_show",
                    new StringBuilder("\u5171").append(products.size()).append("\u9879").toString(),
                    "/placeOrder");
        } else if (products.size() == 1) {
            // The single row is filled from index 0. A null element reports an error and returns
            // before the views are switched, so the previous row stays visible.
            NewOrderProduct product = products.get(0);
            if (product == null) {
                ExceptionBranchReporter.reportError(TextUtils.isEmpty(orderType) ? "\u4fdd\u517b" : orderType,
                        "\u5546\u54c1\u6a21\u5757:\u5355\u4e2a\u5546\u54c1\u4fe1\u606f\u4e3a\u7a7a", "");
                return;
            }
            ll_multi_product.setVisibility(View.GONE);
            cl_single_product.setVisibility(View.VISIBLE);
            if (processType == 3) {
                if (installPackageNames.size() > 0) {
                    tv_single_package_name.setText(installPackageNames.get(0));
                }
            } else if (packageNames.size() > 0) {
                tv_single_package_name.setText(packageNames.get(0));
            }
            ImageLoader.with(getContext()).loadImage(product.getImageUrl(), iv_single_product, 2);
            tv_single_product_name.setText(product.getDisplayName());
            // For processType 3 the price text is still set but hidden, so the view holds a value
            // if the type changes.
            if (processType == 3) {
                tv_single_product_price.setVisibility(View.GONE);
            } else {
                tv_single_product_price.setVisibility(View.VISIBLE);
            }
            tv_single_product_price.setText(new StringBuilder("\u00a5")
                    .append(StringUtils.formatPrice(product.getOriginalPrice())).toString());
            tv_single_product_count.setText(new StringBuilder("x").append(product.getCount()).toString());
        } else {
            ll_multi_product.setVisibility(View.GONE);
            cl_single_product.setVisibility(View.GONE);
        }
    }

    /**
     * Needs orderData to be non-null. In install mode a non-empty recommended list hides the
     * reveal bar, because the shop list takes its place. Without recommendations a prompt is shown
     * whose text depends on noInstallShop.
     */
    private void refreshAddressModule() {
        setViewsVisible(true, rl_reveal_config);
        setViewsVisible(false, icon_order_confirm_merge_address_name_edit, order_confirm_merge_delivery_add_address_select);
        if (addressRegionHidden) {
            if (orderData.getRecommendShop() != null && orderData.getRecommendShop().getShops() != null
                    && !orderData.getRecommendShop().getShops().isEmpty()) {
                rl_reveal_config.setVisibility(View.GONE);
            } else {
                rl_reveal_config.setVisibility(View.VISIBLE);
                setRevealMarkIcon(cn.dortemex.kf.R.string.icon_shop_old);
                tv_order_confirm_merge_delivery_add_address.setText(noInstallShop ? STR_TIPS_INSTALL_SHOP_EMPTY
                        : STR_TIPS_INSTALL_SHOP);
                tv_order_confirm_merge_delivery_add_address.setVisibility(View.VISIBLE);
                order_confirm_merge_delivery_add_address_select.setVisibility(noInstallShop ? View.GONE : View.VISIBLE);
                icon_address_reveal_right.setVisibility(!noInstallShop ? View.VISIBLE : View.GONE);
            }
        } else if (orderData.getAddress() != null && !StringUtils.isNullOrEmpty(orderData.getAddress().getConsignees())
                && !StringUtils.isNullOrEmpty(orderData.getAddress().getCellphone())) {
            rl_reveal_config.setVisibility(View.GONE);
        } else {
            rl_reveal_config.setVisibility(View.VISIBLE);
            setRevealMarkIcon(cn.dortemex.kf.R.string.location_location);
            tv_order_confirm_merge_delivery_add_address.setText("\u8bf7\u6dfb\u52a0\u6536\u8d27\u5730\u5740");
            tv_order_confirm_merge_delivery_add_address.setVisibility(View.VISIBLE);
        }
        // This check runs in both modes, so a missing consignee or phone always turns the contact
        // fields to the red prompt.
        if (orderData.getAddress() == null || StringUtils.isNullOrEmpty(orderData.getAddress().getConsignees())
                || StringUtils.isNullOrEmpty(orderData.getAddress().getCellphone())) {
            tv_order_confirm_merge_address_name_phone.setText("\u8bf7\u6dfb\u52a0\u6536\u8d27\u4eba\u4fe1\u606f");
            TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.ued_red6,
                    tv_order_confirm_merge_address_name_phone);
            tv_order_confirm_merge_address_name_phone.setVisibility(View.VISIBLE);
            tv_order_confirm_merge_address_contact_single.setText("\u8bf7\u6dfb\u52a0\u6536\u8d27\u4eba\u4fe1\u606f");
            TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.ued_red6,
                    tv_order_confirm_merge_address_contact_single);
            updateAddressNameView(true);
        }
    }

    /**
     * Null entries are skipped. An empty varargs array reports an error instead of doing nothing
     * silently.
     */
    private void setViewsVisible(boolean visible, View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
            return;
        }
        ExceptionBranchReporter.reportError(TextUtils.isEmpty(orderType) ? "\u4fdd\u517b" : orderType,
                "\u663e\u793a\u4e0e\u9690\u85cf:view\u4e3a\u7a7a", "");
    }

    /**
     * true shows the red add-contact prompt and clears the name and phone text. false restores the
     * owner label and the right arrow.
     */
    private void updateAddressNameView(boolean addContactNeeded) {
        if (addContactNeeded) {
            // INVISIBLE rather than GONE keeps the row width steady.
            tv_address_name_phone_icon_right.setVisibility(View.INVISIBLE);
            tv_order_confirm_merge_address_name_phone.setText("");
            icon_order_confirm_merge_address_name_edit.setVisibility(View.VISIBLE);
            tv_order_confirm_merge_address_name.setText("\u6dfb\u52a0\u6536\u8d27\u4eba\u4fe1\u606f");
            TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.ued_red6, tv_order_confirm_merge_address_name);
            tv_order_confirm_merge_address_name.setTextSize(2, 13.0f);
        } else {
            setViewsVisible(false, icon_order_confirm_merge_address_name_edit);
            setViewsVisible(true, tv_address_name_phone_icon_right);
            tv_order_confirm_merge_address_name.setText("\u8f66\u4e3b\u4fe1\u606f");
            tv_order_confirm_merge_address_name.setTextSize(2, 13.0f);
            TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.ued_blackblue9, tv_order_confirm_merge_address_name);
        }
    }

    private void initLocationPrompt() {
        locationPrompt = new LocationPromptHelper();
    }

    // Shows the icon font glyph left of the delivery text
    private void setRevealMarkIcon(int iconRes) {
        // Assumes the text view sits in a RelativeLayout. The RIGHT_OF rule places the text after
        // the glyph, and it is added on every call.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) tv_order_confirm_merge_delivery_add_address.getLayoutParams();
        icon_reveal_mark_v2.setVisibility(View.VISIBLE);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.icon_reveal_mark_v2);
        icon_reveal_mark_v2.setText(iconRes);
    }
}
