/*
 * Serializable record of twelve fields whose only constructor sets circleId and circleName. Every
 * other field keeps its default until its setter runs: 0 for ints, and null for strings and the
 * list. Several counts appear twice, as an int and as a String variant with the Trans suffix. The
 * two are set separately and never kept in step here.
 */
package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子的具体信息
 */
public class CircleInfoData implements Serializable {

    /**
     * certifiedCount and certifiedCountTrans are independent; setting one does not update the
     * other.
     */
    private int certifiedCount;
    private String certifiedCountTrans;
    private int circleId;
    private String circleName;
    private int fakeFollowCount;
    private String fakeFollowCountTrans;
    private String followTime;
    /**
     * An int used as a flag, with no range enforced; any int is accepted.
     */
    private int isHot;
    private int realFollowCount;
    private int type;
    private String vehicleImageUrl;
    /**
     * A list of strings, passed by reference through its getter and setter without copying.
     */
    private List<String> vehicleId;

    /**
     * No no-argument constructor is declared, so code creating this object must supply an id and a
     * name.
     */
    public CircleInfoData(int circleId, String circleName) {
        this.circleId = circleId;
        this.circleName = circleName;
    }

    public int getCertifiedCount() {
        return certifiedCount;
    }

    public String getCertifiedCountTrans() {
        return certifiedCountTrans;
    }

    public int getCircleId() {
        return circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public int getFakeFollowCount() {
        return fakeFollowCount;
    }

    public String getFakeFollowCountTrans() {
        return fakeFollowCountTrans;
    }

    public String getFollowTime() {
        return followTime;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getRealFollowCount() {
        return realFollowCount;
    }

    public int getType() {
        return type;
    }

    public List<String> getVehicleId() {
        return vehicleId;
    }

    public String getVehicleImageUrl() {
        return vehicleImageUrl;
    }

    public void setCertifiedCount(int certifiedCount) {
        this.certifiedCount = certifiedCount;
    }

    public void setCertifiedCountTrans(String certifiedCountTrans) {
        this.certifiedCountTrans = certifiedCountTrans;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public void setFakeFollowCount(int fakeFollowCount) {
        this.fakeFollowCount = fakeFollowCount;
    }

    public void setFakeFollowCountTrans(String fakeFollowCountTrans) {
        this.fakeFollowCountTrans = fakeFollowCountTrans;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setRealFollowCount(int realFollowCount) {
        this.realFollowCount = realFollowCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVehicleId(List<String> vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleImageUrl(String vehicleImageUrl) {
        this.vehicleImageUrl = vehicleImageUrl;
    }


}
