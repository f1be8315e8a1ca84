/*
 * Base for per-tag rendering: GalsaLio calls handleNodeStart, renders the children unless
 * handlesChildren returns true, then calls handleNodeEnd with the node's text range. The galsaLio
 * reference is set on registration or when the handler is created as the fallback.
 */
package galsalio;

import android.text.SpannableStringBuilder;

import org.htmlcleaner.TagNode;

/**
 * 标签处理程序的基类。
 */
public abstract class TagHandler {

    public GalsaLio galsaLio;

    /**
     * 添加换行符；启用替换 nbsp 时，若末尾已是两个换行则不添加
     */
    public boolean appendNewline(SpannableStringBuilder data) {

        int len = data.length();

        if (galsaLio.isReplaceNbsp()) {
            // Only with replaceNbsp on, e.g. "ab\n\n" (length 4) returns false without appending;
            // since len must exceed 2, a buffer of exactly "\n\n" still gets a third newline.
            if (len > 2 && data.charAt(len - 1) == '\n' && data.charAt(len - 2) == '\n') {
                return false;
            }
        }

        data.append("\n");

        return true;
    }

    public abstract void handleNodeEnd(TagNode node, SpannableStringBuilder data, int start,
                                       int end, RenderState state);

    public void handleNodeStart(TagNode node, SpannableStringBuilder data, RenderState state) {
    }

    public boolean handlesChildren() {
        return false;
    }

    public GalsaLio getGalsaLio() {
        return galsaLio;
    }

    public void setGalsaLio(GalsaLio galsaLio) {
        this.galsaLio = galsaLio;
    }
}
