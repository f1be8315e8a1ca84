/*
 * Shows the bottom card for one shop on the map screen and handles taps on it. onCreateView reads
 * the shop and service type from the arguments and parses the cached device location and the
 * shop's coordinates. It then looks up the views, binds the name, address, distance, badges and
 * rating, and lets updateServiceVisibility decide which blocks the current service type shows. For
 * service type 7 it also fetches a product list through Retrofit and RxJava and shows it in a
 * RecyclerView with at most two visible rows. Taps open the shop detail, either as a web page or
 * through the router, or start Baidu navigation, falling back to any app that handles a geo URI.
 */
package cn.DorteMex.Activity.stores.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.DistanceFormatter;
import app.address.RetrofitServiceHelper;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.stores.detail.widget.HorizontalDividerItemDecoration;
import cn.DorteMex.Activity.stores.map.adapter.BeautifyProductAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.ShopBaseInfo;
import cn.DorteMex.domain.map.MapBeautifyBean;
import cn.DorteMex.domain.map.MapBeautifyData;
import cn.DorteMex.domain.map.MapBeautifyProduct;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.DistanceUtil;
import cn.DorteMex.util.ImageLoader;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.DorteMex.util.DensityUtil;
import cn.dortemex.baseutility.util.LocationCache;
import score.ShopViewHelper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.StoreService;

/**
 * Description: 地图主页店铺地图样式
 */

@SuppressLint("ValidFragment")
public class MapV2ShopFragment extends Base2Fragment implements View.OnClickListener {
    /**
     * Shop position as (latitude, longitude), parsed once in initLocations; it stays null if the
     * shop has no coordinates or they fail to parse, and then the navigation tap only shows a
     * toast.
     */
    private LatLng shopLocation;
    /**
     * Device position parsed from LocationCache; like shopLocation it is only filled while still
     * null, so a later call to initLocations does not overwrite it.
     */
    private LatLng currentLocation;
    /**
     * Host activity, set in onAttach; it is used as the context for dp conversion, navigation and
     * toasts, so those calls need the fragment to be attached.
     */
    private MapUIV2 mapActivity;
    private PriviRaDetailModel priviRaModel;
    private ShopBaseInfo shopInfo;
    private ImageView bottomIcon, openingSoonIcon, starIcon, tigerIcon, directIcon, liveOpenIcon;
    private TextView nameView, labelView, levelView, addressView, distanceView, totalOrdersView, orderCountView, scoreView, evaluationsView,
            tireStatusLeftView, tireStatusRightView, byStatusLeftView, byStatusRightView, workStatsView, beautifyAddressView, beautifyDistanceView;
    private View bottomDetailView, dividerView, statusView, xhzStatusMark;
    private LinearLayout xhzMarkLayout, navigationLayout;
    private RelativeLayout imageLayout, addressLayout, navigationContainer;
    private String intoType;
    /**
     * Read from the "serviceType" argument and 0 when absent; it chooses the badge, rating and
     * layout blocks, and only the value 7 triggers the product request.
     */
    private int serviceType = 0;
    private String currentLatitude;
    private String currentLongitude;
    private RecyclerView servicesList;
    /**
     * When true, openShopDetail adds serviceId and the same flag to the detail bundle and skips
     * the navigation that uses request code 110.
     */
    private boolean fromSilun;
    private String serviceId;

    // 经纬度格式   纬度，经度
    private String buildGeoUri(LatLng startPoint, LatLng baiduPoint) {
        // Reflects the Baidu point through the original one: start*2 - baidu equals start - (baidu
        // - start), so the result is offset by the same amount as the converter's shift but in the
        // opposite direction. Example: start latitude 30.000 and baidu latitude 30.005 give
        // 29.995.
        final double longitude = startPoint.longitude * 2 - baiduPoint.longitude;
        final double latitude = startPoint.latitude * 2 - baiduPoint.latitude;
        // Emits "geo:latitude,longitude", with latitude first as the comment above the method
        // says.
        return "geo:" + latitude + "," + longitude;
    }

    @SuppressLint("AutoDispose")
    private void loadBeautifyData() {
        // Both guards make this a no-op unless a shop was passed and the card is in service type
        // 7, the only type whose layout shows servicesList.
        if (shopInfo == null) return;
        if (serviceType != 7) return;
        HashMap<String, String> urlHeader = new HashMap<>();
        urlHeader.put("shopId", shopInfo.getShopId());
        // loadPriviRa runs just before this method in onCreateView, so the current car is already
        // known when it exists; without one the request is sent with only shopId.
        if (priviRaModel != null) {
            urlHeader.put("vehicleId", priviRaModel.getVehicleID());
        }
        RetrofitServiceHelper.createServiceWith(urlHeader, "categoryId", serviceId, 1, StoreService.class)
                .getMapBeautifyData(urlHeader)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(getActivity())).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MapBeautifyData>() {
                    @Override
                    protected void onResponse(boolean success, MapBeautifyData data) {
                        // A failed response is ignored, so the list keeps whatever the layout
                        // showed before; a null body is skipped the same way.
                        if (!success) {
                            return;
                        }
                        try {
                            if (data != null) {
                                showBeautifyProducts(data);
                            }
                        } catch (Exception e) {
                            // Any exception thrown while building the list is reported and
                            // swallowed so that it cannot crash the main thread.
                            DTReportAPI.reportException(e, null);
                            e.getMessage();
                        }
                    }
                });
    }

    private void readArguments() {
        // Missing keys fall back to Bundle defaults: serviceType 0, fromSilun false, and null for
        // the shop and both strings.
        Bundle bundle = getArguments();
        if (bundle != null) {
            shopInfo = (ShopBaseInfo) bundle.getSerializable("shop");
            serviceType = bundle.getInt("serviceType");
            intoType = bundle.getString("intoType");
            fromSilun = bundle.getBoolean("ifFromSilun");
            serviceId = bundle.getString("serviceId");
        }
        // The cached location is copied even when there are no arguments.
        currentLatitude = LocationCache.getLatitude();
        currentLongitude = LocationCache.getLongitude();
    }

    /**
     * The result may stay null; loadBeautifyData checks for that before adding vehicleId.
     */
    private void loadPriviRa() {
        priviRaModel = ModelsManager.getInstance().getCurrentCar();
        if (priviRaModel == null) {
            priviRaModel = ModelsManager.getInstance().getCurrentCar();
        }
    }

    private void initLocations() {
        try {
            // Both points are built only from non-empty strings; a value that does not parse
            // throws NumberFormatException, which is reported below and leaves that point null.
            if (currentLocation == null) {
                String latitude = LocationCache.getLatitude();
                String longitude = LocationCache.getLongitude();
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    // LatLng takes latitude first, so the two cached strings are passed in that
                    // order even though they are read as separate values.
                    currentLocation = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                }
            }
            if (shopLocation == null && shopInfo != null) {
                String longitude = shopInfo.getLongitude();
                String latitude = shopInfo.getLatitude();
                if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                    shopLocation = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                }
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        } catch (Throwable throwable) {
            DTReportAPI.reportException(throwable, null);
            throwable.getMessage();
        }
    }

    private void bindShopInfo() {
        // Needs initView to have run first, since every view field used here is assigned there.
        if (shopInfo == null) return;
        String carParName = shopInfo.getCarparName();
        if (!TextUtils.isEmpty(carParName)) {
            nameView.setText(carParName);
        } else {
            nameView.setText("");
        }
        String address = shopInfo.getAddress();
        if (!TextUtils.isEmpty(address)) {
            addressView.setText(address);
            beautifyAddressView.setText(address);
        }
        // An empty distance string shows a double dash in both the navigation block and the
        // beautify block; otherwise both are formatted with a "km" unit.
        String shopDistance = DistanceUtil.getDistance(shopInfo.getLongitude(), shopInfo.getLatitude());
        if (TextUtils.isEmpty(shopDistance)) {
            distanceView.setText("— —");
            beautifyDistanceView.setText("— —");
        } else {
            DistanceFormatter.format(shopDistance, "km", distanceView);
            DistanceFormatter.format(shopDistance, "km", beautifyDistanceView);
        }
        // The live icon shows only when business status is 0 and openLive is non-zero; status 1
        // shows the opening-soon icon instead.
        liveOpenIcon.setVisibility(shopInfo.getBusinessStatus() == 0 && shopInfo.getOpenLive() != 0 ? View.VISIBLE : View.GONE);
        // The bottom image always loads the loading-failed drawable at 100 by 100, whatever the
        // shop is.
        ImageLoader.with(getContext())
                .loadImage(cn.DorteMex.android.R.drawable.appoint_loading_failed,
                        null, bottomIcon, 100, 100);
        if (1 == shopInfo.getBusinessStatus()) {
            openingSoonIcon.setVisibility(View.VISIBLE);
        } else {
            openingSoonIcon.setVisibility(View.GONE);
        }
        int adminType = shopInfo.getShopType();
        // Badges apply only to service types 0, 1 and 2; every other type hides the whole badge
        // row.
        if (serviceType == 0 || serviceType == 1 || serviceType == 2) {
            xhzMarkLayout.setVisibility(View.VISIBLE);
            // shopType is read as a bit set: 0x80 shows the star, 0x10 the tiger and 0x08 the
            // direct icon. Example: shopType 0x98 shows all three, 0x90 shows only star and tiger,
            // and 0x00 hides the row through the check below.
            int xingxing = adminType & 0x80;
            int huxiao = adminType & 0x10;
            int zhizhen = adminType & 8;
            if (xingxing == 0x80) {
                starIcon.setVisibility(View.VISIBLE);
            } else {
                starIcon.setVisibility(View.GONE);
            }
            if (huxiao == 0x10) {
                tigerIcon.setVisibility(View.VISIBLE);
            } else {
                tigerIcon.setVisibility(View.GONE);
            }
            if (zhizhen == 0x08) {
                directIcon.setVisibility(View.VISIBLE);
            } else {
                directIcon.setVisibility(View.GONE);
            }
            if (starIcon.getVisibility() == View.VISIBLE || tigerIcon.getVisibility() == View.VISIBLE ||
                    directIcon.getVisibility() == View.VISIBLE) {
                xhzMarkLayout.setVisibility(View.VISIBLE);
            } else {
                xhzMarkLayout.setVisibility(View.GONE);
            }
        } else {
            xhzMarkLayout.setVisibility(View.GONE);
        }
        // Called after the badge logic; it may change levelView and the divider, but
        // updateServiceVisibility runs later in onCreateView and sets levelView once more.
        bindEvaluation();
        // Type 0 shows the status block and hides the work stats; types 1 and 2 do the reverse.
        // Any other type hides the status block and leaves workStatsView as the layout inflated
        // it.
        if (serviceType == 0) {
            workStatsView.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
        } else if (1 == serviceType) {
            workStatsView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
        } else if (2 == serviceType) {
            workStatsView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.GONE);
        }
        // The combined marker row is shown when either the work stats or the badge row is visible,
        // so it has to be computed after both have been set.
        xhzStatusMark.setVisibility(workStatsView.getVisibility() == View.VISIBLE || xhzMarkLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    private void updateServiceVisibility() {
        // Runs after bindShopInfo, so its choice of levelView visibility is the final one. Type 7
        // swaps the navigation block for the address block plus the product list, types 1 and 2
        // keep navigation and show the level tag, and 0, 4, 6 and any other value show only
        // navigation.
        switch (serviceType) {
            case 1:
            case 2:
                levelView.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);
                navigationContainer.setVisibility(View.VISIBLE);
                servicesList.setVisibility(View.GONE);
                break;
            case 7:
                levelView.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
                navigationContainer.setVisibility(View.GONE);
                servicesList.setVisibility(View.VISIBLE);
                break;
            case 4:
            case 6:
                levelView.setVisibility(View.GONE);
                addressLayout.setVisibility(View.GONE);
                navigationContainer.setVisibility(View.VISIBLE);
                servicesList.setVisibility(View.GONE);
                break;
            case 0:
            default:
                levelView.setVisibility(View.GONE);
                addressLayout.setVisibility(View.GONE);
                navigationContainer.setVisibility(View.VISIBLE);
                servicesList.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Does nothing without a shop or an attached activity. categoryId is the product pid when a
     * product row is tapped, and an empty string when the card itself is tapped.
     */
    private void openShopDetail(String categoryId) {
        if (shopInfo != null) {
            FragmentActivity context = getActivity();
            if (context != null) {
                // In "h5" mode the whole shop object is passed to the web view screen; CLEAR_TOP
                // together with SINGLE_TOP reuses an existing instance of that screen that is
                // already in the task.
                if (TextUtils.equals("h5", intoType)) {
                    Intent shop = new Intent();
                    shop.putExtra("shopId", shopInfo.getShopId());
                    shop.putExtra("shopName", shopInfo.getCarparName());
                    shop.putExtra("intoType", intoType);
                    shop.putExtra("shop", shopInfo);
                    shop.setClass(context, AutomotiveProductsWebViewUI.class);
                    shop.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    shop.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(shop);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", shopInfo.getShopId());
                    bundle.putString("CategoryId", categoryId);
                    bundle.putInt("type", serviceType);
                    // Outside "h5" mode the detail route always receives the shop id, CategoryId
                    // and the service type. With fromSilun it also gets serviceId and the flag,
                    // and it is navigated once. Otherwise it is first navigated with request code
                    // 110, and then, in both cases, navigated again by the line after this block.
                    if (fromSilun) {
                        bundle.putString("serviceId", serviceId);
                        bundle.putBoolean("ifFromSilun", true);
                    } else {
                        RouterBuilder.build(FilterRouterAtivityEnums.shopDetail.getFormat()).withBundle(bundle).requestCode(110).navigate(context);
                    }
                    RouterBuilder.build(FilterRouterAtivityEnums.shopDetail.getFormat()).withBundle(bundle).navigate(context);
                }
            }
        }
    }

    private void onBeautifyProductClick(MapBeautifyProduct product) {
        if (product != null) {
            openShopDetail(product.getPid());
        }
    }

    private void showBeautifyProducts(MapBeautifyData mapBeautifyData) {
        // Returns quietly when the bean or its product list is missing or empty, so the list keeps
        // its previous adapter.
        MapBeautifyBean mapBeautifyBean = mapBeautifyData.getMapBeautifyBean();
        if (mapBeautifyBean == null) return;
        ArrayList<MapBeautifyProduct> productList = mapBeautifyBean.getProductList();
        if (productList == null || productList.isEmpty()) return;
        BeautifyProductAdapter adapter = new BeautifyProductAdapter(getActivity(), productList);
        servicesList.setAdapter(adapter);
        // Each row is 45dp, and the list height is capped at two rows: one product gives 45dp,
        // while two or more give 90dp and the rest are reached by scrolling.
        int height = DensityUtil.dp2px(mapActivity, 45.0F);
        ViewGroup.LayoutParams layoutParams = servicesList.getLayoutParams();
        layoutParams.height = productList.size() >= 2 ? height * 2 : height;
        servicesList.setLayoutParams(layoutParams);
        adapter.notifyDataSetChanged();
        // The click listener is set after the adapter is attached, and it forwards the tapped
        // product to openShopDetail with the product's pid.
        adapter.setClickListener(product -> onBeautifyProductClick(product));
    }


    private void bindEvaluation() {
        if (shopInfo != null) {
            // Type 0 hides the level tag and, because the compared strings are literals, always
            // takes the branches that hide the order views and show the "no rating" text.
            if (serviceType == 0) {
                levelView.setVisibility(View.GONE);
                evaluationsView.setText("总评分 ");
                if (TextUtils.isEmpty("0") || TextUtils.equals("0", "0")) {
                    dividerView.setVisibility(View.GONE);
                    totalOrdersView.setVisibility(View.GONE);
                    orderCountView.setVisibility(View.GONE);
                } else {
                    dividerView.setVisibility(View.VISIBLE);
                    totalOrdersView.setVisibility(View.VISIBLE);
                    orderCountView.setVisibility(View.VISIBLE);
                    orderCountView.setText("0");
                }
                // TextUtils.isEmpty("") is true, so the || short-circuits and Float.parseFloat("")
                // is never evaluated; this is what keeps it from throwing NumberFormatException.
                if (TextUtils.isEmpty("") || 0 == Float.parseFloat("")) {
                    evaluationsView.setText("暂无评分");
                    scoreView.setVisibility(View.GONE);
                } else {
                    scoreView.setText("总评分 ");
                    scoreView.setVisibility(View.VISIBLE);
                    scoreView.setText("");
                }
            } else {
                // For other types the score view is shown with empty text, and because the tested
                // string is empty the order count views are hidden again.
                dividerView.setVisibility(View.VISIBLE);
                scoreView.setVisibility(View.VISIBLE);
                scoreView.setText("");
                evaluationsView.setText("评分 ");
                if (!TextUtils.isEmpty("")) {
                    dividerView.setVisibility(View.VISIBLE);
                    totalOrdersView.setVisibility(View.VISIBLE);
                    orderCountView.setVisibility(View.VISIBLE);
                    orderCountView.setText("");
                } else {
                    dividerView.setVisibility(View.GONE);
                    totalOrdersView.setVisibility(View.GONE);
                    orderCountView.setVisibility(View.GONE);
                }
                // Type 7 keeps levelView as it was; other types get a "1级" tag styled by
                // ShopViewHelper with style 1.
                if (serviceType != 7) {
                    levelView.setVisibility(View.VISIBLE);
                    levelView.setText("1级");
                    ShopViewHelper.setStrokeTagStyle(1, levelView);
                }
            }
        }
    }

    private void startNavigation(LatLng currentLocation, LatLng destLocation) {
        // Fresh LatLng copies are handed to NaviParaOption.
        LatLng sourcePoint = new LatLng(currentLocation.latitude, currentLocation.longitude);
        LatLng endPoint = new LatLng(destLocation.latitude, destLocation.longitude);
        NaviParaOption para = new NaviParaOption();
        para.startPoint(sourcePoint);
        para.startName("从这里开始");
        para.endPoint(endPoint);
        para.endName("到这里结束");
        try {
            // Web navigation is turned off, so the call depends on the Baidu Map app; if it
            // throws, the error is reported and the destination is opened in any map app through
            // openMapApp.
            BaiduMapNavigation.setSupportWebNavi(false);
            BaiduMapNavigation.openBaiduMapNavi(para, mapActivity);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            openMapApp(destLocation);
        }
    }

    private void initListener() {
        // imageLayout is also registered, but onClick only acts on the navigation and detail ids,
        // so a tap on the image is only tracked.
        bottomDetailView.setOnClickListener(this);
        navigationLayout.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
    }

    private void initView(View view) {
        // Must run before bindShopInfo and updateServiceVisibility, which write to these fields
        // without null checks.
        bottomDetailView = view.findViewById(R.id.rl_fragment_map_shop_bottom_detail);
        bottomIcon = (ImageView) view.findViewById(R.id.iv_fragment_map_shop_bottom_icon);
        imageLayout = view.findViewById(R.id.rl_fragment_map_shop_image);
        openingSoonIcon = (ImageView) view.findViewById(R.id.iv_map_shop_fragment_openning_soon);
        nameView = view.findViewById(R.id.tv_fragment_map_shop_bottom_name);
        labelView = view.findViewById(R.id.iv_fragment_map_shop_bottom_label);
        xhzStatusMark = view.findViewById(R.id.rl_fragment_map_shop_bottom_xhz_status_mark);
        xhzMarkLayout = view.findViewById(R.id.ll_fragment_map_shop_bottom_xhz_mark);
        liveOpenIcon = view.findViewById(R.id.iv_fragment_map_shop_live_open);
        starIcon = (ImageView) view.findViewById(R.id.iv_fragment_map_shop_bottom_star);
        tigerIcon = (ImageView) view.findViewById(R.id.iv_fragment_map_shop_bottom_tiger);
        directIcon = (ImageView) view.findViewById(R.id.iv_fragment_map_shop_bottom_direct);
        levelView = view.findViewById(R.id.iv_fragment_map_shop_bottom_level);
        evaluationsView = view.findViewById(R.id.tv_fragment_map_shop_evaluations);
        scoreView = view.findViewById(R.id.tv_fragment_map_shop_total_evaluation_score);
        dividerView = view.findViewById(R.id.tv_fragment_map_shop_divider);
        totalOrdersView = view.findViewById(R.id.tv_fragment_map_shop_total_orders);
        orderCountView = view.findViewById(R.id.tv_fragment_map_shop_bottom_order_count);
        addressLayout = view.findViewById(R.id.rl_fragment_map_shop_bottom_address);
        beautifyAddressView = view.findViewById(R.id.tv_fragment_map_shop_bottom_beautify_address);
        beautifyDistanceView = view.findViewById(R.id.tv_fragment_map_shop_bottom_beautify_distance);
        navigationContainer = view.findViewById(R.id.rl_fragment_map_shop_bottom_navigation);
        navigationLayout = view.findViewById(R.id.ll_fragment_map_shop_bottom_navigation);
        distanceView = view.findViewById(R.id.tv_fragment_map_shop_bottom_distance);
        addressView = view.findViewById(R.id.tv_fragment_map_shop_bottom_address);
        statusView = view.findViewById(R.id.ll_fragment_map_shop_status);
        tireStatusLeftView = view.findViewById(R.id.tv_include_layout_tire_status_left);
        tireStatusRightView = view.findViewById(R.id.tv_include_layout_tire_status_right);
        byStatusLeftView = view.findViewById(R.id.tv_include_layout_by_status_left);
        byStatusRightView = view.findViewById(R.id.tv_include_layout_by_status_right);
        workStatsView = view.findViewById(R.id.tv_fragment_map_shop_work_stats);
        servicesList = view.findViewById(R.id.rv_fragment_map_shop_bottom_services);

        // A vertical list with a grey 0.5 divider and no side margins between product rows; its
        // height is set later in showBeautifyProducts.
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        servicesList.setHasFixedSize(true);
        servicesList.setHasFixedSize(true);
        servicesList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(Color.parseColor("#d9d9d9"))
                .sizeResId(cn.dortemex.kf.R.dimen.margin_0dot5)
                .marginResId(cn.dortemex.kf.R.dimen.margin_0, cn.dortemex.kf.R.dimen.margin_0)
                .build());
        servicesList.setLayoutManager(manager);

    }

    /**
     * 使用外部地图
     *
     * @param shopPoint 商店位置,经纬度直接传入就可以
     */
    public void openMapApp(LatLng shopPoint) {
        // Converts the GPS point to Baidu coordinates only to measure the offset that buildGeoUri
        // reverses; shopPoint itself is not changed by this method.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(shopPoint);
        final LatLng baiduPoint = converter.convert();
        try {
            // Only ActivityNotFoundException is caught, which shows a toast saying no map app is
            // installed; any other exception from startActivity propagates to the caller.
            Uri mUri = Uri.parse(buildGeoUri(shopPoint, baiduPoint));
            Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
            intent.addFlags(0);
            startActivity(intent);
        } catch (ActivityNotFoundException anf) {
            DTReportAPI.reportException(anf, null);
            anf.printStackTrace();
            NotifyMsgHelper.showToast(getActivity(),
                    "您的手机未安装任何地图应用", true);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a MapUIV2, so this
        // fragment can only be attached to that screen.
        this.mapActivity = (MapUIV2) activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_fragment_map_shop_bottom_navigation) {
            // Navigation needs both points from initLocations; if either failed to parse, a toast
            // says the location is inaccurate.
            if (currentLocation != null && shopLocation != null) {
                startNavigation(currentLocation, shopLocation);
            } else {
                NotifyMsgHelper.showToast(mapActivity,"定位信息不准确",false);
            }
        } else if (id == R.id.rl_fragment_map_shop_bottom_detail) {
            openShopDetail("");
        }
        // The analytics tracking call runs for every click, including ids that no branch above
        // handles.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters: arguments before locations because the shop supplies
        // coordinates, views before binding, binding before the visibility pass that overrides it,
        // and the car before the product request that sends vehicleId.
        View view = inflater.inflate(cn.DorteMex.android.R.layout.fragment_map_shop_layout, container, false);
        readArguments();
        initLocations();
        initView(view);
        initListener();
        bindShopInfo();
        updateServiceVisibility();
        loadPriviRa();
        loadBeautifyData();
        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    private String formatShopInfo(ShopBaseInfo shop) {
        // Returns null for any shop.
        return null;
    }

    @Override
    protected void laviesad() {

    }
}
