/*
 * NestedScrollView that forwards offset changes to an optional listener and reports changes
 * between idle and scrolling to a second listener. The state is recomputed after every touch event
 * and every computeScroll pass. It counts as scrolling while a finger is down or while the
 * internal scroller, read through reflection, has not finished. Otherwise it counts as idle. Only
 * changes are delivered, and mScrollState holds the last one.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class YDistanceNestedScrollView extends NestedScrollView {

    private OnScrollChangedListener onScrollChangedListener;
    private OnStateChangedListener stateChangedListener;
    /**
     * Last state sent to the listener. It starts as IDLE, so the first report is always SCROLLING.
     * It is not updated while no state listener is set.
     */
    private int mScrollState = SCROLL_STATE_IDLE;
    /**
     * True from ACTION_DOWN or ACTION_MOVE until ACTION_UP or ACTION_CANCEL. A finger resting on
     * the screen therefore keeps the state at SCROLLING even after the scroller has finished.
     */
    private boolean mInTouch = false;

    /**
     * The view is not scrolling.
     */
    public static final int SCROLL_STATE_IDLE = 0;

    /**
     * The view is being touched or is still scrolling.
     */
    public static final int SCROLL_STATE_SCROLLING = 1;

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    public void setStateChangedListener(OnStateChangedListener stateChangedListener) {
        this.stateChangedListener = stateChangedListener;
    }

    public YDistanceNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public YDistanceNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public YDistanceNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void checkScrollStop(){
        if(stateChangedListener == null)
            return;
        // Example: the finger is lifted during a fling, so mInTouch is false but the scroller is
        // still running, which gives SCROLLING. When the fling ends, the next computeScroll gives
        // IDLE, and the listener receives 0 once.
        int scrollerState = (isFinishScroll()&&!mInTouch) ? SCROLL_STATE_IDLE : SCROLL_STATE_SCROLLING;
        if(mScrollState != scrollerState){
            stateChangedListener.onScrollStateChanged(scrollerState);
            mScrollState = scrollerState;
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScroll runs on drawing passes while a scroll animates, so this is where the end
        // of a fling is seen after the finger has left.
        checkScrollStop();
    }

    /**
     * finish starts as true and only changes if every reflective step succeeds. On any caught
     * failure, the state depends only on mInTouch.
     */
    public boolean isFinishScroll(){
        boolean finish= true;
        try {
            // 通过反射读取内部 scroller 的 isFinished()
            Field mScroller=NestedScrollView.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Object mScrollerObject=mScroller.get(this);
            // isFinished is looked up on the field's declared type, not on the runtime class of
            // the object stored in it.
            Method isFinishMethod=mScroller.getType().getMethod("isFinished");
            isFinishMethod.setAccessible(true);
            finish=(Boolean) isFinishMethod.invoke(mScrollerObject);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return finish;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            // Arguments are forwarded in the View.onScrollChanged order: this view, new left, new
            // top, old left, old top.
            onScrollChangedListener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // super runs first so that the gesture, including any fling it starts on ACTION_UP, is
        // applied before mInTouch changes and the state is checked.
        boolean handle = super.onTouchEvent(ev);
        switch (ev.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                mInTouch =  true;//手指按在屏幕上
                break;
            case MotionEvent.ACTION_MOVE:
                mInTouch =  true;//手指按在屏幕上
                break;
            case MotionEvent.ACTION_UP:
                mInTouch =  false;//手指离开屏幕
                break;
            case MotionEvent.ACTION_CANCEL:
                mInTouch =  false;//手指离开屏幕
                break;
        }
        checkScrollStop();
        return handle;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged2(View view, int vsl, int hsl, int vso, int hso);
    }

    public interface OnStateChangedListener {
        void onScrollStateChanged(int scrollState);
    }

}
