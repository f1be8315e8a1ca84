/*
 * Pull-to-refresh header for SmartRefreshLayout that shows an inflated image and spins it while a
 * refresh runs. Every constructor calls initView, which adds the layout and builds an endlessly
 * repeating linear rotation animator; onStartAnimator starts the animator and onFinish ends it.
 * onLayout does nothing, so children are positioned only in onPullingDown, which stretches each
 * visible child to the header's bounds. onMeasure sizes the header from its suggested minimum and
 * the parent's measure spec.
 */
package cn.DorteMex.view.header;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.DorteMex.android.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class TuHuHeader extends RelativeLayout implements RefreshHeader {

    private static final int DURATION_FINISH = 800;
    private ImageView refresh_header_img_circle;
    private ObjectAnimator icon_anim;

    private void initView(Context context, AttributeSet attrs) {
        // The layout is inflated with attachToRoot false and then added explicitly, so the
        // findViewById call below finds the image inside this content.
        View content = LayoutInflater.from(context).inflate(R.layout.refresh_header_hu, this, false);
        super.addView(content);

        refresh_header_img_circle = findViewById(R.id.refresh_header_img_circle);
        // One turn from 0 to 359 degrees every 800 ms, repeated without end at constant speed.
        icon_anim = ObjectAnimator.ofFloat(refresh_header_img_circle, "rotation", new float[]{0.0f, 359.0f});
        icon_anim.setRepeatCount(ObjectAnimator.INFINITE);
        icon_anim.setDuration(DURATION_FINISH);
        icon_anim.setInterpolator(new LinearInterpolator());

    }

    public TuHuHeader(Context context) {
        super(context);
        initView(context, null);
    }

    public TuHuHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TuHuHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * RelativeLayout's four-argument constructor exists only from API 21, which this annotation
     * marks.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TuHuHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    @Override
    public void onPullingDown(float percent, int offset, int height, int bottomHeight) {
        // Children are laid out here on each pull update instead of in onLayout, and every child
        // that is not GONE fills the header's full width and height.
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() != GONE) {
                view.layout(0, 0, getWidth(), getHeight());
            }
        }
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int bottomHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        //这里可以播放动画
        if (!icon_anim.isRunning()) {
            icon_anim.start();
        }

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (icon_anim.isRunning()) {
            // end() rather than cancel() moves the image to the final 359-degree rotation;
            // returning 0 asks for no extra time for a finish animation.
            icon_anim.end();
        }
        return 0;
    }


    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int bottomHeight) {
    }

    @Override
    public void onRefreshReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    /**
     * Left empty, so RelativeLayout's own positioning is skipped and children get bounds only from
     * onPullingDown.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure still measures the children. The header's own size is then replaced by
        // resolveSize of the suggested minimum, which gives the parent's size under EXACTLY, the
        // smaller of the two under AT_MOST, and the minimum under UNSPECIFIED.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpec = widthMeasureSpec;
        int heightSpec = heightMeasureSpec;
        int height = getSuggestedMinimumHeight();
        int width = getSuggestedMinimumWidth();
        setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }
}
