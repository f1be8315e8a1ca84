/*
 * Shows one refund record: its tracking-log list plus title, order number, reason, product total
 * and refund amount. newInstance puts the type and record into the arguments, and onCreate reads
 * them back. onCreateView inflates the layout once, binds widgets in initView, then calls
 * lazyLoad. lazyLoad runs setData only when the view is ready, the fragment is visible and nothing
 * has loaded yet. setData fills each row from the record and hides any row whose field is empty.
 */
package cn.DorteMex.Activity.OrderInfoCore.OrderAction;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Adapter.AppendTextUtil;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.OrderInfoExpanReurnAdapter;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderInfoRefundInfo;
import cn.DorteMex.util.ListViewUtil;
import cn.DorteMex.view.XGGListView;
import cn.dortemex.kf.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class OrderInfoReturnFragment extends Base2Fragment {

    private int type;
    /**
     * Refund record read from the "log" argument. When it is null, setData hides the whole scroll
     * view.
     */
    private OrderInfoRefundInfo onRefundInfos;
    private OrderInfoExpanReurnAdapter adapter;

    private SmartRefreshLayout layout;
    private XGGListView mListView;
    private Context mContext;
    private ScrollView onScrollView;
    private ImageView onIco;
    private TextView onIco_title, onOrderId, onOrderReason, onOrderProductPrice, onOrderRefundPrice;
    /**
     * The root view is cached, so widgets and the data already shown survive later onCreateView
     * calls.
     */
    private View inflaterView;
    /**
     * Set true only after inflation and initView, so lazyLoad never lets setData touch unbound
     * widgets.
     */
    private boolean isCanPrepared;

    /**
     * Stores both values in the arguments under "type" and "log", which onCreate reads back.
     * putSerializable requires the record type to be Serializable.
     */
    public static OrderInfoReturnFragment newInstance(
            int type, OrderInfoRefundInfo onRefundInfos) {
        OrderInfoReturnFragment contentFragment = new OrderInfoReturnFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("log", onRefundInfos);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    /**
     * Returns the text unchanged, or "" when it is empty or is the literal string "null". For
     * example, "null" gives "" and "abc" gives "abc".
     */
    public String getToStringText(String text) {
        return !TextUtils.isEmpty(text) && !TextUtils.equals("null", text) ? text : "";
    }

    /**
     * Parses the amount with Double.parseDouble and formats it to two decimals, e.g. "12.5" gives
     * "12.50" and "3" gives "3.00". Gives "0.00" when MyCenterUtil.isEmptyString reports the input
     * empty.
     */
    private String decimalTwo(String amount) {
        if (!MyCenterUtil.isEmptyString(amount)) {
            double parseDouble = Double.parseDouble(amount);
            return String.format("%.2f", parseDouble);
        } else {
            return "0.00";
        }
    }

    /**
     * Must run after inflaterView is assigned, because every lookup goes through it.
     */
    public void initView() {
        layout = inflaterView.findViewById(R.id.swipeRefreshLayout);
        layout.setOnRefreshListener(new RefreshListener());
        mListView = inflaterView.findViewById(cn.DorteMex.android.R.id.express_list);
        onScrollView = inflaterView.findViewById(cn.DorteMex.android.R.id.return_action_wrapContent);
        onIco = inflaterView.findViewById(cn.DorteMex.android.R.id.order_info_re_ico);
        onIco_title = inflaterView.findViewById(cn.DorteMex.android.R.id.return_order_title);
        onOrderId = inflaterView.findViewById(cn.DorteMex.android.R.id.order_return_OrderNo);
        onOrderReason = inflaterView.findViewById(cn.DorteMex.android.R.id.order_return_Reason);
        onOrderProductPrice = inflaterView.findViewById(cn.DorteMex.android.R.id.order_return_ProductPrice);
        onOrderRefundPrice = inflaterView.findViewById(cn.DorteMex.android.R.id.order_return_RefundPrice);
        // Refresh is turned off, so the layout only adds over-scroll bounce and the empty
        // RefreshListener is never reached.
        layout.setEnableRefresh(false);
        layout.setEnableOverScrollBounce(true);
    }


    /**
     * Set by setData before it does anything else, so the content is built at most once per
     * fragment instance.
     */
    private boolean mHasLoadedOnce;


    @Override
    public void lazyLoad() {
        // All three checks must pass: widgets bound, the visibility flag from the base class set,
        // and no earlier load.
        if (isCanPrepared && isVisible && !mHasLoadedOnce) {
            setData();
        }
    }


    public class RefreshListener implements OnRefreshListener {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays 0 and onRefundInfos stays null, so setData only hides the
        // content.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            onRefundInfos = (OrderInfoRefundInfo) bundle.getSerializable("log");
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates and binds the view. Later calls detach the cached view from its
        // old parent, because a View added to a second parent makes addView throw.
        if (inflaterView == null) {
            inflaterView = inflater.inflate(cn.DorteMex.android.R.layout.activity_order_info_return, container, false);
            isCanPrepared = true;
            initView();
            // Covers the case where the fragment is already visible when its view is first
            // created.
            lazyLoad();
        } else {
            ViewGroup parent = (ViewGroup) inflaterView.getParent();
            if (parent != null) {
                parent.removeView(inflaterView);
            }
        }
        return inflaterView;
    }

    @Override
    public void laviesad() {

    }


    public void setData() {
        // Set first, so any later lazyLoad call skips setData even if the code below returns
        // early.
        mHasLoadedOnce = true;
        if (onRefundInfos != null) {
            // The list gets an adapter only when the log has entries; otherwise the list view is
            // left without one.
            if (onRefundInfos.getTrackingLog() != null && !onRefundInfos.getTrackingLog().isEmpty()) {
                adapter = new OrderInfoExpanReurnAdapter(mContext);
                adapter.setData(onRefundInfos.getTrackingLog());
                mListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                ListViewUtil.setListViewHeight(mListView);
            }
            // Each block below follows the same rule: set the text and show the row when the field
            // is non-empty, otherwise hide the row so no bare label appears.
            if (!MyCenterUtil.isEmptyString(onRefundInfos.getTitle())) {
                StringBuilder builder = new StringBuilder("")
                        .append(getToStringText(onRefundInfos.getTitle()));
                onIco_title.setText(builder.toString());
                onIco_title.setVisibility(View.VISIBLE);
            } else {
                onIco_title.setVisibility(View.GONE);
            }
            if (!MyCenterUtil.isEmptyString(onRefundInfos.getOrderNo())) {
                StringBuilder builder = new StringBuilder("订单编号：")
                        .append(getToStringText(onRefundInfos.getOrderNo()));
                onOrderId.setText(builder.toString());
                onOrderId.setVisibility(View.VISIBLE);
            } else {
                onOrderId.setVisibility(View.GONE);
            }
            if (!MyCenterUtil.isEmptyString(onRefundInfos.getReason())) {
                StringBuilder builder = new StringBuilder("退款原因：").append(getToStringText(onRefundInfos.getReason()));
                onOrderReason.setText(builder.toString());
                onOrderReason.setVisibility(View.VISIBLE);
            } else {
                onOrderReason.setVisibility(View.GONE);
            }
            // The product total goes through getToStringText and decimalTwo, so "99.9" is shown
            // with the label and currency sign as 99.90.
            if (!MyCenterUtil.isEmptyString(onRefundInfos.getProductPrice())) {
                StringBuilder builder = new StringBuilder("商品总额：￥");
                AppendTextUtil.appendAndSet(
                        builder,
                        decimalTwo(getToStringText(onRefundInfos.getProductPrice())),
                        onOrderProductPrice);
                onOrderProductPrice.setVisibility(View.VISIBLE);
            } else {
                onOrderProductPrice.setVisibility(View.GONE);
            }

            // The refund type, when present, becomes the label for the refund amount. For example,
            // type "X" and price "5" give "X：￥5.00"; with no type, the default label is used
            // instead.
            String refundType =
                    !MyCenterUtil.isEmptyString(onRefundInfos.getRefundType())
                            ? onRefundInfos.getRefundType()
                            : "退款金额";
            if (!MyCenterUtil.isEmptyString(onRefundInfos.getRefundPrice())) {
                StringBuilder builder = new StringBuilder(refundType + "：￥");
                AppendTextUtil.appendAndSet(
                        builder,
                        decimalTwo(getToStringText(onRefundInfos.getRefundPrice())),
                        onOrderRefundPrice);
                onOrderRefundPrice.setVisibility(View.VISIBLE);
            } else {
                onOrderRefundPrice.setVisibility(View.GONE);
            }
            // The scroll view is visible only when a record exists, whatever rows were hidden
            // above.
            onScrollView.setVisibility(View.VISIBLE);
        } else {
            onScrollView.setVisibility(View.GONE);
        }
    }
}
