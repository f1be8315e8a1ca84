/*
 * Serializable holder for a technician's figures, which Gson fills from the keys named in the
 * annotations. The getters and setters read and replace single fields, and toString prints them
 * all.
 */
package cn.DorteMex.domain.store;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TechnicianInfoEntity implements Serializable{

    @SerializedName("TechLevel")
    private String techLevel;
    @SerializedName("ServiceNumber")
    private int serviceNumber;
    @SerializedName("AnswerNumber")
    private int answerNumber;
    /**
     * Filled from TechCommentRate even though the field is named evaluateScore. It stays 0.0 when
     * the key is absent, just as serviceNumber and answerNumber stay 0.
     */
    @SerializedName("TechCommentRate")
    private double evaluateScore;
    /**
     * Null when the Brand key is absent, and setBrandEntityList stores the given list itself. Java
     * serialization of this object also writes each BrandEntity in the list, so each one must then
     * be Serializable.
     */
    @SerializedName("Brand")
    private List<BrandEntity> brandEntityList;

    public String getTechLevel() {
        return techLevel;
    }

    public void setTechLevel(String techLevel) {
        this.techLevel = techLevel;
    }

    public int getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(int serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public int getAnswerNumber() {
        return answerNumber;
    }

    public void setAnswerNumber(int answerNumber) {
        this.answerNumber = answerNumber;
    }

    public double getEvaluateScore() {
        return evaluateScore;
    }

    public void setEvaluateScore(double evaluateScore) {
        this.evaluateScore = evaluateScore;
    }

    public List<BrandEntity> getBrandEntityList() {
        return brandEntityList;
    }

    public void setBrandEntityList(List<BrandEntity> brandEntityList) {
        this.brandEntityList = brandEntityList;
    }

    @Override
    public String toString() {
        return "TechnicianInfoEntity{" +
                "techLevel='" + techLevel + '\'' +
                ", serviceNumber=" + serviceNumber +
                ", answerNumber=" + answerNumber +
                ", evaluateScore=" + evaluateScore +
                ", brandEntityList=" + brandEntityList +
                '}';
    }
}
