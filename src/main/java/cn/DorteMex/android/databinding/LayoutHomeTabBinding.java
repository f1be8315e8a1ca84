/*
 * Binds a RelativeLayout root that holds a HomeTitleCarViewVer3 and a NoScrollViewPager, looked up
 * in that order. bind throws on the first missing one, so a caller that gets a binding back can
 * use both fields without null checks. inflate builds the tree from R.layout.layout_home_tab
 * before calling bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.home.cms.view.HomeTitleCarViewVer3;
import cn.DorteMex.android.R;
import cn.DorteMex.view.NoScrollViewPager;

public final class LayoutHomeTabBinding implements ViewBinding {

    @NonNull
    public final HomeTitleCarViewVer3 homeTitleVer3;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final NoScrollViewPager viewPager;

    private LayoutHomeTabBinding(@NonNull RelativeLayout relativeLayout, @NonNull HomeTitleCarViewVer3 homeTitleCarViewVer3, @NonNull NoScrollViewPager noScrollViewPager) {
        this.rootView = relativeLayout;
        this.homeTitleVer3 = homeTitleCarViewVer3;
        this.viewPager = noScrollViewPager;
    }

    @NonNull
    public static LayoutHomeTabBinding bind(@NonNull View view) {
        // If home_title_ver3 is missing, the view_pager search never runs and i still holds
        // home_title_ver3, which becomes the name in the exception.
        int i = R.id.home_title_ver3;
        HomeTitleCarViewVer3 homeTitleCarViewVer3 = (HomeTitleCarViewVer3) ViewBindings.findChildViewById(view, i);
        if (homeTitleCarViewVer3 != null) {
            i = R.id.view_pager;
            NoScrollViewPager noScrollViewPager = (NoScrollViewPager) ViewBindings.findChildViewById(view, i);
            if (noScrollViewPager != null) {
                // The cast requires the root itself to be a RelativeLayout; the root is not
                // searched for by id.
                return new LayoutHomeTabBinding((RelativeLayout) view, homeTitleCarViewVer3, noScrollViewPager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is inflated without attaching, so the later addView is the only attachment, and
        // it happens before bind checks the children.
        View inflate = layoutInflater.inflate(R.layout.layout_home_tab, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
