package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.BindView;

import scene.MaintenanceSceneListener;
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceOrderScenePackageBean;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.NewInstallService;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProductGifts;
import cn.DorteMex.Activity.OrderSubmit.maintenance.help.GiftNameHelper;
import cn.DorteMex.Activity.OrderSubmit.maintenance.tracker.MaintenanceTracker;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInstallProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackageItems;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.MaintenanceActivityReward;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.MaintenancePopupTipData;
import cn.DorteMex.android.R;
import cn.DorteMex.location.LocationManager;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.DorteMex.view.textview.IconFontTextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import locate.LocationListener;

import dialog.PayMethodDialog;
import dialog.PayMethodDialogImpl;

import tracking.PageTracker;

import contract.MaintenanceConfirmContract;

import action.MaintenanceActionListener;

@SuppressLint({"NonConstantResourceId"})
public class MaintenanceSceneOptionalFragment extends BaseOrderFragment<MaintenanceConfirmContract.Presenter> implements MaintenanceConfirmContract.View, View.OnClickListener, MaintenanceGoodsItemAdapter.OnProductClickListener, LocationListener, MaintenanceActionListener, MaintenanceSceneListener {
    private Dialog dialog;
    private PayMethodDialog locationHelper;
    private String locationTip;
    private boolean dataLoaded;
    private boolean isLocationRefresh;
    private MaintenanceActionListener dataListener;
    private MaintenancePopupTipData popupTipData;
    private boolean hasGenuineProduct;
    private int productCount;
    private boolean decimalPart;
    private String rawText;
    private int processType;
    private ConfirmMaintenanceOrderData orderData;
    private List<MaintenanceOrderScenePackageBean> scenePackages;

    private OrderConfirmUI orderConfirmUi;
    private boolean multiShopHidden;
    @BindView(R.id.ll_reward)
    public LinearLayout ll_reward;
    @BindView(R.id.ll_reward_desc)
    public LinearLayout ll_reward_desc;
    @BindView(R.id.ll_scene_package_free_service)
    View ll_scene_package_free_service;
    @BindView(R.id.ll_scene_package_gift)
    public LinearLayout ll_scene_package_gift;
    @BindView(R.id.tv_reward_activity_arrow_down)
    public TextView tv_reward_activity_arrow_down;
    @BindView(R.id.tv_reward_activity_count)
    public TextView tv_reward_activity_count;
    @BindView(R.id.tv_reward_title)
    public TextView tv_reward_title;
    @BindView(R.id.tv_scene_free_service_count)
    public TextView tv_scene_free_service_count;
    @BindView(R.id.tv_scene_free_service_name)
    public TextView tv_scene_free_service_name;
    @BindView(2131370813)
    public TextView txt_product_name;
    private String orderType;
    private MaintenanceTracker tracker;
    private final String tag;
    private List<String> packageNames;
    private List<String> installPackageNames;
    private List<NewOrderProduct> products;

    // These are the options passed to checkAndLocate. NONE is the one used on first init.
    private enum LocationOptionType {
        NONE,
        UPDATE_LOCATION,
        DISTANCE,
        ALL_STATUS
    }

    // Rebuilds the scene package section from orderData and scenePackages. It resets packageNames,
    // installPackageNames and products, then fills the package rows, the free service, rewards and
    // gifts.
    @Override
    public void refreshSceneData() {
        // When the context, core data or packages are missing, or the fragment is not added, this
        // reports and returns without touching any view or list. Earlier content stays as it was.
        if (mContext == null || orderData == null || orderData.getConfirmPackages() == null || !isAdded()) {
            // The order type is the report category, with a fixed default when it is empty.
            String str = TextUtils.isEmpty(orderType) ? "\u4fdd\u517b" : orderType;
            StringBuilder builder = android.support.v4.media.d_2.a("mContext\u4e3a\u7a7a:");
            builder.append(mContext == null);
            builder.append(",\u6838\u5fc3\u6570\u636e\u4e3a\u7a7a:");
            builder.append(orderData == null);
            builder.append(",\u5546\u54c1\u4fe1\u606f\u4e3a\u7a7a:");
            builder.append(orderData == null || orderData.getConfirmPackages() == null);
            builder.append(",\u9875\u9762\u4e0d\u5b58\u5728:");
            builder.append(!isAdded());
            ExceptionBranchReporter.report(str, "\u5546\u54c1\u6a21\u5757:\u9875\u9762\u4e0d\u5b58\u5728\u6216\u6838\u5fc3\u6570\u636e\u5f02\u5e38", builder.toString());
            return;
        }
        // These are cleared up front so that each refresh starts from empty rather than appending
        // to the last result.
        productCount = 0;
        List<ConfirmOrderPackages> confirmPackages = orderData.getConfirmPackages();
        ArrayList<FirmOrderDataItem> arrayList = new ArrayList<>();
        ArrayList<NewOrderProductGifts> arrayList2 = new ArrayList<>();
        packageNames.clear();
        installPackageNames.clear();
        products.clear();
        if (confirmPackages != null && !confirmPackages.isEmpty()) {
            int size = confirmPackages.size();
            for (int i10 = 0; i10 < size; i10++) {
                ConfirmOrderPackages confirmOrderPackages = confirmPackages.get(i10);
                if (confirmOrderPackages != null) {
                    List<ConfirmPackages> packages = confirmOrderPackages.getPackages();
                    // hashMap maps packageType to the first matching scene id. It is created per
                    // order package, so a type claimed in one order package is unclaimed again in
                    // the next.
                    HashMap hashMap = new HashMap();
                    HashMap hashMap2 = new HashMap();
                    if (packages != null && !packages.isEmpty()) {
                        int size2 = packages.size();
                        for (int i11 = 0; i11 < size2; i11++) {
                            ConfirmPackages confirmPackages2 = packages.get(i11);
                            if (confirmPackages2 != null) {
                                List<MaintenanceOrderScenePackageBean> list = scenePackages;
                                // Scene matching is skipped for "activityGift" packages and when
                                // no scene packages are set. Those cases fall through to the
                                // per-package naming below.
                                if (list != null && list.size() > 0 && !TextUtils.equals(confirmPackages2.packageType, "activityGift")) {
                                    for (MaintenanceOrderScenePackageBean maintenanceOrderScenePackageBean : scenePackages) {
                                        // A scene matches when its package list contains this
                                        // packageType. The type is mapped to the first matching
                                        // scene only, but every matching scene can add its name
                                        // once per order package.
                                        if (maintenanceOrderScenePackageBean != null && maintenanceOrderScenePackageBean.getPackages().contains(confirmPackages2.packageType)) {
                                            if (!hashMap.containsKey(confirmPackages2.packageType)) {
                                                hashMap.put(confirmPackages2.packageType, maintenanceOrderScenePackageBean.getMaintenanceScene().getSceneId());
                                            }
                                            // hashMap2 is keyed by scene id and is rebuilt for
                                            // each order package, so a scene name is added at most
                                            // once per order package. The same scene can still
                                            // appear again under a later order package.
                                            if (!hashMap2.containsKey(maintenanceOrderScenePackageBean.getMaintenanceScene().getSceneId())) {
                                                // When the order package's maint product type is
                                                // "4", the order package's own name is used instead
                                                // of the scene package name. This mirrors the
                                                // fallback below, except that an empty name is not
                                                // filtered here.
                                                if (TextUtils.equals("4", confirmOrderPackages.getMaintProductType())) {
                                                    packageNames.add(confirmOrderPackages.name);
                                                } else {
                                                    packageNames.add(maintenanceOrderScenePackageBean.getMaintenanceScene().getScenePackageName());
                                                }
                                                hashMap2.put(maintenanceOrderScenePackageBean.getMaintenanceScene().getSceneId(), true);
                                            }
                                        }
                                    }
                                }
                                // This is the fallback for package types no scene claimed. It is
                                // also reached when scenePackages is null or empty, because
                                // hashMap then stays empty. "activityGift" packages never add a
                                // name on either path.
                                if (!hashMap.containsKey(confirmPackages2.packageType) && !TextUtils.equals(confirmPackages2.packageType, "activityGift")) {
                                    if (TextUtils.equals("4", confirmOrderPackages.getMaintProductType()) && !StringUtils.isEmpty(confirmOrderPackages.name)) {
                                        packageNames.add(confirmOrderPackages.name);
                                    } else if (!TextUtils.isEmpty(confirmPackages2.packageName)) {
                                        packageNames.add(confirmPackages2.packageName);
                                    } else {
                                        // An empty string is still added so that every unclaimed
                                        // package contributes one entry to packageNames. For
                                        // example, two unclaimed packages with no names give ["",
                                        // ""].
                                        packageNames.add("");
                                    }
                                }
                                FirmOrderDataItem firmOrderDataItem = new FirmOrderDataItem();
                                ArrayList<NewOrderProduct> arrayList3 = new ArrayList<>();
                                ArrayList<NewInstallService> arrayList4 = new ArrayList<>();
                                firmOrderDataItem.setPackageType(confirmPackages2.getPackageType());
                                firmOrderDataItem.setPackageName(confirmPackages2.getPackageName());
                                List<ConfirmPackageItems> packageItems = confirmPackages2.getPackageItems();
                                if (packageItems != null && !packageItems.isEmpty()) {
                                    int size3 = packageItems.size();
                                    for (int i12 = 0; i12 < size3; i12++) {
                                        ConfirmPackageItems confirmPackageItems = packageItems.get(i12);
                                        if (confirmPackageItems != null) {
                                            List<ConfirmInstallProduct> products = confirmPackageItems.getProducts();
                                            if (products != null && !products.isEmpty()) {
                                                int size4 = products.size();
                                                for (int i13 = 0; i13 < size4; i13++) {
                                                    ConfirmInstallProduct confirmInstallProduct = products.get(i13);
                                                    if (confirmInstallProduct != null) {
                                                        NewOrderProduct newOrderProduct = new NewOrderProduct();
                                                        newOrderProduct.setDisplayName(confirmInstallProduct.getProductName());
                                                        newOrderProduct.setCount(confirmInstallProduct.getCount());
                                                        newOrderProduct.setPrice(confirmInstallProduct.getPrice() + "");
                                                        newOrderProduct.setImageUrl(confirmInstallProduct.getImageUrl());
                                                        newOrderProduct.setProductType(confirmInstallProduct.getProductType());
                                                        newOrderProduct.setOriginalPrice(confirmInstallProduct.getOriginalPrice() + "");
                                                        newOrderProduct.setMarketingPrice(confirmInstallProduct.getMarketingPrice() + "");
                                                        arrayList3.add(newOrderProduct);
                                                        // Products go both into this package's list and into
                                                        // the fragment-wide products list. The fragment-wide
                                                        // list was cleared at the start, so it holds only
                                                        // the result of this refresh.
                                                        this.products.add(newOrderProduct);
                                                        confirmInstallProduct.getCount();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                List<ConfirmInstallProduct> services = confirmPackages2.getServices();
                                if (services != null && services.size() > 0) {
                                    int size5 = services.size();
                                    for (int i14 = 0; i14 < size5; i14++) {
                                        ConfirmInstallProduct confirmInstallProduct2 = services.get(i14);
                                        if (confirmInstallProduct2 != null) {
                                            NewOrderProduct newOrderProduct2 = new NewOrderProduct();
                                            newOrderProduct2.setDisplayName(confirmInstallProduct2.getProductName());
                                            newOrderProduct2.setCount(confirmInstallProduct2.getCount());
                                            newOrderProduct2.setPrice(confirmInstallProduct2.getPrice() + "");
                                            newOrderProduct2.setImageUrl(confirmInstallProduct2.getImageUrl());
                                            newOrderProduct2.setProductType(confirmInstallProduct2.getProductType());
                                            newOrderProduct2.setOriginalPrice(confirmInstallProduct2.getOriginalPrice() + "");
                                            newOrderProduct2.setMarketingPrice(confirmInstallProduct2.getMarketingPrice() + "");
                                            arrayList3.add(newOrderProduct2);
                                            // This unqualified name is the local variable from the
                                            // loop above, not the field. It still holds the last
                                            // package item's product list when that branch ran, so
                                            // services are appended there rather than to
                                            // this.products.
                                            products.add(newOrderProduct2);
                                            confirmInstallProduct2.getCount();
                                        }
                                    }
                                }
                                List<ConfirmInstallProduct> installServices = confirmPackages2.getInstallServices();
                                if (installServices != null && !installServices.isEmpty()) {
                                    int size6 = installServices.size();
                                    for (int i15 = 0; i15 < size6; i15++) {
                                        ConfirmInstallProduct confirmInstallProduct3 = installServices.get(i15);
                                        if (confirmInstallProduct3 != null) {
                                            NewInstallService newInstallService = new NewInstallService();
                                            newInstallService.setDisplayName(confirmInstallProduct3.getProductName());
                                            newInstallService.setCount(confirmInstallProduct3.getCount());
                                            newInstallService.setPrice(confirmInstallProduct3.getPrice() + "");
                                            newInstallService.setImageUrl(confirmInstallProduct3.getImageUrl());
                                            newInstallService.setDescription(confirmInstallProduct3.getRemark());
                                            newInstallService.setProductType(confirmInstallProduct3.getProductType());
                                            newInstallService.setOriginalPrice(confirmInstallProduct3.getOriginalPrice() + "");
                                            newInstallService.setMarketingPrice(confirmInstallProduct3.getMarketingPrice() + "");
                                            arrayList4.add(newInstallService);
                                            confirmInstallProduct3.getCount();
                                        }
                                    }
                                }
                                List<ConfirmInstallProduct> installGifts = confirmPackages2.getInstallGifts();
                                if (installGifts != null && !installGifts.isEmpty()) {
                                    int size7 = installGifts.size();
                                    for (int i16 = 0; i16 < size7; i16++) {
                                        ConfirmInstallProduct confirmInstallProduct4 = installGifts.get(i16);
                                        if (confirmInstallProduct4 != null) {
                                            NewOrderProductGifts newOrderProductGifts = new NewOrderProductGifts();
                                            newOrderProductGifts.setDisplayName(confirmInstallProduct4.getProductName());
                                            newOrderProductGifts.setProductId(confirmInstallProduct4.getProductId());
                                            newOrderProductGifts.setCount(confirmInstallProduct4.getCount());
                                            newOrderProductGifts.setPrice(confirmInstallProduct4.getPrice() + "");
                                            newOrderProductGifts.setOriginalPrice(confirmInstallProduct4.getOriginalPrice() + "");
                                            newOrderProductGifts.setImageUrl(confirmInstallProduct4.getImageUrl());
                                            newOrderProductGifts.setProductType(confirmInstallProduct4.getProductType());
                                            newOrderProductGifts.setMarketingPrice(confirmInstallProduct4.getMarketingPrice() + "");
                                            arrayList2.add(newOrderProductGifts);
                                            confirmInstallProduct4.getCount();
                                        }
                                    }
                                }
                                // A package item is added only if it has at least one product,
                                // service or install service. A package holding only gifts adds
                                // nothing here, but its gifts still go into the shared gift list.
                                if (!arrayList3.isEmpty() || !arrayList4.isEmpty()) {
                                    firmOrderDataItem.setProducts(arrayList3);
                                    firmOrderDataItem.setInstallServices(arrayList4);
                                    arrayList.add(firmOrderDataItem);
                                }
                            }
                        }
                    }
                    // Gifts at order-package level are merged with the per-package install gifts
                    // into one list, arrayList2. That list later becomes a single gift section.
                    List<ConfirmInstallProduct> packageGifts = confirmOrderPackages.getPackageGifts();
                    for (ConfirmInstallProduct confirmInstallProduct5 : packageGifts) {
                        if (confirmInstallProduct5 != null) {
                            NewOrderProductGifts newOrderProductGifts2 = new NewOrderProductGifts();
                            newOrderProductGifts2.setDisplayName(confirmInstallProduct5.getProductName());
                            newOrderProductGifts2.setProductId(confirmInstallProduct5.getProductId());
                            newOrderProductGifts2.setCount(confirmInstallProduct5.getCount());
                            newOrderProductGifts2.setPrice(confirmInstallProduct5.getPrice() + "");
                            newOrderProductGifts2.setOriginalPrice(confirmInstallProduct5.getOriginalPrice() + "");
                            newOrderProductGifts2.setImageUrl(confirmInstallProduct5.getImageUrl());
                            newOrderProductGifts2.setProductType(confirmInstallProduct5.getProductType());
                            newOrderProductGifts2.setMarketingPrice(confirmInstallProduct5.getMarketingPrice() + "");
                            arrayList2.add(newOrderProductGifts2);
                            confirmInstallProduct5.getCount();
                        }
                    }
                    // Install package names are collected only when processType is 3 and the order
                    // package has a non-empty name.
                    if (processType == 3 && !TextUtils.isEmpty(confirmOrderPackages.getName())) {
                        installPackageNames.add(confirmOrderPackages.getName());
                    }
                }
            }
        }
        FirmOrderDataItem firmOrderDataItem2 = new FirmOrderDataItem();
        ArrayList<NewOrderProduct> arrayList5 = new ArrayList<>();
        List<ConfirmInstallProduct> commonInstallServicesList = orderData.getCommonInstallServicesList();
        int size8 = commonInstallServicesList.size();
        // the first common install service of type 1 is shown as the free service
        ConfirmInstallProduct confirmInstallProduct6 = null;
        int i17 = 0;
        while (true) {
            if (i17 >= size8) {
                break;
            }
            ConfirmInstallProduct confirmInstallProduct7 = commonInstallServicesList.get(i17);
            if (confirmInstallProduct7 != null && confirmInstallProduct7.getType() == 1) {
                confirmInstallProduct6 = confirmInstallProduct7;
                break;
            }
            i17++;
        }
        // The free service is appended after all package items, so it always follows them in the
        // item list and comes before the gift section.
        if (confirmInstallProduct6 != null) {
            firmOrderDataItem2.setPackageName(confirmInstallProduct6.getPackageName());
            NewOrderProduct newOrderProduct3 = new NewOrderProduct();
            newOrderProduct3.setDisplayName(confirmInstallProduct6.getProductName());
            newOrderProduct3.setCount(confirmInstallProduct6.getCount());
            newOrderProduct3.setPrice(confirmInstallProduct6.getPrice() + "");
            newOrderProduct3.setImageUrl(confirmInstallProduct6.getImageUrl());
            newOrderProduct3.setProductId(confirmInstallProduct6.getProductId());
            newOrderProduct3.setProductType(confirmInstallProduct6.getProductType());
            newOrderProduct3.setOriginalPrice(confirmInstallProduct6.getOriginalPrice() + "");
            newOrderProduct3.setMarketingPrice(confirmInstallProduct6.getMarketingPrice() + "");
            arrayList5.add(newOrderProduct3);
            firmOrderDataItem2.setProducts(arrayList5);
            arrayList.add(firmOrderDataItem2);
        }
        // The free-service row is shown or hidden on every refresh, so a previous refresh's value
        // cannot linger.
        if (confirmInstallProduct6 != null) {
            this.ll_scene_package_free_service.setVisibility(View.VISIBLE);
            this.tv_scene_free_service_name.setText(confirmInstallProduct6.getProductName());
            this.tv_scene_free_service_count.setText(android.support.v4.media.d_2.a("x").append(confirmInstallProduct6.getCount()).toString());
        } else {
            this.ll_scene_package_free_service.setVisibility(View.GONE);
        }
        if (orderData.getActivityRewardInfo() == null || orderData.getActivityRewardInfo().getActivityRewards() == null || orderData.getActivityRewardInfo().getActivityRewards().isEmpty()) {
            this.ll_reward.setVisibility(View.GONE);
        } else {
            this.ll_reward.setVisibility(View.VISIBLE);
            // Rewards with empty text are dropped. If every reward is empty, the section is hidden
            // even though the reward list itself is non-empty.
            ArrayList arrayList6 = new ArrayList();
            // arrayList7 is a second reference to the same list, captured by the click lambda
            // below. The popup shows the same non-empty rewards as the inline text.
            List arrayList7 = arrayList6;
            for (MaintenanceActivityReward maintenanceActivityReward : orderData.getActivityRewardInfo().getActivityRewards()) {
                if (!StringUtils.isEmpty(maintenanceActivityReward.getReward())) {
                    arrayList6.add(maintenanceActivityReward.getReward());
                }
            }
            if (arrayList6.isEmpty()) {
                this.ll_reward.setVisibility(View.GONE);
            } else {
                this.ll_reward.setVisibility(View.VISIBLE);
                this.tv_reward_title.setText(StringUtils.nullToEmpty(orderData.getActivityRewardInfo().getTitle()));
                // All rewards are joined into one inline text separated by the enumeration comma.
                // For example, "A" and "B" give "A、B".
                String join = String.join("\u3001", arrayList6);
                // Old children are removed first so that repeated refreshes do not stack reward
                // text views.
                this.ll_reward_desc.removeAllViews();
                TextView createInfoTextView = createInfoTextView(true, join);
                this.ll_reward_desc.addView(createInfoTextView);
                // The count and the expand arrow are shown only when there is more than one
                // reward. With a single reward, the joined text already shows everything.
                boolean z10 = arrayList6.size() > 1;
                this.tv_reward_activity_count.setVisibility(z10 ? View.VISIBLE : View.GONE);
                this.tv_reward_activity_count.setText(String.format("\u5171%s\u4e2a", Integer.valueOf(arrayList6.size())));
                this.tv_reward_activity_arrow_down.setVisibility(z10 ? View.VISIBLE : View.GONE);
                this.tv_reward_activity_arrow_down.setOnClickListener(view -> showRewardDescList(arrayList7, view));
            }
        }
        // Gift rows are cleared before the empty check, so a refresh with no gifts removes rows
        // left from an earlier refresh.
        this.ll_scene_package_gift.removeAllViews();
        if (!arrayList2.isEmpty()) {
            ArrayList<NewOrderProduct> arrayList8 = new ArrayList<>();
            FirmOrderDataItem firmOrderDataItem3 = new FirmOrderDataItem();
            // All gifts, from both install gifts and package gifts, become one trailing "gift"
            // order item placed after the free service.
            firmOrderDataItem3.setPackageName("\u8d60\u54c1");
            List arrayList9 = new ArrayList();
            int size9 = arrayList2.size();
            for (int i18 = 0; i18 < size9; i18++) {
                NewOrderProductGifts newOrderProductGifts3 = (NewOrderProductGifts) arrayList2.get(i18);
                if (newOrderProductGifts3 != null) {
                    NewOrderProduct newOrderProduct4 = new NewOrderProduct();
                    newOrderProduct4.setDisplayName(newOrderProductGifts3.getDisplayName());
                    newOrderProduct4.setCount(newOrderProductGifts3.getCount());
                    newOrderProduct4.setPrice(newOrderProductGifts3.getPrice() + "");
                    newOrderProduct4.setImageUrl(newOrderProductGifts3.getImageUrl());
                    newOrderProduct4.setProductId(newOrderProductGifts3.getProductId());
                    newOrderProduct4.setProductType(newOrderProductGifts3.getProductType());
                    newOrderProduct4.setOriginalPrice(newOrderProductGifts3.getOriginalPrice() + "");
                    newOrderProduct4.setMarketingPrice(newOrderProductGifts3.getMarketingPrice() + "");
                    arrayList8.add(newOrderProduct4);
                    // Product ids of the shown gifts are gathered for the single show-element
                    // tracking event fired after the loop.
                    arrayList9.add(newOrderProductGifts3.getProductId());
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_order_confirm_maintenance_scene_gift, null);
                    TextView textView = (TextView) inflate.findViewById(R.id.tv_scene_gift_name);
                    View findViewById = (TextView) inflate.findViewById(R.id.tv_gift_tag);
                    IconFontTextView iconFontTextView = (IconFontTextView) inflate.findViewById(R.id.tv_gift_arrow_down);
                    TextView textView2 = (TextView) inflate.findViewById(R.id.tv_scene_gift_count);
                    // Each row's listener captures its own gift and views, so tapping an arrow
                    // acts only on that row.
                    iconFontTextView.setOnClickListener(view2 -> MaintenanceSceneOptionalFragment.this.onGiftArrowClick(newOrderProductGifts3, iconFontTextView, textView, view2));
                    textView2.setText("x" + newOrderProductGifts3.getCount());
                    // Only the first gift row keeps its tag visible. Later rows use INVISIBLE
                    // rather than GONE so their layout stays aligned with the first.
                    if (i18 > 0) {
                        findViewById.setVisibility(View.INVISIBLE);
                    }
                    GiftNameHelper.bindName(textView, iconFontTextView, newOrderProductGifts3.getDisplayName(), true);
                    this.ll_scene_package_gift.addView(inflate);
                }
            }
            // The event fires once per refresh, and only when at least one gift exists.
            PageTracker.trackShowElement("gift_show", "a1.b561.c1310.showElement", "/placeOrder", arrayList9);
            firmOrderDataItem3.setProducts(arrayList8);
            arrayList.add(firmOrderDataItem3);
        }
        if (!hasGenuineProduct) {
            this.txt_product_name.setVisibility(View.VISIBLE);
        } else {
            this.txt_product_name.setVisibility(View.GONE);
        }
        // The product section is refreshed last, after all rows and lists above are rebuilt.
        refreshProductSection();
    }

    // Wires this fragment to the host activity when the activity is an OrderConfirmUI. Any other
    // context type fails on the cast. It also records whether a location already exists before any
    // location check runs.
    public void initFragmentState() {
        OrderConfirmUI orderConfirmUI = (OrderConfirmUI) this.mContext;
        orderConfirmUi = orderConfirmUI;
        if (orderConfirmUI != null) {
            orderConfirmUI.setTrieFragmentDialogListener(this);
        }
        dataListener = this;
        locationHelper = new PayMethodDialogImpl(getActivity());
        this.isLocationRefresh = LocationManager.getInstance().hasLocation();
        // NONE is passed here, so this first check does not request an update or a distance
        // display.
        checkAndLocate(LocationOptionType.NONE);
    }

    @Override
    public void onScenePageRefresh() {
        dismissLoadingDialog();
    }

    // Returns true only once data has been loaded, which is tracked through dataLoaded.
    public boolean isOptionalEnabled() {
        return this.dataLoaded;
    }

    // The title and the description must both be non-empty. Otherwise the case is reported with
    // both values, converting nulls to empty, and no dialog is shown.
    @Override
    public void showExplainDialog(String str, String str2) {
        if (StringUtils.isEmpty(str) || StringUtils.isEmpty(str2)) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(this.orderType) ? "\u4fdd\u517b" : this.orderType, "\u5546\u54c1\u5f39\u7a97\u8bf4\u660e\u670d:\u6807\u9898\u6216\u5185\u5bb9\u4e3a\u7a7a", android.support.v4.media.d_2.a("title:").append(StringUtils.nullToEmpty(str)).append(",description:").append(StringUtils.nullToEmpty(str2)).toString());
            return;
        }
        // The loading dialog is dismissed before the explanation appears so the two never overlap.
        dismissLoadingDialog();
        Dialog explainDialog = new ExplainSingleDialog.Builder(mContext, R.style.MMThemeCancelDialog, R.layout.explain_dialog_s).setContent(str, str2).create();
        this.dialog = explainDialog;
        // The dialog is kept in the field even when it is not shown. It is shown only while the
        // fragment is added, so it never shows on a detached fragment.
        if (explainDialog != null && isAdded()) {
            this.dialog.show();
        }
    }
}
