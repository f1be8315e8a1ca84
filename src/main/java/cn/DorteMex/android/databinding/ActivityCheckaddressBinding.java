/*
 * Gives typed access to the single ViewPager inside the activity_checkaddress layout, whose root
 * is a LinearLayout. Both inflate overloads end in bind, which looks the pager up once and either
 * builds an immutable binding or throws.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;

/**
 * Use this class to access [R.layout.activity_checkaddress] as view binding.
 *
 * @see R.layout#activity_checkaddress
 */
public final class ActivityCheckaddressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager viewpager;

    private ActivityCheckaddressBinding(@NonNull LinearLayout rootView,
                                        @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCheckaddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCheckaddressBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attachToParent is true, so the parent only
        // shapes the root's layout params. The addView below does the attaching, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_checkaddress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCheckaddressBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump past the return while id still holds the ID
        // that was not found. The code after the block turns that ID into a resource name for the
        // message.
        missingId:
        {
            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }
            return new ActivityCheckaddressBinding((LinearLayout) rootView, viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
