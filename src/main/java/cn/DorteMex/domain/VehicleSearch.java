/*
 * Represents one vehicle result from a search response, read by Gson. Each SerializedName gives a
 * primary key and an alternate, so the class accepts either of two response shapes; for example,
 * VehicleId is filled from "VehicleId" or "code". The fields vehicleClass and defaultPicture have
 * no annotation and are matched only by their field names.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

public class VehicleSearch extends BaseBean {
    @SerializedName(value = "VehicleId", alternate = "code")
    private String VehicleId;
    @SerializedName(value = "VehicleName", alternate = "fullName")
    private String VehicleName;
    @SerializedName(value = "Brand", alternate = "brandFullName")
    private String Brand;
    /**
     * Uses "brandLogo" as its alternate, the same alternate that Vehicle uses for its Url field.
     */
    @SerializedName(value = "ImageUrl", alternate = "brandLogo")
    private String ImageUrl;
    /**
     * There is no alternate here, so only a key spelled exactly "displayName" fills this field.
     */
    @SerializedName("displayName")
    private String displayName;

    @SerializedName(value = "Tires", alternate = "standardTireStr")
    private String Tires;
    /**
     * Vehicle.praseFromJson also reads the key "TiresSpecial", while Vehicle stores that value in
     * its SpecialPeltaVik field.
     */
    @SerializedName(value = "TiresSpecial", alternate = "specialTiresStr")
    private String TiresSpecial;
    @SerializedName(value = "BrandType", alternate = "factory")
    private String BrandType;
    @SerializedName(value = "CarName", alternate = "name")
    private String CarName;

    private String vehicleClass;

    private String defaultPicture;

    public String getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(String vehicleId) {
        VehicleId = vehicleId;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    public String getVehicleName() {
        return VehicleName;
    }

    public void setVehicleName(String vehicleName) {
        VehicleName = vehicleName;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getTires() {
        return Tires;
    }

    public void setTires(String tires) {
        Tires = tires;
    }

    public String getTiresSpecial() {
        return TiresSpecial;
    }

    public void setTiresSpecial(String tiresSpecial) {
        TiresSpecial = tiresSpecial;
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

    public String getDefaultPicture() {
        return defaultPicture;
    }

    public void setDefaultPicture(String defaultPicture) {
        this.defaultPicture = defaultPicture;
    }
}
