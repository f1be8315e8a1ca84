/*
 * Shows refund reasons in a RecyclerView, one row per RefundReasonBean, with a check icon that
 * follows isChecked. Tapping a row reports its id and description to the RefundReasonListener. The
 * adapter never changes the checked flags itself, so the caller must update the beans and call
 * setReasons to redraw. A checked reason that has retention text also shows an arrow and the
 * retention tips, plus an action button when button info exists. The button either opens a route
 * and cancels or reports a retention callback, and shown retention blocks and button clicks are
 * sent to EventTracker.
 */
package cn.DorteMex.Activity.OrderRefund.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.OrderRefund.bean.RefundReasonBean;
import cn.DorteMex.Activity.OrderRefund.bean.RefundRetentionFunctionBean;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tracking.EventTracker;
import listener.RefundReasonListener;

import java.util.List;

import org.json.JSONArray;

public class RefundReasonAdaptor extends RecyclerView.Adapter<RefundReasonAdaptor.ReasonViewHolder> {

    /**
     * Held by reference and read on each bind; null is allowed and yields zero rows through
     * getItemCount.
     */
    private List<RefundReasonBean> reasons;
    private Context context;
    /**
     * Passed unchanged as the page label to every EventTracker call.
     */
    private String pageSource;

    /**
     * May be null; every click checks it before use, so rows still render and track with no
     * listener set.
     */
    private RefundReasonListener listener;

    public RefundReasonAdaptor(Context context, List<RefundReasonBean> reasons, String pageSource) {
        this.context = context;
        this.reasons = reasons;
        this.pageSource = pageSource;
    }

    @Override
    public ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(cn.DorteMex.android.R.layout.item_refund_reason, parent, false);
        return new ReasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReasonViewHolder holder, int position) {
        // The click listeners below capture this bean, so each row reports the bean that was bound
        // at this position.
        RefundReasonBean reason = reasons.get(position);
        holder.reasonText.setText(reason.getRefundReasonDesc());
        // A new listener is set on each bind, so a recycled view never keeps the previous row's
        // handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onReasonSelected(reason.getRefundReasonId(), reason.getRefundReasonDesc());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Views are recycled, so both branches set the icon text, the colour and the retention
        // visibility; without this a row could show a previous row's state.
        if (!reason.isChecked()) {
            holder.checkIcon.setText(R.string.address_list_select_no);
            holder.checkIcon.setTextColor(ContextCompat.getColor(context, R.color.ued_blackblue5));
            hideRetention(holder);
        } else {
            holder.checkIcon.setText(R.string.address_list_select_action);
            holder.checkIcon.setTextColor(ContextCompat.getColor(context, R.color.ued_red6));
            showRetention(holder, reason.getRetention(), reason.getRefundReasonDesc());
        }

    }

    @Override
    public int getItemCount() {
        return reasons != null ? reasons.size() : 0;
    }


    /**
     * All three retention views go GONE, so an unchecked row or a row without retention takes no
     * extra space.
     */
    private void hideRetention(ReasonViewHolder holder) {
        holder.arrowView.setVisibility(View.GONE);
        holder.actionContainer.setVisibility(View.GONE);
        holder.actionButton.setVisibility(View.GONE);
    }

    private void showRetention(ReasonViewHolder holder, RefundRetentionFunctionBean retention,
                               String reasonDesc) {
        // Missing or empty retention text hides the whole block, even when button info is present.
        if (retention == null || TextUtils.isEmpty(retention.getRetentionDesc())) {
            hideRetention(holder);
        } else {
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.actionContainer.setVisibility(View.VISIBLE);
            // The retention text is parsed as HTML, so any tags in it style the tips.
            holder.actionTips.setText(Html.fromHtml(retention.getRetentionDesc()));
            if (retention.getButtonInfo() != null) {
                // The button is shown only when buttonInfo exists. Otherwise it is set to GONE
                // below.
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText(retention.getButtonInfo().getDescription());

                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // 1 跳转并取消申请，其他 挽留回调
                        if (!ClickUtil.isFastClick()) {
                            // Any eventType other than 1, for example 0 or 2, goes to onRetention
                            // with the retention's type and extra info.
                            if (retention.getButtonInfo().getEventType() == 1) {
                                // The route opens before onCancel is called, and it opens even
                                // when no listener is set.
                                RouterUtil.open(context, retention.getButtonInfo().getRouter());
                                if (listener != null) {
                                    listener.onCancel();
                                }
                            } else {
                                if (listener != null) {
                                    listener.onRetention(retention.getRetentionType(),
                                            retention.getExtraInfo());
                                }
                            }

                            // Tracks the button text as the clicked element, only for clicks that
                            // passed isFastClick.
                            EventTracker.trackClickElement(pageSource, reasonDesc,
                                    retention.getButtonInfo().getDescription(),
                                    "order_refundreasonclick",
                                    "a1.b580.c1448.clickElement");
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else {
                // An explicit GONE hides a button that a recycled row may have left visible.
                holder.actionButton.setVisibility(View.GONE);
            }

            // The tracked element list holds the button text when a button exists and is empty
            // otherwise; this runs on every bind of a checked row, so a row scrolled back into
            // view is tracked again.
            JSONArray arr = new JSONArray();
            if (retention.getButtonInfo() != null) {
                arr.put(retention.getButtonInfo().getDescription());
            }
            EventTracker.trackShowElement(pageSource, reasonDesc, arr,
                    "order_refundreasonshow",
                        "a1.b580.c1448.showElement");
        }
    }

    /**
     * Replaces the list and redraws every row without diffing, so shown retention blocks are
     * tracked again.
     */
    public void setReasons(List<RefundReasonBean> reasons) {
        this.reasons = reasons;
        notifyDataSetChanged();
    }

    public void setListener(RefundReasonListener listener) {
        this.listener = listener;
    }

    /**
     * Every row uses the same layout, so a single view type is returned.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Holds one row's views, looked up once when the row is inflated and reused on each bind.
     */
    public static class ReasonViewHolder extends RecyclerView.ViewHolder {

        public THDesignIconFontTextView checkIcon;
        public THDesignTextView reasonText;
        public android.widget.ImageView arrowView;
        public LinearLayout actionContainer;
        public THDesignTextView actionTips;
        public THDesignButtonView actionButton;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            // The casts assume these layout types; a mismatched view type throws
            // ClassCastException when the holder is created.
            checkIcon = (THDesignIconFontTextView) itemView.findViewById(cn.DorteMex.android.R.id.checkbox_icon);
            reasonText = (THDesignTextView) itemView.findViewById(cn.DorteMex.android.R.id.tv_refund_reason_desc);

            arrowView = (ImageView) itemView.findViewById(cn.DorteMex.android.R.id.iv_bg_arrow);
            // This lookup uses cn.dortemex.kf.R, unlike the others, so the ids must resolve in that
            // resource set.
            actionContainer = itemView.findViewById(R.id.action_container);
            actionTips = (THDesignTextView) itemView.findViewById(cn.DorteMex.android.R.id.tv_action_tips);
            // btn_action is also resolved through the imported cn.dortemex.kf R class.
            actionButton = (THDesignButtonView) itemView.findViewById(R.id.btn_action);
        }
    }
}
