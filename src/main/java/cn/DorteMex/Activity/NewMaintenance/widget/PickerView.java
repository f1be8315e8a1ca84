package cn.DorteMex.Activity.NewMaintenance.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Wheel picker of the maintenance dialogs (year/month of the last maintenance, mileage digits).
 * The drawing, scrolling and looping are those of the app's date picker wheel; this class gives it
 * the names the maintenance dialogs call it by.
 */
public class PickerView extends cn.DorteMex.datepicker.PickerView {

    /**
     * Told when the wheel settles. The dialogs implement one index form and one text form under
     * different names; each is called, so whichever a listener implements gets the settled item.
     */
    public interface OnItemSelectedListener {
        default void onItemSelected(int index) {
        }

        default void onIndexChanged(int index) {
        }

        default void onItemSelected(View view, String text) {
        }

        default void onItemScrolled(View view, String text) {
        }
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        if (listener == null) {
            setListener(null);
            return;
        }
        setListener(new OnPickerListener() {
            @Override
            public void onSelected(View choosePickView, String str) {
                listener.onItemSelected(choosePickView, str);
                listener.onItemScrolled(choosePickView, str);
            }

            @Override
            public void onIndexChanged(int index) {
                listener.onItemSelected(index);
                listener.onIndexChanged(index);
            }
        });
    }

    /** Replaces the items and selects the first one. */
    public void setData(List<String> data) {
        setItems(data);
    }

    public void setSelected(int index) {
        setSelectedIndex(index);
    }

    /** Whether the wheel wraps around at its ends. */
    public void setCyclic(boolean cyclic) {
        setCanLoop(cyclic);
    }

    public void setIsLoop(boolean loop) {
        setCanLoop(loop);
    }

    /** Whether the user can drag the wheel. */
    public void setTouchEnabled(boolean enabled) {
        setCanScroll(enabled);
    }

    public void setTouchable(boolean touchable) {
        setCanScroll(touchable);
    }

    public void setScrollable(boolean scrollable) {
        setCanScroll(scrollable);
    }

    public void setScrollEnabled(boolean enabled) {
        setCanScroll(enabled);
    }

    private boolean indicatorVisible;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Shows or hides the two thin lines that frame the selected row. */
    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!indicatorVisible) {
            return;
        }
        // One row is as tall as the base wheel spaces its items (height / 7 / 2.2 * 2.8).
        float rowHeight = getMeasuredHeight() / 7F / 2.2F * 2.8F;
        float centerY = getMeasuredHeight() / 2F;
        indicatorPaint.setColor(Color.parseColor("#E5E5E5"));
        indicatorPaint.setStrokeWidth(1F);
        canvas.drawLine(0, centerY - rowHeight / 2F, getWidth(), centerY - rowHeight / 2F, indicatorPaint);
        canvas.drawLine(0, centerY + rowHeight / 2F, getWidth(), centerY + rowHeight / 2F, indicatorPaint);
    }
}
