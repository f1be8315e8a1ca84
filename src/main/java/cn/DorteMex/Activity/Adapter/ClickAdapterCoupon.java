/*
 * Binds a list of YouHuiQuan items to rows of the action_click_courageitem_coupon layout and
 * styles each row by the adapter-wide type and by each item's promotion type, item type, amounts
 * and dates. getView caches views in a ViewHolder, fills texts, sizes and colors, and then calls
 * CounviewHolder. That method waits on a background thread and posts to the main-thread handler,
 * which measures the description's line count and decides whether the row gets a collapsed,
 * tappable description. The shared viewHolder field ties setDiscountTextSize to whichever row
 * getView is binding at that moment.
 */
package cn.DorteMex.Activity.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.YouHuiQuan;

import java.util.List;

public class ClickAdapterCoupon extends BaseAdapter {

	/**
	 * Row style selector read on every getView: 0 gives the colored style with validity dates, 1
	 * the grey style with the used date, and any other value the grey style with validity dates
	 * and the immed icon; call setType before notifyDataSetChanged.
	 */
	private int type = 0;
	private List<YouHuiQuan> list;// 数据源
	private Context mContext;
	/**
	 * Only read by getBooleanFing; nothing here assigns it, so it stays false.
	 */
	private boolean fing = false;
	private LayoutInflater inflater;
	private ListView listiew;
	/**
	 * Reassigned on every getView call; setDiscountTextSize reads this field, so it only affects
	 * the row being bound at the time.
	 */
	ViewHolder viewHolder = null;

	/**
	 * With a null mContext nothing is stored, so list stays null and getCount reports 0.
	 */
	public ClickAdapterCoupon(Context mContext, List<YouHuiQuan> items,
							  ListView listiew) {
		if (mContext != null) {
			this.listiew = listiew;
			this.mContext = mContext;
			this.list = items;
			inflater = LayoutInflater.from(mContext);
		}
	}

	/**
	 * Appends into the same list object passed to the constructor when one exists; it does not
	 * notify, so the caller must call notifyDataSetChanged afterwards.
	 */
	public void addList(List<YouHuiQuan> list) {
		if (list != null) {
			if (this.list == null) {
				this.list = list;
			} else {
				this.list.addAll(list);
			}
		}
	}

	/**
	 * Returns the backing list itself, not its size.
	 */
	public List<YouHuiQuan> getlistsize() {
		return this.list;
	}

	public void clear() {
		if (list != null) {
			list.clear();
			this.notifyDataSetChanged();
		}

	}

	public void setType(int types) {
		this.type = types;
	}

	public int getCount() {
		return this.list != null ? list.size() : 0;

	}

	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}


	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup arg2) {

			// Inflate and look up child views only for a new row; recycled rows reuse the holder
			// stored in the tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.action_click_courageitem_coupon, null);
				viewHolder.background = (ImageView) convertView
						.findViewById(R.id.top_counpon_T);
				
				viewHolder.description = (TextView) convertView
						.findViewById(R.id.Description);
				viewHolder.topLayout1 = (LinearLayout) convertView
						.findViewById(R.id.top_1);
				viewHolder.topLayout2 = (LinearLayout) convertView
						.findViewById(R.id.top_2);
				viewHolder.leftIcon = (ImageView) convertView
						.findViewById(R.id.left_d_1);

				viewHolder.discountText = (TextView) convertView
						.findViewById(R.id.MinMoney_Discount);
				viewHolder.title = (TextView) convertView
						.findViewById(R.id.Title);
				viewHolder.minMoney = (TextView) convertView
						.findViewById(R.id.MinMoney);
				viewHolder.timeText = (TextView) convertView
						.findViewById(R.id.star_End_Time);

				viewHolder.container = (RelativeLayout) convertView
						.findViewById(R.id.coun_z);
				viewHolder.toggleIcon = (ImageView) convertView
						.findViewById(R.id.coun_counpon);
				viewHolder.immediateIcon = (ImageView) convertView
						.findViewById(R.id.immed);
				viewHolder.clickText = (TextView) convertView
						.findViewById(R.id.click_tv);
				viewHolder.couponType = (TextView) convertView
						.findViewById(R.id.tvCouponType);

				
				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Records which position this row shows, so the delayed line-count check can tell
			// whether the row was recycled meanwhile.
			viewHolder.description.setTag(position);
			
			final YouHuiQuan youhuiQuan = list.get(position);
			// Reset first because a recycled row may still show the icon from an earlier item;
			// only a non-zero minimum turns it back on.
			viewHolder.leftIcon.setVisibility(View.GONE);
			int moneyData = 0; // 最低消费
			// The value is truncated to an int, so "49.9" becomes 49; any parse failure leaves 0
			// and hides the minimum section.
			try {
				moneyData = (int) Double.parseDouble(youhuiQuan.getMinMoney());
			} catch (Exception e) {
				
			}

			if (moneyData == 0) {
				viewHolder.topLayout1.setVisibility(View.GONE);
				viewHolder.minMoney.setVisibility(View.GONE);
			} else {
				viewHolder.topLayout1.setVisibility(View.VISIBLE);
				viewHolder.minMoney.setVisibility(View.VISIBLE);
				viewHolder.leftIcon.setVisibility(View.VISIBLE);
				viewHolder.minMoney.setText(youhuiQuan.getShowTitle());
			}
			
			int discount = youhuiQuan.getDiscount();

			// 优惠券 0 满减 1 后返 2 实付
			String promotionType = youhuiQuan.getPromotionType();
			// Default discount text and size; the promotion-type branches and the item-type checks
			// below may overwrite both.
			viewHolder.discountText.setText(mContext.getString(R.string.RMB) + discount);
			setDiscountTextSize(discount+"");
			
			if (promotionType.equals("0")) {
				viewHolder.couponType.setVisibility(View.VISIBLE);
				viewHolder.couponType.setText("\u6ee1\u51cf\u5238");
				viewHolder.discountText.setText(mContext.getString(R.string.RMB) + discount);
				setDiscountTextSize(discount+"");
			} else if (promotionType.equals("1")
					|| promotionType.equals("2")) {

				String couponTag = promotionType.equals("1") ? "\u540e\u8fd4\u5238"
						: (promotionType.equals("2") ? "\u5b9e\u4ed8\u5238" : "");
				String couponTag2 = promotionType.equals("1") ? "\u7528\u540e\u8fd4\u5238"
						: (promotionType.equals("2") ? "\u514d\u8d39\u5238" : "");

				// Item types 3 and 15 show the amount even when discount is 0, since their fixed
				// amounts are written just below.
				if (discount != 0 || youhuiQuan.getType() == 3  || youhuiQuan.getType() ==15 ) {

					viewHolder.couponType.setVisibility(View.VISIBLE);
					viewHolder.couponType.setText(couponTag);
					viewHolder.discountText.setText(mContext.getString(R.string.RMB) + discount);
					setDiscountTextSize(discount+"");

				} else {

					viewHolder.couponType.setVisibility(View.GONE);

					// With no amount to show, the alternate label replaces the amount at a smaller
					// fixed size of 20.
					viewHolder.discountText.setText(couponTag2);

					viewHolder.discountText.setTextSize(20);
				}

			} else { // 默认
				viewHolder.couponType.setVisibility(View.GONE);
			}

			
			// Checked after the promotion branches, so these fixed texts win; type 99 is skipped
			// for promotion types 1 and 2 so their labels stay.
			if (youhuiQuan.getType() == 3) {
				viewHolder.discountText
						.setText(mContext.getString(R.string.RMB) + "0.05");
				viewHolder.discountText.setTextSize(25);
			} else if (youhuiQuan.getType() == 99
					&& !promotionType.equals("1")
					&& !promotionType.equals("2")) {
				viewHolder.discountText.setText("\u514d");
				viewHolder.topLayout1.setVisibility(View.GONE);
				viewHolder.discountText.setTextSize(20);
			} else if (youhuiQuan.getType() == 15) {
				viewHolder.discountText
						.setText(mContext.getString(R.string.RMB) + "0.01");
				viewHolder.discountText.setTextSize(25);
			}

			viewHolder.background.setVisibility(View.VISIBLE);

			// Hidden by default and shown only when a date text is filled in below, so recycled
			// rows never keep a stale date line.
			viewHolder.topLayout2.setVisibility(View.GONE);

			if (type == 0) {
				viewHolder.clickText.setVisibility(View.VISIBLE);
				viewHolder.discountText.setTextColor(Color
						.parseColor("#F57C33"));
				viewHolder.couponType.setTextColor(Color
						.parseColor("#F57C33"));
				viewHolder.background
						.setBackgroundResource(R.drawable.cunpon_orange);

				// The literal text "null" is treated as a missing start date.
				if (!list.get(position).getStartTime().equals("null")) {
					viewHolder.timeText.setText("\u6709\u6548\u671f "
							+ list.get(position).getStartTime() + "\u81f3"
							+ list.get(position).getEndTime());
					viewHolder.topLayout2.setVisibility(View.VISIBLE);
				} else {
					viewHolder.topLayout2.setVisibility(View.GONE);
				}

				if (list.get(position).isCouponsState()) {
					viewHolder.immediateIcon.setVisibility(View.VISIBLE);
					viewHolder.immediateIcon
							.setBackgroundResource(R.drawable.immediate);
				} else {
					viewHolder.immediateIcon.setVisibility(View.GONE);
				}
			} else {
				viewHolder.clickText.setVisibility(View.GONE);
				viewHolder.discountText.setTextColor(Color
						.parseColor("#999999"));
				viewHolder.couponType.setTextColor(Color
						.parseColor("#999999"));
				viewHolder.background
						.setBackgroundResource(R.drawable.cunpon_orange_grage);
				// Type 1 shows the used date, and again "null" text (after trimming) means no
				// date.
				if (type == 1) {
					viewHolder.immediateIcon.setVisibility(View.GONE);
					if (!list.get(position).getUsedTime().trim().equals("null")) {
						viewHolder.timeText
								.setText("\u4f7f\u7528\u65e5\u671f " + youhuiQuan.getUsedTime());
						viewHolder.topLayout2.setVisibility(View.VISIBLE);
					}else{
						viewHolder.topLayout2.setVisibility(View.GONE);
					}
				} else {
					if (!list.get(position).getStartTime().equals("null")) {
						viewHolder.timeText.setText("\u6709\u6548\u671f "
								+ list.get(position).getStartTime() + "\u81f3"
								+ list.get(position).getEndTime());
						viewHolder.topLayout2.setVisibility(View.VISIBLE);
					}else{
						viewHolder.topLayout2.setVisibility(View.GONE);
					}
					viewHolder.immediateIcon.setVisibility(View.VISIBLE);
					viewHolder.immediateIcon
							.setBackgroundResource(R.drawable.immed);
				}

			}


			// The title shows only when the promotion name is non-empty and not the text "null".
			viewHolder.title.setVisibility(View.GONE);
			if (!list.get(position).getPromtionName().equals("null") && list.get(position).getPromtionName().length() > 0) {
				viewHolder.title.setText(""
						+ list.get(position).getPromtionName());
				viewHolder.title.setVisibility(View.VISIBLE);
			} else {
				viewHolder.title.setVisibility(View.GONE);
			}


			// 适配 优惠券活动说明

			viewHolder.description.setText(""
					+ list.get(position).getDescription());

			// A fresh listener per bind, so each rebind resets the toggle to its starting state.
			viewHolder.container.setOnClickListener(new ExpandClickListener(
					viewHolder));

			// Must run after the description text is set, because the later check reads its line
			// count.
			CounviewHolder(viewHolder, position);

		return convertView;
	}

	/**
	 * Shrinks long amounts: "12345678" has 8 characters and gets size 14, while "500" gets 25.
	 */
	private void setDiscountTextSize(String discount)
	{
		if(discount!=null && discount.length() >=8)
		{
			viewHolder.discountText.setTextSize(14);

		}
		else
		{
			viewHolder.discountText.setTextSize(25);

		}
	}


	class ViewHolder {
		TextView description;
		ImageView background;
		LinearLayout topLayout1;
		LinearLayout topLayout2;
		RelativeLayout container;
		ImageView toggleIcon;
		ImageView leftIcon;
		ImageView immediateIcon;

		TextView discountText;
		TextView title;
		TextView minMoney;
		TextView timeText;
		TextView clickText;
		TextView couponType;
	}

	class ExpandClickListener implements View.OnClickListener {

		ViewHolder holder = null;

		boolean expanded = true;

		public ExpandClickListener(ViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onClick(View v) {
			// expanded starts true, so the first tap shows up to 100 lines with the coupon_s icon
			// and the second collapses back to 2 lines.
			if (expanded) {
				holder.description.setMaxLines(100);
				holder.toggleIcon.setBackgroundResource(R.drawable.coupon_s);
			} else {

				holder.description.setMaxLines(2);
				holder.toggleIcon.setBackgroundResource(R.drawable.coupon_z);
			}
			expanded = !expanded;
		}
	}

	/**
	 * Sleeps 100 ms on a background thread to give the description time to be laid out, then hands
	 * the holder and position to the handler on its thread; an interruption silently drops the
	 * check.
	 */
	public void CounviewHolder(final ViewHolder holder, final int position) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(100);
					Message message = handler.obtainMessage();
					message.arg1 = position;
					message.obj = holder;
					message.what = EMEM;
					handler.sendMessage(message);
				} catch (Exception e) {
					
				}
			}
		}).start();
	}

	// 检查说明文字行数的消息类型
	private final int EMEM = 0;

	/**
	 * Created without a Looper argument, so it runs on the thread that built the adapter, normally
	 * the UI thread, where touching views is allowed.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case EMEM:
				ViewHolder holder = (ViewHolder) msg.obj;

				// Skips stale messages: if the holder was bound to 4 and then rebound to 12, a
				// message with arg1 4 no longer matches tag 12 and is ignored.
				if (holder.description.getTag().equals(msg.arg1)) {

					// Three or more lines collapse to 2 and show the toggle container; shorter
					// text is shown in full and the toggle is hidden.
					if (holder.description.getLineCount() >= 3) {

						holder.description.setMaxLines(2);
						holder.toggleIcon.setBackgroundResource(R.drawable.coupon_z);
						holder.container.setVisibility(View.VISIBLE);
					} else {

						holder.description.setMaxLines(100);
						holder.container.setVisibility(View.GONE);
					}
				}
				break;

			default:
				break;
			}
		}
	};

	public boolean getBooleanFing() {
		return fing;
	}

}
