/*
 * Exposes only the tab layout and pager of a FrameLayout-rooted layout. It looks up the same
 * tab_layout and viewPager ids as MediaActivityMediaSelectBinding, but in a separate layout
 * resource. It follows the same inflate-then-bind path and throws when either id is missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.DorteMex.android.R;

import com.google.android.material.tabs.TabLayout;

public final class MediaActivityMediaSelectV1Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private MediaActivityMediaSelectV1Binding(@NonNull FrameLayout rootView,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaActivityMediaSelectV1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaActivityMediaSelectV1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation keeps root as the new view; adding it afterwards needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.media_activity_media_select_v1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaActivityMediaSelectV1Binding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so a break reports exactly the missing one.
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Example: if tab_layout is present but viewPager is not, the second check breaks with
            // id equal to R.id.viewPager, so the message below names viewPager and this
            // FrameLayout cast is never reached.
            return new MediaActivityMediaSelectV1Binding((FrameLayout) rootView, tabLayout,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
