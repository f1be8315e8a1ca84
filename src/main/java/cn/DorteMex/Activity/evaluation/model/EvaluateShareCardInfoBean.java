/*
 * Serializable data holder for one shared review card, carrying the reviewer's head image and
 * name, the shop name, a guide remark, the comment id and text, a list of labels, a poster image
 * and an orcodeLink string. Each field has a plain getter and setter. No field has a default
 * value, so any field that is never set, or is missing from the source data, reads back as null.
 */
package cn.DorteMex.Activity.evaluation.model;

import java.io.Serializable;
import java.util.List;

public class EvaluateShareCardInfoBean implements Serializable {
    private String headImage;
    private String userName;
    private String installShopName;
    private String guideRemark;
    private String commentId;
    private String commentContent;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes made to it afterwards are seen through this bean.
     */
    private List<String> labelList;
    private String posterImage;
    private String orcodeLink;

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getGuideRemark() {
        return guideRemark;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getInstallShopName() {
        return installShopName;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public String getOrcodeLink() {
        return orcodeLink;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setGuideRemark(String guideRemark) {
        this.guideRemark = guideRemark;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setInstallShopName(String installShopName) {
        this.installShopName = installShopName;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public void setOrcodeLink(String orcodeLink) {
        this.orcodeLink = orcodeLink;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
