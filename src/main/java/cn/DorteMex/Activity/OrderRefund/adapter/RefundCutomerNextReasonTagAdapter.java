/*
 * Supplies selectable refund reason tags to a SimpleBaseAdapter-based container, styling each tag
 * by its check flag and forwarding taps by position to a TagClickListener. Selection state lives
 * in RefundStatusData and is never changed here, so the listener must update the data and have the
 * tags redrawn.
 */
package cn.DorteMex.Activity.OrderRefund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorUtil;
import cn.DorteMex.Activity.OrderRefund.bean.RefundStatusData;
import cn.DorteMex.Activity.search.adapter.SimpleBaseAdapter;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 退款原因标签适配器
 */
public class RefundCutomerNextReasonTagAdapter extends SimpleBaseAdapter<RefundStatusData> {
    public Context context;
    /**
     * Public and mutable; each click handler reads this field at tap time, so replacing it also
     * affects tags already shown.
     */
    public app.search.callback.TagClickListener listener;

    public RefundCutomerNextReasonTagAdapter(Context context,
                                             app.search.callback.TagClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero tags.
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public void setData(List<RefundStatusData> data) {
        super.setData(data);
    }

    @Override
    public View getView(ViewGroup parent, int position, RefundStatusData data) {
        // A new view is inflated on every call and none is reused; a null entry returns the bare
        // view with no text and no click handler.
        View convertView = ViewInflateUtil.inflate(parent, R.layout.item_refund_net_reason, parent, false);
        if (data == null) return convertView;
        TextView tvTag = convertView.findViewById(R.id.tv_history_tag);
        tvTag.setText(data.getReason());
        // Checked tags get the red text with the light red rounded background, and all others get
        // the grey pair.
        if (data.isCheck()) {
            TextColorUtil.setTextColorRes(context, cn.dortemex.kf.R.color.colorFF270A, tvTag);
            convertView.setBackground(context.getResources().getDrawable(R.drawable.shape_round_corner_solid_ffdfda));
        } else {
            TextColorUtil.setTextColorRes(context, cn.dortemex.kf.R.color.color4B5466, tvTag);
            convertView.setBackground(context.getResources().getDrawable(R.drawable.shape_round_corner_solid_eeeeee));
        }
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    // Only the position carries information, since the first argument is null and
                    // the third is empty, so the receiver must look the tag up by index.
                    listener.clickHotAndCategoryTag(null, position, "");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }
}
