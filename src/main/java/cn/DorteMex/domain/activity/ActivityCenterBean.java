/*
 * Groups a list of ActivityBean entries with three picture URIs as plain properties without logic;
 * ActivityCenterResBean carries one instance of it.
 */
package cn.DorteMex.domain.activity;

import java.io.Serializable;
import java.util.List;

public class ActivityCenterBean implements Serializable{
    /**
     * The setter stores the caller's list reference as is, so later changes to that list show
     * through getActivities, and the field stays null if never set; Java serialization also needs
     * the list implementation itself to be Serializable.
     */
    private List<ActivityBean> Activities;//活动列表
    private String BottomPictureUri;//底部图片
    private String EntrancePictureUri;//活动入口图片
    private String TopPictureUriV2;//顶部背景

    public List<ActivityBean> getActivities() {
        return Activities;
    }

    public String getBottomPictureUri() {
        return BottomPictureUri;
    }

    public String getEntrancePictureUri() {
        return EntrancePictureUri;
    }

    public String getTopPictureUriV2() {
        return TopPictureUriV2;
    }

    public void setActivities(List<ActivityBean> activities) {
        Activities = activities;
    }

    public void setBottomPictureUri(String bottomPictureUri) {
        BottomPictureUri = bottomPictureUri;
    }

    public void setEntrancePictureUri(String entrancePictureUri) {
        EntrancePictureUri = entrancePictureUri;
    }

    public void setTopPictureUriV2(String topPictureUriV2) {
        TopPictureUriV2 = topPictureUriV2;
    }
}
