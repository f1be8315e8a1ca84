/*
 * Describes one entry of a rolling word list, with its text, position, type, icon and channels,
 * plus two possible targets. It is Serializable, so it can be stored or passed as a whole. getLink
 * is the one method with logic: it picks which of the two targets to use.
 */
package cn.DorteMex.Activity.home.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class RollingWords implements Serializable {

    /**
     * The entry's position as stored by setIndex. Nothing here checks its range or that it is
     * unique among entries.
     */
    private int index;
    private String word;
    private String type;
    private String icon;
    private List<String> allShowChannels;
    private String defaultChannel;
    /**
     * Marks the entry as a default word, kept apart from defaultChannel, which is a string.
     */
    private boolean defaultWord;
    private String jumpUrl;//链接地址
    private String appLink;//跳转app

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<String> getAllShowChannels() {
        return allShowChannels;
    }

    public void setAllShowChannels(List<String> allShowChannels) {
        this.allShowChannels = allShowChannels;
    }

    public String getDefaultChannel() {
        return defaultChannel;
    }

    public void setDefaultChannel(String defaultChannel) {
        this.defaultChannel = defaultChannel;
    }

    public boolean isDefaultWord() {
        return defaultWord;
    }

    public void setDefaultWord(boolean defaultWord) {
        this.defaultWord = defaultWord;
    }

    public String getLink() {
        // TextUtils.isEmpty treats both null and "" as empty, so appLink wins only when it has
        // text. For example, appLink "" and jumpUrl "u" give "u", and when both are empty the
        // result is jumpUrl, which may be null.
        return !TextUtils.isEmpty(appLink) ? appLink : jumpUrl;
    }
}
