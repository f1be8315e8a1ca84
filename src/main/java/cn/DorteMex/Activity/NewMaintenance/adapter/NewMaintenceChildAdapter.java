/*
 * Feeds an animated expandable list where each group is a category and its children are that
 * category's used items, each shown as a product, a tip or a choose-or-empty row. The outside code
 * supplies data through addData, and supplies two maps read on every bind: selectedMap marks which
 * groups are selected, and editMap2 marks which children are in edit mode. Binding fills recycled
 * views through cached holders and attaches fresh click listeners. Every user action goes out
 * through ChildActionListener, which must be set before any row is clicked; the adapter's only
 * direct data change is a product's count.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import cn.DorteMex.Activity.NewMaintenance.MaintenanceUtil;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.view.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

/**
 * Group rows hold NewCategoryItem objects from list, and child rows hold the entries of that
 * group's getUsedItems, so both counts and lookups follow the current list.
 */
public class NewMaintenceChildAdapter extends
		AnimatedExpandableListView.AnimatedExpandableListAdapter {
	/**
	 * Keyed by group position. A true value draws the group as selected, and any other value or a
	 * missing key draws it as unselected; the map is only read when it is non-empty.
	 */
	public Map<Integer, Boolean> selectedMap;
	private Context context;
	private LayoutInflater inflater;
	private List<NewCategoryItem> list;
	/**
	 * Outer key is the group position, inner key the child position. A true inner value puts that
	 * child row into its edit layout.
	 */
	public Map<Integer, Map<Integer, Boolean>> editMap2;
	/**
	 * Receives every click on group and child rows; it is dereferenced without a null check in the
	 * listeners.
	 */
	private ChildActionListener childNotify;
	private FinalBitmap fb;

	/**
	 * Callbacks through which the rows report user actions, so the owner can change the data and
	 * then refresh the list.
	 */
	interface ChildActionListener {
		void trackEvent(String title, String event);
		void onItemAddedWithCount(int groupPosition, int childPosition, NewMaintenceItem item, int count);
		void showProductDetail(NewProduct product);
		void onItemChanged(int groupPosition, int childPosition, NewMaintenceItem item);
		void onProductChanged(int groupPosition, int childPosition, NewProduct product);
		void onItemReplaced(int groupPosition, int childPosition, NewMaintenceItem item, boolean switchFlag, boolean switchUnitFlag, int count);
		void onChooseItem(int groupPosition, int childPosition, NewMaintenceItem item);
		void onDeleteItem(int groupPosition, int childPosition);
		void onItemEditRequested(int groupPosition, int childPosition);
		void onGroupAddClicked(int groupPosition);
		void onDataChanged();
		void onGroupToggled(int groupPosition);
		void onCategorySelected(String packageType);
	}
	/**
	 * Empties the held list in place; once addData has stored a caller's list, that same list
	 * object is emptied.
	 */
	public void clearData() {
		this.list.clear();
	}

	/**
	 * A null or empty argument leaves the current data unchanged; otherwise the given list
	 * reference replaces the held one without copying.
	 */
	public void addData(List<NewCategoryItem> list) {
		if (null == list || list.isEmpty())
			return;
		if (this.list == null)
			this.list = new ArrayList<>();
		this.list = list;
	}

	/**
	 * Starts with an empty list, so the count methods work before any data arrives; the
	 * FinalBitmap instance loads the product images for child rows.
	 */
	public NewMaintenceChildAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		fb = FinalBitmap.create(context);
		list = new ArrayList<>();
	}

	public Map<Integer, Boolean> getSelectedMap() {
		return selectedMap;
	}

	public void setSelectedMap(Map<Integer, Boolean> selectedMap) {
		this.selectedMap = selectedMap;
	}

	public void setEditMap2(Map<Integer, Map<Integer, Boolean>> editMap2) {
		this.editMap2 = editMap2;
	}

	public ChildActionListener getChildNotify() {
		return childNotify;
	}

	public void setChildNotify(ChildActionListener childNotify) {
		this.childNotify = childNotify;
	}

	/**
	 * Children per group are the entries of getUsedItems, so that list must not be null for any
	 * group in the list.
	 */
	@Override
	public int getRealChildrenCount(int groupPosition) {
		return list.get(groupPosition).getUsedItems().size();
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public NewCategoryItem getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public NewMaintenceItem getChild(int groupPosition, int childPosition) {
		List<NewMaintenceItem> usedItems = list.get(groupPosition).getUsedItems();
		return usedItems.get(childPosition);
	}

	/**
	 * IDs are plain positions, which matches hasStableIds returning false: an ID is not kept when
	 * items move.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Children are not selectable as list items; every interaction goes through the click
	 * listeners set on their inner views in getRealChildView.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Binds a category header with its name, tip, urgency bell, price or exact-match label, coupon
	 * badge and selection look. Listeners are re-created on each bind because the view may be
	 * recycled from another group position.
	 */
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder2;
		final NewCategoryItem group = getGroup(groupPosition);
		// On first inflation the looked-up views are cached in a holder stored as the view's tag;
		// recycled views reuse that holder and skip findViewById.
		if (convertView == null) {
			holder2 = new GroupViewHolder();
			convertView = inflater.inflate(
					R.layout.item_new_maintence_child_group, parent, false);
			holder2.nameText = (TextView) convertView
					.findViewById(R.id.item_child_group_name);
			holder2.suggestTipText = (TextView) convertView
					.findViewById(R.id.item_child_group_time);
			holder2.priceText = (TextView) convertView
					.findViewById(R.id.item_child_group_list_price);
			holder2.iconImage = (ImageView) convertView
					.findViewById(R.id.item_child_group_icon);
			holder2.selectedImage = (ImageView) convertView
					.findViewById(R.id.selected_img);
			holder2.bellImage = (ImageView) convertView
					.findViewById(R.id.item_child_group_lingdang);
			holder2.editText = (TextView) convertView
					.findViewById(R.id.item_child_group_edit_img);
			holder2.editLayout = (LinearLayout) convertView
					.findViewById(R.id.item_child_group_edit);
			holder2.couponLayout = (LinearLayout) convertView
					.findViewById(R.id.item_child_group_quan);
			holder2.selectLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_click_select);
			convertView.setTag(holder2);
		} else {
			holder2 = (GroupViewHolder) convertView.getTag();

		}
		final GroupViewHolder holder = holder2;
		// An empty name leaves the previous text on a recycled view, while an empty tip is cleared
		// explicitly.
		if (!TextUtils.isEmpty(group.getZhName())) {
			holder.nameText.setText(group.getZhName());
		}
		if (!TextUtils.isEmpty((group.getSuggestTip()))) {
			holder.suggestTipText.setText(group.getSuggestTip());
		} else {
			holder.suggestTipText.setText("");
		}
		if (group.isVeryUrgent()) {
			holder.bellImage.setVisibility(View.VISIBLE);
		} else {
			holder.bellImage.setVisibility(View.GONE);
		}
		// Uses the exact-match label when MaintenanceUtil says the items need it or when their
		// total formats as "0.00"; otherwise it prefixes the total with the yuan sign, so "128.00"
		// becomes "¥128.00".
		String price;
		if (MaintenanceUtil.needsExactMatch(group.getUsedItems())) {
			price = "需要精确匹配";
		} else {
			price = MaintenanceUtil.getTotalPrice(group.getUsedItems());
			if (price.equals("0.00")) {
				price = "需要精确匹配";
			} else {
				price = "¥" + price;
			}
		}
		holder.priceText.setText(price);
		if (group.isHasCoupons()) {
			holder.couponLayout.setVisibility(View.VISIBLE);
		} else {
			holder.couponLayout.setVisibility(View.GONE);
		}

		// Selection styling only runs when selectedMap has entries; with a null or empty map a
		// recycled view keeps whatever look it had before.
		if (selectedMap != null && !selectedMap.isEmpty()) {
			if (selectedMap.get(groupPosition) != null
					&& selectedMap.get(groupPosition)) {
				holder.editLayout.setVisibility(View.VISIBLE);
				holder.priceText.setVisibility(View.GONE);
				holder.nameText.setTextColor(context.getResources().getColor(
						R.color.car_item_name_color));
				// The selected look uses the plain drawable for the package type. The unselected
				// branch appends "_gray" to the same key, so both drawable names must exist for
				// each package type.
				holder.iconImage.setImageResource(CarNameUtil.getDrawableResId(group
						.getPackageType()));
				holder.selectedImage
						.setImageResource(R.drawable.new_maintence_selected);
			} else {
				holder.editLayout.setVisibility(View.GONE);
				// When unselected, the price stays hidden if the coupon badge is shown, so the two
				// never appear together.
				if (group.isHasCoupons()) {
					holder.priceText.setVisibility(View.GONE);
				} else {
					holder.priceText.setVisibility(View.VISIBLE);
				}
				holder.nameText.setTextColor(context.getResources().getColor(
						R.color.express_end_));
				holder.iconImage.setImageResource(CarNameUtil.getDrawableResId(group
						.getPackageType()
						+ "_gray"));
				holder.selectedImage
						.setImageResource(R.drawable.new_maintence_noselected);
			}
		}

		// The edit label switches between the save text and the change-product text, depending on
		// whether MaintenanceUtil finds this group's child edit map in editing state.
		if (editMap2 != null && !editMap2.isEmpty()) {
			Map<Integer, Boolean> editMap = editMap2.get(groupPosition);
			if (MaintenanceUtil.isEditing(editMap)) {
				holder.editText.setText("保存");
			} else {
				holder.editText.setText("换产品");
			}
		}

		// Tapping the select area asks the owner to toggle the group's selection, then signals a
		// data change so the list can redraw.
		holder.selectLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				childNotify.onGroupAddClicked(groupPosition);
				childNotify.onDataChanged();
			}
		});

		holder.couponLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				childNotify.onCategorySelected(group.getPackageType());
			}
		});

		// Passes -1 as the child position, so the edit request applies to the whole group rather
		// than a single item.
		holder.editLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				childNotify.trackEvent(group.getZhName(), "编辑");
				childNotify.onItemEditRequested(groupPosition, -1);
			}
		});
		return convertView;
	}

	/**
	 * Binds one used item in one of three layouts chosen by its result type: "Product" shows the
	 * product with count controls and gifts, "testTip" shows the group's tips, and anything else
	 * shows either the no-product message ("None") or a choose prompt with a delete control.
	 */
	@Override
	public View getRealChildView(final int groupPosition,
			final int childPosition, boolean isLastChild, View conVertView,
			ViewGroup parent) {
		final ChildViewHolder holder;
		final NewProduct product = getChild(groupPosition, childPosition)
				.getProduct();
		// Inflation and holder caching work as in getGroupView, so all per-row state below must be
		// reset on each bind.
		if (conVertView == null) {
			holder = new ChildViewHolder();

			conVertView = inflater.inflate(
					R.layout.item_new_maintence_child_child, parent, false);
			holder.productNameText = (TextView) conVertView
					.findViewById(R.id.item_child_child_productname);
			holder.priceText = (TextView) conVertView
					.findViewById(R.id.item_child_child_price);
			holder.buyNumText = (TextView) conVertView
					.findViewById(R.id.item_child_child_buynum);
			holder.countText = (TextView) conVertView
					.findViewById(R.id.item_child_child_count_txt);
			holder.chooseTipText = (TextView) conVertView
					.findViewById(R.id.choose_tishi);
			holder.typeTipText = (TextView) conVertView.findViewById(R.id.type_tip);
			holder.oilReferenceText = (TextView) conVertView
					.findViewById(R.id.jiyou_cankao);
			holder.oilReferenceAddText = (TextView) conVertView
					.findViewById(R.id.jiyou_cankao_add);
			holder.chooseButton = (Button) conVertView.findViewById(R.id.go2_choose);
			holder.productImage = (ImageView) conVertView
					.findViewById(R.id.item_child_child_img);
			holder.addOneLiterImage = (ImageView) conVertView
					.findViewById(R.id.produte_pic_add_1l);
			holder.minusButton = (ImageView) conVertView
					.findViewById(R.id.item_child_child_jian_bt);
			holder.plusButton = (ImageView) conVertView
					.findViewById(R.id.item_child_child_jia_bt);
			holder.deleteLayout = (LinearLayout) conVertView
					.findViewById(R.id.item_child_child_delete_bt);
			holder.changeLayout = (LinearLayout) conVertView
					.findViewById(R.id.item_child_child_change_bt);
			holder.giftLayout = (LinearLayout) conVertView
					.findViewById(R.id.item_child_child_gift_lay);
			holder.referenceLayout = (LinearLayout) conVertView
					.findViewById(R.id.item_child_child_cankao);
			holder.chooseDeleteLayout = (RelativeLayout) conVertView
					.findViewById(R.id.choose_shanchu);
			holder.chooseTipLayout = (RelativeLayout) conVertView
					.findViewById(R.id.choose_tisi_layout);
			holder.noProductLayout = (LinearLayout) conVertView
					.findViewById(R.id.no_product_layout);
			holder.noProductText = (TextView) conVertView
					.findViewById(R.id.has_no_product);
			// Keeps the layout's default no-product text in the view's tag, so it can be restored
			// when an item has no specific reason.
			holder.noProductText.setTag(holder.noProductText.getText());

			holder.showLayout = (RelativeLayout) conVertView
					.findViewById(R.id.item_child_child_show_lay);
			holder.hideLayout = (LinearLayout) conVertView
					.findViewById(R.id.item_child_child_hide_lay);
			holder.productLayout = (LinearLayout) conVertView
					.findViewById(R.id.product_layout);
			holder.propertyLayout = (LinearLayout) conVertView
					.findViewById(R.id.property_layout);
			holder.typeTipLayout = (LinearLayout) conVertView
					.findViewById(R.id.type_tip_layout);

			conVertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) conVertView.getTag();
		}

		// Clears gift views and hides the one-litre and reference controls first, since a recycled
		// row may carry them over from another item.
		holder.giftLayout.removeAllViews();
		holder.addOneLiterImage.setVisibility(View.GONE);
		holder.referenceLayout.setVisibility(View.GONE);
		
		if (!TextUtils.isEmpty(getChild(groupPosition, childPosition)
				.getDataTip())) {
			String tishi = getChild(groupPosition, childPosition)
					.getDataTip();
			holder.oilReferenceText.setText("参考用量 :" + tishi);
		} else {
			holder.oilReferenceText.setText("");
		}

		if (TextUtils.equals("Product",
				getChild(groupPosition, childPosition).getResultType())) {

			holder.productLayout.setVisibility(View.VISIBLE);
			holder.propertyLayout.setVisibility(View.GONE);
			holder.typeTipLayout.setVisibility(View.GONE);

			// The count is held as a String on the product and is shown twice, once as "x" plus
			// the count and once in the counter between the minus and plus buttons.
			holder.priceText.setText(MaintenanceUtil.formatPrice(product.getPrice()));
			holder.buyNumText.setText("x" + product.getCount());
			holder.countText.setText(product.getCount());
			fb.display(holder.productImage, product.getImage());

			// The reference and add prompt appears only for a "jiyou" item sold in the 4-litre
			// unit, and only while the group has no one-litre item yet.
			if (TextUtils.equals("4升", product.getUnit())
					&& TextUtils.equals("jiyou",
							getChild(groupPosition, childPosition)
									.getBaoYangType())) {
				if (!MaintenanceUtil.hasOneLiterItem(getGroup(groupPosition)
						.getUsedItems())) {
					holder.referenceLayout.setVisibility(View.VISIBLE);
				}
			}
			// Each tag with non-empty text and colour, other than the gift tag, is prepended as "
			// tag  ", so the later tags end up first. For name "X" with tags A then B the text
			// becomes " B   A  X".
			String displayName = product.getDisplayName();
			List<MaintenanceTag> tags = product.getTags();
			if (tags != null && !tags.isEmpty()) {
				for (int i = 0; i < tags.size(); i++) {
					MaintenanceTag tag = tags.get(i);
					String string = tag.getTag();
					String color = tag.getTagColor();
					if (!TextUtils.isEmpty(string)
							&& !TextUtils.isEmpty(color)
							&& !TextUtils.equals("赠品", string)) {
						displayName = " " + string + "  " + displayName;

					}
				}
				// The second pass finds each tag's first " tag " occurrence and paints it white on
				// the tag's colour. In " B   A  X", " A " starts at 4 and spans to 7.
				// Color.parseColor throws if the colour string is not a parseable colour.
				SpannableStringBuilder style = new SpannableStringBuilder(displayName);

				for (int i = 0; i < tags.size(); i++) {
					MaintenanceTag tag = tags.get(i);
					String string = tag.getTag();
					String color = tag.getTagColor();
					if (!TextUtils.isEmpty(string)
							&& !TextUtils.isEmpty(color)
							&& !TextUtils.equals("赠品", string)) {
						int start = displayName.indexOf(" " + string + " ");
						int end = start + (" " + string + " ").length();
						style.setSpan(
								new BackgroundColorSpan(Color
										.parseColor(color)), start, end,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						style.setSpan(new ForegroundColorSpan(Color.WHITE),
								start, end,
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

					}
				}

				holder.productNameText.setText(style);

			} else {
				holder.productNameText.setText(product.getDisplayName());
			}

			// Builds one TextView per gift at 11sp with 10-pixel top and bottom margins. A tag's
			// text is prepended whenever it is non-null, but it is only highlighted when both its
			// text and its colour are non-empty.
			if (product.getGifts() != null && !product.getGifts().isEmpty()) {
				holder.giftLayout.removeAllViews();
				List<SingleGift> gifts = product.getGifts();
				for (int i = 0; i < gifts.size(); i++) {
					SingleGift singleGift = gifts.get(i);
					String gift = singleGift.getDisplayName();
					if (singleGift.getTag() != null && singleGift.getTag().getTag() != null)
						gift = " " + singleGift.getTag().getTag() + "   "
								+ gift;
					SpannableStringBuilder gstyle = new SpannableStringBuilder(
							gift);
					String tag = singleGift.getTag() != null ? singleGift.getTag().getTag() : null;
					String tagcolor = singleGift.getTag() != null ? singleGift.getTag().getTagColor() : null;
					if (!TextUtils.isEmpty(tag)
							&& !TextUtils.isEmpty(tagcolor)) {
						int start = gift.indexOf(" " + tag + " ");
						int end = start + (" " + tag + " ").length();
						gstyle.setSpan(
								new BackgroundColorSpan(Color
										.parseColor(tagcolor)), start, end,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						gstyle.setSpan(new ForegroundColorSpan(Color.WHITE),
								start, end,
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					}
					TextView textView = new TextView(context);
					LayoutParams params = new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					params.setMargins(0, 10, 0, 10);
					textView.setLayoutParams(params);
					textView.setTextColor(context.getResources().getColor(
							R.color.express_end_));
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
					textView.setText(gstyle);
					holder.giftLayout.addView(textView);
				}
			}

			// With no entries for this group, the show and hide layouts keep their visibility from
			// the row's previous binding.
			if (editMap2 != null && !editMap2.isEmpty()) {
				Map<Integer, Boolean> editMap = editMap2.get(groupPosition);
				if (editMap != null && !editMap.isEmpty()) {
					// An editing child swaps the normal display layout for the hidden edit layout
					// that holds the count, delete and change controls.
					if (editMap.get(childPosition) != null
							&& editMap.get(childPosition)) {
						holder.showLayout.setVisibility(View.GONE);
						holder.hideLayout.setVisibility(View.VISIBLE);
					} else {
						holder.showLayout.setVisibility(View.VISIBLE);
						holder.hideLayout.setVisibility(View.GONE);
					}
				}
			}

		} else if (TextUtils.equals("testTip",
				getChild(groupPosition, childPosition).getResultType())) {
			holder.productLayout.setVisibility(View.GONE);
			holder.typeTipLayout.setVisibility(View.VISIBLE);
			holder.propertyLayout.setVisibility(View.GONE);
			holder.typeTipText.setText(getGroup(groupPosition).getTips());
		} else {
			holder.productLayout.setVisibility(View.GONE);
			holder.typeTipLayout.setVisibility(View.GONE);
			holder.propertyLayout.setVisibility(View.VISIBLE);
			// "None" means nothing fits. The item's own reason is shown if present; otherwise the
			// default text saved in the tag at inflation is restored.
			if (TextUtils.equals("None",
					getChild(groupPosition, childPosition).getResultType())) {
				holder.chooseDeleteLayout.setVisibility(View.GONE);
				holder.chooseTipLayout.setVisibility(View.GONE);
				holder.noProductLayout.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(getChild(groupPosition, childPosition)
						.getInAdapteReason()))
					holder.noProductText.setText(getChild(groupPosition, childPosition)
							.getInAdapteReason());
				else
					holder.noProductText.setText((CharSequence) holder.noProductText.getTag());

			} else {
				holder.chooseDeleteLayout.setVisibility(View.VISIBLE);
				holder.chooseTipLayout.setVisibility(View.VISIBLE);
				holder.noProductLayout.setVisibility(View.GONE);
				// Other non-product types prompt a choice, labelled with the property title, or
				// blank when there is no property.
				if (getChild(groupPosition, childPosition).getProperty() != null) {
					holder.chooseTipText.setText(getChild(groupPosition, childPosition)
							.getProperty().getTitle());
				} else {
					holder.chooseTipText.setText("");
				}
			}
		}

		// These listeners capture the product fetched at the start of the bind, so they act on
		// that object even if the list changes before the click.
		holder.showLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				childNotify.trackEvent(getGroup(groupPosition).getZhName(), "查看商品详情");
				childNotify.showProductDetail(product);
			}
		});

		// Returning true consumes the long press, so a long press does not also fire the ordinary
		// click that opens the product detail.
		holder.showLayout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				childNotify.trackEvent(getGroup(groupPosition).getZhName(), "长按编辑");
				childNotify.onItemEditRequested(groupPosition, childPosition);
				return true;
			}
		});

		holder.chooseDeleteLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				childNotify.trackEvent(getGroup(groupPosition).getZhName(), "选择第五级删除");
				childNotify.onDeleteItem(groupPosition, childPosition);
			}
		});

		holder.chooseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				childNotify.trackEvent(getGroup(groupPosition).getZhName(), "选择第五级");
				childNotify.onChooseItem(groupPosition, childPosition, getChild(groupPosition, childPosition));
			}
		});

		holder.productImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				childNotify.trackEvent(getGroup(groupPosition).getZhName(), "查看商品详情");
				childNotify.showProductDetail(product);
			}
		});

		holder.addOneLiterImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				childNotify.trackEvent(getGroup(groupPosition).getZhName(), "添加1L装");
				childNotify.onItemChanged(groupPosition, childPosition, getChild(groupPosition, childPosition));
			}
		});

		// Compares the amount already used in the group with the amount parsed from the item's
		// data tip. Below the reference, the item is changed as a one-litre addition; at or above
		// it, the owner gets the current used amount as the count.
		holder.oilReferenceAddText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				childNotify.trackEvent(getGroup(groupPosition).getZhName(), "添加1L装");
				double usedCount = MaintenanceUtil.getUsedAmount(getGroup(groupPosition));
				double stdCount = MaintenanceUtil.parseAmount(getChild(groupPosition,
						childPosition).getDataTip());
				if (usedCount < stdCount) {
					childNotify.onItemChanged(groupPosition, childPosition, getChild(groupPosition, childPosition));
				} else {
					childNotify.onItemAddedWithCount(groupPosition, childPosition, getChild(groupPosition, childPosition),
							MaintenanceUtil.getUsedAmount(getGroup(groupPosition)));
				}
			}
		});

		// Edits the product's count in place and updates both count views at once, before telling
		// the owner. Counts stop at 1: "2" becomes "1", and at "1" nothing happens and no
		// callbacks fire. A count that is not an integer makes parseInt throw.
		holder.minusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				childNotify.trackEvent(getGroup(groupPosition).getZhName(), "数量减");
				int count = Integer.parseInt(product.getCount());
				if (count > 1) {
					count--;
					product.setCount(count + "");
					holder.buyNumText.setText("x" + product.getCount());
					holder.countText.setText(product.getCount());
					childNotify.onProductChanged(groupPosition, childPosition,
							product);
					childNotify.onDataChanged();
				}
			}
		});
		// Same in-place update as minus, with no upper bound.
		holder.plusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				childNotify.trackEvent(getGroup(groupPosition).getZhName(), "数量加");
				int countNum = Integer.parseInt(product.getCount());
				countNum++;
				product.setCount(countNum + "");
				holder.buyNumText.setText("x" + product.getCount());
				holder.countText.setText(product.getCount());
				childNotify.onProductChanged(groupPosition, childPosition, product);
				childNotify.onDataChanged();
			}
		});

		holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				childNotify.trackEvent(getGroup(groupPosition).getZhName(), "删除商品");
				childNotify.onDeleteItem(groupPosition, childPosition);
			}
		});

		// Works out whether the replacement should switch the amount and whether it should switch
		// the unit, then passes both flags and one count to the owner. The count is the unit
		// amount when the unit switches, otherwise the switched amount, or 0 when neither applies.
		holder.changeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				childNotify.trackEvent(getGroup(groupPosition).getZhName(), "更换商品");
				boolean swithWhatFlag;
				int newUsedCount = 0;
				boolean swithUintFlag;
				int newUintCount;
				swithWhatFlag = MaintenanceUtil.shouldSwitchAmount(getChild(groupPosition, childPosition)
						.getBaoYangType(), getGroup(groupPosition));
				if (swithWhatFlag) {
					newUsedCount = MaintenanceUtil.getSwitchedAmount(getChild(groupPosition, childPosition)
							.getBaoYangType(), getGroup(groupPosition));
				}

				swithUintFlag = MaintenanceUtil.shouldSwitchUnit(childPosition,
						getChild(groupPosition, childPosition).getBaoYangType(),
						getGroup(groupPosition));
				if (swithUintFlag) {
					newUintCount = MaintenanceUtil.getUnitAmount(getChild(groupPosition, childPosition)
							.getProduct().getUnit(), getGroup(groupPosition));
				} else {
					newUintCount = newUsedCount;
				}

				childNotify.onItemReplaced(groupPosition, childPosition, getChild(groupPosition, childPosition),
						swithWhatFlag, swithUintFlag, newUintCount	);
			}
		});

		return conVertView;
	}

	/**
	 * Only delegates to the base class.
	 */
	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
	}

	/**
	 * Caches a group row's subviews in its view tag so recycled rows skip the lookups.
	 */
	static class GroupViewHolder {
		TextView nameText;
		TextView suggestTipText;
		TextView priceText;
		ImageView iconImage;
		ImageView selectedImage;
		ImageView bellImage;
		LinearLayout editLayout;
		LinearLayout selectLayout;
		LinearLayout couponLayout;
		TextView editText;
	}

	/**
	 * Caches a child row's subviews, covering all three layouts, since one recycled view can be
	 * rebound to any result type.
	 */
	static class ChildViewHolder {
		TextView productNameText;
		TextView priceText;
		TextView buyNumText;
		TextView countText;
		TextView chooseTipText;
		TextView noProductText;
		TextView typeTipText;
		TextView oilReferenceText;
		TextView oilReferenceAddText;
		Button chooseButton;
		ImageView productImage;
		ImageView plusButton;
		ImageView minusButton;
		ImageView addOneLiterImage;
		LinearLayout deleteLayout;
		LinearLayout changeLayout;
		LinearLayout giftLayout;
		LinearLayout typeTipLayout;
		LinearLayout referenceLayout;
		RelativeLayout showLayout;
		RelativeLayout chooseDeleteLayout;
		RelativeLayout chooseTipLayout;
		LinearLayout hideLayout;
		LinearLayout productLayout;
		LinearLayout propertyLayout;
		LinearLayout noProductLayout;
	}

}
