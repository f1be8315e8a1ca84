package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * Stand-in for EaseUI / Hyphenate chat (old EaseUI 3.x API, missing from the served ease-im-kit 3.9.2)'s EaseChatExtendMenu: no IM chat UI here: the widgets lay out nothing but their own empty views and hold no messages. Only its item-click listener type is used by the project.
 */
public class EaseChatExtendMenu extends GridView {
    /** Called when an extend-menu item is clicked. */
    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
