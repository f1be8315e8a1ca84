/*
 * A database-backed city and district record that doubles as a JSON list item. Static helpers run
 * queries, deletes and saves on its table through AppDb.getDb(). Each helper catches DbException,
 * prints the stack trace and carries on, so a failed query returns null and a failed delete or
 * save reports nothing to the caller. Records come either from praseFromJson, which fills the
 * region fields but not Id, or from newCities.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import app.database.AppDb;
import org.xutils.ex.DbException;

/**
 * 城市信息
 * */
@Table(name = "cn_DorteMex_domain_Cities", onCreated = "")
public class Cities implements ListItem {
    /**
     * Primary key of the table; saveOrUpdate chooses between insert and update by this value.
     */
    @Column(name = "id", property = "NOT NULL", isId = true)
    private int Id;
    @Column(name = "Province")
    private String Province;
    @Column(name = "ProvinceId")
    private int ProvinceId;
    @Column(name = "City")
    private String City;
    @Column(name = "CityId")
    private int CityId;
    @Column(name = "District")
    private String District;
    @Column(name = "DistrictId")
    private int DistrictId;
    @Column(name = "PinYin")
    private String PinYin;


    /**
     * 查询所有城市列表
     */
    public static List<Cities> selectAllCities() {
        List<Cities> cities = null;
        try {
            cities = AppDb.getDb().findAll(Cities.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return cities;
    }

    /**
     * 模糊的查询城市（拼音或区名包含关键字）
     */
    public static List<Cities> selectAllWhereCities(String key) {

        List<Cities> cities = null;
        try {
            // Matches rows whose PinYin or District contains the key anywhere; for key "bei" both
            // patterns become %%bei%%. The key is concatenated as given, so a null key searches
            // for the text null.
            cities = AppDb.getDb().selector(Cities.class).where("PinYin", "like", "%%" + key + "%%").or("District", "like", "%%" + key + "%%").findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return cities;
    }

    /**
     * 删除城市的缓存
     */
    public static void deleteAllCities() {
        try {
            // Deletes every row of the table, not only rows that match a condition.
            AppDb.getDb().delete(Cities.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行保存和更新的方法
     *
     * @param t
     */
    public static void save(List<Cities> t) {
        // A null list is skipped without touching the database.
        if (t != null) {
            try {
                AppDb.getDb().saveOrUpdate(t);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds a partial record for a district: the given id goes into the primary key Id, while
     * DistrictId and the province and city fields stay at 0 or null.
     */
    public static Cities newCities(String district,int districtId) {
        Cities cities = new Cities();
        cities.setDistrict(district);
        cities.setId(districtId);
        return cities;
    }

    @Override
    public Cities newObject() {
        return new Cities();
    }


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public List<Cities> getMtags() {
        return mtags;
    }

    public void setMtags(List<Cities> mtags) {
        this.mtags = mtags;
    }

    private List<Cities> mtags;

    @Override
    public void praseFromJson(JsonHelper jp) {
        // Ids are read with getInt and names with getString; Id is not set here, so it keeps its
        // default of 0.
        setProvince(jp.getString("Province"));
        setProvinceId(jp.getInt("ProvinceId"));
        setCity(jp.getString("City"));
        setCityId(jp.getInt("CityId"));
        setDistrict(jp.getString("District"));
        setDistrictId(jp.getInt("DistrictId"));
        setPinYin(jp.getString("PinYin"));
    }

    /**
     * 直辖市还是具体省份
     *
     * @return
     */
    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    /**
     * 获取省id
     *
     * @return
     */
    public int getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(int ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    /**
     * 获取城市
     *
     * @return
     */
    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    /**
     * 获取城市id
     *
     * @return
     */
    public int getCityId() {
        return CityId;
    }

    public void setCityId(int CityId) {
        this.CityId = CityId;
    }

    /**
     * 获取区
     * @return
     */
    public String getDistrict() {
        return District;
    }

    public void setDistrict(String District) {
        this.District = District;
    }

    /**
     * 获取区id
     *
     * @return
     */
    public int getDistrictId() {
        return DistrictId;
    }

    public void setDistrictId(int DistrictId) {
        this.DistrictId = DistrictId;
    }

    public String getPinYin() {
        return PinYin;
    }

    public void setPinYin(String PinYin) {
        this.PinYin = PinYin;
    }

}
