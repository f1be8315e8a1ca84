package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.DorteMex.util.ExpandableOrderlistview;

/**
 * The layouts' name for the order expandable list that measures all its rows, so it can sit
 * inside a scrolling parent; the measuring is done by {@link ExpandableOrderlistview}.
 */
public class ExpandableOrderListView extends ExpandableOrderlistview {

    public ExpandableOrderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
