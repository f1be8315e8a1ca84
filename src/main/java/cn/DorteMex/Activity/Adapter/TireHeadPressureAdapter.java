/*
 * Shows product cards in a RecyclerView and reports taps back through a listener. setData appends
 * items without refreshing, so the caller has to notify the adapter afterwards. onCheckItem keeps
 * at most one item checked and then refreshes every row. Each bind writes the title, review count,
 * rating, price, struck-through market price, an optional install badge and the image, and it
 * wires three tap targets with the item captured at bind time.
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
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.domain.HeadTabsTirePressure;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.kf.R;
import cn.dortemex.util.Util;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Platform android
 * @PackageName cn.DorteMex.Activity.Adapter.TireHeadPressureAdapter
 * <p>
 * RecyclerView
 */
public class TireHeadPressureAdapter extends RecyclerView.Adapter<TireHeadPressureAdapter.RclViewHolder> {

    // 上下文
    private Context context;
    // 列表数据
    private List<HeadRecyclerTirePressure> mList;
    // Header 点击
    private OnPressureListener pressureListener;

    /**
     * The listener may be null; every tap handler checks it and then only records the click.
     */
    public TireHeadPressureAdapter(Context context, OnPressureListener listener) {
        this.context = context;
        this.pressureListener = listener;
    }

    @Override
    public int getItemCount() {
        // Zero until the first setData call creates the list, so no bind runs against a null list.
        return mList != null ? mList.size() : 0;
    }

    /**
     * 复选框，单选
     *
     * @param position
     */
    public void onCheckItem(int position) {
        // Sets checkbox and support to true for position only and to false for every other item;
        // for example, position 2 of five marks just the third. A position outside 0..size-1
        // clears them all. A null or empty list skips the refresh.
        if (mList != null && !mList.isEmpty()) {
            int itemCount = getItemCount();
            for (int i = 0; i < itemCount; ++i) {
                mList.get(i).setCheckbox(i == position);
                mList.get(i).setSupport(i == position);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Appends rather than replaces, so two calls keep both batches, duplicates included; a null
     * list is ignored. Nothing here notifies the adapter.
     */
    public void setData(List<HeadRecyclerTirePressure> list) {
        if (list == null) return;
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.addAll(list);
    }

    // 绑定内容
    @Override
    public void onBindViewHolder(@NonNull RclViewHolder holder, int position) {

        final HeadRecyclerTirePressure pressure = mList.get(position);

        boolean checkbox = pressure.isCheckbox();

        // The icon colour follows the checkbox flag that onCheckItem sets.
        holder.iconFontTextView.setTextColor(Color.parseColor(checkbox ? "#DF3348" : "#B3B3B3"));
        holder.textTitle.setText(pressure.getDisplayName());

        // 评论数
        int tempInt = TextUtil.parseIntegerSafe(pressure.getCommentTimes());
        // For example, a count of 12 shows "12条图文评价".
        String comment = tempInt + "条图文评价";
        holder.textEvaluate.setText(comment);

        // 显示小数点
        DecimalFormat df = new DecimalFormat("######0.0");
        // 好评率
        double tempDouble = TextUtil.parseDoubleSafe(pressure.getFavourableRate());
        // Positive rates get one decimal place, so 97.66 gives "97.7%好评". Zero or negative rates
        // take the int 0 and give "0%好评", not "0.0%好评".
        String probability =  (tempDouble > 0 ? df.format(tempDouble) : 0) + "%好评";
        holder.textProbability.setText(probability);

        // 价格
        double price = TextUtil.parseDoubleSafe(pressure.getPrice());
        holder.textPrice.setText(TextUtil.buildFormattedNumberSpan(Util.formatDecimal(price), 20, 14, "#DF3348"));

        // 市场价
        double markingPrice = TextUtil.parseDoubleSafe(pressure.getMarketingPrice());
        String text = Util.formatDecimal(markingPrice);
        holder.textMarketingPrice.setText(context.getResources().getString(R.string.RMB) + TextUtil.strikethroughText(text));
        // OR-ing keeps the paint flags already on the view while adding the strike-through line.
        holder.textMarketingPrice.setPaintFlags(holder.textMarketingPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Reset on every bind because holders are recycled. Only the first tab is examined, and
        // the badge shows only when its tag type is 9 and its title is exactly "包安装".
        holder.imageIco.setVisibility(View.GONE);
        List<HeadTabsTirePressure> pressures = pressure.getTabsTirePressure();
        if (pressures != null && !pressures.isEmpty()) {
            HeadTabsTirePressure pressure1 = pressures.get(0);
            int tagType = pressure1.getTagType();
            String tabTitle = pressure1.getTabTitle();
            if (tagType == 9 && TextUtils.equals(tabTitle, "包安装")) {
                holder.imageIco.setImageResource(cn.DorteMex.android.R.drawable.baoanzhuang);
                holder.imageIco.setVisibility(View.VISIBLE);
            }
        }

        // Each bind replaces the handlers, capturing pressure and position as they were at bind
        // time. The click is tracked whether or not a listener is set.
        holder.relativePressure.setOnClickListener(v -> {
            if (pressureListener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            pressureListener.onHeadTirePressure(pressure, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // This tap area and the wrapping area below make the same call, which carries no position.
        holder.relativeStart.setOnClickListener(v -> {
            if (pressureListener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            pressureListener.onAutomotiveProductsUI(pressure);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.relativeStartWrap.setOnClickListener(v -> {
            if (pressureListener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            pressureListener.onAutomotiveProductsUI(pressure);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Only the last row shows the bottom view; other rows hide it explicitly so a recycled
        // last-row holder doesn't keep it.
        if (position == (mList.size() - 1)) {
            holder.bottomView.setVisibility(View.VISIBLE);
        } else {
            holder.bottomView.setVisibility(View.GONE);
        }
        // pic_fail is passed as the placeholder resource, and a null image URL goes through
        // nullToEmpty first.
        ImageLoader2.withContext(context)
                .loadWithPlaceholderRes(R.drawable.pic_fail,
                        MyCenterUtil.nullToEmpty(pressure.getImageUrl()),
                        holder.imageView);


    }

    // 内容List Item
    @NonNull
    @Override
    public RclViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 内容ViewGroup，关联BottView
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(cn.DorteMex.android.R.layout.act_tire_rcycler_pressure_item, parent, false);
        // Inflated against the parent without attaching, so layout params come from the
        // RecyclerView, which adds the view itself.
        return new RclViewHolder(rootView);
    }

    /**
     * 内容ViewHolder
     */
    public class RclViewHolder extends RecyclerView.ViewHolder {
        public IconFontTextView iconFontTextView;
        public ImageView imageView;
        public ImageView imageIco;
        public TextView textTitle;
        public TextView textPrice;
        public TextView textEvaluate;
        public TextView textProbability;
        public TextView textMarketingPrice;
        public LinearLayout relativeStart;
        private View bottomView;
        public RelativeLayout relativePressure;
        public LinearLayout relativeStartWrap;

        /**
         * Looks every child view up once per holder, so binds only set values.
         */
        public RclViewHolder(View v) {
            super(v);
            bottomView = v.findViewById(cn.DorteMex.android.R.id.tire_logistics_bottom);
            iconFontTextView = v.findViewById(cn.DorteMex.android.R.id.logistics_ico);
            imageView = v.findViewById(cn.DorteMex.android.R.id.tire_order_imageView);
            imageIco = v.findViewById(cn.DorteMex.android.R.id.tire_order_price_ico);
            textTitle = v.findViewById(cn.DorteMex.android.R.id.tire_order_title);
            textPrice = v.findViewById(cn.DorteMex.android.R.id.tire_order_price);
            textEvaluate = v.findViewById(cn.DorteMex.android.R.id.tire_order_evaluate);
            textProbability = v.findViewById(cn.DorteMex.android.R.id.tire_order_probability);
            textMarketingPrice = v.findViewById(cn.DorteMex.android.R.id.tire_order_marketingPrice);
            relativeStart = v.findViewById(cn.DorteMex.android.R.id.tire_order_start);
            relativePressure = v.findViewById(cn.DorteMex.android.R.id.tire_logistics_ico_layout);
            relativeStartWrap = v.findViewById(cn.DorteMex.android.R.id.tire_order_evaluate_wrap);
        }

    }

    /**
     * onHeadTirePressure receives the item and its bind-time position; onAutomotiveProductsUI
     * receives only the item.
     */
    public interface OnPressureListener {
        // Header
        void onHeadTirePressure(HeadRecyclerTirePressure pressure, int position);

        // 汽车用品页面
        void onAutomotiveProductsUI(HeadRecyclerTirePressure pressure);
    }

}
