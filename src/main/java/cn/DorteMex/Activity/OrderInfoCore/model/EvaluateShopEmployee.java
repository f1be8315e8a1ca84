/*
 * Plain Serializable holder for one employee linked to an order, with no JSON parsing of its own,
 * so its values come only from its setters or from whatever deserializes it.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import java.io.Serializable;

public class EvaluateShopEmployee implements Serializable {
    private int employeeType;
    private int employeeId;

    private String employeeImageUrl;

    private String employeeName;

    private String orderId;

    public int getEmployeeId() {
       return employeeId;
    }

    public String getEmployeeImageUrl() {
        return employeeImageUrl;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public int getEmployeeType() {
        return employeeType;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * getUrl and setUrl are aliases that read and write the same employeeImageUrl field as
     * getEmployeeImageUrl and setEmployeeImageUrl, so a value set through one pair is seen through
     * the other.
     */
    public String getUrl() {
        return employeeImageUrl;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeImageUrl(String employeeImageUrl) {
        this.employeeImageUrl = employeeImageUrl;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setEmployeeType(int employeeType) {
        this.employeeType = employeeType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUrl(String url) {
        this.employeeImageUrl = url;
    }
}
