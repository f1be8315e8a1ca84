package cn.DorteMex.domain.scene;

import java.io.Serializable;

/**
 * Progress of one task unit of an externalServiceEngine activity, as shown in the order's
 * maintenance-activity card.
 */
public class TaskProgressData implements Serializable {
    /**
     * 任务单元id
     */
    private String unitId;

    /**
     * 用户可见的奖励福利点
     */
    private String awardBenefitPointForC;

    /**
     * 用户可见的任务单元福利点
     */
    private String unitBenefitPointForC;

    /**
     * 任务单元状态：0 已完成，1 进行中，2 待解锁
     */
    private int unitStatus;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getAwardBenefitPointForC() {
        return awardBenefitPointForC;
    }

    public void setAwardBenefitPointForC(String awardBenefitPointForC) {
        this.awardBenefitPointForC = awardBenefitPointForC;
    }

    public String getUnitBenefitPointForC() {
        return unitBenefitPointForC;
    }

    public void setUnitBenefitPointForC(String unitBenefitPointForC) {
        this.unitBenefitPointForC = unitBenefitPointForC;
    }

    public int getUnitStatus() {
        return unitStatus;
    }

    public void setUnitStatus(int unitStatus) {
        this.unitStatus = unitStatus;
    }
}
