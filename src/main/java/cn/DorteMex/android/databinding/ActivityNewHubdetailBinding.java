/*
 * Binds the activity_new_hubdetail layout, whose root is a FrameLayout, and exposes its header,
 * two title bars, vertical pager and bottom bar. bind looks up each ID in order. The bottom bar is
 * not kept as a raw view but wrapped through ActivityHubDetailBottomBinding.bind, so this binding
 * carries a nested binding for that section. Any ID that is not found stops binding with a
 * NullPointerException naming it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.view.vertical.VerticalViewPager;

public final class ActivityNewHubdetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Stored as a plain View, like titleBarFirst, so callers need a cast to use any type-specific
     * methods.
     */
    @NonNull
    public final View hubTitleBar;

    /**
     * A nested binding rather than a view; reach the bottom bar's own views through its fields.
     */
    @NonNull
    public final ActivityHubDetailBottomBinding llBuyBottom;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final View titleBarFirst;

    @NonNull
    public final VerticalViewPager viewpagerHubInfo;

    private ActivityNewHubdetailBinding(@NonNull FrameLayout rootView, @NonNull View hubTitleBar,
            @NonNull ActivityHubDetailBottomBinding llBuyBottom,
            @NonNull LinearLayout llHeader, @NonNull View titleBarFirst,
            @NonNull VerticalViewPager viewpagerHubInfo) {
        this.rootView = rootView;
        this.hubTitleBar = hubTitleBar;
        this.llBuyBottom = llBuyBottom;
        this.llHeader = llHeader;
        this.titleBarFirst = titleBarFirst;
        this.viewpagerHubInfo = viewpagerHubInfo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewHubdetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewHubdetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the FrameLayout root itself is returned. Attaching is left to
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_new_hubdetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewHubdetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.hub_title_bar;
            View hubTitleBar = rootView.findViewById(R.id.hub_title_bar);
            if (hubTitleBar == null) {
                break missingId;
            }

            id = R.id.ll_buy_bottom;
            // Looked up as a plain View because it is only passed on to the nested binding. It is
            // null-checked here first, so the nested bind never receives null.
            View llBuyBottom = rootView.findViewById(R.id.ll_buy_bottom);
            if (llBuyBottom == null) {
                break missingId;
            }
            // Built before the remaining lookups. If a later ID is missing, this nested binding is
            // discarded when the exception is thrown.
            ActivityHubDetailBottomBinding binding_llBuyBottom = ActivityHubDetailBottomBinding.bind(llBuyBottom);

            id = R.id.ll_header;
            LinearLayout llHeader = rootView.findViewById(R.id.ll_header);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.title_bar_first;
            View titleBarFirst = rootView.findViewById(R.id.title_bar_first);
            if (titleBarFirst == null) {
                break missingId;
            }

            id = R.id.viewpager_hub_info;
            VerticalViewPager viewpagerHubInfo = rootView.findViewById(R.id.viewpager_hub_info);
            if (viewpagerHubInfo == null) {
                break missingId;
            }

            // Throws ClassCastException if the supplied root is not a FrameLayout.
            return new ActivityNewHubdetailBinding((FrameLayout) rootView, hubTitleBar,
                    binding_llBuyBottom, llHeader, titleBarFirst, viewpagerHubInfo);
        }
        // Resolves the ID that was last assigned, which is the first one not found, to its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
