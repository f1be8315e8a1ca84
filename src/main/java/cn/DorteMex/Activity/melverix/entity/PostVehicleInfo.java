/*
 * Vehicle description for a request, with all seven values set by the constructor. The class has
 * no setters, so its values stay as constructed. Calling toString emits JSON using the annotated
 * keys.
 */
package cn.DorteMex.Activity.melverix.entity;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

import java.io.Serializable;

public class PostVehicleInfo implements Serializable {

  /**
   * All seven parameters are Strings, so passing two of them in swapped order still compiles and
   * puts the values under the wrong keys.
   */
  public PostVehicleInfo(
      String nian,
      String paiLiang,
      String tid,
      String vehicleId,
      String brand,
      String vehicle,
      String salesName) {
    this.nian = nian;
    this.paiLiang = paiLiang;
    this.tid = tid;
    this.vehicleId = vehicleId;
    this.brand = brand;
    this.vehicle = vehicle;
    this.salesName = salesName;
  }

  @SerializedName("nian")
  private String nian;
  @SerializedName("paiLiang")
  private String paiLiang;
  @SerializedName("tid")
  private String tid;
  @SerializedName("vehicleId")
  private String vehicleId;
  @SerializedName("brand")
  private String brand;
  @SerializedName("vehicle")
  private String vehicle;
  @SerializedName("salesName")
  private String salesName;

  /**
   * Serializes through a new default Gson, which leaves out any field passed as null.
   */
  @Override
  public String toString() {
    return new Gson().toJson(this);
  }
}
