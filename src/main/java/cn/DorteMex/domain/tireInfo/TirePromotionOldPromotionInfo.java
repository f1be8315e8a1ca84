/*
 * A titled block with current and other promotion lists, both of TirePromotionsBean, which is the
 * same element type that TirePromotionModuleContent uses. Items from either source therefore share
 * one shape.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

public class TirePromotionOldPromotionInfo implements Serializable {

    private String title;
    /**
     * Both lists stay null until set; callers should not assume an empty list.
     */
    private List<TirePromotionsBean> currentPromotions;
    private List<TirePromotionsBean> otherPromotions;

    public List<TirePromotionsBean> getCurrentPromotions() {
        return currentPromotions;
    }

    public void setCurrentPromotions(List<TirePromotionsBean> currentPromotions) {
        this.currentPromotions = currentPromotions;
    }

    public List<TirePromotionsBean> getOtherPromotions() {
        return otherPromotions;
    }

    public void setOtherPromotions(List<TirePromotionsBean> otherPromotions) {
        this.otherPromotions = otherPromotions;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
