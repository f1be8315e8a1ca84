package cn.DorteMex.Activity.OrderInfoCore.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.StarLabelItemBean;
import cn.DorteMex.android.databinding.RatingSurveyRemarkBinding;

/**
 * One remark tag of a rating survey. A tap flips the label's check state, shows it as the
 * selected state and reports the label to the mark click listener.
 */
public class RatingSurveyRemarkView extends FrameLayout {

    private final StarLabelItemBean labelItem;
    private final RatingSurveyRemarkBinding binding;
    private MarkClickListener markClickListener;

    public RatingSurveyRemarkView(Context context, StarLabelItemBean labelItem) {
        super(context);
        this.labelItem = labelItem;
        binding = RatingSurveyRemarkBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvRemark.setText(labelItem.getLabelValue());
        binding.tvRemark.setSelected(labelItem.isCheck());
        binding.tvRemark.setOnClickListener(v -> {
            labelItem.setCheck(!labelItem.isCheck());
            binding.tvRemark.setSelected(labelItem.isCheck());
            if (markClickListener != null) {
                markClickListener.onMarkClick(v, labelItem.getLabelValue());
            }
        });
    }

    public StarLabelItemBean getLabelItem() {
        return labelItem;
    }

    public void setMarkClickListener(MarkClickListener markClickListener) {
        this.markClickListener = markClickListener;
    }

    public interface MarkClickListener {
        void onMarkClick(View view, String label);
    }
}
