package cn.DorteMex.Activity.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class CustomDrawerLayout extends DrawerLayout {

    private boolean transitioning;

    public CustomDrawerLayout(Context context) {
        super(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * transitioning is set only after super.M returns and is cleared in h before super.h runs, so
     * isTransitioning reads true between the two calls.
     */
    @Override
    public void M(int lockMode) {
        super.M(lockMode);
        setTransitioning(true);
    }

    @Override
    public void h() {
        setTransitioning(false);
        super.h();
    }

    public boolean isTransitioning() {
        return transitioning;
    }

    public void setTransitioning(boolean transitioning) {
        this.transitioning = transitioning;
    }

    /**
     * DrawerLayout rejects measure specs that are not EXACTLY, so the parent's sizes are kept and
     * only the mode is forced.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY), View.MeasureSpec
                .makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.EXACTLY));
    }


}
