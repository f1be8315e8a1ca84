/*
 * City or district record that serves both as an xUtils table row and as a list item for the city
 * chooser. Static helpers wrap AppDb for bulk save, delete all, count, full select and a
 * PinYin-or-District LIKE search. Each helper prints and swallows DbException, so callers get
 * null, 0 or no effect instead. The Id field is overloaded: -10 to -7 mark special adapter rows,
 * which the newCities factories build with a District label or a no-data flag. praseFromJson fills
 * the data fields but leaves Id, mtags and position untouched.
 */
package cn.DorteMex.Activity.choicecity.entity;

import cn.DorteMex.Activity.choicecity.adapter.CityListAdapter;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import app.database.AppDb;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

@Table(name = "cn_DorteMex_domain_Cities", onCreated = "")
public class Cities implements ListItem {
    /**
     * newCities(boolean, int) stores one of these in District and isShowNoData compares against
     * it, so District doubles as the no-data flag on marker rows.
     */
    private final static String hideNoData = "false";
    private final static String showNoData = "true";
    @Column(name = "City")
    private String City;
    @Column(name = "CityId")
    private int CityId;


    private List<Cities> mtags;

    @Column(name = "District")
    private String District;
    @Column(name = "DistrictId")
    private int DistrictId;

    /**
     * Primary key column, also read by getViewType, so negative ids select special row types.
     */
    @Column(name = "id", property = "NOT NULL", isId = true)
    private int Id;

    @Column(name = "PinYin")
    private String PinYin;
    @Column(name = "Province")
    private String Province;
    @Column(name = "ProvinceId")
    private int ProvinceId;

    /**
     * Removes every row of the Cities table; a DbException is printed and ignored.
     */
    public static void deleteAllCities() {
        try {
            AppDb.getDb().delete(Cities.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a marker row whose District holds "true" or "false" so that isShowNoData can read it
     * back. For example, newCities(true, -10) gives a TYPE_NO_DATA row that shows the notice.
     */
    public static Cities newCities(boolean showNoData, int id) {
        Cities cities = new Cities();
        cities.setDistrict(showNoData ? Cities.showNoData : Cities.hideNoData);
        cities.setId(id);
        return cities;
    }

    public static void save(List<Cities> citiesList) {
        if (citiesList != null) {
            try {
                AppDb.getDb().save(citiesList);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the query throws, so callers must check for null.
     */
    public static List<Cities> selectAllCities() {
        List<Cities> citiesList = null;
        try {
            citiesList =    AppDb.getDb().findAll(Cities.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return citiesList;
    }

    /**
     * Returns 0 both for an empty table and for a failed query.
     */
    public static long selectAllCitiesCount() {
        long count = 0;
        try {
            count = AppDb.getDb().selector(Cities.class).count();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Matches rows whose PinYin or District contains the text anywhere. The text is joined in as
     * is, so a % or _ inside it also acts as a wildcard. Returns null on DbException.
     */
    public static List<Cities> selectAllWhereCities(String cities){
        List<Cities> citiesList = null;
        try {
            citiesList = AppDb.getDb().selector(Cities.class).where("PinYin",
                    "like", "%%"+cities+"%%").or("District","like","%%"+cities+"%%").findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return citiesList;
    }

    public String getCity() {
        return City;
    }

    public int getCityId() {
        return CityId;
    }

    public String getDistrict() {
        return District;
    }

    public int getDistrictId() {
        return DistrictId;
    }

    public int getId() {
        return Id;
    }

    public List<Cities> getMtags() {
        return mtags;
    }

    public String getPinYin() {
        return PinYin;
    }

    public String getProvince() {
        return Province;
    }

    public int getProvinceId() {
        return ProvinceId;
    }

    // 负数 id 表示列表中的特殊行类型
    public int getViewType() {
        // For example, Id -8 yields TYPE_CONTEXT1. Any id not listed, including every positive
        // database id, falls to TYPE_CONTEXT3, which CityListAdapter renders with CityTextHolder.
        switch (Id) {
            case -10:
                return CityListAdapter.TYPE_NO_DATA;
            case -9:
                return CityListAdapter.TYPE_TITLE;
            case -8:
                return CityListAdapter.TYPE_CONTEXT1;
            case -7:
                return CityListAdapter.TYPE_CONTEXT2;
            default:
                return CityListAdapter.TYPE_CONTEXT3;
        }
    }

    /**
     * True only when District is exactly "true", as set by newCities(true, id); a null District
     * gives false.
     */
    public boolean isShowNoData() {
        return showNoData.equals(District);
    }

    @Override
    public void praseFromJson(JsonListUtils json) {
        setProvince(json.getString("Province"));
        setProvinceId(json.getInt("ProvinceId"));
        setCity(json.getString("City"));
        setCityId(json.getInt("CityId"));
        setDistrict(json.getString("District"));
        setDistrictId(json.getInt("DistrictId"));
        setPinYin(json.getString("PinYin"));
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public void setDistrictId(int districtId) {
        DistrictId = districtId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setMtags(List<Cities> mtags) {
        this.mtags = mtags;
    }

    public void setPinYin(String pinYin) {
        PinYin = pinYin;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public void setProvinceId(int provinceId) {
        ProvinceId = provinceId;
    }

    @Override
    public Cities newObject() {
        return new Cities();
    }

    /**
     * Builds a labelled marker row, such as a title row when type is -9.
     */
    public static Cities newCities(String districtName, int type) {
        Cities cities = new Cities();
        cities.setDistrict(districtName);
        cities.setId(type);
        return cities;
    }
    /**
     * Same as the two-argument factory, but also sets the public position field.
     */
    public static Cities newCities(String districtName, int type,int position) {
        Cities cities = new Cities();
        cities.setDistrict(districtName);
        cities.setId(type);
        cities.position = position;
        return cities;
    }
    /**
     * Public and not annotated as a column; in this class, only the three-argument newCities sets
     * it.
     */
    public int position;
}
