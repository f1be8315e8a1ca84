/*
 * Adapter for a grid of member mall products backed by FuliDao items. getView inflates a cell only
 * when no view is offered for reuse and keeps that cell's views in a ProductViewHolder stored
 * under a keyed tag. It then fills the name, image, prices and a type badge from the item at that
 * position. setHolder turns on per-cell widths and margins; the change shows only in cells that
 * getView fills after the call.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.FuliDao;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.DensityUtil;

import java.math.BigDecimal;

public class MemberMallProductAdapter extends MyBaseAdapter<FuliDao> {
	
	/**
	 * When true, getView gives each cell an explicit width and mirrored side margins; it is set
	 * through setHolder.
	 */
	private boolean isHolder = false;

	public MemberMallProductAdapter(Context context) {
		super(context);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ProductViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_grid_mintegral_center, parent, false);
			viewHolder.contentLayout = (LinearLayout) convertView
					.findViewById(R.id.itemContent);
			viewHolder.imgLayout = (RelativeLayout) convertView
					.findViewById(R.id.itemImgLayout);
			// The image area is a square whose side is half the screen width less 40 dp; on a 1080
			// px screen at 3 px per dp that is (1080 - 120) / 2 = 480 px. It is set only at
			// inflation, so recycled cells keep it.
			int width = (ScreenUtil.screenWidth - DensityUtil.dpToPx(mContext, 40.0F)) / 2;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
			viewHolder.imgLayout.setLayoutParams(params);
			viewHolder.integralImage = (ImageView) convertView
					.findViewById(R.id.item_integral_img);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.item_integral_tv_name);
			viewHolder.priceText = (TextView) convertView
					.findViewById(R.id.item_integral_center_price);
			viewHolder.oldPriceText = (TextView) convertView
					.findViewById(R.id.fuli_oldprice);
			viewHolder.tipLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_tip_integer);
			viewHolder.tipText = (TextView) convertView
					.findViewById(R.id.item_tip_integer);
			viewHolder.typeImage = (ImageView) convertView
					.findViewById(R.id.imgProductType);
			// The holder is stored under a keyed tag, so it must be read back with the same key.
			convertView.setTag(cn.dortemex.kf.R.id.image_tag_id, viewHolder);
		} else {
			viewHolder = (ProductViewHolder) convertView.getTag(cn.dortemex.kf.R.id.image_tag_id);
		}
		if(isHolder){
			LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) viewHolder.contentLayout.getLayoutParams();
			// On a 1080 px screen at 3 px per dp the cell is 540 - 54 = 486 px wide.
			int width = ScreenUtil.screenWidth / 2 - DensityUtil.dpToPx(mContext, 18.0F);
			itemParams.width = width;

			int leftBlank = DensityUtil.dpToPx(mContext, 15.0F);
			int otherBlank = DensityUtil.dpToPx(mContext, 3.0F);
			// Even positions get the wide 15 dp margin on the left and odd positions on the right;
			// in a two-column grid this puts the wide gap at the outer edge of each column.
			if(position % 2 == 0){
				itemParams.setMargins(leftBlank, otherBlank, otherBlank, otherBlank);
			}else{
				itemParams.setMargins(otherBlank, otherBlank, leftBlank, otherBlank);
			}
		}
		FuliDao dao = data.get(position);
		// Tag 666 makes the cell invisible while it keeps its space in the grid, and no data is
		// bound to it.
		if(dao.getTag() == 666){
			convertView.setVisibility(View.INVISIBLE);
		} else {
			convertView.setVisibility(View.VISIBLE);
			ImageLoader.with(mContext).loadImage(dao.getImage(),
					viewHolder.integralImage);

			// Prices are rounded half-up to two decimals, so 19.5 shows as "19.50".
			BigDecimal bdPor = new BigDecimal(dao.getMarketingPrice())
					.setScale(2, BigDecimal.ROUND_HALF_UP);
			viewHolder.oldPriceText.setText("官网价：" + bdPor.toString());
			// Type 1 shows the plain name with no badge and no tip. Any other type shows the
			// badge, indents the name with leading blanks and shows the points value in the tip.
			if (dao.getProductType() == 1) {
				viewHolder.typeImage.setVisibility(View.GONE);
				viewHolder.nameText.setText(dao.getDisplayName());
				viewHolder.tipLayout.setVisibility(View.GONE);
			} else {
				viewHolder.typeImage.setVisibility(View.VISIBLE);
				viewHolder.nameText.setText("　　  " + dao.getDisplayName());
				// 提示文字
				viewHolder.tipLayout.setVisibility(View.VISIBLE);
				viewHolder.tipText.setText(dao.getPointsValue());
				if (dao.getProductType() == 2) {
					viewHolder.typeImage
							.setBackgroundResource(R.drawable.ic_mall_duihuan);
				} else if (dao.getProductType() == 3) {
					viewHolder.typeImage
							.setBackgroundResource(R.drawable.ic_mall_choujiang);
				}
			}
			BigDecimal bd = new BigDecimal(dao.getPrice()).setScale(2,
					BigDecimal.ROUND_HALF_UP);
			viewHolder.priceText.setText(bd.toString());
		}

		return convertView;
	}

	class ProductViewHolder {
		ImageView integralImage;
		TextView nameText;
		TextView priceText;
		TextView oldPriceText;
		ImageView typeImage;
		LinearLayout tipLayout;
		TextView tipText;
		RelativeLayout imgLayout;
		LinearLayout contentLayout;

	}
	
	public void setHolder(boolean isHolder){
		this.isHolder = isHolder;
	}
}
