/*
 * A two-column picker of plain strings. The first column comes from alllist, and a map from
 * first-column position to string list supplies the second column. Tapping a first-column row only
 * previews its children; tapping a second-column row commits the pair and reports it to the
 * item-click and double-click callbacks. changeLocationData restores a saved pair held in
 * MD_firststage and MD_second_stage by searching both columns, reports the result to the
 * location-change listener and scrolls both lists to it.
 */
package cn.DorteMex.view.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类筛选列表
 *
 */
public class ClssificationScreeningList extends BaseDoubleList<String, ClssificationScreeningList> {
	/**
	 * These are the saved values that changeLocationData searches for; an empty first stage means
	 * nothing is restored.
	 */
	private String MD_firststage = "";
	private String MD_second_stage = "";
	/**
	 * The value at key n is the second-column list for first-column row n.
	 */
	private Map<Integer,List<String>>ClssificationScreeningListMap;
	public String getMD_firststage() {
		return MD_firststage;
	}
	public void setMD_firststage(String mD_firststage) {
		MD_firststage = mD_firststage;
	}
	public String getMD_second_stage() {
		return MD_second_stage;
	}
	public void setMD_second_stage(String mD_second_stage) {
		MD_second_stage = mD_second_stage;
	}

	public ClssificationScreeningList(Context context, AttributeSet attrs) {
		super(context, attrs);
		string1 = new ClssificationScreeningListAdapter(mcontext, true);
		string2 = new ClssificationScreeningListAdapter(mcontext, false);
		ClssificationScreeningListMap = new HashMap<Integer,List<String>>();
	}

	public Map<Integer, List<String>> getClssificationScreeningListMap() {
		return ClssificationScreeningListMap;
	}
	/**
	 * The previous map is emptied before the reference is replaced, so a map obtained earlier from
	 * the getter ends up empty.
	 */
	public void LoadMap(HashMap<Integer,List<String>> map) {
		if(ClssificationScreeningListMap != null)
		ClssificationScreeningListMap.clear();
		ClssificationScreeningListMap = map;
	}

	@Override
	public void setmPC(String values) {
	}

	public void onDefaultItemClick(boolean isGroup, int position) {
		if (isGroup) {
			// The group row is kept only as a pending position; checkgposition takes it over once
			// a second-column row is chosen.
			ischeckgroup = true;
			tempgposition = position;
			String values = string1.getItem(position).toString();
			string1.setSelectString(values);
			string1.notifyDataSetChanged();
			// Clearing the second column's check and selection stops a choice from the old group
			// being highlighted in the new one.
			string2.setCheckString("");
			string2.setSelectString("");
			// The net effect is that the changed flag is cleared when the second column is
			// currently empty and otherwise keeps its value.
			if(!string2.ischange() || string2.getTopCategories().size() == 0)
			{
				string2.setIschange(false);
			}
			setmPC(values);
			string2.setTopCategories(getCategories(position));
			string2.notifyDataSetChanged();
			list2.setSelection(0);

			if (DoubleClickCallBack != null) {
				DoubleClickCallBack.onGroupItemClick(position, values);
			}
		} else {
			// A group tap followed by this child tap moves the committed group position; two child
			// taps in a row keep the earlier one.
			if (ischeckgroup)
				checkgposition = tempgposition;
			string2.setIschange(true);
			ischeckgroup = false;
			checkcposition = position;
			String values = string2.getItem(position).toString();
			String locvalues = string1.getSelectString();
			if (mItemClick != null)
				mItemClick.onChangeLocationData(locvalues, values);
			onChangePosition(position);
			string1.setCheckString(locvalues);
			string2.setCheckString(values);
			string2.setSelectString(values);
			string2.notifyDataSetChanged();

			if (DoubleClickCallBack != null) {
				DoubleClickCallBack.onChildItemClick(position, values);
			}
		}
	}

	@Override
	public void onBaseItemClick(boolean isGroup, AdapterView<?> parent,
								View view, int position, long id) {
		this.onDefaultItemClick(isGroup, position);

	}
	protected OnPositionChangeListener mChangePosition;

	public interface OnPositionChangeListener {
		public void onPositionChange();
	}

	public void setmChangePosition(OnPositionChangeListener mChangePosition) {
		this.mChangePosition = mChangePosition;
	}

	// 第二栏选择模式
	@Override
	public List<String> getCategories(int position) {
		List<String> list = new ArrayList<String>();
		// The map entry is returned directly, so a position with no key gives null.
		list = ClssificationScreeningListMap.get(position);
		return list;
	}

	public void setPPPC() {
		changeLocationData(true);
	}

	@Override
	public List<String> topCategories() {
		return alllist;
	}

	@Override
	public void changeLocationData(boolean isinitial) {
		// 筛选条件刷新后需要保存分层筛选的第一级和第二级来源  start
		String firststage = MD_firststage;//一级
		String second_stage = MD_second_stage;//二级
		// end
		boolean ischeckp = false;
		boolean ischeckc = false;
		int gposition = 0;
		int cposition = 0;
		string1.setTopCategories(mTopCategories);
		// Example: first stage "B" is found at index 1 of ["A","B"], and the second stage is
		// missing from B's list ["x","y"]. Then x is checked but not selected, and the listener
		// gets ("B","x","x").
		if (!TextUtils.isEmpty(firststage)) {
			// 未找到时位置为列表长度
			for (; gposition < mTopCategories.size(); gposition++) {
				String titles = mTopCategories.get(gposition);
				if (firststage.equals(titles)) {
					string1.setLocationString(titles);
					string1.setCheckString(titles);
					string1.setSelectString(titles);
					ischeckp = true;
					break;
				}
			}
			checkgposition = gposition;
			List<String> categories = getCategories(checkgposition);
			string2.setTopCategories(categories);
			//遍历二级  筛选条件刷新后需要保存分层筛选的第一级和第二级来源  start
			if (categories != null) {
				for (int j = 0; j < categories.size(); j++) {
					String titles = categories.get(j);
					if (titles.equals(second_stage)) {
						string2.setLocationString(titles);
						string2.setCheckString(titles);
						string2.setSelectString(titles);
						ischeckc = true;
						cposition = j;
						break;
					}
				}
			}
			if (ischeckp && !ischeckc) {
				if (categories != null && categories.size() > 0) {
					string2.setLocationString(categories.get(0));
					string2.setCheckString(categories.get(0));
					ischeckc = true;
				}
			}

			if (mILocationChange != null) {
				// An unmatched column is reported as empty, and the third argument is empty
				// whenever the first one is.
				String first = ischeckp ? string1.getCheckString() : "";
				String second = ischeckc ? string2.getCheckString() : "";
				mILocationChange.onLocationChange(first, second,
						first.equals("") ? "" : second, lat, lng);
			}
		} else
			string2.setTopCategories(getCategories(0));
		string1.notifyDataSetChanged();
		checkgposition = gposition;
		list1.setSelection(checkgposition);
		string2.notifyDataSetChanged();
		checkcposition = cposition;
		list2.setSelection(checkcposition);
	}

	@Override
	public void onChangePosition(int position) {
		if (mChangePosition != null) {
		}
	}

}
