/*
 * Two-column province and city picker on BaseDoubleList: string1 lists provinces from alllist, and
 * string2 lists the cities of the one province wrapped by getCategories. A province click fills
 * the city column. A city click commits both positions, reports the pair through mItemClick and
 * the chosen city object through ChangePositionListener. changeLocationData preselects both
 * columns by matching a located place against province and city names and reports the match
 * through mILocationChange.
 */
package cn.DorteMex.view.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import cn.DorteMex.domain.CityList;
import cn.DorteMex.domain.citys;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WeizhangDoubleList extends BaseDoubleList<CityList,WeizhangDoubleList> {

    public WeizhangDoubleList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // string1 is built with true and string2 with false; the click handling below treats
        // string1 as provinces and string2 as cities.
        string1 = new WeizhangDoubleListAdapter(mcontext, true);
        string2 = new WeizhangDoubleListAdapter(mcontext, false);
    }
    protected ChangePositionListener mChangePosition;
    public interface ChangePositionListener {
        void onChangePosition(citys city);
    }

    @Override
    public void setmPC(String mPC) {

    }

    @Override
    public void onBaseItemClick(boolean isGroup, AdapterView<?> parent, View view, int position, long id) {
        // The province position is held in tempgposition and copied into checkgposition only when
        // a city is clicked next, so browsing provinces leaves the committed position alone.
        if (isGroup) {
            ischeckgroup = true;
            tempgposition = position;
            String type = string1.getItem(position).toString();
            string1.setSelectString(type);
            string1.notifyDataSetChanged();
            if (!string2.ischange() || string2.getTopCategories().size() == 0) {
                string2.setIschange(false);
            }
            setmPC(type);
            // The city column now shows this province's cities and scrolls back to its first row.
            string2.setTopCategories(getCategories(position));
            string2.notifyDataSetChanged();
            list2.setSelection(0);
        } else {
            if (ischeckgroup) {
                checkgposition = tempgposition;
            }
            string2.setIschange(true);
            ischeckgroup = false;
            checkcposition = position;
            String type = string2.getItem(position).toString();
            // string1's selected province is paired with the clicked city; mItemClick receives the
            // province first, then the city.
            String city = string1.getSelectString();
            if (mItemClick != null) {
                mItemClick.onChangeLocationData(city, type);
            }
            // Runs before the check strings change, reading the city at this position from
            // string2's current province.
            onChangePosition(position);

            string1.setCheckString(city);
            string2.setCheckString(type);
            string2.setSelectString(type);
        }
    }

    public void setmChangePosition(ChangePositionListener mChangePosition) {
        this.mChangePosition = mChangePosition;
    }

    /**
     * Wraps one province in a single-item list, which is why the city adapter always reads index
     * 0; a position outside alllist throws.
     */
    @Override
    public List<CityList> getCategories(int position) {
        List<CityList> list = new ArrayList<CityList>();
        list.add(alllist.get(position));
        return list;
    }

    @Override
    public List<CityList> topCategories() {
        return alllist;
    }

    @Override
    public void changeLocationData(boolean isfrist) {
        boolean isgroup = false;
        boolean ischild = false;
        int gposition = 0;
        int cposition = 0;
        String city = sc.getCity_name();
        String province = sc.getWeizhang_province();
        String county = sc.getDistrict();
        String latitude = sc.getLat();
        String longitude = sc.getLng();
        string1.setTopCategories(mTopCategories);
        // Matching needs city, province and county; if any is empty the city column shows the
        // first province and both positions end at 0.
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(province) && !TextUtils.isEmpty(county)) {
            // A province p matches when it appears inside the located city or province text, e.g.
            // p 广东 against 广东省; gposition counts the rows passed before the first match.
            Iterator<CityList> iterator = mTopCategories.iterator();
            while (iterator.hasNext()) {
                CityList next = iterator.next();
                String p = next.getProvince();
                if (city.indexOf(p) > -1 || province.indexOf(p) > -1) {
                    string1.setLocationString(p);
                    string1.setCheckString(p);
                    string1.setSelectString(p);
                    isgroup = true;
                    break;
                }
                gposition++;
            }

            // No match: the first province's cities are shown and the province position falls back
            // to 0.
            if (!isgroup) {
                string2.setTopCategories(getCategories(0));
                gposition = 0;
            } else {
                checkgposition = gposition;
                List<CityList> categories = getCategories(checkgposition);
                string2.setTopCategories(categories);
                if (categories != null) {
                    // A city matches when its name is contained in the located city or county
                    // text; the first hit sets the location, check and select strings and records
                    // its index.
                    for (int i = 0; i < categories.get(0).getCities().size(); i++) {
                        String city1 = categories.get(0).getCities().get(i).getCity();
                        if (city.indexOf(city1) > -1 || county.indexOf(city1) > -1) {
                            string2.setLocationString(city1);
                            string2.setCheckString(city1);
                            string2.setSelectString(city1);
                            ischild = true;
                            cposition = i;
                            break;
                        }
                    }
                }
                // No city matched: the first city of the province gets the location and check
                // marks but is not selected.
                if (isgroup && !ischild && categories != null && categories.size() > 0) {
                    string2.setLocationString(categories.get(0).getCities().get(0).getCity());
                    string2.setCheckString(categories.get(0).getCities().get(0).getCity());
                    ischild = true;
                }
                // Only reached when a province matched; adCode is the city text whenever a
                // province is reported, else empty.
                if (mILocationChange != null) {
                    String province_b = "";
                    String city_b = "";
                    if (isgroup) {
                        province_b = string1.getCheckString();
                    }
                    if (ischild) {
                        city_b = string2.getCheckString();
                    }
                    String adCode = province_b.equals("") ? "" : city_b;
                    mILocationChange.onLocationChange(province_b, city_b, adCode, latitude, longitude);
                }

            }

        } else {
            string2.setTopCategories(getCategories(0));
        }
        // Positions found above are written back and both lists scroll to them; without a match
        // both are 0.
        string1.notifyDataSetChanged();
        checkgposition = gposition;
        list1.setSelection(checkgposition);
        string2.notifyDataSetChanged();
        checkcposition = cposition;
        list2.setSelection(checkcposition);
    }

    /**
     * 选择回调
     */
    @Override
    public void onChangePosition(int position){
        // Only with a listener set: writes the province and city at this position back through
        // sc's setters, stamps the province's short code onto the city object in the list and
        // hands that object on.
        if (null != mChangePosition){
            sc.setWeizhang_province(string2.getTopCategories().get(0).getProvince());
            sc.setCity_name(string2.getTopCategories().get(0).getCities().get(position).getCity());
            CityList cityList = string2.getTopCategories().get(0);
            citys citys = cityList.getCities().get(position);
            citys.setProvinceCode(cityList.getProvinceSimple());
            mChangePosition.onChangePosition(citys);
        }
    }


}
