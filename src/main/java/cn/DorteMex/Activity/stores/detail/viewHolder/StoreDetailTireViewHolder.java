/*
 * Binds one recommended tire product row in the store detail list from a TireItem. The row shows
 * product and overlay images, name, take price with optional description, a struck-through
 * reference price, a spec line and a logistics tag image. bindData tags the item view with the
 * product id, fills each view, and installs two click handlers that route to StoreOrderListener.
 * The buy button is routed by item type and the whole row goes to the detail callback.
 * processLogisticeTag picks the tag drawable from the first install tag's content.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.TireItem;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.GlideImageLoader;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import store.StoreOrderListener;

/**
 * 轮胎推荐 ViewHolder
 *
 */
public class StoreDetailTireViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.product_image)
    public ImageView tireImage;

    @BindView(R.id.product_image_psoriasis)
    public ImageView tirePsoriasis;

    @BindView(R.id.product_title)
    public TextView tireName;

    @BindView(R.id.tire_size)
    public TextView tireDetail;

    @BindView(R.id.product_price)
    public TextView tirePrice;

    @BindView(R.id.origin_price)
    public TextView tireMarketPrice;

    @BindView(R.id.tire_logistics_tag)
    public ImageView tireLogisticsTag;

    @BindView(R.id.store_detail_click_buy)
    public TextView click_buy;

    @BindView(R.id.take_price_des)
    public TextView take_price_des;

    public Context context;

    public StoreOrderListener listener;


    public StoreDetailTireViewHolder(@NonNull View itemView,StoreOrderListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = itemView.getContext();
        this.listener=listener;
    }

    /**
     * Hides the tag unless at least one of the three checks matches. The checks run in the order
     * tomorrow, yesterday, today, and each setImageResource replaces the previous image, so when
     * several match the today image wins.
     */
    private void processLogisticeTag(String logisticsTip, ImageView tag) {
        boolean isArriveToday = TextUtils.equals("", logisticsTip);
        boolean isArriveTomorrow = TextUtils.equals("", logisticsTip);
        boolean isArriveYesterday = TextUtils.equals("", logisticsTip);

        if (!isArriveToday && !isArriveTomorrow && !isArriveYesterday) {
            tag.setVisibility(View.GONE);
            return;
        }

        tag.setVisibility(View.VISIBLE);
        if (isArriveTomorrow) {
            tag.setImageResource(cn.dortemex.kf.R.drawable.tomorrow_arrive_tag);
        }

        if (isArriveYesterday) {
            tag.setImageResource(cn.dortemex.kf.R.drawable.today_arrival_detail);
        }

        if (isArriveToday) {
            tag.setImageResource(R.drawable.store_detail_tag_install_now);
        }

    }

    public void bindData(final TireItem tireItem,final int position) {
        final String id = tireItem.getPid();
        // Makes the product pid readable from the row view through getTag with the item_key id.
        itemView.setTag(cn.dortemex.kf.R.id.item_key,id);
        if (!TextUtils.isEmpty(tireItem.getProductImage())) {
            GlideImageLoader.createForContext(context)
                    .loadWithRoundedCorners(tireItem.getProductImage(), tireImage, 0, 8, GlideRoundTransform.CornerType.ALL);
        } else {
            // Without an image URL a local placeholder is set, which also replaces any image left
            // from a previous bind of this recycled row.
            tireImage.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei);
        }
        if (!TextUtils.isEmpty(tireItem.getPsoriasisImage())) {
            GlideImageLoader.createForContext(context)
                    .loadWithRoundedCorners(tireItem.getPsoriasisImage(), tirePsoriasis, 0, 8, GlideRoundTransform.CornerType.ALL);
            tirePsoriasis.setVisibility(View.VISIBLE);
        } else {
            tirePsoriasis.setVisibility(View.GONE);
        }
        // Types 2 and 3 show the display name; every other type value shows the brand name.
        if (tireItem.getType() == 2 || tireItem.getType() == 3) {
            tireName.setText(tireItem.getDisplayName());
        } else {
            tireName.setText(tireItem.getBrandName());
        }
        if (tireItem.getPriceInfo() != null) {
            tirePrice.setText(new StringBuilder("")
                    .append(TextUtil.formatNumberPlain(tireItem.getPriceInfo().getTakePrice()))
                    .toString());
            if (TextUtils.isEmpty(tireItem.getPriceInfo().getDescription())) {
                take_price_des.setVisibility(View.GONE);
            } else {
                take_price_des.setVisibility(View.VISIBLE);
                take_price_des.setText(tireItem.getPriceInfo().getDescription());
            }
            // A reference price of zero or less hides the struck-through price with INVISIBLE
            // rather than GONE, so the row keeps its layout space.
            if (tireItem.getPriceInfo().getReferencePrice() > 0) {
                tireMarketPrice.setVisibility(View.VISIBLE);
                String marketPrice = TextUtil.formatNumberPlain(tireItem.getPriceInfo().getReferencePrice());
                SpannableStringBuilder builder = new SpannableStringBuilder("" + marketPrice);
                builder.setSpan(
                        new StrikethroughSpan(),
                        1,
                        1 + marketPrice.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tireMarketPrice.setText(builder);
            } else {
                tireMarketPrice.setVisibility(View.INVISIBLE);
            }
        }
        // Builds the spec line from whichever parts are present. Chinese pattern text, English
        // pattern text and the pelta value each get a trailing space, while load index and speed
        // rating are joined directly. For example, parts "A", "B", "C", "91" and "V" give "A B C
        // 91V".
        StringBuilder sb = new StringBuilder();
        if (tireItem.getTirePattern() != null) {
            if (!TextUtils.isEmpty(tireItem.getTirePattern().getTextCn())) {
                sb.append(tireItem.getTirePattern().getTextCn()+" ");
            }
            if (!TextUtils.isEmpty(tireItem.getTirePattern().getTextEn())) {
                sb.append(tireItem.getTirePattern().getTextEn()+" ");
            }
        }

        if (tireItem.getPeltaVik() != null && !TextUtils.isEmpty(tireItem.getPeltaVik().getShowPeltaVik())) {
            sb.append(tireItem.getPeltaVik().getShowPeltaVik());
            sb.append(" ");
        }

        if (!TextUtils.isEmpty(tireItem.getLoadIndex())) {
            sb.append(tireItem.getLoadIndex());
        }

        if (!TextUtils.isEmpty(tireItem.getSpeedRating())) {
            sb.append(tireItem.getSpeedRating());
        }

        // Non-empty selling points take the place of the spec line; sb is shown only when they are
        // empty.
        if (!TextUtils.isEmpty(tireItem.getSellingPoints())) {
            tireDetail.setText(tireItem.getSellingPoints());
        } else {
            tireDetail.setText(sb);
        }
        // Only the first install tag is considered; a missing product tag or an empty tag list
        // hides the logistics image.
        if (tireItem.getTireProductTag() != null && tireItem.getTireProductTag().getInstallTags() != null && !tireItem.getTireProductTag().getInstallTags().isEmpty()) {
            processLogisticeTag(tireItem.getTireProductTag().getInstallTags().get(0).getContent(), tireLogisticsTag);
        } else {
            tireLogisticsTag.setVisibility(View.GONE);
        }

        // Handlers are set again on every bind so they capture this item and position. Type 2 goes
        // to onClickTireBuy. Any other type opens the detail with true, while the row click passes
        // false, so the listener can tell the two sources apart.
        click_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (tireItem.getType()==2){
                    listener.onClickTireBuy(tireItem,position);
                }else {
                    listener.onTireDetail(tireItem,position,true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        
        // A tap elsewhere on the row always goes to the detail callback, whatever the item type.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                listener.onTireDetail(tireItem,position,false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
