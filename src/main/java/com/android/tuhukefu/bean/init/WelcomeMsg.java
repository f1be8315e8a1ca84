/*
 * Holds a welcome message: the main text, an extra text, an avatar flag and an avatar URL string,
 * each read and written through plain accessors.
 */
package com.android.tuhukefu.bean.init;

import com.android.tuhukefu.bean.BaseBean;

/**
 * Description: 欢迎语
 */

public class WelcomeMsg extends BaseBean {

    private String message;
    private String extMessageText;
    /**
     * False by default. The bean does not tie this flag to avatarUrl, so a URL may be stored while
     * the flag is false.
     */
    private boolean showAvatarFlag;
    private String avatarUrl;

    /**
     * Returns the string as stored, with no format or null check applied.
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getExtMessageText() {
        return extMessageText;
    }

    public String getMessage() {
        return message;
    }

    public boolean isShowAvatarFlag() {
        return showAvatarFlag;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setExtMessageText(String extMessageText) {
        this.extMessageText = extMessageText;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShowAvatarFlag(boolean showAvatarFlag) {
        this.showAvatarFlag = showAvatarFlag;
    }
}
