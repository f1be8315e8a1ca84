/*
 * Keeps a frame layout at least 16:9 tall relative to the screen width, until resetMinimumHeight()
 * drops that floor to zero.
 */
package cn.DorteMex.Activity.tireinfo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.util.ScreenUtil;

/**
 * 轮胎详情页，顶部轮播图外层容器
 **/
public class TireBannerFrameLayout extends FrameLayout {

    public TireBannerFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public TireBannerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TireBannerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // Integer math truncates: a 1080px-wide screen gives 1080 * 9 / 16 = 607px.
        // ScreenUtil.screenWidth is read only once, at construction, so later changes to it have
        // no effect here.
        setMinimumHeight(ScreenUtil.screenWidth * 9 / 16);

    }

    public void resetMinimumHeight() {

        setMinimumHeight(0);

    }
}
