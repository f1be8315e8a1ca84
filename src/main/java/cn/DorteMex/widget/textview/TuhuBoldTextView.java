/*
 * A text view that turns on synthetic bold drawing for its paint in each of its three
 * constructors.
 */
package cn.DorteMex.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 粗体TextView
 */
public class TuhuBoldTextView extends AppCompatTextView {
    public TuhuBoldTextView(Context context) {
        super(context);
        // Fake bold thickens strokes when drawing, so the text looks bold even with a typeface
        // that has no bold style.
        this.getPaint().setFakeBoldText(true);
    }

    public TuhuBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.getPaint().setFakeBoldText(true);
    }

    public TuhuBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.getPaint().setFakeBoldText(true);
    }
}
