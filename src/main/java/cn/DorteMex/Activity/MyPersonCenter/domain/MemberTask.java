/*
 * Describes one member task as parsed by Gson: its identity and display texts, type, progress
 * counts, status, rewards and completion condition. Most methods are accessors. The rest derive
 * answers from the raw fields: a display name from taskType, state checks from taskStatus, and
 * task kinds from actionName. Kinds are found either by exact match or by a case-insensitive
 * keyword search, which browse tasks combine with conditionValue. taskIndexForLog has no
 * @SerializedName key of its own.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import android.text.TextUtils;

import cn.DorteMex.domain.MemberTaskReward;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MemberTask implements Serializable {

    @SerializedName("ActionName")
    private String actionName;
    @SerializedName("TaskId")
    private String taskId;
    @SerializedName("TaskName")
    private String name;
    @SerializedName("TaskIcon")
    private String icon;
    @SerializedName("TaskType")
    private int taskType; //新手任务:0    今日任务:1     成长任务:2
    @SerializedName("RewardUrl")
    private String awardImg; //奖励marker
    @SerializedName("Description")
    private String description;
    @SerializedName("AppUrl")
    private String linkUrl;
    @SerializedName("IsProgress")
    private int showProgress; // 0不显示，1显示
    /**
     * Filled from the key spelled "CompleCount"; it pairs with totalCount, for example 3 of 5.
     */
    @SerializedName("CompleCount")
    private int currentCount;
    @SerializedName("TotalCount")
    private int totalCount;
    @SerializedName("TaskStatus")
    private int taskStatus;
    @SerializedName("BtnText")
    private String btnText;
    @SerializedName("TaskReward")
    private List<MemberTaskReward> taskAwardList;  // 任务奖励列表
    @SerializedName("TypeSort")
    private int typeSort; //排序
    /**
     * 完成条件：限时浏览任务为浏览秒数，浏览/分享任务为目标页面地址
     */
    @SerializedName("ConditionValue")
    private String conditionValue;

    private String taskIndexForLog;
    // The JSON keys of the four fields below are not in the tree: they follow the neighbours'
    // PascalCase style.
    /** Task kind tag, e.g. "0SignOn", "4BindWX", "5Follow"; picks the default button text. */
    @SerializedName("TaskTag")
    private String taskTag;
    /** Link opened from the award dialog of a finished task. */
    @SerializedName("AwardLink")
    private String awardLink;
    /** Award description shown in the task detail dialog. */
    @SerializedName("AwardText")
    private String awardText;
    /** Validity period text shown in the task detail dialog. */
    @SerializedName("TriggerTime")
    private String triggerTime;


    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getAwardImg() {
        return awardImg;
    }

    public void setAwardImg(String awardImg) {
        this.awardImg = awardImg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getShowProgress() {
        return showProgress;
    }

    public void setShowProgress(int showProgress) {
        this.showProgress = showProgress;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isShowProgress() {
        // Only the value 1 counts; 0 and any other number mean no progress display.
        return showProgress == 1;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getTaskTypeName() {
        // Maps 0, 1 and 2 to the three Chinese type names; any other taskType yields an empty
        // string, never null.
        if (taskType == 0) {
            return "新手任务";
        } else if (taskType == 1) {
            return "今日任务";
        } else if (taskType == 2) {
            return "成长任务";
        }
        return "";
    }


    /**
     * type 0 等待完成 1 未领取奖励 2 完成
     */
    public boolean isWaitComplete() {
        return taskStatus == 0;
    }

    public boolean isWaitGetReward() {
        return taskStatus == 1;
    }

    public boolean isFinished() {
        return taskStatus == 2;
    }

    public String getTaskIndexForLog() {
        return taskIndexForLog;
    }

    public void setTaskIndexForLog(String taskIndexForLog) {
        this.taskIndexForLog = taskIndexForLog;
    }

    public boolean isBindWechat() {
        // An exact, case-sensitive match against the full actionName, prefix included, unlike the
        // keyword checks further down that ignore case and position.
        return TextUtils.equals(actionName, "4_BindWeChat");
    }

    public boolean isFollowOfficialAccount(){
        // Also an exact match; either of the two listed names qualifies.
        return TextUtils.equals(actionName, "5_TuhuOfficialAccount") || TextUtils.equals(actionName,"15_TuhuZdmOfficialAccount");
    }

    public String getConditionValue() {
        return conditionValue;
    }

    public void setConditionValue(String conditionValue) {
        this.conditionValue = conditionValue;
    }

    /**
     * The kind checks below read the descriptive part of actionName (after the numeric prefix,
     * e.g. "4_BindWeChat"). A browse task whose condition is a number of seconds is a timed
     * browse; any other browse condition is a page address (fuzzy browse).
     */
    private boolean actionNameContains(String keyword) {
        // A null actionName makes every keyword check false. Both sides are lower-cased, so
        // "Browse" also matches "3_browsegoods", and the keyword may appear anywhere, so one name
        // can satisfy several checks at once.
        return actionName != null && actionName.toLowerCase().contains(keyword.toLowerCase());
    }

    public boolean isTimeBrowseTask() {
        // \d+ needs the whole conditionValue to be digits: "30" makes a browse task timed, while
        // "30s", a page path or a null value does not.
        return actionNameContains("Browse") && conditionValue != null && conditionValue.matches("\\d+");
    }

    public boolean isFuzzyBrowseTask() {
        // Defined as the complement of the timed case among browse tasks, so every browse task is
        // exactly one of timed or fuzzy; non-browse tasks are neither.
        return actionNameContains("Browse") && !isTimeBrowseTask();
    }

    public boolean isShareTask() {
        return actionNameContains("Share");
    }

    public boolean isLocationTask() {
        return actionNameContains("Location");
    }

    public boolean isPushMessage() {
        return actionNameContains("Push");
    }

    public int getTypeSort() {
        return typeSort;
    }

    public void setTypeSort(int typeSort) {
        this.typeSort = typeSort;
    }

    public List<MemberTaskReward> getTaskAwardList() {
        return taskAwardList;
    }

    public void setTaskAwardList(List<MemberTaskReward> taskAwardList) {
        this.taskAwardList = taskAwardList;
    }


    public boolean withGrowthAward() {
        // A null or empty reward list gives false; otherwise the scan stops at the first reward
        // whose isGrowthReward() is true.
        if (null != taskAwardList && !taskAwardList.isEmpty()) {
            for (MemberTaskReward memberTaskAward : taskAwardList) {
                if (memberTaskAward.isGrowthReward()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * These four getters have no matching setters, and nothing in this class assigns their fields.
     */
    public String getTaskTag() {
        return taskTag;
    }

    public String getAwardLink() {
        return awardLink;
    }

    public String getAwardText() {
        return awardText;
    }

    public String getTriggerTime() {
        return triggerTime;
    }
}
