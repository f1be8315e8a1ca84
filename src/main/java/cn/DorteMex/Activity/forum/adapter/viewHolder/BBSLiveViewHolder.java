/*
 * Binds one live-stream row of a forum feed. It shows the title, anchor name and avatar, cover, a
 * room-status badge with audience count, the like count and up to two product thumbnails, and a
 * tap opens the live room. The view fields are looked up by getView in field initializers, which
 * run after super(itemView) and before the constructor body, so getView must already work at that
 * point. bindItem resets every status view and product card before setting them, so a recycled row
 * keeps nothing from its previous item.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.live.activity.LiveUserActivity;
import cn.DorteMex.Activity.live.entity.RoomProductsEntity;
import cn.DorteMex.Activity.live.helper.LiveNumberFormat;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.widget.CircularImage;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class BBSLiveViewHolder extends TopicBaseRelevantViewHolder implements View.OnClickListener {

    ImageView coverImage = (ImageView) getView(R.id.iv_live_logo);
    TextView titleText = (TextView) getView(R.id.tv_live_title);
    TextView nicknameText = (TextView) getView(R.id.tv_live_nickname);
    TextView praiseNumText = (TextView) getView(R.id.tv_live_praise_num);
    CircularImage headImage = (CircularImage) getView(R.id.iv_live_head);
    TextView lookNumText = (TextView) getView(R.id.tv_live_look_num);
    LottieAnimationView roomStatusAnim = (LottieAnimationView) getView(R.id.iv_room_status);
    TextView roomStatusText = (TextView) getView(R.id.tv_room_status);
    CardView goodsOneCard = (CardView) getView(R.id.rl_live_goods_one);
    CardView goodsTwoCard = (CardView) getView(R.id.rl_live_goods_two);
    ImageView goodsOneImage = (ImageView) getView(R.id.iv_live_goods_one);
    TextView goodsPriceText = (TextView) getView(R.id.tv_live_goods_price);
    ImageView goodsTwoImage = (ImageView) getView(R.id.iv_live_goods_two);
    TextView goodsNumText = (TextView) getView(R.id.tv_live_goods_num);

    public BBSLiveViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Requires non-null getStyle() and getStatistics(); both are dereferenced without checks on
     * every bind.
     */
    public void bindItem(BBSFeedTopicItemData item, String al) {
        algorithmRankId = al;
        titleText.setText(item.getTitle());
        nicknameText.setText(item.getAnchor_nickname());
        GlideImageLoader.with(itemView.getContext()).loadRoundedWithSize(item.getStyle().getRoomCoverUrl(), coverImage, 0, 4, GlideRoundTransform.CornerType.LEFT);
        GlideImageLoader.with(itemView.getContext()).loadWithPlaceholder(R.drawable.ic_live_head, R.drawable.ic_live_head, item.getAnchor_icon_url(), headImage);
        // Reset first, so a status other than the three below, or a null status, shows no badge
        // and no count.
        roomStatusAnim.setVisibility(View.GONE);
        roomStatusText.setVisibility(View.GONE);
        lookNumText.setText("");
        // TextUtils.equals is null-safe. WAIT shows "预告" on blue. LIVING shows the animation and,
        // e.g., "120人 观看" for max_audience_count 120. TERMINATION shows "回放" on dark blue with "…人
        // 已看".
        if (TextUtils.equals("WAIT", item.getRoom_status())) {
            roomStatusText.setVisibility(View.VISIBLE);
            roomStatusText.setText("预告");
            roomStatusText.setBackgroundResource(R.drawable.live_rect_blue);

        } else if (TextUtils.equals("LIVING", item.getRoom_status())) {
            roomStatusAnim.setVisibility(View.VISIBLE);
            lookNumText.setText(String.format("%s人 观看", item.getStatistics().getMax_audience_count()));
        } else if (TextUtils.equals("TERMINATION", item.getRoom_status())) {
            roomStatusText.setVisibility(View.VISIBLE);
            roomStatusText.setText("回放");
            roomStatusText.setBackgroundResource(R.drawable.live_rect_blue_dark);
            lookNumText.setText(String.format("%s人 已看", item.getStatistics().getMax_audience_count()));
        }

        // shence runs on every tap, but LiveUserActivity starts only when isFastClick() is not
        // true. roomId carries the item's id.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                clickArea = "正文";
                shence(item);
                if (StringUtils.isFastClick() !=true) {
                    Intent intent = new Intent(context, LiveUserActivity.class);
                    intent.putExtra("roomId", item.getId());
                    context.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The like count is formatted by LiveNumberFormat on every bind, whatever the room status.
        praiseNumText.setText(LiveNumberFormat.formatCount(item.getStatistics().getLike_count()));
        // Both cards start hidden, and the early returns keep them hidden. Null or empty products
        // shows none; one product shows the first card with its price; two or more show both,
        // using only the first two entries.
        goodsOneCard.setVisibility(View.GONE);
        goodsTwoCard.setVisibility(View.GONE);
        List<RoomProductsEntity> products = item.getProducts();
        if (null == products || products.size() < 1) {
            return;
        } else {
            goodsOneCard.setVisibility(View.VISIBLE);
            RoomProductsEntity productsEntity = products.get(0);
            GlideImageLoader.with(itemView.getContext()).loadWithPlaceholder(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei,
                    productsEntity.getThumbnail_url(), goodsOneImage);
            goodsPriceText.setText(productsEntity.getActual_price_vernacular());
            if (products.size() < 2) {
                return;
            } else {
                goodsTwoCard.setVisibility(View.VISIBLE);
                RoomProductsEntity productsEntity2 = products.get(1);
                // Only the second thumbnail is loaded with setLowQuality(true).
                GlideImageLoader.with(itemView.getContext()).setLowQuality(true).loadWithPlaceholder(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei,
                        productsEntity2.getThumbnail_url(), goodsTwoImage);
                // The count comes from statistics, not from the list size; e.g. product_count 5
                // reads "5" above "宝贝" on two lines.
                goodsNumText.setText(String.format("%s\n宝贝", item.getStatistics().getProduct_count()));
            }
        }
    }

    /**
     * Only records the click for tracking; it starts no activity.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
