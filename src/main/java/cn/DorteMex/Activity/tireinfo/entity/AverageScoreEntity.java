/*
 * Holds six double scores that praseFromJson reads from one JSON object: five per-aspect scores
 * plus an overall "ColligateScore". They are exposed through plain getters and setters, and
 * newObject returns a fresh empty instance.
 */
package cn.DorteMex.Activity.tireinfo.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

public class AverageScoreEntity implements ListItem {

    private double colligateScore;
    private double comfortScore;
    private double controlScore;
    private double oilSaveScore;
    private double silenceScore;
    private double wearResistanceScore;

    public AverageScoreEntity() {
    }

    public double getColligateScore() {
        return this.colligateScore;
    }

    public double getComfortScore() {
        return this.comfortScore;
    }

    public double getControlScore() {
        return this.controlScore;
    }

    public double getOilSaveScore() {
        return this.oilSaveScore;
    }

    public double getSilenceScore() {
        return this.silenceScore;
    }

    public double getWearResistanceScore() {
        return this.wearResistanceScore;
    }

    @Override
    public AverageScoreEntity newObject() {
        return new AverageScoreEntity();
    }

    @Override
    public void praseFromJson(JsonWrapper jsonWrapper) {
        // The CommentR keys are not in aspect order: R1 is comfort, R2 silence, R3 control, R4
        // wear resistance and R5 oil saving. A changed or added key must be matched by its number,
        // not by its position in this list.
        setComfortScore(jsonWrapper.getDouble("CommentR1"));
        setControlScore(jsonWrapper.getDouble("CommentR3"));
        setOilSaveScore(jsonWrapper.getDouble("CommentR5"));
        setSilenceScore(jsonWrapper.getDouble("CommentR2"));
        setWearResistanceScore(jsonWrapper.getDouble("CommentR4"));
        // The overall score comes from its own key and is not computed from the five above.
        setColligateScore(jsonWrapper.getDouble("ColligateScore"));
    }

    public void setColligateScore(double colligateScore) {
        this.colligateScore = colligateScore;
    }

    public void setComfortScore(double comfortScore) {
        this.comfortScore = comfortScore;
    }

    public void setControlScore(double controlScore) {
        this.controlScore = controlScore;
    }

    public void setOilSaveScore(double oilSaveScore) {
        this.oilSaveScore = oilSaveScore;
    }

    public void setSilenceScore(double silenceScore) {
        this.silenceScore = silenceScore;
    }

    public void setWearResistanceScore(double wearResistanceScore) {
        this.wearResistanceScore = wearResistanceScore;
    }
}
