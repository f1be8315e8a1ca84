package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * One honour title in BBSHonorPopCardBean.titleProfiles. It is handed on whole to the honour
 * dialog, which shows one tag per title with the circle's name.
 */
public class BBSHonorPopCardItemBean implements Serializable {

    /**
     * The circle the title was granted in. Its wire key is not in the tree: named like the
     * circleName of the circle beans.
     */
    private String circleName;

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }
}
