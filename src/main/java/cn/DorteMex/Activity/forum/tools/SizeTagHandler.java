/*
 * Html.TagHandler that gives text wrapped in a size tag, matched case-insensitively, an
 * AbsoluteSizeSpan of DensityUtil2.dip2px(context, textSize).
 */
package cn.DorteMex.Activity.forum.tools;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import cn.DorteMex.util.DensityUtil2;

import org.xml.sax.XMLReader;

/**
 * 自定义标签UI效果
 */
public class SizeTagHandler implements Html.TagHandler {

    /**
     * Only one start offset is kept, so each closing tag spans back to the most recent opening
     * tag. With nested tags, the outer close reuses the inner start.
     */
    private int startIndex = 0;

    private int endIndex = 0;

    private int textSize;

    private Context context;

    public SizeTagHandler(Context context, int textSize) {
        this.textSize = textSize;
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.toLowerCase().equals("size")) {
            if (opening) {
                startIndex = output.length();
            } else {
                endIndex = output.length();
                output.setSpan(new AbsoluteSizeSpan(DensityUtil2.dip2px(context,textSize)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
