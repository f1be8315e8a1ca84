package cn.DorteMex.Activity.search.bean;

import cn.DorteMex.Activity.home.entity.RollingWords;
import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response body of the hot word request: the hot word list, the hot category words and the words
 * that roll in the home search box; each may be null if the JSON omits it.
 */
public class HotAndRollingWordsBean extends BaseBean {

    @SerializedName("HotWord")
    private List<HotWord> hotWordList;

    @SerializedName("CategoryWords")
    private List<HotWord> categoryWords;

    @SerializedName("RollingWords")
    private List<RollingWords> rollingWords;

    public List<HotWord> getHotWordList() {
        return hotWordList;
    }

    public void setHotWordList(List<HotWord> hotWordList) {
        this.hotWordList = hotWordList;
    }

    public List<HotWord> getCategoryWords() {
        return categoryWords;
    }

    public void setCategoryWords(List<HotWord> categoryWords) {
        this.categoryWords = categoryWords;
    }

    public List<RollingWords> getRollingWords() {
        return rollingWords;
    }

    public void setRollingWords(List<RollingWords> rollingWords) {
        this.rollingWords = rollingWords;
    }
}
