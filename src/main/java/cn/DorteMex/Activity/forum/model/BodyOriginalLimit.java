/*
 * Holds per-item display state for the text of a topic, comment or reply: a length value, a
 * content-only flag and two flags saying whether the title and the first content block were
 * already shown. Each flag starts false, and setters only overwrite fields.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * 话题、评论、回复的文字显示是否全屏
 */

public class BodyOriginalLimit implements Serializable {
    /**
     * strLength defaults to 0 until set, and nothing in this class limits its range.
     */
    private int strLength;
    private boolean isOnlyShowContent = false;

    public int getStrLength() {
        return strLength;
    }

    public void setStrLength(int strLength) {
        this.strLength = strLength;
    }

    public boolean isOnlyShowContent() {
        return isOnlyShowContent;
    }

    public void setOnlyShowContent(boolean onlyShowContent) {
        isOnlyShowContent = onlyShowContent;
    }
    /**
     * Whether the title / the first content block has already been shown in the current binding.
     */
    private boolean showedTitle;
    /**
     * Works like showedTitle but for the first content block; both stay set until a caller resets
     * them.
     */
    private boolean showedContent;

    public boolean isShowedTitle() {
        return showedTitle;
    }

    public void setShowedTitle(boolean showedTitle) {
        this.showedTitle = showedTitle;
    }

    public boolean isShowedContent() {
        return showedContent;
    }

    public void setShowedContent(boolean showedContent) {
        this.showedContent = showedContent;
    }
}
