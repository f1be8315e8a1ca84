package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Rating choices of a shop (follow-up) comment.
 */
public class ShopAdditionCommentLabelBean implements Serializable {

    private List<LabelsBean> labels;

    public List<LabelsBean> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelsBean> labels) {
        this.labels = labels;
    }
}
