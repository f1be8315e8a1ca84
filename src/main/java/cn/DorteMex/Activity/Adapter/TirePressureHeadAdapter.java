/*
 * Renders a list of tire products as rows in a RecyclerView. Each row shows a selection icon, a
 * title, a review count, a positive-review rate, the current price, a struck-through market price,
 * an optional install badge and an image. setData appends items to a list that is kept across
 * calls, and setCheckedPosition marks exactly one item as selected and rebinds every row. A click
 * on the selection area passes the item and its position to the listener, while the start and
 * evaluate areas pass only the item.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.domain.HeadTabsTirePressure;
import cn.dortemex.util.Util;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.view.textview.IconFontTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TirePressureHeadAdapter extends RecyclerView.Adapter<TirePressureHeadAdapter.TireViewHolder> {

    /**
     * Created on the first setData call; until then it is null and getItemCount reports 0.
     */
    private List<HeadRecyclerTirePressure> tirePressures;
    private Context context;
    private OnTirePressureClickListener listener;

    public interface OnTirePressureClickListener {
        void onHeadTirePressure(HeadRecyclerTirePressure pressure, int position);

        void onAutomotiveProductsUI(HeadRecyclerTirePressure pressure);

    }

    public TirePressureHeadAdapter(Context context, OnTirePressureClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TireViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are resolved.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.act_tire_rcycler_pressure_item, parent, false);
        return new TireViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return tirePressures != null ? tirePressures.size() : 0;
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate items; null input is ignored. It
     * calls no notify method itself.
     */
    public void setData(List<HeadRecyclerTirePressure> tirePressures) {
        if (tirePressures == null) return;
        if (this.tirePressures == null) {
            this.tirePressures = new ArrayList<>();
        }
        this.tirePressures.addAll(tirePressures);
    }

    @Override
    public void onBindViewHolder(@NonNull TireViewHolder holder, final int position) {
        final HeadRecyclerTirePressure pressure = this.tirePressures.get(position);
        // The selected flag set by setCheckedPosition picks the icon colour: red when selected,
        // grey otherwise.
        boolean checkbox = pressure.isCheckbox();
        holder.logisticsIcon.setTextColor(Color.parseColor(checkbox ? "#DF3348" : "#B3B3B3"));
        //商品title
        holder.titleView.setText(pressure.getDisplayName());
        //评论
        int parseIntegerSafe = CarTextUtils.parseIntegerSafe(pressure.getCommentTimes());//N条评论
        holder.evaluateView.setText(parseIntegerSafe + "条图文评价");
        //评论好评率
        DecimalFormat decimalFormat = new DecimalFormat("######0.0");
        double parseDoubleSafe = CarTextUtils.parseDoubleSafe(pressure.getFavourableRate());
        // A rate of 97.456 is shown as "97.5%好评"; any value of zero or below is shown as "0%好评"
        // without a decimal place.
        holder.probabilityView.setText((parseDoubleSafe > 0 ? decimalFormat.format(parseDoubleSafe) : 0) + "%好评");

        double originalPrice = CarTextUtils.parseDoubleSafe(pressure.getPrice());
        holder.priceView.setText(CarTextUtils.formatPriceSpan(Util.formatPlainDouble(originalPrice),20,14,"#DF3348"));
        //显示市场价
        double marketingPriceNum = CarTextUtils.parseDoubleSafe(pressure.getMarketingPrice());
        // The strike-through is applied twice: once as a span on the number and once as a paint
        // flag on the whole view, which also strikes the currency prefix.
        holder.marketingPriceView.setText(context.getResources().getString(R.string.RMB) + CarTextUtils.buildStrikethroughSpan(Util.formatPlainDouble(marketingPriceNum)));
        holder.marketingPriceView.setPaintFlags(holder.marketingPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Rows are recycled, so the badge is hidden first; otherwise a badge bound for an earlier
        // item would stay on this row.
        holder.priceIcon.setVisibility(View.GONE);
        List<HeadTabsTirePressure> tabs = pressure.getTabsTirePressure();
        if (tabs != null && !tabs.isEmpty()) {
            HeadTabsTirePressure tabsTirePressure = tabs.get(0);
            int tagType = tabsTirePressure.getTagType();//标签类型，9为包安装
            String title = tabsTirePressure.getTabTitle();
            // Only the first tab is checked, and both the tag type and the exact title must match
            // before the badge is shown.
            if (tagType == 9 && TextUtils.equals(title,"包安装")) {
                holder.priceIcon.setImageResource(R.drawable.baoanzhuang);
                holder.priceIcon.setVisibility(View.VISIBLE);
            }
        }
        // The listeners capture this bind's item and position, so a click reports the values from
        // the last time the row was bound.
        holder.logisticsIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onHeadTirePressure(pressure, position);
            }
        });
        holder.startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onAutomotiveProductsUI(pressure);
            }
        });
        holder.evaluateWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onAutomotiveProductsUI(pressure);
            }
        });
        // Only the final row shows the bottom layout. Both branches set visibility because a
        // recycled holder may come from the last row.
        if (position == this.tirePressures.size() - 1) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLayout.setVisibility(View.GONE);
        }
        GlideImageLoader.with(context).loadWithError(R.drawable.pic_fail,
                MyCenterUtil.emptyIfNull(pressure.getImageUrl()), holder.orderImage);
    }

    /**
     * With 4 items and position 2, only item 2 gets checkbox and support set to true and the rest
     * become false. A position outside 0..3 clears every item. notifyDataSetChanged rebinds all
     * rows so the icon colours update.
     */
    public void setCheckedPosition(int position) {
        if (tirePressures == null || tirePressures.isEmpty()) return;
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            tirePressures.get(i).setCheckbox(i == position);
            tirePressures.get(i).setSupport(i == position);
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row, so onBindViewHolder can reuse the references
     * when the row is recycled.
     */
    class TireViewHolder extends RecyclerView.ViewHolder {
        private View bottomLayout;
        public IconFontTextView logisticsIcon;
        public ImageView orderImage, priceIcon;
        public TextView titleView, priceView, marketingPriceView, evaluateView, probabilityView;
        public LinearLayout startLayout, evaluateWrap;
        public RelativeLayout logisticsIconLayout;

        public TireViewHolder(@NonNull View itemView) {
            super(itemView);
            bottomLayout = itemView.findViewById(R.id.tire_logistics_bottom);
            logisticsIcon = itemView.findViewById(R.id.logistics_ico);
            orderImage = itemView.findViewById(R.id.tire_order_imageView);
            priceIcon = itemView.findViewById(R.id.tire_order_price_ico);
            titleView = itemView.findViewById(R.id.tire_order_title);
            priceView = itemView.findViewById(R.id.tire_order_price);
            evaluateView = itemView.findViewById(R.id.tire_order_evaluate);
            probabilityView = itemView.findViewById(R.id.tire_order_probability);
            marketingPriceView = itemView.findViewById(R.id.tire_order_marketingPrice);
            startLayout = itemView.findViewById(R.id.tire_order_start);
            logisticsIconLayout = itemView.findViewById(R.id.tire_logistics_ico_layout);
            evaluateWrap = itemView.findViewById(R.id.tire_order_evaluate_wrap);
        }
    }
}
