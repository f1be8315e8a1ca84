/*
 * Wraps a single ShareActivityBean under the JSON key ShareActivity on top of BaseBean, and its
 * toString nests that bean's own toString.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class ShareActivityData extends BaseBean {

    @SerializedName("ShareActivity")
    private ShareActivityBean shareActivity;

    public ShareActivityBean getShareActivity() {
        return shareActivity;
    }

    public void setShareActivity(ShareActivityBean shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public String toString() {
        // Concatenating a null shareActivity prints shareActivity=null instead of throwing.
        return "ShareActivityData{" +
                "shareActivity=" + shareActivity +
                '}';
    }
}
