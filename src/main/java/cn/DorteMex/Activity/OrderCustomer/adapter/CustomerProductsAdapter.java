/*
 * Shows the items of an after-sales return as a RecyclerView list, each row with an image, name,
 * price, a selection toggle and a quantity stepper. setData fills the products list, and
 * setItemChecked and updateReduceEase change items in it, each then rebinding every row through
 * notifyDataSetChanged. A row tap does not flip selection itself but passes the inverted state to
 * the ProductSelectListener. Stepper taps go through increaseCount or decreaseCount, which write
 * the new count back into the item's reduceEase. getCheckedItems later collects the selected
 * entries from the same list.
 */
package cn.DorteMex.Activity.OrderCustomer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerProductsArray;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.view.textview.IconFontTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货商品展示
 */

public class CustomerProductsAdapter extends RecyclerView.Adapter<CustomerProductsAdapter.ProductViewHolder> {

	private Context context;
	/**
	 * Null until the first setData call, in which state getItemCount reports 0; rows change these
	 * same item objects.
	 */
	private List<CustomerProductsArray> products;

	private ProductSelectListener listener;

	/**
	 * Both fields are assigned only when context is non-null, so a null context also leaves the
	 * listener unset.
	 */
	public CustomerProductsAdapter(Context context, ProductSelectListener listener) {
		if (null != context) {
			this.context = context;
			this.listener = listener;
		}
	}

	@NonNull
	@Override
	public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.customer_item_yes_returnlnfo_, parent, false);
		return new ProductViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
		CustomerProductsArray product = products.get(position);
		/**商品名称**/
		holder.productName.setText(MyCenterUtil.emptyIfNull(product.getProductName()));
		/**商品图片**/
		String url = MyCenterUtil.emptyIfNull(product.getProductImage());
		// A blank image address shows the goods_lack placeholder; otherwise the URL is loaded with
		// pic_fail as the error image.
		if (MyCenterUtil.isBlankOrNull(url)) {
			StringUtils.setImageResource(context, R.drawable.goods_lack, holder.productImage);
		} else {
			GlideImageLoader.with(context).loadWithError(R.drawable.pic_fail, url, holder.productImage);
		}
		/**商品价格**/
		holder.priceText.setText(StringUtils.newBuilderString("\u00a5")
				.append(String.format("%.2f", product.getPayPrice())).toString());
		/**是否选中**/
		boolean check = product.isCheck();
		if (check) {
			holder.selectIcon.setTextColor(Color.parseColor("#5DB02C"));
			holder.selectIcon.setText(context.getResources().getString(R.string.address_list_select_action));
		} else {
			holder.selectIcon.setTextColor(Color.parseColor("#999999"));
			holder.selectIcon.setText(context.getResources().getString(R.string.address_list_select_no));
		}
		// The tap does not change the item; it passes the opposite of the bound check value to the
		// listener, and the row shows the new state only after the item is updated and rebound.
		holder.selectLayout.setOnClickListener(view -> onSelectClick(product, check, view));
		/**商品数量**/
		int reduceEase = product.getReduceEase();
		int canReturnNum = product.getCanReturnNum();
		// reduceEase is the chosen return quantity; at 1 the minus glyph is drawn light grey,
		// since 1 is the lowest count decreaseCount accepts.
		if (reduceEase == 1) {
			holder.reduceIcon.setTextColor(Color.parseColor("#D8D8D8"));
		} else {
			holder.reduceIcon.setTextColor(Color.parseColor("#666666"));
		}
		// The plus glyph greys out once the chosen count reaches canReturnNum, e.g. 3 of 3,
		// matching the limit in increaseCount.
		if (reduceEase >= canReturnNum) {
			holder.plusIcon.setTextColor(Color.parseColor("#D8D8D8"));
		} else {
			holder.plusIcon.setTextColor(Color.parseColor("#666666"));
		}

		// The handlers capture count and canReturnNum at bind time, so they act on a snapshot;
		// this stays correct because updateReduceEase rebinds all rows. E.g. reduceEase 2 with
		// plus tapped calls increaseCount(…, 2, 3), stores 3, and the rebind captures 3 for the
		// next tap.
		int count = reduceEase;
		holder.countText.setText(count + "");

		// Both each layout and the glyph inside it get listeners, so a tap on either steps the
		// count.
		holder.reduceLayout.setOnClickListener(view -> onReduceClick(holder, product, count, canReturnNum, view));
		holder.reduceIcon.setOnClickListener(view -> onMinusClick(holder, product, count, canReturnNum, view));
		holder.plusLayout.setOnClickListener(view -> onAddClick(holder, product, count, canReturnNum, view));
		holder.plusIcon.setOnClickListener(view -> onIncreaseClick(holder, product, count, canReturnNum, view));
	}

	/**
	 * 设置选中状态
	 */
	public void setItemChecked(String orderListId, boolean check) {
		// Sets the flag on the first item with this orderListId; with no match nothing changes,
		// but all rows still rebind.
		if (null != products && !products.isEmpty()) {
			for (int i = 0; i < getItemCount(); i++) {
				if (TextUtils.equals(products.get(i).getOrderListId(), orderListId)) {
					products.get(i).setCheck(check);
					break;
				}
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * 数量增加
	 */
	public void increaseCount(ProductViewHolder holder, String orderListId, int count, int canReturnNum) {
		// Count 2 with canReturnNum 3 becomes 3, shown at once and stored on the item; 3 of 3
		// shows the maximum toast instead.
		if (count < canReturnNum) {
			count++;
			holder.countText.setText(count + "");
			updateReduceEase(orderListId, count);
		} else {
			NotifyMsgHelper.o(context, "已达到最大可退数量");
		}
	}

	/**
	 * 数量减少
	 */
	public void decreaseCount(ProductViewHolder holder, String orderListId, int count, int canReturnNum) {
		// Steps down only while count is above 1 and not above canReturnNum: 3 becomes 2, while 1
		// shows the minimum toast and leaves the item unchanged.
		if (count <= canReturnNum && count > 1) {
			count--;
			holder.countText.setText(count + "");
			updateReduceEase(orderListId, count);
		} else {
			NotifyMsgHelper.o(context, "已达到最小可退数量");
		}
	}

	/**
	 * 更新商品数量
	 */
	public void updateReduceEase(String orderListId, int count) {
		// The rebind refreshes the stepper colours and the counts captured by the click handlers.
		if (null != products && !products.isEmpty()) {
			for (int i = 0; i < getItemCount(); i++) {
				if (TextUtils.equals(products.get(i).getOrderListId(), orderListId)) {
					products.get(i).setReduceEase(count);
					break;
				}
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public int getItemCount() {
		return products != null ? products.size() : 0;
	}

	/**
	 * 获取选中的商品列表
	 */
	public List<CustomerProductsArray> getCheckedItems() {
		// Returns a new list on each call, holding the checked items in display order; it is empty
		// when nothing is loaded or selected.
		List<CustomerProductsArray> items = new ArrayList<>();
		if (null != products && !products.isEmpty()) {
			int size = products.size();
			for (int i = 0; i < size; i++) {
				if (products.get(i).isCheck()) {
					items.add(products.get(i));
				}
			}
		}
		return items;
	}

	/**
	 * Appends to the items already held instead of replacing them and calls no notify method, so
	 * this call alone does not redraw the list; null input is ignored.
	 */
	public void setData(List<CustomerProductsArray> products) {
		if (null == products) {
			return;
		}
		if (null == this.products) {
			this.products = new ArrayList<>(0);
		}
		this.products.addAll(products);
	}

	/**
	 * Looks up the row's views once per inflated layout; the stepper glyphs use a different
	 * IconFontTextView class from the selection icon.
	 */
	public class ProductViewHolder extends BaseViewHolder {

		/**商品图片**/
		private ImageView productImage;
		/**商品名称**/
		private TextView productName;
		/**商品价格**/
		private TextView priceText;
		/**选中**/
		private IconFontTextView selectIcon;
		/**数量**/
		private TextView countText;
		/**降低数量图标**/
		private com.core.android.widget.iconfont.IconFontTextView reduceIcon;
		/**提升数量图标**/
		private com.core.android.widget.iconfont.IconFontTextView plusIcon;
		/**数量减少布局**/
		private RelativeLayout reduceLayout;
		/**数量增加布局**/
		private RelativeLayout plusLayout;
		/**选中布局**/
		private RelativeLayout selectLayout;

		public ProductViewHolder(View itemView) {
			super(itemView);
			productImage = itemView.findViewById(R.id.logistics_img);
			productName = itemView.findViewById(R.id.logistics_title);
			priceText = itemView.findViewById(R.id.logistics_price);
			selectIcon = itemView.findViewById(R.id.logistics_ico);
			selectLayout = itemView.findViewById(R.id.logistics_ico_layout);
			reduceIcon = itemView.findViewById(R.id.reduce_reduce);
			plusIcon = itemView.findViewById(R.id.reduce_plus);
			reduceLayout = itemView.findViewById(R.id.order_state_reduce);
			plusLayout = itemView.findViewById(R.id.order_state_increase);
			countText = itemView.findViewById(R.id.order_return_LimitCount);
		}

	}

	/**
	 * Receives the orderListId and the requested new check state when a row's selection area is
	 * tapped.
	 */
	public interface ProductSelectListener {

		/**
		 * 设置选中状态
		 */
		void setBindViewBackground(String orderListId, boolean check);
	}

	/**
	 * Each handler runs its action and then reports the tap to the Sensors Data click tracker; add
	 * and increase act the same, as do reduce and minus.
	 */
	@SensorsDataInstrumented
	private void onAddClick(ProductViewHolder holder, CustomerProductsArray product, int count, int canReturnNum, View view) {
		increaseCount(holder, product.getOrderListId(), count, canReturnNum);
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@SensorsDataInstrumented
	private void onMinusClick(ProductViewHolder holder, CustomerProductsArray product, int count, int canReturnNum, View view) {
		decreaseCount(holder, product.getOrderListId(), count, canReturnNum);
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@SensorsDataInstrumented
	private void onReduceClick(ProductViewHolder holder, CustomerProductsArray product, int count, int canReturnNum, View view) {
		decreaseCount(holder, product.getOrderListId(), count, canReturnNum);
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@SensorsDataInstrumented
	private void onSelectClick(CustomerProductsArray product, boolean check, View view) {
		if (null != listener) {
			listener.setBindViewBackground(product.getOrderListId(), !check);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@SensorsDataInstrumented
	private void onIncreaseClick(ProductViewHolder holder, CustomerProductsArray product, int count, int canReturnNum, View view) {
		increaseCount(holder, product.getOrderListId(), count, canReturnNum);
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

}
