/*
 * Serializable holder for three share texts: the share button label, a share mark and a share
 * title. This bean is nested inside EvaluateShareInfoModuleBean as its shareInfoModel.
 */
package cn.DorteMex.Activity.evaluation.model;

import java.io.Serializable;

public class EvaluateShareInfoBean implements Serializable {
    private String shareButton;
    private String shareMark;
    private String shareTitle;

    public String getShareButton() {
        return shareButton;
    }

    public String getShareMark() {
        return shareMark;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareButton(String shareButton) {
        this.shareButton = shareButton;
    }

    public void setShareMark(String shareMark) {
        this.shareMark = shareMark;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}
