/*
 * Shows order products as rows whose selection mark can be tapped, and keeps each product's
 * checked flag in one shared list. Callers append products with addData, and the activity receives
 * taps through LogisticsListener. The activity applies a choice back with setCheck, which redraws
 * all rows. isCheckProductData then returns the products that are both checked and not finished.
 * Finished products are drawn under a grey overlay and never get a tap handler, so they cannot be
 * chosen from the row.
 */
package cn.DorteMex.Activity.OrderCustomer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsProductData;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class CustomerLogisticsAdapter
        extends RecyclerView.Adapter<CustomerLogisticsAdapter.LogisticsViewHolder> {

    private Context mContext;

    /**
     * Created by addData on first use and null until a non-null list arrives; getItemCount and the
     * loops below treat null as zero rows.
     */
    private List<CustomerLogisticsProductData> logisticsData;

    /**
     * Receives tap requests from unfinished rows; when it is null, no row gets a click handler.
     */
    private LogisticsListener logisticsListener;

    /**
     * Gets the tapped row's order list id and the check state it asks for, which is the negation
     * of the state the row had when it was bound.
     */
    public interface LogisticsListener {

        void setBindViewBackground(String orderListId, boolean ischeck);

    }

    /**
     * With a null context neither field is assigned, so the listener also stays null and no row
     * becomes tappable.
     */
    public CustomerLogisticsAdapter(Context mContext, LogisticsListener mLogisticsListener) {
        if (mContext != null) {
            this.mContext = mContext;
            this.logisticsListener = mLogisticsListener;
        }
    }

    /**
     * Appends rather than replaces, keeps duplicates, and does not notify the RecyclerView, so the
     * caller must refresh after adding; a null list is ignored.
     */
    public void addData(List<CustomerLogisticsProductData> mData) {
        if (mData == null) {
            return;
        }
        if (logisticsData == null) {
            logisticsData = new ArrayList<>(0);
        }
        logisticsData.addAll(mData);
    }

    @Override
    public int getItemCount() {
        return logisticsData != null ? logisticsData.size() : 0;
    }

    /**
     * Builds a new list on each call, in list order, of rows that are checked and not finished; a
     * checked row that is finished is left out. The result is empty, never null, when nothing
     * matches or no data was added.
     */
    public List<CustomerLogisticsProductData> isCheckProductData() {
        List<CustomerLogisticsProductData> data = new ArrayList<>(0);
        if (logisticsData != null && !logisticsData.isEmpty()) {
            for (int n = 0; n < getItemCount(); n++) {
                boolean isFinished = logisticsData.get(n).isFinished();
                boolean isCheck = logisticsData.get(n).isCheck();
                if (!isFinished && isCheck) {
                    data.add(logisticsData.get(n));
                }
            }
        }
        return data;
    }

    /**
     * Updates only the first row whose non-empty order list id equals the given one. Rows with an
     * empty id can never match, and a later row with the same id keeps its old state.
     */
    public void setCheck(String ORDER_LIST_ID, boolean isCheck) {
        if (logisticsData != null && !logisticsData.isEmpty()) {
            for (int n = 0; n < getItemCount(); n++) {
                String orderListId = logisticsData.get(n).getOrderListId();
                if (!TextUtils.isEmpty(orderListId) && logisticsData.get(n)
                        .getOrderListId()
                        .equals(ORDER_LIST_ID)) {
                    logisticsData.get(n).setCheck(isCheck);
                    break;
                }
            }
            // Runs even when no row matched and redraws every row; it is skipped only when the
            // list is null or empty.
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public LogisticsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LogisticsViewHolder(LayoutInflater.from(mContext)
                .inflate(cn.DorteMex.android.R.layout.customer_item_logistics, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final LogisticsViewHolder holder, int position) {
        // Position is bounded by getItemCount, so logisticsData is non-null whenever a row is
        // bound.
        final CustomerLogisticsProductData data = logisticsData.get(position);
        LogisticsViewHolder.getTitleView(holder)
                .setText(MyCenterUtil.nullToEmpty(data.getProductName()));
        GlideImageLoader.withContext(mContext)
                .loadWithPlaceholderRes(R.drawable.pic_fail,
                        MyCenterUtil.nullToEmpty(data.getProductImage()),
                        LogisticsViewHolder.getImageIco(holder));
        // Price and count are plain concatenations with no number formatting: a pay price of 12.5
        // and a num of 3 give "¥12.5" and "x3".
        LogisticsViewHolder.getPriceView(holder)
                .setText(
                        new StringBuilder("¥").append(data.getPayPrice())
                                .toString());
        LogisticsViewHolder.getCountView(holder)
                .setText(
                        new StringBuilder("x").append(data.getNum()).toString());
        final boolean finished = data.isFinished();
        if (finished) {
            // Finished rows get the grey overlay at alpha 127 of 255, about half opacity, and the
            // icon shows the unselected glyph in the same grey.
            int textColor = Color.parseColor("#BFBFBF");
            LogisticsViewHolder.getBackgroundView(holder).setBackgroundColor(textColor);
            LogisticsViewHolder.getBackgroundView(holder).getBackground().setAlpha(127);
            LogisticsViewHolder.getIconFontTextView(holder).setTextColor(textColor);
            LogisticsViewHolder.getIconFontTextView(holder)
                    .setText(mContext.getResources().getString(R.string.address_list_select_no));
            LogisticsViewHolder.getBackgroundView(holder).setVisibility(View.VISIBLE);
        } else {
            // Resets the overlay to opaque white and hides it, because a recycled holder may still
            // carry finished-row styling.
            LogisticsViewHolder.getBackgroundView(holder)
                    .setBackgroundColor(Color.parseColor("#FFFFFF"));
            LogisticsViewHolder.getBackgroundView(holder).getBackground().setAlpha(255);
            LogisticsViewHolder.getBackgroundView(holder).setVisibility(View.GONE);
        }
        // Unfinished rows only get an icon and click handler when a listener exists; any click
        // listener left on a recycled holder is cleared first.
        LogisticsViewHolder.getIconFontLayout(holder).setOnClickListener(null);
        if (!finished && logisticsListener != null) {
            // Captured at bind time. The click sends its negation, and the row only changes if the
            // listener calls setCheck, which rebinds every row with the new flag.
            final boolean isCheck = data.isCheck();
            if (isCheck) {
                LogisticsViewHolder.getIconFontTextView(holder)
                        .setTextColor(Color.parseColor("#47AB0F"));
                LogisticsViewHolder.getIconFontTextView(holder)
                        .setText(
                                mContext.getResources()
                                        .getString(R.string.address_list_select_action));
            } else {
                LogisticsViewHolder.getIconFontTextView(holder)
                        .setTextColor(Color.parseColor("#999999"));
                LogisticsViewHolder.getIconFontTextView(holder)
                        .setText(mContext.getResources().getString(R.string.address_list_select_no));
            }
            LogisticsViewHolder.getIconFontLayout(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        logisticsListener.setBindViewBackground(data.getOrderListId(), !isCheck);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Looks up the row's views once per holder; the static getters below let the adapter reach
     * them without exposing the fields.
     */
    public static class LogisticsViewHolder extends RecyclerView.ViewHolder {

        private View bg_background;

        private RelativeLayout iconFontLayout;

        private IconFontTextView iconFontTextView;

        private TextView tv_count, tv_price, tv_title;

        private ImageView img_ico;

        public LogisticsViewHolder(View itemView) {
            super(itemView);
            img_ico = (ImageView) itemView.findViewById(cn.DorteMex.android.R.id.logistics_img);
            tv_title = (TextView) itemView.findViewById(cn.DorteMex.android.R.id.logistics_title);
            tv_price = (TextView) itemView.findViewById(cn.DorteMex.android.R.id.logistics_price);
            tv_count = (TextView) itemView.findViewById(cn.DorteMex.android.R.id.logistics_count);
            iconFontTextView = (IconFontTextView) itemView.findViewById(cn.DorteMex.android.R.id.logistics_ico);
            iconFontLayout = (RelativeLayout) itemView.findViewById(cn.DorteMex.android.R.id.logistics_ico_layout);
            bg_background = itemView.findViewById(cn.DorteMex.android.R.id.logistics_background);
        }

        public static View getBackgroundView(LogisticsViewHolder vh) {
            return vh.bg_background;
        }

        public static RelativeLayout getIconFontLayout(LogisticsViewHolder vh) {
            return vh.iconFontLayout;
        }

        public static IconFontTextView getIconFontTextView(LogisticsViewHolder vh) {
            return vh.iconFontTextView;
        }

        public static ImageView getImageIco(LogisticsViewHolder vh) {
            return vh.img_ico;
        }

        public static TextView getCountView(LogisticsViewHolder vh) {
            return vh.tv_count;
        }

        public static TextView getPriceView(LogisticsViewHolder vh) {
            return vh.tv_price;
        }

        public static TextView getTitleView(LogisticsViewHolder vh) {
            return vh.tv_title;
        }

    }

}
