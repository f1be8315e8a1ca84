/*
 * Pairs a brand name with its texture list and a boolean expand flag. The flag has no annotation,
 * so Gson binds it under the key isExpand. setExpand and isExpand both work on that same field.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;
import java.util.List;

public class TireBrandTextureData implements Serializable {
    //品牌名称
    private String brandName;
    //数据是否展开
    private boolean isExpand;
    //轮胎花纹列表
    private List<TextureDetailBean> tireTextureList;

    public String getBrandName() {
        return brandName;
    }

    public List<TextureDetailBean> getTireTextureList() {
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

    public void setTireTextureList(List<TextureDetailBean> tireTextureList) {
        this.tireTextureList = tireTextureList;
    }

    /**
     * Prints the flag first, then the quoted brand name and the list's own toString.
     */
    @Override
    public String toString() {
        return "TireBrandTextureData{" +
                "isExpand=" + isExpand +
                ", brandName='" + brandName + '\'' +
                ", tireTextureList=" + tireTextureList +
                '}';
    }
}
