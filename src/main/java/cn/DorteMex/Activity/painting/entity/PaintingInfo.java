/*
 * Serializable description of one painting service option: product and variant ids, service name,
 * price and a checked flag. CarPaintingCategoryAdapter draws the name and price, sets isChecked,
 * and reports VariantId on a tap.
 */
package cn.DorteMex.Activity.painting.entity;

import java.io.Serializable;

public class PaintingInfo implements Serializable {

    private String ProductId;
    private String VariantId;
    private String ServiceName;
    private double Price;
    /**
     * UI selection state stored on the model; as a non-transient field it is serialized along with
     * the data.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }

    public String getVariantId() {
        return VariantId;
    }

    public void setVariantId(String VariantId) {
        this.VariantId = VariantId;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String ServiceName) {
        this.ServiceName = ServiceName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }
}
