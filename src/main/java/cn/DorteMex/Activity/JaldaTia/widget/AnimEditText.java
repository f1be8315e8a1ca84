package cn.DorteMex.Activity.JaldaTia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row of the "get cents" car steps: a label (the "text") over an input (the "edit"). While
 * the input is empty and not being typed in, only the label shows, as a hint; tapping the row
 * opens the input (the label moves up, animated by the layout transition) and the keyboard.
 */
public class AnimEditText extends LinearLayout {

    private final TextView textView;
    private final EditText editText;

    public AnimEditText(Context context) {
        this(context, null);
    }

    public AnimEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setLayoutTransition(new android.animation.LayoutTransition());
        textView = new TextView(context);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setVisibility(GONE);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> showKeyBoard());
    }

    /** Sets the label text. */
    public void setTextText(String text) {
        textView.setText(text);
    }

    /** Fills the input; a non-empty value opens the input row. */
    public void setEditText(String text) {
        editText.setText(text);
        if (!TextUtils.isEmpty(text)) {
            editText.setVisibility(VISIBLE);
        }
    }

    /** The input's text, trimmed. */
    public String getEditString() {
        return editText.getText().toString().trim();
    }

    /** Visibility of the input row (VISIBLE once opened or filled). */
    public int getEditLayoutVisiblity() {
        return editText.getVisibility();
    }

    /** Opens the input row, focuses it and shows the keyboard. */
    public void showKeyBoard() {
        editText.setVisibility(VISIBLE);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Hides the keyboard; an empty input closes again so the label shows as a hint. */
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
        if (TextUtils.isEmpty(getEditString())) {
            editText.setVisibility(GONE);
        }
    }

    /** Told which row has the input open (the older car page keeps it to close its keyboard). */
    public interface FocusedLayoutListener {
        void setFocusedLayout(AnimEditText animEditLayout);
    }
}
