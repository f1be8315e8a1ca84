package cn.DorteMex.Activity.tireinfo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.banner.widget.Banner.base.BaseBanner;

/**
 * 轮胎详情页头图轮播的基类：在最后一张后面多放一页空白页，用户继续向左拖动最后一张时回调
 * OnContinueDragListener（拖动距离、松手），以便跳到详情。
 */
public abstract class TireBaseBanner<E, T extends TireBaseBanner<E, T>> extends BaseBanner<E, T> {

    public interface OnContinueDragListener {
        /** Distance in px that the last page is dragged on to the left. */
        void onDrag(float offset);

        /** The finger is lifted after dragging; the page-change listener tells whether it went past the end. */
        void onContinueDrag();
    }

    private OnContinueDragListener onContinueDragListener;
    private float downX;
    private boolean dragging;

    public TireBaseBanner(Context context) {
        this(context, null);
    }

    public TireBaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TireBaseBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnContinueDragListener(OnContinueDragListener onContinueDragListener) {
        this.onContinueDragListener = onContinueDragListener;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    /** Drops the size set by the item views so the banner is measured again (e.g. after a configuration change). */
    public void resetLayoutParams() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
        }
    }

    /** Pages the items as BaseBanner does, followed by one empty page that the last item can be dragged onto. */
    @Override
    public void startScroll() {
        super.startScroll();
        final PagerAdapter items = mViewPager.getAdapter();
        if (items == null || items.getCount() == 0) {
            return;
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.getCount() + 1;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                if (position < items.getCount()) {
                    return items.instantiateItem(container, position);
                }
                View end = new View(mContext);
                container.addView(end);
                return end;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onContinueDragListener != null && !mDatas.isEmpty()) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mViewPager.getCurrentItem() >= mDatas.size() - 1 && downX > ev.getX()) {
                        dragging = true;
                        onContinueDragListener.onDrag(downX - ev.getX());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        onContinueDragListener.onContinueDrag();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
