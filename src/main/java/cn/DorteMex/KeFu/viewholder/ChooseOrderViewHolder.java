/*
 * Shows one order summary row: initView looks up the six child views once, and bindData fills them
 * from a SimpleOrderList. The order number gets a label prefix, the item count is wrapped as
 * "共N件", and the total is shown after a yuan sign.
 */
package cn.DorteMex.KeFu.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.widget.BaseCleanViewHolder;
import cn.dortemex.kf.R;

public class ChooseOrderViewHolder extends BaseCleanViewHolder<SimpleOrderList> {
    public ChooseOrderViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    /**
     * bindData writes to every field set here, so these lookups must run before any bind or it
     * will hit null views.
     */
    @Override
    public void initView() {
        mTvOrderNo = itemView.findViewById(R.id.orderNo);
        mTvStatus = itemView.findViewById(R.id.status);
        mIvImage = itemView.findViewById(R.id.image);
        mTvTitle = itemView.findViewById(R.id.title);
        mTvTotal = itemView.findViewById(R.id.total);
        mTvPrice = itemView.findViewById(R.id.price);
    }

    @Override
    public void bindData(SimpleOrderList data) {
        mTvOrderNo.setText(new StringBuilder("订单编号：")
                .append(data.getOrderNo())
                .toString());
        mTvStatus.setText(data.getStatusName());
        // The small default drawable is shown in the image view while the product image loads.
        ImageLoader2.createForContext(context)
                .loadWithPlaceholderRes(R.drawable.default_small, data.getProductImg(), mIvImage);
        mTvTitle.setText(data.getProductName());
        // A count of 3 gives the text "共3件".
        mTvTotal.setText(new StringBuilder("共")
                .append(data.getSumNumber())
                .append("件")
                .toString()
        );
        // The sum money string goes through TextUtil.formatStringNumber before the currency sign
        // is put in front of it.
        mTvPrice.setText(new StringBuilder("\u00A5")
                .append(TextUtil.formatStringNumber(data.getSumMoney()))
                .toString());
    }

    private TextView mTvOrderNo;
    private TextView mTvStatus;
    private ImageView mIvImage;
    private TextView mTvTitle;
    private TextView mTvTotal;
    private TextView mTvPrice;
}
