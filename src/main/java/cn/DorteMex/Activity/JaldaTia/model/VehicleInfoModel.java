/*
 * Describes one vehicle model offered for certification: brand, vehicle, ids, PaiLiang, Nian,
 * sales name, image, brand type, car name and tire size. praseFromJson fills each of the eleven
 * string fields from a JSON key with the same name. The selection flag is never read from JSON and
 * changes only through setSelected.
 */
package cn.DorteMex.Activity.JaldaTia.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 认证车辆品牌信息
 */
public class VehicleInfoModel implements ListItem {

    private String Brand;
    private String Vehicle;
    private String VehicleId;
    private String PaiLiang;
    private String Nian;
    private String TID;
    private String SalesName;
    private String ImageUrl;
    /**
     * Not part of the JSON, so it is false on every new instance until setSelected(true) is
     * called.
     */
    private boolean IsSelected;
    private String BrandType;
    private String CarName;
    //轮胎规格信息
    private String Tires;

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getVehicle() {
        return Vehicle;
    }

    public void setVehicle(String vehicle) {
        Vehicle = vehicle;
    }

    public String getVehicleId() {
        return VehicleId;
    }


    public void setVehicleId(String vehicleId) {
        VehicleId = vehicleId;
    }

    public String getPaiLiang() {
        return PaiLiang;
    }

    public void setPaiLiang(String paiLiang) {
        PaiLiang = paiLiang;
    }

    public String getNian() {
        return Nian;
    }

    public void setNian(String nian) {
        Nian = nian;
    }

    public String getTID() {
        return TID;
    }

    /**
     * The parameter shares the field's name, hence this.TID; without this the parameter would be
     * assigned to itself.
     */
    public void setTID(String TID) {
        this.TID = TID;
    }

    public String getSalesName() {
        return SalesName;
    }

    public void setSalesName(String salesName) {
        SalesName = salesName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    /**
     * Named isSelected and setSelected rather than after the field, so bean introspection sees the
     * property as selected.
     */
    public boolean isSelected() {
        return IsSelected;
    }

    public void setSelected(boolean selected) {
        IsSelected = selected;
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

    /**
     * Returns a blank instance with null strings and IsSelected false, ready for praseFromJson.
     */
    @Override
    public VehicleInfoModel newObject() {
        return new VehicleInfoModel();
    }

    /**
     * Keys match field names exactly, including the all-caps TID. Only the strings are read, so
     * parsing again into a selected item keeps IsSelected as it was.
     */
    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
        setBrand(jsonUtil.getString("Brand"));
        setVehicle(jsonUtil.getString("Vehicle"));
        setVehicleId(jsonUtil.getString("VehicleId"));
        setPaiLiang(jsonUtil.getString("PaiLiang"));
        setNian(jsonUtil.getString("Nian"));
        setTID(jsonUtil.getString("TID"));
        setSalesName(jsonUtil.getString("SalesName"));
        setImageUrl(jsonUtil.getString("ImageUrl"));
        setCarName(jsonUtil.getString("CarName"));
        setBrandType(jsonUtil.getString("BrandType"));
        setTires(jsonUtil.getString("Tires"));
    }
}
