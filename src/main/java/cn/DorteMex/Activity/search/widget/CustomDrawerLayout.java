/*
 * A DrawerLayout that keeps a transitioning flag, which is set after a drawer opens and cleared
 * before all drawers close, and that always measures itself at exactly the size its parent offers.
 */
package cn.DorteMex.Activity.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class CustomDrawerLayout extends DrawerLayout {

    /**
     * Read through isTransitioning; setTransitioning can also change it from outside, apart from
     * the open and close calls.
     */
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
     * transitioning is set only after super.openDrawer returns and is cleared in closeDrawers before super.closeDrawers runs, so
     * isTransitioning reads true between the two calls.
     */
    @Override
    public void openDrawer(int gravity) {
        super.openDrawer(gravity);
        setTransitioning(true);
    }

    @Override
    public void closeDrawers() {
        setTransitioning(false);
        super.closeDrawers();
    }

    public boolean isTransitioning() {
        return transitioning;
    }

    public void setTransitioning(boolean transitioning) {
        this.transitioning = transitioning;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps each incoming size but swaps its mode to EXACTLY, so DrawerLayout is measured with
        // exact specs even when the parent passes AT_MOST or UNSPECIFIED; with UNSPECIFIED the
        // size passed on may be 0.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY), View.MeasureSpec
                .makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.EXACTLY));
    }


}
