/*
 * Request naming a scheme id, given at construction, and the coupon ids to act on; couponIds stays
 * null until set, and the list is stored by reference.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;
import java.util.List;

public class SceneCouponReg implements Serializable {
    private List<String> couponIds;

    private String schemeId;

    public SceneCouponReg(String schemeId){
        this.schemeId=schemeId;
    }

    public List<String> getCouponIds() {
        return couponIds;
    }

    public String getSchemeId() {
        return schemeId;
    }

    public void setCouponIds(List<String> couponIds) {
        this.couponIds = couponIds;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }
}
