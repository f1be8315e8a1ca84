/*
 * Builds one row view per coupon item. getView inflates or reuses a row, fills in the value and
 * name, sets margins by position, and wires the use button to notify a listener and open the
 * item's skip page. setListSize must be called with the item count before getView, so that the
 * last row gets its trailing margin. The ViewHolder is cached on the row under a keyed view tag,
 * so a reused row skips the ButterKnife lookup.
 */
package cn.DorteMex.Activity.OrderSubmit.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.scene.BenefitsItem;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.DensityUtil;

import com.hyphenate.easeui.interfaces.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CouponsItemAdapter extends MyBaseAdapter<BenefitsItem> {

    private OnItemClickListener itemListener;
    /**
     * Defaults to 0. In that case no position equals listSize - 1, which is -1, so the last row
     * gets the middle margins.
     */
    private int listSize;

    public CouponsItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_order_success_coupon_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            // Stored under a keyed tag. The else branch reads it back with the same key when view
            // is reused.
            view.setTag(cn.dortemex.kf.R.id.image_tag_id, viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag(cn.dortemex.kf.R.id.image_tag_id);
        }
        final BenefitsItem benefitsItem = getItem(position);

        viewHolder.tv_coupon_value.setText(StringUtil.formatPriceText(benefitsItem.getCouponDiscount(), 20, 20, 14, "#FF270A"));
        viewHolder.tv_coupon_name.setText(benefitsItem.getPromotionName());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example with three items and listSize 3: position 0 gets 12 dp left and 8 dp top,
        // position 2 gets 8 dp left, 8 dp top and 12 dp right, and position 1 gets 8 dp left and 8
        // dp top. With a single item, the position 0 branch wins and no right margin is set.
        if (position == 0) {
            layoutParams.setMargins(DensityUtil.dp2px(mContext, 12.0f), DensityUtil.dp2px(mContext, 8.0f), 0, 0);
        } else if (position == listSize - 1) {
            layoutParams.setMargins(DensityUtil.dp2px(mContext, 8.0f), DensityUtil.dp2px(mContext, 8.0f), DensityUtil.dp2px(mContext, 12.0f), 0);
        } else {
            layoutParams.setMargins(DensityUtil.dp2px(mContext, 8.0f), DensityUtil.dp2px(mContext, 8.0f), 0, 0);
        }
        // Fresh params replace those from any earlier bind, so a reused row does not keep old
        // margins.
        viewHolder.couponContainer.setLayoutParams(layoutParams);

        // The listener is replaced on every call and captures this bind's position and
        // benefitsItem.
        viewHolder.tv_to_use.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (itemListener != null) {
                    // The listener runs before navigation, and the route still opens when no
                    // listener is set.
                    itemListener.onItemClick(view, position);
                }
                RouterUtil.open(mContext, benefitsItem.getCustomSkipPage());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return view;
    }

    public void setListSize(int listSize) {
        this.listSize = listSize;
    }


    public void setOnItemClickListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Its fields are package-visible so that the binding class can assign them.
     */
    class ViewHolder {
        @BindView(R.id.tv_coupon_value)
        TextView tv_coupon_value;
        @BindView(R.id.tv_coupon_name)
        TextView tv_coupon_name;
        @BindView(R.id.tv_to_use)
        TextView tv_to_use;
        @BindView(R.id.coupon_container)
        LinearLayout couponContainer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
