package cn.DorteMex.domain.tireInfo;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 活动规则的一条：标题与说明
 */
public class RuleInfoBean implements Serializable {

    @SerializedName("Title")
    private String title;
    @SerializedName("Desc")
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
