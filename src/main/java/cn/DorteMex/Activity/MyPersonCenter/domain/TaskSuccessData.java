package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;

/**
 * Result of adding, finishing or claiming a member task: whether the backend accepted it.
 */
public class TaskSuccessData implements Serializable {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
