/*
 * Binds SimpleOrderList entries to order rows: status text on a background color from the item,
 * order number, product image and name, item count and total. Each row also shows either a comment
 * button or a reply button, chosen by the item's shop-reply flag. Items are appended through
 * addList and dropped through clear, and getView reuses rows through a ViewHolder kept in the view
 * tag. The comment button opens EvaluateDetail; the reply button first calls the BackCallback,
 * then opens OrderInfomation. Both use a left-push transition and Sensors Data click tracking.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.Activity.OrderInfoCore.EvaluateDetail;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfomation;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.abtest.ABSceneCode;
import cn.DorteMex.abtest.ABTestCode;
import com.dortemex.ab.ABTuhuManager;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;

import common.util.text.builder.CommonUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MyDplOrderAdater extends BaseAdapter {
	private FragmentActivity context;
	private List<SimpleOrderList> list;
	/**
	 * Optional; when null, the reply button skips the callback and still opens the order screen.
	 */
	private BackCallback mIback;

	public interface BackCallback {
		 void onBack();
	}

	public MyDplOrderAdater(FragmentActivity context,
                            BackCallback mIback) {
		this.context = context;
		list = new ArrayList<>();
		this.mIback = mIback;
	}


	/**
	 * Appends to the current items and ignores a null argument. It does not call
	 * notifyDataSetChanged, so the list redraws only when something else triggers it.
	 */
	public void addList(List<SimpleOrderList> list) {
		if (list == null)
			return;
		if (this.list == null) {
			this.list = new ArrayList<>();
		}
		this.list.addAll(list);
	}

	/**
	 * Empties the items and redraws at once, leaving zero rows.
	 */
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
		// Ids are positions, so they do not follow an item across clear and addList.
		return position;
	}

	class ViewHolder {
		TextView statusText, numberText, detailsText,
				countText, priceText, commentButton,
                replyButton,specialCommentText;
		ImageView picImage;
		/**
		 * The status label's layout background, taken at inflate time before any color is applied;
		 * null when the layout gives none.
		 */
		Drawable.ConstantState statusBackground;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A new row is inflated and its views looked up once; a reused row gets them back from its
		// tag.
		if (convertView == null) {
			convertView = context.getLayoutInflater().inflate(
					R.layout.orderitem1, null);
			holder = new ViewHolder();
			holder.statusText = (TextView) convertView
					.findViewById(R.id.order_state);
			holder.numberText = (TextView) convertView
					.findViewById(R.id.order_number);
			holder.detailsText = (TextView) convertView
					.findViewById(R.id.order_details);
			holder.countText = (TextView) convertView
					.findViewById(R.id.order_count);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.order_price);
			holder.picImage = (ImageView) convertView
					.findViewById(R.id.order_pic);
			holder.commentButton = (TextView) convertView
					.findViewById(R.id.order_pl);
            holder.replyButton = (TextView) convertView
                    .findViewById(R.id.order_pl2);
            holder.specialCommentText = (TextView) convertView.findViewById(R.id.youtiaopl);
			holder.picImage.setScaleType(ScaleType.CENTER_CROP);
			// Kept as a ConstantState so each restore builds a new drawable instead of sharing one
			// instance among rows.
			holder.statusBackground = holder.statusText.getBackground() == null ? null
					: holder.statusText.getBackground().getConstantState();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.statusText.setText(list.get(position).getStatusName());
		try {
			// A null or literal "null" color restores the layout's own status background.
			if(null == list.get(position).getColor() || "null".equals(list.get(position).getColor())){
				holder.statusText.setBackground(holder.statusBackground == null ? null
						: holder.statusBackground.newDrawable());
			}else {
				// The color arrives without '#', so "FF0000" is parsed as "#FF0000". setAlpha(100)
				// out of 255 draws it at about 39% opacity. An unparseable string throws and falls
				// into the catch.
				holder.statusText.setBackgroundColor(Color.parseColor("#"+list.get(position).getColor()));
				holder.statusText.getBackground().setAlpha(100);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure in the color step, such as a malformed string, gives the status a fixed
			// fallback color at the same alpha.
			holder.statusText.setBackgroundColor(Color.parseColor("#333335"));
			holder.statusText.getBackground().setAlpha(100);
		}
		holder.numberText.setText(CommonUtils.newBuilder( "订单编号：")
				.append(list.get(position).getOrderNo()).toString());
		ImageLoader.getInstance(context).displayImage(R.drawable.default_small,list.get(position).getProductImg().trim(), holder.picImage);
		holder.detailsText.setText(list.get(position).getProductName());
		holder.countText.setText(CommonUtils.newBuilder( "共")
				.append(list.get(position).getSumNumber())
				.append("件").toString());
		holder.priceText.setText(CommonUtils.newBuilder( "¥")
				.append(list.get(position).getSumMoney()).toString());
        // A shop-reply flag of exactly "0" shows only the reply button. Any other value, null
        // included, shows the comment button and the special comment text. Both branches set all
        // three views because a reused row keeps the previous item's visibility.
        if(TextUtils.equals("0", list.get(position).getIsShopReply())){
            holder.commentButton.setVisibility(View.GONE);
            holder.replyButton.setVisibility(View.VISIBLE);
            holder.specialCommentText.setVisibility(View.GONE);
        }else {
            holder.replyButton.setVisibility(View.GONE);
            holder.commentButton.setVisibility(View.VISIBLE);
            holder.specialCommentText.setVisibility(View.VISIBLE);
        }

		// Listeners are replaced on every bind, so a reused row acts on the item now at this
		// position.
		holder.commentButton.setOnClickListener(new OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				Intent intent = new Intent(context,EvaluateDetail.class);
				intent.putExtra("isCommentMechanic",0);
				intent.putExtra("OrderId",list.get(position).getOrderId());
                intent.putExtra("orderstype","1");
				context.startActivity(intent);
                context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});


        holder.replyButton.setOnClickListener(new OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The callback runs before the new screen is started.
                if(mIback != null){
                    mIback.onBack();
                }
                Intent intent = null;
                if (ABTuhuManager.getInstance().isInGroupForScene(ABSceneCode.OrderDetailJava, ABTestCode.OrderDetailJava)){
                    // OrderDetailInfoActivity is not in the tree; the group opens the order detail screen in reach.
                    intent = new Intent(context, OrderInfomation.class);
                }else{
                    intent = new Intent(context, OrderInfomation.class);
                }

                // The order id key here is "OrderID", unlike the "OrderId" key passed to
                // EvaluateDetail above.
                intent.putExtra("OrderID", list.get(position).getOrderId());
                intent.putExtra("QPJ",true);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

		return convertView;
	}

}
