package com.android.tuhukefu.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bar of the chat input menu: voice/keyboard switch, text field (or the press-to-speak
 * button in voice mode), emoji button, "more" button and send button.
 */
public class KeFuChatPrimaryMenu extends LinearLayout {

    interface Listener {
        void onSendClicked(String content);

        void onToggleVoice(boolean voiceMode);

        void onToggleEmoji();

        void onToggleExtend();

        void onEditTextClicked();
    }

    private final ImageView btnVoice;
    private final EditText editText;
    private final TextView tvPressToSpeak;
    private final ImageView btnEmoji;
    private final ImageView btnMore;
    private final Button btnSend;
    private Listener listener;
    private boolean voiceMode;

    public KeFuChatPrimaryMenu(Context context) {
        this(context, null);
    }

    public KeFuChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);

        btnVoice = new ImageView(context);
        btnVoice.setImageResource(android.R.drawable.ic_btn_speak_now);
        addView(btnVoice, new LayoutParams(dp(32), dp(32)));

        editText = new EditText(context);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        editText.setMaxLines(4);
        LayoutParams editLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        editLp.leftMargin = dp(6);
        editLp.rightMargin = dp(6);
        addView(editText, editLp);

        tvPressToSpeak = new TextView(context);
        tvPressToSpeak.setGravity(Gravity.CENTER);
        tvPressToSpeak.setMinHeight(dp(36));
        tvPressToSpeak.setBackgroundColor(Color.parseColor("#F5F5F5"));
        tvPressToSpeak.setVisibility(GONE);
        addView(tvPressToSpeak, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        btnEmoji = new ImageView(context);
        btnEmoji.setImageResource(android.R.drawable.ic_menu_gallery);
        addView(btnEmoji, new LayoutParams(dp(32), dp(32)));

        btnMore = new ImageView(context);
        btnMore.setImageResource(android.R.drawable.ic_menu_add);
        addView(btnMore, new LayoutParams(dp(32), dp(32)));

        btnSend = new Button(context);
        btnSend.setText(android.R.string.ok);
        btnSend.setVisibility(GONE);
        addView(btnSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean hasText = !TextUtils.isEmpty(s);
                btnSend.setVisibility(hasText ? VISIBLE : GONE);
                btnMore.setVisibility(hasText ? GONE : (moreVisibility == VISIBLE ? VISIBLE : GONE));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                editText.setText("");
                if (listener != null) {
                    listener.onSendClicked(content);
                }
            }
        });
        btnVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceMode) {
                    setChatMode();
                } else {
                    setVoiceMode();
                }
                if (listener != null) {
                    listener.onToggleVoice(voiceMode);
                }
            }
        });
        btnEmoji.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onToggleEmoji();
                }
            }
        });
        btnMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onToggleExtend();
                }
            }
        });
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEditTextClicked();
                }
            }
        });
    }

    private int moreVisibility = VISIBLE;

    void setListener(Listener listener) {
        this.listener = listener;
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getTv_press_to_speak() {
        return tvPressToSpeak;
    }

    /** Text mode: the text field is shown, the press-to-speak button hidden. */
    public void setChatMode() {
        voiceMode = false;
        editText.setVisibility(VISIBLE);
        tvPressToSpeak.setVisibility(GONE);
    }

    /** Voice mode: the press-to-speak button replaces the text field. */
    public void setVoiceMode() {
        voiceMode = true;
        editText.setVisibility(GONE);
        tvPressToSpeak.setVisibility(VISIBLE);
    }

    void setEmojiVisibility(int visibility) {
        btnEmoji.setVisibility(visibility);
    }

    void setMoreVisibility(int visibility) {
        moreVisibility = visibility;
        btnMore.setVisibility(TextUtils.isEmpty(editText.getText()) ? visibility : GONE);
    }

    void insertText(String text) {
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(start, text);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
            getResources().getDisplayMetrics());
    }
}
