/*
 * Shows each CarItemGoods as a grid cell with a square image half the screen wide, above the name,
 * price, sold count and comment count. The adapter can start with an empty list or wrap one the
 * caller supplies, and setList swaps it later. getCount, getItem and getView read whichever list
 * is current. Cells are reused through a GoodsGbViewHolder kept in the view tag, so only a cell's
 * first bind inflates it and looks up its children.
 */
package cn.DorteMex.Activity.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.category.bean.CarItemGoods;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsGbAdapter extends BaseAdapter {

	private Context mContext;
	private ImageLoader mGlide;
	private List<CarItemGoods> list;
	public GoodsGbAdapter(Context mContext) {
		this.mContext = mContext;
		mGlide=ImageLoader.with(mContext);
		list=new ArrayList<CarItemGoods>();
	}
	/**
	 * This constructor keeps the caller's list without copying, so a null list makes getCount
	 * throw, and later edits to that list appear once the adapter is told its data changed.
	 */
	public GoodsGbAdapter(Context mContext,List<CarItemGoods> list) {
		this.mContext = mContext;
		mGlide=ImageLoader.with(mContext);
		this.list=list;
	}

	public List<CarItemGoods> getList() {
		return list;
	}

	public void setList(List<CarItemGoods> list) {
		this.list = list;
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
		GoodsGbViewHolder holder = null;
		if (convertView == null) {
			holder = new GoodsGbViewHolder();
			// Passing parent with attachToRoot false lets the grid item's root keep its XML layout
			// parameters without being attached yet.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.search_goods_grid_item, parent, false);
			holder.goodsImage = (ImageView) convertView
					.findViewById(R.id.iv_goods);
			holder.goodsName = (TextView) convertView
					.findViewById(R.id.goods_name);
			holder.goodsPrice = (TextView) convertView
					.findViewById(R.id.goods_price);
			holder.moneyKind = (TextView) convertView
				.findViewById(R.id.money_kind);
			holder.buyNum = (TextView) convertView
					.findViewById(R.id.goods_buy_num);
			holder.commentNum = (TextView) convertView
					.findViewById(R.id.goods_comment_num);
			convertView.setTag(holder);
		} else
			holder = (GoodsGbViewHolder) convertView.getTag();
		CarItemGoods goodsItem = list.get(position);
		if (goodsItem != null) {
			mGlide.load(R.drawable.pic_fail,
					goodsItem.getImageUrl()
					,holder.goodsImage);
			WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);   
	        // The default display's width in pixels is read again on every bind.
	        int width = wm.getDefaultDisplay().getWidth();  
			//  把图片宽高设为屏幕的一半
			ViewGroup.LayoutParams layoutParams = holder.goodsImage.getLayoutParams();
			// Integer division sets both sides, for example a width of 1080 gives a 540 by 540
			// image and 1081 also gives 540.
			layoutParams.width = width/2;
			layoutParams.height =width/2;
			
			// Setting the params back applies the new size to the ImageView.
			holder.goodsImage.setLayoutParams(layoutParams);
			
			holder.goodsName.setText(goodsItem.getName());
			holder.moneyKind.setText("¥");
			// Prefixing an empty string makes the price a String, so setText receives text
			// whatever type getPrice returns.
			holder.goodsPrice.setText("" +goodsItem.getPrice());
			// Counts become fixed labels, for example buyNum 7 gives 已售7件.
			holder.buyNum.setText("已售" + goodsItem.getBuyNum() + "件");
			holder.commentNum
					.setText(goodsItem.getCommentNum() + "人评论");
		}
		return convertView;
	}

	public class GoodsGbViewHolder {
		private ImageView goodsImage;
		private TextView goodsName;
		private TextView goodsPrice;
		private TextView moneyKind;
		private TextView buyNum;
		private TextView commentNum;
		private FlowLayout tagLayout;

	}
}
