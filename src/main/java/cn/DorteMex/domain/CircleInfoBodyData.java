/*
 * Serializable container that groups one circle's details with two lists of the same
 * BBSCircleDetailData type: the user's default car entries and the circles the user follows.
 */
package cn.DorteMex.domain;

import cn.DorteMex.Activity.forum.model.BBSCircleDetailData;

import java.io.Serializable;
import java.util.List;

public class CircleInfoBodyData implements Serializable{

    private BBSCircleDetailData circleInfo;

    private List<BBSCircleDetailData> userDefaultCar;

    public BBSCircleDetailData getCircleInfo() {
        return circleInfo;
    }

    public List<BBSCircleDetailData> getUserDefaultCar() {
        return userDefaultCar;
    }

    public List<BBSCircleDetailData> getUserFollowCircles() {
        return userFollowCircles;
    }

    public void setUserFollowCircles(List<BBSCircleDetailData> userFollowCircles) {
        this.userFollowCircles = userFollowCircles;
    }

    /**
     * Declared below its accessors but is an ordinary field like the other two, and all three stay
     * null until set.
     */
    private List<BBSCircleDetailData> userFollowCircles;

    public void setCircleInfo(BBSCircleDetailData circleInfo) {
        this.circleInfo = circleInfo;
    }

    public void setUserDefaultCar(List<BBSCircleDetailData> userDefaultCar) {
        this.userDefaultCar = userDefaultCar;
    }

}
