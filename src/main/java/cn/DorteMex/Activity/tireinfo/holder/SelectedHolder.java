/*
 * Renders the "selected" block of a tire detail screen: the car line, the chosen shop card, its
 * distance and delivery fee, the buy count, installment text, and an arrival-time tag.
 * loadSelectedStore starts the flow when a stored flag allows it. requestShopData then either
 * fetches a shop list and picks one through selectShopByType, or fetches one default shop and
 * shows it. Both paths end in loadInstallTime, which reads the shop id that showShopInfo wrote
 * into the TireInfoUI activity, so the activity must be a TireInfoUI. The fields arrivedType,
 * availableQuantity, stockCount and preSale let updateStageInfo and the install-time response
 * agree on whether the timeliness row shows, whichever arrives last. Results leave through the
 * sync, install-time, load-finished and click listeners.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Activity.tireinfo.api.CouponReceiver;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData;
import cn.DorteMex.domain.tireInfo.ShopTag;
import cn.DorteMex.domain.tireInfo.TireDefaultShopData;
import cn.DorteMex.domain.tireInfo.TireRecommendShopReq;
import cn.DorteMex.domain.tireInfo.TireShopInfoBean;
import cn.DorteMex.domain.tireInfo.TireShopReq;
import cn.DorteMex.domain.tireInfo.TireShopService;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.ImageLoader;

import com.core.android.widget.iconfont.IconFontTextView;

import io.reactivex.annotations.Nullable;

import java.util.List;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

/**
 * 已选
 */
public class SelectedHolder extends TireHolder {

    /**
     * Pushes shop and arrival data to the host; onArrivedInfoSync gets -1 and "" when the store
     * load is skipped, the default shop has no data, or the install-time request fails.
     */
    public interface StoreSyncListener {

        void onShopIdSync(String shopId);

        void onShopNameSync(String shopName);

        void onArrivedInfoSync(int arrivedType, String arrivedDesc);

    }

    /**
     * onSelectCarClick fires only for a car-info tap while priviRa is null; onInstallHintClick
     * receives semicolon-joined service ids, or null when the selected shop or its id list is
     * null.
     */
    public interface HolderClickListener {
        void onSelectCarClick();

        void onSelectedClick();

        void onInstallHintClick(String serviceIdString);
    }

    /**
     * onInstallTimeLoaded fires only from applyInstallTime in recommend mode with a valid index;
     * onInstallTimeRequested fires after every install-time response, and with false on error.
     */
    public interface InstallTimeListener {

        void onInstallTimeLoaded(InstallEstimatedTimeData installTime, int shopIndex);

        void onInstallTimeRequested(boolean installTimeSuccess);

    }

    /**
     * The car fields are rebuilt by updateCarInfo and never hold null: a missing or empty model
     * value becomes "".
     */
    private String carBaseInfo = "";

    private String tireSpec = "";

    private String carYear = "";

    private String tireId = "";

    private String tireBrandName = "";

    /**
     * Last data passed to applyInstallTime, kept even when no shop entry is tagged; returned by
     * getInstallTime.
     */
    private InstallEstimatedTimeData installTime;

    /**
     * -1 until an install-time response sets the server's arrival type; updateStageInfo compares
     * stock only when this is 0.
     */
    private int arrivedType = -1;

    /**
     * -1 means unknown; it is set only when the arrival type is 0.
     */
    private int availableQuantity = -1;


    // 是否预售
    private boolean preSale = false;

    /**
     * Null until the first install-time response and forwarded unchanged to onArrivedInfoSync, so
     * a skipped response passes on the previous value.
     */
    private String arrivedDesc;

    @BindView(R.id.ll_selected_root)
    LinearLayout llSelectedRoot;
    @BindView(R.id.tv_install_now_hint)
    TextView tvInstallNowHint;
    @BindView(R.id.ll_car_info)
    LinearLayout llCarInfo;
    @BindView(R.id.tv_carInfo)
    TextView tvCarInfo;
    @BindView(R.id.tv_unmatchCar)
    IconFontTextView tvUnmatchCar;
    @BindView(R.id.tv_selected)
    TextView tvSelected;

    @BindView(R.id.ll_tire_info_timeliness_root)
    LinearLayout llTireInfoTimelinessRoot;
    @BindView(R.id.iv_tire_info_timeliness)
    ImageView ivTireInfoTimeliness;
    @BindView(R.id.iv_tire_info_timeliness_des)
    TextView ivTireInfoTimelinessDes;

    @BindView(R.id.rl_tire_info_store_root)
    RelativeLayout rlTireInfoStoreRoot;
    @BindView(R.id.img_shopCover)
    ImageView imgShopCover;
    @BindView(R.id.tv_storeName)
    TextView tvStoreName;

    @BindView(R.id.tv_storeDistance)
    TextView tvStoreDistance;
    @BindView(R.id.tv_go)
    IconFontTextView tvGo;
    @BindView(R.id.tv_storeAddress)
    TextView tvStoreAddress;
    @BindView(R.id.tv_delivery_fee)
    TextView tvDeliveryFee;
    @BindView(R.id.ll_buy_count)
    LinearLayout llBuyCount;
    @BindView(R.id.tv_buyCount)
    TextView tvBuyCount;
    @BindView(R.id.ll_stage_info)
    LinearLayout llStageInfo;
    @BindView(R.id.tv_stagesInfo)
    TextView tvStagesInfo;
    @BindView(R.id.tv_mendian)
    TextView tvMendian;

    /**
     * Parsed with Integer.parseInt when non-empty, so it must be numeric text or the request
     * builder throws NumberFormatException. loadInstallTime does not read it; it uses the
     * activity's shop id.
     */
    private String shopId;

    private String storeInDetailFlag;

    private String price;

    /**
     * Filled only by the recommend request or setShopList; selectShopByType does nothing while it
     * is null or empty.
     */
    private List<TireDefaultShopData> shopList;

    /**
     * Last shop passed to showShopInfo, which can be null; the install-hint click reads its
     * services.
     */
    private TireDefaultShopData selectedShop;

    /**
     * Quantity sent in both shop requests; 0 until setProductNum is called.
     */
    private int productNum;

    /**
     * -1 until updateStageInfo supplies a count.
     */
    private int stockCount = -1;

    /**
     * Picks the shop request path, the tracking label of the store card, and whether
     * applyInstallTime tags shop list entries.
     */
    private boolean recommendShop;

    /**
     * Null means no car is chosen, which sends car-info taps to onSelectCarClick.
     */
    private PriviRaDetailModel priviRa;
    private String vehicleId;
    private String productId;
    private String activityId;
    private int promoType;

    /**
     * updateCarInfo runs here and writes to tvCarInfo, so the views must already be bound when the
     * superclass constructor returns.
     */
    public SelectedHolder(AppCompatActivity activity, Fragment fragment,
                          PriviRaDetailModel priviRaDetailModel, String productId,
                          String vehicleId, String shopId, String activityId,
                          boolean recommendShop,int promoType) {
        super(activity, fragment);
        this.priviRa = priviRaDetailModel;
        this.productId = productId;
        this.vehicleId = vehicleId;
        this.shopId = shopId;
        this.activityId = activityId;
        this.recommendShop = recommendShop;
        this.promoType = promoType;
        updateCarInfo(priviRaDetailModel);
    }

    @Override
    public View[] getTrackViews() {
        // Tags the two tracked views with item_key labels; the store card label follows
        // recommendShop.
        rootView.setTag(R.id.item_key, "已选");
        rlTireInfoStoreRoot.setTag(R.id.item_key, recommendShop ? "常去门店" : "已选门店");
        return new View[]{rootView, rlTireInfoStoreRoot};
    }

    @Override
    protected View createView() {
        // Inflated with no parent, so the caller attaches the returned view.
        return View.inflate(activity, R.layout.layout_selected_holder, null);
    }

    @Override
    public void bindData(Object o) {

    }

    @Override
    public void show() {
        // Only the outer container is made visible; inner sections keep the visibility their own
        // data set.
        llSelectedRoot.setVisibility(View.VISIBLE);
    }

    private InstallTimeListener installTimeListener;

    public void setInstallTimeListener(InstallTimeListener onInstallTimeListener) {
        this.installTimeListener = onInstallTimeListener;
    }

    /**
     * 加载已选门店
     */
    public void loadSelectedStore() {
        // Only the stored value "1" triggers a network load. Any other value, or none, reports
        // empty arrival info and onLoadFinished(false), the only path that passes false.
        this.storeInDetailFlag = SpUtil.getString(activity, "store_in_detail_page");
        if (TextUtils.equals("1", storeInDetailFlag)) {
            requestShopData();
            return;
        }
        if (storeSyncListener != null) {
            storeSyncListener.onArrivedInfoSync(-1,"");
        }
        if (loadFinishedListener != null) {
            loadFinishedListener.onLoadFinished(false);
        }
    }

    public void setPriviRa(PriviRaDetailModel mPriviRaDetailModel) {
        this.priviRa = mPriviRaDetailModel;
    }

    public void showUnmatchCar() {
        tvUnmatchCar.setText(activity.getResources().getString(R.string.message_unadapter_luntai));
        tvUnmatchCar.setVisibility(View.VISIBLE);
    }

    public TireDefaultShopData getSelectedShop() {
        return selectedShop;
    }

    public List<TireDefaultShopData> getShopList() {
        return shopList;
    }

    public InstallEstimatedTimeData getInstallTime() {
        return installTime;
    }

    /**
     * Recommend mode asks for a list of shops; otherwise it asks for one default shop with price
     * and quantity.
     */
    private void requestShopData() {
        // A new presenter is built for each call, and it is bound to the fragment's lifecycle only
        // through the BaseRxFragment passed below.
        CouponReceiver presenter = new CouponReceiver(activity);
        if (recommendShop) {
            TireRecommendShopReq req = new TireRecommendShopReq();
            req.setPid(productId);
            if (!StringUtils.isNullOrEmpty(shopId)) {
                req.setShopId(Integer.parseInt(shopId));
            }
            req.setPromoId(activityId);
            req.setPromoType(promoType);
            // productNum is read when the request is built, so setProductNum has to be called
            // first for the quantity to count.
            req.setQuantity(productNum);
            // With a fragment that is not a BaseRxFragment no request is sent and onLoadFinished
            // is never called on this path.
            if (fragment instanceof BaseRxFragment) {
                presenter.getShopInfos2(((BaseRxFragment) fragment), req,
                        new CommonMaybeObserver<Response<List<TireDefaultShopData>>>() {
                            @Override
                            protected void onResponse(@Nullable Response<List<TireDefaultShopData>> listResponse) {
                                // A null response keeps any earlier list; selectShopByType still
                                // runs and returns at once if the list is null or empty.
                                if (listResponse != null) {
                                    shopList = listResponse.getData();
                                }
                                // Prefers the entry of shop type 1, falling back to the first
                                // entry.
                                selectShopByType(1);
                                if (loadFinishedListener != null) {
                                    loadFinishedListener.onLoadFinished(true);
                                }
                            }
                        });
            }
        } else {
            TireShopReq req = new TireShopReq();
            req.setPid(productId);
            if (!StringUtils.isNullOrEmpty(shopId)) {
                req.setShopId(Integer.parseInt(shopId));
            }
            req.setActivityId(activityId);
            req.setQuantity(productNum);
            req.setPrice(StringUtils.toDouble(price));
            if (fragment instanceof BaseRxFragment) {
                presenter.getDefaultShop2(((BaseRxFragment) fragment), req,
                        new CommonMaybeObserver<Response<TireDefaultShopData>>() {
                            @Override
                            protected void onResponse(Response<TireDefaultShopData> shopResponse) {
                                // A null response, a finishing activity or presale stops before
                                // any view change, yet the host still gets onLoadFinished(true).
                                if (shopResponse == null || activity == null || activity.isFinishing() ||
                                        preSale) {
                                    if (loadFinishedListener != null) {
                                        loadFinishedListener.onLoadFinished(true);
                                    }
                                    return;
                                }
                                if (shopResponse.getData() != null) {
                                    showShopInfo(shopResponse.getData());
                                    // Index -1 makes applyInstallTime skip list tagging, since
                                    // this path has no list entry to tag.
                                    loadInstallTime(-1);
                                } else {
                                    // The server sent no shop, so arrival info is reset to -1 and
                                    // "" for the host.
                                    if (storeSyncListener != null) {
                                        storeSyncListener.onArrivedInfoSync(-1,"");
                                    }
                                }
                                if (loadFinishedListener != null) {
                                    loadFinishedListener.onLoadFinished(true);
                                }
                            }
                        });
            }
        }
    }

    private StoreSyncListener storeSyncListener;

    public void setStoreSyncListener(StoreSyncListener storeSyncListener) {
        this.storeSyncListener = storeSyncListener;
    }

    /**
     * Replaces the list and prefers the entry of shop type 4.
     */
    public void setShopList(List<TireDefaultShopData> tireShopList) {
        this.shopList = tireShopList;
        selectShopByType(4);
    }

    /**
     * Every non-null entry is unselected, then the last entry whose type matches wins. For types
     * 1, 4, 1 with shopType 1, index 0 is marked and then cleared, and index 2 ends up selected.
     * With no match, index 0 is selected and selectedShopIndex stays 0.
     */
    public void selectShopByType(int shopType) {
        if (shopList == null || shopList.isEmpty()) {
            return;
        }
        TireDefaultShopData selectedShop = null;
        int selectedShopIndex = 0;
        for (int j = 0; j < shopList.size(); j++) {
            TireDefaultShopData temp = shopList.get(j);
            if (temp == null) {
                continue;
            }
            temp.setSelected(false);
            if (temp.getShopType() == shopType) {
                if (selectedShop != null) {
                    selectedShop.setSelected(false);
                }
                selectedShopIndex = j;
                selectedShop = temp;
                temp.setSelected(true);
            }
        }
        if (selectedShop == null) {
            selectedShop = shopList.get(0);
            selectedShop.setSelected(true);
        }
        // showShopInfo must come first: it writes the shop id into the activity, which
        // loadInstallTime reads.
        showShopInfo(selectedShop);
        loadInstallTime(selectedShopIndex);
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void performSelectedClick() {
        // Runs the root case of onViewClicked, which calls onSelectedClick.
        llSelectedRoot.performClick();
    }

    public boolean isInstallHintVisible() {
        // True until hideInstallHint runs; nothing in this class sets it back.
        return installHintVisible;
    }

    public void updateStageInfo(int stockCount, String fenqiInfo, boolean showBuyCount) {
        // Re-checks the timeliness row only for arrival type 0 with both counts known. With 2
        // available, a stock of 4 hides the row, while a stock of 2 shows it unless presale is on.
        SelectedHolder.this.stockCount = stockCount;
        if (arrivedType == 0 && availableQuantity != -1 && stockCount != -1) {
            if (stockCount > availableQuantity) {
                llTireInfoTimelinessRoot.setVisibility(View.GONE);
            } else {
                if (!preSale) {
                    llTireInfoTimelinessRoot.setVisibility(View.VISIBLE);
                }
            }
        }
        // The buy count is only ever shown here; passing false leaves its earlier visibility.
        if (showBuyCount) {
            tvBuyCount.setText(stockCount + "件");
            llBuyCount.setVisibility(View.VISIBLE);
        }
        // Installment text shows when non-empty and hides otherwise.
        if (!TextUtils.isEmpty(fenqiInfo)) {
            tvStagesInfo.setText(fenqiInfo);
            llStageInfo.setVisibility(View.VISIBLE);
        } else {
            llStageInfo.setVisibility(View.GONE);
        }
    }

    public void setPreSale(boolean preSale) {
        // True hides the timeliness row and store card, and also blocks later install-time and
        // default-shop responses; false does not show them again.
        this.preSale = preSale;
        if (preSale) {
            llTireInfoTimelinessRoot.setVisibility(View.GONE);
            rlTireInfoStoreRoot.setVisibility(View.GONE);
        }
    }

    /**
     * The brand name, when present, takes the place of spec and year. Base A, spec B and year C
     * give "A B C"; with brand D the result is "A D".
     */
    public void updateCarInfo(PriviRaDetailModel carModel) {
        if (carModel != null) {
            carBaseInfo = StringUtils.getCarDisplayName(carModel);
            if (!TextUtils.isEmpty(carModel.getPaiLiang())) {
                tireSpec = carModel.getPaiLiang();
            } else {
                tireSpec = "";
            }
            if (!TextUtils.isEmpty(carModel.getNian())) {
                carYear = carModel.getNian();
            } else {
                carYear = "";
            }
            if (!TextUtils.isEmpty(carModel.getTID())) {
                tireId = carModel.getTID();
            } else {
                tireId = "";
            }
            if (!TextUtils.isEmpty(carModel.getLiYangName())) {
                tireBrandName = carModel.getLiYangName();
            } else {
                tireBrandName = "";
            }
            String carInfo = "";
            if (TextUtils.isEmpty(tireBrandName)) {
                // With all parts empty this yields "  ", which the check below treats as empty,
                // so the red prompt is shown.
                carInfo = carBaseInfo + " " + tireSpec + " " + carYear;
            } else {
                carInfo = carBaseInfo + " " + tireBrandName;
            }
            // Trimming makes a text of only spaces count as empty, which switches to the prompt
            // string in the second color.
            if (!TextUtils.isEmpty(carInfo.trim())) {
                tvCarInfo.setText(carInfo);
                tvCarInfo.setTextColor(Color.parseColor("#333333"));
            } else {
                tvCarInfo.setText(activity.getResources().getString(R.string.complete_car_info));
                tvCarInfo.setTextColor(Color.parseColor("#DF3348"));
            }
        } else {
            // A null model clears every car field and shows the completion prompt.
            tireBrandName = "";
            tireId = "";
            carYear = "";
            tireSpec = "";
            carBaseInfo = "";
            tvCarInfo.setText(activity.getResources().getString(R.string.complete_car_info));
            tvCarInfo.setTextColor(Color.parseColor("#DF3348"));
        }
    }

    /**
     * Checked by each install-time response before it shows the hint text.
     */
    private boolean installHintVisible = true;

    public void showShopInfo(TireDefaultShopData shop) {
        // Stored before the null check, so a null shop also clears the selection the install-hint
        // click reads.
        this.selectedShop = shop;
        if (shop != null) {
            // A non-empty shop message is shown through NotifyMsgHelper each time this shop is
            // displayed.
            if (!StringUtils.isNullOrEmpty(shop.getMessage())) {
                NotifyMsgHelper.show(activity, selectedShop.getMessage(), true);
            }
            TireShopInfoBean shopInfo = shop.getShopInfo();
            if (shopInfo != null) {
                rlTireInfoStoreRoot.setVisibility(View.VISIBLE);
                ((TireInfoUI) activity).setShopId(String.valueOf(shopInfo.getShopId()));
                ImageLoader.with(activity).displayImage(R.drawable.appoint_loading_failed, shopInfo.getImageUrl(), imgShopCover);
                tvStoreName.setText(shopInfo.getShopName());
                tvStoreAddress.setText(shopInfo.getAddress());
                if (storeSyncListener != null) {
                    storeSyncListener.onShopIdSync(String.valueOf(shopInfo.getShopId()));
                }
            } else {
                // Without shop info the card is hidden, but distance and fee below are still
                // updated.
                rlTireInfoStoreRoot.setVisibility(View.GONE);
            }
            String distance = shop.getDistance();
            if (StringUtils.isNullOrEmpty(distance)) {
                tvStoreDistance.setVisibility(View.GONE);
            } else {
                tvStoreDistance.setVisibility(View.VISIBLE);
                // The value gets a "km" suffix, so it is expected without a unit.
                tvStoreDistance.setText(distance + "km");
            }
            Double deliveryFee = shop.getDeliveryFee();
            // A null fee hides the fee text. A fee of zero or less shows the free-delivery badge,
            // so the final else branch runs only for a null fee or NaN.
            if (deliveryFee != null && deliveryFee <= 0) {
                tvDeliveryFee.setText(R.string.free_delivery_fee);
                tvDeliveryFee.setTextColor(0xFFFFFFFF);
                tvDeliveryFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                tvDeliveryFee.setBackgroundResource(R.drawable.shape_gradient_f1627e_to_df3348_radius_2);
                tvDeliveryFee.setVisibility(View.VISIBLE);
            } else if (deliveryFee != null && deliveryFee > 0) {
                // Double concatenation prints Double.toString, so a fee of 25 shows as "运费
                // ¥25.0/条".
                tvDeliveryFee.setText("运费 ¥" + deliveryFee + "/条");
                tvDeliveryFee.setTextColor(Color.parseColor("#666666"));
                tvDeliveryFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvDeliveryFee.setBackground(null);
                tvDeliveryFee.setVisibility(View.VISIBLE);
            } else {
                tvDeliveryFee.setVisibility(View.GONE);
            }
        } else {
            rlTireInfoStoreRoot.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for the three bound views, told apart by view id.
     */
    @OnClick({R.id.ll_selected_root, R.id.ll_car_info, R.id.tv_install_now_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_car_info:
                // With no car chosen and a listener set, this asks for car selection and returns;
                // otherwise it falls through to onSelectedClick.
                if (priviRa == null) {
                    if (holderClickListener != null) {
                        holderClickListener.onSelectCarClick();
                        return;
                    }
                }
                if (holderClickListener != null) {
                    holderClickListener.onSelectedClick();
                }
                break;
            case R.id.tv_install_now_hint:
                // Stays null when no shop is selected or the shop has no service id list; an empty
                // list gives "".
                String serviceIdStr = null;
                if (selectedShop != null) {
                    TireShopService ts = null;
                    List<TireShopService> tireServices = selectedShop.getTireServices();
                    if (tireServices != null && !tireServices.isEmpty()) {
                        for (int i = 0; i < tireServices.size(); i++) {
                            TireShopService tireShopService = tireServices.get(i);
                            // Only the first non-null service of type 1 is taken.
                            if (tireShopService != null && tireShopService.getServiceType() == 1) {
                                ts = tireShopService;
                                break;
                            }
                        }
                    }
                    List<String> serviceIds = selectedShop.getServiceIds();
                    if (serviceIds != null) {
                        if (ts != null) {
                            // The type-1 service's id is dropped from the list returned by
                            // getServiceIds before joining.
                            serviceIds.remove(ts.getServiceId());
                        }
                        StringBuilder serviceIdBuilder = new StringBuilder();
                        // Ids are joined with ";" and no trailing separator, so the remaining ids
                        // a and c give "a;c".
                        for (int i = 0; i < serviceIds.size(); i++) {
                            if (i > 0) {
                                serviceIdBuilder.append(";");
                            }
                            serviceIdBuilder.append(serviceIds.get(i));
                        }
                        serviceIdStr = serviceIdBuilder.toString();
                    }
                }
                if (holderClickListener != null) {
                    holderClickListener.onInstallHintClick(serviceIdStr);
                }
                break;
            case R.id.ll_selected_root:
                if (holderClickListener != null) {
                    holderClickListener.onSelectedClick();
                }
                break;
        }
    }

    public void hideInstallHint() {
        // Also stops later install-time responses from showing the hint again.
        installHintVisible = false;
        tvInstallNowHint.setVisibility(View.GONE);
    }

    private HolderClickListener holderClickListener;

    public void setHolderClickListener(HolderClickListener onHolderClickListener) {
        this.holderClickListener = onHolderClickListener;
    }

    /**
     * 加载到货时效
     */
    public void loadInstallTime(final int shopIndex) {
        // Without a BaseRxFragment no request is sent, and neither listener hears of it.
        if (fragment instanceof BaseRxFragment) {
            CouponReceiver presenter = new CouponReceiver(activity);
            // The activity's shop id comes from the last showShopInfo, not from the shopId field.
            String shopId = ((TireInfoUI) activity).getShopId();
            presenter.getInstallEstimatedTime2(((BaseRxFragment) fragment), productId, shopId, new CommonMaybeObserver<Response<InstallEstimatedTimeData>>() {
                @Override
                protected void onResponse(@io.reactivex.annotations.Nullable Response<InstallEstimatedTimeData> response) {
                    // Views change only when attached, with data and not presale; the listeners
                    // below are told either way.
                    if (isAttached() && response != null && response.getData() != null && !preSale) {
                        InstallEstimatedTimeData data = response.getData();
                        // Runs before the view updates so the host sees the tagged list entry
                        // first.
                        applyInstallTime(data, shopIndex);
                        if (data != null) {
                            String shopSwitchDesc = data.getShopSwitchDesc();
                            // The hint shows only for a non-empty description while it has not
                            // been hidden; any other case hides it.
                            if (!StringUtils.isNullOrEmpty(shopSwitchDesc) && installHintVisible) {
                                if (installHintVisible) {
                                    tvInstallNowHint.setText(shopSwitchDesc);
                                    tvInstallNowHint.setVisibility(View.VISIBLE);
                                }
                            } else {
                                tvInstallNowHint.setVisibility(View.GONE);
                            }
                            // Types 1, 3 and 4 show the row with their icon, and 2 shows it
                            // without one. Other values leave the row as it was, though the
                            // empty-description check below can still hide it.
                            arrivedType = data.getShowArrivedType();
                            switch (arrivedType) {
                                case 0:
                                    availableQuantity = data.getAvailableQuantity();
                                    ivTireInfoTimeliness.setImageResource(R.drawable.new_install_now_tag);
                                    // With 4 available, a stock of 2 shows the row and a stock of
                                    // 6 hides it. With stock still -1 the row is left for
                                    // updateStageInfo to decide.
                                    if (stockCount != -1 && availableQuantity != -1) {
                                        if (stockCount > availableQuantity) {
                                            llTireInfoTimelinessRoot.setVisibility(View.GONE);
                                        } else {
                                            llTireInfoTimelinessRoot.setVisibility(View.VISIBLE);
                                            ivTireInfoTimeliness.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    break;
                                case 1: // 明日到货
                                    llTireInfoTimelinessRoot.setVisibility(View.VISIBLE);
                                    ivTireInfoTimeliness.setVisibility(View.VISIBLE);
                                    ivTireInfoTimeliness.setImageResource(R.drawable.tomorrow_arrive_tag);
                                    break;
                                case 3: // 今日到货
                                    llTireInfoTimelinessRoot.setVisibility(View.VISIBLE);
                                    ivTireInfoTimeliness.setVisibility(View.VISIBLE);
                                    ivTireInfoTimeliness.setImageResource(R.drawable.today_arrival_detail);
                                    break;
                                case 4: // 先预定后发货
                                    llTireInfoTimelinessRoot.setVisibility(View.VISIBLE);
                                    ivTireInfoTimeliness.setVisibility(View.VISIBLE);
                                    ivTireInfoTimeliness.setImageResource(R.drawable.img_predetermine);
                                    break;
                                case 2:
                                    llTireInfoTimelinessRoot.setVisibility(View.VISIBLE);
                                    ivTireInfoTimeliness.setVisibility(View.GONE);
                                    break;
                            }
                            arrivedDesc = data.getShowArrivedDesc();
                            // An empty or literal "null" description hides the row whatever the
                            // type.
                            if (TextUtils.isEmpty(arrivedDesc) || TextUtils.equals("null", arrivedDesc)) {
                                llTireInfoTimelinessRoot.setVisibility(View.GONE);
                            } else {
                                ivTireInfoTimelinessDes.setText(arrivedDesc);
                            }
                        }
                    }
                    if (installTimeListener != null) {
                        // True whenever data arrived, even if the views were skipped for presale
                        // or detachment.
                        installTimeListener.onInstallTimeRequested(response != null && response.getData() != null);
                    }
                    if (storeSyncListener != null) {
                        storeSyncListener.onArrivedInfoSync(arrivedType,arrivedDesc);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // arrivedType and arrivedDesc are not reset here; only the host is told -1 and
                    // "".
                    if (installTimeListener != null) {
                        installTimeListener.onInstallTimeRequested(false);
                    }
                    if (storeSyncListener != null) {
                        storeSyncListener.onArrivedInfoSync(-1,"");
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    public void applyInstallTime(InstallEstimatedTimeData installTime, int shopIndex) {
        // Always stored first, so getInstallTime reflects the latest response even when tagging is
        // skipped below.
        this.installTime = installTime;
        if (!recommendShop) {
            return;
        }
        // The default-shop path passes -1, and any index outside the list also skips tagging.
        if (shopList == null || shopList.isEmpty() || shopIndex >= shopList.size() ||
                shopIndex <= -1) {
            return;
        }
        TireDefaultShopData shopData = shopList.get(shopIndex);
        if (shopData == null || installTime == null) {
            return;
        }
        // Copies available quantity, arrival description, arrival type and switch text into a new
        // ShopTag on the list entry, then reports the index to the listener.
        ShopTag shopTag = new ShopTag();
        shopTag.setAvailableQuantity(installTime.getAvailableQuantity());
        shopTag.setTagDesc(installTime.getShowArrivedDesc());
        shopTag.setTagType(installTime.getShowArrivedType());
        shopTag.setShopSwitchDesc(installTime.getShopSwitchDesc());
        shopData.setShopTag(shopTag);
        if (installTimeListener != null) {
            installTimeListener.onInstallTimeLoaded(this.installTime, shopIndex);
        }
    }
}
