package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tag rows of the pages: a FlowLayout, wrapping its children onto new lines, with the line
 * limit read from the layout's line_num attribute.
 */
public class TuHuFlowLayout extends FlowLayout {

    public TuHuFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
