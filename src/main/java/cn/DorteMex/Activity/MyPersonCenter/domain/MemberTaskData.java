package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One group of member tasks: the group name, the extra reward for finishing the group, and its
 * tasks.
 */
public class MemberTaskData implements Serializable {

    private String TaskTypeName;
    private MemberTaskTypeReward TaskTypeReward;
    private List<MemberTask> Tasks;

    public String getTaskTypeName() {
        return TaskTypeName;
    }

    public void setTaskTypeName(String taskTypeName) {
        TaskTypeName = taskTypeName;
    }

    public MemberTaskTypeReward getTaskTypeReward() {
        return TaskTypeReward;
    }

    public void setTaskTypeReward(MemberTaskTypeReward taskTypeReward) {
        TaskTypeReward = taskTypeReward;
    }

    public List<MemberTask> getTasks() {
        return Tasks;
    }

    public void setTasks(List<MemberTask> tasks) {
        Tasks = tasks;
    }
}
