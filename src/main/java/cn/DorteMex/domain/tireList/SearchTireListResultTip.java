package cn.DorteMex.domain.tireList;

import java.io.Serializable;

/**
 * 轮胎列表搜索结果提示：列表顶部的提示标题，以及原配置顶区有结果/无结果时的提示文字
 */
public class SearchTireListResultTip implements Serializable {
    private String title;
    private String originalTopResultTip;
    private String originalTopNoResultTip;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOriginalTopResultTip() {
        return originalTopResultTip;
    }

    public void setOriginalTopResultTip(String originalTopResultTip) {
        this.originalTopResultTip = originalTopResultTip;
    }

    public String getOriginalTopNoResultTip() {
        return originalTopNoResultTip;
    }

    public void setOriginalTopNoResultTip(String originalTopNoResultTip) {
        this.originalTopNoResultTip = originalTopNoResultTip;
    }
}
