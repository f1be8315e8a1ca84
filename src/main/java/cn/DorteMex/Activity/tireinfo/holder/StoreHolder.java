/*
 * Fills a tire-detail store panel with a default shop, a city store count and an
 * install-timeliness tag, all fetched asynchronously when the holder is built. The constructor
 * calls initData, which, only when a stored preference flag equals "1", reads the location,
 * requests the default shop and requests the shop count. A successful default-shop reply binds the
 * shop, stores its services and then chains into loadInstallTime, which uses the shop id held by
 * the activity. The timeliness row depends both on the timeliness reply and on stockCount pushed
 * in through setStockCount, which may arrive in either order. Results go out through
 * StoreSyncListener and the inherited load-finished listener.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import cn.DorteMex.Activity.stores.view.ActivityTypeChecker;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.TirChoose.view.TireFreeInstallDialog;
import cn.DorteMex.Activity.stores.util.StoresViewUtil;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Activity.tireinfo.mvp.model.TireInfoFragmentModelImpl;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData;
import cn.DorteMex.domain.tireInfo.ProductDefaultShopData;
import cn.DorteMex.domain.tireInfo.ShopNumberData;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.util.Distance;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.SharePreferenceUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class StoreHolder extends BaseHolder {
    @BindView(R.id.tv_store_location_des)
    TextView mTvStoreLocationDes;
    @BindView(R.id.tv_store_city)
    TextView mTvStoreCity;
    @BindView(R.id.tv_store_number)
    TextView mTvStoreNumber;
    @BindView(R.id.ll_location_and_store_number)
    LinearLayout mLlLocationAndStoreNumber;
    @BindView(R.id.iv_store_icon)
    ImageView mIvStoreIcon;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.iv_store_type)
    TextView mTvStoreType;
    @BindView(R.id.iv_store_xing)
    ImageView mIvStoreXing;
    @BindView(R.id.iv_store_hu)
    ImageView mIvStoreHu;
    @BindView(R.id.iv_store_zhi)
    ImageView mIvStoreZhi;
    @BindView(R.id.iv_store_jian)
    ImageView mIvStoreJian;
    @BindView(R.id.tv_store_distance)
    TextView mTvStoreDistance;
    @BindView(R.id.ll_tire_info_store)
    LinearLayout mLlTireInfoStore;
    @BindView(R.id.ll_store_holder)
    LinearLayout mLlStoreHolder;

    private ImageLoaderUtil imageLoader;
    private String detailPageFlag;

    /**
     * Filled by loadLocation; services holds the default shop's service names joined with ";" and
     * is handed to onStoreClick.
     */
    private String locationProvince, locationCity, locationDistrict, locationStreet, services;

    @BindView(R.id.iv_tire_info_timeliness_des)
    TextView mTvTimelinessDes;
    @BindView(R.id.iv_tire_info_timeliness)
    ImageView mIvTireInfoTimeliness;
    @BindView(R.id.ll_tire_info_timeliness_root)
    LinearLayout mLlTimeLinessRoot;

    /**
     * -1 means "not received yet" for timelinessType, stockCount and limitCount; the type-0
     * visibility rule waits until both stockCount and limitCount are no longer -1.
     */
    private int timelinessType = -1;
    private String estimatedDate;
    private int stockCount = -1;
    private int limitCount = -1;

    /**
     * baseId and variantId form the product id sent to every request: "base|variant", or just the
     * base when variantId is empty.
     */
    private String baseId, variantId, categoryId, vehicleId, brandId;
    /**
     * Default shop from the last successful reply; show() reveals the holder only once this is
     * set.
     */
    private Shop shop;

    /**
     * Requests start at once through initData, so activity must be a TireInfoUI and fragment a
     * BaseRxFragment, or the casts in the loaders throw ClassCastException.
     */
    public StoreHolder(AppCompatActivity activity, Fragment fragment, String baseId, String variantId, String categoryId, String vehicleId, String brandId) {
        super(activity, fragment);
        this.baseId = baseId;
        this.variantId = variantId;
        this.categoryId = categoryId;
        this.vehicleId = vehicleId;
        this.brandId = brandId;
        initData();
    }

    private void loadLocation() {
        locationProvince = TuhuLocationSenario.getProvince(activity, "");
        locationCity = TuhuLocationSenario.getCity(activity, "");
        locationDistrict = TuhuLocationSenario.getDistrict(activity, "");
        locationStreet = TuhuLocationSenario.getStreet(activity, "");
    }

    private void loadServices() {
        // Example: baseId "A" with variantId "B" gives "A|B"; with an empty or null variantId it
        // gives "A".
        String pid = TextUtils.isEmpty(variantId) ? (baseId + "") : (baseId + "|" + variantId);
        // Success updates the store row and chains into loadInstallTime; failure and completion do
        // nothing here.
        new TireInfoFragmentModelImpl(activity).getProductDefaultShopByCity((BaseRxFragment) fragment,
                "" + pid,
                categoryId,
                vehicleId,
                brandId,
                new MaybeObserver<ProductDefaultShopData>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ProductDefaultShopData productDefaultShopData) {
                        // Replies that arrive after the activity starts finishing are dropped, so
                        // no views are touched on a closing screen.
                        if (activity != null && !activity.isFinishing()) {
                            if (productDefaultShopData != null && productDefaultShopData.isSuccessful()) {

                                shop = productDefaultShopData.getShop();
                                if (shop != null) {
                                    if (null != syncListener) {
                                        // The listener hears the shop id before bindShop fills the
                                        // views.
                                        syncListener.onShopLoaded(shop.getShopId());
                                    }

                                    // bindShop also writes the shop id into the activity, and
                                    // loadInstallTime below reads it from there, so this call must
                                    // come first.
                                    bindShop(shop);
                                }
                                List<String> list = productDefaultShopData.getServices();
                                if (list != null) {
                                    // Joins names with ";", e.g. ["a","b"] gives "a;b"; an empty
                                    // list gives "".
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i < list.size(); i++) {
                                        if (i > 0) {
                                            builder.append(";");
                                        }
                                        builder.append(list.get(i));
                                    }
                                    services = builder.toString();
                                }

                                // Runs even when no shop came back, in which case it uses whatever
                                // shop id the activity already holds.
                                loadInstallTime();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void loadStoreCount() {
        String pid = TextUtils.isEmpty(variantId) ? (baseId + "") : (baseId + "|" + variantId);
        new TireInfoFragmentModelImpl(activity).getShopNumber((BaseRxFragment) fragment, "" + pid, new MaybeObserver<ShopNumberData>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(ShopNumberData shopNumberData) {
                if (activity != null && !activity.isFinishing()) {
                    if (shopNumberData != null && shopNumberData.isSuccessful()) {
                        int shopCount = shopNumberData.getShopCount();
                        int shopStockCount = shopNumberData.getShopStockCount();
                        // The city is read fresh here rather than taken from the cached
                        // locationCity.
                        String city = TuhuLocationSenario.getCity(activity, "");

                        // The location-and-count row is hidden when there are no shops or the city
                        // is unknown.
                        if (shopCount <= 0 || TextUtils.isEmpty(city)) {
                            mLlLocationAndStoreNumber.setVisibility(View.GONE);
                        } else {
                            mLlLocationAndStoreNumber.setVisibility(View.VISIBLE);
                            mTvStoreCity.setText(city + "");
                            // The text takes one of two forms, depending on whether any shop
                            // reports stock.
                            if (shopStockCount > 0) {
                                String spanString = shopCount + ""
                                        + shopStockCount + "家门店有现货";
                                mTvStoreNumber.setText(spanString);
                            } else {
                                String spanString = shopCount + "";
                                mTvStoreNumber.setText(spanString);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // No finishing-activity check on this path; the row is simply hidden.
                mLlLocationAndStoreNumber.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    protected View createView() {
        View view = View.inflate(activity, R.layout.tire_info_install_store, null);
        return view;
    }

    @Override
    public void bindData(Object data) {
    }

    @Override
    public void show() {
        // Without a loaded shop the holder's visibility is left unchanged.
        if (null != shop) {
            mLlStoreHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stock may arrive before or after the timeliness reply; this re-applies the type-0 rule once
     * limitCount is known. Example: limit 4 with stock 6 hides the row, with stock 3 shows it.
     */
    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
        if (timelinessType == 0) {
            if (limitCount != -1 && this.stockCount != -1) {
                if (stockCount > limitCount) {
                    mLlTimeLinessRoot.setVisibility(View.GONE);
                } else {
                    mLlTimeLinessRoot.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    public void loadInstallTime() {
        String pid = TextUtils.isEmpty(this.variantId) ? (this.baseId + "") : (this.baseId + "|" + this.variantId);
        // Shop id comes from the activity, set by bindShop when a default shop was returned.
        String shopId = ((TireInfoUI) activity).getShopId();

        new TireInfoFragmentModelImpl(activity).getInstallEstimatedTimeByShop((BaseRxFragment) fragment, "" + pid, shopId, new MaybeObserver<InstallEstimatedTimeData>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(InstallEstimatedTimeData tireInfoEstimatedData) {
                if (activity != null && !activity.isFinishing()) {
                    if (tireInfoEstimatedData != null && tireInfoEstimatedData.isSuccessful()) {


                        // Stored so that setStockCount can re-apply the type-0 rule later.
                        timelinessType = tireInfoEstimatedData.getTimelinessType();
                        switch (timelinessType) {
                            case 0://install now, shown only while stock count is within the limit
                                limitCount = tireInfoEstimatedData.getLimitCount();
                                mIvTireInfoTimeliness.setImageResource(R.drawable.new_install_now_tag);
                                // If stockCount is still -1, the row keeps its current visibility
                                // until setStockCount supplies it.
                                if (stockCount != -1 && limitCount != -1) {
                                    if (stockCount > limitCount) {
                                        mLlTimeLinessRoot.setVisibility(View.GONE);
                                    } else {
                                        mLlTimeLinessRoot.setVisibility(View.VISIBLE);
                                        mIvTireInfoTimeliness.setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                            case 1://tomorrow
                                mLlTimeLinessRoot.setVisibility(View.VISIBLE);
                                mIvTireInfoTimeliness.setVisibility(View.VISIBLE);
                                mIvTireInfoTimeliness.setImageResource(R.drawable.tomorrow_arrive_tag);
                                break;
                            // Shows the row with text only and no tag icon; values outside 0-3
                            // leave the views unchanged.
                            case 2:
                                mLlTimeLinessRoot.setVisibility(View.VISIBLE);

                                mIvTireInfoTimeliness.setVisibility(View.GONE);
                                break;
                            case 3:

                                mLlTimeLinessRoot.setVisibility(View.VISIBLE);
                                mIvTireInfoTimeliness.setVisibility(View.VISIBLE);
                                mIvTireInfoTimeliness.setImageResource(R.drawable.today_arrival_detail);
                                break;
                        }

                        estimatedDate = tireInfoEstimatedData.getDateTime();
                        // An empty date or the literal text "null" hides the whole row, overriding
                        // what the switch set.
                        if (TextUtils.isEmpty(estimatedDate) || TextUtils.equals("null", estimatedDate)) {
                            mLlTimeLinessRoot.setVisibility(View.GONE);
                        } else {
                            mTvTimelinessDes.setText(estimatedDate);
                        }
                        if (null != loadFinishedListener) {
                            loadFinishedListener.onLoadFinished(true);
                        }

                    }
                }
                // Called on every success, even for an unsuccessful reply or a finishing activity,
                // so the listener may get -1 and null.
                if (syncListener != null) {
                    syncListener.onTimelinessLoaded(timelinessType, estimatedDate);
                }
            }

            @Override
            public void onError(Throwable e) {

                // Any error hides the whole holder and reports failure.
                mLlStoreHolder.setVisibility(View.GONE);
                if (null != loadFinishedListener) {
                    loadFinishedListener.onLoadFinished(false);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void initData() {
        imageLoader = ImageLoaderUtil.getInstance(activity);
        // This flag gates all loading; with any other value nothing is requested and the views
        // keep their inflated state.
        detailPageFlag = SharePreferenceUtil.getString(activity, "store_in_detail_page");
        if (TextUtils.equals("1", detailPageFlag)) {
            loadLocation();
            loadServices();
            loadStoreCount();
        }
    }

    /**
     * Shows the store row, publishes the shop id to the activity, loads only the first image, and
     * fills the name, address and distance.
     */
    public void bindShop(Shop shopEntityArrayList) {
        mLlTireInfoStore.setVisibility(View.VISIBLE);
        ((TireInfoUI) activity).setShopId(shopEntityArrayList.getShopId());

        ArrayList<String> imagesList = shopEntityArrayList.getImages();
        if (imagesList != null && imagesList.size() > 0) {
            imageLoader.loadImage(imagesList.get(0), mIvStoreIcon);
        }
        mTvStoreName.setText(shopEntityArrayList.getCarParName());
        mTvStoreLocationDes.setText(shopEntityArrayList.getAddress());

        // An empty distance text hides the distance view instead of showing a blank.
        String franceDisplay = Distance.getDistanceText(shopEntityArrayList.getLatBegin(), shopEntityArrayList.getLngBegin());
        if (TextUtils.isEmpty(franceDisplay)) {
            mTvStoreDistance.setVisibility(View.GONE);
        } else {
            mTvStoreDistance.setVisibility(View.VISIBLE);
            mTvStoreDistance.setText(franceDisplay + "");
        }

        // type drives both the label and the bit tests below; e.g. 0x98 has the 0x80, 0x10 and
        // 0x08 bits set, so all three badges show, while 0x20 shows none.
        int type = shopEntityArrayList.getShopType();
        if (shopEntityArrayList.isHideShopTypeLabel()) {
            mTvStoreType.setVisibility(View.GONE);
        } else {
            mTvStoreType.setVisibility(View.VISIBLE);
            ActivityTypeChecker.applyShopTypeTag(type, shopEntityArrayList.getShopClassification(), mTvStoreType);
        }
        // shop type bit flags decide which badge icons are shown
        if ((type & 0x80) == 0x80) {
            mIvStoreXing.setVisibility(View.VISIBLE);
        } else {
            mIvStoreXing.setVisibility(View.GONE);
        }
        if ((type & 0x10) == 0x10) {
            mIvStoreHu.setVisibility(View.VISIBLE);
        } else {
            mIvStoreHu.setVisibility(View.GONE);
        }
        if ((type & 0x08) == 0x08) {
            mIvStoreZhi.setVisibility(View.VISIBLE);
        } else {
            mIvStoreZhi.setVisibility(View.GONE);
        }
    }

    public void setSyncListener(StoreSyncListener syncListener) {
        this.syncListener = syncListener;
    }

    /**
     * May be null; every caller checks before use.
     */
    private StoreSyncListener syncListener;

    /**
     * Callbacks for the host: timeliness result, store-row click with the joined services, and the
     * loaded shop id.
     */
    public interface StoreSyncListener {

        void onTimelinessLoaded(int type, String date);

        void onStoreClick(String str);

        void onShopLoaded(String shopId);
    }


    @OnClick({R.id.ll_tire_info_timeliness_root, R.id.ll_tire_info_store})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Tapping the timeliness row opens a web dialog; tapping the store row forwards services
        // to the listener.
        switch (v.getId()) {
            case R.id.ll_tire_info_timeliness_root:

                // The dialog takes 0.6 of the screen and dismisses itself when cancelled.
                TireFreeInstallDialog dialog = new TireFreeInstallDialog.Builder(activity)
                        .setSizeScale(0.6f)
                        .setUrl("http://res.example/StaticPage/disclaimer/index.html")
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build();
                dialog.show();
                break;
            case R.id.ll_tire_info_store:
                if (null != syncListener) {
                    // services is null if no default shop reply with services has arrived.
                    syncListener.onStoreClick(services);
                }
                break;

        }
        // Tracking runs after handling, for both clickable views.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
