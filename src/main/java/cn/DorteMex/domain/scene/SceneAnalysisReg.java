package cn.DorteMex.domain.scene;

import java.io.Serializable;

/**
 * Request of the scene analysis: the page type and the parameters the server analyses, e.g. the
 * order of an order success page.
 */
public class SceneAnalysisReg implements Serializable {
    private String pageType;
    private AnalysisParam analysisParam;

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public AnalysisParam getAnalysisParam() {
        return analysisParam;
    }

    public void setAnalysisParam(AnalysisParam analysisParam) {
        this.analysisParam = analysisParam;
    }

    public static class AnalysisParam implements Serializable {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
