/*
 * Fills a list or grid with product rows showing an image, name, purchase count and price, and
 * passes buy and cart button taps to a caller-supplied listener along with the row position. Data
 * builds up through addItemData and is emptied by clear. getView reuses inflated rows through a
 * ProductViewHolder stored in the view tag. setLayoutId must be called before rows are drawn,
 * because getView inflates that id and uses it to decide the image width.
 */
package cn.DorteMex.Activity.AutomotiveProducts.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.AutomotProduct;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class AutomotiveProductsAdapter extends BaseAdapter {

	private Context context;
	private List<AutomotProduct> list;
	private FinalBitmap bitmapLoader;
	private LayoutInflater inflater;
	private OnProductButtonClickListener callback;
	class ProductViewHolder {
		ImageView image;
		TextView name;
		TextView price;
		TextView num;
		Button buyButton;
		Button cartButton;
	}

	public AutomotiveProductsAdapter(Context context) {
		this.context = context;
		// The list starts empty, so getCount returns zero before any data arrives.
		list = new ArrayList<AutomotProduct>();
		bitmapLoader = FinalBitmap.create(context);
		// FinalBitmap shows this drawable while an image is still loading.
		bitmapLoader.configLoadingImage(R.drawable.default_small);
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 给list添加数据
	 * 
	 * @param dataList
	 */
	public void addItemData(List<AutomotProduct> dataList) {
		if (dataList != null) {
			if (list == null) {
				list = new ArrayList<AutomotProduct>();
			}
			// Appends rather than replaces, so successive pages stack up; this method does not
			// call notifyDataSetChanged, so the caller must.
			list.addAll(dataList);
		}
	}

	/**
	 * Zero until setLayoutId runs; getView inflates whatever id is stored here.
	 */
	private int layoutId;

	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}

	public void setCallback(OnProductButtonClickListener callback) {
		this.callback = callback;
	}

	/**
	 * 获取大小
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * 获取列表项
	 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * 获取当前ItemId
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 清空数据,并刷新页面
	 **/
	public void clear() {
		list.clear();
		// Unlike addItemData, clearing refreshes the view itself.
		notifyDataSetChanged();
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProductViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new ProductViewHolder();
			convertView = inflater.inflate(layoutId, null);

			viewHolder.image = (ImageView) convertView.findViewById(R.id.car_produce_image);
			viewHolder.name = (TextView) convertView.findViewById(R.id.car_produce_name);
			viewHolder.price = (TextView) convertView.findViewById(R.id.car_produce_price);
			viewHolder.num = (TextView) convertView.findViewById(R.id.car_produce_num);
			viewHolder.buyButton = (Button) convertView.findViewById(R.id.car_produce_btn_ok);
			viewHolder.cartButton = (Button) convertView.findViewById(R.id.car_produce_btn_gouwuche);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ProductViewHolder) convertView.getTag();
		}

		// Height is always half the screen width; width is halved only for the one-column grid
		// layout. With a 1080 px screen, car_products_gridview_item_one gives 540x540 and any
		// other layout gives 1080x540.
		int screenWidth = ScreenUtil.screenWidth;
		if (layoutId == R.layout.car_products_gridview_item_one) {
			screenWidth /= 2;
		}

		AutomotProduct automotiveProduct = list.get(position);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, ScreenUtil.screenWidth / 2);
		viewHolder.image.setLayoutParams(layoutParams);

		bitmapLoader.display(viewHolder.image, automotiveProduct.getImage());

		viewHolder.name.setText(automotiveProduct.getName());
		// The count is compared as a string; "0" uses INVISIBLE rather than GONE, so the row keeps
		// its space and stays aligned with its neighbours.
		if (automotiveProduct.getNum().equals("0")) {
			viewHolder.num.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.num.setVisibility(View.VISIBLE);
			// For example, "12" becomes "12人购买".
			viewHolder.num.setText(automotiveProduct.getNum() + "人购买");
		}

		viewHolder.price.setText(automotiveProduct.getPrice() + "元");
		// Listeners are replaced on every bind, so a recycled row reports its current position,
		// not the one it was first created for.
		viewHolder.buyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AutomotiveProductsAdapter.this.callback.onBuyClick(position);
			}
		});

		// Visibility is set to VISIBLE on each bind, so a reused row always shows the cart button.
		viewHolder.cartButton.setVisibility(View.VISIBLE);
		viewHolder.cartButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AutomotiveProductsAdapter.this.callback.onCartClick(position);
			}
		});

		return convertView;
	}

	public interface OnProductButtonClickListener {
		void onBuyClick(int position);
		void onCartClick(int position);
	}

}
