/*
 * Pairs one integer score with an integer technician id. SubmitShopCommentReq sends it as
 * TechnicianCommentRate, and a technician id left unset goes out as 0.
 */
package cn.DorteMex.domain.comment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TechnicianCommentRateBean implements Serializable {
    /**
     * Score : 0
     * TechnicianId : 0
     */

    @SerializedName("Score")
    private int score;
    @SerializedName("TechnicianId")
    private int technicianId;

    public int getScore() {
        return score;
    }

    public int getTechnicianId() {
        return technicianId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTechnicianId(int technicianId) {
        this.technicianId = technicianId;
    }
}
