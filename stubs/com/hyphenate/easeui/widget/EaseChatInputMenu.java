package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import com.hyphenate.easeui.domain.EaseEmojicon;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EaseUI / Hyphenate chat (old EaseUI 3.x API, missing from the served ease-im-kit 3.9.2)'s EaseChatInputMenu: no IM chat UI here: the widgets lay out nothing but their own empty views and hold no messages. An empty input bar: nothing is typed or sent here, so the listener is never called.
 */
public class EaseChatInputMenu extends LinearLayout {
    /** Callbacks of the input menu. */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onBigExpressionClicked(EaseEmojicon emojicon);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }

    private final List<Integer> extendMenuItemIds = new ArrayList<>();
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        super(context);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets up the menu; the emoji groups are not shown here. */
    public void init(List<?> emojiconGroupList) {
    }

    /** Registers an extend-menu item; it is kept but no extend menu is drawn. */
    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
                                       EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenuItemIds.add(itemId);
    }

    public void hideExtendMenuContainer() {
    }

    /** Answers true: there is no open panel to close, so the back press may go on. */
    public boolean onBackPressed() {
        return true;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }
}
