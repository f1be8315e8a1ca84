/*
 * Shows an order's tracking page: a status stepper for one of three order kinds, an optional map
 * of a package's route, and a draggable bottom sheet holding a per-package logistics fragment. The
 * presenter loads tracking data, and onLoadTrieForTireOrderData first lays out the stepper, map
 * visibility and bulletin, then builds the fragment from the tracking logs. When the fragment
 * selects a package, onPageSelected stores that package and any cached route, and delayed Handler
 * messages drive the map: addShowPopupWindow chooses markers, a dotted line or a driving-route
 * search, setMapStatusMapStatus recenters the map, and a shake animation runs on the courier
 * marker. deliveryPosition is shared by all these steps, and each asynchronous step checks its own
 * position against it, so work for a package that is no longer selected clears the map instead of
 * drawing.
 */
package cn.DorteMex.Activity.Orderlogistics.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.Activity.Orderlogistics.Listener.ExpressDrivingRouteListener;
import cn.DorteMex.Activity.map.callback.ExpressDataListener;
import cn.DorteMex.Activity.Orderlogistics.Listener.LocationPermissionListener;

import butterknife.BindView;

import cn.DorteMex.Activity.Orderlogistics.contract.ExpressContract;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.Orderlogistics.adapter.ExpressFragmentAdapter;
import cn.DorteMex.Activity.Orderlogistics.base.ExpressActivityManager;
import cn.DorteMex.Activity.Orderlogistics.bean.ExpressDeliveryInfo;
import cn.DorteMex.Activity.Orderlogistics.bean.ExpressOrderInfo;
import cn.DorteMex.Activity.Orderlogistics.bean.ExpressOrderTracking;
import cn.DorteMex.Activity.Orderlogistics.bean.SourceTargetAddress;
import cn.DorteMex.Activity.Orderlogistics.content.ExpressScrollLayout;
import cn.DorteMex.Activity.Orderlogistics.content.ExpressScrollView;
import cn.DorteMex.Activity.Orderlogistics.content.ExpressViewPager;
import cn.DorteMex.Activity.Orderlogistics.fragment.ExpressTabLogisticsFragment;
import cn.DorteMex.Activity.Orderlogistics.presenter.BaseExpressPresenter;
import cn.DorteMex.Activity.Orderlogistics.util.DrivingRouteDrawer;
import cn.DorteMex.Activity.Orderlogistics.util.ExpressViewUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.StartupInitializer;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil;

import com.baidu.mapapi.animation.Transformation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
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

import app.track2.ElementTracker;

import cn.DorteMex.Activity.Orderlogistics.util.drawable.ExpressDrawable;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单轨迹页
 */
@Deprecated
public class OrderExpressLogistics extends ExpressActivityManager<ExpressContract.Presenter> implements ExpressContract.View,
        View.OnClickListener, ExpressScrollLayout.OnScrollChangedListener, BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapStatusChangeListener, ExpressDataListener, LocationPermissionListener {
    @BindView(R.id.express_back)
    public RelativeLayout relative_Back;
    @BindView(R.id.express_shop_state_wrap)
    public ConstraintLayout express_shop_state_wrap;
    @BindView(R.id.express_address_state_wrap)
    public ConstraintLayout express_address_state_wrap;
    @BindView(R.id.express_spray_state_wrap)
    public ConstraintLayout express_spray_state_wrap;
    /**
     * Custom bottom-sheet container. Its offsets, exit support and open state are set in
     * setExpressHeightOpenLayout, and it reports progress and final status back through
     * onScrollProgressChanged and onScrollFinished.
     */
    @BindView(R.id.express_scroll_Layout)
    public ExpressScrollLayout relative_scroll_Layout;
    @BindView(cn.dortemex.kf.R.id.icon_close)
    public IconFontTextView icon_close;
    @BindView(R.id.icon_close1)
    public IconFontTextView icon_close1;
    @BindView(R.id.txt_logistic_hint)
    public TextView txt_logistic_hint;
    @BindView(R.id.txt_logistic_hint1)
    public TextView txt_logistic_hint1;
    /**
     * Bulletin tag shown over the map. It is visible only when the map is shown and the
     * announcement is non-empty (see onLocationMapLayoutView). The "1" variant below does not
     * depend on the map.
     */
    @BindView(R.id.lyt_order_logistics_tag)
    public RelativeLayout lyt_order_logistics_tag;
    @BindView(R.id.lyt_order_logistics_tag1)
    public RelativeLayout lyt_order_logistics_tag1;

    /**
     * Placeholder shown instead of the map when a package has no usable coordinates or its status
     * is "error".
     */
    @BindView(R.id.express_null)
    public RelativeLayout expressNull;

    @BindView(R.id.txt_estimatedTime)
    public TextView txt_estimatedTime;
    @BindView(R.id.content_scrollView)
    public ExpressScrollView content_scrollView;
    @BindView(R.id.content_viewPager)
    public ExpressViewPager content_viewPager;
    @BindView(R.id.express_bottom_sheet_view)
    public FrameLayout express_bottom_sheet_view;
    /**
     * Tab header above the bottom sheet. Its measured height becomes expressHeight, and it slides
     * in and out through animation().
     */
    @BindView(R.id.express_order_tab_top_wrap)
    public LinearLayout linear_order_tab_top_wrap;
    @BindView(R.id.express_frameLayout_match_)
    public View express_frameLayout_match_;
    /**
     * Overlay whose background alpha follows the sheet's scroll progress. initMapView starts it
     * fully transparent.
     */
    @BindView(R.id.express_map_view)
    public View viewMongolia;
    @BindView(R.id.spray_state_progress_content)
    public TextView tv_progress_content;

    /*SHOP*/
    @BindView(R.id.express_state_shop_submit_ico)
    public ImageView shopDrawable1; //订单提交
    @BindView(R.id.express_state_shop_submit_progress)
    public ImageView shopDrawable2; //商家审核中
    @BindView(R.id.express_state_shop_delivery_ico)
    public ImageView shopDrawable3; //出发地发货
    @BindView(R.id.express_state_shop_delivery_progress)
    public ImageView shopDrawable4; //订单已发货
    @BindView(R.id.express_state_shop_arrive_ico)
    public ImageView shopDrawable5; //达到服务站
    @BindView(R.id.express_state_shop_arrive_progress)
    public ImageView shopDrawable6; //订单待提车
    @BindView(R.id.express_state_shop_install_ico)
    public ImageView shopDrawable7; //服务完成

    /*ADDRESS*/
    @BindView(R.id.express_state_address_submit_ico)
    public ImageView addressDrawable1; //订单提交
    @BindView(R.id.express_state_address_progress)
    public ImageView addressDrawable2; //商家审核中
    @BindView(R.id.express_state_address_delivery_ico)
    public ImageView addressDrawable3; //出发地发货
    @BindView(R.id.express_state_address_delivery_progress)
    public ImageView addressDrawable4; //订单已发货
    @BindView(R.id.express_state_address_arrive_ico)
    public ImageView addressDrawable5; //包裹已签收

    /*SPRAY*/
    @BindView(R.id.express_state_spray_submit_ico)
    public ImageView sprayDrawable1; //订单提交
    @BindView(R.id.express_state_spray_progress)
    public ImageView sprayDrawable2; //商家审核中
    @BindView(R.id.express_state_spray_delivery_ico)
    public ImageView sprayDrawable3; //出发地发货
    @BindView(R.id.express_state_spray_delivery_progress)
    public ImageView sprayDrawable4; //订单已发货
    @BindView(R.id.express_state_spray_progress_ico)
    public ImageView sprayDrawable5; //订单待施工
    @BindView(R.id.express_state_spray_progress_forward)
    public ImageView sprayDrawable6; //施工中
    @BindView(R.id.express_state_spray_complete_ico)
    public ImageView sprayDrawable7; //服务完成
    /*私有变量*/
    private String announcement;//公告信息

    /*地图*/
    @BindView(R.id.map_view)
    public MapView mapView;
    /**
     * Map handle taken from mapView in initMapView. Every overlay method draws on it and clears
     * it.
     */
    private BaiduMap baiduMap;
    private UiSettings uiSettings;
    /**
     * Route handed over by the fragment in onPageSelected. When it is non-null, onPlanSearchRoute
     * draws it directly instead of waiting for a new search result.
     */
    private DrivingRouteResult drivingRouteResult;
    /**
     * Reused scratch list of the addresses that get markers on the non-route paths of
     * addShowPopupWindow. It is cleared on each call.
     */
    private List<SourceTargetAddress> targetAddressArrayList;
    /**
     * Icon tables for the stepper. A new instance is created only for tracking order types 1 to 3.
     */
    private ExpressDrawable drawable;

    /**
     * Set by the fragment. Each fresh driving search result is forwarded here with its package
     * position, so the fragment can return it later as the cached result.
     */
    private ExpressDrivingRouteListener drivingRouteListener;//暴露给单个fragment接口
    private ExpressDeliveryInfo expressDeliveryInfo;//当前物流信息
    private ExpressTabLogisticsFragment fragment; //viewPager Fragment
    private ExpressFragmentAdapter mFragmentAdapter;
    /**
     * Lazily (re)created by getHandler. onDestroy nulls it after removing all its messages.
     */
    private WeakActivityHandler mLocationHandler;
    /**
     * Courier marker added in setPlanSearchDrivingRouteResult. Each path that clears the map first
     * cancels its animation and drops it.
     */
    private Marker terminalMarker;
    /**
     * Route search object. It is destroyed and replaced on every onPlanSearchRoute call, and
     * destroyed in onDestroy.
     */
    private RoutePlanSearch mSearch;

    private boolean isShowMap;//是否显示地图
    private boolean isCurrentStatus;//是否显示物流信息状态
    /**
     * Position of the currently selected package. Asynchronous callbacks compare their own
     * position against it to drop stale work.
     */
    private int deliveryPosition;//当前fragment 页面的位置
    /**
     * Measured height of the tab header in pixels. It is passed to the fragment and used for the
     * sheet's minimum offset.
     */
    private int expressHeight;//选项卡底部高度
    /**
     * Non-null status of the selected package ("arrived", "error" or other). addShowPopupWindow
     * sets it, and setPlanSearchDrivingRouteResult reads it.
     */
    private String packageStatus;
    private String orderId;//订单ID
    private ExpressOrderTracking tracking; //物流数据
    /**
     * Handler message codes. handleMessage maps each one to a single UI step: shake the courier
     * marker, open the sheet, draw the selected package, show loading, or re-select the fragment
     * page.
     */
    public final int EXPRESS_VIEW_CODE = 0;
    public final int EXPRESS_DRIVING_ROUTE_VIEW = 1;
    public final int EXPRESS_RETRIEVAL_START = 2;
    public final int EXPRESS_MAP_STATUS = 3;
    public final int EXPRESS_THREAD_RUNNABLE = 4;
    /*是否使用 DrivingRouteOverlay 绘制路线*/
    private boolean isDriving = false;
    /*获取地图是否手动操作*/
    private boolean isTouch;

    @Override
    public void onExpressHeight(int position, boolean isSearchOpen, int height) {
        // The height argument travels as arg1, but the EXPRESS_DRIVING_ROUTE_VIEW branch ignores
        // it and re-measures the header itself. With the map shown, the sheet reopens after 100
        // ms, otherwise after 10 ms.
        setThreadRunnable(EXPRESS_DRIVING_ROUTE_VIEW, height, 0, 0, isShowMap ? 100 : 10);
    }

    @Override
    public void onChildScroll(int top) {

    }

    public void setExpressDrivingRouteListener(ExpressDrivingRouteListener drivingRouteListener) {
        this.drivingRouteListener = drivingRouteListener;
    }

    @Override
    protected ExpressContract.Presenter createPresenter() {
        return new BaseExpressPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView runs before super.onCreate, and initView dereferences the bound fields
        // right after super returns, so the views must be bound by then.
        StartupInitializer.runStartupTask(getApplication(), 1);
        setContentView(R.layout.activoty_express_logistics);
        super.onCreate(savedInstanceState);
        // The handler must exist before any callback posts a message. getHandler also rebuilds it
        // if it is missing.
        setWeakReferenceHandler(this);
        initHeadView();
        initView();
        // presenter() reads orderId, which only onIntent assigns, so onIntent must have run before
        // this call.
        presenter();
    }

    @Override
    protected void onIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The route tables and the order detail hand the id as an int.
            Object id = getIntent().getExtras().get("orderId");
            // String.valueOf turns an int extra such as 1024 into "1024". A missing key leaves
            // orderId null, and presenter() then loads nothing.
            orderId = id == null ? null : String.valueOf(id);
        } else {
            // Without extras there is no order to load, so the page closes.
            onBackPressed();
        }
    }

    private void presenter() {
        if (presenter != null && !TextUtils.isEmpty(orderId)) {
            // parseIntegerSafe converts the string id back to an int for the request. The isEmpty
            // guard above skips the load when the id is null or empty.
            presenter.loadTracking(this, CarTextUtils.parseIntegerSafe(orderId));
        }
    }

    /**
     * 初始化状态栏颜色
     */
    private void initHeadView() {
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.colorF5F5F5));
    }

    private WeakActivityHandler getHandler() {
        // onDestroy nulls the handler, so a late caller gets a new one instead of a
        // NullPointerException.
        if (mLocationHandler == null) {
            setWeakReferenceHandler(this);
        }
        return mLocationHandler;
    }

    @SuppressLint("HandlerLeak")
    private void setWeakReferenceHandler(Context context) {
        // Anonymous subclass of the weak-reference handler. It returns early once the referenced
        // activity has been collected, then dispatches on msg.what.
        mLocationHandler = new WeakActivityHandler((Activity) context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Activity activity = activityRef.get();
                if (activity == null) {
                    return;
                }
                switch (msg.what) {
                    case EXPRESS_VIEW_CODE:
                        // setMapStatusMapStatus packs the package position into arg2 and the
                        // courier LatLng into obj. The position lets showShakeAnimation drop a
                        // shake whose package is no longer selected.
                        int arg12 = msg.arg2;
                        LatLng location = (LatLng) msg.obj;
                        cancelDialog();
                        // A distance of -5 moves the marker 5 screen pixels down and back, over
                        // 1500 ms.
                        showShakeAnimation(arg12, terminalMarker, -5, location, 1500);
                        break;
                    case EXPRESS_DRIVING_ROUTE_VIEW:
                        setExpressHeightOpenLayout();
                        break;
                    case EXPRESS_RETRIEVAL_START:
                        int positionOffset = msg.arg1;
                        // arg1 is the position from the fragment's page change. addShowPopupWindow
                        // stores it as deliveryPosition before drawing.
                        addShowPopupWindow(positionOffset);
                        break;
                    case EXPRESS_MAP_STATUS:
                        // Posted 100 ms after a page change that asks for progress. The matching
                        // hide happens in cancelLoading or cancelDialog on the drawing paths.
                        showLoading(true,true,true);
                        break;
                   case EXPRESS_THREAD_RUNNABLE:
                        // Runs 2 s after a page change that asks for progress, and makes the
                        // fragment re-select deliveryPosition.
                        onExpressViewPager();
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
    }

    /**
     * 初始化页面相关
     */
    private void initView() {
        relative_Back.setOnClickListener(this);
        icon_close.setOnClickListener(this);
        icon_close1.setOnClickListener(this);
        // The layout reports scroll progress and final status to this activity, and it is coupled
        // to the content scroll view so that the two scroll together.
        relative_scroll_Layout.setOnScrollChangedListener(this);
        relative_scroll_Layout.setAssociatedScrollView(content_scrollView);
        initMapView();
    }

    private void initMapView() {
        baiduMap = mapView.getMap();
        // 设置地图类型
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 设置地图点击监听
        baiduMap.setOnMapClickListener(this);
        // 设置地图覆盖物点击事件监听
        baiduMap.setOnMarkerClickListener(this);
        // 设置地图状态改变监听
        baiduMap.setOnMapStatusChangeListener(this);
        // 关闭交通图
        baiduMap.setTrafficEnabled(false);
        // 关闭热力图
        baiduMap.setBaiduHeatMapEnabled(false);

        // Records that the user touched the map. onMapStatusChangeFinish reports and resets it
        // once per gesture.
        baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                isTouch = true;
            }
        });

        mapView.showScaleControl(false);//关闭地图标尺
        mapView.showZoomControls(false);//关闭缩放控件
        uiSettings = baiduMap.getUiSettings();//设置地图实例
        uiSettings.setCompassEnabled(true);//设置显示指南针
        uiSettings.setRotateGesturesEnabled(false);  //禁用旋转手势
        uiSettings.setOverlookingGesturesEnabled(false);//禁用俯视手势
        // mutate() gives this view its own drawable state, so setting alpha 0 does not change
        // other views that share the same background resource.
        if (viewMongolia.getBackground() != null) {
            viewMongolia.getBackground().mutate().setAlpha(0);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Recentering from animateMapStatus also ends here. With no preceding touch, the flag is
        // false and nothing is reported.
        if (isTouch) {
            isTouch = false;
            ElementTracker.reportClickElementTrack("orderTrace_map", "a1.b40.c621.clickElement", "");
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Reads the marker's extra "id" but uses no value from it. Returning false lets the map
        // keep its default marker-click handling.
        if (marker != null && marker.getExtraInfo() != null) {
            Bundle bundle = marker.getExtraInfo();
            bundle.getInt("id");
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            // Forwards the lifecycle to MapView, as the map SDK expects on resume and pause.
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Asks the fragment for a geocode request before this activity tears down the map.
        if (fragment != null)
            fragment.requestGeoCode();
        if (mLocationHandler != null) {
            // Removes every delayed message, so no shake, redraw or page selection runs against
            // destroyed views.
            mLocationHandler.removeCallbacksAndMessages(null);
            mLocationHandler = null;
        }
        if (terminalMarker != null) {
            terminalMarker.cancelAnimation();
            terminalMarker = null;
        }
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
        if (baiduMap != null) {
            // Clears overlays before MapView.onDestroy releases the map. super.onDestroy runs
            // last.
            baiduMap.clear();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 修改物流信息布局
     */
    private void onOrderStatusLayoutView(final ExpressOrderInfo orders) {
        // A null order leaves the stepper, map and bulletin in their layout defaults.
        if (orders == null) {
            return;
        }
        /*预计送达时间或预计完成时间*/
        if (!TextUtils.isEmpty(orders.getEstimatedTime())) {
            txt_estimatedTime.setVisibility(View.VISIBLE);
            txt_estimatedTime.setText(orders.getEstimatedTime());
        } else {
            txt_estimatedTime.setVisibility(View.GONE);
        }
        int trackingOrderType = orders.getTrackingOrderType();//订单类型
        double status = orders.getOrderTransStatus();
        // Types outside 1 to 3 create no icon table and match no switch below, so every stepper
        // keeps its layout icons.
        if (trackingOrderType >= 1 && trackingOrderType <= 3) {
            drawable = new ExpressDrawable();
            // Spray orders remap their status: 3.5 becomes 3, 3 becomes 2, and any other value is
            // kept. For example, 3.5 selects case 3 and 3 selects case 2. For types 1 and 2 the
            // raw status is only truncated by the int cast, so 2.5 selects case 2.
            status = trackingOrderType == 3 ? //喷漆
                    orders.getOrderTransStatus() == 3.5 ? 3 : orders.getOrderTransStatus() == 3 ? 2 : orders.getOrderTransStatus() : status;
        }
        /*个人*/
        if (trackingOrderType == 1) {
            // Each case passes five icon ids for the five personal-delivery steps. Index choices
            // in the table mark which steps are done, current or pending. Unknown statuses fall
            // back to the case-1 icons.
            switch ((int) status) {
                case 1://订单提交
                    setAddressDrawablePersonal(drawable.orderStepIcons[1]
                            , drawable.orderStepIcons[8], drawable.orderStepIcons[2]
                            , drawable.orderStepIcons[7], drawable.orderStepIcons[5]);
                    break;
                case 2://商家审核中
                    setAddressDrawablePersonal(drawable.orderStepIcons[0]
                            , drawable.orderStepIcons[9], drawable.orderStepIcons[4]
                            , drawable.orderStepIcons[8], drawable.orderStepIcons[5]);
                    break;
                case 3://出发地发货
                    setAddressDrawablePersonal(drawable.orderStepIcons[0]
                            , drawable.orderStepIcons[8], drawable.orderStepIcons[3]
                            , drawable.orderStepIcons[9], drawable.orderStepIcons[6]);
                    break;
                default:
                    setAddressDrawablePersonal(drawable.orderStepIcons[1]
                            , drawable.orderStepIcons[8], drawable.orderStepIcons[2]
                            , drawable.orderStepIcons[7], drawable.orderStepIcons[5]);
                    break;
            }

        }
        /*商品安装*/
        if (trackingOrderType == 2) {
            // Seven icon ids for the install-service stepper. Status 4 is the furthest state. Any
            // other value falls back to the case-1 icons.
            switch ((int) status) {
                case 1://订单提交
                    setShopDrawablePersonal(drawable.shopStepIcons[1]
                            , drawable.shopStepIcons[12], drawable.shopStepIcons[2]
                            , drawable.shopStepIcons[11], drawable.shopStepIcons[5]
                            , drawable.shopStepIcons[11], drawable.shopStepIcons[8]);
                    break;
                case 2://商家审核中
                    setShopDrawablePersonal(drawable.shopStepIcons[0]
                            , drawable.shopStepIcons[13], drawable.shopStepIcons[4]
                            , drawable.shopStepIcons[12], drawable.shopStepIcons[5]
                            , drawable.shopStepIcons[11], drawable.shopStepIcons[8]);
                    break;
                case 3://出发地发货
                    setShopDrawablePersonal(drawable.shopStepIcons[0]
                            , drawable.shopStepIcons[13], drawable.shopStepIcons[3]
                            , drawable.shopStepIcons[13], drawable.shopStepIcons[7]
                            , drawable.shopStepIcons[12], drawable.shopStepIcons[8]);
                    break;
                case 4://订单已发货
                    setShopDrawablePersonal(drawable.shopStepIcons[0]
                            , drawable.shopStepIcons[13], drawable.shopStepIcons[3]
                            , drawable.shopStepIcons[13], drawable.shopStepIcons[6]
                            , drawable.shopStepIcons[13], drawable.shopStepIcons[10]);
                    break;
                default:
                    setShopDrawablePersonal(drawable.shopStepIcons[1]
                            , drawable.shopStepIcons[12], drawable.shopStepIcons[2]
                            , drawable.shopStepIcons[11], drawable.shopStepIcons[5]
                            , drawable.shopStepIcons[11], drawable.shopStepIcons[8]);
                    break;
            }
        }
        /*商品喷漆*/
        if (trackingOrderType == 3) {
            // This switch has no default branch, so a spray status outside 1 to 4 leaves the spray
            // icons and the progress-text listener unchanged. Only cases 3 and 4 pass true, which
            // is what makes the progress text open its link.
            switch ((int) status) {
                case 1://订单提交
                    setSprayDrawablePersonal(drawable.successStepIcons[0]
                            , drawable.successStepIcons[11], drawable.successStepIcons[2]
                            , drawable.successStepIcons[10], drawable.successStepIcons[5]
                            , drawable.successStepIcons[10], drawable.successStepIcons[8],
                            orders.getPaintRouter(), false);
                    break;
                case 2://商家审核中
                    setSprayDrawablePersonal(drawable.successStepIcons[1]
                            , drawable.successStepIcons[12], drawable.successStepIcons[4]
                            , drawable.successStepIcons[11], drawable.successStepIcons[5]
                            , drawable.successStepIcons[10], drawable.successStepIcons[8],
                            orders.getPaintRouter(), false);
                    break;
                case 3://出发地发货
                    setSprayDrawablePersonal(drawable.successStepIcons[1]
                            , drawable.successStepIcons[12], drawable.successStepIcons[3]
                            , drawable.successStepIcons[12], drawable.successStepIcons[7]
                            , drawable.successStepIcons[11], drawable.successStepIcons[8],
                            orders.getPaintRouter(), true);
                    break;
                case 4://订单已发货
                    setSprayDrawablePersonal(drawable.successStepIcons[1]
                            , drawable.successStepIcons[12], drawable.successStepIcons[3]
                            , drawable.successStepIcons[12], drawable.successStepIcons[6]
                            , drawable.successStepIcons[12], drawable.successStepIcons[9],
                            orders.getPaintRouter(), true);
                    break;
            }
        }
        // isShowMap must be set here, before onLocationMapLayoutView and
        // bottomSheetLogisticsFragment read it.
        isShowMap = orders.isShowMap();
        // A null bulletin leaves announcement untouched here. The else branch further down then
        // resets it to an empty string.
        if (orders.getBulletin() != null) {
            announcement = orders.getBulletin();
        }
        if (isShowMap) {
            ElementTracker.reportShowElement("orderTrace_map", "a1.b40.c621.showElement");
        }
        // announcement may still hold a previous value at this point. It is normalised only in the
        // bulletin block below.
        onLocationMapLayoutView(isShowMap);
        // Exactly one of the three stepper wraps is shown, chosen by order type. Types outside 1
        // to 3 hide all three.
        express_address_state_wrap.setVisibility(trackingOrderType == 1 ? View.VISIBLE : View.GONE);
        express_shop_state_wrap.setVisibility(trackingOrderType == 2 ? View.VISIBLE : View.GONE);
        express_spray_state_wrap.setVisibility(trackingOrderType == 3 ? View.VISIBLE : View.GONE);
        /*公告信息*/
        if (!TextUtils.isEmpty(orders.getBulletin())) {
            ElementTracker.reportShowElementContent("logisticsNotice", "a1.b629.c1205.showElement", "", orderId + "");
            lyt_order_logistics_tag1.setVisibility(View.VISIBLE);
            txt_logistic_hint1.setText(announcement);
            txt_logistic_hint.setText(announcement);
        } else {
            announcement = "";
            lyt_order_logistics_tag1.setVisibility(View.GONE);
        }
        // Measured last, after the visibility changes above, so the height passed to the fragment
        // reflects the final header contents.
        expressHeight = getViewHeight(linear_order_tab_top_wrap).getMeasuredHeight();
    }

    /**
     * 出库地点 目的地 服务站布局
     */
    public void setAddressDrawablePersonal(int resAddress, int resAddress2
            , int resAddress3, int resAddress4, int resAddress5) {
        // Arguments map one-to-one, in order, to the five address step views.
        addressDrawable1.setBackgroundResource(resAddress);
        addressDrawable2.setBackgroundResource(resAddress2);
        addressDrawable3.setBackgroundResource(resAddress3);
        addressDrawable4.setBackgroundResource(resAddress4);
        addressDrawable5.setBackgroundResource(resAddress5);
    }

    /**
     * 喷漆
     */
    public void setSprayDrawablePersonal(int resourceVipDrawable1, int resourceVipDrawable2
            , int resourceVipDrawable3, int resourceVipDrawable4, int resourceVipDrawable5, int resourceVipDrawable6, int resourceVipDrawable7, @NonNull final String url, final boolean isCh) {
        // Arguments map in order to the seven spray step views.
        sprayDrawable1.setBackgroundResource(resourceVipDrawable1);
        sprayDrawable2.setBackgroundResource(resourceVipDrawable2);
        sprayDrawable3.setBackgroundResource(resourceVipDrawable3);
        sprayDrawable4.setBackgroundResource(resourceVipDrawable4);
        sprayDrawable5.setBackgroundResource(resourceVipDrawable5);
        sprayDrawable6.setBackgroundResource(resourceVipDrawable6);
        sprayDrawable7.setBackgroundResource(resourceVipDrawable7);
        // Each call replaces the previous listener. The link opens only when url is non-empty and
        // isCh was true for the current status.
        tv_progress_content.setOnClickListener(v -> {
            if (!MyCenterUtil.isStringEmpty(url) && isCh) {
                RouterUtil.openWithCallback(this, RouterUtil.buildUrlWithParams(null, url), null);
            }

        });

    }

    /**
     * 安装服务
     */
    public void setShopDrawablePersonal(int resourceVipDrawable1, int resourceVipDrawable2
            , int resourceVipDrawable3, int resourceVipDrawable4, int resourceVipDrawable5, int resourceVipDrawable6, int resourceVipDrawable7) {
        // Arguments map in order to the seven install step views.
        shopDrawable1.setBackgroundResource(resourceVipDrawable1);
        shopDrawable2.setBackgroundResource(resourceVipDrawable2);
        shopDrawable3.setBackgroundResource(resourceVipDrawable3);
        shopDrawable4.setBackgroundResource(resourceVipDrawable4);
        shopDrawable5.setBackgroundResource(resourceVipDrawable5);
        shopDrawable6.setBackgroundResource(resourceVipDrawable6);
        shopDrawable7.setBackgroundResource(resourceVipDrawable7);
    }


    @Override
    public void onLoadCreateFailed(String msg) {
        // A failed load hides both the map and the empty placeholder, leaving only the stepper
        // area.
        expressNull.setVisibility(View.GONE);
        mapView.setVisibility(View.GONE);

    }

    @Override
    public void onLoadTrieForTireOrderData(final ExpressOrderTracking expressOrderTracking) {
        if (expressOrderTracking == null) {
            return;
        }
        // Stored before the order null check, so the logs can reach the fragment only through
        // bottomSheetLogisticsFragment below, and that call is skipped when the order is null.
        tracking = expressOrderTracking; //用于fragment 显示物流信息
        ExpressOrderInfo expressOrderInfo = expressOrderTracking.getOrder();
        if (expressOrderInfo == null) {
            return;
        }
        // Must run before the fragment is built, because it sets isShowMap and expressHeight, and
        // both go into the fragment's arguments.
        onOrderStatusLayoutView(expressOrderInfo);
        bottomSheetLogisticsFragment();
    }

    @Override
    public void onLocation(double lat, double lng, String time, String adCode, String cityCode) {

    }

    @Override
    public void onLocationError() {

    }

    @Override
    public void onPermissionError() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.express_back:
                onBackPressed();
                break;
            case cn.dortemex.kf.R.id.icon_close:
            case R.id.icon_close1:
                lyt_order_logistics_tag.setVisibility(View.GONE);
                lyt_order_logistics_tag1.setVisibility(View.GONE);
                // Hiding the bulletin changes the header height, so the sheet is re-measured and
                // reopened.
                setExpressHeightOpenLayout();
                break;
        }
    }

    /**** fragment处理***/
    private void bottomSheetLogisticsFragment() {
        // With no logs there is nothing to page through, so both the pager and the bottom sheet
        // are hidden and no fragment is created.
        if (tracking == null || tracking.getTrackingLogs() == null || tracking.getTrackingLogs().isEmpty()) {
            content_viewPager.setVisibility(View.GONE);
            express_bottom_sheet_view.setVisibility(View.GONE);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowMap", isShowMap); //是否显示地图
        bundle.putInt("expressHeight", expressHeight); //物流信息 自定 高度
        bundle.putString("orderId", orderId + ""); //订单ID
        // The cast requires the log list to implement Serializable. Otherwise it throws
        // ClassCastException here.
        bundle.putSerializable("expressTrackingLog", (Serializable) tracking.getTrackingLogs());// ExpressTrackingLog 实体类
        fragment = ExpressTabLogisticsFragment.newInstance(bundle);
        // Page changes and header heights from the fragment come back through onPageSelected and
        // onExpressHeight.
        fragment.setExpressCallback(this);//反向传值给页面
        mFragmentAdapter = new ExpressFragmentAdapter(getSupportFragmentManager(), fragment);
        content_viewPager.setAdapter(mFragmentAdapter);//数据填充
        content_viewPager.setVisibility(View.VISIBLE);
        express_bottom_sheet_view.setVisibility(View.VISIBLE);
    }

    /**
     * 选项卡高度添加动画
     */
    private void animation(final View target, final boolean show) {
        // The header animates only in map mode. Without a map it stays as laid out.
        if (target == null || !isShowMap || isBaseFinishing()) {
            return;
        }
        // Show slides the header from one own-height above its place down to rest. Hide slides it
        // from rest up by one own height.
        Animation animation = new TranslateAnimation(//位置从自身下移一个自身高度的位置
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, show ? -1f : 0,
                Animation.RELATIVE_TO_SELF, show ? 0 : -1f);
        // Records the requested state at start, so onScrollFinished sees it before the animation
        // ends.
        isCurrentStatus = show;
        animation.setDuration(450);
        // Only the show animation keeps its end transform. A hidden view is set to GONE when the
        // animation ends.
        animation.setFillAfter(show); //保留状态
        target.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isBaseFinishing() && target != null) {
                    // Visibility is applied after the slide, so a hidden header stops taking space
                    // only once it has moved out of view.
                    target.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * fragment 回调事件：切换选中的物流包裹
     */

    @Override
    public void onPageSelected(int movePosition, int position, ExpressDeliveryInfo bundle, DrivingRouteResult result, boolean b) {
        // A null package leaves the map as it was.
        if (bundle == null) {
            return;
        }
        // Pending shakes and page selections from the previous package are cancelled, and its
        // overlays are cleared, before the new package is stored.
        this.onDeleteViewCeoCode();
        if (b) setThreadRunnable(EXPRESS_MAP_STATUS, 0, 0, "", 100);
        this.deliveryPosition = position;
        this.expressDeliveryInfo = bundle;
        this.drivingRouteResult = result;
        // The draw runs after 300 ms with movePosition as arg1. addShowPopupWindow adopts
        // movePosition as deliveryPosition, which can differ from the position stored above.
        setThreadRunnable(EXPRESS_RETRIEVAL_START, movePosition, position, "", 300);
        onExpressThreadRunnable(b);
    }

    /**
     * 通过 Handler 延迟发送消息
     */
    public void setThreadRunnable(int what, int arg1, int arg2, Object o, int delayMillis) {
        // getHandler recreates the handler if onDestroy has already nulled it.
        mLocationHandler = getHandler();
        // obtainMessage reuses a pooled Message bound to this handler. what, arg1, arg2 and obj
        // are filled in before it is queued with the delay.
        Message msg = mLocationHandler.obtainMessage();
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.what = what;
        msg.obj = o;
        mLocationHandler.sendMessageDelayed(msg, delayMillis);
    }

    private void onExpressThreadRunnable(boolean isProgress) {
        // Only one delayed page selection is pending at a time. A new page change cancels the
        // previous one.
        if (getHandler() != null)
            getHandler().removeMessages(EXPRESS_THREAD_RUNNABLE);
        if (isFinishing() || presenter == null || !isShowMap) {
            return;
        }
        // When no progress is requested, or no fragment exists, the loading indicator is hidden
        // right away instead of re-selecting the page later.
        if (fragment == null || !isProgress) {
            cancelLoading();
            return;
        }
        // Re-selects the stored package page after 2 s, and only in map mode. arg1 carries the
        // position, but the handler reads deliveryPosition again when it runs.
        setThreadRunnable(EXPRESS_THREAD_RUNNABLE, deliveryPosition, 0, "", 2000);

    }

    private void onExpressViewPager() {
        if (fragment != null) {
            fragment.selectPage(deliveryPosition);
        }
    }

    /***** end fragment 处理****/


    /**
     * 是否显示物流地址
     */
    private void onLocationMapLayoutView(boolean isLocation) {
        if (isLocation) {
            // Entering map mode hides the tab header with the slide-up animation. isShowMap has
            // already been set by the caller, so animation() does not bail out.
            animation(linear_order_tab_top_wrap, false);
        }
        mapView.setVisibility(isLocation ? View.VISIBLE : View.GONE);
        lyt_order_logistics_tag.setVisibility(!isLocation || TextUtils.isEmpty(announcement) ? View.GONE : View.VISIBLE);

    }

    /**
     * 布局展开
     **/
    private void setExpressHeightOpenLayout() {
        // May run from a delayed message after the activity starts finishing, so it returns early
        // in that case.
        if (relative_scroll_Layout == null || isBaseFinishing()) {
            return;
        }
        expressHeight = getViewHeight(linear_order_tab_top_wrap).getMeasuredHeight();
        if (isShowMap) { //表示显示地图的情况，设置参数地图的高度
            /*是否全面屏幕*/
            boolean hadNavigationBar = DisplayUtil.hasNavigationBar(this);
            // Navigation bar height is converted to dp and added to a 210 dp base. For example, a
            // 48 dp bar gives 258 dp, which is then converted back to pixels for the exit and
            // maximum offsets.
            int barHeight = hadNavigationBar ? DensityUtil.px2dp(this, DisplayUtil.getNavigationBarHeight(this)) : 0;
            int scrollStatusHeight = 210 + barHeight;
            relative_scroll_Layout.setExitOffset(DensityUtil.dp2px(this, scrollStatusHeight));//可退出区域高度
            relative_scroll_Layout.setMaxOffset(isShowMap ? DensityUtil.dp2px(this, scrollStatusHeight) : expressHeight); //最大非退出高度
            // The minimum offset sits 2 px below the measured header height.
            relative_scroll_Layout.setMinOffset(expressHeight - 2);//合适的高度
        } else { //无地图模式
            // Without a map, the sheet may open up to the screen height minus the status bar and
            // the header.
            int mapVipHeight = DensityUtil.getScreenHeight(this) - DensityUtil.getStatusBarHeight(this) - expressHeight;
            relative_scroll_Layout.setMaxOffset(mapVipHeight); //最大非退出高度
        }
        // Only map mode lets the sheet be dragged and dismissed by pulling down.
        relative_scroll_Layout.setIsSupportExit(isShowMap);//是否支持下拉退出
        relative_scroll_Layout.setScroll(isShowMap);//是否支持滑动
        relative_scroll_Layout.setToOpen();
        express_frameLayout_match_.setVisibility(View.GONE);
    }

    /**
     * 设置MAP 地图定位经纬线
     *
     * @param deliveryPosition 当前选中的包裹位置
     */
    public void addShowPopupWindow(int deliveryPosition) {
        // Returns without drawing when the page is finishing, no package is selected, or map mode
        // is off.
        if (isFinishing() || expressDeliveryInfo == null || baiduMap == null || !isShowMap || expressNull == null || mapView == null) { //不显示地图信息
            return;
        }
        if (isDestroyed()) {
            return;
        }

        this.deliveryPosition = deliveryPosition;
        // Missing addresses are replaced by empty objects, so the coordinate getters below never
        // run on null.
        SourceTargetAddress source = expressDeliveryInfo.getSourceAddress() != null ? expressDeliveryInfo.getSourceAddress() : new SourceTargetAddress();
        SourceTargetAddress target = expressDeliveryInfo.getTargetAddress() != null ? expressDeliveryInfo.getTargetAddress() : new SourceTargetAddress();
        SourceTargetAddress hasPoint = expressDeliveryInfo.getLastAddress() != null ? expressDeliveryInfo.getLastAddress() : new SourceTargetAddress();
        packageStatus = MyCenterUtil.getNonNullString(expressDeliveryInfo.getPackageStatus());

        /*设置map 布局背景*/
        boolean isPointStatus = packageStatus.equals("error");
        // Shows the placeholder when the status is "error" or when both source and target have
        // negative latitude and longitude. Any coordinate that is not above zero is treated as
        // missing in the checks below.
        if (source == null && target == null && hasPoint == null || (source != null && source.getLatitude() < 0 && source.getLongitude() < 0) &&
                (target != null && target.getLatitude() < 0 && target.getLongitude() < 0) || isPointStatus) {
            expressNull.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.GONE);
            return;
        }
        LatLng pointSource = new LatLng(hasPoint.getLatitude(), hasPoint.getLongitude()); //业务员最后一个坐标点
        LatLng sourceLocation = new LatLng(source.getLatitude(), source.getLongitude()); //获取经度和纬度
        LatLng targetLocationLat = new LatLng(target.getLatitude(), target.getLongitude()); //获取经度和纬度

        if (targetAddressArrayList == null)
            targetAddressArrayList = new ArrayList<>();
        targetAddressArrayList.clear();
        // Every path below starts from an empty map and an empty marker list.
        baiduMap.clear();

        /*已经签收*/
        if (packageStatus.equals("arrived")) {
            // A signed package with valid source and target gets a driving route from source to
            // target. There is no courier point, so the target's own view becomes the route's end
            // marker.
            if ((sourceLocation.latitude > 0 && sourceLocation.longitude > 0) && (targetLocationLat.latitude > 0 && targetLocationLat.longitude > 0)) {
                onPlanSearchRoute(deliveryPosition, null, sourceLocation, targetLocationLat, source, target, null);
                return;
            }
        } else if ((pointSource.latitude > 0 && pointSource.longitude > 0) && (sourceLocation.latitude > 0 && sourceLocation.longitude > 0) && (targetLocationLat.latitude > 0 && targetLocationLat.longitude > 0)) {
            // A package in transit with valid courier, source and target gets a route from source
            // to the courier's last position.
            onPlanSearchRoute(deliveryPosition, pointSource, sourceLocation, targetLocationLat, source, target, hasPoint);
            return;
        }
        /*两点线*/
        if (source.getLatitude() > 0 && source.getLongitude() > 0 && target.getLatitude() > 0 && target.getLongitude() > 0) {
            targetAddressArrayList.add(source);
            targetAddressArrayList.add(target);
            for (int i = 0; i < targetAddressArrayList.size(); i++) {
                SourceTargetAddress sourceTargetAddress = targetAddressArrayList.get(i);
                if (i == 0 && !packageStatus.equals("arrived")) {
                    // The label is set on the source object itself, so it stays on that shared
                    // address for later draws of this package. The string is a fixed text.
                    sourceTargetAddress.setShowName("\u5305\u88f9\u5df2\u98de\u5954\u5411\u76ee\u7684\u5730");
                }
                String sign = i == 0 ? "source" : "target";
                View contentView = getPopupLayoutInflater(sourceTargetAddress, sign);
                LatLng locationLatLng = new LatLng(sourceTargetAddress.getLatitude(), sourceTargetAddress.getLongitude());
                if (locationLatLng.latitude > 0 && locationLatLng.longitude > 0) {
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(getViewBitmap(contentView));
                    if (bitmap != null) {
                        MarkerOptions options = new MarkerOptions()
                                .position(locationLatLng).icon(bitmap).draggable(false) //Marker是否可拖动
                                .perspective(true).zIndex(9);
                        baiduMap.addOverlay(options);
                    }
                }
            }
            onPlanSearchPaint(sourceLocation, targetLocationLat, 2, true, Color.parseColor("#FE8594"));
            setMapStatusMapStatus(deliveryPosition, null, sourceLocation, targetLocationLat);
            return;
        } else if (source.getLatitude() > 0 && source.getLongitude() > 0 && (target.getLatitude() <= 0 && target.getLongitude() <= 0)) {
            targetAddressArrayList.add(source);
        }

        // isSource is true only when the source is missing and the target is valid. The target is
        // then the one marker, drawn with target styling.
        boolean isSource = false;
        if (!((source.getLatitude() <= 0 && source.getLongitude() <= 0) || (target.getLatitude() <= 0 && target.getLongitude() <= 0))) {
            isSource = false;
        } else if ((source.getLatitude() <= 0 && source.getLongitude() <= 0) && (target.getLatitude() > 0 && target.getLongitude() > 0)) {
            isSource = true;
            targetAddressArrayList.add(target);
        }
        for (int i = 0; i < targetAddressArrayList.size(); i++) {
            // A fresh object carries the label, so the queued address keeps its own name. Both
            // branches below replace the copied name with one of two fixed labels, chosen by
            // whether the package has arrived.
            SourceTargetAddress sourceTargetAddress = new SourceTargetAddress();
            sourceTargetAddress.setShowName(targetAddressArrayList.get(i).getShowName());
            if (!isSource) {
                if (!packageStatus.equals("arrived")) {
                    sourceTargetAddress.setShowName("\u5305\u88f9\u5df2\u98de\u5954\u5411\u76ee\u7684\u5730");
                }
                if (packageStatus.equals("arrived")) {
                    sourceTargetAddress.setShowName("\u5f53\u524d\u5305\u88f9\u5df2\u7b7e\u6536");
                }
            }
            if (isSource) {
                if (!packageStatus.equals("arrived")) {
                    sourceTargetAddress.setShowName("\u5305\u88f9\u5df2\u98de\u5954\u5411\u76ee\u7684\u5730");
                }
                if (packageStatus.equals("arrived")) {
                    sourceTargetAddress.setShowName("\u5f53\u524d\u5305\u88f9\u5df2\u7b7e\u6536");
                }
            }
            String sign = !isSource ? "source" : "target";
            View contentView = getPopupLayoutInflater(sourceTargetAddress, sign);
            LatLng locationLatLng = new LatLng(targetAddressArrayList.get(i).getLatitude(), targetAddressArrayList.get(i).getLongitude());
            if (locationLatLng.latitude > 0 && locationLatLng.longitude > 0) {
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(getViewBitmap(contentView));
                if (bitmap != null) {
                    MarkerOptions options = new MarkerOptions()
                            .position(locationLatLng).icon(bitmap).draggable(false) //Marker是否可拖动
                            .perspective(true).zIndex(9);
                    baiduMap.addOverlay(options);
                }
            }
        }
        // The courier point is passed only when no marker was queued, so that case still recenters
        // on the courier and can trigger the shake.
        setMapStatusMapStatus(deliveryPosition, targetAddressArrayList.size() > 0 ? null : pointSource, sourceLocation, targetLocationLat);

    }

    /**
     * 规划驾车路线
     *
     * @param hasPoint 业务员位置
     * @param source   出发位置
     * @param target   目的位置
     */
    private void onPlanSearchRoute(final int position, final LatLng hasPoint, final LatLng source, final LatLng target
            , final SourceTargetAddress sourceAddress, final SourceTargetAddress targetAddress, final SourceTargetAddress lastAddress) {
        // Both ends are required. Otherwise no route is requested and the map stays as
        // addShowPopupWindow left it.
        if (source == null || target == null) {
            return;
        }
        if (getHandler() != null) {
            // Drops any pending shake for the previous courier marker before the map is redrawn.
            getHandler().removeMessages(EXPRESS_VIEW_CODE);
        }
        // A package that is no longer selected only clears the map and requests nothing.
        if (position != deliveryPosition) {
            baiduMap.clear(); //清除业务员信息
            return;
        }
        /*清除长期显示marker*/
        if (terminalMarker != null) {
            terminalMarker.cancelAnimation();
            terminalMarker = null;
        }
        cancelDialog();
        if (mSearch != null) {
            // A previous search is destroyed before replacement, so its listener can no longer
            // draw on the new map.
            mSearch.destroy();
        }
        mSearch = RoutePlanSearch.newInstance();
        if ((source.latitude > 0 && source.longitude > 0)) {
            if (drivingRouteResult != null) {
                // A route cached by the fragment is drawn at once, without waiting for a new
                // search result.
                setPlanSearchDrivingRouteResult(position, hasPoint, source, target, sourceAddress, targetAddress, lastAddress, drivingRouteResult);

            } else {
                mSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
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
                    public void onGetDrivingRouteResult(DrivingRouteResult result) {
                        // Failed searches and results that arrive after destroy are ignored,
                        // leaving the map as the previous step left it.
                        if (isDestroyed() || result.error != SearchResult.ERRORNO.NO_ERROR || baiduMap == null || mapView == null) {
                            return;
                        }
                        if (terminalMarker != null) {
                            terminalMarker.cancelAnimation();
                            terminalMarker = null;
                        }
                        if (drivingRouteListener != null) {
                            // Hands the fresh route to the fragment, which can pass it back on the
                            // next page change as the cached result.
                            drivingRouteListener.onDrivingRouteResult(position, result);
                        }
                        setPlanSearchDrivingRouteResult(position, hasPoint, source, target, sourceAddress, targetAddress, lastAddress, result);

                    }

                    @Override
                    public void onGetIndoorRouteResult(IndoorRouteResult result) {

                    }

                    @Override
                    public void onGetBikingRouteResult(BikingRouteResult result) {

                    }
                });
            }
            // 设置起终点信息
            PlanNode stNode = PlanNode.withLocation(source);
            // In transit the route ends at the courier's position. A signed package, which passes
            // no courier point, ends at the target.
            PlanNode enNode = PlanNode.withLocation(hasPoint != null ? hasPoint : target);
            mSearch.drivingSearch((new DrivingRoutePlanOption())
                    .from(stNode)
                    .to(enNode));
        }

    }

    /**
     * 画两点之间的线
     *
     * @param hasPoint 起点
     * @param source   终点
     */

    private void onPlanSearchPaint(LatLng hasPoint, LatLng source, int width, boolean dotLine, int sourceColor) {
        // Needs both points. The line is always one straight segment between them.
        if (hasPoint == null || source == null) {
            return;
        }
        List<LatLng> latLngList = new ArrayList<>();
        latLngList.add(hasPoint);
        latLngList.add(source);
        onPolylineOptions(latLngList, width, dotLine, sourceColor);
    }


    /**
     * 地图规划路线已经成功
     */
    private void setPlanSearchDrivingRouteResult(int position, LatLng pointSource, LatLng sourceLocation, LatLng targetLocationLat
            , SourceTargetAddress sourceAddress, SourceTargetAddress targetAddress, SourceTargetAddress hasPoint, DrivingRouteResult result) {
        if (result == null) {
            return;
        }
        // Starts from an empty map, so a redraw for the same package does not stack overlays.
        baiduMap.clear(); //清除业务员信息
        String hint = "";
        // For a signed package the target marker shows a fixed text instead of the target's own
        // name.
        if (packageStatus.equals("arrived") && sourceLocation != null && targetLocationLat != null) {
            hint = "\u5f53\u524d\u5305\u88f9\u5df2\u7b7e\u6536";
        }
        View hairView = null;
        /*发货点*/
        if (sourceAddress != null && sourceLocation != null) {
            // The literal argument is constant, so this test always picks the else branch, which
            // builds the marker from the real source address.
            if (!MyCenterUtil.isStringEmpty("")) {
                SourceTargetAddress sourceTargetAddress = new SourceTargetAddress();
                sourceTargetAddress.setShowName("");
                hairView = getPopupLayoutInflater(sourceTargetAddress, "source");
            } else {
                hairView = getPopupLayoutInflater(sourceAddress, "source");
            }
        }
        /*收件点*/
        View collectView = null;
        if (targetAddress != null && targetLocationLat != null) {
            SourceTargetAddress sourceTargetAddress = new SourceTargetAddress();
            if (!MyCenterUtil.isStringEmpty(hint)) {
                sourceTargetAddress.setShowName(hint);
                collectView = getPopupLayoutInflater(sourceTargetAddress, "target");
            } else {
                collectView = getPopupLayoutInflater(targetAddress, "target");
            }
            // The target label is added as its own marker here. The route drawer also uses this
            // view as its end marker when there is no courier point.
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(getViewBitmap(collectView));
            MarkerOptions options = new MarkerOptions()
                    .position(targetLocationLat) // 必传参数   设置显示对象
                    .icon(bitmap) //图标
                    .zIndex(9) //设置marker所在层级
                    .period(10) // 设置多少帧刷新一次图片资源
                    .alpha(10);
            baiduMap.addOverlay(options);
        }
        /*业务员现在显示在地图的位置*/
        if (hasPoint != null && hasPoint.getLatitude() > 0 && hasPoint.getLongitude() > 0 && pointSource != null) {
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.repress_logistics_che);
            MarkerOptions options = new MarkerOptions()
                    .position(pointSource)
                    .icon(bitmap).zIndex(10).draggable(false); //Marker是否可拖动
            terminalMarker = (Marker) baiduMap.addOverlay(options);
            onPlanSearchPaint(pointSource, targetLocationLat, 2, true, Color.parseColor("#FE8594"));
        }
        if (!isDriving) {
            // The route's end marker is the target label when there is no courier. Otherwise
            // getTerminalMarker falls back to the courier drawable.
            RouteDrawer routeDrawer = new RouteDrawer(baiduMap, hairView, pointSource == null ? collectView : null);
            routeDrawer.setLineWidth(DensityUtil.dp2px(this, 4));
            routeDrawer.setLineColor(Color.parseColor("#DF3348"));
            // Only the first planned route line is drawn. With no lines, no route data is set
            // before addToMap.
            if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
                routeDrawer.setData(result.getRouteLines().get(0)); //设置路线
            }
            routeDrawer.setFocus(false);
            routeDrawer.addToMap(); // 将路线添加到地图
            // zoomToSpan fits the route, and setMapStatusMapStatus below then recenters to its own
            // zoom level.
            routeDrawer.zoomToSpan();
        } else {
            DrivingOverlay drivingOverlay = new DrivingOverlay(baiduMap, hairView, pointSource == null ? collectView : null);
            if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
                // 获取路线图上路线数据集合
                drivingOverlay.setData(result.getRouteLines().get(0));
            }
            // 将路线数据添加到地图
            drivingOverlay.addToMap();
            drivingOverlay.zoomToSpan();
        }
        cancelDialog();
        // Recenters between source and courier, or between source and target when there is no
        // courier, and schedules the courier shake when a courier point exists.
        setMapStatusMapStatus(position, pointSource, sourceLocation, pointSource != null ? pointSource : targetLocationLat);

    }

    private void setMapStatusMapStatus(int position, LatLng hasPoint, LatLng source, LatLng target) {
        // A stale position clears the map and cancels pending shakes without recentering. When
        // baiduMap is null it falls through to the else branch below.
        if (deliveryPosition != position) { //移动地图
            if (baiduMap != null) {
                baiduMap.clear();
                getHandler().removeMessages(EXPRESS_VIEW_CODE);
                return;
            }
        }
        onLocationMapStatusUpdate(source, target);
        if (deliveryPosition == position) {
            if (hasPoint != null && hasPoint.latitude > 0 && hasPoint.longitude > 0) {
                // The shake runs 800 ms later, after the recentering animation. arg1 is -5, and
                // arg2 carries the position for the staleness check in showShakeAnimation.
                setThreadRunnable(EXPRESS_VIEW_CODE, -5, position, hasPoint, 800);
            }
        } else {
            if (baiduMap != null) {
                baiduMap.clear();
            }
            getHandler().removeMessages(EXPRESS_VIEW_CODE);
        }
    }

    /**
     * 地图定位的动画
     */
    private void showShakeAnimation(int position, Marker marker, int distance, LatLng latLng, int duration) {
        // A shake queued for a package that is no longer selected clears the map instead of
        // animating.
        if (deliveryPosition != position) {
            baiduMap.clear();
            return;
        }
        if (isShowMap || baiduMap != null) {
            // The marker must still exist. Paths that clear the map null terminalMarker, so a
            // shake queued before a redraw is dropped here.
            if (baiduMap.getProjection() == null || marker == null || latLng == null) {
                return;
            }
            Point point = baiduMap.getProjection().toScreenLocation(latLng);
            // Screen y grows downward, so subtracting -5 moves the target point 5 px down. For
            // example, y 400 becomes 405.
            point.y -= distance; //相加是向下移动，相减是向上移动
            LatLng toTargetLat = baiduMap.getProjection().fromScreenLocation(point);

            Transformation transformation = new Transformation(toTargetLat);
            // CycleInterpolator(1) runs one full sine cycle, so the marker moves out to the offset
            // point and back to where it started.
            transformation.setInterpolator(new CycleInterpolator(1));//设置正弦函数
            transformation.setRepeatMode(com.baidu.mapapi.animation.Animation.RepeatMode.RESTART);
            // A zero duration falls back to 1500 ms.
            transformation.setDuration(duration == 0 ? 1500 : duration);
            transformation.setAnimationListener(new com.baidu.mapapi.animation.Animation.AnimationListener() {

                @Override
                public void onAnimationStart() {
                }

                @Override
                public void onAnimationRepeat() {
                }

                @Override
                public void onAnimationEnd() {
                }

                @Override
                public void onAnimationCancel() {
                }
            });
            marker.setAnimation(transformation);
            marker.startAnimation();
        }

    }

    /**
     * 清除地图覆盖物、业务员 marker 及待处理的消息
     */
    public void onDeleteViewCeoCode() {
        // Cancels pending page selection and courier shake before clearing, so neither runs
        // against the cleared map.
        if (getHandler() != null)
            getHandler().removeMessages(EXPRESS_THREAD_RUNNABLE);
        if (getHandler() != null)
            getHandler().removeMessages(EXPRESS_VIEW_CODE);
        baiduMap.clear(); //清除业务员信息
        if (terminalMarker != null) {
            terminalMarker.cancelAnimation();
            terminalMarker = null;
        }
    }


    @Override
    public void onScrollProgressChanged(float currentProgress) {
        // Negative progress leaves the overlay unchanged.
        if (currentProgress >= 0) {
            if (viewMongolia.getBackground() != null) {
                if (viewMongolia.getVisibility() == View.GONE) {
                    viewMongolia.setVisibility(View.VISIBLE);
                }
                float factor = 255.0f;
                // alpha is 255 times progress, clamped to 0..255, and opacity is 255 minus alpha.
                // Opacity above 160 is capped at 180. For example, progress 0.2 gives alpha 51 and
                // opacity 204, so 180 is used. Progress 0.5 gives 127.5, truncated to 127, so
                // opacity 128 is used directly. Progress 1 gives 0.
                float alpha = (factor * currentProgress);
                if (alpha > factor) {
                    alpha = factor;
                } else if (alpha < 0) {
                    alpha = 0;
                }
                int opacity = 255 - (int) alpha;
                if (opacity > 160) {
                    viewMongolia.getBackground().mutate().setAlpha(180);
                } else {
                    viewMongolia.getBackground().mutate().setAlpha(opacity);
                }
            }
        }
    }

    @Override
    public void onScrollFinished(ExpressScrollLayout.Status currentStatus) {
        if (linear_order_tab_top_wrap == null || isBaseFinishing()) {
            return;
        }
        // 判断是否手机处于打开状态
        if (currentStatus.equals(ExpressScrollLayout.Status.OPENED)) {
            if (!isCurrentStatus && linear_order_tab_top_wrap.getVisibility() == View.VISIBLE) {
                animation(linear_order_tab_top_wrap, false);
                return;
            }
            if (isCurrentStatus)
                animation(linear_order_tab_top_wrap, false);
        } else if (!isCurrentStatus && currentStatus.equals(ExpressScrollLayout.Status.CLOSED)) {
            animation(linear_order_tab_top_wrap, true);
        } else if (currentStatus.equals(ExpressScrollLayout.Status.EXIT)) {
            animation(linear_order_tab_top_wrap, false);
        }

    }

    /**
     * 测量view的高度和宽度
     *
     * @param view
     * @return
     */
    private View getViewHeight(View view) {
        // Measuring with UNSPECIFIED lets the view report its natural size even before layout.
        // Callers read getMeasuredHeight from the returned view.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view;
    }

    /**
     * 根据view返回bitmap
     *
     * @param view
     * @return
     */
    private Bitmap getViewBitmap(View view) {
        // The marker icons are bitmaps of inflated, unattached views, so the util must measure and
        // draw the view itself.
        return ExpressViewUtil.createViewBitmap(view);
    }

    /**
     * 根据两点距离（米）计算地图缩放级别
     */
    private int getZoom(double meters) {
        // The default zoom is 8, used for a distance of 0 and for anything at or beyond the last
        // level.
        int zoom = 8;
        if (meters == 0) return zoom;
        String[] levelArray = {"50", "100", "200", "500",
                "1000", "2000", "5000", "10000",
                "20000", "25000", "50000", "100000",
                "200000", "500000", "1000000", "2000000"};
        // The first threshold larger than the distance at index i gives zoom 21 minus i. For
        // example, 1500 m first fits under 2000 at index 5, giving 16. 30 m fits under 50, giving
        // 21. 1999999 m gives 6.
        for (int i = 0; i < levelArray.length; i++) {
            double item = Double.parseDouble(levelArray[i]) - meters;
            if (item > 0) {
                return 18 - i + 3;
            }
        }
        return zoom;
    }

    /**
     * 获取弹窗状态布局
     *
     * @param sourceTargetAddress 显示的地址信息
     * @param sign                "source" 发货点，其他为收货点
     */
    private View getPopupLayoutInflater(SourceTargetAddress sourceTargetAddress, String sign) {
        View view = LayoutInflater.from(this).inflate(R.layout.popupinfoexbudiul, null);
        TextView txt_send = view.findViewById(R.id.express_pop_title);
        TextView txt_content = view.findViewById(R.id.express_pop_content);
        ImageView compile_Img = view.findViewById(R.id.express_location_ellipse_ico);
        // "source" gets one fixed character label, red text and the red ellipse. Any other sign
        // gets the other character, white text and the white ellipse.
        txt_send.setText("source".equals(sign) ? "\u53d1" : "\u6536");
        // The marker text is whatever name the address holds. Callers often set a fixed label on a
        // fresh object first.
        txt_content.setText(sourceTargetAddress.getShowName());
        txt_send.setTextColor("source".equals(sign) ? Color.parseColor("#DF3348") : Color.WHITE);
        txt_send.setBackgroundResource("source".equals(sign) ? R.drawable.express_logistics_pop_hair : R.drawable.express_logistics_pop_collect);
        compile_Img.setBackgroundResource("source".equals(sign) ? R.drawable.express_red_ellipse : R.drawable.express_whole_ellipse);

        return view;
    }

    /**
     * 地图 自适应缩放界面
     */
    private void onLocationMapStatusUpdate(LatLng source, LatLng target) {
        double distance = 0; //自适应缩放的参数
        double ceo_latitude = 0;
        double ceo_longitude = 0;
        // With both ends valid, the map centers on their midpoint and zooms by their distance. For
        // example, (30,120) and (32,122) center on (31,121). With one valid end it centers there
        // at zoom 8. With neither, it centers on (0,0) at zoom 8.
        if (source.latitude > 0 && source.longitude > 0 && (target.latitude > 0 && target.longitude > 0)) {
            ceo_latitude = (source.latitude + target.latitude) / 2;
            ceo_longitude = (source.longitude + target.longitude) / 2;
            distance = DistanceUtil.getDistance(source, target);
        } else if (source.latitude > 0 && source.longitude > 0) {
            ceo_latitude = source.latitude;
            ceo_longitude = source.longitude;
        } else if (target.latitude > 0 && target.longitude > 0) {
            ceo_latitude = target.latitude;
            ceo_longitude = target.longitude;
        }
        int zoom = getZoom(distance);
        MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(ceo_latitude, ceo_longitude));  //移动地图中心点
        // Center and zoom are sent as two separate animations. The second carries only the zoom
        // level.
        baiduMap.animateMapStatus(msUpdate);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(zoom); //设置地图的缩放级别
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build())); //更新地图的缩放级别
        mapView.invalidate();
        // Any successful recentering swaps the placeholder for the map.
        expressNull.setVisibility(View.GONE);
        mapView.setVisibility(View.VISIBLE);


    }

    /**
     * @param points       线上的点
     * @param lineStyle    线条宽度
     * @param isDottedLine true:点线 false:实线
     * @param routeColor   线颜色
     */
    private void onPolylineOptions(List<LatLng> points, int lineStyle, boolean isDottedLine, int routeColor) {
        // The width is given in dp and converted to pixels. zIndex 8 keeps the line below the
        // label markers at 9 and the courier marker at 10.
        PolylineOptions ooPolyline = new PolylineOptions()
                .width(DensityUtil.dp2px(this, (lineStyle))) //线的宽度
                .dottedLine(isDottedLine)
                .color(routeColor) //线颜色
                .points(points) //点位置
                .zIndex(8);
        baiduMap.addOverlay(ooPolyline);
    }

    protected static class WeakActivityHandler extends Handler {

        /**
         * Weak reference to the owning activity. handleMessage checks it and returns once the
         * activity has been collected.
         */
        protected final WeakReference<Activity> activityRef;

        public WeakActivityHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Driving route overlay with custom end markers. It is used only when isDriving is true.
     */
    private class DrivingOverlay extends DrivingRouteOverlay {
        private View startView;
        private View terminalView;


        public DrivingOverlay(BaiduMap baiduMap, View startView, View terminalView) {
            super(baiduMap);
            this.startView = startView;
            this.terminalView = terminalView;
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            // The start marker is always drawn from the source label view.
            return BitmapDescriptorFactory.fromView(startView);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            // The end marker is the target label when one is given. Otherwise, when a courier
            // point exists, it is the courier drawable.
            return terminalView != null ? BitmapDescriptorFactory.fromView(terminalView) : BitmapDescriptorFactory.fromResource(R.drawable.repress_logistics_che);
        }
    }

    /**
     * Route drawer with the same end-marker rules as DrivingOverlay. It is the branch
     * setPlanSearchDrivingRouteResult takes while isDriving is false.
     */
    private class RouteDrawer extends DrivingRouteDrawer {
        private View startView;
        private View terminalView;


        public RouteDrawer(BaiduMap baiduMap, View startView, View terminalView) {
            super(baiduMap);
            this.startView = startView;
            this.terminalView = terminalView;
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            // The start marker is always drawn from the source label view.
            return BitmapDescriptorFactory.fromView(startView);
        }


        @Override
        public BitmapDescriptor getTerminalMarker() {
            // A null terminal view, passed when a courier point exists, falls back to the courier
            // drawable.
            return terminalView != null ? BitmapDescriptorFactory.fromView(terminalView) : BitmapDescriptorFactory.fromResource(R.drawable.repress_logistics_che);
        }
    }
}
