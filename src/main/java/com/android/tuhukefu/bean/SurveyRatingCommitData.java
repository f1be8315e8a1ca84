package com.android.tuhukefu.bean;

import java.util.List;

/**
 * Answer to one rating: its name, the chosen score and the ticked remarks.
 */
public class SurveyRatingCommitData implements java.io.Serializable {

    private String name;
    private int score;
    private List<String> remarks;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<String> getRemarks() {
        return remarks;
    }

    public void setRemarks(List<String> remarks) {
        this.remarks = remarks;
    }
}
