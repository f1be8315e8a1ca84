/*
 * Binds a message with a title, a content line and a small image into a card row. The constructor
 * sets the inner item's white background and hides its divider once, since no bind changes them.
 * bindData then fills the time, title, content and image. Depending on isExpired for the expiry
 * time, it either greys the texts, shows the overtime label and drops the click listener, or
 * restores the theme colours, hides the label and installs a listener that tracks the click and
 * routes to the click URL. The entity kept by a non-null bind supplies the exposure id.
 */
package cn.DorteMex.Activity.MessageManage.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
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

public class MessageSmallImageViewHolder extends BaseMessageViewHolder implements ExposureTrackable {

    @BindView(R.id.msg_card)
    CardView msgCardView;
    @BindView(R.id.tv_msg_time)
    TextView tvMsgTime;
    @BindView(cn.dortemex.kf.R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.rl_multiple_item)
    RelativeLayout rlMultipleItem;
    @BindView(R.id.tv_multiple_item_title)
    TextView tvMultipleItemTitle;
    @BindView(R.id.img_multiple_item_icon)
    ImageView imgMultipleItemIcon;
    @BindView(R.id.divider_multiple_item)
    View dividerMultipleItem;
    @BindView(R.id.tv_go_detail)
    TextView tvGoDetail;
    @BindView(R.id.ll_go_detail)
    RelativeLayout llGoDetail;
    @BindView(R.id.tv_multiple_item_overtime)
    TextView tvMultipleItemOvertime;
    private MessageDetailEntity entity;

    public MessageSmallImageViewHolder(View itemView, String pageName) {
        super(itemView, pageName);
        ButterKnife.bind(this, itemView);
        // Needs the fields filled by ButterKnife.bind just above. The white background and the
        // hidden divider are the same for every message, so they are set once per holder instead
        // of on each bind.
        rlMultipleItem.setBackgroundResource(cn.dortemex.kf.R.color.white);
        dividerMultipleItem.setVisibility(View.GONE);
    }

    @Override
    public void bindData(MessageDetailEntity entity) {
        if (entity == null) {
            setItemVisible(false);
            return;
        }

        this.entity = entity;

        setItemVisible(true);

        String createTime = entity.getCreatedTime();
        // The string concatenation turns a null created time into the text "null" rather than
        // leaving the view empty.
        tvMsgTime.setText("" + createTime);

        final String itemTitle = entity.getTitle();
        String itemImgUrl = entity.getImageUrl();
        String itemTitle2 = entity.getContent();
        final String itemUrl = entity.getClickUrl();

        tvMsgTitle.setText(itemTitle);
        tvMultipleItemTitle.setText(itemTitle2);
        // The image loads for expired messages too. Only the colours, the overtime label and the
        // listener depend on expiry.
        imageLoader.loadImage(itemImgUrl, imgMultipleItemIcon);
        final String messageId = entity.getMessageId();
        boolean isInvalidMsg = isExpired(entity.getExpiredTime());
        // expired messages are greyed out and not clickable
        if (isInvalidMsg) {
            tvMsgTitle.setTextColor(Color.parseColor("#BFBFBF"));
            tvMultipleItemOvertime.setVisibility(View.VISIBLE);
            tvMultipleItemTitle.setTextColor(Color.parseColor("#BFBFBF"));
            tvGoDetail.setTextColor(Color.parseColor("#BFBFBF"));
            msgCardView.setOnClickListener(null);
        } else {
            // Each branch sets the same three colours, the label visibility and the listener. A
            // reused holder that switches between expired and live messages therefore never keeps
            // stale styling or a stale click target.
            tvMsgTitle.setTextColor(ContextCompat.getColor(this.context, cn.dortemex.kf.R.color.gray_33));
            tvMultipleItemOvertime.setVisibility(View.GONE);
            tvMultipleItemTitle.setTextColor(ContextCompat.getColor(this.context, cn.dortemex.kf.R.color.gray_66));
            tvGoDetail.setTextColor(ContextCompat.getColor(this.context, cn.dortemex.kf.R.color.gray_66));
            msgCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The click and the read are tracked before the URL check, so they are
                    // recorded even when there is nothing to open.
                    MessageSmallImageViewHolder.this.trackClick(itemUrl, itemTitle);
                    MessageSmallImageViewHolder.this.trackRead(itemUrl, messageId);
                    if (!MyCenterUtil.isNullOrEmpty(itemUrl)) {
                        Router2.navigate(getActivity(), Router2.fromUrl(null, itemUrl), null);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    @Override
    public String getExposureId() {
        return null == entity ? null : entity.getMessageId();
    }

    @Override
    public String getExposurePosition() {
        // One-based position: layout position 0 gives "1".
        return "" + (getLayoutPosition() + 1);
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
