/*
 * Adapter for a vertical list of grade limits on a points-exchange screen, drawing each entry as a
 * node on a dotted timeline. getView reuses a recycled row when one is passed in, keeping its
 * holder in the view tag. It then has the holder redraw the row from the item at that position.
 * The holder marks the item whose check status is 1 as selected, and hides the connector above the
 * first node and below the last.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeDetailGradeLimit;
import cn.DorteMex.android.R;

public class IntegralExchangeGradeLimitAdapter extends MyBaseAdapter<IntegralExchangeDetailGradeLimit> {

    public IntegralExchangeGradeLimitAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row gets a holder that inflates and binds it; the holder is stored as the tag so
        // later reuse can fetch it.
        if (convertView == null) {
            holder = new ViewHolder(parent);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindData(getItem(position), position);
        return convertView;
    }

    public class ViewHolder {

        public View itemView;

        @BindView(R.id.view_dot)
        public View viewDot;

        @BindView(R.id.view_dot_top)
        public View viewDotTop;

        @BindView(R.id.view_dot_bottom)
        public View viewDotBottom;

        @BindView(R.id.tv_item_detail_desc)
        public TextView tvItemDetailDesc;

        @BindView(R.id.tv_item_detail_integral)
        public TextView tvItemDetailIntegral;

        @BindView(R.id.iv_item_detail_selected)
        public ImageView ivItemDetailSelected;

        @BindView(R.id.rl_item_detail)
        public RelativeLayout rlItemDetail;

        public ViewHolder(ViewGroup parent) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_integral_exchange_grade_limit,
                    parent, false);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(IntegralExchangeDetailGradeLimit entity, int position) {
            if (entity == null) return;
            viewDotTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            // With three items, position 0 hides its top connector, position 2 hides its bottom
            // one and position 1 shows both; a single item hides both.
            viewDotBottom.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
            tvItemDetailDesc.setText(entity.getGradeName());
            // The points count is followed by the points unit, so 200 becomes "200积分".
            String unit = entity.getIntegralCount() + "积分";
            tvItemDetailIntegral.setText(unit);
            // Both branches set every style explicitly because a recycled row may still carry the
            // other state's background, bold paint and check icon.
            if (entity.getCheckStatus() == 1) {
                viewDot.setBackgroundResource(R.drawable.shape_circle_solid_fed749);
                rlItemDetail.setBackgroundResource(R.drawable.shape_round_corner_gradient_yellow);
                tvItemDetailDesc.getPaint().setFakeBoldText(true);
                tvItemDetailIntegral.getPaint().setFakeBoldText(true);
                ivItemDetailSelected.setVisibility(View.VISIBLE);
            } else {
                viewDot.setBackgroundResource(R.drawable.shape_circle_solid_edeef0);
                rlItemDetail.setBackgroundColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.transparent));
                tvItemDetailDesc.getPaint().setFakeBoldText(false);
                tvItemDetailIntegral.getPaint().setFakeBoldText(false);
                ivItemDetailSelected.setVisibility(View.INVISIBLE);
            }
        }

        public View getItemView() {
            return itemView;
        }
    }
}
