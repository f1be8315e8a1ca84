/*
 * Shows the orders a user can invoice as a RecyclerView list. Each row shows the order number and
 * the order amount with a ¥ prefix. Tapping a row's action area passes that order's id to the
 * listener given to the constructor, then records the click through the Sensors analytics helper.
 * The list is held by the reference passed in, and a null list shows no rows.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.invoice.base.InvoiceByUserOrderBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TextUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class InvoiceClickInfoAdapter extends RecyclerView.Adapter<InvoiceClickInfoAdapter.RclViewHolder> {
    private Context mContext;
    private List<InvoiceByUserOrderBean> orderInfoList;

    /**
     * May be null; a tap is then still tracked but nothing else happens.
     */
    private InvoiceItemClickListener itemClickListener;

    public InvoiceClickInfoAdapter(Context context, InvoiceItemClickListener listener, List<InvoiceByUserOrderBean> orderInfoList) {
        this.mContext = context;
        this.orderInfoList = orderInfoList;
        this.itemClickListener = listener;
    }

    /**
     * Callback that receives the order id, not the order number shown on screen.
     */
    public interface InvoiceItemClickListener {
        void onItemClickActivity(String orderId);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return this.orderInfoList != null ? this.orderInfoList.size() : 0;
    }

    @Override
    @NonNull
    public RclViewHolder onCreateViewHolder(@NonNull ViewGroup arg0, int arg1) {
        // Inflates against the parent for layout params, but with attachToRoot false because
        // RecyclerView attaches the row itself.
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(this.mContext).inflate(R.layout.invoice_clicl_item_layout, arg0, false);
        return new RclViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RclViewHolder arg0, int arg1) {
        InvoiceByUserOrderBean invoiceByUserOrderBean = this.orderInfoList.get(arg1);
        // Despite the variable name, this holds the order number, and it is what the orderId text
        // view displays.
        String formatDate = invoiceByUserOrderBean.getOrderNo();
        String orderAmount = invoiceByUserOrderBean.getOrderAmount();
        ConcatTextUtil.concatAndSet(formatDate,"",arg0.orderId);
        // The amount string is parsed and then formatted through TextUtil's safe helpers before
        // the ¥ prefix is added.
        arg0.orderPrice.setText(new StringBuilder("¥")
                .append(TextUtil.formatTwoDecimalsSafe(TextUtil.parseDoubleSafe(orderAmount)))
                .append("").toString());
        // A fresh listener is bound on every bind, so a recycled holder reports the id of the row
        // it currently shows rather than a row it showed earlier.
        arg0.layoutAction.setOnClickListener(new InvoiceItemClickActivity(invoiceByUserOrderBean.getOrderId()));
    }

    public class RclViewHolder extends RecyclerView.ViewHolder {
        private TextView orderId, orderPrice;
        private RelativeLayout layoutAction;

        public RclViewHolder(@NonNull View itemView) {
            super(itemView);
            orderId = itemView.findViewById(R.id.order_integral_text);
            orderPrice = itemView.findViewById(R.id.order_price_text);
            layoutAction = itemView.findViewById(R.id.layout_action);
        }
    }

    /**
     * Holds the order id captured at bind time and forwards it when clicked.
     */
    public class InvoiceItemClickActivity implements View.OnClickListener {
        public String orderId;

        public InvoiceItemClickActivity(String orderId) {
            this.orderId = orderId;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClickActivity(this.orderId);
            }
            // Runs after the callback, whether or not a listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
