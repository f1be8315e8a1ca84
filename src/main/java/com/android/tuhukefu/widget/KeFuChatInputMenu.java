package com.android.tuhukefu.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tuhukefu.bean.EmojiconBean;

import java.util.List;

import listener.KeyboardChangeListener;

/**
 * Input menu of the chat page: the primary bar ({@link KeFuChatPrimaryMenu}) and, below it, a
 * container that shows either the emoji grid or the extend ("more") menu.
 */
public class KeFuChatInputMenu extends LinearLayout {

    public interface InputMenuListener {
        /** Touch on the press-to-speak button; true when the touch was consumed. */
        boolean onVoicePress(View v, MotionEvent event);

        void onSendText(String content);

        void onEmojiSelected(EmojiconBean emojiconBean);
    }

    private final KeFuChatPrimaryMenu primaryMenu;
    private final FrameLayout extendMenuContainer;
    private final KeFuChatExtendMenu extendMenu;
    private final GridLayout emojiMenu;
    private InputMenuListener listener;
    private KeyboardChangeListener.KeyboardHeightListener keyboardListener;
    private boolean keyboardShown;

    public KeFuChatInputMenu(Context context) {
        this(context, null);
    }

    public KeFuChatInputMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeFuChatInputMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        primaryMenu = new KeFuChatPrimaryMenu(context);
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        extendMenuContainer = new FrameLayout(context);
        extendMenuContainer.setVisibility(GONE);
        addView(extendMenuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        extendMenu = new KeFuChatExtendMenu(context);
        extendMenuContainer.addView(extendMenu);
        emojiMenu = new GridLayout(context);
        emojiMenu.setColumnCount(8);
        emojiMenu.setVisibility(GONE);
        extendMenuContainer.addView(emojiMenu);
    }

    /** Builds the emoji grid from the given emojis; null or empty leaves the emoji button without a grid. */
    public void init(List<EmojiconBean> emojicons) {
        emojiMenu.removeAllViews();
        if (emojicons != null) {
            for (final EmojiconBean emojicon : emojicons) {
                TextView item = new TextView(getContext());
                item.setGravity(Gravity.CENTER);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                if (emojicon.getResourceId() != 0) {
                    item.setBackgroundResource(emojicon.getResourceId());
                } else {
                    item.setText(emojicon.getEmojiText());
                }
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(emojicon.getEmojiText())) {
                            primaryMenu.insertText(emojicon.getEmojiText());
                        }
                        if (listener != null) {
                            listener.onEmojiSelected(emojicon);
                        }
                    }
                });
                emojiMenu.addView(item);
            }
        }
        primaryMenu.setListener(new KeFuChatPrimaryMenu.Listener() {
            @Override
            public void onSendClicked(String content) {
                if (listener != null) {
                    listener.onSendText(content);
                }
            }

            @Override
            public void onToggleVoice(boolean voiceMode) {
                hideExtendMenuContainer();
                if (voiceMode) {
                    hideKeyboard();
                }
            }

            @Override
            public void onToggleEmoji() {
                toggleMenu(emojiMenu);
            }

            @Override
            public void onToggleExtend() {
                toggleMenu(extendMenu);
            }

            @Override
            public void onEditTextClicked() {
                hideExtendMenuContainer();
            }
        });
        primaryMenu.getTv_press_to_speak().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return listener != null && listener.onVoicePress(v, event);
            }
        });
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getRootView().getWindowVisibleDisplayFrame(r);
                int hidden = getRootView().getHeight() - r.bottom;
                boolean shown = hidden > getRootView().getHeight() / 5;
                if (shown != keyboardShown) {
                    keyboardShown = shown;
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardChanged();
                    }
                }
            }
        });
    }

    private void toggleMenu(View menu) {
        boolean open = extendMenuContainer.getVisibility() == VISIBLE && menu.getVisibility() == VISIBLE;
        if (open) {
            hideExtendMenuContainer();
            return;
        }
        hideKeyboard();
        primaryMenu.setChatMode();
        extendMenu.setVisibility(menu == extendMenu ? VISIBLE : GONE);
        emojiMenu.setVisibility(menu == emojiMenu ? VISIBLE : GONE);
        extendMenuContainer.setVisibility(VISIBLE);
        if (keyboardListener != null) {
            keyboardListener.onMenuChanged(true);
        }
    }

    public KeFuChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public void hideExtendMenuContainer() {
        if (extendMenuContainer.getVisibility() != GONE) {
            extendMenuContainer.setVisibility(GONE);
            if (keyboardListener != null) {
                keyboardListener.onMenuChanged(false);
            }
        }
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
        KeFuChatExtendMenu.ExtendMenuCallback callback) {
        extendMenu.registerMenuItem(nameRes, drawableRes, itemId, callback);
    }

    public void setAddBtnVisibility(int visibility) {
        primaryMenu.setMoreVisibility(visibility);
    }

    public void setChatEmojiVisibility(int visibility) {
        primaryMenu.setEmojiVisibility(visibility);
    }

    public void setChatInputMenuListener(InputMenuListener listener) {
        this.listener = listener;
    }

    public void setKeyBoardOrMenuChangeListener(KeyboardChangeListener.KeyboardHeightListener listener) {
        this.keyboardListener = listener;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(primaryMenu.getEditText().getWindowToken(), 0);
        }
    }
}
