package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintPromoteSales;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.dortemex.router.api.newapi.RouterNavigator;

/**
 * Rows of the maintenance promotion dialog, on the same row layout as the product promotion
 * dialog: the tag, the description, and an arrow that shows (and a tap that navigates) only when
 * the promotion has a URL.
 */
public class PromotionSalesAdapter extends BaseAdapter2<MaintPromoteSales> {

    public PromotionSalesAdapter(Context context) {
        super(context, R.layout.car_product_promotion_dialog_item);
    }

    @Override
    public void bindItem(BaseViewHolder holder, MaintPromoteSales item, BindOptions options) {
        if (item == null) {
            return;
        }
        TextView tagView = holder.getView(R.id.tv_zeng);
        TextView descView = holder.getView(R.id.tv_desc);
        View arrow = holder.getView(R.id.tv_member_arrow);
        View row = holder.getView(R.id.ll_promotion_item);
        tagView.setText(item.getTagTitle());
        descView.setText(!TextUtils.isEmpty(item.getDescription()) ? item.getDescription() : item.getPromotionName());
        final String url = item.getPromotionSalesUrl();
        if (!TextUtils.isEmpty(url)) {
            arrow.setVisibility(View.VISIBLE);
            row.setOnClickListener(v -> RouterNavigator.build(url).navigate(v.getContext()));
        } else {
            arrow.setVisibility(View.GONE);
            row.setOnClickListener(null);
        }
    }
}
