package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 积分规则: the page that explains the points rules. The JSON key is not given by the tree; it follows
 * the PascalCase of the neighbouring beans.
 */
public class IntegralRuleBean extends BaseBean {

    @SerializedName("ContentUrl")
    private String contentUrl;

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
