/*
 * Holds direct references to the maintenance manual screen's views, so callers do not have to look
 * them up by ID again. Either inflate method turns the activity_maintenance_manual layout into a
 * view tree and passes it to bind. bind finds the navigation row, button, pager, tab strip and
 * title bar in turn. It returns a fully populated instance, or throws naming the first view it
 * could not find, so every public field is non-null once construction succeeds.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.view.NoScrollViewPager;
import cn.DorteMex.view.PagerSlidingTabStrip;

import com.core.android.widget.TitleBar;

public final class ActivityMaintenanceManualBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llNavigation;

    @NonNull
    public final Button manualByButton;

    @NonNull
    public final NoScrollViewPager pagerManual;

    @NonNull
    public final PagerSlidingTabStrip tabsManual;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, so instances come only from bind, which has already rejected every null view before
     * calling this.
     */
    private ActivityMaintenanceManualBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llNavigation, @NonNull Button manualByButton,
            @NonNull NoScrollViewPager pagerManual, @NonNull PagerSlidingTabStrip tabsManual,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.llNavigation = llNavigation;
        this.manualByButton = manualByButton;
        this.pagerManual = pagerManual;
        this.tabsManual = tabsManual;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMaintenanceManualBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMaintenanceManualBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot as false even when attaching, so the call returns the new root
        // rather than the parent; addView below does the attaching. A parent must be given
        // whenever attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_maintenance_manual, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMaintenanceManualBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first records its ID in id. Breaking out of this block therefore leaves id
        // pointing at the first view that was not found, and the views after it are never looked
        // up.
        missingId: {
            id = R.id.ll_navigation;
            LinearLayout llNavigation = rootView.findViewById(R.id.ll_navigation);
            if (llNavigation == null) {
                break missingId;
            }

            id = R.id.manual_by_button;
            Button manualByButton = rootView.findViewById(R.id.manual_by_button);
            if (manualByButton == null) {
                break missingId;
            }

            id = R.id.pager_manual;
            NoScrollViewPager pagerManual = rootView.findViewById(R.id.pager_manual);
            if (pagerManual == null) {
                break missingId;
            }

            id = R.id.tabs_manual;
            PagerSlidingTabStrip tabsManual = rootView.findViewById(R.id.tabs_manual);
            if (tabsManual == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(R.id.title_bar);
            if (titleBar == null) {
                break missingId;
            }

            // Throws ClassCastException if the supplied root is not a LinearLayout.
            return new ActivityMaintenanceManualBinding((LinearLayout) rootView, llNavigation,
                    manualByButton, pagerManual, tabsManual, titleBar);
        }
        // getResourceName turns the numeric ID into a readable name of the form
        // package:id/pager_manual for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
