/*
 * Describes one answer button of a survey check item: its display name, an image address, a click
 * address, a checked state and the tags tied to that answer.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.evaluate;

import com.android.tuhukefu.bean.BaseBean;

import java.util.List;

public class EvaluateSurveyCheckItemBtnBean extends BaseBean {

    private String url;
    /**
     * Starts false. isCheck and setCheck are its only accessors, so toggling a button means
     * calling setCheck with the new value.
     */
    private boolean isCheck;
    private String name;
    private String clickUrl;
    private List<StarLabelItemBean> tags;

    public String getClickUrl() {
        return clickUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live tag list, or null when unset.
     */
    public List<StarLabelItemBean> getTags() {
        return tags;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the caller's list reference without copying.
     */
    public void setTags(List<StarLabelItemBean> tags) {
        this.tags = tags;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
