/*
 * Describes one package inside a ConfirmOrderPackages: its type and name, install services, gifts,
 * grouped items (ConfirmPackageItems), extra services, install-service prices and reduction text,
 * and the isNianka, quotation and virtual flags. Gson fills the annotated fields from camelCase or
 * PascalCase keys, except services and the two origin-price fields, which accept one key each. The
 * private fields have no annotation and, with default Gson settings, match only their own names.
 * getItems and getPackageItems, and their setters, share the single items field. Every list getter
 * except getServices returns an empty list instead of null.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfirmPackages implements Serializable {
    @SerializedName(value = "packageType", alternate = "PackageType")
    public String packageType;
    @SerializedName(value = "packageName", alternate = "PackageName")
    public String packageName;
    @SerializedName(value = "installServices", alternate = "InstallServices")
    public List<ConfirmInstallProduct> installServices;
    /**
     * The JSON key is gifts (or Gifts), while the field and its accessors are named installGifts.
     */
    @SerializedName(value = "gifts", alternate = "Gifts")
    public List<ConfirmInstallProduct> installGifts;
    @SerializedName(value = "items", alternate = "Items")
    public List<ConfirmPackageItems> items;
    /**
     * These private fields have no annotation, so each is filled only from a key spelled exactly
     * like its field name.
     */
    private double packageInstallServiceFacePrice=0;
    private double packageInstallServiceReferencePrice=0;
    private boolean showPackageInstallServiceReductionTag;
    /**
     * With default Gson settings the key is isNianka, the field name, rather than nianka as the
     * accessor names suggest.
     */
    private boolean isNianka;
    private boolean quotationPackage;
    private String name;

    /**
     * Only the lowercase key services is accepted here, unlike the fields above that also take a
     * PascalCase alternate.
     */
    @SerializedName(value = "services")
    public List<ConfirmInstallProduct> services;

    public String getPackageType() {
        return packageType;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<ConfirmInstallProduct> getInstallServices() {
        // Returns a new, unstored empty list when the field is null, so items a caller adds to
        // that result are lost.
        return installServices == null ? new ArrayList<>() : installServices;
    }

    public List<ConfirmInstallProduct> getInstallGifts() {
        return installGifts == null ? new ArrayList<>() : installGifts;
    }

    /**
     * Reads the same items field as getItems. Both return a fresh empty list when it is null.
     */
    public List<ConfirmPackageItems> getPackageItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public List<ConfirmPackageItems> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public List<ConfirmInstallProduct> getServices() {
        // Returns null when services was absent, unlike the other list getters in this class.
        return services;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setInstallServices(List<ConfirmInstallProduct> installServices) {
        this.installServices = installServices;
    }

    public void setInstallGifts(List<ConfirmInstallProduct> installGifts) {
        this.installGifts = installGifts;
    }

    /**
     * Writes the same field as setItems, so whichever of the two is called last wins.
     */
    public void setPackageItems(List<ConfirmPackageItems> items) {
        this.items = items;
    }

    public void setItems(List<ConfirmPackageItems> items) {
        this.items = items;
    }

    public void setServices(List<ConfirmInstallProduct> services) {
        this.services = services;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so null lists appear as null here.
        return "ConfirmPackages{" +
                "packageType='" + packageType + '\'' +
                ", packageName='" + packageName + '\'' +
                ", installServices=" + installServices +
                ", installGifts=" + installGifts +
                ", items=" + items +
                ", packageInstallServiceFacePrice=" + packageInstallServiceFacePrice +
                ", packageInstallServiceReferencePrice=" + packageInstallServiceReferencePrice +
                ", showPackageInstallServiceReductionTag=" + showPackageInstallServiceReductionTag +
                ", name=" + name +
                '}';
    }

    public double getPackageInstallServiceFacePrice() {
        return packageInstallServiceFacePrice;
    }

    public void setPackageInstallServiceFacePrice(double packageInstallServiceFacePrice) {
        this.packageInstallServiceFacePrice = packageInstallServiceFacePrice;
    }

    public double getPackageInstallServiceReferencePrice() {
        return packageInstallServiceReferencePrice;
    }

    public void setPackageInstallServiceReferencePrice(double packageInstallServiceReferencePrice) {
        this.packageInstallServiceReferencePrice = packageInstallServiceReferencePrice;
    }

    public boolean isShowPackageInstallServiceReductionTag() {
        return showPackageInstallServiceReductionTag;
    }

    public void setShowPackageInstallServiceReductionTag(boolean showPackageInstallServiceReductionTag) {
        this.showPackageInstallServiceReductionTag = showPackageInstallServiceReductionTag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


public boolean isNianka() {
	return isNianka;
}

public void setNianka(boolean nianka) {
	isNianka = nianka;
}

/**
 * Has no alternate key, so a PascalCase PackageOriginPrice key would leave this at 0.0.
 */
@SerializedName("packageOriginPrice")
	public double packageOriginPrice;
@SerializedName("packageInstallServiceOriginPrice")
	public double packageInstallServiceOriginPrice;
	private String packageInstallServiceReductionMsg;
	/**
	 * Held as a String, unlike the double prices above. With default Gson settings it is filled
	 * from a JSON string, and a JSON number is also taken as text.
	 */
	private String packageInstallServiceReductionPreferentialPrice;

	public double getPackageOriginPrice() {
		return packageOriginPrice;
	}

	public void setPackageOriginPrice(double packageOriginPrice) {
		this.packageOriginPrice = packageOriginPrice;
	}

	public double getPackageInstallServiceOriginPrice() {
		return packageInstallServiceOriginPrice;
	}

	public void setPackageInstallServiceOriginPrice(double packageInstallServiceOriginPrice) {
		this.packageInstallServiceOriginPrice = packageInstallServiceOriginPrice;
	}

	public String getPackageInstallServiceReductionMsg() {
		return packageInstallServiceReductionMsg;
	}

	public void setPackageInstallServiceReductionMsg(String packageInstallServiceReductionMsg) {
		this.packageInstallServiceReductionMsg = packageInstallServiceReductionMsg;
	}

	public String getPackageInstallServiceReductionPreferentialPrice() {
		return packageInstallServiceReductionPreferentialPrice;
	}

	public void setPackageInstallServiceReductionPreferentialPrice(String packageInstallServiceReductionPreferentialPrice) {
		this.packageInstallServiceReductionPreferentialPrice = packageInstallServiceReductionPreferentialPrice;
	}

	public boolean isQuotationPackage() {
		return quotationPackage;
	}

	public void setQuotationPackage(boolean quotationPackage) {
		this.quotationPackage = quotationPackage;
	}

	/**
	 * Private and unannotated, so virtualPackage is the only key that fills it.
	 */
	private boolean virtualPackage;

	public boolean isVirtualPackage() {
		return virtualPackage;
	}

	public void setVirtualPackage(boolean virtualPackage) {
		this.virtualPackage = virtualPackage;
	}
}
