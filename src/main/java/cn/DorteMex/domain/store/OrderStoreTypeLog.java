/*
 * Extends OrderStoreLog with one extra type string, and prints it along with the inherited fields.
 */
package cn.DorteMex.domain.store;

public class OrderStoreTypeLog extends OrderStoreLog {

    private String type;

    /**
     * Passes the first six values to the parent constructor, which Java runs before anything else
     * here, then stores type.
     */
    public OrderStoreTypeLog(String shopId, int index, boolean installNow, boolean nextDayArrival, String status, String distance, String type) {
        super(shopId, index, installNow, nextDayArrival, status, distance);
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Prints type first, then reads the inherited fields directly because they are public in the
     * parent.
     */
    @Override
    public String toString() {
        return "OrderStoreTypeLog{" +
                "type='" + type + '\'' +
                ", shopId='" + shopId + '\'' +
                ", index=" + index +
                ", installNow=" + installNow +
                ", nextDayArrival=" + nextDayArrival +
                ", status='" + status + '\'' +
                ", distance='" + distance + '\'' +
                '}';
    }
}
