/*
 * Shows an order's delivery on a Baidu map, with the vehicle's live position from the tracking
 * endpoint and the receiver location, or else a status panel with an image and a message.
 * Arguments written by newInstance are read in onCreate; onCreateView inflates the layout once,
 * wires views in initView and, for delivery type 1, starts a tracking request. The request
 * callback fills expressList, then handleSelfExpress adds the receiver entry, geocoding its
 * address first when needed, and a short-lived thread posts message 1 to the handler, which
 * redraws the markers on the handler's thread. deliveryType, the sender and receiver coordinate
 * fields, centerLatLng and zoomLevel carry state between these steps and the click handlers.
 */
package cn.DorteMex.Activity.OrderInfoCore.OrderExpress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseFragment;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.OrderExpressDer;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * Receives clicks for the recenter and refresh images registered in initView.
 */
public class OrderInfoExBudiUl extends BaseFragment implements View.OnClickListener {
   /**
    * Inflated once and kept; onCreateView returns this same view on later calls after detaching it
    * from any old parent.
    */
   private View rootView = null;
    private BaiduMap baiduMap;
    private MapView mapView;
    private ImageView factoryOwnBtn, refreshImage, deliveryImg;
    private FrameLayout qzlLayout, deliveryLayout;
    private LinearLayout deliveryStatusLayout;
    private TextView deliveryText;
    private UiSettings uiSettings;
    private List<LatLng> latLngs;
    private LocationClient locationClient;
    /**
     * Point the map was last centered on by drawMarkers; moveToCenter returns the map here.
     */
    private LatLng centerLatLng;
    private List<Marker> markers;
    private List<BitmapDescriptor> bitmapDescriptors;
    private boolean loaded;
    private String orderNo;
    private int count;
    private List<OrderExpressDer> expressList;
    private Context context;
    /**
     * Static, so the click throttle is shared by every instance of this fragment.
     */
    private static long lastClickTime = 0;
    private boolean createdFlag;
    private boolean readyFlag;
    private boolean visibleFlag;
    private final int senderType = 1;
    /**
     * Labels matched against OrderExpressDer.getName() to tell the sender entry from the receiver
     * entry.
     */
    private final String senderText = "发件", receiverText = "收件";
    private GeoCoder geoCoder = null;
    private int deliveryType;
    /**
     * Receiver entry from the arguments; handleSelfExpress adds it to expressList, and geocoding
     * may overwrite its coordinates.
     */
    private OrderExpressDer expressDer;
    private boolean onlyLogistics;
    /**
     * Toggles the receiver info window on each click of the receiver marker; true means the next
     * click shows it.
     */
    private boolean showInfoFlag = true;
    /**
     * zoomLevel keeps the last value chosen by drawMarkers; markerHeight is replaced by the end
     * icon's pixel height in showInfoWindow.
     */
    private int zoomLevel = 12, gpsErrorCount = 0, markerHeight = 10;
    private View popupView;
    /**
     * Zero means unknown. drawMarkers resets the sender pair on each draw, while the receiver pair
     * keeps values from geocoding or an earlier draw.
     */
    private double senderLat = 0, senderLng = 0, receiverLat = 0, receiverLng = 0;
    private LatLng receiverLatLng;
    /**
     * Passed to the network task to decide whether a loading indicator is shown.
     */
    private boolean forceRefresh = true;

    /**
     * Built without a Looper argument, so it runs on the Looper of the thread that constructs the
     * fragment; messages arrive from mRunnable threads.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only code 1 is handled; it redraws from the current contents of expressList.
            if (msg.what == 1) {
                drawMarkers(expressList);
            }
        }
    };

    /**
     * 处理发货人地址
     */
    public void handleSelfExpress() {
        // With no receiver entry nothing is scheduled, so no redraw follows this call.
        if (expressDer != null) {
            // getIsAdder 0 means the entry already holds coordinates; 1 means they must be
            // geocoded from city and address. Other values do nothing.
            if (expressDer.getIsAdder() == 0) {
                // Both coordinate strings must be non-blank and not the text null; otherwise the
                // entry is not added and no redraw is posted.
                if (!TextUtils.isEmpty(valueOrEmpty(expressDer.getLatBegin()))
                        && !TextUtils.isEmpty(valueOrEmpty(expressDer.getLngBegin()))) {
                    expressList.add(expressDer);
                    // The 10 ms delay runs on a new thread, so drawMarkers runs later on the
                    // handler thread rather than inside this call.
                    startDelayedMessage(10, 1);
                }
            } else if (expressDer.getIsAdder() == 1) {
                // Asynchronous; the geocode callback adds the entry and posts the redraw itself.
                geocodeAddress(valueOrEmpty(expressDer.getCity()), valueOrEmpty(expressDer.getAddress()));
            }
        }
    }

    /**
     * 根据状态入口
     */
    public void updateDeliveryStatus() {
        LogUtil.b("DeliveryType:" + deliveryType);
        // Views may be gone once the fragment is detached, so the update is skipped then.
        if (null == activity || !isAdded()){
            return;
        }
        // Type 1 keeps the map panel and hides the status panel; types 2 to 6 swap the map panel
        // for a status image and text. Any other value, such as the default 7 from onCreate, shows
        // the status panel without changing its image or text.
        if (1 == deliveryType) {
            deliveryStatusLayout.setVisibility(View.GONE);
        } else {
            deliveryLayout.setVisibility(View.GONE);
            deliveryStatusLayout.setVisibility(View.VISIBLE);
            if (2 == deliveryType) {
                deliveryImg.setBackgroundResource(R.drawable.weifahuo);
                deliveryText.setText("您的订单正在等待装车中……");
            } else if (3 == deliveryType) {
                deliveryImg.setBackgroundResource(R.drawable.peisong490);
                deliveryText.setText("您的订单由第三方快递配送,暂无实时位置信息");
            } else if (4 == deliveryType) {
                deliveryImg.setBackgroundResource(R.drawable.dingdansongda490);
                deliveryText.setText("您的订单已经送达");
            } else if (5 == deliveryType) {
                deliveryImg.setBackgroundResource(R.drawable.weifahuo490);
                deliveryText.setText("您的商品暂未发货，请耐心等待…");
            } else if (6 == deliveryType) {
                deliveryImg.setBackgroundResource(R.drawable.weifahuo490);
                deliveryText.setText("暂时无法查询到您的订单");
            }
        }
    }

    public void requestGpsTracking() {
        if (null != activity && isAdded()) {
            // Cleared before each request so entries from a previous refresh are not drawn again.
            if (!expressList.isEmpty()) {
                expressList.clear();
            }
            XGGnetTask gnetTask = new XGGnetTask(activity);
            // The request carries only orderId, and only when orderNo is non-blank.
            gnetTask.setParamsAndPath(buildTrackingParams(), "/Order/GetGPSTaskTracking");
            gnetTask.setShowLoading(forceRefresh);
            gnetTask.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
                @Override
                public void onTaskFinish(Response response) {
                    // The callback can arrive after the fragment has been detached, so it stops
                    // there.
                    if (null == activity || !isAdded()){
                        return;
                    }
                    if (null != response) {
                        if (response.isSuccessful()) {// 查询成功
                            gpsErrorCount = 0;
                            String errorCort = "0", errorCong = "0";
                            if (response.hasKey("Latitude")) {
                                errorCort = response.getString("Latitude");
                            }
                            if (response.hasKey("Longitude")) {
                                errorCong = response.getString("Longitude");
                            }
                            // A zero latitude or longitude switches to the type 2 status and
                            // returns before handleSelfExpress, so no markers are drawn for this
                            // response. For example, Latitude 31.2 with no Longitude key goes this
                            // way.
                            if ((Double.valueOf(toDouble(errorCort)) == 0)
                                    || (Double.valueOf(toDouble(errorCong)) == 0)) {
                                deliveryType = 2;
                                updateDeliveryStatus();
                                return;
                            }
                            // Built with the vehicle icon and the same text as senderText, which
                            // drawMarkers matches against getName to find the sender end for
                            // centering and distance.
                            expressList.add(new OrderExpressDer(errorCort, errorCong,
                                    R.drawable.che490,
                                    "发件",
                                    "", "", "", 2));
                            if (response.hasKey("Message")) {
                                showNotify(valueOrEmpty(response.getString("Message")));
                            }
                        } else { // 请求失败
                            if (response.hasKey("Message")) {
                                showNotify(valueOrEmpty(response.getString("Message")));
                            }
                        }
                    } else {
                        showNotify("查询实时位置失败，请稍后再重试！");
                    }
                    // Reached after success, a failed response or a null response, so the receiver
                    // can still be shown when the vehicle position is not.
                    handleSelfExpress();
                }
            });
            gnetTask.execute();
        }
    }

    /**
     * 实时跟踪的参数
     *
     * @return 请求参数
     */
    public AjaxParams buildTrackingParams() {
        AjaxParams aps = new AjaxParams();
        // valueOrEmpty makes a null or literal null order number count as blank, which leaves the
        // params empty.
        if (!TextUtils.isEmpty(valueOrEmpty(orderNo))) {
            aps.put("orderId", orderNo);
        }
        return aps;
    }

    /**
     * 没有物流信息时视图显示
     */
    public void showNoRealtimeInfo() {
        // Used instead of updateDeliveryStatus when only logistics are shown; in that mode
        // initView attaches no map listeners.
        deliveryLayout.setVisibility(View.GONE);
        deliveryStatusLayout.setVisibility(View.VISIBLE);
        deliveryImg.setBackgroundResource(R.drawable.weifahuo490);
        deliveryText.setText("暂无实时位置信息，发货、到店等状态更新请等待短信通知");
    }

    public void initView() {
        // The lists start empty so requestGpsTracking and the draw path can use them without null
        // checks.
        expressList = new ArrayList<>(0);
        markers = new ArrayList<>(0);
        latLngs = new ArrayList<>(0);
        bitmapDescriptors = new ArrayList<>(0);
        deliveryStatusLayout = rootView.findViewById(R.id.order_DeliveryStatust);
        deliveryText = rootView.findViewById(R.id.order_Deliverytext);
        deliveryImg = rootView.findViewById(R.id.order_DeliveryImg);
        deliveryLayout = rootView.findViewById(R.id.Baidu_Delivery);
        qzlLayout = rootView.findViewById(R.id.layout_qzl);
        mapView = rootView.findViewById(R.id.bmapView);
        factoryOwnBtn = rootView.findViewById(R.id.factomyown);
        factoryOwnBtn.setOnClickListener(this);
        refreshImage = rootView.findViewById(R.id.actionresh);
        refreshImage.setOnClickListener(this);
        // Map settings are applied before the mode branch, so both modes get the same scale
        // control and gesture setup.
        baiduMap = mapView.getMap();
        mapView.showScaleControl(true);
        mapView.showZoomControls(false);
        uiSettings = baiduMap.getUiSettings();
        uiSettings.setCompassEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);// 禁用地图旋转
        if (onlyLogistics) {
            showNoRealtimeInfo();
        } else {
            updateDeliveryStatus();
            baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                }

                @Override
                public void onMapPoiClick(MapPoi mapPoi) {
                }
            });
            // Handles clicks on markers added by drawMarkers, which carry their OrderExpressDer
            // under the info key. Every path returns false.
            baiduMap.setOnMarkerClickListener(marker -> {
                if (null != marker && null != baiduMap) {
                    // Markers with z-index -1 are passed over; drawMarkers gives its markers
                    // z-index 5.
                    if (marker.getZIndex() == -1) {
                        return false;
                    }
                    marker.setToTop();
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(marker.getPosition());
                    baiduMap.animateMapStatus(u);
                    if (null != marker.getExtraInfo().get("info")) {
                        OrderExpressDer der = (OrderExpressDer) marker.getExtraInfo().get("info");
                        if (receiverText.equals(valueOrEmpty(der.getName()))) {
                            if (null != popupView) {
                                // With showInfoFlag true the window opens at the receiver's
                                // coordinates, with false it closes, and the flag flips either
                                // way. Clicking any other marker that carries info resets the
                                // flag, so the next receiver click opens the window.
                                if (!showInfoFlag) {
                                    baiduMap.hideInfoWindow();
                                } else {
                                    LatLng ll = new LatLng(toDouble(der.getLatBegin()),
                                            toDouble(der.getLngBegin()));
                                    // Same offset as showInfoWindow; for example, a 60-pixel icon
                                    // gives -55.
                                    InfoWindow mInfoWindow = new InfoWindow(popupView, ll, -(markerHeight - 5));
                                    baiduMap.showInfoWindow(mInfoWindow);
                                }
                                showInfoFlag = !showInfoFlag;
                            }
                        } else {
                            showInfoFlag = true;
                        }
                    }
                }
                return false;
            });
        }
    }

    // 控制跟多个点击事件的过滤操作
    public boolean isFastDoubleClick() {
        // Example: an accepted click at 1000 ms sets lastClickTime; a click at 1100 (gap 100) is
        // rejected without updating it; one at 1250 (gap 250) is accepted. A gap of 0 or less is
        // accepted.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0L < timeD && timeD < 210L) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 绘制物流标记点
     *
     * @param expressDers expressDers
     */
    public void drawMarkers(List<OrderExpressDer> expressDers) {
        try {
            // Any null argument or missing map makes the call a no-op; exceptions while drawing
            // are printed and swallowed.
            if (null != context && null != baiduMap && null != mapView && null != expressDers) {
                LatLng senderLatLng;
                // Drawing puts the fragment back into the map mode.
                deliveryType = 1;
                // Removes all overlays and the info window, so the list passed in is the full set
                // shown after this call.
                baiduMap.clear();
                senderLat = 0;
                senderLng = 0;
                for (int i = 0; i < expressDers.size(); i++) {
                    OrderExpressDer der = expressDers.get(i);
                    LatLng ll = null;
                    if (toDouble("" + der.getLatBegin()) != 0 && toDouble("" + der.getLngBegin()) != 0) {
                        ll = new LatLng(toDouble("" + der.getLatBegin()), toDouble("" + der.getLngBegin()));
                        MarkerOptions markerOp = new MarkerOptions().position(ll)
                                .icon(BitmapDescriptorFactory.fromResource(der.getImgId())).zIndex(5);
                        if (senderText.equals(der.getName())) {
                            senderLat = toDouble("" + der.getLatBegin());
                            senderLng = toDouble("" + der.getLngBegin());
                            senderLatLng = new LatLng(senderLat, senderLng);
                        } else if (receiverText.equals(der.getName())) {
                            // Only entries that already hold coordinates update the receiver pair
                            // here; geocoded entries reuse the pair set by the geocode callback,
                            // which also wrote it into the entry.
                            if (der.getIsAdder() == 0) {
                                receiverLat = toDouble("" + der.getLatBegin());
                                receiverLng = toDouble("" + der.getLngBegin());
                            }
                            LatLng rll = new LatLng(receiverLat, receiverLng);
                            showInfoWindow(rll, "收件地址");
                        }
                        // Each marker keeps its entry under info so the click listener can read
                        // its name and coordinates.
                        Marker marker = (Marker) baiduMap.addOverlay(markerOp);
                        Bundle bl = new Bundle();
                        bl.putSerializable("info", der);
                        marker.setExtraInfo(bl);
                        markers.add(marker);
                    }
                }
                LatLng show_latLng;
                double latLenght = 0;
                double lngLenght = 0;
                double distance = 0;
                // If both ends are known, the center is their midpoint and their distance is
                // measured; if only one end is known, the center is that end; if neither is, it is
                // 0,0. For sender 31.2,121.4 and receiver 39.9,116.4 the center is 35.55,118.9.
                if (receiverLat != 0 && receiverLng != 0 && senderLat != 0 && senderLng != 0) {
                    latLenght = (senderLat + receiverLat) / 2;
                    lngLenght = (senderLng + receiverLng) / 2;
                    distance = calculateDistance(new LatLng(senderLat, senderLng), new LatLng(receiverLat, receiverLng));
                } else if (senderLat != 0 && senderLng != 0) {
                    latLenght = senderLat;
                    lngLenght = senderLng;
                } else if (receiverLat != 0 && receiverLng != 0) {
                    latLenght = receiverLat;
                    lngLenght = receiverLng;
                }
                if (null != factoryOwnBtn) {
                    factoryOwnBtn.setVisibility(View.VISIBLE);
                }
                // Distance is in metres; dividing by 100, rounding, then dividing by 10 gives
                // kilometres to one decimal. 45,678 m gives 45.7 km, above 30, so zoom 10; 600,000
                // m gives 600.0, above 500, so zoom 5. Shorter distances, or no distance, keep the
                // current zoomLevel.
                if (distance != 0) {
                    if (Math.round((distance / 100.0)) / 10.0 > 500.0) {
                        zoomLevel = 5;
                    }else if (Math.round((distance / 100.0)) / 10.0 > 30.0) {
                        zoomLevel = 10;
                    }
                }
                show_latLng = new LatLng(latLenght, lngLenght);
                centerLatLng = show_latLng;
                // The center is applied first, then zoomLevel in a separate update.
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(show_latLng);
                baiduMap.setMapStatus(u);
                MapStatus mMapStatus = new MapStatus.Builder().zoom(zoomLevel).build();
                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
                mapView.invalidate();
                mapView.setVisibility(View.VISIBLE);
                // Shows the map panel and hides the status panel, undoing what
                // updateDeliveryStatus set for other types.
                deliveryLayout.setVisibility(View.VISIBLE);
                deliveryStatusLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for drawMarkers and fadeView, which return early while it is null.
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.factomyown: {
                // centerLatLng is set by drawMarkers, which is also where this button becomes
                // visible.
                moveToCenter(true);
                break;
            }
            case R.id.actionresh: {
                // Refresh clicks within 210 ms of the last accepted click are ignored.
                if (isFastDoubleClick()) {
                    return;
                }
                forceRefresh = true;
                requestGpsTracking();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys must match those written by newInstance; a missing DeliveryType becomes 7.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderNo = bundle.getString("orderNO");
            deliveryType = bundle.getInt("DeliveryType", 7);
            onlyLogistics = bundle.getBoolean("isOnlyLogistics", false);
            expressDer = (OrderExpressDer) bundle.getSerializable("OrderExpressDer");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and setup happen only on the first call; later calls reuse rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.my_orderinfo_express_baidu, container, false);
            if (null != rootView) {
                setLoadFlags(true);
                initView();
                onLoadVisible();
            }
        } else {
            // A view can have only one parent, so the cached view is removed from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The location client exists only after initLocation, hence the null check.
        if (null != locationClient) {
            locationClient.stop();
        }
        checkMapState();
        // The MapView needs onDestroy, onPause and onResume forwarded from its host to follow the
        // fragment lifecycle.
        mapView.onDestroy();
        if (null != geoCoder) {
            geoCoder.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onLoadVisible() {
        // All three load flags, the base class visibility, a context, the root view and attachment
        // must hold, and loaded must be false.
        if (createdFlag && readyFlag && visibleFlag && isVisible && !loaded && null != context && null != rootView && isAdded()) {
            // Fades the covering layout from opaque to transparent over one second.
            fadeView(1.0f, 0.0f);
            // Only type 1 requests a live position; other types keep the status panel that
            // initView set up.
            if (1 == deliveryType) {
                requestGpsTracking();
            }
        }
    }

    @Override
    protected void onLoadGone() {

    }

    @Override
    public void onPause() {
        super.onPause();
        checkMapState();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkMapState();
        mapView.onResume();
    }

    public void showNotify(String s) {
        // Blank messages and the literal null from the server are not shown.
        if (!TextUtils.isEmpty(s) && !TextUtils.equals("null", s)) {
            NotifyMsgHelper.a(activity, s, false);
        }
    }

    /**
     * 安全的转换double型
     *
     * @param dbo dbo
     * @return 转换结果，失败时为0
     */
    public double toDouble(String dbo) {
        // Examples: 31.23 gives 31.23; null, blank or the text null give 0 without parsing; abc
        // fails parsing and gives 0 after the stack trace is printed.
        double db2 = 0;
        try {
            if (!TextUtils.isEmpty(dbo) && !TextUtils.equals("null", dbo)) {
                db2 = Double.parseDouble(dbo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            db2 = 0;
            return db2;
        }
        return db2;
    }

    /**
     * 初始化定位
     */
    public void initLocation() {
        // Uses activity from the base fragment as the context.
        locationClient = new LocationClient(activity);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，设置定位模式，默认高精度
        // LocationMode.Hight_Accuracy：高精度；
        // LocationMode. Battery_Saving：低功耗；
        // LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");// 可选，设置返回经纬度坐标类型，默认gcj02
        // gcj02：国测局坐标；
        // bd09ll：百度经纬度坐标；
        // bd09：百度墨卡托坐标；
        // 海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(1000);// 可选，设置发起定位请求的间隔，int类型，单位ms
        // 如果设置为0，则代表单次定位，即仅定位一次，默认为0
        // 如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(true);// 可选，设置是否需要地址信息
        option.setIgnoreKillProcess(false);// 可选，定位SDK内部是一个service，并放到了独立进程。
        // 设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        // 设置可选参数
        locationClient.setLocOption(option);
        // Once started the client keeps running; onDestroy stops it whenever locationClient is
        // set.
        locationClient.start();
    }

    /**
     * 判断是否检测地图销毁
     */
    public void checkMapState() {
        if (null != mapView && null != activity && !isAdded()) {
        }
    }

    private void moveToCenter(boolean flag) {
        // With flag false or no map, nothing moves.
        if (flag && null != baiduMap) {
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(centerLatLng);
            baiduMap.setMapStatus(u);
            MapStatus mMapStatus = new MapStatus.Builder().zoom(zoomLevel).build();
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        }
    }

    /**
     * 编码转换地址
     */
    public void geocodeAddress(String city, String address) {
        try {
            // Each call makes a new GeoCoder and stores it in geoCoder so onDestroy can release
            // it.
            final GeoCoder coder = GeoCoder.newInstance();
            geoCoder = coder;
            GeoCodeOption geoCodeOption = new GeoCodeOption();
            geoCoder.geocode(geoCodeOption.city(city).address(address));
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {
                    // 获取地理编码结果
                    if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                        // A successful result becomes the receiver pair and is written back into
                        // expressDer as strings, so drawMarkers reads the same coordinates from
                        // the entry.
                        receiverLat = result.getLocation().latitude;
                        receiverLng = result.getLocation().longitude;
                        receiverLatLng = new LatLng(receiverLat, receiverLng);
                        if (null != expressDer) {
                            expressDer.setLatBegin(receiverLat + "");
                            expressDer.setLngBegin(receiverLng + "");
                            expressList.add(expressDer);
                        }
                    }
                    if (null != coder) {
                        coder.destroy();
                    }
                    // Posted on failure too, so a vehicle marker in the list is still drawn
                    // without the receiver.
                    startDelayedMessage(10, 1);
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置可见与不可见
     *
     * @param flag flag
     */
    public void setLoadFlags(boolean flag) {
        // Sets every gate checked by onLoadVisible at once; onCreateView passes true before
        // calling onLoadVisible.
        createdFlag = flag;
        readyFlag = flag;
        visibleFlag = flag;
    }

    private void planDrivingRoute(LatLng firstLatLng, LatLng endLatLng) {
        if (null != firstLatLng && null != endLatLng) {
            RoutePlanSearch pSearch = RoutePlanSearch.newInstance();
            pSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
                @Override
                public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

                }

                @Override
                public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

                }

                @Override
                public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

                }

                @Override
                public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                    // Only a successful search redraws; the map is cleared, so earlier markers and
                    // the info window disappear.
                    if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR && null != baiduMap && null != mapView) {
                        baiduMap.clear();
                        MyTransitRouteOverlay myTransitRouteOverlay = new MyTransitRouteOverlay(baiduMap);
                        // Replaces the marker listener set in initView with the overlay's own.
                        baiduMap.setOnMarkerClickListener(myTransitRouteOverlay);
                        // Only the first returned route line is drawn.
                        myTransitRouteOverlay.setData(drivingRouteResult.getRouteLines().get(0));
                        myTransitRouteOverlay.addToMap();
                        myTransitRouteOverlay.zoomToSpan();
                    }
                }

                @Override
                public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

                }

                @Override
                public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

                }
            });
            PlanNode planNodeStart = PlanNode.withLocation(centerLatLng);
            PlanNode planNodeEnd = PlanNode.withLocation(endLatLng);
            // The ECAR_DIS_FIRST driving policy favours the shortest distance.
            pSearch.drivingSearch(new DrivingRoutePlanOption().from(planNodeStart).to(planNodeEnd).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST));
        }
    }

    /**
     * 创建实例化方法
     *
     * @param flag           flag
     * @param orderNo        orderNo
     * @param deliveryType   deliveryType
     * @param expressDer     expressDer
     * @param onlyLogistics  onlyLogistics
     * @return 新的实例
     */
    public static OrderInfoExBudiUl newInstance(boolean flag, String orderNo, int deliveryType, OrderExpressDer expressDer,
                                             boolean onlyLogistics) {
        // The argument keys here must match the ones read in onCreate.
        OrderInfoExBudiUl homeFragment = new OrderInfoExBudiUl();
        Bundle bundle = new Bundle();
        bundle.putString("orderNO", orderNo);
        bundle.putSerializable("OrderExpressDer", expressDer);
        bundle.putBoolean("isOnlyLogistics", onlyLogistics);
        bundle.putInt("DeliveryType", deliveryType);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    public String valueOrEmpty(String value) {
        // Example: null, empty and the text null all become empty; any other string is returned
        // unchanged.
        if (TextUtils.isEmpty(value) || TextUtils.equals(value, "null")) {
            value = "";
        }
        return value;
    }

    /**
     * 路线规划的路线
     *
     */
    private class MyTransitRouteOverlay extends DrivingRouteOverlay {

        /**
         * A driving route overlay with its own start and end icons.
         */
        public MyTransitRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.che490);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.zhongdian490);
        }
    }

    /**
     * 布局消息框
     *
     * @param marekr         位置LatLng
     * @param showTitleText 显示文字
     */
    public void showInfoWindow(LatLng marekr, String showTitleText) {
        if (null == baiduMap) {
            return;
        }
        // A new popup view is inflated on every call and kept in popupView for the marker click
        // toggle.
        popupView = LayoutInflater.from(activity).inflate(R.layout.popupinfoexbudiul, null);
        TextView tv = popupView.findViewById(R.id.text_pop);//找到弹出视图中的控件
        tv.setText(showTitleText);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.zhongdian490);
        // The offset comes from the end icon's height; for example, a height of 60 gives a yOffset
        // of -55.
        markerHeight = bm.getHeight();
        InfoWindow mInfoWindow = new InfoWindow(popupView, marekr, -(markerHeight - 5));
        baiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 计算2点间的距离
     *
     * @param startLatLng startLatLng
     * @param endLatLng   endLatLng
     * @return 距离
     */
    public double calculateDistance(LatLng startLatLng, LatLng endLatLng) {
        // Returns the straight-line distance in metres between the two points.
        double distance = DistanceUtil.getDistance(startLatLng, endLatLng);
        return distance;
    }

    /**
     * 开始延迟一个消息
     *
     * @param delayedTime delayedTime
     * @param what        what
     */
    public void startDelayedMessage(int delayedTime, int what) {
        // One new thread per call; it only sleeps and then posts to the handler, so drawing stays
        // on the handler thread.
        Thread delayedMsgThread = new Thread(new mRunnable(delayedTime, what));
        delayedMsgThread.start();
    }

    /**
     * 渐隐渐显效果
     */
    public void fadeView(float from, float to) {
        if (null != context && null != qzlLayout) {
            // An alpha-only animation; fill-after keeps the final alpha once it ends.
            AnimationSet set = new AnimationSet(true);
            AlphaAnimation alAn = new AlphaAnimation(from, to); //图像渐变的动画。
            alAn.setDuration(1000);  //设置动画的时间。一秒钟。
            alAn.setFillAfter(true); //使动画持续到执行，不是动画一放完就重新进去。
            set.addAnimation(alAn);
            qzlLayout.startAnimation(set);//这里开始动画。
            alAn.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    qzlLayout.setVisibility(View.VISIBLE); //执行动画开始。最开始是可见的。
                    // Full background opacity while fading, so the covered area stays hidden until
                    // the fade completes.
                    qzlLayout.getBackground().setAlpha(255);//将下面的区域盖住。
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Set to GONE after the fade so the layout no longer takes space or touches
                    // over the map.
                    qzlLayout.setVisibility(View.GONE); //动画完成将这个视图影藏。这样就不会挡着下面的控件。
                }
            });
        }
    }

    /**
     * Sleeps delayMillis, then sends a message with code what to the handler; the no-argument form
     * uses 200 ms and code 0, which the handler ignores.
     */
    class mRunnable implements Runnable {
        public int delayMillis = 200;
        public int what = 0;

        public mRunnable() {
        }

        public mRunnable(int delayedTime, int what) {
            delayMillis = delayedTime;
            this.what = what;
        }

        @Override
        public void run() {
            try {
                // Sleeping here keeps the delay off the handler thread.
                Thread.sleep(delayMillis);
                Message msg = handler.obtainMessage();
                msg.what = what;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
