/*
 * Shows the tracking screen for one delivery. The screen has a header with a product thumbnail,
 * carrier and tracking-number lines, copy and call actions and up to three help buttons, above an
 * expandable list of tracking steps with a sized footer. All input comes from the fragment
 * arguments read in onCreate. The root view is inflated once, and the list is built only on the
 * first load that has tracking entries. Building the list also starts a geocoding chain:
 * setGeoCoderData picks the first of the source, target and last address still lacking
 * coordinates, ExpressGeoCodeResults resolves it, and onGetGeoCodeResult stores the result and
 * calls setGeoCoderData again until no address is left. When the chain ends the fragment clears
 * isCreate, closes its dialog and, in offscreen mode, hands the delivery info to the
 * ExpressLocationListener.
 */
package cn.DorteMex.Activity.Orderlogistics.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.map.callback.ExpressLocationListener;
import cn.DorteMex.Activity.Orderlogistics.Listener.ExpressGeoCodeResultListener;

import cn.DorteMex.Activity.Adapter.ImageDrawableUtil;
import cn.DorteMex.Activity.Base.BaseFragment;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderRefund.bean.ButtonInfoData;
import cn.DorteMex.Activity.Orderlogistics.activity.OrderExpressLogistics;
import cn.DorteMex.Activity.Orderlogistics.adapter.ExpressProductAdapter;
import cn.DorteMex.Activity.Orderlogistics.adapter.OrderExpressAdapter;
import cn.DorteMex.Activity.Orderlogistics.bean.ExpressDeliveries;
import cn.DorteMex.Activity.Orderlogistics.bean.ExpressDeliveryInfo;
import cn.DorteMex.Activity.Orderlogistics.bean.ExpressProducts;
import cn.DorteMex.Activity.Orderlogistics.bean.ExpressTrackingLog;
import cn.DorteMex.Activity.Orderlogistics.bean.LogisticProductData;
import cn.DorteMex.Activity.Orderlogistics.bean.SourceTargetAddress;
import cn.DorteMex.Activity.Orderlogistics.content.ExpandableScrollView;
import cn.DorteMex.Activity.Orderlogistics.dialog.OrderTrackingPhoneDialog;
import cn.DorteMex.Activity.Orderlogistics.util.ExpressGeoCodeResults;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.WuLiu;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ListViewUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.weakHandler.WeakHandler;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.util.DensityUtil;

import app.track2.ElementTracker;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Both group listeners have empty bodies. ExpressGeoCodeResultListener is what drives the
 * geocoding chain. The host must be an OrderExpressLogistics activity, because canCellLoading
 * casts the context to that type and several other methods cast it to Activity.
 */
public class ExpressLogisticsFragment extends BaseFragment implements ExpandableListView.OnGroupExpandListener
        , ExpandableListView.OnGroupCollapseListener, ExpressGeoCodeResultListener {
    /**
     * Created lazily by getHandler and bound to the host activity. onDestroy empties its queue and
     * sets it to null, so no queued geocode step runs after destruction.
     */
    private WeakHandler weakHandler;
    /**
     * Root view. It is inflated once in onCreateView and handed back again whenever the fragment's
     * view is rebuilt.
     */
    private View chatView;
    /**
     * Stays true until setGeoCoderData finds no address left to geocode. It is then passed as
     * false to onRouteChosen and exposed through isCreate().
     */
    private boolean isCreate = true;
    /**
     * 快递配送信息实体类
     */
    private ExpressDeliveryInfo deliveryInfo;
    /**
     * 地图 路由规划结果
     */
    private DrivingRouteResult drivingRouteResult;
    /**
     * The tracking list. It receives the header and the footer spacer and, when no map is shown,
     * getExpressLogisticsScrollView moves it into a ScrollView.
     */
    private ExpandableScrollView expandableListView;
    /**
     * x,y值获取结果
     */
    private ExpressGeoCodeResults geoCodeResults;
    /**
     * Passed to setExpandableSole on the list. When it is false, the list is also wrapped in a
     * ScrollView.
     */
    private boolean isShowMap = false;
    private boolean offscreen = false;
    private Context context;
    /**
     * offscreen设置为true 使用 ExpressLocationListener 监听地图路由规划结果
     */
    private ExpressLocationListener codeListener;
    /**
     * Tab index reported to the ExpressLocationListener. setGeoCoderData overwrites it with
     * whatever index it is given.
     */
    private int tabLogisticPosition = 0;
    /**
     * 是否尚未加载过快递物流信息
     */
    private boolean mCurInstanceState = true;
    /**
     * 快递物流数据集
     */
    private List<ExpressTrackingLog> trackingLog;
    /**
     * Pixel offset read from the arguments. It is added both to the footer spacer height and to
     * the delayed ScrollView height.
     */
    private int expressHeight;

    private View headView;

    /**
     * Sent with every help-button click report and to the customer service screen.
     */
    private String orderId;

    /**
     * Container that getExpressLogisticsScrollView empties and then refills with the new
     * ScrollView.
     */
    private LinearLayout express_wrap;

    /**
     * Message code for a delayed geocode step. Because it is a final int with a constant
     * initializer, it is a compile-time constant, which lets the handler use it as a switch case
     * label.
     */
    public final int EXPRESS_RETRIEVAL_START = 0;

    /**
     * onCreate reads these argument keys: isShowMap, expressHeight, offscreen,
     * tabLogisticPosition, deliveryInfo, trackingLog and orderId.
     */
    public static ExpressLogisticsFragment newInstance(Bundle bundle) {
        ExpressLogisticsFragment fragment = new ExpressLogisticsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept for the whole fragment life. Later code casts it to Activity and to
        // OrderExpressLogistics.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave the field defaults in place. With no bundle, trackingLog stays
        // empty and no list is ever built.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isShowMap = bundle.getBoolean("isShowMap", isShowMap);
            expressHeight = bundle.getInt("expressHeight", expressHeight);
            offscreen = bundle.getBoolean("offscreen", false);
            tabLogisticPosition = bundle.getInt("tabLogisticPosition", 0);
            deliveryInfo = (ExpressDeliveryInfo) bundle.getSerializable("deliveryInfo");
            // This is an unchecked cast of the serialized list. A null result is replaced by an
            // empty list in initView.
            trackingLog = (List<ExpressTrackingLog>) bundle.getSerializable("trackingLog");
            orderId = bundle.getString("orderId");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation happens only once. Later calls return the same view after detaching it from
        // its previous parent, since a view that still has a parent cannot be attached again.
        if (chatView == null) {
            chatView = inflater.inflate(R.layout.express_bottom_goods_layout, container, false);
            if (chatView != null) {
                initView();
                // Builds the list straight after inflation, which in turn starts geocoding when
                // delivery info exists.
                onLoadVisible();
                // A listener set before the first inflation is given the new root view and the
                // current tab position.
                if (codeListener != null) {
                    codeListener.onItemClick(chatView, tabLogisticPosition);
                }
            }
        } else {
            ViewGroup parent = (ViewGroup) chatView.getParent();
            if (parent != null) {
                parent.removeView(chatView);
            }
        }
        return chatView;
    }

    @Override
    public void onDestroy() {
        // Removing every pending message stops the 800 ms geocode steps queued by
        // setThreadRunnable from running against a destroyed fragment.
        if (weakHandler != null) {
            weakHandler.removeCallbacksAndMessages(null);
            weakHandler = null;
        }
        // Releases the geocoder and ends the host's loading state before the fragment goes away.
        canCellLoading();
        onDialogDismiss();
        super.onDestroy();
    }

    /**
     * Used on destroy and whenever a geocode result cannot be applied. It releases the geocoder,
     * sets it to null and tells the host OrderExpressLogistics to cancel its loading.
     */
    private void canCellLoading() {
        if (geoCodeResults != null) {
            geoCodeResults.release();
            geoCodeResults = null;
        }
        ((OrderExpressLogistics) context).cancelLoading();
    }

    /**
     * The product dialog from setShowDialog. onDialogDismiss closes and clears it, including when
     * the geocoding chain ends.
     */
    private Dialog dialog;

    private void onDialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Creates the handler on first use so setThreadRunnable always has one to send through, even
     * after onDestroy has cleared it.
     */
    private WeakHandler getHandler() {
        if (weakHandler == null) {
            setWeakReferenceHandler(context);
        }
        return weakHandler;
    }

    /**
     * Built anew by each run of setExpandableLogistics, holding the tracking groups and their
     * child steps.
     */
    private OrderExpressAdapter adapter;

    /**
     * 初始化控件
     */
    private void initView() {
        // Replacing null with an empty list means setExpandableLogistics can test isEmpty and call
        // size without a null check.
        if (trackingLog == null) {
            trackingLog = new ArrayList<>();
        }
        express_wrap = chatView.findViewById(R.id.express_wrap);
        expandableListView = chatView.findViewById(R.id.express_data_list);
        // No dividers and no group arrows are drawn. Expand and collapse events go to this
        // fragment's empty handlers.
        expandableListView.setDivider(null);
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupExpandListener(this);
        expandableListView.setOnGroupCollapseListener(this);
    }

    private void setExpandableLogistics() {
        // The list is built only when there is at least one tracking entry. Otherwise nothing
        // happens and mCurInstanceState stays true, so a later onLoadVisible tries again.
        if (expandableListView != null && trackingLog != null && !trackingLog.isEmpty()) {
            expandableListView.setExpandableSole(isShowMap);
            if (deliveryInfo != null) {
                // Starts the geocoding chain for the current tab before the header is built.
                setGeoCoderData(tabLogisticPosition);
                // A fresh header is inflated on every build, but it is attached to the list only
                // if the list has no header yet.
                headView = LayoutInflater.from(context).inflate(R.layout.express_bottom_goods_head, null);
                ImageView express_order_img = headView.findViewById(R.id.express_order_img);
                TextView express_order_count = headView.findViewById(R.id.express_order_count);
                TextView express_title = headView.findViewById(R.id.express_title);
                TextView express_or_orderId = headView.findViewById(R.id.express_or_orderId);
                LinearLayout lyt_copy_num = headView.findViewById(R.id.lyt_copy_num);
                LinearLayout lyt_call_phone = headView.findViewById(R.id.lyt_call_phone);
                View v_line = headView.findViewById(cn.dortemex.kf.R.id.v_line);
                LinearLayout lyt_btn = headView.findViewById(R.id.lyt_btn);
                RelativeLayout rlyt_btn_1 = headView.findViewById(R.id.rlyt_btn1);
                ImageView icon_1 = headView.findViewById(R.id.icon_remind);
                THDesignTextView txt_1 = headView.findViewById(R.id.txt_remind);
                View view_line_1 = headView.findViewById(R.id.view_line1);
                RelativeLayout rlyt_btn_2 = headView.findViewById(R.id.rlyt_btn2);
                ImageView icon_2 = headView.findViewById(R.id.icon_tousu);
                THDesignTextView txt_2 = headView.findViewById(R.id.txt_tousu);
                View view_line_2 = headView.findViewById(R.id.view_line2);
                RelativeLayout rlyt_btn_3 = headView.findViewById(R.id.rlyt_btn3);
                ImageView icon_3 = headView.findViewById(R.id.icon_wuliu);
                THDesignTextView txt_3 = headView.findViewById(R.id.txt_wuliu);
                View view_line_3 = headView.findViewById(R.id.view_line3);
                // Each of the three slots is hidden first and shown only if a button exists for
                // it. Entries after index 2 pass through the loop without effect, so at most three
                // buttons appear.
                if (deliveryInfo.getButtonList() != null && !deliveryInfo.getButtonList().isEmpty()) {
                    v_line.setVisibility(View.VISIBLE);
                    lyt_btn.setVisibility(View.VISIBLE);
                    rlyt_btn_1.setVisibility(View.GONE);
                    rlyt_btn_2.setVisibility(View.GONE);
                    rlyt_btn_3.setVisibility(View.GONE);
                    // Collects the descriptions of the buttons actually shown, and is reported
                    // once after the loop.
                    ArrayList<String> faqList = new ArrayList<>();
                    for (int i = 0; i < deliveryInfo.getButtonList().size(); i++) {
                        // The click listener created for each slot keeps its own button entry
                        // through this variable.
                        ButtonInfoData no = deliveryInfo.getButtonList().get(i);
                        if (i == 0) {
                            rlyt_btn_1.setVisibility(View.VISIBLE);
                            txt_1.setText(no.getDescription());
                            faqList.add(no.getDescription());
                            showIcon(no.getButtonType(), icon_1);
                            // Event type 1 opens the button's router target. Any other type opens
                            // customer service, passing the delivery code, company code, order id
                            // and the tracking page identifiers.
                            rlyt_btn_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    ElementTracker.reportClickElementOrderTrack("order_trace_clickfaq", "a1.b629.c1376.clickElement", no.getDescription(), orderId);
                                    if (no.getEventType() == 1) {
                                        RouterUtil.open(context, no.getRouter());
                                    } else {
                                        KeFuHelper.getInstance()
                                                .setSourceType("0")
                                                .setPageId("Page-Order-transportdetail")
                                                .setExpressOrderId(deliveryInfo.getDeliveryCode())
                                                .setExpressName(deliveryInfo.getCompanyCode())
                                                .setPageUrl("/order/trace")
                                                .setSourceText("物流跟踪")
                                                .setOrderId(orderId)
                                                .start(getActivity());
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });
                        } else if (i == 1) {
                            // Second slot. It behaves like the first, with the same report and the
                            // same router or customer service choice.
                            rlyt_btn_2.setVisibility(View.VISIBLE);
                            txt_2.setText(no.getDescription());
                            faqList.add(no.getDescription());
                            showIcon(no.getButtonType(), icon_2);
                            rlyt_btn_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    ElementTracker.reportClickElementOrderTrack("order_trace_clickfaq", "a1.b629.c1376.clickElement", no.getDescription(), orderId);
                                    if (no.getEventType() == 1) {
                                        RouterUtil.open(context, no.getRouter());
                                    } else {
                                        KeFuHelper.getInstance()
                                                .setSourceType("0")
                                                .setPageId("Page-Order-transportdetail")
                                                .setExpressOrderId(deliveryInfo.getDeliveryCode())
                                                .setExpressName(deliveryInfo.getCompanyCode())
                                                .setPageUrl("/order/trace")
                                                .setOrderId(orderId)
                                                .setSourceText("物流跟踪")
                                                .start(getActivity());
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });
                        } else if (i == 2) {
                            // Third and last slot. It behaves the same way, and any further button
                            // is never displayed.
                            rlyt_btn_3.setVisibility(View.VISIBLE);
                            txt_3.setText(no.getDescription());
                            faqList.add(no.getDescription());
                            showIcon(no.getButtonType(), icon_3);
                            rlyt_btn_3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    ElementTracker.reportClickElementOrderTrack("order_trace_clickfaq", "a1.b629.c1376.clickElement", no.getDescription(), orderId);
                                    if (no.getEventType() == 1) {
                                        RouterUtil.open(context, no.getRouter());
                                    } else {
                                        KeFuHelper.getInstance()
                                                .setSourceType("0")
                                                .setPageId("Page-Order-transportdetail")
                                                .setExpressOrderId(deliveryInfo.getDeliveryCode())
                                                .setExpressName(deliveryInfo.getCompanyCode())
                                                .setOrderId(orderId)
                                                .setPageUrl("/order/trace")
                                                .setSourceText("物流跟踪")
                                                .start(getActivity());
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });
                        }
                    }
                    // Sent once per build and lists up to three descriptions. When the button list
                    // is empty, nothing is sent.
                    ElementTracker.reportShowContents("order_trace_showfaq","a1.b629.c1376.showElement",faqList, orderId);

                } else {
                    // With no buttons, both the button row and the divider line above it are
                    // hidden.
                    v_line.setVisibility(View.GONE);
                    lyt_btn.setVisibility(View.GONE);
                }
                LogisticProductData logisticProductData = deliveryInfo.getProductInfo();
                if (logisticProductData != null) {
                    // The count label is shown only when the product info carries count text.
                    if (!TextUtils.isEmpty(logisticProductData.getShowNumber())) {
                        express_order_count.setVisibility(View.VISIBLE);
                        express_order_count.setText(logisticProductData.getShowNumber());
                    } else {
                        express_order_count.setVisibility(View.GONE);
                    }
                    // String concatenation turns a null image value into the text "null", so the
                    // loader never receives a null reference.
                    ImageLoader.getInstance(context).loadRoundImage("" + logisticProductData.getShowImage(), express_order_img, 4);
                }

                // Orders flagged isBatterOrder get the technician name and contact labels, and all
                // others get delivery method and tracking number. A missing company name or
                // delivery code shows as "暂无".
                String bilingTypeName = deliveryInfo.isBatterOrder() ? "技师姓名：" : "配送方式：";
                String numberName = deliveryInfo.isBatterOrder() ? "联系方式：" : "快递单号：";
                if (!MyCenterUtil.isEmpty(deliveryInfo.getCompanyName())) {
                    express_title.setText(bilingTypeName + MyCenterUtil.safeString(deliveryInfo.getCompanyName()));
                } else {
                    express_title.setText(bilingTypeName + "暂无");
                }
                if (!TextUtils.isEmpty(deliveryInfo.getDeliveryCode())) {
                    express_or_orderId.setText(numberName + deliveryInfo.getDeliveryCode());
                } else {
                    express_or_orderId.setText(numberName + "暂无");
                }

                // Copying is offered only for non-isBatterOrder orders that have a delivery code.
                // The code is captured when the header is built.
                if (!deliveryInfo.isBatterOrder() && !MyCenterUtil.isEmpty(deliveryInfo.getDeliveryCode())) {
                    String expressCode = deliveryInfo.getDeliveryCode();
                    lyt_copy_num.setVisibility(View.VISIBLE);
                    lyt_copy_num.setOnClickListener(view -> {
                        if (!MyCenterUtil.isEmpty(expressCode)) {
                            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(expressCode);
                            // The success message appears only if the clipboard reads back
                            // non-empty text after the write.
                            if (cmb.getText() != null && !MyCenterUtil.isEmpty(cmb.getText().toString())) {
                                NotifyMsgHelper.showMessage(context, "复制成功", false);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                } else {
                    lyt_copy_num.setVisibility(View.GONE);
                }

                // The call action appears only when a delivery phone exists. The phone dialog is
                // opened through the child fragment manager.
                if (!TextUtils.isEmpty(deliveryInfo.getDeliveryPhone())) {
                    lyt_call_phone.setVisibility(View.VISIBLE);
                    lyt_call_phone.setOnClickListener(view -> {
                        OrderTrackingPhoneDialog.newInstance(deliveryInfo.getDeliveryPhone()).show(getChildFragmentManager());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                } else {
                    lyt_call_phone.setVisibility(View.GONE);
                }

                // Prevents a second header from being added to a list that already has one.
                if (expandableListView.getHeaderViewsCount() <= 0) {
                    expandableListView.addHeaderView(headView, null, false);
                }
                // Tapping the thumbnail opens the product dialog. Nothing opens when the delivery
                // has no product info.
                express_order_img.setOnClickListener(view -> {
                    if (logisticProductData != null) {
                        setShowDialog(logisticProductData.getProducts());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
            // Holds one child list per tracking entry, in the same order, so group i is paired
            // with child list i in the adapter.
            List<List<WuLiu>> expressChildData = new ArrayList<>();
            for (int i = 0; i < trackingLog.size(); i++) {
                if (deliveryInfo != null) {
                    List<ExpressDeliveries> trackInfosList = deliveryInfo.getTrackInfos();
                    // An entry with status "2Sent" and non-null delivery infos gets children built
                    // from the full trackInfos list and is marked deliveryShow true. Every other
                    // entry gets an empty child list and deliveryShow false. For example, with
                    // three entries of which only the second is "2Sent", the child lists are
                    // empty, all steps, and empty.
                    if ("2Sent".equals(trackingLog.get(i).getDeliveryStatus())
                            && trackInfosList != null && !trackInfosList.isEmpty()
                            && trackingLog.get(i).getDeliveryInfos() != null) {
                        List<WuLiu> expressListChild = new ArrayList<>(0);
                        for (int j = 0; j < trackInfosList.size(); j++) {
                            WuLiu wuLiu = new WuLiu();
                            wuLiu.setContext(MyCenterUtil.safeString(trackInfosList.get(j).getDescription()));
                            wuLiu.setDeliveryUpdateDateTime(MyCenterUtil.safeString(trackInfosList.get(j).getCreateTime()));
                            expressListChild.add(wuLiu);
                        }
                        expressChildData.add(expressListChild);
                        trackingLog.get(i).setDeliveryShow(true);
                    } else {
                        trackingLog.get(i).setDeliveryShow(false);
                        expressChildData.add(new ArrayList<>(0));
                    }
                } else {
                    trackingLog.get(i).setDeliveryShow(false);
                    expressChildData.add(new ArrayList<>(0));
                }
            }

            // Group and child data are both supplied before the adapter is set on the list, so the
            // first layout already sees matching sizes.
            adapter = new OrderExpressAdapter(context, getChildFragmentManager());
            adapter.addGroupData(trackingLog);
            adapter.addChildData(expressChildData);
            expandableListView.setAdapter(adapter);
            expandableListView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            // Every tracking group starts expanded.
            for (int i = 0; i < trackingLog.size(); i++) {
                expandableListView.expandGroup(i);
            }
            // Adds the footer spacer only once per list, whatever the number of builds.
            if (expandableListView.getFooterViewsCount() <= 0) {
                View footView = View.inflate(context, R.layout.express_list_foote, null);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((RelativeLayout) footView.findViewById(R.id.express_bottom_height))
                        .getLayoutParams();
                boolean full = DisplayUtil.isFullScreen((Activity) context);
                int statusHeight = DisplayUtil.getStatusBarHeight((Activity) context);
                int topContentHeight = DensityUtil.dp2px(context, 30);
                // Footer spacer height in pixels, using integer division. Non-full-screen example:
                // dp2px(30) = 90 px at density 3 gives bottomHeight 180, so the spacer is
                // expressHeight + (180 / 2 + 20) / 2 + 90 = expressHeight + 55 + 90. In
                // full-screen mode the status bar height, already in pixels, is added as it is.
                int bottomHeight = full ? topContentHeight + statusHeight : topContentHeight * 2;
                params.height = expressHeight +
                        (bottomHeight / 2 + 20) / 2 + 90;
                expandableListView.addFooterView(footView);
            }
            // Called after the header, footer and expanded groups are all in place.
            ListViewUtil.setListViewHeight(expandableListView);
            // Rewraps the list in a ScrollView when no map is shown.
            getExpressLogisticsScrollView();
            // Marks the list as built, so onLoadVisible does not build it again.
            mCurInstanceState = false;
        }
    }


    @SuppressLint("HandlerLeak")
    private void setWeakReferenceHandler(Context context) {
        weakHandler = new WeakHandler(msg -> {
            WeakReference<Activity> weakReference = weakHandler.getActivityReference();
            Activity activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case EXPRESS_RETRIEVAL_START:
                        setGeoCoderData(tabLogisticPosition);
                        break;
                    default:
                        break;
                }
            }

            return false;
        }, (Activity) context);
    }


    protected void getExpressLogisticsScrollView() {
        // Runs only when no map is shown and the fragment is attached. The list is moved out of
        // express_wrap into a vertical LinearLayout held by a viewport-filling ScrollView with its
        // scroll bar hidden.
        if (!isShowMap && isAdded()) {
            express_wrap.removeAllViews();
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(expandableListView);
            final ScrollView scrollView = new ScrollView(context);
            scrollView.setFillViewport(true);
            scrollView.setVerticalScrollBarEnabled(false);
            scrollView.addView(linearLayout);
            express_wrap.addView(scrollView);

            // 等待列表完成布局后再按其高度调整 ScrollView 的高度
            new Thread(() -> {
                try {
                    // The height is set 800 ms later on a background timer, so it uses whatever
                    // list height has been laid out by then. The list height in pixels is added
                    // to expressHeight.
                    int delay = 800;
                    Thread.sleep(delay);
                    ((Activity) context).runOnUiThread(() -> {
                        if (scrollView != null) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            params.height = expressHeight +
                                    expandableListView.getHeight();
                            scrollView.setLayoutParams(params);
                        }
                    });
                } catch (Exception e) {
                    // If the sleep is interrupted or posting to the UI thread fails, the error is
                    // reported and logged, and the ScrollView keeps the size it was added with.
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }).start();

        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult, Bundle bundle) {
        // The bundle's "tag" names which address was resolved. On success the location is taken
        // and isLatLong becomes false. On failure the coordinates stay at -1/-1 with isLatLong
        // true, which marks the address so setGeoCoderData skips it on later passes.
        String tag_value = "";
        if (bundle != null) {
            tag_value = bundle.getString("tag");
        }
        double latitude = -1;
        double longitude = -1;
        boolean isLatLong = true;
        if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            LatLng latLong = geoCodeResult.getLocation();
            latitude = latLong.latitude;
            longitude = latLong.longitude;
            isLatLong = false;
        }
        // Without delivery info, an attached fragment or a non-empty tag, the chain stops here and
        // loading is cancelled.
        if (deliveryInfo != null && isAdded() && !MyCenterUtil.isEmpty(tag_value)) {
            // Source and target results queue the next pass 800 ms later through the handler. For
            // example, a source with a city and coordinates of -1 that geocodes successfully gets
            // positive coordinates, which fail the below-zero test, so the next pass moves on to
            // target.
            if ("source".equals(tag_value)) {
                setAddressLatLong(deliveryInfo.getSourceAddress(), latitude, longitude, "source", isLatLong);
                //出发地解析完成后延迟解析配送目标地址
                setThreadRunnable(EXPRESS_RETRIEVAL_START, "target", 800);
            }
            if ("target".equals(tag_value)) {
                setAddressLatLong(deliveryInfo.getTargetAddress(), latitude, longitude, "target", isLatLong);
                //配送目标地址解析完成后延迟解析最新位置
                setThreadRunnable(EXPRESS_RETRIEVAL_START, "latLngAddress", 800);
            }
            // The last-address result runs the next pass at once instead of through the handler.
            if ("latLngAddress".equals(tag_value)) {
                setAddressLatLong(deliveryInfo.getLastAddress(), latitude, longitude, "latLngAddress", isLatLong);
                setGeoCoderData(tabLogisticPosition);
            }

            // The geocoder is destroyed after each result. getCeoCoderLatLngRoute keeps reusing
            // the same ExpressGeoCodeResults object for the next request.
            if (geoCodeResults != null) {
                geoCodeResults.destroyGeoCoder();
            }
        } else {
            canCellLoading();
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult, Bundle bundle) {
    }

    /**
     * 写入解析后的x和y值
     */
    private SourceTargetAddress setAddressLatLong(SourceTargetAddress paramsAddress, double latitude, double longitude
            , String latLngErrorTag, boolean isLatLong) {
        // Coordinates are stored only when both are above zero, so the -1 defaults of a failed
        // lookup never overwrite existing values. The isLatLong flag is written in every case.
        if (latitude > 0d && longitude > 0d) {
            paramsAddress.setLatitude(latitude);
            paramsAddress.setLongitude(longitude);
        }
        paramsAddress.setLatLong(isLatLong);
        // The tag chooses which deliveryInfo slot receives the updated address. The returned
        // object is the same one that was passed in.
        if ("source".equals(latLngErrorTag)) {
            deliveryInfo.setSourceAddress(paramsAddress);
        }
        if ("target".equals(latLngErrorTag)) {
            deliveryInfo.setTargetAddress(paramsAddress);
        }
        if ("latLngAddress".equals(latLngErrorTag)) {
            deliveryInfo.setLastAddress(paramsAddress);
        }
        return paramsAddress;
    }

    /**
     * Checks the source, then the target, then the last address, and geocodes only the first one
     * with isLatLong false and both coordinates below zero. Source and target also need a city.
     * Each call starts at most one request, so addresses resolve one at a time through
     * onGetGeoCodeResult.
     */
    public void setGeoCoderData(int tabIndex) {
        setTabLogisticPosition(tabIndex);
        if (context != null && deliveryInfo != null && isAdded()) {
            SourceTargetAddress sourceTargetAddress = deliveryInfo.getSourceAddress();
            //判断是否存在出发地x和y值
            if (sourceTargetAddress != null && !sourceTargetAddress.isLatLong()
                    && !MyCenterUtil.isEmpty(sourceTargetAddress.getCity())
                    && sourceTargetAddress.getLongitude() < 0 &&
                    sourceTargetAddress.getLatitude() < 0) {
                getCeoCoderLatLngRoute(sourceTargetAddress, "source");
            } else {
                sourceTargetAddress = deliveryInfo.getTargetAddress();
                if (sourceTargetAddress != null && !sourceTargetAddress.isLatLong()
                        && !MyCenterUtil.isEmpty(sourceTargetAddress.getCity())
                        && sourceTargetAddress.getLongitude() < 0 &&
                        sourceTargetAddress.getLatitude() < 0) {
                    getCeoCoderLatLngRoute(sourceTargetAddress, "target");
                } else {
                    sourceTargetAddress = deliveryInfo.getLastAddress();
                    // A last address without a city takes its street address as the city, or empty
                    // text when there is none.
                    if (sourceTargetAddress != null &&
                            TextUtils.isEmpty(sourceTargetAddress.getCity())) {
                        sourceTargetAddress.setCity(!TextUtils.isEmpty(sourceTargetAddress.getAddress())
                                ? sourceTargetAddress.getAddress() : "");
                    }
                    // The last address is geocoded only when its city, possibly filled in just
                    // above, is non-empty.
                    if (sourceTargetAddress != null && !sourceTargetAddress.isLatLong()
                            && sourceTargetAddress.getLongitude() < 0 &&
                            sourceTargetAddress.getLatitude() < 0 &&
                            (!TextUtils.isEmpty(sourceTargetAddress.getCity()) ||
                                    !TextUtils.isEmpty(sourceTargetAddress.getCity()))) {
                        getCeoCoderLatLngRoute(sourceTargetAddress, "latLngAddress");
                    } else {
                        // Nothing is left to resolve, so the chain ends. This also closes any open
                        // product dialog and, in offscreen mode, passes the tab, the delivery info
                        // and the stored route result to the listener.
                        isCreate = false;
                        onDialogDismiss();
                        if (offscreen && codeListener != null) {
                            codeListener.onRouteChosen(tabLogisticPosition, deliveryInfo,
                                    drivingRouteResult, isCreate);
                        }
                    }
                }
            }

        }
    }

    private void getCeoCoderLatLngRoute(SourceTargetAddress address, String errorTag) {
        String city = MyCenterUtil.safeString(address.getCity());
        String addressStr = address.getAddress();
        // The geocoder is created on first use and reused afterwards. The tag travels in its
        // bundle so onGetGeoCodeResult knows which address came back.
        if (geoCodeResults == null) {
            geoCodeResults = new ExpressGeoCodeResults(this);
        }
        if (geoCodeResults != null && isAdded()) {
            geoCodeResults.putBundleString("tag", errorTag);
            geoCodeResults.geocode(city, addressStr);
        }
    }

    @Override
    public void onGroupExpand(int groupPosition) {

    }


    @Override
    public void onGroupCollapse(int groupPosition) {

    }

    /**
     * Returns false once setGeoCoderData has found no address left to geocode.
     */
    public boolean isCreate() {
        return isCreate;
    }

    public ExpressDeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    /**
     * This class never computes a route. It stores the result given to the setter and passes it on
     * in onRouteChosen.
     */
    public DrivingRouteResult getDrivingRouteResult() {
        return drivingRouteResult;
    }

    public void setDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        this.drivingRouteResult = drivingRouteResult;
    }

    /**
     * Returns null before the first geocode request and after canCellLoading has run.
     */
    public ExpressGeoCodeResults getGetGeoCodeResult() {
        return geoCodeResults;
    }

    /**
     * 监听获取地图路由规划结果
     */
    public void setExpressLocationGeoCodeListener(ExpressLocationListener codeListener) {
        this.codeListener = codeListener;
    }

    /**
     * getHandler guarantees the handler exists before the message is built. The message is
     * delivered after delayMillis unless onDestroy clears the queue first.
     */
    public void setThreadRunnable(int WHAT, Object obj, int delayMillis) {
        Message msg = getHandler().obtainMessage(WHAT);
        msg.obj = obj;
        weakHandler.sendMessageDelayed(msg, delayMillis);
    }

    public void setTabLogisticPosition(int tabLogisticPosition) {
        this.tabLogisticPosition = tabLogisticPosition;
    }

    @Override
    protected void onLoadGone() {
    }

    /**
     * The list is built at most once. After a successful build mCurInstanceState is false, and
     * later calls do nothing.
     */
    @Override
    protected void onLoadVisible() {
        if (context != null && mCurInstanceState) {
            //默认加载一次
            setExpandableLogistics();
        }
    }


    /**
     * 商品照片点击事件
     */
    public void setShowDialog(List<ExpressProducts> data) {
        // Runs only while the fragment is attached. Any earlier dialog is closed first, so only
        // one exists at a time.
        if (context != null && isAdded()) {
            onDialogDismiss();
            dialog = new Dialog(context, cn.dortemex.kf.R.style.MMTheme_DataSheet);
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.activity_express_order_goodsdialog, null);
            RecyclerView horizontalRecyclerView = view.findViewById(R.id.express_RecyclerView_horizontal);
            Button close = view.findViewById(R.id.express_close);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            horizontalRecyclerView.setLayoutManager(layoutManager);
            ExpressProductAdapter horizontalAdapter = new ExpressProductAdapter(context);
            horizontalAdapter.setData(data);
            horizontalRecyclerView.setAdapter(horizontalAdapter);
            horizontalRecyclerView.setVisibility(View.VISIBLE);
            // The close button dismisses the dialog without clearing the field. onDialogDismiss
            // clears it later.
            close.setOnClickListener(view1 -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
            });
            if (dialog != null) {
                // A very large minimum width, bottom gravity and a changed y value in the window
                // attributes place the sheet along the bottom edge. A touch outside cancels it.
                view.setMinimumWidth(10000);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.x = 0;
                // 设置y坐标
                params.y = -1000;
                params.gravity = Gravity.BOTTOM;
                dialog.setContentView(view);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        }

    }

    /**
     * Picks the icon from the button type. A type other than 233, 234 or 236 leaves the icon as
     * the layout defines it.
     */
    private void showIcon(int type, ImageView icon) {
        if (type == 233) {
            ImageDrawableUtil.setDrawableRes(context, R.drawable.icon_wuliu, icon);
        } else if (type == 234) {
            ImageDrawableUtil.setDrawableRes(context, R.drawable.icon_remind_attention, icon);
        } else if (type == 236) {
            ImageDrawableUtil.setDrawableRes(context, R.drawable.icon_tousu, icon);
        }
    }
}
