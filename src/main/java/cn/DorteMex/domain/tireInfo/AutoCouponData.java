/*
 * Serializable container that groups a list of CouponListBean entries with an integer oid and a
 * string pid; the list is stored and returned by reference, so a caller that changes it changes
 * this object.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

public class AutoCouponData implements Serializable {
    private List<CouponListBean> couponList;
    /**
     * Primitive int, so an oid missing from the source reads as 0 rather than null.
     */
    private int oid;
    private String pid;

    public List<CouponListBean> getCouponList() {
        return this.couponList;
    }

    public int getOid() {
        return this.oid;
    }

    public String getPid() {
        return this.pid;
    }

    public void setCouponList(List<CouponListBean> couponList) {
        this.couponList = couponList;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
