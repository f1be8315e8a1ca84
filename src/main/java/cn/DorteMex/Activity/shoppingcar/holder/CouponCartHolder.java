package cn.DorteMex.Activity.shoppingcar.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.shoppingcar.bean.ThreeCouponBean;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * One row of the cart coupon dialog (CouponDialogCartFragment): either the title row the dialog
 * inserts after the selected coupon (hasTitle), or a coupon with its amount, threshold, name,
 * validity, user condition and a collapsible rule description. An unclaimed coupon that can be
 * received reports a click on its button.
 */
public class CouponCartHolder extends RecyclerView.ViewHolder {

    public interface ClickListener {
        void onCouponClick(int position);
    }

    private final View titleLayout;
    private final View couponLayout;
    private final TextView valueText;
    private final TextView conditionText;
    private final TextView titleText;
    private final TextView dateText;
    private final TextView qualificationText;
    private final TextView receiveButton;
    private final View expandButton;
    private final TextView expandText;
    private final TextView descriptionText;

    public CouponCartHolder(@NonNull View itemView) {
        super(itemView);
        titleLayout = itemView.findViewById(R.id.tv_coupons_hint);
        couponLayout = itemView.findViewById(R.id.lyt_coupon_parent);
        valueText = itemView.findViewById(R.id.coupon_value);
        conditionText = itemView.findViewById(R.id.coupon_condition);
        titleText = itemView.findViewById(R.id.coupon_title);
        dateText = itemView.findViewById(R.id.expiration_date);
        qualificationText = itemView.findViewById(R.id.tv_exclusive);
        receiveButton = itemView.findViewById(R.id.coupon_click_buy);
        expandButton = itemView.findViewById(R.id.expand_button);
        expandText = itemView.findViewById(R.id.expand_button_text);
        descriptionText = itemView.findViewById(R.id.tv_description);
    }

    public void bind(ThreeCouponBean bean, int position, ClickListener listener) {
        if (bean == null) {
            return;
        }
        if (bean.isHasTitle()) {
            titleLayout.setVisibility(View.VISIBLE);
            couponLayout.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);
            return;
        }
        titleLayout.setVisibility(View.GONE);
        couponLayout.setVisibility(View.VISIBLE);
        valueText.setText(bean.getReduceDisplay());
        setOrHide(conditionText, bean.getThresholdDisplay());
        titleText.setText(TextUtils.isEmpty(bean.getRuleName()) ? bean.getName() : bean.getRuleName());
        setOrHide(dateText, bean.getDeadLineDisplay());
        setOrHide(qualificationText, bean.getUserQualificationDesc());

        // The same texts as the other coupon rows (tireinfo CouponViewHolder).
        if (bean.isGet()) {
            receiveButton.setVisibility(View.VISIBLE);
            receiveButton.setText("已领取");
            receiveButton.setBackgroundResource(R.drawable.bg_members_only_coupon_received);
            receiveButton.setOnClickListener(null);
            receiveButton.setClickable(false);
        } else if (bean.isCanReceiveFlg()) {
            receiveButton.setVisibility(View.VISIBLE);
            receiveButton.setText("立即领取");
            receiveButton.setBackgroundResource(R.drawable.bg_coupon_click);
            receiveButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCouponClick(getAdapterPosition() == RecyclerView.NO_POSITION ? position : getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            receiveButton.setVisibility(View.GONE);
            receiveButton.setOnClickListener(null);
        }

        // The expand flag lives on the bean, so a recycled row shows the state of its coupon.
        if (TextUtils.isEmpty(bean.getRuleDescription())) {
            expandButton.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);
        } else {
            expandButton.setVisibility(View.VISIBLE);
            descriptionText.setText(bean.getRuleDescription());
            updateExpandState(bean.isRuleDescriptionExpand());
            expandButton.setOnClickListener(v -> {
                bean.setRuleDescriptionExpand(!bean.isRuleDescriptionExpand());
                updateExpandState(bean.isRuleDescriptionExpand());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    private void updateExpandState(boolean isExpand) {
        expandText.setText(isExpand ? R.string.unexpand_up : R.string.expand_down);
        descriptionText.setVisibility(isExpand ? View.VISIBLE : View.GONE);
    }

    private static void setOrHide(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }
}
