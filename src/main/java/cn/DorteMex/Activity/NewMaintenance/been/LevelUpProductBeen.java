package cn.DorteMex.Activity.NewMaintenance.been;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Map;

/**
 * Upgrade products of one maintenance item: package and maintenance type it belongs to, whether the
 * upgrade applies to the whole package, whether it is a packaged (cached) upgrade, and the upgrade per original pid.
 */
public class LevelUpProductBeen implements Serializable {

    @SerializedName(value = "PackageType", alternate = "packageType")
    private String packageType;
    @SerializedName(value = "BaoYangType", alternate = "baoYangType")
    private String baoYangType;
    @SerializedName(value = "LevelUpTypeIsPackage", alternate = "levelUpTypeIsPackage")
    private boolean levelUpTypeIsPackage;
    @SerializedName(value = "PackagingCache", alternate = "packagingCache")
    private boolean packagingCache;
    @SerializedName(value = "PidToProduct", alternate = "pidToProduct")
    private Map<String, LevelUpInfo> pidToProduct;

    public LevelUpProductBeen() {
    }

    public LevelUpProductBeen(String packageType, String baoYangType, boolean levelUpTypeIsPackage) {
        this.packageType = packageType;
        this.baoYangType = baoYangType;
        this.levelUpTypeIsPackage = levelUpTypeIsPackage;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getBaoYangType() {
        return baoYangType;
    }

    public void setBaoYangType(String baoYangType) {
        this.baoYangType = baoYangType;
    }

    public boolean isLevelUpTypeIsPackage() {
        return levelUpTypeIsPackage;
    }

    public void setLevelUpTypeIsPackage(boolean levelUpTypeIsPackage) {
        this.levelUpTypeIsPackage = levelUpTypeIsPackage;
    }

    public boolean isPackagingCache() {
        return packagingCache;
    }

    public void setPackagingCache(boolean packagingCache) {
        this.packagingCache = packagingCache;
    }

    public Map<String, LevelUpInfo> getPidToProduct() {
        return pidToProduct;
    }

    public void setPidToProduct(Map<String, LevelUpInfo> pidToProduct) {
        this.pidToProduct = pidToProduct;
    }
}
