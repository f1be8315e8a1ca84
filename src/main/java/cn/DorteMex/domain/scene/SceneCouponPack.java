/*
 * Pairs a pack id with the list of PackContent coupons in that pack; the list is stored by
 * reference and stays null until setPackContent runs.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;
import java.util.List;

public class SceneCouponPack implements Serializable {

    /**
     * packId: 礼包id
     * packContent: 礼包详情
     */
    private String packId;
    private List<PackContent> packContent;

    public List<PackContent> getPackContent() {
        return packContent;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackContent(List<PackContent> packContent) {
        this.packContent = packContent;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }
}
