/*
 * Serializable response for vehicle selection that carries a status code, a message and several
 * views of one query. These are flat displacement and production-year string lists, lists grouped
 * by displacement and by production year, model and vehicle lists, and one article object. Every
 * field has a plain getter and setter, and nothing here links one list to another.
 */
package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * <P> 车系列表</P>
 */
public class ResponseVehicle implements Serializable {

    private List<String> displacements; /*排量*/
    /**
     * These grouped lists are set and read independently of the flat displacements and
     * productYears lists.
     */
    private List<GroupDisPlacementVehicles> groupDisVehicles;
    private List<VehicleAndYearBean> groupProductYearVehicles;
    private String message;
    private List<Vehicle> models; /*车型*/
    private List<String> productYears; /*年款*/
    /**
     * An unset status stays at the int default 0, so a zero cannot be told apart from a missing
     * status.
     */
    private int status;
    /**
     * A single object rather than a list, and null when never set.
     */
    private VehicleArticleBean vehicleArticle;
    private List<CarModelBean> vehicles; /*品牌*/

    public List<String> getDisplacements() {
        return displacements;
    }

    public List<GroupDisPlacementVehicles> getGroupDisVehicles() {
        return groupDisVehicles;
    }

    public List<VehicleAndYearBean> getGroupProductYearVehicles() {
        return groupProductYearVehicles;
    }

    public String getMessage() {
        return message;
    }

    public List<Vehicle> getModels() {
        return models;
    }

    public List<String> getProductYears() {
        return productYears;
    }

    public int getStatus() {
        return status;
    }

    public VehicleArticleBean getVehicleArticle() {
        return vehicleArticle;
    }

    public List<CarModelBean> getVehicles() {
        return vehicles;
    }

    public void setDisplacements(List<String> displacements) {
        this.displacements = displacements;
    }

    public void setGroupDisVehicles(List<GroupDisPlacementVehicles> groupDisVehicles) {
        this.groupDisVehicles = groupDisVehicles;
    }

    public void setGroupProductYearVehicles(List<VehicleAndYearBean> groupProductYearVehicles) {
        this.groupProductYearVehicles = groupProductYearVehicles;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModels(List<Vehicle> models) {
        this.models = models;
    }

    public void setProductYears(List<String> productYears) {
        this.productYears = productYears;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVehicleArticle(VehicleArticleBean vehicleArticle) {
        this.vehicleArticle = vehicleArticle;
    }

    public void setVehicles(List<CarModelBean> vehicles) {
        this.vehicles = vehicles;
    }

}
