/*
 * Binds a text-only message into a card row. bindData hides the row for a null entity; otherwise
 * it fills the time, title and description, then picks one of two display states from isExpired on
 * the entity's expiry time. The expired state greys the text, shows the over badge and removes the
 * click listener. The live state restores the theme colours, hides the badge and installs a
 * listener that records a click and a read, then routes to the click URL. The entity stored by the
 * last non-null bind feeds the exposure id.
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

public class MessageOnlyTextViewHolder extends BaseMessageViewHolder implements ExposureTrackable {

    @BindView(R.id.msg_card)
    CardView msgCardView;
    @BindView(R.id.tv_msg_time)
    TextView tvMsgTime;
    @BindView(cn.dortemex.kf.R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.tv_msg_description)
    TextView tvMsgDescription;
    @BindView(R.id.tv_go_detail)
    TextView tvGoDetail;
    @BindView(R.id.ll_go_detail)
    RelativeLayout llGoDetail;
    @BindView(R.id.img_msg_over)
    ImageView imgMsgOver;
    /**
     * Last non-null message bound. A null bind returns before assigning this, so the field keeps
     * the previous message and its id.
     */
    private MessageDetailEntity entity;

    public MessageOnlyTextViewHolder(View itemView, String pageName) {
        super(itemView, pageName);
        // Fills the @BindView fields from itemView. bindData uses every one of them, so this must
        // finish before any bind.
        ButterKnife.bind(this, itemView);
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
        tvMsgTime.setText(createTime);

        boolean isInvalidMsg = isExpired(entity.getExpiredTime());
        final String itemTitle = entity.getTitle();
        String itemDesc = entity.getContent();
        final String webUrl = entity.getClickUrl();
        final String messageId = entity.getMessageId();
        tvMsgTitle.setText(itemTitle);
        tvMsgDescription.setText(itemDesc);
        // expired messages are greyed out and not clickable
        if (isInvalidMsg) {
            tvMsgTitle.setTextColor(Color.parseColor("#BFBFBF"));
            imgMsgOver.setVisibility(View.VISIBLE);
            tvMsgDescription.setTextColor(Color.parseColor("#BFBFBF"));
            tvGoDetail.setTextColor(Color.parseColor("#BFBFBF"));
            msgCardView.setOnClickListener(null);
        } else {
            // Both branches set all three colours, the badge visibility and the listener. A holder
            // reused for another message therefore never keeps styling or a click target from the
            // one it showed before; dropping one of these calls in either branch would let that
            // state carry over.
            tvMsgTitle.setTextColor(ContextCompat.getColor(this.context, cn.dortemex.kf.R.color.gray_33));
            imgMsgOver.setVisibility(View.GONE);
            tvMsgDescription.setTextColor(ContextCompat.getColor(this.context, cn.dortemex.kf.R.color.gray_66));
            tvGoDetail.setTextColor(ContextCompat.getColor(this.context, cn.dortemex.kf.R.color.gray_66));
            msgCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Tracking runs on every click and before the URL check, so a message with an
                    // empty URL is still counted as clicked and read even though nothing opens.
                    MessageOnlyTextViewHolder.this.trackClick(webUrl, itemTitle);
                    MessageOnlyTextViewHolder.this.trackRead(webUrl, messageId);
                    if (!MyCenterUtil.isNullOrEmpty(webUrl)) {
                        // Only a non-null, non-empty URL is routed. The route is built from the
                        // URL with a null first argument and opened from the holder's activity.
                        Router2.navigate(getActivity(), Router2.fromUrl(null, webUrl), null);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    @Override
    public String getExposureId() {
        // Null until the first non-null bind, then the id of the most recent non-null message.
        return null == entity ? null : entity.getMessageId();
    }

    @Override
    public String getExposurePosition() {
        // One-based: layout position 0 reports "1", and position 4 reports "5".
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
