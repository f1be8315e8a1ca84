/*
 * Describes one shop tag with a quantity, two description texts and an int tag type, each stored
 * and returned unchanged by its setter and getter.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

/**
 * No constructor is declared, so an instance starts with quantity 0, null descriptions and tag
 * type 0 until its setters are called.
 */
public class ShopTag implements Serializable {

    // 可用数量
    private int availableQuantity;
    // 切换到当前门店的描述
    private String shopSwitchDesc;
    // 门店标签描述
    private String tagDesc;
    // 门店标签类型
    private int tagType;


    public int getAvailableQuantity() {
        return availableQuantity;
    }

    public String getShopSwitchDesc() {
        return shopSwitchDesc;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public int getTagType() {
        return tagType;
    }

    public void setAvailableQuantity(int availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public void setShopSwitchDesc(String shopSwitchDesc) {
        this.shopSwitchDesc = shopSwitchDesc;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }
}
