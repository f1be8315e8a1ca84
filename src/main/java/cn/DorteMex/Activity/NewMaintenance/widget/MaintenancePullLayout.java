package cn.DorteMex.Activity.NewMaintenance.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.widget.NewPullLayout;

/**
 * Pull layout of the car-model pickers (activity_select_vehicle_series, layout_select_pym): pulling
 * the list past its top goes to the previous group, past its bottom to the next one. It uses the
 * tree's page-switch pull layout (NewPullLayout) for the drag and spring back, and reports its
 * switches as onPrevious/onNext. A pull past the top only counts once setEnablePullTop(true).
 */
public class MaintenancePullLayout extends NewPullLayout {

    public interface PageChangeListener {
        void onPrevious();

        void onNext();
    }

    private boolean enablePullTop;

    public MaintenancePullLayout(@NonNull Context context) {
        super(context);
    }

    public MaintenancePullLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnablePullTop(boolean enablePullTop) {
        this.enablePullTop = enablePullTop;
    }

    public void setPageChangeListener(final PageChangeListener listener) {
        if (listener == null) {
            super.setPageChangeListener((NewPullLayout.PageChangeListener) null);
            return;
        }
        super.setPageChangeListener(new NewPullLayout.PageChangeListener() {
            @Override
            public void onPageUp() {
                if (enablePullTop) {
                    listener.onPrevious();
                }
            }

            @Override
            public void onPageDown() {
                listener.onNext();
            }
        });
    }
}
