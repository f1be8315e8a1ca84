/*
 * Lists orders, one row per OrderList, showing a status label, order number, product image,
 * product name, item count and total price. addList appends batches of orders to the held list,
 * clear empties it, and getView binds each row through a recycled OrderHolder. Product images go
 * through an ImageLoader fetched once in the constructor, with default_small passed along with
 * each image address.
 */
package cn.DorteMex.Activity.Adapter;

import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.OrderList;
import cn.DorteMex.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OrderAdater extends BaseAdapter {
	private FragmentActivity context;
	private List<OrderList> list;
	private ImageLoader imgLoader;

	public OrderAdater(FragmentActivity context) {
		this.context = context;
		list = new ArrayList<OrderList>();
		imgLoader = ImageLoader.getInstance(context);
	}

	/**
	 * Appends rather than replaces, so repeated calls build a longer list; two batches of 10 give
	 * 20 rows. Unlike clear, it does not call notifyDataSetChanged.
	 */
	public void addList(List<OrderList> list) {
		if (list != null) {
			if (this.list == null) {
				this.list = new ArrayList<OrderList>();
			}
			this.list.addAll(list);
		}
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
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
		OrderHolder holder = null;
		if (convertView == null) {
			convertView = context.getLayoutInflater().inflate(
					R.layout.orderitem, null);
			holder = new OrderHolder();

			holder.stateText = (TextView) convertView
					.findViewById(R.id.order_state);
			holder.numberText = (TextView) convertView
					.findViewById(R.id.order_number);
			holder.detailsText = (TextView) convertView
					.findViewById(R.id.order_details);
			holder.countText = (TextView) convertView
					.findViewById(R.id.order_count);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.order_price);
			holder.productImage = (ImageView) convertView
					.findViewById(R.id.order_pic);

			// The scale type is set only when the row is inflated. Reused rows keep it because
			// nothing else here changes it.
			holder.productImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

			convertView.setTag(holder);
		} else {
			holder = (OrderHolder) convertView.getTag();
		}
		// Status codes "0" to "7" each set a label and a background. Any other status clears
		// both, so a reused row does not keep the state it showed before.
		if ("0".equals(list.get(position).getStatus())) {
			holder.stateText.setText("已下单");
			holder.stateText.setBackgroundResource(R.drawable.xiadan);
		} else if ("1".equals(list.get(position).getStatus())) {
			holder.stateText.setText("已预约");
			holder.stateText.setBackgroundResource(R.drawable.yuyue);
		} else if ("2".equals(list.get(position).getStatus())) {
			holder.stateText.setText("已配送");
			holder.stateText.setBackgroundResource(R.drawable.peisong);
		} else if ("3".equals(list.get(position).getStatus())) {
			holder.stateText.setText("已安装");
			holder.stateText.setBackgroundResource(R.drawable.zhuang);
		} else if ("4".equals(list.get(position).getStatus())) {
			holder.stateText.setText("已付款");
			holder.stateText.setBackgroundResource(R.drawable.payed);
		} else if ("5".equals(list.get(position).getStatus())) {
			holder.stateText.setText("处理中");
			holder.stateText.setBackgroundResource(R.drawable.chuli);
		} else if ("6".equals(list.get(position).getStatus())) {
			holder.stateText.setText("已完成");
			holder.stateText.setBackgroundResource(R.drawable.doned);
		} else if ("7".equals(list.get(position).getStatus())) {
			holder.stateText.setText("已取消");
			holder.stateText.setBackgroundResource(R.drawable.cancel_bg);
		} else {
			holder.stateText.setText("");
			holder.stateText.setBackgroundResource(0);
		}

		// The fixed Chinese prefixes label the fields: the order number here, 共N件 for N items in
		// total (3 gives 共3件), and ¥ before the total money.
		holder.numberText.setText("订单编号：" + list.get(position).getOrderNo());

		// The image value is converted with toString and trimmed before loading, so surrounding
		// spaces never reach the loader.
		imgLoader.displayImage(R.drawable.default_small, list
						.get(position).getProductImg().toString()
						.trim(), holder.productImage);

		holder.detailsText.setText(list.get(position).getProductName());
		holder.countText.setText("共" + list.get(position).getSumNumber() + "件");
		holder.priceText.setText("¥" + list.get(position).getSumMoney());

		return convertView;
	}

	/**
	 * Holds a row's views so reused rows skip findViewById. One holder is created for each
	 * inflated row and stored as that row's tag.
	 */
	class OrderHolder {

		TextView numberText;
		TextView stateText;
		TextView detailsText;
		TextView countText;
		TextView priceText;
		ImageView productImage;

	}
}
