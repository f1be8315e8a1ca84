package com.dortemex.paysdk.ui.widget.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortemex.paysdk.R;
import com.dortemex.paysdk.model.PaymentDiscountInfoEntity;

/**
 * Row of the discount detail list: the copywriting, its detail once expanded, and an arrow while
 * the entry can still be expanded (detailShow 1).
 */
public class PayMethodDiscountDetailViewHolder extends RecyclerView.ViewHolder {

    private TextView tvTitle;
    private View ivArrow;

    public PayMethodDiscountDetailViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.discount_title);
        ivArrow = itemView.findViewById(R.id.icon_right_arrow);
    }

    public void bindData(PaymentDiscountInfoEntity item) {
        if (item == null) {
            return;
        }
        String text = item.getMarketCopyWriting() == null ? "" : item.getMarketCopyWriting();
        if (item.isNeedShowContent() && !TextUtils.isEmpty(item.getMarketContent())) {
            text = text + "\n" + item.getMarketContent();
        }
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
        if (ivArrow != null) {
            ivArrow.setVisibility(item.getDetailShow() == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
