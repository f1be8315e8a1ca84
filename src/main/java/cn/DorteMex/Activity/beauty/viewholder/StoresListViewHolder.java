/*
 * Fills one row of a beauty store list from a shop entry: head image, name, suspended or
 * opening-soon badge, order count, rating, address, distance, up to three product views and
 * activity tags. bind first resets the views that a recycled holder may carry from an earlier row.
 * It then returns early when the store has no products, so tags and the more-click are set only
 * for stores that have products. Row, more and product clicks go to a StoreActionListener set
 * through setListener, together with the position passed to bind. Product countdown timers are
 * shared across rows through a static map in BeautyHelper, so a rebound product is handed the
 * timer stored for it.
 */
package cn.DorteMex.Activity.beauty.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.beauty.BeautyHelper;
import cn.DorteMex.Activity.beauty.entity.BeautyStores;
import cn.DorteMex.Activity.beauty.view.BeautyDetailBLayout;
import cn.DorteMex.Activity.beauty.view.IBeautyDetailLayout;
import cn.DorteMex.Activity.beauty.view.OnBeatutyDetailBCountdowCreatListener;
import cn.DorteMex.Activity.beauty.view.OnBeautyDetailLayoutClickListener;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.countdownview.CountTimer;
import cn.dortemex.baseutility.util.LocationModelIF;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class StoresListViewHolder extends RecyclerView.ViewHolder {

    private TextView totalOrdersView;
    private TextView nameView, scoreView, addressView, distanceView, evaluationsView, orderNumberView;
    private ImageView suspendPic;
    private ImageView headPic;
    private LinearLayout productContainer, couponContainer;
    private LinearLayout rootLayout;
    private TextView moreView;
    /**
     * Null until setListener is called; when it is null, every click handler here does nothing but
     * the view-click tracking call.
     */
    private StoreActionListener listener;
    /**
     * Read once when the holder is created, so a location that becomes available later does not
     * turn on distances for this holder.
     */
    private boolean showDistance;
    private Context context;
    private View dividerView;

    public StoresListViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;
        totalOrdersView = itemView.findViewById(R.id.tv_beauty_total_orders);
        suspendPic = itemView.findViewById(R.id.iv_item_beauty_store_list_suspend_pic);
        nameView = itemView.findViewById(R.id.tv_item_beauty_store_list_name);
        scoreView = itemView.findViewById(R.id.beauty_total_evaluation_score);
        addressView = itemView.findViewById(R.id.tv_item_beauty_store_list_address);
        distanceView = itemView.findViewById(R.id.tv_item_beauty_store_list_distance);
        headPic = itemView.findViewById(R.id.iv_item_beauty_store_list_head_pic);
        orderNumberView = itemView.findViewById(R.id.beauty_total_order_number);
        productContainer = itemView.findViewById(R.id.ly_beatuy_item_detail_container);
        rootLayout = itemView.findViewById(R.id.ll_item_beauty_store_list_root);
        moreView = itemView.findViewById(R.id.beauty_more);
        couponContainer = itemView.findViewById(R.id.beauty_shop_list_coupon_container);
        showDistance = !TextUtils.isEmpty(LocationModelIF.getLatitude()) && !TextUtils.isEmpty(LocationModelIF.getLongitude());
        evaluationsView = itemView.findViewById(R.id.tv_beauty_evaluations);
        dividerView = itemView.findViewById(R.id.tv_item_beauty_store_list_divider);
    }

    /**
     * Converts the margin from dp with the holder's context; bind resets it to 0 and switches to a
     * 6 dp gap once an activity tag is shown.
     */
    private void setProductTopMargin(int topMargin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) productContainer.getLayoutParams();

        layoutParams.setMargins(0, DensityUtil.dp2px(context,topMargin), 0, 0);

        productContainer.setLayoutParams(layoutParams);
    }

    /**
     * 创建产品View
     */
    private IBeautyDetailLayout createProductView(final StoreBeautify beautify) {
        // Timers are keyed by the hash of the timer key plus the shop id as an int, and the lookup
        // below builds the key from the product pid the same way; for example, a pid hash of 1000
        // and shop id "12" give key 1012. A timer the layout creates is stored and started, while
        // a timer already in the map under that key is passed to the new layout.
        BeautyDetailBLayout beautyDetailBLayout = new BeautyDetailBLayout(itemView.getContext());

        beautyDetailBLayout.setCountdowCreatListener(new OnBeatutyDetailBCountdowCreatListener() {
            @Override
            public void onCountTimerCreate(CountTimer timer, String key) {
                BeautyHelper.countdownTimers.put(key.hashCode() + StringUtil.toInt(beautify.getShopId()), timer);
                timer.start();
            }
        });
        if (BeautyHelper.countdownTimers.get(beautify.getPid().hashCode() + StringUtil.toInt(beautify.getShopId())) != null) {
            beautyDetailBLayout.setCountTimer(BeautyHelper.countdownTimers.get(beautify.getPid().hashCode() + StringUtil.toInt(beautify.getShopId())));
        }
        return beautyDetailBLayout;
    }

    /**
     * 创建活动标签
     */
    private TextView createCouponTag(BeautyStores.ShopsEntity.ActivityLabelsBean labelsBean, Context context) {
        // Builds a compact tag with a 4 dp gap on its right, a fixed background, 10 sp text and 2
        // dp side padding; its text is the label description, which the caller has already checked
        // is non-empty.
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, DensityUtil.dp2px(context,4), 0);
        textView.setBackgroundResource(R.drawable.bg_beauty_shop_coupon_tag);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(10);
        textView.setPadding(DensityUtil.dp2px(context,2), 0, DensityUtil.dp2px(context,2), DensityUtil.dp2px(context,1f));
        textView.setTextColor(ColorUtil.getColor(context, "#ffdf3348"));
        textView.setText(labelsBean.getDescription());
        return textView;
    }

    public void setListener(StoreActionListener listener) {
        this.listener = listener;
    }

    public void bind(final BeautyStores.ShopsEntity entity, final int position) {
        // With a null entry or shop the method returns before touching any view, so the row keeps
        // what the holder showed before.
        if (entity == null) return;
        if (entity.getShop() == null) return;
        final BeautyStores.ShopsEntity.ShopEntity shopEntity = entity.getShop();
        // The shop id is stored as a string tag under item_key, so code holding the item view can
        // tell which shop it shows.
        itemView.setTag(cn.dortemex.kf.R.id.item_key, shopEntity.getShopId() + "");
        // Only the first image is loaded; with no images headPic is left untouched.
        if (shopEntity.getImages() != null && !shopEntity.getImages().isEmpty()) {
            ImageLoader.from(TuHuApplication.getInstance()).load(entity.getShop().getImages().get(0), headPic);
        }
        nameView.setText(shopEntity.getCarparName());

        if (shopEntity.isSuspend()) {
            suspendPic.setVisibility(View.VISIBLE);
        } else {
            suspendPic.setVisibility(View.GONE);
        }

        // A suspended shop or business status "1" dims the head image to 30% and shows a badge.
        // When both hold, the opening-soon image wins because it is set last. This block overrides
        // the visibility set just above.
        if (shopEntity.isSuspend() || TextUtils.equals("1", shopEntity.getBusinessStatus())) {
            headPic.setAlpha(0.3f);
            suspendPic.setVisibility(View.VISIBLE);
            if (shopEntity.isSuspend()) {
                suspendPic.setImageResource(R.drawable.icon_shop_cms_suspend);
            }
            if (TextUtils.equals("1", shopEntity.getBusinessStatus())) {
                suspendPic.setImageResource(R.drawable.ic_store_openning_soon);
            }
        } else {
            headPic.setAlpha(1f);
            suspendPic.setVisibility(View.GONE);
        }

        // The divider starts visible and is hidden when the order count is empty or "0" or when
        // the rating is hidden, so it shows only when both the order count and the rating are
        // shown.
        dividerView.setVisibility(View.VISIBLE);
        orderNumberView.setText(shopEntity.getInstallQuantity());
        scoreView.setText("" + shopEntity.getCommentRate());
        if (!TextUtils.isEmpty(shopEntity.getInstallQuantity()) && !TextUtils.equals(shopEntity.getInstallQuantity(), "0")) {
            orderNumberView.setVisibility(View.VISIBLE);
            totalOrdersView.setVisibility(View.VISIBLE);
        } else {
            orderNumberView.setVisibility(View.GONE);
            totalOrdersView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        if (shopEntity.isHideCommentRate()) {
            evaluationsView.setVisibility(View.GONE);
            scoreView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            scoreView.setVisibility(View.VISIBLE);
            evaluationsView.setVisibility(View.VISIBLE);
        }
        addressView.setText(shopEntity.getAddress());
        // The distance is formatted by StringUtil and gets a km suffix, so a formatted "1.2" shows
        // as "1.2km"; with no stored latitude or longitude the view is hidden.
        if (showDistance) {
            String distance = StringUtil.formatDistance(shopEntity.getDistance() + "");
            String detail = "" + distance;
            detail += "km";
            distanceView.setText(detail);
            distanceView.setVisibility(View.VISIBLE);
        } else {
            distanceView.setVisibility(View.GONE);
        }
        // A new listener is set on each bind so the click carries this row's entry and position.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStoreClick(entity, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // These resets run before the early returns below, so a holder recycled from a store with
        // products shows no old product views, tags, more-click or pid tag when the new store has
        // none.
        productContainer.removeAllViews();
        if(entity.isIsMoreProduct() ){
            moreView.setVisibility(View.VISIBLE);
        }else{
            moreView.setVisibility(View.GONE);
        }
        couponContainer.removeAllViews();
        couponContainer.setVisibility(View.GONE);
        itemView.setTag(cn.dortemex.kf.R.id.shortage_status_key, null);
        moreView.setOnClickListener(null);
        setProductTopMargin(0);
        if (entity.getProducts() == null) return;
        if (entity.getProducts().isEmpty()) return;
        List<StoreBeautify> products = entity.getProducts();
        final StringBuilder builder = new StringBuilder();
        // The tag text is the shop id, then "#", then each shown pid followed by ";"; for example,
        // shop 12 with pids A and B gives "12#A;B;".
        builder.append(shopEntity.getShopId()).append("#");
        // At most three products are used; with five products only the first three get views and
        // appear in the tag.
        for (int i = 0, len = Math.min(products.size(), 3); i < len; i++) {
            final StoreBeautify beautify = products.get(i);
            builder.append(beautify.getPid()).append(";");
            IBeautyDetailLayout detailView = createProductView(beautify);
            if (detailView != null) {
                // Every callback forwards to the holder's listener with this row's entry and
                // position; a click on the product layout itself counts as a store click.
                detailView.setBeatuyDetailLayoutClickListener(new OnBeautyDetailLayoutClickListener() {
                    @Override
                    public void onBeautyClick(StoreBeautify beautify) {
                        if (listener != null) {
                            listener.onProductClick(beautify, entity.getShop(), position);
                        }
                    }

                    @Override
                    public void onBeautyBuyClick(StoreBeautify beautify) {
                        if (listener != null) {
                            listener.onProductBuy(beautify, entity.getShop(), position);
                        }
                    }

                    @Override
                    public void onLayoutClick() {
                        if (listener != null) {
                            listener.onStoreClick(entity, position);
                        }
                    }
                });
                detailView.bindViewData(beautify);
                // The cast needs the layout returned by createProductView to be a LinearLayout.
                productContainer.addView((LinearLayout) detailView);
            }
        }

        // Written only after the loop, so the tag lists exactly the pids that got views.
        itemView.setTag(cn.dortemex.kf.R.id.shortage_status_key, builder.toString());
        // The more-click is attached only for rows with products, and it opens the store just like
        // a row click.
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(listener != null){
                    listener.onStoreClick(entity, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setProductTopMargin(0);
        // Tags need a non-null context. Null labels and labels without a description are skipped,
        // so the container stays hidden and the margin stays 0 unless at least one tag is added.
        if (entity.getActivityLabels() != null && !entity.getActivityLabels().isEmpty() && context != null) {
            for (BeautyStores.ShopsEntity.ActivityLabelsBean labelsBean : entity.getActivityLabels()) {
                if (labelsBean == null) continue;
                if (TextUtils.isEmpty(labelsBean.getDescription())) continue;
                TextView tag = createCouponTag(labelsBean, context);
                couponContainer.addView(tag);
                couponContainer.setVisibility(View.VISIBLE);
                setProductTopMargin(6);
            }
        }
    }

    /**
     * Callbacks for row events. Row, more-button and product-layout clicks all use onStoreClick,
     * while product and buy clicks also receive the shop entity.
     */
    public interface StoreActionListener {
        void onStoreClick(BeautyStores.ShopsEntity entity, int position);

        void onProductClick(StoreBeautify beautify, BeautyStores.ShopsEntity.ShopEntity entity, int position);

        void onProductBuy(StoreBeautify beautify, BeautyStores.ShopsEntity.ShopEntity entity, int position);

        void onStoreEvent(BeautyStores.ShopsEntity entity);
    }
}
