/*
 * Binds the three views of a message-detail layout, a tab container, a back icon and a ViewPager,
 * to typed fields. Both inflate overloads inflate the layout and end in bind, which looks up each
 * view by id and builds the binding only when all are present. The first missing id is reported by
 * name in a NullPointerException.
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
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMessageDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llTabContainer;

    @NonNull
    public final IconFontTextView tvActivityMessageDetailBack;

    @NonNull
    public final ViewPager vp;

    /**
     * Private, so only bind creates instances, and every field has already passed its null check.
     */
    private ActivityMessageDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llTabContainer, @NonNull IconFontTextView tvActivityMessageDetailBack,
            @NonNull ViewPager vp) {
        this.rootView = rootView;
        this.llTabContainer = llTabContainer;
        this.tvActivityMessageDetailBack = tvActivityMessageDetailBack;
        this.vp = vp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root by hand when asked. A true attachToParent
        // with a null parent fails at parent.addView.
        View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        // The lookups run in field order. The first null breaks out of this block with id naming
        // the missing view, and the code below turns it into the exception.
        missingId: {
            id = R.id.ll_tab_container;
            LinearLayout llTabContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTabContainer == null) {
                break missingId;
            }

            id = R.id.tv_activity_message_detail_back;
            IconFontTextView tvActivityMessageDetailBack = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityMessageDetailBack == null) {
                break missingId;
            }

            id = R.id.vp;
            ViewPager vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            // The root is cast only after all three views were found, so a root that is not a
            // LinearLayout fails here with ClassCastException.
            return new ActivityMessageDetailBinding((LinearLayout) rootView, llTabContainer,
                    tvActivityMessageDetailBack, vp);
        }
        // Example: if the layout lacks the pager, id is R.id.vp and the message ends in a name of
        // the form package:id/vp.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
