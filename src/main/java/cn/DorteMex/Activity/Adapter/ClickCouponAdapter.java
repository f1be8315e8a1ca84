/*
 * Binds a list of CouponBean rows into recycled coupon cards for a list view. getView reuses a
 * CouponViewHolder kept in each row's tag, then fills in the amount text, the coupon-type badge,
 * the validity text, the status stamp and the description blocks from the bean. Two adapter-wide
 * settings shape every row and take effect on the next bind. type picks between an orange
 * clickable style for 0 and gray styles for 1 and other values. isMD switches between a combined
 * description panel and the older layout with a separate rule-description panel. Expand and
 * collapse flags live on each CouponBean, so a recycled row is redrawn in the state the user left
 * it.
 */
package cn.DorteMex.Activity.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.AutomotiveProducts.View.MyImageSpan;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import config.AppConfigHolder;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;

public class ClickCouponAdapter extends BaseAdapter {
	private Context mContext;
	private List<CouponBean> list;

	private LayoutInflater inflater;
	/**
	 * Gray dot drawable placed over the "dot:" markers and the "·" characters in descriptions; its
	 * bounds are set once in the constructor so every span built from it shares the drawable's
	 * natural size.
	 */
	private Drawable mDot;
	private final int EMEM = 0;
	/**
	 * Row style selector: 0 gives the clickable orange card, 1 the used style with a usage date,
	 * and any other value the gray style with start and end times.
	 */
	private int type = 0;

	/**
	 * When true, every row uses the MD layout: gray styling, the tvMd label, and the extended
	 * description shown together with the description.
	 */
	private boolean isMD = false;

	/**
	 * The list starts empty, so getCount returns 0 until addList supplies rows.
	 */
	public ClickCouponAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
		list = new ArrayList<>();
		mDot = ContextCompat.getDrawable(context, R.drawable.gray_dot);
		if (mDot != null) {
			// A drawable with unset bounds has zero size, so the intrinsic size is applied here
			// before any span uses it.
			mDot.setBounds(0, 0, mDot.getIntrinsicWidth(), mDot.getIntrinsicHeight());
		}
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder;

		// A null convertView means a new row: inflate it and cache every view lookup in a holder
		// stored as the tag; recycled rows take the holder back from the tag.
		if (convertView == null) {
			holder = new CouponViewHolder();
			convertView = inflater.inflate(cn.DorteMex.android.R.layout.item_coupon_layout, null);

			holder.layoutCouponBg = convertView.findViewById(R.id.layout_coupon_bg);
			holder.tvDescription = convertView.findViewById(R.id.tv_description);
			holder.layoutLimitTime = convertView.findViewById(R.id.layout_limit_time);
			holder.icRmb = convertView.findViewById(R.id.ic_rmb);
			holder.tvDiscount = convertView.findViewById(R.id.tv_discount);
			holder.tvTitle = convertView.findViewById(R.id.tv_title);
			holder.tvLimitMoney = convertView.findViewById(R.id.tv_limit_money);
			holder.tvStartEndTime = convertView.findViewById(R.id.tv_start_end_time);
			holder.layoutMoreDescription = convertView.findViewById(R.id.layout_more_description);
			holder.imgMoreDescription = convertView.findViewById(R.id.img_more_description);
			holder.imgStatus = convertView.findViewById(R.id.immed);
			holder.shadow = convertView.findViewById(R.id.shadow);
			holder.layoutClick = convertView.findViewById(cn.DorteMex.android.R.id.tv_click);

			holder.tvCouponType = convertView.findViewById(R.id.tv_coupon_type);
			holder.tvMd = convertView.findViewById(cn.DorteMex.android.R.id.tv_md);
			holder.tvBottomDetail = convertView.findViewById(R.id.tv_bottom_detail);
			holder.rlClickBottomDetail = convertView.findViewById(R.id.rl_click_bottom_detail);
			holder.imgClickBottomDetail = convertView.findViewById(R.id.img_click_bottom_detail);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}

		holder.tvDescription.setTag(position);

		final CouponBean coupon = list.get(position);

		// 최소 소모 비용: MD 모드이거나 값이 없으면 이 항목을 표시하지 않습니다.
		if (isMD || coupon.getLeastCoast() <= 0) {
			holder.tvLimitMoney.setVisibility(View.GONE);
		} else {

			holder.tvLimitMoney.setVisibility(View.VISIBLE);
			holder.tvLimitMoney.setText(coupon.getShowTitle());
		}

		// The amount is set here only as a default: the promotion-type, type, ruleId and
		// server-text blocks below may each overwrite it in that order, so the last matching block
		// wins.
		Double discount = coupon.getDiscount();
		holder.tvDiscount.setText(StringUtil.formatNumber(discount) + "");
		// discount + "" uses Java's Double text, so 5.0 becomes "5.0" (length 3, size 34) and 10.0
		// becomes "10.0" (length 4, size 25), whatever the formatted text shows.
		setDiscountNumTextSize(holder, discount + "");
		holder.icRmb.setVisibility(View.VISIBLE);

		// promotionType must be non-null because equals is called on it; "0" to "3" each set a
		// badge, and any other value hides the badge.
		String promotionType = coupon.getPromotionType();
		if (promotionType.equals("0")) { // Reductions
			holder.tvCouponType.setVisibility(View.VISIBLE);
			holder.tvCouponType.setText("满减券");
			holder.tvDiscount.setText(StringUtil.formatNumber(discount) + "");
			setDiscountNumTextSize(holder, discount + "");
		} else if (promotionType.equals("1") || promotionType.equals("2")) { // Rebate after use / paid amount coupon
			String mark = promotionType.equals("1") ? "后返券" : (promotionType.equals("2") ? "实付券" : "");
			String zeroDiscountText = promotionType.equals("1") ? "用后返券" : (promotionType.equals("2") ? "免费券" : "");
			holder.tvCouponType.setVisibility(View.VISIBLE);
			holder.tvCouponType.setText(mark);
			// Unboxes the Double; a zero amount for types "1" and "2" shows a word instead of a
			// number and hides the currency mark.
			if (discount == 0) {
				holder.tvDiscount.setText(zeroDiscountText);
				holder.tvDiscount.setTextSize(20);
				holder.icRmb.setVisibility(View.GONE);
			} else {
				holder.tvDiscount.setText(StringUtil.formatNumber(discount) + "");
				setDiscountNumTextSize(holder, discount + "");
			}
		} else if (promotionType.equals("3")) { // Deduction coupon
			holder.tvCouponType.setVisibility(View.VISIBLE);
			holder.tvCouponType.setText("抵扣券");
			holder.tvDiscount.setText(StringUtil.formatNumber(coupon.getDiscount()) + "");
			setDiscountNumTextSize(holder, coupon.getDiscount() + "");
			holder.tvLimitMoney.setVisibility(View.VISIBLE);
			holder.tvLimitMoney.setText("最高抵扣");
		} else {
			holder.tvCouponType.setVisibility(View.GONE);
		}

		// Coupon types 3 and 15 show fixed amounts, while type 99 shows a single character unless
		// promotionType is "2". In that case the paid-amount text from above is kept.
		if (coupon.getType() == 3) {
			holder.tvDiscount.setText("0.05");
			holder.tvDiscount.setTextSize(34);
			holder.icRmb.setVisibility(View.VISIBLE);
		} else if (coupon.getType() == 99 && !promotionType.equals("2")) {
			holder.tvDiscount.setText("免");
			holder.tvLimitMoney.setVisibility(View.GONE);
			holder.tvDiscount.setTextSize(20);
			holder.icRmb.setVisibility(View.GONE);
		} else if (coupon.getType() == 15) {
			holder.tvDiscount.setText("0.01");
			holder.tvDiscount.setTextSize(34);
			holder.icRmb.setVisibility(View.VISIBLE);
		}
		
		// ruleId = 89623: show the configured coupon name (default 天降神券)
		if (coupon.getRuleId() == 89623) {
			String couponName = "天降神券";
			if (AppConfigHolder.configure != null && !TextUtils.isEmpty(AppConfigHolder.configure.getCouponName())) {
				couponName = AppConfigHolder.configure.getCouponName();
			}
			holder.tvDiscount.setVisibility(View.VISIBLE);
			holder.tvDiscount.setText(couponName);
			setDiscountStrTextSize(holder, couponName);
			holder.icRmb.setVisibility(View.GONE);
			holder.tvLimitMoney.setVisibility(View.GONE);
			holder.tvCouponType.setVisibility(View.GONE);
		}
		
		// Prefer the server-provided discount text, else the reduce amount
		if (!isMD){
			if (!MyCenterUtil.isEmpty(coupon.getShowDiscountText())) {
				holder.tvDiscount.setText(coupon.getShowDiscountText());
				setDiscountStrTextSize(holder, coupon.getShowDiscountText());
				holder.icRmb.setVisibility(View.GONE);
			} else if (coupon.getReduceCoast() > 0) {
				String price = StringUtil.formatNumber(coupon.getReduceCoast());
				holder.tvDiscount.setText(price);
				setDiscountNumTextSize(holder, price + "");
				holder.icRmb.setVisibility(View.VISIBLE);
			}
		}
		

		// Hidden by default, and each style branch below decides whether a time line is shown.
		holder.layoutLimitTime.setVisibility(View.GONE);
		// 사용 可能 쿠폰
		if (type == 0) {
			holder.layoutClick.setVisibility(View.VISIBLE);
			holder.tvTitle.setTextColor(Color.parseColor("#f16527"));
			holder.tvCouponType.setBackgroundResource(R.drawable.bg_coupon_type_yellow);
			holder.tvCouponType.setTextColor(Color.parseColor("#ff8b572a"));
			holder.layoutCouponBg.setBackgroundResource(R.drawable.bg_coupon_orange_left);
			// The literal text "null" marks a missing start time; getStartTime must not return a
			// Java null, or equals throws.
			if (!coupon.getStartTime().equals("null")) {
				holder.tvStartEndTime.setText(coupon.getFormatStartTime() + "-"
						+ list.get(position).getFormatEndTime());
				holder.layoutLimitTime.setVisibility(View.VISIBLE);
			} else {
				holder.layoutLimitTime.setVisibility(View.GONE);
			}

			if (coupon.isCouponsState()) {
				holder.imgStatus.setVisibility(View.VISIBLE);
				holder.imgStatus.setBackgroundResource(R.drawable.ic_coupon_outdating);
			}else{
				holder.imgStatus.setVisibility(View.GONE);
			}
		} 
		else { 
			holder.layoutClick.setVisibility(View.INVISIBLE);
			holder.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.gray_99));
			holder.tvCouponType.setBackgroundResource(R.drawable.bg_coupon_type_gray);
			holder.tvCouponType.setTextColor(Color.parseColor("#ffffff"));
			holder.layoutCouponBg.setBackgroundResource(R.drawable.bg_coupon_gray_left);

			holder.imgStatus.setVisibility(View.VISIBLE);
			// Type 1 shows the used stamp and the usage date, trimmed before the "null" check so
			// padded "null" text counts as absent.
			if (type == 1) {
				holder.imgStatus.setBackgroundResource(cn.DorteMex.android.R.drawable.ic_oupon_used);

				if (!coupon.getUsedTime().trim().equals("null")) {
					holder.tvStartEndTime.setText("使用日期 " + coupon.getUsedTime());
					holder.layoutLimitTime.setVisibility(View.VISIBLE);
				} else {
					holder.layoutLimitTime.setVisibility(View.GONE);
				}
			} else {
				if (!coupon.getStartTime().equals("null")) {
					holder.tvStartEndTime.setText(list.get(position).getFormatStartTime()
							+ "-" + list.get(position).getFormatEndTime());
					holder.layoutLimitTime.setVisibility(View.VISIBLE);
				} else {
					holder.layoutLimitTime.setVisibility(View.GONE);
				}
				holder.imgStatus.setBackgroundResource(cn.DorteMex.android.R.drawable.ic_coupon_outdated);
			}
		}

		// The title shows only when the promotion name is neither the text "null" nor empty;
		// INVISIBLE keeps its space in the layout.
		if (!coupon.getPromtionName().equals("null")
				&& list.get(position).getPromtionName().length() > 0) {
			holder.tvTitle.setText(list.get(position).getPromtionName());
			holder.tvTitle.setVisibility(View.VISIBLE);
		} else {
			holder.tvTitle.setVisibility(View.INVISIBLE);
		}

		//新版样式
		if (isMD){
			// Runs after the type block, so MD mode overrides the type styling with the gray look
			// and removes the click area.
			holder.layoutClick.setVisibility(View.INVISIBLE);
			holder.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.gray_99));
			holder.tvCouponType.setBackgroundResource(R.drawable.bg_coupon_type_gray);
			holder.tvCouponType.setTextColor(Color.parseColor("#d9d9d9"));
			holder.layoutCouponBg.setBackgroundResource(R.drawable.bg_coupon_gray_left);

			holder.tvMd.setVisibility(View.VISIBLE);
			holder.rlClickBottomDetail.setVisibility(View.GONE);

			// tempStr mirrors the builder's text so its indexOf results match span positions. For
			// extend "A" and description "B", the text is "dot:  A\ndot:  B", firstIndex is 0 and
			// lastIndex is 8.
			String tempStr = "";
			SpannableStringBuilder builder = new SpannableStringBuilder(tempStr);
			tempStr += ("dot:" + "  " + coupon.getExtendDescription());
			builder.append(tempStr);
			if (!TextUtils.isEmpty(coupon.getDescription())) {
				String descLine = "\n" + "dot:" + "  " + coupon.getDescription();
				tempStr += descLine;
				builder.append(descLine);
			}

			int firstIndex = tempStr.indexOf("dot:");
			int lastIndex = tempStr.lastIndexOf("dot:");
			if (mDot != null) {
				builder.setSpan(new MyImageSpan(mDot), firstIndex, (firstIndex + "dot:".length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// With no description, only one "dot:" exists and lastIndex equals firstIndex, so
				// the second span is skipped.
				if (lastIndex != firstIndex) {
					builder.setSpan(new MyImageSpan(mDot), lastIndex, (lastIndex + "dot:".length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			holder.tvDescription.setText(builder);
			// In MD mode the same spanned text fills both views; tvBottomDetail is shown or hidden
			// by setDescriptionLines and ViewHolderClick.
			holder.tvBottomDetail.setText(builder);
			setDescriptionLines(holder, coupon, new ViewHolderClick(holder, coupon));
		} else {//旧样式
			holder.tvMd.setVisibility(View.GONE);
			String descriptionText = "";
			SpannableStringBuilder builder = new SpannableStringBuilder(descriptionText);
			descriptionText += ("dot:" + "  " + coupon.getDescription());
			builder.append(descriptionText);
			// Always 0, since the text starts with "dot:".
			int index = descriptionText.indexOf("dot:");
			if (mDot != null) {
				builder.setSpan(new MyImageSpan(mDot), index, (index + "dot:".length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			holder.tvDescription.setText(builder);
			setDescriptionLines(holder, coupon, new ViewHolderClick(holder, coupon));

			//add rule Description
			String ruleDescription = coupon.getRuleDescription();
			if (MyCenterUtil.isEmpty(ruleDescription)) {
				holder.rlClickBottomDetail.setVisibility(View.GONE);
				holder.tvBottomDetail.setVisibility(View.GONE);
				holder.shadow.setVisibility(View.GONE);
			} else {
				holder.rlClickBottomDetail.setVisibility(View.VISIBLE);
				holder.tvBottomDetail.setVisibility(View.VISIBLE);
				holder.shadow.setVisibility(View.VISIBLE);

				// Each "·" gets a single-character span. For "·a·b", the loop covers indexes 0 and
				// 2, then indexOf returns -1 and the loop ends.
				if (ruleDescription.contains("·")) {
					SpannableStringBuilder descBuilder = new SpannableStringBuilder(ruleDescription);
					int begin = 0;
					int end;
					while (begin < ruleDescription.length() && ((end = ruleDescription.indexOf("·", begin)) != -1)) {
						if (mDot != null) {
							descBuilder.setSpan(new MyImageSpan(mDot), end, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						begin = end + 1;
					}
					holder.tvBottomDetail.setText(descBuilder);
				} else {
					holder.tvBottomDetail.setText(ruleDescription);
				}

				// Set on every bind so the listener toggles the coupon now shown in this recycled
				// row.
				holder.rlClickBottomDetail.setOnClickListener(new AddDescriptionViewHolderClick(holder, coupon));

				// The views are set here from the stored ruleDescriptionOpened value before the row
				// is shown, without a click and its tracking.
				holder.tvBottomDetail.setVisibility(coupon.isRuleDescriptionOpened() ? View.VISIBLE : View.GONE);
				holder.imgClickBottomDetail.setImageResource(coupon.isRuleDescriptionOpened() ? R.drawable.ic_coupon_arrow_up : R.drawable.ic_coupon_arrow_down);
			}
		}
		//아이템 클릭 이벤트
		holder.layoutClick.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// A custom page wins; otherwise the key and value jump is used, and with no key
				// the click only records tracking. Every path calls trackViewOnClick before
				// returning.
				String customSkipPage = coupon.getCustomSkipPage();
				if (!MyCenterUtil.isEmpty(customSkipPage)) {
					RouterUtil.navigate((Activity) mContext, RouterUtil.buildUrlWithParams(null, customSkipPage));
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				String androidKey = coupon.getAndroidKey();
				String androidValue = coupon.getAndroidValue();
				if (TextUtils.isEmpty(androidKey)) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				MyHomeJumpUtil.getInstance().jumpWithJsonParams((Activity) mContext, androidKey, androidValue);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		return convertView;
	}

	/**
	 * Line counts are known only after layout, so this caps the text at 3 lines and defers the
	 * decision to a one-shot pre-draw listener. A count above 2 then means the text overflows the
	 * 2-line collapsed view.
	 */
	public void setDescriptionLines(final CouponViewHolder holder, CouponBean coupon, final ViewHolderClick viewHolderClick) {
		holder.tvDescription.setMaxLines(3);
		holder.tvDescription.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// Removed first so the check runs once per bind and is not repeated on every later
				// frame.
				holder.tvDescription.getViewTreeObserver().removeOnPreDrawListener(this);
				// Text of 2 lines or fewer needs no expander; the cap is raised to 6 and the more
				// button is hidden but keeps its space.
				if (holder.tvDescription.getLineCount() <= 2) {
					holder.tvDescription.setMaxLines(6);
					holder.layoutMoreDescription.setVisibility(View.INVISIBLE);
					if (isMDEnabled(ClickCouponAdapter.this)) {
						holder.tvBottomDetail.setVisibility(View.GONE);
					}
				} else {
					holder.layoutMoreDescription.setVisibility(View.VISIBLE);
					holder.layoutMoreDescription.setOnClickListener(viewHolderClick);

					// As for the rule description, the views are set for the stored descOpened
					// state without a click and its tracking.
					if (isMDEnabled(ClickCouponAdapter.this)) {
						holder.tvBottomDetail.setVisibility(coupon.isDescOpened() ? View.VISIBLE : View.GONE);
					}
					// Open rows in the old layout show up to 100 lines; MD rows stay at 2 because
					// their extra text goes to tvBottomDetail.
					holder.tvDescription.setMaxLines(coupon.isDescOpened() && !isMDEnabled(ClickCouponAdapter.this) ? 100 : 2);
					holder.imgMoreDescription.setBackgroundResource(coupon.isDescOpened() ? R.drawable.ic_coupon_arrow_up : R.drawable.ic_coupon_arrow_down);
				}
				// Returning false cancels this frame, so the row is drawn again with the new line
				// cap and visibilities.
				return false;
			}
		});
	}

	/**
	 * Only affects rows bound after the call; visible rows change once the list rebinds them.
	 */
	public void setMD(boolean MD) {
		isMD = MD;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Appends without notifying; new rows appear after notifyDataSetChanged is called. A null
	 * argument is ignored.
	 */
	public void addList(List<CouponBean> list) {
		if (list == null) {
			return;
		}
		if (this.list == null) {
			this.list = new ArrayList<>();
		}
		this.list.addAll(list);
	}

	/**
	 * Unlike addList, this notifies at once so the list view drops its rows.
	 */
	public void clear() {
		if (this.list != null) {
			this.list.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		if (list != null) {
			return list.size();
		} else {
			return 0;
		}
	}

	/**
	 * Throws for a position outside the list, as List.get does.
	 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Toggles the description between collapsed and expanded. The views are updated from the
	 * current flag, and then the flag on the bean is flipped, so a rebind through
	 * setDescriptionLines restores the same state.
	 */
	class ViewHolderClick implements View.OnClickListener {
		CouponViewHolder holder;
		CouponBean coupon;
		public ViewHolderClick(CouponViewHolder holder, CouponBean coupon) {
			this.holder = holder;
			this.coupon = coupon;
		}

		@Override
		@SensorsDataInstrumented
		public void onClick(View view) {
			// Expanding in MD mode reveals tvBottomDetail and keeps the description at 2 lines; in
			// the old layout it lifts the cap to 100 lines.
			if (!coupon.isDescOpened()) {
				if (isMDEnabled(ClickCouponAdapter.this)) {
					holder.tvBottomDetail.setVisibility(View.VISIBLE);
					holder.tvDescription.setMaxLines(2);
				} else {
					holder.tvDescription.setMaxLines(100);
				}
				holder.imgMoreDescription.setBackgroundResource(R.drawable.ic_coupon_arrow_up);
			} else {
				if (isMDEnabled(ClickCouponAdapter.this)) {
					holder.tvBottomDetail.setVisibility(View.GONE);
				}
				holder.tvDescription.setMaxLines(2);
				holder.imgMoreDescription.setBackgroundResource(R.drawable.ic_coupon_arrow_down);
			}
			coupon.setDescOpened(!coupon.isDescOpened());
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
		}
	}


	/**
	 * Toggles the rule-description panel in the old layout. It reads ruleDescriptionOpened, sets
	 * the panel and arrow to the opposite state, then stores the flipped flag on the bean for the
	 * next bind.
	 */
	class AddDescriptionViewHolderClick implements View.OnClickListener {
		CouponViewHolder holder;
		CouponBean coupon;

		public AddDescriptionViewHolderClick(CouponViewHolder holder, CouponBean coupon) {
			this.holder = holder;
			this.coupon = coupon;
		}

		@Override
		@SensorsDataInstrumented
		public void onClick(View view) {
			if (coupon.isRuleDescriptionOpened()) {
				holder.tvBottomDetail.setVisibility(View.GONE);
				holder.imgClickBottomDetail.setImageResource(R.drawable.ic_coupon_arrow_down);
			} else {
				holder.tvBottomDetail.setVisibility(View.VISIBLE);
				holder.imgClickBottomDetail.setImageResource(R.drawable.ic_coupon_arrow_up);
			}
			coupon.setRuleDescriptionOpened(!coupon.isRuleDescriptionOpened());
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
		}
	}

	/**
	 * 根据折扣长度设置文字大小
	 */
	private void setDiscountNumTextSize(CouponViewHolder holder , String discount){
		// Uses the text length as a width proxy: 4 or more characters get size 25, shorter or null
		// text gets 34.
		if (discount != null && discount.length() >= 4){
			holder.tvDiscount.setTextSize(25);
		}
		else{
			holder.tvDiscount.setTextSize(34);
		}
	}

	/**
	 * 文字达到5个字符或以上时，减小文字大小
	 */
	private void setDiscountStrTextSize(CouponViewHolder holder , String discountStr){
		// For word labels: 5 or more characters get size 14, shorter or null text gets 20, so a
		// 4-character name stays at 20.
		if (discountStr != null && discountStr.length() >= 5){
			holder.tvDiscount.setTextSize(14);
		}
		else{
			holder.tvDiscount.setTextSize(20);
		}
	}

	/**
	 * Gives the listener classes the adapter's current isMD value at the moment they run, not the
	 * value from bind time.
	 */
	private static boolean isMDEnabled(ClickCouponAdapter adapter) {
		return adapter.isMD;
	}


	/**
	 * Cached view references for one row, created once per inflated view and reused through the
	 * row's tag.
	 */
	class CouponViewHolder {
		RelativeLayout layoutCouponBg;
		LinearLayout layoutLimitTime;
		TextView tvDescription;
		TextView tvTitle;
		TextView tvStartEndTime;
		TextView tvDiscount;
		TextView icRmb;
		TextView tvLimitMoney;
		ImageView imgMoreDescription;
		RelativeLayout layoutMoreDescription;
		ImageView imgStatus;
		FrameLayout layoutClick;
		View shadow;
		TextView tvCouponType;
		TextView tvMd;
		TextView tvBottomDetail;
		RelativeLayout rlClickBottomDetail;
		ImageView imgClickBottomDetail;
	}
}
