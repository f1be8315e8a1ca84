/*
 * A two-column region picker built from one flat list of ShopCategories. Entries whose region
 * equals their belong value form the first column. The second column for a first-column entry is
 * that entry itself followed by its children. Taps write the chosen values into sc.
 * changeLocationData works out which pair to preselect from sc's located and chosen values,
 * reports it through the location-change listener and scrolls both lists. Second-column lists are
 * built on demand and cached per first-column position in categoriesMap.
 */
package cn.DorteMex.view.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import cn.DorteMex.domain.ShopCategories;

import java.util.ArrayList;
import java.util.List;

public class DoubleList extends BaseDoubleList<ShopCategories, DoubleList> {

	public DoubleList(Context context, AttributeSet attrs) {
		super(context, attrs);
		string1 = new DoubleListAdapter(mcontext, true);
		string2 = new DoubleListAdapter(mcontext, false);
	}

	private String provinceName;

	private String cityName;

	@Override
	public void setmPC(String values) {
	}

	@Override
	public void onBaseItemClick(boolean isGroup, AdapterView<?> parent,
			View view, int position, long id) {

		// A group tap records the first-column value in sc and loads that group's children, but
		// commits nothing until a child is tapped.
		if (isGroup) {
			ischeckgroup = true;
			tempgposition = position;
			String values = string1.getItem(position).toString();
			sc.setMd_Province(values);
			sc.setMd_re_Province(values);// 分层筛选后刷新数据时需要取的当前系统定位的第一级地址
			string1.setSelectString(values);
			string1.notifyDataSetChanged();
			string2.setTopCategories(getCategories(position));
			string2.notifyDataSetChanged();
			list2.setSelection(0);
		} else {
			// The pending group position becomes committed only when a child tap follows a group
			// tap.
			if (ischeckgroup)
				checkgposition = tempgposition;
			ischeckgroup = false;
			checkcposition = position;
			String values = string2.getItem(position).toString();
			sc.setMd_City(values);
			sc.setMd_re_City(values);// 分层筛选后刷新数据时需要取的当前系统定位的第二级地址
			String locvalues = string1.getSelectString();
			if (mItemClick != null)
				mItemClick.onChangeLocationData(locvalues, values);
			onChangePosition(position);
			string1.setCheckString(locvalues);
			string2.setCheckString(values);
			string2.setSelectString(values);
		}

	}

	public void setPPPC() {
		changeLocationData(true);
	}

	@Override
	public void changeLocationData(boolean isinitial) {
		String location, locationProvince, locationDistrict;
		boolean ischeckp = false;
		boolean ischeckc = false;
		int gposition = 0;
		int cposition = 0;
		// Located values from sc are the defaults; non-empty chosen values from Md_Province and
		// Md_City replace them.
		location = sc.getCity();
		locationProvince = sc.getProvince();
		locationDistrict = sc.getDistrict();
		lat = sc.getLat();
		lng = sc.getLng();
		// 分层筛选后刷新数据时需要取的当前系统定位的地址信息
		if (!TextUtils.isEmpty(sc.getMd_Province())) {
			locationProvince = sc.getMd_Province();
		}
		if (!TextUtils.isEmpty(sc.getMd_City())) {
			location = sc.getMd_City();
		}
		// Example: province and city are both "P" and equal sc's located province, and both re
		// values are empty, so the located district is kept. When province and city differ, the
		// district becomes the chosen city.
		if (TextUtils.equals(locationProvince, location)&& TextUtils.equals(locationProvince, sc.getProvince())) {
			if (!TextUtils.equals(sc.getMd_re_Province(), "")|| !TextUtils.equals(sc.getMd_re_City(), "")) {
				if (TextUtils.equals(sc.getDistrict(), sc.getMd_re_City())) {
					locationDistrict = sc.getDistrict();
				}else {
					locationDistrict = sc.getMd_City();
				}
			}else {
				locationDistrict = sc.getDistrict();
			}
		}else {
			locationDistrict = sc.getMd_City();
		}

		// The header text falls back from location to the chosen city, then to a fixed string when
		// both are empty.
		if (mILocationChange != null) {
			mILocationChange
					.onLocationChangeText(TextUtils.isEmpty(location) ? (!TextUtils
							.isEmpty(sc.getMd_City()) ? sc.getMd_City() : "地区")
							: location);
		}
		string1.setTopCategories(mTopCategories);
		// Matching runs only when city, province and district are all non-empty. Otherwise the
		// second column shows the list for position 0, and both positions stay 0.
		if (!TextUtils.isEmpty(location) && !TextUtils.isEmpty(locationProvince)
				&& !TextUtils.isEmpty(locationDistrict)) {
			// 通过城市和省份进行判断，未找到时位置为列表长度
			for (; gposition < mTopCategories.size(); gposition++) {
				ShopCategories titles = mTopCategories.get(gposition);
				String locationtitle = titles.getBelong();
				// A first-column row matches on either the city or the province, and the match is
				// written back to sc.
				if (location.equals(locationtitle)
						|| locationProvince.equals(locationtitle)) {
					string1.setLocationString(titles.getBelong());
					string1.setCheckString(titles.getBelong());
					string1.setSelectString(titles.getBelong());
					sc.setMd_Province(titles.getBelong());// 第一栏筛选前为定位的市的Belong数据值
					ischeckp = true;
					break;
				}
			}
			checkgposition = gposition;
			List<ShopCategories> categories = getCategories(checkgposition);
			string2.setTopCategories(categories);
			if (categories != null) {
				// The search starts at 1 because index 0 of a child list is the parent entry
				// itself.
				for (int j = 1; j < categories.size(); j++) {
					ShopCategories titles = categories.get(j);
					String locationtitle2 = titles.getRegion();
					if (locationtitle2.equals(location)
							|| locationtitle2.equals(locationDistrict)) {
						string2.setLocationString(titles.getRegion());
						string2.setCheckString(titles.getRegion());
						string2.setSelectString(titles.getRegion());
						sc.setMd_City(titles.getRegion());// 第二栏筛选前为定位的市的Region数据值
						ischeckc = true;
						cposition = j;
						break;
					}
				}
			}
			// If the group matched but no child did, the parent entry at index 0 is checked (not
			// selected) and saved to sc.
			if (ischeckp && !ischeckc) {
				if (categories != null && categories.size() > 0) {
					string2.setLocationString(categories.get(0).getRegion());
					string2.setCheckString(categories.get(0).getRegion());
					sc.setMd_City(categories.get(0).getRegion());// 第二栏筛选前为定位的市的Region数据值
					ischeckc = true;
				}
			}
			reSearch(ischeckp, ischeckc);
		} else
			string2.setTopCategories(getCategories(0));
		string1.notifyDataSetChanged();
		checkgposition = gposition;
		list1.setSelection(checkgposition);
		string2.notifyDataSetChanged();
		checkcposition = cposition;
		list2.setSelection(checkcposition);
	}

	private void reSearch(boolean ischeckp, boolean ischeckc) {
		// 重新搜索 主要是解决切换省会城市选择状态
		if (string1.getTopCategories() != null && string1.getTopCategories().size() == 1) {
			string1.setCheckString(((ShopCategories) string1.getTopCategories().get(0))
					.getBelong());
			List<ShopCategories> categories = getCategories(0);
			string2.setTopCategories(categories);
			sc.setMd_Province(string1.getCheckString());
			ischeckp = true;
		}
		if (string2.getTopCategories() != null && string2.getTopCategories().size() == 1) {
			string2.setCheckString(((ShopCategories) string2.getTopCategories().get(0)).getRegion());
			sc.setMd_City(string2.getCheckString());
			ischeckc = true;
		}
		if (mILocationChange != null) {
			// An unchecked second column is reported as a fixed all-regions string. When the first
			// value is empty, the third argument falls back to the chosen city or that string.
			String first = ischeckp ? string1.getCheckString() : "";
			String second = ischeckc ? string2.getCheckString() : "全部地区";
			mILocationChange.onLocationChange(first, second,
					first.equals("") ? (!TextUtils.isEmpty(sc.getMd_City()) ? sc.getMd_City() : "全部地区")
							: second, lat, lng);
		}
	}

	@Override
	public void onChangePosition(int position) {

	}

	@Override
	public List<ShopCategories> getCategories(int position) {
		// A position past the end of mTopCategories, such as the list size left when no group
		// matched, gives null and is not cached.
		List<ShopCategories> categories = categoriesMap.get(position);
		if (categories == null && mTopCategories != null
				&& mTopCategories.size() > position) {
			categories = listCategories(mTopCategories.get(position));
			categoriesMap.put(position, categories);
		}
		return categories;
	}

	private List<ShopCategories> listCategories(ShopCategories b) {
		List<ShopCategories> list = new ArrayList<ShopCategories>();
		list.add(b);
		// Example: entries (region A, belong A), (a1, A) and (a2, A) give the first column [A] and
		// the children of A as [A, a1, a2]. An entry whose region equals its belong is never
		// listed as a child.
		for (int i = 0; i < alllist.size(); i++) {
			ShopCategories categories = alllist.get(i);
			if (categories.getBelong().equals(b.getRegion())
					&& !categories.getBelong()
							.equals(categories.getRegion()))
				list.add(categories);
		}
		return list;
	}

	@Override
	public List<ShopCategories> topCategories() {
		List<ShopCategories> list = new ArrayList<ShopCategories>();
		for (int i = 0; i < alllist.size(); i++) {
			ShopCategories categories = alllist.get(i);
			if (categories.getRegion().equals(categories.getBelong()))
				list.add(categories);
		}
		return list;
	}

}
