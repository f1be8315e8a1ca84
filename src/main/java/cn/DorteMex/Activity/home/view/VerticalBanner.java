package cn.DorteMex.Activity.home.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * Vertical rolling banner: shows one item of its adapter at a time and, with two or more items,
 * rolls the next one up from below every interval. It has two item slots (its two children), each
 * holding the adapter's view for one item; the slot that rolled out is refilled with the next item.
 */
public class VerticalBanner extends FrameLayout {

    /**
     * Events of the item on show, by adapter position.
     */
    public interface BannerListener {
        /** The item at position came into view. */
        void onItemShow(int position);

        /** The banner rolled to position. */
        void onItemSelected(int position);

        /** The item on show was tapped. */
        void onItemClick(int position);
    }

    private static final long ROLL_DURATION = 500L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout[] slots = new FrameLayout[2];
    private BaseAdapter adapter;
    private BannerListener listener;
    private int showingSlot;
    private int position;
    private long intervalMillis = 3000L;
    private long firstDelayMillis = 3000L;
    private boolean running;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            roll();
        }
    };

    public VerticalBanner(Context context) {
        this(context, null);
    }

    public VerticalBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new FrameLayout(context);
            addView(slots[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        setOnClickListener(v -> {
            if (listener != null && adapter != null && adapter.getCount() > 0) {
                listener.onItemClick(position);
            }
        });
    }

    /**
     * Sets the time between two rolls and the delay before the first roll, both in milliseconds.
     */
    public void setIntervalSecond(long intervalMillis, long firstDelayMillis) {
        this.intervalMillis = intervalMillis;
        this.firstDelayMillis = firstDelayMillis;
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the adapter's first item and starts rolling when it has more than one.
     */
    public void initData(BaseAdapter adapter) {
        stop();
        this.adapter = adapter;
        position = 0;
        showingSlot = 0;
        for (FrameLayout slot : slots) {
            slot.removeAllViews();
            slot.animate().cancel();
            slot.setTranslationY(0);
        }
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        fill(slots[0], 0);
        slots[0].setVisibility(VISIBLE);
        slots[1].setVisibility(INVISIBLE);
        if (listener != null) {
            listener.onItemShow(0);
            listener.onItemSelected(0);
        }
        if (adapter.getCount() > 1) {
            fill(slots[1], 1);
            start();
        }
    }

    /** Position of the item on show. */
    public int getShowingItem() {
        return position;
    }

    public void start() {
        if (running || adapter == null || adapter.getCount() < 2) {
            return;
        }
        running = true;
        handler.postDelayed(rollTask, firstDelayMillis);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(rollTask);
    }

    private void fill(FrameLayout slot, int itemPosition) {
        View old = slot.getChildCount() > 0 ? slot.getChildAt(0) : null;
        View view = adapter.getView(itemPosition, old, slot);
        if (view != old) {
            slot.removeAllViews();
            slot.addView(view);
        }
    }

    private void roll() {
        if (!running || adapter == null || adapter.getCount() < 2) {
            return;
        }
        final int nextPosition = (position + 1) % adapter.getCount();
        final FrameLayout outSlot = slots[showingSlot];
        final FrameLayout inSlot = slots[1 - showingSlot];
        fill(inSlot, nextPosition);
        int height = getHeight();
        inSlot.setTranslationY(height);
        inSlot.setVisibility(VISIBLE);
        outSlot.animate().translationY(-height).setDuration(ROLL_DURATION).withEndAction(() -> {
            outSlot.setVisibility(INVISIBLE);
            outSlot.setTranslationY(0);
        }).start();
        inSlot.animate().translationY(0).setDuration(ROLL_DURATION).start();
        showingSlot = 1 - showingSlot;
        position = nextPosition;
        if (listener != null) {
            listener.onItemShow(position);
            listener.onItemSelected(position);
        }
        handler.postDelayed(rollTask, intervalMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }
}
