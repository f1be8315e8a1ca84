/*
 * Binds a layout whose FrameLayout root contains a Material TabLayout, a ViewPager2, a
 * RelativeLayout group and three views of custom widget types. Both inflate overloads create the
 * hierarchy without attaching it during inflation and hand the root to bind. bind resolves the six
 * ids in a fixed order and builds the immutable instance only when all exist, throwing otherwise.
 * The binding only exposes the tabs and the pager and does not link them to each other.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import com.google.android.material.tabs.TabLayout;

public final class MediaActivityMediaSelectBinding implements ViewBinding {
    /**
     * Typed FrameLayout, unlike the LinearLayout roots of the other bindings in this package, so
     * getRoot returns FrameLayout and bind casts to it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final THDesignButtonView btnFinish;

    @NonNull
    public final THDesignIconFontTextView iconClose;

    @NonNull
    public final RelativeLayout previewGroup;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final THDesignTextView tvPreview;

    @NonNull
    public final ViewPager2 viewPager;

    private MediaActivityMediaSelectBinding(@NonNull FrameLayout rootView,
            @NonNull THDesignButtonView btnFinish, @NonNull THDesignIconFontTextView iconClose,
            @NonNull RelativeLayout previewGroup, @NonNull TabLayout tabLayout,
            @NonNull THDesignTextView tvPreview, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnFinish = btnFinish;
        this.iconClose = iconClose;
        this.previewGroup = previewGroup;
        this.tabLayout = tabLayout;
        this.tvPreview = tvPreview;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaActivityMediaSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not applied; use the three-argument
        // form to have them resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaActivityMediaSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root as the inflated view; with true the inflater would return
        // the parent and bind would search from there.
        View root = inflater.inflate(R.layout.media_activity_media_select, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaActivityMediaSelectBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each lookup lets the shared error path report which of the six views
        // was missing.
        missingId: {
            id = R.id.btnFinish;
            THDesignButtonView btnFinish = ViewBindings.findChildViewById(rootView, id);
            if (btnFinish == null) {
                break missingId;
            }

            id = R.id.iconClose;
            THDesignIconFontTextView iconClose = ViewBindings.findChildViewById(rootView, id);
            if (iconClose == null) {
                break missingId;
            }

            id = R.id.previewGroup;
            RelativeLayout previewGroup = ViewBindings.findChildViewById(rootView, id);
            if (previewGroup == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            // The generic lookup casts to TabLayout on assignment, so an element with this id of
            // another class throws ClassCastException rather than taking the break.
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvPreview;
            THDesignTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
            if (tvPreview == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all six views are found; a root that is not a FrameLayout throws
            // ClassCastException at this cast.
            return new MediaActivityMediaSelectBinding((FrameLayout) rootView, btnFinish, iconClose,
                    previewGroup, tabLayout, tvPreview, viewPager);
        }
        // Example: if previewGroup is absent, btnFinish and iconClose are found, id is left at
        // R.id.previewGroup, and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
