/*
 * Binds one maintenance record from a shared list into a RecyclerView row. The constructor looks
 * up the child views once, and bind reads the record at the given position. bind fills in the
 * date, distance, service types and shop name, then builds one clickable row for each order
 * number. Clicks on an order row and on the whole item both go to the caller's
 * OnItemClickListener, which gets the order's id or an empty string. The list is held by
 * reference, so the position passed to bind must be valid in the list at call time.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.MaintenanceRecords;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MaintenanceRecordViewHolder extends RecyclerView.ViewHolder {

    /**
     * Held by reference and indexed by bind's position. Entries are read here but never changed.
     */
    private List<MaintenanceRecords> records;

    private View rootView;
    private Context context;

    private TextView dateText;
    private TextView distanceText;
    private ImageView typeIcon;
    private TextView baoyangText;
    private TextView shopNameText;

    private LinearLayout orderContainer;
    private TextView orderTagText;
    private LinearLayout shopContainer;

    private String sourceName;

    /**
     * Calls initViews once, so each later bind reuses the found views instead of searching the
     * view tree again.
     */
    public MaintenanceRecordViewHolder(View itemView, List<MaintenanceRecords> records) {
        super(itemView);
        this.context = itemView.getContext();
        this.rootView = itemView;
        this.records = records;
        initViews();
    }

    /**
     * Each id must exist in the item layout. A missing one leaves its field null, and bind then
     * fails when it touches that view.
     */
    private void initViews() {
        dateText = rootView.findViewById(R.id.date);
        distanceText = rootView.findViewById(R.id.lc);
        typeIcon = rootView.findViewById(R.id.type);
        baoyangText = rootView.findViewById(R.id.baoyang);
        shopNameText = rootView.findViewById(R.id.shopName);
        orderContainer = rootView.findViewById(R.id.ll_order);
        orderTagText = rootView.findViewById(R.id.tv_orderTag);
        shopContainer = rootView.findViewById(R.id.ll_shop);
    }
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Every view is set on both branches, as text or blank and as visible or gone, so a recycled
     * row keeps nothing from the record it showed before.
     */
    public void bind(final int position, OnItemClickListener listener) {
        final MaintenanceRecords record = records.get(position);

        // isIsTuhuRecord picks which DateUtil formatter turns the same BaoYangDateTime value into
        // text.
        dateText.setText(record.isIsTuhuRecord() ? DateUtil.formatTuhuRecordDate(record.getBaoYangDateTime()) : DateUtil.formatRecordDate(record.getBaoYangDateTime()));

        // A distance of zero is shown as blank text. Any other value gets a unit suffix, so 1200
        // becomes "1200 km".
        if (record.getDistance() == 0) {
            distanceText.setText("");
        } else {
            distanceText.setText(record.getDistance() + " km");
        }

        typeIcon.setVisibility(record.isIsTuhuRecord() ? View.VISIBLE:View.GONE);

        // Joins the service types with a newline between entries and none after the last. For
        // example, ["A","B"] gives "A\nB", and an empty list leaves the empty string, which is
        // shown as blank.
        String baoyanContent = "";
        for(int i=0;i<record.getBaoYangTypes().size();i++){
            if (i < record.getBaoYangTypes().size() - 1) {
                baoyanContent = new StringBuilder().append(baoyanContent).append(record.getBaoYangTypes().get(i)).append("\n").toString();
            } else {
                baoyanContent = new StringBuilder().append(baoyanContent).append(record.getBaoYangTypes().get(i)).toString();
            }
        }
        if (!TextUtils.isEmpty(baoyanContent)) {
            baoyangText.setText(baoyanContent);
        } else {
            baoyangText.setText("");
        }

        // The shop name and its container are hidden together. TextUtils.isEmpty is true for both
        // null and "", so either value hides them.
        if (TextUtils.isEmpty(record.getInstallShopName())) {
            shopNameText.setVisibility(GONE);
            shopContainer.setVisibility(GONE);
        } else {
            shopNameText.setVisibility(VISIBLE);
            shopContainer.setVisibility(VISIBLE);

            shopNameText.setText(record.getInstallShopName());
        }


        if (record.getOrders() != null && record.getOrders().size() > 0) {
            // The container is cleared before rows are rebuilt, so rows added by an earlier bind
            // of this recycled view are not shown twice.
            orderContainer.removeAllViews();
            for (MaintenanceRecords.Order order : record.getOrders()) {

                // An order that is null or has an empty order number gets no row, so there can be
                // fewer rows than orders.
                if(order==null||TextUtils.isEmpty(order.getOrderNo())){
                    continue;
                }

                TuhuBoldTextView tv_orderNo = new TuhuBoldTextView(context);

                LinearLayout item_order = new LinearLayout(context);

                LinearLayout.LayoutParams itemLP;
                itemLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, WRAP_CONTENT);
                // Each row wraps its content and has an 8 dp gap below it. dp2px converts the dp
                // value to pixels for the screen's density.
                itemLP.bottomMargin = DensityUtil2.dp2px(context, 8f);
                itemLP.gravity = Gravity.CENTER_VERTICAL;
                item_order.setLayoutParams(itemLP);
                item_order.setOrientation(LinearLayout.HORIZONTAL);


                tv_orderNo.setTextColor(context.getResources().getColor(R.color.color333333));
                tv_orderNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_orderNo.setText(order.getOrderNo());
                tv_orderNo.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));

                IconFontTextView tv_orderArrow = new IconFontTextView(context);

                tv_orderArrow.setTextColor(context.getResources().getColor(R.color.color333333));
                // The arrow is the arrow_right string drawn by the icon-font view, at 10 sp with 5
                // dp padding on each side.
                tv_orderArrow.setText(R.string.arrow_right);
                tv_orderArrow.setPadding(DensityUtil2.dp2px(context, 5f),
                        DensityUtil2.dp2px(context, 5f),
                        DensityUtil2.dp2px(context, 5f),
                        DensityUtil2.dp2px(context, 5f));

                tv_orderArrow.setTextIsUsedFont(true);
                tv_orderArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                LinearLayout.LayoutParams tv_orderLP = new LinearLayout.LayoutParams(
                        WRAP_CONTENT, WRAP_CONTENT);
                tv_orderLP.leftMargin = DensityUtil2.dp2px(context, 13f);
                tv_orderLP.gravity = Gravity.CENTER;
                tv_orderArrow.setLayoutParams(tv_orderLP);

                item_order.addView(tv_orderNo);
                item_order.addView(tv_orderArrow);



                // The lambda captures this bind's record and order. A tap therefore reports the
                // whole record together with that order's id, and is then passed to the analytics
                // click tracker.
                item_order.setOnClickListener(v -> {
                    listener.onItemClick(rootView, record, order.getOrderId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                });

                orderContainer.addView(item_order);
            }

            orderContainer.setVisibility(VISIBLE);
            orderTagText.setVisibility(VISIBLE);
        } else {
            orderContainer.setVisibility(GONE);
            orderTagText.setVisibility(GONE);
        }


        // A new listener replaces the old one on every bind. The listener is reached only when
        // isIsTuhuRecord is false, and then gets an empty order id. The click is tracked in both
        // cases.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!record.isIsTuhuRecord()) {
                    listener.onItemClick(rootView,
                            record, "");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * item的点击事件
     */
    public interface OnItemClickListener {
        /**
         * orderId is the order's id when an order row is clicked, and an empty string when the
         * whole item is clicked.
         */
        void onItemClick(View view, MaintenanceRecords records, String orderId);
    }
}
