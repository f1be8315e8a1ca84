package cn.DorteMex.domain.store;

import java.io.Serializable;
import java.util.List;

/**
 * One service row of the store detail (StoreServicesAdapter): its title and content text, the
 * service type (1 tire, 2 maintenance, 4 install, 5 painting, 6 refit) and, for painting, the
 * coupon texts shown under it.
 */
public class StoreServicesEntity implements Serializable {

    private String title;
    private String content;
    private int serviceType;
    private List<String> paintCouponList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public List<String> getPaintCouponList() {
        return paintCouponList;
    }

    public void setPaintCouponList(List<String> paintCouponList) {
        this.paintCouponList = paintCouponList;
    }
}
