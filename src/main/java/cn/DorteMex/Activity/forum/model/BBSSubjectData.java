package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

/**
 * Subjects offered when a topic is written: the ordinary subjects and the reward subjects (of which
 * a topic may carry one).
 */
public class BBSSubjectData implements Serializable {

    private List<BBSCircleDetailData> subjects;
    private List<BBSCircleDetailData> rewardSubjects;

    public List<BBSCircleDetailData> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<BBSCircleDetailData> subjects) {
        this.subjects = subjects;
    }

    public List<BBSCircleDetailData> getRewardSubjects() {
        return rewardSubjects;
    }

    public void setRewardSubjects(List<BBSCircleDetailData> rewardSubjects) {
        this.rewardSubjects = rewardSubjects;
    }
}
