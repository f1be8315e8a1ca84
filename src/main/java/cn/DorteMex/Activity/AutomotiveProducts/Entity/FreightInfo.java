package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import java.io.Serializable;

/**
 * Delivery of a shop in the tire purchase sheet: whether the shop delivers, and the delivery
 * price. JSON keys not in the tree: the field names, as the neighbours of the tire purchase data.
 */
public class FreightInfo implements Serializable {

    private Boolean delivery;
    private DeliveryPriceInfo deliveryPriceInfo;

    public Boolean isDelivery() {
        return delivery;
    }

    public void setDelivery(Boolean delivery) {
        this.delivery = delivery;
    }

    public DeliveryPriceInfo getDeliveryPriceInfo() {
        return deliveryPriceInfo;
    }

    public void setDeliveryPriceInfo(DeliveryPriceInfo deliveryPriceInfo) {
        this.deliveryPriceInfo = deliveryPriceInfo;
    }

    /** The delivery fee in yuan (null when the shop gives none). */
    public static class DeliveryPriceInfo implements Serializable {

        private Double price;

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }
    }
}
