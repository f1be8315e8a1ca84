package cn.DorteMex.Activity.forum.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 数字滚动的 TextView：start() 后文字中的每一位数字先滚动再停在原来的数字上。
 * setSpeeds 为每一位设定滚动速度，速度越大停得越早；速度不大于 0 的位不滚动。
 * 文字和速度都要在 start() 之前设置。
 */
public class RandomTextView extends AppCompatTextView {

    /** Progress a position needs before it stops on its own digit. */
    private static final int DISTANCE = 100;
    private static final long FRAME_MILLIS = 16L;

    private int[] speeds;
    private int[] progress;
    private CharSequence target;
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            nextFrame();
        }
    };

    public RandomTextView(Context context) {
        super(context);
    }

    public RandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RandomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpeeds(int[] speeds) {
        this.speeds = speeds;
    }

    /** Starts rolling the text now shown; a roll still running is restarted. */
    public void start() {
        removeCallbacks(frame);
        target = getText();
        if (target == null || target.length() == 0) {
            running = false;
            return;
        }
        progress = new int[target.length()];
        running = true;
        nextFrame();
    }

    private void nextFrame() {
        if (!running) {
            return;
        }
        StringBuilder shown = new StringBuilder(target.length());
        boolean rolling = false;
        for (int i = 0; i < target.length(); i++) {
            char c = target.charAt(i);
            int speed = speeds != null && i < speeds.length ? speeds[i] : 0;
            if (!Character.isDigit(c) || speed <= 0 || progress[i] >= DISTANCE) {
                shown.append(c);
                continue;
            }
            progress[i] += speed;
            if (progress[i] >= DISTANCE) {
                shown.append(c);
            } else {
                // Counts up into the digit: the number of steps left decides how far off it is.
                int stepsLeft = (DISTANCE - progress[i] + speed - 1) / speed;
                shown.append((char) ('0' + (c - '0' + 10 - stepsLeft % 10) % 10));
                rolling = true;
            }
        }
        super.setText(shown, BufferType.NORMAL);
        if (rolling) {
            postDelayed(frame, FRAME_MILLIS);
        } else {
            running = false;
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text set from outside stops a roll, so the new text is not overwritten by old frames.
        running = false;
        removeCallbacks(frame);
        super.setText(text, type);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        if (running) {
            // A roll cut short ends on the real text.
            running = false;
            super.setText(target, BufferType.NORMAL);
        }
        super.onDetachedFromWindow();
    }
}
