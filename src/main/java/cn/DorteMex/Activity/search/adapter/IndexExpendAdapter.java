/*
 * Drives an ExpandableListView of index groups. Groups of the category type expand to child
 * entries, and other groups are selectable rows with a first-letter heading. The selection is held
 * as a list of display names plus one category name. A row shows as selected when its name is in
 * the list or its category name matches, ignoring case. Tap handlers in getGroupView and
 * getChildView change this state according to the list view's choice mode, notify the checked-one
 * listener and call notifyDataSetChanged so every row redraws.
 */
package cn.DorteMex.Activity.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.search.bean.CategoryIndexItem;
import cn.DorteMex.Activity.search.bean.Chinses2Pinyin;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.NotifyMsgHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class IndexExpendAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private LayoutInflater mInfater;
	private List<Chinses2Pinyin> indexList;
	private ExpandableListView mLv;
	/**
	 * Never null after construction: setSelectItems replaces it with a new list, and clear empties
	 * it in place.
	 */
	private List<String> selectItemsList = new ArrayList<>();
	private String categoryName = "";
	/**
	 * True from setData until the user taps an expandable category group. Only while it is true
	 * does getGroupView expand groups that hold a selection.
	 */
	private boolean isInit = false;
	private onCheckedOneListener checkedOneListener;

	public IndexExpendAdapter(Context context, ExpandableListView listView) {
		mContext = context;
		mLv = listView;
		mInfater = LayoutInflater.from(context);
		indexList = new ArrayList<>();

	}

	/**
	 * In single-choice mode the value replaces the whole selection. Otherwise it is appended, and
	 * duplicates are not filtered here.
	 */
	public void addSelectItems(String items) {
		if (mLv.getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
			setSelectItems(items);
		} else {
			if (items == null)
				return;
			if (selectItemsList == null) {
				selectItemsList = new ArrayList<>();
			}
			selectItemsList.add(items);
		}
	}

	/**
	 * Resets the groups, the names and the category. The group list is cleared in place, which
	 * also empties a list that was passed to setData.
	 */
	public void clear() {

		if (indexList != null) {
			indexList.clear();
			notifyDataSetChanged();
		}
		selectItemsList.clear();
		categoryName = "";
	}

	public String getCategoryName() {
		return categoryName;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Child rows reuse the group layout with the letter heading hidden, a 20 dp name indent
		// and a tinted background, all set once at inflation.
		SubViewHolder gholder;
		if (convertView == null) {
			gholder = new SubViewHolder();
			convertView = mInfater.inflate(R.layout.index_item, parent, false);

			gholder.pinyinView = (TextView) convertView
					.findViewById(R.id.tv_pinyin);
			gholder.pinyinView.setVisibility(View.GONE);

			gholder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_item);
			gholder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			gholder.selectIcon = (ImageView) convertView
					.findViewById(R.id.iv_select);

			LinearLayout.LayoutParams nameparams = (LinearLayout.LayoutParams) gholder.nameView
					.getLayoutParams();
			nameparams.setMargins(DensityUtils.dp2px(mContext, 20), 0, 0, 0);
			gholder.selectIcon.setImageResource(R.drawable.item_selected);
			gholder.itemLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.round_color));
			convertView.setTag(gholder);

		} else {
			gholder = (SubViewHolder) convertView.getTag();
		}
		final CategoryIndexItem childItem = getChild(groupPosition, childPosition);
		gholder.nameView.setText(childItem.getDisplayName());
		if (selectItemsList.contains(childItem.getDisplayName())
				|| categoryName.equalsIgnoreCase(childItem.getCategoryName())) {
			gholder.selectIcon.setVisibility(View.VISIBLE);
			gholder.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.ensure));

		} else {
			gholder.selectIcon.setVisibility(View.GONE);
			gholder.nameView.setTextColor(ContextCompat
					.getColor(mContext, R.color.car_item_name_color));
		}
		gholder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {

				// Whatever the choice mode, tapping a selected child clears both selection fields.
				// Tapping any other child replaces the selection with that child alone and fires
				// the listener.
				if (selectItemsList.contains(childItem.getDisplayName())
						|| categoryName.equalsIgnoreCase(childItem.getCategoryName())) {
					selectItemsList.clear();
					setCategoryName("");
				} else {
					setSelectItems(childItem.getDisplayName());

					setCategoryName(childItem.getCategoryName());
					if(checkedOneListener != null){
						checkedOneListener.onCheckedOne();
					}
				}

				notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);

			}
		});

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Guards against a null or empty group list and missing children, but groupPosition itself
		// must be in range.
		if (indexList == null || indexList.isEmpty()||indexList.get(groupPosition).getChildCategories() == null) {
			return 0;
		} else {
			return indexList.get(groupPosition).getChildCategories().size();
		}

	}

	/**
	 * Returns an empty string when nothing is selected; otherwise it returns the entries appended
	 * in list order.
	 */
	public String getFinalSelectItems() {
		String selectItems = "";

		if (selectItemsList == null || selectItemsList.isEmpty()) {
			selectItems = "";
		} else {
			for (int i = 0; i < selectItemsList.size(); i++) {
				if (i == selectItemsList.size() - 1) {
					selectItems += selectItemsList.get(i);
				} else {
					selectItems += selectItemsList.get(i) + "";
				}
			}

		}
		return selectItems;
	}

	@Override
	public int getGroupCount() {
		if (indexList == null) {
			return 0;
		} else
			return indexList.size();

	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInfater.inflate(R.layout.index_item, parent, false);
			holder = new ViewHolder();

			holder.pinyinView = (TextView) convertView
					.findViewById(R.id.tv_pinyin);
			holder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_item);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.selectIcon = (ImageView) convertView
					.findViewById(R.id.iv_select);
			LinearLayout.LayoutParams nameparams = (LinearLayout.LayoutParams) holder.nameView
					.getLayoutParams();
			nameparams.setMargins(DensityUtils.dp2px(mContext, 5), 0, 0, 0);

			holder.itemLayout.setBackgroundResource(R.drawable.search_item_bg_);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Chinses2Pinyin pinyinItem = getGroup(groupPosition);
		holder.nameView.setText(pinyinItem.getDisplayName());

		if (!isCategory(pinyinItem.getType())) {

			// The heading shows when the first pinyin letter differs from the previous group's.
			// After a group starting with 'b', another 'b' group hides it and a 'c' group shows
			// 'c'. The first group compares against '-', so it shows its letter unless its pinyin
			// begins with that character.
			String cdiffer = String.valueOf(pinyinItem.getPinyin().charAt(0));
			String diffe = "-";
			if (groupPosition != 0) {
				diffe = String.valueOf(getGroup(groupPosition - 1)
						.getPinyin().charAt(0));
			}
			if (!TextUtils.equals(cdiffer, diffe)) {
				holder.pinyinView.setVisibility(View.VISIBLE);
			} else {
				holder.pinyinView.setVisibility(View.GONE);
			}

			holder.pinyinView.setText(String.valueOf(pinyinItem.getPinyin().charAt(0)));
		} else {
			holder.pinyinView.setVisibility(View.GONE);
		}

		// 分类项：初始化时若有子项被选中则默认展开
		if (isCategory(pinyinItem.getType())
				&& getChildrenCount(groupPosition)>0) {
			for (int i = 0; i < pinyinItem.getChildCategories()
					.size(); i++) {
				CategoryIndexItem childItem = pinyinItem.getChildCategories().get(i);

				if (selectItemsList.contains(childItem.getDisplayName())
						|| categoryName.equalsIgnoreCase(childItem.getCategoryName())) {
					if(isInit && !mLv.isGroupExpanded(groupPosition))
						mLv.expandGroup(groupPosition);

				}
			}
			// Expandable category groups use the select icon as an arrow that shows the current
			// expansion state, not a selection mark.
			holder.selectIcon.setVisibility(View.VISIBLE);
			if (mLv.isGroupExpanded(groupPosition)) {
				holder.selectIcon.setImageResource(R.drawable.ic_arrow_up);
			} else {
				holder.selectIcon.setImageResource(R.drawable.ic_arrow_down);
			}
			holder.nameView.setTextColor(ContextCompat
					.getColor(mContext, R.color.car_item_name_color));

		} else {
			// Plain groups and categories without children are selectable rows, and the latter
			// also match by category name. When a row is unselected its icon is INVISIBLE rather
			// than GONE, so the row keeps its layout space.
			holder.selectIcon.setImageResource(R.drawable.item_selected);
			if (selectItemsList.contains(pinyinItem.getDisplayName())
					|| (isCategory(pinyinItem.getType())
					&& categoryName.equalsIgnoreCase(pinyinItem.getCategoryName()))) {
				holder.selectIcon.setVisibility(View.VISIBLE);
				holder.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.ensure));
			} else {
				holder.selectIcon.setVisibility(View.INVISIBLE);
				holder.nameView.setTextColor(ContextCompat
						.getColor(mContext, R.color.car_item_name_color));
			}
		}

		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {

				// Expandable groups only toggle open or closed. Clearing isInit stops the next
				// redraw from re-expanding a group the user has just collapsed.
				if (isCategory(pinyinItem.getType())
						&& getChildrenCount(groupPosition) > 0) {
					if (mLv.isGroupExpanded(groupPosition)) {
						mLv.collapseGroup(groupPosition);
					} else {
						mLv.expandGroup(groupPosition);
					}
					isInit = false;
					notifyDataSetChanged();
				} else {
					// In single choice, tapping the selected row clears both fields. Tapping any
					// other row replaces the selection with it and fires the listener.
					if (mLv.getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
						if (selectItemsList.contains(pinyinItem.getDisplayName())
								|| (isCategory(pinyinItem.getType())
								&& categoryName.equalsIgnoreCase(pinyinItem.getCategoryName()))) {
							selectItemsList.clear();
							setCategoryName("");
							if("".equals(pinyinItem.getDisplayName()) && checkedOneListener != null){
								checkedOneListener.onCheckedOne();
							}
						} else {
							setSelectItems(pinyinItem.getDisplayName());
							setCategoryName(pinyinItem.getCategoryName());
							if(checkedOneListener != null){
								checkedOneListener.onCheckedOne();
							}
						}

					} else {
						// All other modes toggle the row's name in the list.
						if (selectItemsList.contains(pinyinItem.getDisplayName())) {
							removeSelectItems(pinyinItem.getDisplayName());
						} else {
							addSelectItems(pinyinItem.getDisplayName());
						}

						// The limit applies only in CHOICE_MODE_MULTIPLE. With five names chosen,
						// a sixth tap adds the name and the size reaches 6. The name is then
						// removed again, and the method returns without a redraw.
						if (mLv.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE
								&& selectItemsList.size() > 5) {
							// 最多选5个
							removeSelectItems(pinyinItem.getDisplayName());
							NotifyMsgHelper.show(mContext, "最多选择5个哦~", false);
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							return;
						}
					}

					notifyDataSetChanged();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);

			}
		});

		return convertView;
	}

	private boolean isCategory(int type)
	{
		// Groups whose type equals this value are treated as expandable categories.
		return type == 9527;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child of a group that has children is selectable.
		return getChildrenCount(groupPosition) > 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public CategoryIndexItem getChild(int groupPosition, int childPosition) {
		// Returns null when there are no groups or the group has no children. Any other
		// out-of-range position reaches List.get.
		if (indexList == null || indexList.isEmpty()) {
			return null;
		}else if (indexList.get(groupPosition).getChildCategories() == null||indexList.get(groupPosition).getChildCategories().isEmpty())
			return null;
		return indexList.get(groupPosition).getChildCategories().get(childPosition);

	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public Chinses2Pinyin getGroup(int groupPosition) {
		if (indexList == null) {
			return null;
		} else
			return indexList.get(groupPosition);
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Removes one occurrence of the name. Null and absent names are ignored.
	 */
	public void removeSelectItems(String items) {
		if (items == null)
			return;
		if (selectItemsList.contains(items)) {
			selectItemsList.remove(items);
		}
	}

	/**
	 * A null name leaves the current category name in place.
	 */
	public void setCategoryName(String categoryName) {
		if(categoryName!=null)
			this.categoryName = categoryName;
		if(MyCenterUtil.isEmpty(this.categoryName)){
			setSelectItems("");
		}
	}

	public void setCheckedOneListener(
			onCheckedOneListener checkedOneListener) {
		this.checkedOneListener = checkedOneListener;
	}

	/**
	 * A null list is ignored. Otherwise the list is kept by reference, and isInit is set so that
	 * groups holding a selected child expand on the next draw.
	 */
	public void setData(ArrayList<Chinses2Pinyin> index_list) {
		if (index_list == null)
			return;
		this.indexList = index_list;
		isInit = true;
		notifyDataSetChanged();
	}

	/**
	 * Values that MyCenterUtil.isEmpty reports as empty leave the selection unchanged. Otherwise
	 * the selection becomes a fresh list of the pieces split from items.
	 */
	public void setSelectItems(String items) {
		if (MyCenterUtil.isEmpty(items))
			return;
		String[] selectStrings = items.split("");
		if (selectStrings != null && selectStrings.length > 0) {
			selectItemsList = new ArrayList<>();
			for (int i = 0; i < selectStrings.length; i++) {
				selectItemsList.add(selectStrings[i]);
			}
		}
	}

	/**
	 * Child rows and group rows have separate holder types, each tagged on its view at inflation.
	 */
	class SubViewHolder {
		public TextView pinyinView;
		public TextView nameView;
		public ImageView selectIcon;
		public LinearLayout itemLayout;
	}

	class ViewHolder {
		public TextView pinyinView;
		public TextView nameView;
		public ImageView selectIcon;
		public LinearLayout itemLayout;
	}

	/**
	 * Called when a tap selects a group row or a child.
	 */
	public interface onCheckedOneListener {
		void onCheckedOne();
	}
}
