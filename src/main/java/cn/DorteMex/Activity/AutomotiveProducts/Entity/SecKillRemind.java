/*
 * Gson maps the "HasRemind" and "Success" JSON fields of a flash-sale reminder response onto two
 * booleans; a field missing from the JSON keeps its default of false.
 */
package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 秒杀提醒设置
 */
public class SecKillRemind extends BaseBean {
    @SerializedName("HasRemind")
    private boolean hasRemind;
    @SerializedName("Success")
    private boolean success;

    public boolean isHasRemind() {
        return hasRemind;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setHasRemind(boolean hasRemind) {
        this.hasRemind = hasRemind;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
