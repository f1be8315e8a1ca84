/*
 * Shows coupon cards, each a 122 by 76 dp view with its discount, description and coupon name.
 * Each card's ViewHolder is bound by ButterKnife and stored under the image_tag_id key. For a
 * position at or past getCount, the card is made invisible so it still takes up space, and the
 * card at position 2 is widened to fill what remains of the screen.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.LifePermissionBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.textview.DinTextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MemberLifePermissionAdapter extends MyBaseAdapter<LifePermissionBean> {

    public MemberLifePermissionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_member_life_permission_coupon, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(cn.dortemex.kf.R.id.image_tag_id, viewHolder);

            // Size and margins are set once, at inflation; the left margin puts a 16 dp gap before
            // each card.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(122), DensityUtil.dp2px(76));
            layoutParams.leftMargin = DensityUtil.dp2px(16);
            layoutParams.topMargin = DensityUtil.dp2px(8);
            layoutParams.bottomMargin = DensityUtil.dp2px(12);
            convertView.setLayoutParams(layoutParams);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(cn.dortemex.kf.R.id.image_tag_id);
        }

        // On a 1080-pixel screen at three pixels per dp, the filler at position 2 is 1080 - 366 *
        // 2 - 48 * 3 = 204 pixels wide.
        if (position >= getCount()) {
            if (position == 2) {
                // 第三个占位项占满剩余宽度
                convertView.getLayoutParams().width = ScreenUtil.screenWidth - DensityUtil.dp2px(122) * 2 - DensityUtil.dp2px(16) * 3;
            }
            convertView.setVisibility(View.INVISIBLE);
        } else {
            // Made visible again because a recycled view may have been a hidden filler.
            convertView.setVisibility(View.VISIBLE);
            LifePermissionBean item = getItem(position);
            // The discount is passed through TextUtil.formatNumberPlain before it is displayed.
            viewHolder.tvDiscount.setText(cn.DorteMex.util.TextUtil.formatNumberPlain(item.getDiscount()));
            viewHolder.tvDescription.setText(item.getDescription());
            viewHolder.tvCouponName.setText(item.getCouponName());
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(cn.dortemex.kf.R.id.tv_discount)
        DinTextView tvDiscount;
        @BindView(cn.dortemex.kf.R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;

        ViewHolder(View view) {
            // Fills the three @BindView fields through the generated
            // MemberLifePermissionAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
