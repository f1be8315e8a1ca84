/*
 * Gathers what is sent for one activity event: activity and scheme identifiers, display text, the
 * rules link and whether it is needed, timing fields, the benefit pack with its granted items, and
 * task progress entries. It nests a BenefitsPack, a list of BenefitsItem and a list of
 * TaskProgressData, and is itself the payload of ExternalServiceTrigger and
 * ExternalServiceContent. Every scalar value except needExplain is a String, so times and
 * intervals are carried unparsed.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;
import java.util.List;

public class ExternalServiceTriggerData implements Serializable {
    /**
     *  活动id
     */
    private String activityId;

    /**
     *  用户可见活动名称
     *  例如: 保养打榜
     */
    private String  activityNameForC;

    /**
     * 福利包授予列表
     */
    private List<BenefitsItem> benefitsItems;

    /**
     * 奖励包
     */
    private BenefitsPack benefitsPack;

    /**
     * 活动规则地址
     */
    private String  explainUrl;

    /**
     * 奖励发送时间
     */
    private String  machineTime;

    /**
     * 模板标题
     * 例如: 优惠
     */
    private String  moduleTitle;

    /**
     * 是否需要活动说明
     */
    private boolean needExplain;

    /**
     * 方案id
     */
    private String  schemeId;

    /**
     * externalServiceEngine 任务进度数据
     */
    private List<TaskProgressData> taskProgressDataList;

    /**
     * 单元id
     */
    private String unitId;

    /**
     *  用户活动结束时间
     */
    private String userActivityEndTime;

    /**
     *  规则持续时间
     */
    private String versionInterval;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityNameForC() {
        return activityNameForC;
    }

    /**
     * Returns the list held by the field itself, so a caller that modifies it changes this
     * object's state. It is null until setBenefitsItems is called.
     */
    public List<BenefitsItem> getBenefitsItems() {
        return benefitsItems;
    }

    public BenefitsPack getBenefitsPack() {
        return benefitsPack;
    }

    public String getExplainUrl() {
        return explainUrl;
    }

    public String getMachineTime() {
        return machineTime;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getSchemeId() {
        return schemeId;
    }

    /**
     * The same reference rule applies as for benefitsItems: the task progress list is shared with
     * whoever set it, and it may be null.
     */
    public List<TaskProgressData> getTaskProgressDataList() {
        return taskProgressDataList;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUserActivityEndTime() {
        return userActivityEndTime;
    }

    public String getVersionInterval() {
        return versionInterval;
    }

    /**
     * needExplain is a primitive boolean and reads false when never set. Nothing ties it to
     * explainUrl, so either one can be present without the other.
     */
    public boolean isNeedExplain() {
        return needExplain;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityNameForC(String activityNameForC) {
        this.activityNameForC = activityNameForC;
    }

    public void setBenefitsItems(List<BenefitsItem> benefitsItems) {
        this.benefitsItems = benefitsItems;
    }

    public void setBenefitsPack(BenefitsPack benefitsPack) {
        this.benefitsPack = benefitsPack;
    }

    public void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
    }

    public void setMachineTime(String machineTime) {
        this.machineTime = machineTime;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public void setNeedExplain(boolean needExplain) {
        this.needExplain = needExplain;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public void setTaskProgressDataList(List<TaskProgressData> taskProgressDataList) {
        this.taskProgressDataList = taskProgressDataList;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUserActivityEndTime(String userActivityEndTime) {
        this.userActivityEndTime = userActivityEndTime;
    }

    public void setVersionInterval(String versionInterval) {
        this.versionInterval = versionInterval;
    }
}
