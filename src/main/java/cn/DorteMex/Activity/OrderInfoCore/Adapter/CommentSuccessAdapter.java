/*
 * Binds a list of order line items to rows of the evaluatecenterview layout. Recycled rows reuse a
 * ViewHolder kept in the view tag. Each row shows the item's image, name and remark, shows or
 * hides the shop section by order detail ID, and passes taps on its evaluate button to whichever
 * OnCommentClickListener is registered at tap time.
 */
package cn.DorteMex.Activity.OrderInfoCore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopItemsModel;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CommentSuccessAdapter extends BaseAdapter {
	/**
	 * Starts empty from the constructor; setList swaps in the caller's list object itself, so the
	 * adapter and the caller share it.
	 */
	private List<SelectShopItemsModel> list;
	private LayoutInflater layoutInflater;
	private ImageLoaderUtil imgLoader;
	private Context context;

	public List<SelectShopItemsModel> getList() {
		return list;
	}

	public void setList(List<SelectShopItemsModel> list) {
		this.list = list;
	}
	/**
	 * Empties the current list object in place, so a list handed in through setList is emptied for
	 * its owner too.
	 */
	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}
	public CommentSuccessAdapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		list = new ArrayList<SelectShopItemsModel>();
		imgLoader = ImageLoaderUtil.getInstance(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.evaluatecenterview,
					parent, false);
			holder = new ViewHolder();
			holder.evaluateButton = (Button) convertView
					.findViewById(R.id.now_evaluate);
			holder.goodsImage = (ImageView) convertView
					.findViewById(R.id.iv_goods_pic);
			holder.goodsName = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			holder.shopEvaluate = (TextView) convertView
					.findViewById(R.id.tv_shop_evaluate);
			holder.shopLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_in_shop);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final SelectShopItemsModel model = list.get(position);
		if (model != null) {
			// The image is requested at 100 dp square converted to pixels, e.g. 200 px at a
			// density of 2.
			imgLoader.loadImage(model.getProductImage(), holder.goodsImage,
					DensityUtils.dp2px(context,100),DensityUtils.dp2px(context,100));

			holder.goodsName.setText(model.getProductName());
			holder.shopEvaluate.setText(model.getRemark());
			// An order detail ID of 0 or below shows the shop section and any positive ID hides
			// it; both branches set visibility so a recycled row never keeps the last item's
			// state.
			if (model.getOrderDetailID() > 0) {
				holder.shopLayout.setVisibility(View.GONE);
				
			} else {
				holder.shopLayout.setVisibility(View.VISIBLE);
			}
			// An alpha of 51 out of 255 draws the button background at about 20 percent opacity.
			holder.evaluateButton.getBackground().setAlpha(51);
			holder.evaluateButton.setOnClickListener(new View.OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					// The listener field is read at click time, so one registered after rows are
					// drawn still gets clicks; with none set the tap is only tracked.
					if (mOnCommentClickListener != null) {
						mOnCommentClickListener.onClick(model);
					}
				}
			});
		}
		return convertView;
	}

	// 立即评价点击事件
	public interface OnCommentClickListener {
		void onClick(SelectShopItemsModel model);
	}

	private OnCommentClickListener mOnCommentClickListener;

	public void setOnCommentClickListener(
			OnCommentClickListener onCommentClickListener) {
		this.mOnCommentClickListener = onCommentClickListener;
	}

	class ViewHolder {
		ImageView goodsImage;
		TextView goodsName;
		Button evaluateButton;
		TextView shopEvaluate;
		LinearLayout shopLayout;
	}

}
