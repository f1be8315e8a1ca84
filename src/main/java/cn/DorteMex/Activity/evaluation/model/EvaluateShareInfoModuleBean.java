/*
 * Serializable data bound to EvaluateSuccessShareCell after EvaluateShareModule's share-info
 * request succeeds. It holds the page title and subtitle, the finish and detail button labels, and
 * a nested EvaluateShareInfoBean with the share texts.
 */
package cn.DorteMex.Activity.evaluation.model;

import java.io.Serializable;

public class EvaluateShareInfoModuleBean implements Serializable {
    private String title;
    private String subTitle;
    private String finishButton;
    private String detailButton;
    /**
     * Null when never set, so code that reads the share texts must check this object before
     * calling its getters.
     */
    private EvaluateShareInfoBean shareInfoModel;

    public String getDetailButton() {
        return detailButton;
    }

    public String getFinishButton() {
        return finishButton;
    }

    public EvaluateShareInfoBean getShareInfoModel() {
        return shareInfoModel;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setDetailButton(String detailButton) {
        this.detailButton = detailButton;
    }

    public void setFinishButton(String finishButton) {
        this.finishButton = finishButton;
    }

    public void setShareInfoModel(EvaluateShareInfoBean shareInfoModel) {
        this.shareInfoModel = shareInfoModel;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
