package cn.DorteMex.Activity.JaldaTia.viewUtil;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import listeners.OnItemClickListener;

/**
 * Step indicator of the add-car flow: one numbered cell per step from the start step to the last
 * one. Steps before the current one are done, the current one is highlighted, later ones are
 * grey. A tap on a step reports its number to the click listener.
 */
public class CarSelectedIndicatorView extends LinearLayout {
    private static final String[] COLORS = {"#FF270A", "#333333", "#D9D9D9"};

    private OnItemClickListener<Integer> onItemClickListener;

    public CarSelectedIndicatorView(Context context) {
        this(context, null);
    }

    public CarSelectedIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener<Integer> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * @param start   first step shown
     * @param total   last step (number of steps of the flow)
     * @param current step the user is on
     */
    public void setIndicator(int start, int total, int current) {
        removeAllViews();
        for (int step = Math.max(1, start); step <= total; step++) {
            final int index = step;
            TextView cell = new TextView(getContext());
            cell.setText(String.valueOf(step));
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            cell.setTextColor(Color.parseColor(step == current ? COLORS[0] : step < current ? COLORS[1] : COLORS[2]));
            cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index);
                    }
                }
            });
            addView(cell);
        }
    }
}
