/*
 * Shows GoodsInfo items as RecyclerView rows with an image, title, price and quantity. setData
 * appends items to a list created on first use, and onBindViewHolder reads them by position. Only
 * the first row shows the top spacer, only the last shows the bottom view, and every row except
 * the last shows the dashed line. For example, with three items, row 0 shows the spacer and line,
 * row 1 only the line, and row 2 the bottom view without a line. The holder finds its child views
 * once at inflation, and static getters hand them to the adapter.
 */
package cn.DorteMex.Activity.OrderInfoAction.util.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class ExplainSingleGoodsInfoAdapter extends RecyclerView.Adapter<ExplainSingleGoodsInfoAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Stays null until the first non-null setData; getItemCount treats null as zero items.
     */
    private List<GoodsInfo> promiseInfoList;

    public ExplainSingleGoodsInfoAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return promiseInfoList != null ? promiseInfoList.size() : 0;
    }

    public void setData(List<GoodsInfo> promiseGoodsInfos) {

        // Null input is ignored; each call appends, so passing the same items twice lists them
        // twice.
        if (promiseGoodsInfos == null) return;
        if (promiseInfoList == null) {
            promiseInfoList = new ArrayList<>();
        }
        promiseInfoList.addAll(promiseGoodsInfos);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //商品数据
        GoodsInfo goodsInfo = promiseInfoList.get(position);

        //设置标题
        ViewHolder.getTitle(holder).setText(goodsInfo.getOrderTitle());

        //设置商品价格
        String price = "¥" + TextUtil.formatTwoDecimalsSafe(Double.parseDouble(goodsInfo.getOrderPrice()));
        // The price string is parsed as a double before TextUtil formats it and "¥" is prefixed,
        // so a null or non-numeric price throws during binding.
        ViewHolder.getPrices(holder).setText(price);

        //设置数量
        ViewHolder.getCount(holder).setText(new StringBuilder("x").append(goodsInfo.getOrderNum()).toString());

        //设置图片, 封装加载框架
        ImageLoader2
                .with(mContext)
                .configure(true)
                .loadImage(goodsInfo.getProduteImg(), ViewHolder.getImageView(holder));

        //设置顶部间隔条
        ViewHolder.getTop(holder).setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        //设置底部视图, 仅最后一项显示
        ViewHolder.getBottom(holder).setVisibility(promiseInfoList.size() > 0 && promiseInfoList.size() - 1 == position ? View.VISIBLE : View.GONE);

        //设置底部虚线
        ViewHolder.getLine(holder).setVisibility(promiseInfoList.size() - 1 == position ? View.GONE : View.VISIBLE);

    }

    /**
     * Inflating with a null parent means the row root gets no layout params from the RecyclerView
     * at this point.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        return new ViewHolder(View.inflate(mContext, R.layout.explain_chemical_layout, null));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        //图片
        private final ImageView imageView;

        //标题
        private final TextView title;
        //商品价格
        private final TextView prices;
        //商品数量
        private final TextView count;
        private final View top;
        private final View bottom;
        private final View line;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Child views are found once here so that each bind does not search the row again.
            top = itemView.findViewById(R.id.order_confirm_top);
            bottom = itemView.findViewById(R.id.order_confirm_bottom);
            line = itemView.findViewById(R.id.order_confirm_bottom_line);
            imageView = (ImageView) itemView.findViewById(R.id.order_confirm_merge_product_imageView);
            title = (TextView) itemView.findViewById(R.id.order_confirm_merge_product_name);
            prices = (TextView) itemView.findViewById(R.id.order_confirm_merge_product_prices);
            count = (TextView) itemView.findViewById(R.id.order_confirm_merge_product_count);

        }

        /**
         * These static accessors let the outer adapter read the holder's private view fields.
         */
        public static View getTop(ViewHolder holder) {
            return holder.top;
        }

        public static View getBottom(ViewHolder holder) {
            return holder.bottom;
        }

        public static View getLine(ViewHolder holder) {
            return holder.line;
        }

        public static ImageView getImageView(ViewHolder holder) {
            return holder.imageView;
        }

        public static TextView getTitle(ViewHolder holder) {
            return holder.title;
        }

        public static TextView getPrices(ViewHolder holder) {
            return holder.prices;
        }

        public static TextView getCount(ViewHolder holder) {
            return holder.count;
        }
    }
}
