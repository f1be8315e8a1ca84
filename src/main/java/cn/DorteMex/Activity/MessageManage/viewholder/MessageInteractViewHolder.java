/*
 * Binds one MessageDetailEntity into a card that shows the creation time and the message content,
 * placing the content in the title view. Each non-null bind replaces the card's click handler.
 * That handler tracks the click, using the content as the title, tracks the read, and routes
 * through Router2 when the click URL is non-empty. getExposureId reads the entity stored by the
 * last non-null bind, and exposure is always enabled.
 */
package cn.DorteMex.Activity.MessageManage.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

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
 * 互动栏类型
 */
public class MessageInteractViewHolder extends BaseMessageViewHolder implements ExposureTrackable {

    @BindView(R.id.tv_msg_time)
    TextView tvMsgTime;
    @BindView(R.id.msg_card)
    CardView msgCardView;
    @BindView(cn.dortemex.kf.R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.ll_go_detail)
    RelativeLayout llGoDetail;
    /**
     * Updated only when bindData receives a non-null entity.
     */
    private MessageDetailEntity messageEntity;

    public MessageInteractViewHolder(View itemView, String englishName) {
        super(itemView, englishName);
        ButterKnife.bind(this, itemView);
    }


    /**
     * The handler uses the final parameter, which shadows the field, so it reports the entity from
     * this bind.
     */
    @Override
    public void bindData(final MessageDetailEntity messageEntity) {
        if (messageEntity == null) {
            setDataVisible(false);
            return;
        }
        this.messageEntity = messageEntity;
        setDataVisible(true);

        String time = messageEntity.getCreatedTime();
        tvMsgTime.setText(time);
        // The content, not the title, fills tvMsgTitle.
        tvMsgTitle.setText(messageEntity.getContent());
        final String clickUrl = messageEntity.getClickUrl();
        msgCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                trackClick(clickUrl, messageEntity.getContent());
                trackRead(clickUrl, messageEntity.getMessageId());
                // trackClick and trackRead have already run by this point, so an empty clickUrl
                // still counts as a click and a read.
                if (!MyCenterUtil.isNullOrEmpty(clickUrl)) {
                    Router2.navigate(getActivity(), Router2.fromUrl(null, clickUrl), null);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public String getExposureId() {
        if (messageEntity == null) {
            return null;
        } else {
            return messageEntity.getMessageId();
        }
    }

    @Override
    public String getExposurePosition() {
        // One-based position string, so layout position 2 gives "3".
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
