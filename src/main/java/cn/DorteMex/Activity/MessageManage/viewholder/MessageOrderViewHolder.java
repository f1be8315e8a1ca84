/*
 * Binds an order notification into a card row. bindData hides the row when the message or its
 * order block is null. Otherwise it shows the time, a labelled order number, the order status, the
 * product image and the content as title, and it shows the delivery row only when a delivery code
 * is present. Unlike the other two holders, it has no expiry state: every bound order card gets a
 * listener that tracks the click and the read, then routes to the click URL. The stored entity
 * supplies the exposure id.
 */
package cn.DorteMex.Activity.MessageManage.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.DistanceFormatter;
import cn.DorteMex.Activity.MessageManage.entity.MessageDetailEntity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.router.Router2;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.lib.track.exposure.ExposureTrackable;

import java.util.Map;

public class MessageOrderViewHolder extends BaseMessageViewHolder implements ExposureTrackable {

    @BindView(R.id.msg_card)
    CardView msgCardView;
    @BindView(R.id.tv_msg_time)
    TextView tvMsgTime;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.img_order_icon)
    ImageView imgOrderIcon;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.rl_delivery)
    RelativeLayout rlDelivery;
    @BindView(R.id.tv_order_delivery_num)
    TextView tvOrderDeliveryNum;
    @BindView(R.id.ll_go_detail)
    RelativeLayout llGoDetail;
    private MessageDetailEntity entity;

    public MessageOrderViewHolder(View itemView, String pageName) {
        super(itemView, pageName);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(MessageDetailEntity entity) {
        // Both checks are needed because the lines below read the order block without a guard. A
        // message without one shows nothing.
        if (entity == null || null == entity.getMessageBoxOrder()) {
            setItemVisible(false);
            return;
        }

        this.entity = entity;

        setItemVisible(true);

        String createTime = entity.getCreatedTime();
        tvMsgTime.setText(createTime);
        MessageDetailEntity.MessageDetailOrder messageBoxOrder = entity.getMessageBoxOrder();
        final String orderNum = messageBoxOrder.getOrderNumber();
        String orderState = messageBoxOrder.getOrderStatus();
        String orderImgUrl = messageBoxOrder.getProductImage();
        final String itemTitle = entity.getContent();
        String orderDeliveryNum = messageBoxOrder.getDeliveryCode();
        final String itemUrl = entity.getClickUrl();
        final String messageId = entity.getMessageId();

        // The label prefix, the raw number and the target view all go to DistanceFormatter, which
        // fills the view itself instead of this code calling setText.
        DistanceFormatter.format("订单编号：", orderNum, tvOrderNum);
        tvOrderState.setText(orderState);
        imageLoader.loadImage(orderImgUrl, imgOrderIcon);
        tvOrderTitle.setText(itemTitle);
        // Visibility is set on both paths so that a recycled card that showed a code for an
        // earlier order hides the row when this one has none. For example, an empty or null code
        // gives GONE.
        if (!MyCenterUtil.isNullOrEmpty(orderDeliveryNum)) {
            rlDelivery.setVisibility(View.VISIBLE);
            DistanceFormatter.format("运单编号：", orderDeliveryNum, tvOrderDeliveryNum);
        } else {
            rlDelivery.setVisibility(View.GONE);
        }
        // A new listener replaces the earlier one on every bind, so the captured URL, title and id
        // always belong to the current order. The title reported to click tracking is the content
        // text, not a separate title.
        msgCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MessageOrderViewHolder.this.trackClick(itemUrl, itemTitle);
                MessageOrderViewHolder.this.trackRead(itemUrl, messageId);
                if (!MyCenterUtil.isNullOrEmpty(itemUrl)) {
                    Router2.navigate(getActivity(), Router2.fromUrl(null, itemUrl), null);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public String getExposureId() {
        return null == entity ? null : entity.getMessageId();
    }

    @Override
    public String getExposurePosition() {
        // One-based, like the other holders: layout position 2 reports "3".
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
