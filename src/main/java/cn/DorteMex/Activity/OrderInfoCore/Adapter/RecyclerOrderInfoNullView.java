/*
 * Binds the empty-order placeholder: when an entry carries a non-empty status string, that string
 * becomes the tip text, and the placeholder is sized to full screen width and 40% of screen
 * height, then made visible.
 */
package cn.DorteMex.Activity.OrderInfoCore.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;

public class RecyclerOrderInfoNullView extends BaseViewHolder {

	public RelativeLayout orderEmptyLayout;

	public TextView tipText;

	public RecyclerOrderInfoNullView(View itemView) {
		super(itemView);
		orderEmptyLayout = (RelativeLayout) getView(R.id.order_empty);
		tipText = (TextView) getView(R.id.textNullTip);
	}

	public void bindOrderStatus(Context context, final SimpleOrderList p, int index) {
		// A null context or entry leaves the placeholder untouched.
		if (context == null || p == null) return;
		String pg_id = p.getStatus();
		// If MyCenterUtil.isEmpty reports the status empty, nothing here changes size, visibility
		// or text.
		if (!MyCenterUtil.isEmpty(pg_id)) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			layoutParams.width = DensityUtils.getScreenWidth(context);
			// The cast truncates: a 1920-pixel screen height gives 768, and a 1001-pixel height
			// gives 400.4, stored as 400.
			layoutParams.height = (int) (Float.valueOf(DensityUtils.getScreenHeight(context)).floatValue() * 0.4);
			orderEmptyLayout.setLayoutParams(layoutParams);
			orderEmptyLayout.setVisibility(View.VISIBLE);
			tipText.setText(pg_id);
		}
	}
}
