/*
 * A RecyclerView adapter that shows a list of topic cards, choosing one of four holder layouts
 * from each card's type and binding card fields into it. addData replaces the whole list, clear
 * empties it, and both refresh the full list. Every holder registers itself as the click listener
 * in BaseCardViewHolder. Clicks reach one listener built in the constructor, which opens the
 * card's route or a shop detail page. The product and used-car holders measure their views with no
 * size limit and compare the widths against AppState.launchCount to decide what to show.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class TopicCardsAdapter extends RecyclerView.Adapter {

    /**
     * Never null: it is created here and only cleared or refilled. getData hands out this same
     * list, so a caller that changes it must notify the adapter itself.
     */
    private ArrayList<TopicProductInfo> cardList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Activity mActivity;
    private OnItemClickListener mOnItemClickListener;

    public TopicCardsAdapter(Activity context) {
        this.mActivity = context;
        mInflater = LayoutInflater.from(context);
        mOnItemClickListener = new OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                return true;
            }

            @Override
            public void onItemClick(View view, int position) {
                // A route takes priority over a shop id; a card with neither does nothing when
                // tapped. The position comes from getLayoutPosition in BaseCardViewHolder.onClick.
                if (!TextUtils.isEmpty(cardList.get(position).getRoute())) {
                    BBSTools.openUrl(mActivity, cardList.get(position).getRoute());
                } else if (cardList.get(position).getShop_id() != 0) {
                    ////商户详情
                    Bundle bundle = new Bundle();
                    bundle.putString("id", cardList.get(position).getShop_id() + "");
                    RouteFactory.buildRoute(FilterRouterAtivityEnums.shopDetail, bundle).navigate(mActivity);
                }
            }
        };
    }

    /**
     * Null or empty input clears the list instead of being ignored, so passing an empty page wipes
     * all cards. The elements are copied into cardList, so later changes to the caller's list do
     * not show here.
     */
    public void addData(List<TopicProductInfo> mData) {
        if (mData == null || mData.isEmpty()) {
            cardList.clear();
            notifyDataSetChanged();
            return;
        }
        cardList.clear();
        cardList.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * Returns without notifying when the list is already empty, which avoids a needless full
     * refresh.
     */
    public void clear() {
        if (cardList == null || cardList.isEmpty()) {
            return;
        }
        cardList.clear();
        notifyDataSetChanged();
    }


    public ArrayList<TopicProductInfo> getData() {
        return cardList;
    }

    @Override
    public int getItemCount() {
        return cardList == null ? 0 : cardList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The card type should be 1 to 4; any other value gets an empty placeholder view from
        // onCreateViewHolder.
        return cardList.get(position).getCardType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each type maps to its own layout and holder class; the type is passed to the holder
        // constructors, which do not use it.
        if (viewType == 1) {
            View view = mInflater.inflate(cn.DorteMex.android.R.layout.item_product, parent, false);
            return new ProductCardViewHolder(view, viewType);
        } else if (viewType == 2) {
            View view = mInflater.inflate(cn.DorteMex.android.R.layout.item_service, parent, false);
            return new ServiceCardViewHolder(view, viewType);
        } else if (viewType == 3) {
            View view = mInflater.inflate(cn.DorteMex.android.R.layout.item_shop, parent, false);
            return new ShopCardViewHolder(view, viewType);
        } else if (viewType == 4) {
            View view = mInflater.inflate(cn.DorteMex.android.R.layout.item_used_car, parent, false);
            return new UsedCarCardViewHolder(view, viewType);
        }
        // The fallback is a bare View. No setItemData branch matches it in onBindViewHolder, but
        // the tag is still set and a click still reaches the listener.
        return new BaseCardViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopicProductInfo mData = cardList.get(position);
        // The item tag follows the same priority as the click: a product card with a route is
        // tagged by pid, other routed cards by route, then by shop id; with none, the tag is
        // cleared.
        if (!TextUtils.isEmpty(mData.getRoute())) {
            if (mData.getCardType() == 1) {
                // A product card is tagged with its pid, even though a tap opens its route.
                holder.itemView.setTag(R.id.item_key, mData.getPid() + "");
            } else {
                holder.itemView.setTag(R.id.item_key, mData.getRoute() + "");
            }
        } else if (mData.getShop_id() != 0) {
            holder.itemView.setTag(R.id.item_key, mData.getShop_id() + "");
        } else {
            holder.itemView.setTag(R.id.item_key, null);
        }
        // Dispatches on the holder's class; each setItemData also returns early when the data is
        // null.
        if (holder instanceof ProductCardViewHolder) {
            ((ProductCardViewHolder) holder).setItemData(mData, position);
        } else if (holder instanceof ServiceCardViewHolder) {
            ((ServiceCardViewHolder) holder).setItemData(mData, position);
        } else if (holder instanceof ShopCardViewHolder) {
            ((ShopCardViewHolder) holder).setItemData(mData, position);
        } else if (holder instanceof UsedCarCardViewHolder) {
            ((UsedCarCardViewHolder) holder).setItemData(mData, position);
        }
    }


    public class BaseCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public Context context;

        /**
         * Because the holder registers itself as the click listener here, every card type,
         * including the placeholder, is clickable.
         */
        public BaseCardViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            itemView.setOnClickListener(this);
        }

        /**
         * Walks the ContextWrapper chain until it reaches an Activity and keeps the result in
         * context, so later calls return at once. The item view's context must wrap an Activity,
         * or the final cast throws ClassCastException.
         */
        public Activity getActivity() {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            return (Activity) context;
        }

        public <T extends View> T getView(int id) {
            return itemView.findViewById(id);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getLayoutPosition is the position in the current layout, which can lag behind
                // adapter updates that have not been laid out yet.
                mOnItemClickListener.onItemClick(v, getLayoutPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * 所有商品
     */
    public class ProductCardViewHolder extends BaseCardViewHolder {

        public TextView tv_title;
        public ImageView img_head;
        public THDesignTextView tv_price;
        public THDesignTextView tv_take_price;
        public THDesignTextView tv_take_price_desc;
        public TextView tv_bbs_price_desc;
        public TextView tv_buy;
        /**
         * UNSPECIFIED specs with size 0 let measure() report each view's natural size, regardless
         * of the parent.
         */
        public int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        public int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        public ProductCardViewHolder(View itemView, int type) {
            super(itemView);
            tv_buy = (TextView) this.getView(cn.DorteMex.android.R.id.tv_buy);
            tv_title = (TextView) this.getView(R.id.tv_title);
            tv_price = (THDesignTextView) this.getView(R.id.tv_price);
            tv_take_price = (THDesignTextView) this.getView(cn.DorteMex.android.R.id.tv_take_price);
            tv_take_price_desc = (THDesignTextView) this.getView(R.id.tv_take_price_desc);
            tv_bbs_price_desc = (TextView) this.getView(cn.DorteMex.android.R.id.tv_bbs_price_desc);
            img_head = (ImageView) this.getView(cn.DorteMex.android.R.id.img_head);

        }

        private void setItemData(TopicProductInfo mData, int position) {
            if (mData != null) {
                tv_title.setText(mData.getDisplay_name());

                // The same drawable serves as placeholder and error image. A null image becomes
                // the string "null" through the concatenation.
                GlideImageLoader.withActivity(mActivity)
                    .loadWithErrorAndSize(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, mData.getImage() + "", img_head);

                ///售价不为空时显示,否则隐藏
                if (!TextUtil.isBlankText(mData.getTake_price())) {
                    tv_take_price.setVisibility(View.VISIBLE);
                    tv_take_price_desc.setVisibility(View.VISIBLE);
                    tv_take_price.setText(new StringBuilder("¥")
                        .append(TextUtil.formatTwoDecimals(mData.getTake_price()))
                        .toString());
                } else {
                    tv_take_price.setVisibility(View.GONE);
                    tv_take_price_desc.setVisibility(View.GONE);
                }

                ///展示价不为空时显示,否则隐藏
                if (!TextUtil.isBlankText(mData.getShow_price())) {
                    tv_price.setVisibility(View.VISIBLE);
                    tv_price.setText(StringUtils.buildStrikeAppend(
                        mData.getShow_price(),
                        mActivity.getResources().getString(R.string.RMB),
                        false));
                } else {
                    tv_price.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(mData.getPrice_desc())) {
                    tv_bbs_price_desc.setVisibility(View.GONE);
                } else {
                    tv_bbs_price_desc.setVisibility(View.VISIBLE);
                    tv_bbs_price_desc.setText(mData.getPrice_desc());
                    // Measured only when visible; text_bbs_width below counts this view only in
                    // that case.
                    tv_bbs_price_desc.measure(w, h);
                }

                //剩余宽度足够时才显示购买按钮
                img_head.measure(w, h);
                // tv_price is measured even when it is GONE, so a hidden show price still takes up
                // its natural width in the check below.
                tv_price.measure(w, h);
                tv_buy.measure(w, h);
                int img_width = 60 + img_head.getMeasuredWidth();
                int text_width = tv_price.getMeasuredWidth();
                int text_bbs_width = tv_bbs_price_desc.getVisibility() == View.VISIBLE ? tv_bbs_price_desc.getMeasuredWidth() : 0;
                int but_width = 12 + tv_buy.getMeasuredWidth();
                // For example, an image measured at 120 gives img_width 180. With price 100, no
                // description and a buy width of 80, but_width is 92. If launchCount is 500, then
                // 500 - 96 - 280 = 124, which is at least 92, so the button shows.
                if (AppState.launchCount - 96 - (img_width + text_width + text_bbs_width) >= but_width) {
                    tv_buy.setVisibility(View.VISIBLE);
                } else {
                    tv_buy.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * 服务
     */
    public class ServiceCardViewHolder extends BaseCardViewHolder {

        public TextView tv_title;
        public TextView tv_desc;
        public ImageView img_head;

        public ServiceCardViewHolder(View itemView, int type) {
            super(itemView);
            tv_title = (TextView) this.getView(R.id.tv_title);
            tv_desc = (TextView) this.getView(R.id.tv_desc);
            img_head = (ImageView) this.getView(cn.DorteMex.android.R.id.img_head);
        }

        private void setItemData(TopicProductInfo mData, int position) {
            if (mData != null) {

                // The concatenation with "" turns a null title or description into the text
                // "null".
                tv_title.setText("" + mData.getTitle());
                tv_desc.setText("" + mData.getDesc());
                GlideImageLoader.withActivity(mActivity).loadSimple(mData.getImage_url() + "", img_head);

            }

        }
    }

    /**
     * 商户
     */
    public class ShopCardViewHolder extends BaseCardViewHolder {

        public TextView tv_title;
        public TextView tv_desc;
        public ImageView img_head;

        public ShopCardViewHolder(View itemView, int type) {
            super(itemView);
            tv_title = (TextView) this.getView(R.id.tv_title);
            tv_desc = (TextView) this.getView(R.id.tv_desc);
            img_head = (ImageView) this.getView(cn.DorteMex.android.R.id.img_head);
        }

        private void setItemData(TopicProductInfo mData, int position) {
            if (mData != null) {

                // Shop cards take their name, address and image from the shop fields rather than
                // the title and desc that service cards use.
                tv_title.setText("" + mData.getShop_name());
                tv_desc.setText("" + mData.getShop_address());
                GlideImageLoader.withActivity(mActivity).loadSimple(mData.getShop_image_url() + "", img_head);

            }

        }
    }

    /**
     * 二手车
     */
    public class UsedCarCardViewHolder extends BaseCardViewHolder {

        public TextView tv_title;
        public TextView tv_price;
        public TextView tv_year;
        public ImageView img_head;
        public int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        public int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        public UsedCarCardViewHolder(View itemView, int type) {
            super(itemView);
            tv_title = (TextView) this.getView(R.id.tv_title);
            tv_price = (TextView) this.getView(R.id.tv_price);
            tv_year = (TextView) this.getView(cn.DorteMex.android.R.id.tv_year);
            img_head = (ImageView) this.getView(cn.DorteMex.android.R.id.img_head);
        }

        private void setItemData(TopicProductInfo mData, int position) {
            if (mData != null) {
                GlideImageLoader.withActivity(mActivity).loadSimple(mData.getImage_url() + "", img_head);
                tv_title.setText(mData.getVehicle_name());
                // For example, a sale price of 12.5 gives "¥12.5万".
                tv_price.setText(new StringBuilder("¥")
                    .append(mData.getSale_price())
                    .append("万").toString());
                // The full text is set before measuring, so tv_year's measured width covers both
                // mileage and date.
                tv_year.setText(mData.getMileage() + "公里 | " + mData.getRegister_date());

                //剩余宽度不足时只显示里程
                img_head.measure(w, h);
                tv_year.measure(w, h);
                tv_price.measure(w, h);
                int img_width = DisplayUtil.dpToPxStatic(30) + img_head.getMeasuredWidth();
                int text_width = tv_year.getMeasuredWidth();
                // Width taken by the image and the price.
                int but_width = img_width + tv_price.getMeasuredWidth();
                // For example, if dpToPxStatic(30) is 90 and dpToPxStatic(16) is 48, then an image
                // of 150 and a price of 120 give but_width 360. With launchCount 1080, 1080 - 144
                // - 360 = 576 is at least a year width of 300, so the full text stays.
                if (AppState.launchCount - DisplayUtil.dpToPxStatic(16) * 3 - but_width >= text_width) {
                    tv_year.setText(mData.getMileage() + "公里 | " + mData.getRegister_date());
                } else {
                    // When it does not fit, the registration date is dropped and only the mileage
                    // stays.
                    tv_year.setText(mData.getMileage() + "公里");
                }
            }

        }
    }


    /**
     * Only onItemClick is called from the holders; the adapter builds its own instance in the
     * constructor.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);
    }

}
