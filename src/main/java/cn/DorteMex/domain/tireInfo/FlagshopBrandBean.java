package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

/**
 * Flagship brand block of a tire detail: name, image, description, remark and link.
 */
public class FlagshopBrandBean implements Serializable {

    private String name;
    private String imageUrl;
    private String describe;
    private String remark;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
