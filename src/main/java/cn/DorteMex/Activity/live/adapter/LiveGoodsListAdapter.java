/*
 * Feeds a RecyclerView with live-stream goods, choosing between two row layouts by the entity's
 * product type: "OTHER" entries get the advert row, and every other type gets the goods row with
 * its price lines. onBindViewHolder fills the chosen holder and tags the row view with either the
 * product id or a skip URL for later lookup. Both holders report clicks to the shared
 * GoodsClickListener with only the row's layout position, after a fast-double-click guard. The
 * list is owned by the adapter and replaced or extended through setData and addData, each of which
 * refreshes the whole list.
 */
package cn.DorteMex.Activity.live.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.ViewInflater;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.live.entity.LiveGoodsListEntity;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ImageLoader;
import cn.dortemex.kf.R;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import listener.GoodsClickListener;

import java.util.ArrayList;
import java.util.List;

public class LiveGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String productTypeGoods = "GOODS";
    private final String productTypeService = "SERVICE";
    private final String productTypeOther = "OTHER";

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; the two must
     * stay distinct.
     */
    private int viewTypeGoods = 0;
    private int viewTypeAdvert = 1;

    private final String typeFixed = "FIXED";
    private final String typeRange = "RANGE";

    private List<LiveGoodsListEntity> goodsList = new ArrayList<>();
    private GoodsClickListener goodsClickListener;

    private Context context;

    public LiveGoodsListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Treats a null or empty list as zero rows, so no bind call reaches goodsList.get.
        if (goodsList != null && goodsList.size() > 0) {
            return goodsList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the product type decides the layout; a null type equals neither constant and falls
        // back to the goods row.
        LiveGoodsListEntity entity = goodsList.get(position);

        if (TextUtils.equals(productTypeOther, entity.getProductType())) { // 推广商品
            return viewTypeAdvert;
        }
        return viewTypeGoods;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveGoodsListEntity entity = goodsList.get(position);

        if (holder instanceof LiveGoodsAdvertViewHolder) {
            LiveGoodsAdvertViewHolder viewHolder = (LiveGoodsAdvertViewHolder) holder;
            viewHolder.bind(entity);
        } else if (holder instanceof LiveGoodsListViewHolder) {
            LiveGoodsListViewHolder viewHolder = (LiveGoodsListViewHolder) holder;
            viewHolder.bind(entity);
        }

        // GOODS rows are tagged with their pid. Any other type is tagged with the app skip URL, or
        // the mpl skip URL when that is empty, so an empty app URL never masks a usable one.
        if (TextUtils.equals(productTypeGoods, entity.getProductType())) {
            holder.itemView.setTag(R.id.item_key, entity.getPid());
        } else {
            if (!TextUtils.isEmpty(entity.getAppSkipUrl())) {
                holder.itemView.setTag(R.id.item_key, entity.getAppSkipUrl());
            } else {
                holder.itemView.setTag(R.id.item_key, entity.getMplSkipUrl());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        // Any view type other than the advert id inflates the goods layout.
        if(viewType == viewTypeAdvert) {
            View view = ViewInflater.inflate(parent, cn.DorteMex.android.R.layout.listitem_live_goods_list_advert, parent, false);
            holder = new LiveGoodsAdvertViewHolder(view);
        } else {
            View view = ViewInflater.inflate(parent, cn.DorteMex.android.R.layout.listitem_live_goods_list, parent, false);
            holder = new LiveGoodsListViewHolder(view);
        }
        return holder;
    }

    /**
     * Goods row: title, rounded thumbnail, actual, member and original prices, and a hot or code
     * badge. Child views are looked up once, when the holder is created.
     */
    public class LiveGoodsListViewHolder extends BaseViewHolder implements View.OnClickListener {

        TextView titleView = (TextView) getView(cn.DorteMex.android.R.id.tv_live_goods_title);
        TextView hotView = (TextView) getView(cn.DorteMex.android.R.id.tv_live_goods_hot);
        TextView priceView = (TextView) getView(cn.DorteMex.android.R.id.tv_live_goods_price);
        TextView priceCommentView = (TextView) getView(cn.DorteMex.android.R.id.tv_live_goods_price_comment);
        TextView priceCardView = (TextView) getView(cn.DorteMex.android.R.id.tv_live_goods_price_card);
        ImageView priceCardIconView = (ImageView) getView(cn.DorteMex.android.R.id.iv_live_goods_price_card);
        TextView priceOverView = (TextView) getView(cn.DorteMex.android.R.id.tv_live_goods_price_over);
        TextView priceOverRmbView = (TextView) getView(cn.DorteMex.android.R.id.tv_live_goods_price_over_rmb);
        TextView checkView = (TextView) getView(cn.DorteMex.android.R.id.tv_live_goods_check);
        ImageView logoView = (ImageView) getView(cn.DorteMex.android.R.id.iv_goods_logo);

        LinearLayout priceLayout = (LinearLayout) getView(cn.DorteMex.android.R.id.ll_live_goods_price);
        RelativeLayout logoLayout = (RelativeLayout) getView(cn.DorteMex.android.R.id.rl_live_goods_logo);
        RelativeLayout bodyLayout = (RelativeLayout) getView(cn.DorteMex.android.R.id.ll_goods_body);

        public LiveGoodsListViewHolder(@NonNull final View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Each price section is first hidden and then shown only if its text is non-empty, so a
         * recycled row never keeps a previous item's prices.
         */
        public void bind(LiveGoodsListEntity entity) {

            int specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            titleView.setText(entity.getTitle());

            ImageLoader.with(mContext).loadRoundedImage(entity.getThumbnailUrl(), logoView, 4);

            // 商品价格
            priceView.setVisibility(View.GONE);
            priceCommentView.setVisibility(View.GONE);
            if (entity.getActualPrice() != null) {
                LiveGoodsListEntity.ActualPriceBean bean = entity.getActualPrice();

                // 实际价格
                if (!TextUtils.isEmpty(bean.getPriceVernacular())) {
                    priceView.setVisibility(View.VISIBLE);
                    priceView.setText(bean.getPriceVernacular());
                }

                // 商品价格补充说明
                if (!TextUtils.isEmpty(bean.getDescription())) {
                    priceCommentView.setVisibility(View.VISIBLE);
                    priceCommentView.setText(bean.getDescription().trim());
                }
            }

            // 会员价格
            priceCardView.setVisibility(View.GONE);
            priceCardIconView.setVisibility(View.GONE);
            if (entity.getVipPrice() != null) {
                LiveGoodsListEntity.VipPriceBean bean = entity.getVipPrice();

                if (!TextUtils.isEmpty(bean.getPriceVernacular())) {
                    priceCardView.setVisibility(View.VISIBLE);
                    priceCardIconView.setVisibility(View.VISIBLE);
                    priceCardView.setText(bean.getPriceVernacular());
                }
            }

            // 原价
            priceOverView.setVisibility(View.GONE);
            priceOverRmbView.setVisibility(View.GONE);
            if (entity.getOriginalPrice() != null) {
                LiveGoodsListEntity.OriginalPriceBean bean = entity.getOriginalPrice();

                if (!TextUtils.isEmpty(bean.getPriceVernacular())) {
                    priceOverView.setVisibility(View.VISIBLE);
                    priceOverRmbView.setVisibility(View.VISIBLE);
                    // Strips both currency strings from the original price so the strikethrough
                    // text carries only the number beside its separate currency view.
                    String priceStr = bean.getPriceVernacular()
                            .replace(mContext.getString(R.string.RMB), "")
                            .replace(mContext.getString(cn.DorteMex.android.R.string.rmb_china),"");
                    priceOverView.setText(priceStr);
                    // Setting the flags replaces the existing paint flags, keeping only
                    // strikethrough and anti-aliasing.
                    priceOverView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            }

            // 商品Code / HOT打标
            hotView.setVisibility(View.GONE);
            // The row at layout position 0 always shows a red "热" badge, even if it has a product
            // code; other rows show their code on a black badge, or no badge when the code is
            // empty.
            if (getLayoutPosition() == 0) {
                hotView.setVisibility(View.VISIBLE);
                Drawable drawable = context.getResources().getDrawable(cn.DorteMex.android.R.drawable.shape_live_hot_red);
                hotView.setBackground(drawable);
                hotView.setText("热");
            } else if (!TextUtils.isEmpty(entity.getProductCode())) {
                hotView.setVisibility(View.VISIBLE);
                Drawable drawable = context.getResources().getDrawable(cn.DorteMex.android.R.drawable.shape_live_hot_black);
                hotView.setBackground(drawable);
                hotView.setText(entity.getProductCode());
            }

            // Measures with UNSPECIFIED specs after the visibilities are set, so each measured
            // width is the content's natural width including any member price that was just made
            // visible.
            logoLayout.measure(specWidth, specHeight);
            checkView.measure(specWidth, specHeight);
            priceLayout.measure(specWidth, specHeight);

            bodyLayout.measure(specWidth, specHeight);

            int bodyWidth = DensityUtil.getScreenWidth(getContext());
            int priceWidth = priceLayout.getMeasuredWidth();
            int logoWidth = logoLayout.getMeasuredWidth();
            int checkWidth = checkView.getMeasuredWidth();
            // Room left for the price row is screen width minus logo, check button and 44 dp of
            // padding. At 1080 px and density 3, with a 300 px logo and a 200 px check: 1080 - 300
            // - 200 - 96 - 36 = 448, so a 500 px price row hides the member price.
            int diff = bodyWidth - logoWidth - checkWidth - DensityUtil.dp2px(32.0F) - DensityUtil.dp2px(12.0F);
            if (priceWidth > diff) {
                priceCardView.setVisibility(View.GONE);
                priceCardIconView.setVisibility(View.GONE);
            }
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            // A fast repeat click is still tracked but never reaches the listener.
            if (ClickUtil.isFastDoubleClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            if (goodsClickListener != null) {
                // Passes no entity, only the layout position, so the listener must look the item
                // up through getData().
                goodsClickListener.onGoodsClick(null, getLayoutPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        }
    }

    /**
     * Advert row for "OTHER" entries: title, thumbnail, description hint and the same hot or code
     * badge as goods rows.
     */
    public class LiveGoodsAdvertViewHolder extends BaseViewHolder implements View.OnClickListener {

        TextView titleView = (TextView) getView(cn.DorteMex.android.R.id.tv_live_goods_title);
        TextView hotView = (TextView) getView(cn.DorteMex.android.R.id.tv_live_goods_hot);
        ImageView logoView = (ImageView) getView(cn.DorteMex.android.R.id.iv_goods_logo);
        TextView hintView = (TextView) getView(cn.DorteMex.android.R.id.txt_product_hint);

        public LiveGoodsAdvertViewHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        public void bind(LiveGoodsListEntity entity) {

            titleView.setText(entity.getTitle());

            ImageLoader.with(mContext).loadRoundedImage(entity.getThumbnailUrl(), logoView, 4);

            hintView.setVisibility(View.GONE);
            // Only "OTHER" entries are routed to this holder, so the hint shows their description;
            // the reset to GONE keeps recycled rows consistent.
            if (TextUtils.equals(productTypeOther, entity.getProductType())) {
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(entity.getDescription());
            }

            // 商品Code / HOT打标
            hotView.setVisibility(View.GONE);
            if (getLayoutPosition() == 0) {
                hotView.setVisibility(View.VISIBLE);
                Drawable drawable = context.getResources().getDrawable(cn.DorteMex.android.R.drawable.shape_live_hot_red);
                hotView.setBackground(drawable);
                hotView.setText("热");
            } else if (!TextUtils.isEmpty(entity.getProductCode())) {
                hotView.setVisibility(View.VISIBLE);
                Drawable drawable = context.getResources().getDrawable(cn.DorteMex.android.R.drawable.shape_live_hot_black);
                hotView.setBackground(drawable);
                hotView.setText(entity.getProductCode());
            }
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            if (ClickUtil.isFastDoubleClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            if (goodsClickListener != null) {
                goodsClickListener.onGoodsClick(null, getLayoutPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        }
    }

    /**
     * Appends and refreshes only for a non-empty list; null or empty input changes nothing and
     * triggers no redraw.
     */
    public void addData(List<LiveGoodsListEntity> data) {
        if (data != null && data.size() > 0) {
            goodsList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list instance, so changes made through it show only after a notify
     * call.
     */
    public List<LiveGoodsListEntity> getData() {
        return goodsList;
    }

    /**
     * Always clears the current items and refreshes, so a null or empty list empties the view.
     */
    public void setData(List<LiveGoodsListEntity> data) {
        if (data != null && data.size() > 0) {
            goodsList.clear();
            goodsList.addAll(data);
        } else {
            goodsList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * The listener is read at click time, so it may be set before or after binding.
     */
    public void setGoodsClickListener(GoodsClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
    }

}
