/*
 * Maps one vehicle model both to a local xUtils database table and to two JSON shapes. Gson reads
 * it through the SerializedName keys and their alternates, while the ListItem path fills it by
 * hand in praseFromJson. The static methods act on the whole cached table: save replaces every row
 * with a new list, and the select methods run substring LIKE queries over the pinyin and name
 * columns. Each of them catches DbException and reports it through DTReportAPI instead of
 * throwing, and the query methods then return null.
 */
package cn.DorteMex.domain;

import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

import app.database.DbManager;
import org.xutils.db.Selector;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

/**
 * Only fields marked with Column become table columns; id is the primary key, declared NOT NULL.
 */
@Table(name = "cn_DorteMex_domain_Vehicle", onCreated = "")
public class Vehicle implements ListItem {
    @Column(isId = true, name = "id", property = "NOT NULL")
    private int id;
    @Column(name = "DisplayName")
    private String displayName;
    /**
     * Each SerializedName names a primary key plus one alternate, so Gson fills this field from
     * either "Vehicle" or "fullName", and the fields below follow the same pattern for the second
     * response shape.
     */
    @SerializedName(value = "Vehicle", alternate = "fullName")
    @Column(name = "Vehicle")
    private String Vehicle;
    @SerializedName(value = "Url", alternate = "brandLogo")
    @Column(name = "Url")
    private String Url;
    /**
     * Src has no SerializedName, so Gson matches it only under its field name.
     */
    @Column(name = "Src")
    private String Src;
    @SerializedName(value = "ProductID", alternate = "code")
    @Column(name = "ProductID")
    private String ProductID;
    @SerializedName(value = "Brand", alternate = "brandFullName")
    @Column(name = "Brand")
    private String Brand;
    @SerializedName(value = "BrandType", alternate = "factory")
    @Column(name = "BrandType")
    private String BrandType;
    @SerializedName(value = "CarName", alternate = "name")
    @Column(name = "CarName")
    private String CarName;
    @Column(name = "IsBaoYang")
    private String IsBaoYang;
    @SerializedName(value = "Tires", alternate = "standardTireStr")
    @Column(name = "Tires")
    private String Tires;
    @SerializedName(value = "SpecialPeltaVik", alternate = "specialTiresStr")
    @Column(name = "SpecialPeltaVik")
    private String SpecialPeltaVik;
    /**
     * BrandPY, BrandJPY, VehiclePY and CarNameJPY have no SerializedName either; they are the
     * columns that the pinyin searches below query.
     */
    @Column(name = "BrandPY")
    private String BrandPY;
    @Column(name = "BrandJPY")
    private String BrandJPY;
    @Column(name = "VehiclePY")
    private String VehiclePY;
    @Column(name = "CarNameJPY")
    private String CarNameJPY;

    /**
     * 删除缓存中的所有的车型
     */
    public static void deleteAllVehicle() {
        // Removes every row of the table. A failure is reported and swallowed, so callers cannot
        // tell whether the rows were removed.
        try {
            DbManager.getDb()
                    .delete(Vehicle.class);
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * 在数据库中保存车型，会删除所有旧的数据
     */
    public static void save(List<Vehicle> list) {
        // A null list leaves the cache untouched. An empty list still clears it, because the
        // delete runs before the save.
        if (list != null) {
            try {
                // The delete and the save are separate calls, so a DbException from the save does
                // not bring back the rows the delete already removed.
                DbManager.getDb()
                        .delete(Vehicle.class);
                DbManager.getDb()
                        .save(list);
            } catch (DbException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null rather than a list when the query fails, so callers must check for null.
     */
    public static List<Vehicle> selectAllVehicle() {
        try {
            return DbManager.getDb()
                    .findAll(Vehicle.class);
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据品牌首字母检索车型
     *
     * @param query : a，b，c，d，e，f ......
     */
    public static List<Vehicle> selectVehicleByBrandJPY(String query) {
        // The query is wrapped in % on both sides, so "b" matches any BrandJPY containing b
        // anywhere, not only at the start; a null query becomes the literal text "null".
        try {
            return DbManager.getDb()
                    .selector(Vehicle.class)
                    .where("BrandJPY", "LIKE", "%" + query + "%")
                    .findAll();
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 车型车系搜索，根据品牌首字母和车系首字母拼音
     *
     * @param query : a，b，c，d，e，f ......
     */
    public static List<Vehicle> selectVehicleByBrandJPYAndVehiclePy(String query) {
        try {
            // Starts with BrandJPY LIKE %query% and adds further conditions with or, so a row is
            // returned when any of them matches; for example, "bm" returns rows whose BrandJPY or
            // VehiclePY contains bm.
            Selector<Vehicle> builder = DbManager.getDb()
                    .selector(Vehicle.class)
                    .where("BrandJPY", "LIKE", "%" + query + "%");
            builder.or("", "LIKE", "%" + query + "%");
            builder.or("VehiclePY", "LIKE", "%" + query + "%");
            return builder.findAll();
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            return null;
        }
    }

    /**
     *  车型车系搜索，根据车型或品牌名称
     *
     */
    public static List<Vehicle> selectVehicleByVehicleAndBrand(String query) {
        try {
            // Matches the query as a substring of either the full model text in column Vehicle or
            // the Brand column.
            Selector<Vehicle> builder = DbManager.getDb()
                    .selector(Vehicle.class)
                    .where("Vehicle", "LIKE", "%" + query + "%");
            builder.or("Brand", "LIKE", "%" + query + "%");
            return builder.findAll();
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The fields from here on carry no Column annotation, so they are filled only from JSON or
     * setters and are not stored in the table.
     */
    private String pinyin;
    private String defaultPicture;
    /* 是否显示为第一个*/
    private boolean isFirst;
    private String vehicleClass;
    private String brandName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVehicle() {
        return Vehicle;
    }

    public void setVehicle(String vehicle) {
        Vehicle = vehicle;
    }

    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getSrc() {
        return Src;
    }

    public void setSrc(String src) {
        Src = src;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getBrandType() {
        return BrandType;
    }

    public void setBrandType(String brandType) {
        BrandType = brandType;
    }

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }

    public String getTires() {
        return Tires;
    }

    public void setTires(String tires) {
        Tires = tires;
    }

    public String getSpecialPeltaVik() {
        return SpecialPeltaVik;
    }

    public void setSpecialPeltaVik(String specialPeltaVik) {
        SpecialPeltaVik = specialPeltaVik;
    }

    public String getIsBaoYang() {
        return IsBaoYang;
    }

    public void setIsBaoYang(String isBaoYang) {
        IsBaoYang = isBaoYang;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDefaultPicture() {
        return defaultPicture;
    }

    public void setDefaultPicture(String defaultPicture) {
        this.defaultPicture = defaultPicture;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandPY() {
        return BrandPY;
    }

    public void setBrandPY(String brandPY) {
        BrandPY = brandPY;
    }

    public String getVehiclePY() {
        return VehiclePY;
    }

    public void setVehiclePY(String vehiclePY) {
        VehiclePY = vehiclePY;
    }

    public String getBrandJPY() {
        return BrandJPY;
    }

    public void setBrandJPY(String brandJPY) {
        BrandJPY = brandJPY;
    }

    public String getCarNameJPY() {
        return CarNameJPY;
    }

    public void setCarNameJPY(String carNameJPY) {
        CarNameJPY = carNameJPY;
    }

    /**
     * Prints the main descriptive fields only; the pinyin fields and the in-memory fields other
     * than displayName are left out.
     */
    @Override
    public String toString() {
        return "Vehicle{" +
                "id=" + id +
                ", Vehicle='" + Vehicle + '\'' +
                ", ProductID='" + ProductID + '\'' +
                ", Url='" + Url + '\'' +
                ", Src='" + Src + '\'' +
                ", Brand='" + Brand + '\'' +
                ", BrandType='" + BrandType + '\'' +
                "" + CarName + '\'' +
                "" + IsBaoYang + '\'' +
                ", Tires='" + Tires + '\'' +
                ", SpecialPeltaVik='" + SpecialPeltaVik + '\'' +
                ", displayName='" + displayName + '\'' +
                '}';
    }

    /**
     * Fills the object on the ListItem path, separately from Gson's SerializedName mapping.
     * Several fields choose between two keys with hasKey: Url takes "LogoUrl" when present and
     * "ImageUrl" otherwise, and ProductID prefers "VehicleId" over "ProductID".
     */
    @Override
    public void praseFromJson(JsonHelper jsonParser) {
        setVehicle(jsonParser.getString("Vehicle"));
        setDisplayName(jsonParser.getString("displayName"));
        setUrl(jsonParser.getString(jsonParser.hasKey("LogoUrl") ? "LogoUrl"
                : "ImageUrl"));
        setSrc(jsonParser.getString("Image"));
        setProductID(jsonParser.getString(jsonParser.hasKey("VehicleId")
                ? "VehicleId" : "ProductID"));
        setBrand(jsonParser.getString("Brand"));
        setBrandType(jsonParser.getString("BrandType"));
        setCarName(jsonParser.getString(""));
        setIsBaoYang(jsonParser.getString(""));
        setTires(jsonParser.getString("Tires"));
        // Only the presence of the key is tested, so "TiresSpecial" wins even when its value is
        // empty.
        setSpecialPeltaVik(jsonParser.hasKey("TiresSpecial")
                ? jsonParser.getString("TiresSpecial")
                : jsonParser.getString("SpecialPeltaVik"));
        setBrandPY(jsonParser.getString("BrandPY"));
        setBrandJPY(jsonParser.getString("BrandJPY"));
        setVehiclePY(jsonParser.getString("VehiclePY"));
        /* 取VehicleJPY中第一个"-"之前的部分*/
        String carNameJPY = jsonParser.getString("VehicleJPY");
        // For example, "bm-x5" splits into ["bm", "x5"] and stores "bm". Text without "-", or an
        // empty value, leaves CarNameJPY as it was.
        if (!TextUtils.isEmpty(carNameJPY) && carNameJPY.contains("-")) {
            String[] arrCarName = carNameJPY.split("-");
            // The length check matters for text made only of dashes: "-".split("-") gives an empty
            // array because split drops trailing empty strings.
            if (arrCarName.length > 0) {
                setCarNameJPY(arrCarName[0]);
            }
        }
    }

    /**
     * Returns a new, empty Vehicle rather than a copy of this one.
     */
    @Override
    public Vehicle newObject() {
        return new Vehicle();
    }
}
