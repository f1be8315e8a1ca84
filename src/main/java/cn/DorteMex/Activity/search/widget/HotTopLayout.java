/*
 * A LinearLayout whose inflate method fills it from a layout resource, adding the inflated views
 * as its own children.
 */
package cn.DorteMex.Activity.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

public class HotTopLayout extends LinearLayout {

    /**
     * Kept from the constructor so that inflate can build a LayoutInflater from it.
     */
    private Context context;

    public HotTopLayout(Context context) {
        this(context, null);
    }

    public HotTopLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotTopLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void inflate(@LayoutRes int layoutId) {
        // Passing this as the root attaches the inflated views directly under this layout.
        LayoutInflater.from(context).inflate(layoutId, this);
    }

}
