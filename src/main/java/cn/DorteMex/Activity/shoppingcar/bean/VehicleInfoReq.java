/*
 * Holds seven string fields describing a vehicle, each with a plain getter and setter and no
 * validation. It shares displacement, productionYear, tid and vehicleName with
 * ThreeVehicleInfoBean. In place of that class's brandFullName, displayName and modelCode it
 * carries brand, salesName and vehicleId, and nothing here converts between the two.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

public class VehicleInfoReq implements Serializable {

  private String brand;

  private String displacement;

  /**
   * Kept as a String, so any text is stored and returned unchanged.
   */
  private String productionYear;

  private String salesName;

  private String tid;

  /**
   * Null until set; this class requires none of its fields.
   */
  private String vehicleId;

  private String vehicleName;

  public String getBrand() {
    return brand;
  }

  public String getDisplacement() {
    return displacement;
  }

  public String getProductionYear() {
    return productionYear;
  }

  public String getSalesName() {
    return salesName;
  }

  public String getTid() {
    return tid;
  }

  public String getVehicleId() {
    return vehicleId;
  }

  public String getVehicleName() {
    return vehicleName;
  }

  public void setBrand(String brand) {
    this.brand = brand;
  }

  public void setDisplacement(String displacement) {
    this.displacement = displacement;
  }

  public void setProductionYear(String productionYear) {
    this.productionYear = productionYear;
  }

  public void setSalesName(String salesName) {
    this.salesName = salesName;
  }

  public void setTid(String tid) {
    this.tid = tid;
  }

  public void setVehicleId(String vehicleId) {
    this.vehicleId = vehicleId;
  }

  public void setVehicleName(String vehicleName) {
    this.vehicleName = vehicleName;
  }
}
