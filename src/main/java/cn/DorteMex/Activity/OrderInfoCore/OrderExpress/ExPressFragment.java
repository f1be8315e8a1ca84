/*
 * Shows a shipment's tracking as an expandable list: a header with product image, item count,
 * company, estimated time and tracking code, one group per tracking log, and a footer. newInstance
 * puts the delivery and the log list into the arguments Bundle, onCreate reads them back, and
 * onAttach keeps the context. onCreateView inflates the root view once and reuses it later, and on
 * first inflation calls initView and then lazyLoad, which runs fillData only while pendingLoad is
 * true. fillData builds child rows for each log, attaches a fresh adapter, expands every group and
 * clears pendingLoad. Tapping the product image opens a bottom dialog that lists the products
 * horizontally.
 */
package cn.DorteMex.Activity.OrderInfoCore.OrderExpress;

import app.shared.util.helper.ApiHelper;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.OrderExpressAdapter;
import cn.DorteMex.Activity.Adapter.OrderExpressRecyclerAdapter;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderExpressTDeliveries;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderExpressTDelivery;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderExpressTProducts;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderExpressTrackingLog;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.WuLiu;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.ListViewHeight;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.view.ExpandableOrderListView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：物流信息展示
 */

public class ExPressFragment extends Base2Fragment {

    /**
     * The bundle should hold the delivery under DELIVERY_INFO and the log list under TRACKING_LOG,
     * because onCreate reads only those keys.
     */
    public static ExPressFragment newInstance(Bundle bundle) {
        ExPressFragment fragment = new ExPressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set in onAttach and used for inflating layouts, building the dialog and reaching the
     * clipboard service.
     */
    private Context context;
    private View rootView;

    private OrderExpressTDelivery delivery;
    /**
     * Starts empty, but onCreate replaces it with whatever the bundle holds, which may be null, so
     * fillData checks for null as well as empty.
     */
    private List<OrderExpressTrackingLog> trackingLogs = new ArrayList<>();

    /**
     * fillData clears this at its end even when there were no logs, so lazyLoad fills the list at
     * most once unless the flag is set back to true.
     */
    public boolean pendingLoad = true;
    private ExpandableOrderListView expressListView;

    /**
     * Must run after rootView is inflated and before fillData, which adds headers, footers and the
     * adapter to this list.
     */
    public void initView() {

        expressListView = (ExpandableOrderListView) rootView.findViewById(R.id.express_list);//物流信息
        expressListView.setDivider(null);
        expressListView.setGroupIndicator(null);

    }

    @Override
    protected void lazyLoad() {
        // fillData needs context to inflate rows and needs rootView for the list found in
        // initView, so both must exist before it runs.
        if (rootView != null && context != null && pendingLoad) {
            //真实数据
            fillData();

        }
    }

    @Override
    protected void laviesad() {
    }

    public void showGoodsDialog(final List<OrderExpressTProducts> products) {
        // Skipped when the fragment is detached, since the dialog needs a live context.
        if (context != null && isAdded()) {

            final Dialog goodsDialog = new Dialog(context, R.style.MMTheme_DataSheet);
            LinearLayout contentView =
                    (LinearLayout) LayoutInflater.from(context).inflate(R.layout.activity_express_order_goodsdialog, null);
            RecyclerView RecyclerView_horizontal = (RecyclerView) contentView.findViewById(R.id.express_RecyclerView_horizontal);
            Button express_close = (Button) contentView.findViewById(R.id.express_close);//关闭按钮
            // 1.创建布局管理者，默认垂直
            LinearLayoutManager manager = new LinearLayoutManager(context);
            // Turns the default vertical manager horizontal so the products scroll side by side.
            manager.setOrientation(OrientationHelper.HORIZONTAL);
            RecyclerView_horizontal.setLayoutManager(manager);
            // 2.创建适配器
            OrderExpressRecyclerAdapter adapter = new OrderExpressRecyclerAdapter(context);
            adapter.setProducts(products);
            // 3.设置适配器
            RecyclerView_horizontal.setAdapter(adapter);
            RecyclerView_horizontal.setVisibility(View.VISIBLE);

            express_close.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // goodsDialog is captured as a final local and is never null here; the
                    // isShowing check avoids dismissing a dialog that is already closed.
                    if (goodsDialog != null && goodsDialog.isShowing()) {
                        goodsDialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // A minimum width far larger than any screen makes the content take the full width the
            // dialog window allows.
            contentView.setMinimumWidth(10000);
            // These are the window's own LayoutParams, changed in place before show, combining
            // BOTTOM gravity with fixed x and y offsets.
            WindowManager.LayoutParams attr = goodsDialog.getWindow().getAttributes();
            attr.x = 0;
            attr.y = -1000;
            attr.gravity = Gravity.BOTTOM; // 此处可以设置dialog显示的位置
            goodsDialog.setContentView(contentView);
            goodsDialog.setCanceledOnTouchOutside(true);
            goodsDialog.show();

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, delivery stays null and trackingLogs keeps its empty list, so
        // fillData shows nothing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            delivery = (OrderExpressTDelivery) bundle.getSerializable(DELIVERY_INFO);
            // Unchecked cast; a missing key yields null, which fillData treats as having no logs.
            trackingLogs = (List<OrderExpressTrackingLog>) bundle.getSerializable(TRACKING_LOG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and filled only once; on later calls the same view is detached from
        // its old parent, because a view can have only one parent and adding it again would throw
        // IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_express_fragemt_data, container, false);
            if (rootView != null) {
                initView();
                lazyLoad();
            }

        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    private View headerView;
    private ImageView goodsImage;
    private TextView companyNameText;
    private TextView goodsCountText;
    private TextView deliveryTimeText;
    private TextView deliveryCodeText;
    private Button copyNumberButton;
    private OrderExpressAdapter adapter;

    private static final String TRACKING_LOG = "TrackingLog";
    private static final String DELIVERY_INFO = "DeliveryInfo";

    /**
     * Returns content when MyCenterUtil.e(content) is false and an empty string otherwise, so the
     * text setters below get a fallback value.
     */
    public String valueOrEmpty(String content) {
        return !MyCenterUtil.e(content) ? content : "";
    }

    public void fillData() {

        // With no logs the header, groups and footer are all skipped, but pendingLoad is still
        // cleared below.
        if (!(trackingLogs == null || trackingLogs.isEmpty())) {

            // The header is built only when delivery info exists; the group list below is built
            // either way.
            if (delivery != null) {
                headerView = LinearLayout.inflate(context, R.layout.order_express_head_goods, null);
                goodsImage = (ImageView) headerView.findViewById(R.id.order_express_gs_img);
                companyNameText = (TextView) headerView.findViewById(R.id.express_gs_CompanyName);
                goodsCountText = (TextView) headerView.findViewById(R.id.order_express_gs_count);
                deliveryTimeText = (TextView) headerView.findViewById(R.id.express_gs_CompanyTime);
                deliveryCodeText = (TextView) headerView.findViewById(R.id.express_gs_DeliveryCode);
                copyNumberButton = (Button) headerView.findViewById(R.id.order_copy_number);
                final List<OrderExpressTProducts> products = delivery.getProducts();
                if (products != null && !products.isEmpty()) {

                    // Sums the quantities of all products, e.g. counts 2 and 3 give 5, shown as
                    // "5"; a total above 100 keeps the badge visible with blank text, and a total
                    // of 0 or less hides it.
                    int result = 0;
                    for (int i = 0; i < products.size(); i++) {
                        result = result + products.get(i).getProductNumber();
                    }
                    goodsCountText.setText(result > 100 ? "" : ApiHelper.concat(result, ""));
                    goodsCountText.setVisibility(result > 0 ? View.VISIBLE : View.GONE);
                    // Sets the badge background to 185 out of 255 opacity; the layout must give
                    // this view a background or getBackground returns null.
                    goodsCountText.getBackground().setAlpha(185);
                    // Only the first product's image is shown; appending "" turns a null URL into
                    // the text "null" instead of passing null.
                    ImageLoaderUtil.a(context).loadUrlWithPlaceholder(R.drawable.pic_fail,
                            products.get(0).getProductImage() + "", goodsImage);


                }

                final String companyPrefix;
                if (delivery.isBatteryOrder()) {
                    companyPrefix = "";
                } else {
                    companyPrefix = "";
                }
                String codePrefix = delivery.isBatteryOrder() ? ""
                        : "";
                // When MyCenterUtil.e rejects the company name, the prefix is passed to
                // setConcatText with an empty string instead.
                if (!MyCenterUtil.e(delivery.getCompanyName())) {
                    companyNameText.setText(ApiHelper.newBuilder(companyPrefix)
                            .append(valueOrEmpty(delivery.getCompanyName())).toString());
                } else {
                    ApiHelper.setConcatText(companyPrefix, "",
                            companyNameText);
                }
                deliveryTimeText.setText("" + valueOrEmpty(delivery.getEstimatedTime()));

                // The code text and the copy button are shown or hidden together, depending on
                // whether the delivery code passes the check.
                if (!MyCenterUtil.e(delivery.getDeliveryCode())) {
                    final String deliveryCode = delivery.getDeliveryCode();
                    ApiHelper.setConcatText(codePrefix,
                            deliveryCode, deliveryCodeText);
                    deliveryCodeText.setVisibility(View.VISIBLE);
                    copyNumberButton.setVisibility(View.VISIBLE);
                    copyNumberButton.setOnClickListener(v -> {
                        // The code is written to the clipboard, and NotifyMsgHelper.a is called
                        // only when the text read back passes the same check.
                        if (!MyCenterUtil.e(deliveryCode)) {
                            ClipboardManager copy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            copy.setText(deliveryCode);
                            if (!MyCenterUtil.e(copy.getText().toString())) {
                                NotifyMsgHelper.a(context, "", false);
                            }
                        }
                    });
                } else {
                    deliveryCodeText.setVisibility(View.GONE);
                    copyNumberButton.setVisibility(View.GONE);
                }

                // Adds the header only when the list has none, so a second fillData call does not
                // stack another header on top.
                if (expressListView.getHeaderViewsCount() <= 0) {
                    expressListView.addHeaderView(headerView, null, false);

                }

                // products may be null or empty here and is handed to the dialog as it is.
                goodsImage.setOnClickListener(v -> {
                    showGoodsDialog(products);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

            }

            List<WuLiu> children;
            // Holds one child list per log, in the same order as the groups: a log whose status is
            // "2Sent" gets one row per delivery entry, showing its company name and creation time,
            // and every other log gets an empty list. For example, logs [A, B with "2Sent"] and
            // three deliveries give [[], [3 rows]].
            List<List<WuLiu>> ChildData = new ArrayList<>();
            for (int i = 0; i < trackingLogs.size(); i++) {

                if (delivery != null) {

                    List<OrderExpressTDeliveries> deliveries = delivery.getDeliveries();

                    if ("2Sent".equals(trackingLogs.get(i).getDeliveryStatusis()) && (deliveries != null && !deliveries.isEmpty())) {

                        children = new ArrayList<>(0);
                        for (int j = 0; j < deliveries.size(); j++) {

                            WuLiu wuLiu = new WuLiu();
                            wuLiu.setContext(valueOrEmpty(deliveries.get(j).getCompanyName()));
                            wuLiu.setDeliveryUpdateDateTime(valueOrEmpty(deliveries.get(j).getCreateTime()));
                            children.add(wuLiu);

                        }
                        ChildData.add(children);
                        // Records on the log whether its group has child rows; every branch sets
                        // this flag, so a log never keeps a stale value from an earlier fill.
                        trackingLogs.get(i).setDeliveryShow(true);
                    } else {
                        trackingLogs.get(i).setDeliveryShow(false);
                        ChildData.add(new ArrayList<WuLiu>(0));
                    }
                } else {
                    trackingLogs.get(i).setDeliveryShow(false);
                    ChildData.add(new ArrayList<WuLiu>(0));
                }
            }

            // Adds the footer only once, for the same reason as the header check.
            if (expressListView.getFooterViewsCount() <= 0) {
                expressListView.addFooterView(LinearLayout.inflate(context, R.layout.express_list_foote, null));
            }

            // A new adapter is made on each fill; the group and child lists must have the same
            // length and order, which the loop above ensures.
            adapter = new OrderExpressAdapter(context);
            adapter.addGroupData(trackingLogs);
            adapter.addChildData(ChildData);
            expressListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Expands every group so the child rows are visible without tapping.
            for (int i = 0; i < trackingLogs.size(); i++) {
                expressListView.expandGroup(i);
            }
            ListViewHeight.a(expressListView);
        }

        // Cleared after every fill attempt, including one with no logs, so lazyLoad does not call
        // fillData again.
        pendingLoad = false;

    }

}
