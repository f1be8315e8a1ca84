/*
 * A TextView that reports the baseline of its second text line when the text wraps, or of its
 * first line otherwise, so baseline-aligned neighbours line up with that line.
 */
package cn.DorteMex.Activity.forum.tools.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 基线取第二行（单行时为第一行）的基线
 */
public class BaselineLastLineTextView extends AppCompatTextView {

    public BaselineLastLineTextView(Context context) {
        super(context);
    }

    public BaselineLastLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaselineLastLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getBaseline() {
        Layout layout = getLayout();
        // Before the text layout is built, for example before the first measure, there are no line
        // positions, so the default baseline is used.
        if (layout == null) {
            return super.getBaseline();
        }

        // This is the offset from the view's top to the layout's top. For example, a default
        // baseline of 40 minus a first-line baseline of 30 gives 10; a second-line baseline of 70
        // then returns 80.
        int paddingTop = super.getBaseline() - layout.getLineBaseline(0);

        int lines = layout.getLineCount();
        if (lines > 1) {
            lines = 2; //多于一行时取第二行（下标1）的基线
        } else {
            lines = 1;
        }
        int index = lines - 1;
        int baselineTextLine = layout.getLineBaseline(index);
        return baselineTextLine + paddingTop;
    }
}
