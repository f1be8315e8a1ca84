/*
 * Holds a tip, an aeUrl and a duration as a serializable bean; isEmpty reports whether none of
 * them carries a usable value.
 */
package cn.DorteMex.KeFu.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class WechatLoadingConfig implements Serializable {
    private String aeUrl;
    private String tip;
    private float duration;

    public String getAeUrl() {
        return aeUrl;
    }

    public float getDuration() {
        return duration;
    }

    public String getTip() {
        return tip;
    }

    public void setAeUrl(String aeUrl) {
        this.aeUrl = aeUrl;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public boolean isEmpty() {
        // All three tests must hold: tip "", aeUrl null and duration 0 give true, while duration
        // 1.5 gives false, and so does NaN, since NaN <= 0 is false.
        return TextUtils.isEmpty(tip) && TextUtils.isEmpty(aeUrl) && duration <= 0;
    }
}
