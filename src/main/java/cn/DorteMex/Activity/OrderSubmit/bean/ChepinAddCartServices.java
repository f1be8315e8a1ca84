/*
 * Describes one service line in a cart view: count, name and price as strings, and whether the
 * user has expanded it.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

public class ChepinAddCartServices implements Serializable{
    /**
     * A string, so it must be parsed before any arithmetic.
     */
    private String serviceCount;//服务项的数量
    private String serviceName;//服务项的名称
    private String servicePrice;//服务项的价格
    /**
     * Exposed through isUnfold()/setUnfold(), so bean-based mapping names the property unfold; it
     * defaults to false, meaning collapsed.
     */
    private boolean isUnfold;//客户选择是否展开

    public String getServiceCount() {
        return serviceCount;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public boolean isUnfold() {
        return isUnfold;
    }

    public void setServiceCount(String serviceCount) {
        this.serviceCount = serviceCount;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public void setUnfold(boolean unfold) {
        isUnfold = unfold;
    }
}
