package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the share-id request (GetGuidAndInsertUserShareInfoAsync). Besides the common result fields of BaseBean it carries the
 * value the tire detail screen reads (key as in the older copy of that screen).
 */
public class ShareIdData extends BaseBean {
    @SerializedName("ShareId")
    private String shareId;

    public String getShareId() {
        return shareId;
    }
}
