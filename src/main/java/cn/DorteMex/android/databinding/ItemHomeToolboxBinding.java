/*
 * Inflates the item_home_toolbox layout and binds its root, a container, a list, a scroll bar and
 * two included tag sub-layouts into final fields. Either inflate overload leads to bind. bind
 * looks the children up in order and throws on the first one that is missing, then builds the
 * instance.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.home.view.transformerslayout.view.RecyclerViewScrollBar;
import cn.DorteMex.android.R;

public final class ItemHomeToolboxBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout flHomeHeadRoot;

    /**
     * This field name matches its resource ID, recyclerView. Renaming the ID in the layout changes
     * the constant that bind uses.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerViewScrollBar sliderBottom;

    @NonNull
    public final VHomeHeadLeftTagBinding vLeftTag;

    @NonNull
    public final VHomeHeadRightTagBinding vRightTag;

    private ItemHomeToolboxBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView, @NonNull RecyclerViewScrollBar recyclerViewScrollBar, @NonNull VHomeHeadLeftTagBinding vHomeHeadLeftTagBinding, @NonNull VHomeHeadRightTagBinding vHomeHeadRightTagBinding) {
        this.rootView = constraintLayout;
        this.flHomeHeadRoot = relativeLayout;
        this.recyclerView = recyclerView;
        this.sliderBottom = recyclerViewScrollBar;
        this.vLeftTag = vHomeHeadLeftTagBinding;
        this.vRightTag = vHomeHeadRightTagBinding;
    }

    @NonNull
    public static ItemHomeToolboxBinding bind(@NonNull View view) {
        // id follows the current lookup, so the exception names the first absent child among the
        // five.
        int id = R.id.fl_home_head_root;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.fl_home_head_root);
        if (relativeLayout != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            if (recyclerView != null) {
                id = R.id.slider_bottom;
                RecyclerViewScrollBar recyclerViewScrollBar = (RecyclerViewScrollBar) view.findViewById(R.id.slider_bottom);
                if (recyclerViewScrollBar != null) {
                    id = R.id.v_left_tag;
                    View leftTagView = view.findViewById(R.id.v_left_tag);
                    if (leftTagView != null) {
                        // The left tag is wrapped before the right tag is searched for. A failure
                        // inside this nested bind therefore surfaces before v_right_tag is
                        // checked.
                        VHomeHeadLeftTagBinding leftTagBinding = VHomeHeadLeftTagBinding.bind(leftTagView);
                        id = R.id.v_right_tag;
                        View rightTagView = view.findViewById(R.id.v_right_tag);
                        if (rightTagView != null) {
                            // The right tag's binding is created inline, and the root is cast to
                            // ConstraintLayout only once all five children are found.
                            return new ItemHomeToolboxBinding((ConstraintLayout) view, relativeLayout, recyclerView, recyclerViewScrollBar, leftTagBinding, VHomeHeadRightTagBinding.bind(rightTagView));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemHomeToolboxBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing no parent leaves the root's layout_ attributes unapplied, and the result is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemHomeToolboxBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false here keeps the returned view as the inflated root. The manual addView
        // below requires a non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_home_toolbox, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
