/*
 * Shows maintenance order groups in a ListView. Each group row has an optional type title, a
 * nested ScrollListView of goods, and, when present, a nested list of install descriptions. Nested
 * adapters are created anew on every getView, and isInit is passed into each goods adapter. A
 * group with no goods hides the title, goods and install parts. setData must be called with a list
 * before the view asks for its count.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.MaintenanceOrderInstallDescription;
import cn.DorteMex.domain.MaintenceOrder;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.widget.ScrollListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MaintenceOrderGoodsInfoAdapter extends android.widget.BaseAdapter {
	/** 图片下载 */
	private GlideImageLoader imageLoader;
	/** 加载视图 */
	private LayoutInflater layoutInflater;
	/** 上下文 */
	private Context mContext;
	/** 保存商品数据的集合 */
	private List<MaintenceOrder> mList;
	// 创建小数点后2位的DecimalFormat
	private DecimalFormat decimalFormat;

	// 为true时商品图片显示默认图
	private boolean isInit = false;

	/**
	 * 构造
	 *
	 * @param context
	 */
	public MaintenceOrderGoodsInfoAdapter(Context context) {
		// With a null context, the inflater, loader and formatter all stay null.
		if (context == null) {
			return;
		}
		mContext = context;
		imageLoader = GlideImageLoader.createForContext(context);
		layoutInflater = LayoutInflater.from(mContext);
		// Formats with two decimals and at least one integer digit: 7 gives "7.00".
		decimalFormat = new DecimalFormat("######0.00");
	}

	/**
	 * 是否显示图片
	 *
	 * @param isInit
	 */
	public void setIsInt(boolean isInit) {
		// Read only when a group's goods adapter is created, so it affects groups bound after the
		// change.
		this.isInit = isInit;
	}

	/**
	 * 数据
	 *
	 * @param list
	 */
	public void setData(List<MaintenceOrder> list) {
		// A null argument keeps the previous list; the list is held by reference.
		if (list != null) {
			mList = list;
		}
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	/**
	 * Group viewholder
	 */
	public class ProductGroupViewHolder {
		public TextView titleText;
		public LinearLayout goodsLayoutVer;
		public LinearLayout spareLayout;//服务描述
		public LinearLayout wrapLayout;// 带头部的包裹
		public View installView;
		public ScrollListView goodsListView;
		public ScrollListView installListView;
	}

	/**
	 * item viewholder
	 */
	public class GoodsItemViewHolder {
		public View lineView;// 横向的线
		public View goodsItemView;// 当前条目的根布局
		public TextView titleText;
		public ImageView picImage;
		public ImageView giftImage;//赠品标签
        public TextView secondCountText;
		public TextView countText;
		public TextView priceText;
		public LinearLayout installLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 每一个group， 的view 及对应的holder 对象
		ProductGroupViewHolder groupViewHolder = null;
		View groupView = null;
		// New group views are inflated with a null parent; recycled ones reuse the holder stored
		// in their tag.
		if (convertView == null) {
			groupViewHolder = new ProductGroupViewHolder();

			groupView = layoutInflater.inflate(R.layout.maintentceorderinfoview_item, null);

			groupViewHolder.installView = groupView.findViewById(R.id.goods_install_view);
			groupViewHolder.goodsLayoutVer = (LinearLayout) groupView.findViewById(R.id.goods_layout_ver);
			groupViewHolder.wrapLayout = (LinearLayout) groupView.findViewById(R.id.Gosion_wrap);
			groupViewHolder.titleText = (TextView) groupView.findViewById(R.id.Gosion_title_text);
			groupViewHolder.goodsListView = (ScrollListView) groupView.findViewById(R.id.Gosion_Goods_CustomListView);
			groupViewHolder.installListView = (ScrollListView) groupView.findViewById(R.id.Gosion_install_CustomListView);
			groupView.setTag(groupViewHolder);
		} else {
			groupView = convertView;
			groupViewHolder = (ProductGroupViewHolder) groupView.getTag();
		}

		String title = mList.get(position).getType();
		// A type that is empty or the literal text "null" counts as having no title, and the
		// header wrapper is hidden.
		if (!TextUtils.isEmpty(title) && !TextUtils.equals("null", title)) {
			ConcatTextUtil.concatAndSet(title,"",groupViewHolder.titleText);
			groupViewHolder.wrapLayout.setVisibility(View.VISIBLE);
		} else {
			groupViewHolder.wrapLayout.setVisibility(View.GONE);
		}

		// 判断是否存在数据 存在 显示
		if (mList.get(position).getItemList() != null && !mList.get(position).getItemList().isEmpty()) {
			groupViewHolder.goodsListView.setVisibility(View.VISIBLE);
			groupViewHolder.goodsLayoutVer.setVisibility(View.VISIBLE);
			// Sets the header visibility again with the same title test, so in this branch it
			// depends only on the title.
			groupViewHolder.wrapLayout.setVisibility(!TextUtils.isEmpty(title) && !TextUtils.equals("null", title) ? View.VISIBLE : View.GONE);
			groupViewHolder.installView.setVisibility(View.VISIBLE);
			// 实例化数据
			MaintentceOrderGoodsAdapter adapter = new MaintentceOrderGoodsAdapter(mContext);
			adapter.setIsInitImg(isInit);
			adapter.setAddData(mList.get(position).getItemList());
			groupViewHolder.goodsListView.setAdapter(adapter);
			// 判断是否是 安装
			if (mList.get(position).getInstallDescriptionList() != null
					&& !mList.get(position).getInstallDescriptionList().isEmpty()) {
				groupViewHolder.installListView.setVisibility(View.VISIBLE);
				MaintentceOrderInstallAdapter installAdapter = new MaintentceOrderInstallAdapter(mContext);
				// The install adapter receives a new ArrayList copy of the group's descriptions.
				installAdapter.setAddData(new ArrayList<MaintenanceOrderInstallDescription>(mList.get(position).getInstallDescriptionList()));
				groupViewHolder.installListView.setAdapter(installAdapter);
			} else {
				groupViewHolder.installListView.setVisibility(View.GONE);
			}

		} else {
			// Every part is hidden, including the install list, so a recycled row cannot show a
			// previous group's content.
			groupViewHolder.goodsListView.setVisibility(View.GONE);
			groupViewHolder.goodsLayoutVer.setVisibility(View.GONE);
			groupViewHolder.wrapLayout.setVisibility(View.GONE);
			groupViewHolder.installView.setVisibility(View.GONE);
			groupViewHolder.installListView.setVisibility(View.GONE);

		}
		return groupView;
	}

	/**
	 * 商品项价格
	 */
	public void setPriceText(GoodsItemViewHolder goodsHolder, double price, boolean ture) {
		if (goodsHolder != null) {
			if (ture) {
				goodsHolder.priceText.setText(mContext.getString(cn.dortemex.kf.R.string.RMB) + " " + decimalFormat.format(price));
				goodsHolder.priceText.setPaintFlags(goodsHolder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				goodsHolder.priceText.setTextColor(Color.parseColor("#999999"));

			} else {
				goodsHolder.priceText.setText(mContext.getString(cn.dortemex.kf.R.string.RMB) + " " + decimalFormat.format(price));

				goodsHolder.priceText.setPaintFlags(goodsHolder.priceText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

				goodsHolder.priceText.setTextColor(Color.parseColor("#df3348"));
			}
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
