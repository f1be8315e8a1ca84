/*
 * Feeds a ViewFlipper from a ListAdapter. setAdapter registers a DataSetObserver, and any data
 * change rebuilds every child through setupChildren. Each rebuild stops flipping and recreates all
 * item views. Automatic flipping restarts only when there are two or more items. The animation
 * duration and interval come from XML attributes. A FlipListener gets the shown index after each
 * rebuild and each showNext.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListAdapter;
import android.widget.ViewFlipper;

import com.core.android.R;

public class VerticalFlipLayout extends ViewFlipper {
    private Animation animIn, animOut;
    private ListAdapter mAdapter;
    private FlipListener mListener;
    //轮播间隔时间
    private int interval = 2000;
    //轮播动画时间
    private int animDuration = 500;
    public VerticalFlipLayout(Context context) {
        this(context, null);
    }
    public VerticalFlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }
    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VerticalFlipLayout);
        // The current field values are the defaults when an attribute is absent.
        animDuration = typedArray.getInt(R.styleable.VerticalFlipLayout_flipAnimDuration, animDuration);
        interval = typedArray.getInt(R.styleable.VerticalFlipLayout_flipIntervalTime, interval);
        typedArray.recycle();
        animIn = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scroll_in);
        animOut = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scroll_out);
        if (animDuration > 0) {
            animIn.setDuration(animDuration);
            animOut.setDuration(animDuration);
        }
        setInAnimation(animIn);
        setOutAnimation(animOut);
        setFlipInterval(interval);
    }
    private void setupChildren() {
        // Flipping stops before the children are removed, so no timed flip runs during the
        // rebuild.
        stopFlipping();
        removeAllViews();
        if (null == mAdapter || mAdapter.getCount() == 0) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // A null convertView is passed, so each rebuild creates every item view anew.
            View view = mAdapter.getView(i, null, this);
            if (view == null) {
                throw new NullPointerException("View can't be null");
            }
            addView(view);
        }
        // The first child appears without playing the in animation.
        setAnimateFirstView(false);
        // A single item is shown at index 0 with no automatic flipping.
        if (mAdapter.getCount() >= 2) {
            startFlipping();
        } else {
            setDisplayedChild(0);
        }
        // An empty or null adapter returns early above, so the listener is not called in that
        // case.
        if (mListener != null) {
            mListener.onShowPosition(getDisplayedChild());
        }
    }
    /**
     * Lets outside code forward a window visibility value to the protected handler below.
     */
    public void fixOnWindowVisibilityChanged(int visibility) {
        onWindowVisibilityChanged(visibility);
    }
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }
    public void setAdapter(ListAdapter adapter) {
        // The same observer instance is unregistered from the old adapter, so its changes no
        // longer rebuild this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // A null adapter leaves the flipper with no children.
        setupChildren();
    }
    public void setListener(FlipListener listener) {
        this.mListener = listener;
    }
    @Override
    public void showNext() {
        super.showNext();
        if (mListener != null) {
            mListener.onShowPosition(getDisplayedChild());
        }
    }
    /**
     * A change and an invalidation are treated the same way: a full rebuild from the adapter.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setupChildren();
        }
        @Override
        public void onInvalidated() {
            setupChildren();
        }
    };
    public interface FlipListener {
        void onShowPosition(int position);
    }
}
