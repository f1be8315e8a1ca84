package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Horizontal strip of the flash-sale ("秒杀") and floor items of the old home pages: initDatas lays
 * out one view per adapter item in a row. It reports taps on an item, the first fully shown item
 * while scrolling, and reaching the end of the strip.
 */
public class MiaoShaScrollView extends HorizontalScrollView {

    public interface MiaoShaItemClickListener {
        void onClick(View view, int pos);
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public interface MiaoShaImageChangeListener {
        void onImageChange(int position, View view);
    }

    public interface MiaoShaScrollEndListener {
        void onScrollEnd();
    }

    private final LinearLayout container;
    private MiaoShaItemClickListener itemClickListener;
    private OnItemClickListener onItemClickListener;
    private MiaoShaImageChangeListener imageChangeListener;
    private MiaoShaScrollEndListener scrollEndListener;
    private int currentIndex = -1;

    public MiaoShaScrollView(Context context) {
        this(context, null);
    }

    public MiaoShaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnItemClickListener(MiaoShaItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setCurrentImageChangeListener(MiaoShaImageChangeListener listener) {
        this.imageChangeListener = listener;
    }

    public void setOnScrollEndListener(MiaoShaScrollEndListener listener) {
        this.scrollEndListener = listener;
    }

    /** Lays out one view per item of the adapter, replacing the previous ones. */
    public void initDatas(ListAdapter adapter) {
        container.removeAllViews();
        currentIndex = -1;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final View item = adapter.getView(i, null, container);
            if (item == null) {
                continue;
            }
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v, position);
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, position);
                    }
                }
            });
            container.addView(item);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The first item whose right edge is still in view is the current one.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child.getRight() > l) {
                if (i != currentIndex) {
                    currentIndex = i;
                    if (imageChangeListener != null) {
                        imageChangeListener.onImageChange(i, child);
                    }
                }
                break;
            }
        }
        if (scrollEndListener != null && l > oldl && l + getWidth() >= container.getWidth()) {
            scrollEndListener.onScrollEnd();
        }
    }
}
