/*
 * Holds an article URL and a detail-page image URL for the preferred tag held by
 * TireProductTagData. It is a plain Serializable pair with no logic.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class TirePlusPreferredTag implements Serializable {

    private String articleUrl;
    private String detailPageImgUrl;

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getDetailPageImgUrl() {
        return detailPageImgUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public void setDetailPageImgUrl(String detailPageImgUrl) {
        this.detailPageImgUrl = detailPageImgUrl;
    }
}
