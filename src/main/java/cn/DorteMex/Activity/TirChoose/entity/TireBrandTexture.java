/*
 * Groups one brand's textures with a row position and an expand flag. TireTextureListAdapter reads
 * the name, the flag and the list to choose between a two-item preview and the full grid.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import java.util.List;

/**
 * 胎面花纹-品牌entity
 *
 */
public class TireBrandTexture {
    private String brandName;//品牌名称
    private int listPosition;//显示在胎面花纹List中的位置
    /**
     * Read by the list adapter: true shows the full list, false shows the first two items.
     */
    private boolean isExpand;//是否展开过
    private List<TextureDetail> tireTextureList;//花纹列表

    public String getBrandName() {
        return brandName;
    }

    public int getListPosition() {
        return listPosition;
    }

    public List<TextureDetail> getTireTextureList() {
        return tireTextureList;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public void setTireTextureList(List<TextureDetail> tireTextureList) {
        this.tireTextureList = tireTextureList;
    }
}
