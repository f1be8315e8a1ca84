/*
 * Persists one vehicle model entry as a row through the xUtils database returned by AppDb, and can
 * also fill itself from JSON as a ListItem. Rows are written by code elsewhere. The two static
 * helpers either wipe the whole table or read back the newest rows ordered by lastUpdateTime.
 * Database failures in both helpers go to DTReportAPI.reportException instead of being thrown, so
 * callers never see an exception. JSON parsing fills only the name and brand fields and leaves the
 * others at their defaults.
 */
package cn.DorteMex.domain;

import cn.DorteMex.ui.DTReportAPI;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import app.database.AppDb;
import org.xutils.db.Selector;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

@Table(name = "", onCreated = "")
public class CarModel implements ListItem {

    /**
     * Primary key that the database generates on insert; a new, unsaved object holds 0 until it is
     * saved or setId is called.
     */
    @Column(name = "id", property = "NOT NULL", isId = true, autoGen = true)
    private int id;

    @Column(name = "login")
    private String login;

    // 车型名称
    @Column(name = "name")
    private String name;

    @Column(name = "year")
    private String year;

    @Column(name = "discharge")
    private String discharge;

    @Column(name = "tyresize")
    private String tyresize;

    @Column(name = "mode")
    private String mode;

    /**
     * 首字母
     */
    @Column(name = "sortLetters")
    private String sortLetters;

    @Column(name = "brand")
    private String brand;

    @Column(name = "brandPic")
    private String brandPic;

    // 用于时间排序
    @Column(name = "lastUpdateTime")
    private long lastUpdateTime;

    @Column(name = "carId")
    private String carId;

    /**
     * Boxed Boolean, so it is null wherever it was never set; getIsBaoyang returns that null
     * unchanged, and unboxing it to a plain boolean would throw.
     */
    @Column(name = "isBaoyang")
    private Boolean isBaoyang;

    // 删除所有车辆item
    public static void deleteAllCarModel() {
        try {
            // Deletes every row of this entity's table with no condition, not only the rows of one
            // login.
            AppDb.getDb().delete(CarModel.class);
        } catch (DbException e) {
            // The failure is reported and printed but not rethrown, so the caller cannot tell
            // whether the delete took place.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    // 按lastUpdateTime降序排列
    public static List<CarModel> selectCarModelBylastUpdateTimeDesc(
            int getMaxItemCount) {
        try {
            // The true flag on orderBy makes the sort descending, so the most recently updated
            // rows come first; stored times 300, 100 and 200 with a limit of 2 give the rows with
            // 300 and 200.
            Selector<CarModel> query = AppDb.getDb().selector(CarModel.class)
                    .orderBy("lastUpdateTime", true);
            // The cap applies after ordering, so the rows that are kept are the newest ones.
            query.limit(getMaxItemCount);
            return query.findAll();
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            // Returns null rather than an empty list on a database error, so callers must check
            // for null before iterating.
            return null;
        }
    }

    public String getBrand() {
        return brand;
    }

    public String getBrandPic() {
        return brandPic;
    }

    public String getCarId() {
        return carId;
    }

    public String getDischarge() {
        return discharge;
    }

    public int getId() {
        return id;
    }

    public Boolean getIsBaoyang() {
        return isBaoyang;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLogin() {
        return login;
    }

    public String getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public String getTyresize() {
        return tyresize;
    }

    public String getYear() {
        return year;
    }

    @Override
    public void praseFromJson(JsonHelper mJsonHelper) {
        setName(mJsonHelper.getString("name"));
        setBrand(mJsonHelper.getString("brand"));
        setBrandPic(mJsonHelper.getString("brandPic"));
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandPic(String brandPic) {
        this.brandPic = brandPic;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setDischarge(String discharge) {
        this.discharge = discharge;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsBaoyang(Boolean isBaoyang) {
        this.isBaoyang = isBaoyang;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setTyresize(String tyresize) {
        this.tyresize = tyresize;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("CarModel [id=").append(id)
                .append(", login=").append(login).append(", name=").append(name)
                .append(", sortLetters=").append(sortLetters).append(", brand=")
                .append(brand).append(", brandPic=").append(brandPic)
                .append(", lastUpdateTime=").append(lastUpdateTime).append("")
                .append(carId).append(", isBaoyang=").append(isBaoyang)
                .append(", discharge=").append(discharge).append(", year=")
                .append(year).append(", mode=").append(mode)
                .append(", tyresize=").append(tyresize).append("").toString();
    }

    @Override
    public CarModel newObject() {
        return new CarModel();
    }
}
