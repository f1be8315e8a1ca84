/*
 * Shows the products of an order whose commentId is above zero, each with its name and image, and
 * hides rows for the other products. addItems sets Items by reference; until it does, the list is
 * empty. getView recycles rows through ProductHolder and loads images with an ImageLoader created
 * in the constructor.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoItems;
import cn.DorteMex.util.ImageLoader;

import java.util.List;

public class ProduteSaiOrderAdater extends BaseAdapter {
	private List<OrderInfoItems> Items;
	private Context context;
	private ImageLoader imageLoader;

	public ProduteSaiOrderAdater(Context context) {
		if (null != context) {
			this.context = context;
			imageLoader = ImageLoader.createInstance(this.context);
		}
	}

	public void addItems(List<OrderInfoItems> items) {
		if (null != items) {
			Items = items;
		}
	}

	@Override
	public int getCount() {
		// Items is null until addItems receives a list, so 0 rows are reported before then.
		return (Items != null) ? Items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return Items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ProductHolder holder;
		if (convertView == null) {
			// Inflating with the parent and false applies the parent's layout params without
			// attaching the row; ListView attaches it itself.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.produteinfo, parent, false);
			holder = new ProductHolder();

			holder.titleText = (TextView) convertView
					.findViewById(R.id.order_title);
			holder.productImage = (ImageView) convertView
					.findViewById(R.id.produte_info_pic);

			holder.layoutRelative = (RelativeLayout) convertView
					.findViewById(R.id.layout_re);
			holder.layoutLinear = (LinearLayout) convertView
					.findViewById(R.id.order_produteinfo_layout);

			convertView.setTag(holder);
		} else {
			holder = (ProductHolder) convertView.getTag();
		}
		// A commentId of 0 or below hides both layouts, leaving the row with no visible content.
		// Visibility is set in both branches so a reused row never keeps the other state.
		if (Items.get(position).getCommentId() > 0) {

			holder.titleText.setText("" + Items.get(position).getProductName());

			imageLoader.loadImage(Items.get(position).getProductImage(),
					holder.productImage);
			holder.layoutRelative.setVisibility(View.VISIBLE);
			holder.layoutLinear.setVisibility(View.VISIBLE);

		} else {
			holder.layoutRelative.setVisibility(View.GONE);
			holder.layoutLinear.setVisibility(View.GONE);
		}

		return convertView;
	}

	class ProductHolder {
		TextView titleText;
		ImageView productImage;
		RelativeLayout layoutRelative;
		LinearLayout layoutLinear;
	}
}
