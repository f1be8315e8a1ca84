/*
 * Binds the activity_myaddres layout, whose LinearLayout root holds one ViewPager child; inflate
 * builds the view tree and passes its root to bind, which looks up the pager by ID and throws if
 * it is absent, so viewpager is non-null in any instance.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMyaddresBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager viewpager;

    private ActivityMyaddresBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyaddresBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyaddresBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent, if given, only contributes layout params; attaching
        // happens explicitly below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_myaddres, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyaddresBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            // A missing pager leaves id set to R.id.viewpager, which the code after the block
            // turns into a resource name for the exception message.
            if (viewpager == null) {
                break missingId;
            }

            return new ActivityMyaddresBinding((LinearLayout) rootView, viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
