package cn.DorteMex.view.location;

import android.content.Context;
import android.util.AttributeSet;

import cn.DorteMex.widget.SideBar;

import java.util.List;

/**
 * Letter index bar of the city list: draws the section letters and reports the touched letter to
 * the listener set with setOnTouchingLetterChangedListener.
 */
public class LetterListView extends SideBar {

    public LetterListView(Context context) {
        super(context);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The letters to show, top to bottom.
     */
    public void setChars(List<String> chars) {
        if (chars != null) {
            setAbcStr(chars.toArray(new String[0]));
        }
    }
}
