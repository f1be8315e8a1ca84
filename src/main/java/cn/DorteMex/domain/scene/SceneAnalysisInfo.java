package cn.DorteMex.domain.scene;

import java.io.Serializable;

/**
 * Result of the scene analysis: the business type and page type the server resolved.
 */
public class SceneAnalysisInfo implements Serializable {
    private String businessType;
    private String pageType;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
