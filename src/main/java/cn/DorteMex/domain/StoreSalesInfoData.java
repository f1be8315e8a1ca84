/*
 * Gson target bundling two lists of StoreSalesInfo, read from the StoreSalesInfo and
 * MaskSurveyScore keys, along with two question strings and a share title, on top of BaseBean.
 * Both lists share an element type, so only the JSON key decides which list an entry lands in.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreSalesInfoData extends BaseBean{
    @SerializedName("StoreSalesInfo")
    private List<StoreSalesInfo> storeSalesInfoList;
    @SerializedName("Question")
    private String question;
    @SerializedName("Question2")
    private String question2;
    @SerializedName("ShareTitle")
    private String shareTitle;
    /**
     * Either list stays null when its key is absent, so callers that iterate a list must check it
     * first.
     */
    @SerializedName("MaskSurveyScore")
    private List<StoreSalesInfo> maskSurveyScore;

    public List<StoreSalesInfo> getMaskSurveyScore() {
        return maskSurveyScore;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestion2() {
        return question2;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public List<StoreSalesInfo> getStoreSalesInfoList() {
        return storeSalesInfoList;
    }

    public void setMaskSurveyScore(List<StoreSalesInfo> maskSurveyScore) {
        this.maskSurveyScore = maskSurveyScore;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestion2(String question2) {
        this.question2 = question2;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setStoreSalesInfoList(List<StoreSalesInfo> storeSalesInfoList) {
        this.storeSalesInfoList = storeSalesInfoList;
    }

    @Override
    public String toString() {
        // Prints only storeSalesInfoList, question and shareTitle. question2 and maskSurveyScore
        // never appear, so a log line of this object shows nothing about them.
        return "StoreSalesInfoData{" +
                "storeSalesInfoList=" + storeSalesInfoList +
                ", question='" + question + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                '}';
    }
}
