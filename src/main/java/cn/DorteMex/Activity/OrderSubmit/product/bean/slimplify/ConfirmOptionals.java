/*
 * Holds one optional package as Gson reads it from JSON: an integer type, a package type and name,
 * a price and a marketing price, and a list of install services. It also keeps a checked flag for
 * selection, which setCheckOptionals sets. The class is Serializable, so it can be passed whole
 * between components.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOptionals implements Serializable {
  /**
   * The alternate key lets Gson accept either the camel-case or the capitalised JSON name. When
   * writing, Gson emits only the value name.
   */
  @SerializedName(value = "optionalType", alternate = "OptionalType")
  private int optionalType;

  @SerializedName(
    value = "packageType",
    alternate = {"PackageType"}
  )
  private String packageType;

  @SerializedName(
    value = "packageName",
    alternate = {"PackageName"}
  )
  private String packageName;

  @SerializedName(
    value = "price",
    alternate = {"Price"}
  )
  private double price;

  @SerializedName(
    value = "marketingPrice",
    alternate = {"MarketingPrice"}
  )
  private double marketingPrice;

  /**
   * Unlike the other mapped fields this one has no alternate, so only the lowercase key is read.
   */
  @SerializedName("installServices")
  private List<ConfirmInstallServices> installServices;
  /**
   * This field has no annotation, so Gson maps it under its own field name.
   */
  private boolean isCheckOptionals;

  public List<ConfirmInstallServices> getInstallServices() {
    // The empty list is new on each call and is not stored, so items added to it are lost. Callers
    // get a non-null list to iterate.
    if (this.installServices == null) {
      return new ArrayList<>();
    }
    return installServices;
  }

  public double getMarketingPrice() {
    return marketingPrice;
  }

  public int getOptionalType() {
    return optionalType;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getPackageType() {
    return packageType;
  }

  public double getPrice() {
    return price;
  }

  public boolean isCheckOptionals() {
    return isCheckOptionals;
  }

  public void setCheckOptionals(boolean checkOptionals) {
    isCheckOptionals = checkOptionals;
  }

  public void setInstallServices(List<ConfirmInstallServices> installServices) {
    this.installServices = installServices;
  }

  public void setMarketingPrice(double marketingPrice) {
    this.marketingPrice = marketingPrice;
  }

  public void setOptionalType(int optionalType) {
    this.optionalType = optionalType;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public void setPackageType(String packageType) {
    this.packageType = packageType;
  }

  public void setPrice(double price) {
    this.price = price;
  }

  @Override
  public String toString() {
    // Prints the raw field, so an absent list shows as "null" here even though the getter returns
    // an empty list.
    return "ConfirmOptionals{"
        + "optionalType="
        + optionalType
        + ", packageType='"
        + packageType
        + '\''
        + ", packageName='"
        + packageName
        + '\''
        + ", price="
        + price
        + ", marketingPrice="
        + marketingPrice
        + ", installServices="
        + installServices
        + ", isCheckOptionals="
        + isCheckOptionals
        + '}';
  }
}
