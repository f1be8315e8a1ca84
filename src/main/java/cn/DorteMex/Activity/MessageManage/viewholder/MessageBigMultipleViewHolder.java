/*
 * Binds one MessageDetailEntity into a card showing its time, title, description and large image,
 * greyed out and without click handlers when isExpired reports the message as expired. When the
 * message is active, the image area and the card get the same click handler: it calls trackClick
 * and then trackRead, and routes through Router2 only when the click URL is non-empty. bindData
 * stores the entity, and getExposureId reads it for exposure tracking. buildMultipleItem builds a
 * single sub-item row, splitting active and expired items the same way the main card does.
 */
package cn.DorteMex.Activity.MessageManage.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.MessageManage.entity.MessageDetailEntity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.router.Router2;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.lib.track.exposure.ExposureTrackable;

import java.util.Map;

/**
 * 大图+多条信息的样式
 */
public class MessageBigMultipleViewHolder extends BaseMessageViewHolder implements ExposureTrackable {

    @BindView(R.id.tv_msg_time)
    TextView tvMsgTime;
    @BindView(R.id.msg_card)
    CardView msgCardView;
    @BindView(R.id.ll_big_img)
    LinearLayout llBigImageMsg;
    /**
     * This id comes from the cn.dortemex.kf R class rather than the app's own R, and the binding
     * class uses the same id.
     */
    @BindView(cn.dortemex.kf.R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.iv_msg_big_image)
    ImageView ivMsgBigImage;
    @BindView(R.id.tv_msg_description)
    TextView tvMsgDescription;
    @BindView(R.id.tv_go_detail)
    TextView tvGoDetail;
    @BindView(R.id.ll_go_detail)
    RelativeLayout llGoDetail;
    @BindView(R.id.ll_text_container)
    LinearLayout llTextContainer;
    @BindView(R.id.ll_multiple_item_container)
    LinearLayout llMultipleItemContainer;
    @BindView(R.id.tv_msg_overtime)
    TextView tvMsgOvertime;
    /**
     * Set only by a non-null bindData. A null bind hides the data but keeps this reference, so
     * getExposureId still returns the earlier message id.
     */
    private MessageDetailEntity messageEntity;

    public MessageBigMultipleViewHolder(View itemView, String englishName) {
        super(itemView, englishName);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Each call inflates a fresh view with no parent, so nothing is left over from reuse. For that
     * reason the divider is only ever hidden and never set back to visible.
     */
    private View buildMultipleItem(final String title, String img, final String clickUrl, boolean isOvertime, boolean isLastItem) {
        View contentView = View.inflate(context, R.layout.item_multiple_message, null);
        TextView multipleItemTitle = contentView.findViewById(R.id.tv_multiple_item_title);
        ImageView multipleItemImage = contentView.findViewById(R.id.img_multiple_item_icon);
        TextView multipleItemOvertime = contentView.findViewById(R.id.tv_multiple_item_overtime);
        View multipleDivider = contentView.findViewById(R.id.divider_multiple_item);

        multipleItemTitle.setText(title);
        imageLoader.loadImage(img, multipleItemImage);
        if (isLastItem) {
            multipleDivider.setVisibility(View.GONE);
        }
        // An expired item gets the fixed grey title, shows its overtime label and has no click
        // handler. An active item keeps the gray_66 title and navigates when clicked.
        if (isOvertime) {
            multipleItemTitle.setTextColor(Color.parseColor("#BFBFBF"));
            multipleItemOvertime.setVisibility(View.VISIBLE);
            contentView.setOnClickListener(null);
        } else {
            multipleItemTitle.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_66));
            multipleItemOvertime.setVisibility(View.GONE);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The click is tracked before the URL check, so an item with an empty clickUrl
                    // still records a click but goes nowhere.
                    trackClick(clickUrl, title);
                    if (!MyCenterUtil.isNullOrEmpty(clickUrl)) {
                        Router2.navigate(getActivity(), Router2.fromUrl(null, clickUrl), null);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        return contentView;
    }

    @Override
    public void bindData(MessageDetailEntity messageEntity) {
        // A null entity returns before any view or listener is changed.
        if (messageEntity == null) {
            setDataVisible(false);
            return;
        }
        this.messageEntity = messageEntity;
        setDataVisible(true);

        // Listeners are cleared first because a recycled holder may still hold handlers from an
        // earlier active message. The expired branch sets none, so without this step an expired
        // card would still open the old URL.
        llBigImageMsg.setOnClickListener(null);
        msgCardView.setOnClickListener(null);

        String time = messageEntity.getCreatedTime();
        tvMsgTime.setText(time);
        boolean isOvertime = isExpired(messageEntity.getExpiredTime());
        llBigImageMsg.setBackgroundResource(cn.dortemex.kf.R.color.white);

        // Every bind shows the text container and hides the multiple-item container.
        llTextContainer.setVisibility(View.VISIBLE);
        llMultipleItemContainer.setVisibility(View.GONE);

        // The values are copied into final locals so the click handlers use this bind's data, even
        // after a later bind replaces messageEntity.
        final String title = messageEntity.getTitle();
        String imageUrl = messageEntity.getImageUrl();
        String description = messageEntity.getContent();
        final String messageId = messageEntity.getMessageId();
        final String clickUrl = messageEntity.getClickUrl();

        tvMsgTitle.setText(title);
        tvMsgDescription.setText(description);
        imageLoader.loadImage(imageUrl, ivMsgBigImage);
        // Expired: the title, description and go-detail text turn the fixed grey and the overtime
        // label appears. The else branch sets the normal colours again, because a recycled view
        // may still be grey from an expired message.
        if (isOvertime) {
            tvMsgTitle.setTextColor(Color.parseColor("#BFBFBF"));
            tvMsgOvertime.setVisibility(View.VISIBLE);
            tvMsgDescription.setTextColor(Color.parseColor("#BFBFBF"));
            tvGoDetail.setTextColor(Color.parseColor("#BFBFBF"));
        } else {
            tvMsgTitle.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_33));
            tvMsgOvertime.setVisibility(View.GONE);
            tvMsgDescription.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_66));
            tvGoDetail.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_66));

            // Both click targets run the same steps: trackClick, trackRead, then navigation only
            // if clickUrl is non-empty.
            llBigImageMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    trackClick(clickUrl, title);
                    trackRead(clickUrl, messageId);
                    if (!MyCenterUtil.isNullOrEmpty(clickUrl)) {
                        Router2.navigate(getActivity(), Router2.fromUrl(null, clickUrl), null);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            msgCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    trackClick(clickUrl, title);
                    trackRead(clickUrl, messageId);
                    if (!MyCenterUtil.isNullOrEmpty(clickUrl)) {
                        Router2.navigate(getActivity(), Router2.fromUrl(null, clickUrl), null);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    /**
     * Checks for null because unbind clears msgCardView. The pressed state is set only when it
     * differs from the current one.
     */
    public void setCardPressed(boolean isPressed) {
        if (msgCardView != null && msgCardView.isPressed() != isPressed) {
            msgCardView.setPressed(isPressed);
        }
    }

    @Override
    public String getExposureId() {
        // Returns null until the first non-null bind.
        if (messageEntity == null) {
            return null;
        } else {
            return messageEntity.getMessageId();
        }
    }

    @Override
    public String getExposurePosition() {
        // Turns the zero-based layout position into a one-based string, so position 0 gives "1".
        return "" + (this.getLayoutPosition() + 1);
    }

    @Override
    public boolean isExposureEnabled() {
        return true;
    }

    @Override
    public Map<String, Object> getExposureParams() {
        return null;
    }
}
