package cn.DorteMex.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The A-Z letter bar of the brand lists under the name the add-car layouts use; it is the app's
 * SideBar (letters, chosen letter, letter-changed listener).
 */
public class LettersSideBar extends SideBar {

    public LettersSideBar(Context context) {
        super(context);
    }

    public LettersSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LettersSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
