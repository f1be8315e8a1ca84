/*
 * Shows car-maintenance categories as expandable groups, with the products in each category as
 * children. Each child row lets the user change its quantity, delete it, swap it for another
 * product or open its details. setData installs the category list, recomputes the extra one-litre
 * oil flag and resets the edit state. selectMap holds a flag per group and child that switches
 * rows between display and edit layouts. Every user action is passed to the ChangeListener set
 * through setChanger. A replacement product comes back through logSize or the broadcast receiver
 * and goes through updateItem.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.ChangeProduteActivity;
import cn.DorteMex.Activity.Maintenance.CarMaintenanceActivity;
import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Maintenance;
import cn.DorteMex.domain.MaintenanceCategory;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.view.AnimatedExpandableListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

/**
 * Owns the category list, the per-row edit flags and the last replacement data received, all read
 * and written on the same adapter instance.
 */
public class MaintenanceExpandAdapter extends
		AnimatedExpandableListView.AnimatedExpandableListAdapter {

	/**
	 * Applies a replacement product delivered in an Intent, doing the same work as the broadcast
	 * receiver below. The Maintenance and position extras are copied into fields first, then used
	 * for the update and the listener call.
	 */
	public void logSize(Intent intent) {
		LogUtil.debug("bug+++++++++logSize++++" + mMaintenanceCategory.size());
		maintenance = (Maintenance) intent.getSerializableExtra("Maintenance");
		maintenance2 = (Maintenance) intent.getSerializableExtra("Maintenance2");
		groupPosition = intent.getIntExtra("groupPosition", -1);
		childPosition = intent.getIntExtra("childPosition", -1);
		childPosition2 = intent.getIntExtra("childPosition2", -1);
		LogUtil.debug("bug+++++++++groupPosition++++" + groupPosition);
		LogUtil.debug("bug+++++++++childPosition++++" + childPosition);
		LogUtil.debug("bug+++++++++childPosition2++++" + childPosition2);
		LogUtil.debug("bug+++++++++mMaintenanceCategory++++"
				+ mMaintenanceCategory.size());
		// A childPosition2 of -1 (the default when the extra is absent) means only one product was
		// replaced. Any other value means a second item in the same group, such as the paired oil
		// bottle, was replaced as well.
		if (childPosition2 == -1) {
			updateItem(groupPosition, childPosition, maintenance);
			changer.onQuantityChanged(groupPosition, childPosition, maintenance
					.getQuantity(), maintenance);

		} else {
			updateItem(groupPosition, childPosition, maintenance,
					childPosition2, maintenance2);
			changer.onPairQuantityChanged(groupPosition, childPosition,
					maintenance.getQuantity(), maintenance, childPosition2,
					maintenance2.getQuantity(), maintenance2);
		}
	}

	private LayoutInflater inflater;
	/**
	 * Must be set through setChanger before setData or any click or broadcast runs, because those
	 * paths call it without a null check.
	 */
	ChangeListener changer;
	/**
	 * Maps group index to a map of child index to edit flag. When a flag is true, the child shows
	 * its edit layout instead of its normal layout. initSelect builds it with keys 0..n-1.
	 */
	private Map<Integer, Map<Integer, Boolean>> selectMap;
	private List<MaintenanceCategory> mMaintenanceCategory;
	/**
	 * True when the first major or minor service category lists oil in a 4-litre unit and none in
	 * a 1-litre unit. Child rows read it to show the add-one-litre image on oil items.
	 */
	private boolean isNeedAdd1l;
	/**
	 * Vehicle model forwarded to the product-change screen. The single-argument constructor uses
	 * an empty model.
	 */
	private PriviRaDetailModel car;
	private Context context;
	private FinalBitmap finalBitmap;

	/**
	 * Creates an adapter with an empty data list and empty selection map. Data arrives later
	 * through setData.
	 */
	public MaintenanceExpandAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		car = new PriviRaDetailModel();
		finalBitmap = FinalBitmap.create(context);
		mMaintenanceCategory = new ArrayList<MaintenanceCategory>();
		LogUtil.info(mMaintenanceCategory.toString());
		selectMap = new HashMap<>();
	}

	/**
	 * Same setup as the other constructor, but keeps the given car so it can be sent along when
	 * the user changes a product.
	 */
	public MaintenanceExpandAdapter(CarMaintenanceActivity context,
			PriviRaDetailModel car) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.car = car;
		finalBitmap = FinalBitmap.create(context);
		mMaintenanceCategory = new ArrayList<MaintenanceCategory>();
		LogUtil.info(mMaintenanceCategory.toString());
		selectMap = new HashMap<>();
	}

	/**
	 * 获取dataList
	 */
	public List<MaintenanceCategory> getDataList() {
		// Returns the live list and not a copy, so changes the caller makes to it show up in the
		// adapter.
		return ((mMaintenanceCategory == null) ? null : mMaintenanceCategory);
	}

	/**
	 * 设置数据
	 */
	public void setData(List<MaintenanceCategory> maintenanceCategory) {
		// Replaces the data list and recomputes all derived state. The order matters. isNeedAdd1l
		// is reset before isContainsTwoType can set it again, and initSelect must run before any
		// view is bound, because both view methods read selectMap. The list must not be null,
		// since it is logged and sized at once.
		LogUtil.debug("bug-----------qian111-----"
				+ maintenanceCategory.toString());
		LogUtil.debug("bug-----------qian-----"
				+ mMaintenanceCategory.toString());
		mMaintenanceCategory = maintenanceCategory;
		LogUtil.debug("bug-----------hou-----"
				+ mMaintenanceCategory.toString());
		isNeedAdd1l = false;
		// Reports the number of categories as a string, for example "3" for three groups.
		changer.onCountChanged(mMaintenanceCategory.size() + "");
		isContainsTwoType();
		initSelect();
	}

	/**
	 * 找出含有需要用户选择新旧属性的产品的分类，并通知监听器
	 * 
	 * @param mMaintenanceCategory
	 */
	public void isNewFive(List<MaintenanceCategory> mMaintenanceCategory) {
		// Collects each category that has at least one item needing the user to choose between old
		// and new properties, and reports them to the listener. The flag is true when two or more
		// categories were found and false for exactly one. When none are found, no call is made.
		LogUtil.info("---isNewFive---");
		List<MaintenanceCategory> list = new ArrayList<MaintenanceCategory>();
		for (int i = 0; i < mMaintenanceCategory.size(); i++) {
			for (int j = 0; j < mMaintenanceCategory.get(i).getMaintenanceList()
					.size(); j++) {
				if (mMaintenanceCategory.get(i).getMaintenanceList().get(j)
						.isUseOldOrNewProperty()) {
					list.add(mMaintenanceCategory.get(i));
					// Stops after the first matching item, so a category is added at most once
					// even if several of its items need a choice.
					break;
				}
			}
		}
		LogUtil.info("adapter-----list  " + list.toString());
		LogUtil.info("adapter-----list  " + list.size());
		if (list != null && !list.isEmpty()) {
			if (list.size() > 1) {
				LogUtil.info("adapter-----走了>1");
				changer.onNewFiveCategories(true, list);
			} else if (list.size() > 0) {
				LogUtil.info("adapter-----走了>0");
				changer.onNewFiveCategories(false, list);
			}
		}
	}

	/**
	 * 大保养或小保养中的机油如果有4升规格而没有1升规格，则标记需要显示添加1升机油
	 */
	private void isContainsTwoType() {
		// Only the first category of type dby or xby is examined. If neither exists, the list
		// stays empty and the flag keeps the false value set in setData.
		List<Maintenance> list = new ArrayList<Maintenance>();
		for (int i = 0; i < mMaintenanceCategory.size(); i++) {
			String type = mMaintenanceCategory.get(i).getCategoryType();
			if ("dby".equals(type) || "xby".equals(type)) {
				list = mMaintenanceCategory.get(i).getMaintenanceList();
				break;
			}
		}
		String oilUnits = "";
		// Joins the units of all jiyou items into one string. For example, two oil items with
		// units 4升 and 4升 give "4升4升", which sets the flag. Units 4升 and 1升 give "4升1升", which
		// leaves it false.
		for (int i = 0; i < list.size(); i++) {
			oilUnits = "jiyou".equals(list.get(i).getType()) ? oilUnits
					+ list.get(i).getUnit() : oilUnits;
		}
		if (oilUnits.contains("4升") && !oilUnits.contains("1升")) {
			isNeedAdd1l = true;
		}
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		// Throws if groupPosition is outside the current list. Positions come from the list view,
		// which counts groups with getGroupCount.
		return mMaintenanceCategory.get(groupPosition).getMaintenanceList()
				.size();
	}

	@Override
	public int getGroupCount() {
		return mMaintenanceCategory.size();
	}

	@Override
	public MaintenanceCategory getGroup(int groupPosition) {
		return mMaintenanceCategory.get(groupPosition);
	}

	@Override
	public Maintenance getChild(int groupPosition, int childPosition) {
		return mMaintenanceCategory.get(groupPosition).getMaintenanceList()
				.get(childPosition);
	}

	/**
	 * Ids are plain positions. The ids are not declared stable, since they change when items move.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids restart at zero in each group, so children at the same index in different groups get
		// equal ids.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	// 防止重复点击：间隔不足CLICK_INTERVAL毫秒的点击被忽略
	public abstract class DebouncedClickListener implements OnClickListener {

		/**
		 * Minimum gap in milliseconds between two accepted clicks.
		 */
		public static final int CLICK_INTERVAL = 1000;
		private long lastClickTime = 0;

		@Override
		public void onClick(View v) {
			long now = Calendar.getInstance().getTimeInMillis();
			// Only accepted clicks move lastClickTime. With clicks at 5000, 5800 and 6001 ms, the
			// first runs (the starting value is 0), 5800 is dropped (gap 800 is not above 1000)
			// and 6001 runs (gap 1001).
			if (now - lastClickTime > CLICK_INTERVAL) {
				lastClickTime = now;
				onSafeClick(v);
			}
		}

		protected abstract void onSafeClick(View v);
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final MaintenanceCategory maintenanceCategory = getGroup(groupPosition);
		CategoryViewHolder holder;
		// Standard view recycling. Child lookups happen only when a new header is inflated, and a
		// recycled header reuses the holder stored in its tag.
		if (convertView == null) {
			holder = new CategoryViewHolder();
			convertView = inflater
					.inflate(R.layout.baoyang_head_item, parent, false);
			holder.iconImage = (ImageView) convertView
					.findViewById(R.id.single_type_item_img);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.single_item_change_name);
			holder.changeText = (TextView) convertView
					.findViewById(R.id.single_item_change);
			holder.changeLayout = (LinearLayout) convertView
					.findViewById(R.id.single_item_change_layout);
			holder.yearText = (TextView) convertView
					.findViewById(R.id.single_item_times_year);
			holder.redDot = (ImageView) convertView
					.findViewById(R.id.lingdang_red);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}

		// The header button reads "保存" while any child of the group is in edit mode, and "编辑/更改"
		// otherwise.
		if (getCurrentItemIsShow(groupPosition, getSelectMap())) {
			holder.changeText.setText("保存");
		} else {
			holder.changeText.setText("编辑/更改");
		}

		// The red dot appears only for categories flagged as urgent.
		if (maintenanceCategory.isMergcy()) {
			holder.redDot.setVisibility(View.VISIBLE);
		} else {
			holder.redDot.setVisibility(View.GONE);
		}
		String categoryName = maintenanceCategory.getCategoryName();
		String categoryType = maintenanceCategory.getCategoryType();
		holder.iconImage.setBackgroundResource(CarNameUtil
				.getCategoryIcon(categoryType));
		holder.nameText.setText(categoryName);
		holder.yearText.setText(maintenanceCategory.getBaoYangMileage());

		// A final copy of the holder is kept so the click listener below can update the label.
		final CategoryViewHolder holderAlias = holder;
		holder.changeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Toggles edit mode for the whole group. setChecked sets every child flag and
				// refreshes the list, so the child rows switch layouts as well.
				if (getCurrentItemIsShow(groupPosition, getSelectMap())) {
					holderAlias.changeText.setText("编辑/更改");
					setChecked(groupPosition, false);
				} else {
					holderAlias.changeText.setText("保存");
					setChecked(groupPosition, true);
				}
			}
		});

		// 三滤：解析产品详情，放进最后一个item的mapInfo中
		if ("gfd".equals(categoryType) || "fd".equals(categoryType)) {
			// For the gfd and fd categories, the productDetails JSON is parsed into key and value
			// pairs and stored on the group's last item. getRealChildView later draws each pair as
			// an image and a text row. A null JSON string makes Gson return null, which the child
			// view treats as no details.
			Gson gson = new Gson();
			Type type = new TypeToken<Map<String, String>>() {
			}.getType();
			Map<String, Object> map = gson.fromJson(
					maintenanceCategory.getProductDetails(), type);
			// The category must have at least one item, because the index used is size minus one.
			Maintenance maintenance2 = maintenanceCategory.getMaintenanceList()
					.get(maintenanceCategory.getMaintenanceList().size() - 1);
			maintenance2.setMapInfo(map);
		}
		return convertView;
	}

	@Override
	public View getRealChildView(final int groupPosition,
			final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		final Maintenance maintenance = getChild(groupPosition, childPosition);
		ProductViewHolder holder;
		// Same recycling pattern as the header. All view lookups happen only on inflation.
		if (convertView == null) {
			holder = new ProductViewHolder();
			convertView = inflater
					.inflate(R.layout.produteitem, parent, false);
			holder.picImage = (ImageView) convertView
					.findViewById(R.id.produte_pic);
			holder.addOneLitreImage = (ImageView) convertView
					.findViewById(R.id.produte_pic_add_1l);
			holder.detailLayout = (LinearLayout) convertView
					.findViewById(R.id.product_item_detail);
			holder.giftsLayout = (LinearLayout) convertView
					.findViewById(R.id.product_item_gifts);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.maintenance_produte_name);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.produte_price);
			holder.countText = (TextView) convertView
					.findViewById(R.id.produte_count);
			holder.jiajianLayout = (RelativeLayout) convertView
					.findViewById(R.id.jiajian_layout);
			holder.countTxText = (TextView) convertView
					.findViewById(R.id.count_tx);
			holder.addCountButton = (TextView) convertView
					.findViewById(R.id.btn_fragment_tire_info_add_count);
			holder.minusCountButton = (TextView) convertView
					.findViewById(R.id.btn_fragment_tire_info_minus_count);
			holder.proLayout = (RelativeLayout) convertView
					.findViewById(R.id.pro_la);
			holder.deleteChooseLayout = (RelativeLayout) convertView
					.findViewById(R.id.choose_shanchu);
			holder.needChooseLayout = (LinearLayout) convertView
					.findViewById(R.id.need_choose);
			holder.chooseTipText = (TextView) convertView
					.findViewById(R.id.choose_tishi);
			holder.go2ChooseButton = (Button) convertView
					.findViewById(R.id.go2_choose);
			holder.changedBeforeLayout = (RelativeLayout) convertView
					.findViewById(R.id.productitem_changge_before);
			holder.changedAfterLayout = (LinearLayout) convertView
					.findViewById(R.id.productitem_changge_after);
			holder.deleteLayout = (LinearLayout) convertView
					.findViewById(R.id.delete_bt);
			holder.changeLayout = (LinearLayout) convertView
					.findViewById(R.id.change_bt);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		// Gift and detail rows are added by code on every bind. Clearing them first stops a
		// recycled row from keeping rows left over from the product it showed before.
		holder.detailLayout.removeAllViews();
		holder.giftsLayout.removeAllViews();
		// An item that needs an old or new property choice shows the choice prompt instead of the
		// normal product block.
		if (maintenance.isUseOldOrNewProperty()) {
			holder.needChooseLayout.setVisibility(View.VISIBLE);
			holder.proLayout.setVisibility(View.GONE);
		} else {
			holder.needChooseLayout.setVisibility(View.GONE);
			holder.proLayout.setVisibility(View.VISIBLE);
		}

		// Builds a prompt such as "此机油需要您选择X型号" from the item's type name and the property to
		// choose. When no property name is set, the prompt is empty.
		if (maintenance.getNewPropertyName() != null
				&& !TextUtils.isEmpty(maintenance.getNewPropertyName())) {
			holder.chooseTipText.setText("此" + maintenance.getTypeName()
					+ "需要您选择" + maintenance.getNewPropertyName() + "型号");
		} else {
			holder.chooseTipText.setText("");
		}
		// Deleting from the choice prompt tells the listener and then leaves edit mode for the
		// whole group.
		holder.deleteChooseLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				changer.onItemDeleted(groupPosition, childPosition,
						maintenance, maintenance.getType());
				setChecked(groupPosition, false);
			}
		});

		holder.go2ChooseButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the whole category along with the positions so the listener can open the
				// selection screen for this item.
				changer.onChooseClicked(getGroup(groupPosition), groupPosition,
						childPosition);
			}
		});
		// Attached on every bind, but the image is visible only for oil items while isNeedAdd1l is
		// true (see below).
		holder.addOneLitreImage.setOnClickListener(new MaintenanceExpandAdapterAddOneLitreClickListener(this, maintenance));
		holder.picImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A product id equal to the text "null" means there is no detail page to open, so
				// the tap is ignored.
				if (!"null".equals(maintenance.getProductID())) {
					start2Detail(maintenance);
				}
			}
		});

		holder.changedBeforeLayout
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!"null".equals(maintenance.getProductID())) {
							start2Detail(maintenance);
						}
					}
				});

		// Loads the product image asynchronously through FinalBitmap into the recycled image view.
		finalBitmap.display(holder.picImage, maintenance.getImage());

		String nickName = maintenance.getDisplayName();
		List<MaintenanceTag> tagList = maintenance.getTags();
		// Each tag with a non-empty name and colour is added in front of the display name, so
		// later tags end up further left. For example, tags A and B on name X give " B   A  X".
		if (tagList != null && !tagList.isEmpty()) {
			for (int i = 0; i < tagList.size(); i++) {
				MaintenanceTag tag = tagList.get(i);
				String tagName = tag.getTag();
				String tagColor = tag.getTagColor();
				if (!TextUtils.isEmpty(tagName) && !TextUtils.isEmpty(tagColor)) {
					nickName = " " + tagName + "  " + nickName;
				}
			}
			SpannableStringBuilder ssb = new SpannableStringBuilder(nickName);
			for (int i = 0; i < tagList.size(); i++) {
				MaintenanceTag tag = tagList.get(i);
				String tagName = tag.getTag();
				String tagColor = tag.getTagColor();
				if (!TextUtils.isEmpty(tagName) && !TextUtils.isEmpty(tagColor)) {
					// Finds the first " tag " run in the built name and colours it. In " A  X", "
					// A " starts at 0 and has length 3, so the span covers characters 0 to 3. The
					// span uses the tag colour as background and white text.
					int LeftIndex = nickName.indexOf(" " + tagName + " ");
					int RightIndex = LeftIndex + (" " + tagName + " ").length();
					BackgroundColorSpan bgcripSpan = new BackgroundColorSpan(
							Color.parseColor(tagColor));
					ssb.setSpan(bgcripSpan, LeftIndex, RightIndex,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					ForegroundColorSpan ds = new ForegroundColorSpan(
							Color.WHITE);
					ssb.setSpan(ds, LeftIndex, RightIndex,
							Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				}
			}
			holder.nameText.setText(ssb);
		} else {
			holder.nameText.setText(maintenance.getDisplayName());
		}

		// Each gift becomes its own TextView under the product, with an optional coloured tag
		// placed before its description in the same way as the product tags.
		if (maintenance.getGifts() != null && !maintenance.getGifts().isEmpty()) {
			holder.giftsLayout.removeAllViews();
			List<SingleGift> giftList = maintenance.getGifts();
			for (int i = 0; i < giftList.size(); i++) {
				SingleGift singleGift = giftList.get(i);
				String nickGiftName = singleGift.getDescription();
				if (singleGift.getTag() != null && singleGift.getTag().getTag() != null) {
					nickGiftName = " " + singleGift.getTag().getTag() + "   "
							+ nickGiftName;
				}
				SpannableStringBuilder ssbGift = new SpannableStringBuilder(
						nickGiftName);
				// A gift tag is coloured only when both its name and colour are non-empty. A tag
				// with only a name is still shown in front of the description, but as plain text.
				String tagGiftName = singleGift.getTag() != null ? singleGift.getTag().getTag() : null;
				String tagGiftColor = singleGift.getTag() != null ? singleGift.getTag().getTagColor() : null;
				if (!TextUtils.isEmpty(tagGiftName)
						&& !TextUtils.isEmpty(tagGiftColor)) {
					int LeftIndex = nickGiftName.indexOf(" " + tagGiftName
							+ " ");
					int RightIndex = LeftIndex
							+ (" " + tagGiftName + " ").length();
					BackgroundColorSpan bgcripSpan = new BackgroundColorSpan(
							Color.parseColor(tagGiftColor));
					ssbGift.setSpan(bgcripSpan, LeftIndex, RightIndex,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					ForegroundColorSpan ds = new ForegroundColorSpan(
							Color.WHITE);
					ssbGift.setSpan(ds, LeftIndex, RightIndex,
							Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				// Gift rows use 10 px top and bottom margins and 14 sp text.
				TextView tv = new TextView(context);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, 10, 0, 10);
				tv.setLayoutParams(layoutParams);
				tv.setTextColor(context.getResources().getColor(
						R.color.express_end_));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				tv.setText(ssbGift);
				holder.giftsLayout.addView(tv);
			}
		}

		String type = maintenance.getType();
		// Hidden by default so that a recycled row never keeps the image shown for an earlier oil
		// item.
		holder.addOneLitreImage.setVisibility(View.GONE);
		if ("jiyou".equals(type)) {
			if (isNeedAdd1l) {
				holder.addOneLitreImage.setVisibility(View.VISIBLE);
			}
		} else if ("gfd".equals(type) || "fd".equals(type)) {
			// For gfd and fd items, each entry of the map set in getGroupView becomes a horizontal
			// row. The value is loaded as an image and the key is shown as text.
			if (maintenance.getMapInfo() != null
					&& !maintenance.getMapInfo().isEmpty()) {
				holder.detailLayout.removeAllViews();
				for (Map.Entry<String, Object> entry : maintenance.getMapInfo()
						.entrySet()) {
					// Offsets converted from dp, 70 dp on the left of the image and 20 dp on the
					// right of the text, so rows line up on screens of any density.
					int left1 = DensityUtil.dp2px(context, 70);
					int left2 = DensityUtil.dp2px(context, 20);
					LinearLayout linearLayout = new LinearLayout(context);
					LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutParams2.setMargins(left1, 0, 0, 0);
					linearLayout.setOrientation(LinearLayout.HORIZONTAL);
					ImageView iv = new ImageView(context);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(left1, 10, 0, 0);
					iv.setLayoutParams(layoutParams);
					finalBitmap.display(iv, entry.getValue().toString());
					linearLayout.addView(iv);

					TextView tv = new TextView(context);
					LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutParams1.setMargins(5, 10, left2, 5);
					tv.setLayoutParams(layoutParams1);
					tv.setTextColor(context.getResources().getColor(
							R.color.shop_text_color));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					tv.setText(entry.getKey() + "");
					linearLayout.addView(tv);

					holder.detailLayout.addView(linearLayout);
				}

			}
		}
		holder.priceText.setText(maintenance.getPrice());
		holder.countText.setText("X" + maintenance.getQuantity());
		// Quantity is kept as a string. countText shows it with a prefix, such as "X2", and
		// countTxText shows the bare number beside the plus and minus buttons.
		holder.countTxText.setText(maintenance.getQuantity());

		final ProductViewHolder holderRef = holder;
		holder.addCountButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Changes the model object in place and refreshes both count labels at once, then
				// reports the new quantity. A quantity that is not numeric makes parseInt throw
				// NumberFormatException.
				int quantityInt = Integer.parseInt(maintenance.getQuantity());
				quantityInt++;
				maintenance.setQuantity(quantityInt + "");
				holderRef.countTxText.setText(maintenance.getQuantity());
				holderRef.countText.setText("X" + maintenance.getQuantity());
				changer.onQuantityChanged(groupPosition, childPosition,
						maintenance.getQuantity(), maintenance);
			}
		});

		holder.minusCountButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int quantityInt = Integer.parseInt(maintenance.getQuantity());
				// Quantity never goes below 1. At 1 the value stays the same, but the listener is
				// still told the current quantity.
				if (quantityInt > 1) {
					quantityInt--;
					maintenance.setQuantity(quantityInt + "");
					holderRef.countTxText.setText(maintenance.getQuantity());
					holderRef.countText.setText("X" + maintenance.getQuantity());
					changer.onQuantityChanged(groupPosition, childPosition,
							maintenance.getQuantity(), maintenance);
				} else {
					changer.onQuantityChanged(groupPosition, childPosition,
							maintenance.getQuantity(), maintenance);
				}
			}
		});
		holder.deleteLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only items that IsDeleteItem allows are passed to the listener. A delete also
				// takes the group out of edit mode.
				if(IsDeleteItem(maintenance, groupPosition, childPosition)){
					changer.onItemDeleted(groupPosition, childPosition,
							maintenance, maintenance.getType());
					setChecked(groupPosition, false);
				}
			}
		});

		holder.changeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Counts oil (jiyou) and ys items in the group to decide whether the replacement
				// screen also needs the position of a paired item.
				int jiyouCount = 0;
				List<Maintenance> mList = mMaintenanceCategory.get(groupPosition)
						.getMaintenanceList();
				for (int i = 0; i < mList.size(); i++) {
					if ("jiyou".equals(mList.get(i).getType())) {
						jiyouCount++;
					}
				}

				int ysCount = 0;
				for (int i = 0; i < mList.size(); i++) {
					if ("ys".equals(mList.get(i).getType())) {
						ysCount++;
					}
				}

				Intent intent = new Intent(context, ChangeProduteActivity.class);
				intent.putExtra("Maintenance", maintenance);
				intent.putExtra("car", car);
				intent.putExtra("groupPosition", groupPosition);
				intent.putExtra("childPosition", childPosition);
				LogUtil.debug("bug-----------count-----" + jiyouCount);
				// With two or more oil items, the partner is the first item with the other unit.
				// Changing a 1升 item pairs it with the first 4升 item, and any other item is paired
				// with the first 1升 item. If no partner is found, no childPosition2 is added.
				if (jiyouCount >= 2) {
					// 机油有两项根据该项的性质，来找另外的组
					if (("1升").equals(mList.get(childPosition).getUnit())) {
						for (int i = 0; i < mList.size(); i++) {
							if (("4升").equals(mList.get(i).getUnit())) {
								intent.putExtra("childPosition2", i);
								break;
							}
						}
					} else {
						for (int i = 0; i < mList.size(); i++) {
							if (("1升").equals(mList.get(i).getUnit())) {
								intent.putExtra("childPosition2", i);
								break;
							}
						}
					}
				}

				// With two or more ys items, the last write decides. The loop below always finds a
				// ys item other than the current one and stores its index. For example, with ys
				// items at 0 and 1 and child 0 being changed, childPosition2 ends as 1. This also
				// replaces any value set by the oil branch.
				if (ysCount >= 2) {
					if (("1升").equals(mList.get(childPosition).getUnit())) {
						for (int i = 0; i < mList.size(); i++) {
							if (("4升").equals(mList.get(i).getUnit())) {
								intent.putExtra("childPosition2", i);
								break;
							}
						}
					}
					for (int i = 0; i < mList.size(); i++) {
						if (TextUtils.equals("ys", mList.get(i).getType())
								&& (i != childPosition)) {
							intent.putExtra("childPosition2", i);
							LogUtil.info("----------ys------------判断");
							break;
						}
					}
				}

				LogUtil.info("groupPosition" + groupPosition);
				LogUtil.info("childPosition" + childPosition);
				LogUtil.info("Maintenance" + maintenance.toString());
				// The listener starts the screen. Its result comes back through logSize or the
				// broadcast receiver, using the same extra names.
				changer.onChangeProduct(intent);
			}
		});

		// Reads this child's edit flag. initSelect must have created an entry for this group and
		// child, otherwise the lookup yields null and unboxing it throws.
		if (getSelectMap().get(groupPosition).get(childPosition)) {
			holder.changedBeforeLayout.setVisibility(View.GONE);
			holder.changedAfterLayout.setVisibility(View.VISIBLE);
		} else {
			holder.changedBeforeLayout.setVisibility(View.VISIBLE);
			holder.changedAfterLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

	private void start2Detail(Maintenance maintenance) {
		// Opens the product detail screen with the product, variant and current quantity as the
		// purchase count.
		Intent intent = new Intent(context, AutomotiveProductsDetialUI.class);
		intent.putExtra("ProductID", maintenance.getProductID());
		intent.putExtra("VariantID", maintenance.getVariantID());
		intent.putExtra("buyNum", maintenance.getQuantity());
		context.startActivity(intent);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Holds the views of one category header. It is stored in the header view's tag.
	 */
	private static class CategoryViewHolder {
		ImageView iconImage;
		TextView nameText;
		TextView changeText;
		LinearLayout changeLayout;
		ImageView redDot;
		TextView yearText;
	}

	/**
	 * Holds the views of one product row. It is stored in the row view's tag.
	 */
	private static class ProductViewHolder {
		ImageView picImage;
		ImageView addOneLitreImage;
		TextView nameText;
		TextView priceText;
		TextView countText;
		TextView countTxText;
		TextView addCountButton;
		TextView minusCountButton;
		RelativeLayout jiajianLayout;
		LinearLayout deleteLayout;
		LinearLayout changeLayout;
		LinearLayout changedAfterLayout;
		RelativeLayout changedBeforeLayout;
		LinearLayout detailLayout;
		LinearLayout giftsLayout;
		RelativeLayout proLayout;
		RelativeLayout deleteChooseLayout;
		LinearLayout needChooseLayout;
		TextView chooseTipText;
		Button go2ChooseButton;
	}

	/**
	 * Callbacks that carry every user action and data change out of the adapter. The adapter
	 * changes only its own list and flags and leaves saving and navigation to the implementer.
	 */
	public interface ChangeListener {

		public void onQuantityChanged(int groupPosition, int childPosition,
									  String quantity, Maintenance maintenance);

		public void onPairQuantityChanged(int groupPosition, int childPosition,
				String quantity, Maintenance maintenance, int childPosition2,
				String quantity2, Maintenance maintenance2);

		public void onItemDeleted(int groupPosition, int childPosition,
								  Maintenance maintenance, String type);

		public void onGroupChanged(int groupPosition);

		public void onChangeProduct(Intent intent);

		public void onChooseClicked(MaintenanceCategory category,
				int groupPosition, int childPosition);

		public void onNewFiveCategories(boolean isMore, List<MaintenanceCategory> categories);
		
		public void onCountChanged(String count);

		public void onMaintenanceChanged(Maintenance maintenance);
	}

	/**
	 * Decides whether an item may be deleted. A null item is never deletable. Items in categories
	 * other than dby and xby always are. Inside dby and xby, only items at childPosition whose
	 * type is jiyou, jv, rv or qv are deletable.
	 */
	public boolean IsDeleteItem(final Maintenance maintenance, final int groupPosition,
			final int childPosition) {
		boolean isDelete = false;
		if (maintenance!=null) {
			final MaintenanceCategory maintenanceCategory = mMaintenanceCategory
					.get(groupPosition);
			List<Maintenance> maintenanceList = mMaintenanceCategory.get(
					groupPosition).getMaintenanceList();
			String categoryType = maintenanceCategory.getCategoryType();
			if (!"dby".equals(categoryType) && !"xby".equals(categoryType)) {
				isDelete = true;
			}else{
				final Maintenance maintenance2 = mMaintenanceCategory.get(
						groupPosition).getMaintenanceList().get(childPosition);
				int jiyouCount = 0;
				for (int i = 0; i < maintenanceList.size(); i++) {
					if ("jiyou".equals(maintenance2.getType())) {
						jiyouCount++;
					}
				}
				if ("jiyou".equals(maintenance2.getType())||"jv".equals(maintenance2.getType())||"rv".equals(maintenance2.getType())||"qv".equals(maintenance2.getType())) {
					isDelete = true;
				}
			}
		}
		return isDelete;
	}
	public boolean getCurrentItemIsShow(int position,
			Map<Integer, Map<Integer, Boolean>> selectMap) {
		// Returns true if any child flag in the group is true. It walks keys 0..size-1, which
		// matches the keys initSelect creates. A group with no children returns false.
		Map<Integer, Boolean> map = selectMap.get(position);
		boolean flag = false;
		for (int i = 0; i < map.size(); i++) {
			if (map.get(i)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	public void setChecked(int groupPosition, Boolean value) {
		// Sets every child of the group to the same value, then refreshes the whole list so the
		// header label and the child layouts redraw together.
		Map<Integer, Boolean> map = getSelectMap().get(groupPosition);
		for (int i = 0; i < map.size(); i++) {
			map.put(i, value);
		}
		notifyDataSetChanged();
	}

	public void initSelect() {
		// Adds a map of false flags for each group index. Entries for indices at or above the new
		// group count, left from a longer earlier list, stay in the map.
		for (int i = 0; i < this.getGroupCount(); i++) {
			Map<Integer, Boolean> childSelect = new HashMap<>();
			for (int j = 0; j < getChildrenCount(i); j++) {
				childSelect.put(j, false);
			}
			selectMap.put(i, childSelect);
		}
	}

	public Map<Integer, Map<Integer, Boolean>> getSelectMap() {
		return selectMap;
	}

	public void setChanger(ChangeListener changer) {
		this.changer = changer;
	}

	/**
	 * The last replacement received, with its positions. They are set in logSize or onReceive just
	 * before they are used.
	 */
	private int groupPosition, childPosition, childPosition2;

	private Maintenance maintenance, maintenance2;

	/**
	 * Applies the result of the product-change screen sent as a broadcast. The handling is the
	 * same as logSize, and Intents with any other action are ignored. The caller registers it,
	 * using getReceiver.
	 */
	private BroadcastReceiver mrReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("cn.tuHu.android.ChangeProdute".equals(intent.getAction())) {
				maintenance = (Maintenance) intent
						.getSerializableExtra("Maintenance");
				maintenance2 = (Maintenance) intent
						.getSerializableExtra("Maintenance2");
				groupPosition = intent.getIntExtra("groupPosition", -1);
				childPosition = intent.getIntExtra("childPosition", -1);
				childPosition2 = intent.getIntExtra("childPosition2", -1);
				LogUtil.debug("----------BroadcastReceiver--------------");
				LogUtil.debug("bug+++++++++groupPosition++++" + groupPosition);
				LogUtil.debug("bug+++++++++childPosition++++" + childPosition);
				LogUtil.debug("bug+++++++++childPosition2++++" + childPosition2);
				LogUtil.debug("bug+++++++++mMaintenanceCategory++++"
						+ mMaintenanceCategory.size());
				if (childPosition2 == -1) {
					updateItem(groupPosition, childPosition, maintenance);
					changer.onQuantityChanged(groupPosition, childPosition,
							maintenance.getQuantity(), maintenance);

				} else {
					updateItem(groupPosition, childPosition, maintenance,
							childPosition2, maintenance2);
					changer.onPairQuantityChanged(groupPosition, childPosition,
							maintenance.getQuantity(), maintenance,
							childPosition2, maintenance2.getQuantity(),
							maintenance2);
				}
			}
		}
	};

	public BroadcastReceiver getReceiver() {
		return mrReceiver;
	}

	/**
	 * 更新单个组的产品
	 */
	public void updateItem(int groupPosition, int childPosition,
			Maintenance maintenance) {
		// The replacement keeps the quantity of the item it replaces. For example, if the old item
		// had "2" and the new one arrives with "1", the list ends up holding the new item with
		// "2".
		maintenance.setQuantity(mMaintenanceCategory.get(groupPosition)
				.getMaintenanceList().get(childPosition).getQuantity());
		mMaintenanceCategory.get(groupPosition).getMaintenanceList()
				.set(childPosition, maintenance);
		notifyDataSetChanged();
	}

	/**
	 * 更新同类的两个产品
	 */
	public void updateItem(int groupPosition, int childPosition,
			Maintenance maintenance, int childPosition2, Maintenance maintenance2) {
		// Same quantity carry-over as the single-item update, done for both positions before one
		// refresh.
		maintenance.setQuantity(mMaintenanceCategory.get(groupPosition)
				.getMaintenanceList().get(childPosition).getQuantity());
		mMaintenanceCategory.get(groupPosition).getMaintenanceList()
				.set(childPosition, maintenance);
		maintenance2.setQuantity(mMaintenanceCategory.get(groupPosition)
				.getMaintenanceList().get(childPosition2).getQuantity());
		mMaintenanceCategory.get(groupPosition).getMaintenanceList()
				.set(childPosition2, maintenance2);
		notifyDataSetChanged();
	}

	public void clear() {
		// Empties the list in place. selectMap is left unchanged until the next setData calls
		// initSelect.
		mMaintenanceCategory.clear();
		notifyDataSetChanged();

	}

}
