/*
 * Shows a store's group-buy items from the inherited data list as RecyclerView rows, one
 * full-width layout when the list holds at most one item and a narrower layout when it holds more.
 * getItemViewType picks the layout from the list size alone, so every row in one list shares it.
 * onCreateViewHolder inflates the matching layout, and ViewHolder finds the views with the
 * matching id suffix and sizes the image container. onBindViewHolder then loads the image at that
 * same size, fills the price, stock, sold-count and rating views, and sends row and image clicks
 * to the OnItemClickedListener.
 */
package cn.DorteMex.Activity.stores.detail.adapter;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.graphics.Color;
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

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.StringUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 门店详情 - 拼单列表
 *
 */
public class GroupBuyPopularAdapter extends GroupBuyBaseAdapter{

    /**
     * View type used when the data list holds zero or one item; it selects the layout and view ids
     * ending in _1.
     */
    private static final int VIEW_TYPE_ONE = 1;

    /**
     * View type used when the data list holds two or more items; it selects the layout and view
     * ids ending in _2.
     */
    private static final int VIEW_TYPE_MULTI = 2;

    private LayoutInflater inflater;

    /**
     * Optional listener; each click handler checks it for null, so rows still bind and track
     * clicks when none is set.
     */
    private OnItemClickedListener listener;

    private ImageLoaderUtil imageLoader;

    /**
     * Base spacing in pixels; the padding and image width formulas below are all multiples of it,
     * so they must stay consistent with each other.
     */
    private int itemSpacing;//间距

    public GroupBuyPopularAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        // Converts 8dp to pixels once, so every padding and size calculation works in pixels.
        this.itemSpacing = DensityUtils.dpToPx(context,8.0F);
        this.imageLoader = ImageLoaderUtil.getInstance(context);
    }

    /**
     * Ignores position and depends only on the list size, so a change in size between one and many
     * items switches the layout for every row.
     */
    @Override
    public int getItemViewType(int position) {
        if (data != null && data.size() > 1){
            return VIEW_TYPE_MULTI;
        }
        return VIEW_TYPE_ONE;
    }

    /**
     * Rebinds every view of a possibly recycled holder from the bean at this position and returns
     * early, leaving the row as it is, when that bean is null.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        StoreBeautify bean = data.get(position);
        if (bean == null){
            return;
        }
        if (VIEW_TYPE_MULTI == getItemViewType(position)){
            // The first row gets 2*spacing on its left and the second gets spacing on its left and
            // 2*spacing on its right, 5*spacing in all, which matches the 5*itemSpacing subtracted
            // in the width below.
            if (position == 0){
                viewHolder.rootLayout.setPadding(2 * itemSpacing,0,0,0);
            }
            if (1 == position){
                viewHolder.rootLayout.setPadding(itemSpacing,0,2 * itemSpacing,0);
            }
            // Half of what is left of CGlobal.pageLoadCount after 5*spacing, with a 25:12 aspect;
            // e.g. pageLoadCount 1080 and spacing 24 give (1080-120)/2 = 480 wide and 12*480/25 =
            // 230 high (integer division).
            int defaultWidth = (CGlobal.pageLoadCount - 5 * itemSpacing) / 2;
            int defaultHeight = 12 * defaultWidth / 25;

            // This layout prefers the small image and falls back to the big one when the small URL
            // is null or empty.
            String url = bean.getSmallImageUrl();
            if (TextUtils.isEmpty(url)){
                imageLoader.load(bean.getBigImageUrl(), viewHolder.image,defaultWidth,defaultHeight);
            }else {
                imageLoader.load(url, viewHolder.image,defaultWidth,defaultHeight);
            }
        }else {
            // Full width minus 4*spacing, with a 75:28 aspect; e.g. pageLoadCount 1080 and spacing
            // 24 give 984 wide and 28*984/75 = 367 high.
            int defaultWidth = CGlobal.pageLoadCount - 4 * itemSpacing;
            int defaultHeight = 28 * defaultWidth / 75;
            // The single layout prefers the big image and falls back to the small one, the reverse
            // of the multi layout.
            String bigUrl = bean.getBigImageUrl();
            if (TextUtils.isEmpty(bigUrl)){
                imageLoader.load(bean.getSmallImageUrl(), viewHolder.image,defaultWidth,defaultHeight);
            }else {
                imageLoader.load(bigUrl, viewHolder.image,defaultWidth,defaultHeight);
            }
            // 2*spacing on each side adds up to the 4*spacing subtracted from the width above.
            viewHolder.rootLayout.setPadding(2 * itemSpacing,0,2 * itemSpacing,0);
        }
        // Listeners are set on every bind so the lambdas capture the bean now shown, not the one a
        // recycled holder showed before.
        viewHolder.rootLayout.setOnClickListener(v -> {
            if (listener != null){
                listener.onItemClicked(bean);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // A tap on the image area goes to onItemButtonClicked, a separate callback from the row
        // tap.
        viewHolder.imageLayout.setOnClickListener(v -> {
            if (listener != null){
                listener.onItemButtonClicked(bean);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The icon reflects the bean's checked flag; this adapter only reads that flag, so whoever
        // changes it must refresh the adapter to update the icon.
        boolean selected = bean.isChecked();
        viewHolder.selectedIcon.setImageResource((selected ? R.drawable.icon_activity_store_detail_selected : R.drawable.icon_activity_store_detail_unselected));

        String title = bean.getProductName();
        if (!TextUtils.isEmpty(title)){
            viewHolder.title.setText(title);
        }

        double price = bean.getPrice();
        final String pids = bean.getPid();

        double originalPrice = bean.getDefaultPrice();
        final String piece = bean.getDescription();
        double commentRate = bean.getProductCommentRate();

        // The remaining-today badge appears only for 1 to 10 inclusive; 0, negative values and
        // anything above 10 hide it.
        int size = bean.getTodaySurplus();
        if (size <= 10 && size > 0) {
            viewHolder.todayLeftLayout.setVisibility(View.VISIBLE);
            ApiHelper.setCountText(size,"", viewHolder.todayLeft);
        } else {
            viewHolder.todayLeftLayout.setVisibility(View.GONE);
        }

        // The divider and the sold-count text are shown or hidden together, so neither appears
        // without the other.
        String soldCountDes = bean.getSoldCountDescription();
        if (!TextUtils.isEmpty(soldCountDes)){
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.soldCount.setVisibility(View.VISIBLE);
            ApiHelper.setConcatText("", soldCountDes, viewHolder.soldCount);
        }else {
            viewHolder.divider.setVisibility(View.GONE);
            viewHolder.soldCount.setVisibility(View.GONE);
        }

        // A zero or negative rate hides the score and clears its companion text.
        if (commentRate > 0) {
            viewHolder.commentScore.setVisibility(View.VISIBLE);
            viewHolder.commentScore.setText(StringUtil.formatMoney2(commentRate));
        } else {
            viewHolder.commentScore.setVisibility(View.GONE);
            viewHolder.commentScoreText.setText("");
        }

        // price + "" uses Double.toString, so 19.9 becomes "19.9" before formatPriceString formats
        // it.
        viewHolder.price.setText(StringUtil.formatPriceString(price + ""));
        // This one fixed pid shows the item description in the original-price slot instead of a
        // struck-through original price.
        if ("FU-CARWASHING-XICHE|1".equals(pids)) {
            // Setting the flags to 1 (Paint.ANTI_ALIAS_FLAG) replaces them outright, which removes
            // any strike-through left from an earlier bind of this holder.
            viewHolder.priceDesc.setPaintFlags(1);
            viewHolder.priceDesc.setTextColor(Color.parseColor(""));
            if (!TextUtils.isEmpty(piece)) {
                viewHolder.priceDesc.setText(piece);
            } else
                viewHolder.priceDesc.setText("");
        } else {
            viewHolder.priceDesc.setTextColor(Color.parseColor(""));
            try {
                // The original price appears only when it is above the current price and positive;
                // e.g. 30.0 against 19.9 shows "30.0" struck through, while 19.9 against 19.9
                // hides both views.
                if (originalPrice > price) {
                    if (originalPrice > 0) {
                        viewHolder.priceDescRmb.setVisibility(View.VISIBLE);
                        viewHolder.priceDesc.setVisibility(View.VISIBLE);
                        viewHolder.priceDesc
                                .setText(StringUtil.formatPriceString(originalPrice + ""));
                        // 16 is Paint.STRIKE_THRU_TEXT_FLAG, which draws a line through the
                        // original price.
                        viewHolder.priceDesc.setPaintFlags(16);
                    } else {
                        viewHolder.priceDescRmb.setVisibility(View.GONE);
                        viewHolder.priceDesc.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.priceDescRmb.setVisibility(View.GONE);
                    viewHolder.priceDesc.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any exception thrown while filling the original-price views falls back to hiding
                // both of them.
                viewHolder.priceDescRmb.setVisibility(View.GONE);
                viewHolder.priceDesc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * viewType comes from getItemViewType, and the ViewHolder needs the same value to look up ids
     * from the matching layout.
     */
    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (VIEW_TYPE_ONE == viewType){
            return new ViewHolder(inflater.inflate(R.layout.item_activity_store_detail_group_buy_1,parent,false),viewType);
        }else {
            return new ViewHolder(inflater.inflate(R.layout.item_activity_store_detail_group_buy_2,parent,false),viewType);
        }

    }

    /**
     * Replaces any earlier listener; the click lambdas read the field when a click happens, so
     * rows already bound use the new listener.
     */
    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickedListener {

        void onItemClicked(StoreBeautify beautify);

        void onItemButtonClicked(StoreBeautify beautify);
    }


    /**
     * An inner class so it can read itemSpacing; it is built once per inflated view and fixes the
     * image container size at creation.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rootLayout;//根布局

        RelativeLayout imageLayout;//图片布局

        LinearLayout todayLeftLayout;//今日剩余布局

        ImageView image;//拼单产品图片

        ImageView selectedIcon;//被选中图标

        TextView title;//标题

        TextView price;//优惠价

        TextView priceDesc;//原价

        TextView priceDescRmb;//原价标识

        TextView todayLeft;//今日剩余分单

        TextView commentScore;//评分

        TextView commentScoreText;//评论文字

        TextView soldCount;//（多少单）

        View divider;//分隔符

        public ViewHolder(View itemView,int viewType) {
            super(itemView);
            // Each layout uses its own ids (suffix _1 or _2), so the lookup must match the layout
            // inflated for the same viewType.
            if (VIEW_TYPE_ONE == viewType){
                rootLayout = itemView.findViewById(R.id.ll_item_activity_store_detail_group_buy_root_1);
                imageLayout = itemView.findViewById(R.id.rl_item_activity_store_detail_group_buy_img_1);
                image = itemView.findViewById(R.id.iv_item_activity_store_detail_group_buy_root_1);
                todayLeftLayout = itemView.findViewById(R.id.ll_item_activity_store_detail_today_left_1);
                commentScore = itemView.findViewById(R.id.tv_item_activity_store_detail_comment_score_1);
                commentScoreText = itemView.findViewById(R.id.tv_item_activity_store_detail_comment_score_text_1);
                soldCount = itemView.findViewById(R.id.tv_item_activity_store_detail_sold_1);
                selectedIcon = itemView.findViewById(R.id.iv_item_activity_store_detail_group_buy_1);
                title = itemView.findViewById(R.id.tv_item_activity_store_detail_group_buy_title_1);
                price = itemView.findViewById(R.id.tv_item_activity_store_detail_group_buy_price_1);
                priceDesc = itemView.findViewById(R.id.tv_item_activity_store_detail_price_desc_1);
                priceDescRmb = itemView.findViewById(R.id.tv_item_activity_store_detail_price_desc_rmb_1);
                todayLeft = itemView.findViewById(R.id.tv_item_activity_store_detail_today_left_1);
                divider = itemView.findViewById(R.id.v_item_activity_store_detail_divider_1);
            }else {
                rootLayout = itemView.findViewById(R.id.ll_item_activity_store_detail_group_buy_root_2);
                imageLayout = itemView.findViewById(R.id.rl_item_activity_store_detail_group_buy_img_2);
                image = itemView.findViewById(R.id.iv_item_activity_store_detail_group_buy_root_2);
                todayLeftLayout = itemView.findViewById(R.id.ll_item_activity_store_detail_today_left_2);
                commentScore = itemView.findViewById(R.id.tv_item_activity_store_detail_comment_score_2);
                commentScoreText = itemView.findViewById(R.id.tv_item_activity_store_detail_comment_score_text_2);
                soldCount = itemView.findViewById(R.id.tv_item_activity_store_detail_sold_2);
                selectedIcon = itemView.findViewById(R.id.iv_item_activity_store_detail_group_buy_2);
                title = itemView.findViewById(R.id.tv_item_activity_store_detail_group_buy_title_2);
                price = itemView.findViewById(R.id.tv_item_activity_store_detail_group_buy_price_2);
                priceDesc = itemView.findViewById(R.id.tv_item_activity_store_detail_price_desc_2);
                priceDescRmb = itemView.findViewById(R.id.tv_item_activity_store_detail_price_desc_rmb_2);
                todayLeft = itemView.findViewById(R.id.tv_item_activity_store_detail_today_left_2);
                divider = itemView.findViewById(R.id.v_item_activity_store_detail_divider_2);
            }

            // Gives the container the same width and height that onBindViewHolder passes to the
            // image loader, so the loaded image fits its container; both formulas must change
            // together.
            ViewGroup.LayoutParams params = imageLayout.getLayoutParams();
            if (VIEW_TYPE_ONE == viewType){
                int defaultWidth = CGlobal.pageLoadCount - 4 * itemSpacing;
                int defaultHeight = 28 * defaultWidth / 75;
                params.width = defaultWidth;
                params.height = defaultHeight;
            }else {
                int defaultWidth = (CGlobal.pageLoadCount - 5 * itemSpacing) / 2;
                int defaultHeight = 12 * defaultWidth / 25;
                params.width = defaultWidth;
                params.height = defaultHeight;
            }
            imageLayout.setLayoutParams(params);
        }
    }
}
