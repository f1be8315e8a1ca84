/*
 * Shows provinces in the left list and the chosen province's cities in the right list, both taken
 * from allList, and keeps the two lists in step. changeLocationData matches the stored current
 * province and city in UiConstants against that data. It highlights the matches in both adapters
 * and reports them through mILocationChange. Clicks go through onBaseItemClick: a province click
 * refills the right list with that province only. A city click records the check positions,
 * reports the pair through mItemClick and calls onChangePosition, which writes the choice back to
 * UiConstants and hands the city entry to mChangePosition.
 */
package cn.DorteMex.Activity.WeiZhang;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import cn.DorteMex.Activity.WeiZhang.adapter.WeizhangDoubleListAdapter;
import cn.DorteMex.domain.CityList;
import cn.DorteMex.domain.citys;
import cn.DorteMex.ui.UiConstants;
import cn.DorteMex.view.store.BaseDoubleList;
import cn.dortemex.baseutility.util.LocationHelper;

import java.util.ArrayList;
import java.util.List;

public class WeizhangDoubleList extends BaseDoubleList<CityList> {

    /**
     * Receives the tapped city entry from onChangePosition; while it is null, onChangePosition
     * does nothing.
     */
    protected ChangePositionListener mChangePosition;

    public WeizhangDoubleList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both lists use the same adapter class: true for the left, province-level list and false
        // for the right, city-level list.
        baseDoubleListAdapter1 = new WeizhangDoubleListAdapter(context, true);
        baseDoubleListAdapter2 = new WeizhangDoubleListAdapter(context, false);

    }

    //定位回来展开cityname所属省
    @Override
    public void changeLocationData(boolean isinit) {
        // Only cityname, pc and location take part in the matching below; province and district
        // are passed on unchanged to the location listener.
        String cityname = UiConstants.currentCity;
        String pc = UiConstants.currentProvince;
        String location = LocationHelper.getCity();
        String province = LocationHelper.getProvince();
        String district = LocationHelper.getAddress();
        // Both positions stay 0 unless a match is found, so the lists scroll to the top and group
        // 0 is checked when nothing matches.
        int gposition = 0;
        int cposition = 0;
        baseDoubleListAdapter1.setTopCategories(
                mTopCategories);
        // If any of the three strings is empty there is nothing to match, so the right list shows
        // the cities of group 0.
        if (TextUtils.isEmpty(cityname) || TextUtils.isEmpty(pc) || TextUtils.isEmpty(location)) {
            baseDoubleListAdapter2.setTopCategories(
                    getCategories(0));
        } else {// 有数据的情况
            boolean flag = false;
            boolean flag2 = false;
            // Substring test: a group matches when its province name occurs inside the stored city
            // or province string, e.g. a group "AB" matches a stored province "ABC"; the first
            // match wins.
            for (int k = 0; k < mTopCategories.size(); k++) {
                String px = mTopCategories.get(k).getProvince();
                if (cityname.indexOf(px) > -1 ||
                        pc.indexOf(px) > -1) {
                    // The matched name becomes the location, check and select string, so the
                    // province row is shown as located, checked and selected.
                    baseDoubleListAdapter1.setLocationString(
                            px);
                    baseDoubleListAdapter1.setCheckString(
                            px);
                    baseDoubleListAdapter1.setSelectString(
                            px);
                    gposition = k;
                    flag = true;
                    break;
                }
            }
            if (flag) {
                checkgposition = gposition;
                // getCategories wraps the single matched group in a list, so lst has one element
                // whose cities are the right list's rows; only index 0 is read.
                List<CityList> lst = getCategories(
                        gposition);
                baseDoubleListAdapter2.setTopCategories(lst);
                if (lst != null && lst.size() > 0) {
                    if (lst.get(0).getCities() != null && lst.get(0).getCities().size() > 0) {
                        for (int m = 0; m < lst.get(0).getCities().size(); m++) {
                            String px = lst.get(0)
                                    .getCities().get(m).getCity();
                            // A city matches when its name occurs in the stored city or in the
                            // located city; m becomes the row to scroll to.
                            if (cityname.indexOf(px) > -1 ||
                                    location.indexOf(px) > -1) {
                                baseDoubleListAdapter2.setLocationString(
                                        px);
                                baseDoubleListAdapter2.setCheckString(
                                        px);
                                baseDoubleListAdapter2.setSelectString(
                                        px);
                                cposition = m;
                                flag2 = true;
                                break;
                            }
                        }
                    }
                }
                // When no city matched, the province's first city is marked as located and checked
                // but not selected, and cposition stays 0.
                if (flag && !flag2 &&lst != null && lst.size() > 0 && lst.get(0).getCities() != null
                        && lst.get(0).getCities().size() > 0) {
                    // 仅对省级列表做处理，省级有调整的时候，市级列表选第一条
                    baseDoubleListAdapter2.setLocationString(
                            lst.get(0).getCities().get(0).getCity());
                    baseDoubleListAdapter2.setCheckString(
                            lst.get(0).getCities().get(0).getCity());
                    flag2 = true;

                }
                // province1 is the checked province name and city is the checked city or empty.
                // district1 repeats city whenever province1 is not empty. The raw LocationHelper
                // province and address are passed last.
                if (mILocationChange != null) {
                    String province1 = flag ? baseDoubleListAdapter1
                            .getCheckString() : "";
                    String city = flag2 ?
                            baseDoubleListAdapter2.getCheckString() : "";
                    String district1 = province1
                            .equals("") ? "" : city;
                    mILocationChange.onLocationChange(
                            province1, city,
                            district1, province, district);
                }
            } else {
                // No province matched, so fall back to group 0's cities as in the empty-input
                // case.
                baseDoubleListAdapter2.setTopCategories(
                        getCategories(0));
            }

        }
        // Runs for every branch: refreshes both lists, stores the check positions and scrolls each
        // list to its matched row, or 0 when nothing matched.
        baseDoubleListAdapter1.notifyDataSetChanged();
        checkgposition = gposition;
        listView1.setSelection(gposition);
        baseDoubleListAdapter2.notifyDataSetChanged();
        checkcposition = cposition;
        listView2.setSelection(cposition);
    }


    @Override
    public void setmPC(String tempxzq) {
    }

    @Override
    public List<CityList> topCategories() {
        // The full province list serves as the top categories.
        return allList;
    }

    @Override
    public List<CityList> getCategories(int groupPosition) {
        // Returns a new one-element list holding allList's group at groupPosition; an index
        // outside allList throws IndexOutOfBoundsException.
        ArrayList<CityList> temp = new ArrayList<>();
        temp.add(allList.get(groupPosition));
        return temp;
    }

    @Override
    public void onBaseItemClick(boolean isGroup, AdapterView<?> parent, View view, int position,
                                long id) {
        //点击省
        if (isGroup) {
            // A province click is only tentative. tempgposition holds it, and it becomes
            // checkgposition only when a city is clicked next while ischeckgroup is still true.
            ischeckgroup = true;
            tempgposition = position;
            String selectname = baseDoubleListAdapter1.getItem(position)
                    .toString();
            baseDoubleListAdapter1.setSelectString(selectname);
            baseDoubleListAdapter1.notifyDataSetChanged();
            // Leaves the change flag true only while a city has been picked and the city list
            // still has rows; a city click sets it back to true.
            if (!baseDoubleListAdapter2.isChange() || baseDoubleListAdapter2.getTopCategories().size() == 0) {
                baseDoubleListAdapter2.setChange(false);
            }

            setmPC(selectname);
            // Replaces the city list with the clicked province's cities and scrolls it to the top.
            baseDoubleListAdapter2.setTopCategories(getCategories(position));
            baseDoubleListAdapter2.notifyDataSetChanged();
            listView2.setSelection(0);
        }
        //点击市
        else {
            baseDoubleListAdapter2.setChange(true);
            // Commits the province clicked before this city, if any, as the checked group.
            if (ischeckgroup) {
                checkgposition = tempgposition;
            }
            ischeckgroup = false;
            checkcposition = position;
            String selectcity = baseDoubleListAdapter2.getItem(position)
                    .toString();//市点击后
            // Taken from the selected, last clicked province, which can differ from the checked
            // one until this click commits it.
            String selectname = baseDoubleListAdapter1.getSelectString();//省点击后
            if (mItemClick != null) {
                mItemClick.onChangeLocationData(selectname,
                        selectcity);

            }
            // Runs before the check strings are updated and reads the city list of the currently
            // shown province.
            onChangePosition(position);
            baseDoubleListAdapter1.setCheckString(selectname);
            baseDoubleListAdapter2.setCheckString(selectcity);
            baseDoubleListAdapter2.setSelectString(selectcity);
        }
    }

    @Override
    public void onChangePosition(int Position) {
        // Acts only when a listener is set and the city adapter holds a group. It stores the
        // group's province in UiConstants.currentProvince and, when Position lies inside the city
        // list, the city name in UiConstants.currentCity.
        if (mChangePosition != null && baseDoubleListAdapter2 != null && baseDoubleListAdapter2.getTopCategories() != null &&
                baseDoubleListAdapter2.getTopCategories().size() > 0) {
            UiConstants.currentProvince = baseDoubleListAdapter2
                    .getTopCategories().get(0).getProvince();
            if (baseDoubleListAdapter2.getTopCategories().get(0).getCities() != null && baseDoubleListAdapter2
                    .getTopCategories().get(0).getCities().size() > 0 && Position >= 0 && baseDoubleListAdapter2
                    .getTopCategories().get(0).getCities().size() > Position) {
                UiConstants.currentCity = baseDoubleListAdapter2
                        .getTopCategories().get(0).getCities()
                        .get(Position).getCity();
            }

            // The city entry at Position is given the group's provinceSimple as its province code
            // before it reaches the listener; the object changed is the one held in the list.
            CityList cityList = baseDoubleListAdapter2.getTopCategories().get(0);
            citys item = cityList.getCities().get(Position);
            item.setProvinceCode(cityList.getProvinceSimple());
            mChangePosition.onChangePosition(item);
        }
    }

    public void setmChangePosition(ChangePositionListener mChangePosition) {
        this.mChangePosition = mChangePosition;
    }


    /**
     * Callback for a city choice; the citys argument carries the province code set in
     * onChangePosition.
     */
    public interface ChangePositionListener {
        void onChangePosition(citys Position);
    }
}
