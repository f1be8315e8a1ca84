package cn.DorteMex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rolling search hint of the home and category title bars: shows the words of setResource one
 * after the other, each sliding in from the direction chosen by setAnimationTop2Bottom or
 * setAnimationBottom2Top. getCurrentIndex is the index of the word on screen, so a click can open
 * the search with that word.
 */
public class SwitcherView extends TextSwitcher {

    /** How long each word stays before the next one rolls in (the tree gives no value). */
    private static final long ROLL_INTERVAL_MS = 3000L;

    private final List<String> words = new ArrayList<>();
    private int currentIndex = -1;
    private boolean rolling;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            if (!rolling || words.size() < 2) {
                return;
            }
            currentIndex = (currentIndex + 1) % words.size();
            setText(words.get(currentIndex));
            postDelayed(this, ROLL_INTERVAL_MS);
        }
    };

    public SwitcherView(Context context) {
        this(context, null);
    }

    public SwitcherView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            return textView;
        });
        setAnimationBottom2Top();
    }

    /** The next word comes in from the top and the shown one leaves at the bottom. */
    public void setAnimationTop2Bottom() {
        setInAnimation(getContext(), R.anim.slide_in_from_top);
        setOutAnimation(getContext(), R.anim.slide_out_to_bottom);
    }

    /** The next word comes in from the bottom and the shown one leaves at the top. */
    public void setAnimationBottom2Top() {
        setInAnimation(getContext(), R.anim.slide_in_from_bottom);
        setOutAnimation(getContext(), R.anim.slide_out_to_top);
    }

    /** Replaces the words and shows the first one; rolling stops until startRolling. */
    public void setResource(List<String> resource) {
        stopRolling();
        words.clear();
        if (resource != null) {
            words.addAll(resource);
        }
        currentIndex = words.isEmpty() ? -1 : 0;
        setCurrentText(words.isEmpty() ? "" : words.get(0));
    }

    /** Index in the words of setResource of the word on screen; -1 when there is none. */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public void startRolling() {
        stopRolling();
        if (words.size() < 2) {
            return;
        }
        rolling = true;
        postDelayed(rollTask, ROLL_INTERVAL_MS);
    }

    public void stopRolling() {
        rolling = false;
        removeCallbacks(rollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRolling();
        super.onDetachedFromWindow();
    }
}
