/*
 * Shows one order's fulfilment progress and its parcel tracking pages inside a fragment.
 * newInstance puts the order number and type into the arguments, and onCreate reads them back.
 * onCreateView inflates the layout once, binds the views through initView and starts a tracking
 * request through onLoadVisible. The reply passes to handleTrackingResponse, which chooses a
 * progress row (到店, 到家 or 钣喷) and its icons through showExpressState, then builds one
 * ExPressFragment page per delivery. The tab strip, its two arrows and the pager all share
 * currentTab and tabCount, so arrow clicks, tab selection and strip scrolling stay in step.
 */
package cn.DorteMex.Activity.OrderInfoCore.OrderExpress;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Base.BaseFragment;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.Adapter.FragmentPagerTabAdapter;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderExpressTDeliveries;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderExpressTDelivery;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderExpressTrackingLog;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.PagerSlidingTabStrip;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import cn.dortemex.router.api.IgetIntent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * Implements the touch and click listeners for the tab strip and arrows, and
 * PagerSlidingTabStrip.IPager so that the strip reports page changes through onTabSelected.
 */
public class OrderInfoExpress extends BaseFragment implements View.OnTouchListener, View.OnClickListener, PagerSlidingTabStrip.IPager {
    private View rootView;
    private Context context;
    /**
     * Starts as ""; onLoadVisible treats "", null and the literal "null" as having no order, and
     * sends no request for them.
     */
    private String orderNo = "";
    /**
     * Cleared at the end of handleTrackingResponse, so onLoadVisible requests tracking only until
     * one successful reply has been handled.
     */
    public boolean shouldAutoLoad = true;
    private LinearLayout expressLayout, expressAddressLayout, expressTypeLayout;
    private RelativeLayout horizontalTabLeft, horizontalTabRight;
    private ImageView shopIcon1, shopIcon2, shopIcon3, shopIcon4, shopIcon5,
            shopIcon6, shopIcon7;
    private ImageView addressImage1, addressImage2, addressImage3, addressImage4,
            addressImage5;
    private ImageView sprayStateSubmit, sprayStateSubmitView, sprayStateShop, sprayStateShopView,
            sprayStateProgress, sprayStateProgressView, sprayStateSuccess;
    private TextView orderIdText, sprayStateProgressContent;
    /**
     * orderType comes first from the arguments and is overwritten by the reply's "OrderType"; the
     * value "32钣喷服务" switches the screen to the spray-paint row.
     */
    private String orderStatus, orderType, h5Url;
    /**
     * The reply's "OrderInstallType", which selects the row that showExpressState fills.
     */
    private String type;
    private XGGnetTask netTask;
    private PagerSlidingTabStrip orderTabStrip;
    private ViewPager orderInfoPager;
    private RelativeLayout orderExpressWrap;
    private FragmentPagerTabAdapter pagerTabAdapter;
    private LinearLayout sprayLayout;
    private FrameLayout tabExWrapContent;
    /**
     * Index of the page shown in the pager; onTabSelected and the arrow clicks update it, and it
     * is restored whenever the adapter is rebuilt.
     */
    private int currentTab = 0;

    /**
     * The argument keys "orderNO" and "OrderType" must match the keys that onCreate reads.
     */
    public static OrderInfoExpress newInstance(@NonNull String orderNo, String orderType) {

        OrderInfoExpress fragment = new OrderInfoExpress();
        Bundle args = new Bundle();
        args.putString("orderNO", orderNo);
        args.putString("OrderType", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    //钣喷进度图标
    private int[] iconResIds = {
            R.drawable.tijiaodingdan2,//0
            R.drawable.tijiaodingdan1,//1
            R.drawable.express_spray_shop_0,//2
            R.drawable.express_spray_shop_1,//3
            R.drawable.express_spray_shop_2,//4
            R.drawable.duanxintongzhi_no,//5
            R.drawable.duanxintongzhi_ofo,//6
            R.drawable.duanxintongzhi_off,//7
            R.drawable.express_spray_success_1,//8
            R.drawable.express_spray_success_2,//9
            R.drawable.xiaohui,//10
            R.drawable.xiaojiangyao1,//11
            R.drawable.xiaojiantou1//12
    };

    /**
     * Returns without a request when given null, which is what onLoadVisible passes for a missing
     * order number; otherwise it posts OrderId to /Order/GetOrderTracking with a progress
     * indicator shown.
     */
    private void requestTracking(String tempStr) {
        if (null == tempStr) {
            return;
        }
        AjaxParams params = new AjaxParams("OrderId", tempStr);
        netTask.setRequest(params, "/Order/GetOrderTracking");
        netTask.setShowProgress(true);
        netTask.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {

            @Override
            public void onTaskFinish(Response response) {
                // The reply can arrive after the fragment has been detached, so views are touched
                // only while it is still added and has a context.
                if (context != null && isAdded() && response != null) {
                    if (response.isSuccessful()) {
                        handleTrackingResponse(response);
                    } else {
                        // A failed reply hides the whole tracking area; a null reply changes
                        // nothing.
                        orderExpressWrap.setVisibility(View.GONE);
                    }
                }
            }

        });
        netTask.execute();
    }

    /**
     * Sets the seven step images of the 到店 row from left to right (shop_t1 to shop_t7),
     * alternating node icons with connector icons.
     */
    public void setShopIcons(int ivbt1, int ivbt2, int ivbt3, int ivbt4, int ivbt5, int ivbt6, int ivbt7) {
        shopIcon1.setBackgroundResource(ivbt1);
        shopIcon2.setBackgroundResource(ivbt2);
        shopIcon3.setBackgroundResource(ivbt3);
        shopIcon4.setBackgroundResource(ivbt4);
        shopIcon5.setBackgroundResource(ivbt5);
        shopIcon6.setBackgroundResource(ivbt6);
        shopIcon7.setBackgroundResource(ivbt7);
    }

    /**
     * Sets the five step images of the 到家 row from left to right, in the same node and connector
     * order as the 到店 row.
     */
    public void setAddressIcons(int ib1, int ib2, int ib3, int ib4, int ib5) {
        addressImage1.setBackgroundResource(ib1);
        addressImage2.setBackgroundResource(ib2);
        addressImage3.setBackgroundResource(ib3);
        addressImage4.setBackgroundResource(ib4);
        addressImage5.setBackgroundResource(ib5);
    }

    /**
     * 设置钣喷进度各节点的图标，clickable 为 true 时进度说明可点击打开 H5 页面
     */
    public void setSprayState(int ivbt1, int ivbt2, int ivbt3, int ivbt4,
                              int ivbt5, int ivbt6, int ivbt7, boolean clickable) {
        if (clickable) {
            sprayStateProgressContent.setBackground(context.getResources().getDrawable(R.drawable.collection_shape_banpen_bule));
            sprayStateProgressContent.setTextColor(Color.parseColor("#4A90E2"));
            sprayStateProgressContent.setOnClickListener(OrderInfoExpress.this);
        } else {
            sprayStateProgressContent.setBackground(context.getResources().getDrawable(R.drawable.collection_shape_banpen));
            sprayStateProgressContent.setTextColor(Color.parseColor("#787878"));
            sprayStateProgressContent.setOnClickListener(null);
        }
        // The padding is applied after the background because a new background drawable can
        // replace the view's padding; the values are raw pixels.
        sprayStateProgressContent.setPadding(15, 8, 15, 8);
        sprayStateSubmit.setBackgroundResource(ivbt1);
        sprayStateSubmitView.setBackgroundResource(ivbt2);
        sprayStateShop.setBackgroundResource(ivbt3);
        sprayStateShopView.setBackgroundResource(ivbt4);
        sprayStateProgress.setBackgroundResource(ivbt5);
        sprayStateProgressView.setBackgroundResource(ivbt6);
        sprayStateSuccess.setBackgroundResource(ivbt7);
    }

    /**
     * The state number comes from handleTrackingResponse. For example, type "到家" with state 2
     * gives a lit submit icon, the fahuo2 shipping icon and the unlit qianshou sign icon, and only
     * the address row is shown.
     */
    public void showExpressState(String type, int state) {
        // A spray-service order always uses the 钣喷 row, whatever install type the reply gave.
        if (orderType.equals("32钣喷服务")) {
            type = "钣喷";
        }
        // A type that matches none of the three strings changes no icons and no row visibility.
        if ("到店".equals(type)) {

            switch (state) {

                case 1:
                    setShopIcons(R.drawable.tijiaodingdan2, R.drawable.xiaojiangyao1, R.drawable.fahuo, R.drawable.xiaohui, R.drawable.arrive_shop_ico, R.drawable.xiaohui, R.drawable.anzhuang);
                    break;
                case 2:
                    setShopIcons(R.drawable.tijiaodingdan1, R.drawable.xiaojiantou1, R.drawable.fahuo2, R.drawable.xiaojiangyao1, R.drawable.arrive_shop_ico,
                            R.drawable.xiaohui, R.drawable.anzhuang);
                    break;
                case 3:
                    setShopIcons(R.drawable.tijiaodingdan1, R.drawable.xiaojiantou1, R.drawable.fahuo1, R.drawable.xiaojiantou1, R.drawable.arrive_shop_ico2,
                            R.drawable.xiaojiangyao1, R.drawable.install_shop_ico1);
                    break;
                case 4:
                    setShopIcons(R.drawable.tijiaodingdan1, R.drawable.xiaojiantou1, R.drawable.fahuo1, R.drawable.xiaojiantou1, R.drawable.arrive_shop_ico1,
                            R.drawable.xiaojiantou1, R.drawable.install_shop_ico2);
                    break;
                default:
                    setShopIcons(R.drawable.tijiaodingdan2, R.drawable.xiaojiangyao1, R.drawable.fahuo, R.drawable.xiaohui, R.drawable.arrive_shop_ico,
                            R.drawable.xiaohui, R.drawable.install_shop_ico1);
                    break;
            }
            // The 到店 and 到家 rows are exclusive, so each branch hides the other row; neither branch
            // hides the spray row.
            expressAddressLayout.setVisibility(View.GONE);
            expressLayout.setVisibility(View.VISIBLE);
        } else if ("到家".equals(type)) {
            switch (state) {
                case 1:
                    setAddressIcons(R.drawable.tijiaodingdan2, R.drawable.grdajiangyao1, R.drawable.fahuo, R.drawable.grdajiangyao, R.drawable.qianshou);
                    break;
                case 2:
                    setAddressIcons(R.drawable.tijiaodingdan1, R.drawable.grjiantou1, R.drawable.fahuo2, R.drawable.grdajiangyao1, R.drawable.qianshou);
                    break;
                case 3:
                    setAddressIcons(R.drawable.tijiaodingdan1, R.drawable.grjiantou1, R.drawable.fahuo1, R.drawable.grjiantou1, R.drawable.qianshou2);
                    break;

                default:
                    setAddressIcons(R.drawable.tijiaodingdan2, R.drawable.grdajiangyao1, R.drawable.fahuo, R.drawable.grdajiangyao, R.drawable.qianshou);
                    break;
            }

            expressLayout.setVisibility(View.GONE);
            expressAddressLayout.setVisibility(View.VISIBLE);
        } else if ("钣喷".equals(type)) {
            switch (state) {
                case 1:
                    // Each argument indexes iconResIds. In state 1, only the submit node (index 0)
                    // is lit, the first connector (11) is active, and the later connectors show
                    // the grey icon (10).
                    setSprayState(iconResIds[0], iconResIds[11], iconResIds[2], iconResIds[10], iconResIds[5], iconResIds[10], iconResIds[8], false);
                    break;
                case 2:
                    setSprayState(iconResIds[1], iconResIds[12], iconResIds[4], iconResIds[11], iconResIds[5], iconResIds[10], iconResIds[8], false);
                    break;
                case 3:
                    // From state 3 onward the progress label becomes clickable, so tapping it
                    // opens h5Url through onClick.
                    setSprayState(iconResIds[1], iconResIds[12], iconResIds[3], iconResIds[12], iconResIds[7], iconResIds[11], iconResIds[8], true);
                    break;
                case 4:
                    setSprayState(iconResIds[1], iconResIds[12], iconResIds[3], iconResIds[12], iconResIds[6], iconResIds[12], iconResIds[9], true);
                    break;

                default:
                    break;
            }
            // The spray row is made visible even for an unknown state, in which case its icons
            // keep whatever they showed before.
            sprayLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs rootView to be inflated and context to be set by onAttach first, because the network
     * task is built from context and every view lookup goes through rootView.
     */
    public void initView() {
        netTask = new XGGnetTask(context);
        orderIdText = rootView.findViewById(R.id.order_id);
        TextView order_id = orderIdText;
        // Fills the order-number label with a fixed prefix followed by orderNo.
        ApiHelper.setConcatText("订单编号: ", orderNo, order_id);
        orderExpressWrap = rootView.findViewById(R.id.order_express_wrap);
        expressTypeLayout = rootView.findViewById(R.id.express_type_layout);
        shopIcon1 = rootView.findViewById(R.id.shop_t1);
        shopIcon2 = rootView.findViewById(R.id.shop_t2);
        shopIcon3 = rootView.findViewById(R.id.shop_t3);
        shopIcon4 = rootView.findViewById(R.id.shop_t4);
        shopIcon5 = rootView.findViewById(R.id.shop_t5);
        shopIcon6 = rootView.findViewById(R.id.shop_t6);
        shopIcon7 = rootView.findViewById(R.id.shop_t7);

        addressImage1 = rootView.findViewById(R.id.xpress_addres_img1);
        addressImage2 = rootView.findViewById(R.id.xpress_addres_img2);
        addressImage3 = rootView.findViewById(R.id.xpress_addres_img3);
        addressImage4 = rootView.findViewById(R.id.xpress_addres_img4);
        addressImage5 = rootView.findViewById(R.id.xpress_addres_img5);

        expressLayout = rootView.findViewById(R.id.express_Layout);
        expressAddressLayout = rootView.findViewById(R.id.express_addresLayout);
        sprayLayout = rootView.findViewById(R.id.layout_spray);
        sprayStateSubmit = rootView.findViewById(R.id.spray_state_submit);
        sprayStateSubmitView = rootView.findViewById(R.id.spray_state_submit_view);
        sprayStateShop = rootView.findViewById(R.id.spray_state_shop);
        sprayStateShopView = rootView.findViewById(R.id.spray_state_shop_view);
        sprayStateProgress = rootView.findViewById(R.id.spray_state_progress);
        sprayStateProgressView = rootView.findViewById(R.id.spray_state_progress_view);
        sprayStateSuccess = rootView.findViewById(R.id.spray_state_success);
        sprayStateProgressContent = rootView.findViewById(R.id.spray_state_progress_content);

        orderInfoPager = rootView.findViewById(R.id.Pager_info_Order);
        tabExWrapContent = rootView.findViewById(R.id.tab_ex_wrap_content);
        orderTabStrip = rootView.findViewById(R.id.tabMyOrderInfo);
        horizontalTabLeft = rootView.findViewById(R.id.Horizontal_tab_left);
        horizontalTabRight = rootView.findViewById(R.id.Horizontal_tab_right);
        // Touches on the strip update the arrows through onTouch, and setMpager routes tab
        // selection to onTabSelected.
        orderTabStrip.setOnTouchListener(this);
        orderTabStrip.setIsWarpContent(true);
        orderTabStrip.setShouldExpand(true);
        horizontalTabLeft.setOnClickListener(this);
        horizontalTabRight.setOnClickListener(this);
        orderTabStrip.setMpager(this);
    }

    /**
     * The number of parcel pages last built. It is reset for each reply and is at least 1 once a
     * non-empty tracking log arrives; the right arrow and onTabSelected use it to find the last
     * page.
     */
    private int tabCount = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the fragment's context; the null checks across this class rely on it being set
        // here.
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Missing keys fall back to "", so neither field stays null when arguments exist.
            orderNo = bundle.getString("orderNO", "");
            orderType = bundle.getString("OrderType", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached. On later calls it is detached from its old parent so it can
        // be returned again, and initView and the first load run only on the first inflate.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.my_order_express_main,
                    container, false);
            if (rootView != null) {
                initView();
                onLoadVisible();
            }
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    protected void onLoadVisible() {
        // Does nothing until the view exists and the fragment is attached, so an early call is
        // harmless.
        if (rootView == null || context == null) {
            return;
        }
        if (shouldAutoLoad) {
            String kData = orderNo;
            // Passes null when orderNo is null, empty or the literal "null"; requestTracking then
            // skips the request.
            requestTracking((orderNo != null && !"".equals(kData) && !"null".equals(orderNo)) ? kData : null);
        }
    }

    @Override
    protected void onLoadGone() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // i is the strip's maximum scroll offset, the content width minus the visible width. With
        // 900 px of content in a 600 px strip, i is 300: at scroll 0 only the right arrow shows,
        // at 300 only the left, and in between both.
        int i = (orderTabStrip.getChildAt(0).getMeasuredWidth() - orderTabStrip.getMeasuredWidth());
        int scrollX = orderTabStrip.getScrollX();
        if (scrollX == 0) {
            setArrowVisibility(0, 1);
        } else if (scrollX == i) {
            setArrowVisibility(1, 0);
        } else {
            setArrowVisibility(1, 1);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE || motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

        }
        // Asks the pager's ancestors not to intercept this gesture; returning false leaves the
        // touch to the strip itself.
        orderInfoPager.requestDisallowInterceptTouchEvent(true);
        return false;
    }

    /**
     * Each field is overwritten only when its key is present, so a reply that lacks a key keeps
     * the earlier value.
     */
    public void handleTrackingResponse(Response response) {
        if (context != null && isAdded()) {
            if (response.containsKey("OrderInstallType")) {
                type = response.getString("OrderInstallType");
            }
            if (response.containsKey("TheOrderStatus")) {
                orderStatus = response.getString("TheOrderStatus");
            }
            if (response.containsKey("OrderType")) {
                orderType = response.getString("OrderType");
            }
            if (response.containsKey("H5")) {
                h5Url = response.getString("H5");
            }
            if (isValidValue(type) && isValidValue(orderStatus)) {
                // For spray-service orders the raw status overrides the mapped step: "3" becomes
                // step 2 and "3.5" becomes step 3.
                int state = MyCenterUtil.getOrderStatusStep(orderStatus);
                if (orderType.equals("32钣喷服务")) {
                    if (orderStatus.equals("3")) {
                        state = 2;
                    } else if (orderStatus.equals("3.5")) {
                        state = 3;
                    }
                }
                showExpressState(type, state);
            } else {
                // Without both an install type and a status, none of the three progress rows is
                // shown.
                expressAddressLayout.setVisibility(View.GONE);
                expressLayout.setVisibility(View.GONE);
                sprayLayout.setVisibility(View.GONE);
            }
            tabCount = 0;
            if (response.containsKey("TrackingLog")) {
                List<OrderExpressTrackingLog> trackingLogList = response.getList("TrackingLog", new OrderExpressTrackingLog());
                if (trackingLogList != null && !trackingLogList.isEmpty()) {
                    // These settings restyle the strip for parcel tabs: fixed-width tabs with
                    // padding and a 44 dp indicator.
                    orderTabStrip.setTextSize(14);
                    orderTabStrip.setShouldExpand(false);
                    orderTabStrip.setTabPaddingLeftRight(60);
                    orderTabStrip.setIndicatorLength(DensityUtils.dp2px(context, 44f));
                    List<OrderExpressTDelivery> moudles = null;
                    // Only the first log whose delivery-info list is not null is used. If any of
                    // its infos has deliveries, that log is marked "2Sent", and its info list
                    // becomes the page source; later logs are ignored.
                    for (int i = 0; i < trackingLogList.size(); i++) {
                        List<OrderExpressTDelivery> deliveryInfo = trackingLogList.get(i).getDeliveryInfos();
                        if (deliveryInfo != null) {
                            for (int j = 0; j < deliveryInfo.size(); j++) {
                                List<OrderExpressTDeliveries> deliveries = deliveryInfo.get(j).getDeliveries();
                                if (deliveries != null && !deliveries.isEmpty()) {
                                    trackingLogList.get(i).setDeliveryStatusis("2Sent");
                                    break;
                                }
                            }
                            moudles = trackingLogList.get(i).getDeliveryInfos();
                            break;
                        }
                    }
                    List<String> mTabTitle = new ArrayList<>();
                    List<Fragment> mFragments = new ArrayList<>();
                    pagerTabAdapter = new FragmentPagerTabAdapter(getChildFragmentManager());
                    if (moudles != null && !moudles.isEmpty()) {
                        tabCount = moudles.size();
                    }
                    // With no delivery infos there is still one page, so the tracking list can
                    // show, but the strip is hidden.
                    if (tabCount > 0) {
                        tabExWrapContent.setVisibility(View.VISIBLE);
                    } else {
                        tabCount = 1;
                        tabExWrapContent.setVisibility(View.GONE);
                    }
                    // Each page receives every log's OrderExpress, plus, when there are delivery
                    // infos, its own info at index i. For example, three infos give pages titled
                    // 包裹1, 包裹2 and 包裹3.
                    for (int i = 0; i < tabCount; i++) {
                        ArrayList expresses = new ArrayList<>(0);
                        for (int j = 0; j < trackingLogList.size(); j++) {
                            expresses.add(trackingLogList.get(j).getOrderExpress());
                        }
                        mTabTitle.add("包裹" + (i + 1));
                        Bundle bundle = new Bundle();
                        if (moudles != null && !moudles.isEmpty()) {
                            bundle.putSerializable("DeliveryInfo", moudles.get(i));
                        }
                        bundle.putSerializable("TrackingLog", expresses);
                        mFragments.add(ExPressFragment.newInstance(bundle));
                    }
                    pagerTabAdapter.setFragments(mFragments, mTabTitle);
                    pagerTabAdapter.setFragmentTitles(mTabTitle);
                    orderInfoPager.setAdapter(pagerTabAdapter);
                    orderTabStrip.setViewPager(orderInfoPager);
                    orderInfoPager.setCurrentItem(currentTab);
                    // This replaces the visibility set above: the strip is shown only when there
                    // is more than one parcel.
                    if (tabCount > 1) {
                        tabExWrapContent.setVisibility(View.VISIBLE);
                    } else {
                        tabExWrapContent.setVisibility(View.GONE);
                    }
                    // This runs after the tab strip's layout, on the main thread, because
                    // setArrowVisibility changes view visibility. More than 4 tabs is the point
                    // where the right arrow is shown.
                    orderTabStrip.post(() -> {
                        // Any exception inside the guarded branch falls through to the same
                        // right-arrow rule, so more than four tabs still reveal the arrow.
                        try {
                            if (context != null && isAdded()) {
                                if (orderTabStrip != null
                                        && horizontalTabRight != null) {
                                    if (tabCount > 4) {
                                        setArrowVisibility(0, 1);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            if (tabCount > 4) {
                                setArrowVisibility(0, 1);
                            }
                        }
                    });
                }
            } else {
                orderExpressWrap.setVisibility(View.GONE);
            }
            // contains tests whether orderType is a substring of each label. For example, "26道路救援"
            // and "道路救援" both match, while the isEmpty check keeps "" from matching. Matching
            // orders hide the type row and the shop and address rows.
            if (!MyCenterUtil.isEmpty(orderType) && ("10服务".contains(orderType) || "11违章代缴".contains(orderType) || "12加油卡".contains(orderType) || "26道路救援".contains(orderType))) {// 如果是服务或道路救援不显示物流跟踪
                expressTypeLayout.setVisibility(View.GONE);
                expressAddressLayout.setVisibility(View.GONE);
                expressLayout.setVisibility(View.GONE);
            }
        }
        // Runs after every branch above and even when the attachment check failed, so handling any
        // reply leaves the tracking area visible and stops further automatic loads.
        orderExpressWrap.setVisibility(View.VISIBLE);
        shouldAutoLoad = false;
    }

    /**
     * Rejects null, the empty string and the literal text "null", which the server may send as a
     * string.
     */
    public boolean isValidValue(String value) {
        if (TextUtils.isEmpty(value) || TextUtils.equals("null", value))
            return false;
        return true;
    }

    /**
     * The first page shows only the right arrow, the page at tabCount - 1 only the left, and any
     * page in between both.
     */
    @Override
    public void onTabSelected(int position) {
        currentTab = position;
        if (position == 0) {
            setArrowVisibility(0, 1);
        } else {
            if (position == tabCount - 1) {
                setArrowVisibility(1, 0);
            } else {
                setArrowVisibility(1, 1);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Every path reports the click to the analytics helper exactly once, including the early
        // returns at either end of the tabs.
        switch (view.getId()) {
            case R.id.Horizontal_tab_left:
                // On the first page the left click hides the left arrow and does not move the
                // pager.
                if (currentTab == 0) {
                    horizontalTabLeft.setVisibility(View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                currentTab -= 1;
                orderInfoPager.setCurrentItem(currentTab);
                break;
            case R.id.Horizontal_tab_right:
                if (currentTab == tabCount - 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                currentTab += 1;
                orderInfoPager.setCurrentItem(currentTab);
                break;
            case R.id.spray_state_progress_content:
                // Opens h5Url through the router only for spray-service orders that have a
                // non-empty URL; the empty bundle adds no extra parameters.
                if (orderType.equals("32钣喷服务")) {
                    if (!MyCenterUtil.isEmpty(h5Url)) {
                        Bundle bundle = new Bundle();
                        RouterUtil.openWithIntent((Activity) context, RouterUtil.buildUrlWithParams(bundle, h5Url), (IgetIntent) null);
                    }
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 0 hides an arrow and any other value shows it; nothing changes while the fragment is
     * detached.
     */
    public void setArrowVisibility(int i, int j) {
        if (context != null && isAdded()) {
            horizontalTabLeft.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            horizontalTabRight.setVisibility(j == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
