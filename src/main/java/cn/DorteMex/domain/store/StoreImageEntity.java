/*
 * Pairs an image URL with an integer image type in a plain bean with getters, setters and a debug
 * string.
 */
package cn.DorteMex.domain.store;

public class StoreImageEntity {

    /**
     * 图片url
     */
    private String imgUrl;

    /**
     * 图片类型
     * {@link StoreImageType}
     */
    private int imgType;

    public int getImgType() {
        return imgType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public String toString() {
        // The URL is wrapped in quotes so that empty or blank values still show in log output.
        return "StoreImageEntity{" +
                "imgUrl='" + imgUrl + '\'' +
                ", imgType=" + imgType +
                '}';
    }
}
