package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

/**
 * Review article offered on a tire page: name, icon and link.
 */
public class TireReviewArticleBean implements Serializable {

    private String name;
    private String iconUrl;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
